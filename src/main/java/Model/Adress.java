/*
 * Holds one row of the adress table and moves it between the database and memory. saveAdress
 * passes the current id to DBQueryConstructor and then takes back the id the constructor reports.
 * When every field except country is empty, it deletes any stored row instead and resets id to -1.
 * getAdressById fills a fresh instance from a row, and getFullAdressString formats the fields as
 * multi-line text. Each database method works on a copy of Main's DBAccess and disconnects it
 * before returning.
 */
package Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Tools.GlobalLanguageStrings;
import Tools.ToolClass;

public class Adress {

	// adress Table
	private int id = -1;
	/**
	 * Fields start as "" rather than null; getFullAdressString calls equals on them, so it relies
	 * on setters never passing null.
	 */
	private String street = new String();
	private String postcode = new String();
	private String residence = new String();
	private String country = new String();
	private String state = new String();
	private String pob = new String();
	public final static String TABLE = "adress";

	public Adress() {

	}

	public void saveAdress() {

		final DBAccess dbAccess = Main.getDBAccess().copy();

		// Country is left out of this test, so an address holding only a country is treated as
		// empty and its row is deleted.
		if ("".equals(street) && "".equals(postcode) && "".equals(residence) && "".equals(state)
				&& "".equals(pob)) {
			if (id != -1) {
				dbAccess.setSqlStmt("DELETE FROM " + Adress.TABLE + " WHERE " + "id = " + id);
				dbAccess.execSql();
			}
			// After a delete, or when nothing was stored, the instance is back at the same id as a
			// freshly constructed one.
			id = -1;
			dbAccess.disconnect();
			return;
		}

		DBQueryConstructor dbqc = new DBQueryConstructor();
		dbqc.prepareQuery(TABLE, id);
		dbqc.addValue("street", street);
		dbqc.addValue("postcode", postcode);
		dbqc.addValue("residence", residence);
		dbqc.addValue("country", country);
		dbqc.addValue("state", state);
		dbqc.addValue("pob", getPob());
		dbqc.endQuery();
		dbAccess.execSql(dbqc);

		// Storing the reported id means a later save passes the row's id to prepareQuery instead
		// of -1.
		id = dbqc.getId();
		dbAccess.disconnect();

	}

	/**
	 * execute sql, search for id and instantiate a class with all its attributes
	 * from database
	 * 
	 * @param id the database id of this class
	 */
	public static Adress getAdressById(final int id) {
		final Adress adress = new Adress();

		// An id of 0 or below skips the query and returns a blank instance whose id stays -1.
		if (id > 0) {
			final DBAccess dbAccess = Main.getDBAccess().copy();
			dbAccess.setSqlStmt("SELECT * FROM " + Adress.TABLE + " WHERE id = " + id);
			dbAccess.execSql();

			if (dbAccess.cursorNext()) {

				adress.id = dbAccess.getResultInt("id");
				adress.street = dbAccess.getResultString("street");
				adress.postcode = dbAccess.getResultString("postcode");
				adress.residence = dbAccess.getResultString("residence");
				adress.country = dbAccess.getResultString("country");
				adress.state = dbAccess.getResultString("state");
				adress.setPob(dbAccess.getResultString("pob"));
			}
			dbAccess.disconnect();
		}
		return adress;
	}

	/**
	 * Returns "" when street, postcode, residence, state and pob are all empty, even if country
	 * is set.
	 */
	public String getFullAdressString() {
		String fullAdress = new String();

		// This is the same five-field emptiness test that saveAdress uses, so country alone
		// produces no text.
		if (street.equals("") && postcode.equals("") && residence.equals("") && state.equals("")
				&& getPob().equals("")) {
			return fullAdress;
		}
		// Example: pob "12", street "Main St 1", postcode "12345", residence "Town" and state ""
		// give the pob label, " 12 \nMain St 1\n12345 Town\n", then the country text.
		if (!getPob().equals("")) {
			fullAdress = GlobalLanguageStrings.pob + " " + getPob() + " \n";
		}

		fullAdress = fullAdress + street + "\n";
		fullAdress = fullAdress + postcode + " " + residence;
		if (!state.equals("")) {
			// A non-empty state goes in parentheses on the same line as postcode and residence.
			fullAdress = fullAdress + " (" + state + ")\n";
		} else {
			fullAdress = fullAdress + "\n";
		}
		final String countryCode = ToolClass.letterCodeToCountry(country);
		// When the code lookup returns null, the stored country value is appended unchanged.
		fullAdress = fullAdress + (countryCode != null ? countryCode : country);
		return fullAdress;
	}

	public int getId() {
		return id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(final String street) {
		this.street = street;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(final String postcode) {
		this.postcode = postcode;
	}

	public String getResidence() {
		return residence;
	}

	public void setResidence(final String residence) {
		this.residence = residence;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(final String country) {
		this.country = country;
	}

	public String getState() {
		return state;
	}

	public void setState(final String state) {
		this.state = state;
	}

	public String getPob() {
		return pob;
	}

	public void setPob(final String pob) {
		this.pob = pob;

	}
}
