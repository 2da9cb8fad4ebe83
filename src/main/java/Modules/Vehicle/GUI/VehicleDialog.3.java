package Modules.Vehicle.GUI;

import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.TablePopupListener;
import Control.Main;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Email.GUI.MailSendDialog;
import Modules.Vehicle.Control.VehicleFunctions;
import Modules.Vehicle.Model.Vehicle;

import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.GlobalLanguageStrings;
import Tools.Pentaho.Reports;
import Tools.TableData;
import Tools.gt;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

import org.jdesktop.swingx.JXTable;

/**
 * Internal frame for choosing a vehicle and for printing or emailing vehicle lists and upcoming
 * inspection lists; the chosen vehicle id goes back through the transmitter.
 */
public class VehicleDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication{

    /**
     * Receives the chosen vehicle on OK; cleared after OK or Abort, so each opening needs a new
     * transmitter.
     */
    private DialogCommunication transmitter        = null;
    private ComboEdit comboEditColor;
    private TablePopupListener tablePopupListenerVehicle;
    private TableData tableDataVehicle;
    private TablePopupListener tablePopupListenerUI;
    private TableData tableDataUI;
    /**
     * Customer id used by the "only this customer" filter; stays -1 until a customer is set.
     */
    private int                cid                 = -1;
    private ResourceBundle     bundle              = ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle");
    private JCheckBox checkBoxInspectionReminder;
    private JCheckBox checkBoxOnlyVehicleOfThisCustomer;
    private JComboBox comboBoxInspectionReminder;
    private JComboBox comboBoxUIUsage;
    private JComboBox comboBoxUpcomingInspectionsFrom;
    private JComboBox comboBoxUpcomingInspectionsTill;
    private JRadioButtonMenuItem radioBtnAll;
    private JRadioButtonMenuItem radioBtnCustomerCars;
    private JRadioButton radioBtnGeneralInspection;
    private JRadioButtonMenuItem radioBtnRentalCars;

    private JSpinner spinnerUpcomingInspectionsFrom;
    private JSpinner spinnerUpcomingInspectionsTill;
    private JTabbedPane tabbedPaneBackground;
    private JXTable tableUI;
    private JXTable tableVehicle;
    private JTextField textFieldCustomerNumber;
    private JFormattedTextField textFieldGeneralInspectionDate;
    private JFormattedTextField textFieldInspectionReminder;
    private JFormattedTextField textFieldLastRevision;

		private void btnManufactorer1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnManufactorer1ActionPerformed
        comboEditColor.showComboEdit();
    }

		private void btnResetVehicleSearchActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnResetVehicleSearchActionPerformed
        tablePopupListenerVehicle.resetSearchPanel();
    }

    //return the pdf file name
    private String showVehicleListReport() {
        
        
        
        // Falls back to COMPANYCAR when none of the other three usage buttons is selected.
        String usageKey = "";
        if (radioBtnAll.isSelected()) {
            usageKey = "ALL";
        } else if (radioBtnCustomerCars.isSelected()) {
            usageKey = "CUSTOMERCAR";
        } else if (radioBtnRentalCars.isSelected()) {
            usageKey = "RENTALCAR";
        } else {
            usageKey = "COMPANYCAR";
        }
        String fileName="";
        boolean isOneCustomerOnly;
        
        if (!checkBoxOnlyVehicleOfThisCustomer.isSelected()) {
            if (!usageKey.equals("ALL")) {
                // The bundle needs a plural key per usage, e.g. "RENTALCAR" looks up "RENTALCARS".
                fileName = bundle.getString("VEHICLELIST") + " - " + bundle.getString(usageKey + "S");

            } else {
                fileName = bundle.getString("VEHICLELIST");
            }
            isOneCustomerOnly = false;
            
        } else {
            fileName = bundle.getString("VEHICLELIST") + " - " + bundle.getString("CUSTOMERNUMBER") + " " + textFieldCustomerNumber.getText();
            isOneCustomerOnly = true;
        }
        
        
        
        //build where clause
        int countRows = tableVehicle.getRowCount();
        String where = "";
        new DBQueryConstructor();
        for (int i = 0; i < countRows; i++) {
            where = DBQueryConstructor.composeExpressions(where, "" + tableVehicle.getValueAt(i, 0));
        }
        //correct where clause
        where = " WHERE v.id IN(" + where + ") ";




        // Returns the same name the PDF was shown under, so the email handlers can attach that
        // file.
        Reports.showPDF(fileName, "VEHICLELIST", VehicleFunctions.generateReportVehicleList(usageKey, isOneCustomerOnly, cid, where));
        return fileName;
        
    }

		private void btnEmailVehicleListActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEmailVehicleListActionPerformed
        int countRows = tableVehicle.getRowCount();
        if (countRows < 1) {
            JOptionPane.showMessageDialog(this, bundle.getString("NOTHING_TO_EMAIL"));
            return;
        }

        // The report is generated and shown first; the attachment path must match the name showPDF
        // used.
        MailSendDialog.prepareEMail(Reports.getReportPath() + "\\" + showVehicleListReport() + ".pdf");
    }

		private void btnPrintVehicleListActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPrintVehicleListActionPerformed
        int countRows = tableVehicle.getRowCount();
        if (countRows < 1) {
            JOptionPane.showMessageDialog(this, bundle.getString("NOTHING_TO_PRINT"));
            return;
        }

        showVehicleListReport();
    }//GEN-LAST:event_btnPrintVehicleListActionPerformed

		private void checkBoxOnlyVehicleOfThisCustomerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkBoxOnlyVehicleOfThisCustomerActionPerformed
        // If customer cars is already selected, the handler is called directly so the cid filter
        // is applied to the current list.
        if (checkBoxOnlyVehicleOfThisCustomer.isSelected()) {
            if( !radioBtnCustomerCars.isSelected())
                radioBtnCustomerCars.doClick();
            else
                radioBtnCustomerCarsActionPerformed(null);
        } else {
            // Unchecking falls back to all vehicles; that handler also keeps the checkbox cleared.
            radioBtnAll.doClick();
        }

    }

		/**
		 * A double click jumps to the vehicle tab (index 0) and selects the same vehicle there.
		 */
		private void tableUIMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tableUIMouseClicked
        if (evt.getClickCount() == 2) {
            int id = gt.getSelIdFromTable(tableUI, tableDataUI);
            tabbedPaneBackground.setSelectedIndex(0);
            gt.selectTableRow(tableVehicle, tableDataVehicle, id);

        }

    }

		/**
		 * Every spinner change reruns the search, so the list follows the chosen years.
		 */
		private void spinnerUpcomingInspectionsTillStateChanged(ChangeEvent evt) {//GEN-FIRST:event_spinnerUpcomingInspectionsTillStateChanged
    searchUpcomingInspectionsActionPerformed(null);
    }

		private void spinnerUpcomingInspectionsFromStateChanged(ChangeEvent evt) {//GEN-FIRST:event_spinnerUpcomingInspectionsFromStateChanged
    searchUpcomingInspectionsActionPerformed(null);
    }

    //return the pdf file name
    private String showUpcomingInspectionsReport() {

        // Combo index maps straight to Calendar.MONTH, which is zero-based: index 0 is January.
        // Both bounds are the first day of their month.
        Calendar from = Calendar.getInstance();
        from.set(Calendar.MONTH, comboBoxUpcomingInspectionsFrom.getSelectedIndex());
        from.set(Calendar.YEAR, ((Integer) spinnerUpcomingInspectionsFrom.getModel().getValue()).intValue());
        from.set(Calendar.DAY_OF_MONTH, 1);

        Calendar till = Calendar.getInstance();
        till.set(Calendar.MONTH, comboBoxUpcomingInspectionsTill.getSelectedIndex());
        till.set(Calendar.YEAR, ((Integer) spinnerUpcomingInspectionsTill.getModel().getValue()).intValue());
        till.set(Calendar.DAY_OF_MONTH, 1);

        boolean generalInspections = radioBtnGeneralInspection.isSelected();
        // The combo shows translated text; getUsageKey turns it back into the stored usage key.
        String usageKey = VehicleFunctions.getUsageKey((String) comboBoxUIUsage.getSelectedItem());

        String fileName = "";
        if (generalInspections) {
            fileName = bundle.getString("REPORT_UPCOMING_GENERALINSPECTIONS_TEXT") + " " + CalendarFunctions.getFromTillCalendarStringWithoutDay(from, till);
        } else {
            fileName = bundle.getString("REPORT_UPCOMING_EMISSIONTESTS_TEXT") + " " + CalendarFunctions.getFromTillCalendarStringWithoutDay(from, till);
        }

        Reports.showPDF(fileName, "UPCOMING_INSPECTIONS", VehicleFunctions.generateReportUpcomingInspections(from, till, generalInspections, usageKey));
        return fileName;
    }

		private void btnEmailUpcomingInspectionsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEmailUpcomingInspectionsActionPerformed
        int countRows = tableUI.getRowCount();
        if (countRows < 1) {
            JOptionPane.showMessageDialog(this, bundle.getString("NOTHING_TO_EMAIL"));
            return;
        }

        MailSendDialog.prepareEMail(Reports.getReportPath() + "\\" + showUpcomingInspectionsReport() + ".pdf");
    }//GEN-LAST:event_btnEmailUpcomingInspectionsActionPerformed

		private void btnPrintUpcomingInspectionsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPrintUpcomingInspectionsActionPerformed
        int countRows = tableUI.getRowCount();
        if (countRows < 1) {
            JOptionPane.showMessageDialog(this, bundle.getString("NOTHING_TO_PRINT"));
            return;
        }

        showUpcomingInspectionsReport();
    }//GEN-LAST:event_btnPrintUpcomingInspectionsActionPerformed

		private void btnEmailVehicleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEmailVehicleActionPerformed

        // Printing first creates the PDF; the file name built below must stay identical to the one
        // in btnPrintVehicleActionPerformed.
        int selectedRow = tableVehicle.getSelectedRow();
        if (selectedRow < 0) {
            JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("NORECORD"));
            return;
        }
        btnPrintVehicleActionPerformed(null);

        int id = gt.getSelIdFromTable(tableVehicle, tableDataVehicle);
        Vehicle vehicle = VehicleFunctions.getVehicleById(id);
        String fileName = bundle.getString("REPORT_VEHICLE_TEXT") + " " + vehicle.getId() + " - " + vehicle.getNumberPlate();

        MailSendDialog.prepareEMail(Reports.getReportPath() + "\\" + fileName + ".pdf");
    }//GEN-LAST:event_btnEmailVehicleActionPerformed

		private void btnPrintVehicleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPrintVehicleActionPerformed
       
         
        int selectedRow = tableVehicle.getSelectedRow();
        if (selectedRow < 0) {
            JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("NORECORD"));
            return;
        }


        int id = gt.getSelIdFromTable(tableVehicle, tableDataVehicle);
        Vehicle vehicle = VehicleFunctions.getVehicleById(id);


        String fileName = bundle.getString("REPORT_VEHICLE_TEXT") + " " + vehicle.getId() + " - " + vehicle.getNumberPlate();

        Reports.showPDF(fileName, "VEHICLE", VehicleFunctions.generateReportVehicle(vehicle));
    }//GEN-LAST:event_btnPrintVehicleActionPerformed

		/**
		 * Same month and year bounds as showUpcomingInspectionsReport, so the table and the report
		 * cover one period.
		 */
		private void searchUpcomingInspectionsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_searchUpcomingInspectionsActionPerformed
        Calendar upcomingInspectionsFrom = Calendar.getInstance();
        upcomingInspectionsFrom.set(Calendar.MONTH, comboBoxUpcomingInspectionsFrom.getSelectedIndex());
        upcomingInspectionsFrom.set(Calendar.YEAR, ((Integer) spinnerUpcomingInspectionsFrom.getModel().getValue()).intValue());
        upcomingInspectionsFrom.set(Calendar.DAY_OF_MONTH, 1);

        Calendar upcomingInspectionsTill = Calendar.getInstance();
        upcomingInspectionsTill.set(Calendar.MONTH, comboBoxUpcomingInspectionsTill.getSelectedIndex());
        upcomingInspectionsTill.set(Calendar.YEAR, ((Integer) spinnerUpcomingInspectionsTill.getModel().getValue()).intValue());
        upcomingInspectionsTill.set(Calendar.DAY_OF_MONTH, 1);



        String where = " WHERE ";

        String selectedUsage = (String) comboBoxUIUsage.getSelectedItem();
        where += " usage LIKE '" + VehicleFunctions.getUsageKey(selectedUsage) + "' ";

        Vector invisibleColumns = new Vector();
        new DBQueryConstructor();

        // Column 1 is always hidden; columns 4 to 6 are only shown for customer cars.
        invisibleColumns.add(Integer.valueOf(1));

        // Compares display text with the bundle's CUSTOMERCAR entry, so the combo items must come
        // from that bundle.
        if (!selectedUsage.equals(bundle.getString("CUSTOMERCAR"))) {
            invisibleColumns.add(Integer.valueOf(4));
            invisibleColumns.add(Integer.valueOf(5));
            invisibleColumns.add(Integer.valueOf(6));
        }

        // Only vehicles with a due date set in the chosen field and within the period are listed;
        // column 3 is hidden for general inspections, column 2 otherwise.
        if (radioBtnGeneralInspection.isSelected()) {
            invisibleColumns.add(Integer.valueOf(3));
            where += " AND generalinspectiondueon IS NOT NULL ";
            where += " AND generalinspectiondueon >= '" + DBQueryConstructor.generateDBDate(upcomingInspectionsFrom) + "' "
                    + " AND generalinspectiondueon <= '" + DBQueryConstructor.generateDBDate(upcomingInspectionsTill) + "' ";

        } else {
            invisibleColumns.add(Integer.valueOf(2));
            where += " AND emissiontestdueon IS NOT NULL ";
            where += " AND emissiontestdueon >= '" + DBQueryConstructor.generateDBDate(upcomingInspectionsFrom) + "' "
                    + " AND emissiontestdueon <= '" + DBQueryConstructor.generateDBDate(upcomingInspectionsTill) + "' ";
        }



        // Columns and where clause must be set before update, which reloads the table with them.
        tablePopupListenerUI.setInvisibleColumns(invisibleColumns);
        tablePopupListenerUI.setWhereClause(where);
        tablePopupListenerUI.update();
    }//GEN-LAST:event_searchUpcomingInspectionsActionPerformed

		private void radioBtnCustomerCarsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioBtnCustomerCarsActionPerformed
        if (checkBoxOnlyVehicleOfThisCustomer.isSelected()) {
            // Customer filter applies only to customer cars; the other usage handlers clear the
            // checkbox.
            tablePopupListenerVehicle.setWhereClause(" WHERE usage LIKE 'CUSTOMERCAR' AND cid = " + cid);
        } else {
            tablePopupListenerVehicle.setWhereClause(" WHERE usage LIKE 'CUSTOMERCAR' ");

        }
        tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
    }//GEN-LAST:event_radioBtnCustomerCarsActionPerformed

		private void radioBtnRentalCarsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioBtnRentalCarsActionPerformed
        checkBoxOnlyVehicleOfThisCustomer.setSelected(false);
        tablePopupListenerVehicle.setWhereClause(" WHERE usage LIKE 'RENTALCAR' ");
        tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
    }//GEN-LAST:event_radioBtnRentalCarsActionPerformed

		private void radioBtnCompanyCarsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioBtnCompanyCarsActionPerformed
        checkBoxOnlyVehicleOfThisCustomer.setSelected(false);
        tablePopupListenerVehicle.setWhereClause(" WHERE usage LIKE 'COMPANYCAR' ");
        tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");


    }//GEN-LAST:event_radioBtnCompanyCarsActionPerformed

		private void radioBtnAllActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioBtnAllActionPerformed
        checkBoxOnlyVehicleOfThisCustomer.setSelected(false);
        tablePopupListenerVehicle.setWhereClause("");
        tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");


    }//GEN-LAST:event_radioBtnAllActionPerformed

		/**
		 * Does nothing unless a row is selected (id -1). Any exception, such as a missing
		 * transmitter, is swallowed and the frame stays open.
		 */
		private void btnOkVehicleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkVehicleActionPerformed
        try {
            int id = gt.getSelIdFromTable(tableVehicle, tableDataVehicle);
            if (id != -1) {
                // The receiver gets the key "vehicle" and the id as text.
                transmitter.receiveData("vehicle", "" + id);
                transmitter = null;
                // Filter and button are reset to "all" so the next opening starts unfiltered.
                tablePopupListenerVehicle.setWhereClause("");
                tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
                // setSelected does not fire the handler; the where clause was already reset above.
                if(!radioBtnAll.isSelected())
                    radioBtnAll.setSelected(true);
                setVisible(false);
            }
        } catch (Exception e) {
        }

    }//GEN-LAST:event_btnOkVehicleActionPerformed

		private void btnAbortVehicleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAbortVehicleActionPerformed
        transmitter = null;
        tablePopupListenerVehicle.setWhereClause("");
        tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
        if(!radioBtnAll.isSelected())
            radioBtnAll.setSelected(true);

        setVisible(false);
    }//GEN-LAST:event_btnAbortVehicleActionPerformed

		/**
		 * A double click acts like OK.
		 */
		private void tableVehicleMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tableVehicleMouseClicked
        if (evt.getClickCount() >= 2) {
            btnOkVehicleActionPerformed(null);
        }
    }//GEN-LAST:event_tableVehicleMouseClicked


		/**
		 * Writes the date chosen in the month calendar back into the field.
		 */
		private void btnLastRevisionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLastRevisionActionPerformed
        textFieldLastRevision.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldLastRevision));
    }//GEN-LAST:event_btnLastRevisionActionPerformed

		/**
		 * Switches the unit names between singular (value 1) and plural, keeping the selected
		 * index. Empty text leaves the items as they are; any other text must parse as an int.
		 */
		private void textFieldInspectionReminderKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textFieldInspectionReminderKeyReleased
        int selectedIndex = comboBoxInspectionReminder.getSelectedIndex();
        String reminder = textFieldInspectionReminder.getText();
        if (reminder.length() != 0) {
            comboBoxInspectionReminder.removeAllItems();
            if (Integer.parseInt(reminder) == 1) {
                // Both lists share the order day, week, month, so the restored index keeps its
                // meaning.
                comboBoxInspectionReminder.addItem(GlobalLanguageStrings.day);
                comboBoxInspectionReminder.addItem(GlobalLanguageStrings.week);
                comboBoxInspectionReminder.addItem(GlobalLanguageStrings.month);
            } else {
                comboBoxInspectionReminder.addItem(GlobalLanguageStrings.days);
                comboBoxInspectionReminder.addItem(GlobalLanguageStrings.weeks);
                comboBoxInspectionReminder.addItem(GlobalLanguageStrings.months);
            }
        }


        // If the combo was empty before, the index is -1 and the selection is cleared.
        comboBoxInspectionReminder.setSelectedIndex(selectedIndex);


    }//GEN-LAST:event_textFieldInspectionReminderKeyReleased

		private void checkBoxInspectionReminderActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkBoxInspectionReminderActionPerformed
        // Value field and unit combo are editable only while the reminder is switched on.
        textFieldInspectionReminder.setEnabled(checkBoxInspectionReminder.isSelected());
        comboBoxInspectionReminder.setEnabled(checkBoxInspectionReminder.isSelected());
    }//GEN-LAST:event_checkBoxInspectionReminderActionPerformed

		private void btnGeneralInspectionDateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGeneralInspectionDateActionPerformed
        textFieldGeneralInspectionDate.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldGeneralInspectionDate));
    }//GEN-LAST:event_btnGeneralInspectionDateActionPerformed

    
}
