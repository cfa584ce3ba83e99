/*
 * Holds the image-filtering and exposure settings for three ini sections, DIXI, DIXI2 and
 * DIXI_PARAMETERS, as public static fields beside their public static defaults. Building an
 * instance with a non-null IniHandler stores that handler in a shared static field and loads each
 * setting through a private reader. Each reader falls back to the default when the key is missing
 * or empty, and some pass numeric values through the handler's checkRange. The static save,
 * restore and brightness methods then read and write through that same handler, so a constructor
 * must have run with a non-null handler first. Brightness lives in S-curve sections named DIXI_S
 * plus an index, stored as fractions and returned as whole percents.
 */
package ini;

import exceptions.EmptyIniStringException;

public class DixiIni {

    /**
     * Shared by every instance and every static method. It is set only by readDixiIniValues, so it
     * stays null until a DixiIni is built with a non-null handler, and a later instance replaces
     * it.
     */
    static IniHandler m_iniHandler;
    /**
     * Live values loaded by the constructor and written back by saveAllIniValues. The Dixi2 suffix
     * marks the DIXI2 section; UseLogarithm, LogFilter and the S-curve fields below are DIXI2 keys
     * too.
     */
    public static boolean Ini_AutoLevelsEnabled_Dixi2;
    public static double Ini_ClipLowPct_Dixi2, Ini_ClipHighPct_Dixi2, Ini_Gamma_Dixi2;
    public static boolean Ini_UseLogarithm, Ini_LogFilter;
    /**
     * Ini_SelectedSCurve indexes the DIXI_S sections and is range-checked against 0 to
     * Ini_NoSCurves - 1 when read.
     */
    public static int Ini_SelectedSCurve, Ini_NoSCurves;

    //defaults Dixi2:
    public static boolean defIni_AutoLevelsEnabled_Dixi2 = true;
    /**
     * Fallbacks used when a key is missing or empty, and the values the restore methods write
     * back. They are public and not final, so other code can change what a restore writes.
     */
    public static double  defIni_ClipLowPct_Dixi2 = 0.0, defIni_ClipHighPct_Dixi2 = 0.1, defIni_Gamma_Dixi2 = 0.60;
    public static boolean defIni_UseLogarithm = false, defIni_LogFilter = false;
    /**
     * defIni_NoSCurves also acts as a fixed count, since readNoSCurves returns it whatever the ini
     * holds. defIni_UseFactorAboveMM through defIni_Fmh_Dixi2 only feed readers whose results
     * readDixiIniValues discards.
     */
    public static int defIni_SelectedSCurve = 0, defIni_NoSCurves = 6, defIni_UseFactorAboveMM = 3;
    public static double defIni_Factor = 0.35;
    public static boolean defIni_UsePepperMedian = true;
    public static int defIni_MedianThFactor = 1, defIni_PadSize = 200;
    public static boolean defIni_Fmh_Dixi2 = true;

    /**
     * DIXI section values share key names with DIXI2 but have their own defaults, which each
     * reader picks by comparing the section name with "DIXI".
     */
    public static boolean Ini_AutoLevelsEnabled_Dixi1;
    public static double Ini_ClipLowPct_Dixi1, Ini_ClipHighPct_Dixi1, Ini_Gamma_Dixi1;

    public static boolean defIni_AutoLevelsEnabled_Dixi1 = false;
    public static double  defIni_ClipLowPct_Dixi1 = 0.1, defIni_ClipHighPct_Dixi1 = 0.5, defIni_Gamma_Dixi1 = 1.0;

    public static boolean Ini_AutoExpEnabled;
    /**
     * Thresholds whose suffix contains A are range-checked to 0..255, and the B ones to 0..4095,
     * in readAutoExpThreshold.
     */
    public static int Ini_AutoExpThresholdA0, Ini_AutoExpThresholdA1, Ini_AutoExpThresholdA2;
    public static int Ini_AutoExpThresholdB0, Ini_AutoExpThresholdB1, Ini_AutoExpThresholdB2;
    public static int Ini_PreheatTime, Ini_ExposureTime;
    /**
     * Stored under key Fmh in DIXI_PARAMETERS. DIXI2 has its own Fmh key, whose value is read but
     * kept nowhere.
     */
    public static boolean Ini_Fmh_DixiParameters;

    public static boolean defIni_AutoExpEnabled = true;
    /**
     * Each A default lies inside the 0..255 range, and each B default inside the 0..4095 range,
     * that readAutoExpThreshold applies to stored values.
     */
    public static int defIni_AutoExpThresholdA0 =  190, defIni_AutoExpThresholdA1 = 195, defIni_AutoExpThresholdA2 = 200;
    public static int defIni_AutoExpThresholdB0 =  320, defIni_AutoExpThresholdB1 = 410, defIni_AutoExpThresholdB2 = 550;
    public static int defIni_PreheatTime = 500, defIni_ExposureTime = 500;
    public static boolean defIni_Fmh_DixiParameters = true;

    /**
     * Loading happens as a side effect of construction. A null handler leaves every setting and
     * the shared handler untouched.
     */
    public DixiIni(IniHandler iniHandler) {

        readDixiIniValues(iniHandler);

    }

    /**
     * Writes the 22 live values back through addTo, using the same keys the readers use: 8 under
     * DIXI2, 4 under DIXI and 10 under DIXI_PARAMETERS. It does nothing when no handler has been
     * set. It leaves the DIXI2 Fmh key and the other read-but-unstored keys alone.
     */
    public static void saveAllIniValues() {

        if(m_iniHandler != null) {

            m_iniHandler.addTo("DIXI2", "AutoLevelsEnabled", Ini_AutoLevelsEnabled_Dixi2);
            m_iniHandler.addTo("DIXI2", "ClipLowPct", Ini_ClipLowPct_Dixi2);
            m_iniHandler.addTo("DIXI2", "ClipHighPct", Ini_ClipHighPct_Dixi2);
            m_iniHandler.addTo("DIXI2", "Gamma", Ini_Gamma_Dixi2);
            m_iniHandler.addTo("DIXI2", "UseLogarithm", Ini_UseLogarithm);
            m_iniHandler.addTo("DIXI2", "LogFilter", Ini_LogFilter);
            m_iniHandler.addTo("DIXI2", "SelectedSCurve", Ini_SelectedSCurve);
            m_iniHandler.addTo("DIXI2", "NoSCurves",Ini_NoSCurves);

            m_iniHandler.addTo("DIXI", "AutoLevelsEnabled", Ini_AutoLevelsEnabled_Dixi1);
            m_iniHandler.addTo("DIXI", "ClipLowPct", Ini_ClipLowPct_Dixi1);
            m_iniHandler.addTo("DIXI", "ClipHighPct", Ini_ClipHighPct_Dixi1);
            m_iniHandler.addTo("DIXI", "Gamma", Ini_Gamma_Dixi1);

            m_iniHandler.addTo("DIXI_PARAMETERS", "AutoExpEnabled", Ini_AutoExpEnabled);
            m_iniHandler.addTo("DIXI_PARAMETERS","AutoExpThresholdA0",Ini_AutoExpThresholdA0);
            m_iniHandler.addTo("DIXI_PARAMETERS","AutoExpThresholdA1",Ini_AutoExpThresholdA1);
            m_iniHandler.addTo("DIXI_PARAMETERS","AutoExpThresholdA2",Ini_AutoExpThresholdA2);
            m_iniHandler.addTo("DIXI_PARAMETERS","AutoExpThresholdB0",Ini_AutoExpThresholdB0);
            m_iniHandler.addTo("DIXI_PARAMETERS","AutoExpThresholdB1",Ini_AutoExpThresholdB1);
            m_iniHandler.addTo("DIXI_PARAMETERS","AutoExpThresholdB2",Ini_AutoExpThresholdB2);
            m_iniHandler.addTo("DIXI_PARAMETERS","PreheatTime",Ini_PreheatTime);
            m_iniHandler.addTo("DIXI_PARAMETERS","ExposureTime",Ini_ExposureTime);
            m_iniHandler.addTo("DIXI_PARAMETERS", "Fmh", Ini_Fmh_DixiParameters);
        }
    }

    // restores to default values
    public static void restoreDixi1FilteringDefaults() {

        // Each field is reset before its key is written, so the in-memory value and the ini stay
        // in step. Like every restore method, this needs m_iniHandler to have been set by a
        // constructor call with a non-null handler.
        Ini_AutoLevelsEnabled_Dixi1 = defIni_AutoLevelsEnabled_Dixi1;
        m_iniHandler.addTo("DIXI", "AutoLevelsEnabled", Ini_AutoLevelsEnabled_Dixi1);
        Ini_ClipLowPct_Dixi1 = defIni_ClipLowPct_Dixi1;
        m_iniHandler.addTo("DIXI", "ClipLowPct", Ini_ClipLowPct_Dixi1);
        Ini_ClipHighPct_Dixi1 = defIni_ClipHighPct_Dixi1;
        m_iniHandler.addTo("DIXI", "ClipHighPct", Ini_ClipHighPct_Dixi1);
        Ini_Gamma_Dixi1 = defIni_Gamma_Dixi1;
        m_iniHandler.addTo("DIXI", "Gamma", Ini_Gamma_Dixi1);

    }

    // restores to default values; S-curve brightness is reset from "DefaultOutPerCent", which is then removed
    public static void restoreDixi2FilteringDefaults() {

        Ini_AutoLevelsEnabled_Dixi2 = defIni_AutoLevelsEnabled_Dixi2;
        m_iniHandler.addTo("DIXI2", "AutoLevelsEnabled", Ini_AutoLevelsEnabled_Dixi2);
        // This DIXI2 restore also resets the Fmh flag kept in DIXI_PARAMETERS, not the DIXI2 Fmh
        // key.
        Ini_Fmh_DixiParameters = defIni_Fmh_DixiParameters;
        m_iniHandler.addTo("DIXI_PARAMETERS", "Fmh", Ini_Fmh_DixiParameters);

        Ini_ClipLowPct_Dixi2 = defIni_ClipLowPct_Dixi2;
        m_iniHandler.addTo("DIXI2", "ClipLowPct", Ini_ClipLowPct_Dixi2);
        Ini_ClipHighPct_Dixi2 = defIni_ClipHighPct_Dixi2;
        m_iniHandler.addTo("DIXI2", "ClipHighPct", Ini_ClipHighPct_Dixi2);
        Ini_Gamma_Dixi2 = defIni_Gamma_Dixi2;
        m_iniHandler.addTo("DIXI2", "Gamma", Ini_Gamma_Dixi2);

        Ini_UseLogarithm = defIni_UseLogarithm;
        m_iniHandler.addTo("DIXI2", "UseLogarithm", Ini_UseLogarithm);
        Ini_LogFilter = defIni_LogFilter;
        m_iniHandler.addTo("DIXI2", "LogFilter", Ini_LogFilter);

        // Ini_NoSCurves is not reset here, so the loops below cover indices 0 to Ini_NoSCurves -
        // 1. With the count of 6, that is DIXI_S0 to DIXI_S5.
        Ini_SelectedSCurve = defIni_SelectedSCurve;
        m_iniHandler.addTo("DIXI2", "SelectedSCurve", Ini_SelectedSCurve);
        String scurve= "DIXI_S";
        String key = "DefaultOutPerCent";
        int defaultBrightness;
        // For each S-curve section that still has a saved default, OutputPerCent is set back to
        // it. A DefaultOutPerCent of 0.75 gives 75 from getDefaultBrightness, and setBrightness
        // stores 75 / 100.0 = 0.75. Sections without the key keep their current brightness.
        for(int ii=0; ii < Ini_NoSCurves; ii++){

            if(m_iniHandler.isKey(scurve + ii, key)){
                defaultBrightness = getDefaultBrightness(scurve + ii);
                setBrightness(scurve + ii, defaultBrightness);
            }
        }
        // Deletion waits until every section has been restored, because the default must be read
        // before it is removed. Once it is gone, getDefaultBrightness would fall back to
        // OutputPerCent, and setDefaultBrightness can record a fresh default.
        for(int ii=0; ii < Ini_NoSCurves; ii++){

            if(m_iniHandler.isKey(scurve + ii, key)){
                m_iniHandler.deleteKey(scurve + ii, key);
            }
        }
    }

    // restores to default values
    public static void restoreExposureModeDefaults() {

        // Only the auto-exposure switch is reset; the thresholds and timings have their own
        // restore methods.
        Ini_AutoExpEnabled = defIni_AutoExpEnabled;
        m_iniHandler.addTo("DIXI_PARAMETERS", "AutoExpEnabled", Ini_AutoExpEnabled);

    }

    // restores to default values
    public static void restoreAThresholdDefaults() {

        // Resets the three A thresholds to 190, 195 and 200.
        Ini_AutoExpThresholdA0 = defIni_AutoExpThresholdA0;
        m_iniHandler.addTo("DIXI_PARAMETERS", "AutoExpThresholdA0", Ini_AutoExpThresholdA0);
        Ini_AutoExpThresholdA1 = defIni_AutoExpThresholdA1;
        m_iniHandler.addTo("DIXI_PARAMETERS", "AutoExpThresholdA1", Ini_AutoExpThresholdA1);
        Ini_AutoExpThresholdA2 = defIni_AutoExpThresholdA2;
        m_iniHandler.addTo("DIXI_PARAMETERS", "AutoExpThresholdA2", Ini_AutoExpThresholdA2);

    }

    // restores to default values
    public static void restoreBThresholdDefaults() {

        // Resets the three B thresholds to 320, 410 and 550.
        Ini_AutoExpThresholdB0 = defIni_AutoExpThresholdB0;
        m_iniHandler.addTo("DIXI_PARAMETERS", "AutoExpThresholdB0", Ini_AutoExpThresholdB0);
        Ini_AutoExpThresholdB1 = defIni_AutoExpThresholdB1;
        m_iniHandler.addTo("DIXI_PARAMETERS", "AutoExpThresholdB1", Ini_AutoExpThresholdB1);
        Ini_AutoExpThresholdB2 = defIni_AutoExpThresholdB2;
        m_iniHandler.addTo("DIXI_PARAMETERS", "AutoExpThresholdB2", Ini_AutoExpThresholdB2);

    }

    // restores to default values
    public static void restoreSynchDefaults() {

        // Resets both timings to 500. The readers for these keys apply no range check.
        Ini_PreheatTime = defIni_PreheatTime;
        m_iniHandler.addTo("DIXI_PARAMETERS", "PreheatTime", Ini_PreheatTime);
        Ini_ExposureTime = defIni_ExposureTime;
        m_iniHandler.addTo("DIXI_PARAMETERS","ExposureTime",Ini_ExposureTime);

    }

    /**
     * An instance method, unlike its neighbours. It passes the DIXI_S prefix and the current
     * S-curve count to the handler's getScurves and returns that array as it comes.
     */
    public String[] getDixiScurves(){

        String sect= "DIXI_S";
        int numCurves = Ini_NoSCurves;
        String[] retVal =  m_iniHandler.getScurves( sect, numCurves);
        return retVal;
    }

    /**
     * These getters return the current defaults, which equal the initializers unless other code
     * has assigned the public fields.
     */
    public static double getDefault_Ini_ClipLowPct_Dixi1() {
        return defIni_ClipLowPct_Dixi1;
    }
    public static double getDefault_Ini_ClipHighPct_Dixi1() {
        return defIni_ClipHighPct_Dixi1;
    }
    public static double getDefault_Ini_Gamma_Dixi1() {
        return defIni_Gamma_Dixi1;
    }

    public static double getDefault_Ini_ClipLowPct_Dixi2() {
        return defIni_ClipLowPct_Dixi2;
    }
    public static double getDefault_Ini_ClipHighPct_Dixi2() {
        return defIni_ClipHighPct_Dixi2;
    }
    public static double getDefault_Ini_Gamma_Dixi2() {
        return defIni_Gamma_Dixi2;
    }
    
    /**
     * The ini holds a fraction, and this returns a whole percent. For example, 0.75 gives 75. It
     * is rounded, so 0.57 gives 57 and not the 56 that truncating 56.99999... would give. An
     * empty value gives 0.
     */
    public static int getBrightness(String scurveSection) {

            double keyVal = 0.0;
            String key = "OutputPerCent";

            // Only an empty value is caught here; any other exception from the handler reaches the
            // caller.
            try{
                keyVal =  m_iniHandler.getDoubleKeyValue(scurveSection, key);
            } catch (EmptyIniStringException e){
                keyVal =  0.0;
            }

            return  (int)Math.round( keyVal *100.0);

    }

    // falls back to "OutputPerCent"; returns -2 if neither value can be read
    public static int getDefaultBrightness(String scurveSection) {

        // The -1.0 start is overwritten on every path that returns, so it never reaches the
        // scaling below.
        double keyVal = -1.0;
        String key = "DefaultOutPerCent";

        try{
            keyVal =  m_iniHandler.getDoubleKeyValue(scurveSection, key);
        } catch (EmptyIniStringException e){
            // An empty saved default falls back to the current OutputPerCent, so a section without
            // a usable default reports its present brightness; for example, 0.4 gives 40.
            key = "OutputPerCent";
            try {
                keyVal = m_iniHandler.getDoubleKeyValue(scurveSection, key);
            }catch (EmptyIniStringException e1){
                // -2.0 marks that neither key gave a value. It skips the scaling and comes back as
                // -2.
                keyVal = -2.0;
            }
        }
        // Only non-negative values are scaled. A negative stored value comes back unscaled and
        // rounded, so -0.5 gives 0.
        if(keyVal >= 0.0){
            keyVal *= 100.0;
        }

        return  (int)Math.round( keyVal );

    }
    /**
     * Checks presence only. A present but empty key still sends getDefaultBrightness to its
     * OutputPerCent fallback.
     */
    public static boolean defaultBrightnessExists(String scurve){

        return m_iniHandler.isKey(scurve,"DefaultOutPerCent");
    }

    public static void setDefaultBrightness(String scurve, int defaultBrighness) {

        String key = "DefaultOutPerCent";
        // Writes only when no default exists yet, so the first recorded value is kept until
        // restoreDixi2FilteringDefaults deletes it. Dividing by 100.0 rather than 100 keeps the
        // fraction, so 57 becomes 0.57 and not 0.
        if(!m_iniHandler.isKey(scurve, key)) {
            m_iniHandler.addTo(scurve, key, (defaultBrighness / 100.0));
        }
    }

    public static void setBrightness(String scurveSection, int outputPercent) {

        String key = "OutputPerCent";
        // Overwrites any current value; 75 is stored as 0.75, the inverse of getBrightness.
        m_iniHandler.addTo(scurveSection, key, (outputPercent / 100.0));
    }
    /**
     * Order matters here. m_iniHandler must be set before any reader runs, since every reader goes
     * through it. Ini_NoSCurves must be read before Ini_SelectedSCurve, whose upper bound is
     * Ini_NoSCurves - 1.
     */
    private void readDixiIniValues(IniHandler iniHandler){
        // With a null handler, the static fields keep their previous values. If no earlier load
        // ran, those are the Java zero values false, 0 and 0.0.
        if (iniHandler == null)
            return;
        m_iniHandler = iniHandler;
        //DIXI2 section
        Ini_AutoLevelsEnabled_Dixi2 = readAutoLevelsEnabled("DIXI2");
        Ini_ClipLowPct_Dixi2 = readClipLowPct("DIXI2");
        Ini_ClipHighPct_Dixi2 = readClipHighPct("DIXI2");
        Ini_Gamma_Dixi2 = readGamma("DIXI2");
        Ini_UseLogarithm = readUseLogarithm();
        Ini_NoSCurves = readNoSCurves();
        Ini_SelectedSCurve = readSelectedSCurve();
        Ini_LogFilter = readLogFilter();
        // Read in this block, although the value comes from the DIXI_PARAMETERS section.
        Ini_Fmh_DixiParameters =  readFmh("DIXI_PARAMETERS");

        //DIXI section
        Ini_AutoLevelsEnabled_Dixi1 = readAutoLevelsEnabled("DIXI");
        Ini_ClipLowPct_Dixi1 = readClipLowPct("DIXI");
        Ini_ClipHighPct_Dixi1 = readClipHighPct("DIXI");
        Ini_Gamma_Dixi1 = readGamma("DIXI");

        //DIXI_PARAMETERS section
        Ini_AutoExpEnabled = readAutoExpEnabled();
        Ini_ExposureTime = readExposureTime();
        Ini_PreheatTime = readPreheatTime();
        Ini_AutoExpThresholdA0 = readAutoExpThreshold("A0");
        Ini_AutoExpThresholdA1 = readAutoExpThreshold("A1");
        Ini_AutoExpThresholdA2 = readAutoExpThreshold("A2");
        Ini_AutoExpThresholdB0 = readAutoExpThreshold("B0");
        Ini_AutoExpThresholdB1 = readAutoExpThreshold("B1");
        Ini_AutoExpThresholdB2 = readAutoExpThreshold("B2");

        //DIXI2 section: these values are read but not stored
        readUseFactorAboveMM();
        readFactor();
        readUsePepperMedian();
        readMedianThFactor();
        readPadSize();
        readFmh("DIXI2");

    }
    /**
     * Same pattern as every reader below. A missing key silently gives the default, and an empty
     * value prints the exception message and gives the default. Any section other than "DIXI"
     * picks the Dixi2 default.
     */
    private boolean readAutoLevelsEnabled(String sect){
        boolean retVal;
        String key = "AutoLevelsEnabled";
        if(m_iniHandler.isKey(sect, key)) {

            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                if (sect.equals("DIXI")) {
                    retVal = defIni_AutoLevelsEnabled_Dixi1;
                } else {
                    retVal = defIni_AutoLevelsEnabled_Dixi2;
                }
            }
        } else {
            if (sect.equals("DIXI")) {
                retVal = defIni_AutoLevelsEnabled_Dixi1;
            } else {
                retVal = defIni_AutoLevelsEnabled_Dixi2;
            }
        }
        return retVal;
    }
    /**
     * A present value goes through checkRange with bounds 0.0 and 10.0. The fallbacks are 0.1 for
     * DIXI and 0.0 for any other section.
     */
    private double readClipLowPct(String sect){
        double retVal = 0.0;
        String key = "ClipLowPct";
        if(m_iniHandler.isKey(sect, key)) {
            try{
                double tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
                double min = 0.0;
                double max = 10.0;

                retVal = m_iniHandler.checkRange(tmpVal, min, max);

            } catch (EmptyIniStringException e){
                System.out.println(e.getMessage() );
                if(sect.equals("DIXI")) {
                    retVal = defIni_ClipLowPct_Dixi1;
                } else{
                    retVal = defIni_ClipLowPct_Dixi2;
                }
            }
        }else {
            if(sect.equals("DIXI")) {
                retVal = defIni_ClipLowPct_Dixi1;
            } else{
                retVal = defIni_ClipLowPct_Dixi2;
            }
        }
        return retVal;
    }
    /**
     * Same bounds of 0.0 to 10.0 as readClipLowPct. The fallbacks are 0.5 for DIXI and 0.1
     * otherwise.
     */
    private double readClipHighPct(String sect){
        double retVal = 0.0;
        String key = "ClipHighPct";
        if(m_iniHandler.isKey(sect, key)) {
            try{
                double tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
                double min = 0.0;
                double max = 10.0;

                retVal = m_iniHandler.checkRange(tmpVal, min, max);

            } catch (EmptyIniStringException e){
                System.out.println(e.getMessage() );
                if(sect.equals("DIXI")) {
                    retVal = defIni_ClipHighPct_Dixi1;
                } else{
                    retVal = defIni_ClipHighPct_Dixi2;
                }
            }
        }else {
            if(sect.equals("DIXI")) {
                retVal = defIni_ClipHighPct_Dixi1;
            } else{
                retVal = defIni_ClipHighPct_Dixi2;
            }
        }
        return retVal;
    }
    /**
     * Bounds here are 0.1 to 2.0; the fallbacks, 1.0 for DIXI and 0.6 otherwise, lie inside them.
     */
    private double readGamma(String sect){
        double retVal = 0.0;
        String key = "Gamma";
        if(m_iniHandler.isKey(sect, key)) {
            try{
                double tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
                double min = 0.1;
                double max = 2.0;

                retVal = m_iniHandler.checkRange(tmpVal, min, max);

            }catch (EmptyIniStringException  e){
                System.out.println(e.getMessage() );
                if(sect.equals("DIXI")) {
                    retVal = defIni_Gamma_Dixi1;
                } else{
                    retVal = defIni_Gamma_Dixi2;
                }
            }
        }else {
            if(sect.equals("DIXI")) {
                retVal = defIni_Gamma_Dixi1;
            } else{
                retVal = defIni_Gamma_Dixi2;
            }
        }
        return retVal;
    }
    /**
     * Fixed to the DIXI2 section, with a fallback of false and no range check.
     */
    private boolean readUseLogarithm(){
        boolean retVal;
        String sect = "DIXI2";
        String key = "UseLogarithm";
        if(m_iniHandler.isKey(sect, key)) {
            try{
                retVal = m_iniHandler.getBoolKeyValue( sect, key);
            } catch (EmptyIniStringException e ){
                System.out.println(e.getMessage() );
                retVal = defIni_UseLogarithm;
            }
        }else {
            retVal = defIni_UseLogarithm;
        }
        return retVal;
    }
    private int readNoSCurves(){
        int retVal = 0;
        String sect = "DIXI2";
        String key = "NoSCurves";
        if(m_iniHandler.isKey(sect, key)) {
            try{
                retVal = m_iniHandler.getIntKeyValue(sect, key);
            }catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = 0;
            }
            // Any stored value other than 6 is replaced, including the 0 set for an empty value,
            // so this returns 6 whenever it returns. The key's presence only decides whether the
            // empty-value message is printed.
            if(retVal != defIni_NoSCurves)
                retVal = defIni_NoSCurves;
        }else{
            retVal = defIni_NoSCurves;
        }
        return retVal;
    }
    private int readSelectedSCurve(){

        String sect = "DIXI2";
        String key =  "SelectedSCurve";
        int retVal;
        if(m_iniHandler.isKey(sect, key)) {

            try{
                int tmpVal = m_iniHandler.getIntKeyValue(sect, key);
                int min = 0;
                // With the count of 6, the allowed range is 0..5, so a stored 7 goes to checkRange
                // with those bounds.
                int max = Ini_NoSCurves -1;

                retVal = m_iniHandler.checkRange(tmpVal, min, max);

            }catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_SelectedSCurve;
            }
        }else {
            retVal = defIni_SelectedSCurve;
        }
        return retVal;
    }
    /**
     * Fixed to DIXI2, with a fallback of false.
     */
    private boolean readLogFilter(){
        boolean retVal;
        String sect = "DIXI2";
        String key = "LogFilter";
        if(m_iniHandler.isKey(sect, key)) {
            try{
                retVal = m_iniHandler.getBoolKeyValue( sect, key);
            }catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_LogFilter;
            }
        }else {
            retVal = defIni_LogFilter;
        }
        return retVal;
    }

    /**
     * Serves both DIXI_PARAMETERS and DIXI2; any section name other than DIXI_PARAMETERS takes the
     * DIXI2 default. Both defaults are true.
     */
    private boolean readFmh(String sect){

        String key = "Fmh";
        boolean retVal;
        if(m_iniHandler.isKey(sect, key)) {

            try{
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                if(sect.equals("DIXI_PARAMETERS")){
                    retVal = defIni_Fmh_DixiParameters;
                }else{
                    retVal = defIni_Fmh_Dixi2;
                }
            }
        }else {
            if(sect.equals("DIXI_PARAMETERS")){
                retVal = defIni_Fmh_DixiParameters;
            }else{
                retVal = defIni_Fmh_Dixi2;
            }
        }
        return retVal;
    }
    /**
     * Fixed to DIXI_PARAMETERS, with a fallback of true.
     */
    private boolean readAutoExpEnabled(){
        boolean retVal;
        String sect = "DIXI_PARAMETERS";
        String key = "AutoExpEnabled";
        if(m_iniHandler.isKey(sect, key)) {
            try{
                retVal = m_iniHandler.getBoolKeyValue( sect, key);
            }catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_AutoExpEnabled;
            }
        }else {
            retVal = defIni_AutoExpEnabled;
        }
        return retVal;
    }
    private int readAutoExpThreshold(String sensor){
        int retVal = 0;
        String sect = "DIXI_PARAMETERS";
        String key = "AutoExpThreshold" + sensor;

        if(m_iniHandler.isKey(sect, key)) {

            // A suffix containing A narrows the upper bound from 4095 to 255. So A1 is checked
            // against 0..255, and B2 against 0..4095.
            int min = 0;
            int max = 4095;
            if( sensor.contains("A")){
                max = 255;
            }
            try{
                int tmpVal  = m_iniHandler.getIntKeyValue(sect, key);
                retVal = m_iniHandler.checkRange(tmpVal, min, max);
            }catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                // A suffix other than the six listed leaves retVal at its initial 0, on this path
                // and in the missing-key branch below.
                if( sensor.equals("A0")) {
                    retVal = defIni_AutoExpThresholdA0;
                } else  if( sensor.equals("A1")) {
                    retVal = defIni_AutoExpThresholdA1;
                } else  if( sensor.equals("A2")) {
                    retVal = defIni_AutoExpThresholdA2;
                } else  if( sensor.equals("B0")) {
                    retVal = defIni_AutoExpThresholdB0;
                } else  if( sensor.equals("B1")) {
                    retVal = defIni_AutoExpThresholdB1;
                } else  if( sensor.equals("B2")) {
                    retVal = defIni_AutoExpThresholdB2;
                }
            }
        }else {
            if( sensor.equals("A0")) {
                retVal = defIni_AutoExpThresholdA0;
            } else  if( sensor.equals("A1")) {
                retVal = defIni_AutoExpThresholdA1;
            } else  if( sensor.equals("A2")) {
                retVal = defIni_AutoExpThresholdA2;
            } else  if( sensor.equals("B0")) {
                retVal = defIni_AutoExpThresholdB0;
            } else  if( sensor.equals("B1")) {
                retVal = defIni_AutoExpThresholdB1;
            } else  if( sensor.equals("B2")) {
                retVal = defIni_AutoExpThresholdB2;
            }
        }
        return retVal;
    }
    /**
     * Unlike the thresholds, the stored value is returned without a range check; a missing or
     * empty key gives 500.
     */
    private int readExposureTime(){
        int retVal;
        String sect = "DIXI_PARAMETERS";
        String key = "ExposureTime";
        if(m_iniHandler.isKey(sect, key)) {

            try{
                retVal = m_iniHandler.getIntKeyValue(sect, key);
            }catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_ExposureTime;
            }
        }else {
            retVal = defIni_ExposureTime;
        }
        return retVal;
    }
    /**
     * Mirrors readExposureTime, with its own fallback of 500 and no range check.
     */
    private int readPreheatTime(){
        int retVal;
        String sect = "DIXI_PARAMETERS";
        String key = "PreheatTime";
        if(m_iniHandler.isKey(sect, key)) {

            try{
                retVal = m_iniHandler.getIntKeyValue(sect, key);
            }catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_PreheatTime;
            }
        }else {
            retVal = defIni_PreheatTime;
        }
        return retVal;
    }
    /**
     * Returns the stored integer unchecked, or 3 when the key is missing or empty.
     */
    private int readUseFactorAboveMM(){
        int retVal;
        String sect = "DIXI2";
        String key = "UseFactorAboveMM";
        if(m_iniHandler.isKey(sect, key)) {

            try{
                retVal = m_iniHandler.getIntKeyValue(sect, key);
            }catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_UseFactorAboveMM;
            }
        }else {
            retVal = defIni_UseFactorAboveMM;
        }
        return retVal;
    }
    /**
     * Returns the stored double unchecked, or 0.35 when the key is missing or empty.
     */
    private double readFactor(){
        double retVal = 0.0;
        String sect = "DIXI2";
        String key = "Factor";
        if(m_iniHandler.isKey(sect, key)) {

            try{
                retVal = m_iniHandler.getDoubleKeyValue(sect, key);
            }catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_Factor;
            }
        }else {
            retVal = defIni_Factor;
        }
        return retVal;
    }
    /**
     * Returns the stored flag, or true when the key is missing or empty.
     */
    private boolean readUsePepperMedian(){
        boolean retVal;
        String sect = "DIXI2";
        String key = "UsePepperMedian";

        if(m_iniHandler.isKey(sect, key)) {

            try{
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            }catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_UsePepperMedian;
            }
        }else {
            retVal = defIni_UsePepperMedian;
        }
        return retVal;
    }
    /**
     * Returns the stored integer unchecked, or 1 when the key is missing or empty.
     */
    private int readMedianThFactor(){
        int retVal;
        String sect = "DIXI2";
        String key = "MedianThFactor";

        if(m_iniHandler.isKey(sect, key)) {

            try{
                retVal = m_iniHandler.getIntKeyValue(sect, key);
            }catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_MedianThFactor;
            }
        }else {
            retVal = defIni_MedianThFactor;
        }
        return retVal;
    }
    /**
     * Returns the stored integer unchecked, or 200 when the key is missing or empty.
     */
    private int readPadSize(){
        int retVal;
        String sect = "DIXI2";
        String key = "PadSize";
        if(m_iniHandler.isKey(sect, key)) {

            try{
                retVal = m_iniHandler.getIntKeyValue(sect, key);
            }catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_PadSize;
            }
        }else {
            retVal = defIni_PadSize;
        }
        return retVal;
    }
}
