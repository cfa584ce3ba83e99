/*
 * Builds the start page: six icon buttons, each of which hands control to a BasePage switch method
 * that replaces this panel in the main window's centre with a device page or the log page. It also
 * puts a status line in the footer showing which Ethernet config files have IP enabled. The panel
 * has no layout manager, so every button keeps the exact pixel bounds set here. BasePage must have
 * its ini handler ready before this panel is built, because the footer message reads the
 * ConfigFiles path through BasePage.getConfigFiles, which rereads the ini on each call.
 */
package UI;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import res.Utils;

/**
 * Device selection page
 *
 */
public class DeviceSelection extends JPanel
{
    private static final long serialVersionUID = -3361211462983891818L;

    /**
     * Create the panel.
     */
    public DeviceSelection()
    {
        // With a null layout, children are shown only at their setBounds rectangles; a new button
        // that gets no bounds has zero size and does not appear.
        setLayout(null);
        setBackground(Color.WHITE);
        setBorder(null);
        // The y offset of 120 equals the header's preferred height in BasePage, and 800x540
        // matches the body's preferred size there.
        setBounds(0, 120, 800, 540);
        
        // The buttons form two rows of three: y=100 holds Promax, Proline, ProOne and y=270 holds
        // ProSensor, Dixi, Log, each at x=145, 315 or 485. The x step of 170 is the 150-pixel
        // width plus a 20-pixel gap.
        addProsensorButton();
        addDixiButton();
        addPromaxButton();
        addProoneButton();
        addProlineButton();
        addLogButton();       
        
        // Runs after the buttons are added, and writes to the footer through the static
        // Footer.statusMsg, not to this panel.
        createIpEnabledFooterMsg();
    }

    /**
     * Add ProSensor-button with icons and actionlisteners
     */
    private void addProsensorButton()
    {
        JButton btnProsensor = new JButton();
        btnProsensor.setIcon(new ImageIcon(BasePage.class.getResource("/res/prosensor_button.png")));
        btnProsensor.setBounds(145, 270, 150, 150);
        btnProsensor.setFocusPainted(false);
        btnProsensor.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The switch removes this panel from the frame's content pane and builds a fresh
                // page, so a new DeviceSelection is created each time the user returns here.
                BasePage.switchPageToProSensor();
            }
        });
        add(btnProsensor);
    }

    /**
     * Add Dixi-button with icons and actionlisteners
     */
    private void addDixiButton()
    {
        JButton btnDixi = new JButton();
        btnDixi.setIcon(new ImageIcon(BasePage.class.getResource("/res/dixi_button.png")));
        btnDixi.setBounds(315, 270, 150, 150);
        btnDixi.setFocusPainted(false);
        btnDixi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                BasePage.switchPageToDixi();
            }
        });
        add(btnDixi);
    }

    /**
     * Add Promax-button with icons and actionlisteners
     */
    private void addPromaxButton()
    {
        JButton btnPromax = new JButton();
        btnPromax.setIcon(new ImageIcon(BasePage.class.getResource("/res/promax_button.png")));
        btnPromax.setBounds(145, 100, 150, 150);
        btnPromax.setFocusPainted(false);
        btnPromax.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                BasePage.switchPageToPromax();
            }
        });
        add(btnPromax);
    }

    /**
     * Add ProOne-button with icons and actionlisteners
     */
    private void addProoneButton()
    {
        JButton btnProone = new JButton();
        btnProone.setIcon(new ImageIcon(BasePage.class.getResource("/res/proone_button.png")));
        btnProone.setBounds(485, 100, 150, 150);
        btnProone.setFocusPainted(false);
        btnProone.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                BasePage.switchPageToProone();
            }
        });
        add(btnProone);
    }

    /**
     * Add Proline-button with icons and actionlisteners
     */
    private void addProlineButton()
    {
        JButton btnProline = new JButton();
        btnProline.setIcon(new ImageIcon(BasePage.class.getResource("/res/proline_button.png")));
        btnProline.setFocusPainted(false);
        btnProline.setBounds(315, 100, 150, 150);
        btnProline.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                BasePage.switchPageToProline();
            }
        });
        add(btnProline);
    }

    /**
     * Add Log-button with icons and actionlisteners
     */
    private void addLogButton()
    {
        JButton btnLog = new JButton();
        btnLog.setFocusPainted(false);
        btnLog.setIcon(new ImageIcon(BasePage.class.getResource("/res/log_button.png")));
        btnLog.setFont(new Font("Tahoma", Font.PLAIN, 15));
        btnLog.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                BasePage.switchPageToLog();
            }
        });
        btnLog.setBounds(485, 270, 150, 150);
        add(btnLog);
    }

    /**
     * 
     * Create IP information message for the footer
     */
    private void createIpEnabledFooterMsg()
    {
        // message takes the first enabled device in check order; message2 is overwritten by each
        // later one. Example: with ProSensor, Dixi and ProMax enabled, message is the ProSensor
        // line and message2 ends as the ProMax line.
        String message = "";
        String message2 = "";

        //ProSensor eth config
        String path = Utils.addFilenameToEndOfPath(BasePage.getConfigFiles(), "ProSensorEthernetConfig.txt");
        // The IP is read before the enabled check and only shows up in a message when that file
        // reports IP enabled.
        String ip = Utils.readIpFromPath(path);
        if (Utils.isIpEnabled(path)) {
            if (message.isEmpty()) {
                message += "ProSensor IP: " + ip + " is enabled.";
            }
            else {
                message2 = "ProSensor IP: " + ip + " is enabled.";
            }
        }

        //Dixi eth config
        path = Utils.addFilenameToEndOfPath(BasePage.getConfigFiles(), "DixiEthernetConfig.txt");
        ip = Utils.readIpFromPath(path);
        if (Utils.isIpEnabled(path)) {
            if (message.isEmpty()) {
                message += "Dixi1/2/3 IP: " + ip + " is enabled.";
            }
            else {
                message2 = "Dixi1/2/3 IP: " + ip + " is enabled.";
            }
        }

        //ProMax eth config
        path = Utils.addFilenameToEndOfPath(BasePage.getConfigFiles(), "PromaxEthernetConfig.txt");
        ip = Utils.readIpFromPath(path);
        if (Utils.isIpEnabled(path)) {
            if (message.isEmpty()) {
                message += "ProMax IP: " + ip + " is enabled.";
            }
            else {
                message2 = "ProMax IP: " + ip + " is enabled.";
            }
        }

        //ProOne eth config
        path = Utils.addFilenameToEndOfPath(BasePage.getConfigFiles(), "ProoneEthernetConfig.txt");
        ip = Utils.readIpFromPath(path);
        if (Utils.isIpEnabled(path)) {
            if (message.isEmpty()) {
                message += "ProOne IP: " + ip + " is enabled.";
            }
            else {
                message2 = "ProOne IP: " + ip + " is enabled.";
            }
        }
 
        //ProLine eth config
        path = Utils.addFilenameToEndOfPath(BasePage.getConfigFiles(), "ProlineEthernetConfig.txt");
        ip = Utils.readIpFromPath(path);
        if (Utils.isIpEnabled(path)) {
            if (message.isEmpty()) {
                message += "Proline IP: " + ip + " is enabled.";
            }
            else {
                message2 = "Proline IP: " + ip + " is enabled.";
            }
        }  

        // Empty here means none of the five files reported IP enabled, so a single fixed line is
        // shown and the second line is cleared.
        if (message.isEmpty()) {
            message = "IP settings are disabled.";
            message2 = "";
        }

        Footer.statusMsg(message, message2);
    }
}
