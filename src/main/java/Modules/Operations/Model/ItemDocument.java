/*
 * Adds SpecificData, TotalCosts and a dataID1/dataTyp1 pair to Document. Both constructors set the
 * same defaults and differ only in which Document constructor runs first.
 */
package Modules.Operations.Model;

public class ItemDocument extends Document{

    private SpecificData specificData;  
    private TotalCosts totalCosts;
    private int dataID1;
    private String dataTyp1;
    
    /**
     * The implicit super() runs the default Document constructor, which makes no settings or
     * payment-term lookups.
     */
    public ItemDocument() {
        setSpecificData( new SpecificData() );
        setTotalCosts( new TotalCosts() );     
        setDataID1(-1);
        setDataTyp1("");
    }  

    public ItemDocument(int typ, String pm) {
        // super(typ, pm) performs the AccountDBAccess lookups before the fields below are set.
        super( typ,pm );
        setSpecificData( new SpecificData() );
        setTotalCosts( new TotalCosts() );   
        setDataID1(-1);
        setDataTyp1("");
    }   
    
    public SpecificData getSpecificData() {
        return specificData;
    }
    
    public void setSpecificData( SpecificData specificData ) {
        this.specificData = specificData;
    }

    public TotalCosts getTotalCosts() {
        return totalCosts;
    }

    public void setTotalCosts( TotalCosts totalCosts ) {
        this.totalCosts = totalCosts;
    }

    public int getDataID1() {
        return dataID1;
    }

    public void setDataID1(int dataID1) {
        this.dataID1 = dataID1;
    }

    public String getDataTyp1() {
        return dataTyp1;
    }

    public void setDataTyp1(String dataTyp1) {
        this.dataTyp1 = dataTyp1;
    }
      
    
}// end of ItemDocument
