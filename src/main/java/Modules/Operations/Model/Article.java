/*
 * Holds one article or service record as plain mutable fields with getters and setters, and has no
 * logic beyond storing values. Two static helpers turn the numeric type code into a label read
 * from the ArticleDialog resource bundle: parseType for a single value, and getParseTableType for
 * a whole lookup table. The constructor gives ids, type and tax the value -1 and gives the numeric
 * and size fields zero or "0". Name and bestbeforeDate are left null. Setters store exactly what
 * they are given, with no range or null checks.
 */
package Modules.Operations.Model;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.ResourceBundle;

public class Article
 {
    
    /**
     * Type codes that parseType and getParseTableType translate. The table uses the same numbers
     * written as strings ("0", "1").
     */
    public static final int TYPE_ARTICLE = 0;
    public static final int TYPE_SERVICE = 1;
            
    /**
     * Separate set of codes numbered 0 to 2. No method in this class reads or translates them.
     */
    public static final int REFERENCE_ARTICLE = 0;
    public static final int REFERENCE_PACKAGE = 1;
    public static final int REFERENCE_PALETT = 2;
    
    
    /**
     * The constructor sets id, parentID, cid, iid, type and tax to -1. Every other int field
     * starts at 0.
     */
    private int id;
    private int parentID;
    private int cid;
    private int iid;
    private int type;
    private String number;    
    /**
     * Never set by the constructor, so it is null until setName is called.
     */
    private String name;
    private String description;
    private double sellingPrice;    
    private int sellingPriceTax;
    private int tax;
    private int scaleunit;
    private int manufacturer;
    private int manufacturerHyperlink;
    private String packagingSize;    
    private String palettSize;
    private double weight;
    private String weightSC;
    /**
     * Not set by the constructor, so it stays null until setBestbeforeDate is called.
     */
    private Calendar bestbeforeDate;
    private double height;
    private double width;
    private double depth;
    private String dunit;


    /**
     * Returns the bundle text for TYPE_ARTICLE or TYPE_SERVICE. Any other value, including the
     * constructor default -1, falls to default and returns null. The bundle is looked up on every
     * call, and a missing key throws MissingResourceException.
     */
    public static
    String parseType( int value) {
        String returnValue = null;
        
        switch (value) {
            case TYPE_ARTICLE:
                returnValue = ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("TYPE_ARTICLE");
                break;
            case TYPE_SERVICE:
                returnValue = ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("TYPE_SERVICE");
                break;            
            default:
                break;
        }
        return returnValue;
    }

    public static
    Hashtable getParseTableType() {
        // A new raw Hashtable is built on each call, so changes a caller makes to it are not
        // shared with other callers. Its keys are Strings, so get("1") returns the service label,
        // but get(Integer.valueOf(1)) returns null.
        Hashtable parseTable = new Hashtable();
        
        // The literals 0 and 1 repeat TYPE_ARTICLE and TYPE_SERVICE. If those constants change,
        // this table must be changed with them.
        parseTable.put(String.valueOf(0), ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("TYPE_ARTICLE"));
        parseTable.put(String.valueOf(1), ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("TYPE_SERVICE"));
        
        return parseTable;
    }    
    
    /**
     * Builds an article with placeholder values: id -1, type -1 (parseType(-1) gives null), price
     * 0, and empty text for number, description, weightSC and dunit.
     */
    public Article() {
        setId(-1);
        setParentID(-1);
        setCid(-1);
        setIid(-1);
        setType(-1);
        setTax(-1);
        
        setNumber("");
        setDescription("");
        setSellingPrice(0);
        setSellingPriceTax(0);
        setScaleunit(0);
        setManufacturer(0);
        setManufacturerHyperlink(0);
        // Sizes are kept as text and default to "0", not to the empty string used for the other
        // text fields.
        setPackagingSize("0");
        setPalettSize("0");
        setWeight(0.0);
        setWeightSC("");
        
        setHeight(0.0);
        setWidth(0.0);
        setDepth(0.0);
        setDunit("");
    }
    
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int typ) {
        this.type = typ;
    }
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIid() {
        return iid;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getTax() {
        return tax;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getSellingPriceTax() {
        return sellingPriceTax;
    }

    public void setSellingPriceTax(int sellingPriceTax) {
        this.sellingPriceTax = sellingPriceTax;
    }

    public String getPackagingSize() {
        return packagingSize;
    }

    public void setPackagingSize(String packagingSize) {
        this.packagingSize = packagingSize;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public Calendar getBestbeforeDate() {
        return bestbeforeDate;
    }

    /**
     * Keeps the caller's Calendar object itself. Later changes to that object also change this
     * article's date.
     */
    public void setBestbeforeDate(Calendar bestbeforeDate) {
        this.bestbeforeDate = bestbeforeDate;
    }

    public void setScaleunit(int scaleunit) {
        this.scaleunit = scaleunit;
    }

    public int getScaleunit() {
        return scaleunit;
    }

    
   public String getPalettSize() {
        return palettSize;
    }

    public void setPalettSize(String palettSize) {
        this.palettSize = palettSize;
    }
    
    public String getWeightSC() {
        return weightSC;
    }

    public void setWeightSC(String weightSC) {
        this.weightSC = weightSC;
    }

    public int getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(int manufacturer) {
        this.manufacturer = manufacturer;
    }

    public int getManufacturerHyperlink() {
        return manufacturerHyperlink;
    }

    public void setManufacturerHyperlink(int manufacturerHyperlink) {
        this.manufacturerHyperlink = manufacturerHyperlink;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getDepth() {
        return depth;
    }

    public void setDepth(double depth) {
        this.depth = depth;
    }

    public String getDunit() {
        return dunit;
    }

    public void setDunit(String dunit) {
        this.dunit = dunit;
    }
}// end of Article
