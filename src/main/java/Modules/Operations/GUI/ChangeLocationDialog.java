/*
 * Moves a count of one article's stock from one depot location to another, in a small borderless
 * dialog. showDialog stores the article ID in the static aid before it builds the dialog, because
 * the constructor reads aid to load that article's depot locations into both combo boxes. On OK,
 * the typed count and the two chosen locations go to ArticleDBAccess.changeDepotLocation. A
 * negative count, or a false result from that call, closes the dialog and then shows an error
 * message over the main frame.
 */
package Modules.Operations.GUI;

import Control.Main;

import GUI.ComboEdit;

import Modules.Operations.Control.ArticleDBAccess;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public final class ChangeLocationDialog extends javax.swing.JDialog {
    /**
     * Static, so it is shared by every instance; showDialog sets it to the current article ID
     * before the constructor runs.
     */
    private static int aid;

    /**
     * The parent frame and modal flag go straight to JDialog; c is only used to position the
     * dialog.
     */
    public ChangeLocationDialog(java.awt.Frame parent, boolean modal, java.awt.Component c) {
        super(parent, modal);
        setLocationRelativeTo(c);
        initComponents();
        
        // The query depends on aid, so showDialog must have set it first; a dialog built any other
        // way uses whatever ID was stored last.
        Vector depotLocation = ArticleDBAccess.getDepotListByArticle(aid);
        for (Iterator it=depotLocation.iterator();it.hasNext();) {   
            String val = it.next().toString();
            
            // Both boxes receive the same toString values in the same order, so source and target
            // offer identical choices and may be set to the same location.
            fromdepotlocationComboBox.addItem(val);
            todepotlocationComboBox.addItem(val);
        }
    }

    /**
     * Builds the widgets, wires the two buttons to their handlers, reads all texts from the
     * ArticleDialog resource bundle and lays out the panel.
     */
    private void initComponents() {

        jPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JToggleButton();
        abortButton = new javax.swing.JToggleButton();
        fromdepotlocationComboBox = new javax.swing.JComboBox();
        fromdepotlocationLabel = new javax.swing.JLabel();
        todepotlocationLabel = new javax.swing.JLabel();
        todepotlocationComboBox = new javax.swing.JComboBox();
        countTextField = new javax.swing.JTextField();
        countLabel = new javax.swing.JLabel();

        // Closing the window disposes it without running either button handler.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        // With no title bar, the OK and abort buttons are the only built-in ways to close the
        // dialog.
        setUndecorated(true);

        jPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));

        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog");
        okButton.setText(bundle.getString("ChangeLocationDialog.okButton.text"));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        abortButton.setText(bundle.getString("ChangeLocationDialog.abortButton.text"));
        abortButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                abortButtonActionPerformed(evt);
            }
        });

        fromdepotlocationComboBox.setActionCommand(bundle.getString("ChangeLocationDialog.fromdepotlocationComboBox.actionCommand"));

        fromdepotlocationLabel.setText(bundle.getString("ChangeLocationDialog.fromdepotlocationLabel.text"));

        todepotlocationLabel.setText(bundle.getString("ChangeLocationDialog.todepotlocationLabel.text"));

        todepotlocationComboBox.setActionCommand(bundle.getString("ChangeLocationDialog.todepotlocationComboBox.actionCommand"));

        // The count field starts with text from the bundle, so its initial value comes from the
        // resource file and not from the code.
        countTextField.setText(bundle.getString("ChangeLocationDialog.countTextField.text"));
        countTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        countLabel.setText(bundle.getString("ChangeLocationDialog.countLabel.text"));

        // The panel places labels in one column and the matching inputs in a second, with one row
        // each for count, source and target, and the buttons below.
        org.jdesktop.layout.GroupLayout jPanelLayout = new org.jdesktop.layout.GroupLayout(jPanel);
        jPanel.setLayout(jPanelLayout);
        jPanelLayout.setHorizontalGroup(
            jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(todepotlocationLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(countLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(fromdepotlocationLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanelLayout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(okButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 82, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(todepotlocationComboBox, 0, 128, Short.MAX_VALUE)
                    .add(fromdepotlocationComboBox, 0, 128, Short.MAX_VALUE)
                    .add(abortButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(countTextField))
                .add(142, 142, 142))
        );
        jPanelLayout.setVerticalGroup(
            jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(countLabel)
                    .add(countTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(fromdepotlocationLabel)
                    .add(fromdepotlocationComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(todepotlocationLabel)
                    .add(todepotlocationComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(23, 23, 23)
                .add(jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(abortButton)
                    .add(okButton))
                .add(25, 25, 25))
        );

        // The panel is given a fixed preferred size of 251 by 140 inside the content pane.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 251, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 140, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        // Sizes the dialog to the layout above; the constructor has already called
        // setLocationRelativeTo before this point.
        pack();
    }

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        //keine angabe
        if ("".equals(countTextField.getText())) {
            // The dialog closes, but the handler keeps running: parseInt on the empty text then
            // throws NumberFormatException, which is caught below, so nothing is moved.
            dispose();
        }
        
        try {
            // Text that is not a number, such as "abc", is caught below with no message and the
            // dialog stays open; "5" goes on to the move.
            int count = Integer.parseInt(countTextField.getText());
            // Only negative values are turned away here, so a count of 0 is still passed on to
            // changeDepotLocation.
            if (count < 0) {
                dispose();
                
                String title = ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("TITLE_ERROR");
                String msg = ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("MSG_COUNTISNEGATIVE");
                JOptionPane.showMessageDialog(Main.getMainFrame(), msg, title, JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            // The selected label, with "_" in front, is resolved to a row ID of
            // article_depotlocation by its val column; for example, with "5" typed and locations A
            // to B, the IDs of A and B are passed as from and to.
            int fromLocationID = ComboEdit.getComboIdFromDB("article_depotlocation", "val", "_" + fromdepotlocationComboBox.getSelectedItem());
            int toLocationID = ComboEdit.getComboIdFromDB("article_depotlocation", "val", "_" + todepotlocationComboBox.getSelectedItem());            
            
            // A false result closes the dialog and shows the MSG_COUNTISTOOHIGH message from the
            // bundle; the dialog is disposed before the message box opens.
            if (!ArticleDBAccess.changeDepotLocation(aid, fromLocationID, toLocationID, count)) {
                dispose();
                
                String title = ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("TITLE_ERROR");
                String msg = ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("MSG_COUNTISTOOHIGH");
                JOptionPane.showMessageDialog(Main.getMainFrame(), msg, title, JOptionPane.ERROR_MESSAGE);
                return;
            }         
                                    
            // Reached only after changeDepotLocation returned true.
            dispose();
        } catch (NumberFormatException ex) {
            
        }
        
        
    }

    /**
     * Closes the dialog and changes nothing.
     */
    private void abortButtonActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }    

    /**
    * Zeigt ein Dialog zum Auswählen eines Zielstandortes an.
    *
    * @param parent Das Parentframe
    * @param modal Gibt an ob das Frame blockend ist
    * @param c Komponente nach der die Positionierung vorgenommen wird
    * @param articleID ID des Artikel der umgelagert werden soll
    */
    public static void showDialog(java.awt.Frame parent, boolean modal, java.awt.Component c, int articleID) {
        // This must come before the constructor call, which reads aid right away.
        aid = articleID;
        ChangeLocationDialog dialog = new ChangeLocationDialog(parent, modal, c);
        // If modal is true, this call blocks until one of the handlers disposes the dialog.
        dialog.setVisible(true);
    }    

    /**
     * Both buttons are toggle buttons, and only their action events are used.
     */
    private javax.swing.JToggleButton abortButton;
    private javax.swing.JLabel countLabel;
    private javax.swing.JTextField countTextField;
    private javax.swing.JComboBox fromdepotlocationComboBox;
    private javax.swing.JLabel fromdepotlocationLabel;
    private javax.swing.JPanel jPanel;
    private javax.swing.JToggleButton okButton;
    private javax.swing.JComboBox todepotlocationComboBox;
    private javax.swing.JLabel todepotlocationLabel;

}
