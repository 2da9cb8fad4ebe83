package Modules.Vehicle.GUI;
import Control.DBAccess.DBHelpFunctions;
import Control.Main;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Modules.Vehicle.Control.VehicleFunctions;
import Modules.Vehicle.Model.Maintenance;
import Modules.Vehicle.Model.Truck;
import Modules.Vehicle.Model.Vehicle;

import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.GlobalLanguageStrings;
import Tools.InputControl.InputVerify;
import Tools.JavaExtensions.GUI.FileArchivePanel;
import Tools.JavaExtensions.GUI.GalleryPanel;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.ResourceBundle;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;

import org.jdesktop.swingx.JXTable;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;

/**
 * Internal frame for entering vehicles. It holds the vehicle table and tabs for main data,
 * vehicle-specific data, maintenance dates and truck particulars. Saving writes the vehicle, then
 * its maintenance, then truck data when the type needs it.
 */
@SuppressWarnings("serial")
public class VehicleDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    private ComboEdit comboEditFuel;
    private ComboEdit comboEditEmissionLevel;
    private ComboEdit comboEditColor;
    private InputVerify inputVerifyVehicleDataInput;
    private TableData tableDataVehicle;
    private InputVerify inputVerifyVehicleSpecificData;
    private InputVerify inputVerifyCustomer;

    /**
     * -1 until a customer is chosen; saved only for customer cars.
     */
    private int cid = -1; // Customers ID for customer car
    private ResourceBundle bundle = ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle");
    private JComboBox comboBoxConstructionForm;
    private JComboBox comboBoxEmissionTestMonth; // comboBox for month on emission test.
    private JComboBox comboBoxGeneralInspectionMonth; // comboBox for month at general inspection.
    private JComboBox comboBoxManufacturer;
    private JComboBox comboBoxModel;
    private JComboBox comboBoxUsage;
    private JComboBox comboBoxVehicleType;
    private JPanel containerCustomerTop; // container for personal data
    private GalleryPanel galleryPanel;
    private JLabel labelCalculatedTransportCapacity; // calculated width x length x height
    private JPanel panelFurtherParticulars; // visible only for trucks or transporter
    private JPanel panelVehicleDataInput; // container for main data
    private JPanel panelVehicleSpecificData;
    private JSpinner spinnerEmissionTestDate; // spinner for time on emission test.
    private JSpinner spinnerEmissionTestYear; // spinner for year on emission test.
    private JSpinner spinnerGeneralInspectionDate; // spinner for time at general inspection.
    private JSpinner spinnerGeneralInspectionYear; // spinner for year at general inspection.
    private JTabbedPane tabbedPaneVehicleData;
    private JXTable tableVehicle;
    private JTextArea textAreaComment;
    private JTextArea textAreaGeneralInspectionDefects;
    private JTextField textFieldColorCode;
    private JFormattedTextField textFieldEmissionTestDate;
    private JFormattedTextField textFieldEngineSize;
    private JFormattedTextField textFieldGeneralInspectionDate;
    private JFormattedTextField textFieldGrossVehicleWeight;
    private JFormattedTextField textFieldKeyNumberAtSecond;
    private JFormattedTextField textFieldKeyNumberAtThird;
    private JFormattedTextField textFieldLastRevision; // date
    private JFormattedTextField textFieldLoadAreaHeight;
    private JFormattedTextField textFieldLoadAreaLength;
    private JFormattedTextField textFieldLoadAreaWidth;
    private JFormattedTextField textFieldMaximumSpeed;
    private JFormattedTextField textFieldMilage;
    private JFormattedTextField textFieldNextRevision;
    private JTextField textFieldNumberPlate;
    private JFormattedTextField textFieldPS;
    private JFormattedTextField textFieldPower;
    private JTextField textFieldRegistrationDate;
    private JFormattedTextField textFieldUltimateLoad;
    private JTextField textFieldVehicleIdentifcationNumber;
    private JFormattedTextField textFieldYearOfManufacture;
    
    // archive
    //--------------------------------------------------------------------------
    private FileArchivePanel fileArchivePanel = new FileArchivePanel("Vehicle");

    /**
     * The chosen month from the calendar dialog replaces the field text.
     */
    private void btnEmissionTestDateActionPerformed(java.awt.event.ActionEvent evt) {
        textFieldEmissionTestDate.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldEmissionTestDate));
    }

    private void btnDeleteVehicleActionPerformed(java.awt.event.ActionEvent evt) {
        // The id is read before deletion because clearAll and the table update drop the selection;
        // gallery and archive cleanup need it afterwards.
        int id = gt.getSelIdFromTable(tableVehicle, tableDataVehicle);
        boolean isDeleted = DBHelpFunctions.deleteFromTable(tableVehicle, tableDataVehicle, "v_main");
        if (isDeleted) {
            clearAll();
            tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
            tabbedPaneVehicleData.setSelectedIndex(0);
            // Gallery and archive cleanup happen only when the database delete succeeded.
            galleryPanel.disposeGalleries(30, id);
            fileArchivePanel.disposeArchive(id);
        }
    }

    /**
     * Each panel's tab is selected before that panel is verified, so after a failure the tab of
     * the failing panel is showing under the error dialog. The customer panel is checked only if
     * the main data passes, because && short-circuits.
     */
    private void btnSaveVehicleActionPerformed(java.awt.event.ActionEvent evt) {
        tabbedPaneVehicleData.setSelectedIndex(0);
        if (inputVerifyVehicleDataInput.verifyAll(panelVehicleDataInput) && inputVerifyCustomer.verifyAll(containerCustomerTop)) {
            tabbedPaneVehicleData.setSelectedIndex(1);
            if (inputVerifyVehicleSpecificData.verifyAll(panelVehicleSpecificData)) {
                Vehicle vehicle = new Vehicle();
                vehicle.setId(gt.getSelIdFromTable(tableVehicle, tableDataVehicle));
                String usage = (String) comboBoxUsage.getSelectedItem();
                vehicle.setUsage(usage);
                // The customer id is stored only for customer cars; other usages keep Vehicle's
                // own cid.
                if (usage.equals(bundle.getString("CUSTOMERCAR"))) {
                    vehicle.setCid(cid);
                    fillTextFieldsCustomer(null);
                }
                String vehicleType = (String) comboBoxVehicleType.getSelectedItem();
                String manufacturer = (String) comboBoxManufacturer.getSelectedItem();
                String model = (String) comboBoxModel.getSelectedItem();
                // The model id is looked up only when both manufacturer and model are chosen;
                // otherwise mid stays unset.
                if (manufacturer != null && model != null) {
                    vehicle.setMid(VehicleFunctions.getModelByAppellationAndManufacturer(model, manufacturer).getId());
                }
                vehicle.setCfid(VehicleFunctions.getConstructionFormIdByAppellation((String) comboBoxConstructionForm.getSelectedItem()));
                vehicle.setYearOfManufacture(ToolClass.stringToInt(textFieldYearOfManufacture.getText()));
                vehicle.setVehicleIdentificationNumber(textFieldVehicleIdentifcationNumber.getText());
                vehicle.setPs(ToolClass.stringToInt(textFieldPS.getText()));
                vehicle.setEngineSize(ToolClass.stringToInt(textFieldEngineSize.getText()));
                vehicle.setPower(ToolClass.stringToInt(textFieldPower.getText()));
                vehicle.setMaximumSpeed(ToolClass.stringToInt(textFieldMaximumSpeed.getText()));
                vehicle.setFuel(comboEditFuel.getIdBySelectedItem());
                vehicle.setEmissionLevel(comboEditEmissionLevel.getIdBySelectedItem());
                vehicle.setRegistrationDate(CalendarFunctions.parseCalendar(textFieldRegistrationDate.getText()));
                vehicle.setMilage(ToolClass.stringToInt(textFieldMilage.getText()));
                vehicle.setNumberPlate(textFieldNumberPlate.getText());
                vehicle.setKeyNumberAtSecond(textFieldKeyNumberAtSecond.getText().trim());
                vehicle.setKeyNumberAtThird(textFieldKeyNumberAtThird.getText().trim());
                vehicle.setColor(comboEditColor.getIdBySelectedItem());
                vehicle.setColorCode(textFieldColorCode.getText());
                vehicle.setComment(textAreaComment.getText());
                // saveVehicle returns the id the maintenance and truck rows are keyed on, so it
                // must run before both.
                vehicle.setId(VehicleFunctions.saveVehicle(vehicle));
                
                Maintenance maintenance = new Maintenance();
                maintenance.setId(vehicle.getId());
                // The month index is 0-based, like Calendar.MONTH, so index 2 gives March 1 of the
                // spinner's year. The day is forced to 1 so a current day of 31 cannot roll a
                // 30-day month into the next. Hour and minute keep the current time. Index -1
                // (nothing chosen) leaves the due date unset.
                if (comboBoxGeneralInspectionMonth.getSelectedIndex() != -1) {
                    Calendar generalInspectionDueOn = Calendar.getInstance();
                    generalInspectionDueOn.set(Calendar.MONTH, comboBoxGeneralInspectionMonth.getSelectedIndex());
                    generalInspectionDueOn.set(Calendar.YEAR, (Integer) spinnerGeneralInspectionYear.getModel().getValue());
                    generalInspectionDueOn.set(Calendar.DATE, 1);
                    maintenance.setGeneralInspectionDueOn(generalInspectionDueOn);
                }
                // Only the date comes from the text field; hour and minute are copied from the
                // time spinner. Seconds keep whatever the parse produced.
                Calendar generalInspectionDate = CalendarFunctions.parseCalendar(textFieldGeneralInspectionDate.getText());
                if (generalInspectionDate != null) {
                    Calendar time = Calendar.getInstance();
                    time.setTime(((JSpinner.DateEditor) spinnerGeneralInspectionDate.getEditor()).getModel().getDate());
                    generalInspectionDate.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
                    generalInspectionDate.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
                    maintenance.setGeneralInspectionDate(generalInspectionDate);
                }
                maintenance.setGeneralInspectionDefects(textAreaGeneralInspectionDefects.getText());
                // Same rule as the general inspection due date: the 0-based month index, the
                // spinner's year and day 1.
                if (comboBoxEmissionTestMonth.getSelectedIndex() != -1) {
                    Calendar emissionTestDueOn = Calendar.getInstance();
                    emissionTestDueOn.set(Calendar.MONTH, comboBoxEmissionTestMonth.getSelectedIndex());
                    emissionTestDueOn.set(Calendar.YEAR, (Integer) spinnerEmissionTestYear.getModel().getValue());
                    emissionTestDueOn.set(Calendar.DATE, 1);
                    maintenance.setEmissionTestDueOn(emissionTestDueOn);
                }
                // Hour and minute come from the emission test time spinner; without a parsed date
                // nothing is stored.
                Calendar emissionTestDate = CalendarFunctions.parseCalendar(textFieldEmissionTestDate.getText());
                if (emissionTestDate != null) {
                    Calendar time = Calendar.getInstance();
                    time.setTime(((JSpinner.DateEditor) spinnerEmissionTestDate.getEditor()).getModel().getDate());
                    emissionTestDate.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
                    emissionTestDate.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
                    maintenance.setEmissionTestDate(emissionTestDate);
                }
                
                // Reminder jobs are named by the due-on date string and deleted before the
                // maintenance is saved. A null group in this Quartz call means the default group.
                // Scheduler errors are only printed and the save continues.
                Scheduler scheduler = Main.getScheduler();
                try {
                    scheduler.deleteJob("REMINDER_GENERAL_INSPECTION_DUE_ON_"+CalendarFunctions.getCalendarString(maintenance.getGeneralInspectionDueOn()), null);
                    scheduler.deleteJob("REMINDER_EMISSION_TEST_DUE_ON_"+CalendarFunctions.getCalendarString(maintenance.getEmissionTestDueOn()), null);
                } catch (SchedulerException ex) {
                    ex.printStackTrace();
                }
                
                maintenance.setNextRevision(ToolClass.stringToInt(textFieldNextRevision.getText()));
                maintenance.setLastRevision(CalendarFunctions.parseCalendar(textFieldLastRevision.getText()));
                
                VehicleFunctions.saveMaintenance(vehicle, maintenance);
                
                // Truck particulars are saved only for trucks and transporters, the same types
                // that make panelFurtherParticulars visible.
                if (vehicleType.equals(bundle.getString("TRUCK")) || vehicleType.equals(bundle.getString("TRANSPORTER"))) {
                    Truck truck = new Truck();
                    truck.setId(vehicle.getId());
                    truck.setGrossVehicleWeight(ToolClass.parseFloat(textFieldGrossVehicleWeight.getText()));
                    truck.setUltimateLoad(ToolClass.parseFloat(textFieldUltimateLoad.getText()));
                    truck.setLoadAreaLength(ToolClass.parseFloat(textFieldLoadAreaLength.getText()));
                    truck.setLoadAreaWidth(ToolClass.parseFloat(textFieldLoadAreaWidth.getText()));
                    truck.setLoadAreaHeight(ToolClass.parseFloat(textFieldLoadAreaHeight.getText()));
                    VehicleFunctions.saveTruck(truck);
                    fillTextFieldsTruck(null);
                }
                clearAll();
                tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
                tabbedPaneVehicleData.setSelectedIndex(0);
                // Returning skips the error dialog. Every failed verification falls through to it.
                return;
            }
        }
        JOptionPane.showMessageDialog(Main.getMainFrame(),
                GlobalLanguageStrings.msgVerify,
                GlobalLanguageStrings.error,
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Clears the form for a new entry. Only the main data panel's verification markings are
     * removed.
     */
    private void btnNewVehicleActionPerformed(java.awt.event.ActionEvent evt) {
        clearAll();
        inputVerifyVehicleDataInput.removeAllMarkings(panelVehicleDataInput);
    }

    private void btnEmissionLevelActionPerformed(java.awt.event.ActionEvent evt) {
        comboEditEmissionLevel.showComboEdit();
    }

    private void btnFuelActionPerformed(java.awt.event.ActionEvent evt) {
        comboEditFuel.showComboEdit();
    }

    /**
     * Last step of the cascade vehicle type → manufacturer → model → construction form. The
     * construction form list is rebuilt for the chosen model. The old choice is kept only if it is
     * still listed and a table row is selected; otherwise the selection is cleared.
     */
    private void comboBoxModelPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        String manufacturer = (String) comboBoxManufacturer.getSelectedItem();
        String model = (String) comboBoxModel.getSelectedItem();
        String selectedConstructionForm = (String) comboBoxConstructionForm.getSelectedItem();
        ((DefaultComboBoxModel) comboBoxConstructionForm.getModel()).removeAllElements();
        if (manufacturer != null && model != null) {
            LinkedList constructionFormList = VehicleFunctions.getConstructionFormListByModelAndManufacturer(model, manufacturer);
            comboBoxConstructionForm.setModel(new DefaultComboBoxModel(constructionFormList.toArray()));
            if (selectedConstructionForm != null && constructionFormList.contains(selectedConstructionForm) && tableVehicle.getSelectedRowCount() != 0) {
                comboBoxConstructionForm.setSelectedItem(selectedConstructionForm);
            } else {
                comboBoxConstructionForm.setSelectedIndex(-1);
            }
        } else {
            comboBoxConstructionForm.setSelectedIndex(-1);
        }
    }

    private void comboBoxManufacturerPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        String manufacturer = (String) comboBoxManufacturer.getSelectedItem();
        String vehicleTypeKey = VehicleFunctions.getVehicleTypeKey((String) comboBoxVehicleType.getSelectedItem());
        LinkedList modelList = VehicleFunctions.getModelListByManufacturerAndVehicleType(manufacturer, vehicleTypeKey);
        String selectedModel = (String) comboBoxModel.getSelectedItem();
        comboBoxModel.setModel(new DefaultComboBoxModel(modelList.toArray()));
        // The previous model survives only while editing a selected row and only if the new list
        // still contains it.
        if (selectedModel != null && modelList.contains(selectedModel) && tableVehicle.getSelectedRowCount() != 0) {
            comboBoxModel.setSelectedItem(selectedModel);
        } else {
            comboBoxModel.setSelectedIndex(-1);
        }
        // Invoked with a null event so a new manufacturer also refreshes the construction forms.
        comboBoxModelPopupMenuWillBecomeInvisible(null);
    }

    private void comboBoxVehicleTypePopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        String selected = (String) comboBoxVehicleType.getSelectedItem();
        // Further particulars are shown only for the truck and transporter types from the bundle;
        // a null selection hides them.
        if (selected != null && (selected.equals(bundle.getString("TRUCK")) || selected.equals(bundle.getString("TRANSPORTER")))) {
            panelFurtherParticulars.setVisible(true);
        } else {
            panelFurtherParticulars.setVisible(false);
        }
        LinkedList manufacturerList = VehicleFunctions.getManufacturerListByVehicleType(selected);
        String selectedManufacturer = (String) comboBoxManufacturer.getSelectedItem();
        comboBoxManufacturer.setModel(new DefaultComboBoxModel(manufacturerList.toArray()));
        // The previous manufacturer is kept only when a row is selected and the new list still has
        // it.
        if (selectedManufacturer != null && manufacturerList.contains(selectedManufacturer) && tableVehicle.getSelectedRowCount() != 0) {
            comboBoxManufacturer.setSelectedItem(selectedManufacturer);
        } else {
            comboBoxManufacturer.setSelectedIndex(-1);
        }
        // Invoked with a null event so a changed vehicle type cascades down to models and
        // construction forms.
        comboBoxManufacturerPopupMenuWillBecomeInvisible(null);
    }

    private void openVehicleSettingsActionPerformed(java.awt.event.ActionEvent evt) {
        Main.getWorkSpaceController().openInternalFrame("VehicleSettings");
    }

    /**
     * Load volume shown as length × width × height, with each dimension divided by 100 first. For
     * example 400, 200 and 180 give 4 × 2 × 1.8 = 14.4, passed to ToolClass.doubleToString with 2
     * decimals. An empty or unparseable field throws, and the caught exception leaves the label
     * blank.
     */
    private void calcTransportCapacity(java.awt.event.KeyEvent evt) {
        labelCalculatedTransportCapacity.setText("");
        try {
            // NumberFormat.parse reads only a leading number, so "12abc" parses as 12. It uses the
            // default locale's decimal separator whatever the pattern says.
            NumberFormat numberFormat = new DecimalFormat("0.0");
            float length = (numberFormat.parse(textFieldLoadAreaLength.getText())).floatValue();
            float width = (numberFormat.parse(textFieldLoadAreaWidth.getText())).floatValue();
            float height = (numberFormat.parse(textFieldLoadAreaHeight.getText())).floatValue();
            float capacity = length / 100 * (width / 100) * (height / 100);
            String capacityString = ToolClass.doubleToString(capacity, 2);
            labelCalculatedTransportCapacity.setText(capacityString);
        } catch (NullPointerException npe) {
        } catch (ParseException pe) {
        } catch (NumberFormatException nfe) {
        }
    }
}
