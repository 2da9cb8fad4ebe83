/*
 * Drives the label print screen of a started application through its Swing fields, which
 * Messages.field reaches by name, and checks what lands in the address area and in the label_data
 * table. The class setup starts the application once on a fresh base directory and leaves the
 * dialog on its address tab. Every test shares that one dialog instance and the one database. Work
 * on components runs on the event thread through TestSupport.onEdt, while clicks that open further
 * windows or take time are queued with TestSupport.later. The contact and document tests also fill
 * in the picker screens that the label dialog opens.
 */
package Modules.Print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Control.DBAccess.DBAccess;
import Control.Main;
import Control.TestSupport;

import Modules.Operations.GUI.AccountingDialog;
import Modules.Operations.Model.Document;
import Modules.Print.Control.LabelDBAccess;
import Modules.Print.GUI.LabelPrintDialog;
import Modules.Print.Model.LabelData;

import Tools.Messages;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTable;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Address labels in the label screen: typed, or taken from a contact picked in the contacts
 * screen or from a document picked in the documents screen; text and format are stored in
 * LABEL_DATA when the preview is asked for, and stored sizes in points come back on opening.
 */
public class LabelTest {

    /**
     * The single label dialog instance, shared by all tests and opened once in start.
     */
    private static LabelPrintDialog l;

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.newBasedir();
        Main.main(new String[]{"CalculationPro"});
        // The dialog is fetched by its class name from the workspace controller; the
        // openInternalFrame call below shows it under the name LabelPrintDialog.
        l = (LabelPrintDialog) Main.getWorkSpaceController().getSubModuleInstance(LabelPrintDialog.class.getName());
        // Opening the frame and switching to the address tab run together on the event thread, so
        // the tests begin with the address label panel selected.
        TestSupport.onEdt(() -> {
            Main.getWorkSpaceController().openInternalFrame("LabelPrintDialog");
            ((JTabbedPane) Messages.field(l, "labelTabbedPane")).setSelectedComponent(Messages.field(l, "adressLabelPanel"));
        });
    }

    @Test
    public void addressLabelFormatIsStored() throws Exception {
        // The preview click should store exactly this three-line text.
        TestSupport.onEdt(() -> ((JTextArea) Messages.field(l, "adressTextArea")).setText("Erika Muster\nHauptstr. 1\n12345 Musterstadt"));
        // The preview click is queued rather than waited for, so the stored row is polled for
        // below.
        TestSupport.later(((JButton) Messages.field(l, "previewButton"))::doClick);
        String data = null;
        // Polls up to 100 times with 100 ms pauses, about ten seconds in all, until row id 1 of
        // type 0 exists; each round opens its own copy of the connection and disconnects it, so no
        // connection stays open between rounds.
        for (int i = 0; i < 100 && data == null; i++) {
            Thread.sleep(100);
            DBAccess db = Main.getDBAccess().copy();
            db.setSqlStmt("SELECT printdata FROM label_data WHERE id=1 AND type=0");
            db.execSql();
            // A missing row leaves data null and the loop goes on; if the row never appears, the
            // assertion fails on null.
            data = db.cursorNext() ? db.getResultString(1) : null;
            db.disconnect();
        }
        assertEquals("Erika Muster\nHauptstr. 1\n12345 Musterstadt", data);
    }

    @Test
    public void storedLabelInPointsShowsItsSizes() throws Exception {
        // Scale unit 2 is the unit that HelpFunctions.toPoint leaves unchanged in PrintTest, so
        // 144 by 72 are point values.
        LabelData stored = new LabelData();
        stored.setScaleUnit(2);
        stored.setWidth(144.0);
        stored.setHeight(72.0);
        // The row is saved directly through LabelDBAccess, without going through the dialog.
        LabelDBAccess.saveLabelData(stored);
        JSpinner width = Messages.field(l, "widthSpinner");
        JSpinner height = Messages.field(l, "heightSpinner");
        TestSupport.onEdt(() -> {
            // The spinners are first set to 5 and 3, so reading 144 and 72 afterwards shows that
            // reopening the frame loaded the stored row rather than keeping the old values.
            width.setValue(5.0);
            height.setValue(3.0);
            Main.getWorkSpaceController().openInternalFrame("LabelPrintDialog");
        });
        assertEquals(144.0, ((Number) width.getValue()).doubleValue(), 0.0001);
        assertEquals(72.0, ((Number) height.getValue()).doubleValue(), 0.0001);
    }

    @Test
    public void ownTextStaysInTheScrollPaneWhenTheSizeChanges() throws Exception {
        JSpinner width = Messages.field(l, "widthSpinner");
        // Adding one to the current width changes the value whatever it was before, which triggers
        // the dialog's handling of a size change.
        TestSupport.onEdt(() -> width.setValue(((Number) width.getValue()).doubleValue() + 1.0));
        JScrollPane scroll = Messages.field(l, "jScrollPane1");
        // The own-text panel jPanel1 must still be the scroll pane's view after the size change.
        assertSame(Messages.<JPanel>field(l, "jPanel1"), scroll.getViewport().getView());
    }

    @Test
    public void addressIsTakenFromPickedContact() throws Exception {
        // The search button opens the contacts screen as a picker, which the test then fills
        // through its own fields.
        TestSupport.onEdt(((JButton) Messages.field(l, "searchContactButton"))::doClick);
        JInternalFrame picker = Main.getWorkSpaceController().getSubModuleInstance("Modules.Management.GUI.ContactsDialog");
        // The contact is created and saved in the picker before OK picks it.
        TestSupport.onEdt(() -> {
            ((JButton) Messages.field(picker, "btnNew")).doClick();
            ((JTextField) Messages.field(picker, "textFieldFirstName")).setText("Hans");
            ((JTextField) Messages.field(picker, "textFieldName")).setText("Kunde");
            ((JTextField) Messages.field(picker, "textFieldStreet")).setText("Ringweg 5");
            ((JTextField) Messages.field(picker, "textFieldPostcode")).setText("54321");
            ((JTextField) Messages.field(picker, "textFieldResidence")).setText("Neustadt");
            ((JButton) Messages.field(picker, "btnSave")).doClick();
            ((JButton) Messages.field(picker, "btnOk")).doClick();
        });
        JComboBox<?> kind = Messages.field(l, "adressSelectComboBox");
        // The address kind combo is expected to be enabled once a contact has been picked.
        assertTrue(kind.isEnabled());
        // Setting index 0 alone is not what the test relies on: it also fires
        // popupMenuWillBecomeInvisible, as if the user had closed the drop-down, and only then
        // reads the text area.
        TestSupport.onEdt(() -> {
            kind.setSelectedIndex(0);
            kind.firePopupMenuWillBecomeInvisible();
        });
        String text = ((JTextArea) Messages.field(l, "adressTextArea")).getText();
        // endsWith allows for lines before the name; the failure message shows the whole text.
        assertTrue(text, text.endsWith("Hans Kunde\nRingweg 5\n54321 Neustadt"));
    }

    @Test
    public void addressIsTakenFromPickedDocument() throws Exception {
        AccountingDialog a = TestSupport.frame(AccountingDialog.class);
        TestSupport.onEdt(() -> {
            Main.getWorkSpaceController().openInternalFrame("AccountingDialog");
            ((JButton) Messages.field(a, "newButton")).doClick();
            ((JTextField) Messages.field(a, "nameTextField")).setText("Post");
            ((JTextArea) Messages.field(a, "adressTextArea")).setText("Paketstelle\nBahnhofstr. 2\n10115 Berlin");
            ((JButton) Messages.field(a, "saveButton")).doClick();
        });
        // The id of the document just saved, read from the dialog's document field, picks the
        // matching row later.
        int id = ((Document) Messages.field(a, "document")).getId();
        // With the accounts radio button chosen, the same search button opens the accounting
        // screen as the picker instead of contacts.
        TestSupport.onEdt(() -> {
            Main.getWorkSpaceController().openInternalFrame("LabelPrintDialog");
            ((JRadioButton) Messages.field(l, "accountsRadioButton")).setSelected(true);
            ((JButton) Messages.field(l, "searchContactButton")).doClick();
            // Selects the table row whose id matches, passing both the table and its
            // tdAccountTable field.
            Tools.gt.selectTableRow((JXTable) Messages.field(a, "accountTable"), Messages.field(a, "tdAccountTable"), id);
            ((JButton) Messages.field(a, "okButton")).doClick();
        });
        // The document's address is expected verbatim, with no extra lines.
        assertEquals("Paketstelle\nBahnhofstr. 2\n10115 Berlin", ((JTextArea) Messages.field(l, "adressTextArea")).getText());
    }
}
