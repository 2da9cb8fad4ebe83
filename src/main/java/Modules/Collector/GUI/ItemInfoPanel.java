/*
 * Displays one Item as an HTML summary on the left of a split pane and its picture on the right.
 * The item is either loaded by id through Item.loadItemById or handed in directly as a preview,
 * whose picture is read from amazonImageUrl. How much text is shown depends on the label's current
 * pixel width, so every resize moves the divider, rebuilds the text and rescales the image. Clicks
 * on the panel, the text or the picture share one handler. The item and the unscaled picture kept
 * in fields are the state that showText and rescaleImage redraw from.
 */
package Modules.Collector.GUI;

import Modules.Collector.Model.Datenfeld;
import Modules.Collector.Model.Item;

import Tools.Calendar.CalendarFunctions;
import Tools.ToolClass;
import Tools.gt;

import java.awt.Color;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.jdesktop.swingx.JXImagePanel;

public class ItemInfoPanel extends JPanel
{

    public ItemInfoPanel()
    {
        initComponents();
        // Remembers the default panel background so that deselecting can restore it.
        standardColor = new JPanel().getBackground();
    }

    public ItemInfoPanel(int itemId)
    {
        initComponents();
        setItemId(itemId);
    }

    /**
     * Returns false when no item has that id. item is then null, but the text and picture already
     * shown stay until showText or setIcon is next called.
     */
    public boolean setItemId(int id)
    {
        item = Item.loadItemById(id);
        if (item == null)
        {
            return false;
        }

        setIcon(item.getFirstImage());
        showText();
        return true;
    }

    public void showText()
    {
        if (item == null)
        {
            textFeld.setText("");
            return;
        }
        // The summary is HTML for the JLabel, and field values are appended without escaping, so
        // the label renders any markup they contain.
        StringBuilder html = new StringBuilder("<html>");

        // The font size comes from getGroesse and depends on the current label width.
        html.append("<font face=Verdana size=" + getGroesse() + ">");
        // hersteller, bezeichnung, beschreibung and bemerkungen must be non-null, since isEmpty is
        // called on them; empty ones are left out.
        if (!item.hersteller.isEmpty())
        {
            html.append(item.hersteller + "<br>");
        }

        if (!item.bezeichnung.isEmpty())
        {
            html.append("<b>" + item.bezeichnung + "</b><br>");
        }

        if (item.herstellungsdatum != null)
        {
            html.append("hergestellt am: " + CalendarFunctions.getCalendarString(item.herstellungsdatum) + "<br>");
        }

        if (item.kaufdatum != null)
        {
            html.append("gekauft am: " + CalendarFunctions.getCalendarString(item.kaufdatum) + "<br>");
        }

        // Below 110 pixels only maker, name and dates appear. From 110 pixels on, the numeric
        // fields are added, each skipped when it is 0; for example, a kaufpreis of 0 prints no
        // Kaufpreis line.
        if (textFeld.getWidth() >= 110)
        {
            if (item.stueckzahl != 0)
            {
                html.append("Stückzahl: " + item.stueckzahl + "<br>");
            }

            if (item.kaufpreis != 0)
            {
                html.append("Kaufpreis: " + item.kaufpreis + "<br>");
            }

            if (item.sammlerwert != 0)
            {
                html.append("Sammlerwert: " + item.sammlerwert + "<br>");
            }

            if (!item.beschreibung.isEmpty())
            {
                html.append(item.beschreibung + "<br>");
            }

            if (!item.bemerkungen.isEmpty())
            {
                html.append(item.bemerkungen);
            }
        }

        //Vom Benutzer erweiterte Felder
        if (textFeld.getWidth() >= 140)
        {
            // User-defined fields appear only when the label is at least 140 pixels wide. Each is
            // appended as its translated name, a colon and its daten.
            Vector vf = item.getVariableFelder(9);

            for (int i = 0; i < vf.size(); i++)
            {
                // The cast assumes the raw Vector holds only Datenfeld objects.
                Datenfeld datenfeld = (Datenfeld) vf.get(i);
                html.append("<br>" + datenfeld.getTranslatedName() + ": " + datenfeld.daten);
            }
        }

        html.append("</font>");
        textFeld.setText(html.toString());
    }

    /**
     * Maps the label width to a font size step. Up to 140 gives 0 and 141 to 185 gives 1. Exactly
     * 210 gives 2, and any other width above 185 gives 3; for example, 200 pixels gives 3 and 210
     * gives 2.
     */
    public int getGroesse()
    {
        int size = 0;
        if (textFeld.getWidth() <= 140)
        {
            size = 0;
        }
        else if (textFeld.getWidth() <= 185)
        {
            size = 1;
        }
        else if (textFeld.getWidth() == 210)
        {
            size = 2;
        }
        else if (textFeld.getWidth() == 160)
        {
            size = 0;
        }
        else
        {
            size = 3;
        }

        return size;
    }

    /**
     * Keeps the unscaled image so each resize scales from the original rather than from an already
     * scaled copy.
     */
    public void setIcon(BufferedImage img)
    {

        thumb = img;
        rescaleImage();
    }

    public void rescaleImage()
    {
        if (thumb == null)
        {
            iconPanel.setImage(null);
            return;
        }

        // Before the first layout the panel has zero size, so the image is shown unscaled. The
        // resize handler calls rescaleImage again once a real size exists.
        if (iconPanel.getWidth() == 0 || iconPanel.getHeight() == 0)
        {

            iconPanel.setImage(thumb);

        }
        else
        {

            iconPanel.setImage(ToolClass.scaleImage(iconPanel.getSize(), thumb));
        }
    }

    /**
     * Shows an item without loading it from storage. If item is null, showText clears the text and
     * the URL step throws inside the try, so the old picture stays. The old picture also stays
     * when the URL is malformed or the read fails. If ImageIO.read returns null, rescaleImage
     * clears the picture.
     */
    public void setPreviewItem(Item item)
    {
        this.item = item;
        showText();
        try
        {
            URL imgUrl = new URL(item.amazonImageUrl);
            thumb = ImageIO.read(imgUrl);
            rescaleImage();
        }
        catch (Exception ex)
        {
        }
    }

    public Item getItem()
    {
        return item;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        splitTextPic = new JSplitPane();
        iconPanel = new JXImagePanel();
        textFeld = new javax.swing.JLabel();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                formMouseClicked(evt);
            }
        });
        addComponentListener(new java.awt.event.ComponentAdapter()
        {

            public void componentResized(java.awt.event.ComponentEvent evt)
            {
                formComponentResized(evt);
            }
        });

        // This is only the starting divider position; formComponentResized moves it to half the
        // panel width on each resize.
        splitTextPic.setDividerLocation(200);
        iconPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        iconPanel.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                formMouseClicked(evt);
            }
        });

        GroupLayout iconPanelLayout = new GroupLayout(iconPanel);
        iconPanel.setLayout(iconPanelLayout);
        iconPanelLayout.setHorizontalGroup(
                iconPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 125, Short.MAX_VALUE));
        iconPanelLayout.setVerticalGroup(
                iconPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 127, Short.MAX_VALUE));

        splitTextPic.setRightComponent(iconPanel);

        textFeld.setOpaque(true);
        textFeld.addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                formMouseClicked(evt);
            }
        });
        splitTextPic.setLeftComponent(textFeld);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(splitTextPic, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(splitTextPic, GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE));
    }// </editor-fold>//GEN-END:initComponents

    private void formMouseClicked(MouseEvent evt)//GEN-FIRST:event_formMouseClicked
    {//GEN-HEADEREND:event_formMouseClicked

        // A single click toggles the highlight only when allowSelection is set. The flag flips
        // after the colours are set, so an unselected panel turns light grey and becomes selected
        // on its first click.
        if (evt.getClickCount() == 1)
        {
            if (allowSelection)
            {

                if (selected)
                {

                    iconPanel.setBackground(standardColor);
                    textFeld.setBackground(standardColor);
                }
                else
                {
                    textFeld.setBackground(Color.LIGHT_GRAY);
                    iconPanel.setBackground(Color.LIGHT_GRAY);
                }
                selected = !selected;


            }

        }
        else if (item != null)
        {
            // Any click count other than 1 reaches here, for example a double click, which hands
            // the item's amazonUrl to gt.runURL. Without a loaded item nothing happens.
            gt.runURL(item.amazonUrl);
        }
    }//GEN-LAST:event_formMouseClicked

    private void formComponentResized(ComponentEvent evt)//GEN-FIRST:event_formComponentResized
    {//GEN-HEADEREND:event_formComponentResized
        // Splits the width evenly with integer division; for example, a 335-pixel panel puts the
        // divider at 167.
        int posi = this.getWidth() / 2;
        this.getSize();

        splitTextPic.setDividerLocation(posi);

        // Both the text and the image are redrawn, because what they show depends on the current
        // component sizes.
        showText();
        rescaleImage();
    }//GEN-LAST:event_formComponentResized

    /**
     * Enables or disables click selection. It does not clear an existing selection or its
     * highlight.
     */
    public void allowSelection(boolean allow)
    {
        allowSelection = allow;
    }

    public boolean isSelected()
    {
        return selected;
    }

    private boolean allowSelection = false;
    private boolean selected = false;
    private Color standardColor;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JXImagePanel iconPanel;
    private JSplitPane splitTextPic;
    private javax.swing.JLabel textFeld;
    private int idOld;
    private Item item;
    private BufferedImage thumb;
    // End of variables declaration//GEN-END:variables
    public int nr;
}
