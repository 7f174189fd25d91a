package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A hint shown inside a text field while the field is empty, such as DATIL's "Search file /
 * folder".
 */
public class TextPrompt extends JLabel implements DocumentListener {

	private static final long serialVersionUID = 1L;
	private final JTextComponent field;

	public TextPrompt(String text, JTextComponent field) {
		super(text);
		this.field = field;
		setFont(field.getFont());
		setForeground(field.getForeground());
		setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
		field.setLayout(new BorderLayout());
		field.add(this);
		field.getDocument().addDocumentListener(this);
		checkForPrompt();
	}

	/**
	 * Sets the transparency of the hint, from 0 (invisible) to 1 (opaque).
	 */
	public void changeAlpha(float alpha) {
		Color c = getForeground();
		setForeground(new Color(c.getRed(), c.getGreen(), c.getBlue(), Math.round(alpha * 255)));
	}

	/**
	 * Sets the font style of the hint, e.g. Font.ITALIC.
	 */
	public void changeStyle(int style) {
		setFont(getFont().deriveFont(style));
	}

	private void checkForPrompt() {
		setVisible(field.getDocument().getLength() == 0);
	}

	public void insertUpdate(DocumentEvent e) {
		checkForPrompt();
	}

	public void removeUpdate(DocumentEvent e) {
		checkForPrompt();
	}

	public void changedUpdate(DocumentEvent e) {
		checkForPrompt();
	}
}
