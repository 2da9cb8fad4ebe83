package Modules.Program.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.Calendar;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerUtils;

/**
 * Die Klasse für Finances.
 * <p>Schnittstelle zur Datenbank.</p>
 * 
 */
public class Finance implements Job
{

    /**
     * A Finance is both a row in this table and the Quartz job class that its trigger runs.
     */
    public static final String DB_NAME = "PR_ANIMAL_FINANCE";
    /**
     * The job and trigger are named with this prefix plus the row id, so each record has at most
     * one scheduled job. saveFinance relies on that name to remove the previous job.
     */
    public static final String TRIGGER_PREFIX  = "ANIMAL_FINANCE_";
    private int id = -1;
    private int article = -1;
    private int animal = -1;
    private String description = "";
    private boolean trigger = false;
    private Trigger jobTrigger = null;
    private Calendar startdate = null;
    private String type = "";
    private int quantity = 0;

    /**
     * Deletes the old job first, then writes the row, and schedules again only if trigger is set.
     * Saving with trigger false therefore removes any existing schedule. A failure to delete is
     * printed and the save goes on.
     */
    public void saveFinance()
    {
        Finance f = new Finance();
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        try {
          // The null group matches the null group used in createTrigger.
          Main.getScheduler().deleteJob(TRIGGER_PREFIX + id, null);
        }
        catch (SchedulerException ex)
        {
          ex.printStackTrace();
        }

        // The returned id is kept so that the trigger created below is named after the stored row.
        id = dbqc.prepareQuery(DB_NAME, id);
        dbqc.addValue("ARTICLE", article);
        dbqc.addValue("ANIMAL", animal);
        dbqc.addValue("DESCRIPTION", description);
        dbqc.addValue("QUANTITY", quantity);
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        dbAccess.disconnect();
        if(trigger)
            createTrigger();
    }

    /**
     * trigger, startdate and type are not read from the row. A loaded Finance keeps trigger false,
     * so saving it unchanged drops its schedule.
     */
    public static Finance getFinance(int id)
    {
        Finance f = new Finance();
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT * FROM " + DB_NAME + " WHERE id=" + id);
        dbAccess.execSql();
        if (dbAccess.cursorNext())
        {
            f.id = dbAccess.getResultInt("ID");
            f.article = dbAccess.getResultInt("ARTICLE");
            f.animal = dbAccess.getResultInt("ANIMAL");
            f.description = dbAccess.getResultString("DESCRIPTION");
            f.quantity = dbAccess.getResultInt("QUANTITY");
            dbAccess.disconnect();
            return f;
        }
        dbAccess.disconnect();
        return null;
    }

    /**
     * Gibt id zurück.
     * @return id
     */
    public int getID()
    {
        return id;
    }

    /**
     * Setzt die id.
     * @param id die zu setzende id
     */
    public void setID(int id)
    {
        this.id = id;
    }

    /**
     * Gibt article zurück.
     * @return article
     */
    public int getArticle()
    {
        return article;
    }

    /**
     * Setzt die article.
     * @param article the zu setzende article
     */
    public void setArticle(int article)
    {
        this.article = article;
    }

    /**
     * Gibt animal zurück.
     * @return animal
     */
    public int getAnimal()
    {
        return animal;
    }

    /**
     * Setzt die animal.
     * @param animal the zu setzende animal
     */
    public void setAnimal(int animal)
    {
        this.animal = animal;
    }

    /**
     * Gibt description zurück.
     * @return description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Setzt die description.
     * @param description the zu setzende description
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Gibt trigger zurück.
     * @return trigger
     */
    public boolean isTrigger()
    {
        return trigger;
    }

    /**
     * Setzt die trigger.
     * @param trigger the zu setzende trigger
     */
    public void setTrigger(boolean trigger)
    {
        this.trigger = trigger;
    }

    /**
     * Gibt startdate zurück.
     * @return startdate
     */
    public Calendar getStartdate()
    {
      return startdate;
    }

    /**
     * Setzt die startdate.
     * @param startdate the zu setzende startdate
     */
    public void setStartdate(Calendar startdate)
    {
      this.startdate = startdate;
    }

    /**
     * Gibt type zurück.
     * @return type
     */
    public String getType()
    {
        return type;
    }

    /**
     * Setzt die type.
     * @param type the zu setzende type
     */
    public void setType(String type)
    {
      this.type = type;
    }

    /**
     * Gibt quantity zurück.
     * @return quantity
     */
    public int getQuantity()
    {
      return quantity;
    }

    /**
     * Setzt die quantity.
     * @param quantity the zu setzende quantity
     */
    public void setQuantity(int quantity)
    {
      this.quantity = quantity;
    }

  /**
   * Requires non-null startdate and type. Hour and minute come from startdate. For example, a
   * Tuesday 08:30 start with "weekly" fires every Tuesday at 08:30, and "monthly" uses startdate's
   * day of month.
   */
  private void createTrigger()
  {
    Scheduler scheduler = Main.getScheduler();
    JobDetail jobDetail = new JobDetail(TRIGGER_PREFIX + id, null, Finance.class);
    // The article id is stored as a string and parsed back in execute, so both sides must agree on
    // the key and the format.
    jobDetail.getJobDataMap().put("ARTICLE", "" + article);
    jobDetail.getJobDataMap().put("QUANTITY", "" + quantity);
    try
    {
      Trigger t = null;
      int hour = startdate.get(Calendar.HOUR_OF_DAY);
      int minute = startdate.get(Calendar.MINUTE);

      if (type.equalsIgnoreCase("daily"))
      {
        t = TriggerUtils.makeDailyTrigger(TRIGGER_PREFIX + id, hour, minute);
      }
      else if (type.equalsIgnoreCase("weekly"))
      {
        t = TriggerUtils.makeWeeklyTrigger(TRIGGER_PREFIX + id, startdate.get(Calendar.DAY_OF_WEEK), hour, minute);
      }
      else if (type.equalsIgnoreCase("monthly"))
      {
        t = TriggerUtils.makeMonthlyTrigger(TRIGGER_PREFIX + id, startdate.get(Calendar.DAY_OF_MONTH), hour, minute);
      }
      else if (type.equalsIgnoreCase("yearly"))
      {
      }
      scheduler.scheduleJob(jobDetail, t);

    }
    catch (SchedulerException se)
    {
      System.err.println(se);
    }

  }

  /**
   * Quartz creates this instance through the no-argument constructor, so only values in the
   * JobDataMap come from the saved record.
   */
  public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException
  {
    JobDataMap jobDataMap = jobExecutionContext.getJobDetail().getJobDataMap();
    // parseInt throws NumberFormatException if ARTICLE is missing or not numeric.
    int articleID = Integer.parseInt(jobDataMap.getString("ARTICLE"));

    DBAccess dbAccess =  Main.getDBAccess().copy();

    String stmt = "UPDATE ARTICLE_DEPOT SET QUANTITY = QUANTITY +" + Integer.parseInt(jobDataMap.getString("QUANTITY")) + " WHERE ARTICLEID = " + articleID;
    dbAccess.setSqlStmt(stmt);
    dbAccess.execSql();
    dbAccess.disconnect();

  }
}
