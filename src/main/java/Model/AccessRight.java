/*
 * Answers whether one user may read or change a module by looking up a number in user_accessright,
 * and offers static lookups on user_account for a name, an id or a password hash. Users with id 1
 * or below get full rights without a query. The instance checks use the shared object from
 * Main.getDBAccess() and leave it connected. Each static lookup works on the object returned by
 * copy() and disconnects that object before returning.
 */
package Model;

import Control.DBAccess.DBAccess;
import Control.Main;

public class AccessRight {

	/**
	 * Both status checks return this only when the stored number is something other than 0, 1 or
	 * 2.
	 */
	private boolean unknownAccess = true; // return this if access is not known
											// in database
	private int userId = 0;
	/**
	 * ACC_UNKNOWN equals ACC_NO, and getStatus yields 0 when no row matches, so a missing row
	 * reads as no access.
	 */
	private int ACC_UNKNOWN = 0;
	private int ACC_NO = 0;
	private int ACC_READ = 1;
	private int ACC_MODIFY = 2;

	public AccessRight(final int userId) {
		this.userId = userId;
	}

	private int getStatus(final int moduleId) {
		int accessRight = 0;
		// Example: userId 1 or 0 returns 2, so getReadStatus and getWriteStatus both give true for
		// every module.
		if (userId <= 1) {
			return this.ACC_MODIFY;
		}
		Main.getDBAccess().setSqlStmt("SELECT accessright FROM user_accessright WHERE userId = " + userId + " AND "
				+ "moduleId = " + moduleId + ";");
		Main.getDBAccess().execSql();

		// Only the first row is read; when there is no row, accessRight stays 0.
		if (Main.getDBAccess().cursorNext()) {
			accessRight = Main.getDBAccess().getResultInt("accessright");
		}

		return accessRight;
	}

	public boolean getReadStatus(final int moduleId) {
		final int acc = getStatus(moduleId);
		if (acc == ACC_NO) {
			return false;
		} else if (acc == ACC_READ || acc == ACC_MODIFY) {
			return true;
		} else {
			return unknownAccess;
		}
	}

	public boolean getWriteStatus(final int moduleId) {
		final int acc = getStatus(moduleId);
		if (acc == ACC_NO || acc == ACC_READ) {
			return false;
		} else if (acc == ACC_MODIFY) {
			return true;
		} else {
			return unknownAccess;
		}
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(final int id) {
		userId = id;
	}

	public static String getUserNameById(final int id) {
		String appellation = new String();

		final DBAccess dbAccess = Main.getDBAccess().copy();

		dbAccess.setSqlStmt("SELECT appellation FROM user_account " + "WHERE id = " + id);
		dbAccess.execSql();

		while (dbAccess.cursorNext()) {
			appellation = dbAccess.getResultString("appellation");
		}
		dbAccess.disconnect();
		return appellation;
	}

	/**
	 * Returns -1 when nothing matches. The name is compared exactly, so % and _ are plain characters.
	 * A null name is concatenated as the text null.
	 */
	public static int getUserIdByName(final String name) {
		int id = -1;

		final DBAccess dbAccess = Main.getDBAccess().copy();

		// escape single quotes so the name cannot break out of the literal
		final String safeName = name == null ? null : name.replace("'", "''");
		dbAccess.setSqlStmt("SELECT id FROM user_account " + "WHERE appellation = '" + safeName + "'");
		dbAccess.execSql();

		// If several accounts share the appellation, the loop keeps the id of the last row read.
		while (dbAccess.cursorNext()) {
			id = dbAccess.getResultInt("id");
		}
		dbAccess.disconnect();
		return id;
	}

	public static int getPwdHashByUserId(final int userId) {

		final DBAccess dbAccess = Main.getDBAccess().copy();

		dbAccess.setSqlStmt("SELECT pwdhash FROM user_account " + "WHERE id = " + userId + ";");
		dbAccess.execSql();
		dbAccess.cursorNext();
		final int hash = dbAccess.getResultInt("pwdhash");
		dbAccess.disconnect();

		return hash;
	}
}
