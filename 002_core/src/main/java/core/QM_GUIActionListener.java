/*
 * Handles the two buttons of the query window. The set-focus button takes the text selected in the
 * output area as the new focus and adopts the kind of item the last query listed. The update
 * button reads the focus text, picks a QueryManager query by `statetype`, and replaces the output
 * area with the result. Calls must alternate in that order for the focus kind to match the text,
 * because only set-focus copies `outputStateType` into `statetype`.
 */
package core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;

@SuppressWarnings({ "rawtypes", "unchecked" })
class QM_GUIActionListener implements ActionListener {
    private QM_GUI gui;

    static void message(String msg) {
        JOptionPane.showMessageDialog(null, msg);
    }

    // Joins each element's toString with a newline after every one; for example [a, b] gives
    // "a\nb\n", and an empty list gives "".
    static String list2String(List l) {
        String retString = "";
        for (Object o : l)
            retString += o.toString() + "\n";
        return retString;
    }

    QM_GUIActionListener(QM_GUI gui) {
        this.gui = gui;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == gui.bSetFocus) {
            if (gui.ssArea.getSelectedText() != null) {
                gui.setCurrentFile(gui.ssArea.getSelectedText());
                // The selection is taken to be the kind of item the previous query listed, so its
                // type must match before the next update.
                gui.statetype = gui.outputStateType;
                gui.focusTypeLabel.setText(gui.statetype.toString());
            } else
                message("First select something");
            // This line is printed whether or not anything was selected.
            System.out.println("bingo " + gui.ssArea.getSelectedText());
        } else if (event.getSource() == gui.bUpdateState) {
            String focus = gui.textStatusArea.getText();

            boolean focusNotEmpty = (focus != null && !focus.trim().isEmpty());
            if (focusNotEmpty) {
                String strToShow = "";
                // Depending on type of input, call a different
                // function
                switch (gui.statetype) {
                case Folder:
                    // The focus text is passed raw; entityOffolder drops its last character, so
                    // the text should end with a path separator.
                    strToShow = list2String(gui.qm.entityOffolder(focus));
                    gui.outputStateType = StateType.Entity;
                    break;
                case File:
                    strToShow = list2String(gui.qm.entitiesDefinedInFile("<" + focus + ">"));
                    gui.outputStateType = StateType.Entity;
                    break;
                case Entity:
                    strToShow = list2String(gui.qm.folders("<" + focus + ">"));
                    gui.outputStateType = StateType.Folder;
                    break;
                }
                // The result replaces the whole contents of the output area.
                gui.ssArea.setText(strToShow);
            } else {
                message("The focus is empty");
            }
        }
    }
}
