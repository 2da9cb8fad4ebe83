package Modules.Vehicle.Model;

import java.util.Calendar;

//TV Vehicle Maintenance
public class Maintenance {
    /**
     * -1 until a setter assigns the ID.
     */
    private int id = -1;                                    //Unique ID
    /**
     * All dates start as null. The getters return the stored Calendar, not a copy, so mutating a
     * returned value changes this record.
     */
    private Calendar generalInspectionDueOn = null;         //Date of the next main inspection (HU)
    private Calendar generalInspectionDate = null;          //Date of the last main inspection (HU)
    private Calendar emissionTestDueOn = null;              //Date of the next emission test (AU)
    private Calendar emissionTestDate = null;               //Date of the last emission test (AU)
    private String generalInspectionDefects = "";           //General inspection (Hauptuntersuchung) defects
    /**
     * Unlike lastRevision, this is a kilometre reading, not a date. 0 means none has been set.
     */
    private int nextRevision = 0;                           //Next due revision in km
    private Calendar lastRevision = null;                   //Date of the last revision

    public final static String table = "v_maintenance"; //v_maintenance table
    /**
     * Name of the view listing upcoming main inspections and emission tests. It must match the
     * database object.
     */
    public final static String view = "v_view_upcominginspection"; //Global view for all upcoming general inspections / emission tests

    /**
     * Period codes with distinct values 0 to 2. Code comparing against them depends on these exact
     * numbers.
     */
    public final static int DAY = 0;
    public final static int WEEK = 1;
    public final static int MONTH = 2;

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public Calendar getGeneralInspectionDueOn() {return generalInspectionDueOn;}
    public void setGeneralInspectionDueOn(Calendar generalInspectionDueOn) {this.generalInspectionDueOn = generalInspectionDueOn;}
    public Calendar getGeneralInspectionDate() {return generalInspectionDate;}
    public void setGeneralInspectionDate(Calendar generalInspectionDate) {this.generalInspectionDate = generalInspectionDate;}
    public Calendar getEmissionTestDueOn() {return emissionTestDueOn;}
    public void setEmissionTestDueOn(Calendar emissionTestDueOn) {this.emissionTestDueOn = emissionTestDueOn;}
    public Calendar getEmissionTestDate() {return emissionTestDate;}
    public void setEmissionTestDate(Calendar emissionTestDate) {this.emissionTestDate = emissionTestDate;}
    public String getGeneralInspectionDefects() {return generalInspectionDefects;}
    public void setGeneralInspectionDefects(String generalInspectionDefects) {this.generalInspectionDefects = generalInspectionDefects;}
    public int getNextRevision() {return nextRevision;}
    public void setNextRevision(int nextRevision) {this.nextRevision = nextRevision;}
    public Calendar getLastRevision() {return lastRevision;}
    public void setLastRevision(Calendar lastRevision) {this.lastRevision = lastRevision;}
}
