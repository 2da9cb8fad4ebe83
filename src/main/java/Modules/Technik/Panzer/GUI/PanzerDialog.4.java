package Modules.Technik.Panzer.GUI;

import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.TablePopupListener;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Technik.Panzer.Control.PanzerFunktionen;
import Modules.Technik.Panzer.Model.HauptWaffe;
import Modules.Technik.Panzer.Model.NebenWaffe;
import Modules.Technik.Panzer.Model.Panzer;
import Modules.Technik.Panzer.Model.TreeObject;
import Modules.Technik.Panzer.Model.Waffe;

import Tools.InputControl.ChangeObserver;
import Tools.JavaExtensions.GUI.FileArchivePanel;
import Tools.JavaExtensions.GUI.ImageArchivePanel;
import Tools.JavaExtensions.Message;
import Tools.TableData;
import Tools.ToolClass;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTree;

/**
 * Internal frame for editing one vehicle or Ausführung selected in panzerTree. Form fields map one
 * to one onto Panzer fields in fillTextFields and btnSaveActionPerformed, so a new field has to be
 * added in both places.
 */
public class PanzerDialog extends javax.swing.JInternalFrame implements DialogCommunication, InternalFrameInit {

    private JTabbedPane Daten_Tab;
    private JButton btnSave;
    private JScrollPane dateiScrollPane;
    private JTextArea e_Bedienbarkeit;
    private JTextArea e_BemerkungenW;
    private JTextField e_Besatzung;
    private JTextArea e_Beschreibung;
    private JTextField e_Bezeichnung;
    private JTextField e_BezeichnungW;
    private JTextField e_Boden;
    private JTextField e_Bodenfreiheit;
    private JTextField e_Breite;
    private JTextField e_Fahrbereich_Gel;
    private JTextField e_Fahrbereich_Str;
    private JTextField e_Federungsart;
    private JTextField e_Feuerhoehe;
    private JTextArea e_Feuerkraft;
    private JTextField e_FeuerrateW;
    private JTextField e_Getriebeart;
    private JTextField e_Getriebebezeichnung;
    private JTextField e_Gewicht;
    private JTextField e_GewichtW;
    private JTextField e_Graben;
    private JTextField e_Hersteller;
    private JTextField e_Hilfsmotor;
    private JTextField e_Hoehe;
    private JTextField e_Hubraum;
    private JTextArea e_Innovation;
    private JTextField e_KaliberW;
    private JTextField e_Kaliberlaenge;
    private JTextField e_Kettenauflageflaeche;
    private JTextField e_Kettenbreite;
    private JTextField e_Kletter;
    private JTextField e_Laenge;
    private JTextField e_Laufwerksart;
    private JTextField e_Leistung;
    private JTextField e_Leistungsgewicht;
    private JTextField e_Mot_Bezeichnung;
    private JTextField e_Mot_Vo_Gelaende;
    private JTextField e_Mot_Vo_Strasse;
    private JTextField e_MunitionsartenW;
    private JTextArea e_Nutzwert;
    private JTextField e_Querneigung;
    private JTextField e_RohrlaengeW;
    private JTextField e_Rohrueberstand;
    private JTextField e_SchussWE;
    private JTextField e_Spurbreite;
    private JTextField e_Steig;
    private JTextField e_Stueckzahl;
    private JTextField e_Tankinhalt;
    private JTextField e_Tauch;
    private JTextField e_Turmdecke_grad;
    private JTextField e_Turmdecke_mm;
    private JTextField e_Turmfront_grad;
    private JTextField e_Turmfront_mm;
    private JTextField e_Turmgewicht;
    private JTextField e_Turmheck_grad;
    private JTextField e_Turmheck_mm;
    private JTextField e_Turmseiten_grad;
    private JTextField e_Turmseiten_mm;
    private JTextField e_Verbrauch_Gel;
    private JTextField e_Verbrauch_Str;
    private JTextField e_Wannenfront_grad;
    private JTextField e_Wannenfront_mm;
    private JTextField e_Wannenheck_grad;
    private JTextField e_Wannenheck_mm;
    private JTextField e_Wannenseite_grad;
    private JTextField e_Wannenseite_mm;
    private JTextField e_Wat;
    private JTextField e_Wendekreis;
    private JTextArea e_Widerstandskraft;
    private JTextArea e_Zuverlaessigkeit;
    private JTextField e_Zylinder;
    private JTextField e_gebaut_bis;
    private JTextField e_gebaut_von;
    private JLabel l_Feuerrate;
    private JXTable nebenTable;
    private JXTree panzerTree;
    private JSlider slider_bedienbarkeit;
    private JSlider slider_feuerkraft;
    private JSlider slider_innovation;
    private JSlider slider_nutzwert;
    private JSlider slider_widerstandskraft;
    private JSlider slider_zuverlaessigkeit;
    private ComboEdit comboEditLand;
    private ComboEdit comboEditMotortyp;
    private ComboEdit comboEditPanzerungsart;
    private ComboEdit comboEditEpoche;
    private TableData tdNebenwaffen;
    private TablePopupListener tablePopupListenerNeben;
    /**
     * Set by fillTextFieldsWaffe: 0 for a plain weapon or none, 1 for a HauptWaffe, 2 for a
     * NebenWaffe.
     */
    private int waffenEditor;
    private ImageArchivePanel imageArchivePanel;
    private FileArchivePanel fileArchivePanel;

    /**
     * ResourceBundle.getBundle throws MissingResourceException if the bundle is absent, so the
     * dialog cannot be constructed without both bundles.
     */
    private ResourceBundle res = ResourceBundle.getBundle("Modules.Technik.Panzer.GUI.MessageStrings");
    private ResourceBundle res1 = ResourceBundle.getBundle("Modules.Technik.Panzer.GUI.LanguageStrings");
    private ChangeObserver changeObserver = new ChangeObserver();

    private void btnDeleteNBActionPerformed(java.awt.event.ActionEvent evt) {
        boolean del = DBHelpFunctions.deleteFromTable(nebenTable, tdNebenwaffen, "P_ZUORDNUNG_NEBEN", null);
        // The popup listener is refreshed only when rows were actually deleted from
        // P_ZUORDNUNG_NEBEN.
        if (del) {
            tablePopupListenerNeben.update();
        }
    }

    /**
     * Both power and weight trigger a recalculation on every key release, so the ratio follows
     * typing in either field.
     */
    private void e_GewichtKeyReleased(java.awt.event.KeyEvent evt) {
        calcLeistungsgewicht();
    }

    private void e_LeistungKeyReleased(java.awt.event.KeyEvent evt) {
        calcLeistungsgewicht();
    }
    private JScrollPane galerieScrollPane;

    private void btnMotortypActionPerformed(java.awt.event.ActionEvent evt) {
        comboEditMotortyp.showComboEdit();
    }

    /**
     * Float division by zero does not throw; it yields Infinity or NaN. The zero check after it
     * blanks the field instead, so either input being 0 or unparsable shows nothing. Example: 600
     * and 60.0 give 10.00.
     */
    private void calcLeistungsgewicht() {
        int ps = ToolClass.stringToInt(e_Leistung.getText());
        float gewicht = ToolClass.parseFloat(e_Gewicht.getText());

        // The cast makes this a float division; without it, 600 / 64 on ints would be truncated.
        float lgw = (float) ps / gewicht;

        if (gewicht == 0.0f || ps == 0) {
            e_Leistungsgewicht.setText("");
        } else {
            e_Leistungsgewicht.setText(ToolClass.floatToString(lgw, 2));
        }
    }

    /**
     * Barrel length is caliber times caliber length divided by 1000. For example, 88 and 56 give
     * 4928 / 1000 = 4.928, shown with two decimals. A zero in either field clears the result
     * rather than showing 0.
     */
    private void calcRohrlaenge() {
        float caliber = ToolClass.parseFloat(e_KaliberW.getText());
        float caliberlength = ToolClass.parseFloat(e_Kaliberlaenge.getText());

        float rohrlaenge = caliber * caliberlength / 1000.0f;
        if (caliber == 0.0f || caliberlength == 0.0f) {
            e_RohrlaengeW.setText("");
        } else {
            e_RohrlaengeW.setText(ToolClass.floatToString(rohrlaenge, 2));
        }
    }

    private void btnSaveActionPerformed(java.awt.event.ActionEvent evt) {
        // The change flag is cleared before any check, so even when this returns early without
        // saving, the pending-change state is gone and checkForChanges will no longer ask.
        changeObserver.reset();

        TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
        int id = 0;
        Panzer p = null;
        if (selObj == null) {
            return;
        }
        // Only type 2 (Fahrzeug) and type 3 (Ausführung) nodes are loaded. Type 1 and any other
        // type end here or at the null check below.
        if (selObj.typ == 1) {
            return;
        }
        if (selObj.typ == 2) {
            p = Panzer.loadByIdFahrzeug(selObj.id);
        }
        if (selObj.typ == 3) {
            p = Panzer.loadByIdAusfuehrung(selObj.id);
        }
        if (p == null) {
            return;
        }

        // The single name field always goes to the vehicle name, even when an Ausführung is
        // selected. Saving an Ausführung therefore also renames its vehicle, which is why the
        // parent node is refreshed below.
        p.bezeichnung_fahrzeug = e_Bezeichnung.getText();

        p.hersteller = e_Hersteller.getText();
        p.beschreibung = e_Beschreibung.getText();
        p.land = comboEditLand.getIdBySelectedItem();
        p.epoche = comboEditEpoche.getIdBySelectedItem();
        p.gebaut_von = PanzerFunktionen.parseDate(e_gebaut_von.getText());
        p.gebaut_bis = PanzerFunktionen.parseDate(e_gebaut_bis.getText());
        p.stueckzahl = ToolClass.stringToInt(e_Stueckzahl.getText());
        p.gewicht = ToolClass.parseFloat(e_Gewicht.getText());
        p.besatzung = ToolClass.stringToInt(e_Besatzung.getText());
        p.laenge = ToolClass.parseFloat(e_Laenge.getText());
        p.breite = ToolClass.parseFloat(e_Breite.getText());
        p.hoehe = ToolClass.parseFloat(e_Hoehe.getText());
        p.rohrueberstand = ToolClass.parseFloat(e_Rohrueberstand.getText());
        p.feuerhoehe = ToolClass.parseFloat(e_Feuerhoehe.getText());
        p.kettenbreite = ToolClass.stringToInt(e_Kettenbreite.getText());
        p.kettenauflageflaeche = ToolClass.stringToInt(e_Kettenauflageflaeche.getText());
        p.grabenueberschreitfaehigkeit = ToolClass.parseFloat(e_Graben.getText());
        p.kletterfaehigkeit = ToolClass.stringToInt(e_Kletter.getText());
        p.steigfaehigkeit = ToolClass.stringToInt(e_Steig.getText());
        p.wattiefe = ToolClass.parseFloat(e_Wat.getText());
        p.tauchtiefe = ToolClass.parseFloat(e_Tauch.getText());
        p.spurbreite = ToolClass.parseFloat(e_Spurbreite.getText());
        p.bodenfreiheit = ToolClass.stringToInt(e_Bodenfreiheit.getText());
        p.wendekreis = ToolClass.parseFloat(e_Wendekreis.getText());
        p.motortyp = comboEditMotortyp.getIdBySelectedItem();
        p.mot_bezeichnung = e_Mot_Bezeichnung.getText();
        p.hilfsmotor = e_Hilfsmotor.getText();
        p.hubraum = ToolClass.parseFloat(e_Hubraum.getText());
        p.leistung = ToolClass.stringToInt(e_Leistung.getText());
        p.tankinhalt = ToolClass.stringToInt(e_Tankinhalt.getText());
        p.zylinder = ToolClass.stringToInt(e_Zylinder.getText());
        p.vmax_Strasse = ToolClass.parseFloat(e_Mot_Vo_Strasse.getText());
        p.vmax_Gelaende = ToolClass.parseFloat(e_Mot_Vo_Gelaende.getText());
        p.fahrbereich_str = ToolClass.stringToInt(e_Fahrbereich_Str.getText());
        p.fahrbereich_gel = ToolClass.stringToInt(e_Fahrbereich_Gel.getText());
        p.kraftstoffverbrauch_str = ToolClass.parseFloat(e_Verbrauch_Str.getText());
        p.kraftstoffverbrauch_gel = ToolClass.parseFloat(e_Verbrauch_Gel.getText());
        p.federungsart = e_Federungsart.getText();
        p.getriebe = e_Getriebeart.getText();
        p.getriebebezeichnung = e_Getriebebezeichnung.getText();
        p.laufwerksart = e_Laufwerksart.getText();
        p.wannenfront_mm = ToolClass.stringToInt(e_Wannenfront_mm.getText());
        p.wannenfront_grad = ToolClass.stringToInt(e_Wannenfront_grad.getText());
        p.wannenseite_mm = ToolClass.stringToInt(e_Wannenseite_mm.getText());
        p.wannenseite_grad = ToolClass.stringToInt(e_Wannenseite_grad.getText());
        p.wannenheck_mm = ToolClass.stringToInt(e_Wannenheck_mm.getText());
        p.wannenheck_grad = ToolClass.stringToInt(e_Wannenheck_grad.getText());
        p.boden_mm = ToolClass.stringToInt(e_Boden.getText());
        p.turmfront_mm = ToolClass.stringToInt(e_Turmfront_mm.getText());
        p.turmfront_grad = ToolClass.stringToInt(e_Turmfront_grad.getText());
        p.turmseiten_mm = ToolClass.stringToInt(e_Turmseiten_mm.getText());
        p.turmseiten_grad = ToolClass.stringToInt(e_Turmseiten_grad.getText());
        p.turmheck_mm = ToolClass.stringToInt(e_Turmheck_mm.getText());
        p.turmheck_grad = ToolClass.stringToInt(e_Turmheck_grad.getText());
        p.turmdecke_mm = ToolClass.stringToInt(e_Turmdecke_mm.getText());
        p.turmdecke_grad = ToolClass.stringToInt(e_Turmdecke_grad.getText());
        p.turmgewicht = ToolClass.parseFloat(e_Turmgewicht.getText());
        p.querneigung = ToolClass.stringToInt(e_Querneigung.getText());
        p.panzerungsart = comboEditPanzerungsart.getIdBySelectedItem();
        p.motortyp = comboEditMotortyp.getIdBySelectedItem();

        // Wertungen und deren Bemerkungen
        p.zuverlaessigkeit = slider_zuverlaessigkeit.getValue();
        p.nutzwert = slider_nutzwert.getValue();
        p.feuerkraft = slider_feuerkraft.getValue();
        p.widerstandskraft = slider_widerstandskraft.getValue();
        p.innovation = slider_innovation.getValue();
        p.bedienbarkeit = slider_bedienbarkeit.getValue();

        p.zuverlaessigkeit_text = e_Zuverlaessigkeit.getText();
        p.nutzwert_text = e_Nutzwert.getText();
        p.feuerkraft_text = e_Feuerkraft.getText();
        p.widerstandskraft_text = e_Widerstandskraft.getText();
        p.innovation_text = e_Innovation.getText();
        p.bedienbarkeit_text = e_Bedienbarkeit.getText();

        // Speichern
        if (p.id_ausfuehrung == 0 && p.id_fahrzeug > 0) { // nur das Fahrzeug wird bearbeitet
            p.saveFahrzeug();

            // Baumknoten aktualisieren:
            selObj.land = p.land;
            selObj.name = p.bezeichnung_fahrzeug;
            PanzerFunktionen.updateSelectedTreeObject(panzerTree, selObj);
        } else if (p.id_ausfuehrung > 0 && p.id_fahrzeug > 0) {  // Ausführung wird bearbeitet
            p.save();

            // Baumknoten aktualisieren:
            selObj.land = p.land;
            // The node takes bezeichnung_ausfuehrung as loaded, since no field on this form writes
            // it. Only the parent node picks up the edited name.
            selObj.name = p.bezeichnung_ausfuehrung;
            PanzerFunktionen.updateSelectedTreeObject(panzerTree, selObj);

            // Baumknoten des Parents aktualisieren:
            TreeObject parentObj = PanzerFunktionen.getSelectedTreeObjectParent(panzerTree);
            parentObj.land = p.land;
            parentObj.name = p.bezeichnung_fahrzeug;
            PanzerFunktionen.updateSelectedTreeObjectParent(panzerTree, parentObj);
        }
    }


    private void btnLandActionPerformed(java.awt.event.ActionEvent evt) {
        comboEditLand.showComboEdit();
    }

    private void fillTextFields(Panzer p) {
        // A missing record is shown as a blank Panzer, so every field is reset to its defaults
        // instead of keeping the previous selection's values.
        if (p == null) {
            p = new Panzer();
        }

        // The wait cursor covers the combo selections, attachment refresh and weapon table reload,
        // which may query the database.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        e_Bezeichnung.setText(p.bezeichnung_fahrzeug);
        e_Hersteller.setText(p.hersteller);
        e_Beschreibung.setText(p.beschreibung);

        comboEditLand.selectItemById(p.land);
        comboEditMotortyp.selectItemById(p.motortyp);
        comboEditPanzerungsart.selectItemById(p.panzerungsart);
        comboEditEpoche.selectItemById(p.epoche);
        e_gebaut_von.setText(PanzerFunktionen.getCalendarString(p.gebaut_von));
        e_gebaut_bis.setText(PanzerFunktionen.getCalendarString(p.gebaut_bis));
        e_Stueckzahl.setText("" + p.stueckzahl);
        e_Gewicht.setText(ToolClass.floatToString(p.gewicht, 2));
        e_Turmgewicht.setText(ToolClass.floatToString(p.turmgewicht, 2));
        e_Besatzung.setText("" + p.besatzung);
        e_Laenge.setText(ToolClass.floatToString(p.laenge, 2));
        e_Breite.setText(ToolClass.floatToString(p.breite, 2));
        e_Hoehe.setText(ToolClass.floatToString(p.hoehe, 2));
        e_Rohrueberstand.setText(ToolClass.floatToString(p.rohrueberstand, 2));
        e_Feuerhoehe.setText(ToolClass.floatToString(p.feuerhoehe, 2));
        e_Kettenbreite.setText("" + p.kettenbreite);
        e_Kettenauflageflaeche.setText("" + p.kettenauflageflaeche);
        e_Kletter.setText("" + p.kletterfaehigkeit);
        e_Graben.setText(ToolClass.floatToString(p.grabenueberschreitfaehigkeit, 2));
        e_Steig.setText("" + p.steigfaehigkeit);
        e_Wat.setText(ToolClass.floatToString(p.wattiefe, 2));
        e_Tauch.setText(ToolClass.floatToString(p.tauchtiefe, 2));
        e_Wendekreis.setText(ToolClass.floatToString(p.wendekreis, 2));
        e_Spurbreite.setText(ToolClass.floatToString(p.spurbreite, 2));
        e_Bodenfreiheit.setText("" + p.bodenfreiheit);

        e_Querneigung.setText("" + p.querneigung);
        e_Mot_Bezeichnung.setText(p.mot_bezeichnung);
        e_Hilfsmotor.setText(p.hilfsmotor);
        e_Hubraum.setText(ToolClass.floatToString(p.hubraum, 2));
        e_Querneigung.setText("" + p.querneigung);
        e_Leistung.setText("" + p.leistung);
        e_Zylinder.setText("" + p.zylinder);
        e_Mot_Vo_Strasse.setText(ToolClass.floatToString(p.vmax_Strasse, 2));
        e_Mot_Vo_Gelaende.setText(ToolClass.floatToString(p.vmax_Gelaende, 2));
        e_Fahrbereich_Str.setText("" + p.fahrbereich_str);
        e_Fahrbereich_Gel.setText("" + p.fahrbereich_gel);
        e_Tankinhalt.setText("" + p.tankinhalt);
        e_Verbrauch_Str.setText(ToolClass.floatToString(p.kraftstoffverbrauch_str, 2));
        e_Verbrauch_Gel.setText(ToolClass.floatToString(p.kraftstoffverbrauch_gel, 2));

        e_Federungsart.setText(p.federungsart);
        e_Getriebeart.setText(p.getriebe);
        e_Getriebebezeichnung.setText(p.getriebebezeichnung);
        e_Laufwerksart.setText(p.laufwerksart);

        e_Wannenfront_mm.setText("" + p.wannenfront_mm);
        e_Wannenfront_grad.setText("" + p.wannenfront_grad);
        e_Wannenseite_mm.setText("" + p.wannenseite_mm);
        e_Wannenseite_grad.setText("" + p.wannenseite_grad);
        e_Wannenheck_mm.setText("" + p.wannenheck_mm);
        e_Wannenheck_grad.setText("" + p.wannenheck_grad);
        e_Boden.setText("" + p.boden_mm);
        e_Turmfront_mm.setText("" + p.turmfront_mm);
        e_Turmfront_grad.setText("" + p.turmfront_grad);
        e_Turmseiten_mm.setText("" + p.turmseiten_mm);
        e_Turmseiten_grad.setText("" + p.turmseiten_grad);
        e_Turmheck_mm.setText("" + p.turmheck_mm);
        e_Turmheck_grad.setText("" + p.turmheck_grad);
        e_Turmdecke_mm.setText("" + p.turmdecke_mm);
        e_Turmdecke_grad.setText("" + p.turmdecke_grad);

        // Wertungen
        slider_zuverlaessigkeit.setValue(p.zuverlaessigkeit);
        slider_bedienbarkeit.setValue(p.bedienbarkeit);
        slider_feuerkraft.setValue(p.feuerkraft);
        slider_innovation.setValue(p.innovation);
        slider_widerstandskraft.setValue(p.widerstandskraft);
        slider_nutzwert.setValue(p.nutzwert);

        e_Zuverlaessigkeit.setText(p.zuverlaessigkeit_text);
        e_Bedienbarkeit.setText(p.bedienbarkeit_text);
        e_Feuerkraft.setText(p.feuerkraft_text);
        e_Innovation.setText(p.innovation_text);
        e_Widerstandskraft.setText(p.widerstandskraft_text);
        e_Nutzwert.setText(p.nutzwert_text);

        // Galerie aktualisieren, wenn diese gerade angezeigt wird
        if (Daten_Tab.getSelectedComponent() == galerieScrollPane) {
            updateGalerie(p.id_fahrzeug);
        }

        // FileArchive aktualisieren, wenn dieses gerade angezeigt wird
        if (Daten_Tab.getSelectedComponent() == dateiScrollPane) {
            updateFileArchive(p.id_fahrzeug);
        }

        updateWaffenTables();

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * munitionsvorrat is passed separately because it is not read from the Waffe object.
     */
    private void fillTextFieldsWaffe(Waffe w, int munitionsvorrat) {
        if (w == null) {
            w = new Waffe();
        }

        e_BezeichnungW.setText(w.bezeichnung);
        e_KaliberW.setText(ToolClass.floatToString(w.kaliber, 2));
        e_BemerkungenW.setText(w.bemerkung);
        e_RohrlaengeW.setText(ToolClass.floatToString(w.rohrlaenge, 2));
        e_GewichtW.setText(ToolClass.floatToString(w.gewicht, 2));
        e_MunitionsartenW.setText(w.munart);
        e_SchussWE.setText("" + munitionsvorrat);

        // NebenWaffe is tested first. Only secondary weapons show the fire-rate field and fill it
        // from schussfolge. A plain Waffe, including the blank one made for null, sets mode 0 and
        // leaves the visibility as it was.
        if (w instanceof NebenWaffe) {
            waffenEditor = 2;
            e_FeuerrateW.setVisible(true);
            l_Feuerrate.setVisible(true);
            e_FeuerrateW.setText("" + ((NebenWaffe) w).schussfolge);
        } else if (w instanceof HauptWaffe) {
            waffenEditor = 1;
            l_Feuerrate.setVisible(false);
            e_FeuerrateW.setVisible(false);
        } else {
            waffenEditor = 0;
        }
    }

    /**
     * The image panel is pointed at a vehicle id. Ausführung ids are never passed here.
     */
    private void updateGalerie(int id) {
        imageArchivePanel.setIdent(id);
    }

    private void updateFileArchive(int id) {
        fileArchivePanel.setId(id);
    }

    /**
     * Returns 0 when nothing is selected or the node has no vehicle. Callers treat 0 as "no
     * vehicle".
     */
    private int getSelectedFahrzeugId() {
        TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
        if (selObj == null) {
            return 0;
        }
        if (selObj.typ == 1) {
            return 0;
        }

        // An Ausführung node only holds its own id, so the record is loaded to reach its vehicle
        // id.
        if (selObj.typ == 3) { // Ausführung
            Panzer p = Panzer.loadByIdAusfuehrung(selObj.id);
            return p.id_fahrzeug;
        }

        if (selObj.typ == 2) {
            return selObj.id;
        }

        return 0;
    }

    private void checkForChanges() {
        if (changeObserver.isChanged()) {
            String message = res.getString("Änderungen_speichern");
            boolean save = Message.yesNo(this, message);

            if (save) {
                // doClick runs the save handler synchronously on this thread, so the save finishes
                // before the reset below.
                btnSave.doClick();
            }

            // observer zurücksetzen
            changeObserver.reset();
        }
    }
}
