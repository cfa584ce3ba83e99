package ini;

import exceptions.EmptyIniStringException;

import res.Utils;

// Section PROSENSOR
public class ProsensorIni {

	/*
	 * IniHandler object gives access to the ini file
	 */
	static IniHandler m_iniHandler;

	/*--------------------------------------------------------------------------------------*/
	/*--------------------------------------------------------------------------------------*/
	/*
	 * these are the consolidated settings, read on startup, saved on exit
	 * 
	 */
	// Basic section
	public static boolean Ini_AutoLevelsEnabled;
	public static double Ini_ClipLowPct;
	public static double Ini_ClipHighPct;
	public static double Ini_Gamma;
	public static boolean Ini_UseLogarithm;
	public static int Ini_NoSCurves;
	public static int Ini_SelectedSCurve;
	public static boolean Ini_LogFilter;
	public static boolean Ini_Denoise;
	public static int Ini_AutoExpThresholdS0;
	public static int Ini_AutoExpThresholdS1;
	public static int Ini_AutoExpThresholdS2;

	// Planets
	public static boolean Ini_PlanetConnected;
	public static String Ini_PlanetPort;

	public static int Ini_DarkWearOut;

	// default values
	private static final boolean defIni_AutoLevelsEnabled = true;
	private static final double defIni_ClipLowPct = 0.0;
	private static final double defIni_ClipHighPct = 0.1;
	private static final double defIni_Gamma = 0.6;
	private static final boolean defIni_UseLogarithm = false;
	private static final int defIni_SelectedSCurve = 0;
	private static final boolean defIni_LogFilter = false;
	private static final boolean defIni_Denoise = true;
	private static final int defIni_AutoExpThresholdS0 = 50;
	private static final int defIni_AutoExpThresholdS1 = 50;
	private static final int defIni_AutoExpThresholdS2 = 50;
	private static final boolean defIni_PlanetConnected = false;
	private static final String defIni_PlanetPortWin = "COM1";
	private static final String defIni_PlanetPortMac = "/dev/tty.";

	private static final boolean defIni_PSeUseMedian = true;

	private static final double defIni_Factor = 0.35;

	private static final boolean defIni_UsePepperMedian = false;

	// Advanced section
	/**
	 * default value = 400
	 */
	private static final int defIni_ExposureTime = 400;

	private static final boolean defIni_Image4BBoundary = false;

	private static final int defIni_DarkWearOut = 30;

	/*--------------------------------------------------------------------------------------*/
	public ProsensorIni(IniHandler iniHandler) {
		// set the Handler used for reading/writing ini File
		readProsensorIniValues(iniHandler);
	}

	/*
	 * Method stores the current values, that were read from the ini file or
	 * changed in its buffer, into the ini handler
	 */
	public static void saveAllIniValues() {
		// basic section
		String sect = "PROSENSOR";

		// Without a handler nothing is saved; the buffered values stay only in the static fields.
		if (m_iniHandler != null) {
			m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled);
			m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct);
			m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct);
			m_iniHandler.addTo(sect, "Gamma", Ini_Gamma);
			m_iniHandler.addTo(sect, "UseLogarithm", Ini_UseLogarithm);
			m_iniHandler.addTo(sect, "SelectedSCurve", Ini_SelectedSCurve);
			m_iniHandler.addTo(sect, "LogFilter", Ini_LogFilter);
			m_iniHandler.addTo(sect, "DenoiseFilterEnabled", Ini_Denoise);
			m_iniHandler.addTo(sect, "AutoExpThresholdS0", Ini_AutoExpThresholdS0);
			m_iniHandler.addTo(sect, "AutoExpThresholdS1", Ini_AutoExpThresholdS1);
			m_iniHandler.addTo(sect, "AutoExpThresholdS2", Ini_AutoExpThresholdS2);

			m_iniHandler.addTo(sect, "PlanetConnected", Ini_PlanetConnected);
			// A null port is skipped so no PlanetPort key is written for it; NoSCurves is never
			// written back here.
			if (Ini_PlanetPort != null) {
				m_iniHandler.addTo(sect, "PlanetPort", Ini_PlanetPort);
			}

			// DarkWearOut is written back even after restoreDarkWearOutDefault deleted its key, so
			// the default reappears in the file on save.
			m_iniHandler.addTo(sect, "DarkWearOut", Ini_DarkWearOut);
		}
	}

	/*--------------------------------------------------------------------------------------*/
	public static void restoreFilteringDefaults() {
		/*
		 * - write defaults to buffer - restore s-curve brightness from its
		 * default and delete the default keys
		 */
		String sect = "PROSENSOR";
		String key;

		// Each default goes both to the static field and into the handler buffer, so the shown
		// value and the next save agree.
		key = "LogFilter";
		Ini_LogFilter = ProsensorIni.defIni_LogFilter;
		m_iniHandler.addTo(sect, key, ProsensorIni.defIni_LogFilter);

		key = "AutoLevelsEnabled";
		Ini_AutoLevelsEnabled = ProsensorIni.defIni_AutoLevelsEnabled;
		m_iniHandler.addTo(sect, key, ProsensorIni.defIni_AutoLevelsEnabled);
		key = "ClipLowPct";
		Ini_ClipLowPct = defIni_ClipLowPct;
		m_iniHandler.addTo(sect, key, defIni_ClipLowPct);
		key = "ClipHighPct";
		Ini_ClipHighPct = defIni_ClipHighPct;
		m_iniHandler.addTo(sect, key, defIni_ClipHighPct);
		key = "Gamma";
		Ini_Gamma = defIni_Gamma;
		m_iniHandler.addTo(sect, key, defIni_Gamma);
		key = "UseLogarithm";
		Ini_UseLogarithm = defIni_UseLogarithm;
		m_iniHandler.addTo(sect, key, defIni_UseLogarithm);

		// advanced section
		key = "DenoiseFilterEnabled";
		Ini_Denoise = defIni_Denoise;
		m_iniHandler.addTo(sect, key, defIni_Denoise);

		key = "SelectedSCurve";
		Ini_SelectedSCurve = defIni_SelectedSCurve;
		m_iniHandler.addTo(sect, key, defIni_SelectedSCurve);

		String scurve = "PROS_S";
		key = "DefaultOutPerCent";

		// Curve sections are named PROS_S0 up to PROS_S(n-1) with n = Ini_NoSCurves; if that count
		// is 0, no brightness is restored.
		for (int ii = 0; ii < Ini_NoSCurves; ii++) {
			if (m_iniHandler.isKey(scurve + ii, key)) {
				// Each found default is written back as the live OutputPerCent before the second
				// loop deletes the default keys; reversing the two loops would lose the defaults
				// to restore from.
				int defaultBrightness = getDefaultBrightness(scurve + ii);
				setBrightness(scurve + ii, defaultBrightness);
			}
		}

		// Deleting DefaultOutPerCent lets a later setDefaultBrightness call store a fresh default,
		// since that method only writes when no default key exists.
		for (int ii = 0; ii < Ini_NoSCurves; ii++) {
			if (m_iniHandler.isKey(scurve + ii, key)) {
				m_iniHandler.deleteKey(scurve + ii, key);
			}
		}
	}

	/*--------------------------------------------------------------------------------------*/
	public static void restoreDarkWearOutDefault() {
		/*
		 * - set default in buffer - delete the respective key
		 */

		String sect = "PROSENSOR";
		String key;

		key = "DarkWearOut";
		Ini_DarkWearOut = defIni_DarkWearOut;
		// Only the key is removed; Ini_DarkWearOut then holds the default until saveAllIniValues
		// writes it back.
		if (m_iniHandler.isKey(sect, key)) {
			m_iniHandler.deleteKey(sect, key);
		}
	}

	/*--------------------------------------------------------------------------------------*/
	public static void restoreThresholdDefaults() {

		String sect = "PROSENSOR";

		Ini_AutoExpThresholdS0 = defIni_AutoExpThresholdS0;
		// Each field is set together with its handler key so the buffer matches the field before a
		// save.
		m_iniHandler.addTo(sect, "AutoExpThresholdS0", defIni_AutoExpThresholdS0);
		Ini_AutoExpThresholdS1 = defIni_AutoExpThresholdS1;
		m_iniHandler.addTo(sect, "AutoExpThresholdS1", defIni_AutoExpThresholdS1);
		Ini_AutoExpThresholdS2 = defIni_AutoExpThresholdS2;
		m_iniHandler.addTo(sect, "AutoExpThresholdS2", defIni_AutoExpThresholdS2);
	}

	/*--------------------------------------------------------------------------------------*/
	public String[] getProSensorScurves() {
		String sect = "PROS_S";
		int numCurves = ProsensorIni.Ini_NoSCurves;
		// The section prefix and count are passed together; the result depends on Ini_NoSCurves
		// read at startup.
		String[] retVal = m_iniHandler.getScurves(sect, numCurves);
		return retVal;
	}

	// Basic section

	/*--------------------------------------------------------------------------------------*/
	public static double getDefault_Ini_ClipHighPct() {
		return defIni_ClipHighPct;
	}

	/*--------------------------------------------------------------------------------------*/
	public static double getDefault_Ini_ClipLowPct() {
		return defIni_ClipLowPct;
	}

	/*--------------------------------------------------------------------------------------*/
	public static double getDefault_Ini_Gamma() {
		return defIni_Gamma;
	}

	/*--------------------------------------------------------------------------------------*/
	/*
	 * static methods, which access the ini Strings
	 */

	/**
	 * returns the OutputPerCent value of the s-curve in percent
	 */
	public static int getBrightness(String scurveSection) {
		double keyVal = 0.0;
		String key = "OutputPerCent";
		try {
			keyVal = m_iniHandler.getDoubleKeyValue(scurveSection, key);
		} catch (EmptyIniStringException e) {
			keyVal = 0.0;
		}
		// The key holds a fraction; 0.5 gives 50, rounded so that 0.57 gives 57. A missing or
		// empty value gives 0, the same as a real zero brightness.
		return (int) Math.round(keyVal * 100);
	}

	public static int getDefaultBrightness(String scurveSection) {
		// Result codes: -1 stays only if no read path assigns it, -2 means neither
		// DefaultOutPerCent nor OutputPerCent could be read, otherwise a whole percent.
		double keyVal = -1.0;
		String key = "DefaultOutPerCent";
		try {
			// try to read default 1st
			keyVal = m_iniHandler.getDoubleKeyValue(scurveSection, key);
		} catch (EmptyIniStringException e) {
			// try to read OutputPerCent value 2nd
			key = "OutputPerCent";
			try {
				keyVal = m_iniHandler.getDoubleKeyValue(scurveSection, key);
			} catch (EmptyIniStringException e1) {
				keyVal = -2.0;
			}
		}
		// Only real values are scaled, so the negative codes reach the caller unchanged, e.g. 0.75
		// becomes 75 but -2.0 stays -2.
		if (keyVal >= 0.0) {
			keyVal = keyVal * 100;
		}
		// Rounded to a whole percent, so a stored 0.57 yields 57, not 56.
		return (int) Math.round(keyVal);
	}

	/**
	 * stores the brightness percentage as OutputPerCent fraction
	 */
	public static void setBrightness(String scurveSection, int outputPercent) {
		String key = "OutputPerCent";
		// Stored as a fraction so getBrightness can scale it back; 50 becomes 0.5.
		m_iniHandler.addTo(scurveSection, key, (outputPercent / 100.0));
	}

	public static boolean defaultBrightnessExists(String scurve) {
		return m_iniHandler.isKey(scurve, "DefaultOutPerCent");
	}

	/**
	 * stores the default brightness only if no default exists yet
	 */
	public static void setDefaultBrightness(String scurve, int defaultBrighness) {
		// key to read
		String key = "DefaultOutPerCent";
		// The first default written wins; later calls never overwrite it until
		// restoreFilteringDefaults deletes the key.
		if (!m_iniHandler.isKey(scurve, key)) {
			m_iniHandler.addTo(scurve, key, (defaultBrighness / 100.0));
		}
	}

	/*--------------------------------------------------------------------------------------*/
	/**
	 * reads all values of this section through the given ini handler
	 * 
	 * @param iniHandler: - handler used for reading/writing values, nothing is
	 *            read if null
	 */
	private void readProsensorIniValues(IniHandler iniHandler) {

		// With a null handler m_iniHandler keeps any earlier value and all settings keep their
		// current values.
		if (iniHandler == null) {
			return; // nothing more to do
		}
		// The handler is kept in a static field, so all static accessors of this class share the
		// handler of the most recently constructed instance.
		m_iniHandler = iniHandler;

		// basic section

		Ini_AutoLevelsEnabled = readAutoLevelsEnabled();
		Ini_ClipLowPct = readClipLowPct();
		Ini_ClipHighPct = readClipHighPct();

		Ini_Gamma = readGamma();

		Ini_UseLogarithm = readUseLogarithm();

		// NoSCurves must be read before SelectedSCurve, whose range check depends on
		// Ini_NoSCurves.
		Ini_NoSCurves = readNoSCurves();

		Ini_SelectedSCurve = readSelectedSCurve();

		Ini_LogFilter = readLogFilter();

		// advanced section
		Ini_Denoise = readDenoise();

		Ini_AutoExpThresholdS0 = readAutoExpThreshold(0);
		Ini_AutoExpThresholdS1 = readAutoExpThreshold(1);
		Ini_AutoExpThresholdS2 = readAutoExpThreshold(2);

		Ini_PlanetConnected = readPlanetConnected();

		Ini_PlanetPort = readPlanetPort();

		// these values are read but not kept
		readPSeUseMedian();

		readFactor();

		readUsePepperMedian();

		readExposureTime();

		readImage4BBoundary();

		// DarkWearOut value
		Ini_DarkWearOut = readDarkWearOut();

	}

	/**
	 * This value represents the automatic levelling toggle value in the 'Basic'
	 * Planet settings
	 * <p>
	 * The range of reasonable and acceptable values is string true or false Can
	 * be read from the IniHandler
	 * 
	 * @return a boolean value reflecting this setting
	 */
	private boolean readAutoLevelsEnabled() {
		String sect = "PROSENSOR";
		String key = "AutoLevelsEnabled";
		boolean retVal;

		if (m_iniHandler.isKey(sect, key)) {
			try {
				retVal = m_iniHandler.getBoolKeyValue(sect, key);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_AutoLevelsEnabled;
			}
		} else {
			retVal = defIni_AutoLevelsEnabled;
		}
		return retVal;
	}

	/**
	 * This value represents the low clipping value in the 'Basic' Planet
	 * settings
	 * <p>
	 * The range of reasonable and acceptable values is 0.0 - 10.0 Can be read
	 * from the IniHandler
	 * 
	 * @return a double value reflecting this setting
	 */
	private double readClipLowPct() {
		double retVal = 0.0;
		String sect = "PROSENSOR";
		String key = "ClipLowPct";

		if (m_iniHandler.isKey(sect, key)) {
			try {
				double tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
				double min = 0.0;
				double max = 10.0;
				// checkRange bounds the value to 0.0 - 10.0 instead of falling back to the
				// default.
				retVal = m_iniHandler.checkRange(tmpVal, min, max);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_ClipLowPct;
			}
		} else {
			retVal = defIni_ClipLowPct;
		}
		return retVal;
	}

	/**
	 * This value represents the high clipping value in the 'Basic' Planet
	 * settings
	 * <p>
	 * The range of reasonable and acceptable values is 0.0 - 10.0 Can be read
	 * from the IniHandler
	 * 
	 * @return a double value reflecting this setting
	 */
	private double readClipHighPct() {
		double retVal = 0.0;
		String sect = "PROSENSOR";
		String key = "ClipHighPct";

		if (m_iniHandler.isKey(sect, key)) {
			try {
				double tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
				double min = 0.0;
				double max = 10.0;
				// Same 0.0 - 10.0 bounds as the low clip value; the code does not require low to
				// stay below high.
				retVal = m_iniHandler.checkRange(tmpVal, min, max);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_ClipHighPct;
			}
		} else {
			retVal = defIni_ClipHighPct;
		}
		return retVal;
	}

	/**
	 * This value represents the gamma value in the 'Basic' Planet settings
	 * <p>
	 * The range of reasonable and acceptable values is 0.1 - 2.0 Can be read
	 * from the IniHandler
	 * 
	 * @return a double value reflecting this setting
	 */
	private double readGamma() {
		double retVal = 0.0;
		String sect = "PROSENSOR";
		String key = "Gamma";

		if (m_iniHandler.isKey(sect, key)) {
			try {
				double tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
				double min = 0.1;
				double max = 2.0;
				// Values outside 0.1 - 2.0 go through checkRange; an empty value gives 0.6.
				retVal = m_iniHandler.checkRange(tmpVal, min, max);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_Gamma;
			}
		} else {
			retVal = defIni_Gamma;
		}
		return retVal;
	}

	/**
	 * This value represents the LOGARITHM toggle value in the 'Basic' Planet
	 * settings
	 * <p>
	 * The range of reasonable and acceptable values is string true or false Can
	 * be read from the IniHandler
	 * 
	 * @return a boolean value reflecting this setting
	 */
	private boolean readUseLogarithm() {
		String sect = "PROSENSOR";
		String key = "UseLogarithm";
		boolean retVal;

		if (m_iniHandler.isKey(sect, key)) {
			try {
				retVal = m_iniHandler.getBoolKeyValue(sect, key);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_UseLogarithm;
			}
		} else {
			// A missing key gives false, which equals defIni_UseLogarithm.
			retVal = false;
		}
		return retVal;
	}

	/**
	 * This value represents the number of s-curves in the Planet settings
	 * <p>
	 * Can be read from the IniHandler, 0 if missing
	 * 
	 * @return a integer value reflecting this setting
	 */
	private int readNoSCurves() {
		int retVal = 0;
		String sect = "PROSENSOR";
		String key = "NoSCurves";

		if (m_iniHandler.isKey(sect, key)) {
			try {
				retVal = m_iniHandler.getIntKeyValue(sect, key);
			} catch (EmptyIniStringException e) {
				// An empty value counts as no s-curves, which disables the brightness loops and
				// the curve selection.
				retVal = 0;
			}
		} else {
			retVal = 0;
		}
		return retVal;
	}

	/**
	 * This value represents the selected sensor s-curve in the basic Planet
	 * settings
	 * <p>
	 * The range of reasonable and acceptable values is integer 0 - (number of
	 * s-curves - 1) Can be read from the IniHandler
	 * 
	 * @return a integer value reflecting this setting
	 */
	private int readSelectedSCurve() {
		String sect = "PROSENSOR";
		String key = "SelectedSCurve";
		int retVal;

		if (m_iniHandler.isKey(sect, key)) {
			try {
				int tmpVal = m_iniHandler.getIntKeyValue(sect, key);
				int min = 0;
				// With no s-curves max is -1, so any stored value falls outside the range and the
				// default index 0 is used.
				int max = (ProsensorIni.Ini_NoSCurves - 1);
				retVal = m_iniHandler.checkRange(tmpVal, min, max);
				// An out-of-range index is replaced by the default rather than by the clamped
				// value checkRange returns.
				if (retVal != tmpVal) {
					retVal = defIni_SelectedSCurve;
				}
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_SelectedSCurve;
			}
		} else {
			retVal = defIni_SelectedSCurve;
		}
		return retVal;
	}

	/**
	 * This value represents the LOG filter toggle value in the basic Planet
	 * settings
	 * <p>
	 * The range of reasonable and acceptable values is string true or false Can
	 * be read from the IniHandler
	 * 
	 * @return a boolean value reflecting this setting
	 */
	private boolean readLogFilter() {
		String sect = "PROSENSOR";
		String key = "LogFilter";
		boolean retVal;

		if (m_iniHandler.isKey(sect, key)) {
			try {
				retVal = m_iniHandler.getBoolKeyValue(sect, key);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_LogFilter;
			}
		} else {
			retVal = defIni_LogFilter;
		}
		return retVal;
	}

	/**
	 * This value represents the main Denoise-Filter toggle value in the
	 * 'Advance' Planet settings
	 * <p>
	 * The range of reasonable and acceptable values is boolean. Can be read
	 * from the IniHandler
	 * 
	 * @return a boolean value reflecting this setting
	 */
	private boolean readDenoise() {
		String sect = "PROSENSOR";
		String key = "DenoiseFilterEnabled";
		boolean retVal;

		if (m_iniHandler.isKey(sect, key)) {
			try {
				retVal = m_iniHandler.getBoolKeyValue(sect, key);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_Denoise;
			}
		} else {
			retVal = defIni_Denoise;
		}
		return retVal;
	}

	/**
	 * This value represents a selected s-curve specific Auto exposure threshold
	 * value in the 'Advance' Planet settings
	 * <p>
	 * The range of reasonable and acceptable values is integer 0 - 4095 Can be
	 * read from the IniHandler
	 * 
	 * @return a integer value reflecting this setting
	 */
	private int readAutoExpThreshold(int size) {
		String sect = "PROSENSOR";
		// The index selects the key AutoExpThresholdS0, S1 or S2.
		String key = "AutoExpThresholdS" + size;
		int retVal;
		int tmpVal;
		int min;
		int max;

		if (m_iniHandler.isKey(sect, key)) {
			min = 0;
			max = 4095;

			try {
				tmpVal = m_iniHandler.getIntKeyValue(sect, key);
				// Values outside 0 - 4095 go through checkRange.
				retVal = m_iniHandler.checkRange(tmpVal, min, max);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				switch (size) {
				case 0:
					retVal = defIni_AutoExpThresholdS0;
					break;
				case 1:
					retVal = defIni_AutoExpThresholdS1;
					break;
				case 2:
					retVal = defIni_AutoExpThresholdS2;
					break;
				// Any index above 2 falls back to the S0 default; all three defaults are 50.
				default:
					retVal = defIni_AutoExpThresholdS0;
					break;
				}
			}
		} else {
			switch (size) {
			case 0:
				retVal = defIni_AutoExpThresholdS0;
				break;
			case 1:
				retVal = defIni_AutoExpThresholdS1;
				break;
			case 2:
				retVal = defIni_AutoExpThresholdS2;
				break;
			default:
				retVal = defIni_AutoExpThresholdS0;
				break;
			}
		}

		return retVal;
	}

	/**
	 * Method reads the DarkWearOut value
	 * <p>
	 * The range of acceptable values is integer 0 - 35600
	 * 
	 * @return int DarkWearOut
	 */
	private int readDarkWearOut() {
		int retVal = -1;
		String sect = "PROSENSOR";
		String key = "DarkWearOut";
		int min;
		int max;
		int tmpVal;

		if (m_iniHandler.isKey(sect, key)) {
			min = 0;
			max = 35600;

			try {
				tmpVal = m_iniHandler.getIntKeyValue(sect, key);
				// Values outside 0 - 35600 go through checkRange; a missing or empty key gives 30.
				retVal = m_iniHandler.checkRange(tmpVal, min, max);
			} catch (EmptyIniStringException e) {
				System.out.println("DEV_DEBUG: emptyIniStringException");
				retVal = defIni_DarkWearOut;
			}
		} else {
			System.out.println("DEV_DEBUG: key does not exist");
			retVal = defIni_DarkWearOut;
		}
		return retVal;
	}

	/**
	 * This value represents the connect toggle value in the 'Planets' Planet
	 * settings
	 * <p>
	 * The range of reasonable and acceptable values is string true or false Can
	 * be read from the IniHandler
	 * 
	 * @return a boolean value reflecting this setting
	 */
	private boolean readPlanetConnected() {
		String sect = "PROSENSOR";
		String key = "PlanetConnected";
		boolean retVal;

		if (m_iniHandler.isKey(sect, key)) {
			try {
				retVal = m_iniHandler.getBoolKeyValue(sect, key);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_PlanetConnected;
			}
		} else {
			retVal = defIni_PlanetConnected;
		}
		return retVal;
	}

	/**
	 * This returns the COMM port label name
	 * <p>
	 * The range of reasonable and acceptable values are port names like 'COM*'
	 * Can be read from the IniHandler
	 * 
	 * @return a String value reflecting this setting
	 */
	private String readPlanetPort() {
		String sect = "PROSENSOR";
		String key = "PlanetPort";
		String retVal;

		if (m_iniHandler.isKey(sect, key)) {
			try {
				retVal = m_iniHandler.getStringKeyValue(sect, key);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				// The fallback port depends on the OS: "COM1" on Windows, otherwise the
				// "/dev/tty." prefix.
				if (Utils.checkOs().equals("WIN")) {
					retVal = defIni_PlanetPortWin;
				} else {
					retVal = defIni_PlanetPortMac;
				}
			}
		} else {
			if (Utils.checkOs().equals("WIN")) {
				retVal = defIni_PlanetPortWin;
			} else {
				retVal = defIni_PlanetPortMac;
			}
		}
		return retVal;
	}

	/**
	 * This value represents the PSeUseMedian toggle value in the 'PSe (median
	 * filter)' Planet settings
	 * <p>
	 * The range of reasonable and acceptable values is string true or false Can
	 * be read from the IniHandler
	 * 
	 * @return a boolean value reflecting this setting
	 */
	private boolean readPSeUseMedian() {
		String sect = "PROSENSOR";
		String key = "PSeUseMedian";
		boolean retVal;

		if (m_iniHandler.isKey(sect, key)) {
			try {
				retVal = m_iniHandler.getBoolKeyValue(sect, key);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_PSeUseMedian;
			}
		} else {
			retVal = defIni_PSeUseMedian;
		}
		return retVal;
	}

	/**
	 * This value represents the Factor value in the 'PSe (median filter)'
	 * Planet settings
	 * <p>
	 * Can be read from the IniHandler
	 * 
	 * @return a double value reflecting this setting
	 */
	private double readFactor() {
		double retVal = 0.0;
		String sect = "PROSENSOR";
		String key = "Factor";

		if (m_iniHandler.isKey(sect, key)) {
			try {
				// Factor is not range-checked; any parsed double is returned.
				retVal = m_iniHandler.getDoubleKeyValue(sect, key);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_Factor;
			}
		} else {
			retVal = defIni_Factor;
		}
		return retVal;
	}

	/**
	 * This value represents the UsePepperMedian toggle value in the 'PSe
	 * (median filter)' Planet settings
	 * <p>
	 * The range of reasonable and acceptable values is string true or false Can
	 * be read from the IniHandler
	 * 
	 * @return a boolean value reflecting this setting
	 */
	private boolean readUsePepperMedian() {
		String sect = "PROSENSOR";
		String key = "UsePepperMedian";
		boolean retVal;

		if (m_iniHandler.isKey(sect, key)) {
			try {
				retVal = m_iniHandler.getBoolKeyValue(sect, key);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_UsePepperMedian;
			}
		} else {
			retVal = defIni_UsePepperMedian;
		}
		return retVal;
	}

	/**
	 * This value represents the exposure value in the 'performance' Planet
	 * settings
	 * <p>
	 * Can be read from the IniHandler
	 * 
	 * @return a integer value reflecting this setting
	 */
	private int readExposureTime() {
		String sect = "PROSENSOR";
		String key = "ExposureTime";
		int retVal;

		if (m_iniHandler.isKey(sect, key)) {
			try {
				// ExposureTime is not range-checked; a missing or empty key gives 400.
				retVal = m_iniHandler.getIntKeyValue(sect, key);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_ExposureTime;
			}
		} else {
			retVal = defIni_ExposureTime;
		}
		return retVal;
	}

	/**
	 * This value represents if boundary process method is used for Planet image
	 * <p>
	 * The range of reasonable and acceptable values is true or false Can be read
	 * from the IniHandler
	 * 
	 * @return a boolean value reflecting this setting
	 */
	private boolean readImage4BBoundary() {
		String sect = "PROSENSOR";
		String key = "Image4BBoundary";
		boolean retVal;

		if (m_iniHandler.isKey(sect, key)) {
			try {
				retVal = m_iniHandler.getBoolKeyValue(sect, key);
			} catch (EmptyIniStringException e) {
				System.out.println(e.getMessage());
				retVal = defIni_Image4BBoundary;
			}
		} else {
			retVal = defIni_Image4BBoundary;
		}
		return retVal;
	}
}
