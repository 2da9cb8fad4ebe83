/*
 * Lets a user maintain three linked sets of vehicle master data in one internal frame:
 * manufacturers with the vehicle types they produce, construction forms per vehicle type, and
 * models that tie a manufacturer, a vehicle type and a set of construction forms together. Each
 * section pairs a database-backed JXTable, wrapped in TableData and a TablePopupListener, with an
 * input panel that has its own InputVerify. Selecting a row loads that record into the panel. The
 * New, Save and Delete buttons go through VehicleFunctions or DBHelpFunctions and then reload the
 * tables and lists the change affects. Two drag-and-drop lists move construction forms between the
 * pool open to the model's vehicle type and the forms assigned to the model, and saving a model
 * reads its assignments back from the second list. A write flag set by setAccessRight decides
 * whether a Delete button may be enabled when a stored record is loaded.
 */
package Modules.Vehicle.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.TablePopupListener;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Vehicle.Control.VehicleFunctions;
import Modules.Vehicle.Model.VehicleConstructionForm;
import Modules.Vehicle.Model.VehicleManufacturer;
import Modules.Vehicle.Model.VehicleModel;

import Tools.DragNDrop.DragNDropHelper;
import Tools.GlobalLanguageStrings;
import Tools.InputControl.InputVerify;
import Tools.ListData;
import Tools.TableData;
import Tools.gt;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXList;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.SortOrder;

/**
 * Internal frame that also takes part in the module's dialog and internal-frame contracts; of
 * those interface methods, only setAccessRight does anything here.
 */
public class VehicleSettings
        extends JInternalFrame
        implements DialogCommunication, InternalFrameInit {

    //<editor-fold defaultstate="collapsed" desc="Variables">
    private TablePopupListener tablePopupListenerManufacturer;
    /**
     * Wraps tableManufacturer. Its selection listener loads the chosen manufacturer into the input
     * panel, and gt.getSelIdFromTable reads the selected id through it for save and delete.
     */
    private TableData          tableDataManufacturer;
    /**
     * Validates the manufacturer panel before a save and clears its error markings whenever that
     * form is reset after New, delete or similar steps.
     */
    private InputVerify        inputVerifyManufacturer;

    /**
     * Popup listener for the model table, bound to the v_view_model source in the constructor.
     */
    private TablePopupListener tablePopupListenerModel;
    /**
     * Wraps tableModel; the selected model id read through it drives saving, deleting and the
     * filter for the available construction forms.
     */
    private TableData          tableDataModel;
    /**
     * Validates the model panel before a save and clears its markings when the model form is
     * reset.
     */
    private InputVerify        inputVerifyModel;

    /**
     * Backs listACF with construction-form appellations; updateListACF rewrites its where clause
     * so that it follows the chosen vehicle type and the selected model.
     */
    private ListData           listDataACF;

    /**
     * Popup listener for the construction-form table, bound to v_constructionform.
     */
    private TablePopupListener tablePopupListenerConstructionForm;
    /**
     * Wraps tableConstructionForm; its selected id decides which construction form is updated or
     * deleted.
     */
    private TableData          tableDataConstructionForm;
    /**
     * Validates the construction-form panel before a save and clears its markings on reset.
     */
    private InputVerify        inputVerifyConstructionForm;

    /**
     * Message texts for dialogs and combo entries, loaded by the dotted bundle name;
     * initComponents loads the same bundle by its slash-separated name for labels.
     */
    private ResourceBundle     bundle = ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle");

    /**
     * Holds the last value passed to setAccessRight and is true until that call. The fill methods
     * enable a Delete button only when a stored record is loaded and this flag is true, so picking
     * a row cannot re-enable deleting in a read-only frame.
     */
    private boolean            write  = true;
    //</editor-fold>

    /**
     * Creates new form vehicle settings (table columns: manufacturer, model etc.)
     */
    public VehicleSettings() {
        // All components must exist before the data wrappers below attach to the tables and lists.
        initComponents();

        // Hersteller-Management
        int[] parseToBoolean = {2, 3, 4, 5};
        // Column indexes 2 to 5 of the manufacturer table are handed to TableData as the columns
        // to parse as booleans.
        tableDataManufacturer = new TableData(tableManufacturer, parseToBoolean);

        // Column index 1 is passed to the popup listener as its static column set; the model and
        // construction-form tables use the same setting.
        int[] staticColumnsManufacturer = {1};
        // Binds the manufacturer table to the v_manufacturer database table and to this module's
        // language bundle.
        tablePopupListenerManufacturer = new TablePopupListener(tableDataManufacturer, "v_manufacturer",
                                                                "Modules.Vehicle.GUI.Vehicle", staticColumnsManufacturer);
        // Builds the table model during construction, before the selection listener is attached
        // below, which replaces the empty placeholder model set in initComponents.
        tablePopupListenerManufacturer.createTableModel();

        // Every selection change in the manufacturer table reloads the input fields through
        // rowSelectedManufacturer.
        ListSelectionListener listenerManufacturer = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedManufacturer();
            }
        };
        // The listener is attached last, after the table model exists.
        tableDataManufacturer.setListener(listenerManufacturer);

        // Modell-Management
        tableDataModel = new TableData(tableModel);

        // Column index 1 again forms the static column set, here for the model table.
        int[] staticColumnsModel = {1};
        // The model table reads from v_view_model, while deleting a model targets v_model in
        // btnDeleteModelActionPerformed.
        tablePopupListenerModel = new TablePopupListener(tableDataModel, "v_view_model",
                                                         "Modules.Vehicle.GUI.Vehicle", staticColumnsModel);
        // Unlike the manufacturer section, the model popup listener also gets the module bundle
        // through setPropertyFile before its model is built.
        tablePopupListenerModel.setPropertyFile("Modules.Vehicle.GUI.Vehicle");
        // Builds the model table's data model before the selection listener below is attached.
        tablePopupListenerModel.createTableModel();

        // Every selection change in the model table reloads the model form and both
        // construction-form lists through rowSelectedModel.
        ListSelectionListener listenerModel = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                // Also fires when the selection is cleared, such as by New, so the form then falls
                // back to an empty model.
                rowSelectedModel();
            }
        };
        // Attached after createTableModel so that building the model does not run rowSelectedModel
        // on a half-built frame.
        tableDataModel.setListener(listenerModel);

        // Verfügbare Aufbauform(en)
        listDataACF = new ListData(listACF, "v_constructionform", "appellation", "", "Modules.Vehicle.GUI.Vehicle");
        // Loads the available list before any filter exists; updateListACF narrows it once a
        // vehicle type is chosen.
        listDataACF.update();
        // ----------------------------------------------------------------------------

        //    <editor-fold defaultstate="collapsed" desc="Aufbauform-Management">
        tableDataConstructionForm = new TableData(tableConstructionForm);

        // Column index 1 forms the static column set for the construction-form table as well.
        int[] staticColumnsConstructionForm = {1};
        // Binds the construction-form table to v_constructionform, the same table that listDataACF
        // reads.
        tablePopupListenerConstructionForm = new TablePopupListener(tableDataConstructionForm, "v_constructionform",
                                                                    "Modules.Vehicle.GUI.Vehicle", staticColumnsConstructionForm);
        // The construction-form popup listener gets the module bundle explicitly, as the model one
        // does.
        tablePopupListenerConstructionForm.setPropertyFile("Modules.Vehicle.GUI.Vehicle");
        // Builds the construction-form table model before its selection listener is attached.
        tablePopupListenerConstructionForm.createTableModel();

        // Selection changes in the construction-form table refill its input panel through
        // rowSelectedConstructionForm.
        ListSelectionListener listenerCosntructionForm = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedConstructionForm();
            }
        };
        // Attached last, once the table model is in place.
        tableDataConstructionForm.setListener(listenerCosntructionForm);
        //    </editor-fold>

        inputVerifyManufacturer = new InputVerify(panelManufacturer);
        // Each input panel has its own verifier, so a failed check in one section leaves the
        // markings of the others untouched.
        inputVerifyModel = new InputVerify(panelModel);
        // The construction-form verifier covers textFieldConstructionForm, the required field in
        // that panel.
        inputVerifyConstructionForm = new InputVerify(panelConstructionForm);

        // Adding the first item to the empty combo box selects it, and that can fire the
        // vehicle-type listener. The listener rebuilds the manufacturer box and calls
        // updateListACF, which reads tableDataModel and listDataACF, so those wrappers must
        // already exist. The first entry also becomes the default type.
        comboBoxModelVehicleType.addItem(bundle.getString("BICYCLE"));
        comboBoxModelVehicleType.addItem(bundle.getString("CAR"));
        comboBoxModelVehicleType.addItem(bundle.getString("TRANSPORTER"));
        comboBoxModelVehicleType.addItem(bundle.getString("TRUCK"));

        // The same four vehicle types in the same order for the construction-form section; the
        // chosen display string is stored on the construction form when saving.
        comboBoxConstructionFormVehicleType.addItem(bundle.getString("BICYCLE"));
        comboBoxConstructionFormVehicleType.addItem(bundle.getString("CAR"));
        comboBoxConstructionFormVehicleType.addItem(bundle.getString("TRANSPORTER"));
        comboBoxConstructionFormVehicleType.addItem(bundle.getString("TRUCK"));

        // listMCF gets a DefaultListModel because updateListMCF casts its model to that class to
        // clear and refill it; any other model type would fail that cast.
        listMCF.setModel(new DefaultListModel());

        // Dragging moves entries between the available and the assigned list, so a dropped entry
        // leaves its source list. Saving a model reads only listMCF, so the result of each drag is
        // kept only after Save.
        DragNDropHelper.enableDragNDropForTwoLists(listACF, listMCF, DnDConstants.ACTION_MOVE);
    }

    //<editor-fold defaultstate="collapsed" desc="Generiere GUI">
    private void initComponents() {
        // Builds every component and lays out the three section panels. Data wiring happens in the
        // constructor after this method returns.
        scrollPaneBackground = new JScrollPane();
        panelBackground = new JPanel();
        panelModel = new JPanel();
        labelModelManufacturer = new JLabel();
        labelModelVehicleType = new JLabel();
        labelModelAppellation = new JLabel();
        comboBoxModelVehicleType = new JComboBox<String>();
        comboBoxManufacturer = new JComboBox<String>();
        textFieldModel = new JTextField();
        btnNewModel = new JButton();
        btnSaveModel = new JButton();
        btnDeleteModel = new JButton();
        scrollPaneTableModel = new JScrollPane();
        tableModel = new JXTable();
        separatorModel = new JSeparator();
        containerAvailableConstructionForm = new JPanel();
        panelAvailableConstructionForm = new JPanel();
        labelACF = new JLabel();
        scrollPaneListACF = new JScrollPane();
        listACF = new JXList();
        panelModelConstructionForm = new JPanel();
        labelMCF = new JLabel();
        scrollPaneListMCF = new JScrollPane();
        listMCF = new JXList();
        jTextArea1 = new JTextArea();
        panelManufacturer = new JPanel();
        labelManufacturer = new JLabel();
        textFieldManufacturer = new JTextField();
        labelProduces = new JLabel();
        scrollPaneTableManufacturer = new JScrollPane();
        tableManufacturer = new JXTable();
        btnNewManufacturer = new JButton();
        btnSaveManufacturer = new JButton();
        btnDeleteManufacturer = new JButton();
        panelVehicleTypes = new JPanel();
        checkBoxBicycle = new JCheckBox();
        checkBoxCar = new JCheckBox();
        checkBoxTransporter = new JCheckBox();
        checkBoxTruck = new JCheckBox();
        panelConstructionForm = new JPanel();
        scrollPaneTableConstructionForm = new JScrollPane();
        tableConstructionForm = new JXTable();
        labelConstructionFormVehicleType = new JLabel();
        comboBoxConstructionFormVehicleType = new JComboBox<String>();
        labelConstructionForm = new JLabel();
        textFieldConstructionForm = new JTextField();
        btnNewConstructionForm = new JButton();
        btnSaveConstructionForm = new JButton();
        btnDeleteConstructionForm = new JButton();

        // A local bundle loaded by slash path for captions; it shadows the bundle field within
        // this method.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Vehicle/GUI/Vehicle");

        // The model section is framed by a titled border taken from the bundle.
        panelModel.setBorder(BorderFactory.createTitledBorder(bundle.getString("MANAGEMODEL")));

        labelModelManufacturer.setText(bundle.getString("MANUFACTURER"));

        labelModelVehicleType.setText(bundle.getString("VEHICLETYPE"));

        labelModelAppellation.setText(bundle.getString("MODEL"));

        comboBoxModelVehicleType.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                comboBoxModelVehicleTypeActionPerformed(evt);
            }
        });

        // The accessible description NOTNULL marks required inputs. The manufacturer box,
        // textFieldModel, textFieldManufacturer and textFieldConstructionForm carry it, and those
        // are the fields the panels' InputVerify instances cover.
        comboBoxManufacturer.getAccessibleContext().setAccessibleDescription("NOTNULL");

        textFieldModel.getAccessibleContext().setAccessibleDescription("NOTNULL");

        btnNewModel.setIcon(new ImageIcon(getClass().getResource("/globalicons/new_small.gif")));
        // Button captions New, Add and Delete come from the global language bundle rather than the
        // module bundle.
        ResourceBundle globalBundle = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        btnNewModel.setText(globalBundle.getString("NEW"));
        btnNewModel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNewModelActionPerformed(evt);
            }
        });

        btnSaveModel.setIcon(new ImageIcon(getClass().getResource("/globalicons/save_small.gif")));
        // Save starts out captioned Add; fillTextFieldsModel switches the caption to the accept
        // text once a stored model is loaded, and back to Add for an empty form.
        btnSaveModel.setText(globalBundle.getString("ADD"));
        btnSaveModel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSaveModelActionPerformed(evt);
            }
        });

        btnDeleteModel.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete_small.gif")));
        btnDeleteModel.setText(globalBundle.getString("DELETE"));
        // Delete starts disabled and is enabled only by fillTextFieldsModel or setAccessRight when
        // a stored model is selected.
        btnDeleteModel.setEnabled(false);
        btnDeleteModel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDeleteModelActionPerformed(evt);
            }
        });

        // Placeholder with four empty rows and no columns; the constructor replaces it through
        // createTableModel.
        tableModel.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{}));
        // Turned non-opaque so that the table area shows the panel background behind it.
        tableModel.setOpaque(false);
        scrollPaneTableModel.setViewportView(tableModel);

        // Vertical divider between the model's input fields and the construction-form lists.
        separatorModel.setOrientation(SwingConstants.VERTICAL);

        // One row, two columns, 10 pixels apart: the available forms on the left and the forms
        // assigned to this model on the right.
        containerAvailableConstructionForm.setLayout(new GridLayout(1, 2, 10, 0));

        // The container's name comes from the bundle text for construction-form selection.
        containerAvailableConstructionForm.setName(bundle.getString("CONSTRUCTIONFORMSELECTION")); // NOI18N

        labelACF.setHorizontalAlignment(SwingConstants.CENTER);
        // Heading of the available list; its entries come from listDataACF.
        labelACF.setText(bundle.getString("GENERAL"));

        scrollPaneListACF.setViewportView(listACF);

        // Heading above, list below; the list grows in both directions from a default of 141 by
        // 88.
        GroupLayout panelAvailableConstructionFormLayout = new GroupLayout(panelAvailableConstructionForm);
        panelAvailableConstructionForm.setLayout(panelAvailableConstructionFormLayout);
        panelAvailableConstructionFormLayout.setHorizontalGroup(
                panelAvailableConstructionFormLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(labelACF, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addComponent(scrollPaneListACF, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE));
        panelAvailableConstructionFormLayout.setVerticalGroup(
                panelAvailableConstructionFormLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelAvailableConstructionFormLayout.createSequentialGroup()
                        .addComponent(labelACF)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(scrollPaneListACF, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)));

        // First grid cell, so the available list sits on the left.
        containerAvailableConstructionForm.add(panelAvailableConstructionForm);

        labelMCF.setHorizontalAlignment(SwingConstants.CENTER);
        // Heading of the list of forms assigned to the current model.
        labelMCF.setText(bundle.getString("THISMODEL"));

        scrollPaneListMCF.setViewportView(listMCF);

        // Same layout as the available side so that the two lists line up.
        GroupLayout panelModelConstructionFormLayout = new GroupLayout(panelModelConstructionForm);
        panelModelConstructionForm.setLayout(panelModelConstructionFormLayout);
        panelModelConstructionFormLayout.setHorizontalGroup(
                panelModelConstructionFormLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(labelMCF, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addComponent(scrollPaneListMCF, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE));
        panelModelConstructionFormLayout.setVerticalGroup(
                panelModelConstructionFormLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelModelConstructionFormLayout.createSequentialGroup()
                        .addComponent(labelMCF)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(scrollPaneListMCF, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)));

        // Second grid cell, so the assigned list sits on the right.
        containerAvailableConstructionForm.add(panelModelConstructionForm);

        // Read-only hint text above the two lists; being non-opaque lets it look like a label.
        jTextArea1.setColumns(2);
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new Font("Tahoma", 0, 11)); // NOI18N
        jTextArea1.setRows(5);
        jTextArea1.setText(bundle.getString("SELECTCONSTRUCTIONFORM")); // NOI18N
        jTextArea1.setOpaque(false);

        // Model section: three labelled inputs on the left, a 3-pixel separator, the hint and list
        // pair, then a 130-pixel button column; the model table spans the full width underneath.
        GroupLayout panelModelLayout = new GroupLayout(panelModel);
        panelModel.setLayout(panelModelLayout);
        panelModelLayout.setHorizontalGroup(
                panelModelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, panelModelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelModelLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(scrollPaneTableModel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE)
                        .addGroup(panelModelLayout.createSequentialGroup()
                        .addGroup(panelModelLayout.createParallelGroup(Alignment.LEADING, false)
                        .addGroup(panelModelLayout.createSequentialGroup()
                        .addComponent(labelModelManufacturer, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(comboBoxManufacturer, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panelModelLayout.createSequentialGroup()
                        .addComponent(labelModelVehicleType, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(comboBoxModelVehicleType, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panelModelLayout.createSequentialGroup()
                        .addComponent(labelModelAppellation, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textFieldModel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(separatorModel, GroupLayout.PREFERRED_SIZE, 3, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(panelModelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(containerAvailableConstructionForm, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
                        .addComponent(jTextArea1, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE))))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(panelModelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelModelLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(btnSaveModel, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnNewModel, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
                        .addComponent(btnDeleteModel, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap()));
        // Vertically, the button stack and the inputs share the top, the hint (33 px) and the list
        // pair (108 px) sit beside the inputs, and the table fills the rest from a default height
        // of 98.
        panelModelLayout.setVerticalGroup(
                panelModelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelModelLayout.createSequentialGroup()
                        .addGroup(panelModelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelModelLayout.createSequentialGroup()
                        .addComponent(btnNewModel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(btnSaveModel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(btnDeleteModel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panelModelLayout.createSequentialGroup()
                        .addGroup(panelModelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelModelLayout.createSequentialGroup()
                        .addGroup(panelModelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(labelModelVehicleType)
                        .addComponent(comboBoxModelVehicleType, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(panelModelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(labelModelManufacturer)
                        .addComponent(comboBoxManufacturer, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(panelModelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(textFieldModel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelModelAppellation)))
                        .addGroup(panelModelLayout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(separatorModel, Alignment.LEADING)
                        .addGroup(Alignment.LEADING, panelModelLayout.createSequentialGroup()
                        .addComponent(jTextArea1, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(containerAvailableConstructionForm, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(scrollPaneTableModel, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)))
                        .addGap(11, 11, 11)));

        // The manufacturer section uses its own titled border from the module bundle.
        panelManufacturer.setBorder(BorderFactory.createTitledBorder(bundle.getString("MANAGEMANUCFACTORER")));

        labelManufacturer.setText(bundle.getString("MANUFACTURER"));

        // The manufacturer name is required; saving also requires at least one vehicle-type
        // checkbox, which btnSaveManufacturerActionPerformed checks separately.
        textFieldManufacturer.getAccessibleContext().setAccessibleDescription("NOTNULL");

        labelProduces.setText(bundle.getString("PRODUCES"));

        // Placeholder model, replaced by createTableModel in the constructor.
        tableManufacturer.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{}));
        tableManufacturer.setOpaque(false);
        scrollPaneTableManufacturer.setViewportView(tableManufacturer);

        // The manufacturer buttons use the same icons and global captions as the model buttons.
        btnNewManufacturer.setIcon(new ImageIcon(getClass().getResource("/globalicons/new_small.gif")));
        btnNewManufacturer.setText(globalBundle.getString("NEW"));
        btnNewManufacturer.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNewManufacturerActionPerformed(evt);
            }
        });

        btnSaveManufacturer.setIcon(new ImageIcon(getClass().getResource("/globalicons/save_small.gif")));
        btnSaveManufacturer.setText(globalBundle.getString("ADD"));
        btnSaveManufacturer.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSaveManufacturerActionPerformed(evt);
            }
        });

        btnDeleteManufacturer.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete_small.gif")));
        btnDeleteManufacturer.setText(globalBundle.getString("DELETE"));
        // Delete stays disabled until a stored manufacturer is loaded into the form.
        btnDeleteManufacturer.setEnabled(false);
        btnDeleteManufacturer.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDeleteManufacturerActionPerformed(evt);
            }
        });

        // Two by two grid holding the four vehicle-type checkboxes.
        panelVehicleTypes.setLayout(new GridLayout(2, 2));

        checkBoxBicycle.setText(bundle.getString("BICYCLE"));
        // Zero border and margin keep the four checkboxes within the 61-pixel height the layout
        // gives this grid.
        checkBoxBicycle.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxBicycle.setMargin(new Insets(0, 0, 0, 0));
        panelVehicleTypes.add(checkBoxBicycle);

        checkBoxCar.setText(bundle.getString("CAR"));
        checkBoxCar.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxCar.setMargin(new Insets(0, 0, 0, 0));
        panelVehicleTypes.add(checkBoxCar);

        checkBoxTransporter.setText(bundle.getString("TRANSPORTER"));
        checkBoxTransporter.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxTransporter.setMargin(new Insets(0, 0, 0, 0));
        panelVehicleTypes.add(checkBoxTransporter);

        checkBoxTruck.setText(bundle.getString("TRUCK"));
        checkBoxTruck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxTruck.setMargin(new Insets(0, 0, 0, 0));
        panelVehicleTypes.add(checkBoxTruck);

        // Manufacturer section: name and vehicle-type rows on the left, the 130-pixel button
        // column on the right, the table below.
        GroupLayout panelManufacturerLayout = new GroupLayout(panelManufacturer);
        panelManufacturer.setLayout(panelManufacturerLayout);
        panelManufacturerLayout.setHorizontalGroup(
                panelManufacturerLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, panelManufacturerLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelManufacturerLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(scrollPaneTableManufacturer, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                        .addGroup(panelManufacturerLayout.createSequentialGroup()
                        .addGroup(panelManufacturerLayout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(Alignment.LEADING, panelManufacturerLayout.createSequentialGroup()
                        .addComponent(labelManufacturer, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textFieldManufacturer, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
                        .addGroup(Alignment.LEADING, panelManufacturerLayout.createSequentialGroup()
                        .addComponent(labelProduces, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(panelVehicleTypes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(panelManufacturerLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(btnDeleteManufacturer, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnSaveManufacturer, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnNewManufacturer, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)))).addContainerGap()));
        // The New button shares the baseline row with the name field; Save and Delete stack beside
        // the checkbox grid.
        panelManufacturerLayout.setVerticalGroup(
                panelManufacturerLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelManufacturerLayout.createSequentialGroup()
                        .addGroup(panelManufacturerLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(labelManufacturer)
                        .addComponent(btnNewManufacturer, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addComponent(textFieldManufacturer, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(panelManufacturerLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelManufacturerLayout.createSequentialGroup()
                        .addComponent(btnSaveManufacturer, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(btnDeleteManufacturer, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panelManufacturerLayout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(panelManufacturerLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(panelVehicleTypes, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelProduces))))
                        .addGap(6, 6, 6)
                        .addComponent(scrollPaneTableManufacturer, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
                        .addContainerGap()));

        // The construction-form section is framed by its own titled border.
        panelConstructionForm.setBorder(BorderFactory.createTitledBorder(bundle.getString("MANAGECONSTRUCTIONFORM")));

        // Placeholder model, replaced by createTableModel in the constructor.
        tableConstructionForm.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{}));
        tableConstructionForm.setOpaque(false);
        scrollPaneTableConstructionForm.setViewportView(tableConstructionForm);

        labelConstructionFormVehicleType.setText(bundle.getString("VEHICLETYPE"));

        labelConstructionForm.setText(bundle.getString("CONSTRUCTIONFORM"));

        // The appellation is the only required input here; the vehicle type always has a selection
        // once the combo box is filled.
        textFieldConstructionForm.getAccessibleContext().setAccessibleDescription("NOTNULL");

        // The construction-form buttons show only icons with tooltips, because the layout gives
        // them 25 pixels of width; fillTextFieldsConstructionForm switches the Save tooltip
        // between add and accept.
        btnNewConstructionForm.setIcon(new ImageIcon(getClass().getResource("/globalicons/new_small.gif")));
        btnNewConstructionForm.setToolTipText(globalBundle.getString("NEW"));
        btnNewConstructionForm.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNewConstructionFormActionPerformed(evt);
            }
        });

        btnSaveConstructionForm.setIcon(new ImageIcon(getClass().getResource("/globalicons/save_small.gif")));
        btnSaveConstructionForm.setToolTipText(globalBundle.getString("ADD"));
        btnSaveConstructionForm.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSaveConstructionFormActionPerformed(evt);
            }
        });

        btnDeleteConstructionForm.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete_small.gif")));
        btnDeleteConstructionForm.setToolTipText(globalBundle.getString("DELETE"));
        // Delete stays disabled until a stored construction form is loaded.
        btnDeleteConstructionForm.setEnabled(false);
        btnDeleteConstructionForm.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDeleteConstructionFormActionPerformed(evt);
            }
        });

        // Construction-form section: two labelled inputs and the table on the left, a narrow
        // icon-button column on the right.
        GroupLayout panelConstructionFormLayout = new GroupLayout(panelConstructionForm);
        panelConstructionForm.setLayout(panelConstructionFormLayout);
        panelConstructionFormLayout.setHorizontalGroup(
                panelConstructionFormLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, panelConstructionFormLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelConstructionFormLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(scrollPaneTableConstructionForm, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
                        .addGroup(Alignment.LEADING, panelConstructionFormLayout.createParallelGroup(Alignment.TRAILING, false)
                        .addGroup(Alignment.LEADING, panelConstructionFormLayout.createSequentialGroup()
                        .addComponent(labelConstructionForm, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textFieldConstructionForm, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                        .addGroup(Alignment.LEADING, panelConstructionFormLayout.createSequentialGroup()
                        .addComponent(labelConstructionFormVehicleType, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(comboBoxConstructionFormVehicleType, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(panelConstructionFormLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, panelConstructionFormLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(btnSaveConstructionForm, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnNewConstructionForm, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                        .addComponent(btnDeleteConstructionForm, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // The table fills the height below the two input rows, from a default of 209.
        panelConstructionFormLayout.setVerticalGroup(
                panelConstructionFormLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelConstructionFormLayout.createSequentialGroup()
                        .addGroup(panelConstructionFormLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelConstructionFormLayout.createSequentialGroup()
                        .addGroup(panelConstructionFormLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(labelConstructionFormVehicleType)
                        .addComponent(comboBoxConstructionFormVehicleType, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(panelConstructionFormLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(labelConstructionForm)
                        .addComponent(textFieldConstructionForm, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(scrollPaneTableConstructionForm, GroupLayout.DEFAULT_SIZE, 209, Short.MAX_VALUE))
                        .addGroup(panelConstructionFormLayout.createSequentialGroup()
                        .addComponent(btnNewConstructionForm, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(btnSaveConstructionForm, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(btnDeleteConstructionForm, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap()));

        // The manufacturer and construction-form sections sit side by side on top, and the model
        // section spans the full width below them.
        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
                panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(panelModel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addComponent(panelManufacturer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(panelConstructionForm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addContainerGap()));
        panelBackgroundLayout.setVerticalGroup(
                panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(panelConstructionForm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panelManufacturer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(panelModel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap()));

        // All content sits in one scroll pane, so the frame can be made smaller than its content.
        scrollPaneBackground.setViewportView(panelBackground);

        // The content pane holds only the scroll pane, with a default size of 690 by 615.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(scrollPaneBackground, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(scrollPaneBackground, GroupLayout.DEFAULT_SIZE, 615, Short.MAX_VALUE));

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 700 by 650 frame on the screen; for example, a 1920 by 1080 screen gives x =
        // (1920 - 700) / 2 = 610 and y = (1080 - 650) / 2 = 215.
        setBounds((screenSize.width - 700) / 2, (screenSize.height - 650) / 2, 700, 650);
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Action Performed">
    private void btnDeleteConstructionFormActionPerformed(ActionEvent evt) {
        // A construction form still in use is not deleted; the user sees a message instead. The id
        // checked is the selected row's id as read by gt.getSelIdFromTable.
        if (VehicleFunctions.checkIfConstructionFormIsUsed(gt.getSelIdFromTable(tableConstructionForm,
                                                                                tableDataConstructionForm))) {
            JOptionPane.showMessageDialog(Main.getMainFrame(),
                                          bundle.getString("CONSTRUCTIONFORMISUSED"));
        } else {
            // deleteFromTable receives a warning text about model construction forms; its result
            // tells whether a row was removed, and all refreshing below runs only in that case.
            boolean isDeleted =
                    DBHelpFunctions.deleteFromTable(tableConstructionForm, tableDataConstructionForm,
                                                    "v_constructionform",
                                                    bundle.getString("MODEL_CONSTRUCTION_FORM_WILL_BE_DELETED"));

            if (isDeleted) {
                // Reloads both the table and the available list, because the removed form can
                // appear in either.
                tableDataConstructionForm.update("Modules.Vehicle.GUI.Vehicle");
                // Keeps the available list in step with v_constructionform after the row is gone.
                listDataACF.update();

                // Aktuelles Modell wird (so noch gewählt) aktualisiert
                int id = gt.getSelIdFromTable(tableModel, tableDataModel);

                // The id is -1 when no model row is selected. Otherwise the selected model is
                // reloaded, and listMCF is rebuilt from its stored construction-form ids, because
                // one of them may have been the deleted form.
                if (id != -1) {
                    updateListMCF(VehicleFunctions.getModelById(id));
                }

                // Puts the panel back into new-entry state: empty field, Add tooltip and Delete
                // disabled.
                fillTextFieldsConstructionForm(null);
                inputVerifyConstructionForm.removeAllMarkings(panelConstructionForm);
            }
        }
    }

    /**
     * Clearing the selection first makes later id reads return -1, so the next save carries id -1,
     * which the fill methods treat as a new entry.
     */
    private void btnNewConstructionFormActionPerformed(ActionEvent evt) {
        tableConstructionForm.clearSelection();
        fillTextFieldsConstructionForm(null);

        inputVerifyConstructionForm.removeAllMarkings(panelConstructionForm);
    }

    /**
     * Saves only when every checked input in the panel passes. The record carries the selected
     * row's id, or -1 when no row is selected.
     */
    private void btnSaveConstructionFormActionPerformed(ActionEvent evt) {
        if (inputVerifyConstructionForm.verifyAll(panelConstructionForm)) {
            int id = gt.getSelIdFromTable(tableConstructionForm, tableDataConstructionForm);

            VehicleConstructionForm constructionForm = new VehicleConstructionForm();
            constructionForm.setId(id);
            constructionForm.setAppellation(textFieldConstructionForm.getText());
            // The vehicle type is stored as the combo box's display string; updateListACF later
            // turns that string into a key through VehicleFunctions.getVehicleTypeKey.
            constructionForm.setVehicleType((String) comboBoxConstructionFormVehicleType.getSelectedItem());

            // Refreshes only when the save succeeds; the available list is reloaded too, because a
            // new or renamed form of the current type should show there.
            if (VehicleFunctions.saveConstructionForm(constructionForm)) {
                tableDataConstructionForm.update("Modules.Vehicle.GUI.Vehicle");
                listDataACF.update();

                fillTextFieldsConstructionForm(null);
            }
        }
    }

    /**
     * Rebuilds the manufacturer choices for the chosen vehicle type. A DefaultComboBoxModel built
     * from an array selects its first element, so a user change of type lands on the first
     * matching manufacturer. A call with a null event, made after a manufacturer save or delete,
     * restores the previous manufacturer if it is still offered.
     */
    private void comboBoxModelVehicleTypeActionPerformed(ActionEvent evt) {
        String selected = (String) comboBoxModelVehicleType.getSelectedItem();
        // Read before setModel replaces the model, because the old selection is lost with the old
        // model.
        String selectedManufacturer = (String) comboBoxManufacturer.getSelectedItem();
        comboBoxManufacturer.setModel(new DefaultComboBoxModel(
                                      VehicleFunctions.getManufacturerListByVehicleType(selected).toArray()));

        // Example: after saving a manufacturer, this runs with a null event; if the manufacturer
        // shown before is still in the new list it stays selected, otherwise the first entry of
        // the list remains selected.
        if ((evt == null) && (((DefaultComboBoxModel) comboBoxManufacturer.getModel()).
                getIndexOf(selectedManufacturer) != -1)) {
            comboBoxManufacturer.setSelectedItem(selectedManufacturer);
        }

        // The available construction forms depend on the vehicle type, so the list is filtered
        // again.
        updateListACF();
    }

    private void btnDeleteModelActionPerformed(ActionEvent evt) {
        // A model still in use is not deleted; a message is shown instead.
        if (VehicleFunctions.checkIfModelIsUsed(gt.getSelIdFromTable(tableModel, tableDataModel))) {
            JOptionPane.showMessageDialog(Main.getMainFrame(),
                                          bundle.getString("MODELISUSED"));
        } else {
            // Unlike the other two sections, no extra warning text is passed for a model delete.
            boolean isDeleted = DBHelpFunctions.deleteFromTable(tableModel, tableDataModel, "v_model");

            if (isDeleted) {
                // The table is reloaded only after a successful delete.
                tableDataModel.update("Modules.Vehicle.GUI.Vehicle");
                // Resets the form, which also clears listMCF and reloads the available list for
                // the type the reset leaves selected.
                fillTextFieldsModel(null);

                // Removes any error highlighting left from an earlier failed save.
                inputVerifyModel.removeAllMarkings(panelModel);
            }
        }
    }

    private void btnNewModelActionPerformed(ActionEvent evt) {
        // Clearing the selection makes the next save create a new model instead of changing the
        // one that was selected.
        tableModel.clearSelection();
        fillTextFieldsModel(null);
        inputVerifyModel.removeAllMarkings(panelModel);
    }  // Ende: btnNewModelActionPerformed(java.awt.event.ActionEvent evt)

    private void btnSaveModelActionPerformed(ActionEvent evt) {
        // Builds a VehicleModel from the panel only when all checked inputs pass; the id is -1 if
        // no row is selected.
        if (inputVerifyModel.verifyAll(panelModel)) {
            int id = gt.getSelIdFromTable(tableModel, tableDataModel);
            // Collects the construction-form ids in the order shown in listMCF.
            LinkedList cfid = new LinkedList();

            VehicleModel model = new VehicleModel();
            model.setId(id);
            model.setAppellation(textFieldModel.getText());
            model.setVehicleType((String) comboBoxModelVehicleType.getSelectedItem());
            // The manufacturer box holds names, so the manufacturer id is looked up from the
            // selected name.
            model.setMid(VehicleFunctions.getManufacturerIdByAppellation(
                         (String) comboBoxManufacturer.getSelectedItem()));

            // listMCF holds only appellation strings, so each entry is mapped back to its id. For
            // example, three entries give three lookups and a cfid list of size three.
            int countConstructionForms = listMCF.getElementCount();

            if (countConstructionForms != 0) {
                for (int i = 0; i < countConstructionForms; i++) {
                    cfid.add(VehicleFunctions
                            .getConstructionFormIdByAppellation((String) listMCF.getElementAt(i)));
                }
            }

            // The list is empty when no construction forms are assigned.
            model.setCfidList(cfid);

            // After a successful save the table is reloaded and the form is reset, which also
            // empties listMCF.
            if (VehicleFunctions.saveModel(model)) {
                tableDataModel.update("Modules.Vehicle.GUI.Vehicle");
                fillTextFieldsModel(null);
            }
        }
    }

    private void btnDeleteManufacturerActionPerformed(ActionEvent evt) {
        // A manufacturer still in use is not deleted; a message is shown instead.
        if (VehicleFunctions.checkIfManufacturerIsUsed(gt.getSelIdFromTable(tableManufacturer,
                                                                            tableDataManufacturer))) {
            JOptionPane.showMessageDialog(Main.getMainFrame(),
                                          bundle.getString("MANUFACTURERISUSED"));
        } else {
            // The confirmation text warns about models, and the result controls whether the
            // refresh below runs.
            boolean isDeleted =
                    DBHelpFunctions.deleteFromTable(tableManufacturer, tableDataManufacturer,
                                                    "v_manufacturer",
                                                    bundle.getString("MODELWILLBEDELETED"));

            if (isDeleted) {
                // Reloads the manufacturer table, then rebuilds the manufacturer box with a null
                // event, so the current choice survives when it still exists.
                tableDataManufacturer.update("");
                comboBoxModelVehicleTypeActionPerformed(null);

                // The model table is reloaded as well, so that it reflects the removed
                // manufacturer.
                tableDataModel.update("Modules.Vehicle.GUI.Vehicle");

                // Resets the manufacturer form to new-entry state.
                fillTextFieldsManufacturer(null);
                inputVerifyManufacturer.removeAllMarkings(panelManufacturer);
            }
        }
    }

    private void btnNewManufacturerActionPerformed(ActionEvent evt) {
        // Clearing the selection makes the next save carry id -1 and so create a new manufacturer.
        tableManufacturer.clearSelection();
        fillTextFieldsManufacturer(null);
        inputVerifyManufacturer.removeAllMarkings(panelManufacturer);
    }

    private void btnSaveManufacturerActionPerformed(ActionEvent evt) {
        // Verifies the name field, then requires at least one vehicle type before anything is
        // written.
        if (inputVerifyManufacturer.verifyAll(panelManufacturer)) {
            int id = gt.getSelIdFromTable(tableManufacturer, tableDataManufacturer);

            // All four checkboxes unchecked: an error dialog is shown and the method returns,
            // leaving every input as it was.
            if ((!checkBoxCar.isSelected()) && (!checkBoxTruck.isSelected()) &&
                    (!checkBoxBicycle.isSelected()) && (!checkBoxTransporter.isSelected())) {
                JOptionPane.showMessageDialog(Main.getMainFrame(),
                                              bundle.getString("SELECTVEHICLETYPE"),
                                              GlobalLanguageStrings.missingSelection,
                                              JOptionPane.ERROR_MESSAGE);
                return;
            }

            // The record copies the name and the four vehicle-type flags straight from the panel.
            VehicleManufacturer vehicleManufacturer = new VehicleManufacturer();
            vehicleManufacturer.setId(id);
            vehicleManufacturer.setAppellation(textFieldManufacturer.getText());

            vehicleManufacturer.setBicycle(checkBoxBicycle.isSelected());
            vehicleManufacturer.setCar(checkBoxCar.isSelected());
            vehicleManufacturer.setTransporter(checkBoxTransporter.isSelected());
            vehicleManufacturer.setTruck(checkBoxTruck.isSelected());

            if (VehicleFunctions.saveManufacturer(vehicleManufacturer)) {
                tableDataManufacturer.update("");
                // A new or changed manufacturer can change which names fit the current vehicle
                // type, so the model section's manufacturer box is rebuilt with a null event to
                // keep its current choice.
                comboBoxModelVehicleTypeActionPerformed(null);

                // Resets the manufacturer form after a successful save.
                fillTextFieldsManufacturer(null);
            }
        }
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Fill text fields">
    //<editor-fold defaultstate="collapsed" desc="Fill text fields manufacturer">

    /**
     * Texte der Eingabefelder für Hersteller anpassen
     */
    private void fillTextFieldsManufacturer(VehicleManufacturer vehicleManufacturer) {
        // A null argument means an empty form; a fresh VehicleManufacturer supplies the values
        // that clear the fields and checkboxes.
        if (vehicleManufacturer == null) {
            vehicleManufacturer = new VehicleManufacturer();
        }

        textFieldManufacturer.setText(vehicleManufacturer.getAppellation());

        checkBoxBicycle.setSelected(vehicleManufacturer.isBicycle());
        checkBoxCar.setSelected(vehicleManufacturer.isCar());
        checkBoxTransporter.setSelected(vehicleManufacturer.isTransporter());
        checkBoxTruck.setSelected(vehicleManufacturer.isTruck());

        // Id -1 marks a record that is not stored: the caption becomes Add and Delete is turned
        // off. Any other id gets the accept caption, and Delete follows the write flag.
        if (vehicleManufacturer.getId() ==
                -1) {
            btnSaveManufacturer.setText(GlobalLanguageStrings.add);

            btnDeleteManufacturer.setEnabled(false);
        } else {
            btnSaveManufacturer.setText(GlobalLanguageStrings.accept);

            btnDeleteManufacturer.setEnabled(write);
        }
    }

    /**
     * Funktion die ausgeführt wird, wenn eine neue Zeile von tableManufacturer ausgewählt wird
     */
    private void rowSelectedManufacturer() {
        // Runs on every selection change, including a cleared selection, and looks the
        // manufacturer up again by the selected id.
        int id = gt.getSelIdFromTable(tableManufacturer, tableDataManufacturer);

        fillTextFieldsManufacturer(VehicleFunctions.getManufacturerById(id));
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Fill text fields model">

    /**
     * Texte der Eingabefelder für die Modelle anpassen
     */
    private void fillTextFieldsModel(VehicleModel model) {
        // A null argument means an empty form, filled from a fresh VehicleModel.
        if (model == null) {
            model = new VehicleModel();
        }

        textFieldModel.setText(model.getAppellation());
        // The vehicle type is set before the manufacturer. Selecting the type can fire its
        // listener, which replaces the manufacturer box's model, so the manufacturer chosen next
        // lands in the rebuilt list.
        comboBoxModelVehicleType.setSelectedItem(model.getVehicleType());
        // The manufacturer box holds names, so the model's manufacturer id is turned into a name
        // first.
        comboBoxManufacturer.setSelectedItem(VehicleFunctions.getManufacturerById(model.getMid())
                .getAppellation());

        // For a new model the vehicle type can still be chosen. For a stored one the combo box is
        // disabled, and Delete follows the write flag.
        if (model.getId() == -1) {
            btnSaveModel.setText(GlobalLanguageStrings.add);

            btnDeleteModel.setEnabled(false);
            comboBoxModelVehicleType.setEnabled(true);
        } else {
            btnSaveModel.setText(GlobalLanguageStrings.accept);

            btnDeleteModel.setEnabled(write);
            comboBoxModelVehicleType.setEnabled(false);
        }

        // Both lists are refreshed after the fields. The available list is filtered by the type
        // set above and the selected row, and the assigned list is rebuilt from the model's ids.
        updateListACF();
        updateListMCF(model);
    }

    /**
     * Funktion die ausgeführt wird, wenn eine neue Zeile von tableModel ausgewählt wird
     */
    private void rowSelectedModel() {
        // Loads the model for the selected id; VehicleFunctions.getModelById receives -1 when the
        // selection was cleared.
        int id = gt.getSelIdFromTable(tableModel, tableDataModel);

        fillTextFieldsModel(VehicleFunctions.getModelById(id));
    }

    /**
     * Liste der nicht ausgewählten Aufbauformen aktualisieren anhand des aktuell ausgewählten Modells
     */
    private void updateListACF() {
        // The selected model's id, or -1 when no model row is selected.
        int id = gt.getSelIdFromTable(tableModel, tableDataModel);

        // Filters by the key of the chosen vehicle type; the key is put between quotes inside LIKE
        // and no wildcards are added.
        String whereClause = " WHERE vehicletype LIKE '" +
                             VehicleFunctions.getVehicleTypeKey((String) comboBoxModelVehicleType.getSelectedItem())
                + "' ";

        // With a selected model, forms already linked to it in v_mcf are left out. For id 7 the
        // clause ends with " AND id NOT IN (SELECT cfid FROM v_mcf WHERE mid = 7) ".
        if (id != -1) {
            whereClause += " AND id NOT IN (SELECT cfid FROM v_mcf WHERE mid = " + id + ") ";
        }

        // The new clause replaces the old one before the list is reloaded.
        listDataACF.setWhereClause(whereClause);
        listDataACF.update();
    }

    /**
     * Liste der ausgewählten Aufbauformen aktualisieren anhand des aktuell ausgewählten Modells
     */
    private void updateListMCF(VehicleModel model) {
        ((DefaultListModel) listMCF.getModel()).removeAllElements();

        // The list has already been cleared; it stays empty for a null model or for one with id
        // -1.
        if (model != null) {
            if (model.getId() != -1) {
                // Each id in the model's cfid list is treated as an Integer and turned into its
                // appellation.
                Iterator iteratorCfidList = model.getCfidList().iterator();

                while (iteratorCfidList.hasNext()) {
                    String constructionForm =
                            VehicleFunctions.getConstructionFormById(
                            (Integer) iteratorCfidList.next()).getAppellation();
                    ((DefaultListModel) listMCF.getModel())
                            .addElement(constructionForm);
                    // Ascending sort order is applied again after each entry is added.
                    listMCF.setSortOrder(SortOrder.ASCENDING);
                }
            }
        }
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Fill text fields construction form">

    /**
     * Texte der Eingabefelder für die Aufbauformen anpassen
     */
    private void fillTextFieldsConstructionForm(
            VehicleConstructionForm constructionForm) {
        // A null argument means an empty form, filled from a fresh VehicleConstructionForm.
        if (constructionForm == null) {
            constructionForm = new VehicleConstructionForm();
        }

        textFieldConstructionForm.setText(constructionForm.getAppellation());
        // Selects the stored display string of the vehicle type in the combo box.
        comboBoxConstructionFormVehicleType.setSelectedItem(constructionForm.getVehicleType());

        // Id -1 means an unsaved form: the tooltip is Add and Delete is off. A stored form gets
        // the accept tooltip, and Delete follows the write flag.
        if (constructionForm.getId() ==
                -1) {
            btnSaveConstructionForm.setToolTipText(GlobalLanguageStrings.add);

            btnDeleteConstructionForm.setEnabled(false);
        } else {
            btnSaveConstructionForm.setToolTipText(GlobalLanguageStrings.accept);

            btnDeleteConstructionForm.setEnabled(write);
        }
    }

    /**
     * Funktion die ausgeführt wird, wenn eine neue Zeile von tableConstructionForm ausgewählt wird
     */
    private void rowSelectedConstructionForm() {
        // Runs on every selection change in the construction-form table and loads the form for the
        // selected id.
        int id = gt.getSelIdFromTable(tableConstructionForm, tableDataConstructionForm);

        fillTextFieldsConstructionForm(VehicleFunctions.getConstructionFormById(id));
    }
    //</editor-fold>
    //</editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Interfaces">

    /**
     * Without function
     *
     * @param transmitter
     */
    @Override
    public void setTransmitter(DialogCommunication transmitter) {
    }

    /**
     * Without function
     *
     * @param type
     * @param data
     */
    @Override
    public void receiveData(String type, Object data) {
    }

    /**
     * Left empty; the frame loads its tables and lists once, in the constructor.
     */
    @Override
    public void updateInternalFrame() {
    }

    /**
     * Left empty; data access goes through the TableData, ListData and VehicleFunctions helpers.
     */
    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

    // </editor-fold>
    /**
     * Setzt die Rechte für alle Buttons, die eine Eintragung vornehmen können
     *
     * @param write true: Schreibzugriff erlauben false: Schreibzugriff nicht erlauben
     */
    @Override
    public void setAccessRight(boolean write) {
        // A Delete button is enabled only when writing is allowed and its table has a selected
        // row; New and Save follow the write flag alone.
        btnDeleteConstructionForm.setEnabled(write &&
                (gt.getSelIdFromTable(tableConstructionForm, tableDataConstructionForm) != -1));
        btnDeleteManufacturer.setEnabled(write &&
                (gt.getSelIdFromTable(tableManufacturer, tableDataManufacturer) != -1));
        btnDeleteModel.setEnabled(write && (gt.getSelIdFromTable(tableModel, tableDataModel) != -1));
        btnNewConstructionForm.setEnabled(write);
        btnNewManufacturer.setEnabled(write);
        btnNewModel.setEnabled(write);
        btnSaveConstructionForm.setEnabled(write);
        btnSaveManufacturer.setEnabled(write);
        btnSaveModel.setEnabled(write);
        // Stored so that later loads of a record through the fill methods keep Delete disabled in
        // a read-only frame.
        this.write = write;
    }

    //<editor-fold defaultstate="collapsed" desc="Variables declaration">
    private JButton btnDeleteConstructionForm;
    /**
     * Enabled only for a stored manufacturer, and only while writing is allowed.
     */
    private JButton btnDeleteManufacturer;
    /**
     * Enabled only for a stored model, and only while writing is allowed.
     */
    private JButton btnDeleteModel;
    private JButton btnNewConstructionForm;
    private JButton btnNewManufacturer;
    private JButton btnNewModel;
    /**
     * An icon-only button; its tooltip tells whether the save adds or accepts.
     */
    private JButton btnSaveConstructionForm;
    private JButton btnSaveManufacturer;
    private JButton btnSaveModel;
    /**
     * One of four vehicle-type flags; saving a manufacturer requires at least one of them to be
     * checked.
     */
    private JCheckBox checkBoxBicycle;
    private JCheckBox checkBoxCar;
    private JCheckBox checkBoxTransporter;
    private JCheckBox checkBoxTruck;
    /**
     * Holds the four vehicle-type display strings added in the constructor.
     */
    private JComboBox comboBoxConstructionFormVehicleType;
    /**
     * Holds the manufacturer names that fit the chosen vehicle type; its model is replaced each
     * time the type changes.
     */
    private JComboBox comboBoxManufacturer;
    /**
     * Vehicle type of the model being edited; disabled while a stored model is loaded.
     */
    private JComboBox comboBoxModelVehicleType;
    private JPanel containerAvailableConstructionForm;
    /**
     * Read-only hint shown above the two construction-form lists.
     */
    private JTextArea jTextArea1;
    private JLabel labelACF;
    private JLabel labelConstructionForm;
    private JLabel labelConstructionFormVehicleType;
    private JLabel labelMCF;
    private JLabel labelManufacturer;
    private JLabel labelModelAppellation;
    private JLabel labelModelManufacturer;
    private JLabel labelModelVehicleType;
    private JLabel labelProduces;
    /**
     * Construction forms of the current vehicle type not yet linked to the selected model, loaded
     * through listDataACF.
     */
    private JXList listACF;
    /**
     * Construction forms assigned to the model in the form; filled by updateListMCF and by drag
     * and drop, and read when the model is saved.
     */
    private JXList listMCF;
    private JPanel panelAvailableConstructionForm;
    private JPanel panelBackground;
    private JPanel panelConstructionForm;
    private JPanel panelManufacturer;
    private JPanel panelModel;
    private JPanel panelModelConstructionForm;
    private JPanel panelVehicleTypes;
    private JScrollPane scrollPaneBackground;
    private JScrollPane scrollPaneListACF;
    private JScrollPane scrollPaneListMCF;
    private JScrollPane scrollPaneTableConstructionForm;
    private JScrollPane scrollPaneTableManufacturer;
    private JScrollPane scrollPaneTableModel;
    private JSeparator separatorModel;
    /**
     * Construction-form table, wrapped by tableDataConstructionForm.
     */
    private JXTable tableConstructionForm;
    /**
     * Manufacturer table, wrapped by tableDataManufacturer.
     */
    private JXTable tableManufacturer;
    /**
     * Model table, wrapped by tableDataModel; its selection also filters listACF.
     */
    private JXTable tableModel;
    private JTextField textFieldConstructionForm;
    private JTextField textFieldManufacturer;
    private JTextField textFieldModel;
    //</editor-fold>

}
