/*
 * Shows an ItemInfoPanel for one item in a borderless dialog; setItemId skips an id already
 * handled, hides the dialog for ids of zero or less, and shows it only when the panel accepts the
 * new id.
 */
package Modules.Collector.GUI;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ToolTipDialog extends JDialog
{

    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private int idOld;

    /** Creates new form ToolTipDialog */
    public ToolTipDialog(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        // infoPanel is declared at the end, but its initializer runs right after super, so it
        // already exists here.
        add(infoPanel);
        pack();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents()
    {

        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setUndecorated(true);

        pack();
    }// </editor-fold>

    public void setItemId(int id)
    {
        // idOld starts at 0, so an initial call with 0 returns at once; a new dialog is not
        // visible then anyway.
        if (id == idOld)
        {
            return;
        }
        idOld = id;
        if (id <= 0)
        {
            off();
            return;
        }
        boolean ok = infoPanel.setItemId(id);
        if (ok)
        {
            setVisible(true);
        }
    }

    private void off()
    {
        setVisible(false);
    }

    private ItemInfoPanel infoPanel = new ItemInfoPanel();

}
