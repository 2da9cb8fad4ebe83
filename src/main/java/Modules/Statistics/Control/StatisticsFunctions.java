/*
 * Builds revenue and open-balance statistics from the document tables and shows each result in a
 * JXTable as a two-column DefaultTableModel whose headers are the x and y arguments. Each method
 * takes its own DBAccess via copy() from the one Main holds. It describes the query through a
 * SearchQueryConstructor (conditions, the FROM expression in db, groupBy, order) and runs it. It
 * then walks the cursor to fill rows and disconnects before setting the model on the table. Each
 * method returns the sum of the value column, and the von/bis conditions bound creationdate
 * inclusively.
 */
package Modules.Statistics.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import Modules.Operations.Control.ArticleDBAccess;
import Modules.Operations.Model.Document;

import Tools.Calendar.CalendarFunctions;
import Tools.SearchQueryConstructor;

import java.util.Calendar;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

public class StatisticsFunctions {

	/**
	 * Runs one query over documents_openbills_view, limited to rows with openval above zero,
	 * giving at most one result row. Its two sums become two table rows labelled Document.OPEN and
	 * Document.PARTLYPAID. With no result row the table stays empty and 0.0 is returned.
	 */
	public static double offenePosten(JXTable tab, Calendar von, Calendar bis, String x, String y){
		DBAccess dbAccess = Main.getDBAccess().copy();

		String sql;
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("creationdate", ">=", von);
		s.add("creationdate", "<=", bis);
		s.add("openval", ">", 0);
		s.db = "documents_openbills_view";

		sql = s.getStandardQuery("SUM(openval) AS offen, SUM(payed) AS bezahlt");
		System.out.println(sql);
		dbAccess.setSqlStmt(sql);
		dbAccess.execSql();

		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		double gesamt = 0.0d;
		// Offene Posten
		if (dbAccess.cursorNext()) {
			Vector row = new Vector();
			double offen = dbAccess.getResultDouble("offen");

			row.add(Document.OPEN);
			row.add(offen);
			dtm.addRow(row);

			row = new Vector();
			double bezahlt = dbAccess.getResultDouble("bezahlt");

			row.add(Document.PARTLYPAID);
			row.add(bezahlt);
			dtm.addRow(row);

			// The return is the two sums together, e.g. offen 300 and bezahlt 200 give 500.
			gesamt = offen + bezahlt;


		}

		dbAccess.disconnect();
		tab.setModel(dtm);
		return gesamt;
	}

	/**
	 * Groups invoices (typ 2) by status and sums the gross value from DOCUMENTS_TOTAL_COSTS.
	 * Groups come largest sum first, and each group's sum is added to the returned total.
	 */
	public static double rechnungsstatus(JXTable tab, Calendar von, Calendar bis, String x, String y) {
		DBAccess dbAccess = Main.getDBAccess().copy();

		String sql;
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("d.creationdate", ">=", von);
		s.add("d.creationdate", "<=", bis);
		s.add("d.typ", "=", 2); // nur Rechnungen
		// The left join keeps documents that have no totals row in the grouping.
		s.db = "DOCUMENTS d left join DOCUMENTS_TOTAL_COSTS tc on tc.DID=d.ID ";
		s.groupBy = "d.status";
		s.order = "SUMME DESC";

		sql = s.getStandardQuery("d.status AS stat, SUM(tc.gross) AS SUMME");
		dbAccess.setSqlStmt(sql);
		dbAccess.execSql();

		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		double gesamt = 0.0d;
		while (dbAccess.cursorNext()) {
			Vector row = new Vector();
			
			int status = dbAccess.getResultInt("stat");
			// Only status codes 4, 0, 3 and 5 get a label; any other code leaves the first cell
			// null.
			String statusString = null;
			if (status == 4) {
				statusString = Document.PAID;
			} else if (status == 0) {
				statusString = Document.OPEN;
			} else if (status == 3) {
				statusString = Document.PARTLYPAID;
			} else if (status == 5) {
				statusString = Document.CANCELED;
			}

			row.add(statusString);
		
			double summe = dbAccess.getResultDouble("SUMME");
			gesamt += summe;
			row.add(summe);
			dtm.addRow(row);
		}

		dbAccess.disconnect();
		tab.setModel(dtm);
		return gesamt;
	}

	/**
	 * First narrows von/bis to the earliest and latest invoice dates inside the requested range.
	 * It then emits one row per calendar day between them, holding that day's summed ITEMPRICE.
	 * Days without invoices still get a row.
	 */
	public static double umsatzVerlauf(JXTable tab, Calendar von, Calendar bis, String x, String y) {
		DBAccess dbAccess = Main.getDBAccess().copy();

		String sql;
		// correct von/bis dates
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("d.typ", "=", 2); // nur Rechnungen
		s.db = "DOCUMENTS_REPORT_VIEW dv LEFT JOIN DOCUMENTS d ON dv.DID = d.ID";
		s.add("dv.creationdate", ">=", von);
		s.add("dv.creationdate", "<=", bis);
		// Only one row is wanted here. The same conditions are reused below with just the order
		// reversed, so the second query yields the latest date.
		s.first = 1; // da nur das erste wichtig ist
		s.order = "dv.CREATIONDATE ASC";
		dbAccess.setSqlStmt(s.getStandardQuery("dv.CREATIONDATE AS datum"));
		dbAccess.execSql();
		// If no invoice falls in the range, von and bis stay the caller's objects, and the loop
		// below advances the caller's von in place.
		if (dbAccess.cursorNext()) {
			von = dbAccess.getResultCalendar("datum");
		}

		s.order = "dv.CREATIONDATE DESC";
		dbAccess.setSqlStmt(s.getStandardQuery("dv.CREATIONDATE AS datum"));
		dbAccess.execSql();
		if (dbAccess.cursorNext()) {
			bis = dbAccess.getResultCalendar("datum");
		}
		
		// new SearchQueryConstructor
		s = new SearchQueryConstructor();
		s.add("d.typ", "=", 2); // nur Rechnungen
		s.db = "DOCUMENTS_REPORT_VIEW dv LEFT JOIN DOCUMENTS d ON dv.DID = d.ID";

		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		// The loop runs while von is not after bis and steps von forward one day each pass.
		// Calendar's lenient handling rolls the date over month ends, so von 30 April and bis 2
		// May produce five rows.
		double gesamt = 0.0d;
		// solange bis calendar schon am ende
		while (von.getTimeInMillis() <= bis.getTimeInMillis()) {
			// manualWhere is replaced on every pass, so each query matches exactly one day's
			// creationdate.
			s.manualWhere = "dv.creationdate = '" + CalendarFunctions.getDateAsSQLString(von) + "'";
			sql = s.getStandardQuery("SUM(dv.ITEMPRICE) AS SUMME");
			dbAccess.setSqlStmt(sql);
			dbAccess.execSql();
			Vector row = new Vector();
			// A separate Calendar is stored because von itself is advanced after the row is added.
			// Storing von would make every row show the same final date.
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(von.getTimeInMillis());
			row.add(c);
			if (dbAccess.cursorNext()) {
				double summe = dbAccess.getResultDouble("SUMME");
				gesamt += summe;
				row.add(summe);
			} else {
				row.add(0.0);
			}
			dtm.addRow(row);
			// von one day up
			von.set(Calendar.DATE, von.get(Calendar.DATE) + 1);
		}

		dbAccess.disconnect();
		tab.setModel(dtm);
		return gesamt;
	}

	/**
	 * Joins each report line through A_ADRESS and ADRESS to its contact's address and groups the
	 * sums by country. Lines without a matching address fall into the group with a null country.
	 */
	public static double umsatzNachLaendern(JXTable tab, Calendar von, Calendar bis, String x, String y) {
		DBAccess dbAccess = Main.getDBAccess().copy();

		String sql;
		// new SearchQueryConstructor
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("dv.creationdate", ">=", von);
		s.add("dv.creationdate", "<=", bis);
		s.add("d.typ", "=", 2); // nur Rechnungen
		s.db = "DOCUMENTS_REPORT_VIEW dv LEFT JOIN A_ADRESS aad ON dv.CONTACTNUMBER=aad.KONTAKTNR LEFT JOIN ADRESS a "
				+ "ON aad.ADRESS=a.ID LEFT JOIN DOCUMENTS d ON dv.DID = d.ID";
		s.groupBy = "country";
		s.order = "SUMME DESC";

		sql = s.getStandardQuery("COUNTRY, SUM(dv.ITEMPRICE) AS SUMME");
		dbAccess.setSqlStmt(sql);
		dbAccess.execSql();

		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		double gesamt = 0.0d;
		while (dbAccess.cursorNext()) {
			Vector row = new Vector();
			row.add(dbAccess.getResultString("COUNTRY"));
			double summe = dbAccess.getResultDouble("SUMME");
			gesamt += summe;
			row.add(summe);
			dtm.addRow(row);
		}

		dbAccess.disconnect();
		tab.setModel(dtm);
		return gesamt;
	}

	/**
	 * Sums invoice item prices per NAME from the report view, largest first.
	 */
	public static double umsatzNachKunde(JXTable tab, Calendar von, Calendar bis, String x, String y) {
		DBAccess dbAccess = Main.getDBAccess().copy();

		String sql;
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("dv.creationdate", ">=", von);
		s.add("dv.creationdate", "<=", bis);
		s.add("d.typ", "=", 2); // nur Rechnungen
		s.db = "DOCUMENTS_REPORT_VIEW dv LEFT JOIN DOCUMENTS d ON dv.DID = d.ID";
		s.groupBy = "NAME";
		s.order = "SUMME DESC";

		sql = s.getStandardQuery("NAME, SUM(dv.ITEMPRICE) AS SUMME");
		System.out.println(sql);
		dbAccess.setSqlStmt(sql);
		dbAccess.execSql();

		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		double gesamt = 0.0d;
		while (dbAccess.cursorNext()) {
			Vector row = new Vector();
			row.add(dbAccess.getResultString("NAME"));
			double summe = dbAccess.getResultDouble("SUMME");
			gesamt += summe;
			row.add(summe);
			dtm.addRow(row);
		}

		dbAccess.disconnect();
		tab.setModel(dtm);
		return gesamt;
	}

	/**
	 * Sums invoice item prices per article category id, using only lines whose article has a
	 * category.
	 */
	public static double umsatzNachKategorie(JXTable tab, Calendar von, Calendar bis, String x, String y) {
		DBAccess dbAccess = Main.getDBAccess().copy();

		String sql;
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("dv.creationdate", ">=", von);
		s.add("dv.creationdate", "<=", bis);
		s.add("d.typ", "=", 2); // nur Rechnungen
		s.add("cid is not null"); // nur Artikel mit Kategorie
		s.db = "DOCUMENTS_REPORT_VIEW dv LEFT JOIN ARTICLE a ON dv.ANUM=a.NUM LEFT JOIN DOCUMENTS d ON dv.DID = d.ID ";
		s.groupBy = "a.CID";
		s.order = "SUMME DESC";

		sql = s.getStandardQuery("a.CID AS ID_KAT, SUM(dv.ITEMPRICE) AS SUMME");
		dbAccess.setSqlStmt(sql);
		dbAccess.execSql();

		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		double gesamt = 0.0d;
		while (dbAccess.cursorNext()) {
			Vector row = new Vector();

			int katId = dbAccess.getResultInt("ID_KAT");

			// Turns each category id into its display text with one ArticleDBAccess lookup per
			// group row.
			String kat = ArticleDBAccess.getCategoryString(katId);

			row.add(kat);

			double summe = dbAccess.getResultDouble("SUMME");
			gesamt += summe;
			row.add(summe);
			dtm.addRow(row);
		}

		dbAccess.disconnect();
		tab.setModel(dtm);
		return gesamt;
	}

	/**
	 * Groups by the article name on the report line, so different articles sharing a name are
	 * merged into one row.
	 */
	public static double umsatzNachArtikeln(JXTable tab, Calendar von, Calendar bis, String x, String y) {
		DBAccess dbAccess = Main.getDBAccess().copy();

		String sql;
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("dv.creationdate", ">=", von);
		s.add("dv.creationdate", "<=", bis);
		s.add("d.typ", "=", 2); // nur Rechnungen
		s.db = "DOCUMENTS_REPORT_VIEW dv LEFT JOIN DOCUMENTS d ON dv.DID = d.ID ";
		s.groupBy = "dv.ANAME";
		s.order = "SUMME DESC";

		sql = s.getStandardQuery("dv.ANAME AS NAME, SUM(dv.ITEMPRICE) AS SUMME");
		dbAccess.setSqlStmt(sql);
		dbAccess.execSql();

		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		double gesamt = 0.0d;
		while (dbAccess.cursorNext()) {
			Vector row = new Vector();
			String name = dbAccess.getResultString("NAME");
			row.add(name);
			double summe = dbAccess.getResultDouble("SUMME");
			gesamt += summe;
			row.add(summe);
			dtm.addRow(row);
		}

		dbAccess.disconnect();
		tab.setModel(dtm);
		return gesamt;
	}

	/**
	 * Groups invoice revenue by the first stellen characters of the contact's postcode. When that
	 * gives too many groups, it retries with one character fewer.
	 */
	public static double umsatzNachPlz(JXTable tab, Calendar von, Calendar bis, String x, String y, int stellen) {
		DBAccess dbAccess = Main.getDBAccess().copy();

		String sql;
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("dv.creationdate", ">=", von);
		s.add("dv.creationdate", "<=", bis);
		s.add("d.typ", "=", 2); // nur Rechnungen
		s.db = "DOCUMENTS_REPORT_VIEW dv LEFT JOIN A_ADRESS aad ON dv.CONTACTNUMBER=aad.KONTAKTNR LEFT JOIN ADRESS a "
				+ "ON aad.ADRESS=a.ID LEFT JOIN DOCUMENTS d ON dv.DID = d.ID";
		s.groupBy = "PLZ";
		s.order = "SUMME DESC";

		sql = s.getStandardQuery("SUBSTRING(a.POSTCODE FROM 1 FOR " + stellen + ") AS PLZ, SUM(dv.ITEMPRICE) AS SUMME");
		dbAccess.setSqlStmt(sql);
		
		// schauen, wie viele verschiedene PLZ bei so einer Genauigkeit rumkommen-
		// wenn zu viele, eine Stelle weniger einbauen
		int anzahl = dbAccess.getResultCount();
		// More than 20 groups triggers a retry, as long as at least one character is left. For
		// example, stellen 5 with 40 groups retries at 4. This repeats until the count is 20 or
		// less or stellen reaches 1, so there are at most stellen minus 1 recursive calls.
		if (anzahl > 20 && stellen > 1) { // Arbitraerer grenzwert
			// The recursive call takes its own copied DBAccess, so this one is closed first.
			dbAccess.disconnect();
			return umsatzNachPlz(tab, von, bis, x, y, stellen - 1); 
		}

		dbAccess.execSql();

		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		double gesamt = 0.0d;
		while (dbAccess.cursorNext()) {
			Vector row = new Vector();
			row.add(dbAccess.getResultString("PLZ"));
			double summe = dbAccess.getResultDouble("SUMME");
			gesamt += summe;
			row.add(summe);
			dtm.addRow(row);
		}

		dbAccess.disconnect();
		tab.setModel(dtm);
		return gesamt;
	}
}
