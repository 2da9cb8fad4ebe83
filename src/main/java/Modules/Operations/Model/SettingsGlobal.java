/*
 * Holds three integer tax rates, defaulting to 19, 7 and 0, behind plain getters and setters.
 * Nothing is loaded or saved here, so every new instance starts from these numbers.
 */
package Modules.Operations.Model;

public class SettingsGlobal
{
    private int taxNormal;
    private int taxReduced;
    private int noTax;
    
    
    /** Creates a new instance of SettingsGlobal */
    public SettingsGlobal()
    {
        // SpecificData reads the first two defaults when it is constructed.
        this.setTaxNormal(19);
        this.setTaxReduced(7);
        this.setNoTax(0);
    }
    
    public int getTaxNormal()
    {
        return this.taxNormal;
    }
    
    public void setTaxNormal(int in_taxNormal)
    {
        this.taxNormal=in_taxNormal;
    }
    
    public int getTaxReduced()
    {
        return this.taxReduced;
    }
    
    public void setTaxReduced(int in_taxReduced)
    {
        this.taxReduced=in_taxReduced;
    }
    
    public int getNoTax()
    {
        return this.noTax;
    }
    
    public void setNoTax(int in_noTax)
    {
        this.noTax=in_noTax;
    }
}
