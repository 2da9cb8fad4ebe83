/*
 * A plain data holder for one staff member, made of fields with getters and setters;
 * getDepartmentFromDB is its only method that reads the database. The constructor gives every
 * String field "" and creates the Adress, Contact and BankAccount objects, so callers such as
 * StaffDialog can write getAdress().setStreet(...) on a fresh instance without null checks.
 * Numeric fields other than id and birthdayId start at 0, and the Calendar fields start as null.
 */
package Modules.Management.Model;

import Control.DBAccess.DBAccess;
import Control.Main;

import Model.Adress;
import Model.BankAccount;
import Model.Contact;

import java.util.Calendar;

/**
 * One row of the STAFF_MAIN table, a staff member with group, address, contact and bank data,
 * employment and wage data. The birthday is kept as a separate anniversary row whose id is held
 * in birthdayId. StaffFunctions reads and writes these objects.
 */
public class Staff {
    /**
     * StaffDialog treats a value of 0 or less as an unsaved record.
     */
    private int id;
    /**
     * A group id from STAFF_GROUP; StaffDialog stores -1 when no group is chosen.
     */
    private int sgid;
    private String staffNumber;
    private String name;
    private String firstName;
    private Adress adress;
    private String ags;
    private Contact contact;
    private BankAccount bankAccount;
    /**
     * The department id that getDepartmentFromDB looks up; 0 until set.
     */
    private int department;
    private String position;
    private Calendar dateOfJoining;
    private Calendar exitDate;
    /**
     * Starts at -1, like id, for a record without an anniversary row.
     */
    private int birthdayId;
    /**
     * Null when unknown; StaffDialog shows null as an empty date picker and stores it back as
     * null.
     */
    private Calendar birthday;
    private String birthplace;
    private int nationality;
    private String identityCard;
    private int religion;
    private int targetHours;
    private int holiday;
    private float grossWages;
    private int wageTaxClass;
    /**
     * StaffDialog selects this and employeeType by value among the Strings from StaffFunctions'
     * lists.
     */
    private String insurableEmployment;
    private String employeeType;
    private String familyStatus;
    private String children;
    private String comment;
    private int driversLicense;
    private int car;

    public Staff() {
        // An id of -1 means the staff member is not stored yet (or was not found).
        id = -1;
        birthdayId = -1;
        staffNumber = "";
        name = "";
        firstName = "";
        ags = "";
        position = "";
        birthplace = "";
        identityCard = "";
        insurableEmployment = "";
        employeeType = "";
        familyStatus = "";
        children = "";
        comment = "";
        // These are never null on a new instance; only a setter called with null can make a getter
        // return null.
        adress = new Adress();
        contact = new Contact();
        bankAccount = new BankAccount();
    }

    /**
     * Reads the appellation of the department id from the department table. Returns "" when the
     * id has no row.
     */
    public String getDepartmentFromDB() {
        String departmentText = "";
        // Uses its own copy of the shared access object and disconnects it before returning.
        DBAccess dbAccess = Main.getDBAccess().copy();
        // The id is placed straight into the statement; with the default 0, the result depends on
        // whether a row with id 0 exists.
        dbAccess.setSqlStmt("SELECT appellation FROM department WHERE id = " + department);
        dbAccess.execSql();
        // Only the first row is read, and the module's language bundle path is passed along with
        // the column name.
        if (dbAccess.cursorNext()) {
            departmentText = dbAccess.getResultString("appellation",
                "Modules/Management/GUI/LanguageStrings");
        }
        dbAccess.disconnect();
        return departmentText;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSgid() {
        return sgid;
    }

    public void setSgid(int sgid) {
        this.sgid = sgid;
    }

    public String getStaffNumber() {
        return staffNumber;
    }

    public void setStaffNumber(String staffNumber) {
        this.staffNumber = staffNumber;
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

    public Adress getAdress() {
        return adress;
    }

    public void setAdress(Adress adress) {
        this.adress = adress;
    }

    public String getAgs() {
        return ags;
    }

    public void setAgs(String ags) {
        this.ags = ags;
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

    public Calendar getDateOfJoining() {
        return dateOfJoining;
    }

    public void setDateOfJoining(Calendar dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
    }

    public Calendar getExitDate() {
        return exitDate;
    }

    public void setExitDate(Calendar exitDate) {
        this.exitDate = exitDate;
    }

    public int getBirthdayId() {
        return birthdayId;
    }

    public void setBirthdayId(int birthdayId) {
        this.birthdayId = birthdayId;
    }

    /**
     * Returns the stored Calendar itself, so changing it changes this record; setBirthday likewise
     * keeps the caller's object.
     */
    public Calendar getBirthday() {
        return birthday;
    }

    public void setBirthday(Calendar birthday) {
        this.birthday = birthday;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public int getNationality() {
        return nationality;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public int getReligion() {
        return religion;
    }

    public void setReligion(int religion) {
        this.religion = religion;
    }

    public int getTargetHours() {
        return targetHours;
    }

    public void setTargetHours(int targetHours) {
        this.targetHours = targetHours;
    }

    public int getHoliday() {
        return holiday;
    }

    public void setHoliday(int holiday) {
        this.holiday = holiday;
    }

    public float getGrossWages() {
        return grossWages;
    }

    /**
     * Set from a parsed text field in StaffDialog and shown there as text such as "0.0".
     */
    public void setGrossWages(float grossWages) {
        this.grossWages = grossWages;
    }

    public int getWageTaxClass() {
        return wageTaxClass;
    }

    public void setWageTaxClass(int wageTaxClass) {
        this.wageTaxClass = wageTaxClass;
    }

    public String getInsurableEmployment() {
        return insurableEmployment;
    }

    public void setInsurableEmployment(String insurableEmployment) {
        this.insurableEmployment = insurableEmployment;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public String getFamilyStatus() {
        return familyStatus;
    }

    public void setFamilyStatus(String familyStatus) {
        this.familyStatus = familyStatus;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getDriversLicense() {
        return driversLicense;
    }

    public void setDriversLicense(int driversLicense) {
        this.driversLicense = driversLicense;
    }

    public int getCar() {
        return car;
    }

    public void setCar(int car) {
        this.car = car;
    }
}
