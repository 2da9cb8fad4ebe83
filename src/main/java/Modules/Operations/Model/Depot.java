/*
 * Holds the stock record of one article at one location as plain mutable fields with getter and
 * setter pairs. Nothing is computed or checked here, so callers must set every value themselves.
 * Ids start at -1, amounts and prices at 0, and both dates at null.
 */
package Modules.Operations.Model;

import java.util.Calendar;

/**
 * The stock of an article at one depot location (table article_depot): quantity, average and last
 * buying price, last supplier and the minimum inventory.
 */
public class Depot
{
    /**
     * -1 means no id has been set yet. The article, location and last supplier ids use the same
     * convention.
     */
    private int id = -1;
    private int articleID = -1;
    private int locationID = -1;
    /**
     * Null until a date is set. The setter keeps the caller's Calendar object, so later changes to
     * that object show up here.
     */
    private Calendar lastArrivalDate = null;
    private Calendar lastOutgoingDate = null;
    /**
     * A double, so fractional stock amounts can be held.
     */
    private double quantity = 0;
    private double buyingPrice = 0;
    private double lastBuyingPrice = 0;
    private int lastSupplierID = -1;
    private double minimumInventory = 0;

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public int getArticleID() {return articleID;}
    public void setArticleID(int articleID) {this.articleID = articleID;}
    public int getLocationID() {return locationID;}
    public void setLocationID(int locationID) {this.locationID = locationID;}
    public Calendar getLastArrivalDate() {return lastArrivalDate;}
    public void setLastArrivalDate(Calendar lastArrivalDate) {this.lastArrivalDate = lastArrivalDate;}
    public Calendar getLastOutgoingDate() {return lastOutgoingDate;}
    public void setLastOutgoingDate(Calendar lastOutgoingDate) {this.lastOutgoingDate = lastOutgoingDate;}
    public double getQuantity() {return quantity;}
    public void setQuantity(double quantity) {this.quantity = quantity;}
    public double getBuyingPrice() {return buyingPrice;}
    public void setBuyingPrice(double buyingPrice) {this.buyingPrice = buyingPrice;}
    public double getLastBuyingPrice() {return lastBuyingPrice;}
    public void setLastBuyingPrice(double lastBuyingPrice) {this.lastBuyingPrice = lastBuyingPrice;}
    public int getLastSupplierID() {return lastSupplierID;}
    public void setLastSupplierID(int lastSupplierID) {this.lastSupplierID = lastSupplierID;}
    public double getMinimumInventory() {return minimumInventory;}
    public void setMinimumInventory(double minimumInventory) {this.minimumInventory = minimumInventory;}
}
