package Tools.Calendar;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Tools.Global;
import Tools.GlobalLanguageStrings;
import Tools.ToolClass;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

public class CalendarFunctions {

    // This Calendar describes the day which is displayed and
    // shown on the calendar dialog
    private Calendar calendar = Calendar.getInstance();

    // This Calendar describes the day which is selected by
    // mouse click or key press.
    private Calendar selectedDate = Calendar.getInstance();
    private Calendar currentDate = Calendar.getInstance();

    /**
     * Month index, 0 for January, last applied to the table. The combo box and spinner handlers
     * compare against it and rebuild for it.
     */
    private int previousMonth = 0;
    private JSpinner spinnerYear;
    private JComboBox comboBoxMonth;
    private JXTable tableCalendar;
    private JLabel labelDate;
    private Vector sortedDays;
    private JInternalFrame internalFrame;
    /**
     * Week number read from column 0 of the last clicked row, used in week mode.
     */
    private int weekOfYear;

    /**
     * Modes for updateLabelDate: day shows the date, week shows the week of the year, and month
     * shows the month and year.
     */
    public static final int dayType = 0;
    public static final int weekType = 1;
    public static final int monthType = 2;

    private int typeOfCalendar = CalendarFunctions.dayType;

    private static ResourceBundle bundleCalendar =
            ResourceBundle.getBundle("Tools/Calendar/CalendarStrings");

    /**
     * The instance setSpinnerYear() and setComboBoxMonth() each add another listener per call, so
     * they are run once here.
     */
    public CalendarFunctions(JXTable tableCalendar, JLabel labelDate,
            JSpinner spinnerYear, JComboBox comboBoxMonth) {

        this.tableCalendar = tableCalendar;
        this.labelDate = labelDate;
        this.spinnerYear = spinnerYear;
        this.comboBoxMonth = comboBoxMonth;

        setSpinnerYear();
        setComboBoxMonth();

        // once per table, since setTableCalendar runs on every change of month
        tableCalendar.addMouseListener(
                new java.awt.event.MouseAdapter() {

                    public void mouseClicked(MouseEvent evt) {
                        tableCalendarMouseClicked(evt);
                    }
                });
    }

    public CalendarFunctions(JXTable tableCalendar, JLabel labelDate,
            JSpinner spinnerYear, JComboBox comboBoxMonth,
            JInternalFrame internalFrame) {

        this(tableCalendar, labelDate, spinnerYear, comboBoxMonth);
        setInternalFrame(internalFrame);
    }

    public void setSpinnerYear() {

        setSpinnerYear(spinnerYear, getCalendar());

        spinnerYear.addChangeListener(
                new javax.swing.event.ChangeListener() {

                    public void stateChanged(ChangeEvent evt) {
                        spinnerYearStateChanged(evt);
                    }
                });
    }

    public static void setSpinnerYear(JSpinner spinnerYear, Calendar calendar) {

        // The year spinner runs from 1900 to 3000 in steps of 1. A calendar year outside that
        // range makes the SpinnerNumberModel constructor throw IllegalArgumentException.
        SpinnerNumberModel modelSpinnerYear =
                new SpinnerNumberModel(calendar.get(Calendar.YEAR), 1900, 3000, 1);

        spinnerYear.setModel(modelSpinnerYear);
        // The "0000" pattern shows the year without a grouping separator, as 2024 rather than
        // 2,024.
        JSpinner.NumberEditor numberEditor =
                new JSpinner.NumberEditor(spinnerYear, "0000");

        spinnerYear.setEditor(numberEditor);
    }

    public void setComboBoxMonth() {
        setComboBoxMonth(comboBoxMonth, null);
        comboBoxMonth.addActionListener(
                new java.awt.event.ActionListener() {

                    public void actionPerformed(ActionEvent evt) {
                        comboBoxMonthActionPerformed(evt);
                    }
                });
    }

    public static void setComboBoxMonth(JComboBox comboBoxMonth, Calendar calendar) {

        String[] months = Global.getMonths();

        comboBoxMonth.removeAllItems();
        for (int i = 0; i < months.length; i++) {
            comboBoxMonth.addItem(months[i]);
        }

        // Drops an empty entry from the month names if there is one, so the combo index equals
        // Calendar.MONTH (0 for January), which the selection below relies on.
        comboBoxMonth.removeItem("");

        if (calendar != null) {
            comboBoxMonth.setSelectedIndex(calendar.get(Calendar.MONTH));
        }

    }

    /**
     * Rebuilds the header, rows and selection from getCalendar() and returns selectedDate, which
     * after this call is the same object as currentDate.
     */
    public Calendar setTableCalendar() {
        Vector shortWeekdays;
        selectedDate.setTime(getCalendar().getTime());
        currentDate.setTime(getCalendar().getTime());
        DefaultTableModel tableModel = (DefaultTableModel) tableCalendar.getModel();
        SimpleDateFormat simpleDateFormat = Global.getDateFormat();
        String[] weekdays = Global.getWeekdays();

        shortWeekdays = new Vector();
        sortedDays = new Vector();

        //Erstelle Tabellenkopf ohne Namen einfügen
        shortWeekdays.add("");
        // Column 0 stays blank for the week number. sortedDays gets 2 to 7 and then
        // Calendar.SUNDAY, so table column i shows the Calendar weekday at index i - 1: MONDAY
        // through SATURDAY, then SUNDAY.
        for (int i = 1; i < 7; i++) {
            shortWeekdays.add(weekdays[i].substring(0, 1));
            sortedDays.add(Integer.valueOf(i + 1));
        }
        shortWeekdays.add(weekdays[0].substring(0, 1));
        sortedDays.add(Integer.valueOf(Calendar.SUNDAY));

        // From here on selectedDate and currentDate are the same object, so any later change to
        // selectedDate also moves currentDate.
        setSelectedDate(currentDate);

        // A new model replaces the one read above. The existing model must still be a
        // DefaultTableModel for that cast to pass.
        tableModel = new DefaultTableModel(shortWeekdays, 0);
        tableCalendar.setModel(tableModel);


        // Aktualisiere Monatsauswahl und Jahr mit aktuellem Datum
        previousMonth = currentDate.get(Calendar.MONTH);
        comboBoxMonth.setSelectedIndex(currentDate.get(Calendar.MONTH));
        // SpinnerNumberModel fires a change only when the value differs. When it does,
        // spinnerYearStateChanged rebuilds the table for previousMonth before the rebuild below
        // runs.
        spinnerYear.setValue(currentDate.get(Calendar.YEAR));

        labelDate.setText(simpleDateFormat.format(currentDate.getTime()));

        // Aktualisiere Tabelle mit den Tagen des Monats
        initTableCalendar(selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.YEAR));

        // The week-number column is capped at 4 pixels wide.
        tableCalendar.getColumnModel().getColumn(0).setMaxWidth(4);

        for (int i = 0; i < tableCalendar.getColumnCount(); i++) {
            for (int j = 0; j < tableCalendar.getRowCount(); j++) {
                // SwingX's own renderers are no JLabel and keep their alignment
                Object label = tableCalendar.getCellRenderer(i, j);
                if (label instanceof JLabel) {
                    ((JLabel) label).setHorizontalAlignment(SwingConstants.CENTER);
                }
            }
        }

        tableCalendar.setRowSelectionAllowed(false);
        tableCalendar.setCellSelectionEnabled(true);
        tableCalendar.setEditable(false);
        tableCalendar.getTableHeader().setReorderingAllowed(false);
        tableCalendar.getTableHeader().setResizingAllowed(false);
        tableCalendar.getColumnModel().setColumnSelectionAllowed(false);

        if (selectedDate != null) {
            return selectedDate;
        } else {
            return currentDate;
        }
    }

    /**
     * month is 0-based, as in Calendar.MONTH.
     */
    private void initTableCalendar(int month, int year) {
        Calendar date = Calendar.getInstance();
        date.set(year, month, 1);
        // Reading the time back recomputes all fields from the year, month and day just set. The
        // time of day stays the current one.
        date.setTime(date.getTime());

        int day = date.get(Calendar.DAY_OF_WEEK);
        int countDaysOfMonth = date.getActualMaximum(Calendar.DATE);
        DefaultTableModel tablemodel = (DefaultTableModel) tableCalendar.getModel();

        int countColumns = tablemodel.getColumnCount();
        int countRows = tablemodel.getRowCount();
        Object[] obj = new Object[countColumns];

        int anz = tableCalendar.getModel().getRowCount();
        // erstmal alle vorhandenen Zeilen löschen
        for (int i = 0; i < anz; i++) {
            ((DefaultTableModel) tableCalendar.getModel()).removeRow(0);
        }

        Calendar tmp = (Calendar) date.clone();

        // Trage Woche der ersten Zeile ein
        obj[0] = tmp.get(Calendar.WEEK_OF_YEAR);
        // The first row starts in the column whose sortedDays entry equals the weekday of the 1st,
        // and the cells before it stay null. Example: if the 1st is a Wednesday
        // (Calendar.WEDNESDAY is 4), column 3 holds 1 and columns 4 to 7 hold 2 to 5.
        for (int i = 1; i < countColumns; i++) {
            if (Integer.valueOf(day) == sortedDays.get(i - 1)) {
                for (int j = i; j < countColumns; j++) {
                    obj[j] = tmp.get(Calendar.DATE);
                    tmp.add(Calendar.DATE, 1);
                }
            }
        }

        tablemodel.addRow(obj);

        // The division is done in int, so this counts the full weeks left after the first row, and
        // the loop's <= adds the row that holds the remainder. Example: a 31-day month starting on
        // a Wednesday fills 1 to 5 in the first row and leaves tmp on the 6th, so (31 - 6) / 7 = 3
        // and four more rows cover the 6th to the 31st.
        anz = (int) Math.ceil((countDaysOfMonth - tmp.get(Calendar.DATE)) / 7);

        for (int i = 0; i <= anz; i++) {
            obj[0] = tmp.get(Calendar.WEEK_OF_YEAR);
            for (int j = 1; j < countColumns; j++) {
                obj[j] = (tmp.get(Calendar.MONTH) == date.get(Calendar.MONTH)) ? tmp.get(Calendar.DATE) : null;
                tmp.add(Calendar.DATE, 1);
                if (tmp.get(Calendar.DATE) == 1) {
                    tmp.add(Calendar.MONTH, 1);
                }
            }
            tablemodel.addRow(obj);
        }

        // Markiere den ausgewählten Tag in der Tabelle
        countRows = tableCalendar.getRowCount();

        // Cells outside the month are null, so a day number appears in at most one cell.
        // changeSelection with both flags false replaces any earlier selection.
        for (int i = 0; i < countRows; i++) {
            for (int j = 1; j < 8; j++) {

                if (tableCalendar.getValueAt(i, j) != null) {
                    int value = ((Integer) tableCalendar.getValueAt(i, j)).intValue();


                    if (value == selectedDate.get(Calendar.DATE)) {
                        tableCalendar.changeSelection(i, j, false, false);
                    }
                }
            }
        }
    }

    private void spinnerYearStateChanged(ChangeEvent evt) {
        try {
            int year = ((Integer) spinnerYear.getValue()).intValue();
            selectedDate.set(Calendar.YEAR, year);
             // Rebuilds the table for the month last taken from the combo box. It then re-reads
             // the kept cell selection, so selectedDate, the label and the frame follow the new
             // year. The event argument is not used there, so null is passed.
             initTableCalendar(previousMonth, year);
            	tableCalendarMouseClicked(null);

        } catch (NumberFormatException ex) {
            ;
        }
    }

    private void comboBoxMonthActionPerformed(ActionEvent evt) {
        if (comboBoxMonth.getSelectedIndex() != previousMonth) {
            try {
                previousMonth = comboBoxMonth.getSelectedIndex();

                int row = tableCalendar.getSelectedRow();
                int column = tableCalendar.getSelectedColumn();

                // A blank cell leaves the view unchanged. With no cell selected, the lookup throws
                // and the exception is caught, so the table is not rebuilt, although previousMonth
                // already holds the new index.
                if (tableCalendar.getValueAt(row, column) != null) {
                    int day = ((Integer) tableCalendar.getValueAt(row, column)).intValue();

                    Calendar tmp = Calendar.getInstance();
                    tmp.set(Calendar.DAY_OF_MONTH, 1);
                    tmp.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR));
                    tmp.set(Calendar.MONTH, previousMonth);
                    // The day kept from the old month is capped at the new month's length.
                    // Example: 31 January, moved to February of a non-leap year, becomes 28
                    // February.
                    int lastDayOfMonth = tmp.getActualMaximum(Calendar.DAY_OF_MONTH);

                    if (lastDayOfMonth < day) {
                        tmp.set(Calendar.DAY_OF_MONTH, lastDayOfMonth);
                        
                    } else {
                        tmp.set(Calendar.DAY_OF_MONTH, day);
                    }

                    selectedDate.setTime(tmp.getTime());
                    initTableCalendar(previousMonth, ((Integer) spinnerYear.getValue()).intValue());
                    tableCalendarMouseClicked(null);
                }
            } catch (NumberFormatException ex) {
                ;
            } catch (ArrayIndexOutOfBoundsException aioobe) {
            }
        }
    }

    /**
     * Reads the selected cell rather than the mouse position, so the other handlers can call it
     * with null as a refresh.
     */
    private void tableCalendarMouseClicked(MouseEvent evt) {
        try {

            int row = tableCalendar.getSelectedRow();
            int column = tableCalendar.getSelectedColumn();
            if ((typeOfCalendar == CalendarFunctions.dayType) && (column == 0)) {
                return;
            }
            Object val = tableCalendar.getValueAt(row, column);
            // A null cell outside the month makes toString throw. That exception is caught, and
            // selectedDate and the label stay as they were.
            int day = Integer.parseInt(val.toString());

            // Column 0 of every row holds that row's week number.
            val = tableCalendar.getValueAt(row, 0);
            weekOfYear = Integer.parseInt(val.toString());

            // The month comes from the combo box index and the year from the spinner, so both must
            // match the month the table shows.
            selectedDate.set(((Integer) spinnerYear.getValue()).intValue(),
                    comboBoxMonth.getSelectedIndex(), day);

            updateLabelDate();

            if (internalFrame != null) {
                // The receiving frame is addressed by its class name, with the tag
                // "calendarfunctions" and selectedDate as the data.
                Main.getWorkSpaceController().sendDataToInternalFrame(
                        internalFrame.getClass().getName(), "calendarfunctions", selectedDate);
            }
        } catch (NumberFormatException ex) {
        } catch (NullPointerException npe) {
        }
    }

    public void updateLabelDate() {

        SimpleDateFormat simpleDateFormat = Global.getDateFormat();
        int column = tableCalendar.getSelectedColumn();

        // In day mode a click on the week-number column leaves the label unchanged.
        if ((typeOfCalendar == CalendarFunctions.dayType) &&
                (column != 0)) {
            labelDate.setText(simpleDateFormat.format(selectedDate.getTime()));
        } else if (typeOfCalendar == CalendarFunctions.weekType) {
            // Week mode moves selectedDate itself to the Monday of the stored week before
            // formatting. The year of the week is set first, then the week and the weekday. A
            // January row with a late week number belongs to the year before, and a December row
            // with an early week number to the year after.
            int weekYear = ((Integer) spinnerYear.getValue()).intValue();
            if ((comboBoxMonth.getSelectedIndex() == Calendar.JANUARY) && (getWeekOfYear() > 26)) {
                weekYear--;
            } else if ((comboBoxMonth.getSelectedIndex() == Calendar.DECEMBER) && (getWeekOfYear() < 26)) {
                weekYear++;
            }
            selectedDate.set(Calendar.YEAR, weekYear);
            selectedDate.set(Calendar.WEEK_OF_YEAR, getWeekOfYear());
            selectedDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            labelDate.setText(getWeekOfYearString(selectedDate));
        } else if (typeOfCalendar == CalendarFunctions.monthType) {
            labelDate.setText(getMonthOfYearString(selectedDate));
        }
    }

    
    public static String getCalendarString(Calendar calendar) {
        if (calendar != null) {
        SimpleDateFormat simpleDateFormat = Global.getDateFormat();
        return simpleDateFormat.format(calendar.getTime());
        } else {
            return "";
        }
    }

    public static String getTimeString(Calendar time) {
        if (time != null) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String timeString = simpleDateFormat.format(time.getTime());
        return timeString;
        } else {
            return "";
        }
    }

    public static String getTimeStampString(Calendar calendar) {
        if (calendar != null) {
        String timeString = getCalendarString(calendar) + " - " + getTimeString(calendar);
        return timeString;
        } else {
            return "";
        }
    }

    public static String getFromTillTimeString(Calendar from, Calendar till) 
    {
        if ((from != null) && (till != null))  
        {
            String timeString;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

            // Only hour and minute are compared, so equal times on different days give a single
            // time.
            if ((from.get(Calendar.HOUR_OF_DAY) == till.get(Calendar.HOUR_OF_DAY)) &&
                    (from.get(Calendar.MINUTE) == till.get(Calendar.MINUTE)))
            {   
                timeString = simpleDateFormat.format(from.getTime());
            }
            else 
            {
                timeString = simpleDateFormat.format(from.getTime()) + " - " + simpleDateFormat.format(till.getTime());
            }

            return timeString;
        } 
        else 
        {
            return "";
        }
    }

    public static String getFromTillCalendarStringWithoutDay(Calendar from, 
            Calendar till) {
        if ((from != null) && (till != null)) {

            String timeString;

            // The same month and year give a single entry.
            if ((from.get(Calendar.MONTH) == till.get(Calendar.MONTH)) &&
                    (from.get(Calendar.YEAR) == till.get(Calendar.YEAR))) {
                timeString = CalendarFunctions.getMonthOfYearString(from);
            } else {
                timeString = CalendarFunctions.getMonthOfYearString(from) +
                        " - " + CalendarFunctions.getMonthOfYearString(till);
            }

            return timeString;
        } else {
            return "";
        }
    }
    public static String getDayString(Calendar calendar) {
        String timeString = "";
        if (calendar != null) {
            // "E" gives the abbreviated weekday name in the default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E");
            timeString = simpleDateFormat.format(calendar.getTime()) +
                     ", " +  getCalendarString(calendar);
        
        }
        return timeString;
    }

    public static String getShortDayString(Calendar calendar) {
        String day = "";
        if (calendar != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.");
            day = simpleDateFormat.format(calendar.getTime());
        }    
        return day;
    }

    public static Age calcAge(Calendar birthday, Calendar deathday) throws Exception {
        Age age = new Age();
        if (birthday != null) {
            birthday.setTime(birthday.getTime());

            if (deathday == null) {
                deathday = Calendar.getInstance();
            }

            // A death date before the birth date throws "WRONG_DEATH". A null birthday returns an
            // Age of all zeros, and a null deathday means now.
            if (deathday.compareTo(birthday) < 0) {
                throw new Exception("WRONG_DEATH");
            }

            deathday.setTime(deathday.getTime());

            // Years, months and days are counted on the calendar fields. A smaller day of month
            // borrows the rest of the month before the reference month. Example: 1 February to
            // 1 March gives 0 years, 1 month and 0 days.
            age.year = deathday.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
            age.month = deathday.get(Calendar.MONTH) - birthday.get(Calendar.MONTH);
            age.day = deathday.get(Calendar.DAY_OF_MONTH) - birthday.get(Calendar.DAY_OF_MONTH);
            if (age.day < 0) {
                Calendar monthBefore = (Calendar) deathday.clone();
                monthBefore.add(Calendar.MONTH, -1);
                age.day = deathday.get(Calendar.DAY_OF_MONTH) + Math.max(0,
                        monthBefore.getActualMaximum(Calendar.DAY_OF_MONTH) - birthday.get(Calendar.DAY_OF_MONTH));
                age.month--;
            }
            if (age.month < 0) {
                age.month += 12;
                age.year--;
            }
        }
        return age;
    }

    /** Calculates the difference of 2 dates in days */
    public static int calcDifferenceOfDays(Calendar start, Calendar end) {
        // Either argument being null returns 0.
        if (start != null && end != null) {
            long startTime = start.getTimeInMillis();
            long endTime = end.getTimeInMillis();
            long difference = endTime - startTime;
            // Zone and daylight saving offsets are added so that a day of 23 or 25 hours still
            // counts as one.
            difference += (end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET))
                    - (start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET));
            return (int) (difference / (24L * 60 * 60 * 1000));
        }
        return 0;
    }

    public static class Age {

        public int year;
        public int month;
        public int day;
    }

    /**
     * The argument order does not matter. The result is the absolute gap in milliseconds as a
     * double, and either argument being null gives 0.0.
     */
    public static double calcDifference(Calendar start, Calendar end) 
    {
        if ((start != null) && (end != null))
        {
            long startTime = start.getTimeInMillis();
            long endTime = end.getTimeInMillis();
            long difference = endTime - startTime;
            return Math.abs(difference);
        }
        return 0.0;
    }

    /** Returns the difference between two calendars in milli seconds 
     *  The parameter from and till can be arbitrarily swapped.
     *
     * @param from
     * @param till
     * @return 
     */
    public static long calcInterval(Calendar from, Calendar till) 
    {  
        if (from == null) 
        {
            throw new IllegalArgumentException("from mustn't be null for CalendarFunctions.calcInterva!");
        }
            
        if (till == null) 
        {
            throw new IllegalArgumentException("till mustn't be null for CalendarFunctions.calcInterval!");
        }
    
        long fromTime = from.getTimeInMillis();
        long tillTime = till.getTimeInMillis();
            
        if (fromTime > tillTime)
        {
            long temp = fromTime;
            fromTime = tillTime;
            tillTime = temp;
        }    
            
        return tillTime - fromTime;
    }

    /** Converts the time in from unit to the to unit
        e.g. convertTime(24, Calendar.HOUR, Calendar.DATE) 
             returns 1
        e.g. convertTime(60 * 24 * 7, Calendar.MINUTE, Calendar.WEEK_OF_YEAR) 
             returns 1
             
        this method uses in intern methode timeToMillis and millisToTime
        so this method can convert only millisecond, second, minute, hour, day
        or week into each other because this units must point to a same 
        absolute time (e.g. week=7 days, day=24 hours, hour=60 minutes,
        minute=60 seconds or second=1000 milliseconds).
        This method can't convert the time unit month or year (e.g. because 
        every year has not the same absolute duration and leap years influence
        this caclulation). 

       @param time the time that have to be converted
       @param from the time type of the time parameter that have to be converted
              for this paramter the following Calendar consts can be used:
                - Calendar.WEEK_OF_YEAR
                - Calendar.DATE // this method will convert date to day using 
                                   24 hours for a day
                - Calendar.HOUR
                - Calendar.MINUTE
                - Calendar.SECOND
                - Calendar.MILLISECOND
       @param to the time type of the result value:
              for this paramter the following Calendar consts can be used:
                - Calendar.WEEK_OF_YEAR
                - Calendar.DATE // this method will convert date to day using 
                                   24 hours for a day
                - Calendar.HOUR
                - Calendar.MINUTE
                - Calendar.SECOND
                - Calendar.MILLISECOND

        @return return the time in the to parameter unit
            
     */ 
    public static double convertTime(double time, int fromUnit, int toUnit)
    {
        // The input is rounded to whole milliseconds first, and an unknown fromUnit yields 0.
        // Example: convertTime(1.5, Calendar.HOUR, Calendar.MINUTE) gives 5,400,000 ms and returns
        // 90.0.
        long timeMillis = 0;

        if (fromUnit != Calendar.MILLISECOND)
        {
            timeMillis = timeToMillis(time, fromUnit);
        }    
        else 
        {    
            timeMillis = Math.round(time);
        }
        
        double millisTime = 0d;

        if (toUnit != Calendar.MILLISECOND)
        {    
            millisTime = millisToTime(timeMillis, toUnit);
        } 
        else 
        {   
            millisTime = timeMillis;
        }  
        
        return millisTime;
    }

    /** Hilfsmethode for convertTime.
        Converts a time duration given in week, day, hour, minutes or
        seconds into milliseconds.
        Any other unit results in 0.
     */
    public static long timeToMillis(double time, int unit) 
    {
        long timeMillis = 0;

        switch (unit) 
        {
            case Calendar.WEEK_OF_YEAR:
                timeMillis = Math.round(time * 7 * 24 * 60 * 60 * 1000);
                break;

            // Calendar.DATE and Calendar.DAY_OF_MONTH are the same constant, so a unit given as
            // Calendar.DATE lands here.
            case Calendar.DAY_OF_MONTH:   
                timeMillis = Math.round(time * 24 * 60 * 60 * 1000);
                break;

            // Only Calendar.HOUR matches here. Calendar.HOUR_OF_DAY falls to the default and gives
            // 0.
            case Calendar.HOUR:   
                timeMillis = Math.round(time * 60 * 60 * 1000);
                break;

            case Calendar.MINUTE:   
                timeMillis = Math.round(time * 60 * 1000);
                break;

            case Calendar.SECOND:   
                timeMillis = Math.round(time * 1000);
                break;

            default: 
                break;
        }
        
        return timeMillis;
    }


    /** Hilfsmethode for convertTime.
        Converts milliseconds into a time duration given in week, day,
        hour, minutes or seconds.
        Any other unit returns the milliseconds unchanged.
     */
    public static double millisToTime(long timeMillis, int unit) 
    {
        double time = timeMillis;

        switch (unit) 
        {
            case Calendar.WEEK_OF_YEAR:
                time = time / 7 / 24 / 60 / 60 / 1000;
                break;

            case Calendar.DAY_OF_MONTH:   
                time = time / 24 / 60 / 60 / 1000;
                break;
    
            case Calendar.HOUR:   
                time = time / 60 / 60 / 1000;
                break;


            case Calendar.MINUTE:   
                time = time / 60 / 1000;
                break;

            case Calendar.SECOND:   
                time = time / 1000;
                break;
                
            default: 
                break;
        }
        
        return time;
    }


    /** converts a time in millisecond into a HashMap using the keys:
            - Calendar.WEEK_OF_YEAR
            - Calendar.DATE // this method will convert date to day using 
                              24 hours for a day
            - Calendar.HOUR
            - Calendar.MINUTE
            - Calendar.SECOND
        For these keys the time for the specified parameter is provided.
            e.g. value = hashmap.get(Calendar.DATE) will contain a interger
                         for the days contained in the time parameter.
        the time units must inserted using the unitsToCalc array attribute.
        This method can't calc month or years because they don't have a
        constant ms duration. each month or year can have different ms 
        durations.

      * @param unitsToCalc an array that specifies the time units that must be 
                           extracted from the millis parameter.
                           Only following Calendar consts must be used:
                             - Calendar.WEEK_OF_YEAR
                             - Calendar.DATE // this method will convert date 
                               to day using 24 hours for a day
                             - Calendar.HOUR
                             - Calendar.MINUTE
                             - Calendar.SECOND
                            Every other Calendar const value will be ignored.
                           e.g.    
                               [Calendar.HOUR, Calendar.MINUTE]
                           The ms value will only calced for the hour and 
                           minute value. The other units like date or 
                           week will be ignored.
     *   
     */        
    public static HashMap millisToTime(long millis, int[] unitsToCalc)
    {
        // Keys and values are Integer, and only requested units are present.
        HashMap timeMap = new HashMap();
        ArrayList timeList = new ArrayList();

        for (int i = 0; i < unitsToCalc.length; i++)
        {
            timeList.add(Integer.valueOf(unitsToCalc[i]));
        }
        
        Integer time = Integer.valueOf(0);
        
        // Units are taken largest first, each as a whole count, and the remainder passes on to the
        // next requested unit. An unrequested unit is therefore folded into the next smaller
        // requested one, and anything below the smallest requested unit is dropped. Example:
        // 93,784,000 ms with [HOUR, MINUTE] gives 26 hours and 3 minutes. The cast truncates
        // toward zero, so negative millis give negative counts. Duplicate units in the array have
        // no effect.
        if (timeList.contains(Integer.valueOf(Calendar.WEEK_OF_YEAR))) 
        {
            time = (int)millisToTime(millis, Calendar.WEEK_OF_YEAR);
            timeMap.put(Integer.valueOf(Calendar.WEEK_OF_YEAR), time);
            millis = millis - timeToMillis(time, Calendar.WEEK_OF_YEAR);
        }

        if (timeList.contains(Integer.valueOf(Calendar.DAY_OF_MONTH))) 
        {
            time = (int)millisToTime(millis, Calendar.DAY_OF_MONTH);
            timeMap.put(Integer.valueOf(Calendar.DAY_OF_MONTH), time);
            millis = millis - timeToMillis(time, Calendar.DAY_OF_MONTH);
        }

        if (timeList.contains(Integer.valueOf(Calendar.HOUR))) 
        {
            time = (int)millisToTime(millis, Calendar.HOUR);
            timeMap.put(Integer.valueOf(Calendar.HOUR), time);
            millis = millis - timeToMillis(time, Calendar.HOUR);
        }

        if (timeList.contains(Integer.valueOf(Calendar.MINUTE))) 
        {
            time = (int)millisToTime(millis, Calendar.MINUTE);
            timeMap.put(Integer.valueOf(Calendar.MINUTE), time);
            millis = millis - timeToMillis(time, Calendar.MINUTE);
        }

        if (timeList.contains(Integer.valueOf(Calendar.SECOND))) 
        {
            time = (int)millisToTime(millis, Calendar.SECOND);
            timeMap.put(Integer.valueOf(Calendar.SECOND), time);
            millis = millis - timeToMillis(time, Calendar.SECOND);
        }
                
        return timeMap;
    }
    
    public static String getWeekOfYearString(Calendar calendar) {
        if (calendar != null) {
            // The week number follows the calendar's own week rules.
            String weekOfYearString = calendar.get(Calendar.WEEK_OF_YEAR) + ". " + bundleCalendar.getString("WEEKOFTHEYEAR");
            return weekOfYearString;
        }else{
            return "";
        }    
    }

    public static String getMonthOfYearString(Calendar calendar) {
        if (calendar != null) {
            String month = Global.getMonths()[calendar.get(Calendar.MONTH)];
            String monthOfYearString = month + " " + calendar.get(Calendar.YEAR);
            return monthOfYearString;
        }else{
            return "";
        }    
    }

    public static Calendar parseCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = Global.getDateFormat();
        // The short date format is tried first, then the full one. The result is null only when
        // neither parses.
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException ex) {
            try {
                sdf = Global.getDateFormatFull();
                calendar.setTime(sdf.parse(date));
            } catch (ParseException ex2) {
                return null;
            }
        }

        return calendar;
    }

    public static Calendar parseSQLDateStringToCalendar(String date) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        // The text must be in yyyy-[m]m-[d]d form; java.sql.Date.valueOf throws
        // IllegalArgumentException otherwise.
        c.setTimeInMillis(java.sql.Date.valueOf(date).getTime());
        return c;
    }

    public static Calendar parseTimeStringToCalendar(String time) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            // Only hour and minute are parsed, so the date fields are those of 1 January 1970.
            calendar.setTime(sdf.parse(time));
            return calendar;
        } catch (ParseException pe) {
            return null;
        }
    }

    public static Calendar parseTimeStamp(JTextField textField, JSpinner spinner) {

        Calendar calendar = parseCalendar(textField.getText());

        if (calendar != null) {

            Calendar time = Calendar.getInstance();
            // The spinner's editor must be a JSpinner.DateEditor, or the cast throws
            // ClassCastException. Only hour and minute are copied; seconds and milliseconds keep
            // what parseCalendar produced.
            time.setTime(((JSpinner.DateEditor) spinner.getEditor()).getModel().getDate());
            calendar.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        }

        return calendar;
    }

    /** liest nur die Uhrzeit aus dem JSpinner aus */
    public static Calendar parseTime(JSpinner spinner) {

        Calendar calendar = Calendar.getInstance();
        // This set does not touch seconds and milliseconds, so they keep the current time's
        // values. Only hour and minute come from the spinner.
        calendar.set(0, 0, 0, 0, 0);
        if (calendar != null) {
            Calendar time = Calendar.getInstance();
            time.setTime(((JSpinner.DateEditor) spinner.getEditor()).getModel().getDate());
            calendar.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        }
        return calendar;
    }

    public static String getDayTimeString(Calendar calendar) {
        String dayTime = new String();

        if (calendar != null) {
            dayTime = calendar.get(Calendar.DAY_OF_MONTH) + ". " +
                    GlobalLanguageStrings.day;
            dayTime = dayTime + " - " + CalendarFunctions.getTimeString(calendar);
        }
        return dayTime;
    }

    /** Check, if the from and till calendars don't intersect with a other
     * timestamp in the same table.
     * @param table         The name of the datatable, when the TimeStamp get 
     *                      check
     * @param fromColumnName the name of the datatable colum witch the from data
     *                       are beining set
     * @param tillColumnName the name of the datatable colum witch the end date
     *                       of the Timestamp
     * @param from the from value of the timestamp that have to be checked
     * @param till the till value of the timestamp that have to be checked
     * @param id the id of the entry in which this timestamp is beeing used.
     *        normally this id can be for every call the same because every
     *        table entry must check against every other entry.
     *        If for the id a negative value is chosen it will be ignored
     *        (means it is a new entry that must be check against every 
     *        other entry in the datatable).
     * @param where Is a optional and can be null.
     *              This where is used by the initial select for all 
     *              intersecting entries
     *              for the parameter table.
     * @return The returned LinkedList contains all id's (java Datatyp Integer)
     *         of the intersecting timestamps in the datatable parameter.
     *         If no intersecting timestamps exist for the request null is
     *         returned.
     */ 
    public static LinkedList checkIfTimeStampIntersectsWithExisting(String table, 
            String fromColumnName, String tillColumnName, 
            Calendar from, Calendar till, int id, String where) {
        LinkedList idList = new LinkedList();

        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();

        String fromString = dbqc.generateDBTimeStamp(from);
        String tillString = dbqc.generateDBTimeStamp(till);


        String sqlStmt = "SELECT id FROM " + table + " WHERE ";

        // A row matches when its from value lies in [from, till), or when from lies at or after
        // the row's start and before its end. Touching ends do not count. Example: against a
        // stored 10:00 to 12:00, both 11:00 to 13:00 and 08:00 to 11:00 match, while 12:00 to
        // 13:00 and 09:00 to 10:00 do not.
        sqlStmt = sqlStmt + "(( '" + fromString + "' <= " + fromColumnName +
                " AND '" + tillString + "' > " + fromColumnName + ")" + " ";

        sqlStmt = sqlStmt + " OR ( '" + fromString + "' >= " + fromColumnName +
                " AND '" + tillString + "' > " + fromColumnName +
                " AND '" + fromString + "' < " + tillColumnName + ")" + ") ";

        // The OR group is bracketed, so the id and where conditions apply to both clauses.
        sqlStmt = sqlStmt + " AND id <> " + id + " ";

        if (where != null && ! where.equals("")) {
            // where is appended after AND without brackets, so a where that contains OR must bring
            // its own.
            sqlStmt = sqlStmt + " AND " + where;
        }

        dbAccess.setSqlStmt(sqlStmt);
        dbAccess.execSql();

        while (dbAccess.cursorNext()) {
            idList.add(Integer.valueOf(dbAccess.getResultInt("id")));
        }
        dbAccess.disconnect();

        if (idList.size() > 0) {
            return idList;
        } else {
            return null;
        }
    }

    /** @deprecated java.Calendar must be used
     */
    @Deprecated
    public static Date getSQLDate(Calendar c) {
        Date d = new Date(0);
        d.setTime(c.getTimeInMillis());
        return d;
    }

    /** @deprecated java.Calendar must be used
     */
    @Deprecated
    public static Date parseDateFromTextfield(JTextField tf) {
        String s = tf.getText();
        Date datum = parseStringToDate(s);
        // Unparsable text clears the field; otherwise the field is rewritten in d.m.yyyy form.
        if (datum == null) {
            tf.setText("");
        } else {
            tf.setText(sqlDateToString(datum));
        }
        return datum;
    }

    /** @deprecated java.Calendar must be used
     */
    @Deprecated
    public static Date parseStringToDate(String s) {

        int pos1 = s.indexOf(".");
        int pos2 = s.indexOf(".", pos1 + 1);
        int tInt, mInt, jInt;

        if ((pos1 < 0) || (pos2 < 0)) {
            return null;
        }
        String tag = s.substring(0, pos1);
        String mon = s.substring(pos1 + 1, pos2);
        // Everything after the second dot is the year, so a trailing dot makes parsing fail and
        // returns null.
        String jahr = s.substring(pos2 + 1);
        try {
            tInt = Integer.parseInt(tag);
            mInt = Integer.parseInt(mon);
            jInt = Integer.parseInt(jahr);
        } catch (NumberFormatException e) {
            return null;
        }

        // A year below 100 is taken as 20xx, so "5.3.24" becomes 2024-03-05. The lenient Calendar
        // rolls out-of-range parts over, so "31.2.2023" becomes 2023-03-03.
        if (jInt < 100) {
            jInt += 2000;
        }

        Calendar cal = Calendar.getInstance();
        cal.set(jInt, mInt - 1, tInt);
        return Date.valueOf(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH));
    }

    /** @deprecated java.Calendar must be used
     */
    @Deprecated
    public static String sqlDateToString(Date d) {
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(d.getTime());
        // Years before 1900 give an empty string. The output is not zero-padded, as in "5.3.2024".
        if (c.get(Calendar.YEAR) < 1900) {
            return "";
        }

        return c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(
                Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR);
    }

    public static String getDateAsSQLString(Calendar c) {
        Date d = new Date(c.getTimeInMillis());
        // java.sql.Date.toString gives the yyyy-mm-dd form.
        return d.toString();
    }

    /** Liefert einen int-Wert zurück.
     *  Das Jahrhundert wird automatisch ergänzt. */
    public static int parseYear(String year) {
        int jahr = ToolClass.stringToInt(year);
        // Only 1 to 99 get the century added; 0 and values from 100 upward pass through unchanged.
        if (jahr > 0 && jahr < 100) {
            jahr += 2000;
        }
        return jahr;
    }

    /** Bereitet den Text eines Textfeldes vor und setzt das
     *  vorbereitete Ergebnis wieder in das Textfeld */
    public static int parseYearFromTextField(JTextField tf) {
        int jahr = parseYear(tf.getText());
        // A result of 0 clears the field.
        if (jahr == 0) {
            tf.setText("");
        } else {
            tf.setText("" + jahr);
        }
        return jahr;
    }

    public int getTypeOfCalendar() {
        return typeOfCalendar;
    }

    public void setTypeOfCalendar(int typeOfCalendar) {
        this.typeOfCalendar = typeOfCalendar;
    }

    public void setInternalFrame(JInternalFrame internalFrame) {
        this.internalFrame = internalFrame;
    }

    public int getWeekOfYear() {
        return weekOfYear;
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

}
