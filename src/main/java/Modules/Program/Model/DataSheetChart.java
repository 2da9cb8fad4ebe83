/*
 * Builds a Swing chart panel that plots one animal's size and weight over time, one point per day,
 * taken from its data sheets. The two-argument constructor stores the animal and then calls
 * createDataset, which reads that animal's sheets into two time series. It then styles the plot
 * and formats the date axis. The no-argument constructor leaves the panel null until setChart is
 * called.
 */
package Modules.Program.Model;

import Tools.Global;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ResourceBundle;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

public class DataSheetChart
{
    /**
     * Stays null after the no-argument constructor until setChart supplies a panel.
     */
    private ChartPanel chart = null;
    private String column;
    private Animal ani;

  /**
   * Gibt chart zurück.
   * @return chart
   */
  public ChartPanel getChart()
  {
    return chart;
  }

  
  public void setChart(ChartPanel chart)
  {
    this.chart =chart;
  }
  public DataSheetChart()
  {
  }

  public DataSheetChart(Animal ani, Dimension size)
  {
    this.column = column;
    // Must be assigned before createDataset runs in the chart call below, because createDataset
    // reads ani.getID().
    this.ani = ani;
    DefaultPieDataset dataset = new DefaultPieDataset();
    String title = "";
    // Empty title and value-axis label; the date axis label comes from bundle key DATUM; legend
    // and tooltips on, URLs off.
    JFreeChart timechart = ChartFactory.createTimeSeriesChart(
        title, java.util.ResourceBundle.getBundle("Modules/Program/GUI/TableNames").getString("DATUM"), "", createDataset(), true, true, false);
    chart = new ChartPanel(timechart);
    chart.setSize(size);
    chart.setVisible(true);
    timechart.setBackgroundPaint(Color.white);
    // createTimeSeriesChart builds an XYPlot whose domain axis is a DateAxis, which both this cast
    // and the cast below rely on.
    XYPlot plot = (XYPlot) timechart.getPlot();
    plot.setDomainGridlinePaint(Color.white);
    plot.setRangeGridlinePaint(Color.white);
    // Leaves a 5-pixel gap between the plot area and each axis.
    plot.setAxisOffset(new RectangleInsets(5d, 5d, 5d, 5d));
    plot.setDomainCrosshairVisible(true);
    plot.setRangeCrosshairVisible(true);

    DateAxis axis = (DateAxis) plot.getDomainAxis();
    axis.setDateFormatOverride(Global.getDateFormat());
  }

  /**
   * Adds one point per DataSheet to each series. Day drops the time of day, so a later sheet on
   * the same calendar day replaces the value of an earlier one.
   */
  public XYDataset createDataset()
  {
    DataSheet[] ads = DataSheet.getDataSheetsforAnimal(ani.getID());
    TimeSeriesCollection dataset = new TimeSeriesCollection();

    TimeSeries s1 = new TimeSeries(java.util.ResourceBundle.getBundle("Modules/Program/GUI/TableNames").getString("SIZES"), Day.class);
    TimeSeries s2 = new TimeSeries(java.util.ResourceBundle.getBundle("Modules/Program/GUI/TableNames").getString("WEIGHT"), Day.class);
    
    // With no sheets the loop does nothing, yet both empty series are still added, so the legend
    // still lists both names.
    for (int i=0;i<ads.length;i++)
    {
      DataSheet ds = ads[i];      
      s1.addOrUpdate(new Day(ds.getDate().getTime()), ds.getSize());
      s2.addOrUpdate(new Day(ds.getDate().getTime()), ds.getWeight());
    }
    dataset.addSeries(s1);
    dataset.addSeries(s2);
    return dataset;
  }

}
