/*
 * Draws 3D pie charts of invoice sales (documents with TYP 2) into a Swing panel.
 * getSalesByChart3D asks createArticleByDataset for the data, which picks one of four fixed SQL
 * queries by type code, runs it on its own copy of the database connection and turns each result
 * row into one labelled slice. The static parameter sets how many leading postcode digits the
 * postcode chart groups by. It is read only while building that dataset and is reset to an empty
 * string after every chart, so it must be set again before each postcode chart.
 */
package Modules.Statistics.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import Modules.Operations.Control.ArticleDBAccess;

import Tools.ToolClass;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;

/**
 * Steuerung fuer Umsatzstatistike und Kennzahldarstellungen.
 *
 */
public class Statistics
{

    private static final String SALES_BY_ARTICLE_QUERY =
        "SELECT dv.ANAME AS LABEL, SUM(dv.ITEMPRICE) AS SALES FROM DOCUMENTS_REPORT_VIEW dv LEFT JOIN DOCUMENTS d ON dv.DID = d.ID WHERE " +
        "d.TYP = 2 GROUP BY dv.ANAME";
    private static final String SALES_BY_CATEGORY_QUERY =
        "SELECT a.CID AS LABEL, SUM(dv.ITEMPRICE) AS SALES FROM DOCUMENTS_REPORT_VIEW dv LEFT JOIN ARTICLE a " +
        "ON dv.ANUM=a.NUM LEFT JOIN DOCUMENTS d ON dv.DID = d.ID WHERE d.TYP = 2 AND CID IS NOT NULL GROUP BY a.CID";
    /**
     * The two <for> markers are filled in before the query runs: with parameter "2" both become
     * SUBSTRING(a.POSTCODE FROM 1 FOR 2), while an empty replacement leaves FROM 1 alone and
     * groups by the whole postcode.
     */
    private static final String SALES_BY_CUSTOMER_POSTCODE_QUERY =
        "SELECT SUBSTRING(a.POSTCODE FROM 1 <for>) AS LABEL, SUM(dv.ITEMPRICE) AS SALES FROM DOCUMENTS_REPORT_VIEW dv LEFT JOIN A_ADRESS aad " +
        "ON dv.CONTACTNUMBER=aad.KONTAKTNR LEFT JOIN ADRESS a ON aad.ADRESS=a.ID LEFT JOIN DOCUMENTS d ON dv.DID = d.ID WHERE " +
        "d.TYP = 2 GROUP BY SUBSTRING(a.POSTCODE FROM 1 <for>)";
    private static final String SALES_BY_CUSTOMER_STATE_QUERY =
        "SELECT a.STATE AS LABEL, SUM(dv.ITEMPRICE) AS SALES FROM DOCUMENTS_REPORT_VIEW dv LEFT JOIN A_ADRESS aad " +
        "ON dv.CONTACTNUMBER=aad.KONTAKTNR LEFT JOIN ADRESS a ON aad.ADRESS=a.ID LEFT JOIN DOCUMENTS d ON dv.DID = d.ID WHERE " +
        "d.TYP = 2 GROUP BY a.STATE";
    /**
     * Type codes for getSalesByChart3D; any other value yields an empty dataset and so a chart
     * showing the no-data message.
     */
    public static final int SALES_BY_ARTICLE = 1;
    public static final int SALES_BY_CATEGORY = 2;
    public static final int SALES_BY_CUSTOMER_POSTCODE = 3;
    public static final int SALES_BY_CUSTOMER_STATE = 4;
    //Number of leading postcode digits to group by; 0 uses the whole postcode
    private static String parameter = "";

    /**
     * Draws a pie chart into the panel of total sales for all invoices by the given category or
     * additional parameters.
     * @param pane Panel to draw on
     * @param type Type of data to aggregate
     */
    public static void getSalesByChart3D(JPanel pane, int type)
    {
        // The dataset is queried here, before the chart exists, so the database work runs on the
        // calling thread.
        JFreeChart chart = ChartFactory.createPieChart3D(
                " ", // chart title
                createArticleByDataset(type), // data
                true, // include legend
                true,
                false);
        // The plot is cast to PiePlot3D because createPieChart3D builds a 3D pie plot.
        PiePlot3D plot = (PiePlot3D)chart.getPlot();
        plot.setForegroundAlpha(1.0f);
        plot.setNoDataMessage("No Data");

        //Convert the chart to a chart panel which can be resized
        ChartPanel chartPanel = new ChartPanel(chart);
        chartPanel.setSize(pane.getSize());

        //Remove any existing chart
        pane.removeAll();

        //Add the new chart (panel)
        pane.add(chartPanel);
        // Clears the postcode length so the next chart does not silently reuse it.
        setParameter("");
    }
    //Return the pie data set for all invoices

    private static PieDataset createArticleByDataset(int type)
    {
        // The copied connection is disconnected on both exit paths, including the unknown-type
        // return.
        DBAccess dbAccess = Main.getDBAccess().copy();
        DefaultPieDataset result = new DefaultPieDataset();
        String query="";
        String label="";
        double sales=0.0;
        switch (type) {
            case Statistics.SALES_BY_ARTICLE:
                query = SALES_BY_ARTICLE_QUERY;
                break;
            case Statistics.SALES_BY_CATEGORY:
                query = SALES_BY_CATEGORY_QUERY;
                break;
            case Statistics.SALES_BY_CUSTOMER_POSTCODE:
                // A nonzero digit count such as "3" gives "FOR 3"; otherwise the label stays empty
                // and the marker is removed.
                if(ToolClass.stringToInt(parameter) != 0) label="FOR " + ToolClass.stringToInt(parameter);
                query = SALES_BY_CUSTOMER_POSTCODE_QUERY.replaceAll("<for>", label);                
                break;
            case Statistics.SALES_BY_CUSTOMER_STATE:
                query = SALES_BY_CUSTOMER_STATE_QUERY;
                break;
            default:
                dbAccess.disconnect();
                return result;
        }
        dbAccess.setSqlStmt(query);
        dbAccess.execSql();
        while (dbAccess.cursorNext())
        {
            label=dbAccess.getResultString("LABEL");
            if(type == Statistics.SALES_BY_CATEGORY)
            {
                try
                {
                    // Category IDs are turned into names; if the label cannot be parsed, the raw
                    // label is kept.
                    label = ArticleDBAccess.getCategoryString(Integer.parseInt(label));
                }
                catch (NumberFormatException ex)
                {
                }
            } else if(type == Statistics.SALES_BY_CUSTOMER_POSTCODE && ToolClass.stringToInt(parameter) != 0)
            {
                // Marks a shortened postcode prefix, so "12" becomes "12...".
                label = label + "...";
            }
            
            
            sales=dbAccess.getResultDouble("SALES");
            // The sum is added to the slice key, e.g. "12... - 450.0"; setValue replaces the value
            // of a key that is already present.
            label = label+" - "+sales;
            
            result.setValue(label, sales);
        }
        dbAccess.disconnect();
        return result;
    }

    /**
     * @return the parameter
     */
    public static String getParameter() {
        return parameter;
    }

    /**
     * @param aParameter the parameter to set
     */
    public static void setParameter(String aParameter) {
        parameter = aParameter;
    }

}
