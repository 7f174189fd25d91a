/*
 * Drives the DATIL and Config windows on a real display, changing Swing state only on the event
 * thread through invokeAndWait. Windows are found by title with frame and their parts by type and
 * a test through Dialogs.find, while a Dialogs started before each action answers the modal
 * choosers and messages that action opens and records the message texts for the asserts. Every
 * test disposes the windows it opened in a finally block, so later tests see only their own
 * frames. The gui tag lets these tests be run or left out apart from the headless ones.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The DATIL and Config windows, on a display.
 */
@Tag("gui")
class WindowsTest {

	/**
	 * Per-test folder; generated configuration files and learning results are looked up in it or
	 * its subfolders.
	 */
	@TempDir
	File dir;

	/**
	 * Polls up to 100 times, 100 ms apart, giving a window about ten seconds to appear; frames are
	 * read on the event thread, and if several showing frames share the title the last one listed
	 * wins.
	 */
	private static Frame frame(String title) throws Exception {
		for (int i = 0; i < 100; i++) {
			AtomicReference<Frame> found = new AtomicReference<Frame>();
			SwingUtilities.invokeAndWait(() -> {
				for (Frame f : Frame.getFrames())
					if (f.isShowing() && f.getTitle().equals(title))
						found.set(f);
			});
			if (found.get() != null)
				return found.get();
			Thread.sleep(100);
		}
		throw new AssertionError("no window " + title);
	}

	private static JButton button(Container c, String text) {
		// First button, searching depth-first from c itself, whose text equals text; null when
		// there is none.
		return Dialogs.find(c, JButton.class, b -> text.equals(b.getText()));
	}

	/** Clicks the field as a person does, on the event thread; a chooser it opens is answered by a Dialogs. */
	private static void click(JTextField field) throws Exception {
		// invokeAndWait does not return while a modal chooser opened by the listener is showing,
		// so the caller must already have a Dialogs running or the test blocks.
		SwingUtilities.invokeAndWait(() -> {
			for (MouseListener l : field.getMouseListeners())
				l.mouseClicked(new MouseEvent(field, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		});
	}

	@Test
	void datilOpensWithItsIconsAndRunRefusesAnEmptyPath() throws Exception {
		// No arguments; the frame is then looked up by its title, since main does not return it.
		DATIL.main(new String[0]);
		JFrame datil = (JFrame) frame("DATIL");
		JButton run = button(datil.getContentPane(), "Run");
		// A Dialogs with no file cancels any chooser and closes each message after recording its
		// text.
		try (Dialogs dialogs = new Dialogs(null)) {
			assertNotNull(datil.getIconImage());
			assertNotNull(run.getIcon());
			SwingUtilities.invokeAndWait(run::doClick);
			assertTrue(dialogs.messages.contains("Please search a input file or folder!"), dialogs.messages.toString());
			// A refused run leaves the progress bar hidden.
			assertFalse(Dialogs.find(datil.getContentPane(), JProgressBar.class).isVisible());
		}
		try {
			// OWL input; the search field is the grey one
			JComboBox<?> input = Dialogs.find(datil.getContentPane(), JComboBox.class, b -> "CSV".equals(b.getItemAt(0)));
			SwingUtilities.invokeAndWait(() -> input.setSelectedIndex(2));
			// Several text fields exist; the path field is told apart by its light grey
			// background.
			JTextField path = Dialogs.find(datil.getContentPane(), JTextField.class, f -> Color.LIGHT_GRAY.equals(f.getBackground()));
			File missing = new File(dir, "missing.owl");
			// The chooser is approved with a file that does not exist, and the field still takes
			// its path.
			try (Dialogs chooser = new Dialogs(missing)) {
				click(path);
			}
			assertEquals(missing.getPath(), path.getText());
			// choosing again and cancelling leaves no path for Run
			try (Dialogs dialogs = new Dialogs(null)) {
				click(path);
				assertEquals("", path.getText());
				SwingUtilities.invokeAndWait(run::doClick);
				// Exactly one message shows that cancelling cleared the field rather than keeping
				// the old path.
				assertEquals(List.of("Please search a input file or folder!"), dialogs.messages);
			}
			// a run that fails, and a preferences window that cannot read the input, say so
			try (Dialogs dialogs = new Dialogs(missing)) {
				click(path);
				SwingUtilities.invokeAndWait(run::doClick);
				// The failure message can appear after doClick returns, so this waits up to about
				// ten seconds for it.
				for (int i = 0; i < 100 && dialogs.messages.isEmpty(); i++)
					Thread.sleep(100);
				assertTrue(dialogs.messages.get(0).startsWith("Error: "), dialogs.messages.toString());
				JCheckBox preferences = Dialogs.find(datil.getContentPane(), JCheckBox.class, b -> b.getText().startsWith("Create a file"));
				// Checking the box opens the preferences window for the same missing input, which
				// adds the second message.
				SwingUtilities.invokeAndWait(preferences::doClick);
				assertTrue(dialogs.messages.get(1).startsWith("Error file"), dialogs.messages.toString());
			}
		} finally {
			SwingUtilities.invokeAndWait(datil::dispose);
		}
	}

	@Test
	void configShowsOneRowPerCsvColumnWithBoundsFromTheData() throws Exception {
		String[] paths = TestData.csvFolder(dir);
		// The CSV paths are the arguments; the window gets one row per column of the files.
		Config.main(paths);
		Config config = (Config) frame("Config DATIL");
		try {
			// Three rows for the columns Segment, Age and Height, so index 1 is Age and index 2 is
			// Height.
			assertEquals(3, config.etiqueta.length);
			assertEquals("Age", config.etiqueta[1].getText());
			// The suggested bounds lie outside the data: ages run from 21 to 70 and heights up to
			// 1.80.
			assertTrue(Double.parseDouble(config.textFieldsk1[1].getText()) < 21);
			assertTrue(Double.parseDouble(config.textFieldsk2[1].getText()) > 70);
			assertTrue(Double.parseDouble(config.textFieldsk2[2].getText()) > 1.80);

			// a letter typed into a number of clusters is refused, the digit after it counts
			JTextField count = config.textFields[1];
			SwingUtilities.invokeAndWait(() -> {
				count.setText("");
				// Events go through the focus manager's redispatchEvent so the field's key
				// listeners handle them even when it lacks focus.
				KeyboardFocusManager keys = KeyboardFocusManager.getCurrentKeyboardFocusManager();
				for (char c : "a5".toCharArray()) {
					// A KEY_TYPED and a KEY_RELEASED per character: 'a' is refused, '5' is kept,
					// and the row's check box ends up checked.
					keys.redispatchEvent(count, new KeyEvent(count, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
					keys.redispatchEvent(count, new KeyEvent(count, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
				}
			});
			assertEquals("5", count.getText());
			assertTrue(config.checkBoxs[1].isSelected());
		} finally {
			SwingUtilities.invokeAndWait(config::dispose);
		}
	}

	/**
	 * Opens Config for the input as DATIL's preferences box does, keeps only the row named
	 * property with 2 clusters and the bounds k1 to k2, presses Generate, and returns the file written.
	 */
	private File generate(String input, String[] paths, String property, String k1, String k2, String prefix,
			File configDir) throws Exception {
		AtomicReference<Config> window = new AtomicReference<Config>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				// Built on the event thread; the checked exception is wrapped so it surfaces from
				// invokeAndWait in the test.
				window.set(new Config(input, 0, 1, paths, 0));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			window.get().setVisible(true);
		});
		// This Dialogs closes Generate's saved-file message and records it for the check below.
		try (Dialogs dialogs = new Dialogs(null)) {
			SwingUtilities.invokeAndWait(() -> {
				Config config = window.get();
				for (int i = 0; i < config.etiqueta.length; i++) {
					boolean keep = config.etiqueta[i].getText().equals(property);
					// Every other row is unchecked, so the written file holds only this property's
					// line.
					config.checkBoxs[i].setSelected(keep);
					if (keep) {
						config.textFields[i].setText("2");
						config.textFieldsk1[i].setText(k1);
						config.textFieldsk2[i].setText(k2);
					}
				}
				button(window.get().getContentPane(), "Generate").doClick();
			});
			assertTrue(dialogs.messages.stream().anyMatch(m -> m.startsWith("The file have been saved in")), dialogs.messages.toString());
		} finally {
			SwingUtilities.invokeAndWait(window.get()::dispose);
		}
		// The file Generate wrote into configDir, named with prefix and ending in .txt.
		return TestData.output(configDir, prefix, ".txt");
	}

	@Test
	void aSecondConfigWindowLeavesTheFirstOnesRows() throws Exception {
		File csvDir = new File(dir, "csv");
		csvDir.mkdirs();
		String[] paths = TestData.csvFolder(csvDir);
		File owl = TestData.owl(dir);
		AtomicReference<Config> csv = new AtomicReference<Config>(), other = new AtomicReference<Config>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				// Both windows are built before either is used, so the test shows whether building
				// the second changes the rows of the first.
				csv.set(new Config(paths[0], 0, 1, paths, 0));
				other.set(new Config(owl.getPath(), 0, 1, null, 0));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		try (Dialogs dialogs = new Dialogs(null)) {
			// Generate is pressed only on the CSV window, after the OWL one has been built.
			SwingUtilities.invokeAndWait(button(csv.get().getContentPane(), "Generate")::doClick);
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				csv.get().dispose();
				other.get().dispose();
			});
		}
		// its own rows: the label column and the two CSV columns
		assertTrue(TestData.read(TestData.output(csvDir, "csvConfig", ".txt")).startsWith("0,5,0.0,0.0,1,5,"));
	}

	@Test
	void configurationFileFromGenerateSetsTheRun() throws Exception {
		File csvDir = new File(dir, "csv");
		csvDir.mkdirs();
		String[] paths = TestData.csvFolder(csvDir);
		File csvConfig = generate(paths[0], paths, "Age", "10", "100", "csvConfig", csvDir);
		// A CSV row is written as column index, clusters, lower and upper bound: Age is column 1,
		// with 2 clusters from 10 to 100.
		assertEquals("1,2,10,100", TestData.read(csvConfig).trim());
		try (Dialogs chooser = new Dialogs(csvConfig)) {
			// With zero clusters the settings come from the configuration file that this Dialogs
			// hands to any chooser the run opens; only the Age row was kept, so Height is absent.
			LearnFromFile.LearnDatil(2, 1, 1, 0, 0, paths[0], paths);
		}
		String fdl = TestData.read(TestData.output(csvDir, "Csvresult", ".fdl"));
		assertTrue(fdl.contains("(range Age *real* 10.0 100.0)") && !fdl.contains("Height"), fdl);

		File owlDir = new File(dir, "owl");
		owlDir.mkdirs();
		File owl = TestData.owl(owlDir);
		File owlConfig = generate(owl.getPath(), null, "height", "1.5", "1.9", "owlConfig", owlDir);
		// For an ontology the row starts with the property name instead of a column index.
		assertEquals("height,2,1.5,1.9", TestData.read(owlConfig).trim());
		try (Dialogs chooser = new Dialogs(owlConfig)) {
			LearnFromFile.LearnDatil(0, 1, 1, 0, 0, owl.getPath(), null);
		}
		fdl = TestData.read(TestData.output(owlDir, "Fdlresult", ".fdl"));
		// The configured bounds 1.5 and 1.9 appear on Height, and age, left out of the file, is
		// not learnt.
		assertTrue(fdl.contains("(range Height *real* 1.5 1.9)") && !fdl.contains("(functional Age)"), fdl);

		File fdlDir = new File(dir, "fdl");
		fdlDir.mkdirs();
		File kb = TestData.fdl(fdlDir);
		File fdlConfig = generate(kb.getPath(), null, "age", "10", "100", "fdlConfig", fdlDir);
		// The FDL knowledge base keys its row by property name as well.
		assertEquals("age,2,10,100", TestData.read(fdlConfig).trim());
		try (Dialogs chooser = new Dialogs(fdlConfig)) {
			LearnFromFile.LearnDatil(1, 1, 1, 0, 0, kb.getPath(), null);
		}
		fdl = TestData.read(TestData.output(fdlDir, "Fdlresult", ".fdl"));
		assertTrue(fdl.contains("(range Age *real* 10.0 100.0)") && !fdl.contains("Height"), fdl);
	}
}
