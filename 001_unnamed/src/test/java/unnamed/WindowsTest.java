package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The DATIL and Config windows, on a display.
 */
@Tag("gui")
class WindowsTest {

	@TempDir
	File dir;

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
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((AbstractButton) child).getText()))
				return (JButton) child;
			if (child instanceof Container) {
				JButton found = button((Container) child, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	void datilOpensWithItsIconsAndRunRefusesAnEmptyPath() throws Exception {
		DATIL.main(new String[0]);
		JFrame datil = (JFrame) frame("DATIL");
		try (Dialogs dialogs = new Dialogs(null)) {
			assertNotNull(datil.getIconImage());
			JButton run = button(datil.getContentPane(), "Run");
			assertNotNull(run.getIcon());
			SwingUtilities.invokeAndWait(run::doClick);
			assertTrue(dialogs.messages.contains("Please search a input file or folder!"), dialogs.messages.toString());
			assertFalse(Dialogs.find(datil.getContentPane(), JProgressBar.class).isVisible());
		} finally {
			SwingUtilities.invokeAndWait(datil::dispose);
		}
	}

	@Test
	void configShowsOneRowPerCsvColumnWithBoundsFromTheData() throws Exception {
		String[] paths = TestData.csvFolder(dir);
		Config.main(paths);
		Frame config = frame("Config DATIL");
		try {
			assertEquals(3, Config.etiqueta.length);
			assertEquals("Age", Config.etiqueta[1].getText());
			assertTrue(Double.parseDouble(Config.textFieldsk1[1].getText()) < 21);
			assertTrue(Double.parseDouble(Config.textFieldsk2[1].getText()) > 70);
			assertTrue(Double.parseDouble(Config.textFieldsk2[2].getText()) > 1.80);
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
				window.set(new Config(input, 0, 1, paths, 0));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			window.get().setVisible(true);
		});
		try (Dialogs dialogs = new Dialogs(null)) {
			SwingUtilities.invokeAndWait(() -> {
				for (int i = 0; i < Config.etiqueta.length; i++) {
					boolean keep = Config.etiqueta[i].getText().equals(property);
					Config.checkBoxs[i].setSelected(keep);
					if (keep) {
						Config.textFields[i].setText("2");
						Config.textFieldsk1[i].setText(k1);
						Config.textFieldsk2[i].setText(k2);
					}
				}
				button(window.get().getContentPane(), "Generate").doClick();
			});
			assertTrue(dialogs.messages.stream().anyMatch(m -> m.startsWith("The file have been saved in")), dialogs.messages.toString());
		} finally {
			SwingUtilities.invokeAndWait(window.get()::dispose);
		}
		return TestData.output(configDir, prefix, ".txt");
	}

	@Test
	void configurationFileFromGenerateSetsTheRun() throws Exception {
		File csvDir = new File(dir, "csv");
		csvDir.mkdirs();
		String[] paths = TestData.csvFolder(csvDir);
		File csvConfig = generate(paths[0], paths, "Age", "10", "100", "csvConfig", csvDir);
		assertEquals("1,2,10,100,", TestData.read(csvConfig).trim());
		try (Dialogs chooser = new Dialogs(csvConfig)) {
			LearnFromFile.LearnDatil(2, 1, 1, 0, 0, paths[0], paths);
		}
		String fdl = TestData.read(TestData.output(csvDir, "Csvresult", ".fdl"));
		assertTrue(fdl.contains("(range Age *real* 10.0 100.0)") && !fdl.contains("Height"), fdl);

		File owlDir = new File(dir, "owl");
		owlDir.mkdirs();
		File owl = TestData.owl(owlDir);
		File owlConfig = generate(owl.getPath(), null, "height", "1.5", "1.9", "owlConfig", owlDir);
		assertEquals("height,2,1.5,1.9", TestData.read(owlConfig).trim());
		try (Dialogs chooser = new Dialogs(owlConfig)) {
			LearnFromFile.LearnDatil(0, 1, 1, 0, 0, owl.getPath(), null);
		}
		fdl = TestData.read(TestData.output(owlDir, "Fdlresult", ".fdl"));
		assertTrue(fdl.contains("(range Height *real* 1.5 1.9)") && !fdl.contains("(functional Age)"), fdl);

		File fdlDir = new File(dir, "fdl");
		fdlDir.mkdirs();
		File kb = TestData.fdl(fdlDir);
		File fdlConfig = generate(kb.getPath(), null, "age", "10", "100", "fdlConfig", fdlDir);
		assertEquals("age,2,10,100", TestData.read(fdlConfig).trim());
		try (Dialogs chooser = new Dialogs(fdlConfig)) {
			LearnFromFile.LearnDatil(1, 1, 1, 0, 0, kb.getPath(), null);
		}
		fdl = TestData.read(TestData.output(fdlDir, "Fdlresult", ".fdl"));
		assertTrue(fdl.contains("(range Age *real* 10.0 100.0)") && !fdl.contains("Height"), fdl);
	}
}
