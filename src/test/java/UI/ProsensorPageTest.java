package UI;

import static UI.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The ProSensor page's image processing, thresholds and calibration tab. */
class ProsensorPageTest {

	@TempDir
	static File didapiHome;

	@BeforeAll
	static void startProgram() throws Exception {
		// Two S-curves are seeded so the brightness can move between them, and the comment line
		// naming Gamma checks that only the key line is rewritten.
		Files.write(new File(didapiHome, "Didapi.ini").toPath(), ("[PROSENSOR]\nNoSCurves=2\n; Gamma is the midtones value\nGamma=0.6\n[PROS_S0]\nName=Soft\n"
				+ "OutputPerCent=0.5\n[PROS_S1]\nName=Hard\nOutputPerCent=0.6\n").getBytes());
		start(didapiHome);
		click("prosensor_button.png");
	}

	private static void type(String label, String text) throws Exception {
		JTextField field = (JTextField) fieldBeside(label);
		onEdt(() -> field.setText(text));
	}

	@Test
	void imageProcessingAndThresholdsAreSavedByApply() throws Exception {
		selectTab("Image processing");
		// With no AutoLevelsEnabled key, Auto Levels starts at its default, on.
		assertTrue(button("Auto Levels Enabled").isSelected());
		// The comma is read as a decimal point; the assertions expect 3,456 saved and shown as
		// 3.46.
		type("White(%):", "3,456");
		// The assertions expect this value of 20 to be saved as ClipHighPct=10.0.
		type("Black(%):", "20");
		type("Midtones (gamma):", "0.123");
		JSpinner s0 = (JSpinner) fieldBeside("Sensor size 0 (S0) threshold:");
		// 5000 is above the saved value, which the assertions expect to be 4095.
		onEdt(() -> s0.setValue(5000));
		click("Apply");
		String ini = ini();
		for (String line : new String[] { "AutoLevelsEnabled=1", "ClipLowPct=3.46", "ClipHighPct=10.0", "Gamma=0.12",
				"AutoExpThresholdS0=4095", "UseLogarithm=0" })
			assertTrue(ini.contains(line + "\n"), line + " in " + ini);
		// Only the Gamma line is rewritten, not the comment that names it.
		assertTrue(ini.contains("; Gamma is the midtones value\nGamma=0.12\n"), ini);
		assertEquals("3.46", ((JTextField) fieldBeside("White(%):")).getText());

		// Logarithmic mapping turns Auto Levels off; the S-curve's brightness is kept in its section.
		click("Logarithmic mapping");
		assertFalse(button("Auto Levels Enabled").isSelected());
		JComboBox<?> scurve = (JComboBox<?>) fieldBeside("SCurve:");
		JSpinner brightness = (JSpinner) fieldBeside("Brightness control:");
		// A brightness left pending on one curve is not saved to the next one chosen.
		onEdt(() -> scurve.setSelectedIndex(1));
		onEdt(() -> brightness.setValue(95));
		onEdt(() -> scurve.setSelectedIndex(0));
		click("Apply");
		assertFalse(ini().contains("OutputPerCent=0.9"));
		// A brightness set back to the stored one leaves nothing pending.
		onEdt(() -> scurve.setSelectedIndex(1));
		onEdt(() -> brightness.setValue(70));
		// Returning to 60 matches the stored 0.6, so the pending 70 must be dropped.
		onEdt(() -> brightness.setValue(60));
		click("Apply");
		assertFalse(ini().contains("OutputPerCent=0.7"));
		onEdt(() -> brightness.setValue(95));
		// The assertions expect the replaced 0.6 to be kept as DefaultOutPerCent.
		click("Apply");
		ini = ini();
		for (String line : new String[] { "AutoLevelsEnabled=0", "UseLogarithm=1", "SelectedSCurve=1",
				"OutputPerCent=0.9", "DefaultOutPerCent=0.6" })
			assertTrue(ini.contains(line + "\n"), line + " in " + ini);

		// Set defaults restores the filtering group and the curve's brightness.
		AbstractButton defaults = find(AbstractButton.class, b -> "Restores default values".equals(b.getToolTipText()));
		// doClick runs on the event thread like every other widget change here.
		onEdt(() -> defaults.doClick());
		ini = ini();
		for (String line : new String[] { "AutoLevelsEnabled=1", "ClipLowPct=0.0", "UseLogarithm=0", "SelectedSCurve=0",
				"OutputPerCent=0.6" })
			assertTrue(ini.contains(line + "\n"), line + " in " + ini);
		assertFalse(ini.contains("DefaultOutPerCent"));
	}

	@Test
	void calibrationTabSavesRenewalPeriodAndInstallsFiles() throws Exception {
		selectTab("Calibration");
		JSpinner period = (JSpinner) fieldBeside("Set calibration file (*.dark) renewal period in days:");
		// A period of 0 is expected to be saved as 1.
		onEdt(() -> period.setValue(0));
		click("Apply");
		assertTrue(ini().contains("DarkWearOut=1\n"));

		File source = new File(didapiHome, "sensor.dark");
		Files.write(source.toPath(), "calibration".getBytes());
		click("Install calibration files");
		chooseFiles(source);
		// The copy is not finished when the chooser closes, so the file is polled for.
		waitFor(() -> new File(didapiHome, "CalibFiles/sensor.dark").exists());
		assertEquals("calibration", read(new File(didapiHome, "CalibFiles/sensor.dark")));
	}
}
