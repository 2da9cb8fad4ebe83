/*
 * Represents one inventory item as public fields and writes it to the INV_INVENTAR table through
 * save. The other constants name related tables and a view, and list the depreciation codes stored
 * in typAbschreibung. save takes its own copy of the shared database access, builds one query,
 * runs it, disconnects, then takes the id back from the query.
 */
package Modules.Bookkeeping.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.Calendar;

public class Inventar
{
   public static final String DB_INVENTAR = "INV_INVENTAR";
   public static final String DB_ABSCHREIBUNG = "INV_ABSCHREIBUNG";
   public static final String DB_JAEHRLICH = "INV_ABSCHREIBUNG_PRO_JAHR_VIEW";
   public static final String DB_COMBOS = "INV_COMBOS";

   /**
    * Codes meant for typAbschreibung; no code here checks that the field holds one of them.
    */
   public static final int TYP_KEINE = 0;
   public static final int TYP_GWG = 1;
   public static final int TYP_LINEAR = 2;
   public static final int TYP_DEGRESSIV = 3;

	public int id;
	public String inventarnr = new String();
	public String bezeichnung = new String();
	public String hersteller = new String();
	public Calendar anschaffungsdatum;
	public float anschaffungspreis;
	public Calendar naechsteWartung;
	public int typAbschreibung;
	public int idInventargruppe;

	public Inventar()
	{
	}

	public void save()
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		DBQueryConstructor q = new DBQueryConstructor();

		// Any id of zero or below becomes -1 before prepareQuery, so a fresh object with id 0 is
		// passed as -1.
		if (this.id <= 0)
		{
			this.id = -1;
		}

		q.prepareQuery(DB_INVENTAR, this.id);
		q.addValue("inventarnr", this.inventarnr);
		q.addValue("bezeichnung", this.bezeichnung);
		q.addValue("anschaffungsdatum", this.anschaffungsdatum);
		q.addValue("anschaffungspreis", this.anschaffungspreis);
		q.addValue("hersteller", this.hersteller);
		q.addValue("naechstewartung", this.naechsteWartung);
		q.addValue("typ_Abschreibung", this.typAbschreibung);
		q.addValue("id_inventargruppe", this.idInventargruppe);
		q.endQuery();
		dbAccess.execSql(q);
		dbAccess.disconnect();

		// The id is read from the query after execution, so after saving a new item it holds
		// whatever q.getId() reports instead of -1.
		this.id = q.getId();
	}
}
