/*
 * Reloads a combo box's entries from the database each time its popup is about to open.
 * addListener registers one shared instance on JComboBox components in a container tree whose
 * action command is non-empty. popupMenuWillBecomeVisible then reads that action command as the
 * table name and, with the column and resource given to the constructor, fetches, sorts and
 * refills the entries before reselecting the earlier choice.
 */
package Control.Listeners;

import Control.DBAccess.DBHelpFunctions;

import Tools.MyComparator;

import java.awt.Component;
import java.awt.Container;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class ComboBoxSortListener implements PopupMenuListener {

    /**
     * Passed with colname to DBHelpFunctions.getBoxEntries; both stay null when the no-argument
     * constructor is used.
     */
    private String resource;
    private String colname;
    private boolean ischanged = true;

    public ComboBoxSortListener () {

    }

    public ComboBoxSortListener (String colname, String resource) {
        this.resource = resource;
        this.colname = colname;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        JComboBox box = (JComboBox) e.getSource();
        String selecteditem = (String) box.getSelectedItem();

        box.setMaximumRowCount(10);


        String tablename = box.getActionCommand();
        // A box whose action command is still the Swing default, comboBoxChanged, supplies no
        // table name and is left untouched.
        if(!tablename.equalsIgnoreCase("COMBOBOXCHANGED")) {
            LinkedList entries = new LinkedList();
            entries = DBHelpFunctions.getBoxEntries(colname, tablename, resource);
            Collections.sort(entries, new MyComparator());

            // A NONE entry heads the list unless the box's accessible description contains
            // CSLNONE; a box with no description throws here and still gets the entry.
            try {
                if (!box.getAccessibleContext().getAccessibleDescription().contains("CSLNONE"))
                    entries.add(0,ResourceBundle.getBundle("Control/DBAccess/LanguageStrings").getString("NONE"));
            } catch (NullPointerException npe) {
                entries.add(0,ResourceBundle.getBundle("Control/DBAccess/LanguageStrings").getString("NONE"));
            }

            box.removeAllItems();
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                box.addItem((String) it.next());
            }
            // The items were all replaced, so the choice read before the reload is set again by
            // value.
            box.setSelectedItem(selecteditem);
        }
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {

    }


    /**
     * Recurses into non-combo containers that have children; the class test matches JComboBox
     * exactly, so subclasses are neither registered nor searched.
     */
    public void addListener (Container container) {
        Container nextContainer;
        Component component;

        int countComponents = container.getComponentCount();
        for( int i = 0; i < countComponents; i++ ) {
            nextContainer = (Container) container.getComponent( i );
            try {
                boolean isJComboBox = nextContainer.getClass() == Class.forName("javax.swing.JComboBox");
                if (nextContainer.getComponentCount() > 0 && !isJComboBox) {
                    addListener( (Container) container.getComponent( i ) );
                } else if (isJComboBox) {
                        component = container.getComponent( i );
                        if (!((JComboBox) component).getActionCommand().equals("")) {
                            ((JComboBox) component).addPopupMenuListener(this);
                        }
                    }
            } catch (ClassNotFoundException cnfe) {
            }

        }
    }
}
