/*
 * Searches an image archive by free text and shows both the number of hits and the matching
 * images. Each key release in the search field only recounts hits through updateCount, while Enter
 * or the OK button runs update, which recounts and then passes the search text to the embedded
 * ImageArchivePanel. Both the count query and the panel use the same archive key and the negated
 * checkbox state, so the count and the gallery apply the same filter. The constructor must build
 * the components before init, because init adds the archive panel to galleryPanel and runs a first
 * search.
 */
package Modules.Technik.Flugzeug.GUI;

import Control.DBAccess.DBAccess;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Tools.JavaExtensions.Control.ImageArchive;
import Tools.JavaExtensions.GUI.ImageArchivePanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Dialog zur Bildersuche
 *
 */
public class PicturesearchDialog extends JInternalFrame implements DialogCommunication, InternalFrameInit {

    private JLabel Bilderaktuell;
    private JButton btnOk;
    /**
     * Its selected state is never passed directly: both the count query and the panel receive its
     * negation as their boolean search flag.
     */
    private JCheckBox cb_auswahl;
    /**
     * Read-only display of the hit count, written only by updateCount.
     */
    private JTextField e_anzahl;
    private JTextField e_suche;
    private JPanel galleryPanel;
    private JSeparator jSeparator1;
    private JLabel l_suche;

    /**
     * Null until init runs; setAccessRight and update both dereference it, so they rely on the
     * constructor having finished.
     */
    private ImageArchivePanel imageArchivePanel;

    /**
     * Order matters: init uses galleryPanel, e_suche and cb_auswahl, which only exist after
     * initComponents.
     */
    public PicturesearchDialog() {
	initComponents();
	init();
    }

    private void initComponents() {

        l_suche = new JLabel();
        e_suche = new JTextField();
        galleryPanel = new JPanel();
        cb_auswahl = new JCheckBox();
        btnOk = new JButton();
        Bilderaktuell = new JLabel();
        e_anzahl = new JTextField();
        jSeparator1 = new JSeparator();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The same bundle supplies the visible texts and the component names; getString throws
        // MissingResourceException if a key is absent, which would abort construction.
        ResourceBundle titel = ResourceBundle.getBundle("Modules/Technik/Panzer/GUI/PicturesearchStrings");
        setName(titel.getString("Hilfe.PictureSearchDialog")); // NOI18N

        l_suche.setText(titel.getString("Suche")); // NOI18N
        l_suche.setName(titel.getString("Hilfe.PictureSearchDialog")); // NOI18N

        e_suche.setBorder(BorderFactory.createEtchedBorder());
        e_suche.setName(titel.getString("Hilfe.PictureSearchDialog")); // NOI18N
        // Enter in the search field fires this action listener, which reuses the OK button's
        // search path.
        e_suche.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_sucheActionPerformed(evt);
            }
        });
        // Recounting on every key release keeps the hit count live while typing, without reloading
        // the gallery.
        e_suche.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_sucheKeyReleased(evt);
            }
        });

        cb_auswahl.setText(titel.getString("Checkbox_Suche")); // NOI18N
        cb_auswahl.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        cb_auswahl.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cb_auswahl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_auswahlActionPerformed(evt);
            }
        });

        btnOk.setText(titel.getString("OK")); // NOI18N
        btnOk.setMargin(new java.awt.Insets(2, 0, 2, 0));
        btnOk.setName(titel.getString("Hilfe.Button")); // NOI18N
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        Bilderaktuell.setText(titel.getString("Bilderaktuell")); // NOI18N

        e_anzahl.setEditable(false);
        e_anzahl.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_anzahl.setBorder(BorderFactory.createEtchedBorder());

        // The search field and checkbox share a growable column with a minimum of 422, the OK
        // button stays fixed at 96, and the gallery panel takes all extra space both horizontally
        // and vertically.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 599, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(galleryPanel, GroupLayout.DEFAULT_SIZE, 579, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(l_suche)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(e_anzahl, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Bilderaktuell))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(e_suche, GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE)
                            .addComponent(cb_auswahl, GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnOk, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(l_suche)
                    .addComponent(e_suche, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnOk))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cb_auswahl, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Bilderaktuell)
                    .addComponent(e_anzahl, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(galleryPanel, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }

    private void e_sucheActionPerformed(ActionEvent evt) {
        // doClick sends Enter through btnOkActionPerformed, so keyboard and mouse searches run
        // identical code.
        btnOk.doClick();
    }

    private void btnOkActionPerformed(ActionEvent evt) {
        // The wait cursor is set on the text field itself, so afterwards it is restored to the
        // text cursor rather than the default.
        e_suche.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        update();
        e_suche.setCursor(new Cursor(Cursor.TEXT_CURSOR));
    }

    private void cb_auswahlActionPerformed(ActionEvent evt) {
        updateCount();
    }

    private void e_sucheKeyReleased(KeyEvent evt) {
        updateCount();
    }

    /**
     * Runs a separate archive query only to count results; it does not touch the gallery, so it is
     * cheap enough to call per keystroke.
     */
    private void updateCount() {

        //Anzahl der aktuellen Treffer holen
        Vector treffer = ImageArchive.getImageArchiveItemList("Panzer",
                                                              e_suche.getText(),
                                                              !cb_auswahl.isSelected());

        int anzahlTreffer = 0;
        // A null result is shown as zero hits instead of throwing.
        if (treffer != null) {
            anzahlTreffer = treffer.size();
        }
        // Concatenation with the empty string turns the int into its decimal text, e.g. 5 hits
        // become "5".
        e_anzahl.setText("" + anzahlTreffer);
    }

    /**
     * Recounts first, then reloads the gallery with the same text and flag.
     */
    private void update() {

        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        updateCount();

        imageArchivePanel.setSearchString(e_suche.getText(), !cb_auswahl.isSelected());

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Creates the archive panel for the same archive key used in updateCount, then runs an initial
     * search with the still empty search text and unselected checkbox, i.e. flag true.
     */
    private void init() {
        imageArchivePanel = new ImageArchivePanel("Panzer");
        galleryPanel.add(imageArchivePanel);

        update();
    }

    /**
     * Does nothing, so any transmitter handed in is discarded and this dialog sends no data back.
     */
    public void setTransmitter(DialogCommunication transmitter) {

    }

    /**
     * Ignores every incoming type and payload.
     */
    public void receiveData(String type, Object data) {

    }

    /**
     * Empty, as is setDBAccess below; the dialog reads images only through ImageArchive and
     * ImageArchivePanel.
     */
    public void updateInternalFrame() {}

    public void setDBAccess(DBAccess dbAccess) {}

    /**
     * Write permission is forwarded to the archive panel only; the search controls stay usable
     * either way.
     */
    public void setAccessRight(boolean write) {
        imageArchivePanel.setAccessRight(write);
    }

}
