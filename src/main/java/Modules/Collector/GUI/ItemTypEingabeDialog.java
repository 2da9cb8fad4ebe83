/*
 * Borderless, non-resizable dialog that shows the limit returned by
 * LizenzFunktionen.getAnzahlSammelgebiete above a ComboEdit supplied by the caller. The caller
 * constructs the dialog and then calls addComboEdit. addComboEdit reads the limit, shows it in
 * l_max_anzahl, and passes it to the ComboEdit before placing it in comboEditPanel. Until
 * addComboEdit runs, the limit label shows the bundle text for unbegrenzt.
 */
package Modules.Collector.GUI;

import GUI.ComboEdit;

import Modules.Collector.Control.LizenzFunktionen;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class ItemTypEingabeDialog extends javax.swing.JDialog
{

    /** Creates new form ItemTypEingabeDialog */
    public ItemTypEingabeDialog(java.awt.Frame parent, boolean modal)
    {
        // With modal set to true, setVisible blocks the caller until the dialog is closed or
        // disposed.
        super(parent, modal);
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        mainPanel = new javax.swing.JPanel();
        comboEditPanel = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        l_max_anzahl = new javax.swing.JLabel();

        // Closing disposes the dialog. Because setUndecorated removes the title bar, the black
        // line border on mainPanel is the dialog's only visible edge.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        setUndecorated(true);

        mainPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        // BorderLayout lets the ComboEdit added later fill the whole panel.
        comboEditPanel.setLayout(new java.awt.BorderLayout());

        // All visible texts come from the CollectorStrings bundle for the default locale.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Modules/Collector/GUI/CollectorStrings"); // NOI18N
        jLabel2.setText(bundle.getString("moegl.Lizenz")); // NOI18N

        jButton1.setText(bundle.getString("btn.Lizenz_erweitern")); // NOI18N

        l_max_anzahl.setText(bundle.getString("unbegrenzt")); // NOI18N

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addContainerGap().addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addComponent(jLabel2).addGap(14, 14, 14).addComponent(l_max_anzahl)).addComponent(comboEditPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE).addComponent(jButton1)).addContainerGap()));
        // comboEditPanel is pinned to a height of 242 pixels, because its minimum and maximum
        // equal its preferred size. Its width starts at 378 pixels and can grow.
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addContainerGap(20, Short.MAX_VALUE).addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2).addComponent(l_max_anzahl)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton1).addGap(17, 17, 17).addComponent(comboEditPanel, GroupLayout.PREFERRED_SIZE, 242, GroupLayout.PREFERRED_SIZE)));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        // pack sizes the dialog from these preferred sizes; adding the ComboEdit later does not
        // resize the window by itself.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A limit of 0 or above is shown as a number. A negative limit is shown as unbegrenzt and
     * passed to setLimit unchanged. The panel uses BorderLayout, so calling this again puts the
     * new ComboEdit in the centre in place of the earlier one.
     */
    public void addComboEdit(ComboEdit c)
    {
        // The limit is read again on every call, so the label shows the value that is current when
        // the ComboEdit is added.
        int limit = LizenzFunktionen.getAnzahlSammelgebiete();
        if (limit >= 0)
        {
            l_max_anzahl.setText(String.valueOf(limit));
        }
        else
        {
            l_max_anzahl.setText(res.getString("unbegrenzt"));
        }
        c.setLimit(limit);
        comboEditPanel.add(c);
    }
    /**
     * Field initializers run before the constructor body, so res is ready by the time addComboEdit
     * can be called.
     */
    private ResourceBundle res = ResourceBundle.getBundle("Modules.Collector.GUI.CollectorStrings");
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel comboEditPanel;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel l_max_anzahl;
    private javax.swing.JPanel mainPanel;
    // End of variables declaration//GEN-END:variables
}
