/*
 * Records one loan of an item in C_VERLEIH, with a name, a from date, a to date and remarks. save
 * inserts or updates the row through DBQueryConstructor and keeps the id it reports. loadById
 * reads a row back or returns null when none matches.
 */
package Modules.Collector.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.Calendar;

public class Verleih {
	
	public int id;
	public int itemId;
	public String name = new String();
	public Calendar von;	
	public Calendar bis;
	public String bemerkungen = new String();
	
	public void save(){
		DBAccess dbAccess = Main.getDBAccess().copy();
		DBQueryConstructor q = new DBQueryConstructor();
		// 0 or less is sent as -1, as in Item.save, and then replaced by the id the query reports.
		if (this.id <= 0)
			this.id = -1;
		q.prepareQuery("C_VERLEIH", this.id );
		q.addValue("ID_ITEM", this.itemId );
		q.addValue("NAME", this.name );
		q.addValue("VON", this.von );
		q.addValue("BIS", this.bis );
		q.addValue("BEMERKUNGEN", this.bemerkungen );
		q.endQuery();
		dbAccess.execSql(q);
		dbAccess.disconnect();
		this.id = q.getId();
		// Prints the generated SQL to standard output.
		System.out.println(q.getQuery());
	}
	
	public static Verleih loadById(int id) {
		DBAccess dbAccess = Main.getDBAccess().copy();
		dbAccess.setSqlStmt("SELECT * FROM C_VERLEIH WHERE id=" + id);
		dbAccess.execSql();
		if (dbAccess.cursorNext()) {
			Verleih vl = new Verleih();
			vl.name = dbAccess.getResultString("name");
			vl.von = dbAccess.getResultCalendar("von");
			vl.bis = dbAccess.getResultCalendar("bis");
			vl.bemerkungen = dbAccess.getResultString("bemerkungen");
			vl.itemId = dbAccess.getResultInt("id_item");
			vl.id = id;
			dbAccess.disconnect();
			return vl;
		}
		dbAccess.disconnect();
		return null;
	}

}
