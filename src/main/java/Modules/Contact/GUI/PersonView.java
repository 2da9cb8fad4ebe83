/*
 * Swing panel that shows one person record, lets the user start and save that record, and manages
 * the person's contact, address, company and bank rows through dialogs. The PersonID field is the
 * shared key: preparePerson sets it, and every save, dialog call and table reload reads it. Each
 * time the panel becomes visible, formComponentShown calls preparePerson with the current PersonID
 * and then hands each of the four JXTable instances to PersonControl with that same ID. Add and
 * edit handlers create a fresh dialog, give it PersonID, call showDialog and reload the matching
 * table, while delete handlers call the matching control class and reload. The constructor must
 * run initComponents before anything touches the combo boxes, because every component field is
 * still null until then.
 */
package Modules.Contact.GUI;

import GUI.ComboEdit;

import Modules.Contact.Control.AdressControl;
import Modules.Contact.Control.BankControl;
import Modules.Contact.Control.CompanyControl;
import Modules.Contact.Control.ContactControl;
import Modules.Contact.Control.MainControl;
import Modules.Contact.Control.PersonControl;
import Modules.Contact.Model.Person;

import Tools.gt;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 *
 * 
 * Panel for showing a person with all data
 *
 *
 */

public class PersonView extends javax.swing.JPanel {
    
    /**
     * Key of the person this panel works on, read by every handler and every table reload. The
     * initial -1 sends the first formComponentShown down preparePerson's new-person branch unless
     * setPersonID was called before the panel is shown; for example, setPersonID(7) followed by
     * showing the panel loads person 7 and the rows belonging to it.
     */
    private int PersonID = -1; // ID of person
    
    private ContactDialog contactdlg; // dialog for contact data
   
    /**
     * Wraps cbDepartment, the combo on the "Abteilung" row. It is final, so it is assigned exactly
     * once, in the constructor, after initComponents has created the combo box it receives.
     */
    private final ComboEdit ceDepartment;
    /**
     * Wraps cbTitle, the combo the form labels "Anrede"; it is built with the key "SALUTATION",
     * not "TITLE".
     */
    private final ComboEdit ceTitle;
    /**
     * Wraps cbAcademic, the combo the form labels "Titel"; it is this one, not ceTitle, that is
     * built with the key "TITLE".
     */
    private final ComboEdit ceAcademic;
    /**
     * Wraps cbPosition on the "Position" row, built with the key "POSTEN".
     */
    private final ComboEdit cePosition;
   

    /**
     * Creates new person view
     */
    public PersonView() {
        // Has to come first: it creates every component, including the four combo boxes that the
        // decorator calls and the ComboEdit constructors below receive. Moving any of those lines
        // above this call would hand them null fields.
        initComponents();
        
        new ContactDialog();
          
        // SwingX AutoCompleteDecorator lets typing in the combo box select a matching entry from
        // its list. It runs after initComponents, when each model already holds its four initial
        // string items, and it is applied to all four data combos in the same way.
        AutoCompleteDecorator.decorate(cbTitle);
        AutoCompleteDecorator.decorate(cbAcademic);
        AutoCompleteDecorator.decorate(cbDepartment);
        AutoCompleteDecorator.decorate(cbPosition);
           
        // Each ComboEdit receives its combo box, a key string, this class's fully qualified name
        // as a string, and "APPELLATION". The Save handler later reads each selection back as an
        // ID through getIdBySelectedItem, and the small button beside each combo calls
        // showComboEdit on the matching instance.
        ceTitle =  new ComboEdit(cbTitle, "SALUTATION", "Modules.Contact.GUI.PersonView", "APPELLATION");
        // The pairing is crosswise to the field names: the key "TITLE" goes with cbAcademic, while
        // "SALUTATION" above goes with cbTitle. Keep this in mind when renaming fields or keys.
        ceAcademic = new ComboEdit(cbAcademic, "TITLE", "Modules.Contact.GUI.PersonView", "APPELLATION");
        ceDepartment = new ComboEdit(cbDepartment, "DEPARTMENT", "Modules.Contact.GUI.PersonView", "APPELLATION");
        cePosition = new ComboEdit(cbPosition, "POSTEN", "Modules.Contact.GUI.PersonView", "APPELLATION");

        
    }
    
    // *********************************************************************************************************************************************************************
    // * setter *
    // *********************************************************************************************************************************************************************
  
    /**
     * Sets the ID for person
     * @param _value ID of person
     */
    public void setPersonID(int _value){
        // Only stores the ID; nothing is loaded here. Loading happens when formComponentShown
        // passes this value to preparePerson and to the four table loaders. Passing -1 makes the
        // next show start a new person.
        PersonID = _value;
    }
 
    // *********************************************************************************************************************************************************************
    // * deal with person *
    // *********************************************************************************************************************************************************************
    
    /**
     * Prepares person data
     * @param _id ID of person
     */
    public void preparePerson(int _id){
         
        // Declared without a value because each branch assigns it differently: loaded from
        // PersonControl, or built locally for a new record.
        Person person ;
        
        // A non-negative ID loads an existing person, and zero counts as existing. Any negative
        // value, not only -1, takes the new-person branch below.
        if(_id>=0){
        
            // If PersonControl returns null for this ID, the block below is skipped. PersonID and
            // the text fields then keep exactly what they held before, so the form goes on showing
            // the previous data.
            person = PersonControl.getTablePersonData(_id);
            if(person!=null){
                
                // PersonID is taken from the returned record's getID rather than from _id, so
                // later saves and table reloads use the ID the record itself reports.
                PersonID = person.getID(); 
                // String concatenation turns the int into text for the read-only-looking ID field;
                // for example, 42 becomes "42".
                tfID.setText(""+PersonID);
                
                // Only the two name fields are filled from the record. The combo boxes and date
                // pickers are not touched here.
                tfFirstname.setText(person.getFirstname());
                tfLastname.setText(person.getLastname());
                
            }
            
        }
        else{
            
            // Asks MainControl for the next free ID under the "PERSON" key and parses the returned
            // string. Integer.parseInt throws NumberFormatException if that string is null or not
            // a plain integer; in that case PersonID and the fields below stay unchanged and the
            // exception leaves this method.
            PersonID = Integer.parseInt(MainControl.getFreeID("PERSON"));
            // The new ID is shown before any record is written, so the user sees which number the
            // person will get.
            tfID.setText(""+PersonID);
            // Both name fields are cleared, so the user starts typing on an empty form.
            tfFirstname.setText("");
            tfLastname.setText("");
            
            // The record handed on carries -1 as its ID and "#" in both name positions. The typed
            // names and the combo selections reach PersonControl only later, when the Save handler
            // calls editTablePerson again with PersonID.
            person = new Person(-1,"#","#");
            PersonControl.editTablePerson(person);  // person is new, so insert person data
        }
    }   
   
    // *********************************************************************************************************************************************************************
    // * GUI actions *
    // *********************************************************************************************************************************************************************
    
    // *********************************************************************************************************************************************************
    // person actions
    // *********************************************************************************************************************************************************
    
     private void formComponentShown(ComponentEvent evt) {
       
        // Runs on every componentShown event, not only the first, so showing the panel again
        // reloads the person and all four tables. preparePerson has to go first, because in the
        // new-person case it sets PersonID, which the four loaders below then read.
        preparePerson(PersonID);
        // Each loader receives the table to show data in and the person key, so all four tables
        // reflect the same PersonID.
        PersonControl.showContactData(xtContact, PersonID);
        PersonControl.showAdressData(xtAdress, PersonID);
        PersonControl.showCompanyData(xtCompany, PersonID);
        PersonControl.showBankData(xtBank, PersonID);    
        
    }                                      

    private void jButton1ActionPerformed(ActionEvent evt) {                                         
        
        // Handler of the "Neu" button. Passing -1 forces the new-person branch: a fresh ID is
        // fetched, the names are cleared, and a record with ID -1 is passed to editTablePerson.
        // The four tables are refreshed the next time the panel is shown or a row handler runs.
        preparePerson(-1); 
        
    }                                        

    private void jButton2ActionPerformed(ActionEvent evt) {                                         

        // Handler of the "Speichern" button. In this Person constructor the last name comes before
        // the first name, so swapping the two getText calls would store the names the wrong way
        // round.
        Person person = new Person(PersonID, tfLastname.getText(), tfFirstname.getText() );
    
        // Each ComboEdit turns the combo's current selection into an ID, so the Person carries IDs
        // rather than display text. For example, the entry chosen in the combo labelled "Titel"
        // becomes the academic ID.
        person.setAcademic(ceAcademic.getIdBySelectedItem() );
        person.setDepartment(ceDepartment.getIdBySelectedItem());
        // ceTitle reads cbTitle, the "Anrede" combo, and its ID goes to setTitle.
        person.setTitle( ceTitle.getIdBySelectedItem());
        person.setPosition(cePosition.getIdBySelectedItem() );
        person.setDescription(1);
        person.setDate(1);
        
        // This is the same call preparePerson makes for a new record. Here it receives a Person
        // built from the current PersonID and the form's values.
        PersonControl.editTablePerson(person);
        
    }                                        

    // combo box actions
    // *********************************************************************************************************************************************************
    
    private void btnTitleActionPerformed(ActionEvent evt) {                                         

        // Button on the "Anrede" row. It opens whatever editor ComboEdit provides for cbTitle's
        // entries.
        ceTitle.showComboEdit();
     
    }                                        

    private void btnAcademicActionPerformed(ActionEvent evt) {                                            

        // Button on the "Titel" row, working on cbAcademic through ceAcademic.
        ceAcademic.showComboEdit();
     
    }                                           

    private void btnDepartmentActionPerformed(ActionEvent evt) {                                              

        // Button on the "Abteilung" row, working on cbDepartment.
        ceDepartment.showComboEdit();
        
    }                                             

    private void btnPositionActionPerformed(ActionEvent evt) {                                            

        // Button on the "Position" row, working on cbPosition.
        cePosition.showComboEdit();
        
    }                                         
    
    // *********************************************************************************************************************************************************
    // contact actions
    // *********************************************************************************************************************************************************
    
    private void btnAddContactActionPerformed(ActionEvent evt) {                                              
       
        // A new ContactDialog is built on each click. This local variable shadows the contactdlg
        // field, so the field is not read or assigned here.
        ContactDialog contactdlg = new ContactDialog();
        // The person key is handed over before showDialog, so the dialog already holds it when it
        // opens.
        contactdlg.setPersonID(PersonID);
        // Edit passes a contact ID at this position; -1 here is the value the Add button uses
        // instead.
        contactdlg.showDialog(-1);
        
        // The table is reloaded as soon as showDialog returns, so a contact added in the dialog
        // appears without the panel having to be shown again.
        PersonControl.showContactData(xtContact, PersonID);
        
    }                                             

    private void btnEditContactActionPerformed(ActionEvent evt) {                                               
        
        ContactDialog contactdlg = new ContactDialog();
        contactdlg.setPersonID(PersonID);
        // The selection goes through two steps: gt.getSelIdFromTable reads a value for xtContact,
        // and ContactControl.getContactIDFromView maps it to the contact ID the dialog opens. What
        // happens with no row selected is decided inside those two methods.
        contactdlg.showDialog(ContactControl.getContactIDFromView(gt.getSelIdFromTable(xtContact)));
        
        // Reloads with the same PersonID the dialog was given, so edits show up straight after the
        // call.
        PersonControl.showContactData(xtContact, PersonID);
        
    }                                              

    private void btnDeleteContactActionPerformed(ActionEvent evt) {                                                 
        
        // Deletion passes the value from gt.getSelIdFromTable straight to
        // ContactControl.deleteContactFromView, without the getContactIDFromView step that Edit
        // uses. This handler shows no confirmation prompt.
        ContactControl.deleteContactFromView(gt.getSelIdFromTable(xtContact));
        // Reload so the deleted row disappears from the table.
        PersonControl.showContactData(xtContact, PersonID);
    }                                                

    // *********************************************************************************************************************************************************
    // adress actions
    // *********************************************************************************************************************************************************
    
     private void btnAddAdressActionPerformed(ActionEvent evt) {                                              

        // Like the contact Add button, -1 opens the dialog for a new address. The literal
        // "PERSON" is passed with it, as in the bank and company handlers.
        AdressDialog adressdlg = new AdressDialog();
        // As with contacts, the person key is set before showDialog is called.
        adressdlg.setPersonID(PersonID);
        adressdlg.showDialog(-1, "PERSON");
        
        // The address table is reloaded right after the dialog call, so a new address shows up
        // without showing the panel again.
        PersonControl.showAdressData(xtAdress, PersonID);
        
    }                                             

    private void btnEditAdressActionPerformed(ActionEvent evt) {                                               
     
        // The selected row's address ID is handed to the dialog, so it opens that address.
        AdressDialog adressdlg = new AdressDialog();
        adressdlg.setPersonID(PersonID);
        adressdlg.showDialog(AdressControl.getAdressIDFromView(gt.getSelIdFromTable(xtAdress)), "PERSON");
        
        // Reload for the same PersonID once the edit dialog call has returned.
        PersonControl.showAdressData(xtAdress, PersonID);
        
    }                                              

    private void btnDeleteAdressActionPerformed(ActionEvent evt) {                                                 

        // Like contact deletion, the raw selection value goes straight to
        // AdressControl.deleteAdressFromView, without the getAdressIDFromView step that Edit uses,
        // and no prompt is shown.
        AdressControl.deleteAdressFromView(gt.getSelIdFromTable(xtAdress));
        // The table is reloaded for the same PersonID so the removed row disappears.
        PersonControl.showAdressData(xtAdress, PersonID);
        
    }                                                

    // *********************************************************************************************************************************************************
    // bank account actions
    // *********************************************************************************************************************************************************
    
     private void btnAddBankActionPerformed(ActionEvent evt) {                                           
      
        // Like the address buttons, Add opens the dialog for a new bank account and Edit passes
        // the selected row's bank ID, both together with "PERSON".
        BankDialog bankdlg = new BankDialog();
        bankdlg.setPersonID(PersonID);
        bankdlg.showDialog(-1, "PERSON");
        
        // Reload using the same PersonID the dialog was given.
        PersonControl.showBankData(xtBank, PersonID);
    }                                          

    private void btnEditBankActionPerformed(ActionEvent evt) {                                            
      
        BankDialog bankdlg = new BankDialog();
        bankdlg.setPersonID(PersonID);
        // Uses the same two lookups as the other Edit handlers: a value read for xtBank, then
        // mapped by BankControl.getBankIDFromView, then opened together with "PERSON".
        bankdlg.showDialog(BankControl.getBankIDFromView(gt.getSelIdFromTable(xtBank)), "PERSON");
        
        // Reload after the dialog so changed bank data becomes visible.
        PersonControl.showBankData(xtBank, PersonID);
        
    }                                           

    private void btnDeleteBankActionPerformed(ActionEvent evt) {                                              
        
        // Passes the raw selection value to BankControl.deleteBankFromView without the
        // getBankIDFromView step, and shows no prompt.
        BankControl.deleteBankFromView(gt.getSelIdFromTable(xtBank));
        // Reload so the removed account no longer appears.
        PersonControl.showBankData(xtBank, PersonID);
        
    }                                             

    // *********************************************************************************************************************************************************
    // company actions
    // *********************************************************************************************************************************************************
    
    
     private void btnAddCompanyActionPerformed(ActionEvent evt) {                                              
      
        // Add opens the dialog for a new company and Edit passes the selected row's company ID,
        // both together with "PERSON". The company table is reloaded once showDialog returns.
        CompanyDialog companydlg = new CompanyDialog();
        // The person key is set before showDialog, as in every dialog handler in this panel.
        companydlg.setPersonID(PersonID);
        companydlg.showDialog(-1, "PERSON");
        
        PersonControl.showCompanyData(xtCompany, PersonID);
        
    }                                             

    private void btnEditCompanyActionPerformed(ActionEvent evt) {                                               
        
        CompanyDialog companydlg = new CompanyDialog();
        companydlg.setPersonID(PersonID);
        // The value read for xtCompany goes through CompanyControl.getCompanyIDFromView before it
        // reaches the dialog.
        companydlg.showDialog(CompanyControl.getCompanyIDFromView(gt.getSelIdFromTable(xtCompany)), "PERSON");
        
        PersonControl.showCompanyData(xtCompany, PersonID);
        
    }                                              

    private void btnDeleteCompanyActionPerformed(ActionEvent evt) {                                                 
        
      // As in the other delete handlers, the raw selection value is passed on without the ID
      // mapping that Edit uses.
      CompanyControl.deleteCompanyFromView( gt.getSelIdFromTable(xtCompany));
      // Reload so the table matches the state after deletion.
      PersonControl.showCompanyData(xtCompany, PersonID);
        
    }                                                

    // *********************************************************************************************************************************************************
    // +++ end of event handling zone +++
    // *********************************************************************************************************************************************************
    
    
    /***
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created first and configured afterwards, so the listener wiring and
        // layout code below can refer to any field without hitting null.
        jXTitledPanel1 = new JXTitledPanel();
        jComboBox1 = new JComboBox<>();
        jXTitledPanel2 = new JXTitledPanel();
        jLabel1 = new JLabel();
        lblTitle = new JLabel();
        lblAcademic = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        lblDepartment = new JLabel();
        lblPosition = new JLabel();
        tfLastname = new JTextField();
        tfFirstname = new JTextField();
        // The four data combos are created as raw JComboBox fields; their models are set further
        // down.
        cbTitle = new JComboBox<>();
        cbAcademic = new JComboBox<>();
        cbDepartment = new JComboBox<>();
        cbPosition = new JComboBox<>();
        btnDepartment = new JButton();
        btnAcademic = new JButton();
        btnPosition = new JButton();
        btnTitle = new JButton();
        tfID = new JTextField();
        jXTitledPanel5 = new JXTitledPanel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jXDatePicker1 = new JXDatePicker();
        jXDatePicker2 = new JXDatePicker();
        jXDatePicker3 = new JXDatePicker();
        jXDatePicker4 = new JXDatePicker();
        jXTitledPanel7 = new JXTitledPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        xtpContact = new JXTitledPanel();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        xtContact = new JXTable();
        jPanel2 = new JPanel();
        btnAddContact = new JButton();
        btnEditContact = new JButton();
        btnDeleteContact = new JButton();
        jXTitledPanel6 = new JXTitledPanel();
        jPanel5 = new JPanel();
        jScrollPane3 = new JScrollPane();
        xtAdress = new JXTable();
        jPanel6 = new JPanel();
        btnAddAdress = new JButton();
        btnEditAdress = new JButton();
        btnDeleteAdress = new JButton();
        jXTitledPanel4 = new JXTitledPanel();
        jPanel3 = new JPanel();
        jScrollPane2 = new JScrollPane();
        xtCompany = new JXTable();
        jPanel4 = new JPanel();
        btnAddCompany = new JButton();
        btnEditCompany = new JButton();
        btnDeleteCompany = new JButton();
        jXTitledPanel8 = new JXTitledPanel();
        jPanel7 = new JPanel();
        jScrollPane4 = new JScrollPane();
        xtBank = new JXTable();
        jPanel8 = new JPanel();
        btnAddBank = new JButton();
        btnEditBank = new JButton();
        btnDeleteBank = new JButton();

        // Registers the hook that runs formComponentShown, and with it all loading of data,
        // whenever the panel becomes visible. Without this listener the form would keep the
        // literal texts set below.
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        // BoxLayout on LINE_AXIS lays children left to right; the category combo is the only child
        // added to this panel.
        jXTitledPanel1.getContentContainer().setLayout(new BoxLayout(jXTitledPanel1.getContentContainer(), BoxLayout.LINE_AXIS));

        jXTitledPanel1.setTitle(" Kategorie");

        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jXTitledPanel1.getContentContainer().add(jComboBox1);

        jXTitledPanel2.setTitle(" Daten");

        // The label texts are German. Each label is paired with its field only through its row in
        // the layout below.
        jLabel1.setText("ID");

        // "Anrede" labels cbTitle and "Titel" labels cbAcademic. These are the rows whose
        // ComboEdit keys are SALUTATION and TITLE.
        lblTitle.setText("Anrede");

        lblAcademic.setText("Titel");

        jLabel4.setText("Vorname");

        jLabel5.setText("Nachname");

        lblDepartment.setText("Abteilung");

        lblPosition.setText("Position");

        // These initial texts are overwritten when preparePerson finds a record or starts a new
        // one. If PersonControl returns null, they stay on screen.
        tfLastname.setText("jTextField4");

        tfFirstname.setText("jTextField5");

        // These four string items are the combo's whole contents at the moment the constructor
        // decorates it and builds its ComboEdit.
        cbTitle.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbAcademic.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbDepartment.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbPosition.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Generated button texts; btnDepartment and btnPosition share one text, and btnAcademic
        // and btnTitle share the other. Each button's handler opens the ComboEdit editor for the
        // combo on its row.
        btnDepartment.setText("jButton16");
        btnDepartment.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDepartmentActionPerformed(evt);
            }
        });

        btnAcademic.setText("jButton17");
        btnAcademic.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAcademicActionPerformed(evt);
            }
        });

        btnPosition.setText("jButton16");
        btnPosition.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPositionActionPerformed(evt);
            }
        });

        btnTitle.setText("jButton17");
        btnTitle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTitleActionPerformed(evt);
            }
        });

        // Like the name fields, this text is replaced by preparePerson with the numeric PersonID.
        tfID.setText("jTextField1");

        // The layout goes on the titled panel's content container, not on the panel itself, so the
        // JXTitledPanel title bar stays outside the managed area.
        GroupLayout jXTitledPanel2Layout = new GroupLayout(jXTitledPanel2.getContentContainer());
        jXTitledPanel2.getContentContainer().setLayout(jXTitledPanel2Layout);
        // Horizontal axis: a column of right-aligned labels, then a column of fields. Size triples
        // are minimum, preferred, maximum. Text fields prefer 154 px and may grow to
        // Short.MAX_VALUE, combos prefer 123 px, and each small button is fixed at 25 px because
        // PREFERRED_SIZE is used as both minimum and maximum.
        jXTitledPanel2Layout.setHorizontalGroup(
            jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jXTitledPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.Alignment.TRAILING)
                    .addComponent(lblTitle, GroupLayout.Alignment.TRAILING)
                    .addComponent(lblAcademic, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel4, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel5, GroupLayout.Alignment.TRAILING)
                    .addComponent(lblDepartment, GroupLayout.Alignment.TRAILING)
                    .addComponent(lblPosition, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tfLastname, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
                    .addComponent(tfFirstname, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jXTitledPanel2Layout.createSequentialGroup()
                        .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(cbPosition, GroupLayout.Alignment.LEADING, 0, 123, Short.MAX_VALUE)
                            .addComponent(cbDepartment, 0, 123, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(btnPosition, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnDepartment, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, jXTitledPanel2Layout.createSequentialGroup()
                        .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(cbTitle, GroupLayout.Alignment.LEADING, 0, 123, Short.MAX_VALUE)
                            .addComponent(cbAcademic, 0, 123, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(btnTitle, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnAcademic, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(tfID, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertical axis: one BASELINE row per label, so label text lines up with its field. Rows
        // run ID, Anrede, Titel, Vorname, Nachname, Abteilung, Position, and the final container
        // gap with Short.MAX_VALUE takes up any extra height.
        jXTitledPanel2Layout.setVerticalGroup(
            jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jXTitledPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(tfID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTitle)
                    .addComponent(cbTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnTitle))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblAcademic)
                    .addComponent(btnAcademic)
                    .addComponent(cbAcademic, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(tfFirstname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(tfLastname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblDepartment)
                    .addComponent(cbDepartment, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnDepartment))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPosition)
                    .addComponent(cbPosition, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnPosition))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Titled panel "Datum" holding the four date pickers with their labels.
        jXTitledPanel5.setTitle("Datum");

        jLabel8.setText("Geburtstag");

        jLabel9.setText("Registrierung");

        jLabel10.setText("letzter Kontakt");

        jLabel11.setText("nächster Kontakt");

        GroupLayout jXTitledPanel5Layout = new GroupLayout(jXTitledPanel5.getContentContainer());
        jXTitledPanel5.getContentContainer().setLayout(jXTitledPanel5Layout);
        // Labels sit in a LEADING group but each is added with TRAILING alignment, so they end
        // flush against the pickers. The pickers prefer 122 px and stretch with the panel.
        jXTitledPanel5Layout.setHorizontalGroup(
            jXTitledPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jXTitledPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jXTitledPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel8, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel9, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel10, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel11, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jXDatePicker1, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
                    .addComponent(jXDatePicker4, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
                    .addComponent(jXDatePicker2, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
                    .addComponent(jXDatePicker3, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The vertical order fixes placement: Geburtstag with jXDatePicker1, Registrierung with 2,
        // letzter Kontakt with 3, nächster Kontakt with 4. The horizontal group lists them in a
        // different order, which has no effect on their position.
        jXTitledPanel5Layout.setVerticalGroup(
            jXTitledPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jXTitledPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jXTitledPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(jXDatePicker1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(jXDatePicker2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(jXDatePicker3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel11)
                    .addComponent(jXDatePicker4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Titled panel "Funktionen" with the three record buttons stacked vertically.
        jXTitledPanel7.setTitle("Funktionen");

        // "Neu" calls preparePerson(-1) through jButton1ActionPerformed.
        jButton1.setText("Neu");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // "Speichern" builds and saves a Person through jButton2ActionPerformed.
        jButton2.setText("Speichern");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Löschen");

        GroupLayout jXTitledPanel7Layout = new GroupLayout(jXTitledPanel7.getContentContainer());
        jXTitledPanel7.getContentContainer().setLayout(jXTitledPanel7Layout);
        // All three buttons prefer 208 px and may grow, so they share the panel's width.
        jXTitledPanel7Layout.setHorizontalGroup(
            jXTitledPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jXTitledPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jXTitledPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
                    .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
                    .addComponent(jButton3, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE))
                .addContainerGap())
        );
        jXTitledPanel7Layout.setVerticalGroup(
            jXTitledPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jXTitledPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton3)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Titled panel "Kontaktdaten". It is the one right-column panel referenced through the
        // xtp-prefixed field.
        xtpContact.setTitle("Kontaktdaten");

        // LINE_AXIS BoxLayout with a single child, so the scroll pane takes the panel's whole
        // area.
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

        // Starts as four empty rows under generic headings. formComponentShown and the contact
        // handlers pass this table to PersonControl.showContactData for the current PersonID.
        xtContact.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Asks the enclosing scroll pane for a 300 x 100 px viewport, which keeps each table
        // section short in the stacked right column.
        xtContact.setPreferredScrollableViewportSize(new Dimension(300, 100));
        // Placing the table in the viewport also lets JTable put its header row into the scroll
        // pane's column header.
        jScrollPane1.setViewportView(xtContact);

        jPanel1.add(jScrollPane1);

        btnAddContact.setText("Hinzufügen");
        btnAddContact.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddContactActionPerformed(evt);
            }
        });

        btnEditContact.setText("Bearbeiten");
        btnEditContact.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditContactActionPerformed(evt);
            }
        });

        btnDeleteContact.setText("Löschen");
        btnDeleteContact.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteContactActionPerformed(evt);
            }
        });

        // Button column: Edit and Delete prefer 87 px, Add its own default, and all three may
        // grow, so the parallel group stretches them to a common width.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnEditContact, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                    .addComponent(btnAddContact, GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnDeleteContact, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The buttons stack Add, Edit, Delete from the top, with the remaining height left below
        // them.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnAddContact)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnEditContact)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnDeleteContact)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The table area prefers 601 px and absorbs extra width, while the button column stays at
        // its preferred width on the right.
        GroupLayout xtpContactLayout = new GroupLayout(xtpContact.getContentContainer());
        xtpContact.getContentContainer().setLayout(xtpContactLayout);
        xtpContactLayout.setHorizontalGroup(
            xtpContactLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, xtpContactLayout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 601, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // The table area prefers 120 px in height and may grow; the button column keeps its
        // preferred height.
        xtpContactLayout.setVerticalGroup(
            xtpContactLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
        );

        // Titled panel "Adressen", built in the same pattern as the contact section.
        jXTitledPanel6.setTitle("Adressen");

        jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.LINE_AXIS));

        // Filled for the current person by PersonControl.showAdressData.
        xtAdress.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        xtAdress.setPreferredScrollableViewportSize(new Dimension(300, 100));
        jScrollPane3.setViewportView(xtAdress);

        jPanel5.add(jScrollPane3);

        btnAddAdress.setText("Hinzufügen");
        btnAddAdress.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddAdressActionPerformed(evt);
            }
        });

        btnEditAdress.setText("Bearbeiten");
        btnEditAdress.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditAdressActionPerformed(evt);
            }
        });

        btnDeleteAdress.setText("Löschen");
        btnDeleteAdress.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteAdressActionPerformed(evt);
            }
        });

        // Same button column sizing as the contact section: equal widths, stacked from the top.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnEditAdress, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                    .addComponent(btnAddAdress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnDeleteAdress, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnAddAdress)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnEditAdress)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnDeleteAdress)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jXTitledPanel6Layout = new GroupLayout(jXTitledPanel6.getContentContainer());
        jXTitledPanel6.getContentContainer().setLayout(jXTitledPanel6Layout);
        jXTitledPanel6Layout.setHorizontalGroup(
            jXTitledPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jXTitledPanel6Layout.createSequentialGroup()
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, 601, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // jPanel5 uses 0 as both minimum and preferred height, so its height comes only from the
        // space the outer layout gives jXTitledPanel6.
        jXTitledPanel6Layout.setVerticalGroup(
            jXTitledPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel5, 0, 0, Short.MAX_VALUE)
            .addGroup(jXTitledPanel6Layout.createSequentialGroup()
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Titled panel "Firma", built in the same pattern.
        jXTitledPanel4.setTitle("Firma");

        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.LINE_AXIS));

        // Filled for the current person by PersonControl.showCompanyData.
        xtCompany.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        xtCompany.setPreferredScrollableViewportSize(new Dimension(300, 100));
        jScrollPane2.setViewportView(xtCompany);

        jPanel3.add(jScrollPane2);

        btnAddCompany.setText("Hinzufügen");
        btnAddCompany.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddCompanyActionPerformed(evt);
            }
        });

        btnEditCompany.setText("Bearbeiten");
        btnEditCompany.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditCompanyActionPerformed(evt);
            }
        });

        btnDeleteCompany.setText("Löschen");
        btnDeleteCompany.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteCompanyActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnEditCompany, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                    .addComponent(btnAddCompany, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnDeleteCompany, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnAddCompany)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnEditCompany)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnDeleteCompany)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jXTitledPanel4Layout = new GroupLayout(jXTitledPanel4.getContentContainer());
        jXTitledPanel4.getContentContainer().setLayout(jXTitledPanel4Layout);
        jXTitledPanel4Layout.setHorizontalGroup(
            jXTitledPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jXTitledPanel4Layout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 601, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // The table area prefers 114 px in height, but the outer layout also fixes this whole
        // panel at 137 px.
        jXTitledPanel4Layout.setVerticalGroup(
            jXTitledPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
            .addGroup(jXTitledPanel4Layout.createSequentialGroup()
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Titled panel "Bankkonten", built in the same pattern.
        jXTitledPanel8.setTitle("Bankkonten");

        jPanel7.setLayout(new BoxLayout(jPanel7, BoxLayout.LINE_AXIS));

        // Filled for the current person by PersonControl.showBankData.
        xtBank.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        xtBank.setPreferredScrollableViewportSize(new Dimension(300, 100));
        jScrollPane4.setViewportView(xtBank);

        jPanel7.add(jScrollPane4);

        btnAddBank.setText("Hinzufügen");
        btnAddBank.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddBankActionPerformed(evt);
            }
        });

        btnEditBank.setText("Bearbeiten");
        btnEditBank.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditBankActionPerformed(evt);
            }
        });

        btnDeleteBank.setText("Löschen");
        btnDeleteBank.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteBankActionPerformed(evt);
            }
        });

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnEditBank, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                    .addComponent(btnAddBank, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnDeleteBank, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnAddBank)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnEditBank)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnDeleteBank)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jXTitledPanel8Layout = new GroupLayout(jXTitledPanel8.getContentContainer());
        jXTitledPanel8.getContentContainer().setLayout(jXTitledPanel8Layout);
        jXTitledPanel8Layout.setHorizontalGroup(
            jXTitledPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jXTitledPanel8Layout.createSequentialGroup()
                .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, 601, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // Like the address section, the table area has 0 minimum and preferred height; the gap
        // under the buttons is at least 19 px.
        jXTitledPanel8Layout.setVerticalGroup(
            jXTitledPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel7, 0, 0, Short.MAX_VALUE)
            .addGroup(jXTitledPanel8Layout.createSequentialGroup()
                .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(19, Short.MAX_VALUE))
        );

        // Top-level layout applied to the panel itself.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Two columns: on the left category, data, dates and functions; on the right contact,
        // address, company and bank. The left parallel group is created with resizable false, so
        // it keeps its preferred width, and its four panels, each allowed to grow, stretch to that
        // same width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jXTitledPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jXTitledPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jXTitledPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jXTitledPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jXTitledPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(xtpContact, GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jXTitledPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jXTitledPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the first band places category and data beside contact and address, with
        // address preferring 136 px. After a fixed 6 px gap, the second band places company, fixed
        // at 137 px, and bank beside dates and functions; bank and functions take the remaining
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jXTitledPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jXTitledPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(xtpContact, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jXTitledPanel6, 0, 136, Short.MAX_VALUE)))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jXTitledPanel4, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(jXTitledPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jXTitledPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jXTitledPanel7, GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAcademic;
    /**
     * The Add, Edit and Delete buttons of the four sections are wired to the handlers above in
     * initComponents.
     */
    private JButton btnAddAdress;
    private JButton btnAddBank;
    private JButton btnAddCompany;
    private JButton btnAddContact;
    private JButton btnDeleteAdress;
    private JButton btnDeleteBank;
    private JButton btnDeleteCompany;
    private JButton btnDeleteContact;
    private JButton btnDepartment;
    private JButton btnEditAdress;
    private JButton btnEditBank;
    private JButton btnEditCompany;
    private JButton btnEditContact;
    private JButton btnPosition;
    private JButton btnTitle;
    private JComboBox cbAcademic;
    private JComboBox cbDepartment;
    private JComboBox cbPosition;
    private JComboBox cbTitle;
    /**
     * jButton1 is "Neu", jButton2 is "Speichern" and jButton3 is "Löschen" in the Funktionen
     * panel.
     */
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JComboBox jComboBox1;
    /**
     * jLabel1 is "ID", jLabel4 "Vorname", jLabel5 "Nachname", and jLabel8 to jLabel11 label the
     * four date pickers.
     */
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Picker 1 is Geburtstag, 2 Registrierung, 3 letzter Kontakt, 4 nächster Kontakt, following
     * the vertical rows of the Datum panel.
     */
    private JXDatePicker jXDatePicker1;
    private JXDatePicker jXDatePicker2;
    private JXDatePicker jXDatePicker3;
    private JXDatePicker jXDatePicker4;
    /**
     * Titled panels: 1 Kategorie, 2 Daten, 4 Firma, 5 Datum, 6 Adressen, 7 Funktionen, 8
     * Bankkonten. The contact section is xtpContact.
     */
    private JXTitledPanel jXTitledPanel1;
    private JXTitledPanel jXTitledPanel2;
    private JXTitledPanel jXTitledPanel4;
    private JXTitledPanel jXTitledPanel5;
    private JXTitledPanel jXTitledPanel6;
    private JXTitledPanel jXTitledPanel7;
    private JXTitledPanel jXTitledPanel8;
    private JLabel lblAcademic;
    private JLabel lblDepartment;
    private JLabel lblPosition;
    private JLabel lblTitle;
    /**
     * Written by preparePerson and read by the Save handler as the first-name argument of the
     * Person constructor.
     */
    private JTextField tfFirstname;
    /**
     * Only written, by preparePerson; Save takes the ID from the PersonID field, not from this
     * text.
     */
    private JTextField tfID;
    /**
     * Read by the Save handler as the second constructor argument, ahead of the first name.
     */
    private JTextField tfLastname;
    /**
     * Each of the four tables is handed to a PersonControl loader with PersonID, and its selection
     * is read through gt.getSelIdFromTable by the Edit and Delete handlers of its section.
     */
    private JXTable xtAdress;
    private JXTable xtBank;
    private JXTable xtCompany;
    private JXTable xtContact;
    private JXTitledPanel xtpContact;
    // End of variables declaration//GEN-END:variables


}
