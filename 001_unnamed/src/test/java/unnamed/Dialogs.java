package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the modal dialogs the windows open, as a person would: a file chooser gets the given
 * file (or is cancelled when there is none), a message is read and closed.
 */
final class Dialogs implements AutoCloseable {

	final List<String> messages = new CopyOnWriteArrayList<String>();
	private final Set<Window> answered = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
	private final Thread thread;

	Dialogs(File choice) {
		thread = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing() && answered.add(w))
						answer(w, choice);
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	private void answer(Window dialog, File choice) {
		JFileChooser chooser = find(dialog, JFileChooser.class);
		JOptionPane pane = find(dialog, JOptionPane.class);
		SwingUtilities.invokeLater(() -> {
			if (chooser != null && choice != null) {
				chooser.setSelectedFile(choice);
				chooser.approveSelection();
			} else if (chooser != null) {
				chooser.cancelSelection();
			} else {
				if (pane != null)
					messages.add(String.valueOf(pane.getMessage()));
				dialog.dispose();
			}
		});
	}

	static <T> T find(Component c, Class<T> type) {
		return find(c, type, any -> true);
	}

	/** The first component of that type in c, c itself included, that answers which. */
	static <T> T find(Component c, Class<T> type, Predicate<T> which) {
		if (type.isInstance(c) && which.test(type.cast(c)))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, which);
				if (found != null)
					return found;
			}
		return null;
	}

	@Override
	public void close() {
		thread.interrupt();
	}
}
