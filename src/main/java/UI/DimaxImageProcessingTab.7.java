package UI;

import static UI.Footer.enableApplyButton;
import static ini.DimaxImageProcessingTabIni.*;

import ini.DimaxImageProcessingTabIni;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLayeredPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DimaxImageProcessingTab {
	/**
	 * Set by every edit listener in this tab alongside enableApplyButton(). Nothing here clears
	 * it.
	 */
	private static boolean m_isDirty = false;
	
	private static JCheckBox m_autoLevels_D2P							= null;
	private static JTextField m_txtBlack_D2P							= null;
	private static JFormattedTextField m_blackValue_D2P					= null;
	private static JTextField m_txtWhite_D2P							= null;
	private static JFormattedTextField m_whiteValue_D2P					= null;
	private static JTextField m_txtMid_D2P								= null;
	private static JFormattedTextField m_midValue_D2P					= null;

	private static JCheckBox m_logMap_D2P								= null;
	private static JTextField m_txtScurve_D2P							= null;
	private static JComboBox m_scurveValue_D2P							= null;
	
	private static JCheckBox m_chckbxAgc_D2P							= null;
	private static JTextField m_txtBrightness_D2P						= null;
	private static JTextField m_txtDefaultBrightness_D2P				= null;
	private static JSpinner m_spinnerBrightness_D2P						= null;
	
	private static JTextField m_txtWhite_D2B							= null;
	private static JFormattedTextField m_whiteValue_D2B					= null;
	private static JTextField m_txtBlack_D2B							= null;
	private static JFormattedTextField m_blackValue_D2B					= null;
	private static JTextField m_txtMid_D2B								= null;
	private static JFormattedTextField m_midValue_D2B					= null;
	private static JCheckBox m_chckbxAgc_D2B							= null;

	private static JCheckBox m_chckbxAgc_D2T							= null;
	private static JCheckBox m_chckbxAgc_D2C							= null;

	private static JCheckBox m_autoLevels_D								= null;
	private static JTextField m_txtWhite_D								= null;
	private static JFormattedTextField m_whiteValue_D					= null;
	private static JTextField m_txtBlack_D								= null;
	private static JFormattedTextField m_blackValue_D					= null;
	private static JTextField m_txtMid_D								= null;
	private static JFormattedTextField m_midValue_D						= null;
	
	private static void createAutoLevelsCheckbox_D(JLayeredPane destPane) {
		// Auto levels enabled Checkbox
		m_autoLevels_D = new JCheckBox("Auto Levels Enabled");
		m_autoLevels_D.setBackground(Color.WHITE);
		m_autoLevels_D.setBounds(50, 25, 200, 23);
		m_autoLevels_D.setToolTipText("Auto Levels adjusts the image contrast by clipping defined amount of the pixels black on the dark end of the image data and white the bright end of the image data. Gamma is applied after clipping.");
		// Use initial value 
		m_autoLevels_D.setSelected(Ini_AutoLevelsEnabled_D);
		destPane.add(m_autoLevels_D);
		
		// The value fields must exist before the listener below is added, because the listener
		// dereferences them on every toggle.
		AutoLvWhite_D(destPane);
		AutoLvBlack_D(destPane);
		AutoLvMid_D(destPane);

		// Add listener
		m_autoLevels_D.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				if(m_autoLevels_D.isSelected()) {
					DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D = true;
					m_txtWhite_D.setEnabled(true);
					m_whiteValue_D.setEnabled(true);
					m_txtBlack_D.setEnabled(true);
					m_blackValue_D.setEnabled(true);
					m_txtMid_D.setEnabled(true);
					m_midValue_D.setEnabled(true);
				}
				else {
					DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D = false;
					m_txtWhite_D.setEnabled(false);
					m_whiteValue_D.setEnabled(false);
					m_txtBlack_D.setEnabled(false);
					m_blackValue_D.setEnabled(false);
					m_txtMid_D.setEnabled(false);
					m_midValue_D.setEnabled(false);
				}
				m_isDirty = true;
				enableApplyButton();
			}
		});
	}

	/**
	 * A non-focusable, borderless JTextField serves as the label. The formatted field next to it
	 * holds the percentage.
	 */
	private static void AutoLvBlack_D(JLayeredPane destPane) {

		m_txtBlack_D = new JTextField();
		m_txtBlack_D.setBorder(null);
		m_txtBlack_D.setFocusable(false);
		m_txtBlack_D.setText("Black(%):");
		m_txtBlack_D.setBounds(90, 50, 62, 20);
		m_txtBlack_D.setColumns(10);
		// Enabled state follows the auto-levels flag at build time, and after that the checkbox
		// listener keeps it in step.
		m_txtBlack_D.setEnabled(Ini_AutoLevelsEnabled_D);
		m_txtBlack_D.setToolTipText("Amount of pixels marked black on the dark end of the image data.");
		destPane.add(m_txtBlack_D);

		m_blackValue_D = new JFormattedTextField();
		// setText runs before the document listener is attached. setText fires remove and insert
		// events, which would otherwise mark the tab dirty on load.
		m_blackValue_D.setText(String.valueOf(Ini_ClipHighPct_D));
		m_blackValue_D.setBounds(163, 51, 41, 20);
		m_blackValue_D.setEnabled(Ini_AutoLevelsEnabled_D);
		// Any insert or removal marks the tab dirty. The text is not parsed or written back to the
		// ini values here.
		m_blackValue_D.getDocument().addDocumentListener(new DocumentListener() {
			// Attribute-only changes do not alter the text, so they are ignored.
			public void changedUpdate(DocumentEvent e) {
			}
			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
		});
		destPane.add(m_blackValue_D);
	}
	
	/**
	 * Same layout as the black field, shifted right. Edits only mark the tab dirty.
	 */
	private static void AutoLvWhite_D(JLayeredPane destPane) {
		m_txtWhite_D = new JTextField();
		m_txtWhite_D.setBorder(null);
		m_txtWhite_D.setFocusable(false);
		m_txtWhite_D.setText("White(%):");
		m_txtWhite_D.setEnabled(Ini_AutoLevelsEnabled_D);
		m_txtWhite_D.setBounds(229, 50, 62, 20);
		m_txtWhite_D.setColumns(10);
		m_txtWhite_D.setToolTipText("Amount of pixels marked white on the bright end of the image data.");
		destPane.add(m_txtWhite_D);
		
		m_whiteValue_D = new JFormattedTextField();
		m_whiteValue_D.setText(String.valueOf(Ini_ClipLowPct_D));
		m_whiteValue_D.setBounds(302, 51, 41, 20);
		m_whiteValue_D.setEnabled(Ini_AutoLevelsEnabled_D);
		m_whiteValue_D.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
			}
			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
		});
		destPane.add(m_whiteValue_D);
	}	

	/**
	 * The gamma field is wider-labelled, so it sits further right than the percentage fields.
	 */
	private static void AutoLvMid_D(JLayeredPane destPane) {
		m_txtMid_D = new JTextField();
		m_txtMid_D.setBorder(null);
		m_txtMid_D.setFocusable(false);
		m_txtMid_D.setText("Midtones (gamma):");
		m_txtMid_D.setBounds(405, 50, 124, 20);
		m_txtMid_D.setColumns(10);
		m_txtMid_D.setEnabled(Ini_AutoLevelsEnabled_D);
		m_txtMid_D.setToolTipText("Gamma < 1 improves contrast of bright areas, and gamma > 1 dark area contrast.");
		destPane.add(m_txtMid_D);

		m_midValue_D = new JFormattedTextField();
		m_midValue_D.setText(String.valueOf(Ini_Gamma_D));
		m_midValue_D.setBounds(540, 51, 41, 20);
		m_midValue_D.setEnabled(Ini_AutoLevelsEnabled_D);
		m_midValue_D.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
			}
			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
		});
		destPane.add(m_midValue_D);	
	}
	
	/**
	 * Uses the same coordinates as the D pane, so it lines up when placed on its own pane. No
	 * enabled state is set here, because updateAutolvLogmapCoupling_D2P sets it once the widgets
	 * exist.
	 */
	private static void AutoLvBlack_D2P(JLayeredPane destPane) {
		m_txtBlack_D2P = new JTextField();
		m_txtBlack_D2P.setBorder(null);
		m_txtBlack_D2P.setFocusable(false);
		m_txtBlack_D2P.setText("Black(%):");
		m_txtBlack_D2P.setBounds(90, 50, 62, 20);
		m_txtBlack_D2P.setColumns(10);
		m_txtBlack_D2P.setToolTipText("Amount of pixels marked black on the dark end of the image data.");
		destPane.add(m_txtBlack_D2P);
		
		m_blackValue_D2P = new JFormattedTextField();
		m_blackValue_D2P.setText(String.valueOf(Ini_ClipHighPct_D2P));
		m_blackValue_D2P.setBounds(163, 51, 41, 20);
		m_blackValue_D2P.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
			}
			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
		});
		destPane.add(m_blackValue_D2P);
	}
	
	/**
	 * Same as AutoLvBlack_D2P, but for the white percentage. Enabled state comes from the coupling
	 * update.
	 */
	private static void AutoLvWhite_D2P(JLayeredPane destPane) {
		m_txtWhite_D2P = new JTextField();
		m_txtWhite_D2P.setBorder(null);
		m_txtWhite_D2P.setFocusable(false);
		m_txtWhite_D2P.setText("White(%):");
		m_txtWhite_D2P.setBounds(229, 50, 62, 20);
		m_txtWhite_D2P.setColumns(10);
		m_txtWhite_D2P.setToolTipText("Amount of pixels marked white on the bright end of the image data.");
		destPane.add(m_txtWhite_D2P);
		
		m_whiteValue_D2P = new JFormattedTextField();
		m_whiteValue_D2P.setText(String.valueOf(Ini_ClipLowPct_D2P));
		m_whiteValue_D2P.setBounds(302, 51, 41, 20);
		m_whiteValue_D2P.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
			}
			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
		});
		destPane.add(m_whiteValue_D2P);
	}
	
	/**
	 * Gamma field for D2P. Its enabled state is decided by the auto-levels/log-map coupling.
	 */
	private static void AutoLvMid_D2P(JLayeredPane destPane) {
		m_txtMid_D2P = new JTextField();
		m_txtMid_D2P.setBorder(null);
		m_txtMid_D2P.setFocusable(false);
		m_txtMid_D2P.setText("Midtones (gamma):");
		m_txtMid_D2P.setBounds(405, 50, 124, 20);
		m_txtMid_D2P.setColumns(10);
		m_txtMid_D2P.setToolTipText("Gamma < 1 improves contrast of bright areas, and gamma > 1 dark area contrast.");
		destPane.add(m_txtMid_D2P);
	
		m_midValue_D2P = new JFormattedTextField();
		m_midValue_D2P.setText(String.valueOf(Ini_Gamma_D2P));
		m_midValue_D2P.setBounds(540, 51, 41, 20);
		m_midValue_D2P.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
			}
			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
		});
		destPane.add(m_midValue_D2P);
	}
	
	/**
	 * D2B has no log-map coupling in this class, and nothing here changes the enabled state of
	 * these fields.
	 */
	private static void AutoLvBlack_D2B(JLayeredPane destPane) {
		m_txtBlack_D2B = new JTextField();
		m_txtBlack_D2B.setBorder(null);
		m_txtBlack_D2B.setFocusable(false);
		m_txtBlack_D2B.setText("Black(%):");
		m_txtBlack_D2B.setBounds(90, 50, 62, 20);
		m_txtBlack_D2B.setColumns(10);
		m_txtBlack_D2B.setToolTipText("Amount of pixels marked black on the dark end of the image data.");
		destPane.add(m_txtBlack_D2B);

		m_blackValue_D2B = new JFormattedTextField();
		m_blackValue_D2B.setText(String.valueOf(Ini_ClipHighPct_D2B));
		m_blackValue_D2B.setBounds(163, 51, 41, 20);
		m_blackValue_D2B.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
			}
			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
		});
		destPane.add(m_blackValue_D2B);
	}
	
	/**
	 * White percentage for D2B. Edits only mark the tab dirty.
	 */
	private static void AutoLvWhite_D2B(JLayeredPane destPane) {
		m_txtWhite_D2B = new JTextField();
		m_txtWhite_D2B.setBorder(null);
		m_txtWhite_D2B.setFocusable(false);
		m_txtWhite_D2B.setText("White(%):");
		m_txtWhite_D2B.setBounds(229, 50, 62, 20);
		m_txtWhite_D2B.setColumns(10);
		m_txtWhite_D2B.setToolTipText("Amount of pixels marked white on the bright end of the image data.");
		destPane.add(m_txtWhite_D2B);
		
		m_whiteValue_D2B = new JFormattedTextField();
		m_whiteValue_D2B.setText(String.valueOf(Ini_ClipLowPct_D2B));
		m_whiteValue_D2B.setBounds(302, 51, 41, 20);
		m_whiteValue_D2B.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
			}
			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
		});
		destPane.add(m_whiteValue_D2B);
	}
	
	/**
	 * Gamma field for D2B, laid out like the D and D2P rows.
	 */
	private static void AutoLvMid_D2B(JLayeredPane destPane) {
		m_txtMid_D2B = new JTextField();
		m_txtMid_D2B.setBorder(null);
		m_txtMid_D2B.setFocusable(false);
		m_txtMid_D2B.setText("Midtones (gamma):");
		m_txtMid_D2B.setBounds(405, 50, 124, 20);
		m_txtMid_D2B.setColumns(10);
		m_txtMid_D2B.setToolTipText("Gamma < 1 improves contrast of bright areas, and gamma > 1 dark area contrast.");
		destPane.add(m_txtMid_D2B);

		m_midValue_D2B = new JFormattedTextField();
		m_midValue_D2B.setText(String.valueOf(Ini_Gamma_D2B));
		m_midValue_D2B.setBounds(540, 51, 41, 20);
		m_midValue_D2B.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
			}
			public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
				enableApplyButton();
			}
		});
		destPane.add(m_midValue_D2B);
	}
	
	/**
	 * Auto levels and log mapping are kept mutually exclusive for D2P. Auto levels is checked
	 * first and clears Ini_UseLogarithm_D2P, so if both flags are true, auto levels wins and the
	 * second branch below takes its else path. If both are false, every control ends up enabled.
	 */
	private static void updateAutolvLogmapCoupling_D2P() {
		// Does nothing until all auto-level widgets and the log-map checkbox exist. This lets it
		// be called before or while the D2P pane is being built.
		if(isAutoLvAndLogFilteringInitialized_D2P()) {
			if(Ini_AutoLevelsEnabled_D2P) {
				m_autoLevels_D2P.setSelected(true);
				m_autoLevels_D2P.setEnabled(true);
				m_whiteValue_D2P.setEnabled(true);
				m_txtWhite_D2P.setEnabled(true);
				m_blackValue_D2P.setEnabled(true);
				m_txtBlack_D2P.setEnabled(true);
				m_midValue_D2P.setEnabled(true);
				m_txtMid_D2P.setEnabled(true);
				// Clearing the flag here is what lets the log-map test below fall through to its
				// else branch, so the auto-level fields stay enabled.
				Ini_UseLogarithm_D2P = false;
				m_logMap_D2P.setSelected(false);
				m_txtScurve_D2P.setEnabled(false);
				m_scurveValue_D2P.setEnabled(false);
				m_txtBrightness_D2P.setEnabled(false);
				m_spinnerBrightness_D2P.setEnabled(false);
				m_txtDefaultBrightness_D2P.setEnabled(false);
			}
			else {
				m_autoLevels_D2P.setSelected(false);
				m_txtScurve_D2P.setEnabled(true);
				m_scurveValue_D2P.setEnabled(true);
				m_txtBrightness_D2P.setEnabled(true);
				m_spinnerBrightness_D2P.setEnabled(true);
				m_txtDefaultBrightness_D2P.setEnabled(true);
			}
			if(Ini_UseLogarithm_D2P) {
				m_logMap_D2P.setSelected(true);
				m_logMap_D2P.setEnabled(true);
				m_txtScurve_D2P.setEnabled(true);
				m_scurveValue_D2P.setEnabled(true);
				m_txtBrightness_D2P.setEnabled(true);
				m_spinnerBrightness_D2P.setEnabled(true);
				m_txtDefaultBrightness_D2P.setEnabled(true);
				// Only reached when auto levels was already off, so this just keeps the flag and
				// the checkbox in step.
				Ini_AutoLevelsEnabled_D2P = false;
				m_autoLevels_D2P.setSelected(false);
				m_whiteValue_D2P.setEnabled(false);
				m_txtWhite_D2P.setEnabled(false);
				m_blackValue_D2P.setEnabled(false);
				m_txtBlack_D2P.setEnabled(false);
				m_midValue_D2P.setEnabled(false);
				m_txtMid_D2P.setEnabled(false);
			}	
			else {
				m_logMap_D2P.setSelected(false);
				m_whiteValue_D2P.setEnabled(true);
				m_txtWhite_D2P.setEnabled(true);
				m_blackValue_D2P.setEnabled(true);
				m_txtBlack_D2P.setEnabled(true);
				m_midValue_D2P.setEnabled(true);
				m_txtMid_D2P.setEnabled(true);
			}
		}
	}
	
	/**
	 * The four AGC checkboxes mirror the single shared Ini_Agc flag. Each one may still be null if
	 * its pane has not been built, so each is checked separately.
	 */
	private static void updateAgcChechboxes() {
		if(m_chckbxAgc_D2P != null) {
			m_chckbxAgc_D2P.setSelected(Ini_Agc);
		}
		if(m_chckbxAgc_D2B != null) {
			m_chckbxAgc_D2B.setSelected(Ini_Agc);
		}
		if(m_chckbxAgc_D2T != null) {
			m_chckbxAgc_D2T.setSelected(Ini_Agc);
		}
		if(m_chckbxAgc_D2C != null) {
			m_chckbxAgc_D2C.setSelected(Ini_Agc);
		}
	}
	
	/**
	 * True only once all auto-level widgets and the log-map checkbox have been created.
	 */
	private static boolean isAutoLvAndLogFilteringInitialized_D2P() {
		return (m_autoLevels_D2P != null && m_logMap_D2P != null && m_txtWhite_D2P != null
				&& m_txtBlack_D2P != null && m_txtMid_D2P != null && m_whiteValue_D2P != null
				&& m_blackValue_D2P != null && m_midValue_D2P != null);
	}
		
}
