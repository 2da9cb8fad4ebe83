/*
 * Enters or edits one loan of a collection item. Before the dialog is shown, a caller must call
 * setItemId for a new loan or setVerleihId for a stored one, because showing and saving both read
 * the verleih field that these set. showVerleih copies the loan into the fields. OK copies the
 * fields back onto the loan, saves it and closes the dialog, while Cancel and the window close
 * button discard the input.
 */
package Modules.Collector.GUI;

import Modules.Collector.Control.VerleihFunktionen;
import Modules.Collector.Model.Verleih;

import Tools.Calendar.CalendarFunctions;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * Enters a loan (C_VERLEIH): to whom an item goes, from when until when, and remarks. setItemId
 * starts a new loan of that item, setVerleihId edits a stored one.
 */
public class VerleihEingabeDialog extends JDialog
{

    public VerleihEingabeDialog(Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
    }

    private void initComponents()
    {
        setTitle(res.getString("Title.Verleih"));
        // Closing the window disposes the dialog without saving, just like Cancel.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // Names of earlier loans are offered for completion.
        cb_name = new JComboBox(new Vector(VerleihFunktionen.getNameAutocompleteList(50)));
        // The combo must be editable so that new names can be typed. Selecting "" makes it start
        // empty instead of showing the first suggestion.
        cb_name.setEditable(true);
        cb_name.setSelectedItem("");
        AutoCompleteDecorator.decorate(cb_name);
        e_von = new JTextField(10);
        e_bis = new JTextField(10);
        e_bemerkungen = new JTextArea(4, 25);
        btnOk = new JButton(res.getString("OK"));
        btnAbbrechen = new JButton(res.getString("Abbrechen"));

        JPanel form = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;
        addRow(form, c, 0, res.getString("Verleih.Name"), cb_name);
        addRow(form, c, 1, res.getString("Verleih.Von"), e_von);
        addRow(form, c, 2, res.getString("Verleih.Bis"), e_bis);
        addRow(form, c, 3, res.getString("Bemerkungen"), new JScrollPane(e_bemerkungen));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnOk);
        buttons.add(btnAbbrechen);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        btnOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnOkActionPerformed(evt);
            }
        });
        btnAbbrechen.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                dispose();
            }
        });
        pack();
    }

    /**
     * One constraints object is reused for every row. This works because GridBagLayout keeps a
     * copy on each add. Labels take column 0 with no extra width, and fields take column 1 with
     * all of it.
     */
    private void addRow(JPanel form, GridBagConstraints c, int row, String label, java.awt.Component field)
    {
        c.gridy = row;
        c.gridx = 0;
        c.weightx = 0;
        form.add(new JLabel(label), c);
        c.gridx = 1;
        c.weightx = 1;
        form.add(field, c);
    }

    /**
     * A new loan of this item, starting today.
     */
    public void setItemId(int itemId)
    {
        // The start is the current date and time, and the end stays null, so the end field is
        // shown empty.
        verleih = new Verleih();
        verleih.itemId = itemId;
        verleih.von = Calendar.getInstance();
        showVerleih();
    }

    /**
     * Loads a stored loan for editing.
     */
    public void setVerleihId(int verleihId)
    {
        verleih = Verleih.loadById(verleihId);
        showVerleih();
    }

    private void showVerleih()
    {
        cb_name.setSelectedItem(verleih.name);
        // Missing dates appear as empty text, not as an error.
        e_von.setText(verleih.von == null ? "" : CalendarFunctions.getCalendarString(verleih.von));
        e_bis.setText(verleih.bis == null ? "" : CalendarFunctions.getCalendarString(verleih.bis));
        e_bemerkungen.setText(verleih.bemerkungen);
    }

    private void btnOkActionPerformed(ActionEvent evt)
    {
        // The editor's text is read instead of the selected item, so a name that was typed but not
        // yet committed is still used.
        Object name = cb_name.getEditor().getItem();
        verleih.name = name == null ? "" : name.toString();
        verleih.von = CalendarFunctions.parseCalendar(e_von.getText());
        verleih.bis = CalendarFunctions.parseCalendar(e_bis.getText());
        verleih.bemerkungen = e_bemerkungen.getText();
        // The loan is saved before the dialog closes. The same dialog saves both a new loan from
        // setItemId and a stored one from setVerleihId.
        verleih.save();
        dispose();
    }

    private ResourceBundle res = ResourceBundle.getBundle("Modules.Collector.GUI.CollectorStrings");
    private Verleih verleih;
    private JComboBox cb_name;
    private JTextField e_von;
    private JTextField e_bis;
    private JTextArea e_bemerkungen;
    private JButton btnOk;
    private JButton btnAbbrechen;
}
