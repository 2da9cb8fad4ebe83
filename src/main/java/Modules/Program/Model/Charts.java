package Modules.Program.Model;

import Control.Main;

import Modules.Program.GUI.WeatherPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CompassPlot;
import org.jfree.chart.plot.ThermometerPlot;
import org.jfree.data.general.DefaultValueDataset;

/**
 * Creates various charts. For now all of them refer to WeatherInfos.
 */
public class Charts {
    private ResourceBundle bundle = ResourceBundle
    .getBundle("Modules/Program/GUI/TourDialog");
    
    /**
     * Returns a Thermometer-chart with temperature values.
     * @param temp the temperature to show
     * @return a ChartPanel with a ThermometerPlot
     */
    public static JComponent getThermometer(double temp) {
        DefaultValueDataset dataset = new DefaultValueDataset(temp);
        ThermometerPlot plot = new ThermometerPlot(dataset);
        JFreeChart chart = new JFreeChart("",plot);
        
        plot.setThermometerStroke(new BasicStroke(2.0f));
        plot.setThermometerPaint(Main.getSettings().getRollover());
        plot.setUnits(ThermometerPlot.UNITS_CELCIUS);
        plot.setMercuryPaint(Main.getSettings().getBackground());
        plot.setValuePaint(Color.BLACK);
        // The scale runs from -20 to 60 degrees Celsius.
        plot.setUpperBound(60);
        plot.setLowerBound(-20);
        // Subrange 0 spans 5 to 15, but its paint is ignored while the next call keeps subrange
        // painting off, so the mercury uses the background colour throughout.
        plot.setSubrangeInfo(0, 5, 15);
        plot.setSubrangePaint(0,Main.getSettings().getAlternateBackground());
        plot.setUseSubrangePaint(false);
        plot.setBackgroundAlpha(1.0f);
        
        ChartPanel chartPanel = new ChartPanel(chart);
        
        return chartPanel;
    }
    
    /**
     * Returns a ChartPanel, which has a CompassPlot, showing both the direction
     * and the speed.
     * @param degreeIndex the number of the direction label
     * @param speed
     * @return a ChartPanel with a CompassPlot
     */
    public static JComponent getCompass(int degreeIndex, double speed) {
        double degree = WeatherPanel.getDirectionValue(degreeIndex);
        // degreeIndex selects LABEL_DIRECTION_<degreeIndex>, numbered 1 to 16. Any other value
        // throws MissingResourceException.
        String title = ResourceBundle
        .getBundle("Modules/Program/GUI/WeatherPanel").getString(
        "LABEL_DIRECTION_" + degreeIndex)
        + " (" + speed + " " + ResourceBundle
        .getBundle("Modules/Program/GUI/TourDialog").getString(
        "WeatherPanel.jLabel6.text") + ")";
        DefaultValueDataset dataset = new DefaultValueDataset(degree);
        CompassPlot plot = new CompassPlot(dataset);
        JFreeChart chart = new JFreeChart(title, plot);
        
        
        plot.setRosePaint(Main.getSettings().getBackground());
        plot.setSeriesNeedle(7);
        plot.setSeriesPaint(0, Main.getSettings().getRollover());
        plot.setSeriesOutlinePaint(0, Main.getSettings().getRollover());
        plot.setBackgroundAlpha(1.0f);
        
        ChartPanel chartPanel = new ChartPanel(chart);
        
        return chartPanel;
    }
    
    /**
     * direction is the 0-based combo index. A negative value, as returned when nothing is
     * selected, leaves out the compass.
     */
    public static JComponent getWeatherInfo(int direction, double temp,
    double speed) {
        JPanel panel = new JPanel();
        // The default GridLayout puts all components in one row, so the thermometer and the
        // compass sit side by side at equal widths.
        panel.setLayout(new GridLayout());
        
        panel.add(getThermometer(temp));
        //the direction labels are numbered from 1, the direction index from 0
        if (direction >= 0) panel.add(getCompass(direction + 1, speed));
        return panel;
    }
}
