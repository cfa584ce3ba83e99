package UI;

import ini.DimaxImageProcessingTabIni;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import res.Utils;

/**
 * All state is static, so there is one set of tab widgets and building the tab again replaces
 * them. m_iniValues must be assigned before the create methods run, because the S-curve combos
 * read their lists from it.
 */
public class DimaxImageProcessingTab
// This class sets up a GUI for the image processing tab
{
	static private DimaxImageProcessingTabIni m_iniValues = null;
	static private boolean m_isDirty = false;

	// Misc variables.
	private static JTextField m_txtScurve_PC = null;
	private static JComboBox m_scurveValue_PC = null;
	private static JTextField m_txtMid_PC = null;
	private static JFormattedTextField m_midValue_PC = null;
	private static JTextField m_txtDefaultBrightness_PC = null;
	private static JSpinner m_spinnerBrightness_PC = null;

	private static JCheckBox m_SoftTissueEnabled = null;
	private static JTextField m_SoftTissueTxt = null;
	private static JFormattedTextField m_softTissueScale = null;

	private static JCheckBox m_logMap_D2C = null;
	private static JTextField m_txtScurve_D2C = null;
	private static JComboBox m_scurveValue_D2C = null;
	private static JCheckBox m_chckbxAgc_D2C = null;
	private static JTextField m_txtBrightness_D2C = null;
	private static JTextField m_txtDefaultBrightness_D2C = null;
	/**
	 * This holds the last range-checked brightness that the listener wrote back into the spinner.
	 */
	private static int m_newBrightness_D2C = 0;
	private static JSpinner m_spinnerBrightness_D2C = null;

	private static void AutoLvMid_PC(JLayeredPane destPane) {
		m_txtMid_PC = new JTextField();
		m_txtMid_PC.setBorder(null);
		m_txtMid_PC.setFocusable(false);
		m_txtMid_PC.setText("Midtones (gamma):");
		m_txtMid_PC.setBounds(405, 50, 124, 20);
		m_txtMid_PC.setColumns(10);
		m_txtMid_PC.setToolTipText("Gamma < 1 improves contrast of bright areas, and gamma > 1 dark area contrast.");
		destPane.add(m_txtMid_PC);

		m_midValue_PC = new JFormattedTextField();
		// The initial text is set before the document listener is attached, so loading the ini
		// value does not mark the tab dirty.
		m_midValue_PC.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_PC));
		m_midValue_PC.setBounds(540, 51, 41, 20);
		DocumentListener documentListener = new DocumentListener() {
			// Plain text documents fire changedUpdate only for attribute changes, so it is left
			// empty.
			public void changedUpdate(DocumentEvent e) {
			}

			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
			}

			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		};
		m_midValue_PC.getDocument().addDocumentListener(documentListener);
		destPane.add(m_midValue_PC);
	}

	private static void createScurveSelect_PC(JLayeredPane filteringPane) {
		m_txtScurve_PC = new JTextField();
		m_txtScurve_PC.setFocusable(false);
		m_txtScurve_PC.setBackground(Color.WHITE);
		m_txtScurve_PC.setEditable(false);
		m_txtScurve_PC.setBorder(null);
		m_txtScurve_PC.setText("SCurve:");
		m_txtScurve_PC.setBounds(90, 100, 62, 20);
		m_txtScurve_PC.setColumns(10);
		m_txtScurve_PC
				.setToolTipText("You can select your favourite contrast by changing S-curves. The selected contrast adjustment will be applied to every exposure.");
		filteringPane.add(m_txtScurve_PC);

		m_scurveValue_PC = new JComboBox();
		m_scurveValue_PC.setModel(new DefaultComboBoxModel<>(m_iniValues.getProCephScurves()));
		// setSelectedIndex throws when the index is past the end of the model. A stored curve
		// index at or beyond the curve count leaves the combo on its default selection.
		if (DimaxImageProcessingTabIni.Ini_NoSCurves_PC > DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC)
			m_scurveValue_PC.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC);
		// Non-Windows platforms shift the combo 5 pixels to the right.
		if (Utils.checkOs().equals("WIN"))
			m_scurveValue_PC.setBounds(160, 100, 160, 20);
		else
			m_scurveValue_PC.setBounds(165, 100, 160, 20);

		m_scurveValue_PC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int selected = m_scurveValue_PC.getSelectedIndex();
				if (selected < DimaxImageProcessingTabIni.Ini_NoSCurves_PC) {
					DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC = selected;
					m_isDirty = true;
					Footer.enableApplyButton();

					// Update Brightness spinner value
					String scurve = "PROCEPH_S" + selected;
					int thisCurveBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
					m_spinnerBrightness_PC.setValue(thisCurveBrightness);

					// Update default value text in the UI
					int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
					if (thisCurveBrightness != defaultBrightness) {
						m_txtDefaultBrightness_PC.setText("(Default value: " + String.valueOf(defaultBrightness) + ")");
						m_txtDefaultBrightness_PC.setVisible(true);
					} else {
						m_txtDefaultBrightness_PC.setVisible(false);
					}
				}
			}
		});
		filteringPane.add(m_scurveValue_PC);

		/** Quick guide button */
		Utils.createQuickGuideButton(filteringPane, 330, 98);
	}

	private static void createCephSubTab(JTabbedPane imagepSubTab) {
		JPanel cephPane = new JPanel();
		imagepSubTab.addTab("Cephalostatic", null, cephPane, null);
		cephPane.setBackground(Color.WHITE);
		cephPane.setLayout(null);

		createCephSettingPane(cephPane);
		createCephPlainSettigsPane(cephPane);
	}

	private static void createCephPlainSettigsPane(JPanel cephPane) {
		// Create Cephalostatic AGC settings panel
		JLayeredPane settingsPane = new JLayeredPane();
		settingsPane.setBounds(10, 260, 748, 90);
		settingsPane.setBorder(new TitledBorder(null, "Settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPane.setBackground(Color.WHITE);
		cephPane.add(settingsPane);

		// Create AGC checkbox
		m_chckbxAgc_D2C = new JCheckBox("Use AGC");
		m_chckbxAgc_D2C.setBackground(Color.WHITE);
		m_chckbxAgc_D2C.setBounds(50, 25, 200, 23);
		m_chckbxAgc_D2C.setToolTipText(
				"AGC (Automatic Gain Control) changes the sensor sensitivity during the exposure to prevent image to overexposure.");
		// The checkbox is selected before the listener is added, so loading the ini value triggers
		// no dirty marking.
		m_chckbxAgc_D2C.setSelected(DimaxImageProcessingTabIni.Ini_Agc);
		settingsPane.add(m_chckbxAgc_D2C);
		m_chckbxAgc_D2C.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				// Ini_Agc is one static flag, and the note below tells the user it is shared with
				// other tabs.
				DimaxImageProcessingTabIni.Ini_Agc = m_chckbxAgc_D2C.isSelected();
				updateAgcChechboxes();
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});

		JTextField txtAgcNote = new JTextField();
		txtAgcNote.setBorder(null);
		txtAgcNote.setFocusable(false);
		txtAgcNote.setEditable(false);
		txtAgcNote.setFont(new Font("Tahoma", Font.BOLD, 11));
		txtAgcNote.setText("NOTE! AGC setting is shared between PAN, bitewing, TOMO/TMJ and CEPH -tabs");
		txtAgcNote.setBounds(75, 50, 500, 33);
		txtAgcNote.setBackground(Color.WHITE);
		txtAgcNote.setColumns(10);
		settingsPane.add(txtAgcNote);

		// Add the default button
		JButton button = new JButton("Set defaults");
		button.setToolTipText("Restores default values");
		button.setBounds(625, 55, 110, 23);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				// Restore before refreshing the checkboxes, and disable Apply only after the
				// refresh has fired its listeners.
				m_iniValues.restoreAgcDefault();

				updateAgcChechboxes();
				Footer.disableApplyButton();
			}
		});
		settingsPane.add(button);
	}

	private static void createCephSettingPane(JPanel cephPane) {
		// Create Cephalostatic settings panel
		JLayeredPane settingsPane = new JLayeredPane();
		settingsPane.setBounds(10, 10, 748, 240);
		settingsPane.setBorder(
				new TitledBorder(null, "Dimax2/3/4 CEPHALOSTATIC settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPane.setBackground(Color.WHITE);
		cephPane.add(settingsPane);

		// Create the Auto Levels checkbox
		createAutoLevelsCheckbox_D2C(settingsPane);

		// Create the Log Map checkbox
		createLogMapCheckbox_D2C(settingsPane);

		// Create the Dice checkbox
		createDiceCheckbox_D2C(settingsPane);

		createSoftTissueFilter(settingsPane);

		// This runs after both the auto levels and log map checkboxes exist, so the coupling can
		// read and update both.
		updateAutolvLogmapCoupling_D2C();

		// Add the default button
		JButton button = new JButton("Set defaults");
		button.setToolTipText("Restores default values");
		button.setBounds(625, 205, 110, 23);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				// The ini values are restored first and the widgets are then refreshed from them.
				// Those refreshes fire the widgets' listeners, which enable Apply again, so
				// disabling the button must come last.
				m_iniValues.restoreD2CDefaults();

				defaultSoftTissueScale();
				updateDice_D2C();
				updateUseLogarithm_D2C();
				updateSelectedSCurve_D2C();
				updateAutoLevelsEnabled_D2C();
				defaultBlack_D2C();
				defaultWhite_D2C();
				defaultMid_D2C();
				defaultBrightness_D2C();
				Footer.disableApplyButton();
			}
		});
		settingsPane.add(button);
	}

	private static void createSoftTissueFilter(JLayeredPane settingsPane) {
		// Create "Soft tissue filter selected" checkbox
		m_SoftTissueEnabled = new JCheckBox("Soft tissue filter enabled");
		// The checkbox is set before its listener is attached, so the initial state is not treated
		// as an edit.
		m_SoftTissueEnabled.setSelected(DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_D2C);
		m_SoftTissueEnabled.setBackground(Color.WHITE);
		m_SoftTissueEnabled.setBounds(50, 175, 200, 23);
		m_SoftTissueEnabled.setToolTipText(
				"Soft tissue filter brings soft tissues such as nose and chin visible in the cephalometric X-ray image.");
		m_SoftTissueEnabled.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				if (m_SoftTissueEnabled.isSelected()) {
					DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_D2C = true;
					m_SoftTissueTxt.setEnabled(true);
					m_softTissueScale.setEnabled(true);
				} else {
					DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_D2C = false;
					m_SoftTissueTxt.setEnabled(false);
					m_softTissueScale.setEnabled(false);
				}
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
		settingsPane.add(m_SoftTissueEnabled);

		// Create soft tissue filter scale text field
		m_SoftTissueTxt = new JTextField();
		m_SoftTissueTxt.setBorder(null);
		m_SoftTissueTxt.setText("Soft tissue filter scale:");
		m_SoftTissueTxt.setBounds(90, 200, 150, 20);
		m_SoftTissueTxt.setColumns(10);
		// The item listener fires only on changes, so the label and value field copy the
		// checkbox's initial state here.
		m_SoftTissueTxt.setEnabled(m_SoftTissueEnabled.isSelected());
		m_SoftTissueTxt.setToolTipText("Strength (gamma) of the soft tissue filter.");
		settingsPane.add(m_SoftTissueTxt);

		// Create soft tissue filter scale number value
		m_softTissueScale = new JFormattedTextField();
		// The text is filled before the document listener is added, so the initial value does not
		// enable Apply.
		m_softTissueScale.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_D2C));
		m_softTissueScale.setBounds(270, 201, 61, 20);
		m_softTissueScale.setEnabled(m_SoftTissueEnabled.isSelected());
		DocumentListener documentListener = new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
			}

			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
			}

			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		};
		m_softTissueScale.getDocument().addDocumentListener(documentListener);
		settingsPane.add(m_softTissueScale);

	}

	private static void createLogMapCheckbox_D2C(JLayeredPane destPane) {
		m_logMap_D2C = new JCheckBox("Logarithmic mapping");
		m_logMap_D2C.setBackground(Color.WHITE);
		m_logMap_D2C.setBounds(50, 75, 200, 23);
		m_logMap_D2C.setToolTipText(
				"Makes the image look similar every time you take the image. Corrects differences of exposure values and patient sizes between different exposures.");
		destPane.add(m_logMap_D2C);
		m_logMap_D2C.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				// Logarithmic mapping and auto levels are exclusive. Checking log map forces auto
				// levels off, but unchecking it does not turn them back on.
				if (m_logMap_D2C.isSelected()) {
					DimaxImageProcessingTabIni.Ini_UseLogarithm_D2C = true;
					DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2C = false;
				} else {
					DimaxImageProcessingTabIni.Ini_UseLogarithm_D2C = false;
				}
				m_isDirty = true;
				Footer.enableApplyButton();
				updateAutolvLogmapCoupling_D2C();
			}
		});

		// Create scurve selection fields and its label
		createScurveSelect_D2C(destPane);
	}

	private static void createScurveSelect_D2C(JLayeredPane filteringPane) {
		m_txtScurve_D2C = new JTextField();
		m_txtScurve_D2C.setFocusable(false);
		m_txtScurve_D2C.setBackground(Color.WHITE);
		m_txtScurve_D2C.setEditable(false);
		m_txtScurve_D2C.setBorder(null);
		m_txtScurve_D2C.setText("SCurve:");
		m_txtScurve_D2C.setBounds(90, 100, 62, 20);
		m_txtScurve_D2C.setColumns(10);
		m_txtScurve_D2C
				.setToolTipText("You can select your favourite contrast by changing S-curves. The selected contrast adjustment will be applied to every exposure.");
		filteringPane.add(m_txtScurve_D2C);

		m_scurveValue_D2C = new JComboBox();
		m_scurveValue_D2C.setModel(new DefaultComboBoxModel<>(m_iniValues.getCephScurves()));
		// This guards setSelectedIndex against a stored index at or beyond the curve count. In
		// that case the combo keeps its default selection.
		if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2C > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C)
			m_scurveValue_D2C.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C);
		if (Utils.checkOs().equals("WIN"))
			m_scurveValue_D2C.setBounds(160, 100, 160, 20);
		else
			m_scurveValue_D2C.setBounds(165, 100, 160, 20);

		m_scurveValue_D2C.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int selected = m_scurveValue_D2C.getSelectedIndex();
				if (selected < DimaxImageProcessingTabIni.Ini_NoSCurves_D2C) {
					DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C = selected;
					m_isDirty = true;
					Footer.enableApplyButton();

					// Update Brightness spinner value
					String scurve = "CEPH_S" + selected;
					int thisCurveBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
					// This fires the spinner's change listener, which enables Apply and
					// range-checks the stored brightness of the newly chosen curve.
					m_spinnerBrightness_D2C.setValue(thisCurveBrightness);

					// Update default value text in the UI
					int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
					if (thisCurveBrightness != defaultBrightness) {
						m_txtDefaultBrightness_D2C.setText("(Default value: " + String.valueOf(defaultBrightness) + ")");
						m_txtDefaultBrightness_D2C.setVisible(true);
					} else {
						m_txtDefaultBrightness_D2C.setVisible(false);
					}
				}
			}
		});
		filteringPane.add(m_scurveValue_D2C);

		/** Quick guide button */
		Utils.createQuickGuideButton(filteringPane, 330, 98);

		// Create scurve brightness fields and its label
		createScurveBrightnessSetting_D2C(filteringPane);
	}

	private static void createScurveBrightnessSetting_D2C(JLayeredPane filteringPane) {
		m_txtBrightness_D2C = new JTextField();
		m_txtBrightness_D2C.setFocusable(false);
		m_txtBrightness_D2C.setBackground(Color.WHITE);
		m_txtBrightness_D2C.setEditable(false);
		m_txtBrightness_D2C.setBorder(null);
		m_txtBrightness_D2C.setText("Brightness control:");
		m_txtBrightness_D2C.setBounds(90, 125, 120, 20);
		m_txtBrightness_D2C.setToolTipText("Adjust brightness to match your need. Applied to every image.");
		filteringPane.add(m_txtBrightness_D2C);

		// Set initial values
		String scurve = "CEPH_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C;
		int brightness = DimaxImageProcessingTabIni.getBrightness(scurve);

		// This listener re-enters itself. setValue with the range-checked value fires stateChanged
		// again only if that value differs from what the spinner holds. The second pass sets the
		// same value again, which fires no further event, so the recursion stops after one extra
		// round.
		ChangeListener listener = new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
				JSpinner s = (JSpinner) e.getSource();
				int givenBrightness = (Integer) s.getValue();

				// This deliberately shadows the outer scurve. The curve is read from
				// Ini_SelectedSCurve_D2C at event time, so the check follows the combo's current
				// selection rather than the curve selected when the tab was built.
				String scurve = "CEPH_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C;
				int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
				int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);

				if (givenBrightness != defaultBrightness) {
					m_txtDefaultBrightness_D2C.setText("(Default value: " + String.valueOf(defaultBrightness) + ")");
					m_txtDefaultBrightness_D2C.setVisible(true);
				} else {
					m_txtDefaultBrightness_D2C.setVisible(false);
				}

				if (givenBrightness != currentBrightness) {
					m_newBrightness_D2C = brightnessRangeCheck(givenBrightness);
					m_spinnerBrightness_D2C.setValue(m_newBrightness_D2C);
				}
			}
		};
		// A default JSpinner uses an integer number model. The (Integer) cast in the listener
		// relies on this.
		m_spinnerBrightness_D2C = new JSpinner();
		m_spinnerBrightness_D2C.setBounds(260, 125, 61, 20);
		// The initial value is set before the change listener is attached. This keeps building the
		// tab from marking it dirty, and it avoids touching m_txtDefaultBrightness_D2C, which is
		// not created until further down.
		m_spinnerBrightness_D2C.setValue(brightness);
		m_spinnerBrightness_D2C.addChangeListener(listener);
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) m_spinnerBrightness_D2C.getEditor();
		JTextField textField = editor.getTextField();
		// Typing marks the tab dirty before the spinner commits the value. Every programmatic
		// setValue also rewrites this text and fires insertUpdate, so it enables Apply too.
		// Deletions alone do not mark dirty.
		textField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
			}

			public void removeUpdate(DocumentEvent e) {
			}

			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
		filteringPane.add(m_spinnerBrightness_D2C);

		// Add (Default value: XXX) txt
		int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
		int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);

		// This is created after the spinner, which is safe only because the spinner listener
		// cannot fire before this field exists.
		m_txtDefaultBrightness_D2C = new JTextField();
		m_txtDefaultBrightness_D2C.setFocusable(false);
		m_txtDefaultBrightness_D2C.setBackground(Color.WHITE);
		m_txtDefaultBrightness_D2C.setEditable(false);
		m_txtDefaultBrightness_D2C.setBorder(null);
		m_txtDefaultBrightness_D2C.setText("(Default value: " + String.valueOf(defaultBrightness) + ")");
		m_txtDefaultBrightness_D2C.setBounds(340, 125, 120, 20);
		filteringPane.add(m_txtDefaultBrightness_D2C);

		// The default hint is shown only while the current curve's brightness differs from its
		// default.
		if (currentBrightness != defaultBrightness)
			m_txtDefaultBrightness_D2C.setVisible(true);
		else
			m_txtDefaultBrightness_D2C.setVisible(false);
	}

}
