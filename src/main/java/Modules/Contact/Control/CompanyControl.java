package Modules.Contact.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.TablePopupListener;

import Tools.TableData;

import org.jdesktop.swingx.JXTable;

/**
 *	<div class="en">Control class for company data</div>
 *	<div class="de">Steuerklasse für Firmendaten</div>
 *
 */
public class CompanyControl {

	/**
	 *	<div class="en">Method to display the table of companies in the database</div>
	 *	<div class="de">Methode um die Table der Firmen aus der Datenbank anzuzeigen</div>
	 *
	 *	@param _table
	 *				<div class="en">GUI for the company table</div>
	 *
	 *	@visibility P
	 *
	 */
	public static void showCompanyData(JXTable _table) {

		// Built fresh per call; the listener creates the model for _table from COMPANY at the end.
		TableData tabledata = new TableData(_table);

		// Four column positions starting at 1. PersonControl.showCompanyData reads
		// VIEW_PERSON_COMPANY with its own arrays instead.
		int[] columns = {1,2,3,4};

		TablePopupListener listener = new TablePopupListener(
				tabledata,
				"COMPANY",
                "Modules.Contact.GUI.PersonView",
				columns);

		listener.createTableModel();

	}


	/**
	 *	<div class="en">Method to get the company type dependent of the id parameter</div>
	 *	<div class="de">Methode um den Firmentyp zur übergebenen ID zu ermitteln</div>
	 *
	 *	@param _id
	 *			<div class="en">id of the company type that will be returned</div>
	 * 			<div class="de">ID des Firmentypes, der zurückverlangten wird</div>
	 *	@return
	 *			<div class="en">the companytype requested.</div>
	 *			<div class="de">den angeforderten Firmentyp</div>
	 *	@visibility P
	 *
	 */
	public static String getCompanyType(int _id, String _resource) {
		// Null until MainControl.initAccess has run, which makes the method return "".
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			// _id is an int, so the statement carries a bare number, e.g. 3 gives "... WHERE ID =
			// 3".
			dbAccess.setSqlStmt("SELECT APPELLATION FROM TYPE_COMPANY WHERE ID = " + _id);
			dbAccess.execSql();
			// Only the first row is read. An unknown type and a missing handle both give "".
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
	 *	<div class="en">Method to get the branch name of the company dependent of the id</div>
	 *	<div class="de">Methode um den Branchennamen der Firmen aus der Datenbank anzuzeigen von der ID abhängig</div>
	 *
	 *	@param _id
	 *			<div class="en">Id of dhe company branch</div>
	 *			<div class="de">ID der Branche</div>
	 *	@return
	 *			<div class="en">bracnhName of the company matched to _id</div>
	 *			<div class="de">bracnhName der Firma zu _id</div>
	 *	@visibility P
	 *
	 */
	public static String getBranch(int _id, String _resource) {
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			// Same lookup as getCompanyType but against BRANCH. The _resource value is passed on
			// to getResultString unchanged.
			dbAccess.setSqlStmt("SELECT APPELLATION FROM BRANCH WHERE ID = " + _id);
			dbAccess.execSql();
			// "" for no row or no handle, as in the other lookups.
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
	 *	<div class="en">Deletes the passed company relation from the table RELATION_COMPANY</div>
	 *	<div class="de">Löscht die übergebene Firmenrelation aus der Tabelle RELATION_COMPANY</div>
	 *
	 *	@param _id
	 *			<div class="en">the ID of the company</div>
	 *			<div class="de">ID der Firma</div>
	 *	@return
	 *			<div class="en">witnessing the successful deletion</div>
	 *			<div class="de">meldet den erfolgreichen löschvorgang</div>
	 *	@visibility P
	 *
	 */
	public static boolean deleteCompanyFromView(int _id) {
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			// The ID is the key of a RELATION_COMPANY row.
			dbAccess.setSqlStmt("DELETE FROM RELATION_COMPANY WHERE ID = " + _id);
			dbAccess.execSql();
			// true only confirms a handle was present. The effect of the delete is not checked.
			return true;
		} else {
			return false;
		}
	}


	/**
	 *	<div class="en">a new relation to an object will created with the specified companytyp</div>
	 *	<div class="de">Erzeugt eine neue Relation zu einem Objekt mit dem entsprechenden Firmentyp</div>
	 *
	 *	@param _relid
	 *				<div class="en">the id to which the relation will created</div>
	 *				<div class="de">Id zu der die Relation erzeugt werden soll</div>
	 *	@param _relname
	 *				<div class="en">the name of the object to which the relation will created</div>
	 *				<div class="de">Name des Objekts zu dem die Relation erzeugt werden soll</div>
	 *	@param _companyid
	 *				<div class="en">the id of the company</div>
	 *				<div class="de">Id der Firma</div>
	 *	@param _typeid
	 *				<div class="en">the id of the companytype that should assigned</div>
	 *				<div class="de">Id des Firmentyps der zugeordnet werden soll</div>
	 *	@return
	 *				<div class="en">witnesses the operation was successful or not</div>
	 *				<div class="de">meldet ob die Zuordnung erfolgreich war oder nicht</div>
	 *	@visibility P
	 *
	 */
	public static boolean newCompanyRelation(int _relid, String _relname, int _companyid, int _typeid) {
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			DBQueryConstructor query = new DBQueryConstructor();
			query.prepareQuery("RELATION_COMPANY", -1);
			query.addInsertValue("COMPANY_ID", _companyid);
			query.addInsertValue("REL_ID", _relid);
			query.addInsertValue("REL_NAME", _relname);
			// This table's type column is TYPE_ID, not TYPE_COMPANY_ID, matching
			// createTableRelationCompany in MainControl. Renaming either side breaks the insert.
			query.addInsertValue("TYPE_ID", _typeid);
			query.endQuery();

			dbAccess.execSql(query);

			// true does not depend on the insert's outcome.
			return true;
		} else {
			return false;
		}
	}


	/**
	 *	<div class="en">Hole die CompanyID eines zusammengefassten Views</div>
	 *	<div class="de">Hole die CompanyID eines zusammengefassten Views</div>
	 *
	 *	@param _id
	 *			<div class="en">key of the view, where the company should be determined</div>
	 *			<div class="de">Schlüssel des Views, in dem die Firma ermittelt werden soll</div>
	 *	@return
	 *			<div class="en">key of the company</div>
	 *			<div class="de">Schlüssel der Firma</div>
	 *	@visibility P
	 *
	 */
	public static int getCompanyIDFromView(int _id) {
		DBAccess dbAccess = MainControl.getDBAccess();
		if (dbAccess != null) {
			// Maps a row ID of VIEW_COMPANY_PERSON to its COMPANY_ID.
			dbAccess.setSqlStmt("SELECT COMPANY_ID FROM VIEW_COMPANY_PERSON WHERE ID = " + _id);
			dbAccess.execSql();
			if (dbAccess.cursorNext()) {
				return dbAccess.getResultInt("COMPANY_ID");
			} else {
				// -1 covers both the empty result and the missing handle.
				return -1;
			}
		} else {
			return -1;
		}
	}
}
