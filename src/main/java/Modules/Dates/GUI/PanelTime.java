/*
 * Shows one hour slot as two labels side by side: the hour, zero-padded and enlarged, and a
 * smaller minutes label that always reads "00". Both are placed at fixed pixel positions.
 */
package Modules.Dates.GUI;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class PanelTime extends JPanel{
  private JLabel labelHour;
  private JLabel labelMinutes;
  
  public PanelTime(int hour){
    initComponents();
    
    // Pads single-digit hours to two characters, so 7 shows as "07" and 14 shows as "14".
    if (hour < 10)
      labelHour.setText("0"+hour);
    else
      labelHour.setText(""+hour);
    labelHour.setHorizontalAlignment(SwingConstants.CENTER);
    labelMinutes.setText("00");
  }
  
  private void initComponents() {
    labelHour = new JLabel();
    labelMinutes = new JLabel();

    setLayout(new AbsoluteLayout());

    // The hour font is derived four points larger than the label default, and the minutes font one
    // point smaller.
    labelHour.setFont(labelHour.getFont().deriveFont(labelHour.getFont().getSize()+4f));
    labelHour.setMaximumSize(new Dimension(26, 26));
    labelHour.setMinimumSize(new Dimension(26, 29));
    labelHour.setPreferredSize(new Dimension(26, 29));
    add(labelHour, new AbsoluteConstraints(0, 0, -1, -1));

    labelMinutes.setFont(labelMinutes.getFont().deriveFont(labelMinutes.getFont().getSize()-1f));
    labelMinutes.setMaximumSize(new Dimension(12, 14));
    labelMinutes.setMinimumSize(new Dimension(12, 14));
    labelMinutes.setPreferredSize(new Dimension(12, 14));
    // x = 30 places the minutes just right of the 26-pixel-wide hour label, with a 4-pixel gap.
    // The -1 width and height make AbsoluteLayout use the preferred size.
    add(labelMinutes, new AbsoluteConstraints(30, 0, -1, -1));
  }
}
