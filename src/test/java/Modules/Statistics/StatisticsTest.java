/*
 * Fills the accounting database with two articles, two bills, one document of another type, their
 * items, gross totals and two part payments. It then starts the program and calls three static
 * statistics methods over the whole month. Each method fills the passed JXTable and returns a sum.
 * All three sums are expected to be 130: the gross totals 120 and 10 of the two bills.
 */
package Modules.Statistics;

import static org.junit.Assert.assertEquals;

import Control.Main;
import Control.TestSupport;

import Modules.Statistics.Control.CalculationStatistics;

import java.io.File;
import java.util.Calendar;

import org.jdesktop.swingx.JXTable;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sales statistics over two bills with items, one of them paid in two parts.
 */
public class StatisticsTest {

    /**
     * The fixture is written to SFW.FDB before Main.main runs, so the program starts on the
     * prepared data.
     */
    @BeforeClass
    public static void start() throws Exception {
        File base = TestSupport.newBasedir();
        // The third document has typ 0 and an item price of 999, so if it were counted the
        // expected 130 could not hold.
        TestSupport.sql(base, "SFW.FDB",
                "INSERT INTO article (id, type, num, name) VALUES (1, 0, 'A-1', 'Schraube')",
                "INSERT INTO article (id, type, num, name) VALUES (2, 1, 'S-1', 'Montage')",
                "INSERT INTO documents (id, gid, num, creationdate, status, typ) VALUES (1, -1, 'RE-1', '2026-03-01', 4, 2)",
                "INSERT INTO documents (id, gid, num, creationdate, status, typ) VALUES (2, -1, 'RE-2', '2026-03-03', 0, 2)",
                "INSERT INTO documents (id, gid, num, creationdate, status, typ) VALUES (3, -1, 'AN-1', '2026-03-02', 0, 0)",
                "INSERT INTO items (id, did, aid, num, coun, grossprice) VALUES (1, 1, 1, 1, 10, 20)",
                "INSERT INTO items (id, did, aid, num, coun, grossprice) VALUES (2, 1, 2, 2, 1, 100)",
                "INSERT INTO items (id, did, aid, num, coun, grossprice) VALUES (3, 2, 1, 1, 5, 10)",
                "INSERT INTO items (id, did, aid, num, coun, grossprice) VALUES (4, 3, 1, 1, 5, 999)",
                "INSERT INTO documents_total_costs (id, did, net, gross) VALUES (1, 1, 100.84, 120)",
                "INSERT INTO documents_total_costs (id, did, net, gross) VALUES (2, 2, 8.40, 10)",
                "INSERT INTO documents_payments (id, did, paydate, val) VALUES (1, 1, '2026-03-05', 60)",
                "INSERT INTO documents_payments (id, did, paydate, val) VALUES (2, 1, '2026-03-06', 60)");
        Main.main(new String[]{"CalculationPro"});
    }

    /**
     * clear() resets every field, time of day included, before the date is set, so the bound is
     * midnight of day d in the fixture's month and not the current time.
     */
    static Calendar day(int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.MARCH, d);
        return c;
    }

    @Test
    public void billsAreSummedByStatusArticleAndDay() {
        JXTable table = new JXTable();
        // The status breakdown is expected to have two rows, and the returned total must match
        // within 0.001.
        assertEquals(130.0, CalculationStatistics.rechnungsstatus(table, day(1), day(31), "Status", "Umsatz"), 0.001);
        assertEquals(2, table.getRowCount());

        // In the per-article breakdown the service article is expected in the first row.
        assertEquals(130.0, CalculationStatistics.umsatzNachArtikeln(table, day(1), day(31), "Artikel", "Umsatz"), 0.001);
        assertEquals("Montage", table.getValueAt(0, 0));

        // The daily breakdown has three rows, and the third row's value of 10 matches the second
        // bill's gross total.
        assertEquals(130.0, CalculationStatistics.umsatzVerlauf(table, day(1), day(31), "Datum", "Umsatz"), 0.001);
        assertEquals(3, table.getRowCount());
        assertEquals(10.0, (Double) table.getValueAt(2, 1), 0.001);
    }
}
