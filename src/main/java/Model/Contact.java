/*
 * Holds one row of the contact table with seven text fields. saveContact removes the stored row
 * and resets id to -1 when all seven fields are empty. Otherwise it writes them through
 * DBQueryConstructor with the current id and then stores the id that the constructor reports.
 * getContactById fills a fresh instance from the row with that id. Each method uses a copy of
 * Main's DBAccess and disconnects it before returning.
 */
package Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

public class Contact {

	// contact table
	private int id = -1;
	/**
	 * Fields start as "" so the equals calls in saveContact can't fail unless a setter passed
	 * null.
	 */
	private String phone = new String();
	private String mobile = new String();
	private String fax = new String();
	private String email = new String();
	private String homepage = new String();
	private String icq = new String();
	private String voIP = new String();

	public Contact() {

	}

	public void saveContact() {
		final DBAccess dbAccess = Main.getDBAccess().copy();

		// All seven fields count here, so a single non-empty one such as icq is enough to keep the
		// row.
		if (phone.equals("") && mobile.equals("") && fax.equals("") && email.equals("")
				&& homepage.equals("") && icq.equals("") && voIP.equals("")) {
			if (id != -1) {
				dbAccess.setSqlStmt("DELETE FROM contact WHERE id = " + id);
				dbAccess.execSql();
			}
			id = -1;
			dbAccess.disconnect();
			return;
		}

		DBQueryConstructor dbqc = new DBQueryConstructor();
		// The table name is written out here and in the delete, so both must change together.
		dbqc.prepareQuery("contact", id);
		dbqc.addValue("phone", phone);
		dbqc.addValue("mobile", mobile);
		dbqc.addValue("fax", fax);
		dbqc.addValue("email", email);
		dbqc.addValue("homepage", homepage);
		dbqc.addValue("icq", icq);
		// The column is spelled voip, while the field and its accessors use voIP; the loader reads
		// the same lowercase column.
		dbqc.addValue("voip", voIP);
		dbqc.endQuery();
		dbAccess.execSql(dbqc);

		id = dbqc.getId();
		dbAccess.disconnect();
	}

	/**
	 * execute sql, search for id and instantiate a class with all its attributes
	 * from database
	 * 
	 * @param id the database id of this class
	 */
	public static Contact getContactById(final int id) {
		final Contact contact = new Contact();

		// An id of 0 or below returns a blank instance with id -1 and runs no query.
		if (id > 0) {
			final DBAccess dbAccess = Main.getDBAccess().copy();
			dbAccess.setSqlStmt("SELECT * FROM contact WHERE id = " + id);
			dbAccess.execSql();

			if (dbAccess.cursorNext()) {
				// The id comes from the argument rather than a column; it equals the row's id
				// because the WHERE clause matched on it.
				contact.id = id;
				contact.phone = dbAccess.getResultString("phone");
				contact.mobile = dbAccess.getResultString("mobile");
				contact.fax = dbAccess.getResultString("fax");
				contact.email = dbAccess.getResultString("email");
				contact.homepage = dbAccess.getResultString("homepage");
				contact.icq = dbAccess.getResultString("icq");
				contact.voIP = dbAccess.getResultString("voip");
			}
			dbAccess.disconnect();
		}
		return contact;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(final String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(final String mobile) {
		this.mobile = mobile;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(final String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(final String homepage) {
		this.homepage = homepage;
	}

	public int getId() {
		return id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public String getIcq() {
		return icq;
	}

	public void setIcq(final String icq) {
		this.icq = icq;
	}

	public String getVoIP() {
		return voIP;
	}

	public void setVoIP(final String voIP) {
		this.voIP = voIP;
	}

}
