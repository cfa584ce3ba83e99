/*
 * Fills the 540-pixel area between header and footer with a single LogPanel of the same size,
 * built from the given ini handler.
 */
package UI;

import ini.IniHandler;

import javax.swing.JPanel;

import res.Resources;

public class LogPage extends JPanel {

	private static final long serialVersionUID = 6802871736083309258L;

	public LogPage(IniHandler iniHandler) {
		setBounds(0, 120, 800, 540);
		setBackground(Resources.BACKGROUND_COLOR_HEADER);
		setLayout(null);

		JPanel logPane = new LogPanel(iniHandler);
		logPane.setBounds(0, 0, 800, 540);
		add(logPane);
	}

}
