/*
 * Starts the program once for the whole class with an empty temporary folder as its home, then
 * checks the device selection screen and the round trip from each device button to its settings
 * page and back. Both tests share that one running program, and either may run first, so each
 * page's Back has to leave the selection screen as it found it.
 */
package UI;

import static UI.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The program starts on device selection, and each button opens its page. */
class StartTest {

	@TempDir
	static File didapiHome;

	@BeforeAll
	static void startProgram() throws Exception {
		start(didapiHome);
	}

	@Test
	void startShowsDeviceSelectionHeaderAndFooter() throws Exception {
		// The title ends with the version string, so only its tail is compared.
		assertTrue(frame().getTitle().endsWith("5.4.0.R"));
		find(JLabel.class, l -> l.getIcon() != null && l.getIcon().toString().endsWith("/icon_didapi.png"));
		for (String device : new String[] { "prosensor", "dixi", "promax", "proone", "proline", "log" })
			button(device + "_button.png");
		button("Close");
		find(JTextField.class, t -> "IP settings are disabled.".equals(t.getText()));
		// The stand-in made its folders under DIDAPI_HOME, and the program opened its Didapi.ini.
		assertTrue(new File(didapiHome, "Didapi.ini").exists());
		assertTrue(read(new File(didapiHome, "Logs/Didapi.log")).contains("INFO DIDAPI_exit"));
	}

	@Test
	void eachButtonOpensItsPageAndBackReturns() throws Exception {
		// Each pass has to end on the selection screen, because the next pass clicks the next
		// device button there.
		for (String device : new String[] { "prosensor", "dixi", "promax", "proone", "proline", "log" }) {
			click(device + "_button.png");
			find(JLabel.class, l -> l.getIcon() != null && l.getIcon().toString().endsWith("/" + device + "_settings.png"));
			button("OK");
			button("Apply");
			// While a page is open, no button labelled Close may be present anywhere.
			assertTrue(findAll(javax.swing.AbstractButton.class, b -> "Close".equals(b.getText())).isEmpty());
			click("Back");
			button(device + "_button.png");
			button("Close");
			// After Back, no settings icon of any page may remain, not just the current one.
			assertTrue(findAll(JLabel.class, l -> l.getIcon() != null && l.getIcon().toString().endsWith("_settings.png")).isEmpty());
		}
	}
}
