package Tools;

import Control.DBAccess.DBAccess;
import Control.Main;

import GUI.MainFrame;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXTable;

// Allgemeine Funktionen

public class gt {
    
    /**
     * Mode codes for replacePath. INTODB turns '\' into '*', and FROMDB turns '*' back into '\'.
     */
    public static int INTODB = 0;
    public static int FROMDB = 1;
    
    /** ersetzt im Dateinamen ein \ mit einem * oder den * mit einem \, jenachdem was benötigt wird
     */
    public static String replacePath(int mode, String s) {
        // Any mode other than INTODB or FROMDB leaves both characters as a space, so s is returned
        // unchanged. s must not be null.
        char alt = ' ';
        char neu = ' ';
        
        // in die Datenbank
        if (mode == INTODB) { 
            alt = '\\';
            neu = '*';
        }
        // aus der Datenbank
        else if (mode == FROMDB) { 
            alt = '*';
            neu = '\\';
        }
        // Example for INTODB: "C:\bilder\a.gif" becomes "C:*bilder*a.gif", and FROMDB turns it
        // back.
        return s.replace(alt, neu );
    }
    
    /** Selektiert die Zeile in der JXTable table mit der id 'id' aus dem TableData tableData 
     */
    public static void selectTableRow(JXTable table, TableData tableData, int id) {
        // The selection is cleared first. An id of zero or below, or one that getRow does not
        // find, therefore leaves no row selected.
        table.clearSelection();
        if (id <= 0) return;
        
        int row = tableData.getRow(id);
        if (row != -1) {
            table.changeSelection(row, 0, false, false);
        }
    }    
    
    /** Überprüft, ob das übergebene File vorhanden ist
     */
    public static String validateFile(String aktuellerPath) {
                
        // Paths are kept with '*' in place of '\' (see replacePath), so the separators are turned
        // back before the existence check.
        File f = new File(aktuellerPath.replace('*', '\\'));
        if (!f.isFile()) {      
            // A missing file is replaced by picLeer.gif in the base directory. That path is
            // returned in the same '*' form as the input. An existing path comes back unchanged.
            aktuellerPath = Main.getBasedir() + "picLeer.gif";            
            aktuellerPath = aktuellerPath.replace("\\", "*"); 
        }
        return aktuellerPath;
    }
    
    /** Rundet auf x Stellen nach dem Komma
     */
    public static float round (float number, int digits) {
        return (float) round ((double) number, digits);
    }
    
    /** Rundet auf x Stellen nach dem Komma
     */    
    public static double round (double number, int digits) {
        int i, multi;
        multi = 1;
        for (i = 0;i < digits;i++) {
            multi = multi * 10;
        }
        // Example with digits 2: 3.14159 becomes 314.159, rounds to 314 and is divided back to
        // 3.14. With digits 0 or less, multi stays 1 and the number is rounded to a whole value.
        number *= multi;
        number = Math.round(number);
        number /= multi;
        return number;
    }    

    /** Gibt absolutwert des übergebenen floats zurück 
     */
    public static float abs(float f) {
        if (f < 0)
            return -f;
        else
            return f;
    }
    
    /** Gibt absolutwert des übergebenen Integers zurück
     */
    public static int abs(int i) {
        if (i < 0)
            return -i;
        else
            return i;
    }
    
    /** Kopiert eine Datei
     */
    public static boolean copyFile(String von, String nach) {
        try {
            InputStream in = new FileInputStream(von);    // I/O
            try {
                OutputStream out = new FileOutputStream(nach);
                try {
                    byte[] buf = new byte[8192];
                    int len;
                    // read returns -1 at the end of the stream, which ends the loop. Any exception,
                    // including a missing source file, is printed and reported as false.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
                finally {
                    out.close();
                }
            }
            finally {
                in.close();
            }
            return true;
        }
        catch(Exception e) {
            System.out.println("Fehler beim Datei Kopieren " + e.getMessage());
            return false;
        }
    }
    
    /** Liefert ein Filenamenfilter, welches überprüft ob eine Endung nach dem . JPEG GIF JPG hat
     */
    public static FilenameFilter getFilenameFilterForPictures() {  
        FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // With no dot, lastIndexOf gives -1, so pos is 0 and the whole name is compared
                // with the extensions. A file named just "gif" is accepted.
                int pos = name.lastIndexOf(".") + 1;
                if (pos > -1) {
                    String ext = name.substring(pos);
                    if (ext.trim().compareToIgnoreCase("JPEG") == 0) return true;
                    if (ext.trim().compareToIgnoreCase("GIF") == 0) return true;
                    if (ext.trim().compareToIgnoreCase("JPG") == 0) return true;
                }
                return false;
            }
        };
        return filter;
    }
    
    /** Liefert ein javax.swing.filechooser.FileFilter welches überprüft, ob eine Datei die Endung JPG, GIF oder JPEG hat.
     */
    public static FileFilter getFileFilterForPictures() {  
        FileFilter ff = new FileFilter() {
            public boolean accept(File f) {
                String datei = f.getName(); String ext = "";
                // Directories are accepted so the user can move through folders in the chooser.
                if (f.isDirectory()) return true;
                try {
                    // Without a dot the whole file name is taken as the extension.
                    ext = datei.substring(datei.lastIndexOf(".") + 1);
                }
                catch (StringIndexOutOfBoundsException e) {}
                if (ext.trim().compareToIgnoreCase("JPEG") == 0) return true;
                if (ext.trim().compareToIgnoreCase("GIF") == 0) return true;
                if (ext.trim().compareToIgnoreCase("JPG") == 0) return true;
                return false;
            }
            public String getDescription() {
                return "JPG und GIF Bilder";
            }
        };
        return ff;               
    }
    
    /** Bringt Eingabefenster, liefert den Eingabestring 
     */
    public static String messageInput(Component parent, String msg, String initvalue) {
        return JOptionPane.showInputDialog(parent, msg, initvalue);
    }
    
    /** Bringt ein Fehlerfenster, mit dem MSG_ERROR String aus der Sprachdatei
     */
    public static void messageError(Component parent, String msg) {
        // The window title comes from the key MSG_ERROR in Trial/SerialInput. A missing key throws
        // MissingResourceException.
        String error = ResourceBundle.getBundle("Trial/SerialInput").getString("MSG_ERROR");
        JOptionPane.showMessageDialog(parent, msg, error, JOptionPane.ERROR_MESSAGE);
    }

    /** Bringt ein Info fenster, mit dem MSG_INFO String aus der Sprachdatei
     */
    public static void messageInfo(Component parent, String msg) {
        String info = ResourceBundle.getBundle("Trial/SerialInput").getString("MSG_INFO");        
        JOptionPane.showMessageDialog(parent, msg, info, JOptionPane.INFORMATION_MESSAGE);
    }
    
    /** Liefert die ID der ausgewählten Tabellenzeile (ToolClass.stringToInt() bei der ersten Spalte)
     */
    public static int getSelIdFromTable(JXTable tab, TableData td) {        
        int sel = tab.getSelectedRow();
        if (sel >= 0) {
            // Column 0 of the selected view row holds the id. Returns -1 when no row is selected.
            String id = tab.getValueAt(sel, 0).toString();
            return ToolClass.stringToInt(id);
        }
        return -1;
    }

    /** Liefert die ID der ausgewählten Tabellenzeile (ToolClass.stringToInt() bei der ersten Spalte)
     */
    public static int getSelIdFromTable(JXTable tab) {        
        int sel = tab.getSelectedRow();
        if (sel >= 0) {
            String id = tab.getValueAt(sel, 0).toString();
            return ToolClass.stringToInt(id);
        }
        return -1;
    }
    
    /** Liefert die IDs derer Tabellenzeilen, welche ausgewählt sind
     */
    public static LinkedList getSelIdsFromTable(JXTable tab) {
        return getSelIdsFromTable(tab, null);
    }

    /** Liefert die IDs derer Tabellenzeilen, welche ausgewählt sind
     */
    public static LinkedList getSelIdsFromTable(JXTable tab, TableData td) {  
        int[] rows = tab.getSelectedRows();
        LinkedList idList = new LinkedList();
        
        for (int i = 0;i < rows.length;i++) {
            // Ids are added as strings in the order of getSelectedRows. Nothing selected gives an
            // empty list.
            idList.add(tab.getValueAt(rows[i], 0).toString());
        }           
        return idList;
    }

    /** Liefert eine Liste mit allen IDs in der Tabelle
     */
    public static LinkedList getIdsFromTable(JXTable tab, TableData td) {

        LinkedList idList = new LinkedList();
        
        for (int i = 0;i < tab.getRowCount();i++) {
            // Takes the first column of each row in the order the table currently shows them.
            idList.add(tab.getValueAt(i, 0).toString());
        }
        return idList;        
    }    

    /** Liefert eine LinkedList mit Integern der IDs, die aus der DB gefunden wurden
     */
    public static LinkedList getIdListFromDb(DBAccess dbAccess, String table, String bedingung) {
        
        // bedingung is appended as raw SQL after the table name. It must be empty or a complete
        // clause such as a WHERE condition.
        dbAccess.setSqlStmt("SELECT id FROM " + table + " " + bedingung);
        dbAccess.execSql();
        
        LinkedList retList = new LinkedList();
        
        while (dbAccess.cursorNext()) {
            // Each id is stored as an Integer, unlike the string ids that the table helpers
            // return.
            Integer i = new Integer(dbAccess.getResultInt("id"));
            retList.add(i);
        }
        return retList;
    }
    
    /** Führt cmd in der Konsole aus
     */
    public static void run(String cmd) {

	// The command is quoted and handed to cmd /c, so this works only on Windows. exec returns
	// without waiting for the command to finish, and failures are only printed.
	String s="cmd /c \"" + cmd + "\"";            
        try {
            Runtime.getRuntime().exec(s);            
        }
        catch(Exception e) {
            System.out.println("Fehler beim Ausführen von: " + cmd + "\n" + e.getMessage());                
        }    
    }
    
    /** Öffnet die URL mit dem zugehörigen Standardprogramm
     */
    public static void runURL(String url) {
        try {
            // Opened through the Windows url.dll handler. exec splits this string at whitespace,
            // so url must contain no spaces to reach the handler in one piece.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);     
        }
        catch(Exception e) {
            System.out.println("Fehler beim URL aufrufen: " + url + "\n" + e.getMessage());                
        }     
    }  
    
    /** Debug Ausgabe
     */
    public static void out(String prefix, Object output) {
        System.out.println("-> " + prefix + ": " + output);
    }

    /** Gibt true zurück und eine Fehlermeldung aus, wenn das Textfeld leer ist
     */
    public static boolean txtFieldEmptyError(java.awt.Component parent, JTextComponent txtField, String baseName, String msg, String title) {
        // Only an empty text counts, so whitespace-only text passes. msg and title are keys looked
        // up in the bundle baseName, not display text.
        if (txtField.getText().length() == 0) {
            msg = ResourceBundle.getBundle(baseName).getString(msg);
            title = ResourceBundle.getBundle(baseName).getString(title);
            JOptionPane.showMessageDialog(parent, msg, title, JOptionPane.ERROR_MESSAGE);
            return true;
        }
        return false;
    }
    
    /** Öffnet den JFileChooser zum Auswählen eines Bildes und zeigt es im Label an
     */
    public static File loadIconWithChooser(JPanel panel, JLabel label) {

        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new javax.swing.filechooser.FileFilter() {
            
            public boolean accept(File f) {
                // The filter offers only .jpg and .gif. The check below also accepts JPEG, since
                // the user can still choose any file.
                return f.isDirectory() || f.getName().toLowerCase().endsWith(".jpg") || f.getName().toLowerCase().endsWith(".gif");
            }
            
            public String getDescription() {
                return "*.jpg;*.gif";
            }
            
        });
        if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return null;
        
        File file;
        String ext;
        try {
            file = chooser.getSelectedFile();
            ext = "";
        }
        catch (Exception e) {
            return null;
        }                
        // keine Datei ausgewählt (z.B. Abbrechen)
        if (file == null) return null;
        
        try {
            ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        }
        catch (StringIndexOutOfBoundsException e) {}
        
        boolean istBild = false;
        istBild |= (ext.trim().compareToIgnoreCase("JPEG") == 0);
        istBild |= (ext.trim().compareToIgnoreCase("GIF") == 0);
        istBild |= (ext.trim().compareToIgnoreCase("JPG") == 0);
        
        if (istBild) {
            
            // ImageIcon waits until the image is loaded, so loadIconWithoutChooser sees its real
            // height unless loading failed.
            Image image = Toolkit.getDefaultToolkit().getImage(file.getAbsolutePath());
            ImageIcon i = new ImageIcon(image);
            
            //Anpassen des Bildes
            gt.loadIconWithoutChooser(panel, label, i);
            return file;
        }
        else {            
            String msg = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("MSG_NO_PICTURE");
            String title = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("ERROR");
            // A file without a picture extension shows an error, and null is returned just as on
            // cancel.
            JOptionPane.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);                                                                    
        }  
        return null;
    }
    
    /** Somit kann man ein Icon ohne den JFileChooser laden 
     */
    public static void loadIconWithoutChooser(JPanel panel, JLabel label, ImageIcon i) {
        // Anpassen des Bildes
        Image image;
        image = i.getImage();

        // A height of -1 means the image could not be read. In that case the label keeps its
        // current icon and text.
        if (image.getHeight(null) != -1) {

            // The image is scaled to the label's current size, so the label must already be laid
            // out. The text is cleared so only the picture shows.
            image = ToolClass.scaleImage(label.getSize(), image);
            i = new ImageIcon(image);      
            label.setIcon(i);
            label.setText("");
        }
    }
    
    /** Kopiert aus inputStream fis in outputStream fos
     */
    public static void copyFile(InputStream fis, OutputStream fos) {

        try {
            // The buffer holds 65535 bytes. Both streams are closed in every case, so the caller
            // must not use them afterwards. Read errors are only printed.
            byte[] buffer = new byte[0xFFFF];
            int len;
            
            while ((len = fis.read(buffer)) != -1){
                fos.write(buffer, 0, len);
            }
        }
        catch(IOException e) {
            System.err.println(e);
        }
        finally{
            if (fis != null) {
                try {
                    fis.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }                
            }
        }    
    }
            
    /** Sucht aus einer Spalte nach einem Wort, z.B. wird nur PLZ und der Wert benötigt
     */
    public static String getSearchString(String column, String value) {                                 
        // Hochkommas maskieren, damit der Wert die SQL-Anweisung nicht verändern kann
        String escapedValue = (value == null) ? null : value.replace("'", "''");
        // The value is wrapped in % on both sides and compared in upper case. For example, column
        // PLZ and value 12 give " UPPER(PLZ) LIKE UPPER('%12%') ". % and _ inside the value act as
        // wildcards, and column is inserted as it stands. A null value ends up as the text null.
        return " UPPER(" + column + ") LIKE UPPER('%" + escapedValue + "%') ";                    
    }
    
    /** Setzt den Mauszeiger auf eine Sanduhr
     */
    public static void setWaitCursor() {
        // Does nothing while no main frame exists.
        MainFrame mf = Main.getMainFrame();
        if (mf != null) mf.setCursor(new Cursor(Cursor.WAIT_CURSOR));        
    }
    
    /** Setzt den Mauszeiger auf den Defaultcursor
     */
    public static void setDefaultCursor() {
        MainFrame mf = Main.getMainFrame();
        if (mf != null) mf.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));        
    }
}
