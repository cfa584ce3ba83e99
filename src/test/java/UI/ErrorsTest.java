package UI;

import static UI.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A library that can't be loaded and a Didapi start-up failure code. */
class ErrorsTest {

	@TempDir
	static File dir;

	@Test
	void unloadableLibraryAndFailureCodeAreReported() throws Exception {
		// Without the library the start ends in the uncaught-exception handler.
		String libraryPath = System.getProperty("jna.library.path");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// An empty folder as library path, so Didapi_64 can't be loaded.
		System.setProperty("jna.library.path", dir.getAbsolutePath());
		System.setOut(new PrintStream(printed, true));
		try {
			BasePage.main(new String[0]);
			// Lets queued start-up work run before stdout is restored.
			onEdt(() -> { });
			onEdt(() -> { });
		} finally {
			System.setOut(out);
			System.setProperty("jna.library.path", libraryPath);
		}
		assertTrue(printed.toString().contains("Exception: Unable to load library 'Didapi_64'"), printed.toString());
		assertNull(frame());

		// A root folder below a plain file can't hold Didapi.ini: code 16 shows its dialog.
		File plainFile = new File(dir, "file");
		assertTrue(plainFile.createNewFile());
		// Set before main; the library then fails to open Didapi.ini there.
		setDidapiHome(new File(plainFile, "didapi"));
		BasePage.main(new String[0]);
		assertTrue(answerDialog("OK").contains("(DIDAPI_FILE_NOT_OPENED)"));
	}
}
