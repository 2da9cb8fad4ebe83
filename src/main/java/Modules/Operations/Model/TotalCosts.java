package Modules.Operations.Model;

/**
 * Totals of a document (table documents_total_costs): net, gross and the two tax amounts.
 * A new instance starts with all values at 0.
 */
public class TotalCosts
{
    private double net = 0;
    private double gross = 0;
    private double taxNormal = 0;
    private double taxReduced = 0;

    public double getNet() {return net;}
    public void setNet(double net) {this.net = net;}
    public double getGross() {return gross;}
    public void setGross(double gross) {this.gross = gross;}
    public double getTaxNormal() {return taxNormal;}
    public void setTaxNormal(double taxNormal) {this.taxNormal = taxNormal;}
    public double getTaxReduced() {return taxReduced;}
    public void setTaxReduced(double taxReduced) {this.taxReduced = taxReduced;}
}
