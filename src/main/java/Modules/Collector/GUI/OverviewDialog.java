/*
 * Shows the items of one chosen type as tiles on a layered pane, ordered by a chosen data field.
 * Picking a type loads that type's fields into cb_sort, clears the pane and sorts; sortByDatenfeld
 * queries the item ids in field order and passes each id and rank to addItem, which reuses or
 * creates an ItemInfoPanel, stores the rank in its nr field and animates it to its slot.
 * calcBounds maps a rank to a rectangle from the slider value and pane width; refresh snaps tiles
 * to the slot of their stored rank when the pane is resized or the slider released.
 */
package Modules.Collector.GUI;

import Control.DBAccess.DBAccess;
import Control.Main;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Collector.Model.Datenfeld;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class OverviewDialog extends JInternalFrame implements
        DialogCommunication, InternalFrameInit
{

    private JComboBox cb_sort;
    private JComboBox comboboxTyp;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JTextField jTextField1;
    private JLabel l_typ;
    /**
     * JLayeredPane has no layout manager, so each tile sits wherever setBounds or setLocation put
     * it, on a random layer.
     */
    private JLayeredPane pane;
    /**
     * Its value is the tile height in pixels; calcBounds makes tiles twice as wide.
     */
    private JSlider size_slider;
    private ComboEdit comboTyp;

    /** Creates new form OverviewDialog */
    public OverviewDialog()
    {
        initComponents();
        init();
    }

    private void init()
    {
        comboTyp = new ComboEdit(comboboxTyp,
                "c_typen",
                "Modules.Collector.GUI.CollectorStrings", "val", "TYP");
        // Leaves no type chosen at start, so the pane stays empty until the user picks one.
        comboboxTyp.setSelectedIndex(-1);
    }

    public void setTransmitter(DialogCommunication transmitter)
    {
    }

    public void receiveData(String type, Object data)
    {
    }

    public void updateInternalFrame()
    {
    }

    public void setDBAccess(DBAccess dbAccess)
    {
    }

    public void setAccessRight(boolean write)
    {
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents()
    {

        jPanel1 = new JPanel();
        size_slider = new JSlider();
        comboboxTyp = new JComboBox<>();
        l_typ = new JLabel();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        cb_sort = new JComboBox<>();
        jLabel2 = new JLabel();
        pane = new JLayeredPane();

        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Collector/GUI/CollectorStrings"); // NOI18N
        setTitle(bundle.getString("Title.Ueberblick")); // NOI18N

        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        size_slider.setMaximum(350);
        size_slider.setMinimum(60);
        size_slider.setOrientation(JSlider.VERTICAL);
        // The slider model clamps 0 up to the minimum, so tiles start 60 pixels high and 120 wide;
        // the listener is attached after this, so no refresh runs during construction.
        size_slider.setValue(0);
        size_slider.addChangeListener(new ChangeListener()
        {

            public void stateChanged(ChangeEvent evt)
            {
                size_sliderStateChanged(evt);
            }
        });

        comboboxTyp.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        comboboxTyp.setAutoscrolls(true);
        comboboxTyp.setBorder(BorderFactory.createEtchedBorder());
        comboboxTyp.setMinimumSize(new Dimension(87, 10));
        comboboxTyp.setOpaque(false);
        comboboxTyp.setPreferredSize(new Dimension(91, 10));
        // This handler and cb_sort's ignore the event's state change, so switching the selection
        // runs them for both the deselect and the select event; JComboBox has already stored the
        // new item, so both runs see it.
        comboboxTyp.addItemListener(new ItemListener()
        {

            public void itemStateChanged(ItemEvent evt)
            {
                comboboxTypItemStateChanged(evt);
            }
        });

        l_typ.setFont(new Font("Tahoma", 1, 11));
        l_typ.setText(bundle.getString("Typ")); // NOI18N

        jLabel1.setText(bundle.getString("Overview.Max. Anzahl")); // NOI18N

        jTextField1.setBorder(BorderFactory.createEtchedBorder());

        cb_sort.setBorder(BorderFactory.createEtchedBorder());
        cb_sort.addItemListener(new ItemListener()
        {

            public void itemStateChanged(ItemEvent evt)
            {
                cb_sortItemStateChanged(evt);
            }
        });

        jLabel2.setText(bundle.getString("Overview.Ordnen")); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1).addComponent(l_typ).addComponent(comboboxTyp, 0, 99, 32767).addComponent(cb_sort, 0, 99, 32767).addComponent(jTextField1, -1, 99, 32767).addComponent(jLabel2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(size_slider, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(56, 56, 56).addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(l_typ).addGap(2, 2, 2).addComponent(comboboxTyp, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cb_sort, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addComponent(size_slider, GroupLayout.Alignment.TRAILING, -1, 460, 32767)).addContainerGap()));

        pane.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pane.setMinimumSize(new Dimension(50, 50));
        pane.addComponentListener(new ComponentAdapter()
        {

            public void componentResized(ComponentEvent evt)
            {
                paneComponentResized(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Only the pane stretches horizontally while jPanel1 keeps its preferred width, so
        // resizing the frame changes the pane width and, through paneComponentResized, the number
        // of tile columns.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pane, -1, 464, 32767).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel1, -1, -1, 32767).addComponent(pane, -1, 484, 32767)).addContainerGap()));

        pack();
    }// </editor-fold>

    private void cb_sortItemStateChanged(ItemEvent evt)
    {
        // A null or non-Datenfeld selection, such as with an empty field list, leaves the pane as
        // it is.
        Object o = cb_sort.getSelectedItem();
        int typ = comboTyp.getIdBySelectedItem();
        if (o instanceof Datenfeld)
        {
            sortByDatenfeld(typ, (Datenfeld) o);
        }

    }

    /**
     * Ranks follow the ascending order of the field's data: with three matching rows the first id
     * gets rank 0 and slot 0, the third rank 2; tiles already on the pane move from their current
     * place.
     */
    private void sortByDatenfeld(int typ, Datenfeld d)
    {
        DBAccess dba = Main.getDBAccess().copy();
        // Doubling apostrophes keeps a name containing one inside the quoted SQL literal.
        String feldname = d.name == null ? null : d.name.replace("'", "''");
        dba.setSqlStmt("SELECT id_item FROM C_DATEN_VIEW dat, C_ITEMS it "
                + "WHERE it.id=dat.id_item AND it.id_typ=" + typ + " "
                + "AND dat.feldname='" + feldname + "' "
                + "ORDER BY dat.daten ASC");
        dba.execSql();
        int i = 0;
        // If an id comes back more than once, getItemInfoPanel finds the same panel again, so it
        // ends with the last rank given.
        while (dba.cursorNext())
        {
            addItem(dba.getResultInt("id_item"), i++);
        }

    }

    private void comboboxTypItemStateChanged(ItemEvent evt)
    {
        int typ = comboTyp.getIdBySelectedItem();
        Vector felder = Datenfeld.load(typ, 0);
        DefaultComboBoxModel dcm = new DefaultComboBoxModel(felder);
        // The new model preselects its first field without firing cb_sort's item listener, so its
        // order is applied here.
        cb_sort.setModel(dcm);
        // Clearing first means sorting for the new type creates fresh panels placed straight at
        // their slots; removeAll does not repaint by itself, hence the repaint.
        pane.removeAll();
        pane.repaint();
        cb_sortItemStateChanged(evt);
    }

    // Animates the component to its target slot in a background thread
    private void movePanel(final Component c, final int stelle)
    {
        final Point p1 = c.getLocation();
        // The path is fixed when the call starts; the last step puts the panel at its slot for
        // the pane's size at that time.
        final Point p2 = calcBounds(stelle).getLocation();

        // Eleven iterations with a 50 ms pause each make the move last about 550 ms; the tile
        // covers a tenth of the distance per step.
        final int schritte = 10;
        final int sleep = 50;

        Runnable r = new Runnable()
        {

            public void run()
            {
                int streckeX = p2.x - p1.x;
                int streckeY = p2.y - p1.y;
                // Example: from x 0 to x 240 the step is 24.0, so i 0 to 9 give 0, 24 up to 216;
                // truncating casts can leave these a pixel short, which the final exact step does
                // not.
                float schrittX = streckeX / (float) schritte;
                float schrittY = streckeY / (float) schritte;
                int xAnfang = p1.x;
                int yAnfang = p1.y;
                for (int i = 0; i <= schritte; i++)
                {
                    final Point pos = i < schritte ? new Point(xAnfang + (int) ((float) i * schrittX),
                            yAnfang + (int) ((float) i * schrittY)) : null;
                    // The background thread only schedules each move, because Swing components are
                    // changed on the event dispatch thread.
                    SwingUtilities.invokeLater(new Runnable()
                    {

                        public void run()
                        {
                            c.setLocation(pos != null ? pos : calcBounds(stelle).getLocation());
                        }
                    });
                    try
                    {
                        Thread.sleep(sleep);
                    }
                    catch (Exception ex)
                    {
                    }
                }
            }
        };

        Thread tt = new Thread(r);
        tt.start();


    }

    private void paneComponentResized(ComponentEvent evt)
    {
        refresh();
    }

    private void size_sliderStateChanged(ChangeEvent evt)
    {
        // Dragging fires many changes; only the final one, with adjusting false, re-lays out the
        // tiles.
        if (!size_slider.getValueIsAdjusting())
        {
            refresh();
        }
    }

    private void refresh()
    {
        Component[] comps = pane.getComponents();
        pane.removeAll();
        // Each item panel goes to the slot of its stored rank; other children go to slot i.
        for (int i = 0; i < comps.length; i++)
        {
            Component c = comps[i];
            c.setBounds(calcBounds(c instanceof ItemInfoPanel ? ((ItemInfoPanel) c).nr : i));
            pane.add(c);
        }
        // Resets the root pane's UI delegate, which revalidates and repaints it after the tiles
        // were removed and re-added.
        pane.getRootPane().updateUI();
    }

    /**
     * Returns the tile already showing this id, or a new panel with no parent; addItem tells the
     * two apart by that parent.
     */
    private ItemInfoPanel getItemInfoPanel(int id)
    {
        Component[] c = pane.getComponents();
        for (int i = 0; i < c.length; i++)
        {
            if (c[i] instanceof ItemInfoPanel)
            {
                ItemInfoPanel infoPanel = (ItemInfoPanel) c[i];
                if (infoPanel.getItem().id == id)
                {
                    return infoPanel;
                }
            }
        }
        return new ItemInfoPanel(id);
    }

    private void addItem(int itemId, int nr)
    {
        ItemInfoPanel p = getItemInfoPanel(itemId);
        p.nr = nr;
        // A new panel is placed directly at its slot, so the following movePanel has zero distance
        // and it does not visibly move; a reused panel slides from where it is.
        if (p.getParent() == null)
        {
            p.setBounds(calcBounds(nr));
            Random rd = new Random();
            int rand = rd.nextInt(20000);
            // The Integer constraint is the layer; higher layers paint above lower ones, so
            // overlapping tiles stack in a random order from 0 to 19999.
            pane.add(p, new Integer(rand));
        }
        movePanel(p, nr);
    }

    /**
     * Example: slider 100 and a pane 464 wide give tiles 200 by 100 and 2 columns; rank 5 lands in
     * row 2, column 1, at x 200, y 200.
     */
    private Rectangle calcBounds(int nr)
    {
        int size = size_slider.getValue();

        int width = size * 2;
        int height = size;

        int paneWidth = (int) pane.getBounds().getWidth();
        int paneHeight = (int) pane.getBounds().getHeight();
        if (width == 0)
        {
            width = 1;
        }
        int spalten = paneWidth / width;
        if (spalten == 0)
        {
            spalten = 1;
        }
        // Only the width bounds the grid; rows grow downward with the rank, past the pane's height
        // if needed.
        int zeile = nr / spalten;
        int posInZeile = nr % spalten;


        Rectangle r = new Rectangle(posInZeile * width,
                zeile * height,
                width,
                height);
        return r;
    }

    private int getAnzahl()
    {
        return pane.getComponentCount();
    }
}
