/*
 * Stores fetched mail messages in the database and reads them back as Email objects.
 * writeMessagesToDB takes each message's POP3 UID from getUID and skips the message when isNewMail
 * finds that UID already stored. Otherwise it writes a MAILS row plus a linked MAILS_INBOX row
 * with all flags false. The read methods query MAIL_VIEW and fill subject, text and four flags.
 * Each method uses its own copy of the global database access and disconnects it.
 */
package Modules.Email.Control.DBAccess;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Email.Control.Mailer;
import Modules.Email.Model.Email;

import com.sun.mail.pop3.POP3Folder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;

/**
 * DBMailFunctions.java
 * Functions zum Zugriff auf Mails/Incoming-DB
 */
public class DBMailFunctions
{
	/**
	 * Name der MailTabelle
	 */
	public final static String DB = "MAILS";
	/**
	 * Name der Incoming-Tabelle
	 */
	public final static String DB_INCOMING = "MAILS_INBOX";
	/**
	 * Name des Views für Zugriff auf Mails
	 */
	public final static String DB_MAIL_VIEW = "MAIL_VIEW";

	/**
	 * Schreibt Mails in @msgs[] in die DB
	 */
	public static void writeMessagesToDB(Message[] msgs)
	{
		// One copied connection and one query builder are reused for every message in the loop.
		DBAccess dbAccess = (Main.getDBAccess()).copy();
		DBQueryConstructor dbqc = new DBQueryConstructor();
		Calendar date = Calendar.getInstance();
		String subject = "";
		String message = "";
		String uid = "";
		for (int i = 0; i < msgs.length; i++)
		{
			subject = "";
			message = "";

			// A MessagingException or IOException in this block silently skips the current
			// message, and the loop goes on with the next one.
			try
			{
				uid = getUID(msgs[i]);
				if (isNewMail(uid))
				{
					subject = msgs[i].getSubject();
					message = Mailer.getText(msgs[i]);
					if (message == null)
					{
						message = "";
					}
					// Removes only the first meta tag, searching for the uppercase form only when
					// no lowercase one exists. For example, "a<meta x>b" becomes "ab". Without a
					// closing ">", the text stays unchanged.
					if (message.contains("<meta") || message.contains("<META"))
					{
						int metaIndex = message.indexOf("<meta");
						if (metaIndex < 0)
						{
							metaIndex = message.indexOf("<META");
						}
						String tmp = message;
						int endIndex = tmp.indexOf(">", metaIndex);
						if (endIndex >= 0)
						{
							// Streiche das <META>-Ding von seinem Anfang bis zum Ende aus dem String.
							message = tmp.substring(0, metaIndex) + tmp.substring(endIndex + 1);
						}
					}
					date.setTime(msgs[i].getSentDate());

					// The returned id is reused for the inbox insert below, which ties the
					// MAILS_INBOX row to this MAILS row.
					int id = dbqc.prepareQuery(DB, -1);
					dbqc.addTime("UHRZEIT", date);
					dbqc.addValue("DATUM", date);
					dbqc.addValue("BETREFF", subject);
					dbqc.addValue("Nachricht", message);
					dbqc.addValue("TYP", "I");
					dbqc.addValue("USERID", Main.getAccessRight().getUserId());
					dbqc.endQuery();
					dbAccess.execSql(dbqc);

					dbqc.prepareQueryForPoorEntity(DB_INCOMING, id);
					dbqc.addValue("RECENT", false);
					dbqc.addValue("SEEN", false);
					dbqc.addValue("DELETED", false);
					dbqc.addValue("ANSWERED", false);
					dbqc.addValue("UID", uid);
					//TODO Test ob Laenge [0] ueberhaupt verwendet wird < 2 Adressen
					dbqc.addValue("SENDER", msgs[i].getFrom()[0].toString());
					dbqc.endQuery();
					dbAccess.execSql(dbqc);
				}
			}
			catch (MessagingException me)
			{
			}
			catch (IOException ioe)
			{
			}
		}

		dbAccess.disconnect();
	}// writeMessagesToDB

	/**
	 * Prüft welchen Protokolls der Mailclient benutzt
	 *
	 * @return UID des mail
	 */
	public static String getUID(Message msg)
	{
		try
		{
			// Gives "" rather than null when the folder is not POP3, when no UID is known or when
			// the lookup fails.
			Folder folder = Mailer.getFolder();


			// Nicht alle Protokolle unterstützen UIDs
			if (!(folder instanceof POP3Folder))
			{
				return "";
			}
			POP3Folder pf = (POP3Folder) folder;
			String uid = pf.getUID(msg);

			if (uid == null)
			{
				return "";
			}
			return uid;
		}
		catch (javax.mail.MessagingException me)
		{
			me.printStackTrace();
			return "";
		}
	}

	public static boolean isNewMail(String uid)
	{
		DBAccess dbAccess = (Main.getDBAccess()).copy();
		try
		{
			// Single quotes are doubled before embedding, so a UID a'b is sent as 'a''b'.
			String stmt = "SELECT UID FROM MAILS_INBOX WHERE UID IS NOT NULL AND UID = '"
					+ uid.replace("'", "''")
					+ "'";
			dbAccess.setSqlStmt(stmt);
			dbAccess.execSql();
			// True when no inbox row has this UID yet.
			return !dbAccess.cursorNext();
		}
		finally
		{
			dbAccess.disconnect();
		}
	}

	/**
	 * Holt (neue) Mail mit spezifischer UID aus DB
	 *
	 * @param uid
	 */
	public static Email getMailbyUID(String uid)
	{
		// UIDs shorter than two characters skip the query and yield an empty Email.
		if (uid.length() > 1)
		{
			DBAccess dbAccess = (Main.getDBAccess()).copy();
			try
			{
				String stmt = "SELECT * FROM MAIL_VIEW WHERE UID IS NOT NULL AND UID = '"
						+ uid.replace("'", "''")
						+ "'";
				dbAccess.setSqlStmt(stmt);
				dbAccess.execSql();
				if (dbAccess.cursorNext())
				{
					Email email = new Email(dbAccess.getResultString("SUBJECT"),
											dbAccess.getResultString("NACHRICHT"));
					// Flags 1 to 4 map to RECENT, SEEN, DELETED and ANSWERED; getMailbyID uses the
					// same mapping.
					email.setFlag(1, dbAccess.getResultBoolean("RECENT"));
					email.setFlag(2, dbAccess.getResultBoolean("SEEN"));
					email.setFlag(3, dbAccess.getResultBoolean("DELETED"));
					email.setFlag(4, dbAccess.getResultBoolean("ANSWERED"));
					return email;
				}
			}
			finally
			{
				dbAccess.disconnect();
			}
		}
		return new Email("", "");
	}// getMailbyUID

	public static Email getMailbyID(int id)
	{
		DBAccess dbAccess = (Main.getDBAccess()).copy();
		try
		{
			String stmt = "SELECT * FROM MAIL_VIEW WHERE ID = " + id;
			dbAccess.setSqlStmt(stmt);
			dbAccess.execSql();
			if (dbAccess.cursorNext())
			{
				Email email = new Email(dbAccess.getResultString("SUBJECT"),
										dbAccess.getResultString("NACHRICHT"));
				email.setFlag(1, dbAccess.getResultBoolean("RECENT"));
				email.setFlag(2, dbAccess.getResultBoolean("SEEN"));
				email.setFlag(3, dbAccess.getResultBoolean("DELETED"));
				email.setFlag(4, dbAccess.getResultBoolean("ANSWERED"));
				return email;
			}
		}
		finally
		{
			dbAccess.disconnect();
		}
		return new Email("", "");
	}


	public static Email[] getIncomingMails()
	{
		DBAccess dbAccess = (Main.getDBAccess()).copy();
		ArrayList mails = new ArrayList();
		try
		{
			String stmt = "SELECT UID FROM MAIL_VIEW WHERE TYP = 'I'";
			dbAccess.setSqlStmt(stmt);
			dbAccess.execSql();
			while (dbAccess.cursorNext())
			{
				// getMailbyUID opens a further connection while this cursor is open; short UIDs
				// become empty Emails, so there is one entry per row.
				mails.add(getMailbyUID(dbAccess.getResultString("UID")));
			}
		}
		finally
		{
			dbAccess.disconnect();
		}

		return (Email[]) mails.toArray(new Email[mails.size()]);
	}
}//DBMailFunctions
