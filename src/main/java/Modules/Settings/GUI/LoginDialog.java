/*
 * Modal start-up login that lists every user_account appellation and checks the entered password
 * against the stored pwdhash. The constructor fills the combo box from Main's shared DB access.
 * OK, or ENTER in the password field, looks up the hash for the chosen name and compares it with
 * the String.hashCode of the input. On a match, or when no nonzero hash is stored, pass() resolves
 * the user's id and closes the dialog, and the caller then reads getUserId. Abort ends the whole
 * program.
 */
package Modules.Settings.GUI;

import Control.DBAccess.DBHelpFunctions;
import Control.Main;

import Tools.GlobalLanguageStrings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Login dialog
 */
public class LoginDialog extends javax.swing.JDialog {
    private JButton buttonAbort;
    private JComboBox comboBoxLogin;
    private JLabel labelBackground;
    private JPanel panelLogin;
    private JPasswordField passwordField;
    /**
     * Static, so it refers to the button of the most recently built LoginDialog; the ENTER handler
     * clicks through this field.
     */
    public static JButton buttonOk;
    /**
     * Stays 0 until pass() resolves a selected name.
     */
    private int userId;

    /** Creates new form LoginDialog */
    public LoginDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        
        // Runs on Main's shared access, not a copy; names arrive in ascending order and fill the
        // combo box in that order.
        Main.getDBAccess().setSqlStmt("SELECT appellation FROM user_account ORDER BY appellation ASC");
        Main.getDBAccess().execSql();
        
        while (Main.getDBAccess().cursorNext()) {
            comboBoxLogin.addItem(Main.getDBAccess().getResultString("appellation"));
        }
        
        // With no users nothing is selected, and pass() then leaves the dialog open.
        if(comboBoxLogin.getItemCount() > 0)
            comboBoxLogin.setSelectedIndex(0);
        else
            comboBoxLogin.setSelectedIndex(-1);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        panelLogin = new JPanel();
        comboBoxLogin = new JComboBox();
        passwordField = new JPasswordField();
        buttonOk = new JButton();
        buttonAbort = new JButton();
        labelBackground = new JLabel();

        setTitle("Login");
        setModal(true);
        setName("Login");
        setResizable(false);
        // No title bar, so the OK and Abort buttons are the visible ways out.
        setUndecorated(true);
        panelLogin.setLayout(new AbsoluteLayout());

        panelLogin.setBackground(new Color(255, 102, 51));
        panelLogin.setMaximumSize(new Dimension(300, 200));
        panelLogin.setMinimumSize(new Dimension(310, 200));
        panelLogin.setPreferredSize(new Dimension(310, 200));
        comboBoxLogin.setBackground(new Color(255, 153, 51));
        final ResourceBundle bundle = java.util.ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings");
        comboBoxLogin.setToolTipText(bundle.getString("COMBOBOX_LOGIN_TOOLTIP"));
        panelLogin.add(comboBoxLogin, new AbsoluteConstraints(100, 55, 170, 20));

        passwordField.setToolTipText(bundle.getString("PASSWORDFIELD_LOGIN_TOOLTIP"));
        passwordField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                passwordFieldActionPerformed(evt);
            }
        });

        panelLogin.add(passwordField, new AbsoluteConstraints(100, 85, 170, -1));

        buttonOk.setText(bundle.getString("BTN_OK_TEXT"));
        buttonOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonOkActionPerformed(evt);
            }
        });

        panelLogin.add(buttonOk, new AbsoluteConstraints(100, 120, 80, -1));

        buttonAbort.setText(bundle.getString("BTN_ABORT_TEXT"));
        buttonAbort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonAbortActionPerformed(evt);
            }
        });

        panelLogin.add(buttonAbort, new AbsoluteConstraints(190, 120, -1, -1));

        labelBackground.setBackground(new Color(255, 255, 255));
        // The image path comes from settings and is loaded as a class-path resource. Added last,
        // the label is painted behind the controls.
        labelBackground.setIcon(new ImageIcon(getClass().getResource(Main.getSettings().getLoginDialog())));
        panelLogin.add(labelBackground, new AbsoluteConstraints(0, 0, 300, 220));

        getContentPane().add(panelLogin, BorderLayout.CENTER);

        pack();
    }

    /* Pressing ENTER in passwordField triggers the OK button. */
    private void passwordFieldActionPerformed(ActionEvent evt) {
        buttonOk.doClick();
    }

    private void buttonOkActionPerformed(ActionEvent evt) {
        String name = (String) comboBoxLogin.getSelectedItem();
        // Single quotes in the name are doubled for the SQL literal, so a'b becomes 'a''b'; with
        // nothing selected, String.valueOf gives the text null.
        Main.getDBAccess().setSqlStmt("SELECT pwdhash FROM user_account WHERE appellation = '" + String.valueOf(name).replace("'", "''") + "'");
        Main.getDBAccess().execSql();
        // 0 stands for no password: a missing row or a stored 0 lets the user in without checking
        // the field.
        int pwdhash=0;
        if(Main.getDBAccess().cursorNext())
            pwdhash = Main.getDBAccess().getResultInt("pwdhash");
        if (pwdhash == 0) {
          pass();
          return;
        }
        
        // Compares String.hashCode values, not the text itself. For example, the input a hashes to
        // 97, so a stored pwdhash of 97 accepts it. On a mismatch, an error box is shown and the
        // dialog stays open.
        int inputhash = String.valueOf(passwordField.getPassword()).hashCode();
        if (inputhash == pwdhash) {
            pass();
        } else {
            String wrongPassword = java.util.ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("WRONGPASSWORD");
            JOptionPane.showMessageDialog(this,wrongPassword, GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
        }
    } // end buttonOkActionPerformed
    
    private void buttonAbortActionPerformed(ActionEvent evt) {
        // Ends the JVM with status 1 instead of returning to the caller.
        System.exit(1);
    }

    private void pass() {
      // Without a selection the dialog stays open and userId is unchanged.
      if (comboBoxLogin.getSelectedIndex() == -1) {
        return;
      }
      final String appellation = (String) comboBoxLogin.getSelectedItem();
      // Resolves the appellation to its user_account id, then hides and disposes the dialog, which
      // lets the caller's modal show return.
      userId = DBHelpFunctions.getComboBoxItemId("user_account",appellation,"appellation");
      setVisible(false);
      dispose();
    }
    
    /**
     * Returns the id of the choosen user
     */
    public int getUserId() {
      return userId;
    }
}
