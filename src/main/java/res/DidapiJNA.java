/*
 * Wraps a native imaging-device library through JNA. It declares the library's status codes,
 * parameter tags, string IDs and enumerations as constants, mirrors three native structs, and
 * lists the native exports in the IDidapi interface. The constructor picks a library name from the
 * operating system and architecture and loads it into m_didapi, and each wrapper method calls
 * through that proxy. Most wrappers hand back the native short status for the caller to compare
 * with DIDAPI_OK. The string and version helpers turn native buffers into Java strings and return
 * null or an empty string when the status is not DIDAPI_OK.
 */
package res;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLong;
import com.sun.jna.Structure;

import java.util.List;

/**
 * Every constant is a static field, so callers can use the codes without an instance; an instance
 * is needed only for the native calls, because it owns the loaded library proxy, its one piece of
 * state.
 */
public class DidapiJNA
{

	/**
	 * STATUS CODE LIST
	 */
	// Return values
	public static final short DIDAPI_OK										= 1;
	/**
	 * Nearly every native export returns one of these shorts, and DIDAPI_OK (1) is the only
	 * success value the wrappers test for. Codes are grouped by range: the low values are general
	 * results, 101 and 111-117 are operation and grab failures, 211-224 are file errors, 301-503
	 * are X-ray side, and 601-714 are sensor side.
	 */
	public static final short DIDAPI_DEV_NOT_PRESENT						= 2;
	public static final short DIDAPI_NOT_INITIALIZED						= 3;
	public static final short DIDAPI_OS_ERROR								= 4;
	public static final short DIDAPI_GRAB_TIMEOUT							= 5;
	public static final short DIDAPI_TRANSFER_ERROR							= 6;
	public static final short DIDAPI_GRAB_NOT_READY							= 7;
	public static final short DIDAPI_GRAB_BUSY								= 8;
	public static final short DIDAPI_GRAB_DONE								= 9;
	public static final short DIDAPI_BAD_PARAM_INDEX						= 10;
	public static final short DIDAPI_BAD_PARAM_VALUE						= 11;
	public static final short DIDAPI_BAD_PARAM_OPERATION					= 12;
	public static final short DIDAPI_ROI_OUT_OF_BOUNDS						= 13;
	public static final short DIDAPI_DEV_NOT_CALIBRATED						= 14;
	public static final short DIDAPI_CALIB_FAILURE							= 15;
	public static final short DIDAPI_FILE_NOT_OPENED						= 16;
	public static final short DIDAPI_FILE_WRITE_FAILURE						= 17;
	public static final short DIDAPI_HW_NOT_PRESENT							= 18;
	public static final short DIDAPI_BAD_MODE								= 19;
	public static final short DIDAPI_BAD_PROG								= 20;
	public static final short DIDAPI_IMAGE_UNFINISHED						= 21;
	public static final short DIDAPI_OUT_OF_MEMORY							= 22;
	public static final short DIDAPI_MISSING_TEMP_DIR						= 23;
	public static final short DIDAPI_NO_IMAGE_DATA							= 24;
	public static final short DIDAPI_WARNING_OLD_CAL_FILE					= 25;
	public static final short DIDAPI_INCORRECT_PASSWORD						= 26;
	public static final short DIDAPI_PAN_SENSOR_NOT_CONNECTED				= 27;
	public static final short DIDAPI_CEPH_SENSOR_NOT_CONNECTED				= 28;
	public static final short DIDAPI_XRAY_BUSY								= 29;
	public static final short DIDAPI_PC_COMM_DISABLED_IN_XRAY				= 30;
	public static final short DIDAPI_UNABLE_TO_RESOLVE_HOST_NAME			= 31;
	public static final short DIDAPI_UNABLE_TO_MAKE_TCP_CONNECTION			= 32;
	public static final short DIDAPI_CONNECTION_TO_SENSOR_IS_BAD			= 33;
	public static final short DIDAPI_BUFFER_TOO_SMALL_PARAMS				= 34;
	public static final short DIDAPI_BUFFER_TOO_SMALL_STRINGDATA			= 35;
	public static final short DIDAPI_VALUE_NOT_AVAILABLE					= 36;
	public static final short DIDAPI_CANNOT_SET_PARAMETER					= 37;
	public static final short DIDAPI_DEVICE_NOT_SELECTED					= 38;
	public static final short DIDAPI_INVALID_PARAMETER_VALUE				= 39;
	public static final short DIDAPI_X_RAY_NOT_WORKING_PROPERLY				= 40;
	public static final short DIDAPI_REMOVE_3D_SENSOR						= 41;
	public static final short DIDAPI_TOO_OLD_DEVICE_SW						= 42;
	/**
	 * getSParam and getVersion start from DIDAPI_NOT_AVAILABLE, so a platform branch that never
	 * reaches native code leaves this value in place and produces null or an empty string.
	 */
	public static final short DIDAPI_NOT_AVAILABLE							= 43;
	
	// Operation failed
	public static final short DIDAPI_OPERATION_FAILED						= 101;
	
	// Grabbing failures
	public static final short DIDAPI_GRAB_CANCELLED							= 111;
	public static final short DIDAPI_GRAB_CANCEL_DISABLED					= 112;
	public static final short DIDAPI_GRAB_INIT_ERROR						= 113;
	public static final short DIDAPI_IMAGE_CALIB_ERROR						= 114;
	public static final short DIDAPI_IMAGE_PREPRC_ERROR						= 115;
	public static final short DIDAPI_INTERNAL_ERROR							= 116;
	public static final short DIDAPI_REMOVE_PAN_SENSOR						= 117;
	
	// PC File communication errors:
	public static final short DIDAPI_FILE_INVALID_NAME						= 211;
	public static final short DIDAPI_FILE_OPEN_ERROR						= 212;
	public static final short DIDAPI_FILE_READ_ERROR						= 213;
	public static final short DIDAPI_FILE_WRITE_ERROR						= 214;
	public static final short DIDAPI_FILE_METADATA_OPEN_ERROR				= 215;
	public static final short DIDAPI_FILE_METADATA_READ_ERROR				= 216;
	public static final short DIDAPI_FILE_METADATA_WRITE_ERROR				= 217;
	public static final short DIDAPI_FILE_IMAGE_READ_ERROR					= 218;
	public static final short DIDAPI_FILE_IMAGE_WRITE_ERROR					= 219;
	public static final short DIDAPI_FILE_IMAGEDIR_ERROR					= 220;
	public static final short DIDAPI_FILE_IMAGEDIR_CLEANUP_ERROR			= 221;
	public static final short DIDAPI_FILE_DIDAPILOG_ERROR					= 222;
	public static final short DIDAPI_FILE_CONFIG_READ_ERROR					= 223;
	public static final short DIDAPI_FILE_TEMPDIR_ERROR						= 224;
	
	// X-Ray communication errors
	public static final short DIDAPI_XRAY_WRONG_MODE						= 301;
	public static final short DIDAPI_XRAY_NOT_PRESENT						= 302;
	public static final short DIDAPI_XRAY_INIT_FAILED						= 303;
	public static final short DIDAPI_XRAY_DIDAPI_VER_ERROR					= 304;
	public static final short DIDAPI_XRAY_RESERVE_FAILED					= 305;
	public static final short DIDAPI_XRAY_INTERRUPTED						= 306;
	public static final short DIDAPI_XRAY_INTERRUPTED_GUI					= 307;
	public static final short DIDAPI_XRAY_INTERRUPTED_SWITCH				= 308;
	public static final short DIDAPI_XRAY_ERROR_MESSAGE						= 309;
	public static final short DIDAPI_XRAY_CHK_CONFIG_FAILED					= 310;
	public static final short DIDAPI_XRAY_ERROR_CONDITION					= 311;
	public static final short DIDAPI_XRAY_GRABSTATE_ERROR					= 312;
	public static final short DIDAPI_XRAY_METADATA_ERROR					= 313;
	public static final short DIDAPI_XRAY_TIMEOUT							= 314;
	public static final short DIDAPI_XRAY_SWITCH_DEPRESSED					= 315;
	public static final short DIDAPI_XRAY_REMOVE_3D_OR_PAN					= 316;
	public static final short DIDAPI_XRAY_ROTATING_TUBEHEAD_IN_WRONG_POSITION	= 317; // Tomo: rotational movement cannot start since tube head is not in starting position
	
	// TCP/IP communication errors, X-Ray
	public static final short DIDAPI_XRAY_HOSTNAME_ERROR					= 401;
	public static final short DIDAPI_XRAY_ADDRESS_ERROR						= 402;
	public static final short DIDAPI_XRAY_CONNECT_ERROR						= 403;
	public static final short DIDAPI_XRAY_SOCKET_ERROR						= 404;
	public static final short DIDAPI_XRAY_COMM_START_ERROR					= 405;
	public static final short DIDAPI_XRAY_DISCONNECTED						= 406;
	public static final short DIDAPI_XRAY_DISCONNECT_ERROR					= 407;
	public static final short DIDAPI_XRAY_COMM_ERROR						= 408;
	
	// X-Ray to sensor forwarding errors
	public static final short DIDAPI_XRAY_SENSOR_PWR_FAILED					= 501;
	public static final short DIDAPI_XRAY_SENSOR_CHK_CONFIG_FAILED			= 502;
	public static final short DIDAPI_XRAY_SENSOR_GET_ADDR_FAILED			= 503;
	
	// Sensor communication errors
	public static final short DIDAPI_SENSOR_NOT_PRESENT						= 601;
	public static final short DIDAPI_SENSOR_NOT_CALIBRATED					= 602;
	public static final short DIDAPI_SENSOR_INIT_FAILED						= 603;
	public static final short DIDAPI_SENSOR_WRONG_MODE						= 604;
	
	// TCP/IP communication errors, sensor
	public static final short DIDAPI_SENSOR_HOSTNAME_ERROR					= 701;
	public static final short DIDAPI_SENSOR_ADDRESS_ERROR					= 702;
	public static final short DIDAPI_SENSOR_CONNECT_ERROR					= 703;
	public static final short DIDAPI_SENSOR_SOCKET_ERROR					= 704;
	public static final short DIDAPI_SENSOR_COMM_START_ERROR				= 705;
	public static final short DIDAPI_SENSOR_DISCONNECTED					= 706;
	public static final short DIDAPI_SENSOR_DISCONNECT_ERROR				= 707;
	public static final short DIDAPI_SENSOR_COMM_ERROR						= 708;
	public static final short DIDAPI_SENSOR_GRABTEST_FAILED					= 709;
	public static final short DIDAPI_SENSOR_NEXTFRAME_TIMEOUT				= 710;
	public static final short DIDAPI_SENSOR_DOWNLOAD_TIMEOUT				= 711;
	public static final short DIDAPI_SENSOR_UPLOAD_FAILED					= 712;
	public static final short DIDAPI_SENSOR_OVERHEATED						= 713;
	public static final short DIDAPI_SENSOR_WARMED_UP_TOO_MUCH				= 714;
	
	
	/**
	 *  ENUMERATION LIST
	 */
	// Device Types:
	public static final int DEV_PROLINE		= 0;
	/**
	 * These are the values for DeviceInfo.deviceType; DEV_PROLINE is 0, so a DeviceInfo whose
	 * field was never set reads as that type, because a Java int field starts at 0.
	 */
	public static final int DEV_PROMAX		= 1;
	public static final int DEV_PROONE		= 2;
	
	// Sensor Types
	public static final int SENSOR_TYPE_DIMAX3		= 1;
	public static final int SENSOR_TYPE_DIMAX4		= 2;
	public static final int SENSOR_TYPE_UNKNOWN		= 0;
	/**
	 * The two named sensors use positive values, unknown is 0 and error is -1, so the three cases
	 * can be told apart by sign.
	 */
	public static final int SENSOR_TYPE_ERROR		= -1;
	
	// Int Parameter Tag list
	public static final short DIDAPI_PTAG_KV												= 100;	// kV, integer value
	/**
	 * Tags are declared short, but the native get and set calls for D and S params take int, so a
	 * tag widens unchanged on the way in. Tags are grouped by hundreds: 1xx exposure values, 2xx
	 * intra settings, 3xx ceph, 4xx names and schedule, 5xx image processing, 7xx layered pan,
	 * 1000-1018 program, and 1100-1419 per-frame values.
	 */
	public static final short DIDAPI_PTAG_MA												= 101;	// mA, integer value
	public static final short DIDAPI_PTAG_EXPTIME											= 102;	// Exposure time (s), integer value
	public static final short DIDAPI_PTAG_MAGNIFICATION										= 106;	// Magnification, integer value
	public static final short DIDAPI_PTAG_DAP												= 107;	// DAP, integer value
	public static final short DIDAPI_PTAG_BINNING											= 108;	// Binning, value is 0, 1, 2, ...
	public static final short DIDAPI_PTAG_X_RAY_DEVICE_ID									= 109;	// X-Ray Device ID
	public static final short DIDAPI_PTAG_X_RAY_DEVICE_NAME									= 110;	// X-Ray Device Name
	public static final short DIDAPI_PTAG_X_RAY_DEVICE_SW_VERSION							= 111;	// X-Ray Device SW Version
	public static final short DIDAPI_PTAG_ORIENTATION										= 112;	// Image orientation
	public static final short DIDAPI_PTAG_PIXEL_SIZE										= 113;	// Pixel Size in microns
	
	public static final short DIDAPI_PTAG_SENSOR_TYPE										= 200;	// Sensortype for sensor connected to X-Ray, integer value
	public static final short DIDAPI_PTAG_PM_INTRA_CONNECTED								= 201;
	public static final short DIDAPI_PTAG_INTRA_ACCEPTS_KV_AND_S							= 202;
	public static final short DIDAPI_PTAG_INTRA_ACCEPTS_MA									= 203;
	public static final short DIDAPI_PTAG_INTRA_ACCEPTS_KEYCMD								= 204;
	public static final short DIDAPI_PTAG_INTRA_ADULT_MODE									= 205;
	public static final short DIDAPI_PTAG_INTRA_CHILD_MODE									= 206;
	public static final short DIDAPI_PTAG_INTRA_READY_LED									= 207;
	public static final short DIDAPI_PTAG_INTRA_EXPOSURE_LED								= 208;
	public static final short DIDAPI_PTAG_INTRA_PRESET_SETTING								= 209;
	public static final short DIDAPI_PTAG_INTRA_MODE										= 210;
	public static final short DIDAPI_PTAG_INTRA_KEYCMD										= 211;
	public static final short DIDAPI_PTAG_INTRA_IMAGE_FMH_FILTERED							= 212;
	public static final short DIDAPI_PTAG_INTRA_CONE_INDEX									= 213;
	public static final short DIDAPI_PTAG_INTRA_LOADING_CALS								= 214;
	
	public static final short DIDAPI_PTAG_CEPH_PROG											= 300;	// Selected Cephalostat preset
	public static final short DIDAPI_PTAG_CEPH_SIZE_X										= 301;	// Number of columns the received image will consist
	public static final short DIDAPI_PTAG_CEPH_SIZE_Y										= 302;	// Number of rows the received image will consist
	public static final short DIDAPI_PTAG_CEPH_STF_NEEDED									= 303;	// Request for autofocus.
	public static final short DIDAPI_PTAG_CEPH_ORIENTATION 									= 304;	// Image orientation
	
	public static final short DIDAPI_PTAG_PATIENT_NAME										= 400;
	public static final short DIDAPI_PTAG_X_RAY_ROOM_NAME									= 401;	// Name of the room where the X-Ray is located
	public static final short DIDAPI_PTAG_OFFICE_NAME										= 402;	// Name of the office
	public static final short DIDAPI_PTAG_OPERATORS_NAME									= 403;
	public static final short DIDAPI_PTAG_DOCTORS_NAME										= 404;
	public static final short DIDAPI_PTAG_SCHEDULED_DATE									= 405;
	public static final short DIDAPI_PTAG_SCHEDULED_TIME									= 406;
	public static final short DIDAPI_PTAG_SCHEDULED_PROG									= 407;	// The name of the preset program shown on the generator UI when running it from a worklist.
	
	public static final short DIDAPI_PTAG_SENSOR_SERIALNUMBER								= 500;
	public static final short DIDAPI_PTAG_GAMMA_USED										= 501;	// 1 or 0 for used/notused
	public static final short DIDAPI_PTAG_CLIP_HIGH_LEVEL									= 502;
	public static final short DIDAPI_PTAG_CLIP_LOW_LEVEL									= 503;
	public static final short DIDAPI_PTAG_HIGHEST_VALUE										= 504;
	public static final short DIDAPI_PTAG_LOG_USED											= 505;	// 1 or 0 for used/notused
	public static final short DIDAPI_PTAG_S_CURVE_AFTER_LOG									= 506;	// 1 or 0 for used/notused
	public static final short DIDAPI_PTAG_LUT_SHIFT											= 507;
	public static final short DIDAPI_PTAG_EQN												= 508;
	public static final short DIDAPI_PTAG_SENSITIVITY										= 509;
	public static final short DIDAPI_PTAG_D													= 510;	// 1 or 0 for used/notused
	public static final short DIDAPI_PTAG_DICE_USED											= 511;	// 1 or 0 for used/notused
	public static final short DIDAPI_PTAG_DIDAPI_INI										= 512;
	public static final short DIDAPI_PTAG_DIDAPIUI_INI										= 513;
	public static final short DIDAPI_PTAG_MODULE_NAME 										= 514;
	
	public static final short DIDAPI_PTAG_SMARTPAN_UI										= 700;
	public static final short DIDAPI_PTAG_NUM_LAYERS										= 701;
	public static final short DIDAPI_PTAG_LAYER_DISTANCE									= 702;
	public static final short DIDAPI_PTAG_SMART_PAN											= 703;
	
	public static final short DIDAPI_PTAG_PROGRAM											= 1000;
	public static final short DIDAPI_PTAG_PROG_MAIN_NAME									= 1001;
	public static final short DIDAPI_PTAG_PROG_SUB_NAME										= 1002;
	public static final short DIDAPI_PTAG_NUMBER_OF_FRAMES									= 1003;	// Number of expected exposures for Dual Energy program
	public static final short DIDAPI_PTAG_JAW_SHAPE											= 1004;	// Shape of primary collimator.  values: 0=none(not installed), 1=circular, 2=rectangular
	public static final short DIDAPI_PTAG_JAW_SIZE											= 1005;	// Size of primary collimator, 3=5x5, 2=8x10, 1=11x14, 0=OFF, others=Not used
	public static final short DIDAPI_PTAG_CHILD_MODE										= 1006;	// values: 0 for "adult mode" and 1 for "child mode"
	public static final short DIDAPI_PTAG_SEGMENTATION_MASK_X								= 1007;	// Segmentation mask X
	public static final short DIDAPI_PTAG_SEGMENTATION_MASK_Y								= 1008;	// Segmentation mask Y
	public static final short DIDAPI_PTAG_TOMO_TYPE											= 1009;	// CBCT tomo type
	public static final short DIDAPI_PTAG_LAYER_POSITION									= 1010;	// Number of the active layer in Smart Pan program
	public static final short DIDAPI_PTAG_KV_BEFORE_AEC										= 1011;	// kV programmed before AEC adjustment
	public static final short DIDAPI_PTAG_MA_BEFORE_AEC										= 1013;	// mA programmed before AEC adjustment
	public static final short DIDAPI_PTAG_PA_RULER 											= 1015;	// PA ruler used or not, values: 0 = no ruler, 1 = ruler used
	public static final short DIDAPI_PTAG_TMJ_LEFT_ANGLE 									= 1016;	// Angle of the Left TMJ in degrees
	public static final short DIDAPI_PTAG_TMJ_RIGHT_ANGLE 									= 1017;	// Angle of the Right TMJ in degrees
	
	public static final short DIDAPI_PTAG_AUTOFOCUS_EXP 									= 1018;	// Information about to what kind of exposure the data received at current call belongs to.
																									   //		  AutofocusState::EXPOSURE_NONE (zero, first exposure request is being sent)
																									   //		  AutofocusState::EXPOSURE_SHAPE (second exposure request is being sent)
																									   //		  AutofocusState::EXPOSURE_STANDARD (main exposure request is being sent)
					
	public static final short DIDAPI_PTAG_F1_KV												= 1100;
	/**
	 * The four frame blocks F1 to F4 start at 1100, 1200, 1300 and 1400 and use the same offset
	 * for the same quantity, so a tag equals 1000 + 100*frame + offset; for example F3_EXPTIME is
	 * 1000 + 300 + 2 = 1302, and TOMO_SIZE is always offset 19.
	 */
	public static final short DIDAPI_PTAG_F1_MA 											= 1101;
	public static final short DIDAPI_PTAG_F1_EXPTIME										= 1102;
	public static final short DIDAPI_PTAG_F1_X												= 1103;
	public static final short DIDAPI_PTAG_F1_Y												= 1104;
	public static final short DIDAPI_PTAG_F1_Z												= 1105;
	public static final short DIDAPI_PTAG_F1_LAYER_THICKNESS								= 1106;
	public static final short DIDAPI_PTAG_F1_TMJ_LEFT_ANGLE									= 1107;
	public static final short DIDAPI_PTAG_F1_TMJ_RIGHT_ANGLE								= 1108;
	public static final short DIDAPI_PTAG_F1_TMJ_LEFT_POS									= 1109;
	public static final short DIDAPI_PTAG_F1_TMJ_RIGHT_POS									= 1110;
	public static final short DIDAPI_PTAG_F1_JAW_SHAPE										= 1111;
	public static final short DIDAPI_PTAG_F1_JAW_SIZE										= 1112;
	public static final short DIDAPI_PTAG_F1_CHILD_MODE										= 1113;
	public static final short DIDAPI_PTAG_F1_TARGET											= 1114;
	public static final short DIDAPI_PTAG_F1_JAW											= 1115;
	public static final short DIDAPI_PTAG_F1_SIDE											= 1116;
	public static final short DIDAPI_PTAG_F1_DISTANCE										= 1117;
	public static final short DIDAPI_PTAG_F1_TOMO_ANGLE										= 1118;
	public static final short DIDAPI_PTAG_F1_TOMO_SIZE										= 1119;
	
	/**
	 * The F2 block copies the F1 layout shifted by 100, so F2_JAW_SIZE (1212) sits exactly 100
	 * above F1_JAW_SIZE (1112).
	 */
	public static final short DIDAPI_PTAG_F2_KV												= 1200;
	public static final short DIDAPI_PTAG_F2_MA												= 1201;
	public static final short DIDAPI_PTAG_F2_EXPTIME										= 1202;
	public static final short DIDAPI_PTAG_F2_X												= 1203;
	public static final short DIDAPI_PTAG_F2_Y												= 1204;
	public static final short DIDAPI_PTAG_F2_Z												= 1205;
	public static final short DIDAPI_PTAG_F2_LAYER_THICKNESS								= 1206;
	public static final short DIDAPI_PTAG_F2_TMJ_LEFT_ANGLE									= 1207;
	public static final short DIDAPI_PTAG_F2_TMJ_RIGHT_ANGLE								= 1208;
	public static final short DIDAPI_PTAG_F2_TMJ_LEFT_POS									= 1209;
	public static final short DIDAPI_PTAG_F2_TMJ_RIGHT_POS									= 1210;
	public static final short DIDAPI_PTAG_F2_JAW_SHAPE										= 1211;
	public static final short DIDAPI_PTAG_F2_JAW_SIZE										= 1212;
	public static final short DIDAPI_PTAG_F2_CHILD_MODE										= 1213;
	public static final short DIDAPI_PTAG_F2_TARGET											= 1214;
	public static final short DIDAPI_PTAG_F2_JAW											= 1215;
	public static final short DIDAPI_PTAG_F2_SIDE											= 1216;
	public static final short DIDAPI_PTAG_F2_DISTANCE										= 1217;
	public static final short DIDAPI_PTAG_F2_TOMO_ANGLE										= 1218;
	public static final short DIDAPI_PTAG_F2_TOMO_SIZE										= 1219;
	
	public static final short DIDAPI_PTAG_F3_KV												= 1300;
	public static final short DIDAPI_PTAG_F3_MA												= 1301;
	public static final short DIDAPI_PTAG_F3_EXPTIME										= 1302;
	public static final short DIDAPI_PTAG_F3_X												= 1303;
	public static final short DIDAPI_PTAG_F3_Y												= 1304;
	public static final short DIDAPI_PTAG_F3_Z												= 1305;
	public static final short DIDAPI_PTAG_F3_LAYER_THICKNESS								= 1306;
	public static final short DIDAPI_PTAG_F3_TMJ_LEFT_ANGLE									= 1307;
	public static final short DIDAPI_PTAG_F3_TMJ_RIGHT_ANGLE								= 1308;
	public static final short DIDAPI_PTAG_F3_TMJ_LEFT_POS									= 1309;
	public static final short DIDAPI_PTAG_F3_TMJ_RIGHT_POS									= 1310;
	public static final short DIDAPI_PTAG_F3_JAW_SHAPE										= 1311;
	public static final short DIDAPI_PTAG_F3_JAW_SIZE										= 1312;
	public static final short DIDAPI_PTAG_F3_CHILD_MODE										= 1313;
	public static final short DIDAPI_PTAG_F3_TARGET											= 1314;
	public static final short DIDAPI_PTAG_F3_JAW											= 1315;
	public static final short DIDAPI_PTAG_F3_SIDE											= 1316;
	public static final short DIDAPI_PTAG_F3_DISTANCE										= 1317;
	public static final short DIDAPI_PTAG_F3_TOMO_ANGLE										= 1318;
	public static final short DIDAPI_PTAG_F3_TOMO_SIZE										= 1319;
	
	public static final short DIDAPI_PTAG_F4_KV												= 1400;
	public static final short DIDAPI_PTAG_F4_MA												= 1401;
	public static final short DIDAPI_PTAG_F4_EXPTIME										= 1402;
	public static final short DIDAPI_PTAG_F4_X												= 1403;
	public static final short DIDAPI_PTAG_F4_Y												= 1404;
	public static final short DIDAPI_PTAG_F4_Z												= 1405;
	public static final short DIDAPI_PTAG_F4_LAYER_THICKNESS								= 1406;
	public static final short DIDAPI_PTAG_F4_TMJ_LEFT_ANGLE									= 1407;
	public static final short DIDAPI_PTAG_F4_TMJ_RIGHT_ANGLE								= 1408;
	public static final short DIDAPI_PTAG_F4_TMJ_LEFT_POS									= 1409;
	public static final short DIDAPI_PTAG_F4_TMJ_RIGHT_POS									= 1410;
	public static final short DIDAPI_PTAG_F4_JAW_SHAPE										= 1411;
	public static final short DIDAPI_PTAG_F4_JAW_SIZE										= 1412;
	public static final short DIDAPI_PTAG_F4_CHILD_MODE										= 1413;
	public static final short DIDAPI_PTAG_F4_TARGET											= 1414;
	public static final short DIDAPI_PTAG_F4_JAW											= 1415;
	public static final short DIDAPI_PTAG_F4_SIDE											= 1416;
	public static final short DIDAPI_PTAG_F4_DISTANCE										= 1417;
	public static final short DIDAPI_PTAG_F4_TOMO_ANGLE										= 1418;
	public static final short DIDAPI_PTAG_F4_TOMO_SIZE										= 1419;
	
	/**
	 * The JPEG quality tag stands alone at 2000, above every frame block.
	 */
	public static final short DIDAPI_PTAG_JPEG_QUALITY										= 2000;
	
	// String IDs
	public static final int STRID_DIR_IMAGES										= 1;
	/**
	 * These are the strId values for getString. The numbering skips 23 and 27-30, and the DEF_
	 * entries at 14-20 and 26 sit beside similarly named non-default IDs.
	 */
	public static final int STRID_PATH_LATEST_GRABBED_IMG							= 2;	// SOURCE IMAGE
	public static final int STRID_PATH_LATEST_GRABBED_IMG_PAN						= 3;	// PAN ORIGINAL IMG
	public static final int STRID_PATH_LATEST_GRABBED_IMG_CEPH						= 4;	// CEPH ORIGINAL IMG
	public static final int STRID_PATH_LATEST_GRABBED_IMG_INTRA						= 5;	// INTRA ORIGINAL IMG
	public static final int STRID_PATH_DIDAPI_INI									= 6;
	public static final int STRID_PATH_DIDAPIUI_INI									= 7;
	public static final int STRID_PATH_DIDAPI_LOG									= 8;
	public static final int STRID_DIR_CALIBRATION_FILES								= 9;
	public static final int STRID_MODULE_NAME										= 10;
	public static final int STRID_DIR_CONFIG_FILES									= 11;
	public static final int STRID_DIR_DIDAPI_DATA_ROOT								= 12;
	public static final int STRID_DIR_PLANMECA_DATA_ROOT							= 13;
	public static final int STRID_DEF_PATH_DIDAPI_LOG								= 14;
	public static final int STRID_DEF_DIR_CALIBRATION_FILES							= 15;
	public static final int STRID_DEF_DIR_CONFIG_FILES								= 16;
	public static final int STRID_DEF_DIR_TEMP										= 17;
	public static final int STRID_DEF_DIR_IMAGES									= 18;
	public static final int STRID_DEF_DIR_SAMPLES									= 19;
	public static final int STRID_DEF_DIR_DIDAPI_READ_ROOT							= 20;
	public static final int STRID_DIR_TEMP											= 21;
	public static final int STRID_DIR_DIDAPI_READ_ROOT								= 22;
	public static final int STRID_DIR_SAMPLES										= 24;
	public static final int STRID_DIR_LOGS											= 25;
	public static final int STRID_DEF_DIR_LOGS										= 26;
	public static final int STRID_DIR_IMAGES_PAN									= 31;	// SAVED
	public static final int STRID_DIR_IMAGES_CEPH									= 32;	// SAVED
	public static final int STRID_DIR_IMAGES_INTRA									= 33;	// SAVED
	 
	// Calibration file types:
	public static final int CALFILETYPE_NULL = -1;
	/**
	 * These go to DIDAPIPM_get_cal_filename as calfiletype. CALFILETYPE_NULL is -1, below the 0-3
	 * range that names actual map files.
	 */
	public static final int CALFILETYPE_DEFAULT    = 0;
	public static final int CALFILETYPE_BADMAP     = 1;
	public static final int CALFILETYPE_FLATMAP    = 2;
	public static final int CALFILETYPE_OFFSETMAP  = 3;
	
	// DIDAPI Sensor Software update request codes:
	public static final int UPDATE_SOFTWARE_INIT   = 1;		// Request before starting to open/allocate for software updating
	public static final int UPDATE_SOFTWARE_UPLOAD = 2;		// Normal upload request
	
	// DIDAPIPM Log filter severity levels:
	public static final int LOGSEV_NULL  = 0;
	/**
	 * Severity numbers run from FATAL at 1 to DEV at 9, with LOGSEV_NULL at 0. The CAT_* values
	 * below use CAT_NONE 0 and CAT_NULL -1. These two groups match the logFilterSev and
	 * logFilterCat arguments of filterLogfile.
	 */
	public static final int LOGSEV_FATAL = 1;
	public static final int LOGSEV_ERR = 2;
	public static final int LOGSEV_WARN = 3;
	public static final int LOGSEV_NOTE = 4;
	public static final int LOGSEV_INFO = 5;
	public static final int LOGSEV_DINFO = 6;
	public static final int LOGSEV_DEBUG = 7;
	public static final int LOGSEV_TRACE = 8;
	public static final int LOGSEV_DEV  = 9;
	
	// DIDAPIPM Log filter categories:
	public static final int CAT_NULL = -1;
	public static final int CAT_NONE = 0;
	public static final int CAT_COM = 1;
	public static final int CAT_SOCK = 2;
	public static final int CAT_FUNC = 3;
	
	/**
	 * The constructor sets this once. If loading throws a caught exception it stays null, and only
	 * initialize checks for that; every other wrapper dereferences it directly.
	 */
	private IDidapi m_didapi = null;
	
	//////////////////////////////////////////////////////////////////////////////
	// Structures
	//////////////////////////////////////////////////////////////////////////////	
    public static class DidapiParam extends Structure {
        /**
         * Mirrors the record exchanged by DIDAPI_get_params and DIDAPI_set_params. NativeLong
         * follows the platform's C long, which is 4 bytes on 64-bit Windows and 8 bytes on 64-bit
         * macOS and Linux, so tag and valueType change width by platform while dval stays an
         * 8-byte double.
         */
        public NativeLong	tag;
        public NativeLong	valueType;
        public double dval;
        /**
         * JNA lays array fields out inline, so the length of this one-element array fixes how many
         * shorts the record holds.
         */
        public short []  uval = { 0 };
      
        /**
         * Returns the constant 32 on every platform; it is not computed from the fields.
         */
        public long getSizeOf() {
          	return 32;
        }
        
        @Override
        protected List<?> getFieldOrder() {
          return null;
        }        
    }

    /**
     * Mirrors the device descriptor that the DIDAPIPM calibration, file-name and frame exports
     * take by value.
     */
    public static class DeviceInfo extends Structure {
        public int 			deviceType;       // See DEV_* values
        public int 			sensorType; 
        public int 			operationMode;
        /**
         * JNA sizes the structure from this array's length when memory is allocated, so the array
         * must exist before allocateMemory and keep 12 elements.
         */
        public byte [] 		sensorSerial;
        
        public DeviceInfo() {
        	// The array has to be created before allocateMemory because JNA cannot size a null
        	// array field. All 12 bytes start at zero, which gives an empty NUL-terminated serial.
        	sensorSerial = new byte[] {0,0,0,0,0,0,0,0,0,0,0,0};
            this.allocateMemory();
        }

        /**
         * Copies the serial's bytes, in the platform default charset, into a new 12-byte array,
         * forces the last byte to 0, then reallocates native memory so the structure picks up the
         * new array. At most 11 bytes survive: "ABC" becomes A, B, C and nine zeros, while a
         * 13-byte serial keeps its first 11. The warning prints only above 12 bytes; null input
         * just warns and leaves the old serial, and any exception is caught and printed.
         */
        public void setSensorSerial(String sensorSerialNum) {
        	if (sensorSerialNum != null) {
	        	try {
		        	byte[] tempSensorSerialArr = sensorSerialNum.getBytes();
		        	if (tempSensorSerialArr.length > 12) {
		        		System.out.println("DidapiJNA: getCalibFilename: WARNING, sensor serial string length = " + tempSensorSerialArr.length);
		        	}
		        	
		        	// A fresh array replaces the old one, so bytes from a longer earlier serial
		        	// cannot linger past the new one.
		        	this.sensorSerial = new byte[12];
		        	// Longer serials are truncated to the buffer size
		    		for (int n = 0; n < Math.min(tempSensorSerialArr.length, this.sensorSerial.length); n++) {		    			
		    			this.sensorSerial[n] = (byte)(tempSensorSerialArr[n]&0xFF);
		    		}
		    		// Last byte must be NIL, add it
		    		this.sensorSerial[this.sensorSerial.length-1] = 0;
		    		
		    		// Update memory
		    		this.allocateMemory();
		        } catch (Exception ex) {
		        	System.out.println("DidapiJNA: setSensorSerial: Exception !" + ex.getMessage());
		        }
        	} else {
        		System.out.println("DidapiJNA: setSensorSerial: WARNING, sensor serial is NULL!");
        	}
        }
              
        @Override
        protected List<?> getFieldOrder() {
          return null;
        }          
        
        /**
         * ByReference makes JNA pass a pointer to the struct, and ByValue makes it copy the
         * struct's fields into the call; the DIDAPIPM exports take DeviceInfo in the ByValue form.
         */
        public static class ByReference extends DeviceInfo implements Structure.ByReference { };

        public static class ByValue extends DeviceInfo implements Structure.ByValue { };
    }

    /**
     * Three ints describing a calibration image, with native memory allocated in the constructor.
     * DIDAPIPM_get_frame takes the ByReference form, and JNA reads a Structure argument's fields
     * back after the call, so the native side can report width, height and binning through it.
     */
    public static class CalibrationImage extends Structure {
        public int width;        
        public int height;
        public int binning;
        
        public CalibrationImage() {
            this.allocateMemory();
        }
       
        @Override
        protected List<?> getFieldOrder() {
          return null;
        }          
        
        public static class ByReference extends CalibrationImage implements Structure.ByReference { };
        
        public static class ByValue extends CalibrationImage implements Structure.ByValue { };
    }
    
    /**
     * DIDAPIPM_calibrate_ceph takes this in the ByReference form, so x, y and lastUpperSensorRow
     * are read back into Java after the call returns.
     */
    public static class CephOffset extends Structure {
        public int x;        
        public int y;
        public float lastUpperSensorRow;
       
        @Override
        protected List<?> getFieldOrder() {
          return null;
        }          
        
        public static class ByReference extends CephOffset implements Structure.ByReference { };
        
        public static class ByValue extends CephOffset implements Structure.ByValue { };        
    }
    
    //////////////////////////////////////////////////////////////////////////////
	/////// Interface
	//////////////////////////////////////////////////////////////////////////////
	
	public interface IDidapi extends Library {
	
		// DidapiMeta exports:
		public short DIDAPI_initialize(short versnr[]);
		
		/**
		 * Array parameters act as out buffers: JNA passes each one as a pointer and copies native
		 * writes back into the Java array after the call, so callers size them beforehand. char[]
		 * maps to the native wide-character type.
		 */
		public short DIDAPI_inquire_devices(short maxDevices, char deviceNames[], short deviceTypes[], short deviceSensors[], short deviceStates[], short deviceFlags[], short deviceCounts[]);
		
		public short DIDAPI_select_device(short deviceIndex);
		
		public short DIDAPI_inquire_image(short deviceIndex, short imageType, short imageMode, short width[], short height[], short bitDepth[], short binning[], short rFrame[], short frameCount[]);
		
		public short DIDAPI_init_grabbing(short timeout);
		
		public short DIDAPI_finish_grabbing();
		
		public short DIDAPI_get_device_status(short deviceStates[]);
		
		public short DIDAPI_save_image(String fileName, short imageInfo[], short deviceIndex);
		
		public short DIDAPI_get_image(byte imageData[], short wantedBits, short frameIndex, short x, short y, short width, short height);
			
		public short DIDAPI_get_set_params(short maxParams, short tags[]);
		
		public short DIDAPI_get_Dparam(int tag, double value[]);
		
		public short DIDAPI_get_Sparam(int tag, char value[], int len);

		/**
		 * getString calls this with a 256-byte buffer and len equal to that byte count, plus a
		 * 32-int args array.
		 */
		public short DIDAPI_get_string(int DIDAPI_STRID, byte[] value, int len, int[] args);
		
		public int DIDAPI_get_param_type(int tag);
		
		public short DIDAPI_set_Dparam(int tag, double value);
		
		/**
		 * JNA converts the String to a NUL-terminated native byte string in the default encoding,
		 * and setSParam supplies the Java char count as len.
		 */
		public short DIDAPI_set_Sparam(int tag, String value, int len);
		
		public int DIDAPI_get_max_param();
		
		public short DIDAPI_get_ready_request(short request[]);
		
		/**
		 * Select patient for current session
		 * @param selectedMode selection mode
		 * @return Return value is operation result code
		 */
		public short DIDAPI_patient_selected(short selectedMode);
		
		/**
		 *  Clean up function meant to be called when all devices are finished
		 */
		public void DIDAPI_exit();
		
		
		public short DIDAPI_get_params(NativeLong requestCount, DidapiParam params[], char stringdata[], NativeLong stringDataCapacity, NativeLong stringDataCapacity2, NativeLong outParamCount[]);
		
		public short DIDAPI_set_params(DidapiParam params[], NativeLong requestCount);

		/**
		 *  DIDAPIPM exports:
		 */
		public short DIDAPIPM_calibrate_pan(DeviceInfo.ByValue device, CalibrationImage image, short rawData[], String calibFileName);
		
		/**
		 * offset is passed ByReference so the native call can fill it, while device still goes by
		 * value like in the other calibration calls.
		 */
		public short DIDAPIPM_calibrate_ceph(int calType, DeviceInfo.ByValue device, CalibrationImage image, short rawData[], CephOffset.ByReference offset, String calibFileName);
		
		/**
		 * The file name is written into dst, with maxCalibFileNameSize passed as its capacity.
		 */
		public short DIDAPIPM_get_cal_filename(DeviceInfo.ByValue device, int mode, int calfiletype, byte[] dst, int maxCalibFileNameSize);
		
		public short DIDAPIPM_analyze_image(int mode, CalibrationImage image, short rawData[], String calibFileName);
		
		public short DIDAPIPM_get_frame(DeviceInfo.ByValue device, CalibrationImage.ByReference image, int index, int data[], short rawData[]);
		
		/**
		 * getVersion reads each version part from element 0 of the matching array.
		 */
		public short DIDAPIPM_get_version(int modType, int ver_major[], int ver_minor[], int ver_fix[], int ver_build[], int ver_type[]);
		
		public short DIDAPIPM_filter_logfile(int maxLines, String logfilename, String filterSpec, int logFilterSev, int logFilterCat, int logFilterMaxCats);

	}
	
	
	/**
	 * macOS gets a full file name. The other names are bare, so JNA adds the platform prefix and
	 * suffix, for example Didapi_64.dll on Windows or libDidapi_64.so on Linux. The 64-bit name is
	 * chosen when Utils.checkOsArch() returns "64". A caught exception only prints a message and
	 * leaves m_didapi null.
	 */
	public DidapiJNA() {
		String lib = "";
		
		String theOsName = System.getProperty("os.name");
		theOsName = theOsName.toLowerCase();
		if ( theOsName.startsWith( "mac os x")) 		lib = "libDidapi.dylib";
		else if (Utils.checkOsArch().equals("64"))	lib =  "Didapi_64";
		else										lib =  "Didapi";
		
		try {								m_didapi = (IDidapi)Native.loadLibrary(lib, IDidapi.class);
		} catch (Exception e) {				System.out.println("ERROR: loadlibrary throws: " + e.getMessage());	
		}
	}
	
	/**
	 * Passes a 100-short scratch array that the native side may write into, but its contents are
	 * dropped. Returns the native status, or -1 when the library was not loaded; -1 cannot be
	 * mistaken for a DIDAPI code because every listed code is positive.
	 */
	public short initialize()
	{
		short versnr[] = new short[100];
		if (m_didapi != null) {
			return m_didapi.DIDAPI_initialize(versnr);
		} else {
			return -1;
		}
	}
	
	/**
	 * Calls the native cleanup with no null check, so the library must have loaded. The interface
	 * note places this call after all devices are finished.
	 */
	public void exit()
	{
		m_didapi.DIDAPI_exit();
	}
	
	/**
	 * The short tag constants widen to int here, and the returned short is the native status code.
	 */
	public short setDParam(int tag, double fval)
	{
		return m_didapi.DIDAPI_set_Dparam(tag,fval);
	}
	
	/**
	 * len is the Java char count of sval, not an encoded byte count. A null sval throws
	 * NullPointerException from length() before any native call is made.
	 */
	public short setSParam(int tag, String sval)
	{
		return m_didapi.DIDAPI_set_Sparam(tag, sval, sval.length());
	}

	public int getMaxParam()
	{
		return m_didapi.DIDAPI_get_max_param();
	}

	public int getParamType(int tag)
	{
		return m_didapi.DIDAPI_get_param_type(tag);
	}
	
	/**
	 * The native side writes the value into the caller's array, so only the status comes back as
	 * the return value.
	 */
	public short getDParam(int tag, double[] dval)
	{
		return m_didapi.DIDAPI_get_Dparam(tag, dval);
	}
	
	/**
	 * Allocates a char buffer sized for the platform, calls DIDAPI_get_Sparam, and returns the
	 * text up to the first NUL on DIDAPI_OK, otherwise null. When Utils.checkOs() is neither "MAC"
	 * nor "WIN", no native call is made, retVal stays DIDAPI_NOT_AVAILABLE, and the result is
	 * null.
	 */
	public String getSParam(int tag)
	{
		char[] buf = null;
		short retVal = DIDAPI_NOT_AVAILABLE;
		if ( Utils.checkOs().equals("MAC") ) {
			buf = new char[512];
			// On "MAC" the Java buffer holds 512 chars, but the native side is given half that,
			// 256, as its capacity.
			retVal = m_didapi.DIDAPI_get_Sparam(tag, buf, buf.length/2);
			// Keep every other char of the returned data
			char[] bufMac = new char[buf.length/2];
			// Only even indices are kept: bufMac[0], bufMac[1] and bufMac[2] come from buf[0],
			// buf[2] and buf[4], so the 512-char buffer shrinks to 256 chars before it is
			// converted.
			for (int i = 0; i < bufMac.length; i++) {
				bufMac[i] = buf[2 * i];
			}
			buf = bufMac;
			bufMac = null;
		} else if ( Utils.checkOs().equals("WIN")) {
			buf = new char[256];
			retVal = m_didapi.DIDAPI_get_Sparam(tag, buf, buf.length); // Windows needs size as char length
		}
		String result = null;
		if (retVal == DIDAPI_OK) {
			result = Native.toString(buf); // stops at the first NUL char
		}
		return result;
	}

	/**
	 * Fetches the string for strId into a 256-byte buffer and decodes it as UTF-8 up to the first
	 * zero byte. Any non-OK status prints a message and returns null. The 32-int args array goes
	 * to the native call but is not read afterwards.
	 */
	public String getString(int strId) {
		byte[] buffer = new byte[256];
		int[] args = new int[32];
		String retStr = null;
		
		// get string 
		short retVal = m_didapi.DIDAPI_get_string(strId, buffer, buffer.length, args);
		if (retVal == DIDAPI_OK) {
			retStr = Native.toString(buffer, "UTF-8");
		}  else if (retVal == DIDAPI_BUFFER_TOO_SMALL_STRINGDATA) {
			System.out.println("DidapiJNA error at getString(): Target buffer too small");
		} else if (retVal == DIDAPI_NOT_AVAILABLE) {
			System.out.println("DidapiJNA error at getString(): Failed to find any reprocessable file");
		} else {
			System.out.println("DidapiJNA error at getString(): unknown error #"+ retVal);
		}
		return retStr;
	}
	
	/**
	 * Asks for module type 1 (SW_DIDAPI) and joins element 0 of each out array with dots, casting
	 * the last part to a char: 3, 2, 1, 45 and 98 give "3.2.1.45.b". Both platform branches make
	 * the same call. On any other Utils.checkOs() result retVal stays DIDAPI_NOT_AVAILABLE, and an
	 * empty string comes back, as it does for any failing status.
	 */
	public String getVersion()
	{
		short retVal = DIDAPI_NOT_AVAILABLE;
		int SW_DIDAPI = 1;

		// Only index 0 of each 10-int array is read after the call.
		int major[] = new int[10];
		int minor[] = new int[10];
		int fix[] = new int[10];
		int build[] = new int[10];
		int buildType[] = new int[10];

		if ( Utils.checkOs().equals("MAC") ) {
			retVal = m_didapi.DIDAPIPM_get_version(SW_DIDAPI, major, minor, fix, build, buildType); 
		} else if ( Utils.checkOs().equals("WIN")) {
			retVal = m_didapi.DIDAPIPM_get_version(SW_DIDAPI, major, minor, fix, build, buildType); 
		}

		String version = "";		
		if (retVal == DIDAPI_OK) {
			version = "" + major[0] + "." + minor[0] + "." + fix[0] + "." + build[0] + "." + (char) buildType[0] ;
		}
		return version;
	}

	/**
	 * Passes every argument straight to the native log filter and returns its status unchanged.
	 */
	public short filterLogfile(int maxLines, String logfilename, String filterSpec, int logFilterSev, int logFilterCat, int logFilterMaxCats) {
		return m_didapi.DIDAPIPM_filter_logfile(maxLines, logfilename, filterSpec, logFilterSev, logFilterCat, logFilterMaxCats); 		
	}

	/**
	 * These value-type codes are 0 for double and 1 for string. They are declared long while
	 * DidapiParam.valueType is a NativeLong, so a comparison needs longValue() on the field.
	 */
	public static final long DIDAPI_PARAM_VALUE_TYPE_DOUBLE						= 0;	///< Double precision floating point value
	public static final long DIDAPI_PARAM_VALUE_TYPE_STRING						= 1;	///< Char[] string value
	

}
