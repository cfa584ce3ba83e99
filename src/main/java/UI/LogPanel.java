/*
 * Builds the log settings panel as three titled sections on a white, absolutely positioned panel:
 * the log file path with its buttons, the log level, and the filter severity with a button that
 * filters and opens the log. The constructor stores the ini handler, reads the log path and level
 * from it with fallbacks, then builds the sections, which start from those values. Every edit of
 * the log path, calibration path or level writes straight into the static fields, sets the dirty
 * flag and enables Apply through Footer. saveAllIniValues later writes the static values back
 * through the handler, so it needs a constructed panel first.
 */
package UI;

import exceptions.EmptyIniStringException;

import ini.IniHandler;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import res.DidapiJNA;
import res.Resources;
import res.Utils;

/**
 * Log settings panel: Didapi.log path, log level and log filtering. It is the whole Log page and
 * the Log tab of every device page. Its state is static, so Footer saves it from any page, and it
 * also holds the calibration files path row of the ProSensor page.
 */
public class LogPanel extends JPanel {

	private static final long serialVersionUID = -4315209658714375201L;

	/**
	 * Set by any edit of the log path, calibration path or log level, and cleared only by
	 * cleanDirty; filter changes leave it alone because the filter level is never saved.
	 */
	private static boolean m_isDirty = false;

	/**
	 * Assigned only by the constructor; saveAllIniValues dereferences it, so calling that before
	 * any LogPanel exists fails on null.
	 */
	private static IniHandler m_iniHandler = null;

	/**
	 * Holds the current log path and tracks every keystroke in the path field; Open, Save as,
	 * Filter and the Summary tab read it.
	 */
	private static String m_logPath = null;
	/**
	 * 0 means Normal and any other value selects Full; the 0 here holds only until the constructor
	 * reads the ini.
	 */
	private static int m_logLevel = 0;
	/**
	 * Kept only in memory and never written to the ini, so it starts at error severity in each
	 * run.
	 */
	private static int m_filterLevel = DidapiJNA.LOGSEV_ERR;
	/**
	 * A calibration path edited but not yet saved; null means there is nothing to write.
	 */
	private static String m_newCalibPath = null;

	/**
	 * The editable path field of the most recently built panel; the listeners and buttons read and
	 * write this field.
	 */
	private static JTextField m_pathLog = null;

	private static final String logFile = "Didapi.log";
	/**
	 * Written into the same folder as the log being filtered.
	 */
	private static final String filteredLogFile = "FilteredDidapi.log";
	// Full/debug, the level the panel recommends
	private static final int defLogLevel = 1;

	/**
	 * The order matters: the handler must be stored before the reads, and the reads must happen
	 * before the sections are built, because the path field and radio buttons start from the
	 * values just read.
	 */
	public LogPanel(IniHandler iniHandler){
		setLayout(null);
		setBackground(Color.WHITE);

		m_iniHandler = iniHandler;
		m_logPath = readLogPath();
		m_logLevel = readLogLevel();

		createLogFilePanel();
		createLogLevelPanel();
		createLogFilteringPanel();
	}

	public static boolean isDirty() {
		return m_isDirty;
	}

	public static void cleanDirty() {
		m_isDirty = false;
	}

	/**
	 * Writes the log path and level, and a calibration files path that waits for Apply or OK.
	 */
	public static void saveAllIniValues(){
		m_iniHandler.addTo("PATHS", "LogFile", m_logPath);
		m_iniHandler.addTo("LOG", "LogLevel", m_logLevel);
		// The calibration path is saved only if it was edited since the last save, and it is reset
		// to null so the next save does not write it again.
		if (m_newCalibPath != null){
			BasePage.saveCalibFilesPath(m_newCalibPath);
			m_newCalibPath = null;
		}
	}

	public static String getDidapiLogPath(){
		return m_logPath;
	}

	/**
	 * Static, so another page can place this row in its own pane at the same coordinates the log
	 * row uses. The returned field is the target for the browse and default buttons. Edits do not
	 * save anything yet; they are stored until saveAllIniValues runs.
	 */
	public static JTextField createCalibFilePathTextfields(JLayeredPane pane){
		JTextField txtPathCalib = new JTextField();
		txtPathCalib.setFocusable(false);
		txtPathCalib.setEditable(false);
		txtPathCalib.setBackground(Color.WHITE);
		txtPathCalib.setBorder(null);
		txtPathCalib.setText(Resources.IMAGEP_PATH_CALIB);
		txtPathCalib.setBounds(50, 25, 250, 22);
		pane.add(txtPathCalib);

		final JTextField pathCalib = new JTextField();
		// The text is set before the listener is attached, so the initial value does not mark the
		// panel dirty.
		pathCalib.setText(BasePage.getCalibFiles());
		pathCalib.setBounds(70, 50, 515, 22);
		pane.add(pathCalib);

		// insertUpdate and removeUpdate report text edits and changedUpdate reports attribute
		// changes, so every kind of change reaches pathChanged.
		pathCalib.getDocument().addDocumentListener(new DocumentListener() {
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
				m_isDirty = true;
				Footer.enableApplyButton();
				m_newCalibPath = pathCalib.getText();
			}
		});
		return pathCalib;
	}

	/**
	 * The chosen folder goes into path with setText, which fires that field's document listener,
	 * so browsing marks the settings dirty just as typing does.
	 */
	public static void createBrowseCalibFilesBtn(JLayeredPane pane, final JTextField path){
		JButton btnBrowse = new JButton(Resources.BTN_BROWSE);
		btnBrowse.setBounds(590, 49, 130, 23);
		btnBrowse.setToolTipText(Resources.TIP_BROWSE_CALIB_BTN);

		final JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle(Resources.BROWSE_CALIB_PATH);
		// The chooser starts at the first file system root the platform reports.
		fc.setCurrentDirectory(File.listRoots()[0]);
		fc.setApproveButtonText(Resources.SELECT_PATH);

		btnBrowse.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				if (fc.showOpenDialog(path) == JFileChooser.APPROVE_OPTION){
					path.setText(fc.getSelectedFile().toString());
				}
			}
		});
		pane.add(btnBrowse);
	}

	public static void createDefaultLocationButton(JLayeredPane pane, final JTextField path){
		JButton btnDefault = new JButton(Resources.BTN_DEFAULT_LOC);
		btnDefault.setBounds(590, 76, 130, 23);
		btnDefault.setToolTipText(Resources.TIP_DEFAULT_FOLDER);
		btnDefault.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// setText fires the path field's listener, so restoring the default also stages it
				// for saving.
				path.setText(BasePage.getCalibFilesDefault());
			}
		});
		pane.add(btnDefault);
	}

	/**
	 * Falls back to BasePage's default log path when the PATHS/LogFile key gives no usable value.
	 */
	private String readLogPath(){
		String retVal = "";
		try {
			retVal = m_iniHandler.getStringKeyValue("PATHS", "LogFile");
		}
		catch (EmptyIniStringException e) {
			retVal = BasePage.getDidapiLogPathDefault();
		}
		return retVal;
	}

	/**
	 * Defaults to 1 when LOG/LogLevel gives no usable value. The value read is not limited to 0 or
	 * 1: a stored 2 selects the Full button and is saved back as 2 unless a button is clicked.
	 */
	private int readLogLevel(){
		int retVal = defLogLevel;
		try {
			retVal = m_iniHandler.getIntKeyValue("LOG", "LogLevel");
		}
		catch (EmptyIniStringException e) {
			retVal = defLogLevel;
		}
		return retVal;
	}

	//Log file panel: path, browse, %TEMP%, default, open and save copy
	private void createLogFilePanel(){
		final JLayeredPane logFilePane = new JLayeredPane();
		logFilePane.setBounds(10, 10, 760, 140);
		logFilePane.setBorder(new TitledBorder(null, Resources.LOG_FILE, TitledBorder.LEADING, TitledBorder.TOP, null, null));
		add(logFilePane);

		JTextField txtPathLog = new JTextField();
		txtPathLog.setFocusable(false);
		txtPathLog.setEditable(false);
		txtPathLog.setBackground(Color.WHITE);
		txtPathLog.setBorder(null);
		txtPathLog.setText(Resources.LOG_PATH);
		txtPathLog.setBounds(50, 25, 250, 22);
		logFilePane.add(txtPathLog);

		m_pathLog = new JTextField();
		// The text is set before the listener is added at the next step, so loading the saved path
		// does not enable Apply.
		m_pathLog.setText(m_logPath);
		m_pathLog.setBounds(70, 50, 515, 22);
		logFilePane.add(m_pathLog);

		// Any edit, including setText from the buttons below, is the new log path.
		m_pathLog.getDocument().addDocumentListener(new DocumentListener() {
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
				m_isDirty = true;
				Footer.enableApplyButton();
				// Because the path follows each keystroke, clicking Open or Filter partway through
				// an edit uses the partial path.
				m_logPath = m_pathLog.getText();
			}
		});

		createBrowseLogBtn(logFilePane);

		JButton btnTemp = new JButton(Resources.BTN_SET_TMP);
		btnTemp.setBounds(590, 76, 130, 23);
		btnTemp.setToolTipText(Resources.LOG_TEMP);
		btnTemp.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// Appends Didapi.log to the JVM temp folder, adding a separator only when the
				// folder does not already end with one.
				m_pathLog.setText(Utils.addFilenameToEndOfPath(System.getProperty("java.io.tmpdir"), logFile));
			}
		});
		logFilePane.add(btnTemp);

		JButton btnDefault = new JButton(Resources.BTN_DEFAULT_LOC);
		btnDefault.setBounds(590, 103, 130, 23);
		btnDefault.setToolTipText(Resources.TIP_DEFAULT_FOLDER);
		btnDefault.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				m_pathLog.setText(BasePage.getDidapiLogPathDefault());
			}
		});
		logFilePane.add(btnDefault);

		JButton btnOpen = new JButton(Resources.BTN_FULL_LOG);
		btnOpen.setBounds(70, 77, 170, 23);
		btnOpen.setToolTipText(Resources.TIP_OPEN_LOGFILE);
		btnOpen.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				File log = new File(m_logPath);
				// A missing file produces a status message instead of a Desktop error; other
				// failures to open are only printed to the console.
				if (!log.exists()){
					Footer.statusMsg(m_logPath, "File does not exist");
					return;
				}
				try {
					Utils.editFile(log);
				} catch (Exception ex) {
					System.out.println("ERROR: Utils.editFile throws: " + ex.getMessage());
				}
			}
		});
		logFilePane.add(btnOpen);

		createSaveLogAsBtn(logFilePane);
	}

	/**
	 * The chooser selects folders only, so the fixed log file name is appended to the chosen
	 * folder.
	 */
	private void createBrowseLogBtn(JLayeredPane logFilePane){
		JButton btnBrowse = new JButton(Resources.BTN_BROWSE);
		btnBrowse.setBounds(590, 49, 130, 23);
		btnBrowse.setToolTipText(Resources.TIP_BROWSE_LOG_BTN);

		final JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle(Resources.BROWSE_LOG_PATH);
		fc.setCurrentDirectory(File.listRoots()[0]);
		fc.setApproveButtonText(Resources.SELECT_PATH);

		btnBrowse.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				if (fc.showOpenDialog(m_pathLog) == JFileChooser.APPROVE_OPTION){
					//The log goes into the chosen folder
					m_pathLog.setText(Utils.addFilenameToEndOfPath(fc.getSelectedFile().toString(), logFile));
				}
			}
		});
		logFilePane.add(btnBrowse);
	}

	/**
	 * Copies the current log to the file the user picks, overwriting an existing file. Failures,
	 * such as a missing log, go only to the console.
	 */
	private void createSaveLogAsBtn(JLayeredPane logFilePane){
		JButton btnSaveAs = new JButton(Resources.BTN_SAVE_AS);
		btnSaveAs.setBounds(250, 77, 170, 23);
		btnSaveAs.setToolTipText(Resources.TIP_SAVE_LOG_AS_BTN);

		final JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(Resources.SAVE_LOG_AS);

		btnSaveAs.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				if (fc.showSaveDialog(m_pathLog) == JFileChooser.APPROVE_OPTION){
					try {
						Files.copy(new File(m_logPath).toPath(), fc.getSelectedFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
					} catch (Exception ex) {
						System.out.println("Files.copy(" + m_logPath + ") throws: " + ex.getMessage());
					}
				}
			}
		});
		logFilePane.add(btnSaveAs);
	}

	//Log level panel: Normal (0) or Full/debug (1)
	private void createLogLevelPanel(){
		final JLayeredPane logLevelPane = new JLayeredPane();
		logLevelPane.setBounds(10, 160, 760, 90);
		logLevelPane.setBorder(new TitledBorder(null, Resources.LOG_LVL, TitledBorder.LEADING, TitledBorder.TOP, null, null));
		add(logLevelPane);

		JTextField txtLevel = new JTextField();
		txtLevel.setFocusable(false);
		txtLevel.setEditable(false);
		txtLevel.setBackground(Color.WHITE);
		txtLevel.setBorder(null);
		txtLevel.setText(Resources.LOG_CHOOSE_LVL);
		txtLevel.setBounds(50, 25, 250, 22);
		logLevelPane.add(txtLevel);

		JRadioButton rdbtnNormal = new JRadioButton(Resources.LOG_NORMAL);
		rdbtnNormal.setBackground(Color.WHITE);
		rdbtnNormal.setBounds(70, 50, 150, 23);
		// Normal is selected for 0 and Full for any other value, so exactly one of the two buttons
		// starts selected.
		rdbtnNormal.setSelected(m_logLevel == 0);
		rdbtnNormal.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				m_logLevel = 0;
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
		logLevelPane.add(rdbtnNormal);

		JRadioButton rdbtnFull = new JRadioButton(Resources.LOG_FULL);
		rdbtnFull.setBackground(Color.WHITE);
		rdbtnFull.setBounds(230, 50, 250, 23);
		rdbtnFull.setSelected(m_logLevel != 0);
		rdbtnFull.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				m_logLevel = 1;
				m_isDirty = true;
				Footer.enableApplyButton();
			}
		});
		logLevelPane.add(rdbtnFull);

		// The group makes the two buttons mutually exclusive; the level itself is set by each
		// button's listener.
		ButtonGroup group = new ButtonGroup();
		group.add(rdbtnNormal);
		group.add(rdbtnFull);
	}

	//Log filtering panel: Error, Warning or Info, and Filter and open
	private void createLogFilteringPanel(){
		final JLayeredPane filteringPane = new JLayeredPane();
		filteringPane.setBounds(10, 260, 760, 140);
		filteringPane.setBorder(new TitledBorder(null, Resources.LOG_CHOOSE_FILT, TitledBorder.LEADING, TitledBorder.TOP, null, null));
		add(filteringPane);

		ButtonGroup group = new ButtonGroup();
		// Rows at y 25, 50 and 75 stack the three severities; each row stores its level constant
		// in m_filterLevel.
		createFilterRadioButton(filteringPane, group, Resources.LOG_FILT_ERR, Resources.TIP_FILT_ERR, DidapiJNA.LOGSEV_ERR, 25);
		createFilterRadioButton(filteringPane, group, Resources.LOG_FILT_WARN, Resources.TIP_FILT_WARN, DidapiJNA.LOGSEV_WARN, 50);
		createFilterRadioButton(filteringPane, group, Resources.LOG_FILT_INFO, Resources.TIP_FILT_INFO, DidapiJNA.LOGSEV_INFO, 75);

		JTextArea txtFiltering = new JTextArea(Resources.LOG_FILTERING);
		txtFiltering.setFocusable(false);
		txtFiltering.setEditable(false);
		txtFiltering.setBackground(Color.WHITE);
		txtFiltering.setBounds(330, 25, 250, 70);
		filteringPane.add(txtFiltering);

		JButton btnFilter = new JButton(Resources.BTN_FILTERED_LOG);
		btnFilter.setBounds(590, 49, 130, 23);
		btnFilter.setToolTipText(Resources.TIP_OPEN_FILTERED_LOG);
		btnFilter.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// The filtered file goes in the log's absolute parent folder. For example, a log
				// at C:\logs\Didapi.log gives C:\logs\FilteredDidapi.log, and a relative log path
				// is resolved against the working directory first.
				String filtered = Utils.addFilenameToEndOfPath(new File(m_logPath).getAbsoluteFile().getParent(), filteredLogFile);
				short retVal = BasePage.filterLog(m_logPath, filtered, m_filterLevel);
				// Any status other than DIDAPI_OK shows its code in an error dialog and the
				// filtered file is not opened.
				if (retVal != DidapiJNA.DIDAPI_OK){
					JOptionPane.showMessageDialog(null, Resources.FILTER_FAILED + retVal, Resources.ERROR, JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					Utils.editFile(new File(filtered));
				} catch (Exception ex) {
					System.out.println("ERROR: Utils.editFile throws: " + ex.getMessage());
				}
			}
		});
		filteringPane.add(btnFilter);
	}

	/**
	 * level is final so the listener can capture it. A button starts selected only when its level
	 * equals m_filterLevel. Selecting a button changes neither the dirty flag nor Apply, because
	 * this level is not saved.
	 */
	private void createFilterRadioButton(JLayeredPane filteringPane, ButtonGroup group, String text, String tip, final int level, int y){
		JRadioButton rdbtn = new JRadioButton(text);
		rdbtn.setBackground(Color.WHITE);
		rdbtn.setBounds(70, y, 250, 23);
		rdbtn.setToolTipText(tip);
		rdbtn.setSelected(m_filterLevel == level);
		rdbtn.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				m_filterLevel = level;
			}
		});
		group.add(rdbtn);
		filteringPane.add(rdbtn);
	}
}
