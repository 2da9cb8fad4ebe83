package Modules.Contact.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;

import Modules.Contact.Control.MainControl;

/**
 * One row of the COMPANY table. Branch, Type and Description hold IDs of related entries, not
 * text.
 */
public class Company {
    
    private int ID;                 //Attribute des Unternehmens
    private String Name;            //Name des Unternehmens
    private String Number;          //Nummer des Unternehmens
    private int Branch;             //Branche des Unternehmens
    private int Type;               //Rechtsform des Unternehmens
    private int Description;        //Freitextfeld
    private int Date;               //Termine (noch nicht implementiert)
    
    
    public Company(){                   }
    
    /**
     * Erzeugt ein neues Company-Objekt
     * @param int - ID
     * @param String - Name
     * @param String - Nummer
     */
    public Company(int _id, String _name, String _number){
        // Branch, Type, Description and Date start at 0 until a setter or getCompanyById fills
        // them.
        ID = _id;
        Name = _name;
        Number = _number;
        Branch = 0;
        Type = 0;
        Description = 0;
        Date = 0;
    }
    
    /**
     * Speichert das Unternehmen in der Datenbank.
     */
    public void saveCompany(){
        DBAccess dbAccess = MainControl.getDBAccess();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        
        // The current ID goes into the query. Line 53 reads the ID back after execution, so
        // afterwards the object carries the ID of the stored row.
        dbqc.prepareQuery("COMPANY", ID);
        dbqc.addValue("NAME", Name);
        // Number must be plain decimal digits. Null, empty or other text such as "12-34" makes
        // parseInt throw NumberFormatException before execSql is reached, so nothing is written.
        dbqc.addValue("TRADENO", Integer.parseInt(Number));
        dbqc.addValue("TYPE_BUSINESS_ID", Branch);
        dbqc.addValue("TYPE_COMPANY_ID", Type);
        dbqc.addValue("DESCRIPTION_ID", Description);
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        // This has to come after execSql, because the ID is only known once the query has run.
        ID = dbqc.getId();
    }
    
    /**
     * Liest die Informationen aus der Datenbank und erzeugt ein Company-Objekt
     * @param int - ID des Unternehmens
     * @return Company - erzeugtes Company-Objekt
     */
    public static Company getCompanyById(int id){
        DBAccess dbAccess = MainControl.getDBAccess();
        // The id is an int, so the text added to the SQL is always just a number.
        String query = "SELECT * FROM COMPANY WHERE ID="+id;
        dbAccess.setSqlStmt(query);
        dbAccess.execSql();
        // Returns on the first row, so at most one company comes back. It returns null when no row
        // has this id.
        while(dbAccess.cursorNext()){
            // TRADENO is stored as an int and turned back into text. Leading zeros are therefore
            // lost: a Number of "007" is saved as 7 and read back as "7".
            Company company = new Company(dbAccess.getResultInt("ID"), dbAccess.getResultString("NAME"), ""+dbAccess.getResultInt("TRADENO"));
            company.setBranch(dbAccess.getResultInt("TYPE_BUSINESS_ID"));
            company.setType(dbAccess.getResultInt("TYPE_COMPANY_ID"));
            company.setDescription(dbAccess.getResultInt("DESCRIPTION_ID"));
            return company;
        }
        return null;
    }

    /**
     * Liest ID des Unternehmens aus
     * @return int - ID des Unternehmens
     */    
     public int getID() {
        return this.ID;
    }
    
    /**
    * Liest den Namen des Unternehmens aus
    * @return String - Name des Unternehmens 
    */
    public String getName() {
        return this.Name;
    }

    /**
    * Setzt den Namen des Unternehmens 
    * @param String - Name des Unternehmens
    */
    public void setName(String _value) {
        this.Name = _value;
    }
    
    /**
    * Liest Nummer des Unternehmens aus
    * @return String - Nummer des Unternehmens
    */
    public String getNumber() {
        return this.Number;
    }

    /**
    * Setzt die Nummer des Unternehmens 
    * @param String - Nummer des Unternehmens
    */
    public void setNumber(String _value) {
        this.Number = _value;
    }
    
    /**
    * Liest den Unternehmenszweig des Unternehmens aus
    * @return int - ID des Unternehmenszweigs
    */
    public int getBranch() {
        return this.Branch;
    }

    /**
    * Setzt den Unternehmenszweig des Unternehmens
    * @param int - ID des Unternehmenszweigs
    */
    public void setBranch(int _value) {
        this.Branch = _value;
    }
    
    /**
    * Liest den Rechtstyp des Unternehmens aus
    * @return int - ID des Rechtstyps
    */
    public int getType() {
        return this.Type;
    }

    /**
    * Setzt den Rechtstyp des Unternehmens 
    * @param int - ID des Rechtstyps
    */
    public void setType(int _value) {
        this.Type = _value;
    }
    
    /**
    * Liest den Freitext des Unternehmens aus
    * @return int - ID des Freitexts
    */
    public int getDescription() {
        return this.Description;
    }

    /**
    * Setzt den Freitext des Unternehmens
    * @param int - ID des Freitexts  
    */
    public void setDescription(int _value) {
        this.Description = _value;
    }
    
    /**
    * Liest die Termine des Unternehmens aus
    * @return int - ID der Termine
    */
    public int getDate() {
        return this.Date;
    }

    /**
    * Setzt die Termine des Unternehmens 
    * @param int - ID der Termine
    */
    public void setDate(int _value) {
        this.Date = _value;
    }
}
