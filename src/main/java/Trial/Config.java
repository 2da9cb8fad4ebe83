/*
 * Reads and writes key/value configuration rows in a given table with columns feld, wert and
 * beschreibung, where feld is the key. Booleans are stored as the strings "1" and "0". setConfig
 * first looks up the key and then issues an UPDATE for an existing row or an INSERT for a new one.
 */
package Trial;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;

import Tools.ToolClass;

/**
 * Hilfsklasse, um auf Konfiguration zugreifen zu können
 */
public final class Config
{
	// Tabellen
	public final static String DB_GLOBAL_VERSION = "global_version";
	public final static String DB_RECHNUNGSEDITOR = "rg_config";

	private static DBQueryConstructor dbqc = new DBQueryConstructor();

	// doubles single quotes so the value can be used inside a SQL string literal
	private static String escape(String value)
	{
		if (value == null)
			return null;
		// Example: O'Brien becomes O''Brien, while null passes through unchanged.
		return value.replace("'", "''");
	}

	public static String getConfig(DBAccess dbAccess, String table, String feld, boolean allowNull)
	{
		dbAccess.setSqlStmt("SELECT wert FROM " + table + " WHERE feld='" + escape(feld) + "'");
		dbAccess.execSql();
		// Only the first matching row is read; with no row, allowNull decides between returning
		// null and returning an empty string.
		if (dbAccess.cursorNext())
		{
			return dbAccess.getResultString("wert");
		}
		else
		{
			if (allowNull)
			{
				return null;
			}
		}
		return new String();
	}

	public static boolean getConfigBoolean(DBAccess dbAccess, String table, String feld)
	{
		String config = getConfig(dbAccess, table, feld, true);
		if (config == null)
			return false;
		// Only a value that converts to 1 is true; a missing row or a value converting to any
		// other number gives false.
		int zahl = ToolClass.stringToInt(config);
		if (zahl == 1)
			return true;
		return false;
	}

	public static void setConfig(DBAccess dbAccess, String table, String feld, String wert, String beschreibung)
	{
		boolean vorhanden = true;
		if (getConfig(dbAccess, table, feld, true) == null)
		{
			vorhanden = false;
		}

		if (vorhanden)
		{
			dbAccess.setSqlStmt("UPDATE " +
					table +
					" SET wert = '" +
					escape(wert) +
					"', " +
					"beschreibung = '" +
					escape(beschreibung) +
					"' WHERE " +
					"feld='" +
					escape(feld) +
					"'");
			dbAccess.execSql();
		}
		else
		{
			// The INSERT is built through the shared static query constructor rather than by
			// string concatenation, so values are passed to it unescaped.
			dbqc.prepareInsertQuery(table);
			dbqc.addInsertValue("feld", feld);
			dbqc.addInsertValue("wert", wert);
			dbqc.addInsertValue("beschreibung", beschreibung);
			dbqc.endInsert();
			dbAccess.execSql(dbqc);
		}
	}

	public static void setConfigBoolean(DBAccess dbAccess, String table, String feld, boolean wert, String beschreibung)
	{
		String wertString = "0";
		if (wert)
			wertString = "1";
		setConfig(dbAccess, table, feld, wertString, beschreibung);
	}
}
