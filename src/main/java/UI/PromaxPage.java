/*
 * Builds a Swing settings page with Summary, image-processing, network, misc and Log tabs, and
 * moves user edits into static fields of DimaxImageProcessingTabIni and into a one-line Ethernet
 * config file. Every widget and flag is a static field, so the public static update methods act on
 * the widgets made by the latest constructor call and need that constructor to have run first.
 * Edit listeners only set m_isDirty and enable the Footer apply button. The update* methods do the
 * apply step: they parse and limit field text, store it, and write it back to the field.
 * updateIpAddress builds the config line in the form
 * "[#]computername=ip[:port][;recoIp[:recoPort]][/password]" and hands it to
 * Utils.writeLineToFile.
 */
package UI;

import ini.DimaxImageProcessingTabIni;
import ini.IniHandler;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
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
 * All state lives in static fields shared by every instance, so anonymous listeners and the static
 * apply methods can reach the widgets without holding a reference to the page.
 */
public class PromaxPage extends JPanel
{
	private static final long serialVersionUID = -7428569965652790400L;
	/**
	 * Instance field. The constructor assigns it when null; the image-processing tab and the log
	 * panel get the constructor argument directly rather than this field.
	 */
	IniHandler m_iniHandler 					= null;
	/**
	 * Set by every edit listener and read through isDirty(). Only cleanDirty() and a write in
	 * updateIpAddress that follows Activate IP clear it.
	 */
	private static boolean m_isDirty 			= false;
	/**
	 * Folder typed or browsed in the path field. It is passed to Utils.getEthConfigFilePath as the
	 * folder to use, and updateConfigPath resets it to null after copying the files there.
	 */
	private static String m_newConfigPath   = null;//null when no changes
	private static JCheckBox m_chckbxSmartPan        = null;
	private static JButton m_activateBtn              = null;
	/**
	 * Set only when the user confirms the Activate IP dialog. It makes updateIpAddress write even
	 * if no field changed and stops a new IP from getting the "#" prefix. It is cleared after that
	 * write.
	 */
	private static boolean m_activateIpPushed         = false;
	/**
	 * Shows the config folder. updateIpAddress overwrites it with the default folder when the
	 * stored path fails Utils.isPathValid.
	 */
	private static JFormattedTextField m_pathEthConfig     = null;
	//Active IP section
	private static JFormattedTextField m_ipAddress         = null;
	private static JFormattedTextField m_ipPort            = null;
	//Reco IP section
	private static JTextField m_txtRecoIp          = null;
	private static JFormattedTextField m_recoIpAddress         = null;
	private static JTextField m_txtRecoPort        = null;
	private static JFormattedTextField m_recoPort          = null;
	//Slice space section
	private static JRadioButton m_rdbtnNormal     = null;
	private static JRadioButton m_rdbtnGray       = null;
	private static JRadioButton m_rdbtnLines      = null;
	private static JTextField m_txtBgColor       = null;
	private static JFormattedTextField m_bgColorValue        = null;
	private static JTextField m_txtDistance      = null;
	private static JFormattedTextField m_distance        = null;
	private static JTextField m_txtLineColor     = null;
	private static JFormattedTextField m_lineColor         = null;
	//SmartPan settings section
	private static JRadioButton m_rdbtnMultilayerEnabled  = null;
	private static JRadioButton m_rdbtnMultilayerDisabled = null;
	private static JRadioButton m_rdbtnAuto               = null;
	private static JRadioButton m_rdbtnCenter             = null;
	//PingButtons
	static PingButton m_ping         = null;
	static PingButton m_recoPing     = null;
	/**
	 * Kept so the tab-change listener can rebuild its panels whenever the Summary tab is selected
	 * again.
	 */
	private static JPanel m_summaryTab         = null;
	//Preview section
	private static JFormattedTextField m_colorGUIPreviewGammaValue = null;

	/**
	 * File name appended to the default folder when updateIpAddress has to fall back from an
	 * invalid configured path.
	 */
	public static final String ethConfigFile     = "PromaxEthernetConfig.txt";

	/**
	 * Tabs are added in a fixed order: Summary, image processing, Network settings, Misc.
	 * settings, Log. The change listener relies on Summary being index 0.
	 */
	public PromaxPage(IniHandler iniHandler)
	{
		// On a new object this instance field is always null, so the check never skips the
		// assignment.
		if (m_iniHandler == null)
			m_iniHandler = iniHandler; //init only once
		setBounds(0, 120, 800, 540); // startup location, + width and height
		// With a null layout every child is placed by its own setBounds values, so the sizes here
		// and in the create methods must agree by hand.
		setLayout(null);
		final JTabbedPane promaxTabbedPane = new JTabbedPane(JTabbedPane.TOP);
		promaxTabbedPane.setFocusable(false);
		promaxTabbedPane.setBounds(0, 0, 800, 540);
		promaxTabbedPane.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				// Index 0 is Summary because createSummaryTab runs first. Re-creating the system
				// and Didapi panels on each selection refreshes what the tab shows.
				if (promaxTabbedPane.getSelectedIndex() == 0)
				{
					if (PromaxPage.m_summaryTab != null)
					{
						Utils.createSystemPanel(PromaxPage.m_summaryTab);
						Utils.createDidapiPanel(PromaxPage.m_summaryTab);
					}
				}
			}
		});
		setBackground(Resources.BACKGROUND_COLOR_HEADER);
		add(promaxTabbedPane);
		// Must run before the network and misc tabs are created so Summary keeps index 0.
		createSummaryTab(promaxTabbedPane);
		DimaxImageProcessingTab.createImagepTab(iniHandler, promaxTabbedPane); //create image processing tab
		createNetworkTab(promaxTabbedPane);
		createMiscTab(promaxTabbedPane);
		JPanel logTab = new LogPanel(iniHandler);
		promaxTabbedPane.addTab("Log", null, logTab, null);
		logTab.setLayout(null);
		logTab.setBackground(Color.WHITE);
	}

	/**
	 * Apply step for the network fields. It compares the four UI values with those stored in the
	 * config file, returns early when nothing differs, and otherwise rebuilds and writes the whole
	 * line. As it goes it also resets field text, ping targets and enabled states to match what it
	 * wrote.
	 */
	public static void updateIpAddress()
	{
		// Both paths come from the same helper: the true flag gives the file path and false gives
		// only its folder, which createEmptyFile needs.
		String path = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROMAX, true); //this path is full path including filename
		String folderPath = Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROMAX, false); //this path does not include filename
		File configFile = null;
		if (path != null)
		{
			configFile = new File(path);
			// Fallback: switch to the default folder, save it, show it, and rebuild the full path
			// with ethConfigFile. The setText also fires the path field's listener, which sets
			// m_newConfigPath to that default folder.
			if (!Utils.isPathValid(configFile)) // ethernet config file is NOT valid
			{
				System.out.println("ERROR: path is NOT valid");
				folderPath = BasePage.getConfigFilesDefault();
				BasePage.saveConfigFilesPath(folderPath);
				m_pathEthConfig.setText(folderPath);
				path = Utils.addFilenameToEndOfPath(folderPath, ethConfigFile); //we use default path and create Ethernet config file to that path
				configFile = new File(path);
			}
			try
			{
				// A missing file is created empty so the reads below have a file to read.
				if (!configFile.exists()) //create empty file if it is not found
					Utils.createEmptyFile(configFile, folderPath);
				//Read old values from config
				String    oldIp = Utils.readIpFromPath(path);
				String oldPort = Utils.readIpPortFromPath(path);
				String oldRecoAddress = Utils.readRecoIpFromPath(path);
				String oldRecoPort              = Utils.readRecoIpPortFromPath(path);
				// The password is read only so it can be kept: it is appended after "/" at the end
				// of whatever line is written.
				String passWd          = Utils.readPasswordFromPath(path, false);
				//Store current UI values
				String ipFromUi         = m_ipAddress.getText();
				String portFromUi       = m_ipPort.getText();
				String recoIpFromUi     = m_recoIpAddress.getText();
				String recoPortFromUi   = m_recoPort.getText();
				// Unticking SmartPan while reco IP text is still present counts as a change, so
				// the rewrite below can drop the reco part even though all four values match.
				boolean smartPanDisabled = false;
				if ( (!m_chckbxSmartPan.isSelected()) && !recoIpFromUi.isEmpty() )
					smartPanDisabled = true;
				if (oldIp.equals(ipFromUi) && oldPort.equals(portFromUi) &&
				    oldRecoAddress.equals(recoIpFromUi) && oldRecoPort.equals(recoPortFromUi) && !m_activateIpPushed && !smartPanDisabled)
				{//No changes done in IP addresses
					//fix cleaned recoIP for PAN
					if (m_chckbxSmartPan.isSelected() && recoIpFromUi.isEmpty()) //invalid, can't be "ProMax with SmartPan" when recoIp not set
						m_chckbxSmartPan.setSelected(false);
					return;
				}
				else
				{
					System.out.println("Changes done, IP will be updated for ProMax");
					String newLine = "";
					// Write path taken when the UI has an IP, or when the stored IP text begins
					// with "#". Otherwise the else branch below handles a cleared IP field.
					if (!ipFromUi.isEmpty()    || oldIp.startsWith("#"))
					{
						if (oldIp.isEmpty() && !m_activateIpPushed)
							newLine += "#";
						newLine += Utils.getComputerName() + "=";
						// A changed IP is written and the ping button is moved to it. An unchanged
						// one is written from the file value.
						if (!ipFromUi.equals(oldIp))
						{
							newLine += ipFromUi;
							m_ipAddress.setText(ipFromUi);
							m_ping.setNewIp(ipFromUi);
						}
						else
						{
							newLine += oldIp;
							m_ipAddress.setText(oldIp);
						}
						// The port is appended as ":port" only when non-empty, so clearing the UI
						// port removes it from the line.
						if (!portFromUi.equals(oldPort))
						{
							if (!portFromUi.isEmpty())
							{
								newLine += ":" + portFromUi;
								m_ipPort.setText(portFromUi);
							}
							else
								m_ipPort.setText("");
						}
						else
						{
							if (!oldPort.isEmpty())
							{
								newLine += ":"        +       oldPort;
								m_ipPort.setText(oldPort);
							}
							else
								m_ipPort.setText("");
						}

						// A changed reco IP is written only while SmartPan is ticked. A ticked box
						// with an empty reco field is unticked, and an unticked box clears the
						// reco field and disables its ping.
						if (!recoIpFromUi.equals(oldRecoAddress))
						{
							if (m_chckbxSmartPan.isSelected())
							{
								if (!recoIpFromUi.isEmpty())
								{
									newLine += ";" + recoIpFromUi;
									m_recoIpAddress.setText(recoIpFromUi);
									m_recoPing.setNewIp(recoIpFromUi);
								}
								else //uncheck check box if not recoIp
								{
									m_recoIpAddress.setText("");
									m_chckbxSmartPan.setSelected(false);
								}
							}
							else //No SmartPan active, clear recoIp UI value and disable ping button
							{
								m_recoIpAddress.setText("");
								m_recoPing.enablePingButton(false);
							}
						}
						else
						{
							// Same rules for an unchanged reco IP, using the stored value. A
							// stored empty reco IP also unticks the box.
							if (m_chckbxSmartPan.isSelected())
							{
								if (!oldRecoAddress.isEmpty())
								{
									newLine += ";" + oldRecoAddress;
									m_recoIpAddress.setText(oldRecoAddress);
									m_chckbxSmartPan.setSelected(true);
								}
								else
								{
									m_recoIpAddress.setText("");
									m_chckbxSmartPan.setSelected(false);
									m_recoPing.enablePingButton(false);
								}
							}
							else
							{
								m_recoIpAddress.setText("");
								m_recoPing.enablePingButton(false);
							}
						}
						if (newLine.contains(";")) //ok, recoIp found
						{
							if (!recoPortFromUi.equals(oldRecoPort))
							{
								if (!recoPortFromUi.isEmpty())
								{
									newLine += ":" + recoPortFromUi;
									m_recoPort.setText(recoPortFromUi);
								}
								else
									m_recoPort.setText("");
							}
							else
							{
								if (!oldRecoPort.isEmpty())
								{
									newLine += ":"     +     oldRecoPort;
									m_recoPort.setText(oldRecoPort);
								}
								else
									m_recoPort.setText("");
							}
						}
						else //no recoIp found, clean port
							m_recoPort.setText("");

						// Activate IP is offered only for a first IP that has not been activated
						// yet. The IP and port fields are locked until it is pressed, so the "#"
						// line is what stays stored meanwhile.
						if (oldIp.isEmpty() && !ipFromUi.isEmpty() && !m_activateIpPushed) //Enable active ip button only when previous was empty and new one has been set
						{
							m_activateBtn.setEnabled(true);
							m_ipAddress.setEnabled(false);
							m_ipPort.setEnabled(false);
						}
						else
							m_activateBtn.setEnabled(false);
					}
					else
					{
						if (oldIp.isEmpty())
							m_ipPort.setText("");
						else
						{
							// A cleared IP field does not delete the stored values. They are
							// rewritten with a leading "#", shown locked, and Activate IP is
							// enabled to turn them back on.
							newLine = "#"               +  Utils.getComputerName() + "=" + oldIp;
							if (!oldPort.isEmpty())
								newLine +=    ":" +                       oldPort;
							if (!oldRecoAddress.isEmpty())
								newLine += ";" +                              oldRecoAddress;
							if (!oldRecoPort.isEmpty())
								newLine +=    ":" +                              oldRecoPort;
							m_ipAddress.setText(oldIp);
							m_ipAddress.setEnabled(false);
							m_ipPort.setText(oldPort);
							m_ipPort.setEnabled(false);
							m_recoIpAddress.setText(oldRecoAddress);
							m_recoIpAddress.setEnabled(false);
							m_recoPort.setText(oldRecoPort);
							m_recoPort.setEnabled(false);
							m_activateBtn.setEnabled(true);
							m_chckbxSmartPan.setEnabled(false);
							m_ping.enablePingButton(false);
							m_recoPing.enablePingButton(false);
						}
					}
					// The password goes last, after "/", so it is kept whichever branch built the
					// line.
					if (!passWd.isEmpty())
						newLine +=                   "/"  + passWd;
					// The composed line is written to the file chosen above, which may be the
					// default-folder file after a fallback.
					Utils.writeLineToFile(configFile, newLine);
					// A write that follows Activate IP counts as applying the page. The dirty flag
					// and the apply button are cleared, which also drops any other unapplied edits
					// from the dirty state.
					if (m_activateIpPushed)
					{
						m_isDirty = false;
						Footer.disableApplyButton();
						m_activateIpPushed = false;
					}
				}
			}
			catch(Exception e)
			{
				System.out.println("Utils.createEmptyEthConfigFile() throws: " + e.getMessage());
			}
		}
	}

	/**
	 * Reads the gamma text and turns "," into "." for non-US input. It passes the value through
	 * Utils.rangeCheck with bounds 0.1 and 2, then rounds to two decimals: "1,256" becomes 1.256,
	 * then 125.6, Math.round gives 126, and the stored value is 1.26. Unparsable text stores the
	 * ini default. The stored value is then written back to the field; that setText fires the
	 * field's listener, which marks the page dirty again.
	 */
	public static void updateColorGUIPreviewGammaValue()
	{
		if (m_colorGUIPreviewGammaValue != null)
		{
			String value = "";
			value = m_colorGUIPreviewGammaValue.getText();
			if (value.contains(",")) //convert non US decimal separator
				value = value.replace(",", ".");
			try
			{
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.1, 2, doubleValue);
				doubleValue = (double)(Math.round(doubleValue * 100)) / 100;
				DimaxImageProcessingTabIni.Ini_ColorGUIPreviewGamma = doubleValue;
			}
			catch(Exception e)
			{
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ColorGUIPreviewGamma = DimaxImageProcessingTabIni.getDefaultIni_ColorGUIPreviewGamma(); //default
			}
			m_colorGUIPreviewGammaValue.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ColorGUIPreviewGamma) );
		}
	}

	/**
	 * Integer-only parse with no comma handling, so "50.5" or an empty field falls back to the ini
	 * default. Values pass through Utils.rangeCheck with bounds 0 and 100.
	 */
	public static void updateSliceSpaceBgColorValue()
	{
		if (m_bgColorValue != null)
		{
			String value = "";
			value = m_bgColorValue.getText();
			try
			{
				int intValue = Integer.parseInt(value);
				intValue = Utils.rangeCheck(0, 100, intValue);
				DimaxImageProcessingTabIni.Ini_SliceSpaceBgColor = intValue;
			}
			catch(Exception e)
			{
				System.out.println("Integer.parseInt(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_SliceSpaceBgColor = DimaxImageProcessingTabIni.getDefaultIni_SliceSpaceBgColor(); //default
			}
			m_bgColorValue.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SliceSpaceBgColor) );
		}
	}

	/**
	 * Same parsing as the gamma field but with bounds 0.5 and 99. For example "2,346" becomes
	 * 2.346, then 234.6, which rounds to 235 and is stored as 2.35.
	 */
	public static void updateSliceSpacemm()
	{
		if (m_distance != null)
		{
			String value = "";
			value = m_distance.getText();
			if (value.contains(",")) //convert non US decimal separator
				value = value.replace(",", ".");
			try
			{
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.5, 99, doubleValue);
				doubleValue = (double)(Math.round(doubleValue * 100)) / 100;
				DimaxImageProcessingTabIni.Ini_SliceSpacemm = doubleValue;
			}
			catch(Exception e)
			{
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_SliceSpacemm = DimaxImageProcessingTabIni.getDefaultIni_SliceSpacemm(); //default
			}
			m_distance.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SliceSpacemm) );
		}
	}

	/**
	 * Same integer handling as the background color, bounds 0 and 100. Parse failures store the
	 * ini default.
	 */
	public static void updateSliceSpaceLineColor()
	{
		if (m_lineColor != null)
		{
			String value = "";
			value = m_lineColor.getText();
			try
			{
				int intValue = Integer.parseInt(value);
				intValue = Utils.rangeCheck(0, 100, intValue);
				DimaxImageProcessingTabIni.Ini_SliceSpaceLineColor = intValue;
			}
			catch(Exception e)
			{
				System.out.println("Integer.parseInt(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_SliceSpaceLineColor = DimaxImageProcessingTabIni.getDefaultIni_SliceSpaceLineColor(); //default
			}
			m_lineColor.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SliceSpaceLineColor) );
		}
	}

	/**
	 * Syncs the three slice-space radio buttons to the stored mode: 0 Normal, 1 Gray, 2 Lines. It
	 * does not change the enabled state of the bg color, distance or line color fields; callers
	 * handle that.
	 */
	public static void updateSliceSpaceMode()
	{
		int mode = DimaxImageProcessingTabIni.Ini_SliceSpaceMode;
		if (mode == 0)
		{
        	m_rdbtnNormal.setSelected(true);
        	m_rdbtnGray.setSelected(false);
        	m_rdbtnLines.setSelected(false);
		}
		else if (mode == 1)
		{
        	m_rdbtnNormal.setSelected(false);
        	m_rdbtnGray.setSelected(true);
        	m_rdbtnLines.setSelected(false);
		}
		else if (mode == 2)
		{
        	m_rdbtnNormal.setSelected(false);
        	m_rdbtnGray.setSelected(false);
        	m_rdbtnLines.setSelected(true);
		}
		else
		{
        	m_rdbtnNormal.setSelected(false);
        	m_rdbtnGray.setSelected(false);
        	m_rdbtnLines.setSelected(false);
		}
	}

	/**
	 * Enables the reco labels and fields from the config file rather than from the checkbox. Each
	 * of the four calls re-reads the file through checkRecoIpSettings.
	 */
	public static void updateRecoIpSettings()
	{
		m_txtRecoIp.setEnabled(checkRecoIpSettings());
		m_recoIpAddress.setEnabled(checkRecoIpSettings());
		m_txtRecoPort.setEnabled(checkRecoIpSettings());
		m_recoPort.setEnabled(checkRecoIpSettings());
	}

	public static boolean isDirty()
	{
		return m_isDirty;
	}

	public static void cleanDirty()
	{
		m_isDirty = false;
	}

	public static String getEthConfigFilename()
	{
		return ethConfigFile;
	}

	/**
	 * Copies all config files from the folder Utils.getEthConfigFilePath returns for PROSENSOR
	 * with an empty override into m_newConfigPath, then saves that folder. Resetting the field to
	 * null makes a second call do nothing until the path changes again.
	 */
	public static void updateConfigPath() //copy current config files to new location
	{
		if (m_newConfigPath != null)
		{
			String oldPath = Utils.getEthConfigFilePath("", BasePage.page.PROSENSOR, false);
			Utils.copyAllConfigFiles(oldPath, m_newConfigPath);
			BasePage.saveConfigFilesPath(m_newConfigPath);
			m_newConfigPath = null;
		}
	}

	/**
	 * Builds the Summary panel once. The tab-change listener later rebuilds only the system and
	 * Didapi panels on it.
	 */
	private void createSummaryTab(final JTabbedPane promaxTabbedPane)
	{
		m_summaryTab = new JPanel();
		promaxTabbedPane.addTab("Summary", null, m_summaryTab, null);
		m_summaryTab.setBorder(null);
		m_summaryTab.setLayout(null);
		m_summaryTab.setBackground(Color.WHITE);
		Utils.createSystemPanel(m_summaryTab);
		Utils.createDidapiPanel(m_summaryTab);
		Utils.openIniButton(m_summaryTab);
		Utils.openImagesButton(m_summaryTab);
	}

	private void createNetworkTab(final JTabbedPane promaxTabbedPane)
	{
		final JPanel networkTab = new JPanel();
		networkTab.setLayout(null);
		networkTab.setBackground(Color.WHITE);
		promaxTabbedPane.addTab("Network settings", null, networkTab, null);
		createEthSettingsPanel(networkTab);
		createSysInfoPanel(networkTab);
	}

	/**
	 * Creation order matters. The IP and port fields, ping buttons and checkbox must exist before
	 * the final block reads them, and the ping buttons start with the IP and reco IP read from the
	 * config file.
	 */
	private void createEthSettingsPanel(JPanel networkTab)
	{
		final JLayeredPane ethSettingsPane = new JLayeredPane();
		ethSettingsPane.setBounds(10, 10, 760, 170);
		ethSettingsPane.setBorder(new TitledBorder(null, "Ethernet settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		networkTab.add(ethSettingsPane);
		createActivateIpAddressButton(ethSettingsPane);
		addIpAddress(ethSettingsPane);
		addIpPort(ethSettingsPane);
		m_ping =     new PingButton(350, 73, ethSettingsPane, Utils.readIpFromPath(Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true)));
		m_recoPing = new PingButton(350, 123, ethSettingsPane, Utils.readRecoIpFromPath(Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true)));
		addRecoCheckBox(ethSettingsPane);
		addRecoIpAddress(ethSettingsPane);
		addRecoPort(ethSettingsPane);
		// The main ping starts enabled only when Utils.isIpEnabled reports the stored IP as
		// enabled and the IP field has text. The reco ping also needs the box ticked and a stored
		// reco IP.
		if ( (Utils.isIpEnabled(Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true))) && (!m_ipAddress.getText().isEmpty()) )
		{
			m_ping.enablePingButton(true);
			if (m_chckbxSmartPan.isSelected())
			{
				if (!Utils.readRecoIpFromPath(Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true)).isEmpty())
					m_recoPing.enablePingButton(true);
				else
					m_recoPing.enablePingButton(false);
			}
			else
				m_recoPing.enablePingButton(false);
		}
		else
		{
			m_ping.enablePingButton(false);
			m_recoPing.enablePingButton(false);
		}
	}

	/**
	 * The box is enabled to match Utils.isIpEnabled only when a stored IP exists. Its ticked state
	 * then always follows whether a reco IP is stored, which overrides the earlier untick.
	 */
	private void addRecoCheckBox(JLayeredPane ethSettingsPane)
	{
		m_chckbxSmartPan = new JCheckBox("ProMax with SmartPan");
		m_chckbxSmartPan.setBackground(Color.WHITE);
		m_chckbxSmartPan.setBounds(45, 25, 250, 23);
		if (Utils.readIpFromPath(Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true)).isEmpty())
			m_chckbxSmartPan.setSelected(false); //when no std ip, always deselect smartPan
		else//std ip found, enable / disable according to ip (only one device SmartPAN)
			m_chckbxSmartPan.setEnabled(Utils.isIpEnabled(Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true)) );
		m_chckbxSmartPan.setSelected(!Utils.readRecoIpFromPath(Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true)).isEmpty()); //if recoIP is found, we select smartPan
		ethSettingsPane.add(m_chckbxSmartPan);
		// The listener is added after the initial setSelected, so loading the stored state does
		// not mark the page dirty.
		m_chckbxSmartPan.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent event)
			{
				// updateRecoIpSettings first enables the fields from the file. The branches below
				// then override the four widgets from the checkbox state, so the checkbox wins.
				PromaxPage.updateRecoIpSettings();
				m_isDirty = true;
				Footer.enableApplyButton();
				if (m_chckbxSmartPan.isSelected())
				{
					m_recoIpAddress.setEnabled(true);
					m_txtRecoIp.setEnabled(true);
					m_recoPort.setEnabled(true);
					m_txtRecoPort.setEnabled(true);
					if (!m_recoIpAddress.getText().isEmpty())
						m_recoPing.enablePingButton(true);
				}
				else
				{
					m_recoIpAddress.setEnabled(false);
					m_txtRecoIp.setEnabled(false);
					m_recoPort.setEnabled(false);
					m_txtRecoPort.setEnabled(false);
					m_recoPing.enablePingButton(false);
				}
			}
		});
	}

	/**
	 * True only when the stored IP is enabled per Utils.isIpEnabled and a non-empty reco IP is
	 * stored. Both checks read the config file on every call.
	 */
	private static boolean checkRecoIpSettings()
	{
		boolean retVal = false;
		if (Utils.isIpEnabled(Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true)))
		{//active ip found, check if recoIp is
			String recoIp = Utils.readRecoIpFromPath(Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true));
			if (!recoIp.isEmpty()) //RecoIp found, enable UI fields
				retVal = true;
		}
		return retVal;
	}

	/**
	 * Lays out the path controls and read-only computer name text.
	 */
	private static void createSysInfoPanel(JPanel networkTab)
	{
		final JLayeredPane sysInfoPane = new JLayeredPane();
		sysInfoPane.setBounds(10, 190, 760, 170);
		sysInfoPane.setBorder(new TitledBorder(null, "System information", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		networkTab.add(sysInfoPane);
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
		// The client-name row is added only when BasePage supplies a non-null name.
		String clientName = BasePage.getClientName();
		if (clientName != null)
		{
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

	/**
	 * Every insert or remove in the path field copies its whole text into m_newConfigPath, so a
	 * half-typed path becomes the pending folder. updateIpAddress later checks it with
	 * Utils.isPathValid.
	 */
	private static void configFilePath(JLayeredPane sysInfoPane)
	{
		final JTextField txtPathEthConfig = new JTextField();
		txtPathEthConfig.setFocusable(false);
		txtPathEthConfig.setEditable(false);
		txtPathEthConfig.setBackground(Color.WHITE);
		txtPathEthConfig.setBorder(null);
		txtPathEthConfig.setText("Path to Ethernet configuration file:");
		txtPathEthConfig.setBounds(50, 25, 241, 22);
		sysInfoPane.add(txtPathEthConfig);
		txtPathEthConfig.setColumns(10);
		m_pathEthConfig = new JFormattedTextField();
		m_pathEthConfig.setText(BasePage.getConfigFiles());
		m_pathEthConfig.setBounds(70, 50, 515, 22);
		m_pathEthConfig.setColumns(10);
		sysInfoPane.add(m_pathEthConfig);
		m_pathEthConfig.getDocument().addDocumentListener(new DocumentListener()
		{
			public void changedUpdate(DocumentEvent e)
			{
				Footer.enableApplyButton();
				m_isDirty = true;
				m_newConfigPath = m_pathEthConfig.getText();
			}

			public void removeUpdate(DocumentEvent e)
			{
				Footer.enableApplyButton();
				m_isDirty = true;
				m_newConfigPath = m_pathEthConfig.getText();
			}

			public void insertUpdate(DocumentEvent e)
			{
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
	 * Creates the file if missing, then opens it with Utils.editFile. If creation throws, the
	 * error is printed and opening is still tried.
	 */
	private static void createOpenEthConfigFileButton(JLayeredPane destPane)
	{
		final JButton button = new JButton("Open");
		button.setToolTipText("Open Ethernet configuration file to default editor");
		button.setBounds(590, 49, 130, 23);
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				File ethConfigFile = new File(Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true));
				if (!ethConfigFile.exists()) //create empty file if it is not found
				{
					try
					{
						Utils.createEmptyFile(ethConfigFile, Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROMAX, false));
					}
					catch (IOException e)
					{
						System.out.println("createEmptyEthConfigFile(" + ethConfigFile + ") throws: " + e.getMessage());
					}
				}
				try
				{
					Utils.editFile(ethConfigFile);
				}
				catch(Exception e)
				{
					System.out.println("ERROR: Utils.editFile throws: " + e.getMessage());
				}
			}
		});
		destPane.add(button);
	}

	/**
	 * The chooser is built once and reused, so it keeps the last browsed folder between clicks. It
	 * starts at the first filesystem root and returns only directories.
	 */
	private static void createBrowseEthConfigBtn(JLayeredPane sysInfoPane)
	{
		final JButton btnBrowseEthConfig = new JButton("Browse...");
		btnBrowseEthConfig.setBounds(590, 76, 130, 23);
		btnBrowseEthConfig.setToolTipText("Browse alternative location for Ethernet configuration file");
		final JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle("Browse ethrnet config file path");
		fc.setCurrentDirectory(File.listRoots()[0]);
		fc.setApproveButtonText("Select path");
		btnBrowseEthConfig.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Cancel or closing the dialog leaves the path and dirty state unchanged.
				int returnVal = fc.showOpenDialog(m_pathEthConfig);
				if (returnVal == JFileChooser.APPROVE_OPTION)
				{
					Footer.enableApplyButton();
					m_isDirty = true;
					String newPath = fc.getSelectedFile().toString();
					m_pathEthConfig.setText( newPath );
					m_newConfigPath = newPath;
				}
			}
		});
		sysInfoPane.add(btnBrowseEthConfig);
	}

	/**
	 * Applies the default folder at once: updateConfigPath copies the files there and saves the
	 * path before the field is updated. The setText then fires the field's listener, which sets
	 * m_newConfigPath and m_isDirty again. Disabling the apply button last leaves it off.
	 */
	private static void createSetDefaultPathButton(JLayeredPane destPane)
	{
		final JButton button = new JButton("Default location");
		button.setToolTipText("Sets path to Didapi default folder");
		button.setBounds(590, 105, 130, 23);
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				m_newConfigPath = BasePage.getConfigFilesDefault();
				updateConfigPath();
				m_pathEthConfig.setText(BasePage.getConfigFilesDefault());
				Footer.disableApplyButton();
			}
		});
		destPane.add(button);
	}

	/**
	 * The path is computed once when the button is built, so the listener checks and creates that
	 * file even if m_newConfigPath changes later. The button starts enabled only when a stored IP
	 * exists that Utils.isIpEnabled reports as not enabled.
	 */
	private static void createActivateIpAddressButton(JLayeredPane destPane)
	{
		m_activateBtn = new JButton("Activate IP");
		m_activateBtn.setToolTipText("Activates this device's IP address");
		m_activateBtn.setBounds(590, 24, 130, 23);
		final String path = Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true);
		if (Utils.readIpFromPath(path).isEmpty())
			m_activateBtn.setEnabled(false);
		else
			m_activateBtn.setEnabled(!Utils.isIpEnabled(path));
		m_activateBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				try
				{
					File configFile = new File(path);
					if (!configFile.exists()) //create empty file if it is not found
						Utils.createEmptyFile(configFile, Utils.getEthConfigFilePath(m_newConfigPath, BasePage.page.PROMAX, false));
					Object[] options = {"Enable IP address", "Cancel"};
					String device = "ProMax";
					// Option 0 is "Enable IP address". Cancel returns 1 and closing the dialog
					// returns -1; both change nothing.
					int response = JOptionPane.showOptionDialog(null, "Note that enabling this IP address disables all other PAN device's IP adresses (if any of them set).",
							"Enable " + device + " IP address", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
					if (response == 0) //if yes activate IP
					{
						// Set before updateIpAddress so that call skips its no-change return and
						// writes the line without "#". Utils.disableIp runs first with this
						// device's name.
						m_activateIpPushed = true;
						Utils.disableIp(device);
						m_ipAddress.setEnabled(true);
						m_ipPort.setEnabled(true);
						if (m_chckbxSmartPan.isSelected())
						{
							m_txtRecoIp.setEnabled(true);
							m_recoIpAddress.setEnabled(true);
							m_recoPort.setEnabled(true);
							m_txtRecoPort.setEnabled(true);
							m_recoPing.enablePingButton(true);
						}
						else
						{
							m_txtRecoIp.setEnabled(false);
							m_recoIpAddress.setEnabled(false);
							m_recoPort.setEnabled(false);
							m_txtRecoPort.setEnabled(false);
						}
						m_chckbxSmartPan.setEnabled(true);
						updateIpAddress();
					}
				}
				catch (IOException e)
				{
					System.out.println("createActivateIpAddressButton listener throws: " + e.getMessage());
				}
			}
		});
		destPane.add(m_activateBtn);
	}

	/**
	 * Holds the GUI preview, slice-space and SmartPan panes stacked at y 10, 120 and 260.
	 */
	private void createMiscTab(JTabbedPane promaxTabbedPane)
	{
		final JPanel miscTab = new JPanel();
		promaxTabbedPane.addTab("Misc. settings", null, miscTab, null);
		miscTab.setBorder(null);
		miscTab.setLayout(null);
		miscTab.setBackground(Color.WHITE);
		addGuiPreviewPane(miscTab);
		addSlicesPane(miscTab);
		addSmartpanAutolayerPane(miscTab);
	}

	private void addIpAddress(JLayeredPane ethSettingsPane)
	{
		final JTextField txtIpAddress = new JTextField();
		txtIpAddress.setFocusable(false);
		txtIpAddress.setEditable(false);
		txtIpAddress.setBackground(Color.WHITE);
		txtIpAddress.setBorder(null);
		txtIpAddress.setText("IP address: ");
		txtIpAddress.setBounds(50, 50, 81, 22);
		txtIpAddress.setColumns(10);
		txtIpAddress.setEnabled(true);
		ethSettingsPane.add(txtIpAddress);
		createIpAddressTextField(ethSettingsPane);
	}

	/**
	 * The IP field is editable when no IP is stored, so a first one can be typed, or when the
	 * stored one is enabled. Any text change marks the page dirty.
	 */
	private void createIpAddressTextField(JLayeredPane ethSettingsPane)
	{
		final String path = Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true);
		m_ipAddress = new JFormattedTextField();
		m_ipAddress.setBounds(80, 75, 170, 20);
		if (Utils.readIpFromPath(path).isEmpty())
			m_ipAddress.setEnabled(true);
		else
		{
			m_ipAddress.setEnabled(Utils.isIpEnabled(path));
			m_ipAddress.setText(Utils.readIpFromPath(path));
		}
		ethSettingsPane.add(m_ipAddress);
		m_ipAddress.getDocument().addDocumentListener(new DocumentListener()
		{
			public void removeUpdate(DocumentEvent e)
			{
				enableButtons();
			}

			public void insertUpdate(DocumentEvent e)
			{
				enableButtons();
			}

			public void changedUpdate(DocumentEvent e)
			{
			}

			private void enableButtons()
			{
				m_isDirty = true;
				Footer.enableApplyButton();
				// Empty text disables ping and Activate IP. Otherwise ping follows the typed IP,
				// and Activate IP is enabled only while the config file still has no IP.
				if (m_ipAddress.getText().isEmpty())
				{
					m_ping.enablePingButton(false);
					m_activateBtn.setEnabled(false);
				}
				else
				{
					m_ping.setNewIp(m_ipAddress.getText()); //update PingButton IP and enable button
					m_ping.enablePingButton(true);
					if (Utils.readIpFromPath(Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true)).isEmpty())
						m_activateBtn.setEnabled(true);
				}
			}
		});
	}

	/**
	 * The port field follows the same enabled rule as the IP field and starts with the stored
	 * port.
	 */
	private void addIpPort(JLayeredPane ethSettingsPane)
	{
		final JTextField txtIpPort = new JTextField();
		txtIpPort.setFocusable(false);
		txtIpPort.setEditable(false);
		txtIpPort.setBackground(Color.WHITE);
		txtIpPort.setBorder(null);
		txtIpPort.setText("IP port:");
		txtIpPort.setBounds(250, 50, 81, 22);
		txtIpPort.setColumns(10);
		txtIpPort.setEnabled(true);
		ethSettingsPane.add(txtIpPort);
		final String path = Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true);
		m_ipPort = new JFormattedTextField();
		m_ipPort.setBounds(270, 75, 50, 20);
		if (Utils.readIpFromPath(path).isEmpty())
			m_ipPort.setEnabled(true);
		else
		{
			m_ipPort.setEnabled(Utils.isIpEnabled(path));
			m_ipPort.setText(Utils.readIpPortFromPath(path));
		}
		ethSettingsPane.add(m_ipPort);
		m_ipPort.getDocument().addDocumentListener(new DocumentListener()
		{
			public void removeUpdate(DocumentEvent e)
			{
				enableButtons();
			}

			public void insertUpdate(DocumentEvent e)
			{
				enableButtons();
			}

			public void changedUpdate(DocumentEvent e)
			{
			}

			private void enableButtons()
			{
				String path = Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true);
				// The port listener marks the page dirty only when the text differs from the
				// stored port. The path is recomputed on each change so a pending folder is used.
				if (!m_ipPort.getText().equals(Utils.readIpPortFromPath(path)) ) //enable buttons only if port differs from config
				{
					m_isDirty = true;
					Footer.enableApplyButton();
				}
			}
		});
	}

	/**
	 * The reco label and field start enabled only if checkRecoIpSettings is true, and the field
	 * starts with the stored reco IP.
	 */
	private void addRecoIpAddress(JLayeredPane ethSettingsPane)
	{
		m_txtRecoIp = new JTextField();
		m_txtRecoIp.setFocusable(false);
		m_txtRecoIp.setEditable(false);
		m_txtRecoIp.setBackground(Color.WHITE);
		m_txtRecoIp.setBorder(null);
		m_txtRecoIp.setText("Reco IP for SmartPan:");
		m_txtRecoIp.setBounds(50, 100, 200, 22);
		m_txtRecoIp.setColumns(10);
		m_txtRecoIp.setEnabled( checkRecoIpSettings() ); //recoIP found
		ethSettingsPane.add(m_txtRecoIp);
		final String path = Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true);
		m_recoIpAddress = new JFormattedTextField();
		m_recoIpAddress.setText(Utils.readRecoIpFromPath(path));
		m_recoIpAddress.setEnabled( checkRecoIpSettings() );
		m_recoIpAddress.setBounds(80, 125, 170, 20);
		m_recoIpAddress.setEnabled( checkRecoIpSettings() ); //recoIP found
		ethSettingsPane.add(m_recoIpAddress);
		m_recoIpAddress.getDocument().addDocumentListener(new DocumentListener()
		{
			public void removeUpdate(DocumentEvent e)
			{
				enableButtons();
			}

			public void insertUpdate(DocumentEvent e)
			{
				enableButtons();
			}

			public void changedUpdate(DocumentEvent e)
			{
			}

			// Any edit marks the page dirty. A non-empty reco IP moves the reco ping to it and
			// enables it; an empty one disables that ping.
			private void enableButtons()
			{
				m_isDirty = true;
				Footer.enableApplyButton();
				if (m_recoIpAddress.getText().isEmpty())
				{
					m_recoPing.enablePingButton(false);
				}
				else
				{
					m_recoPing.setNewIp(m_recoIpAddress.getText()); //update PingButton IP and enable button
					m_recoPing.enablePingButton(true);
				}
			}
		});
	}

	/**
	 * The reco port starts with the stored value and the same enabled rule as the reco IP. Its
	 * listener marks the page dirty on any change.
	 */
	private void addRecoPort(JLayeredPane ethSettingsPane)
	{
		m_txtRecoPort = new JTextField();
		m_txtRecoPort.setFocusable(false);
		m_txtRecoPort.setEditable(false);
		m_txtRecoPort.setBackground(Color.WHITE);
		m_txtRecoPort.setBorder(null);
		m_txtRecoPort.setText("Reco IP port for SmartPan:");
		m_txtRecoPort.setBounds(250, 100, 200, 22);
		m_txtRecoPort.setColumns(10);
		m_txtRecoPort.setEnabled( checkRecoIpSettings() ); //recoIP found
		ethSettingsPane.add(m_txtRecoPort);
		final String path = Utils.getEthConfigFilePath(PromaxPage.m_newConfigPath, BasePage.page.PROMAX, true);
		m_recoPort                       = new JFormattedTextField();
		m_recoPort.setText(Utils.readRecoIpPortFromPath(path));
		m_recoPort.setEnabled( checkRecoIpSettings() ); //recoIP found
		m_recoPort.setBounds(270, 125, 50, 20);
		m_recoPort.setEnabled( checkRecoIpSettings() ); //recoIP found
		ethSettingsPane.add(m_recoPort);
		m_recoPort.getDocument().addDocumentListener(new DocumentListener()
		{
			public void removeUpdate(DocumentEvent e)
			{
				enableButtons();
			}

			public void insertUpdate(DocumentEvent e)
			{
				enableButtons();
			}

			public void changedUpdate(DocumentEvent e)
			{
			}

			private void enableButtons()
			{
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
	}

	/**
	 * The gamma field starts from the ini value and is parsed and limited only later, in
	 * updateColorGUIPreviewGammaValue.
	 */
	private void addGuiPreviewPane(JPanel miscTab) //GuiPreview
	{//Section for midtones gamma
		final JLayeredPane guiPane = new JLayeredPane();
		guiPane.setBounds(10, 10, 760, 100);
		guiPane.setBorder(new TitledBorder(null, "ProMax color GUI preview", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		guiPane.setBackground(Color.WHITE);
		miscTab.add(guiPane);
		final JTextField txtMid             = new JTextField();
		txtMid.setBorder(null);
		txtMid.setText("Midtones (gamma):");
		txtMid.setFocusable(false);
		txtMid.setBounds(50, 25, 124, 20);
		txtMid.setColumns(10);
		guiPane.add(txtMid);
		m_colorGUIPreviewGammaValue = new JFormattedTextField();
		m_colorGUIPreviewGammaValue.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ColorGUIPreviewGamma) );
		m_colorGUIPreviewGammaValue.setBounds(75, 51, 41, 20);
		m_colorGUIPreviewGammaValue.getDocument().addDocumentListener(new DocumentListener()
		{
			// Plain text documents send no attribute changes, so only insert and remove mark the
			// page dirty.
			public void changedUpdate(DocumentEvent e)
			{

			}
			public void removeUpdate(DocumentEvent e)
			{
				m_isDirty = true;
				Footer.enableApplyButton();
			}

			public void insertUpdate(DocumentEvent e)
			{
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
		guiPane.add(m_colorGUIPreviewGammaValue);
		final JButton btnSetDefaults = new JButton("Set defaults");
		btnSetDefaults.setBounds(625, 65, 110, 23);
		btnSetDefaults.addActionListener(new ActionListener()
		{
			// The ini value is restored first so the field can copy it. Its setText fires the
			// listener that enables apply, so disabling the apply button must come last.
			public void actionPerformed(ActionEvent event)
			{
				DimaxImageProcessingTabIni.restoreGuiPreviewDefaults();
				defaultColorGUIPreviewGamma();
				Footer.disableApplyButton();
			}
		});

		guiPane.add(btnSetDefaults);
	}

	/**
	 * Set defaults restores the ini values, resyncs the radio buttons and fields, disables the six
	 * value labels and fields, and disables apply last, after the setText calls have fired their
	 * listeners.
	 */
	private void addSlicesPane(JPanel miscTab)
	{
		final JLayeredPane slicesPane = new JLayeredPane();
		slicesPane.setBounds(10, 120, 760, 130);
		slicesPane.setBorder(new TitledBorder(null, "Space between slices with Dimax2/3 sensors", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		slicesPane.setBackground(Color.WHITE);
		miscTab.add(slicesPane);
		addRadiobuttons(slicesPane);
		addBgColorSetting(slicesPane);
		addDistanceColor(slicesPane);
		final JButton btnSetDefaults = new JButton("Set defaults");
		btnSetDefaults.setBounds(625, 95, 110, 23);
		btnSetDefaults.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				DimaxImageProcessingTabIni.restoreSliceSpaceDefaults();
				updateSliceSpaceMode();
				defaultSliceSpaceBgColor();
				defaultSliceSpacemm();
				defaultSliceSpaceLineColor();
            	m_txtBgColor.setEnabled(false);
            	m_bgColorValue.setEnabled(false);
            	m_txtDistance.setEnabled(false);
            	m_distance.setEnabled(false);
            	m_txtLineColor.setEnabled(false);
            	m_lineColor.setEnabled(false);
				Footer.disableApplyButton();
			}
		});
		slicesPane.add(btnSetDefaults);
	}

	/**
	 * Set defaults restores the ini flags and then sets all four radio buttons from them,
	 * disabling apply last.
	 */
	private void addSmartpanAutolayerPane(JPanel miscTab) //Smartpan settings, multilayer mode
	{
		final JLayeredPane autolayerPane = new JLayeredPane();
		autolayerPane.setBounds(10, 260, 760, 200);
		autolayerPane.setBorder(new TitledBorder(null, "SmartPan settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		autolayerPane.setBackground(Color.WHITE);
		miscTab.add(autolayerPane);
		addSingleLayerRadiobuttons(autolayerPane);
		addLayerSelectRadiobuttons(autolayerPane);
		final JButton btnSetDefaults = new JButton("Set defaults");
		btnSetDefaults.setBounds(625, 165, 110, 23);
		btnSetDefaults.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				DimaxImageProcessingTabIni.restoreSmartpanAutolayerDefaults();
	            m_rdbtnMultilayerEnabled.setSelected(!DimaxImageProcessingTabIni.Ini_SingleLayerModeForce);
	            m_rdbtnMultilayerDisabled.setSelected(DimaxImageProcessingTabIni.Ini_SingleLayerModeForce);
	            m_rdbtnAuto.setSelected(DimaxImageProcessingTabIni.Ini_SingleAutolayer);
	            m_rdbtnCenter.setSelected(!DimaxImageProcessingTabIni.Ini_SingleAutolayer);
				Footer.disableApplyButton();
			}
		});

		autolayerPane.add(btnSetDefaults);
	}

	/**
	 * Ini_SingleLayerModeForce true maps to the Disabled button. Both listeners compute the same
	 * flag from their own button.
	 */
	private void addSingleLayerRadiobuttons(JLayeredPane autolayerPane)//SingleLayerMode selection
	{
		final JTextField txtTitle = new JTextField();
		txtTitle.setBorder(null);
		txtTitle.setText("SmartPan multilayer mode configuration:");
		txtTitle.setFocusable(false);
		txtTitle.setBounds(50, 25, 250, 20);
		txtTitle.setColumns(10);
		autolayerPane.add(txtTitle);
		            m_rdbtnMultilayerEnabled               = new JRadioButton("Enabled: Get all layers when supported by application");
		            m_rdbtnMultilayerEnabled.setBackground(Color.WHITE);
		            m_rdbtnMultilayerEnabled.setBounds(90, 50, 400, 25);
		            autolayerPane.add(m_rdbtnMultilayerEnabled);
		            m_rdbtnMultilayerDisabled              = new JRadioButton("Disabled: Get only single layer (unsupported by MultiView SmartPan)");
		            m_rdbtnMultilayerDisabled.setBackground(Color.WHITE);
		            m_rdbtnMultilayerDisabled.setBounds(90, 75, 450, 25);
		            autolayerPane.add(m_rdbtnMultilayerDisabled);
		if (!DimaxImageProcessingTabIni.Ini_SingleLayerModeForce)
		{
			m_rdbtnMultilayerEnabled.setSelected(true);
			m_rdbtnMultilayerDisabled.setSelected(false);
		}
		else
		{
			m_rdbtnMultilayerEnabled.setSelected(false);
			m_rdbtnMultilayerDisabled.setSelected(true);
		}
		// The group keeps the pair exclusive, so clicking one unselects the other.
		final ButtonGroup group = new ButtonGroup();
		group.add(m_rdbtnMultilayerEnabled);
		group.add(m_rdbtnMultilayerDisabled);
		m_rdbtnMultilayerEnabled.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				DimaxImageProcessingTabIni.Ini_SingleLayerModeForce = !m_rdbtnMultilayerEnabled.isSelected();
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
		m_rdbtnMultilayerDisabled.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				DimaxImageProcessingTabIni.Ini_SingleLayerModeForce = m_rdbtnMultilayerDisabled.isSelected();
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
	}

	/**
	 * Ini_SingleAutolayer true maps to "Get auto layer image" and false to "Get centre layer
	 * image".
	 */
	private void addLayerSelectRadiobuttons(JLayeredPane autolayerPane) //auto layer / centre layer selection
	{
		final JTextField txtTitle = new JTextField();
		txtTitle.setBorder(null);
		txtTitle.setText("SmartPan single layer mode configuration:");
		txtTitle.setFocusable(false);
		txtTitle.setBounds(50, 110, 250, 20);
		txtTitle.setColumns(10);
		autolayerPane.add(txtTitle);
					m_rdbtnAuto                   = new JRadioButton("Get auto layer image");
					m_rdbtnAuto.setBackground(Color.WHITE);
					m_rdbtnAuto.setBounds(90, 135, 200, 25);
					autolayerPane.add(m_rdbtnAuto);
					m_rdbtnCenter                 = new JRadioButton("Get centre layer image");
					m_rdbtnCenter.setBackground(Color.WHITE);
					m_rdbtnCenter.setBounds(90, 160, 200, 25);
					autolayerPane.add(m_rdbtnCenter);
		if (DimaxImageProcessingTabIni.Ini_SingleAutolayer)
		{
			m_rdbtnAuto.setSelected(true);
			m_rdbtnCenter.setSelected(false);
		}
		else
		{
			m_rdbtnAuto.setSelected(false);
			m_rdbtnCenter.setSelected(true);
		}
		final ButtonGroup group = new ButtonGroup();
		group.add(m_rdbtnAuto);
		group.add(m_rdbtnCenter);
		m_rdbtnAuto.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				DimaxImageProcessingTabIni.Ini_SingleAutolayer = m_rdbtnAuto.isSelected();
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
		m_rdbtnCenter.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				DimaxImageProcessingTabIni.Ini_SingleAutolayer = !m_rdbtnCenter.isSelected();
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
	}

	/**
	 * Mode 0 (Normal) enables no value fields, 1 (Gray) enables only bg color, and 2 (Lines)
	 * enables distance and line color. The listeners use the value fields made by the two methods
	 * called after this one; they exist before any click can happen.
	 */
	private void addRadiobuttons(JLayeredPane slicesPane)
	{
					m_rdbtnNormal                   = new JRadioButton("Normal");
					m_rdbtnNormal.setBackground(Color.WHITE);
					m_rdbtnNormal.setBounds(50, 25, 119, 25);
					slicesPane.add(m_rdbtnNormal);
					m_rdbtnGray                     = new JRadioButton("Gray");
					m_rdbtnGray.setBackground(Color.WHITE);
					m_rdbtnGray.setBounds(50, 50, 119, 25);
					slicesPane.add(m_rdbtnGray);
					m_rdbtnLines                    = new JRadioButton("Lines");
					m_rdbtnLines.setBackground(Color.WHITE);
					m_rdbtnLines.setBounds(50, 75, 119, 25);
					slicesPane.add(m_rdbtnLines);
		// Same mode-to-button mapping as updateSliceSpaceMode, applied before the buttons join
		// their group.
		int mode = DimaxImageProcessingTabIni.Ini_SliceSpaceMode;
		if (mode == 0)
		{
        	m_rdbtnNormal.setSelected(true);
        	m_rdbtnGray.setSelected(false);
        	m_rdbtnLines.setSelected(false);
		}
		else if (mode == 1)
		{
        	m_rdbtnNormal.setSelected(false);
        	m_rdbtnGray.setSelected(true);
        	m_rdbtnLines.setSelected(false);
		}
		else if (mode == 2)
		{
        	m_rdbtnNormal.setSelected(false);
        	m_rdbtnGray.setSelected(false);
        	m_rdbtnLines.setSelected(true);
		}
		else
		{
        	m_rdbtnNormal.setSelected(false);
        	m_rdbtnGray.setSelected(false);
        	m_rdbtnLines.setSelected(false);
		}
		final ButtonGroup group = new ButtonGroup();
		group.add(m_rdbtnNormal);
		group.add(m_rdbtnGray);
		group.add(m_rdbtnLines);
		m_rdbtnNormal.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_rdbtnNormal.setSelected(true);
				m_rdbtnGray.setSelected(false);
				m_rdbtnLines.setSelected(false);
				m_txtBgColor.setEnabled(false);
				m_bgColorValue.setEnabled(false);
				m_txtDistance.setEnabled(false);
				m_distance.setEnabled(false);
				m_txtLineColor.setEnabled(false);
				m_lineColor.setEnabled(false);
				m_isDirty = true;
				Footer.enableApplyButton();
				DimaxImageProcessingTabIni.Ini_SliceSpaceMode = 0;
			}
		});
		m_rdbtnGray.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_rdbtnNormal.setSelected(false);
				m_rdbtnGray.setSelected(true);
				m_rdbtnLines.setSelected(false);
				m_txtBgColor.setEnabled(true);
				m_bgColorValue.setEnabled(true);
				m_txtDistance.setEnabled(false);
				m_distance.setEnabled(false);
				m_txtLineColor.setEnabled(false);
				m_lineColor.setEnabled(false);
				m_isDirty = true;
				Footer.enableApplyButton();
				DimaxImageProcessingTabIni.Ini_SliceSpaceMode = 1;
			}
		});
		m_rdbtnLines.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_rdbtnNormal.setSelected(false);
				m_rdbtnGray.setSelected(false);
				m_rdbtnLines.setSelected(true);
				m_txtBgColor.setEnabled(false);
				m_bgColorValue.setEnabled(false);
				m_txtDistance.setEnabled(true);
				m_distance.setEnabled(true);
				m_txtLineColor.setEnabled(true);
				m_lineColor.setEnabled(true);
				m_isDirty = true;
				Footer.enableApplyButton();
				DimaxImageProcessingTabIni.Ini_SliceSpaceMode = 2;
			}
		});
	}

	/**
	 * The bg color field starts enabled only in mode 1. Its text is parsed and limited only later,
	 * in updateSliceSpaceBgColorValue.
	 */
	private void addBgColorSetting(JLayeredPane slicesPane)
	{
		m_txtBgColor = new JTextField();
		m_txtBgColor.setFocusable(false);
		m_txtBgColor.setEditable(false);
		m_txtBgColor.setBackground(Color.WHITE);
		m_txtBgColor.setBorder(null);
		m_txtBgColor.setText("Bg color (%):");
		m_txtBgColor.setBounds(170, 50, 100, 22);
		m_txtBgColor.setColumns(10);
		slicesPane.add(m_txtBgColor);
				m_bgColorValue              = new JFormattedTextField();
				m_bgColorValue.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SliceSpaceBgColor) );
				m_bgColorValue.setBounds(290, 50, 50, 20);
				m_bgColorValue.getDocument().addDocumentListener(new DocumentListener()
				{
					public void changedUpdate(DocumentEvent e)
					{
					}
					public void removeUpdate(DocumentEvent e)
					{
						m_isDirty = true;
						Footer.enableApplyButton();
					}

					public void insertUpdate(DocumentEvent e)
					{
						m_isDirty = true;
						Footer.enableApplyButton();
					}
				});

				slicesPane.add(m_bgColorValue);
		if (DimaxImageProcessingTabIni.Ini_SliceSpaceMode == 1)
		{
			m_txtBgColor.setEnabled(true);
			m_bgColorValue.setEnabled(true);
		}
		else
		{
			m_txtBgColor.setEnabled(false);
			m_bgColorValue.setEnabled(false);
		}
	}

	/**
	 * Distance and line color start enabled only in mode 2. Their text is parsed in
	 * updateSliceSpacemm and updateSliceSpaceLineColor.
	 */
	private void addDistanceColor(JLayeredPane slicesPane)
	{
					m_txtDistance      = new JTextField();
					m_txtDistance.setFocusable(false);
					m_txtDistance.setEditable(false);
					m_txtDistance.setBackground(Color.WHITE);
					m_txtDistance.setBorder(null);
					m_txtDistance.setText("Distance (mm.):");
					m_txtDistance.setBounds(170, 75, 110, 22);
					m_txtDistance.setColumns(10);
					slicesPane.add(m_txtDistance);
					m_distance              = new JFormattedTextField();
					m_distance.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SliceSpacemm) );
					m_distance.setBounds(290, 75, 50, 20);
					m_distance.getDocument().addDocumentListener(new DocumentListener()
					{
						public void changedUpdate(DocumentEvent e)
						{

						}
						public void removeUpdate(DocumentEvent e)
						{
							m_isDirty = true;
							Footer.enableApplyButton();
						}

						public void insertUpdate(DocumentEvent e)
						{
							m_isDirty = true;
							Footer.enableApplyButton();
						}
					});
					slicesPane.add(m_distance);
					m_txtLineColor     = new JTextField();
					m_txtLineColor.setFocusable(false);
					m_txtLineColor.setEditable(false);
					m_txtLineColor.setBackground(Color.WHITE);
					m_txtLineColor.setBorder(null);
					m_txtLineColor.setText("Line color (%):");
					m_txtLineColor.setBounds(360, 75, 90, 22);
					m_txtLineColor.setColumns(10);
					slicesPane.add(m_txtLineColor);
					m_lineColor              = new JFormattedTextField();
					m_lineColor.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SliceSpaceLineColor) );
					m_lineColor.setBounds(455, 75, 50, 20);
					m_lineColor.getDocument().addDocumentListener(new DocumentListener()
					{
						public void changedUpdate(DocumentEvent e)
						{
						}
						public void removeUpdate(DocumentEvent e)
						{
							m_isDirty = true;
							Footer.enableApplyButton();
						}

						public void insertUpdate(DocumentEvent e)
						{
							m_isDirty = true;
							Footer.enableApplyButton();
						}
					});
					slicesPane.add(m_lineColor);
		if (DimaxImageProcessingTabIni.Ini_SliceSpaceMode == 2)
		{
			m_txtDistance.setEnabled(true);
			m_distance.setEnabled(true);
			m_txtLineColor.setEnabled(true);
			m_lineColor.setEnabled(true);
		}
		else
		{
			m_txtDistance.setEnabled(false);
			m_distance.setEnabled(false);
			m_txtLineColor.setEnabled(false);
			m_lineColor.setEnabled(false);
		}
	}

	/**
	 * Each default* helper copies the current ini value into its field. Callers run the matching
	 * restore*Defaults first so the field shows the default.
	 */
	private static void defaultColorGUIPreviewGamma()
	{
		m_colorGUIPreviewGammaValue.setText(String.valueOf( DimaxImageProcessingTabIni.Ini_ColorGUIPreviewGamma) );
	}

	private static void defaultSliceSpaceBgColor()
	{
		m_bgColorValue.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SliceSpaceBgColor) );
	}

	private static void defaultSliceSpacemm()
	{
		m_distance.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SliceSpacemm) );
	}

	private static void defaultSliceSpaceLineColor()
	{
		m_lineColor.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SliceSpaceLineColor) );
	}
}
