/*
 * Builds a Swing page of four tabs for the Proline device: Summary, image processing, Network
 * settings and Log. The network tab edits one Ethernet config line made of computer name, IP
 * address, IP port, box port and password, plus the folder that holds the config file. Widgets,
 * the dirty flag and the pending folder path are static, so updateIpAddress, updateConfigPath,
 * isDirty and cleanDirty can be called from outside, but only after a constructor has built the
 * widgets. Document listeners mark the page dirty and enable the footer Apply button.
 * updateIpAddress then compares the fields with the file and rewrites the line, using a leading
 * "#" for a disabled entry.
 */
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

public class ProlinePage extends JPanel
{
	private static final long serialVersionUID = -1677105640592898655L;

	// Static variables
	private static boolean m_isDirty = false;
	/**
	 * Folder path that has been typed or browsed but not yet applied; null means nothing is
	 * pending. Most path lookups here pass it to Utils.getEthConfigFilePath, and updateConfigPath
	 * sets it back to null after copying the files.
	 */
	private static String m_newConfigPath = null;
	// Ethernet settings
	private static JFormattedTextField m_ipAddress = null;
	private static JFormattedTextField m_ipPort = null;
	private static JFormattedTextField m_boxPort = null;
	private static JButton m_activateBtn = null;
	/**
	 * Set only when the Activate IP dialog is confirmed. While true, updateIpAddress writes even
	 * if no field changed, does not add the "#" prefix for an empty old IP, and afterwards clears
	 * the dirty state and resets this flag.
	 */
	private static boolean m_activateIpPushed = false;
	// System info
	private static JPanel m_summaryTab = null;

	/**
	 * Created in createEthSettingsPanel and shared with updateIpAddress and the IP field listener,
	 * which feed it the current IP and toggle it.
	 */
	static PingButton m_ping = null;
	private static JFormattedTextField m_pathEthConfig = null;
	public static final String ethConfigFile = "ProlineEthernetConfig.txt";

	// Constructor related
	IniHandler m_iniHandler = null;

	//  #################################
	//  ########## CONSTRUCTOR ##########
	//  #################################
	public ProlinePage(IniHandler iniHandler)
	{
		if (m_iniHandler == null) {
			m_iniHandler = iniHandler;
		}

		// The layout is null, so every child below is placed with absolute bounds; the page sits
		// at y=120, under the header.
		setBounds(0, 120, 800, 540);
		setLayout(null);

		final JTabbedPane prolineTabbedPane = new JTabbedPane(JTabbedPane.TOP);
		prolineTabbedPane.setFocusable(false);
		prolineTabbedPane.setBounds(0, 0, 800, 540);
		prolineTabbedPane.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// The Summary tab is index 0 because it is added first. Its panels are rebuilt
				// each time it is selected again, so the system info it shows is current. The null
				// check covers events fired before createSummaryTab has set the static panel.
				if (prolineTabbedPane.getSelectedIndex() == 0 && m_summaryTab != null) {
					// Rebuild panels of summary tab
					Utils.createSystemPanel(m_summaryTab);
					Utils.createDidapiPanel(m_summaryTab);
				}
			}
		});
		setBackground(Resources.BACKGROUND_COLOR_HEADER);
		add(prolineTabbedPane);

		// #####################
		// ##   Create Tabs   ##
		// #####################
		// Summary tab
		createSummaryTab(prolineTabbedPane);
		// Image processing tab
		DimaxImageProcessingTab.createImagepTab(iniHandler, prolineTabbedPane);
		// Network Tab
		createNetworkTab(prolineTabbedPane);
		// Create log tab
		JPanel logTab = new LogPanel(iniHandler);
		// The Log tab is added last, after the summary, image processing and network tabs, which
		// fixes the tab order.
		prolineTabbedPane.addTab("Log", null, logTab, null);
		logTab.setLayout(null);
		logTab.setBackground(Color.WHITE);
	}

	// This updates Ip, port and box port values
	public static void updateIpAddress()
	{
		// Get config file paths
		String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROLINE, true);
		// The true variant is used as the config file itself, and the false variant as its folder
		// for creating the file.
		String folderPath = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROLINE, false);
		File configFile = null;
		String ipFromUi = "";

		if (path != null) {
			configFile = new File(path);

			// If path contains some character that is illegal
			// -> reset path to default location
			if (!Utils.isPathValid(configFile)) {
				System.out.println("ERROR: path is NOT valid");

				// Reset path to default
				folderPath = BasePage.getConfigFilesDefault();
				BasePage.saveConfigFilesPath(folderPath);
				m_pathEthConfig.setText(folderPath);

				// Generate new config file with new path
				path = Utils.addFilenameToEndOfPath(folderPath, ethConfigFile);
				configFile = new File(path);
			}

			try {
				// An empty file is created first so the four reads below have a file to read.
				if (!configFile.exists()) {
					Utils.createEmptyFile(configFile, folderPath);
				}

				// Get old values
				String oldIp = Utils.readIpFromPath(path);
				String oldPort = Utils.readIpPortFromPath(path);
				String oldBoxPort = Utils.readBoxPortFromPath(path);
				String passWd = Utils.readPasswordFromPath(path, true);

				// If changes haven't been done -> no need to change anything
				ipFromUi = m_ipAddress.getText();
				String portFromUi = m_ipPort.getText();
				String boxPortFromUi = m_boxPort.getText();
				String newLine = "";

				// Nothing is written when all three fields match the file and activation was not
				// forced.
				if (oldIp.equals(ipFromUi) && oldPort.equals(portFromUi) && oldBoxPort.equals(boxPortFromUi) && !m_activateIpPushed) {
					return;
				}
				else {
					System.out.println("Changes done, IP will be updated for Proline");
				}

				// IP removed from UI
				if (ipFromUi.isEmpty() && !oldIp.startsWith("#")) {
					// With no stored IP either, newLine stays empty, so the write below holds at
					// most the password segment.
					if (oldIp.isEmpty()) {
						// Failure: no ip address reserved.
						// Keep text fields blank.
						m_ipPort.setText("");
						m_boxPort.setText("");
					}
					else {
						// Disable active device and disable text field edition
						newLine = "#" + Utils.getComputerName() + "=" + oldIp;
						if (!oldPort.isEmpty()) {
							newLine = newLine + ":" + oldPort;
						}
						if (!oldBoxPort.isEmpty()) {
							newLine = newLine + "/" + oldBoxPort;
						}

						// Change buttons attributes
						m_ipAddress.setText(oldIp);
						m_ipAddress.setEnabled(false);
						m_ipPort.setText(oldPort);
						m_ipPort.setEnabled(false);
						m_boxPort.setText(oldBoxPort);
						m_boxPort.setEnabled(false);
						m_activateBtn.setEnabled(true);
						m_ping.enablePingButton(false);
					}
				}
				else {
					// An entry created for the first time stays disabled ("#" prefix) until
					// Activate IP is confirmed.
					if (oldIp.isEmpty() && !m_activateIpPushed) {
						newLine = newLine + "#";
					}

					newLine = newLine + Utils.getComputerName() + "=";

					// Done change IP
					if (!ipFromUi.equals(oldIp)) {
						newLine = newLine + ipFromUi;
						m_ipAddress.setText(ipFromUi);
						m_ping.setNewIp(ipFromUi);
					}
					else {
						newLine = newLine + oldIp;
						m_ipAddress.setText(oldIp);
					}

					// Done change IP Port
					if (!portFromUi.equals(oldPort)) {
						if (!portFromUi.isEmpty()) {
							newLine = newLine + ":" + portFromUi;
							m_ipPort.setText(portFromUi);
						}
						else {
							m_ipPort.setText("");
						}
					}
					else {
						if (!oldPort.isEmpty()) {
							newLine = newLine + ":" + oldPort;
							m_ipPort.setText(oldPort);
						}
						else {
							m_ipPort.setText("");
						}
					}

					// Done change Box Port
					if (!boxPortFromUi.equals(oldBoxPort)) {
						if (!boxPortFromUi.isEmpty()) {
							newLine = newLine + "/" + boxPortFromUi;
							m_boxPort.setText(boxPortFromUi);
						}
						else {
							m_boxPort.setText("");
							passWd = "";
						}
					}
					else {
						if (!oldBoxPort.isEmpty()) {
							newLine = newLine + "/" + oldBoxPort;
							m_boxPort.setText(oldBoxPort);
						}
						else {
							m_boxPort.setText("");
							passWd = "";
						}
					}

					// If IP currently is not set and new input is given -> IP must be activated first
					if (oldIp.isEmpty() && !ipFromUi.isEmpty() && !m_activateIpPushed) {
						m_activateBtn.setEnabled(true);
						m_ipAddress.setEnabled(false);
						m_ipPort.setEnabled(false);
						m_boxPort.setEnabled(false);
					}
					else {
						m_activateBtn.setEnabled(false);
					}
				}

				// If password is not empty -> append it
				if (!passWd.isEmpty()) {
					newLine = newLine + "/" + passWd;
				}
				// Write new IP to configFile
				Utils.writeLineToFile(configFile, newLine);

				// Only a forced run clears the dirty flag and disables Apply here; a normal run
				// leaves m_isDirty for the caller to reset with cleanDirty.
				if (m_activateIpPushed) {
					m_isDirty = false;
					Footer.disableApplyButton();
					m_activateIpPushed = false;
				}
			}
			catch (Exception e) {
				System.out.println("Utils.createEmptyEthConfigFile() throws: " + e.getMessage());
			}
		}
	}

	public static boolean isDirty() {return m_isDirty;}
	public static void cleanDirty() {m_isDirty = false;}

	public static String getEthConfigFilename() {return ethConfigFile;}

	/**
	 * Does nothing unless a folder is pending. Otherwise it copies all config files from the
	 * location resolved without the pending path into the pending folder, saves that folder and
	 * clears the pending value.
	 */
	public static void updateConfigPath()
	{
		if (m_newConfigPath != null) {
			String oldPath = Utils.getEthConfigFilePath("", BasePage.page.PROSENSOR, false);
			Utils.copyAllConfigFiles(oldPath, m_newConfigPath);
			BasePage.saveConfigFilesPath(m_newConfigPath);
			m_newConfigPath = null;
		}
	}

	private void createSummaryTab(JTabbedPane prolineTabbedPane)
	{
		// Kept static so the tab change listener in the constructor can rebuild its panels.
		m_summaryTab = new JPanel();
		prolineTabbedPane.addTab("Summary", null, m_summaryTab, null);
		m_summaryTab.setBorder(null);
		m_summaryTab.setLayout(null);
		m_summaryTab.setBackground(Color.WHITE);

		// Create summary panel: System
		Utils.createSystemPanel(m_summaryTab);
		// Create Didapi panel
		Utils.createDidapiPanel(m_summaryTab);
		// Create buttons
		Utils.openIniButton(m_summaryTab);
		Utils.openImagesButton(m_summaryTab);
	}

	private void createNetworkTab(JTabbedPane prolineTabbedPane)
	{
		JPanel networkTab = new JPanel();
		networkTab.setLayout(null);
		networkTab.setBackground(Color.WHITE);
		prolineTabbedPane.addTab("Network settings", null, networkTab, null);

		// Create Ethernet Setting panel
		createEthSettingsPanel(networkTab);
		// Create System information panel
		createSysInfoPanel(networkTab);
	}

	/**
	 * The order matters. addIpAddress must create m_ipAddress before the ping check reads its
	 * text, and the ping button must exist before the field listeners or updateIpAddress use it.
	 */
	private void createEthSettingsPanel(JPanel networkTab)
	{
		// Create layered pane where Ip address, Port number and activate IP buttons are located
		JLayeredPane ethSettingsPane = new JLayeredPane();
		ethSettingsPane.setBounds(10, 10, 760, 100);
		ethSettingsPane.setBorder(new TitledBorder(null, "Ethernet settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		networkTab.add(ethSettingsPane);
		// Create buttons
		addIpAddress(ethSettingsPane);
		addIpPort(ethSettingsPane);
		addBoxPort(ethSettingsPane);
		// The ping target starts as the IP stored in the file. It is enabled only when the stored
		// entry is enabled and the IP field is not empty.
		m_ping =new PingButton(400, 48, ethSettingsPane,
							   Utils.readIpFromPath(Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROLINE, true)));

		if (Utils.isIpEnabled(Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROLINE, true)) && !m_ipAddress.getText().isEmpty()) {
			m_ping.enablePingButton(true);
		}
		else {
			m_ping.enablePingButton(false);
		}

		createActivateIpAddressButton(ethSettingsPane);
	}

	private static void createSysInfoPanel(JPanel networkTab)
	{
		JLayeredPane sysInfoPane = new JLayeredPane();
		// Placed directly under the Ethernet settings pane, which spans y 10 to 110.
		sysInfoPane.setBounds(10, 120, 760, 170);

		sysInfoPane.setBorder(new TitledBorder(null, "System information", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		networkTab.add(sysInfoPane);

		// Create button for configuration file
		configFilePath(sysInfoPane);

		final JTextField txtCmpName = new JTextField();
		txtCmpName.setFocusable(false);
		txtCmpName.setText("Computer name: " + Utils.getComputerName());
		txtCmpName.setBackground(Color.WHITE);
		txtCmpName.setColumns(10);
		txtCmpName.setEditable(false);
		txtCmpName.setBorder(null);
		txtCmpName.setBounds(70, 77, 500, 20);
		sysInfoPane.add(txtCmpName);

		// Create client name textbox if name is found
		String clientName = BasePage.getClientName();
		// The client name row appears only when BasePage finds a client name.
		if (clientName != null) {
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

	// Configure Ethernet configuration file
	private static void configFilePath(final JLayeredPane sysInfoPane)
	{
		final JTextField txtPathEthConfig = new JTextField();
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
		sysInfoPane.add(m_pathEthConfig);
		m_pathEthConfig.setColumns(10);
		// Every edit, including setText calls from Browse, Default location and the invalid-path
		// reset, marks the page dirty, enables Apply and makes the field text the pending folder.
		m_pathEthConfig.getDocument().addDocumentListener(new DocumentListener()
		{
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

		createOpenEthConfigFileButton(sysInfoPane);
		createBrowseEthConfigBtn(sysInfoPane);
		createSetDefaultPathButton(sysInfoPane);
	}

	private static void createOpenEthConfigFileButton(JLayeredPane destPane)
	{
		final JButton button = new JButton("Open");
		button.setToolTipText("Open Ethernet configuration file to default editor");
		button.setBounds(590, 49, 130, 23);
		button.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				// Opens the file at the pending location when one is set. The file is created
				// empty if missing, and a creation failure is logged before editFile is still
				// tried.
				File ethConfigFile = new File(Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROLINE, true));

				if (!ethConfigFile.exists()) {
					try {
						Utils.createEmptyFile(ethConfigFile, Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROLINE, false));
					}
					catch (IOException e) {
						System.out.println("createEmptyEthConfigFile(" + ethConfigFile + ") throws: " + e.getMessage());
					}
				}

				try {
					Utils.editFile(ethConfigFile);
				}
				catch (Exception e) {
					System.out.println("ERROR: Utils.editFile throws: " + e.getMessage());
				}
			}
		});
		destPane.add(button);
	}

	private static void createBrowseEthConfigBtn(final JLayeredPane sysInfoPane)
	{
		final JButton btnBrowseEthConfig = new JButton("Browse...");
		btnBrowseEthConfig.setBounds(590, 76, 130, 23);
		btnBrowseEthConfig.setToolTipText("Browse alternative location for Ethernet configuration file");

		final JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle("Browse ethrnet config file path");
		// The chooser starts at the first filesystem root and allows only directories, so the
		// selection is always a folder.
		fc.setCurrentDirectory(File.listRoots()[0]);
		fc.setApproveButtonText("Select path");

		btnBrowseEthConfig.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				int returnVal = fc.showOpenDialog(m_pathEthConfig);

				if (returnVal == JFileChooser.APPROVE_OPTION) {
					Footer.enableApplyButton();
					m_isDirty = true;
					String newPath = fc.getSelectedFile().toString();
					// setText also fires the path field listener, which stores the same values;
					// the assignments here repeat that.
					m_pathEthConfig.setText(newPath);
					m_newConfigPath = newPath;
				}
			}
		});

		sysInfoPane.add(btnBrowseEthConfig);
	}

	private static void createSetDefaultPathButton(JLayeredPane destPane)
	{
		final JButton button = new JButton("Default location");
		button.setToolTipText("Sets path to Didapi default folder");
		button.setBounds(590, 105, 130, 23);
		button.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				// Applies at once: the default folder becomes pending, and updateConfigPath copies
				// the files and saves the folder. setText then fires the path listener, which sets
				// the default folder as pending again and marks the page dirty. Disabling Apply
				// comes last so it overrides the enable done by that listener.
				m_newConfigPath = BasePage.getConfigFilesDefault();
				updateConfigPath();
				m_pathEthConfig.setText(BasePage.getConfigFilesDefault());
				Footer.disableApplyButton();
			}
		});

		destPane.add(button);
	}

	private static void createActivateIpAddressButton(JLayeredPane destPane)
	{
		m_activateBtn = new JButton("Activate IP");
		m_activateBtn.setToolTipText("Activates this device's IP address");
		m_activateBtn.setBounds(590, 24, 130, 23);

		// The path is captured once, when the button is built; the click handler below keeps using
		// it even if the config folder changes later.
		final String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROLINE, true);

		// If Ip address is empty -> activate button is shut down
		if (Utils.readIpFromPath(path).isEmpty()) {
			m_activateBtn.setEnabled(false);
		}
		else {
			m_activateBtn.setEnabled(!Utils.isIpEnabled(path));
		}
		m_activateBtn.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				try {
					File configFile = new File(path);

					if (!configFile.exists()) {
						Utils.createEmptyFile(configFile, Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROLINE, false));
					}
					Object[] options = { "Enable IP address", "Cancel" };
					String device = "Proline";
					int response =
							JOptionPane.showOptionDialog(null,
									"Note that enabling this IP address disables all other PAN device's IP adresses (if any of them set).",
									"Enable " + device + " IP address", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);

					// YES_OPTION is 0, the index of "Enable IP address". Cancel returns 1 and
					// closing the dialog returns -1, and neither changes anything.
					if (response == JOptionPane.YES_OPTION) {
						m_activateIpPushed = true; // Force changes to IP address without notification
						// Other devices' IPs are disabled first and the fields unlocked.
						// updateIpAddress then writes this device's line without "#", because the
						// flag is set.
						Utils.disableIp(device);
						m_ipAddress.setEnabled(true);
						m_ipPort.setEnabled(true);
						m_boxPort.setEnabled(true);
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

	private void addIpAddress(JLayeredPane ethSettingsPane)
	{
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

	private void createIpAddressTextField(JLayeredPane ethSettingsPane)
	{
		String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROLINE, true);

		m_ipAddress = new JFormattedTextField();
		m_ipAddress.setBounds(80, 50, 170, 20);

		// Set current value to UI
		if (Utils.readIpFromPath(path).isEmpty()) {
			m_ipAddress.setEnabled(true);
		}
		else {
			m_ipAddress.setEnabled(Utils.isIpEnabled(path));
			m_ipAddress.setText(Utils.readIpFromPath(path));
		}
		ethSettingsPane.add(m_ipAddress);

		m_ipAddress.getDocument().addDocumentListener(new DocumentListener()
		{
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

			// Unlike the port fields, any IP edit marks the page dirty, even one that restores the
			// stored value. An empty IP disables ping and Activate; any other value becomes the
			// new ping target and enables both.
			private void enableButtons()
			{
				// Mark page as changed
				m_isDirty = true;
				Footer.enableApplyButton();

				// If address is empty -> ping and activate buttons are disabled
				if (m_ipAddress.getText().isEmpty()) {
					m_ping.enablePingButton(false);
					m_activateBtn.setEnabled(false);
				}
				else {
					// If address is changed -> update new IP from it
					m_ping.setNewIp(m_ipAddress.getText());
					m_ping.enablePingButton(true);
					m_activateBtn.setEnabled(true);
				}
			}
		});
	}

	private void addIpPort(JLayeredPane ethSettingsPane)
	{
		JTextField txtIpPort = new JTextField();
		txtIpPort.setFocusable(false);
		txtIpPort.setEditable(false);
		txtIpPort.setBackground(Color.WHITE);
		txtIpPort.setBorder(null);
		txtIpPort.setText("IP port:");
		txtIpPort.setBounds(250, 25, 50, 22);
		ethSettingsPane.add(txtIpPort);
		txtIpPort.setColumns(10);

		// Get current values from config file
		String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROLINE, true);

		// Create textbox
		m_ipPort = new JFormattedTextField();
		// This first text and enabled state are overridden below when a stored IP exists. When no
		// stored IP exists, the port read from the file stays shown and the field is editable.
		m_ipPort.setText(Utils.readIpPortFromPath(path));
		m_ipPort.setEnabled(Utils.isIpEnabled(path));
		m_ipPort.setBounds(270, 50, 50, 20);

		if (Utils.readIpFromPath(path).isEmpty()) {
			m_ipPort.setEnabled(true);
		}
		else {
			m_ipPort.setEnabled(Utils.isIpEnabled(path));
			m_ipPort.setText(Utils.readIpPortFromPath(path));
		}
		ethSettingsPane.add(m_ipPort);
		m_ipPort.getDocument().addDocumentListener(new DocumentListener()
		{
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

			// The page is marked dirty only when the text differs from the port in the file.
			// Typing the stored value back does not clear an earlier dirty mark.
			private void enableButtons() {
				String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROLINE, true);
				// If config value is different than value in textbox ->
				// mark changes to be applied
				if (!m_ipPort.getText().equals(Utils.readIpPortFromPath(path))) {
					m_isDirty = true;
					Footer.enableApplyButton();
				}
			}
		});
	}

	private void addBoxPort(JLayeredPane ethSettingsPane)
	{
		JTextField txtBoxPort = new JTextField();
		txtBoxPort.setFocusable(false);
		txtBoxPort.setEditable(false);
		txtBoxPort.setBackground(Color.WHITE);
		txtBoxPort.setBorder(null);
		txtBoxPort.setText("Box port:");
		txtBoxPort.setBounds(320, 25, 81, 22);
		ethSettingsPane.add(txtBoxPort);
		txtBoxPort.setColumns(10);

		// Get current values from config file
		String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROLINE, true);

		m_boxPort = new JFormattedTextField();
		m_boxPort.setBounds(340, 50, 40, 20);

		// Same rules as the IP port, except the box port text is filled only when a stored IP
		// exists.
		if (Utils.readIpFromPath(path).isEmpty()) {
			m_boxPort.setEnabled(true);
		}
		else {
			m_boxPort.setEnabled(Utils.isIpEnabled(path));
			m_boxPort.setText(Utils.readBoxPortFromPath(path));
		}
		ethSettingsPane.add(m_boxPort);

		m_boxPort.getDocument().addDocumentListener(new DocumentListener()
		{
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
				String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROLINE, true);
				// If config value is different than value in textbox ->
				// mark changes to be applied
				if (!m_boxPort.getText().equals(Utils.readBoxPortFromPath(path))) {
					m_isDirty = true;
					Footer.enableApplyButton();
				}
			}
		});
	}
}
