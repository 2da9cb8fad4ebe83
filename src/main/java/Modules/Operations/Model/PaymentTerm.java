package Modules.Operations.Model;

/**
 * The payment term text of a document type for one payment method (table documents_paymentterms).
 */
public class PaymentTerm
{
    private int id = -1;
    private int typ = 0;
    private String term = "";
    private PaymentMethod paymentMethod = new PaymentMethod();

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public int getTyp() {return typ;}
    public void setTyp(int typ) {this.typ = typ;}
    public String getTerm() {return term;}
    public void setTerm(String term) {this.term = term;}
    public PaymentMethod getPaymentMethod() {return paymentMethod;}
    public void setPaymentMethod(PaymentMethod paymentMethod) {this.paymentMethod = paymentMethod;}
}
