/*
 * Provides an internal Swing frame for editing an object record: a name field ("appellation"), an
 * address block, an owner, and a contact person, with a Services tab and a table below the tabs.
 * The owner and contact-person sections are filled by opening a search dialog through the
 * workspace controller and passing this frame as the receiver. Before opening, each search button
 * stores in typeOfReceive which section the answer is for. The picked record then arrives through
 * receiveData, which reads typeOfReceive and routes to setOwner or setContactPerson. The owner
 * combo box, with the choices CUSTOMER and OWNOBJECT, decides which search dialog opens and
 * whether the owner-number field can be used. setTransmitter decides whether the OK and Abort
 * buttons are enabled.
 */
package Modules.Management.GUI;

import Control.DBAccess.DBAccess;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Management.Control.StaffFunctions;
import Modules.Management.Model.Contacts;
import Modules.Management.Model.MasterData;
import Modules.Management.Model.ObjectClass;
import Modules.Management.Model.Staff;

import Tools.GlobalLanguageStrings;
import Tools.JavaExtensions.GUI.JContactPanel;
import Tools.JavaExtensions.GUI.JGeoNamePanel;
import Tools.JavaExtensions.GUI.JStatePanel;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

/**
 * Acts on both sides of DialogCommunication: it receives picked records from the search dialogs it
 * opens, and it can itself be handed a transmitter through setTransmitter.
 */
public class ObjectDialog extends JInternalFrame implements DialogCommunication, InternalFrameInit
{
    /**
     * Supplies the CUSTOMER and OWNOBJECT texts that fill the combo box. The handlers later
     * compare the selected item against those same strings, so both sides must come from this one
     * bundle for the comparisons to match.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("Modules.Management.GUI.ObjectDialog");
    /**
     * Used by setContactPerson to switch the number label between STAFF_NUMBER and CONTACT_NUMBER,
     * depending on which kind of record was picked.
     */
    private final ResourceBundle bundleManagement = ResourceBundle.getBundle("Modules.Management.GUI.LanguageStrings");

    /**
     * Stays null when the frame is used on its own. setTransmitter replaces it and enables OK and
     * Abort exactly when the new value is non-null.
     */
    private DialogCommunication transmitter = null;
    /**
     * Records which section the next received record belongs to. It stays -1 until a search button
     * is pressed, and receiveData's switch has no case for -1, so data arriving before any search
     * is dropped. It is never reset after a receive, so a later send goes to the same section.
     */
    private int typeOfReceive = -1;
    /**
     * receiveData routes data to setOwner under this value. btnSearchOwnerActionPerformed sets it.
     */
    private static final int RECEIVE_OWNER = 0;
    /**
     * receiveData routes data to setContactPerson under this value.
     * btnSearchContactPersonActionPerformed sets it.
     */
    private static final int RECEIVE_CONTACTPERSON = 1;
    
    /** Creates new form ObjectDialog */
    public ObjectDialog() {
        // Must run first, because the combo box used on the next lines is created inside
        // initComponents.
        initComponents();
        
        // The model makes the first item added the selection, so CUSTOMER is the starting owner
        // type and the owner-number field starts enabled.
        comboBoxOwnerOfObject.addItem(bundle.getString("CUSTOMER"));
        comboBoxOwnerOfObject.addItem(bundle.getString("OWNOBJECT"));
    }
    /**
     * Builds every component, sets its localized texts, wires listeners to the handler methods,
     * nests the panels with GroupLayout, and finally centres the frame on screen. The annotation
     * covers the raw JComboBox type.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        // All components are created before any is configured, because the layout groups further
        // down refer to several of them at once.
        panelBackground = new JPanel();
        tabbedPaneMain = new JTabbedPane();
        panelObject = new JPanel();
        panelContactPerson = new JPanel();
        labelCPCompany = new JLabel();
        labelCPName = new JLabel();
        labelCPFirstName = new JLabel();
        geoNamePanelCP = new JGeoNamePanel();
        textFieldCPCompany = new JTextField();
        textFieldCPName = new JTextField();
        textFieldCPFirstname = new JTextField();
        contactPanelCP = new JContactPanel();
        btnSearchContactPerson = new JButton();
        labelCPNumber = new JLabel();
        textFieldCPNumber = new JTextField();
        panelFunctions = new JPanel();
        btnNewObject = new JButton();
        btnSaveObject = new JButton();
        btnDeleteObject = new JButton();
        btnOKObject = new JButton();
        btnAbortObject = new JButton();
        panelObjectTop = new JPanel();
        panelOwnerOfObject = new JPanel();
        comboBoxOwnerOfObject = new JComboBox();
        labelOwnerCompany = new JLabel();
        textFieldOwnerCompany = new JTextField();
        labelOwnerName = new JLabel();
        textFieldOwnerName = new JTextField();
        labelOwnerFirstname = new JLabel();
        textFieldOwnerFirstname = new JTextField();
        btnSearchOwner = new JButton();
        labelOwnerNumber = new JLabel();
        textFieldOwnerNumber = new JTextField();
        panelObjectAdress = new JPanel();
        geoNamePanelObject = new JGeoNamePanel();
        labelStreet = new JLabel();
        textFieldStreet = new JTextField();
        statePanelObject = new JStatePanel();
        panelAppellation = new JPanel();
        textFieldAppellation = new JTextField();
        panelService = new JPanel();
        scrollPaneTableObject = new JScrollPane();
        tableObject = new JXTable();

        // This local variable shadows the bundle field inside this method. Both load the same
        // ObjectDialog resource.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Management/GUI/ObjectDialog");
        panelContactPerson.setBorder(BorderFactory.createTitledBorder(bundle.getString("CONTACTPERSON")));  // NOI18N

        // Shared labels such as COMPANY, NAME, SEARCH and the button captions come from this
        // global bundle.
        ResourceBundle globalStrings = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        labelCPCompany.setText(globalStrings.getString("COMPANY"));  // NOI18N

        labelCPName.setText(globalStrings.getString("NAME"));  // NOI18N

        labelCPFirstName.setText(globalStrings.getString("FIRSTNAME"));  // NOI18N

        btnSearchContactPerson.setText(globalStrings.getString("SEARCH"));  // NOI18N
        // Each listener only forwards to a named handler method, so the behaviour lives in those
        // methods below.
        btnSearchContactPerson.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnSearchContactPersonActionPerformed(evt);
            }
        });

        ResourceBundle managementStrings = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
        // Starts as the contact-number caption. setContactPerson later rewrites it to the
        // staff-number caption when a staff member is chosen, and back again for a contact.
        labelCPNumber.setText(managementStrings.getString("CONTACT_NUMBER"));  // NOI18N

        // In the horizontal layout, each label is fixed at 80 px and its text field grows from 192
        // px. The geo-name panel and the search button share that left column. After a fixed 41 px
        // gap, the contact panel takes the right side and grows as well.
        GroupLayout panelContactPersonLayout = new GroupLayout(panelContactPerson);
        panelContactPerson.setLayout(panelContactPersonLayout);
        panelContactPersonLayout.setHorizontalGroup(
            panelContactPersonLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelContactPersonLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelContactPersonLayout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(Alignment.LEADING, panelContactPersonLayout.createSequentialGroup()
                        .addComponent(labelCPNumber, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textFieldCPNumber, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE))
                    .addComponent(geoNamePanelCP, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
                    .addGroup(Alignment.LEADING, panelContactPersonLayout.createSequentialGroup()
                        .addComponent(labelCPCompany, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textFieldCPCompany, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE))
                    .addGroup(Alignment.LEADING, panelContactPersonLayout.createSequentialGroup()
                        .addComponent(labelCPName, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textFieldCPName, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE))
                    .addGroup(Alignment.LEADING, panelContactPersonLayout.createSequentialGroup()
                        .addComponent(labelCPFirstName, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textFieldCPFirstname, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE))
                    .addComponent(btnSearchContactPerson, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE))
                .addGap(41, 41, 41)
                .addComponent(contactPanelCP, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Rows run top to bottom: number, company, name, first name, geo-name panel, search
        // button. The contact panel sits beside them in a parallel group created with resizable
        // false, so the group keeps its preferred height.
        panelContactPersonLayout.setVerticalGroup(
            panelContactPersonLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelContactPersonLayout.createSequentialGroup()
                .addGroup(panelContactPersonLayout.createParallelGroup(Alignment.TRAILING, false)
                    .addGroup(panelContactPersonLayout.createSequentialGroup()
                        .addGroup(panelContactPersonLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(labelCPNumber)
                            .addComponent(textFieldCPNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(panelContactPersonLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(labelCPCompany)
                            .addComponent(textFieldCPCompany, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(9, 9, 9)
                        .addGroup(panelContactPersonLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(textFieldCPName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelCPName))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(panelContactPersonLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(labelCPFirstName)
                            .addComponent(textFieldCPFirstname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(geoNamePanelCP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(btnSearchContactPerson)
                        .addPreferredGap(ComponentPlacement.RELATED))
                    .addComponent(contactPanelCP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // getResource returns null when the icon is absent from the classpath, and the ImageIcon
        // URL constructor then fails, so these icon paths must exist in the built resources.
        btnNewObject.setIcon(new ImageIcon(getClass().getResource("/globalicons/new.gif"))); // NOI18N
        btnNewObject.setText(globalStrings.getString("NEW"));  // NOI18N
        btnNewObject.setHorizontalAlignment(SwingConstants.LEFT);
        btnNewObject.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnNewObjectActionPerformed(evt);
            }
        });

        btnSaveObject.setIcon(new ImageIcon(getClass().getResource("/globalicons/save.gif"))); // NOI18N
        btnSaveObject.setText(globalStrings.getString("SAVE"));  // NOI18N
        btnSaveObject.setHorizontalAlignment(SwingConstants.LEFT);

        btnDeleteObject.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete.gif"))); // NOI18N
        btnDeleteObject.setText(globalStrings.getString("DELETE"));  // NOI18N
        btnDeleteObject.setHorizontalAlignment(SwingConstants.LEFT);

        // OK and Abort start disabled. Only setTransmitter turns them on, and only when it is
        // given a non-null transmitter.
        btnOKObject.setIcon(new ImageIcon(getClass().getResource("/globalicons/tip.gif"))); // NOI18N
        btnOKObject.setText(globalStrings.getString("OK"));  // NOI18N
        btnOKObject.setEnabled(false);
        btnOKObject.setHorizontalAlignment(SwingConstants.LEFT);

        btnAbortObject.setIcon(new ImageIcon(getClass().getResource("/globalicons/stop.gif"))); // NOI18N
        btnAbortObject.setText(globalStrings.getString("ABORT"));  // NOI18N
        btnAbortObject.setEnabled(false);
        btnAbortObject.setHorizontalAlignment(SwingConstants.LEFT);

        // The buttons form one column, each 119 px wide and 33 px tall. In the vertical layout,
        // the stretchable gap before Abort pushes that button to the bottom of the column.
        GroupLayout panelFunctionsLayout = new GroupLayout(panelFunctions);
        panelFunctions.setLayout(panelFunctionsLayout);
        panelFunctionsLayout.setHorizontalGroup(
            panelFunctionsLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(btnNewObject, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
            .addComponent(btnSaveObject, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
            .addComponent(btnDeleteObject, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
            .addComponent(btnOKObject, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
            .addComponent(btnAbortObject, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
        );
        panelFunctionsLayout.setVerticalGroup(
            panelFunctionsLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelFunctionsLayout.createSequentialGroup()
                .addComponent(btnNewObject, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnSaveObject, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnDeleteObject, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnOKObject, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnAbortObject, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The owner border text is read from the local ObjectDialog bundle.
        panelOwnerOfObject.setBorder(BorderFactory.createTitledBorder(bundle.getString("OWNEROFOBJECT")));  // NOI18N

        // Switching between customer and own object enables or disables the owner-number row; see
        // comboBoxOwnerOfObjectActionPerformed.
        comboBoxOwnerOfObject.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                comboBoxOwnerOfObjectActionPerformed(evt);
            }
        });

        labelOwnerCompany.setText(globalStrings.getString("COMPANY"));  // NOI18N

        labelOwnerName.setText(globalStrings.getString("NAME"));  // NOI18N

        labelOwnerFirstname.setText(globalStrings.getString("FIRSTNAME"));  // NOI18N

        btnSearchOwner.setText(globalStrings.getString("SEARCH"));  // NOI18N
        btnSearchOwner.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnSearchOwnerActionPerformed(evt);
            }
        });

        labelOwnerNumber.setText(managementStrings.getString("CONTACT_NUMBER"));  // NOI18N

        // keyReleased fires after the field text has changed, so the handler sees the text
        // including the key just typed.
        textFieldOwnerNumber.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                textFieldOwnerNumberKeyReleased(evt);
            }
        });

        // Uses the same label-and-field rows as the contact-person panel, but the fields grow from
        // 100 px. The combo box spans the full width, and the search button is right-aligned.
        GroupLayout panelOwnerOfObjectLayout = new GroupLayout(panelOwnerOfObject);
        panelOwnerOfObject.setLayout(panelOwnerOfObjectLayout);
        panelOwnerOfObjectLayout.setHorizontalGroup(
            panelOwnerOfObjectLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelOwnerOfObjectLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelOwnerOfObjectLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(comboBoxOwnerOfObject, 0, 184, Short.MAX_VALUE)
                    .addGroup(panelOwnerOfObjectLayout.createSequentialGroup()
                        .addComponent(labelOwnerCompany, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textFieldOwnerCompany, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                    .addGroup(panelOwnerOfObjectLayout.createSequentialGroup()
                        .addComponent(labelOwnerName, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textFieldOwnerName, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                    .addGroup(panelOwnerOfObjectLayout.createSequentialGroup()
                        .addComponent(labelOwnerFirstname, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textFieldOwnerFirstname, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                    .addComponent(btnSearchOwner, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelOwnerOfObjectLayout.createSequentialGroup()
                        .addComponent(labelOwnerNumber, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textFieldOwnerNumber, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The stretchable gap after the number row absorbs extra height. The fixed 40 px gap at
        // the bottom keeps the search button above the border.
        panelOwnerOfObjectLayout.setVerticalGroup(
            panelOwnerOfObjectLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelOwnerOfObjectLayout.createSequentialGroup()
                .addComponent(comboBoxOwnerOfObject, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelOwnerOfObjectLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(labelOwnerNumber)
                    .addComponent(textFieldOwnerNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(panelOwnerOfObjectLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(labelOwnerCompany)
                    .addComponent(textFieldOwnerCompany, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelOwnerOfObjectLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(textFieldOwnerName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelOwnerName))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelOwnerOfObjectLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(textFieldOwnerFirstname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelOwnerFirstname))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnSearchOwner)
                .addGap(40, 40, 40))
        );

        // The object's own address is built from the street field, a geo-name panel and a state
        // panel, stacked vertically.
        panelObjectAdress.setBorder(BorderFactory.createTitledBorder(bundle.getString("ADDRESS")));  // NOI18N

        labelStreet.setText(globalStrings.getString("STREET"));  // NOI18N

        GroupLayout panelObjectAdressLayout = new GroupLayout(panelObjectAdress);
        panelObjectAdress.setLayout(panelObjectAdressLayout);
        panelObjectAdressLayout.setHorizontalGroup(
            panelObjectAdressLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelObjectAdressLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelObjectAdressLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(panelObjectAdressLayout.createSequentialGroup()
                        .addComponent(labelStreet, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textFieldStreet, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                    .addComponent(geoNamePanelObject, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(statePanelObject, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelObjectAdressLayout.setVerticalGroup(
            panelObjectAdressLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelObjectAdressLayout.createSequentialGroup()
                .addGroup(panelObjectAdressLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(labelStreet)
                    .addComponent(textFieldStreet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(geoNamePanelObject, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(statePanelObject, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelAppellation.setBorder(BorderFactory.createTitledBorder(bundle.getString("APPELLATION")));  // NOI18N

        // Stores the text NOTNULL as this field's accessible description. Nothing in this class
        // reads it back.
        textFieldAppellation.getAccessibleContext().setAccessibleDescription("NOTNULL");

        GroupLayout panelAppellationLayout = new GroupLayout(panelAppellation);
        panelAppellation.setLayout(panelAppellationLayout);
        panelAppellationLayout.setHorizontalGroup(
            panelAppellationLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelAppellationLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(textFieldAppellation, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelAppellationLayout.setVerticalGroup(
            panelAppellationLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelAppellationLayout.createSequentialGroup()
                .addComponent(textFieldAppellation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Places the appellation panel above the address panel on the left and the owner panel on
        // the right. The owner panel is fixed at 192 px high in the second vertical group.
        GroupLayout panelObjectTopLayout = new GroupLayout(panelObjectTop);
        panelObjectTop.setLayout(panelObjectTopLayout);
        panelObjectTopLayout.setHorizontalGroup(
            panelObjectTopLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelObjectTopLayout.createSequentialGroup()
                .addGroup(panelObjectTopLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(panelObjectAdress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelAppellation, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(panelOwnerOfObject, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelObjectTopLayout.setVerticalGroup(
            panelObjectTopLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelObjectTopLayout.createSequentialGroup()
                .addComponent(panelAppellation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(panelObjectAdress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
            .addGroup(panelObjectTopLayout.createSequentialGroup()
                .addComponent(panelOwnerOfObject, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // In the Objects tab, the top panel and the button column share the first row. The
        // contact-person panel spans the second row, with a fixed 135 px gap on its right.
        GroupLayout panelObjectLayout = new GroupLayout(panelObject);
        panelObject.setLayout(panelObjectLayout);
        panelObjectLayout.setHorizontalGroup(
            panelObjectLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelObjectLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelObjectLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(panelObjectLayout.createSequentialGroup()
                        .addComponent(panelObjectTop, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(panelFunctions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(panelObjectLayout.createSequentialGroup()
                        .addComponent(panelContactPerson, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(135, 135, 135)))
            )
        );
        panelObjectLayout.setVerticalGroup(
            panelObjectLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelObjectLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelObjectLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(panelFunctions, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelObjectTop, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(panelContactPerson, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tabbedPaneMain.addTab(bundle.getString("OBJECTS"), panelObject);  // NOI18N

        // The Services tab holds no components. Its layout is made only of gaps, which give it a
        // minimum of zero and a preferred size of 685 by 450.
        GroupLayout panelServiceLayout = new GroupLayout(panelService);
        panelService.setLayout(panelServiceLayout);
        panelServiceLayout.setHorizontalGroup(
            panelServiceLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 685, Short.MAX_VALUE)
        );
        panelServiceLayout.setVerticalGroup(
            panelServiceLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 450, Short.MAX_VALUE)
        );

        tabbedPaneMain.addTab(bundle.getString("SERVICES"), panelService);  // NOI18N

        // The table model starts with four empty rows and no columns, so nothing is visible in it
        // yet.
        tableObject.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        // With the table non-opaque, whatever lies behind it shows through its empty areas.
        tableObject.setOpaque(false);
        scrollPaneTableObject.setViewportView(tableObject);

        // The tab pane sits above the table's scroll pane. The scroll pane has 10 px side margins
        // and a preferred height of 120 px that can grow.
        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(tabbedPaneMain, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(scrollPaneTableObject, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
                .addGap(10, 10, 10))
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addComponent(tabbedPaneMain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(scrollPaneTableObject, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Centres a 700 by 650 frame on the primary screen. For example, on a 1920 by 1080 screen
        // x is (1920-700)/2 = 610 and y is (1080-650)/2 = 215. On a screen narrower than 700 px
        // the origin turns negative.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-700)/2, (screenSize.height-650)/2, 700, 650);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Starts a blank object. The table selection is cleared first so no row stays highlighted
     * while the form is given a fresh ObjectClass.
     */
    private void btnNewObjectActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnNewObjectActionPerformed
    {//GEN-HEADEREND:event_btnNewObjectActionPerformed
        tableObject.clearSelection();
        fillTextFields(new ObjectClass());
}//GEN-LAST:event_btnNewObjectActionPerformed

    /**
     * Looks the owner up by contact number on every key release, so typing 1002 queries 1, 10, 100
     * and 1002 in turn. A result of -1 is treated as no match and leaves the fields alone. A match
     * fills the owner fields as a contact (type 0), which also writes the stored number back into
     * this same field while the user types.
     */
    private void textFieldOwnerNumberKeyReleased(KeyEvent evt)//GEN-FIRST:event_textFieldOwnerNumberKeyReleased
    {//GEN-HEADEREND:event_textFieldOwnerNumberKeyReleased
        String contactNumber = textFieldOwnerNumber.getText();
        int id = Contacts.getContactIdByContactNumber(contactNumber);
        if (id != -1)
        {
            setOwner(id, 0);
        }
    }//GEN-LAST:event_textFieldOwnerNumberKeyReleased

    /**
     * Compares the selected text with the localized CUSTOMER string. Only the customer choice
     * enables the owner-number row; any other selection disables it.
     */
    private void comboBoxOwnerOfObjectActionPerformed(ActionEvent evt)//GEN-FIRST:event_comboBoxOwnerOfObjectActionPerformed
    {//GEN-HEADEREND:event_comboBoxOwnerOfObjectActionPerformed
        if (comboBoxOwnerOfObject.getSelectedItem().equals(bundle.getString("CUSTOMER")))
        {
            labelOwnerNumber.setEnabled(true);
            textFieldOwnerNumber.setEnabled(true);
        }
        else
        {
            labelOwnerNumber.setEnabled(false);
            textFieldOwnerNumber.setEnabled(false);
        }
    }//GEN-LAST:event_comboBoxOwnerOfObjectActionPerformed

    /**
     * The record source depends on the owner type: customers get their contact person from
     * ContactsDialog, own objects from StaffDialog. typeOfReceive is set before the frame is
     * opened, so the reply is written into the contact-person fields.
     */
    private void btnSearchContactPersonActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnSearchContactPersonActionPerformed
    {//GEN-HEADEREND:event_btnSearchContactPersonActionPerformed
        String subModule = comboBoxOwnerOfObject.getSelectedItem().equals(bundle.getString("CUSTOMER")) ? "ContactsDialog" : "StaffDialog";
        typeOfReceive = RECEIVE_CONTACTPERSON;
        // The dialog's class name is built from the package prefix plus the chosen name. Passing
        // this frame makes it the receiver of the dialog's choice.
        Main.getWorkSpaceController().openInternalFrameToSend("Modules.Management.GUI." + subModule, this);
    }//GEN-LAST:event_btnSearchContactPersonActionPerformed

    /**
     * For a customer the owner comes from ContactsDialog; otherwise it comes from
     * MasterDataDialog. typeOfReceive is set to RECEIVE_OWNER before opening so receiveData fills
     * the owner section.
     */
    private void btnSearchOwnerActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnSearchOwnerActionPerformed
    {//GEN-HEADEREND:event_btnSearchOwnerActionPerformed
        String subModule = comboBoxOwnerOfObject.getSelectedItem().equals(bundle.getString("CUSTOMER")) ? "ContactsDialog" : "MasterDataDialog";
        typeOfReceive = RECEIVE_OWNER;
        Main.getWorkSpaceController().openInternalFrameToSend("Modules.Management.GUI." + subModule, this);
    }//GEN-LAST:event_btnSearchOwnerActionPerformed
    
    /**
     * Fills the owner fields from a record id. Type 1 reads master data, type 0 reads a contact,
     * and any other type changes nothing. The master-data branch leaves the owner-number field as
     * it is.
     */
    private void setOwner(int id, int type)
    {
        if (type == 1)
        {
            MasterData masterData = MasterData.getMasterDataById(id);
            // The master-data type picks the field mapping. Type 0 shows the private marker as
            // company with the person's names. Type 1 shows the company with its manager. Type 2
            // relabels the company label as club and shows the club with its chairman. Other types
            // leave the fields unchanged.
            switch (masterData.getType())
            {
                case 0:
                    labelOwnerCompany.setText(GlobalLanguageStrings.company);
                    textFieldOwnerCompany.setText(GlobalLanguageStrings.privat);
                    textFieldOwnerName.setText(masterData.getName());
                    textFieldOwnerFirstname.setText(masterData.getFirstName());
                    break;
                case 1:
                    labelOwnerCompany.setText(GlobalLanguageStrings.company);
                    textFieldOwnerCompany.setText(masterData.getCompanyName());
                    textFieldOwnerName.setText(masterData.getManagerName());
                    textFieldOwnerFirstname.setText(masterData.getManagerFirstName());
                    break;
                case 2:
                    labelOwnerCompany.setText(GlobalLanguageStrings.club);
                    textFieldOwnerCompany.setText(masterData.getClubName());
                    textFieldOwnerName.setText(masterData.getChairmanName());
                    textFieldOwnerFirstname.setText(masterData.getChairmanFirstName());
                    break;
            }
        }
        else if (type == 0)
        {
            // Fills the contact branch, including the number field, straight from the contact's
            // stored values.
            Contacts contact = Contacts.getContactById(id);
            textFieldOwnerNumber.setText(contact.getContactNumber());
            textFieldOwnerCompany.setText(contact.getCompany());
            textFieldOwnerName.setText(contact.getName());
            textFieldOwnerFirstname.setText(contact.getFirstName());
        }
    }
    
    /**
     * Fills the contact-person section from a record id. Type 1 reads a staff member, type 0 reads
     * a contact, and any other type changes nothing. Each branch also sets the number label to
     * match the source and copies the address into the geo-name panel and the contact details into
     * the contact panel.
     */
    private void setContactPerson(int id, int type)
    {
        if (type == 1)
        {
            Staff staff = StaffFunctions.getStaffById(id);

            labelCPNumber.setText(bundleManagement.getString("STAFF_NUMBER"));
            textFieldCPNumber.setText(staff.getStaffNumber());
            // A staff record supplies no company, so the field is emptied rather than left showing
            // an earlier contact's company.
            textFieldCPCompany.setText("");
            textFieldCPName.setText(staff.getName());
            textFieldCPFirstname.setText(staff.getFirstName());
            geoNamePanelCP.setCountry(staff.getAdress().getCountry());
            geoNamePanelCP.setPostcode(staff.getAdress().getPostcode());
            geoNamePanelCP.setResidence(staff.getAdress().getResidence());
            contactPanelCP.setContact(staff.getContact());
        }
        else if (type == 0)
        {
            Contacts contact = Contacts.getContactById(id);

            labelCPNumber.setText(bundleManagement.getString("CONTACT_NUMBER"));
            textFieldCPNumber.setText(contact.getContactNumber());
            textFieldCPCompany.setText(contact.getCompany());
            textFieldCPName.setText(contact.getName());
            textFieldCPFirstname.setText(contact.getFirstName());
            geoNamePanelCP.setCountry(contact.getAdress().getCountry());
            geoNamePanelCP.setPostcode(contact.getAdress().getPostcode());
            geoNamePanelCP.setResidence(contact.getAdress().getResidence());
            contactPanelCP.setContact(contact.getContact());
        }
    }
    
    private void fillTextFields(ObjectClass selected)
    {
        
    }

    /**
     * OK and Abort follow whether a transmitter is present: a non-null value enables both, and
     * null disables both again.
     */
    public void setTransmitter(DialogCommunication transmitter)
    {
        this.transmitter = transmitter;
        boolean transmitterNotNull = transmitter != null;
        btnOKObject.setEnabled(transmitterNotNull);
        btnAbortObject.setEnabled(transmitterNotNull);
    }

    /**
     * Routes a picked record to the section chosen by the last search button. For the owner,
     * "stammdaten" must carry a MasterData object, while "kontakt" carries the id as a String. For
     * the contact person, "kontakt" and "staff" both carry the id as a String. A non-numeric
     * string makes parseInt throw, and a payload of the wrong type fails its cast. Names that
     * match no branch are ignored.
     */
    public void receiveData(String nameOfController, Object data)
    {
        switch (typeOfReceive)
        {
            case RECEIVE_OWNER:
                if ("stammdaten".equals(nameOfController))
                {
                    MasterData masterData = (MasterData)data;
                    setOwner(masterData.getId(), 1);
                }
                else if ("kontakt".equals(nameOfController))
                {
                    // For example, an owner search answered with ("kontakt", "17") ends in
                    // setOwner(17, 0), which loads contact 17 into the owner fields.
                    setOwner(Integer.parseInt((String)data), 0);
                }
                break;
            case RECEIVE_CONTACTPERSON:
                if ("kontakt".equals(nameOfController))
                {
                    setContactPerson(Integer.parseInt((String)data), 0);
                }
                else if ("staff".equals(nameOfController))
                {
                    // The staff reply uses type 1, so setContactPerson reads a Staff record and
                    // switches the number label to the staff caption.
                    setContactPerson(Integer.parseInt((String)data), 1);
                }
                break;
        }
    }
    
    /**
     * These three InternalFrameInit hooks have empty bodies, so calling them leaves this frame
     * unchanged.
     */
    @Override
    public void updateInternalFrame()
    {}
    @Override
    public void setDBAccess(DBAccess dbAccess)
    {}
    @Override
    public void setAccessRight(boolean hasAccessRight)
    {}
    // Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
    private JButton btnAbortObject;
    private JButton btnDeleteObject;
    private JButton btnNewObject;
    private JButton btnOKObject;
    private JButton btnSaveObject;
    private JButton btnSearchContactPerson;
    private JButton btnSearchOwner;
    /**
     * Holds the two localized owner-type strings added in the constructor. The handlers compare
     * getSelectedItem against the CUSTOMER text.
     */
    private JComboBox comboBoxOwnerOfObject;
    private JContactPanel contactPanelCP;
    private JGeoNamePanel geoNamePanelCP;
    private JGeoNamePanel geoNamePanelObject;
    private JLabel labelCPCompany;
    private JLabel labelCPFirstName;
    private JLabel labelCPName;
    /**
     * Its caption changes with the chosen source: staff number or contact number.
     */
    private JLabel labelCPNumber;
    /**
     * setOwner rewrites this caption to club for master data of type 2, and to company for types 0
     * and 1.
     */
    private JLabel labelOwnerCompany;
    private JLabel labelOwnerFirstname;
    private JLabel labelOwnerName;
    /**
     * Enabled together with textFieldOwnerNumber whenever CUSTOMER is selected, and disabled
     * otherwise.
     */
    private JLabel labelOwnerNumber;
    private JLabel labelStreet;
    private JPanel panelAppellation;
    private JPanel panelBackground;
    private JPanel panelContactPerson;
    private JPanel panelFunctions;
    private JPanel panelObject;
    private JPanel panelObjectAdress;
    private JPanel panelObjectTop;
    private JPanel panelOwnerOfObject;
    private JPanel panelService;
    private JScrollPane scrollPaneTableObject;
    private JStatePanel statePanelObject;
    private JTabbedPane tabbedPaneMain;
    /**
     * Cleared of its selection when a new object is started. Its model is the empty one set in
     * initComponents.
     */
    private JXTable tableObject;
    private JTextField textFieldAppellation;
    private JTextField textFieldCPCompany;
    private JTextField textFieldCPFirstname;
    private JTextField textFieldCPName;
    private JTextField textFieldCPNumber;
    private JTextField textFieldOwnerCompany;
    private JTextField textFieldOwnerFirstname;
    private JTextField textFieldOwnerName;
    /**
     * Each key release here triggers a contact lookup by number. setOwner also writes into it when
     * a contact is chosen as owner.
     */
    private JTextField textFieldOwnerNumber;
    private JTextField textFieldStreet;
    // Ende der Variablendeklaration//GEN-END:variables
}
