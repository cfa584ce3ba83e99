/*
 * Static helpers with no instances, shared by the pages. System facts are gathered once:
 * initOsInfo fills the strings that createSystemPanel shows, so it must run first or the rows stay
 * empty, and the computer name is looked up lazily and cached. Each Ethernet reader takes the same
 * path through the file: readLine finds this computer's line, value removes the name, and part
 * splits what remains at "/", ";" and ":". writeLineToFile and disableIp edit these files in
 * place. The Summary builders store their panes so that rebuilding one replaces it.
 */
package res;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import UI.BasePage;
import UI.DixiPage;
import UI.Footer;
import UI.LogPanel;
import UI.PromaxPage;
import UI.ProlinePage;
import UI.ProonePage;
import UI.ProsensorPage;

/**
 * Shared helpers: system information, paths and files, the Ethernet configuration files (one line
 * per workstation, "[#]computer=ip[:port][;recoIp[:recoPort]][/boxPort][/password]", a leading '#'
 * keeps the line but leaves it inactive) and the Summary tab panels and shared buttons.
 */
public class Utils {

	/**
	 * Null until getComputerName first resolves it; afterwards the cached name is returned.
	 */
	private static String m_computerName = null;
	/**
	 * These stay "" until initOsInfo fills them.
	 */
	private static String m_osName = "";
	private static String m_processor = "";
	private static String m_ram = "";
	private static String m_winDir = "";
	private static String m_sysDir = "";
	private static String m_tmpDir = "";
	private static String m_userName = "";

	/**
	 * Stored so that each rebuild removes the previous pane from the tab.
	 */
	private static JLayeredPane m_systemPane = null;
	private static JLayeredPane m_didapiPane = null;

	/**
	 * Returns "WIN", "MAC", or otherwise the upper-cased OS name itself, for example "LINUX".
	 */
	public static String checkOs(){
		String os = System.getProperty("os.name").toUpperCase();
		if (os.startsWith("WINDOWS")){
			return "WIN";
		}
		if (os.startsWith("MAC")){
			return "MAC";
		}
		return os;
	}

	public static String checkOsArch(){
		// For example, "amd64" gives "64" and "x86" gives "32".
		return System.getProperty("os.arch").contains("64") ? "64" : "32";
	}

	public static void initOsInfo(){
		m_osName = System.getProperty("os.name") + " " + System.getProperty("os.version");
		// PROCESSOR_IDENTIFIER is a Windows environment variable; where it is missing, os.arch is
		// used instead.
		m_processor = System.getenv("PROCESSOR_IDENTIFIER");
		if (m_processor == null){
			m_processor = System.getProperty("os.arch");
		}
		m_processor += " (" + Runtime.getRuntime().availableProcessors() + " cores)";
		// The total is in bytes, so 17179869184 / 1048576 gives "16384 MB".
		long ram = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalMemorySize();
		m_ram = ram / (1024 * 1024) + " MB";
		// The Windows and system folders are shown only when checkOs returns "WIN".
		m_winDir = System.getenv("WINDIR");
		m_sysDir = m_winDir + File.separator + "system32";
		m_tmpDir = System.getProperty("java.io.tmpdir");
		m_userName = System.getProperty("user.name");
	}

	//This computer's network name, the key of its line in the Ethernet configuration files
	public static String getComputerName(){
		// The host name comes from InetAddress; if that lookup fails, the COMPUTERNAME and then
		// the HOSTNAME environment variables are tried.
		if (m_computerName == null){
			try {
				m_computerName = InetAddress.getLocalHost().getHostName();
			} catch (IOException e){
				m_computerName = System.getenv("COMPUTERNAME");
				if (m_computerName == null){
					m_computerName = System.getenv("HOSTNAME");
				}
			}
		}
		return m_computerName;
	}

	public static void accessRightsPromt(String path){
		JOptionPane.showMessageDialog(null, Resources.ACCESS_RIGHTS_WARNING + path, Resources.ERROR, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Clamps value into [min, max], for example (0, 10, 15) gives 10 and (0, 10, -3) gives 0; if
	 * min exceeds max, min wins.
	 */
	public static double rangeCheck(double min, double max, double value){
		return Math.max(min, Math.min(max, value));
	}

	public static int rangeCheck(int min, int max, int value){
		return Math.max(min, Math.min(max, value));
	}

	//null (failed Didapi call) gives ""
	public static String trimPath(String path){
		return path == null ? "" : path.trim();
	}

	public static String addFilenameToEndOfPath(String folder, String name){
		// "C:\Temp\" with "a.log" gives "C:\Temp\a.log", and "C:\Temp" gets the platform separator
		// added between the two.
		if (folder.endsWith("/") || folder.endsWith("\\")){
			return folder + name;
		}
		return folder + File.separator + name;
	}

	public static String getEthConfigFilePath(String newConfigPath, BasePage.page page, boolean withFileName){
		// A null or empty folder means the configured Ethernet folder from BasePage.
		String folder = (newConfigPath != null && !newConfigPath.isEmpty()) ? newConfigPath : BasePage.getConfigFiles();
		if (!withFileName){
			return folder;
		}
		String name = "";
		switch (page){
		case PROSENSOR:	name = ProsensorPage.ethConfigFile; break;
		case DIXI:		name = DixiPage.ethConfigFile; break;
		case PROMAX:	name = PromaxPage.ethConfigFile; break;
		case PROONE:	name = ProonePage.ethConfigFile; break;
		case PROLINE:	name = ProlinePage.ethConfigFile; break;
		// For any other page the name stays empty, so the result is the folder followed by a
		// separator.
		default:		break;
		}
		return addFilenameToEndOfPath(folder, name);
	}

	/**
	 * toPath throws InvalidPathException for names the file system cannot represent.
	 */
	public static boolean isPathValid(File file){
		try {
			file.toPath();
			return true;
		} catch (InvalidPathException e){
			return false;
		}
	}

	public static void createEmptyFile(File file, String folder) throws IOException {
		// mkdirs creates any missing parent folders first; createNewFile leaves an existing file
		// untouched.
		new File(folder).mkdirs();
		file.createNewFile();
	}

	public static void copyAllConfigFiles(String oldFolder, String newFolder){
		// Only the device files that exist in the old folder are copied, and each overwrites its
		// counterpart in the new folder.
		new File(newFolder).mkdirs();
		BasePage.page[] pages = {BasePage.page.PROSENSOR, BasePage.page.DIXI, BasePage.page.PROMAX, BasePage.page.PROONE, BasePage.page.PROLINE};
		for (BasePage.page page : pages){
			String from = getEthConfigFilePath(oldFolder, page, true);
			if (new File(from).exists()){
				copyfile(from, getEthConfigFilePath(newFolder, page, true));
			}
		}
	}

	public static void copyfile(String from, String to){
		try {
			Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e){
			System.out.println("copyfile(" + from + ") throws: " + e.getMessage());
			Footer.statusMsg(from + " throws:", e.getMessage());
		}
	}

	public static void editFile(File file) throws Exception {
		// Opens the file with the application the desktop associates with it; this throws where
		// Desktop is unsupported or no application is associated.
		Desktop.getDesktop().open(file);
	}

	//This computer's line, trimmed, or "" where the file or the line is missing
	private static String readLine(String path){
		try {
			// ISO-8859-1 maps every byte to a character, so reading never fails on encoding and
			// writeLineToFile writes the other lines back unchanged. The first matching line wins.
			for (String line : Files.readAllLines(new File(path).toPath(), StandardCharsets.ISO_8859_1)){
				if (isThisComputer(line)){
					return line.trim();
				}
			}
		} catch (Exception e){
			//no file: no line
		}
		return "";
	}

	private static boolean isThisComputer(String line){
		int eq = line.indexOf('=');
		return eq > 0 && line.substring(0, eq).replace("#", "").trim().equalsIgnoreCase(getComputerName());
	}

	//The index-th part of text split at sep, or "" where it is missing
	private static String part(String text, String sep, int index){
		// A limit of -1 keeps trailing empty parts, so "a/" splits to "a" and "" and the indexes
		// stay stable.
		String[] parts = text.split(sep, -1);
		return index < parts.length ? parts[index].trim() : "";
	}

	//What follows the computer name in this computer's line
	private static String value(String path){
		String line = readLine(path);
		// With no line, indexOf gives -1 and substring(0) of "" is "", so every reader then
		// returns "". A commented-out line is still parsed here.
		return line.substring(line.indexOf('=') + 1);
	}

	//ip[:port][;recoIp[:recoPort]] of this computer's line
	private static String addresses(String path){
		return part(value(path), "/", 0);
	}

	public static String readIpFromPath(String path){
		return part(part(addresses(path), ";", 0), ":", 0);
	}

	public static String readIpPortFromPath(String path){
		return part(part(addresses(path), ";", 0), ":", 1);
	}

	public static String readRecoIpFromPath(String path){
		return part(part(addresses(path), ";", 1), ":", 0);
	}

	public static String readRecoIpPortFromPath(String path){
		return part(part(addresses(path), ";", 1), ":", 1);
	}

	public static String readBoxPortFromPath(String path){
		return part(value(path), "/", 1);
	}

	//The rest of the line after the first '/', or after the second one when a box port comes first
	public static String readPasswordFromPath(String path, boolean withBoxPort){
		int index = withBoxPort ? 2 : 1;
		// The split limit keeps any '/' inside the password. With a box port, "ip/4000/pa/ss"
		// splits into three parts, and the password is "pa/ss".
		String[] parts = value(path).split("/", index + 1);
		return index < parts.length ? parts[index].trim() : "";
	}

	public static boolean isIpEnabled(String path){
		String line = readLine(path);
		// Enabled means this computer has a line and that line does not start with '#'.
		return !line.isEmpty() && !line.startsWith("#");
	}

	//Replaces this computer's line (active or not) with line, or appends it; an empty line removes it
	public static void writeLineToFile(File file, String line){
		try {
			// A missing file starts as an empty list, and Files.write creates the file.
			List<String> lines = new ArrayList<String>();
			if (file.exists()){
				lines = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
			}
			boolean replaced = false;
			// Only the first line for this computer is replaced or removed; the loop stops there,
			// so the index shift after a remove does not matter.
			for (int ii = 0; ii < lines.size() && !replaced; ii++){
				if (isThisComputer(lines.get(ii))){
					if (line.isEmpty()){
						lines.remove(ii);
					} else {
						lines.set(ii, line);
					}
					replaced = true;
				}
			}
			if (!replaced && !line.isEmpty()){
				lines.add(line);
			}
			Files.write(file.toPath(), lines, StandardCharsets.ISO_8859_1);
		} catch (IOException e){
			System.out.println("writeLineToFile(" + file + ") throws: " + e.getMessage());
			Footer.statusMsg(file + " throws:", e.getMessage());
		}
	}

	//Comments out this computer's line in the files of the other devices of the same kind (INTRA or PAN)
	public static void disableIp(String device){
		String[] devices = {Resources.PROSENSOR, "Dixi", Resources.PROMAX, Resources.PROONE, Resources.PROLINE};
		BasePage.page[] pages = {BasePage.page.PROSENSOR, BasePage.page.DIXI, BasePage.page.PROMAX, BasePage.page.PROONE, BasePage.page.PROLINE};
		// devices and pages are aligned by index, and the first two entries form the INTRA group.
		// For PROMAX, intra is false, so only the Proone and Proline files are checked.
		boolean intra = device.equals(devices[0]) || device.equals(devices[1]);
		for (int ii = 0; ii < devices.length; ii++){
			// An empty folder resolves to the configured Ethernet folder.
			String path = getEthConfigFilePath("", pages[ii], true);
			if (!devices[ii].equals(device) && (ii < 2) == intra && isIpEnabled(path)){
				// The '#' prefix keeps the line matchable, because isThisComputer strips '#', so a
				// later write finds and replaces the same line.
				writeLineToFile(new File(path), "#" + readLine(path));
			}
		}
	}

	//Titled panel replacing the earlier one on the Summary tab
	private static JLayeredPane replacePane(JPanel tab, JLayeredPane oldPane, String title, int y, int height){
		// Removing the old pane keeps repeated refreshes from stacking panels, and the repaint
		// makes the removal visible.
		if (oldPane != null){
			tab.remove(oldPane);
		}
		JLayeredPane pane = new JLayeredPane();
		pane.setBounds(10, y, 760, height);
		pane.setBorder(new TitledBorder(null, title, TitledBorder.LEADING, TitledBorder.TOP, null, null));
		tab.add(pane);
		tab.repaint();
		return pane;
	}

	//Read-only text line; returns the y of the next line
	private static int addText(JLayeredPane pane, String text, int y){
		JTextField txt = new JTextField();
		txt.setFocusable(false);
		txt.setEditable(false);
		txt.setBackground(Color.WHITE);
		txt.setBorder(null);
		txt.setText(text);
		// Each row is 20 pixels high, which is the step addText returns.
		txt.setBounds(50, y, 690, 20);
		pane.add(txt);
		return y + 20;
	}

	public static void createSystemPanel(JPanel tab){
		m_systemPane = replacePane(tab, m_systemPane, Resources.SUMMARY_SYSTEM, 10, 205);
		int y = addText(m_systemPane, Resources.SUMMARY_OS + m_osName, 20);
		y = addText(m_systemPane, Resources.SUMMARY_PROCESSOR + m_processor, y);
		y = addText(m_systemPane, Resources.SUMMARY_RAM + m_ram, y);
		// The Windows folder rows appear only on Windows, so the rows below move up elsewhere.
		if (checkOs().equals("WIN")){
			y = addText(m_systemPane, Resources.SUMMARY_WINDIR + m_winDir, y);
			y = addText(m_systemPane, Resources.SUMMARY_SYSDIR + m_sysDir, y);
		}
		y = addText(m_systemPane, Resources.SUMMARY_TMPDIR + m_tmpDir, y);
		y = addText(m_systemPane, Resources.SUMMARY_CMPNAME + getComputerName(), y);
		// The client name row appears only when BasePage reports a client name.
		if (BasePage.getClientName() != null){
			y = addText(m_systemPane, Resources.SUMMARY_CLIENT_NAME + BasePage.getClientName(), y);
		}
		addText(m_systemPane, Resources.SUMMARY_USER_NAME + m_userName, y);
	}

	public static void createDidapiPanel(JPanel tab){
		m_didapiPane = replacePane(tab, m_didapiPane, Resources.SUMMARY_DIDAPI, 220, 185);
		int y = addText(m_didapiPane, Resources.SUMMARY_DIDAPI + Resources.SUMMARY_VERSION + BasePage.getDidapiVersion(), 20);
		y = addText(m_didapiPane, Resources.SUMMARY_DIDAPI + Resources.SUMMARY_LIB_PATH + BasePage.getDidapiDllPath(), y);
		y = addText(m_didapiPane, Resources.SUMMARY_ETH_CONFIG_PATH + BasePage.getConfigFiles(), y);
		y = addText(m_didapiPane, Resources.SUMMARY_CALIB_PATH + BasePage.getCalibFiles(), y);
		y = addText(m_didapiPane, Resources.SUMMARY_LOG_PATH + LogPanel.getDidapiLogPath(), y);
		y = addText(m_didapiPane, Resources.SUMMARY_INI_PATH + BasePage.getDidapiIniPath(), y);
		y = addText(m_didapiPane, Resources.SUMMARY_IMAGES_PATH + BasePage.getImageDirPath(), y);
		// The free space in bytes is divided by 1048576 with integer division, so for example
		// 5767168 bytes shows "5 MB".
		addText(m_didapiPane, Resources.SUMMARY_IMAG_AVAILABLE + BasePage.getImagesFreeSpace() / (1024 * 1024) + " MB", y);
	}

	//Button opening path in the system's default application
	private static JButton openButton(String text, String tip, final String path){
		JButton button = new JButton(text);
		button.setToolTipText(tip);
		button.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
				try {
					editFile(new File(path));
				} catch (Exception e){
					System.out.println("ERROR: Utils.editFile throws: " + e.getMessage());
					Footer.statusMsg(path + " throws:", e.getMessage());
				}
			}
		});
		return button;
	}

	public static void openIniButton(JPanel tab){
		JButton button = openButton(Resources.BTN_OPEN_INI, Resources.TIP_OPEN_INI, BasePage.getDidapiIniPath());
		button.setBounds(60, 420, 170, 23);
		tab.add(button);
	}

	public static void openImagesButton(JPanel tab){
		JButton button = openButton(Resources.BTN_OPEN_IMAGES, Resources.TIP_OPEN_IMAGES, BasePage.getImageDirPath());
		button.setBounds(240, 420, 170, 23);
		tab.add(button);
	}

	public static void createQuickGuideButton(JLayeredPane pane, int x, int y){
		JButton button = new JButton(Resources.BTN_SCURVE_GUIDE);
		button.setToolTipText(Resources.TIP_SCURVE_GUIDE);
		button.setBounds(x, y, 170, 23);
		button.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
				String name = "ScurveQuickGuide.pdf";
				File guide = new File(addFilenameToEndOfPath(BasePage.getDocsPath(), name));
				if (!guide.exists()){
					Footer.statusMsg(name + " not found in:", BasePage.getDocsPath());
					return;
				}
				// The guide is copied into the ini file's folder and the copy is opened; if the
				// guide is missing, only a status message is shown.
				File copy = new File(new File(BasePage.getDidapiIniPath()).getParentFile(), name);
				copyfile(guide.getPath(), copy.getPath());
				try {
					editFile(copy);
				} catch (Exception e){
					System.out.println("ERROR: Utils.editFile throws: " + e.getMessage());
					Footer.statusMsg(copy + " throws:", e.getMessage());
				}
			}
		});
		pane.add(button);
	}

	public static void deleteCalibrationButton(JLayeredPane pane){
		JButton button = new JButton(Resources.BTN_DEL_CALIB);
		button.setToolTipText(Resources.TIP_DEL_CALIB);
		button.setBounds(250, 77, 170, 23);
		button.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
				Object[] options = {Resources.PROMPT_DELETE, Resources.PROMPT_CANCEL};
				// Cancel is the default choice, and YES_OPTION matches the first option, Delete.
				int response = JOptionPane.showOptionDialog(null, Resources.PROMPT_DEL_CAL, Resources.PROMPT_WARNING,
						JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
				if (response == JOptionPane.YES_OPTION){
					String folder = BasePage.getCalibFiles();
					File[] files = new File(folder).listFiles();
					int count = 0;
					// listFiles returns null for a missing folder, which skips the loop and
					// reports 0 deleted.
					for (int ii = 0; files != null && ii < files.length; ii++){
						// Only .dark files are deleted, and count includes only the deletes that
						// succeeded.
						if (files[ii].getName().toLowerCase().endsWith(".dark") && files[ii].delete()){
							count++;
						}
					}
					Footer.statusMsg(count + " calibration file(s) deleted from:", folder);
				}
			}
		});
		pane.add(button);
	}
}
