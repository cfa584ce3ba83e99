/*
 * Tests the log settings on the Log page and on ProSensor's Log tab, plus the calibration path
 * row. The program starts once on an empty temporary home. open goes back to device selection when
 * another page is current and clicks a page icon. The tests check Apply through Didapi.ini, and
 * the filter test checks the written FilteredDidapi.log.
 */
package UI;

import static UI.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import res.Resources;

/** The log settings (Log page, a device page's Log tab) and ProSensor's calibration path row. */
class LogPanelTest {

	@TempDir
	static File didapiHome;

	@BeforeAll
	static void startProgram() throws Exception {
		start(didapiHome);
	}

	private static void open(String icon) throws Exception {
		// Back is pressed only when BasePage.currentPage names a page other than DEVICE_SELECTION.
		if (BasePage.currentPage != null && BasePage.currentPage != BasePage.page.DEVICE_SELECTION)
			click("Back");
		click(icon);
	}

	private static void tab(String title) throws Exception {
		// The first showing tabbed pane is used. A missing title gives index -1, which
		// setSelectedIndex rejects.
		JTabbedPane tabs = find(JTabbedPane.class, t -> t.isShowing());
		onEdt(() -> tabs.setSelectedIndex(tabs.indexOfTab(title)));
	}

	private static JTextField showingField(String text) throws Exception {
		// find throws when no editable, showing field has exactly this text, so the call also
		// asserts the text.
		return find(JTextField.class, f -> f.isEditable() && f.isShowing() && f.getText().equals(text));
	}

	@Test
	void changedLogPathAndLevelAreSavedOnApplyAndReadBack() throws Exception {
		open("log_button.png");
		// The path starts at its default, before any change.
		showingField(BasePage.getDidapiLogPathDefault());
		click("Set %TEMP%");
		// LOG_NORMAL is saved as LogLevel=0 and LOG_FULL as 1.
		click(Resources.LOG_NORMAL);
		click("Apply");
		String tempLog = new File(System.getProperty("java.io.tmpdir"), "Didapi.log").getPath();
		assertEquals(tempLog, LogPanel.getDidapiLogPath());
		// The header and key are matched together, so each key must be the first line of its
		// section.
		assertTrue(ini().contains("[PATHS]\nLogFile=" + tempLog + "\n"), ini());
		assertTrue(ini().contains("[LOG]\nLogLevel=0\n"), ini());

		// A device page's Log tab reads them back from Didapi.ini.
		open("prosensor_button.png");
		tab("Log");
		showingField(tempLog);
		assertTrue(find(JRadioButton.class, r -> r.isShowing() && Resources.LOG_NORMAL.equals(r.getText())).isSelected());
		click(Resources.LOG_FULL);
		click("Apply");
		assertTrue(ini().contains("[LOG]\nLogLevel=1\n"), ini());
	}

	@Test
	void filterKeepsOnlyChosenLevelsAndShowsFailureCode() throws Exception {
		open("log_button.png");
		// One line per level, plus an INFO line whose text contains ERROR.
		File log = new File(didapiHome, "Logs/Didapi.log");
		Files.writeString(log.toPath(), "d t FATAL a\nd t ERROR b\nd t WARNING c\nd t NOTE d\nd t INFO e\nd t DEBUG f\n"
				+ "d t INFO retry after ERROR cleared\n");
		JTextField path = find(JTextField.class, f -> f.isEditable() && f.isShowing() && f.getText().endsWith("Didapi.log"));
		onEdt(() -> path.setText(log.getPath()));
		File filtered = new File(didapiHome, "Logs/FilteredDidapi.log");

		// Opening the result may fail without a desktop; the filtered file is what counts.
		click(Resources.LOG_FILT_INFO);
		// Each filter level keeps lines up to that level. INFO drops only DEBUG, WARN keeps FATAL
		// to WARNING, and ERR keeps FATAL and ERROR. The last line goes once INFO is excluded even
		// though it contains ERROR.
		click("Filter and open");
		assertEquals("d t FATAL a\nd t ERROR b\nd t WARNING c\nd t NOTE d\nd t INFO e\nd t INFO retry after ERROR cleared\n", read(filtered));
		click(Resources.LOG_FILT_WARN);
		click("Filter and open");
		assertEquals("d t FATAL a\nd t ERROR b\nd t WARNING c\n", read(filtered));
		click(Resources.LOG_FILT_ERR);
		click("Filter and open");
		assertEquals("d t FATAL a\nd t ERROR b\n", read(filtered));

		// A log that can't be read: the stand-in's code 212 is shown instead.
		onEdt(() -> path.setText(new File(didapiHome, "missing/Didapi.log").getPath()));
		click("Filter and open");
		// The dialog's message is FILTER_FAILED followed directly by the code.
		assertEquals(Resources.FILTER_FAILED + 212, answerDialog("OK"));
		// An empty log path reaches the library too and gives the same dialog.
		onEdt(() -> path.setText(""));
		click("Filter and open");
		assertEquals(Resources.FILTER_FAILED + 212, answerDialog("OK"));
	}

	@Test
	void calibrationPathIsSavedOnApply() throws Exception {
		open("prosensor_button.png");
		tab("Calibration");
		// The row starts at BasePage.getCalibFiles().
		JTextField calib = showingField(BasePage.getCalibFiles());
		File other = new File(didapiHome, "OtherCalib");
		onEdt(() -> calib.setText(other.getPath()));
		// Typing alone writes nothing to the ini.
		assertTrue(ini().indexOf("CalibFiles=" + other.getPath()) < 0);
		click("Apply");
		assertTrue(ini().contains("CalibFiles=" + other.getPath() + "\n"), ini());

		JButton defaultBtn = find(JButton.class, b -> b.isShowing() && "Default location".equals(b.getText()));
		// Default location puts back getCalibFilesDefault, which Apply then saves.
		onEdt(() -> defaultBtn.doClick());
		assertEquals(BasePage.getCalibFilesDefault(), calib.getText());
		click("Apply");
		assertTrue(ini().contains("CalibFiles=" + BasePage.getCalibFilesDefault() + "\n"), ini());
	}
}
