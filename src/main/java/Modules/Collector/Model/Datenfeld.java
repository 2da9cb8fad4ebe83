/*
 * Holds one user-defined field of an item type and, when loaded for an item, that item's stored
 * value. Static methods write field definitions to C_FELDER and delete a field together with its
 * values from C_FELDER and C_DATEN. load reads a type's fields in ordernr order and can fill in
 * one item's values from C_DATEN. Each database call opens its own copy of the main DBAccess and
 * disconnects it before returning.
 */
package Modules.Collector.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class Datenfeld {
	/**
	 * id_feld keys C_FELDER, id_daten the value row in C_DATEN (0 when no value is loaded),
	 * id_item the owning item.
	 */
	public int id_feld;
	public int id_daten;
	public int id_item;
	public String name;
	public String daten;

	/**
	 * Neues Datenfeld erzeugen oder bestehendes speichern
	 */
	public static void saveFelddaten( int id_feld, int id_typ, String feldname ) {
		// 0 becomes -1, the same id that Item.save and Verleih.save pass to prepareQuery for
		// records not stored yet.
		if (id_feld == 0)
			id_feld = -1;
		DBAccess dba = Main.getDBAccess().copy();
		DBQueryConstructor dbq = new DBQueryConstructor();
		dbq.prepareQuery("C_FELDER", id_feld);
		// An id_typ of 0 is left out, so save() updates only the name and keeps the stored type.
		if( id_typ != 0 )
		dbq.addValue("id_typ", id_typ);
		dbq.addValue("feldname", feldname);
		dbq.endQuery();
		dba.execSql(dbq);
		dba.disconnect();
	}

	/**
	 * Reihenfolge von Feldern ändern
	 */
	public static void changeOrderNr(int id_feld, int nr) {
		DBAccess dba = Main.getDBAccess().copy();
		DBQueryConstructor dbq = new DBQueryConstructor();
		dbq.prepareQuery("C_FELDER", id_feld);
		dbq.addValue("ordernr", nr);
		dbq.endQuery();
		dba.execSql(dbq);
		dba.disconnect();
	}

	public void save() {
		saveFelddaten(this.id_feld, 0, this.name);
	}

	public String getTranslatedName() {
		ResourceBundle res = ResourceBundle
				.getBundle("Modules.Collector.GUI.CollectorStrings");
		try {
			// Uses the stored name as a resource key and falls back to the raw name when no
			// translation exists.
			return res.getString(this.name);
		} catch (MissingResourceException e) {
			return this.name;
		}
	}

	public static void delete(int id_feld) {
		DBAccess dba = Main.getDBAccess().copy();
		dba.setSqlStmt("DELETE FROM C_FELDER WHERE id=" + id_feld);
		dba.execSql();
		// Also removes every item's value for this field.
		dba.setSqlStmt("DELETE FROM C_DATEN WHERE id_feld=" + id_feld);
		dba.execSql();
		dba.disconnect();
	}

	public static Vector load(int id_typ, int id_item) {
		Vector result = new Vector();
		DBAccess dba = Main.getDBAccess().copy();
		// With no type but an item id, the type is taken from the item; if the item is missing,
		// id_typ stays 0.
		if( id_typ == 0 && id_item > 0){
			Item item = Item.loadItemById(id_item); 
			if( item != null )
				id_typ = item.getTypId();
		}
		dba.setSqlStmt("SELECT * FROM C_FELDER WHERE id_typ=" + id_typ
				+ " ORDER BY ordernr ASC");
		dba.execSql();
		while (dba.cursorNext()) {
			Datenfeld f = new Datenfeld();
			f.id_feld = dba.getResultInt("id");
			f.name = dba.getResultString("feldname");
			result.add(f);
		}
		// One query per field fetches this item's value; fields without a row keep daten null and
		// id_daten 0.
		if (id_item > 0) {
			for (int i = 0; i < result.size(); i++) {
				Datenfeld f = (Datenfeld) result.get(i);
				dba.setSqlStmt("SELECT * FROM C_DATEN WHERE id_feld="
						+ f.id_feld + " AND id_item=" + id_item);
				dba.execSql();
				if (dba.cursorNext()) {
					f.daten = dba.getResultString("daten");
					f.id_daten = dba.getResultInt("id");
				}
			}
		}
		dba.disconnect();
		return result;
	}

	@Override
	public String toString() {
		String s = this.name;
		// Gives e.g. 'Color: red', or just the name when no value is set.
		if (this.daten != null && !this.daten.isEmpty())
			s += ": " + this.daten;
		return s;
	}
}
