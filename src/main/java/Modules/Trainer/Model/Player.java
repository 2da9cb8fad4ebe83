/*
 * Loads one player row from the player table by id and counts all player rows, building each SQL
 * string from the DBNames constants. Both methods take a copy of the access object from Main, run
 * one statement, read at most one row and disconnect before returning. loadPlayerByID fills and
 * returns a new Player and leaves the object it is called on unchanged.
 */
package Modules.Trainer.Model;

import Control.DBAccess.DBAccess;
import Control.Main;

import java.awt.image.BufferedImage;
import java.util.Calendar;

public class Player {
	
private int id;
	private String lastname;
	private String firstname;
	private Calendar birth;
	private String position;
	private String foot;
	private BufferedImage pic;
	private String staerken;
	private String schwaechen;
	private String notiz;
	private String telefonnr;
	private String trainingsziele;
	private int trikotnr;
	
	public Player()
	{
		
	}
	
	public String getLastname(){	return lastname;	}
	public String getFirstname(){	return firstname;	} 
	public Calendar getBirth(){		return birth;	}
	public String getFoot(){		return foot;	}
	public int getTrikotnr(){		return trikotnr;	}

	/**
	 * @param id
	 * @return: Object Player, oder null wenn nicht gefunden
	 */
	public Player loadPlayerByID(int id)  
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		// The int id is concatenated straight into the WHERE clause; id 7 gives "SELECT * FROM
		// TR_PLAYER WHERE PLAYER_ID= 7".
		dbAccess.setSqlStmt("SELECT * FROM "+DBNames.table_player+" WHERE "+DBNames.player_id+"= "+id);
		dbAccess.execSql();
		// Only the first matching row is read; with no row the copy is still disconnected and null
		// is returned.
		if (dbAccess.cursorNext()) 
		{
			// Fields are set on this new object through direct private access, not on the
			// receiver.
			Player s = new Player();
			s.id = dbAccess.getResultInt(DBNames.player_id);
			s.lastname = dbAccess.getResultString(DBNames.player_lastname);
			s.firstname = dbAccess.getResultString(DBNames.player_firstname);
			s.birth = dbAccess.getResultCalendar(DBNames.player_birth);
			s.trikotnr = dbAccess.getResultInt(DBNames.player_trikotnr);
			s.position = dbAccess.getResultString(DBNames.player_position);
			s.foot = dbAccess.getResultString(DBNames.player_fuss);
			s.telefonnr = dbAccess.getResultString(DBNames.player_telefon);
			s.trainingsziele = dbAccess.getResultString(DBNames.player_ziele);
			s.staerken = dbAccess.getResultString(DBNames.player_staerke);
			s.schwaechen = dbAccess.getResultString(DBNames.player_schwaechen);
			s.notiz = dbAccess.getResultString(DBNames.player_notiz);
			dbAccess.disconnect();
			return s;
		}
		dbAccess.disconnect();
		return null;
	}
	
	
	/**
	 * Anzahl aller Spieler in der Tabelle
	 * @return
	 */
	public int getAnzahlPlayer()
	{
		// Stays 0 when the query yields no row.
		int count = 0;
		DBAccess dbAccess = Main.getDBAccess().copy();
		dbAccess.setSqlStmt("SELECT COUNT("+DBNames.player_id+") FROM "+
				DBNames.table_player);
		dbAccess.execSql();
		if (dbAccess.cursorNext()) 
		{
			// The count is read by the column label "count", not by position.
			count = dbAccess.getResultInt("count");
		}
		dbAccess.disconnect();
		return count;
	}
	
}
