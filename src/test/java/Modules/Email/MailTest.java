/*
 * Starts a GreenMail server with SMTP and POP3 and three accounts, starts the program and inserts
 * a mail_config row for the current user that sends through that server as one account and fetches
 * as another. The first test sends a mail with an attachment to two recipients through the mail
 * frame and then lets Mailer fetch twice; the second checks that sending with no recipient only
 * shows a message. The server lives for the whole class.
 */
package Modules.Email;

import static Control.TestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.DBAccess.DBAccess;
import Control.Main;
import Control.TestSupport;

import Modules.Email.Control.Mailer;
import Modules.Email.GUI.MailSendDialog;

import Tools.Messages;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.nio.file.Files;
import java.util.ResourceBundle;

import javax.mail.internet.MimeMessage;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The mail screen sends through Mailer to a local mail server (SMTP on a configured port, POP3 on
 * its default port 110, where Mailer fetches), with the user's mail_config pointing at it.
 */
public class MailTest {

    /**
     * Shared by both tests and started before the program, so the configured ports are listening
     * when it sends.
     */
    private static GreenMail server;
    /**
     * Directory returned by TestSupport.newBasedir, reused as the folder of the attachment file.
     */
    private static File base;

    @BeforeClass
    public static void start() throws Exception {
        server = new GreenMail(new ServerSetup[]{
            new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
            new ServerSetup(110, "127.0.0.1", ServerSetup.PROTOCOL_POP3)});
        server.start();
        // Each account has an address, a login and a password; the mail_config row below logs into
        // SMTP as the sender account and into POP3 as the first recipient's account.
        server.setUser("bob@localhost", "bob@localhost", "secret");
        server.setUser("carl@localhost", "carl@localhost", "geheim");
        server.setUser("alice@localhost", "alice@localhost", "x");
        base = TestSupport.newBasedir();
        Main.main(new String[]{"CalculationPro"});
        DBAccess db = Main.getDBAccess().copy();
        // Row for the logged-in user's id: SMTP on 3025 without authentication, POP3 on the same
        // host, signature off.
        db.setSqlStmt("INSERT INTO mail_config (id, userid, absender, smtpserver, smtpport, smtpauth, smtplogin, smtppwd,"
                + " popserver, poplogin, poppwd, sigactive) VALUES (1, " + Main.getAccessRight().getUserId()
                + ", 'alice@localhost', '127.0.0.1', 3025, 0, 'alice@localhost', 'x', '127.0.0.1', 'bob@localhost', 'secret', 0)");
        db.execSql();
        db.disconnect();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void mailWithAttachmentReachesTwoRecipientsAndIsFetched() throws Exception {
        File attachment = new File(base, "Rechnung RE-1.pdf");
        // A short text with a PDF header is enough for a file to attach.
        Files.write(attachment.toPath(), "%PDF-1.4 Rechnung".getBytes("UTF-8"));
        // Recipients go in one string separated by a semicolon; the subject is set afterwards in
        // the frame.
        TestSupport.onEdt(() -> MailSendDialog.prepareEMail(attachment.getPath(), "Anbei die Rechnung.",
                "bob@localhost; carl@localhost", Main.getWorkSpaceController()));
        MailSendDialog dialog = (MailSendDialog) Main.getWorkSpaceController().getSubModuleInstance(MailSendDialog.class.getName());
        assertTrue(dialog.isShowing());
        TestSupport.onEdt(() -> ((JTextField) Messages.field(dialog, "subjectTextField")).setText("Ihre Rechnung"));
        TestSupport.onEdt(((JButton) Messages.field(dialog, "sendButton"))::doClick);

        // Waits up to 10 s for two messages, one per recipient.
        assertTrue(server.waitForIncomingEmail(10000, 2));
        MimeMessage[] received = server.getReceivedMessages();
        assertEquals(2, received.length);
        assertEquals("Ihre Rechnung", received[0].getSubject());
        String body = GreenMailUtil.getWholeMessage(received[0]);
        assertTrue(body, body.contains("Anbei die Rechnung."));
        assertTrue(body, body.contains("Rechnung RE-1.pdf"));
        // Sending closes the mail frame.
        assertTrue(!dialog.isShowing());

        // Fetching uses the POP3 account from mail_config, which holds one of the two copies, so
        // MAIL_VIEW has exactly one row, typed I, with a non-empty UID.
        Mailer.getMails();
        DBAccess db = Main.getDBAccess().copy();
        db.setSqlStmt("SELECT SUBJECT, TYP, UID FROM MAIL_VIEW");
        db.execSql();
        assertTrue(db.cursorNext());
        assertEquals("Ihre Rechnung", db.getResultString("SUBJECT"));
        assertEquals("I", db.getResultString("TYP"));
        assertTrue(db.getResultString("UID").length() > 0);
        assertTrue(!db.cursorNext());
        db.disconnect();
        // A second fetch must not store the same message again: MAILS still has one row.
        Mailer.getMails();
        assertEquals(1, count("SELECT COUNT(*) FROM MAILS"));
    }

    @Test
    public void mailWithoutRecipientIsRefused() throws Exception {
        // An empty recipient string; the click is queued because the refusal opens a modal
        // message.
        TestSupport.onEdt(() -> MailSendDialog.prepareEMail(""));
        MailSendDialog dialog = (MailSendDialog) Main.getWorkSpaceController().getSubModuleInstance(MailSendDialog.class.getName());
        TestSupport.later(((JButton) Messages.field(dialog, "sendButton"))::doClick);
        // Messages.answer is handed OK_OPTION, and the text it returns must be the MSG_NORECIPIENT
        // entry.
        assertEquals(ResourceBundle.getBundle("Modules/Email/GUI/MailSendDialog").getString("MSG_NORECIPIENT"),
                Messages.answer(JOptionPane.OK_OPTION));
        // A refused mail leaves the frame open.
        assertTrue(dialog.isShowing());
    }
}
