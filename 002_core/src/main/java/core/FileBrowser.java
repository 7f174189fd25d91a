/*
 * Builds the browser window: a focus area, a file chooser and a read-only HTML pane stacked
 * vertically. The FileBrowserActionListener registered on the chooser reads and writes this
 * frame's fields, calling setCurrentFolder, setCurrentFile or setCurrentEntity to set statetype
 * and the focus text, then queries qm and shows the answer through paintHTML. The listener is
 * created before createChooser, which registers it, and the focus and output areas must exist
 * before the chooser raises events.
 */
package core;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

/**
 * A file browser over the folder tree of the knowledge graph: entering a folder shows its
 * entity, opening a file shows the entities defined in it.
 */
class FileBrowser extends JFrame {

	/**
	 * Answers the folder, file and entity lookups the listener makes.
	 */
	QueryManager qm;
	FileBrowserActionListener listener;
	JFileChooser fileChooser;
	JTextArea textStatusArea;
	JTextPane textOutputArea;
	/**
	 * Stays null when the platform has no desktop support.
	 */
	Desktop desktop;

	/**
	 * Records which setter ran last; the listener picks the query to run from it.
	 */
	StateType statetype;
	/**
	 * Kind of the result last shown, set by the listener after each query.
	 */
	StateType outputStateType;

	// The state (focus) of the browser
	File currentFile = null;
	String currentFolder = null;
	String currentFiles = null;
	private String currentEntity = null;

	// Puts each element's toString on its own line. An empty list gives "".
	String list2String(List l) {
		return QM_GUIActionListener.list2String(l);
	}

	private void updateCurrentState(String s) {
		// Each setter writes its value here, so the focus area shows whichever was set last.
		textStatusArea.setText(s);
	}

	public void setCurrentFolder(String cf) {
		currentFolder = cf;
		statetype = StateType.Folder;
		updateCurrentState(cf);
	}

	public void setCurrentFile(String f) {
		currentFiles = f;
		statetype = StateType.File;
		updateCurrentState(f);
	}

	public void setCurrentEntity(String e) {
		currentEntity = e;
		statetype = StateType.Entity;
		updateCurrentState(e);
	}

	/**
	 * Keeps the chosen file or folder and its path.
	 */
	void setFileDetails(File f) {
		currentFile = f;
		// Leaves statetype as it was; the listener calls one of the setters right after this.
		currentFiles = f.getAbsolutePath();
	}

	/**
	 * Shows the path as heading and each line of the result as an item of a list.
	 */
	void paintHTML(String result, String path) {
		StringBuilder html = new StringBuilder("<html> <body> <h2>").append(path).append("</h2> <ul>");
		// Lines go in as given and blank ones are skipped, so a result of a, an empty line and b
		// gives two items.
		for (String line : result.split("\n")) {
			if (!line.trim().isEmpty())
				html.append("<li>").append(line).append("</li>");
		}
		textOutputArea.setText(html.append("</ul> </body> </html>").toString());
	}

	void createState(JPanel parentPanel) {
		JPanel statePanel = new JPanel(new FlowLayout());
		statePanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), "Focus (file, folder or entity)"));
		textStatusArea = new JTextArea(2, 30);
		textStatusArea.setFont(new java.awt.Font("Serif", java.awt.Font.PLAIN, 18));
		JScrollPane areaScrollPane = new JScrollPane(textStatusArea);
		areaScrollPane.setPreferredSize(new Dimension(900, 60));
		statePanel.add(areaScrollPane);
		parentPanel.add(statePanel);
	}

	void createChooser(JPanel parentPanel, String startFolder) {
		fileChooser = new JFileChooser(startFolder);
		// Folders can be approved as well as files; the listener enters a folder instead of
		// opening it.
		fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		fileChooser.setControlButtonsAreShown(true);
		// One listener serves both the approve and cancel actions and the directory or selection
		// changes.
		fileChooser.addActionListener(listener);
		fileChooser.addPropertyChangeListener(listener);
		parentPanel.add(fileChooser);
	}

	void createOutputHTML(JPanel parentPanel) {
		JPanel outputPanel = new JPanel(new GridLayout(1, 1, 5, 5));
		outputPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), "Output HTML"));
		textOutputArea = new JTextPane();
		// The HTML content type makes the markup from paintHTML render instead of showing as text.
		textOutputArea.setContentType("text/html");
		textOutputArea.setEditable(false);
		JScrollPane areaScrollPane = new JScrollPane(textOutputArea);
		areaScrollPane.setPreferredSize(new Dimension(900, 200));
		outputPanel.add(areaScrollPane);
		parentPanel.add(outputPanel);
	}

	FileBrowser(QueryManager qm, String startFolder) {
		this.qm = qm;
		// Created before createChooser, which registers it on the chooser.
		listener = new FileBrowserActionListener(this);
		if (Desktop.isDesktopSupported())
			desktop = Desktop.getDesktop();

		setTitle("FS2KG-File-Browser");
		setBounds(100, 100, 1000, 800);
		JPanel listPane = new JPanel();
		listPane.setLayout(new BoxLayout(listPane, BoxLayout.PAGE_AXIS));
		add(listPane);

		createState(listPane);
		createChooser(listPane, startFolder);
		createOutputHTML(listPane);

		// Shown only after all three panels have been added.
		setVisible(true);
	}

	public static void main(String[] args) {
		// Both paths are relative to the working directory; the chooser starts in the same folder
		// that is passed to QueryManager along with the Turtle file path.
		String startFolder = "Resoures";
		QueryManager qm = new QueryManager(startFolder, "datafilesOutput/fileSystemKG.ttl");
		new FileBrowser(qm, startFolder);
	}
}
