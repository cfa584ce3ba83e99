package UI;

import ini.DimaxImageProcessingTabIni;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import res.Utils;

/**
 * Static holder for the Dimax image-processing controls. The PC and D2C modes keep parallel sets
 * of fields and ini flags that must be kept in step by hand. Every widget field stays null until
 * its create method runs.
 */
public class DimaxImageProcessingTab {

	/**
	 * Must be assigned before either "Set defaults" button is clicked, because both handlers call
	 * it without a null check.
	 */
	private static DimaxImageProcessingTabIni m_iniValues = null;

	private static boolean m_isDirty = false;

	private static JCheckBox m_chckbxAgc_D2P = null;

	/************ PC - mode ********************/

	private static JCheckBox m_logMap_PC = null;

	private static JTextField m_txtScurve_PC = null;

	private static JComboBox m_scurveValue_PC = null;

	private static JCheckBox m_chckbxDice_PC = null;

	private static JCheckBox m_autoLevels_PC = null;
	private static JTextField m_txtWhite_PC = null;
	private static JFormattedTextField m_whiteValue_PC = null;
	private static JTextField m_txtBlack_PC = null;
	private static JFormattedTextField m_blackValue_PC = null;
	private static JTextField m_txtMid_PC = null;
	private static JFormattedTextField m_midValue_PC = null;
	private static JTextField m_txtBrightness_PC = null;
	private static JTextField m_txtDefaultBrightness_PC = null;
	private static JSpinner m_spinnerBrightness_PC = null;

	/************ D2C - mode ********************/

	private static JCheckBox m_logMap_D2C = null;

	private static JTextField m_txtScurve_D2C = null;

	private static JComboBox m_scurveValue_D2C = null;

	private static JCheckBox m_chckbxDice_D2C = null;

	private static JCheckBox m_autoLevels_D2C = null;
	private static JTextField m_txtWhite_D2C = null;
	private static JFormattedTextField m_whiteValue_D2C = null;
	private static JTextField m_txtBlack_D2C = null;
	private static JFormattedTextField m_blackValue_D2C = null;
	private static JTextField m_txtMid_D2C = null;
	private static JFormattedTextField m_midValue_D2C = null;
	private static JTextField m_txtBrightness_D2C = null;
	private static JTextField m_txtDefaultBrightness_D2C = null;
	private static JSpinner m_spinnerBrightness_D2C = null;


	private static void createDiceCheckbox_D2C(JLayeredPane settingsPane){
		m_chckbxDice_D2C = new JCheckBox("DICE");
		m_chckbxDice_D2C.setBackground(Color.WHITE);
		m_chckbxDice_D2C.setBounds(50, 150, 62, 23);
		m_chckbxDice_D2C.setToolTipText("DICE (Digital Imaging Contrast Enhancement) improves the local contrast in the whole image. Traces details from dark and bright areas.");
		// The checkbox state goes into Ini_LogFilter_D2C. The coupling may then clear it again if
		// log mapping is off.
		m_chckbxDice_D2C.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				DimaxImageProcessingTabIni.Ini_LogFilter_D2C = m_chckbxDice_D2C.isSelected();
				m_isDirty = true;
				Footer.enableApplyButton();
				updateAutolvLogmapCoupling_D2C();
			}
		});
		settingsPane.add(m_chckbxDice_D2C);

	}

	private static void createAutoLevelsCheckbox_D2C(JLayeredPane destPane) {
		m_autoLevels_D2C = new JCheckBox("Auto Levels Enabled");
		m_autoLevels_D2C.setBackground(Color.WHITE);
		m_autoLevels_D2C.setBounds(50, 25, 200, 23);
		m_autoLevels_D2C.setToolTipText("Auto Levels adjusts the image contrast by clipping defined amount of the pixels black on the dark end of the image data and white the bright end of the image data. Gamma is applied after clipping.");
		destPane.add(m_autoLevels_D2C);
		AutoLvWhite_D2C(destPane);
		AutoLvBlack_D2C(destPane);
		AutoLvMid_D2C(destPane);

		// Added after the white, black and mid fields are built, because the coupling this
		// triggers enables and disables them.
		m_autoLevels_D2C.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				// Selecting Auto Levels clears log mapping first, so the coupling takes the Auto
				// Levels branch. Deselecting leaves Ini_UseLogarithm_D2C as it was.
				if(m_autoLevels_D2C.isSelected()){
					DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2C = true;
					DimaxImageProcessingTabIni.Ini_UseLogarithm_D2C = false;

				}else{
					DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2C = false;
				}
				m_isDirty = true;
				Footer.enableApplyButton();
				updateAutolvLogmapCoupling_D2C();
			}
		});
	}

	private static void AutoLvBlack_D2C(JLayeredPane destPane) {
		m_txtBlack_D2C = new JTextField();
		m_txtBlack_D2C.setBorder(null);
		m_txtBlack_D2C.setFocusable(false);
		m_txtBlack_D2C.setText("Black(%):");
		m_txtBlack_D2C.setBounds(90, 50, 62, 20);
		m_txtBlack_D2C.setColumns(10);
		m_txtBlack_D2C.setToolTipText("Amount of pixels marked black on the dark end of the image data.");
		destPane.add(m_txtBlack_D2C);

		// Shows Ini_ClipHighPct_D2C as its initial text.
		m_blackValue_D2C = new JFormattedTextField();
		m_blackValue_D2C.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2C));
		m_blackValue_D2C.setBounds(163, 51, 41, 20);

		// Every insert or removal, including each keystroke, only marks the tab dirty and enables
		// Apply. The text is not written to the ini values here. changedUpdate stays empty because
		// it reports attribute changes, not text changes.
		m_blackValue_D2C.getDocument().addDocumentListener(new DocumentListener() {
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
		});
		destPane.add(m_blackValue_D2C);
	}

	private static void AutoLvWhite_D2C(JLayeredPane destPane) {
		m_txtWhite_D2C = new JTextField();
		m_txtWhite_D2C.setBorder(null);
		m_txtWhite_D2C.setFocusable(false);
		m_txtWhite_D2C.setText("White(%):");
		m_txtWhite_D2C.setBounds(229, 50, 62, 20);
		m_txtWhite_D2C.setColumns(10);
		m_txtWhite_D2C.setToolTipText("Amount of pixels marked white on the bright end of the image data.");
		destPane.add(m_txtWhite_D2C);

		// Shows Ini_ClipLowPct_D2C as its initial text.
		m_whiteValue_D2C = new JFormattedTextField();
		m_whiteValue_D2C.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2C));
		m_whiteValue_D2C.setBounds(302, 51, 41, 20);
		m_whiteValue_D2C.getDocument().addDocumentListener(new DocumentListener() {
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
		});

		destPane.add(m_whiteValue_D2C);
	}

	private static void AutoLvMid_D2C(JLayeredPane destPane) {
		m_txtMid_D2C = new JTextField();
		m_txtMid_D2C.setBorder(null);
		m_txtMid_D2C.setFocusable(false);
		m_txtMid_D2C.setText("Midtones (gamma):");
		m_txtMid_D2C.setBounds(405, 50, 124, 20);
		m_txtMid_D2C.setColumns(10);
		m_txtMid_D2C.setToolTipText("Gamma < 1 improves contrast of bright areas, and gamma > 1 dark area contrast.");
		destPane.add(m_txtMid_D2C);

		// Shows Ini_Gamma_D2C as its initial text. Later edits only mark the tab dirty, as in the
		// other Auto Levels fields.
		m_midValue_D2C = new JFormattedTextField();
		m_midValue_D2C.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2C));
		m_midValue_D2C.setBounds(540, 51, 41, 20);
		m_midValue_D2C.getDocument().addDocumentListener(new DocumentListener() {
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
		});
		destPane.add(m_midValue_D2C);
	}

	/**
	 * Same coupling as the D2C version, applied to the PC-mode flags and widgets.
	 */
	private static void updateAutolvLogmapCoupling_PC() {
		if(isAutoLvAndLogFilteringInitialized_PC()) {
			if (DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_PC == true) {
				m_autoLevels_PC.setSelected(true);
				m_autoLevels_PC.setEnabled(true);
				m_whiteValue_PC.setEnabled(true);
				m_txtWhite_PC.setEnabled(true);
				m_blackValue_PC.setEnabled(true);
				m_txtBlack_PC.setEnabled(true);
				m_midValue_PC.setEnabled(true);
				m_txtMid_PC.setEnabled(true);

				DimaxImageProcessingTabIni.Ini_UseLogarithm_PC = false;
				m_logMap_PC.setSelected(false);

				DimaxImageProcessingTabIni.Ini_LogFilter_PC = false;
				m_chckbxDice_PC.setEnabled(false);
				m_chckbxDice_PC.setSelected(false);

				m_txtScurve_PC.setEnabled(false);
				m_scurveValue_PC.setEnabled(false);
				m_txtBrightness_PC.setEnabled(false);
				m_spinnerBrightness_PC.setEnabled(false);
				m_txtDefaultBrightness_PC.setEnabled(false);
				m_chckbxDice_PC.setEnabled(false);
			} else {
				m_autoLevels_PC.setSelected(false);

				m_txtScurve_PC.setEnabled(true);

				m_scurveValue_PC.setEnabled(true);
				m_txtBrightness_PC.setEnabled(true);
				m_spinnerBrightness_PC.setEnabled(true);
				m_txtDefaultBrightness_PC.setEnabled(true);
			}

			// Reached with Ini_UseLogarithm_PC false whenever Auto Levels was on, because the
			// block above cleared it.
			if (DimaxImageProcessingTabIni.Ini_UseLogarithm_PC == true) {
				m_logMap_PC.setSelected(true);
				m_logMap_PC.setEnabled(true);
				m_txtScurve_PC.setEnabled(true);
				m_scurveValue_PC.setEnabled(true);
				m_txtBrightness_PC.setEnabled(true);
				m_spinnerBrightness_PC.setEnabled(true);
				m_txtDefaultBrightness_PC.setEnabled(true);
				m_chckbxDice_PC.setEnabled(true);

				if (DimaxImageProcessingTabIni.Ini_LogFilter_PC) {
					m_chckbxDice_PC.setSelected(true);
				} else {
					m_chckbxDice_PC.setSelected(false);
				}

				DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_PC = false;
				m_autoLevels_PC.setSelected(false);
				m_whiteValue_PC.setEnabled(false);
				m_txtWhite_PC.setEnabled(false);
				m_blackValue_PC.setEnabled(false);
				m_txtBlack_PC.setEnabled(false);
				m_midValue_PC.setEnabled(false);
				m_txtMid_PC.setEnabled(false);
			} else {
				m_logMap_PC.setSelected(false);
				m_chckbxDice_PC.setEnabled(false);
				m_chckbxDice_PC.setSelected(false);
				DimaxImageProcessingTabIni.Ini_LogFilter_PC = false;
				m_whiteValue_PC.setEnabled(true);
				m_txtWhite_PC.setEnabled(true);
				m_blackValue_PC.setEnabled(true);
				m_txtBlack_PC.setEnabled(true);
				m_midValue_PC.setEnabled(true);
				m_txtMid_PC.setEnabled(true);
			}
		}
	}

	private static boolean isAutoLvAndLogFilteringInitialized_PC() {
		return ((m_autoLevels_PC != null) && (m_logMap_PC != null) && (m_txtWhite_PC != null) &&
				(m_txtBlack_PC != null) && (m_txtMid_PC != null) && (m_whiteValue_PC != null) &&
				(m_blackValue_PC != null) && (m_midValue_PC != null));
	}


	/**
	 * Keeps Auto Levels and log map mutually exclusive in both the ini flags and the widgets. The
	 * Auto Levels check runs first and clears Ini_UseLogarithm_D2C, so when both flags are true
	 * Auto Levels wins and the second block takes its else branch. If neither flag is set, the
	 * first else enables the S-curve and brightness controls and the second else enables white,
	 * black and midtones. The setSelected calls fire item listeners when the state changes, and
	 * those listeners call back into this method. Each re-entry finds the flags already
	 * consistent, so it settles.
	 */
	private static void updateAutolvLogmapCoupling_D2C(){
		// Does nothing until the Auto Levels and log-map controls exist, since listeners can fire
		// while the panes are still being built.
		if (isAutoLvAndLogFilteringInitialized_D2C()) {
			if (DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2C == true) {
				m_autoLevels_D2C.setSelected(true);
				m_autoLevels_D2C.setEnabled(true);
				m_whiteValue_D2C.setEnabled(true);
				m_txtWhite_D2C.setEnabled(true);
				m_blackValue_D2C.setEnabled(true);
				m_txtBlack_D2C.setEnabled(true);
				m_midValue_D2C.setEnabled(true);
				m_txtMid_D2C.setEnabled(true);

				DimaxImageProcessingTabIni.Ini_UseLogarithm_D2C = false;
				m_logMap_D2C.setSelected(false);

				DimaxImageProcessingTabIni.Ini_LogFilter_D2C = false;
				m_chckbxDice_D2C.setEnabled(false);
				m_chckbxDice_D2C.setSelected(false);

				m_txtScurve_D2C.setEnabled(false);
				m_scurveValue_D2C.setEnabled(false);
				m_txtBrightness_D2C.setEnabled(false);
				m_spinnerBrightness_D2C.setEnabled(false);
				m_txtDefaultBrightness_D2C.setEnabled(false);

			} else {
				m_autoLevels_D2C.setSelected(false);

				m_txtScurve_D2C.setEnabled(true);

				m_scurveValue_D2C.setEnabled(true);
				m_txtBrightness_D2C.setEnabled(true);
				m_spinnerBrightness_D2C.setEnabled(true);
				m_txtDefaultBrightness_D2C.setEnabled(true);
			}

			// DICE is only offered under log mapping. Outside this branch it is disabled and
			// Ini_LogFilter_D2C is forced false.
			if (DimaxImageProcessingTabIni.Ini_UseLogarithm_D2C == true) {
				m_logMap_D2C.setSelected(true);
				m_logMap_D2C.setEnabled(true);
				m_txtScurve_D2C.setEnabled(true);
				m_scurveValue_D2C.setEnabled(true);
				m_txtBrightness_D2C.setEnabled(true);
				m_spinnerBrightness_D2C.setEnabled(true);
				m_txtDefaultBrightness_D2C.setEnabled(true);
				m_chckbxDice_D2C.setEnabled(true);
				m_chckbxDice_D2C.setSelected(DimaxImageProcessingTabIni.Ini_LogFilter_D2C);
				DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2C = false;
				m_autoLevels_D2C.setSelected(false);
				m_whiteValue_D2C.setEnabled(false);
				m_txtWhite_D2C.setEnabled(false);
				m_blackValue_D2C.setEnabled(false);
				m_txtBlack_D2C.setEnabled(false);
				m_midValue_D2C.setEnabled(false);
				m_txtMid_D2C.setEnabled(false);

			} else {
				m_logMap_D2C.setSelected(false);
				m_chckbxDice_D2C.setEnabled(false);
				m_chckbxDice_D2C.setSelected(false);
				DimaxImageProcessingTabIni.Ini_LogFilter_D2C = false;
				m_whiteValue_D2C.setEnabled(true);
				m_txtWhite_D2C.setEnabled(true);
				m_blackValue_D2C.setEnabled(true);
				m_txtBlack_D2C.setEnabled(true);
				m_midValue_D2C.setEnabled(true);
				m_txtMid_D2C.setEnabled(true);
			}
		}
	}

	private static boolean isAutoLvAndLogFilteringInitialized_D2C() {
		return ((m_autoLevels_D2C != null) && (m_logMap_D2C != null) && (m_txtWhite_D2C != null) &&
			(m_txtBlack_D2C != null) && (m_txtMid_D2C != null) && (m_whiteValue_D2C != null) &&
			(m_blackValue_D2C != null) && (m_midValue_D2C != null));
	}

	private static void createDimax1SettingsPane(JPanel dimax1PanPane){
		JLayeredPane settingsPane = new JLayeredPane();
		// The pane sits 10 px lower on Windows than on other systems: y = 240 versus 230.
		if(Utils.checkOs().equalsIgnoreCase("win")){
			settingsPane.setBounds(10, 240, 748, 100);
		}else{
			settingsPane.setBounds(10, 230, 748, 100);
		}
		settingsPane.setBorder(new TitledBorder(null, "Dimax1 Panoramic settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPane.setBackground(Color.WHITE);
		dimax1PanPane.add(settingsPane);

		createAutoLevelsCheckbox_D(settingsPane);

		JButton button = new JButton("Set defaults");
		button.setToolTipText("Restores default values");
		button.setBounds(625, 65, 110, 23);
		// The ini defaults are restored before the controls are refreshed, so the refresh reads
		// the default values. Apply is disabled last so that any listener fired during the refresh
		// cannot leave it enabled. m_isDirty is not reset here.
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				m_iniValues.restoreDDefaults();
				updateAutoLevelsEnabled_D();
				defaultBlack_D();
				defaultWhite_D();
				defaultMid_D();
				Footer.disableApplyButton();
			}
		});
		settingsPane.add(button);
	}


	private static void createPanPlainSettigsPane(JPanel panPane, int y) {
		JLayeredPane settingsPane = new JLayeredPane();
		settingsPane.setBounds(10, y, 748, 90);
		settingsPane.setBorder(new TitledBorder(null, "Settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPane.setBackground(Color.WHITE);
		panPane.add(settingsPane);

		// AGC is a single flag, Ini_Agc, shared with the PAN, bitewing, TOMO/TMJ and CEPH tabs, as
		// the note below says.
		m_chckbxAgc_D2P = new JCheckBox("Use AGC");
		m_chckbxAgc_D2P.setBackground(Color.WHITE);
		m_chckbxAgc_D2P.setBounds(50, 25, 100, 23);
		m_chckbxAgc_D2P.setToolTipText("AGC (Automatic Gain Control) changes the sensor sensitivity during the exposure to prevent image to overexposure.");
		m_chckbxAgc_D2P.setSelected(DimaxImageProcessingTabIni.Ini_Agc);
		settingsPane.add(m_chckbxAgc_D2P);
		m_chckbxAgc_D2P.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				// The flag is stored before updateAgcChechboxes runs, so the other tabs'
				// checkboxes are refreshed from the new value.
				DimaxImageProcessingTabIni.Ini_Agc = m_chckbxAgc_D2P.isSelected();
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

		JButton button = new JButton("Set defaults");
		button.setToolTipText("Restores default values");
		button.setBounds(625, 55, 110, 23);
		// Restores only the AGC default. The checkboxes are then refreshed and Apply is disabled
		// last, in the same order as the Dimax1 defaults button.
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				m_iniValues.restoreAgcDefault();
				updateAgcChechboxes();
				Footer.disableApplyButton();
			}
		});
		settingsPane.add(button);
	}
}
