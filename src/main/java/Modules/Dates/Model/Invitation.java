package Modules.Dates.Model;

import java.util.Vector;

/**
 * An invitation or hint mail about an appointment, built by DateDialog from the invited persons
 * and handed to the mail frame. Each row of the addressee list holds name, first name and email,
 * in that order.
 */
public class Invitation {

    private Vector adresseeList;
    private String subject;
    private String emailText;

    public Invitation() {
        adresseeList = new Vector();
        subject = "";
        emailText = "";
    }

    public Vector getAdresseeList() {
        return adresseeList;
    }

    /**
     * Keeps a copy of the rows, so the list stays as it was when the invitation was built even
     * when the caller's table is emptied afterwards.
     */
    public void setAdresseeList(Vector adresseeList) {
        this.adresseeList = new Vector();
        for (Object row : adresseeList) {
            this.adresseeList.add(row instanceof Vector ? new Vector((Vector) row) : row);
        }
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getEmailText() {
        return emailText;
    }

    public void setEmailText(String emailText) {
        this.emailText = emailText;
    }
}
