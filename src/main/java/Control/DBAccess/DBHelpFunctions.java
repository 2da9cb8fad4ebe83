package Control.DBAccess;

import Control.Main;

import Tools.GlobalLanguageStrings;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import org.jdesktop.swingx.JXTable;

/**
 * Static database helpers for the UI. Table and column names from the arguments are placed into
 * the SQL text verbatim, so callers must pass real identifiers.
 */
public final class DBHelpFunctions
{
    /**
     * Every method below declares a local DBAccess copy that shadows this field, so each call
     * works on its own copy and disconnects it itself.
     */
    private static DBAccess dbAccess = Main.getDBAccess().copy();

    public static final String CONFIG_DB = "SETTINGS";

    /**
     * Methode zum loeschen eines Eintrages in einer Datenbanktabelle
     *
     * @param itemTable
     *            Tabelle aus der geloescht werden soll
     * @param tableName
     *            der Datenbanktabelle
     */
    public static boolean deleteFromTable(JXTable itemTable, TableData tableData, String tableName)
    {
        return deleteFromTable(itemTable, tableData, tableName, null);
    }

/**
 * Methode zum loeschen eines Eintrages in einer Datenbanktabelle
 *
 * @param itemTable Tabelle aus der geloescht werden soll
 * @param tableName der Datenbanktabelle
 */
public static boolean deleteFromTable(JXTable itemTable, TableData tableData, String tableName, String additionalMessage)
{
	DBAccess dbAccess = Main.getDBAccess().copy();
	try {
		// Null or empty gives no suffix; any other text goes on its own line below the standard
		// question.
		additionalMessage = (additionalMessage == null || additionalMessage.equals(""))?"":"\n"+additionalMessage;
		int rows = itemTable.getSelectedRowCount();
		int selection = itemTable.getSelectedRow();
		if (rows == 0) //kein Eintrag ausgewaehlt
		{
    		JOptionPane.showMessageDialog(Main.getMainFrame(), java.util.ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("NORECORD"));
            return false;
		}
		else if (rows == 1) //ein Eintrag ausgewaehlt
		{
			String confirmation = java.util.ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("CONFIRMATION");
			String deleteRecord = java.util.ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DELETERECORD");
               int x = JOptionPane.showConfirmDialog(Main.getMainFrame(), deleteRecord+additionalMessage, confirmation, JOptionPane.YES_NO_OPTION);
			   if (x == JOptionPane.YES_OPTION) {
				   // The record id is read from column 0 of the table view, so that column must
				   // show the id.
				   String id = itemTable.getValueAt(selection, 0).toString(); 
				   
				   // Delete Record
				   dbAccess.setSqlStmt("DELETE FROM " + tableName + " WHERE id = " + id);
				   dbAccess.execSql();
				   itemTable.changeSelection(-1, 0, true, false);
				   return true;
			   }
			   return false;
		}
		else if (rows > 1)
		{
			String confirmation = java.util.ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("CONFIRMATION");
			String deleteRecords = java.util.ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DELETERECORDS");
			int x = JOptionPane.showConfirmDialog (Main.getMainFrame(), deleteRecords+additionalMessage, confirmation, JOptionPane.YES_NO_OPTION);
			if (x == JOptionPane.YES_OPTION) {
				// Delete Records
				LinkedList idList = gt.getSelIdsFromTable(itemTable, tableData);
				for(int i = 0; i < idList.size(); i++) {
					dbAccess.setSqlStmt("DELETE FROM " + tableName + " WHERE id = " + idList.get(i));
					dbAccess.execSql();
				}
				itemTable.changeSelection(-1, 0, true, false);
			} else { // Cancel
				return false;
			}
		}
		else
		{
			return false;
		}
		// Only the multi-row branch reaches here, after all its deletes have run.
		return true;
	} finally {
        // Runs on every return path, including cancel and the no-selection message.
        dbAccess.disconnect();
	}
}

    /**
     * Methode um den Index an einer bestimmten Stelle in einer ComboBox zu bekommen.
     *
     */
    public static int getComboBoxItemId(String tableName, String value, String colname)
    {
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	try {
			// Doubling single quotes keeps the value inside the SQL string literal, e.g. it's
			// becomes it''s. Table and column names are not escaped.
			value = value.replace("'", "''");
			dbAccess.setSqlStmt("SELECT id FROM " + tableName +
			                    " WHERE " + colname + " = '" + value+"'");
			dbAccess.execSql();
			if (!dbAccess.cursorNext()) {
				// 0 is the not-found value; with several matches only the first row's id is
				// returned.
				return 0; // kein Wert gefunden
			}
			return ToolClass.stringToInt(dbAccess.getResultString("id"));
    	} finally {
    		dbAccess.disconnect();
    	}
    }

    /**
     * Methode zum nachschauen von ColumnValues z.B
     * Wofuer wird dieser Wert gebraucht
     *
     * @param tableName
     *            Wie die Tabelle in der Datenbank heisst
     * @param id
     *            ID des gesuchten Eintrages
     * @param colname
     *            Name der Spalte, welche gesucht wird
     * @return Gibt den ermittelten String zurueck, bzw. null wenn kein
     *         Ergebnis gefunden wird.
     */
    public static String getComboValueFromDb(String tableName, int id, String colname)
    {
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	try {
			dbAccess.setSqlStmt("SELECT " + colname + " FROM " + tableName +
			                    " WHERE id = " + id);
			dbAccess.execSql();
			if (!dbAccess.cursorNext()) {
				return null; // kein Wert gefunden
			}
			return dbAccess.getResultString(colname);
    	}
    	finally {
    		dbAccess.disconnect();
    	}
    }

    /**
     * Methode zum nachschauen von ColumnValues z.B
     * Wofuer wird dieser Wert gebraucht
     *
     * @param tableName
     *            Wie die Tabelle in der Datenbank heisst
     * @param id
     *            ID des gesuchten Eintrages
     * @param colname
     *            Name der Spalte, welche gesucht wird
     * @return Gibt den ermittelten String zurueck, bzw. einen leeren String
     *         wenn kein Ergebnis gefunden wird.
     */
    public static String getComboValueFromDb(String tableName, int id, String colname, String resource)
    {
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	try {
			dbAccess.setSqlStmt("SELECT " + colname + " FROM " + tableName +
			                    " WHERE id = " + id);
			dbAccess.execSql();
			if (!dbAccess.cursorNext()) {
				// Unlike the three-argument overload, a missing row gives an empty string, not
				// null.
				return ""; // kein Wert gefunden
			}
			return dbAccess.getResultString(colname, resource);
    	}
    	finally {
    		dbAccess.disconnect();
    	}
    }

    /**
     * Methode um alle Eintraege in einer LinkedList zurueck zu geben
     * @return
     * Gibt eine LinkedList mit allen gefundenen Eintraegen in der DB zurueck
     */
    public static LinkedList getBoxEntries(String colname, String tablename, String resource)
    {
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	try {
    		LinkedList list = new LinkedList();
    		String stmt = "SELECT " + colname + " FROM " + tablename +
            " ORDER BY " + colname;
    		dbAccess.setSqlStmt(stmt);
    		dbAccess.execSql();
    		while(dbAccess.cursorNext()){
    			list.add(dbAccess.getResultString(colname, resource));
    		}
    		return list;
    	} finally {
    		dbAccess.disconnect();
    	}
}
    /**
     * Methode um alle Eintraege in einer LinkedList zurueck zu geben
     * @return
     * Gibt eine LinkedList mit allen gefundenen Eintraegen in der DB zurueck
     */
    public static LinkedList getBoxEntries(String colname, String tablename, String resource, String where)
    {
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	try {
    		LinkedList list = new LinkedList();
    		// where is inserted verbatim between the table name and ORDER BY, so it must carry its
    		// own WHERE keyword, e.g. "WHERE active = 1". An empty string gives the unfiltered
    		// list.
    		String stmt = "SELECT " + colname + " FROM " + tablename + " "+ where +
            " ORDER BY " + colname;
    		dbAccess.setSqlStmt(stmt);
    		dbAccess.execSql();
    		while(dbAccess.cursorNext()){
    			list.add(dbAccess.getResultString(colname, resource));
    		}
    		return list;
    	} finally {
    		dbAccess.disconnect();
    	}
    }
    /**
     * Methode um einen übergebenen Wert in eine Spalte einer Tabelle einzufügen.
     */
    public static void addBoxEntry(String colname, String tablename, String value)
    {
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	try {
    		DBQueryConstructor dbqc = new DBQueryConstructor();
    		dbqc.prepareInsertQuery(tablename);
    		dbqc.addInsertValue(colname, value);
    		dbqc.endInsert();
    		dbAccess.execSql(dbqc);
    	} finally {
    		dbAccess.disconnect();
    	}
    }

    /**
     * Methode um ein Image in die DB zu schreiben
     *
     * @param path
     *            Ort, von dem das Image gelesen werden soll
     * @param table
     *            Tabelle in der gespeichert wird
     * @param fieldname
     *            Spaltenname
     * @param id
     *            ID des Eintrages
     */
    public static void storeImageToDB(String path, String table,
                                       String fieldname, int id)
    {
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	try {
	        FileInputStream fis = null;
	        PreparedStatement st = null;
	        try
	        {
	            File fl = new File(path);
	            fis = new FileInputStream(fl);
	            st = dbAccess.getConnection().prepareStatement(
	                    "UPDATE " + table + " SET " + fieldname + " = ? WHERE ID =" + id);
	            // The whole file is streamed as the parameter, with its length passed as an int.
	            st.setBinaryStream(1, (fis), (int) fl.length());
	            st.executeUpdate();
	        }
	        catch (Exception ex)
	        {
	        	// Errors are only printed; the method returns normally and the row may be
	        	// unchanged.
	        	System.out.println(ex);
	        }
	        finally
	        {
	        	// Each close has its own try, so a failing statement close still lets the file
	        	// stream be closed.
	        	try{if (null != st) st.close();}
	        	catch (Exception ex){}
	        	st = null;
	        	try{if (null != fis) fis.close();}
	        	catch (Exception ex){}
	        	fis = null;
	        }
    	} finally {
    		dbAccess.disconnect();
    	}
    }

    /**
     * Methode um ein Image in die DB zu schreiben
     *
     * @param image
     *            Image, das als PNG gespeichert werden soll
     * @param table
     *            Tabelle in der gespeichert wird
     * @param fieldname
     *            Spaltenname
     * @param id
     *            ID des Eintrages
     */
    public static void storeImageToDB(Image image, String table,
            String fieldname, int id)
	{
    	// A null image leaves the column untouched.
    	if(image == null) return;
	    DBAccess dbAccess = Main.getDBAccess().copy();
	    try {
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        try {
	             // The image must be a BufferedImage; other Image types fail the cast with a
	             // ClassCastException, which is not caught here.
	             ImageIO.write((BufferedImage)image, "png", baos);
	        } catch ( IOException ex ) {
	            ex.printStackTrace();
	            return;
	        }
	
	        byte[] ba = baos.toByteArray();
	        ByteArrayInputStream in = new ByteArrayInputStream(ba);
	        FileInputStream fis = null;
	        PreparedStatement st = null;
	        try {
	            st = dbAccess.getConnection().prepareStatement("UPDATE " + table + " SET " + fieldname + " = ? WHERE ID =" + id);
	            st.setBinaryStream(1, (in), ba.length);
	            st.executeUpdate();
	        } catch (Exception ex) {
	            System.out.println(ex);
	        } finally {
	            try{if (null != st) st.close();}catch (Exception ex){}
	            try{if (null != fis) fis.close();}catch (Exception ex){}
	        }
    	} finally {
    		dbAccess.disconnect();
    	}
	}

    /**
     * Methode um ein Image aus der DB auszulesen und es als PNG unter Dateiname zu speichern
     * @param Dateiname
     * Dateiname der zu schreibenden Datei
     * @param tablename
     * Datenbank-Tabelle aus der gelesen wird
     * @param spaltenName
     * Datenbanktabellenspaltename in der, das Image ist
     * @param id
     * id des Eintrages aus dem das Image rausgelesen werden soll
     */
    public static void writeImageFromDB(String Dateiname, String tablename, String spaltenName,int id)
    {
        DBAccess dbAccess = Main.getDBAccess().copy();
        try {
            Statement st = dbAccess.getConnection().createStatement();
            ResultSet rs = st.executeQuery("SELECT "+spaltenName+" FROM "+tablename+" WHERE id="+id);
            // Without a matching row no file is written. The file is always written as PNG,
            // whatever format the column holds.
            if(rs.next())
            {
                InputStream is = rs.getBinaryStream(spaltenName);
                if (is == null) return;
                File f = new File(Dateiname);
                
                BufferedImage bufi;
                try {
                    bufi = ImageIO.read(is);
                    if (bufi != null) ImageIO.write(bufi, "png", f);
                } catch ( IOException ex ) {
                    ex.printStackTrace();
                }
            }
        } 
        catch (SQLException ex) 
        {
            ex.printStackTrace();
        }
        finally {
            dbAccess.disconnect();
        }
    }


    /**
     * Methode um ein Image aus der DB auszulesen
     * @param tablename
     * Datenbank-Tabelle aus der gelesen wird
     * @param spaltenName
     * Datenbanktabellenspaltename in der, das Image ist
     * @param id
     * id des Eintrages aus dem das Image rausgelesen werden soll
     * @return
     * das gelesene Image, bzw. null wenn kein Eintrag gefunden wird oder ein Fehler auftritt
     */
    public static BufferedImage getImageFromDB(String tablename, String spaltenName,int id)
    {
        DBAccess dbAccess = Main.getDBAccess().copy();
        BufferedImage image = null;
        BufferedImage image1;
        try {
            Statement st = dbAccess.getConnection().createStatement();
            ResultSet rs = st.executeQuery("SELECT "+spaltenName+" FROM "+tablename+" WHERE id="+id);
            if(rs.next())
            {
                InputStream is = rs.getBinaryStream(spaltenName);
                if (is == null) return null;

                rs = null;
                try {
                    // ImageIO.read returns null when no registered reader recognises the bytes, so
                    // this path can also yield null.
                    image = ImageIO.read(is);
                    is.close();
                    is = null;
                    // image1 keeps the decoded image because the finally block below sets image to
                    // null before the final return; returning image instead would always give
                    // null.
                    image1 = image;
                } catch ( IOException ex ) {
                    ex.printStackTrace();
                    return null;
                }
                catch (OutOfMemoryError oom)
                {
                	// A very large stored image can exhaust the heap while decoding; that case
                	// gives null instead of propagating the error.
                	oom.printStackTrace();
                	return null;
                }
            } else
            	return null;
        } 
        catch (SQLException ex) 
        {
            ex.printStackTrace();
            return null;
        }
        finally {
        	image = null;
            dbAccess.disconnect();
        }
        return image1;
    }

    /**
     * Holt die Datensaetze zu einer column und gibt die Liste zurück
     * @return
     * Vector mit den nach der Spalte sortierten Werten
     */
    public static Vector getListFromDB(String table, String column)
    {
        DBAccess dbAccess = Main.getDBAccess().copy();
        try {
        	Vector resultList = new Vector();
            dbAccess.setSqlStmt("select " + column + " from " + table +
                    " order by " + column);
            dbAccess.execSql();
            while (dbAccess.cursorNext())
            {
            	resultList.add(dbAccess.getResultString(column));
            }
            return resultList;
        } finally {
            dbAccess.disconnect();
        }
    }

    /**
     * Return convention: -1 means no row holds the value, the found id means the user agreed to
     * overwrite, and 0 means the user declined.
     */
    public static int checkForExistingValue(String tableName, String columnName, String value, String message)
    {
    	int id = -1;
	    DBAccess dbAccess = Main.getDBAccess().copy();
    	id = dbAccess.getId(tableName, columnName, value);
        if(id != -1)
        {
            int c = JOptionPane.showConfirmDialog(Main.getMainFrame(),
                                                    message + "\n" + GlobalLanguageStrings.overwrite,
                                                    GlobalLanguageStrings.overwrite,
                                                    JOptionPane.YES_NO_OPTION);
            if(c !=JOptionPane.YES_OPTION)
            {
            	// 0 tells the caller to abort, as distinct from -1 for no existing row.
            	id = 0;
            }
        }
        dbAccess.disconnect();
        return id;
    }

    public static boolean subModuleExists(String classname)
    {
    	boolean result = false;
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	try {
    	dbAccess.setSqlStmt("SELECT identifier FROM submodule s, module m WHERE m.id = s.fid AND s.classname='"+classname.replace("'", "''")+"'");
    	dbAccess.execSql();
    	String prog = Main.getProgramDetails().getIdentifier();
    	String baseProg = Main.getProgramDetails().getBaseProgram();
    	while(dbAccess.cursorNext())
    	{
    		String identifier = dbAccess.getResultString("identifier");
    		// An empty identifier makes the submodule available to every program. Otherwise the
    		// identifier must equal the program identifier or its base program, or be a comma list
    		// containing the program identifier.
    		if(identifier.isEmpty()) return true;
    		if(identifier.equals(prog)) return true;
    		if(baseProg != null && identifier.equals(baseProg)) return true;
    		// List items are compared exactly and untrimmed: "A,B" matches program B, "A, B" does
    		// not. The base program is only checked against the whole identifier, never against
    		// list items.
    		String[] identifierSplit = identifier.split(",");
    		if(identifierSplit != null)
    			for(int i=0; i<identifierSplit.length; i++)
    			{
    				String s = identifierSplit[i];
    				if(s.equals(prog)) return true;
    			}
    	}
    	return false;
    	} finally {
    		dbAccess.disconnect();
    	}
    }

    public static boolean moduleExists(String buttonkey)
    {
    	boolean result = false;
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	dbAccess.setSqlStmt("SELECT buttonkey FROM MODULE order by buttonkey");
    	dbAccess.execSql();
    	while(dbAccess.cursorNext())
    	{
    		// The comparison ignores case and runs over every module row, so the ORDER BY does not
    		// change the outcome.
    		if(dbAccess.getResultString("buttonkey").equalsIgnoreCase(buttonkey))
    		{
    			dbAccess.disconnect();
    			return true;
    		}
    		
    	}
    	dbAccess.disconnect();
    	return result;
    }
    
    public static int getSubModuleID(String classname)
    {
    	// Strips at most one quote from each end so a quoted and a bare name give the same
    	// literal, e.g. 'Foo' and Foo both become 'Foo'. Inner quotes are then doubled.
    	if(classname.startsWith("'")) classname = classname.substring(1);
    	if(classname.endsWith("'")) classname = classname.substring(0, classname.length() - 1);
    	classname = "'" + classname.replace("'", "''") + "'";
    	// Stays -1 when no submodule row matches; with several matches only the first id is used.
    	int result = -1;
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	dbAccess.setSqlStmt("SELECT id FROM SUBMODULE where classname="+classname);
    	dbAccess.execSql();
    	if(dbAccess.cursorNext()) result =  dbAccess.getResultInt("id");
    	dbAccess.disconnect();
    	return result;
    }

}
