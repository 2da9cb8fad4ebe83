/*
 * Loads, saves and formats a contact record from the a_adress table, with three linked Adress
 * objects, a Contact and a BankAccount. The static lookups build a SELECT and pass it to
 * getContactFromDB, which fills a new instance from the first row and loads the linked objects and
 * anniversary dates by their stored ids. saveContacts writes the linked objects first, so their
 * ids can go into the main row. It also stores birthday and company founding as Anniversary rows
 * and writes their ids into geburtstag and firmengruendung. The text builders compose postal
 * blocks and translate appellations through the LanguageStrings bundle, falling back to the raw
 * text.
 */
package Modules.Management.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import GUI.ComboEdit;

import Model.Adress;
import Model.BankAccount;
import Model.Contact;

import Modules.Dates.Model.Anniversary;

import Tools.ToolClass;

import java.util.Calendar;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Contacts {

    /**
     * Database key of the row; -1 marks a record not yet stored. saveContacts passes it to
     * prepareQuery and afterwards replaces it with the id the query constructor reports.
     */
    private int id;
    private String contactNumber;
    private String company;
    private int typeOfCompany;
    private int branch;
    private int salutation;
    private int title;
    private String firstName;
    private String name;
    private int department;
    private String position;
    private String language;
    private int paymentPerformance;
    private String taxId;
    private String tradeRegisterNumber;
    /**
     * Ids of the DATE_ANNIVERSARY rows holding the birthday and founding date, -1 when there are
     * none. saveContacts hands them to Anniversary.setId so that an existing anniversary row is
     * reused, then keeps the id saveAnniversary returns.
     */
    private int birthdayId;
    private int companyFoundingId;
    private Calendar birthday;
    private Calendar initiationDate;
    private Calendar lastContact;
    private Calendar companyFounding;
    private Calendar nextContact;
    private String comment;
    /**
     * Only held in memory through its getter and setter; saveContacts does not write it and
     * getContactFromDB does not read it.
     */
    private int suchMarker;
    private String deliveryName;
    private String nameForAccount;
    private String purpose;
    private Calendar maturityDate;
    private float amount;
    private float bankLine;
    private int paymentInterval;
    private int typeOfContact;
    /**
     * Free-text salutation line for letters, exposed as getSalutationForCorrespondence, separate
     * from the numeric salutation id.
     */
    private String anredeText;
    private String pob;
    private String accountHolder;

    /**
     * Non-null from the constructor, so saveContacts and the text builders can call methods on
     * these objects without a null check on a fresh instance.
     */
    private Adress adress;
    private Adress deliveryAdress;
    private Adress adressForAccount;
    private Contact contact;
    private BankAccount bankAccount;

    /**
     * String fields start as "" because the formatting, duplicate check and getFullName call
     * length() or compare with "" directly. Combo ids start at -1 for "nothing selected". The
     * language field and every Calendar field stay null until they are set or loaded.
     */
    public Contacts() {
        id = -1;
        pob = "";
        adress = new Adress();
        deliveryAdress = new Adress();
        adressForAccount = new Adress();
        contact = new Contact();
        bankAccount = new BankAccount();
        typeOfContact = CUSTOMER;
        anredeText = "";
        contactNumber = "";
        company = "";
        typeOfCompany = -1;
        branch = -1;
        salutation = -1;
        title = -1;
        department = -1;
        position = "";
        taxId = "";
        firstName = "";
        name = "";
        comment = "";
        deliveryName = "";
        nameForAccount = "";
        purpose = "";
        tradeRegisterNumber = "";
        accountHolder = "";
        birthdayId = -1;
        companyFoundingId = -1;
    }

    // doubles single quotes so the value can be embedded in a quoted SQL literal
    private static String escape(String value) {
        // Null passes through unchanged; for example O'Neil becomes O''Neil, which SQL reads back
        // as a single quote.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Prepares an unsaved record of the given contact type. It stamps the initiation date with the
     * current time and proposes a contact number derived from the highest stored orderkontaktnr of
     * that type. Other fields, including id, are left as they are.
     */
    public void setLeer(int contactType){
        DBAccess dbAccess = Main.getDBAccess().copy();
        initiationDate = Calendar.getInstance();
        // Sorting descending puts the largest value in the first row, so only one cursorNext is
        // needed. The column is written by saveContacts from ToolClass.getOrderNr(contactNumber),
        // not copied from kontaktnr.
        dbAccess.setSqlStmt("SELECT orderkontaktnr FROM "+table+" WHERE typeofcontact = "+contactType+" ORDER BY orderkontaktnr DESC");
        dbAccess.execSql();
        if(dbAccess.cursorNext()){
            contactNumber = ToolClass.getLeerNr(dbAccess.getResultString("orderkontaktnr"));
        }
        else{
            // No row of this type exists yet, so numbering starts at "1".
            contactNumber = "1";
        }
        dbAccess.disconnect();
    }
    
    public void saveContacts() {
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        int aid,cid, daid, aaid, baid;

        // For a stored record, the foreign ids are read again from its row, so the linked objects
        // are saved against their existing rows. A column value of 0 is turned into -1, the "no
        // id" value used here, instead of being passed on.
        if (id != -1) {
            dbAccess.setSqlStmt("SELECT adress,contact, deliveryadress, adressforaccount, bankaccount from "+table+" WHERE id = " + id);
            dbAccess.execSql();
            if (dbAccess.cursorNext()) {
                aid = dbAccess.getResultInt("adress");
                adress.setId(aid == 0 ? -1 : aid);
                cid = dbAccess.getResultInt("contact");
                contact.setId(cid == 0 ? -1 : cid);
                daid = dbAccess.getResultInt("deliveryadress");
                deliveryAdress.setId(daid == 0 ? -1 : daid);
                aaid = dbAccess.getResultInt("adressforaccount");
                adressForAccount.setId(aaid == 0 ? -1 : aaid);
                baid = dbAccess.getResultInt("bankaccount");
                getBankAccount().setId(baid == 0 ? -1 : baid);
            }
        }
        // The linked objects must be saved before the main row is built, because their getId()
        // results are what the following addValue calls write into it.
        adress.saveAdress();
        deliveryAdress.saveAdress();
        adressForAccount.saveAdress();
        contact.saveContact();
        getBankAccount().saveBankAccount();

        // The id this constructor reports is used in two ways: below as the row reference of each
        // Anniversary, and at the end as this object's id.
        dbqc.prepareQuery(table, id);
        dbqc.addValue("adress", adress.getId());
        dbqc.addValue("pob", pob);
        dbqc.addValue("contact", contact.getId());
        dbqc.addValue("deliveryadress", deliveryAdress.getId());
        dbqc.addValue("adressforaccount", adressForAccount.getId());
        dbqc.addValue("accountholder", getAccountHolder());
        dbqc.addValue("bankaccount", getBankAccount().getId());
        dbqc.addValue("typeofcontact", typeOfContact);
        // Salutation and title ids are written as text, so 3 becomes "3"; getContactFromDB reads
        // them back with getResultInt.
        dbqc.addValue("anrede", "" + salutation);
        dbqc.addValue("titel", "" + title);
        dbqc.addValue("vorname", firstName);
        dbqc.addValue("name", name);
        // A birthday becomes an Anniversary tied to table A_ADRESS and columns VORNAME and NAME,
        // always shown in the calendar; geburtstag receives its id. Without a birthday the column
        // gets "" and birthdayId keeps its old value.
        if(birthday != null){
            Anniversary anniversary = new Anniversary(birthday, "A_ADRESS", "VORNAME", "NAME", dbqc.getId(), Anniversary.birthdayType);
            anniversary.setShowInCalendar(true);
            anniversary.setId(birthdayId);
            birthdayId = anniversary.saveAnniversary();
            dbqc.addValue("geburtstag", birthdayId);
        }
        else{
            dbqc.addValue("geburtstag", "");
        }
        dbqc.addValue("aufnahmedatum", initiationDate);
        dbqc.addValue("letzterkontakt", lastContact);
        dbqc.addValue("naechsterkontakt", nextContact);
        dbqc.addValue("bemerkung", comment);
        dbqc.addValue("sprache", language);
        dbqc.addValue("kontaktnr", contactNumber);
        dbqc.addValue("firma", company);
        dbqc.addValue("pos", position);
        dbqc.addValue("abteilung", department);
        // Same scheme for the founding date, tied to column FIRMA. It is shown in the calendar
        // only when a company name is present, so a founding date on a private contact is stored
        // but hidden.
        if(companyFounding != null){
            Anniversary anniversary = new Anniversary(companyFounding, "A_ADRESS", "FIRMA", "", dbqc.getId(), Anniversary.companyAnniversaryType);
            if(!"".equals(company)){
                anniversary.setShowInCalendar(true);
            }
            else{
                anniversary.setShowInCalendar(false);
            }
            anniversary.setId(companyFoundingId);
            companyFoundingId = anniversary.saveAnniversary();
            dbqc.addValue("firmengruendung", companyFoundingId);
        }
        else{
            dbqc.addValue("firmengruendung", "");
        }
        dbqc.addValue("branche", branch);
        dbqc.addValue("gesform", typeOfCompany);
        dbqc.addValue("liefer_name", deliveryName);
        dbqc.addValue("rechnung_name", nameForAccount);
        dbqc.addValue("zahlungsverhalten", paymentPerformance);
        dbqc.addValue("steuernr", taxId);
        dbqc.addValue("anredeText", anredeText);
        // The sortable number that setLeer reads to propose the next contact number.
        dbqc.addValue("orderkontaktnr", ToolClass.getOrderNr(getContactNumber()));
        dbqc.addValue("verwendungszweck", purpose);
        dbqc.addValue("betrag", amount);
        dbqc.addValue("zahlung", paymentInterval);
        dbqc.addValue("faellig", maturityDate);
        dbqc.addValue("kreditrahmen", bankLine);
        dbqc.addValue("hrnr",tradeRegisterNumber);
        dbqc.endQuery();

        dbAccess.execSql(dbqc);
        dbAccess.disconnect();
        // Taken only after the statement has run, so a newly inserted record carries its key and
        // the next save passes it to prepareQuery.
        id = dbqc.getId();
    }

    /**
     * Builds a multi-line postal block. With company "Acme", legal form "GmbH" not found in the
     * bundle, empty salutation and title, first name "Anna", name "Berg", street "Main St 1",
     * postcode "12345" and residence "Town", it returns "Acme GmbH\nAnna Berg\nMain St 1\n12345
     * Town".
     */
    public String getAdressString(){
        String gesform;
        String titleString;
        String salutationString;
        ResourceBundle bundle;
        String result = "";

        if (company.length()>0){
           result = result + company;
           gesform = ComboEdit.getBezeichnungById("typeofcompany", typeOfCompany, false, "appellation");
            if (gesform.length()>0){
                try {
                    bundle = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
                    // getString throws MissingResourceException when the key is absent; the catch
                    // appends the untranslated appellation instead.
                    result = result + " " + bundle.getString(gesform);
                }
                catch (MissingResourceException mre){
                    result = result + " " + gesform;
                }
            }
           result = result + "\n";
        }

        salutationString = ComboEdit.getBezeichnungById("salutation", salutation, false, "appellation");
        if (salutationString.length()>0){
           try{
            bundle = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
            result = result + bundle.getString(salutationString) + " ";
           }
           catch (MissingResourceException mre){
            result = result + salutationString + " ";
           }
        }

        titleString = ComboEdit.getBezeichnungById("title", title, false, "appellation");
        if (titleString.length()>0){
           try{
            bundle = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
            result = result + bundle.getString(titleString) + " ";
           }
           catch (MissingResourceException mre){
            result = result + titleString + " ";
           }
        }
        if (firstName.length()>0){
           result = result + firstName + " ";
        }
        // A line break follows only a non-empty name, so with first name "Anna" and an empty name
        // the street continues the same line: "Anna Main St 1".
        if (name.length()>0){
           result = result + name;
           result = result + "\n" ;
        }
        if (adress.getStreet().length()>0){
           result = result + adress.getStreet();
        }
        // The residence is printed only together with a postcode; with an empty postcode both are
        // left out.
        if (adress.getPostcode().length()>0){
           result = result + "\n";
           result = result + adress.getPostcode();
            if (adress.getResidence().length()>0){
                result = result + " " + adress.getResidence();
            }
        }
        return result;
    }

    /**
     * Builds a single line, "Acme GmbH - Main St 1 - 12345 Town". A company name replaces the
     * person's name, and the salutation is never included. The address parts are appended even
     * when empty, giving for example "Acme GmbH -  - " plus a space.
     */
    public String getShortAdressString(){
        ResourceBundle bundle;
        String shortAdress = "";
        String gesform;
        String titleString;

        if (company.length()>0){
            shortAdress = shortAdress + company;
            gesform = ComboEdit.getBezeichnungById("typeofcompany", typeOfCompany, false, "appellation");
            if (gesform.length()>0){
                try {
                    bundle = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
                    shortAdress = shortAdress + " " + bundle.getString(gesform);
                }
                catch (MissingResourceException mre){
                    shortAdress = shortAdress + " " + gesform;
                }
            }
        }
        else{
            titleString = ComboEdit.getBezeichnungById("title", title, false, "appellation");
            if (titleString.length()>0){
               try{
                bundle = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
                shortAdress = shortAdress + bundle.getString(titleString) + " ";
               }
               catch (MissingResourceException mre){
                shortAdress = shortAdress + titleString + " ";
               }
            }
            // With an empty first name this still inserts the separator, giving " Berg".
            shortAdress = shortAdress + firstName + " " + name;
        }
        shortAdress =   shortAdress + " - "
                        + adress.getStreet() + " - "
                        + adress.getPostcode() + " "
                        + adress.getResidence() ;
        return shortAdress;
    }

    /**
     * Builds the billing block from nameForAccount and adressForAccount. A country is prefixed to
     * the postcode in upper case with a dash, so "de" and "12345" give "DE-12345 Town".
     */
    public String getRechnungsAnschrift(){
        DBAccess dbAccess = Main.getDBAccess().copy();
        String result = "";

        if (nameForAccount.length()>0){
           result = result + nameForAccount;
           result = result + "\n" ;
        }
        if (adressForAccount.getStreet().length()>0){
           result = result + adressForAccount.getStreet();
        }
        if (adressForAccount.getPostcode().length()>0){
           result = result + "\n";
            if(adressForAccount.getCountry().length()>0){
                result = result + adressForAccount.getCountry().toUpperCase() + "-";
            }
           result = result + adressForAccount.getPostcode();

            if (adressForAccount.getResidence().length()>0){
                result = result + " " + adressForAccount.getResidence();
            }
        }
        
        dbAccess.disconnect();
        return result;
    }

    /**
     * Same layout as the billing block, built from deliveryName and deliveryAdress.
     */
    public String getLieferAnschrift(){
        DBAccess dbAccess = Main.getDBAccess().copy();
        String result = "";

        if (deliveryName.length()>0){
           result = result + deliveryName;
           result = result + "\n" ;
        }
        if (deliveryAdress.getStreet().length()>0){
           result = result + deliveryAdress.getStreet();
        }
        if (deliveryAdress.getPostcode().length()>0){
           result = result + "\n";
            if(deliveryAdress.getCountry().length()>0){
                result = result + deliveryAdress.getCountry().toUpperCase() + "-";
            }
           result = result + deliveryAdress.getPostcode();
            if (deliveryAdress.getResidence().length()>0){
                result = result + " " + deliveryAdress.getResidence();
            }
        }
        dbAccess.disconnect();
        return result;
    }


    /**
     * The id is compared as a quoted literal. When no row matches, the result is a blank instance
     * with id -1, not null.
     */
    public static Contacts getContactById(int id){
        String sqlString = "SELECT * FROM " + table + " WHERE id = '" + id + "'";
        Contacts adress = new Contacts();
        adress = getContactFromDB(sqlString);
        return adress;
    }

    public static Contacts getContactByCustomer(String client){
        // returns the contact for a given customer
        String sqlString = "SELECT * FROM " + table + " WHERE kontaktnr='" + escape(client) + "' AND typeofcontact = " + CUSTOMER;
        Contacts contact = new Contacts();
        contact = getContactFromDB(sqlString);
        return contact;
    }

    /**
     * Matches any contact type. If several rows share the number, the first row the cursor returns
     * wins.
     */
    public static Contacts getContactByContactNumber(String contactNumber){
        String sqlString = "SELECT * FROM " + table + " WHERE kontaktnr='" + escape(contactNumber) + "'";
        Contacts contact = new Contacts();
        contact = getContactFromDB(sqlString);
        return contact;
    }

    /**
     * Returns -1 when no row has this contact number.
     */
    public static int getContactIdByContactNumber(String contactNumber){
        int id = -1;
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT id FROM "+table+" WHERE kontaktnr='" + escape(contactNumber) + "'");
        dbAccess.execSql();
        if(dbAccess.cursorNext()){
            id = dbAccess.getResultInt("id");
        }
        dbAccess.disconnect();
        return id;
    }

    /**
     * Fills a fresh instance from the first row only. If there is no row, it returns the
     * constructor defaults with id -1. Linked objects are loaded by their stored ids through their
     * own static getters.
     */
    private static Contacts getContactFromDB(String sqlStmt){
        Contacts contacts = new Contacts();
        int anniversaryId;
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt(sqlStmt);
        dbAccess.execSql();
   
        if(dbAccess.cursorNext()){
            contacts.id = dbAccess.getResultInt("id");
            contacts.position = dbAccess.getResultString("pos");
            contacts.department = dbAccess.getResultInt("abteilung");
            contacts.taxId = dbAccess.getResultString("steuernr");
            contacts.contactNumber = dbAccess.getResultString("kontaktnr");
            contacts.company = dbAccess.getResultString("firma");
            contacts.typeOfCompany = dbAccess.getResultInt("gesform");
            contacts.branch = dbAccess.getResultInt("branche");
            contacts.typeOfContact = dbAccess.getResultInt("typeofcontact");
            contacts.salutation = dbAccess.getResultInt("anrede");
            contacts.title = dbAccess.getResultInt("titel");
            contacts.language = dbAccess.getResultString("sprache");
            contacts.firstName = dbAccess.getResultString("vorname");
            // Credit line and amount are read as text and converted with ToolClass.stringToFloat.
            contacts.bankLine = ToolClass.stringToFloat(dbAccess.getResultString("kreditrahmen"));
            contacts.name = dbAccess.getResultString("name");
            contacts.setAdress(Adress.getAdressById(dbAccess.getResultInt("adress")));
            contacts.setDeliveryAdress(Adress.getAdressById(dbAccess.getResultInt("deliveryadress")));
            contacts.setAdressForAccount(Adress.getAdressById(dbAccess.getResultInt("adressforaccount")));
            contacts.setPOB(dbAccess.getResultString("pob"));
            contacts.setContact(Contact.getContactById(dbAccess.getResultInt("contact")));
            contacts.accountHolder = dbAccess.getResultString("accountholder");
            contacts.setBankAccount(BankAccount.getBankAccountById(dbAccess.getResultInt("bankaccount")));
            contacts.anredeText = dbAccess.getResultString("anredeText");
            
            contacts.maturityDate = dbAccess.getResultCalendar("faellig");
            contacts.purpose = dbAccess.getResultString("verwendungszweck");
            contacts.amount = ToolClass.stringToFloat(dbAccess.getResultString("betrag"));
            contacts.paymentInterval = dbAccess.getResultInt("zahlung");
            // A value of 0 means no anniversary, giving birthdayId -1 and a null birthday. For
            // example, 42 sets birthdayId to 42 and reads the date from DATE_ANNIVERSARY row 42.
            // If that row is missing, the id is kept but birthday stays null.
            anniversaryId = dbAccess.getResultInt("geburtstag");
            if(anniversaryId != 0){
                contacts.setBirthdayId(anniversaryId);
                // A separate DBAccess copy runs this lookup while the outer cursor is still being
                // read for the remaining columns.
                DBAccess dbAccessBirthday = Main.getDBAccess().copy();
                dbAccessBirthday.setSqlStmt("SELECT ANNIVERSARYDATE FROM DATE_ANNIVERSARY WHERE id = "+anniversaryId);
                dbAccessBirthday.execSql();
                if(dbAccessBirthday.cursorNext()){
                    contacts.birthday = dbAccessBirthday.getResultCalendar("ANNIVERSARYDATE");
                }
                dbAccessBirthday.disconnect();
            }
            else{
                contacts.setBirthdayId(-1);
            }
            contacts.initiationDate = dbAccess.getResultCalendar("aufnahmedatum");
            contacts.lastContact = dbAccess.getResultCalendar("letzterkontakt");
            anniversaryId = dbAccess.getResultInt("firmengruendung");
            if(anniversaryId != 0){
                contacts.setCompanyFoundingId(anniversaryId);
                DBAccess dbAccessCompanyFounding = Main.getDBAccess().copy();
                dbAccessCompanyFounding.setSqlStmt("SELECT ANNIVERSARYDATE FROM DATE_ANNIVERSARY WHERE id = "+anniversaryId);
                dbAccessCompanyFounding.execSql();
                if(dbAccessCompanyFounding.cursorNext()){
                    contacts.companyFounding = dbAccessCompanyFounding.getResultCalendar("ANNIVERSARYDATE");
                }
                dbAccessCompanyFounding.disconnect();
            }
            else{
                contacts.setCompanyFoundingId(-1);
            }
            
            contacts.nextContact = dbAccess.getResultCalendar("naechsterkontakt");
            contacts.comment = dbAccess.getResultString("bemerkung");
            contacts.deliveryName = dbAccess.getResultString("liefer_name");
            contacts.nameForAccount = dbAccess.getResultString("rechnung_name");
            contacts.paymentPerformance = dbAccess.getResultInt("zahlungsverhalten");
            contacts.tradeRegisterNumber = dbAccess.getResultString("hrnr");
        }
        dbAccess.disconnect();
        return contacts;
    }
    
    /**
     * Counts stored rows that match every non-empty field of this record with LIKE, so % and _
     * inside a value act as wildcards. Returns that count, or -1 when the query yields no row.
     */
    public int dublettcheck(){
        DBAccess dbAccess = Main.getDBAccess().copy();
        String query = "SELECT COUNT(*) AS anzahl FROM "+table+" WHERE ";
        
        if(name.length()>0){
            query = query + "name LIKE '" + escape(name) + "' AND ";
        }
        if(company.length()>0){
            query = query + "firma LIKE '" + escape(company) + "' AND ";
        }
        if(firstName.length()>0){
            query = query + "vorname LIKE '" + escape(firstName) + "' AND ";
        }
        if(adress.getResidence().length()>0){
            // Residence and postcode both restrict the same adress column, so together they
            // require one address row that matches both.
            query = query + "adress IN (SELECT id FROM adress WHERE residence LIKE '" + escape(adress.getResidence()) + "') AND ";
        }
        if(adress.getPostcode().length()>0){
            query = query + "adress IN (SELECT id FROM adress WHERE postcode LIKE '" + escape(adress.getPostcode()) + "') AND ";
        }
        // Cuts the trailing "AND " (four characters). With only name "Berg" set, the statement
        // becomes "... WHERE name LIKE 'Berg' ".
        query = query.substring(0, query.length()-4);
        dbAccess.setSqlStmt(query);
        dbAccess.execSql();
        if(dbAccess.cursorNext()){
            int count = dbAccess.getResultInt("anzahl");
            dbAccess.disconnect();
            return count;
        }
        dbAccess.disconnect();
        return -1;
    }
    
    /**
     * Joins salutation, title, first name and name, for example "Mr Dr Anna Berg". An empty
     * salutation or title adds no space of its own, but first name and name are always joined by
     * one space.
     */
    public String getFullName() {
        String fullName = "";

        // Returns "" before any database lookup only in this exact combination: no salutation, a
        // title id set, and both names empty.
        if (this.salutation == -1 && this.title != -1 && "".equals(name) && "".equals(firstName)) {
            return "";
        }

        // These locals shadow the int fields of the same names; the helper methods read the
        // fields, not these strings.
        String salutation = getSalutationFromDB();
        String title = getTitleFromDB();
        
        fullName = ("".equals(salutation) ? "" : salutation + " ");
        fullName += ("".equals(title) ? "" : title + " ");
        fullName += firstName + " " + name;

        return fullName;
    }
    
    /**
     * Looks up the appellation for the current salutation id and passes the LanguageStrings bundle
     * name along with the column. Returns "" when no row matches, as for id -1.
     */
    public String getSalutationFromDB() {
        String salutationText = "";

        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT appellation FROM salutation WHERE id = "+salutation);
        dbAccess.execSql();

        if (dbAccess.cursorNext()) {
            salutationText = dbAccess.getResultString("appellation", "Modules/Management/GUI/LanguageStrings");
        }

        dbAccess.disconnect();

        return salutationText;
    }

    /**
     * Same lookup as getSalutationFromDB, against the title table with the title id.
     */
    public String getTitleFromDB() {
        String titleText = "";
        
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        dbAccess.setSqlStmt("SELECT appellation FROM title WHERE id = "+title);
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            titleText = dbAccess.getResultString("appellation", "Modules/Management/GUI/LanguageStrings");
        }
        dbAccess.disconnect();
        
        return titleText;
    }
    
    /**
     * Only the date is held here; saveContacts turns it into an anniversary row and tracks that
     * row through birthdayId.
     */
    public Calendar getGeburtstag() {
        return birthday;
    }

    public void setGeburtstag(Calendar geburtstag) {
        this.birthday = geburtstag;
    }
    
    public Calendar getFirmengruendung() {
        return companyFounding;
    }

    public void setFirmengruendung(Calendar firmengruendung) {
        this.companyFounding = firmengruendung;
    }

    public int getBirthdayId() {
        return birthdayId;
    }

    public void setBirthdayId(int birthdayId) {
        this.birthdayId = birthdayId;
    }

    public int getCompanyFoundingId() {
        return companyFoundingId;
    }

    public void setCompanyFoundingId(int companyFoundingId) {
        this.companyFoundingId = companyFoundingId;
    }



    public Adress getAdress() {
        return adress;
    }

    public void setAdress(Adress adress) {
        this.adress = adress;
    }

    public Adress getDeliveryAdress() {
        return deliveryAdress;
    }

    public void setDeliveryAdress(Adress deliveryAdress) {
        this.deliveryAdress = deliveryAdress;
    }

    public Adress getAdressForAccount() {
        return adressForAccount;
    }

    public void setAdressForAccount(Adress adressForAccount) {
        this.adressForAccount = adressForAccount;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

  /**
   * Codes stored in typeofcontact; CUSTOMER is the constructor default and the filter in
   * getContactByCustomer.
   */
  public static final int GENERAL = 0;
  public static final int CUSTOMER = 1;
  public static final int VENDOR = 2;
  public static final int SERVICE = 3;

    public int getTypeOfContact() {
        return typeOfContact;
    }
//0 - Allgemein; 1 - Kunde; 2 - Lieferant
    public void setTypeOfContact(int typeOfContact) {
        this.typeOfContact = typeOfContact;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the free-text anredeText, not a translation of the numeric salutation.
     */
    public String getSalutationForCorrespondence() {
        return anredeText;
    }

    public void setSalutationForCorrespondence(String anredeText) {
        this.anredeText = anredeText;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getTypeOfCompany() {
        return typeOfCompany;
    }

    public void setTypeOfCompany(int typeOfCompany) {
        this.typeOfCompany = typeOfCompany;
    }

    public int getBranch() {
        return branch;
    }

    public void setBranch(int branch) {
        this.branch = branch;
    }

    public int getSalutation() {
        return salutation;
    }

    public void setSalutation(int salutation) {
        this.salutation = salutation;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getDepartment() {
        return department;
    }

    public void setDepartment(int department) {
        this.department = department;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getPaymentPerformance() {
        return paymentPerformance;
    }

    public void setPaymentPerformance(int paymentPerformance) {
        this.paymentPerformance = paymentPerformance;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    
    public Calendar getInitiationDate() {
        return initiationDate;
    }

    public void setInitiationDate(Calendar initiationDate) {
        this.initiationDate = initiationDate;
    }

    public Calendar getLastContact() {
        return lastContact;
    }

    public void setLastContact(Calendar lastContact) {
        this.lastContact = lastContact;
    }

    public Calendar getNextContact() {
        return nextContact;
    }

    public void setNextContact(Calendar nextContact) {
        this.nextContact = nextContact;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Not persisted; the value lasts only as long as this object.
     */
    public int getSuchMarker() {
        return suchMarker;
    }

    public void setSuchMarker(int suchMarker) {
        this.suchMarker = suchMarker;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getNameForAccount() {
        return nameForAccount;
    }

    public void setNameForAccount(String nameForAccount) {
        this.nameForAccount = nameForAccount;
    }
     public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public Calendar getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Calendar maturityDate) {
        this.maturityDate = maturityDate;
    }

    public float getBankLine() {
        return bankLine;
    }

    public void setBankLine(float bankLine) {
        this.bankLine = bankLine;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

     public int getPaymentInterval() {
        return paymentInterval;
    }

    public void setPaymentInterval(int paymentInterval) {
        this.paymentInterval = paymentInterval;
    }

    public String getTradeRegisterNumber() {
        return tradeRegisterNumber;
    }

    public void setTradeRegisterNumber(String tradeRegisterNumber) {
        this.tradeRegisterNumber = tradeRegisterNumber;
    }
    
    public String getAccountHolder() {
        return accountHolder;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public String getPOB() {
        return pob;
    }

    public void setPOB(String pob) {
        this.pob = pob;
    }

    /**
     * Parses three lines: name, street, and place. It returns false only for null input. Any other
     * line count yields true but overwrites first name, name and every address part with "",
     * because all locals start empty.
     */
    public boolean parseStringToContact(String s){
        if(s == null) return false;
        s=s.trim();
        String[] x = s.split("\n");

        if(x==null) return false;
        String name = "";
        String vorname = "";
        String strasse = "";
        String ort = "";
        String plz = "";
        String land = "";

        if(x.length==3){
            name = x[0];
            strasse = x[1];
            ort = x[2];
        }

        // Two tokens read as postcode and residence, and three as country, postcode and residence;
        // "DE 12345 Town" gives country DE. Any other count keeps the whole line as the residence.
        String[] ortTs = ort.split(" ");
        if(ortTs!=null){
            if(ortTs.length==2){
                plz = ortTs[0];
                ort = ortTs[1];
            }else if(ortTs.length==3){
                land = ortTs[0];
                plz = ortTs[1];
                ort = ortTs[2];

            }
        }
        name = name.trim();
        // den Namen in Vorname und Name teilen
        // das letzte Leerzeichen als Trenner nehmen
        int namenstrenner = name.lastIndexOf(' ');
        // wenn nicht gefunden, wird er auf -1 gesetzt, deshalb aufpassen!
        if(namenstrenner>0){
            vorname = name.substring(0, namenstrenner);
            // name neu zuweisen -> 1 dazugerechnet, damit das Leerzeichen nicht mitkommt
            name = name.substring(namenstrenner+1, name.length());
        }
        this.setFirstName(vorname.trim());
        this.setName(name.trim());

        this.getAdress().setStreet(strasse.trim());
        this.getAdress().setPostcode(plz.trim());
        this.getAdress().setResidence(ort.trim());
        this.getAdress().setCountry(land.trim());
        return true;
    }

    /**
     * Table name that every query in this class is built on.
     */
    public static final String table = "a_adress";
    public static final int MONATLICH = 1;
    public static final int QUARTALSWEISE = 2;
    public static final int HALBJAEHRLICH = 3;
    public static final int JAEHRLICH = 4;
}
