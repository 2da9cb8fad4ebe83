/*
 * A Swing internal frame that lists staff members from a text search on the left and edits the
 * selected one on the right, across data, absence and qualification tabs. Selecting a row loads
 * the record through StaffFunctions.getStaffById into fillFields, which also reloads that member's
 * absences and qualifications. Save copies the form back into the same Staff object, stores it,
 * reruns the search and reselects the stored id. The staffIds vector runs parallel to the table
 * model, so a table row can be mapped back to a database id.
 */
package Modules.Management.GUI;

import Control.DBAccess.DBAccess;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Management.Control.GetFromDB;
import Modules.Management.Control.StaffFunctions;
import Modules.Management.Model.Absence;
import Modules.Management.Model.Qualification;
import Modules.Management.Model.Staff;
import Modules.Management.Model.StaffSearchData;

import Tools.GlobalLanguageStrings;
import Tools.SimpleDataModel;
import Tools.ToolClass;
import Tools.Calendar.CalendarFunctions;
import Tools.JavaExtensions.GUI.JContactPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTable;

/**
 * Staff screen over StaffFunctions (table STAFF_MAIN) with the staff member's group, employment,
 * wages, birthday (an anniversary row), address and contact data, absences (a_abwesenheit) and
 * qualifications (STAFF_SQ). The search goes through GetFromDB.getStaffSearchQuery. Opened from
 * the navigation, or as a picker by full class name: it answers its transmitter with "staff" and
 * the id.
 */
public class StaffDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    private final ResourceBundle bundle = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
    /**
     * Null unless the screen was opened as a picker; btnOkActionPerformed only acts while it is
     * set and clears it after answering once.
     */
    private DialogCommunication transmitter;
    /**
     * The record shown in the form; Save writes into this object in place, and its id must be
     * above 0 before absences or qualifications can be added.
     */
    private Staff staff = new Staff();
    /**
     * Parallel to the rows of modelStaff: index i holds the Integer id of model row i, so both are
     * always cleared and filled together in fillTable.
     */
    private Vector staffIds = new Vector();

    private JTextField textFieldSearch;
    private JCheckBox checkBoxSearchQualification;
    private JXTable tableStaff;
    private DefaultTableModel modelStaff;
    private JTextField textFieldStaffNumber;
    private JTextField textFieldName;
    private JTextField textFieldFirstName;
    private JComboBox comboBoxGroup;
    private JTextField textFieldPosition;
    private JTextField textFieldTargetHours;
    private JTextField textFieldGrossWages;
    private JComboBox comboBoxEmployeeType;
    private JComboBox comboBoxEmployment;
    private JXDatePicker datePickerBirthday;
    private JTextField textFieldStreet;
    private JTextField textFieldPostcode;
    private JTextField textFieldResidence;
    private JContactPanel contactPanel;
    private DefaultTableModel modelAbsence;
    private JXDatePicker datePickerAbsenceFrom;
    private JXDatePicker datePickerAbsenceTill;
    private JComboBox comboBoxAbsenceType;
    private DefaultTableModel modelQualification;
    private JTextField textFieldQualification;
    private JButton btnNew;
    private JButton btnSave;
    private JButton btnDelete;
    private JButton btnOk;
    private JButton btnAddAbsence;
    private JButton btnAddQualification;

    /**
     * Widgets must exist before updateInternalFrame, because it fills the group and absence-type
     * combos and the staff table.
     */
    public StaffDialog() {
        initComponents();
        updateInternalFrame();
    }

    private void initComponents() {
        setTitle(bundle.getString("BTN_STAFFDIALOG_TEXT"));
        setClosable(true);
        setResizable(true);
        // Hiding rather than disposing keeps the frame and its state for reuse; picker mode ends
        // by hiding it as well.
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        // Suche und Liste
        textFieldSearch = new JTextField(12);
        checkBoxSearchQualification = new JCheckBox(bundle.getString("QUALIFICATION"));
        JButton btnSearch = new JButton(GlobalLanguageStrings.find);
        // One listener serves both the button and Enter in the search field.
        ActionListener search = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fillTable();
            }
        };
        btnSearch.addActionListener(search);
        textFieldSearch.addActionListener(search);
        modelStaff = new DefaultTableModel(new Object[]{bundle.getString("STAFF_NUMBER"),
            GlobalLanguageStrings.name, GlobalLanguageStrings.firstName}, 0) {
            // Rows only mirror the search result; edits here would have no way back to the
            // database.
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        tableStaff = new JXTable(modelStaff);
        tableStaff.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tableStaff.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                // Skipping adjusting events loads the record once per selection change; an id of
                // -1 from a cleared selection loads nothing.
                if (!evt.getValueIsAdjusting()) {
                    int id = getSelectedId();
                    if (id > 0) {
                        fillFields(StaffFunctions.getStaffById(id));
                    }
                }
            }
        });
        tableStaff.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // A double click acts like OK, which only does something in picker mode.
                if (evt.getClickCount() == 2) {
                    btnOkActionPerformed();
                }
            }
        });
        JPanel panelSearch = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelSearch.add(textFieldSearch);
        panelSearch.add(checkBoxSearchQualification);
        panelSearch.add(btnSearch);
        JPanel panelList = new JPanel(new BorderLayout());
        panelList.add(panelSearch, BorderLayout.NORTH);
        panelList.add(new JScrollPane(tableStaff), BorderLayout.CENTER);

        // Stammdaten
        textFieldStaffNumber = new JTextField();
        textFieldName = new JTextField();
        textFieldFirstName = new JTextField();
        comboBoxGroup = new JComboBox();
        textFieldPosition = new JTextField();
        textFieldTargetHours = new JTextField();
        textFieldGrossWages = new JTextField();
        // These two combos are filled once and hold Strings, which fillFields selects by value and
        // Save reads back as Strings.
        comboBoxEmployeeType = new JComboBox(new Vector(StaffFunctions.getEmployeeList()));
        comboBoxEmployment = new JComboBox(new Vector(StaffFunctions.getEmploymentList()));
        datePickerBirthday = new JXDatePicker();
        // Starts empty so an untouched picker saves a null birthday.
        datePickerBirthday.setDate(null);
        textFieldStreet = new JTextField();
        textFieldPostcode = new JTextField();
        textFieldResidence = new JTextField();
        contactPanel = new JContactPanel();
        // Zero rows means the grid grows by one row per label/field pair that addRow adds.
        JPanel panelData = new JPanel(new GridLayout(0, 2, 4, 2));
        addRow(panelData, bundle.getString("STAFF_NUMBER"), textFieldStaffNumber);
        addRow(panelData, GlobalLanguageStrings.name, textFieldName);
        addRow(panelData, GlobalLanguageStrings.firstName, textFieldFirstName);
        addRow(panelData, bundle.getString("STAFFGROUP"), comboBoxGroup);
        addRow(panelData, bundle.getString("POSITION"), textFieldPosition);
        addRow(panelData, bundle.getString("TARGET_HOURS"), textFieldTargetHours);
        addRow(panelData, bundle.getString("GROSSWAGES"), textFieldGrossWages);
        addRow(panelData, bundle.getString("EMPLOYEETYPE"), comboBoxEmployeeType);
        addRow(panelData, bundle.getString("INSURABLEEMPLOYMENT"), comboBoxEmployment);
        addRow(panelData, ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DATEOFBIRTH"), datePickerBirthday);
        // Three columns: the three labels fill the first row and the three fields the second, each
        // field under its label.
        JPanel panelAdress = new JPanel(new GridLayout(0, 3, 4, 2));
        panelAdress.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_ADRESS")));
        panelAdress.add(new JLabel(ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("STREET")));
        panelAdress.add(new JLabel(bundle.getString("POSTCODE")));
        panelAdress.add(new JLabel(bundle.getString("RESIDENCE")));
        panelAdress.add(textFieldStreet);
        panelAdress.add(textFieldPostcode);
        panelAdress.add(textFieldResidence);
        contactPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_CONTACT")));
        JPanel panelStack = new JPanel();
        panelStack.setLayout(new javax.swing.BoxLayout(panelStack, javax.swing.BoxLayout.Y_AXIS));
        panelStack.add(panelData);
        panelStack.add(panelAdress);
        panelStack.add(contactPanel);
        JPanel panelMain = new JPanel(new BorderLayout());
        panelMain.add(panelStack, BorderLayout.NORTH);

        // Abwesenheiten
        modelAbsence = new DefaultTableModel(new Object[]{bundle.getString("ABSENCE_FROM"),
            bundle.getString("ABSENCE_TILL"), bundle.getString("ABSENCE_TYPE")}, 0);
        datePickerAbsenceFrom = new JXDatePicker();
        datePickerAbsenceTill = new JXDatePicker();
        // Filled from the absence reason table in fillLookups.
        comboBoxAbsenceType = new JComboBox();
        btnAddAbsence = new JButton(GlobalLanguageStrings.add);
        btnAddAbsence.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddAbsenceActionPerformed();
            }
        });
        JPanel panelAbsenceInput = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelAbsenceInput.add(datePickerAbsenceFrom);
        panelAbsenceInput.add(datePickerAbsenceTill);
        panelAbsenceInput.add(comboBoxAbsenceType);
        panelAbsenceInput.add(btnAddAbsence);
        JPanel panelAbsence = new JPanel(new BorderLayout());
        panelAbsence.add(new JScrollPane(new JXTable(modelAbsence)), BorderLayout.CENTER);
        panelAbsence.add(panelAbsenceInput, BorderLayout.SOUTH);

        // Qualifikationen
        modelQualification = new DefaultTableModel(new Object[]{bundle.getString("QUALIFICATION")}, 0);
        textFieldQualification = new JTextField(15);
        btnAddQualification = new JButton(GlobalLanguageStrings.add);
        btnAddQualification.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddQualificationActionPerformed();
            }
        });
        JPanel panelQualificationInput = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelQualificationInput.add(textFieldQualification);
        panelQualificationInput.add(btnAddQualification);
        JPanel panelQualification = new JPanel(new BorderLayout());
        panelQualification.add(new JScrollPane(new JXTable(modelQualification)), BorderLayout.CENTER);
        panelQualification.add(panelQualificationInput, BorderLayout.SOUTH);

        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(bundle.getString("STAFF"), new JScrollPane(panelMain));
        tabbedPane.addTab(bundle.getString("ABSENCE"), panelAbsence);
        tabbedPane.addTab(bundle.getString("QUALIFICATION"), panelQualification);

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
        JPanel panelForm = new JPanel(new BorderLayout());
        panelForm.add(tabbedPane, BorderLayout.CENTER);
        panelForm.add(panelButtons, BorderLayout.SOUTH);

        // List on the left and form on the right, divider starting 360 pixels from the left edge.
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panelList, panelForm);
        splitPane.setDividerLocation(360);
        getContentPane().add(splitPane, BorderLayout.CENTER);
        setSize(950, 600);
    }

    /**
     * Adds one label/component pair, which is one row of a two-column grid, so the call order sets
     * the row order.
     */
    private static void addRow(JPanel panel, String label, JComponent component) {
        panel.add(new JLabel(label));
        panel.add(component);
    }

    /**
     * Converts the view row to a model row before reading staffIds, because JXTable rows can be
     * sorted; for example, if sorting puts model row 2 first, view row 0 yields staffIds.get(2).
     * Returns -1 when no row is selected.
     */
    private int getSelectedId() {
        int row = tableStaff.getSelectedRow();
        if (row < 0) {
            return -1;
        }
        return ((Integer) staffIds.get(tableStaff.convertRowIndexToModel(row))).intValue();
    }

    /** Lists the staff found by number, name and first name, or by qualification when ticked. */
    private void fillTable() {
        // Rows and ids are cleared together to keep them parallel.
        modelStaff.setRowCount(0);
        staffIds.clear();
        String text = textFieldSearch.getText().trim();
        // The text is wrapped for a LIKE match, so "mei" becomes "%mei%". With empty text the
        // pattern is "%%" and no flags are set here, leaving StaffSearchData's own defaults.
        StaffSearchData searchData = new StaffSearchData("%" + text + "%");
        // With text, the search runs either on qualification alone or on number, last name and
        // first name, never on both groups.
        if (!text.isEmpty()) {
            boolean quali = checkBoxSearchQualification.isSelected();
            searchData.setQuali(quali);
            searchData.setNumber(!quali);
            searchData.setLastname(!quali);
            searchData.setFirstname(!quali);
        }
        // A copy of the shared access object gives this query its own cursor; it is disconnected
        // once the rows are read.
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt(GetFromDB.getStaffSearchQuery(searchData));
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            // The id is added in the same pass as its row, keeping index i of staffIds equal to
            // model row i.
            staffIds.add(Integer.valueOf(dbAccess.getResultInt("id")));
            modelStaff.addRow(new Object[]{dbAccess.getResultString("staffnumber"),
                dbAccess.getResultString("name"), dbAccess.getResultString("firstname")});
        }
        dbAccess.disconnect();
    }

    private void fillLookups() {
        comboBoxGroup.removeAllItems();
        // A blank first entry with id -1 stands for no group; fillFields falls back to it and Save
        // then stores -1.
        comboBoxGroup.addItem(new SimpleDataModel(-1, ""));
        comboBoxAbsenceType.removeAllItems();
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT id, appellation FROM STAFF_GROUP ORDER BY appellation");
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            comboBoxGroup.addItem(new SimpleDataModel(dbAccess.getResultInt("id"), dbAccess.getResultString("appellation")));
        }
        // The same access copy runs both queries one after the other; absence types get no blank
        // entry, so the first type is preselected.
        dbAccess.setSqlStmt("SELECT id, bezeichnung FROM " + Absence.TABLE_ABSENCEREASON + " ORDER BY id");
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            comboBoxAbsenceType.addItem(new SimpleDataModel(dbAccess.getResultInt("id"), dbAccess.getResultString("bezeichnung")));
        }
        dbAccess.disconnect();
    }

    private void fillFields(Staff s) {
        // Becomes the current record, so a later Save updates this object.
        staff = s;
        textFieldStaffNumber.setText(s.getStaffNumber());
        textFieldName.setText(s.getName());
        textFieldFirstName.setText(s.getFirstName());
        // Starts on the blank entry; the loop then checks every item and the last one whose id
        // equals sgid wins, so sgid 3 held by the item at index 2 selects index 2.
        comboBoxGroup.setSelectedIndex(0);
        for (int i = 0; i < comboBoxGroup.getItemCount(); i++) {
            if (((SimpleDataModel) comboBoxGroup.getItemAt(i)).id == s.getSgid()) {
                comboBoxGroup.setSelectedIndex(i);
            }
        }
        textFieldPosition.setText(s.getPosition());
        // Numbers become text by concatenation, so a new Staff shows "0" hours and "0.0" wages.
        textFieldTargetHours.setText("" + s.getTargetHours());
        textFieldGrossWages.setText("" + s.getGrossWages());
        // A value that is not among the items leaves the combo's previous selection unchanged.
        comboBoxEmployeeType.setSelectedItem(s.getEmployeeType());
        comboBoxEmployment.setSelectedItem(s.getInsurableEmployment());
        // The picker takes a Date; a null birthday clears it.
        datePickerBirthday.setDate(s.getBirthday() == null ? null : s.getBirthday().getTime());
        textFieldStreet.setText(s.getAdress().getStreet());
        textFieldPostcode.setText(s.getAdress().getPostcode());
        textFieldResidence.setText(s.getAdress().getResidence());
        contactPanel.setContact(s.getContact());
        // Must follow the assignment to staff, because it reads staff.getId().
        fillAbsenceAndQualification();
    }

    private void fillAbsenceAndQualification() {
        // Both tables are emptied first, so an unsaved record (id -1 or 0) shows empty tabs.
        modelAbsence.setRowCount(0);
        modelQualification.setRowCount(0);
        if (staff.getId() <= 0) {
            return;
        }
        DBAccess dbAccess = Main.getDBAccess().copy();
        // LEFT JOIN keeps absences whose type has no reason row; they are listed with an empty
        // type.
        dbAccess.setSqlStmt("SELECT a.von, a.bis, t.bezeichnung FROM " + Absence.TABLE_ABSENCE + " a LEFT JOIN "
            + Absence.TABLE_ABSENCEREASON + " t ON t.id = a.typ WHERE a.mid = " + staff.getId() + " ORDER BY a.von");
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            modelAbsence.addRow(new Object[]{CalendarFunctions.getCalendarString(dbAccess.getResultCalendar("von")),
                CalendarFunctions.getCalendarString(dbAccess.getResultCalendar("bis")),
                dbAccess.getResultString("bezeichnung")});
        }
        // STAFF_SQ links staff (sid) to qualifications (qid); only assigned qualifications are
        // listed, by name.
        dbAccess.setSqlStmt("SELECT q.appellation FROM STAFF_SQ sq JOIN " + Qualification.tableName
            + " q ON q.id = sq.qid WHERE sq.sid = " + staff.getId() + " ORDER BY q.appellation");
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            modelQualification.addRow(new Object[]{dbAccess.getResultString("appellation")});
        }
        dbAccess.disconnect();
    }

    private void btnNewActionPerformed() {
        // Clearing first fires the selection listener with -1, which loads nothing, so the blank
        // record below stays in the form.
        tableStaff.clearSelection();
        fillFields(new Staff());
    }

    private void btnSaveActionPerformed() {
        // A name is the only required field; Save stops before touching the record when it is
        // blank.
        if (textFieldName.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, bundle.getString("ENTER_NAME"), GlobalLanguageStrings.error,
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Writing into the loaded object keeps its id, birthdayId and the fields this form does
        // not show, such as the bank account and department.
        Staff s = staff;
        s.setStaffNumber(textFieldStaffNumber.getText());
        s.setName(textFieldName.getText());
        s.setFirstName(textFieldFirstName.getText());
        // The blank group entry yields -1.
        s.setSgid(((SimpleDataModel) comboBoxGroup.getSelectedItem()).id);
        s.setPosition(textFieldPosition.getText());
        s.setTargetHours(ToolClass.stringToInt(textFieldTargetHours.getText()));
        s.setGrossWages(ToolClass.stringToFloat(textFieldGrossWages.getText()));
        s.setEmployeeType((String) comboBoxEmployeeType.getSelectedItem());
        s.setInsurableEmployment((String) comboBoxEmployment.getSelectedItem());
        s.setBirthday(toCalendar(datePickerBirthday.getDate()));
        s.getAdress().setStreet(textFieldStreet.getText());
        s.getAdress().setPostcode(textFieldPostcode.getText());
        s.getAdress().setResidence(textFieldResidence.getText());
        s.getContact().setPhone(contactPanel.getPhone());
        s.getContact().setMobile(contactPanel.getMobile());
        s.getContact().setFax(contactPanel.getFax());
        s.getContact().setEmail(contactPanel.getEmail());
        s.getContact().setHomepage(contactPanel.getHomepage());
        s.getContact().setIcq(contactPanel.getICQ());
        s.getContact().setVoIP(contactPanel.getVoIP());
        // After storing, the list is rebuilt and the returned id reselected, which fires the
        // selection listener and reloads the form from the database. If the saved member does not
        // match the current search text, no row is selected and the form keeps its values.
        int id = StaffFunctions.saveStaff(s);
        fillTable();
        selectStaff(id);
    }

    /**
     * Null passes through, so an empty picker gives a null Calendar; otherwise the Calendar uses
     * the default time zone and locale.
     */
    private static Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private void btnDeleteActionPerformed() {
        // Acts on the table selection, not on the record in the form.
        int id = getSelectedId();
        if (id <= 0) {
            JOptionPane.showMessageDialog(this, bundle.getString("SELECT_STAFF"));
            return;
        }
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Only the STAFF_MAIN row is deleted here; the list is then refreshed and the form reset
        // to a blank record.
        dbAccess.setSqlStmt("DELETE FROM STAFF_MAIN WHERE id = " + id);
        dbAccess.execSql();
        dbAccess.disconnect();
        fillTable();
        btnNewActionPerformed();
    }

    /** Adds an absence of the shown (saved) staff member. */
    private void btnAddAbsenceActionPerformed() {
        // Requires a saved member and both dates; the same message is shown for each missing part.
        if (staff.getId() <= 0 || datePickerAbsenceFrom.getDate() == null || datePickerAbsenceTill.getDate() == null) {
            JOptionPane.showMessageDialog(this, bundle.getString("SELECT_STAFF"));
            return;
        }
        Absence absence = new Absence();
        absence.setMid(staff.getId());
        absence.setFrom(toCalendar(datePickerAbsenceFrom.getDate()));
        absence.setTill(toCalendar(datePickerAbsenceTill.getDate()));
        SimpleDataModel type = (SimpleDataModel) comboBoxAbsenceType.getSelectedItem();
        // With no absence type available, 0 is stored as the reason id.
        absence.setRid(type == null ? 0 : type.id);
        absence.saveAbsence();
        // Reloads both tabs so the new absence shows in date order.
        fillAbsenceAndQualification();
    }

    /** Assigns a qualification (created when new) to the shown (saved) staff member. */
    private void btnAddQualificationActionPerformed() {
        // Requires a saved member and a non-blank name; the trimmed text is what gets stored.
        if (staff.getId() <= 0 || textFieldQualification.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, bundle.getString("SELECT_STAFF"));
            return;
        }
        Qualification qualification = new Qualification();
        qualification.setAppellation(textFieldQualification.getText().trim());
        qualification.saveQualification();
        DBAccess dbAccess = Main.getDBAccess().copy();
        // The link row uses the id the qualification holds after saveQualification, so that call
        // must come first.
        dbAccess.setSqlStmt("INSERT INTO STAFF_SQ (sid, qid) VALUES (" + staff.getId() + ", " + qualification.getId() + ")");
        dbAccess.execSql();
        dbAccess.disconnect();
        // The field is emptied and the tabs reloaded so the new assignment shows in name order.
        textFieldQualification.setText("");
        fillAbsenceAndQualification();
    }

    /** In picker mode: sends the selected staff member to the transmitter and hides the screen. */
    private void btnOkActionPerformed() {
        // Without a transmitter, OK and double clicks do nothing.
        if (transmitter != null) {
            int id = getSelectedId();
            if (id > 0) {
                // The transmitter receives the type "staff" and the id as text.
                transmitter.receiveData("staff", "" + id);
            }
            // The picker ends and the frame hides even when no row was selected, in which case
            // nothing is sent.
            setTransmitter(null);
            setVisible(false);
        }
    }

    private void selectStaff(int id) {
        // Looks up the model index, then converts it to the view row, since sorting can move rows;
        // for example, id 17 at model index 4 that is shown third is selected at view row 2. An id
        // not in the current list changes nothing.
        int index = staffIds.indexOf(Integer.valueOf(id));
        if (index >= 0) {
            int row = tableStaff.convertRowIndexToView(index);
            tableStaff.setRowSelectionInterval(row, row);
        }
    }

    @Override
    public void updateInternalFrame() {
        // Lookups are refreshed first, so the combos are current before a record is loaded;
        // fillTable then rebuilds the list with nothing selected.
        fillLookups();
        fillTable();
    }

    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

    @Override
    public void setAccessRight(boolean write) {
        // Without write access the buttons that change data are disabled; search, selection and OK
        // stay active.
        btnNew.setEnabled(write);
        btnSave.setEnabled(write);
        btnDelete.setEnabled(write);
        btnAddAbsence.setEnabled(write);
        btnAddQualification.setEnabled(write);
    }

    @Override
    public void setTransmitter(DialogCommunication transmitter) {
        this.transmitter = transmitter;
    }

    /** "ID" (Integer) selects that staff member. */
    @Override
    public void receiveData(String type, Object data) {
        // Other types or non-Integer data are ignored.
        if ("ID".equals(type) && data instanceof Integer) {
            selectStaff(((Integer) data).intValue());
        }
    }
}
