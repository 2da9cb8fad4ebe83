package Modules.Program.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.Calendar;

/**
 * Represents an entry from the PR_PIGEON_MATING table
 *
 */
public class PigeonMating {
	/**
	 * Table name used in the SQL built here; VIEW is not read in this class.
	 */
	public static final String DB="PR_PIGEON_MATING";
	public static final String VIEW="PR_PIGEON_MATING_VIEW";
	/**
	 * The -1 defaults stand for ids not yet set or loaded; dates start null and strings empty.
	 */
	private int id=-1;
	private int father=-1;
	private int mother=-1;
	private Calendar laid=null;
	private Calendar breedStart=null;
	private String clutch="";
	private String barnstable="";

	/**
	 * Returns a PigeonMating-object or null if not existing
	 * @param id MATING.ID
	 * @return PigeonMating
	 */
	public static PigeonMating getMating(int id){
		// Works on its own copy of the shared DBAccess, and the finally block disconnects that
		// copy on every path.
		DBAccess dbAccess=Main.getDBAccess().copy();
		try{
			dbAccess.setSqlStmt("SELECT * FROM "+DB+" WHERE id="+id);
			dbAccess.execSql();
			// Only the first matching row is read; when no row matches, null is returned.
			if(dbAccess.cursorNext()){
				PigeonMating m=new PigeonMating();
				m.id=dbAccess.getResultInt("ID");
				m.father=dbAccess.getResultInt("FATHER");
				m.mother=dbAccess.getResultInt("MOTHER");
				m.laid=dbAccess.getResultCalendar("LAID");
				m.breedStart=dbAccess.getResultCalendar("BREEDSTART");
				m.barnstable=dbAccess.getResultString("BARNSTABLE");
				m.clutch=dbAccess.getResultString("CLUTCH");
				dbAccess.disconnect();
				return m;
			}
			return null;
		}finally{
			dbAccess.disconnect();
		}
	}
	/**
	 * Store this object.
	 */
	public void saveMating(){
		DBAccess dbAccess=Main.getDBAccess().copy();
		try{
			// Stays -1 unless a row with this object's id already exists, and this value, not
			// this.id, is passed to prepareQuery.
			int id=-1;
			DBQueryConstructor dbqc=new DBQueryConstructor();
			dbAccess.setSqlStmt("SELECT id FROM "+DB+" WHERE id="+this.id);
			dbAccess.execSql();
			if(dbAccess.cursorNext()) id=dbAccess.getResultInt("id");
			dbqc.prepareQuery(DB,id);
			dbqc.addValue("FATHER",father);
			dbqc.addValue("MOTHER",mother);
			dbqc.addValue("LAID",laid);
			dbqc.addValue("BREEDSTART", breedStart);
			dbqc.addValue("BARNSTABLE", barnstable);
			dbqc.addValue("CLUTCH", clutch);
			dbqc.endQuery();
			dbAccess.execSql(dbqc);
		}finally{
			dbAccess.disconnect();
		}
	}
	/**
	 * @return the father
	 */
	public int getFather() {
		return father;
	}
	/**
	 * @param father the father to set
	 */
	public void setFather(int father) {
		this.father = father;
	}
	/**
	 * @return the mother
	 */
	public int getMother() {
		return mother;
	}
	/**
	 * @param mother the mother to set
	 */
	public void setMother(int mother) {
		this.mother = mother;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the laid
	 */
	public Calendar getLaid() {
		return laid;
	}
	/**
	 * @param laid the laid to set
	 */
	public void setLaid(Calendar laid) {
		this.laid = laid;
	}
	/**
	 * @return the breedStart
	 */
	public Calendar getBreedStart() {
		return breedStart;
	}
	/**
	 * @param breedStart the breedStart to set
	 */
	public void setBreedStart(Calendar breedStart) {
		this.breedStart = breedStart;
	}
	/**
	 * @return the clutch
	 */
	public String getClutch() {
		return clutch;
	}
	/**
	 * @param clutch the clutch to set
	 */
	public void setClutch(String clutch) {
		this.clutch = clutch;
	}
	/**
	 * @return the barnstable
	 */
	public String getBarnstable() {
		return barnstable;
	}
	/**
	 * @param barnstable the barnstable to set
	 */
	public void setBarnstable(String barnstable) {
		this.barnstable = barnstable;
	}
}
