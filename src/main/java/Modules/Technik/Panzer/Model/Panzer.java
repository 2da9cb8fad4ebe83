/*
 * Loads and saves one armoured vehicle as a flat record spread over two tables: vehicle-level
 * fields come from P_FAHRZEUG and variant (Ausführung) fields from P_AUSFUEHRUNG. loadByIdFahrzeug
 * reads the vehicle row, then berechneFahrzeugDaten fills stueckzahl and the production range as
 * aggregates over all of its Ausführungen. loadByIdAusfuehrung builds on that load and then
 * overwrites those aggregates and all variant fields with the one variant's row. Saving works one
 * table per method, and save() runs them vehicle first so the variant row is written with the
 * vehicle id just obtained. Each database method gets its own DBAccess copy and disconnects it on
 * every normal return path.
 */
package Modules.Technik.Panzer.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.Calendar;

public class Panzer
    {
    /**
     * Table names are concatenated straight into the SQL text below and passed to prepareQuery;
     * P_FAHRZEUG and P_AUSFUEHRUNG are the two this class reads and writes.
     */
    public static final String DB_AUSFUEHRUNG="P_AUSFUEHRUNG";
    public static final String DB_FAHRZEUG="P_FAHRZEUG";
    public static final String DB_FAHRZEUGTYP="P_FAHRZEUGTYP";
    public static final String DB_WAFFEN="P_WAFFEN";
    public static final String DB_ZUORDNUNG="P_ZUORDNUNG";
    public static final String DB_COMBOS="P_COMBOS";

    /**
     * Ids of lookup values; land and epoche are stored in the vehicle row by saveFahrzeug, while
     * motortyp and panzerungsart, though grouped here, belong to the Ausführung row.
     */
    public int land; // id
    public int motortyp; // id
    public int panzerungsart; // id
    public int epoche;  // id
    /**
     * Primary keys; a value of 0 or less means the record has not been stored yet and makes the
     * matching save method pass -1 to prepareQuery. id_fahrzeug is also written into the
     * Ausführung row as its link to the vehicle.
     */
    public int id_ausfuehrung;
    public int id_fahrzeugtyp;
    public int id_fahrzeug;
    /**
     * Strings start empty rather than null, so a freshly built object can be saved without setting
     * every text field; loaders replace them with whatever the result set returns.
     */
    public String bezeichnung_fahrzeug=new String();
    public String bezeichnung_ausfuehrung=new String();
    public String hersteller=new String();
    public String beschreibung=new String();
    /**
     * After loadByIdFahrzeug these hold the earliest gebaut_von and latest gebaut_bis over all
     * Ausführungen, after loadByIdAusfuehrung the single Ausführung's own dates; on a vehicle load
     * they stay null if the aggregate query finds no row.
     */
    public Calendar gebaut_von;
    public Calendar gebaut_bis;
    /**
     * Summed over all Ausführungen on a vehicle load, the one Ausführung's count on an Ausführung
     * load.
     */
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
    public String mot_bezeichnung=new String();
    public String hilfsmotor=new String();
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
    public String federungsart=new String();
    public String getriebe=new String();
    public String getriebebezeichnung=new String();
    public String laufwerksart=new String();
    /**
     * Armour per face as thickness in mm and angle in degrees, all read from and written to the
     * Ausführung row.
     */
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
     * Numeric ratings, each paired with a free-text justification in the matching _text field
     * below; both are stored in the Ausführung row.
     */
    public int zuverlaessigkeit; // score
    public int bedienbarkeit; // score
    public int feuerkraft; // score
    public int innovation; // score
    public int widerstandskraft; // score
    public int nutzwert; // score
    public String zuverlaessigkeit_text=new String();
    public String bedienbarkeit_text=new String();
    public String feuerkraft_text=new String();
    public String innovation_text=new String();
    public String widerstandskraft_text=new String();
    public String nutzwert_text=new String();

    /**
     * ladet alle Daten eines Panzerfahrzeugs anhand der Id des Fahrzeugs
     * @param idFz die Id der Datenbanktabelle
     * @return das Fahrzeug oder null, wenn keins gefunden wurde
     */
    public static Panzer loadByIdFahrzeug(int idFz)
        {
        // Works on its own copy obtained from Main, so loadByIdAusfuehrung can call this method
        // while its own copy still holds an open result.
        DBAccess db=Main.getDBAccess().copy();
	db.setSqlStmt("SELECT * FROM "+DB_FAHRZEUG+" WHERE id="+idFz);
	db.execSql();
	// Only the first matching row is used; if none matches, null is returned and the caller must
	// handle the missing vehicle.
	if (db.cursorNext()==true)
	    {
            Panzer fz=new Panzer();
            fz.id_fahrzeug=idFz;
            fz.id_fahrzeugtyp=db.getResultInt("id_fahrzeugtyp");
            fz.bezeichnung_fahrzeug=db.getResultString("bezeichnung_fahrzeug");
            fz.hersteller=db.getResultString("hersteller");
            fz.land=db.getResultInt("land");
            fz.beschreibung=db.getResultString("beschreibung");
            fz.epoche=db.getResultInt("epoche");
            // Released before berechneFahrzeugDaten opens its own copy for the aggregate queries,
            // so the two are never open together.
            db.disconnect();
            return berechneFahrzeugDaten(fz); // Fahrzeugdaten ergänzen
            }
        db.disconnect();
        return null; // kein Panzer gefunden
        }

    /**
     * dieser Methode ergänzt die eingelesenen Fahrzeugdaten durch folgende
     * Berechnungen:
     * gesamte Stückzahl = alle Stückzahlen des Fahrzeugs werden zusammengezählt
     * 1.Produktionsdatum von= alle Ausfuehrungen durchforsten, kleinstes Datum
     * 1. Produktionsdatum bis = alle Ausführungen durchforsten, größtes Datum
     * @param fz das zu ergänzende Fahrzeug
     * @return das ergänzte Fahrzeug
     */
    private static Panzer berechneFahrzeugDaten(Panzer fz)
        {
        // Runs three queries one after another on the same copy, each replacing the statement of
        // the one before, and only overwrites a field when its query returns a row.
        DBAccess db=Main.getDBAccess().copy();
        
        // Stückzahl zusammenzählen
        db.setSqlStmt("SELECT SUM(stueckzahl) AS gesamt FROM "+DB_AUSFUEHRUNG+
                " WHERE id_fahrzeug="+fz.id_fahrzeug);
        db.execSql();
        if (db.cursorNext()==true)
            {
            // Example: Ausführungen with 100, 250 and 50 units give stueckzahl 400.
            fz.stueckzahl=db.getResultInt("gesamt");
            }
        // kleinstes Datum von
        db.setSqlStmt("SELECT FIRST 1 gebaut_von FROM "+DB_AUSFUEHRUNG+
                " WHERE id_fahrzeug="+fz.id_fahrzeug+
                " AND gebaut_von>'0001-01-01' ORDER BY gebaut_von ASC");
        // The earliest start is the first row in ascending order; rows whose gebaut_von is at or
        // before '0001-01-01' are left out, so they never become the minimum.
        db.execSql();
        if (db.cursorNext()==true)
            {
            fz.gebaut_von=db.getResultCalendar("gebaut_von");
            }
        // größtes Datum bis
        db.setSqlStmt("SELECT FIRST 1 gebaut_bis FROM "+DB_AUSFUEHRUNG+
                " WHERE id_fahrzeug="+fz.id_fahrzeug+
                " ORDER BY gebaut_bis DESC");
        // The latest end is the first row in descending order; unlike the start date, no lower
        // bound is applied here.
        db.execSql();
        if (db.cursorNext()==true)
            {
            fz.gebaut_bis=db.getResultCalendar("gebaut_bis");
            }
        
        db.disconnect();
        return fz; // Fahrzeug-Daten zurückgeben
        }

    /**
     * ladet alle Daten eines Panzerfahrzeugs anhand der Id der Ausführung
     * @param idAusf die Id der Datensenbanktabelle
     * @return das Fahrzeug oder null, wenn keins gefunden wurde
     */
    public static Panzer loadByIdAusfuehrung(int idAusf)
        {
        // The Ausführung row is fetched first because it carries id_fahrzeug, the key needed to
        // load the vehicle part.
        DBAccess db=Main.getDBAccess().copy();
	db.setSqlStmt("SELECT * FROM "+DB_AUSFUEHRUNG+" WHERE id="+idAusf);
	db.execSql();
	if (db.cursorNext()==true)
	    {
            int idFz=db.getResultInt("id_fahrzeug");
            // The nested load uses its own copies, while the getResult calls below keep reading
            // the Ausführung row from this copy. It also sets stueckzahl, gebaut_von and
            // gebaut_bis as vehicle aggregates, which the assignments below replace.
            Panzer f=loadByIdFahrzeug(idFz); // Fahrzeugdaten anhand der Id des Fahrzeugs laden
            
            // An id_fahrzeug with no vehicle row yields null, the same result as a missing
            // Ausführung; this copy is disconnected first.
            if (f==null) { db.disconnect(); return null; } // kein Panzer gefunden
            
            // Daten der Ausführung übernehmen
            f.id_ausfuehrung=idAusf;
            // From here the vehicle-level data is kept and every Ausführung column is copied over
            // it, production dates and count included.
            f.bezeichnung_ausfuehrung=db.getResultString("Bezeichnung_ausfuehrung");
            f.gebaut_von=db.getResultCalendar("gebaut_von");
            f.gebaut_bis=db.getResultCalendar("gebaut_bis");
            f.stueckzahl=db.getResultInt("stueckzahl");
            f.gewicht=db.getResultFloat("gewicht");
            f.turmgewicht=db.getResultFloat("turmgewicht");
            f.besatzung=db.getResultInt("besatzung");
            f.laenge=db.getResultFloat("laenge");
            f.breite=db.getResultFloat("breite");
            f.hoehe=db.getResultFloat("hoehe");
            f.rohrueberstand=db.getResultFloat("rohrueberstand");
            f.feuerhoehe=db.getResultFloat("feuerhoehe");
            f.kettenbreite=db.getResultInt("kettenbreite");
            f.kettenauflageflaeche=db.getResultInt("kettenauflageflaeche");
            f.grabenueberschreitfaehigkeit=db.getResultFloat("grabenueberschreitfaehigkeit");
            f.kletterfaehigkeit=db.getResultInt("kletterfaehigkeit");
            f.steigfaehigkeit=db.getResultInt("steigfaehigkeit");
            f.wattiefe=db.getResultFloat("wattiefe");
            f.tauchtiefe=db.getResultFloat("tauchtiefe");
            f.wendekreis=db.getResultFloat("wendekreis");
            f.spurbreite=db.getResultFloat("spurbreite");
            f.bodenfreiheit=db.getResultInt("bodenfreiheit");
            f.querneigung=db.getResultInt("querneigung");
            f.mot_bezeichnung=db.getResultString("mot_bezeichnung");
            f.hilfsmotor=db.getResultString("hilfsmotor");
            f.hubraum=db.getResultFloat("hubraum");
            f.leistung=db.getResultInt("leistung");
            f.zylinder=db.getResultInt("zylinder");
            f.vmax_Strasse=db.getResultFloat("vmax_strasse");
            f.vmax_Gelaende=db.getResultFloat("vmax_gelaende");
            f.fahrbereich_str=db.getResultInt("fahrbereich_str");
            f.fahrbereich_gel=db.getResultInt("fahrbereich_gel");
            f.tankinhalt=db.getResultInt("tankinhalt");
            f.kraftstoffverbrauch_str=db.getResultFloat("kraftstoffverbrauch_str");
            f.kraftstoffverbrauch_gel=db.getResultFloat("kraftstoffverbrauch_gel");
            f.federungsart=db.getResultString("federungsart");
            f.getriebe=db.getResultString("getriebe");
            f.getriebebezeichnung=db.getResultString("getriebebezeichnung");
            f.laufwerksart=db.getResultString("laufwerksart");
            f.wannenfront_mm=db.getResultInt("wannenfront_mm");
            f.wannenfront_grad=db.getResultInt("wannenfront_grad");
            // The fields are named wannenseite_ but the columns are WANNENSEITEN_MM and
            // WANNENSEITEN_GRAD, the same names saveAusfuehrung writes.
            f.wannenseite_mm=db.getResultInt("wannenseiten_mm");
            f.wannenseite_grad=db.getResultInt("wannenseiten_grad");
            f.wannenheck_mm=db.getResultInt("wannenheck_mm");
            f.wannenheck_grad=db.getResultInt("wannenheck_grad");
            f.boden_mm=db.getResultInt("boden_mm");
            f.turmfront_mm=db.getResultInt("turmfront_mm");
            f.turmfront_grad=db.getResultInt("turmfront_grad");
            f.turmseiten_mm=db.getResultInt("turmseiten_mm");
            f.turmseiten_grad=db.getResultInt("turmseiten_grad");
            f.turmheck_mm=db.getResultInt("turmheck_mm");
            f.turmheck_grad=db.getResultInt("turmheck_grad");
            f.turmdecke_mm=db.getResultInt("turmdecke_mm");
            f.turmdecke_grad=db.getResultInt("turmdecke_grad");
            f.zuverlaessigkeit=db.getResultInt("zuverlaessigkeit");
            f.bedienbarkeit=db.getResultInt("bedienbarkeit");
            f.feuerkraft=db.getResultInt("feuerkraft");
            f.innovation=db.getResultInt("innovation");
            f.widerstandskraft=db.getResultInt("widerstandskraft");
            f.nutzwert=db.getResultInt("nutzwert");
            // Read from the Ausführung row, not the vehicle row, even though both are ids like
            // land and epoche.
            f.motortyp=db.getResultInt("motortyp");
            f.panzerungsart=db.getResultInt("panzerungsart");

            f.zuverlaessigkeit_text=db.getResultString("zuverlaessigkeit_text");
            f.bedienbarkeit_text=db.getResultString("bedienbarkeit_text");
            f.feuerkraft_text=db.getResultString("feuerkraft_text");
            f.innovation_text=db.getResultString("innovation_text");
            f.widerstandskraft_text=db.getResultString("widerstandskraft_text");
            f.nutzwert_text=db.getResultString("nutzwert_text");

            db.disconnect();
            return f;
            }
        db.disconnect();
        return null; // kein Panzer gefunden
        }

    /**
     * speichert die Ausführungsdaten in der Datenbank, wenn die Id<=0 ist,
     * wird ein neuer Satz angelegt, sonst ein vorhandener Satz geupdated
     */
    public void saveAusfuehrung()
        {
        // Builds one statement for P_AUSFUEHRUNG: prepareQuery with table and id, one addValue per
        // column, endQuery, then execution on a DBAccess copy.
        DBAccess db=Main.getDBAccess().copy();
        DBQueryConstructor q=new DBQueryConstructor();

        // Any non-positive id, e.g. 0 on a new object, is normalised to -1 before being handed to
        // prepareQuery.
        if (id_ausfuehrung<=0) id_ausfuehrung=-1; // keine Id -> neuer Satz wird angelegt
        q.prepareQuery(DB_AUSFUEHRUNG,id_ausfuehrung);
        q.addValue("BEZEICHNUNG_AUSFUEHRUNG",bezeichnung_ausfuehrung);
        q.addValue("GEBAUT_VON",gebaut_von);
        q.addValue("GEBAUT_BIS",gebaut_bis);
        q.addValue("STUECKZAHL",stueckzahl);
        q.addValue("GEWICHT",gewicht);
        q.addValue("BESATZUNG",besatzung);
        q.addValue("LAENGE",laenge);
        q.addValue("BREITE",breite);
        q.addValue("HOEHE",hoehe);
        q.addValue("ROHRUEBERSTAND",rohrueberstand);
        q.addValue("FEUERHOEHE",feuerhoehe);
        q.addValue("KETTENBREITE",kettenbreite);
        q.addValue("KETTENAUFLAGEFLAECHE",kettenauflageflaeche);
        q.addValue("GRABENUEBERSCHREITFAEHIGKEIT",grabenueberschreitfaehigkeit);
        q.addValue("KLETTERFAEHIGKEIT",kletterfaehigkeit);
        q.addValue("STEIGFAEHIGKEIT",steigfaehigkeit);
        q.addValue("WATTIEFE",wattiefe);
        q.addValue("TAUCHTIEFE",tauchtiefe);
        q.addValue("WENDEKREIS",wendekreis);
        q.addValue("SPURBREITE",spurbreite);
        q.addValue("BODENFREIHEIT",bodenfreiheit);
        q.addValue("MOTORTYP",motortyp);
        q.addValue("MOT_BEZEICHNUNG",mot_bezeichnung);
        q.addValue("HILFSMOTOR",hilfsmotor);
        q.addValue("HUBRAUM",hubraum);
        q.addValue("LEISTUNG",leistung);
        q.addValue("ZYLINDER",zylinder);
        q.addValue("VMAX_STRASSE",vmax_Strasse);
        q.addValue("VMAX_GELAENDE",vmax_Gelaende);
        q.addValue("FAHRBEREICH_STR",fahrbereich_str);
        q.addValue("FAHRBEREICH_GEL",fahrbereich_gel);
        q.addValue("TANKINHALT",tankinhalt);
        q.addValue("KRAFTSTOFFVERBRAUCH_STR",kraftstoffverbrauch_str);
        q.addValue("KRAFTSTOFFVERBRAUCH_GEL",kraftstoffverbrauch_gel);
        q.addValue("FEDERUNGSART",federungsart);
        q.addValue("GETRIEBE",getriebe);
        q.addValue("GETRIEBEBEZEICHNUNG",getriebebezeichnung);
        q.addValue("LAUFWERKSART",laufwerksart);
        q.addValue("WANNENFRONT_MM",wannenfront_mm);
        q.addValue("WANNENFRONT_GRAD",wannenfront_grad);
        q.addValue("WANNENSEITEN_MM",wannenseite_mm);
        q.addValue("WANNENSEITEN_GRAD",wannenseite_grad);
        q.addValue("WANNENHECK_MM",wannenheck_mm);
        q.addValue("WANNENHECK_GRAD",wannenheck_grad);
        q.addValue("BODEN_MM",boden_mm);
        q.addValue("TURMFRONT_MM",turmfront_mm);
        q.addValue("TURMFRONT_GRAD",turmfront_grad);
        q.addValue("TURMSEITEN_MM",turmseiten_mm);
        q.addValue("TURMSEITEN_GRAD",turmseiten_grad);
        q.addValue("TURMHECK_MM",turmheck_mm);
        q.addValue("TURMHECK_GRAD",turmheck_grad);
        q.addValue("TURMDECKE_MM",turmdecke_mm);
        q.addValue("TURMDECKE_GRAD",turmdecke_grad);
        q.addValue("QUERNEIGUNG",querneigung);
        q.addValue("TURMGEWICHT",turmgewicht);
        q.addValue("PANZERUNGSART",panzerungsart);
        q.addValue("ZUVERLAESSIGKEIT",zuverlaessigkeit);
        q.addValue("BEDIENBARKEIT",bedienbarkeit);
        q.addValue("FEUERKRAFT",feuerkraft);
        q.addValue("INNOVATION",innovation);
        q.addValue("WIDERSTANDSKRAFT",widerstandskraft);
        q.addValue("NUTZWERT",nutzwert);
        q.addValue("ZUVERLAESSIGKEIT_TEXT",zuverlaessigkeit_text);
        q.addValue("BEDIENBARKEIT_TEXT",bedienbarkeit_text);
        q.addValue("FEUERKRAFT_TEXT",feuerkraft_text);
        q.addValue("INNOVATION_TEXT",innovation_text);
        q.addValue("WIDERSTANDSKRAFT_TEXT",widerstandskraft_text);
        q.addValue("NUTZWERT_TEXT",nutzwert_text);
        // Links the Ausführung to its vehicle; id_fahrzeug must already hold the stored vehicle
        // id, which is why save() runs saveFahrzeug first.
        q.addValue("ID_FAHRZEUG",id_fahrzeug);
        q.endQuery();
        db.execSql(q);
        db.disconnect();
        // Overwrites the field with the id the query constructor reports after execution, so later
        // saves of this object pass that id instead of -1.
        id_ausfuehrung=q.getId(); // neue Id übernehmen, falls ein neuer Satz angelegt wurde
        }

    /**
     * speichert sowohl die Fahrzeug- als auch die Ausführungsdaten;
     * wichtig: erst Fahrzeug, dann Ausführung, da die Ausführung die Id des
     * Fahrzeugs mitspeichert
     */
    public void save()
	{
        // With the calls swapped, a new object would write its unsaved id_fahrzeug, e.g. 0, as
        // ID_FAHRZEUG, because only saveFahrzeug updates that field.
        saveFahrzeug(); // zuerst Fzg speichern
        saveAusfuehrung(); // damit die neue Id des Fahrzeugs übernommen werden kann
	}

    /**
     * speichert die Fahrzeug-Daten in der Datenbank, wenn die Id<=0 ist,
     * wird ein neuer Satz angelegt, sonst ein vorhandener Satz geupdated
     */
    public void saveFahrzeug()
	{
        DBAccess db=Main.getDBAccess().copy();
        DBQueryConstructor q=new DBQueryConstructor();

        // Same normalisation as in saveAusfuehrung: 0 becomes -1 for prepareQuery, and a positive
        // id is passed unchanged.
        if (id_fahrzeug<=0) id_fahrzeug=-1; // keine Id -> neuer Satz wird angelegt
        q.prepareQuery(DB_FAHRZEUG,id_fahrzeug);
        // Only the six vehicle-level columns go to P_FAHRZEUG; stueckzahl and the production dates
        // are not stored here, since a vehicle load derives them from the Ausführungen.
        q.addValue("HERSTELLER",hersteller);
        q.addValue("BEZEICHNUNG_FAHRZEUG",bezeichnung_fahrzeug);
        q.addValue("BESCHREIBUNG",beschreibung);
        q.addValue("LAND",land);
        q.addValue("ID_FAHRZEUGTYP",id_fahrzeugtyp);
        q.addValue("EPOCHE",epoche);

        
        q.endQuery();
	db.execSql(q);
	db.disconnect();
        // save() relies on this assignment happening before saveAusfuehrung reads id_fahrzeug.
        id_fahrzeug=q.getId(); // neue Id übernehmen, falls ein neuer Satz angelegt wurde
	}
    }
