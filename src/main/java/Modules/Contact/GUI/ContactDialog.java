package Modules.Contact.GUI;

import GUI.ComboEdit;

import Model.Contact;

import Modules.Contact.Control.ContactControl;

import Tools.JavaExtensions.GUI.JContactPanel;
import Tools.gt;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * Panel for entering contact data (phone, mobile, fax, email, homepage, ICQ, VoIP), listing the
 * stored entries of table CONTACT and linking a chosen one to a person with a contact type. Like
 * AdressDialog and BankDialog, showDialog hosts it in its own modal JDialog.
 */
public class ContactDialog extends JPanel {

    /**
     * Modal dialog hosting this panel while it is shown
     */
    private JDialog dialog;
    /**
     * Id of the person the selected contact gets linked to
     */
    private int PersonID = -1;
    /**
     * Id of the contact shown in the fields, -1 for a new one
     */
    private int ContactID = -1;

    /**
     * Editor for the type of the relation between a contact and a person.
     */
    private final ComboEdit ceContactType;

    private JButton btnAbort;
    private JButton btnAdd;
    private JButton btnContactType;
    private JButton btnEdit;
    private JButton btnNew;
    private JButton btnSelect;
    private JComboBox cbContactType;
    private JContactPanel contactPanel;
    private JXTable xtContact;

    public ContactDialog() {
        initComponents();
        AutoCompleteDecorator.decorate(cbContactType);
        ceContactType = new ComboEdit(cbContactType, "TYPE_CONTACT",
                "Modules.Contact.GUI.PersonView",
                "APPELLATION");
    }

    public void setPersonID(int _value) {
        PersonID = _value;
    }

    /**
     * Shows this panel in a modal dialog with the given contact loaded (-1: empty fields).
     */
    public void showDialog(int _id) {
        dialog = new JDialog();
        dialog.add(this);
        dialog.setBounds(100, 100, 800, 500);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setVisible(true);

        ContactControl.showContactData(xtContact);
        showContact(_id);

        dialog.setModal(true);
        dialog.setVisible(true);
    }

    public void closeDialog() {
        dialog.remove(this);
        dialog.setModal(false);
        dialog.dispose();
        dialog = null;
    }

    /**
     * Loads the contact with the given id into the fields. A negative id clears them.
     */
    public void showContact(int _id) {
        ContactID = _id;
        contactPanel.setContact(Contact.getContactById(_id));
    }

    /**
     * Saves the fields as a new contact (Add) or over the shown one (Edit).
     */
    public void saveContact(int _id) {
        Contact contact = new Contact();
        contact.setId(_id);
        contact.setPhone(contactPanel.getPhone());
        contact.setMobile(contactPanel.getMobile());
        contact.setFax(contactPanel.getFax());
        contact.setEmail(contactPanel.getEmail());
        contact.setHomepage(contactPanel.getHomepage());
        contact.setIcq(contactPanel.getICQ());
        contact.setVoIP(contactPanel.getVoIP());
        contact.saveContact();
        ContactID = contact.getId();
    }

    private void initComponents() {
        contactPanel = new JContactPanel();
        cbContactType = new JComboBox();
        btnContactType = new JButton("...");
        btnSelect = new JButton("Auswählen");
        btnNew = new JButton("Neu");
        btnAdd = new JButton("Hinzufügen");
        btnEdit = new JButton("Bearbeiten");
        btnAbort = new JButton("Abbrechen");
        xtContact = new JXTable();

        JXTitledPanel xtpValue = new JXTitledPanel(" Daten");
        xtpValue.getContentContainer().setLayout(new BorderLayout());
        xtpValue.getContentContainer().add(contactPanel, BorderLayout.CENTER);

        JXTitledPanel xtpType = new JXTitledPanel("Typ");
        xtpType.getContentContainer().setLayout(new FlowLayout(FlowLayout.LEFT));
        xtpType.getContentContainer().add(cbContactType);
        xtpType.getContentContainer().add(btnContactType);
        xtpType.getContentContainer().add(btnSelect);

        JXTitledPanel xtpFunction = new JXTitledPanel("Funktionen");
        xtpFunction.getContentContainer().setLayout(new GridLayout(4, 1, 2, 2));
        xtpFunction.getContentContainer().add(btnNew);
        xtpFunction.getContentContainer().add(btnAdd);
        xtpFunction.getContentContainer().add(btnEdit);
        xtpFunction.getContentContainer().add(btnAbort);

        JXTitledPanel xtpShow = new JXTitledPanel("Einträge");
        xtpShow.getContentContainer().setLayout(new BoxLayout(xtpShow.getContentContainer(), BoxLayout.LINE_AXIS));
        xtpShow.getContentContainer().add(new JScrollPane(xtContact));

        JPanel top = new JPanel(new BorderLayout());
        top.add(xtpValue, BorderLayout.CENTER);
        top.add(xtpFunction, BorderLayout.EAST);
        top.add(xtpType, BorderLayout.SOUTH);
        setLayout(new BorderLayout());
        add(top, BorderLayout.NORTH);
        add(xtpShow, BorderLayout.CENTER);

        xtContact.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                showContact(gt.getSelIdFromTable(xtContact));
            }
        });
        btnContactType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ceContactType.showComboEdit();
            }
        });
        btnSelect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ContactControl.newContactRelation(PersonID, gt.getSelIdFromTable(xtContact),
                        ceContactType.getIdBySelectedItem());
                closeDialog();
            }
        });
        btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showContact(-1);
            }
        });
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveContact(-1);
                ContactControl.showContactData(xtContact);
            }
        });
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveContact(ContactID);
                ContactControl.showContactData(xtContact);
            }
        });
        btnAbort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeDialog();
            }
        });
    }
}
