package Modules.Statistics.Control;

import Tools.Calendar.CalendarFunctions;
import Tools.ToolClass;

import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell Renderer fuer JTabellen, bei den die Eintraege nummeriert werden sollen
 * und in zwei Spalten geteilt sind, wobei die erste das Objekt und die zweite
 * eine Zahl enthaelt
 * 
 */
public class StatisticsTableCellRenderer extends DefaultTableCellRenderer {

  Color gerade = Color.RED;
  Color ungerade = Color.MAGENTA;

  /**
   * Eigentliche Routine zum setzen von Hintergrundfarbe, Horizontaler Ausrichtung und Text
   */
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {    
    // Numbers are right-aligned with two decimals and dates show as a day. Anything else is
    // prefixed with the view row number plus one, so the numbering follows the current sort.
    if (value != null) {
    	if (value instanceof Number){
    	  setHorizontalAlignment(SwingConstants.RIGHT);
    	  double val = ((Number) value).doubleValue();
	      setText(ToolClass.doubleToString(val, 2));
    	} else if (value instanceof Calendar) {
      	  setHorizontalAlignment(SwingConstants.LEFT);
    		setText(CalendarFunctions.getDayString((Calendar) value) );
    	} else {
    	  setHorizontalAlignment(SwingConstants.LEFT);
	      setText((row+1) + ". "  + value.toString());
    	}
    } else {
      // A null cell shows only its row number.
      setText((row+1) +" ---");
    }
	// The background is reset on every call because this one component paints all cells.
	setBackground(isSelected ? table.getSelectionBackground() : Color.WHITE);    	    
    return this;
  }
}
