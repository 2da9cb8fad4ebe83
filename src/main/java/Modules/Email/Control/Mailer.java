/*
 * Sends mail through SMTP and pulls a POP3 inbox into the database. sendEMail sets the SMTP
 * properties and hands off to sendNow, which builds one multipart message from the text and any
 * attachment files that exist, opens one transport, and sends in BCC batches of ten while the
 * instance getters expose the running transport, session and message. The static methods share one
 * cached Store and Folder: getMails gets them through getStore and getFolder using the logged-in
 * user's mail config, while getMail connects with explicit credentials and also writes the POP3
 * UIDs to mails.scm. Both pass the messages to DBMailFunctions.writeMessagesToDB and close folder
 * and store afterwards. getText walks a part's MIME tree for its main text.
 */
package Modules.Email.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import Modules.Email.Control.DBAccess.DBMailConfig;
import Modules.Email.Control.DBAccess.DBMailFunctions;
import Modules.Email.Model.Email;
import Modules.Email.Model.MailConfig;

import com.sun.mail.pop3.POP3Folder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.Part;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Klasse ermöglicht die Übertragung und den Erhalt von Mails.
 */
public class Mailer {
	/**
	 * These three fields are set only inside the sendNow batch loop and are reset to null in its
	 * finally block, so outside a send the getters return null.
	 */
	Transport running_transport = null;
	Session running_session = null;

	Message sending_msg = null;

	/**
	 * Shared by every static method. getMails resets both to null after closing them, but getMail
	 * leaves them pointing at the closed objects.
	 */
	private static Folder folder = null;
	private static Store store = null;

	/**
	 * Ermittelt per DNS die MX-Hosts der Domain einer Mailadresse.
	 * 
	 * @param emailadress
	 * @return Liste der Hostnamen oder null
	 * @throws NamingException
	 */
	public ArrayList doDNSLookupMX(final String emailadress) throws NamingException {

		String[] addressparts = emailadress.split("@");
		if (addressparts.length != 2) {
			return null;
		}
		String domain = addressparts[1];

		// Get a DirContext with the defined factory
		Hashtable env = new Hashtable();
		// Selects the JDK's JNDI DNS provider so attribute lookups become DNS queries.
		env.put("java.naming.factory.initial", "com.sun.jndi.dns.DnsContextFactory");

		DirContext ictx = new InitialDirContext(env);
		// Requests only MX records; a domain without them leaves attr null and returns null.
		Attributes attrs = ictx.getAttributes(domain, new String[]{"MX"});
		Attribute attr = attrs.get("MX");

		if (attr == null) {
			return null;
		}

		// eine Liste mit den Servernamen anlegen
		ArrayList res;
		res = new ArrayList();

		// MX-Einträge auswerten: Priorität abschneiden, abschließenden Punkt entfernen
		for (int i = 0; i < attr.size(); i++) {
			String host = (String) attr.get(i);

			// An MX value has the form "priority host.". Entries without a space are skipped, and
			// the result keeps the server's order rather than sorting by priority.
			int spacepos = host.indexOf(' ');
			if (spacepos >= 0) {

				// Trace: "10 mx.example.org." has its space at index 2, so the substring runs from
				// 3 to length-1 and gives "mx.example.org".
				String hostname = host.substring(spacepos + 1, host.length() - 1);
				res.add(hostname);
			}
		}
		return res;
	}

	public void sendEMail(final Email email, final String[] to, MailConfig mo)
			throws MessagingException, Exception {
		ArrayList smtphosts = null;

		Properties props = new Properties();
		props.put("mail.smtp.host", mo.getSmtpServer());
		// SMTP authentication is enabled only when the config's isSmtpAuthFlag(1) returns true;
		// sendNow makes the same check to decide whether to add an authenticator.
		if (mo.isSmtpAuthFlag(1)) {
			props.put("mail.smtp.auth", "true");
		}
		sendNow(props, email, to, mo);
	}

	/**
	 * Supplies the configured login and password whenever the mail session asks for credentials,
	 * returning the same pair on every call.
	 */
	private class SMTPAuthenticator extends Authenticator {
		private String login;
		private String pwd;

		public SMTPAuthenticator(String login, String pwd) {
			this.login = login;
			this.pwd = pwd;
		}

		public PasswordAuthentication getPasswordAuthentication() {

			return new PasswordAuthentication(
					login,
					pwd);
		}
	}

	/**
	 * Verschickt die Mail in Paketen von je zehn Empfängern als BCC.
	 */
	private void sendNow(final Properties props, final Email email, final String[] to, MailConfig mo)
			throws MessagingException {

		// Stays null when authentication is off; Session.getInstance accepts a null authenticator.
		Authenticator auth = null;

		if (mo.isSmtpAuthFlag(1)) {
			auth = new SMTPAuthenticator(mo.getSmtpLogin(), mo.getSmtpPwd());
		}

		// create javax.mail session
		Session session = Session.getInstance(props, auth);

		// create a message
		MimeMessage message = new MimeMessage(session);

		// create a multipart/mixed message
		MimeMultipart content = new MimeMultipart("mixed");

		MimeBodyPart text = new MimeBodyPart();
		// The text part and the multipart are built once and reused unchanged for every recipient
		// batch.
		text.setText(email.getMessage());

		text.setHeader("MIME-Version", "1.0");
		text.setHeader("Content-Type", text.getContentType());

		content.addBodyPart(text);

		for (int i = 0; i < email.getAttachCount(); i++) {
			File f = new File(email.getAttachFileName(i));
			// Attachment paths whose file does not exist are skipped silently; only the file name,
			// without its directory, is sent as the attachment name.
			if (f.exists()) {

				DataSource fileDataSource = new FileDataSource(f);
				BodyPart messageBodyPart = new MimeBodyPart();
				messageBodyPart.setDataHandler(new DataHandler(fileDataSource));
				messageBodyPart.setFileName(f.getName());
				content.addBodyPart(messageBodyPart);
			}
		}

		Transport transport = session.getTransport("smtp");
		// Connects once with explicit server, port, login and password, whatever the auth flag
		// says, and that connection carries every batch.
		transport.connect(mo.getSmtpServer(), mo.getSmtpPort(), mo.getSmtpLogin(), mo.getSmtpPwd());
		// The finally block closes the transport and clears the in-flight fields even when a batch
		// throws. An exception ends the loop, so later batches are not sent.
		try {

		InternetAddress addressFrom = new InternetAddress(mo.getSenderAddress());
		message.setFrom(addressFrom);
		message.setSentDate(new java.util.Date());

        int paket = 10;

		// i moves forward only inside the inner loop. For example, 23 recipients give batches of
		// 10, 10 and 3.
		for (int i = 0; i<to.length; ) {
			
			Vector adresses = new Vector();
			for ( int j = 0; j < paket; j++ )
			{
				if ( i < to.length )
				{
					// Removes every space, then trims any other leading or trailing whitespace.
					adresses.add( to[i].replaceAll(" ","").trim() );
					i++;
				}
			}
			
			InternetAddress addressTo[];
			addressTo = new InternetAddress[adresses.size()];
			for (int j = 0; j < adresses.size(); j++) {
				try {
					// Strict parsing rejects a malformed address. It is printed to stderr and
					// removed, and j-- makes the next pass check the element that moved into slot
					// j.
					addressTo[j] = new InternetAddress(adresses.get(j).toString(), true);
				} catch (AddressException ae) {
					System.err.println(adresses.get(j));
					adresses.remove(j);
					j--;
				}
			}
			// Rebuilt because the first array was sized before any removals, so it may hold
			// trailing nulls.
			addressTo = new InternetAddress[adresses.size()];
			for (int j = 0; j < adresses.size(); j++) {
				addressTo[j] = new InternetAddress(adresses.get(j).toString());
			}
			// setRecipients replaces the previous batch's BCC list, so each send goes only to the
			// current ten or fewer.
			message.setRecipients(Message.RecipientType.BCC, addressTo);

			message.setSubject(email.getSubject());

			message.setContent(content);

			// Published before sending, so getTransport, getSession and getSendingMessage return
			// these objects while the batch is being sent.
			sending_msg = message;
			running_transport = transport;
			running_session = session;

			// send the message
			String batchNumber = String.valueOf(i / paket);
			System.out.println("TRANS..." + batchNumber);
			// Updates the headers after the recipient change and before the transport sends the
			// message.
			message.saveChanges();
			// No To or Cc is set, so getAllRecipients returns just this batch's BCC addresses.
			transport.sendMessage(message, message.getAllRecipients());
			System.out.println("...FERTIG");
		}
		} finally {
		transport.close();
		
		running_transport = null;
		running_session = null;
		sending_msg = null;
		}
	}

	/**
	 * liefert eine transport objekt falls ein Mail im gange ist
	 */
	public Transport getTransport() {
		return running_transport;
	}

	/**
	 * liefert ein Session-Objekt falls ein Mail im gange ist
	 */
	public Session getSession() {
		return running_session;
	}

	/***
	 * liefert eine Message objekt falls ein Mail im gange ist
	 */
	public Message getSendingMessage() {
		return sending_msg;
	}

	/**
	 * Holt die Mails per POP3 vom angegebenen Server und schreibt sie in die
	 * Datenbank.
	 */
	public static Message[] getMail(final String host, final String user, final String passwd) {
		// getDefaultInstance returns the JVM-wide default session, so the empty Properties here
		// matter only on the first call that creates it.
		Session session = Session.getDefaultInstance(new Properties());
		try {
			store = session.getStore("pop3");
			store.connect(host, user, passwd);

			folder = store.getFolder("INBOX");
			folder.open(Folder.READ_ONLY);

			Message[] message = folder.getMessages();
			// The UIDs go to mails.scm before the messages are written to the database.
			storeMessageUIDS(message, folder);
			DBMailFunctions.writeMessagesToDB(message);
			return message;
		} catch (NoSuchProviderException ex) {
			ex.printStackTrace();
		} catch (MessagingException ex) {
			ex.printStackTrace();
		} finally {
			// Folder and store are closed here before the returned array reaches the caller.
			try {
				if (folder != null && folder.isOpen()) {
					folder.close(false);
				}
				if (store != null) {
					store.close();
				}
			} catch (MessagingException ex) {
				ex.printStackTrace();
			}
		}
		// Reached only after an exception, so failures produce an empty array, never null.
		return new Message[0];
	}

	/**
	 * Holt die Mails mit der Mailkonfiguration des angemeldeten Benutzers und
	 * schreibt sie in die Datenbank.
	 * 
	 * @return
	 */
	public static Message[] getMails() {
		try {
			// getStore runs before getFolder, so getFolder finds the store this call just set or
			// connected.
			store = getStore();
			folder = getFolder();
			folder.open(Folder.READ_ONLY);

			Message[] message = folder.getMessages();
			// Unlike getMail, this does not write UIDs to mails.scm.
			DBMailFunctions.writeMessagesToDB(message);
			return message;
		} catch (NoSuchProviderException ex) {
			ex.printStackTrace();
		} catch (MessagingException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (folder != null && folder.isOpen()) {
					folder.close(false);
				}
				if (store != null) {
					store.close();
				}
				// Clearing the cache makes the next call reconnect through getStore.
				folder = null;
				store = null;
			} catch (MessagingException ex) {
				ex.printStackTrace();
			}
		}
		return new Message[0];
	}


	/**
	 * Merkt sich, ob der zuletzt von getText gelieferte Text HTML war.
	 */
	private static boolean textIsHtml = false;

	/**
	 * Return the primary text content of the message.
	 */
	public static String getText(final Part p) throws MessagingException, IOException {
		// Any text part returns its content directly and records in textIsHtml whether it was
		// HTML.
		if (p.isMimeType("text/*")) {
			String s = (String) p.getContent();
			textIsHtml = p.isMimeType("text/html");
			return s;
		}

		// For parts [text/plain, text/html] the plain text is kept as a fallback and the HTML is
		// returned. A part of any other type returns its own result at once, even if that is null.
		if (p.isMimeType("multipart/alternative")) {
			// prefer html text over plain text
			Multipart mp = (Multipart) p.getContent();
			String text = null;
			for (int i = 0; i < mp.getCount(); i++) {
				Part bp = mp.getBodyPart(i);
				if (bp.isMimeType("text/plain")) {
					if (text == null) {
						text = getText(bp);
					}
					continue;
				} else if (bp.isMimeType("text/html")) {
					String s = getText(bp);
					if (s != null) {
						return s;
					}
				} else {
					return getText(bp);
				}
			}
			return text;
		} else if (p.isMimeType("multipart/*")) {
			Multipart mp = (Multipart) p.getContent();
			for (int i = 0; i < mp.getCount(); i++) {
				String s = getText(mp.getBodyPart(i));
				if (s != null) {
					return s;
				}
			}
		}

		// Parts that are neither text nor multipart, such as images, give null.
		return null;
	}

	/**
	 * Diese Methode speichert die bei Servern mit dem POP-Protokoll vergebenen
	 * Unique Identifier der Mails in der Datei mails.scm im Basisverzeichnis.
	 * 
	 * @param msgs
	 * @param folder
	 */
	public static void storeMessageUIDS(final Message[] msgs, final Folder folder) {
		try {
			File mails = new File(Main.getBasedir() + "mails.scm");
			// FileWriter overwrites mails.scm on every call, so only the latest fetch's UIDs
			// remain.
			FileWriter fw = new FileWriter(mails);
			try {
			// For a folder that is not a POP3Folder nothing is written, leaving an empty file.
			if (folder instanceof POP3Folder) {
				POP3Folder pf = (POP3Folder) folder;
				for (int i = 0; i < msgs.length; i++) {
					Message msg = msgs[i];
					String uid = pf.getUID(msg);
					if (uid != null) {
						fw.write(uid);
					}
					// A line separator is written even when the UID is null, so line n of the file
					// always matches message n.
					fw.write(System.getProperty("line.separator"));
				}
			}
			} finally {
			fw.close();
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (MessagingException me) {
			me.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Diese Methode liest die gespeicherten UIDs zeilenweise aus der Datei
	 * mails.scm.
	 */
	public static void loadUIDSFromFile() {
		try {
			File mails = new File(Main.getBasedir() + "mails.scm");
			BufferedReader br = new BufferedReader(new FileReader(mails));
			try {
			for (String uidList = br.readLine(); uidList != null; uidList = br.readLine()) {
			}
			} finally {
			br.close();
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public static Folder getFolder() {
		// A cached folder is returned whether or not it is open or its store is still connected.
		if (folder != null) {
			return folder;
		}
		try {
			folder = getStore().getFolder("INBOX");
		} catch (MessagingException me) {
			// ohne INBOX auf den Standardordner ausweichen
			try {
				// Used when INBOX can't be obtained; if this fails too, folder stays null and null
				// is returned.
				folder = getStore().getDefaultFolder();
			} catch (MessagingException me2) {
			}
		}
		return folder;
	}

	public static void setFolder(final Folder aFolder) {
		Mailer.folder = aFolder;
	}

	public static Store getStore() {
		// The cached store is reused only while connected; otherwise it is reconnected with the
		// current user's POP settings.
		if (store != null && store.isConnected()) {
			return store;
		}
		Session session = Session.getDefaultInstance(new Properties());
		DBAccess dbAccess = Main.getDBAccess().copy();
		MailConfig mc = DBMailConfig.getMailConfig(Main.getAccessRight().getUserId());
		try {
			// The Store object is created once and reconnected on later calls.
			if (store == null) {
				store = session.getStore("pop3");
			}

			store.connect(mc.getPopServer(), mc.getPopLogin(), mc.getPopPwd());
			return store;
		} catch (NoSuchProviderException ex) {
			ex.printStackTrace();
		} catch (MessagingException me) {
			// A failed connection is only logged, and the store is then returned unconnected.
			System.err.println("Konnte keine Verbindung zum Mailserver herstellen!");
		} finally {
			dbAccess.disconnect();
		}
		return store;
	}

	public static void setStore(final Store aStore) {
		// Replaces the shared store that getStore, getFolder and getMails use.
		Mailer.store = aStore;
	}
}
