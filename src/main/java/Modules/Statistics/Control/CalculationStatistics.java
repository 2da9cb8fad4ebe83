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

/**
 * Die Klasse steuert die Berechnungen fuer die ueblichen Statistiken, deren Daten in einen
 * Table und ggf. in einen Graph einfliessen.
 *
 */
public class CalculationStatistics
{
	/**
	 * Erzeugt die Abfrage und stellt die Daten in einem Table zur Verfuegung fuer den erweiterten
     * "Offene Posten". dazu gehoeren alle offenen Rechungen, die noch keine Zahlung bekommen haben
     * oder Rechnungen, die nur teilbezahlt sind.
	 * @param tab Tabelle, die mit der Rueckgabe gefuellt werden soll.
	 * @param von Datumsstart.
	 * @param bis Datumsende.
	 * @return gesamter Umsatz
	 */

    public static double offenePosten(JXTable tab, Calendar von, Calendar bis, String x, String y)
    {
        // Each method runs its queries on its own copy() of the main DBAccess rather than on the
        // object Main hands out.
        DBAccess dbAccess = Main.getDBAccess().copy();
        SearchQueryConstructor s = new SearchQueryConstructor();
        s.add("creationdate", ">=", von);
        s.add("creationdate", "<=", bis);
        s.add("openval",">",0);
        s.db="documents_openbills_view";
        String sql;
        // openval > 0 keeps only bills with an amount still open. Fully paid bills add nothing to
        // either sum, and both sums come back in a single row.
        sql = s.getStandardQuery("SUM(openval) AS offen, "
                + "SUM(payed) AS bezahlt");
        dbAccess.setSqlStmt(sql);
        dbAccess.execSql();
        DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		Vector<Object> row;
		double gesamt = 0;
		// If the cursor yields no row, the table keeps only its two column headers and the method
		// returns 0.
		if(dbAccess.cursorNext())
		{
			row = new Vector<Object>();
			double offen = dbAccess.getResultDouble("offen");
			// The first row holds the open amount under Document.OPEN. The second row holds the
			// part already paid under Document.PARTLYPAID.
			row.add(Document.OPEN);
			row.add(offen);
			dtm.addRow(row);
			row = new Vector<Object>();
			double bezahlt = dbAccess.getResultDouble("bezahlt");
			row.add(Document.PARTLYPAID);
			row.add(bezahlt);
			dtm.addRow(row);
			// The total is open plus paid for the selected bills, e.g. 300 open and 200 paid
			// return 500.
			gesamt = offen + bezahlt;
		}
		dbAccess.disconnect();
		tab.setModel(dtm);
		return gesamt;
    }

	/**
	 * Erzeugt die Abfrage und stellt die Daten in einem Table zur Verfuegung fuer "Rechnungsstatus".
     * Rechnungen, die noch unbezahlt sind usw.
     * Alle Rechnungen
	 * @param tab Tabelle, die mit der Rueckgabe gefuellt werden soll.
	 * @param von Datumsstart.
	 * @param bis Datumsende.
	 * @return gesamter Umsatz
	 */

	public static double rechnungsstatus(JXTable tab, Calendar von,
			Calendar bis, String x, String y)
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("d.creationdate", ">=", von);
		s.add("d.creationdate", "<=", bis);
        // Only documents with typ 2 are counted, the same filter every revenue query in this class
        // uses.
        s.add("d.typ","=",2);
		s.db = "DOCUMENTS d left join DOCUMENTS_TOTAL_COSTS tc on tc.DID=d.ID ";
        s.groupBy="d.status";
		// Status groups are listed by their summed gross, largest first.
		s.order = "SUMME DESC";

		String sql = s.getStandardQuery("d.status AS stat, SUM(tc.gross) AS SUMME");
		dbAccess.setSqlStmt(sql);
		dbAccess.execSql();
		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		Vector<Object> row;
		double gesamt = 0;
		while (dbAccess.cursorNext())
		{
			row = new Vector<Object>();
            int status=dbAccess.getResultInt("stat");
            // Only status codes 4, 0, 3 and 5 get a label. Any other code leaves the first column
            // null, but its sum still counts toward the total.
            String statusString=null;
            if (status==4)
                statusString=Document.PAID;
            else
                if (status==0)
                    statusString=Document.OPEN;
                else
                    if (status==3)
                        statusString=Document.PARTLYPAID;
                    else
                        if (status==5)
                            statusString=Document.CANCELED;
			row.add(statusString);
			double summe = dbAccess.getResultDouble("SUMME");
			// The total adds up all status groups, e.g. 1000 under PAID and 250 under OPEN return
			// 1250.
			gesamt += summe;
			row.add(summe);
			dtm.addRow(row);
		}
		dbAccess.disconnect();
		tab.setModel(dtm);
		return gesamt;
	}

	/**
	 * Erzeugt die Abfrage und stellt die Daten in einem Table zur Verfuegung
	 * fuer "Umsatz im Verlauf".
	 * @param tab Tabelle, die mit der Rueckgabe gefuellt werden soll.
	 * @param von Datumsstart.
	 * @param bis Datumsende.
	 * @return gesamter Umsatz
	 */

	public static double umsatzVerlauf(JXTable tab, Calendar von, Calendar bis,
			String x, String y)
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		SearchQueryConstructor s = new SearchQueryConstructor();
        s.add("d.typ","=",2);
		s.db = "DOCUMENTS_REPORT_VIEW dv LEFT JOIN DOCUMENTS d "
                + "ON dv.DID = d.ID";
		s.add("dv.creationdate", ">=", von);
		s.add("dv.creationdate", "<=", bis);
		// first is set to 1 with ascending order, and only the first row is read. That row holds
		// the earliest creation date in von..bis, and it replaces von so the series starts at the
		// first actual document.
		s.first=1;
        s.order = "dv.CREATIONDATE ASC";
		String sql = s.getStandardQuery("dv.CREATIONDATE AS datum");
		dbAccess.setSqlStmt(sql);
		dbAccess.execSql();
		// If nothing falls in the range, von and bis stay as passed, and the loop below then
		// advances the caller's own von.
		if (dbAccess.cursorNext())
			von = dbAccess.getResultCalendar("datum");
		// The same query in descending order puts the latest creation date first, and that date
		// replaces bis.
		s.order = "dv.CREATIONDATE DESC";
		sql = s.getStandardQuery("dv.CREATIONDATE AS datum");
		dbAccess.setSqlStmt(sql);
		dbAccess.execSql();
		if (dbAccess.cursorNext())
			bis = dbAccess.getResultCalendar("datum");
		// A fresh constructor drops the date range and the ordering. Each day is selected through
		// manualWhere instead.
		s = new SearchQueryConstructor();
        s.add("d.typ","=",2);
		s.db = "DOCUMENTS_REPORT_VIEW dv LEFT JOIN DOCUMENTS d "
                + "ON dv.DID = d.ID";
		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		Vector<Object> row;
		double gesamt = 0;
        //Erzeuge Werte fuer jeden Tag, um keine Luecken zu haben
		//da, wo keine Rechnungen waren.
		while(von.getTimeInMillis() <= bis.getTimeInMillis())
		{
			s.manualWhere = "dv.creationdate = '"
					+ CalendarFunctions.getDateAsSQLString(von) + "'";
			sql = s.getStandardQuery("SUM(dv.ITEMPRICE) AS SUMME");
			dbAccess.setSqlStmt(sql);
			dbAccess.execSql();
			row = new Vector<Object>();
            // The row gets its own Calendar because von is advanced after the row is added.
            // Storing von itself would make every row show the final date.
            Calendar c=Calendar.getInstance();

            c.setTimeInMillis(von.getTimeInMillis());
			row.add(c);

			// A day without a result row gets 0.0, so the series still has one entry per day.
			if (dbAccess.cursorNext())
            {
				double summe = dbAccess.getResultDouble("SUMME");
				gesamt += summe;
				row.add(summe);
			}
            else
                row.add(0.0);
			dtm.addRow(row);
			// The default lenient Calendar rolls an overflowing day into the next month, e.g. 31
			// January plus one becomes 1 February.
			von.set(Calendar.DAY_OF_MONTH, von.get(Calendar.DAY_OF_MONTH) + 1);
		}
		dbAccess.disconnect();
		tab.setModel(dtm);
		return gesamt;
	}

	/**
	 * Erzeugt die Abfrage und stellt die Daten in einem Table zur
     * Verfuegung fuer "Umsatz nach Laendern".
	 * @param tab Tabelle, die mit der Rueckgabe gefuellt werden soll.
	 * @param von Datumsstart.
	 * @param bis Datumsende.
	 * @return gesamter Umsatz
	 */

	public static double umsatzNachLaendern(JXTable tab, Calendar von,
			Calendar bis, String x, String y)
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("dv.creationdate", ">=", von);
		s.add("dv.creationdate", "<=", bis);
        s.add("d.typ","=",2);
		// The country comes from the contact's address. Documents without a matching address end
		// up in one group whose country is null.
		s.db = "DOCUMENTS_REPORT_VIEW dv LEFT JOIN A_ADRESS aad "
			+ "ON dv.CONTACTNUMBER=aad.KONTAKTNR LEFT JOIN ADRESS a "
			+ "ON aad.ADRESS=a.ID LEFT JOIN DOCUMENTS d ON dv.DID = d.ID";
		s.groupBy = "country";
		s.order = "SUMME DESC";

		String sql = s.getStandardQuery("COUNTRY, SUM(dv.ITEMPRICE) AS SUMME");
		dbAccess.setSqlStmt(sql);
		dbAccess.execSql();
		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		Vector<Object> row;
		double gesamt = 0;
		while (dbAccess.cursorNext())
		{
			row = new Vector<Object>();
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
	 * Erzeugt die Abfrage und stellt die Daten in einem Table zur
     * Verfuegung fuer "Umsatz nach Kunden".
	 * @param tab Tabelle, die mit der Rueckgabe gefuellt werden soll.
	 * @param von Datumsstart.
	 * @param bis Datumsende.
	 * @return gesamter Umsatz
	 */

	public static double umsatzNachKunde(JXTable tab, Calendar von,
			Calendar bis, String x, String y)
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("dv.creationdate", ">=", von);
		s.add("dv.creationdate", "<=", bis);
        s.add("d.typ","=",2);
		s
				.db = "DOCUMENTS_REPORT_VIEW dv "
						+ "LEFT JOIN DOCUMENTS d ON dv.DID = d.ID";
		// Grouping is by NAME alone, so two customers with the same name share one row.
		s.groupBy = "NAME";
		s.order = "SUMME DESC";

		String sql = s.getStandardQuery("NAME, SUM(dv.ITEMPRICE) AS SUMME");
		dbAccess.setSqlStmt(sql);
		dbAccess.execSql();
		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		Vector<Object> row;
		double gesamt = 0;
		while (dbAccess.cursorNext())
		{
			row = new Vector<Object>();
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
	 * Erzeugt die Abfrage und stellt die Daten in einem Table zur Verfuegung
	 * fuer "Umsatz nach Kategorie".
	 * @param tab Tabelle, die mit der Rueckgabe gefuellt werden soll.
	 * @param von Datumsstart.
	 * @param bis Datumsende.
	 * @return gesamter Umsatz
	 */

	public static double umsatzNachKategorie(JXTable tab, Calendar von,
			Calendar bis, String x, String y)
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("dv.creationdate", ">=", von);
		s.add("dv.creationdate", "<=", bis);
		s.add("d.typ","=",2);
		// Items whose article has no category id are left out, so their sales are missing from the
		// total.
		s.add("cid is not null");
		s.db = "DOCUMENTS_REPORT_VIEW dv LEFT JOIN ARTICLE a"
				+ " ON dv.ANUM=a.NUM LEFT JOIN DOCUMENTS d ON dv.DID = d.ID ";

		s.groupBy = "a.CID";
		s.order = "SUMME DESC";
		String sql = s.getStandardQuery("a.CID AS ID_KAT, "
				+ "SUM(dv.ITEMPRICE) AS SUMME");
		dbAccess.setSqlStmt(sql);
		dbAccess.execSql();
		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		Vector<Object> row;
		double gesamt = 0;
		while (dbAccess.cursorNext())
		{
			row = new Vector<Object>();
			int katId = dbAccess.getResultInt("ID_KAT");
			// The category id is turned into its display text with one lookup per row.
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
	 * Erzeugt die Abfrage und stellt die Daten in einem Table zur
     * Verfuegung fuer "Umsatz nach Artikel".
	 * @param tab Tabelle, die mit der Rueckgabe gefuellt werden soll.
	 * @param von Datumsstart.
	 * @param bis Datumsende.
	 * @return gesamter Umsatz
	 */

	public static double umsatzNachArtikeln(JXTable tab, Calendar von,
			Calendar bis, String x, String y)
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("dv.creationdate", ">=", von);
		s.add("dv.creationdate", "<=", bis);
		s.add("d.typ","=",2);
		s.db = "DOCUMENTS_REPORT_VIEW dv LEFT JOIN DOCUMENTS d ON dv.DID = d.ID ";
		// Grouping by article name merges different articles that share a name.
		s.groupBy = "dv.ANAME";
		s.order = "SUMME DESC";
		String sql = s.getStandardQuery("dv.ANAME AS NAME, "
				+ "SUM(dv.ITEMPRICE) AS SUMME");
		dbAccess.setSqlStmt(sql);
		dbAccess.execSql();
		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		Vector<Object> row;
		double gesamt = 0;
		while (dbAccess.cursorNext())
		{
			row = new Vector<Object>();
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
	 * Erzeugt die Abfrage und stellt die Daten in einem Table zur
     * Verfuegung fuer "Umsatz nach Postleitzahl".
	 * @param tab Tabelle, die mit der Rueckgabe gefuellt werden soll.
	 * @param von Datumsstart.
	 * @param bis Datumsende.
	 * @param stellen Stellen, nach denen gehen werden soll.
	 * @return gesamter Umsatz
	 */

	public static double umsatzNachPlz(JXTable tab, Calendar von, Calendar bis,
			String x, String y, int stellen)
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.add("dv.creationdate", ">=", von);
		s.add("dv.creationdate", "<=", bis);
		s.add("d.typ","=",2);
		s.db = "DOCUMENTS_REPORT_VIEW dv LEFT JOIN A_ADRESS aad "
				+ "ON dv.CONTACTNUMBER=aad.KONTAKTNR LEFT JOIN ADRESS a "
				+ "ON aad.ADRESS=a.ID LEFT JOIN DOCUMENTS d ON dv.DID = d.ID";
		s.groupBy = "PLZ";
		s.order = "SUMME DESC";

		// The first stellen characters of the postcode form the group key, e.g. stellen 2 puts
		// 80331 and 80995 together under 80.
		String sql = s.getStandardQuery("SUBSTRING(a.POSTCODE FROM 1 FOR "
				+ stellen + ") AS PLZ, " + "SUM(dv.ITEMPRICE) AS SUMME");
		dbAccess.setSqlStmt(sql);
		// The group count is checked before the query runs. With more than 20 groups and stellen
		// above 1, the method retries with one digit fewer, e.g. 5 digits giving 40 groups tries
		// 4, then 3. At stellen 1 the result is shown whatever its size.
		int anzahl = dbAccess.getResultCount();
		if (anzahl > 20 && stellen > 1)
		{
			// This copy is closed before the recursive call, which opens its own copy.
			dbAccess.disconnect();
			return umsatzNachPlz(tab, von, bis, x, y, stellen - 1);
		}
		dbAccess.execSql();
		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(x);
		dtm.addColumn(y);
		Vector<Object> row;
		double gesamt = 0;
		while (dbAccess.cursorNext())
		{
			row = new Vector<Object>();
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
