/*
 * Tests the footer's IP messages, disableIp, ProSensor's network tab, and the Summary and
 * Calibration tabs. They run in @Order sequence because each uses the files and the open page left
 * by the one before. Before start, three Ethernet config files are written: Dixi with an active
 * line for this computer after another computer's line, ProOne with a '#' line, and Proline with
 * an active line carrying extra fields after the address.
 */
package UI;

import static UI.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import ini.ProsensorIni;
import res.Resources;
import res.Utils;

/** The footer's IP message, the ProSensor network tab, the Summary tab. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NetworkSummaryTest {

	@TempDir
	static File didapiHome;

	/**
	 * Each config line is keyed by this computer's name.
	 */
	static final String me = Utils.getComputerName();

	static File config(String name) {
		return new File(didapiHome, "ConfigFiles/" + name + "EthernetConfig.txt");
	}

	static void write(File file, String text) throws Exception {
		// ConfigFiles does not exist in a fresh temporary home.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
	}

	@BeforeAll
	static void startProgram() throws Exception {
		write(config("Dixi"), "other=9.9.9.9\n" + me + "=10.0.0.7\n");
		write(config("Proone"), "#" + me + "=10.0.0.8\n");
		write(config("Proline"), me + "=10.0.0.9:1/2/pw\n");
		start(didapiHome);
	}

	private static void shows(String text) throws Exception {
		// find throws when no text field shows exactly this text.
		find(JTextField.class, t -> text.equals(t.getText()));
	}

	@Test
	@Order(1)
	void footerNamesDevicesWithAnActiveLineAtStart() throws Exception {
		shows("Dixi1/2/3 IP: 10.0.0.7 is enabled.");
		shows("Proline IP: 10.0.0.9 is enabled.");
	}

	@Test
	@Order(2)
	void disableIpCommentsOutTheOtherPanDevicesOnly() throws Exception {
		// Disabling for ProMax puts '#' before Proline's line, leaves ProOne's commented line as
		// it was, and leaves Dixi's file unchanged.
		onEdt(() -> Utils.disableIp("ProMax"));
		assertEquals("#" + me + "=10.0.0.9:1/2/pw\n", read(config("Proline")));
		assertEquals("#" + me + "=10.0.0.8\n", read(config("Proone")));
		assertEquals("other=9.9.9.9\n" + me + "=10.0.0.7\n", read(config("Dixi")));
	}

	@Test
	@Order(3)
	void prosensorIpIsSavedCommentedThenActivated() throws Exception {
		// The selection page is still showing from the tests before.
		click("prosensor_button.png");
		selectTab("Network settings");
		onEdt(() -> ProsensorPage.m_ipAddress.setText("10.0.0.3"));
		click("Apply");
		// Apply saves the address commented out.
		assertEquals("#" + me + "=10.0.0.3\n", read(config("ProSensor")));

		click("Activate IP");
		assertEquals(Resources.PROMPT_IP_MSG_INTRA, answerDialog("Enable IP address"));
		// This flushes the EDT, so the work that runs after the dialog is finished before the
		// files are read.
		onEdt(() -> { });
		assertEquals(me + "=10.0.0.3\n", read(config("ProSensor")));
		// Activating comments out this computer's Dixi line and keeps the other computer's.
		assertEquals("other=9.9.9.9\n#" + me + "=10.0.0.7\n", read(config("Dixi")));

		// Ping IP pings the address in the field (this machine here) and shows the result.
		onEdt(() -> ProsensorPage.m_ipAddress.setText("127.0.0.1"));
		click("Ping IP");
		// The ping output lines appear in text fields prefixed with "> ".
		find(JTextField.class, t -> t.getText().startsWith("> PING 127.0.0.1"));
		find(JTextField.class, t -> t.getText().startsWith("> 1 packets transmitted, 1 received"));

		// A port typed over the whole old one keeps the Planet cable connected.
		click("Examplemed Planet cable connected");
		// The port field is found by its default text.
		JFormattedTextField port = find(JFormattedTextField.class, f -> ProsensorIni.Ini_PlanetPort.equals(f.getText()));
		onEdt(() -> port.setText("/dev/ttyS1"));
		click("Apply");
		assertTrue(ini().contains("PlanetConnected=1\n") && ini().contains("PlanetPort=/dev/ttyS1\n"), ini());
	}

	@Test
	@Order(4)
	void summaryShowsFoldersAndCalibrationFilesAreDeleted() throws Exception {
		// Still on the ProSensor page opened in test 3.
		selectTab("Summary");
		String ini = Resources.SUMMARY_INI_PATH + new File(didapiHome, "Didapi.ini").getPath();
		// Exactly one field shows the ini path.
		assertEquals(1, findAll(JTextField.class, t -> ini.equals(t.getText())).size());
		shows(Resources.SUMMARY_IMAGES_PATH + new File(didapiHome, "images").getPath());

		File calib = new File(didapiHome, "CalibFiles");
		// Two .dark files and keep.txt. After deletion only keep.txt is left.
		for (String name : new String[] { "a.dark", "b.dark", "keep.txt" })
			write(new File(calib, name), "x");
		selectTab("Calibration");
		click("Delete calibration files");
		assertEquals(Resources.PROMPT_DEL_CAL, answerDialog("Delete"));
		onEdt(() -> { });
		assertArrayEquals(new String[] { "keep.txt" }, calib.list());
	}
}
