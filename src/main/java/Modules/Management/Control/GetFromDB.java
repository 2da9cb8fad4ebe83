package Modules.Management.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import Modules.Management.Model.StaffSearchData;

import Tools.SimpleDataModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GetFromDB {

	//INTERESTINGLISTS
	public static final String ANREDE = "salutation";
	public static final String TITEL = "title";
	public static final String BRANCHE = "branch";
	public static final String GESFORM = "typeofcompany";
	public static final String DEPARTMENT ="department";

	
	/**
	 * Liefert eine List von Strings mit allen Kontaktnummernnamen der ContactNumberList zurück
	 * @return List<String> mit Kontaktnummern
	 */
	public static List getContactNumberList() {
		DBAccess ZugriffSQL = Main.getDBAccess().copy();
		ArrayList ContactNumberList = new ArrayList();
		ZugriffSQL.setSqlStmt("select kontaktnr from a_adress");
		ZugriffSQL.execSql();
		
		while(ZugriffSQL.cursorNext())
		{
			ContactNumberList.add(ZugriffSQL.getResultString("kontaktnr"));
		}
		ZugriffSQL.disconnect();
		return ContactNumberList;	
	}
	
	/**
	 * Liefert eine Liste mit SimpleDataModels der Namen aller Kontakte
	 */
	public static List getContactNameList(){
		DBAccess ZugriffSQL = Main.getDBAccess().copy();
		ArrayList contactList = new ArrayList();
		ZugriffSQL.setSqlStmt("select * from a_adress ORDER BY firma, name, vorname");
		ZugriffSQL.execSql();

		while(ZugriffSQL.cursorNext()){
			int id = ZugriffSQL.getResultInt("id");
			String firma = ZugriffSQL.getResultString("firma");
			String name = ZugriffSQL.getResultString("name");
			String vorname = ZugriffSQL.getResultString("vorname");		
			String vollerName = name + ", " + vorname;
			String data = null;
			SimpleDataModel sdm;					
			if (!firma.isEmpty()){
				data = firma;
				if (!name.isEmpty()){					
					data = data + " ("+vollerName+")";
				}					
				sdm = new SimpleDataModel(id,data);
				contactList.add(sdm);
			}
			if (!name.isEmpty()){
				data = vollerName;
				if (!firma.isEmpty()){
					data = data +" ("+firma+")";
				}					
				sdm = new SimpleDataModel(id,data);
				contactList.add(sdm);
			}
		}		    
		
		ZugriffSQL.disconnect();
		return contactList;	
	}
	
	// Maskiert einfache Hochkommas fuer SQL-Stringliterale
	private static String escapeSql(String text) {
		return text == null ? null : text.replace("'", "''");
	}
		
	/**
	 * Liefert einen Query entsprechend der übergebenen Suchoptionen
	 * @param searchData Model mit den Daten für die Query 
	 * @return Der zusammengesetzte Query in Form eines String
	 */
	public static String getStaffSearchQuery(StaffSearchData searchData) {

		DBAccess ZugriffSQL = Main.getDBAccess().copy();
		
		String query, op = null;
		String from, to;
		String w;
		
		query = "SELECT id, staffnumber, name, firstname FROM STAFF_MAIN " +
					"WHERE (";
		
		LinkedList searchList = new LinkedList();
		
		if(searchData.isNumber())
			searchList.add("LOWER(staffnumber) " + 
					"LIKE LOWER('" + escapeSql(searchData.getSearchString()) + "') ");
		
		if(searchData.isLastname())
			searchList.add("LOWER(name) " + 
				"LIKE LOWER('" + escapeSql(searchData.getSearchString()) + "') ");

		if(searchData.isFirstname())
			searchList.add("LOWER(firstname) " + 
					"LIKE LOWER('" + escapeSql(searchData.getSearchString()) + "') ");

		if(searchData.isBirthday())
			searchList.add("LOWER(birthday) " + 
					"LIKE LOWER('" + escapeSql(searchData.getSearchString()) + "') ");

		
		if(searchData.isQuali()){			
			
			searchList.add("id IN (SELECT sid FROM STAFF_SQ sq LEFT JOIN QUALIFICATION q ON sq.qid = q.id " +
			 		"WHERE LOWER(q.appellation) LIKE LOWER('" + escapeSql(searchData.getSearchString()) + "'))");
		}
		
		if(!searchList.isEmpty())
			for(int i=0; i<searchList.size(); i++){
				if(i > 0) query = query + "OR ";
				query = query + (String) searchList.get(i);
			}
		else
			query = query + "1=1 ";
		
		query = query + ") ";
		
		if(searchData.isDlicence())
			query = query + "AND driverslicense=1 ";

		if(searchData.isCar())
			query = query + "AND car=1 ";

		// Wenn Ausser Haus geprüft werden soll, oder wenn Anwesenheit geprüft
		// werden soll
		if(searchData.isAbsence() | searchData.isPresent()){			
			from = searchData.getFrom();
			to = searchData.getTo();

			query = query + "AND id " + (searchData.isAbsence() ? "" : "NOT ") +
					"IN (SELECT mid FROM a_abwesenheit WHERE ";

			if(searchData.isAbsence()){
				// Setzt voraus dass "von", "bis", "heute" und "Zeitraum" 
				// ausgefüllt sind
				
				// Exakte Bücksichtigung durch 'AND'
				if(searchData.isExact())
					op = " AND ";
				else
					// Ansonsten 'OR'
					op = " OR ";

				
				// Sortiert Anwesende Mitarbeiter heraus
				query = query +					
	             	"((von >= "+from+" and von <= "+to+")"+ op +
	             		"(bis >= "+from+" and bis <= "+to+"))"+ op +
	             	"((von <= "+from+") AND (bis >= "+to+")))";
			}

			if(searchData.isPresent()){

				w = "";

				// Exakte Bücksichtigung durch 'AND'
				if(searchData.isExact())
					op = " AND ";
				else{
					// Ansonsten 'OR' und '=' Zeichen (Komplette Abwesenheit
					// indentifizieren
					
					op = " OR ";
					w = "=";
				}
				
				// Sortiert anwesende Mitarbeiter heraus
				query = query + (searchData.isExact()
             	? "((von <= "+to+") AND (bis >= "+from+")))"
             	: "((von <= "+from+") AND (bis >= "+to+")))");
			}
		}
		
		query = query + "ORDER BY staffnumber";
		
		ZugriffSQL.disconnect();
		return query;
	}
}
