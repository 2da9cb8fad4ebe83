/*
 * Builds a dialog with an empty 614 by 433 placeholder panel above a separator and a right-aligned
 * row of back, next, finish and cancel buttons, then packs it. The buttons get labels but no
 * listeners, so clicking them does nothing. main only shows the dialog modally, owned by a frame
 * that is never shown.
 */
package Tools.JavaExtensions.GUI.Wizard;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class WizardPanel extends javax.swing.JDialog {

    /** Creates a new wizard panel dialog. */
    public WizardPanel(java.awt.Frame parent, boolean modal) {
        // The caller chooses modality; the components exist and the dialog is packed before the
        // constructor returns.
        super(parent, modal);
        initComponents();
    }

    /** Creates the components and the layout of the dialog. */
    private void initComponents() {
        jSeparator1 = new javax.swing.JSeparator();
        btncancel = new javax.swing.JButton();
        btnnext = new javax.swing.JButton();
        btnback = new javax.swing.JButton();
        wizardPanel = new javax.swing.JPanel();
        btnfinish = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        btncancel.setText("Abbrechen");
        btnnext.setText("Vorwärts");
        btnback.setText("Zurück");

        // The placeholder panel has only a gap in its own layout: minimum 0, preferred 614 by 433,
        // maximum unbounded. This gives it a size even though it holds nothing.
        GroupLayout wizardPanelLayout = new GroupLayout(wizardPanel);
        wizardPanel.setLayout(wizardPanelLayout);
        wizardPanelLayout.setHorizontalGroup(
            wizardPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 614, Short.MAX_VALUE)
        );
        wizardPanelLayout.setVerticalGroup(
            wizardPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 433, Short.MAX_VALUE)
        );

        btnfinish.setText("Fertig");
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The separator and the placeholder span the full width; the leading gap of at least 230
        // expands, so the buttons stay at the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 614, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(230, Short.MAX_VALUE)
                .addComponent(btnback, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnnext, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                .addGap(24, 24, 24)
                .addComponent(btnfinish)
                .addGap(20, 20, 20)
                .addComponent(btncancel, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(wizardPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Back, cancel and next share one width; finish keeps its own.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {btnback, btncancel, btnnext});

        // Vertically, the placeholder is pinned to its preferred height and the gap above the
        // buttons takes any extra height, so enlarging the dialog moves the buttons down and
        // leaves the placeholder as it is.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(wizardPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btncancel)
                    .addComponent(btnnext)
                    .addComponent(btnback)
                    .addComponent(btnfinish))
                .addContainerGap())
        );
        pack();
    }

    public static void main(String args[]) {
        // The dialog is built and shown on the event dispatch thread; the new JFrame is never
        // shown and serves only as owner.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new WizardPanel(new javax.swing.JFrame(), true).setVisible(true);
            }
        });
    }

    private javax.swing.JButton btnback;
    private javax.swing.JButton btncancel;
    private javax.swing.JButton btnfinish;
    private javax.swing.JButton btnnext;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JPanel wizardPanel;
}
