package Modules.Contact.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.TablePopupListener;

import Tools.TableData;

import org.jdesktop.swingx.JXTable;

/**
 *	<div class="en">Control class for adress data</div>
 *	<div class="de">Steuerklasse für Adressendaten</div>
 *
 */
public class AdressControl {

	/**
	 *	<div class="en">Shows the table ADRESS in the passed JXTable</div>
	 *	<div class="de">Zeigt die Tabelle ADRESS in der übergebenen JXTable an</div>
	 *
	 *	@visibility P
	 *
	 */
	public static void showAdressData(JXTable _table) {

		// A new TableData and listener are built on every call, so nothing is kept between calls;
		// the model for _table is created by the last step.
		TableData tabledata = new TableData(_table);

		// Column positions start at 1 here, while the per-person views in PersonControl start at 3
		// and pass positions 1 and 2 as a separate array.
		int[] columns = {1,2,3,4,5,6};

		TablePopupListener listener = new TablePopupListener(
				tabledata,
				"ADRESS",
                "Modules.Contact.GUI.PersonView",
				columns);

		listener.createTableModel();

	}


	/**
	 *	<div class="en">Returns the type of the address</div>
	 *	<div class="de">Liefert den Adresstyp für den übergebenen Schlüssel</div>
	 *
	 *	@param _id
	 *			<div class="en">the key of the addresstype</div>
	 *			<div class="de">Schlüssel des Adresstyps</div>
	 *	@return
	 *			<div class="en">the addresstype matched to _id</div>
	 *			<div class="de">Adresstyp zu _id</div>
	 *	@visibility P
	 *
	 */
	public static String getAdressType(int _id, String _resource) {
		// Null until MainControl.initAccess has run, in which case each method here returns its
		// fallback value without querying.
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			// _id is an int, so only digits and an optional minus sign reach the statement, e.g. 5
			// gives "... WHERE ID = 5".
			dbAccess.setSqlStmt("SELECT APPELLATION FROM TYPE_ADRESS WHERE ID = " + _id);
			dbAccess.execSql();
			// Only the first row is read. A missing row and a missing handle both give "", so
			// callers cannot tell the two apart.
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
	 *	<div class="en">Removes the specified address from the table RELATION_ADRESS</div>
	 *	<div class="de">Entfernt die angegebene Adresse aus der Tabelle RELATION_ADRESS</div>
	 *
	 *	@param _id
	 *			<div class="en">the key of the address</div>
	 *			<div class="de">Schlüssel der Adresse, die gelöscht werden soll</div>
	 *	@return
	 *			<div class="en">Status whether the delete was successful or not</div>
	 *			<div class="de">Status ob löschen erfolgreich war oder nicht</div>
	 *	@visibility P
	 *
	 */
	public static boolean deleteAdressFromView(int _id) {
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			dbAccess.setSqlStmt("DELETE FROM RELATION_ADRESS WHERE ID = " + _id);
			dbAccess.execSql();
			// true only means a handle existed. The outcome of execSql is not checked, so an ID
			// with no matching row still returns true.
			return true;
		} else {
			return false;
		}
	}


	/**
	 *	<div class="en">Creates a new relation between an address and an object with the specified adresstype</div>
	 *	<div class="de">Erzeugt eine neue Relation zwischen einer Adresse und einem Objekt</div>
	 *
	 *	@param _relid
	 *				<div class="en">the id of the object to which a relationship will be created</div>
	 *				<div class="de">Id des Objekts, zu dem eine Relation erzeugt werden soll.</div>
	 *	@param _relname
	 *				<div class="en">the objectname to which a relationship will be created</div>
	 *				<div class="de">Name des Objekts, zu dem eine relation erzeugt werden soll.</div>
	 *	@param _adressid
	 *				<div class="en">the id of the adress that should be assigned to the other object</div>
	 *				<div class="de">Id des Adresse, weiche dem anderen Objekt zugeordnet werden soll.</div>
	 *	@param _typeid
	 *				<div class="en">the id of the adresstype that should be assigned</div>
	 *				<div class="de">Id des Adresstyps, welche zugeordnet werden soll.</div>
	 *	@return
	 *				<div class="en">the operation was succesfull or not</div>
	 *				<div class="en">Status ob das erzeugen der Relation erfolgreich war oder nicht.</div>
	 *	@visibility P
	 *
	 */
	public static boolean newAdressRelation(int _relid, String _relname, int _adressid, int _typeid) {
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			DBQueryConstructor query = new DBQueryConstructor();
			// The key -1 goes with addInsertValue here, whereas PersonControl.editTablePerson
			// passes a real ID with addValue. The column names must match RELATION_ADRESS as
			// created in MainControl.
			query.prepareQuery("RELATION_ADRESS", -1);
			query.addInsertValue("ADRESS_ID", _adressid);
			query.addInsertValue("REL_ID", _relid);
			query.addInsertValue("REL_NAME", _relname);
			query.addInsertValue("TYPE_ADRESS_ID", _typeid);
			query.endQuery();

			dbAccess.execSql(query);

			return true;
		} else {
			return false;
		}
	}


	/**
	 *	<div class="en">Hole die AdressID eines zusammengefassten Views</div>
	 *	<div class="de">Hole die AdressID eines zusammengefassten Views</div>
	 *
	 *	@param _id
	 *			<div class="en">key of the view, where the adress should be determined</div>
	 *			<div class="de">Schlüssel des Views, in dem die Adresse ermittelt werden soll</div>
	 *	@return
	 *			<div class="en">key of the adress</div>
	 *			<div class="de">Schlüssel der Adresse</div>
	 *	@visibility P
	 *
	 */
	public static int getAdressIDFromView(int _id) {
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			// The row is found by the view's own ID, and the ADRESS_ID stored in it is returned.
			dbAccess.setSqlStmt("SELECT ADRESS_ID FROM VIEW_ADRESS_PERSON WHERE ID = " + _id);
			dbAccess.execSql();
			if (dbAccess.cursorNext()) {
				return dbAccess.getResultInt("ADRESS_ID");
			} else {
				// -1 stands for both no row and no handle.
				return -1;
			}
		} else {
			return -1;
		}
	}
}
