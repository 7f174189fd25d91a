/*
 * Drives the two Swing front ends over the graph that Fs2kgTest.tree and FileSystemToKG produce,
 * with a QueryManager rooted at the tree's root. Each test builds its window on the event thread,
 * clicks buttons or moves the file chooser, and checks the text the window shows and its state
 * fields.
 */
package core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GuiTest {
	static final String EX = FileSystemToKG.EX;

	@TempDir
	File work;
	File root;
	File letters;
	QueryManager qm;

	@BeforeEach
	void build() throws Exception {
		root = Fs2kgTest.tree(work);
		letters = new File(root, "Letters/AlexSample");
		String ttl = new File(work, "datafilesOutput/fileSystemKG.ttl").getPath();
		FileSystemToKG.traverseAndCreateKG(root.getPath(), ttl);
		// Unlike Fs2kgTest, this manager is rooted at the tree root rather than at one leaf
		// folder.
		qm = new QueryManager(root.getPath(), ttl);
	}

	@Test
	void focusWindowShowsInformationAndMovesTheSelectionIntoTheFocus() throws Exception {
		// Swing components are created and used on the event thread. An assertion failure inside
		// the lambda comes back out of invokeAndWait wrapped in InvocationTargetException, which
		// fails the test.
		SwingUtilities.invokeAndWait(() -> {
			QM_GUI gui = new QM_GUI(qm);
			try {
				// With a folder set, an update lists the entities in that folder and marks the
				// output as entities.
				gui.setCurrentFolder(FileSystemToKG.fix(letters.toURI()));
				gui.bUpdateState.doClick();
				String output = gui.ssArea.getText();
				assertTrue(output.startsWith(EX + "AlexSample_entity - "), output);
				assertEquals(StateType.Entity, gui.outputStateType);

				// Selecting the text up to " - " picks out the entity IRI. Set-focus then moves
				// that selection into the status area and switches the focus type to Entity.
				gui.ssArea.select(0, output.indexOf(" - "));
				gui.bSetFocus.doClick();
				assertEquals(EX + "AlexSample_entity", gui.textStatusArea.getText());
				assertEquals(StateType.Entity, gui.statetype);
				assertEquals("Entity", gui.focusTypeLabel.getText());

				// With an entity in focus, the next update lists its folders instead, and the
				// output type flips to Folder.
				gui.bUpdateState.doClick();
				assertTrue(gui.ssArea.getText().contains(FileSystemToKG.fix(letters.toURI())));
				assertEquals(StateType.Folder, gui.outputStateType);
			} finally {
				// Disposed in finally so the window is released even when an assertion fails.
				gui.dispose();
			}
		});
	}

	@Test
	void fileBrowserPaintsTheEntitiesOfFoldersAndFiles() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			FileBrowser browser = new FileBrowser(qm, root.getPath());
			try {
				// Changing the chooser's directory alone updates currentFolder and repaints the
				// HTML with that folder's entities and path.
				browser.fileChooser.setCurrentDirectory(letters);
				assertEquals(letters.getAbsolutePath(), browser.currentFolder);
				String html = browser.textOutputArea.getText();
				assertTrue(html.contains(EX + "AlexSample_entity"), html);
				assertTrue(html.contains(letters.getAbsolutePath()), html);

				File letter = new File(letters, "letter.txt");
				// Approving a selected file records its path in currentFiles. The output then
				// lists the file's entity, followed by its type ending in a newline.
				browser.fileChooser.setSelectedFile(letter);
				browser.fileChooser.approveSelection();
				assertEquals(letter.getAbsolutePath(), browser.currentFiles);
				html = browser.textOutputArea.getText();
				assertTrue(html.contains(EX + "letter.txt_entity - ") && html.contains(EX + "AlexSample\n"), html);
			} finally {
				browser.dispose();
			}
		});
	}
}
