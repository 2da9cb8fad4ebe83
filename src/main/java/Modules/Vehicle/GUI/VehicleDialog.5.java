package Modules.Vehicle.GUI;

import Control.DBAccess.DBAccess;
import Control.Listeners.TablePopupListener;
import Control.Main;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Modules.Management.Model.Contacts;
import Modules.Vehicle.Control.VehicleFunctions;
import Modules.Vehicle.Model.Maintenance;
import Modules.Vehicle.Model.Truck;
import Modules.Vehicle.Model.Vehicle;
import Modules.Vehicle.Model.VehicleModel;

import Tools.Calendar.CalendarFunctions;
import Tools.JavaExtensions.GUI.FileArchivePanel;
import Tools.JavaExtensions.GUI.GalleryPanel;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;
import java.util.Calendar;
import javax.swing.JInternalFrame;

public class VehicleDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    private DialogCommunication transmitter = null;
    // ComboEditPanels
    private ComboEdit comboEditFuel;
    private ComboEdit comboEditEmissionLevel;
    private ComboEdit comboEditColor;
    // <editor-fold>
    /**
     * Übersicht
     */
    private TablePopupListener tablePopupListenerVehicle;
    private TableData tableDataVehicle;
    /**
     * Id of the assigned customer contact; -1 means none.
     */
    private int cid = -1;
    /**
     * Guards fillTextFields; see the note there.
     */
    private boolean doFillTextFields = false;
    // </editor-fold>
    private java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle"); // NOI18N
    private javax.swing.JButton btnAbortVehicle;
    private javax.swing.JButton btnDeleteVehicle;
    private javax.swing.JButton btnNewVehicle;
    private javax.swing.JButton btnOkVehicle;
    private javax.swing.JButton btnSaveVehicle;
    private javax.swing.JCheckBox checkBoxOnlyVehicleOfThisCustomer;
    private javax.swing.JComboBox comboBoxConstructionForm;
    private javax.swing.JComboBox comboBoxEmissionTestMonth;
    private javax.swing.JComboBox comboBoxGeneralInspectionMonth;
    private javax.swing.JComboBox comboBoxManufacturer;
    private javax.swing.JComboBox comboBoxModel;
    private javax.swing.JComboBox comboBoxUsage;
    private javax.swing.JComboBox comboBoxVehicleType;
    private javax.swing.JPanel containerCustomerBottom;
    private javax.swing.JPanel containerCustomerLeft;
    private javax.swing.JPanel containerCustomerRight;
    private javax.swing.JPanel containerCustomerTop;
    private GalleryPanel galleryPanel;
    private javax.swing.JRadioButtonMenuItem radioBtnAll;
    private javax.swing.JRadioButtonMenuItem radioBtnCustomerCars;
    private javax.swing.JSpinner spinnerEmissionTestDate;
    private javax.swing.JSpinner spinnerEmissionTestYear;
    private javax.swing.JSpinner spinnerGeneralInspectionDate;
    private javax.swing.JSpinner spinnerGeneralInspectionYear;
    private org.jdesktop.swingx.JXTable tableVehicle;
    private javax.swing.JTextArea textAreaComment;
    private javax.swing.JTextArea textAreaGeneralInspectionDefects;
    private javax.swing.JTextField textFieldColorCode;
    private javax.swing.JTextField textFieldCustomerNumber;
    private javax.swing.JFormattedTextField textFieldEmissionTestDate;
    private javax.swing.JFormattedTextField textFieldEngineSize;
    private javax.swing.JTextField textFieldFirstname;
    private javax.swing.JFormattedTextField textFieldGeneralInspectionDate;
    private javax.swing.JFormattedTextField textFieldGrossVehicleWeight;
    private javax.swing.JFormattedTextField textFieldKeyNumberAtSecond;
    private javax.swing.JFormattedTextField textFieldKeyNumberAtThird;
    private javax.swing.JFormattedTextField textFieldLastRevision;
    private javax.swing.JFormattedTextField textFieldLoadAreaHeight;
    private javax.swing.JFormattedTextField textFieldLoadAreaLength;
    private javax.swing.JFormattedTextField textFieldLoadAreaWidth;
    private javax.swing.JFormattedTextField textFieldMaximumSpeed;
    private javax.swing.JFormattedTextField textFieldMilage;
    private javax.swing.JTextField textFieldName;
    private javax.swing.JFormattedTextField textFieldNextRevision;
    private javax.swing.JTextField textFieldNumberPlate;
    private javax.swing.JFormattedTextField textFieldPS;
    private javax.swing.JFormattedTextField textFieldPower;
    private javax.swing.JTextField textFieldRegistrationDate;
    private javax.swing.JFormattedTextField textFieldUltimateLoad;
    private javax.swing.JTextField textFieldVehicleIdentifcationNumber;
    private javax.swing.JFormattedTextField textFieldYearOfManufacture;

    private void btnSearchCustomerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSearchCustomerActionPerformed
        // The filter is sent before the frame opens, so the contacts dialog starts with customers
        // only. This dialog is passed as receiver so the chosen contact comes back through
        // receiveData.
        Main.getWorkSpaceController().sendDataToInternalFrame("Modules.Management.GUI.ContactsDialog",
                "onlyCustomer", null);
        Main.getWorkSpaceController().openInternalFrameToSend("Modules.Management.GUI.ContactsDialog", this);
    }//GEN-LAST:event_btnSearchCustomerActionPerformed

    private void textFieldCustomerNumberKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textFieldCustomerNumberKeyReleased
        String contactNumber = textFieldCustomerNumber.getText();
        int id = Contacts.getContactIdByContactNumber(contactNumber);
        if (id != -1) {
            Contacts contact = Contacts.getContactById(id);
            // Only contacts of type 1 are taken over. A number that matches a contact of another
            // type leaves cid and the name fields as they were.
            if (contact.getTypeOfContact() == 1) {
                textFieldName.setText(contact.getName());
                textFieldFirstname.setText(contact.getFirstName());
                cid = contact.getId();
            }
        } else {
            cid = -1;
            textFieldName.setText("");
            textFieldFirstname.setText("");
        }
        // Re-runs the customer filter so the table follows the changed cid.
        if (checkBoxOnlyVehicleOfThisCustomer.isSelected()) {
            checkBoxOnlyVehicleOfThisCustomerActionPerformed(null);
        }
    }//GEN-LAST:event_textFieldCustomerNumberKeyReleased

    private void comboBoxUsageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboBoxUsageActionPerformed
        // The customer filter makes no sense once usage changes, so it is switched off first.
        checkBoxOnlyVehicleOfThisCustomer.setSelected(false);
        int id = gt.getSelIdFromTable(tableVehicle, tableDataVehicle);
        // Keeps the same row selected without letting the selection refill the form, which would
        // reset the usage just chosen. The flag is set back to true once the panels are
        // rearranged.
        doFillTextFields = false;
        gt.selectTableRow(tableVehicle, tableDataVehicle, id);
        String selected = (String) comboBoxUsage.getSelectedItem();
        if (selected.equals(bundle.getString("CUSTOMERCAR"))) {
            containerCustomerTop.add(containerCustomerLeft);
            containerCustomerTop.add(containerCustomerRight);
            containerCustomerBottom.add(checkBoxOnlyVehicleOfThisCustomer);
        } else {
            // Non-customer usage drops the customer and hides the customer panels.
            cid = -1;
            containerCustomerTop.removeAll();
            containerCustomerBottom.removeAll();
        }
        doFillTextFields = true;
        // Needed to repaint after panels were added or removed.
        updateUI();
    }//GEN-LAST:event_comboBoxUsageActionPerformed

    private void btnRegistrationDateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRegistrationDateActionPerformed
        textFieldRegistrationDate
                .setText(Tools.Calendar.CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldRegistrationDate));
    }//GEN-LAST:event_btnRegistrationDateActionPerformed

    private void fillTextFieldsCustomer(Contacts contact) {
        // A null contact, or one whose type is not 1, clears the customer and sets cid to -1.
        if (contact != null && contact.getTypeOfContact() == 1) {
            cid = contact.getId();
            textFieldCustomerNumber.setText(contact.getContactNumber());
            textFieldName.setText(contact.getName());
            textFieldFirstname.setText(contact.getFirstName());
        } else {
            cid = -1;
            textFieldCustomerNumber.setText("");
            textFieldName.setText("");
            textFieldFirstname.setText("");
        }
    }

    private void fillTextFieldsMaintenance(Maintenance maintenance) {
        // A null maintenance is replaced by an empty one, so every field is reset rather than left
        // stale.
        if (maintenance == null)
            maintenance = new Maintenance();
        Calendar generalInspectionDueOn = maintenance.getGeneralInspectionDueOn();
        if (generalInspectionDueOn != null) {
            // Calendar.MONTH is zero-based, so it maps straight to the combo index when the combo
            // lists months from January. Index -1 shows no selection.
            comboBoxGeneralInspectionMonth.setSelectedIndex(generalInspectionDueOn.get(Calendar.MONTH));
            spinnerGeneralInspectionYear.setValue(generalInspectionDueOn.get(Calendar.YEAR));
        } else {
            comboBoxGeneralInspectionMonth.setSelectedIndex(-1);
            // A spinner always needs a value, so a missing due date falls back to the current
            // year.
            spinnerGeneralInspectionYear.setValue(Calendar.getInstance().get(Calendar.YEAR));
        }
        Calendar generalInspectionDate = maintenance.getGeneralInspectionDate();
        textFieldGeneralInspectionDate.setText(CalendarFunctions.getCalendarString(generalInspectionDate));
        if (generalInspectionDate != null)
            spinnerGeneralInspectionDate.setValue(generalInspectionDate.getTime());
        else
            spinnerGeneralInspectionDate.setValue(Calendar.getInstance().getTime());
        textAreaGeneralInspectionDefects.setText(maintenance.getGeneralInspectionDefects());
        Calendar emissionTestDueOn = maintenance.getEmissionTestDueOn();
        if (emissionTestDueOn != null) {
            comboBoxEmissionTestMonth.setSelectedIndex(emissionTestDueOn.get(Calendar.MONTH));
            spinnerEmissionTestYear.setValue(emissionTestDueOn.get(Calendar.YEAR));
        } else {
            comboBoxEmissionTestMonth.setSelectedIndex(-1);
            spinnerEmissionTestYear.setValue(Calendar.getInstance().get(Calendar.YEAR));
        }
        Calendar emissionTestDate = maintenance.getEmissionTestDate();
        textFieldEmissionTestDate.setText(CalendarFunctions.getCalendarString(emissionTestDate));
        if (emissionTestDate != null)
            spinnerEmissionTestDate.setValue(emissionTestDate.getTime());
        else
            spinnerEmissionTestDate.setValue(Calendar.getInstance().getTime());
        textFieldNextRevision.setValue(ToolClass.intToObjectWithoutZero(maintenance.getNextRevision()));
        textFieldLastRevision.setText(CalendarFunctions.getCalendarString(maintenance.getLastRevision()));
        // Recomputes the reminder from the values just filled in.
        textFieldInspectionReminderKeyReleased(null);
    }

    private void fillTextFieldsTruck(Truck truck) {
        if (truck == null)
            truck = new Truck();
        textFieldGrossVehicleWeight.setValue(ToolClass.floatToObjectWithoutZero(truck.getGrossVehicleWeight()));
        textFieldUltimateLoad.setValue(ToolClass.floatToObjectWithoutZero(truck.getUltimateLoad()));
        textFieldLoadAreaLength.setValue(ToolClass.floatToObjectWithoutZero(truck.getLoadAreaLength()));
        textFieldLoadAreaWidth.setValue(ToolClass.floatToObjectWithoutZero(truck.getLoadAreaWidth()));
        textFieldLoadAreaHeight.setValue(ToolClass.floatToObjectWithoutZero(truck.getLoadAreaHeight()));
        // Recomputes the derived capacity from the load area fields just filled in.
        calcTransportCapacity(null);
    }

    private void fillTextFields(Vehicle vehicle) {
        // While doFillTextFields is false this method leaves the form untouched. That stops a row
        // re-selection from overwriting the form, and stops setSelectedItem on comboBoxUsage below
        // from feeding back into comboBoxUsageActionPerformed.
        if (doFillTextFields) {
            if (vehicle == null)
                vehicle = new Vehicle();

            comboBoxUsage.setSelectedItem(vehicle.getUsage());
            VehicleModel model = VehicleFunctions.getModelById(vehicle.getMid());
            comboBoxVehicleType.setSelectedItem(model.getVehicleType());
            // The popup handlers are called by hand because setSelectedItem fires no popup events.
            // Type, manufacturer and model are set in that order, so each handler runs with the
            // box above it already chosen.
            comboBoxVehicleTypePopupMenuWillBecomeInvisible(null);
            comboBoxManufacturer.setSelectedItem(VehicleFunctions.getManufacturerById(model.getMid()).getAppellation());
            comboBoxManufacturerPopupMenuWillBecomeInvisible(null);
            comboBoxModel.setSelectedItem(model.getAppellation());
            comboBoxModelPopupMenuWillBecomeInvisible(null);
            comboBoxConstructionForm
                    .setSelectedItem(VehicleFunctions.getConstructionFormById(vehicle.getCfid()).getAppellation());
            textFieldYearOfManufacture.setValue(ToolClass.intToObjectWithoutZero(vehicle.getYearOfManufacture()));
            textFieldVehicleIdentifcationNumber.setText(vehicle.getVehicleIdentificationNumber());
            textFieldPS.setValue(ToolClass.intToObjectWithoutZero(vehicle.getPs()));
            textFieldPower.setValue(ToolClass.intToObjectWithoutZero(vehicle.getPower()));
            textFieldEngineSize.setValue(ToolClass.intToObjectWithoutZero(vehicle.getEngineSize()));
            textFieldMaximumSpeed.setValue(ToolClass.intToObjectWithoutZero(vehicle.getMaximumSpeed()));
            comboEditFuel.selectItemById(vehicle.getFuel());
            comboEditEmissionLevel.selectItemById(vehicle.getEmissionLevel());
            textFieldRegistrationDate
                    .setText(CalendarFunctions.getCalendarString(vehicle.getRegistrationDate()));
            textFieldMilage.setValue(ToolClass.intToObjectWithoutZero(vehicle.getMilage()));
            textFieldNumberPlate.setText(vehicle.getNumberPlate());
            textFieldKeyNumberAtSecond.setValue(vehicle.getKeyNumberAtSecond());
            textFieldKeyNumberAtThird.setValue(vehicle.getKeyNumberAtThird());
            comboEditColor.selectItemById(vehicle.getColor());
            textFieldColorCode.setText(vehicle.getColorCode());
            textAreaComment.setText(vehicle.getComment());
            if (vehicle.getUsage().equals(bundle.getString("CUSTOMERCAR"))) {
                fillTextFieldsCustomer(Contacts.getContactById(vehicle.getCid()));
                // Overrides the cid that fillTextFieldsCustomer left. The stored id is kept even
                // when that contact is missing or is not of type 1.
                cid = vehicle.getCid();
            } else {
                fillTextFieldsCustomer(null);
                cid = -1;
            }
            fillTextFieldsMaintenance(VehicleFunctions.getMaintenanceById(vehicle.getId()));
            String vehicleType = model.getVehicleType();
            // Only trucks and transporters load truck data. Every other type gets an empty Truck,
            // so figures from a previously shown truck are cleared.
            if (vehicleType.equals(bundle.getString("TRUCK")) || vehicleType.equals(bundle.getString("TRANSPORTER"))) {
                fillTextFieldsTruck(VehicleFunctions.getTruckById(vehicle.getId()));
            } else {
                fillTextFieldsTruck(null);
            }
        }
    }

    private void clearAll() {
        // Cleared first so no selected row stays paired with the emptied form.
        tableVehicle.clearSelection();
        // A null vehicle makes fillTextFields fill from an empty Vehicle, which resets the form.
        fillTextFields(null);
        tablePopupListenerVehicle.resetSearchPanel();
        galleryPanel.reset();
        fileArchivePanel.setId(0);
    }

    private void rowSelectedVehicle() {
        int id = gt.getSelIdFromTable(tableVehicle, tableDataVehicle);
        fillTextFields(VehicleFunctions.getVehicleById(id));
        galleryPanel.initGallery(30, id);
        fileArchivePanel.updateTable(id);

    }

    private FileArchivePanel fileArchivePanel = new FileArchivePanel("Vehicle");

    @Override
    public void updateInternalFrame() {
        comboBoxVehicleTypePopupMenuWillBecomeInvisible(null);
        // OK and Abort are disabled by default. setTransmitter re-enables them when the dialog is
        // opened to return a choice.
        btnOkVehicle.setEnabled(false);
        btnAbortVehicle.setEnabled(false);
    }

    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

    @Override
    public void setAccessRight(boolean write) {
        // New, save and delete follow the write right; read-only users can still browse.
        btnNewVehicle.setEnabled(write);
        btnSaveVehicle.setEnabled(write);
        btnDeleteVehicle.setEnabled(write);
    }

    @Override
    public void setTransmitter(DialogCommunication transmitter) {
        this.transmitter = transmitter;
        btnOkVehicle.setEnabled(true);
        btnAbortVehicle.setEnabled(true);
    }

    @Override
    public void receiveData(String type, Object data) {
        if (type.equals("kontakt")) {
            // Here data must be a String holding a numeric contact id. Anything else fails with a
            // cast or number format exception.
            fillTextFieldsCustomer(Contacts.getContactById(Integer.parseInt((String) data)));
            if (checkBoxOnlyVehicleOfThisCustomer.isSelected()) {
                checkBoxOnlyVehicleOfThisCustomerActionPerformed(null);
            }
        } else if (type.equals("getVehicleByCustomer")) {
            // The search panel is reset before the radio click, so earlier search terms do not
            // narrow the result.
            tablePopupListenerVehicle.resetSearchPanel();
            radioBtnCustomerCars.doClick();
            // Appended to the clause left by the reset and the radio click, so it narrows that
            // filter to vehicles whose cid in v_main matches. data must be an Integer.
            tablePopupListenerVehicle.setWhereClause(tablePopupListenerVehicle.getWhereClause() + " AND id IN( SELECT id FROM " + "v_main" + " WHERE cid = "
                    + (Integer) data + ") ");
            tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
        } else if (type.equals("showRentalCar")) {
            tablePopupListenerVehicle.resetSearchPanel();
            // Shows all vehicles first so the requested id can be found in the table.
            radioBtnAll.doClick();
            gt.selectTableRow(tableVehicle, tableDataVehicle, (Integer) data);
        }
    }
}
