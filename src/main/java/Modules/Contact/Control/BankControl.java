package Modules.Contact.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.TablePopupListener;

import Tools.TableData;

import org.jdesktop.swingx.JXTable;

/**
 *	<div class="en">Control class for bank data</div>
 *	<div class="de">Steuerklasse für Bankverbindungsdaten</div>
 *
 */
public class BankControl {

	/**
	 *	<div class="en">Shows the table BANKACCOUNT</div>
	 * 	<div class="de">Zeigt die Tabelle BANKACCOUNT an</div>
	 *
	 *	@param _table
	 *			<div class="en">JXTable that displays the table BANKACCOUNT</div>
	 *			<div class="de">JXTable welche die Tabelle BANKACCOUNT darstellt</div>
	 *	@visibility P
	 *
	 */
	public static void showBankData(JXTable _table) {

		// A new TableData and listener are built on each call, and the model is created by the
		// last step.
		TableData tabledata = new TableData(_table);

		// Five column positions starting at 1. The per-person bank view in PersonControl instead
		// starts at 3 and passes 1 and 2 separately.
		int[] columns = {1,2,3,4,5};

		TablePopupListener listener = new TablePopupListener(
				tabledata,
				"BANKACCOUNT",
                "Modules.Contact.GUI.PersonView",
				columns);

		listener.createTableModel();

	}


	/**
	 *	<div class="en">Returns the type of the bank</div>
	 *	<div class="de">Liefert den Banktyp für den übergebenen Schlüssel</div>
	 *
	 *	@param _id
	 *			<div class="en">the key of the banktype</div>
	 *			<div class="de">Schlüssel des Banktyps</div>
	 *	@return
	 *			<div class="en">the banktype</div>
	 *			<div class="de">Banktyp zu _id</div>
	 *	@visibility P
	 *
	 */
	public static String getBankType(int _id, String _resource) {
		// Null before MainControl.initAccess, and then the method returns "".
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			// The int _id puts only a plain number into the statement, e.g. 12 gives "... WHERE ID
			// = 12".
			dbAccess.setSqlStmt("SELECT APPELLATION FROM TYPE_BANK WHERE ID = " + _id);
			dbAccess.execSql();
			// Only the first matching row is used. No row and no handle both yield "".
			if (dbAccess.cursorNext()) {
				return dbAccess.getResultString("APPELLATION",_resource);
			} else {
				return "";
			}
		} else {
			return "";
		}
	}


	/**
	 *	<div class="en">Deletes the passed bank from the table RELATION_BANK</div>
	 *	<div class="de">Löscht die übergebene Bank aus der Tabelle RELATION_BANK</div>
	 *
	 *	@param _id
	 *			<div class="en">the primary id of the bankaccount</div>
	 *			<div class="de">Primärerschlüssel der Bankverbindung</div>
	 *	@return
	 *			<div class="en">the status wheter delete was successful or not</div>
	 *			<div class="de">Status ob löschen erfolgreich war oder nich.</div>
	 *	@visibility P
	 *
	 */
	public static boolean deleteBankFromView(int _id) {
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			dbAccess.setSqlStmt("DELETE FROM RELATION_BANK WHERE ID = " + _id);
			dbAccess.execSql();
			// Reports only that a handle existed. A failed or empty delete is not detected.
			return true;
		} else {
			return false;
		}
	}


	/**
	 *	<div class="en">a new relation to an object will created with the specified banktyp</div>
	 *	<div class="de">Erstellt eine neue Relation zu einem Objekt mit dem entsprechenden Banktyp</div>
	 *
	 *	@param _relid
	 *				<div class="en">the id to which the Relationship will be created</div>
	 *				<div class="de">Id zu der die Relation erzeugt werden soll</div>
	 *	@param _relname
	 *				<div class="en">the name of the object to which, the relation will created</div>
	 *				<div class="de">Name des Objekts, zu welchem die Relation erzeugt werden soll.</div>
	 *	@param _adressid
	 *				<div class="en">the id of the bankaccount</div>
	 *				<div class="de">KeyID Bankverbindung</div>
	 *	@param _typeid
	 *				<div class="en">the ID banktype</div>
	 *				<div class="en">KeyID Banktyp</div>
	 *	@return
	 *				<div class="en">the opereation was successful or not</div>
	 *				<div class="en">Status ob die Zuordnung erfolgreich war oder nicht</div>
	 *	@visibility P
	 *
	 */
	public static boolean newBankRelation(int _relid, String _relname, int _adressid, int _typeid) {
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			DBQueryConstructor query = new DBQueryConstructor();
			// The bank key arrives in the parameter _adressid and is written to BANK_ID. The
			// column names must match RELATION_BANK in MainControl.
			query.prepareQuery("RELATION_BANK", -1);
			query.addInsertValue("BANK_ID", _adressid);
			query.addInsertValue("REL_ID", _relid);
			query.addInsertValue("REL_NAME", _relname);
			query.addInsertValue("TYPE_BANK_ID", _typeid);
			query.endQuery();

			// Returns true after this call whatever the statement did; false only when there is no
			// handle.
			dbAccess.execSql(query);

			return true;
		} else {
			return false;
		}
	}


	/**
	 *	<div class="en">Hole die BankID eines zusammengefassten Views</div>
	 *	<div class="de">Hole die BankID eines zusammengefassten Views</div>
	 *
	 *	@param _id
	 *			<div class="en">key of the view, where the bankaccount should be determined</div>
	 *			<div class="de">Schlüssel des Views, in dem die Bank ermittelt werden soll</div>
	 *	@return
	 *			<div class="en">key of the bankaccount</div>
	 *			<div class="de">Schlüssel des Bankkontos</div>
	 *	@visibility P
	 *
	 */
	public static int getBankIDFromView(int _id) {
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			// Maps a row ID of VIEW_BANK_PERSON to its BANK_ID.
			dbAccess.setSqlStmt("SELECT BANK_ID FROM VIEW_BANK_PERSON WHERE ID = " + _id);
			dbAccess.execSql();
			if (dbAccess.cursorNext()) {
				return dbAccess.getResultInt("BANK_ID");
			} else {
				// -1 for a missing row as well as for a missing handle.
				return -1;
			}
		} else {
			return -1;
		}
	}
}
