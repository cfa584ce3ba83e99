/*
 * Builds the Swing "Image processing" tab with one sub-tab per imaging mode and binds every
 * control to the static settings fields of DimaxImageProcessingTabIni. Checkbox and S-curve
 * listeners write those fields at once. Typed black, white, gamma and soft-tissue text, and
 * spinner brightness, wait in the widgets or in the m_newBrightness_* fields until the public
 * update* methods parse, bound and store them. For each mode, an update*Coupling method keeps Auto
 * Levels and logarithmic mapping exclusive and enables or greys out the dependent fields, and
 * updateAgcChechboxes mirrors the one shared AGC flag into every AGC checkbox. Every edit sets
 * m_isDirty and enables the footer Apply button. createImagepTab must run first, because it
 * assigns m_iniValues and creates the widgets the other methods reference.
 */
package UI;

import static UI.Footer.enableApplyButton;
import static ini.DimaxImageProcessingTabIni.*;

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
 *
 * All controls and state are static, so one set of widgets exists per JVM and every method works
 * on that shared set.
 *
 * Static-only holder for the Dimax TOMO/TMJ image-processing controls. Each widget exists once and
 * writes its value into the static DimaxImageProcessingTabIni fields. m_iniValues must be non-null
 * before the S-curve selector or either "Set defaults" button is used.
 *
 * Builds the D2T and ProCeph image-processing controls. All state is static, so the whole process
 * shares a single set of controls and one m_isDirty flag for both devices.
 *
 * All state is static, so there is one set of tab widgets and building the tab again replaces
 * them. m_iniValues must be assigned before the create methods run, because the S-curve combos
 * read their lists from it.
 * This class sets up a GUI for the image processing tab
 *
 * Static holder for the Dimax image-processing controls. The PC and D2C modes keep parallel sets
 * of fields and ini flags that must be kept in step by hand. Every widget field stays null until
 * its create method runs.
 *
 * Refreshes the image-processing controls from the ini settings and writes edited
 * black, white, mid and soft-tissue values back, for the D2P, D2B, D2T and PC modes.
 *
 * Holds the image processing widgets and pending edits in static fields, so there is one shared
 * set per JVM. Widgets stay null until assigned, which is why the public update methods check for
 * null first.
 */
public class DimaxImageProcessingTab {

    /**
     * Holds the ini object whose instance methods supply the S-curve list and restore defaults. It
     * is null until assigned, and the create methods dereference it.
     * Must be assigned before either "Set defaults" button is clicked, because both handlers call
     * it without a null check.
     */
    private static DimaxImageProcessingTabIni m_iniValues = null;
    /**
     * Set by every edit listener. Nothing shown here clears it again, including "Set defaults".
     * True if anything on the page has been modified
     * Set by every edit listener in this tab alongside enableApplyButton(). Nothing here clears
     * it.
     */
    private static boolean m_isDirty = false;

    // Dimax 2 Panoramic
    private static JCheckBox m_chckbxDice_D2P = null;
    /**
     * Panoramic (D2P) widgets. The m_txt* fields act as labels, and the m_*Value fields keep the
     * typed text until updateBlack_D2P, updateWhite_D2P and updateMid_D2P parse it. This is the
     * only mode with a DICE median checkbox.
     */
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
     * Brightness typed into the PAN spinner but not yet stored. It is always 0 or a value that
     * brightnessRangeCheck clamped to 10..90, and 0 means nothing is pending. The spinner listener
     * sets it; switching S-curve or typing the stored value back resets it; updateBrightness_D2P
     * writes it to the ini and clears it.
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
    /**
     * Pending Bitewing brightness, with the same rules as m_newBrightness_D2P: 0 means none,
     * otherwise 10..90, and updateBrightness_D2B commits it.
     */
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
    /**
     * Pending TOMO/TMJ brightness, 0 or 10..90, committed and cleared by updateBrightness_D2T.
     */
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
    /**
     * Pending ProCeph brightness, 0 or 10..90, committed and cleared by updateBrightness_PC.
     */
    private static int m_newBrightness_PC = 0;
    private static JSpinner m_spinnerBrightness_PC = null;

    // Ceph
    private static JCheckBox m_SoftTissueEnabled = null;
    /**
     * These unsuffixed soft-tissue widgets belong to the Cephalostatic sub-tab. Their listener and
     * updateSoftTissueScale read and write the _D2C ini fields.
     */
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
    /**
     * Pending Cephalostatic brightness, 0 or 10..90, committed and cleared by
     * updateBrightness_D2C.
     */
    private static int m_newBrightness_D2C = 0;
    private static JSpinner m_spinnerBrightness_D2C = null;

    // Dimax 1
    private static JCheckBox m_autoLevels_D = null;
    /**
     * Dimax1 panoramic widgets, created only on the PROLINE page. This mode has no logarithmic
     * mapping or S-curve, so the Auto Levels checkbox alone enables or greys out these fields.
     */
    private static JTextField m_txtWhite_D = null;
    private static JFormattedTextField m_whiteValue_D = null;
    private static JTextField m_txtBlack_D = null;
    private static JFormattedTextField m_blackValue_D = null;
    private static JTextField m_txtMid_D = null;
    private static JFormattedTextField m_midValue_D = null;

    /**
     * Entry point for the whole tab. Sub-tabs are added in a fixed order: Panoramic, Bitewing and
     * TOMO/TMJ on every page, ProCeph only when the current page is PROMAX, and Cephalostatic on
     * every page except PROONE. This call does not create the widgets of a skipped sub-tab. Each
     * call creates new widgets and overwrites the static references, so the update methods act on
     * the most recently built set.
     */
    public static void createImagepTab(IniHandler iniHandler, JTabbedPane pageTabbedPane)
    {
        // Assigned before any sub-tab is built, because the S-curve combo boxes fetch their item
        // lists from this object while they are created. Most Set defaults buttons also call its
        // restore methods.
        m_iniValues = new DimaxImageProcessingTabIni(iniHandler);

        // Create tab for Image Processing
        JPanel imagepMainTab = new JPanel();
        pageTabbedPane.addTab("Image processing", null, imagepMainTab, null);
        imagepMainTab.setBorder(null);
        imagepMainTab.setBackground(Resources.BACKGROUND_COLOR_IMAGETAB);
        // With a null layout, the setBounds calls below place every child at a fixed position. The
        // sub-tab pane starts 40 pixels down to leave room for the note field at the top.
        imagepMainTab.setLayout(null);

        // Add sub-tabs for different imaging modalities
        JTabbedPane imagepSubTab = new JTabbedPane(JTabbedPane.TOP);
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
        // The Panoramic page stacks up to three bordered panes: the Dimax2/3/4 settings, the
        // Dimax1 settings (PROLINE only), and the AGC pane. The AGC pane's vertical position y
        // depends on the OS and on whether the Dimax1 pane is present.
        JPanel panPane = new JPanel();
        panPane.setBackground(Color.WHITE);
        panPane.setLayout(null);
        imagepSubTab.addTab("Panoramic", null, panPane, null);
        createPanSettingsPane(panPane);
        int y;

        // Here Windows means that checkOs equals "win" ignoring case. On other systems the AGC
        // pane starts 10 pixels higher.
        if (!Utils.checkOs().equalsIgnoreCase("win")) {
            y = 230;
        }
        else {
            y = 240;
        }

        // On PROLINE the 100-pixel-high Dimax1 pane takes the 230 or 240 slot, so the AGC pane
        // moves down to 330 or 350 to sit beneath it.
        if (BasePage.currentPage == BasePage.page.PROLINE) {
            createDimax1SettingsPane(panPane);
            if (!Utils.checkOs().equalsIgnoreCase("win")) {
                y = 330;
            }
            else {
                y = 350;
            }
        }

        // The AGC pane is added last, at the offset chosen above.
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
        // Runs only after all four create calls have finished. The coupling reads the ini flags
        // and sets both checkboxes and the enabled state of every Auto Levels, S-curve and
        // brightness widget, and until this point neither checkbox has been preset from the ini.
        updateAutolvLogmapCoupling_D2P();

        // Create Default-button
        JButton button = new JButton("Set defaults");
        button.setToolTipText("Restores default values");
        button.setBounds(625, 185, 110, 23);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
              // Restores the D2P ini values first, then copies them back into each widget. Several
              // of these calls change a checkbox, field text or spinner value, which fires that
              // widget's listener. Those listeners can set m_isDirty, enable Apply and rerun the
              // coupling against the restored flags. disableApplyButton runs last, so the button
              // ends disabled after all of those listener calls.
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
        // The checkbox is created unselected; updateAutolvLogmapCoupling_D2P sets its initial
        // state once the whole pane exists. The white, black and mid fields are created before the
        // listener is attached, because the coupling that the listener triggers enables or
        // disables them.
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
            // Ticking Auto Levels also clears the logarithm flag, while unticking clears only its
            // own flag. The coupling then brings both checkboxes and the dependent fields into
            // line. Example: with logarithmic mapping on, ticking Auto Levels sets the flags to
            // true and false. The coupling unticks the log-map box, whose own listener reruns the
            // coupling, and the end result is clip fields enabled with S-curve and brightness
            // greyed out.
            public void itemStateChanged(ItemEvent arg0) {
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
        // Creates the log-map checkbox, then the S-curve combo and the brightness spinner below
        // it. This mode's coupling enables those two controls only while Auto Levels is off.
        m_logMap_D2P.setBackground(Color.WHITE);
        m_logMap_D2P.setBounds(50, 75, 200, 23);
        m_logMap_D2P.setToolTipText("Makes the image look similar every time you take the image. Corrects differences of exposure values and patient sizes between different exposures.");

        // Add listener to the checkbox
        m_logMap_D2P.addItemListener(new ItemListener() {
            // Mirror of the Auto Levels listener: ticking sets the logarithm flag and clears Auto
            // Levels. Because the coupling also clears the logarithm flag whenever Auto Levels is
            // set, the two flags are never both true after it runs.
            public void itemStateChanged(ItemEvent arg0) {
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
        // A read-only, unfocusable text field that serves as the S-curve label.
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
        // The combo items come from m_iniValues, which must already be assigned.
        m_scurveValue_D2P.setModel(new DefaultComboBoxModel(m_iniValues.getPanScurves()));
        // The stored selection is applied only when it is below Ini_NoSCurves_D2P, so an
        // out-of-range stored index leaves the model's default selection. It is applied before the
        // action listener is attached, so loading it marks nothing dirty.
        if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2P > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P)
            m_scurveValue_D2P.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P);
        // Only the exact string "WIN" puts the combo at x 160; any other result from checkOs uses
        // 165.
        if (Utils.checkOs().equals("WIN")) m_scurveValue_D2P.setBounds(160, 100, 160, 20);
        else m_scurveValue_D2P.setBounds(165, 100, 160, 20);
        m_scurveValue_D2P.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
            // Stores the new index only if it is below the configured S-curve count, then rebuilds
            // the brightness display for that curve. The ini index is written before the spinner
            // is set, so the spinner's change listener looks up the newly selected curve.
            int selected = m_scurveValue_D2P.getSelectedIndex();
            if (selected < DimaxImageProcessingTabIni.Ini_NoSCurves_D2P) {
                DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P = selected;
                m_isDirty = true;
                Footer.enableApplyButton();

                // Update Brightness control spinner value to match with selected SCurve
                String scurve = "PAN_S" + selected;
                // The brightness key is the mode prefix plus the zero-based index; for example,
                // index 2 gives "PAN_S2".
                int thisCurveBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
                // Switching curves drops any brightness still pending for the previous curve.
                // Setting the spinner to the stored value then makes its change listener see the
                // given value equal to the stored one, so the pending value stays 0.
                m_newBrightness_D2P = 0;
                m_spinnerBrightness_D2P.setValue(thisCurveBrightness);

                // Update "default" text to match with the shown value of brightness spinner
                int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
                // The hint appears only when the curve's stored brightness differs from its
                // default. For example, stored 60 with default 50 shows "(Default value: 50)".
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

    /**
     * Builds the label, spinner and default hint for the selected PAN S-curve. Spinner edits are
     * held in m_newBrightness_D2P, clamped to 10..90, and reach the ini only through
     * updateBrightness_D2P.
     */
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
        // The key and brightness are read once to give the spinner its initial value; the listener
        // recomputes the key from the current selection on every change.
        int brightness = DimaxImageProcessingTabIni.getBrightness(scurve);
        ChangeListener listener = new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent e)
            {
                // Any spinner change, including one set from code, marks the page dirty and
                // enables Apply.
                m_isDirty = true;
                Footer.enableApplyButton();

                JSpinner s = (JSpinner) e.getSource();
                int givenBrightness = (Integer) s.getValue();
                // Update 'Default value'
                String scurve = "PAN_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P;
                int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
                int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
                // The hint compares the spinner value with the curve's default, while the pending
                // value compares it with the stored brightness; the two checks are independent.
                if (givenBrightness != defaultBrightness) {
                    m_txtDefaultBrightness_D2P.setText("(Default value: " + defaultBrightness +")");
                    m_txtDefaultBrightness_D2P.setVisible(true);
                }
                else m_txtDefaultBrightness_D2P.setVisible(false);
                // Verify that the value is within permitted range
                if (givenBrightness != currentBrightness) {
                    // A value that differs from the stored one is clamped and written back to the
                    // spinner. Example: with stored 50, the user enters 95, so pending becomes 90
                    // and the spinner is set to 90. That reruns this listener with 90, which is
                    // already in range, and setting the same value again fires no further change,
                    // so the recursion ends.
                    m_newBrightness_D2P = brightnessRangeCheck(givenBrightness);
                    m_spinnerBrightness_D2P.setValue(m_newBrightness_D2P);
                }
                else m_newBrightness_D2P = 0;
            }
        };

        // new JSpinner() uses an unbounded integer number model. The listener's Integer cast
        // therefore holds, and only brightnessRangeCheck corrects out-of-range entries.
        m_spinnerBrightness_D2P = new JSpinner();
        m_spinnerBrightness_D2P.setBounds(260, 125, 61, 20);
        // The initial value is set before the change listener is added, so building the tab does
        // not mark it dirty. The listener also dereferences m_txtDefaultBrightness_D2P, which is
        // created only further down.
        m_spinnerBrightness_D2P.setValue(brightness);
        m_spinnerBrightness_D2P.addChangeListener(listener);
        JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) m_spinnerBrightness_D2P.getEditor();
        JTextField textField = editor.getTextField();
        // Watches the spinner's editor text, so typing marks the page dirty and enables Apply even
        // before the text is committed as a spinner value. Deletions alone do not mark it.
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

        // The hint text is filled in even while hidden, and the hint starts hidden when the stored
        // brightness equals the default.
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
        // Clamps to the inclusive range 10..90: 5 gives 10, 95 gives 90, and 50 stays 50. Because
        // the lower bound is above 0, a clamped pending brightness is never 0, which lets 0 mean
        // "nothing pending".
        if (brightness < 10)
            brightness = 10;
        else if (brightness > 90)
            brightness = 90;

        return brightness;
    }

	/**
	 * DICE writes Ini_LogFilter_D2P directly and controls the median checkbox: unticking DICE
	 * disables and unticks the median box and clears Ini_UsePepperMedian_D2P. The listener uses
	 * m_chckbxDiceMedian_D2P, which is created after this method, so it can only fire safely once
	 * createDiceMedianChecknbox_D2P has run.
	 */
	private static void createDiceCheckbox_D2P(JLayeredPane settingsPane)
	{
		m_chckbxDice_D2P = new JCheckBox("DICE");
		// Preset before the listener is attached, so loading the stored value marks nothing dirty.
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
            		// Unticking the median box here also fires the median box's own listener,
            		// which writes the same false flag.
            		m_chckbxDiceMedian_D2P.setEnabled(false);
            		m_chckbxDiceMedian_D2P.setSelected(false);
            		
            		DimaxImageProcessingTabIni.Ini_UsePepperMedian_D2P = false;
            	}
            	
            	m_isDirty = true;
            	Footer.enableApplyButton();
            }       
        });
		
		settingsPane.add(m_chckbxDice_D2P);
	}
	
	/**
	 * Created after the DICE checkbox. If DICE is off at build time, the median flag is forced to
	 * false in the ini before the checkbox reads it, so the median option is never shown as on
	 * beneath an unticked DICE.
	 */
	private static void createDiceMedianChecknbox_D2P(JLayeredPane settingsPane)
	{
		m_chckbxDiceMedian_D2P = new JCheckBox("DICE Median filtering");
		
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
            	// Writes the median flag. The user can tick the box only while DICE is on, because
            	// it is disabled otherwise.
            	DimaxImageProcessingTabIni.Ini_UsePepperMedian_D2P = m_chckbxDiceMedian_D2P.isSelected();
            	
            	m_isDirty = true;
            	Footer.enableApplyButton();
            }       
        });
		
		settingsPane.add(m_chckbxDiceMedian_D2P);
		
	}
	
	/**
	 * Bitewing page: the mode settings pane at the top and the shared AGC pane below it at y 215.
	 */
	private static void createBwSubTab(JTabbedPane imagepSubTab)
	{
		// Bitewing subtab
		JPanel bwPane = new JPanel();
		imagepSubTab.addTab("Bitewing", null, bwPane, null);
		bwPane.setBackground(Color.WHITE);
		bwPane.setLayout(null);
		
		createBwSettingsPane(bwPane);
		createBwPlainSettigsPane(bwPane);
	}
	
	/**
	 * AGC pane of the Bitewing page. Ini_Agc is one flag shared by all modes, and four checkboxes
	 * on four sub-tabs display it.
	 */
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
            	// After writing the shared flag, updateAgcChechboxes sets the other AGC boxes to
            	// the same state. Each box whose state changes fires its own listener, which
            	// writes the same value and syncs again; the chain stops once every box already
            	// matches.
            	DimaxImageProcessingTabIni.Ini_Agc = m_chckbxAgc_D2B.isSelected();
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
		button.addActionListener( new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	// restoreAgcDefault is an instance method, so m_iniValues must be set. The sync
		    	// then pushes the restored flag into every AGC checkbox, whose listeners may mark
		    	// the page dirty before Apply is disabled.
		    	m_iniValues.restoreAgcDefault();
		    	updateAgcChechboxes();
		    	Footer.disableApplyButton();
		    }
		});		
		settingsPane.add(button);
	}

	/**
	 * Bitewing Dimax2/3/4 pane: Auto Levels with its three values, logarithmic mapping with
	 * S-curve and brightness, and DICE without a median option. The coupling call comes after
	 * every create call, because it touches widgets from all of them.
	 */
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
		updateAutolvLogmapCoupling_D2B();
		
		// Default button
		JButton button = new JButton("Set defaults");
		button.setToolTipText("Restores default values");
		button.setBounds(625, 160, 110, 23);
		button.addActionListener( new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	// Same restore-then-refresh order as on the Panoramic page, without the median
		    	// box. Black is refreshed before white here; each call only rewrites its own
		    	// field, so the order does not change the result.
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
	
	/**
	 * Unlike on the Panoramic page, the brightness spinner is created inside
	 * createScurveSelect_D2B rather than here.
	 */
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
            // Ticking sets the logarithm flag and clears Auto Levels. Unticking clears only the
            // logarithm flag and leaves both modes off, in which case the coupling enables the
            // S-curve controls and the clip fields together.
            public void itemStateChanged(ItemEvent event){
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
		
		createScurveSelect_D2B(destPane);
	}
	
	/**
	 * Bitewing S-curve combo. Its items come from getBwScurves, and the brightness keys use the
	 * "BITEW_S" prefix; for example, index 0 gives "BITEW_S0".
	 */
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
		// Requires m_iniValues. The stored index is applied before the listener is attached, and
		// only when it is below Ini_NoSCurves_D2B.
		m_scurveValue_D2B.setModel(new DefaultComboBoxModel(m_iniValues.getBwScurves()));
		
		if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2B > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B)
		{
			m_scurveValue_D2B.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B);
		}
		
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
            	// Same flow as the Panoramic combo: store the index, drop the pending brightness,
            	// load the new curve's stored brightness into the spinner, and show the default
            	// hint only if the two differ. m_spinnerBrightness_D2B is created at the end of
            	// this method, after this listener is attached.
            	int selected = m_scurveValue_D2B.getSelectedIndex();
            	
            	if (selected < DimaxImageProcessingTabIni.Ini_NoSCurves_D2B)
            	{
            		DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B = selected;
            		
            		m_isDirty = true;
            		Footer.enableApplyButton();
            		
            		// Update current selected brightness 
            		String scurve = "BITEW_S" + selected;
            		int thisCurveBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
            		m_newBrightness_D2B = 0;
                	m_spinnerBrightness_D2B.setValue(thisCurveBrightness);
                	
                	int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
                	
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
	
	/**
	 * Bitewing brightness spinner. Pending edits go to m_newBrightness_D2B and are written only by
	 * updateBrightness_D2B.
	 */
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
		
		String scurve = "BITEW_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B;
		int brightness = DimaxImageProcessingTabIni.getBrightness(scurve);
		// Same logic as the Panoramic spinner listener, with the "BITEW_S" key: mark dirty, show
		// the hint when the value differs from the default, and clamp to 10..90 into the pending
		// value when it differs from the stored brightness.
		ChangeListener listener = new ChangeListener() {
			
			public void stateChanged(ChangeEvent e) {
				
				m_isDirty = true;
        		Footer.enableApplyButton();
				
				JSpinner spinner = (JSpinner) e.getSource();
				int givenBrightness = (int)spinner.getValue();
				
				String scurve = "BITEW_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B;
				int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
				int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
				
				if (givenBrightness != defaultBrightness)
        		{
            		m_txtDefaultBrightness_D2B.setText("(Default value: " + defaultBrightness + ")");
            		m_txtDefaultBrightness_D2B.setVisible(true);
        		}
        		else
        		{
        			m_txtDefaultBrightness_D2B.setVisible(false);
        		}
				
				// Example: with stored 30, entering 120 leaves 90 pending and the spinner showing
				// 90. Entering 30 again clears the pending value, so nothing will be written.
				if (givenBrightness != currentBrightness)
        		{
					
					m_newBrightness_D2B = brightnessRangeCheck(givenBrightness);
	            	m_spinnerBrightness_D2B.setValue(m_newBrightness_D2B);

        		}
				else
				{
					m_newBrightness_D2B = 0;
				}
			}
		};
		
		m_spinnerBrightness_D2B = new JSpinner();
		
		m_spinnerBrightness_D2B.setBounds(260, 125, 61, 20);
		// Set before the listener is attached, so the initial value is not treated as an edit.
		m_spinnerBrightness_D2B.setValue(brightness);
		m_spinnerBrightness_D2B.addChangeListener(listener);
		
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor)m_spinnerBrightness_D2B.getEditor();
		JTextField textField = editor.getTextField();
		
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
		
		// Visibility is set explicitly both ways; a new text field is already visible, so only the
		// hide case changes anything.
		if (currentBrightness == defaultBrightness)
		{
			m_txtDefaultBrightness_D2B.setVisible(false);
		}
		else
		{
			m_txtDefaultBrightness_D2B.setVisible(true);
		}
	}
	
	
	/**
	 * Bitewing Auto Levels. The checkbox starts unselected, and updateAutolvLogmapCoupling_D2B
	 * sets it from the ini after the pane is built.
	 */
	private static void createAutoLevelsCheckbox_D2B(JLayeredPane destPane)
	{
		m_autoLevels_D2B = new JCheckBox("Auto Levels Enabled");
		m_autoLevels_D2B.setBackground(Color.WHITE);
		m_autoLevels_D2B.setBounds(50, 25, 200, 23);
		
		String tooltip = "Auto Levels adjusts the image contrast by clipping defined amount of the pixels black on " +
				"the dark end of the image data and white the bright end of the image data. Gamma is applied after clipping.";
		m_autoLevels_D2B.setToolTipText(tooltip);
		destPane.add(m_autoLevels_D2B);
		
		AutoLvWhite_D2B(destPane);
		AutoLvBlack_D2B(destPane);
		AutoLvMid_D2B(destPane);
		
		// Set up binding
		m_autoLevels_D2B.addItemListener(new ItemListener(){
            // Same as the Panoramic listener: selecting clears Ini_UseLogarithm_D2B, and the
            // coupling then updates both checkboxes and the dependent fields.
            public void itemStateChanged(ItemEvent event){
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
	
	/**
	 * Bitewing DICE only writes Ini_LogFilter_D2B and marks the page dirty. It is independent of
	 * Auto Levels and logarithmic mapping and triggers no coupling.
	 */
	private static void createDiceCheckbox_D2B(JLayeredPane settingsPane)
	{
		m_chckbxDice_D2B = new JCheckBox("DICE");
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
	
	/**
	 * TOMO/TMJ page, laid out like the Bitewing page, with the AGC pane at y 215.
	 */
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

	/************************************************
	*** TOMO/TMJ panel ***
	************************************************/
		
	private static void createTomoPlainSettigsPane(JPanel tomoPane){
		// TOMO/TMJ AGC pane. Its checkbox shares Ini_Agc with the other three AGC boxes and syncs
		// them through updateAgcChechboxes.
		JLayeredPane settingsPane = new JLayeredPane();
		settingsPane.setBounds(10, 215, 748, 90);
		settingsPane.setBorder(new TitledBorder(null, "Settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPane.setBackground(Color.WHITE);
		tomoPane.add(settingsPane);
		
		
		m_chckbxAgc_D2T = new JCheckBox("Use AGC");
		m_chckbxAgc_D2T.setBackground(Color.WHITE);
		m_chckbxAgc_D2T.setBounds(50, 25, 200, 23);
		m_chckbxAgc_D2T.setToolTipText("AGC (Automatic Gain Control) changes the sensor sensitivity during the exposure to prevent image to overexposure.");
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
				// Restores only the AGC default through m_iniValues, then mirrors it into all AGC
				// boxes before disabling Apply.
				m_iniValues.restoreAgcDefault();
				updateAgcChechboxes();
				Footer.disableApplyButton();
			}
		});
		settingsPane.add(button);		
	}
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
				// Restores the TOMO ini values, then refreshes each widget. A refresh that changes
				// a widget fires its listener, which may rerun the coupling and mark the page
				// dirty; Apply is disabled at the end.
				m_iniValues.restoreD2TDefaults();
				updateDice_D2T();
				updateAutoLevelsEnabled_D2T();
				defaultBlack_D2T();
				defaultWhite_D2T();
				defaultMid_D2T();
				updateUseLogarithm_D2T();
				updateSelectedSCurve_D2T();
				defaultBrightness_D2T();
				Footer.disableApplyButton();
 			}
		});
		settingsPane.add(button);		
	}


	/**
	 * TOMO DICE writes only Ini_LogFilter_D2T. As on the Bitewing page, it does not interact with
	 * the coupling.
	 */
	private static void createDiceCheckbox_D2T(JLayeredPane settingsPane) {
		m_chckbxDice_D2T = new JCheckBox("DICE");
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

	/**
	 * The checkbox is not preset here; the coupling call after the pane is built selects it from
	 * Ini_AutoLevelsEnabled_D2T.
	 */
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

	/**
	 * The Black field shows Ini_ClipHighPct_D2T and is parsed back into it, and the White field
	 * below does the same with Ini_ClipLowPct_D2T. updateBlack_D2T and updateWhite_D2T keep that
	 * pairing.
	 */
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
		m_blackValue_D2T.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2T));
		m_blackValue_D2T.setBounds(163, 51, 41, 20);
		// Both insertions and removals mark the page dirty, so replacing the text, which is a
		// removal followed by an insertion, also counts. The text itself is parsed and stored only
		// when updateBlack_D2T runs.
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

	/**
	 * TOMO White label and value. The value text starts as the stored Ini_ClipLowPct_D2T, which
	 * updateWhite_D2T later parses back.
	 */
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

	/**
	 * TOMO gamma label and value; updateMid_D2T bounds the parsed text to 0.1..2.0.
	 */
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
		// Returns early unless the Auto Levels box, the log-map box and the six clip widgets
		// exist. The method also uses the S-curve and brightness widgets, which that check does
		// not cover; they exist because createLogMapCheckbox_D2T runs before every call.
		if (isAutoLvAndLogFilteringInitialized_D2T() == false){
			return;
		}
		// Auto Levels wins when both flags are set on entry: this branch clears the logarithm
		// flag, so the second test takes its else branch. The resulting states are: Auto Levels
		// alone enables the clip fields and greys out S-curve and brightness; logarithm alone does
		// the reverse; with neither, both groups are enabled.
		if (DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2T){			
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
			// Auto Levels off: the S-curve and brightness controls become usable, and the
			// logarithm test below handles the clip fields.
			m_autoLevels_D2T.setSelected(false);
			//auto levels not in use, enable scurve
			m_txtScurve_D2T.setEnabled(true);
			m_scurveValue_D2T.setEnabled(true);
			m_txtBrightness_D2T.setEnabled(true);
			m_spinnerBrightness_D2T.setEnabled(true);
			m_txtDefaultBrightness_D2T.setEnabled(true);
		}
			
		// Logarithm on: S-curve and brightness stay enabled, the Auto Levels flag is cleared and
		// the clip fields are greyed out.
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
	 * Checks only the Auto Levels box, the log-map box, and the three label and three value
	 * widgets. Any null means the pane is not fully built, and the coupling then does nothing.
	 */
	private static boolean isAutoLvAndLogFilteringInitialized_D2T() {
		return (m_autoLevels_D2T != null && m_logMap_D2T != null 
				&& m_txtWhite_D2T != null && m_txtBlack_D2T != null && m_txtMid_D2T != null
				&& m_whiteValue_D2T != null && m_blackValue_D2T != null && m_midValue_D2T != null);
	}

	/**
	 * TOMO log-map checkbox, followed by the S-curve combo, which in turn creates the brightness
	 * spinner.
	 */
	private static void createLogMapCheckbox_D2T(JLayeredPane destPane) {
		m_logMap_D2T = new JCheckBox("Logarithmic mapping");
		m_logMap_D2T.setBackground(Color.WHITE);
		m_logMap_D2T.setBounds(50, 75, 200, 23);
		m_logMap_D2T.setToolTipText("Makes the image look similar every time you take the image. Corrects differences of exposure values and patient sizes between different exposures.");
		destPane.add(m_logMap_D2T);
		
		// use logarithm checkbox action listener
		m_logMap_D2T.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
			    // Same rule as in the other modes: ticking clears Auto Levels, and the coupling
			    // then syncs both boxes and the enabled states.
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

	/**
	 * TOMO S-curve combo with items from getTomoScurves. Brightness keys are "TOMO_S" plus the
	 * index, for example "TOMO_S1" for the second curve.
	 */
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
		// Preselection happens before the listener exists, and only for an index below
		// Ini_NoSCurves_D2T.
		if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2T > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T){
				m_scurveValue_D2T.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T);
		}
		if (Utils.checkOs().equals("WIN"))
			m_scurveValue_D2T.setBounds(160, 100, 160, 20);
		else
			m_scurveValue_D2T.setBounds(165, 100, 160, 20);

		m_scurveValue_D2T.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// An index at or above the configured count is ignored. Otherwise the ini index is
				// updated first, so the spinner change caused by loading this curve's brightness
				// looks up the same curve and leaves nothing pending.
				int selected = m_scurveValue_D2T.getSelectedIndex();
				if (selected < DimaxImageProcessingTabIni.Ini_NoSCurves_D2T){
					DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T = selected;
					m_isDirty = true;
					Footer.enableApplyButton();
				
					// change spinner values and show default value
					String scurve = "TOMO_S" + selected;
					int thisCurveBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
					m_newBrightness_D2T = 0;
					m_spinnerBrightness_D2T.setValue(thisCurveBrightness);
					int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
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

	/**
	 * Creates the D2T brightness spinner with its label and default value hint
	 * @param filteringPane - the container
	 */
	private static void createScurveBrightnessSetting_D2T(JLayeredPane filteringPane)
	{
		// The pending value lives in m_newBrightness_D2T and is written only by
		// updateBrightness_D2T; the spinner itself never writes the ini.
		m_txtBrightness_D2T = new JTextField();
		m_txtBrightness_D2T.setFocusable(false);
		m_txtBrightness_D2T.setBackground(Color.WHITE);
		m_txtBrightness_D2T.setEditable(false);
		m_txtBrightness_D2T.setBorder(null);
		m_txtBrightness_D2T.setText("Brightness control:");
		m_txtBrightness_D2T.setBounds(90, 125, 120, 20);
		m_txtBrightness_D2T.setToolTipText("Adjust brightness to match your need. Applied to every image.");
		filteringPane.add(m_txtBrightness_D2T);

		// The initial key comes from the stored selection, so selection 0 gives "TOMO_S0"; the
		// listener builds its own key each time it runs.
		String scurve = "TOMO_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T;
		int brightness = DimaxImageProcessingTabIni.getBrightness(scurve);
				
		ChangeListener listener = new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e)
			{
				m_isDirty = true;
				Footer.enableApplyButton();
				
				JSpinner s = (JSpinner) e.getSource();
				int givenBrightness = (Integer) s.getValue();
				
				String scurve = "TOMO_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T;
				int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
				int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
				
				if (givenBrightness != defaultBrightness)
				{
					m_txtDefaultBrightness_D2T.setText("(Default value: " + defaultBrightness + ")");
					m_txtDefaultBrightness_D2T.setVisible(true);
				}
				else
				{
					m_txtDefaultBrightness_D2T.setVisible(false);
				}
				
				// Example: with stored 40, the user enters 7, so pending becomes 10 and the
				// spinner is set to 10. That reruns this listener with 10, leaves pending at 10
				// and causes no further event. Entering 40 again resets pending to 0.
				if (givenBrightness != currentBrightness)
				{
					m_newBrightness_D2T = brightnessRangeCheck(givenBrightness);
					m_spinnerBrightness_D2T.setValue(m_newBrightness_D2T);
				}
				else
				{
					m_newBrightness_D2T = 0;
				}
			}
		};
		
		m_spinnerBrightness_D2T = new JSpinner();
		m_spinnerBrightness_D2T.setBounds(260, 125, 61, 20);
		// Set before the listener is attached, so the initial load is not seen as an edit.
		m_spinnerBrightness_D2T.setValue(brightness);
		m_spinnerBrightness_D2T.addChangeListener(listener);
		
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) m_spinnerBrightness_D2T.getEditor();
		JTextField textField = editor.getTextField();
		// Typing in the spinner's text field marks the page dirty on insertion only.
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
		
		m_txtDefaultBrightness_D2T = new JTextField();
		m_txtDefaultBrightness_D2T.setFocusable(false);
		m_txtDefaultBrightness_D2T.setBackground(Color.WHITE);
		m_txtDefaultBrightness_D2T.setEditable(false);
		m_txtDefaultBrightness_D2T.setBorder(null);
		m_txtDefaultBrightness_D2T.setText("(Default value: " + defaultBrightness + ")");
		m_txtDefaultBrightness_D2T.setBounds(340, 125, 120, 20);
		filteringPane.add(m_txtDefaultBrightness_D2T);
		// Hidden when the stored brightness already equals the default.
		m_txtDefaultBrightness_D2T.setVisible(currentBrightness != defaultBrightness); // NOSONAR - Ignore Sonar warning
	}
	


	/**
	 * Creates the tab specific to the ProCeph 
	 * @param imagepSubTab - the sub tab
	 */
	private static void createProCephTab(JTabbedPane imagepSubTab)
	{
		// Built only on the PROMAX page; otherwise this call does not create the _PC widgets. The
		// public _PC field update methods check their widget for null first.
		JPanel proCephPane = new JPanel();
		imagepSubTab.addTab("ProCeph", null, proCephPane, null);
		proCephPane.setBackground(Color.WHITE);
		proCephPane.setLayout(null);

		createProCephSettingsPane(proCephPane);
	}

	/**
	 * Creates the ProCeph settings pane with its controls and the "Set defaults" button
	 * @param cephPane - the parent
	 */
	private static void createProCephSettingsPane(JPanel cephPane)
	{
		// ProCeph pane: Auto Levels with three values, logarithmic mapping with S-curve and
		// brightness, DICE, and the soft tissue filter. The coupling runs only after all of them
		// exist.
		JLayeredPane settingsPane = new JLayeredPane();
		
		settingsPane.setBounds(10, 10, 748, 240);
		settingsPane.setBorder(new TitledBorder(null, "ProCeph settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPane.setBackground(Color.WHITE);
		cephPane.add(settingsPane);

		createAutoLevelsCheckbox_PC(settingsPane);
		createLogMapCheckbox_PC(settingsPane);
		createDiceCheckbox_PC(settingsPane);
		createSoftTissueFilter_PC(settingsPane);
		// Besides the exclusive choice between Auto Levels and logarithm, the ProCeph coupling
		// ties DICE to logarithmic mapping and enables it only in that mode.
		updateAutolvLogmapCoupling_PC();
		
		JButton button = new JButton("Set defaults");
		button.setToolTipText("Restores default values");
		button.setBounds(625, 205, 110, 23);
		button.addActionListener(new ActionListener()
		{		
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				// Unlike the other modes, restorePcDefaults is called statically and does not need
				// m_iniValues. The refresh calls then push the restored values into the widgets.
				// Changes to DICE, log-map and Auto Levels each rerun the ProCeph coupling through
				// their listeners, so the final DICE state follows whatever flags are current at
				// that moment.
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
		// The enabled checkbox writes Ini_SoftTissueFilterEnabled_PC and enables or greys out the
		// scale label and field. The listener uses those two fields, which are created just below.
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
		// The label and value take their initial enabled state from the checkbox, which was preset
		// from the ini before its listener was attached.
		m_SoftTissueTxt_PC.setEnabled(m_SoftTissueEnabled_PC.isSelected());
		m_SoftTissueTxt_PC.setToolTipText("Strength (gamma) of the soft tissue filter.");
		settingsPane.add(m_SoftTissueTxt_PC);
		
		m_softTissueScale_PC = new JFormattedTextField();
		// updateSoftTissueScalePC parses the scale text and bounds it to 1.5..10.0. Until then,
		// edits only mark the page dirty.
		m_softTissueScale_PC.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_PC));
		m_softTissueScale_PC.setBounds(250, 201, 41, 20);
		m_softTissueScale_PC.setEnabled(m_SoftTissueEnabled_PC.isSelected());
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
		// ProCeph log-map checkbox. In this mode it also enables the DICE checkbox through the
		// ProCeph coupling.
		m_logMap_PC = new JCheckBox("Logarithmic mapping");
		m_logMap_PC.setBackground(Color.WHITE);
		m_logMap_PC.setBounds(50, 75, 200, 23);
		m_logMap_PC.setToolTipText("Makes the image look similar every time you take the image. " +
				"Corrects differences of exposure values and patient sizes between different exposures.");
		destPane.add(m_logMap_PC);

		m_logMap_PC.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent arg0)
			{
				// Ticking clears Auto Levels. Unticking leaves neither mode on, and the coupling
				// then disables and unticks DICE and clears Ini_LogFilter_PC.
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

		// The combo is created first and then the brightness spinner, both placed under the
		// log-map checkbox, as on the Panoramic page.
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

		// Keys use the "PROCEPH_S" prefix; for example, selection 3 gives "PROCEPH_S3".
		String scurve = "PROCEPH_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC;
		final int brightness = DimaxImageProcessingTabIni.getBrightness(scurve);
				
		ChangeListener listener = new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e)
			{
				m_isDirty = true;
				Footer.enableApplyButton();
				
				JSpinner s = (JSpinner) e.getSource();
				int givenBrightness = (Integer) s.getValue();
				
				String scurve = "PROCEPH_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC;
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
				// Same pending-brightness rule as in the other modes: a value that differs from
				// the stored one is clamped to 10..90 into m_newBrightness_PC and shown back in
				// the spinner, and an equal value means nothing is pending.
				if (givenBrightness != currentBrightness)
				{
					m_newBrightness_PC = brightnessRangeCheck(givenBrightness);
					m_spinnerBrightness_PC.setValue(m_newBrightness_PC);
				}
				else
				{
					m_newBrightness_PC = 0;
				}
			}
		};
		
		m_spinnerBrightness_PC = new JSpinner();
		m_spinnerBrightness_PC.setBounds(260, 125, 61, 20);
		// The spinner gets its start value before the listener is attached.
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
		// Visible only when the stored brightness differs from the default.
		m_txtDefaultBrightness_PC.setVisible(currentBrightness != defaultBrightness); // NOSONAR - Ignore Sonar Warning
	}

	/**
	 * Creates checkbox for enabling/disabling DICE filter
	 * @param settingsPane - the container
	 */
	private static void createDiceCheckbox_PC(JLayeredPane settingsPane)
	{
		// The DICE checkbox is not preset here. The ProCeph coupling selects it from
		// Ini_LogFilter_PC when logarithmic mapping is on, and clears both the flag and the box
		// otherwise.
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
				// Writes the flag, then reruns the coupling, which keeps both the box and the flag
				// only while logarithmic mapping is on.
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
		// ProCeph Auto Levels, created unselected and set by updateAutolvLogmapCoupling_PC once
		// the pane is complete.
		m_autoLevels_PC = new JCheckBox("Auto Levels Enabled");
		m_autoLevels_PC.setBackground(Color.WHITE);
		m_autoLevels_PC.setBounds(50, 25, 200, 23);
		m_autoLevels_PC.setToolTipText("Auto Levels adjusts the image contrast by clipping defined amount of the pixels " +
				"black on the dark end of the image data and white the bright end of the image data. Gamma is applied after clipping.");
		destPane.add(m_autoLevels_PC);

		AutoLvWhite_PC(destPane);

		AutoLvBlack_PC(destPane);

		AutoLvMid_PC(destPane);

		m_autoLevels_PC.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent arg0)
			{
				// Selecting clears the logarithm flag. The coupling then also clears
				// Ini_LogFilter_PC and disables DICE, because DICE is allowed only with
				// logarithmic mapping.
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
		// ProCeph Black label and field. The field holds Ini_ClipHighPct_PC, which updateBlack_PC
		// parses back.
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
		// Any insertion or removal marks the page dirty; parsing waits until updateBlack_PC runs.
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
		// ProCeph White label and field, bound to Ini_ClipLowPct_PC through updateWhite_PC.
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

	/**
	 * ProCeph gamma label and field; updateMid_PC bounds the parsed value to 0.1..2.0.
	 */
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
		m_midValue_PC.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_PC));
		m_midValue_PC.setBounds(540, 51, 41, 20);
		// A single listener instance, held in a local before it is attached. Like the others, it
		// marks the page dirty on insertion and removal.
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
		m_midValue_PC.getDocument().addDocumentListener(documentListener);
		destPane.add(m_midValue_PC);
	}

	/**
	 * ProCeph S-curve combo, with items from getProCephScurves on m_iniValues. As on the Panoramic
	 * page, createLogMapCheckbox_PC creates the brightness spinner separately after this method
	 * returns.
	 */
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
		// Preselected only for an index below Ini_NoSCurves_PC, before the listener is attached.
		if (DimaxImageProcessingTabIni.Ini_NoSCurves_PC > DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC)
			m_scurveValue_PC.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC);
		if (Utils.checkOs().equals("WIN"))
			m_scurveValue_PC.setBounds(160, 100, 160, 20);
		else
			m_scurveValue_PC.setBounds(165, 100, 160, 20);

		m_scurveValue_PC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The index is updated before the spinner, so the spinner's change listener checks
				// the new curve, and the pending brightness for the old curve is dropped.
				// m_spinnerBrightness_PC exists before any user selection can fire this listener,
				// because the spinner is built right after this method.
				int selected = m_scurveValue_PC.getSelectedIndex();
				if (selected < DimaxImageProcessingTabIni.Ini_NoSCurves_PC) {
					DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC = selected;
					m_isDirty = true;
					Footer.enableApplyButton();

					// Update Brightness spinner value
					String scurve = "PROCEPH_S" + selected;
					int thisCurveBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
					m_newBrightness_PC = 0;
					m_spinnerBrightness_PC.setValue(thisCurveBrightness);

					// Update default value text in the UI
					int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
					if (thisCurveBrightness != defaultBrightness) {
						m_txtDefaultBrightness_PC.setText("(Default value: " + defaultBrightness + ")");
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

	/**
	 * Cephalostatic page: the settings pane at the top and the AGC pane at y 260, below the
	 * 240-pixel-high settings pane.
	 */
	private static void createCephSubTab(JTabbedPane imagepSubTab) {
		JPanel cephPane = new JPanel();
		imagepSubTab.addTab("Cephalostatic", null, cephPane, null);
		cephPane.setBackground(Color.WHITE);
		cephPane.setLayout(null);

		createCephSettingPane(cephPane);
		createCephPlainSettigsPane(cephPane);
	}

	/**
	 * Ceph AGC pane. m_chckbxAgc_D2C exists only when this sub-tab is built, which is why
	 * updateAgcChechboxes checks it for null.
	 */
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
		m_chckbxAgc_D2C.setSelected(DimaxImageProcessingTabIni.Ini_Agc);
		settingsPane.add(m_chckbxAgc_D2C);
		m_chckbxAgc_D2C.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				// Writes the shared AGC flag and mirrors it into the Panoramic, Bitewing and TOMO
				// AGC boxes.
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

				// Restores the shared AGC default through m_iniValues, then syncs all AGC
				// checkboxes.
				m_iniValues.restoreAgcDefault();

				updateAgcChechboxes();
				Footer.disableApplyButton();
			}
		});
		settingsPane.add(button);
	}

	/**
	 * Ceph settings pane with the same layout as ProCeph: Auto Levels, logarithmic mapping, DICE
	 * and the soft tissue filter, coupled once all of them exist.
	 */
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

		// Created before the coupling call, although the coupling does not touch the soft-tissue
		// widgets.
		createSoftTissueFilter(settingsPane);

		updateAutolvLogmapCoupling_D2C();

		// Add the default button
		JButton button = new JButton("Set defaults");
		button.setToolTipText("Restores default values");
		button.setBounds(625, 205, 110, 23);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				// Restores the D2C ini values through m_iniValues, then refreshes soft tissue,
				// DICE, log-map, S-curve, Auto Levels, the clip fields and brightness, in that
				// order. Checkbox changes rerun the Ceph coupling through their listeners.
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

	/**
	 * Builds the unsuffixed soft-tissue widgets of the Ceph page, bound to the _D2C ini fields.
	 */
	private static void createSoftTissueFilter(JLayeredPane settingsPane) {
		// Create "Soft tissue filter selected" checkbox
		m_SoftTissueEnabled = new JCheckBox("Soft tissue filter enabled");
		m_SoftTissueEnabled.setSelected(DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_D2C);
		m_SoftTissueEnabled.setBackground(Color.WHITE);
		m_SoftTissueEnabled.setBounds(50, 175, 200, 23);
		m_SoftTissueEnabled.setToolTipText(
				"Soft tissue filter brings soft tissues such as nose and chin visible in the cephalometric X-ray image.");
		m_SoftTissueEnabled.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				// Both branches set the flag, and the enabled state of the label and value field,
				// to match the checkbox.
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
		// The initial enabled state follows the checkbox, which was preset before its listener was
		// attached.
		m_SoftTissueTxt.setEnabled(m_SoftTissueEnabled.isSelected());
		m_SoftTissueTxt.setToolTipText("Strength (gamma) of the soft tissue filter.");
		settingsPane.add(m_SoftTissueTxt);

		// Create soft tissue filter scale number value
		m_softTissueScale = new JFormattedTextField();
		// updateSoftTissueScale parses this text back and bounds it to 1.5..10.0.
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

	/**
	 * Ceph log-map checkbox; createScurveSelect_D2C creates the combo and the brightness spinner.
	 */
	private static void createLogMapCheckbox_D2C(JLayeredPane destPane) {
		m_logMap_D2C = new JCheckBox("Logarithmic mapping");
		m_logMap_D2C.setBackground(Color.WHITE);
		m_logMap_D2C.setBounds(50, 75, 200, 23);
		m_logMap_D2C.setToolTipText(
				"Makes the image look similar every time you take the image. Corrects differences of exposure values and patient sizes between different exposures.");
		destPane.add(m_logMap_D2C);
		m_logMap_D2C.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				// Ticking clears Auto Levels, and the coupling then enables DICE. Unticking makes
				// the coupling disable and untick DICE and clear Ini_LogFilter_D2C.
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

	/**
	 * Ceph S-curve combo with items from getCephScurves; its keys are "CEPH_S" plus the index.
	 */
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
		if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2C > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C)
			m_scurveValue_D2C.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C);
		if (Utils.checkOs().equals("WIN"))
			m_scurveValue_D2C.setBounds(160, 100, 160, 20);
		else
			m_scurveValue_D2C.setBounds(165, 100, 160, 20);

		m_scurveValue_D2C.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Ignores an index at or above the configured count. Otherwise it stores the
				// index, drops the pending brightness, and loads the new curve's stored brightness
				// before comparing it with the default.
				int selected = m_scurveValue_D2C.getSelectedIndex();
				if (selected < DimaxImageProcessingTabIni.Ini_NoSCurves_D2C) {
					DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C = selected;
					m_isDirty = true;
					Footer.enableApplyButton();

					// Update Brightness spinner value
					String scurve = "CEPH_S" + selected;
					int thisCurveBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
					m_newBrightness_D2C = 0;
					m_spinnerBrightness_D2C.setValue(thisCurveBrightness);

					// Update default value text in the UI
					int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);
					if (thisCurveBrightness != defaultBrightness) {
						m_txtDefaultBrightness_D2C.setText("(Default value: " + defaultBrightness + ")");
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

	/**
	 * Ceph brightness spinner. Pending edits go to m_newBrightness_D2C and reach the ini only
	 * through updateBrightness_D2C.
	 */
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
		// The initial key comes from the stored selection; for example, index 1 gives "CEPH_S1".
		int brightness = DimaxImageProcessingTabIni.getBrightness(scurve);

		ChangeListener listener = new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
				JSpinner s = (JSpinner) e.getSource();
				int givenBrightness = (Integer) s.getValue();

				String scurve = "CEPH_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C;
				int currentBrightness = DimaxImageProcessingTabIni.getBrightness(scurve);
				int defaultBrightness = DimaxImageProcessingTabIni.getDefaultBrightness(scurve);

				if (givenBrightness != defaultBrightness) {
					m_txtDefaultBrightness_D2C.setText("(Default value: " + defaultBrightness + ")");
					m_txtDefaultBrightness_D2C.setVisible(true);
				} else {
					m_txtDefaultBrightness_D2C.setVisible(false);
				}

				// A value that differs from the stored one is clamped into 10..90 and the clamped
				// value is shown; an equal value clears the pending brightness.
				if (givenBrightness != currentBrightness) {
					m_newBrightness_D2C = brightnessRangeCheck(givenBrightness);
					m_spinnerBrightness_D2C.setValue(m_newBrightness_D2C);
				} else {
					m_newBrightness_D2C = 0;
				}
			}
		};
		m_spinnerBrightness_D2C = new JSpinner();
		m_spinnerBrightness_D2C.setBounds(260, 125, 61, 20);
		m_spinnerBrightness_D2C.setValue(brightness);
		m_spinnerBrightness_D2C.addChangeListener(listener);
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) m_spinnerBrightness_D2C.getEditor();
		JTextField textField = editor.getTextField();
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

		m_txtDefaultBrightness_D2C = new JTextField();
		m_txtDefaultBrightness_D2C.setFocusable(false);
		m_txtDefaultBrightness_D2C.setBackground(Color.WHITE);
		m_txtDefaultBrightness_D2C.setEditable(false);
		m_txtDefaultBrightness_D2C.setBorder(null);
		m_txtDefaultBrightness_D2C.setText("(Default value: " + defaultBrightness + ")");
		m_txtDefaultBrightness_D2C.setBounds(340, 125, 120, 20);
		filteringPane.add(m_txtDefaultBrightness_D2C);

		// Shown only when the stored and default brightness differ.
		if (currentBrightness != defaultBrightness)
			m_txtDefaultBrightness_D2C.setVisible(true);
		else
			m_txtDefaultBrightness_D2C.setVisible(false);
	}

	/**
	 * Ceph DICE is not preset here. The Ceph coupling selects it from Ini_LogFilter_D2C, and only
	 * while logarithmic mapping is on.
	 */
	private static void createDiceCheckbox_D2C(JLayeredPane settingsPane){
		m_chckbxDice_D2C = new JCheckBox("DICE");
		m_chckbxDice_D2C.setBackground(Color.WHITE);
		m_chckbxDice_D2C.setBounds(50, 150, 62, 23);
		m_chckbxDice_D2C.setToolTipText("DICE (Digital Imaging Contrast Enhancement) improves the local contrast in the whole image. Traces details from dark and bright areas.");
		m_chckbxDice_D2C.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				DimaxImageProcessingTabIni.Ini_LogFilter_D2C = m_chckbxDice_D2C.isSelected();
				m_isDirty = true;
				Footer.enableApplyButton();
				// Rerunning the coupling keeps DICE consistent with the current mode.
				updateAutolvLogmapCoupling_D2C();
			}
		});
		settingsPane.add(m_chckbxDice_D2C);

	}

	/**
	 * Ceph Auto Levels, created unselected and set by updateAutolvLogmapCoupling_D2C.
	 */
	private static void createAutoLevelsCheckbox_D2C(JLayeredPane destPane) {
		m_autoLevels_D2C = new JCheckBox("Auto Levels Enabled");
		m_autoLevels_D2C.setBackground(Color.WHITE);
		m_autoLevels_D2C.setBounds(50, 25, 200, 23);
		m_autoLevels_D2C.setToolTipText("Auto Levels adjusts the image contrast by clipping defined amount of the pixels black on the dark end of the image data and white the bright end of the image data. Gamma is applied after clipping.");
		destPane.add(m_autoLevels_D2C);
		AutoLvWhite_D2C(destPane);
		AutoLvBlack_D2C(destPane);
		AutoLvMid_D2C(destPane);

		m_autoLevels_D2C.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				// Selecting clears the logarithm flag; through the coupling, this also clears
				// Ini_LogFilter_D2C and disables DICE.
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

	/**
	 * Ceph Black field, bound to Ini_ClipHighPct_D2C through updateBlack_D2C.
	 */
	private static void AutoLvBlack_D2C(JLayeredPane destPane) {
		m_txtBlack_D2C = new JTextField();
		m_txtBlack_D2C.setBorder(null);
		m_txtBlack_D2C.setFocusable(false);
		m_txtBlack_D2C.setText("Black(%):");
		m_txtBlack_D2C.setBounds(90, 50, 62, 20);
		m_txtBlack_D2C.setColumns(10);
		m_txtBlack_D2C.setToolTipText("Amount of pixels marked black on the dark end of the image data.");
		destPane.add(m_txtBlack_D2C);

		m_blackValue_D2C = new JFormattedTextField();
		m_blackValue_D2C.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2C));
		m_blackValue_D2C.setBounds(163, 51, 41, 20);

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

	/**
	 * Ceph White field, bound to Ini_ClipLowPct_D2C through updateWhite_D2C.
	 */
	private static void AutoLvWhite_D2C(JLayeredPane destPane) {
		m_txtWhite_D2C = new JTextField();
		m_txtWhite_D2C.setBorder(null);
		m_txtWhite_D2C.setFocusable(false);
		m_txtWhite_D2C.setText("White(%):");
		m_txtWhite_D2C.setBounds(229, 50, 62, 20);
		m_txtWhite_D2C.setColumns(10);
		m_txtWhite_D2C.setToolTipText("Amount of pixels marked white on the bright end of the image data.");
		destPane.add(m_txtWhite_D2C);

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

	/**
	 * Ceph gamma field, bound to Ini_Gamma_D2C through updateMid_D2C, which applies the 0.1..2.0
	 * range.
	 */
	private static void AutoLvMid_D2C(JLayeredPane destPane) {
		m_txtMid_D2C = new JTextField();
		m_txtMid_D2C.setBorder(null);
		m_txtMid_D2C.setFocusable(false);
		m_txtMid_D2C.setText("Midtones (gamma):");
		m_txtMid_D2C.setBounds(405, 50, 124, 20);
		m_txtMid_D2C.setColumns(10);
		m_txtMid_D2C.setToolTipText("Gamma < 1 improves contrast of bright areas, and gamma > 1 dark area contrast.");
		destPane.add(m_txtMid_D2C);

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
	 * ProCeph coupling: Auto Levels and logarithmic mapping are exclusive, and DICE is allowed
	 * only with logarithmic mapping. It does nothing until the Auto Levels box, the log-map box
	 * and the six clip widgets exist. It also uses the DICE, S-curve and brightness widgets, which
	 * createProCephSettingsPane builds before the first call.
	 */
	private static void updateAutolvLogmapCoupling_PC() {
		if(isAutoLvAndLogFilteringInitialized_PC()) {
			// Auto Levels on: the clip fields are enabled, the logarithm and DICE flags are
			// cleared, and DICE, S-curve and brightness are greyed out. Because this branch clears
			// the logarithm flag, the second test then always takes its else branch.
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
				// Auto Levels off: S-curve and brightness become usable, and the logarithm test
				// decides DICE.
				m_autoLevels_PC.setSelected(false);

				m_txtScurve_PC.setEnabled(true);

				m_scurveValue_PC.setEnabled(true);
				m_txtBrightness_PC.setEnabled(true);
				m_spinnerBrightness_PC.setEnabled(true);
				m_txtDefaultBrightness_PC.setEnabled(true);
			}

			// Logarithm on: S-curve, brightness and DICE are enabled, DICE shows Ini_LogFilter_PC,
			// Auto Levels is cleared and the clip fields are greyed out. Example: Auto Levels
			// false, logarithm true and filter true give a ticked log box, DICE ticked and
			// enabled, and the clip fields disabled.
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
				// Logarithm off: DICE is disabled, unticked and its flag cleared. With neither
				// mode on, the clip fields and the S-curve and brightness controls all stay
				// enabled.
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

	/**
	 * True only when the Auto Levels box, the log-map box and the six clip widgets are all
	 * non-null.
	 */
	private static boolean isAutoLvAndLogFilteringInitialized_PC() {
		return ((m_autoLevels_PC != null) && (m_logMap_PC != null) && (m_txtWhite_PC != null) &&
				(m_txtBlack_PC != null) && (m_txtMid_PC != null) && (m_whiteValue_PC != null) &&
				(m_blackValue_PC != null) && (m_midValue_PC != null));
	}


	/**
	 * Ceph counterpart of the ProCeph coupling, using the _D2C flags and widgets. Auto Levels
	 * takes the same precedence over logarithm, and the same DICE rule applies.
	 */
	private static void updateAutolvLogmapCoupling_D2C(){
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

				// Auto Levels excludes DICE as well as logarithmic mapping, so this branch clears
				// the filter flag.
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

			if (DimaxImageProcessingTabIni.Ini_UseLogarithm_D2C == true) {
				m_logMap_D2C.setSelected(true);
				m_logMap_D2C.setEnabled(true);
				m_txtScurve_D2C.setEnabled(true);
				m_scurveValue_D2C.setEnabled(true);
				m_txtBrightness_D2C.setEnabled(true);
				m_spinnerBrightness_D2C.setEnabled(true);
				m_txtDefaultBrightness_D2C.setEnabled(true);
				m_chckbxDice_D2C.setEnabled(true);
				// DICE shows the stored filter flag only while logarithmic mapping is on.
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
				// Without logarithmic mapping, DICE is forced off in both the widget and the ini.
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

	/**
	 * The same eight-widget null check as in the other modes.
	 */
	private static boolean isAutoLvAndLogFilteringInitialized_D2C() {
		return ((m_autoLevels_D2C != null) && (m_logMap_D2C != null) && (m_txtWhite_D2C != null) &&
			(m_txtBlack_D2C != null) && (m_txtMid_D2C != null) && (m_whiteValue_D2C != null) &&
			(m_blackValue_D2C != null) && (m_midValue_D2C != null));
	}

	/**
	 * Dimax1 panoramic pane, built only from createPanSubTab on the PROLINE page. Its 100-pixel
	 * height, starting at 240 or 230, ends just above the AGC pane that createPanSubTab then
	 * places at 350 or 330.
	 */
	private static void createDimax1SettingsPane(JPanel dimax1PanPane){
		JLayeredPane settingsPane = new JLayeredPane();
		// Uses the same case-insensitive "win" test as createPanSubTab, so the two stay aligned.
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
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// restoreDDefaults runs through m_iniValues. If refreshing the checkbox changes
				// its state, its listener fires and re-enables or greys out the three value
				// fields.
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


	/**
	 * Panoramic AGC pane, at the vertical offset chosen by createPanSubTab.
	 */
	private static void createPanPlainSettigsPane(JPanel panPane, int y) {
		JLayeredPane settingsPane = new JLayeredPane();
		settingsPane.setBounds(10, y, 748, 90);
		settingsPane.setBorder(new TitledBorder(null, "Settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPane.setBackground(Color.WHITE);
		panPane.add(settingsPane);

		m_chckbxAgc_D2P = new JCheckBox("Use AGC");
		m_chckbxAgc_D2P.setBackground(Color.WHITE);
		m_chckbxAgc_D2P.setBounds(50, 25, 100, 23);
		m_chckbxAgc_D2P.setToolTipText("AGC (Automatic Gain Control) changes the sensor sensitivity during the exposure to prevent image to overexposure.");
		m_chckbxAgc_D2P.setSelected(DimaxImageProcessingTabIni.Ini_Agc);
		settingsPane.add(m_chckbxAgc_D2P);
		m_chckbxAgc_D2P.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				// Writes the shared flag and mirrors it into the other AGC boxes through
				// updateAgcChechboxes.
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
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Restores only AGC and syncs the four checkboxes before disabling Apply.
				m_iniValues.restoreAgcDefault();
				updateAgcChechboxes();
				Footer.disableApplyButton();
			}
		});
		settingsPane.add(button);
	}

	/**
	 * Dimax1 Auto Levels. Unlike the Dimax2 modes there is no coupling method: the checkbox is
	 * preset from Ini_AutoLevelsEnabled_D, and its listener directly enables or greys out the
	 * label and value fields. The unqualified Ini_* and enableApplyButton names come from the
	 * static imports of DimaxImageProcessingTabIni and Footer.
	 */
	private static void createAutoLevelsCheckbox_D(JLayeredPane destPane) {
		// Auto levels enabled Checkbox
		m_autoLevels_D = new JCheckBox("Auto Levels Enabled");
		m_autoLevels_D.setBackground(Color.WHITE);
		m_autoLevels_D.setBounds(50, 25, 200, 23);
		m_autoLevels_D.setToolTipText("Auto Levels adjusts the image contrast by clipping defined amount of the pixels black on the dark end of the image data and white the bright end of the image data. Gamma is applied after clipping.");
		// Use initial value 
		m_autoLevels_D.setSelected(Ini_AutoLevelsEnabled_D);
		// The checkbox is preset before its listener is attached, so loading it marks nothing
		// dirty.
		destPane.add(m_autoLevels_D);
		
		AutoLvWhite_D(destPane);
		AutoLvBlack_D(destPane);
		AutoLvMid_D(destPane);

		// Add listener
		m_autoLevels_D.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				// Selecting enables all six label and value fields and unselecting greys them out;
				// the flag is written in both cases.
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
	 * Dimax1 Black field, holding Ini_ClipHighPct_D. It starts enabled only if Auto Levels is on,
	 * matching what the checkbox listener would set.
	 */
	private static void AutoLvBlack_D(JLayeredPane destPane) {

		m_txtBlack_D = new JTextField();
		m_txtBlack_D.setBorder(null);
		m_txtBlack_D.setFocusable(false);
		m_txtBlack_D.setText("Black(%):");
		m_txtBlack_D.setBounds(90, 50, 62, 20);
		m_txtBlack_D.setColumns(10);
		m_txtBlack_D.setEnabled(Ini_AutoLevelsEnabled_D);
		m_txtBlack_D.setToolTipText("Amount of pixels marked black on the dark end of the image data.");
		destPane.add(m_txtBlack_D);

		m_blackValue_D = new JFormattedTextField();
		m_blackValue_D.setText(String.valueOf(Ini_ClipHighPct_D));
		m_blackValue_D.setBounds(163, 51, 41, 20);
		m_blackValue_D.setEnabled(Ini_AutoLevelsEnabled_D);
		m_blackValue_D.getDocument().addDocumentListener(new DocumentListener() {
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
	 * Dimax1 White field, bound to Ini_ClipLowPct_D and enabled according to the stored Auto
	 * Levels flag.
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
	 * Dimax1 gamma field, bound to Ini_Gamma_D and enabled according to the stored Auto Levels
	 * flag.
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
	 * Panoramic Black field, holding Ini_ClipHighPct_D2P; updateAutolvLogmapCoupling_D2P sets its
	 * enabled state.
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
		// Marks the page dirty on insertion or removal; the typed text stays unparsed until
		// updateBlack_D2P runs.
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
	 * Panoramic White field, holding Ini_ClipLowPct_D2P until updateWhite_D2P parses the edited
	 * text back.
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
	 * Panoramic gamma field, holding Ini_Gamma_D2P; updateMid_D2P later bounds it to 0.1..2.0.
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
	 * Bitewing Black field, holding Ini_ClipHighPct_D2B; the Bitewing coupling sets its enabled
	 * state.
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
	 * Bitewing White field, holding Ini_ClipLowPct_D2B until updateWhite_D2B parses it back.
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
	 * Bitewing gamma field, holding Ini_Gamma_D2B until updateMid_D2B parses it back.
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
	
	private static void updateAutolvLogmapCoupling_D2P() {
		// Panoramic coupling with the same rules as the TOMO one: it returns unless the core
		// widgets exist, Auto Levels wins when both flags are set, and the outcome enables the
		// clip fields, the S-curve and brightness controls, or both when neither mode is on. The
		// unqualified Ini_* names are the statically imported DimaxImageProcessingTabIni fields.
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
				// Clearing the logarithm flag here sends the second test to its else branch, so
				// both modes cannot stay on.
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
	 * Mirrors Ini_Agc into every AGC checkbox that exists; the Ceph box is null when that sub-tab
	 * was not built. Each box that changes fires its listener, which calls back here, but once all
	 * boxes match no further events fire.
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
	 * Core-widget check for the Panoramic page. The S-curve and brightness widgets that the
	 * coupling also uses are created in createLogMapCheckbox_D2P before the coupling first runs.
	 */
	private static boolean isAutoLvAndLogFilteringInitialized_D2P() {
		return (m_autoLevels_D2P != null && m_logMap_D2P != null && m_txtWhite_D2P != null
				&& m_txtBlack_D2P != null && m_txtMid_D2P != null && m_whiteValue_D2P != null
				&& m_blackValue_D2P != null && m_midValue_D2P != null);
	}

	private static void updateAutolvLogmapCoupling_D2B() {
		// Bitewing coupling, with the same precedence and enable rules as Panoramic and TOMO; DICE
		// plays no part in it.
		if (true == isAutoLvAndLogFilteringInitialized_D2B()) {
			if (true == DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2B) {
				// enable auto levels
				m_autoLevels_D2B.setSelected(true);
				m_autoLevels_D2B.setEnabled(true);
				m_whiteValue_D2B.setEnabled(true);
				m_txtWhite_D2B.setEnabled(true);
				m_blackValue_D2B.setEnabled(true);
				m_txtBlack_D2B.setEnabled(true);
				m_midValue_D2B.setEnabled(true);
				m_txtMid_D2B.setEnabled(true);

				// disable log-mapping
				DimaxImageProcessingTabIni.Ini_UseLogarithm_D2B = false;
				m_logMap_D2B.setSelected(false);
				m_txtScurve_D2B.setEnabled(false);
				m_scurveValue_D2B.setEnabled(false);
				m_txtBrightness_D2B.setEnabled(false);
				m_spinnerBrightness_D2B.setEnabled(false);
				m_txtDefaultBrightness_D2B.setEnabled(false);

			} else // disable auto levels
			{
				m_autoLevels_D2B.setSelected(false);
				m_txtScurve_D2B.setEnabled(true);
				m_scurveValue_D2B.setEnabled(true);
				m_txtBrightness_D2B.setEnabled(true);
				m_spinnerBrightness_D2B.setEnabled(true);
				m_txtDefaultBrightness_D2B.setEnabled(true);
			}

			if (true == DimaxImageProcessingTabIni.Ini_UseLogarithm_D2B) {
				// enable log-mapping
				m_logMap_D2B.setSelected(true);
				m_logMap_D2B.setEnabled(true);
				m_txtScurve_D2B.setEnabled(true);
				m_scurveValue_D2B.setEnabled(true);
				m_txtBrightness_D2B.setEnabled(true);
				m_spinnerBrightness_D2B.setEnabled(true);
				m_txtDefaultBrightness_D2B.setEnabled(true);

				// disable auto levels
				DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2B = false;
				m_autoLevels_D2B.setSelected(false);
				m_whiteValue_D2B.setEnabled(false);
				m_txtWhite_D2B.setEnabled(false);
				m_blackValue_D2B.setEnabled(false);
				m_txtBlack_D2B.setEnabled(false);
				m_midValue_D2B.setEnabled(false);
				m_txtMid_D2B.setEnabled(false);

			} else // disable log-mapping
			{
				m_logMap_D2B.setSelected(false);
				m_whiteValue_D2B.setEnabled(true);
				m_txtWhite_D2B.setEnabled(true);
				m_blackValue_D2B.setEnabled(true);
				m_txtBlack_D2B.setEnabled(true);
				m_midValue_D2B.setEnabled(true);
				m_txtMid_D2B.setEnabled(true);
			}
		}
	}

	/**
	 * Returns false at the first missing core widget, so the coupling does nothing while the pane
	 * is only partly built.
	 */
	private static boolean isAutoLvAndLogFilteringInitialized_D2B() {
		if (null == m_autoLevels_D2B)
			return false;
		if (null == m_logMap_D2B)
			return false;
		if (null == m_txtWhite_D2B)
			return false;
		if (null == m_txtBlack_D2B)
			return false;
		if (null == m_txtMid_D2B)
			return false;
		if (null == m_whiteValue_D2B)
			return false;
		if (null == m_blackValue_D2B)
			return false;
		if (null == m_midValue_D2B)
			return false;
		return true;
	}

	/**
	 * Refreshes DICE from the ini. The median box is set only when DICE is on, because unticking
	 * DICE already unticks the median box and clears its flag through the DICE listener.
	 */
	private static void updateDice_D2P() {
		if (null != m_chckbxDice_D2P) {
			m_chckbxDice_D2P.setSelected(DimaxImageProcessingTabIni.Ini_LogFilter_D2P);

			// set sub-button selection state
			if (true == DimaxImageProcessingTabIni.Ini_LogFilter_D2P) {
				m_chckbxDiceMedian_D2P.setSelected(DimaxImageProcessingTabIni.Ini_UsePepperMedian_D2P);
			}
		}
	}

	/**
	 * Refreshes the Auto Levels box after a null check; a state change fires its listener and the
	 * coupling.
	 */
	private static void updateAutoLevelsEnabled_D2P() {
		if (null != m_autoLevels_D2P) {
			m_autoLevels_D2P.setSelected(DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2P);
		}
	}

	/**
	 * Parses the Panoramic black text into Ini_ClipHighPct_D2P. A decimal comma is accepted by
	 * replacing it with a point, and the number goes through Utils.rangeCheck with bounds 0.0 and
	 * 10.0 before being rounded to two decimals; for example, "1,237" becomes 1.237 and then 1.24.
	 * Text that does not parse, such as an empty field, stores the default instead.
	 */
	public static void updateBlack_D2P()
	{
		if (null != m_blackValue_D2P) {
			String value = "";
			value = m_blackValue_D2P.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				// Rounds to two decimals by multiplying by 100, rounding, then dividing by 100.0:
				// 0.456 becomes 45.6, rounds to 46, and gives 0.46.
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2P = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				// Any exception from parsing is printed to standard output and replaced by the D2P
				// default from the ini class.
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2P = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipHighPct_D2P();
			}
			// The field is rewritten with whatever was stored, so the user sees the kept value.
			// Rewriting the text fires the field's document listener and marks the page dirty
			// again.
			m_blackValue_D2P.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2P));
		}
	}

	/**
	 * Same parsing, comma handling, 0.0..10.0 bound and two-decimal rounding as updateBlack_D2P,
	 * stored in Ini_ClipLowPct_D2P.
	 */
	public static void updateWhite_D2P()
	{
		if (null != m_whiteValue_D2P) {
			String value = "";
			value = m_whiteValue_D2P.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2P = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2P = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipLowPct_D2P();
			}
			m_whiteValue_D2P.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2P));
		}
	}

	/**
	 * Gamma variant with bounds 0.1 and 2.0; for example, "0,8" becomes 0.8. Unparsable text falls
	 * back to the D2P gamma default.
	 */
	public static void updateMid_D2P()
	{
		if (null != m_midValue_D2P) {
			String value = "";
			value = m_midValue_D2P.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.1, 2.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_Gamma_D2P = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_Gamma_D2P = DimaxImageProcessingTabIni.getDefault_Ini_Gamma_D2P();
			}
			m_midValue_D2P.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2P));
		}
	}

	/**
	 * Refreshes the log-map box after a null check; a change fires its listener and the coupling.
	 */
	private static void updateUseLogarithm_D2P() {
		if (null != m_logMap_D2P) {
			m_logMap_D2P.setSelected(DimaxImageProcessingTabIni.Ini_UseLogarithm_D2P);
		}
	}

	/**
	 * Selects the stored S-curve only when it is below the configured count. setSelectedIndex also
	 * fires the combo's action listener, which reloads that curve's brightness into the spinner.
	 */
	private static void updateSelectedSCurve_D2P() {
		if (null != m_scurveValue_D2P) {
			if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2P > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P) {
				m_scurveValue_D2P.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P);
			}
		}
	}

	/**
	 * Refreshes Bitewing DICE; its listener fires only if the state changes.
	 */
	private static void updateDice_D2B() {
		if (null != m_chckbxDice_D2B) {
			m_chckbxDice_D2B.setSelected(DimaxImageProcessingTabIni.Ini_LogFilter_D2B);
		}
	}

	/**
	 * Refreshes the Bitewing Auto Levels box; a change reruns the Bitewing coupling through its
	 * listener.
	 */
	private static void updateAutoLevelsEnabled_D2B() {
		if (null != m_autoLevels_D2B) {
			m_autoLevels_D2B.setSelected(DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2B);
		}
	}

	/**
	 * Parses the Bitewing black text into Ini_ClipHighPct_D2B with the same comma, 0.0..10.0 and
	 * two-decimal rules; a parse failure stores the D2B default.
	 */
	public static void updateBlack_D2B()
	{
		if (null != m_blackValue_D2B) {
			String value = "";
			value = m_blackValue_D2B.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2B = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2B = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipHighPct_D2B();
			}
			m_blackValue_D2B.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2B));
		}
	}

	/**
	 * Parses the Bitewing white text into Ini_ClipLowPct_D2B with the same rules; a parse failure
	 * stores the D2B default.
	 */
	public static void updateWhite_D2B()
	{
		if (null != m_whiteValue_D2B) {
			String value = "";
			value = m_whiteValue_D2B.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2B = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2B = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipLowPct_D2B();
			}
			m_whiteValue_D2B.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2B));
		}
	}

	/**
	 * Parses the Bitewing gamma text into Ini_Gamma_D2B, bounded to 0.1..2.0; a parse failure
	 * stores the D2B default.
	 */
	public static void updateMid_D2B()
	{
		if (null != m_midValue_D2B) {
			String value = "";
			value = m_midValue_D2B.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.1, 2.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_Gamma_D2B = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_Gamma_D2B = DimaxImageProcessingTabIni.getDefault_Ini_Gamma_D2B();
			}
			m_midValue_D2B.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2B));
		}
	}

	/**
	 * Refreshes the Bitewing log-map box; a change reruns the coupling through its listener.
	 */
	private static void updateUseLogarithm_D2B() {
		if (null != m_logMap_D2B) {
			m_logMap_D2B.setSelected(DimaxImageProcessingTabIni.Ini_UseLogarithm_D2B);
		}
	}

	/**
	 * Reselects the stored Bitewing curve when it is in range; the combo listener then reloads the
	 * spinner.
	 */
	private static void updateSelectedSCurve_D2B() {
		if (null != m_scurveValue_D2B) {
			if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2B > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B) {
				m_scurveValue_D2B.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B);
			}
		}
	}

	/**
	 * Refreshes TOMO DICE from Ini_LogFilter_D2T.
	 */
	private static void updateDice_D2T() {
		if (null != m_chckbxDice_D2T) {
			m_chckbxDice_D2T.setSelected(DimaxImageProcessingTabIni.Ini_LogFilter_D2T);
		}
	}

	/**
	 * Refreshes the TOMO Auto Levels box; a change reruns the TOMO coupling.
	 */
	private static void updateAutoLevelsEnabled_D2T() {
		if (null != m_autoLevels_D2T) {
			m_autoLevels_D2T.setSelected(DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2T);
		}
	}

	/**
	 * Parses the TOMO black text into Ini_ClipHighPct_D2T with the comma, 0.0..10.0 and rounding
	 * rules; a parse failure stores the D2T default.
	 */
	public static void updateBlack_D2T()
	{
		if (null != m_blackValue_D2T) {
			String value = "";
			value = m_blackValue_D2T.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2T = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2T = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipHighPct_D2T();
			}
			m_blackValue_D2T.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2T));
		}
	}

	/**
	 * Parses the TOMO white text into Ini_ClipLowPct_D2T with the same rules.
	 */
	public static void updateWhite_D2T()
	{
		if (null != m_whiteValue_D2T) {
			String value = "";
			value = m_whiteValue_D2T.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2T = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2T = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipLowPct_D2T();
			}
			m_whiteValue_D2T.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2T));
		}
	}

	/**
	 * Parses the TOMO gamma text into Ini_Gamma_D2T, bounded to 0.1..2.0.
	 */
	public static void updateMid_D2T()
	{
		if (null != m_midValue_D2T) {
			String value = "";
			value = m_midValue_D2T.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.1, 2.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_Gamma_D2T = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_Gamma_D2T = DimaxImageProcessingTabIni.getDefault_Ini_Gamma_D2T();
			}
			m_midValue_D2T.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2T));
		}
	}

	/**
	 * Refreshes the TOMO log-map box; a change reruns the coupling.
	 */
	private static void updateUseLogarithm_D2T() {
		if (null != m_logMap_D2T) {
			m_logMap_D2T.setSelected(DimaxImageProcessingTabIni.Ini_UseLogarithm_D2T);
		}
	}

	/**
	 * Reselects the stored TOMO curve when it is below Ini_NoSCurves_D2T.
	 */
	private static void updateSelectedSCurve_D2T() {
		if (null != m_scurveValue_D2T) {
			if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2T > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T) {
				m_scurveValue_D2T.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T);
			}
		}
	}

	/**
	 * Parses the ProCeph soft-tissue scale with Utils.rangeCheck bounds 1.5 and 10.0 and
	 * two-decimal rounding; for example, "3,456" becomes 3.46. A parse failure stores the ProCeph
	 * scale default.
	 */
	public static void updateSoftTissueScalePC()
	{
		if (null != m_softTissueScale_PC) {
			String value = "";
			value = m_softTissueScale_PC.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(1.5, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_PC = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_PC = DimaxImageProcessingTabIni
						.getDefault_Ini_SoftTissueFilterScale_PC();
			}
			m_softTissueScale_PC.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_PC));
		}

		// Refreshes the enabled checkbox from Ini_SoftTissueFilterEnabled_PC even when the scale
		// field does not exist.
		if (null != m_SoftTissueEnabled_PC) {
			m_SoftTissueEnabled_PC.setSelected(DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_PC);
		}
	}

	/**
	 * Refreshes ProCeph DICE from the ini; a change reruns the ProCeph coupling, which may clear
	 * it again when logarithmic mapping is off.
	 */
	private static void updateDice_PC() {
		if (null != m_chckbxDice_PC) {
			m_chckbxDice_PC.setSelected(DimaxImageProcessingTabIni.Ini_LogFilter_PC);
		}
	}

	/**
	 * Refreshes the ProCeph log-map box; a change reruns the coupling.
	 */
	private static void updateUseLogarithm_PC() {
		if (null != m_logMap_PC) {
			m_logMap_PC.setSelected(DimaxImageProcessingTabIni.Ini_UseLogarithm_PC);
		}
	}

	/**
	 * Reselects the stored ProCeph curve when it is below Ini_NoSCurves_PC.
	 */
	private static void updateSelectedSCurve_PC() {
		if (null != m_scurveValue_PC) {
			if (DimaxImageProcessingTabIni.Ini_NoSCurves_PC > DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC) {
				m_scurveValue_PC.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC);
			}
		}
	}

	/**
	 * Refreshes ProCeph Auto Levels; a change reruns the coupling.
	 */
	private static void updateAutoLevelsEnabled_PC() {
		if (null != m_autoLevels_PC) {
			m_autoLevels_PC.setSelected(DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_PC);
		}
	}

	/**
	 * Parses the ProCeph black text into Ini_ClipHighPct_PC with the comma, 0.0..10.0 and rounding
	 * rules; a parse failure stores the ProCeph default.
	 */
	public static void updateBlack_PC()
	{
		if (null != m_blackValue_PC) {
			String value = "";
			value = m_blackValue_PC.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipHighPct_PC = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ClipHighPct_PC = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipHighPct_PC();
			}
			m_blackValue_PC.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_PC));
		}
	}

	/**
	 * Parses the ProCeph white text into Ini_ClipLowPct_PC with the same rules.
	 */
	static public void updateWhite_PC()
	{
		if( m_whiteValue_PC != null )
		{
			String value = "";
			value = m_whiteValue_PC.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_ClipLowPct_PC = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_ClipLowPct_PC = DimaxImageProcessingTabIni.getDefault_Ini_ClipLowPct_PC();
			}
			
			m_whiteValue_PC.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_PC) );
		}
	}
	
	/**
	 * Parses the ProCeph gamma text into Ini_Gamma_PC, bounded to 0.1..2.0.
	 */
	static public void updateMid_PC()
	{
		if( m_midValue_PC != null )
		{
			String value = "";
			value = m_midValue_PC.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.1, 2.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_Gamma_PC = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_Gamma_PC = DimaxImageProcessingTabIni.getDefault_Ini_Gamma_PC();
			}
			
			m_midValue_PC.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_PC) );
		}
	}
	
	
	/**
	 * Ceph counterpart of updateSoftTissueScalePC, storing into Ini_SoftTissueFilterScale_D2C with
	 * the same 1.5..10.0 bounds and then resyncing the enabled checkbox.
	 */
	static public void updateSoftTissueScale()
	{
		if( m_softTissueScale != null )
		{
			String value = "";
			value = m_softTissueScale.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(1.5, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_D2C = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_D2C = DimaxImageProcessingTabIni.getDefault_Ini_SoftTissueFilterScale_D2C();
			}
			
			m_softTissueScale.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_D2C) );
		}
		
		if( m_SoftTissueEnabled != null ) {
			m_SoftTissueEnabled.setSelected( DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_D2C );
		}
	}
	
	/**
	 * Refreshes Ceph DICE; a change reruns the Ceph coupling through its listener.
	 */
	static private void updateDice_D2C()
	{
		if( m_chckbxDice_D2C != null ) {
			m_chckbxDice_D2C.setSelected( DimaxImageProcessingTabIni.Ini_LogFilter_D2C );
		}
	}
	
	/**
	 * Refreshes the Ceph log-map box; a change reruns the coupling.
	 */
	static private void updateUseLogarithm_D2C()
	{
		if( m_logMap_D2C != null ) {
			m_logMap_D2C.setSelected( DimaxImageProcessingTabIni.Ini_UseLogarithm_D2C );
		}
	}
	
	/**
	 * Reselects the stored Ceph curve only when the widget exists and the index is in range.
	 */
	static private void updateSelectedSCurve_D2C()
	{
		if( m_scurveValue_D2C != null && DimaxImageProcessingTabIni.Ini_NoSCurves_D2C > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C) {
			m_scurveValue_D2C.setSelectedIndex( DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C );
		}
	}
	
	/**
	 * Refreshes Ceph Auto Levels; a change reruns the coupling.
	 */
	static private void updateAutoLevelsEnabled_D2C()
	{
		if( m_autoLevels_D2C != null ) {
			m_autoLevels_D2C.setSelected( DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2C );
		}
	}
	
	/**
	 * Parses the Ceph black text into Ini_ClipHighPct_D2C with the comma, 0.0..10.0 and rounding
	 * rules; a parse failure stores the Ceph default.
	 */
	static public void updateBlack_D2C()
	{
		if( m_blackValue_D2C != null )
		{
			String value = "";
			value = m_blackValue_D2C.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2C = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2C = DimaxImageProcessingTabIni.getDefault_Ini_ClipHighPct_D2C();
			}
			
			m_blackValue_D2C.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2C) );
		}
	}
	
	/**
	 * Parses the Ceph white text into Ini_ClipLowPct_D2C with the same rules.
	 */
	static public void updateWhite_D2C()
	{
		if( m_whiteValue_D2C != null )
		{
			String value = "";
			value = m_whiteValue_D2C.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2C = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2C = DimaxImageProcessingTabIni.getDefault_Ini_ClipLowPct_D2C();
			}
			
			m_whiteValue_D2C.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2C) );
		}
	}
	
	/**
	 * Parses the Ceph gamma text into Ini_Gamma_D2C, bounded to 0.1..2.0.
	 */
	static public void updateMid_D2C()
	{
		if( m_midValue_D2C != null )
		{
			String value = "";
			value = m_midValue_D2C.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.1, 2.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_Gamma_D2C = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_Gamma_D2C = DimaxImageProcessingTabIni.getDefault_Ini_Gamma_D2C();
			}
			
			m_midValue_D2C.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2C) );
		}
	}
	
	/**
	 * Refreshes the Dimax1 Auto Levels box; a change fires its listener, which updates the enabled
	 * state of the value fields.
	 */
	static private void updateAutoLevelsEnabled_D()
	{
		if( m_autoLevels_D != null ) {
			m_autoLevels_D.setSelected( DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D );
		}
	}
	
	/**
	 * Parses the Dimax1 black text into Ini_ClipHighPct_D with the comma, 0.0..10.0 and rounding
	 * rules; a parse failure stores the Dimax1 default.
	 */
	static public void updateBlack_D()
	{
		if( m_blackValue_D != null )
		{
			String value = "";
			value = m_blackValue_D.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D = DimaxImageProcessingTabIni.getDefault_Ini_ClipHighPct_D();
			}
			
			m_blackValue_D.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D) );
		}
	}
	
	/**
	 * Parses the Dimax1 white text into Ini_ClipLowPct_D with the same rules.
	 */
	static public void updateWhite_D()
	{
		if( m_whiteValue_D != null )
		{
			String value = "";
			value = m_whiteValue_D.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D = DimaxImageProcessingTabIni.getDefault_Ini_ClipLowPct_D();
			}
			
			m_whiteValue_D.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D) );
		}
	}
	
	/**
	 * Parses the Dimax1 gamma text into Ini_Gamma_D, bounded to 0.1..2.0.
	 */
	static public void updateMid_D()
	{
		if( m_midValue_D != null )
		{
			String value = "";
			value = m_midValue_D.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.1, 2.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_Gamma_D = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_Gamma_D = DimaxImageProcessingTabIni.getDefault_Ini_Gamma_D();
			}
			
			m_midValue_D.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D) );
		}
	}
	
	/**
	 * True once any listener on this tab has recorded an edit since startup or the last
	 * cleanDirty. Refreshes triggered by Set defaults can also set it.
	 */
	static public boolean isDirty()
	{
		return m_isDirty;
	}
	
	/**
	 * The only place that resets the flag; it leaves the Apply button unchanged.
	 */
	static public void cleanDirty()
	{
		m_isDirty = false;
	}
	
	/**
	 * Shows the restored D2P black value. There is no null check; the shown code calls it only
	 * from the D2P Set defaults handler, whose pane created the field.
	 */
	static private void defaultBlack_D2P()
	{
		m_blackValue_D2P.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2P) );
	}
	
	static private void defaultWhite_D2P()
	{
		m_whiteValue_D2P.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2P) );
	}
	
	static private void defaultMid_D2P()
	{
		m_midValue_D2P.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2P) );
	}
	
	/**
	 * Bitewing default refreshers, called only from the Bitewing Set defaults handler.
	 */
	static private void defaultBlack_D2B()
	{
		m_blackValue_D2B.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2B) );
	}
	
	static private void defaultWhite_D2B()
	{
		m_whiteValue_D2B.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2B) );
	}
	
	static private void defaultMid_D2B()
	{
		m_midValue_D2B.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2B) );
	}
	
	/**
	 * TOMO default refreshers, called only from the TOMO Set defaults handler.
	 */
	static private void defaultBlack_D2T()
	{
		m_blackValue_D2T.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2T) );
	}
	
	static private void defaultWhite_D2T()
	{
		m_whiteValue_D2T.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2T) );
	}
	
	static private void defaultMid_D2T()
	{
		m_midValue_D2T.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2T) );
	}
	
	/**
	 * ProCeph default refreshers, called only from the ProCeph Set defaults handler.
	 */
	static private void defaultBlack_PC()
	{
		m_blackValue_PC.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_PC) );
	}
	
	static private void defaultWhite_PC()
	{
		m_whiteValue_PC.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_PC) );
	}
	
	static private void defaultMid_PC()
	{
		m_midValue_PC.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_PC) );
	}
	
	/**
	 * Ceph default refreshers, called only from the Ceph Set defaults handler.
	 */
	static private void defaultBlack_D2C()
	{
		m_blackValue_D2C.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2C) );
	}
	
	static private void defaultWhite_D2C()
	{
		m_whiteValue_D2C.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2C) );
	}
	
	static private void defaultMid_D2C()
	{
		m_midValue_D2C.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2C) );
	}
	
	/**
	 * Dimax1 default refreshers, called only from the Dimax1 Set defaults handler.
	 */
	static private void defaultBlack_D()
	{
		m_blackValue_D.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D) );
	}
	
	static private void defaultWhite_D()
	{
		m_whiteValue_D.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D) );
	}
	
	static private void defaultMid_D()
	{
		m_midValue_D.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D) );
	}
	
	
	/**
	 * Pushes the restored ProCeph scale and enabled flag into the widgets. A checkbox change fires
	 * its listener, which re-enables or greys out the scale controls.
	 */
	static private void defaultSoftTissueScalePC()
	{
		m_softTissueScale_PC.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_PC) );
		m_SoftTissueEnabled_PC.setSelected(DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_PC);
	}
	
	/**
	 * Ceph counterpart: pushes the restored D2C scale and enabled flag into the widgets.
	 */
	static private void defaultSoftTissueScale()
	{
		m_softTissueScale.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_D2C) );
		m_SoftTissueEnabled.setSelected(DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_D2C);
	}
	
	/**
	 * Commits the pending PAN brightness to the currently selected curve. Before a key is first
	 * overridden, its current stored brightness is saved as that key's default, so the hint can
	 * show it later. Example: stored 50 with no default and pending 70 saves 50 as the default,
	 * stores 70 and clears the pending value; a pending 0 does nothing.
	 */
	static public void updateBrightness_D2P()
	{
		if( m_newBrightness_D2P > 0 )
		{		
			String brightnessSetting = "PAN_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P;
			
			// keep the current brightness as default before overriding it
			if( !DimaxImageProcessingTabIni.defaultBrightnessExists(brightnessSetting) )
				DimaxImageProcessingTabIni.setDefaultBrightness(brightnessSetting, DimaxImageProcessingTabIni.getBrightness(brightnessSetting));
			
			DimaxImageProcessingTabIni.setBrightness(brightnessSetting, m_newBrightness_D2P);
	
			m_newBrightness_D2P = 0;
		}
	}

	/**
	 * Loads the selected curve's stored brightness into the spinner, whose change listener sees
	 * the given value equal to the stored one and leaves nothing pending. The hint is hidden
	 * afterwards, even if the listener showed it.
	 */
	static private void defaultBrightness_D2P()
	{
		m_spinnerBrightness_D2P.setValue(DimaxImageProcessingTabIni.getBrightness("PAN_S"+DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P));
		m_txtDefaultBrightness_D2P.setVisible(false);
	}
	
	/**
	 * Commits the pending Bitewing brightness under "BITEW_S" plus the selected index, first
	 * saving the current value as the default if the key has none.
	 */
	static public void updateBrightness_D2B()
	{
		if( m_newBrightness_D2B > 0 )
		{		
			String brightnessSetting = "BITEW_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B;
			
			if( !DimaxImageProcessingTabIni.defaultBrightnessExists(brightnessSetting) )
				DimaxImageProcessingTabIni.setDefaultBrightness(brightnessSetting, DimaxImageProcessingTabIni.getBrightness(brightnessSetting));
	
			DimaxImageProcessingTabIni.setBrightness(brightnessSetting, m_newBrightness_D2B);
	
			m_newBrightness_D2B = 0;
		}
	}

	/**
	 * Resets the Bitewing spinner to the stored brightness and hides the hint after the listener
	 * has run.
	 */
	static private void defaultBrightness_D2B()
	{
		m_spinnerBrightness_D2B.setValue(DimaxImageProcessingTabIni.getBrightness("BITEW_S"+DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B));
		m_txtDefaultBrightness_D2B.setVisible(false);
	}
	
	/**
	 * Commits the pending TOMO brightness under "TOMO_S" plus the selected index, saving a default
	 * first if the key has none.
	 */
	static public void updateBrightness_D2T()
	{
		if( m_newBrightness_D2T > 0 )
		{		
			String brightnessSetting = "TOMO_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T;
			
			if( !DimaxImageProcessingTabIni.defaultBrightnessExists(brightnessSetting) )
				DimaxImageProcessingTabIni.setDefaultBrightness(brightnessSetting, DimaxImageProcessingTabIni.getBrightness(brightnessSetting));
	
			DimaxImageProcessingTabIni.setBrightness(brightnessSetting, m_newBrightness_D2T);
	
			m_newBrightness_D2T = 0;
		}
	}

	/**
	 * Resets the TOMO spinner to the stored brightness and hides the hint.
	 */
	static private void defaultBrightness_D2T()
	{
		m_spinnerBrightness_D2T.setValue(DimaxImageProcessingTabIni.getBrightness("TOMO_S"+DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T));
		m_txtDefaultBrightness_D2T.setVisible(false);
	}
	
	/**
	 * Commits the pending Ceph brightness under "CEPH_S" plus the selected index, saving a default
	 * first if the key has none.
	 */
	static public void updateBrightness_D2C()
	{
		if( m_newBrightness_D2C > 0 )
		{		
			String brightnessSetting = "CEPH_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C;
			
			if( !DimaxImageProcessingTabIni.defaultBrightnessExists(brightnessSetting) )
				DimaxImageProcessingTabIni.setDefaultBrightness(brightnessSetting, DimaxImageProcessingTabIni.getBrightness(brightnessSetting));
	
			DimaxImageProcessingTabIni.setBrightness(brightnessSetting, m_newBrightness_D2C);
	
			m_newBrightness_D2C = 0;
		}
	}

	/**
	 * Resets the Ceph spinner to the stored brightness and hides the hint.
	 */
	static private void defaultBrightness_D2C()
	{
		m_spinnerBrightness_D2C.setValue(DimaxImageProcessingTabIni.getBrightness("CEPH_S"+DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C));
		m_txtDefaultBrightness_D2C.setVisible(false);
	}
	
	/**
	 * Commits the pending ProCeph brightness under "PROCEPH_S" plus the selected index, saving a
	 * default first if the key has none.
	 */
	static public void updateBrightness_PC()
	{
		if( m_newBrightness_PC > 0 )
		{		
			String brightnessSetting = "PROCEPH_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC;
			
			if( !DimaxImageProcessingTabIni.defaultBrightnessExists(brightnessSetting) )
				DimaxImageProcessingTabIni.setDefaultBrightness(brightnessSetting, DimaxImageProcessingTabIni.getBrightness(brightnessSetting));
	
			DimaxImageProcessingTabIni.setBrightness(brightnessSetting, m_newBrightness_PC);
	
			m_newBrightness_PC = 0;
		}
	}

	/**
	 * Resets the ProCeph spinner to the stored brightness and hides the hint.
	 */
	static private void defaultBrightness_PC()
	{
		m_spinnerBrightness_PC.setValue(DimaxImageProcessingTabIni.getBrightness("PROCEPH_S"+DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC));
		m_txtDefaultBrightness_PC.setVisible(false);
	}
}
