/*
 * Builds the Dixi sensor settings screen as a tabbed panel and keeps DixiIni's static settings in
 * step with its widgets. Widget listeners write edited values straight into DixiIni fields, set
 * the shared m_isDirty flag and enable the footer's Apply button. Each "Set defaults" button
 * restores DixiIni values, pushes them back into the widgets and then disables Apply. Values that
 * need parsing or a file write stay in the fields or in the pending statics m_newConfigPath and
 * m_newBrightness until the public static update methods are called. updateIpAddress builds its
 * file path from m_newConfigPath, which updateConfigPath clears, so the order of those two calls
 * decides which folder the IP line is written to.
 */
package UI;

import ini.DixiIni;
import ini.IniHandler;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import res.PingButton;
import res.Resources;
import res.Utils;

/**
 * Settings panel for Dixi1/2/3 sensors, built as four tabs plus a log tab, in the same way as
 * ProsensorPage. Most widgets and state are static, so the static update methods act on the most
 * recently built page.
 */
public class DixiPage extends JPanel {

	private static final long serialVersionUID = 6127840335193804511L;

	/**
	 * Set to true by the edit listeners below and cleared by cleanDirty or by a finished IP
	 * activation; being static, it is shared by every DixiPage built.
	 */
	private static boolean m_isDirty = false;
	
	/**
	 * Built from the IniHandler in the constructor; on this page it is used only to supply the
	 * S-curve names for the combo box.
	 */
	private DixiIni m_iniValues = null;
	
	/**
	 * Folder typed in the path field or picked in the browse dialog and waiting for
	 * updateConfigPath; null means no folder change is pending.
	 */
	private static String m_newConfigPath = null;
	private static JButton m_activateBtn = null;
	/**
	 * True only from the Activate IP confirmation until updateIpAddress finishes its write; while
	 * set, the write happens even for an unchanged IP and the line is not commented out.
	 */
	private static boolean m_activateIpPushed = false;
	
	//Dixi1 image processing UI settings
	private JCheckBox m_autoLevelsDixi1 = null;
	private static JFormattedTextField m_whiteDixi1 = null;
	private static JFormattedTextField m_blackDixi1 = null;
	private static JFormattedTextField m_midDixi1 = null;
	
	//Dixi2/3 image processing UI settings
	private JCheckBox m_autoLevels = null;
	private JCheckBox m_logMap = null;
	private JCheckBox m_chckbxFmh = null;
	private JCheckBox m_chckbxDice = null;
	private JTextField m_txtWhite = null;
	private static JFormattedTextField m_whiteDixi23 = null;
	private JTextField m_txtBlack = null;
	private static JFormattedTextField m_blackDixi23 = null;
	private JTextField m_txtMid = null;
	private static JFormattedTextField m_midDixi23 = null;
	private JTextField m_txtScurve = null;
	private JComboBox m_scurveValue = null;
	private JTextField m_txtBrightness = null;
	private static JSpinner m_spinnerBrightness = null;
	/**
	 * Brightness waiting for updateBrightness; 0 means nothing is pending, and a stored pending
	 * value is never 0 because it has already been clamped to 10..90.
	 */
	private static int m_newBrightness = 0;
	/**
	 * Shows the selected curve's default brightness; kept visible only while the spinner value
	 * differs from that default.
	 */
	private static JTextField m_txtDefaultBrightness = null;
	
	//Exposure settings UI settings
	private JRadioButton m_autoExp = null;
	private JRadioButton m_syncExp = null;
	/**
	 * Package-visible spinners; storeSpinnerValue compares the event source against these by
	 * identity to pick the DixiIni field each one writes.
	 */
	static JSpinner m_spinnerB0 = null;
	static JSpinner m_spinnerB1 = null;
	static JSpinner m_spinnerB2 = null;
	static JSpinner m_spinnerA0 = null;
	static JSpinner m_spinnerA1 = null;
	static JSpinner m_spinnerA2 = null;
	static JSpinner m_spinnerExpTime = null;
	static JSpinner m_spinnerPreheat = null;
	
	//contains all network tab UI settings
	private static JFormattedTextField m_ipAddress = null;
	private static JFormattedTextField m_pathEthConfig = null;
	/**
	 * Created in createEthSettingsPanel; its target IP is changed through setNewIp whenever the IP
	 * field gets a new address.
	 */
	static PingButton m_ping = null;
	
	/**
	 * Kept so the tab change listener can rebuild the system and DidApi panels each time the
	 * summary tab is selected again.
	 */
	private static JPanel m_summaryTab = null;
	
	/**
	 * Appended to the default folder when the configured path turns out to be invalid in
	 * updateIpAddress.
	 */
	public static final String ethConfigFile = "DixiEthernetConfig.txt";
	
	public DixiPage(IniHandler iniHandler){
		setBounds(0, 120, 800, 540);
		setLayout(null);
		
		// Constructed before any tab is built; the tabs read DixiIni's static fields for their
		// starting values while they are created.
		m_iniValues = new DixiIni(iniHandler);
		
		//add tabs
		final JTabbedPane dixiTabbedPane = new JTabbedPane(JTabbedPane.TOP);
		dixiTabbedPane.setFocusable(false);
		dixiTabbedPane.setBounds(0, 0, 800, 540);
		// Index 0 means the summary tab only because createSummaryTab is the first tab added
		// below; the null check skips the refresh until that tab exists.
		dixiTabbedPane.addChangeListener(new ChangeListener(){

			@Override
			public void stateChanged(ChangeEvent e) {
				if (dixiTabbedPane.getSelectedIndex() == 0 && m_summaryTab != null){
					//Refresh system and DidApi info when summary tab is opened
					Utils.createSystemPanel(m_summaryTab);
					Utils.createDidapiPanel(m_summaryTab);
				}
			}
				
		});
		
		setBackground(Resources.BACKGROUND_COLOR_HEADER);
		add(dixiTabbedPane);
		
		//Summary tab panel
		createSummaryTab(dixiTabbedPane);

		//Image processing tab panel
		createImageProcessingTab(dixiTabbedPane);

		//Exposure settings tab panel
		createExposureTab(dixiTabbedPane);

		//Network settings tab panel
		createNetworkSettingsTab(dixiTabbedPane);

		//Log tab panel
		JPanel logTab = new LogPanel(iniHandler);
		// Added last, so the log tab follows the four settings tabs.
		dixiTabbedPane.addTab(Resources.LOG, null, logTab, null);
		logTab.setLayout(null);
		logTab.setBackground(Color.WHITE);
	}
	
	//White goes to ClipLowPct and black to ClipHighPct, as on ProsensorPage
	public static void updateWhiteDixi1(){
		// The clip percentages accept 0..10 and gamma 0.10..2.00, and each falls back to its own
		// DixiIni default when the text cannot be parsed.
		DixiIni.Ini_ClipLowPct_Dixi1 = readValue(m_whiteDixi1, 0.00, 10.00, DixiIni.getDefault_Ini_ClipLowPct_Dixi1());
	}
	
	public static void updateBlackDixi1(){
		DixiIni.Ini_ClipHighPct_Dixi1 = readValue(m_blackDixi1, 0.00, 10.00, DixiIni.getDefault_Ini_ClipHighPct_Dixi1());
	}
	
	public static void updateMidDixi1(){
		DixiIni.Ini_Gamma_Dixi1 = readValue(m_midDixi1, 0.10, 2.00, DixiIni.getDefault_Ini_Gamma_Dixi1());
	}
	
	public static void updateWhiteDixi23(){
		DixiIni.Ini_ClipLowPct_Dixi2 = readValue(m_whiteDixi23, 0.00, 10.00, DixiIni.getDefault_Ini_ClipLowPct_Dixi2());
	}
	
	public static void updateBlackDixi23(){
		DixiIni.Ini_ClipHighPct_Dixi2 = readValue(m_blackDixi23, 0.00, 10.00, DixiIni.getDefault_Ini_ClipHighPct_Dixi2());
	}
	
	public static void updateMidDixi23(){
		DixiIni.Ini_Gamma_Dixi2 = readValue(m_midDixi23, 0.10, 2.00, DixiIni.getDefault_Ini_Gamma_Dixi2());
	}
	
	/**
	 * Reads a field as ProsensorPage.updateWhite does: a comma decimal is accepted, the value is
	 * clamped to min..max and rounded to two decimals, and on bad input the default is used. The
	 * field is rewritten with the returned value.
	 */
	private static double readValue(JFormattedTextField field, double min, double max, double defaultValue){
		String value = field.getText();
		// Double.parseDouble only accepts a dot, so input such as 1,25 is turned into 1.25 before
		// parsing.
		if (value.contains(",")){
			value = value.replace(",", ".");
		}
		double doubleValue;
		try {
			doubleValue = Double.parseDouble(value);
			doubleValue = Utils.rangeCheck(min, max, doubleValue);
			// Worked example: 1.256 is within range, 1.256*100 = 125.6 rounds to 126, and 126/100
			// gives 1.26.
			doubleValue = Math.round(doubleValue*100);
			doubleValue = doubleValue/100;
		}catch(Exception e){
			System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
			doubleValue = defaultValue;
		}
		// Rewriting the text goes through the field's document listener, so each call also sets
		// m_isDirty and enables Apply.
		field.setText(String.valueOf(doubleValue));
		return doubleValue;
	}
	
	/**
	 * Runs only when a new folder was picked. It copies the existing config files to that folder,
	 * stores the folder and clears the pending path.
	 */
	public static void updateConfigPath(){
		if (m_newConfigPath != null){
			// The empty string takes the place of the pending folder and false asks for the folder
			// rather than the file; the lookup happens before the new folder is saved.
			String oldPath = Utils.getEthConfigFilePath("", BasePage.page.DIXI, false);
			//Move all config files from old location to new location
			Utils.copyAllConfigFiles(oldPath, m_newConfigPath);
			//Set new location to ini file
			BasePage.saveConfigFilesPath(m_newConfigPath);
			// Clearing the pending path means a second call copies nothing.
			m_newConfigPath = null;
		}
	}
	
	/**
	 * Rewrites this computer's line in the Ethernet config file from the IP field and sets the IP
	 * field, Ping and Activate IP to match. A written line has the form NAME=IP, with a leading #
	 * when the entry is inactive and /PASSWORD appended when a password was read from the old
	 * line. Exceptions while reading or writing are printed, and the widgets keep whatever state
	 * they reached before the failure.
	 */
	public static void updateIpAddress(){
		//Ethernet config file update
		String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.DIXI, true);
		String folderPath = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.DIXI, false);
		File configFile = null;
		
		// A null path ends the call before any file or widget is touched.
		if (path != null){
			//Check path's (string) validity
			configFile = new File(path);
			// For an unusable path string the default folder is saved and shown; setting the path
			// field text also runs its listener, so m_newConfigPath becomes that folder and the
			// page is marked dirty.
			if (!Utils.isPathValid(configFile)){
				System.out.println("ERROR: path is NOT valid");
				//If path is invalid, use default path
				folderPath = BasePage.getConfigFilesDefault();
				BasePage.saveConfigFilesPath(folderPath);
				m_pathEthConfig.setText(folderPath);
				path = Utils.addFilenameToEndOfPath(folderPath, ethConfigFile);
				configFile = new File(path);
			}
		}
		else{
			return;
		}

		try {
			//If file does not exist, create one (and possibly missing folders)
			if (!configFile.exists()){
				Utils.createEmptyFile(configFile,
						Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.DIXI, false));
			}
			// An empty oldIp means the file has no line for this computer yet, which the branches
			// below treat as a new device.
			String oldIp = Utils.readIpFromPath(path);
			String passWd = Utils.readPasswordFromPath(path, false);
			String ipFromUi = m_ipAddress.getText();
			
			// An unchanged IP is skipped only when this call did not come from Activate IP.
			if (oldIp.equals(ipFromUi) && (!m_activateIpPushed)){
				//Nothing to do, IP unchanged
				return;
			}
			
			System.out.println("Changes done, IP will be updated for Dixi");
			
			String newLine ="";
			// Example: the file holds NAME=IP and the user cleared the field, so the line becomes
			// #NAME=IP, the old IP returns to a disabled field, Ping is switched off and only
			// Activate IP can turn the entry back on.
			if (ipFromUi.isEmpty() && !oldIp.startsWith("#")){
				//disabled value existed but IP text field is empty, so disabled field is transferred from oldIp to ipFromUi field
				newLine = "#" + Utils.getComputerName() + "=" + oldIp;
				m_ipAddress.setText(oldIp);
				m_ipAddress.setEnabled(false);
				m_activateBtn.setEnabled(true); //because now IP is disabled and not active
				m_ping.enablePingButton(false);
			}
			else{
				// A device with no line in the file gets its first line written commented out,
				// unless the user is activating it.
				if (oldIp.isEmpty() && !m_activateIpPushed){
					// Example: no line yet, the user typed an IP and did not press Activate IP, so
					// the line is written as #NAME=IP.
					newLine = newLine + "#";
				}
				newLine = newLine + Utils.getComputerName() + "=";
				// A changed IP is also handed to the Ping button so that its next ping goes to the
				// new address.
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
				
				// For that new, commented-out line the field is locked and Activate IP is offered;
				// in every other case Activate IP is switched off.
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
			// The password from the old line is kept on the new line after a slash, so changing
			// the IP does not drop it.
			if (!passWd.isEmpty()){
				newLine = newLine + "/" + passWd;
			}
			
			Utils.writeLineToFile(configFile, newLine);
			
			// After an activation the page counts as saved.
			if (m_activateIpPushed){
				// The activation flag is cleared only here, after the line has been written.
				m_isDirty = false;
				//Disable Apply and OK buttons
				Footer.disableApplyButton();
				m_activateIpPushed = false;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
				
	}
	
	/**
	 * Saves the pending value under the selected curve's DIXI_S key, for example index 2 uses
	 * DIXI_S2, and then resets the pending value so a repeated call does nothing.
	 */
	public static void updateBrightness(){
		if (m_newBrightness > 0){
			String scurve = "DIXI_S" + DixiIni.Ini_SelectedSCurve;
			// The first time a curve's brightness is changed, its current value is saved as that
			// curve's default.
			if (!DixiIni.defaultBrightnessExists(scurve)){
				DixiIni.setDefaultBrightness(scurve, DixiIni.getBrightness(scurve));
			}
			DixiIni.setBrightness(scurve, m_newBrightness);
			m_newBrightness = 0;
		}
	}
	
	public static boolean isDirty() {
		return m_isDirty;
	}
	
	/**
	 * Resets only the flag; the footer buttons are left in their current state.
	 */
	public static void cleanDirty() {
		m_isDirty = false;
	}
	
	/**
	 * Fills the first tab with the system and DidApi panels plus the buttons that open the ini
	 * file and the images; the tab listener later rebuilds only the two panels.
	 */
	private void createSummaryTab(JTabbedPane tabbedPane){
		m_summaryTab = new JPanel();
		m_summaryTab.setBorder(null);
		m_summaryTab.setLayout(null);
		m_summaryTab.setBackground(Color.WHITE);
		tabbedPane.addTab(Resources.SUMMARY, null, m_summaryTab, null);
		Utils.createSystemPanel(m_summaryTab);
		Utils.createDidapiPanel(m_summaryTab);
		Utils.openIniButton(m_summaryTab);
		Utils.openImagesButton(m_summaryTab);
	}
	
	/**
	 * Both image processing panes share one tab, with Dixi1 stacked above Dixi2/3.
	 */
	private void createImageProcessingTab(JTabbedPane tabbedPane){
		JPanel imagepTab = new JPanel();
		tabbedPane.addTab(Resources.IMAGEP, null, imagepTab, null);
		imagepTab.setLayout(null);
		imagepTab.setBackground(Color.WHITE);
		
		createDixi1Panel(imagepTab);
		createDixi23Panel(imagepTab);
	}
	
	/**
	 * The mode, threshold and synchronisation panes are stacked at y 10, 100 and 200.
	 */
	private void createExposureTab(JTabbedPane tabbedPane){
		JPanel exposureTab = new JPanel();
		tabbedPane.addTab(Resources.EXP, null, exposureTab, null);
		exposureTab.setLayout(null);
		exposureTab.setBackground(Color.WHITE);
		
		createExposureModePanel(exposureTab);
		createThresholdsPanel(exposureTab);
		createSynchPanel(exposureTab);
	}
	
	/**
	 * The Ethernet pane is created before the system information pane; both are static methods
	 * working on static fields.
	 */
	private void createNetworkSettingsTab(JTabbedPane tabbedPane){
		JPanel networkTab = new JPanel();
		networkTab.setLayout(null);
		networkTab.setBackground(Color.WHITE);
		tabbedPane.addTab(Resources.NETWORK, null, networkTab, null);
		
		//Ethernet settings panel:
		createEthSettingsPanel(networkTab);
		
		//System information settings panel:
		createSysInfoPanel(networkTab);
	}
	
	/**
	 * Every pane uses x 10 and width 760; callers stack them by y and height, for example Dixi1 at
	 * y 10 with height 110 and Dixi2/3 at y 130, which leaves a 10-pixel gap.
	 */
	private static JLayeredPane createPane(JPanel tab, String title, int y, int height){
		JLayeredPane pane = new JLayeredPane();
		pane.setBounds(10, y, 760, height);
		pane.setBorder(new TitledBorder(null, title, TitledBorder.LEADING, TitledBorder.TOP, null, null));
		tab.add(pane);
		return pane;
	}
	
	//Non-editable text in front of a setting
	private static JTextField createLabel(JLayeredPane pane, String text, String tip, int x, int y, int width){
		// Neither focusable nor editable, so tabbing skips it and the user cannot change it; it is
		// returned so callers can enable or disable it later.
		JTextField txt = new JTextField();
		txt.setFocusable(false);
		txt.setEditable(false);
		txt.setBackground(Color.WHITE);
		txt.setBorder(null);
		txt.setText(text);
		txt.setToolTipText(tip);
		txt.setBounds(x, y, width, 20);
		pane.add(txt);
		return txt;
	}
	
	/**
	 * Every Set defaults button sits at x 625 with the same size; only its y and action differ per
	 * pane.
	 */
	private static void createDefaultsButton(JLayeredPane pane, String tip, int y, ActionListener listener){
		JButton btnSetDefaults = new JButton(Resources.BTN_SET_DEFAULTS);
		btnSetDefaults.setToolTipText(tip);
		btnSetDefaults.setBounds(625, y, 110, 23);
		btnSetDefaults.addActionListener(listener);
		pane.add(btnSetDefaults);
	}
	
	//White, black and midtones value field; any edit marks the page dirty
	private static JFormattedTextField createValueField(JLayeredPane pane, double value, int x, int y){
		// The starting text is set before the listener is attached, so building the page does not
		// mark it dirty.
		JFormattedTextField field = new JFormattedTextField();
		field.setText(String.valueOf(value));
		field.setBounds(x, y, 41, 20);
		field.getDocument().addDocumentListener(new DocumentListener() {
			@Override
	        public void changedUpdate(DocumentEvent e) { }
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
		pane.add(field);
		return field;
	}
	
	/**
	 * The starting state is set before the item listener is added, so creating the checkbox does
	 * not count as an edit.
	 */
	private JCheckBox createCheckbox(JLayeredPane pane, String text, String tip, boolean selected, int x, int y, int width){
		final JCheckBox checkbox = new JCheckBox(text);
		checkbox.setSelected(selected);
		checkbox.setBackground(Color.WHITE);
		checkbox.setBounds(x, y, width, 23);
		checkbox.setToolTipText(tip);
		checkbox.addItemListener(new ItemListener(){
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				checkboxChanged(checkbox);
			}
		});
		pane.add(checkbox);
		return checkbox;
	}
	
	/**
	 * Dispatches by identity; the final else takes any other checkbox, which among the ones built
	 * on this page is m_logMap.
	 */
	private void checkboxChanged(JCheckBox checkbox){
		boolean selected = checkbox.isSelected();
		if (checkbox == m_autoLevelsDixi1)
			DixiIni.Ini_AutoLevelsEnabled_Dixi1 = selected;
		else if (checkbox == m_chckbxFmh)
			DixiIni.Ini_Fmh_DixiParameters = selected;
		else if (checkbox == m_chckbxDice)
			DixiIni.Ini_LogFilter = selected;
		else if (checkbox == m_autoLevels){
			// Auto Levels and logarithmic mapping are exclusive, as on ProsensorPage.
			DixiIni.Ini_AutoLevelsEnabled_Dixi2 = selected;
			if (selected)
				DixiIni.Ini_UseLogarithm = false;
		}
		else {
			DixiIni.Ini_UseLogarithm = selected;
			if (selected)
				DixiIni.Ini_AutoLevelsEnabled_Dixi2 = false;
		}
		m_isDirty = true;
		Footer.enableApplyButton();
		// The coupling update may call setSelected on the other checkbox, which comes back here;
		// Swing fires an item event only on an actual state change, so the nested call finds the
		// flags consistent and stops.
		updateAutolvLogmapCoupling();
	}
	
	private void createDixi1Panel(JPanel imagepTab){
		JLayeredPane dixi1Pane = createPane(imagepTab, Resources.IMAGEP_DIXI_FILTERING, 10, 110);
		
		m_autoLevelsDixi1 = createCheckbox(dixi1Pane, Resources.IMAGEP_AUTOLEVELS, Resources.TIP_AUTOLV_CHKBOX,
				DixiIni.Ini_AutoLevelsEnabled_Dixi1, 50, 25, 250);
		createLabel(dixi1Pane, Resources.IMAGEP_BLACK, Resources.TIP_BLACK_VALUE, 90, 50, 62);
		// The black field shows ClipHighPct and the white field ClipLowPct, matching
		// updateBlackDixi1 and updateWhiteDixi1.
		m_blackDixi1 = createValueField(dixi1Pane, DixiIni.Ini_ClipHighPct_Dixi1, 163, 51);
		createLabel(dixi1Pane, Resources.IMAGEP_WHITE, Resources.TIP_WHITE_VALUE, 229, 50, 62);
		m_whiteDixi1 = createValueField(dixi1Pane, DixiIni.Ini_ClipLowPct_Dixi1, 295, 51);
		createLabel(dixi1Pane, Resources.IMAGEP_MID, Resources.TIP_GAMMA_VALUE, 405, 50, 124);
		m_midDixi1 = createValueField(dixi1Pane, DixiIni.Ini_Gamma_Dixi1, 540, 51);
		
		createDefaultsButton(dixi1Pane, Resources.TIP_RESTORE_DEFAULTS, 77, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Setting the checkbox and the texts runs their listeners, which enable Apply
				// again, so disabling Apply has to be the last step.
				DixiIni.restoreDixi1FilteringDefaults();
				m_autoLevelsDixi1.setSelected(DixiIni.Ini_AutoLevelsEnabled_Dixi1);
				m_whiteDixi1.setText(String.valueOf(DixiIni.Ini_ClipLowPct_Dixi1));
				m_blackDixi1.setText(String.valueOf(DixiIni.Ini_ClipHighPct_Dixi1));
				m_midDixi1.setText(String.valueOf(DixiIni.Ini_Gamma_Dixi1));
				Footer.disableApplyButton();
			}
		});
	}
	
	private void createDixi23Panel(JPanel imagepTab){
		JLayeredPane dixi23Pane = createPane(imagepTab, Resources.IMAGEP_DIXI23_FILTERING, 130, 235);
		
		// The Dice checkbox writes Ini_LogFilter and the FMH checkbox Ini_Fmh_DixiParameters
		// through checkboxChanged.
		m_chckbxDice = createCheckbox(dixi23Pane, Resources.IMAGEP_DICE, Resources.TIP_DICE,
				DixiIni.Ini_LogFilter, 50, 25, 62);
		m_autoLevels = createCheckbox(dixi23Pane, Resources.IMAGEP_AUTOLEVELS, Resources.TIP_AUTOLV_CHKBOX,
				DixiIni.Ini_AutoLevelsEnabled_Dixi2, 50, 50, 250);
		m_txtBlack = createLabel(dixi23Pane, Resources.IMAGEP_BLACK, Resources.TIP_BLACK_VALUE, 90, 75, 62);
		m_blackDixi23 = createValueField(dixi23Pane, DixiIni.Ini_ClipHighPct_Dixi2, 163, 76);
		m_txtWhite = createLabel(dixi23Pane, Resources.IMAGEP_WHITE, Resources.TIP_WHITE_VALUE, 229, 75, 62);
		m_whiteDixi23 = createValueField(dixi23Pane, DixiIni.Ini_ClipLowPct_Dixi2, 295, 76);
		m_txtMid = createLabel(dixi23Pane, Resources.IMAGEP_MID, Resources.TIP_GAMMA_VALUE, 405, 75, 124);
		m_midDixi23 = createValueField(dixi23Pane, DixiIni.Ini_Gamma_Dixi2, 540, 76);
		m_logMap = createCheckbox(dixi23Pane, Resources.IMAGEP_LOGMAP, Resources.TIP_LOGMAP_CHKBOX,
				DixiIni.Ini_UseLogarithm, 50, 100, 250);
		createScurveSelect(dixi23Pane);
		createScurveBrightnessSetting(dixi23Pane);
		m_chckbxFmh = createCheckbox(dixi23Pane, Resources.IMAGEP_FMH, Resources.TIP_FMH,
				DixiIni.Ini_Fmh_DixiParameters, 50, 175, 62);
		
		// Brings the two exclusive modes into a consistent state once all their widgets exist.
		updateAutolvLogmapCoupling();
		
		createDefaultsButton(dixi23Pane, Resources.TIP_RESTORE_DEFAULTS, 202, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The checkboxes are reset from the restored flags, and the coupling update resets
				// Auto Levels and log mapping; each change runs checkboxChanged again.
				DixiIni.restoreDixi2FilteringDefaults();
				m_chckbxDice.setSelected(DixiIni.Ini_LogFilter);
				m_chckbxFmh.setSelected(DixiIni.Ini_Fmh_DixiParameters);
				updateAutolvLogmapCoupling();
				m_whiteDixi23.setText(String.valueOf(DixiIni.Ini_ClipLowPct_Dixi2));
				m_blackDixi23.setText(String.valueOf(DixiIni.Ini_ClipHighPct_Dixi2));
				m_midDixi23.setText(String.valueOf(DixiIni.Ini_Gamma_Dixi2));
				// Setting the index fires the combo listener, which refreshes the brightness spinner.
				if (DixiIni.Ini_NoSCurves > DixiIni.Ini_SelectedSCurve)
					m_scurveValue.setSelectedIndex(DixiIni.Ini_SelectedSCurve);
				// The spinner goes back to the curve's restored brightness and the default label is hidden.
				m_spinnerBrightness.setValue(DixiIni.getBrightness("DIXI_S" + DixiIni.Ini_SelectedSCurve));
				m_txtDefaultBrightness.setVisible(false);
				Footer.disableApplyButton();
			}
		});
	}
	
	/**
	 * Applies the Auto Levels and logarithm flags to the UI as ProsensorPage does: Auto Levels
	 * turns logarithmic mapping off and disables the curve controls, logarithmic mapping disables
	 * the clip and gamma fields, and with both off everything is enabled.
	 */
	private void updateAutolvLogmapCoupling(){
		// Auto Levels wins when both flags are set, so an ini file with both true leaves only Auto
		// Levels on.
		if (DixiIni.Ini_AutoLevelsEnabled_Dixi2){
			DixiIni.Ini_UseLogarithm = false;
		}
		boolean autoLevels = DixiIni.Ini_AutoLevelsEnabled_Dixi2;
		boolean logMap = DixiIni.Ini_UseLogarithm;
		m_autoLevels.setSelected(autoLevels);
		m_logMap.setSelected(logMap);
		// Example: log mapping on disables the six black, white and midtone widgets, and Auto
		// Levels on disables the five S-curve and brightness widgets.
		m_txtWhite.setEnabled(!logMap);
		m_whiteDixi23.setEnabled(!logMap);
		m_txtBlack.setEnabled(!logMap);
		m_blackDixi23.setEnabled(!logMap);
		m_txtMid.setEnabled(!logMap);
		m_midDixi23.setEnabled(!logMap);
		m_txtScurve.setEnabled(!autoLevels);
		m_scurveValue.setEnabled(!autoLevels);
		m_txtBrightness.setEnabled(!autoLevels);
		m_spinnerBrightness.setEnabled(!autoLevels);
		m_txtDefaultBrightness.setEnabled(!autoLevels);
	}
	
	private void createScurveSelect(JLayeredPane filteringPane){
		m_txtScurve = createLabel(filteringPane, Resources.IMAGEP_SCURVE, Resources.TIP_LOGMAP_SCURVE, 90, 125, 62);
		
		final JComboBox comboBoxScurve = new JComboBox();
		// The combo model holds the curve names from DixiIni; the selected index doubles as the
		// number in the DIXI_S key.
		comboBoxScurve.setModel(new DefaultComboBoxModel(m_iniValues.getDixiScurves()));
		// The check keeps the stored index below Ini_NoSCurves before selecting it, and the
		// listener is added afterwards so this initial selection does not mark the page dirty.
		if (DixiIni.Ini_NoSCurves > DixiIni.Ini_SelectedSCurve)
			comboBoxScurve.setSelectedIndex(DixiIni.Ini_SelectedSCurve);
		comboBoxScurve.setBounds(160, 125, 150, 20);
		
		comboBoxScurve.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
				int selected = comboBoxScurve.getSelectedIndex();
				if (selected < DixiIni.Ini_NoSCurves) {
					DixiIni.Ini_SelectedSCurve = selected;
					m_isDirty = true;
					Footer.enableApplyButton();
					String scurve = "DIXI_S" + selected;
					int thisCurveBrightness = DixiIni.getBrightness(scurve);
					// A brightness pending for the previous curve is dropped, so that it is not
					// saved to the newly selected one.
					m_newBrightness = 0;
					// setValue runs the spinner listener, which redraws the default label before
					// the lines below set it again for the new curve; when the new curve's
					// brightness equals the spinner's current value, no change event fires, so the
					// reset above is then the only thing clearing the pending value.
					m_spinnerBrightness.setValue(thisCurveBrightness);
					//check is default brightness available
					int defaultBrightness = DixiIni.getDefaultBrightness(scurve);
					if (thisCurveBrightness != defaultBrightness){
						m_txtDefaultBrightness.setText(Resources.IMAGEP_SCURVE_DEF_BRIGHTNESS + defaultBrightness + ")");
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
	
	private void createScurveBrightnessSetting(JLayeredPane filteringPane){
		m_txtBrightness = createLabel(filteringPane, Resources.IMAGEP_SCURVE_BRIGHTNESS, Resources.TIP_BRIGHTNESS, 90, 150, 120);
		
		String scurve = "DIXI_S" + DixiIni.Ini_SelectedSCurve;
		int brightness = DixiIni.getBrightness(scurve);
		
		// Runs for every spinner change, including those made by code; it compares against the
		// brightness stored in DixiIni, not against the previous spinner value.
		ChangeListener listener = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
				JSpinner s = (JSpinner)e.getSource();
				int givenBrightness = (Integer)s.getValue();
				String scurve = "DIXI_S" + DixiIni.Ini_SelectedSCurve;
				int currentBrightness = DixiIni.getBrightness(scurve);
				int defaultBrightness = DixiIni.getDefaultBrightness(scurve);
				if (givenBrightness != defaultBrightness){
					m_txtDefaultBrightness.setText(Resources.IMAGEP_SCURVE_DEF_BRIGHTNESS + defaultBrightness + ")");
					m_txtDefaultBrightness.setVisible(true);
				}
				else{
					m_txtDefaultBrightness.setVisible(false);
				}
				if (givenBrightness != currentBrightness){
					// A changed value is clamped to 10..90 and held until Apply.
					m_newBrightness = brightnessRangeCheck(givenBrightness);
					// Setting the clamped value fires this listener again; example, stored 50 and
					// typed 95 holds 90 and the second pass keeps 90, while stored 10 and typed 5
					// clamps to 10, which the second pass finds equal to the stored value and
					// clears.
					m_spinnerBrightness.setValue(m_newBrightness);
				}
				else{
					m_newBrightness = 0;
				}
			}
		};
		
		m_spinnerBrightness = new JSpinner();
		m_spinnerBrightness.setBounds(249, 150, 61, 20);
		// The stored brightness is set before the listener is attached, so it is not taken as an
		// edit.
		m_spinnerBrightness.setValue(brightness);
		m_spinnerBrightness.addChangeListener(listener);
		addSpinnerTypingListener(m_spinnerBrightness);
		filteringPane.add(m_spinnerBrightness);
		
		int defaultBrightness = DixiIni.getDefaultBrightness(scurve);
		m_txtDefaultBrightness = createLabel(filteringPane, Resources.IMAGEP_SCURVE_DEF_BRIGHTNESS + defaultBrightness + ")",
				null, 330, 150, 120);
		// On start the default label appears only when the selected curve's brightness differs
		// from its default.
		m_txtDefaultBrightness.setVisible(brightness != defaultBrightness);
	}
	
	/**
	 * Example: 5 becomes 10, 95 becomes 90, and 40 stays 40.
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
	
	// Typing in the spinner's text field marks the page dirty before the value is committed.
	private static void addSpinnerTypingListener(JSpinner spinner){
		// A plain new JSpinner uses a number editor, which is a DefaultEditor, so the cast holds;
		// deleting characters alone does not mark the page dirty.
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor)spinner.getEditor();
		editor.getTextField().getDocument().addDocumentListener(new DocumentListener() {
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
	}
	
	private void createExposureModePanel(JPanel exposureTab){
		JLayeredPane modePane = createPane(exposureTab, Resources.EXP_MODE, 10, 80);
		
		m_autoExp = new JRadioButton(Resources.EXP_AUTO);
		m_autoExp.setBackground(Color.WHITE);
		m_autoExp.setBounds(50, 20, 400, 23);
		modePane.add(m_autoExp);
		m_syncExp = new JRadioButton(Resources.EXP_SYNC);
		m_syncExp.setBackground(Color.WHITE);
		m_syncExp.setBounds(50, 45, 400, 23);
		modePane.add(m_syncExp);
		// The group makes the two buttons exclusive, and updateExposureMode picks one before the
		// listener is added, so the starting selection is not an edit.
		ButtonGroup group = new ButtonGroup();
		group.add(m_autoExp);
		group.add(m_syncExp);
		updateExposureMode();
		// Selecting either button changes the selection of the auto exposure button.
		m_autoExp.addItemListener(new ItemListener(){
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				DixiIni.Ini_AutoExpEnabled = m_autoExp.isSelected();
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
		
		createDefaultsButton(modePane, Resources.TIP_RESTORE_DEFAULTS, 45, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				DixiIni.restoreExposureModeDefaults();
				updateExposureMode();
				Footer.disableApplyButton();
			}
		});
	}
	
	/**
	 * Selecting a button through the group deselects the other; if the mode is unchanged, no item
	 * event fires.
	 */
	private void updateExposureMode(){
		if (DixiIni.Ini_AutoExpEnabled)
			m_autoExp.setSelected(true);
		else
			m_syncExp.setSelected(true);
	}
	
	private void createThresholdsPanel(JPanel exposureTab){
		JLayeredPane thresholdPane = createPane(exposureTab, Resources.IMAGEP_THRESHOLDS, 100, 90);
		
		//Dixi2/3 thresholds, read by DixiIni in 0..4095
		createLabel(thresholdPane, Resources.EXP_DIXI23_TH, Resources.TIP_SENSOR_THRESHOLD, 50, 25, 230);
		// Spinners sit 100 pixels apart at x 290, 390 and 490, and with a label width of 25 each
		// box starts at x + 25.
		m_spinnerB0 = createSpinner(thresholdPane, Resources.EXP_THB0, 25, DixiIni.Ini_AutoExpThresholdB0, 4095, 290, 25);
		m_spinnerB1 = createSpinner(thresholdPane, Resources.EXP_THB1, 25, DixiIni.Ini_AutoExpThresholdB1, 4095, 390, 25);
		m_spinnerB2 = createSpinner(thresholdPane, Resources.EXP_THB2, 25, DixiIni.Ini_AutoExpThresholdB2, 4095, 490, 25);
		createDefaultsButton(thresholdPane, Resources.TIP_THRESH_DEFAULT, 24, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Setting each spinner runs its listener, which stores the same value again.
				DixiIni.restoreBThresholdDefaults();
				m_spinnerB0.setValue(DixiIni.Ini_AutoExpThresholdB0);
				m_spinnerB1.setValue(DixiIni.Ini_AutoExpThresholdB1);
				m_spinnerB2.setValue(DixiIni.Ini_AutoExpThresholdB2);
				Footer.disableApplyButton();
			}
		});
		
		//Dixi1 thresholds, read by DixiIni in 0..255
		createLabel(thresholdPane, Resources.EXP_DIXI1_TH, Resources.TIP_SENSOR_THRESHOLD, 50, 55, 230);
		m_spinnerA0 = createSpinner(thresholdPane, Resources.EXP_THA0, 25, DixiIni.Ini_AutoExpThresholdA0, 255, 290, 55);
		m_spinnerA1 = createSpinner(thresholdPane, Resources.EXP_THA1, 25, DixiIni.Ini_AutoExpThresholdA1, 255, 390, 55);
		m_spinnerA2 = createSpinner(thresholdPane, Resources.EXP_THA2, 25, DixiIni.Ini_AutoExpThresholdA2, 255, 490, 55);
		createDefaultsButton(thresholdPane, Resources.TIP_THRESH_DEFAULT, 54, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				DixiIni.restoreAThresholdDefaults();
				m_spinnerA0.setValue(DixiIni.Ini_AutoExpThresholdA0);
				m_spinnerA1.setValue(DixiIni.Ini_AutoExpThresholdA1);
				m_spinnerA2.setValue(DixiIni.Ini_AutoExpThresholdA2);
				Footer.disableApplyButton();
			}
		});
	}
	
	private void createSynchPanel(JPanel exposureTab){
		JLayeredPane synchPane = createPane(exposureTab, Resources.EXP_SYNC_SETTINGS, 200, 80);
		
		// With Integer.MAX_VALUE as the bound, only negative times are corrected by the spinner
		// listener.
		m_spinnerExpTime = createSpinner(synchPane, Resources.EXP_SYNC_EXPTIME, 150, DixiIni.Ini_ExposureTime, Integer.MAX_VALUE, 50, 20);
		m_spinnerPreheat = createSpinner(synchPane, Resources.EXP_SYNC_PREHTIME, 150, DixiIni.Ini_PreheatTime, Integer.MAX_VALUE, 50, 45);
		createDefaultsButton(synchPane, Resources.TIP_RESTORE_DEFAULTS, 45, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				DixiIni.restoreSynchDefaults();
				m_spinnerExpTime.setValue(DixiIni.Ini_ExposureTime);
				m_spinnerPreheat.setValue(DixiIni.Ini_PreheatTime);
				Footer.disableApplyButton();
			}
		});
	}
	
	/**
	 * A labelled spinner whose value is clamped to 0..max and stored by storeSpinnerValue. The
	 * corrected value fires the listener again, and that second call is within range.
	 */
	private static JSpinner createSpinner(JLayeredPane pane, String text, int textWidth, int value, final int max, int x, int y){
		createLabel(pane, text, null, x, y, textWidth);
		ChangeListener listener = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				m_isDirty = true;
				Footer.enableApplyButton();
				JSpinner s = (JSpinner)e.getSource();
				// The cast holds because a new JSpinner uses a number model that holds Integer
				// values.
				int val = (Integer) s.getValue();
				if (val < 0){
					val = 0;
					s.setValue(val);
				}
				else if(val > max){
					val = max;
					s.setValue(val);
				}
				// Example: typing -3 sets the spinner to 0, whose nested listener call already
				// stores 0; this line then stores 0 again.
				storeSpinnerValue(s, val);
			}
		};
		JSpinner spinner = new JSpinner();
		spinner.setBounds(x + textWidth, y, 61, 20);
		// The starting value is set before the listener is attached, so the page is not marked
		// dirty while it is built.
		spinner.setValue(value);
		spinner.addChangeListener(listener);
		addSpinnerTypingListener(spinner);
		pane.add(spinner);
		return spinner;
	}
	
	/**
	 * A spinner not listed here falls through without storing anything; the brightness spinner has
	 * its own listener and never reaches this method.
	 */
	private static void storeSpinnerValue(JSpinner s, int value){
		if (s == m_spinnerB0)
			DixiIni.Ini_AutoExpThresholdB0 = value;
		else if (s == m_spinnerB1)
			DixiIni.Ini_AutoExpThresholdB1 = value;
		else if (s == m_spinnerB2)
			DixiIni.Ini_AutoExpThresholdB2 = value;
		else if (s == m_spinnerA0)
			DixiIni.Ini_AutoExpThresholdA0 = value;
		else if (s == m_spinnerA1)
			DixiIni.Ini_AutoExpThresholdA1 = value;
		else if (s == m_spinnerA2)
			DixiIni.Ini_AutoExpThresholdA2 = value;
		else if (s == m_spinnerExpTime)
			DixiIni.Ini_ExposureTime = value;
		else if (s == m_spinnerPreheat)
			DixiIni.Ini_PreheatTime = value;
	}
	
	private static void createEthSettingsPanel(JPanel networkTab){
		JLayeredPane ethSettingsPane = createPane(networkTab, Resources.NETWORK_ETH_SETTINGS, 10, 100);
		
		addIp(ethSettingsPane);
		
		String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.DIXI, true);
		m_ping = new PingButton(270, 48, ethSettingsPane, Utils.readIpFromPath(path));
		// Ping starts enabled only for an active entry with a non-empty IP field; Activate IP is
		// built after this, and the IP field listener uses both m_ping and m_activateBtn, so no
		// edit may reach it before then.
		m_ping.enablePingButton(Utils.isIpEnabled(path) && !m_ipAddress.getText().isEmpty());
		
		//create button for activate IP address
		createActivateIpAddressButton(ethSettingsPane);
	}
	
	private static void addIp(JLayeredPane ethSettingsPane){
		createLabel(ethSettingsPane, Resources.SUMMARY_IP, null, 50, 25, 81);
		
		m_ipAddress = new JFormattedTextField();
		m_ipAddress.setBounds(70, 50, 170, 20);
		String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.DIXI, true);
		// Without a stored IP the field is empty and editable; otherwise it shows the IP and is
		// editable only while the entry is active.
		if (Utils.readIpFromPath(path).isEmpty()){
			m_ipAddress.setEnabled(true);
		}
		else{
			m_ipAddress.setEnabled(Utils.isIpEnabled(path));
			m_ipAddress.setText(Utils.readIpFromPath(path));
		}
		
		ethSettingsPane.add(m_ipAddress);
		
		// Attached after the starting text, so loading the stored IP neither marks the page dirty
		// nor touches Ping and Activate IP.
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
			// Any edit marks the page dirty and ties Ping and Activate IP to whether the field is
			// empty.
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
	
	//Activate these IP address button
	private static void createActivateIpAddressButton(JLayeredPane destPane){
		m_activateBtn = new JButton(Resources.BTN_ACIVATE_IP);
		m_activateBtn.setToolTipText(Resources.TIP_ACTIVATE_IP);
		m_activateBtn.setBounds(590, 24, 130, 23);
		// The path is computed once here and captured by the listener, so the button keeps using
		// the file chosen when the page was built.
		final String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.DIXI, true);
		// Activate IP starts enabled only when a stored IP exists and its entry is not active.
		if (Utils.readIpFromPath(path).isEmpty()){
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
					if (!configFile.exists()){
							Utils.createEmptyFile(configFile,
									Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.DIXI, false));
					}
					
					// Cancel is the default choice; YES_OPTION is 0, which matches the first
					// option, so only the enable option goes on, and closing the dialog does
					// nothing.
					Object[] options = {Resources.PROMPT_IP_ENABLE, Resources.PROMPT_CANCEL};
					String device = "Dixi";
					int response = JOptionPane.showOptionDialog(null,
							Resources.PROMPT_IP_MSG_INTRA,
								Resources.PROMPT_IP_TITLE1 + device + Resources.PROMPT_IP_TITLE2,
								JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.WARNING_MESSAGE,null, options, options[1]);
					if (response == JOptionPane.YES_OPTION){
						// The flag is set before updateIpAddress so that call writes the line
						// without a leading # even when the IP did not change.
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
	
	//System information panel
	private static void createSysInfoPanel(JPanel networkTab){
		JLayeredPane sysInfoPane = createPane(networkTab, Resources.SUMMARY_SYSTEM, 120, 170);
		
		//text field for ethernet config file location and a button for opening config file
		configFilePath(sysInfoPane);

		createLabel(sysInfoPane, Resources.SUMMARY_CMPNAME + Utils.getComputerName(), null, 70, 77, 500);
		
		//text field for client name if set
		String clientName = BasePage.getClientName();
		// The client name label is added only when BasePage returns a name.
		if (clientName != null){
			createLabel(sysInfoPane, Resources.SUMMARY_CLIENT_NAME + clientName, null, 70, 102, 500);
		}
	}
	
	//Ethernet configuration file path
	private static void configFilePath(JLayeredPane sysInfoPane){
		createLabel(sysInfoPane, Resources.NETWORK_PATH_CONFIG, null, 50, 25, 250);
		
		m_pathEthConfig = new JFormattedTextField();
		// Set before the listener is attached, so showing the saved folder is not treated as a
		// change of folder.
		m_pathEthConfig.setText(BasePage.getConfigFiles());
		m_pathEthConfig.setBounds(70, 50, 515, 22);
		m_pathEthConfig.setColumns(10);
		sysInfoPane.add(m_pathEthConfig);
		
		// Unlike the other text listeners on this page, this one also reacts to changedUpdate;
		// each edit replaces m_newConfigPath with the whole field text.
		m_pathEthConfig.getDocument().addDocumentListener(new DocumentListener() {
			@Override
	        public void changedUpdate(DocumentEvent e) {
	        	pathChanged();
	        }
			@Override
	        public void removeUpdate(DocumentEvent e) {
	        	pathChanged();
	        }
			@Override
	        public void insertUpdate(DocumentEvent e) {
	        	pathChanged();
	        }
			private void pathChanged(){
				Footer.enableApplyButton();
				m_isDirty = true;
				m_newConfigPath = m_pathEthConfig.getText();
			}
		});
		
		createOpenEthConfigFileButton(sysInfoPane);
		createBrowseEthConfigBtn(sysInfoPane);
		createSetDefaultPathButton(sysInfoPane);
	}
	
	//Ethernet config file open button
	private static void createOpenEthConfigFileButton(JLayeredPane destPane){
		final JButton button = new JButton(Resources.BTN_OPEN);
		button.setToolTipText(Resources.TIP_OPEN_ETHCONFIG);
		button.setBounds(590, 49, 130, 23);
		button.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The file path is built at click time from the pending folder value, so an
				// unsaved folder typed in the field is used here.
				File ethConfigFile = new File(Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.DIXI, true));
				if (!ethConfigFile.exists()){
					//If file does not exist in given location, create one
					String msg1 = "";
					String msg2 = "";
					try{
						Utils.createEmptyFile(ethConfigFile,
								Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.DIXI, false));
						msg2 = "Utils.createEmpty... done";
					}catch (IOException e){
						System.out.println("createEmptyEthConfigFile(" + ethConfigFile + ") throws: " + e.getMessage());
						msg1 = ethConfigFile + " throws:";
						msg2 = e.getMessage();
					}
					// The status line shows either the completion text or the file name with the
					// error message.
					Footer.statusMsg(msg1 ,msg2);
				}
				//Open file to default editor
				try {
					// The file is opened even if creating it failed; any failure to open is only
					// printed.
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
		JButton btnBrowseEthConfig = new JButton(Resources.BTN_BROWSE);
		btnBrowseEthConfig.setBounds(590, 76, 130, 23);
		btnBrowseEthConfig.setToolTipText(Resources.TIP_BROWSE_ETHCONFIG_BTN);
		
		//File chooser
		final JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle(Resources.BROWSE_ETH_PATH);
		// The dialog starts at the first filesystem root reported by File.listRoots.
		fc.setCurrentDirectory(File.listRoots()[0]);
		fc.setApproveButtonText(Resources.SELECT_PATH);
		
		btnBrowseEthConfig.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				int returnVal = fc.showOpenDialog(m_pathEthConfig);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					Footer.enableApplyButton();
					m_isDirty = true;
					// Files are copied when updateConfigPath runs.
					String newPath = fc.getSelectedFile().toString();
					m_pathEthConfig.setText(newPath);
					m_newConfigPath = newPath;
				}
			}
		});
		sysInfoPane.add(btnBrowseEthConfig);
	}
	
	//Set default config file location button
	private static void createSetDefaultPathButton(JLayeredPane destPane){
		final JButton button = new JButton(Resources.BTN_DEFAULT_LOC);
		button.setToolTipText(Resources.TIP_DEFAULT_FOLDER);
		button.setBounds(590, 103, 130, 23);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The default folder is applied right away instead of waiting for Apply.
				m_newConfigPath = BasePage.getConfigFilesDefault();
				updateConfigPath();
				// setText runs the path field listener, which sets m_newConfigPath to the default
				// folder again and marks the page dirty; Apply is disabled only after that.
				m_pathEthConfig.setText(BasePage.getConfigFilesDefault());
				Footer.disableApplyButton();
			}
		});
		destPane.add(button);
	}
	
}
