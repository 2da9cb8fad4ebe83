/*
 * Shows one statistic as a chart beside its data table, with a settings strip above both. Callers
 * add controls to the settings panel and fill the table obtained from getTable. They then call
 * kreisDiagramm for a pie chart or linienDiagramm for a time line. Both chart methods read the
 * table's first two columns, write the total into the label above the table and move the divider.
 * Both then swap the new chart into the left side of the split pane. The divider is also
 * re-anchored on every resize, so the table side keeps a fixed width.
 */
package Modules.Statistics.GUI;

import Modules.Statistics.Control.StatisticsTableCellRenderer;

import Tools.ToolClass;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class SplitPanePanel  extends JPanel {
    
    /**
     * initComponents must run before init, because init uses the split pane and table that
     * initComponents creates.
     */
    public SplitPanePanel() {
        initComponents();
        init();
    }
    
    private void initComponents() {
        einstellungenPanel = new JPanel();
        statistikSplitPane = new JSplitPane();
        diagrammPanel = new JPanel();
        tabellenPanel = new JPanel();
        datenScrollPane = new JScrollPane();
        datenTable = new JXTable();
        l_text = new JLabel();

        // Each resize re-anchors the divider, so the table column keeps its 250 pixels however the
        // panel is stretched.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });

        einstellungenPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        // This value only lasts until init and the first resize overwrite it.
        statistikSplitPane.setDividerLocation(100);
        diagrammPanel.setLayout(new BorderLayout());

        // The click handler has an empty body, so clicks on the chart area change nothing.
        diagrammPanel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                diagrammPanelMouseClicked(evt);
            }
        });

        statistikSplitPane.setLeftComponent(diagrammPanel);

        // The placeholder model has four empty rows and no columns. Before either chart method
        // runs, the table needs a model with at least two columns, because both read columns 0 and
        // 1.
        datenTable.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        datenScrollPane.setViewportView(datenTable);

        l_text.setHorizontalAlignment(SwingConstants.CENTER);
        l_text.setText("-");

        GroupLayout tabellenPanelLayout = new GroupLayout(tabellenPanel);
        tabellenPanel.setLayout(tabellenPanelLayout);
        tabellenPanelLayout.setHorizontalGroup(
            tabellenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, tabellenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tabellenPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(l_text, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                    .addComponent(datenScrollPane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE))
                .addContainerGap())
        );
        tabellenPanelLayout.setVerticalGroup(
            tabellenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, tabellenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(l_text)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(datenScrollPane, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addContainerGap())
        );
        statistikSplitPane.setRightComponent(tabellenPanel);

        // The settings strip stays at its preferred height, and the split pane takes all remaining
        // vertical space.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(einstellungenPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
                    .addComponent(statistikSplitPane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(einstellungenPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statistikSplitPane, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE)
                .addContainerGap())
        );
    }
    
    private void formComponentResized(ComponentEvent evt) {
        resetSplitPanePosition();
    }
    
    private void diagrammPanelMouseClicked(MouseEvent evt) {
        
    }
    
    private void init() {
        // Position 1 almost collapses the chart side until a resize or a chart call recalculates
        // the divider.
        Integer pos = new Integer(1);
        setSplitPanePosition(pos);
        
        // Registering the renderer for Object.class makes it the fallback for every column class
        // that has no more specific renderer.
        datenTable.setDefaultRenderer(Object.class,new StatisticsTableCellRenderer());
        
        
    }
    
    public void setSplitPanePosition(int pos) {
        statistikSplitPane.setDividerLocation(pos);
    }
    
    
    // leaves 250 pixels for the table on the right
    public void resetSplitPanePosition() {
        // Worked example: an 800 pixel wide panel puts the divider at 550, leaving 250 pixels for
        // the table side.
        int breite = getWidth();
        setSplitPanePosition(breite-250);
        
    }
    
    public JPanel getEinstellungenPanel() {
        return einstellungenPanel;
    }
    
    public void addEinstellung(JComponent c) {
        einstellungenPanel.add(c);
        einstellungenPanel.updateUI();
    }
    
    public JXTable getTable() {
        return datenTable;
    }
    
    /**
     * Column 0 must hold Calendar values or null, and column 1 must hold Numbers. The two column
     * names become the axis labels, and column 1's name is also the series key. Rows whose date is
     * null are left out of the line.
     */
    public void linienDiagramm(String titel, double summe) {
        
        
        
        setSumme(summe);
        resetSplitPanePosition();
        TableModel dtm = datenTable.getModel();
        
        String x = dtm.getColumnName(0);
        String y = dtm.getColumnName(1);
        
        
        XYSeries daten = new XYSeries(y);
        for(int i=0;i<dtm.getRowCount();i++) {
            Number wert = (Number)dtm.getValueAt(i, 1);
            Object key = dtm.getValueAt(i, 0);
            
            
            if(key!=null) {
                // The time series chart plots the x value as epoch milliseconds, so each Calendar
                // is reduced to getTimeInMillis.
                long datum = ((Calendar)key).getTimeInMillis();
                daten.add(datum,wert);
            }
        }
        XYSeriesCollection dataset = new XYSeriesCollection();
        dataset.addSeries(daten);
        
        // The boolean arguments turn the legend off, tooltips on and URLs off.
        JFreeChart chart = ChartFactory.createTimeSeriesChart(
                titel, x, y, dataset, false, true, false
                );
        showChart(chart);
        
        
    }
    
    private void setSumme(double summe) {
        // The total is formatted with two decimals and placed after the localized "Summe" text.
        l_text.setText(res.getString("Summe")+"\n"+ToolClass.doubleToString(summe,2));
    }
    
    
    /**
     * Column 0 must hold Strings and column 1 Numbers. A row gets its own slice when its value
     * reaches prozentSchwelle percent of summe. Every smaller value is added to a single rest
     * slice. With prozentSchwelle 0, every non-negative value gets its own slice.
     */
    public void kreisDiagramm(String titel, double summe, int prozentSchwelle) {
        resetSplitPanePosition();
        setSumme(summe);
        
        DefaultPieDataset dataset = new DefaultPieDataset();
        TableModel dtm = datenTable.getModel();
        double restWert = 0.0d;
        for(int i=0;i<dtm.getRowCount();i++) {
            Number wert = (Number)dtm.getValueAt(i, 1);
            // Worked example: summe 1000 with prozentSchwelle 3 gives a cutoff of 30, so a row
            // worth 20 goes to the rest and a row worth 50 becomes a slice.
            if(wert.doubleValue()<summe*prozentSchwelle/100.0d) {
                restWert = restWert + wert.doubleValue();
            }
            else {
                
                String index = (String)dtm.getValueAt(i,0);
                // The slice key carries the label and the formatted value. Rows with the same
                // label but different values stay separate, while an identical label and value
                // pair writes to the same key.
                index = index + "\n"+ToolClass.doubleToString(wert.doubleValue(), 2);
                dataset.setValue(index,wert);
            }
        }
        // The rest slice is added only when some value was actually grouped into it with a
        // positive sum.
        if(restWert>0.0d) {
            dataset.setValue(res.getString("Rest")+"\n"+ToolClass.doubleToString(restWert, 2),restWert);
        }
        
        JFreeChart chart = ChartFactory.createPieChart(
                titel, dataset, false,
                true,
                false
                );
        showChart(chart);
    }
    
    /**
     * Removing the old chart first keeps exactly one ChartPanel in diagrammPanel. Added without
     * constraints, it lands in the BorderLayout centre and fills the area.
     */
    private void showChart(JFreeChart chart) {
        ChartPanel chartPanel = new ChartPanel(chart);
        diagrammPanel.removeAll();
        diagrammPanel.add(chartPanel);
        
        // updateUI makes the panel lay out and repaint with the newly added chart.
        diagrammPanel.updateUI();
    }
    
    
    private JScrollPane datenScrollPane;
    private JXTable datenTable;
    private JPanel diagrammPanel;
    private JPanel einstellungenPanel;
    private JLabel l_text;
    private JSplitPane statistikSplitPane;
    private JPanel tabellenPanel;
    
    /**
     * Localized texts for the total label and the rest slice come from this bundle.
     */
    private ResourceBundle res = ResourceBundle.getBundle("Modules.Statistics.GUI.LanguageStrings");
    
}
