package Modules.Technik.Panzer.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

/**
 * A weapon, together with static helpers for the tables that link weapons to variants.
 */
public class Waffe
    {
    public int id;
    public String bezeichnung=new String();
    public float kaliber;
    public float rohrlaenge;
    public float gewicht;
    public String munart=new String();
    public String bemerkung=new String();
    
    public void save()
        {

        }

    

    /**
     * speichert Daten, die zur Zuordnung zwischen Ausführung und Waffe dienen,
     * in einer Tabelle ab (Für alle Tabellen, die diese Zuordnung benötigen)
     * @param db Name der Tabelle, in der die Daten gespeichert werden sollen
     * @param id_zuordnung die Id der Zuordnung, die gespeichert werden soll
     * @param id_waffe Id der spezifischen Waffe, die gespeichert werden soll
     * @param id_ausfuehrung die Id der Ausführung, in die die Zuordnung
     * gespeichert wird
     * @param schuss die Menge der Munition, die auf der Ausführung geführt wird
     */
    protected static void saveZuordnung(String db,int id_zuordnung,int id_waffe,int
            id_ausfuehrung,int schuss)
        {
        DBAccess db2=Main.getDBAccess().copy();
        DBQueryConstructor q=new DBQueryConstructor();
        
        // id_zuordnung is passed on unchanged, without the mapping to -1 done by the Panzer saves.
        // Callers pass the value prepareQuery expects for a new row.
        q.prepareQuery(db,id_zuordnung);
        q.addValue("ID_WAFFE",id_waffe);
        q.addValue("ID_AUSFUEHRUNG",id_ausfuehrung);
        q.addValue("SCHUSS",schuss);
        
        q.endQuery();
        db2.execSql(q);
        db2.disconnect();
        }

    /**
     * liefert die Waffe, die mit einer bestimmten Zuordnung verbunden ist
     * @param db Name der Tabelle
     * @param id_zuordnung die Id der Zuordnung
     * @return die Id der Waffe oder 0, wenn nicht gefunden
     */
    protected static int getIdWaffeByIdZuordnung(String db,int id_zuordnung)
        {
        int id_waffe;
        DBAccess db2=Main.getDBAccess().copy();

        db2.setSqlStmt("SELECT id_waffe FROM "+db+
                    " WHERE id="+id_zuordnung);
        db2.execSql();
        if (db2.cursorNext()==true)
            {
            id_waffe=db2.getResultInt("id_waffe");
            db2.disconnect();
            return id_waffe;
            }
        // 0 also means not found, so a stored id_waffe of 0 cannot be told apart from a missing
        // row.
        db2.disconnect();
        return 0; // Waffe nicht gefunden, Id==0
        }

    /**
     * liest die Menge der Munition einer bestimmten Zuordnung ein
     * @param db Name der Tabelle
     * @param id_zuordnung die Id der Zuordnung
     * @return die Menge der Munition oder 0, wenn nicht gefunden
     */
    protected static int getMunitionsvorratByIdZuordnung(String db,int id_zuordnung)
        {
        int schuss;
        DBAccess db2=Main.getDBAccess().copy();

        db2.setSqlStmt("SELECT schuss FROM "+db+
                    " WHERE id="+id_zuordnung);
        db2.execSql();
        if (db2.cursorNext()==true)
            {
            schuss=db2.getResultInt("schuss");
            db2.disconnect();
            return schuss;
            }
        // A stored amount of 0 and a missing row both give 0.
        db2.disconnect();
        return 0; // Zuordnung nicht gefunden, Menge==0
        }
    
    /**
     * löscht alle Einträge der Zuordnungen eines bestimmten Waffen-Typys
     * @param db Name der Tabelle
     * @param id_waffe die Id der Waffe
     */
    public static void deleteZuordnungByIdWaffe(String db,int id_waffe)
        {
        DBAccess db2=Main.getDBAccess().copy();
        // Removes this weapon's rows for every variant in the given table.
        db2.setSqlStmt("DELETE FROM "+db+
                    " WHERE id_waffe="+id_waffe);
        db2.execSql();
        db2.disconnect();
        }
    
    /**
     * löscht alle Einträge der Zuordnungen einer bestimmten Ausführung
     * @param db Name der Tabelle
     * @param id_ausfuehrung die Id der Ausführung
     */
    public static void deleteZuordnungByIdAusfuehrung(String db,int 
            id_ausfuehrung)
        {
        DBAccess db2=Main.getDBAccess().copy();
        // Removes all weapon links of this variant in the given table, whatever the weapon.
        db2.setSqlStmt("DELETE FROM "+db+
                    " WHERE id_ausfuehrung="+id_ausfuehrung);
        db2.execSql();
        db2.disconnect();
        }
    
    public static void deleteZuordnungByIdFahrzeug(String db,int  id_fahrzeug)
        {
        Main.getDBAccess().copy().disconnect();
        }
    
    }
