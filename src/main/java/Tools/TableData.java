package Tools;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.TablePopupListener;
import Control.Main;

import Tools.Calendar.CalendarFunctions;

import java.awt.Color;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.PatternHighlighter;
import org.jdesktop.swingx.decorator.RolloverHighlighter;

/**
 * The TableData class. This TableData class parses a JTable
 * and its data with an PreparedStatement. This statement or even
 * Date (java.sql), that will be parsed to Boolean or int and so on.
 * In addition, this class will update these tables.
 */
public class TableData
{
    /**
     * Passed to getResultString for every column that matches none of the parse lists.
     * update(String) changes it for all later updates too.
     */
    private String propertyFile = "";

    /**
     * Defines the DBQueryConstructor, which contains the PreparedStatement
     * and can parse any Parameter.
     */
    protected DBQueryConstructor dbqc;
    /**
     * Defines a LinkedList<Integer>, which contains a few Integers,
     * so that the TableData Class knows, where to parse an Integer value
     * to a Boolean value.
     */
    protected LinkedList parseToBoolean = null;
    /**
     * Defines a LinkedList<Integer>, which contains a few Integers,
     * so that the TableData Class knows, where to parse a timestamp value
     * to a TimeStamp text.
     */
    protected LinkedList parseToTimeStamp = null;
    /**
     * Defines a LinkedList<Integer>, which contains a few Integers,
     * so that the TableData Class knows, where to parse an Integer value
     * to a (hashtable-)value from an other table of the database.
     */
    protected LinkedList parseToValue = null;
    /**
     * Defines a LinkedList<Integer>, which contains a few Integers,
     * so that the TableData Class knows, where to parse a timestamp value
     * to a "DayTime-Text".
     */
    protected LinkedList parseToDayTime = null;
    /**
     * Defines a LinkedList<Integer>, which contains a few Integers,
     * so that the TableData Class knows, where to parse a date value
     * to a "Day-Text".
     */
    protected LinkedList parseToShortDay = null;

    /**
     * Model column index that holds an RGB integer as text for each row. -1 turns the colouring
     * off.
     */
    private int parseColor = -1;

    /**
     * Column indexes whose long millisecond value is shown as hours and minutes. Stays null until
     * setParseMillisecondsToTime gets a non-empty array.
     */
    private LinkedList parseMillisecondsToTime = null;
    /**
     * Defines a Hashtable<String, String>, so that the
     * TableData Class can parse every Integer value in a Column to
     * a String value from an parseTable.
     */
    protected Hashtable parseTable = null;
    /**
     * Defines a Hashtables<String, Hashtable<String, String>>, so that the
     * TableData Class can parse every Integer value in a Column to
     * a String value from an parseTables.
     */
    protected Hashtable parseTables = null;

    /**
     * update(int) reloads a single row only when this is set. Its where clause gets the id
     * appended and is restored afterwards.
     */
    protected TablePopupListener tablePopupListener = null;
    /**
     * Defines a ListSelectionListener for the TableData Class.
     */
    protected ListSelectionListener listener;

    /**
     * Defines a JTable, which can be parsed.
     */
    protected JTable table;

    /**
     * Column indexes whose value is shown as a java.util.Date. toString formats such cells with
     * the global date format.
     */
    protected LinkedList calendarColumn = null;

    /**
     * Generates a new TableData Class with an JTable.
     * @param table The JTable, which you want to update or parse.
     */
    public TableData(JTable table)
    {
        this.table = table;
        dbqc = new DBQueryConstructor();
    }

    /**
     * This Constructor will call the public TableData(JTable table) Constructor
     * and will parse every Integer value from the parseToBoolean array to a Boolean
     * value at every table update.
     * @param table The JTable, which you want to update or parse.
     * @param parseToBoolean every Integer value in each Column from this array
     *                       will be parsed to a Boolean value, that means 1 = TRUE
     *                       and 0 = FALSE. 
     */
    public TableData(JTable table, int[] parseToBoolean)
    {
        this (table);
        // The array must not be null. An empty array leaves parseToBoolean null, so no column is
        // converted.
        if (parseToBoolean.length > 0)
        {
            this.parseToBoolean = new LinkedList<Integer>();
            for (int i = 0; i < parseToBoolean.length; i++)
            {
                this.getParseToBoolean().add(parseToBoolean[i]);
            }
        }
    }

    /**
     * Sets the SQL query in the DBQueryConstrunctor. 
     * @param query The SQL query, that you want to use.
     */
    public void setQuery(String query)
    {
        dbqc.newQuery(query, true);
    }

    public String getQuery()
    {
        return dbqc.getQuery();
    }

    /**
     * The update Function generates a new connection with the database. It
     * runs the DBQueryConstructor dbqc on the database through the dbAccess
     * and inserts every row in the JTable. If you have defined a parseToBoolean
     * array or a parseTable or/and a parseTables, then the function parses
     * a int writed in a column to a boolean value or to an real value.
     * In the end, the function disconnects the dbAccess and ends the connection
     * to the database.
     */
    public void update()
    {
        // -1 selects the full reload, because update(int) reloads a single row only for ids above
        // zero.
        update(-1);
    }

    public void update(String propertyFile)
    {
        // The property file stays set after this call and applies to every later update as well.
        this.setPropertyFile(propertyFile);
        update(-1);
    }

    /**
     * The update Function generates a new connection with the database. It
     * runs the DBQueryConstructor dbqc on the database through the dbAccess
     * and inserts every row in the JTable. If you have defined a parseToBoolean
     * array or a parseTable or/and a parseTables, then the function parses
     * a int writed in a column to a boolean value or to an real value.
     * In the end, the function disconnects the dbAccess and ends the connection
     * to the database.
     */
    public void update(int id)
    {
        // Stays null in a full reload. In single-row mode it keeps the listener's where clause so
        // it can be put back after the query.
        String oldWhereClause = null;
        // Generates new dbAccess Class.
        DBAccess dbAccess = Main.getDBAccess().copy();
        // the listener is removed while the table is rebuilt
        if(listener != null)
            table.getSelectionModel().removeListSelectionListener(listener);

        // the JTable must be lead to a DefaultTableModel
        DefaultTableModel defaultTableModel =
                (DefaultTableModel) table.getModel();
        // Model index at which reloaded rows are inserted; -1 means rows are appended. Every
        // result row is inserted at this same index, so with several results the later ones end up
        // above the earlier ones.
        int row = -1;
        // Single-row mode needs both a positive id and a popup listener. Anything else clears and
        // reloads the whole table.
        if(id > 0 && tablePopupListener != null)
        {
            int selID = gt.getSelIdFromTable((JXTable) table);
            // The selected row is removed and its position kept only when id matches the selected
            // row. Otherwise the old row stays and the result is appended.
            if(id == selID)
            {
                // The selected index is a view index. removeRow works on the model, which differs
                // from the view once the table is sorted or filtered.
                row = table.convertRowIndexToModel(table.getSelectedRow());
                defaultTableModel.removeRow(row);
            }
            table.clearSelection();

            String whereClause = tablePopupListener.getWhereClause();
            // The unchanged clause is saved before the id is appended, so it can be restored once
            // the query has run.
            oldWhereClause = whereClause;
            // With id 42, an empty clause becomes " WHERE id = 42", and " WHERE a = 1" becomes "
            // WHERE a = 1 AND id = 42".
            if(whereClause.equals(""))
                whereClause = " WHERE id = " + id;
            else
                whereClause += " AND id = " + id;

            tablePopupListener.setWhereClause(whereClause);
        }
        else
        {
            // set the selection Model to nothing
            table.clearSelection();
            // how many rows will be deleted?
            int countTableRows = defaultTableModel.getRowCount();

            // delete these rows in the JTable, always removing the first row
            for ( int i = 0; i < countTableRows; i++ )
                defaultTableModel.removeRow(0);
        }
        try
        {
       // execute the inserted SQL statement in the database
        dbAccess.execSql(dbqc);

        // how many columns was inserted in the table
        int countTableColumns = defaultTableModel.getColumnCount();
        // how many columns was inserted in the result set
        int countColumns = dbAccess.getColumnCount();

        // the rows are only filled in if the table has at least
        // one column less than the result set
        if ( countTableColumns >= (countColumns - 1))
        {
            // generates a new object, which will store all data from
            // the result rows.
            Object [] obj  = new Object [Math.max(countTableColumns, countColumns)];

            // obj is reused for every row. Each pass overwrites indexes 0 to countColumns - 1, and
            // table columns beyond the result set stay null.
            while (dbAccess.cursorNext()) // until there is a row
            {
                // Result columns count from 1 while the parse lists hold table columns counted
                // from 0, so result column 3 is table column 2. The branches are tried in order
                // and the first list holding the column decides its format. If both parseTable and
                // parseTables are set, parseTable wins.
                for (int i = 1; i <= countColumns; i++)
                {
                    // if there is a parseToBoolean-Array and this array
                    // includes the current column, the program will parse
                    // the integer value in the current column to a boolean value.
                    if(parseToBoolean != null &&
                            parseToBoolean.contains(i - 1))
                    {
                        // parses the value from the current column of this array
                        // and writes it to the obj-array or the table.
                        obj[i - 1] = dbAccess.getParsedBoolean(i);
                    }
                    // if there is a parseToTimeStamp-Array and this array
                    // includes the current column, the program will parse
                    // the timestamp value in the current column to a timestamp text.
                    else if(parseToTimeStamp != null &&
                            parseToTimeStamp.contains(i - 1))
                    {
                        // parses the value from the current column of this array
                        // and writes it to the obj-array or the table.
                        obj[i - 1] = CalendarFunctions.getTimeStampString(
                                dbAccess.getResultCalendarWithTime(i));
                    }
                    // if there is a parseToDayTime-Array and this array
                    // includes the current column, the programm will parse
                    // the day value in the current column to an day text.
                    else if(parseToDayTime != null &&
                            parseToDayTime.contains(i - 1))
                    {
                        // parses the value from the current column of this array
                        // and writes it to the obj-array or the table.
                        obj[i - 1] = CalendarFunctions.getDayTimeString(
                                dbAccess.getResultCalendarWithTime(i));
                    }
                    else if(parseToShortDay != null &&
                            parseToShortDay.contains(i - 1))
                    {
                        // Uses the calendar without time, unlike the timestamp and day-time
                        // branches above.
                        obj[i - 1] = CalendarFunctions.getShortDayString(
                                dbAccess.getResultCalendar(i));
                    }
                    // if there is a parseToValue-Array and a parseTable-Hashtable
                    // and this array includes the current column, the program will parse
                    // the integer value in the current column to a text value from
                    // the Hashtable.
                    else if(parseToValue != null && parseTable != null &&
                            parseToValue.contains(i - 1))
                    {
                        // reads the value from current column in the database
                        String parseValue = dbAccess.getResultString(i);

                        // A SQL NULL is shown as an empty string, since Hashtable rejects null
                        // keys. A value missing from parseTable gives a null cell.
                        if(parseValue != null)
                        {
                            // gets a text value from the Hashtable parseTable
                            obj[i - 1] = parseTable.get(parseValue);
                        }
                        else
                            obj[i - 1] = "";
                    }
                    else if(parseMillisecondsToTime != null &&
                            parseMillisecondsToTime.contains(i - 1))
                    {
                        // splits the milliseconds into hours and minutes
                        int[] unitsToCalc = {java.util.Calendar.HOUR, java.util.Calendar.MINUTE};
                        // millisToTime returns its parts keyed by the Calendar field constants
                        // passed in, so the cell reads like "2h 30min".
                        HashMap timeHash = CalendarFunctions.millisToTime(dbAccess.getResultLong(i), unitsToCalc);
                        obj[i-1] = timeHash.get(java.util.Calendar.HOUR) + "h " +
                                timeHash.get(java.util.Calendar.MINUTE) + "min";
                    }
                    // if there is a parseToValue-Array and a parseTables-Hashtable
                    // and this array includes the current column, the program will parse
                    // the integer value in the current column to a text value from
                    // the same Hashtable, which matches the current column.
                    else if(parseToValue != null && parseTables != null &&
                            parseToValue.contains(i - 1))
                    {
                        // reads the value from current column in the database
                        String parseValue = dbAccess.getResultString(i);

                        // The inner table is looked up by the column index as text, e.g. table
                        // column 4 uses key "4". Null values are kept away from Hashtable.get as
                        // above.
                        if(parseValue != null)
                        {
                            // gets a text value from the Hashtable in the Hashtable parseTables
                            obj[i - 1] =  ((Hashtable) parseTables.
                                    get(String.valueOf( i - 1))).get(parseValue);
                        }
                        else
                            obj[i - 1] = "";
                    }
                    // if there is a calendarColumn-List and this list
                    // includes the current column, the value is taken as a Date
                    else if(calendarColumn != null && calendarColumn.contains(i-1))
                    {
                        // Any NullPointerException here, such as from a missing calendar, leaves
                        // the cell null, so an empty date does not stop the reload.
                        try
                        {
                            obj[i - 1] = dbAccess.getResultCalendar(i).getTime();
                        }
                        catch(NullPointerException npe)
                        {
                            obj[i - 1] = null;
                        }
                    }
                    // otherwise the value will be taken as a text value and
                    // inserted into the JTable.
                    else
                        obj[i - 1] = dbAccess.getResultString(i, propertyFile);
                }
                
                // pushes the Object [] obj in a row in the JTable
                if(row == -1)
                    defaultTableModel.addRow(obj);
                else
                    defaultTableModel.insertRow(row, obj);
            }
        }
        // packAll exists only on JXTable. A plain JTable skips column fitting through the caught
        // ClassCastException.
        try
        {
            ((JXTable)table).packAll();
        }
        catch(java.lang.ClassCastException cce)
        {   }

        // Runs after every update and requires a JXTable. Each cell of the colour column must hold
        // an integer as text, e.g. "16711680" becomes Color 0xFF0000, pure red. Other text throws
        // NumberFormatException.
        if(parseColor != -1)
        {
            int countRows = table.getRowCount();
            for (int i = 0; i < countRows; i++)
            {
                String colorRGBString = (String)table.
                        getModel().getValueAt(i, parseColor);
                int colorRGB = Integer.parseInt(colorRGBString);
                ((JXTable) table)
                        .addHighlighter(new PatternHighlighter(
                        new Color(colorRGB),null,
                                colorRGBString, i, parseColor));
                // Minimum and maximum width 0 hide the colour column, while its values stay in the
                // model for the highlighter.
                table.getColumnModel().getColumn(parseColor).
                        setMinWidth(0);
                table.getColumnModel().getColumn(parseColor).
                        setMaxWidth(0);
            } //for
            ((JXTable) table)
                    .addHighlighter(new RolloverHighlighter(
                    Main.getSettings().getRollover(),Color.WHITE));
        }

        }
        finally
        {
            // the listener is re-added after the table was rebuilt
            if(listener != null)
                table.getSelectionModel().addListSelectionListener(listener);

            // The original where clause is put back so later reloads are not limited to this id.
            if(oldWhereClause != null)
                tablePopupListener.setWhereClause(oldWhereClause);

            // disconnect the dbAccess from the database
            dbAccess.disconnect();
        }
    }

    /**
     * This Function returns the position of a database value in a
     * JTable. This position equals the row count in the JTable.
     * @param id The database value you want to search in the JTable.
     * @return This function returns the position or -1 as an integer.
     */
    public int getRow(int id)
    {
        // pos always advances together with i, so the result is the index of the first row whose
        // column 0 equals id.
        int pos = 0;
        int val = 0;
        // Column 0 must hold the id as integer text. A null or non-numeric cell in any row checked
        // ends the search with -1, even if a later row would match.
        try
        {
            for (int i = 0; i < table.getRowCount(); i++)
            {
                val = Integer.parseInt(table.getValueAt(i, 0).toString());
                if (val == id)
                    return pos;
                else
                    pos++;
            }
            return -1;
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    /**
     * Converts a row to the database ID.
     * @param row The row which should be converted
     * @return The database ID or -1 if row does not exist
     */
    public int getIdByRow(int row)
    {
        // Only an out-of-range row gives -1. Non-numeric text in column 0 gives 0 through
        // stringToInt.
        try
        {
            Object obj = table.getValueAt(row, 0);
            int id = ToolClass.stringToInt(obj.toString());
            return id;
        }
        catch(java.lang.ArrayIndexOutOfBoundsException e)
        {
            return -1;
        }
    }

    /**
     * Returns the JTable table, which is used from this TableData Class.
     * @return a JTable
     */
    public JTable getTable()
    {
        return table;
    }
    
    /**
     * Returns the ListSelectionListener of the JTable.
     * @return The ListSelectionListener as a Listener.
     */
    public ListSelectionListener getListener()
    {
        return this.listener;
    }

    /**
     * Add a ListSelectionListener to your table
     * @param listener The ListSelectionListener
     */
    public void setListener(ListSelectionListener listener)
    {
        // It is attached right away here. The stored listener is also the one update() detaches
        // during a rebuild and attaches again.
        this.listener = listener;
        table.getSelectionModel().addListSelectionListener(this.listener);
    }

    /**
     * Returns the parseToBoolean-Array, which has the Integer values of the
     * columns to parse from database TRUE/FALSE values to a boolean value.
     * @return Every Integer value which is included in this array will be
     * parsed to an boolean value in the database.
     */
    public LinkedList getParseToBoolean()
    {
        // Returns the live list, so changes to it affect the next update. Null until a non-empty
        // array was set.
        return parseToBoolean;
    }

    /**
     * Sets a parseToBoolean array.
     * @param parseToBoolean Every Integer value which is included in this
     * array will be parsed to an boolean value in the database.
     */
    public void setParseToBoolean(int[] parseToBoolean)
    {
        // An empty array leaves the current list untouched instead of clearing it. A null array
        // throws NullPointerException.
        if (parseToBoolean.length > 0)
        {
            this.parseToBoolean = new LinkedList<Integer>();
            for (int i = 0; i < parseToBoolean.length; i++)
            {
                this.getParseToBoolean().add(parseToBoolean[i]);
            }
        }
    }

    /**
     * Returns the parseToTimeStamp-Array, which has the Integer values of the
     * columns to parse from database TimeStamp values to a TimeStamp-Text.
     * @return Every Integer value which is included in this array will be
     * parsed to an TimeStamp-Text value in the database.
     */
    public LinkedList getParseToTimeStamp()
    {
        return parseToTimeStamp;
    }

    /**
     * Sets a parseToTimeStamp array.
     * @param parseToTimeStamp Every Integer value which is included in this
     * array will be parsed to an TimeStamp-Text value in the database.
     */
    public void setParseToTimeStamp(int[] parseToTimeStamp)
    {
        // As in setParseToBoolean, an empty array keeps whatever list was set before.
        if (parseToTimeStamp.length > 0)
        {
            this.parseToTimeStamp = new LinkedList<Integer>();
            for (int i = 0; i < parseToTimeStamp.length; i++)
            {
                this.parseToTimeStamp.add(parseToTimeStamp[i]);
            }
        }
    }

    /**
     * Returns the parseToDayTime-Array, which has the Integer values of the
     * columns to parse from database Timestamp values to a Day-Text.
     * @return Every Integer value which is included in this array will be
     * parsed to an Day-Text value in the database.
     */
    public LinkedList getParseToDayTime()
    {
        return parseToDayTime;
    }

    /**
     * Sets the parseToDayTime array.
     * @param parseToDayTime Every Integer value which is included in this
     * array will be parsed to an Day-Text value in the database.
     */
    public void setParseToDayTime(int[] parseToDayTime)
    {
        if (parseToDayTime.length > 0)
        {
            this.parseToDayTime = new LinkedList<Integer>();
            for (int i = 0; i < parseToDayTime.length; i++)
            {
                this.parseToDayTime.add(parseToDayTime[i]);
            }
        }
    }

    /**
     * Shares parseToValue with setParseTables, so calling either replaces the column list of the
     * other. The hashtable maps database text to display text and is kept by reference.
     */
    public void setParseTable(int[] parseToValue,
            Hashtable<String, String> parseTable)
    {
        this.parseTable = parseTable;
        if(parseToValue.length>0)
        {
            this.parseToValue = new LinkedList<Integer>();
            for(int i = 0; i < parseToValue.length; i++)
            {
                this.parseToValue.add(parseToValue[i]);
            }
        }
    }

    /**
     * Keys of the outer hashtable are table column indexes as text, e.g. "2". Each inner table
     * maps database text to display text for that column.
     */
    public void setParseTables(int[] parseToValue,
            Hashtable<String,Hashtable<String ,String>> parseTables)
    {
        this.parseTables = parseTables;
        if(parseToValue.length>0)
        {
            this.parseToValue = new LinkedList<Integer>();
            for(int i = 0; i < parseToValue.length; i++)
            {
                this.parseToValue.add(parseToValue[i]);
            }
        }
    }

    public void setTablePopupListener(TablePopupListener tablePopupListener)
    {
        this.tablePopupListener = tablePopupListener;
    }

    public String getPropertyFile()
    {
        return propertyFile;
    }

    public void setPropertyFile(String propertyFile)
    {
        this.propertyFile = propertyFile;
    }

    public LinkedList getCalendarColum()
    {
        return calendarColumn;
    }

    /**
     * The list is kept by reference. It must hold Integer column indexes, since update() checks it
     * with contains.
     */
    public void setCalendarColumn(LinkedList calendarColum)
    {
        this.calendarColumn = calendarColum;
    }

    public LinkedList getParseToShortDay()
    {
        return parseToShortDay;
    }

    /**
     * These columns are converted using the date only, through getShortDayString.
     */
    public void setParseToShortDay(int[] parseToDay)
    {
        if(parseToDay.length > 0)
        {
            this.parseToShortDay  = new LinkedList<Integer>();
            for(int i = 0; i < parseToDay.length; i++)
                this.parseToShortDay.add(parseToDay[i]);
        }
    }

    public LinkedList getParseMillisecondsToTime()
    {
        return parseMillisecondsToTime;
    }

    public void setParseMillisecondsToTime(int[] parseMillisecondsToTime)
    {
        if(parseMillisecondsToTime.length > 0)
        {
            this.parseMillisecondsToTime = new LinkedList<Integer>();
            for(int i = 0; i < parseMillisecondsToTime.length; i++)
                this.parseMillisecondsToTime.add(parseMillisecondsToTime[i]);
        }
    }

    public int getParseColor()
    {
        return parseColor;
    }

    /**
     * Takes a model column index, or -1 to turn colouring off. The column is hidden on the next
     * update.
     */
    public void setParseColor(int parseColor)
    {
        this.parseColor = parseColor;
    }

    @Override
    /**
     * Converts the table to a string.
     */
    public String toString()
    {
        String retValue = super.toString();

        retValue = "";
        Object obj = null;

        // Cells are read in view order. Each cell is followed by a tab and each row by a newline,
        // so rows "a","b" and "c","d" give "a\tb\t\nc\td\t\n". Date cells use the global date
        // format and null cells become empty text.
        for(int row = 0; row < this.table.getRowCount(); row++)
        {
            for(int column = 0; column < this.table.getColumnCount(); column++)
            {
                obj = table.getValueAt(row, column);

                if(obj instanceof Date)
                {
                    obj = new String(Global.getDateFormat().format(obj));
                }
                else if(obj == null)
                {
                    obj = new String("");
                }
                retValue += obj;
                retValue += "\t";
            }
            retValue += "\n";
        }
        return retValue;
    }

}
