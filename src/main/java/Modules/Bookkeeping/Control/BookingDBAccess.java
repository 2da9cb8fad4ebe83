/*
 * Sums the net prices and tax amounts of item rows for one tax key over a date range, once for
 * outgoing documents of type 2 and once for stock entries of items that belong to no document.
 * Each method works on its own copy of the shared database access, runs one query, adds up the
 * rows in doubles, disconnects, and returns a map with the keys TAXABLEBASE and TAX.
 */
package Modules.Bookkeeping.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import java.util.HashMap;

public final class BookingDBAccess {
    
    //Hochkommas maskieren, damit der Wert das SQL-Statement nicht veraendern kann
    private static String quote(String value) {
        // String.valueOf turns null into the text "null" instead of throwing, so a missing bound
        // still yields a literal.
        return String.valueOf(value).replace("'", "''");
    }
    
    public static HashMap getTaxValuesOUT(int tax, boolean onlyPaid, String from, String to) {
        String optAnd = ""; //nur bezahlte Rechnungen
        if (onlyPaid) {
            // Status 4 is appended as an extra condition only when onlyPaid is set.
            optAnd = " AND d.STATUS=4";
        }
        
        double taxableBase = 0.0,
                taxValue = 0.0;
        
        DBAccess dbAccess = Main.getDBAccess().copy();
        // The d.TYP=2 condition also drops items whose left join found no document. BETWEEN
        // includes both bounds.
        dbAccess.setSqlStmt("SELECT i.NETPRICE, i.TAXVAL" +
                            " from items i" +
                            " left join article a on i.AID=a.ID" +
                            " left join documents d on i.DID=d.ID" +
                            " where d.TYP=2" +
                            " and a.TAX=" + tax +
                            " AND d.CREATIONDATE BETWEEN '" + quote(from) + "' AND '" + quote(to) + "'" +
                            optAnd
        );
        
        dbAccess.execSql();
        // With no matching rows both sums stay 0.0, so the map holds zeros rather than being
        // empty.
        while(dbAccess.cursorNext()) {
            taxableBase += dbAccess.getResultDouble("netprice");
            taxValue += dbAccess.getResultDouble("taxval");
        }
        
        dbAccess.disconnect();
        
        HashMap result = new HashMap();
        // The doubles are autoboxed, so callers read Double values.
        result.put("TAXABLEBASE", taxableBase);
        result.put("TAX", taxValue);
        return result;
    }
    
    public static HashMap getTaxValuesIN(int tax, String from, String to) {
        double taxableBase = 0.0,
                taxValue = 0.0;
        
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Items count here only with a null DID and a stock row whose STOCKDATE lies in range.
        dbAccess.setSqlStmt("SELECT i.NETPRICE, i.TAXVAL, a.TAX" +
                " from items i" +
                " left join article a on i.AID=a.ID" +
                " left join article_stock s on i.ID=s.ITEMID" +
                " where i.DID is NULL" +
                " and a.TAX=" + tax +
                " AND s.STOCKDATE BETWEEN '" + quote(from) + "' AND '" + quote(to) + "'"
        );
        
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            taxableBase += dbAccess.getResultDouble("netprice");
            taxValue += dbAccess.getResultDouble("taxval");
        }
        
        dbAccess.disconnect();
        
        HashMap result = new HashMap();
        result.put("TAXABLEBASE", taxableBase);
        result.put("TAX", taxValue);
        return result;
    }
}
