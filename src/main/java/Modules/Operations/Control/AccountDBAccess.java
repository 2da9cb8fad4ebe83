package Modules.Operations.Control;

import Control.DBAccess.Config;
import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Management.Model.Contacts;
import Modules.Management.Model.MDBankAccount;
import Modules.Management.Model.MasterData;
import Modules.Operations.Model.Article;
import Modules.Operations.Model.Dunning;
import Modules.Operations.Model.Item;
import Modules.Operations.Model.ItemDocument;
import Modules.Operations.Model.Payment;
import Modules.Operations.Model.PaymentMethod;
import Modules.Operations.Model.PaymentTerm;
import Modules.Operations.Model.Settings;
import Modules.Operations.Model.SettingsDunning;
import Modules.Operations.Model.SettingsGlobal;
import Modules.Operations.Model.SpecificData;
import Modules.Operations.Model.TotalCosts;

import Tools.CheckNumber;
import Tools.ToolClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Die Klasse stellt alle Methoden f??r den Datenbankzugriff des Moduls
 * Buchhaltung bereit. Die Methoden werden sowohl vom aktiven Hauptfenster als auch
 * den einzubindenen Modulen verwendet.
 */
public final class AccountDBAccess {

    /** Tabelle mit den Daten von Angeboten, Auftr??gen, Bestellungen,
     * Rechnungen und Forderungen anderer Personen  */
    public static final String ACCOUNT = "documents";
    /** View mit den Daten von Angeboten, Auftr??gen, Bestellungen,
     * Rechnungen und Forderungen anderer Personen  */
    public static final String ACCOUNTVIEW = "documents_view";
    /** View mit den Daten von Angeboten, Auftr??gen, Bestellungen
     * und Rechnungen  */
    public static final String DOCSGROUPVIEW = "documents_group_view";
    /** Tabelle mit den Bestellpositionen */
    public static final String ITEMS = "items";
    /** View mit den Bestellpositionen */
    public static final String ITEMVIEW = "items_view";
    /** Tabelle mit den Optionen der einzelnen Dokumente */
    public static final String SETTINGS = "documents_settings";
    /** Tabelle mit den globalen Optionen */
    public static final String GSETTINGS = "documents_global_settings";
    /** Tabelle mit den Optionen der einzelnen Mahnstufen */
    public static final String DSETTINGS = "documents_dunning_settings";
    /** Tabelle mit den Mahnungen nach Mahnstufen */
    public static final String DUNNINGS = "documents_dunnings";
    /** View mit den Mahnungen nach Mahnstufen */
    public static final String DUNNINGSVIEW = "documents_dunnings_view";
    /** View mit den Rechnungen, die gemahnt werden k??nnen. */
    public static final String DUNBILLSVIEW = "documents_dunbills_view";    
    /** Tabelle mit den spezifischen Daten der einzelnen Dokumente */
    public static final String SD = "documents_specific_data";
    /** Tabelle mit den Gesamtkosten der einzelnen Dokumente */
    public static final String TC = "documents_total_costs";
    /**Tabellenname Zahlungsweise */
    public static final String PAYMENT_METHOD = "documents_paymentmethods";
    /**Tabellenname Zahlungsbedingungen */
    public static final String PAYMENT_TERM = "documents_paymentterms";
    /**View f??r die offenen Rechnungen */
    public static final String OPENBILLVIEW = "documents_openbills_view";
    /**Tabellenname Zahlungen */
    public static final String PAYMENTS = "documents_payments";
    /**Tabellenname CUSTOMFIELDS */
    public static final String CUSTOMFIELDS = "documents_customfields";
    

    /** Variable mit den letzten bearbeiteten Artikeln */
    public static final String LAST_ARRANGER = "LAST_ARRANGER";
    /** Name der letzten benutzten Zahlungsbedingungen */
    public static final String LAST_PAYMENT_TERM = "LAST_PAYMENT_TERM";
    /** ID des letzten bearbeiteten Dokuments nach Typ */
    public static final String LAST_DOCUMENTID = "LAST_DOCUMENTID_TYPE_";
    /** Nummer des letzten bearbeiteten Dokuments nach Typ */
    public static final String LAST_DOCUMENT_NUMBER = "LAST_DOCUMENT_NUMBER_TYPE_";
    /** ID des letzten ben??tzten Stammdatensatzes auf Dokumenten */
    public static final String LAST_MASTER_DATA = "LAST_MASTER_DATA";
    /** ID des letzten ben??tzten Bankkontos1 auf Dokumenten */
    public static final String LAST_BANK1 = "LAST_BANK1";
    /** ID des letzten ben??tzten Bankkontos2 auf Dokumenten */
    public static final String LAST_BANK2 = "LAST_BANK2";
    /** ID der letzten benutzten Versandart auf Dokumenten */
    public static final String LAST_DELIVERY = "LAST_DELIVERY";

    
    /** Interner Datenbankqueryconstructor  */
    private static DBQueryConstructor dbqc = new DBQueryConstructor();
    
    /** Interne DB Zugriffsklasse */
    private static DBAccess dbAccess = Main.getDBAccess();
    
    /**
     * Speichert den ItemDocument d in der Datenbank (ID == 0) oder ??ndert
     * den vorhandenen Auftrag. Es wird die ID des geschriebenen Datensatzes
     * zur??ckgegeben.
     * 
     * @param d
     * @return int ID des geschriebenen Datensatzes
     */
    public static int saveItemDocument(ItemDocument d) {
        //Query
        int id = -1;

        // The lookup only decides whether the existing id is kept. When no row matches, -1 goes to
        // prepareQuery, and the id it returns is the key for every later step.
        dbAccess.setSqlStmt("SELECT id FROM "+ACCOUNT+" WHERE id="+d.getId());
        dbAccess.execSql();

        if (dbAccess.cursorNext())
            id = dbAccess.getResultInt("id");
        // From here on the document's key is id, not d.getId(); d itself is updated only further
        // down.
        id = dbqc.prepareQuery(ACCOUNT, id);

        dbqc.addValue("gid", d.getGid());
        dbqc.addValue("num", d.getNumber());
        dbqc.addValue("creationdate", d.getDate());
        dbqc.addValue("arranger", d.getArranger());
        // An address id of 0 or less leaves the adressid column out of the statement, so it is not
        // written.
        if (d.getContactAdress().getId() > 0)
            dbqc.addValue("adressid", d.getContactAdress().getId());
        dbqc.addValue("status", d.getStatus());
        dbqc.addValue("typ", d.getTyp());
        dbqc.addValue("contactname", d.getContactName());
        dbqc.addValue("adresstyp", d.getAdressTyp());
        dbqc.addValue("adresse", d.getAdresse());
        dbqc.addValue("appellation", d.getAppellation());
        dbqc.addValue("paymentterm", d.getPaymentTerm());
        dbqc.addValue("footer", d.getFooter());
        if (d.getDataID1() > 0)
        {
	        dbqc.addValue("dataid1", d.getDataID1());
	        dbqc.addValue("datatyp1", d.getDataTyp1());
        }
        if (d.getPmID() > 0)
        	dbqc.addValue("pmid", d.getPmID());
        // Without master data the mdid column is left out, while the bank account columns below
        // are always written.
        if (d.getMasterData() != null)
        	dbqc.addValue("mdid", d.getMasterData().getId());
        if (d.getBankAccount1() != null)
        	dbqc.addValue("baid1", d.getBankAccount1().getId());
        else
        {
        	// A typed null String selects the String overload of addValue. baid1 is then written
        	// as NULL when the document has no first bank account.
        	String noValue = null;
        	dbqc.addValue("baid1", noValue);
        }
        if (d.getBankAccount2() != null)
        	dbqc.addValue("baid2", d.getBankAccount2().getId());
        else
        {
        	// As for baid1, a missing second bank account writes NULL to baid2.
        	String noValue = null;
        	dbqc.addValue("baid2", noValue);
        }

        dbqc.endQuery();
        dbAccess.execSql(dbqc);

        // Specific data is keyed by the returned id, so this also works for a document that was
        // just inserted.
        saveSpecificData(id, d.getSpecificData());

        // The id must be set on d before the custom fields are saved, because saveCustomFields
        // keys its row on d.getId().
        d.setId(id);
        saveCustomFields(d);
        // Every save also makes this document's arranger, master data, bank accounts and custom
        // fields the defaults for new documents.
        saveConfig(d);
        
        return id;
    }

    /**
     * Speichert spezifische Daten, die nur f??r einzelne Dokumente
     * erfasst werden
     * @param did
     * @param sd
     * 
     */
    public static void saveSpecificData(int did, SpecificData sd) {
        // There is one row per document: an existing row with this did is updated, otherwise a row
        // is inserted.
        dbAccess.setSqlStmt("SELECT did FROM "+SD+" WHERE did="+did);
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            dbqc.prepareUpdateQuery(SD);

            dbqc.addUpdateValue("did", did);
            dbqc.addUpdateValue("specificdate", sd.getSpecificDate());
            dbqc.addUpdateValue("specificdate2", sd.getSpecificDate2());
            dbqc.addUpdateValue("specificdate3", sd.getSpecificDate3());
            dbqc.addUpdateValue("dunning", sd.getDunning());
            dbqc.addUpdateValue("tax", sd.getTax());
            dbqc.addUpdateValue("taxnormal", sd.getTaxnormal());
            dbqc.addUpdateValue("taxreduced", sd.getTaxreduced());
            if(sd.getDeliveryID()!=0)
            	dbqc.addUpdateValue("deliveryid", sd.getDeliveryID());
            else
            {
            	String noValue = null;
            	dbqc.addValue("deliveryid", noValue);
            }
            dbqc.addUpdateValue("deliverynumber", sd.getDeliveryNumber());
            dbqc.addUpdateValue("ordernumber", sd.getOrderNumber());

            dbqc.endUpdate("did="+did);
        } else {
            dbqc.prepareInsertQuery(SD);

            dbqc.addInsertValue("did", did);
            dbqc.addInsertValue("specificdate", sd.getSpecificDate());
            dbqc.addInsertValue("specificdate2", sd.getSpecificDate2());
            dbqc.addInsertValue("specificdate3", sd.getSpecificDate3());
            dbqc.addInsertValue("dunning", sd.getDunning());
            dbqc.addInsertValue("tax", sd.getTax());
            dbqc.addInsertValue("taxnormal", sd.getTaxnormal());
            dbqc.addInsertValue("taxreduced", sd.getTaxreduced());
            if(sd.getDeliveryID()!=0)
            	dbqc.addInsertValue("deliveryid", sd.getDeliveryID());
            else
            {
            	String noValue = null;
            	dbqc.addValue("deliveryid", noValue);
            }
            dbqc.addInsertValue("deliverynumber", sd.getDeliveryNumber());
            dbqc.addInsertValue("ordernumber", sd.getOrderNumber());

            dbqc.endInsert();
        }

        dbAccess.execSql(dbqc);
    }

    /**
     * Speichert die Customfields des Dokuments.
     * @param d
     */
    public static void saveCustomFields(ItemDocument d) {
        int id = -1;

        // The row is keyed by did; -1 is passed on when the document has no custom field row yet.
        dbAccess.setSqlStmt("SELECT id FROM "+CUSTOMFIELDS+" WHERE did=" + d.getId());
        dbAccess.execSql();

        if (dbAccess.cursorNext())
            id = dbAccess.getResultInt("id");

        id = dbqc.prepareQuery(CUSTOMFIELDS, id);
        dbqc.addValue("did", d.getId());

        // Columns are numbered from 1 and the arrays from 0, e.g. index 0 goes to appellation1 and
        // value1. getCfValue() must be at least as long as getCfAppellation().
        for (int i = 1; i <= d.getCfAppellation().length; i++) {
            dbqc.addValue("appellation" + i, d.getCfAppellation()[i-1]);
            dbqc.addValue("value" + i, d.getCfValue()[i-1]);
        }

        dbqc.endQuery();
        dbAccess.execSql(dbqc);
    }

    /**
     * Beschafft die Customfields des Dokuments mit die ID Artikelnummer.
     * @param did
     * @return HashMap <String, String[][] Customfields  
     * @see HashMap hmap
     * hmap.get("appellation") //Bezeichnung der Customfields
     * hmap.get("value") //Inhalt
     */
    public static HashMap getCustomFields(int did) {
        // Both arrays always have five entries. When the document has no row, every entry stays
        // empty.
        String[] cfAppellation = {"", "", "", "", ""};
        String[] cfValue = {"", "", "", "", ""};

        HashMap customFields = new HashMap();
        // A copy is used so the result set of the shared connection stays intact for callers still
        // reading it. The copy is disconnected before returning.
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT * FROM "+CUSTOMFIELDS+" WHERE did="+ did);
        dbAccess.execSql();
        
        if(dbAccess.cursorNext())
        {
	        for (int i = 1; i <= cfAppellation.length; i++)	{
	            cfAppellation[i-1] = dbAccess.getResultString("appellation"+i);
	            cfValue[i-1] = dbAccess.getResultString("value"+i);
	        }
        }

        customFields.put("appellation", cfAppellation);
        customFields.put("value", cfValue);

        dbAccess.disconnect();
        return customFields;
    }
    
    /**
     * Speichert die Gesamtkosten des Dokuments 
     * 
     * @param did
     * @param tc
     */
    public static void saveTotalCosts(int did, TotalCosts tc) {
        // Keyed by did like the specific data: a row is updated if it exists, otherwise inserted.
        dbAccess.setSqlStmt("SELECT did FROM "+TC+" WHERE did="+did);
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            dbqc.prepareUpdateQuery(TC);

            dbqc.addUpdateValue("did", did);
            dbqc.addUpdateValue("net", tc.getNet());
            dbqc.addUpdateValue("gross", tc.getGross());
            dbqc.addUpdateValue("taxnormal", tc.getTaxNormal());
            dbqc.addUpdateValue("taxreduced", tc.getTaxReduced());

            dbqc.endUpdate("did="+did);
        } else {
            dbqc.prepareInsertQuery(TC);

            dbqc.addInsertValue("did", did);
            dbqc.addInsertValue("net", tc.getNet());
            dbqc.addInsertValue("gross", tc.getGross());
            dbqc.addInsertValue("taxnormal", tc.getTaxNormal());
            dbqc.addInsertValue("taxreduced", tc.getTaxReduced());

            dbqc.endInsert();
        }

        dbAccess.execSql(dbqc);
    }
    
    /**
     * Speichert einen Eintrag in der Bestellpositionen-Tabelle.
     * 
     * @param i
     * @return nicht ver??ndert
     */
    public static int saveItem(Item i, int did)
    {
        //Query
        int id = -1;

    	// A did of -1 skips saving the article, writing the did column and linking the article to
    	// the item. Only the item row itself is written.
    	if(did != -1)
    	{
    		// The article is saved first so its id is ready for the aid column below.
    		i.getArticle().setId(ArticleDBAccess.saveArticle(i.getArticle()));
    	}

        // An item id with no matching row passes -1 on to prepareQuery.
        dbAccess.setSqlStmt("SELECT id FROM "+ITEMS+" WHERE id="+i.getId());
        dbAccess.execSql();

        if (dbAccess.cursorNext())
            id = dbAccess.getResultInt("id");
        id = dbqc.prepareQuery(ITEMS, id);

        if(did != -1)
        {
        	dbqc.addValue("did", did);
        }
        dbqc.addValue("aid", i.getArticle().getId());
        dbqc.addValue("num", i.getNumber());
        dbqc.addValue("coun", i.getCount());
        // The item holds its amounts as strings, which are parsed to doubles here; getItem formats
        // them back with CheckNumber.formatDouble.
        dbqc.addValue("taxval", CheckNumber.parseDouble(i.getTaxValue()));
        dbqc.addValue("grossdiscount", CheckNumber.parseDouble(i.getGrossDiscount()));
        dbqc.addValue("grossdiscountval", CheckNumber.parseDouble(i.getGrossDiscountValue()));
        dbqc.addValue("grossprice", CheckNumber.parseDouble(i.getGrossPrice()));
        dbqc.addValue("grosssingleprice", CheckNumber.parseDouble(i.getGrossSinglePrice()));
        dbqc.addValue("netdiscount", CheckNumber.parseDouble(i.getNetDiscount()));
        dbqc.addValue("netdiscountval", CheckNumber.parseDouble(i.getNetDiscountValue()));
        dbqc.addValue("netprice", CheckNumber.parseDouble(i.getNetPrice()));
        dbqc.addValue("netsingleprice", CheckNumber.parseDouble(i.getNetSinglePrice()));
        dbqc.addValue("removedfromstock", i.getRemovedFromStock());
        
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        
        // This runs after the item write because it needs the item id returned by prepareQuery.
        if(did != -1)
        	ArticleDBAccess.saveArticleIID(i.getArticle().getId(),id);

    	return id;
    }
    
    /**
     * Speichert die Einstellungen eines Dokumenttyps.
     * 
     * @param s
     */
    public static void saveSettings(Settings s) {

        // Settings are unique per combination of mod and typ.
        dbAccess.setSqlStmt("SELECT id FROM "+SETTINGS+" WHERE mod="+s.getMod()+" AND typ="+s.getTyp());
        dbAccess.execSql();

        if (dbAccess.cursorNext()) {
            int id = dbAccess.getResultInt("id");
            
            dbqc.prepareUpdateQuery(SETTINGS);

            dbqc.addUpdateValue("mod", s.getMod());
            dbqc.addUpdateValue("typ", s.getTyp());
            dbqc.addUpdateValue("appellation", s.getAppellation());
            dbqc.addUpdateValue("footer", s.getFooter());
            // The number format is stored in the prefix column.
            dbqc.addUpdateValue("prefix", s.getNumberFormat());
            dbqc.addUpdateValue("title", s.getTitle());
       
            dbqc.endUpdate("id = "+id);
        } else {
            dbqc.prepareInsertQuery(SETTINGS);

            dbqc.addInsertValue("mod", s.getMod());
            dbqc.addInsertValue("typ", s.getTyp());
            dbqc.addInsertValue("appellation", s.getAppellation());
            dbqc.addInsertValue("footer", s.getFooter());
            dbqc.addInsertValue("prefix", s.getNumberFormat());
            dbqc.addInsertValue("title", s.getTitle());

            dbqc.endInsert();
        }   
        dbAccess.execSql(dbqc);
    }

    /**
     * Speichert die globalen Einstellungen
     * 
     * @param g
     */
    public static void saveGlobalSettings(SettingsGlobal g) {

        // The first row of the table holds the global settings; if there is no row, one is
        // inserted.
        dbAccess.setSqlStmt("SELECT id FROM "+GSETTINGS);
        dbAccess.execSql();

        if (dbAccess.cursorNext()) {
            int id = dbAccess.getResultInt("id");
            
            dbqc.prepareUpdateQuery(GSETTINGS);

            dbqc.addUpdateValue("taxnormal", g.getTaxNormal());
            dbqc.addUpdateValue("taxreduced", g.getTaxReduced());
            dbqc.addUpdateValue("notax", g.getNoTax());

            dbqc.endUpdate("id = "+id);
        } else {
            dbqc.prepareInsertQuery(GSETTINGS);

            dbqc.addInsertValue("taxnormal", g.getTaxNormal());
            dbqc.addInsertValue("taxreduced", g.getTaxReduced());
            dbqc.addInsertValue("notax", g.getNoTax());

            dbqc.endInsert();
        }   
        dbAccess.execSql(dbqc);
    }
    
    /**
     * Speichert die Einstellungen f??r die Mahnstufen
     * 
     * @param sd
     * @return nicht ver??ndert
     */
    public static int saveSettingsDunning(SettingsDunning sd) {
        //query
        int id = -1;

        // Dunning settings are keyed by step, so this method writes at most one row per step.
        dbAccess.setSqlStmt("SELECT id FROM "+DSETTINGS+" WHERE step="+sd.getStep());
        dbAccess.execSql();

        if (dbAccess.cursorNext())
            id = dbAccess.getResultInt("id");
        id = dbqc.prepareQuery(DSETTINGS, id);

        dbqc.addValue("step", sd.getStep());
        dbqc.addValue("title", sd.getTitle());
        dbqc.addValue("appellation", sd.getAppellation());
        dbqc.addValue("footer", sd.getFooter());
        dbqc.addValue("days", sd.getDays());
        dbqc.addValue("expense", sd.getExpense());
        dbqc.addValue("interest", sd.getInterest());

        dbqc.endQuery();
        dbAccess.execSql(dbqc);

        return id;
    }
    
    /**
     * Speichert eine Mahnung in der DB
     * 
     * @param d
     * @return nicht ver??ndert
     */
    public static int saveDunning(Dunning d) {
        //query
        int id = -1;
        Calendar dundate = null;

        // A dunning is identified by its step together with the bill id.
        dbAccess.setSqlStmt("SELECT id, dundate FROM "+DUNNINGS+" WHERE step=" + d.getStep() + " AND did="+d.getBill().getId());
        dbAccess.execSql();

        if (dbAccess.cursorNext())
		{
			id = dbAccess.getResultInt("id");
			dundate = dbAccess.getResultCalendar("dundate");
		}
        id = dbqc.prepareQuery(DUNNINGS, id);
        
        dbqc.addValue("status", d.getStatus());
        dbqc.addValue("step", d.getStep());
        dbqc.addValue("did", d.getBill().getId());
        // An already stored dundate is kept, so saving the same dunning again does not move its
        // date.
        if (dundate == null)
			dbqc.addValue("dundate", d.getDate());
		else
			dbqc.addValue("dundate", dundate);
        dbqc.endQuery();
        dbAccess.execSql(dbqc);

        return id;
    }

    /**
     * Speichert die Art der Begleichung der Rechnung
     * 
     * @param pm
     * @return nicht ver??ndert
     */
    public static int savePaymentMethod(PaymentMethod pm) {
        //query
        int id = -1;

        dbAccess.setSqlStmt("SELECT id FROM "+PAYMENT_METHOD+" WHERE id=" + pm.getId());
        dbAccess.execSql();

        if (dbAccess.cursorNext())
            id = dbAccess.getResultInt("id");
        id = dbqc.prepareQuery(PAYMENT_METHOD, id);

        dbqc.addValue("appellation", pm.getAppellation());
        dbqc.addValue("days", pm.getDays());
        dbqc.addValue("discount", pm.getDiscount());

        dbqc.endQuery();
        dbAccess.execSql(dbqc);

        return id;
    }

    /**
     * Speichert eine Zahlungsbedingungen
     * 
     * 
     * @param pt
     */
    public static void savePaymentTerm(PaymentTerm pt) {

        // A payment term is keyed by typ and payment method id, not by its own id.
        dbAccess.setSqlStmt("SELECT id FROM "+PAYMENT_TERM+" WHERE typ=" + pt.getTyp() + " AND pmid=" + pt.getPaymentMethod().getId());
        dbAccess.execSql();

        if (dbAccess.cursorNext()) {
            int id = dbAccess.getResultInt("id");
            
            dbqc.prepareUpdateQuery(PAYMENT_TERM);

            dbqc.addUpdateValue("typ", pt.getTyp());
            dbqc.addUpdateValue("pmid", pt.getPaymentMethod().getId());
            dbqc.addUpdateValue("term", pt.getTerm());

            dbqc.endUpdate("id = "+id);
        } else {
            dbqc.prepareInsertQuery(PAYMENT_TERM);

            dbqc.addInsertValue("typ", pt.getTyp());
            dbqc.addInsertValue("pmid", pt.getPaymentMethod().getId());
            dbqc.addInsertValue("term", pt.getTerm());

            dbqc.endInsert();
        }   
        dbAccess.execSql(dbqc);
    }

    /**
     * Speichert eine neue Teilzahlung.
     * 
     * @param p
     * @return nicht ver??ndert
     */
    public static int savePayment(Payment p, int did) {
        //query
        int id = -1;

        // id stays -1, so every call writes a new payment row.
        id = dbqc.prepareQuery(PAYMENTS, id);

        dbqc.addValue("did", did);
        dbqc.addValue("paydate", p.getDate());
        dbqc.addValue("val", p.getValue());
        dbqc.addValue("comment", p.getComment());

        dbqc.endQuery();
        dbAccess.execSql(dbqc);

        return id;
    }

    /**
     * Sucht das in einem ItemDocument und gibt das ItemDocument zur??ck
     * 
     * @param id ID des gesuchten ItemDocuments
     * @return das gesuchte ItemDocument; ein leeres ItemDocument wenn nicht gefunden
     */
    public static ItemDocument getItemDocument(int id)
    {
        // When no row matches, the returned document keeps id -1.
        ItemDocument d = new ItemDocument(-1, "");
       
        dbAccess.setSqlStmt("SELECT * FROM "+ACCOUNT+" WHERE id="+id);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) 
        {
        	d.setId(id);
        	d.setGid(dbAccess.getResultInt("gid"));
        	d.setNumber(dbAccess.getResultString("num"));
        	d.setDate(dbAccess.getResultCalendar("creationdate"));
        	d.setTyp(dbAccess.getResultInt("typ"));
        	d.setStatus(dbAccess.getResultInt("status"));
        	d.setAdressTyp(dbAccess.getResultInt("adresstyp"));
        	d.setContactName(dbAccess.getResultString("contactname"));
        	d.setAdresse(dbAccess.getResultString("adresse"));
        	d.setAppellation(dbAccess.getResultString("appellation"));
        	d.setPaymentTerm(dbAccess.getResultString("paymentTerm"));
        	d.setFooter(dbAccess.getResultString("footer"));
        	d.setArranger(dbAccess.getResultString("arranger"));
        	d.setDataID1(dbAccess.getResultInt("dataid1"));
        	d.setDataTyp1(dbAccess.getResultString("datatyp1"));
        	d.setPmID(dbAccess.getResultInt("pmid"));
        	d.setContactAdress(Contacts.getContactById(dbAccess.getResultInt("adressid")));
        	// getSpecificData works on its own copy of the connection, so the row being read here
        	// stays positioned.
        	d.setSpecificData(getSpecificData(id));
        	d.setMasterData(MasterData.getMasterDataById(dbAccess.getResultInt("mdid")));
        	d.setBankAccount1(MDBankAccount.getMDBankAccountById(dbAccess.getResultInt("baid1")));
        	d.setBankAccount2(MDBankAccount.getMDBankAccountById(dbAccess.getResultInt("baid2")));
        }
        // This also runs for a missing document with id -1 and then yields custom field arrays of
        // five nulls.
        HashMap customFields = getCustomFields(d.getId());
        d.setCfAppellation((String[])customFields.get("appellation"));
        d.setCfValue((String[])customFields.get("value"));
        
        return d;
    } 
    
    
    /**
     * Liest die Daten des Item mit der ID iid aus
     * 
     * @param iid
     * @return Item
     */
    public static Item getItem(int iid) {
        // When no row matches, an empty Item with its default values is returned.
        Item i = new Item();

        dbAccess.setSqlStmt("SELECT * FROM "+ITEMS+" WHERE id=" + iid);
        dbAccess.execSql();

        if (dbAccess.cursorNext()) {
            i.setId(iid);
            i.setDid(dbAccess.getResultInt("did"));
            i.setNumber(dbAccess.getResultInt("num"));
            i.setCount(dbAccess.getResultDouble("coun"));
            // Doubles from the database are formatted into the string form the item holds.
            i.setTaxValue(CheckNumber.formatDouble(dbAccess.getResultDouble("taxval")));
            i.setGrossDiscount(CheckNumber.formatDouble(dbAccess.getResultDouble("grossdiscount")));
            i.setGrossDiscountValue(CheckNumber.formatDouble(dbAccess.getResultDouble("grossdiscountval")));
            i.setGrossPrice(CheckNumber.formatDouble(dbAccess.getResultDouble("grossprice")));
            i.setGrossSinglePrice(CheckNumber.formatDouble(dbAccess.getResultDouble("grosssingleprice")));
            i.setNetDiscount(CheckNumber.formatDouble(dbAccess.getResultDouble("netdiscount")));
            i.setNetDiscountValue(CheckNumber.formatDouble(dbAccess.getResultDouble("netdiscountval")));
            i.setNetPrice(CheckNumber.formatDouble(dbAccess.getResultDouble("netprice")));
            i.setNetSinglePrice(CheckNumber.formatDouble(dbAccess.getResultDouble("netsingleprice")));
            i.setRemovedFromStock(dbAccess.getResultInt("removedfromstock"));
            i.setArticle(ArticleDBAccess.getArticle(dbAccess.getResultInt("aid")));
        }

        return i;
    }
    
    /**
     * Sucht alle Items einer einem Dokument zugeordnet sind und gibt diese
     * anschlie??end in einem ArrayList zur??ck.
     * 
     * @param did ID des Dokuments von dem die Item gesucht werden
     * @return die gefundenen Item in einem ArrayList Objekt
     */
    public static ArrayList<Item> getItems(int did)
    {
        //Deklaration der Variable result vom Typ ArrayList
        ArrayList<Item> items = new ArrayList<Item>();

        //Formulierung der Abfrage Stmt und Ausf??hrung der Abfrage
        dbAccess.setSqlStmt("SELECT * FROM "+ITEMS+" WHERE did=" + did);
        dbAccess.execSql();

        //Durchsuchen der Resultmenge mit einer Schleife
        while (dbAccess.cursorNext())
        {
            //Erzeugen eines neuen Item Objektes
            Item i = new Item();
            //Setzen der einzelnen Attribute aus der Resultmenge
            i.setId(dbAccess.getResultInt("id"));
            i.setNumber(dbAccess.getResultInt("num"));
            i.setCount(dbAccess.getResultDouble("coun"));
            // Unlike getItem, the amounts are taken as the column text without
            // CheckNumber.formatDouble, and did is not set on the items.
            i.setTaxValue(dbAccess.getResultString("taxval"));
            i.setGrossDiscount(dbAccess.getResultString("grossdiscount"));
            i.setGrossDiscountValue(dbAccess.getResultString("grossdiscountval"));
            i.setGrossPrice(dbAccess.getResultString("grossprice"));
            i.setGrossSinglePrice(dbAccess.getResultString("grosssingleprice"));
            i.setNetDiscount(dbAccess.getResultString("netdiscount"));
            i.setNetDiscountValue(dbAccess.getResultString("netdiscountval"));
            i.setNetPrice(dbAccess.getResultString("netprice"));
            i.setNetSinglePrice(dbAccess.getResultString("netsingleprice"));
            i.setRemovedFromStock(dbAccess.getResultInt("removedfromstock"));
            i.setArticle(ArticleDBAccess.getArticle(dbAccess.getResultInt("aid")));

            //Item wird in die ArrayList items hinzugef??gt
            items.add(i);
        }

        return items;
    }
    
    /**
     * Liest die Daten der Tabelle SD aus.
     * 
     * @param did
     * @return SpecificData
     */
    public static SpecificData getSpecificData(int did) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        SpecificData sd = new SpecificData();

        dbAccess.setSqlStmt("SELECT * FROM "+SD+" WHERE did=" + did);
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            sd.setDid(did);
            sd.setSpecificDate(dbAccess.getResultCalendar("specificdate"));
            sd.setSpecificDate2(dbAccess.getResultCalendar("specificdate2"));
            sd.setSpecificDate3(dbAccess.getResultCalendar("specificdate3"));
            sd.setDunning(dbAccess.getResultInt("dunning"));
            sd.setTax(dbAccess.getResultInt("tax"));
            sd.setTaxnormal(dbAccess.getResultInt("taxnormal"));
            sd.setTaxreduced(dbAccess.getResultInt("taxreduced"));
            sd.setDeliveryID(dbAccess.getResultInt("deliveryid"));
            sd.setDeliveryNumber(dbAccess.getResultString("deliverynumber"));
            sd.setOrderNumber(dbAccess.getResultString("ordernumber"));
        }
        dbAccess.disconnect();
        return sd;
    }
    
    /**
     * Liest die Daten der Tabelle TC aus.
     * 
     * @param did
     * @return TotalCosts
     */
    public static TotalCosts getTotalCosts(int did) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        TotalCosts tc = new TotalCosts();

        dbAccess.setSqlStmt("SELECT * FROM "+TC+" WHERE did=" + did);
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            tc.setNet(dbAccess.getResultDouble("net"));
            tc.setGross(dbAccess.getResultDouble("gross"));
            tc.setTaxNormal(dbAccess.getResultDouble("taxnormal"));
            tc.setTaxReduced(dbAccess.getResultDouble("taxreduced"));
        }
        dbAccess.disconnect();
        return tc;
    }
    
    /**
     * Liest Einstellungen f??r ein bestimmtes Dokument aus.
     * 
     * @param mod
     * @param typ
     * @return Settings
     */
    public static Settings getSettings(int mod, int typ) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        Settings s = new Settings();

        dbAccess.setSqlStmt("SELECT * FROM "+SETTINGS+" WHERE mod="+mod+" AND typ="+typ);
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            s.setMod(dbAccess.getResultInt("mod"));
            s.setTyp(dbAccess.getResultInt("typ"));
            s.setAppellation(dbAccess.getResultString("appellation"));
            s.setFooter(dbAccess.getResultString("footer"));
            s.setNumberFormat(dbAccess.getResultString("prefix"));
            s.setTitle(dbAccess.getResultString("title"));
        } else {
            s.setMod(mod);
            s.setTyp(typ);
            // Without a stored row, mod and typ are taken from the arguments and getDefault is
            // called on the settings.
            s.getDefault();
        }
        dbAccess.disconnect();
        return s;
    }
    
    /**
     * Liest globale Einstellungen f??r das Modul aus.
     * 
     * @return SettingsGlobal
     */
    public static SettingsGlobal getGlobalSettings() {

        SettingsGlobal g = new SettingsGlobal();

        // Only the first row is read. This runs on the shared connection, so its previous result
        // set is replaced.
        dbAccess.setSqlStmt("SELECT * FROM "+GSETTINGS);
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            
        	g.setTaxNormal(dbAccess.getResultInt("taxnormal"));
        	g.setTaxReduced(dbAccess.getResultInt("taxreduced"));
        	g.setNoTax(dbAccess.getResultInt("notax"));
        }
        
        return g;
    }
    
    /**
     * Liest die Daten der Mahnstufe aus.
     * 
     * @param step
     * @return SettingsDunning
     */
    public static SettingsDunning getSettingsDunning(int step) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        // The step passed in is kept when no row exists.
        SettingsDunning sd = new SettingsDunning(step);

        dbAccess.setSqlStmt("SELECT * FROM "+DSETTINGS+" WHERE step="+step);
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            sd.setStep(dbAccess.getResultInt("step"));
            sd.setTitle(dbAccess.getResultString("title"));
            sd.setAppellation(dbAccess.getResultString("appellation"));
            sd.setFooter(dbAccess.getResultString("footer"));
            sd.setDays(dbAccess.getResultInt("days"));
            sd.setExpense(dbAccess.getResultDouble("expense"));
            sd.setInterest(dbAccess.getResultDouble("interest"));
        }
        dbAccess.disconnect();
        return sd;
    }

    /**
     * Liest die Daten der Mahnung aus.
     * 
     * @param did
     * @return the Dunning
     */
    public static Dunning getDunning(int did) {
        //Erzeugung eines alternativen DBAccess Objektes, da die Resultmenge sonst
        //verloren gehen w??rde
        DBAccess dbAccess = Main.getDBAccess().copy();

        //Erzeugung des Mahnungsobjektes, welches zur??ck gegeben wird
        Dunning d = new Dunning();

        //Statement wird gesetzt
        dbAccess.setSqlStmt("SELECT * FROM "+DUNNINGS+" WHERE did=" + did);
        //Statement wird ausgef??hrt
        dbAccess.execSql();
        
        //Cursor der Resultmenge wird vorbewegt
        if (dbAccess.cursorNext()) {
        	// If the bill has no dunning, an empty Dunning without a bill is returned.
        	d.setDate(dbAccess.getResultCalendar("dundate"));
            d.setStatus(dbAccess.getResultInt("status"));
            d.setStep(dbAccess.getResultInt("step"));
            // The bill is read through getItemDocument, which uses the shared connection.
            d.setBill(getItemDocument(did));
        }

        //Verbingung des temp. DBAccess wird gel??st
        dbAccess.disconnect();

        return d;
    }
    
    /**
     * Liest die Daten der Zahlungsart aus.
     * 
     * @param id
     * @return PaymentMethod
     */
    public static PaymentMethod getPaymentMethod(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        PaymentMethod pm = new PaymentMethod();

        dbAccess.setSqlStmt("SELECT * FROM "+PAYMENT_METHOD+" WHERE id=" + id);
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            pm.setId(id);
            pm.setAppellation(dbAccess.getResultString("appellation"));
            pm.setDays(dbAccess.getResultInt("days"));
            pm.setDiscount(dbAccess.getResultInt("discount"));
        }
        dbAccess.disconnect();
        return pm;
    }
    
    /**
     * Liest die Daten der Zahlungsart aus.
     * 
     * @param appellation
     * @return PaymentMethod
     */
    public static PaymentMethod getPaymentMethodByAppellation(String appellation) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        PaymentMethod pm = new PaymentMethod();

        //Hochkommas maskieren, damit der Wert das Statement nicht ver??ndern kann
        String escapedAppellation = appellation == null ? null : appellation.replace("'", "''");
        // Quotes are doubled, e.g. a'b becomes a''b. A null appellation becomes the text null
        // inside quotes.
        dbAccess.setSqlStmt("SELECT * FROM "+PAYMENT_METHOD+" WHERE appellation='" + escapedAppellation + "'");
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            pm.setId(dbAccess.getResultInt("id"));
            pm.setAppellation(dbAccess.getResultString("appellation"));
            pm.setDays(dbAccess.getResultInt("days"));
            pm.setDiscount(dbAccess.getResultInt("discount"));
        }
        dbAccess.disconnect();
        return pm;
    }
    
    /**
     * Liest die Daten der Zahlung aus.
     * 
     * @param id
     * @return Payment
     */
    public static Payment getPayment(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        Payment p = new Payment();

        dbAccess.setSqlStmt("SELECT * FROM "+PAYMENTS+" WHERE id=" + id);
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            p.setId(id);
            p.setValue(dbAccess.getResultDouble("val"));
            p.setDate(dbAccess.getResultCalendar("paydate"));
            p.setComment(dbAccess.getResultString("comment"));
        }
        dbAccess.disconnect();
        return p;
    }
    
    /**
     * Liest eine Liste aller vorhandenen Zahlungsweisen aus und gibt sie als
     * Vector zur??ck.
     * 
     * @return Vector
     */
    public static Vector getPaymentMethodList() {
        Vector paymentMethodList = new Vector();

        dbAccess.setSqlStmt("SELECT appellation FROM "+PAYMENT_METHOD+" ORDER BY appellation");
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            paymentMethodList.add(dbAccess.getResultString("appellation"));
        }
        return paymentMethodList;
    }

    /**
     * Sucht und gibt die Zahlungsbedingungen zur??ck.
     * 
     * @param typ
     * @param pmid
     * @return PaymemntTerm
     */
    public static PaymentTerm getPaymentTerm(int typ, int pmid) {
        PaymentTerm pt = new PaymentTerm();

        dbAccess.setSqlStmt("SELECT * FROM "+PAYMENT_TERM+" WHERE typ=" + typ + " AND pmid=" + pmid);
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            pt.setId(dbAccess.getResultInt("id"));
            pt.setTyp(dbAccess.getResultInt("typ"));
            pt.setTerm(dbAccess.getResultString("term"));
            // getPaymentMethod uses its own copy, so this row stays readable while the payment
            // method is loaded.
            pt.setPaymentMethod(getPaymentMethod(dbAccess.getResultInt("pmid")));
        }
        return pt;
    }

    /**
     * Berechnet den offenen Restbetrag der Rechnung
     * 
     * @param did
     * @return double
     */
    public static double getOpenPaymentValue(int did) {
        // Returns 0 when the bill has no row in the view.
        dbAccess.setSqlStmt("SELECT openval FROM "+OPENBILLVIEW+" WHERE id=" + did);
        dbAccess.execSql();

        if (dbAccess.cursorNext()) {
            return dbAccess.getResultDouble("openval");
        } else {
            return 0;
        }
    }

    /**
     * Gibt den gezahlten Betrag der Rechnung zur??ck
     * 
     * @param did
     * @return double
     */
    public static double getPayedValue(int did) {
        // Returns 0 when the bill has no row in the view.
        dbAccess.setSqlStmt("SELECT payed FROM "+OPENBILLVIEW+" WHERE id=" + did);
        dbAccess.execSql();

        if (dbAccess.cursorNext()) {
            return dbAccess.getResultDouble("payed");
        } else {
            return 0;
        }
    }
    
    /**
     * Sucht die erste freie GID im System
     * 
     * @return the first Free GID
     */
    public static int getFirstFreeGID() {
        // Documents with gid -1 belong to no group and are left out. With no grouped documents the
        // result is 1.
        int countGID = 0;
        int gid = -1;
        ArrayList idList = new ArrayList();

        //Nach allen Gruppeneintr??gen suchen
        dbAccess.setSqlStmt("SELECT DISTINCT gid FROM "+ACCOUNT+" WHERE GID!=-1 ORDER BY gid");
        countGID = dbAccess.getResultCount();
        dbAccess.execSql();
        dbAccess.cursorNext();

        //Es wurden Treffer gefunden
        if (countGID > 0) {

            //Alle IDs in einer Liste speichern
            for (int i = 0; i < countGID; i++) {
                // The gid is read by column position 1, the only selected column.
                idList.add(dbAccess.getResultInt(1));
                if (!dbAccess.cursorNext()) {
                    break;
                }
            }

            //Liste sortieren
            Collections.sort(idList);

            //Alle Elemente durchsuchen, bei der ersten Abweichung ist
            //das die erste freie ID
            for (int i = 1; i <= countGID; i++) {
                gid = Integer.parseInt(idList.get(i - 1).toString());
                if (gid != i) {
                    return i;
                }
            }

            //es wurden keine Abweichungen gefunden
            return countGID + 1;

        } else {
            //es wurden keine Treffer gefunden, also ID = 1
            return 1;
        }
    }
    
    /**
     * Pr??ft, ob die Dokumentnummer bereits von einem anderen Dokument
     * verwendet wird.
     * 
     * @param id ID des eigenen Dokuments
     * @param number Dokumentnummer
     * @return true, wenn die Nummer bereits vergeben ist
     */
    public static boolean numberExists(int id, String number) {
        //Hochkommas maskieren, damit der Wert das Statement nicht ver??ndern kann
        String escapedNumber = number == null ? null : number.replace("'", "''");
        // The document's own id is excluded, so saving it again with its own number is not
        // reported as taken. Quotes in the number are doubled.
        dbAccess.setSqlStmt("SELECT num FROM "+ACCOUNT+" WHERE num='" + escapedNumber + "' AND ID!="+id);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            return true;
        }
        return false;
    }
    
    /**
     * Gibt gibt die letze Mahnstufe einer Rechnung zur??ck.
     * 
     * @param did
     * @return nicht ver??ndert
     */
    public static int getLastDunStep(int did)
    {
        // Sorting by step in descending order puts the highest step first; -1 means the bill has
        // no dunning.
        dbAccess.setSqlStmt("SELECT step FROM "+DUNNINGS+" where did="+did+" ORDER BY step DESC");
        dbAccess.execSql();

        if (dbAccess.cursorNext())
            return dbAccess.getResultInt("step");
        else
            return -1;
    }
    
    /**
     * Holt die letzte Dokumentnummer aus der Config
     * 
     * @param typ
     * @return String letzte Dokumentnummer
     */
    public static String getLastDocumentNumber(int typ)
    {
		// The number format comes from the settings with mod 0.
		Settings settings = getSettings(0,typ);
    	String pattern = settings.getNumberFormat();
    	String number = "";
    	int patternCountNumber = 0, numberCountNumber = 0;
    	try
        {
        	// The config holds the id of the last document of this typ under LAST_DOCUMENTID
        	// followed by typ, e.g. LAST_DOCUMENTID_TYPE_3 for typ 3. A missing or non-numeric
        	// value ends in the NumberFormatException below and gives null.
        	number = Config.getOption(LAST_DOCUMENTID+typ);
        	ItemDocument jo = getItemDocument(Integer.parseInt(number));
        	number = jo.getNumber();
        	// An empty document number gives null.
        	if (number.length() <= 0)
        		return null;
        	// [0-9]* also matches empty strings between characters, so only non-empty matches are
        	// counted as digit groups.
        	Pattern pat = Pattern.compile("[0-9]*");
        	Matcher mat = pat.matcher(number);
        	while(mat.find()) {
        		if (!mat.group(0).equals(""))
        			numberCountNumber++;
        	}
        	// Counts the '#' characters in the number format.
        	char c[] = pattern.toCharArray();
        	for (int i = 0; i < c.length; i++) {
        		if (c[i] == '#')
        			patternCountNumber++;
        	}
        	// Example: "A12-7" has two digit groups and is returned only if the format holds
        	// exactly two '#'.
        	if (patternCountNumber != numberCountNumber)
        		return null;
        }
        catch(NumberFormatException ex)
        {
        	return null;
        }
    	return number;
    }

    /**
     * Sucht die n??chste freie Positionsnummer zu einem ItemDocument
     * 
     * @param did Dokumenten ID
     * @return freie Positionsnummer
     */
    public static int calcItemNumber(int did)
    {
    	// Returns the highest num plus one, e.g. 6 for items numbered 1, 2 and 5, and 1 for a
    	// document without items.
    	int number = 1;
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	dbAccess.setSqlStmt("SELECT num FROM "+ITEMS+" where did="+did+" ORDER BY num DESC");
        dbAccess.execSql();

        if (dbAccess.cursorNext())
        {
        	//Die n??chste Zahl f??r die Positionsnummer finden
        	try
            {
            	number = Integer.parseInt(dbAccess.getResultString("num"));
            	number++;
            }
            catch(NumberFormatException ex)
            {
            	// A num that is not an integer leaves the result at 1.
            	ex.printStackTrace();
            }
        }
        
        dbAccess.disconnect();
        return number;
    }

    /**
     * Duplziert die Items eines Dokuments in der Datenbank
     * 
     * @param oldDID
     * @param newDID
     * @param onlyArticle nur Positionen mit Artikeltyp 0 kopieren
     */
    public static void duplicateItems(int oldDID, int newDID, boolean onlyArticle)
    {
    	// This uses its own copy because getItem and saveItem use the shared connection and would
    	// replace this result set.
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	dbAccess.setSqlStmt("SELECT id FROM "+ITEMS+" where did="+oldDID);
    	dbAccess.execSql();
    	while(dbAccess.cursorNext())
    	{
    		Item i = getItem(dbAccess.getResultInt("id"));
    		// Resetting both ids to -1 keeps saveItem from finding the original item row and hands
    		// the article to ArticleDBAccess.saveArticle without its old id.
    		i.setId(-1);
    		i.getArticle().setId(-1);
    		if (onlyArticle)
    		{
    			// With onlyArticle, only items whose article type is TYPE_ARTICLE are copied.
    			if ( i.getArticle().getType() == Article.TYPE_ARTICLE )
    				saveItem(i, newDID);
    		}
    		else
    		{
    			saveItem(i, newDID);
    		}
    	}
    	dbAccess.disconnect();
    }

    /**
     * Sets the removedfromstock flag of one item to 1. The statement runs on a copy of the
     * connection, which is disconnected afterwards.
     */
    public static void setItemRemovedFromStack(int iid)
    {
    	DBAccess dbAccess = Main.getDBAccess().copy();
        dbqc.prepareUpdateQuery(ITEMS);
        
        dbqc.addUpdateValue("removedfromstock", 1);
        
        dbqc.endUpdate("id="+iid);

        dbAccess.execSql(dbqc);
        dbAccess.disconnect();
    }
    
    /**
     * Sucht alle Dokumente mit der gleichen GID und gibt diese in einem Vector
     * zur??ck.
     * 
     * @param gid Dokumentengruppen ID
     * @return alle Dokumente einer Gruppe in einem Vector Objekt
     */
    public static Vector<ItemDocument> getRelatedDocuments(int gid)
    {
        //Defintion des Vectors, der zur??ckgegeben wird
        Vector<ItemDocument> documents = new Vector<ItemDocument>();
        
        // A gid of 0 or less yields an empty vector without a query.
        if (gid > 0)
        {
        	// This uses its own copy because getItemDocument uses the shared connection and would
        	// replace this result set.
        	DBAccess dbAccess = Main.getDBAccess().copy();
	        //Einstellen des Statements und ausf??hren des Statements
	        dbAccess.setSqlStmt("SELECT id FROM "+ACCOUNT+" WHERE gid=" + gid);
	        dbAccess.execSql();
	
	        //Daten des ResultSets in den Vector schreiben
	        while (dbAccess.cursorNext()) 
	        {
	            documents.add(getItemDocument(dbAccess.getResultInt("id")));
	        } 
	        dbAccess.disconnect();
        }
        return documents;
    }
    
    /**
     * Speichert die 'Ausstellungs-Daten' eines Dokuments in der Config,
     * wo sie als Default-Wert f??r die Erstellung von neuen
     * Dokumenten dienen.  
     * 
     * @param d
     */
    public static void saveConfig(ItemDocument d)
    {
        //------------------------------------------------------------------
        //FALLS VORHANDEN, ALLE LOKALEN WERTE SPEICHERN
        //------------------------------------------------------------------
        Config.setOption(LAST_ARRANGER, d.getArranger());
        
        // Options for missing master data or bank accounts are deleted, so loadConfig does not
        // bring back ids from an earlier document.
        if (d.getMasterData() != null)
        	Config.setOption(LAST_MASTER_DATA, String.valueOf(d.getMasterData().getId()));
        else
        	Config.deleteOption(LAST_MASTER_DATA);
        if (d.getBankAccount1() != null)
        	Config.setOption(LAST_BANK1, String.valueOf(d.getBankAccount1().getId()));
        else
        	Config.deleteOption(LAST_BANK1);
        if (d.getBankAccount2() != null)
        	Config.setOption(LAST_BANK2, String.valueOf(d.getBankAccount2().getId()));
        else
        	Config.deleteOption(LAST_BANK2);
        
        //Customfields
        for ( int i = 0; i < d.getCfValue().length; i++ )
        {
        	// Every entry must be non-null; an empty string deletes the option. Config keys count
        	// from 0, e.g. cfval0 holds the value that the database stores in column value1.
        	if ( d.getCfValue()[i].length() > 0 )
        		Config.setOption("cfval" + i, String.valueOf(d.getCfValue()[i]));
        	else
        		Config.deleteOption("cfval" + i);
        }
        for ( int i = 0; i < d.getCfAppellation().length; i++ )
        {
        	// Same rule as for the values: non-null entries, and an empty appellation deletes its
        	// option.
        	if ( d.getCfAppellation()[i].length() > 0 )
        		Config.setOption("cfappellation" + i, String.valueOf(d.getCfAppellation()[i]));
        	else
        		Config.deleteOption("cfappellation" + i);
        }
    }

    /**
     * L??dt die Grundeinstellungen f??r die Ausstellung von Dokumentendaten
     * aus der Config wieder in das Objekt.
     * 
     * @param d
     */
    public static void loadConfig(ItemDocument d)
    {
    	//Arranger
    	d.setArranger(Config.getOption(LAST_ARRANGER));
    	// Reads the keys that saveConfig writes; deleted options are the case of a document
    	// without master data or bank account.
    	d.setMasterData(MasterData.getMasterDataById(ToolClass.stringToInt(Config.getOption(LAST_MASTER_DATA))));
    	d.setBankAccount1(MDBankAccount.getMDBankAccountById(ToolClass.stringToInt(Config.getOption(LAST_BANK1))));
    	d.setBankAccount2(MDBankAccount.getMDBankAccountById(ToolClass.stringToInt(Config.getOption(LAST_BANK2))));
    	
    	 //Customfields
        for ( int i = 0; i < d.getCfValue().length; i++ )
        {
        	// The values go into the existing arrays, so their length decides how many keys are
        	// read.
        	d.getCfValue()[i] = Config.getOption("cfval" + i);
        }
        for ( int i = 0; i < d.getCfAppellation().length; i++ )
        {
        	d.getCfAppellation()[i] = Config.getOption("cfappellation" + i);
        }
    }
}
