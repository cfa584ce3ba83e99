/*
 * Builds a disabled "Ping IP" button on a given layered pane that, when clicked, runs the system
 * ping once against a stored IP and shows the relevant output lines in the footer. The button
 * placed on the pane is the held m_pingButton, not this object itself. Callers switch it on with
 * enablePingButton and change the target with setNewIp.
 */
package res;

import UI.Footer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JLayeredPane;

public class PingButton extends JButton
{
	static final long serialVersionUID = 6897454166593343001L;
	
	/**
	 * An empty value makes ping() print an error and do nothing else.
	 */
	String m_ipToPing = "";
	JButton m_pingButton = null;
	public PingButton(int x, int y, JLayeredPane destPane, String ip)
	{
		m_ipToPing = ip;
		m_pingButton = new JButton("Ping IP");
		m_pingButton.setBounds(x, y, 89, 23);
		m_pingButton.setToolTipText("Sends Ping to device's IP address");
		m_pingButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				ping();
			}
		});
		// Stays unclickable until enablePingButton(true) is called.
		m_pingButton.setEnabled(false);
		destPane.add(m_pingButton);
	}
	
	public void enablePingButton(boolean enable)
	{
		m_pingButton.setEnabled(enable);
	}
	
	public void setNewIp(String ip)
	{
		m_ipToPing = ip;
	}
	
	private void ping()
	{
		// Any failure, including exec, is printed and shown in the footer as a failed ping.
		try {
			if(!m_ipToPing.isEmpty())
			{
				// The IP is passed as a single argument so it cannot add further arguments
				String[] cmd;
				// Windows ping takes -n for the count and other systems take -c, so both send
				// exactly one request.
				if(System.getProperty("os.name").startsWith("Windows"))
				{
					cmd = new String[] { "ping", "-n", "1", m_ipToPing };
				} else {
					cmd = new String[] { "ping", "-c", "1", m_ipToPing };
				}
				Process myProcess = Runtime.getRuntime().exec(cmd);
				BufferedReader in = new BufferedReader(new InputStreamReader(myProcess.getInputStream()));
				String line = null;
				String footerMsg1 = "", footerMsg2 = "";
				// This runs on the Swing event thread, so the interface waits until a matching
				// line or the end of output.
				while((line = in.readLine()) != null)
				{
					System.out.println(line);
					if(System.getProperty("os.name").startsWith("Windows"))
					{
						if(line.startsWith("Pinging"))
							footerMsg1 = line;
						// A line beginning with "Re", such as a Reply line, ends reading; later
						// output is left unread before destroy.
						if(line.startsWith("Re") || line.startsWith("PING"))
						{
							footerMsg2 = line;
							break;
						}
					} else {
						if(line.startsWith("PING"))
							footerMsg1 = line;
						// On other systems the statistics line begins "1 packets transmitted".
						if(line.startsWith("1 "))
						{
							footerMsg2 = line;
							break;
						}
					}
				}
				in.close();
				myProcess.destroy();
				// Both stay empty only when no recognised line appeared.
				if(footerMsg1.isEmpty() && footerMsg2.isEmpty())
					Footer.statusMsg("Ping failed.", "Check IP: " + m_ipToPing);
				else
					Footer.statusMsg("> " + footerMsg1, "> " + footerMsg2);
			} else {
				System.out.println("ERROR empty IP");
			}
		} catch(Exception e) {
			System.out.println("ERROR Ping throws: " + e.getMessage());
			Footer.statusMsg("Ping failed.", "Check IP: " + m_ipToPing);
		}
	}	
}
