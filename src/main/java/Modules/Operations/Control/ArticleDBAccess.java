/*
 * Reads and writes articles, article categories, suppliers, stock entries and per-location depot
 * rows through SQL built on the table-name constants. Each method takes its own copy of Main's
 * DBAccess, runs one or more statements and disconnects that copy before every return. Most save
 * methods first check whether a row exists, then pass the found id, or -1, to the shared static
 * DBQueryConstructor; its prepare, add and end calls must run in that order before execSql(dbqc).
 * The article, supplier and depot lookups return a default-constructed model object rather than
 * null when no row matches. Depot quantities are changed by a read followed by a separate write.
 */
package Modules.Operations.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Management.Model.Contacts;
import Modules.Operations.Model.Article;
import Modules.Operations.Model.Depot;
import Modules.Operations.Model.SettingsGlobal;
import Modules.Operations.Model.Stock;
import Modules.Operations.Model.Supplier;

import java.util.Vector;

/**
 * Access to the Article Database.
 */
public final class ArticleDBAccess {

    /**
     * Names of the tables and views that the queries below build on; they are public so other
     * classes can use the same names.
     */
    public static final String ARTICLE = "article";
    public static final String ARTICLEVIEW = "article_view";
    public static final String ARTICLEREPORT = "article_report_view";
    public static final String CATEGORY = "article_category";
    public static final String SUPPLIER = "article_supplier";
    public static final String SUPPLIERVIEW = "article_supplier_view";
    public static final String SCALEUNIT = "scale_unit";
    public static final String MANUFACTURER = "article_manufacturer";
    public static final String MANUFACTURERLINK = "article_manufacturerlink";
    public static final String STOCK = "article_stock";
    public static final String DEPOTLOCATION = "article_depotlocation";
    public static final String DEPOT = "article_depot";
    public static final String DEPOTVIEW = "article_depot_view";
    public static final String CUSTOMERVIEW = "article_customer_view";

    /**
     * One query builder shared by every method of the class. Each save fills it in with prepare,
     * add and end calls and then hands it to execSql, so the steps of one save must not interleave
     * with another's.
     */
    private static DBQueryConstructor dbqc = new DBQueryConstructor();

    /**
     * Escapes single quotes for use inside an SQL string literal
     */
    private static String escapeSql(String value) {
        if (value == null) return null;
        // Doubling each quote keeps a value such as it's inside the literal as it''s; a null value
        // is passed through as null.
        return value.replace("'", "''");
    }

    /**
     * Saves an Article
     *
     * @param a The Article to be saved
     * @return the ID of the Article
     */

    public static int saveArticle(Article a) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        int id = -1;
        // The existence check decides which id reaches prepareQuery: the article's own id if a row
        // already has it, otherwise -1. The method returns whatever prepareQuery gives back, not
        // a.getId().
        dbAccess.setSqlStmt("SELECT id FROM " + ARTICLE + " WHERE id=" + a.getId());
        dbAccess.execSql();
        if (dbAccess.cursorNext())
            id = dbAccess.getResultInt("id");
        id = dbqc.prepareQuery(ARTICLE, id);
        dbqc.addValue("parentid", a.getParentID());
        // cid is written only when it is positive; a zero or negative cid leaves the column out of
        // the query.
        if (a.getCid() > 0) dbqc.addValue("cid", a.getCid());
        dbqc.addValue("type", a.getType());
        dbqc.addValue("num", a.getNumber());
        dbqc.addValue("name", a.getName());
        dbqc.addValue("description", a.getDescription());
        dbqc.addValue("sellingprice", a.getSellingPrice());
        dbqc.addValue("sellingpricetax", a.getSellingPriceTax());
        if (a.getScaleunit() != 0)
            dbqc.addValue("scaleunit", a.getScaleunit());
        else {
            // The null is declared as a String so the call binds to the addValue that takes a
            // String; a scale unit of 0 is passed on as null instead of 0.
            String muh = null;
            dbqc.addValue("scaleunit", muh);
        }
        // A tax of -1 leaves the tax column out of the query entirely.
        if (a.getTax() != -1) dbqc.addValue("tax", a.getTax());
        // Only TYPE_ARTICLE articles carry manufacturer, packaging and dimension data. Every other
        // type has these columns written as empty strings.
        if (a.getType() == Article.TYPE_ARTICLE) {
            // Manufacturer and hyperlink follow the same rule as the scale unit: a 0 is passed as
            // a String-typed null.
            if (a.getManufacturer() != 0)
                dbqc.addValue("manufacturer", a.getManufacturer());
            else {
                String muh = null;
                dbqc.addValue("manufacturer", muh);
            }
            if (a.getManufacturerHyperlink() != 0)
                dbqc.addValue("manufacturerhl", a.getManufacturerHyperlink());
            else {
                String muh = null;
                dbqc.addValue("manufacturerhl", muh);
            }
            dbqc.addValue("packagingsize", a.getPackagingSize());
            dbqc.addValue("palettsize", a.getPalettSize());
            dbqc.addValue("weight", a.getWeight());
            dbqc.addValue("weightsc", a.getWeightSC());
            dbqc.addValue("bestbeforedate", a.getBestbeforeDate());
            dbqc.addValue("height", a.getHeight());
            dbqc.addValue("width", a.getWidth());
            dbqc.addValue("depth", a.getDepth());
            dbqc.addValue("dunit", a.getDunit());
        } else {
            dbqc.addValue("manufacturer", "");
            dbqc.addValue("manufacturerhl", "");
            dbqc.addValue("packagingsize", "");
            dbqc.addValue("palettsize", "");
            dbqc.addValue("weight", "");
            dbqc.addValue("weightsc", "");
            dbqc.addValue("bestbeforedate", "");
            dbqc.addValue("height", "");
            dbqc.addValue("width", "");
            dbqc.addValue("depth", "");
            dbqc.addValue("dunit", "");
        }
        // The builder is closed before it is executed; execSql(dbqc) runs whatever the builder
        // holds at that moment.
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        dbAccess.disconnect();
        return id;
    }

    /**
     * Gets an Article by ID
     *
     * @param id The ID of the Article
     * @return The Article
     */

    public static Article getArticle(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        // This object is returned even when no row matches, so callers get an Article with default
        // fields instead of null. The id is set only on a match.
        Article a = new Article();
        dbAccess.setSqlStmt("SELECT * FROM " + ARTICLE + " WHERE id=" + id);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            a.setId(id);
            a.setParentID(dbAccess.getResultInt("parentid"));
            a.setCid(dbAccess.getResultInt("cid"));
            a.setNumber(dbAccess.getResultString("num"));
            a.setType(dbAccess.getResultInt("type"));
            a.setName(dbAccess.getResultString("name"));
            a.setDescription(dbAccess.getResultString("description"));
            a.setSellingPrice(dbAccess.getResultDouble("sellingprice"));
            a.setSellingPriceTax(dbAccess.getResultInt("sellingpricetax"));
            a.setScaleunit(dbAccess.getResultInt("scaleunit"));
            a.setTax(dbAccess.getResultInt("tax"));
            a.setManufacturer(dbAccess.getResultInt("manufacturer"));
            a.setManufacturerHyperlink(dbAccess.getResultInt("manufacturerhl"));
            a.setPackagingSize(dbAccess.getResultString("packagingsize"));
            a.setPalettSize(dbAccess.getResultString("palettsize"));
            a.setWeight(dbAccess.getResultDouble("weight"));
            a.setWeightSC(dbAccess.getResultString("weightsc"));
            a.setBestbeforeDate(dbAccess.getResultCalendar("bestbeforedate"));
            a.setHeight(dbAccess.getResultDouble("height"));
            a.setWidth(dbAccess.getResultDouble("width"));
            a.setDepth(dbAccess.getResultDouble("depth"));
            a.setDunit(dbAccess.getResultString("dunit"));
        }
        dbAccess.disconnect();
        return a;
    }

    /**
     * Looks up an article by its number and returns an Article with default fields when none
     * matches.
     */
    public static Article getArticleByNum(String num) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        Article a = new Article();
        // IID IS NULL restricts the match to articles with no imported id, as set by
        // saveArticleIID. If several rows qualify, only the first is read.
        dbAccess.setSqlStmt("SELECT * FROM " + ARTICLE + " WHERE num='" + escapeSql(num) + "' " + " AND IID IS NULL");
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            a.setId(dbAccess.getResultInt("id"));
            a.setParentID(dbAccess.getResultInt("parentid"));
            a.setCid(dbAccess.getResultInt("cid"));
            // The number is copied from the argument rather than read back from the row.
            a.setNumber(num);
            a.setType(dbAccess.getResultInt("type"));
            a.setName(dbAccess.getResultString("name"));
            a.setDescription(dbAccess.getResultString("description"));
            a.setSellingPrice(dbAccess.getResultDouble("sellingprice"));
            a.setSellingPriceTax(dbAccess.getResultInt("sellingpricetax"));
            a.setScaleunit(dbAccess.getResultInt("scaleunit"));
            a.setTax(dbAccess.getResultInt("tax"));
            a.setManufacturer(dbAccess.getResultInt("manufacturer"));
            a.setManufacturerHyperlink(dbAccess.getResultInt("manufacturerhl"));
            a.setPackagingSize(dbAccess.getResultString("packagingsize"));
            a.setPalettSize(dbAccess.getResultString("palettsize"));
            a.setWeight(dbAccess.getResultDouble("weight"));
            a.setWeightSC(dbAccess.getResultString("weightsc"));
            a.setBestbeforeDate(dbAccess.getResultCalendar("bestbeforedate"));
            a.setHeight(dbAccess.getResultDouble("height"));
            a.setWidth(dbAccess.getResultDouble("width"));
            a.setDepth(dbAccess.getResultDouble("depth"));
            a.setDunit(dbAccess.getResultString("dunit"));
        }
        dbAccess.disconnect();
        return a;
    }

    /**
     * Sets the imported id of the Article
     */
    public static void saveArticleIID(int aid, int iid) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Only the iid column of the row with id aid is changed. There is no existence check, so
        // an unknown aid updates no row.
        dbqc.prepareUpdateQuery(ARTICLE);
        dbqc.addUpdateValue("iid", iid);
        dbqc.endUpdate("id=" + aid);
        dbAccess.execSql(dbqc);
        dbAccess.disconnect();
    }

    /**
     * Saves an Article Category
     *
     * @param id    the ID of the category
     * @param fid   the ID of the parent category
     * @param value the name of the category
     * @return the ID of the Article Category to be saved
     */

    public static int saveArticleCategory(int id, int fid, String value) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        // The duplicate check covers only the siblings under the same parent. An fid of -1 means
        // top level, which is stored as a NULL fid.
        if (fid == -1)
            dbAccess.setSqlStmt("SELECT val FROM " + CATEGORY + " WHERE fid IS NULL");
        else
            dbAccess.setSqlStmt("SELECT val FROM " + CATEGORY + " WHERE fid=" + fid);
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            // An exact, case-sensitive match with a sibling returns -1 before anything is written.
            // For example, saving "Tools" beside an existing "Tools" returns -1, and so does
            // re-saving a category under its own unchanged name.
            if (dbAccess.getResultString("val").equals(value)) {
                dbAccess.disconnect();
                return -1;
            }
        }

        // An existing id is updated in place. Otherwise a new row is inserted and id is replaced
        // by the one prepareInsertQuery returns.
        dbAccess.setSqlStmt("SELECT id FROM " + CATEGORY + " WHERE id=" + id);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            dbqc.prepareUpdateQuery(CATEGORY);
            // On update, an fid of -1 leaves the stored parent as it was; it does not move the
            // category to top level.
            if (fid != -1) dbqc.addUpdateValue("fid", fid);
            dbqc.addUpdateValue("val", value);
            dbqc.endUpdate("id=" + id);
        } else {
            id = dbqc.prepareInsertQuery(CATEGORY);
            if (fid != -1) dbqc.addInsertValue("fid", fid);
            dbqc.addInsertValue("val", value);
            dbqc.endInsert();
        }
        dbAccess.execSql(dbqc);
        dbAccess.disconnect();
        return id;
    }

    public static void deleteArticleCategory(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        // An id of -1 removes every category row.
        if (id == -1)
            dbAccess.setSqlStmt("DELETE FROM " + CATEGORY);
        else
            dbAccess.setSqlStmt("DELETE FROM " + CATEGORY + " WHERE id=" + id);
        dbAccess.execSql();
        dbAccess.disconnect();
    }

    public static Vector getArticleCategories() {
        DBAccess dbAccess = Main.getDBAccess().copy();
        Vector categories = new Vector();

        // The self-join prefixes each child with its direct parent only. A parent "Tools" with
        // child "Hammers" yields "Tools->Hammers", and a top-level row yields just "Tools". There
        // is no ORDER BY, so the order is whatever the database returns.
        dbAccess.setSqlStmt("SELECT IIF(x.FID IS NULL,x.VAL,y.VAL||'->'||x.VAL) AS VAL " +
                "FROM " + CATEGORY + " x " +
                "LEFT JOIN " + CATEGORY + " y " +
                "ON x.FID = y.ID");
        dbAccess.execSql();
        while (dbAccess.cursorNext())
            categories.add(dbAccess.getResultString("val"));
        dbAccess.disconnect();
        return categories;
    }

    public static String getCategoryString(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        dbAccess.setSqlStmt("SELECT IIF(x.FID IS NULL,x.VAL,y.VAL||'->'||x.VAL) AS VAL " +
                "FROM " + CATEGORY + " x " +
                "LEFT JOIN " + CATEGORY + " y " +
                "ON x.FID = y.ID " +
                "WHERE x.ID=" + id);
        dbAccess.execSql();
        // Stays "" when no category has this id.
        String result = "";
        if (dbAccess.cursorNext())
            result = dbAccess.getResultString("val");
        dbAccess.disconnect();
        return result;
    }

    public static void renameArticleCategory(int id, String val) {
        // An id of -1 is ignored. Unlike saveArticleCategory, no sibling duplicate check is made
        // before renaming.
        if (id != -1) {
            DBAccess dbAccess = Main.getDBAccess().copy();
            dbqc.prepareUpdateQuery(CATEGORY);
            dbqc.addUpdateValue("val", val);
            dbqc.endUpdate("id=" + id);
            dbAccess.execSql(dbqc);
            dbAccess.disconnect();
        }
    }

    public static int saveSupplier(Supplier s) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        int id = -1;

        // Same existence check as saveArticle: the supplier's own id if a row has it, otherwise
        // -1, and the result of prepareQuery is returned.
        dbAccess.setSqlStmt("SELECT id FROM " + SUPPLIER + " WHERE id=" + s.getId());
        dbAccess.execSql();
        if (dbAccess.cursorNext())
            id = dbAccess.getResultInt("id");

        id = dbqc.prepareQuery(SUPPLIER, id);
        dbqc.addValue("articleid", s.getAid());
        // getAdress() must not be null here. adressid is written only when the contact has an id
        // other than -1.
        if (s.getAdress().getId() != -1)
            dbqc.addValue("adressid", s.getAdress().getId());
        dbqc.addValue("buyingprice", s.getBuyingprice());
        dbqc.addValue("deliverytime", s.getDeliveryTime());
        dbqc.addValue("name", s.getName());
        dbqc.addValue("minimumpurchase", s.getMinimumPurchase());
        dbqc.addValue("unit", s.getUnit());
        dbqc.addValue("buyingpricetax", s.getBuyingPriceTax());
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        dbAccess.disconnect();

        return id;
    }

    public static Supplier getSupplier(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        // Returned with default fields when no supplier has this id.
        Supplier s = new Supplier();
        dbAccess.setSqlStmt("SELECT * FROM " + SUPPLIER + " WHERE id=" + id);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            s.setId(id);
            s.setAid(dbAccess.getResultInt("articleid"));
            s.setBuyingprice(dbAccess.getResultDouble("buyingprice"));
            s.setDeliveryTime(dbAccess.getResultInt("deliverytime"));
            s.setName(dbAccess.getResultString("name"));
            s.setMinimumPurchase(dbAccess.getResultInt("minimumpurchase"));
            s.setUnit(dbAccess.getResultInt("unit"));
            s.setBuyingPriceTax(dbAccess.getResultInt("buyingpricetax"));
            // The address is loaded by a further lookup through Contacts with the stored adressid.
            s.setAdress(Contacts.getContactById(dbAccess.getResultInt("adressid")));
        }
        dbAccess.disconnect();
        return s;
    }

    public static Supplier getSupplierByName(String name) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        Supplier s = new Supplier();
        // Matches the exact name, with quotes escaped; only the first matching row is read.
        dbAccess.setSqlStmt("SELECT * FROM " + SUPPLIER + " WHERE name='" + escapeSql(name) + "'");
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            s.setId(dbAccess.getResultInt("id"));
            s.setAid(dbAccess.getResultInt("articleid"));
            s.setBuyingprice(dbAccess.getResultDouble("buyingprice"));
            s.setDeliveryTime(dbAccess.getResultInt("deliverytime"));
            s.setName(dbAccess.getResultString("name"));
            s.setMinimumPurchase(dbAccess.getResultInt("minimumpurchase"));
            s.setUnit(dbAccess.getResultInt("unit"));
            s.setBuyingPriceTax(dbAccess.getResultInt("buyingpricetax"));
            s.setAdress(Contacts.getContactById(dbAccess.getResultInt("adressid")));
        }
        dbAccess.disconnect();
        return s;
    }

    /**
     * Saves an Article Stock
     * this is creating a new Item and inserting it to the Items table of AccountDBAccess
     * and then linking it to the stock
     *
     * @param s The Stock to be saved
     * @return The ID of the Stock to be saved
     */
    public static int saveStock(Stock s) {
        // The item is saved first, with -1 as the second argument. Its returned id is set back on
        // the item, so the itemid written below refers to that saved row.
        if (s.getItem() != null)
            s.getItem().setId(AccountDBAccess.saveItem(s.getItem(), -1));
        DBAccess dbAccess = Main.getDBAccess().copy();
        int id = -1;

        dbAccess.setSqlStmt("SELECT id FROM " + STOCK + " WHERE id=" + s.getId());
        dbAccess.execSql();
        if (dbAccess.cursorNext())
            id = dbAccess.getResultInt("id");

        id = dbqc.prepareQuery(STOCK, id);
        if (s.getItem() != null) {
            dbqc.addValue("itemid", s.getItem().getId());
        } else {
            // A stock entry without an item is stored with itemid -1.
            dbqc.addValue("itemid", -1);
        }
        dbqc.addValue("locationid", s.getLocationID());
        dbqc.addValue("supplierid", s.getSupplierID());
        dbqc.addValue("type", s.getType());
        dbqc.addValue("stockdate", s.getDate());
        dbqc.addValue("quantity", s.getQuantity());
        dbqc.addValue("unit", s.getUnit());
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        dbAccess.disconnect();

        return id;
    }

    /**
     * Calculates the average netprice of the stock entries of an Article at a location
     *
     * @param a          The Article
     * @param locationID The ID of the Location
     * @return the summed netprices divided by the summed counts
     */
    public static double getAverageBuyingPrice(Article a, int locationID) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        // Stock rows are joined to their items. Rows without a matching item fail the i.AID test
        // and drop out. Only stock rows with type 0 at the given location are counted.
        dbAccess.setSqlStmt("SELECT i.NETPRICE, i.COUN FROM " + STOCK + " s " +
                "LEFT JOIN items i ON i.ID=s.ITEMID " +
                "WHERE i.AID=" + a.getId() + " AND type=0 AND locationid=" + locationID);
        dbAccess.execSql();
        double netprice = 0;
        int count = 0;
        while (dbAccess.cursorNext()) {
            netprice += dbAccess.getResultDouble("NETPRICE");
            count += dbAccess.getResultInt("COUN");
        }
        dbAccess.disconnect();
        // Returning 0 for no rows avoids dividing by zero. For example, rows (NETPRICE 20.0, COUN
        // 2) and (10.0, 3) give 30.0 / 5 = 6.0.
        if (count == 0) return 0;
        return netprice / count;
    }

    public static int saveDepot(Depot d) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        int id = -1;

        // A depot row is identified by its location and article pair, not by d.getId(), so saving
        // twice for the same pair updates one row.
        dbAccess.setSqlStmt("SELECT id FROM " + DEPOT + " WHERE locationID=" + d.getLocationID() + " AND articleid=" + d.getArticleID());
        dbAccess.execSql();
        if (dbAccess.cursorNext())
            id = dbAccess.getResultInt("id");
        // The minimum column is not part of this save, so a value set through saveMinimumInventory
        // survives it.
        id = dbqc.prepareQuery(DEPOT, id);
        dbqc.addValue("articleid", d.getArticleID());
        dbqc.addValue("locationid", d.getLocationID());
        dbqc.addValue("lastarrivaldate", d.getLastArrivalDate());
        dbqc.addValue("lastoutgoingdate", d.getLastOutgoingDate());
        dbqc.addValue("quantity", d.getQuantity());
        dbqc.addValue("averagebuyingprice", d.getBuyingPrice());
        dbqc.addValue("lastbuyingprice", d.getLastBuyingPrice());
        dbqc.addValue("lastsupplier", d.getLastSupplierID());
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        dbAccess.disconnect();

        return id;
    }

    /**
     * Gets a Depot by Article and Location
     *
     * @param articleID  The ID of the Article
     * @param locationID The ID of the Location
     * @return The Depot
     */

    public static Depot getDepotByLocation(int articleID, int locationID) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        // Returned with default fields when the article has no depot row at this location.
        Depot d = new Depot();
        dbAccess.setSqlStmt("SELECT * FROM " + DEPOT + " WHERE articleid=" + articleID + " AND locationid=" + locationID);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            d.setId(dbAccess.getResultInt("id"));
            d.setArticleID(dbAccess.getResultInt("articleid"));
            d.setLocationID(dbAccess.getResultInt("locationid"));
            d.setLastArrivalDate(dbAccess.getResultCalendar("lastarrivaldate"));
            d.setLastOutgoingDate(dbAccess.getResultCalendar("lastoutgoingdate"));
            d.setQuantity(dbAccess.getResultDouble("quantity"));
            d.setBuyingPrice(dbAccess.getResultDouble("averagebuyingprice"));
            d.setLastBuyingPrice(dbAccess.getResultDouble("lastbuyingprice"));
            // minimum is read back here even though saveDepot does not write it; the lastsupplier
            // column is not read.
            d.setMinimumInventory(dbAccess.getResultDouble("minimum"));
        }
        dbAccess.disconnect();
        return d;
    }

    /**
     * Moves the stock of a Depot to another
     *
     * @param articleID      The ID of the Article
     * @param fromLocationID The ID of the Depot to move the Stock from
     * @param toLocationID   The ID of the Depot to move the Stock to
     * @param count          The Amount to be backed in stock
     * @return if the operation was successfull
     */
    public static boolean changeDepotLocation(int articleID, int fromLocationID, int toLocationID, int count) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        // -1 marks a missing depot row for both the source and the destination.
        double fromCount = -1;
        dbAccess.setSqlStmt("SELECT quantity FROM " + DEPOT + " WHERE locationid=" + fromLocationID + " AND articleid=" + articleID);
        dbAccess.execSql();
        if (dbAccess.cursorNext())
            fromCount = dbAccess.getResultDouble("quantity");
        double toCount = -1;
        dbAccess.setSqlStmt("SELECT quantity FROM " + DEPOT + " WHERE locationid=" + toLocationID + " AND articleid=" + articleID);
        dbAccess.execSql();
        if (dbAccess.cursorNext())
            toCount = dbAccess.getResultDouble("quantity");
        // A missing source row leaves fromCount at -1, so the move is refused for any count of 0
        // or more.
        if (fromCount - count >= 0) {
            // For example, source 10, destination 4 and count 3 give source 7 and destination 7. A
            // count equal to the source quantity leaves the source at 0 rather than deleting its
            // row.
            dbAccess.setSqlStmt("UPDATE " + DEPOT + " SET quantity=" + (fromCount - count) + " WHERE locationid=" + fromLocationID + " AND articleid=" + articleID);
            dbAccess.execSql();
            // A missing destination row is created with only article, location and quantity set
            // here.
            if (toCount == -1) {
                dbqc.prepareQuery(DEPOT, -1);
                dbqc.addValue("articleid", articleID);
                dbqc.addValue("locationid", toLocationID);
                dbqc.addValue("quantity", count);
                dbqc.endQuery();
                dbAccess.execSql(dbqc);
            } else {
                dbAccess.setSqlStmt("UPDATE " + DEPOT + " SET quantity=" + (toCount + count) + " WHERE locationid=" + toLocationID + " AND articleid=" + articleID);
                dbAccess.execSql();
            }
            dbAccess.disconnect();
            return true;
        }
        dbAccess.disconnect();
        // A refused move writes nothing to either location.
        return false;
    }

    /**
     * Removes stock from a Depot
     *
     * @param articleID  The ID of the Article
     * @param locationID The ID of the Depot
     * @param count      The number of Articles to be removed
     * @return the count available in the Depot if it is too small, otherwise -1
     */
    public static double removeFromDepot(int articleID, int locationID, double count) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        // A missing depot row counts as 0 on hand, so any positive count is refused with 0
        // returned.
        double depotCount = 0;
        dbAccess.setSqlStmt("SELECT quantity FROM " + DEPOT + " WHERE locationid=" + locationID + " AND articleid=" + articleID);
        dbAccess.execSql();
        if (dbAccess.cursorNext())
            depotCount = dbAccess.getResultDouble("quantity");
        // For example, with 5 on hand, removing 8 returns 5 and writes nothing, while removing 3
        // writes 2 and returns -1. Callers must read -1 as success, not as an amount.
        if (depotCount - count < 0) {
            dbAccess.disconnect();
            return depotCount;
        }
        dbAccess.setSqlStmt("UPDATE " + DEPOT + " SET quantity=" + (depotCount - count) + " WHERE locationid=" + locationID + " AND articleid=" + articleID);
        dbAccess.execSql();
        dbAccess.disconnect();
        return -1;
    }

    public static boolean isDepotCountMin(int articleID, int locationID) {
        double depotCount = 0;
        double minimum = 0;
        DBAccess dbAccess = Main.getDBAccess().copy();

        dbAccess.setSqlStmt("SELECT quantity, minimum FROM " + DEPOT + " WHERE locationid=" + locationID + " AND articleid=" + articleID);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            depotCount = dbAccess.getResultDouble("quantity");
            minimum = dbAccess.getResultDouble("minimum");
            // Equal counts as at the minimum: quantity 4 with minimum 4 returns true. A missing
            // row returns false.
            if (depotCount <= minimum) {
                dbAccess.disconnect();
                return true;
            }
        }
        dbAccess.disconnect();
        return false;
    }

    public static double getTotalQuantity(int articleID) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Sums the quantity over every location of the article; the total is 0 when there are no
        // depot rows.
        dbAccess.setSqlStmt("SELECT quantity FROM " + DEPOT + " WHERE articleid=" + articleID);
        dbAccess.execSql();
        double quantity = 0;
        while (dbAccess.cursorNext())
            quantity += dbAccess.getResultDouble("quantity");
        dbAccess.execSql();
        dbAccess.disconnect();
        return quantity;
    }

    /**
     * Calculates the average BuyingPrice
     *
     * @param articleID The Id of the Article
     * @return the average of the Depots' average buying prices, 0 if there are none
     */

    public static double getAverageBuyingPrice(int articleID) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Takes the unweighted mean of the per-depot averages. Depots with averages 2.0 and 4.0
        // give 3.0 whatever their quantities.
        dbAccess.setSqlStmt("SELECT averagebuyingprice FROM " + DEPOT + " WHERE articleid=" + articleID);
        dbAccess.execSql();
        double averagebuyingprice = 0;
        int count = 0;
        while (dbAccess.cursorNext()) {
            averagebuyingprice += dbAccess.getResultDouble("averagebuyingprice");
            count++;
        }
        dbAccess.execSql();
        dbAccess.disconnect();
        double result = 0;
        if (count != 0) result = averagebuyingprice / count;
        return result;
    }

    /**
     * Changes the normal and reduced Tax for new Prices
     *
     * @param normal  The new normal Tax
     * @param reduced The new reduced Tax
     */
    public static void changeTax(int normal, int reduced) {
        // The current global normal and reduced rates are read first; they are the values matched
        // in the update.
        SettingsGlobal sg = AccountDBAccess.getGlobalSettings();
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Both statements go to the database in one string through one execSql call. Articles
        // whose tax matches neither old rate keep their value. The global settings themselves are
        // not changed here.
        dbAccess.setSqlStmt(
                "UPDATE " + ARTICLE + " SET tax=" + normal + " WHERE tax=" + sg.getTaxNormal() + ";" +
                        "UPDATE " + ARTICLE + " SET tax=" + reduced + " WHERE tax=" + sg.getTaxReduced() + ";");
        dbAccess.execSql();
        dbAccess.disconnect();
    }

    /**
     * Deletes an Article
     *
     * @param id The ID of the Article to be deleted
     */
    public static void deleteArticle(int id) {
        // An id of -1 is ignored. Only the article row is deleted; this method issues no delete
        // for its suppliers, stock or depot rows.
        if (id != -1) {
            DBAccess dbAccess = Main.getDBAccess().copy();
            dbAccess.setSqlStmt("DELETE FROM " + ARTICLE + " WHERE id=" + id);
            dbAccess.execSql();
            dbAccess.disconnect();
        }
    }

    /**
     * Gets a List of Depots a certain Articles is in
     *
     * @param articleID The ID of the Article
     * @return the names of the Depot locations
     */
    public static Vector getDepotListByArticle(int articleID) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        Vector resultList = new Vector();
        // The first character of each location value is dropped. The condition on the depot column
        // keeps only locations that have a depot row for this article, and results are sorted by
        // the trimmed name.
        dbAccess.setSqlStmt("select SUBSTRING(adl.VAL FROM 2) as val from " + DEPOTLOCATION + " adl left join " + DEPOT + " ad on adl.ID=ad.LOCATIONID where ad.ARTICLEID=" + articleID + " order by val");
        dbAccess.execSql();
        while (dbAccess.cursorNext())
            resultList.add(dbAccess.getResultString("val"));
        dbAccess.disconnect();
        return resultList;
    }

    /**
     * Sets the Minimum inventory in a Depot
     *
     * @param depotID the ID of the Depot
     * @param value   the Minimum Inventory to be set
     */
    public static void saveMinimumInventory(int depotID, double value) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Addressed by the depot row's id rather than by article and location. An unknown id
        // changes no row.
        dbAccess.setSqlStmt("UPDATE " + DEPOT + " SET minimum=" + value + " WHERE id=" + depotID);
        dbAccess.execSql();
        dbAccess.disconnect();
    }

}
