/*
 * Carries the options of a staff search: a search text wrapped in % wildcards for LIKE matching,
 * boolean flags choosing fields and filters, and from/to bounds. The bounds are passed through
 * DBQueryConstructor.generateDBString as they are set. The class only stores these values; it
 * builds no query itself. Booleans not set explicitly start as false.
 */
package Modules.Management.Model;

import Control.DBAccess.DBQueryConstructor;

public class StaffSearchData {
    /**
     * Stays null until a search string is given. Both the constructor and the setter wrap it, so
     * "Mai" is stored as "%Mai%", which LIKE matches anywhere in a column.
     */
    private String searchText = null;
    private boolean number;
    private boolean birthday;
    private boolean firstName = false;
    private boolean lastname = false;
    private boolean car;
    private boolean dlicence;
    /**
     * Stored already converted by generateDBString, so getFrom and getTo return the converted form
     * rather than the raw input.
     */
    private String from;
    private String to;
    private boolean absence;
    private boolean present;
    private boolean quali;
    private boolean exact;
    private boolean cause;

    public boolean isExact() {
        return exact;
    }

    public boolean isCause() {
        return cause;
    }

    public void setCause(boolean cause) {
        this.cause = cause;
    }

    public void setExact(boolean exact) {
        this.exact = exact;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Creates a new DBQueryConstructor on each call just to convert the value.
     */
    public void setFrom(String from) {
        DBQueryConstructor dbqc = new DBQueryConstructor();
        this.from = dbqc.generateDBString(from);
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        DBQueryConstructor dbqc = new DBQueryConstructor();
        this.to = dbqc.generateDBString(to);
    }
    
    /**
     * this() runs first, so number is set to false before the text is wrapped.
     */
    public StaffSearchData(String searchString) {
        this();
        searchText = "%"+searchString+"%";
    }

    public StaffSearchData() {
        number = false;
    }

    public boolean isPresent() {
        return present;
    }

    public boolean isAbsence() {
        return absence;
    }

    public boolean isFirstname() {
        return firstName;
    }

    public boolean isQuali() {
        return quali;
    }



    public void setAbsence(boolean absence) {
        this.absence = absence;
    }

    public void setPresent(boolean present) {
        this.present=present;
    }

    public void setFirstname(boolean firstName) {
        this.firstName = firstName;
    }
    
    public void setQuali(boolean b) {
        this.quali=b;
    }

    public boolean isLastname() {
        return lastname;
    }

    public void setLastname(boolean lastname) {
        this.lastname = lastname;
    }

    public boolean isNumber() {
        return number;
    }

    public void setNumber(boolean number) {
        this.number = number;
    }

    public String getSearchString() {
        return searchText;
    }

    /**
     * Wraps whatever is passed, so an already wrapped "%Mai%" becomes "%%Mai%%".
     */
    public void setSearchString(String searchString) {
        this.searchText = "%"+searchString+"%";
    }

    public boolean isCar() {
        return car;
    }

    public void setCar(boolean car) {
        this.car = car;
    }

    public boolean isDlicence() {
        return dlicence;
    }

    public void setDlicence(boolean dlicence) {
        this.dlicence = dlicence;
    }

    public boolean isBirthday() {
        return birthday;
    }

    public void setBirthday(boolean birthday) {
        this.birthday = birthday;
    }
    
}
