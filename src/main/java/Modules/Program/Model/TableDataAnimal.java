package Modules.Program.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

/**
 * Fills a JTable with animal data from the database.
 */
public class TableDataAnimal{
	/** This DBAccess is used for filling the table. */
	private DBAccess dbAccess;
	/** This DBQueryContructor contains the query with the programming info. */
	private DBQueryConstructor dbqc;
	private String query;
	/** This table is the GUI component, which contains this TableDataAnimal. */
	protected JTable table;
	/** This vector holds all IDs of all animals. */
	protected Vector keyColumn;
	/** Special key. */
	protected String key;
	/**
	 * Constructor which sets a Table and a DBAccess.
	 * @param table	Table for this TableDataAnimal.
	 * @param dbAccess	DBAccess needed to fill the table.
	 */
	public TableDataAnimal(JTable table,DBAccess dbAccess){
		this.table=table;
		this.dbAccess=dbAccess;
		dbqc= new DBQueryConstructor();
		keyColumn=new Vector();
	}
	/**
	 * Sets a new query to the TableAnimalList.
	 * @param query SQL-statement
	 */
	public void setQuery(String query){
		// The statement goes into the query constructor, which update() executes.
		this.query=query;
		dbqc.newQuery(query,true);
	}
	/**
	 * Returns the current query.
	 * @return	query
	 */
	public String getQuery(){
		return query;
	}
	/**
	 * Update the table to show a query.
	 */
	public void update(){
		DefaultTableModel model=(DefaultTableModel)table.getModel();
		int max_row=model.getRowCount();
		int max_colum=model.getColumnCount();
		//Löschen Keys
		keyColumn.removeAllElements();
		//first: delete all entries
		for(int i=0;i<max_row;i++){
			// Removing row 0 max_row times empties the model, since each removal moves the
			// remaining rows up.
			model.removeRow(0);
		}
		dbAccess.execSql(dbqc);
		Color col=Color.white;
		// Even rows get the alternate background and odd rows the normal one.
		setRowColor(
				Main.getSettings().getAlternateBackground(),
				Main.getSettings().getBackground(),
				Main.getSettings().getRollover()
				);
		int akt_row=0;
		// Result column 1 is the key, and result column i fills table column i-2. With 6 result
		// columns, table columns 0..4 are filled.
		int max_rescolum=dbAccess.getColumnCount();

		// Name lookups run on a separate copy so the result being iterated on dbAccess is not
		// replaced.
		DBAccess tmpDBAccess=dbAccess.copy();

		// Rows are filled only if the table has at least (result columns - 1) columns; otherwise
		// it stays empty.
		if(max_colum>=max_rescolum-1){	//erzeuge Obj. für ganze Zeile
			// One array serves every row; addRow copies its contents into the model. Slots beyond
			// the result columns stay null.
			Object[] obj=new Object[max_colum];
			while(dbAccess.cursorNext()){
				//alle Spalten
				for(int i=2;i<=dbAccess.getColumnCount();i++){
					// The last two result columns hold animal IDs, shown as FULL_NAME, or an empty
					// cell when no animal matches.
					if(i>dbAccess.getColumnCount()-2){	//Dame/Hengst
						int ID=0;
						String name="";
							tmpDBAccess.setSqlStmt(
									"SELECT FULL_NAME FROM PR_ANIMAL_DATA WHERE ID="+
									dbAccess.getResultInt(i));
							tmpDBAccess.execSql();
							if(tmpDBAccess.cursorNext()){
								name=tmpDBAccess.getResultString("FULL_NAME");
								obj[i-2]=new TableObject(name,col);	//-2 for clcn
							}else{
								obj[i-2]=new TableObject("",col);	//-2 for clcn
							}
					}else{
					    if(i==3){	//Gender
					        // 0 shows the male label, and any other value the female label.
					        if(dbAccess.getResultInt(i)==0){
					            obj[i-2]=new TableObject(ResourceBundle.getBundle("Modules/Program/GUI/LanguageStrings").getString("LABEL_GENDER_MALE"),col);	//-2 for clcn
					        }
					        else{
					            obj[i-2]=new TableObject(ResourceBundle.getBundle("Modules/Program/GUI/LanguageStrings").getString("LABEL_GENDER_FEMALE"),col);	//-2 for clcn
					        }
					    }
					    else
					        obj[i-2]=new TableObject(dbAccess.getResultString(i),col);	//-2 for clcn
					}
				}//Spalten
				model.addRow(obj);
				// keyColumn index equals model row index, so getKey(row) gives that row's first
				// result column.
				keyColumn.add(Integer.valueOf(dbAccess.getResultInt(1)));
			}//while next
		}//if
		tmpDBAccess.disconnect();
	}
	public void setKey(String val){
		key=val;
	}
	/**
	 * A position outside keyColumn yields "0" instead of an exception.
	 */
	public String getKey(int pos){
		try{
			return String.valueOf((keyColumn.get(pos)));
		}
		catch(ArrayIndexOutOfBoundsException e){
			return "0";
		}
	}
	/**
	 * Returns the same as getKey(int).
	 */
	public String getKey(int pos,String aufrufer){
		int l=0;
		try{
			return String.valueOf((keyColumn.get(pos)));
		}
		catch(ArrayIndexOutOfBoundsException e){
			return "0";
		}
	}
	/**
	 * Set a new RowColor.
	 * @param gerade	background color for even rows
	 * @param ungerade	background color for odd rows
	 * @param selected	background color for selected rows
	 */
	public void setRowColor(final Color gerade,final Color ungerade,final Color selected){
		// Background alternates by view row; selected rows use white text on the selected color.
		DefaultTableCellRenderer colorRenderer =
			new DefaultTableCellRenderer(){
				final Font font=new Font("",Font.PLAIN,12);
				@Override
				public Component getTableCellRendererComponent(JTable table,
												Object value,  boolean isSelected,
												boolean hasFocus, int row, int column){
					try{
						setFont(font);
						setText(value.toString());
						Color bkCol;
						if(row%2==0){
							bkCol=gerade;
						}else{
							bkCol=ungerade;
						}
						setForeground(isSelected?Color.WHITE:Color.BLACK);
						setBackground(isSelected?selected:bkCol);
					}
					//Abfangen wenn value null (z.B. Item.get...)
					catch(NullPointerException e){
						setText("");
					}
					return this;
				}
		};
		//Hier kommt die Tabelle
		DefaultTableModel model=(DefaultTableModel)table.getModel();
		int max_row=model.getRowCount();
		int max_colum=model.getColumnCount();
		DefaultTableColumnModel tcm=
			(DefaultTableColumnModel)table.getColumnModel();
		// Only columns present now get the renderer.
		for(int c=0;c<max_colum;c++){
			tcm.getColumn(c).setCellRenderer(colorRenderer);
		}
	}
	public DBAccess getDbAccess(){
		return dbAccess;
	}
	public void setDbAccess(DBAccess val){
		dbAccess=val;
	}
	public Vector getKeyColum(){
		return keyColumn;
	}
	public void setKeyColum(Vector val){
		keyColumn=val;
	}
	public String getKey(){
		return key;
	}
	public DBQueryConstructor getDbqc(){
		return dbqc;
	}
	public void setDbqc(DBQueryConstructor val){
		dbqc=val;
	}
	public void setTable(JTable val){
		table=val;
	}
	public Vector getKeyColumn(){
		return keyColumn;
	}
	public void setKeyColumn(Vector val){
		keyColumn=val;
	}
	//----------------------------------------------------------------------------
	/**
	 * Content of a table cell.
	 */
	public class TableObject {
		/**
		 * Value is the content in the Cell.
		 */
		public String value;
		public Color bgColor=null;
		/**
		 * Constructor with text and color of the cell.
		 * @param	text	for the cell
		 * @param	col	back color of the cell
		 */
		public TableObject(String text,Color col){
			value=text;
			bgColor=col;
		}
		@Override
		public String toString(){
			return value;
		}
		/**
		 * @return value	value-content of the Table Cell (String)
		 */
		public String getValue(){
			return value;
		}
		/**
		 * setter for the value
		 * @param val value to set
		 */
		public void setValue(String val){
			value=val;
		}
		public Color getBgColor(){
			return bgColor;
		}
		public void setBgColor(Color val){
			bgColor=val;
		}
	}//TableObject
}
