/*
 * Shows a Swing window with a JFreeChart thermometer fixed at 43.0. The constructor feeds a
 * one-value dataset into a thermometer plot, wraps it in a chart and makes the chart panel the
 * frame's whole content; main then sizes and shows the frame.
 */
package Modules.Program.Model;

import java.awt.BasicStroke;
import java.awt.Color;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.ThermometerPlot;
import org.jfree.data.general.DefaultValueDataset;
import org.jfree.ui.ApplicationFrame;

public class ThermometerDemo2 extends ApplicationFrame {

    /**
     * Creates a new demo instance.
     *
     * @param title  the frame title.
     */
    public ThermometerDemo2(final String title) {

        super(title);

        final DefaultValueDataset dataset = new DefaultValueDataset(
                new Double(43.0));
        final ThermometerPlot plot = new ThermometerPlot(dataset);
        // The final false turns the legend off.
        final JFreeChart chart = new JFreeChart(
                "Thermometer Demo 2",
                JFreeChart.DEFAULT_TITLE_FONT, plot, false
        );
        // The chart holds this same plot object, so styling it after the chart is built still
        // takes effect.
        plot.setThermometerStroke(new BasicStroke(2.0f));
        plot.setThermometerPaint(Color.lightGray);

        final ChartPanel chartPanel = new ChartPanel(chart);
        setContentPane(chartPanel);

    }

    public static void main(final String[] args) {

        final ThermometerDemo2 demo = new ThermometerDemo2("Thermometer Demo 2");
        // Packing before showing opens the frame at the chart panel's preferred size.
        demo.pack();
        demo.setVisible(true);
        
    }

}
