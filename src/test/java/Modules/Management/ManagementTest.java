/*
 * Exercises the contacts, staff and object screens of the CalculationPro module against one fresh
 * data directory, reaching their private fields by reflection through field, set and click. Each
 * screen is fetched from the workspace controller by class name; the tests type into fields, press
 * buttons on the event thread and check rows with TestSupport.count. A dialog's OK result reaches
 * caller, whose receiveData records each type and payload in received. The other tests of this
 * package reuse field, set and click.
 */
package Modules.Management;

import static Control.TestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Interfaces.DialogCommunication;

import Model.Contact;

import Modules.Management.Control.StaffFunctions;
import Modules.Management.Model.Contacts;
import Modules.Management.Model.Staff;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTable;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Contacts and staff screens as the navigation of CalculationPro creates them: save, search,
 * pick; the duplicate check and the contact ids they rest on.
 */
public class ManagementTest {

    /**
     * Shared by all tests of the class and never cleared, so checks read the last entry instead of
     * the first.
     */
    private static final List<Object[]> received = new ArrayList<Object[]>();
    /**
     * Given to a dialog with setTransmitter; the dialog's OK then delivers its choice here.
     */
    private static final DialogCommunication caller = new DialogCommunication() {
        public void setTransmitter(DialogCommunication transmitter) {
        }

        public void receiveData(String type, Object data) {
            received.add(new Object[]{type, data});
        }
    };

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.newBasedir();
        Main.main(new String[]{"CalculationPro"});
    }

    /**
     * getDeclaredField looks only at the runtime class itself and not its superclasses, so the
     * field must be declared there, or NoSuchFieldException is thrown; setAccessible lifts the
     * private access.
     */
    public static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Sets the text directly on the calling thread, unlike click.
     */
    public static void set(Object o, String name, String text) throws Exception {
        ((JTextComponent) field(o, name)).setText(text);
    }

    /**
     * doClick runs through onEdt, so the button's handler runs on the event thread.
     */
    public static void click(Object o, String name) throws Exception {
        final JButton b = (JButton) field(o, name);
        TestSupport.onEdt(b::doClick);
    }

    @Test
    public void contactsAreSavedSearchedAndPicked() throws Exception {
        final JInternalFrame frame = Main.getWorkSpaceController().getSubModuleInstance("Modules.Management.GUI.ContactsDialog");
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("ContactsDialog"));
        click(frame, "btnNew");
        set(frame, "textFieldName", "Meyer");
        set(frame, "textFieldFirstName", "Anna");
        set(frame, "textFieldStreet", "Hauptstr. 1");
        set(frame, "textFieldDeliveryStreet", "Lager 2");
        ((JXDatePicker) field(frame, "datePickerBirthday")).setDate(new java.util.Date(0));
        // First save: a private contact with a delivery street and a birthday.
        click(frame, "btnSave");
        click(frame, "btnNew");
        set(frame, "textFieldCompany", "Holz GmbH");
        // The second contact gets the vendor type; the lambda wraps the call because field throws
        // a checked exception.
        TestSupport.onEdt(() -> { try { ((javax.swing.JComboBox) field(frame, "comboBoxType")).setSelectedIndex(Contacts.VENDOR); } catch (Exception e) { throw new RuntimeException(e); } });
        click(frame, "btnSave");

        assertEquals(2, count("SELECT COUNT(*) FROM a_adress"));
        Contacts anna = Contacts.getContactById(count("SELECT id FROM a_adress WHERE name = 'Meyer'"));
        // The delivery street is stored apart from the main street, and the birthday adds one
        // anniversary row for the contact's id.
        assertEquals("Lager 2", anna.getDeliveryAdress().getStreet());
        assertEquals(1, count("SELECT COUNT(*) FROM date_anniversary WHERE tablename = 'A_ADRESS' AND fid = " + anna.getId()));

        // the same name again: the duplicate check counts the stored one
        Contacts twin = new Contacts();
        twin.setName("Meyer");
        // dublettcheck on an unsaved contact with the same name returns the number of stored
        // matches, here 1.
        assertEquals(1, twin.dublettcheck());

        set(frame, "textFieldSearch", "holz");
        final JXTable table = (JXTable) field(frame, "tableContacts");
        // postActionEvent fires the search as if Enter were pressed, and the lowercase term
        // matches exactly one row.
        TestSupport.onEdt(() -> { try { ((JTextField) field(frame, "textFieldSearch")).postActionEvent(); } catch (Exception e) { throw new RuntimeException(e); } });
        assertEquals(1, table.getRowCount());

        ((DialogCommunication) frame).setTransmitter(caller);
        TestSupport.onEdt(() -> table.setRowSelectionInterval(0, 0));
        // OK sends type kontakt with the selected contact's id as a string.
        click(frame, "btnOk");
        assertEquals("kontakt", received.get(received.size() - 1)[0]);
        assertEquals("" + count("SELECT id FROM a_adress WHERE firma = 'Holz GmbH'"), received.get(received.size() - 1)[1]);

        TestSupport.onEdt(() -> table.setRowSelectionInterval(0, 0));
        // Delete removes the selected contact from the database and from the table.
        click(frame, "btnDelete");
        assertEquals(0, count("SELECT COUNT(*) FROM a_adress WHERE firma = 'Holz GmbH'"));
        assertEquals(0, table.getRowCount());
    }

    @Test
    public void staffIsSavedWithBirthdayAndFoundByQualification() throws Exception {
        final JInternalFrame frame = Main.getWorkSpaceController().getSubModuleInstance("Modules.Management.GUI.StaffDialog");
        click(frame, "btnNew");
        set(frame, "textFieldStaffNumber", "7");
        set(frame, "textFieldName", "Schulz");
        set(frame, "textFieldFirstName", "Eva");
        Calendar birthday = Calendar.getInstance();
        birthday.set(1980, Calendar.MAY, 3);
        ((JXDatePicker) field(frame, "datePickerBirthday")).setDate(birthday.getTime());
        // The first staff member is saved with a staff number and a birthday.
        click(frame, "btnSave");
        click(frame, "btnNew");
        set(frame, "textFieldName", "Braun");
        // The qualification and the absence below are added to the record saved last.
        click(frame, "btnSave");
        set(frame, "textFieldQualification", "Gabelstapler");
        click(frame, "btnAddQualification");
        ((JXDatePicker) field(frame, "datePickerAbsenceFrom")).setDate(birthday.getTime());
        ((JXDatePicker) field(frame, "datePickerAbsenceTill")).setDate(birthday.getTime());
        click(frame, "btnAddAbsence");

        Staff eva = StaffFunctions.getStaffByStaffNumber("7");
        assertEquals("Eva", eva.getFirstName());
        assertEquals(1980, eva.getBirthday().get(Calendar.YEAR));
        // As with contacts, the birthday adds an anniversary row, here under STAFF_MAIN.
        assertEquals(1, count("SELECT COUNT(*) FROM date_anniversary WHERE tablename = 'STAFF_MAIN' AND fid = " + eva.getId()));
        assertEquals(1, count("SELECT COUNT(*) FROM a_abwesenheit"));

        final JXTable table = (JXTable) field(frame, "tableStaff");
        set(frame, "textFieldSearch", "gabel");
        ((JCheckBox) field(frame, "checkBoxSearchQualification")).setSelected(true);
        // With checkBoxSearchQualification set, the term is matched against qualifications, so
        // only the second staff member is found, by name in column 1.
        TestSupport.onEdt(() -> { try { ((JTextField) field(frame, "textFieldSearch")).postActionEvent(); } catch (Exception e) { throw new RuntimeException(e); } });
        assertEquals(1, table.getRowCount());
        assertEquals("Braun", table.getValueAt(0, 1));

        ((DialogCommunication) frame).setTransmitter(caller);
        TestSupport.onEdt(() -> table.setRowSelectionInterval(0, 0));
        click(frame, "btnOk");
        assertEquals("staff", received.get(received.size() - 1)[0]);
    }

    @Test
    public void loadedContactDataKeepsItsRow() {
        // A contact loaded by id and saved again updates its row: the id stays the same and only
        // one row carries the email.
        Contact contact = new Contact();
        contact.setEmail("a@example.org");
        contact.saveContact();
        Contact loaded = Contact.getContactById(contact.getId());
        loaded.setPhone("123");
        loaded.saveContact();
        assertEquals(contact.getId(), loaded.getId());
        assertEquals(1, count("SELECT COUNT(*) FROM contact WHERE email = 'a@example.org'"));
    }

    @Test
    public void objectTakesOwnerContactAndStaffContactPerson() throws Exception {
        // The owner contact and the staff member are saved through the model, without their
        // screens.
        Contacts owner = new Contacts();
        owner.setName("Eigner");
        owner.saveContacts();
        Staff caretaker = new Staff();
        caretaker.setName("Hausmeister");
        StaffFunctions.saveStaff(caretaker);

        final JInternalFrame object = Main.getWorkSpaceController().getSubModuleInstance("Modules.Management.GUI.ObjectDialog");
        final javax.swing.JComboBox ownerOf = (javax.swing.JComboBox) field(object, "comboBoxOwnerOfObject");
        final String customer = java.util.ResourceBundle.getBundle("Modules/Management/GUI/ObjectDialog").getString("CUSTOMER");
        // With the customer entry chosen, read from the dialog's bundle, the owner is picked from
        // the contacts table by the name in column 4.
        TestSupport.onEdt(() -> ownerOf.setSelectedItem(customer));
        click(object, "btnSearchOwner");
        pick("Modules.Management.GUI.ContactsDialog", "tableContacts", "Eigner", 4);
        assertEquals("Eigner", ((JTextField) field(object, "textFieldOwnerName")).getText());

        // Switches the combo to the other of its first two entries before the contact-person
        // search, whose pick comes from column 1 of the staff table.
        TestSupport.onEdt(() -> ownerOf.setSelectedIndex(ownerOf.getSelectedIndex() == 0 ? 1 : 0));
        click(object, "btnSearchContactPerson");
        pick("Modules.Management.GUI.StaffDialog", "tableStaff", "Hausmeister", 1);
        assertEquals("Hausmeister", ((JTextField) field(object, "textFieldCPName")).getText());
    }

    /** In the picker opened by name: selects the row with the given text and presses OK. */
    private static void pick(String className, String tableName, String text, int column) throws Exception {
        // Clears the search and refreshes the picker so newly saved rows are listed; if several
        // rows match, the last one stays selected, and if none does, OK runs without a selection.
        final JInternalFrame picker = Main.getWorkSpaceController().getSubModuleInstance(className);
        final JXTable table = (JXTable) field(picker, tableName);
        set(picker, "textFieldSearch", "");
        TestSupport.onEdt(() -> {
            ((Interfaces.InternalFrameInit) picker).updateInternalFrame();
            for (int row = 0; row < table.getRowCount(); row++) {
                if (text.equals(table.getValueAt(row, column))) {
                    table.setRowSelectionInterval(row, row);
                }
            }
        });
        click(picker, "btnOk");
    }
}
