/*
 * Builds the bottom bar of the window and acts on whichever page is currently shown. updateFooter
 * records the page and swaps between a lone Close button on device selection and OK, Back and
 * Apply on every other page. OK and Apply check the page's dirty flag, run that page's update
 * calls, save the matching ini values and clear the flag; OK then exits the program, while Apply
 * stays open and disables itself. The Apply button and the status text are static, so other
 * classes reach them through the static methods, which need a Footer to have been built first.
 */
package UI;

import ini.DimaxImageProcessingTabIni;
import ini.DixiIni;
import ini.ProsensorIni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;

import res.Resources;

public class Footer extends JPanel {

	private static final long serialVersionUID = 924183020555729148L;
	private JButton m_btnOk = null;
	/**
	 * OK and Close share the same bounds; updateFooter keeps only one of them on the panel at a
	 * time.
	 */
	private JButton m_btnClose = null;
	/**
	 * Static so enableApplyButton and disableApplyButton work without a Footer reference; each new
	 * Footer replaces it.
	 */
	private static JButton m_btnApply = null;
	private JButton m_btnBack = null;
	/**
	 * Null until updateFooter is first called; while null, OK only saves the log settings and
	 * exits, Apply only disables itself and Back does nothing.
	 */
	private BasePage.page m_currentPage = null;
	/**
	 * Created by the constructor; statusMsg and clearStatusMsg throw NullPointerException if
	 * called before any Footer exists.
	 */
	private static FooterStatusMsg m_statusMsg = null;

	/**
	 * Create the panel.
	 */
	public Footer() {
		setBorder(UIManager.getBorder("ComboBox.border"));
		setBackground(Resources.BACKGROUND_COLOR_FOOTER);
		// Sits under the 120-pixel header and the 540-pixel page area (120 + 540 = 660); with the
		// null layout every child is placed by its own setBounds.
		setBounds(0, 660, 800, 80);
		setLayout(null);

		// The buttons are only created here; none is added to the panel until updateFooter picks
		// the set for the current page.
		addOkButton();
		addCloseButton();
		addApplyButton();
		addBackButton();

		// Built after the buttons and added straight onto this panel, so its two status lines sit
		// between Back and Apply.
		m_statusMsg = new FooterStatusMsg(this);
	}

	public static void statusMsg(String msg) {
		m_statusMsg.changeMsg(msg);
	}

	/**
	 * Writes both status lines at once; the one-argument form blanks the second line.
	 */
	public static void statusMsg(String msg, String msg2) {
		m_statusMsg.changeMsg(msg, msg2);
	}

	public static void clearStatusMsg() {
		m_statusMsg.changeMsg("");
	}

	void addOkButton() {
		m_btnOk = new JButton("OK");
		m_btnOk.setBounds(695, 20, 80, 23);
		m_btnOk.setToolTipText("Save and exit program");
		m_btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// For each device page the update calls run before its ini save, and the dirty
				// flag is cleared only after the save.
				if (null != m_currentPage) {
					switch (m_currentPage) {
					case DEVICE_SELECTION:
						// Nothing is saved on device selection, and the program ends here, so the
						// log save below is never reached from this page.
						System.exit(0);
						break;
					case PROSENSOR:
						if (ProsensorPage.isDirty()) {
							ProsensorPage.updateConfigPath();
							ProsensorPage.updateIpAddress();
							ProsensorPage.updateBlack();
							ProsensorPage.updateWhite();
							ProsensorPage.updateGamma();
							ProsensorPage.updateBrightness();
							ProsensorIni.saveAllIniValues();
							ProsensorPage.cleanDirty();
						}
						break;
					case DIXI:
						if (DixiPage.isDirty()) {
							DixiPage.updateConfigPath();
							DixiPage.updateIpAddress();
							DixiPage.updateWhiteDixi1();
							DixiPage.updateBlackDixi1();
							DixiPage.updateMidDixi1();
							DixiPage.updateWhiteDixi23();
							DixiPage.updateBlackDixi23();
							DixiPage.updateMidDixi23();
							DixiPage.updateBrightness();
							DixiIni.saveAllIniValues();
							DixiPage.cleanDirty();
						}
						break;
					case PROMAX:
						// Either dirty flag triggers the full save for the page and the shared
						// image processing tab, writing the misc tab values and then all tab
						// values.
						if (PromaxPage.isDirty() || DimaxImageProcessingTab.isDirty()) {
							PromaxPage.updateConfigPath();
							PromaxPage.updateIpAddress();
							PromaxPage.updateRecoIpSettings();
							PromaxPage.updateColorGUIPreviewGammaValue();
							PromaxPage.updateSliceSpaceMode();
							PromaxPage.updateSliceSpaceBgColorValue();
							PromaxPage.updateSliceSpacemm();
							PromaxPage.updateSliceSpaceLineColor();

							updateDimaxImageProcessingTab();
							DimaxImageProcessingTabIni.saveMiscTabIniValues();
							DimaxImageProcessingTabIni.saveAllIniValues();
							PromaxPage.cleanDirty();
							DimaxImageProcessingTab.cleanDirty();
						}
						break;
					case PROONE:
						// Same joint save as PROMAX, but without the misc tab values.
						if (ProonePage.isDirty() || DimaxImageProcessingTab.isDirty()) {
							ProonePage.updateConfigPath();
							ProonePage.updateIpAddress();
							updateDimaxImageProcessingTab();
							DimaxImageProcessingTabIni.saveAllIniValues();
							ProonePage.cleanDirty();
							DimaxImageProcessingTab.cleanDirty();
						}
						break;
					case PROLINE:
						if (ProlinePage.isDirty() || DimaxImageProcessingTab.isDirty()) {
							ProlinePage.updateConfigPath();
							ProlinePage.updateIpAddress();
							updateDimaxImageProcessingTab();
							DimaxImageProcessingTabIni.saveAllIniValues();
							ProlinePage.cleanDirty();
							DimaxImageProcessingTab.cleanDirty();
						}
						break;
					case LOG:
					default:
						break;
					}
				}

				// Reached from every page except device selection and also when no page is set, so
				// log changes are written before the exit.
				if (LogPanel.isDirty()) {
					LogPanel.saveAllIniValues();
					LogPanel.cleanDirty();
				}

				System.exit(0);
			}
		});
	}

	void addApplyButton() {
		m_btnApply = new JButton("Apply");
		m_btnApply.setToolTipText("Saves made changes, don't exit program");
		m_btnApply.setBounds(608, 20, 80, 23);
		m_btnApply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// With no page set nothing is saved, not even the log settings, but the button is
				// still disabled below.
				if (null != m_currentPage) {
					switch (m_currentPage) {
					case PROSENSOR:
						if (ProsensorPage.isDirty()) {
							ProsensorPage.updateConfigPath();
							ProsensorPage.updateBlack();
							ProsensorPage.updateWhite();
							ProsensorPage.updateGamma();
							ProsensorPage.updateIpAddress();
							ProsensorPage.updateBrightness();
							ProsensorIni.saveAllIniValues();
							ProsensorPage.cleanDirty();
						}
						break;
					case DIXI:
						if (DixiPage.isDirty()) {
							DixiPage.updateConfigPath();
							DixiPage.updateWhiteDixi1();
							DixiPage.updateBlackDixi1();
							DixiPage.updateMidDixi1();
							DixiPage.updateWhiteDixi23();
							DixiPage.updateBlackDixi23();
							DixiPage.updateMidDixi23();
							DixiPage.updateIpAddress();
							DixiPage.updateBrightness();
							DixiIni.saveAllIniValues();
							DixiPage.cleanDirty();
						}
						break;
					case PROMAX:
						// Unlike OK, the page flag and the image processing tab flag are checked
						// separately, so only the dirty part is updated and saved.
						if (PromaxPage.isDirty()) {
							PromaxPage.updateConfigPath();
							PromaxPage.updateIpAddress();
							PromaxPage.updateRecoIpSettings();
							PromaxPage.updateColorGUIPreviewGammaValue();
							PromaxPage.updateSliceSpaceMode();
							PromaxPage.updateSliceSpaceBgColorValue();
							PromaxPage.updateSliceSpacemm();
							PromaxPage.updateSliceSpaceLineColor();
							// Misc tab values are saved with the page changes, while the remaining
							// tab values wait for the tab's own dirty flag below.
							DimaxImageProcessingTabIni.saveMiscTabIniValues();
							PromaxPage.cleanDirty();
						}
						if (DimaxImageProcessingTab.isDirty()) {
							updateDimaxImageProcessingTab();
							DimaxImageProcessingTabIni.saveAllIniValues();
							DimaxImageProcessingTab.cleanDirty();
						}
						break;
					case PROONE:
						if (ProonePage.isDirty()) {
							ProonePage.updateConfigPath();
							ProonePage.updateIpAddress();
							ProonePage.cleanDirty();
						}
						if (DimaxImageProcessingTab.isDirty()) {
							updateDimaxImageProcessingTab();
							DimaxImageProcessingTabIni.saveAllIniValues();
							DimaxImageProcessingTab.cleanDirty();
						}
						break;
					case PROLINE:
						if (ProlinePage.isDirty()) {
							ProlinePage.updateConfigPath();
							ProlinePage.updateIpAddress();
							ProlinePage.cleanDirty();
						}
						if (DimaxImageProcessingTab.isDirty()) {
							updateDimaxImageProcessingTab();
							DimaxImageProcessingTabIni.saveAllIniValues();
							DimaxImageProcessingTab.cleanDirty();
						}
						break;
					case LOG:
					// No page-specific save here; only the log check after the switch applies.
					case DEVICE_SELECTION:
					default:
						break;
					}

					if (LogPanel.isDirty()) {
						LogPanel.saveAllIniValues();
						LogPanel.cleanDirty();
					}
				}
				// Disabled after every press, whether or not anything was saved; it stays off
				// until enableApplyButton is called.
				m_btnApply.setEnabled(false);
			}
		});
	}

	void addCloseButton() {
		m_btnClose = new JButton("Close");
		m_btnClose.setToolTipText("Exit program");
		m_btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				System.exit(0);
			}
		});
		// Same bounds as OK; updateFooter removes OK before adding Close, and the reverse.
		m_btnClose.setBounds(695, 20, 80, 23);
	}

	void addBackButton() {
		m_btnBack = new JButton("Back");
		m_btnBack.setToolTipText("Cancel made changes and returns to front page");
		m_btnBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// This handler saves nothing and touches no dirty flag before switching back.
				if (null != m_currentPage) {
					BasePage.switchPageToDeviceSelection();
				}
			}
		});
		m_btnBack.setBounds(10, 20, 80, 23);
	}

	/**
	 * Called on each page switch; Swing ignores remove of a component that is not on the panel, so
	 * either branch can follow any previous page.
	 */
	public void updateFooter(BasePage.page newPage) {
		m_currentPage = newPage;
		if (newPage == BasePage.page.DEVICE_SELECTION) {
			remove(m_btnOk);
			remove(m_btnApply);
			remove(m_btnBack);
			add(m_btnClose);
		} else {
			remove(m_btnClose);
			add(m_btnOk);
			add(m_btnBack);
			add(m_btnApply);
			// Apply starts disabled and the status line is blanked on every entry to a device
			// page.
			m_btnApply.setEnabled(false);
			statusMsg("");
		}
		updateUI();
	}

	/**
	 * Requires a constructed Footer, because m_btnApply is assigned only there.
	 */
	public static void enableApplyButton() {
		m_btnApply.setEnabled(true);
	}

	public static void disableApplyButton() {
		m_btnApply.setEnabled(false);
	}

	/**
	 * Runs every update method of the image processing tab in a fixed order; OK and Apply call it
	 * just before DimaxImageProcessingTabIni.saveAllIniValues.
	 */
	private void updateDimaxImageProcessingTab() {
		DimaxImageProcessingTab.updateWhite_D2P();
		DimaxImageProcessingTab.updateBlack_D2P();
		DimaxImageProcessingTab.updateMid_D2P();
		DimaxImageProcessingTab.updateWhite_D2B();
		DimaxImageProcessingTab.updateBlack_D2B();
		DimaxImageProcessingTab.updateMid_D2B();
		DimaxImageProcessingTab.updateWhite_D2T();
		DimaxImageProcessingTab.updateBlack_D2T();
		DimaxImageProcessingTab.updateMid_D2T();
		DimaxImageProcessingTab.updateSoftTissueScalePC();
		DimaxImageProcessingTab.updateWhite_PC();
		DimaxImageProcessingTab.updateBlack_PC();
		DimaxImageProcessingTab.updateMid_PC();
		DimaxImageProcessingTab.updateSoftTissueScale();
		DimaxImageProcessingTab.updateWhite_D2C();
		DimaxImageProcessingTab.updateBlack_D2C();
		DimaxImageProcessingTab.updateMid_D2C();
		DimaxImageProcessingTab.updateWhite_D();
		DimaxImageProcessingTab.updateBlack_D();
		DimaxImageProcessingTab.updateMid_D();
		DimaxImageProcessingTab.updateBrightness_D2P();
		DimaxImageProcessingTab.updateBrightness_D2B();
		DimaxImageProcessingTab.updateBrightness_D2T();
		DimaxImageProcessingTab.updateBrightness_D2C();
		DimaxImageProcessingTab.updateBrightness_PC();
	}

}
