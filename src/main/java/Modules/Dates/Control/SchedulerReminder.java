/*
 * Quartz job that shows a modal reminder dialog on the main frame, built entirely from string
 * values stored in the job's data map. The typeOfDate value, as produced by
 * SchedulerFunctions.getTypeOfDate, selects the layout: anniversaries work out the coming date and
 * count of years, category 1 shows start date and time, category 2 shows a start and end range.
 * Only after the dialog closes, an anniversary job removes itself and is scheduled again for the
 * same day one year later.
 */
package Modules.Dates.Control;

import Control.Main;

import Modules.Dates.Model.Appointment;

import Tools.Calendar.CalendarFunctions;

import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;

public class SchedulerReminder implements Job{
    
    /**
     * Supplies the dialog title and every fixed phrase of the message, and also translates the
     * type key in categories 1 and 2.
     */
    private ResourceBundle bundleDateDialog = ResourceBundle.getBundle("Modules/Dates/GUI/DateDialog");
    
    /**
     * Methode des Jobs
     * Gibt eine Erinnerungs-Message aus
     * @param JobExecutionContext jobExecutionContext
     * @throws JobExecutionException
     */
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        
        // Every value is read with getString and numbers are parsed from it, so the scheduling
        // code must store them all as strings.
        JobDataMap jobDataMap = jobExecutionContext.getJobDetail().getJobDataMap();
        
        String typeOfDateAppellation = jobDataMap.getString("typeOfDateAppellation");
        //Erstellung der Message
        String remindMessage = "";
        String shortDescription = jobDataMap.getString("shortDescription");
        String title = bundleDateDialog.getString("REMINDER");
        
        String startOfDateString = jobDataMap.getString("startOfDateString");
        String startOfDateTimeString = "";
        
        // A missing or non-numeric typeOfDate makes parseInt throw before any dialog is shown.
        int typeOfDate = Integer.parseInt(jobDataMap.getString("typeOfDate"));
        
        switch(typeOfDate){
            //jährliche Termine (Jahrestage)
            case 0:
                String firstColumn = jobDataMap.getString("firstColumn");
                
                // month is compared with Calendar.MONTH, so it is expected zero-based, while date
                // is a day of the month.
                int year = Integer.parseInt(jobDataMap.getString("year"));
                int month = Integer.parseInt(jobDataMap.getString("month"));
                int date = Integer.parseInt(jobDataMap.getString("date"));
                
                int timeBefore = Integer.parseInt(jobDataMap.getString("timeBefore"));
                int unitOfTime = Integer.parseInt(jobDataMap.getString("unitOfTime"));
                
                // Starts from the current time; the reminder fired timeBefore units ahead of the
                // anniversary, so adding that lead time back lands on the anniversary itself.
                Calendar calendar = Calendar.getInstance();
                //calendar auf Mitternacht setzen
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                
                //timeBefore rückgängig machen
                switch(unitOfTime){
                    // Unit 2 counts days, 3 weeks and 4 months; any other unit adds nothing and
                    // the calendar stays on today.
                    case 2:
                        calendar.add(Calendar.DAY_OF_MONTH, timeBefore);
                        break;
                    case 3:
                        calendar.add(Calendar.WEEK_OF_YEAR, timeBefore);
                        break;
                    case 4:
                        calendar.add(Calendar.MONTH, timeBefore);
                        break;
                }
                
                // Forces the stored month and day in case the lead time did not land exactly on
                // them, keeping the year the calculation reached.
                if(calendar.get(Calendar.MONTH) != month)
                    calendar.set(Calendar.MONTH, month);
                if(calendar.get(Calendar.DAY_OF_MONTH) != date)
                    calendar.set(Calendar.DAY_OF_MONTH, date);
                
                String anniversaryDateString = CalendarFunctions.getCalendarString(calendar);
                
                // Reuses year as the anniversary count: a stored year 30 below the calendar's year
                // yields 30, shown as the age or the number of years.
                year = calendar.get(Calendar.YEAR) - year;
                
                // Only the four anniversary keys have a message here; any other key reaching case
                // 0 leaves the message empty.
                if(typeOfDateAppellation.equals(Appointment.birthdayType)){
                    String secondColumn = jobDataMap.getString("secondColumn");
                    
                    remindMessage = firstColumn + " " + secondColumn +
                                    " " + bundleDateDialog.getString("HAS_BIRTHDAY1_REMINDER") +
                                    " " + anniversaryDateString +
                                    " " + bundleDateDialog.getString("HAS_BIRTHDAY2_REMINDER") +
                                    " " + year + " " + bundleDateDialog.getString("HAS_BIRTHDAY3_REMINDER");
                    
                } else if(typeOfDateAppellation.equals(Appointment.dayOfDeathType)){
                    String secondColumn = jobDataMap.getString("secondColumn");
                    
                    remindMessage = bundleDateDialog.getString("HAS_DAYOFDEATH1_REMINDER") +
                                    " " + anniversaryDateString +
                                    " " + bundleDateDialog.getString("HAS_DAYOFDEATH2_REMINDER") +
                                    " " + year + ". " + bundleDateDialog.getString("HAS_DAYOFDEATH3_REMINDER") + " " +
                            firstColumn + " " + secondColumn;
                    
                } else if(typeOfDateAppellation.equals(Appointment.clubAnniversaryType)){
                    remindMessage = bundleDateDialog.getString("HAS_CLUBANNIVERSARY1") +
                                    " " + firstColumn +
                                    " " + bundleDateDialog.getString("HAS_CLUBANNIVERSARY21_REMINDER") +
                                    " " + anniversaryDateString +
                                    " " + bundleDateDialog.getString("HAS_CLUBANNIVERSARY22_REMINDER") + " " +
                            year + bundleDateDialog.getString("HAS_CLUBANNIVERSARY3");
                } else if(typeOfDateAppellation.equals(Appointment.companyAnniversaryType)){
                    remindMessage = bundleDateDialog.getString("HAS_COMPANYANNIVERSARY1") +
                                    " " + firstColumn +
                                    " " + bundleDateDialog.getString("HAS_COMPANYANNIVERSARY21_REMINDER") +
                                    " " + anniversaryDateString +
                                    " " + bundleDateDialog.getString("HAS_COMPANYANNIVERSARY22_REMINDER") + " " +
                            year + bundleDateDialog.getString("HAS_COMPANYANNIVERSARY3");
                }
                break;
            //nicht animierbare Termine
            case 1:
                // Category 1 shows only a start date and time, no end.
                startOfDateTimeString = jobDataMap.getString("startOfDateTimeString");
                
                remindMessage = bundleDateDialog.getString("TYPEOFDATEAPPELLATION") + " " + bundleDateDialog.getString(typeOfDateAppellation) + "\n";
                
                remindMessage += bundleDateDialog.getString("DATE") + ": " + startOfDateString + "    " + bundleDateDialog.getString("TIME") + ": " + startOfDateTimeString + "\n";
                
                remindMessage += bundleDateDialog.getString("SHORTDESCRIPTION") + ": " + shortDescription;
                
                break;
            //animierbare Termine
            case 2:
                // Category 2 additionally reads the end date and time to show a from/till range.
                startOfDateTimeString = jobDataMap.getString("startOfDateTimeString");
                
                String endOfDateString = jobDataMap.getString("endOfDateString");
                String endOfDateTimeString = jobDataMap.getString("endOfDateTimeString");
                
                remindMessage = bundleDateDialog.getString("TYPEOFDATEAPPELLATION") + " " + bundleDateDialog.getString(typeOfDateAppellation) + "\n";
                
                remindMessage += bundleDateDialog.getString("FROM")  + " " + startOfDateString + ", " + startOfDateTimeString + " " +
                                 bundleDateDialog.getString("TILL") + " " + endOfDateString + ", " + endOfDateTimeString + "\n";
                
                remindMessage += bundleDateDialog.getString("SHORTDESCRIPTION") + ": " + shortDescription;
                
                break;
        }
        
        // showMessageDialog blocks until the user closes it, so the job thread waits here and any
        // rescheduling happens only afterwards.
        JOptionPane.showMessageDialog(Main.getMainFrame(),
        remindMessage,
        title,
        JOptionPane.INFORMATION_MESSAGE);     
        
        //bei jährlichen Terminen: Erinnerung für das nächste Jahr neu planen
        if(typeOfDate == 0){
            
            // Assumes the job was registered under the name REMIND_ plus the id in the default
            // group, since that is the name deleted and then reused.
            try {
                Scheduler scheduler = Main.getScheduler();
                
                // The old job must be removed first, because scheduling the same JobDetail again
                // while it still exists would be rejected by Quartz.
                scheduler.deleteJob("REMIND_" + jobDataMap.getString("id"), null);
                
                Calendar triggerDate = Calendar.getInstance();
                // Counting from the scheduled fire time rather than the current time keeps the
                // yearly date from drifting when the job fires late; only hour and minute are
                // reset afterwards.
                triggerDate.setTime(jobExecutionContext.getScheduledFireTime());
                
                triggerDate.add(Calendar.YEAR, 1);
                
                //calendar auf Mitternacht setzen
                triggerDate.set(Calendar.HOUR_OF_DAY, 0);
                triggerDate.set(Calendar.MINUTE, 0);
                
                // A SimpleTrigger with only a start time fires once, so each yearly run sets up
                // the next one this same way.
                SimpleTrigger trigger = new SimpleTrigger("ReminderTrigger_" + jobDataMap.getString("id"), null, triggerDate.getTime());
                scheduler.scheduleJob(jobExecutionContext.getJobDetail(), trigger);
            } catch (SchedulerException ex) {
                // A scheduling failure is only printed, so execute still completes and no reminder
                // for the next year is set.
                ex.printStackTrace();
            }
        }
    }
}
