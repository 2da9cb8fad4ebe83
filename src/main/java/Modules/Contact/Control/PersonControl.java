package Modules.Contact.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.TablePopupListener;

import Modules.Contact.Model.Person;

import Tools.TableData;

import org.jdesktop.swingx.JXTable;

/**
 *	<div class="en">Control class to manage the relations of the person</div>
 *	<div class="de">Steuerklasse zum verwalten der Relationen für Person</div>
 *
 */
public class PersonControl {

	/**
	 *	<div class="en">Writes the data of the person to the table PERSON</div>
	 *	<div class="de">Schreibt die Daten der Person in die Tabelle PERSON</div>
	 *
	 *	@param _person
	 *			<div class="en">a personobject with the new information is</div>
	 *			<div class="de">Personobjekt mit den neuen Informationen</div>
	 *
	 *	@visibility P
	 */
	public static void editTablePerson(Person _person) {
		// A null person is ignored without notice, as is a missing handle.
		if (_person != null) {
			DBAccess dbAccess = MainControl.getDBAccess();
			if (dbAccess != null) {
				DBQueryConstructor query = new DBQueryConstructor();
				// The query is keyed by the person's own ID and filled with addValue. The relation
				// methods instead pass -1 with addInsertValue.
				query.prepareQuery("PERSON", _person.getID());
				query.addValue("TITLE", _person.getTitle());
				query.addValue("LASTNAME", _person.getLastname());
				query.addValue("FIRSTNAME", _person.getFirstname());
				query.addValue("POSITION_ID", _person.getPosition());
				query.addValue("ACADEMIC_ID", _person.getAcademic());
				query.addValue("DEPARTMENT_ID", _person.getDepartment());
				query.addValue("DESCRIPTION_ID", _person.getDescription());
				query.endQuery();
				dbAccess.execSql(query);
			}
		}
	}


	/**
	 * 	<div class="en">Shows the data of the bank relations with the specified ID</div>
	 *	<div class="de">Zeigt die Daten der Bank zugehörigen Relationen mit der angegebenen ID an</div>
	 *
	 *	@param _id
	 *			<div class="en">the need id of the person</div>
	 *			<div class="de">die benötigte Id der person</div>
	 *
	 *	@visibility P
	 */
	public static void showBankData(JXTable _table, int _id) {

		TableData tabledata = new TableData(_table);

		// Positions 3 to 8 are shown, while 1 and 2 go in the second array.
		int[] columns = {3,4,5,6,7,8},selcol = {1,2};

		TablePopupListener listener = new TablePopupListener(
				tabledata,
				"VIEW_BANK_PERSON",
                "Modules.Contact.GUI.PersonView",
				columns,selcol,false);

		// Filters VIEW_BANK_PERSON on its ID column, e.g. 4 gives "WHERE ID = 4".
		listener.setWhereClause("WHERE ID = " + _id);

		listener.createTableModel();

	}


	/**
	 *	<div class="en">Shows the data of the contact relations of the person with the specified ID</div>
	 *	<div class="de">Zeigt die Daten der dem Kontakt zugehörigen Relationen mit der angegebenen ID an</div>
	 *
	 *	@param _id
	 *			<div class="en">the need id of the person</div>
	 *			<div class="de">die benötigte Id der person</div>
	 *
	 *	@visibility P
	 */
	public static void showContactData(JXTable _table, int _id) {

		TableData tabledata = new TableData(_table);

		// Positions 3 to 10 are shown, with 1 and 2 passed apart.
		int[] columns = {3,4,5,6,7,8,9,10},selcol = {1,2};

		TablePopupListener listener = new TablePopupListener(
				tabledata,
				"VIEW_CONTACT",
                "Modules.Contact.GUI.PersonView",
				columns,selcol,false);

		// Unlike the other views here, the filter is on PERSON_ID, not ID.
		listener.setWhereClause("WHERE PERSON_ID = " + _id);

		listener.createTableModel();

	}


	/**
	 *	<div class="en">Shows the data of the adress relations with the specified ID</div>
	 *	<div class="de">Zeigt die Daten der der Adresse zugehörigen Relationen mit der angegebenen ID an</div>
	 *	@param _id
	 *			<div class="en">the needed id for the person</div>
	 *			<div class="de">die benötigte Id der Person</div>
	 *
	 *	@visibility P
	 */
	public static void showAdressData(JXTable _table, int _id) {

		TableData tabledata = new TableData(_table);

		// Positions 3 to 9 are shown; 1 and 2 go in the second array.
		int[] columns = {3,4,5,6,7,8,9},selcol = {1,2};

		TablePopupListener listener = new TablePopupListener(
				tabledata,
				"VIEW_ADRESS_PERSON",
                "Modules.Contact.GUI.PersonView",
				columns,selcol,false);

		// Filters VIEW_ADRESS_PERSON on ID with the int written as a bare number.
		listener.setWhereClause("WHERE ID = " + _id);

		listener.createTableModel();

	}


	/**
	 *	<div class="en">Shows the data of the company relations with the specified id</div>
	 *	<div class="de">Zeigt die Daten der der Firma zugehörigen Relationen mit der angegebenen ID an</div>
	 *
	 *	@param _id
	 *			<div class="en">the ID for the person</div>
	 *			<div class="de">die Id der Person</div>
	 *
	 *	@visibility P
	 */
	public static void showCompanyData(JXTable _table, int _id) {

		TableData tabledata = new TableData(_table);

		int[] columns = {1},selcol = {1,2};

		TablePopupListener listener = new TablePopupListener(
				tabledata,
				"VIEW_PERSON_COMPANY",
                "Modules.Contact.GUI.PersonView",
				columns,selcol,false);

		// Filters VIEW_PERSON_COMPANY on ID, the same way as the bank and address views.
		listener.setWhereClause("WHERE ID = " + _id);

		listener.createTableModel();

	}


	/**
	 *	<div class="en">creates a personobject with the specified id and returns it</div>
	 *	<div class="de">erzeugt ein Personobjekt mit dem angegebenen Schlüssel (aus der ersten Tabelle) und gibt es zurück</div>
	 *
	 *	@param _id
	 *			<div class="en">the need id of the person</div>
	 *			<div class="de">die benötigte Id der Person</div>
	 * 	@return
	 * 			<div class="en">the person</div>
	 * 			<div class="de">die Person</div>
	 *
	 *	@visibility P
	 */
	public static Person getTablePersonData(int _id) {
		DBAccess dbaccess = MainControl.getDBAccess();
		if (dbaccess != null) {
			// The int _id puts only a number into the statement. At most the first row is used.
			dbaccess.setSqlStmt("SELECT * FROM PERSON WHERE ID = " + _id);
			dbaccess.execSql();
			if (dbaccess.cursorNext()) {
				// ID, LASTNAME and FIRSTNAME go to the constructor; the remaining fields are set
				// afterwards.
				Person person = new Person(dbaccess.getResultInt("ID"),dbaccess.getResultString("LASTNAME"),dbaccess.getResultString("FIRSTNAME"));
				person.setTitle(dbaccess.getResultInt("TITLE"));
				person.setAcademic(dbaccess.getResultInt("ACADEMIC_ID"));
				person.setDepartment(dbaccess.getResultInt("DEPARTMENT_ID"));
				person.setPosition(dbaccess.getResultInt("POSITION_ID"));
				person.setDescription(dbaccess.getResultInt("DESCRIPTION_ID"));

				return person;
			}
		}
		// null means either no handle or no PERSON row with this ID; callers must check for it.
		return null;
	}

}
