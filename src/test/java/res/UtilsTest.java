/*
 * Checks the helpers that read and write this computer's entry in an Ethernet configuration file.
 * Each line there is a computer name, '=', then address and port pairs and a password. A leading
 * '#' keeps the line readable but marks it disabled.
 */
package res;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Ethernet configuration file rules: this computer's line among other workstations' lines. */
class UtilsTest {

	@TempDir
	File dir;

	final String me = Utils.getComputerName();

	private File file(String name, String text) throws Exception {
		File file = new File(dir, name);
		Files.write(file.toPath(), text.getBytes());
		return file;
	}

	@Test
	void readsEachPartOfThisComputersLineOnly() throws Exception {
		// The first line's name only begins with this computer's name, so it must not match, while
		// the commented-out second line still does.
		String pan = file("pan.txt", me + "2=9.9.9.9:1;8.8.8.8:2/pw0\n#" + me + "=10.0.0.1:5000;10.0.0.2:6000/secret\n")
				.getPath();
		assertEquals("10.0.0.1", Utils.readIpFromPath(pan));
		assertEquals("5000", Utils.readIpPortFromPath(pan));
		assertEquals("10.0.0.2", Utils.readRecoIpFromPath(pan));
		assertEquals("6000", Utils.readRecoIpPortFromPath(pan));
		assertEquals("secret", Utils.readPasswordFromPath(pan, false));
		assertFalse(Utils.isIpEnabled(pan));

		// Proline: the box port comes after the first '/', the password after the second.
		String box = file("box.txt", me + "=10.0.0.3:7000/8000/pw\nother=1.1.1.1\n").getPath();
		assertEquals("10.0.0.3", Utils.readIpFromPath(box));
		assertEquals("7000", Utils.readIpPortFromPath(box));
		assertEquals("8000", Utils.readBoxPortFromPath(box));
		assertEquals("pw", Utils.readPasswordFromPath(box, true));
		// With no second pair after a ';', the reco address reads as an empty string.
		assertEquals("", Utils.readRecoIpFromPath(box));
		assertTrue(Utils.isIpEnabled(box));

		String others = file("others.txt", "other=1.1.1.1:2/3/4\n").getPath();
		// A file without this computer's line and a file that does not exist both read as empty
		// and disabled.
		for (String path : new String[] { others, new File(dir, "missing.txt").getPath() }) {
			assertEquals("", Utils.readIpFromPath(path));
			assertEquals("", Utils.readIpPortFromPath(path));
			assertEquals("", Utils.readPasswordFromPath(path, true));
			assertFalse(Utils.isIpEnabled(path));
		}
	}

	@Test
	void writeReplacesThisComputersLineOrAppendsIt() throws Exception {
		// A commented-out line for this computer is replaced in place, and a commented line
		// written later replaces the enabled one the same way.
		File file = file("w.txt", "other=1.1.1.1\n#" + me + "=2.2.2.2\n");
		Utils.writeLineToFile(file, me + "=3.3.3.3");
		assertEquals(Arrays.asList("other=1.1.1.1", me + "=3.3.3.3"), Files.readAllLines(file.toPath()));
		Utils.writeLineToFile(file, "#" + me + "=4.4.4.4");
		assertEquals(Arrays.asList("other=1.1.1.1", "#" + me + "=4.4.4.4"), Files.readAllLines(file.toPath()));

		// A name that only starts with this computer's name is kept, so the new line is appended
		// after it.
		File other = file("a.txt", me + "2=1.1.1.1\n");
		Utils.writeLineToFile(other, me + "=5.5.5.5");
		assertEquals(Arrays.asList(me + "2=1.1.1.1", me + "=5.5.5.5"), Files.readAllLines(other.toPath()));

		// An empty line removes this computer's line and appends nothing.
		Utils.writeLineToFile(other, "");
		// A second empty write, with no line for this computer left, changes nothing.
		Utils.writeLineToFile(other, "");
		assertEquals(Arrays.asList(me + "2=1.1.1.1"), Files.readAllLines(other.toPath()));
	}
}
