/*
 * Shows a searchable table of contacts beside an edit form for one contact; data is read and
 * written through Contacts and through SQL on Contacts.table. Selecting a row loads that contact
 * by id into the form and keeps it in the contacts field, and saving writes the form back into
 * that same object, stores it, refreshes the table and selects the contact again. Table rows and
 * contactIds are filled together, so a model row index is also the index of its id. As a picker,
 * receiveData may restrict the list to customers and preselect one; OK or a double click sends the
 * chosen id to the transmitter.
 */
package Modules.Management.GUI;

import Control.DBAccess.DBAccess;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Model.Adress;

import Modules.Management.Model.Contacts;

import Tools.GlobalLanguageStrings;
import Tools.SimpleDataModel;
import Tools.JavaExtensions.GUI.JContactPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTable;

/**
 * Contacts screen over Model/Contacts (table a_adress): customers, vendors, service providers and
 * general contacts with main and delivery address, contact data and birthday. Opened from the
 * navigation, or as a picker by full class name: it takes "ID" (select that contact) and
 * "onlyCustomer" (list customers only) and answers its transmitter with "kontakt" and the id.
 */
public class ContactsDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    private final ResourceBundle bundle = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
    /**
     * Set only while the frame is used as a picker; when it is null, OK and double clicks do
     * nothing.
     */
    private DialogCommunication transmitter;
    /** Type filter of the list: -1 all types, else Contacts.CUSTOMER and so on. */
    private int onlyType = -1;
    /**
     * The contact the form edits: fillFields replaces it, and save writes the form fields into it.
     * Before any selection it is a fresh Contacts object.
     */
    private Contacts contacts = new Contacts();
    /**
     * Integer ids in the same order as the rows of modelContacts; the index of an id equals the
     * model row index of its contact.
     */
    private Vector contactIds = new Vector();

    private JTextField textFieldSearch;
    private JXTable tableContacts;
    private DefaultTableModel modelContacts;
    private JComboBox comboBoxType;
    private JTextField textFieldContactNumber;
    private JTextField textFieldCompany;
    private JComboBox comboBoxSalutation;
    private JTextField textFieldFirstName;
    private JTextField textFieldName;
    private JTextField textFieldStreet;
    private JTextField textFieldPostcode;
    private JTextField textFieldResidence;
    private JTextField textFieldDeliveryStreet;
    private JTextField textFieldDeliveryPostcode;
    private JTextField textFieldDeliveryResidence;
    private JXDatePicker datePickerBirthday;
    private JContactPanel contactPanel;
    private JButton btnNew;
    private JButton btnSave;
    private JButton btnDelete;
    private JButton btnOk;

    public ContactsDialog() {
        initComponents();
        // Loads the salutations and the contact list once, when the frame is built.
        updateInternalFrame();
    }

    private void initComponents() {
        setTitle(bundle.getString("BTN_CONTACTSDIALOG_TEXT"));
        setClosable(true);
        setResizable(true);
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        textFieldSearch = new JTextField(15);
        JButton btnSearch = new JButton(GlobalLanguageStrings.find);
        // The search button and Enter in the search field both rerun the query with the current
        // text.
        btnSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fillTable();
            }
        });
        textFieldSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fillTable();
            }
        });
        modelContacts = new DefaultTableModel(new Object[]{bundle.getString("CONTACT_NUMBER"),
            bundle.getString("TYPEOFCONTACT"), GlobalLanguageStrings.company, GlobalLanguageStrings.firstName,
            GlobalLanguageStrings.name, bundle.getString("PANEL_ADRESS")}, 0) {
            // Cells are read-only; all editing happens in the form on the right.
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        tableContacts = new JXTable(modelContacts);
        tableContacts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tableContacts.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                // Intermediate selection events are skipped. An id of -1, which means the
                // selection was cleared, leaves the form as it is. Each selection reloads the
                // contact from the database, which discards unsaved edits in the form.
                if (!evt.getValueIsAdjusting()) {
                    int id = getSelectedId();
                    if (id > 0) {
                        fillFields(Contacts.getContactById(id));
                    }
                }
            }
        });
        tableContacts.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // A double click acts like OK, so it only does something while a transmitter is
                // set.
                if (evt.getClickCount() == 2) {
                    btnOkActionPerformed();
                }
            }
        });
        JPanel panelSearch = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelSearch.add(textFieldSearch);
        panelSearch.add(btnSearch);
        JPanel panelList = new JPanel(new BorderLayout());
        panelList.add(panelSearch, BorderLayout.NORTH);
        panelList.add(new JScrollPane(tableContacts), BorderLayout.CENTER);

        // The selected index is stored as the contact type, and fillTable uses the same order to
        // show type names, so this order must match the numbers stored in typeofcontact.
        comboBoxType = new JComboBox(new Object[]{bundle.getString("CONTACTTYPE_GENERAL"),
            bundle.getString("CONTACTTYPE_CUSTOMER"), bundle.getString("CONTACTTYPE_VENDOR"),
            bundle.getString("CONTACTTYPE_SERVICE")});
        textFieldContactNumber = new JTextField();
        textFieldCompany = new JTextField();
        comboBoxSalutation = new JComboBox();
        textFieldFirstName = new JTextField();
        textFieldName = new JTextField();
        textFieldStreet = new JTextField();
        textFieldPostcode = new JTextField();
        textFieldResidence = new JTextField();
        textFieldDeliveryStreet = new JTextField();
        textFieldDeliveryPostcode = new JTextField();
        textFieldDeliveryResidence = new JTextField();
        datePickerBirthday = new JXDatePicker();
        // Starts with no date, so saving without picking a birthday stores none.
        datePickerBirthday.setDate(null);
        contactPanel = new JContactPanel();

        // Zero rows and two columns: each addRow call fills one row with a label and its field.
        JPanel panelPerson = new JPanel(new GridLayout(0, 2, 4, 2));
        addRow(panelPerson, bundle.getString("TYPEOFCONTACT"), comboBoxType);
        addRow(panelPerson, bundle.getString("CONTACT_NUMBER"), textFieldContactNumber);
        addRow(panelPerson, GlobalLanguageStrings.company, textFieldCompany);
        addRow(panelPerson, bundle.getString("SALUTATION"), comboBoxSalutation);
        addRow(panelPerson, GlobalLanguageStrings.firstName, textFieldFirstName);
        addRow(panelPerson, GlobalLanguageStrings.name, textFieldName);
        addRow(panelPerson, ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DATEOFBIRTH"), datePickerBirthday);
        // Three columns filled in add order: a header row, then street, postcode and residence of
        // the main address, then the same for the delivery address.
        JPanel panelAdress = new JPanel(new GridLayout(0, 3, 4, 2));
        panelAdress.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_ADRESS") + " / "
            + bundle.getString("DELIVERYADRESS")));
        panelAdress.add(new JLabel(ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("STREET")));
        panelAdress.add(new JLabel(bundle.getString("POSTCODE")));
        panelAdress.add(new JLabel(bundle.getString("RESIDENCE")));
        panelAdress.add(textFieldStreet);
        panelAdress.add(textFieldPostcode);
        panelAdress.add(textFieldResidence);
        panelAdress.add(textFieldDeliveryStreet);
        panelAdress.add(textFieldDeliveryPostcode);
        panelAdress.add(textFieldDeliveryResidence);
        contactPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_CONTACT")));

        // The icons are loaded from the classpath at /globalicons, so these files must be present
        // there.
        btnNew = new JButton(GlobalLanguageStrings.neu, new ImageIcon(getClass().getResource("/globalicons/new.gif")));
        btnSave = new JButton(GlobalLanguageStrings.save, new ImageIcon(getClass().getResource("/globalicons/save.gif")));
        btnDelete = new JButton(GlobalLanguageStrings.delete, new ImageIcon(getClass().getResource("/globalicons/delete.gif")));
        btnOk = new JButton(ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("OK"));
        btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNewActionPerformed();
            }
        });
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed();
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteActionPerformed();
            }
        });
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed();
            }
        });
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelButtons.add(btnNew);
        panelButtons.add(btnSave);
        panelButtons.add(btnDelete);
        panelButtons.add(btnOk);

        JPanel panelStack = new JPanel();
        panelStack.setLayout(new javax.swing.BoxLayout(panelStack, javax.swing.BoxLayout.Y_AXIS));
        panelStack.add(panelPerson);
        panelStack.add(panelAdress);
        panelStack.add(contactPanel);
        panelStack.add(panelButtons);
        JPanel panelForm = new JPanel(new BorderLayout());
        panelForm.add(panelStack, BorderLayout.NORTH);

        // The list is on the left and the scrollable form is on the right; the divider starts 420
        // pixels from the left.
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panelList, new JScrollPane(panelForm));
        splitPane.setDividerLocation(420);
        getContentPane().add(splitPane, BorderLayout.CENTER);
        setSize(950, 560);
    }

    private static void addRow(JPanel panel, String label, JComponent component) {
        panel.add(new JLabel(label));
        panel.add(component);
    }

    /**
     * JXTable can sort the view, so the view row is converted to the model row before it is used
     * as an index into contactIds, which follows model order. With no selection the result is -1.
     */
    private int getSelectedId() {
        int row = tableContacts.getSelectedRow();
        if (row < 0) {
            return -1;
        }
        return ((Integer) contactIds.get(tableContacts.convertRowIndexToModel(row))).intValue();
    }

    /** Lists the contacts matching the search text (number, company, name or first name). */
    private void fillTable() {
        // The rows and the id list are emptied together so that they stay aligned.
        modelContacts.setRowCount(0);
        contactIds.clear();
        String[] types = {bundle.getString("CONTACTTYPE_GENERAL"), bundle.getString("CONTACTTYPE_CUSTOMER"),
            bundle.getString("CONTACTTYPE_VENDOR"), bundle.getString("CONTACTTYPE_SERVICE")};
        // The search text is trimmed, lower-cased, has its single quotes doubled for the SQL
        // literal and is wrapped in %. Example: "O'Neil " becomes "%o''neil%". An empty search
        // gives "%%", which matches any non-null value in the four columns.
        String search = "%" + textFieldSearch.getText().trim().toLowerCase().replace("'", "''") + "%";
        // The query runs on the object returned by copy(), and that object is disconnected when
        // the loop ends.
        DBAccess dbAccess = Main.getDBAccess().copy();
        // The LEFT JOIN keeps contacts that have no address row; their residence is null. The type
        // condition is added only while onlyType is set, and results are sorted by name, then
        // company.
        dbAccess.setSqlStmt("SELECT k.id, k.kontaktnr, k.typeofcontact, k.firma, k.vorname, k.name, a.residence FROM "
            + Contacts.table + " k LEFT JOIN adress a ON a.id = k.adress WHERE (LOWER(k.kontaktnr) LIKE '" + search
            + "' OR LOWER(k.firma) LIKE '" + search + "' OR LOWER(k.name) LIKE '" + search
            + "' OR LOWER(k.vorname) LIKE '" + search + "')"
            + (onlyType != -1 ? " AND k.typeofcontact = " + onlyType : "") + " ORDER BY k.name, k.firma");
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            // The id is added just before its row, so both share the same index.
            contactIds.add(Integer.valueOf(dbAccess.getResultInt("id")));
            int type = dbAccess.getResultInt("typeofcontact");
            // Type numbers outside 0 to 3 show an empty type name.
            modelContacts.addRow(new Object[]{dbAccess.getResultString("kontaktnr"),
                type >= 0 && type < types.length ? types[type] : "", dbAccess.getResultString("firma"),
                dbAccess.getResultString("vorname"), dbAccess.getResultString("name"),
                dbAccess.getResultString("residence")});
        }
        dbAccess.disconnect();
    }

    private void fillSalutations() {
        comboBoxSalutation.removeAllItems();
        // The first entry, with id -1 and blank text, is what a contact without a matching
        // salutation shows, and it is also what save stores when nothing is chosen.
        comboBoxSalutation.addItem(new SimpleDataModel(-1, ""));
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT id, appellation FROM salutation ORDER BY id");
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            comboBoxSalutation.addItem(new SimpleDataModel(dbAccess.getResultInt("id"),
                dbAccess.getResultString("appellation", "Modules/Management/GUI/LanguageStrings")));
        }
        dbAccess.disconnect();
    }

    /**
     * The contact becomes the object that save writes into. Its address, delivery address and
     * contact data must not be null, because they are read without checks.
     */
    private void fillFields(Contacts c) {
        contacts = c;
        // Types outside 0 to 3 show as the first entry, general.
        comboBoxType.setSelectedIndex(c.getTypeOfContact() >= 0 && c.getTypeOfContact() < 4 ? c.getTypeOfContact() : 0);
        textFieldContactNumber.setText(c.getContactNumber());
        textFieldCompany.setText(c.getCompany());
        // Starts on the blank entry, then scans all items; when several ids match, the last one
        // wins, and when none matches the blank entry stays selected.
        comboBoxSalutation.setSelectedIndex(0);
        for (int i = 0; i < comboBoxSalutation.getItemCount(); i++) {
            if (((SimpleDataModel) comboBoxSalutation.getItemAt(i)).id == c.getSalutation()) {
                comboBoxSalutation.setSelectedIndex(i);
            }
        }
        textFieldFirstName.setText(c.getFirstName());
        textFieldName.setText(c.getName());
        textFieldStreet.setText(c.getAdress().getStreet());
        textFieldPostcode.setText(c.getAdress().getPostcode());
        textFieldResidence.setText(c.getAdress().getResidence());
        textFieldDeliveryStreet.setText(c.getDeliveryAdress().getStreet());
        textFieldDeliveryPostcode.setText(c.getDeliveryAdress().getPostcode());
        textFieldDeliveryResidence.setText(c.getDeliveryAdress().getResidence());
        datePickerBirthday.setDate(c.getGeburtstag() == null ? null : c.getGeburtstag().getTime());
        contactPanel.setContact(c.getContact());
    }

    private void btnNewActionPerformed() {
        // The selection is cleared first; the listener then sees id -1 and leaves the form alone,
        // so the empty contact below is what gets shown.
        tableContacts.clearSelection();
        Contacts c = new Contacts();
        // The new contact takes the type currently chosen in the combo box.
        c.setTypeOfContact(comboBoxType.getSelectedIndex());
        c.setLeer(c.getTypeOfContact());
        fillFields(c);
    }

    /** Saves the form into the shown contact (a new one after "new"); warns on the same name. */
    private void btnSaveActionPerformed() {
        // Either a name or a company is required; an empty form is not saved.
        if (textFieldName.getText().trim().isEmpty() && textFieldCompany.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, bundle.getString("ENTER_NAME"), GlobalLanguageStrings.error,
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Writes into the object loaded by fillFields, so any of its fields that the form does not
        // show keep their values.
        Contacts c = contacts;
        c.setTypeOfContact(comboBoxType.getSelectedIndex());
        c.setContactNumber(textFieldContactNumber.getText());
        c.setCompany(textFieldCompany.getText());
        // The blank salutation entry gives -1.
        c.setSalutation(((SimpleDataModel) comboBoxSalutation.getSelectedItem()).id);
        c.setFirstName(textFieldFirstName.getText());
        c.setName(textFieldName.getText());
        setAdress(c.getAdress(), textFieldStreet, textFieldPostcode, textFieldResidence);
        setAdress(c.getDeliveryAdress(), textFieldDeliveryStreet, textFieldDeliveryPostcode, textFieldDeliveryResidence);
        if (datePickerBirthday.getDate() != null) {
            Calendar birthday = Calendar.getInstance();
            birthday.setTime(datePickerBirthday.getDate());
            c.setGeburtstag(birthday);
        } else {
            c.setGeburtstag(null);
        }
        c.getContact().setPhone(contactPanel.getPhone());
        c.getContact().setMobile(contactPanel.getMobile());
        c.getContact().setFax(contactPanel.getFax());
        c.getContact().setEmail(contactPanel.getEmail());
        c.getContact().setHomepage(contactPanel.getHomepage());
        c.getContact().setIcq(contactPanel.getICQ());
        c.getContact().setVoIP(contactPanel.getVoIP());
        // The duplicate check runs only for unsaved contacts, those with id -1. When it finds
        // matches, anything but Yes cancels the save.
        if (c.getId() == -1 && c.dublettcheck() > 0
            && JOptionPane.showConfirmDialog(this, bundle.getString("DUBLETTE"), GlobalLanguageStrings.warning,
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // After saving, the list is reloaded and the contact is selected again; selectContact does
        // nothing if the current search text filters it out.
        c.saveContacts();
        fillTable();
        selectContact(c.getId());
    }

    /**
     * Copies street, postcode and residence from the three fields into the given address.
     */
    private static void setAdress(Adress adress, JTextField street, JTextField postcode, JTextField residence) {
        adress.setStreet(street.getText());
        adress.setPostcode(postcode.getText());
        adress.setResidence(residence.getText());
    }

    private void btnDeleteActionPerformed() {
        int id = getSelectedId();
        // Ids of 0 or below, including -1 for no selection, get a message and nothing is deleted.
        if (id <= 0) {
            JOptionPane.showMessageDialog(this, bundle.getString("SELECT_CONTACT"));
            return;
        }
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Deletes only the contact row; afterwards the list is reloaded and the form shows a fresh
        // empty contact.
        dbAccess.setSqlStmt("DELETE FROM " + Contacts.table + " WHERE id = " + id);
        dbAccess.execSql();
        dbAccess.disconnect();
        fillTable();
        btnNewActionPerformed();
    }

    /** In picker mode: sends the selected contact to the transmitter and hides the screen. */
    private void btnOkActionPerformed() {
        if (transmitter != null) {
            int id = getSelectedId();
            if (id > 0) {
                // The id is sent as a String. With no selection nothing is sent, but the picker
                // still ends below.
                transmitter.receiveData("kontakt", "" + id);
            }
            // Clearing the transmitter also lifts a customer filter and reloads the list, so the
            // screen is back in normal mode before it is hidden.
            setTransmitter(null);
            setVisible(false);
        }
    }

    private void selectContact(int id) {
        // Looks the id up in contactIds to get the model index and converts that to the view row;
        // an id not in the list changes nothing. A successful selection loads the contact into the
        // form through the selection listener.
        int index = contactIds.indexOf(Integer.valueOf(id));
        if (index >= 0) {
            int row = tableContacts.convertRowIndexToView(index);
            tableContacts.setRowSelectionInterval(row, row);
        }
    }

    @Override
    public void updateInternalFrame() {
        // Salutations are loaded before the table, so they are in place for fillFields when a row
        // is selected.
        fillSalutations();
        fillTable();
    }

    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

    @Override
    public void setAccessRight(boolean write) {
        // OK stays enabled, so picking still works without write access.
        btnNew.setEnabled(write);
        btnSave.setEnabled(write);
        btnDelete.setEnabled(write);
    }

    @Override
    public void setTransmitter(DialogCommunication transmitter) {
        this.transmitter = transmitter;
        // The list is reloaded only when a type filter was active.
        if (transmitter == null && onlyType != -1) {
            onlyType = -1;
            fillTable();
        }
    }

    /**
     * "ID" (Integer) selects that contact; "onlyCustomer" lists only customers until the picker
     * hands its choice back, and selects the customer whose id it carries (null: none).
     */
    @Override
    public void receiveData(String type, Object data) {
        // The table is filled with customers before the selection below, so the preselected
        // customer's row already exists. Data that is not an Integer only sets the filter.
        if ("onlyCustomer".equals(type)) {
            onlyType = Contacts.CUSTOMER;
            fillTable();
        }
        if (("ID".equals(type) || "onlyCustomer".equals(type)) && data instanceof Integer) {
            selectContact(((Integer) data).intValue());
        }
    }
}
