/*
 * Holds one supplier entry for an article as plain fields with getters and setters. These cover a
 * name, a buying price, delivery time, minimum purchase, unit and tax, and a Contacts object for
 * the address. Ids start at -1 and numbers at 0. Nothing is validated.
 */
package Modules.Operations.Model;

import Modules.Management.Model.Contacts;

/**
 * A supplier of an article (table article_supplier). The address is a contact; id -1 means none.
 */
public class Supplier
{
    private int id = -1;
    /**
     * Starts at -1, like id.
     */
    private int aid = -1;
    private String name = "";
    /**
     * A double price, while buyingPriceTax below is an int.
     */
    private double buyingprice = 0;
    private int deliveryTime = 0;
    private int minimumPurchase = 0;
    private int unit = 0;
    private int buyingPriceTax = 0;
    /**
     * Starts as a new Contacts instead of null, so getAdress returns an object unless
     * setAdress(null) is called.
     */
    private Contacts adress = new Contacts();

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public int getAid() {return aid;}
    public void setAid(int aid) {this.aid = aid;}
    public String getName() {return name;}
    public void setName(String name) {this.name = name;}
    public double getBuyingprice() {return buyingprice;}
    public void setBuyingprice(double buyingprice) {this.buyingprice = buyingprice;}
    public int getDeliveryTime() {return deliveryTime;}
    public void setDeliveryTime(int deliveryTime) {this.deliveryTime = deliveryTime;}
    public int getMinimumPurchase() {return minimumPurchase;}
    public void setMinimumPurchase(int minimumPurchase) {this.minimumPurchase = minimumPurchase;}
    public int getUnit() {return unit;}
    public void setUnit(int unit) {this.unit = unit;}
    public int getBuyingPriceTax() {return buyingPriceTax;}
    public void setBuyingPriceTax(int buyingPriceTax) {this.buyingPriceTax = buyingPriceTax;}
    public Contacts getAdress() {return adress;}
    public void setAdress(Contacts adress) {this.adress = adress;}
}
