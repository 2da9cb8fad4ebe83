/*
 * Loads and saves staff members in the STAFF_MAIN table. It also supplies the localized choice
 * lists for employee type and insurable employment. Each public query takes its own copy of Main's
 * DBAccess, runs its statement, walks the cursor and disconnects. getStaffFromResultSet turns a
 * row into a Staff and looks up address, contact, bank account and birthday from their own tables.
 * Saving goes the other way: the linked address, contact and bank account are stored first so
 * their ids can be written as foreign keys, and getEmployeeKey and getEmploymentKey turn the two
 * localized fields back into bundle keys.
 */
package Modules.Management.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Model.Adress;
import Model.BankAccount;
import Model.Contact;

import Modules.Dates.Model.Anniversary;
import Modules.Management.Model.Staff;

import Tools.ToolClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

public class StaffFunctions {

    /**
     * Gibt einen Mitarbeiter zur√ºck
     * 
     * @param id
     * @return Staff
     */
    public static Staff getStaffById(int id) {
        // Starts as an empty Staff, so an id with no matching row returns this object rather than
        // null; only the first matching row is mapped.
        Staff staff = new Staff();
        // Each call works on its own copy of the shared access object and disconnects that copy
        // before returning.
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT * FROM STAFF_MAIN WHERE id='" + id + "'");
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            staff = getStaffFromResultSet(dbAccess);
        }
        dbAccess.disconnect();
        return staff;
    }

    /**
     * A null staff number stays null and is concatenated as the text null, so the query then only
     * matches a stored value of 'null'.
     */
    public static Staff getStaffByStaffNumber(String staffNumber) {
        Staff staff = new Staff();
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Hochkommas verdoppeln, damit die Eingabe das SQL-Literal nicht verlassen kann
        String escapedStaffNumber = staffNumber == null ? null : staffNumber.replace("'", "''");
        // The staff number is compared exactly. Only the first matching row is
        // used, and an unmatched number yields an empty Staff.
        dbAccess.setSqlStmt("SELECT * FROM STAFF_MAIN WHERE staffNumber = '" + escapedStaffNumber
            + "'");
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            staff = getStaffFromResultSet(dbAccess);
        }
        dbAccess.disconnect();
        return staff;
    }

    /**
     * Liefert die komplette Mitarbeiterliste
     * 
     * @return List
     */
    public static List getStaffNameList() {
        DBAccess dbAccess = Main.getDBAccess().copy();
        List staffList = new ArrayList();
        // The query has no ORDER BY, so entries come in the order the database returns them, each
        // built as first name, a space, then surname.
        dbAccess.setSqlStmt("SELECT name, firstname FROM STAFF_MAIN");
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            staffList.add(dbAccess.getResultString("firstname") + " "
                + dbAccess.getResultString("name"));
        }
        dbAccess.disconnect();
        return staffList;
    }

    /**
     * Liefert die komplette Mitarbeiterliste
     * 
     * @return LinkedList der Mitarbeiter
     */
    public static LinkedList getStaffList() {
        // Every row is fully mapped through getStaffFromResultSet, so each staff member costs
        // further lookups for address, contact, bank account and, where set, birthday.
        DBAccess dbAccess = Main.getDBAccess().copy();
        LinkedList staffList = new LinkedList();
        dbAccess.setSqlStmt("SELECT * FROM STAFF_MAIN");
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            staffList.add(getStaffFromResultSet(dbAccess));
        }
        dbAccess.disconnect();
        return staffList;
    }

    /**
     * Konvertiert eine Datenbankzeile in ein Staff-Objekt
     * 
     * @param dbAccess
     * @return Staff
     */
    private static Staff getStaffFromResultSet(DBAccess dbAccess) {
        // Must be called while the cursor of dbAccess is on a row; it reads only that row and
        // never moves the cursor.
        Staff staff = new Staff();
        staff.setId(dbAccess.getResultInt("id"));
        staff.setSgid(dbAccess.getResultForeignKey("sgid"));
        staff.setStaffNumber(dbAccess.getResultString("staffnumber"));
        staff.setName(dbAccess.getResultString("name"));
        staff.setFirstName(dbAccess.getResultString("firstname"));
        // The address, contact and bank account columns hold ids that are resolved into full
        // objects at once.
        staff.setAdress(Adress.getAdressById(dbAccess.getResultInt("adress")));
        staff.setAgs(dbAccess.getResultString("ags"));
        staff.setContact(Contact.getContactById(dbAccess.getResultInt("contact")));
        staff.setBankAccount(BankAccount.getBankAccountById(dbAccess.getResultInt("bankaccount")));
        staff.setDepartment(dbAccess.getResultInt("department"));
        staff.setPosition(dbAccess.getResultString("pos"));
        staff.setDateOfJoining(dbAccess.getResultCalendar("dateofjoining"));
        staff.setExitDate(dbAccess.getResultCalendar("exitdate"));
        // A birthday id of 0 is read as no linked anniversary and is recorded as -1, the same
        // marker saveStaff tests on staff ids; a later save then passes -1 into the new
        // Anniversary.
        int birthdayId = dbAccess.getResultInt("birthday");
        if (birthdayId != 0) {
            staff.setBirthdayId(birthdayId);
            // The date is read through a second access copy, because running another statement on
            // dbAccess would replace the row whose remaining columns are still read below.
            DBAccess dbAccessBirthday = Main.getDBAccess().copy();
            dbAccessBirthday
                .setSqlStmt("SELECT ANNIVERSARYDATE FROM DATE_ANNIVERSARY WHERE id = " + birthdayId);
            dbAccessBirthday.execSql();
            // If no anniversary row exists, the birthday id is kept but the birthday itself stays
            // unset.
            if (dbAccessBirthday.cursorNext()) {
                staff.setBirthday(dbAccessBirthday.getResultCalendar("ANNIVERSARYDATE"));
            }
            dbAccessBirthday.disconnect();
        } else {
            staff.setBirthdayId(-1);
        }
        staff.setBirthplace(dbAccess.getResultString("birthplace"));
        staff.setNationality(dbAccess.getResultForeignKey("nationality"));
        staff.setIdentityCard(dbAccess.getResultString("identitycard"));
        staff.setReligion(dbAccess.getResultForeignKey("religion"));
        staff.setTargetHours(dbAccess.getResultInt("targethours"));
        staff.setHoliday(dbAccess.getResultInt("holiday"));
        // Gross wages are stored as text and converted here with ToolClass.stringToFloat.
        staff.setGrossWages(ToolClass.stringToFloat(dbAccess.getResultString("grosswages")));
        staff.setWageTaxClass(dbAccess.getResultForeignKey("wagetaxclass"));
        // The two-argument form gets the same bundle that getEmploymentKey and getEmployeeKey use,
        // and saveStaff expects these fields to hold the bundle's display text, which it maps back
        // to keys.
        staff
            .setInsurableEmployment(dbAccess.getResultString("insurableemployment",
                "Modules/Management/GUI/LanguageStrings"));
        staff.setEmployeeType(dbAccess.getResultString("employeeType",
            "Modules/Management/GUI/LanguageStrings"));
        staff.setFamilyStatus(dbAccess.getResultString("familystatus"));
        staff.setChildren(dbAccess.getResultString("children"));
        staff.setComment(dbAccess.getResultString("comment"));
        staff.setDriversLicense(dbAccess.getResultInt("driverslicense"));
        staff.setCar(dbAccess.getResultInt("car"));
        return staff;
    }

    /**
     * Speichert einen Mitarbeiter
     * 
     * @param staff
     * @return int die Id des gespeicherten Mitarbeiters
     */
    public static int saveStaff(Staff staff) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        // For an existing staff member (-1 marks an unsaved one), the stored address, contact and
        // bank account ids are copied onto the linked objects, so the saves below act on the rows
        // already linked to this staff member; a stored 0 becomes -1.
        if (staff.getId() != -1) {
            dbAccess.setSqlStmt("SELECT adress,contact, bankaccount from STAFF_MAIN WHERE id = "
                + staff.getId());
            dbAccess.execSql();
            if (dbAccess.cursorNext()) {
                int aid = dbAccess.getResultInt("adress");
                staff.getAdress().setId(aid == 0 ? -1 : aid);
                int cid = dbAccess.getResultInt("contact");
                staff.getContact().setId(cid == 0 ? -1 : cid);
                int baid = dbAccess.getResultInt("bankaccount");
                staff.getBankAccount().setId(baid == 0 ? -1 : baid);
            }
        }
        // These saves must come before the STAFF_MAIN values are added, because their ids are read
        // afterwards and written as foreign keys below.
        staff.getAdress().saveAdress();
        staff.getContact().saveContact();
        staff.getBankAccount().saveBankAccount();
        // prepareQuery receives the current id; from here on dbqc.getId() supplies the id both for
        // the anniversary and for the returned value.
        dbqc.prepareQuery("STAFF_MAIN", staff.getId());
        dbqc.addForeignKeyValue("sgid", staff.getSgid());
        dbqc.addValue("staffnumber", staff.getStaffNumber());
        dbqc.addValue("name", staff.getName());
        dbqc.addValue("firstname", staff.getFirstName());
        dbqc.addValue("adress", staff.getAdress().getId());
        dbqc.addValue("ags", staff.getAgs());
        dbqc.addValue("contact", staff.getContact().getId());
        dbqc.addValue("bankAccount", staff.getBankAccount().getId());
        dbqc.addValue("pos", staff.getPosition());
        dbqc.addValue("department", staff.getDepartment());
        dbqc.addValue("dateofjoining", staff.getDateOfJoining());
        dbqc.addValue("exitdate", staff.getExitDate());
        dbqc.addValue("targethours", staff.getTargetHours());
        dbqc.addValue("holiday", staff.getHoliday());
        dbqc.addValue("grosswages", staff.getGrossWages());
        dbqc.addForeignKeyValue("wagetaxclass", staff.getWageTaxClass());
        dbqc.addValue("insurableemployment", getEmploymentKey(staff.getInsurableEmployment()));
        dbqc.addValue("employeetype", getEmployeeKey(staff.getEmployeeType()));
        // With a birthday, an Anniversary tied to this staff row through dbqc.getId() is saved,
        // with birthdayId passed as its id, and the id it returns becomes the foreign key; without
        // a birthday an empty string is written.
        if (staff.getBirthday() != null) {
            Anniversary anniversary = new Anniversary(staff.getBirthday(), "STAFF_MAIN",
                "FIRSTNAME", "NAME", dbqc.getId(), Anniversary.birthdayType);
            anniversary.setShowInCalendar(true);
            anniversary.setId(staff.getBirthdayId());
            dbqc.addValue("birthday", anniversary.saveAnniversary());
        } else {
            dbqc.addValue("birthday", "");
        }
        dbqc.addValue("birthplace", staff.getBirthplace());
        dbqc.addForeignKeyValue("nationality", staff.getNationality());
        dbqc.addValue("identitycard", staff.getIdentityCard());
        dbqc.addForeignKeyValue("religion", staff.getReligion());
        // Family status and driver's license are written as strings by concatenating them with an
        // empty string.
        dbqc.addValue("familystatus", "" + staff.getFamilyStatus());
        dbqc.addValue("children", staff.getChildren());
        dbqc.addValue("driverslicense", "" + staff.getDriversLicense());
        dbqc.addValue("car", staff.getCar());
        dbqc.addValue("comment", staff.getComment());
        dbqc.endQuery();
        // The returned id is taken from the query constructor, not read back from the database
        // after execution.
        staff.setId(dbqc.getId());
        dbAccess.execSql(dbqc);
        dbAccess.disconnect();
        return staff.getId();
    }

    /**
     * Returns the display texts for the ten employee types, sorted by their localized text, so the
     * order can differ between locales; getString throws MissingResourceException if a key is
     * absent from the bundle.
     */
    public static List getEmployeeList() {
        ResourceBundle bundle = ResourceBundle
            .getBundle("Modules/Management/GUI/LanguageStrings");
        List employeeList = new ArrayList();
        employeeList.add(bundle.getString("EMPLOYED_PERSON"));
        employeeList.add(bundle.getString("HOUSE_WIFE_MAN"));
        employeeList.add(bundle.getString("PENSIONER"));
        employeeList.add(bundle.getString("PUPIL"));
        employeeList.add(bundle.getString("RETIREE"));
        employeeList.add(bundle.getString("SOLDIER_CS"));
        employeeList.add(bundle.getString("STUDENT"));
        employeeList.add(bundle.getString("TRAINEE"));
        employeeList.add(bundle.getString("UNEMPLOYED_PERSON"));
        employeeList.add(bundle.getString("WELFARE_RECIPIENT"));
        Collections.sort(employeeList);
        return employeeList;
    }

    /**
     * Compares the text against each localized entry in turn and returns the first matching key.
     * An unknown text or null yields an empty string. Example: if the bundle maps STUDENT to
     * Student, the input Student returns STUDENT. If two keys share the same text, the earlier
     * branch wins.
     */
    public static String getEmployeeKey(String employee) {
        ResourceBundle bundle = ResourceBundle
            .getBundle("Modules/Management/GUI/LanguageStrings");
        String key = "";
        if (bundle.getString("EMPLOYED_PERSON").equals(employee)) {
            key = "EMPLOYED_PERSON";
        } else if (bundle.getString("HOUSE_WIFE_MAN").equals(employee)) {
            key = "HOUSE_WIFE_MAN";
        } else if (bundle.getString("PENSIONER").equals(employee)) {
            key = "PENSIONER";
        } else if (bundle.getString("PUPIL").equals(employee)) {
            key = "PUPIL";
        } else if (bundle.getString("RETIREE").equals(employee)) {
            key = "RETIREE";
        } else if (bundle.getString("SOLDIER_CS").equals(employee)) {
            key = "SOLDIER_CS";
        } else if (bundle.getString("STUDENT").equals(employee)) {
            key = "STUDENT";
        } else if (bundle.getString("TRAINEE").equals(employee)) {
            key = "TRAINEE";
        } else if (bundle.getString("UNEMPLOYED_PERSON").equals(employee)) {
            key = "UNEMPLOYED_PERSON";
        } else if (bundle.getString("WELFARE_RECIPIENT").equals(employee)) {
            key = "WELFARE_RECIPIENT";
        }
        return key;
    }

    /**
     * Works like getEmployeeList, but for the eight employment kinds; entries are sorted by their
     * localized text.
     */
    public static List getEmploymentList() {
        ResourceBundle bundle = ResourceBundle
            .getBundle("Modules/Management/GUI/LanguageStrings");
        List employmentList = new ArrayList();
        employmentList.add(bundle.getString("INDEPENDENT"));
        employmentList.add(bundle.getString("MARGINAL_PERMANENT_EMPLOYMENT"));
        employmentList.add(bundle.getString("PARTTIME_JOB"));
        employmentList.add(bundle.getString("SHORT_TERM_EMPLOYMENT"));
        employmentList.add(bundle.getString("SIDELINE"));
        employmentList.add(bundle.getString("STUDENT_TEMPORARY_JOB"));
        employmentList.add(bundle.getString("TEMPORARY_PERMANENT_POSITION"));
        employmentList.add(bundle.getString("UNLIMITED_PERMANENT_POSITION"));

        Collections.sort(employmentList);
        return employmentList;
    }

    /**
     * Mirrors getEmployeeKey for employment kinds: the first matching text wins, and no match,
     * including null, returns an empty string.
     */
    public static String getEmploymentKey(String employment) {
        ResourceBundle bundle = ResourceBundle
            .getBundle("Modules/Management/GUI/LanguageStrings");
        String key = "";
        if (bundle.getString("INDEPENDENT").equals(employment)) {
            key = "INDEPENDENT";
        } else if (bundle.getString("MARGINAL_PERMANENT_EMPLOYMENT").equals(employment)) {
            key = "MARGINAL_PERMANENT_EMPLOYMENT";
        } else if (bundle.getString("PARTTIME_JOB").equals(employment)) {
            key = "PARTTIME_JOB";
        } else if (bundle.getString("SHORT_TERM_EMPLOYMENT").equals(employment)) {
            key = "SHORT_TERM_EMPLOYMENT";
        } else if (bundle.getString("SIDELINE").equals(employment)) {
            key = "SIDELINE";
        } else if (bundle.getString("STUDENT_TEMPORARY_JOB").equals(employment)) {
            key = "STUDENT_TEMPORARY_JOB";
        } else if (bundle.getString("TEMPORARY_PERMANENT_POSITION").equals(employment)) {
            key = "TEMPORARY_PERMANENT_POSITION";
        } else if (bundle.getString("UNLIMITED_PERMANENT_POSITION").equals(employment)) {
            key = "UNLIMITED_PERMANENT_POSITION";
        }
        return key;
    }

}
