package Modules.Program.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.Calendar;

/**
 * Represents a Title-Entry in the database.
 */
public class Title {
	/**
	 * A label used for getting stuff from the database.
	 */
	public static final String TITLEDB="PR_ANIMAL_TITLES";
	/**
	 * Defaults used until a row is loaded or setters are called; date stays null if unset.
	 */
	private String inspector=new String();
	private Calendar date=null;
	private int animalID=-1;
	private int titleID=-1;
	private int id=-1;

	public void saveTitle(){
		DBAccess dbAccess=Main.getDBAccess().copy();
		DBQueryConstructor dbqc=new DBQueryConstructor();
		// this.id goes to prepareQuery as is, without first checking that a row exists.
		this.id=dbqc.prepareQuery(TITLEDB,this.id);
		dbqc.addValue("ANIMAL",this.animalID);
		dbqc.addValue("TITLE",this.titleID);
		dbqc.addValue("DATUM",this.date);
		dbqc.addValue("INSPECTOR",this.inspector);
		dbqc.endQuery();

		dbAccess.execSql(dbqc);
		dbAccess.disconnect();
	}
	/**
	 * Returns the Title-Object with the given ID.
	 * @param id The ID of the object
	 * @return A Title-Object or null
	 */
	public static Title getTitle(final int id){
		DBAccess dbAccess=Main.getDBAccess().copy();
		dbAccess.setSqlStmt("SELECT * FROM PR_ANIMAL_TITLES WHERE id="+id);
		dbAccess.execSql();
		// Disconnects on both branches; returns null when no title has this id.
		if (dbAccess.cursorNext()){
			Title t=new Title();
			t.id=dbAccess.getResultInt("ID");
			t.animalID=dbAccess.getResultInt("ANIMAL");
			t.titleID=dbAccess.getResultInt("TITLE");
			t.date=dbAccess.getResultCalendar("DATUM");
			t.inspector=dbAccess.getResultString("INSPECTOR");
			dbAccess.disconnect();
			return t;
		}else{
			dbAccess.disconnect();
			return null;
		}
	}
	/**
	 * Get a list of all Title-Objects for
	 * an Animal.
	 * @param fid Animal.ID
	 * @return An array of Title-Objects or null
	 */
	public static Title[] getTitlesByAnimal(final int fid){
		DBAccess dbAccess=Main.getDBAccess().copy();
		dbAccess.setSqlStmt("SELECT id FROM PR_ANIMAL_TITLES WHERE ANIMAL="+fid);
		// The count is taken before execSql and sets the array length; zero rows give null, not an
		// empty array.
		int count=dbAccess.getResultCount();
		dbAccess.execSql();
		if(count>0){
			Title[] at=new Title[count];
			int i=0;
			while (dbAccess.cursorNext()){
				// Each entry is loaded by a separate getTitle call with its own copy and query.
				at[i++]=getTitle(dbAccess.getResultInt("ID"));
			}
			dbAccess.disconnect();
			return at;
		}else{
			dbAccess.disconnect();
			return null;
		}
	}
	public String getTitleString(){
		DBAccess dbAccess=Main.getDBAccess().copy();
		String ret=new String();
		// Builds "TITLE (year)" from the title text and the year of DATUM; an empty string is
		// returned when no row matches.
		dbAccess.setSqlStmt("SELECT (TITLE ||' (' || EXTRACT(YEAR FROM DATUM) || ')') AS NAME FROM PR_TITLE_VIEW WHERE id="+id);
		dbAccess.execSql();
		if(dbAccess.cursorNext()) ret=dbAccess.getResultString("NAME","");
		dbAccess.disconnect();
		return ret;
	}
	public String getInspector(){
		return inspector;
	}
	public void setInspector(String inspector){
		this.inspector=inspector;
	}
	public Calendar getDate(){
		return date;
	}
	public void setDate(Calendar date){
		this.date=date;
	}
	/**
	 * @return the animalID
	 */
	public int getAnimalID() {
		return animalID;
	}

	public void setAnimalID(final int fid) {
		this.animalID = fid;
	}
	/**
	 * @return the id
	 */
	public int getID() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setID(final int id) {
		this.id = id;
	}
	/**
	 * @return the titleID
	 */
	public int getTitleID() {
		return titleID;
	}
	/**
	 * @param titleID the titleID to set
	 */
	public void setTitleID(final int titleID) {
		this.titleID = titleID;
	}

}
