/*
 * Fixed user-interface text and colors for a configuration tool: window title parts, device names,
 * button and tab labels, tooltips, form labels, file-chooser titles, prompts, help and error
 * messages. Every member is a public static final constant with no behavior, so nothing here holds
 * changing state or needs calls in any order. Many strings are fragments meant to be joined with a
 * value. That is why several keep a leading or trailing space, a closing colon or an open
 * parenthesis, and these must survive any edit.
 */
package res;

import java.awt.Color;

/**
 * Holds only static members and declares no constructor, so Java supplies a public no-argument one
 * whose instances carry no data. Each String here is built from literals alone, which makes it a
 * compile-time constant that using classes may copy into themselves. After a text changes, the
 * classes that read it should be rebuilt as well.
 */
public class Resources {
    /**
     * Ends with a space, as VER does, so text appended straight after stays a separate word; VER
     * followed by the string from Version.getApplicationVersion() reads "ver. 5.4.0.R".
     */
    public static final String NAME = "PLANMECA Didapi Configuration ";
    public static final String VER  = "ver. ";

    // DEVICES
    public static final String PROMAX = "ProMax";
    public static final String PROONE = "ProOne";
    public static final String PROLINE = "Proline";
    public static final String PROSENSOR = "ProSensor";
    /**
     * The slash-joined label form used here recurs in SUMMARY_DIXI, IMAGEP_DIXI23_FILTERING and
     * SUMMARY_SENSOR_TH_B. Each is a separate literal, so renaming the device means editing every
     * one of them.
     */
    public static final String DIXI = "Dixi1/2/3";

    // FOOTER
    public static final String FOOTER_TEXT_SELECT_DEV = "Please, select device or Log";
    public static final String FOOTER_CLEAR = "";

    // BUTTONS
    public static final String BTN_OK = "OK";
    /**
     * BTN_BROWSE and BTN_SAVE_AS carry their own trailing ellipsis, so nothing that displays them
     * needs to add one.
     */
    public static final String BTN_BACK = "Back";
    public static final String BTN_CLOSE = "Close";
    public static final String BTN_APPLY = "Apply";
    public static final String BTN_SET_DEFAULTS = "Set defaults";
    public static final String BTN_BROWSE = "Browse...";
    /**
     * The percent signs are ordinary characters; a Java String literal does no
     * environment-variable expansion, so the label shows exactly these letters.
     */
    public static final String BTN_SET_TMP = "Set %TEMP%";
    public static final String BTN_OPEN = "Open";

    /**
     * These two labels name the same actions that TIP_OPEN_LOGFILE and TIP_OPEN_FILTERED_LOG
     * describe, so a wording change on one side should be matched on the other.
     */
    public static final String BTN_FULL_LOG = "Open Didapi.log";
    public static final String BTN_FILTERED_LOG = "Filter and open";
    public static final String BTN_SAVE_AS = "Save copy as...";
    public static final String BTN_DEFAULT_LOC = "Default location";
    public static final String BTN_OTHER_LOC = "Browse other destination";
    public static final String BTN_OPEN_INI = "Open ini -file";
    public static final String BTN_OPEN_IMAGES = "Open images -folder";
    public static final String BTN_DEL_CALIB = "Delete calibration files";
    public static final String BTN_INSTALL_CALIB = "Install calibration files";
    public static final String BTN_SCURVE_GUIDE = "SCurve quick guide";
    public static final String BTN_ACIVATE_IP = "Activate IP";
    public static final String BTN_HELP = "Help";

    // TOOLTIPS
    public static final String TIP_RESTORE_DEFAULTS = "Restores default values"; // General TIP
    /**
     * Narrows the general restore-defaults tooltip above to sensor thresholds; as separate
     * constants, either can change without touching the other.
     */
    public static final String TIP_THRESH_DEFAULT = "Restores sensor threshold default values";
    /**
     * TIP_OK_BTN, TIP_APPLY_BTN and TIP_CLOSE_BTN cover save-and-exit, save-only and exit-only.
     * TIP_CANCEL_BTN and TIP_BACK_BTN both discard changes, and the second also states a return to
     * the front page.
     */
    public static final String TIP_OK_BTN = "Save and exit program";
    public static final String TIP_CANCEL_BTN = "Cancel made changes";
    public static final String TIP_BACK_BTN = "Cancel made changes and returns to front page";
    public static final String TIP_APPLY_BTN = "Saves made changes, don't exit program";
    public static final String TIP_CLOSE_BTN = "Exit program";
    public static final String TIP_BROWSE_BTN = "Browse alternative location for a file"; // General TIP

    /**
     * Each specialises the general browse tooltip above for one target: the log file, the
     * calibration files and the network configuration file.
     */
    public static final String TIP_BROWSE_LOG_BTN = "Browse alternative location for Didapi.log -file";
    public static final String TIP_BROWSE_CALIB_BTN = "Browse alternative location for sensor calibration files";
    public static final String TIP_BROWSE_ETHCONFIG_BTN = "Browse alternative location for Ethernet configuration file";
    public static final String TIP_OPEN_LOGFILE = "Open Didapi.log -file to default editor";
    public static final String TIP_OPEN_FILTERED_LOG = "Filters log by selected log filter level, and opens it";
    public static final String TIP_OPEN_ETHCONFIG = "Open Ethernet configuration file to default editor";

    public static final String TIP_SAVE_LOG_AS_BTN = "Save and rename Didapi.log -file to chosen folder";
    public static final String TIP_DEFAULT_FOLDER = "Sets path to Didapi default folder";
    public static final String TIP_OPEN_INI = "Open Didapi.ini file to default editor";
    public static final String TIP_OPEN_IMAGES = "Open images -folder where raw images are temporarily stored";
    /**
     * The *.dark pattern named here also appears in PROMPT_DEL_CAL and IMAGEP_DARK_SPINNER, so
     * changing the calibration file extension in the texts means editing all three.
     */
    public static final String TIP_DEL_CALIB = "Delete calibration (*.dark) file(s) from didapi folder";
    public static final String TIP_INSTALL_CALIB = "Copies selected calibration file(s) to correct folder";
    public static final String TIP_SCURVE_GUIDE = "Copies ScurveQuickGuide.pdf into didapi.ini -folder and opens it with system default pdf-reader";
    public static final String TIP_ACTIVATE_IP = "Activates this device's IP address";
    public static final String TIP_PING = "Sends Ping to device's IP address";

    // TOOLTIPS info (FILTER LOG -TAB)
    public static final String TIP_FILT_ERR = "Shows levels: FATAL and ERROR";
    /**
     * These level lists line up by position with the numbered levels in LOG_FILT_ERR,
     * LOG_FILT_WARN and LOG_FILT_INFO: 1 FATAL, 2 ERROR, 3 WARNING, 4 NOTE, 5 INFO. For example,
     * the warning filter reads levels 1, 2 and 3 there and FATAL, ERROR and WARNING here, so
     * editing one list needs the matching edit in the other.
     */
    public static final String TIP_FILT_WARN = "Shows levels: FATAL, ERROR and WARNING";
    public static final String TIP_FILT_INFO = "Shows levels: FATAL, ERROR, WARNING, NOTE and INFO";

    // TOOLTIPS info (IMAGE PROC. -TAB)
    public static final String TIP_AUTOLV_CHKBOX = "Auto Levels adjusts the image contrast by clipping defined amount of the pixels black on the dark end of the image data and white the bright end of the image data. Gamma is applied after clipping.";
    /**
     * TIP_BLACK_VALUE and TIP_WHITE_VALUE describe the amounts labelled by IMAGEP_BLACK and
     * IMAGEP_WHITE. Those labels carry the percent unit, so these tooltips leave the unit out.
     */
    public static final String TIP_BLACK_VALUE =
            "Amount of pixels marked black on the dark end of the image data.";
    public static final String TIP_WHITE_VALUE =
            "Amount of pixels marked white on the bright end of the image data.";
    public static final String TIP_GAMMA_VALUE =
            "Gamma < 1 improves contrast of bright areas, and gamma > 1 dark area contrast.";

    public static final String TIP_LOGMAP_CHKBOX =
            "Makes the image look similar every time you take the image. Corrects differences of exposure values and patient sizes between different exposures.";
    public static final String TIP_LOGMAP_SCURVE =
            "You can select your favourite contrast by changing S-curves. The selected contrast adjustment will be applied to every exposure.";
    public static final String TIP_BRIGHTNESS = "Adjust brightness to match your need. Applied to every image.";

    public static final String TIP_DICE =
            "DICE (Digital Imaging Contrast Enhancement) improves the local contrast in the whole image. Traces details from dark and bright areas.";
    /**
     * Two literals joined with + form one constant. The first ends with a space, so the joined
     * text reads "capture noise (small, ..." with no words run together; any split literal here
     * needs that boundary space kept.
     */
    public static final String TIP_DICE_MEDIAN = "DICE Median filtering removes direct capture noise "
            + "(small, one pixel sized black spots) from image.";

    public static final String TIP_AGC =
            "AGC (Automatic Gain Control) changes the sensor sensitivity during the exposure to prevent image to overexposure.";

    public static final String TIP_SOFT_TISSUE =
            "Soft tissue filter brings soft tissues such as nose and chin visible in the cephalometric X-ray image.";
    public static final String TIP_SOFT_SCALE = "Strength (gamma) of the soft tissue filter.";

    public static final String TIP_SENSOR_THRESHOLD =
            "Sensor triggering treshold. If trigger problems, this can be lowered down to 20 before self-triggering.";
    /**
     * The renewal period this tooltip describes is counted in days, as the label
     * IMAGEP_DARK_SPINNER states.
     */
    public static final String TIP_RENEW =
            "Period for automatic calibration renewal. It is recommended to renew ProSensor calibration regularly for best image quality.";
    public static final String TIP_FMH = "Special filtering to remove noise. Used with Dixi <V3 sensors.";

    // SUMMARY -TAB ITEMS/TEXTS (TAB, System info and used devices and misc. topics)
    public static final String SUMMARY = "Summary";
    /**
     * Most summary labels end with ": ", so a value appended right after is separated by one
     * space; for example, SUMMARY_RAM + "8 GB" reads "Physical memory (RAM): 8 GB".
     */
    public static final String SUMMARY_SYSTEM = "System information";
    public static final String SUMMARY_OS = "Operating system: ";
    public static final String SUMMARY_PROCESSOR = "Processor: ";
    public static final String SUMMARY_RAM = "Physical memory (RAM): ";
    public static final String SUMMARY_WINDIR = "Windows directory: ";
    public static final String SUMMARY_SYSDIR = "System directory: ";
    public static final String SUMMARY_TMPDIR = "Temp. directory: ";
    public static final String SUMMARY_CMPNAME = "Computer name: ";
    public static final String SUMMARY_CLIENT_NAME = "Client name: ";
    public static final String SUMMARY_USER_NAME = "User name: ";
    public static final String SUMMARY_DIDAPI = "Didapi";
    /**
     * Starts with a space instead of ending with one, so it is written to follow a name.
     * SUMMARY_DIDAPI has no trailing space, so SUMMARY_DIDAPI + SUMMARY_VERSION yields exactly one
     * space before "version: ". SUMMARY_LIB_PATH follows the same pattern.
     */
    public static final String SUMMARY_VERSION = " version: ";
    public static final String SUMMARY_PROSENSOR = "ProSensor settings";
    public static final String SUMMARY_DIXI = "Dixi1/2/3 settings";
    public static final String SUMMARY_SENSOR_TH = "Sensor threshold values: ";
    /**
     * The B and A variants match the series named in EXP_DIXI23_TH (B series) and EXP_DIXI1_TH (A
     * series), whose values are labelled B0 to B2 and A0 to A2.
     */
    public static final String SUMMARY_SENSOR_TH_B =
            "Dixi2/3 sensor threshold values: ";
    public static final String SUMMARY_SENSOR_TH_A = "Dixi1 sensor threshold values: ";
    public static final String SUMMARY_AUTOLV = "Auto Levels enabled";
    public static final String SUMMARY_LOG = "Logarithmic mapping enabled";
    public static final String SUMMARY_FMH = "FMH filter ";
    /**
     * Split over two source lines only for width: neither literal contains \n, so the joined text
     * is a single line.
     */
    public static final String SUMMARY_PLANET =
            "Planmeca intra connected via Planet cable: ";
    public static final String SUMMARY_IP = "IP address: ";
    /**
     * Unlike its neighbours, it has no colon or trailing space, so it reads as stand-alone text
     * rather than a prefix for a value.
     */
    public static final String SUMMARY_PING = "Ping IP";
    public static final String SUMMARY_EXP_MODE = "Exposure mode: ";
    public static final String SUMMARY_EXP_TIME = "Exposure time: ";
    public static final String SUMMARY_PREH_TIME = "Pre heat time: ";
    public static final String SUMMARY_DIXI_AUTOLV = "Dixi1 auto levels enabled";
    public static final String SUMMARY_DIXI23_AUTOLV = "Dixi2 and Dixi3 auto levels enabled";
    public static final String SUMMARY_DIXI_LOG = "Dixi2/3 logarithmic mapping enabled";
    public static final String SUMMARY_DIXI_FMH = "Dixi2/3 FMH filtering enabled";
    /**
     * Ends with ": " so the selected curve's name can follow directly.
     */
    public static final String SUMMARY_DIXI_DICE = "Dixi2/3 DICE enabled with scurve: ";
    public static final String SUMMARY_LIB_PATH = " path: ";
    public static final String SUMMARY_ETH_CONFIG_PATH =
            "Ethernet configuration file path: ";
    public static final String SUMMARY_CALIB_PATH = "Calibration file(s) path: ";
    public static final String SUMMARY_LOG_PATH = "Didapi.log file path: ";
    public static final String SUMMARY_INI_PATH = "Didapi.ini file path: ";
    /**
     * The escaped \" pairs put literal double quotes around the word images in the displayed text.
     */
    public static final String SUMMARY_IMAGES_PATH = "\"images\" -folder path: ";
    public static final String SUMMARY_IMAG_AVAILABLE =
            "Free space available in \"images\" -folder: ";

    // IMAGE PROCESSING -TAB ITEMS/TEXTS (TAB, SET IMAGE PARAMETERS)
    public static final String IMAGEP = "Image processing";
    public static final String IMAGEP_FILTERING = "Filtering";
    public static final String IMAGEP_DIXI_FILTERING = "Dixi1 image processing";
    public static final String IMAGEP_DIXI23_FILTERING = "Dixi2/3 image processing";

    public static final String IMAGEP_DENOISE = "Denoise filtering";
    public static final String IMAGEP_DICE = "DICE";
    public static final String IMAGEP_DICE_MEDIAN = "DICE Median filtering";

    public static final String IMAGEP_AUTOLEVELS = "Auto Levels Enabled";
    /**
     * The unit sits inside each label: percent for White and Black, gamma for Midtones. It need
     * not be repeated beside the value.
     */
    public static final String IMAGEP_WHITE = "White(%):";
    public static final String IMAGEP_BLACK = "Black(%):";
    public static final String IMAGEP_MID = "Midtones (gamma):";
    public static final String IMAGEP_FMH = "FMH";

    public static final String IMAGEP_LOGMAP = "Logarithmic mapping";
    public static final String IMAGEP_SCURVE = "SCurve:";
    public static final String IMAGEP_SCURVE_BRIGHTNESS = "Brightness control:";
    /**
     * Opens a parenthesis that this constant does not close, so text appended after it must supply
     * both the default value and the closing ")".
     */
    public static final String IMAGEP_SCURVE_DEF_BRIGHTNESS = "(Default value: ";

    public static final String IMAGEP_THRESHOLDS = "Auto exposure threshold values";
    /**
     * The size numbers S0 to S2 count from zero, as the A0 to A2 and B0 to B2 threshold labels do.
     */
    public static final String IMAGEP_THS0 = "Sensor size 0 (S0) threshold:";
    public static final String IMAGEP_THS1 = "Sensor size 1 (S1) threshold:";
    public static final String IMAGEP_THS2 = "Sensor size 2 (S2) threshold:";
    public static final String IMAGEP_PATH_CALIB = "Calibration file path:";

    public static final String IMAGEP_PAN = "Panoramic"; // "Panoramic-tab" texts
    /**
     * The tab texts come in six pairs of a short tab title and a _FULL heading: PAN, BW, TOMO,
     * CEPH, DIMAX1_PAN and PROCEPH. Adding a tab in this style means adding both halves.
     */
    public static final String IMAGEP_PAN_FULL = "Dimax2/3/4 and SmartPan PANORAMIC settings";
    public static final String IMAGEP_BW = "Bitewing";
    public static final String IMAGEP_BW_FULL = "Dimax2/3/4 and SmartPan Bitewing settings";
    public static final String IMAGEP_TOMO = "TOMO and TMJ";
    public static final String IMAGEP_TOMO_FULL = "Dimax2/3/4 and SmartPan TOMO and TMJ settings";
    public static final String IMAGEP_CEPH = "Cephalostatic";
    public static final String IMAGEP_CEPH_FULL = "Dimax2/3/4 CEPHALOSTATIC settings";
    public static final String IMAGEP_DIMAX1_PAN = "Dimax1 Panoramic";
    public static final String IMAGEP_DIMAX1_PAN_FULL = "Dimax1 Panoramic settings";
    /**
     * NOTE_AGC tells the user this setting is shared across four tabs; if that sharing changes,
     * the note must change with it.
     */
    public static final String IMAGEP_AGC = "Use AGC";
    public static final String IMAGEP_STF = "Soft tissue filter enabled";
    public static final String IMAGEP_STF_SCALE = "Soft tissue filter scale:";
    public static final String IMAGEP_PROCEPH = "ProCeph";
    public static final String IMAGEP_PROCEPH_FULL = "ProCeph settings";

    public static final String IMAGEP_SETTINGS = "Settings";
    public static final String IMAGEP_DARKWEAROUT = "Calibration file renewal period";
    public static final String IMAGEP_DARK_SPINNER = "Set calibration file (*.dark) renewal period in days:";

    // EXPOSURE CONTROL -TAB ITEMS/TEXTS (TAB, SET, EXPOSURE SETTINGS)
    public static final String EXP = "Exposure settings";
    public static final String EXP_MODE = "Exposure mode";
    public static final String EXP_AUTO = "Auto exposure";
    public static final String EXP_SYNC = "Sync. cable exposure (w/ PCI or Ethernet interface)";
    public static final String EXP_DIXI23_TH = "Dixi2/3 sensor (B series) thresholds:";
    public static final String EXP_DIXI1_TH = "Dixi1 sensor (A series) thresholds:";

    /**
     * Channel labels end in a colon with no trailing space, unlike the summary prefixes.
     */
    public static final String EXP_THB0 = "B0:";
    public static final String EXP_THB1 = "B1:";
    public static final String EXP_THB2 = "B2:";

    public static final String EXP_THA0 = "A0:";
    public static final String EXP_THA1 = "A1:";
    public static final String EXP_THA2 = "A2:";

    public static final String EXP_SYNC_SETTINGS = "Synchronization settings";
    /**
     * These two labels give the unit as milliseconds, while SUMMARY_EXP_TIME and SUMMARY_PREH_TIME
     * give none. A summary line built from those must attach any unit to the value itself.
     */
    public static final String EXP_SYNC_EXPTIME = "Exposure time (ms):";
    public static final String EXP_SYNC_PREHTIME = "Preheat time (ms):";

    // NETWORK SETTINGS -TAB COMPONENTS/TEXTS (TAB, SET, NETWORK SETTINGS)
    public static final String NETWORK = "Network settings";

    /**
     * Ends in a colon with no space, like most form labels in the tab sections, whereas
     * SUMMARY_ETH_CONFIG_PATH, the summary prefix for the same path, ends with ": ".
     */
    public static final String NETWORK_PATH_CONFIG = "Path to Ethernet configuration file:";
    public static final String NETWORK_ENABLE_IP = "Enable IP address";
    public static final String NETWORK_ETH_SETTINGS = "Ethernet settings";
    public static final String NETWORK_NAME = "Network name:";
    public static final String NETWORK_OPEN_ETH_CONFIG = "Open Ethernet configuration file";
    public static final String NETWORK_REFRESH = "Refresh values from the system";
    public static final String NETWORK_PROMAX_SMARTPAN = "ProMax with SmartPan"; // ProMax
    
    public static final String NETWORK_PORT = "IP port:";
    public static final String NETWORK_BOXPORT = "Box port:";
    public static final String NETWORK_RECOIP = "Reco IP for SmartPan:";
    public static final String NETWORK_RECONAME = "Reco PC network name:";
    public static final String NETWORK_RECOPORT = "Reco IP port for SmartPan:";

    public static final String NETWORK_PLANET = "Planet connection settings";
    public static final String NETWORK_PLANET_CHECKBOX = "Planmeca Planet cable connected";

    // MISC -TAB COMPONENTS/TEXTS (TAB, SET, MISC SETTINGS)
    public static final String MISC = "Misc. settings";
    public static final String MISC_GUI = "ProMax color GUI preview";
    public static final String MISC_SLICES = "Space between slices with Dimax2/3 sensors";
    /**
     * Same text as LOG_NORMAL but a separate constant, so the color-preview option and the log
     * level option can be renamed independently.
     */
    public static final String MISC_NORMAL = "Normal";
    public static final String MISC_GRAY = "Gray";
    public static final String MISC_LINES = "Lines";
    /**
     * Units sit in parentheses inside the labels: percent for both colors and millimetres for the
     * distance.
     */
    public static final String MISC_BG = "Bg color (%):";
    public static final String MISC_DIST = "Distance (mm.):";
    public static final String MISC_LINECOLOR = "Line color (%):";

    public static final String MISC_PCI = "PCI interface";
    public static final String MISC_PLANET_ENABLED = "Planet support enabled (IRQ)";
    
    public static final String MISC_SMARTPAN = "SmartPan settings";
    public static final String MISC_SMARTPAN_MULTI = "SmartPan multilayer mode configuration:";
    /**
     * The enabled and disabled texts each begin with the state they name, followed by a colon and
     * its effect. MISC_SMARTPAN_AUTOLAYER and MISC_SMARTPAN_CENTERLAYER instead begin with the
     * action, under the heading MISC_SMARTPAN_SINLGE.
     */
    public static final String MISC_SMARTPAN_ENABLED = "Enabled: Get all layers when supported by application";
    public static final String MISC_SMARTPAN_DISABLED = "Disabled: Get only single layer (unsupported by MultiView SmartPan)";
    public static final String MISC_SMARTPAN_SINLGE = "SmartPan single layer mode configuration:";
    public static final String MISC_SMARTPAN_AUTOLAYER = "Get auto layer image";
    public static final String MISC_SMARTPAN_CENTERLAYER = "Get centre layer image";

    // LOG -TAB COMPONENTS/TEXTS (TAB, LOG)
    public static final String LOG = "Log";
    public static final String LOG_FILE = "Log file";
    public static final String LOG_CHOOSE_LVL = "Choose log level:";
    public static final String LOG_CHOOSE_FILT = "Log filtering:";
    /**
     * Ends with ": " like the summary prefixes, while other log labels such as LOG_CHOOSE_LVL end
     * with a bare colon.
     */
    public static final String LOG_PATH = "Log file path: ";
    public static final String LOG_LVL = "Log level";
    public static final String LOG_NORMAL = "Normal";
    public static final String LOG_FULL = "Full/debug (recommended)";
    public static final String LOG_OPEN = "Open Didapi.log.txt file";
    public static final String LOG_SAVEAS = "Save Didapi.log file to chosen location";
    /**
     * As with BTN_SET_TMP, %TEMP% is literal text here and is not expanded.
     */
    public static final String LOG_TEMP = "Set Didapi.log location to user %TEMP% path";
    public static final String LOG_BROWSE = "Browse destination for Didapi.log file";
    public static final String LOG_WRKST_ID = "Workstation ID:";

    public static final String LOG_FILT_ERR = "Error (levels 1 and 2)";
    public static final String LOG_FILT_WARN = "Warning (levels 1, 2 and 3)";
    public static final String LOG_FILT_INFO = "Info (levels 1, 2, 3, 4 and 5)";
    /**
     * Holds four lines split by \n characters and names the output file. Java keeps the breaks as
     * plain newline characters; whether they show as line breaks depends on the component that
     * displays the text.
     */
    public static final String LOG_FILTERING =
            "Filtering copies wanted levels\nof information from Didapi.log\nand saves the result to\nFilteredDidapi.log.";

    // CALIBRATION COMPONENTS/TEXTS (TAB, CALIB, sensor calibration settings tab)
    public static final String CALIB = "Calibration";
    public static final String CALIB_FILE_PATH = "Calibration file path";

    // NOTES ETC TEXTS
    public static final String NOTE_IMAGEP = "NOTE! All image processing settings below are shared with ProMax, ProOne and Proline";
    /**
     * Both notes begin with "NOTE!" and spell out which devices or tabs share a setting; keep them
     * in step with any change to that sharing.
     */
    public static final String NOTE_AGC = "NOTE! AGC setting is shared between PAN, bitewing, TOMO/TMJ and CEPH -tabs";

    // FILECHOOSER -TITLES ETC TEXTS
    public static final String INSTALL_TITLE = "Select Planmeca calibration file(s) to install";
    public static final String INSTALL = "Install";
    public static final String BROWSE_ETH_PATH = "Browse ethrnet config file path";
    public static final String SELECT_PATH = "Select path";
    public static final String SAVE_LOG_AS = "Save Didapi.log file as...";
    public static final String SAVE_LOG = "Save log file";
    public static final String BROWSE_CALIB_PATH = "Browse calibration file path";
    public static final String BROWSE_LOG_PATH = "Browse Didapi.log file path";

    // PROMPTS TEXTS
    public static final String FILTER_FAILED = "Filtering failed, Didapi error code: #";
    public static final String PROMPT_WARNING = "Warning!";
    /**
     * Asks about deleting every *.dark file in the calibration folder, the same scope that
     * TIP_DEL_CALIB describes.
     */
    public static final String PROMPT_DEL_CAL = "Do you really want to delete all *.dark- calibration files from calibration files folder?";
    public static final String PROMPT_DELETE = "Delete";
    public static final String PROMPT_CANCEL = "Cancel";
    public static final String PROMPT_IP_ENABLE = "Enable IP address";
    /**
     * TITLE1 ends and TITLE2 starts with a space, so a name placed between them stays separated:
     * "Enable " + "PAN" + " IP address" reads "Enable PAN IP address".
     */
    public static final String PROMPT_IP_TITLE1 = "Enable ";
    public static final String PROMPT_IP_TITLE2 = " IP address";
    /**
     * The PAN and INTRA messages differ only in that one word. Each is built from two literals
     * whose first ends with a space.
     */
    public static final String PROMPT_IP_MSG_PAN = "Note that enabling this IP address disables all other PAN "
            + "device's IP adresses (if any of them set).";
    public static final String PROMPT_IP_MSG_INTRA = "Note that enabling this IP address disables all other INTRA "
            + "device's IP adresses (if any of them set).";

    // Dll errors
    public static final String PROMPT_NO_DLL64 = "Cannot find Didapi_64.dll or correct Java Runtime Environment. "
            + "Check dll path and system JRE.";
    /**
     * Three missing-library messages exist: one naming the _64 DLL, this one for the DLL without
     * the suffix, and one for the macOS .dylib. Each ends by naming what to check.
     */
    public static final String PROMPT_NO_DLL = "Cannot find Didapi.dll or correct Java Runtime Environment. "
            + "Check dll path and system JRE.";

    // Dylib error
    public static final String PROMPT_NO_DYLIB = "Cannot find libDidapi.dylib or Java runtime. "
            + "Check dylib path and system Java.";

    // Check Didapi.dll version
    public static final String PROMPT_DIDAPI_VERSION = "Check Didapi version number. Must be at least 5.0.R, or later";

    // Misc.
    public static final String ERROR = "ERROR";
    /**
     * Ends with ": " so the affected file path can be appended directly.
     */
    public static final String ACCESS_RIGHTS_WARNING = "No access (read/write) rights for file: ";

    // Didapi.dll PLANET help
    public static final String PLANET_HELP = "Planet setup help";

    /**
     * Lines are split by \n, and \n\n leaves one empty line before the closing instructions. The
     * macOS text below follows the same layout but points to a terminal listing instead of the
     * device manager.
     */
    public static final String PLANET_HELP_WIN =
            "Available COM ports can be found from Windows Device manager:\n"
                    + "1.) Open Device Manager (usually Start - Control Panel - Device Manager)\n"
                    + "2.) Check what COM ports are present: Ports(COM & LPT)\n\n"
                    + "As default COM-port is COM1. If Planet is connected to any other\n"
                    + "COM port, write correct COM port to text field instead of COM1.\n"
                    + "Save changes with Apply or OK.";

    public static final String PLANET_HELP_MAC =
            "Available USB-COM port adapter devices can be found from Terminal:\n"
                    + "1.) Open terminal program (spotlight search: Terminal).\n"
                    + "2.) Write: \"ls /dev/tty.*\" to the terminal program\n"
                    + "3.) Find out which device is your USB - COM port adapter of the devices listed.\n"
                    + "This can be done by plugging in and unplugging device and checking\n"
                    + "which device appears and disappears.\n\n"
                    + "Path can be for example: /dev/tty.usbserial-FTFWVI7G\n\n"
                    + "Write this full path of the device to the text field and save with Apply or OK.";

    // Didapi.dll ERRORS
    public static final String DIDAPI_OS_ERROR_PROMPT =
            "Didapi -dll operating system error occured (DIDAPI_OS_ERROR).\n"
                    + "Winsock initialization failed.";
    /**
     * These five library error prompts share one layout of two lines. The first names the error
     * constant in parentheses; the second states what could not be verified. A new prompt can copy
     * that layout.
     */
    public static final String DIDAPI_FILE_NOT_OPENED_PROMPT =
            "Didapi -dll file not open error occured (DIDAPI_FILE_NOT_OPENED).\n"
                    + "Could not verify that didapi.ini exists.";
    public static final String DIDAPI_FILE_DIDAPILOG_ERROR_PROMPT =
            "Didapi -dll didapi.log error occured (DIDAPI_FILE_DIDAPILOG_ERROR).\n"
                    + "Could not verify write access to Logs -dir or open didapi.log-file there.";
    public static final String DIDAPI_FILE_IMAGEDIR_ERROR_PROMPT =
            "Didapi -dll image dir error occured (DIDAPI_FILE_IMAGEDIR_ERROR).\n"
                    + "Could not verify write access images -dir.";
    public static final String DIDAPI_FILE_TEMPDIR_ERROR_PROMPT =
                    "Didapi -dll temp dir error occured (DIDAPI_FILE_TEMPDIR_ERROR).\n"
                    + "Could not verify write access to user's temp -dir.";
    // Background colors
    public static final Color BACKGROUND_COLOR_HEADER = new Color(151, 169, 207);
    /**
     * Colors are given as red, green and blue components from 0 to 255. java.awt.Color objects are
     * immutable, so one shared instance can serve every reader.
     */
    public static final Color BACKGROUND_COLOR_FOOTER = new Color(196, 207, 230);
    public static final Color BACKGROUND_COLOR_IMAGETAB = new Color(240, 240, 240);

}
