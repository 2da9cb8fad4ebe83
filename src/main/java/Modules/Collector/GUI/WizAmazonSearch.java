package Modules.Collector.GUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * First page of the product search wizard: the search term (an ISBN or keywords), the site and
 * the kind of media searched when the term is no ISBN.
 */
public class WizAmazonSearch extends JPanel
{

    public WizAmazonSearch()
    {
        initComponents();
    }

    private void initComponents()
    {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;

        e_suchbegriff = new JTextField(25);
        // Site names as getSeite returns them; amazon.com selects the .com endpoint.
        cb_seite = new JComboBox(new String[] {"amazon.de", "amazon.com"});
        // Position = search index: 0 Books, 1 Music, 2 DVD.
        cb_searchIndex = new JComboBox(new String[] {res.getString("Wiz.Buecher"), res.getString("Wiz.Musik"), res.getString("Wiz.DVD")});

        addRow(c, 0, res.getString("Wiz.Suchbegriff"), e_suchbegriff);
        addRow(c, 1, res.getString("Wiz.Seite"), cb_seite);
        addRow(c, 2, res.getString("Wiz.Medium"), cb_searchIndex);
    }

    private void addRow(GridBagConstraints c, int row, String label, java.awt.Component field)
    {
        c.gridy = row;
        c.gridx = 0;
        c.weightx = 0;
        add(new JLabel(label), c);
        c.gridx = 1;
        c.weightx = 1;
        add(field, c);
    }

    public String getSuchbegriff()
    {
        return e_suchbegriff.getText();
    }

    public String getSeite()
    {
        return (String) cb_seite.getSelectedItem();
    }

    public int getSearchIndex()
    {
        return cb_searchIndex.getSelectedIndex();
    }

    private ResourceBundle res = ResourceBundle.getBundle("Modules.Collector.GUI.CollectorStrings");
    private JTextField e_suchbegriff;
    private JComboBox cb_seite;
    private JComboBox cb_searchIndex;
}
