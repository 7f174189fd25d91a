/*
 * Bridges a Swing file chooser to the knowledge-graph queries. When the chooser's directory or
 * selection changes, or a selection is approved, the listener turns the current path into a file
 * URI. The field `statetype` picks which QueryManager query runs on that URI: entityOffolder for
 * Folder, entitiesDefinedInFile for File, folders for Entity. It then records in `outputStateType`
 * what kind of item the result lists. All state lives in the shared `fileGui` object, whose fields
 * both handlers read and overwrite.
 */
package core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

@SuppressWarnings({ "rawtypes", "unchecked" })
class FileBrowserActionListener implements ActionListener, PropertyChangeListener {
    // Shared browser state; both handlers read and write its fields directly rather than keeping
    // their own copies.
    private FileBrowser fileGui;

    void message(String msg) {
        JOptionPane.showMessageDialog(null, msg);
    }

    FileBrowserActionListener(FileBrowser fileGui) {
        this.fileGui = fileGui;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Every property event reaches this method, not only chooser navigation; the query block
        // below runs whenever `currentFolder` is set.
        String command = evt.getPropertyName();

        if (command.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY)
                || command.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
            // The chooser's current directory becomes the current file, so the query below always
            // targets a folder path, even when the event was a file selection.
            fileGui.currentFile = fileGui.fileChooser.getCurrentDirectory();
            fileGui.setCurrentFolder(fileGui.currentFile.getAbsolutePath());
        }
        if (fileGui.currentFolder != null) {
            // Backslashes become forward slashes so a Windows path forms a valid file URI; for
            // example C:\Data\Docs gives C:/Data/Docs.
            String newPath = fileGui.currentFolder.replace("\\", "/");
            String focus = "file://" + newPath + "/";

            boolean focusNotEmpty = (focus != null && !focus.trim().isEmpty());
            if (focusNotEmpty) {

                String strToShow = "";
                switch (fileGui.statetype) {
                case Folder:
                    strToShow = fileGui.list2String(fileGui.qm.entityOffolder(focus));
                    // Only the text before the first " - " is kept as the current entity; if the
                    // separator is absent, the whole string is used.
                    String[] twoParts = strToShow.split(" - ");
                    String entity = twoParts[0];
                    fileGui.setCurrentEntity(entity);
                    fileGui.outputStateType = StateType.Entity;
                    break;
                case File:
                    // The angle brackets are added here because entitiesDefinedInFile and folders
                    // insert their argument into the query verbatim.
                    strToShow = fileGui.list2String(fileGui.qm.entitiesDefinedInFile("<" + focus + ">"));
                    fileGui.outputStateType = StateType.Entity;
                    break;
                case Entity:
                    strToShow = fileGui.list2String(fileGui.qm.folders("<" + focus + ">"));
                    fileGui.setCurrentEntity(strToShow);
                    // `outputStateType` records what kind of item is now listed, so a later focus
                    // change can treat a selected line as that kind.
                    fileGui.outputStateType = StateType.Folder;
                    break;
                }
                fileGui.paintHTML(strToShow, newPath);
            } else {
                message("The focus is empty");
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
            // The branch below reads `currentFile` after setFileDetails, deciding between opening
            // a file and entering a folder.
            fileGui.setFileDetails(fileGui.fileChooser.getSelectedFile());
            if (!fileGui.currentFile.isDirectory()) {
                fileGui.setCurrentFile(fileGui.currentFile.getAbsolutePath());
                try {
                    if (!fileGui.currentFile.isDirectory()) {
                        // The file opens with the desktop's default application for its type; an
                        // IOException is only printed, and the query step still runs.
                        fileGui.desktop.open(fileGui.currentFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // Approving a directory navigates the chooser into it instead of opening anything.
                fileGui.fileChooser.setCurrentDirectory(fileGui.fileChooser.getSelectedFile());
                fileGui.setCurrentFolder(fileGui.currentFile.getAbsolutePath());
            }

            // This uses `currentFiles` and appends no trailing slash, whereas entityOffolder
            // always drops the final character of its argument.
            String newPath = fileGui.currentFiles.replace("\\", "/");
            String focus = "file://" + newPath;

            // Check if the focus is empty
            boolean focusNotEmpty = (focus != null && !focus.trim().isEmpty());
            if (focusNotEmpty) {
                String strToShow = "";
                // Depending on type of input, call a different
                // function
                switch (fileGui.statetype) {
                case Folder:
                    strToShow = fileGui.list2String(fileGui.qm.entityOffolder(focus));
                    fileGui.outputStateType = StateType.Entity;
                    break;
                // Only this case paints the result; the other two cases just update
                // `outputStateType`.
                case File:
                    strToShow = fileGui.list2String(fileGui.qm.entitiesDefinedInFile("<" + focus + ">"));
                    fileGui.paintHTML(strToShow, newPath);
                    fileGui.outputStateType = StateType.Entity;
                    break;
                case Entity:
                    strToShow = fileGui.list2String(fileGui.qm.folders("<" + focus + ">"));
                    fileGui.outputStateType = StateType.Folder;
                    break;
                }
            } else {
                message("The focus is empty");
            }

        } else if (event.getActionCommand().equals(JFileChooser.CANCEL_SELECTION))
            System.exit(0);
    }

}
