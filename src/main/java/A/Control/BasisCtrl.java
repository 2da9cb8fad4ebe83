/*
 * Turns a BasisTable's list of fields into SQL and runs it, and builds a Swing form whose
 * per-field widgets carry the values. Each database method copies Main's DBAccess, sets one
 * statement, executes it and disconnects that copy. The one-character type code of each field
 * drives both TypeToString, which picks the column type, and readTable, which picks the result
 * getter and the widget cast. generateForm creates the widgets that readTable fills and attaches a
 * JXTable to the table. showAllTableData defines a view over the table and then passes that view's
 * name to showTableData.
 */
package A.Control;

import A.Model.BasisField;
import A.Model.BasisTable;

import Control.DBAccess.DBAccess;
import Control.Listeners.TablePopupListener;
import Control.Main;

import Tools.TableData;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.VerticalLayout;

public class BasisCtrl {
	
    /**
     * Builds "CREATE TABLE name (col type [PRIMARY KEY] NOT NULL, ...)" from the non-null fields.
     * For example, a primary 'S' field NAME and an 'i' field AGE give "CREATE TABLE T (NAME
     * VARCHAR(100) PRIMARY KEY NOT NULL,AGE INTEGER NOT NULL)". It returns true whenever a copy
     * was obtained.
     */
    public static boolean createTable(BasisTable _table)
    {    	
    	if (_table == null) return false;
    	
    	DBAccess access;
    	access = Main.getDBAccess().copy();
    	if (access == null) return false;
    	int count;
    	BasisField bf;
    	
    	String statement = "CREATE TABLE " + _table.getTableName() + " (";
    	
    	count = 0;
    	    	
    	for (int i=0; i < _table.getCount(); i++)
    	{
    		bf = _table.getItem(i);
    		if (bf == null) continue;
    		
    		// count tracks emitted columns rather than the index i, so skipped null fields add no
    		// separator.
    		if (count > 0)
    			statement += ",";
    		
    		statement += bf.getColName() + " " + TypeToString(bf);

    		if (bf.isPrimary())
    			statement+= " PRIMARY KEY";

    		// Every column gets NOT NULL, the primary key included.
    		statement += " NOT NULL";
    		
    		count += 1;
    		
    	}

    	statement += ")";
    	System.out.println(statement);
    	access.setSqlStmt(statement);
    	access.execSql();
    	access.disconnect();
    	
    	return true;  	
    }
	
    public static boolean dropTable(BasisTable _table)
    {    	
    	if (_table == null) return false;
    	
    	DBAccess access;
    	access = Main.getDBAccess().copy();
    	if (access == null) return false;
    	
    	String statement = "DROP TABLE " + _table.getTableName();

    	access.setSqlStmt(statement);
    	access.execSql();
    	access.disconnect();
    	
    	return true;  	
    }
	
    /**
     * Maps 'S' to VARCHAR(100), 'i' to INTEGER, both 'f' and 'd' to FLOAT and 'C' to DATE. Any
     * other code falls back to INTEGER. _Field is dereferenced at once, so it must not be null.
     */
    public static String TypeToString(BasisField _Field)
    {
    	char type = _Field.getType();
    	
    	switch(type)
    	{
    	case 'S':
    		return("VARCHAR(100)");
    	case 'i':
    		return("INTEGER");
    	case 'f':
    		return("FLOAT");
    	case 'd':
    		return("FLOAT");
    	case 'C':
    		return("DATE");
    	default:
    		return("INTEGER");
    	}
    	
    }

	/**
	 * The SELECT only tests whether at least one row exists. If one does, the connection is closed
	 * and TablePopupListener builds the model of _component. The method returns false for a null
	 * component or an empty table.
	 */
	public static boolean showTableData(String _tablename, JXTable _component)
	{
		if (_component == null) return false;
		int[] index;
    	DBAccess access = Main.getDBAccess().copy();
    	access.setSqlStmt("SELECT * FROM " + _tablename );
    	access.execSql();
    	if (access.cursorNext()) 
    	{
    		access.disconnect();
    		TableData td = new TableData(_component);
    		index = new int[1];
    		index[0] = 1;
    		TablePopupListener tpl = new TablePopupListener(td, _tablename, "Modules.Contact.GUI.PersonView", index);
    		tpl.createTableModel();
    		return true;
    	}
    	else
    	{
    		access.disconnect();
    		return false;
    	}
	}

	/**
	 * For a table PERSON with fields ID and NAME, this runs "CREATE VIEW VIEW_PERSON (\nID,NAME)
	 * AS SELECT\na.ID,a.NAME\nFROM PERSON a" and then shows VIEW_PERSON. It returns true whatever
	 * showTableData reports.
	 */
	public static boolean showAllTableData(BasisTable _table, JXTable _component)
	{
		if (_table == null) return false;
    	DBAccess access = Main.getDBAccess().copy();
    	if (access == null) return false;
    	int count;
    	String cols;
    	String tab;
    	String where;
		int[] index;
		index = new int[0];
    	index = new int[0];
    	    	
    	count = 0;
    	
    	// count is 0 here, so the synonym is "a"; it is stored on _table and also used by the FROM
    	// clause below.
    	_table.synonym = "" + (char)('a'+count++);
    	
		cols = "CREATE VIEW VIEW_" + _table.getTableName() + " (\n";
		tab  = ") AS SELECT\n";
		where = "\nFROM " + _table.getTableName() + " " + _table.synonym;
		
    	// count is reset so that it counts emitted columns, which places a comma before each
    	// column after the first.
    	count = 0;
    	
    	for (int i=0; i < _table.getCount(); i++)
    	{
    		BasisField bf = _table.getItem(i);
    		if (bf == null) continue;
    		
    		if (count > 0)
    		{
    			cols += ",";
    			tab  += ",";
    		}
    		cols += bf.getColName();
    		tab  += _table.synonym + "." + bf.getColName();

    		count += 1;
    		
    	}

    	// The three parts must be joined in this order: the column list, the SELECT list, then
    	// FROM with its alias.
    	access.setSqlStmt(cols + tab + where);
    	access.execSql();
    	access.disconnect();
    	    	
		showTableData("VIEW_" + _table.getTableName(),_component);
		
		return true;
		
	}
	
    /**
     * Stacks two panels vertically. The first holds an empty JXTable, which is handed to _table
     * through setTable. The second holds one label-plus-widget row for each non-null field. It
     * returns null for a null table.
     */
    public static JPanel generateForm(BasisTable _table)
    {
    	if (_table == null) return null;
    	JPanel panel   = new JPanel();
    	JPanel wpanel   = new JPanel();
       	JPanel ppanel   = new JPanel();/**parameterpanel**/
    	JXTable table  = new JXTable();
    	
    	table.setBounds(0,0,500,200);
    	
    	panel.setLayout(new VerticalLayout());
    	BoxLayout  boxlayout = new  BoxLayout(wpanel,BoxLayout.Y_AXIS);
    	wpanel.setLayout(boxlayout);
    	
    	wpanel.add(table);
    	
        for (int i=0; i < _table.getCount(); i++)
        {
    		BasisField bf = _table.getItem(i);
    		if (bf == null) continue;
    		
    		JPanel tpanel = new JPanel();
    		
    		// The y offset uses the field index i, so a skipped null field leaves a 20-pixel gap.
    		tpanel.setBounds(8,8+i*20,200,20);
    		
    		JLabel text = new JLabel();
    		text.setText(bf.getColName());
    		text.setBounds(0,0,100,20);

    		// This widget is the one readTable later fills, so it must be non-null and match the
    		// field's type code.
    		JComponent component = bf.getComponent();
    		component.setBounds(100,0,100,20);
    		
    		tpanel.add(text);
    		tpanel.add(component);
    		
    		ppanel.add(tpanel);
    		
        }
        
        panel.add(wpanel);
        panel.add(ppanel);
        
        _table.setTable(table);
    	
    	return panel;
    }
    
    /**
     * Looks up the row by ID and runs an UPDATE if it is found, otherwise an INSERT. For fields ID
     * and NAME the INSERT reads "INSERT INTO T(ID,NAME) VALUES (v1,v2)". The values come verbatim
     * from getSQLValue, and the table needs an ID column.
     */
    public static boolean writeTable(BasisTable _table, int id)
    {
    	if (_table == null) return false;
    	
    	DBAccess access;
    	access = Main.getDBAccess().copy();
    	if (access == null) return false;
    	int count;
    	
    	/**vorhandensein prüfen**/
    	
    	access.setSqlStmt("SELECT * FROM " + _table.getTableName() + " WHERE ID = " + id);
    	access.execSql();
    	
    	/**statement zusammenbauen**/
    	
    	String sql1 = null;
    	String sql2 = null;
    	BasisField bf = null;
    	count = 0;
    	

    	// The cursor of the existence query decides the branch; the same access object is then
    	// reused for the write.
    	if (access.cursorNext())
    		/**zeile ist vorhanden -> update**/
        	{    		

    			sql1 = "UPDATE " + _table.getTableName() + " SET ";
        		sql2 = " WHERE ID = " + id;
        		
            	for (int i=0; i<_table.getCount(); i++)
            	{
            		bf = _table.getItem(i);
            		if (count > 0)
            			sql1 += ",";
            		if (bf == null) continue;
        			sql1 += bf.getColName() + " = " + bf.getSQLValue();
            		count += 1;
            	}
        	}
    	else

    		/**zeile nicht vorhanden -> insert**/
    	
        	{
        	sql1 = "INSERT INTO " + _table.getTableName() + "(";
    		sql2 = ") VALUES (";
    		
        	for (int i=0; i < _table.getCount(); i++)
        	{
        	bf = _table.getItem(i);
        	if (count > 0)
        	{
        		sql1 += ",";
        		sql2 += ",";
        	}
        		
        	if (bf == null) 
        		continue;
        		
        	sql1 += bf.getColName();
        	sql2 += bf.getSQLValue();
    		    		
        	count += 1;
        		
        	}


        	sql2 += ")";
    	}
    	
    	access.setSqlStmt(sql1+sql2);
    	access.execSql();
    	access.disconnect();

    	return true;
    }
    
    /**
     * Copies the row with ID = _id into each field's widget; only the first matching row is read.
     * If no row matches, the widgets are left as they are and true is still returned.
     */
    public static boolean readTable(BasisTable _table, int _id)
    {
    	if (_table == null) return false;
    	
    	DBAccess access;
    	access = Main.getDBAccess().copy();
    	if (access == null) return false;

    	access.setSqlStmt("SELECT * FROM " + _table.getTableName() + " WHERE ID = " + _id);
    	access.execSql();
    	
    	if (access.cursorNext()) 
    	{
    		BasisField bf = null;
    		for (int i=0; i < _table.getCount(); i++)
        	{
    			bf = _table.getItem(i);
        		if (bf == null) continue;
        		// Fields that have a foreign table are handled before the type switch.
        		if (bf.getForeignTable() != null)
        		{
        			// A field with a foreign table shows its stored key in a combo box.
        			((JComboBox)bf.getComponent()).getModel().setSelectedItem(access.getResultString(bf.getColName()));
        			continue;
        		}
        		// A type code outside these five cases leaves its widget unchanged.
        		switch (bf.getType())
        		{
        		case 'S':
        		      ((JTextField)bf.getComponent()).setText(access.getResultString(bf.getColName()));
        		      break;
        		case 'i':
        		      ((JTextField)bf.getComponent()).setText(""+(access.getResultInt(bf.getColName())));
        		      break;
        		case 'f':
        		      ((JTextField)bf.getComponent()).setText(""+(access.getResultFloat(bf.getColName())));
        		      break;
        		case 'd':
        		      ((JTextField)bf.getComponent()).setText(""+(access.getResultDouble(bf.getColName())));
        		      break;
        		// getTime turns the stored Calendar into the Date the picker expects.
        		case 'C':
        		      ((JXDatePicker)bf.getComponent()).setDate(access.getResultCalendar(bf.getColName()).getTime());
        		      break;
        		}
        		
        	}
    	}  	
    	access.disconnect();
    	return true;
    }
}
