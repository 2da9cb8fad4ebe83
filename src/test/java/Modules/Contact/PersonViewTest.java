/*
 * Seeds SFW.FDB with one person, id 900, linked through the relation tables to an address, a bank
 * account and a company. It then starts the application as KontaktUndTermin and runs the contact
 * module's access setup. Edit tests open the address and bank dialogs on their own, pick record
 * 900 and save a changed field: the row count stays the same and the new value sits on row 900.
 * Add tests open each dialog from a person view with the first row selected and check that the
 * form is empty. The last test finds the text field level with the "Vorname" label and checks that
 * text typed there is saved as the first name.
 */
package Modules.Contact;

import static Control.TestSupport.count;
import static org.junit.Assert.assertEquals;

import Control.Main;
import Control.TestSupport;

import Modules.Contact.Control.MainControl;
import Modules.Contact.GUI.AdressDialog;
import Modules.Contact.GUI.BankDialog;
import Modules.Contact.GUI.CompanyDialog;
import Modules.Contact.GUI.PersonView;

import Tools.Messages;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTable;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The person view of the contact module with its address, bank and company dialogs: Add opens an
 * empty form and stores a new record, Edit stores over the record shown.
 */
public class PersonViewTest {

    @BeforeClass
    public static void start() throws Exception {
        // Every seeded row uses id 900, so each dialog table and relation points back to the same
        // person.
        File base = TestSupport.newBasedir();
        TestSupport.sql(base, "SFW.FDB",
                "INSERT INTO person VALUES (900, '1', 'Muster', 'Max', 1, 1, 1, 1)",
                "INSERT INTO adress VALUES (900, 'Alte Str. 1', '50667', 'Koeln', 'DE', '', '')",
                "INSERT INTO relation_adress VALUES (900, 900, 900, 'PERSON', 1)",
                "INSERT INTO bankaccount VALUES (900, 'Altbank', '111', '37040044', '', '')",
                "INSERT INTO relation_bank VALUES (900, 900, 900, 'PERSON', 1)",
                "INSERT INTO company VALUES (900, 'Holz GmbH', 123, 1, 1, 1)",
                "INSERT INTO relation_company VALUES (900, 900, 900, 'PERSON', 1)");
        // Starts the application in the contact module; initAccess then prepares the module's data
        // access, which the dialogs below use.
        Main.main(new String[]{"KontaktUndTermin"});
        MainControl.initAccess();
    }

    /** Waits for the dialog holding a panel of the given class and returns the panel. */
    private static <T extends Container> T dialogPanel(Class<T> type) throws InterruptedException {
        // Polls for up to about 30 seconds, 300 rounds of 100 ms each, checking every visible
        // JDialog for a panel of the type.
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && !TestSupport.findAll(((JDialog) w).getContentPane(), type).isEmpty()) {
                    return TestSupport.find(((JDialog) w).getContentPane(), type);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog with " + type.getName());
    }

    /** Selects the table row with the id and clicks it, as a user picks an entry. */
    private static void pick(final JXTable table, final int id) throws Exception {
        TestSupport.onEdt(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                // Matches on column 0 compared as text; if several rows match, the last one stays
                // selected.
                if (String.valueOf(id).equals(String.valueOf(table.getValueAt(row, 0)))) {
                    table.setRowSelectionInterval(row, row);
                }
            }
            // The synthetic click at (5,5) is dispatched after the selection, so the table's click
            // handling loads the selected record into the form.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        });
    }

    /** Shows the person view of person 900 in the frame. */
    private static PersonView showPersonView(final JFrame frame) throws Exception {
        final PersonView view = new PersonView();
        TestSupport.onEdt(() -> {
            // The person id is set before the view is added and shown, so it is in place when the
            // view becomes visible.
            view.setPersonID(900);
            view.setVisible(false);
            frame.add(view);
            // Sizing and showing the frame lays the view out, which gives the label and field
            // positions that the first-name test compares.
            frame.setBounds(0, 0, 1000, 800);
            frame.setVisible(true);
            view.setVisible(true);
        });
        return view;
    }

    /** Opens the dialog of the person view's button with the person's first row selected. */
    private static <T extends Container> T openFromPersonView(String table, String button, Class<T> type) throws Exception {
        final PersonView view = showPersonView(new JFrame());
        // Selects the first row of the named table before the add button is clicked.
        TestSupport.onEdt(() -> ((JXTable) Messages.field(view, table)).setRowSelectionInterval(0, 0));
        // later does not wait for the click, because the dialog it opens is modal; dialogPanel
        // then waits for that dialog.
        TestSupport.later(((JButton) Messages.field(view, button))::doClick);
        return dialogPanel(type);
    }

    @Test
    public void addressEditSavesOverTheSelectedAddress() throws Exception {
        final AdressDialog dialog = new AdressDialog();
        // showDialog is called with -1 and "PERSON" through later, since it blocks while the
        // dialog is open.
        TestSupport.later(() -> dialog.showDialog(-1, "PERSON"));
        dialogPanel(AdressDialog.class);
        // The count is taken before the edit so the test can prove that no row was added.
        int before = count("SELECT COUNT(*) FROM adress");
        pick(Messages.field(dialog, "xtAdress"), 900);
        TestSupport.onEdt(() -> ((JTextField) Messages.field(dialog, "tfPob")).setText("PF 12"));
        // btnEdit stores the form over the picked record; btnAbort then only closes the dialog.
        TestSupport.onEdt(((JButton) Messages.field(dialog, "btnEdit"))::doClick);
        TestSupport.onEdt(((JButton) Messages.field(dialog, "btnAbort"))::doClick);
        assertEquals(before, count("SELECT COUNT(*) FROM adress"));
        assertEquals(1, count("SELECT COUNT(*) FROM adress WHERE id = 900 AND pob = 'PF 12'"));
    }

    @Test
    public void bankEditSavesOverTheSelectedAccount() throws Exception {
        final BankDialog dialog = new BankDialog();
        TestSupport.later(() -> dialog.showDialog(-1, "PERSON"));
        dialogPanel(BankDialog.class);
        int before = count("SELECT COUNT(*) FROM bankaccount");
        pick(Messages.field(dialog, "xtBank"), 900);
        TestSupport.onEdt(() -> ((JTextField) Messages.field(dialog, "tfBic")).setText("COBADEFFXXX"));
        TestSupport.onEdt(((JButton) Messages.field(dialog, "btnEdit"))::doClick);
        TestSupport.onEdt(((JButton) Messages.field(dialog, "btnAbort"))::doClick);
        assertEquals(before, count("SELECT COUNT(*) FROM bankaccount"));
        assertEquals(1, count("SELECT COUNT(*) FROM bankaccount WHERE id = 900 AND bic = 'COBADEFFXXX'"));
    }

    @Test
    public void addressAddOpensAnEmptyForm() throws Exception {
        final AdressDialog dialog = openFromPersonView("xtAdress", "btnAddAdress", AdressDialog.class);
        final String[] street = new String[1];
        // The text is read on the event thread into the one-element array, because a lambda cannot
        // assign a local variable.
        TestSupport.onEdt(() -> street[0] = ((JTextField) Messages.field(dialog, "tfStreet")).getText());
        TestSupport.onEdt(((JButton) Messages.field(dialog, "btnAbort"))::doClick);
        assertEquals("", street[0]);
    }

    @Test
    public void bankAddOpensAnEmptyForm() throws Exception {
        final BankDialog dialog = openFromPersonView("xtBank", "btnAddBank", BankDialog.class);
        final String[] bank = new String[1];
        TestSupport.onEdt(() -> bank[0] = ((JTextField) Messages.field(dialog, "tfBank")).getText());
        TestSupport.onEdt(((JButton) Messages.field(dialog, "btnAbort"))::doClick);
        assertEquals("", bank[0]);
    }

    @Test
    public void companyAddOpensAnEmptyForm() throws Exception {
        final CompanyDialog dialog = openFromPersonView("xtCompany", "btnAddCompany", CompanyDialog.class);
        final String[] name = new String[1];
        TestSupport.onEdt(() -> name[0] = ((JTextField) Messages.field(dialog, "tfName")).getText());
        TestSupport.onEdt(((JButton) Messages.field(dialog, "btnAbort"))::doClick);
        assertEquals("", name[0]);
    }

    @Test
    public void firstNameTypedBesideItsLabelIsSavedAsFirstName() throws Exception {
        final JFrame frame = new JFrame();
        final PersonView view = showPersonView(frame);
        JTextField beside = null;
        for (JLabel label : TestSupport.findAll(view, JLabel.class)) {
            // Uses the vertical centre of the label: a field counts as beside it when its top is
            // at or above that centre and its bottom is below it.
            int middle = label.getY() + label.getHeight() / 2;
            for (JTextField field : TestSupport.findAll(label.getParent(), JTextField.class)) {
                if ("Vorname".equals(label.getText()) && field.getY() <= middle && middle < field.getY() + field.getHeight()) {
                    beside = field;
                }
            }
        }
        final JTextField firstname = beside;
        TestSupport.onEdt(() -> firstname.setText(""));
        // The field is emptied first, so typing leaves exactly "Erika" in it.
        TestSupport.type(firstname, "Erika");
        // jButton2 saves the person, and the database check runs once the frame is disposed.
        TestSupport.onEdt(((JButton) Messages.field(view, "jButton2"))::doClick);
        TestSupport.onEdt(frame::dispose);
        assertEquals(1, count("SELECT COUNT(*) FROM person WHERE id = 900 AND firstname = 'Erika'"));
    }
}
