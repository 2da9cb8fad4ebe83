/*
 * Carries the data of one vehicle record: technical data, registration, key numbers, color,
 * comment, a usage label and the customer id, together with its table and view names. Id fields
 * default to -1, numeric values to 0, strings to empty and the registration date to null. The four
 * getters at the end do not store text; on every call they turn the model and construction form
 * ids into names through VehicleFunctions.
 */
package Modules.Vehicle.Model;

import Modules.Vehicle.Control.VehicleFunctions;
import java.util.Calendar;

//Vehicle
public class Vehicle {
    private int id = -1;                                //Unique ID
    private int mid = -1;                               //ID des Modells
    private int cfid = -1;                              //ID der Bauform
    /**
     * ps and power are separate fields; nothing in this class converts one into the other, so
     * callers keep them consistent.
     */
    private int ps = 0;
    private int engineSize = 0;                         //Hubraum
    private int power = 0;                              //Leistung kW
    private int fuel = -1;                              //ID Kraftstoff (v_combos)
    private int emissionLevel = -1;                     //ID Schadstoffklasse (v_combos)
    private int maximumSpeed = 0;
    private int yearOfManufacture = 0;
    private String vehicleIdentificationNumber = "";
    private String numberPlate = "";
    /**
     * Null until a date is set. The getter returns the stored Calendar object itself, so changes a
     * caller makes to it change this vehicle's date.
     */
    private Calendar registrationDate = null;
    /**
     * Plain int, defaulting to 0; no unit or range is checked here.
     */
    private int milage = 0;
    /**
     * Both key numbers are kept as strings, so leading zeros stay as entered.
     */
    private String keyNumberAtSecond = "";
    private String keyNumberAtThird = "";
    /**
     * Like fuel and emissionLevel, the color is an id, while colorCode holds free text.
     */
    private int color = -1;                             //ID Farbe (v_combos)
    private String colorCode = "";
    private String comment = "";
    private String usage = "";                          //localized label of the usage key
    private int cid = -1;                               //ID des Kunden

    public final static String table = "v_main";       //Vehicle table
    public final static String view = "v_view_main";

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public int getMid() {return mid;}
    public void setMid(int mid) {this.mid = mid;}
    public int getCfid() {return cfid;}
    public void setCfid(int cfid) {this.cfid = cfid;}
    public int getPs() {return ps;}
    public void setPs(int ps) {this.ps = ps;}
    public int getEngineSize() {return engineSize;}
    public void setEngineSize(int engineSize) {this.engineSize = engineSize;}
    public int getPower() {return power;}
    public void setPower(int power) {this.power = power;}
    public int getFuel() {return fuel;}
    public void setFuel(int fuel) {this.fuel = fuel;}
    public int getEmissionLevel() {return emissionLevel;}
    public void setEmissionLevel(int emissionLevel) {this.emissionLevel = emissionLevel;}
    public int getMaximumSpeed() {return maximumSpeed;}
    public void setMaximumSpeed(int maximumSpeed) {this.maximumSpeed = maximumSpeed;}
    public int getYearOfManufacture() {return yearOfManufacture;}
    public void setYearOfManufacture(int yearOfManufacture) {this.yearOfManufacture = yearOfManufacture;}
    public String getVehicleIdentificationNumber() {return vehicleIdentificationNumber;}
    public void setVehicleIdentificationNumber(String vehicleIdentificationNumber) {this.vehicleIdentificationNumber = vehicleIdentificationNumber;}
    public String getNumberPlate() {return numberPlate;}
    public void setNumberPlate(String numberPlate) {this.numberPlate = numberPlate;}
    public Calendar getRegistrationDate() {return registrationDate;}
    public void setRegistrationDate(Calendar registrationDate) {this.registrationDate = registrationDate;}
    public int getMilage() {return milage;}
    public void setMilage(int milage) {this.milage = milage;}
    public String getKeyNumberAtSecond() {return keyNumberAtSecond;}
    public void setKeyNumberAtSecond(String keyNumberAtSecond) {this.keyNumberAtSecond = keyNumberAtSecond;}
    public String getKeyNumberAtThird() {return keyNumberAtThird;}
    public void setKeyNumberAtThird(String keyNumberAtThird) {this.keyNumberAtThird = keyNumberAtThird;}
    public int getColor() {return color;}
    public void setColor(int color) {this.color = color;}
    public String getColorCode() {return colorCode;}
    public void setColorCode(String colorCode) {this.colorCode = colorCode;}
    public String getComment() {return comment;}
    public void setComment(String comment) {this.comment = comment;}
    public String getUsage() {return usage;}
    public void setUsage(String usage) {this.usage = usage;}
    public int getCid() {return cid;}
    public void setCid(int cid) {this.cid = cid;}

    /**
     * The descriptions below are looked up from the model and construction form ids; without an
     * id they are empty.
     */
    public String getVehicleType() {return mid == -1 ? "" : VehicleFunctions.getModelById(mid).getVehicleType();}
    /**
     * Two lookups: the model is fetched by mid, and the model's own getMid() is used as the
     * manufacturer id. Example: mid 7 loads model 7; if that model returns 3, the appellation of
     * manufacturer 3 is returned. Only mid is checked for -1.
     */
    public String getManufacturer() {return mid == -1 ? "" : VehicleFunctions.getManufacturerById(VehicleFunctions.getModelById(mid).getMid()).getAppellation();}
    /**
     * Returns the appellation of the model with this vehicle's mid.
     */
    public String getModel() {return mid == -1 ? "" : VehicleFunctions.getModelById(mid).getAppellation();}
    /**
     * Depends on cfid alone, so a construction form name can be returned while mid is still -1.
     */
    public String getConstructionForm() {return cfid == -1 ? "" : VehicleFunctions.getConstructionFormById(cfid).getAppellation();}
}
