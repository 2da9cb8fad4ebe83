/*
 * Keeps one process-wide map, shared through a static getter and setter. The setter swaps in a new
 * map, so references fetched earlier keep the old map.
 */
package Modules.Dates.Model;

import java.util.HashMap;

public class SchedulerSettings {

  private static HashMap colorForTypeOfDateList = new HashMap();
  
  public static HashMap getColorForTypeOfDateList() {
    return colorForTypeOfDateList;
  }
  public static void setColorForTypeOfDateList(HashMap aColorForTypeOfDateList) {
    colorForTypeOfDateList = aColorForTypeOfDateList;
  }

}
