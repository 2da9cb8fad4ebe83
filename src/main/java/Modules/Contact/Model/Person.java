package Modules.Contact.Model;

/**
 * Plain data holder for one person, with no database access in this class. The names are strings;
 * Title, Position, Academic, Department, Description and Date hold IDs of related entries.
 */
public class Person {
    
    private int ID ;            //ID der Person
    private int Title;          //Titel der Person
    private String Lastname;    //Nachname der Person
    private String Firstname;   //Vorname der Person
    private int Position;       //Posten der Person
    private int Academic;       //akademischeGrade der Person
    private int Department;     //Abteilungen der Person
    private int Description;    //Freitext
    private int Date;           //Termine (noch nicht implementiert)
    
    /**
     * Leaves ID and all other int fields at 0 and both names at null.
     */
    public Person(){        }
    
    /**
     * Erzeugt ein neues Person-Objekt (ohne DB-Anbindung)
     * @param int - ID
     * @param String - Nachname
     * @param String - Vorname
     */
    public Person(int _id, String _lastname, String _firstname){
        // ID has no setter, so it is fixed once the object is built.
        ID = _id;
        Lastname = _lastname;
        Firstname = _firstname;
        // These are set to 0 explicitly, which is the same value Java gives an int field by
        // default.
        Title = 0;
        Position = 0;
        Academic = 0;
        Department = 0;
        Description = 0;
        Date = 0;
    }
    
    /***
     * Liest ID der Person aus
     * @return int - ID der Peron
     */
    public int getID() {
        return this.ID;
    }
    
    /**
     * Liest Titel der Person aus
     * @return int - ID für Titel
     */
    public int getTitle() {
        return this.Title;
    }

    /**
     * Setzt den Titel an Person 
     * @param int - ID für Titel
     */
    public void setTitle(int _value) {
        this.Title = _value;
    }
    
    /**
     * Liest den Namen der Person aus
     * @return String - Nachname der Person
     */
    public String getLastname() {
        return this.Lastname;
    }

    /**
     * Setzt den Namen der Person
     * @param String - Nachname der Person 
     */
    public void setLastname(String _value) {
        this.Lastname = _value;
    }
    
    /**
     * Liest den Vornamen der Person aus
     * @return String - Vorname der Person
     */
    public String getFirstname() {
        return this.Firstname;
    }

    /**
     * Setzt den Vornamen der Person
     * @param String - Vorname der Person 
     */
    public void setFirstname(String _value) {
        this.Firstname = _value;
    }
    
    /**
     * Liest den Posten der Person aus
     * @return int - ID für Posten der Peron
     */
    public int getPosition() {
        return this.Position;
    }

    /**
     * Setzt den Posten der Person
     * @param int - ID für Posten der Person
     */
    public void setPosition(int _value) {
        this.Position = _value;
    }
    
    /**
     * Liest die akademischen Grade der Person aus
     * @return int - ID für akademische Grade
     */
    public int getAcademic() {
        return this.Academic;
    }

    /**
     * Setzt die akademischen Grade der Person 
     * @param int - ID für akademische Grade
     */
    public void setAcademic(int _value) {
        this.Academic = _value;
    }
    
    /**
     * Liest die Abteilung der Person aus
     * @return int - ID für eine Abteilung
     */
    public int getDepartment() {
        return this.Department;
    }

    /**
     * Setzt die Abteilungen der Person
     * @param  int - ID für eine Abteilung
     */
    public void setDepartment(int _value) {
        this.Department = _value;
    }

    /**
     * Liest den Freitext der Person aus
     * @return int - ID für den Freitext
     */
    public int getDescription() {
        return this.Description;
    }

    /**
     * Setzt den Freitext der Person
     * @param int - ID für Freitext
     */
    public void setDescription(int _value) {
        this.Description = _value;
    }
    
    /**
     * Liest die Termine der Person aus
     * @return int - ID für Termine
     */
    public int getDate() {
        return this.Date;
    }

    /**
     * Setzt die Termine der Person 
     * @param int - ID für Termine
     */
    public void setDate(int _value) {
        this.Date = _value;
    }
}
