/*
 * Builds a data sheet for one tank variant and shows it as a PDF. datenblattAusfuehrung puts every
 * field of a Panzer into a shared static map as display text, adds a SQL query for the variant's
 * weapons, and passes the map to Reports.showPDF. The add overloads and addPanzerung turn null,
 * empty or zero values into "-" so that no report field stays blank. They write into whatever map
 * hashMap holds, so they must run after datenblattAusfuehrung has created it.
 */
package Modules.Technik.Panzer.Control;

import GUI.ComboEdit;

import Modules.Technik.Panzer.Model.Panzer;

import Tools.Pentaho.Reports;

import java.util.HashMap;

/**
 * Statische Klasse welche die benoetigte Funktion zum healen eines Panzer als
 * PDF enthaelt.
 *
 */
public class Print {

    /**
     * Textstring der leer/0 eingetragenen Feldern oder NULL-Feldern in der DB
     * ersetzen soll.
     *
     */
    public static final String defaultEmptyString = "-";
    /**
     * Holds the report parameters for the sheet being built; it is reset at the start of each
     * datenblattAusfuehrung call.
     */
    public static HashMap hashMap;

    /**
     * Generiert Datenblatt und zeigt es als PDF dem User an (Adobe Reader o
     * anaehnliches muss dazu instaliert sein).
     *
     * @param p Mit Daten gefuelles Panzerobjekt von welchem das Datenblatt
     * generiert werden soll.
     */
    public static void datenblattAusfuehrung(Panzer p) {
        if (p == null) {
            return;
        }

        // A new map for each sheet, so keys from an earlier variant do not carry over into this
        // report.
        hashMap = new HashMap(); //Reset

        // This query is not run here; it is stored under "QUERY" for the report. It renames the
        // columns with a T_ prefix and lists the heaviest calibre first.
        String query = "SELECT BEZEICHNUNG AS T_BEZEICHNUNG, KALIBER AS T_KALIBER, "
                + "ROHRLAENGE AS T_ROHRLAENGE, GEWICHT AS T_GEWICHT, MUNART AS "
                + "T_MUNART, SCHUSS AS T_SCHUSS FROM P_WAFFEN_VIEW WHERE "
                + "id_ausfuehrung=" + p.id_ausfuehrung + " ORDER BY KALIBER DESC";

        add("QUERY", query);

        add("tf_turmgewicht", p.turmgewicht);
        add("tf_laenge", p.laenge);
        add("tf_breite", p.breite);
        add("tf_hoehe", p.hoehe);
        add("tf_gewicht", p.gewicht);

        // A null Calendar gives "", which add turns into "-".
        add("tf_gebautvon", PanzerFunktionen.getCalendarString(p.gebaut_von));
        add("tf_gebautbis", PanzerFunktionen.getCalendarString(p.gebaut_bis));

        add("tf_bedienbarkeit", p.bedienbarkeit);
        add("tf_bedienbarkeit_bgr", p.bedienbarkeit_text);
        add("tf_besatzung", p.besatzung);
        add("tf_beschreibung", p.beschreibung);
        add("tf_bezeichnung_ausf", p.bezeichnung_ausfuehrung);
        add("tf_bezeichnung_fahrzeug", p.bezeichnung_fahrzeug);
        add("tf_boden", p.boden_mm);
        add("tf_bodenfreiheit", p.bodenfreiheit);
        // The stored combo key is turned into display text by ComboEdit.getComboValueFromDB using
        // the ComboStrings bundle.
        add("tf_epoche", ComboEdit.getComboValueFromDB("P_COMBOS", "val", p.epoche, "Modules.Technik.Panzer.GUI.ComboStrings"));
        add("tf_fahrbereich_gel", p.fahrbereich_gel);
        add("tf_fahrbereich_str", p.fahrbereich_str);
        add("tf_federungsart", p.federungsart);
        add("tf_feuerhoehe", p.feuerhoehe);
        add("tf_feuerkraft", p.feuerkraft);
        add("tf_feuerkraft_bgr", p.feuerkraft_text);
        add("tf_getriebebez", p.getriebebezeichnung);
        add("tf_getriebehersteller", p.getriebe);
        add("tf_gewicht", p.gewicht);
        add("tf_graben", p.grabenueberschreitfaehigkeit);
        add("tf_hersteller", p.hersteller);
        add("tf_hilfsmotor", p.hilfsmotor);
        add("tf_hubraum", p.hubraum);
        add("tf_innovation", p.innovation);
        add("tf_innovation_bgr", p.innovation_text);
        add("tf_kettenauflageflaeche", p.kettenauflageflaeche);
        add("tf_kettenbreite", p.kettenbreite);
        add("tf_kletterfaehigkeit", p.kletterfaehigkeit);
        add("tf_kraftstoffverbrauch_str", p.kraftstoffverbrauch_str);
        add("tf_kraftstoffverbrauch_gel", p.kraftstoffverbrauch_gel);
        add("tf_land", ComboEdit.getComboValueFromDB("P_COMBOS", "val", p.land, "Modules.Technik.Panzer.GUI.ComboStrings"));
        add("tf_laufwerksart", p.laufwerksart);
        add("tf_leistung", p.leistung);
        add("tf_motorbez", p.mot_bezeichnung);
        add("tf_motortyp", ComboEdit.getComboValueFromDB("P_COMBOS", "val", p.motortyp, "Modules.Technik.Panzer.GUI.ComboStrings"));
        add("tf_nutzwert", p.nutzwert);
        add("tf_nutzwert_bgr", p.nutzwert_text);
        add("tf_panzerungsart", ComboEdit.getComboValueFromDB("P_COMBOS", "val", p.panzerungsart, "Modules.Technik.Panzer.GUI.ComboStrings"));
        add("tf_querneigung", p.querneigung);
        add("tf_rohrueberstand", p.rohrueberstand);
        add("tf_spurbreite", p.spurbreite);
        add("tf_steigfaehigkeit", p.steigfaehigkeit);
        add("tf_stueckzahl", p.stueckzahl);
        add("tf_tankinhalt", p.tankinhalt);
        add("tf_tauchtiefe", p.tauchtiefe);
        // Armour fields combine thickness and slope into one text; see addPanzerung.
        addPanzerung("tf_turmheck", p.turmheck_mm, p.turmheck_grad);
        addPanzerung("tf_turmdecke", p.turmdecke_mm, p.turmdecke_grad);
        addPanzerung("tf_turmfront", p.turmfront_mm, p.turmfront_grad);
        addPanzerung("tf_turmseiten", p.turmseiten_mm, p.turmseiten_grad);
        addPanzerung("tf_wannenseite", p.wannenseite_mm, p.wannenseite_grad);
        addPanzerung("tf_wannenfront", p.wannenfront_mm, p.wannenfront_grad);
        addPanzerung("tf_wannenheck", p.wannenheck_mm, p.wannenheck_grad);
        add("tf_wattiefe", p.wattiefe);
        add("tf_wendekreis", p.wendekreis);
        add("tf_widerstandskraft", p.widerstandskraft);
        add("tf_widerstandskraft_bgr", p.widerstandskraft_text);
        add("tf_zuverlaessigkeit", p.zuverlaessigkeit);
        add("tf_zuverlaessigkeit_bgr", p.zuverlaessigkeit_text);
        add("tf_zylinder", p.zylinder);
        add("tf_vmax_gel", p.vmax_Gelaende);
        add("tf_vmax_str", p.vmax_Strasse);

        // Hands the filled map to the report named "Panzer" in "Data" for display as a PDF.
        Reports.showPDF("Data", "Panzer", hashMap);

    }

    /**
     * Null and empty strings both become "-"; every other add overload ends here.
     */
    public static void add(String name, String wert) {
        if (wert == null) {
            wert = defaultEmptyString;
        }
        if (wert.isEmpty()) {
            wert = "-";
        }
        hashMap.put(name, wert);
    }

    /**
     * Traced: p=80, g=30 gives "80.0 mm / 30.0°"; p=0, g=30 gives "- / 30.0°"; p=0, g=0 gives "-".
     * Only values above zero are shown.
     */
    public static void addPanzerung(String name, float p, float g) {
        String s = "-";
        if (p > 0) {
            s = ((Float) p).toString() + " mm";
        }
        if (g > 0) {
            s += " / " + ((Float) g).toString() + "\u00b0";
        }
        add(name, s);
    }

    /**
     * A value of 0 becomes "" and then "-" in add; 12.5 becomes "12.5". Negative values are kept
     * as they are.
     */
    public static void add(String name, float wert) {
        String s = ((Float) wert).toString();
        if (wert == 0) {
            s = "";
        }
        add(name, s);
    }

    /**
     * Same rule for integers: 0 becomes "-", 4 becomes "4".
     */
    public static void add(String name, int wert) {
        String s = "" + wert;
        if (wert == 0) {
            s = "";
        }
        add(name, s);
    }
}
