/*
 * Builds a contact and a staff member through the model classes, drives the date dialog through
 * its private fields and its DialogCommunication entry point, and reads the result from the mail
 * frame the send button opens. All frame access goes through the reflective field helper.
 */
package Modules.Dates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Interfaces.DialogCommunication;

import Modules.Management.Control.StaffFunctions;
import Modules.Management.Model.Contacts;
import Modules.Management.Model.Staff;

import java.lang.reflect.Field;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Invitation of CalculationPro: a contact and a staff member are invited to a birthday; "send"
 * opens the mail screen with both addresses, the subject and the appointment text.
 */
public class InvitationTest {

    /**
     * Reads a private field declared on the object's own class, so a field declared only on a
     * superclass is not found.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void invitedPersonsBecomeRecipients() throws Exception {
        // The program is started inside the test rather than once per class, after a base
        // directory is prepared.
        TestSupport.newBasedir();
        Main.main(new String[]{"CalculationPro"});
        Contacts anna = new Contacts();
        anna.setName("Meyer");
        anna.setFirstName("Anna");
        anna.getContact().setEmail("anna@localhost");
        anna.saveContacts();
        Staff bernd = new Staff();
        bernd.setName("Braun");
        bernd.setFirstName("Bernd");
        bernd.getContact().setEmail("bernd@localhost");
        int berndId = StaffFunctions.saveStaff(bernd);

        final JInternalFrame dateDialog = Main.getWorkSpaceController().getSubModuleInstance("Modules.Dates.GUI.DateDialog");
        // The birthday entry is selected by its localized label from the DateDialog bundle, not by
        // index.
        final String birthday = ResourceBundle.getBundle("Modules/Dates/GUI/DateDialog").getString("BIRTHDAY");
        final JComboBox type = (JComboBox) field(dateDialog, "comboBoxTypeOfDateAppellation");
        TestSupport.onEdt(() -> type.setSelectedItem(birthday));
        ((JTextField) field(dateDialog, "textFieldAnniversaryFirstColumn")).setText("Oma");
        ((JTextField) field(dateDialog, "textFieldAnniversaryDate")).setText("17.12.50");
        // The contact id is copied into a final local for the lambda; both ids reach the dialog as
        // strings through receiveData under the keys kontakt and staff.
        final int annaId = anna.getId();
        TestSupport.onEdt(() -> {
            ((DialogCommunication) dateDialog).receiveData("kontakt", "" + annaId);
            ((DialogCommunication) dateDialog).receiveData("staff", "" + berndId);
        });
        final JButton send = (JButton) field(dateDialog, "btnSendInvitation");
        TestSupport.onEdt(send::doClick);

        // The send button is expected to open the mail frame, which is then read back from the
        // workspace controller.
        JInternalFrame mail = Main.getWorkSpaceController().getSubModuleInstance("Modules.Email.GUI.MailSendDialog");
        assertTrue(mail.isVisible());
        String to = ((JTextField) field(mail, "toTextField")).getText();
        assertTrue(to, to.contains("anna@localhost") && to.contains("bernd@localhost"));
        String subject = ((JTextField) field(mail, "subjectTextField")).getText();
        assertTrue(subject, subject.contains("Oma"));
        String text = ((javax.swing.JTextArea) field(mail, "textArea")).getText();
        assertTrue(text, text.contains("17.12.50"));
    }
}
