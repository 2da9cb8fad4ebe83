/*
 * Fills the master data screen of CalculationPro twice, once as a private and once as a company
 * identity. Both are checked through their database views and MasterData, and then one is picked
 * with OK. The bank account panel is tested last. Fields are reached with the reflection helpers
 * of ManagementTest, and buttons are pressed on the event thread.
 */
package Modules.Management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Interfaces.DialogCommunication;

import Modules.Management.Model.MasterData;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTable;
import org.junit.Test;

/**
 * Master data of CalculationPro: a private and a company identity, the picker's "stammdaten",
 * own bank accounts with the bank name from BLZ.FDB and the refusal of an empty account number.
 */
public class MasterDataTest {

    @Test
    public void identitiesAndBankAccounts() throws Exception {
        TestSupport.newBasedir();
        Main.main(new String[]{"CalculationPro"});
        final JInternalFrame frame = Main.getWorkSpaceController().getSubModuleInstance("Modules.Management.GUI.MasterDataDialog");
        // the screen opens for a company; the private identity first
        TestSupport.onEdt(() -> { try { ((JComboBox) ManagementTest.field(frame, "comboBoxUsing")).setSelectedIndex(0); } catch (Exception e) { throw new RuntimeException(e); } });
        ManagementTest.set(frame, "textFieldAppellationMD", "Privat");
        ManagementTest.set(frame, "textFieldPrivateName", "Meyer");
        ManagementTest.set(frame, "textFieldPrivateFirstName", "Anna");
        ManagementTest.set(frame, "textFieldStreet", "Hauptstr. 1");
        ManagementTest.set(frame, "textFieldFreeDefAppellation1", "Hobby");
        ManagementTest.set(frame, "textFieldFreeDefEntry1", "Rudern");
        ManagementTest.click(frame, "btnSaveMD");
        // The private identity is stored and shows in md_view_private with its name and street.
        assertEquals(1, TestSupport.count("SELECT COUNT(*) FROM md_view_private WHERE name = 'Meyer' AND street = 'Hauptstr. 1'"));

        ManagementTest.click(frame, "btnNewMD");
        // Index 1 switches to the company fields; the free entry holds a semicolon and a hyphen,
        // which must be read back unchanged.
        TestSupport.onEdt(() -> { try { ((JComboBox) ManagementTest.field(frame, "comboBoxUsing")).setSelectedIndex(1); } catch (Exception e) { throw new RuntimeException(e); } });
        ManagementTest.set(frame, "textFieldAppellationMD", "Firma");
        ManagementTest.set(frame, "textFieldCompanyName", "Holz GmbH");
        ManagementTest.set(frame, "textFieldManagerName", "Braun");
        ManagementTest.set(frame, "textFieldManagerFirstName", "Bernd");
        ManagementTest.set(frame, "textFieldTOAppellation", "Finanzamt Mitte");
        ManagementTest.set(frame, "textFieldTaxId", "12/345/67890");
        ManagementTest.set(frame, "textFieldFreeDefAppellation1", "Lieferung");
        ManagementTest.set(frame, "textFieldFreeDefEntry1", "Mo-Fr; Sa nur Abholung");
        ManagementTest.click(frame, "btnSaveMD");
        assertEquals(1, TestSupport.count("SELECT COUNT(*) FROM md_view_company WHERE companyname = 'Holz GmbH' AND taxid = '12/345/67890'"));
        // Loading by id confirms the tax office and the free entry, and shows that the private
        // identity kept its own free entry.
        MasterData company = MasterData.getMasterDataById(TestSupport.count("SELECT id FROM md_main WHERE appellation = 'Firma'"));
        assertEquals("Finanzamt Mitte", company.getTaxOfficeAppellation());
        assertEquals("Mo-Fr; Sa nur Abholung", company.getFreeDefEntry1());
        assertEquals("Rudern", MasterData.getMasterDataById(TestSupport.count("SELECT id FROM md_main WHERE appellation = 'Privat'")).getFreeDefEntry1());

        // Records type and payload in order, so index 0 is the type and index 1 the MasterData.
        final List<Object> received = new ArrayList<Object>();
        ((DialogCommunication) frame).setTransmitter(new DialogCommunication() {
            public void setTransmitter(DialogCommunication transmitter) {
            }

            public void receiveData(String type, Object data) {
                received.add(type);
                received.add(data);
            }
        });
        final JXTable table = (JXTable) ManagementTest.field(frame, "tableMasterData");
        // Row 0 of the table is the company identity, as the assert on the appellation shows.
        TestSupport.onEdt(() -> table.setRowSelectionInterval(0, 0));
        ManagementTest.click(frame, "btnOkMD");
        assertEquals("stammdaten", received.get(0));
        assertEquals("Firma", ((MasterData) received.get(1)).getAppellation());

        // bank accounts: the bank code fills the bank name; without an account number nothing is saved
        ManagementTest.set(frame, "textFieldAppellationBA", "Giro");
        Object panel = ManagementTest.field(frame, "bankAccountPanel");
        // The panel's getters are called by reflection, because only its field is reached by name.
        final JTextField code = (JTextField) panel.getClass().getMethod("getTextFieldBankCodeNumber").invoke(panel);
        TestSupport.onEdt(() -> {
            code.setText("37040044");
            // setText fires no key events, so each key listener gets a key release by hand, which
            // fills in the bank name.
            for (java.awt.event.KeyListener l : code.getKeyListeners()) {
                l.keyReleased(new KeyEvent(code, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_4, '4'));
            }
        });
        assertEquals("Commerzbank Köln", panel.getClass().getMethod("getBank").invoke(panel));
        // Without an account number the save adds no row.
        ManagementTest.click(frame, "btnSaveBA");
        assertEquals(0, TestSupport.count("SELECT COUNT(*) FROM md_bankaccount"));
        ((JTextField) panel.getClass().getMethod("getTextFieldAccountNumber").invoke(panel)).setText("1234567");
        // With the number, the account is stored with its code and the looked-up bank name, in the
        // view and once in bankaccount.
        ManagementTest.click(frame, "btnSaveBA");
        assertEquals(1, TestSupport.count("SELECT COUNT(*) FROM md_view_bankaccount WHERE bankcodenumber = '37040044' AND bank = 'Commerzbank Köln'"));
        assertTrue(TestSupport.count("SELECT COUNT(*) FROM bankaccount") == 1);
    }
}
