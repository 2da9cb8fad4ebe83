package Modules.Program.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.Calendar;

/**
 * 
 * Die Klasse f√ºr Distinctions.
 * <p>Schnittstelle zur Datenbank.</p>
 *
 */
public class Distinction
{
    
    private int organisation=-1;
    private Calendar date =null;
    private String location="";
    private String plz="";
    private String country="";
    private String judge = "";    
    private int classe =-1;
    private int prize =-1;
    private int dist=-1;
    private int id =-1;
    private int fid=-1;
    
    /**
     * Writes every field to PR_DISTINCTION under the current id. The id returned by prepareQuery
     * is kept, so a second save updates the same row.
     */
    public void saveDistinction()
    {
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new  DBQueryConstructor();

        id = dbqc.prepareQuery("PR_DISTINCTION",id);
        dbqc.addValue("ORGANISATION",organisation);
        dbqc.addValue("DATUM",date);
        dbqc.addValue("LOCATION",location);
        dbqc.addValue("PLZ",plz);
        dbqc.addValue("COUNTRY",country);
        dbqc.addValue("JUDGE",judge);
        dbqc.addValue("CLASS",classe);
        dbqc.addValue("PRIZE",prize);
        dbqc.addValue("DIST",dist);
        dbqc.addValue("FID",fid);
        
    dbqc.endQuery();

        dbAccess.execSql(dbqc);
        dbAccess.disconnect();
    }
       
  /**
   * Loads one row by id and returns null when none matches. The connection copy is closed on both
   * paths.
   */
  public static Distinction getDistinction(int id)
  {
     
      DBAccess dbAccess = Main.getDBAccess().copy();
    
        dbAccess.setSqlStmt("SELECT * FROM PR_DISTINCTION WHERE id=" + id);
        
      dbAccess.execSql();
      
    if (dbAccess.cursorNext())
    {
        Distinction d = new Distinction();
        d.id =  dbAccess.getResultInt("ID");
        d.organisation =  dbAccess.getResultInt("ORGANISATION");
      d.date =  dbAccess.getResultCalendar("DATUM");
        d.location =  dbAccess.getResultString("LOCATION");
        d.plz =  dbAccess.getResultString("PLZ");
        d.country=  dbAccess.getResultString("COUNTRY");
        d.judge =  dbAccess.getResultString("JUDGE");
        d.classe =  dbAccess.getResultInt("CLASS");
        d.prize=  dbAccess.getResultInt("PRIZE");
        d.dist=  dbAccess.getResultInt("DIST");
        d.fid = dbAccess.getResultInt("FID");
        
      dbAccess.disconnect();
      return d;
    }
    dbAccess.disconnect();
    return null;
  }  
    /**
     * Gibt die organisation zur√ºck.
     * @return organisation
     */
    public int getOrganisation()
    {
        return organisation;
    }
    
    /**
     * Setzt die organisation.
     * @param organisation die zu setzende organisation
     */
    public void setOrganisation(int organisation)
    {
        this.organisation = organisation;
    }
    
    /**
     * Gibt datum zur√ºck.
     * @return datum
     */
    public Calendar getDate()
    {
        return date;
    }
    

    /**
     * Setzt die datum.
     * @param datum die zu setzende datum
     */
    public void setDate(Calendar datum)
    {
        this.date = datum;
    }
    
    /**
     * Gibt location zur√ºck.
     * @return location
     */
    public String getLocation()
    {
        return location;
    }
    
    /**
     * Setzt die location.
     * @param location die zu setzende location
     */
    public void setLocation(String location)
    {
        this.location = location;
    }
    
    /**
     * Gibt plz zur√ºck.
     * @return plz
     */
    public String getPlz()
    {
        return plz;
    }
    
    /**
     * Setzt die plz.
     * @param plz die zu setzende plz
     */
    public void setPlz(String plz)
    {
        this.plz = plz;
    }
    
    /**
     * Gibt country zur√ºck.
     * @return country
     */
    public String getCountry()
    {
        return country;
    }
    
    /**
     * Setzt die country.
     * @param country die zu setzende country
     */
    public void setCountry(String country)
    {
        this.country = country;
    }
    
    /**
     * Gibt judge zur√ºck.
     * @return judge
     */
    public String getJudge()
    {
        return judge;
    }
    
    /**
     * Setzt die judge.
     * @param judge die zu setzende judge
     */
    public void setJudge(String judge)
    {
        this.judge = judge;
    }
    
    /**
     * Gibt classe zur√ºck.
     * @return classe
     */
    public int getClasse()
    {
        return classe;
    }
    
    /**
     * Setzt die classe.
     * @param classe die zu setzende classe
     */
    public void setClasse(int classe)
    {
        this.classe = classe;
    }
    
    /**
     * Gibt prize zur√ºck.
     * @return prize
     */
    public int getPrize()
    {
        return prize;
    }
    
    /**
     * Setzt die prize.
     * @param prize die zu setzende prize
     */
    public void setPrize(int prize)
    {
        this.prize = prize;
    }
    
    /**
     * Gibt dist zur√ºck.
     * @return dist
     */
    public int getDist()
    {
        return dist;
    }
    
    /**
     * Setzt die dist.
     * @param dist die zu setzende dist
     */
    public void setDist(int dist)
    {
        this.dist = dist;
    }
    
    /**
     * Gibt id zur√ºck.
     * @return id
     */
    public int getId()
    {
        return id;
    }
    
    /**
     * Setzt die id.
     * @param id die zu setzende id
     */
    public void setId(int id)
    {
        this.id = id;
    }
    
    /**
     * Gibt fid zur√ºck.
     * @return fid
     */
    public int getFid()
    {
        return fid;
    }
    
    /**
     * Setzt die fid.
     * @param fid die zu setzende fid
     */
    public void setFid(int fid)
    {
        this.fid = fid;
    }
    
    
    /**
     * Returns every distinction with this fid, or null rather than an empty array when there is
     * none. The array is sized from getResultCount. Each element costs a further query through
     * getDistinction, so n matches run n+1 statements.
     */
    public static Distinction[] getDistinctionsByAnimal(int fid)
    {
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT id FROM PR_DISTINCTION WHERE fid="+fid);
        int count = dbAccess.getResultCount();
      dbAccess.execSql();
        if (count>0)
        {
            Distinction[] ad = new Distinction[count];
            int i=0;
            while (dbAccess.cursorNext())
            {
                // Each call opens and closes its own connection copy, separate from the one
                // iterating here.
                ad[i++] = getDistinction(dbAccess.getResultInt("ID"));
            }
            dbAccess.disconnect();
            return ad;
        }
     dbAccess.disconnect();
      return null;
    }
    
    /**
     * Builds a short label from PR_Dist_VIEW: PRIZE 2 with DATUM in 2015 gives "2 (2015)", and a
     * null PRIZE gives " (2015)". An empty string is returned when no row matches this id.
     */
    public String getDistString()
    {
        DBAccess dbAccess = Main.getDBAccess().copy();
        String ret=new String();

    
  
        dbAccess.setSqlStmt("SELECT ( IIF(PRIZE IS NULL,'',PRIZE) ||' (' || EXTRACT(YEAR FROM DATUM) || ')') AS NAME FROM PR_Dist_VIEW WHERE id="+id);
        
            dbAccess.execSql();
        if (dbAccess.cursorNext())
        {
            ret =  dbAccess.getResultString("NAME","");
        }
        dbAccess.disconnect();
        return ret;
    }
}
