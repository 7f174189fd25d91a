/*
 * Shows a modal open dialog in the given selection mode, starting at the given path. It returns
 * the absolute path of the chosen item, or an empty string when the user does not approve.
 */
package core;

import java.io.File;

import javax.swing.JFileChooser;

class Utils {
    public static String selectAFolderDialog(int mode, String pathForFileSelection) {
        String filePath = "";
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(mode);
        fileChooser.setCurrentDirectory(new File(pathForFileSelection));

        // The call blocks until the dialog closes; the null parent places the dialog independently
        // of any window.
        int result = fileChooser.showOpenDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {
            File selectedFile = fileChooser.getSelectedFile();
            filePath = selectedFile.getAbsolutePath();
            System.out.println("Selected file/folder: " + filePath);
        }
        return filePath;
    }

}
