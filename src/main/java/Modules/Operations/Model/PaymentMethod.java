package Modules.Operations.Model;

/**
 * A payment method (table documents_paymentmethods): name, days until the bill is due and the
 * discount in percent.
 */
public class PaymentMethod
{
    private int id = -1;
    private String appellation = "";
    private int days = 0;
    private int discount = 0;

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public String getAppellation() {return appellation;}
    public void setAppellation(String appellation) {this.appellation = appellation;}
    public int getDays() {return days;}
    public void setDays(int days) {this.days = days;}
    public int getDiscount() {return discount;}
    public void setDiscount(int discount) {this.discount = discount;}
}
