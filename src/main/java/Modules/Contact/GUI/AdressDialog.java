/*
 * Shows a modal window for picking, creating and editing addresses and for linking one of them to
 * a person under a chosen address type. showDialog wraps this panel in a new JDialog, has
 * AdressControl fill the table, loads the given id into the six text fields, and then waits on the
 * modal dialog until closeDialog or the window's close button ends it. Clicking a table row loads
 * that address into the fields. New clears them, Add saves them as a new record, Edit saves them
 * over AdressID, and both Add and Edit refresh the table. Select passes PersonId, Relationname,
 * the table's selected id and the combo's type id to AdressControl.newAdressRelation and closes.
 * AdressID is the state the buttons share: showAdress and saveAdress set it, and Edit reads it.
 */
package Modules.Contact.GUI;

import GUI.ComboEdit;

import Model.Adress;

import Modules.Contact.Control.AdressControl;

import Tools.gt;

import javax.swing.JDialog;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class AdressDialog extends javax.swing.JPanel
{

    /**
     * Holds the window only between showDialog, which creates it anew on each call, and
     * closeDialog, which sets it back to null.
     */
    private JDialog _Dialog;
    /**
     * Person that the Select button links the address to. It stays -1 unless setPersonID is called
     * before Select is pressed, because only Select reads it.
     */
    private int PersonId = -1;
    /**
     * Id of the address shown in the fields, -1 for a new one
     */
    private int AdressID = -1;
    /**
     * Wraps cbAdressType. Its getIdBySelectedItem supplies the type id that Select passes on, and
     * its showComboEdit is opened by the button beside the combo. It is final, so the constructor
     * sets it once.
     */
    private final ComboEdit ceAdressType;
    /**
     * Relation name handed to newAdressRelation on Select. It is "PERSON" until showDialog
     * replaces it with its _relname argument.
     */
    private String Relationname = "PERSON";

    /**
     * Builds the panel only. No window exists and no table data is loaded until showDialog is
     * called.
     */
    public AdressDialog()
    {
        initComponents();
        // Runs after initComponents because cbAdressType is still null before that call. The combo
        // is decorated for autocomplete and then handed to ComboEdit, whose third argument is the
        // same class-name string that showAdress passes to AdressControl.getAdressType.
        AutoCompleteDecorator.decorate(cbAdressType);
        ceAdressType = new ComboEdit(cbAdressType, "TYPE_ADRESS", "Modules.Contact.GUI.PersonView", "APPELLATION");
    }

    /**
     * Stores the person that Select links to. The value is read only when Select is pressed, so it
     * can be set any time before that.
     */
    public void setPersonID(int _value)
    {
        PersonId = _value;
    }


    /**
     * Returns only after the dialog is closed, because setVisible(true) on a modal JDialog does
     * not return until the dialog is hidden. _id is loaded into the fields, where -1 gives empty
     * fields. _relname becomes the relation name used by Select.
     */
    public void showDialog(int _id, String _relname)
    {
        Relationname = _relname;
        // Creates a fresh JDialog for each call and adds this panel to it. closeDialog removes the
        // panel again, so a later call can add the same panel to its own new dialog.
        _Dialog = new JDialog();
        _Dialog.add(this);
        _Dialog.setBounds(100, 100, 800, 500);
        _Dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setVisible(true);
        // Table and fields are filled before setModal and setVisible, because any code placed
        // after the modal setVisible(true) would run only once the dialog has closed.
        AdressControl.showAdressData(xtAdress);
        showAdress(_id);
        _Dialog.setModal(true);
        _Dialog.setVisible(true);
    }

    /**
     * Hides and disposes the window and drops the reference. The panel and its widgets survive and
     * can be shown again by a later showDialog, which reloads the fields.
     */
    public void closeDialog()
    {
        // Detaching the panel first leaves it without a parent once the dialog is disposed.
        _Dialog.remove(this);
        _Dialog.setModal(false);
        _Dialog.setVisible(false);
        _Dialog.dispose();
        _Dialog = null;
    }

    /**
     * Sets AdressID to _id before anything else, so AdressID changes even when no address is
     * found. For _id 7, the record from Adress.getAdressById(7) fills the six fields, and the
     * combo is set to the item that AdressControl.getAdressType returns for 7. If that lookup
     * returns null, the fields keep what they showed before. Any negative _id clears the six
     * fields but leaves the combo's selection as it was.
     */
    public void showAdress(int _id)
    {
        AdressID = _id;
        if (_id >= 0)
        {
            Adress _adress = Adress.getAdressById(_id);
            if (_adress != null)
            {
                tfStreet.setText(_adress.getStreet());
                tfPostcode.setText(_adress.getPostcode());
                tfResidence.setText(_adress.getResidence());
                tfCountry.setText(_adress.getCountry());
                tfState.setText(_adress.getState());
                tfPob.setText(_adress.getPob());
                cbAdressType.setSelectedItem(AdressControl.getAdressType(_id, "Modules.Contact.GUI.PersonView"));
            }
        } else
        {
            tfStreet.setText("");
            tfPostcode.setText("");
            tfResidence.setText("");
            tfCountry.setText("");
            tfState.setText("");
            tfPob.setText("");
        }
    }

    /**
     * Builds an Adress from the six text fields and saves it as a new address (Add, -1) or over
     * the shown one (Edit). The type combo is not read here.
     */
    public void saveAdress(int _id)
    {
        // Uses a fresh Adress on each call, so only the id and the six text values are set on it.
        // Add passes -1 as _id and Edit passes AdressID.
        Adress _Adress = new Adress();
        _Adress.setId(_id);
        _Adress.setStreet(tfStreet.getText());
        _Adress.setPostcode(tfPostcode.getText());
        _Adress.setResidence(tfResidence.getText());
        _Adress.setCountry(tfCountry.getText());
        _Adress.setState(tfState.getText());
        _Adress.setPob(tfPob.getText());
        _Adress.saveAdress();
        // AdressID takes whatever id the Adress reports after its save, so a following Edit
        // targets that id. For example, if it reports 12, the next Edit calls saveAdress(12).
        AdressID = _Adress.getId();
    }

    /**
     * Builds the form. The left column holds three titled panels: the six labelled text fields,
     * the type combo with its button and Select, and the New, Add, Edit and Abort buttons. A
     * titled panel holding the address table sits to the right. Each button and the table's mouse
     * clicks are wired to the handlers further down.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        xtpValue = new org.jdesktop.swingx.JXTitledPanel();
        lblStreet = new javax.swing.JLabel();
        lblPostcode = new javax.swing.JLabel();
        lblResidence = new javax.swing.JLabel();
        lblCountry = new javax.swing.JLabel();
        lblState = new javax.swing.JLabel();
        lblPob = new javax.swing.JLabel();
        tfStreet = new javax.swing.JTextField();
        tfPostcode = new javax.swing.JTextField();
        tfResidence = new javax.swing.JTextField();
        tfCountry = new javax.swing.JTextField();
        tfState = new javax.swing.JTextField();
        tfPob = new javax.swing.JTextField();
        xtpType = new org.jdesktop.swingx.JXTitledPanel();
        cbAdressType = new javax.swing.JComboBox();
        btnAdressType = new javax.swing.JButton();
        btnSelect = new javax.swing.JButton();
        xtpFunction = new org.jdesktop.swingx.JXTitledPanel();
        btnNew = new javax.swing.JButton();
        btnAdd = new javax.swing.JButton();
        btnEdit = new javax.swing.JButton();
        btnAbort = new javax.swing.JButton();
        xtpShow = new org.jdesktop.swingx.JXTitledPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        xtAdress = new org.jdesktop.swingx.JXTable();

        xtpValue.setTitle(" Daten");

        lblStreet.setText("Strasse");

        lblPostcode.setText("Postleitzahl");

        lblResidence.setText("Stadt");

        lblCountry.setText("Land");

        lblState.setText("Region");

        lblPob.setText("Postfach");

        // These initial texts stay visible only until showDialog calls showAdress, which either
        // fills the fields from a record or clears them. If the id's lookup returns null, the
        // texts remain.
        tfStreet.setText("jTextField1");

        tfPostcode.setText("jTextField2");

        tfResidence.setText("jTextField3");

        tfCountry.setText("jTextField4");

        tfState.setText("jTextField5");

        tfPob.setText("jTextField6");

        // Value panel. Labels are right-aligned in one column, and the text fields sit in a second
        // column that grows with the width from a preferred 126 pixels. Vertically, each label and
        // its field share a baseline row.
        javax.swing.GroupLayout xtpValueLayout = new javax.swing.GroupLayout(xtpValue.getContentContainer());
        xtpValue.getContentContainer().setLayout(xtpValueLayout);
        xtpValueLayout.setHorizontalGroup(
            xtpValueLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(xtpValueLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(xtpValueLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(lblStreet)
                    .addComponent(lblPostcode)
                    .addComponent(lblResidence)
                    .addComponent(lblCountry)
                    .addComponent(lblState)
                    .addComponent(lblPob))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(xtpValueLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tfStreet, javax.swing.GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                    .addComponent(tfPostcode, javax.swing.GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                    .addComponent(tfResidence, javax.swing.GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                    .addComponent(tfCountry, javax.swing.GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                    .addComponent(tfState, javax.swing.GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                    .addComponent(tfPob, javax.swing.GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE))
                .addContainerGap())
        );
        xtpValueLayout.setVerticalGroup(
            xtpValueLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(xtpValueLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(xtpValueLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblStreet)
                    .addComponent(tfStreet, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(xtpValueLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPostcode)
                    .addComponent(tfPostcode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(xtpValueLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblResidence)
                    .addComponent(tfResidence, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(xtpValueLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblCountry)
                    .addComponent(tfCountry, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(xtpValueLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblState)
                    .addComponent(tfState, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(xtpValueLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPob)
                    .addComponent(tfPob, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        xtpType.setTitle("Typ");

        // These initial items are set before the constructor decorates the combo and hands it to
        // ComboEdit.
        cbAdressType.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        btnAdressType.setText("jButton1");
        btnAdressType.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAdressTypeActionPerformed(evt);
            }
        });

        btnSelect.setText("Auswählen");
        btnSelect.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnSelectActionPerformed(evt);
            }
        });

        // The combo and its narrow 31-pixel button share the first row, and Select spans the full
        // width below them. The free vertical gap above Select stretches, which keeps Select at
        // the bottom.
        javax.swing.GroupLayout xtpTypeLayout = new javax.swing.GroupLayout(xtpType.getContentContainer());
        xtpType.getContentContainer().setLayout(xtpTypeLayout);
        xtpTypeLayout.setHorizontalGroup(
            xtpTypeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(xtpTypeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(xtpTypeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnSelect, javax.swing.GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE)
                    .addGroup(xtpTypeLayout.createSequentialGroup()
                        .addComponent(cbAdressType, 0, 147, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAdressType, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        xtpTypeLayout.setVerticalGroup(
            xtpTypeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(xtpTypeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(xtpTypeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnAdressType)
                    .addComponent(cbAdressType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnSelect)
                .addContainerGap())
        );

        xtpFunction.setTitle("Funktionen");

        btnNew.setText("Neu");
        btnNew.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnNewActionPerformed(evt);
            }
        });

        btnAdd.setText("Hinzufügen");
        btnAdd.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAddActionPerformed(evt);
            }
        });

        btnEdit.setText("Bearbeiten");
        btnEdit.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnEditActionPerformed(evt);
            }
        });

        btnAbort.setText("Abbrechen");
        btnAbort.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAbortActionPerformed(evt);
            }
        });

        // The four buttons are stacked at equal width in the order New, Add, Edit, Abort, with a
        // flexible gap under the last one.
        javax.swing.GroupLayout xtpFunctionLayout = new javax.swing.GroupLayout(xtpFunction.getContentContainer());
        xtpFunction.getContentContainer().setLayout(xtpFunctionLayout);
        xtpFunctionLayout.setHorizontalGroup(
            xtpFunctionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(xtpFunctionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(xtpFunctionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnNew, javax.swing.GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE)
                    .addComponent(btnAdd, javax.swing.GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE)
                    .addComponent(btnEdit, javax.swing.GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE)
                    .addComponent(btnAbort, javax.swing.GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE))
                .addContainerGap())
        );
        xtpFunctionLayout.setVerticalGroup(
            xtpFunctionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(xtpFunctionLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnNew)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnAdd)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnEdit)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnAbort)
                .addContainerGap(12, Short.MAX_VALUE))
        );

        // The scroll pane is the only child of this panel and is laid out along the line axis, so
        // it fills the panel.
        xtpShow.getContentContainer().setLayout(new javax.swing.BoxLayout(xtpShow.getContentContainer(), javax.swing.BoxLayout.LINE_AXIS));

        xtpShow.setTitle("Einträge");

        // Initial empty four-by-four model. showDialog passes the table to
        // AdressControl.showAdressData before the dialog is shown, and Add and Edit pass it again
        // after each save.
        xtAdress.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][]
            {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String []
            {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Any click on the table reloads the fields from the selected row through
        // xtAdressMouseClicked, not only a click that changes the selection.
        xtAdress.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                xtAdressMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(xtAdress);

        xtpShow.getContentContainer().add(jScrollPane1);

        // Outer layout. The value, type and function panels form the left column, and only the
        // function panel stretches vertically there. The table panel to the right takes the extra
        // width from a preferred 421 and the full height from a preferred 469.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(xtpValue, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(xtpType, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(xtpFunction, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(xtpShow, javax.swing.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(xtpShow, javax.swing.GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(xtpValue, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(xtpType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(xtpFunction, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Saves the fields as a new record with id -1, then refreshes the table so the list is read
     * again after the save. Afterwards AdressID holds the id reported after the save.
     */
    private void btnAddActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAddActionPerformed
    {//GEN-HEADEREND:event_btnAddActionPerformed
        saveAdress(-1);
        AdressControl.showAdressData(xtAdress);
    }//GEN-LAST:event_btnAddActionPerformed

    /**
     * Loads the selected row's id into the fields. gt.getSelIdFromTable decides which id that is.
     * If it returns a negative value, showAdress clears the fields just as New does.
     */
    private void xtAdressMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_xtAdressMouseClicked
    {//GEN-HEADEREND:event_xtAdressMouseClicked
        showAdress(gt.getSelIdFromTable(xtAdress));
    }//GEN-LAST:event_xtAdressMouseClicked

    /**
     * Closes without saving or linking. Anything Add or Edit already passed to saveAdress is not
     * undone.
     */
    private void btnAbortActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAbortActionPerformed
    {//GEN-HEADEREND:event_btnAbortActionPerformed
        closeDialog();
    }//GEN-LAST:event_btnAbortActionPerformed

    /**
     * Same steps as Add, but saves over the address shown in the fields.
     */
    private void btnEditActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnEditActionPerformed
    {//GEN-HEADEREND:event_btnEditActionPerformed
        // If New was pressed last, AdressID is -1 and this call saves a new record exactly as Add
        // does. After a click on the row with id 7, it saves over 7.
        saveAdress(AdressID);
        AdressControl.showAdressData(xtAdress);
    }//GEN-LAST:event_btnEditActionPerformed

    /**
     * Clears the six fields and sets AdressID to -1. Nothing is stored until Add or Edit is
     * pressed.
     */
    private void btnNewActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnNewActionPerformed
    {//GEN-HEADEREND:event_btnNewActionPerformed
        showAdress(-1);
    }//GEN-LAST:event_btnNewActionPerformed

    /**
     * Links the address selected in the table to PersonId under the type chosen in the combo. That
     * address can differ from the one in the fields, for example after New or after typing. The
     * dialog then closes, so showDialog returns to its caller.
     */
    private void btnSelectActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnSelectActionPerformed
    {//GEN-HEADEREND:event_btnSelectActionPerformed
        AdressControl.newAdressRelation(PersonId, Relationname, gt.getSelIdFromTable(xtAdress), ceAdressType.getIdBySelectedItem());
        closeDialog();
    }//GEN-LAST:event_btnSelectActionPerformed

    private void btnAdressTypeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAdressTypeActionPerformed
    {//GEN-HEADEREND:event_btnAdressTypeActionPerformed
        // Opens ComboEdit's own editor for the type list behind cbAdressType.
        ceAdressType.showComboEdit();
    }//GEN-LAST:event_btnAdressTypeActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAbort;
    private javax.swing.JButton btnAdd;
    private javax.swing.JButton btnAdressType;
    private javax.swing.JButton btnEdit;
    private javax.swing.JButton btnNew;
    private javax.swing.JButton btnSelect;
    /**
     * Shared with ceAdressType and AutoCompleteDecorator. showAdress sets its selection, and
     * Select reads it through ceAdressType.
     */
    private javax.swing.JComboBox cbAdressType;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblCountry;
    private javax.swing.JLabel lblPob;
    private javax.swing.JLabel lblPostcode;
    private javax.swing.JLabel lblResidence;
    private javax.swing.JLabel lblState;
    private javax.swing.JLabel lblStreet;
    private javax.swing.JTextField tfCountry;
    private javax.swing.JTextField tfPob;
    private javax.swing.JTextField tfPostcode;
    private javax.swing.JTextField tfResidence;
    private javax.swing.JTextField tfState;
    private javax.swing.JTextField tfStreet;
    /**
     * Address list. Its selected row drives both the loading of the fields on a click and the
     * address that Select links.
     */
    private org.jdesktop.swingx.JXTable xtAdress;
    private org.jdesktop.swingx.JXTitledPanel xtpFunction;
    private org.jdesktop.swingx.JXTitledPanel xtpShow;
    private org.jdesktop.swingx.JXTitledPanel xtpType;
    private org.jdesktop.swingx.JXTitledPanel xtpValue;
    // End of variables declaration//GEN-END:variables
}
