package Modules.Contact.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.TablePopupListener;

import Tools.TableData;

import org.jdesktop.swingx.JXTable;

/**
 *	<div class="en">Control class for contact data</div>
 *	<div class="de">Steuerklasse für Kontaktdaten</div>
 *
 */
public class ContactControl {

	/**
	 *	<div class="en">Shows the table CONTACT in the passed JXTable</div>
	 *	<div class="de">Zeigt die Tabelle CONTACT in der übergebenen JXTable an</div>
	 *
	 *	@visibility P
	 *
	 */
	public static void showContactData(JXTable _table) {

		// A new TableData and listener per call; the model for _table is created last.
		TableData tabledata = new TableData(_table);

		// Seven column positions from 1. PersonControl.showContactData uses positions 3 to 10 of
		// VIEW_CONTACT with 1 and 2 passed separately.
		int[] columns = {1,2,3,4,5,6,7};

		TablePopupListener listener = new TablePopupListener(
				tabledata,
				"CONTACT",
                "Modules.Contact.GUI.PersonView",
				columns);

		listener.createTableModel();

	}


	/**
	 *	<div class="en">Method to start searching for the contact type</div>
	 *	<div class="de">Emittelt den Kontakttyp, der zur ID gehört</div>
	 *
	 *	@param _id
	 *			<div class="en">the id of the contacttype which will be returned</div>
	 * 			<div class="de">ID des Kontakttypes, der zurückverlangten wird.</div>
	 *	@return
	 * 			<div class="en">the contacttype matched to _id</div>
	 * 			<div class="de">der geforderte Kontakttyp.</div>
	 *	@visibility P
	 *
	 */
	public static String getContactType(int _id, String _resource) {
		// Null before MainControl.initAccess, so the method then returns "".
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			// The int _id is written as a plain number, e.g. 8 gives "... WHERE ID = 8".
			dbAccess.setSqlStmt("SELECT APPELLATION FROM TYPE_CONTACT WHERE ID = " + _id);
			dbAccess.execSql();
			// Only the first row counts. "" means no row or no handle.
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
	 *	<div class="en">Hole die contactID eines zusammengefassten Views</div>
	 *	<div class="de">Hole die contactID eines zusammengefassten Views</div>
	 *
	 *	@param _id
	 *			<div class="en">key of the view, where the contact should be determined</div>
	 *			<div class="de">Schlüssel des Views, in dem der Kontakt ermittelt werden soll</div>
	 *	@return
	 *			<div class="en">key of the contact</div>
	 *			<div class="en">Schlüssel des Kontakts</div>
	 *	@visibility P
	 *
	 */
	public static int getContactIDFromView(int _id) {
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			// Maps a row ID of VIEW_CONTACT to its CONTACT_ID.
			dbAccess.setSqlStmt("SELECT CONTACT_ID FROM VIEW_CONTACT WHERE ID = " + _id);
			dbAccess.execSql();
			if (dbAccess.cursorNext()) {
				return dbAccess.getResultInt("CONTACT_ID");
			} else {
				// -1 for both an empty result and a missing handle.
				return -1;
			}
		} else {
			return -1;
		}
	}


	/**
	 *	<div class="en">Deletes the passed contact from the table RELATION_CONTACT</div>
	 *	<div class="de">Löscht den übergebenen Kontakt aus der Tabelle RELATION_CONTACT</div>
	 *
	 *	@param _id
	 *			<div class="en">the ID of the relation</div>
	 *			<div class="de">ID der Relation</div>
	 *	@return
	 *			<div class="en">the status whether the deletion was successful or not</div>
	 *			<div class="de">Status ob das Löschen erfolgreich war oder nicht.</div>
	 *	@visibility P
	 *
	 */
	public static boolean deleteContactFromView(int _id) {
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			dbAccess.setSqlStmt("DELETE FROM RELATION_CONTACT WHERE ID = " + _id);
			dbAccess.execSql();
			// true only says a handle existed. The delete's effect is not checked.
			return true;
		} else {
			return false;
		}
	}


	/**
	 *	<div class="en">a new relation to an object will created with the specified personid and the specified contacttype</div>
	 *	<div class="de">Erzeugt eine neue Relation zu einem Objekt mit dem Identifikator und der entsprechenden ID für den Kontaktyp, die zugeordnet werden sollen.</div>
	 *
	 *	@param _personid
	 *				<div class="en">the id of the person</div>
	 *				<div class="de">ID der Person</div>
	 *	@param _contactid
	 *				<div class="en">the id of the contact</div>
	 *				<div class="de">ID des Kontakts</div>
	 *	@param _typeid
	 *				<div class="en">the id of the type which will be assigned</div>
	 *				<div class="de">ID des Typen, welches zugeordnet werden soll</div>
	 *	@return
	 *				<div class="en">the status whether the opearation was successful or not</div>
	 *				<div class="de">Status ob die Operation erfolgreich war</div>
	 *	@visibility P
	 *
	 */
	public static boolean newContactRelation(int _personid, int _contactid, int _typeid) {
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			DBQueryConstructor query = new DBQueryConstructor();
			query.prepareQuery("RELATION_CONTACT", -1);
			// Unlike the other relation methods, no owner name is taken. The relation is always
			// recorded with REL_NAME "PERSON" and REL_ID set to _personid.
			query.addInsertValue("CONTACT_ID", _contactid);
			query.addInsertValue("REL_ID", _personid);
			query.addInsertValue("REL_NAME" , "PERSON");
			query.addInsertValue("TYPE_CONTACT_ID", _typeid);
			query.endQuery();

			dbAccess.execSql(query);

			// true regardless of what execSql did; false only without a handle.
			return true;
		} else {
			return false;
		}
	}

}
