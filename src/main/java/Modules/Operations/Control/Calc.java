package Modules.Operations.Control;

import Modules.Operations.Model.Item;
import Modules.Operations.Model.TotalCosts;

import java.util.ArrayList;
import java.util.ListIterator;

public final class Calc {
    public static final int TAX_NORMAL = 0;
    public static final int TAX_REDUCED = 1;


    /**
     * Berechnet den Betrag einer Discountangabe
     *
     * @param price Preis auf denn Discount angewendet werden soll
     * @param discount Der Discount in Prozent
     * @return Der Betrag des Discounts
     */
    public static double discountValue(double price, double discount) {
        // discount is a percentage, not a fraction: a price of 200 with discount 15 gives 200 *
        // 0.15 = 30.
        return price*(discount/100d);
    }

    /**
     * Summiert die Gesamtkosten für alle Items.
     *
     * @param items Die Items für die Berechnung
     * @param taxNormal Der normale Steuersatz
     * @param taxReduced Der reduzierte Steuersatz
     */
    public static TotalCosts calcTotal(ArrayList<Item> items, int taxNormal, int taxReduced) {
        TotalCosts tc = new TotalCosts();

        Item i = new Item();
        ListIterator it = items.listIterator();

        double net = 0;
        double gross = 0;
        double taxNormalTotal = 0;
        double taxReducedTotal = 0;

        while(it.hasNext()) {
            i = (Item)it.next();
            // Prices and tax values are stored as strings. A value that is not numeric throws
            // NumberFormatException and aborts the whole sum.
            net += Double.parseDouble((i.getNetPrice()));
            gross += Double.parseDouble(i.getGrossPrice());
            // An item whose tax rate matches neither argument still counts towards net and gross,
            // but towards neither tax total. If both rates are equal, the normal total gets the
            // amount.
            if (i.getArticle().getTax() == taxNormal) {
                taxNormalTotal += Double.parseDouble(i.getTaxValue());
            } else if (i.getArticle().getTax() == taxReduced) {
                taxReducedTotal += Double.parseDouble(i.getTaxValue());
            }
        }
        tc.setNet(net);
        tc.setGross(gross);
        tc.setTaxNormal(taxNormalTotal);
        tc.setTaxReduced(taxReducedTotal);

        return tc;
    }
}
