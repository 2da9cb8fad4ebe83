/*
 * Loads and saves a master data record kept in md_main plus one type-dependent table: md_private,
 * MD_COMPANY with its md_taxoffice row, or MD_CLUB. It also handles two free-definable fields
 * stored in md_fd1 and md_fd2 and named through MD_FREEDEFINABLE. The static lookups open a copy
 * of the connection from Main, read the md_main row and hand the cursor to
 * getMasterDataFromResultSet, which runs its further queries on that same copy before the caller
 * disconnects it. saveMasterData goes the other way: address and contact first, then the md_main
 * row, whose id then keys every subtype and free-field row. The type field picks the switch branch
 * in loading, saving and both address-string builders.
 */
package Modules.Management.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Model.Adress;
import Model.Contact;

import java.util.Calendar;
import java.util.Vector;

public class MasterData {
    
    /**
     * Table name passed to the query constructor when saveMasterData writes the main row; the
     * lookup methods spell md_main directly in their SQL.
     */
    private static final String tableName = "MD_MAIN";
    /**
     * Stays -1 until the record is loaded or saved; saveMasterData replaces it with the id
     * reported by the query constructor.
     */
    private int id = -1;
    /**
     * Id of the md_taxoffice row linked from MD_COMPANY; only read or written when type is
     * COMMERCIAL, otherwise it stays -1.
     */
    private int tid = -1;
    /**
     * Ids of the MD_FREEDEFINABLE rows naming the two free fields; index 0 belongs to md_fd1 and
     * index 1 to md_fd2, and -1 means no field has been resolved yet.
     */
    private int[] freeDefId = {-1,-1};

    /**
     * Holds one of PRIVATE, COMMERCIAL or CLUB; any other value makes loading and saving skip the
     * subtype table and leaves only the address part in the address strings.
     */
    private int type;
    /** Type: Privatperson. */
    public static final int PRIVATE = 0;
    /** Type: Gewerbetreibender. */
    public static final int COMMERCIAL = 1;
    /** Type: Verein. */
    public static final int CLUB = 2;

    /**
     * The value listed by getAppellationList and matched by getMasterDataByAppellation.
     */
    private String appellation = "";

    /**
     * Placeholder objects; getMasterDataFromResultSet first uses them to carry the stored ids and
     * then replaces them with the loaded objects.
     */
    private Adress adress = new Adress();
    private Contact contact = new Contact();

    //Private
    private String name = "";
    /**
     * Only filled and stored for PRIVATE records.
     */
    private String firstName = "";
    
    //Company
    private String taxOfficeAppellation = "";
    /**
     * Only used for COMMERCIAL records; saveMasterData gives it the address id already stored for
     * the tax office before saving it.
     */
    private Adress taxOfficeAdress = new Adress();
     
    private String companyName = "";
    private String branchName = "";
    private String managerName = "";
    private String managerFirstName = "";
    private String placeOfBusiness = "";
    private String tradeRegisterNumber = "";
    private String countyCourt = "";
    /**
     * Stays null until loaded from MD_COMPANY or set; it is passed to the query constructor as it
     * is.
     */
    private Calendar companyFoundingDate;
    private String taxId = "";
    private String tradeId = "";
    private String euTradeId = "";
    private String legalDomicile = "";
    
    //Club
    private String clubName = "";
    /**
     * Stays null until loaded from MD_CLUB or set.
     */
    private Calendar clubFoundingDate;
    private String chairmanName = "";
    private String chairmanFirstName = "";
    private String clubCountyCourt = "";
    private String registerOfAssociationsNumber = "";
    private String countyAssociation = "";
    
    //Additional fields
    private String[] freeDefAppellation = {"", ""};
    /**
     * Parallel to freeDefAppellation; an entry is only written when its slot also has a non-empty
     * appellation.
     */
    private String[] freeDefEntry = {"", ""};
    
    //Additional
    private String advertisingText = "";
    
    /**
     * Shared connection from Main, used by saveMasterData without making a copy, whereas the
     * static lookups each work on their own copy and disconnect it.
     */
    private DBAccess dbAccess = Main.getDBAccess();

    
    /**
     * Collects the appellation of every md_main row in ascending order into a raw Vector of
     * strings; an empty table gives an empty Vector.
     */
    public static Vector getAppellationList() {
        DBAccess dbAccess = Main.getDBAccess().copy();
        Vector appellationList = new Vector();
        dbAccess.setSqlStmt("SELECT appellation FROM md_main ORDER BY appellation;");
            dbAccess.execSql();
        while (dbAccess.cursorNext())
            appellationList.add(dbAccess.getResultString("appellation"));
        
        dbAccess.disconnect();
        return appellationList;
    }
    
    /**
     * Returns null when no md_main row has this id; the connection copy is disconnected on both
     * paths, after the whole record including subtype data has been read.
     */
    public static MasterData getMasterDataById(int mdid) {
        DBAccess dbAccess = Main.getDBAccess().copy();
            dbAccess.setSqlStmt("SELECT * FROM md_main WHERE id = " + mdid);
            dbAccess.execSql();
        MasterData masterData = new MasterData();
        if (dbAccess.cursorNext()) {
            masterData = MasterData.getMasterDataFromResultSet(dbAccess);
            dbAccess.disconnect();
            return masterData;
        }
        dbAccess.disconnect();
        return null;
    }
    
    /**
     * A null appellation returns null without touching the database; otherwise the first matching
     * row is loaded, so a duplicate appellation yields whichever row the database returns first.
     */
    public static MasterData getMasterDataByAppellation(String appellation) {
        if (appellation != null) {
            DBAccess dbAccess = Main.getDBAccess().copy();
                DBQueryConstructor dbqc = new DBQueryConstructor();
                // Turns the raw text into the literal placed after "appellation =" in the WHERE
                // clause.
                appellation = dbqc.generateDBString(appellation);
                dbAccess.setSqlStmt("SELECT * FROM md_main WHERE appellation = " + appellation + ";");
                dbAccess.execSql();
            MasterData masterData = new MasterData();
            if (dbAccess.cursorNext()) {
                masterData = MasterData.getMasterDataFromResultSet(dbAccess);
                dbAccess.disconnect();
                return masterData;
            }
            dbAccess.disconnect();
        }
        return null;
    }
    
    /** Liest die aktuelle Zeile des Resultsets und erzeugt daraus ein Stammdatenobjekt samt typabhängiger Daten. */
    private static MasterData getMasterDataFromResultSet(DBAccess dbAccess) {
        MasterData masterData = new MasterData();
        // Every md_main column is read before the next statement runs, because the subtype and
        // free-field queries below reuse this same dbAccess and its cursor then no longer points
        // at the md_main row.
        masterData.id = dbAccess.getResultInt("id");
        masterData.type = dbAccess.getResultInt("mdtype");
        masterData.appellation = dbAccess.getResultString("appellation");
        // The stored ids are first put on the placeholder objects so that the two lookups below
        // can read them back.
        masterData.adress.setId(dbAccess.getResultInt("adress"));
        masterData.contact.setId(dbAccess.getResultInt("contact"));
        
        masterData.setAdress(Adress.getAdressById(masterData.adress.getId()));
        masterData.setContact(Contact.getContactById(masterData.contact.getId()));
        
        masterData.setAdvertisingText(dbAccess.getResultString("advertisingtext"));
        
        // Each branch queries its subtype table by the md_main id; if no subtype row exists, the
        // fields keep their empty defaults.
        switch (masterData.type) {
            case PRIVATE:
                dbAccess.setSqlStmt("SELECT * FROM md_private WHERE id = " + masterData.id);
                dbAccess.execSql();
                if(dbAccess.cursorNext()) {
                    masterData.name = dbAccess.getResultString("name");
                    masterData.firstName = dbAccess.getResultString("firstname");
                }
                break;
            case COMMERCIAL:
                dbAccess.setSqlStmt("SELECT * FROM MD_COMPANY WHERE id = " + masterData.id);
                dbAccess.execSql();
                if(dbAccess.cursorNext()) {
                    // Read before the tax office query, which needs it; if no company row matched,
                    // tid stays -1 and the tax office query looks up id -1.
                    masterData.tid = dbAccess.getResultInt("tid");
                    masterData.companyName = dbAccess.getResultString("companyname");
                    masterData.branchName = dbAccess.getResultString("branchname");
                    masterData.managerName = dbAccess.getResultString("managername");
                    masterData.managerFirstName = dbAccess.getResultString("managerfirstname");
                    masterData.placeOfBusiness = dbAccess.getResultString("placeofbusiness");
                    masterData.tradeRegisterNumber = dbAccess.getResultString("traderegisternumber");
                    masterData.countyCourt = dbAccess.getResultString("countycourt");
                    masterData.companyFoundingDate = dbAccess.getResultCalendar("foundingdate");
                    masterData.taxId = dbAccess.getResultString("taxid");
                    masterData.tradeId = dbAccess.getResultString("tradeid");
                    masterData.euTradeId = dbAccess.getResultString("eutradeid");
                    masterData.legalDomicile = dbAccess.getResultString("legaldomicile");
                }
                // The tax office's address is loaded by its own id and its appellation is copied
                // into this record.
                dbAccess.setSqlStmt("SELECT * FROM md_taxoffice WHERE id = " + masterData.tid);
                dbAccess.execSql();
                if(dbAccess.cursorNext()) {
                    int aid = dbAccess.getResultInt("adress");
                    masterData.taxOfficeAdress = Adress.getAdressById(aid);
                    masterData.taxOfficeAppellation = dbAccess.getResultString("appellation");
                }
                break;
            case CLUB:
                dbAccess.setSqlStmt("SELECT * FROM MD_CLUB WHERE id = " + masterData.id);
                dbAccess.execSql();
                if(dbAccess.cursorNext()) {
                    masterData.clubName = dbAccess.getResultString("clubname");
                    masterData.clubFoundingDate = dbAccess.getResultCalendar("foundingdate");
                    masterData.chairmanName = dbAccess.getResultString("chairmanname");
                    masterData.chairmanFirstName = dbAccess.getResultString("chairmanfirstname");
                    masterData.clubCountyCourt = dbAccess.getResultString("countycourt");
                    masterData.registerOfAssociationsNumber = dbAccess.getResultString("registerOfAssociationsNumber");
                    masterData.countyAssociation = dbAccess.getResultString("countyassociation");
                }
                break;
        }
            
        // Runs twice, once against md_fd1 and once against md_fd2, joining each with
        // MD_FREEDEFINABLE to get the field's name; only the first matching row per table is used,
        // and a slot with no row keeps its defaults.
        for (int i = 0; i < 2; i++) {
            dbAccess.setSqlStmt("SELECT fd.fdid, f.appellation, fd.entry FROM md_fd" + (i+1) + " fd ,MD_FREEDEFINABLE f WHERE fd.mdid = " + masterData.id + " AND fd.fdid = f.id");
                dbAccess.execSql();
            if (dbAccess.cursorNext()) {
                masterData.freeDefId[i] = dbAccess.getResultInt("fdid");
                masterData.freeDefAppellation[i] = dbAccess.getResultString("appellation");
                masterData.freeDefEntry[i] = dbAccess.getResultString("entry");
            }
        }
            
        // The cursor has been moved by the extra queries; the calling lookup disconnects dbAccess
        // after this returns.
        return masterData;
    }
    
    /**
     * The order matters: address and contact are saved first so their ids can go into the main
     * row, and the main row's id from dbqc.getId() then keys the subtype row and both free-field
     * rows. For COMMERCIAL, the tax office row is written before MD_COMPANY so that its tid can be
     * stored there.
     */
    public void saveMasterData() {
        DBQueryConstructor dbqc = new DBQueryConstructor();
        
        this.adress.saveAdress();
        this.contact.saveContact();


        // With id -1 the record has no stored row yet; either way the resulting id is read back on
        // the next lines.
        dbqc.prepareQuery(MasterData.tableName, id);
            dbqc.addValue("appellation", appellation);
            dbqc.addValue("mdtype", type);
            dbqc.addValue("adress", adress.getId());
            dbqc.addValue("contact", contact.getId());
            dbqc.addValue("advertisingtext", advertisingText);
        dbqc.endQuery();
            this.dbAccess.execSql(dbqc);
            this.id = dbqc.getId();

        switch (this.type) {
            case PRIVATE:
                // The subtype row uses the same id as the md_main row it belongs to.
                dbqc.prepareQueryForPoorEntity("MD_PRIVATE", id);
                    dbqc.addValue("name", name);
                    dbqc.addValue("firstname", firstName);
                dbqc.endQuery();
                    dbAccess.execSql(dbqc);
                break;
            case COMMERCIAL:
                // A separate connection copy looks up the tid already stored for this company, so
                // the existing tax office row is written to instead of relying only on the
                // in-memory tid.
                DBAccess dbAccess2 = Main.getDBAccess().copy();
                dbAccess2.setSqlStmt("SELECT tid from md_company WHERE id = " + this.id);
                    dbAccess2.execSql();
                if(dbAccess2.cursorNext()) {
                    tid = dbAccess2.getResultInt("tid");
                    /* sonst wird bei jeder Veränderung der Adresse ein
                    * Eintrag in der TaxOffice angelegt
                    */
                }
                dbAccess2.disconnect();


                DBAccess dbAccess3 = Main.getDBAccess().copy();
                dbAccess3.setSqlStmt("SELECT adress from md_taxoffice WHERE id = " + this.tid);
                    dbAccess3.execSql();
                if(dbAccess3.cursorNext()) {
                    // The in-memory tax office address takes over the address id the tax office
                    // row already references before it is saved below.
                    this.taxOfficeAdress.setId(dbAccess3.getResultInt("adress"));
                }
                dbAccess3.disconnect();


                dbqc.prepareQuery("MD_TAXOFFICE", tid);
                    dbqc.addValue("appellation", taxOfficeAppellation);
                // Saved between the two addValue calls because its id is only final after saving
                // and is needed in the next line.
                this.taxOfficeAdress.saveAdress();
                    dbqc.addValue("adress", this.taxOfficeAdress.getId());
                dbqc.endQuery();
                    this.dbAccess.execSql(dbqc);

                // Taken back from the query constructor so the MD_COMPANY row below points at the
                // tax office row just written.
                this.tid = dbqc.getId();


                dbqc.prepareQueryForPoorEntity("MD_COMPANY", id);
                    dbqc.addValue("tid", tid);
                    dbqc.addValue("companyname", companyName);
                    dbqc.addValue("branchname", branchName);
                    dbqc.addValue("managername", managerName);
                    dbqc.addValue("managerfirstname", managerFirstName);
                    dbqc.addValue("placeofbusiness", placeOfBusiness);
                    dbqc.addValue("traderegisternumber", tradeRegisterNumber);
                    dbqc.addValue("countycourt", countyCourt);
                    dbqc.addValue("foundingdate", companyFoundingDate);
                    dbqc.addValue("taxid", taxId);
                    dbqc.addValue("tradeId", tradeId);
                    dbqc.addValue("eutradeid", euTradeId);
                    dbqc.addValue("legaldomicile", legalDomicile);
                dbqc.endQuery();
                dbAccess.execSql(dbqc);
                break;
            case CLUB:
                // The club row is keyed by the md_main id, like the other subtype rows.
                dbqc.prepareQueryForPoorEntity("MD_CLUB", id);
                    dbqc.addValue("clubname", clubName);
                    dbqc.addValue("foundingdate", clubFoundingDate);
                    dbqc.addValue("chairmanName", chairmanName);
                    dbqc.addValue("chairmanFirstName", chairmanFirstName);
                    dbqc.addValue("countycourt", clubCountyCourt);
                    dbqc.addValue("registerofassociationsnumber", registerOfAssociationsNumber);
                    dbqc.addValue("countyassociation", countyAssociation);
                dbqc.endQuery();
                    dbAccess.execSql(dbqc);
                break;
        }
        
        
        for (int i = 0; i < 2; i++) {
            // A slot with a null or empty appellation is skipped entirely, so neither its field id
            // nor its entry is written.
            if (this.freeDefAppellation[i] != null && !this.freeDefAppellation[i].equals("")) {
                // An existing md_freedefinable row with the same appellation is reused, so two records
                // naming the same field share one id.
                dbAccess.setSqlStmt("SELECT id FROM md_freedefinable WHERE appellation = " + dbqc.generateDBString(this.freeDefAppellation[i]));
                dbAccess.execSql();
                if (dbAccess.cursorNext())
                    this.freeDefId[i] = dbAccess.getResultInt(1);
                else {
                    dbqc.prepareQuery("md_freedefinable", -1);
                        dbqc.addValue("appellation", this.freeDefAppellation[i]);
                    dbqc.endQuery();
                    dbAccess.execSql(dbqc);
                    this.freeDefId[i] = dbqc.getId();
                }
                
                // An empty entry leaves any existing md_fd row for this record unchanged;
                // otherwise the loop looks for a row with this mdid and updates it, or inserts a
                // new row in column order mdid, fdid, entry.
                if (this.freeDefEntry[i] != null && !this.freeDefEntry[i].equals("")) {
                    dbAccess.setSqlStmt("SELECT * FROM  md_fd" + (i+1) + " WHERE mdid = " + this.id);
                        dbAccess.execSql();
                    if (dbAccess.cursorNext())
                        dbAccess.setSqlStmt("UPDATE md_fd" + (i+1) + " SET mdid =" + this.id + ", fdid = " + this.freeDefId[i] + ", entry = " + dbqc.generateDBString(this.freeDefEntry[i]) + " " + " WHERE mdid = " + this.id);
                    else
                        dbAccess.setSqlStmt("INSERT INTO md_fd" + (i+1) + " VALUES(" + this.id + "," + this.freeDefId[i] + "," + dbqc.generateDBString(this.freeDefEntry[i]) + ");");
                    
                    dbAccess.execSql();
                }
            }
        }
    }
    
    /**
     * Builds a multi-line address block: for a COMMERCIAL record with an empty branchName it is
     * companyName, newline, managerFirstName space managerName, newline, then the address's own
     * full string; a non-empty branchName adds its own line after companyName.
     */
    public String getFullAdressString() {
        String adressString = "";
        
        switch(type) {
            case PRIVATE:
                adressString = firstName + " " + name;
                break;
            case COMMERCIAL:
                if (!"".equals(branchName))
                    adressString = companyName + "\n" + branchName + "\n" + managerFirstName + " " + managerName;
                else
                    adressString = companyName + "\n" + managerFirstName + " " + managerName;
                break;
            case CLUB:
                adressString = clubName + "\n" + chairmanFirstName + " " + chairmanName;
                break;
        }
        // Always appended, so a record of unknown type still gets a leading newline followed by
        // the address.
        adressString += "\n" + adress.getFullAdressString();
        return adressString;
    }
    
    /**
     * Builds a one-line form: for a COMMERCIAL record with a branch it is companyName - branchName
     * - street - postcode residence, and a PRIVATE record starts with firstName space name
     * instead.
     */
    public String getShortAdressString() {
        String adressString = "";
        
        switch(type) {
            case PRIVATE:
                adressString = firstName + " " + name;
                break;
            case COMMERCIAL:
                if (!"".equals(branchName))
                    adressString = companyName + " - " + branchName;
                else
                    adressString = companyName;
                break;
            case CLUB:
                adressString = clubName;
                break;
        }
        adressString += " - " + adress.getStreet() + " - " + adress.getPostcode() + " " + adress.getResidence();
        return adressString;
    }
    
    public static String getTableName() {
        return tableName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public Adress getAdress() {
        return adress;
    }

    public void setAdress(Adress adress) {
        this.adress = adress;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getAdvertisingText() {
        return advertisingText;
    }

    public void setAdvertisingText(String advertisingText) {
        this.advertisingText = advertisingText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getTaxOfficeAppellation() {
        return taxOfficeAppellation;
    }

    public void setTaxOfficeAppellation(String taxOfficeAppellation) {
        this.taxOfficeAppellation = taxOfficeAppellation;
    }

    public Adress getTaxOfficeAdress() {
        return taxOfficeAdress;
    }

    public void setTaxOfficeAdress(Adress taxOfficeAdress) {
        this.taxOfficeAdress = taxOfficeAdress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerFirstName() {
        return managerFirstName;
    }

    public void setManagerFirstName(String managerFirstName) {
        this.managerFirstName = managerFirstName;
    }

    public String getPlaceOfBusiness() {
        return placeOfBusiness;
    }

    public void setPlaceOfBusiness(String placeOfBusiness) {
        this.placeOfBusiness = placeOfBusiness;
    }

    public String getTradeRegisterNumber() {
        return tradeRegisterNumber;
    }

    public void setTradeRegisterNumber(String tradeRegisterNumber) {
        this.tradeRegisterNumber = tradeRegisterNumber;
    }

    public String getCountyCourt() {
        return countyCourt;
    }

    public void setCountyCourt(String countyCourt) {
        this.countyCourt = countyCourt;
    }

    public Calendar getCompanyFoundingDate() {
        return companyFoundingDate;
    }

    public void setCompanyFoundingDate(Calendar companyFoundingDate) {
        this.companyFoundingDate = companyFoundingDate;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getEuUstId() {
        return euTradeId;
    }

    public void setEuUstId(String euUstId) {
        this.euTradeId = euUstId;
    }

    public String getLegalDomicile() {
        return legalDomicile;
    }

    public void setLegalDomicile(String legalDomicile) {
        this.legalDomicile = legalDomicile;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public Calendar getClubFoundingDate() {
        return clubFoundingDate;
    }

    public void setClubFoundingDate(Calendar clubFoundingDate) {
        this.clubFoundingDate = clubFoundingDate;
    }

    public String getChairmanName() {
        return chairmanName;
    }

    public void setChairmanName(String chairmanName) {
        this.chairmanName = chairmanName;
    }

    public String getChairmanFirstName() {
        return chairmanFirstName;
    }

    public void setChairmanFirstName(String chairmanFirstName) {
        this.chairmanFirstName = chairmanFirstName;
    }

    public String getClubCountyCourt() {
        return clubCountyCourt;
    }

    public void setClubCountyCourt(String clubCountyCourt) {
        this.clubCountyCourt = clubCountyCourt;
    }

    public String getRegisterOfAssociationsNumber() {
        return registerOfAssociationsNumber;
    }

    public void setRegisterOfAssociationsNumber(String registerOfAssociationsNumber) {
        this.registerOfAssociationsNumber = registerOfAssociationsNumber;
    }

    public String getCountyAssociation() {
        return countyAssociation;
    }

    public void setCountyAssociation(String countyAssociation) {
        this.countyAssociation = countyAssociation;
    }

    public String getFreeDefAppellation1() {
        return freeDefAppellation[0];
    }

    public void setFreeDefAppellation1(String freeDefAppellation1) {
        this.freeDefAppellation[0] = freeDefAppellation1;
    }

    public String getFreeDefAppellation2() {
        return freeDefAppellation[1];
    }

    public void setFreeDefAppellation2(String freeDefAppellation2) {
        this.freeDefAppellation[1] = freeDefAppellation2;
    }

    public String getFreeDefEntry1() {
        return freeDefEntry[0];
    }

    public void setFreeDefEntry1(String freeDefEntry1) {
        this.freeDefEntry[0] = freeDefEntry1;
    }

    public String getFreeDefEntry2() {
        return freeDefEntry[1];
    }

    public void setFreeDefEntry2(String freeDefEntry2) {
        this.freeDefEntry[1] = freeDefEntry2;
    }
}
