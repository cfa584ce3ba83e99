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
 * All controls and state are static, so one set of widgets exists per JVM and every method works
 * on that shared set.
 */
public class DimaxImageProcessingTab {

	/**
	 * Holds the ini object whose instance methods supply the S-curve list and restore defaults. It
	 * is null until assigned, and the create methods dereference it.
	 */
	private static DimaxImageProcessingTabIni m_iniValues = null;
	private static boolean m_isDirty = false;
	
	// Setting controls
	
	
	// PAN related
	private static JCheckBox m_chckbxDice_D2P = null;
	private static JCheckBox m_chckbxDiceMedian_D2P = null;
	
	
	// Bitewing related
	private static JCheckBox m_chckbxDice_D2B = null;
	private static JCheckBox m_autoLevels_D2B = null;
	private static JCheckBox m_logMap_D2B = null;
	private static JTextField m_txtScurve_D2B = null;
	private static JComboBox m_scurveValue_D2B = null;
	
	private static JCheckBox m_chckbxAgc_D2B = null;

	private static JTextField m_txtBrightness_D2B = null;
	private static JTextField m_txtDefaultBrightness_D2B = null;
	/**
	 * Holds the last brightness that passed brightnessRangeCheck in the spinner listener.
	 */
	private static int m_newBrightness_D2B = 0;
	private static JSpinner m_spinnerBrightness_D2B = null;

	
	private static void createDiceCheckbox_D2P(JLayeredPane settingsPane)
	{
		m_chckbxDice_D2P = new JCheckBox("DICE");
		// The checkbox is loaded before its listener is attached, so the initial state does not
		// mark the tab dirty.
		m_chckbxDice_D2P.setSelected(DimaxImageProcessingTabIni.Ini_LogFilter_D2P);
		m_chckbxDice_D2P.setBackground(Color.WHITE);
		m_chckbxDice_D2P.setBounds(50, 150, 62, 23);
		
		String tooltip = "DICE (Digital Imaging Contrast Enhancement) improves the local contrast in the whole image. " +
				"Traces details from dark and bright areas.";
		m_chckbxDice_D2P.setToolTipText(tooltip);
		
		m_chckbxDice_D2P.addItemListener(new ItemListener(){
		    
            public void itemStateChanged(ItemEvent event){
            	DimaxImageProcessingTabIni.Ini_LogFilter_D2P = m_chckbxDice_D2P.isSelected();
            	
            	if (DimaxImageProcessingTabIni.Ini_LogFilter_D2P == true)
            	{
            		m_chckbxDiceMedian_D2P.setEnabled(true);
            	}
            	else
            	{
            		m_chckbxDiceMedian_D2P.setEnabled(false);
            		// setSelected(false) fires the median checkbox's own listener, which also
            		// writes false and marks the tab dirty. The direct assignment below keeps the
            		// ini value false either way.
            		m_chckbxDiceMedian_D2P.setSelected(false);
            		
            		DimaxImageProcessingTabIni.Ini_UsePepperMedian_D2P = false;
            	}
            	
            	m_isDirty = true;
            	Footer.enableApplyButton();
            }       
        });
		
		settingsPane.add(m_chckbxDice_D2P);
	}
	
	private static void createDiceMedianChecknbox_D2P(JLayeredPane settingsPane)
	{
		m_chckbxDiceMedian_D2P = new JCheckBox("DICE Median filtering");
		
		// Median filtering is only offered while DICE is on. With DICE off, the stored median flag
		// is forced to false before it is loaded into the checkbox.
		if (DimaxImageProcessingTabIni.Ini_LogFilter_D2P == false)
		{
			DimaxImageProcessingTabIni.Ini_UsePepperMedian_D2P = false;
			m_chckbxDiceMedian_D2P.setEnabled(false);
		}
		else
		{
			m_chckbxDiceMedian_D2P.setEnabled(true);
		}
		
		m_chckbxDiceMedian_D2P.setSelected(DimaxImageProcessingTabIni.Ini_UsePepperMedian_D2P);
		m_chckbxDiceMedian_D2P.setBackground(Color.WHITE);
		m_chckbxDiceMedian_D2P.setBounds(90, 175, 200, 23);
		
		String tooltip = "DICE Median filtering removes direct capture noise (small, one pixel sized black spots) from image.";
		m_chckbxDiceMedian_D2P.setToolTipText(tooltip);
		m_chckbxDiceMedian_D2P.setSelected(DimaxImageProcessingTabIni.Ini_UsePepperMedian_D2P);
		
		// Set up binding
		m_chckbxDiceMedian_D2P.addItemListener(new ItemListener(){
		    
            public void itemStateChanged(ItemEvent event){
            	DimaxImageProcessingTabIni.Ini_UsePepperMedian_D2P = m_chckbxDiceMedian_D2P.isSelected();
            	
            	m_isDirty = true;
            	Footer.enableApplyButton();
            }       
        });
		
		settingsPane.add(m_chckbxDiceMedian_D2P);
		
	}
	
	private static void createBwSubTab(JTabbedPane imagepSubTab)
	{
		// Bitewing subtab
		JPanel bwPane = new JPanel();
		imagepSubTab.addTab("Bitewing", null, bwPane, null);
		bwPane.setBackground(Color.WHITE);
		// With no layout manager, every child is placed only by its setBounds call.
		bwPane.setLayout(null);
		
		createBwSettingsPane(bwPane);
		createBwPlainSettigsPane(bwPane);
	}
	
	private static void createBwPlainSettigsPane(JPanel bwPane)
	{
		// Plain bitewing settings panel (AGC)
		JLayeredPane settingsPane = new JLayeredPane();
		settingsPane.setBounds(10, 215, 748, 90);
		settingsPane.setBorder(new TitledBorder(null, "Settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPane.setBackground(Color.WHITE);
		bwPane.add(settingsPane);
		
		m_chckbxAgc_D2B = new JCheckBox("Use AGC");
		m_chckbxAgc_D2B.setBackground(Color.WHITE);
		m_chckbxAgc_D2B.setBounds(50, 25, 200, 23);
		
		String tooltip = "AGC (Automatic Gain Control) changes the sensor sensitivity during the exposure to prevent image to overexposure.";
		m_chckbxAgc_D2B.setToolTipText(tooltip);
		
		// Loading values
		m_chckbxAgc_D2B.setSelected(DimaxImageProcessingTabIni.Ini_Agc);
		
		settingsPane.add(m_chckbxAgc_D2B);
		
		// Set up binding
		m_chckbxAgc_D2B.addItemListener(new ItemListener(){
		    
            public void itemStateChanged(ItemEvent event){
            	DimaxImageProcessingTabIni.Ini_Agc = m_chckbxAgc_D2B.isSelected();
            	// The AGC flag is a single ini field shared by several tabs, so the checkboxes
            	// showing it are refreshed after each change.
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
		// Restores only the AGC flag, refreshes the checkboxes from it, and disables Apply last so
		// that any listener fired by the refresh cannot leave it enabled.
		button.addActionListener( new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	m_iniValues.restoreAgcDefault();
		    	updateAgcChechboxes();
		    	Footer.disableApplyButton();
		    }
		});		
		settingsPane.add(button);
	}

	private static void createBwSettingsPane(JPanel bwPane)
	{
		// Bitewing related settings panel
		JLayeredPane settingsPane = new JLayeredPane();
		settingsPane.setBounds(10, 10, 748, 195);

		String settingsTitle = "Dimax2/3/4 and SmartPan Bitewing settings";
		settingsPane.setBorder(new TitledBorder(null, settingsTitle, TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPane.setBackground(Color.WHITE);
		bwPane.add(settingsPane);
		
		// Add components 
		createAutoLevelsCheckbox_D2B(settingsPane);
		createLogMapCheckbox_D2B(settingsPane);
		createDiceCheckbox_D2B(settingsPane);
		// Runs after the Auto Levels and logarithmic mapping checkboxes, and the controls they
		// create, all exist.
		updateAutolvLogmapCoupling_D2B();
		
		// Default button
		JButton button = new JButton("Set defaults");
		button.setToolTipText("Restores default values");
		button.setBounds(625, 160, 110, 23);
		// The ini defaults are restored first, because the update calls below refresh the controls
		// from them. Those refreshes can fire item listeners that enable Apply, so Apply is
		// disabled last.
		button.addActionListener( new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	m_iniValues.restoreD2BDefaults();
		    	updateDice_D2B();
		    	updateAutoLevelsEnabled_D2B();
		    	defaultBlack_D2B();
				defaultWhite_D2B();
				defaultMid_D2B();
		    	
		    	updateUseLogarithm_D2B();
		    	
		    	updateSelectedSCurve_D2B();
		    	defaultBrightness_D2B();

		    	Footer.disableApplyButton();
		    }
		});		
		settingsPane.add(button);
	}
	
	private static void createLogMapCheckbox_D2B(JLayeredPane destPane)
	{
		m_logMap_D2B = new JCheckBox("Logarithmic mapping");
		m_logMap_D2B.setBackground(Color.WHITE);
		m_logMap_D2B.setBounds(50, 75, 200, 23);
		
		String tooltip = "Makes the image look similar every time you take the image. " +
				"Corrects differences of exposure values and patient sizes between different exposures.";
		m_logMap_D2B.setToolTipText(tooltip);
		
		destPane.add(m_logMap_D2B);
		
		// Set up binding
		m_logMap_D2B.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent event){
            	// Logarithmic mapping and Auto Levels exclude each other. Selecting this one
            	// clears the Auto Levels flag, and the coupling update then refreshes both
            	// controls.
            	if (m_logMap_D2B.isSelected() == true)
                {
                	DimaxImageProcessingTabIni.Ini_UseLogarithm_D2B = true;
                	DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2B = false;
                }
                else
                {
                	DimaxImageProcessingTabIni.Ini_UseLogarithm_D2B = false;
                }
            	
            	m_isDirty = true;
            	Footer.enableApplyButton();
            	
            	updateAutolvLogmapCoupling_D2B();
            }       
        });
		
		// The S-curve selector and brightness controls are created here, so they exist before the
		// coupling update runs.
		createScurveSelect_D2B(destPane);
	}
	
	private static void createScurveSelect_D2B(JLayeredPane filteringPane) 
	{
		m_txtScurve_D2B = new JTextField();
		m_txtScurve_D2B.setFocusable(false);
		m_txtScurve_D2B.setBackground(Color.WHITE);
		m_txtScurve_D2B.setEditable(false);
		m_txtScurve_D2B.setBorder(null);
		m_txtScurve_D2B.setText("SCurve:");
		m_txtScurve_D2B.setBounds(90, 100, 62, 20);
		m_txtScurve_D2B.setColumns(10);
		
		String tooltip = "You can select your favourite contrast by changing S-curves. " +
				"The selected contrast adjustment will be applied to every exposure.";
		m_txtScurve_D2B.setToolTipText(tooltip);
		filteringPane.add(m_txtScurve_D2B);
		
		m_scurveValue_D2B = new JComboBox();
		m_scurveValue_D2B.setModel(new DefaultComboBoxModel(m_iniValues.getBwScurves()));
		
		// setSelectedIndex throws IllegalArgumentException for an out-of-range index. A stored
		// selection at or beyond the curve count leaves the combo box's own default selection
		// instead.
		if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2B > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B)
		{
			m_scurveValue_D2B.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B);
		}
		
		// Only Windows gets x=160; every other OS string gets 165.
		if (Utils.checkOs().equals("WIN"))
		{
			m_scurveValue_D2B.setBounds(160, 100, 160, 20);
		}
		else
		{
			m_scurveValue_D2B.setBounds(165, 100, 160, 20);
		}
		
		// Set up binding
		m_scurveValue_D2B.addActionListener(new ActionListener(){
		    
            public void actionPerformed(ActionEvent event){
            	int selected = m_scurveValue_D2B.getSelectedIndex();
            	
            	// getSelectedIndex gives -1 when nothing is selected. Only indices below
            	// Ini_NoSCurves_D2B are stored.
            	if (selected < DimaxImageProcessingTabIni.Ini_NoSCurves_D2B)
            	{
            		DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B = selected;
            		
            		m_isDirty = true;
            		Footer.enableApplyButton();
            		
            		// Update current selected brightness 
            		String scurve = "BITEW_S" + selected;
            		int thisCurveBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
                	// This setValue fires the spinner's ChangeListener, which marks the tab dirty
                	// and rechecks the value against the range and the default.
                	m_spinnerBrightness_D2B.setValue(thisCurveBrightness);
                	
                	int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
                	
                	// The hint shows the new curve's default only when its stored brightness
                	// differs from it.
                	if (thisCurveBrightness != defaultBrightness)
                	{
                		m_txtDefaultBrightness_D2B.setText("(Default value: " + defaultBrightness + ")");
                		m_txtDefaultBrightness_D2B.setVisible(true);
                	}
                	else
                	{
                		m_txtDefaultBrightness_D2B.setVisible(false);
                	}
            	}
            }       
        });
		
		filteringPane.add(m_scurveValue_D2B);
		
		// Add quick guide button
		Utils.createQuickGuideButton(filteringPane, 330, 98);
		
		// Add brightness settings (SpinBox) for different S-curves
		createScurveBrightnessSetting_D2B(filteringPane);
	}
	
	private static void createScurveBrightnessSetting_D2B(JLayeredPane filteringPane)
	{
		m_txtBrightness_D2B = new JTextField();
		m_txtBrightness_D2B.setFocusable(false);
		m_txtBrightness_D2B.setBackground(Color.WHITE);
		m_txtBrightness_D2B.setEditable(false);
		m_txtBrightness_D2B.setBorder(null);
		m_txtBrightness_D2B.setText("Brightness control:");
		
		m_txtBrightness_D2B.setBounds(90, 125, 120, 20);
		
		String tooltip = "Adjust brightness to match your need. Applied to every image.";
		m_txtBrightness_D2B.setToolTipText(tooltip);
		
		filteringPane.add(m_txtBrightness_D2B);
		
		// The S-curve selected at construction decides which brightness and default are shown
		// first.
		String scurve = "BITEW_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B;
		int brightness = DimaxImageProcessingTabIni.getBrightness(scurve);
		ChangeListener listener = new ChangeListener() {
			
			public void stateChanged(ChangeEvent e) {
				
				m_isDirty = true;
        		Footer.enableApplyButton();
				
				JSpinner spinner = (JSpinner) e.getSource();
				// The default number model holds an Integer, so this unboxing cast works. A model
				// holding another type would throw ClassCastException here.
				int givenBrightness = (int)spinner.getValue();
				
				String scurve = "BITEW_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B;
				int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
				int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
				
				// The hint compares the value typed into the spinner, not the stored one, against
				// the curve's default.
				if (givenBrightness != defaultBrightness)
        		{
            		m_txtDefaultBrightness_D2B.setText("(Default value: " + defaultBrightness + ")");
            		m_txtDefaultBrightness_D2B.setVisible(true);
        		}
        		else
        		{
        			m_txtDefaultBrightness_D2B.setVisible(false);
        		}
				
				// setValue re-enters this listener with the checked value. The default
				// SpinnerNumberModel fires only when the value changes, so the re-entry stops once
				// brightnessRangeCheck returns the value already shown.
				if (givenBrightness != currentBrightness)
        		{
					
					m_newBrightness_D2B = brightnessRangeCheck(givenBrightness);
	            	m_spinnerBrightness_D2B.setValue(m_newBrightness_D2B);

        		}
			}
		};
		
		// The no-argument JSpinner uses a SpinnerNumberModel with no bounds, so the brightness
		// range is enforced only by brightnessRangeCheck in the listener.
		m_spinnerBrightness_D2B = new JSpinner();
		
		m_spinnerBrightness_D2B.setBounds(260, 125, 61, 20);
		// The stored value is set before the listener is attached, so loading the initial value
		// does not mark the tab dirty or enable Apply.
		m_spinnerBrightness_D2B.setValue(brightness);
		m_spinnerBrightness_D2B.addChangeListener(listener);
		
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor)m_spinnerBrightness_D2B.getEditor();
		JTextField textField = editor.getTextField();
		
		// Typing into the spinner's editor enables Apply before the text is committed to the
		// model. Deletions alone do not, because removeUpdate is empty.
		textField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {}
			public void removeUpdate(DocumentEvent e) {}
			public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
        		Footer.enableApplyButton();
			}
		});
		
		filteringPane.add(m_spinnerBrightness_D2B);
		
		int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
		int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
		
		m_txtDefaultBrightness_D2B = new JTextField();
		m_txtDefaultBrightness_D2B.setFocusable(false);
		m_txtDefaultBrightness_D2B.setBackground(Color.WHITE);
		m_txtDefaultBrightness_D2B.setEditable(false);
		m_txtDefaultBrightness_D2B.setBorder(null);
		m_txtDefaultBrightness_D2B.setText("(Default value: " + defaultBrightness + ")");
		m_txtDefaultBrightness_D2B.setBounds(340, 125, 120, 20);
		
		filteringPane.add(m_txtDefaultBrightness_D2B);
		
		// The default-value hint is visible only while the stored brightness differs from that
		// curve's default.
		if (currentBrightness == defaultBrightness)
		{
			m_txtDefaultBrightness_D2B.setVisible(false);
		}
		else
		{
			m_txtDefaultBrightness_D2B.setVisible(true);
		}
	}
	
	
	private static void createAutoLevelsCheckbox_D2B(JLayeredPane destPane)
	{
		m_autoLevels_D2B = new JCheckBox("Auto Levels Enabled");
		m_autoLevels_D2B.setBackground(Color.WHITE);
		m_autoLevels_D2B.setBounds(50, 25, 200, 23);
		
		String tooltip = "Auto Levels adjusts the image contrast by clipping defined amount of the pixels black on " +
				"the dark end of the image data and white the bright end of the image data. Gamma is applied after clipping.";
		m_autoLevels_D2B.setToolTipText(tooltip);
		destPane.add(m_autoLevels_D2B);
		
		// The white, black and mid controls are built before the binding, so the coupling update
		// can reach them.
		AutoLvWhite_D2B(destPane);
		AutoLvBlack_D2B(destPane);
		AutoLvMid_D2B(destPane);
		
		// Set up binding
		m_autoLevels_D2B.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent event){
                // Selecting Auto Levels clears the logarithmic mapping flag. Clearing Auto Levels
                // leaves the logarithm flag unchanged.
                if (m_autoLevels_D2B.isSelected() == true)
                {
                	DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2B = true;
                	DimaxImageProcessingTabIni.Ini_UseLogarithm_D2B = false;
                }
                else
                {
                	DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2B = false;
                }
                
                m_isDirty = true;
                Footer.enableApplyButton();
                
                updateAutolvLogmapCoupling_D2B();
            }       
        });
	}
	
	private static void createDiceCheckbox_D2B(JLayeredPane settingsPane)
	{
		m_chckbxDice_D2B = new JCheckBox("DICE");
		// The checkbox is loaded before the binding below is added, so the initial state does not
		// enable Apply.
		m_chckbxDice_D2B.setSelected(DimaxImageProcessingTabIni.Ini_LogFilter_D2B);
		m_chckbxDice_D2B.setBackground(Color.WHITE);
		m_chckbxDice_D2B.setBounds(50, 150, 62, 23);
		
		String tooltip = "DICE (Digital Imaging Contrast Enhancement) improves the local contrast in the whole image. " +
				"Traces details from dark and bright areas.";
		m_chckbxDice_D2B.setToolTipText(tooltip);
		
		// Set up binding
		m_chckbxDice_D2B.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent event){
            	DimaxImageProcessingTabIni.Ini_LogFilter_D2B = m_chckbxDice_D2B.isSelected();
            	
            	m_isDirty = true;
            	Footer.enableApplyButton();
            	
            }       
        });
		settingsPane.add(m_chckbxDice_D2B);	
	}
	
	private static void createTomoSubTab(JTabbedPane imagepSubTab)
	{
		// TOMO and TMJ subtab
		JPanel tomoPane = new JPanel();
		imagepSubTab.addTab("TOMO and TMJ", null, tomoPane, null);
		tomoPane.setBackground(Color.WHITE);
		tomoPane.setLayout(null);
		
		createTomoSettingsPane(tomoPane);
		createTomoPlainSettigsPane(tomoPane);
	}
}
