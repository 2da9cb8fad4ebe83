/*
 * An internal frame that shows a weekly or monthly duty roster as a table, with one row per staff
 * member from StaffFunctions and one column per day, beside a form for entering planned and
 * performed shifts. The reference date in calendar and the view type held by CalendarFunctions
 * together fix the period. changeTypeOfView rebuilds the columns, the day combo and the staff rows
 * for that period, then loads the stored duties into the day cells. The navigation buttons, the
 * mini calendar (through receiveData) and the week and month buttons change this state and trigger
 * that rebuild. Clicking a cell fills the form, and Save writes a Duty through DutyRosterFunctions
 * before updating the cell and the row total. staffRowList links staff ids to rows, and day combo
 * index i maps to table column i + 2; both must match the table as built.
 */
package Modules.DutyRoster.GUI;

import Control.DBAccess.DBAccess;
import Control.Main;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.DutyRoster.Control.DutyRosterFunctions;
import Modules.DutyRoster.Model.Duty;
import Modules.DutyRoster.Model.WorkingTime;
import Modules.Management.Control.StaffFunctions;
import Modules.Management.Model.Staff;

import Tools.Calendar.CalendarFunctions;
import Tools.Global;
import Tools.InputControl.InputVerify;
import Tools.JavaExtensions.JComponentTable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXTable;

/**
 * Internal frame to represent the duty roster.
 */
public class DutyRosterDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    private DialogCommunication transmitter = null;
    private CalendarFunctions calendarFunctions;
    /**
     * Reference date of the displayed period: the week view shows the week containing it and the
     * month view shows its month. Navigation, the mini calendar and the current-day button change
     * it, and every period computation in this class starts from it.
     */
    private Calendar calendar = Calendar.getInstance();
    private ResourceBundle bundle = ResourceBundle.getBundle("Modules/DutyRoster/GUI/DutyRoster");
    private ResourceBundle bundleManagement = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
    /**
     * Maps a staff id (an autoboxed Integer) to the table row holding that staff member's day
     * cells. It is filled as rows are added and read when saving and when loading duties; because
     * entries are keyed by id, each rebuild overwrites them.
     */
    private HashMap staffRowList = new HashMap();
    /**
     * Id of the staff member the form applies to. It is -1 until a staff member is chosen by
     * typing a number, clicking a row or receiving one from the staff dialog.
     */
    private int staffId = -1;
    private JButton btnCurrent;
    private JButton btnMonth;
    private JButton btnNew;
    private JButton btnNext;
    private JButton btnPrevious;
    private JButton btnSave;
    private JButton btnSearchStaff;
    private JButton btnWeek;
    private JComboBox comboBoxDay;
    private JComboBox comboBoxMonth;
    private JComboBox comboBoxPerformedAppellation;
    private JComboBox comboBoxPlannedAppellation;
    private JPanel containerNavigationDay;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JPanel jPanel2;
    private JLabel labelCaption;
    private JLabel labelDate;
    private JLabel labelPerformed;
    private JLabel labelPerformedHours;
    private JLabel labelPlanned;
    private JPanel panelArrangeShift;
    private JPanel panelBackground;
    private JPanel panelDutyRoster;
    private JPanel panelMiniCalendar;
    private JPanel panelNavigationDay;
    private JScrollPane scrollPaneTableCalendar;
    private JScrollPane scrollPaneTableDutyRoster;
    private JSeparator separatorPerformed;
    private JSeparator separatorPlanned;
    private JSpinner spinnerYear;
    private JXTable tableCalendar;
    /**
     * Roster grid whose cells hold panels (PanelStaff, PanelDescription, PanelDay, PanelTotal) or
     * separator labels rather than plain values.
     */
    private JComponentTable tableDutyRoster;
    private JFormattedTextField textFieldPerformedHours;
    private JTextField textFieldStaffNumber;

    /**
     * Creates the component and initializes its layout.
     */
    public DutyRosterDialog() {
        // The components must exist before CalendarFunctions is created, because it is handed the
        // mini calendar table, date label, year spinner and month combo. Passing this lets it send
        // picked dates back through receiveData.
        initComponents();
        calendarFunctions = new CalendarFunctions(tableCalendar, labelDate, spinnerYear, comboBoxMonth, this);
        // Draws the mini calendar before the roster is built.
        calendarFunctions.setTableCalendar();
        // type of calendar: 1 = week view, 2 = month view
        calendarFunctions.setTypeOfCalendar(1);
        // Builds the week roster once. The shift combos are still empty at this point; only
        // updateInternalFrame fills them, and it rebuilds the view again.
        changeTypeOfView();

        // set icon appearance for the buttons in the panel "Navigation"
        btnPrevious.setUI(new MetalButtonUI());
        btnPrevious.setBorder(null);
        btnCurrent.setUI(new MetalButtonUI());
        // Shows today's day of month as text; initComponents centers that text over the button
        // icon.
        btnCurrent.setText("" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        btnCurrent.setBorder(null);
        btnNext.setUI(new MetalButtonUI());
        btnNext.setBorder(null);

        // Applies a numeric input format from InputVerify to the performed-hours field.
        InputVerify.setNumberFormat(textFieldPerformedHours, 0, 0, 0, 2);
    }

    /** 
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        panelBackground = new JPanel();
        panelMiniCalendar = new JPanel();
        comboBoxMonth = new JComboBox();
        spinnerYear = new JSpinner();
        labelDate = new JLabel();
        scrollPaneTableCalendar = new JScrollPane();
        tableCalendar = new JXTable();
        panelArrangeShift = new JPanel();
        btnNew = new JButton();
        btnSave = new JButton();
        jPanel2 = new JPanel();
        jLabel4 = new JLabel();
        textFieldStaffNumber = new JTextField();
        btnSearchStaff = new JButton();
        jLabel6 = new JLabel();
        comboBoxDay = new JComboBox();
        separatorPlanned = new JSeparator();
        labelPlanned = new JLabel();
        comboBoxPlannedAppellation = new JComboBox();
        separatorPerformed = new JSeparator();
        labelPerformed = new JLabel();
        comboBoxPerformedAppellation = new JComboBox();
        textFieldPerformedHours = new JFormattedTextField();
        labelPerformedHours = new JLabel();
        panelDutyRoster = new JPanel();
        labelCaption = new JLabel();
        scrollPaneTableDutyRoster = new JScrollPane();
        tableDutyRoster = new JComponentTable();
        containerNavigationDay = new JPanel();
        panelNavigationDay = new JPanel();
        btnWeek = new JButton();
        btnPrevious = new JButton();
        btnCurrent = new JButton();
        btnNext = new JButton();
        btnMonth = new JButton();

        panelMiniCalendar.setBorder(BorderFactory.createTitledBorder(""));

        spinnerYear.setMaximumSize(new Dimension(32767, 19));
        spinnerYear.setMinimumSize(new Dimension(25, 19));

        scrollPaneTableCalendar.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPaneTableCalendar.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);

        // Placeholder model with empty rows; the constructor hands this table to CalendarFunctions
        // before the mini calendar is drawn.
        tableCalendar.setModel(new DefaultTableModel(new Object [][] {
            {},
            {},
            {},
            {}
        }, new String [] {

        }));
        // Read-only and unsortable, so the day grid keeps its order.
        tableCalendar.setEditable(false);
        tableCalendar.setOpaque(false);
        tableCalendar.setSortable(false);
        scrollPaneTableCalendar.setViewportView(tableCalendar);

        // Mini calendar layout: month combo and year spinner on top, the calendar table below
        // them, and the selected-date label at the bottom.
        GroupLayout panelMiniCalendarLayout = new GroupLayout(panelMiniCalendar);
        panelMiniCalendar.setLayout(panelMiniCalendarLayout);
        panelMiniCalendarLayout.setHorizontalGroup(
            panelMiniCalendarLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelMiniCalendarLayout.createSequentialGroup()
                .add(panelMiniCalendarLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(labelDate, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE)
                    .add(panelMiniCalendarLayout.createSequentialGroup()
                        .add(comboBoxMonth, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(spinnerYear, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)))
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
                .add(scrollPaneTableCalendar, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(labelDate, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
        );

        // Same bundle as the field of that name; this local shadows the field inside this method
        // only.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/DutyRoster/GUI/DutyRoster"); // NOI18N
        panelArrangeShift.setBorder(BorderFactory.createTitledBorder(bundle.getString("ARRANGE_SHIFT"))); // NOI18N

        btnNew.setIcon(new ImageIcon(getClass().getResource("/globalicons/new.gif"))); // NOI18N
        ResourceBundle bundleGlobal = ResourceBundle.getBundle("Tools/GlobalLanguageStrings"); // NOI18N
        btnNew.setText(bundleGlobal.getString("NEW")); // NOI18N
        // Each listener only forwards to a private handler, so the behavior lives in the handler
        // methods further down.
        btnNew.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNewActionPerformed(evt);
            }
        });

        btnSave.setIcon(new ImageIcon(getClass().getResource("/globalicons/save.gif"))); // NOI18N
        btnSave.setText(bundleGlobal.getString("SAVE")); // NOI18N
        btnSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        jPanel2.setMaximumSize(new Dimension(500, 500));

        ResourceBundle bundleStaff = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings"); // NOI18N
        jLabel4.setText(bundleStaff.getString("STAFF_NUMBER")); // NOI18N

        // Key release rather than key press, so the text already contains the typed character when
        // the staff number is looked up.
        textFieldStaffNumber.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                textFieldStaffNumberKeyReleased(evt);
            }
        });

        btnSearchStaff.setText(bundleGlobal.getString("SEARCH")); // NOI18N
        btnSearchStaff.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSearchStaffActionPerformed(evt);
            }
        });

        jLabel6.setText(bundleGlobal.getString("DAY")); // NOI18N

        labelPlanned.setText(bundle.getString("PLANNED")); // NOI18N

        labelPerformed.setText(bundle.getString("PERFORMED")); // NOI18N

        // Only the closing of the popup is handled, so the hours field reacts once a shift has
        // been picked from the list.
        comboBoxPerformedAppellation.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }
            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                comboBoxPerformedAppellationPopupMenuWillBecomeInvisible(evt);
            }
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
            }
        });

        labelPerformedHours.setText("h");

        // Form grid, top to bottom: staff number with search button, day, planned shift, performed
        // shift, and the performed-hours field, with separators between the groups.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jLabel6, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                                .add(textFieldStaffNumber, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(btnSearchStaff, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                            .add(comboBoxDay, 0, 169, Short.MAX_VALUE)))
                    .add(separatorPlanned, GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(labelPlanned, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(comboBoxPlannedAppellation, 0, 169, Short.MAX_VALUE))
                    .add(separatorPerformed, GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(labelPerformed, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel2Layout.createSequentialGroup()
                                .add(textFieldPerformedHours, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(labelPerformedHours))
                            .add(comboBoxPerformedAppellation, 0, 169, Short.MAX_VALUE))))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(textFieldStaffNumber, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(btnSearchStaff)
                    .add(jLabel4))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(comboBoxDay, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel6))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(separatorPlanned, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelPlanned)
                    .add(comboBoxPlannedAppellation, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(separatorPerformed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelPerformed)
                    .add(comboBoxPerformedAppellation, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(textFieldPerformedHours, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelPerformedHours))
                .addContainerGap(32, Short.MAX_VALUE))
        );

        GroupLayout panelArrangeShiftLayout = new GroupLayout(panelArrangeShift);
        panelArrangeShift.setLayout(panelArrangeShiftLayout);
        panelArrangeShiftLayout.setHorizontalGroup(
            panelArrangeShiftLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, panelArrangeShiftLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelArrangeShiftLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(btnSave, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .add(btnNew, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelArrangeShiftLayout.setVerticalGroup(
            panelArrangeShiftLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelArrangeShiftLayout.createSequentialGroup()
                .add(panelArrangeShiftLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelArrangeShiftLayout.createSequentialGroup()
                        .add(btnNew, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnSave, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        labelCaption.setFont(labelCaption.getFont().deriveFont(labelCaption.getFont().getSize()+7f));
        labelCaption.setHorizontalAlignment(SwingConstants.CENTER);

        // Placeholder model; initTableDutyRoster replaces it with the real column set on every
        // view change.
        tableDutyRoster.setModel(new DefaultTableModel(new Object [][] {
            {},
            {},
            {},
            {}
        }, new String [] {

        }));
        // Cell selection, so that a click identifies a single staff and day cell for
        // tableDutyRosterMouseClicked.
        tableDutyRoster.setCellSelectionEnabled(true);
        tableDutyRoster.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tableDutyRosterMouseClicked(evt);
            }
        });
        scrollPaneTableDutyRoster.setViewportView(tableDutyRoster);

        // A horizontal box lays out the five navigation buttons in order: week, previous, current,
        // next, month.
        panelNavigationDay.setLayout(new BoxLayout(panelNavigationDay, BoxLayout.LINE_AXIS));

        btnWeek.setIcon(new ImageIcon(getClass().getResource("/globalicons/week.gif"))); // NOI18N
        btnWeek.setBorderPainted(false);
        btnWeek.setContentAreaFilled(false);
        btnWeek.setFocusPainted(false);
        btnWeek.setMaximumSize(new Dimension(25, 20));
        btnWeek.setMinimumSize(new Dimension(25, 20));
        btnWeek.setPreferredSize(new Dimension(25, 20));
        btnWeek.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/week2.gif"))); // NOI18N
        btnWeek.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnWeekActionPerformed(evt);
            }
        });
        panelNavigationDay.add(btnWeek);

        btnPrevious.setIcon(new ImageIcon(getClass().getResource("/globalicons/left.gif"))); // NOI18N
        ResourceBundle bundleScheduler = ResourceBundle.getBundle("Modules/Dates/GUI/SchedulerDialog"); // NOI18N
        btnPrevious.setToolTipText(bundleScheduler.getString("BTN_PREVIOUSDAY_TOOLTIP")); // NOI18N
        // Previous, current and next all share changePeriodActionPerformed and are told apart only
        // by these action command strings.
        btnPrevious.setActionCommand("PREVIOUS");
        btnPrevious.setBorder(null);
        btnPrevious.setBorderPainted(false);
        btnPrevious.setContentAreaFilled(false);
        btnPrevious.setFocusPainted(false);
        btnPrevious.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/left2.gif"))); // NOI18N
        btnPrevious.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                changePeriodActionPerformed(evt);
            }
        });
        panelNavigationDay.add(btnPrevious);

        // Bold and three points larger, so the day number stays readable on top of the icon.
        btnCurrent.setFont(btnCurrent.getFont().deriveFont(btnCurrent.getFont().getStyle() | Font.BOLD, btnCurrent.getFont().getSize()+3));
        btnCurrent.setForeground(new Color(255, 255, 255));
        btnCurrent.setIcon(new ImageIcon(getClass().getResource("/globalicons/vista.gif"))); // NOI18N
        btnCurrent.setToolTipText(bundleScheduler.getString("BTN_TODAY_TEXT")); // NOI18N
        btnCurrent.setActionCommand("CURRENT");
        btnCurrent.setBorder(null);
        btnCurrent.setBorderPainted(false);
        btnCurrent.setContentAreaFilled(false);
        btnCurrent.setFocusPainted(false);
        btnCurrent.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCurrent.setIconTextGap(0);
        btnCurrent.setMargin(new Insets(0, 0, 0, 0));
        btnCurrent.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/vista2.gif"))); // NOI18N
        btnCurrent.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                changePeriodActionPerformed(evt);
            }
        });
        panelNavigationDay.add(btnCurrent);

        btnNext.setIcon(new ImageIcon(getClass().getResource("/globalicons/right.gif"))); // NOI18N
        btnNext.setToolTipText(bundleScheduler.getString("BTN_NEXT_DAY_TOOLTIP")); // NOI18N
        btnNext.setActionCommand("NEXT");
        btnNext.setBorder(null);
        btnNext.setBorderPainted(false);
        btnNext.setContentAreaFilled(false);
        btnNext.setFocusPainted(false);
        btnNext.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/right2.gif"))); // NOI18N
        btnNext.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                changePeriodActionPerformed(evt);
            }
        });
        panelNavigationDay.add(btnNext);

        btnMonth.setIcon(new ImageIcon(getClass().getResource("/globalicons/month.gif"))); // NOI18N
        btnMonth.setBorderPainted(false);
        btnMonth.setContentAreaFilled(false);
        btnMonth.setFocusPainted(false);
        btnMonth.setMaximumSize(new Dimension(25, 20));
        btnMonth.setMinimumSize(new Dimension(25, 20));
        btnMonth.setPreferredSize(new Dimension(25, 20));
        btnMonth.setRolloverIcon(new ImageIcon(getClass().getResource("/globalicons/month2.gif"))); // NOI18N
        btnMonth.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnMonthActionPerformed(evt);
            }
        });
        panelNavigationDay.add(btnMonth);

        containerNavigationDay.add(panelNavigationDay);

        GroupLayout panelDutyRosterLayout = new GroupLayout(panelDutyRoster);
        panelDutyRoster.setLayout(panelDutyRosterLayout);
        panelDutyRosterLayout.setHorizontalGroup(
            panelDutyRosterLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelDutyRosterLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelDutyRosterLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, scrollPaneTableDutyRoster, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, labelCaption, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
                    .add(containerNavigationDay, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelDutyRosterLayout.setVerticalGroup(
            panelDutyRosterLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelDutyRosterLayout.createSequentialGroup()
                .add(labelCaption, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(scrollPaneTableDutyRoster, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(containerNavigationDay, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .add(panelBackgroundLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(panelDutyRoster, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, panelBackgroundLayout.createSequentialGroup()
                        .add(panelMiniCalendar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelArrangeShift, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelBackgroundLayout.createSequentialGroup()
                .add(panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(panelArrangeShift, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelMiniCalendar, GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelDutyRoster, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The background panel fills the frame: mini calendar and shift form sit side by side
        // above the roster panel.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(panelBackground, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Centers the 700 by 650 frame on the screen; on a 1920 by 1080 screen the origin is (610,
        // 215).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width - 700) / 2, (screenSize.height - 650) / 2, 700, 650);
    }

    /**
     * Runs when the performed-shift list closes. Index 0 is the no-shift entry, so the hours field
     * is zeroed and disabled. Any other choice enables the field and pre-fills it with the stored
     * length of that shift, which the user can then change before saving.
     */
    private void comboBoxPerformedAppellationPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        if (comboBoxPerformedAppellation.getSelectedIndex() == 0) {
            textFieldPerformedHours.setEnabled(false);
            textFieldPerformedHours.setValue(0d);
        } else {
            textFieldPerformedHours.setEnabled(true);
            // The selected appellation string is resolved back to its WorkingTime so that the
            // length can be fetched by id.
            WorkingTime workingTime = DutyRosterFunctions.getWorkingTimeByAppellation((String) comboBoxPerformedAppellation.getSelectedItem());
            textFieldPerformedHours.setValue(DutyRosterFunctions.getLengthOfWorkingTime(workingTime.getId()));
        }
    }

    /**
     * Opens the staff dialog in send mode with this frame as the receiver; receiveData handles a
     * reply of type "staff".
     */
    private void btnSearchStaffActionPerformed(ActionEvent evt) {
        Main.getWorkSpaceController().openInternalFrameToSend("Modules.Management.GUI.StaffDialog", this);
    }

    /**
     * After each key release, looks up the staff member by the whole current text and keeps the
     * id, so staffId follows the typed number as it is edited.
     */
    private void textFieldStaffNumberKeyReleased(KeyEvent evt) {
        staffId = StaffFunctions.getStaffByStaffNumber(textFieldStaffNumber.getText()).getId();
    }

    /**
     * Writes the form into a Duty for the selected staff member and day. It then updates that day
     * cell and the row total in place, without rebuilding the table.
     */
    private void btnSaveActionPerformed(ActionEvent evt) {
        int row = 0;
        try {
            // Unboxing a missing map entry throws NullPointerException. This is how a staff member
            // with no roster row, or staffId -1, is detected and reported.
            row = (Integer) staffRowList.get(staffId);
        } catch (NullPointerException npe) {
            JOptionPane.showMessageDialog(this, bundle.getString("STAFF_DOESNT_EXIST"));
            return;
        }

        WorkingTime plannedWorkingTime;
        // Index 0 of both shift combos is the no-shift entry, and a new WorkingTime is used for
        // it. For performed hours, the check on id -1 further down tests for this case.
        if (comboBoxPlannedAppellation.getSelectedIndex() != 0) {
            plannedWorkingTime = DutyRosterFunctions.getWorkingTimeByAppellation((String) comboBoxPlannedAppellation.getSelectedItem());
        } else {
            plannedWorkingTime = new WorkingTime();
        }
        WorkingTime performedWorkingTime;
        if (comboBoxPerformedAppellation.getSelectedIndex() != 0) {
            performedWorkingTime = DutyRosterFunctions.getWorkingTimeByAppellation((String) comboBoxPerformedAppellation.getSelectedItem());
        } else {
            performedWorkingTime = new WorkingTime();
        }

        // Day combo index i maps to table column i + 2, because columns 0 and 1 hold the staff and
        // description panels. For example, index 3 in week view is column 5, the fourth day.
        int column = comboBoxDay.getSelectedIndex() + 2;
        PanelDay panelDay = (PanelDay) tableDutyRoster.getValueAt(row, column);
        // The last column holds the row's PanelTotal, which is refreshed after the save.
        PanelTotal panelTotal = (PanelTotal) tableDutyRoster.getValueAt(row, tableDutyRoster.getColumnCount() - 1);

        // Recomputes the date of the chosen day. It starts at the first day of the period (Monday
        // of the reference week, or day 1 of the reference month) and adds one day per column past
        // 2; in month view, column 6 gives the 5th.
        Calendar date = Calendar.getInstance();
        switch (calendarFunctions.getTypeOfCalendar()) {
            case 1:
                date.setTime(calendar.getTime());
                date.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case 2:
                date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
                break;
        }
        for (int i = 0; i < column - 2; i++) {
            date.add(Calendar.DATE, 1);
        }

        // Reuses the Duty already shown in the cell when there is one, so a repeated save carries
        // the id that the previous save set below.
        Duty duty = (panelDay.getDuty() != null) ? panelDay.getDuty() : new Duty();
        duty.setSid(staffId);
        duty.setPlannedWorkingTimeId(plannedWorkingTime.getId());
        duty.setPerformedWorkingTimeId(performedWorkingTime.getId());
        duty.setDutyDate(date);
        // Planned hours are always the stored length of the planned shift; only performed hours
        // can be typed in.
        duty.setPlannedHours(DutyRosterFunctions.getLengthOfWorkingTime(plannedWorkingTime.getId()));
        // performed hours
        double performedHours;
        // Parses the field with pattern 0.00 in the default locale. A value that fails to parse,
        // or parses to 0, falls back to the performed shift's length: "7.50" gives 7.5, while
        // "0.00" takes the shift length.
        NumberFormat numberFormat = new DecimalFormat("0.00");
        if (performedWorkingTime.getId() != -1) {
            try {
                performedHours = numberFormat.parse(textFieldPerformedHours.getText()).doubleValue();
            }
            catch (ParseException ex) {
                performedHours = 0;
            }
            if (performedHours == 0) {
                performedHours = DutyRosterFunctions.getLengthOfWorkingTime(performedWorkingTime.getId());
            }
        } else {
            // No performed shift is chosen, so performed hours are 0 whatever the field shows.
            performedHours = 0;
        }
        duty.setPerformanedHours(performedHours);
        // The return value of saveDuty becomes the duty's id, so the cell holds a duty that later
        // saves can reuse.
        duty.setId(DutyRosterFunctions.saveDuty(duty));

        panelDay.setDuty(duty);

        // Lets the row total recompute from the updated cell, then repaints the frame.
        panelTotal.updateAbstract();
        updateUI();
    }

    /**
     * Resets the shift form to the first day with no shift and a locked zero-hours field; the
     * typed staff number and staffId stay as they are.
     */
    private void btnNewActionPerformed(ActionEvent evt) {
        comboBoxDay.setSelectedIndex(0);
        comboBoxPlannedAppellation.setSelectedIndex(0);
        comboBoxPerformedAppellation.setSelectedIndex(0);
        textFieldPerformedHours.setValue(0d);
        textFieldPerformedHours.setEnabled(false);
    }

    /**
     * Loads the clicked cell into the form. The row picks the staff member, the column picks the
     * day, and an existing duty fills the shift combos and hours.
     */
    private void tableDutyRosterMouseClicked(MouseEvent evt) {
        Point p = evt.getPoint();
        int row = tableDutyRoster.rowAtPoint(p);
        int column = tableDutyRoster.columnAtPoint(p);

        // Column 0 of a staff row holds a PanelStaff, while separator rows hold JLabels. The
        // instanceof check therefore leaves the staff selection unchanged for separator rows.
        Object o = tableDutyRoster.getValueAt(row, 0);
        if (o instanceof PanelStaff) {
            PanelStaff panelStaff = (PanelStaff) o;
            textFieldStaffNumber.setText(panelStaff.getStaff().getStaffNumber());
            staffId = panelStaff.getStaff().getId();
        }

        // Only columns from 2 up to the one before the last are day cells; a click on the staff,
        // description or abstract column resets the day choice to the first day.
        if (column > 1 && column < tableDutyRoster.getColumnCount() - 1) {
            // Column c corresponds to day combo index c - 2, the reverse of the mapping used in
            // btnSaveActionPerformed.
            comboBoxDay.setSelectedIndex(column - 2);
            try {
                PanelDay panelDay = (PanelDay) tableDutyRoster.getValueAt(row, column);
                Duty duty = panelDay.getDuty();
                if (duty != null) {
                    // The combos are matched by appellation string, so an item is only selected if
                    // that name is among the entries loaded by updateInternalFrame.
                    String plannedShiftAppellation = panelDay.getPlannedWorkingTime().getAppellation();
                    String performedShiftAppellation = panelDay.getPerformedWorkingTime().getAppellation();
                    comboBoxPlannedAppellation.setSelectedItem(plannedShiftAppellation);
                    comboBoxPerformedAppellation.setSelectedItem(performedShiftAppellation);
                    textFieldPerformedHours.setValue(duty.getPerformedHours());
                    textFieldPerformedHours.setEnabled(true);
                } else {
                    comboBoxPlannedAppellation.setSelectedIndex(0);
                    comboBoxPerformedAppellation.setSelectedIndex(0);
                    textFieldPerformedHours.setValue(0d);
                    textFieldPerformedHours.setEnabled(false);
                }
            }
            catch (ClassCastException cce) {
                // A click in a separator row lands on a JLabel, which fails the cast and is only
                // logged; the day combo has already moved by then.
                System.err.println(" Modules.DutyRoster.GUI.DutyRosterDialog.tableDutyRosterMouseClicked" + cce);
            }
        } else {
            comboBoxDay.setSelectedIndex(0);
        }
    }

    /**
     * Switches to week view and rebuilds. The reference date is kept, so the week shown is the one
     * containing it.
     */
    private void btnWeekActionPerformed(ActionEvent evt) {
        calendarFunctions.setTypeOfCalendar(1);
        changeTypeOfView();
    }

    /**
     * The CURRENT command resets the reference date to now, while PREVIOUS and NEXT move it by one
     * week or one month depending on the view. Any other command adds 0. The mini calendar is
     * redrawn before the roster is rebuilt for the new period.
     */
    private void changePeriodActionPerformed(ActionEvent evt) {
        int typeOfCalendar = calendarFunctions.getTypeOfCalendar();
        String actionCommand = evt.getActionCommand();
        if ("CURRENT".equals(actionCommand)) {
            calendar.setTime(Calendar.getInstance().getTime());
        } else {
            int add = 0;
            if ("PREVIOUS".equals(actionCommand)) {
                add = -1;
            } else if ("NEXT".equals(actionCommand)) {
                add = 1;
            }
            switch (typeOfCalendar) {
                case 1:
                    calendar.add(Calendar.WEEK_OF_YEAR, add);
                    break;
                case 2:
                    calendar.add(Calendar.MONTH, add);
                    break;
            }
        }
        updateMiniCalendar();
        changeTypeOfView();
    }

    /**
     * Switches to month view for the month of the reference date and rebuilds.
     */
    private void btnMonthActionPerformed(ActionEvent evt) {
        calendarFunctions.setTypeOfCalendar(2);
        changeTypeOfView();
    }

    /**
     * Pushes the reference date to CalendarFunctions and redraws the mini calendar from it.
     */
    private void updateMiniCalendar() {
        calendarFunctions.setCalendar(this.calendar);
        calendarFunctions.setTableCalendar();
    }

    /**
     * Rebuilds the whole view for the current type and reference date, in this order: caption,
     * table columns and staff rows, day combo, then duties. Week view always has 7 day columns,
     * while month view uses the month's actual length: 28 to 31.
     */
    private void changeTypeOfView() {
        int countDays;
        switch (calendarFunctions.getTypeOfCalendar()) {
            case 1:
                labelCaption.setText(CalendarFunctions.getWeekOfYearString(calendar));
                countDays = 7;
                initTableDutyRoster(countDays);
                initComboBoxes(countDays);
                break;
            case 2:
                labelCaption.setText(CalendarFunctions.getMonthOfYearString(calendar));
                countDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                initTableDutyRoster(countDays);
                initComboBoxes(countDays);
                break;
        }
        // Must run after initTableDutyRoster, so that staffRowList and the PanelDay cells exist
        // for the duties being placed.
        fillTableDutyRoster();
        updateUI();
    }

    /**
     * Fills the day combo with one label per day, starting at the first day of the period, so that
     * entry i lines up with table column i + 2.
     */
    private void initComboBoxes(int countDays) {
        Calendar currentDay = Calendar.getInstance();
        LinkedList dayList = new LinkedList();

        switch (calendarFunctions.getTypeOfCalendar()) {
            case 1:
                currentDay.setTime(calendar.getTime());
                currentDay.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case 2:
                currentDay.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
                // Setting the time from getTime makes Calendar recompute all of its fields after
                // the set, before any days are added.
                currentDay.setTime(currentDay.getTime());
                break;
        }
        for (int i = 0; i < countDays; i++) {
            dayList.add(CalendarFunctions.getDayString(currentDay));
            currentDay.add(Calendar.DATE, 1);
        }
        comboBoxDay.setModel(new DefaultComboBoxModel(dayList.toArray()));
    }

    /**
     * Replaces the table model with countDays + 3 columns: staff, an unnamed description column,
     * one column per day, and ABSTRACT last. It then adds a leading separator row and, for each
     * staff member, a staff row followed by a separator. Week view therefore has 10 columns, with
     * columns 2 to 8 for Monday to Sunday.
     */
    private void initTableDutyRoster(int countDays) {
        Calendar currentDay = getFirstDayOfPeriod();
        DefaultTableModel tableModel = new DefaultTableModel();
        tableDutyRoster.setModel(tableModel);

        for (int i = 0; i < countDays + 3; i++) {
            String column = "";
            switch (i) {
                case 0:
                    column = bundleManagement.getString("STAFF");
                    break;
                case 1:
                    break;
                default:
                    if (i == countDays + 3 - 1) {
                        column = bundle.getString("ABSTRACT");
                    } else {
                        // Week view headers are short weekday names from pattern E; month view
                        // headers are the day number followed by a dot, such as "14.".
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E");
                        String day = "" + currentDay.get(Calendar.DAY_OF_MONTH) + ".";
                        column = ((calendarFunctions.getTypeOfCalendar() == 1) ? simpleDateFormat.format(currentDay.getTime()) : day);
                        currentDay.add(Calendar.DATE, 1);
                    }
                    break;
            }
            tableModel.addColumn(column);
        }
        // Fixed widths: 160 pixels for staff and description and 35 for each day. The loop stops
        // before the last column, which gets 150 below.
        for (int i = 0; i < countDays + 2; i++) {
            tableDutyRoster.getColumnModel().getColumn(i).setMinWidth(i == 0 || i == 1 ? 160 : 35);
            tableDutyRoster.getColumnModel().getColumn(i).setMaxWidth(i == 0 || i == 1 ? 160 : 35);
        }
        tableDutyRoster.getColumnModel().getColumn(countDays + 3 - 1).setMinWidth(150);
        tableDutyRoster.getColumnModel().getColumn(countDays + 3 - 1).setMaxWidth(150);

        // Turning auto-resize off keeps these fixed widths, so a 31-day month scrolls horizontally
        // instead of squeezing the columns.
        tableDutyRoster.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        addSeparatorRow();

        // Rows follow the order of StaffFunctions.getStaffList; addStaffToTableDutyRoster skips
        // null entries.
        LinkedList staffList = StaffFunctions.getStaffList();
        for (Iterator staffListIterator = staffList.iterator(); staffListIterator.hasNext();) {
            Staff staff = (Staff) staffListIterator.next();
            addStaffToTableDutyRoster(staff);
        }
    }

    /**
     * Appends one staff row and then a separator row, and records the staff row's index in
     * staffRowList. The row holds a staff panel, a description panel, an empty PanelDay per day
     * column and a totals panel for the period.
     */
    private void addStaffToTableDutyRoster(Staff staff) {
        if (staff == null) {
            return;
        }

        // Row count before adding, so countRows is the index the new staff row will take: the
        // first staff row after the leading separator is row 1, the next is row 3.
        int countRows = tableDutyRoster.getRowCount();
        int countColumns = tableDutyRoster.getColumnCount();
        Object[] object = new Object[countColumns];

        PanelStaff panelStaff = new PanelStaff(staff);
        object[0] = panelStaff;
        object[1] = new PanelDescription();
        // Day cells start empty; fillTableDutyRoster attaches duties to them afterwards.
        for (int i = 2; i < countColumns - 1; i++) {
            object[i] = new PanelDay();
        }

        Calendar firstDayOfPeriod = getFirstDayOfPeriod();
        Calendar lastDayOfPeriod = getLastDayOfPeriod(firstDayOfPeriod);

        // The totals panel receives the period bounds: the first day at 00:00 and the last day at
        // 23:59.
        object[countColumns - 1] = new PanelTotal(staff, firstDayOfPeriod, lastDayOfPeriod);

        ((DefaultTableModel) tableDutyRoster.getModel()).addRow(object);
        // After addRow the new row is the last one, so rowCount - 1 is its index.
        staffRowList.put(staff.getId(), tableDutyRoster.getRowCount() - 1);

        // The staff row gets the height its staff panel prefers. Height 20 goes to index countRows
        // + 1, the index the separator row added next will take.
        tableDutyRoster.setRowHeight(countRows, (int) panelStaff.getPreferredSize().getHeight());
        tableDutyRoster.setRowHeight(countRows + 1, 20);
        addSeparatorRow();
    }

    /**
     * Appends a divider row whose cells all share one opaque JLabel in the alternate background
     * color; tableDutyRosterMouseClicked filters clicks on it by type.
     */
    private void addSeparatorRow() {
        int countColumns = tableDutyRoster.getColumnCount();
        Object[] object = new Object[countColumns];

        JLabel labelSeparator = new JLabel();
        labelSeparator.setBackground(Global.getAlternateBackground());
        labelSeparator.setOpaque(true);

        for (int i = 0; i < countColumns; i++) {
            object[i] = labelSeparator;
        }
        ((DefaultTableModel) tableDutyRoster.getModel()).addRow(object);
    }

    /**
     * Loads the stored duties for the displayed period and attaches each one to the PanelDay in
     * its staff row and day column.
     */
    private void fillTableDutyRoster() {
        Calendar firstDay = Calendar.getInstance();
        Calendar lastDay = Calendar.getInstance();

        // The bounds run from Monday to Monday + 6 in week view, or from day 1 to the month's last
        // day otherwise. Unlike getFirstDayOfPeriod, hour and minute keep the current time of day.
        if (calendarFunctions.getTypeOfCalendar() == 1) {
            firstDay.setTime(calendar.getTime());
            firstDay.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            lastDay.setTime(firstDay.getTime());
            lastDay.add(Calendar.DATE, 6);
        } else {
            firstDay.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
            firstDay.setTime(firstDay.getTime());
            lastDay.setTime(firstDay.getTime());
            lastDay.add(Calendar.DATE, firstDay.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
        }

        for (Iterator dutyListIterator = DutyRosterFunctions.getDutyListByPeriod(firstDay, lastDay).iterator(); dutyListIterator.hasNext();) {
            // Each duty starts a new walk from the first day of the period.
            Calendar currentDay = Calendar.getInstance();
            currentDay.setTime(firstDay.getTime());
            Duty duty = (Duty) dutyListIterator.next();

            // staffRowList is the only link from a duty to its row; a duty of a staff member who
            // is not listed has no row and is skipped.
            if (staffRowList.get(duty.getSid()) == null) {
                continue;
            }
            int row = (Integer) staffRowList.get(duty.getSid());
            // Walks forward one day and one column at a time from column 2 until the day of month
            // equals the duty's. For example, a week beginning on the 28th with a duty on the 30th
            // stops at column 4. The column bound ends the walk if no day matches.
            int column = 2;
            while (currentDay.get(Calendar.DAY_OF_MONTH) != duty.getDutyDate().get(Calendar.DAY_OF_MONTH) && column <= tableDutyRoster.getColumnCount()) {
                column++;
                currentDay.add(Calendar.DATE, 1);
            }
            PanelDay panelDay = (PanelDay) tableDutyRoster.getValueAt(row, column);
            panelDay.setDuty(duty);
        }
    }

    /**
     * Start of the displayed period at hour 0 and minute 0: Monday of the reference week in week
     * view, or day 1 of the reference month otherwise.
     */
    private Calendar getFirstDayOfPeriod() {
        Calendar currentDay = Calendar.getInstance();
        if (calendarFunctions.getTypeOfCalendar() == 1) {
            currentDay.setTime(calendar.getTime());
            currentDay.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else {
            currentDay.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
            currentDay.setTime(currentDay.getTime());
        }
        // Only hour and minute are cleared; seconds and milliseconds keep the values from the
        // moment the Calendar was created.
        currentDay.set(Calendar.HOUR_OF_DAY, 0);
        currentDay.set(Calendar.MINUTE, 0);
        currentDay.setTime(currentDay.getTime());
        return currentDay;
    }

    /**
     * End of the period that begins at currentDay, at 23:59: six days later in week view, or the
     * last day of currentDay's month otherwise. Starting on 1 February of a leap year, it returns
     * 29 February.
     */
    private Calendar getLastDayOfPeriod(Calendar currentDay) {
        Calendar lastDayOfWeek = Calendar.getInstance();
        lastDayOfWeek.setTime(currentDay.getTime());
        if (calendarFunctions.getTypeOfCalendar() == 1) {
            lastDayOfWeek.add(Calendar.DATE, 6);
        } else {
            int lastDay = lastDayOfWeek.getActualMaximum(Calendar.DAY_OF_MONTH);
            lastDayOfWeek.set(Calendar.DATE, lastDay);
        }
        lastDayOfWeek.set(Calendar.HOUR_OF_DAY, 23);
        lastDayOfWeek.set(Calendar.MINUTE, 59);
        lastDayOfWeek.setTime(lastDayOfWeek.getTime());
        return lastDayOfWeek;
    }

    /**
     * Reloads the shift appellations into both combos and rebuilds the view. ComboEdit adds a
     * no-selection entry to each combo; btnSaveActionPerformed and the performed-combo listener
     * treat index 0 as no shift.
     */
    @Override
    public void updateInternalFrame() {
        LinkedList workingTimeAppellationList = DutyRosterFunctions.getWorkingTimeAppellationList();

        comboBoxPlannedAppellation.setModel(new DefaultComboBoxModel(workingTimeAppellationList.toArray()));
        ComboEdit.addNoSelectionToComboBox(comboBoxPlannedAppellation);

        comboBoxPerformedAppellation.setModel(new DefaultComboBoxModel(workingTimeAppellationList.toArray()));
        ComboEdit.addNoSelectionToComboBox(comboBoxPerformedAppellation);

        changeTypeOfView();
    }

    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

    @Override
    public void setAccessRight(boolean write) {
    }

    @Override
    public void setTransmitter(DialogCommunication transmitter) {
        this.transmitter = transmitter;
    }

    /**
     * Receives data from other frames. "calendarfunctions" carries a Calendar picked in the mini
     * calendar, and the view is rebuilt for it. "staff" carries the staff id as a String, which
     * Integer.parseInt turns into staffId before the matching staff number is shown. Other types
     * are ignored.
     */
    @Override
    public void receiveData(String type, Object data) {
        if ("calendarfunctions".equals(type)) {
            calendar.setTime(((Calendar) data).getTime());
            changeTypeOfView();
        } else if ("staff".equals(type)) {
            staffId = Integer.parseInt((String) data);
            textFieldStaffNumber.setText("" + StaffFunctions.getStaffById(staffId).getStaffNumber());
        }
    }
}
