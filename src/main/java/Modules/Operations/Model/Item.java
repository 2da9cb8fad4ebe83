/*
 * Represents one line of a document. It holds an Article, a count, and prices, tax and discounts
 * stored as strings, plus removedFromStock, which takes NO or YES. None of the amounts are
 * calculated here. parseYesNO turns the flag into a label from the AccountingDialog bundle.
 */
package Modules.Operations.Model;

import java.util.ResourceBundle;

public class Item {
    
    
    /**
     * The only values parseYesNO translates. They are used for removedFromStock.
     */
    public static final int NO = 0;
    public static final int YES = 1;
    
    private int id;
    private int did;
    private int number;
    private Article article;
    private double count;
    /**
     * Amounts are kept as text, so callers must parse or format them themselves. This class does
     * no arithmetic.
     */
    private String taxValue;//steuer/mwst
    private String grossDiscount;
    private String grossDiscountValue;//rabatt
    private String netDiscount;
    private String netDiscountValue;//rabatt
    private String grossSinglePrice;
    private String grossPrice;//totalpreis
    private String netSinglePrice;
    private String netPrice;
    private int removedFromStock;

    
    
    /**
     * NO and YES return bundle texts. Any other value returns null.
     */
    public static
    String parseYesNO( int value) {
        String returnValue = null;
        
        switch (value) {
            case NO:
                returnValue = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("NO");
                break;
            case YES:
                returnValue = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("YES");
                break;
            default:
                break;
        }
        return returnValue;
    }
    
    /**
     * id, did and number start at -1 and count at 1.0. grossDiscountValue, netDiscountValue,
     * grossSinglePrice and netSinglePrice are never set here and stay null, while the other text
     * amounts start as "".
     */
    public Item() {
        setId(-1);
        setDid(-1);
        setNumber(-1);
        // The new Article brings its own defaults: id -1 and type -1.
        setArticle( new Article() );
        setCount(1.0);
        setTaxValue("");
        setGrossDiscount("");
        setNetDiscount("");
        setGrossPrice("");
        setNetPrice("");        
        setRemovedFromStock(NO);
    }// end of Item
    
    
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Article getArticle() {
        return article;
    }

    /**
     * Stores the reference, so the item and the caller share one Article object.
     */
    public void setArticle(Article article) {
        this.article = article;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public String getGrossDiscount() {
        return grossDiscount;
    }

    public void setGrossDiscount(String grossDiscount) {
        this.grossDiscount = grossDiscount;
    }

    public String getNetDiscount() {
        return netDiscount;
    }

    public void setNetDiscount(String netDiscount) {
        this.netDiscount = netDiscount;
    }

    public String getGrossPrice() {
        return grossPrice;
    }

    public void setGrossPrice(String grossPrice) {
        this.grossPrice = grossPrice;
    }
    
    public String getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }
    

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getGrossDiscountValue() {
        return grossDiscountValue;
    }

    public void setGrossDiscountValue(String grossDiscountValue) {
        this.grossDiscountValue = grossDiscountValue;
    }

    public String getNetDiscountValue() {
        return netDiscountValue;
    }

    public void setNetDiscountValue(String netDiscountValue) {
        this.netDiscountValue = netDiscountValue;
    }

    public String getGrossSinglePrice() {
        return grossSinglePrice;
    }

    public void setGrossSinglePrice(String grossSinglePrice) {
        this.grossSinglePrice = grossSinglePrice;
    }

    public String getNetSinglePrice() {
        return netSinglePrice;
    }

    public void setNetSinglePrice(String netSinglePrice) {
        this.netSinglePrice = netSinglePrice;
    }

    public String getTaxValue() {
        return taxValue;
    }

    public void setTaxValue(String taxValue) {
        this.taxValue = taxValue;
    }

    public int getRemovedFromStock() {
        return removedFromStock;
    }

    public void setRemovedFromStock(int removedFromStock) {
        this.removedFromStock = removedFromStock;
    }
    
    
    
}// end of Item
