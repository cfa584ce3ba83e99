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
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import res.Utils;

/**
 * Static-only holder for the Dimax TOMO/TMJ image-processing controls. Each widget exists once and
 * writes its value into the static DimaxImageProcessingTabIni fields. m_iniValues must be non-null
 * before the S-curve selector or either "Set defaults" button is used.
 */
public class DimaxImageProcessingTab {
	
	private static DimaxImageProcessingTabIni m_iniValues = null; 
	private static boolean m_isDirty = false;
	//TOMO
	private static JCheckBox m_chckbxDice_D2T = null;
	private static JCheckBox m_autoLevels_D2T = null;
	private static JTextField m_txtWhite_D2T = null;
	private static JFormattedTextField m_whiteValue_D2T = null;
	private static JTextField m_txtBlack_D2T = null;
	private static JFormattedTextField m_blackValue_D2T = null;
	private static JTextField m_txtMid_D2T = null;
	private static JFormattedTextField m_midValue_D2T = null;
	private static JCheckBox m_logMap_D2T = null;
	private static JTextField m_txtScurve_D2T = null;
	private static JComboBox m_scurveValue_D2T = null;
	private static JCheckBox m_chckbxAgc_D2T = null;
	private static JTextField m_txtBrightness_D2T = null;
	private static JTextField m_txtDefaultBrightness_D2T = null;
	private static JSpinner m_spinnerBrightness_D2T = null;
	
	
	
	
	
	/************************************************
	*** TOMO/TMJ panel ***
	************************************************/
		
	private static void createTomoPlainSettigsPane(JPanel tomoPane){
		// AGC group below the processing settings. The AGC flag is shared with the other imaging
		// tabs.
		JLayeredPane settingsPane = new JLayeredPane();
		settingsPane.setBounds(10, 215, 748, 90);
		settingsPane.setBorder(new TitledBorder(null, "Settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPane.setBackground(Color.WHITE);
		tomoPane.add(settingsPane);
		
		
		m_chckbxAgc_D2T = new JCheckBox("Use AGC");
		m_chckbxAgc_D2T.setBackground(Color.WHITE);
		m_chckbxAgc_D2T.setBounds(50, 25, 200, 23);
		m_chckbxAgc_D2T.setToolTipText("AGC (Automatic Gain Control) changes the sensor sensitivity during the exposure to prevent image to overexposure.");
		// Ini_Agc is one static flag, so a change here applies to every tab that reads it.
		m_chckbxAgc_D2T.setSelected(DimaxImageProcessingTabIni.Ini_Agc);
		settingsPane.add(m_chckbxAgc_D2T);
		m_chckbxAgc_D2T.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
					DimaxImageProcessingTabIni.Ini_Agc = m_chckbxAgc_D2T.isSelected();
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
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				m_iniValues.restoreAgcDefault();
				updateAgcChechboxes();
				// Runs after updateAgcChechboxes so that any Apply enabling caused by the refresh
				// is undone.
				Footer.disableApplyButton();
			}
		});
		settingsPane.add(button);		
	}
	/**
	 * Builds the auto-levels, log-mapping and DICE group. Auto levels must be created first: its
	 * listener guards against the log-map widgets not yet existing.
	 */
	private static void createTomoSettingsPane(JPanel tomoPane){
		JLayeredPane settingsPane = new JLayeredPane();
		settingsPane.setBounds(10, 10, 748, 195);
		settingsPane.setBorder(new TitledBorder(null, "Dimax2/3/4 and SmartPan TOMO and TMJ settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPane.setBackground(Color.WHITE);
		tomoPane.add(settingsPane);
		
		// auto levels checkbox + black and white clipping and midtones
		createAutoLevelsCheckbox_D2T(settingsPane);
		// logarithmic mapping checkbox + S-curve selector + brightness
		createLogMapCheckbox_D2T(settingsPane);
		// DICE selector
		createDiceCheckbox_D2T(settingsPane);
		// these all are coupled, so make sure the mode currently in use is reflected by checkboxes
		updateAutolvLogmapCoupling_D2T();
		
		
		JButton button = new JButton("Set defaults");
		button.setToolTipText("Restores default values");
		button.setBounds(625, 160, 110, 23);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				m_iniValues.restoreD2TDefaults();
				updateDice_D2T();
				updateAutoLevelsEnabled_D2T();
				defaultBlack_D2T();
				defaultWhite_D2T();
				defaultMid_D2T();
				updateUseLogarithm_D2T();
				updateSelectedSCurve_D2T();
				defaultBrightness_D2T();
				// This must run after the widget refreshes above, because their listeners
				// re-enable Apply.
				Footer.disableApplyButton();
 			}
		});
		settingsPane.add(button);		
	}


	private static void createDiceCheckbox_D2T(JLayeredPane settingsPane) {
		m_chckbxDice_D2T = new JCheckBox("DICE");
		// The DICE box reads and writes Ini_LogFilter_D2T.
		m_chckbxDice_D2T.setSelected(DimaxImageProcessingTabIni.Ini_LogFilter_D2T);
		m_chckbxDice_D2T.setBackground(Color.WHITE);
		m_chckbxDice_D2T.setBounds(50, 150, 62, 23);
		m_chckbxDice_D2T.setToolTipText("DICE (Digital Imaging Contrast Enhancement) improves the local contrast in the whole image. Traces details from dark and bright areas.");
		m_chckbxDice_D2T.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
					DimaxImageProcessingTabIni.Ini_LogFilter_D2T = m_chckbxDice_D2T.isSelected();
					m_isDirty = true;
					Footer.enableApplyButton();
			}
		});
		settingsPane.add(m_chckbxDice_D2T);


	}

	private static void createAutoLevelsCheckbox_D2T(JLayeredPane destPane) {
		m_autoLevels_D2T = new JCheckBox("Auto Levels Enabled");
		m_autoLevels_D2T.setBackground(Color.WHITE);
		m_autoLevels_D2T.setBounds(50, 25, 200, 23);
		m_autoLevels_D2T.setToolTipText("Auto Levels adjusts the image contrast by clipping defined amount of the pixels black on the dark end of the image data and white the bright end of the image data. Gamma is applied after clipping.");
		destPane.add(m_autoLevels_D2T);
		
		AutoLvWhite_D2T(destPane);
		AutoLvBlack_D2T(destPane);
		AutoLvMid_D2T(destPane);
		
		//auto levels checkbox action listener
		m_autoLevels_D2T.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
			    //update global variables
			    if (m_autoLevels_D2T.isSelected()){
					DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2T = true;
					//only one can be selected at the same time, disable other one
					DimaxImageProcessingTabIni.Ini_UseLogarithm_D2T = false;
			    } else {
					DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2T = false;
			    }
			    m_isDirty = true;
			    Footer.enableApplyButton();
			    updateAutolvLogmapCoupling_D2T();

			}
		 });
	}

	private static void AutoLvBlack_D2T(JLayeredPane destPane) {
		m_txtBlack_D2T = new JTextField();
		m_txtBlack_D2T.setBorder(null);
		m_txtBlack_D2T.setFocusable(false);
		m_txtBlack_D2T.setText("Black(%):");
		m_txtBlack_D2T.setBounds(90, 50, 62, 20);
		m_txtBlack_D2T.setColumns(10);
		m_txtBlack_D2T.setToolTipText("Amount of pixels marked black on the dark end of the image data.");
		destPane.add(m_txtBlack_D2T);
		
		m_blackValue_D2T = new JFormattedTextField();
		// The text is set before the listener is attached, so filling in the stored value does not
		// mark the tab dirty.
		m_blackValue_D2T.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2T));
		m_blackValue_D2T.setBounds(163, 51, 41, 20);
		// These listeners only mark the tab dirty; the typed text is not written back to the ini
		// fields here. changedUpdate is empty because it reports attribute changes, not text
		// edits.
		m_blackValue_D2T.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent e) {}
			@Override
			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();				
			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
		destPane.add(m_blackValue_D2T);
	}

	private static void AutoLvWhite_D2T(JLayeredPane destPane) {
		m_txtWhite_D2T = new JTextField();
		m_txtWhite_D2T.setBorder(null);
		m_txtWhite_D2T.setFocusable(false);
		m_txtWhite_D2T.setText("White(%):");
		m_txtWhite_D2T.setBounds(229, 50, 62, 20);
		m_txtWhite_D2T.setColumns(10);
		m_txtWhite_D2T.setToolTipText("Amount of pixels marked white on the bright end of the image data.");
		destPane.add(m_txtWhite_D2T);
		
		m_whiteValue_D2T = new JFormattedTextField();
		m_whiteValue_D2T.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2T));
		m_whiteValue_D2T.setBounds(302, 51, 41, 20);
		m_whiteValue_D2T.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent e) {}
			@Override
			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();				
			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
		destPane.add(m_whiteValue_D2T);
	}

	private static void AutoLvMid_D2T(JLayeredPane destPane) {
		m_txtMid_D2T = new JTextField();
		m_txtMid_D2T.setBorder(null);
		m_txtMid_D2T.setFocusable(false);
		m_txtMid_D2T.setText("Midtones (gamma):");
		m_txtMid_D2T.setBounds(405, 50, 124, 20);
		m_txtMid_D2T.setColumns(10);
		m_txtMid_D2T.setToolTipText("Gamma < 1 improves contrast of bright areas, and gamma > 1 dark area contrast.");
		destPane.add(m_txtMid_D2T);
		
		m_midValue_D2T = new JFormattedTextField();
		m_midValue_D2T.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2T));
		m_midValue_D2T.setBounds(540, 51, 41, 20);
		m_midValue_D2T.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent e) {}
			@Override
			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();				
			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
		destPane.add(m_midValue_D2T);
	}

	// auto levels and logarithmic mapping are coupled, only one can be selected at a time
	private static void updateAutolvLogmapCoupling_D2T() {
		// The auto-levels listener can fire before createLogMapCheckbox_D2T has run, so this
		// returns until both groups of widgets exist.
		if (isAutoLvAndLogFilteringInitialized_D2T() == false){
			return;
		}
		// Auto levels is checked first, so if both flags are true it wins: this block clears the
		// logarithm flag, and the second block then takes its else branch.
		if (DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2T){			
			// setSelected fires the item listeners when the state changes, and they call back into
			// this method. The flags are already consistent at that point, so the second pass
			// changes nothing and the recursion stops.
			m_autoLevels_D2T.setSelected(true);
			m_autoLevels_D2T.setEnabled(true);
			m_whiteValue_D2T.setEnabled(true);
			m_txtWhite_D2T.setEnabled(true);
			m_blackValue_D2T.setEnabled(true);
			m_txtBlack_D2T.setEnabled(true);
			m_midValue_D2T.setEnabled(true);
			m_txtMid_D2T.setEnabled(true);
			//disable other so only one can be active at a time
			DimaxImageProcessingTabIni.Ini_UseLogarithm_D2T = false;
			m_logMap_D2T.setSelected(false);
			m_txtScurve_D2T.setEnabled(false);
			m_scurveValue_D2T.setEnabled(false);
			m_txtBrightness_D2T.setEnabled(false);
			m_spinnerBrightness_D2T.setEnabled(false);
			m_txtDefaultBrightness_D2T.setEnabled(false);
		} else {
			// The auto-level fields are left alone here; the logarithm block below decides whether
			// they stay enabled.
			m_autoLevels_D2T.setSelected(false);
			//auto levels not in use, enable scurve
			m_txtScurve_D2T.setEnabled(true);
			m_scurveValue_D2T.setEnabled(true);
			m_txtBrightness_D2T.setEnabled(true);
			m_spinnerBrightness_D2T.setEnabled(true);
			m_txtDefaultBrightness_D2T.setEnabled(true);
		}
			
		if (DimaxImageProcessingTabIni.Ini_UseLogarithm_D2T){
			m_logMap_D2T.setSelected(true);
			m_logMap_D2T.setEnabled(true);
			m_txtScurve_D2T.setEnabled(true);
			m_scurveValue_D2T.setEnabled(true);

			m_txtBrightness_D2T.setEnabled(true);
			m_spinnerBrightness_D2T.setEnabled(true);
			m_txtDefaultBrightness_D2T.setEnabled(true);

			//disable other so only one can be active at a time
			DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2T = false;
			m_autoLevels_D2T.setSelected(false);
			m_whiteValue_D2T.setEnabled(false);
			m_txtWhite_D2T.setEnabled(false);
			m_blackValue_D2T.setEnabled(false);
			m_txtBlack_D2T.setEnabled(false);
			m_midValue_D2T.setEnabled(false);
			m_txtMid_D2T.setEnabled(false);
		} else {
			//logarithm not in use, enable auto levels values
			m_logMap_D2T.setSelected(false);
			m_whiteValue_D2T.setEnabled(true);
			m_txtWhite_D2T.setEnabled(true);
			m_blackValue_D2T.setEnabled(true);
			m_txtBlack_D2T.setEnabled(true);
			m_midValue_D2T.setEnabled(true);
			m_txtMid_D2T.setEnabled(true);
		}
	}


	/**
	 * True only once the auto-levels and log-map widgets have all been created.
	 */
	private static boolean isAutoLvAndLogFilteringInitialized_D2T() {
		return (m_autoLevels_D2T != null && m_logMap_D2T != null 
				&& m_txtWhite_D2T != null && m_txtBlack_D2T != null && m_txtMid_D2T != null
				&& m_whiteValue_D2T != null && m_blackValue_D2T != null && m_midValue_D2T != null);
	}

	private static void createLogMapCheckbox_D2T(JLayeredPane destPane) {
		m_logMap_D2T = new JCheckBox("Logarithmic mapping");
		m_logMap_D2T.setBackground(Color.WHITE);
		m_logMap_D2T.setBounds(50, 75, 200, 23);
		m_logMap_D2T.setToolTipText("Makes the image look similar every time you take the image. Corrects differences of exposure values and patient sizes between different exposures.");
		destPane.add(m_logMap_D2T);
		
		// use logarithm checkbox action listener
		m_logMap_D2T.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
			    // Mirrors the auto-levels listener: auto levels is cleared first so that the
			    // coupling update keeps logarithmic mapping.
			    if (m_logMap_D2T.isSelected()){
			    	DimaxImageProcessingTabIni.Ini_UseLogarithm_D2T = true;
					// disable other so only one can be active at a time
			    	DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2T = false;
			    } else {
			    	DimaxImageProcessingTabIni.Ini_UseLogarithm_D2T = false;
			    }
			    m_isDirty = true;
			    Footer.enableApplyButton();
			    updateAutolvLogmapCoupling_D2T();
			}
		 });
		
		createScurveSelect_D2T(destPane);
		
	}

	private static void createScurveSelect_D2T(JLayeredPane filteringPane) {
		m_txtScurve_D2T = new JTextField();
		m_txtScurve_D2T.setFocusable(false);
		m_txtScurve_D2T.setBackground(Color.WHITE);
		m_txtScurve_D2T.setEditable(false);
		m_txtScurve_D2T.setBorder(null);
		m_txtScurve_D2T.setText("SCurve:");
		m_txtScurve_D2T.setBounds(90, 100, 62, 20);
		m_txtScurve_D2T.setColumns(10);
		m_txtScurve_D2T.setToolTipText("You can select your favourite contrast by changing S-curves. The selected contrast adjustment will be applied to every exposure.");
		filteringPane.add(m_txtScurve_D2T);

		m_scurveValue_D2T = new JComboBox();
		m_scurveValue_D2T.setModel(new DefaultComboBoxModel(m_iniValues.getTomoScurves()));
		// setSelectedIndex throws on an index outside the model. A stored index at or above the
		// curve count leaves the combo box on its default selection.
		if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2T > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T){
				m_scurveValue_D2T.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T);
		}
		// The combo box sits 5 px further right on systems other than Windows.
		if (Utils.checkOs().equals("WIN"))
			m_scurveValue_D2T.setBounds(160, 100, 160, 20);
		else
			m_scurveValue_D2T.setBounds(165, 100, 160, 20);

		// The listener is added after the initial selection, so loading the stored curve does not
		// enable Apply.
		m_scurveValue_D2T.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int selected = m_scurveValue_D2T.getSelectedIndex();
				if (selected < DimaxImageProcessingTabIni.Ini_NoSCurves_D2T){
					DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T = selected;
					m_isDirty = true;
					Footer.enableApplyButton();
				
					// change spinner values and show default value
					String scurve = "TOMO_S" + selected;
					int thisCurveBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
					m_spinnerBrightness_D2T.setValue(thisCurveBrightness);
					int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
					// The "(Default value: n)" note is shown only when the stored brightness for
					// this curve differs from its default.
					if (thisCurveBrightness != defaultBrightness) {
						m_txtDefaultBrightness_D2T.setText("(Default value: "+defaultBrightness+")");
						m_txtDefaultBrightness_D2T.setVisible(true);
					} else {
						m_txtDefaultBrightness_D2T.setVisible(false);
					}
				}
			}
		});
		filteringPane.add(m_scurveValue_D2T);
		
		Utils.createQuickGuideButton(filteringPane, 330, 98);
		

		createScurveBrightnessSetting_D2T(filteringPane);
	}



}
