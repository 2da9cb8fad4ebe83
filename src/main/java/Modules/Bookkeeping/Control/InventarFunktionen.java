package Modules.Bookkeeping.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import GUI.ComboEdit;

import Modules.Bookkeeping.Model.Inventar;

import Tools.Calendar.CalendarFunctions;
import Tools.Pentaho.Reports;
import Tools.ToolClass;

import java.util.Calendar;
import java.util.HashMap;
import java.util.ResourceBundle;

public class InventarFunktionen {
    
    public static void abschreibungLoeschen(int inventarId) {
        //falls es schon Berechnungen für das vorhandene Inventar gibt, diese löschen
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("DELETE FROM INV_ABSCHREIBUNG WHERE ID_INVENTAR=" + inventarId);
        dbAccess.execSql();
        dbAccess.disconnect();
    }
    
    /**
     * Geringswertige Wirtschaftsgüter. Hierbei muss im Anschaffungsjahr der Voller Betrag abgeschrieben werden. Keine weiteren Abschreibungen nötig
     *
     * @param i das Inventar, fuer das die Abschreibung berechnet werden soll
     * @param dbAccess die Datenbankverbindung, die benutzt werden soll
     */
    private static void abschreibungBerechnenGWG(Inventar i, DBAccess dbAccess) {
        // im Anschaffungsjahr wird die voller Abschreibung durchgeführt
        int anschaffungsjahr = i.anschaffungsdatum.get(Calendar.YEAR);
        
        abschreibungSpeichernInDB(i, anschaffungsjahr, i.anschaffungspreis, i.anschaffungspreis, 0.0, dbAccess);
    }
    
    /**
     * Methode, die den Abschreibungsplan bei einem Wert mit linearer Abschreibung erstellt.
     */
    private static void abschreibungBerechnenLinear(Inventar i, float monateNutzungsdauer, DBAccess dbAccess) {
        int anschaffungsjahr = i.anschaffungsdatum.get(Calendar.YEAR);
        int anschaffungsmonat = i.anschaffungsdatum.get(Calendar.MONTH) + 1;
        int restmonate = 13 - anschaffungsmonat;
        double monatlich = i.anschaffungspreis / monateNutzungsdauer;
        double jaehrlich = monatlich * 12;
        
        double erstesJahr = Math.min(restmonate, monateNutzungsdauer) * monatlich;
        
        int jahr = anschaffungsjahr;
        double rest = i.anschaffungspreis - erstesJahr;
        double kumuliert = erstesJahr;
        
        abschreibungSpeichernInDB(i, anschaffungsjahr, erstesJahr, kumuliert, rest, dbAccess);
        
        double abschreibung;
        while (rest > 0) {
            jahr++;
            if (jaehrlich <= rest) {
                abschreibung = jaehrlich;
            }
            else
                abschreibung = rest;
            
            rest -= abschreibung;
            kumuliert += abschreibung;
            
            abschreibungSpeichernInDB(i, jahr, abschreibung, kumuliert, rest, dbAccess);
        }
    }
    

    /**
     * Methode, die den Abschreibungsplan bei einem Wert mit degressiver Abschreibung erstellt.
     */
    private static void abschreibungBerechnenDegressiv(Inventar i, float monateNutzungsdauer, float jaehrlicheAbschreibungProzent, DBAccess dbAccess) {
        int anschaffungsjahr = i.anschaffungsdatum.get(Calendar.YEAR);
        int anschaffungsmonat = i.anschaffungsdatum.get(Calendar.MONTH) + 1;
        int restmonate = 13 - anschaffungsmonat;
        double rest = i.anschaffungspreis;
        double linear = i.anschaffungspreis / (monateNutzungsdauer / 12.0f);
        
        //erstes Jahr (anteilmäßig degressiv abschreiben)
        double erstesJahr = i.anschaffungspreis * jaehrlicheAbschreibungProzent / 100.0f;
        erstesJahr = erstesJahr / 12.0 * restmonate;
        
        rest = rest - erstesJahr;
        double kumu = erstesJahr;
        
        abschreibungSpeichernInDB(i, anschaffungsjahr, erstesJahr, kumu, rest, dbAccess);
        
        int jahr = anschaffungsjahr;
        double abschreibung;
        int restjahre;
        while (rest >= 0.005) {
            jahr++;
            abschreibung = rest * jaehrlicheAbschreibungProzent / 100.0;
            restjahre = (int) ((monateNutzungsdauer - restmonate - (jahr - anschaffungsjahr) *12) /12.0f);
            linear = rest / (restjahre);
            
            if (abschreibung > linear) {
                if (abschreibung > rest) { //dann ist der Wert irgendwann komplett abgeschrieben
                    abschreibung = rest;
                }
                
                rest -= abschreibung;
                kumu += abschreibung;
                
                abschreibungSpeichernInDB(i, jahr, abschreibung, kumu, rest, dbAccess);
            }
            else { //ab jetzt muss linear abgeschrieben werden
                jahr--;
                break;
            }
        }
        restjahre = (int) Math.ceil((monateNutzungsdauer -  restmonate - (jahr - anschaffungsjahr) *12) /12.0f);
        linear = rest / restjahre;
        
        while (Math.round(rest) > 0) {
            jahr++;
            if (linear > rest) {
                linear = rest;
            }
            rest -= linear;
            kumu += linear;
            
            abschreibungSpeichernInDB(i, jahr, linear, kumu, rest, dbAccess);
        }
    }

    /**
     * Methode, die den Abschreibungsplan für einen bestimmten Wert berechnet.
     *
     * @param inventarId : Inventar-Id des Wertes, für den Abschreibungs-Berechnet werden soll.
     * @param typ : Typ der Abschreibung (1 = GWG, 2 = Linear, 3 = Degressiv)
     * @param monateNutzungsdauer : Anzahl der Monate, die der Wert nutzbar ist
     * @param jaehrlicheAbschreibungProzent : prozentuale Abschreibung / Jahr (nur bei degressiver Abschreibung verwendet)
     */
    public static void abschreibungBerechnen(int inventarId, int typ, float monateNutzungsdauer, float jaehrlicheAbschreibungProzent) {
        abschreibungLoeschen(inventarId);
        DBAccess dbAccess = Main.getDBAccess().copy();

        Inventar i = getInventarById(inventarId);
        if (i == null) { dbAccess.disconnect(); return; } //Inventar nicht gefunden
        
        if (typ == 1) {
            abschreibungBerechnenGWG(i, dbAccess);
        }
        else if (typ == 2) {
            abschreibungBerechnenLinear(i, monateNutzungsdauer, dbAccess);
        }
        else if (typ == 3) {
            abschreibungBerechnenDegressiv(i, monateNutzungsdauer, jaehrlicheAbschreibungProzent, dbAccess);
        }
        
        //Typ der Abschreibung speichern
        i.typAbschreibung = typ;
        i.save();
        
        dbAccess.disconnect();
    }
    

    private static void abschreibungSpeichernInDB(Inventar i, int jahr, double abschreibung,
                                                        double kumuliert, double rest, DBAccess dbAccess) {
        DBQueryConstructor q = new DBQueryConstructor();
        q.prepareQuery("INV_ABSCHREIBUNG", -1);
        q.addValue("id_inventar", i.id);
        q.addValue("jahr", jahr);
        q.addValue("abschreibung", abschreibung);
        q.addValue("restbuchwert", rest);
        q.addValue("kumuliert", kumuliert);
        q.endQuery();
        dbAccess.execSql(q);
    }
    
    /**
     * Holt ein bestimmtes Inventar aus der DB
     * 
     * @param id : ID des zu holenden Inventars
     * @return : ein Objekt der Klasse Inventar oder null
     */
    public static Inventar getInventarById(int id) {
        Inventar i = null;
        
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT * FROM INV_INVENTAR WHERE id = " + id);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            i = new Inventar();
            i.id = id;
            i.anschaffungsdatum = dbAccess.getResultCalendar("anschaffungsdatum");
            i.anschaffungspreis = dbAccess.getResultFloat("anschaffungspreis");
            i.bezeichnung = dbAccess.getResultString("bezeichnung");
            i.hersteller = dbAccess.getResultString("hersteller");
            i.inventarnr = dbAccess.getResultString("inventarnr");
            i.naechsteWartung = dbAccess.getResultCalendar("naechstewartung");
            i.typAbschreibung = dbAccess.getResultInt("typ_abschreibung");
            i.idInventargruppe = dbAccess.getResultInt("id_inventargruppe");
        }
        
        dbAccess.disconnect();
        return i;
    }
    
    /**
     * Holt die Summe der Abschreibungen für ein bestimmtes Jahr.
     * 
     * @param jahr : das Jahr, für den die Summe der Abschreibungen zurückgegeben werden soll
     * 
     * @return die Summe der Abschreibungen
     */
    public static float getSummeAbschreibungProJahr(int jahr) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT SUM(abschreibung) AS summe FROM INV_ABSCHREIBUNG_PRO_JAHR_VIEW WHERE jahr=" + jahr);
        dbAccess.execSql();
        
        float summe = 0f;
        if(dbAccess.cursorNext()) {
            summe = dbAccess.getResultFloat("summe");
        }
        
        dbAccess.disconnect();
        return summe;
    }
    
    /**
     * Erzeugt einen Report mit allen Abschreibungen eines Jahres.
     * Bei ungültigen Jahren wird keine Aktion durchgeführt.
     * 
     * @param res : ResourceBundle des aktuellen Moduls
     * @param jahr : Jahr, für das der Report erstellt werden soll
     */
    public static void druckAbschreibungProJahr(ResourceBundle res, int jahr) {
        if (jahr <= 0) return; //falls ein ungültiges Jahr ausgewählt wurde
        
        HashMap hm = new HashMap();
        String ueberschrift = res.getString("REPORT_INVENTORY_AMORTISATION") + " " + jahr; 
        String summe = res.getString("InventarDialog.l_summe.text") + ": " +
                    ToolClass.floatToString(getSummeAbschreibungProJahr(jahr), 2);
        String query = "SELECT INVENTARNR AS INVNR, BEZEICHNUNG AS NAME, ABSCHREIBUNG AS AMORT, RESTBUCHWERT AS BOOK_VALUE" +
                " FROM INV_ABSCHREIBUNG_PRO_JAHR_VIEW" +
                " WHERE JAHR=" + jahr;
        
        hm.put("REPORT_INVENTORY_AMORTISATION", ueberschrift);
        hm.put("QUERY", query);
        hm.put("SUM", summe);
        
        Reports.showPDF(ueberschrift, "INVENTORY_AMORTISATION_PER_YEAR", hm);
    }
    
    /**
     * Erzeugt einen Report für ein bestimmtes Inventar.
     * 
     * @param res : ResourceBundle des aktuellen Moduls
     * @param id : ID des Inventars, für den der Report erstellt werden soll
     */
    public static void druckInventarEinzel(ResourceBundle res, int id) {
        Inventar inv = getInventarById(id);
        if (inv == null) { return; } //falls ein ungültiges Inventar gesucht wurde
        
        HashMap hm = new HashMap();
        String ueberschrift = res.getString("REPORT_INVENTORY");
        
        hm.put("REPORT_INVENTORY", ueberschrift);
        hm.put("INVNR", inv.inventarnr);
        hm.put("NAME", inv.bezeichnung);
        hm.put("MANUFACTURER", inv.hersteller);
        hm.put("DATE_ACQ", CalendarFunctions.getCalendarString(inv.anschaffungsdatum));
        hm.put("COST_ACQ", inv.anschaffungspreis);
        String invGruppe = ComboEdit.getComboValueFromDB("INV_COMBOS", "val", inv.idInventargruppe, "Modules.Bookkeeping.GUI.InventarDialog");
        if (invGruppe == null) {
            invGruppe = "-";
        }
        hm.put("GROUP", invGruppe);
        hm.put("DATE_MAINT", CalendarFunctions.getCalendarString(inv.naechsteWartung));
        
        
        String query = "SELECT jahr AS AMORT_YEAR, abschreibung AS AMORT, restbuchwert AS BOOK_VALUE, kumuliert AS CUMULATED" +
                " FROM INV_ABSCHREIBUNG" +
                " WHERE id_inventar=" + inv.id +
                " ORDER BY jahr ASC";
        
        hm.put("QUERY", query);
        
        Reports.showPDF(ueberschrift, "INVENTORY", hm);
    }
}
