/*
 * Loads image processing settings from several ini sections (DIMAX2_P, DIMAX2_B, DIMAX2_T,
 * PROCEPH, DIMAX2_C, DIMAX, ETHERNET_PROMAX, DIMAX3 and SMARTPAN) into public static fields, and
 * writes them back through one shared IniHandler. The constructor stores the handler in a static
 * field and reads every key. A key that is absent, or whose value raises EmptyIniStringException,
 * falls back to a per-section constant, and some values are passed through checkRange. Save
 * methods copy the fields back into the handler, restore methods reset fields to their constants
 * and write each one at once, and static helpers read and write per-curve brightness in sections
 * named by a prefix plus an index. Because all state is static, a construction with a non-null
 * handler has to happen before any restore, curve or brightness method runs.
 */
package ini;

import exceptions.EmptyIniStringException;

public class DimaxImageProcessingTabIni {
    /**
     * Shared by every static and instance method. It is assigned only in readAllDimaxIniValues,
     * and only when a non-null handler is passed, so it stays null until then. A later
     * construction with another handler replaces it for all callers. The two save methods check it
     * for null. The restore, curve and brightness methods dereference it directly, so they need a
     * handler to have been stored first.
     */
    static IniHandler m_iniHandler;

    /**
     * Current DIMAX2_P values, filled by readAllDimaxIniValues and open to direct reads and writes
     * because they are public. Ini_NoSCurves_D2P has no default constant and falls back to 0. It
     * is the upper limit for the selected curve index, and it is the count used for the PAN_S
     * curve sections by getPanScurves and by the brightness reset in restoreD2PDefaults.
     */
    public static boolean Ini_AutoLevelsEnabled_D2P;
    public static double Ini_ClipLowPct_D2P;
    public static double Ini_ClipHighPct_D2P;
    public static double Ini_Gamma_D2P;
    public static boolean Ini_UseLogarithm_D2P;
    public static int Ini_SelectedSCurve_D2P;
    public static int Ini_NoSCurves_D2P;
    public static int Ini_UseFactorAboveMM_D2P;
    public static double Ini_Factor_D2P;
    public static boolean Ini_UsePepperMedian_D2P;
    public static boolean Ini_LogFilter_D2P;

    /**
     * Fallbacks for DIMAX2_P, used when a key is missing or empty and by restoreD2PDefaults;
     * getters expose the clip and gamma ones. They bypass checkRange and are used as written,
     * while stored values are checked against 0 to 10 for clipping and 0.1 to 2.0 for gamma.
     */
    private static final boolean defIni_AutoLevelsEnabled_D2P = false;
    private static final double defIni_ClipLowPct_D2P = 0.1;
    private static final double defIni_ClipHighPct_D2P = 0.1;
    private static final double defIni_Gamma_D2P = 0.3;
    private static final boolean defIni_UseLogarithm_D2P = true;
    private static final int defIni_SelectedSCurve_D2P = 0;
    private static final int defIni_UseFactorAboveMM_D2P = 9;
    private static final double defIni_Factor_D2P = 0.35;
    private static final boolean defIni_UsePepperMedian_D2P = true;
    private static final boolean defIni_LogFilter_D2P = true;

    /**
     * Current DIMAX2_B values, laid out like the DIMAX2_P group; Ini_NoSCurves_D2B is the count of
     * BITEW_S curve sections.
     */
    public static boolean Ini_AutoLevelsEnabled_D2B;
    public static double Ini_ClipLowPct_D2B;
    public static double Ini_ClipHighPct_D2B;
    public static double Ini_Gamma_D2B;
    public static boolean Ini_UseLogarithm_D2B;
    public static int Ini_SelectedSCurve_D2B;
    public static int Ini_NoSCurves_D2B;
    public static int Ini_UseFactorAboveMM_D2B;
    public static double Ini_Factor_D2B;
    public static boolean Ini_UsePepperMedian_D2B;
    public static boolean Ini_LogFilter_D2B;

    /**
     * DIMAX2_B fallbacks; they match DIMAX2_P except for the lower gamma default of 0.25.
     */
    private static final boolean defIni_AutoLevelsEnabled_D2B = false;
    private static final double defIni_ClipLowPct_D2B = 0.1;
    private static final double defIni_ClipHighPct_D2B = 0.1;
    private static final double defIni_Gamma_D2B = 0.25;
    private static final boolean defIni_UseLogarithm_D2B = true;
    private static final int defIni_SelectedSCurve_D2B = 0;
    private static final int defIni_UseFactorAboveMM_D2B = 9;
    private static final double defIni_Factor_D2B = 0.35;
    private static final boolean defIni_UsePepperMedian_D2B = true;
    private static final boolean defIni_LogFilter_D2B = true;

    /**
     * Current DIMAX2_T values, laid out like DIMAX2_P; Ini_NoSCurves_D2T is the count of TOMO_S
     * curve sections.
     */
    public static boolean Ini_AutoLevelsEnabled_D2T;
    public static double Ini_ClipLowPct_D2T;
    public static double Ini_ClipHighPct_D2T;
    public static double Ini_Gamma_D2T;
    public static boolean Ini_UseLogarithm_D2T;
    public static int Ini_SelectedSCurve_D2T;
    public static int Ini_NoSCurves_D2T;
    public static int Ini_UseFactorAboveMM_D2T;
    public static double Ini_Factor_D2T;
    public static boolean Ini_UsePepperMedian_D2T;
    public static boolean Ini_LogFilter_D2T;

    /**
     * DIMAX2_T fallbacks, equal to the DIMAX2_B ones.
     */
    private static final boolean defIni_AutoLevelsEnabled_D2T = false;
    private static final double defIni_ClipLowPct_D2T = 0.1;
    private static final double defIni_ClipHighPct_D2T = 0.1;
    private static final double defIni_Gamma_D2T = 0.25;
    private static final boolean defIni_UseLogarithm_D2T = true;
    private static final int defIni_SelectedSCurve_D2T = 0;
    private static final int defIni_UseFactorAboveMM_D2T = 9;
    private static final double defIni_Factor_D2T = 0.35;
    private static final boolean defIni_UsePepperMedian_D2T = true;
    private static final boolean defIni_LogFilter_D2T = true;

    /**
     * Current PROCEPH values. Unlike the DIMAX2 groups, these include soft tissue filter settings
     * and have no pepper median or factor fields. Ini_NoSCurves_PC is the count of PROCEPH_S curve
     * sections, and it is the only curve count that saveAllIniValues writes back.
     */
    public static boolean Ini_AutoLevelsEnabled_PC;
    public static double Ini_ClipLowPct_PC;
    public static double Ini_ClipHighPct_PC;
    public static double Ini_Gamma_PC;
    public static boolean Ini_UseLogarithm_PC;
    public static boolean Ini_SoftTissueFilterEnabled_PC;
    public static int Ini_SelectedSCurve_PC;
    public static int Ini_NoSCurves_PC;
    public static boolean Ini_LogFilter_PC;
    public static double Ini_SoftTissueFilterScale_PC;

    /**
     * PROCEPH fallbacks; the default lookups pick them only when the section name is exactly
     * "PROCEPH".
     */
    private static final boolean defIni_AutoLevelsEnabled_PC = false;
    private static final double defIni_ClipLowPct_PC = 0.1;
    private static final double defIni_ClipHighPct_PC = 0.1;
    private static final double defIni_Gamma_PC = 0.15;
    private static final boolean defIni_UseLogarithm_PC = true;
    private static final boolean defIni_SoftTissueFilterEnabled_PC = false;
    private static final int defIni_SelectedSCurve_PC = 0;
    private static final boolean defIni_LogFilter_PC = true;
    private static final double defIni_SoftTissueFilterScale_PC = 3.5;

    /**
     * Current DIMAX2_C values: the DIMAX2 layout plus soft tissue filter, vertical level
     * adjustment and ShowAll. Ini_NoSCurves_D2C is the count of CEPH_S curve sections.
     */
    public static boolean Ini_AutoLevelsEnabled_D2C;
    public static double Ini_ClipLowPct_D2C;
    public static double Ini_ClipHighPct_D2C;
    public static double Ini_Gamma_D2C;
    public static boolean Ini_UseLogarithm_D2C;
    public static boolean Ini_SoftTissueFilterEnabled_D2C;
    public static int Ini_VerticalLevelAdj_D2C;
    public static int Ini_SelectedSCurve_D2C;
    public static int Ini_NoSCurves_D2C;
    public static int Ini_UseFactorAboveMM_D2C;
    public static double Ini_Factor_D2C;
    public static boolean Ini_UsePepperMedian_D2C;
    public static boolean Ini_LogFilter_D2C;
    public static double Ini_SoftTissueFilterScale_D2C;
    public static boolean Ini_ShowAll_D2C;

    /**
     * DIMAX2_C fallbacks. readVerticalLevelAdj uses defIni_VerticalLevelAdj_D2C whatever section
     * name it gets, and readShowAll falls back to a literal false.
     */
    private static final boolean defIni_AutoLevelsEnabled_D2C = false;
    private static final double defIni_ClipLowPct_D2C = 0.1;
    private static final double defIni_ClipHighPct_D2C = 0.1;
    private static final double defIni_Gamma_D2C = 0.15;
    private static final boolean defIni_UseLogarithm_D2C = true;
    private static final boolean defIni_SoftTissueFilterEnabled_D2C = false;
    private static final int defIni_VerticalLevelAdj_D2C = 1;
    private static final int defIni_SelectedSCurve_D2C = 0;
    private static final int defIni_UseFactorAboveMM_D2C = 9;
    private static final double defIni_Factor_D2C = 0.35;
    private static final boolean defIni_UsePepperMedian_D2C = true;
    private static final boolean defIni_LogFilter_D2C = true;
    private static final double defIni_SoftTissueFilterScale_D2C = 3.5;
    private static final boolean defIni_ShowAll_D2C = false;


    /**
     * Current DIMAX values, limited to auto levels, clipping and gamma. There is no logarithm key,
     * so the auto-levels and logarithm check applied to the other sections is not made here.
     */
    public static boolean Ini_AutoLevelsEnabled_D;
    public static double Ini_ClipLowPct_D;
    public static double Ini_ClipHighPct_D;
    public static double Ini_Gamma_D;

    /**
     * DIMAX fallbacks; the high clip default of 0.5 differs from the 0.1 used by every other
     * section.
     */
    private static final boolean defIni_AutoLevelsEnabled_D = false;
    private static final double defIni_ClipLowPct_D = 0.1;
    private static final double defIni_ClipHighPct_D = 0.5;
    private static final double defIni_Gamma_D = 0.1;

    /**
     * ETHERNET_PROMAX values, saved by saveMiscTabIniValues rather than saveAllIniValues. When
     * read, SliceSpaceMode is limited to 0 to 2 and the preview gamma to 0.1 to 2.0; spacing and
     * colors are taken as stored.
     */
    public static double Ini_ColorGUIPreviewGamma;
    public static int Ini_SliceSpaceMode;
    public static double Ini_SliceSpacemm;
    public static int Ini_SliceSpaceBgColor;
    public static int Ini_SliceSpaceLineColor;

    /**
     * ETHERNET_PROMAX fallbacks. The getDefaultIni_ getters return them, and
     * restoreGuiPreviewDefaults and restoreSliceSpaceDefaults write them.
     */
    private static final double defIni_ColorGUIPreviewGamma = 0.5;
    private static final int defIni_SliceSpaceMode = 0;
    private static final double defIni_SliceSpacemm = 1;
    private static final int defIni_SliceSpaceBgColor = 50;
    private static final int defIni_SliceSpaceLineColor = 50;

    // DIMAX 3 specific
    public static boolean Ini_Agc;
    /**
     * Read and saved like Ini_Agc, but restoreAgcDefault resets only Agc, so Fmh keeps its value
     * across that restore.
     */
    public static boolean Ini_Fmh;

    /**
     * DIMAX3 fallbacks: Agc on, Fmh off.
     */
    private static final boolean defIni_Agc = true;
    private static final boolean defIni_Fmh = false;

    /**
     * SMARTPAN flags, of which only non-default values are kept in the file. saveMiscTabIniValues
     * writes SingleLayerModeForce only when true and SingleAutolayer only when false, and deletes
     * the key otherwise. A missing key then reads back as the default.
     */
    public static boolean Ini_SingleLayerModeForce;
    public static boolean Ini_SingleAutolayer;

    /**
     * SMARTPAN fallbacks. The save and restore logic depend on these exact values, because a
     * deleted key must read back the same as the value it stood for.
     */
    private static final boolean defIni_SingleLayerModeForce = false;
    private static final boolean defIni_SingleAutolayer = true;

    /**
     * Reads every section into the static fields and keeps the handler for later calls. With a
     * null handler nothing is read, and the fields keep whatever they held before, which is the
     * Java zero or false value on first use.
     */
    public DimaxImageProcessingTabIni(IniHandler iniHandler) {
        readAllDimaxIniValues(iniHandler);
    }

    /**
     * Copies the fields of the image processing sections back into the handler with addTo, one
     * section at a time, and does nothing while no handler is stored. Only part of the fields is
     * written. UseFactorAboveMM, Factor and every NoSCurves except PROCEPH's are read but not
     * saved here, and UsePepperMedian is saved only for DIMAX2_P. ETHERNET_PROMAX and SMARTPAN are
     * left to saveMiscTabIniValues.
     */
    public static void saveAllIniValues() {
        if (m_iniHandler != null) {
            String sect;

            // Key names match those read in readAllDimaxIniValues, so each saved value is picked
            // up again on the next construction.
            sect = "DIMAX2_P";
            m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D2P);
            m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct_D2P);
            m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct_D2P);
            m_iniHandler.addTo(sect, "Gamma", Ini_Gamma_D2P);
            m_iniHandler.addTo(sect, "UseLogarithm", Ini_UseLogarithm_D2P);
            m_iniHandler.addTo(sect, "SelectedSCurve", Ini_SelectedSCurve_D2P);
            m_iniHandler.addTo(sect, "UsePepperMedian", Ini_UsePepperMedian_D2P);
            m_iniHandler.addTo(sect, "LogFilter", Ini_LogFilter_D2P);

            sect = "DIMAX2_B";
            m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D2B);
            m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct_D2B);
            m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct_D2B);
            m_iniHandler.addTo(sect, "Gamma", Ini_Gamma_D2B);
            m_iniHandler.addTo(sect, "UseLogarithm", Ini_UseLogarithm_D2B);
            m_iniHandler.addTo(sect, "SelectedSCurve", Ini_SelectedSCurve_D2B);
            m_iniHandler.addTo(sect, "LogFilter", Ini_LogFilter_D2B);

            sect = "DIMAX2_T";
            m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D2T);
            m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct_D2T);
            m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct_D2T);
            m_iniHandler.addTo(sect, "Gamma", Ini_Gamma_D2T);
            m_iniHandler.addTo(sect, "UseLogarithm", Ini_UseLogarithm_D2T);
            m_iniHandler.addTo(sect, "SelectedSCurve", Ini_SelectedSCurve_D2T);
            m_iniHandler.addTo(sect, "LogFilter", Ini_LogFilter_D2T);

            // PROCEPH also writes NoSCurves, so a curve count changed in memory is kept on the
            // next read.
            sect = "PROCEPH";
            m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_PC);
            m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct_PC);
            m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct_PC);
            m_iniHandler.addTo(sect, "Gamma", Ini_Gamma_PC);
            m_iniHandler.addTo(sect, "UseLogarithm", Ini_UseLogarithm_PC);
            m_iniHandler.addTo(sect, "SoftTissueFilterEnabled", Ini_SoftTissueFilterEnabled_PC);
            m_iniHandler.addTo(sect, "NoSCurves", Ini_NoSCurves_PC);
            m_iniHandler.addTo(sect, "SelectedSCurve", Ini_SelectedSCurve_PC);
            m_iniHandler.addTo(sect, "LogFilter", Ini_LogFilter_PC);
            m_iniHandler.addTo(sect, "SoftTissueFilterScale", Ini_SoftTissueFilterScale_PC);

            sect = "DIMAX2_C";
            m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D2C);
            m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct_D2C);
            m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct_D2C);
            m_iniHandler.addTo(sect, "Gamma", Ini_Gamma_D2C);
            m_iniHandler.addTo(sect, "UseLogarithm", Ini_UseLogarithm_D2C);
            m_iniHandler.addTo(sect, "SoftTissueFilterEnabled", Ini_SoftTissueFilterEnabled_D2C);
            m_iniHandler.addTo(sect, "VerticalLevelAdj", Ini_VerticalLevelAdj_D2C);
            m_iniHandler.addTo(sect, "SelectedSCurve", Ini_SelectedSCurve_D2C);
            m_iniHandler.addTo(sect, "LogFilter", Ini_LogFilter_D2C);
            m_iniHandler.addTo(sect, "SoftTissueFilterScale", Ini_SoftTissueFilterScale_D2C);
            m_iniHandler.addTo(sect, "ShowAll", Ini_ShowAll_D2C);

            // DIMAX has only the four basic keys; DIMAX3 follows with its two flags.
            sect = "DIMAX";
            m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D);
            m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct_D);
            m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct_D);
            m_iniHandler.addTo(sect, "Gamma", Ini_Gamma_D);

            sect = "DIMAX3";
            m_iniHandler.addTo(sect, "Agc", Ini_Agc);
            m_iniHandler.addTo(sect, "Fmh", Ini_Fmh);
        }
    }

    /**
     * Save all tab specific ini file values for the ethernet_dimax misc tab
     */
    public static void saveMiscTabIniValues() {
        // Same guard as saveAllIniValues: nothing is written until a handler has been stored.
        if (m_iniHandler != null) {
            String sect;

            sect = "ETHERNET_PROMAX";
            m_iniHandler.addTo(sect, "ColorGUIPreviewGamma", Ini_ColorGUIPreviewGamma);
            m_iniHandler.addTo(sect, "SliceSpaceMode", Ini_SliceSpaceMode);
            m_iniHandler.addTo(sect, "SliceSpacemm", Ini_SliceSpacemm);
            m_iniHandler.addTo(sect, "SliceSpaceBgColor", Ini_SliceSpaceBgColor);
            m_iniHandler.addTo(sect, "SliceSpaceLineColor", Ini_SliceSpaceLineColor);

            sect = "SMARTPAN";
            // Written only when forced, that is true as opposed to the false default. Otherwise
            // the key is removed so that the file carries no default value.
            if (Ini_SingleLayerModeForce) {
                m_iniHandler.addTo(sect, "SingleLayerModeForce", Ini_SingleLayerModeForce);
            } else {
                m_iniHandler.deleteKey(sect, "SingleLayerModeForce");
            }
            // The inverse of the check above: SingleAutolayer defaults to true, so only a false
            // value is written and a true one removes the key.
            if (!Ini_SingleAutolayer) {
                m_iniHandler.addTo(sect, "SingleAutolayer", Ini_SingleAutolayer);
            } else {
                m_iniHandler.deleteKey(sect, "SingleAutolayer");
            }
        }
    }


    /**
     * Restore tab default values for the ethernet_dimax pan image processing tab.
     * Writes directly to the ini file
     */
    public void restoreD2PDefaults() {
        // Each field is reset to its constant and written at once, so the field and the handler
        // agree after every step. UseFactorAboveMM and Factor are not reset. This needs a handler
        // stored by an earlier construction.
        String sect;

        sect = "DIMAX2_P";
        Ini_LogFilter_D2P = defIni_LogFilter_D2P;
        m_iniHandler.addTo(sect, "LogFilter", Ini_LogFilter_D2P);

        Ini_AutoLevelsEnabled_D2P = defIni_AutoLevelsEnabled_D2P;
        m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D2P);

        Ini_ClipLowPct_D2P = defIni_ClipLowPct_D2P;
        m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct_D2P);

        Ini_ClipHighPct_D2P = defIni_ClipHighPct_D2P;
        m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct_D2P);

        Ini_Gamma_D2P = defIni_Gamma_D2P;
        m_iniHandler.addTo(sect, "Gamma", Ini_Gamma_D2P);

        Ini_UseLogarithm_D2P = defIni_UseLogarithm_D2P;
        m_iniHandler.addTo(sect, "UseLogarithm", Ini_UseLogarithm_D2P);

        // S-Curves
        Ini_SelectedSCurve_D2P = defIni_SelectedSCurve_D2P;
        // Curve 0 is a valid index whenever at least one PAN_S curve exists.
        m_iniHandler.addTo(sect, "SelectedSCurve", Ini_SelectedSCurve_D2P);
        // Only this restore resets UsePepperMedian; the DIMAX2_B, DIMAX2_T and DIMAX2_C restores
        // leave it unchanged.
        Ini_UsePepperMedian_D2P = defIni_UsePepperMedian_D2P;
        // The brightness reset that follows uses the curve count read at construction. With a
        // count of 0, no PAN_S section is touched.
        m_iniHandler.addTo(sect, "UsePepperMedian", Ini_UsePepperMedian_D2P);

        //restore output per cent default
        restoreOutPerCentDefaults("PAN_S", Ini_NoSCurves_D2P);
    }

    /**
     * Restore tab default values for the ethernet_dimax bw image processing tab.
     * Writes directly to the ini file
     */
    public void restoreD2BDefaults() {
        // Same sequence as restoreD2PDefaults, without the pepper median reset. The brightness
        // reset then walks BITEW_S0 through BITEW_S(n-1) for the n curves read at construction.
        String sect;

        sect = "DIMAX2_B";
        Ini_LogFilter_D2B = defIni_LogFilter_D2B;
        m_iniHandler.addTo(sect, "LogFilter", Ini_LogFilter_D2B);

        Ini_AutoLevelsEnabled_D2B = defIni_AutoLevelsEnabled_D2B;
        m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D2B);

        Ini_ClipLowPct_D2B = defIni_ClipLowPct_D2B;
        m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct_D2B);

        Ini_ClipHighPct_D2B = defIni_ClipHighPct_D2B;
        m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct_D2B);

        Ini_Gamma_D2B = defIni_Gamma_D2B;
        m_iniHandler.addTo(sect, "Gamma", Ini_Gamma_D2B);

        Ini_UseLogarithm_D2B = defIni_UseLogarithm_D2B;
        m_iniHandler.addTo(sect, "UseLogarithm", Ini_UseLogarithm_D2B);

        // S-Curves
        Ini_SelectedSCurve_D2B = defIni_SelectedSCurve_D2B;
        m_iniHandler.addTo(sect, "SelectedSCurve", Ini_SelectedSCurve_D2B);

        //restore output per cent default
        restoreOutPerCentDefaults("BITEW_S", Ini_NoSCurves_D2B);
    }

    /**
     * Restore tab default values for the ethernet_dimax tomo image processing tab.
     * Writes directly to the ini file
     */
    public void restoreD2TDefaults() {
        // Same sequence as restoreD2BDefaults, applied to DIMAX2_T and the TOMO_S curve sections.
        String sect;

        sect = "DIMAX2_T";
        Ini_LogFilter_D2T = defIni_LogFilter_D2T;
        m_iniHandler.addTo(sect, "LogFilter", Ini_LogFilter_D2T);

        Ini_AutoLevelsEnabled_D2T = defIni_AutoLevelsEnabled_D2T;
        m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D2T);

        Ini_ClipLowPct_D2T = defIni_ClipLowPct_D2T;
        m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct_D2T);

        Ini_ClipHighPct_D2T = defIni_ClipHighPct_D2T;
        m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct_D2T);

        Ini_Gamma_D2T = defIni_Gamma_D2T;
        m_iniHandler.addTo(sect, "Gamma", Ini_Gamma_D2T);

        Ini_UseLogarithm_D2T = defIni_UseLogarithm_D2T;
        m_iniHandler.addTo(sect, "UseLogarithm", Ini_UseLogarithm_D2T);

        // S-Curves
        Ini_SelectedSCurve_D2T = defIni_SelectedSCurve_D2T;
        m_iniHandler.addTo(sect, "SelectedSCurve", Ini_SelectedSCurve_D2T);

        //restore output per cent default
        restoreOutPerCentDefaults("TOMO_S", Ini_NoSCurves_D2T);
    }


    /**
     * Restore tab default values for the proceph image processing tab.
     * Writes directly to the ini file
     */
    public static void restorePcDefaults() {
        // Static, unlike the other section restores, but it still needs a handler stored by an
        // earlier construction. It resets the soft tissue settings first, then the shared image
        // keys, and ends with the PROCEPH_S curve brightness.
        String sect;

        sect = "PROCEPH";
        Ini_SoftTissueFilterEnabled_PC = defIni_SoftTissueFilterEnabled_PC;
        m_iniHandler.addTo(sect, "SoftTissueFilterEnabled", Ini_SoftTissueFilterEnabled_PC);

        Ini_SoftTissueFilterScale_PC = defIni_SoftTissueFilterScale_PC;
        m_iniHandler.addTo(sect, "SoftTissueFilterScale", Ini_SoftTissueFilterScale_PC);

        Ini_LogFilter_PC = defIni_LogFilter_PC;
        m_iniHandler.addTo(sect, "LogFilter", Ini_LogFilter_PC);

        Ini_AutoLevelsEnabled_PC = defIni_AutoLevelsEnabled_PC;
        m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_PC);

        Ini_ClipLowPct_PC = defIni_ClipLowPct_PC;
        m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct_PC);

        Ini_ClipHighPct_PC = defIni_ClipHighPct_PC;
        m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct_PC);

        Ini_Gamma_PC = defIni_Gamma_PC;
        m_iniHandler.addTo(sect, "Gamma", Ini_Gamma_PC);

        Ini_UseLogarithm_PC = defIni_UseLogarithm_PC;
        m_iniHandler.addTo(sect, "UseLogarithm", Ini_UseLogarithm_PC);

        // S-Curves
        Ini_SelectedSCurve_PC = defIni_SelectedSCurve_PC;
        m_iniHandler.addTo(sect, "SelectedSCurve", Ini_SelectedSCurve_PC);

        //restore output per cent default
        restoreOutPerCentDefaults("PROCEPH_S", Ini_NoSCurves_PC);
    }

    /**
     * Restore tab default values for the ethernet_dimax ceph image processing tab.
     * Writes directly to the ini file
     */
    public void restoreD2CDefaults() {
        // DIMAX2_C counterpart of restorePcDefaults. VerticalLevelAdj, ShowAll, UsePepperMedian,
        // UseFactorAboveMM and Factor keep their current values.
        String sect;

        sect = "DIMAX2_C";
        Ini_SoftTissueFilterEnabled_D2C = defIni_SoftTissueFilterEnabled_D2C;
        m_iniHandler.addTo(sect, "SoftTissueFilterEnabled", Ini_SoftTissueFilterEnabled_D2C);

        Ini_SoftTissueFilterScale_D2C = defIni_SoftTissueFilterScale_D2C;
        m_iniHandler.addTo(sect, "SoftTissueFilterScale", Ini_SoftTissueFilterScale_D2C);

        Ini_LogFilter_D2C = defIni_LogFilter_D2C;
        m_iniHandler.addTo(sect, "LogFilter", Ini_LogFilter_D2C);

        Ini_AutoLevelsEnabled_D2C = defIni_AutoLevelsEnabled_D2C;
        m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D2C);

        Ini_ClipLowPct_D2C = defIni_ClipLowPct_D2C;
        m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct_D2C);

        Ini_ClipHighPct_D2C = defIni_ClipHighPct_D2C;
        m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct_D2C);

        Ini_Gamma_D2C = defIni_Gamma_D2C;
        m_iniHandler.addTo(sect, "Gamma", Ini_Gamma_D2C);

        Ini_UseLogarithm_D2C = defIni_UseLogarithm_D2C;
        m_iniHandler.addTo(sect, "UseLogarithm", Ini_UseLogarithm_D2C);

        // S-Curves
        Ini_SelectedSCurve_D2C = defIni_SelectedSCurve_D2C;
        m_iniHandler.addTo(sect, "SelectedSCurve", Ini_SelectedSCurve_D2C);

        //restore output per cent default
        restoreOutPerCentDefaults("CEPH_S", Ini_NoSCurves_D2C);
    }

    /**
     * Restore tab default values for the ethernet_dimax image processing tab.
     * Writes directly to the ini file
     */
    public void restoreDDefaults() {
        // Resets only the four DIMAX keys. No curve sections belong to DIMAX, so no brightness
        // reset follows.
        String sect;

        sect = "DIMAX";
        Ini_AutoLevelsEnabled_D = defIni_AutoLevelsEnabled_D;
        m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D);

        Ini_ClipLowPct_D = defIni_ClipLowPct_D;
        m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct_D);

        Ini_ClipHighPct_D = defIni_ClipHighPct_D;
        m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct_D);

        Ini_Gamma_D = defIni_Gamma_D;
        m_iniHandler.addTo(sect, "Gamma", Ini_Gamma_D);
    }

    /**
     * Restore the default value of the color GUI preview gamma
     */
    public static void restoreGuiPreviewDefaults() {
        // Resets only the preview gamma and leaves the slice space keys in the same section alone.
        String sect;

        sect = "ETHERNET_PROMAX";
        Ini_ColorGUIPreviewGamma = defIni_ColorGUIPreviewGamma;
        m_iniHandler.addTo(sect, "ColorGUIPreviewGamma", Ini_ColorGUIPreviewGamma);
    }

    /**
     * Restore default values for the slice space pane
     */
    public static void restoreSliceSpaceDefaults() {
        // Resets the four slice space keys and leaves the preview gamma alone.
        String sect;

        sect = "ETHERNET_PROMAX";
        Ini_SliceSpaceMode = defIni_SliceSpaceMode;
        m_iniHandler.addTo(sect, "SliceSpaceMode", Ini_SliceSpaceMode);

        Ini_SliceSpacemm = defIni_SliceSpacemm;
        m_iniHandler.addTo(sect, "SliceSpacemm", Ini_SliceSpacemm);

        Ini_SliceSpaceBgColor = defIni_SliceSpaceBgColor;
        m_iniHandler.addTo(sect, "SliceSpaceBgColor", Ini_SliceSpaceBgColor);

        Ini_SliceSpaceLineColor = defIni_SliceSpaceLineColor;
        m_iniHandler.addTo(sect, "SliceSpaceLineColor", Ini_SliceSpaceLineColor);
    }

    /**
     * Restore default values for the smartpan autolayer pane
     */
    public static void restoreSmartpanAutolayerDefaults() {
        // Deletes the keys instead of writing them, the same way saveMiscTabIniValues stores
        // default values. An absent key reads back as the default on the next construction, so the
        // fields set here and the file stay in agreement.
        String sect;
        sect = "SMARTPAN";

        Ini_SingleLayerModeForce = defIni_SingleLayerModeForce;
        m_iniHandler.deleteKey(sect, "SingleLayerModeForce");

        Ini_SingleAutolayer = defIni_SingleAutolayer;
        m_iniHandler.deleteKey(sect, "SingleAutolayer");
    }

    /**
     * Sets Agc back to true in DIMAX3 and writes it at once.
     */
    public void restoreAgcDefault() {
        String sect;

        sect = "DIMAX3";
        Ini_Agc = defIni_Agc;
        m_iniHandler.addTo(sect, "Agc", Ini_Agc);
    }

    /**
     * Passes the PAN_S prefix and the DIMAX2_P curve count to IniHandler.getScurves and returns
     * its array as is. The count is the one read at construction or set later through the public
     * field.
     */
    public String[] getPanScurves() {
        String sect = "PAN_S";
        int numCurves = Ini_NoSCurves_D2P;

        String[] retVal;
        retVal = m_iniHandler.getScurves(sect, numCurves);
        return retVal;
    }

    /**
     * Same as getPanScurves for the BITEW_S sections and the DIMAX2_B count.
     */
    public String[] getBwScurves() {
        String sect = "BITEW_S";
        int numCurves = Ini_NoSCurves_D2B;

        String[] retVal;
        retVal = m_iniHandler.getScurves(sect, numCurves);
        return retVal;
    }

    /**
     * Same as getPanScurves for the TOMO_S sections and the DIMAX2_T count.
     */
    public String[] getTomoScurves() {
        String sect = "TOMO_S";
        int numCurves = Ini_NoSCurves_D2T;

        String[] retVal;
        retVal = m_iniHandler.getScurves(sect, numCurves);
        return retVal;
    }

    /**
     * Same as getPanScurves for the CEPH_S sections and the DIMAX2_C count.
     */
    public String[] getCephScurves() {
        String sect = "CEPH_S";
        int numCurves = Ini_NoSCurves_D2C;

        String[] retVal;
        retVal = m_iniHandler.getScurves(sect, numCurves);
        return retVal;
    }

    /**
     * Same as getPanScurves for the PROCEPH_S sections and the PROCEPH count.
     */
    public String[] getProCephScurves() {
        String sect = "PROCEPH_S";
        int numCurves = Ini_NoSCurves_PC;

        String[] retVal;
        retVal = m_iniHandler.getScurves(sect, numCurves);
        return retVal;
    }

    /**
     * Exposes a constant so callers can compare against or reset to it without reading the ini
     * file. The getters that follow do the same for each section's clip and gamma defaults.
     */
    public static double getDefault_Ini_ClipHighPct_D2P() {
        return defIni_ClipHighPct_D2P;
    }

    public static double getDefault_Ini_ClipLowPct_D2P() {
        return defIni_ClipLowPct_D2P;
    }

    public static double getDefault_Ini_Gamma_D2P() {
        return defIni_Gamma_D2P;
    }

    public static double getDefault_Ini_ClipHighPct_D2B() {
        return defIni_ClipHighPct_D2B;
    }

    public static double getDefault_Ini_ClipLowPct_D2B() {
        return defIni_ClipLowPct_D2B;
    }

    public static double getDefault_Ini_Gamma_D2B() {
        return defIni_Gamma_D2B;
    }

    public static double getDefault_Ini_ClipHighPct_D2T() {
        return defIni_ClipHighPct_D2T;
    }

    public static double getDefault_Ini_ClipLowPct_D2T() {
        return defIni_ClipLowPct_D2T;
    }

    public static double getDefault_Ini_Gamma_D2T() {
        return defIni_Gamma_D2T;
    }

    public static double getDefault_Ini_ClipHighPct_PC() {
        return defIni_ClipHighPct_PC;
    }

    public static double getDefault_Ini_ClipLowPct_PC() {
        return defIni_ClipLowPct_PC;
    }

    public static double getDefault_Ini_Gamma_PC() {
        return defIni_Gamma_PC;
    }

    public static double getDefault_Ini_ClipHighPct_D2C() {
        return defIni_ClipHighPct_D2C;
    }

    public static double getDefault_Ini_ClipLowPct_D2C() {
        return defIni_ClipLowPct_D2C;
    }

    public static double getDefault_Ini_Gamma_D2C() {
        return defIni_Gamma_D2C;
    }

    public static double getDefault_Ini_ClipHighPct_D() {
        return defIni_ClipHighPct_D;
    }

    public static double getDefault_Ini_ClipLowPct_D() {
        return defIni_ClipLowPct_D;
    }

    public static double getDefault_Ini_Gamma_D() {
        return defIni_Gamma_D;
    }

    /**
     * Soft tissue scale defaults exist only for PROCEPH and DIMAX2_C, both 3.5.
     */
    public static double getDefault_Ini_SoftTissueFilterScale_PC() {
        return defIni_SoftTissueFilterScale_PC;
    }

    public static double getDefault_Ini_SoftTissueFilterScale_D2C() {
        return defIni_SoftTissueFilterScale_D2C;
    }

    /**
     * Return the default value for color preview gamma
     * @return
     */
    public static double getDefaultIni_ColorGUIPreviewGamma() {
        return defIni_ColorGUIPreviewGamma;
    }


    /**
     * Return the default value for slice space background color
     * @return
     */
    public static int getDefaultIni_SliceSpaceBgColor() {
        return defIni_SliceSpaceBgColor;
    }

    /**
     * Return the default value for slice space separation value
     * @return
     */
    public static double getDefaultIni_SliceSpacemm() {
        return defIni_SliceSpacemm;
    }

    /**
     * Return the default value for slice space lines color
     * @return
     */
    public static int getDefaultIni_SliceSpaceLineColor() {
        return defIni_SliceSpaceLineColor;
    }

    /**
     * Returns the current output brightness for this s-curve
     *
     * @param scurveSection
     * @return
     */
    public static int getBrightness(String scurveSection) {
        // OutputPerCent is stored as a fraction, for example 0.35 for 35 percent.
        String key = "OutputPerCent";
        double keyVal = 0;

        try {
            // If the lookup throws EmptyIniStringException, the brightness is reported as 0.
            keyVal = m_iniHandler.getDoubleKeyValue(scurveSection, key);
        } catch (EmptyIniStringException e) {
            keyVal = 0;
        }

        // Rounded to a whole percent, so a stored 0.29 gives 29, not 28.
        return (int) Math.round(keyVal * 100);
    }

    /**
     * Return the default brightness for this scurve
     * @param scurveSection
     * @return
     */
    public static int getDefaultBrightness(String scurveSection) {
        String key;
        // -1 is only a starting value; every path below overwrites it.
        double keyVal = -1;

        // Prefers the captured default. If it cannot be read, the method falls back to the current
        // OutputPerCent, and if that fails too, to -2.
        key = "DefaultOutPerCent";
        try {
            keyVal = m_iniHandler.getDoubleKeyValue(scurveSection, key);
        } catch (EmptyIniStringException e) {
            key = "OutputPerCent";
            try {
                keyVal = m_iniHandler.getDoubleKeyValue(scurveSection, key);
            } catch (EmptyIniStringException e1) {
                // -2 marks that neither key could be read. It is returned as is, because only
                // non-negative values are scaled.
                keyVal = -2;
            }
        }

        // Converts fractions to percents. For example, 0.29 times 100 gives 28.999999999999996,
        // which Math.round turns into 29, while -2 skips scaling and rounds to -2.
        if (keyVal >= 0) {
            keyVal = keyVal * 100;
        } 
        
        return (int) Math.round(keyVal);
    }

    /**
     * Return true if the DefaultOutPerCent key is present
     * @return
     */
    public static boolean defaultBrightnessExists(String scurve) {
        // A presence check only: it tells whether a curve's brightness has been captured as a
        // default and not yet cleared by a restore.
        return m_iniHandler.isKey(scurve, "DefaultOutPerCent");
    }

    /**
     * Sets the default output brightness for this s-curve if none is set yet
     *
     * @param scurve
     * @param defaultBrighness
     */
    public static void setDefaultBrightness(String scurve, int defaultBrighness) {
        String key;

        key = "DefaultOutPerCent";
        // Writes only if the key is absent, so the first brightness recorded stays as the default
        // until restoreOutPerCentDefaults deletes it.
        if (!m_iniHandler.isKey(scurve, key)) {
            // Dividing by 100.0 rather than 100 keeps the fraction: 35 becomes 0.35, whereas
            // integer division would give 0.
            m_iniHandler.addTo(scurve, key, defaultBrighness / 100.0);
        }

    }

    /**
     * Sets the current output brightness for this s-curve
     *
     * @param scurveSection
     * @param outputPercent
     */
    public static void setBrightness(String scurveSection, int outputPercent) {
        String key = "OutputPerCent";
        // Same scaling as setDefaultBrightness, so 29 percent is stored as 0.29 and getBrightness
        // rounds it back to 29.
        m_iniHandler.addTo(scurveSection, key, outputPercent / 100.0);
    }

    /**
     * Implementation part of constructor
     *
     * @param iniHandler
     */
    private void readAllDimaxIniValues(IniHandler iniHandler) {
        String sect;

        // With no handler nothing is read, and m_iniHandler keeps its earlier value, which may be
        // null or a handler from a previous construction.
        if (iniHandler == null) {
            return;
        }
        m_iniHandler = iniHandler;

        // Each key is read by a helper that returns a fallback instead of throwing, so a partial
        // or empty section still fills every field.
        sect = "DIMAX2_P";
        Ini_AutoLevelsEnabled_D2P = readAutoLevelsEnabled(sect, "AutoLevelsEnabled");
        Ini_ClipLowPct_D2P = readClipLowPct(sect, "ClipLowPct");
        Ini_ClipHighPct_D2P = readClipHighPct(sect, "ClipHighPct");
        Ini_Gamma_D2P = readGamma(sect, "Gamma");
        Ini_UseLogarithm_D2P = readUseLogarithm(sect, "UseLogarithm");
        // NoSCurves has to be read before SelectedSCurve because it is the upper limit for the
        // selected index.
        Ini_NoSCurves_D2P = readNoSCurves(sect, "NoSCurves");
        Ini_SelectedSCurve_D2P = readSelectedSCurve(sect, "SelectedSCurve", Ini_NoSCurves_D2P);
        Ini_UseFactorAboveMM_D2P = readUseFactorAboveMM(sect, "UseFactorAboveMM");
        Ini_Factor_D2P = readFactor(sect, "Factor");
        Ini_UsePepperMedian_D2P = readUsePepperMedian(sect, "UsePepperMedian");
        Ini_LogFilter_D2P = readLogFilter(sect, "LogFilter");
        // auto levels and logarithm exclude each other
        if (Ini_AutoLevelsEnabled_D2P && Ini_UseLogarithm_D2P) {
            // When a file has both enabled, logarithm wins: auto levels is cleared, and the
            // cleared value is written back at once so that the handler no longer holds the
            // conflicting pair.
            Ini_AutoLevelsEnabled_D2P = false;
            m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D2P);
        }


        sect = "DIMAX2_B";
        Ini_AutoLevelsEnabled_D2B = readAutoLevelsEnabled(sect, "AutoLevelsEnabled");
        Ini_ClipLowPct_D2B = readClipLowPct(sect, "ClipLowPct");
        Ini_ClipHighPct_D2B = readClipHighPct(sect, "ClipHighPct");
        Ini_Gamma_D2B = readGamma(sect, "Gamma");
        Ini_UseLogarithm_D2B = readUseLogarithm(sect, "UseLogarithm");
        Ini_NoSCurves_D2B = readNoSCurves(sect, "NoSCurves");
        Ini_SelectedSCurve_D2B = readSelectedSCurve(sect, "SelectedSCurve", Ini_NoSCurves_D2B);
        Ini_UseFactorAboveMM_D2B = readUseFactorAboveMM(sect, "UseFactorAboveMM");
        Ini_Factor_D2B = readFactor(sect, "Factor");
        Ini_UsePepperMedian_D2B = readUsePepperMedian(sect, "UsePepperMedian");
        Ini_LogFilter_D2B = readLogFilter(sect, "LogFilter");
        // Same check and write-back as for DIMAX2_P.
        if (Ini_AutoLevelsEnabled_D2B && Ini_UseLogarithm_D2B) {
            Ini_AutoLevelsEnabled_D2B = false;
            m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D2B);
        }

        sect = "DIMAX2_T";
        Ini_AutoLevelsEnabled_D2T = readAutoLevelsEnabled(sect, "AutoLevelsEnabled");
        Ini_ClipLowPct_D2T = readClipLowPct(sect, "ClipLowPct");
        Ini_ClipHighPct_D2T = readClipHighPct(sect, "ClipHighPct");
        Ini_Gamma_D2T = readGamma(sect, "Gamma");
        Ini_UseLogarithm_D2T = readUseLogarithm(sect, "UseLogarithm");
        Ini_NoSCurves_D2T = readNoSCurves(sect, "NoSCurves");
        Ini_SelectedSCurve_D2T = readSelectedSCurve(sect, "SelectedSCurve", Ini_NoSCurves_D2T);
        Ini_UseFactorAboveMM_D2T = readUseFactorAboveMM(sect, "UseFactorAboveMM");
        Ini_Factor_D2T = readFactor(sect, "Factor");
        Ini_UsePepperMedian_D2T = readUsePepperMedian(sect, "UsePepperMedian");
        Ini_LogFilter_D2T = readLogFilter(sect, "LogFilter");
        if (Ini_AutoLevelsEnabled_D2T && Ini_UseLogarithm_D2T) {
            Ini_AutoLevelsEnabled_D2T = false;
            m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D2T);
        }

        sect = "PROCEPH";
        Ini_AutoLevelsEnabled_PC = readAutoLevelsEnabled(sect, "AutoLevelsEnabled");
        Ini_ClipLowPct_PC = readClipLowPct(sect, "ClipLowPct");
        Ini_ClipHighPct_PC = readClipHighPct(sect, "ClipHighPct");
        Ini_Gamma_PC = readGamma(sect, "Gamma");
        Ini_UseLogarithm_PC = readUseLogarithm(sect, "UseLogarithm");
        Ini_SoftTissueFilterEnabled_PC = readSoftTissueFilterEnabled(sect, "SoftTissueFilterEnabled");
        Ini_NoSCurves_PC = readNoSCurves(sect, "NoSCurves");
        Ini_SelectedSCurve_PC = readSelectedSCurve(sect, "SelectedSCurve", Ini_NoSCurves_PC);
        Ini_LogFilter_PC = readLogFilter(sect, "LogFilter");
        Ini_SoftTissueFilterScale_PC = readSoftTissueFilterScale(sect, "SoftTissueFilterScale");
        // Same check and write-back for PROCEPH.
        if (Ini_AutoLevelsEnabled_PC && Ini_UseLogarithm_PC) {
            Ini_AutoLevelsEnabled_PC = false;
            m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_PC);
        }


        sect = "DIMAX2_C";
        Ini_AutoLevelsEnabled_D2C = readAutoLevelsEnabled(sect, "AutoLevelsEnabled");
        Ini_ClipLowPct_D2C = readClipLowPct(sect, "ClipLowPct");
        Ini_ClipHighPct_D2C = readClipHighPct(sect, "ClipHighPct");
        Ini_Gamma_D2C = readGamma(sect, "Gamma");
        Ini_UseLogarithm_D2C = readUseLogarithm(sect, "UseLogarithm");
        Ini_SoftTissueFilterEnabled_D2C = readSoftTissueFilterEnabled(sect, "SoftTissueFilterEnabled");
        // VerticalLevelAdj is read for DIMAX2_C only.
        Ini_VerticalLevelAdj_D2C = readVerticalLevelAdj(sect, "VerticalLevelAdj");
        Ini_NoSCurves_D2C = readNoSCurves(sect, "NoSCurves");
        Ini_SelectedSCurve_D2C = readSelectedSCurve(sect, "SelectedSCurve", Ini_NoSCurves_D2C);
        Ini_UseFactorAboveMM_D2C = readUseFactorAboveMM(sect, "UseFactorAboveMM");
        Ini_Factor_D2C = readFactor(sect, "Factor");
        Ini_UsePepperMedian_D2C = readUsePepperMedian(sect, "UsePepperMedian");
        Ini_LogFilter_D2C = readLogFilter(sect, "LogFilter");
        Ini_SoftTissueFilterScale_D2C = readSoftTissueFilterScale(sect, "SoftTissueFilterScale");
        Ini_ShowAll_D2C = readShowAll(sect, "ShowAll");
        // Same check and write-back for DIMAX2_C.
        if (Ini_AutoLevelsEnabled_D2C && Ini_UseLogarithm_D2C) {
            Ini_AutoLevelsEnabled_D2C = false;
            m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled_D2C);
        }


        // DIMAX has no UseLogarithm key, so no check follows its four reads.
        sect = "DIMAX";
        Ini_AutoLevelsEnabled_D = readAutoLevelsEnabled(sect, "AutoLevelsEnabled");
        Ini_ClipLowPct_D = readClipLowPct(sect, "ClipLowPct");
        Ini_ClipHighPct_D = readClipHighPct(sect, "ClipHighPct");
        Ini_Gamma_D = readGamma(sect, "Gamma");

        // The remaining sections use fixed constants as fallbacks that do not depend on the
        // section name passed in.
        sect = "ETHERNET_PROMAX";
        Ini_ColorGUIPreviewGamma = readColorGUIPreviewGamma(sect, "ColorGUIPreviewGamma");
        Ini_SliceSpaceMode = readSliceSpaceMode(sect, "SliceSpaceMode");
        Ini_SliceSpacemm = readSliceSpacemm(sect, "SliceSpacemm");
        Ini_SliceSpaceBgColor = readSliceSpaceBgColor(sect, "SliceSpaceBgColor");
        Ini_SliceSpaceLineColor = readSliceSpaceLineColor(sect, "SliceSpaceLineColor");

        sect = "DIMAX3";
        Ini_Agc = readAgc(sect, "Agc");
        Ini_Fmh = readFmh(sect, "Fmh");

        // smartpan autolayer only values
        sect = "SMARTPAN";
        Ini_SingleLayerModeForce = readSingleLayerModeForce(sect, "SingleLayerModeForce");
        Ini_SingleAutolayer = readSingleAutolayer(sect, "SingleAutolayer");

    }

    /**
     * Pattern shared by the read helpers. A present key is parsed, and an EmptyIniStringException
     * is printed to standard output and replaced by the section default; a missing key gets the
     * default directly. This helper prints only the message, without the section and key.
     */
    private boolean readAutoLevelsEnabled(String sect, String key) {
        boolean retVal;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = getAutoLevelsEnabledDefault(sect);
            }
        } else {
            retVal = getAutoLevelsEnabledDefault(sect);
        }
        return retVal;
    }

    /**
     * Stored values go through checkRange with the limits 0 and 10. The default used for a missing
     * or empty key is not range-checked.
     */
    private double readClipLowPct(String sect, String key) {
        double retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                double tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
                double min = 0;
                double max = 10;
                retVal = m_iniHandler.checkRange(tmpVal, min, max);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = getClipLowPctDefault(sect);
            }
        } else {
            retVal = getClipLowPctDefault(sect);
        }
        return retVal;
    }

    /**
     * Same limits and fallback handling as readClipLowPct, using the high clip defaults.
     */
    private double readClipHighPct(String sect, String key) {
        double retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                double tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
                double min = 0;
                double max = 10;
                retVal = m_iniHandler.checkRange(tmpVal, min, max);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = getClipHighPctDefault(sect);
            }
        } else {
            retVal = getClipHighPctDefault(sect);
        }
        return retVal;
    }

    /**
     * Stored gamma goes through checkRange with the limits 0.1 and 2.0. For a section name unknown
     * to getGammaDefault, the fallback is -1.
     */
    private double readGamma(String sect, String key) {
        double retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                double tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
                double min = 0.1;
                double max = 2.0;
                retVal = m_iniHandler.checkRange(tmpVal, min, max);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = getGammaDefault(sect);
            }
        } else {
            retVal = getGammaDefault(sect);
        }
        return retVal;
    }

    /**
     * getUseLogarithmDefault has no DIMAX branch, but readAllDimaxIniValues reads this key only
     * for the DIMAX2 sections and PROCEPH.
     */
    private boolean readUseLogarithm(String sect, String key) {
        boolean retVal;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = getUseLogarithmDefault(sect);
            }
        } else {
            retVal = getUseLogarithmDefault(sect);
        }
        return retVal;
    }

    /**
     * A missing or empty count becomes 0, which leaves no valid curve index and makes the loops in
     * restoreOutPerCentDefaults run zero times. No range check is applied, and a negative count
     * also gives zero loop passes.
     */
    private int readNoSCurves(String sect, String key) {
        int retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getIntKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = 0;
            }
        } else {
            retVal = 0;
        }
        return retVal;
    }

    /**
     * The valid indexes are 0 to max minus 1. For example, with 3 curves the range is 0 to 2, and
     * a stored 5 goes to checkRange(5, 0, 2). If the result is not 5, the section default 0
     * replaces it, not the adjusted value.
     */
    private int readSelectedSCurve(String sect, String key, int max) {
        int retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                int tmpVal = m_iniHandler.getIntKeyValue(sect, key);
                int min = 0;
                retVal = m_iniHandler.checkRange(tmpVal, min, max - 1);
                // out of range selections fall back to the default curve
                if (retVal != tmpVal) {
                    retVal = getSelectedSCurveDefault(sect);
                }
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = getSelectedSCurveDefault(sect);
            }
        } else {
            retVal = getSelectedSCurveDefault(sect);
        }
        return retVal;
    }

    /**
     * The int is used as stored, with no range check. getUseFactorAboveMMDefault has entries only
     * for the four DIMAX2 sections, and any other name gets -1.
     */
    private int readUseFactorAboveMM(String sect, String key) {
        int retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getIntKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = getUseFactorAboveMMDefault(sect);
            }
        } else {
            retVal = getUseFactorAboveMMDefault(sect);
        }
        return retVal;
    }

    /**
     * Factor is taken as stored, without a range check; the default lookup covers the four DIMAX2
     * sections.
     */
    private double readFactor(String sect, String key) {
        double retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getDoubleKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = getFactorDefault(sect);
            }
        } else {
            retVal = getFactorDefault(sect);
        }

        return retVal;
    }

    /**
     * Pepper median defaults exist for the four DIMAX2 sections; any other section falls back to
     * false.
     */
    private boolean readUsePepperMedian(String sect, String key) {
        boolean retVal;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = getUsePepperMedianDefault(sect);
            }
        } else {
            retVal = getUsePepperMedianDefault(sect);
        }
        return retVal;
    }

    /**
     * Log filter defaults cover the four DIMAX2 sections and PROCEPH; DIMAX or an unknown name
     * falls back to false.
     */
    private boolean readLogFilter(String sect, String key) {
        boolean retVal;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = getLogFilterDefault(sect);
            }
        } else {
            retVal = getLogFilterDefault(sect);
        }
        return retVal;
    }

    /**
     * Soft tissue defaults exist only for DIMAX2_C and PROCEPH, the only two sections read with
     * this helper.
     */
    private boolean readSoftTissueFilterEnabled(String sect, String key) {
        boolean retVal;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = getSoftTissueFilterEnabledDefault(sect);
            }
        } else {
            retVal = getSoftTissueFilterEnabledDefault(sect);
        }
        return retVal;
    }

    /**
     * Falls back to the DIMAX2_C constant whatever section name is passed, because only DIMAX2_C
     * is read with it. The stored value is not range-checked.
     */
    private int readVerticalLevelAdj(String sect, String key) {
        int retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getIntKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_VerticalLevelAdj_D2C;
            }
        } else {
            retVal = defIni_VerticalLevelAdj_D2C;
        }
        return retVal;
    }

    /**
     * The scale is taken as stored; a section other than DIMAX2_C or PROCEPH falls back to -1.
     */
    private double readSoftTissueFilterScale(String sect, String key) {
        double retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getDoubleKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = getSoftTissueFilterScaleDefault(sect);
            }
        } else {
            retVal = getSoftTissueFilterScaleDefault(sect);
        }
        return retVal;
    }

    /**
     * A missing or empty ShowAll reads as false.
     */
    private boolean readShowAll(String sect, String key) {
        boolean retVal;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = false;
            }
        } else {
            retVal = false;
        }
        return retVal;
    }


    /**
     * Read the gamma value (between 0.1 and 2.0 for color GUI)
     * @param sect
     * @param key
     * @return
     */
    private double readColorGUIPreviewGamma(String sect, String key) {
        double retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                // A value outside 0.1 to 2.0 goes to checkRange. A missing or empty key gives 0.5,
                // which lies inside that range.
                double tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
                double min = 0.1;
                double max = 2.0;
                retVal = m_iniHandler.checkRange(tmpVal, min, max);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = defIni_ColorGUIPreviewGamma;
            }
        } else {
            retVal = defIni_ColorGUIPreviewGamma;
        }
        return retVal;
    }

    /**
     * Read the slice space mode. Default mode is mode 0
     * @param sect
     * @param key
     * @return
     */
    private int readSliceSpaceMode(String sect, String key) {
        int retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getIntKeyValue(sect, key);
                // Modes outside 0 to 2 are replaced by the default rather than clamped, so a
                // stored 3 reads as 0, not 2.
                if (retVal < 0 || retVal > 2) {
                    retVal = defIni_SliceSpaceMode;
                }
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_SliceSpaceMode;
            }
        } else {
            retVal = defIni_SliceSpaceMode;
        }
        return retVal;
    }

    /**
     * Read the slice space value
     * @param sect
     * @param key
     * @return
     */
    private double readSliceSpacemm(String sect, String key) {
        double retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                // The spacing is taken as stored, with no limit check.
                retVal = m_iniHandler.getDoubleKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = defIni_SliceSpacemm;
            }
        } else {
            retVal = defIni_SliceSpacemm;
        }
        return retVal;
    }

    /**
     * Read the slice space background color
     * @param sect
     * @param key
     * @return
     */
    private int readSliceSpaceBgColor(String sect, String key) {
        int retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                // The color is used as the stored integer with no range applied; missing or empty
                // gives 50.
                retVal = m_iniHandler.getIntKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_SliceSpaceBgColor;
            }
        } else {
            retVal = defIni_SliceSpaceBgColor;
        }
        return retVal;
    }

    /**
     * Read the slice space line color
     * @param sect
     * @param key
     * @return
     */
    private int readSliceSpaceLineColor(String sect, String key) {
        int retVal = 0;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                // Same handling as the background color, with its own default of 50.
                retVal = m_iniHandler.getIntKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_SliceSpaceLineColor;
            }
        } else {
            retVal = defIni_SliceSpaceLineColor;
        }
        return retVal;
    }


    /**
     * Read the agc boolean
     * @param sect
     * @param key
     * @return
     */
    private boolean readAgc(String sect, String key) {
        // Agc defaults to true, so a DIMAX3 section without the key turns it on.
        boolean retVal;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = defIni_Agc;
            }
        } else {
            retVal = defIni_Agc;
        }
        return retVal;
    }

    /**
     * Read the fmh boolean
     * @param sect
     * @param key
     * @return
     */
    private boolean readFmh(String sect, String key) {
        // Fmh defaults to false, so a missing key leaves it off.
        boolean retVal;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = defIni_Fmh;
            }
        } else {
            retVal = defIni_Fmh;
        }
        return retVal;
    }

    /**
     * Read the single layer mode force boolean
     * @param sect
     * @param key
     * @return
     */
    private boolean readSingleLayerModeForce(String sect, String key) {
        // Returns false when absent, which is also how saveMiscTabIniValues leaves an unforced
        // setting: as a deleted key.
        boolean retVal;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = defIni_SingleLayerModeForce;
            }
        } else {
            retVal = defIni_SingleLayerModeForce;
        }
        return retVal;
    }

    /**
     * Read the single autolayer boolean
     * @param sect
     * @param key
     * @return
     */
    private boolean readSingleAutolayer(String sect, String key) {
        // Returns true when absent, matching the deleted key that saveMiscTabIniValues and
        // restoreSmartpanAutolayerDefaults leave for the default.
        boolean retVal;

        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                System.out.println(sect + ", " + key);
                retVal = defIni_SingleAutolayer;
            }
        } else {
            retVal = defIni_SingleAutolayer;
        }
        return retVal;
    }

    /*
     * Returns the default auto level boolean value
     */
    private boolean getAutoLevelsEnabledDefault(String sect) {
        // Section names must match exactly, since String.equals is case-sensitive; any other name
        // yields false.
        boolean retVal = false;

        if (sect.equals("DIMAX2_P")) {
            retVal = defIni_AutoLevelsEnabled_D2P;
        } else if (sect.equals("DIMAX2_B")) {
            retVal = defIni_AutoLevelsEnabled_D2B;
        } else if (sect.equals("DIMAX2_T")) {
            retVal = defIni_AutoLevelsEnabled_D2T;
        } else if (sect.equals("PROCEPH")) {
            retVal = defIni_AutoLevelsEnabled_PC;
        } else if (sect.equals("DIMAX2_C")) {
            retVal = defIni_AutoLevelsEnabled_D2C;
        } else if (sect.equals("DIMAX")) {
            retVal = defIni_AutoLevelsEnabled_D;
        }
        return retVal;
    }

    /*
     * Returns the default clip low percentage value
     */
    private double getClipLowPctDefault(String sect) {
        // Unknown sections get -1, which lies below the 0 to 10 range applied to stored values.
        // All six image sections have an entry.
        double retVal = -1;

        if (sect.equals("DIMAX2_P")) {
            retVal = defIni_ClipLowPct_D2P;
        } else if (sect.equals("DIMAX2_B")) {
            retVal = defIni_ClipLowPct_D2B;
        } else if (sect.equals("DIMAX2_T")) {
            retVal = defIni_ClipLowPct_D2T;
        } else if (sect.equals("PROCEPH")) {
            retVal = defIni_ClipLowPct_PC;
        } else if (sect.equals("DIMAX2_C")) {
            retVal = defIni_ClipLowPct_D2C;
        } else if (sect.equals("DIMAX")) {
            retVal = defIni_ClipLowPct_D;
        }
        return retVal;
    }

    /*
     * Returns the default clip high percentage value
     */
    private double getClipHighPctDefault(String sect) {
        // Same lookup as getClipLowPctDefault. Only DIMAX has a different value, 0.5.
        double retVal = -1;

        if (sect.equals("DIMAX2_P")) {
            retVal = defIni_ClipHighPct_D2P;
        } else if (sect.equals("DIMAX2_B")) {
            retVal = defIni_ClipHighPct_D2B;
        } else if (sect.equals("DIMAX2_T")) {
            retVal = defIni_ClipHighPct_D2T;
        } else if (sect.equals("PROCEPH")) {
            retVal = defIni_ClipHighPct_PC;
        } else if (sect.equals("DIMAX2_C")) {
            retVal = defIni_ClipHighPct_D2C;
        } else if (sect.equals("DIMAX")) {
            retVal = defIni_ClipHighPct_D;
        }
        return retVal;
    }

    /*
     * Returns the default gamma value
     */
    private double getGammaDefault(String sect) {
        // Unknown sections get -1, outside the 0.1 to 2.0 range applied to stored gamma.
        double retVal = -1;

        if (sect.equals("DIMAX2_P")) {
            retVal = defIni_Gamma_D2P;
        } else if (sect.equals("DIMAX2_B")) {
            retVal = defIni_Gamma_D2B;
        } else if (sect.equals("DIMAX2_T")) {
            retVal = defIni_Gamma_D2T;
        } else if (sect.equals("PROCEPH")) {
            retVal = defIni_Gamma_PC;
        } else if (sect.equals("DIMAX2_C")) {
            retVal = defIni_Gamma_D2C;
        } else if (sect.equals("DIMAX")) {
            retVal = defIni_Gamma_D;
        }
        return retVal;
    }

    /*
     * Returns the default use logarithm boolean value
     */
    private boolean getUseLogarithmDefault(String sect) {
        // There is no DIMAX branch, so DIMAX or any unknown name yields false.
        boolean retVal = false;

        if (sect.equals("DIMAX2_P")) {
            retVal = defIni_UseLogarithm_D2P;
        } else if (sect.equals("DIMAX2_B")) {
            retVal = defIni_UseLogarithm_D2B;
        } else if (sect.equals("DIMAX2_T")) {
            retVal = defIni_UseLogarithm_D2T;
        } else if (sect.equals("PROCEPH")) {
            retVal = defIni_UseLogarithm_PC;
        } else if (sect.equals("DIMAX2_C")) {
            retVal = defIni_UseLogarithm_D2C;
        }
        return retVal;

    }

    /*
     * Returns the default selected s-curve number
     */
    private int getSelectedSCurveDefault(String sect) {
        // The four DIMAX2 sections and PROCEPH all default to curve 0; other names get -1.
        int retVal = -1;

        if (sect.equals("DIMAX2_P")) {
            retVal = defIni_SelectedSCurve_D2P;
        } else if (sect.equals("DIMAX2_B")) {
            retVal = defIni_SelectedSCurve_D2B;
        } else if (sect.equals("DIMAX2_T")) {
            retVal = defIni_SelectedSCurve_D2T;
        } else if (sect.equals("PROCEPH")) {
            retVal = defIni_SelectedSCurve_PC;
        } else if (sect.equals("DIMAX2_C")) {
            retVal = defIni_SelectedSCurve_D2C;
        }
        return retVal;
    }

    /*
     * Returns the default use factor above mm value
     */
    private int getUseFactorAboveMMDefault(String sect) {
        // PROCEPH, DIMAX and any other section get -1.
        int retVal = -1;

        if (sect.equals("DIMAX2_P")) {
            retVal = defIni_UseFactorAboveMM_D2P;
        } else if (sect.equals("DIMAX2_B")) {
            retVal = defIni_UseFactorAboveMM_D2B;
        } else if (sect.equals("DIMAX2_T")) {
            retVal = defIni_UseFactorAboveMM_D2T;
        } else if (sect.equals("DIMAX2_C")) {
            retVal = defIni_UseFactorAboveMM_D2C;
        }
        return retVal;
    }

    /*
     * Returns the default factor
     */
    private double getFactorDefault(String sect) {
        // The same four DIMAX2 sections as the factor-above-mm lookup, all 0.35; others get -1.
        double retVal = -1;

        if (sect.equals("DIMAX2_P")) {
            retVal = defIni_Factor_D2P;
        } else if (sect.equals("DIMAX2_B")) {
            retVal = defIni_Factor_D2B;
        } else if (sect.equals("DIMAX2_T")) {
            retVal = defIni_Factor_D2T;
        } else if (sect.equals("DIMAX2_C")) {
            retVal = defIni_Factor_D2C;
        }
        return retVal;
    }

    /*
     * Returns the default use pepper median boolean value
     */
    private boolean getUsePepperMedianDefault(String sect) {
        // PROCEPH has no pepper median constant and falls through to false like any unknown name.
        boolean retVal = false;

        if (sect.equals("DIMAX2_P")) {
            retVal = defIni_UsePepperMedian_D2P;
        } else if (sect.equals("DIMAX2_B")) {
            retVal = defIni_UsePepperMedian_D2B;
        } else if (sect.equals("DIMAX2_T")) {
            retVal = defIni_UsePepperMedian_D2T;
        } else if (sect.equals("DIMAX2_C")) {
            retVal = defIni_UsePepperMedian_D2C;
        }
        return retVal;
    }

    /*
     * Returns the default log filter boolean value
     */
    private boolean getLogFilterDefault(String sect) {
        // Every listed section defaults to true; DIMAX and unknown names get false.
        boolean retVal = false;

        if (sect.equals("DIMAX2_P")) {
            retVal = defIni_LogFilter_D2P;
        } else if (sect.equals("DIMAX2_B")) {
            retVal = defIni_LogFilter_D2B;
        } else if (sect.equals("DIMAX2_T")) {
            retVal = defIni_LogFilter_D2T;
        } else if (sect.equals("PROCEPH")) {
            retVal = defIni_LogFilter_PC;
        } else if (sect.equals("DIMAX2_C")) {
            retVal = defIni_LogFilter_D2C;
        }
        return retVal;
    }


    /**
     * Only the two sections with a soft tissue filter have a scale default; any other name gets
     * -1.
     */
    private double getSoftTissueFilterScaleDefault(String sect) {
        double retVal = -1;

        if (sect.equals("DIMAX2_C")) {
            retVal = defIni_SoftTissueFilterScale_D2C;
        } else if (sect.equals("PROCEPH")) {
            retVal = defIni_SoftTissueFilterScale_PC;
        }
        return retVal;
    }

    /**
     * Both listed sections default to false, the same value any other name gets.
     */
    private boolean getSoftTissueFilterEnabledDefault(String sect) {
        boolean retVal = false;

        if (sect.equals("DIMAX2_C")) {
            retVal = defIni_SoftTissueFilterEnabled_D2C;
        } else if (sect.equals("PROCEPH")) {
            retVal = defIni_SoftTissueFilterEnabled_PC;
        }
        return retVal;
    }


    /**
     * Restore the output brightness of the s-curves that have a default output brightness
     * 
     * @param scurve
     * @param numCurves
     */
    private static void restoreOutPerCentDefaults(String scurve, int numCurves) {

        // Section names are built as prefix plus index, so PAN_S with 3 curves gives PAN_S0,
        // PAN_S1 and PAN_S2.
        String key = "DefaultOutPerCent";

        //set the current output brightness key again (read the default first)
        for (int ii = 0; ii < numCurves; ii++) {
            // Copying must finish before any delete. getDefaultBrightness reads DefaultOutPerCent,
            // and once that key is gone it would fall back to the current OutputPerCent, leaving
            // the brightness unchanged. For example, a stored 0.4 gives 40, and setBrightness
            // writes 0.4 back as OutputPerCent. Curves without a captured default keep their
            // current brightness.
            if (m_iniHandler.isKey(scurve + ii, key)) {
                int defaultBrightness = getDefaultBrightness(scurve + ii);
                setBrightness(scurve + ii, defaultBrightness);
            }
        }
        
        // then delete the default output brightness
        for (int ii = 0; ii < numCurves; ii++) {
            // Removing the captured default lets setDefaultBrightness record a fresh one the next
            // time it is called for this curve.
            if (m_iniHandler.isKey(scurve + ii, key)) {
                m_iniHandler.deleteKey(scurve + ii, key);
            }
        }
    }
}
