/*
 * Holds one stock movement as plain mutable fields. These are the location and supplier ids, a
 * type code, a date, a quantity with its unit, and a linked Item. No value is checked or derived
 * here.
 */
package Modules.Operations.Model;

import java.util.Calendar;

/**
 * One stock movement of an article (table article_stock): type 0 arrival (with its price item),
 * 1 outgoing (no item).
 */
public class Stock
{
    private int id = -1;
    /**
     * Starts as a new Item rather than null, so getItem returns an object even when none was set.
     */
    private Item item = new Item();
    private int locationID = -1;
    private int supplierID = -1;
    /**
     * The class comment gives 0 and 1 as the codes, but the field accepts any int.
     */
    private int type = 0;
    /**
     * Defaults to the instant the object was created.
     */
    private Calendar date = Calendar.getInstance();
    private double quantity = 0;
    private int unit = 0;

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public Item getItem() {return item;}
    public void setItem(Item item) {this.item = item;}
    public int getLocationID() {return locationID;}
    public void setLocationID(int locationID) {this.locationID = locationID;}
    public int getSupplierID() {return supplierID;}
    public void setSupplierID(int supplierID) {this.supplierID = supplierID;}
    public int getType() {return type;}
    public void setType(int type) {this.type = type;}
    public Calendar getDate() {return date;}
    public void setDate(Calendar date) {this.date = date;}
    public double getQuantity() {return quantity;}
    public void setQuantity(double quantity) {this.quantity = quantity;}
    public int getUnit() {return unit;}
    public void setUnit(int unit) {this.unit = unit;}
}
