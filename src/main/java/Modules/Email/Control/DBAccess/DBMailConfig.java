/*
 * Reads and writes one user's mail settings in the mail_config table, keyed by userid.
 * getMailConfig opens its own copy of the shared database access, copies the row's columns into a
 * MailConfig and disconnects. updateMailConfig uses a connection the caller supplies and leaves it
 * open. It first checks whether a row exists, then either inserts a full row or overwrites every
 * column of the existing one.
 */
package Modules.Email.Control.DBAccess;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Email.Model.MailConfig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class DBMailConfig
{
	/**
	 * Liest die MailConfig aus der DB
	 * @param userID ID des Users, dessen MailConfig gelesen werden soll
	 * @return MailConfig-Object mit Daten
	 */
	public static MailConfig getMailConfig(int userID)
	{
		// Works on a copy of the global database access, so the disconnect below closes only this
		// method's connection.
		DBAccess dbAccess = (Main.getDBAccess()).copy();
		Connection con = dbAccess.getConnection();
		// Created before the query, so a missing row or an SQL error still returns this MailConfig
		// with only its default values.
		MailConfig mo = new MailConfig();

		PreparedStatement stmt = null;

		try
		{
			stmt = con.prepareStatement("SELECT *  FROM mail_config WHERE userid=?");
			stmt.setInt(1, userID);

			ResultSet resSet = stmt.executeQuery();

			// Only the first matching row is used; further rows for the same userid are ignored.
			if (resSet.next())
			{
				mo.setSenderAddress(resSet.getString("absender"));
				mo.setSmtpServer(resSet.getString("smtpserver"));
				mo.setSmtpLogin(resSet.getString("smtplogin"));
				mo.setSmtpPwd(resSet.getString("smtppwd"));
				mo.setSmtpPort(resSet.getInt("smtpport"));
				mo.setSmtpAuth(resSet.getInt("smtpauth"));
				mo.setPopLogin(resSet.getString("poplogin"));
				mo.setPopServer(resSet.getString("popserver"));
				mo.setPopPwd(resSet.getString("poppwd"));
				mo.setSignature(resSet.getString("signature"));
				mo.setSigActiv(resSet.getInt("sigactive"));
			}
		}
		catch (SQLException sqle)
		{
			// The error is only logged, so the caller cannot tell a failed read from a user
			// without settings.
			System.err.println("ERR:SQLE:GlobalConfigBaseAccess:getMailingOptions:" + sqle.getMessage());
		}
		finally
		{
			try
			{
				// Close errors are swallowed so the method still reaches disconnect and returns.
				stmt.close();
			}
			catch (Exception e)
			{
			}
		}
		dbAccess.disconnect();
		return mo;
	}


	/**
	 * Erzeugt DBEintrag fr neue MailConfig oder modifiziert eine ausgelesene MailConfig
	 * @param dbAccess DB-Zugriff
	 * @param userID ID des users, dessen MailConfig modifiziert wird
	 * @param mo MailConfig-Objekt
	 * @return true => MailConfig existierte bereits, false => MailConfig wurde neu angelegt
	 */
	public static boolean updateMailConfig(DBAccess dbAccess, int userID, MailConfig mo)
	{
		// The caller owns this connection; it is neither copied nor disconnected here.
		Connection con = dbAccess.getConnection();
		boolean result = false;

		PreparedStatement stmt = null;

		try
		{
			// Checks whether a row exists: any row for userID leads to the update branch, and no
			// row leads to the insert.
			stmt = con.prepareStatement("SELECT userid FROM mail_config WHERE userid=" + userID);

			ResultSet resSet = stmt.executeQuery();

			if (!resSet.next())
			{
				DBQueryConstructor sql = new DBQueryConstructor();
				sql.prepareInsertQuery("mail_config");
				sql.addInsertValue("userid", userID);
				sql.addInsertValue("absender", mo.getSenderAddress());
				sql.addInsertValue("smtpserver", mo.getSmtpServer());
				sql.addInsertValue("smtpport", mo.getSmtpPort());
				sql.addInsertValue("smtplogin", mo.getSmtpLogin());
				sql.addInsertValue("smtppwd", mo.getSmtpPwd());
				sql.addInsertValue("smtpauth", mo.getSmtpAuth());
				sql.addInsertValue("popserver", mo.getPopServer());
				sql.addInsertValue("poplogin", mo.getPopLogin());
				sql.addInsertValue("poppwd", mo.getPopPwd());
				sql.addInsertValue("signature", mo.getSignature());
				sql.addInsertValue("sigactive", mo.getSigActiv());
				sql.endInsert();

				dbAccess.execSql(sql);
			}
			else
			{
				DBQueryConstructor sql = new DBQueryConstructor();
				sql.prepareUpdateQuery("mail_config");
				sql.addUpdateValue("userid", userID);
				sql.addUpdateValue("absender", mo.getSenderAddress());
				sql.addUpdateValue("smtpserver", mo.getSmtpServer());
				sql.addUpdateValue("smtpport", mo.getSmtpPort());
				sql.addUpdateValue("smtplogin", mo.getSmtpLogin());
				sql.addUpdateValue("smtppwd", mo.getSmtpPwd());
				sql.addUpdateValue("smtpauth", mo.getSmtpAuth());
				sql.addUpdateValue("popserver", mo.getPopServer());
				sql.addUpdateValue("poplogin", mo.getPopLogin());
				sql.addUpdateValue("poppwd", mo.getPopPwd());
				sql.addUpdateValue("signature", mo.getSignature());
				sql.addUpdateValue("sigactive", mo.getSigActiv());
				// The WHERE clause limits the update to this user's row; every column, including
				// userid itself, is rewritten from mo.
				sql.endUpdate("userid=" + userID);

				dbAccess.execSql(sql);
				// True only after the update path. An SQLException is rethrown, so false always
				// means a fresh insert.
				result = true;

			}
		}
		catch (SQLException sqle)
		{
			System.err.println("ERR:SQLE:GlobalConfigBaseAccess:updateMailingOptions:" + sqle.getMessage());
			// Wrapped as unchecked, so a failed insert or update reaches the caller instead of
			// returning a flag.
			throw new RuntimeException(sqle);
		}
		finally
		{
			try
			{
				stmt.close();
			}
			catch (Exception e)
			{
			}
		}
		return result;
	}
}
