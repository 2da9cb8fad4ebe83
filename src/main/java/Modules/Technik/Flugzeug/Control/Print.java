/*
 * Prints a data sheet for one vehicle variant. datenblattAusfuehrung fills the shared static
 * hashMap with report parameters, namely an SQL query for the weapons list plus formatted field
 * values, and passes it to Reports.showPDF. The add overloads turn each value into a string and
 * map null, empty and zero to a placeholder. addPanzerung joins armour thickness and angle into
 * one text.
 */
package Modules.Technik.Flugzeug.Control;

import GUI.ComboEdit;

import Modules.Technik.Panzer.Model.Panzer;

import Tools.Pentaho.Reports;

import java.util.HashMap;

public class Print {

    /**
     * Placeholder printed in the report for every missing value.
     */
    public static final String defaultEmptyString = "-";
    /**
     * Parameter map for the report being built. It is recreated on each print, so the add helpers
     * work only after datenblattAusfuehrung has created it.
     */
    public static HashMap hashMap = null;
    
    /**
     * Druckt das Datenblatt zu einem Panzer
     */
    public static void datenblattAusfuehrung(Panzer p) {
        if (p == null) return;
        hashMap = new HashMap();
        // The weapons list goes to the report as a query string, selecting this variant's weapons
        // with the largest calibre first.
        String query = "SELECT BEZEICHNUNG AS T_BEZEICHNUNG, " +
                       "KALIBER AS T_KALIBER, " +
                       "ROHRLAENGE AS T_ROHRLAENGE, " +
                       "GEWICHT AS T_GEWICHT, " +
                       "MUNART AS T_MUNART, " +
                       "SCHUSS AS T_SCHUSS " +
                       "FROM P_WAFFEN_VIEW " +
                       "WHERE id_ausfuehrung=" + p.id_ausfuehrung + " " +
                       "ORDER BY KALIBER DESC";

        add("QUERY", query);
        add("tf_turmgewicht", p.turmgewicht);
        add("tf_laenge", p.laenge);
        add("tf_breite", p.breite);
        add("tf_hoehe", p.hoehe);
        add("tf_gewicht", p.gewicht);
        add("tf_gebautvon", FlugzeugFunktionen.getCalendarString(p.gebaut_von));
        add("tf_gebautbis", FlugzeugFunktionen.getCalendarString(p.gebaut_bis));
        add("tf_bedienbarkeit", p.bedienbarkeit);
        add("tf_bedienbarkeit_bgr", p.bedienbarkeit_text);
        add("tf_besatzung", p.besatzung);
        add("tf_beschreibung", p.beschreibung);
        add("tf_bezeichnung_ausf", p.bezeichnung_ausfuehrung);
        add("tf_bezeichnung_fahrzeug", p.bezeichnung_fahrzeug);
        add("tf_boden", p.boden_mm);
        add("tf_bodenfreiheit", p.bodenfreiheit);
        // Combo-coded fields (epoch, country, engine type, armour type) are turned from their
        // stored code into display text through the combo table and resource bundle.
        add("tf_epoche", ComboEdit.getComboValueFromDB("P_COMBOS", "val", p.epoche, "Modules.Panzer.GUI.ComboStrings"));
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
        add("tf_land", ComboEdit.getComboValueFromDB("P_COMBOS", "val", p.land, "Modules.Panzer.GUI.ComboStrings"));
        add("tf_laufwerksart", p.laufwerksart);
        add("tf_leistung", p.leistung);
        add("tf_motorbez", p.mot_bezeichnung);
        add("tf_motortyp", ComboEdit.getComboValueFromDB("P_COMBOS", "val", p.motortyp, "Modules.Panzer.GUI.ComboStrings"));
        add("tf_nutzwert", p.nutzwert);
        add("tf_nutzwert_bgr", p.nutzwert_text);
        add("tf_panzerungsart", ComboEdit.getComboValueFromDB("P_COMBOS", "val", p.panzerungsart, "Modules.Panzer.GUI.ComboStrings"));
        
        add("tf_querneigung", p.querneigung);
        add("tf_rohrueberstand", p.rohrueberstand);
        add("tf_spurbreite", p.spurbreite);
        add("tf_steigfaehigkeit", p.steigfaehigkeit);
        add("tf_stueckzahl", p.stueckzahl);
        add("tf_tankinhalt", p.tankinhalt);
        add("tf_tauchtiefe", p.tauchtiefe);
        // Each armour entry joins thickness and angle; 80 and 30 give "80.0 mm / 30.0°".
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

        // Opens the report with every parameter collected in hashMap.
        Reports.showPDF("Data", "Panzer", hashMap);
    }


    /**
     * Hilfs-Methode
     */
    public static void add(String name, String wert) {
        // Null and empty strings both become "-", so no field in the report is left blank.
        if (wert == null) wert = defaultEmptyString;
        if (wert.isEmpty()) wert = defaultEmptyString;
        hashMap.put(name, wert);
    }
    public static void addPanzerung(String name, float p, float g) {
        String s = defaultEmptyString;
        // Thickness 0 with angle 45 gives "- / 45.0°"; both 0 leave just "-".
        if (p > 0) s = Float.valueOf(p).toString() + " mm";
        if (g > 0) s = s + " / " + Float.valueOf(g).toString() + "\u00b0";
        
        add(name, s);
    }
    public static void add(String name, float wert) {
        String s = Float.valueOf(wert).toString();
        // Zero counts as not set: it becomes an empty string here and then "-" in the string
        // overload, while 12.5 gives "12.5".
        if (wert == 0) s = "";
        add(name, s);
    }
    public static void add(String name, int wert) {
        String s = wert + "";
        // Works the same way for int values: 0 prints "-" and 4 prints "4".
        if (wert == 0) s = "";
        add(name, s);
    }
}
