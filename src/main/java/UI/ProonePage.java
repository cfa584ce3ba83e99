package UI;

import ini.IniHandler;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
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

public class ProonePage extends JPanel {

	private static final long serialVersionUID = 5839028464357142312L;
	IniHandler m_iniHandler = null;
	/**
	 * These fields are static, so every ProonePage shares them and the last page built owns the
	 * widgets that updateIpAddress changes.
	 */
	private static boolean m_isDirty = false;
	private static String m_newConfigPath = null;
	private static JFormattedTextField m_pathEthConfig = null;
	private static JFormattedTextField m_ipAddress = null;
	private static JFormattedTextField m_ipPort = null;
	private static JButton m_activateBtn = null;
	private static boolean m_activateIpPushed = false;
	private static JPanel m_summaryTab = null;
	static PingButton m_ping = null;
	public static final String ethConfigFile = "ProoneEthernetConfig.txt";

	/**
	 * Create the panel.
	 */
	public ProonePage(IniHandler iniHandler) {

		// m_iniHandler is an instance field, always null at this point, so the handler passed in
		// is always stored.
		if (m_iniHandler == null) {
			m_iniHandler = iniHandler;
		}

		setBounds(0, 120, 800, 540);

		setLayout(null);{
			JTabbedPane prooneTabbedPane = new JTabbedPane(JTabbedPane.TOP);
			prooneTabbedPane.setFocusable(false);
			prooneTabbedPane.setBounds(0, 0, 800, 540);
			prooneTabbedPane.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// If summary tab is shown, update the info
					if (prooneTabbedPane.getSelectedIndex() == 0) {
						if (m_summaryTab!= null) {
							Utils.createSystemPanel(m_summaryTab);
							Utils.createDidapiPanel(m_summaryTab);
						}
					}
				}
			});
			setBackground(Resources.BACKGROUND_COLOR_HEADER);
			add(prooneTabbedPane);

			//  - summary page
			//  - image processing page
			//  - network page
			//  - log page

			createSummaryTab(prooneTabbedPane);
			// The tab order set by these calls is what the index check in the change listener
			// relies on.
			DimaxImageProcessingTab.createImagepTab(iniHandler, prooneTabbedPane);

			//  - network page
			createNetworkTab(prooneTabbedPane);

			// Create log page directly from LogPanel
			JPanel logTab = new LogPanel(iniHandler);
			prooneTabbedPane.addTab("Log", null, logTab, null);
			logTab.setLayout(null);
			logTab.setBackground(Color.WHITE);
		}
	}

	/**
	 * Update IP-address to Ethernet Config file.
	 * If IP address and port has been changed, updates the changes back to physical Ethernet Config file:
	 * - Replaces old IP address with new one, if not empty or there is no old IP address to update.
	 * - If new IP address is empty, adds a '#' in front of IP address.
	 * - If IP address is empty, doesn't add second '#' in front of enabled IP address and IP address is left undeleted.
	 */
	public static void updateIpAddress() {


		String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROONE, true);
		String folderPath = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROONE, false);
		File configFile = null;

		if (path != null) {
			configFile = new File(path);
			// An invalid configured folder is replaced by the default folder, which is also saved
			// and shown in the path field before the file is used.
			if (!Utils.isPathValid(configFile))
			{
				System.out.println("ERROR: path is NOT valid");
				// set default path
				folderPath = BasePage.getConfigFilesDefault();
				BasePage.saveConfigFilesPath(folderPath);
				// update settings panel text directly
				m_pathEthConfig.setText(folderPath);
				path = Utils.addFilenameToEndOfPath(folderPath, ethConfigFile);
				configFile = new File(path);
			}

			try {
				// If file doesn't exist, create it
				if (!configFile.exists()){
					// The file is created before the reads below, which take their old IP and port
					// from it.
					Utils.createEmptyFile(configFile, folderPath);
				}

				String oldIp = Utils.readIpFromPath(path);
				String oldPort = Utils.readIpPortFromPath(path);
				String ipFromUi = m_ipAddress.getText();
				String portFromUi = m_ipPort.getText();

				// If same IP address, same port and Activate IP hasn't been pushed, doesn't do anything
				if (oldIp.equals(ipFromUi) &&
					oldPort.equals(portFromUi) &&
					!m_activateIpPushed) {
					return;
				} else {
					System.out.println("Changes done, IP will be updated for ProOne");
				}

				String newLine = "";
				// An empty UI IP with an old line already commented out falls through to the else
				// branch, so the line is rewritten rather than getting a second '#'.
				if (ipFromUi.isEmpty() && !oldIp.startsWith("#")) {
					// If IP has been deleted in ui
					if (oldIp.isEmpty()) {
						m_ipPort.setText("");
					} else {
						//force comment new line
						newLine = "#" + Utils.getComputerName() + "=" + oldIp;

						if (!oldPort.isEmpty()) {
							newLine += ":" + oldPort;
						}
						// update text fields
						m_ipAddress.setText(oldIp);
						m_ipAddress.setEnabled(false);
						m_ipPort.setText(oldPort);
						m_ipPort.setEnabled(false);
						m_activateBtn.setEnabled(true);
						m_ping.enablePingButton(false);
					}
				} else {
					// Else case, enabled or new IP as enabled
					if (oldIp.isEmpty() && !m_activateIpPushed) {
						newLine += "#";
					}
					newLine += Utils.getComputerName() + "=";
					// Check if IP had been changed
					if (!ipFromUi.equals(oldIp)) {
						newLine += ipFromUi;
						m_ipAddress.setText(ipFromUi);
						m_ping.setNewIp(ipFromUi);
					} else {
						newLine += oldIp;
						m_ipAddress.setText(oldIp);
					}
					// Handle port
					// New port differs from old port
					if (!portFromUi.equals(oldPort) ) {
						if (!portFromUi.isEmpty()) {
							newLine += ":" + portFromUi;
							m_ipPort.setText(portFromUi);
						} else { // port is now empty
							// Port is left as empty
							m_ipPort.setText("");
						}
					} else { // port is not changed
						if (!oldPort.isEmpty()) {
							newLine += ":" + oldPort;
							m_ipPort.setText(oldPort);
						} else {
							m_ipPort.setText("");
						}
					}

					// New IP not yet activated: enable Activate button and lock the fields
					if (oldIp.isEmpty() && !ipFromUi.isEmpty() && !m_activateIpPushed) {
						m_activateBtn.setEnabled(true);
						m_ipAddress.setEnabled(false);
						m_ipPort.setEnabled(false);
					} else {
						m_activateBtn.setEnabled(false);
					}
				}

				Utils.writeLineToFile(configFile, newLine);
				// The dirty flag is cleared only after an activation; an ordinary save of a
				// changed IP leaves it set.
				if (m_activateIpPushed) {
					m_isDirty = false;
					Footer.disableApplyButton();
					m_activateIpPushed = false;
				}
			} catch (Exception e) {
				System.out.println("Utils.createEmptyEthConfigFile() throws: " + e.getMessage());
			}
		}
	}

	/**
	 * Returns true if config settings have changed since last save.
	 */
	public static boolean isDirty() {
		return m_isDirty;
	}

	/**
	 * Sets dirty flag to false.
	 */
	public static void cleanDirty() {
		m_isDirty = false;
	}

	/**
	 * Return ethernet config filename
	 */
	public static String getEthConfigFilename() {
		return ethConfigFile;
	}

	/**
	 * Copies config files from the old path to the new path and saves the new path.
	 */
	public static void updateConfigPath() {
		if (m_newConfigPath != null) {
			// The old folder is looked up with an empty path and the PROSENSOR page, not PROONE,
			// before the files are copied to the new folder.
			String oldPath = Utils.getEthConfigFilePath("", BasePage.page.PROSENSOR, false);
			Utils.copyAllConfigFiles(oldPath, m_newConfigPath);
			BasePage.saveConfigFilesPath(m_newConfigPath);
			// Clearing the pending path makes later calls do nothing until the path field or
			// Browse sets a new one.
			m_newConfigPath = null;
		}
	}

	/**
	 * Creates summary page for ProOne.
	 */
	private void createSummaryTab(JTabbedPane prooneTabbedPane) {
		// - summary page
		m_summaryTab = new JPanel();
		prooneTabbedPane.addTab("Summary", null, m_summaryTab, null);
		m_summaryTab.setBorder(null);
		m_summaryTab.setLayout(null);
		m_summaryTab.setBackground(Color.WHITE);

		// Create summary page panels
		Utils.createSystemPanel(m_summaryTab);
		Utils.createDidapiPanel(m_summaryTab);
		Utils.openIniButton(m_summaryTab);
		Utils.openImagesButton(m_summaryTab);
	}

	/**
	 * Creates tab page for network settings.
	 */
	private void createNetworkTab(JTabbedPane prooneTabbedPane) {

		// all network settings in one panel
		JPanel networkTab = new JPanel();
		networkTab.setLayout(null);
		networkTab.setBackground(Color.WHITE);
		prooneTabbedPane.addTab("Network settings",	null, networkTab, null);

		// Create Panels
		createEthSettingsPanel(networkTab);
		createSysInfoPanel(networkTab);
	}

	/**
	 * Creates the ethernet-settings sub-panel.
	 */
	private void createEthSettingsPanel(JPanel networkTab) {
		JLayeredPane ethSettingsPane = new JLayeredPane();
		ethSettingsPane.setBounds(10,  10,  760,  100);
		ethSettingsPane.setBorder(new TitledBorder(null, "Ethernet settings", TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		networkTab.add(ethSettingsPane);

		addIpAddress(ethSettingsPane);
		addIpPort(ethSettingsPane);

		m_ping = new PingButton(345, 48, ethSettingsPane,
				Utils.readIpFromPath(Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROONE, true)));

		// Ping starts enabled only for an enabled IP that also filled the IP field; addIpAddress
		// must run first so m_ipAddress exists.
		if (Utils.isIpEnabled(Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROONE, true)) &&
				!m_ipAddress.getText().isEmpty()) {
			m_ping.enablePingButton(true);
		} else {
			m_ping.enablePingButton(false);
		}

		// The IP and port fields must exist before this, because the Activate listener uses them.
		createActivateIpAddressButton(ethSettingsPane);
	}

	/**
	 * Creates the system-information sub panel.
	 */
	private static void createSysInfoPanel(JPanel networkTab) {
		JLayeredPane sysInfoPane = new JLayeredPane();
		sysInfoPane.setBounds(10,  120,  760,  170);
		sysInfoPane.setBorder(new TitledBorder(null, "System information", TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		networkTab.add(sysInfoPane);

		configFilePath(sysInfoPane);

		{
			// Add computername text
			JTextField txtCmpName = new JTextField();
			txtCmpName.setFocusable(false);
			txtCmpName.setText("Computer name: " + Utils.getComputerName());
			txtCmpName.setBackground(Color.WHITE);
			txtCmpName.setColumns(10);
			txtCmpName.setEditable(false);
			txtCmpName.setBorder(null);
			txtCmpName.setBounds(70, 77, 500, 20);
			sysInfoPane.add(txtCmpName);
		}

		String clientName = BasePage.getClientName();
		if (clientName != null) {
			JTextField txtClientName = new JTextField();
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

	/**
	 * Adds Path to Ethernet Config File in System information panel.
	 */
	private static void configFilePath(JLayeredPane sysInfoPane) {

		JTextField txtPathEthConfig = new JTextField();
		txtPathEthConfig.setFocusable(false);
		txtPathEthConfig.setEditable(false);
		txtPathEthConfig.setBackground(Color.WHITE);
		txtPathEthConfig.setBorder(null);
		txtPathEthConfig.setText("Path to Ethernet configuration file:");
		txtPathEthConfig.setBounds(50, 25, 250, 22);
		sysInfoPane.add(txtPathEthConfig);
		txtPathEthConfig.setColumns(10);

		m_pathEthConfig = new JFormattedTextField();
		m_pathEthConfig.setText(BasePage.getConfigFiles());
		m_pathEthConfig.setBounds(70, 50, 515, 22);
		m_pathEthConfig.setColumns(10);
		sysInfoPane.add(m_pathEthConfig);

		m_pathEthConfig.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent e) {

				Footer.enableApplyButton();
				m_isDirty = true;
				// Any edit, including typing one character at a time, records the whole field text
				// as the pending config path.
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

		createOpenEthConfigFileButton(sysInfoPane);
		createBrowseEthConfigBtn(sysInfoPane);
		
		createSetDefaultPathButton(sysInfoPane);
	}



	/**
	 * Creates the button that opens the config file in the default editor
	 */
	private static void createOpenEthConfigFileButton(JLayeredPane destPane) {
		JButton button = new JButton("Open");
		button.setToolTipText("Open Ethernet configuration file to default editor");
		button.setBounds(590,  49,  130,  23);
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				File ethConfigFile = new File(Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROONE, true));

				if (!ethConfigFile.exists()) {
					try {
						Utils.createEmptyFile(ethConfigFile, Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROONE, false));
					}catch (IOException e) {
						System.out.println("createEmptyEthConfigFile(" + ethConfigFile + ") throws: " + e.getMessage());
					}
				}
				try {
					Utils.editFile(ethConfigFile);
				} catch (Exception e) {
					System.out.println("ERROR: Utils.editFile throws: " + e.getMessage());
				}
			}
		});
		destPane.add(button);
	}


	/**
	 * Sets Ethernet configuration file's filepath
	 */
	private static void createBrowseEthConfigBtn(JLayeredPane sysInfoPane) {
		final JButton btnBrowseEthConfig = new JButton("Browse...");
		btnBrowseEthConfig.setBounds(590,  76,  130,  23);
		btnBrowseEthConfig.setToolTipText("Browse alternative location for Ethernet configuration file");
		
		final JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle("Browse ethrnet config file path");
		// listRoots()[0] assumes the system has at least one file system root.
		fc.setCurrentDirectory(File.listRoots()[0]);// open browser to the first file system root
		fc.setApproveButtonText("Select path");
		// button that starts the browsing
		btnBrowseEthConfig.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				int returnVal = fc.showOpenDialog(m_pathEthConfig);

				if (returnVal == JFileChooser.APPROVE_OPTION)
				{
					Footer.enableApplyButton();
					m_isDirty = true;
					// Only folders can be chosen, so the stored path is a directory; the file name
					// is added by Utils when the path is used.
					String newPath = fc.getSelectedFile().toString();
					m_pathEthConfig.setText(newPath);
					m_newConfigPath = newPath;
				}
			}
		});
		sysInfoPane.add(btnBrowseEthConfig);
	}
	
	
	
	
	/**
	 * Creates the button that sets the default config path
	 */
	private static void createSetDefaultPathButton(JLayeredPane destPane) {
		JButton button = new JButton("Default location");
		button.setToolTipText("Sets path to Didapi default folder");
		button.setBounds(590,  105,  130,  23);
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {

				// Set default config path and copy config files there
				m_newConfigPath = BasePage.getConfigFilesDefault();
				updateConfigPath();
				m_pathEthConfig.setText(BasePage.getConfigFilesDefault());

				Footer.disableApplyButton();
			}
		});
		destPane.add(button);
	}

	/**
	 * Creates the Activate IP address button
	 */
	private static void createActivateIpAddressButton(JLayeredPane destPane) {
		m_activateBtn = new JButton("Activate IP");
		m_activateBtn.setToolTipText("Activates this device's IP address");
		m_activateBtn.setBounds(590,  24,  130,  23);

		// The path is captured once when the button is built; a later change of config folder does
		// not change which file this listener creates.
		final String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROONE, true);

		// If IP address has been deleted, disable Activate IP  Button
		if (Utils.readIpFromPath(path).isEmpty()) {
			m_activateBtn.setEnabled(false);

		} else {
			// IPaddress is not empty, set enabled depending if IP is enabled
			m_activateBtn.setEnabled(!Utils.isIpEnabled(path));
		}

		m_activateBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				try {
					File configFile = new File(path);

					// If file doesn't exist, create it
					if (!configFile.exists()){
						Utils.createEmptyFile(configFile, Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROONE, false));
					}
					
				      Object[] options = { "Enable IP address", "Cancel" };

				      String device = "ProOne";
				      
				      int response = JOptionPane.showOptionDialog(null, "Note that enabling this IP address disables all other PAN device's IP adresses (if any of them set).", "Enable " + device + " IP address",
				        JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);

				      // Only the first option answers YES_OPTION; Cancel or closing the dialog
				      // leaves the file and fields unchanged.
				      if (response == JOptionPane.YES_OPTION) {
				        // set activate pushed to true, disables all other IP address in file
				        m_activateIpPushed = true;
				        Utils.disableIp(device);

			            // The fields are re-enabled because a commented-out IP leaves them locked.
			            m_ipAddress.setEnabled(true);
		            	m_ipPort.setEnabled(true);
	            	 
					 
			            updateIpAddress();
				      }
					 
				}
				catch (IOException e) {
					System.out.println("createActivateIpAddressButton listener throws: " + e.getMessage());
				}
			}
		});

		destPane.add(m_activateBtn);
	}

	/**
	 * Adds the IP address label and text field.
	 */
	private void addIpAddress(JLayeredPane ethSettingsPane) {

		JTextField txtIpAddress = new JTextField();
		txtIpAddress.setFocusable(false);
		txtIpAddress.setEditable(false);
		txtIpAddress.setBackground(Color.WHITE);
		txtIpAddress.setBorder(null);
		txtIpAddress.setText("IP address: ");
		txtIpAddress.setBounds(50, 25, 81, 22);
		ethSettingsPane.add(txtIpAddress);
		txtIpAddress.setColumns(10);

		createIpAddressTextField(ethSettingsPane);
	}

	private void createIpAddressTextField(JLayeredPane ethSettingsPane) {
		final String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROONE, true);

		m_ipAddress = new JFormattedTextField();
		m_ipAddress.setBounds(80, 50, 170, 20);

		// With no stored IP the field stays editable and empty; otherwise it is editable only
		// while the stored IP is enabled.
		if (Utils.readIpFromPath(path).isEmpty()) {
			m_ipAddress.setEnabled(true);
		} else {
			m_ipAddress.setEnabled(Utils.isIpEnabled(path));
			m_ipAddress.setText(Utils.readIpFromPath(path));
		}
		ethSettingsPane.add(m_ipAddress);

		m_ipAddress.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent e) {

			}
			@Override
			public void removeUpdate(DocumentEvent e) {
				enableButtons();
			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				enableButtons();
			}
			private void enableButtons() {
				m_isDirty = true;

				Footer.enableApplyButton();
				// Clearing the IP disables ping and Activate; any non-empty text enables both and
				// hands the new IP to the ping button.
				if (m_ipAddress.getText().isEmpty()) {
					m_ping.enablePingButton(false);
					m_activateBtn.setEnabled(false);
				} else {
					m_ping.setNewIp(m_ipAddress.getText());
					m_ping.enablePingButton(true);
					m_activateBtn.setEnabled(true);
				}
			}
		});
	}

	private void addIpPort(JLayeredPane ethSettingsPane) {

		JTextField txtIpPort = new JTextField();
		txtIpPort.setFocusable(false);
		txtIpPort.setEditable(false);
		txtIpPort.setBackground(Color.WHITE);
		txtIpPort.setBorder(null);
		txtIpPort.setText("IP port:");
		txtIpPort.setBounds(250, 25, 50, 22);
		ethSettingsPane.add(txtIpPort);
		txtIpPort.setColumns(10);

		final String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROONE, true);

		m_ipPort = new JFormattedTextField();
		m_ipPort.setBounds(270, 50, 50, 20);

		// Port editability follows the stored IP, not the port, so it always matches the IP field.
		if (Utils.readIpFromPath(path).isEmpty()) {
			m_ipPort.setEnabled(true);
		} else {
			m_ipPort.setEnabled(Utils.isIpEnabled(path));
			m_ipPort.setText(Utils.readIpPortFromPath(path));
		}
		ethSettingsPane.add(m_ipPort);

		m_ipPort.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent e) {}
			@Override
			public void removeUpdate(DocumentEvent e) {
				enableButtons();
			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				enableButtons();
			}
			private void enableButtons() {
				String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROONE, true);
				// If port value changes
				if (!m_ipPort.getText().equals(Utils.readIpPortFromPath(path))) {

					m_isDirty = true;
					Footer.enableApplyButton();
				}
			}
		});
	}
}
