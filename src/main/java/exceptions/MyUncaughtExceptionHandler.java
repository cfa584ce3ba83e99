/*
 * Shows an error dialog for two kinds of uncaught native-library failure, after printing every
 * exception's message: a library that fails to load, with the file named by OS and architecture,
 * or a function that cannot be found, which points to the library version.
 */
package exceptions;

import javax.swing.JOptionPane;

import res.Utils;

public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// A null message becomes "null", so the contains() calls below can test it. Any other
		// message is only printed, with no dialog.
		String exMsg = String.valueOf(e.getMessage());
		System.out.println("Exception: " + exMsg);
		// Only Windows gets the architecture text appended, so the later "32" test applies only
		// there.
		String os = Utils.checkOs();
		if(os.contains("WIN"))
			os += " " + Utils.checkOsArch();
		// A load failure on an OS string containing neither "WIN" nor "MAC" shows no dialog.
		if(exMsg.contains("Unable to load library")) {
			if(os.contains("WIN")) {
				// Any Windows string without "32" gets the 64-bit library name.
				if(os.contains("32"))
					JOptionPane.showMessageDialog(null, "Cannot find Didapi.dll or correct Java Runtime Environment. Check dll path and system JRE.", "ERROR", JOptionPane.ERROR_MESSAGE);
				else
					JOptionPane.showMessageDialog(null, "Cannot find Didapi_64.dll or correct Java Runtime Environment. Check dll path and system JRE.", "ERROR", JOptionPane.ERROR_MESSAGE);
			}
			else if(os.contains("MAC"))
				JOptionPane.showMessageDialog(null, "Cannot find libDidapi.dylib or Java runtime. Check dylib path and system Java.", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
		else if(exMsg.contains("Error looking up function")) {
			JOptionPane.showMessageDialog(null, "Check Didapi version number. Must be at least 5.0.R, or later", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}
}
