package Modules.Collector.GUI;

import Modules.Collector.Model.Item;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.VerticalLayout;

/**
 * Second page of the product search wizard: one ItemInfoPanel per hit, in preview mode. A click
 * marks a hit; the marked ones are saved when the wizard finishes.
 */
public class WizAmazonResult extends JPanel
{

    public WizAmazonResult()
    {
        setLayout(new BorderLayout());
        listPanel = new JPanel(new VerticalLayout(5));
        add(new JScrollPane(listPanel), BorderLayout.CENTER);
    }

    public void removeAllItems()
    {
        panels.removeAllElements();
        listPanel.removeAll();
        listPanel.revalidate();
        listPanel.repaint();
    }

    public void addItem(Item item)
    {
        ItemInfoPanel p = new ItemInfoPanel();
        p.nr = panels.size();
        p.allowSelection(true);
        p.setPreviewItem(item);
        panels.add(p);
        listPanel.add(p);
        listPanel.revalidate();
    }

    /**
     * @return Vector of the marked Items, in the order of the list
     */
    public Vector getSelectedItems()
    {
        Vector items = new Vector();
        for (int i = 0; i < panels.size(); i++)
        {
            ItemInfoPanel p = (ItemInfoPanel) panels.get(i);
            if (p.isSelected())
            {
                items.add(p.getItem());
            }
        }
        return items;
    }

    private JPanel listPanel;
    private Vector panels = new Vector();
}
