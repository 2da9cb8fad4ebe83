/*
 * Provides an internal frame with two tabs for maintaining staff groups and extra wages, both
 * stored in database tables (STAFF_GROUP and extra_wages). The constructor builds the widgets;
 * initExtraWages and initStaffGroup then bind each JXTable to a TableData, a TablePopupListener
 * and a selection listener, and link each pair of available and assigned lists by drag and drop.
 * Selecting a row loads the record through StaffGroupFunctions or ExtraWagesFunctions, and
 * fillTextFieldsSG or fillTextFieldsEW copies it into the form; passing null resets the form from
 * a freshly constructed default object. Saving reads the form back into a StaffGroup or
 * ExtraWages, turns assigned list entries from appellations into ids through a copied DBAccess
 * connection, stores the object, then refreshes the table and clears the form. For extra wages,
 * the type chosen in the combo box decides which detail panels are mounted in two swap containers
 * and which fields are written on save.
 */
package Modules.Management.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.TablePopupListener;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Management.Control.ExtraWagesFunctions;
import Modules.Management.Control.StaffGroupFunctions;
import Modules.Management.Model.ExtraWages;
import Modules.Management.Model.StaffGroup;

import Tools.DragNDrop.DragNDropHelper;
import Tools.Global;
import Tools.GlobalLanguageStrings;
import Tools.InputControl.InputVerify;
import Tools.ListData;
import Tools.TableData;
import Tools.gt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXColorSelectionButton;
import org.jdesktop.swingx.JXList;
import org.jdesktop.swingx.JXTable;

/**
 * Klasse regelt alle Funktionen der Mitarbeitergruppenseite und Zuschlägeseite
 *
 */
public class StaffGroupDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication{

    // Listendatenobjekte
    private ListData                    listDataExtraWages;
    /**
     * Both list sources read the appellation column (extra_wages above, holiday here) into the
     * left-hand "available" lists. fillTextFieldsSG and fillTextFieldsEW rewrite their where
     * clauses for every loaded record so that entries already linked to that record are left out.
     * updateInternalFrame reloads both.
     */
    private ListData                    listDataHolidays;

    // Eingabeverarbeitung
    private InputVerify                 inputVerifySG;
    /**
     * Checkers bound to panelEWData here and to panelSGData above. The save handlers call
     * verifyAll on the same panel and return without touching the database when it reports false.
     */
    private InputVerify                 inputVerifyEW;
    
    // Tabellendatenobjekte
    private TableData                  tableDataSG;
    /**
     * The popup listeners are used only during initialization, where createTableModel is called
     * once for each table. The TableData objects are kept for the whole life of the frame, because
     * the save and delete handlers call update on them.
     */
    private TablePopupListener          tablePopupListenerSG;
    /**
     * Wraps tableExtraWages. Column 3 is rendered through ExtraWages.getParseTableType(), and its
     * selection listener drives rowSelectedEW.
     */
    private TableData                  tableDataEW;
    private TablePopupListener          tablePopupListenerEW;
    
    /**
     * Staff bundle used outside initComponents for the type names in the combo box and for the
     * save error messages. initComponents declares its own local variable of the same name, which
     * shadows this field inside that method.
     */
    private final ResourceBundle        bundle = ResourceBundle.getBundle(
                                            "Modules/Management/GUI/Staff");

    /** Konstruktor */
    public StaffGroupDialog() {
        
        // Must run first: every later step in the constructor and in both init methods works on
        // the widgets created here.
        initComponents();
        
        // The shortcut field gets its mask before any record is loaded, so fillTextFieldsSG and
        // btnSaveActionPerformed work with the field's formatted value (getValue/setValue) rather
        // than raw text.
        InputVerify.setMaskFormat(textFieldSGShortcut, "***");
        // The hour spinner is set up with 0 and 999 and the minute spinner with 0 and 59. Weekly
        // hours are therefore edited as two parts, which btnSaveActionPerformed recombines through
        // setWeeklyHours; for example, 38 and 30 give 38 h 30 min.
        InputVerify.setNumberFormat(spinnerSGWeeklyHours, 0, 999, 1);
        InputVerify.setNumberFormat(spinnerSGWeeklyMinutes, 0, 59, 1);
        
        // initExtraWages runs before initStaffGroup. It mounts the holiday panels into the swap
        // containers and fills the type combo box, so the extra-wages tab shows a complete holiday
        // layout before any record is loaded.
        initExtraWages();
        initStaffGroup();
        
    }

    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget first and lays them out afterwards. panelEWHolidayTime,
        // panelExtraWagesHoliday and panelExtraWagesTime get their own layouts here but are not
        // added to any parent in this method; initExtraWages and changeEWType mount them into
        // containerEWHolidayTime1 and containerEWHolidayTime2 at run time.
        panelEWHolidayTime = new JPanel();
        separatorHolidayTime = new JSeparator();
        labelEWFromTime = new JLabel();
        labelEWTillTime = new JLabel();
        spinnerEWFromTime = new JSpinner();
        spinnerEWTillTime = new JSpinner();
        panelExtraWagesHoliday = new JPanel();
        containerEWHolidays = new JPanel();
        panelAvailableHolidays = new JPanel();
        labelAvailableHolidays = new JLabel();
        scrollPaneListAvailableHolidays = new JScrollPane();
        listAvailableHolidays = new JXList();
        panelAssignedHolidays = new JPanel();
        labelAssignedHolidays = new JLabel();
        scrollPaneListAssignedHolidays = new JScrollPane();
        listAssignedHolidays = new JXList();
        textAreaEWSelectHolidays = new JTextArea();
        separatorEWHoliday = new JSeparator();
        btnEditHolidays = new JButton();
        panelExtraWagesTime = new JPanel();
        separatorEWTime = new JSeparator();
        textAreaEWSelectWeekdays = new JTextArea();
        jPanel1 = new JPanel();
        checkBoxEWMonday = new JCheckBox();
        checkBoxEWTuesday = new JCheckBox();
        checkBoxEWWednesday = new JCheckBox();
        checkBoxEWThursday = new JCheckBox();
        checkBoxEWFriday = new JCheckBox();
        checkBoxEWSaturday = new JCheckBox();
        checkBoxEWSunday = new JCheckBox();
        panelBackground = new JPanel();
        tabbedPaneMain = new JTabbedPane();
        panelStaffGroup = new JPanel();
        btnNew = new JButton();
        btnSave = new JButton();
        btnDelete = new JButton();
        btnOk = new JButton();
        btnAbort = new JButton();
        scrollPaneStaffGroup = new JScrollPane();
        tableStaffGroup = new JXTable();
        panelSGData = new JPanel();
        labelSGAppellation = new JLabel();
        labelSGShortcut = new JLabel();
        textFieldSGAppellation = new JTextField();
        textFieldSGShortcut = new JFormattedTextField();
        labelSGColor = new JLabel();
        btnSGColor = new JXColorSelectionButton();
        separatorSGWeeklyHours = new JSeparator();
        labelSGWeeklyHours = new JLabel();
        spinnerSGWeeklyHours = new JSpinner();
        labelSGWeeklyHoursSign = new JLabel();
        spinnerSGWeeklyMinutes = new JSpinner();
        labelSGWeeklyMinutesSign = new JLabel();
        separatorSGExtraWages = new JSeparator();
        containerSGExtraWages = new JPanel();
        panelSGAvailableEW = new JPanel();
        labelSGAvailableEW = new JLabel();
        scrollPaneListSGAvailableEW = new JScrollPane();
        listSGAvailableEW = new JXList();
        panelSGAssignedEW = new JPanel();
        labelSGAssignedEW = new JLabel();
        scrollPaneListSGAssignedEW = new JScrollPane();
        listSGAssignedEW = new JXList();
        textAreaSGSelectExtraWages = new JTextArea();
        panelExtraWages = new JPanel();
        panelEWData = new JPanel();
        containerEWData = new JPanel();
        containerEWHolidayTime2 = new JPanel();
        containerEWHolidayTime1 = new JPanel();
        labelEWAppellation = new JLabel();
        labelEWPercentage = new JLabel();
        labelEWType = new JLabel();
        comboBoxEWType = new JComboBox<>();
        textFieldEWPercentage = new JFormattedTextField();
        textFieldEWAppellation = new JTextField();
        labelEWPercentageSign = new JLabel();
        btnNewExtraWages = new JButton();
        btnSaveExtraWages = new JButton();
        btnDeleteExtraWages = new JButton();
        scrollPaneTableExtraWages = new JScrollPane();
        tableExtraWages = new JXTable();

        // Several bundles are read while building the frame: the Staff bundle for module texts,
        // the global strings bundle for button captions, and bundles of other modules for the
        // container names and for the shortcut and colour labels. A key missing from any of them
        // makes getString throw MissingResourceException, so the frame cannot be constructed.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Management/GUI/Staff"); // NOI18N
        labelEWFromTime.setText(bundle.getString("FROMTIME")); // NOI18N

        labelEWTillTime.setText(bundle.getString("TILLTIME")); // NOI18N

        // Two rows, each a label and a time spinner, sit under a separator. The horizontal group
        // lists the till row first, but the vertical group places the from row above it, and the
        // vertical group decides the visible order.
        GroupLayout panelEWHolidayTimeLayout = new GroupLayout(panelEWHolidayTime);
        panelEWHolidayTime.setLayout(panelEWHolidayTimeLayout);
        panelEWHolidayTimeLayout.setHorizontalGroup(
            panelEWHolidayTimeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEWHolidayTimeLayout.createSequentialGroup()
                .addComponent(labelEWTillTime, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(spinnerEWTillTime, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addGap(156, 156, 156))
            .addGroup(panelEWHolidayTimeLayout.createSequentialGroup()
                .addComponent(labelEWFromTime, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(spinnerEWFromTime, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(separatorHolidayTime, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
        );
        panelEWHolidayTimeLayout.setVerticalGroup(
            panelEWHolidayTimeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEWHolidayTimeLayout.createSequentialGroup()
                .addComponent(separatorHolidayTime, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEWHolidayTimeLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelEWFromTime)
                    .addComponent(spinnerEWFromTime, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(panelEWHolidayTimeLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelEWTillTime)
                    .addComponent(spinnerEWTillTime, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // One row and two equal columns with a 10 pixel gap: available holidays on the left,
        // assigned holidays on the right. initExtraWages links the two lists by drag and drop.
        containerEWHolidays.setLayout(new GridLayout(1, 2, 10, 0));

        ResourceBundle bundle1 = ResourceBundle.getBundle("Modules/Vehicle/GUI/Vehicle"); // NOI18N
        // setName only sets the component name property; it is not shown to the user.
        containerEWHolidays.setName(bundle1.getString("CONSTRUCTIONFORMSELECTION")); // NOI18N

        labelAvailableHolidays.setHorizontalAlignment(SwingConstants.CENTER);
        labelAvailableHolidays.setText(bundle.getString("AVAILABLE")); // NOI18N

        scrollPaneListAvailableHolidays.setViewportView(listAvailableHolidays);

        GroupLayout panelAvailableHolidaysLayout = new GroupLayout(panelAvailableHolidays);
        panelAvailableHolidays.setLayout(panelAvailableHolidaysLayout);
        panelAvailableHolidaysLayout.setHorizontalGroup(
            panelAvailableHolidaysLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(labelAvailableHolidays, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
            .addComponent(scrollPaneListAvailableHolidays, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
        );
        panelAvailableHolidaysLayout.setVerticalGroup(
            panelAvailableHolidaysLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelAvailableHolidaysLayout.createSequentialGroup()
                .addComponent(labelAvailableHolidays)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneListAvailableHolidays, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE))
        );

        containerEWHolidays.add(panelAvailableHolidays);

        labelAssignedHolidays.setHorizontalAlignment(SwingConstants.CENTER);
        labelAssignedHolidays.setText(bundle.getString("ASSIGNED")); // NOI18N

        scrollPaneListAssignedHolidays.setViewportView(listAssignedHolidays);

        GroupLayout panelAssignedHolidaysLayout = new GroupLayout(panelAssignedHolidays);
        panelAssignedHolidays.setLayout(panelAssignedHolidaysLayout);
        panelAssignedHolidaysLayout.setHorizontalGroup(
            panelAssignedHolidaysLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(labelAssignedHolidays, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
            .addComponent(scrollPaneListAssignedHolidays, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
        );
        panelAssignedHolidaysLayout.setVerticalGroup(
            panelAssignedHolidaysLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelAssignedHolidaysLayout.createSequentialGroup()
                .addComponent(labelAssignedHolidays)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneListAssignedHolidays, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE))
        );

        containerEWHolidays.add(panelAssignedHolidays);

        textAreaEWSelectHolidays.setColumns(20);
        // Font style 0 is Font.PLAIN, size 11. With setOpaque(false), the text area does not paint
        // its own background, so it reads as a caption on the panel rather than as an input field.
        textAreaEWSelectHolidays.setFont(new Font("Tahoma", 0, 11)); // NOI18N
        textAreaEWSelectHolidays.setRows(5);
        textAreaEWSelectHolidays.setText(bundle.getString("SELECT_HOLIDAYS")); // NOI18N
        textAreaEWSelectHolidays.setOpaque(false);

        btnEditHolidays.setText(bundle.getString("EDIT_HOLIDAYS")); // NOI18N
        // Opens the settings frame where holidays are maintained. The holiday lists in this frame
        // change only when updateInternalFrame or fillTextFieldsEW reloads them.
        btnEditHolidays.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditHolidaysActionPerformed(evt);
            }
        });

        GroupLayout panelExtraWagesHolidayLayout = new GroupLayout(panelExtraWagesHoliday);
        panelExtraWagesHoliday.setLayout(panelExtraWagesHolidayLayout);
        panelExtraWagesHolidayLayout.setHorizontalGroup(
            panelExtraWagesHolidayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(textAreaEWSelectHolidays, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
            .addGroup(panelExtraWagesHolidayLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelExtraWagesHolidayLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(btnEditHolidays, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                    .addComponent(containerEWHolidays, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(separatorEWHoliday, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
        );
        panelExtraWagesHolidayLayout.setVerticalGroup(
            panelExtraWagesHolidayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelExtraWagesHolidayLayout.createSequentialGroup()
                .addComponent(separatorEWHoliday, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textAreaEWSelectHolidays, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(containerEWHolidays, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnEditHolidays)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        textAreaEWSelectWeekdays.setColumns(20);
        textAreaEWSelectWeekdays.setFont(new Font("Tahoma", 0, 11)); // NOI18N
        textAreaEWSelectWeekdays.setRows(5);
        textAreaEWSelectWeekdays.setText(bundle.getString("SELECT_WEEKDAYS")); // NOI18N
        textAreaEWSelectWeekdays.setOpaque(false);

        // The placeholder text is overwritten on the next line. The code takes weekday index 0 for
        // the Sunday box and 1 to 6 for Monday to Saturday. These are the same digits
        // btnSaveActionPerformed writes into daysOfWeek and fillTextFieldsEW searches for.
        checkBoxEWMonday.setText("jCheckBox1"); // NOI18N
        checkBoxEWMonday.setText(Global.getWeekdays()[1]);
        checkBoxEWMonday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxEWMonday.setMargin(new Insets(0, 0, 0, 0));

        checkBoxEWTuesday.setText("jCheckBox2"); // NOI18N
        checkBoxEWTuesday.setText(Global.getWeekdays()[2]);
        checkBoxEWTuesday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxEWTuesday.setMargin(new Insets(0, 0, 0, 0));

        checkBoxEWWednesday.setText("jCheckBox3"); // NOI18N
        checkBoxEWWednesday.setText(Global.getWeekdays()[3]);
        checkBoxEWWednesday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxEWWednesday.setMargin(new Insets(0, 0, 0, 0));

        checkBoxEWThursday.setText("jCheckBox4"); // NOI18N
        checkBoxEWThursday.setText(Global.getWeekdays()[4]);
        checkBoxEWThursday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxEWThursday.setMargin(new Insets(0, 0, 0, 0));

        checkBoxEWFriday.setText("jCheckBox5"); // NOI18N
        checkBoxEWFriday.setText(Global.getWeekdays()[5]);
        checkBoxEWFriday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxEWFriday.setMargin(new Insets(0, 0, 0, 0));

        checkBoxEWSaturday.setText("jCheckBox6"); // NOI18N
        checkBoxEWSaturday.setText(Global.getWeekdays()[6]);
        checkBoxEWSaturday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxEWSaturday.setMargin(new Insets(0, 0, 0, 0));

        checkBoxEWSunday.setText("jCheckBox7"); // NOI18N
        checkBoxEWSunday.setText(Global.getWeekdays()[0]);
        checkBoxEWSunday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxEWSunday.setMargin(new Insets(0, 0, 0, 0));

        // A single column of check boxes, each 90 pixels wide, stacked top to bottom from Monday
        // to Sunday. The vertical group fixes that order even though the horizontal group lists
        // the boxes in a different order.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(checkBoxEWMonday, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addComponent(checkBoxEWSaturday, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addComponent(checkBoxEWSunday, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addComponent(checkBoxEWWednesday, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addComponent(checkBoxEWThursday, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addComponent(checkBoxEWFriday, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addComponent(checkBoxEWTuesday, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(checkBoxEWMonday)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkBoxEWTuesday)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkBoxEWWednesday)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkBoxEWThursday)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkBoxEWFriday)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkBoxEWSaturday)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkBoxEWSunday))
        );

        // The check-box column sits on the left and the weekday hint text fills the remaining
        // width on the right, under a 2 pixel separator.
        GroupLayout panelExtraWagesTimeLayout = new GroupLayout(panelExtraWagesTime);
        panelExtraWagesTime.setLayout(panelExtraWagesTimeLayout);
        panelExtraWagesTimeLayout.setHorizontalGroup(
            panelExtraWagesTimeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(separatorEWTime, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
            .addGroup(panelExtraWagesTimeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textAreaEWSelectWeekdays, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelExtraWagesTimeLayout.setVerticalGroup(
            panelExtraWagesTimeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelExtraWagesTimeLayout.createSequentialGroup()
                .addComponent(separatorEWTime, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelExtraWagesTimeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(textAreaEWSelectWeekdays, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The frame title reuses the same key as the staff-group tab caption set further down.
        setTitle(bundle.getString("STAFF_GROUPS")); // NOI18N

        btnNew.setIcon(new ImageIcon(getClass().getResource("/globalicons/new.gif")));
        ResourceBundle bundle2 = ResourceBundle.getBundle("Tools/GlobalLanguageStrings"); // NOI18N
        btnNew.setText(bundle2.getString("NEW")); // NOI18N
        btnNew.setToolTipText("");
        btnNew.setHorizontalAlignment(SwingConstants.LEFT);
        btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNewActionPerformed(evt);
            }
        });

        btnSave.setIcon(new ImageIcon(getClass().getResource("/globalicons/save.gif")));
        btnSave.setText(bundle2.getString("SAVE")); // NOI18N
        btnSave.setToolTipText("");
        btnSave.setHorizontalAlignment(SwingConstants.LEFT);
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        btnDelete.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete.gif")));
        btnDelete.setText(bundle2.getString("DELETE")); // NOI18N
        btnDelete.setToolTipText("");
        btnDelete.setHorizontalAlignment(SwingConstants.LEFT);
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });

        // Unlike the other buttons, btnOk and btnAbort start disabled and are not among the
        // buttons setAccessRight switches.
        btnOk.setIcon(new ImageIcon(getClass().getResource("/globalicons/tip.gif")));
        btnOk.setText(bundle2.getString("OK")); // NOI18N
        btnOk.setToolTipText("");
        btnOk.setEnabled(false);
        btnOk.setHorizontalAlignment(SwingConstants.LEFT);
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        btnAbort.setIcon(new ImageIcon(getClass().getResource("/globalicons/stop.gif")));
        btnAbort.setText(bundle2.getString("ABORT")); // NOI18N
        btnAbort.setToolTipText("");
        btnAbort.setEnabled(false);
        btnAbort.setHorizontalAlignment(SwingConstants.LEFT);
        btnAbort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAbortActionPerformed(evt);
            }
        });

        // Placeholder model with four empty rows and no columns. TableData and TablePopupListener
        // take over this table in initStaffGroup, where createTableModel is called.
        tableStaffGroup.setModel(new DefaultTableModel(
            new Object [][] {
                new Object [0],
                new Object [0],
                new Object [0],
                new Object [0]
            },
            new String [0]
        ));
        scrollPaneStaffGroup.setViewportView(tableStaffGroup);

        panelSGData.setBorder(BorderFactory.createTitledBorder(""));

        labelSGAppellation.setText(bundle2.getString("APPELLATION")); // NOI18N

        ResourceBundle bundle3 = ResourceBundle.getBundle("Modules/DutyRoster/GUI/DutyRoster"); // NOI18N
        labelSGShortcut.setText(bundle3.getString("SHORTCUT")); // NOI18N

        // The description text NOTNULL is set only on the two staff-group name fields and, further
        // down, on the extra-wage appellation and percentage fields. These are the panels handed
        // to InputVerify.
        textFieldSGAppellation.getAccessibleContext().setAccessibleDescription("NOTNULL");

        textFieldSGShortcut.getAccessibleContext().setAccessibleDescription("NOTNULL");

        labelSGColor.setHorizontalAlignment(SwingConstants.CENTER);
        labelSGColor.setText(bundle3.getString("COLORRGB")); // NOI18N

        // The placeholder text carries no meaning. The group's colour is held in the button's
        // background, which fillTextFieldsSG sets from getColorRGB and btnSaveActionPerformed
        // reads back with getBackground().getRGB().
        btnSGColor.setText("jXColorSelectionButton1"); // NOI18N

        labelSGWeeklyHours.setText(bundle.getString("WEEKLYHOURS")); // NOI18N

        labelSGWeeklyHoursSign.setText("h"); // NOI18N

        labelSGWeeklyMinutesSign.setText("min"); // NOI18N

        // Same one-row, two-column arrangement as the holiday lists: available extra wages on the
        // left, those assigned to the group on the right.
        containerSGExtraWages.setLayout(new GridLayout(1, 2, 10, 0));

        containerSGExtraWages.setName(bundle1.getString("CONSTRUCTIONFORMSELECTION")); // NOI18N

        labelSGAvailableEW.setHorizontalAlignment(SwingConstants.CENTER);
        labelSGAvailableEW.setText(bundle.getString("AVAILABLE")); // NOI18N

        scrollPaneListSGAvailableEW.setViewportView(listSGAvailableEW);

        GroupLayout panelSGAvailableEWLayout = new GroupLayout(panelSGAvailableEW);
        panelSGAvailableEW.setLayout(panelSGAvailableEWLayout);
        panelSGAvailableEWLayout.setHorizontalGroup(
            panelSGAvailableEWLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(labelSGAvailableEW, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
            .addComponent(scrollPaneListSGAvailableEW, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
        );
        panelSGAvailableEWLayout.setVerticalGroup(
            panelSGAvailableEWLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSGAvailableEWLayout.createSequentialGroup()
                .addComponent(labelSGAvailableEW)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneListSGAvailableEW, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE))
        );

        containerSGExtraWages.add(panelSGAvailableEW);

        labelSGAssignedEW.setHorizontalAlignment(SwingConstants.CENTER);
        labelSGAssignedEW.setText(bundle.getString("ASSIGNED")); // NOI18N

        scrollPaneListSGAssignedEW.setViewportView(listSGAssignedEW);

        GroupLayout panelSGAssignedEWLayout = new GroupLayout(panelSGAssignedEW);
        panelSGAssignedEW.setLayout(panelSGAssignedEWLayout);
        panelSGAssignedEWLayout.setHorizontalGroup(
            panelSGAssignedEWLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(labelSGAssignedEW, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
            .addComponent(scrollPaneListSGAssignedEW, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
        );
        panelSGAssignedEWLayout.setVerticalGroup(
            panelSGAssignedEWLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSGAssignedEWLayout.createSequentialGroup()
                .addComponent(labelSGAssignedEW)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneListSGAssignedEW, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE))
        );

        containerSGExtraWages.add(panelSGAssignedEW);

        textAreaSGSelectExtraWages.setColumns(20);
        textAreaSGSelectExtraWages.setFont(new Font("Tahoma", 0, 11)); // NOI18N
        textAreaSGSelectExtraWages.setRows(5);
        textAreaSGSelectExtraWages.setText(bundle.getString("SELECT_EXTRA_WAGES")); // NOI18N
        textAreaSGSelectExtraWages.setOpaque(false);

        // Rows from top to bottom: appellation; shortcut with colour; separator; weekly hours as
        // hours and minutes; separator; hint text; the extra-wage list pair. The whole panel is
        // what inputVerifySG checks before saving.
        GroupLayout panelSGDataLayout = new GroupLayout(panelSGData);
        panelSGData.setLayout(panelSGDataLayout);
        panelSGDataLayout.setHorizontalGroup(
            panelSGDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSGDataLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSGDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(textAreaSGSelectExtraWages)
                    .addComponent(separatorSGExtraWages, GroupLayout.DEFAULT_SIZE, 264, Short.MAX_VALUE)
                    .addComponent(separatorSGWeeklyHours, GroupLayout.DEFAULT_SIZE, 264, Short.MAX_VALUE)
                    .addGroup(panelSGDataLayout.createSequentialGroup()
                        .addComponent(labelSGAppellation, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textFieldSGAppellation, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE))
                    .addGroup(panelSGDataLayout.createSequentialGroup()
                        .addComponent(labelSGShortcut, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textFieldSGShortcut, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelSGColor, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSGColor, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelSGDataLayout.createSequentialGroup()
                        .addComponent(labelSGWeeklyHours, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(spinnerSGWeeklyHours, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelSGWeeklyHoursSign)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(spinnerSGWeeklyMinutes, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelSGWeeklyMinutesSign))
                    .addComponent(containerSGExtraWages, GroupLayout.DEFAULT_SIZE, 264, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelSGDataLayout.setVerticalGroup(
            panelSGDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSGDataLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSGDataLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelSGAppellation)
                    .addComponent(textFieldSGAppellation, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelSGDataLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelSGShortcut)
                    .addComponent(textFieldSGShortcut, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelSGColor)
                    .addComponent(btnSGColor, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separatorSGWeeklyHours, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelSGDataLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelSGWeeklyHours)
                    .addComponent(spinnerSGWeeklyHours, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelSGWeeklyHoursSign)
                    .addComponent(spinnerSGWeeklyMinutes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelSGWeeklyMinutesSign))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separatorSGExtraWages, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textAreaSGSelectExtraWages, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(containerSGExtraWages, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The five buttons stack in a 120 pixel column to the right of the data panel, with a
        // stretchable gap between them. The staff-group table below takes all remaining height
        // (281 pixels preferred).
        GroupLayout panelStaffGroupLayout = new GroupLayout(panelStaffGroup);
        panelStaffGroup.setLayout(panelStaffGroupLayout);
        panelStaffGroupLayout.setHorizontalGroup(
            panelStaffGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelStaffGroupLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelStaffGroupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(scrollPaneStaffGroup, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE)
                    .addGroup(panelStaffGroupLayout.createSequentialGroup()
                        .addComponent(panelSGData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 245, Short.MAX_VALUE)
                        .addGroup(panelStaffGroupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(btnAbort, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnSave, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnNew, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnDelete, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnOk, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        panelStaffGroupLayout.setVerticalGroup(
            panelStaffGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelStaffGroupLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelStaffGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelStaffGroupLayout.createSequentialGroup()
                        .addComponent(btnNew, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSave, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnDelete, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnOk, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAbort, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelSGData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneStaffGroup, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
                .addContainerGap())
        );

        // First tab; the extra-wages tab is added after its panel is laid out.
        tabbedPaneMain.addTab(bundle.getString("STAFF_GROUPS"), panelStaffGroup); // NOI18N

        panelEWData.setBorder(BorderFactory.createTitledBorder(""));

        // GridLayout(1, 0) means one row with as many columns as there are components. Because
        // changeEWType keeps at most one panel in each container, that panel fills the whole
        // container.
        containerEWHolidayTime2.setLayout(new GridLayout(1, 0));

        containerEWHolidayTime1.setLayout(new GridLayout(1, 0));

        GroupLayout containerEWDataLayout = new GroupLayout(containerEWData);
        containerEWData.setLayout(containerEWDataLayout);
        containerEWDataLayout.setHorizontalGroup(
            containerEWDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(containerEWHolidayTime1, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
            .addComponent(containerEWHolidayTime2, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
        );
        // The first container (the from/till time rows) is fixed at 63 pixels. The second starts
        // at 192 pixels and stretches, since it holds the larger holiday list pair or weekday
        // panel.
        containerEWDataLayout.setVerticalGroup(
            containerEWDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(containerEWDataLayout.createSequentialGroup()
                .addComponent(containerEWHolidayTime1, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(containerEWHolidayTime2, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE))
        );

        labelEWAppellation.setText(bundle2.getString("APPELLATION")); // NOI18N

        labelEWPercentage.setText(bundle.getString("PERCENTAGE")); // NOI18N

        labelEWType.setText(bundle.getString("EWTYPE")); // NOI18N

        // Fires for every selection change, whether from the user or from setSelectedIndex in
        // fillTextFieldsEW, and swaps the detail panels to match the chosen type.
        comboBoxEWType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                changeEWType(evt);
            }
        });

        textFieldEWPercentage.getAccessibleContext().setAccessibleDescription("NOTNULL");

        textFieldEWAppellation.getAccessibleContext().setAccessibleDescription("NOTNULL");

        labelEWPercentageSign.setText("%"); // NOI18N

        // Appellation, percentage with a % sign, and type are on the first three rows.
        // containerEWData sits below at its preferred size, so the swapped-in panels determine how
        // tall the data panel becomes.
        GroupLayout panelEWDataLayout = new GroupLayout(panelEWData);
        panelEWData.setLayout(panelEWDataLayout);
        panelEWDataLayout.setHorizontalGroup(
            panelEWDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEWDataLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEWDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(containerEWData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelEWDataLayout.createSequentialGroup()
                        .addComponent(labelEWAppellation, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textFieldEWAppellation, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE))
                    .addGroup(panelEWDataLayout.createSequentialGroup()
                        .addComponent(labelEWPercentage, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textFieldEWPercentage, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelEWPercentageSign))
                    .addGroup(panelEWDataLayout.createSequentialGroup()
                        .addComponent(labelEWType, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboBoxEWType, 0, 231, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelEWDataLayout.setVerticalGroup(
            panelEWDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEWDataLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEWDataLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelEWAppellation)
                    .addComponent(textFieldEWAppellation, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEWDataLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelEWPercentage)
                    .addComponent(textFieldEWPercentage, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelEWPercentageSign))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEWDataLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelEWType)
                    .addComponent(comboBoxEWType, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(containerEWData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The extra-wages tab has only New, Save and Delete; setAccessRight enables or disables
        // them together with the staff-group buttons.
        btnNewExtraWages.setIcon(new ImageIcon(getClass().getResource("/globalicons/new.gif")));
        btnNewExtraWages.setText(bundle2.getString("NEW")); // NOI18N
        btnNewExtraWages.setToolTipText("");
        btnNewExtraWages.setHorizontalAlignment(SwingConstants.LEFT);
        btnNewExtraWages.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNewExtraWagesActionPerformed(evt);
            }
        });

        btnSaveExtraWages.setIcon(new ImageIcon(getClass().getResource("/globalicons/save.gif")));
        btnSaveExtraWages.setText(bundle2.getString("SAVE")); // NOI18N
        btnSaveExtraWages.setToolTipText("");
        btnSaveExtraWages.setHorizontalAlignment(SwingConstants.LEFT);
        btnSaveExtraWages.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveExtraWagesActionPerformed(evt);
            }
        });

        btnDeleteExtraWages.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete.gif")));
        btnDeleteExtraWages.setText(bundle2.getString("DELETE")); // NOI18N
        btnDeleteExtraWages.setToolTipText("");
        btnDeleteExtraWages.setHorizontalAlignment(SwingConstants.LEFT);
        btnDeleteExtraWages.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteExtraWagesActionPerformed(evt);
            }
        });

        tableExtraWages.setModel(new DefaultTableModel(
            new Object [][] {
                new Object [0],
                new Object [0],
                new Object [0],
                new Object [0]
            },
            new String [0]
        ));
        scrollPaneTableExtraWages.setViewportView(tableExtraWages);

        GroupLayout panelExtraWagesLayout = new GroupLayout(panelExtraWages);
        panelExtraWages.setLayout(panelExtraWagesLayout);
        panelExtraWagesLayout.setHorizontalGroup(
            panelExtraWagesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelExtraWagesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelExtraWagesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPaneTableExtraWages, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE)
                    .addGroup(panelExtraWagesLayout.createSequentialGroup()
                        .addComponent(panelEWData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 174, Short.MAX_VALUE)
                        .addGroup(panelExtraWagesLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(btnNewExtraWages, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnSaveExtraWages, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnDeleteExtraWages, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        panelExtraWagesLayout.setVerticalGroup(
            panelExtraWagesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelExtraWagesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelExtraWagesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelExtraWagesLayout.createSequentialGroup()
                        .addComponent(btnNewExtraWages, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSaveExtraWages, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnDeleteExtraWages, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelEWData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTableExtraWages, GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Second tab, holding the extra-wages table and editor.
        tabbedPaneMain.addTab(bundle.getString("EXTRA_WAGES"), panelExtraWages); // NOI18N

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPaneMain, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPaneMain, GroupLayout.DEFAULT_SIZE, 615, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Centres a 700 by 650 frame on the screen: on a 1920 by 1080 screen the origin is
        // ((1920-700)/2, (1080-650)/2) = (610, 215). On a screen narrower than 700 pixels, x
        // becomes negative.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-700)/2, (screenSize.height-650)/2, 700, 650);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens the settings frame by its registered name through the workspace controller; nothing in
     * this frame is refreshed here.
     */
    private void btnEditHolidaysActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEditHolidaysActionPerformed
        
        Main.getWorkSpaceController().openInternalFrame("GeneralSettingsDialog");
        
    }//GEN-LAST:event_btnEditHolidaysActionPerformed

    /**
     * The event is not read, which is why fillTextFieldsEW can call this with null to force the
     * panels to match a loaded record.
     */
    private void changeEWType(ActionEvent evt) {//GEN-FIRST:event_changeEWType
        
        // The type is looked up from the displayed combo text, not from the selected index. The
        // labels added in initExtraWages must therefore be ones that getTypeByAppellation
        // recognises.
        int type = ExtraWagesFunctions
                .getTypeByAppellation((String)comboBoxEWType.getSelectedItem());
        
        switch(type) {
            // A Swing component has only one parent, so each container is emptied before a panel
            // is added. The holiday and time types share panelEWHolidayTime in the first container
            // and differ only in the second.
            case ExtraWages.TYPE_HOLIDAY:
                containerEWHolidayTime1.removeAll();
                containerEWHolidayTime1.add(panelEWHolidayTime);
                containerEWHolidayTime2.removeAll();
                containerEWHolidayTime2.add(panelExtraWagesHoliday);
                break;
            case ExtraWages.TYPE_TIME:
                containerEWHolidayTime1.removeAll();
                containerEWHolidayTime1.add(panelEWHolidayTime);
                containerEWHolidayTime2.removeAll();
                containerEWHolidayTime2.add(panelExtraWagesTime);
                break;
            case ExtraWages.TYPE_WORKSPACE:
                containerEWHolidayTime1.removeAll();
                containerEWHolidayTime2.removeAll();
                break;
            default:
                break;
        }

        // Refreshes the frame after removeAll and add so the newly mounted panels are laid out and
        // painted; otherwise the containers would keep showing their previous contents.
        updateUI();
        
    }//GEN-LAST:event_changeEWType

    /**
     * Deletes the selected extra wage from the extra_wages table through the shared helper, which
     * returns whether a row was actually removed.
     */
    private void btnDeleteExtraWagesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDeleteExtraWagesActionPerformed
        
        // Objekt löschen
        boolean isDeleted = DBHelpFunctions.deleteFromTable(
                tableExtraWages, tableDataEW, "extra_wages");

        // Daten aktualisieren
        if(isDeleted) {
            // Only after a successful delete: the form is reset to a default ExtraWages and the
            // table is reloaded. On false, both stay as they were.
            fillTextFieldsEW(null);
            tableDataEW.update("");
        }
        
    }//GEN-LAST:event_btnDeleteExtraWagesActionPerformed

    /**
     * Saves the form as an extra wage. Validation comes first, then the id is resolved, then
     * type-specific data is collected; the object is stored only if every type-specific check
     * passes.
     */
    private void btnSaveExtraWagesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSaveExtraWagesActionPerformed
        
        // verifyAll runs before the connection is copied, so an invalid form returns without
        // opening anything that would need to be disconnected.
        if(!inputVerifyEW.verifyAll(panelEWData)) return;
        
        // Verbindungsobjekt kopieren
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        // Zuschlagids auslesen
        String appellation = textFieldEWAppellation.getText();
        // A copied connection is used for the lookups here and below, and it is disconnected on
        // every exit after this point: the declined overwrite, both validation errors and the
        // normal end. Any new early return must disconnect as well. A lookup result of -1 is
        // treated as "no record with this appellation".
        int ewid = dbAccess.getId("extra_wages", "appellation", appellation);
        // id comes from the table selection; -1 means no row is selected.
        int id = gt.getSelIdFromTable(tableExtraWages);
        
        // Typ auswählen
        int type = ExtraWagesFunctions
                .getTypeByAppellation((String)comboBoxEWType.getSelectedItem());
        // The object is built for the type shown in the combo box, so switching the type of an
        // existing row saves it with the new type.
        ExtraWages extraWages = new ExtraWages(type);

        // Without a selected row, an existing appellation triggers an overwrite prompt; with a
        // selected row, its id is used whatever the name. Example: no selection and the name
        // "Night" already stored with id 4 asks for confirmation, then saves with id 4. A new name
        // leaves the id as the constructor set it.
        if(id == -1) { 
            if(ewid != -1) {
                String extraWagesExists1 = ResourceBundle.getBundle(
                    "Modules/Management/GUI/Staff").getString("EXTRA_WAGES_EXISTS1");
                String extraWagesExists2 = ResourceBundle.getBundle(
                    "Modules/Management/GUI/Staff").getString("EXTRA_WAGES_EXISTS2");
                int res = JOptionPane.showConfirmDialog(this, extraWagesExists1+" "+
                        appellation+" "+extraWagesExists2, GlobalLanguageStrings.overwrite, 
                        JOptionPane.YES_NO_OPTION);
                // The user declined to overwrite: release the copied connection and return without
                // saving.
                if(res != JOptionPane.YES_OPTION) {dbAccess.disconnect(); return;}
                extraWages.setId(ewid);
            }} else {extraWages.setId(id);};
            
            // Daten in Objekt schreiben
            extraWages.setAppellation(appellation);
            // The percentage field's value is read as a Number and stored as a double. The field
            // is marked NOTNULL and was checked by verifyAll above, which is what this cast relies
            // on.
            extraWages.setPercentage((((Number)textFieldEWPercentage.getValue())
                    .doubleValue()));

            // Both spinner dates are copied into Calendars for every type, but only the holiday
            // and time branches store them on the object.
            Calendar tillTime = Calendar.getInstance();
            tillTime.setTime((Date)spinnerEWTillTime.getValue());
            Calendar fromTime = Calendar.getInstance();
            fromTime.setTime((Date)spinnerEWFromTime.getValue());

            // The holiday type requires at least one assigned holiday and the time type at least
            // one weekday. Either failure shows an error and returns before anything is saved.
            switch(type) {
                case ExtraWages.TYPE_HOLIDAY:
                    extraWages.setTillTime(tillTime);
                    extraWages.setFromTime(fromTime);
                    // The cast holds because initExtraWages and fillTextFieldsEW only ever install
                    // a DefaultListModel on listAssignedHolidays.
                    Object[] assignedHolidays = ((DefaultListModel)listAssignedHolidays.getModel())
                            .toArray();
                    
                    // The connection is released before the modal error dialog so it is not held
                    // open while the dialog waits for the user.
                    if(assignedHolidays.length == 0){
                        dbAccess.disconnect();
                        JOptionPane.showMessageDialog(Main.getMainFrame(), 
                                bundle.getString("SELECT_HOLIDAY"), GlobalLanguageStrings.error,  
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    
                    // Each assigned holiday name is turned into its holiday id with the copied
                    // connection. For example, two entries whose ids are 3 and 8 give a list of
                    // [3, 8], in the order the names appear in the list.
                    LinkedList hidList = new LinkedList();
                    for (int i = 0; i < assignedHolidays.length; i++) {
                        hidList.add(dbAccess.getId("holiday", "appellation", 
                                (String)assignedHolidays[i]));
                    }
                    extraWages.setHidList(hidList);
                    break;

                case ExtraWages.TYPE_TIME:
                    extraWages.setTillTime(tillTime);
                    extraWages.setFromTime(fromTime);
                    // Builds a string of weekday digits in check-box order, with Monday as 1 and
                    // Sunday as 0 added last. Ticking Monday, Friday and Sunday gives "150"; no
                    // ticks gives an empty string, which is rejected below.
                    String daysOfWeek = "";
                    if(checkBoxEWMonday.isSelected()) daysOfWeek+='1';
                    if(checkBoxEWTuesday.isSelected()) daysOfWeek+='2';
                    if(checkBoxEWWednesday.isSelected()) daysOfWeek+='3';
                    if(checkBoxEWThursday.isSelected()) daysOfWeek+='4';
                    if(checkBoxEWFriday.isSelected()) daysOfWeek+='5';
                    if(checkBoxEWSaturday.isSelected()) daysOfWeek+='6';
                    if(checkBoxEWSunday.isSelected()) daysOfWeek+='0';
                    
                    if(daysOfWeek.isEmpty()) {
                        dbAccess.disconnect();
                        JOptionPane.showMessageDialog(Main.getMainFrame(), 
                                bundle.getString("SELECT_WEEKDAY"), GlobalLanguageStrings.error,  
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    extraWages.setDaysOfWeek(daysOfWeek);
                    break;
                // The workspace type, and any other value, stores neither times, holidays nor
                // weekdays.
                default:
                    break;
            }

            // Objekt speichern
            ExtraWagesFunctions.saveExtraWages(extraWages);

            // Daten aktualisieren
            tableDataEW.update();
            // After the save, the table is reloaded and the form is reset to a new default record,
            // which also reloads the holiday lists. The connection is closed last.
            fillTextFieldsEW(null);

            // Verbindungsobjekt schließen
            dbAccess.disconnect();
            
        }//GEN-LAST:event_btnSaveExtraWagesActionPerformed

    /**
     * Clears the form so the next save counts as a new record; clearing the selection makes the id
     * at the top of btnSaveExtraWagesActionPerformed come out as -1.
     */
    private void btnNewExtraWagesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNewExtraWagesActionPerformed
        
        fillTextFieldsEW(null);
        tableExtraWages.clearSelection();
        
    }//GEN-LAST:event_btnNewExtraWagesActionPerformed

    private void btnAbortActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAbortActionPerformed
        
        
        
    }//GEN-LAST:event_btnAbortActionPerformed

    private void btnOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        
        
        
    }//GEN-LAST:event_btnOkActionPerformed

    /**
     * Same delete sequence as for extra wages, against the STAFF_GROUP table: the form and table
     * are refreshed only when the helper reports success.
     */
    private void btnDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDeleteActionPerformed
        
        // Objekt löschen
        boolean isDeleted = DBHelpFunctions.deleteFromTable(
                tableStaffGroup, tableDataSG, "STAFF_GROUP");

        // Daten aktualisieren
        if(isDeleted) {
            fillTextFieldsSG(null);
            tableDataSG.update("");
        }
        
    }//GEN-LAST:event_btnDeleteActionPerformed

    /**
     * Saves the staff-group form. Unlike extra wages, there is no duplicate-name prompt here: the
     * id taken from the table selection is passed on unchanged, including -1 when nothing is
     * selected.
     */
    private void btnSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
        
        if(!inputVerifySG.verifyAll(panelSGData)) return;
        
        int id = gt.getSelIdFromTable(tableStaffGroup);
        
        // Instanziiere StaffGroup-Objekt und setze Attribute
        StaffGroup staffGroup = new StaffGroup();
        staffGroup.setId(id);
        staffGroup.setAppellation(textFieldSGAppellation.getText());
        staffGroup.setShortcut((String)textFieldSGShortcut.getValue());
        // The colour is stored as the packed RGB int of the colour button's background, the value
        // fillTextFieldsSG writes back through new Color(int).
        staffGroup.setColorRGB(btnSGColor.getBackground().getRGB());
        
        // The two spinner values are read as Numbers and combined by setWeeklyHours; for example,
        // 40 and 0 give a 40-hour week.
        int hours = ((Number)spinnerSGWeeklyHours.getValue()).intValue();
        int minutes = ((Number)spinnerSGWeeklyMinutes.getValue()).intValue();
        staffGroup.setWeeklyHours(hours, minutes);
        
        // The cast holds because initStaffGroup and fillTextFieldsSG only ever put a
        // DefaultListModel on listSGAssignedEW.
        Object[] assignedExtraWages = ((DefaultListModel)listSGAssignedEW.getModel())
                    .toArray();
            
        LinkedList ewidList = new LinkedList();
        // Neue Verbindung DBAccess
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        // Each assigned extra-wage name is turned into its id with a copied connection. A name
        // with no match adds -1 to the list.
        for (int i = 0; i < assignedExtraWages.length; i++) {
           ewidList.add(dbAccess.getId("extra_wages", "appellation", 
                    (String)assignedExtraWages[i]));
        }
        // The copied connection is closed before saving; saveStaffGroup is not given it.
        dbAccess.disconnect();
        
        staffGroup.setEwidList(ewidList);
        
        // The id returned by saveStaffGroup replaces the selected id and is passed to the table
        // refresh; the form is then cleared for the next entry.
        id = StaffGroupFunctions.saveStaffGroup(staffGroup);
        
        tableDataSG.update(id);
        fillTextFieldsSG(null);
        
    }//GEN-LAST:event_btnSaveActionPerformed

    private void btnNewActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNewActionPerformed
        
        fillTextFieldsSG(null);
        tableStaffGroup.clearSelection();

    }//GEN-LAST:event_btnNewActionPerformed

    /** Eingabetabelle initialisieren (Mitarbeitergruppen) */
    private void initStaffGroup() {
        
        // Binds tableStaffGroup to a TableData. Column 4 is shown converted from milliseconds to a
        // time and column 3 as a colour.
        tableDataSG = new TableData(tableStaffGroup);
        final int[] parseMillisecondsToTime = {4};
        tableDataSG.setParseMillisecondsToTime(parseMillisecondsToTime);
        tableDataSG.setParseColor(3);

        // Datendank (Spalten, die nicht geändert werden sollen über DB)
        int[] staticColumnsSG = {1, 3};
        // Columns 1 and 3 are passed as static columns, meaning they are not to be changed through
        // the table's popup editing; createTableModel then builds the table model from
        // STAFF_GROUP.
        tablePopupListenerSG = new TablePopupListener(tableDataSG, "STAFF_GROUP",
                "Modules/Management/GUI/Staff", staticColumnsSG);
        tablePopupListenerSG.createTableModel();
        
        // Every selection change in the table reloads the form from the database through
        // rowSelectedSG.
        ListSelectionListener listenerSG = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                rowSelectedSG();
            }
        };
        tableDataSG.setListener(listenerSG);
        // The checker is bound to panelSGData, which holds the fields marked NOTNULL in
        // initComponents.
        inputVerifySG = new InputVerify(panelSGData);
        
        // The available list is filled from the appellation column of extra_wages. Empty arguments
        // are given at first; fillTextFieldsSG later sets a where clause per group.
        listDataExtraWages = new ListData(listSGAvailableEW, "extra_wages", 
                "appellation", "", "");
        
        // Starts with an empty DefaultListModel so the cast in btnSaveActionPerformed holds before
        // any group is loaded.
        listSGAssignedEW.setModel(new DefaultListModel());
                
        // Drag and Drop aktivieren (Extra-Wages)
        DragNDropHelper.enableDragNDropForTwoLists(
                listSGAvailableEW, listSGAssignedEW, 2);
        
    }
    
    /** Eingabetabelle initialisieren (Zuschläge) */
    private void initExtraWages() {
        
        // Same setup as initStaffGroup for tableExtraWages, plus the type combo box, the time
        // spinners, the initial detail panels and the holiday list pair.
        tableDataEW = new TableData(tableExtraWages);
        final int[] parseColumnsEWType = {3};
        tableDataEW.setParseTable(parseColumnsEWType, ExtraWages.getParseTableType());

        // Datendank (Spalten, die nicht geändert werden sollen über DB)
        int[] staticColumnsEW = {1};
        // Column 1 is static, and column 6 is passed as invisible, so it is created but hidden in
        // the extra-wages table.
        int[] invisibleColumnsEW = {6};
        tablePopupListenerEW = new TablePopupListener(tableDataEW,
                "extra_wages", "Modules/Management/GUI/Staff",
                staticColumnsEW, invisibleColumnsEW, true);
        tablePopupListenerEW.createTableModel();
        
        ListSelectionListener listenerEW = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                rowSelectedEW();
            }
        };
        tableDataEW.setListener(listenerEW);
        inputVerifyEW = new InputVerify(panelEWData);
        
        // Formatierung der eingabefelder setzen
        InputVerify.setNumberFormat(textFieldEWPercentage, 0, 0, 2, 2);
        
        // The order holiday, time, workspace is significant: fillTextFieldsEW selects the entry
        // with setSelectedIndex(type), and btnSaveExtraWagesActionPerformed derives the type from
        // the text at that index.
        String[] extraWagesTypes = {bundle.getString("TYPE_HOLIDAY"), bundle.getString("TYPE_TIME"), 
            bundle.getString("TYPE_WORKSPACE")};
        comboBoxEWType.setModel(new DefaultComboBoxModel<>(extraWagesTypes));
        
        // Mounts the panels for the first combo entry (holiday) directly, so the tab is complete
        // before any record triggers changeEWType.
        containerEWHolidayTime1.add(panelEWHolidayTime);
        containerEWHolidayTime2.add(panelExtraWagesHoliday);
        
        // Both spinners get the time format before fillTextFieldsEW writes Date values into them.
        InputVerify.setTimeFormat(spinnerEWFromTime);
        InputVerify.setTimeFormat(spinnerEWTillTime);
        
        // Available holidays come from the appellation column of the holiday table;
        // fillTextFieldsEW narrows the list per extra wage.
        listDataHolidays = new ListData(listAvailableHolidays, "holiday", 
                "appellation", "", "");
        
        // Starts with an empty DefaultListModel so the cast in btnSaveExtraWagesActionPerformed
        // holds before any extra wage is loaded.
        listAssignedHolidays.setModel(new DefaultListModel());
                
        // Drag and Drop aktivieren (Feiertage)
        DragNDropHelper.enableDragNDropForTwoLists(
                listAvailableHolidays, listAssignedHolidays, 2);
        
    }
    
    /**
     * Textfelder mit Daten füllen
     * 
     * @param (StaffGroup) staffGroup Mitarbeitergruppe, deren Daten aus der
     * DB ausgelesen wurden
     */
    private void fillTextFieldsSG(StaffGroup staffGroup) {

        // Null stands for "new entry": a default StaffGroup provides the empty values and its id
        // for the list queries below.
        if(staffGroup == null) {
            staffGroup = new StaffGroup();
        }
        textFieldSGAppellation.setText(staffGroup.getAppellation());
        textFieldSGShortcut.setValue(staffGroup.getShortcut());
        btnSGColor.setBackground(new Color(staffGroup.getColorRGB()));
        spinnerSGWeeklyHours.setValue(staffGroup.getHours());
        spinnerSGWeeklyMinutes.setValue(staffGroup.getMinutes());
        
        // Jeweilige Zuschlage, die nicht zugeordnet sind anzeigen lassen
        listDataExtraWages.setWhereClause("WHERE id NOT IN(SELECT ewid FROM STAFF_GEW WHERE gid = " 
              + staffGroup.getId() + ") ");
        // The where clause set just above removes every extra wage linked to this group in
        // STAFF_GEW. For group 5, it reads "WHERE id NOT IN(SELECT ewid FROM STAFF_GEW WHERE gid =
        // 5) ". The list then shows only unlinked extra wages, and those linked ones fill the
        // assigned list.
        listDataExtraWages.update();
        
        // The assigned list is rebuilt from the appellations stored for the group's id, in the
        // order the iterator returns them.
        Iterator<String> extraWagesListIterator = StaffGroupFunctions
                .getExtraWagesAppellationByGid(staffGroup.getId())
                .iterator();
        
        DefaultListModel model = new DefaultListModel();
        while (extraWagesListIterator.hasNext()){
            model.addElement(extraWagesListIterator.next());
        }
        
        // A new model replaces the old one, so any unsaved drag-and-drop changes for the previous
        // group are discarded.
        listSGAssignedEW.setModel(model);

    }
    
    /**
     * Textfelder mit Daten füllen
     * 
     * @param (ExtraWages) extraWages Zuschlag, dessen Daten aus der
     * DB ausgelesen wurden
     */
    private void fillTextFieldsEW(ExtraWages extraWages) {
        
        // Null stands for "new entry": a default ExtraWages provides the empty values, its type
        // and its id for the holiday query.
        if(extraWages == null) {
            extraWages = new ExtraWages();
        }
        
        textFieldEWAppellation.setText(extraWages.getAppellation());
        textFieldEWPercentage.setValue(extraWages.getPercentage());
        
        int type = extraWages.getType();
        // The stored type number is used directly as the combo index, so type values must follow
        // the combo order set in initExtraWages (holiday, time, workspace).
        comboBoxEWType.setSelectedIndex(type);
        // Called explicitly so the mounted panels always match the loaded type, whether or not
        // setSelectedIndex fired an action event.
        changeEWType(null);
        
        // Excludes the holidays linked to this extra wage in ew_ho. For an extra wage with id 7,
        // the clause is "WHERE id NOT IN(SELECT hid FROM ew_ho WHERE ewid = 7)".
        listDataHolidays.setWhereClause("WHERE id NOT IN(SELECT hid FROM ew_ho WHERE ewid = " 
      + extraWages.getId() + ")");
        listDataHolidays.update();
        
        // The assigned list is emptied first, so workspace entries, which skip the reload below,
        // show no holidays.
        listAssignedHolidays.setModel(new DefaultListModel());
        
        // Types 0 and 1, the first two combo entries, are the ones whose panels include the time
        // spinners. They show the stored times; the others get the current time as a neutral
        // value.
        if(type == 0 || type == 1) {
            spinnerEWFromTime.setValue(extraWages.getFromTime().getTime());
            spinnerEWTillTime.setValue(extraWages.getTillTime().getTime());

        } else {
            spinnerEWFromTime.setValue(Calendar.getInstance().getTime());
            spinnerEWTillTime.setValue(Calendar.getInstance().getTime());
        }

        // Only types 0 and 1 reload assigned holidays by the extra wage's id; any other type keeps
        // the empty list installed above.
        if(type == 0 || type == 1){
            Iterator<String> holidayListIterator = ExtraWagesFunctions
                    .getHolidayAppellationByEwid(extraWages.getId())
                    .iterator();
            DefaultListModel model = new DefaultListModel();
            while (holidayListIterator.hasNext()){
                model.addElement(holidayListIterator.next());
            }
            
            listAssignedHolidays.setModel(model);
        }
        
        // Each box is ticked when its digit appears anywhere in the stored string, whatever the
        // type. For example, "150" ticks Monday, Friday and Sunday, and an empty string clears all
        // seven.
        String daysOfWeek = extraWages.getDaysOfWeek();
        checkBoxEWMonday.setSelected(daysOfWeek.contains("1"));
        checkBoxEWTuesday.setSelected(daysOfWeek.contains("2"));
        checkBoxEWWednesday.setSelected(daysOfWeek.contains("3"));
        checkBoxEWThursday.setSelected(daysOfWeek.contains("4"));
        checkBoxEWFriday.setSelected(daysOfWeek.contains("5"));
        checkBoxEWSaturday.setSelected(daysOfWeek.contains("6"));
        checkBoxEWSunday.setSelected(daysOfWeek.contains("0"));
        
        
    }
    
    /**
     * Fenster aktualisieren
     */
    private void rowSelectedSG() {
        
        // Runs on every selection change: the id of the selected row is loaded through
        // StaffGroupFunctions and the result replaces the whole form, including both extra-wage
        // lists.
        int id = gt.getSelIdFromTable(tableStaffGroup);
        fillTextFieldsSG(StaffGroupFunctions.getStaffGroupById(id));
        
    }
    
    /**
     * Fenster aktualisieren
     */
    private void rowSelectedEW() {
        
        // Same as rowSelectedSG for the extra-wages table; the loaded record also sets the type
        // and, through changeEWType, the mounted panels.
        int id = gt.getSelIdFromTable(tableExtraWages);
        fillTextFieldsEW(ExtraWagesFunctions.getExtraWagesById(id));
        
    }
    
    
    /**
     * Reloads only the two available lists from the database. The assigned lists and the tables
     * are left as they are, so pending assignments in the form are kept.
     */
    @Override
    public void updateInternalFrame() {
        listDataExtraWages.update();
        listDataHolidays.update();
    }
    
    @Override
    public void setDBAccess(DBAccess dbAccess) {
        // Wird hier nicht gebraucht
    }

    /**
     * Switches the six editing buttons of both tabs together. Selecting rows and filling the forms
     * stays possible without write access; only New, Save and Delete are blocked.
     */
    @Override
    public void setAccessRight(boolean write) {

        // write: Schreibzugriff erlaubt
        btnNew.setEnabled(write);
        btnSave.setEnabled(write);
        btnDelete.setEnabled(write);
        btnNewExtraWages.setEnabled(write);
        btnSaveExtraWages.setEnabled(write);
        btnDeleteExtraWages.setEnabled(write);
        
    }

    @Override
    public void setTransmitter(DialogCommunication transmitter) {
        // Wird hier nicht gebraucht
    }

    @Override
    public void receiveData(String type, Object data) {
        // Wird hier nicht gebraucht
    }
    
    // Variables declaration//GEN-BEGIN:variables
    private JButton btnAbort;
    private JButton btnDelete;
    private JButton btnDeleteExtraWages;
    private JButton btnEditHolidays;
    private JButton btnNew;
    private JButton btnNewExtraWages;
    private JButton btnOk;
    private JXColorSelectionButton btnSGColor;
    private JButton btnSave;
    private JButton btnSaveExtraWages;
    private JCheckBox checkBoxEWFriday;
    private JCheckBox checkBoxEWMonday;
    private JCheckBox checkBoxEWSaturday;
    private JCheckBox checkBoxEWSunday;
    private JCheckBox checkBoxEWThursday;
    private JCheckBox checkBoxEWTuesday;
    private JCheckBox checkBoxEWWednesday;
    /**
     * Raw JComboBox type; initComponents and initExtraWages use the diamond operator with it, and
     * the selected item is cast to String where it is read.
     */
    private JComboBox comboBoxEWType;
    private JPanel containerEWData;
    /**
     * The two swap containers for the extra-wage detail panels. Each holds at most one panel at a
     * time, exchanged by changeEWType.
     */
    private JPanel containerEWHolidayTime1;
    private JPanel containerEWHolidayTime2;
    private JPanel containerEWHolidays;
    private JPanel containerSGExtraWages;
    private JPanel jPanel1;
    private JLabel labelAssignedHolidays;
    private JLabel labelAvailableHolidays;
    private JLabel labelEWAppellation;
    private JLabel labelEWFromTime;
    private JLabel labelEWPercentage;
    private JLabel labelEWPercentageSign;
    private JLabel labelEWTillTime;
    private JLabel labelEWType;
    private JLabel labelSGAppellation;
    private JLabel labelSGAssignedEW;
    private JLabel labelSGAvailableEW;
    private JLabel labelSGColor;
    private JLabel labelSGShortcut;
    private JLabel labelSGWeeklyHours;
    private JLabel labelSGWeeklyHoursSign;
    private JLabel labelSGWeeklyMinutesSign;
    private JXList listAssignedHolidays;
    private JXList listAvailableHolidays;
    private JXList listSGAssignedEW;
    private JXList listSGAvailableEW;
    private JPanel panelAssignedHolidays;
    private JPanel panelAvailableHolidays;
    private JPanel panelBackground;
    private JPanel panelEWData;
    /**
     * These three panels are built in initComponents but have no fixed parent; each is mounted
     * into a swap container according to the extra-wage type.
     */
    private JPanel panelEWHolidayTime;
    private JPanel panelExtraWages;
    private JPanel panelExtraWagesHoliday;
    private JPanel panelExtraWagesTime;
    private JPanel panelSGAssignedEW;
    private JPanel panelSGAvailableEW;
    private JPanel panelSGData;
    private JPanel panelStaffGroup;
    private JScrollPane scrollPaneListAssignedHolidays;
    private JScrollPane scrollPaneListAvailableHolidays;
    private JScrollPane scrollPaneListSGAssignedEW;
    private JScrollPane scrollPaneListSGAvailableEW;
    private JScrollPane scrollPaneStaffGroup;
    private JScrollPane scrollPaneTableExtraWages;
    private JSeparator separatorEWHoliday;
    private JSeparator separatorEWTime;
    private JSeparator separatorHolidayTime;
    private JSeparator separatorSGExtraWages;
    private JSeparator separatorSGWeeklyHours;
    private JSpinner spinnerEWFromTime;
    private JSpinner spinnerEWTillTime;
    private JSpinner spinnerSGWeeklyHours;
    private JSpinner spinnerSGWeeklyMinutes;
    private JTabbedPane tabbedPaneMain;
    /**
     * Both tables are driven by their TableData objects; the models set in initComponents are only
     * placeholders.
     */
    private JXTable tableExtraWages;
    private JXTable tableStaffGroup;
    private JTextArea textAreaEWSelectHolidays;
    private JTextArea textAreaEWSelectWeekdays;
    private JTextArea textAreaSGSelectExtraWages;
    private JTextField textFieldEWAppellation;
    private JFormattedTextField textFieldEWPercentage;
    private JTextField textFieldSGAppellation;
    private JFormattedTextField textFieldSGShortcut;
    // End of variables declaration//GEN-END:variables

}
