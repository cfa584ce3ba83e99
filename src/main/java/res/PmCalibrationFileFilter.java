package res;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for "Install calibration files": shows folders and calibration (*.dark)
 * files.
 */
public class PmCalibrationFileFilter extends FileFilter {

	@Override
	public boolean accept(File file) {
		// Folders pass so the user can browse into them; the extension test ignores case, so
		// "A.DARK" shows too.
		return file.isDirectory() || file.getName().toLowerCase().endsWith(".dark");
	}

	@Override
	public String getDescription() {
		return "Calibration files (*.dark)";
	}
}
