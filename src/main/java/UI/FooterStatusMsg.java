/*
 * Places two stacked, read-only text lines on a given panel and sets or blanks their text, so a
 * one- or two-line status can be shown and cleared together.
 */
package UI;

import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JTextField;

import res.Resources;

public class FooterStatusMsg {

	private JTextField txtStatus = null;
	private JTextField txtStatus2 = null;

	public FooterStatusMsg(JPanel footerPane) {
		txtStatus = new JTextField();
		txtStatus.setFont(new Font("Tahoma", Font.PLAIN, 12));
		txtStatus.setBackground(Resources.BACKGROUND_COLOR_FOOTER);
		// Fixed bounds only take effect on a panel with a null layout, as Footer uses; the second
		// line sits 20 pixels lower, at y 41.
		txtStatus.setBounds(130, 21, 420, 20);
		txtStatus.setColumns(10);
		txtStatus.setFocusable(false);
		txtStatus.setEditable(false);
		txtStatus.setBorder(null);
		footerPane.add(txtStatus);

		txtStatus2 = new JTextField();
		txtStatus2.setFont(new Font("Tahoma", Font.PLAIN, 12));
		txtStatus2.setBackground(Resources.BACKGROUND_COLOR_FOOTER);
		txtStatus2.setBounds(130, 41, 420, 20);
		txtStatus2.setColumns(10);
		txtStatus2.setFocusable(false);
		txtStatus2.setEditable(false);
		txtStatus2.setBorder(null);
		footerPane.add(txtStatus2);

		clearStatusMsg();
	}

	/**
	 * Clearing first blanks the second line, so an earlier two-line message never stays under a
	 * new single line.
	 */
	public void changeMsg(String msg) {
		clearStatusMsg();
		txtStatus.setText(msg);
	}

	public void changeMsg(String msg, String msg2) {
		clearStatusMsg();
		txtStatus.setText(msg);
		txtStatus2.setText(msg2);
	}

	public void clearStatusMsg() {
		txtStatus.setText("");
		txtStatus2.setText("");
	}
}
