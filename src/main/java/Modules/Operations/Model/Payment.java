/*
 * Holds a single payment as value, date and comment, with plain getters and setters and no checks.
 */
package Modules.Operations.Model;

import java.util.Calendar;

/**
 * A payment received for a bill (table documents_payments). The date starts as today.
 */
public class Payment
{
    private int id = -1;
    private double value = 0;
    /**
     * Each instance gets its own Calendar when it is built, so the default date is the moment of
     * creation, not the moment of saving.
     */
    private Calendar date = Calendar.getInstance();
    private String comment = "";

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public double getValue() {return value;}
    public void setValue(double value) {this.value = value;}
    public Calendar getDate() {return date;}
    public void setDate(Calendar date) {this.date = date;}
    public String getComment() {return comment;}
    public void setComment(String comment) {this.comment = comment;}
}
