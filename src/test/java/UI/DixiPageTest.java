/*
 * Tests the Dixi page through the running window. The @BeforeAll step seeds Didapi.ini with two
 * S-curve sections, starts the program on a temporary folder and opens the page once, so both
 * tests share one window and one ini file. Each test fills inputs found through the label beside
 * them, presses Apply or Set defaults, and then reads the saved keys back with a regex, or reads
 * the Ethernet config file for the IP test.
 */
package UI;

import static UI.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import res.Resources;
import res.Utils;

/** The Dixi1/2/3 page's image processing, exposure and network settings. */
class DixiPageTest {

	@TempDir
	static File dir;

	@BeforeAll
	static void openPage() throws Exception {
		// Curve 1 (Hard, 0.57) can be changed and later restored from its DefaultOutPerCent, while
		// curve 0 shows what stays untouched.
		Files.writeString(new File(dir, "Didapi.ini").toPath(),
				"[DIXI_S0]\nName=Soft\nOutputPerCent=0.5\n[DIXI_S1]\nName=Hard\nOutputPerCent=0.57\n");
		start(dir);
		click("dixi_button.png");
	}

	static String value(String section, String key) throws Exception {
		// (?m) lets ^ match at each line start, and the lazy [^\[]*? crosses the section's lines
		// but stops before a '[', so a key of a later section is never matched. With the seeded
		// file, value("DIXI_S1", "OutputPerCent") gives "0.57". It returns null when the section
		// or the key is absent. Section and key are inserted into the pattern as they are.
		Matcher m = Pattern.compile("(?m)^\\[" + section + "\\][^\\[]*?^" + key + "=([^\\r\\n]*)").matcher(ini());
		return m.find() ? m.group(1) : null;
	}

	/**
	 * The value must fit the input's kind: any object for a spinner, an Integer index for a combo
	 * box, and a String for anything else, which is cast to JTextField.
	 */
	static void set(String label, Object value) throws Exception {
		Object field = fieldBeside(label);
		onEdt(() -> {
			if (field instanceof JSpinner)
				((JSpinner) field).setValue(value);
			else if (field instanceof JComboBox)
				((JComboBox<?>) field).setSelectedIndex((Integer) value);
			else
				((JTextField) field).setText((String) value);
		});
	}

	@Test
	void imageAndExposureSettingsAreSavedByApplyAndRestoredBySetDefaults() throws Exception {
		// Comma decimals are typed. The asserts below show how they are saved: "12,5" is kept at
		// 10.0 and "0,256" is rounded to 0.26.
		selectTab(Resources.IMAGEP);
		// The first White/Black fields are Dixi1's.
		set(Resources.IMAGEP_WHITE, "12,5");
		set(Resources.IMAGEP_BLACK, "0,256");
		// Turning log mapping on leaves Auto Levels off in the saved DIXI2 section.
		click(Resources.IMAGEP_LOGMAP);
		set(Resources.IMAGEP_SCURVE, 1);
		set(Resources.IMAGEP_SCURVE_BRIGHTNESS, 95);
		selectTab(Resources.EXP);
		set(Resources.EXP_THB1, 5000);
		click(Resources.EXP_SYNC);
		// Nothing reaches Didapi.ini before this click.
		click("Apply");

		assertEquals("10.0", value("DIXI", "ClipLowPct"));
		assertEquals("0.26", value("DIXI", "ClipHighPct"));
		assertEquals("1", value("DIXI2", "UseLogarithm"));
		assertEquals("0", value("DIXI2", "AutoLevelsEnabled"));
		assertEquals("1", value("DIXI2", "SelectedSCurve"));
		// Brightness 95 is saved as 0.9 on the selected curve 1, and the curve's earlier 0.57 is
		// kept as DefaultOutPerCent.
		assertEquals("0.9", value("DIXI_S1", "OutputPerCent"));
		assertEquals("0.57", value("DIXI_S1", "DefaultOutPerCent"));
		assertEquals("0.5", value("DIXI_S0", "OutputPerCent"));
		assertEquals("4095", value("DIXI_PARAMETERS", "AutoExpThresholdB1"));
		assertEquals("0", value("DIXI_PARAMETERS", "AutoExpEnabled"));

		// Dixi2/3 Set defaults (the second on the tab): Auto Levels on, log mapping off, curve 0,
		// DIXI_S1 back to its saved default.
		selectTab(Resources.IMAGEP);
		// After Apply the White field shows the limited value, not the typed 12,5.
		assertEquals("10.0", ((JTextField) fieldBeside(Resources.IMAGEP_WHITE)).getText());
		AbstractButton setDefaults = findAll(AbstractButton.class, b -> "Set defaults".equals(b.getText())).get(1);
		// doClick runs on the EDT and invokeAndWait returns only after it, so the ini is already
		// written when it is read below.
		onEdt(() -> setDefaults.doClick());
		assertEquals("1", value("DIXI2", "AutoLevelsEnabled"));
		assertEquals("0", value("DIXI2", "UseLogarithm"));
		assertEquals("0", value("DIXI2", "SelectedSCurve"));
		assertEquals("0.57", value("DIXI_S1", "OutputPerCent"));
		// Set defaults writes OutputPerCent back from DefaultOutPerCent and removes that key.
		assertNull(value("DIXI_S1", "DefaultOutPerCent"));
		JSpinner brightness = (JSpinner) fieldBeside(Resources.IMAGEP_SCURVE_BRIGHTNESS);
		// Index 1 picks the Dixi2/3 checkbox, in the same order as the Set defaults buttons.
		AbstractButton autoLevels = findAll(AbstractButton.class, b -> Resources.IMAGEP_AUTOLEVELS.equals(b.getText())).get(1);
		AbstractButton logMap = button(Resources.IMAGEP_LOGMAP);
		assertTrue(onEdt(() -> autoLevels.isSelected() && !logMap.isSelected()
				&& !brightness.isEnabled() && (Integer) brightness.getValue() == 50));
	}

	@Test
	void ipAddressIsWrittenToThisComputersLineAndActivated() throws Exception {
		File config = new File(home, "ConfigFiles/DixiEthernetConfig.txt");
		selectTab(Resources.NETWORK);
		JFormattedTextField ip = find(JFormattedTextField.class, f -> true);
		onEdt(() -> ip.setText("10.0.0.7"));
		click("Apply");
		// Apply stores this computer's line commented out with '#', so the address is not yet
		// active.
		assertEquals("#" + Utils.getComputerName() + "=10.0.0.7", read(config).trim());

		click(Resources.BTN_ACIVATE_IP);
		// The confirm dialog is answered with the enable button. The '#' is then dropped from the
		// line.
		assertTrue(answerDialog(Resources.PROMPT_IP_ENABLE).contains("INTRA"));
		assertEquals(Utils.getComputerName() + "=10.0.0.7", read(config).trim());
	}
}
