package Modules.Technik.Panzer.GUI;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.TablePopupListener;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Technik.Panzer.Control.PanzerFunktionen;
import Modules.Technik.Panzer.Control.Print;
import Modules.Technik.Panzer.Model.HauptWaffe;
import Modules.Technik.Panzer.Model.NebenWaffe;
import Modules.Technik.Panzer.Model.Panzer;
import Modules.Technik.Panzer.Model.TreeObject;
import Modules.Technik.Panzer.Model.Waffe;

import Tools.InputControl.ChangeObserver;
import Tools.JavaExtensions.Message;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.ResourceBundle;
import javax.swing.JOptionPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

/**
 * Internal frame for the vehicle tree (typ 1 Fahrzeugtyp, 2 Fahrzeug, 3 Ausfuehrung) and the main
 * and secondary weapons of an Ausfuehrung. Most actions require a selected tree node.
 */
public class PanzerDialog extends javax.swing.JInternalFrame implements DialogCommunication, InternalFrameInit {

  /**
   * Verwaltet die Tabellenspalten der Hauptbewaffnung
   */
  private TableData tdHauptwaffen;
  private TablePopupListener tablePopupListenerHaupt;

  /**
   * Verwaltet die Tabellenspalten der Nebenbewaffnung
   */
  private TableData tdNebenwaffen;
  private TablePopupListener tablePopupListenerNeben;

  private TableData tdZuordnung;

  private ComboEdit comboEditPanzerungsart;
  private ComboEdit comboEditEpoche;

  /**
   * Entweder Haupt- oder Nebenbewfaffnung
   */
  private int waffenEditor;
  private ResourceBundle res = ResourceBundle.getBundle("Modules.Technik.Panzer.GUI.MessageStrings");
  private ChangeObserver changeObserver = new ChangeObserver();

  // Form
  private org.jdesktop.swingx.JXTaskPane Abm;
  private org.jdesktop.swingx.JXTaskPane Allg;
  private org.jdesktop.swingx.JXTaskPane Bewaffnung;
  private javax.swing.JMenuItem Drucken;
  private javax.swing.JMenuItem Kopieren;
  private org.jdesktop.swingx.JXTaskPane Motor;
  private javax.swing.JMenuItem Neu;
  private org.jdesktop.swingx.JXTaskPane Panzerung;
  private javax.swing.JDialog WaffenDialog;
  private javax.swing.JDialog WaffenZuordnungDialog;
  private javax.swing.JButton btnNeueWaffeHB;
  private javax.swing.JButton btnNeueWaffeNB;
  private javax.swing.JButton btnSave;
  private javax.swing.JButton btnVorhandeneHB;
  private javax.swing.JButton btnVorhandeneNB;
  private javax.swing.JTextArea e_BemerkungenW;
  private javax.swing.JTextField e_BezeichnungW;
  private javax.swing.JTextField e_FeuerrateW;
  private javax.swing.JTextField e_GewichtW;
  private javax.swing.JTextField e_KaliberW;
  private javax.swing.JTextField e_Kaliberlaenge;
  private javax.swing.JTextField e_MunitionsartenW;
  private javax.swing.JTextField e_RohrlaengeW;
  private javax.swing.JTextField e_Schuss;
  private javax.swing.JTextField e_SchussWE;
  private javax.swing.JTextField e_Stueckzahl;
  private javax.swing.JTextField e_Suche;
  private javax.swing.JTextField e_gebaut_bis;
  private javax.swing.JTextField e_gebaut_von;
  private org.jdesktop.swingx.JXTable hauptTable;
  private org.jdesktop.swingx.JXTable nebenTable;
  private org.jdesktop.swingx.JXTree panzerTree;
  private javax.swing.JPopupMenu popupMenu;
  private javax.swing.JTextField s_bemerkungen;
  private javax.swing.JTextField s_bezeichnung;
  private javax.swing.JTextField s_kaliber;
  private org.jdesktop.swingx.JXTable zuordnungsTable;

  /**
   * Pressing the mouse comes before the selection change, and panzerTreeValueChanged resets the
   * change observer. Pending edits must therefore be checked here, while they still belong to the
   * old node.
   */
  private void panzerTreeMousePressed(MouseEvent evt) {
    checkForChanges();
  }

  private void dateiScrollPaneComponentShown(ComponentEvent evt) {
    updateFileArchive(getSelectedFahrzeugId());
  }

  private void galerieScrollPaneComponentShown(ComponentEvent evt) {
    updateGalerie(getSelectedFahrzeugId());
  }

  private void nebenTableMouseClicked(MouseEvent evt) {
    if (evt.getClickCount() != 2) return;
    int id_zuordnung = gt.getSelIdFromTable(nebenTable, tdNebenwaffen);

    int id_nebenwaffe = NebenWaffe.getIdWaffeByIdZuordnung(id_zuordnung);
    NebenWaffe nw = NebenWaffe.loadById(id_nebenwaffe);

    int munitionsvorrat = NebenWaffe.getMunitionsvorratByIdZuordnung(id_zuordnung);
    openWaffenDialog(nw, munitionsvorrat, nebenTable);
  }

  private void KopierenActionPerformed(ActionEvent evt) {

    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    // Only an Ausfuehrung (typ 3) can be copied; the copy gets the localized "Kopie" prefix, e.g.
    // "Kopie A1".
    if (selObj.typ == 3) {
      Panzer p = Panzer.loadByIdAusfuehrung(selObj.id);
      if (p == null) return;

      // An id of -1 marks a new record, the same convention used for assignments in this class.
      // The tree node then takes whatever id p holds after saveAusfuehrung.
      p.id_ausfuehrung = -1;
      String message = res.getString("Kopie");
      p.bezeichnung_ausfuehrung = message + " " + p.bezeichnung_ausfuehrung;
      p.saveAusfuehrung();

      TreeObject newObj = new TreeObject();
      newObj.typ = 3;
      newObj.id = p.id_ausfuehrung;
      newObj.name = p.bezeichnung_ausfuehrung;

      PanzerFunktionen.addNodeToParent(panzerTree, newObj);
    }
  }

  private void setPanesVisible(boolean visible) {
    Motor.setVisible(visible);
    Bewaffnung.setVisible(visible);
    Panzerung.setVisible(visible);
    Abm.setVisible(visible);
  }

  private void setTextfieldsEditable(boolean enabled) {
    e_gebaut_von.setEditable(enabled);
    e_gebaut_bis.setEditable(enabled);
    e_Stueckzahl.setEditable(enabled);
  }

  private void panzerTreeValueChanged(TreeSelectionEvent evt) {
    /*
     * Wird aufgerufen, wenn ein Element des Trees ausgewählt wird.
     */
    changeObserver.reset();

    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    // typ: 1 = Fahrzeugtyp, 2 = Fahrzeug, 3 = Ausfuehrung
    if (selObj.typ == 1) {
      String message = res.getString("Neues Fahrzeug einfuegen");
      Neu.setText(message + " " + selObj.name);

      // A vehicle type has no data sheet and cannot be copied, so the fields are emptied and the
      // panes hidden.
      Drucken.setVisible(false);
      Kopieren.setVisible(false);

      btnSave.setEnabled(false);
      fillTextFields(null);
      Allg.setVisible(false);

      setPanesVisible(false);
    } else if (selObj.typ == 3) {
      // For an Ausfuehrung nothing can be created below it, so "Neu" is hidden.
      Neu.setVisible(false);

      Panzer p = Panzer.loadByIdAusfuehrung(selObj.id);

      btnSave.setEnabled(true);
      fillTextFields(p);
      Drucken.setVisible(true);
      Kopieren.setVisible(true);
      Allg.setVisible(true);

      setPanesVisible(true);
      setTextfieldsEditable(true);
    } else if (selObj.typ == 2) {
      String message = res.getString("Neue Ausf\u00fchrung anlegen");
      Neu.setText(message + " " + selObj.name);

      Neu.setVisible(true);
      Drucken.setVisible(false);
      Kopieren.setVisible(false);

      Panzer p = Panzer.loadByIdFahrzeug(selObj.id);

      btnSave.setEnabled(true);
      fillTextFields(p);
      Allg.setVisible(true);

      // A Fahrzeug shows only the general pane, and its production fields are read-only.
      setPanesVisible(false);
      setTextfieldsEditable(false);
    }

    // The selection path is expanded so that the children of the chosen node show at once.
    TreePath selPath = panzerTree.getSelectionPath();
    panzerTree.expandPath(selPath);

  }

  private void DruckenActionPerformed(ActionEvent evt) {

    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    if (selObj.typ == 3) {
      Panzer p = Panzer.loadByIdAusfuehrung(selObj.id);
      Print.datenblattAusfuehrung(p);
    }
  }

  private void zuordnungsTableMouseClicked(MouseEvent evt) {
    if (evt.getClickCount() != 2) return;
    // Unlike hauptTable and nebenTable, zuordnungsTable lists catalogue weapons, so its selected
    // id is a weapon id.
    int id_waffe = gt.getSelIdFromTable(zuordnungsTable, tdZuordnung);

    if (waffenEditor == 1) {
      HauptWaffe hw = HauptWaffe.loadById(id_waffe);
      openWaffenDialog(hw, zuordnungsTable);
    } else if (waffenEditor == 2) {
        NebenWaffe nw = NebenWaffe.loadById(id_waffe);
        openWaffenDialog(nw, zuordnungsTable);
    } 
  }

  private void hauptTableMouseClicked(MouseEvent evt) {
    if (evt.getClickCount() != 2) return;
    // Rows of hauptTable carry assignment ids, not weapon ids. The weapon id and the ammunition
    // supply are both looked up through the assignment.
    int id_zuordnung = gt.getSelIdFromTable(hauptTable, tdHauptwaffen);

    int id_hauptwaffe = HauptWaffe.getIdWaffeByIdZuordnung(id_zuordnung);
    HauptWaffe hw = HauptWaffe.loadById(id_hauptwaffe);

    int munitionsvorrat = HauptWaffe.getMunitionsvorratByIdZuordnung(id_zuordnung);
    openWaffenDialog(hw, munitionsvorrat, hauptTable);
  }

  private void btnWaffenLoeschenActionPerformed(ActionEvent evt) {

    String table = null;
    String tableZuordnung = null;

    if (waffenEditor == 1) {
      table = "P_HAUPT";
      tableZuordnung = "P_ZUORDNUNG_HAUPT";
    } else if (waffenEditor == 2) {
      table = "P_NEBEN";
      tableZuordnung = "P_ZUORDNUNG_NEBEN";
    }

    // The selected ids are read before the delete, so the assignments of the removed weapons can
    // still be found afterwards. The list holds Strings.
    LinkedList selIds = gt.getSelIdsFromTable(zuordnungsTable, tdZuordnung);
    // waffenEditor picks the table pair: 1 means P_HAUPT and its assignments, 2 means P_NEBEN and
    // its assignments.
    boolean isDeleted = DBHelpFunctions.deleteFromTable(zuordnungsTable, tdZuordnung, table);

    if (isDeleted == true && selIds != null) {
      for (int i = 0; i < selIds.size(); i++) {
        int id_waffe = ToolClass.stringToInt((String) selIds.get(i));
        Waffe.deleteZuordnungByIdWaffe(tableZuordnung, id_waffe);
      }
      tdZuordnung.update();
    }
  }

  private void WZ_ZuweisenActionPerformed(ActionEvent evt) {
    // Exactly one catalogue weapon must be selected; otherwise nothing is assigned.
    if (zuordnungsTable.getSelectedRowCount() != 1) {
      Message.error(WaffenZuordnungDialog, res.getString("Waffe_muss_selektiert"));
      return;
    }
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;
    if (selObj.typ != 3) return;
    int id_ausf = selObj.id;

    int id_waffe = gt.getSelIdFromTable(zuordnungsTable, tdZuordnung);
    // A non-positive id means no usable row was selected.
    if (id_waffe <= 0) return;

    int schuss = ToolClass.stringToInt(e_Schuss.getText());

    if (waffenEditor == 1) {
      // -1 creates a new assignment of the weapon to the selected Ausfuehrung, using e_Schuss as
      // the round count.
      HauptWaffe.saveZuordnung(-1, id_waffe, id_ausf, schuss);
    } else if (waffenEditor == 2) {
        NebenWaffe.saveZuordnung(-1, id_waffe, id_ausf, schuss);
      }

    WaffenZuordnungDialog.setVisible(false);
    updateWaffenTables();
  }

  private void e_KaliberWKeyReleased(KeyEvent evt) {
    calcRohrlaenge();
  }

  private void e_KaliberlaengeKeyReleased(KeyEvent evt) {
    calcRohrlaenge();
  }

  private void btnVorhandeneNBActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;
    if (selObj.typ != 3) {
      Message.error(this, res.getString("Keine_Ausf"));
      return;
    }
    // waffenEditor is 1 for main weapons and 2 for secondary weapons. The assignment and weapon
    // dialogs read it later to pick tables and classes.
    waffenEditor = 2;
    openWaffenZuordnungsDialog(btnVorhandeneNB);
  }

  private void WZ_AbbrechenActionPerformed(ActionEvent evt) {
    WaffenZuordnungDialog.setVisible(false);

    s_bezeichnung.setText("");
    s_kaliber.setText("");
    s_bemerkungen.setText("");
    e_Schuss.setText("");
  }

  private void s_bemerkungenKeyReleased(KeyEvent evt) {
    updateWaffenZuordnungsTable();
  }

  private void s_kaliberKeyReleased(KeyEvent evt) {
    updateWaffenZuordnungsTable();
  }

  private void s_bezeichnungKeyReleased(KeyEvent evt) {
    updateWaffenZuordnungsTable();
  }

  private void btnVorhandeneHBActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;
    if (selObj.typ != 3) {
      Message.error(this, res.getString("Keine_Ausf"));
      return;
    }
    waffenEditor = 1;
    openWaffenZuordnungsDialog(btnVorhandeneHB);
  }

  /**
   * Saves the open weapon dialog in one of two modes. While the assignment dialog is visible, the
   * weapon was opened from the catalogue, so only the weapon itself is stored. Otherwise the
   * weapon and its assignment to the selected Ausfuehrung are stored together.
   */
  private void btnSaveWActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;
    if (selObj.typ != 3) return;

    int schuss = ToolClass.stringToInt(e_SchussWE.getText());
    e_Kaliberlaenge.setText("");

    if (waffenEditor == 1) {

      HauptWaffe hw = new HauptWaffe();

      // neu?
      int id_zuordnung = gt.getSelIdFromTable(hauptTable, tdHauptwaffen);
      hw.id = HauptWaffe.getIdWaffeByIdZuordnung(id_zuordnung);

      // Daten eintragen
      hw.bezeichnung = e_BezeichnungW.getText();
      hw.kaliber = ToolClass.parseFloat(e_KaliberW.getText());
      hw.rohrlaenge = ToolClass.parseFloat(e_RohrlaengeW.getText());
      hw.gewicht = ToolClass.parseFloat(e_GewichtW.getText());
      hw.munart = e_MunitionsartenW.getText();
      hw.bemerkung = e_BemerkungenW.getText();

      if (WaffenZuordnungDialog.isVisible() == true) {
        // Waffe soll nur aktualisiert werden
        hw.id = gt.getSelIdFromTable(zuordnungsTable, tdZuordnung);
        hw.save();
        tdZuordnung.update();
      } else {
        // Waffe und Zuordnung speichern
        if (id_zuordnung <= 0) {
          id_zuordnung = -1;       // Zuordnung neu anlegen
        }

        // The weapon is saved before the assignment because saveZuordnung is given hw.id.
        hw.save();
        HauptWaffe.saveZuordnung(id_zuordnung, hw.id, selObj.id, schuss);
        tablePopupListenerHaupt.update();
      }

    } else if (waffenEditor == 2) {

      NebenWaffe nw = new NebenWaffe();

      // As with the main weapon, a cleared nebenTable selection here means a new assignment.
      int id_zuordnung = gt.getSelIdFromTable(nebenTable, tdNebenwaffen);
      nw.id = NebenWaffe.getIdWaffeByIdZuordnung(id_zuordnung);

      nw.bezeichnung = e_BezeichnungW.getText();
      nw.kaliber = ToolClass.parseFloat(e_KaliberW.getText());
      nw.rohrlaenge = ToolClass.parseFloat(e_RohrlaengeW.getText());
      nw.gewicht = ToolClass.parseFloat(e_GewichtW.getText());
      nw.munart = e_MunitionsartenW.getText();
      nw.bemerkung = e_BemerkungenW.getText();
      // Only the secondary weapon stores schussfolge; for a main weapon e_FeuerrateW is ignored.
      nw.schussfolge = ToolClass.stringToInt(e_FeuerrateW.getText());

      if (WaffenZuordnungDialog.isVisible() == true) {
        // Waffe soll nur aktualisiert werden
        nw.id = gt.getSelIdFromTable(zuordnungsTable, tdZuordnung);
        nw.save();
        tdZuordnung.update();
      } else {
        // Waffe und Zuordnung speichern
        if (id_zuordnung <= 0) {
          id_zuordnung = -1;       // Zuordnung neu anlegen
        }
        nw.save();
        NebenWaffe.saveZuordnung(id_zuordnung, nw.id, selObj.id, schuss);
        tablePopupListenerNeben.update();
      }

    } 
    WaffenDialog.setVisible(false);
  }

  private void btnAbortWMouseClicked(MouseEvent evt) {
    WaffenDialog.setVisible(false);

    e_BezeichnungW.setText("");
    // Numeric fields are reset to a formatted zero with one decimal place. e_Kaliberlaenge ends up
    // as zero with no decimals, because the second setText overwrites the first.
    e_KaliberW.setText(ToolClass.floatToString(0f, 1));
    e_RohrlaengeW.setText(ToolClass.floatToString(0f, 1));
    e_GewichtW.setText(ToolClass.floatToString(0f, 1));
    e_MunitionsartenW.setText("");
    e_FeuerrateW.setText("");
    e_BemerkungenW.setText("");
    e_Kaliberlaenge.setText("");
    e_Kaliberlaenge.setText(ToolClass.floatToString(0f, 0));
  }

  private void NeuActionPerformed(ActionEvent evt) {

    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;
    if (selObj.typ == 2) {
      // neue Ausfuehrung anlegen
      String message = res.getString("Neue Ausf\u00fchrung eingeben");
      // A cancelled input yields null and nothing is created. The new Ausfuehrung is built from
      // the loaded Fahrzeug.
      String name = Message.input(this, message, null);
      if (name == null) return;
      Panzer p = Panzer.loadByIdFahrzeug(selObj.id);
      p.bezeichnung_ausfuehrung = name;

      p.saveAusfuehrung();
      TreeObject newObj = new TreeObject();

      newObj.typ = 3;
      newObj.id = p.id_ausfuehrung;
      newObj.name = p.bezeichnung_ausfuehrung;

      PanzerFunktionen.addNode(panzerTree, newObj);
    } else if (selObj.typ == 1) {
      // Fahrzeug anlegen
      String message = res.getString("Neues Fahrzeug eingeben");
      String name = JOptionPane.showInputDialog(this, message);
      if (name == null) return;

      Panzer p = new Panzer();
      p.id_fahrzeugtyp = selObj.id;
      p.bezeichnung_fahrzeug = name;

      p.saveFahrzeug();

      // TreeObject
      TreeObject newObj = new TreeObject();

      newObj.typ = 2;
      newObj.id = p.id_fahrzeug;
      newObj.name = p.bezeichnung_fahrzeug;

      PanzerFunktionen.addNode(panzerTree, newObj);

    }

  }

  private void btnNeueWaffeNBActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    if (selObj.typ != 3) {
      Message.error(this, res.getString("Keine_Ausf"));
      return;
    }
    // Clearing the selection makes the save handler treat the dialog as a new weapon with a new
    // assignment.
    nebenTable.clearSelection();
    NebenWaffe nw = new NebenWaffe();
    openWaffenDialog(nw, btnNeueWaffeNB);
  }

  private void btnNeueWaffeHBActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    if (selObj.typ != 3) {
      Message.error(this, res.getString("Keine_Ausf"));
    } else {
      hauptTable.clearSelection();
      HauptWaffe hw = new HauptWaffe();
      openWaffenDialog(hw, btnNeueWaffeHB);
    }
  }

  /**
   * The search fields and the round count are cleared, and the list is refreshed before the dialog
   * opens.
   */
  private void openWaffenZuordnungsDialog(Component location) {
    s_bezeichnung.setText("");
    s_kaliber.setText("");
    s_bemerkungen.setText("");
    e_Schuss.setText("");
    updateWaffenZuordnungsTable();
    WaffenZuordnungDialog.setLocationRelativeTo(location);
    WaffenZuordnungDialog.setVisible(true);
  }

  private void openWaffenDialog(Waffe w, Component location) {
    // Without a given supply, 0 rounds are shown.
    openWaffenDialog(w, 0, location);
  }

  private void openWaffenDialog(Waffe w, int munitionsvorrat, Component location) {

    // null becomes an empty Waffe, so the dialog fields are cleared instead of failing.
    if (w == null) {
      w = new Waffe();
    }

    fillTextFieldsWaffe(w, munitionsvorrat);

    WaffenDialog.setLocationRelativeTo(location);
    WaffenDialog.setVisible(true);
  }

  private void NeuerFahrzeugtypActionPerformed(ActionEvent evt) {
    String name = JOptionPane.showInputDialog(this, "Name");
    if (name == null) return;
    // The id 0 is passed for a new vehicle type; renaming below passes the existing selObj.id.
    PanzerFunktionen.saveFahrzeugtyp(name, 0);
    updateTree();
  }

  private void btnEpocheActionPerformed(ActionEvent evt) {
    comboEditEpoche.showComboEdit();
  }

  private void btnPanzerungsartActionPerformed(ActionEvent evt) {
    comboEditPanzerungsart.showComboEdit();
  }

  private void LoeschenActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    // The tree node is removed only when the database delete reports success.
    boolean deleted = PanzerFunktionen.deleteFromDb(this, selObj.typ, selObj.id, null);
    if (deleted == true) {
      PanzerFunktionen.deleteSelectedTreeObject(panzerTree);
    }
  }

  private void UmbenennenActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    if (selObj.typ == 2) {
      Panzer p = Panzer.loadByIdFahrzeug(selObj.id);

      String message = res.getString("Neuer Fahrzeugname");
      String input = Message.input(this, message, (p.bezeichnung_fahrzeug));
      if (input == null) return;
      p.bezeichnung_fahrzeug = input;

      p.saveFahrzeug();
      selObj.name = input;
      PanzerFunktionen.updateSelectedTreeObject(panzerTree, selObj);
    } else if (selObj.typ == 3) {
        Panzer p = Panzer.loadByIdAusfuehrung(selObj.id);

        String message = res.getString("Neuer Ausf\u00fchrungsname");
        String input = Message.input(this, message, (p.bezeichnung_ausfuehrung));
        if (input == null) return;
        p.bezeichnung_ausfuehrung = input;

        p.saveAusfuehrung();
        selObj.name = input;
        PanzerFunktionen.updateSelectedTreeObject(panzerTree, selObj);
      } else if (selObj.typ == 1) {

        String message = res.getString("Neuer Fahrzeugtyp");
        String name = JOptionPane.showInputDialog(this, message, selObj.name);

        if (name == null) return;

        PanzerFunktionen.saveFahrzeugtyp(name, selObj.id);

        selObj.name = name;
        PanzerFunktionen.updateSelectedTreeObject(panzerTree, selObj);
      }
  }

  private void e_SucheKeyReleased(KeyEvent evt) {
    String suche = e_Suche.getText();
    // The search text is stored in a static field of PanzerFunktionen before the tree is rebuilt.
    // The tree is expanded only while a filter is active, so that matches are visible.
    PanzerFunktionen.treeSuche = suche;
    updateTree();
    if (!suche.isEmpty()) {
      panzerTree.expandAll();
    }
  }

  private void panzerTreeMouseReleased(MouseEvent evt) {
    // Button 3 is MouseEvent.BUTTON3. The nearest row is selected first so that the popup actions
    // work on it. The popup is shown even when no path is found.
    if (evt.getButton() == 3) {
      Point point = evt.getPoint();
      TreePath path = panzerTree.getClosestPathForLocation(point.x, point.y);
      if (path != null) {
        panzerTree.setSelectionPath(path);
      }

      popupMenu.show(evt.getComponent(), point.x, point.y);
    }
  }

  private void btnDeleteHBActionPerformed(ActionEvent evt) {
    // hauptTable rows are assignments, so this removes only the P_ZUORDNUNG_HAUPT row and leaves
    // the weapon in P_HAUPT.
    boolean del = DBHelpFunctions.deleteFromTable(hauptTable, tdHauptwaffen, "P_ZUORDNUNG_HAUPT", null);
    if (del) {
      tablePopupListenerHaupt.update();
    }
  }

}
