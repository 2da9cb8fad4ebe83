package Tools.File;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Dateifilter fuer Bilder, die ImageIO lesen kann (JPG, JPEG, GIF, PNG).
 * Verzeichnisse werden angezeigt, damit man im Dateidialog wechseln kann.
 */
public class ImageFileFilter extends FileFilter {

    private static final String[] EXTENSIONS = {"jpg", "jpeg", "gif", "png"};

    public boolean accept(File f) {
        if (f.isDirectory()) return true;
        String name = f.getName().toLowerCase();
        for (int i = 0; i < EXTENSIONS.length; i++) {
            if (name.endsWith("." + EXTENSIONS[i])) return true;
        }
        return false;
    }

    public String getDescription() {
        return "Bilder (*.jpg, *.jpeg, *.gif, *.png)";
    }
}
