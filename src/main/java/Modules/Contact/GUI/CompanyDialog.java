/*
 * Lets the user browse, create and edit companies in a modal dialog, then link a chosen company to
 * the id set through setPersonID. showDialog fills the table through CompanyControl, loads the
 * given company into the form and then blocks until the dialog is hidden. Clicking a table row
 * reloads the form, and Add and Edit write the form back through Company.saveCompany before
 * refreshing the table. Select passes the person id, the relation name from showDialog, the table
 * selection and the chosen company type to CompanyControl.newCompanyRelation, then closes. The
 * dialog field is set by showDialog and cleared by closeDialog, so closeDialog needs a showDialog
 * before it.
 */
package Modules.Contact.GUI;

import GUI.ComboEdit;

import Modules.Contact.Control.CompanyControl;
import Modules.Contact.Model.Company;

import Tools.gt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * The panel is built once and placed into a fresh JDialog on each showDialog call, so form and
 * table state carry over between showings.
 */
public class CompanyDialog extends JPanel {

    /**
     * Created by showDialog and set back to null by closeDialog; closeDialog dereferences it
     * without a check.
     */
    private JDialog dialog;
    /**
     * Stays -1 until setPersonID is called, and btnSelect passes whatever value it holds to
     * newCompanyRelation.
     */
    private int PersonID = -1;
    /**
     * Assigned in the constructor after initComponents, because each wraps a combo box that
     * initComponents creates.
     */
    private final ComboEdit ceBranch;
    private final ComboEdit ceCompanyType;
    /**
     * Starts as "PERSON" but is overwritten by every showDialog call, so btnSelect uses the name
     * given to the latest showing.
     */
    private String Relationname = "PERSON";

    /**
     * initComponents must run first: until it does, cbBranch and cbCompanyType are null, and both
     * the decorator and ComboEdit would receive null.
     */
    public CompanyDialog(){
        initComponents();
        // SwingX's decorator makes the combo editable and completes typed text against the combo's
        // items.
        AutoCompleteDecorator.decorate(cbBranch);
        ceBranch = new ComboEdit(cbBranch, "BRANCH", "Modules.Contact.GUI.PersonView", "APPELLATION");
        AutoCompleteDecorator.decorate(cbCompanyType);
        ceCompanyType = new ComboEdit(cbCompanyType, "TYPE_COMPANY", "Modules.Contact.GUI.PersonView", "APPELLATION");
    }

    /**
     * Call this before the user presses Select; otherwise the relation is created with -1.
     */
    public void setPersonID(int _value){
        PersonID = _value;
    }

    /**
     * The steps run in a fixed order because setVisible(true) on a modal dialog does not return
     * until the dialog is hidden. The table and form are filled first, and the caller resumes only
     * after closeDialog or the window is closed.
     */
    public void showDialog(final int _id, final String _relname){
        Relationname = _relname;
        // A new JDialog is made on every call; the panel is attached to it as the only content.
        dialog = new JDialog();
        dialog.add(this);
        dialog.setBounds(100, 100, 800, 500);
        // Closing with the window button disposes the dialog but leaves the field pointing at it.
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setVisible(true);
        // Loads the list before the dialog appears, since nothing after setVisible runs until it
        // is hidden.
        CompanyControl.showCompanyData(xtCompany);
        showCompany(_id);
        // Modality has to be set before the dialog becomes visible for the blocking behaviour to
        // take effect.
        dialog.setModal(true);
        dialog.setVisible(true);
    }

    /**
     * Detaches the panel before disposing, so the same panel can be added to the next dialog that
     * showDialog creates.
     */
    public void closeDialog(){
        dialog.remove(this);
        dialog.setModal(false);
        dialog.setVisible(false);
        dialog.dispose();
        dialog = null;
    }

    /**
     * A negative id clears only the two text fields and leaves both combos as they are. A
     * non-negative id that Company.getCompanyById cannot resolve changes nothing, so the form
     * keeps its previous contents.
     */
    public void showCompany(final int _id){
        if(_id >= 0){
            final Company company = Company.getCompanyById(_id);
            if(company != null){
                tfName.setText(company.getName());
                tfNumber.setText(company.getNumber());
                // Both combos are selected by the values CompanyControl returns for this id; the
                // form fields themselves come from the Company object.
                cbBranch.setSelectedItem(CompanyControl.getBranch(_id, "Modules.Contact.GUI.PersonView"));
                cbCompanyType.setSelectedItem(CompanyControl.getCompanyType(_id, "Modules.Contact.GUI.PersonView"));
            }
        } else {
            tfName.setText("");
            tfNumber.setText("");
        }
    }
    
    /**
     * Add uses this overload, so a new company is always built with id -1.
     */
    public void saveCompany(){
        saveCompany(-1);
    }

    /**
     * The id decides which record the built Company carries. For example, Add passes -1, while
     * Edit passes the value gt.getSelIdFromTable returns for the table.
     */
    private void saveCompany(final int _id){
        // Every save builds a Company with the given id from the raw text of both fields. Of the
        // combos, only the branch is copied onto it.
        final Company company = new Company(_id, tfName.getText(), tfNumber.getText());
        company.setBranch(ceBranch.getIdBySelectedItem());
        company.saveCompany();
    }
    
    /**
     * Suppresses the unchecked warnings raised by calling setModel with a generic model on the raw
     * JComboBox fields.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        xtpValue = new JXTitledPanel();
        lblName = new JLabel();
        lblNumber = new JLabel();
        lblBranch = new JLabel();
        tfName = new JTextField();
        tfNumber = new JTextField();
        btnBranch = new JButton();
        cbBranch = new JComboBox<String>();
        xtpType = new JXTitledPanel();
        cbCompanyType = new JComboBox<String>();
        btnCompanyType = new JButton();
        btnSelect = new JButton();
        xtpFunction = new JXTitledPanel();
        btnNew = new JButton();
        btnAdd = new JButton();
        btnEdit = new JButton();
        btnAbort = new JButton();
        xtpShow = new JXTitledPanel();
        jScrollPane1 = new JScrollPane();
        xtCompany = new JXTable();

        xtpValue.setTitle(" Daten");

        lblName.setText("Name");

        lblNumber.setText("Nummer");

        lblBranch.setText("Branche");

        tfName.setText("jTextField1");

        tfNumber.setText("jTextField2");

        btnBranch.setText("jButton1");
        btnBranch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBranchActionPerformed(evt);
            }
        });

        cbBranch.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Two columns: labels right-aligned on the left, with text fields and the branch combo on
        // the right. The branch button is fixed at 31 pixels wide beside its combo.
        GroupLayout xtpValueLayout = new GroupLayout(xtpValue.getContentContainer());
        xtpValue.getContentContainer().setLayout(xtpValueLayout);
        xtpValueLayout.setHorizontalGroup(
            xtpValueLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(xtpValueLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(xtpValueLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(lblName)
                        .addComponent(lblNumber)
                        .addComponent(lblBranch))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(xtpValueLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(tfName, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE)
                        .addComponent(tfNumber, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE)
                        .addGroup(Alignment.TRAILING, xtpValueLayout.createSequentialGroup()
                            .addComponent(cbBranch, 0, 116, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btnBranch, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        // Each label shares a baseline with its field, and the final open-ended gap takes any
        // extra height so the rows stay packed at the top.
        xtpValueLayout.setVerticalGroup(
            xtpValueLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(xtpValueLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(xtpValueLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(lblName)
                        .addComponent(tfName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(xtpValueLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(lblNumber)
                        .addComponent(tfNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(xtpValueLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(lblBranch)
                        .addComponent(btnBranch)
                        .addComponent(cbBranch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        xtpType.setTitle("Typ");

        cbCompanyType.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        btnCompanyType.setText("jButton1");
        btnCompanyType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCompanyTypeActionPerformed(evt);
            }
        });

        btnSelect.setText("Ausw\u00e4hlen");
        btnSelect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSelectActionPerformed(evt);
            }
        });

        // The Select button spans the full width under the row that holds the type combo and its
        // fixed 31-pixel button.
        GroupLayout xtpTypeLayout = new GroupLayout(xtpType.getContentContainer());
        xtpType.getContentContainer().setLayout(xtpTypeLayout);
        xtpTypeLayout.setHorizontalGroup(
            xtpTypeLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(xtpTypeLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(xtpTypeLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(btnSelect, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                        .addGroup(xtpTypeLayout.createSequentialGroup()
                            .addComponent(cbCompanyType, 0, 159, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btnCompanyType, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        // The flexible gap pushes btnSelect to the bottom of the panel when the panel grows
        // taller.
        xtpTypeLayout.setVerticalGroup(
            xtpTypeLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(xtpTypeLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(xtpTypeLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(btnCompanyType)
                        .addComponent(cbCompanyType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnSelect)
                    .addContainerGap())
        );

        xtpFunction.setTitle("Funktionen");

        btnNew.setText("Neu");
        btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNewActionPerformed(evt);
            }
        });

        btnAdd.setText("Hinzuf\u00fcgen");
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

        btnEdit.setText("Bearbeiten");
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditActionPerformed(evt);
            }
        });

        btnAbort.setText("Abbrechen");
        btnAbort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAbortActionPerformed(evt);
            }
        });

        // All four action buttons share one column, and their common maximum width stretches each
        // to the column's width.
        GroupLayout xtpFunctionLayout = new GroupLayout(xtpFunction.getContentContainer());
        xtpFunction.getContentContainer().setLayout(xtpFunctionLayout);
        xtpFunctionLayout.setHorizontalGroup(
            xtpFunctionLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(xtpFunctionLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(xtpFunctionLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(btnNew, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                        .addComponent(btnAdd, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                        .addComponent(btnEdit, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                        .addComponent(btnAbort, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE))
                    .addContainerGap())
        );
        xtpFunctionLayout.setVerticalGroup(
            xtpFunctionLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(xtpFunctionLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btnNew)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(btnAdd)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(btnEdit)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(btnAbort)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // A line-axis BoxLayout gives the single scroll pane the content container's space along
        // one row.
        xtpShow.getContentContainer().setLayout(new BoxLayout(xtpShow.getContentContainer(), BoxLayout.LINE_AXIS));

        xtpShow.setTitle("Eintr\u00e4ge");

        xtCompany.setModel(new DefaultTableModel(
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
        // Only mouse clicks reload the form; moving the table selection with the keyboard does not
        // call showCompany.
        xtCompany.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                xtCompanyMouseClicked(evt);
            }
        });
        // Wrapping the table in a scroll pane shows its header and lets long lists scroll.
        jScrollPane1.setViewportView(xtCompany);

        xtpShow.getContentContainer().add(jScrollPane1);

        // Left column holds the data, type and function panels, and the entries table fills the
        // right side.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The parallel group is created non-resizable, so the three left panels take one shared
        // width while xtpShow absorbs all extra width, starting from a preferred 409.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(xtpType, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(xtpFunction, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(xtpValue, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(xtpShow, GroupLayout.DEFAULT_SIZE, 409, Short.MAX_VALUE)
                    .addContainerGap())
        );
        // xtpShow spans the full height beside the left stack. In that stack, the data and type
        // panels stay at preferred height and the function panel takes the remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(xtpShow, GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(xtpValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(xtpType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(xtpFunction, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Delegates to the ComboEdit wrapping cbBranch; the combo's content depends on what ComboEdit
     * does there.
     */
    private void btnBranchActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBranchActionPerformed
        ceBranch.showComboEdit();
    }//GEN-LAST:event_btnBranchActionPerformed

    /**
     * The value read from the table goes straight to showCompany, so a negative result clears the
     * text fields rather than loading a record.
     */
    private void xtCompanyMouseClicked(MouseEvent evt) {//GEN-FIRST:event_xtCompanyMouseClicked
        showCompany(gt.getSelIdFromTable(xtCompany));
    }//GEN-LAST:event_xtCompanyMouseClicked

    /**
     * Closes without saving anything from the form.
     */
    private void btnAbortActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAbortActionPerformed
        closeDialog();
    }//GEN-LAST:event_btnAbortActionPerformed

    /**
     * Edit saves under the selected row's id and Add saves a new company; both then reload the
     * table so the change shows.
     */
    private void btnEditActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEditActionPerformed
        saveCompany(gt.getSelIdFromTable(xtCompany));
        CompanyControl.showCompanyData(xtCompany);
    }//GEN-LAST:event_btnEditActionPerformed

    /**
     * Always saves as a new company, whatever row is selected, then reloads the table.
     */
    private void btnAddActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddActionPerformed
        saveCompany();
        CompanyControl.showCompanyData(xtCompany);
    }//GEN-LAST:event_btnAddActionPerformed

    /**
     * Passing -1 takes showCompany's clearing branch; the branch and type combos keep their
     * current selection.
     */
    private void btnNewActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNewActionPerformed
        showCompany(-1);
    }//GEN-LAST:event_btnNewActionPerformed

    /**
     * The company linked is the table's selected row, not what the form shows. The relation is
     * stored before the dialog closes, which lets the blocked showDialog caller return.
     */
    private void btnSelectActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSelectActionPerformed
        CompanyControl.newCompanyRelation(PersonID, Relationname, gt.getSelIdFromTable(xtCompany), ceCompanyType.getIdBySelectedItem());
        closeDialog();
    }//GEN-LAST:event_btnSelectActionPerformed

    /**
     * Delegates to the ComboEdit wrapping cbCompanyType, whose selection later gives the type id
     * used by Select.
     */
    private void btnCompanyTypeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCompanyTypeActionPerformed
        ceCompanyType.showComboEdit();
    }//GEN-LAST:event_btnCompanyTypeActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAbort;
    private JButton btnAdd;
    private JButton btnBranch;
    private JButton btnCompanyType;
    private JButton btnEdit;
    private JButton btnNew;
    private JButton btnSelect;
    /**
     * Declared as raw types although created as JComboBox<String>; this is why initComponents
     * needs the unchecked suppression.
     */
    private JComboBox cbBranch;
    private JComboBox cbCompanyType;
    private JScrollPane jScrollPane1;
    private JLabel lblBranch;
    private JLabel lblName;
    private JLabel lblNumber;
    private JTextField tfName;
    private JTextField tfNumber;
    /**
     * Filled by CompanyControl.showCompanyData; gt.getSelIdFromTable reads from it for Edit,
     * Select and row clicks.
     */
    private JXTable xtCompany;
    private JXTitledPanel xtpFunction;
    private JXTitledPanel xtpShow;
    private JXTitledPanel xtpType;
    private JXTitledPanel xtpValue;
    // End of variables declaration//GEN-END:variables
}
