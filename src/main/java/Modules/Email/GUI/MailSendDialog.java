/*
 * Runs a compose form for one e-mail: a recipient line, a subject line, a wrapped text area and a
 * list of attachment paths, with buttons to add or remove attachments and to send. The static
 * prepareEMail helpers get the frame instance from the WorkSpaceController through open(), which
 * empties and shows it, and then prefill recipients, text and attachments; receiveData does the
 * same for an "invitation". Sending splits the recipient line into addresses, loads the current
 * user's MailConfig, appends the signature when it is active, builds an Email with the attachment
 * paths and hands it to Mailer.
 */
package Modules.Email.GUI;

import Control.DBAccess.DBAccess;
import Control.Main;
import Control.WorkSpaceController;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Dates.Model.Invitation;
import Modules.Email.Control.DBAccess.DBMailConfig;
import Modules.Email.Control.Mailer;
import Modules.Email.Model.Email;
import Modules.Email.Model.MailConfig;
import Modules.Management.Model.Contacts;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Compose screen for e-mails: recipients, subject, text and attachments, sent through Mailer with
 * the mail account (mail_config) of the logged-in user. Other screens fill it with the static
 * prepareEMail helpers, DateDialog with an "invitation".
 */
public class MailSendDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication
{
  /**
   * Every label, button and message text comes from this bundle, so each key used below must exist
   * there; ResourceBundle.getString throws MissingResourceException for a missing key.
   */
  private ResourceBundle bundle = ResourceBundle.getBundle("Modules/Email/GUI/MailSendDialog");
  private DialogCommunication transmitter = null;

  private JTextField toTextField = new JTextField();
  private JTextField subjectTextField = new JTextField();
  /**
   * Rows and columns only set the preferred size that pack() uses; line wrapping is switched on
   * further down.
   */
  private JTextArea textArea = new JTextArea(12, 40);
  /**
   * Holds ListItem objects rather than plain strings, and the send step casts each element back to
   * ListItem to read its file path.
   */
  private DefaultListModel attachModel = new DefaultListModel();
  private JList attachList = new JList(attachModel);
  private JButton addAttachButton = new JButton();
  private JButton removeAttachButton = new JButton();
  private JButton sendButton = new JButton();

  public MailSendDialog()
  {
    setTitle(bundle.getString("title"));
    setClosable(true);
    // Hiding instead of disposing keeps this instance, so open() can show it again; open() calls
    // clear() first, so old content does not leak into a new mail.
    setDefaultCloseOperation(HIDE_ON_CLOSE);

    JPanel fields = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(4, 4, 4, 4);
    c.fill = GridBagConstraints.HORIZONTAL;
    // Column 0 holds the labels with weight 0, and column 1 holds the fields with weight 1, so all
    // extra width goes to the text fields.
    c.gridx = 0; c.gridy = 0; c.weightx = 0;
    fields.add(new JLabel(bundle.getString("TO")), c);
    c.gridx = 1; c.weightx = 1;
    fields.add(toTextField, c);
    c.gridx = 0; c.gridy = 1; c.weightx = 0;
    fields.add(new JLabel(bundle.getString("SUBJECT")), c);
    c.gridx = 1; c.weightx = 1;
    fields.add(subjectTextField, c);

    JPanel attachPanel = new JPanel(new BorderLayout());
    attachPanel.add(new JLabel(bundle.getString("ATTACHMENTS")), BorderLayout.NORTH);
    attachList.setVisibleRowCount(4);
    attachPanel.add(new JScrollPane(attachList), BorderLayout.CENTER);

    addAttachButton.setText(bundle.getString("ADD"));
    addAttachButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        addAttachButtonActionPerformed(evt);
      }
    });
    removeAttachButton.setText(bundle.getString("REMOVE"));
    removeAttachButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        removeAttachButtonActionPerformed(evt);
      }
    });
    sendButton.setText(bundle.getString("SEND"));
    sendButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        sendButtonActionPerformed(evt);
      }
    });
    JPanel buttons = new JPanel();
    buttons.add(addAttachButton);
    buttons.add(removeAttachButton);
    buttons.add(sendButton);
    attachPanel.add(buttons, BorderLayout.SOUTH);

    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(fields, BorderLayout.NORTH);
    getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
    getContentPane().add(attachPanel, BorderLayout.SOUTH);
    pack();
  }

  /** Empties recipients, subject, text and attachments. */
  public void clear()
  {
    toTextField.setText("");
    subjectTextField.setText("");
    textArea.setText("");
    attachModel.clear();
  }

  /**
   * Appends the trimmed address, joined to any existing text by ", "; null or blank input is
   * ignored, so callers may pass the empty string that email() returns. Example: line "a@x" plus "
   * b@y " gives "a@x, b@y". An address added twice appears twice.
   */
  public void addRecipient(String address)
  {
    if (address == null || address.trim().length() == 0)
      return;
    String to = toTextField.getText().trim();
    toTextField.setText(to.length() == 0 ? address.trim() : to + ", " + address.trim());
  }

  /**
   * Null or empty paths are skipped; other paths are wrapped in a ListItem, whose file field the
   * send step reads back.
   */
  public void addAttachment(String path)
  {
    if (path != null && path.length() > 0)
      attachModel.addElement(new ListItem(path));
  }

  private void addAttachButtonActionPerformed(ActionEvent evt)
  {
    JFileChooser chooser = new JFileChooser();
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      addAttachment(chooser.getSelectedFile().getPath());
  }

  private void removeAttachButtonActionPerformed(ActionEvent evt)
  {
    int i = attachList.getSelectedIndex();
    // getSelectedIndex returns -1 when nothing is selected, and in that case nothing is removed.
    if (i != -1)
      attachModel.remove(i);
  }

  /**
   * Sends the mail to every address in the recipient field (separated by comma or semicolon).
   * On success the form is emptied and the frame is closed; a missing recipient or a failure of
   * the mail server is shown to the user.
   */
  private void sendButtonActionPerformed(ActionEvent evt)
  {
    // Trims the line, then splits it at commas or semicolons together with the spaces around them.
    // Example: "a@x ; b@y,c@z" gives three addresses. An empty line gives one empty string, and so
    // does a line that starts with a separator; the check below reports both as having no
    // recipient.
    String[] to = toTextField.getText().trim().split("\\s*[,;]\\s*");
    if (to.length == 0 || to[0].length() == 0) {
      JOptionPane.showMessageDialog(this, bundle.getString("MSG_NORECIPIENT"), bundle.getString("title"), JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The account is loaded on every send for the logged-in user's id, so changes to it take
    // effect without reopening the frame.
    MailConfig mo = DBMailConfig.getMailConfig(Main.getAccessRight().getUserId());
    String text = textArea.getText();
    // The signature is appended after a blank line, and only when sigActiv is exactly 1 and the
    // signature is not null.
    if (mo.getSigActiv() == 1 && mo.getSignature() != null)
      text += "\n\n" + mo.getSignature();
    Email email = new Email(subjectTextField.getText(), text);
    for (int i = 0; i < attachModel.size(); i++)
      email.addAttach(((ListItem) attachModel.get(i)).file.getPath());
    // Any exception from Mailer is shown with its message, and the method returns without
    // clearing, so the user can correct the form and send again.
    try {
      new Mailer().sendEMail(email, to, mo);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, bundle.getString("MSG_ERROR") + "\n" + e.getMessage(), bundle.getString("title"), JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The form is cleared only after a successful send; then the frame is hidden.
    clear();
    setVisible(false);
  }

  /**
   * Looks up the instance registered under this class's full name. When there is none, the method
   * returns null and every prepareEMail helper returns without doing anything.
   */
  private static MailSendDialog open(WorkSpaceController workSpaceController)
  {
    MailSendDialog dialog = (MailSendDialog) workSpaceController.getSubModuleInstance(MailSendDialog.class.getName());
    if (dialog != null) {
      dialog.clear();
      workSpaceController.openInternalFrame(dialog);
    }
    return dialog;
  }

  private static String email(Contacts contact)
  {
    // Gives "" for a null contact or a contact without contact data, and addRecipient ignores "".
    return contact == null || contact.getContact() == null ? "" : contact.getContact().getEmail();
  }

  /** A new mail with one attachment. */
  public static void prepareEMail(String attachmentPath)
  {
    prepareEMail(attachmentPath, "", "", Main.getWorkSpaceController());
  }

  /** A new mail to one address, with text and one attachment. */
  public static void prepareEMail(String attachmentPath, String text, String to, WorkSpaceController workSpaceController)
  {
    // The recipient is added after open() has cleared the form, so it is the only recipient;
    // setText then replaces any earlier text.
    MailSendDialog dialog = open(workSpaceController);
    if (dialog == null)
      return;
    dialog.addRecipient(to);
    dialog.textArea.setText(text);
    dialog.addAttachment(attachmentPath);
  }

  /** A new mail to a contact, with text and one attachment. */
  public static void prepareEMail(String attachmentPath, String text, Contacts to, WorkSpaceController workSpaceController)
  {
    prepareEMail(attachmentPath, text, email(to), workSpaceController);
  }

  /** A new mail to a contact, with text and several attachments. */
  public static void prepareEMail(Vector<String> attachments, String text, Contacts to, WorkSpaceController workSpaceController)
  {
    MailSendDialog dialog = open(workSpaceController);
    if (dialog == null)
      return;
    dialog.addRecipient(email(to));
    dialog.textArea.setText(text);
    // Attachments are added in vector order; null or empty entries are skipped by addAttachment.
    for (int i = 0; i < attachments.size(); i++)
      dialog.addAttachment(attachments.get(i));
  }

  /** A new mail to several contacts. */
  public static void prepareEMail(Vector<Contacts> recipients, WorkSpaceController workSpaceController)
  {
    MailSendDialog dialog = open(workSpaceController);
    if (dialog == null)
      return;
    // Contacts without an e-mail address leave the recipient line unchanged.
    for (int i = 0; i < recipients.size(); i++)
      dialog.addRecipient(email(recipients.get(i)));
  }

  public void updateInternalFrame()
  {
  }

  public void setDBAccess(DBAccess dbAccess)
  {
  }

  /**
   * Without write access only sending is disabled; the form and the attachment list stay editable.
   */
  public void setAccessRight(boolean write)
  {
    sendButton.setEnabled(write);
  }

  public void setTransmitter(DialogCommunication transmitter)
  {
    this.transmitter = transmitter;
  }

  /**
   * "invitation": an Invitation of DateDialog; every addressee row holds name, first name and
   * e-mail address.
   */
  public void receiveData(String type, Object data)
  {
    // type must not be null; any other type is ignored.
    if (type.equals("invitation")) {
      Invitation invitation = (Invitation) data;
      // The form is cleared first, so the invitation replaces whatever was being written.
      clear();
      Vector list = invitation.getAdresseeList();
      for (int i = 0; i < list.size(); i++) {
        Vector row = (Vector) list.get(i);
        // Rows with fewer than three columns, or with a null address in column 2, are skipped.
        if (row.size() > 2 && row.get(2) != null)
          addRecipient(row.get(2).toString());
      }
      subjectTextField.setText(invitation.getSubject());
      textArea.setText(invitation.getEmailText());
    }
  }
}
