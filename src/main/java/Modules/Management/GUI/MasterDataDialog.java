/*
 * Builds an internal frame with two tabs. The first creates, edits and deletes master data records
 * of private, commercial or club type; the second does the same for bank accounts. Selecting a
 * table row loads that record into the form through the fill methods. The save handlers read the
 * form back into a MasterData or MDBankAccount, resolve its id from the selection or an
 * appellation lookup, store it and reselect the row. The usage combo box swaps which name and
 * extra-data panels are shown, switches the table view and rebuilds masterDataVerifier. A receiver
 * set through setTransmitter gets the chosen record on OK or on a double click, and the frame then
 * hides.
 */
package Modules.Management.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.FocusListener;
import Control.Listeners.HelpDescriptionListener;
import Control.Listeners.TablePopupListener;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Management.Model.MDBankAccount;
import Modules.Management.Model.MasterData;

import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.GlobalLanguageStrings;
import Tools.InputControl.InputVerify;
import Tools.JavaExtensions.GUI.JBankAccountPanelFull;
import Tools.TableData;
import Tools.gt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog for managing the master data and bank accounts.
 *
 */
public class MasterDataDialog extends javax.swing.JInternalFrame implements DialogCommunication, InternalFrameInit {

    /**
     * Receiver of a picked record. While it is non-null, the OK and Abort buttons on both tabs are
     * enabled and double clicks in either table send data to it. Every path that closes the frame
     * resets it to null through setTransmitter, so a reopened frame starts without a receiver.
     */
    private DialogCommunication transmitter = null;
    /**
     * Connection handed in by setDBAccess. It is used only for the appellation lookups in the two
     * save handlers. It stays null until that call, so setDBAccess has to run before either save.
     * The delete handler and the address lookup work on their own copies taken from
     * Main.getDBAccess().
     */
    private DBAccess dbAccess;
    /**
     * Wraps tableBank. It is built in the constructor, receives the selection listener that
     * reloads the bank account form, and is refreshed with update("") after every save or delete
     * of a bank account.
     */
    private final TableData tableDataBA;
    /**
     * Wraps tableMasterData in the same way. gt.getSelIdFromTable and gt.selectTableRow take it
     * together with the table to turn row selections into record ids and back.
     */
    private final TableData tableDataMD;
    /**
     * Verifier for the bank account tab. It is built once, because the fields under
     * panelBankAccount never change after construction, unlike the master data form, whose type
     * panels are swapped in and out.
     */
    private final InputVerify bankAccountVerifier;
    /**
     * Not final, because checkBoxBranchActionPerformed and comboBoxUsingActionPerformed replace it
     * whenever the branch marker or the visible type panels change. That way verifyAll in
     * btnSaveMDActionPerformed works on the fields currently under panelMasterData.
     */
    private InputVerify masterDataVerifier;
    /**
     * Kept as a field, unlike the bank account popup listener, because
     * comboBoxUsingActionPerformed swaps the master data view and its hidden columns through it.
     * It is assigned after the constructor's first setSelectedIndex call, so it is still null
     * while that call runs.
     */
    private final TablePopupListener tablePopupListenerMD;
    /**
     * Usage index seen by the previous combo event. Starting at -1, which no item has, makes the
     * very first event count as a change of type, so the table selection is cleared then too.
     */
    private int oldSelection = -1;
    /**
     * Picture file chosen with btnChooseLogo. The next save that passes verification and the
     * overwrite question copies it to the appellation-named picture file and then resets this
     * field to null. While it is null, a save copies no picture.
     */
    private File logo = null;

    /**
     * Creates new form designed JInternalFrame
     */
    public MasterDataDialog() {

        // Has to run first. Every component field used below, including the tables, panels and
        // combo box, is created there.
        initComponents();
        
        //MasterData click on private
        comboBoxUsing.setSelectedIndex(0);
        
        // Loads the bank data of bankAccountPanel from a file in the database folder. The path is
        // joined by plain concatenation, so Main.getDatabaseBasedir() has to end with a separator:
        // a basedir "data/" gives "data/BLZ.FDB".
        bankAccountPanel.init(Main.getDatabaseBasedir()+"BLZ.FDB");
        
        // Error description for goast textfields
        bankAccountPanel.getTextFieldBankCodeNumber().getAccessibleContext().setAccessibleDescription("NOTNULL");
        // The inner fields of bankAccountPanel get the same NOTNULL marker as the form's own
        // mandatory fields. They are set before bankAccountVerifier is created over
        // panelBankAccount further down, so the markers are already present then.
        bankAccountPanel.getTextFieldAccountNumber().getAccessibleContext().setAccessibleDescription("NOTNULL");
        bankAccountPanel.getComboBoxBank().getAccessibleContext().setAccessibleDescription("NOTNULL");

        new HelpDescriptionListener(this);
        FocusListener focusListener = new FocusListener();
        focusListener.addListener(this);

        // Every click on the bank table reaches tableBankMouseClicked. Only a double click while a
        // receiver is set does anything there.
        tableBank.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableBankMouseClicked(evt);
            }
        });

        // The TableData has to exist before the popup listener, which receives it to build the
        // bank account table model.
        tableDataBA = new TableData(tableBank);

        // Column index 1 is passed as the static column. The same value is used for every master
        // data view, both here and in comboBoxUsingActionPerformed.
        int[] staticColumnsBA = {1};
        // Builds the bank account table from the MD_VIEW_BANKACCOUNT view. The second string is
        // the same bundle base name that initComponents loads as bundle2 for this frame's texts.
        TablePopupListener tablePopupListenerBA = new TablePopupListener(tableDataBA, "MD_VIEW_BANKACCOUNT", "Modules/Management/GUI/MasterDataDialog", staticColumnsBA);
        // The bank account model is created once. Nothing else switches this table to another
        // view, unlike the master data table.
        tablePopupListenerBA.createTableModel();
        // Each selection change reloads the bank account form from the newly selected row. A
        // change that leaves no valid id clears the form.
        ListSelectionListener listenerBA = new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedTableBank();
            }
        };
        // The listener is registered through TableData rather than directly on the table.
        tableDataBA.setListener(listenerBA);

        // Every click on the master data table reaches tableMasterDataMouseClicked. Only a double
        // click while a receiver is set sends a record and closes the frame.
        tableMasterData.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableMasterDataMouseClicked(evt);
            }
        });

        // The TableData for the master data table has to exist before tablePopupListenerMD is
        // built from it.
        tableDataMD = new TableData(tableMasterData);

        int[] staticColumnsMD = {1};
        // Columns 8 to 12 start hidden in the private view. Case 0 of comboBoxUsingActionPerformed
        // uses the same array, so both places have to change together.
        int[] unselectedColumns = {8, 9, 10, 11, 12};
        // Starts on MD_VIEW_PRIVATE, the view belonging to the private type. The combo handler
        // later replaces it with the company or club view.
        tablePopupListenerMD = new TablePopupListener(tableDataMD, "MD_VIEW_PRIVATE", "Modules/Management/GUI/MasterDataDialog", staticColumnsMD, unselectedColumns, false);
        tablePopupListenerMD.createTableModel();
        // Each selection change loads the selected master data record into the form, or clears the
        // form when no valid id is selected.
        ListSelectionListener listenerMD = new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedTableMasterData();
            }
        };
        // Same registration path as the bank account listener.
        tableDataMD.setListener(listenerMD);

        // Both verifiers are created after all NOTNULL markers of their panels are set. The master
        // data one replaces the instance that the combo and checkbox handlers already created
        // during the constructor's first setSelectedIndex call.
        bankAccountVerifier = new InputVerify(panelBankAccount);
        masterDataVerifier = new InputVerify(panelMasterData);

        geoNamePanelMD.allowNull();
        geoNamePanelTO.allowNull();
        // Makes commercial use the starting type. tablePopupListenerMD now exists and the event is
        // non-null, so comboBoxUsingActionPerformed also switches the table to MD_VIEW_COMPANY and
        // hides columns 3, 10, 12, 13 and 18 to 22. It clears the selection, because oldSelection
        // was 0, and puts panelCompany and panelTax into panelAdditionalData.
        comboBoxUsing.setSelectedIndex(1);  
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any layout is built, because the layout groups below
        // refer to components from anywhere in this list.
        panelCompany = new javax.swing.JPanel();
        labelManager = new javax.swing.JLabel();
        labelManagerName = new javax.swing.JLabel();
        textFieldManagerName = new javax.swing.JTextField();
        labelManagerFirstName = new javax.swing.JLabel();
        textFieldManagerFirstName = new javax.swing.JTextField();
        jSeparator2 = new javax.swing.JSeparator();
        labelPlaceOfBusiness = new javax.swing.JLabel();
        labelCountyCourt = new javax.swing.JLabel();
        labelTradeRegisterNumber = new javax.swing.JLabel();
        labelFoundingDate = new javax.swing.JLabel();
        textFieldPlaceOfBusiness = new javax.swing.JTextField();
        textFieldCountyCourt = new javax.swing.JTextField();
        textFieldTradeRegisterNumber = new javax.swing.JTextField();
        textFieldFoundingDate = new javax.swing.JTextField();
        btnCompanyCalendar = new javax.swing.JButton();
        labelLegalDomicile = new javax.swing.JLabel();
        textFieldLegalDomicile = new javax.swing.JTextField();
        panelEmpty = new javax.swing.JPanel();
        panelClub = new javax.swing.JPanel();
        panelClub1 = new javax.swing.JPanel();
        labelChairman = new javax.swing.JLabel();
        labelChairmanName = new javax.swing.JLabel();
        textFieldChairmanName = new javax.swing.JTextField();
        textFieldChairmanFirstName = new javax.swing.JTextField();
        labelChairmanFirstName = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        labelClubFoundingDate = new javax.swing.JLabel();
        textFieldClubFoundingDate = new javax.swing.JTextField();
        btnClubCalendar = new javax.swing.JButton();
        panelClub2 = new javax.swing.JPanel();
        labelCountyAssociation = new javax.swing.JLabel();
        labelROANumber = new javax.swing.JLabel();
        labelClubCountyCourt = new javax.swing.JLabel();
        textFieldCountyAssociation = new javax.swing.JTextField();
        textFieldROANumber = new javax.swing.JTextField();
        textFieldClubCountyCourt = new javax.swing.JTextField();
        panelTax = new javax.swing.JPanel();
        panelTaxOffice = new javax.swing.JPanel();
        labelTOAppellation = new javax.swing.JLabel();
        textFieldTOAppellation = new javax.swing.JTextField();
        labelTOStreet = new javax.swing.JLabel();
        textFieldTOStreet = new javax.swing.JTextField();
        geoNamePanelTO = new Tools.JavaExtensions.GUI.JGeoNamePanel();
        labelTOPOB = new javax.swing.JLabel();
        textFieldTOPOB = new javax.swing.JTextField();
        panelTaxData = new javax.swing.JPanel();
        labelTaxId = new javax.swing.JLabel();
        labelTradeId = new javax.swing.JLabel();
        labelEUTradeId = new javax.swing.JLabel();
        textFieldTaxId = new javax.swing.JTextField();
        textFieldTradeId = new javax.swing.JTextField();
        textFieldEUTradeId = new javax.swing.JTextField();
        mainScrollPane = new javax.swing.JScrollPane();
        mainTabbedPane = new javax.swing.JTabbedPane();
        scrollPaneMasterData = new javax.swing.JScrollPane();
        panelMasterData = new javax.swing.JPanel();
        containerLogo = new javax.swing.JPanel();
        panelLogo = new javax.swing.JPanel();
        labelLogo = new javax.swing.JLabel();
        btnChooseLogo = new javax.swing.JButton();
        labelAdvertisingText1 = new javax.swing.JLabel();
        labelAdvertisingText2 = new javax.swing.JLabel();
        scrollPaneAdvertisingText = new javax.swing.JScrollPane();
        editorPaneAdvertisingText = new javax.swing.JEditorPane();
        panelUsing = new javax.swing.JPanel();
        comboBoxUsing = new javax.swing.JComboBox<>();
        panelAdressContact = new javax.swing.JPanel();
        panelAdress = new javax.swing.JPanel();
        labelStreet = new javax.swing.JLabel();
        textFieldStreet = new javax.swing.JTextField();
        panelFlexibleInput = new javax.swing.JPanel();
        panelPrivateName = new javax.swing.JPanel();
        labelPrivateName = new javax.swing.JLabel();
        textFieldPrivateName = new javax.swing.JTextField();
        labelPrivateFirstName = new javax.swing.JLabel();
        textFieldPrivateFirstName = new javax.swing.JTextField();
        panelClubName = new javax.swing.JPanel();
        labelClubName = new javax.swing.JLabel();
        textFieldClubName = new javax.swing.JTextField();
        panelCompanyName = new javax.swing.JPanel();
        labelCompanyName = new javax.swing.JLabel();
        checkBoxBranch = new javax.swing.JCheckBox();
        textFieldBranchName = new javax.swing.JTextField();
        textFieldCompanyName = new javax.swing.JTextField();
        geoNamePanelMD = new Tools.JavaExtensions.GUI.JGeoNamePanel();
        panelContact = new javax.swing.JPanel();
        labelPhone = new javax.swing.JLabel();
        labelMobile = new javax.swing.JLabel();
        lableFax = new javax.swing.JLabel();
        labelEmail = new javax.swing.JLabel();
        labelHomepage = new javax.swing.JLabel();
        textFieldPhone = new javax.swing.JTextField();
        textFieldMobile = new javax.swing.JTextField();
        textFieldFax = new javax.swing.JTextField();
        textFieldEmail = new javax.swing.JTextField();
        textFieldHomepage = new javax.swing.JTextField();
        panelMDFunctions = new javax.swing.JPanel();
        btnNewMD = new javax.swing.JButton();
        btnSaveMD = new javax.swing.JButton();
        btnDeleteMD = new javax.swing.JButton();
        btnOkMD = new javax.swing.JButton();
        btnAbortMD = new javax.swing.JButton();
        panelAdditionalData = new javax.swing.JPanel();
        panelFreeDefinable = new javax.swing.JPanel();
        panelFirstFreeDefinable = new javax.swing.JPanel();
        textFieldFreeDefEntry1 = new javax.swing.JTextField();
        textFieldFreeDefAppellation1 = new javax.swing.JTextField();
        panelSecondFreeDefinable = new javax.swing.JPanel();
        textFieldFreeDefEntry2 = new javax.swing.JTextField();
        textFieldFreeDefAppellation2 = new javax.swing.JTextField();
        panelAppellationMD = new javax.swing.JPanel();
        textFieldAppellationMD = new javax.swing.JTextField();
        scrollPaneTableMasterData = new javax.swing.JScrollPane();
        tableMasterData = new org.jdesktop.swingx.JXTable();
        scrollPaneBankAccount = new javax.swing.JScrollPane();
        panelBankAccount = new javax.swing.JPanel();
        panelBAFunctions = new javax.swing.JPanel();
        btnDeleteBA = new javax.swing.JButton();
        btnSaveBA = new javax.swing.JButton();
        btnNewBA = new javax.swing.JButton();
        btnOkBA = new javax.swing.JButton();
        btnAbortBA = new javax.swing.JButton();
        panelBAData = new javax.swing.JPanel();
        labelAppellationBA = new javax.swing.JLabel();
        textFieldAppellationBA = new javax.swing.JTextField();
        bankAccountPanel = new Tools.JavaExtensions.GUI.JBankAccountPanelFull();
        scrollPaneTableBank = new javax.swing.JScrollPane();
        tableBank = new org.jdesktop.swingx.JXTable();

        // Labels and borders of the management module come from this bundle. A missing key makes
        // getString throw MissingResourceException, which stops the frame from being built.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings"); // NOI18N
        panelCompany.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PANEL_COMPANY_TEXT"))); // NOI18N
        panelCompany.setName(bundle.getString("PANEL_COMPANY_DESCRIPTION")); // NOI18N

        labelManager.setText(bundle.getString("LABEL_MANAGER_TEXT")); // NOI18N

        // Generic words such as name, street, OK or delete come from the global bundle instead.
        java.util.ResourceBundle bundle1 = java.util.ResourceBundle.getBundle("Tools/GlobalLanguageStrings"); // NOI18N
        labelManagerName.setText(bundle1.getString("NAME")); // NOI18N

        // Both manager fields carry the NOTNULL marker. They sit in panelCompany, which is placed
        // under panelMasterData only while commercial use is chosen.
        textFieldManagerName.getAccessibleContext().setAccessibleDescription("NOTNULL");

        labelManagerFirstName.setText(bundle1.getString("FIRSTNAME")); // NOI18N

        textFieldManagerFirstName.getAccessibleContext().setAccessibleDescription("NOTNULL");

        labelPlaceOfBusiness.setText(bundle.getString("LABEL_PLACEOFBUSINESS_TEXT")); // NOI18N

        labelCountyCourt.setText(bundle.getString("LABEL_COUNTYCOURT_TEXT")); // NOI18N

        labelTradeRegisterNumber.setText(bundle.getString("LABEL_TRADEREGISTERNUMBER_TEXT")); // NOI18N

        labelFoundingDate.setText(bundle.getString("LABEL_FOUNDINGDATE_TEXT")); // NOI18N

        // Each key release runs the date check, so the company founding date is checked while it
        // is typed and not only when the calendar fills it.
        textFieldFoundingDate.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textFieldFoundingDateKeyReleased(evt);
            }
        });

        // The icon is loaded from the class path root. If the resource were absent, getResource
        // would return null and the ImageIcon constructor would throw, so the frame could not be
        // built.
        btnCompanyCalendar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnCompanyCalendar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCompanyCalendarActionPerformed(evt);
            }
        });

        // Frame-specific texts come from a third bundle. Its base name is also passed to both
        // TablePopupListeners in the constructor.
        java.util.ResourceBundle bundle2 = java.util.ResourceBundle.getBundle("Modules/Management/GUI/MasterDataDialog"); // NOI18N
        labelLegalDomicile.setText(bundle2.getString("LABEL_LEGALDOMICILE_TEXT")); // NOI18N

        // Layout: the manager label, name and first name rows, a separator, then five label and
        // field rows. The founding date row ends with its calendar button.
        org.jdesktop.layout.GroupLayout panelCompanyLayout = new org.jdesktop.layout.GroupLayout(panelCompany);
        panelCompany.setLayout(panelCompanyLayout);
        panelCompanyLayout.setHorizontalGroup(
            panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelCompanyLayout.createSequentialGroup()
                .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panelCompanyLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(labelManager))
                    .add(panelCompanyLayout.createSequentialGroup()
                        .add(30, 30, 30)
                        .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(labelManagerName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(labelManagerFirstName))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(textFieldManagerFirstName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
                            .add(textFieldManagerName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)))
                    .add(panelCompanyLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(jSeparator2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE))
                    .add(panelCompanyLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, panelCompanyLayout.createSequentialGroup()
                                .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                    .add(labelPlaceOfBusiness, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                                    .add(labelCountyCourt, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED))
                            .add(org.jdesktop.layout.GroupLayout.LEADING, labelLegalDomicile, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 113, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, labelTradeRegisterNumber)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, labelFoundingDate))
                        .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, panelCompanyLayout.createSequentialGroup()
                                .add(textFieldFoundingDate, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(btnCompanyCalendar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(textFieldCountyCourt, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)
                            .add(textFieldPlaceOfBusiness, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)
                            .add(textFieldLegalDomicile, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, textFieldTradeRegisterNumber, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE))))
                .addContainerGap())
        );

        // Gives the five labels one common width, that of the widest, so their fields start in one
        // column.
        panelCompanyLayout.linkSize(new java.awt.Component[] {labelCountyCourt, labelFoundingDate, labelLegalDomicile, labelPlaceOfBusiness, labelTradeRegisterNumber}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        panelCompanyLayout.setVerticalGroup(
            panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelCompanyLayout.createSequentialGroup()
                .add(labelManager)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelManagerName)
                    .add(textFieldManagerName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelManagerFirstName)
                    .add(textFieldManagerFirstName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelPlaceOfBusiness)
                    .add(textFieldPlaceOfBusiness, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelCountyCourt)
                    .add(textFieldCountyCourt, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(textFieldLegalDomicile, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelLegalDomicile))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelTradeRegisterNumber)
                    .add(textFieldTradeRegisterNumber, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(labelFoundingDate)
                    .add(panelCompanyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(btnCompanyCalendar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(textFieldFoundingDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout panelEmptyLayout = new org.jdesktop.layout.GroupLayout(panelEmpty);
        panelEmpty.setLayout(panelEmptyLayout);
        panelEmptyLayout.setHorizontalGroup(
            panelEmptyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 100, Short.MAX_VALUE)
        );
        panelEmptyLayout.setVerticalGroup(
            panelEmptyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 100, Short.MAX_VALUE)
        );

        // Two equal columns. The chairman and founding date block goes on the left and the
        // association data on the right, in the order the two panels are added.
        panelClub.setLayout(new java.awt.GridLayout(1, 2));

        panelClub.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PANEL_CLUB_TEXT"))); // NOI18N
        panelClub.setName(bundle.getString("PANEL_CLUB_DESCRIPTION")); // NOI18N

        labelChairman.setText(bundle.getString("LABEL_CHAIRMAN_TEXT")); // NOI18N

        labelChairmanName.setText(bundle1.getString("NAME")); // NOI18N
        labelChairmanName.setPreferredSize(new java.awt.Dimension(80, 14));

        labelChairmanFirstName.setText(bundle1.getString("FIRSTNAME")); // NOI18N

        labelClubFoundingDate.setText(bundle.getString("LABEL_FOUNDINGDATE_TEXT")); // NOI18N

        // Same live date check as on the company founding date field.
        textFieldClubFoundingDate.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textFieldClubFoundingDateKeyReleased(evt);
            }
        });

        // Same calendar icon as the company button. It is drawn non-opaque so only the icon shows.
        btnClubCalendar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnClubCalendar.setOpaque(false);
        btnClubCalendar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnClubCalendarActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout panelClub1Layout = new org.jdesktop.layout.GroupLayout(panelClub1);
        panelClub1.setLayout(panelClub1Layout);
        panelClub1Layout.setHorizontalGroup(
            panelClub1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelClub1Layout.createSequentialGroup()
                .addContainerGap()
                .add(panelClub1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
                    .add(labelChairman)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, panelClub1Layout.createSequentialGroup()
                        .add(26, 26, 26)
                        .add(panelClub1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(labelChairmanFirstName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(labelChairmanName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelClub1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(textFieldChairmanFirstName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, textFieldChairmanName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, panelClub1Layout.createSequentialGroup()
                        .add(labelClubFoundingDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 85, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textFieldClubFoundingDate, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnClubCalendar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
                .addContainerGap())
        );
        panelClub1Layout.setVerticalGroup(
            panelClub1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelClub1Layout.createSequentialGroup()
                .addContainerGap()
                .add(labelChairman)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelClub1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelChairmanName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textFieldChairmanName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelClub1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelChairmanFirstName)
                    .add(textFieldChairmanFirstName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelClub1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelClubFoundingDate)
                    .add(textFieldClubFoundingDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnClubCalendar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The three club labels share one height, so the rows line up with their fields.
        panelClub1Layout.linkSize(new java.awt.Component[] {labelChairmanFirstName, labelChairmanName, labelClubFoundingDate}, org.jdesktop.layout.GroupLayout.VERTICAL);

        panelClub.add(panelClub1);

        labelCountyAssociation.setText(bundle.getString("LABEL_COUNTYASSOCIATION_TEXT")); // NOI18N

        labelROANumber.setText(bundle.getString("LABEL_ROANUMBER_TEXT")); // NOI18N

        labelClubCountyCourt.setText(bundle.getString("LABEL_COUNTYCOURT_TEXT")); // NOI18N

        org.jdesktop.layout.GroupLayout panelClub2Layout = new org.jdesktop.layout.GroupLayout(panelClub2);
        panelClub2.setLayout(panelClub2Layout);
        panelClub2Layout.setHorizontalGroup(
            panelClub2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelClub2Layout.createSequentialGroup()
                .addContainerGap()
                .add(panelClub2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panelClub2Layout.createSequentialGroup()
                        .add(panelClub2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(labelClubCountyCourt, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 130, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(labelCountyAssociation, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 130, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelClub2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(textFieldCountyAssociation, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
                            .add(textFieldClubCountyCourt, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)))
                    .add(panelClub2Layout.createSequentialGroup()
                        .add(labelROANumber, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textFieldROANumber, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 84, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelClub2Layout.setVerticalGroup(
            panelClub2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelClub2Layout.createSequentialGroup()
                .addContainerGap()
                .add(panelClub2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelCountyAssociation)
                    .add(textFieldCountyAssociation, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelClub2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelClubCountyCourt)
                    .add(textFieldClubCountyCourt, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelClub2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelROANumber)
                    .add(textFieldROANumber, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(47, Short.MAX_VALUE))
        );

        panelClub.add(panelClub2);

        // Tax office data belongs to panelTax, which is placed under panelMasterData only while
        // commercial use is chosen.
        panelTaxOffice.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PANEL_TAXOFFICE_TEXT"))); // NOI18N
        panelTaxOffice.setName(bundle.getString("PANEL_TAXOFFICE_DESCRIPTION")); // NOI18N

        labelTOAppellation.setText(bundle1.getString("APPELLATION")); // NOI18N
        labelTOAppellation.setMaximumSize(new java.awt.Dimension(80, 14));
        labelTOAppellation.setMinimumSize(new java.awt.Dimension(80, 14));
        labelTOAppellation.setPreferredSize(new java.awt.Dimension(80, 14));

        // The tax office appellation is mandatory whenever panelTax is part of the form.
        textFieldTOAppellation.getAccessibleContext().setAccessibleDescription("NOTNULL");

        labelTOStreet.setText(bundle1.getString("STREET")); // NOI18N

        labelTOPOB.setText(bundle1.getString("POB")); // NOI18N

        org.jdesktop.layout.GroupLayout panelTaxOfficeLayout = new org.jdesktop.layout.GroupLayout(panelTaxOffice);
        panelTaxOffice.setLayout(panelTaxOfficeLayout);
        panelTaxOfficeLayout.setHorizontalGroup(
            panelTaxOfficeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelTaxOfficeLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelTaxOfficeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(geoNamePanelTO, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                    .add(panelTaxOfficeLayout.createSequentialGroup()
                        .add(panelTaxOfficeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, labelTOAppellation, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, labelTOStreet))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelTaxOfficeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(textFieldTOStreet, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 211, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, textFieldTOAppellation, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 211, Short.MAX_VALUE)))
                    .add(panelTaxOfficeLayout.createSequentialGroup()
                        .add(labelTOPOB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textFieldTOPOB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 211, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelTaxOfficeLayout.setVerticalGroup(
            panelTaxOfficeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelTaxOfficeLayout.createSequentialGroup()
                .add(panelTaxOfficeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelTOAppellation, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textFieldTOAppellation, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelTaxOfficeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(textFieldTOStreet, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelTOStreet))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(geoNamePanelTO, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelTaxOfficeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelTOPOB)
                    .add(textFieldTOPOB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelTaxData.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PANEL_TAXTDATA_TEXT"))); // NOI18N

        labelTaxId.setText(bundle.getString("LABEL_TAXID_TEXT")); // NOI18N

        labelTradeId.setText(bundle.getString("LABEL_TRADEID_TEXT")); // NOI18N

        labelEUTradeId.setText(bundle.getString("LABEL_EUTRADEID_TEXT")); // NOI18N

        // The tax id is mandatory under the same condition. Trade id and EU trade id carry no
        // marker.
        textFieldTaxId.getAccessibleContext().setAccessibleDescription("NOTNULL");

        org.jdesktop.layout.GroupLayout panelTaxDataLayout = new org.jdesktop.layout.GroupLayout(panelTaxData);
        panelTaxData.setLayout(panelTaxDataLayout);
        panelTaxDataLayout.setHorizontalGroup(
            panelTaxDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelTaxDataLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelTaxDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(labelTaxId, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelTradeId)
                    .add(labelEUTradeId))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelTaxDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(textFieldEUTradeId, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
                    .add(textFieldTradeId, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
                    .add(textFieldTaxId, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The three tax labels share the width of the widest one.
        panelTaxDataLayout.linkSize(new java.awt.Component[] {labelEUTradeId, labelTaxId, labelTradeId}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        panelTaxDataLayout.setVerticalGroup(
            panelTaxDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelTaxDataLayout.createSequentialGroup()
                .add(panelTaxDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelTaxId)
                    .add(textFieldTaxId, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelTaxDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelTradeId)
                    .add(textFieldTradeId, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelTaxDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelEUTradeId)
                    .add(textFieldEUTradeId, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // panelTax stacks the tax office block above the tax data block.
        // comboBoxUsingActionPerformed places it next to panelCompany for commercial use.
        org.jdesktop.layout.GroupLayout panelTaxLayout = new org.jdesktop.layout.GroupLayout(panelTax);
        panelTax.setLayout(panelTaxLayout);
        panelTaxLayout.setHorizontalGroup(
            panelTaxLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelTaxData, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(panelTaxOffice, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panelTaxLayout.setVerticalGroup(
            panelTaxLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelTaxLayout.createSequentialGroup()
                .add(panelTaxOffice, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelTaxData, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // Closing only hides the frame, so the instance keeps its tables, verifiers and form
        // state. The OK and Abort handlers hide it the same way.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setResizable(true);
        setTitle(bundle2.getString("PANEL_MASTERDATA_TABTITLE")); // NOI18N

        // Preferred height of the tab area. The surrounding scroll pane supplies scroll bars when
        // the frame is smaller.
        mainTabbedPane.setPreferredSize(new java.awt.Dimension(100, 350));

        containerLogo.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PANEL_LOGO_TEXT"))); // NOI18N

        labelLogo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // An empty titled border draws a plain frame around the logo preview.
        labelLogo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // The logo label fills panelLogo. gt.loadIconWithChooser and gt.loadIconWithoutChooser
        // both receive that panel together with the label.
        org.jdesktop.layout.GroupLayout panelLogoLayout = new org.jdesktop.layout.GroupLayout(panelLogo);
        panelLogo.setLayout(panelLogoLayout);
        panelLogoLayout.setHorizontalGroup(
            panelLogoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(labelLogo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE)
        );
        panelLogoLayout.setVerticalGroup(
            panelLogoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(labelLogo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
        );

        // Fixed button sizes keep the choose button from stretching with the logo container.
        btnChooseLogo.setText(bundle.getString("BTN_CHOOSELOGO_TEXT")); // NOI18N
        btnChooseLogo.setMaximumSize(new java.awt.Dimension(90, 33));
        btnChooseLogo.setMinimumSize(new java.awt.Dimension(90, 33));
        btnChooseLogo.setPreferredSize(new java.awt.Dimension(90, 30));
        btnChooseLogo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnChooseLogoActionPerformed(evt);
            }
        });

        labelAdvertisingText1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelAdvertisingText1.setText(bundle2.getString("ADVERTISING_TEXT_1")); // NOI18N

        labelAdvertisingText2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelAdvertisingText2.setText(bundle2.getString("ADVERTISING_TEXT_2")); // NOI18N

        // The advertising text is edited in a scrolling editor pane. The save handler stores its
        // whole text.
        scrollPaneAdvertisingText.setViewportView(editorPaneAdvertisingText);

        org.jdesktop.layout.GroupLayout containerLogoLayout = new org.jdesktop.layout.GroupLayout(containerLogo);
        containerLogo.setLayout(containerLogoLayout);
        containerLogoLayout.setHorizontalGroup(
            containerLogoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(containerLogoLayout.createSequentialGroup()
                .addContainerGap()
                .add(containerLogoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, btnChooseLogo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 132, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(containerLogoLayout.createSequentialGroup()
                        .add(containerLogoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, labelAdvertisingText2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, labelAdvertisingText1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, scrollPaneAdvertisingText, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 198, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelLogo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Both advertising labels and the editor share one width, so the text block forms a column
        // beside the logo.
        containerLogoLayout.linkSize(new java.awt.Component[] {labelAdvertisingText1, labelAdvertisingText2, scrollPaneAdvertisingText}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        containerLogoLayout.setVerticalGroup(
            containerLogoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, containerLogoLayout.createSequentialGroup()
                .add(containerLogoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(containerLogoLayout.createSequentialGroup()
                        .add(labelAdvertisingText1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(labelAdvertisingText2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(scrollPaneAdvertisingText, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 136, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(panelLogo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnChooseLogo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        panelUsing.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PANEL_USING_TEXT"))); // NOI18N
        // The order of these items fixes the indexes 0 private, 1 commercial and 2 club.
        // comboBoxUsingActionPerformed switches on them and btnSaveMDActionPerformed stores them
        // as the type.
        comboBoxUsing.addItem(java.util.ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("PRIVATE_USE"));
        comboBoxUsing.addItem(java.util.ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("COMMERCIAL_USE"));
        comboBoxUsing.addItem(java.util.ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("CLUB_USE"));
        // The listener is registered after the items, so adding them does not run
        // comboBoxUsingActionPerformed while the form is still incomplete.
        comboBoxUsing.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboBoxUsingActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout panelUsingLayout = new org.jdesktop.layout.GroupLayout(panelUsing);
        panelUsing.setLayout(panelUsingLayout);
        panelUsingLayout.setHorizontalGroup(
            panelUsingLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelUsingLayout.createSequentialGroup()
                .addContainerGap()
                .add(comboBoxUsing, 0, 268, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelUsingLayout.setVerticalGroup(
            panelUsingLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelUsingLayout.createSequentialGroup()
                .add(comboBoxUsing, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Two equal columns: the address block on the left, the contact block on the right.
        panelAdressContact.setLayout(new java.awt.GridLayout(1, 2));

        // The height is fixed at 160, the same size the vertical group of panelMasterData reserves
        // for this row.
        panelAdressContact.setMaximumSize(new java.awt.Dimension(32767, 160));
        panelAdressContact.setMinimumSize(new java.awt.Dimension(0, 160));
        panelAdress.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PANEL_ADRESS")));

        labelStreet.setText(bundle1.getString("STREET")); // NOI18N

        // An empty description leaves the street without the NOTNULL marker. The private name
        // fields below are set the same way, so none of them is mandatory.
        textFieldStreet.getAccessibleContext().setAccessibleDescription("");

        labelPrivateName.setText(bundle1.getString("NAME")); // NOI18N
        labelPrivateName.setMaximumSize(new java.awt.Dimension(70, 14));
        labelPrivateName.setMinimumSize(new java.awt.Dimension(70, 14));
        labelPrivateName.setPreferredSize(new java.awt.Dimension(70, 14));

        textFieldPrivateName.setName(""); // NOI18N
        textFieldPrivateName.getAccessibleContext().setAccessibleDescription("");

        labelPrivateFirstName.setText(bundle1.getString("FIRSTNAME")); // NOI18N

        textFieldPrivateFirstName.getAccessibleContext().setAccessibleDescription("");

        org.jdesktop.layout.GroupLayout panelPrivateNameLayout = new org.jdesktop.layout.GroupLayout(panelPrivateName);
        panelPrivateName.setLayout(panelPrivateNameLayout);
        panelPrivateNameLayout.setHorizontalGroup(
            panelPrivateNameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelPrivateNameLayout.createSequentialGroup()
                .add(panelPrivateNameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(labelPrivateName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelPrivateFirstName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelPrivateNameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(textFieldPrivateFirstName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                    .add(textFieldPrivateName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)))
        );
        panelPrivateNameLayout.setVerticalGroup(
            panelPrivateNameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelPrivateNameLayout.createSequentialGroup()
                .add(panelPrivateNameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelPrivateName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textFieldPrivateName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelPrivateNameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelPrivateFirstName)
                    .add(textFieldPrivateFirstName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );

        panelPrivateNameLayout.linkSize(new java.awt.Component[] {textFieldPrivateFirstName, textFieldPrivateName}, org.jdesktop.layout.GroupLayout.VERTICAL);

        labelClubName.setText(bundle.getString("LABEL_CLUBNAME_TEXT")); // NOI18N

        textFieldClubName.getAccessibleContext().setAccessibleDescription("");

        org.jdesktop.layout.GroupLayout panelClubNameLayout = new org.jdesktop.layout.GroupLayout(panelClubName);
        panelClubName.setLayout(panelClubNameLayout);
        panelClubNameLayout.setHorizontalGroup(
            panelClubNameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelClubNameLayout.createSequentialGroup()
                .add(labelClubName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textFieldClubName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE))
        );
        panelClubNameLayout.setVerticalGroup(
            panelClubNameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelClubNameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(labelClubName)
                .add(textFieldClubName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        labelCompanyName.setText(bundle.getString("LABEL_COMPANYNAME_TEXT")); // NOI18N

        checkBoxBranch.setText(bundle.getString("CHECKBOX_BRANCH_TEXT")); // NOI18N
        // No border and no margin, so the checkbox lines up with the company name label above it.
        checkBoxBranch.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxBranch.setMargin(new java.awt.Insets(0, 0, 0, 0));
        checkBoxBranch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBoxBranchActionPerformed(evt);
            }
        });

        // The branch field starts read-only and is skipped by focus, matching the unticked box.
        // checkBoxBranchActionPerformed unlocks it when the box is ticked.
        textFieldBranchName.setEditable(false);
        textFieldBranchName.setFocusable(false);

        org.jdesktop.layout.GroupLayout panelCompanyNameLayout = new org.jdesktop.layout.GroupLayout(panelCompanyName);
        panelCompanyName.setLayout(panelCompanyNameLayout);
        panelCompanyNameLayout.setHorizontalGroup(
            panelCompanyNameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelCompanyNameLayout.createSequentialGroup()
                .add(33, 33, 33)
                .add(checkBoxBranch, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 110, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textFieldBranchName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE))
            .add(panelCompanyNameLayout.createSequentialGroup()
                .add(labelCompanyName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textFieldCompanyName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE))
        );
        panelCompanyNameLayout.setVerticalGroup(
            panelCompanyNameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelCompanyNameLayout.createSequentialGroup()
                .add(panelCompanyNameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelCompanyName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textFieldCompanyName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelCompanyNameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(checkBoxBranch)
                    .add(textFieldBranchName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                )
        );

        // Stacks the private, company and club name panels. comboBoxUsingActionPerformed makes
        // exactly one of them visible in each of its three cases.
        org.jdesktop.layout.GroupLayout panelFlexibleInputLayout = new org.jdesktop.layout.GroupLayout(panelFlexibleInput);
        panelFlexibleInput.setLayout(panelFlexibleInputLayout);
        panelFlexibleInputLayout.setHorizontalGroup(
            panelFlexibleInputLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelPrivateName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(panelClubName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(panelCompanyName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panelFlexibleInputLayout.setVerticalGroup(
            panelFlexibleInputLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelFlexibleInputLayout.createSequentialGroup()
                .add(panelPrivateName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelCompanyName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelClubName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // Address layout: the name panel for the current type, then the street row, then the geo
        // name panel for postcode, residence and country.
        org.jdesktop.layout.GroupLayout panelAdressLayout = new org.jdesktop.layout.GroupLayout(panelAdress);
        panelAdress.setLayout(panelAdressLayout);
        panelAdressLayout.setHorizontalGroup(
            panelAdressLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panelAdressLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelAdressLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(geoNamePanelMD, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 297, Short.MAX_VALUE)
                    .add(panelFlexibleInput, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, panelAdressLayout.createSequentialGroup()
                        .add(labelStreet, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textFieldStreet, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelAdressLayout.setVerticalGroup(
            panelAdressLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelAdressLayout.createSequentialGroup()
                .add(panelFlexibleInput, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelAdressLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelStreet)
                    .add(textFieldStreet, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(geoNamePanelMD, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelAdressContact.add(panelAdress);

        // A titled border wrapped inside another titled border.
        panelContact.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PANEL_CONTACT"))));

        labelPhone.setText(bundle1.getString("PHONE")); // NOI18N
        labelPhone.setMaximumSize(new java.awt.Dimension(70, 14));
        labelPhone.setMinimumSize(new java.awt.Dimension(70, 14));
        labelPhone.setPreferredSize(new java.awt.Dimension(70, 14));

        labelMobile.setText(bundle1.getString("MOBILE")); // NOI18N

        lableFax.setText(bundle1.getString("FAX")); // NOI18N

        labelEmail.setText(bundle1.getString("EMAIL")); // NOI18N

        labelHomepage.setText(bundle1.getString("HOMEPAGE")); // NOI18N

        textFieldPhone.getAccessibleContext().setAccessibleDescription("");

        org.jdesktop.layout.GroupLayout panelContactLayout = new org.jdesktop.layout.GroupLayout(panelContact);
        panelContact.setLayout(panelContactLayout);
        panelContactLayout.setHorizontalGroup(
            panelContactLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelContactLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelContactLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panelContactLayout.createSequentialGroup()
                        .add(labelPhone, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textFieldPhone, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE))
                    .add(panelContactLayout.createSequentialGroup()
                        .add(labelMobile)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textFieldMobile, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE))
                    .add(panelContactLayout.createSequentialGroup()
                        .add(lableFax)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textFieldFax, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE))
                    .add(panelContactLayout.createSequentialGroup()
                        .add(labelEmail)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textFieldEmail, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE))
                    .add(panelContactLayout.createSequentialGroup()
                        .add(labelHomepage)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textFieldHomepage, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // The five contact labels share the width of the widest one, so the fields start in one
        // column.
        panelContactLayout.linkSize(new java.awt.Component[] {labelEmail, labelHomepage, labelMobile, labelPhone, lableFax}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        panelContactLayout.setVerticalGroup(
            panelContactLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelContactLayout.createSequentialGroup()
                .add(panelContactLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelPhone, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textFieldPhone, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelContactLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelMobile)
                    .add(textFieldMobile, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelContactLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(textFieldFax, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(lableFax))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelContactLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(textFieldEmail, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelEmail))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelContactLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(textFieldHomepage, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelHomepage)))
        );

        // They also share one height, keeping each label level with its field.
        panelContactLayout.linkSize(new java.awt.Component[] {labelEmail, labelHomepage, labelMobile, labelPhone, lableFax}, org.jdesktop.layout.GroupLayout.VERTICAL);

        panelAdressContact.add(panelContact);

        panelMDFunctions.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PANEL_FUNCTIONS_TEXT"))); // NOI18N

        btnNewMD.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new.gif"))); // NOI18N
        btnNewMD.setText(bundle1.getString("NEW")); // NOI18N
        btnNewMD.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnNewMD.setMaximumSize(new java.awt.Dimension(73, 33));
        btnNewMD.setMinimumSize(new java.awt.Dimension(73, 33));
        btnNewMD.setPreferredSize(new java.awt.Dimension(73, 33));
        btnNewMD.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNewMDActionPerformed(evt);
            }
        });

        btnSaveMD.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save.gif"))); // NOI18N
        btnSaveMD.setText(bundle1.getString("SAVE")); // NOI18N
        btnSaveMD.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnSaveMD.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveMDActionPerformed(evt);
            }
        });

        btnDeleteMD.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete.gif"))); // NOI18N
        btnDeleteMD.setText(bundle1.getString("DELETE")); // NOI18N
        btnDeleteMD.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnDeleteMD.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteMDActionPerformed(evt);
            }
        });

        btnOkMD.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/tip.gif"))); // NOI18N
        btnOkMD.setText(bundle1.getString("OK")); // NOI18N
        // OK and Abort start disabled. setTransmitter enables them only while a receiver is set.
        btnOkMD.setEnabled(false);
        btnOkMD.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnOkMD.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkMDActionPerformed(evt);
            }
        });

        btnAbortMD.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/stop.gif"))); // NOI18N
        btnAbortMD.setText(bundle1.getString("ABORT")); // NOI18N
        btnAbortMD.setEnabled(false);
        btnAbortMD.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnAbortMD.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAbortMDActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout panelMDFunctionsLayout = new org.jdesktop.layout.GroupLayout(panelMDFunctions);
        panelMDFunctions.setLayout(panelMDFunctionsLayout);
        panelMDFunctionsLayout.setHorizontalGroup(
            panelMDFunctionsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panelMDFunctionsLayout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(panelMDFunctionsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, btnNewMD, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnSaveMD)
                    .add(btnDeleteMD)
                    .add(btnOkMD)
                    .add(btnAbortMD, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 110, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // All five function buttons take one width and, below, one height.
        panelMDFunctionsLayout.linkSize(new java.awt.Component[] {btnAbortMD, btnDeleteMD, btnNewMD, btnOkMD, btnSaveMD}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        panelMDFunctionsLayout.setVerticalGroup(
            panelMDFunctionsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelMDFunctionsLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnNewMD, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnSaveMD)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnDeleteMD)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnOkMD)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnAbortMD)
                .addContainerGap(12, Short.MAX_VALUE))
        );

        panelMDFunctionsLayout.linkSize(new java.awt.Component[] {btnAbortMD, btnDeleteMD, btnNewMD, btnOkMD, btnSaveMD}, org.jdesktop.layout.GroupLayout.VERTICAL);

        // The row count is non-zero, so GridLayout derives the column count from the components
        // present. Commercial use shows panelCompany and panelTax side by side, club use gives
        // panelClub the full width, and private use leaves this panel empty.
        panelAdditionalData.setLayout(new java.awt.GridLayout(1, 2));

        // One row with as many columns as there are panels, so the two free-definable pairs sit
        // next to each other.
        panelFreeDefinable.setLayout(new java.awt.GridLayout(1, 0));

        panelFreeDefinable.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PANEL_FREEDEFINABLE_TEXT"))); // NOI18N

        // A grey background, no border and no opacity make this field look like a label while it
        // stays editable, so the user can rename the free field. The focus-lost handler brings the
        // default text back if the field is emptied.
        textFieldFreeDefAppellation1.setBackground(new java.awt.Color(236, 233, 216));
        textFieldFreeDefAppellation1.setText(bundle.getString("FREEDEFAPPELLATION")); // NOI18N
        textFieldFreeDefAppellation1.setToolTipText(bundle2.getString("TEXTFIELD_FREEDEFAPPELLATION_TOOLTIP")); // NOI18N
        textFieldFreeDefAppellation1.setBorder(null);
        textFieldFreeDefAppellation1.setOpaque(false);
        textFieldFreeDefAppellation1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textFieldFreeDefAppellationFocusLost(evt);
            }
        });

        org.jdesktop.layout.GroupLayout panelFirstFreeDefinableLayout = new org.jdesktop.layout.GroupLayout(panelFirstFreeDefinable);
        panelFirstFreeDefinable.setLayout(panelFirstFreeDefinableLayout);
        panelFirstFreeDefinableLayout.setHorizontalGroup(
            panelFirstFreeDefinableLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelFirstFreeDefinableLayout.createSequentialGroup()
                .addContainerGap()
                .add(textFieldFreeDefAppellation1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textFieldFreeDefEntry1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 209, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelFirstFreeDefinableLayout.setVerticalGroup(
            panelFirstFreeDefinableLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelFirstFreeDefinableLayout.createSequentialGroup()
                .add(panelFirstFreeDefinableLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(textFieldFreeDefEntry1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textFieldFreeDefAppellation1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelFreeDefinable.add(panelFirstFreeDefinable);

        // Second free appellation, styled and handled the same way as the first.
        textFieldFreeDefAppellation2.setBackground(new java.awt.Color(236, 233, 216));
        textFieldFreeDefAppellation2.setText(bundle.getString("FREEDEFAPPELLATION")); // NOI18N
        textFieldFreeDefAppellation2.setToolTipText(bundle2.getString("TEXTFIELD_FREEDEFAPPELLATION_TOOLTIP")); // NOI18N
        textFieldFreeDefAppellation2.setBorder(null);
        textFieldFreeDefAppellation2.setOpaque(false);
        textFieldFreeDefAppellation2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textFieldFreeDefAppellationFocusLost(evt);
            }
        });

        org.jdesktop.layout.GroupLayout panelSecondFreeDefinableLayout = new org.jdesktop.layout.GroupLayout(panelSecondFreeDefinable);
        panelSecondFreeDefinable.setLayout(panelSecondFreeDefinableLayout);
        panelSecondFreeDefinableLayout.setHorizontalGroup(
            panelSecondFreeDefinableLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelSecondFreeDefinableLayout.createSequentialGroup()
                .addContainerGap()
                .add(textFieldFreeDefAppellation2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textFieldFreeDefEntry2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 209, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelSecondFreeDefinableLayout.setVerticalGroup(
            panelSecondFreeDefinableLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelSecondFreeDefinableLayout.createSequentialGroup()
                .add(panelSecondFreeDefinableLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(textFieldFreeDefEntry2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textFieldFreeDefAppellation2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelFreeDefinable.add(panelSecondFreeDefinable);

        panelAppellationMD.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle2.getString("APPELLATION"))); // NOI18N

        textFieldAppellationMD.setName(bundle2.getString("TEXTFIELD_APPELLATIONMD_DESCRIPTION")); // NOI18N
        // The appellation is mandatory. btnSaveMDActionPerformed looks records up by it, and the
        // logo file is named after it.
        textFieldAppellationMD.getAccessibleContext().setAccessibleDescription("NOTNULL");

        org.jdesktop.layout.GroupLayout panelAppellationMDLayout = new org.jdesktop.layout.GroupLayout(panelAppellationMD);
        panelAppellationMD.setLayout(panelAppellationMDLayout);
        panelAppellationMDLayout.setHorizontalGroup(
            panelAppellationMDLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panelAppellationMDLayout.createSequentialGroup()
                .addContainerGap()
                .add(textFieldAppellationMD, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelAppellationMDLayout.setVerticalGroup(
            panelAppellationMDLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelAppellationMDLayout.createSequentialGroup()
                .add(textFieldAppellationMD, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Placeholder model with four empty rows and no columns. It is set before the constructor
        // builds the TableData and popup listener for this table.
        tableMasterData.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tableMasterData.setOpaque(false);
        scrollPaneTableMasterData.setViewportView(tableMasterData);

        org.jdesktop.layout.GroupLayout panelMasterDataLayout = new org.jdesktop.layout.GroupLayout(panelMasterData);
        panelMasterData.setLayout(panelMasterDataLayout);
        panelMasterDataLayout.setHorizontalGroup(
            panelMasterDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panelMasterDataLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelMasterDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, scrollPaneTableMasterData, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 667, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, panelAdditionalData, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 667, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, panelFreeDefinable, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 667, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, panelAdressContact, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 667, Short.MAX_VALUE)
                    .add(panelMasterDataLayout.createSequentialGroup()
                        .add(containerLogo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelMDFunctions, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(panelMasterDataLayout.createSequentialGroup()
                        .add(panelAppellationMD, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelUsing, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertical order: logo and function buttons, appellation and usage, address and contact at
        // 160, free fields at 55, the type-specific data, and the table taking the remaining
        // height.
        panelMasterDataLayout.setVerticalGroup(
            panelMasterDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelMasterDataLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelMasterDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(containerLogo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(panelMDFunctions, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelMasterDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(panelUsing, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(panelAppellationMD, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelAdressContact, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 160, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelFreeDefinable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 55, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelAdditionalData, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(scrollPaneTableMasterData, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
                .addContainerGap())
        );

        scrollPaneMasterData.setViewportView(panelMasterData);

        // First tab: the whole master data panel inside its own scroll pane.
        mainTabbedPane.addTab(bundle2.getString("PANEL_MASTERDATA_TABTITLE"), scrollPaneMasterData); // NOI18N

        // A small preferred size, so the bank account tab does not widen the tabbed pane. Its
        // layout stretches the table instead.
        panelBankAccount.setPreferredSize(new java.awt.Dimension(100, 130));

        panelBAFunctions.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PANEL_FUNCTIONS_TEXT"))); // NOI18N

        btnDeleteBA.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete.gif"))); // NOI18N
        btnDeleteBA.setText(bundle1.getString("DELETE")); // NOI18N
        btnDeleteBA.setToolTipText(bundle2.getString("BTN_DELETEBA_TOOLTIP")); // NOI18N
        btnDeleteBA.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnDeleteBA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteBAActionPerformed(evt);
            }
        });

        btnSaveBA.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save.gif"))); // NOI18N
        btnSaveBA.setText(bundle1.getString("SAVE")); // NOI18N
        btnSaveBA.setToolTipText(bundle2.getString("BTN_SAVEBA_TOOLTIP")); // NOI18N
        btnSaveBA.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnSaveBA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveBAActionPerformed(evt);
            }
        });

        btnNewBA.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new.gif"))); // NOI18N
        btnNewBA.setText(bundle1.getString("NEW")); // NOI18N
        btnNewBA.setToolTipText(bundle2.getString("BTN_NEWBA_TOOLTIP")); // NOI18N
        btnNewBA.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnNewBA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNewBAActionPerformed(evt);
            }
        });

        btnOkBA.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/tip.gif"))); // NOI18N
        btnOkBA.setText(bundle1.getString("OK")); // NOI18N
        btnOkBA.setToolTipText(bundle2.getString("BTN_OKBA_TOOLTIP")); // NOI18N
        btnOkBA.setEnabled(false);
        btnOkBA.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnOkBA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkBAActionPerformed(evt);
            }
        });

        btnAbortBA.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/stop.gif"))); // NOI18N
        btnAbortBA.setText(bundle1.getString("ABORT")); // NOI18N
        btnAbortBA.setEnabled(false);
        btnAbortBA.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnAbortBA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAbortBAActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout panelBAFunctionsLayout = new org.jdesktop.layout.GroupLayout(panelBAFunctions);
        panelBAFunctions.setLayout(panelBAFunctionsLayout);
        panelBAFunctionsLayout.setHorizontalGroup(
            panelBAFunctionsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelBAFunctionsLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelBAFunctionsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(btnDeleteBA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 110, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnNewBA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 110, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnSaveBA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 110, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnOkBA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnAbortBA))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelBAFunctionsLayout.linkSize(new java.awt.Component[] {btnAbortBA, btnDeleteBA, btnNewBA, btnOkBA, btnSaveBA}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        panelBAFunctionsLayout.setVerticalGroup(
            panelBAFunctionsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelBAFunctionsLayout.createSequentialGroup()
                .add(8, 8, 8)
                .add(btnNewBA)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnSaveBA)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnDeleteBA)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnOkBA)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnAbortBA)
                .addContainerGap(15, Short.MAX_VALUE))
        );

        panelBAFunctionsLayout.linkSize(new java.awt.Component[] {btnAbortBA, btnDeleteBA, btnNewBA, btnOkBA, btnSaveBA}, org.jdesktop.layout.GroupLayout.VERTICAL);

        panelBAData.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle2.getString("PANEL_BADATA_TEXT"))); // NOI18N
        // The bank account data panel takes its description from the bundle of the bank account
        // panel component.
        java.util.ResourceBundle bundle3 = java.util.ResourceBundle.getBundle("Tools/JavaExtensions/GUI/BankAccountPanel"); // NOI18N
        panelBAData.setName(bundle3.getString("PANEL_BANKACCOUNT_DESCRIPTION")); // NOI18N

        labelAppellationBA.setText(bundle2.getString("APPELLATION")); // NOI18N
        labelAppellationBA.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        textFieldAppellationBA.setName(bundle2.getString("TEXTFIELD_APPELLATION_DESCRIPTION")); // NOI18N
        textFieldAppellationBA.setPreferredSize(new java.awt.Dimension(200, 19));
        // Mandatory. btnSaveBAActionPerformed uses this appellation to look for an existing
        // account with the same name.
        textFieldAppellationBA.getAccessibleContext().setAccessibleDescription("NOTNULL");

        org.jdesktop.layout.GroupLayout panelBADataLayout = new org.jdesktop.layout.GroupLayout(panelBAData);
        panelBAData.setLayout(panelBADataLayout);
        panelBADataLayout.setHorizontalGroup(
            panelBADataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelBADataLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelBADataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(bankAccountPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE)
                    .add(panelBADataLayout.createSequentialGroup()
                        .add(labelAppellationBA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textFieldAppellationBA, 0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelBADataLayout.setVerticalGroup(
            panelBADataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelBADataLayout.createSequentialGroup()
                .add(7, 7, 7)
                .add(panelBADataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelAppellationBA)
                    .add(textFieldAppellationBA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(bankAccountPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(28, Short.MAX_VALUE))
        );

        // Placeholder model for the bank table, set before the constructor attaches TableData to
        // it.
        tableBank.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tableBank.setOpaque(false);
        scrollPaneTableBank.setViewportView(tableBank);

        org.jdesktop.layout.GroupLayout panelBankAccountLayout = new org.jdesktop.layout.GroupLayout(panelBankAccount);
        panelBankAccount.setLayout(panelBankAccountLayout);
        panelBankAccountLayout.setHorizontalGroup(
            panelBankAccountLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelBankAccountLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelBankAccountLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(scrollPaneTableBank, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 661, Short.MAX_VALUE)
                    .add(panelBankAccountLayout.createSequentialGroup()
                        .add(panelBAData, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelBAFunctions, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBankAccountLayout.setVerticalGroup(
            panelBankAccountLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelBankAccountLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelBankAccountLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(panelBAData, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelBAFunctions, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(scrollPaneTableBank, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
                .addContainerGap())
        );

        scrollPaneBankAccount.setViewportView(panelBankAccount);

        // Second tab: bank account data, function buttons and the table, inside a scroll pane.
        mainTabbedPane.addTab(bundle2.getString("PANEL_BANKACCOUNT_TABTITLE"), scrollPaneBankAccount); // NOI18N

        mainScrollPane.setViewportView(mainTabbedPane);

        // The content pane holds only the outer scroll pane, which in turn holds both tabs.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(mainScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(mainScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 615, Short.MAX_VALUE)
        );

        // Centres the 700 by 650 frame on the screen. A 1920 by 1080 screen gives the origin (610,
        // 215); a screen smaller than the frame gives a negative origin.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-700)/2, (screenSize.height-650)/2, 700, 650);
    }// </editor-fold>//GEN-END:initComponents

private void textFieldFoundingDateKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textFieldFoundingDateKeyReleased
    
    // Checks the company founding date after every key release, so the check follows typing.
    InputVerify.isDate((textFieldFoundingDate));
}//GEN-LAST:event_textFieldFoundingDateKeyReleased

private void textFieldClubFoundingDateKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textFieldClubFoundingDateKeyReleased
    
    // Same live check for the club founding date.
    InputVerify.isDate((textFieldClubFoundingDate));
}//GEN-LAST:event_textFieldClubFoundingDateKeyReleased

private void btnAbortBAActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAbortBAActionPerformed
    
    // Clearing the transmitter first also disables OK and Abort on both tabs. Nothing entered in
    // the form is saved or reset.
    setTransmitter(null);
    setVisible(false);
}//GEN-LAST:event_btnAbortBAActionPerformed

private void btnAbortMDActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAbortMDActionPerformed
    
    // Same as the bank account Abort: drop the receiver, then hide.
    setTransmitter(null);
    setVisible(false);
}//GEN-LAST:event_btnAbortMDActionPerformed

private void textFieldFreeDefAppellationFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_textFieldFreeDefAppellationFocusLost
    
    // Shared by both free-definable appellation fields, so the field is taken from the event
    // source.
    JTextField textField = (JTextField) evt.getSource();
    // An emptied field gets the default appellation text back. Text made only of spaces is kept as
    // typed.
    if (textField.getText().equals("")) textField.setText(java.util.ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("FREEDEFAPPELLATION"));
}//GEN-LAST:event_textFieldFreeDefAppellationFocusLost

private void btnDeleteMDActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDeleteMDActionPerformed
    
    // -1 means no row is selected. The method returns at once, so existing markings stay as they
    // are.
    int selection = tableMasterData.getSelectedRow();
    if (selection == -1) {
        return;
    }
    // Column 0 of the selected view row holds the record id.
    String id = tableMasterData.getValueAt(selection, 0).toString();

    // Works on a copy of the shared connection, which is disconnected once the delete is done.
    DBAccess dbAccess = Main.getDBAccess().copy();
    // The appellation is read before deleting, because the logo file is named after it and its
    // name cannot be looked up once the row is gone.
    dbAccess.setSqlStmt("SELECT appellation FROM md_main WHERE id = " + id);
    dbAccess.execSql();

    // If no row matches the id, nothing is deleted and the form stays as it is.
    if (dbAccess.cursorNext()) {
        String appellation = dbAccess.getResultString("appellation");
        // deleteFromTable works from the table selection. Only when it reports success are the
        // table refreshed, the form cleared and the logo removed.
        boolean isDeleted = DBHelpFunctions.deleteFromTable(tableMasterData, tableDataMD, MasterData.getTableName());
        if (isDeleted) {
            tableDataMD.update("");
            fillTextFieldsMasterData(null);

            // Same appellation-based path as in the save and fill methods. File.delete just
            // returns false when no picture was stored.
            File logo = new File(Main.getBasedir() + "pictures/masterData/" + appellation + ".pic");
            logo.delete();
            labelLogo.setIcon(null);
        }
    }
    dbAccess.disconnect();
    // Markings are removed whether or not a row was deleted.
    masterDataVerifier.removeAllMarkings(panelMasterData);
}//GEN-LAST:event_btnDeleteMDActionPerformed

private void btnOkMDActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkMDActionPerformed
    
    // Only ids above zero send a record. With no row selected, the frame still closes.
    int id = gt.getSelIdFromTable(tableMasterData, tableDataMD);
    if (id > 0) {
        // "stammdaten" is the type key the receiver gets, together with the full MasterData loaded
        // by id. transmitter is non-null here, because OK is enabled only while one is set.
        transmitter.receiveData("stammdaten", MasterData.getMasterDataById(id));
    }
    setTransmitter(null);
    setVisible(false);
}//GEN-LAST:event_btnOkMDActionPerformed

private void btnCompanyCalendarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCompanyCalendarActionPerformed
    
    // The calendar dialog gets the field as well, and whatever string it returns replaces the
    // field's text.
    textFieldFoundingDate.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldFoundingDate));
}//GEN-LAST:event_btnCompanyCalendarActionPerformed

private void btnClubCalendarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnClubCalendarActionPerformed
    
    textFieldClubFoundingDate.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldClubFoundingDate));
}//GEN-LAST:event_btnClubCalendarActionPerformed

private void btnSaveMDActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveMDActionPerformed
    
    // Nothing is saved unless verifyAll passes on panelMasterData. masterDataVerifier was rebuilt
    // for whichever type panels are placed there now.
    boolean verified = masterDataVerifier.verifyAll(panelMasterData);

    if (verified) {

        MasterData masterData = new MasterData();

        // The combo index becomes the type, so the switch maps indexes 0, 1 and 2 through
        // MasterData.PRIVATE, COMMERCIAL and CLUB. The item order and those constants have to
        // agree.
        masterData.setType(comboBoxUsing.getSelectedIndex());

        masterData.setAppellation(textFieldAppellationMD.getText());

        // Postcode, residence and country come from the geo name panel. Only the street is a plain
        // text field.
        masterData.getAdress().setStreet(textFieldStreet.getText());
        masterData.getAdress().setPostcode(geoNamePanelMD.getPostcode());
        masterData.getAdress().setResidence(geoNamePanelMD.getResidence());
        masterData.getAdress().setCountry(geoNamePanelMD.getCountryCode());

        masterData.getContact().setPhone(textFieldPhone.getText());
        masterData.getContact().setMobile(textFieldMobile.getText());
        masterData.getContact().setFax(textFieldFax.getText());
        masterData.getContact().setEmail(textFieldEmail.getText());
        masterData.getContact().setHomepage(textFieldHomepage.getText());

        masterData.setAdvertisingText(editorPaneAdvertisingText.getText());

        // Only the fields of the chosen type are copied. The other types keep the defaults of the
        // new MasterData, even when their hidden form fields still hold text.
        switch (masterData.getType()) {
            case MasterData.PRIVATE:
                masterData.setName(textFieldPrivateName.getText());
                masterData.setFirstName(textFieldPrivateFirstName.getText());
                break;
            case MasterData.COMMERCIAL:
                masterData.setTaxOfficeAppellation(textFieldTOAppellation.getText());
                masterData.getTaxOfficeAdress().setStreet(textFieldTOStreet.getText());
                masterData.getTaxOfficeAdress().setPostcode(geoNamePanelTO.getPostcode());
                masterData.getTaxOfficeAdress().setResidence(geoNamePanelTO.getResidence());
                masterData.getTaxOfficeAdress().setCountry(geoNamePanelTO.getCountryCode());
                masterData.getTaxOfficeAdress().setPob(textFieldTOPOB.getText());

                masterData.setCompanyName(textFieldCompanyName.getText());
                // An unticked branch box stores null, whatever text the branch field still holds.
                if (checkBoxBranch.isSelected()) {
                    masterData.setBranchName(textFieldBranchName.getText());
                } else {
                    masterData.setBranchName(null);
                }

                masterData.setManagerName(textFieldManagerName.getText());
                masterData.setManagerFirstName(textFieldManagerFirstName.getText());
                masterData.setPlaceOfBusiness(textFieldPlaceOfBusiness.getText());
                masterData.setTradeRegisterNumber(textFieldTradeRegisterNumber.getText());
                masterData.setCountyCourt(textFieldCountyCourt.getText());
                // The founding date text is parsed into a calendar value by CalendarFunctions.
                masterData.setCompanyFoundingDate(CalendarFunctions.parseCalendar(textFieldFoundingDate.getText()));

                masterData.setTaxId(textFieldTaxId.getText());
                masterData.setTradeId(textFieldTradeId.getText());
                masterData.setEuUstId(textFieldEUTradeId.getText());

                masterData.setLegalDomicile(textFieldLegalDomicile.getText());
                break;
            case MasterData.CLUB:
                masterData.setClubName(textFieldClubName.getText());
                // The club founding date goes through the same parsing as the company one.
                masterData.setClubFoundingDate(CalendarFunctions.parseCalendar(textFieldClubFoundingDate.getText()));

                masterData.setChairmanName(textFieldChairmanName.getText());
                masterData.setChairmanFirstName(textFieldChairmanFirstName.getText());

                masterData.setClubCountyCourt(textFieldClubCountyCourt.getText());
                masterData.setRegisterOfAssociationsNumber(textFieldROANumber.getText());
                masterData.setCountyAssociation(textFieldCountyAssociation.getText());
                break;
        }

        // Free fields are saved for every type. An untouched appellation field saves the default
        // text it shows.
        masterData.setFreeDefAppellation1(textFieldFreeDefAppellation1.getText());
        masterData.setFreeDefEntry1(textFieldFreeDefEntry1.getText());

        masterData.setFreeDefAppellation2(textFieldFreeDefAppellation2.getText());
        masterData.setFreeDefEntry2(textFieldFreeDefEntry2.getText());

        // Id resolution: a selected row wins. Without a selection, the appellation decides between
        // overwriting an existing record and creating a new one.
        int selectedId = gt.getSelIdFromTable(tableMasterData, tableDataMD);
        // Looks the appellation up through the connection given to setDBAccess. -1 means no stored
        // record has it.
        int masterDataId = dbAccess.getId(MasterData.getTableName(), "appellation", masterData.getAppellation());
        if (selectedId == -1) {
            // Example: nothing selected and appellation "Head" already stored under id 4. The user
            // is asked; Yes saves over id 4, and No returns before the logo copy, so a chosen logo
            // stays pending.
            if (masterDataId != -1) {
                String mdExists1 = java.util.ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("MDEXISTS1");
                String mdExists2 = java.util.ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("MDEXISTS2");

                if (JOptionPane.showConfirmDialog(this, mdExists1 + " " + masterData.getAppellation() + " " + mdExists2, GlobalLanguageStrings.overwrite, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    masterData.setId(masterDataId);
                } else {
                    return;
                }
            } else {
                // -1 marks a new record for saveMasterData.
                masterData.setId(-1);
            }
        } else {
            // A selected row keeps its own id even if the edited appellation belongs to another
            // record. No overwrite question is asked in that case.
            masterData.setId(selectedId);
            // A separate copy of the connection is used for this lookup and disconnected
            // afterwards.
            DBAccess dbAccess = Main.getDBAccess().copy();
            dbAccess.setSqlStmt("SELECT adress,contact from md_main WHERE id = " + masterData.getId());
            dbAccess.execSql();
            // The stored address and contact ids are carried over into the new MasterData, with a
            // stored 0 turned into -1. For example, adress 12 and contact 0 give address id 12 and
            // contact id -1.
            if (dbAccess.cursorNext()) {
                int aid = dbAccess.getResultInt("adress");
                masterData.getAdress().setId((aid == 0) ? -1 : aid);
                int cid = dbAccess.getResultInt("contact");
                masterData.getContact().setId((cid == 0) ? -1 : cid);
            }
            dbAccess.disconnect();
        }

        // The logo file is named after the appellation. For example, appellation "Head" gives
        // basedir + pictures/masterData/Head.pic. btnDeleteMDActionPerformed and
        // fillTextFieldsMasterData build the same path, so all three have to change together.
        File fNew = new File(Main.getBasedir() + "pictures/masterData/" + masterData.getAppellation() + ".pic");
        try {
            // mkdirs also creates the pictures folder under Main.getBasedir(). The path is joined
            // by plain concatenation, so basedir must end with a separator.
            File folderMasterData = new File(Main.getBasedir() + "pictures/masterData/");
            if (!folderMasterData.exists()) {
                folderMasterData.mkdirs();
            }
            // With no logo chosen, new FileInputStream(null) throws before the output stream is
            // opened, so an existing picture file is not truncated. The empty catch turns that
            // into a skipped copy.
            gt.copyFile(new FileInputStream(logo), new FileOutputStream(fNew));
        } catch (Exception e) {
        }

        // Cleared on every save that goes ahead. This way a chosen logo is copied once and not
        // again under a later appellation.
        logo = null;

        // Storing happens after the picture copy. A failed copy does not stop the record from
        // being saved.
        masterData.saveMasterData();

        // Refreshes the table so a new or renamed record appears before it is reselected.
        tableDataMD.update("");

        // Reselects the saved record by the id it holds after saving. Through the selection
        // listener, the form then shows the stored state.
        gt.selectTableRow(tableMasterData, tableDataMD, masterData.getId());
    }
}//GEN-LAST:event_btnSaveMDActionPerformed

private void btnChooseLogoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnChooseLogoActionPerformed
    
    // The chooser also shows the picture in labelLogo. The returned file is copied only by the
    // next successful save.
    logo = gt.loadIconWithChooser(panelLogo, labelLogo);
}//GEN-LAST:event_btnChooseLogoActionPerformed

private void btnNewMDActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNewMDActionPerformed
    
    // Without a selection, the next save takes the appellation path and creates a new record
    // unless that name already exists.
    tableMasterData.clearSelection();
    fillTextFieldsMasterData(null);
    masterDataVerifier.removeAllMarkings(panelMasterData);

    // The preview is cleared after filling, so no picture stays on show for the empty form.
    labelLogo.setIcon(null);
}//GEN-LAST:event_btnNewMDActionPerformed

private void checkBoxBranchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkBoxBranchActionPerformed
    
    // Also called with a null event from fillTextFieldsMasterData, because setSelected fires no
    // action event. Both paths make the field's state follow the box.
    textFieldBranchName.setEditable(checkBoxBranch.isSelected());
    textFieldBranchName.setFocusable(checkBoxBranch.isSelected());

    if (checkBoxBranch.isSelected()) {
        // The branch name is mandatory only while the box is ticked. A null description removes
        // the marker.
        textFieldBranchName.getAccessibleContext().setAccessibleDescription("NOTNULL");
    } else {
        textFieldBranchName.getAccessibleContext().setAccessibleDescription(null);
    }

    // Rebuilt so the verifier picks up the changed marker on the branch field.
    masterDataVerifier = new InputVerify(panelMasterData);
}//GEN-LAST:event_checkBoxBranchActionPerformed

private void comboBoxUsingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboBoxUsingActionPerformed
    
    int selectedIndex = comboBoxUsing.getSelectedIndex();
    // Removes the previous type's extra panels before the switch adds those of the new type.
    panelAdditionalData.removeAll();

    // Only a real change of type clears the table selection, so a record of the old type is not
    // kept selected. Picking the same item again keeps it.
    if (oldSelection != selectedIndex) {
        tableMasterData.clearSelection();
    }

    switch (selectedIndex) {
        case 0: //Private
            panelPrivateName.setVisible(true);
            panelCompanyName.setVisible(false);
            panelClubName.setVisible(false);

            int[] staticColumnsMDPrivate = {1};
            // Skipped during the constructor's first call, when tablePopupListenerMD is still
            // null. The initial private view comes from the constructor itself.
            if (tablePopupListenerMD != null && evt != null) {
                // These hidden columns match the constructor's initial private view.
                int[] unselectedColumns = {8, 9, 10, 11, 12};

                tablePopupListenerMD.setUnselectedColumns(unselectedColumns);
                tablePopupListenerMD.updateTableModel("MD_VIEW_PRIVATE", staticColumnsMDPrivate);
            }

            // updateUI reinstalls the frame's look-and-feel delegate, which revalidates and
            // repaints it, so the swapped panels are laid out again.
            updateUI();

            break;
        case 1: // Commercial
            panelPrivateName.setVisible(false);
            panelCompanyName.setVisible(true);
            panelClubName.setVisible(false);

            // Commercial use shows company data and tax data side by side in panelAdditionalData.
            panelAdditionalData.add(panelCompany);
            panelAdditionalData.add(panelTax);

            int[] staticColumnsMDCompany = {1};
            if (tablePopupListenerMD != null && evt != null) {
                // The company view hides columns 3, 10, 12, 13 and 18 to 22.
                int[] unselectedColumns = {3, 10, 12, 13, 18, 19, 20, 21, 22};
                tablePopupListenerMD.setUnselectedColumns(unselectedColumns);
                tablePopupListenerMD.updateTableModel("MD_VIEW_COMPANY", staticColumnsMDCompany);
            }

            updateUI();
            break;
        case 2: // Club
            panelPrivateName.setVisible(false);
            panelCompanyName.setVisible(false);
            panelClubName.setVisible(true);

            // Club use adds one panel, which therefore fills the whole width of
            // panelAdditionalData.
            panelAdditionalData.add(panelClub);

            int[] staticColumnsMDClub = {1};
            if (tablePopupListenerMD != null && evt != null) {
                // The club view hides columns 9 to 17.
                int[] unselectedColumns = {9, 10, 11, 12, 13, 14, 15, 16, 17};
                tablePopupListenerMD.setUnselectedColumns(unselectedColumns);
                tablePopupListenerMD.updateTableModel("MD_VIEW_CLUB", staticColumnsMDClub);
            }

            updateUI();
            break;
    }

    // A change of type clears the form, so values from another type's record are not saved under
    // the new type.
    if (evt != null) {
        fillTextFieldsMasterData(null);
    }

    // Rebuilt after the panel swap, so verifyAll checks the fields now under panelMasterData. The
    // markings left from the old type are removed next.
    masterDataVerifier = new InputVerify(panelMasterData);
    // Remembered so the next event can tell a real type change from a repeat of the same item.
    oldSelection = selectedIndex;
    masterDataVerifier.removeAllMarkings(panelMasterData);
}//GEN-LAST:event_comboBoxUsingActionPerformed

private void btnOkBAActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkBAActionPerformed
    
    // Only ids above zero send an account. With none selected the frame still closes.
    int id = gt.getSelIdFromTable(tableBank, tableDataBA);
    if (id > 0) {
        // "bankverbindung" is the type key, sent with the full MDBankAccount loaded by id.
        transmitter.receiveData("bankverbindung", MDBankAccount.getMDBankAccountById(id));
    }
    setTransmitter(null);
    setVisible(false);
}//GEN-LAST:event_btnOkBAActionPerformed

private void btnNewBAActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNewBAActionPerformed
    
    // Without a selection, the next save resolves the id from the appellation.
    tableBank.clearSelection();
    fillTextFieldsBankAccount(null);
    // Removes old markings only within the bank account data panel.
    bankAccountVerifier.removeAllMarkings(panelBAData);
}//GEN-LAST:event_btnNewBAActionPerformed

private void btnSaveBAActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveBAActionPerformed
    
    // Nothing is saved unless verifyAll passes on panelBAData, which includes the NOTNULL fields
    // inside bankAccountPanel.
    boolean verified = bankAccountVerifier.verifyAll(panelBAData);

    if (verified) {

        MDBankAccount mdBankAccount = new MDBankAccount();

        mdBankAccount.setAppellation(textFieldAppellationBA.getText());
        // Bank, IBAN, BIC, account number and bank code are all read from the combined bank
        // account panel.
        mdBankAccount.getBankAccount().setBank(bankAccountPanel.getBank());
        mdBankAccount.getBankAccount().setIban(bankAccountPanel.getIban());
        mdBankAccount.getBankAccount().setBic(bankAccountPanel.getBic());
        mdBankAccount.getBankAccount().setAccountNumber(bankAccountPanel.getAccountNumber());
        mdBankAccount.getBankAccount().setBankCodeNumber(bankAccountPanel.getBankCodeNumber());

        // Same id resolution as btnSaveMDActionPerformed, with the appellation looked up in
        // MDBankAccount's table. No address or contact ids are involved.
        int selectedId = gt.getSelIdFromTable(tableBank, tableDataBA);
        int bankAccountId = dbAccess.getId(MDBankAccount.getTableName(), "appellation", mdBankAccount.getAppellation());
        if (selectedId == -1) {
            // Example: nothing selected and "Main account" already stored under id 3. Yes saves
            // over id 3; No returns without saving.
            if (bankAccountId != -1) {
                String baExists1 = java.util.ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("BAEXISTS1");
                String baExists2 = java.util.ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("BAEXISTS2");

                if (JOptionPane.showConfirmDialog(this, baExists1 + " " + mdBankAccount.getAppellation() + " " + baExists2, GlobalLanguageStrings.overwrite, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    mdBankAccount.setId(bankAccountId);
                } else {
                    return;
                }
            } else {
                // -1 marks a new account for saveMDBankAccount.
                mdBankAccount.setId(-1);
            }
        } else {
            mdBankAccount.setId(selectedId);
        }

        mdBankAccount.saveMDBankAccount();
        tableDataBA.update("");
        // Reselects the saved account by the id it holds after saving, so the form is reloaded
        // from the stored row.
        gt.selectTableRow(tableBank, tableDataBA, mdBankAccount.getId());
    }
}//GEN-LAST:event_btnSaveBAActionPerformed

private void btnDeleteBAActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDeleteBAActionPerformed
    
    // deleteFromTable works on the current selection of tableBank. On success the table is
    // refreshed and the form is cleared.
    boolean isDeleted = DBHelpFunctions.deleteFromTable(tableBank, tableDataBA, MDBankAccount.getTableName());
    if (isDeleted) {
        tableDataBA.update("");
        fillTextFieldsBankAccount(null);
    }
    // Markings are removed whether or not anything was deleted.
    bankAccountVerifier.removeAllMarkings(panelBAData);
}//GEN-LAST:event_btnDeleteBAActionPerformed

private void tableBankMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tableBankMouseClicked
    
    // Only a double click while a receiver is set passes data on.
    if (evt.getClickCount() == 2 && transmitter != null) {
        try {
            // Sends the selected id as a String, for example "7", under the "bankverbindung" key.
            // If the receiver throws, the empty catch skips closing, so the frame stays open with
            // its transmitter.
            transmitter.receiveData("bankverbindung", "" + gt.getSelIdFromTable(tableBank, tableDataBA));
            setTransmitter(null);
            setVisible(false);
        } catch (Exception e) {
        }
    }
}//GEN-LAST:event_tableBankMouseClicked

private void tableMasterDataMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tableMasterDataMouseClicked
    
    // Same double-click rule as the bank table.
    if (evt.getClickCount() == 2 && transmitter != null) {
        try {
            int id = gt.getSelIdFromTable(tableMasterData, tableDataMD);
            // Ids of 0 or less send nothing, but the frame still closes.
            if (id > 0) {
                transmitter.receiveData("stammdaten", MasterData.getMasterDataById(id));
            }
            setTransmitter(null);
            setVisible(false);
        } catch (Exception e) {
        }
    }
}//GEN-LAST:event_tableMasterDataMouseClicked

    private JBankAccountPanelFull bankAccountPanel;
    private javax.swing.JButton btnAbortBA;
    private javax.swing.JButton btnAbortMD;
    private javax.swing.JButton btnChooseLogo;
    private javax.swing.JButton btnClubCalendar;
    private javax.swing.JButton btnCompanyCalendar;
    private javax.swing.JButton btnDeleteBA;
    private javax.swing.JButton btnDeleteMD;
    private javax.swing.JButton btnNewBA;
    private javax.swing.JButton btnNewMD;
    private javax.swing.JButton btnOkBA;
    private javax.swing.JButton btnOkMD;
    private javax.swing.JButton btnSaveBA;
    private javax.swing.JButton btnSaveMD;
    private javax.swing.JCheckBox checkBoxBranch;
    private javax.swing.JComboBox comboBoxUsing;
    private javax.swing.JPanel containerLogo;
    private javax.swing.JEditorPane editorPaneAdvertisingText;
    private Tools.JavaExtensions.GUI.JGeoNamePanel geoNamePanelMD;
    private Tools.JavaExtensions.GUI.JGeoNamePanel geoNamePanelTO;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JLabel labelAdvertisingText1;
    private javax.swing.JLabel labelAdvertisingText2;
    private javax.swing.JLabel labelAppellationBA;
    private javax.swing.JLabel labelChairman;
    private javax.swing.JLabel labelChairmanFirstName;
    private javax.swing.JLabel labelChairmanName;
    private javax.swing.JLabel labelClubCountyCourt;
    private javax.swing.JLabel labelClubFoundingDate;
    private javax.swing.JLabel labelClubName;
    private javax.swing.JLabel labelCompanyName;
    private javax.swing.JLabel labelCountyAssociation;
    private javax.swing.JLabel labelCountyCourt;
    private javax.swing.JLabel labelEUTradeId;
    private javax.swing.JLabel labelEmail;
    private javax.swing.JLabel labelFoundingDate;
    private javax.swing.JLabel labelHomepage;
    private javax.swing.JLabel labelLegalDomicile;
    private javax.swing.JLabel labelLogo;
    private javax.swing.JLabel labelManager;
    private javax.swing.JLabel labelManagerFirstName;
    private javax.swing.JLabel labelManagerName;
    private javax.swing.JLabel labelMobile;
    private javax.swing.JLabel labelPhone;
    private javax.swing.JLabel labelPlaceOfBusiness;
    private javax.swing.JLabel labelPrivateFirstName;
    private javax.swing.JLabel labelPrivateName;
    private javax.swing.JLabel labelROANumber;
    private javax.swing.JLabel labelStreet;
    private javax.swing.JLabel labelTOAppellation;
    private javax.swing.JLabel labelTOPOB;
    private javax.swing.JLabel labelTOStreet;
    private javax.swing.JLabel labelTaxId;
    private javax.swing.JLabel labelTradeId;
    private javax.swing.JLabel labelTradeRegisterNumber;
    private javax.swing.JLabel lableFax;
    private javax.swing.JScrollPane mainScrollPane;
    private javax.swing.JTabbedPane mainTabbedPane;
    private javax.swing.JPanel panelAdditionalData;
    private javax.swing.JPanel panelAdress;
    private javax.swing.JPanel panelAdressContact;
    private javax.swing.JPanel panelAppellationMD;
    private javax.swing.JPanel panelBAData;
    private javax.swing.JPanel panelBAFunctions;
    private javax.swing.JPanel panelBankAccount;
    private javax.swing.JPanel panelClub;
    private javax.swing.JPanel panelClub1;
    private javax.swing.JPanel panelClub2;
    private javax.swing.JPanel panelClubName;
    private javax.swing.JPanel panelCompany;
    private javax.swing.JPanel panelCompanyName;
    private javax.swing.JPanel panelContact;
    private javax.swing.JPanel panelEmpty;
    private javax.swing.JPanel panelFirstFreeDefinable;
    private javax.swing.JPanel panelFlexibleInput;
    private javax.swing.JPanel panelFreeDefinable;
    private javax.swing.JPanel panelLogo;
    private javax.swing.JPanel panelMDFunctions;
    private javax.swing.JPanel panelMasterData;
    private javax.swing.JPanel panelPrivateName;
    private javax.swing.JPanel panelSecondFreeDefinable;
    private javax.swing.JPanel panelTax;
    private javax.swing.JPanel panelTaxData;
    private javax.swing.JPanel panelTaxOffice;
    private javax.swing.JPanel panelUsing;
    private javax.swing.JScrollPane scrollPaneAdvertisingText;
    private javax.swing.JScrollPane scrollPaneBankAccount;
    private javax.swing.JScrollPane scrollPaneMasterData;
    private javax.swing.JScrollPane scrollPaneTableBank;
    private javax.swing.JScrollPane scrollPaneTableMasterData;
    private org.jdesktop.swingx.JXTable tableBank;
    private org.jdesktop.swingx.JXTable tableMasterData;
    private javax.swing.JTextField textFieldAppellationBA;
    private javax.swing.JTextField textFieldAppellationMD;
    private javax.swing.JTextField textFieldBranchName;
    private javax.swing.JTextField textFieldChairmanFirstName;
    private javax.swing.JTextField textFieldChairmanName;
    private javax.swing.JTextField textFieldClubCountyCourt;
    private javax.swing.JTextField textFieldClubFoundingDate;
    private javax.swing.JTextField textFieldClubName;
    private javax.swing.JTextField textFieldCompanyName;
    private javax.swing.JTextField textFieldCountyAssociation;
    private javax.swing.JTextField textFieldCountyCourt;
    private javax.swing.JTextField textFieldEUTradeId;
    private javax.swing.JTextField textFieldEmail;
    private javax.swing.JTextField textFieldFax;
    private javax.swing.JTextField textFieldFoundingDate;
    private javax.swing.JTextField textFieldFreeDefAppellation1;
    private javax.swing.JTextField textFieldFreeDefAppellation2;
    private javax.swing.JTextField textFieldFreeDefEntry1;
    private javax.swing.JTextField textFieldFreeDefEntry2;
    private javax.swing.JTextField textFieldHomepage;
    private javax.swing.JTextField textFieldLegalDomicile;
    private javax.swing.JTextField textFieldManagerFirstName;
    private javax.swing.JTextField textFieldManagerName;
    private javax.swing.JTextField textFieldMobile;
    private javax.swing.JTextField textFieldPhone;
    private javax.swing.JTextField textFieldPlaceOfBusiness;
    private javax.swing.JTextField textFieldPrivateFirstName;
    private javax.swing.JTextField textFieldPrivateName;
    private javax.swing.JTextField textFieldROANumber;
    private javax.swing.JTextField textFieldStreet;
    private javax.swing.JTextField textFieldTOAppellation;
    private javax.swing.JTextField textFieldTOPOB;
    private javax.swing.JTextField textFieldTOStreet;
    private javax.swing.JTextField textFieldTaxId;
    private javax.swing.JTextField textFieldTradeId;
    private javax.swing.JTextField textFieldTradeRegisterNumber;
    // End of variables declaration//GEN-END:variables

    @Override
    public void setAccessRight(boolean write) {

        // write false disables saving, creating and deleting on both tabs. OK and Abort are left
        // to setTransmitter.
        btnSaveBA.setEnabled(write);
        btnNewBA.setEnabled(write);
        btnDeleteBA.setEnabled(write);

        btnSaveMD.setEnabled(write);
        btnNewMD.setEnabled(write);
        btnDeleteMD.setEnabled(write);
    }

    @Override
    public void setTransmitter(DialogCommunication transmitter) {

        this.transmitter = transmitter;

        // A receiver enables OK and Abort on both tabs; null disables all four.
        boolean transmitterNotNull = transmitter != null;

        btnOkMD.setEnabled(transmitterNotNull);
        btnAbortMD.setEnabled(transmitterNotNull);

        btnOkBA.setEnabled(transmitterNotNull);
        btnAbortBA.setEnabled(transmitterNotNull);

    }

    @Override
    public void receiveData(java.lang.String type, Object data) {

        // Only the "ID" type is handled. Any other type, or a null type, is ignored.
        if (type != null) {

            if (type.equals("ID")) {
                // data has to be an Integer. A null value throws NullPointerException on unboxing,
                // and any other type throws ClassCastException.
                int id = (Integer) data;
                // Selecting the row goes through the table's selection listener, so the form then
                // shows that record.
                gt.selectTableRow(tableMasterData, tableDataMD, id);
            }
        }
    }

    @Override
    public void updateInternalFrame() {
        // Disables OK and Abort on both tabs without clearing transmitter.
        btnOkMD.setEnabled(false);
        btnAbortMD.setEnabled(false);

        btnOkBA.setEnabled(false);
        btnAbortBA.setEnabled(false);
    }

    @Override
    public void setDBAccess(DBAccess dbAccess) {
        // Has to be called before any save, because both save handlers call getId on this
        // connection.
        this.dbAccess = dbAccess;
    }

    /**
     * loads the master data of the selected row into the text fields
     */
    private void rowSelectedTableMasterData() {
        // Ids of 0 or less, including the case with no selected row, clear the form.
        int id = gt.getSelIdFromTable(tableMasterData, tableDataMD);
        if (id <= 0) {
            fillTextFieldsMasterData(null);
            return;
        }
        // Loads the whole record from the database on each selection change.
        fillTextFieldsMasterData(MasterData.getMasterDataById(id));
    }

    /**
     * loads the bank account of the selected row into the text fields
     */
    private void rowSelectedTableBank() {
        // Same rule for the bank table: ids of 0 or less clear the bank account form.
        int id = gt.getSelIdFromTable(tableBank, tableDataBA);
        if (id <= 0) {
            fillTextFieldsBankAccount(null);
            return;
        }
        // Loads the full bank account by id and writes it into the form.
        fillTextFieldsBankAccount(MDBankAccount.getMDBankAccountById(id));
    }

    /**
     * write the selected master data into the text fields
     *
     * @param masterData
     *
     */
    private void fillTextFieldsMasterData(MasterData masterData) {
        // null stands for an empty form. The defaults of a new MasterData are written into every
        // field.
        if (masterData == null) {
            masterData = new MasterData();
        }

        // The appellation is set first. It also names the logo file loaded next.
        textFieldAppellationMD.setText(masterData.getAppellation());

        // The logo path follows the appellation, the same path the save and delete handlers use.
        ImageIcon ic = new ImageIcon(Main.getBasedir() + "pictures/masterData/" + masterData.getAppellation() + ".pic");
        gt.loadIconWithoutChooser(panelLogo, labelLogo, ic);

        // All three name fields are filled whatever the type, since only one name panel is visible
        // at a time.
        textFieldPrivateName.setText(masterData.getName());
        textFieldPrivateFirstName.setText(masterData.getFirstName());
        textFieldCompanyName.setText(masterData.getCompanyName());
        textFieldClubName.setText(masterData.getClubName());

        // Expects a non-null branch name. An empty name leaves the box unticked.
        checkBoxBranch.setSelected(!masterData.getBranchName().equals(""));
        textFieldBranchName.setText(masterData.getBranchName());
        // setSelected fires no action event, so the handler is called by hand to update
        // editability, the NOTNULL marker and masterDataVerifier.
        checkBoxBranchActionPerformed(null);

        // Address values go into the street field and the geo name panel, mirroring how the save
        // handler reads them.
        textFieldStreet.setText(masterData.getAdress().getStreet());
        geoNamePanelMD.setPostcode(masterData.getAdress().getPostcode());
        geoNamePanelMD.setResidence(masterData.getAdress().getResidence());
        geoNamePanelMD.setCountry(masterData.getAdress().getCountry());

        textFieldPhone.setText(masterData.getContact().getPhone());
        textFieldMobile.setText(masterData.getContact().getMobile());
        textFieldFax.setText(masterData.getContact().getFax());
        textFieldEmail.setText(masterData.getContact().getEmail());
        textFieldHomepage.setText(masterData.getContact().getHomepage());

        editorPaneAdvertisingText.setText(masterData.getAdvertisingText());

        // Tax office fields are filled for every type, even while panelTax is not shown.
        textFieldTOAppellation.setText(masterData.getTaxOfficeAppellation());
        textFieldTOStreet.setText(masterData.getTaxOfficeAdress().getStreet());
        geoNamePanelTO.setPostcode(masterData.getTaxOfficeAdress().getPostcode());
        geoNamePanelTO.setResidence(masterData.getTaxOfficeAdress().getResidence());
        geoNamePanelTO.setCountry(masterData.getTaxOfficeAdress().getCountry());
        textFieldTOPOB.setText(masterData.getTaxOfficeAdress().getPob());

        if (checkBoxBranch.isSelected()) {
            textFieldBranchName.setText(masterData.getBranchName());
        } else {
            masterData.setBranchName(null);
        }

        textFieldManagerName.setText(masterData.getManagerName());
        textFieldManagerFirstName.setText(masterData.getManagerFirstName());
        textFieldPlaceOfBusiness.setText(masterData.getPlaceOfBusiness());
        textFieldTradeRegisterNumber.setText(masterData.getTradeRegisterNumber());
        textFieldCountyCourt.setText(masterData.getCountyCourt());

        // A record without a company founding date shows an empty field, not a formatted default.
        if (masterData.getCompanyFoundingDate() != null) {
            textFieldFoundingDate.setText(CalendarFunctions.getCalendarString(masterData.getCompanyFoundingDate()));
        } else {
            textFieldFoundingDate.setText("");
        }

        textFieldTaxId.setText(masterData.getTaxId());
        textFieldTradeId.setText(masterData.getTradeId());
        textFieldEUTradeId.setText(masterData.getEuUstId());

        textFieldLegalDomicile.setText(masterData.getLegalDomicile());

        // Same rule for the club founding date.
        if (masterData.getClubFoundingDate() != null) {
            textFieldClubFoundingDate.setText(CalendarFunctions.getCalendarString(masterData.getClubFoundingDate()));
        } else {
            textFieldClubFoundingDate.setText("");
        }

        textFieldChairmanName.setText(masterData.getChairmanName());
        textFieldChairmanFirstName.setText(masterData.getChairmanFirstName());

        textFieldClubCountyCourt.setText(masterData.getClubCountyCourt());
        textFieldROANumber.setText(masterData.getRegisterOfAssociationsNumber());
        textFieldCountyAssociation.setText(masterData.getCountyAssociation());

        String freeDefAppellation1 = masterData.getFreeDefAppellation1();
        String freeDefAppellation2 = masterData.getFreeDefAppellation2();

        // An empty stored appellation shows the default text, as the focus-lost handler does.
        if (!"".equals(freeDefAppellation1)) {
            textFieldFreeDefAppellation1.setText(masterData.getFreeDefAppellation1());
        } else {
            textFieldFreeDefAppellation1.setText(
                    java.util.ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("FREEDEFAPPELLATION"));
        }

        // The entry is written as stored, whichever appellation text is shown.
        textFieldFreeDefEntry1.setText(masterData.getFreeDefEntry1());

        if (!"".equals(freeDefAppellation2)) {
            textFieldFreeDefAppellation2.setText(masterData.getFreeDefAppellation2());
        } else {
            textFieldFreeDefAppellation2.setText(
                    java.util.ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("FREEDEFAPPELLATION"));
        }

        textFieldFreeDefEntry2.setText(masterData.getFreeDefEntry2());
    }

    /**
     * write the selected bank account into the text fields
     *
     * @param mdBankAccount
     *
     */
    private void fillTextFieldsBankAccount(MDBankAccount mdBankAccount) {
        // null clears the bank account form using a new MDBankAccount's defaults.
        if (mdBankAccount == null) {
            mdBankAccount = new MDBankAccount();
        }

        textFieldAppellationBA.setText(mdBankAccount.getAppellation());
        // Every value goes into bankAccountPanel. Only the appellation has its own field on this
        // tab.
        bankAccountPanel.setBic(mdBankAccount.getBankAccount().getBic());
        bankAccountPanel.setIban(mdBankAccount.getBankAccount().getIban());
        bankAccountPanel.setBank(mdBankAccount.getBankAccount().getBank());
        bankAccountPanel.setAccountNumber(mdBankAccount.getBankAccount().getAccountNumber());
        bankAccountPanel.setBankCodeNumber(mdBankAccount.getBankAccount().getBankCodeNumber());
    }
}
