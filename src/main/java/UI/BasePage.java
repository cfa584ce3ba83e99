package UI;

import exceptions.EmptyIniStringException;
import exceptions.MyUncaughtExceptionHandler;

import ini.IniHandler;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import res.DidapiJNA;
import res.Resources;
import res.Utils;
import res.Version;

/**
 *  Main window for the DidapiConfiguration
 *
 */
public class BasePage 
{
	/**
	 * Identifies which body panel is shown; passed to Header and Footer so they can follow the
	 * active page.
	 */
	public static enum page
	{
		DEVICE_SELECTION
		,PROSENSOR
		,DIXI
		,PROMAX
		,PROONE
		,PROLINE
		,LOG
	};
	/**
	 * Stays null until the first switchPageTo call; the startup Device Selection panel does not
	 * set it.
	 */
	public static page currentPage = null;
	
	//main frame and panels
	private static JFrame m_frame = null;
	/**
	 * The body panel currently in the CENTER slot; when m_addBars is true it sits wrapped inside
	 * m_currentScrollPanel.
	 */
	private static JPanel m_currentPanel = null;
	/**
	 * Only assigned when m_addBars is true, so it stays null on large screens and must not be
	 * removed in that case.
	 */
	private static JScrollPane m_currentScrollPanel = null;	
	private static Header m_head = null;
	private static Footer m_foot = null;
	/**
	 * Decided once at startup from the screen size and never changed, so every page switch uses
	 * the same wrapping mode.
	 */
	private static boolean m_addBars = false;
	
	//handlers and entry points
	private static IniHandler m_iniHandler;
	private static DidapiJNA m_didapi = null;

	//paths and static info from didapi
	private static String m_pathConfig = null;
	private static String m_DefPathConfig = null;
	private static String m_pathDocs = null;
	private static String m_pathDidapiDll = null;
	private static String m_DefPathCalFiles = null;
	private static String m_DefPathLogFile = null;
	private static String m_pathImageDir = null;
	private static String m_pathDidapiDir = null;
	private static String m_pathDidapiIni = null;
	private static String m_didapiVersion = null;
	/**
	 * Holds free space of the image directory in bytes, measured once at startup; later disk
	 * changes are not reflected.
	 */
	private static long m_imagesFreeSpace = 0;//get from didapi on the beginning
	private static String m_clientName = null;
	private static String m_CalibFiles = null;
	private static String m_defCalibFiles = null;
	private static String m_ConfigFiles = null;
	private static String m_defConfigFiles = null;
	
	//GUI params
	static final Dimension maxSize = new Dimension(800,760);
	/**
	 * Body height 540 plus header 120 and footer 80 gives 740, which fits inside the 760 high
	 * frame.
	 */
	static final Dimension currPaneSize= new Dimension(800,540);//Fixed size panel (header|body(DynPanel)|footer)
	 
	
    /**
     * Application launch.
     */
    public static void main(String[] args)
    {
        // All startup runs on the event dispatch thread, so the Swing components and dialogs below
        // are created on the correct thread.
        EventQueue.invokeLater(new Runnable()
        {
        	@Override
            public void run()
            {
                try
                {
                    //Catch all uncaught errors.
                	Thread.UncaughtExceptionHandler uncaughtHandler = new MyUncaughtExceptionHandler();
                    // Installed first so errors thrown by later startup steps or by the GUI reach
                    // the custom handler.
                    Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
                
                    //invoke didapi
                    m_didapi = new DidapiJNA();  
                    // Must run before anything that reads a path getter, because those fields stay
                    // null and the getters return "" until this fills them.
                    getDidapiStrings();
                                        
                    //Need to wait that didapi sets iniPath before creating IniHandler,...
                    m_imagesFreeSpace = getFreeSpace(getImageDirPath());  
                    // May be null when the variable is not set; getClientName passes that null on
                    // unchanged.
                    m_clientName = System.getenv("CLIENTNAME"); 
                    // Depends on the ini path set by getDidapiStrings; constructing it earlier
                    // would give it an empty path.
                    m_iniHandler = new IniHandler(getDidapiIniPath()); 
                   
                    new LogPanel(m_iniHandler);                    
                    Utils.initOsInfo();
                    
                    m_addBars = addScrollBars();
                    // The defaults must be stored before readCalibFiles and readConfigFiles, which
                    // fall back to them when the ini value is empty.
                    m_defCalibFiles = getCalFilesPathDefault();
                    m_defConfigFiles = getConfigPathDefault();
                    m_CalibFiles = readCalibFiles();//takes note of possible edited caliFiles path in ini
                    m_ConfigFiles = readConfigFiles();//takes note of possible edited configFiles path in ini
                    
                    // Built last because initialize reads m_addBars and DeviceSelection reads the
                    // config path stored above.
                    new BasePage();                       
                }
                catch (Exception e)
                {
                    // A startup failure is printed and shown in an error dialog; no window is
                    // shown.
                    System.out.println("ERROR main throws: " + e.getMessage());
                    JOptionPane.showMessageDialog(null, "ERROR main throws: " + e.getMessage(), Resources.ERROR, JOptionPane.ERROR_MESSAGE);
                }
            }
        });
    }

    /**
     * 
     * Create possible GUImodifications and visibility only when application has been started.
     */
    public BasePage()
   {   	
    	// The frame only becomes visible after the header, body and footer have been added, so it
    	// never displays half built.
    	m_frame = initialize();        
    	m_frame.setVisible(true);
   }
    
    /**
     * Returns folder max available space in bytes.
     */
    public static long getFreeSpace(String path)
	{
		long retVal = -1;
		File file = new File(path);
		retVal = file.getFreeSpace();
		
		return retVal;
	}
    
    //Modify container or replace existing panel with new one.
    /**
     *Method for adding and removing Device Selection panel
     */
    public static void switchPageToDeviceSelection()
    {
    	currentPage = page.DEVICE_SELECTION;
        Container pane = m_frame.getContentPane();
        // Removes the scroll wrapper or the bare panel depending on mode, which matches whatever
        // addCurretPanelIntoContainer put in CENTER.
        pane.remove(m_addBars ? m_currentScrollPanel : m_currentPanel);
        
        m_currentPanel = new DeviceSelection();
        m_currentPanel.setPreferredSize(currPaneSize);
 
    	addCurretPanelIntoContainer(pane);

    	// Runs after the new panel is in place so the header and footer read the already updated
    	// currentPage.
    	m_head.updateHeader(currentPage);
        m_foot.updateFooter(currentPage);
    }
    
    /**
     *Method for removing and adding ProSensor panel
     */
    public static void switchPageToProSensor()
    {
    	currentPage = page.PROSENSOR;
        Container pane = m_frame.getContentPane();
        pane.remove(m_addBars ? m_currentScrollPanel : m_currentPanel);
        
        m_currentPanel = new ProsensorPage(m_iniHandler);
        m_currentPanel.setPreferredSize(currPaneSize);
        
        addCurretPanelIntoContainer(pane);

        m_head.updateHeader(currentPage);
        m_foot.updateFooter(currentPage);
    }
    
    /** 
     *Method for removing and adding dixi panel
     */
    public static void switchPageToDixi()
    {
    	currentPage = page.DIXI;
        Container pane = m_frame.getContentPane();
        pane.remove(m_addBars ? m_currentScrollPanel : m_currentPanel);
        
        m_currentPanel = new DixiPage(m_iniHandler);
        m_currentPanel.setPreferredSize(currPaneSize);
        
        addCurretPanelIntoContainer(pane);        

        m_head.updateHeader(currentPage);
        m_foot.updateFooter(currentPage);
    }
    
    /**
     *Method for removing and adding promax panel
     */
    public static void switchPageToPromax()
    {
    	currentPage = page.PROMAX;
        Container pane = m_frame.getContentPane();
        pane.remove(m_addBars ? m_currentScrollPanel : m_currentPanel);
        
        m_currentPanel = new PromaxPage(m_iniHandler);
        m_currentPanel.setPreferredSize(currPaneSize);
        
        addCurretPanelIntoContainer(pane);

        m_head.updateHeader(currentPage);
        m_foot.updateFooter(currentPage);
    }
    
    /**
     *Method for removing and adding proone panel
     */
    public static void switchPageToProone()
    {
    	currentPage = page.PROONE;
        Container pane = m_frame.getContentPane();
        pane.remove(m_addBars ? m_currentScrollPanel : m_currentPanel);
        
        m_currentPanel = new ProonePage(m_iniHandler);
        m_currentPanel.setPreferredSize(currPaneSize);
        
        addCurretPanelIntoContainer(pane);
        
        m_head.updateHeader(currentPage);
        m_foot.updateFooter(currentPage);
    }
    
    /**
     *Method for removing and adding proline panel
     */
    public static void switchPageToProline()
    {
    	currentPage = page.PROLINE;
        Container pane = m_frame.getContentPane();
        pane.remove(m_addBars ? m_currentScrollPanel : m_currentPanel);
        
        m_currentPanel = new ProlinePage(m_iniHandler);
        m_currentPanel.setPreferredSize(currPaneSize);
        
        addCurretPanelIntoContainer(pane);
        
        m_head.updateHeader(currentPage);
        m_foot.updateFooter(currentPage);
    }
    
    /**
     *Method for removing and adding log panel and log scrollbar
     */
    public static void switchPageToLog()
    {
    	currentPage = page.LOG;
        Container pane = m_frame.getContentPane();
        pane.remove(m_addBars ? m_currentScrollPanel : m_currentPanel);
                
        m_currentPanel = new LogPage(m_iniHandler);
        m_currentPanel.setPreferredSize(currPaneSize);
        
        addCurretPanelIntoContainer(pane);

        m_head.updateHeader(currentPage);
        m_foot.updateFooter(currentPage);
    }
    
	/**
	 * get Didapi.ini path
	 * @return m_pathDidapiIni didapi Ini path if exists, or empty string
	 */
	public static String getDidapiIniPath()
	{
    	String retVal = "";
    	 
    	if(m_pathDidapiIni != null) {
    		retVal = m_pathDidapiIni;
    	}
    	
    	return retVal;
	}
	
	/**
	 * get default CalibFiles path
	 * @return m_DefPathCalFiles calibFiles default path string if exists, or empty string
	 */
	public static String getCalFilesPathDefault()
	{
	    String retVal = "";
	    
	    if(m_DefPathCalFiles != null) {
	    	retVal = m_DefPathCalFiles;
	    }
	    
	return retVal;	
	}
	
	/**
	 * Get ConfigFiles path
	 * @return m_pathConfig ConfigFiles path if exists, or empty string
	 */
	public static String getConfigPath()
	{
		String retVal = "";
		
		if(m_pathConfig != null) {
			retVal = m_pathConfig;
		}
		
		return retVal;
	}
	
	/**
	 * get default ConfigFile path
	 * @return m_DefPathConfig ConfigFile default path if exists, or empty string
	 */
	public static String getConfigPathDefault()
	{
		String retVal = "";
		
	    if(m_DefPathConfig != null) {
	    	retVal = m_DefPathConfig;
	    }	    
	    return retVal;
	}
	
	/**
	 * get documents path
	 * @return m_pathDocs absolute path if exists, or empty string
	 */
	public static String getDocsPath()
	{
		String retVal = "";
		
		if(m_pathDocs != null) {
			retVal = m_pathDocs;			
		}
		
		return retVal;
	}
	
	/**
	 * get didapi.dll path
	 * @return m_pathDidapiDll absolute path if exists, or empty string
	 */
	public static String getDidapiDllPath()
	{
		String retVal = "";
		
		if(m_pathDidapiDll != null) {
			retVal = m_pathDidapiDll;			
		}
		
		return retVal;
	}
	
	/**
	 * get default didapi log file path
	 * @return m_DefPathLogFile path if exists, or empty string
	 */
	public static String getDidapiLogPathDefault()
	{
	    String retVal = "";
	    
	    if(m_DefPathLogFile != null) {
	    	retVal = m_DefPathLogFile;			
		}		
		return retVal;		
	}
	
	/**
	 * get path for images-folder
	 * @return absolute path for images
	 */
	public static String getImageDirPath()
	{
		String retVal = "";
		
		if(m_pathImageDir != null) {
			retVal = m_pathImageDir;
		}
		
		return retVal;
	}
	
	/**
	 * get m_pathDidapiDir
	 * @return m_pathDidapiDir path if exists, or empty string
	 */
	public static String getDidapiDirPath()
	{
		String retVal = "";
		
		if(m_pathDidapiDir != null){
			retVal = m_pathDidapiDir;
		}

		return retVal;
	}
	
    /**
     * Gets images folder free space
     *
     * @return images folder free space in bytes
     */
	public static long getImagesFreeSpace()
	{
		return m_imagesFreeSpace;
	}
    /**
     * Gets didapi version
     *
     * @return didapi version
     */
	public static String getDidapiVersion()
	{
		String retVal="";
		if(m_didapiVersion != null){
			retVal = m_didapiVersion;
		}
		return retVal;
	}
	/**
     * Gets env - variable CLIENTNAME
     *
     * @return CLIENTNAME
     **/
	public static String getClientName()
	{
		return m_clientName;
	}
	
    /**
     * Gets user selected ConfigFiles path
     *
     * @return user selected ConfigFiles path
     */
	public static String getConfigFiles()
	{
		// Reads the ini again on every call, so an edited path takes effect without restarting.
		m_ConfigFiles = readConfigFiles();
		return m_ConfigFiles;
	}
	
    /**
     * Gets default ConfigFiles path
     *
     * @return default ConfigFiles path
     */
	public static String getConfigFilesDefault()
	{
		return m_defConfigFiles;
	}
	
    /**
     * Gets user selected CalibFiles path
     *
     * @return user selected CalibFiles path
     */
	public static String getCalibFiles()
	{
		m_CalibFiles = readCalibFiles();
		return m_CalibFiles;
	}
	
    /**
     * Gets default CalibFiles path
     *
     * @return default CalibFiles path
     */
	public static String getCalibFilesDefault()
	{
		return m_defCalibFiles;
	}
	
	/**
	 * Saves CalibFiles path
	 * @param newPath
	 */
	public static void saveCalibFilesPath(String newPath)
	{
		// Calling this with null throws NullPointerException before anything is written.
		if(!newPath.isEmpty()){
			File testPath = new File(newPath);
			if(!testPath.exists()){
				// mkdirs may fail without throwing; the access check that follows catches a
				// directory that still cannot be read or written.
				testPath.mkdirs();
			}
			if(!testPath.canWrite() || !testPath.canRead()){
				Utils.accessRightsPromt(newPath);
			}			
		} 
		m_iniHandler.addTo("PATHS", "CalibFiles", newPath);
	}
	
	/**
	 * Saves ConfigFiles path
	 * @param newPath
	 */
	public static void saveConfigFilesPath(String newPath)
	{
		if(!newPath.isEmpty()){
			File testPath = new File(newPath);
			if(!testPath.exists()){
				testPath.mkdirs();
			}
			// A path equal to the didapi default is stored as empty, so the ini follows the
			// default rather than storing a fixed copy of it.
			if(newPath.equals(m_DefPathConfig)){
				newPath = "";
			}		
		} 
		m_iniHandler.addTo("PATHS", "ConfigFiles", newPath);
	}
	
	/**
	 * reads and filters didapi log file to filtered file by severity
	 * @param logFile
	 * @param filteredFile
	 * @param severity
	 * @return didapi result code
	 */
	public static short filterLog(String logFile, String filteredFile, int severity)
	{
		// The literal 0 arguments are passed through to didapi unchanged.
		return m_didapi.filterLogfile(0,logFile,filteredFile,severity,0,0);
	}
	    	
    /**
     * Initializes the main contents of the frame.
     */
    private JFrame initialize()
    {    	
        JFrame frame = createFrame();
        Container pane = frame.getContentPane();
        
        m_head = new Header();
        m_head.setPreferredSize(new Dimension(800,120));
        pane.add(m_head, BorderLayout.PAGE_START);
        
        m_foot = new Footer();
        m_foot.setPreferredSize(new Dimension(800,80));
        pane.add(m_foot, BorderLayout.PAGE_END);
        
        m_currentPanel = new DeviceSelection();
        m_currentPanel.setPreferredSize(currPaneSize);
        
        //JScrollpane has ScrollLayoutManager
        if(m_addBars) {
        	m_currentScrollPanel = new JScrollPane(m_currentPanel);
        	pane.add(m_currentScrollPanel, BorderLayout.CENTER);
        }
        else {
        	pane.add(m_currentPanel, BorderLayout.CENTER);           
        }
    	// Only the footer is refreshed here; the header is first updated on the first page switch.
    	m_foot.updateFooter(BasePage.page.DEVICE_SELECTION);
        
        return frame;
    }
       
    /**
     * Create the JFrame that contains this content
     */
    private JFrame createFrame()
    {
        JFrame frame = new JFrame();
        frame.setTitle("PLANMECA Didapi Configuration  " + Version.getApplicationVersion());
        frame.setIconImage(Toolkit.getDefaultToolkit().getImage(BasePage.class.getResource("/res/16x16.png")));
       
        frame.setBounds(300, 100, maxSize.width, maxSize.height);
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        // The fixed 800x760 frame can only be resized when scroll bars are on; otherwise the fixed
        // layouts would be clipped.
        if(!m_addBars) {
        	frame.setResizable(false);
        }
        
        return frame;
    }
    
    /**
	 * if small monitor -> add scrollbars 
	 */
    private static boolean addScrollBars() 
	{
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();														
		// Scroll bars are off only when the screen is strictly larger than 800x760 in both
		// directions; for example, 1366x768 keeps them off, while 1280x720 turns them on.
		if (screenSize.height > maxSize.height && screenSize.width > maxSize.width){		
			return false;
		}
		return true;
	}
    
    /**
	 * Add Current panel into container (add full or possible scrolled-version).
	 * 
	 * @param pane as a BaseContainer
	 */
    private static void addCurretPanelIntoContainer(Container pane) 
	{
    	if(!m_addBars) {
    		pane.add(m_currentPanel, BorderLayout.CENTER);           
        }
        else {
        	// A new wrapper is made for every switch, because the old one was removed together
        	// with the old panel.
        	m_currentScrollPanel = new JScrollPane(m_currentPanel);
        	pane.add(m_currentScrollPanel, BorderLayout.CENTER);           
        }
	}
    
    /**
     * Gets path information from didapi
     */
    private static void getDidapiStrings()
    {
    	// A return of 1 counts as success. Every other code, whether it has a dialog or not, still
    	// goes on to read the strings below, and those may then be empty.
    	int retVal = m_didapi.initialize();
		if(retVal != DidapiJNA.DIDAPI_OK) {
			if(retVal == DidapiJNA.DIDAPI_OS_ERROR) {//"Winsock initialization failed
				JOptionPane.showMessageDialog(null, "Didapi -dll operating system error occured (DIDAPI_OS_ERROR).\nWinsock initialization failed.", "ERROR", JOptionPane.ERROR_MESSAGE);
			}
			else if(retVal == DidapiJNA.DIDAPI_FILE_NOT_OPENED) {//"Cannot verify that 'didapi.ini' exists"
                JOptionPane.showMessageDialog(null, "Didapi -dll file not open error occured (DIDAPI_FILE_NOT_OPENED).\nCould not verify that didapi.ini exists.", "ERROR", JOptionPane.ERROR_MESSAGE);				
			}	
			else if(retVal == DidapiJNA.DIDAPI_FILE_DIDAPILOG_ERROR) {//Cannot verify that 'didapi.log' exists
		       JOptionPane.showMessageDialog(null, "Didapi -dll didapi.log error occured (DIDAPI_FILE_DIDAPILOG_ERROR).\nCould not verify write access to Logs -dir or open didapi.log-file there.", "ERROR", JOptionPane.ERROR_MESSAGE);				
		    }
		    else if(retVal == DidapiJNA.DIDAPI_FILE_IMAGEDIR_ERROR) {//Cannot verify that 'ImageDir' exists
		       JOptionPane.showMessageDialog(null, "Didapi -dll image dir error occured (DIDAPI_FILE_IMAGEDIR_ERROR).\nCould not verify write access images -dir.", "ERROR", JOptionPane.ERROR_MESSAGE);				
		    }
		    else if(retVal == DidapiJNA.DIDAPI_FILE_TEMPDIR_ERROR) {//Cannot verify that 'TempDir' exists
		       JOptionPane.showMessageDialog(null, "Didapi -dll temp dir error occured (DIDAPI_FILE_TEMPDIR_ERROR).\nCould not verify write access to user's temp -dir.", "ERROR", JOptionPane.ERROR_MESSAGE);				
		    }		
		}
		
    	m_didapiVersion = m_didapi.getVersion();//updates m_didapiVersion string
    	
		m_pathImageDir = Utils.trimPath(m_didapi.getString(DidapiJNA.STRID_DIR_IMAGES));//updates m_pathImageDir string
    	m_pathDidapiDll = Utils.trimPath(m_didapi.getString(DidapiJNA.STRID_MODULE_NAME));//DIDAPI_STR_MODULENAME
    	m_pathConfig = Utils.trimPath(m_didapi.getString(DidapiJNA.STRID_DIR_CONFIG_FILES));//DIDAPI_STR_CONFIGDIR
    	m_DefPathConfig = Utils.trimPath(m_didapi.getString(DidapiJNA.STRID_DEF_DIR_CONFIG_FILES));//DIDAPI_STR_DEFAULT_CONFIGDIR
    	m_DefPathCalFiles = Utils.trimPath(m_didapi.getString(DidapiJNA.STRID_DEF_DIR_CALIBRATION_FILES));//DIDAPI_STR_DEFAULT_CALIBDIR
    	m_DefPathLogFile = Utils.trimPath(m_didapi.getString(DidapiJNA.STRID_DEF_PATH_DIDAPI_LOG));//DIDAPI_STR_DEFAULT_LOGFILEPATH
		m_pathDidapiDir = Utils.trimPath(m_didapi.getString(DidapiJNA.STRID_DIR_PLANMECA_DATA_ROOT));//DIDAPI_STR_WORKDIR
    	m_pathDocs = Utils.trimPath(m_didapi.getString(DidapiJNA.STRID_DEF_DIR_DIDAPI_READ_ROOT));//DIDAPI_STR_DOCPATH
    	// Docs is added to the end of the path that didapi returns.
    	m_pathDocs = Utils.addFilenameToEndOfPath(m_pathDocs, "Docs");
    	
		// The ini path has to be read before exit, because all getString calls depend on didapi
		// still being initialized.
		m_pathDidapiIni = Utils.trimPath(m_didapi.getString(DidapiJNA.STRID_PATH_DIDAPI_INI));//DIDAPI_STR_INIPATH
		
		// Didapi is only initialized for reading these strings; filterLog later calls m_didapi
		// after this exit.
		m_didapi.exit();	
    }

    
    /**
     * Gets config path info from Didapi.ini file
     *
     */
    private static String readConfigFiles()
    {
    	String retVal = "";
		String sect = "PATHS";
		String key = "ConfigFiles";
		
		try {
			// An empty ini value throws EmptyIniStringException, which falls back to the default;
			// a value that is present is returned as stored.
			retVal = m_iniHandler.getStringKeyValue(sect, key);
		} 
		catch (EmptyIniStringException e) {
			retVal = m_defConfigFiles;
		}
		
    	return retVal;
    }
    
    
    /**
     * Get calib-file path info from ini file
     *
     * @return String - calibPath (absolute calibFiles path)
     */
    private static String readCalibFiles()
    {
    	String retVal = "";
		String sect = "PATHS";
		String key = "CalibFiles";
		
		try {
			retVal = m_iniHandler.getStringKeyValue(sect, key);
		} 
		catch (EmptyIniStringException e) {
			retVal = m_defCalibFiles;
		}
		
    	return retVal;
    }
    
}
