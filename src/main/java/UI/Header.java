/*
 * Draws the top 120-pixel bar with a fixed logo and, below it, a title image that updateHeader
 * swaps for the page being shown. A single title label is created lazily, reused for every page
 * that shows a title and removed again on device selection.
 */
package UI;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import res.Resources;

public class Header extends JPanel {

	private static final long serialVersionUID = 1813532727044679351L;
	private JLabel m_pageTitle = null;

	/**
	 * Create the panel.
	 */
	public Header() {
		setBorder(UIManager.getBorder("ComboBox.border"));
		setBackground(Resources.BACKGROUND_COLOR_HEADER);
		setBounds(0, 0, 800, 120);
		setLayout(null);

		JLabel headerImage = new JLabel("header image");
		headerImage.setIcon(new ImageIcon(BasePage.class
				.getResource("/res/icon_didapi.png")));
		headerImage.setBounds(0, 0, 190, 70);
		add(headerImage);

		// Stays null until the first page with a title is shown, which is why
		// updateDeviceSelection checks it before removing.
		m_pageTitle = null;
	}

	public void updateHeader(BasePage.page newPage) {
		// A page value without a case leaves the title as it is while updateUI still runs; a null
		// page throws NullPointerException from the switch.
		switch (newPage) {
		case DEVICE_SELECTION:
			updateDeviceSelection();
			break;
		case PROSENSOR:
			updateProsensor();
			break;
		case DIXI:
			updateDixi();
			break;
		case PROMAX:
			updatePromax();
			break;
		case PROONE:
			updateProone();
			break;
		case PROLINE:
			updateProline();
			break;
		case LOG:
			updateLog();
			break;
		}

		updateUI();
	}

	private void updateDeviceSelection() {
		if (null != m_pageTitle)
			remove(m_pageTitle);
	}

	private void updateProsensor() {
		// Adding the label when it is already on the panel keeps one copy, since Swing detaches it
		// from its parent first.
		if (m_pageTitle == null) {
			m_pageTitle = new JLabel();
		}
		m_pageTitle.setIcon(new ImageIcon(BasePage.class
				.getResource("/res/prosensor_settings.png")));
		// Every title uses these bounds except the log title, which starts one pixel further
		// right.
		m_pageTitle.setBounds(12, 75, 190, 62);
		add(m_pageTitle);
	}

	private void updateDixi() {
		if (m_pageTitle == null) {
			m_pageTitle = new JLabel();
		}
		m_pageTitle.setIcon(new ImageIcon(BasePage.class
				.getResource("/res/dixi_settings.png")));
		m_pageTitle.setBounds(12, 75, 190, 62);
		add(m_pageTitle);
	}

	private void updatePromax() {
		if (m_pageTitle == null) {
			m_pageTitle = new JLabel();
		}
		m_pageTitle.setIcon(new ImageIcon(BasePage.class
				.getResource("/res/promax_settings.png")));
		m_pageTitle.setBounds(12, 75, 190, 62);
		add(m_pageTitle);
	}

	private void updateProone() {
		if (m_pageTitle == null) {
			m_pageTitle = new JLabel();
		}
		m_pageTitle.setIcon(new ImageIcon(BasePage.class
				.getResource("/res/proone_settings.png")));
		m_pageTitle.setBounds(12, 75, 190, 62);
		add(m_pageTitle);
	}

	private void updateProline() {
		if (m_pageTitle == null) {
			m_pageTitle = new JLabel();
		}
		m_pageTitle.setIcon(new ImageIcon(BasePage.class
				.getResource("/res/proline_settings.png")));
		m_pageTitle.setBounds(12, 75, 190, 62);
		add(m_pageTitle);
	}

	private void updateLog() {
		if (m_pageTitle == null) {
			m_pageTitle = new JLabel();
		}
		m_pageTitle.setIcon(new ImageIcon(BasePage.class
				.getResource("/res/log_settings.png")));
		m_pageTitle.setBounds(13, 75, 190, 62);
		add(m_pageTitle);
	}

}
