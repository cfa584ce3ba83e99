/*
 * Builds the device settings page as a five-tab Swing panel (Summary, Image processing, Network
 * settings, Calibration, Log) and binds each control to the static settings held in ProsensorIni.
 * Widget listeners write edits straight into those static fields, set the shared m_isDirty flag
 * and enable the footer's Apply button. The public static update methods finish that cycle: they
 * normalise typed numbers, move the config folder, rewrite this computer's line in the Ethernet
 * config file and commit a pending brightness. Most widgets live in static fields so those methods
 * can reach them without an instance, so the page must be built before any update method that
 * touches a widget is called. Auto levels and logarithmic mapping are kept mutually exclusive by
 * one coupling method that also enables or disables their dependent controls.
 */
package UI;

import ini.IniHandler;
import ini.ProsensorIni;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import res.PingButton;
import res.PmCalibrationFileFilter;
import res.Resources;
import res.Utils;

/**
 * A null-layout panel with a fixed 800 by 540 area; every child is placed with absolute setBounds
 * values, so moving or resizing a control means editing those numbers by hand.
 */
public class ProsensorPage extends JPanel {

	private static final long serialVersionUID = 3893159752014714976L;

	/**
	 * Shared unsaved-changes flag, set by the edit listeners on every tab and cleared only through
	 * cleanDirty or after an IP activation in updateIpAddress.
	 */
	private static boolean m_isDirty = false;
	
	/**
	 * Instance settings wrapper; here it only supplies the S-curve names for the combo box, so it
	 * must exist before the image processing tab is built.
	 */
	private ProsensorIni m_iniValues = null;
	
	/**
	 * Config folder that was typed or browsed but not yet applied; null means no change. The path
	 * lookups resolve against it, and updateConfigPath consumes and clears it.
	 */
	private static String m_newConfigPath = null;
	private static JButton m_activateBtn = null;
	/**
	 * Set by the Activate IP dialog just before it calls updateIpAddress, so that call rewrites
	 * the line even when the IP is unchanged and writes it without a leading '#'; updateIpAddress
	 * resets it after writing.
	 */
	private static boolean m_activateIpPushed = false;
	
	//contains all image processing tab UI settings
	private JCheckBox m_autoLevels = null;	
	private JTextField m_txtScurve = null;
	private JComboBox m_scurveValue = null;
	private JTextField m_txtBrightness = null;
	private static JSpinner m_spinnerBrightness = null;
	/**
	 * Brightness waiting for Apply for the selected S-curve. 0 means nothing is pending, which
	 * cannot clash with a real value because pending values are clamped to 10..90.
	 */
	private static int m_newBrightness = 0;
	/**
	 * Label showing the stored default brightness; it is made visible only when the shown
	 * brightness differs from that default.
	 */
	private static JTextField m_txtDefaultBrightness = null;
	private JCheckBox m_logMap = null;	
	private JTextField m_txtWhite = null;
	/**
	 * The three clip/gamma value fields are static so updateWhite, updateBlack and updateGamma can
	 * parse and rewrite them.
	 */
	private static JFormattedTextField m_whiteValue = null;	
	private JTextField m_txtBlack = null;
	private static JFormattedTextField m_blackValue = null;	
	private JTextField m_txtMid = null;
	private static JFormattedTextField m_midValue = null;
	
	//contains all network tab UI settings
	static JFormattedTextField m_ipAddress = null;	
	/**
	 * Static label for the IP field; m_ipAddress, declared with it, holds the editable address
	 * read by updateIpAddress.
	 */
	static JTextField m_txtIpAddress = null;
	
	//contains dice and denoise settings
	JCheckBox m_chckbxDice = null;
	JCheckBox m_chckbxDenoise = null;
	
	//thresholds UI settings
	static JSpinner m_spinnerS0 = null;
	/**
	 * Like m_spinnerS0, these spinners are static so updateThresholdS1 and updateThresholdS2 can
	 * push restored defaults into them.
	 */
	static JSpinner m_spinnerS1 = null;
	static JSpinner m_spinnerS2 = null;
	
	//dark cal renewal time UI setting
	static JSpinner m_spinnerDarkWearOut = null;
	
	/**
	 * Editable config folder field; each edit stores its full text in m_newConfigPath.
	 */
	private static JFormattedTextField m_pathEthConfig = null;
	
	/**
	 * Ping control for the current IP; its target is refreshed through setNewIp whenever the IP
	 * field or the written line changes.
	 */
	static PingButton m_ping = null;
	
	/**
	 * Kept so the tab change listener can rebuild its info panels each time the Summary tab is
	 * shown.
	 */
	private static JPanel m_summaryTab = null;
	
	/**
	 * File name joined to the config folder to form the full Ethernet config file path.
	 */
	public static final String ethConfigFile = "ProSensorEthernetConfig.txt";
	
	/**
	 * Builds the tabs in a fixed order. The Summary tab must be added first, because the change
	 * listener treats selected index 0 as the Summary tab.
	 */
	public ProsensorPage(IniHandler iniHandler){
		setBounds(0, 120, 800, 540);
		setLayout(null);		
		
		// Created before any tab, since createScurveSelect reads the curve names from it.
		m_iniValues = new ProsensorIni(iniHandler);
		
		//add tabs
		final JTabbedPane prosensorTabbedPane = new JTabbedPane(JTabbedPane.TOP);
		prosensorTabbedPane.setFocusable(false);		
		prosensorTabbedPane.setBounds(0, 0, 800, 540);
		// Rebuilds the system and library info panels on the Summary tab whenever it is selected
		// again; the null check skips any event that arrives before createSummaryTab has set
		// m_summaryTab.
		prosensorTabbedPane.addChangeListener(new ChangeListener(){

			@Override
			public void stateChanged(ChangeEvent e) {
				if (prosensorTabbedPane.getSelectedIndex() == 0 && m_summaryTab != null){								
					//Refresh system and DidApi info when summary tab is opened					
					Utils.createSystemPanel(m_summaryTab);
					Utils.createDidapiPanel(m_summaryTab);
				}					
			}
				
		});
		
		// Header background colour, visible only where the tab pane does not cover the panel.
		setBackground(Resources.BACKGROUND_COLOR_HEADER);
		add(prosensorTabbedPane);
		
		//Summary tab panel
		createSummaryTab(prosensorTabbedPane);

		//Image processing tab panel
		createImageProcessingTab(prosensorTabbedPane);	

		//Network settings tab panel
		createNetworkSettingsTab(prosensorTabbedPane);

		//Calibration tab panel
		createCalibrationTab(prosensorTabbedPane);		

		//Log tab panel
		JPanel logTab = new LogPanel(iniHandler);		
		// The log tab comes from LogPanel; it is switched to a null layout here like the other
		// tabs.
		prosensorTabbedPane.addTab("Log", null, logTab, null);
		logTab.setLayout(null);
		logTab.setBackground(Color.WHITE);		
	}
	
	/**
	 * Parses the white field into ProsensorIni.Ini_ClipLowPct and writes the result back, so the
	 * field shows exactly what will be saved. A comma decimal separator is accepted: "3,456"
	 * becomes "3.456", and two-decimal rounding gives Math.round(345.6) = 346, stored as 3.46.
	 */
	public static void updateWhite(){
		String value="";
		value = m_whiteValue.getText();
		if (value.contains(",")){
			value = value.replace(",", ".");
		}				
		try {
			double doubleValue = Double.parseDouble(value);
			// Passes the value through Utils.rangeCheck with bounds 0 and 10 before rounding.
			doubleValue = Utils.rangeCheck(0.00, 10.00, doubleValue);
			// Rounds to two decimals: multiply by 100, round to the nearest whole number, then
			// divide by 100.
			doubleValue = Math.round(doubleValue*100);
			doubleValue = doubleValue/100;					
			ProsensorIni.Ini_ClipLowPct = doubleValue;
		}catch(Exception e){
			System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
			ProsensorIni.Ini_ClipLowPct = ProsensorIni.getDefault_Ini_ClipLowPct();
		}		
		// Rewriting the text fires the field's document listener, so the page stays marked dirty
		// after this normalisation.
		m_whiteValue.setText(String.valueOf(ProsensorIni.Ini_ClipLowPct));
	}

	/**
	 * Same parsing, clamping and rounding as updateWhite, applied to the black field and stored in
	 * Ini_ClipHighPct with the same 0 to 10 bounds.
	 */
	public static void updateBlack(){
		String value="";
		value = m_blackValue.getText();
		if (value.contains(",")){
			value = value.replace(",", ".");
		}				
		try {
			double doubleValue = Double.parseDouble(value);
			doubleValue = Utils.rangeCheck(0.00, 10.00, doubleValue);
			doubleValue = Math.round(doubleValue*100);
			doubleValue = doubleValue/100;					
			ProsensorIni.Ini_ClipHighPct = doubleValue;
		}catch(Exception e){
			System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
			ProsensorIni.Ini_ClipHighPct = ProsensorIni.getDefault_Ini_ClipHighPct();
		}		
		m_blackValue.setText(String.valueOf(ProsensorIni.Ini_ClipHighPct));
	}
	
	/**
	 * Same normalisation for the gamma field, bounded to 0.10..2.00; for example "1,234" becomes
	 * 1.234, then Math.round(123.4) = 123, stored as 1.23.
	 */
	public static void updateGamma(){
		String value="";
		value = m_midValue.getText();
		if (value.contains(",")){
			value = value.replace(",", ".");
		}				
		try {
			double doubleValue = Double.parseDouble(value);
			doubleValue = Utils.rangeCheck(0.10, 2.00, doubleValue);
			doubleValue = Math.round(doubleValue*100);
			doubleValue = doubleValue/100;					
			ProsensorIni.Ini_Gamma = doubleValue;
		}catch(Exception e){
			System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
			ProsensorIni.Ini_Gamma = ProsensorIni.getDefault_Ini_Gamma();
		}		
		m_midValue.setText(String.valueOf(ProsensorIni.Ini_Gamma));
	}
	
	/**
	 * Copies a value already in ProsensorIni into the spinner after defaults are restored; if it
	 * differs, the spinner's listener re-clamps it and writes it back to the same field.
	 */
	public static void updateThresholdS0() {
		m_spinnerS0.setValue(ProsensorIni.Ini_AutoExpThresholdS0);
	}

	public static void updateThresholdS1() {
		m_spinnerS1.setValue(ProsensorIni.Ini_AutoExpThresholdS1);
	}

	public static void updateThresholdS2() {
		m_spinnerS2.setValue(ProsensorIni.Ini_AutoExpThresholdS2);
	}
	
	/**
	 * Copies the restored renewal period into its spinner; the spinner's listener re-applies the
	 * 1..35600 clamp.
	 */
	public static void updateDarkWearOut() {
		m_spinnerDarkWearOut.setValue(ProsensorIni.Ini_DarkWearOut);
	}
	
	/**
	 * Applies a pending config folder change and does nothing when m_newConfigPath is null.
	 */
	public static void updateConfigPath(){
		if (m_newConfigPath != null){
			// The old folder is looked up before saveConfigFilesPath stores the new one, so the
			// copy below still uses the previous location as its source.
			String oldPath = Utils.getEthConfigFilePath("", BasePage.page.PROSENSOR, false);
			//Move all config files from old location to new location
			Utils.copyAllConfigFiles(oldPath, m_newConfigPath);
			//Set new location to ini file
			BasePage.saveConfigFilesPath(m_newConfigPath);	
			// Cleared so that a second Apply without further edits does not copy the files again.
			m_newConfigPath = null;					
		}				
	}
	
	
	/**
	 * Rewrites this computer's line in the Ethernet config file from the IP field, creating the
	 * file if needed. The line is name=ip, with a '#' prefix when inactive and "/password"
	 * appended when a password is already stored. The IP field, the Activate button and the ping
	 * button are set to match the written line. It returns early when the IP is unchanged and no
	 * activation is pending.
	 */
	public static void updateIpAddress(){			
		//Ethernet config file update					
		String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROSENSOR, true);
		String folderPath = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROSENSOR, false);
		File configFile = null;
		
		if (path != null){
			//Check path's (string) validity
			configFile = new File(path);			
			// An unusable path is replaced by the default folder; that folder is also saved and
			// shown, so the file is created in a known place.
			if (!Utils.isPathValid(configFile)){
				System.out.println("ERROR: path is NOT valid");
				//If path is invalid, use default path
				folderPath = BasePage.getConfigFilesDefault();				
				BasePage.saveConfigFilesPath(folderPath);
				// This setText fires the path field's listener, which sets m_newConfigPath to the
				// default folder and marks the page dirty.
				m_pathEthConfig.setText(folderPath);
				path = Utils.addFilenameToEndOfPath(folderPath, ethConfigFile);				
				configFile = new File(path);
			}
		}
		else{
			// No path could be resolved, so the file and the widgets are left untouched.
			return;
		}

		try {			
			//If file does not exist, create one (and possibly missing folders)
			if (!configFile.exists()){
				Utils.createEmptyFile(configFile,
						Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROSENSOR, false));
			}
			// The stored IP and password are read before the line is rebuilt, because the new line
			// has to carry the existing password and is compared against the old IP.
			String oldIp = Utils.readIpFromPath(path);
			String passWd = Utils.readPasswordFromPath(path, false);
			String ipFromUi = m_ipAddress.getText();
			
			// An unchanged IP is written only when activation was requested; otherwise Apply would
			// rewrite the same line.
			if (oldIp.equals(ipFromUi) && (!m_activateIpPushed)){
				//Nothing to do, IP unchanged
				return;
			}
			
			System.out.println("Changes done, IP will be updated for ProSensor");			
			
			String newLine ="";
			if (ipFromUi.isEmpty() && !oldIp.startsWith("#")){
				//disabled value existed but IP text field is empty, so disabled field is transferred from oldIp to ipFromUi field
				newLine = "#" + Utils.getComputerName() + "=" + oldIp;
				m_ipAddress.setText(oldIp); //To enable correct field update to m_ipAddress.setEnabled(false) below
				m_ipAddress.setEnabled(false);
				m_activateBtn.setEnabled(true); //because now IP is disabled and not active
				m_ping.enablePingButton(false);
			}
			else{
				// A new entry that was not activated is written as inactive, with a '#' prefix.
				if (oldIp.isEmpty() && !m_activateIpPushed){
					//This device's IP (of ProSensor) does not exist in config file, and Activate button is not pushed (so not called by JButton activate listener)
					newLine = newLine + "#";
				}
				newLine = newLine +   Utils.getComputerName() + "=";
				// Only a changed IP is handed to the ping button; an unchanged one just refreshes
				// the field text.
				if (!ipFromUi.equals(oldIp)){
					//Ip field was updated
					newLine = newLine + ipFromUi;
					m_ipAddress.setText(ipFromUi);
					
					m_ping.setNewIp(ipFromUi);
				}
				else{
					newLine = newLine + oldIp;
					m_ipAddress.setText(oldIp);
				}
				
				if (oldIp.isEmpty() && !ipFromUi.isEmpty() && !m_activateIpPushed){
					//If there was no line for this device in file, enable activate btn
					m_activateBtn.setEnabled(true);
					m_ipAddress.setEnabled(false);
				}
				else{
					//There was old line in file, disable activate btn
					m_activateBtn.setEnabled(false);					
				}
			}
			if (!passWd.isEmpty()){
				newLine = newLine + "/" + passWd;
			}			
			
			Utils.writeLineToFile(configFile, newLine);
			
			// After an activation the file already holds the change, so the dirty flag and the
			// Apply button are cleared and the flag is reset for the next call.
			if (m_activateIpPushed){
				m_isDirty = false;
				//Disable Apply and OK buttons				
				Footer.disableApplyButton();			
				m_activateIpPushed = false;				
			}
			
		} catch (Exception e) {				
			// Errors are only printed, so the caller cannot tell whether the file was written.
			e.printStackTrace();			
		}
				
	}
	
	/**
	 * Commits the pending brightness for the selected curve under the key "PROS_S" plus its index,
	 * e.g. "PROS_S2" for curve 2. Nothing happens when m_newBrightness is 0.
	 */
	public static void updateBrightness(){
		if (m_newBrightness > 0){
			String scurve = "PROS_S" + ProsensorIni.Ini_SelectedSCurve;
			// The first time a curve's brightness is changed, its current value is recorded as the
			// default, so the "(Default value: …)" label can later show the original.
			if (!ProsensorIni.defaultBrightnessExists(scurve)){
				ProsensorIni.setDefaultBrightness(scurve, ProsensorIni.getBrightness(scurve));
			}
			ProsensorIni.setBrightness(scurve, m_newBrightness);
			// Reset so the same value is not committed again on the next Apply.
			m_newBrightness = 0;
		}
	}
	
	/**
	 * Read by the page host to decide whether unsaved edits exist; cleanDirty resets it after a
	 * save.
	 */
	public static boolean isDirty() {
		return m_isDirty;
	}
	
	public static void cleanDirty() {
		m_isDirty = false;
	}
	
	public static String getEthConfigFilename(){
		return ethConfigFile;
	}	
	
	/**
	 * Assigns m_summaryTab before addTab, so the tab pane's change listener can already use it.
	 */
	private void createSummaryTab(JTabbedPane tabbedPane){
		m_summaryTab = new JPanel();
		m_summaryTab.setBorder(null);
		m_summaryTab.setLayout(null);			
		m_summaryTab.setBackground(Color.WHITE);
		tabbedPane.addTab("Summary", null, m_summaryTab, null);
		// The Summary tab holds the system and library info panels and buttons that open the ini
		// file and the images folder.
		Utils.createSystemPanel(m_summaryTab);
		Utils.createDidapiPanel(m_summaryTab);
		Utils.openIniButton(m_summaryTab);
		Utils.openImagesButton(m_summaryTab);
	}
	
	/**
	 * Image processing tab: filtering options first, then the auto exposure threshold spinners
	 * below them.
	 */
	private void createImageProcessingTab(JTabbedPane tabbedPane){
		JPanel imagepTab = new JPanel();		
		tabbedPane.addTab("Image processing", null, imagepTab, null);
		imagepTab.setLayout(null);
		imagepTab.setBackground(Color.WHITE);
		
		//Dice and denoise panels
		createFilteringPanel(imagepTab);
		
		//Sensor size threshold values panel
		createThresholdsPanel(imagepTab);
	}
	
	/**
	 * Network tab: Ethernet panel at the top, serial-port connection panel in the middle, system
	 * information at the bottom, all placed with fixed bounds.
	 */
	private void createNetworkSettingsTab(JTabbedPane tabbedPane){
		JPanel networkTab = new JPanel();		
		networkTab.setLayout(null);
		networkTab.setBackground(Color.WHITE);
		tabbedPane.addTab("Network settings", null, networkTab, null);
		
		//Ethernet settings panel:
		createEthSettingsPanel(networkTab);
		
		//Planet connection settings panel:
		createPlanetPanel(networkTab);
		
		//System information settings panel:
		createSysInfoPanel(networkTab);
	}
	
	/**
	 * Calibration tab: the renewal period panel above the calibration file path panel.
	 */
	private void createCalibrationTab(JTabbedPane tabbedPane){
		JPanel calibrationTab = new JPanel();
		calibrationTab.setLayout(null);
		calibrationTab.setBackground(Color.WHITE);
		tabbedPane.addTab("Calibration", null, calibrationTab, null);		
		
		//Dark calibration renewal period panel
		createDarkWearOutPanel(calibrationTab);
		//Calibration file path panel
		createCalibFilePathPanel(calibrationTab);		
	}	
	
	//System information panel
	private static void createSysInfoPanel(JPanel networkTab){
		// Static because it uses only static fields; it shows the config file path controls plus
		// the computer and client names.
		final JLayeredPane sysInfoPane = new JLayeredPane();
		sysInfoPane.setBounds(10, 230, 760, 170);
		sysInfoPane.setBorder(new TitledBorder(null, "System information", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		networkTab.add(sysInfoPane);
		
		//text field for ethernet config file location and a button for opening config file
		configFilePath(sysInfoPane);

		//text field for computer name
		final JTextField txtCmpName = new JTextField();
		txtCmpName.setFocusable(false);		
		// Read-only label text built from the computer name, the same name that keys this
		// computer's line in the config file.
		txtCmpName.setText("Computer name: " + Utils.getComputerName());
		txtCmpName.setBackground(Color.WHITE);
		txtCmpName.setColumns(10);
		txtCmpName.setEditable(false);
		txtCmpName.setBorder(null);
		txtCmpName.setBounds(70, 77, 500, 20);		
		sysInfoPane.add(txtCmpName);
		
		//text field for client name if set
		String clientName = BasePage.getClientName();
		// The client-name line is shown only when BasePage reports one.
		if (clientName != null){
			final JTextField txtClientName = new JTextField();
			txtClientName.setFocusable(false);		
			txtClientName.setText("Client name: " + clientName);
			txtClientName.setBackground(Color.WHITE);
			txtClientName.setColumns(10);
			txtClientName.setEditable(false);
			txtClientName.setBorder(null);
			txtClientName.setBounds(70, 102, 500, 20);		
			sysInfoPane.add(txtClientName);
		}
	}
	
	//Ethernet configuration file path panel
	private static void configFilePath(JLayeredPane sysInfoPane){
		//text field for ethernet config file location and a button for opening config file
		JTextField txtPathEthConfig = new JTextField();
		txtPathEthConfig.setFocusable(false);
		txtPathEthConfig.setEditable(false);
		txtPathEthConfig.setBackground(Color.WHITE);
		txtPathEthConfig.setBorder(null);
		txtPathEthConfig.setText("Path to Ethernet configuration file:");
		txtPathEthConfig.setBounds(50, 25, 250, 22);
		sysInfoPane.add(txtPathEthConfig);
		txtPathEthConfig.setColumns(10);
		
		// Filled with the saved folder before the listener is attached, so building the page does
		// not mark it dirty.
		m_pathEthConfig = new JFormattedTextField();
		m_pathEthConfig.setText(BasePage.getConfigFiles());
		m_pathEthConfig.setBounds(70, 50, 515, 22);
		m_pathEthConfig.setColumns(10);
		sysInfoPane.add(m_pathEthConfig);
		
		// Every edit, including setText calls from the browse and default buttons, marks the page
		// dirty, enables Apply and stores the full text as the pending folder.
		m_pathEthConfig.getDocument().addDocumentListener(new DocumentListener() {			
			@Override
	        public void changedUpdate(DocumentEvent e) {
	        	Footer.enableApplyButton();
				m_isDirty = true;					
				m_newConfigPath = m_pathEthConfig.getText();				
	        }				
			@Override
	        public void removeUpdate(DocumentEvent e) {
				Footer.enableApplyButton();
				m_isDirty = true;
				m_newConfigPath = m_pathEthConfig.getText();				
	        }			
			@Override
	        public void insertUpdate(DocumentEvent e) {
				Footer.enableApplyButton();
				m_isDirty = true;
				m_newConfigPath = m_pathEthConfig.getText();	
	        }			
		});
		
		// The three buttons sit to the right of the path field in the same pane.
		createOpenEthConfigFileButton(sysInfoPane);
		createBrowseEthConfigBtn(sysInfoPane);
		createSetDefaultPathButton(sysInfoPane);
	}
	//Ethernet config file open button
	private static void createOpenEthConfigFileButton(JLayeredPane destPane){
		//Ethernet config file open button
		final JButton button = new JButton("Open");
		button.setToolTipText("Open Ethernet configuration file to default editor");
		button.setBounds(590, 49, 130, 23);
		button.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Resolved at click time against the pending folder, so Open follows a folder
				// typed but not yet applied.
				File ethConfigFile = new File(Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROSENSOR, true));
				// A missing file is created with its folder before opening. The status line then
				// shows a success message with an empty first part, or the file name and the
				// error.
				if (!ethConfigFile.exists()){
					//If file does not exist in given location, create one				
					String msg1 = "";
					String msg2 = "";
					try{
						Utils.createEmptyFile(ethConfigFile,
								Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROSENSOR, false));
						msg2 = "Utils.createEmpty... done";
					}catch (IOException e){
						System.out.println("createEmptyEthConfigFile(" + ethConfigFile + ") throws: " + e.getMessage());
						msg1 = ethConfigFile + " throws:";
						msg2 = e.getMessage();
					}						
					Footer.statusMsg(msg1 ,msg2);	
				}	
				//Open file to default editor
				try {
					// Opening is attempted even if creation failed; a failure here is only logged.
					Utils.editFile(ethConfigFile);
				} catch (Exception e) {						
					System.out.println("ERROR: Utils.editFile throws: " + e.getMessage());
				}				
			}
		});
		destPane.add(button);
	}
	//Ethernet config file path browse button
	private static void createBrowseEthConfigBtn(JLayeredPane sysInfoPane){
		//Ethernet config file location browse button
		JButton btnBrowseEthConfig = new JButton("Browse...");
		btnBrowseEthConfig.setBounds(590, 76, 130, 23);
		btnBrowseEthConfig.setToolTipText("Browse alternative location for Ethernet configuration file");
		
		//File chooser
		final JFileChooser fc = new JFileChooser();
		// Directories only, because the setting is a folder; the file name is joined to it later.
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle("Browse ethrnet config file path");
		// Starts at the first file system root returned by File.listRoots.
		fc.setCurrentDirectory(File.listRoots()[0]);		
		fc.setApproveButtonText("Select path");
		
		btnBrowseEthConfig.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// Only an approved choice changes anything; cancel leaves the field and the
				// pending folder as they were.
				int returnVal = fc.showOpenDialog(m_pathEthConfig);				
				if (returnVal == JFileChooser.APPROVE_OPTION) {					
					Footer.enableApplyButton();
					m_isDirty = true;
					String newPath = fc.getSelectedFile().toString();					
					m_pathEthConfig.setText(newPath);
					// Set directly as well, although the setText above already stored the same
					// value through the path listener.
					m_newConfigPath = newPath;
				}
			}			
		});
		sysInfoPane.add(btnBrowseEthConfig);
	}
	//Planet connection settings panel
	private static void createPlanetPanel(JPanel networkTab){
		//Planet connection panel
		final JLayeredPane planetPane = new JLayeredPane();
		planetPane.setBounds(10, 120, 760, 100);
		planetPane.setBorder(new TitledBorder(null, "Planet connection settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		networkTab.add(planetPane);		
		final JFormattedTextField comPort = new JFormattedTextField();
		comPort.setText(ProsensorIni.Ini_PlanetPort);
		// On Windows a short field is enough for a COM name; elsewhere the port is a device path,
		// so the field is wider.
		if (Utils.checkOs().equals("WIN")){
			comPort.setBounds(70, 50, 100, 22);
		}
		else{
			comPort.setBounds(70, 50, 300, 22);
		}
			
		comPort.setColumns(10);
		planetPane.add(comPort);
		final JCheckBox chckbxPlanet = new JCheckBox("Examplemed Planet cable connected");
		chckbxPlanet.setBackground(Color.WHITE);		
		chckbxPlanet.setBounds(46, 25, 300, 23);
		// The checkbox and the port field's enabled state start from Ini_PlanetConnected.
		if (ProsensorIni.Ini_PlanetConnected){
			chckbxPlanet.setSelected(true);
			comPort.setEnabled(true);
		}
		else{
			chckbxPlanet.setSelected(false);
			comPort.setEnabled(false);
		}
		planetPane.add(chckbxPlanet);
		// Toggling the checkbox updates the stored flag and enables or disables the port field to
		// match.
		chckbxPlanet.addItemListener(new ItemListener(){				
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				if (chckbxPlanet.isSelected()){
					ProsensorIni.Ini_PlanetConnected = true;
					comPort.setEnabled(true);
				}
				else{
					ProsensorIni.Ini_PlanetConnected = false;
					comPort.setEnabled(false);
				}
				m_isDirty = true;
				Footer.enableApplyButton();				
			}					
		});			
		
		// Port edits are written to Ini_PlanetPort as they are typed; the connected flag is
		// adjusted by removeUpdate and insertUpdate.
		comPort.getDocument().addDocumentListener(new DocumentListener() {			
			@Override
	        public void changedUpdate(DocumentEvent e) {
				m_isDirty = true;
    			Footer.enableApplyButton();
    			ProsensorIni.Ini_PlanetPort = comPort.getText();
	        }				
			@Override
	        public void removeUpdate(DocumentEvent e) {
				m_isDirty = true;
    			Footer.enableApplyButton();
    			// When the port text is cleared, the Planet connection is turned off in the
    			// settings until a port is typed again; the checkbox stays as it is.
    			if (comPort.getText().isEmpty()){
    				ProsensorIni.Ini_PlanetConnected = false;
    			}
    			ProsensorIni.Ini_PlanetPort = comPort.getText();	
	        }			
			@Override
	        public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
    			Footer.enableApplyButton();
    			// Typing a port restores the connected flag from the checkbox, undoing the reset
    			// done in removeUpdate when the field was emptied.
    			ProsensorIni.Ini_PlanetConnected = chckbxPlanet.isSelected();
    			ProsensorIni.Ini_PlanetPort = comPort.getText();
	        }			
		});
		
		JButton helpButton = new JButton("Help");			
		helpButton.setBounds(590, 50, 130, 23);
		helpButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {					
				// Shows OS-specific instructions for finding the port name.
				planetHelpPromt();					
			}
		});			
		planetPane.add(helpButton);			
	}
	//Set default config file location button
	private static void createSetDefaultPathButton(JLayeredPane destPane){
		// Moves the config files to the default folder at once instead of waiting for Apply.
		final JButton button = new JButton("Default location");
		button.setToolTipText("Sets path to Didapi default folder");
		button.setBounds(590, 103, 130, 23);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Setting the pending folder first lets updateConfigPath copy from the current
				// location and save the default as the new one.
				m_newConfigPath = BasePage.getConfigFilesDefault();
				ProsensorPage.updateConfigPath();
				// This setText fires the path listener, which stores the default folder as pending
				// again and marks the page dirty; Apply is disabled afterwards because the move is
				// already done.
				m_pathEthConfig.setText(BasePage.getConfigFilesDefault());				
				Footer.disableApplyButton();
			}
		});
		destPane.add(button);		
	}	
	//Activate these IP address button
	private static void createActivateIpAddressButton(JLayeredPane destPane){
		// Enabled only when the file holds an IP for this computer that is not yet enabled; with
		// no IP there is nothing to activate.
		m_activateBtn = new JButton("Activate IP");
		m_activateBtn.setToolTipText("Activates this device's IP address");
		m_activateBtn.setBounds(590, 24, 130, 23);
		// Resolved once when the panel is built and captured by the listener below.
		final String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROSENSOR, true);
		if (Utils.readIpFromPath(path).isEmpty()){
			//if no IP address, disable button
			m_activateBtn.setEnabled(false);
		}
		else{
			m_activateBtn.setEnabled(!Utils.isIpEnabled(path));
		}
		
		m_activateBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				try {
					File configFile = new File(path);
					// The file is created first so the rest of the activation has a file to write.
					if (!configFile.exists()){					
							Utils.createEmptyFile(configFile, 
									Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROSENSOR, false));					
					} 
					
					Object[] options = {"Enable IP address", "Cancel"};
					String device = "ProSensor";
					// With custom options the dialog returns the chosen index: 0, equal to
					// YES_OPTION, is "Enable IP address"; Cancel or closing the dialog gives
					// another value and nothing happens. Cancel is the preselected option.
					int response = JOptionPane.showOptionDialog(null, 
							"Note that enabling this IP address disables all other INTRA device's IP adresses (if any of them set).",
								"Enable " + device + " IP address", 
								JOptionPane.YES_NO_CANCEL_OPTION, 
								JOptionPane.WARNING_MESSAGE,null, options, options[1]);
					if (response == JOptionPane.YES_OPTION){					    	
						// The flag must be set before updateIpAddress so the line is written
						// active and even an unchanged IP is rewritten.
						m_activateIpPushed = true;	
						Utils.disableIp(device);
				    	m_ipAddress.setEnabled(true);
				    	updateIpAddress();
					}
				} catch (IOException e) {
					System.out.println("createActivateIpAddressButton listener throws: " + e.getMessage());					
				}							
			}			
		});
		
		destPane.add(m_activateBtn);
	}
	//Filtering panel (dice, denoise)
	private void createFilteringPanel(JPanel imagepTab){
		// The pane's children must be created in this order: createAutolvAndLogmapCheckboxes
		// builds the S-curve and brightness controls that updateAutolvLogmapCoupling touches.
		final JLayeredPane filteringPane = new JLayeredPane();
		filteringPane.setBounds(10, 10, 760, 235);
		filteringPane.setBorder(new TitledBorder(null, "Image processing", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		filteringPane.setBackground(Color.WHITE);	
		imagepTab.add(filteringPane);
		
		createDiceCheckbox(filteringPane);
		createAutolvAndLogmapCheckboxes(filteringPane);			
		createDenoiseCheckbox(filteringPane);
		
		filteringDefaultsBtn(filteringPane);
	}
	
	/**
	 * Set defaults for the filtering pane: restores ProsensorIni values and then pushes each one
	 * into its widget.
	 */
	private void filteringDefaultsBtn(JLayeredPane destPane){
		JButton btnSetDefaults = new JButton("Set defaults");
		btnSetDefaults.setToolTipText("Restores default values");
		btnSetDefaults.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {					
				// The settings are restored before the widgets are refreshed, because the update
				// helpers read them from ProsensorIni.
				ProsensorIni.restoreFilteringDefaults();				
				updateDice();
				updateAutoLevelsEnabled();
				defaultBlack();
				defaultWhite();
				defaultGamma();
				updateUseLogarithm();
				updateDenoise();
				updateSelectedSCurve();
				defaultBrightness();
				// Runs last, because the checkbox and field listeners fired by the refresh above
				// enable Apply again.
				Footer.disableApplyButton();
			}			
		});
		btnSetDefaults.setBounds(625, 202, 110, 23);
		destPane.add(btnSetDefaults);
	}

	//Auto levels (auto contrast) and Logarithmic mapping (Exposure latitude correction)
	private void createAutolvAndLogmapCheckboxes(JLayeredPane filteringPane){
				
		// Auto levels first: its clip fields must exist before the log-mapping checkbox builds the
		// S-curve controls.
		createAutoLevelsCheckbox(filteringPane);			
		createLogMappingCheckbox(filteringPane);				
		
		// The coupling sets the initial checkbox states and enabled flags once every coupled
		// widget exists.
		updateAutolvLogmapCoupling();
	}	
	/**
	 * Builds the S-curve label and combo; choosing a curve shows that curve's stored brightness in
	 * the spinner.
	 */
	private void createScurveSelect(JLayeredPane filteringPane){
		m_txtScurve = new JTextField();
		m_txtScurve.setFocusable(false);
		m_txtScurve.setBackground(Color.WHITE);
		m_txtScurve.setEditable(false);
		m_txtScurve.setBorder(null);
		m_txtScurve.setText("SCurve:");
		m_txtScurve.setBounds(90, 125, 62, 20);
		m_txtScurve.setColumns(10);
		m_txtScurve.setToolTipText("You can select your favourite contrast by changing S-curves. The selected contrast adjustment will be applied to every exposure.");
		filteringPane.add(m_txtScurve);			
		
		final JComboBox comboBoxScurve = new JComboBox();
		// The stored selection is applied only when it is a valid index; otherwise the combo keeps
		// its model's default selection.
		comboBoxScurve.setModel(new DefaultComboBoxModel(m_iniValues.getProSensorScurves()));
		if (ProsensorIni.Ini_NoSCurves > ProsensorIni.Ini_SelectedSCurve)
			comboBoxScurve.setSelectedIndex(ProsensorIni.Ini_SelectedSCurve);
		if (Utils.checkOs().equals("WIN")){
			comboBoxScurve.setBounds(160, 125, 150, 20);
		}
		else{
			comboBoxScurve.setBounds(165, 125, 150, 20);
		}		
		
		comboBoxScurve.addActionListener(new ActionListener(){				
			@Override
			public void actionPerformed(ActionEvent arg0) {
				int selected = comboBoxScurve.getSelectedIndex();
				// Indexes beyond the configured number of curves are ignored.
				if (selected < ProsensorIni.Ini_NoSCurves) {
					ProsensorIni.Ini_SelectedSCurve = selected;
					m_isDirty = true;
					Footer.enableApplyButton();
					// Curve key in the same "PROS_S" plus index form used by updateBrightness,
					// e.g. index 1 gives "PROS_S1".
					String scurve = "PROS_S" + selected;
					int thisCurveBrightness = ProsensorIni.getBrightness(scurve);
					// A brightness pending for the previous curve is dropped, so that it is not
					// saved to the newly selected one.
					m_newBrightness = 0;
					m_spinnerBrightness.setValue(thisCurveBrightness);
					//check is default brightness available
					int defaultBrightness = ProsensorIni.getDefaultBrightness(scurve);					
					// The default label is shown only when the curve's stored brightness differs
					// from its default.
					if (thisCurveBrightness != defaultBrightness){
						m_txtDefaultBrightness.setText("(Default value: " + defaultBrightness + ")");
						m_txtDefaultBrightness.setVisible(true);
					}
					else{
						m_txtDefaultBrightness.setVisible(false);
					}
				}	
			}	
		});
		
		filteringPane.add(comboBoxScurve);
		m_scurveValue = comboBoxScurve;
	}
	
	/**
	 * Builds the brightness spinner and its default label. Spinner changes are kept in
	 * m_newBrightness until updateBrightness commits them.
	 */
	private void createScurveBrightnessSetting(JLayeredPane filteringPane){
		m_txtBrightness = new JTextField();
		m_txtBrightness.setFocusable(false);
		m_txtBrightness.setBackground(Color.WHITE);
		m_txtBrightness.setEditable(false);
		m_txtBrightness.setBorder(null);
		m_txtBrightness.setText("Brightness control:");
		m_txtBrightness.setBounds(90, 150, 120, 20);		
		m_txtBrightness.setToolTipText("Adjust brightness to match your need. Applied to every image.");
		filteringPane.add(m_txtBrightness);		
		
		// The starting value is read for whichever curve was selected when the page was built.
		String scurve = "PROS_S" + ProsensorIni.Ini_SelectedSCurve;
		int brightness = ProsensorIni.getBrightness(scurve);
		
		// Compares the spinner value with the stored and default brightness of the currently
		// selected curve, not the one selected when the page was built.
		ChangeListener listener = new ChangeListener() {				
			@Override
			public void stateChanged(ChangeEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
				JSpinner s = (JSpinner)e.getSource();
				int givenBrightness = (Integer)s.getValue();
				String scurve = "PROS_S" + ProsensorIni.Ini_SelectedSCurve;
				int currentBrightness = ProsensorIni.getBrightness(scurve);
				int defaultBrightness = ProsensorIni.getDefaultBrightness(scurve);
				if (givenBrightness != defaultBrightness){
					m_txtDefaultBrightness.setText("(Default value: " + defaultBrightness + ")");
					m_txtDefaultBrightness.setVisible(true);
				}
				else{
					m_txtDefaultBrightness.setVisible(false);
				}
				// A changed value is clamped and held as pending, e.g. 95 typed over a stored 50
				// becomes 90, and the spinner is set to 90. That setValue fires this listener once
				// more, which sees 90 and stores it again; setting 90 a second time fires nothing.
				if (givenBrightness != currentBrightness){
					m_newBrightness = brightnessRangeCheck(givenBrightness);
					m_spinnerBrightness.setValue(m_newBrightness);	
				}							
				else{
					// Set back to the stored value: nothing is pending any more.
					m_newBrightness = 0;
				}
			}
		};
		
		m_spinnerBrightness = new JSpinner();
		m_spinnerBrightness.setBounds(249, 150, 61, 20);
		// Initial value set before the listener is attached, so building the page creates no
		// pending brightness.
		m_spinnerBrightness.setValue(brightness);
		m_spinnerBrightness.addChangeListener(listener);
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor)m_spinnerBrightness.getEditor();				
		JTextField textField = editor.getTextField();				
		// Typing in the spinner's text field marks the page dirty at once, before the spinner
		// commits the value and fires its change listener.
		textField.getDocument().addDocumentListener(new DocumentListener() {			
			@Override
	        public void changedUpdate(DocumentEvent e) { }				
			@Override
	        public void removeUpdate(DocumentEvent e) { }			
			@Override
	        public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
    			Footer.enableApplyButton();	    			 
	        }			
		});		
		filteringPane.add(m_spinnerBrightness);
		
		int defaultBrightness = ProsensorIni.getDefaultBrightness(scurve);
		int currentBrightness = ProsensorIni.getBrightness(scurve);		
		
		m_txtDefaultBrightness = new JTextField();
		m_txtDefaultBrightness.setFocusable(false);
		m_txtDefaultBrightness.setBackground(Color.WHITE);
		m_txtDefaultBrightness.setEditable(false);
		m_txtDefaultBrightness.setBorder(null);
		m_txtDefaultBrightness.setText("(Default value: " + defaultBrightness + ")");
		m_txtDefaultBrightness.setBounds(330, 150, 120, 20);		
		filteringPane.add(m_txtDefaultBrightness);
			
		// Same visibility rule as the listeners: the label appears only when the stored brightness
		// differs from the default.
		if (currentBrightness != defaultBrightness){
			m_txtDefaultBrightness.setVisible(true);
		}
		else{
			m_txtDefaultBrightness.setVisible(false);
		}
				
		
	}
	
	/**
	 * Clamps to 10..90: 5 gives 10, 95 gives 90, and 50 is returned unchanged.
	 */
	private int brightnessRangeCheck(int brightness) {
		if (brightness < 10){
			brightness = 10;
		}
		else if (brightness > 90){
			brightness = 90;
		}
		return brightness;
	}

	/**
	 * Bound to Ini_Denoise; it starts from the stored value and writes back on every toggle.
	 */
	private void createDenoiseCheckbox(JLayeredPane filteringPane){
		m_chckbxDenoise = new JCheckBox("Denoise filtering");
		m_chckbxDenoise.setBackground(Color.WHITE);
		m_chckbxDenoise.setBounds(50, 175, 180, 23);
		if (ProsensorIni.Ini_Denoise) {
			m_chckbxDenoise.setSelected(true);
		}
		else {
			m_chckbxDenoise.setSelected(false);
		}		
		filteringPane.add(m_chckbxDenoise);
		m_chckbxDenoise.addItemListener(new ItemListener(){				
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				if (m_chckbxDenoise.isSelected()) {
					ProsensorIni.Ini_Denoise = true;
				}
				else
				{
					ProsensorIni.Ini_Denoise = false;
				}		
				m_isDirty = true;
				Footer.enableApplyButton();		
			}				
		});
	}
	
	/**
	 * Checking auto levels also clears Ini_UseLogarithm, and the coupling method then unchecks
	 * logarithmic mapping.
	 */
	private void createAutoLevelsCheckbox(JLayeredPane filteringPane){
		final JCheckBox chckbxAutoLevelsEnabled = new JCheckBox("Auto Levels Enabled");
		chckbxAutoLevelsEnabled.setBackground(Color.WHITE);
		chckbxAutoLevelsEnabled.setBounds(50, 50, 250, 23);
		chckbxAutoLevelsEnabled.setToolTipText("Auto Levels adjusts the image contrast by clipping defined amount of the pixels black on the dark end of the image data and white the bright end of the image data. Gamma is applied after clipping.");
		filteringPane.add(chckbxAutoLevelsEnabled);
		
		m_autoLevels = chckbxAutoLevelsEnabled;		
		// The clip fields are created here, so they exist before updateAutolvLogmapCoupling is
		// first called.
		autoLvWhite(filteringPane);
		autoLvBlack(filteringPane);
		autoLvMid(filteringPane);
		
		chckbxAutoLevelsEnabled.addItemListener(new ItemListener(){				
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				if (chckbxAutoLevelsEnabled.isSelected()){
					ProsensorIni.Ini_AutoLevelsEnabled = true;
					ProsensorIni.Ini_UseLogarithm = false;
				}
				else {
					ProsensorIni.Ini_AutoLevelsEnabled = false;	
				}
				m_isDirty = true;
				Footer.enableApplyButton();
				updateAutolvLogmapCoupling();
			}				
		});		
	}
	
	/**
	 * Checking logarithmic mapping also clears Ini_AutoLevelsEnabled, the mirror of the
	 * auto-levels listener.
	 */
	private void createLogMappingCheckbox(JLayeredPane filteringPane) {
		final JCheckBox chckbxLogMap = new JCheckBox("Logarithmic mapping");
		chckbxLogMap.setBackground(Color.WHITE);
		chckbxLogMap.setBounds(50, 100, 250, 23);
		chckbxLogMap.setToolTipText("Makes the image look similar every time you take the image. Corrects differences of exposure values and patient sizes between different exposures.");
		
		chckbxLogMap.addItemListener(new ItemListener(){				
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				if (chckbxLogMap.isSelected()){
					ProsensorIni.Ini_UseLogarithm = true;
					ProsensorIni.Ini_AutoLevelsEnabled = false;
				}
				else {
					ProsensorIni.Ini_UseLogarithm = false;
				}
				m_isDirty = true;
				Footer.enableApplyButton();
				updateAutolvLogmapCoupling();
			}				
		});
		
		filteringPane.add(chckbxLogMap);			
		m_logMap = chckbxLogMap;
		
		// The S-curve and brightness controls are created here, after the checkbox, so every
		// coupled widget exists when the coupling method first runs.
		createScurveSelect(filteringPane);
		createScurveBrightnessSetting(filteringPane);
	}
	
	
	/**
	 * The DICE checkbox is bound to Ini_LogFilter, not to a field named after DICE.
	 */
	private void createDiceCheckbox(JLayeredPane filteringPane){
		final JCheckBox chckbxDice = new JCheckBox("DICE");
		if (ProsensorIni.Ini_LogFilter) {
			chckbxDice.setSelected(true);
		}
		else	{
			chckbxDice.setSelected(false);
		}
		chckbxDice.setBackground(Color.WHITE);
		chckbxDice.setBounds(50, 25, 62, 23);
		chckbxDice.setToolTipText("DICE (Digital Imaging Contrast Enhancement) improves the local contrast in the whole image. Traces details from dark and bright areas.");
		filteringPane.add(chckbxDice);
		chckbxDice.addItemListener(new ItemListener(){				
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				if (chckbxDice.isSelected()) {
					ProsensorIni.Ini_LogFilter = true;
				}
				else
				{
					ProsensorIni.Ini_LogFilter = false;
				}		
				m_isDirty = true;
				Footer.enableApplyButton();		
			}				
		});
		
	
		m_chckbxDice = chckbxDice;
	}
		
	/**
	 * Syncs both checkboxes and the enabled state of their dependent controls with the two
	 * ProsensorIni flags. Auto levels on clears the log flag, so the clip fields end up enabled
	 * and the S-curve controls disabled. Log mapping on enables the S-curve controls and disables
	 * the clip fields. With both off, everything is enabled.
	 */
	private void updateAutolvLogmapCoupling(){
		
		// Checkbox listeners may call this before the page is fully built; it returns until all
		// the checked widgets exist.
		if (!isAutoLvAndLogFilteringInitialized())
			return;
		
		if (ProsensorIni.Ini_AutoLevelsEnabled){
			m_autoLevels.setSelected(true);
			m_autoLevels.setEnabled(true);
			m_whiteValue.setEnabled(true);
			m_txtWhite.setEnabled(true);
			m_blackValue.setEnabled(true);
			m_txtBlack.setEnabled(true);
			m_midValue.setEnabled(true);
			m_txtMid.setEnabled(true);
			ProsensorIni.Ini_UseLogarithm = false;
			// setSelected that changes a checkbox's state fires that checkbox's item listener,
			// which calls this method again; by then both flags agree, so the nested call changes
			// nothing further.
			m_logMap.setSelected(false);
			m_txtScurve.setEnabled(false);
			m_scurveValue.setEnabled(false);
			m_txtBrightness.setEnabled(false);
			m_spinnerBrightness.setEnabled(false);
			m_txtDefaultBrightness.setEnabled(false);				
		}
		else {
			m_autoLevels.setSelected(false);
			m_txtScurve.setEnabled(true);
			m_scurveValue.setEnabled(true);
			m_txtBrightness.setEnabled(true);
			m_spinnerBrightness.setEnabled(true);
			m_txtDefaultBrightness.setEnabled(true);
		}
		
		// The second block runs after the first and can override its enabled states; with auto
		// levels on, this flag is already false, so the else branch runs.
		if (ProsensorIni.Ini_UseLogarithm){
			m_logMap.setSelected(true);
			m_logMap.setEnabled(true);
			m_txtScurve.setEnabled(true);
			m_scurveValue.setEnabled(true);
			m_txtBrightness.setEnabled(true);
			m_spinnerBrightness.setEnabled(true);
			m_txtDefaultBrightness.setEnabled(true);
			ProsensorIni.Ini_AutoLevelsEnabled = false;
			m_autoLevels.setSelected(false);
			m_whiteValue.setEnabled(false);
			m_txtWhite.setEnabled(false);
			m_blackValue.setEnabled(false);
			m_txtBlack.setEnabled(false);
			m_midValue.setEnabled(false);
			m_txtMid.setEnabled(false);
		}
		else	{
			// Log mapping off re-enables the clip fields, so they stay usable when both options
			// are off.
			m_logMap.setSelected(false);
			m_whiteValue.setEnabled(true);
			m_txtWhite.setEnabled(true);
			m_blackValue.setEnabled(true);
			m_txtBlack.setEnabled(true);
			m_midValue.setEnabled(true);
			m_txtMid.setEnabled(true);
		}
		
	}
	
	/**
	 * True only when both checkboxes and all six clip/gamma widgets exist; the S-curve and
	 * brightness widgets are not checked.
	 */
	private boolean isAutoLvAndLogFilteringInitialized(){
		return (m_autoLevels != null &&
				m_logMap != null &&
				m_txtWhite != null &&
				m_txtBlack != null &&
				m_txtMid != null &&
				m_whiteValue != null && 
				m_blackValue != null && 
				m_midValue != null);
			
	}
	
	/**
	 * White(%) field bound to Ini_ClipLowPct. Its listener only marks dirty; updateWhite must run
	 * to parse the text into the setting.
	 */
	private void autoLvWhite(JLayeredPane filteringPane){
		m_txtWhite = new JTextField();		
		m_txtWhite.setFocusable(false);
		m_txtWhite.setBackground(Color.WHITE);
		m_txtWhite.setEditable(false);
		m_txtWhite.setBorder(null);
		m_txtWhite.setText("White(%):");
		m_txtWhite.setBounds(229, 75, 62, 20);
		m_txtWhite.setColumns(10);
		m_txtWhite.setToolTipText("Amount of pixels marked white on the bright end of the image data.");
		filteringPane.add(m_txtWhite);			
		
		m_whiteValue = new JFormattedTextField();
		// Text set before the listener is attached, so building the page does not mark it dirty.
		m_whiteValue.setText(String.valueOf(ProsensorIni.Ini_ClipLowPct));
		m_whiteValue.setBounds(295, 76, 41, 20);
		m_whiteValue.getDocument().addDocumentListener(new DocumentListener() {			
			@Override
	        public void changedUpdate(DocumentEvent e) {
	        	
	        }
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
		
		filteringPane.add(m_whiteValue);
	}
	
	/**
	 * Black(%) field bound to Ini_ClipHighPct; like the white field, it is parsed only when
	 * updateBlack runs.
	 */
	private void autoLvBlack(JLayeredPane filteringPane){
		m_txtBlack = new JTextField();
		m_txtBlack.setBorder(null);
		m_txtBlack.setText("Black(%):");
		m_txtBlack.setBounds(90, 75, 62, 20);
		m_txtBlack.setColumns(10);
		m_txtBlack.setFocusable(false);
		m_txtBlack.setEditable(false);
		m_txtBlack.setBackground(Color.WHITE);
		m_txtBlack.setToolTipText("Amount of pixels marked black on the dark end of the image data.");
		filteringPane.add(m_txtBlack);		
		
		m_blackValue = new JFormattedTextField();
		m_blackValue.setText(String.valueOf(ProsensorIni.Ini_ClipHighPct));
		m_blackValue.setBounds(163, 76, 41, 20);
		m_blackValue.getDocument().addDocumentListener(new DocumentListener() {			
			@Override
	        public void changedUpdate(DocumentEvent e) {
	        	
	        }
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
		filteringPane.add(m_blackValue);
	}
	
	/**
	 * Gamma field bound to Ini_Gamma; it is parsed only when updateGamma runs.
	 */
	private void autoLvMid(JLayeredPane filteringPane){
		m_txtMid = new JTextField();
		m_txtMid.setBorder(null);
		m_txtMid.setText("Midtones (gamma):");
		m_txtMid.setBounds(405, 75, 124, 20);
		m_txtMid.setColumns(10);
		m_txtMid.setFocusable(false);
		m_txtMid.setEditable(false);
		m_txtMid.setBackground(Color.WHITE);
		m_txtMid.setToolTipText("Gamma < 1 improves contrast of bright areas, and gamma > 1 dark area contrast.");
		filteringPane.add(m_txtMid);
		
		m_midValue = new JFormattedTextField();
		m_midValue.setText(String.valueOf(ProsensorIni.Ini_Gamma));
		m_midValue.setBounds(540, 76, 41, 20);
		m_midValue.getDocument().addDocumentListener(new DocumentListener() {			
			@Override
	        public void changedUpdate(DocumentEvent e) {
	        	
	        }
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
		filteringPane.add(m_midValue);
	}
	
	//Sensor size threshold values panel
	private void createThresholdsPanel(JPanel imagepTab){
		// Three threshold spinners with a Set defaults button below them.
		final JLayeredPane thresholdPane= new JLayeredPane();
		thresholdPane.setBorder(new TitledBorder(null, "Auto exposure threshold values", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		thresholdPane.setBounds(10, 255, 760, 115);
		imagepTab.add(thresholdPane);
		
		//Threshold value of sensor size 0
		createS0Spinner(thresholdPane);
		//Threshold value of sensor size 1
		createS1Spinner(thresholdPane);
		//Threshold value of sensor size 2		
		createS2Spinner(thresholdPane);

		//Set default button
		JButton thresholdDefaultBtn = new JButton("Set defaults");
		thresholdDefaultBtn.setBounds(625, 82, 110, 23);
		thresholdDefaultBtn.setToolTipText("Restores sensor threshold default values");
		thresholdDefaultBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {					
				// Defaults are restored first, then each spinner is refreshed from the restored
				// values.
				ProsensorIni.restoreThresholdDefaults();
				updateThresholdS0();
				updateThresholdS1();
				updateThresholdS2();
				Footer.disableApplyButton();
			}			
		});
		thresholdPane.add(thresholdDefaultBtn);
	}
	
	/**
	 * Spinner for the size 2 threshold. Its listener clamps the value to 0..4095 and writes it
	 * straight to Ini_AutoExpThresholdS2.
	 */
	private void createS2Spinner(JLayeredPane thresholdPane){
		JTextField txtThS2 = new JTextField();
		txtThS2.setBackground(Color.WHITE);
		txtThS2.setFocusable(false);
		txtThS2.setEditable(false);
		txtThS2.setBorder(null);
		txtThS2.setText("Sensor size 2 (S2) threshold:");
		txtThS2.setBounds(50, 75, 190, 20);
		txtThS2.setToolTipText("Sensor triggering treshold. If trigger problems, this can be lowered down to 20 before self-triggering.");
		thresholdPane.add(txtThS2);
		ChangeListener listenerS2 = new ChangeListener() {				
			@Override
			public void stateChanged(ChangeEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
				JSpinner s = (JSpinner)e.getSource();
				int S2val = (Integer) s.getValue();
				// For example -5 becomes 0 and 5000 becomes 4095. The setValue fires this listener
				// once more with the clamped value, which passes the checks and is stored.
				if (S2val < 0){
					S2val = 0;
					s.setValue(S2val);
				}
				else if(S2val > 4095){
					S2val = 4095;
					s.setValue(S2val);
				}
				ProsensorIni.Ini_AutoExpThresholdS2 = S2val;							
			}
		};
		m_spinnerS2 = new JSpinner();
		m_spinnerS2.setBounds(244, 76, 61, 20);
		m_spinnerS2.setValue(ProsensorIni.Ini_AutoExpThresholdS2);
		m_spinnerS2.addChangeListener(listenerS2);						
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor)m_spinnerS2.getEditor();				
		JTextField textField = editor.getTextField();				
		textField.getDocument().addDocumentListener(new DocumentListener() {			
			@Override
	        public void changedUpdate(DocumentEvent e) { }				
			@Override
	        public void removeUpdate(DocumentEvent e) { }			
			@Override
	        public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
    			Footer.enableApplyButton();	    			 
	        }			
		});		
		thresholdPane.add(m_spinnerS2);		
	}
	
	/**
	 * Same clamping and dirty handling as the size 2 spinner, writing Ini_AutoExpThresholdS1.
	 */
	private void createS1Spinner(JLayeredPane thresholdPane) {
		JTextField txtThS1 = new JTextField();
		txtThS1.setFocusable(false);
		txtThS1.setEditable(false);
		txtThS1.setBackground(Color.WHITE);
		txtThS1.setBorder(null);
		txtThS1.setText("Sensor size 1 (S1) threshold:");
		txtThS1.setBounds(50, 51, 190, 20);
		txtThS1.setToolTipText("Sensor triggering treshold. If trigger problems, this can be lowered down to 20 before self-triggering.");
		thresholdPane.add(txtThS1);
		ChangeListener listenerS1 = new ChangeListener() {				
			@Override
			public void stateChanged(ChangeEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
				JSpinner s = (JSpinner)e.getSource();
				int S1val = (Integer) s.getValue();
				if (S1val < 0){
					S1val = 0;
					s.setValue(S1val);
				}
				else if(S1val > 4095){
					S1val = 4095;
					s.setValue(S1val);
				}
				ProsensorIni.Ini_AutoExpThresholdS1 = S1val;							
			}
		};
		m_spinnerS1 = new JSpinner();
		m_spinnerS1.setBounds(244, 50, 61, 20);
		m_spinnerS1.setValue(ProsensorIni.Ini_AutoExpThresholdS1);
		m_spinnerS1.addChangeListener(listenerS1);						
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor)m_spinnerS1.getEditor();				
		JTextField textField = editor.getTextField();				
		textField.getDocument().addDocumentListener(new DocumentListener() {				
			@Override
	        public void changedUpdate(DocumentEvent e) { }				
			@Override
	        public void removeUpdate(DocumentEvent e) { }			
			@Override
	        public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
    			Footer.enableApplyButton();	    			 
	        }			
		});		
		thresholdPane.add(m_spinnerS1);
			
	}
	
	/**
	 * Same clamping and dirty handling as the size 2 spinner, writing Ini_AutoExpThresholdS0.
	 */
	private void createS0Spinner(JLayeredPane thresholdPane){
		JTextField txtThS0 = new JTextField();
		txtThS0.setBackground(Color.WHITE);
		txtThS0.setEditable(false);
		txtThS0.setFocusable(false);
		txtThS0.setBorder(null);
		txtThS0.setText("Sensor size 0 (S0) threshold:");
		txtThS0.setBounds(50, 25, 190, 20);
		txtThS0.setToolTipText("Sensor triggering treshold. If trigger problems, this can be lowered down to 20 before self-triggering.");
		thresholdPane.add(txtThS0);		
		ChangeListener listenerS0 = new ChangeListener() {				
			@Override
			public void stateChanged(ChangeEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
				JSpinner s = (JSpinner)e.getSource();
				int S0val = (Integer) s.getValue();
				if (S0val < 0){
					S0val = 0;
					s.setValue(S0val);
				}
				else if(S0val > 4095){
					S0val = 4095;
					s.setValue(S0val);
				}
				ProsensorIni.Ini_AutoExpThresholdS0 = S0val;							
			}
		};
        
		m_spinnerS0 = new JSpinner();
		m_spinnerS0.setBounds(244, 26, 61, 20);
		m_spinnerS0.setValue(ProsensorIni.Ini_AutoExpThresholdS0);
		m_spinnerS0.addChangeListener(listenerS0);		
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor)m_spinnerS0.getEditor();				
		JTextField textField = editor.getTextField();				
		textField.getDocument().addDocumentListener(new DocumentListener() {			
			@Override
	        public void changedUpdate(DocumentEvent e) { }				
			@Override
	        public void removeUpdate(DocumentEvent e) { }			
			@Override
	        public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
    			Footer.enableApplyButton();	    			 
	        }			
		});		
		thresholdPane.add(m_spinnerS0);			
	}
	
	/**
	 * Builds the IP field, the ping button and the Activate button, in an order where each step
	 * needs the one before it.
	 */
	private void createEthSettingsPanel(JPanel networkTab){
		//Ethernet settings panel					
		final JLayeredPane ethSettingsPane = new JLayeredPane();
		ethSettingsPane.setBounds(10, 10, 760, 100);
		ethSettingsPane.setBorder(new TitledBorder(null, "Ethernet settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		networkTab.add(ethSettingsPane);
		
		// addIp must run first, because the ping check below reads m_ipAddress.
		addIp(ethSettingsPane);
		
		// The ping target is the IP currently in the config file; the ping button is enabled only
		// when that entry is enabled and the field is not empty.
		m_ping = new PingButton(270, 48, ethSettingsPane, Utils.readIpFromPath(Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROSENSOR, true)));
		if (Utils.isIpEnabled(Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROSENSOR, true))
				&& !m_ipAddress.getText().isEmpty()){
			m_ping.enablePingButton(true);
		}
		else{
			m_ping.enablePingButton(false);
		}
		
		//create button for activate IP address
		createActivateIpAddressButton(ethSettingsPane);			
	}
	
	/**
	 * The IP field is enabled when the file has no IP for this computer (so one can be typed) or
	 * when the stored IP is enabled; an inactive entry is shown but locked.
	 */
	private void addIp(JLayeredPane ethSettingsPane){
		//text field for IP address
		m_txtIpAddress = new JTextField();
		m_txtIpAddress.setFocusable(false);
		m_txtIpAddress.setEditable(false);
		m_txtIpAddress.setBackground(Color.WHITE);
		m_txtIpAddress.setBorder(null);
		m_txtIpAddress.setText("IP address: ");
		m_txtIpAddress.setBounds(50, 25, 81, 22);
		m_txtIpAddress.setColumns(10);
		ethSettingsPane.add(m_txtIpAddress);
		
		m_ipAddress = new JFormattedTextField();
		m_ipAddress.setBounds(70, 50, 170, 20);
		if (Utils.readIpFromPath(Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROSENSOR, true)).isEmpty()){
			m_ipAddress.setEnabled(true);
		}
		else{
			m_ipAddress.setEnabled(Utils.isIpEnabled(Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROSENSOR, true)));
			m_ipAddress.setText(Utils.readIpFromPath(Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROSENSOR, true)));
		}
		
		ethSettingsPane.add(m_ipAddress);	
		
		// Attached after the initial setText, so filling the field does not fire it while
		// m_activateBtn is still unset.
		m_ipAddress.getDocument().addDocumentListener(new DocumentListener() {			
			@Override
	        public void changedUpdate(DocumentEvent e) { }
			@Override
	        public void removeUpdate(DocumentEvent e) {	        	
	        	enableButtons();    							
	        }
			@Override
	        public void insertUpdate(DocumentEvent e) {	        	
	        	enableButtons();
	        }		
			// An empty field disables ping and Activate; otherwise ping is aimed at the typed
			// address and Activate is enabled.
			private void enableButtons(){
				m_isDirty = true;
	    		Footer.enableApplyButton();
				if (m_ipAddress.getText().isEmpty()){
					m_ping.enablePingButton(false);
					m_activateBtn.setEnabled(false);
				}
				else{
					m_ping.setNewIp(m_ipAddress.getText());
					m_ping.enablePingButton(true);
					m_activateBtn.setEnabled(true);
				}
			}
		});
	}
	
	/**
	 * Helpers for the Set defaults button that copy restored ProsensorIni values into the widgets;
	 * a setSelected that changes state fires that widget's own listener.
	 */
	private void updateDice(){		
		m_chckbxDice.setSelected(ProsensorIni.Ini_LogFilter);
	}
	
	private void updateAutoLevelsEnabled(){
		m_autoLevels.setSelected(ProsensorIni.Ini_AutoLevelsEnabled);
	}
	
	private void updateUseLogarithm(){
		m_logMap.setSelected(ProsensorIni.Ini_UseLogarithm);
	}
	
	private void updateDenoise(){
		m_chckbxDenoise.setSelected(ProsensorIni.Ini_Denoise);
	}
	
	/**
	 * Same index guard as in createScurveSelect, so an out-of-range stored selection leaves the
	 * combo unchanged.
	 */
	private void updateSelectedSCurve(){
		if (ProsensorIni.Ini_NoSCurves > ProsensorIni.Ini_SelectedSCurve)
			m_scurveValue.setSelectedIndex(ProsensorIni.Ini_SelectedSCurve);
	}
	
	/**
	 * Windows users are pointed to COM port names; other systems to /dev/tty.* device paths, which
	 * is why the port field is wider there.
	 */
	private static void planetHelpPromt(){
		if (Utils.checkOs().equals("WIN")){
			JOptionPane.showMessageDialog(null, 
					"Available COM ports can be found from Windows Device manager:\n" +
					"1.) Open Device Manager (usually Start - Control Panel - Device Manager)\n" + 
					"2.) Check what COM ports are present: Ports(COM & LPT)\n\n" + 						
					"As default COM-port is COM1. If Planet is connected to any other\n"+
					"COM port, write correct COM port to text field instead of COM1.\n"+
					"Save changes with Apply or OK.", 
					"Planet setup help", 
					JOptionPane.INFORMATION_MESSAGE);
		}
		else{
			JOptionPane.showMessageDialog(null, 
					"Available USB-COM port adapter devices can be found from Terminal:\n"+
					"1.) Open terminal program (spotlight search: Terminal).\n" + 
					"2.) Write: \"ls /dev/tty.*\" to the terminal program\n" + 
					"3.) Find out which device is your USB - COM port adapter of the devices listed.\n"+
					"This can be done by plugging in and unplugging device and checking\n" + 
					"which device appears and disappears.\n\n" + 
					"Path can be for example: /dev/tty.usbserial-FTFWVI7G\n\n" +  
					"Write this full path of the device to the text field and save with Apply or OK.", 
					"Planet setup help", 
					JOptionPane.INFORMATION_MESSAGE);
		}		
	}
	
	/**
	 * Resets the setting to its default and shows it; the text change fires the field's dirty
	 * listener.
	 */
	private static void defaultBlack() {		
		ProsensorIni.Ini_ClipHighPct = ProsensorIni.getDefault_Ini_ClipHighPct();
		m_blackValue.setText(String.valueOf(ProsensorIni.Ini_ClipHighPct));
	}
	
	private static void defaultWhite() {
		ProsensorIni.Ini_ClipLowPct = ProsensorIni.getDefault_Ini_ClipLowPct();
		m_whiteValue.setText(String.valueOf(ProsensorIni.Ini_ClipLowPct));
	}
	
	private static void defaultGamma() {
		ProsensorIni.Ini_Gamma = ProsensorIni.getDefault_Ini_Gamma();
		m_midValue.setText(String.valueOf(ProsensorIni.Ini_Gamma));
	}
	
	/**
	 * Shows the stored brightness of the selected curve. If the spinner held a different value,
	 * its listener sees the stored value and clears any pending brightness. The label is hidden
	 * after that, because the listener may have just made it visible.
	 */
	private static void defaultBrightness() {
		m_spinnerBrightness.setValue(ProsensorIni.getBrightness("PROS_S" + ProsensorIni.Ini_SelectedSCurve));
		m_txtDefaultBrightness.setVisible(false);
	}
	
	/**
	 * Renewal period panel with its own Set defaults button and the spinner.
	 */
	private void createDarkWearOutPanel(JPanel calibTab){
		//Dark calibration renewal time panel
		final JLayeredPane darkWearOutPane= new JLayeredPane();
		darkWearOutPane.setBorder(new TitledBorder(null, "Calibration file renewal period", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		darkWearOutPane.setBounds(10, 10, 760, 100);
		calibTab.add(darkWearOutPane);
		//Set default button
				JButton darkWearOutDefaultBtn = new JButton("Set defaults");
				darkWearOutDefaultBtn.setBounds(625, 50, 110, 23);
				darkWearOutDefaultBtn.setToolTipText("Restores default values");
				darkWearOutDefaultBtn.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent arg0) {					
						// Restores the stored default first, then shows it in the spinner.
						ProsensorIni.restoreDarkWearOutDefault();
						updateDarkWearOut();
						Footer.disableApplyButton();
					}
					
				});
				darkWearOutPane.add(darkWearOutDefaultBtn);
		//Renewal period spinner
		createDarkRenewalSpinner(darkWearOutPane);
	}
	
	/**
	 * Renewal period spinner, in days, clamped to 1..35600 and written straight to
	 * Ini_DarkWearOut.
	 */
	private void createDarkRenewalSpinner(JLayeredPane darkWearOutPane){
		JTextField txtRenew = new JTextField();
		txtRenew.setBackground(Color.WHITE);
		txtRenew.setEditable(false);
		txtRenew.setFocusable(false);
		txtRenew.setBorder(null);
		txtRenew.setText("Set calibration file (*.dark) renewal period in days:");
		txtRenew.setBounds(50, 25, 270, 20);
		txtRenew.setToolTipText("Period for automatic calibration renewal. It is recommended to renew ProSensor calibration regularly for best image quality.");
		darkWearOutPane.add(txtRenew);
		ChangeListener listenerDarkWearOut = new ChangeListener() {				
			@Override
			public void stateChanged(ChangeEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
				JSpinner s = (JSpinner)e.getSource();
				int tmpValue = (Integer) s.getValue();
				// For example 0 becomes 1 and 40000 becomes 35600; the setValue refires this
				// listener once with the clamped value.
				if (tmpValue < 1){
					tmpValue = 1;
					s.setValue(tmpValue);
				}
				else if(tmpValue > 35600){
					tmpValue = 35600;
					s.setValue(tmpValue);
				}
				ProsensorIni.Ini_DarkWearOut = tmpValue;							
			}
		};
        
		m_spinnerDarkWearOut = new JSpinner();
		m_spinnerDarkWearOut.setBounds(350, 26, 61, 20);
		m_spinnerDarkWearOut.setValue(ProsensorIni.Ini_DarkWearOut);
		m_spinnerDarkWearOut.addChangeListener(listenerDarkWearOut);		
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor)m_spinnerDarkWearOut.getEditor();				
		JTextField textField = editor.getTextField();				
		textField.getDocument().addDocumentListener(new DocumentListener() {			
			@Override
	        public void changedUpdate(DocumentEvent e) { }				
			@Override
	        public void removeUpdate(DocumentEvent e) { }			
			@Override
	        public void insertUpdate(DocumentEvent e) {
				m_isDirty = true;
    			Footer.enableApplyButton();	    			 
	        }			
		});		
		darkWearOutPane.add(m_spinnerDarkWearOut);			
	}
	
	private void createCalibFilePathPanel(JPanel calibTab){
		//Calibration files path
		final JLayeredPane calibPane = new JLayeredPane();
		calibPane.setBounds(10, 120, 760, 150);
		calibPane.setBorder(new TitledBorder(null, "Calibration file path", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		calibTab.add(calibPane);
		
		// The path field and the browse and default buttons are shared LogPanel builders; only the
		// install button is built here.
		final JTextField pathCalib = LogPanel.createCalibFilePathTextfields(calibPane);
		LogPanel.createBrowseCalibFilesBtn(calibPane, pathCalib);
		LogPanel.createDefaultLocationButton(calibPane, pathCalib);
		createInstallCalibrationFilesButton(calibPane);
		Utils.deleteCalibrationButton(calibPane);		
	}

	/**
	 * Copies the chosen calibration files into the calibration folder from BasePage, keeping each
	 * file's name.
	 */
	private void createInstallCalibrationFilesButton(JLayeredPane calibPane){
		JButton btnInstallCalibFiles = new JButton("Install calibration files");
		btnInstallCalibFiles.setToolTipText("Copies selected calibration file(s) to correct folder");
		btnInstallCalibFiles.setBounds(70, 77, 170, 23);
		
		final JFileChooser fc = new JFileChooser();			
		fc.setDialogTitle("Select Examplemed calibration file(s) to install");
		fc.addChoosableFileFilter(new PmCalibrationFileFilter());
		fc.setCurrentDirectory(File.listRoots()[0]);
		fc.setMultiSelectionEnabled(true);
		
		btnInstallCalibFiles.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Shown relative to this page, with "Install" as the approve button text.
				int retVal = fc.showDialog(ProsensorPage.this,"Install");
				if (retVal == JFileChooser.APPROVE_OPTION){					
					String path = BasePage.getCalibFiles();
					// A separator is added only if the folder lacks one, e.g. "C:\cal" becomes
					// "C:\cal\" on Windows, so each file name can be appended directly.
					if (!path.endsWith("\\") && !path.endsWith("/")){
						path = path + File.separatorChar;
					}
					File[] files = fc.getSelectedFiles();					
					// Each selected file is copied on its own, so a failure on one file does not
					// stop the loop at the call site.
					for (int ii = 0; ii < files.length; ii++){
						//Copy file
						Utils.copyfile(files[ii].toString(), path + files[ii].getName());
					}
					// Clears the selection so the next dialog opens without the previous files
					// chosen.
					fc.setSelectedFile(null);
				}
				else if (retVal == JFileChooser.CANCEL_OPTION){
					System.out.println("Operation cancelled");
				}
			}			
		});
		calibPane.add(btnInstallCalibFiles);	
	}
	
}
