/*
 * Filters a Swing file chooser by file extension, with the mode fixed once in the constructor.
 */
package Tools.File;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Dateifilter fuer den Texteditor: 0 = HTML (*.html, *.htm), 1 = RTF (*.rtf),
 * 2 = beide (zum Oeffnen). Verzeichnisse werden immer angezeigt.
 */
public class FileFilterHTMLRTF extends FileFilter {

    public static final int HTML = 0;
    public static final int RTF = 1;
    public static final int HTML_RTF = 2;

    private int type;

    public FileFilterHTMLRTF(int type) {
        this.type = type;
    }

    public boolean accept(File f) {
        if (f.isDirectory()) return true;
        // Lower-casing makes the check case-insensitive: "Report.HTM" becomes "report.htm" and
        // counts as HTML.
        String name = f.getName().toLowerCase();
        boolean html = name.endsWith(".html") || name.endsWith(".htm");
        boolean rtf = name.endsWith(".rtf");
        switch (type) {
            case HTML: return html;
            case RTF: return rtf;
            // Any type other than 0 or 1 behaves like HTML_RTF; a type of 5, for example, accepts
            // both HTML and RTF.
            default: return html || rtf;
        }
    }

    public String getDescription() {
        switch (type) {
            case HTML: return "HTML (*.html, *.htm)";
            case RTF: return "RTF (*.rtf)";
            // The same fallback applies here: any type other than 0 or 1 gets the combined
            // description.
            default: return "HTML / RTF (*.html, *.htm, *.rtf)";
        }
    }
}
