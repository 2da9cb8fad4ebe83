/*
 * Holds one vehicle row from P_FAHRZEUG together with one of its variant rows from P_AUSFUEHRUNG
 * as a flat set of public fields, and reads or writes both tables. loadByIdFahrzeug fills the
 * vehicle fields, then berechneFahrzeugDaten adds the total count and the build dates taken across
 * all variants. loadByIdAusfuehrung loads the vehicle that way and then overwrites those
 * aggregates with the single variant's own values. save writes the vehicle before the variant, so
 * the variant row is linked through the vehicle id that the first write produced. Each method
 * works on its own copy of the shared DB access and disconnects it before returning.
 */
package Modules.Technik.Flugzeug.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.Calendar;

public class Flugzeug
{
  public static final String DB_AUSFUEHRUNG = "P_AUSFUEHRUNG";
  public static final String DB_FAHRZEUG = "P_FAHRZEUG";
  public static final String DB_FAHRZEUGTYP = "P_FAHRZEUGTYP";
  public static final String DB_WAFFEN = "P_WAFFEN";
  public static final String DB_ZUORDNUNG = "P_ZUORDNUNG";
  public static final String DB_COMBOS = "P_COMBOS";
  /**
   * Stored and saved as plain integer codes, like motortyp, panzerungsart and epoche below; this
   * class does not interpret them.
   */
  public int land;
  public int motortyp;
  public int panzerungsart;
  public int epoche;
  /**
   * The three ids start at 0; the save methods treat any value of 0 or below as a record that has
   * no stored id yet.
   */
  public int id_ausfuehrung;
  public int id_fahrzeugtyp;
  public int id_fahrzeug;
  /**
   * Text fields start as empty strings rather than null; the load methods replace them with
   * whatever getResultString returns.
   */
  public String bezeichnung_fahrzeug = new String();
  public String bezeichnung_ausfuehrung = new String();
  public String hersteller = new String();
  public String beschreibung = new String();

  /**
   * Both stay null until a load sets them and are passed to the query unchanged when saving.
   */
  public Calendar gebaut_von;
  public Calendar gebaut_bis;
  public int stueckzahl;
  public float gewicht;
  public float turmgewicht;
  public int besatzung;
  public float laenge;
  public float breite;
  public float hoehe;
  public float rohrueberstand;
  public float feuerhoehe;
  public int kettenbreite;
  public int kettenauflageflaeche;
  public float grabenueberschreitfaehigkeit;
  public int kletterfaehigkeit;
  public int steigfaehigkeit;
  public float wattiefe;
  public float tauchtiefe;
  public float wendekreis;
  public float spurbreite;
  public int bodenfreiheit;
  public int querneigung;
  public String mot_bezeichnung = new String();
  public String hilfsmotor = new String();
  public float hubraum;
  public int leistung;
  public int zylinder;
  public float vmax_Strasse;
  public float vmax_Gelaende;
  public int fahrbereich_str;
  public int fahrbereich_gel;
  public int tankinhalt;
  public float kraftstoffverbrauch_str;
  public float kraftstoffverbrauch_gel;
  public String federungsart = new String();
  public String getriebe = new String();
  public String getriebebezeichnung = new String();
  public String laufwerksart = new String();

  public int wannenfront_mm;
  public int wannenfront_grad;

  public int wannenseite_mm;
  public int wannenseite_grad;

  public int wannenheck_mm;
  public int wannenheck_grad;

  public int boden_mm;

  public int turmfront_mm;
  public int turmfront_grad;

  public int turmseiten_mm;
  public int turmseiten_grad;

  public int turmheck_mm;
  public int turmheck_grad;

  public int turmdecke_mm;
  public int turmdecke_grad;

  /**
   * Six integer ratings, each paired with the free-text field of the same name plus _text further
   * down; the load and save methods always handle both halves of a pair together.
   */
  public int zuverlaessigkeit;
  public int bedienbarkeit;
  public int feuerkraft;
  public int innovation;
  public int widerstandskraft;
  public int nutzwert;

  public String zuverlaessigkeit_text = new String();
  public String bedienbarkeit_text = new String();
  public String feuerkraft_text = new String();
  public String innovation_text = new String();
  public String widerstandskraft_text = new String();
  public String nutzwert_text = new String();

  /**
   * Returns null when no P_FAHRZEUG row has the id. Otherwise only the vehicle-level fields are
   * filled, and berechneFahrzeugDaten adds stueckzahl, gebaut_von and gebaut_bis summarised over
   * the vehicle's variants. Variant-level fields keep their defaults.
   */
  public static Flugzeug loadByIdFahrzeug(int idFz)
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    dbAccess.setSqlStmt("SELECT * FROM P_FAHRZEUG WHERE id=" + idFz);
    dbAccess.execSql();
    if(dbAccess.cursorNext())
    {
      Flugzeug p = new Flugzeug();
      p.id_fahrzeug = idFz;
      p.id_fahrzeugtyp = dbAccess.getResultInt("id_fahrzeugtyp");
      p.bezeichnung_fahrzeug = dbAccess.getResultString("bezeichnung_fahrzeug");
      p.hersteller = dbAccess.getResultString("hersteller");
      p.land = dbAccess.getResultInt("land");
      p.beschreibung = dbAccess.getResultString("beschreibung");
      p.epoche = dbAccess.getResultInt("epoche");
      // Disconnected before the aggregate queries, which open their own copy of the connection.
      dbAccess.disconnect();
      return berechneFahrzeugDaten(p);
    }
    dbAccess.disconnect();
    return null;
  }
  /**
   * Runs three queries against all P_AUSFUEHRUNG rows of p.id_fahrzeug and overwrites fields only
   * when a row comes back. Example: variants with stueckzahl 100 and 250 give 350; with build
   * dates 1940 to 1942 and 1941 to 1944, gebaut_von becomes the 1940 date and gebaut_bis the 1944
   * date. With no variants, both dates stay null.
   */
  private static Flugzeug berechneFahrzeugDaten(Flugzeug p)
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    dbAccess.setSqlStmt("SELECT SUM(stueckzahl) AS gesamt FROM P_AUSFUEHRUNG WHERE id_fahrzeug=" + p.id_fahrzeug);
    dbAccess.execSql();
    if(dbAccess.cursorNext())
    {
      p.stueckzahl = dbAccess.getResultInt("gesamt");
    }
    // The date filter skips variants whose gebaut_von is not after 0001-01-01, so those rows can
    // never supply the earliest start. FIRST 1 limits the result to that single earliest row.
    dbAccess.setSqlStmt("SELECT FIRST 1 gebaut_von FROM P_AUSFUEHRUNG WHERE id_fahrzeug=" + p.id_fahrzeug + " AND gebaut_von>'0001-01-01' ORDER BY gebaut_von ASC");
    dbAccess.execSql();
    if(dbAccess.cursorNext())
    {
      p.gebaut_von = dbAccess.getResultCalendar("gebaut_von");
    }
    // Unlike the start date, the end date has no lower-bound filter. It takes the first row in
    // descending order.
    dbAccess.setSqlStmt("SELECT FIRST 1 gebaut_bis FROM P_AUSFUEHRUNG WHERE id_fahrzeug=" + p.id_fahrzeug + " ORDER BY gebaut_bis DESC");
    dbAccess.execSql();
    if(dbAccess.cursorNext())
    {
      p.gebaut_bis = dbAccess.getResultCalendar("gebaut_bis");
    }
    dbAccess.disconnect();
    return p;
  }

  /**
   * Returns null if the variant row is missing, or if its id_fahrzeug points to no vehicle.
   * Otherwise the vehicle is loaded first. The variant's own gebaut_von, gebaut_bis and stueckzahl
   * then replace the aggregates that loadByIdFahrzeug computed, so the result describes this one
   * variant.
   */
  public static Flugzeug loadByIdAusfuehrung(int idAusf)
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    dbAccess.setSqlStmt("SELECT * FROM P_AUSFUEHRUNG WHERE id=" + idAusf);
    dbAccess.execSql();
    if(dbAccess.cursorNext())
    {
      int idFz = dbAccess.getResultInt("id_fahrzeug");
      // The nested load uses its own connection copies, and this cursor is read further only after
      // it returns.
      Flugzeug p = loadByIdFahrzeug(idFz);
      if(p == null)
      {
        dbAccess.disconnect();
        return null;
      }
      else
      {
        p.id_ausfuehrung = idAusf;
        p.bezeichnung_ausfuehrung = dbAccess.getResultString("Bezeichnung_ausfuehrung");
        p.gebaut_von = dbAccess.getResultCalendar("gebaut_von");
        p.gebaut_bis = dbAccess.getResultCalendar("gebaut_bis");
        p.stueckzahl = dbAccess.getResultInt("stueckzahl");
        p.gewicht = dbAccess.getResultFloat("gewicht");
        p.turmgewicht = dbAccess.getResultFloat("turmgewicht");
        p.besatzung = dbAccess.getResultInt("besatzung");
        p.laenge = dbAccess.getResultFloat("laenge");
        p.breite = dbAccess.getResultFloat("breite");
        p.hoehe = dbAccess.getResultFloat("hoehe");
        p.rohrueberstand = dbAccess.getResultFloat("rohrueberstand");
        p.feuerhoehe = dbAccess.getResultFloat("feuerhoehe");
        p.kettenbreite = dbAccess.getResultInt("kettenbreite");
        p.kettenauflageflaeche = dbAccess.getResultInt("kettenauflageflaeche");
        p.grabenueberschreitfaehigkeit = dbAccess.getResultFloat("grabenueberschreitfaehigkeit");
        p.kletterfaehigkeit = dbAccess.getResultInt("kletterfaehigkeit");
        p.steigfaehigkeit = dbAccess.getResultInt("steigfaehigkeit");
        p.wattiefe = dbAccess.getResultFloat("wattiefe");
        p.tauchtiefe = dbAccess.getResultFloat("tauchtiefe");
        p.wendekreis = dbAccess.getResultFloat("wendekreis");
        p.spurbreite = dbAccess.getResultFloat("spurbreite");
        p.bodenfreiheit = dbAccess.getResultInt("bodenfreiheit");
        p.querneigung = dbAccess.getResultInt("querneigung");
        p.mot_bezeichnung = dbAccess.getResultString("mot_bezeichnung");
        p.hilfsmotor = dbAccess.getResultString("hilfsmotor");
        p.hubraum = dbAccess.getResultFloat("hubraum");
        p.leistung = dbAccess.getResultInt("leistung");
        p.zylinder = dbAccess.getResultInt("zylinder");
        p.vmax_Strasse = dbAccess.getResultFloat("vmax_strasse");
        p.vmax_Gelaende = dbAccess.getResultFloat("vmax_gelaende");
        p.fahrbereich_str = dbAccess.getResultInt("fahrbereich_str");
        p.fahrbereich_gel = dbAccess.getResultInt("fahrbereich_gel");
        p.tankinhalt = dbAccess.getResultInt("tankinhalt");
        p.kraftstoffverbrauch_str = dbAccess.getResultFloat("kraftstoffverbrauch_str");
        p.kraftstoffverbrauch_gel = dbAccess.getResultFloat("kraftstoffverbrauch_gel");
        p.federungsart = dbAccess.getResultString("federungsart");
        p.getriebe = dbAccess.getResultString("getriebe");
        p.getriebebezeichnung = dbAccess.getResultString("getriebebezeichnung");
        p.laufwerksart = dbAccess.getResultString("laufwerksart");
        p.wannenfront_mm = dbAccess.getResultInt("wannenfront_mm");
        p.wannenfront_grad = dbAccess.getResultInt("wannenfront_grad");
        // The fields are named wannenseite_*, but the columns are WANNENSEITEN_*. saveAusfuehrung
        // uses the same column names, so any rename must change both places.
        p.wannenseite_mm = dbAccess.getResultInt("wannenseiten_mm");
        p.wannenseite_grad = dbAccess.getResultInt("wannenseiten_grad");
        p.wannenheck_mm = dbAccess.getResultInt("wannenheck_mm");
        p.wannenheck_grad = dbAccess.getResultInt("wannenheck_grad");
        p.boden_mm = dbAccess.getResultInt("boden_mm");
        p.turmfront_mm = dbAccess.getResultInt("turmfront_mm");
        p.turmfront_grad = dbAccess.getResultInt("turmfront_grad");
        p.turmseiten_mm = dbAccess.getResultInt("turmseiten_mm");
        p.turmseiten_grad = dbAccess.getResultInt("turmseiten_grad");
        p.turmheck_mm = dbAccess.getResultInt("turmheck_mm");
        p.turmheck_grad = dbAccess.getResultInt("turmheck_grad");
        p.turmdecke_mm = dbAccess.getResultInt("turmdecke_mm");
        p.turmdecke_grad = dbAccess.getResultInt("turmdecke_grad");
        p.zuverlaessigkeit = dbAccess.getResultInt("zuverlaessigkeit");
        p.bedienbarkeit = dbAccess.getResultInt("bedienbarkeit");
        p.feuerkraft = dbAccess.getResultInt("feuerkraft");
        p.innovation = dbAccess.getResultInt("innovation");
        p.widerstandskraft = dbAccess.getResultInt("widerstandskraft");
        p.nutzwert = dbAccess.getResultInt("nutzwert");
        p.motortyp =  dbAccess.getResultInt("motortyp");
        p.panzerungsart = dbAccess.getResultInt("panzerungsart");

        p.zuverlaessigkeit_text = dbAccess.getResultString("zuverlaessigkeit_text");
        p.bedienbarkeit_text = dbAccess.getResultString("bedienbarkeit_text");
        p.feuerkraft_text = dbAccess.getResultString("feuerkraft_text");
        p.innovation_text = dbAccess.getResultString("innovation_text");
        p.widerstandskraft_text = dbAccess.getResultString("widerstandskraft_text");
        p.nutzwert_text = dbAccess.getResultString("nutzwert_text");

        dbAccess.disconnect();
        return p;
      }
    }
    dbAccess.disconnect();
    return null;
  }

  /**
   * Writes every variant field plus the link to id_fahrzeug into P_AUSFUEHRUNG. The vehicle fields
   * are not written here.
   */
  public void saveAusfuehrung()
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor q = new DBQueryConstructor();

    // Collapses every unsaved or invalid id to -1 before it is handed to prepareQuery.
    if(id_ausfuehrung <= 0) id_ausfuehrung = -1;
    q.prepareQuery(DB_AUSFUEHRUNG, id_ausfuehrung);
    q.addValue("BEZEICHNUNG_AUSFUEHRUNG", bezeichnung_ausfuehrung);
    q.addValue("GEBAUT_VON", gebaut_von);
    q.addValue("GEBAUT_BIS", gebaut_bis);
    q.addValue("STUECKZAHL", stueckzahl);
    q.addValue("GEWICHT", gewicht);
    q.addValue("BESATZUNG", besatzung);
    q.addValue("LAENGE", laenge);
    q.addValue("BREITE", breite);
    q.addValue("HOEHE", hoehe);
    q.addValue("ROHRUEBERSTAND", rohrueberstand);
    q.addValue("FEUERHOEHE", feuerhoehe);
    q.addValue("KETTENBREITE", kettenbreite);
    q.addValue("KETTENAUFLAGEFLAECHE", kettenauflageflaeche);
    q.addValue("GRABENUEBERSCHREITFAEHIGKEIT", grabenueberschreitfaehigkeit);
    q.addValue("KLETTERFAEHIGKEIT", kletterfaehigkeit);
    q.addValue("STEIGFAEHIGKEIT", steigfaehigkeit);
    q.addValue("WATTIEFE", wattiefe);
    q.addValue("TAUCHTIEFE", tauchtiefe);
    q.addValue("WENDEKREIS", wendekreis);
    q.addValue("SPURBREITE", spurbreite);
    q.addValue("BODENFREIHEIT", bodenfreiheit);
    q.addValue("MOTORTYP", motortyp);
    q.addValue("MOT_BEZEICHNUNG", mot_bezeichnung);
    q.addValue("HILFSMOTOR", hilfsmotor);
    q.addValue("HUBRAUM", hubraum);
    q.addValue("LEISTUNG", leistung);
    q.addValue("ZYLINDER", zylinder);
    q.addValue("VMAX_STRASSE", vmax_Strasse);
    q.addValue("VMAX_GELAENDE", vmax_Gelaende);
    q.addValue("FAHRBEREICH_STR", fahrbereich_str);
    q.addValue("FAHRBEREICH_GEL", fahrbereich_gel);
    q.addValue("TANKINHALT", tankinhalt);
    q.addValue("KRAFTSTOFFVERBRAUCH_STR", kraftstoffverbrauch_str);
    q.addValue("KRAFTSTOFFVERBRAUCH_GEL", kraftstoffverbrauch_gel);
    q.addValue("FEDERUNGSART", federungsart);
    q.addValue("GETRIEBE", getriebe);
    q.addValue("GETRIEBEBEZEICHNUNG", getriebebezeichnung);
    q.addValue("LAUFWERKSART", laufwerksart);
    q.addValue("WANNENFRONT_MM", wannenfront_mm);
    q.addValue("WANNENFRONT_GRAD", wannenfront_grad);
    q.addValue("WANNENSEITEN_MM", wannenseite_mm);
    q.addValue("WANNENSEITEN_GRAD", wannenseite_grad);
    q.addValue("WANNENHECK_MM", wannenheck_mm);
    q.addValue("WANNENHECK_GRAD", wannenheck_grad);
    q.addValue("BODEN_MM", boden_mm);
    q.addValue("TURMFRONT_MM", turmfront_mm);
    q.addValue("TURMFRONT_GRAD", turmfront_grad);
    q.addValue("TURMSEITEN_MM", turmseiten_mm);
    q.addValue("TURMSEITEN_GRAD", turmseiten_grad);
    q.addValue("TURMHECK_MM", turmheck_mm);
    q.addValue("TURMHECK_GRAD", turmheck_grad);
    q.addValue("TURMDECKE_MM", turmdecke_mm);
    q.addValue("TURMDECKE_GRAD", turmdecke_grad);
    q.addValue("QUERNEIGUNG", querneigung);
    q.addValue("TURMGEWICHT", turmgewicht);
    q.addValue("PANZERUNGSART", panzerungsart);
    q.addValue("ZUVERLAESSIGKEIT", zuverlaessigkeit);
    q.addValue("BEDIENBARKEIT", bedienbarkeit);
    q.addValue("FEUERKRAFT", feuerkraft);
    q.addValue("INNOVATION", innovation);
    q.addValue("WIDERSTANDSKRAFT", widerstandskraft);
    q.addValue("NUTZWERT", nutzwert);

    q.addValue("ZUVERLAESSIGKEIT_TEXT", zuverlaessigkeit_text);
    q.addValue("BEDIENBARKEIT_TEXT", bedienbarkeit_text);
    q.addValue("FEUERKRAFT_TEXT", feuerkraft_text);
    q.addValue("INNOVATION_TEXT", innovation_text);
    q.addValue("WIDERSTANDSKRAFT_TEXT", widerstandskraft_text);
    q.addValue("NUTZWERT_TEXT", nutzwert_text);

    // Uses whatever id_fahrzeug holds at call time. Through save() this is the id that
    // saveFahrzeug just obtained.
    q.addValue("ID_FAHRZEUG", id_fahrzeug);

    q.endQuery();
    dbAccess.execSql(q);
    dbAccess.disconnect();
    // The id reported by the query replaces the -1 or the old value, so a later save works on the
    // same row.
    id_ausfuehrung = q.getId();

  }
  /**
   * Order matters: saveFahrzeug must run first so that id_fahrzeug is set before the variant
   * stores it as ID_FAHRZEUG.
   */
  public void save()
  {
    saveFahrzeug();
    saveAusfuehrung();
  }
  /**
   * Writes only the six vehicle-level fields to P_FAHRZEUG and then takes the row id back from the
   * query.
   */
  public void saveFahrzeug()
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor q = new DBQueryConstructor();

    if(id_fahrzeug <= 0) id_fahrzeug = -1;
    q.prepareQuery(DB_FAHRZEUG, id_fahrzeug);
    q.addValue("HERSTELLER", hersteller);
    q.addValue("BEZEICHNUNG_FAHRZEUG", bezeichnung_fahrzeug);
    q.addValue("BESCHREIBUNG", beschreibung);
    q.addValue("LAND", land);
    q.addValue("ID_FAHRZEUGTYP", id_fahrzeugtyp);
    q.addValue("EPOCHE", epoche);

    q.endQuery();
    dbAccess.execSql(q);
    dbAccess.disconnect();
    id_fahrzeug = q.getId();
  }
}
