/*
 * Lists the rows of the view C_VERLEIH_VIEW in a JXTable driven through a TablePopupListener on
 * that view. The type combo and the checkbox share one handler that rebuilds the listener's where
 * clause from the chosen type id and, when the box is ticked, keeps only rows whose bis is today
 * or later, then calls update. The delete button removes the selected rows from C_VERLEIH, a
 * double click opens VerleihEingabeDialog for the selected id, and focus on the table calls update
 * again.
 */
package Modules.Collector.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.TablePopupListener;
import Control.Main;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Tools.TableData;
import Tools.gt;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

public class VerleihDialog extends JInternalFrame implements DialogCommunication, InternalFrameInit
{

    private JButton btnDelete;
    private JCheckBox checkBoxNurAktuell;
    /**
     * Wrapped by comboTyp, which turns its selection into the type id for the where clause.
     */
    private JComboBox comboboxTyp;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JToolBar toolbarVerleih;
    private JXTable verleihTable;
    private ComboEdit comboTyp;
    /**
     * Wraps verleihTable for TablePopupListener and the delete helper.
     */
    private TableData tdVerleih;
    /**
     * Created in init; stays null while initComponents and the start of init run, which
     * comboboxTypItemStateChanged checks.
     */
    private TablePopupListener tablePopupListenerVerleih;

    /** Creates new form VerleihDialog */
    public VerleihDialog()
    {
        initComponents();
        init();
    }

    private void init()
    {
        comboTyp = new ComboEdit(comboboxTyp,
                "c_typen",
                "Modules.Collector.GUI.CollectorStrings", "val", "TYP");
        // Any item event this fires reaches comboboxTypItemStateChanged before the listener
        // exists, and its null check skips it.
        comboboxTyp.setSelectedIndex(-1);
        tdVerleih = new TableData(verleihTable);
        int[] staticColumnsC = new int[]
        {
            3, 4, 5, 6, 7
        };
        int[] invisibleColumnsC = new int[]
        {
            1, 2
        };
        int[] unselectedColumnsC = new int[]
        {
            11, 12
        };

        tablePopupListenerVerleih = new TablePopupListener(tdVerleih,
                "C_VERLEIH_VIEW",
                "Modules/Collector/GUI/CollectorStrings",
                staticColumnsC,
                invisibleColumnsC,
                unselectedColumnsC);
        tablePopupListenerVerleih.createTableModel();
        tablePopupListenerVerleih.update();
        // res is declared at the end of the class, but field initializers run before the
        // constructor body, so it is ready here.
        tablePopupListenerVerleih.setAdditionalHelpText(res.getString("Hilfe.Verleihtabelle"));
    }

    public void setTransmitter(DialogCommunication transmitter)
    {
    }

    public void receiveData(String type, Object data)
    {
    }

    public void updateInternalFrame()
    {
    }

    public void setDBAccess(DBAccess dbAccess)
    {
    }

    public void setAccessRight(boolean write)
    {
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents()
    {

        jScrollPane1 = new JScrollPane();
        verleihTable = new JXTable();
        toolbarVerleih = new JToolBar();
        jLabel1 = new JLabel();
        comboboxTyp = new JComboBox<>();
        checkBoxNurAktuell = new JCheckBox();
        btnDelete = new JButton();

        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Collector/GUI/CollectorStrings");
        setTitle(bundle.getString("Title.Verleih"));

        verleihTable.setModel(new DefaultTableModel(
                new Object[][]
                {
                    {
                        null, null, null, null
                    },
                    {
                        null, null, null, null
                    },
                    {
                        null, null, null, null
                    },
                    {
                        null, null, null, null
                    }
                },
                new String[]
                {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        verleihTable.addMouseListener(new MouseAdapter()
        {

            public void mouseClicked(MouseEvent evt)
            {
                verleihTableMouseClicked(evt);
            }
        });
        verleihTable.addFocusListener(new FocusAdapter()
        {

            public void focusGained(FocusEvent evt)
            {
                verleihTableFocusGained(evt);
            }
        });
        jScrollPane1.setViewportView(verleihTable);

        toolbarVerleih.setFloatable(false);

        jLabel1.setText(bundle.getString("Typ"));
        toolbarVerleih.add(jLabel1);

        comboboxTyp.setBorder(BorderFactory.createEtchedBorder());
        comboboxTyp.addItemListener(new ItemListener()
        {

            public void itemStateChanged(ItemEvent evt)
            {
                comboboxTypItemStateChanged(evt);
            }
        });
        toolbarVerleih.add(comboboxTyp);

        checkBoxNurAktuell.setText(bundle.getString("VD.checkbox"));
        checkBoxNurAktuell.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxNurAktuell.setMargin(new Insets(0, 0, 0, 0));
        // The checkbox reuses the type handler, so ticking or unticking it rebuilds the filter
        // with the current type.
        checkBoxNurAktuell.addItemListener(new ItemListener()
        {

            public void itemStateChanged(ItemEvent evt)
            {
                comboboxTypItemStateChanged(evt);
            }
        });
        toolbarVerleih.add(checkBoxNurAktuell);

        btnDelete.setIcon(new ImageIcon(getClass().getResource("/globalicons/recycle_bin.png")));
        btnDelete.setText(bundle.getString("Loeschen"));
        btnDelete.setToolTipText(bundle.getString("Tooltip.delete"));
        btnDelete.setIconTextGap(10);
        btnDelete.setMargin(new Insets(2, 4, 2, 4));
        btnDelete.setName("");
        btnDelete.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                btnDeleteActionPerformed(evt);
            }
        });
        toolbarVerleih.add(btnDelete);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The toolbar keeps its preferred height above an 8-pixel gap; the scroll pane takes the
        // rest, and both stretch to the frame width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, -1, 508, 32767).addComponent(toolbarVerleih, -1, 508, 32767));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(toolbarVerleih, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(8, 8, 8).addComponent(jScrollPane1, -1, 182, 32767)));

        pack();
    }// </editor-fold>

    private void btnDeleteActionPerformed(ActionEvent evt)
    {
        gt.getSelIdsFromTable(verleihTable);
        // Deletes the selected rows from C_VERLEIH, then update reloads the view so the removed
        // rows disappear.
        DBHelpFunctions.deleteFromTable(verleihTable, tdVerleih, "C_VERLEIH");
        tablePopupListenerVerleih.update();

    }

    private void verleihTableMouseClicked(MouseEvent evt)
    {
        // Only double clicks open the editor; the dialog is built before the id check, and when
        // the selected id is 0 or less it is never shown.
        if (evt.getClickCount() == 2)
        {
            VerleihEingabeDialog vd = new VerleihEingabeDialog(Main.getMainFrame(), true);
            vd.setLocationRelativeTo(verleihTable);
            int id = gt.getSelIdFromTable(verleihTable);
            if (id <= 0)
            {
                return;
            }
            vd.setVerleihId(id);
            vd.setVisible(true);
        }
    }

    private void verleihTableFocusGained(FocusEvent evt)
    {
        // Calling update on every focus gain refreshes the rows after changes made while the table
        // was unfocused.
        tablePopupListenerVerleih.update();
    }

    private void comboboxTypItemStateChanged(ItemEvent evt)
    {
        // Runs for both the deselect and select event of a combo change and for each checkbox
        // toggle; each run rebuilds the same clause and calls update.
        int typ = comboTyp.getIdBySelectedItem();

        Date heute = new Date();
        // Today's date as day.month.year text is what the bis column is compared against when only
        // current entries are wanted.
        SimpleDateFormat heuteformat = new SimpleDateFormat("dd.MM.yyyy");
        String heutex = new String(heuteformat.format(heute));

        if (tablePopupListenerVerleih != null)
        {
            if (checkBoxNurAktuell.isSelected())
            {
                // Example: type 3 with the box ticked gives WHERE id_typ=3 AND bis >= '<today as
                // dd.MM.yyyy>'; unticked, just WHERE id_typ=3.
                tablePopupListenerVerleih.setWhereClause("WHERE id_typ=" + typ + " AND bis >= '" + heutex + "'");
            }
            else

            {
                tablePopupListenerVerleih.setWhereClause("WHERE id_typ=" + typ);
            }
            tablePopupListenerVerleih.update();
        }


    }
    private ResourceBundle res = ResourceBundle.getBundle("Modules.Collector.GUI.CollectorStrings");
}
