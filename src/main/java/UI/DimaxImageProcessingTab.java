package UI;

import ini.DimaxImageProcessingTabIni;
import ini.IniHandler;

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

import res.Resources;
import res.Utils;

/**
 * Builds the "Image processing" tab and its per-modality sub-tabs. All widgets and state are
 * static, so only one instance of this tab can exist at a time. The listeners write straight into
 * the static Ini_ fields of DimaxImageProcessingTabIni.
 */
public class DimaxImageProcessingTab {

    private static DimaxImageProcessingTabIni m_iniValues = null;
    /**
     * Set by every edit listener. Nothing shown here clears it again, including "Set defaults".
     */
    private static boolean m_isDirty = false;

    // Dimax 2 Panoramic
    private static JCheckBox m_chckbxDice_D2P = null;
    private static JCheckBox m_chckbxDiceMedian_D2P = null;
    private static JCheckBox m_autoLevels_D2P = null;
    private static JTextField m_txtBlack_D2P = null;
    private static JFormattedTextField m_blackValue_D2P = null;
    private static JTextField m_txtWhite_D2P = null;
    private static JFormattedTextField m_whiteValue_D2P = null;
    private static JTextField m_txtMid_D2P = null;
    private static JFormattedTextField m_midValue_D2P = null;
    private static JCheckBox m_logMap_D2P = null;
    private static JTextField m_txtScurve_D2P = null;
    private static JComboBox m_scurveValue_D2P = null;
    private static JCheckBox m_chckbxAgc_D2P = null;
    private static JTextField m_txtBrightness_D2P = null;
    private static JTextField m_txtDefaultBrightness_D2P = null;
    /**
     * Last brightness value after range checking (10..90). The spinner listener writes it; the
     * per-curve brightness read through getBrightness is not changed here.
     */
    private static int m_newBrightness_D2P = 0;
    private static JSpinner m_spinnerBrightness_D2P = null;

    // Dimax 2 Bitewing
    private static JCheckBox m_chckbxDice_D2B = null;
    private static JCheckBox m_autoLevels_D2B = null;
    private static JTextField m_txtWhite_D2B = null;
    private static JFormattedTextField m_whiteValue_D2B = null;
    private static JTextField m_txtBlack_D2B = null;
    private static JFormattedTextField m_blackValue_D2B = null;
    private static JTextField m_txtMid_D2B = null;
    private static JFormattedTextField m_midValue_D2B = null;
    private static JCheckBox m_logMap_D2B = null;
    private static JTextField m_txtScurve_D2B = null;
    private static JComboBox m_scurveValue_D2B = null;
    private static JCheckBox m_chckbxAgc_D2B = null;
    private static JTextField m_txtBrightness_D2B = null;
    private static JTextField m_txtDefaultBrightness_D2B = null;
    private static int m_newBrightness_D2B = 0;
    private static JSpinner m_spinnerBrightness_D2B = null;

    // Dimax 2 Tomo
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
    private static int m_newBrightness_D2T = 0;
    private static JSpinner m_spinnerBrightness_D2T = null;

    // ProCeph
    private static JCheckBox m_SoftTissueEnabled_PC = null;
    private static JTextField m_SoftTissueTxt_PC = null;
    private static JFormattedTextField m_softTissueScale_PC = null;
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
    private static int m_newBrightness_PC = 0;
    private static JSpinner m_spinnerBrightness_PC = null;

    // Ceph
    private static JCheckBox m_SoftTissueEnabled = null;
    private static JTextField m_SoftTissueTxt = null;
    private static JFormattedTextField m_softTissueScale = null;
    private static JCheckBox m_logMap_D2C = null;
    private static JTextField m_txtScurve_D2C = null;
    private static JComboBox  m_scurveValue_D2C = null;
    private static JCheckBox m_chckbxDice_D2C = null;
    private static JCheckBox m_autoLevels_D2C = null;
    private static JTextField m_txtWhite_D2C = null;
    private static JFormattedTextField m_whiteValue_D2C = null;
    private static JTextField m_txtBlack_D2C = null;
    private static JFormattedTextField m_blackValue_D2C = null;
    private static JTextField m_txtMid_D2C = null;
    private static JFormattedTextField m_midValue_D2C = null;
    private static JCheckBox m_chckbxAgc_D2C = null;
    private static JTextField m_txtBrightness_D2C = null;
    private static JTextField m_txtDefaultBrightness_D2C = null;
    private static int m_newBrightness_D2C = 0;
    private static JSpinner m_spinnerBrightness_D2C = null;

    // Dimax 1
    private static JCheckBox m_autoLevels_D = null;
    private static JTextField m_txtWhite_D = null;
    private static JFormattedTextField m_whiteValue_D = null;
    private static JTextField m_txtBlack_D = null;
    private static JFormattedTextField m_blackValue_D = null;
    private static JTextField m_txtMid_D = null;
    private static JFormattedTextField m_midValue_D = null;

    public static void createImagepTab(IniHandler iniHandler, JTabbedPane promaxTabbedPane)
    {
        // This must run before any sub-tab is built, because createScurveSelect_D2P calls
        // m_iniValues.getPanScurves().
        m_iniValues = new DimaxImageProcessingTabIni(iniHandler);

        // Create tab for Image Processing
        JPanel imagepMainTab = new JPanel();
        promaxTabbedPane.addTab("Image processing", null, imagepMainTab, null);
        imagepMainTab.setBorder(null);
        imagepMainTab.setBackground(Resources.BACKGROUND_COLOR_IMAGETAB);
        imagepMainTab.setLayout(null);

        // Add sub-tabs for different imaging modalities
        JTabbedPane imagepSubTab = new JTabbedPane(JTabbedPane.TOP);
        // Starts at y=40 so the note field above it (y 5, height 33) is not covered.
        imagepSubTab.setBounds(0, 40, 782, 487);
        imagepSubTab.setBackground(Color.LIGHT_GRAY);
        imagepMainTab.add(imagepSubTab);

        // Sub-tab for Panoramic
        createPanSubTab(imagepSubTab);

        // Sub-tab for Bitewing
        createBwSubTab(imagepSubTab);

        // Sub-tab for Tomo
        createTomoSubTab(imagepSubTab);

        // Sub-tab for ProCeph
        if (BasePage.currentPage == BasePage.page.PROMAX) createProCephTab(imagepSubTab);

        // Sub-tab for Ceph
        if (BasePage.currentPage != BasePage.page.PROONE) createCephSubTab(imagepSubTab);

        // Create description text box
        JTextField txtImagepNote = new JTextField();
        txtImagepNote.setBorder(null);
        txtImagepNote.setFocusable(false);
        txtImagepNote.setEditable(false);
        txtImagepNote.setFont(new Font("Tahoma", Font.BOLD, 11));
        txtImagepNote.setText("NOTE! All image processing settings below are shared with ProMax, ProOne and Proline");
        txtImagepNote.setBounds(115, 5, 640, 33);
        imagepMainTab.add(txtImagepNote);
        txtImagepNote.setBackground(Resources.BACKGROUND_COLOR_IMAGETAB);
        txtImagepNote.setColumns(10);
    }

    // Generates the user interface of Image Processing sub-tab for Panoramic images
    private static void createPanSubTab(JTabbedPane imagepSubTab)
    {
        JPanel panPane = new JPanel();
        panPane.setBackground(Color.WHITE);
        panPane.setLayout(null);
        imagepSubTab.addTab("Panoramic", null, panPane, null);
        createPanSettingsPane(panPane);
        int y;

        // The y positions are 230/330 on non-Windows and 240/350 on Windows. PROLINE adds the
        // Dimax 1 pane, which pushes the plain settings pane about 100 pixels lower.
        if (!Utils.checkOs().equalsIgnoreCase("win")) {
            y = 230;
        }
        else {
            y = 240;
        }

        if (BasePage.currentPage == BasePage.page.PROLINE) {
            createDimax1SettingsPane(panPane);
            if (!Utils.checkOs().equalsIgnoreCase("win")) {
                y = 330;
            }
            else {
                y = 350;
            }
        }

        createPanPlainSettigsPane(panPane, y);
    }

    // Generates the user interface of 'Dimax2/3/4 and SmartPan PANORAMIC' settings for Panoramic images
    private static void createPanSettingsPane(JPanel panPane)
    {
        final JLayeredPane settingsPane = new JLayeredPane();
        settingsPane.setBounds(10, 10, 748, 220);
        settingsPane.setBorder(new TitledBorder(null, "Dimax2/3/4 and SmartPan PANORAMIC settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        settingsPane.setBackground(Color.WHITE);
        panPane.add(settingsPane);

        createAutoLevelsCheckbox_D2P(settingsPane);
        createLogMapCheckbox_D2P(settingsPane);
        createDiceCheckbox_D2P(settingsPane);
        createDiceMedianChecknbox_D2P(settingsPane);
        // Runs after both the auto levels and log mapping checkboxes exist, so neither field is
        // still null when it is called.
        updateAutolvLogmapCoupling_D2P();

        // Create Default-button
        JButton button = new JButton("Set defaults");
        button.setToolTipText("Restores default values");
        button.setBounds(625, 185, 110, 23);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
              // Restores the stored values first, then refreshes every widget from them.
              // Refreshing the spinner can fire its listener and enable Apply, so
              // disableApplyButton has to stay last.
              m_iniValues.restoreD2PDefaults();
              updateDice_D2P();
              updateAutoLevelsEnabled_D2P();
              defaultWhite_D2P();
              defaultBlack_D2P();
              defaultMid_D2P();
              updateUseLogarithm_D2P();
              updateSelectedSCurve_D2P();
              defaultBrightness_D2P();
              Footer.disableApplyButton();
            }
        });
        settingsPane.add(button);
    }

    // Create the checkbox for Dimax2/3/4 & SmartPan Panoramic's Auto Levels mode
    private static void createAutoLevelsCheckbox_D2P(JLayeredPane destPane)
    {
        // Create checkbox for auto levels
        m_autoLevels_D2P = new JCheckBox("Auto Levels Enabled");
        m_autoLevels_D2P.setBackground(Color.WHITE);
        m_autoLevels_D2P.setBounds(50, 25, 200, 23);
        m_autoLevels_D2P.setToolTipText("Auto Levels adjusts the image contrast by clipping defined amount of the pixels black on the dark end of the image data and white the bright end of the image data. Gamma is applied after clipping.");
        destPane.add(m_autoLevels_D2P);

        // Create text field for white level and its value
        AutoLvWhite_D2P(destPane);

        // Create text field for black level and its value
        AutoLvBlack_D2P(destPane);

        // Create text field for mid level and its value
        AutoLvMid_D2P(destPane);

        // Add listener to the checkbox
        m_autoLevels_D2P.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent arg0) {
                // Auto levels and logarithmic mapping are mutually exclusive in the ini flags.
                // Selecting one clears the other, while deselecting one only clears itself.
                if(m_autoLevels_D2P.isSelected()) {
                    DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2P = true;
                    DimaxImageProcessingTabIni.Ini_UseLogarithm_D2P = false;
                }
                else {
                    DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2P = false;
                }
                m_isDirty = true;
                Footer.enableApplyButton();
                updateAutolvLogmapCoupling_D2P();
            }
        });
    }

    // Create LogMap
    private static void createLogMapCheckbox_D2P(JLayeredPane destPane)
    {
        // Create checkbox for logarithm mapping
        m_logMap_D2P = new JCheckBox("Logarithmic mapping");
        m_logMap_D2P.setBackground(Color.WHITE);
        m_logMap_D2P.setBounds(50, 75, 200, 23);
        m_logMap_D2P.setToolTipText("Makes the image look similar every time you take the image. Corrects differences of exposure values and patient sizes between different exposures.");

        // Add listener to the checkbox
        m_logMap_D2P.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent arg0) {
                // This mirrors the auto levels listener: turning log mapping on forces auto levels
                // off in the ini.
                if(m_logMap_D2P.isSelected()) {
                    DimaxImageProcessingTabIni.Ini_UseLogarithm_D2P = true;
                    DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2P = false;
                }
                else {
                    DimaxImageProcessingTabIni.Ini_UseLogarithm_D2P = false;
                }

                m_isDirty = true;
                Footer.enableApplyButton();
                updateAutolvLogmapCoupling_D2P();
            }
        });

        destPane.add(m_logMap_D2P);

        // Create combobox for SCurve
        createScurveSelect_D2P(destPane);

        // Create spinner for Brightness control
        createScurveBrightnessSetting_D2P(destPane);
    }

    // Create combobox for SCurve
    private static void createScurveSelect_D2P(JLayeredPane filteringPane)
    {
        m_txtScurve_D2P = new JTextField();
        m_txtScurve_D2P.setFocusable(false);
        m_txtScurve_D2P.setBackground(Color.WHITE);
        m_txtScurve_D2P.setEditable(false);
        m_txtScurve_D2P.setBorder(null);
        m_txtScurve_D2P.setText("SCurve:");
        m_txtScurve_D2P.setBounds(90, 100, 62, 20);
        m_txtScurve_D2P.setColumns(10);
        m_txtScurve_D2P.setToolTipText("You can select your favourite contrast by changing S-curves. The selected contrast adjustment will be applied to every exposure.");
        filteringPane.add(m_txtScurve_D2P);

        // Create combobox for SCurve
        m_scurveValue_D2P = new JComboBox();
        m_scurveValue_D2P.setModel(new DefaultComboBoxModel(m_iniValues.getPanScurves()));
        // A stored index that is not below the curve count is ignored. The combo then keeps the
        // model's initial selection, which for a non-empty DefaultComboBoxModel is the first item.
        if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2P > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P)
            m_scurveValue_D2P.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P);
        // The x position is 160 only when checkOs returns exactly "WIN" in that case; any other
        // value gives 165.
        if (Utils.checkOs().equals("WIN")) m_scurveValue_D2P.setBounds(160, 100, 160, 20);
        else m_scurveValue_D2P.setBounds(165, 100, 160, 20);
        m_scurveValue_D2P.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
            int selected = m_scurveValue_D2P.getSelectedIndex();
            // Only indexes below Ini_NoSCurves_D2P are stored. Anything else leaves the selection,
            // the dirty flag and the Apply button untouched.
            if (selected < DimaxImageProcessingTabIni.Ini_NoSCurves_D2P) {
                // This must be stored before the spinner is updated below. The spinner listener
                // rebuilds the curve key from Ini_SelectedSCurve_D2P, so the new value has to be
                // in place first.
                DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P = selected;
                m_isDirty = true;
                Footer.enableApplyButton();

                // Update Brightness control spinner value to match with selected SCurve
                String scurve = "PAN_S" + selected;
                int thisCurveBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
                // Setting the value fires the spinner's ChangeListener when the value actually
                // changes. That marks the tab dirty again and may range-check the value.
                m_spinnerBrightness_D2P.setValue(thisCurveBrightness);

                // Update "default" text to match with the shown value of brightness spinner
                int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
                // The "Default value" hint is shown only while the displayed brightness differs
                // from that curve's default.
                if (thisCurveBrightness != defaultBrightness) {
                    m_txtDefaultBrightness_D2P.setText("(Default value: " + defaultBrightness +")");
                    m_txtDefaultBrightness_D2P.setVisible(true);
                }
                else m_txtDefaultBrightness_D2P.setVisible(false);
            }
            }
        });
        filteringPane.add(m_scurveValue_D2P);

        // Create guide button
        Utils.createQuickGuideButton(filteringPane, 330, 98);
    }

    private static void createScurveBrightnessSetting_D2P(JLayeredPane filteringPane)
    {
        m_txtBrightness_D2P = new JTextField();
        m_txtBrightness_D2P.setFocusable(false);
        m_txtBrightness_D2P.setBackground(Color.WHITE);
        m_txtBrightness_D2P.setEditable(false);
        m_txtBrightness_D2P.setBorder(null);
        m_txtBrightness_D2P.setText("Brightness control:");
        m_txtBrightness_D2P.setBounds(90, 125, 120, 20);
        m_txtBrightness_D2P.setToolTipText("Adjust brightness to match your need. Applied to every image.");
        filteringPane.add(m_txtBrightness_D2P);

        // Create numeric control for brightness of the selected SCurve
        String scurve = "PAN_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P;
        int brightness = DimaxImageProcessingTabIni.getBrightness(scurve);
        ChangeListener listener = new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent e)
            {
                m_isDirty = true;
                Footer.enableApplyButton();

                // The spinner has no explicit model limits, so any integer can arrive here. The
                // range is enforced further down by brightnessRangeCheck.
                JSpinner s = (JSpinner) e.getSource();
                int givenBrightness = ((Integer) s.getValue()).intValue();
                // Update 'Default value'
                String scurve = "PAN_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P;
                int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
                int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
                if (givenBrightness != defaultBrightness) {
                    m_txtDefaultBrightness_D2P.setText("(Default value: " + defaultBrightness +")");
                    m_txtDefaultBrightness_D2P.setVisible(true);
                }
                else m_txtDefaultBrightness_D2P.setVisible(false);
                // Verify that the value is within permitted range
                if (givenBrightness != currentBrightness) {
                    m_newBrightness_D2P = brightnessRangeCheck(givenBrightness);
                    m_spinnerBrightness_D2P.setValue(m_newBrightness_D2P);
                }
            }
        };

        m_spinnerBrightness_D2P = new JSpinner();
        m_spinnerBrightness_D2P.setBounds(260, 125, 61, 20);
        // The initial value is set before the listener is added, so building the pane does not
        // mark it dirty or enable Apply.
        m_spinnerBrightness_D2P.setValue(brightness);
        m_spinnerBrightness_D2P.addChangeListener(listener);
        JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) m_spinnerBrightness_D2P.getEditor();
        JTextField textField = editor.getTextField();
        // Typing in the editor enables Apply right away, before the spinner commits the text.
        // Deletions alone do not trigger it.
        textField.getDocument().addDocumentListener(new DocumentListener() {
            public void removeUpdate(DocumentEvent e) { }
            public void insertUpdate(DocumentEvent e) {
                m_isDirty = true;
                Footer.enableApplyButton();
            }
            public void changedUpdate(DocumentEvent arg0) {  }
        });
        filteringPane.add(m_spinnerBrightness_D2P);

        // Create 'Default value'
        int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
        int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);

        m_txtDefaultBrightness_D2P = new JTextField();
        m_txtDefaultBrightness_D2P.setFocusable(false);
        m_txtDefaultBrightness_D2P.setBackground(Color.WHITE);
        m_txtDefaultBrightness_D2P.setEditable(false);
        m_txtDefaultBrightness_D2P.setBorder(null);
        m_txtDefaultBrightness_D2P.setText("(Default value: " + defaultBrightness +")");
        m_txtDefaultBrightness_D2P.setBounds(340, 125, 120, 20);
        m_txtDefaultBrightness_D2P.setColumns(10);
        filteringPane.add(m_txtDefaultBrightness_D2P);
        // Hide "Default value" when showing default value
        if (currentBrightness == defaultBrightness) m_txtDefaultBrightness_D2P.setVisible(false);
    }

    // Check that the brightness is within permitted range
    private static int brightnessRangeCheck(int brightness)
    {
        if (brightness < 10)
            brightness = 10;
        else if (brightness > 90)
            brightness = 90;

        return brightness;
    }
}
