package UI;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * Starts the program the way a user does (BasePage.main, with the Didapi stand-in of stubs/ on a
 * fresh DIDAPI_HOME) and finds and clicks its components on the event dispatch thread.
 */
public final class AppFixture {

	/** The C library, to point the stand-in at a folder before it reads DIDAPI_HOME. */
	interface CLibrary extends Library {
		/**
		 * Java can't set its own environment, so this goes through the C library; overwrite 1
		 * replaces an earlier value, so each test class can use its own folder.
		 */
		int setenv(String name, String value, int overwrite);
	}

	public static File home;

	private AppFixture() {
	}

	public static void setDidapiHome(File folder) {
		home = folder;
		((CLibrary) Native.loadLibrary("c", CLibrary.class)).setenv("DIDAPI_HOME", folder.getAbsolutePath(), 1);
	}

	/** Starts the program on a new DIDAPI_HOME and waits until its window shows. */
	public static JFrame start(File didapiHome) throws Exception {
		// Set first, because main starts the library, which reads DIDAPI_HOME.
		setDidapiHome(didapiHome);
		BasePage.main(new String[0]);
		waitFor(() -> frame() != null);
		return frame();
	}

	/**
	 * The first showing JFrame, or null when none shows, as after a failed start.
	 */
	public static JFrame frame() {
		for (Window window : Window.getWindows()) {
			if (window instanceof JFrame && window.isShowing())
				return (JFrame) window;
		}
		return null;
	}

	public static void onEdt(Runnable task) throws Exception {
		EventQueue.invokeAndWait(task);
	}

	/**
	 * A checked exception can't leave invokeAndWait's Runnable, so the task's Exception is kept
	 * and rethrown on the calling thread. Never call this from the event dispatch thread.
	 */
	public static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		EventQueue.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}

	/**
	 * Evaluated on the event dispatch thread every 50 ms; fails after about 20 s.
	 */
	public static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!onEdt(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(50);
		}
	}

	/** Every component of the given type in the showing windows that matches. */
	public static <T extends Component> List<T> findAll(Class<T> type, Predicate<T> match) throws Exception {
		return onEdt(() -> {
			List<T> found = new ArrayList<>();
			for (Window window : Window.getWindows()) {
				if (window.isShowing())
					collect(window, type, match, found);
			}
			return found;
		});
	}

	public static <T extends Component> T find(Class<T> type, Predicate<T> match) throws Exception {
		List<T> found = findAll(type, match);
		if (found.isEmpty())
			throw new AssertionError("no " + type.getSimpleName() + " found");
		return found.get(0);
	}

	/**
	 * A hidden component's subtree is skipped, so the controls of an unselected tab are found only
	 * after selecting it.
	 */
	private static <T extends Component> void collect(Component c, Class<T> type, Predicate<T> match, List<T> found) {
		if (!c.isShowing())
			return;
		if (type.isInstance(c) && match.test(type.cast(c)))
			found.add(type.cast(c));
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents())
				collect(child, type, match, found);
		}
	}

	/**
	 * The input (text field, spinner, combo box) on the right of the read-only label with this
	 * text, on the same row.
	 */
	public static JComponent fieldBeside(String label) throws Exception {
		JTextField text = find(JTextField.class, t -> !t.isEditable() && label.equals(t.getText()));
		return onEdt(() -> {
			JComponent nearest = null;
			for (Component c : text.getParent().getComponents()) {
				// Same parent, top within 5 px, to the right, and the smallest x wins. With the
				// label at (10, 40) and fields at (120, 43) and (200, 41), the one at 120 is
				// returned. Null when there is none.
				if (c instanceof JComponent && c != text && c.isShowing() && Math.abs(c.getY() - text.getY()) <= 5
						&& c.getX() > text.getX() && (nearest == null || c.getX() < nearest.getX()))
					nearest = (JComponent) c;
			}
			return nearest;
		});
	}

	/** Opens the tab with this title in the showing tabbed pane that has it. */
	public static void selectTab(String title) throws Exception {
		JTabbedPane tabs = find(JTabbedPane.class, t -> t.indexOfTab(title) >= 0);
		onEdt(() -> tabs.setSelectedIndex(tabs.indexOfTab(title)));
	}

	/** The showing button with this text (the device buttons: the name of their icon). */
	public static AbstractButton button(String text) throws Exception {
		// An ImageIcon made from a URL describes itself by that URL, so an icon button matches on
		// its file name.
		return find(AbstractButton.class, b -> text.equals(b.getText())
				|| (b.getIcon() != null && b.getIcon().toString().endsWith("/" + text)));
	}

	/** Clicks the button as a user does; a dialog it opens is left to answerDialog. */
	public static void click(String text) throws Exception {
		AbstractButton b = button(text);
		// invokeLater, so a modal dialog the click opens doesn't hold this thread; the empty task
		// then runs inside the dialog's event loop, or after the click when no dialog opens.
		EventQueue.invokeLater(b::doClick);
		onEdt(() -> { });
	}

	/**
	 * Waits for a modal option dialog, returns its message and presses the button with the given
	 * text (or closes it when the text is null).
	 */
	public static String answerDialog(String buttonText) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					JOptionPane pane = onEdt(() -> {
						List<JOptionPane> panes = new ArrayList<>();
						collect(window, JOptionPane.class, p -> true, panes);
						return panes.isEmpty() ? null : panes.get(0);
					});
					if (pane == null)
						continue;
					String message = String.valueOf(pane.getMessage());
					if (buttonText == null) {
						EventQueue.invokeLater(window::dispose);
					} else {
						List<AbstractButton> buttons = new ArrayList<>();
						onEdt(() -> collect(pane, AbstractButton.class, b -> buttonText.equals(b.getText()), buttons));
						EventQueue.invokeLater(buttons.get(0)::doClick);
					}
					// Waits until the dialog has gone, so the next call can't find it again.
					waitFor(() -> !window.isShowing());
					return message;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog");
	}

	/** Waits for a file chooser dialog and approves it with these files. */
	public static void chooseFiles(File... files) throws Exception {
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				List<JFileChooser> choosers = new ArrayList<>();
				if (window instanceof JDialog && window.isShowing())
					collect(window, JFileChooser.class, c -> true, choosers);
				if (!choosers.isEmpty()) {
					if (choosers.get(0).isMultiSelectionEnabled())
						choosers.get(0).setSelectedFiles(files);
					else
						choosers.get(0).setSelectedFile(files[0]);
					choosers.get(0).approveSelection();
					return true;
				}
			}
			return false;
		});
	}

	public static String read(File file) throws Exception {
		return file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
	}

	public static String ini() throws Exception {
		return read(new File(home, "Didapi.ini"));
	}
}
