/*
 * Shows the files archived for one record in a read-only table. The record is keyed by a type
 * string fixed at construction and an id set through setId, and the table's hidden first column
 * holds each file's own id. updateTable reloads the rows from the table named by FileArchive.DB.
 * It enables the buttons only when a record is set and the query succeeded. Add, save and delete
 * act on the selected row's hidden id through getSelectedFileId and leave the storage work to
 * FileArchive. The table is reloaded whenever the list changes. The open and save dialogs share
 * currentDirectory.
 */
package Tools.JavaExtensions.GUI;

import Control.DBAccess.DBAccess;
import Control.Main;

import Tools.GlobalLanguageStrings;
import Tools.JavaExtensions.Control.FileArchive;
import Tools.JavaExtensions.Message;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

/**
 * Dateiarchiv eines Datensatzes: listet die in FILE_ARCHIVE zu (typ, id) gespeicherten Dateien
 * und erlaubt, Dateien hinzuzufuegen, auf die Festplatte zu speichern und zu loeschen.
 * Die id 0 (kein Datensatz gewaehlt) zeigt eine leere Liste, dann kann nichts hinzugefuegt werden.
 */
public class FileArchivePanel extends JPanel {

    /** Spalte der id im Tabellenmodell; sie wird nicht angezeigt. */
    private static final int COL_ID = 0;

    /** Typ des Archivs, z.B. "Vehicle", "Collector", "Panzer". */
    private String typ;
    /** id des Datensatzes, dessen Dateien angezeigt werden. */
    private int ident = 0;
    /** Gemeinsam fuer Oeffnen- und Speichern-Dialog, beide starten im zuletzt benutzten Ordner. */
    private File currentDirectory = null;

    /**
     * Model columns are id, file name and description. The id stays in the model even though the
     * view removes it.
     */
    private DefaultTableModel tableModel;
    private JXTable tableFiles;
    private JButton btnAdd;
    private JButton btnSave;
    private JButton btnDelete;

    /**
     * initComponents must run before setId(0), because updateTable clears tableModel and toggles
     * buttons that initComponents creates.
     */
    public FileArchivePanel(String typ) {
        this.typ = typ;
        initComponents();
        setId(0);
    }

    /** Zeigt die Dateien des Datensatzes mit der id an. */
    public void setId(int id) {
        ident = id;
        updateTable();
    }

    /** Laedt die Dateien des Datensatzes mit der id neu. */
    public void updateTable(int id) {
        // Same effect as setId: stores the id and reloads the table.
        setId(id);
    }

    /** Loescht alle Dateien des Datensatzes mit der id aus dem Archiv. */
    public void disposeArchive(int id) {
        // The archive rows are deleted first. The table is cleared only when the disposed id is
        // the one being shown; the list of any other record stays as it is.
        FileArchive.deleteByIdent(id, typ);
        if (id == ident) {
            setId(0);
        }
    }

    /** Ohne Schreibrecht werden Hinzufuegen und Loeschen ausgeblendet. */
    public void setAccessRight(boolean write) {
        btnAdd.setVisible(write);
        btnDelete.setVisible(write);
    }

    private void updateTable() {
        // Rows are cleared first, so id 0 or a failed query leaves an empty table.
        tableModel.setRowCount(0);
        boolean loaded = true;
        if (ident > 0) {
            // Uses the DBAccess returned by copy() and disconnects it in finally, whether the
            // query succeeds or throws.
            DBAccess dbAccess = Main.getDBAccess().copy();
            PreparedStatement st = null;
            try {
                // Only ident and typ are bound as parameters; the table name comes from the
                // FileArchive.DB constant. Rows arrive sorted by file name.
                st = dbAccess.getConnection().prepareStatement(
                        "SELECT id, filename, description FROM " + FileArchive.DB
                        + " WHERE id_ident=? AND typ=? ORDER BY filename");
                st.setInt(1, ident);
                st.setString(2, typ);
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    tableModel.addRow(new Object[] {
                        Integer.valueOf(rs.getInt(1)), rs.getString(2), rs.getString(3)});
                }
                rs.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure sets loaded to false, which disables all three buttons below. The
                // error text is also shown in a message.
                loaded = false;
                Message.info(this, ex.toString());
            } finally {
                try { if (null != st) st.close(); } catch (Exception ex) { }
                dbAccess.disconnect();
            }
        }
        // Example: ident 5 with a successful query enables all three buttons even when no file is
        // listed. Ident 0 or a failed query disables them. setAccessRight controls visibility
        // separately from this enabled state.
        btnAdd.setEnabled(ident > 0 && loaded);
        btnSave.setEnabled(ident > 0 && loaded);
        btnDelete.setEnabled(ident > 0 && loaded);
    }

    /** id der gewaehlten Datei oder -1, wenn keine gewaehlt ist. */
    private int getSelectedFileId() {
        int row = tableFiles.getSelectedRow();
        if (row == -1) {
            return -1;
        }
        // The view row is mapped to a model row because JXTable can sort; for example, view row 0
        // may be model row 3. The id is read from the model, where its column still exists.
        return ((Integer) tableModel.getValueAt(tableFiles.convertRowIndexToModel(row), COL_ID)).intValue();
    }

    private void btnAddActionPerformed(ActionEvent evt) {
        JFileChooser fc = new JFileChooser(currentDirectory);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        // The folder is remembered only after the dialog is approved.
        currentDirectory = fc.getCurrentDirectory();
        // The description is preset to the file name. An empty entry is still stored as an empty
        // description; only Cancel, which returns null, aborts.
        String description = JOptionPane.showInputDialog(this, GlobalLanguageStrings.text,
                fc.getSelectedFile().getName());
        // Abbrechen fuegt nichts hinzu.
        if (description == null) {
            return;
        }
        FileArchive.storeFile(fc.getSelectedFile(), typ, ident, description);
        updateTable();
    }

    private void btnSaveActionPerformed(ActionEvent evt) {
        int id = getSelectedFileId();
        if (id == -1) {
            Message.info(this, GlobalLanguageStrings.missingSelection);
            return;
        }
        JFileChooser fc = new JFileChooser(currentDirectory);
        // Presets the archived file name in the last used folder. A null name leaves the dialog
        // without a preset file.
        String filename = FileArchive.getFilenameById(id);
        if (filename != null) {
            fc.setSelectedFile(new File(fc.getCurrentDirectory(), filename));
        }
        if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        currentDirectory = fc.getCurrentDirectory();
        File file = fc.getSelectedFile();
        if (file.exists() && !Message.yesNo(this, GlobalLanguageStrings.overwrite)) {
            return;
        }
        // No reload follows, because writing to disk does not change the archive.
        FileArchive.retrieveFile(file, id);
    }

    private void btnDeleteActionPerformed(ActionEvent evt) {
        int id = getSelectedFileId();
        if (id == -1) {
            Message.info(this, GlobalLanguageStrings.missingSelection);
            return;
        }
        // The confirmation text is read from the bundle on every delete, not from a
        // GlobalLanguageStrings field.
        String deleteRecord = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DELETERECORD");
        if (Message.yesNo(this, deleteRecord)) {
            FileArchive.deleteById(id);
            updateTable();
        }
    }

    /** Creates the components and the layout of the form.
     */
    private void initComponents() {
        tableModel = new DefaultTableModel(new Object[] {"ID", GlobalLanguageStrings.file,
            GlobalLanguageStrings.text}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Cells are never editable, so a double click selects a row instead of starting an
                // editor.
                return false;
            }
        };
        tableFiles = new JXTable(tableModel);
        // Single selection means getSelectedFileId always refers to at most one file.
        tableFiles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Die id-Spalte bleibt im Modell, wird aber nicht angezeigt.
        tableFiles.removeColumn(tableFiles.getColumnModel().getColumn(COL_ID));

        btnAdd = new JButton(GlobalLanguageStrings.add);
        btnSave = new JButton(GlobalLanguageStrings.save);
        btnDelete = new JButton(GlobalLanguageStrings.delete);
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });

        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelButtons.add(btnAdd);
        panelButtons.add(btnSave);
        panelButtons.add(btnDelete);

        setLayout(new BorderLayout());
        add(new JScrollPane(tableFiles), BorderLayout.CENTER);
        add(panelButtons, BorderLayout.SOUTH);
    }
}
