/*
 * Shows a user's appointments in three tabs (day, week and month) around one shared Calendar
 * field, calendar, which the navigation buttons and the mini calendar move and every view reads.
 * Each refresh goes through tabbedPaneCalendarStateChanged, which calls the rebuild method for the
 * selected tab: updateSchedularDay, updateSchedularWeek or updateSchedulerMonth. Each rebuild
 * clears its panels and then fills them with anniversaries, single dates and date intervals, using
 * the query suffix from generateAdditionalWhereClause and the private-entry check in
 * isVisible4User. A double-click on an entry or an empty slot sends an id, a date and a loaded
 * model object to the DateDialog frame. Pressing Enter in an empty note field saves a private note
 * as a SingleDate.
 */
package Modules.Dates.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.HelpDescriptionListener;
import Control.Main;
import Control.WorkSpaceController;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Model.AccessRight;

import Modules.Dates.Control.SchedulerFunctions;
import Modules.Dates.Model.Anniversary;
import Modules.Dates.Model.Appointment;
import Modules.Dates.Model.DateInterval;
import Modules.Dates.Model.SchedulerSettings;
import Modules.Dates.Model.SingleDate;

import Tools.Calendar.CalendarFunctions;
import Tools.Global;
import Tools.JavaExtensions.GUI.JExtendedTextField;
import Tools.JavaExtensions.JComponentTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.plaf.TaskPaneContainerUI;

/**
 * Internal frame that implements DialogCommunication so CalendarFunctions can report a picked date
 * through receiveData, and InternalFrameInit so the workspace can trigger a refresh through
 * updateInternalFrame. Every refresh path ends in tabbedPaneCalendarStateChanged, so a maintainer
 * who adds a filter or a navigation control should route it through that method. Otherwise the
 * appointment-type key and the date label are not refreshed.
 */
public class SchedulerDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    /**
     * Taken from Main in the constructor and used only by dateSelected to hand the selected entry
     * to the DateDialog frame and open it.
     */
    private WorkSpaceController workSpaceController;
    private DialogCommunication transmitter;
    /**
     * Supplies the anniversary captions, the all-day prefix and the confirmation text for saving a
     * note. It is loaded once when the frame is built and is separate from the SchedulerDialog
     * bundle used for tooltips and tab titles.
     */
    private ResourceBundle bundleDateDialog = ResourceBundle.getBundle("Modules/Dates/GUI/DateDialog");
    /**
     * Date in focus for all three views. The previous/next buttons change it in place with add.
     * The "today" and "current" buttons replace it with a fresh instance, and updateMiniCalendar
     * then passes the new reference to CalendarFunctions. receiveData copies a time into it
     * without replacing it.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Fixed at construction and read only for the captions of the three middle navigation buttons,
     * so these captions keep the start date if the frame stays open past midnight.
     */
    private Calendar currentDate = Calendar.getInstance();
    private CalendarFunctions calendarFunctions;
    /**
     * Day view grid with 25 rows and 2 columns. Row 0 holds anniversaries, all-day entries and
     * multi-day intervals. Row i holds hour i - 1, so 09:00 lives in row 10. Column 0 carries the
     * hour labels and column 1 the panel that receives the entry fields.
     */
    private JComponentTable tableDay;
    /**
     * Seven PanelDay objects in order Monday to Friday, then Saturday and Sunday. Index 0 to 4 sit
     * in the 3x2 week grid and index 5 and 6 in containerWeekend. initPanelWeek rebuilds the list,
     * so references taken before a week refresh go stale.
     */
    private ArrayList schedulerWeekDayList = new ArrayList();
    /**
     * Filled only by setPanelDay in SCHEDULER_MONTH mode, in the order initPanelMonth creates the
     * cells. Index = week row * 7 + weekday counted from Monday, which is how updateSchedulerMonth
     * and the add methods address a day.
     */
    private ArrayList schedulerMonthDayList = new ArrayList();
    /**
     * These three constants serve both as tab indexes and as the mode argument. initComponents
     * adds the tabs in the order day, week, month, so setSelectedIndex(SCHEDULER_WEEK) shows the
     * week tab. Several calls pass the literal values 0, 1 and 2 where these constants are meant.
     */
    private static final int SCHEDULER_DAY = 0;
    private static final int SCHEDULER_WEEK = 1;
    private static final int SCHEDULER_MONTH = 2;
    /**
     * Holds the fifteen type checkboxes in the order that setAppointmentTypeKey pairs with the
     * color settings, position i with setting i. Each box's accessible description carries the
     * type appellation that generateAdditionalWhereClause excludes when the box is unticked.
     */
    private LinkedList checkBoxAppointmentTypeList = new LinkedList();
    private JButton btnCurrentMonth;
    private JButton btnCurrentWeek;
    private JButton btnFromDayToMonth;
    private JButton btnFromDayToWeek;
    private JButton btnFromMonthToDay;
    private JButton btnFromMonthToWeek;
    private JButton btnFromWeekToDay;
    private JButton btnFromWeekToMonth;
    private JButton btnNextDay;
    private JButton btnNextMonth;
    private JButton btnNextWeek;
    private JButton btnPreviousDay;
    private JButton btnPreviousMonth;
    private JButton btnPreviousWeek;
    private JButton btnToday;
    private JCheckBox checkBoxAppointmentType1;
    private JCheckBox checkBoxAppointmentType10;
    private JCheckBox checkBoxAppointmentType11;
    private JCheckBox checkBoxAppointmentType12;
    private JCheckBox checkBoxAppointmentType13;
    private JCheckBox checkBoxAppointmentType14;
    private JCheckBox checkBoxAppointmentType15;
    private JCheckBox checkBoxAppointmentType2;
    private JCheckBox checkBoxAppointmentType3;
    private JCheckBox checkBoxAppointmentType4;
    private JCheckBox checkBoxAppointmentType5;
    private JCheckBox checkBoxAppointmentType6;
    private JCheckBox checkBoxAppointmentType7;
    private JCheckBox checkBoxAppointmentType8;
    private JCheckBox checkBoxAppointmentType9;
    /**
     * The four state boxes (open, done, delayed, cancelled) start ticked. Unticking one adds its
     * state to the "state NOT IN" condition built in generateAdditionalWhereClause.
     */
    private JCheckBox checkBoxCancelled;
    private JCheckBox checkBoxDelayed;
    private JCheckBox checkBoxDone;
    /**
     * Always component 0 of containerUserSelection. It controls the entries whose userid is NULL,
     * not any one account.
     */
    private JCheckBox checkBoxGenerell;
    private JCheckBox checkBoxOpen;
    private JComboBox comboBoxMonth;
    private JPanel containerHeaderMonth;
    private JPanel containerNavigationDay;
    private JPanel containerNavigationMonth;
    private JPanel containerNavigationWeek;
    private JPanel containerSchedulerMonth;
    private JPanel containerSchedulerWeek;
    /**
     * A GridLayout whose row count is kept equal to its number of checkboxes: 1 from
     * initComponents plus one per user account added in the constructor.
     * generateAdditionalWhereClause uses that row count to know how many boxes to read.
     */
    private JPanel containerUserSelection;
    /**
     * Stacks the Saturday and Sunday panels in two rows. initPanelWeek inserts it as the sixth
     * cell of containerSchedulerWeek.
     */
    private JPanel containerWeekend;
    private JXTaskPane jXTaskPane1;
    private JLabel labelDate;
    private JLabel labelDateDay;
    private JLabel labelDateMonth;
    private JLabel labelDateWeek;
    private JLabel labelFridayMonth;
    private JLabel labelMondayMonth;
    private JLabel labelSaturdayMonth;
    private JLabel labelSundayMonth;
    private JLabel labelThursdayMonth;
    private JLabel labelTuesdayMonth;
    private JLabel labelWednesdayMonth;
    private JPanel panelBackground;
    private JPanel panelDay;
    private JPanel panelKey;
    private JPanel panelLeft;
    private JPanel panelMiniCalendar;
    private JPanel panelMonth;
    private JPanel panelNavigationDay;
    private JPanel panelNavigationMonth;
    private JPanel panelNavigationWeek;
    private JPanel panelWeek;
    private JScrollPane scrollPaneKey;
    private JScrollPane scrollPanePanelBackground;
    private JScrollPane scrollPaneTableCalendar;
    private JScrollPane scrollPaneTableDay;
    private JSpinner spinnerYear;
    private JTabbedPane tabbedPaneCalendar;
    private JXTable tableCalendar;
    private JXTaskPane taskPaneAppointmentTypes;
    private JXTaskPaneContainer taskPaneContainerKey;
    private JXTaskPane taskPaneState;


    /**
     * The order of the steps matters. initComponents creates the widgets that the three init
     * methods fill. initPanelMonth reads the mini calendar's placeholder model. CalendarFunctions
     * is created only after that, and until then tabbedPaneCalendarStateChanged does nothing,
     * including for the change events that addTab fires while the tabs are being built.
     */
    public SchedulerDialog() {
        workSpaceController = Main.getWorkSpaceController();
        initComponents();
        initPanelDay();
        initPanelWeek();
        initPanelMonth();
        // CalendarFunctions drives the mini calendar widgets and gets this frame as its
        // DialogCommunication, so a date picked there comes back through receiveData with the type
        // "calendarfunctions".
        calendarFunctions = new CalendarFunctions(tableCalendar, labelDate, spinnerYear, comboBoxMonth, this);
        calendarFunctions.setTableCalendar();
        // Das sind die Überschriften über den Panels der Terminplaner
        setSchedularCaptions();
        // Toggling the general-entries box only refreshes the current tab, because the filter is
        // read again from the box state on every rebuild.
        checkBoxGenerell.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                tabbedPaneCalendarStateChanged(null);
            }
        });
        // Jedes Benutzerkonto erhält eine CheckBox
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Adds one ticked checkbox per user account, labelled with the account's appellation. Each
        // addition grows the GridLayout by one row. generateAdditionalWhereClause later maps an
        // unticked label back to a user id by name. The copied DBAccess is disconnected once the
        // rows have been read.
        dbAccess.setSqlStmt("SELECT appellation FROM user_account");
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            String appellation = dbAccess.getResultString("appellation");
            JCheckBox checkBox = new JCheckBox(appellation);
            checkBox.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    tabbedPaneCalendarStateChanged(null);
                }
            });
            checkBox.setSelected(true);
            GridLayout gridLayout = (GridLayout) containerUserSelection.getLayout();
            gridLayout.setRows(gridLayout.getRows() + 1);
            containerUserSelection.add(checkBox);
        }
        dbAccess.disconnect();
        //Navigationsbuttons bei den Kalendern
        btnPreviousDay.setUI(new MetalButtonUI());
        btnPreviousDay.setBorder(null);
        btnToday.setUI(new MetalButtonUI());
        // The middle buttons show today's values: the day of the month, the week of the year under
        // the default Calendar's week rules, and the month. Calendar.MONTH counts from 0, hence
        // the + 1, so January shows "1".
        btnToday.setText("" + currentDate.get(Calendar.DATE));
        btnToday.setBorder(null);
        btnNextDay.setUI(new MetalButtonUI());
        btnNextDay.setBorder(null);
        btnPreviousWeek.setUI(new MetalButtonUI());
        btnPreviousWeek.setBorder(null);
        btnCurrentWeek.setUI(new MetalButtonUI());
        btnCurrentWeek.setText("" + currentDate.get(Calendar.WEEK_OF_YEAR));
        btnCurrentWeek.setBorder(null);
        btnNextWeek.setUI(new MetalButtonUI());
        btnNextWeek.setBorder(null);
        btnPreviousMonth.setUI(new MetalButtonUI());
        btnPreviousMonth.setBorder(null);
        btnCurrentMonth.setUI(new MetalButtonUI());
        btnCurrentMonth.setText("" + (currentDate.get(Calendar.MONTH) + 1));
        btnCurrentMonth.setBorder(null);
        btnNextMonth.setUI(new MetalButtonUI());
        btnNextMonth.setBorder(null);
        //Hilfetexte
        new HelpDescriptionListener(this);
        // Initialisieren der Terminart-Liste
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType1);
        // The list must be filled before setAppointmentTypeKey runs at the end of the constructor.
        // That method reads positions 0 to 14 by index and would fail on an empty list.
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType2);
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType3);
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType4);
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType5);
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType6);
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType7);
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType8);
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType9);
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType10);
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType11);
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType12);
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType13);
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType14);
        checkBoxAppointmentTypeList.add(checkBoxAppointmentType15);

        // Der Schriftstil für die Check-Boxen (Termin-Zustand) wird festgelegt.
        checkBoxDone.setText("<html><b>" + checkBoxDone.getText() + "</html>");
        // The HTML captions give the state boxes the same bold, underline and strike-through
        // styles that setFontStyleForLabelDate applies to entries. The boxes therefore also act as
        // a key.
        checkBoxDelayed.setText("<html><u>" + checkBoxDelayed.getText() + "</html>");
        checkBoxCancelled.setText("<html><s>" + checkBoxCancelled.getText() + "</html>");
        // Der Schlüssel für die Terminarten werden gesetzt.
        setAppointmentTypeKey();
        // The container gets a fresh TaskPaneContainerUI and the global background, which replaces
        // the color that initComponents set.
        taskPaneContainerKey.setUI(new TaskPaneContainerUI());
        taskPaneContainerKey.setBackground(Global.getBackground());
        updateUI();
    }

    /** Erzeugt die Listen-Elemente für den Kalendertag.
     *  Für jede Stunde wird ein Panel erzeugt. */
    public void initPanelDay() {
        // Row 0 gets two 24-pixel placeholder panels and a row height of 48. The column-1 panel of
        // row 0 is where the add methods put anniversaries, all-day and multi-day entries.
        tableDay = new JComponentTable(25,2);
        JPanel panelFirstRow1 = new JPanel();
        JPanel panelFirstRow2 = new JPanel();
        panelFirstRow1.setPreferredSize(new Dimension(tableDay.getColumnModel().getColumn(0).getWidth(), 24));
        panelFirstRow2.setPreferredSize(new Dimension(tableDay.getColumnModel().getColumn(0).getWidth(), 24));
        tableDay.setValueAt(panelFirstRow1, 0, 0);
        tableDay.setValueAt(panelFirstRow2, 0, 1);
        tableDay.setRowHeight(0, (int) panelFirstRow1.getPreferredSize().getHeight() * 2);
        // row i for hour i - 1
        for (int i = 1; i < 25; i++) {
            // Both the hour label and the entry panel are named with the plain hour ("0" to "23").
            // dateSelected and addComponentToPanel parse that name back into an hour, so the names
            // must stay numeric.
            PanelTime panelTime = new PanelTime(i-1);
            JPanel panel = new JPanel();
            panel.setLayout(new GridLayout(2, 1));
            panel.setBackground(Main.getSettings().getBackground());
            panel.setName("" + (i - 1));
            panel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent evt) {
                    if (evt.getClickCount() == 2) {
                        dateSelected(evt, SCHEDULER_DAY);
                    }
                }
            });
            // A new panel has no components, so its preferred height is always 12 * 2 = 24, and
            // the row height below becomes 48. updateSchedularDay applies the same 24 * rows rule
            // when it rebuilds.
            panel.setPreferredSize(new Dimension(tableDay.getColumnModel().getColumn(0).getWidth(), 12 * (panel.getComponentCount() == 0 ? 2 : panel.getComponentCount())));
            panel.setMinimumSize(new Dimension(0, 24));
            panelTime.setName("" + (i - 1));
            panelTime.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent evt) {
                    if (evt.getClickCount() == 2) {
                        dateSelected(evt, SCHEDULER_DAY);
                    }
                }
            });
            tableDay.setValueAt(panelTime, i, 0);
            tableDay.setValueAt(panel, i, 1);
            tableDay.setRowHeight(i, (int) panel.getPreferredSize().getHeight() * 2);
        }
        // The hour column is capped at 50 pixels and the header is removed, so the table reads as
        // a plain list of hours.
        tableDay.getColumnModel().getColumn(0).setMaxWidth(50);
        tableDay.setTableHeader(null);
        tableDay.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPaneTableDay.setViewportView(tableDay);
    }

    /** Erzeugt die Listen-Elemente für die Kalenderwoche.
     *  Für jeden Tag wird ein Panel erzeugt.
     * @see SchedulerDialog.setPanelDay(..) */
    public void initPanelWeek() {
        // Starts at the Monday of the calendar's week, as the default Calendar's week rules
        // resolve DAY_OF_WEEK.
        Calendar currentDay = Calendar.getInstance();
        currentDay.setTime(calendar.getTime());
        currentDay.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Points to the 1st of the focused month. The setTime(getTime()) round trip resolves the
        // pending set, so that later reads work from that fixed date.
        Calendar currentMonth = Calendar.getInstance();
        currentMonth.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        currentMonth.setTime(currentMonth.getTime());
        // Both containers and the list are emptied first, because updateSchedularWeek calls this
        // method on every refresh and would otherwise stack new panels on the old ones.
        schedulerWeekDayList.clear();
        containerSchedulerWeek.removeAll();
        containerWeekend.removeAll();
        // Adds five weekday panels to the grid and two weekend panels to containerWeekend. The
        // list order (Mon to Fri, Sat, Sun) is the index order that the week methods use.
        for (int i = 0; i < 5; i++) {
            PanelDay panelDay = new PanelDay();
            containerSchedulerWeek.add(panelDay);
            schedulerWeekDayList.add(panelDay);
        }
        for (int i = 0; i < 2; i++) {
            PanelDay panelDay = new PanelDay();
            containerWeekend.add(panelDay);
            schedulerWeekDayList.add(panelDay);
        }
        containerSchedulerWeek.add(containerWeekend);
        Iterator iterator = schedulerWeekDayList.iterator();
        while (iterator.hasNext()) {
            PanelDay panelDay = (PanelDay) iterator.next();
            // Days outside the focused month get the alternate background. For example, with the
            // focus on 2 February in a week running from 29 January to 4 February, the three
            // January days are shaded.
            if (currentDay.get(Calendar.MONTH) == currentMonth.get(Calendar.MONTH)) {
                setPanelDay(currentDay, panelDay, true, SCHEDULER_WEEK);
            } else {
                setPanelDay(currentDay, panelDay, false, SCHEDULER_WEEK);
            }
            currentDay.add(Calendar.DATE, 1);
        }
    }

    /** Erzeugt die Listen-Elemente für den Monat.
     *  Für jeden Tag wird ein Panel erzeugt.
     * @see SchedulerDialog.setPanelDay(..) */
    public void initPanelMonth() {
        // The month list is cleared here and filled again by setPanelDay while the cells are
        // created, so cell index and list index match.
        schedulerMonthDayList.clear();
        Calendar currentDay = Calendar.getInstance();
        currentDay.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        // Resolving the 1st before setting DAY_OF_WEEK makes the Monday that of the week
        // containing the 1st. Without it, Calendar could resolve the weekday against stale week
        // fields.
        currentDay.setTime(currentDay.getTime());
        currentDay.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Calendar currentMonth = Calendar.getInstance();
        currentMonth.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        currentMonth.setTime(currentMonth.getTime());
        containerSchedulerMonth.removeAll();
        Global.getWeekdays();
        // The weekday names are read from Global: index 1 to 6 go to Monday to Saturday and index
        // 0 goes to Sunday, matching the Monday-first grid.
        labelMondayMonth.setText(Global.getWeekdays()[1]);
        labelTuesdayMonth.setText(Global.getWeekdays()[2]);
        labelWednesdayMonth.setText(Global.getWeekdays()[3]);
        labelThursdayMonth.setText(Global.getWeekdays()[4]);
        labelFridayMonth.setText(Global.getWeekdays()[5]);
        labelSaturdayMonth.setText(Global.getWeekdays()[6]);
        labelSundayMonth.setText(Global.getWeekdays()[0]);
        // Number of days in the focused month (28 to 31). It is used only to size the rows after
        // the first week.
        int countDaysOfMonth = currentMonth.getActualMaximum(Calendar.DATE);
        // This mini calendar row count is overwritten below before it is used, so the month grid
        // does not depend on it.
        int countWeekOfYear = tableCalendar.getModel().getRowCount();
        // tmp moves forward one day for each in-month cell in the first row, so its DATE ends at
        // the first day of the month that the first row does not show.
        Calendar tmp = (Calendar) currentMonth.clone();
        // Resets the grid to one row of seven, because the row count is raised below for each
        // further week and would otherwise grow across refreshes.
        containerSchedulerMonth.setLayout(new GridLayout(1, 7, 2, 2));
        for (int i = 0; i < 7; i++) {
            if (currentDay.get(Calendar.MONTH) == currentMonth.get(Calendar.MONTH)) {
                PanelDay panel = new PanelDay();
                setPanelDay(currentDay, panel, true, SCHEDULER_MONTH);
                containerSchedulerMonth.add(panel);
                tmp.add(Calendar.DATE, 1);
                currentDay.add(Calendar.DATE, 1);
            } else {
                PanelDay panel = new PanelDay();
                setPanelDay(currentDay, panel, false, SCHEDULER_MONTH);
                containerSchedulerMonth.add(panel);
                currentDay.add(Calendar.DATE, 1);
            }
        }
        // Example: a 31-day month starting on a Wednesday shows days 1 to 5 in the first row, so
        // tmp is 6. (31 - 6) / 7 is 3 in integer arithmetic. The loop then adds 4 more rows, and
        // the 5 rows reach 2 days into the next month.
        countWeekOfYear = (int) Math.ceil((countDaysOfMonth - tmp.get(Calendar.DATE)) / 7);
        for (int i = 0; i <= countWeekOfYear; i++) {
            // Es wird die Zahl von Zeilen erhöht und die restlichen Tagen des Monats eintragen.
            int countRows = ((GridLayout) containerSchedulerMonth.getLayout()).getRows() + 1;
            ((GridLayout) containerSchedulerMonth.getLayout()).setRows(countRows);
            // In allen Zellen einer neuen Zeile wird ein PanelDay erzeugt.
            for (int j = 0; j < 7; j++) {
                // Every cell of the added rows gets a PanelDay. Days past the month end are shaded
                // through the false flag, but they stay in the list so that index * 7 arithmetic
                // still holds.
                PanelDay panel = new PanelDay();
                if (currentDay.get(Calendar.MONTH) == currentMonth.get(Calendar.MONTH)) {
                    setPanelDay(currentDay, panel, true, SCHEDULER_MONTH);
                } else {
                    setPanelDay(currentDay, panel, false, SCHEDULER_MONTH);
                }
                containerSchedulerMonth.add(panel);
                currentDay.add(Calendar.DATE, 1);
            }
        }
    }

    /**
     * Builds every widget and layout, and connects each button and checkbox to its handler. The
     * tabs are added in the order day, week, month, and the frame is 700 by 650 pixels, centred on
     * the screen.
     */
    private void initComponents() {
        containerWeekend = new JPanel();
        scrollPanePanelBackground = new JScrollPane();
        panelBackground = new JPanel();
        tabbedPaneCalendar = new JTabbedPane();
        panelDay = new JPanel();
        labelDateDay = new JLabel();
        scrollPaneTableDay = new JScrollPane();
        containerNavigationDay = new JPanel();
        panelNavigationDay = new JPanel();
        btnFromDayToWeek = new JButton();
        btnPreviousDay = new JButton();
        btnToday = new JButton();
        btnNextDay = new JButton();
        btnFromDayToMonth = new JButton();
        panelWeek = new JPanel();
        labelDateWeek = new JLabel();
        containerSchedulerWeek = new JPanel();
        containerNavigationWeek = new JPanel();
        panelNavigationWeek = new JPanel();
        btnFromWeekToDay = new JButton();
        btnPreviousWeek = new JButton();
        btnCurrentWeek = new JButton();
        btnNextWeek = new JButton();
        btnFromWeekToMonth = new JButton();
        panelMonth = new JPanel();
        labelDateMonth = new JLabel();
        containerNavigationMonth = new JPanel();
        panelNavigationMonth = new JPanel();
        btnFromMonthToDay = new JButton();
        btnPreviousMonth = new JButton();
        btnCurrentMonth = new JButton();
        btnNextMonth = new JButton();
        btnFromMonthToWeek = new JButton();
        containerSchedulerMonth = new JPanel();
        containerHeaderMonth = new JPanel();
        labelMondayMonth = new JLabel();
        labelTuesdayMonth = new JLabel();
        labelWednesdayMonth = new JLabel();
        labelThursdayMonth = new JLabel();
        labelFridayMonth = new JLabel();
        labelSaturdayMonth = new JLabel();
        labelSundayMonth = new JLabel();
        panelLeft = new JPanel();
        panelMiniCalendar = new JPanel();
        comboBoxMonth = new JComboBox<>();
        spinnerYear = new JSpinner();
        labelDate = new JLabel();
        scrollPaneTableCalendar = new JScrollPane();
        tableCalendar = new JXTable();
        panelKey = new JPanel();
        scrollPaneKey = new JScrollPane();
        taskPaneContainerKey = new JXTaskPaneContainer();
        taskPaneState = new JXTaskPane();
        checkBoxOpen = new JCheckBox();
        checkBoxDone = new JCheckBox();
        checkBoxDelayed = new JCheckBox();
        checkBoxCancelled = new JCheckBox();
        taskPaneAppointmentTypes = new JXTaskPane();
        checkBoxAppointmentType1 = new JCheckBox();
        checkBoxAppointmentType2 = new JCheckBox();
        checkBoxAppointmentType3 = new JCheckBox();
        checkBoxAppointmentType4 = new JCheckBox();
        checkBoxAppointmentType5 = new JCheckBox();
        checkBoxAppointmentType6 = new JCheckBox();
        checkBoxAppointmentType7 = new JCheckBox();
        checkBoxAppointmentType8 = new JCheckBox();
        checkBoxAppointmentType9 = new JCheckBox();
        checkBoxAppointmentType10 = new JCheckBox();
        checkBoxAppointmentType11 = new JCheckBox();
        checkBoxAppointmentType12 = new JCheckBox();
        checkBoxAppointmentType13 = new JCheckBox();
        checkBoxAppointmentType14 = new JCheckBox();
        checkBoxAppointmentType15 = new JCheckBox();
        jXTaskPane1 = new JXTaskPane();
        containerUserSelection = new JPanel();
        checkBoxGenerell = new JCheckBox();

        // Saturday above Sunday. The two panels share the sixth cell of the week grid.
        containerWeekend.setLayout(new GridLayout(2, 1));

        setFocusable(false);

        // addTab fires this listener while the tabs are being created. At that point
        // calendarFunctions is still null, and tabbedPaneCalendarStateChanged ignores the event.
        tabbedPaneCalendar.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                tabbedPaneCalendarStateChanged(evt);
            }
        });

        labelDateDay.setFont(labelDateDay.getFont().deriveFont(labelDateDay.getFont().getSize() + 7f));
        labelDateDay.setHorizontalAlignment(SwingConstants.CENTER);

        panelNavigationDay.setLayout(new BoxLayout(panelNavigationDay, BoxLayout.LINE_AXIS));

        btnFromDayToWeek.setIcon(new ImageIcon(getClass().getResource("/globalicons/week.gif")));
        btnFromDayToWeek.setBorderPainted(false);
        btnFromDayToWeek.setContentAreaFilled(false);
        btnFromDayToWeek.setFocusPainted(false);
        btnFromDayToWeek.setMaximumSize(new Dimension(25, 20));
        btnFromDayToWeek.setMinimumSize(new Dimension(25, 20));
        btnFromDayToWeek.setPreferredSize(new Dimension(25, 20));
        btnFromDayToWeek.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/week2.gif")));
        btnFromDayToWeek.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFromDayToWeekActionPerformed(evt);
            }
        });
        panelNavigationDay.add(btnFromDayToWeek);

        btnPreviousDay.setIcon(new ImageIcon(getClass().getResource("/globalicons/left.gif")));
        // Tooltips, tab titles and the key-pane titles come from the SchedulerDialog bundle. The
        // state captions further down use the DateDialog bundle instead.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Dates/GUI/SchedulerDialog"); // NOI18N
        btnPreviousDay.setToolTipText(bundle.getString("BTN_PREVIOUSDAY_TOOLTIP")); // NOI18N
        btnPreviousDay.setBorder(null);
        btnPreviousDay.setBorderPainted(false);
        btnPreviousDay.setContentAreaFilled(false);
        btnPreviousDay.setFocusPainted(false);
        btnPreviousDay.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/left2.gif")));
        btnPreviousDay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPreviousDayActionPerformed(evt);
            }
        });
        panelNavigationDay.add(btnPreviousDay);

        btnToday.setFont(btnToday.getFont().deriveFont(btnToday.getFont().getStyle() | Font.BOLD, btnToday.getFont().getSize() + 3));
        btnToday.setForeground(new Color(255, 255, 255));
        btnToday.setIcon(new ImageIcon(getClass().getResource("/globalicons/vista.gif"))); // NOI18N
        btnToday.setToolTipText(bundle.getString("BTN_TODAY_TEXT")); // NOI18N
        btnToday.setBorder(null);
        btnToday.setBorderPainted(false);
        btnToday.setContentAreaFilled(false);
        btnToday.setFocusPainted(false);
        btnToday.setHorizontalTextPosition(SwingConstants.CENTER);
        btnToday.setIconTextGap(0);
        btnToday.setMargin(new Insets(0, 0, 0, 0));
        btnToday.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/vista2.gif")));
        btnToday.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTodayActionPerformed(evt);
            }
        });
        panelNavigationDay.add(btnToday);

        btnNextDay.setIcon(new ImageIcon(getClass().getResource("/globalicons/right.gif")));
        btnNextDay.setToolTipText(bundle.getString("BTN_NEXT_DAY_TOOLTIP")); // NOI18N
        btnNextDay.setBorder(null);
        btnNextDay.setBorderPainted(false);
        btnNextDay.setContentAreaFilled(false);
        btnNextDay.setFocusPainted(false);
        btnNextDay.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/right2.gif")));
        btnNextDay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNextDayActionPerformed(evt);
            }
        });
        panelNavigationDay.add(btnNextDay);

        btnFromDayToMonth.setIcon(new ImageIcon(getClass().getResource("/globalicons/month.gif")));
        btnFromDayToMonth.setBorderPainted(false);
        btnFromDayToMonth.setContentAreaFilled(false);
        btnFromDayToMonth.setFocusPainted(false);
        btnFromDayToMonth.setMaximumSize(new Dimension(25, 20));
        btnFromDayToMonth.setMinimumSize(new Dimension(25, 20));
        btnFromDayToMonth.setPreferredSize(new Dimension(25, 20));
        btnFromDayToMonth.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/month2.gif")));
        btnFromDayToMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFromDayToMonthActionPerformed(evt);
            }
        });
        panelNavigationDay.add(btnFromDayToMonth);

        containerNavigationDay.add(panelNavigationDay);

        GroupLayout panelDayLayout = new GroupLayout(panelDay);
        panelDay.setLayout(panelDayLayout);
        panelDayLayout.setHorizontalGroup(
            panelDayLayout.createParallelGroup(GroupLayout.LEADING)
            .add(labelDateDay, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
            .add(containerNavigationDay, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
            .add(2, scrollPaneTableDay, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
        );
        panelDayLayout.setVerticalGroup(
            panelDayLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelDayLayout.createSequentialGroup()
                .add(labelDateDay, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(scrollPaneTableDay, GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(containerNavigationDay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        tabbedPaneCalendar.addTab(bundle.getString("PANEL_DAY_TABTITLE"), panelDay); // NOI18N

        labelDateWeek.setFont(labelDateWeek.getFont().deriveFont(labelDateWeek.getFont().getSize() + 7f));
        labelDateWeek.setHorizontalAlignment(SwingConstants.CENTER);

        // Three rows of two cells: the five weekdays fill five cells, and the sixth holds
        // containerWeekend.
        containerSchedulerWeek.setLayout(new GridLayout(3, 2, 2, 2));

        panelNavigationWeek.setLayout(new BoxLayout(panelNavigationWeek, BoxLayout.LINE_AXIS));

        btnFromWeekToDay.setIcon(new ImageIcon(getClass().getResource("/globalicons/day.gif")));
        btnFromWeekToDay.setBorderPainted(false);
        btnFromWeekToDay.setContentAreaFilled(false);
        btnFromWeekToDay.setFocusPainted(false);
        btnFromWeekToDay.setMaximumSize(new Dimension(25, 20));
        btnFromWeekToDay.setMinimumSize(new Dimension(25, 20));
        btnFromWeekToDay.setPreferredSize(new Dimension(25, 20));
        btnFromWeekToDay.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/day2.gif")));
        btnFromWeekToDay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFromWeekToDayActionPerformed(evt);
            }
        });
        panelNavigationWeek.add(btnFromWeekToDay);

        btnPreviousWeek.setIcon(new ImageIcon(getClass().getResource("/globalicons/left.gif")));
        btnPreviousWeek.setToolTipText(bundle.getString("BTN_PREVIOUSWEEK_TOOLTIP")); // NOI18N
        btnPreviousWeek.setBorder(null);
        btnPreviousWeek.setBorderPainted(false);
        btnPreviousWeek.setContentAreaFilled(false);
        btnPreviousWeek.setFocusPainted(false);
        btnPreviousWeek.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/left2.gif")));
        btnPreviousWeek.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPreviousWeekActionPerformed(evt);
            }
        });
        panelNavigationWeek.add(btnPreviousWeek);

        btnCurrentWeek.setFont(btnCurrentWeek.getFont().deriveFont(btnCurrentWeek.getFont().getStyle() | Font.BOLD, btnCurrentWeek.getFont().getSize() + 3));
        btnCurrentWeek.setForeground(new Color(255, 255, 255));
        btnCurrentWeek.setIcon(new ImageIcon(getClass().getResource("/globalicons/vista.gif"))); // NOI18N
        btnCurrentWeek.setBorder(null);
        btnCurrentWeek.setBorderPainted(false);
        btnCurrentWeek.setContentAreaFilled(false);
        btnCurrentWeek.setFocusPainted(false);
        btnCurrentWeek.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCurrentWeek.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/vista2.gif")));
        btnCurrentWeek.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCurrentWeekActionPerformed(evt);
            }
        });
        panelNavigationWeek.add(btnCurrentWeek);

        btnNextWeek.setIcon(new ImageIcon(getClass().getResource("/globalicons/right.gif")));
        btnNextWeek.setToolTipText(bundle.getString("BTN_NEXTWEEK_TOOLTIP")); // NOI18N
        btnNextWeek.setBorder(null);
        btnNextWeek.setBorderPainted(false);
        btnNextWeek.setContentAreaFilled(false);
        btnNextWeek.setFocusPainted(false);
        btnNextWeek.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNextWeek.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/right2.gif")));
        btnNextWeek.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNextWeekActionPerformed(evt);
            }
        });
        panelNavigationWeek.add(btnNextWeek);

        btnFromWeekToMonth.setIcon(new ImageIcon(getClass().getResource("/globalicons/month.gif")));
        btnFromWeekToMonth.setBorderPainted(false);
        btnFromWeekToMonth.setContentAreaFilled(false);
        btnFromWeekToMonth.setFocusPainted(false);
        btnFromWeekToMonth.setMaximumSize(new Dimension(25, 20));
        btnFromWeekToMonth.setMinimumSize(new Dimension(25, 20));
        btnFromWeekToMonth.setPreferredSize(new Dimension(25, 20));
        btnFromWeekToMonth.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/month2.gif")));
        btnFromWeekToMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFromWeekToMonthActionPerformed(evt);
            }
        });
        panelNavigationWeek.add(btnFromWeekToMonth);

        containerNavigationWeek.add(panelNavigationWeek);

        GroupLayout panelWeekLayout = new GroupLayout(panelWeek);
        panelWeek.setLayout(panelWeekLayout);
        panelWeekLayout.setHorizontalGroup(
            panelWeekLayout.createParallelGroup(GroupLayout.LEADING)
            .add(labelDateWeek, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
            .add(2, containerNavigationWeek, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
            .add(containerSchedulerWeek, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
        );
        panelWeekLayout.setVerticalGroup(
            panelWeekLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelWeekLayout.createSequentialGroup()
                .add(labelDateWeek, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(containerSchedulerWeek, GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(containerNavigationWeek, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        tabbedPaneCalendar.addTab(bundle.getString("PANEL_WEEK_TABTITLE"), panelWeek); // NOI18N

        // The month panel is created disabled. Tab selection is unaffected, because JTabbedPane
        // uses its own per-tab enabled flag.
        panelMonth.setEnabled(false);

        labelDateMonth.setFont(labelDateMonth.getFont().deriveFont(labelDateMonth.getFont().getSize() + 7f));
        labelDateMonth.setHorizontalAlignment(SwingConstants.CENTER);

        panelNavigationMonth.setLayout(new BoxLayout(panelNavigationMonth, BoxLayout.LINE_AXIS));

        btnFromMonthToDay.setIcon(new ImageIcon(getClass().getResource("/globalicons/day.gif")));
        btnFromMonthToDay.setBorderPainted(false);
        btnFromMonthToDay.setContentAreaFilled(false);
        btnFromMonthToDay.setFocusPainted(false);
        btnFromMonthToDay.setMaximumSize(new Dimension(25, 20));
        btnFromMonthToDay.setMinimumSize(new Dimension(25, 20));
        btnFromMonthToDay.setPreferredSize(new Dimension(25, 20));
        btnFromMonthToDay.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/day2.gif")));
        btnFromMonthToDay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFromMonthToDayActionPerformed(evt);
            }
        });
        panelNavigationMonth.add(btnFromMonthToDay);

        btnPreviousMonth.setIcon(new ImageIcon(getClass().getResource("/globalicons/left.gif")));
        btnPreviousMonth.setToolTipText(bundle.getString("BTN_PREVIOUSMONTH_TOOLTIP")); // NOI18N
        btnPreviousMonth.setBorder(null);
        btnPreviousMonth.setBorderPainted(false);
        btnPreviousMonth.setContentAreaFilled(false);
        btnPreviousMonth.setFocusPainted(false);
        btnPreviousMonth.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPreviousMonth.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/left2.gif")));
        btnPreviousMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPreviousMonthActionPerformed(evt);
            }
        });
        panelNavigationMonth.add(btnPreviousMonth);

        btnCurrentMonth.setFont(btnCurrentMonth.getFont().deriveFont(btnCurrentMonth.getFont().getStyle() | Font.BOLD, btnCurrentMonth.getFont().getSize() + 3));
        btnCurrentMonth.setForeground(new Color(255, 255, 255));
        btnCurrentMonth.setIcon(new ImageIcon(getClass().getResource("/globalicons/vista.gif"))); // NOI18N
        btnCurrentMonth.setToolTipText(bundle.getString("BTN_CURRENTMONTH_TEXT")); // NOI18N
        btnCurrentMonth.setBorder(null);
        btnCurrentMonth.setBorderPainted(false);
        btnCurrentMonth.setContentAreaFilled(false);
        btnCurrentMonth.setFocusPainted(false);
        btnCurrentMonth.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCurrentMonth.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/vista2.gif")));
        btnCurrentMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCurrentMonthActionPerformed(evt);
            }
        });
        panelNavigationMonth.add(btnCurrentMonth);

        btnNextMonth.setIcon(new ImageIcon(getClass().getResource("/globalicons/right.gif")));
        btnNextMonth.setToolTipText(bundle.getString("BTN_NEXTMONTH_TOOLTIP")); // NOI18N
        btnNextMonth.setBorderPainted(false);
        btnNextMonth.setContentAreaFilled(false);
        btnNextMonth.setFocusPainted(false);
        btnNextMonth.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNextMonth.setMaximumSize(new Dimension(75, 30));
        btnNextMonth.setMinimumSize(new Dimension(75, 30));
        btnNextMonth.setPreferredSize(new Dimension(75, 30));
        btnNextMonth.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/right2.gif")));
        btnNextMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNextMonthActionPerformed(evt);
            }
        });
        panelNavigationMonth.add(btnNextMonth);

        btnFromMonthToWeek.setIcon(new ImageIcon(getClass().getResource("/globalicons/week.gif")));
        btnFromMonthToWeek.setBorderPainted(false);
        btnFromMonthToWeek.setContentAreaFilled(false);
        btnFromMonthToWeek.setFocusPainted(false);
        btnFromMonthToWeek.setMaximumSize(new Dimension(25, 20));
        btnFromMonthToWeek.setMinimumSize(new Dimension(25, 20));
        btnFromMonthToWeek.setPreferredSize(new Dimension(25, 20));
        btnFromMonthToWeek.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/week2.gif")));
        btnFromMonthToWeek.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFromMonthToWeekActionPerformed(evt);
            }
        });
        panelNavigationMonth.add(btnFromMonthToWeek);

        containerNavigationMonth.add(panelNavigationMonth);

        // Only a starting layout. initPanelMonth replaces it and grows its rows for each week.
        containerSchedulerMonth.setLayout(new GridLayout(1, 7, 2, 2));

        containerHeaderMonth.setLayout(new GridLayout(1, 7));

        labelMondayMonth.setFont(labelMondayMonth.getFont().deriveFont(labelMondayMonth.getFont().getSize() + 3f));
        labelMondayMonth.setHorizontalAlignment(SwingConstants.CENTER);
        // The placeholder label texts are overwritten with weekday names by initPanelMonth.
        labelMondayMonth.setText("jLabel1"); // NOI18N
        labelMondayMonth.setDoubleBuffered(true);
        containerHeaderMonth.add(labelMondayMonth);

        labelTuesdayMonth.setFont(labelTuesdayMonth.getFont().deriveFont(labelTuesdayMonth.getFont().getSize() + 3f));
        labelTuesdayMonth.setHorizontalAlignment(SwingConstants.CENTER);
        labelTuesdayMonth.setText("jLabel2"); // NOI18N
        labelTuesdayMonth.setDoubleBuffered(true);
        containerHeaderMonth.add(labelTuesdayMonth);

        labelWednesdayMonth.setFont(labelWednesdayMonth.getFont().deriveFont(labelWednesdayMonth.getFont().getSize() + 3f));
        labelWednesdayMonth.setHorizontalAlignment(SwingConstants.CENTER);
        labelWednesdayMonth.setText("jLabel3"); // NOI18N
        labelWednesdayMonth.setDoubleBuffered(true);
        containerHeaderMonth.add(labelWednesdayMonth);

        labelThursdayMonth.setFont(labelThursdayMonth.getFont().deriveFont(labelThursdayMonth.getFont().getSize() + 3f));
        labelThursdayMonth.setHorizontalAlignment(SwingConstants.CENTER);
        labelThursdayMonth.setText("jLabel4"); // NOI18N
        labelThursdayMonth.setDoubleBuffered(true);
        containerHeaderMonth.add(labelThursdayMonth);

        labelFridayMonth.setFont(labelFridayMonth.getFont().deriveFont(labelFridayMonth.getFont().getSize() + 3f));
        labelFridayMonth.setHorizontalAlignment(SwingConstants.CENTER);
        labelFridayMonth.setText("jLabel6"); // NOI18N
        labelFridayMonth.setDoubleBuffered(true);
        containerHeaderMonth.add(labelFridayMonth);

        labelSaturdayMonth.setFont(labelSaturdayMonth.getFont().deriveFont(labelSaturdayMonth.getFont().getSize() + 3f));
        labelSaturdayMonth.setHorizontalAlignment(SwingConstants.CENTER);
        labelSaturdayMonth.setText("jLabel5"); // NOI18N
        labelSaturdayMonth.setDoubleBuffered(true);
        containerHeaderMonth.add(labelSaturdayMonth);

        labelSundayMonth.setFont(labelSundayMonth.getFont().deriveFont(labelSundayMonth.getFont().getSize() + 3f));
        labelSundayMonth.setHorizontalAlignment(SwingConstants.CENTER);
        labelSundayMonth.setText("jLabel7"); // NOI18N
        labelSundayMonth.setDoubleBuffered(true);
        containerHeaderMonth.add(labelSundayMonth);

        GroupLayout panelMonthLayout = new GroupLayout(panelMonth);
        panelMonth.setLayout(panelMonthLayout);
        panelMonthLayout.setHorizontalGroup(
            panelMonthLayout.createParallelGroup(GroupLayout.LEADING)
            .add(containerHeaderMonth, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
            .add(2, containerNavigationMonth, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
            .add(containerSchedulerMonth, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
            .add(labelDateMonth, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
        );
        panelMonthLayout.setVerticalGroup(
            panelMonthLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelMonthLayout.createSequentialGroup()
                .add(labelDateMonth, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(containerHeaderMonth, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(containerSchedulerMonth, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(containerNavigationMonth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        tabbedPaneCalendar.addTab(bundle.getString("PANEL_MONTH_TABTITLE"), panelMonth); // NOI18N

        panelMiniCalendar.setBorder(BorderFactory.createTitledBorder(""));

        spinnerYear.setMaximumSize(new Dimension(32767, 19));
        spinnerYear.setMinimumSize(new Dimension(25, 19));

        scrollPaneTableCalendar.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPaneTableCalendar.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        // Four empty placeholder rows with no columns. CalendarFunctions takes this table over in
        // the constructor.
        tableCalendar.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {}
        ));
        tableCalendar.setEditable(false);
        tableCalendar.setOpaque(false);
        tableCalendar.setSortable(false);
        scrollPaneTableCalendar.setViewportView(tableCalendar);

        GroupLayout panelMiniCalendarLayout = new GroupLayout(panelMiniCalendar);
        panelMiniCalendar.setLayout(panelMiniCalendarLayout);
        panelMiniCalendarLayout.setHorizontalGroup(
            panelMiniCalendarLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelMiniCalendarLayout.createSequentialGroup()
                .add(comboBoxMonth, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(spinnerYear, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(56, Short.MAX_VALUE))
            .add(2, panelMiniCalendarLayout.createSequentialGroup()
                .add(labelDate, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE)
                .addContainerGap())
            .add(scrollPaneTableCalendar, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
        );
        panelMiniCalendarLayout.setVerticalGroup(
            panelMiniCalendarLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelMiniCalendarLayout.createSequentialGroup()
                .add(panelMiniCalendarLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(comboBoxMonth, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(spinnerYear, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(scrollPaneTableCalendar, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(labelDate, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
        );

        panelKey.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_KEYFILTER_TEXT"))); // NOI18N

        taskPaneContainerKey.setBackground(new Color(102, 102, 255));

        ResourceBundle bundle1 = ResourceBundle.getBundle("Modules/Dates/GUI/DateDialog"); // NOI18N
        taskPaneState.setTitle(bundle1.getString("LABEL_STATE_TEXT")); // NOI18N

        // Each state box starts ticked and refreshes the current view when toggled, through
        // stateSelectionChanged.
        checkBoxOpen.setSelected(true);
        checkBoxOpen.setText(bundle1.getString("NORMAL")); // NOI18N
        checkBoxOpen.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxOpen.setMargin(new Insets(0, 0, 0, 0));
        checkBoxOpen.setOpaque(false);
        checkBoxOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stateSelectionChanged(evt);
            }
        });

        checkBoxDone.setSelected(true);
        checkBoxDone.setText(bundle1.getString("DONE")); // NOI18N
        checkBoxDone.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxDone.setMargin(new Insets(0, 0, 0, 0));
        checkBoxDone.setOpaque(false);
        checkBoxDone.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stateSelectionChanged(evt);
            }
        });

        checkBoxDelayed.setSelected(true);
        checkBoxDelayed.setText(bundle1.getString("DELAYED")); // NOI18N
        checkBoxDelayed.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxDelayed.setMargin(new Insets(0, 0, 0, 0));
        checkBoxDelayed.setOpaque(false);
        checkBoxDelayed.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stateSelectionChanged(evt);
            }
        });

        checkBoxCancelled.setSelected(true);
        checkBoxCancelled.setText(bundle1.getString("CANCELLED")); // NOI18N
        checkBoxCancelled.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxCancelled.setMargin(new Insets(0, 0, 0, 0));
        checkBoxCancelled.setOpaque(false);
        checkBoxCancelled.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stateSelectionChanged(evt);
            }
        });

        GroupLayout taskPaneStateLayout = new GroupLayout(taskPaneState.getContentPane());
        taskPaneState.getContentPane().setLayout(taskPaneStateLayout);
        taskPaneStateLayout.setHorizontalGroup(
            taskPaneStateLayout.createParallelGroup(GroupLayout.LEADING)
            .add(checkBoxCancelled, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxDelayed, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxDone, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxOpen, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
        );
        taskPaneStateLayout.setVerticalGroup(
            taskPaneStateLayout.createParallelGroup(GroupLayout.LEADING)
            .add(taskPaneStateLayout.createSequentialGroup()
                .add(checkBoxOpen)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxDone)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxDelayed)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(checkBoxCancelled))
        );

        taskPaneAppointmentTypes.setTitle(bundle.getString("PANEL_APPOINTMENTTYPES_TEXT")); // NOI18N

        // The type captions here are placeholders. setAppointmentTypeKey sets the real captions,
        // colors and click listeners for each user.
        checkBoxAppointmentType1.setSelected(true);
        checkBoxAppointmentType1.setText("checkBoxAppointmentType1"); // NOI18N
        checkBoxAppointmentType1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType1.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType2.setSelected(true);
        checkBoxAppointmentType2.setText("checkBoxAppointmentType2"); // NOI18N
        checkBoxAppointmentType2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType2.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType3.setSelected(true);
        checkBoxAppointmentType3.setText("checkBoxAppointmentType3"); // NOI18N
        checkBoxAppointmentType3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType3.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType4.setSelected(true);
        checkBoxAppointmentType4.setText("checkBoxAppointmentType4"); // NOI18N
        checkBoxAppointmentType4.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType4.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType5.setSelected(true);
        checkBoxAppointmentType5.setText("checkBoxAppointmentType5"); // NOI18N
        checkBoxAppointmentType5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType5.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType6.setSelected(true);
        checkBoxAppointmentType6.setText("checkBoxAppointmentType6"); // NOI18N
        checkBoxAppointmentType6.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType6.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType7.setSelected(true);
        checkBoxAppointmentType7.setText("checkBoxAppointmentType7"); // NOI18N
        checkBoxAppointmentType7.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType7.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType8.setSelected(true);
        checkBoxAppointmentType8.setText("checkBoxAppointmentType8"); // NOI18N
        checkBoxAppointmentType8.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType8.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType9.setSelected(true);
        checkBoxAppointmentType9.setText("checkBoxAppointmentType9"); // NOI18N
        checkBoxAppointmentType9.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType9.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType10.setSelected(true);
        checkBoxAppointmentType10.setText("checkBoxAppointmentType10"); // NOI18N
        checkBoxAppointmentType10.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType10.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType11.setSelected(true);
        checkBoxAppointmentType11.setText("checkBoxAppointmentType11"); // NOI18N
        checkBoxAppointmentType11.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType11.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType12.setSelected(true);
        checkBoxAppointmentType12.setText("checkBoxAppointmentType12"); // NOI18N
        checkBoxAppointmentType12.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType12.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType13.setSelected(true);
        checkBoxAppointmentType13.setText("checkBoxAppointmentType13"); // NOI18N
        checkBoxAppointmentType13.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType13.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType14.setSelected(true);
        checkBoxAppointmentType14.setText("checkBoxAppointmentType14"); // NOI18N
        checkBoxAppointmentType14.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType14.setMargin(new Insets(0, 0, 0, 0));

        checkBoxAppointmentType15.setSelected(true);
        checkBoxAppointmentType15.setText("checkBoxAppointmentType15"); // NOI18N
        checkBoxAppointmentType15.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAppointmentType15.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout taskPaneAppointmentTypesLayout = new GroupLayout(taskPaneAppointmentTypes.getContentPane());
        taskPaneAppointmentTypes.getContentPane().setLayout(taskPaneAppointmentTypesLayout);
        taskPaneAppointmentTypesLayout.setHorizontalGroup(
            taskPaneAppointmentTypesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(checkBoxAppointmentType1, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType2, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType3, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType4, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType5, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType6, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType7, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType8, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType9, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType10, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType11, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType12, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType13, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType14, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
            .add(checkBoxAppointmentType15, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
        );
        taskPaneAppointmentTypesLayout.setVerticalGroup(
            taskPaneAppointmentTypesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(taskPaneAppointmentTypesLayout.createSequentialGroup()
                .add(checkBoxAppointmentType1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType2)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType3)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType4)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType5)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType6)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType7)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType8)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType9)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType10)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType11)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType12)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType13)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType14)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAppointmentType15)
                .addContainerGap())
        );

        jXTaskPane1.setTitle(bundle.getString("PANEL_USERSELECTION_TEXT")); // NOI18N

        // Starts as one row holding only checkBoxGenerell, so component 0 is always the general
        // box, and the constructor adds one row per account.
        containerUserSelection.setLayout(new GridLayout(1, 1));
        containerUserSelection.setOpaque(false);
        checkBoxGenerell.setSelected(true);
        checkBoxGenerell.setText(bundle.getString("CHECKBOX_GENERELL_TEXT")); // NOI18N
        checkBoxGenerell.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxGenerell.setMargin(new Insets(0, 0, 0, 0));
        checkBoxGenerell.setOpaque(false);
        containerUserSelection.add(checkBoxGenerell);

        GroupLayout jXTaskPane1Layout = new GroupLayout(jXTaskPane1.getContentPane());
        jXTaskPane1.getContentPane().setLayout(jXTaskPane1Layout);
        jXTaskPane1Layout.setHorizontalGroup(
            jXTaskPane1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(containerUserSelection, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
        );
        jXTaskPane1Layout.setVerticalGroup(
            jXTaskPane1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(containerUserSelection, GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
        );

        GroupLayout taskPaneContainerKeyLayout = new GroupLayout(taskPaneContainerKey);
        taskPaneContainerKey.setLayout(taskPaneContainerKeyLayout);
        taskPaneContainerKeyLayout.setHorizontalGroup(
            taskPaneContainerKeyLayout.createParallelGroup(GroupLayout.LEADING)
            .add(taskPaneContainerKeyLayout.createSequentialGroup()
                .add(taskPaneContainerKeyLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(1, taskPaneAppointmentTypes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(1, taskPaneState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(1, jXTaskPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        taskPaneContainerKeyLayout.setVerticalGroup(
            taskPaneContainerKeyLayout.createParallelGroup(GroupLayout.LEADING)
            .add(taskPaneContainerKeyLayout.createSequentialGroup()
                .add(jXTaskPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(taskPaneState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(taskPaneAppointmentTypes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        scrollPaneKey.setViewportView(taskPaneContainerKey);

        GroupLayout panelKeyLayout = new GroupLayout(panelKey);
        panelKey.setLayout(panelKeyLayout);
        panelKeyLayout.setHorizontalGroup(
            panelKeyLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelKeyLayout.createSequentialGroup()
                .addContainerGap()
                .add(scrollPaneKey, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panelKeyLayout.setVerticalGroup(
            panelKeyLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelKeyLayout.createSequentialGroup()
                .add(scrollPaneKey, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout panelLeftLayout = new GroupLayout(panelLeft);
        panelLeft.setLayout(panelLeftLayout);
        panelLeftLayout.setHorizontalGroup(
            panelLeftLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelMiniCalendar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(panelKey, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panelLeftLayout.setVerticalGroup(
            panelLeftLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelLeftLayout.createSequentialGroup()
                .add(panelMiniCalendar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelKey, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelBackgroundLayout.createSequentialGroup()
                .add(panelLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(tabbedPaneCalendar, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE))
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelLeft, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(tabbedPaneCalendar, GroupLayout.DEFAULT_SIZE, 613, Short.MAX_VALUE)
        );

        scrollPanePanelBackground.setViewportView(panelBackground);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(scrollPanePanelBackground, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(scrollPanePanelBackground, GroupLayout.DEFAULT_SIZE, 615, Short.MAX_VALUE)
        );

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the frame. For example, on a 1920x1080 screen the frame's top-left corner is at
        // (610, 215).
        setBounds((screenSize.width-700)/2, (screenSize.height-650)/2, 700, 650);
    }

    /**
     * Any state checkbox change simply rebuilds the current tab, which reads all four boxes again.
     */
    private void stateSelectionChanged(ActionEvent evt) {
        tabbedPaneCalendarStateChanged(null);
    }

    /** Richtet die Terminart-Auswahl-Check-Boxen ein.
     *  @see SchedulerFunctions */
    private void setAppointmentTypeKey() {
        // Loads the color settings of the logged-in user. Each entry is a list holding the type
        // appellation at 0, an RGB integer at 1 and the caption at 2. The loop expects at least
        // fifteen entries, one per checkbox, in list order.
        int userId = Main.getAccessRight().getUserId();
        LinkedList schedulerColorSettingsList = SchedulerFunctions.getSchedulerColorSettingsListByUserId(userId, true);
        for (int i = 0; i < 15; i++) {
            JCheckBox checkBox = (JCheckBox) checkBoxAppointmentTypeList.get(i);
            LinkedList colorSetting = (LinkedList) schedulerColorSettingsList.get(i);
            checkBox.setOpaque(true);
            // The appellation is stored in the accessible description, not in the visible text,
            // because generateAdditionalWhereClause uses it as the database value to exclude.
            checkBox.getAccessibleContext().setAccessibleDescription((String) colorSetting.get(0));
            // new Color(int) reads the value as 0xRRGGBB and ignores the alpha byte, so 0xFF0000
            // gives pure red.
            int colorRGB = ((Integer)colorSetting.get(1)).intValue();
            checkBox.setText((String) colorSetting.get(2));
            checkBox.setBackground(new Color(colorRGB));
            // Added once: this method runs again on every refresh.
            if (checkBox.getActionListeners().length == 0)
            checkBox.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    tabbedPaneCalendarStateChanged(null);
                }
            });
        }
    }

    /**
     * JTabbedPane fires its change listener only when the selected index actually changes, so
     * pressing a switch button for the tab already shown causes no refresh.
     */
    private void btnFromMonthToWeekActionPerformed(ActionEvent evt) {
        tabbedPaneCalendar.setSelectedIndex(SCHEDULER_WEEK);
    }

    private void btnFromMonthToDayActionPerformed(ActionEvent evt) {
        tabbedPaneCalendar.setSelectedIndex(SCHEDULER_DAY);
    }

    private void btnFromWeekToMonthActionPerformed(ActionEvent evt) {
        tabbedPaneCalendar.setSelectedIndex(SCHEDULER_MONTH);
    }

    private void btnFromWeekToDayActionPerformed(ActionEvent evt) {
        tabbedPaneCalendar.setSelectedIndex(SCHEDULER_DAY);
    }

    private void btnFromDayToMonthActionPerformed(ActionEvent evt) {
        tabbedPaneCalendar.setSelectedIndex(SCHEDULER_MONTH);
    }

    private void btnFromDayToWeekActionPerformed(ActionEvent evt) {
        tabbedPaneCalendar.setSelectedIndex(SCHEDULER_WEEK);
    }

    /** Aktualisiert ein Panel für einen Tag des Kalenders.
     *  Wird benutzt durch initPanelWeek() und initPanelMonth()
     * @param currentDay Datum des zu setzenden Tages
     * @param panelDay Anzuzeigendes Panel des Tages
     * @param isInCurrentMonth Gibt an, ob der Tag zum aktuellen Monat gehört
     * @param type SchedulerDialog.SCHEDULER_WEEK oder SchedulerDialog.SCHEDULER_MONTH
     */
    private void setPanelDay(Calendar currentDay, PanelDay panelDay, boolean isInCurrentMonth, int type) {
        // Both views name the label and the table with the string from
        // CalendarFunctions.getCalendarString. Note fields copy the table name and parse it back,
        // which ties them to this day. The week label shows the full locale date, and the month
        // label shows the short string.
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.FULL);
        JLabel label = panelDay.getLabelDay();
        String day = CalendarFunctions.getCalendarString(currentDay);
        JComponentTable table = panelDay.getTableDay();
        JScrollPane scrollPaneTableDayInMonth = panelDay.getScrollPaneTableDay();
        label.setName(day);
        label.setText(type == SCHEDULER_WEEK ? simpleDateFormat.format(currentDay.getTime()) : day);
        if (isInCurrentMonth) {
            panelDay.setBackground(Global.getBackground());
            scrollPaneTableDayInMonth.getViewport().setBackground(Global.getBackground());
        } else {
            panelDay.setBackground(Main.getSettings().getAlternateBackground());
            scrollPaneTableDayInMonth.getViewport().setBackground(Main.getSettings().getAlternateBackground());
        }
        table.setName(day);
        // Only month cells are registered here. The week list is filled by initPanelWeek itself,
        // so passing SCHEDULER_WEEK never adds to a list.
        if (type == SCHEDULER_MONTH) {
            schedulerMonthDayList.add(panelDay);
        }
    }

    private void btnNextMonthActionPerformed(ActionEvent evt) {
        // Calendar.add rolls over the year, so moving forward from December shows January of the
        // next year. These handlers rebuild only their own view and the mini calendar, without the
        // key refresh done by tabbedPaneCalendarStateChanged.
        calendar.add(Calendar.MONTH, 1);
        updateSchedulerMonth();
        updateMiniCalendar();
    }

    private void btnPreviousMonthActionPerformed(ActionEvent evt) {
        calendar.add(Calendar.MONTH, -1);
        updateSchedulerMonth();
        updateMiniCalendar();
    }

    /**
     * Replaces the focus date with the current moment. updateMiniCalendar then passes the new
     * object to CalendarFunctions, because the old reference no longer matches.
     */
    private void btnCurrentMonthActionPerformed(ActionEvent evt) {
        calendar = Calendar.getInstance();
        updateSchedulerMonth();
        updateMiniCalendar();
    }

    /** Aktualisiert den Mini-Kalender.
     */
    private void updateMiniCalendar() {
        // Passes the current focus date to CalendarFunctions and redraws the mini calendar table
        // from it.
        calendarFunctions.setCalendar(this.calendar);
        calendarFunctions.setTableCalendar();
    }

    private void btnPreviousWeekActionPerformed(ActionEvent evt) {
        // One step in WEEK_OF_YEAR moves the date by seven days, and the rebuild then takes the
        // Monday of the new week.
        calendar.add(Calendar.WEEK_OF_YEAR, -1);
        updateSchedularWeek();
        updateMiniCalendar();
    }

    private void btnNextWeekActionPerformed(ActionEvent evt) {
        calendar.add(Calendar.WEEK_OF_YEAR, 1);
        updateSchedularWeek();
        updateMiniCalendar();
    }

    private void btnCurrentWeekActionPerformed(ActionEvent evt) {
        calendar = Calendar.getInstance();
        updateSchedularWeek();
        updateMiniCalendar();
    }

    private void btnNextDayActionPerformed(ActionEvent evt) {
        // One step of DATE crosses month and year ends, so 31 March + 1 gives 1 April.
        calendar.add(Calendar.DATE, 1);
        updateSchedularDay();
        updateMiniCalendar();
    }

    private void btnPreviousDayActionPerformed(ActionEvent evt) {
        calendar.add(Calendar.DATE, -1);
        updateSchedularDay();
        updateMiniCalendar();
    }

    private void btnTodayActionPerformed(ActionEvent evt) {
        calendar = Calendar.getInstance();
        updateSchedularDay();
        updateMiniCalendar();
    }

    /** Richtet die Überschriften für die Kalenderelemente ein
     */
    private void setSchedularCaptions() {
        // Sets all three captions from the focus date whatever tab is shown, so a switch of tab
        // never shows an old caption.
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.FULL);
        labelDateDay.setText(simpleDateFormat.format(calendar.getTime()));
        labelDateWeek.setText(CalendarFunctions.getWeekOfYearString(calendar));
        labelDateMonth.setText(CalendarFunctions.getMonthOfYearString(calendar));
    }

    private void tabbedPaneCalendarStateChanged(ChangeEvent evt) {
        // Central refresh, called on a tab change, on every filter checkbox, from
        // updateInternalFrame and from receiveData. It tells CalendarFunctions the mode, rebuilds
        // the selected view, updates the date label and reapplies the type key from the user's
        // color settings.
        int selectedIndex = tabbedPaneCalendar.getSelectedIndex();
        if (calendarFunctions != null) {
            switch (selectedIndex) {
                case SCHEDULER_DAY:
                    calendarFunctions.setTypeOfCalendar(SCHEDULER_DAY);
                    updateSchedularDay();
                    break;
                case SCHEDULER_WEEK:
                    calendarFunctions.setTypeOfCalendar(SCHEDULER_WEEK);
                    updateSchedularWeek();
                    break;
                case SCHEDULER_MONTH:
                    calendarFunctions.setTypeOfCalendar(SCHEDULER_MONTH);
                    updateSchedulerMonth();
                    break;
            }
            calendarFunctions.updateLabelDate();
            setAppointmentTypeKey();
        }
    }

    /** Sendet die Daten des angeklickten Eintrags als "newdate" an den DateDialog und öffnet ihn.
     *  Wird bei Doppelklick auf ein Element aufgerufen.
     * @param evt MouseEvent
     * @param type Kalendermodus
     * @see SchedulerDialog.SCHEDULER_DAY
     * @see SchedulerDialog.SCHEDULER_WEEK
     * @see SchedulerDialog.SCHEDULER_MONTH
     * @see WorkSpaceController.sendDataToInternalFrame(..) */
    public void dateSelected(MouseEvent evt, int type) {
        // The source can be an hour panel, an hour label, a filler note field or an entry field.
        // dataList ends up holding the id (or -1), a Calendar, the typeofdate value (or -1) and,
        // for a known type, the loaded model object.
        Component textField = (Component) evt.getSource();
        ArrayList dataList = new ArrayList();
        Calendar date = Calendar.getInstance();
        int id = -1;
        // Panels and labels have no accessible name, and Integer.parseInt(null) throws
        // NumberFormatException. Both exceptions are caught, and id stays -1, so DateDialog
        // receives a new entry.
        try {
            id = Integer.parseInt(textField.getAccessibleContext().getAccessibleName());
        } catch (NumberFormatException | NullPointerException nfe) {
        }
        Integer integer = Integer.valueOf(id);
        dataList.add(integer);
        int typeOfDate = -1;
        // Editable note fields and hour panels derive a date from their name. Read-only entry
        // fields send the current time, and the loaded entry supplies its own date.
        if (!(textField instanceof JExtendedTextField) || ((JExtendedTextField) textField).isEditable()) {
            switch (type) {
                case SchedulerDialog.SCHEDULER_DAY:
                    // In the day view the name is the hour, so a double-click in the "9" row
                    // yields 09:00 on the focused day. Row 0 has no name: the parse then fails
                    // after the setTime call, and date keeps the focused day's full time.
                    String hour = textField.getName();
                    try {
                        date.setTime(calendar.getTime());
                        date.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                        date.set(Calendar.MINUTE, 0);
                    } catch (NumberFormatException nfe) {
                    } catch (NullPointerException npe) {
                    }
                    break;
                case SchedulerDialog.SCHEDULER_WEEK:
                    try {
                        // Week and month names are day strings. parseCalendar turns one back into
                        // a date, set here to midnight. A NullPointerException from this path is
                        // swallowed, and date keeps the current moment.
                        String day = textField.getName();
                        date.setTime(CalendarFunctions.parseCalendar(day).getTime());
                        date.set(Calendar.HOUR_OF_DAY, 0);
                        date.set(Calendar.MINUTE, 0);
                    } catch (NullPointerException npe) {
                    }
                    break;
                case SchedulerDialog.SCHEDULER_MONTH:
                    try {
                        String day = textField.getName();
                        date.setTime(CalendarFunctions.parseCalendar(day).getTime());
                        date.set(Calendar.HOUR_OF_DAY, 0);
                        date.set(Calendar.MINUTE, 0);
                    } catch (NullPointerException npe) {
                    }
                    break;
            }
        }
        dataList.add(date);
        // Only an existing entry needs its type. The typeofdate column decides which model class
        // loads it, and -1 means nothing was found.
        if (id != -1) {
            DBAccess dbAccess = Main.getDBAccess().copy();
            dbAccess.setSqlStmt("SELECT typeofdate FROM date_main WHERE id = " + id);
            dbAccess.execSql();
            if (dbAccess.cursorNext()) {
                typeOfDate = dbAccess.getResultInt("typeofdate");
            }
            dbAccess.disconnect();
        }
        integer = Integer.valueOf(typeOfDate);
        dataList.add(integer);
        // 0 loads an Anniversary, 1 a SingleDate and 2 a DateInterval. For -1 or any other value,
        // no fourth element is added.
        switch (typeOfDate) {
            case -1:
                break;
            case 0:
                Anniversary anniversary = Anniversary.getAnniversaryById(id);
                dataList.add(anniversary);
                break;
            case 1:
                SingleDate singleDate = SingleDate.getSingleDateById(id);
                dataList.add(singleDate);
                break;
            case 2:
                DateInterval dateInterval = DateInterval.getDateIntervalById(id);
                dataList.add(dateInterval);
                break;
        }
        // The list goes out under the "newdate" message before the DateDialog frame is opened with
        // this frame passed along.
        workSpaceController.sendDataToInternalFrame("Modules.Dates.GUI.DateDialog", "newdate", dataList);
        workSpaceController.openInternalFrameToSend("Modules.Dates.GUI.DateDialog", this);
        updateUI();
    }

    /** Fügt eine neue Komponente zu Scheduler-Panel hinzu.
     *  Wird benutzt durch addComponentToTable(..)
     * @param panel Panel in dem der Kalendereintrag gesetzt werden soll.
     * @param textField Textfeld des Kalendereintrags
     * @see addComponentToTable(..) */
    private void addComponentToPanel(JPanel panel, JExtendedTextField textField, int id, int type, String typeOfDateAppellation) {
        int countComponents = panel.getComponentCount();
        int hour;
        // Converts the panel name to the tableDay row (hour + 1), so panel "9" maps to row 10. Row
        // 0 panels and the wrapper panels from addComponentToTable have no name, and the failed
        // parse maps them to row 0.
        try {
            hour = Integer.parseInt(panel.getName()) + 1;
        } catch (NumberFormatException nfe) {
            hour = 0;
        }
        // Wenn mehr als ein Eintrag in dieser Stunde vorhanden ist,
        // wird die Panelgröße angepasst.
        if (type == SCHEDULER_DAY && countComponents >= 1) {
            // Keeps one free slot beyond the entries. With one entry already present, the grid
            // becomes 3 rows and the row height becomes 24 * 3 = 72. With two, it becomes 4 rows
            // and 96. updateSchedularDay later puts a note field in the free slot.
            panel.setLayout(new GridLayout(countComponents + 2, 1));
            tableDay.setRowHeight(hour, (int) panel.getPreferredSize().getHeight() * (countComponents + 2));
        }
        // Stores the id in the accessible name. dateSelected and textFieldNoteKeyPressed read it
        // back, and -1 marks an unsaved note field.
        textField.getAccessibleContext().setAccessibleName("" + id);
        // The listener reports the mode given by the caller, so dateSelected derives the date the
        // right way. Callers pass 0, 1 or 2 matching the SCHEDULER constants.
        switch (type) {
            case SchedulerDialog.SCHEDULER_DAY:
                textField.addMouseListener(new MouseAdapter() {

                    @Override
                    public void mouseClicked(MouseEvent evt) {
                        if (evt.getClickCount() == 2) {
                            dateSelected(evt, SCHEDULER_DAY);
                        }
                    }
                });
                break;
            case SchedulerDialog.SCHEDULER_WEEK:
                textField.addMouseListener(new MouseAdapter() {

                    @Override
                    public void mouseClicked(MouseEvent evt) {
                        if (evt.getClickCount() == 2) {
                            dateSelected(evt, SCHEDULER_WEEK);
                        }
                    }
                });
                break;
            case SchedulerDialog.SCHEDULER_MONTH:
                textField.addMouseListener(new MouseAdapter() {

                    @Override
                    public void mouseClicked(MouseEvent evt) {
                        if (evt.getClickCount() == 2) {
                            dateSelected(evt, SCHEDULER_MONTH);
                        }
                    }
                });
                break;
        }
        textField.setBorder(null);
        // Notes show their text as a tooltip only when it is not empty, so empty filler fields
        // stay without a tooltip.
        if (textField.isEditable()) {
            if (!"".equals(textField.getText())) {
                textField.setToolTipText(textField.getText());
            }
        } else {
            // Read-only fields in the week or month view (type 1 or 2) use the accessible
            // description when there is one. That matters in the month view, where the text is
            // only the short description and the time is held in the description. The day view
            // always uses the text.
            textField.setToolTipText(type != 2 && type != 1 || textField.getAccessibleContext().getAccessibleDescription() == null ? textField.getText() : textField.getAccessibleContext().getAccessibleDescription());
            if (type == SCHEDULER_MONTH || type == SCHEDULER_WEEK) {
                panel.setToolTipText(textField.getToolTipText());
            }
        }
        textField.setPreferredSize(new Dimension(1000, 24));
        // The color is looked up by type appellation. When the map holds no color for it, the
        // field keeps its default, non-opaque look.
        Color color = (Color) SchedulerSettings.getColorForTypeOfDateList().get(typeOfDateAppellation);
        if (color != null) {
            textField.setBackground(color);
            textField.setOpaque(true);
        }
        panel.add(textField);
    }

    /** Fügt eine neue Komponente zur Scheduler-Tabelle hinzu.
     * @param table Tabelle in der der Kalendereintrag gesetzt werden soll.
     * @param textField Textfeld des Kalendereintrags
     * @see addComponentToPanel(..) */
    private void addComponentToTable(JComponentTable table, JExtendedTextField textField, int id, int type, String typeOfDateAppellation) {
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(1, 1));
        ((DefaultTableModel) table.getModel()).addRow(new Vector());
        // Each entry gets its own 12-pixel wrapper panel in a new row at the end. The row order is
        // therefore the call order, which lets the week and month rebuilds line up multi-day
        // intervals across neighbouring days.
        panel.setPreferredSize(new Dimension(table.getColumnModel().getColumn(0).getWidth(), 12));
        panel.setMinimumSize(new Dimension(0, 12));
        this.addComponentToPanel(panel, textField, id, type, typeOfDateAppellation);
        table.setValueAt(panel, table.getRowCount() - 1, 0);
        table.setRowHeight(table.getRowCount() - 1, (int) panel.getPreferredSize().getHeight());
    }

    /** Speichert nach Bestätigung den Text des Textfeldes als Notiz, wenn Enter gedrückt wurde.
     *  Wird im Tag-, Wochen-, und Monat-Modus verwendet.
     *  @param evt KeyEvent */
    public void textFieldNoteKeyPressed(KeyEvent evt) {
        // Acts only on Enter with non-empty text. The note's date comes from the field name: a
        // day-view hour, or a day string from the week or month view.
        JTextField textFieldNote = (JTextField) evt.getSource();
        String briefNote = textFieldNote.getText();
        int hour = 0;
        int id = -1;
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && !"".equals(briefNote)) {
            SingleDate singleDate = new SingleDate();
            Calendar date = Calendar.getInstance();
            // A day-view name such as "14" gives 14:00 on the focused day. A day string fails the
            // integer parse and goes to the catch, which takes the parsed day at the focus date's
            // current hour and minute 0.
            try {
                hour = Integer.parseInt(textFieldNote.getName());
                date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), hour, 0);
            } catch (NumberFormatException nfe) {
                date.setTime(CalendarFunctions.parseCalendar(textFieldNote.getName()).getTime());
                date.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                date.set(Calendar.MINUTE, 0);
            }
            // A filler field carries -1. A field shown for a note that is already stored carries
            // that note's id, which is passed on to the SingleDate.
            try {
                id = Integer.parseInt(textFieldNote.getAccessibleContext().getAccessibleName());
            } catch (NumberFormatException nfe) {
            }
            singleDate.setId(id);
            singleDate.setShortDescription(briefNote);
            singleDate.setDate(date);
            // Notes are always stored as the note type, private and without a reminder. Because
            // they are private, isVisible4User shows them only to the user who is logged in.
            singleDate.setTypeOfDateAppellation(Appointment.noteType);
            singleDate.setPrivateDate(true);
            singleDate.setDoRemind(false);
            new JOptionPane();
            // Nothing is saved unless the user answers Yes. After saving, the returned id is
            // written into the field's accessible name, and the selected tab is rebuilt so the
            // note appears as a stored entry.
            int decision = JOptionPane.showConfirmDialog(this, bundleDateDialog.getString("OPTIONPANE_SAVENOTE_MESSAGE"), "", JOptionPane.YES_NO_OPTION);
            if (decision == JOptionPane.YES_OPTION) {
                id = singleDate.saveSingleDate();
                textFieldNote.getAccessibleContext().setAccessibleName("" + id);
                switch (tabbedPaneCalendar.getSelectedIndex()) {
                    case SchedulerDialog.SCHEDULER_DAY:
                        updateSchedularDay();
                        break;
                    case SchedulerDialog.SCHEDULER_WEEK:
                        updateSchedularWeek();
                        break;
                    case SchedulerDialog.SCHEDULER_MONTH:
                        updateSchedulerMonth();
                        break;
                }
            }
        }
    }

    /** Erzeugt neue Felder für Jahrestage im Kalender.
     *  Nach dem Anwendungsfall werden neue Elemente zu dem entsprechenden JPanel oder
     *   JTable hinzugefügt.
     * @param type Typ für Auswahl der Schaltrichtung
     * @param currentDay in dem der Kalendereintrag auftritt
     * @param numberOfDay Index des Tages in der Tages-Liste, 0 fuer SCHEDULER_DAY
     * @see addComponentToTable(..)
     * @see addComponentToPanel(..) */
    public void addAnniversaryToPanel(int type, Calendar currentDay, int numberOfDay) {
        // The panel, panel day and table created here are placeholders that the switch below
        // replaces. The where clause is built without state conditions, because anniversaries are
        // not filtered by state.
        JPanel panel = new JPanel();
        PanelDay panelDay = new PanelDay();
        JComponentTable table = new JComponentTable();
        String additionalWhereClause = generateAdditionalWhereClause(false);
        Iterator anniversaryIterator = Anniversary.getAnniversaryListByDate(currentDay, additionalWhereClause).iterator();
        while (anniversaryIterator.hasNext()) {
            Anniversary anniversary = (Anniversary) anniversaryIterator.next();
            // Private anniversaries of other users are skipped, as they are in every add method.
            if (this.isVisible4User(anniversary.getUserId(), anniversary.isPrivateDate())) {
                JExtendedTextField textField = new JExtendedTextField();
                textField.setEditable(false);
                // Je nach Anwendungsfall wird der entsprechende Text fuer das JTextField erzeugt
                String typeOfDateAppellation = anniversary.getTypeOfDateAppellation();
                // Any exception for one anniversary, such as a missing bundle key or a day index
                // past the list, is swallowed. Only that entry is lost, and the loop continues
                // with the next.
                try {
                    // Die Minuten, Sekunden und Millisekunden des Jahrestags auf die des aktuellen Tages setzen
                    anniversary.getAnniversaryDate().set(Calendar.MINUTE, currentDay.get(Calendar.MINUTE));
                    anniversary.getAnniversaryDate().set(Calendar.SECOND, currentDay.get(Calendar.SECOND));
                    anniversary.getAnniversaryDate().set(Calendar.MILLISECOND, currentDay.get(Calendar.MILLISECOND));
                    // Berechnen Sie die Jahre, Monate und Tage zwischen dem Jahrestag und dem momentanen Tag
                    CalendarFunctions.Age age = CalendarFunctions.calcAge(anniversary.getAnniversaryDate(), currentDay);
                    // The text depends on the type and on the whole years from calcAge. Types not
                    // matched below leave the text empty, but the field is still added.
                    if (typeOfDateAppellation.equals(Appointment.birthdayType)) {
                        String hasBirthdayToday2 = "";
                        // Year 0 has its own caption. For other ages, year 1 picks HAS_BIRTHDAY3
                        // and any other count HAS_BIRTHDAY2. An age of 30 therefore reads as the
                        // two name columns, HAS_BIRTHDAY1, "30" and HAS_BIRTHDAY2.
                        if (age.year == 0) {
                            textField.setText(anniversary.getFirstColumn() + " " + anniversary.getSecondColumn() + " " + bundleDateDialog.getString("HAS_BIRTHDAY4"));
                        } else {
                            if (age.year == 1) {
                                hasBirthdayToday2 = bundleDateDialog.getString("HAS_BIRTHDAY3");
                            } else {
                                hasBirthdayToday2 = bundleDateDialog.getString("HAS_BIRTHDAY2");
                            }
                            textField.setText(anniversary.getFirstColumn() + " " + anniversary.getSecondColumn() + " " + bundleDateDialog.getString("HAS_BIRTHDAY1") + " " + age.year + " " + hasBirthdayToday2);
                        }
                    } else if (typeOfDateAppellation.equals(Appointment.dayOfDeathType)) {
                        if (age.year == 0) {
                            textField.setText(anniversary.getFirstColumn() + " " + anniversary.getSecondColumn() + " " + bundleDateDialog.getString("HAS_DAYOFDEATH4"));
                        } else {
                            textField.setText(bundleDateDialog.getString("HAS_DAYOFDEATH1") + " " + age.year + bundleDateDialog.getString("HAS_DAYOFDEATH2") + " " + anniversary.getFirstColumn() + " " + anniversary.getSecondColumn() + " " + bundleDateDialog.getString("HAS_DAYOFDEATH3"));
                        }
                    } else if (typeOfDateAppellation.equals(Appointment.companyAnniversaryType)) {
                        if (age.year == 0) {
                            textField.setText(bundleDateDialog.getString("HAS_COMPANYANNIVERSARY1") + " " + anniversary.getFirstColumn() + " " + bundleDateDialog.getString("HAS_COMPANYANNIVERSARY4"));
                        } else {
                            textField.setText(bundleDateDialog.getString("HAS_COMPANYANNIVERSARY1") + " " + anniversary.getFirstColumn() + " " + bundleDateDialog.getString("HAS_COMPANYANNIVERSARY2") + " " + age.year + bundleDateDialog.getString("HAS_COMPANYANNIVERSARY3"));
                        }
                    } else if (typeOfDateAppellation.equals(Appointment.clubAnniversaryType)) {
                        if (age.year == 0) {
                            textField.setText(bundleDateDialog.getString("HAS_CLUBANNIVERSARY1") + " " + anniversary.getFirstColumn() + " " + bundleDateDialog.getString("HAS_CLUBANNIVERSARY4"));
                        } else {
                            textField.setText(bundleDateDialog.getString("HAS_CLUBANNIVERSARY1") + " " + anniversary.getFirstColumn() + " " + bundleDateDialog.getString("HAS_CLUBANNIVERSARY2") + " " + age.year + bundleDateDialog.getString("HAS_CLUBANNIVERSARY3"));
                        }
                    }
                    switch (type) {
                        case SchedulerDialog.SCHEDULER_DAY:
                            // In the day view, anniversaries always go to row 0, whatever their
                            // time.
                            panel = (JPanel) tableDay.getValueAt(0, 1);
                            this.addComponentToPanel(panel, textField, anniversary.getId(), 0, typeOfDateAppellation);
                            break;
                        case SchedulerDialog.SCHEDULER_WEEK:
                            // numberOfDay ist der Index des Wochentags (Montag = 0)
                            panelDay = (PanelDay) schedulerWeekDayList.get(numberOfDay);
                            table = panelDay.getTableDay();
                            this.addComponentToTable(table, textField, anniversary.getId(), 1, typeOfDateAppellation);
                            break;
                        case SchedulerDialog.SCHEDULER_MONTH:
                            // Month cells are addressed the same way as week cells, with
                            // numberOfDay counted from the Monday of the first grid row.
                            panelDay = (PanelDay) schedulerMonthDayList.get(numberOfDay);
                            table = panelDay.getTableDay();
                            this.addComponentToTable(table, textField, anniversary.getId(), 2, typeOfDateAppellation);
                            break;
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /** Fügt Einzeltermine für einen Tag zu den Panels oder Tabellen hinzu.
     *  Wird benutzt durch updateSchedularDay(), updateSchedularWeek() und updateSchedulerMonth().
     * @param type Typ fuer Auswahl der Schaltrichtung
     * @param currentDay Tag an dem der Kalendereintrag auftritt.
     * @param numberOfDay Index des Tages in der Tages-Liste, 0 fuer SCHEDULER_DAY
     * @see addComponentToPanel(..)
     * @see addComponentToTable(..)
     * @see generateAdditionalWhereClause(..) */
    public void addSingleDateToPanel(int type, Calendar currentDay, int numberOfDay) {
        JPanel panel = new JPanel();
        // Single dates use the full filter, including the state boxes.
        String additionalWhereClause = generateAdditionalWhereClause(true);
        PanelDay panelDay = new PanelDay();
        JComponentTable table = new JComponentTable();
        ArrayList singleDateList = new ArrayList();
        singleDateList = SingleDate.getSingleDateListByDate(currentDay, additionalWhereClause);
        Iterator singleDateIterator = singleDateList.iterator();
        while (singleDateIterator.hasNext()) {
            SingleDate singleDate = (SingleDate) singleDateIterator.next();
            if (this.isVisible4User(singleDate.getUserId(), singleDate.isPrivateDate())) {
                Calendar date = Calendar.getInstance();
                date = singleDate.getDate();
                // The hour picks the day-view row: an entry at 14:30 goes to row 15, the panel for
                // hour 14.
                int hour = date.get(Calendar.HOUR_OF_DAY);
                String name = "";
                switch (type) {
                    case SchedulerDialog.SCHEDULER_DAY:
                        // Panel und Zeile in der Tabelle zu finden
                        panel = (JPanel) tableDay.getValueAt(hour + 1, 1);
                        // The name given here becomes the field name. In the day view it is the
                        // hour, and in the week and month views it is the day string of the target
                        // table.
                        name = "" + hour;
                        break;
                    case SchedulerDialog.SCHEDULER_WEEK:
                        // Die entsprechende Zeile in der Tabelle zu finden
                        panelDay = (PanelDay) schedulerWeekDayList.get(numberOfDay);
                        table = panelDay.getTableDay();
                        name = table.getName();
                        break;
                    case SchedulerDialog.SCHEDULER_MONTH:
                        panelDay = (PanelDay) schedulerMonthDayList.get(numberOfDay);
                        table = panelDay.getTableDay();
                        name = table.getName();
                        break;
                }
                String typeOfDateAppellation = singleDate.getTypeOfDateAppellation();
                // JTextField erzeugen und zur Tabelle hinzufuegen
                JExtendedTextField textField = new JExtendedTextField();
                // Entries other than notes are read-only, showing the time and the short
                // description. A double-click on them opens the stored entry, while notes stay
                // editable and save on Enter.
                if (!typeOfDateAppellation.equals(Appointment.noteType)) {
                    textField.setEditable(false);
                    String timeString = CalendarFunctions.getTimeString(date);
                    textField.setName(name);
                    textField.setText(timeString + "    " + singleDate.getShortDescription());
                    textField.getAccessibleContext().setAccessibleDescription(timeString + "    " + singleDate.getShortDescription());
                    this.setFontStyleForLabelDate(textField, singleDate.getState());
                } else {
                    // bearbeitbar
                    textField = new JExtendedTextField(singleDate.getShortDescription());
                    // Notes are replaced by an editable field that already shows the note text, so
                    // the user can change it in place and confirm with Enter.
                    textField.addKeyListener(new KeyAdapter() {

                        @Override
                        public void keyPressed(KeyEvent e) {
                            textFieldNoteKeyPressed(e);
                        }
                    });
                    textField.setName(name);
                    this.setFontStyleForLabelDate(textField, singleDate.getState());
                }
                // The same 0, 1 or 2 mode decides whether the field goes into a day-view hour
                // panel or as a new row of a day table.
                if (type == SchedulerDialog.SCHEDULER_DAY) {
                    this.addComponentToPanel(panel, textField, singleDate.getId(), 0, typeOfDateAppellation);
                } else if (type == SchedulerDialog.SCHEDULER_WEEK) {
                    table = panelDay.getTableDay();
                    this.addComponentToTable(table, textField, singleDate.getId(), 1, typeOfDateAppellation);
                } else if (type == SchedulerDialog.SCHEDULER_MONTH) {
                    table = panelDay.getTableDay();
                    this.addComponentToTable(table, textField, singleDate.getId(), 2, typeOfDateAppellation);
                }
            }
        }
    }

    /** Fügt Terminintervalle hinzu, die an dem selben Tag beginnen und enden.
     *  Wird benutzt durch updateSchedularDay(), updateSchedularWeek() und updateSchedulerMonth().
     * @param type Typ des Kalendermodus
     * @param currentDay Tag an dem der Kalendereintrag auftritt.
     * @param numberOfDay Index des Tages in der Tages-Liste, 0 fuer SCHEDULER_DAY
     * @see addComponentToPanel(..)
     * @see addComponentToTable(..)
     * @see generateAdditionalWhereClause(..) */
    public void addDateIntervalOneDayToPanel(int type, Calendar currentDay, int numberOfDay) {
        JPanel panel = new JPanel();
        PanelDay panelDay = new PanelDay();
        JComponentTable table = new JComponentTable();
        String additionalWhereClause = generateAdditionalWhereClause(true);
        ArrayList dateIntervalListOneDay = new ArrayList();
        // The false flag selects the one-day intervals, and the multi-day variant passes true.
        dateIntervalListOneDay = DateInterval.getDateIntervalListByDate(currentDay, false, additionalWhereClause);
        Iterator dateIntervalOneDayIterator = dateIntervalListOneDay.iterator();
        while (dateIntervalOneDayIterator.hasNext()) {
            DateInterval dateInterval = (DateInterval) dateIntervalOneDayIterator.next();
            String typeOfDateAppellation = dateInterval.getTypeOfDateAppellation();
            if (this.isVisible4User(dateInterval.getUserId(), dateInterval.isPrivateDate())) {
                Calendar fromDate = Calendar.getInstance();
                Calendar tillDate = Calendar.getInstance();
                fromDate = dateInterval.getFromDate();
                tillDate = dateInterval.getTillDate();
                int fromHour = fromDate.get(Calendar.HOUR_OF_DAY);
                String timeString = CalendarFunctions.getFromTillTimeString(fromDate, tillDate);
                JExtendedTextField textField = new JExtendedTextField();
                textField.setEditable(false);
                // The start hour is stored as the name. It decides the day-view row and marks the
                // field for read-only handling.
                textField.setName("" + fromHour);
                // All-day intervals show the all-day caption in place of their time range. The
                // accessible description mirrors the text, for the tooltip.
                if (dateInterval.isIsAllDay()) {
                    textField.setText(bundleDateDialog.getString("CHECKBOX_ALLDAY_TEXT") + "    " + dateInterval.getShortDescription());
                    textField.getAccessibleContext().setAccessibleDescription(bundleDateDialog.getString("CHECKBOX_ALLDAY_TEXT") + "    " + dateInterval.getShortDescription());
                    this.setFontStyleForLabelDate(textField, dateInterval.getState());
                } else {
                    textField.setText(timeString + "    " + dateInterval.getShortDescription());
                    textField.getAccessibleContext().setAccessibleDescription(timeString + "    " + dateInterval.getShortDescription());
                    this.setFontStyleForLabelDate(textField, dateInterval.getState());
                }
                switch (type) {
                    case SchedulerDialog.SCHEDULER_DAY:
                        // In the day view, all-day intervals go to row 0. Others go to the row of
                        // their start hour, so 09:30 to 11:00 lands in row 10.
                        if (dateInterval.isIsAllDay()) {
                            panel = (JPanel) tableDay.getValueAt(0, 1);
                        } else {
                            panel = (JPanel) tableDay.getValueAt(fromHour + 1, 1);
                        }
                        this.addComponentToPanel(panel, textField, dateInterval.getId(), 0, typeOfDateAppellation);
                        break;
                    case SchedulerDialog.SCHEDULER_WEEK:
                        panelDay = (PanelDay) schedulerWeekDayList.get(numberOfDay);
                        table = panelDay.getTableDay();
                        this.addComponentToTable(table, textField, dateInterval.getId(), 1, typeOfDateAppellation);
                        break;
                    case SchedulerDialog.SCHEDULER_MONTH:
                        panelDay = (PanelDay) schedulerMonthDayList.get(numberOfDay);
                        table = panelDay.getTableDay();
                        this.addComponentToTable(table, textField, dateInterval.getId(), 2, typeOfDateAppellation);
                        break;
                }
            }
        }
    }

    /** Erzeugt neue Felder für Daten-Intervalle über mehrere Tage und fügt diese
     *  zum entsprechenden Panel hinzu. Benutzt von updateSchedularDay() und
     *  updateSchedularWeek().
     * @param type Typ des Kalendermodus
     * @param currentDay Aktuelles Datum
     * @param numberOfDay Index des Tages in der Tages-Liste, 0 fuer SCHEDULER_DAY
     * @see addComponentToTable(..)
     * @see addComponentToPanel(..) */
    public void addDateIntervalMultipleDaysToPanel(int type, Calendar currentDay, int numberOfDay) {
        JPanel panel = new JPanel();
        PanelDay panelDay = new PanelDay();
        JComponentTable table = new JComponentTable();
        String additionalWhereClause = generateAdditionalWhereClause(true);
        ArrayList dateIntervalListMultipleDays = new ArrayList();
        // The true flag asks DateInterval for intervals that span several days.
        dateIntervalListMultipleDays = DateInterval.getDateIntervalListByDate(currentDay, true, additionalWhereClause);
        Iterator dateIntervalMultipleDaysIterator = dateIntervalListMultipleDays.iterator();
        while (dateIntervalMultipleDaysIterator.hasNext()) {
            DateInterval dateInterval = (DateInterval) dateIntervalMultipleDaysIterator.next();
            String typeOfDateAppellation = dateInterval.getTypeOfDateAppellation();
            if (this.isVisible4User(dateInterval.getUserId(), dateInterval.isPrivateDate())) {
                Calendar fromDate = dateInterval.getFromDate();
                Calendar tillDate = dateInterval.getTillDate();
                String timeString = CalendarFunctions.getFromTillTimeString(fromDate, tillDate);
                JExtendedTextField textField = new JExtendedTextField();
                // These fields are not set read-only. The accessible description mirrors the text,
                // as in the one-day case.
                if (dateInterval.isIsAllDay()) {
                    textField.setText(bundleDateDialog.getString("CHECKBOX_ALLDAY_TEXT") + "    " + dateInterval.getShortDescription());
                    textField.getAccessibleContext().setAccessibleDescription(bundleDateDialog.getString("CHECKBOX_ALLDAY_TEXT") + "    " + dateInterval.getShortDescription());
                    this.setFontStyleForLabelDate(textField, dateInterval.getState());
                } else {
                    textField.setText(timeString + "    " + dateInterval.getShortDescription());
                    textField.getAccessibleContext().setAccessibleDescription(timeString + "    " + dateInterval.getShortDescription());
                    this.setFontStyleForLabelDate(textField, dateInterval.getState());
                }
                // Only the day and week views are handled. updateSchedulerMonth places multi-day
                // intervals itself, and the week view calls this method only for Sunday.
                switch (type) {
                    case SchedulerDialog.SCHEDULER_DAY:
                        // Mehrtägige Termine stehen in der ersten Zeile
                        panel = (JPanel) tableDay.getValueAt(0, 1);
                        this.addComponentToPanel(panel, textField, dateInterval.getId(), 0, typeOfDateAppellation);
                        break;
                    case SchedulerDialog.SCHEDULER_WEEK:
                        // numberOfDay ist der Index des Wochentags (Montag = 0)
                        panelDay = (PanelDay) schedulerWeekDayList.get(numberOfDay);
                        table = panelDay.getTableDay();
                        this.addComponentToTable(table, textField, dateInterval.getId(), 1, typeOfDateAppellation);
                        break;
                }
            }
        }
    }

    /** Schaltet ins Tag-Modus um.
     *  Elemente der Liste bestehen aus JPanel, die im Normalfalle jeweils einen Kalendereintrag enthalten.
     *  Wenn es mehr als ein Eintrag gibt, ist die Panelgröße entsprechend angepasst.
     *  Freie Plätze werden mit leeren Textfeldern fuer Notizen aufgefuellt.
     *  @see addAnniversaryToPanel(..)
     *  @see addSingleDateToPanel(..)
     *  @see addDateIntervalMultipleDaysToPanel(..)
     *  @see addDateIntervalOneDayToPanel(..) */
    public void updateSchedularDay() {
        DBAccess dbAccess = Main.getDBAccess().copy();
        // A NullPointerException anywhere in the fill ends the fill silently. The captions and the
        // UI refresh after the try still run.
        try {
            // Every row returns to a 2-slot grid of height 48 before refilling, so the growth left
            // by the previous day is undone.
            for (int i = 0; i < 25; i++) {
                JPanel panel = (JPanel) tableDay.getValueAt(i, 1);
                panel.removeAll();
                panel.setLayout(new GridLayout(2, 1));
                tableDay.setRowHeight(i, (int) panel.getPreferredSize().getHeight() * 2);
            }
            // Die erste Zeile ist fuer Jahrestage und ganztägige Termine
            this.addAnniversaryToPanel(SCHEDULER_DAY, calendar, 0);
            // All four kinds use the focused day and index 0. The row within the table comes from
            // each entry's hour or from the row-0 rule.
            this.addSingleDateToPanel(SCHEDULER_DAY, calendar, 0);
            this.addDateIntervalMultipleDaysToPanel(SCHEDULER_DAY, calendar, 0);
            this.addDateIntervalOneDayToPanel(SCHEDULER_DAY, calendar, 0);
            // Only hour rows 1 to 24 get note fields. Row 0 stays limited to what the add methods
            // put there.
            for (int i = 1; i < 25; i++) {
                JPanel panel = (JPanel) tableDay.getValueAt(i, 1);
                int countComponents = panel.getComponentCount();
                int rows = ((GridLayout) panel.getLayout()).getRows();
                int hour = i - 1;
                // Fills each empty slot from the current component count up to the grid's rows. An
                // hour with no entries gets 2 note fields, and one with entries gets the single
                // spare slot that addComponentToPanel left.
                for (int j = countComponents; j < rows; j++) {
                    JExtendedTextField textFieldNote = new JExtendedTextField();
                    textFieldNote.setOpaque(false);
                    textFieldNote.setBorder(null);
                    // -1 marks an unsaved note field for dateSelected and textFieldNoteKeyPressed,
                    // and the hour name gives them the time.
                    textFieldNote.getAccessibleContext().setAccessibleName("" + (-1));
                    textFieldNote.addMouseListener(new MouseAdapter() {

                        @Override
                        public void mouseClicked(MouseEvent evt) {
                            if (evt.getClickCount() == 2) {
                                dateSelected(evt, SCHEDULER_DAY);
                            }
                        }
                    });
                    textFieldNote.addKeyListener(new KeyAdapter() {

                        @Override
                        public void keyPressed(KeyEvent e) {
                            textFieldNoteKeyPressed(e);
                        }
                    });
                    textFieldNote.setName("" + hour);
                    panel.add(textFieldNote, j);
                }
            }
        } catch (NullPointerException npe) {
        }
        setSchedularCaptions();
        updateUI();
        dbAccess.disconnect();
    }

    /** Schaltet ins Woche-Modus um.
     *  Jeder Tag wird als PanelDay mit einer JComponentTable dargestellt.
     *  Mehrtägige Daten-Intervalle werden in jeweils gleicher Zeile über die betroffenen Tage eingetragen,
     *  freie Zellen erhalten ein leeres Textfeld fuer Notizen.
     *  Danach werden fuer jeden Tag Jahrestage, Einzeltermine und eintägige Daten-Intervalle hinzugefuegt.
     *  @see addAnniversaryToPanel(..)
     *  @see addSingleDateToPanel(..)
     *  @see addDateIntervalOneDayToPanel(..) */
    public void updateSchedularWeek() {
        // Die initialisierte Liste von Tagen wird bereinigt
        Iterator iterator = schedulerWeekDayList.iterator();
        // Rows of the old tables are removed before initPanelWeek replaces the panels with new
        // ones.
        while (iterator.hasNext()) {
            PanelDay panelDay = (PanelDay) iterator.next();
            JComponentTable table = panelDay.getTableDay();
            table.removeAllRows();
        }
        // Die Liste von Tagen wird neu initialisiert
        initPanelWeek();
        // Built once and reused for the SQL below and for every per-day lookup.
        String additionalWhereClause = generateAdditionalWhereClause(true);
        // Datum im Fokus ist der Montag der aktuellen Woche
        Calendar currentDay = Calendar.getInstance();
        Calendar firstDayOfWeek = Calendar.getInstance();
        Calendar lastDayOfWeek = Calendar.getInstance();
        // currentDay is the Monday of the focused week, and it moves forward as the sections are
        // processed.
        currentDay.setTime(calendar.getTime());
        currentDay.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Anfang und Ende des ersten Zwei-Tage-Abschnitts
        firstDayOfWeek.setTime(currentDay.getTime());
        // The first section runs from Monday 00:00 to Tuesday 23:59, and each pass moves both ends
        // by two days.
        firstDayOfWeek.set(Calendar.HOUR_OF_DAY, 0);
        firstDayOfWeek.set(Calendar.MINUTE, 0);
        lastDayOfWeek.setTime(currentDay.getTime());
        lastDayOfWeek.set(Calendar.HOUR_OF_DAY, 23);
        lastDayOfWeek.set(Calendar.MINUTE, 59);
        lastDayOfWeek.add(Calendar.DATE, 1);
        // Maps an interval id to its DateInterval for the drawing pass. The seeded -1 key is never
        // looked up, because -1 cells are skipped before the map is used.
        HashMap dateIntervalMap = new HashMap();
        // Eine HashMap wird zum Speichern der Daten-Intervalle-Indizes und der Zeilennummer eingesetzt.
        HashMap row4IdList = new HashMap();
        // row4IdList maps an interval id to its row within the current section. It is not cleared
        // between sections, so a later section writes new row numbers over older ones.
        dateIntervalMap.put(-1, 0);
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        // Three two-day sections cover Monday to Saturday. The query keeps intervals whose end
        // lies in the window, whose start lies in it, or which span all of it, whose start and end
        // fall on different days, and which pass the filter. Each section is ordered by start and
        // then end.
        for (int i = 0; i < 3; i++) {
            // Mehrtägige Termine werden in drei Abschnitten zu je zwei Tagen (Montag bis Samstag) abgefragt.
            dbAccess.setSqlStmt("SELECT id,userid, privatedate, fromDate, tillDate FROM date_view_dateinterval " + "WHERE ((tillDate >= '" + dbqc.generateDBTimeStamp(firstDayOfWeek) + "' AND tillDate <= '" + dbqc.generateDBTimeStamp(lastDayOfWeek) + "') OR " + "(fromDate >= '" + dbqc.generateDBTimeStamp(firstDayOfWeek) + "' AND fromDate <= '" + dbqc.generateDBTimeStamp(lastDayOfWeek) + "') OR " + "(fromDate <= '" + dbqc.generateDBTimeStamp(firstDayOfWeek) + "' AND tillDate >= '" + dbqc.generateDBTimeStamp(lastDayOfWeek) + "')) AND " + "(EXTRACT(YEAR FROM fromDate) != EXTRACT(YEAR FROM tilldate) OR EXTRACT(MONTH FROM fromDate) != EXTRACT(MONTH FROM tilldate) OR EXTRACT(DAY FROM fromDate) != EXTRACT(DAY FROM tilldate))" + additionalWhereClause + " ORDER BY fromDate, tillDate");
            dbAccess.execSql();
            // Each visible interval receives the next row number, so intervals that start earlier
            // take the upper rows.
            int countDates = 0;
            while (dbAccess.cursorNext()) {
                int id = dbAccess.getResultInt("id");
                int userId = dbAccess.getResultInt("userid");
                boolean privateDate = dbAccess.getResultBoolean("privatedate");
                if (this.isVisible4User(userId, privateDate)) {
                    row4IdList.put(id, countDates++);
                }
            }
            // A section without multi-day intervals only moves currentDay forward by its two days,
            // which keeps the day position aligned for the next section.
            if (countDates != 0) {
                // Statusmatrix fuer die Daten-Intervalle fuer jeden Tag des Abschnitts.
                // Hier wird jeder Eintrag in einer Liste von Daten-Intervalle oder -1 (Zelle bleibt leer) gespeichert.
                Integer usedRows[][] = new Integer[countDates][2];
                // The row-by-day matrix starts with -1 everywhere. A cell is set to an id on each
                // day that the interval covers.
                for (int m = 0; m < countDates; m++) {
                    for (int n = 0; n < 2; n++) {
                        usedRows[m][n] = -1;
                    }
                }
                // For each of the two days, the intervals covering that day are fetched, and their
                // ids are written into the interval's row. Example: A runs Monday to Tuesday and B
                // Tuesday to Wednesday, so A gets row 0 and B row 1. Monday then holds A and an
                // empty cell, and Tuesday holds A and B.
                for (int j = 0; j < 2; j++) {
                    ArrayList dateIntervalListMultipleDays = new ArrayList();
                    // Daten-Interval-Liste fuer den Tag wird berechnet.
                    dateIntervalListMultipleDays = DateInterval.getDateIntervalListByDate(currentDay, true, additionalWhereClause);
                    Iterator dateIntervalMultipleDaysIterator = dateIntervalListMultipleDays.iterator();
                    while (dateIntervalMultipleDaysIterator.hasNext()) {
                        DateInterval dateInterval = (DateInterval) dateIntervalMultipleDaysIterator.next();
                        int id = dateInterval.getId();
                        try {
                            // An interval returned for the day but missing from row4IdList makes
                            // the unboxing throw NullPointerException. That interval is then
                            // skipped.
                            usedRows[((Integer) row4IdList.get(id)).intValue()][j] = id;
                            dateIntervalMap.put(id, dateInterval);
                        } catch (NullPointerException npe) {
                        }
                    }
                    currentDay.add(Calendar.DATE, 1);
                }
                // Each day table gets exactly one row per matrix row, either an interval or an
                // empty note field. This keeps the same interval at the same height on both days.
                for (int j = 0; j < 2; j++) {
                    for (int row = 0; row < countDates; row++) {
                        int id = usedRows[row][j];
                        PanelDay panelDay = (PanelDay) schedulerWeekDayList.get(j + i * 2);
                        JComponentTable table = panelDay.getTableDay();
                        // Wert -1 bedeutet: Zelle ist leer
                        if (id != -1) {
                            // Daten-Interval-Objekt wird anhand seines Index gesucht.
                            DateInterval dateInterval = (DateInterval) dateIntervalMap.get(id);
                            String typeOfDateAppellation = dateInterval.getTypeOfDateAppellation();
                            Calendar fromDate = dateInterval.getFromDate();
                            Calendar tillDate = dateInterval.getTillDate();
                            String timeString = CalendarFunctions.getFromTillTimeString(fromDate, tillDate);
                            JExtendedTextField textField = new JExtendedTextField();
                            textField.setEditable(false);
                            if (dateInterval.isIsAllDay()) {
                                // Fuer ganztägige Termine
                                textField.setText(bundleDateDialog.getString("CHECKBOX_ALLDAY_TEXT") + "    " + dateInterval.getShortDescription());
                            } else {
                                textField.setText("    " + timeString + "    " + dateInterval.getShortDescription());
                            }
                            textField.setName("" + CalendarFunctions.getCalendarString(currentDay));
                            textField.getAccessibleContext().setAccessibleDescription(timeString + "    " + dateInterval.getShortDescription());
                            this.setFontStyleForLabelDate(textField, dateInterval.getState());
                            this.addComponentToTable(table, textField, dateInterval.getId(), 1, typeOfDateAppellation);
                        } else {
                            JExtendedTextField textField = new JExtendedTextField();
                            // Empty cells become editable note fields named after their day, so
                            // Enter saves a note on that day.
                            textField.setName(table.getName());
                            textField.addKeyListener(new KeyAdapter() {

                                @Override
                                public void keyPressed(KeyEvent e) {
                                    textFieldNoteKeyPressed(e);
                                }
                            });
                            this.addComponentToTable(table, textField, -1, 1, "");
                        }
                    }
                }
            } else {
                currentDay.add(Calendar.DATE, 2);
            }
            // Both window ends move two days, to Wednesday and Thursday, and then to Friday and
            // Saturday.
            firstDayOfWeek.add(Calendar.DATE, 2);
            lastDayOfWeek.add(Calendar.DATE, 2);
        }
        dbAccess.disconnect();
        // After the three sections currentDay stands on Sunday, which no section covered. Its
        // multi-day intervals go straight into panel 6, without the row alignment.
        this.addDateIntervalMultipleDaysToPanel(SCHEDULER_WEEK, currentDay, 6);
        // Das Datum currentDay wird wieder gesetzt
        currentDay.setTime(calendar.getTime());
        currentDay.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // With the focus reset to Monday, every day gets its anniversaries, single dates and
        // one-day intervals. These are appended below the aligned multi-day rows.
        for (int i = 0; i < 7; i++) {
            this.addAnniversaryToPanel(SCHEDULER_WEEK, currentDay, i);
            this.addSingleDateToPanel(SCHEDULER_WEEK, currentDay, i);
            this.addDateIntervalOneDayToPanel(SCHEDULER_WEEK, currentDay, i);
            currentDay.add(Calendar.DATE, 1);
        }
        setSchedularCaptions();
        updateUI();
        // Jede Zelle wird bis zur verfügbaren Höhe mit leeren Zeilen aufgefüllt.
        for (int i = 0; i < 5; i++) {
            // The filler height comes from the laid-out grid: for a 471-pixel grid, 471 / 3 - 16 =
            // 141 pixels per weekday cell. If the grid is not laid out yet, the height is negative
            // and no filler rows are added.
            int height = containerSchedulerWeek.getHeight() / 3 - 16;
            PanelDay panelDay = ((PanelDay) schedulerWeekDayList.get(i));
            this.addEmptyColumnToPanelDay(panelDay, height);
        }     
        for (int i = 0; i < 2; i++) {
            // Weekend cells share half of containerWeekend's height each, minus the same 16
            // pixels.
            int height = containerWeekend.getHeight() / 2 - 16;
            PanelDay panelDay = ((PanelDay) schedulerWeekDayList.get(i + 5));
            this.addEmptyColumnToPanelDay(panelDay, height);
        } 
        updateUI();
    }

    /** Schaltet in den Monat-Modus um.
     *  Jeder Tag wird als PanelDay mit einer JComponentTable dargestellt.
     *  Mehrtägige Daten-Intervalle werden wochenweise in jeweils gleicher Zeile über die betroffenen Tage eingetragen,
     *  freie Zellen erhalten ein leeres Textfeld fuer Notizen.
     *  Danach werden fuer jeden Tag Jahrestage, Einzeltermine und eintägige Daten-Intervalle hinzugefuegt.
     *  @see addAnniversaryToPanel(..)
     *  @see addSingleDateToPanel(..)
     *  @see addDateIntervalOneDayToPanel(..) */
    public void updateSchedulerMonth() {
        // Initialisiere den Monate-Modus zuerst
        initPanelMonth();
        // Called after initPanelMonth, which has rebuilt the grid and refilled
        // schedulerMonthDayList. The index arithmetic below relies on that list.
        String additionalWhereClause = generateAdditionalWhereClause(true);
        // Datum im Fokus ist der Montag der Woche, in der der Monat beginnt
        Calendar currentDay = Calendar.getInstance();
        Calendar firstDayOfWeek = Calendar.getInstance();
        Calendar lastDayOfWeek = Calendar.getInstance();
        // The round trip resolves the 1st of the month before the Monday is taken, as in
        // initPanelMonth, so currentDay lands on the first cell of the grid.
        currentDay.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        currentDay.setTime(currentDay.getTime());
        currentDay.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Anfangs- und Endtag der Woche
        firstDayOfWeek.setTime(currentDay.getTime());
        firstDayOfWeek.set(Calendar.HOUR_OF_DAY, 0);
        firstDayOfWeek.set(Calendar.MINUTE, 0);
        lastDayOfWeek.setTime(currentDay.getTime());
        lastDayOfWeek.set(Calendar.HOUR_OF_DAY, 23);
        lastDayOfWeek.set(Calendar.MINUTE, 59);
        // The first window runs from Monday 00:00 to Sunday 23:59, one full grid row.
        lastDayOfWeek.add(Calendar.DATE, 6);
        // The number of weeks is read from the grid that initPanelMonth just sized, so the loops
        // here match the cells that exist.
        int countWeeks = ((GridLayout) containerSchedulerMonth.getLayout()).getRows();
        int countDays = countWeeks * 7;
        // Die HashMap hat -1, 0 von Anfang...
        HashMap dateIntervalMap = new HashMap();
        // The -1 seed is never read, because -1 cells are drawn as empty fields before the map is
        // used.
        dateIntervalMap.put(-1, 0);
        // row4IdList keeps interval rows per week. As in the week view, it is not cleared between
        // rows, so each week assigns new numbers.
        HashMap row4IdList = new HashMap();
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        // Each week row runs the same overlap query as the week view, with a seven-day window, and
        // then aligns intervals across its seven cells.
        for (int i = 0; i < countWeeks; i++) {
            dbAccess.setSqlStmt("SELECT id,userid, privatedate, fromDate, tillDate FROM date_view_dateinterval " + "WHERE ((tillDate >= '" + dbqc.generateDBTimeStamp(firstDayOfWeek) + "' AND tillDate <= '" + dbqc.generateDBTimeStamp(lastDayOfWeek) + "') OR " + "(fromDate >= '" + dbqc.generateDBTimeStamp(firstDayOfWeek) + "' AND fromDate <= '" + dbqc.generateDBTimeStamp(lastDayOfWeek) + "') OR " + "(fromDate <= '" + dbqc.generateDBTimeStamp(firstDayOfWeek) + "' AND tillDate >= '" + dbqc.generateDBTimeStamp(lastDayOfWeek) + "')) AND " + "(EXTRACT(YEAR FROM fromDate) != EXTRACT(YEAR FROM tilldate) OR EXTRACT(MONTH FROM fromDate) != EXTRACT(MONTH FROM tilldate) OR EXTRACT(DAY FROM fromDate) != EXTRACT(DAY FROM tilldate))" + additionalWhereClause + " ORDER BY fromDate, tillDate");
            dbAccess.execSql();
            int countDates = 0;
            while (dbAccess.cursorNext()) {
                int id = dbAccess.getResultInt("id");
                int userId = dbAccess.getResultInt("userid");
                boolean privateDate = dbAccess.getResultBoolean("privatedate");
                if (this.isVisible4User(userId, privateDate)) {
                    row4IdList.put(id, countDates++);
                }
            }
            // The matrix has one row per visible interval and seven day columns, and starts at -1.
            if (countDates != 0) {
                Integer usedRows[][] = new Integer[countDates][7];
                for (int m = 0; m < countDates; m++) {
                    for (int n = 0; n < 7; n++) {
                        usedRows[m][n] = -1;
                    }
                }
                for (int j = 0; j < 7; j++) {
                    ArrayList dateIntervalListMultipleDays = new ArrayList();
                    dateIntervalListMultipleDays = DateInterval.getDateIntervalListByDate(currentDay, true, additionalWhereClause);
                    Iterator dateIntervalMultipleDaysIterator = dateIntervalListMultipleDays.iterator();
                    while (dateIntervalMultipleDaysIterator.hasNext()) {
                        DateInterval dateInterval = (DateInterval) dateIntervalMultipleDaysIterator.next();
                        int id = dateInterval.getId();
                        try {
                            usedRows[((Integer) row4IdList.get(id)).intValue()][j] = id;
                            dateIntervalMap.put(id, dateInterval);
                        } catch (NullPointerException npe) {
                        }
                    }
                    currentDay.add(Calendar.DATE, 1);
                }
                for (int j = 0; j < 7; j++) {
                    for (int row = 0; row < countDates; row++) {
                        int id = usedRows[row][j];
                        // The cell index is day + week * 7, the order in which initPanelMonth
                        // registered the panels.
                        PanelDay panelDayInMonth = (PanelDay) schedulerMonthDayList.get(j + i * 7);
                        JComponentTable table = panelDayInMonth.getTableDay();
                        if (id != -1) {
                            // Daten-Interval-Objekt wird anhand seines Index gesucht.
                            DateInterval dateInterval = (DateInterval) dateIntervalMap.get(id);
                            String typeOfDateAppellation = dateInterval.getTypeOfDateAppellation();
                            Calendar fromDate = dateInterval.getFromDate();
                            Calendar tillDate = dateInterval.getTillDate();
                            int fromHour = fromDate.get(Calendar.HOUR_OF_DAY);
                            String timeString = CalendarFunctions.getFromTillTimeString(fromDate, tillDate);
                            // Month cells show only the short description. The time range or
                            // all-day caption goes into the accessible description, which
                            // addComponentToPanel uses as the tooltip.
                            JExtendedTextField textField = new JExtendedTextField(dateInterval.getShortDescription());
                            textField.setEditable(false);
                            // The start hour is the name, and it is not read again, because these
                            // fields are read-only.
                            textField.setName("" + fromHour);
                            if (dateInterval.isIsAllDay()) {
                                textField.getAccessibleContext().setAccessibleDescription(bundleDateDialog.getString("CHECKBOX_ALLDAY_TEXT") + "    " + dateInterval.getShortDescription());
                                this.setFontStyleForLabelDate(textField, dateInterval.getState());
                            } else {
                                textField.getAccessibleContext().setAccessibleDescription(timeString + "    " + dateInterval.getShortDescription());
                                this.setFontStyleForLabelDate(textField, dateInterval.getState());
                            }
                            this.addComponentToTable(table, textField, dateInterval.getId(), 2, typeOfDateAppellation);
                        } else {
                            JExtendedTextField textField = new JExtendedTextField();
                            textField.setName(table.getName());
                            textField.addKeyListener(new KeyAdapter() {

                                @Override
                                public void keyPressed(KeyEvent e) {
                                    textFieldNoteKeyPressed(e);
                                }
                            });
                            this.addComponentToTable(table, textField, -1, 2, "");
                        }
                    }
                }
            } else {
                // A week without multi-day intervals still moves currentDay by seven days, so the
                // next row starts on its own Monday.
                currentDay.add(Calendar.DATE, 7);
            }
            // Adding one WEEK_OF_YEAR shifts both window ends by seven days.
            firstDayOfWeek.add(Calendar.WEEK_OF_YEAR, 1);
            lastDayOfWeek.add(Calendar.WEEK_OF_YEAR, 1);
        }
        dbAccess.disconnect();
        // The focus returns to the first grid Monday for the per-day pass, using the same
        // resolve-then-set order as above.
        currentDay.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        currentDay.setTime(currentDay.getTime());
        currentDay.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Every grid cell, including days outside the month, gets its anniversaries, single dates
        // and one-day intervals, by index.
        for (int i = 0; i < countDays; i++) {
            this.addAnniversaryToPanel(SCHEDULER_MONTH, currentDay, i);
            this.addSingleDateToPanel(SCHEDULER_MONTH, currentDay, i);
            this.addDateIntervalOneDayToPanel(SCHEDULER_MONTH, currentDay, i);
            currentDay.add(Calendar.DATE, 1);
        }
        // Caption nachholen
        setSchedularCaptions();
        // Jede Zelle wird bis zur verfügbaren Höhe mit leeren Zeilen aufgefüllt.
        for (int i = 0; i < countDays; i++) {
            // Each cell's filler height is the grid height split by the number of weeks, minus 20.
            // For example, 435 / 5 - 20 = 67 pixels.
            int height = containerSchedulerMonth.getHeight() / (countDays / 7) - 20;
            PanelDay panelDay = (PanelDay) schedulerMonthDayList.get(i);
            this.addEmptyColumnToPanelDay(panelDay, height);
        }      
        updateUI();
    }

    /** Fuellt eine Spalte in der Woche- and Monat-View-Modus mit leere Textfelder.
     *  Verwendet von updateSchedularWeek() und updateSchedulerMonth().
     * @param verticalSpace Vertikale Platz der Zelle. */
    private void addEmptyColumnToPanelDay(PanelDay panelDay, int verticalSpace) {
        // Each row is counted as 16 pixels. With 141 pixels and 2 rows, (141 - 32) / 16 = 6 filler
        // rows are added. Without rows, 141 / 16 gives 8, and a negative space adds none.
        JComponentTable table = panelDay.getTableDay();
        int countRows = table.getRowCount();
        int countEmptyRows = 0;
        if (countRows == 0) {
            countEmptyRows = verticalSpace/16;
        } else {
            countEmptyRows = (verticalSpace - countRows * 16)/16;    
        }        
        for (int j = 0; j < countEmptyRows; j++) {
            JExtendedTextField textField = new JExtendedTextField();
            textField.setName(table.getName());
            textField.addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent e) {
                    textFieldNoteKeyPressed(e);
                }
            });
            // Fillers are added in week mode (type 1) in the month view as well. dateSelected
            // treats week and month names the same way, so a double-click still resolves the day.
            this.addComponentToTable(table, textField, -1, 1, "");
        }
    }

    /** Prueft, ob eine Termin fuer einen Benutzer angezeigt werden kann.
     *  Private Termine sind nur fuer den angemeldeten Benutzer sichtbar,
     *  alle anderen Termine sind immer sichtbar.
     * @param userId Benutzer-ID des Termins.
     * @param isPrivate Privater Termin.
     * @return visible4User */
    public boolean isVisible4User(int userId, boolean isPrivate) {
        // Compares with the id of the logged-in user. A private entry of user 3 is therefore shown
        // only when user 3 is logged in, and entries that are not private are always shown.
        boolean isVisible4User = true;
        if (isPrivate) {
            isVisible4User = userId == Main.getAccessRight().getUserId();
        }
        return isVisible4User;
    }

    /** Richtet den Schriftstil fuer das Textfeld eines Kalendereintrags nach dessen Zustand ein.
     * @param textField Textfeld des Kalendereintrags
     * @param state Zustand des Ereignisses */
    private void setFontStyleForLabelDate(JExtendedTextField textField, String state) {
        // Exactly one style applies per state. The normal state and unknown states keep the
        // default font, matching the key captions set in the constructor.
        if (state.equals(Appointment.delayedState)) {
            // UNDERLINED
            textField.setUnderlined(true);
        } else if (state.equals(Appointment.cancelledState)) {
            // STRIKETHROUGH
            textField.setStrikethrough(true);
        } else if (state.equals(Appointment.doneState)) {
            // BOLD
            textField.setFont(new Font("Tahoma", Font.BOLD, 11));
        }
    }

    /** Erzeugt eine Zusatz von Parametern fuer die Datenbankabfrage.
     * @param hasState Boolean wert, ob ein Zustand des Ereignisses vorhanden ist (true) oder nicht (false)
     * @return additionalWhereClause */
    public String generateAdditionalWhereClause(boolean hasState) {
        // Returns an empty string when every box is ticked. Otherwise it returns conditions that
        // each begin with " AND", so callers can append the result directly after their own WHERE
        // terms.
        String additionalWhereClause = "";
        String tmp = "";
        DBQueryConstructor dbqc = new DBQueryConstructor();
        //Bedingung, ob mehrerer oder alle Benutzer angezeigt werden:
        int countUser = ((GridLayout) containerUserSelection.getLayout()).getRows();
        // Collects the ids of unticked user accounts by looking up each box's label. Component 0
        // is the general box and is handled separately below.
        ArrayList selectedUserIdList = new ArrayList();
        // Row count and component count are kept equal by the constructor, so index 1 up to rows -
        // 1 covers every account box.
        for (int i = 1; i < countUser; i++) {
            JCheckBox checkBox = (JCheckBox) containerUserSelection.getComponent(i);
            if (!checkBox.isSelected()) {
                String userName = checkBox.getText();
                int userId = AccessRight.getUserIdByName(userName);
                selectedUserIdList.add(userId);
            }
        }
        if (!selectedUserIdList.isEmpty()) {
            Iterator iterator = selectedUserIdList.iterator();
            while (iterator.hasNext()) {
                additionalWhereClause = DBQueryConstructor.composeExpressions(additionalWhereClause, "" + ((Integer) iterator.next()).intValue());
            }
            // The parenthesis opened here is closed by one of the two branches below. Example:
            // with accounts 4 and 7 unticked and the general box ticked, the result is " AND
            // (userid NOT IN (...)  OR userid IS NULL) ".
            additionalWhereClause = " AND (userid NOT IN (" + additionalWhereClause + ") ";
        }
        // userid NOT IN (...) is never true for a NULL userid, so general entries, whose userid is
        // NULL, drop out. The OR branch keeps them when the general checkbox is ticked. Both
        // branches close the parenthesis opened before NOT IN when user ids were listed. With only
        // the general box unticked, the result is " AND userId IS NOT NULL ". With everything
        // ticked, no user condition is added.
        if (!((JCheckBox) containerUserSelection.getComponent(0)).isSelected()) {
            additionalWhereClause += additionalWhereClause.length() != 0 ? " AND userId IS NOT NULL) " : " AND userId IS NOT NULL ";
        } else {
            additionalWhereClause += additionalWhereClause.length() != 0 ? " OR userid IS NULL) " : "";
        }
        // States are filtered only when the caller asks for it. The anniversary lookup passes
        // false, because anniversaries are not filtered by state.
        if (hasState) {
            LinkedList stateList = new LinkedList();
            if (!checkBoxOpen.isSelected()) {
                stateList.add(Appointment.normalState);
            }
            if (!checkBoxDone.isSelected()) {
                stateList.add(Appointment.doneState);
            }
            if (!checkBoxDelayed.isSelected()) {
                stateList.add(Appointment.delayedState);
            }
            if (!checkBoxCancelled.isSelected()) {
                stateList.add(Appointment.cancelledState);
            }
            // Unticked states are quoted through generateDBString and joined into one "state NOT
            // IN" list. For example, unticking done and cancelled excludes both values.
            if (!stateList.isEmpty()) {
                tmp = "";
                Iterator stateListIterator = stateList.iterator();
                while (stateListIterator.hasNext()) {
                    tmp = DBQueryConstructor.composeExpressions(tmp, dbqc.generateDBString((String) stateListIterator.next()));
                }
                additionalWhereClause += " AND state NOT IN (" + tmp + ") ";
            }
        }
        tmp = "";
        // Unticked type boxes contribute the appellation stored in their accessible description,
        // not their visible caption.
        Iterator checkBoxAppointmentTypeListIterator = checkBoxAppointmentTypeList.iterator();
        // Nicht ausgewählte Ereignisse werden nicht angezeigt.
        while (checkBoxAppointmentTypeListIterator.hasNext()) {
            JCheckBox checkBox = (JCheckBox) checkBoxAppointmentTypeListIterator.next();
            if (!checkBox.isSelected()) {
                tmp = DBQueryConstructor.composeExpressions(tmp, dbqc.generateDBString(checkBox.getAccessibleContext().getAccessibleDescription()));
            }
        }
        if (!"".equals(tmp)) {
            additionalWhereClause += " AND typeofdateappellation NOT IN (" + tmp + ") ";
        }
        // The same string is appended to the multi-day SQL in the week and month views and passed
        // to every model list query.
        return additionalWhereClause;
    }

    /** Aktualisiert die Ansicht des gewählten Kalendermodus.
     * @see tabbedPaneCalendarStateChanged(..) */
    public void updateInternalFrame() {
        // Workspace refresh hook, which rebuilds whatever tab is currently selected.
        tabbedPaneCalendarStateChanged(null);
    }

    /**
     * Interface methods with empty bodies. The frame takes a fresh DBAccess copy from Main for
     * each query instead.
     */
    public void setDBAccess(DBAccess dbAccess) {
    }

    public void setAccessRight(boolean write) {
    }

    /**
     * Stores the sender passed in by the workspace.
     */
    public void setTransmitter(DialogCommunication transmitter) {
        this.transmitter = transmitter;
    }

    /** Reagiert auf das ''calendarfunctions''-Ereignis gesendet von CalendarFunctions.
     * @param type Ereignisstyp
     * @param data Calendar-Objekt */
    public void receiveData(String type, Object data) {
        // Only the mini calendar's "calendarfunctions" message is handled. Other types are
        // ignored.
        if ("calendarfunctions".equals(type)) {
            // Copies the picked time into the existing calendar object rather than replacing it,
            // then rebuilds the selected tab for the new date.
            calendar.setTime(((Calendar) data).getTime());
            tabbedPaneCalendarStateChanged(null);
            setSchedularCaptions();
        }
    }
}
