package Modules.Collector.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import GUI.ComboEdit;

import Modules.Collector.Model.Datenfeld;

import Tools.JavaExtensions.DragAndDropList;
import Tools.SearchQueryConstructor;
import Tools.ToolClass;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.ListModel;

/**
 *
 * Implementiert diverse Funktionalit\u00E4ten im Zusammenhang mit dem
 * Collector.
 *
 */
public class CollectorFunktionen
{
  /** Tabelle der Felder */
  public static final String DB_FELDER = "C_FELDER";

  /** Tabelle der Daten */
  public static final String DB_DATEN = "C_DATEN";

  /** View der Daten */
  public static final String DB_DATEN_VIEW = "C_DATEN_VIEW";

  /** View der Verleih information */
  public static final String DB_VERLEIH_VIEW = "C_VERLEIH_VIEW";

  /** Tabelle der Items */
  public static final String DB_ITEMS = "C_ITEMS";

  /** Tabelle der Artikeltypen */
  public static final String DB_TYPEN = "C_TYPEN";

  /**
   * Die Methode f\u00FCllt die Liste, auf der die Reihenfolge
   * der Datenfelder eingestellt werden kann.
   * @param sortierListe   Das Panel, in das die Liste eingesetzt wird.
   * @param typId   Die Id des Typen, f\u00FCr das die Liste gef\u00FCllt wird.
   */
  public static void felderSortierListeFuellen(JPanel sortierListe, int typId)
  {
    // The panel is cleared first so repeated calls do not stack lists, and it stays empty when no
    // fields load.
    sortierListe.removeAll();
    Vector variableFelder = Datenfeld.load(typId, 0);
    if(variableFelder == null)
      return;
    
    DragAndDropList liste = new DragAndDropList(variableFelder);
    sortierListe.add(liste);
  }
  
  /**
   * Die neue Ordnung der Felder wird abgespeichert.
   * @param sortierListePanel   Die Referenz auf das Panel mit der Liste drauf.
   */
  public static void saveFelderReihenfolge(JPanel sortierListePanel)
  {
    // The list must be component 0, so felderSortierListeFuellen has to have filled the panel;
    // otherwise getComponent throws.
    DragAndDropList liste = (DragAndDropList)sortierListePanel.getComponent(0);
    ListModel lm = liste.getModel();
    
    for(int i=0; i<lm.getSize(); i++)
    {
      Datenfeld feld = (Datenfeld)lm.getElementAt(i);
      // The order number is the zero-based position in the list.
      Datenfeld.changeOrderNr(feld.id_feld, i);
    }
  }
  
  /**
   * Durchsucht alle Items nach dem Schl\u00FCsselbegriff.
   * 
   * @param suchbegriff  Der Begriff, nach dem gesucht werden soll
   */
  public static void suchen(String suchbegriff)
  {
    // A copied connection keeps this cursor apart from the shared one.
    DBAccess dba = Main.getDBAccess().copy();
    SearchQueryConstructor sqc = new SearchQueryConstructor(DB_DATEN_VIEW);
    sqc.add("daten", "LIKE", suchbegriff);
    String query = sqc.getStandardQuery();
    dba.setSqlStmt(query);
    dba.execSql();
    
    while(dba.cursorNext())
    {
      int itemId = dba.getResultInt("id_item");
      
      Vector datenfelder = Datenfeld.load(0, itemId);
      for(int i=0; i<datenfelder.size(); i++)
      {
        Datenfeld feld = (Datenfeld)datenfelder.get(i);
        System.out.println(feld);
      }
    }
    dba.disconnect();
  }
  
  
  /**
   * Initialisiert das Popup-Menu für die Bezeichnung des Labels.
   * In der Datenbank ist die Auswahl in den jeweiligen Typ-
   * einträgen gespeichert.
   *
   * @param resKey    Der Ressourcenschlüssel, zugleich die Spalte in der Typentabelle
   * @param label
   */
  public static void initLabelMenu(String resKey, JLabel label, JPopupMenu menu, ResourceBundle res, ComboEdit comboTyp)
  {
    String text;
    int i=0;
    ButtonGroup bg = new ButtonGroup();
    // Menu entries use resKey_1, resKey_2 and so on, and they end at the first missing number, so
    // a gap cuts off every later entry.
    while( (text=getLabelText(res, resKey, ++i)) != null)
    {
      // RadioButton
      JRadioButtonMenuItem item = new JRadioButtonMenuItem(text);
      // The name holds the entry number, which is written to the type table and matched again in
      // setLabel.
      item.setName(String.valueOf(i));

      // ActionListener
      final ComboEdit _comboTyp = comboTyp;
      final JLabel _label = label;
      final String _text = text;
      final String _resKey = resKey;
      ActionListener a = new ActionListener()
      {
        public void actionPerformed(ActionEvent evt) {
          DBAccess dba = Main.getDBAccess().copy();

          // Label Text verändern
          _label.setText(_text + ":");

          // Neuen Eintrag in DB
          JRadioButtonMenuItem menuItem = (JRadioButtonMenuItem)(evt.getSource());
          // The column named by resKey stores the chosen entry number for the type currently
          // selected in the combo box.
          dba.setSqlStmt("UPDATE " + CollectorFunktionen.DB_TYPEN + " SET " + _resKey + "=" + menuItem.getName() + " WHERE ID=" + _comboTyp.getIdBySelectedItem());
          dba.execSql();
          dba.disconnect();
        }
      };

      // RadioButton in Menu einbinden
      bg.add(item);
      item.addActionListener(a);
      menu.add(item);
    }
  }


  /**
   * Returns null for a missing key, which ends the loop in initLabelMenu.
   */
  public static String getLabelText(ResourceBundle res, String resKey, int nr)
  {
    try
    {
      return res.getString(resKey + "_" + nr);
    }
    catch(MissingResourceException e)
    {
      return null;
    }
  }

  /**
   * Stellt das Label und das Popup-Menu auf den richtigen Typ ein.
   *
   * @param typ
   * @param res
   * @param resKey    Der Ressourcenschlüssel, zugleich die Spalte in der Typentabelle
   * @param label
   * @param menu
   */
  public static void setLabel(int typ, ResourceBundle res, String resKey, JLabel label, JPopupMenu menu)
  {
    DBAccess dba = Main.getDBAccess().copy();
    // Only the first row is read.
    dba.setSqlStmt("SELECT " + resKey + " FROM " + DB_TYPEN + " WHERE ID=" + typ);
    dba.execSql();

    // Menü durchlaufen um den passenden Eintrag zu finden
    if(dba.cursorNext())
    {
      // aktuellen Wert aus DB holen
      int nr = dba.getResultInt(resKey);

      // Auswahl anhand der ID im Popup Menu finden
      for(int i=0; i<menu.getComponentCount(); i++)
      {
        Component c = menu.getComponent(i);

        if(c instanceof JRadioButtonMenuItem)
        {
          JRadioButtonMenuItem item = (JRadioButtonMenuItem)c;
          // If no entry carries the stored number, nothing is selected and the label stays as it
          // is.
          if( ToolClass.stringToInt(item.getName()) == nr )
          {
            item.setSelected(true);
            label.setText(getLabelText(res, resKey, nr));
          }
        }
      }
    }
    dba.disconnect();
    
    
  }
}
