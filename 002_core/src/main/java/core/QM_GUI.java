/*
 * Builds a Swing window for the query manager, made of a focus status area, an output text area
 * with a button that sets the focus, and a row of placeholder buttons. The constructor creates one
 * QM_GUIActionListener before building the panels, because the panel builders register that
 * listener on the two action buttons. The setters for folder, file and entity each store their
 * value, record its kind in statetype, and show it in the status area. They need createState to
 * have run first, since that method creates textStatusArea.
 */
package core;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

/**
 * Forms the GUI of QM (Query Manager)
 * 
 */
class QM_GUI extends JFrame {

	QueryManager qm;
	/**
	 * Shared by bUpdateState and bSetFocus, so the listener has to tell the two apart by their
	 * event source.
	 */
	QM_GUIActionListener listener;
	JTextArea textStatusArea;
	JTextArea textInputArea;
	JTextArea ssArea;
	JTextPane textOutputArea;
	JButton bSetFocus;
	JButton bUpdateState;
	JLabel focusTypeLabel;

	/**
	 * Overwritten by each focus setter, so it names which of currentFolder, currentFile or
	 * currentEntity holds the live focus. The other two fields keep whatever they were last set
	 * to.
	 */
	StateType statetype;
	StateType outputStateType;

	// The state (focus) of the gui
	private String currentFolder = null;
	private String currentFile = null;
	private String currentEntity = null;

	/**
	 * Throws NullPointerException if createState has not yet created textStatusArea.
	 */
	private void updateCurrentState(String s) {
		textStatusArea.setText(s);
	}

	/**
	 * Sets the current folder (will be the input of some functionalities)
	 * 
	 * @param cf
	 */
	public void setCurrentFolder(String cf) {
		currentFolder = cf;
		statetype = StateType.Folder;
		updateCurrentState(cf);

	}

	/**
	 * Sets the current file (will be the input of some functionalities)
	 * 
	 * @param f
	 */
	public void setCurrentFile(String f) {
		currentFile = f;
		statetype = StateType.File;
		updateCurrentState(f);
	}

	/**
	 * Sets the current entity (will be the input of some functionalities)
	 * 
	 * @param e
	 */
	public void setCurrentEntity(String e) {
		currentEntity = e;
		statetype = StateType.Entity;
		updateCurrentState(e);
	}

	// Local Methods

	void createState(JPanel parentPanel) {
		JPanel statePanel = new JPanel(new FlowLayout());
		statePanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				"Focus (file, folder or entity)"));
		focusTypeLabel = new JLabel();

		// Rows 30 and columns 2 only set the area's own preferred size. The enclosing scroll
		// pane's 900x80 preferred size decides what is shown.
		textStatusArea = new JTextArea(30, 2);
		textStatusArea.setFont(new java.awt.Font("Serif", java.awt.Font.PLAIN,
				18));
		JScrollPane areaScrollPane = new JScrollPane(textStatusArea);
		areaScrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		areaScrollPane.setPreferredSize(new Dimension(900, 80));

		// Nothing in this class reads the focus here. The button only forwards the click to the
		// shared listener.
		bUpdateState = new JButton("Show information about the focus");
		statePanel.add(areaScrollPane);
		statePanel.add(bUpdateState);
		statePanel.add(focusTypeLabel);

		parentPanel.add(statePanel);

		bUpdateState.addActionListener(listener);
	}

	/**
	 * Creates a panel with structured-output information
	 * 
	 * @param parentPanel
	 *            , the panel that receives the new panel.
	 */
	void createStructuredOutput(JPanel parentPanel) {
		JPanel ssPanel = new JPanel(new FlowLayout());
		ssPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), "Output"));
		ssArea = new JTextArea();
		ssArea.setFont(new java.awt.Font("Serif", java.awt.Font.PLAIN, 18));
		JScrollPane areaScrollPane = new JScrollPane(ssArea);
		areaScrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		areaScrollPane.setPreferredSize(new Dimension(900, 180));

		// Meant to act on the text selected in ssArea. The action itself is left to the listener.
		bSetFocus = new JButton("Set focus the selected text");

		ssPanel.add(areaScrollPane);
		ssPanel.add(bSetFocus);

		bSetFocus.addActionListener(listener);

		parentPanel.add(ssPanel);

	}

	void createNewOutput(JPanel parentPanel) {
		// With rows fixed at 1, GridLayout derives the column count from the number of components.
		// The six buttons below therefore become six columns in one row.
		JPanel bPanel = new JPanel(new GridLayout(1, 1, 5, 5));
		bPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), "New Output (Ongoing)"));
		// construct the array of buttons

		List testList = new ArrayList();
		testList.add("Paris");
		testList.add("London");
		testList.add("Athens");
		testList.add("Pisa");
		testList.add("Roma");
		testList.add("Florence");

		// The array is sized from the list, and counter walks it in step with the loop, ending at
		// 6.
		JButton[] btnList = new JButton[testList.size()];

		int counter = 0;
		for (Object elem : testList) {
			btnList[counter] = new JButton(elem.toString());
			bPanel.add(btnList[counter]);
			counter++;

		}

		parentPanel.add(bPanel);

	}

	void createOutputHTML() {
		// The finished panel is added to the frame itself rather than to the stacked listPane.
		JPanel outputPanel = new JPanel(new GridLayout(1, 1, 5, 5));
		outputPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), "Output HTML"));

		String htmlTest = "<html> <body> <h1> Entity:  <span style=\"color:blue\">TonyDavinson</span>  (class: Student)</h1> ";
		htmlTest = htmlTest + "Other <b>folders</b> about this entity: ";
		htmlTest = htmlTest + "<a href=\"xx\">ReccomendationLetters</a> <br>";
		htmlTest = htmlTest
				+ "<b>Entities</b> defined in files of this folder (not subfolders):";
		htmlTest = htmlTest + "<ul>";
		htmlTest = htmlTest + "   <li> <a href=\"xx\">GraduationPhoto.png</a> (class: Photos) </li>";
		htmlTest = htmlTest + "  <li> <a href=\"xx\">code.zip</a>  (class: SourceCode)</li>";
		htmlTest = htmlTest + "</ul>";

		textOutputArea = new JTextPane();
		textOutputArea.setFont(new java.awt.Font("Serif", java.awt.Font.PLAIN,
				18));
		// Set before setText so the markup renders as HTML instead of showing as literal tags.
		textOutputArea.setContentType("text/html");

		JScrollPane areaScrollPane = new JScrollPane(textOutputArea);
		areaScrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		areaScrollPane.setPreferredSize(new Dimension(50, 50));
		outputPanel.add(areaScrollPane);

		add(outputPanel);
		// Testing

		textOutputArea.setText(htmlTest);

	}

	QM_GUI(QueryManager qm) {
		this.qm = qm;
		listener = new QM_GUIActionListener(this);

		setTitle("FS2KG-Q-simple");
		String path = "/Image.png";
		// The leading slash resolves the path from the classpath root. A missing icon is only
		// logged, and the window is built anyway.
		java.net.URL imgURL = getClass().getResource(path);
		if (imgURL != null) {
			ImageIcon icon = new ImageIcon(imgURL, "Eikonidio");
			setIconImage(icon.getImage());
			
		} else {
			System.err.println("Couldn't find file: " + path);
		}

		// Places the window at x=100, y=100 with a size of 1100x700 pixels.
		setBounds(100, 100, 1100, 700);
		JPanel listPane = new JPanel();
		// PAGE_AXIS stacks the child panels top to bottom in the order they are added: state,
		// structured output, then the button row.
		listPane.setLayout(new BoxLayout(listPane, BoxLayout.PAGE_AXIS));

		add(listPane);

		// Display the window.
		setVisible(true);

		// Parts included
		createState(listPane); // header
		createStructuredOutput(listPane); // body
		createNewOutput(listPane); // footer

		// show() is the deprecated equivalent of setVisible(true). It is called after the panels
		// have been added.
		show();

	}

	// Test
	public static void main(String[] args) {
		System.out.println("gui");
		String startFolder= "Resources/DemoFolder";
		// Built before the GUI because the constructor stores it. It is given the demo folder and
		// the Turtle output path.
		QueryManager qm= new QueryManager(startFolder,  "datafilesOutput/fileSystemKG.ttl");
		QM_GUI g = new QM_GUI(qm);
		String testEntity = "http://www.institute.example/example#TonyDavinson_entity"; 
		// Must follow the constructor, which has already created textStatusArea. It sets statetype
		// to Entity and displays the URI.
		g.setCurrentEntity(testEntity);
		
		
	}

}
