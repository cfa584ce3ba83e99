package UI;

import ini.DimaxImageProcessingTabIni;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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

/**
 * Builds the D2T and ProCeph image-processing controls. All state is static, so the whole process
 * shares a single set of controls and one m_isDirty flag for both devices.
 */
public class DimaxImageProcessingTab
{
	/** True if anything on the page has been modified */
	private static boolean		m_isDirty = false;
		
	/* D2T Configuration */
	private static JTextField			m_txtBrightness_D2T									= null;
	private static JTextField			m_txtDefaultBrightness_D2T							= null;
	/**
	 * Last spinner value after brightnessRangeCheck. It is only updated when the spinner value
	 * differs from the stored brightness of the selected S-curve.
	 */
	private static int					m_newBrightness_D2T									= 0;
	private static JSpinner				m_spinnerBrightness_D2T								= null;
	


	
	/////////////////// ProCeph ///////////////////

	private static JCheckBox			m_SoftTissueEnabled_PC								= null;	
	private static JTextField			m_SoftTissueTxt_PC									= null;
	private static JFormattedTextField	m_softTissueScale_PC								= null;
	private static JCheckBox			m_logMap_PC											= null;							
	private static JCheckBox			m_chckbxDice_PC										= null;				
	private static JCheckBox			m_autoLevels_PC										= null;				
	private static JTextField			m_txtWhite_PC										= null;				
	private static JFormattedTextField	m_whiteValue_PC										= null;
	private static JTextField			m_txtBlack_PC										= null;				
	private static JFormattedTextField	m_blackValue_PC										= null;
	private static JTextField			m_txtBrightness_PC									= null;
	private static JTextField			m_txtDefaultBrightness_PC							= null;
	private static int					m_newBrightness_PC									= 0;
	private static JSpinner				m_spinnerBrightness_PC								= null;

	

	/**
	 * Creates the D2T brightness spinner with its label and default value hint
	 * @param filteringPane - the container
	 */
	private static void createScurveBrightnessSetting_D2T(JLayeredPane filteringPane)
	{
		m_txtBrightness_D2T = new JTextField();
		m_txtBrightness_D2T.setFocusable(false);
		m_txtBrightness_D2T.setBackground(Color.WHITE);
		m_txtBrightness_D2T.setEditable(false);
		m_txtBrightness_D2T.setBorder(null);
		m_txtBrightness_D2T.setText("Brightness control:");
		m_txtBrightness_D2T.setBounds(90, 125, 120, 20);
		m_txtBrightness_D2T.setToolTipText("Adjust brightness to match your need. Applied to every image.");
		filteringPane.add(m_txtBrightness_D2T);

		// The key is the "TOMO_S" prefix plus the selected S-curve. It is rebuilt inside the
		// listener too, so a later S-curve change is picked up without recreating the spinner.
		String scurve = ("TOMO_S") + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T;
		int brightness = DimaxImageProcessingTabIni.getBrightness(scurve);
				
		// Calling setValue from inside stateChanged re-enters this listener. With the default
		// number model, an event fires only when the value actually changes. So only a clamped
		// value triggers one more pass, and that pass sees an in-range value and stops.
		ChangeListener listener = new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e)
			{
				m_isDirty = true;
				Footer.enableApplyButton();
				
				JSpinner s = (JSpinner) e.getSource();
				int givenBrightness = (Integer) s.getValue();
				
				String scurve = ("TOMO_S") + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T;
				int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
				int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
				
				// The hint is shown whenever the spinner differs from the S-curve default, not
				// from the stored value.
				if (givenBrightness != defaultBrightness)
				{
					m_txtDefaultBrightness_D2T.setText("(Default value: " + defaultBrightness + ")");
					m_txtDefaultBrightness_D2T.setVisible(true);
				}
				else
				{
					m_txtDefaultBrightness_D2T.setVisible(false);
				}
				
				if (givenBrightness != currentBrightness)
				{
					m_newBrightness_D2T = brightnessRangeCheck(givenBrightness);
					m_spinnerBrightness_D2T.setValue(m_newBrightness_D2T);
				}
			}
		};
		
		m_spinnerBrightness_D2T = new JSpinner();
		m_spinnerBrightness_D2T.setBounds(260, 125, 61, 20);
		// The initial value is set before any listener is attached, so loading the stored
		// brightness neither marks the page dirty nor enables Apply.
		m_spinnerBrightness_D2T.setValue(brightness);
		m_spinnerBrightness_D2T.addChangeListener(listener);
		
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) m_spinnerBrightness_D2T.getEditor();
		JTextField textField = editor.getTextField();
		// Typing in the spinner's editor marks the page dirty before the edit is committed to the
		// spinner value. Only insertions count, so a deletion alone leaves the dirty state
		// unchanged.
		textField.getDocument().addDocumentListener(new DocumentListener()
		{
			@Override public void changedUpdate(DocumentEvent e) {}

			@Override public void removeUpdate(DocumentEvent e) {}

			@Override
			public void insertUpdate(DocumentEvent e)
			{
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
		
		filteringPane.add(m_spinnerBrightness_D2T);

		int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
		int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
		
		// The listener above dereferences this field. It must exist before any spinner change
		// reaches the listener, and no change can happen until this method returns.
		m_txtDefaultBrightness_D2T = new JTextField();
		m_txtDefaultBrightness_D2T.setFocusable(false);
		m_txtDefaultBrightness_D2T.setBackground(Color.WHITE);
		m_txtDefaultBrightness_D2T.setEditable(false);
		m_txtDefaultBrightness_D2T.setBorder(null);
		m_txtDefaultBrightness_D2T.setText("(Default value: " + defaultBrightness + ")");
		m_txtDefaultBrightness_D2T.setBounds(340, 125, 120, 20);
		filteringPane.add(m_txtDefaultBrightness_D2T);
		// At start the hint is visible only if the stored brightness differs from the default.
		m_txtDefaultBrightness_D2T.setVisible(currentBrightness != defaultBrightness); // NOSONAR - Ignore Sonar warning
	}
	


	/**
	 * Creates the tab specific to the ProCeph 
	 * @param imagepSubTab - the sub tab
	 */
	private static void createProCephTab(JTabbedPane imagepSubTab)
	{
		JPanel proCephPane = new JPanel();
		imagepSubTab.addTab("ProCeph", null, proCephPane, null);
		proCephPane.setBackground(Color.WHITE);
		// A null layout makes the fixed setBounds coordinates of every child control take effect.
		proCephPane.setLayout(null);

		createProCephSettingsPane(proCephPane);
	}

	/**
	 * Creates the ProCeph settings pane with its controls and the "Set defaults" button
	 * @param cephPane - the parent
	 */
	private static void createProCephSettingsPane(JPanel cephPane)
	{
		JLayeredPane settingsPane = new JLayeredPane();
		
		settingsPane.setBounds(10, 10, 748, 240);
		settingsPane.setBorder(new TitledBorder(null, "ProCeph settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPane.setBackground(Color.WHITE);
		cephPane.add(settingsPane);

		// Each checkbox creator also builds its dependent fields. The coupling update runs once
		// after all of them exist, and the checkbox listeners run it again on every change.
		createAutoLevelsCheckbox_PC(settingsPane);
		createLogMapCheckbox_PC(settingsPane);
		createDiceCheckbox_PC(settingsPane);
		createSoftTissueFilter_PC(settingsPane);
		updateAutolvLogmapCoupling_PC();
		
		JButton button = new JButton("Set defaults");
		button.setToolTipText("Restores default values");
		button.setBounds(625, 205, 110, 23);
		button.addActionListener(new ActionListener()
		{		
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				// The ini defaults are restored first so that each update/default call below reads
				// the restored values.
				DimaxImageProcessingTabIni.restorePcDefaults();
				defaultSoftTissueScalePC();
				updateDice_PC();
				updateUseLogarithm_PC();
				updateSelectedSCurve_PC();
				updateAutoLevelsEnabled_PC();
				defaultBlack_PC();
				defaultWhite_PC();
				defaultMid_PC();
				defaultBrightness_PC();

				// Refreshing the controls can fire their listeners, which enable Apply. Disabling
				// it last ensures the button ends up off.
				Footer.disableApplyButton();
			}
		});
		settingsPane.add(button);
	}

	/**
	 * Creates Soft Tissue Filter - checkbox and text field to control the amount of filter
	 * @param settingsPane - the parent
	 */
	private static void createSoftTissueFilter_PC(JLayeredPane settingsPane)
	{
		m_SoftTissueEnabled_PC = new JCheckBox("Soft tissue filter enabled");
		m_SoftTissueEnabled_PC.setSelected(DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_PC);
		m_SoftTissueEnabled_PC.setBackground(Color.WHITE);
		m_SoftTissueEnabled_PC.setBounds(50, 175, 200, 23);
		m_SoftTissueEnabled_PC.setToolTipText("Soft tissue filter brings soft tissues such as nose and chin visible in the cephalometric X-ray image.");
		m_SoftTissueEnabled_PC.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent arg0)
			{
				// The enabled flag is written to the ini at once. The label and scale field then
				// follow the checkbox, matching the initial enabled state set below.
				DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_PC = m_SoftTissueEnabled_PC.isSelected();
				m_SoftTissueTxt_PC.setEnabled(m_SoftTissueEnabled_PC.isSelected());
				m_softTissueScale_PC.setEnabled(m_SoftTissueEnabled_PC.isSelected());
				
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});

		settingsPane.add(m_SoftTissueEnabled_PC);

		m_SoftTissueTxt_PC = new JTextField();
		m_SoftTissueTxt_PC.setBorder(null);
		m_SoftTissueTxt_PC.setText("Soft tissue filter scale:");
		m_SoftTissueTxt_PC.setBounds(90, 200, 150, 20);
		m_SoftTissueTxt_PC.setColumns(10);
		// The label and scale field start enabled only when the stored filter flag is set.
		m_SoftTissueTxt_PC.setEnabled(m_SoftTissueEnabled_PC.isSelected());
		m_SoftTissueTxt_PC.setToolTipText("Strength (gamma) of the soft tissue filter.");
		settingsPane.add(m_SoftTissueTxt_PC);
		
		m_softTissueScale_PC = new JFormattedTextField();
		m_softTissueScale_PC.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_PC));
		m_softTissueScale_PC.setBounds(250, 201, 41, 20);
		m_softTissueScale_PC.setEnabled(m_SoftTissueEnabled_PC.isSelected());
		// Edits here only mark the page dirty and never write the ini. Both insertions and
		// deletions count.
		m_softTissueScale_PC.getDocument().addDocumentListener(new DocumentListener()
		{
			@Override public void changedUpdate(DocumentEvent e) {}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				m_isDirty = true;
		        Footer.enableApplyButton();
			}

			@Override
			public void insertUpdate(DocumentEvent e)
			{
				m_isDirty = true;
		        Footer.enableApplyButton();			
			}
		});
			
		settingsPane.add(m_softTissueScale_PC);
	}

	/**
	 * Creates Log Map checkbox - selecting it deselects AutoLevels - and the S-curve controls
	 * @param destPane - the container
	 */
	private static void createLogMapCheckbox_PC(JLayeredPane destPane)
	{
		m_logMap_PC = new JCheckBox("Logarithmic mapping");
		m_logMap_PC.setBackground(Color.WHITE);
		m_logMap_PC.setBounds(50, 75, 200, 23);
		m_logMap_PC.setToolTipText("Makes the image look similar every time you take the image. " +
				"Corrects differences of exposure values and patient sizes between different exposures.");
		destPane.add(m_logMap_PC);

		// The listener is attached without setting the selection here, so building the checkbox
		// fires no event.
		m_logMap_PC.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent arg0)
			{
				// Log mapping and Auto Levels exclude each other. Selecting this clears the Auto
				// Levels flag, while deselecting it leaves Auto Levels unchanged.
				if(m_logMap_PC.isSelected())
				{
					DimaxImageProcessingTabIni.Ini_UseLogarithm_PC = true;
					DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_PC = false;
				}
				else
				{
					DimaxImageProcessingTabIni.Ini_UseLogarithm_PC = false;
				}

				m_isDirty = true;
				Footer.enableApplyButton();
				updateAutolvLogmapCoupling_PC();
			}
		});

		// The S-curve selector and brightness spinner are built after the checkbox, below it in
		// the same container.
		createScurveSelect_PC(destPane);
		createScurveBrightnessSetting_PC(destPane);
	}

	/**
	 * Creates the ProCeph brightness spinner with its label and default value hint
	 * @param filteringPane - the container
	 */
	private static void createScurveBrightnessSetting_PC(JLayeredPane filteringPane)
	{
		m_txtBrightness_PC = new JTextField();
		m_txtBrightness_PC.setFocusable(false);
		m_txtBrightness_PC.setBackground(Color.WHITE);
		m_txtBrightness_PC.setEditable(false);
		m_txtBrightness_PC.setBorder(null);
		m_txtBrightness_PC.setText("Brightness control:");
		m_txtBrightness_PC.setBounds(90, 125, 120, 20);
		m_txtBrightness_PC.setToolTipText("Adjust brightness to match your need. Applied to every image.");
		filteringPane.add(m_txtBrightness_PC);

		// Same scheme as D2T, using the "PROCEPH_S" prefix plus the selected ProCeph S-curve.
		String scurve = ("PROCEPH_S") + DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC;
		final int brightness = DimaxImageProcessingTabIni.getBrightness(scurve);
				
		// Same re-entry rule as the D2T spinner: a clamped value causes at most one extra pass.
		ChangeListener listener = new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e)
			{
				m_isDirty = true;
				Footer.enableApplyButton();
				
				JSpinner s = (JSpinner) e.getSource();
				int givenBrightness = (Integer) s.getValue();
				
				String scurve = ("PROCEPH_S") + DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC;
				int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
				int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
				if (givenBrightness != defaultBrightness)
				{
					m_txtDefaultBrightness_PC.setText("(Default value: " + defaultBrightness + ")");
					m_txtDefaultBrightness_PC.setVisible(true);
				}
				else
				{
					m_txtDefaultBrightness_PC.setVisible(false);
				}
				if (givenBrightness != currentBrightness)
				{
					m_newBrightness_PC = brightnessRangeCheck(givenBrightness);
					m_spinnerBrightness_PC.setValue(m_newBrightness_PC);
				}
			}
		};
		
		m_spinnerBrightness_PC = new JSpinner();
		m_spinnerBrightness_PC.setBounds(260, 125, 61, 20);
		// As in D2T, the value is set before the listeners, so loading the stored brightness does
		// not mark the page dirty.
		m_spinnerBrightness_PC.setValue(brightness);
		m_spinnerBrightness_PC.addChangeListener(listener);
		
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) m_spinnerBrightness_PC.getEditor();
		JTextField textField = editor.getTextField();
		textField.getDocument().addDocumentListener(new DocumentListener()
		{
			@Override public void changedUpdate(DocumentEvent e) {}

			@Override public void removeUpdate(DocumentEvent e) {}

			@Override
			public void insertUpdate(DocumentEvent e)
			{
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});

		filteringPane.add(m_spinnerBrightness_PC);

		int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
		int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
		
		m_txtDefaultBrightness_PC = new JTextField();
		m_txtDefaultBrightness_PC.setFocusable(false);
		m_txtDefaultBrightness_PC.setBackground(Color.WHITE);
		m_txtDefaultBrightness_PC.setEditable(false);
		m_txtDefaultBrightness_PC.setBorder(null);
		m_txtDefaultBrightness_PC.setText("(Default value: " + defaultBrightness + ")");
		m_txtDefaultBrightness_PC.setBounds(340, 125, 120, 20);
		filteringPane.add(m_txtDefaultBrightness_PC);
		// At start the hint is visible only if the stored brightness differs from the default.
		m_txtDefaultBrightness_PC.setVisible(currentBrightness != defaultBrightness); // NOSONAR - Ignore Sonar Warning
	}

	/**
	 * Creates checkbox for enabling/disabling DICE filter
	 * @param settingsPane - the container
	 */
	private static void createDiceCheckbox_PC(JLayeredPane settingsPane)
	{
		m_chckbxDice_PC = new JCheckBox("DICE");
		m_chckbxDice_PC.setBackground(Color.WHITE);
		m_chckbxDice_PC.setBounds(50, 150, 62, 23);
		m_chckbxDice_PC.setToolTipText("DICE (Digital Imaging Contrast Enhancement) improves the local contrast in the whole image. " +
				"Traces details from dark and bright areas.");
		m_chckbxDice_PC.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent arg0)
			{
				// The selection is stored in Ini_LogFilter_PC, then the Auto Levels / log map
				// coupling is re-evaluated.
				DimaxImageProcessingTabIni.Ini_LogFilter_PC = m_chckbxDice_PC.isSelected();
				
				m_isDirty = true;
				Footer.enableApplyButton();
				updateAutolvLogmapCoupling_PC();
			}
		});

		settingsPane.add(m_chckbxDice_PC);
	}

	/**
	 * Creates AutoLevels checkbox - selecting it deselects Log Map - and the white, black and mid fields
	 * @param destPane - the container
	 */
	private static void createAutoLevelsCheckbox_PC(JLayeredPane destPane)
	{
		m_autoLevels_PC = new JCheckBox("Auto Levels Enabled");
		m_autoLevels_PC.setBackground(Color.WHITE);
		m_autoLevels_PC.setBounds(50, 25, 200, 23);
		m_autoLevels_PC.setToolTipText("Auto Levels adjusts the image contrast by clipping defined amount of the pixels " +
				"black on the dark end of the image data and white the bright end of the image data. Gamma is applied after clipping.");
		destPane.add(m_autoLevels_PC);

		// The three level fields are created before the listener is attached, so the coupling
		// update can reach them on the first toggle.
		AutoLvWhite_PC(destPane);

		AutoLvBlack_PC(destPane);

		AutoLvMid_PC(destPane);

		m_autoLevels_PC.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent arg0)
			{
				// Selecting Auto Levels clears the log mapping flag, the mirror of the log map
				// checkbox. Deselecting it clears only its own flag.
				if(m_autoLevels_PC.isSelected())
				{
					DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_PC = true;
					DimaxImageProcessingTabIni.Ini_UseLogarithm_PC = false;
				}
				else
				{
					DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_PC = false;
				}

				m_isDirty = true;
				Footer.enableApplyButton();
				updateAutolvLogmapCoupling_PC();
			}
		});
	}

	/**
	 * Creates AutoLevels - Black label and input field
	 * @param destPane - the container
	 */
	private static void AutoLvBlack_PC(JLayeredPane destPane)
	{
		m_txtBlack_PC = new JTextField();
		m_txtBlack_PC.setBorder(null);
		m_txtBlack_PC.setFocusable(false);
		m_txtBlack_PC.setText("Black(%):");
		m_txtBlack_PC.setBounds(90, 50, 62, 20);
		m_txtBlack_PC.setColumns(10);
		m_txtBlack_PC.setToolTipText("Amount of pixels marked black on the dark end of the image data.");
		destPane.add(m_txtBlack_PC);

		m_blackValue_PC = new JFormattedTextField();
		m_blackValue_PC.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_PC));
		m_blackValue_PC.setBounds(163, 51, 41, 20);
		// Edits only mark the page dirty. The typed text is not parsed or written to the ini here.
		m_blackValue_PC.getDocument().addDocumentListener(new DocumentListener()
		{
			@Override public void changedUpdate(DocumentEvent e) {}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				m_isDirty = true;
		        Footer.enableApplyButton();
			}

			@Override
			public void insertUpdate(DocumentEvent e)
			{
				m_isDirty = true;
		        Footer.enableApplyButton();
			}
		});
		destPane.add(m_blackValue_PC);
	}

	/**
	 * Creates AutoLevels - White label and input field
	 * @param destPane - the container
	 */
	private static void AutoLvWhite_PC(JLayeredPane destPane)
	{
		m_txtWhite_PC = new JTextField();
		m_txtWhite_PC.setBorder(null);
		m_txtWhite_PC.setFocusable(false);
		m_txtWhite_PC.setText("White(%):");
		m_txtWhite_PC.setBounds(229, 50, 62, 20);
		m_txtWhite_PC.setColumns(10);
		m_txtWhite_PC.setToolTipText("Amount of pixels marked white on the bright end of the image data.");
		destPane.add(m_txtWhite_PC);

		m_whiteValue_PC = new JFormattedTextField();
		m_whiteValue_PC.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_PC));
		m_whiteValue_PC.setBounds(302, 51, 41, 20);
		// Same dirty-only behaviour as the black field: both insertions and deletions enable
		// Apply.
		m_whiteValue_PC.getDocument().addDocumentListener(new DocumentListener()
			{
				@Override public void changedUpdate(DocumentEvent e) {}

				@Override
				public void removeUpdate(DocumentEvent e)
				{
					m_isDirty = true;
			        Footer.enableApplyButton();
				}

				@Override
				public void insertUpdate(DocumentEvent e)
				{
					m_isDirty = true;
			        Footer.enableApplyButton();
				}
			});
		destPane.add(m_whiteValue_PC);
	}

}
