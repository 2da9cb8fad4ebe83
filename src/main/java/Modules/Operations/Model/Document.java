package Modules.Operations.Model;

import Modules.Management.Model.Contacts;
import Modules.Management.Model.MDBankAccount;
import Modules.Management.Model.MasterData;
import Modules.Operations.Control.AccountDBAccess;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.ResourceBundle;

public abstract class Document
 {
    
    //bearbeitungsstatus
    public static final int STATUS_OPEN = 0;//offen
    /**
     * Status codes 0 to 5. parseStatus and getParseTableStatus use them, the table as string keys
     * "0" to "5". A new document starts at STATUS_OPEN.
     */
    public static final int STATUS_ACCEPTED = 1;//angenommen
    public static final int STATUS_REJECTED = 2;//abgelehnt
    public static final int STATUS_PARTLYPAID = 3;//teilweise bezahlt
    public static final int STATUS_PAID = 4;//bezahlt
    public static final int STATUS_CANCELED = 5;//storniert
    /**
     * These labels are read while the class is initialized. A missing bundle or key throws there,
     * which surfaces as ExceptionInInitializerError, and after that the Document class cannot be
     * used at all.
     */
    public static final String OPEN = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("OPEN");
    public static final String ACCEPTED = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACCEPTED");
    public static final String REJECTED = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("REJECTED");
    public static final String PARTLYPAID = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("PARTLYPAID");
    public static final String PAID = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("PAID");
    public static final String CANCELED = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("CANCELED");
    
    //belegart
    public static final int TYP_OFFERING = 0;//angebot
    public static final int TYP_ORDER = 1;//auftrag
    public static final int TYP_BILL = 2;//rechnung
    public static final int TYP_DNOTE = 3;//lieferschein
    public static final int TYP_CREDIT = 4;//gutschrift
    /**
     * The default constructor sets id, gid, adressTyp, typ and pmID to -1. Typ codes 0 to 4 are
     * defined by the TYP constants.
     */
    private int id;
    private int gid;
    private int typ;
    private String number;    
    private String arranger;//bearbeiter
    private String contactName;//kontaktperson
    /**
     * The default constructor creates new objects for contactAdress, masterData and both bank
     * accounts, so these fields start non-null.
     */
    private Contacts contactAdress;
    private int adressTyp;//adresstyp                    
    private String adresse;
    private Calendar date;
    private int status;
    private String appellation;//anrede   
    private String paymentTerm;
    private String footer;//footer
    private MasterData masterData;
    private MDBankAccount bankAccount1;//1.bankverbindung
    private MDBankAccount bankAccount2;//2.bankverbindung
    /**
     * Parallel arrays of five slots each, created by the constructor. Every slot holds null until
     * it is filled.
     */
    private String[] cfAppellation;//freitexte
    private String[] cfValue;
    private int pmID;//bezahlart


    
    /**
     * Maps TYP_OFFERING through TYP_CREDIT to bundle texts. DELIVERYNOTE is the key used for
     * TYP_DNOTE. Any other value, such as the default typ -1, returns null.
     */
    public static
    String parseTyp( int value) {
        String returnValue = null;
        
        switch (value) {
            case TYP_OFFERING:
                returnValue = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("OFFERING");
                break;
            case TYP_ORDER:
                returnValue = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ORDER");
                break;
            case TYP_BILL:
                returnValue = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("BILL");
                break;
            case TYP_DNOTE:
                returnValue = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("DELIVERYNOTE");
                break;
            case TYP_CREDIT:
                returnValue = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("CREDIT");
                break;
            default:
                break;
        }
        return returnValue;
    }

    public static
    Hashtable getParseTableTyp() {
        // Returns a new table keyed "0" to "4". These string keys repeat the TYP constants as
        // literals and must be kept in step with them.
        Hashtable parseTable = new Hashtable();
        
        parseTable.put(String.valueOf(0), ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("OFFERING"));
        parseTable.put(String.valueOf(1), ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ORDER"));
        parseTable.put(String.valueOf(2), ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("BILL"));
        parseTable.put(String.valueOf(3), ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("DELIVERYNOTE"));
        parseTable.put(String.valueOf(4), ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("CREDIT"));
        
        return parseTable;
    }    
    
    public static
    String parseStatus( int value ) {
        // Returns the static label strings loaded at class initialization instead of reading the
        // bundle again. An unknown code, for example 6, gives null.
        String returnValue = null;
        
        switch (value) {
            case STATUS_OPEN:
                returnValue = OPEN;
                break;
            case STATUS_ACCEPTED:
                returnValue = ACCEPTED;
                break;
            case STATUS_REJECTED:
                returnValue = REJECTED;
                break;
            case STATUS_PARTLYPAID:
                returnValue = PARTLYPAID;
                break;
            case STATUS_PAID:
                returnValue = PAID;
                break;
            case STATUS_CANCELED:
                returnValue = CANCELED;
                break;
            default:
                break;
        }
        return returnValue;
    }

    public static
    Hashtable getParseTableStatus() {
        // The keys "0" to "5" match the STATUS constants, and the values are the same String
        // objects that parseStatus returns.
        Hashtable parseTable = new Hashtable();
        
        parseTable.put(String.valueOf(0), OPEN);
        parseTable.put(String.valueOf(1), ACCEPTED);
        parseTable.put(String.valueOf(2), REJECTED);
        parseTable.put(String.valueOf(3), PARTLYPAID);
        parseTable.put(String.valueOf(4), PAID);
        parseTable.put(String.valueOf(5), CANCELED);
        
        return parseTable;
    }    
    
    
    /**
     * Gives every field a usable default. The typ-based constructor calls this first and then
     * overwrites typ, appellation, footer and paymentTerm.
     */
    public Document() {
        setNumber("");
        setArranger("");
        setContactAdress( new Contacts() );
        // Calendar.getInstance gives the current moment in the default time zone and locale. That
        // moment is the document date until setDate replaces it.
        setDate(Calendar.getInstance());
        
        setId(-1);
        setGid(-1);
        setAdressTyp(-1);
        setContactName("");
        setAdresse("");
        setStatus(STATUS_OPEN);
        setTyp(-1);
        setAppellation("");
        setPaymentTerm("");// -> dieses wird nachfolgend gesetzt
        setFooter("");// -> dieses wird nachfolgend gesetzt
        setMasterData( new MasterData() );
        setBankAccount1( new MDBankAccount() );
        setBankAccount2( new MDBankAccount() );
        setCfAppellation(new String[5]);
        setCfValue(new String[5]);        
        setPmID(-1);
    }// end of Document
      

    
       /**
        * this() must run first so that the lookups below overwrite the defaults and are not
        * overwritten by them. The pm text is resolved to a payment method id, and that id together
        * with typ selects the payment term. pmID itself stays -1 here.
        */
       public Document(int typ, String pm) {
        this();//so wird zuerst der Defaultkonstruktor ausgeführt
        setTyp(typ);
        // getSettings(0, typ) is called twice, once for the appellation and once for the footer,
        // so there are two separate lookups.
        setAppellation(AccountDBAccess.getSettings(0, typ).getAppellation());
        setFooter(AccountDBAccess.getSettings(0, typ).getFooter());
        // The calls are chained with no null checks, so this line depends on each lookup returning
        // an object.
        setPaymentTerm(AccountDBAccess.getPaymentTerm(typ, AccountDBAccess.getPaymentMethodByAppellation(pm).getId()).getTerm());
    }// end of Document  
    
    public String getNumber() {
        return number;
    }

    public void setNumber(String val) {
        this.number = val;
    }


    public Contacts getContactAdress() {
        return contactAdress;
    }

    public void setContactAdress(Contacts val) {
        this.contactAdress = val;
    }


    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar val) {
        this.date = val;
    }
    

    public int getStatus() {
        return status;
    }

    public void setStatus(int val) {
        this.status = val;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAdressTyp() {
        return adressTyp;
    }

    public void setAdressTyp(int adressTyp) {
        this.adressTyp = adressTyp;
    }

    public int getTyp() {
        return typ;
    }

    public void setTyp(int typ) {
        this.typ = typ;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }
    
    public String getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public MasterData getMasterData() {
        return masterData;
    }

    public void setMasterData(MasterData masterData) {
        this.masterData = masterData;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public MDBankAccount getBankAccount1() {
        return bankAccount1;
    }

    public void setBankAccount1(MDBankAccount bankAccount1) {
        this.bankAccount1 = bankAccount1;
    }

    public MDBankAccount getBankAccount2() {
        return bankAccount2;
    }

    public void setBankAccount2(MDBankAccount bankAccount2) {
        this.bankAccount2 = bankAccount2;
    }

    public String[] getCfAppellation() {
        // Returns the array itself, not a copy. Writes into it change this document's free-text
        // slots.
        return cfAppellation;
    }

    public void setCfAppellation(String[] cfAppellation) {
        this.cfAppellation = cfAppellation;
    }

    public String[] getCfValue() {
        return cfValue;
    }

    public void setCfValue(String[] cfValue) {
        this.cfValue = cfValue;
    }

    public void setArranger(String arranger) {
        this.arranger = arranger;
    }

    public String getArranger() {
        return arranger;
    }

    public int getPmID() {
        return pmID;
    }

    public void setPmID(int pmID) {
        this.pmID = pmID;
    }
	
	
}// end of Document
