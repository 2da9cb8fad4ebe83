/*
 * Shows seven labelled text fields, one row each, for a contact's phone, mobile, VoIP, fax,
 * e-mail, homepage and ICQ entries. The label texts are set once in initComponents from the
 * ContactPanel bundle; after that the panel keeps no state beyond the fields themselves. Each
 * getter and setter reads or writes one field's text directly, and setContact fills all seven at
 * once from a Contact, while reading back is done field by field because no method builds a
 * Contact.
 */
package Tools.JavaExtensions.GUI;

import Model.Contact;

import java.util.ResourceBundle;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class JContactPanel extends javax.swing.JPanel {

    /** Creates new form JContactPanel */
    public JContactPanel() {
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The labels and fields are only created here; GroupLayout adds each one to the panel when
        // it is placed in a group below, so no explicit add call is needed.
        panelPhone = new javax.swing.JLabel();
        panelMobile = new javax.swing.JLabel();
        panelVoIP = new javax.swing.JLabel();
        panelFax = new javax.swing.JLabel();
        panelEmail = new javax.swing.JLabel();
        panelHomepage = new javax.swing.JLabel();
        labelICQ = new javax.swing.JLabel();
        textFieldPhone = new javax.swing.JTextField();
        textFieldMobile = new javax.swing.JTextField();
        textFieldVoIP = new javax.swing.JTextField();
        textFieldFax = new javax.swing.JTextField();
        textFieldEmail = new javax.swing.JTextField();
        textFieldHomepage = new javax.swing.JTextField();
        textFieldICQ = new javax.swing.JTextField();

        // Every label text comes from this bundle; a missing key makes getString throw a
        // MissingResourceException while the panel is being built.
        ResourceBundle bundle = ResourceBundle.getBundle("Tools/JavaExtensions/GUI/ContactPanel");
        panelPhone.setText(bundle.getString("LABEL_PHONE_TEXT")); // NOI18N

        panelMobile.setText(bundle.getString("LABEL_MOBILLE_TEXT")); // NOI18N

        panelVoIP.setText(bundle.getString("LABEL_VOIP_TEXT")); // NOI18N

        panelFax.setText(bundle.getString("LABEL_FAX_TEXT")); // NOI18N

        panelEmail.setText(bundle.getString("LABEL_EMAIL_TEXT")); // NOI18N

        panelHomepage.setText(bundle.getString("LABEL_HOMEPAGE_TEXT")); // NOI18N

        labelICQ.setText(bundle.getString("LABEL_ICQ_TEXT")); // NOI18N

        // Uses the swing-layout GroupLayout, whose add method and LEADING and BASELINE constants
        // differ from those of javax.swing.GroupLayout.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Each row is a label fixed at 80 pixels, a related gap and a field that starts at 100
        // pixels and takes all extra width, so on a wider panel only the fields grow.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(panelPhone, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldPhone, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                .add(panelMobile, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldMobile, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                .add(panelVoIP, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldVoIP, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                .add(panelFax, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldFax, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                .add(panelEmail, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldEmail, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                .add(panelHomepage, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldHomepage, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                .add(labelICQ, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldICQ, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)));
        // Rows are stacked with related gaps and aligned on their text baseline; fields are held
        // at preferred height, so extra panel height stays empty below the last row.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(panelPhone)
                .add(textFieldPhone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(panelMobile)
                .add(textFieldMobile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(panelVoIP)
                .add(textFieldVoIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(panelFax)
                .add(textFieldFax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(panelEmail)
                .add(textFieldEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(panelHomepage)
                .add(textFieldHomepage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(labelICQ)
                .add(textFieldICQ, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * setText with null clears the field, so a null phone leaves it empty rather than failing; the
     * same holds for every setter here.
     */
    public void setPhone(String phone) {
        textFieldPhone.setText(phone);
    }

    public String getPhone() {
        // Returns the current field text, an empty string when nothing has been entered; the other
        // getters behave the same way.
        return textFieldPhone.getText();
    }

    public void setMobile(String mobile) {
        textFieldMobile.setText(mobile);
    }

    public String getMobile() {
        return textFieldMobile.getText();
    }

    public void setVoIP(String voIP) {
        textFieldVoIP.setText(voIP);
    }

    public String getVoIP() {
        return textFieldVoIP.getText();
    }

    public void setFax(String fax) {
        textFieldFax.setText(fax);
    }

    public String getFax() {
        return textFieldFax.getText();
    }

    /**
     * Any text is accepted; no setter or getter here checks the format of its value.
     */
    public void setEmail(String email) {
        textFieldEmail.setText(email);
    }

    public String getEmail() {
        return textFieldEmail.getText();
    }

    /**
     * @param homepage the homepage to set
     */
    public void setHomepage(String homepage) {
        textFieldHomepage.setText(homepage);
    }

    /**
     * @return the homepage
     */
    public String getHomepage() {
        return textFieldHomepage.getText();
    }

    public void setICQ(String icq) {
        textFieldICQ.setText(icq);
    }

    public String getICQ() {
        return textFieldICQ.getText();
    }

    /**
     * The contact must not be null, since each of its getters is called; a null value from a
     * getter clears the matching field. Values are copied once, so later edits in the fields do
     * not reach the Contact.
     */
    public void setContact(Contact contact) {
        textFieldPhone.setText(contact.getPhone());
        textFieldMobile.setText(contact.getMobile());
        textFieldVoIP.setText(contact.getVoIP());
        textFieldFax.setText(contact.getFax());
        textFieldEmail.setText(contact.getEmail());
        textFieldHomepage.setText(contact.getHomepage());
        // The Contact getter is getIcq, while this panel's own accessors are named setICQ and
        // getICQ.
        textFieldICQ.setText(contact.getIcq());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel labelICQ;
    private javax.swing.JLabel panelEmail;
    private javax.swing.JLabel panelFax;
    private javax.swing.JLabel panelHomepage;
    private javax.swing.JLabel panelMobile;
    private javax.swing.JLabel panelPhone;
    private javax.swing.JLabel panelVoIP;
    private javax.swing.JTextField textFieldEmail;
    private javax.swing.JTextField textFieldFax;
    private javax.swing.JTextField textFieldHomepage;
    private javax.swing.JTextField textFieldICQ;
    private javax.swing.JTextField textFieldMobile;
    private javax.swing.JTextField textFieldPhone;
    private javax.swing.JTextField textFieldVoIP;
    // End of variables declaration//GEN-END:variables
}
