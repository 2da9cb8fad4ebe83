/*
 * Modal dialog for changing a password, given the hash of the current one. The user types the old,
 * new and repeated passwords, and OK runs testPwd, which compares String.hashCode values. The old
 * entry's hash must equal the hash passed in, and the new and repeated entries must hash alike.
 * Only then is the new hash kept and the dialog closed with RET_OK; Cancel or closing the window
 * closes it with RET_CANCEL. The caller reads getReturnStatus and, on RET_OK, getPWDhash after the
 * dialog returns; nothing is written to a database here.
 */
package Modules.Settings.GUI;

import Tools.GlobalLanguageStrings;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog for entering a new to save password. You need to enter the old one in order to have the right to change it.
 */
public class PasswordDialog extends javax.swing.JDialog {
    /**
     * Codes returned by getReturnStatus; RET_CANCEL is also the status before any button is used.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

    /** Creates new form PasswordDialog */
    public PasswordDialog(java.awt.Frame parent, boolean modal, int hashOld) {
        super(parent, modal);
        // The value testPwd checks the old-password field against; it is stored before the form is
        // built.
        this.hashOld = hashOld;
        initComponents();
    }
    
    /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
    public int getReturnStatus() {
        return returnStatus;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        panelBackground = new JPanel();
        passwordFieldNew = new JPasswordField();
        labelNewPassword = new JLabel();
        okButton = new JButton();
        passwordFieldRepeat = new JPasswordField();
        labelRepeatPassword = new JLabel();
        cancelButton = new JButton();
        passwordFieldOld = new JPasswordField();
        labelOldPassword = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Passwort-Eingabe");
        setModal(true);
        setResizable(false);
        // Routes a window close through doClose, so closing the window reports RET_CANCEL just
        // like the Cancel button.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        final ResourceBundle bundle = java.util.ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings");
        passwordFieldNew.setToolTipText(bundle.getString("PASSWORDFIELD_NEW_TOOLTIP"));
        passwordFieldNew.setBorder(BorderFactory.createEtchedBorder());
        // Width may grow up to 100000 so the field stretches with the layout, while minimum,
        // preferred and maximum heights are all 20.
        passwordFieldNew.setMaximumSize(new Dimension(100000, 20));
        passwordFieldNew.setMinimumSize(new Dimension(4, 20));
        passwordFieldNew.setPreferredSize(new Dimension(4, 20));
        labelNewPassword.setHorizontalAlignment(SwingConstants.RIGHT);
        labelNewPassword.setText(bundle.getString("LABEL_PASSWORD_TEXT"));
        labelNewPassword.setVerticalTextPosition(SwingConstants.TOP);
        okButton.setText(bundle.getString("BTN_OK_TEXT"));
        okButton.setHorizontalTextPosition(SwingConstants.CENTER);
        // The horizontal group below fixes the button at 94 wide, and linkSize makes OK and Cancel
        // equal in size.
        okButton.setMaximumSize(new Dimension(82, 26));
        okButton.setMinimumSize(new Dimension(82, 26));
        okButton.setPreferredSize(new Dimension(82, 26));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        passwordFieldRepeat.setToolTipText(bundle.getString("PASSWORDFIELD_REPEAT_TOOLTIP"));
        passwordFieldRepeat.setBorder(BorderFactory.createEtchedBorder());
        passwordFieldRepeat.setMaximumSize(new Dimension(100000, 20));
        passwordFieldRepeat.setMinimumSize(new Dimension(4, 20));
        passwordFieldRepeat.setPreferredSize(new Dimension(4, 20));
        labelRepeatPassword.setHorizontalAlignment(SwingConstants.RIGHT);
        labelRepeatPassword.setText(bundle.getString("LABEL_REPEATPASSWORD_TEXT"));
        cancelButton.setText(bundle.getString("BTN_ABORT_TEXT"));
        cancelButton.setHorizontalTextPosition(SwingConstants.CENTER);
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        passwordFieldOld.setToolTipText(bundle.getString("PASSWORDFIELD_OLD_TOOLTIP"));
        passwordFieldOld.setBorder(BorderFactory.createEtchedBorder());
        passwordFieldOld.setMinimumSize(new Dimension(11, 20));
        passwordFieldOld.setPreferredSize(new Dimension(11, 20));
        labelOldPassword.setHorizontalAlignment(SwingConstants.RIGHT);
        labelOldPassword.setText(bundle.getString("LABEL_OLDPASSWORD_TEXT"));
        labelOldPassword.setHorizontalTextPosition(4);
        final GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // One row holds the buttons, right-aligned with at least 52 pixels before them and 26
        // after. Another row holds a column of right-aligned labels and a column of fields with
        // preferred width 118 that takes any extra width.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap(52, Short.MAX_VALUE)
                .add(okButton, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cancelButton)
                .add(26, 26, 26))
            .add(panelBackgroundLayout.createSequentialGroup()
                .add(panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(labelRepeatPassword, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(labelNewPassword, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(labelOldPassword, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(passwordFieldOld, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                    .add(passwordFieldNew, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                    .add(passwordFieldRepeat, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE))
                .addContainerGap())
        );
        // OK and Cancel get equal widths here and equal heights further down.
        panelBackgroundLayout.linkSize(new Component[] {cancelButton, okButton}, GroupLayout.HORIZONTAL);

        // Rows run old, new and repeat, then a 22-pixel gap, the buttons and a 15-pixel bottom
        // margin.
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelBackgroundLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelOldPassword)
                    .add(passwordFieldOld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelBackgroundLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelNewPassword)
                    .add(passwordFieldNew, 0, 22, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelBackgroundLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelRepeatPassword)
                    .add(passwordFieldRepeat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(22, 22, 22)
                .add(panelBackgroundLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cancelButton)
                    .add(okButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(15, 15, 15))
        );
        panelBackgroundLayout.linkSize(new Component[] {cancelButton, okButton}, GroupLayout.VERTICAL);

        // All three password fields share one height.
        panelBackgroundLayout.linkSize(new Component[] {passwordFieldNew, passwordFieldOld, passwordFieldRepeat}, GroupLayout.VERTICAL);

        final GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel keeps its preferred width in the content pane, and only its height stretches.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(panelBackground, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The dialog stays open when testPwd fails; testPwd has already shown the error.
        if(testPwd())
            doClose(RET_OK);
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doClose(RET_CANCEL);
    }

    /**
     * Called by the window listener when the user closes the window.
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        doClose(RET_CANCEL);
    }

    private void doClose(int retStatus) {
        // The status is set before hiding, so a caller blocked in a modal setVisible(true) reads
        // the final value when it resumes.
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }
    
    /**
     * 0 until testPwd succeeds; afterwards it is the hash of the accepted new password.
     */
    public int getPWDhash() {
      return hash;
    }
    
    private boolean testPwd() {
      // An empty old field hashes to 0, so it matches only when hashOld is 0. On a mismatch, only
      // the old field is cleared.
      final int hashOld = String.valueOf(passwordFieldOld.getPassword()).hashCode();
      if (this.hashOld != hashOld) {
        final String pwdIncorrect = java.util.ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("PASSWORDINCORRECT");
        JOptionPane.showMessageDialog(this, pwdIncorrect, GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
        passwordFieldOld.setText("");
        return false;
      }
        
      // New and repeat are compared by hash. Two empty entries both hash to 0 and pass, which
      // makes the new hash 0, the value LoginDialog treats as no password.
      final int hashNew = String.valueOf(passwordFieldNew.getPassword()).hashCode();
      final int hashRepeat = String.valueOf(passwordFieldRepeat.getPassword()).hashCode();
            
      if (hashNew != hashRepeat) {
        final String pwdDontComply = java.util.ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("PASSWORDDONTCOMPLY");
        JOptionPane.showMessageDialog(this, pwdDontComply, GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
        // Both new fields are cleared on a mismatch, and the old field keeps its text.
        passwordFieldNew.setText("");
        passwordFieldRepeat.setText("");
        return false;
      }
      // Stored only after both checks have passed, so a failed attempt leaves the previous value.
      hash = hashNew;
      return true;
    }
    
    private int returnStatus = RET_CANCEL;
    /**
     * Hash of the accepted new password, read through getPWDhash.
     */
    private int hash;
    /** hash of the old password */
    private int hashOld;
    private JButton cancelButton;
    private JLabel labelNewPassword;
    private JLabel labelOldPassword;
    private JLabel labelRepeatPassword;
    private JButton okButton;
    private JPanel panelBackground;
    private JPasswordField passwordFieldNew;
    private JPasswordField passwordFieldOld;
    private JPasswordField passwordFieldRepeat;
}
