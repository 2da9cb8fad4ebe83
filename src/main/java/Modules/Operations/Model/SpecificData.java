/*
 * Holds the data of one specific document: an id (did), three Calendar dates, a dunning count, a
 * tax selector, normal and reduced tax rates, an order number, and a delivery id and number. The
 * constructor fills only some of the fields. specificDate, specificDate3, orderNumber and
 * deliveryNumber stay null until they are set. Setters keep the references they are given, so a
 * Calendar passed in stays shared with the caller.
 */
package Modules.Operations.Model;

import java.util.Calendar;

public class SpecificData
{
    /**
     * Starts at -1. The other integer counters start at 0.
     */
    private int did;
    private Calendar specificDate;
    private Calendar specificDate2;
    private Calendar specificDate3;
    private int dunning;
    private int tax;
    private int taxnormal;
    private int taxreduced;
    private String orderNumber;
    private int deliveryID;
    private String deliveryNumber;
    
    
    /** Creates a new instance of SpecificData */
    public SpecificData()
    {
        this.setDid(-1);
        this.setDunning(0);
        this.setTax(0);
        // The rates are copied once from a new SettingsGlobal, so each instance starts with 19 and
        // 7. A later change to some other SettingsGlobal object does not reach this object.
        SettingsGlobal g=new SettingsGlobal();
        this.setTaxnormal(g.getTaxNormal());
        this.setTaxreduced(g.getTaxReduced());
        // Only specificDate2 gets a default. Calendar.getInstance gives the current moment in the
        // default time zone and locale.
        this.setSpecificDate2(Calendar.getInstance());
        this.setDeliveryID(0);
    }
    
    /**
     * Returns null until setSpecificDate has been called.
     */
    public Calendar getSpecificDate()
    {
        return this.specificDate;
    }
    
    /**
     * Stores the reference. Changing the caller's Calendar afterwards also changes this field.
     */
    public void setSpecificDate(Calendar in_specificDate)
    {
        this.specificDate=in_specificDate;
    }
    
    public int getDunning()
    {
        return this.dunning;
    }
    
    public void setDunning(int in_dunning)
    {
        this.dunning=in_dunning;
    }
    
    public int getTax()
    {
        return this.tax;
    }
    
    public void setTax(int in_tax)
    {
        this.tax=in_tax;
    }
    
    public int getDid()
    {
        return this.did;
    }
    
    public void setDid(int in_did)
    {
        this.did=in_did;
    }
    
    public int getTaxnormal()
    {
        return this.taxnormal;
    }
    
    public void setTaxnormal(int in_taxnormal)
    {
        this.taxnormal=in_taxnormal;
    }
    
    public int getTaxreduced()
    {
        return this.taxreduced;
    }
    
    public void setTaxreduced(int in_taxreduced)
    {
        this.taxreduced=in_taxreduced;
    }
    
    public Calendar getSpecificDate2()
    {
        return this.specificDate2;
    }
    
    public void setSpecificDate2(Calendar in_specificDate2)
    {
        this.specificDate2=in_specificDate2;
    }
    
    /**
     * Returns null until it is set, as does getDeliveryNumber.
     */
    public String getOrderNumber()
    {
        return this.orderNumber;
    }
    
    public void setOrderNumber(String in_orderNumber)
    {
        this.orderNumber=in_orderNumber;
    }
    
    public int getDeliveryID()
    {
        return this.deliveryID;
    }
    
    public void setDeliveryID(int in_deliveryID)
    {
        this.deliveryID=in_deliveryID;
    }
    
    public String getDeliveryNumber()
    {
        return this.deliveryNumber;
    }
    
    public void setDeliveryNumber(String in_deliveryNumber)
    {
        this.deliveryNumber=in_deliveryNumber;
    }
    
    public Calendar getSpecificDate3()
    {
        return this.specificDate3;
    }
    
    public void setSpecificDate3(Calendar in_specificDate3)
    {
        this.specificDate3=in_specificDate3;
    }
}
