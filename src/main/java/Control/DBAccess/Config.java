package Control.DBAccess;

import Control.Main;

public final class Config {

	//##############################################
	//## - Nutzer-bezogene Einstellungen        ## 
	//##############################################
	public static final String CONFIG_DB = "SETTINGS"; 
	
	/**
	 * Speichert eine Option des Nutzers in die Datenbank. Bei gleichem
	 * Namen der Option wird sie überschrieben, ansonsten eine neue erzeugt
	 */
	public static void setOption(String name, String value){
		DBAccess dbAccess = Main.getDBAccess().copy();

		try{
			DBQueryConstructor dbqc = new DBQueryConstructor();
			int id = -1;

			dbAccess.setSqlStmt("SELECT id FROM " + CONFIG_DB + " WHERE " +
				"NAME = '" + escapeSqlString(name) + "' AND USERID=" + Main.getAccessRight().getUserId());
			dbAccess.execSql();
			if (dbAccess.cursorNext()){
				id = dbAccess.getResultInt("id");
			}// if

			id = dbqc.prepareQuery(CONFIG_DB,id);

			dbqc.addValue("NAME", name);
			dbqc.addValue("VAL", value);
			dbqc.addValue("USERID", Main.getAccessRight().getUserId());

			dbqc.endQuery();

			dbAccess.execSql(dbqc);
		}finally{
			dbAccess.disconnect();
		}//try
	}//setOption
	
	public static String getOption(String name){
		DBAccess dbAccess = Main.getDBAccess().copy();

		try{
			String value = "";
			DBQueryConstructor dbqc = new DBQueryConstructor();

			dbAccess.setSqlStmt("SELECT VAL FROM " + CONFIG_DB + " WHERE " +
				"USERID=" + Main.getAccessRight().getUserId() + " AND NAME = '" + escapeSqlString(name) + "'");
			dbAccess.execSql();
			if (dbAccess.cursorNext()){
				value = dbAccess.getResultString("val");
			}// if

			return value;
		}finally{
			dbAccess.disconnect();
		}//try
	}//getOption
	
	public static void deleteOption(String name){
		DBAccess dbAccess = Main.getDBAccess().copy();

		try{
			String value = "";
			DBQueryConstructor dbqc = new DBQueryConstructor();

			dbAccess.setSqlStmt("DELETE FROM " + CONFIG_DB + " WHERE " +
				"USERID=" + Main.getAccessRight().getUserId() + " AND NAME = '" + escapeSqlString(name) + "'");
			dbAccess.execSql();
		}finally{
			dbAccess.disconnect();
		}//try
	}//deleteOption
	
	/**
	 * Verdoppelt einfache Anführungszeichen, damit der Wert sicher in ein
	 * SQL-Stringliteral eingesetzt werden kann.
	 */
	private static String escapeSqlString(String val){
		return (val == null) ? null : val.replace("'", "''");
	}//escapeSqlString

}
