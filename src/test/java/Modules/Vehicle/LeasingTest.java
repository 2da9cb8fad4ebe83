/*
 * Tests the rental car screen of the Fahrzeug program. Before the program starts, the database is
 * seeded with two rental cars (ids 1 and 2), one company car, a contract for car 1 from 1 to 5 May
 * 2026, a contact and a master data entry. Both tests share this one program instance and
 * database. offeredCars writes a period into the dialog's private contract fields by reflection
 * and runs its filter action on the EDT. It then returns the number of rows in the rental car
 * table.
 */
package Modules.Vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Modules.Vehicle.GUI.LeasingDialog;

import Tools.GlobalLanguageStrings;
import Tools.Messages;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTable;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Rental cars of the program Fahrzeug: a car rented in a period is not offered for an overlapping
 * one.
 */
public class LeasingTest {

    @BeforeClass
    public static void start() throws Exception {
        // The rows are written into SFW.FDB in a fresh base directory before Main.main, so the
        // program finds them when it starts.
        File base = TestSupport.newBasedir();
        TestSupport.sql(base, "SFW.FDB",
                "INSERT INTO v_main (id, numberplate, usage) VALUES (1, 'B-R 1', 'RENTALCAR')",
                "INSERT INTO v_main (id, numberplate, usage) VALUES (2, 'B-R 2', 'RENTALCAR')",
                "INSERT INTO v_main (id, numberplate, usage) VALUES (3, 'B-F 3', 'COMPANYCAR')",
                "INSERT INTO v_leasing (id, cid, vid, mid, startofcontract, endofcontract) VALUES (1, 1, 1, 1, '2026-05-01 10:00', '2026-05-05 10:00')",
                "INSERT INTO a_adress (id, kontaktnr, typeofcontact, vorname, name) VALUES (1, '12', 1, 'Anna', 'Meyer')",
                "INSERT INTO md_main (id, mdtype, appellation) VALUES (1, 0, 'Zentrale')");
        Main.main(new String[]{"Fahrzeug"});
    }

    /**
     * Builds the period from fromDay at 09:00 to tillDay at 18:00 in May 2026. The loop stores the
     * start in startOfContract and the end in endOfContract.
     */
    static int offeredCars(LeasingDialog leasing, int fromDay, int tillDay) throws Exception {
        Calendar from = Calendar.getInstance();
        // Calendar.set does not clear the milliseconds taken from getInstance; only the day and
        // the hour matter for the overlap checks below.
        from.set(2026, Calendar.MAY, fromDay, 9, 0, 0);
        Calendar till = Calendar.getInstance();
        till.set(2026, Calendar.MAY, tillDay, 18, 0, 0);
        for (String name : new String[]{"startOfContract", "endOfContract"}) {
            Field f = LeasingDialog.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(leasing, name.startsWith("start") ? from : till);
        }
        // The filter action is private, so it is looked up with its ActionEvent parameter and made
        // accessible.
        Method update = LeasingDialog.class.getDeclaredMethod("updateRentalCarFilterAction", java.awt.event.ActionEvent.class);
        update.setAccessible(true);
        TestSupport.onEdt(() -> {
            try {
                // The cast makes the argument array hold a single null event; an uncast null would
                // be taken as the whole varargs array.
                update.invoke(leasing, (Object) null);
            } catch (ReflectiveOperationException e) {
                // A reflection failure inside the EDT task is rethrown as an AssertionError, so
                // that it fails the test.
                throw new AssertionError(e);
            }
        });
        return ((JXTable) Messages.field(leasing, "tableRentalCar")).getRowCount();
    }

    @Test
    public void rentedCarIsNotOfferedForAnOverlappingPeriod() throws Exception {
        LeasingDialog leasing = (LeasingDialog) Main.getWorkSpaceController().getSubModuleInstance(LeasingDialog.class.getName());
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame(leasing));
        // Example: 3 to 4 May overlaps car 1's contract from 1 to 5 May, so only B-R 2 is offered.
        // The company car is not a rental car, so at most two rows ever appear.
        assertEquals(1, offeredCars(leasing, 3, 4));
        assertEquals("B-R 2", ((JXTable) Messages.field(leasing, "tableRentalCar")).getModel().getValueAt(0, 1));
        // 10 to 12 May lies after the contract ends on 5 May, so both rental cars are offered.
        assertEquals(2, offeredCars(leasing, 10, 12));
    }

    @Test
    public void customerNumberIsTypedDigitByDigit() throws Exception {
        LeasingDialog leasing = (LeasingDialog) Main.getWorkSpaceController().getSubModuleInstance(LeasingDialog.class.getName());
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame(leasing));
        JTextField number = Messages.field(leasing, "textFieldCustomerNumber");
        // The characters are typed one at a time. Afterwards the address area is expected to show
        // the contact whose kontaktnr is '12'.
        TestSupport.type(number, "12");
        assertEquals("12", number.getText());
        assertTrue(((JTextArea) Messages.field(leasing, "textAreaCustomerAdress")).getText().contains("Meyer"));

        // This customer's contract, with master data but no return location, is printed: the
        // check reports the missing return location.
        TestSupport.onEdt(() -> {
            ((JXTable) Messages.field(leasing, "tableLeasing")).setRowSelectionInterval(0, 0);
            ((JComboBox) Messages.field(leasing, "comboBoxReturnLocation")).setSelectedIndex(-1);
        });
        // later queues the click without waiting, because the check opens a modal message;
        // waitForMessage then returns that message's text.
        TestSupport.later(((JButton) Messages.field(leasing, "btnPrintContract"))::doClick);
        assertEquals(GlobalLanguageStrings.msgVerify, Messages.waitForMessage());
    }
}
