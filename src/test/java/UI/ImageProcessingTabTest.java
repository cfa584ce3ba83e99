/*
 * Tests the Image processing tab on the ProMax, ProOne and Proline pages. One program is started
 * on a seeded Didapi.ini. Each test reopens a device page through Back and the device button, then
 * finds controls by their text and by the titled border of the panel holding them. It edits them,
 * presses Apply or Set defaults, and checks whole lines inside named ini sections. The window and
 * the ini are shared, so what one test saves stays for the others.
 */
package UI;

import static UI.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Image processing tab of the ProMax, ProOne and Proline pages. */
class ImageProcessingTabTest {

	/**
	 * The same labels appear in several groups. A group's border title tells them apart.
	 */
	static final String PAN = "Dimax2/3/4 and SmartPan PANORAMIC settings";
	static final String DIMAX1 = "Dimax1 Panoramic settings";

	@TempDir
	static File didapiHome;

	@BeforeAll
	static void startProgram() throws Exception {
		// Two S-curves are seeded for DIMAX2_P, with 0.6 on curve 1. SMARTPAN is followed by a
		// SMARTPAN_CEPH key, so the test can check that writing defaults for one section leaves
		// the next one alone.
		Files.write(new File(didapiHome, "Didapi.ini").toPath(), ("[DIMAX2_P]\nNoSCurves=2\n[PAN_S0]\nName=Soft\n"
				+ "OutputPerCent=0.5\n[PAN_S1]\nName=Hard\nOutputPerCent=0.6\n[SMARTPAN]\n[SMARTPAN_CEPH]\nSingleAutolayer=0\n").getBytes());
		start(didapiHome);
	}

	/** Opens the device's page on its Image processing tab, built afresh from Didapi.ini. */
	static void open(String device) throws Exception {
		// Back shows only on a device page. On the selection page the device button is clicked
		// straight away.
		if (!findAll(AbstractButton.class, b -> "Back".equals(b.getText())).isEmpty())
			click("Back");
		click(device + "_button.png");
		selectTab("Image processing");
	}

	/**
	 * A null pane matches every control. Otherwise only the direct parent's TitledBorder is
	 * checked, so a control nested one panel deeper does not match. && binds before ||.
	 */
	static boolean in(Component c, String pane) {
		return pane == null || c.getParent() instanceof JComponent
				&& ((JComponent) c.getParent()).getBorder() instanceof TitledBorder
				&& pane.equals(((TitledBorder) ((JComponent) c.getParent()).getBorder()).getTitle());
	}

	static void press(String pane, String text) throws Exception {
		AbstractButton b = find(AbstractButton.class, x -> text.equals(x.getText()) && in(x, pane));
		// doClick runs through invokeAndWait, so the click's handlers are done before the next ini
		// read.
		onEdt(() -> b.doClick());
	}

	/** The value field right of the label (the Auto Levels labels are editable text fields). */
	static JTextField field(String pane, String label) throws Exception {
		// The label itself is a JTextField. The value is the nearest JFormattedTextField in the
		// same parent, within 5 pixels of the label's y and to its right. get(0) throws when there
		// is none.
		JTextField text = find(JTextField.class, t -> label.equals(t.getText()) && in(t, pane));
		List<JFormattedTextField> right = findAll(JFormattedTextField.class, f -> f.getParent() == text.getParent()
				&& Math.abs(f.getY() - text.getY()) <= 5 && f.getX() > text.getX());
		// Sorting by x leaves the field closest to the label first.
		right.sort((a, b) -> a.getX() - b.getX());
		return right.get(0);
	}

	static void type(String pane, String label, String value) throws Exception {
		JTextField f = field(pane, label);
		// Only the text is set. The asserts show it is parsed and limited when Apply saves it.
		onEdt(() -> f.setText(value));
	}

	/**
	 * The section runs from "[name]\n" to just past the newline before the next "[", or to the
	 * end. For "[A]\nx=1\n[B]\n" and name A this is "[A]\nx=1\n", so "x=1" matches. A line counts
	 * only as a whole line ending in "\n".
	 */
	static void assertSection(String name, String... lines) throws Exception {
		String ini = ini();
		int start = ini.indexOf("[" + name + "]\n");
		assertTrue(start >= 0, name + " in " + ini);
		int end = ini.indexOf("\n[", start);
		String section = ini.substring(start, end < 0 ? ini.length() : end + 1);
		for (String line : lines)
			assertTrue(section.contains("\n" + line + "\n"), line + " in " + section);
	}

	static List<String> subTabs() throws Exception {
		// The inner tabbed pane holding "Panoramic" is the one whose sub-tab titles name the
		// device's modes.
		JTabbedPane tabs = find(JTabbedPane.class, t -> t.indexOfTab("Panoramic") >= 0);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < tabs.getTabCount(); i++)
			titles.add(tabs.getTitleAt(i));
		return titles;
	}

	@Test
	void promaxSubTabsAndMiscAreSavedByApply() throws Exception {
		open("promax");
		assertEquals(List.of("Panoramic", "Bitewing", "TOMO and TMJ", "ProCeph", "Cephalostatic"), subTabs());
		press(PAN, "Auto Levels Enabled");
		// From the asserts below: "3,456" is saved as 3.46, Black 20 as 10.0, and the unreadable
		// "abc" as Gamma 0.3.
		type(PAN, "White(%):", "3,456");
		type(PAN, "Black(%):", "20");
		type(PAN, "Midtones (gamma):", "abc");
		selectTab("Bitewing");
		press(null, "DICE");
		selectTab("TOMO and TMJ");
		press(null, "Use AGC");
		selectTab("ProCeph");
		press(null, "Auto Levels Enabled");
		selectTab("Cephalostatic");
		// Cephalostatic's Use AGC starts unselected, so it does not follow the TOMO tab's click.
		assertFalse(button("Use AGC").isSelected());
		press(null, "Soft tissue filter enabled");
		// The scale "1" is saved as 1.5.
		type(null, "Soft tissue filter scale:", "1");
		selectTab("Misc. settings");
		// The gamma input is found by its shown value 0.5. "1,234" is saved as 1.23.
		JTextField gamma = find(JFormattedTextField.class, f -> "0.5".equals(f.getText()));
		onEdt(() -> gamma.setText("1,234"));
		click("Apply");
		assertSection("DIMAX2_P", "AutoLevelsEnabled=1", "UseLogarithm=0", "ClipLowPct=3.46", "ClipHighPct=10.0", "Gamma=0.3");
		assertSection("DIMAX2_B", "LogFilter=0");
		assertSection("DIMAX3", "Agc=0");
		assertSection("PROCEPH", "AutoLevelsEnabled=1", "UseLogarithm=0", "LogFilter=0");
		assertSection("DIMAX2_C", "SoftTissueFilterEnabled=1", "SoftTissueFilterScale=1.5");
		assertSection("ETHERNET_PROMAX", "ColorGUIPreviewGamma=1.23");
		// The default removes SMARTPAN's own key only, not a later section's.
		assertSection("SMARTPAN_CEPH", "SingleAutolayer=0");

		// The outer tab is selected first, so the Panoramic fields are showing and can be found.
		selectTab("Image processing");
		selectTab("Panoramic");
		assertEquals("3.46", field(PAN, "White(%):").getText());
		// Set defaults writes DIMAX2_P without Apply and updates the White field to 0.1.
		press(PAN, "Set defaults");
		assertSection("DIMAX2_P", "AutoLevelsEnabled=0", "UseLogarithm=1", "ClipLowPct=0.1", "ClipHighPct=0.1");
		assertEquals("0.1", field(PAN, "White(%):").getText());
	}

	@Test
	void panBrightnessIsClampedKeepsItsDefaultAndSetDefaultsRestoresIt() throws Exception {
		open("promax");
		JComboBox<?> scurve = (JComboBox<?>) fieldBeside("SCurve:");
		onEdt(() -> scurve.setSelectedIndex(1));
		JSpinner brightness = (JSpinner) fieldBeside("Brightness control:");
		// 60 comes from the seeded PAN_S1 OutputPerCent of 0.6.
		assertEquals(60, brightness.getValue());
		onEdt(() -> brightness.setValue(95));
		// The spinner holds 90 after 95 is set.
		assertEquals(90, brightness.getValue());
		click("Apply");
		assertSection("DIMAX2_P", "SelectedSCurve=1");
		// Apply saves 0.9 and keeps the earlier 0.6 as DefaultOutPerCent.
		assertSection("PAN_S1", "OutputPerCent=0.9", "DefaultOutPerCent=0.6");

		press(PAN, "Set defaults");
		assertSection("DIMAX2_P", "SelectedSCurve=0");
		assertSection("PAN_S1", "OutputPerCent=0.6");
		// The whole file is checked, so no section keeps the key.
		assertFalse(ini().contains("DefaultOutPerCent"));
		assertEquals(50, brightness.getValue());
	}

	@Test
	void autoLevelsAndLogarithmicMappingExcludeEachOther() throws Exception {
		open("promax");
		selectTab("TOMO and TMJ");
		// Auto Levels on turns log mapping off, disables the SCurve choice and enables White. Log
		// mapping does the reverse.
		press(null, "Auto Levels Enabled");
		assertFalse(button("Logarithmic mapping").isSelected());
		assertFalse(fieldBeside("SCurve:").isEnabled());
		assertTrue(field(null, "White(%):").isEnabled());
		press(null, "Logarithmic mapping");
		assertFalse(button("Auto Levels Enabled").isSelected());
		assertTrue(fieldBeside("SCurve:").isEnabled());
		assertFalse(field(null, "White(%):").isEnabled());

		// On ProCeph DICE goes with logarithmic mapping only (on by default).
		selectTab("ProCeph");
		// Set defaults first gives a known start, with DICE on and enabled.
		press("ProCeph settings", "Set defaults");
		assertTrue(button("DICE").isEnabled() && button("DICE").isSelected());
		press(null, "Auto Levels Enabled");
		assertFalse(button("DICE").isEnabled());
		assertFalse(button("DICE").isSelected());
	}

	@Test
	void prooneAndProlineShareTheSettingsWithFewerSubTabs() throws Exception {
		open("proone");
		assertEquals(List.of("Panoramic", "Bitewing", "TOMO and TMJ"), subTabs());
		selectTab("Bitewing");
		press(null, "Auto Levels Enabled");
		// "2,5" in Black is saved as ClipHighPct 2.5 in DIMAX2_B.
		type(null, "Black(%):", "2,5");
		click("Apply");
		assertSection("DIMAX2_B", "AutoLevelsEnabled=1", "ClipHighPct=2.5");

		open("proline");
		assertEquals(List.of("Panoramic", "Bitewing", "TOMO and TMJ", "Cephalostatic"), subTabs());
		press(DIMAX1, "Auto Levels Enabled");
		// A midtones value of 5 is saved as Gamma 2.0.
		type(DIMAX1, "Midtones (gamma):", "5");
		click("Apply");
		assertSection("DIMAX", "AutoLevelsEnabled=1", "Gamma=2.0");
		press(DIMAX1, "Set defaults");
		// Dimax1's defaults are ClipHighPct 0.5 and Gamma 0.1, with the midtones input disabled.
		assertSection("DIMAX", "AutoLevelsEnabled=0", "ClipHighPct=0.5", "Gamma=0.1");
		assertFalse(field(DIMAX1, "Midtones (gamma):").isEnabled());
		selectTab("Bitewing");
		// Proline's Bitewing shows the 2.5 saved from the ProOne page, so both read the same
		// DIMAX2_B section.
		assertEquals("2.5", field(null, "Black(%):").getText());
	}
}
