/*
 * Builds a Swing form for entering a booking: four titled sections stacked vertically, of which
 * only the booking-data section holds controls, namely a date picker, an editable purpose combo
 * box and a text field. The constructor first creates and lays out every component in
 * initComponents, then init sets the date formats and fills and decorates the purpose combo
 * through BuchungsPanelFunktionen. Key events on the combo go to two handlers that read its
 * current item and print it.
 */
package Modules.Bookkeeping.GUI;

import Modules.Bookkeeping.Control.BuchungsPanelFunktionen;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class BuchungsPanel extends JPanel {

    /**
     * Date field in the booking-data section; its accepted formats are set in init, not in
     * initComponents.
     */
    private JXDatePicker d_datum;
    /**
     * Raw-typed combo for purpose texts; made editable in initComponents, filled and given
     * autocompletion in init, and read by both key handlers.
     */
    private JComboBox ec_verwendungszweck;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    /**
     * Text field on the row labelled by jLabel2; no code in this class reads it.
     */
    private JTextField jTextField3;
    /**
     * Of the four titled sections only jXTitledPanel2 holds components; each of the others holds a
     * single gap that sets its preferred size.
     */
    private JXTitledPanel jXTitledPanel1;
    private JXTitledPanel jXTitledPanel2;
    private JXTitledPanel jXTitledPanel3;
    private JXTitledPanel jXTitledPanel4;

    public BuchungsPanel() {
        // Order matters: init uses d_datum and ec_verwendungszweck, which stay null until
        // initComponents creates them.
        initComponents();
        init();
    }
    
    private void init() {
        // JXDatePicker displays with the first format and tries each format when parsing typed
        // text, so a two- or four-digit year is accepted, while the shown date starts with the
        // weekday name.
        String[] formats = new String[] { "EEE, dd.MM.yyyy", "dd.MM.yy", "dd.MM.yyyy" };
        
        d_datum.setFormats(formats);
        
        // The combo's items are filled first, then the combo is wrapped so typed text is completed
        // from those entries.
        BuchungsPanelFunktionen.fillZweckAutocomplete(ec_verwendungszweck);
        AutoCompleteDecorator.decorate(ec_verwendungszweck);
    }

    /**
     * Suppresses raw-type warnings, since JComboBox is used without a type argument.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jXTitledPanel1 = new JXTitledPanel();
        jXTitledPanel2 = new JXTitledPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jTextField3 = new JTextField();
        jLabel3 = new JLabel();
        ec_verwendungszweck = new JComboBox();
        d_datum = new JXDatePicker();
        jXTitledPanel3 = new JXTitledPanel();
        jXTitledPanel4 = new JXTitledPanel();

        // A 2-pixel black line border surrounds the whole panel.
        setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));

        jXTitledPanel1.setTitle("Beträge");

        GroupLayout jXTitledPanel1Layout = new GroupLayout(jXTitledPanel1.getContentContainer());
        jXTitledPanel1.getContentContainer().setLayout(jXTitledPanel1Layout);
        // Minimum 0, preferred 625, maximum unbounded: the empty section asks for 625 by 77 pixels
        // but can shrink or grow.
        jXTitledPanel1Layout.setHorizontalGroup(
            jXTitledPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 625, Short.MAX_VALUE)
        );
        jXTitledPanel1Layout.setVerticalGroup(
            jXTitledPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 77, Short.MAX_VALUE)
        );

        jXTitledPanel2.setTitle("Buchungsdaten");

        jLabel1.setText("Buchungsdatum");

        jLabel2.setText("Empfänger / Auftraggeber");

        jLabel3.setText("Verwendungszweck");

        // Editable, so a purpose not in the list can be typed; the key handlers below then read
        // the current item.
        ec_verwendungszweck.setEditable(true);
        ec_verwendungszweck.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                ec_verwendungszweckKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                ec_verwendungszweckKeyTyped(evt);
            }
        });

        GroupLayout jXTitledPanel2Layout = new GroupLayout(jXTitledPanel2.getContentContainer());
        jXTitledPanel2.getContentContainer().setLayout(jXTitledPanel2Layout);
        // Horizontally: a column of trailing-aligned labels, a related gap, then a field column in
        // which the combo and text field share a preferred width of 474 and may stretch, while the
        // date picker is fixed at 134 pixels.
        jXTitledPanel2Layout.setHorizontalGroup(
            jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jXTitledPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jXTitledPanel2Layout.createSequentialGroup()
                        .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(ec_verwendungszweck, 0, 474, Short.MAX_VALUE)
                            .addComponent(jTextField3, GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE))
                        .addGap(10, 10, 10))
                    .addGroup(jXTitledPanel2Layout.createSequentialGroup()
                        .addComponent(d_datum, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        // Vertically: three rows in the order date, purpose, recipient; the date row aligns the
        // bottom edges of label and picker, the other two rows align on the text baseline.
        jXTitledPanel2Layout.setVerticalGroup(
            jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jXTitledPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(d_datum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(ec_verwendungszweck, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jXTitledPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jXTitledPanel3.setTitle("Konten");

        GroupLayout jXTitledPanel3Layout = new GroupLayout(jXTitledPanel3.getContentContainer());
        jXTitledPanel3.getContentContainer().setLayout(jXTitledPanel3Layout);
        jXTitledPanel3Layout.setHorizontalGroup(
            jXTitledPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 625, Short.MAX_VALUE)
        );
        jXTitledPanel3Layout.setVerticalGroup(
            jXTitledPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 73, Short.MAX_VALUE)
        );

        jXTitledPanel4.setTitle("Connections");

        GroupLayout jXTitledPanel4Layout = new GroupLayout(jXTitledPanel4.getContentContainer());
        jXTitledPanel4.getContentContainer().setLayout(jXTitledPanel4Layout);
        jXTitledPanel4Layout.setHorizontalGroup(
            jXTitledPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 625, Short.MAX_VALUE)
        );
        jXTitledPanel4Layout.setVerticalGroup(
            jXTitledPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 113, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Each section spans the width between the container gaps; jXTitledPanel1 has no LEADING
        // override, but its unbounded maximum makes it stretch the same way.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jXTitledPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jXTitledPanel4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jXTitledPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jXTitledPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Sections stack as Buchungsdaten, Beträge, Konten, Connections; the first three keep
        // their preferred height and only the last takes extra vertical space.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jXTitledPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jXTitledPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jXTitledPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jXTitledPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

    }

    /**
     * Casts the selected item to String, so an item of another type would throw
     * ClassCastException; a null item prints as "null".
     */
    private void ec_verwendungszweckKeyTyped(KeyEvent evt) {
        String s;

        s = (String) ec_verwendungszweck.getSelectedItem();

        System.out.println(s);
    }

    /**
     * Same as the key-typed handler but runs on key release, so a character key prints the item
     * twice.
     */
    private void ec_verwendungszweckKeyReleased(KeyEvent evt) {
        String s;

        s = (String) ec_verwendungszweck.getSelectedItem();

        System.out.println(s);
    }
}
