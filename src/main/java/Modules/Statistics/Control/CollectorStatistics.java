package Modules.Statistics.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import GUI.ComboEdit;

import Tools.SearchQueryConstructor;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

/**
 * Die Klasse erzeugt die Daten fuer Statistiken des CollectorFrames.
 *
 */
public class CollectorStatistics
{
	/**
	 * Erzeugt die Abfrage und stellt die Daten in einem Table zur  Verfuegung
     * fuer "Anzahl der Items".
	 * @param tab Tabelle, die mit der Rueckgabe gefuellt werden soll.
	 * @return Anzahl
	 */

	public static double anzahlItems(JXTable tab, String x, String y)
    {
		DBAccess dbAccess = Main.getDBAccess().copy();
		SearchQueryConstructor s = new SearchQueryConstructor();
		s.db = "C_ITEMS";
        // This counts C_ITEMS per id_typ, largest count first. The return value is the total item
        // count, e.g. types with 12 and 5 items return 17.
        s.groupBy="id_typ";
		s.order = "SUMME DESC";
		String sql = s.getStandardQuery("id_typ, "
				+ "COUNT(id) AS SUMME");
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
			int typId = dbAccess.getResultInt("id_typ");
			// Each id_typ is replaced by its display name from C_TYPEN, resolved through the named
			// string bundle.
			String name=ComboEdit.getComboValueFromDB("C_TYPEN", "val",typId,
                    "Modules.Collector.GUI.CollectorStrings");
			row.add(name);
			double summe = dbAccess.getResultDouble("SUMME");
			gesamt += summe;
			row.add(summe);
			dtm.addRow(row);
		}
		tab.setModel(dtm);
		return gesamt;
	}
}
