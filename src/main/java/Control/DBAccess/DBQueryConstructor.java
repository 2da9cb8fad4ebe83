package Control.DBAccess;

import Control.Main;

import java.util.Calendar;

/**
 * DBQueryConstructor.java provides methods to create SQL querys
 * without any dependencies to Object Base Data.
 *
 */
public class DBQueryConstructor {

	/** query SQL query as String */
    protected String query;
    /** alteration containing all entries for an update query */
    protected String alteration;
    /** columns SQL statement to insert new attributes */
    protected String columns;
    /** resultType type in which the query must return data */
    protected boolean resultType;
    /** values SQL statement to insert values in columns */
    protected String values;
    /** whereCondition SQL statement for Where */
    protected String whereCondition;
    /** isNew is true if query must be a new entry */
    protected boolean isNew;
    /** id unique id */
    protected int id;

    /**
     * getResultType return the resultType to update or to query.
     */
    public boolean getResultType() {
        return resultType;
    }

    /**
     * getQuery return the String query.
     */
    public String getQuery() {
        return query;
    }

    /** getId return the id */
    public int getId() {
        return id;
    }

    /**
     * composeExpressions is used to generate a sql expression.
     * @param s contains the base sql
     * @param toAdd is the Parameter which shall be added to the expression
     */
    public static String composeExpressions(String s, String toAdd) {
        if (s == "") {
            s = toAdd;
        } else {
            s = s + ", " + toAdd;
        }
        return s;
    }

    /**
     * composeWhereCondition add a new Parameter to the WHERE condition in SQL statements.
     * @param s contains the base SQL
     * @param toAdd is the Parameter which shall be added in SQL
     */
    private String composeWhereCondition(String s, String toAdd) {
        if (s == "") {
            s = toAdd;
        } else {
            s = s + " AND " + toAdd;
        }
        return s;
    }

    /**
     * prepareInsertQuery create the String to add a Insert Into Query.
     * @param tableName name of the table
     * @return To get the first free id in the Table, getId is recommended.
     */
    public int prepareInsertQuery(String tableName) {
        // query specifications
        resultType = false;
        values = "";
        columns = "";
        query = "INSERT INTO " + tableName + " (";

        // add ID if not PoorEntity
        DBAccess dbAccess = Main.getDBAccess();
        dbAccess.setSqlStmt("SELECT id FROM " + tableName);
        dbAccess.execSql();
        if (dbAccess.getResultSet() != null) {

            id = getFirstFreeId(tableName);

            addInsertValue("id", id);
        }
        return id;
    }

    /**
     * prepareInsertQueryWithoutId is the same as prepareInsertQuery
     * but without add ID because it is a Poor Entity.
     * for ID add addInsertValue("id", value) with the same value as query
     * get a new Id.
     * @param tableName name of the table
     */
    public void prepareInsertQueryWithoutId(String tableName) {
        // query specifications
        resultType = false;
        values = "";
        columns = "";
        query = "INSERT INTO " + tableName + " (";
    }

    /**
     * endInsert is the last methode, which must be called if the normal insert is used.
     */
    public void endInsert() {
        if (columns != "" && values != "") {
            // query allocation
            query = query + columns + ") ";
            query = query + "VALUES (" + values + ");";
        } else {
            query = "";
            System.out.println("Die Insert Into Anweisung konnte nicht erstellt werden, da mind. ein Wert eingetragen werden muss!");
        }
    }

    /**
     * prepareUpdateQuery create the String to add a Update Query.
     * @param tableName name of the table
     */
    public void prepareUpdateQuery(String tableName) {
    	// query specifications
        resultType = false;
        values = "";
        columns = "";
        alteration = "";
        query = "UPDATE " + tableName + " SET ";
    }

    /**
     * endUpdate is the last methode, which must be called if the normal update is used.
     */
    public void endUpdate(String whereCondition) {
        // query allocation
        if (alteration != ""){
            if (whereCondition != ""){
                query = query + alteration + " WHERE " + whereCondition + ";";
            }
            else{
                query = "";
                System.out.println("Die Where Bedingung darf nicht leer sein!");
            }
        }
        else{
            query = "";
            System.err.println("Die Update Anweisung konnte nicht erstellt werden, da keine Änderung angegeben wurde!");
        }
    }

    /**
     * prepareDeleteQuery create the String to add a Delete Query.
     * @param tableName name of the table
     */
    public void prepareDeleteQuery(String tableName) {
        // query specifications
        resultType = false;
        values = "";
        columns = "";
        whereCondition = "";
        query = "DELETE FROM " + tableName + " WHERE ";
    }

    /**
     * endDelete is the last methode, which must be called if the normal delete is used.
     */
    public void endDelete() {
        // query allocation
        query = query + whereCondition;
    }

    /**
     * prepareQuery create the String to add a Query.
     * If id == -1 it creates a insert query. It uses also getId to
     * find the first free id, which it takes to insert the object.
     * @param tableName name of the table
     * @param id is used to give an object a new Id or to update an object
     */
    public int prepareQuery(String tableName, int id) {
        if (id == -1) {
            isNew = true;
            return prepareInsertQuery(tableName);
        } else {
            this.id = id;
            isNew = false;
            prepareUpdateQuery(tableName);

            return id;
        }
    }

    /**
     * prepareQueryForPoorEntity create the String to add a Query.
     * If no entry with the given id exists it creates an insert query
     * with this id, otherwise an update query.
     * @param tableName name of the table
     * @param id id of the entry to insert or update
     */
    public void prepareQueryForPoorEntity(String tableName, int id) {
        /*
         * This methode is used for poor entities only. These are entities
         * which have no extra key column.
         */
        DBAccess dbAccess = Main.getDBAccess();
        dbAccess.setSqlStmt("SELECT * FROM " + tableName + " WHERE id = " + id);
        dbAccess.execSql();
        if (!dbAccess.cursorNext()) {
            isNew = true;
            prepareInsertQueryWithoutId(tableName);
            // ID of POORENTITY must be the same as the entityID of the object
            addInsertValue("id", id);
        } else {
            this.id = id;
            isNew = false;
            prepareUpdateQuery(tableName);
        }
    }

    /**
     * endQuery is the last methode, which must be called.
     */
    public void endQuery() {
        // query end
        if (isNew == true) {
            endInsert();
        } else {
            endUpdate("id = " + id);
        }
    }

    /**
     * generateDBDate need the date to make the correct string for the DB.
     * @param date is the Calendar object which has to be stored in the DB,
     * the fields required are year, month and day.
     */
    public static String generateDBDate(Calendar date) {
        if (date == null) return null;
        return date.get(Calendar.YEAR) + "-" + ((date.get(Calendar.MONTH)) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * generateDBTimeStamp need the date to make the correct string for the DB.
     * @param date is the Calendar object which has to be stored in the DB,
     * the fields required are all except for seconds.
     */
    public String generateDBTimeStamp(Calendar date) {
        if (date == null) return null;
        return
                date.get(Calendar.YEAR) + "-" +
                ((date.get(Calendar.MONTH)) + 1) + "-" +
                date.get(Calendar.DAY_OF_MONTH) + " " +
                date.get(Calendar.HOUR_OF_DAY) + ":" +
                date.get(Calendar.MINUTE) + ":00";
    }

    /**
     * generateDBTime need the date which must be stored
     * as hour and minute to make the correct string for the DB.
     * @param date is the Calendar object which has to be stored in the DB,
     * the fields required are hour and minute.
     */
    public String generateDBTime(Calendar date) {
        if (date == null) return null;
        return date.get(Calendar.HOUR_OF_DAY) + ":" + date.get(Calendar.MINUTE);
    }

    /**
     * generateDBString need the String to make the correct string for the DB.
     * @param s is the String which has to be stored in the DB.
     * The methods checks if the String is a generator call GEN_ID(name, step). If in case
     * it is one, then the String is returned.
     */
    public String generateDBString(String s) {
        if(s == null) return null;
        if (s.matches("GEN_ID\\(\\w+, *-?\\d+\\)")) return s;
        	s = s.replaceAll("'", "''");
            return "'" + s + "'";
    }

    /**
     * newQuery sets the query and its resultType.
     * @param q is the query string to be set.
     * @param type is the resultType to update or to query.
     */
    public void newQuery(String q, boolean type) {
        resultType = type;
        query = q;
    }

    /////////////////////////////////////////
    /// Add Values methods for insert query
    /////////////////////////////////////////

    /**
     * addInsertValue adds only boolean
     * as component of inserts and append them to the query.
     * @param colname String to be added as column.
     * @param value boolean to be added as values.
     */
    public void addInsertValue(String colname, boolean value) {
        columns = composeExpressions(columns, colname);
        if (value) {
            values = composeExpressions(values, "1");
        } else {
            values = composeExpressions(values, "0");
        }
    }

    /**
     * addInsertValue adds only integer
     * as component of inserts and append them to the query.
     * @param colname String to be added as column.
     * @param value integer to be added as values.
     */
    public void addInsertValue(String colname, int value) {
        columns = composeExpressions(columns, colname);
        values = composeExpressions(values, String.valueOf(value));
    }

    /**
     * addInsertValue adds only float
     * as component of inserts and append them to the query.
     * @param colname String to be added as column.
     * @param value float to be added as values.
     */
    public void addInsertValue(String colname, float value) {
        columns = composeExpressions(columns, colname);
        values = composeExpressions(values, String.valueOf(value));
    }

    /**
     * addInsertValue adds only double
     * as component of inserts and append them to the query.
     * @param colname String to be added as column.
     * @param value double to be added as values.
     */
    public void addInsertValue(String colname, double value) {
        columns = composeExpressions(columns, colname);
        values = composeExpressions(values, String.valueOf(value));
    }

    /**
     * addInsertValue adds only String
     * as component of inserts and append them to the query.
     * @param colname String to be added as column.
     * @param value String to be added as values.
     */
    public void addInsertValue(String colname, String value) {
    	if (value != null && value.equals("")){
    		value = null;
    	}
        columns = composeExpressions(columns, colname);
        values = composeExpressions(values, generateDBString(value));
    }

    /**
     * addInsertValue adds only Date like
     * YEAR-MONTH-DAY as component of inserts and append them to the query.
     * @param colname String to be added as column.
     * @param value Date to be added as values.
     */
    public void addInsertValue(String colname, Calendar value) {
        columns = composeExpressions(columns, colname);
        values = composeExpressions(values, generateDBString(generateDBDate(value)));
    }

    /**
     * addInsertTimeStamp adds only Date like
     * YEAR-MONTH-DAY HOUR:MIN as component of inserts and append them to the query.
     * @param colname String to be added as column.
     * @param value Date to be added as values.
     */
    public void addInsertTimeStamp(String colname, Calendar value) {
        columns = composeExpressions(columns, colname);
        values = composeExpressions(values, generateDBString(generateDBTimeStamp(value)));
    }

    /**
     * addInsertTime adds only Date like
     * HOUR:MIN as component of inserts and append them to the query.
     * @param colname String to be added as column.
     * @param value Date to be added as values.
     */
    public void addInsertTime(String colname, Calendar value) {
        columns = composeExpressions(columns, colname);
        values = composeExpressions(values, generateDBString(generateDBTime(value)));
    }

    /////////////////////////////////////////
    /// Add Values methods for update query
    /////////////////////////////////////////

    /**
     * addUpdateValue adds only String
     * as component of updates and append them to the query.
     * @param colname String to be added as column.
     * @param value String to be added as values.
     */
    public void addUpdateValue(String colname, String value) {
    	if (value != null && value.equals("")){
    		value = null;
    	}
        alteration = composeExpressions(alteration, colname + "=" + generateDBString(value));
    }

    /**
     * addUpdateValue adds only boolean
     * as component of updates and append them to the query.
     * @param colname String to be added as column.
     * @param value boolean to be added as values.
     */
    public void addUpdateValue(String colname, boolean value) {
        if (value) {
            alteration = composeExpressions(alteration, colname + "=" + "1");
        } else {
            alteration = composeExpressions(alteration, colname + "=" + "0");
        }
    }

    /**
     * addUpdateValue adds only integer
     * as component of updates and append them to the query.
     * @param colname String to be added as column.
     * @param value integer to be added as values.
     */
    public void addUpdateValue(String colname, int value) {
        alteration = composeExpressions(alteration, colname + "=" + String.valueOf(value));
    }

    /**
     * addUpdateValue adds only float
     * as component of updates and append them to the query.
     * @param colname String to be added as column.
     * @param value float to be added as values.
     */
    public void addUpdateValue(String colname, float value) {
        alteration = composeExpressions(alteration, colname + "=" + String.valueOf(value));
    }

    /**
     * addUpdateValue adds only double
     * as component of updates and append them to the query.
     * @param colname String to be added as column.
     * @param value double to be added as values.
     */
    public void addUpdateValue(String colname, double value) {
        alteration = composeExpressions(alteration, colname + "=" + String.valueOf(value));
    }

    /**
     * addUpdateValue adds only Date like
     * YEAR-MONTH-DAY as component of updates and append them to the query.
     * @param colname String to be added as column.
     * @param value Date to be added as values.
     */
    public void addUpdateValue(String colname, Calendar value) {
        alteration = composeExpressions(alteration, colname + " = " + generateDBString(generateDBDate(value)));
    }

    /**
     * addUpdateTimeStamp adds only Date like
     * YEAR-MONTH-DAY HOUR:MIN as component of updates and append them to the query.
     * @param colname String to be added as column.
     * @param value Date to be added as values.
     */
    public void addUpdateTimeStamp(String colname, Calendar value) {
        alteration = composeExpressions(alteration, colname + " = " + generateDBString(generateDBTimeStamp(value)));
    }

    /**
     * addUpdateTime adds only Date like
     * HOUR:MIN as component of updates and append them to the query.
     * @param colname String to be added as column.
     * @param value Date to be added as values.
     */
    public void addUpdateTime(String colname, Calendar value) {
        alteration = composeExpressions(alteration, colname + " = " + generateDBString(generateDBTime(value)));
    }

    /////////////////////////////////////////
    /// Add Values methods for delete query
    /////////////////////////////////////////

    /**
     * addDeleteValue adds only String
     * as component of where conditions and append them to the query.
     * @param colname String to be added as column.
     * @param value String to be added as values.
     */
    public void addDeleteValue(String colname, String value) {
        whereCondition = composeWhereCondition(whereCondition, colname + " = " + generateDBString(value));
    }

    /**
     * addDeleteValue adds only boolean
     * as component of where conditions and append them to the query.
     * @param colname String to be added as column.
     * @param value boolean to be added as values.
     */
    public void addDeleteValue(String colname, boolean value) {
        if (value) {
            whereCondition = composeWhereCondition(whereCondition, colname + "=" + "1");
        } else {
            whereCondition = composeWhereCondition(whereCondition, colname + "=" + "0");
        }
    }

    /**
     * addDeleteValue adds only integer
     * as component of where conditions and append them to the query.
     * @param colname String to be added as column.
     * @param value integer to be added as values.
     */
    public void addDeleteValue(String colname, int value) {
        whereCondition = composeWhereCondition(whereCondition, colname + " = " + String.valueOf(value));
    }

    /**
     * addDeleteValue adds only float
     * as component of where conditions and append them to the query.
     * @param colname String to be added as column.
     * @param value float to be added as values.
     */
    public void addDeleteValue(String colname, float value) {
        whereCondition = composeWhereCondition(whereCondition, colname + " = " + String.valueOf(value));
    }

    /**
     * addDeleteValue adds only Date like
     * YEAR-MONTH-DAY as component of where conditions and append them to the query.
     * @param colname String to be added as column.
     * @param value Date to be added as values.
     */
    public void addDeleteValue(String colname, Calendar value) {
        whereCondition = composeWhereCondition(whereCondition, colname + " = " + generateDBString(generateDBDate(value)));
    }

    /**
     * addDeleteTimeStamp adds only Date like
     * YEAR-MONTH-DAY HOUR:MIN as component of where conditions and append them to the query.
     * @param colname String to be added as column.
     * @param value Date to be added as values.
     */
    public void addDeleteTimeStamp(String colname, Calendar value) {
        whereCondition = composeWhereCondition(whereCondition, colname + " = " + generateDBString(generateDBTimeStamp(value)));
    }

    /**
     * addDeleteTime adds only Date like
     * HOUR:MIN as component of where conditions and append them to the query.
     * @param colname String to be added as column.
     * @param value Date to be added as values.
     */
    public void addDeleteTime(String colname, Calendar value) {
        whereCondition = composeWhereCondition(whereCondition, colname + " = " + generateDBString(generateDBTime(value)));
    }

    ///////////////////////////////////////////////////
    /// Add Value methods for both insert and update
    ///////////////////////////////////////////////////

    /**
     * addValue adds only String
     * as component of inserts or updates and append them to the query.
     * isNew decides whether value is new or not.
     * @param colname String to be added as column.
     * @param value String to be added as values.
     */
    public void addValue(String colname, String value) {
        if (isNew) {
            addInsertValue(colname, value);
        } else {
            addUpdateValue(colname, value);
        }
    }

    /**
     * addValue adds only boolean
     * as component of inserts or updates and append them to the query.
     * isNew decides whether value is new or not.
     * @param colname String to be added as column.
     * @param value boolean to be added as values.
     */
    public void addValue(String colname, boolean value) {
        if (isNew) {
            addInsertValue(colname, value);
        } else {
            addUpdateValue(colname, value);
        }
    }

    /**
     * addValue adds only integer
     * as component of inserts or updates and append them to the query.
     * isNew decides whether value is new or not.
     * @param colname String to be added as column.
     * @param value integer to be added as values.
     */
    public void addValue(String colname, int value) {
        if (isNew) {
            addInsertValue(colname, value);
        } else {
            addUpdateValue(colname, value);
        }
    }

    /**
     * addValue adds only float
     * as component of inserts or updates and append them to the query.
     * isNew decides whether value is new or not.
     * @param colname String to be added as column.
     * @param value float to be added as values.
     */
    public void addValue(String colname, float value) {
        if (isNew) {
            addInsertValue(colname, value);
        } else {
            addUpdateValue(colname, value);
        }
    }

    /**
     * addValue adds only double
     * as component of inserts or updates and append them to the query.
     * isNew decides whether value is new or not.
     * @param colname String to be added as column.
     * @param value double to be added as values.
     */
    public void addValue(String colname, double value) {
        if (isNew) {
            addInsertValue(colname, value);
        } else {
            addUpdateValue(colname, value);
        }
    }

    /**
     * addValue adds only Date like
     * YEAR-MONTH-DAY as component of inserts or updates and append them to the query.
     * isNew decides whether value is new or not.
     * @param colname String to be added as column.
     * @param value Date to be added as values.
     */
    public void addValue(String colname, Calendar value) {
        if (isNew) {
            addInsertValue(colname, value);
        } else {
            addUpdateValue(colname, value);
        }
    }

    /**
     * addForeignKeyValue adds only ids, if an object in the table exists.
     * Else there is a null value inserted.
     * @param colname String to be added as column.
     * @param value integer to be added as values.
     */
    public void addForeignKeyValue(String colname, int value) {
        if (isNew) {
            if (value != -1) {
                addInsertValue(colname, value);
            } else {
                addInsertValue(colname, "");
            }
        } else {
            if (value != -1) {
                addUpdateValue(colname, value);
            } else {
                addUpdateValue(colname, "");
            }
        }
    }

    /**
     * addTimeStamp adds only Date like
     * YEAR-MONTH-DAY HOUR:MIN as component of inserts or updates and append them to the query.
     * isNew decides whether value is new or not.
     * @param colname String to be added as column.
     * @param value Date to be added as values.
     */
    public void addTimeStamp(String colname, Calendar value) {
        if (isNew) {
            addInsertTimeStamp(colname, value);
        } else {
            addUpdateTimeStamp(colname, value);
        }
    }

    /**
     * addTime adds only Date like
     * HOUR:MIN as component of inserts or updates and append them to the query.
     * isNew decides whether value is new or not.
     * @param colname String to be added as column.
     * @param value Date to be added as values.
     */
    public void addTime(String colname, Calendar value) {
        if (isNew) {
            addInsertTime(colname, value);
        } else {
            addUpdateTime(colname, value);
        }
    }

    /**
     * getFirstFreeId search the table in which the object must be stored.
     * If the table is empty, it returns 1.
     * @param tableName string to be the name of the table.
     */
    public int getFirstFreeId(String tableName) {
        int countId = 0;
        int id = -1;
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT id FROM " + tableName + " ORDER BY id;");
        countId = dbAccess.getResultCount();
        dbAccess.execSql();
        dbAccess.cursorNext();

        if (countId > 0) {
            // create array
            int[] idList = new int[countId];
            for (int i = 0; i < countId; i ++) {
                idList[i] = dbAccess.getResultInt(1);
                if (!dbAccess.cursorNext()) {
                    break;
                }
            }

            for (int j = 0; j < idList[countId - 1]; j++) {
                if (idList[j] > j + 1) {
                    id = j + 1;
                    break;
                }
            }
        }
        if (id == -1) {
            id = countId + 1;
        }
        dbAccess.disconnect();
        return id;
    }
}
