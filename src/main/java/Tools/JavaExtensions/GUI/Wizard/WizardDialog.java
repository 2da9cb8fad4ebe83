/*
 * Runs a modal, step-by-step dialog over an ordered list of pages. Callers add pages, then
 * startWizard shows page 0 and blocks until finish or cancel hides the dialog. The back and next
 * handlers move activePageNr by one and call showPage, which swaps the page's panel in and enables
 * each button for that page. Page actions run around each move: the leaving page's next action
 * before going forward, the arriving page's init action after any move, and the finish action
 * before hiding.
 */
package Tools.JavaExtensions.GUI.Wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class WizardDialog extends javax.swing.JDialog {

    /**
     * Raw Vector of WizardPage objects in the order they were added; a page's index here is its
     * page number.
     */
    private Vector pages = new Vector();
    private int activePageNr = 0;
    /**
     * The last page that showPage actually displayed; the button handlers take their actions from
     * here, and it stays null until a page is shown.
     */
    private WizardPage activePage;
    public WizardModel data = new WizardModel();

    /** Creates a new wizard dialog, positioned relative to the given component. */
    public WizardDialog(Frame parent, Component location) {
        super(parent);
        super.setLocationRelativeTo(location);
        initComponents();
    }

    /**
     * Pages are numbered in call order starting at 0; add them before startWizard, since button
     * states are computed only when a page is shown.
     */
    public void addWizardPage(WizardPage page) {
        pages.add(page);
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
        // Modal, so the setVisible(true) call in startWizard returns only after the dialog is
        // hidden or closed.
        setModal(true);
        btncancel.setText("Abbrechen");
        btncancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btncancelActionPerformed(evt);
            }
        });

        btnnext.setText("Vorwärts");
        btnnext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnnextActionPerformed(evt);
            }
        });

        btnback.setText("Zurück");
        btnback.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnbackActionPerformed(evt);
            }
        });

        // BorderLayout puts the page panel, which showPage adds without a constraint, in the
        // center, so it fills the area above the separator.
        wizardPanel.setLayout(new java.awt.BorderLayout());

        btnfinish.setText("Fertig");
        btnfinish.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnfinishActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 614, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(232, Short.MAX_VALUE)
                .addComponent(btnback, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnnext, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                .addGap(24, 24, 24)
                .addComponent(btnfinish)
                .addGap(20, 20, 20)
                .addComponent(btncancel, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(wizardPanel, GroupLayout.DEFAULT_SIZE, 614, Short.MAX_VALUE)
        );

        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {btnback, btncancel, btnnext});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(wizardPanel, GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btncancel)
                    .addComponent(btnnext)
                    .addComponent(btnback)
                    .addComponent(btnfinish))
                .addContainerGap())
        );
        pack();
    }

    /**
     * The finish action runs while the dialog is still shown; the dialog is then hidden rather
     * than disposed, and the caller of startWizard resumes.
     */
    private void btnfinishActionPerformed(java.awt.event.ActionEvent evt) {
        
        performAction(activePage.getFinish(), evt);
        setVisible(false);

    }

    private void btncancelActionPerformed(java.awt.event.ActionEvent evt) {

        super.setVisible(false);

    }

    private void btnbackActionPerformed(java.awt.event.ActionEvent evt) {

        // The decrement happens before showing, so activePageNr already names the new page; back
        // is enabled only when a previous page exists, and the arriving page's init action runs as
        // on next.
        showPage(--activePageNr);
        performAction(activePage.getInit(), evt);

    }

    private void btnnextActionPerformed(java.awt.event.ActionEvent evt) {
        // Example: on page 0, page 0's next action runs first, then page 1 is shown and becomes
        // activePage, then page 1's init action runs.
        performAction(activePage.getNext(), evt);
        showPage(++activePageNr);
        performAction(activePage.getInit(), evt);
    }

    private void performAction(ActionListener action, ActionEvent evt) {
        if (action != null) {
            action.actionPerformed(evt);
        }
    }

    /** Startet den Assistenten mit der ersten Seite */
    public void startWizard() {
        // Resetting the layout and the index lets the dialog start again at page 0; no init action
        // runs for this first page.
        wizardPanel.setLayout(new BorderLayout());
        activePageNr = 0;
        showPage(0);
        super.setVisible(true);
    }

    private WizardPage getPage(int nr) {
        try {
            // Vector.get throws ArrayIndexOutOfBoundsException for an index below 0 or past the
            // end, and that becomes null here, so showPage can probe nr - 1 and nr + 1 without
            // bounds checks.
            WizardPage page = (WizardPage) pages.get(nr);
            return page;
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /** Zeigt die Seite mit der als Parameter übergebenen Nummer an */
    private void showPage(int nr) {
        WizardPage page = getPage(nr);
        if (page != null) {
            activePage = page;
            wizardPanel.removeAll();
            wizardPanel.add(page.getPanel());
            wizardPanel.updateUI();

            boolean next = true;
            boolean prev = true;
            boolean finish = true;

            // Example with three pages: on page 0 back is off and next is on, and on page 2 next
            // is off; finish follows only this page's finish action.
            if (getPage(nr + 1) == null) {
                next = false;
            }
            if (getPage(nr - 1) == null) {
                prev = false;
            }
            if (page.getFinish() == null) {
                finish = false;
            }

            btnfinish.setEnabled(finish);
            btnnext.setEnabled(next);
            btnback.setEnabled(prev);
        }
    }

    private javax.swing.JButton btnback;
    private javax.swing.JButton btncancel;
    private javax.swing.JButton btnfinish;
    private javax.swing.JButton btnnext;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JPanel wizardPanel;
}
