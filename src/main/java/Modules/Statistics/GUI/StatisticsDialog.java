/*
 * Builds an internal frame with a left-side tab for each statistic, chosen by which program is
 * running. Every tab owns its own SplitPanePanel, a date range chooser, and for most pie charts a
 * panel setting the rest threshold. A refresh button is appended to each tab's settings. One
 * ActionListener per tab is registered with both the date chooser and the button. When triggered,
 * it reads the date range, asks a statistics routine to fill the tab's table and return a total,
 * and then draws a pie or line chart from that table. Tabs appear in the order their init methods
 * are called, because each one appends a tab.
 */
package Modules.Statistics.GUI;

import Control.DBAccess.DBAccess;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Statistics.Control.CalculationStatistics;
import Modules.Statistics.Control.CollectorStatistics;

import Tools.JavaExtensions.GUI.FromToDateChooser;
import Tools.gt;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.jvnet.lafwidget.tabbed.DefaultTabPreviewPainter;
import org.jvnet.substance.utils.SubstanceConstants;

public class StatisticsDialog extends JInternalFrame
        implements DialogCommunication, InternalFrameInit {
    
    
    
    /**
     * The tabbed pane must exist before init adds tabs to it, so initComponents runs first.
     */
    public StatisticsDialog() {
        initComponents();
        init();
        
    }
    
    /**
     * A single panel fills the content pane and holds the tabbed pane in its centre. pack sizes
     * the frame from the 607 by 481 layout defaults.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        statistikTabbedPane = new JTabbedPane();

        jPanel1.setLayout(new BorderLayout());

        // Tabs sit on the left, so the long localized titles read horizontally next to their
        // icons.
        statistikTabbedPane.setTabPlacement(JTabbedPane.LEFT);
        jPanel1.add(statistikTabbedPane, BorderLayout.CENTER);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 607, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE)
        );
        pack();
    }
    
    
    private void init(){
        
        
        
        
        
        // These client properties ask the look-and-feel widgets for tab previews and left-aligned
        // tab text. revalidate and repaint apply them at once.
        statistikTabbedPane.putClientProperty("lafwidgets.tabbedpanePreviewPainter", new DefaultTabPreviewPainter());
        statistikTabbedPane.putClientProperty("substancelaf.tabbedpanetextAlignmentKind", SubstanceConstants.TabTextAlignmentKind.ALWAYS_LEFT);
        statistikTabbedPane.revalidate();
        statistikTabbedPane.repaint();
        
        // When the program name matches neither check, no tab is added and the tabbed pane stays
        // empty.
        if(Main.getProgramDetails().isProgram("CalculationPro")) {
            initCalculationStatistics();
        }
        else if(Main.getProgramDetails().isProgram("Collector")) {
            initCollectorStatistics();
        }
    }
    
    /**
     * Two tabs are built: a pie chart first, then a value line over dates.
     */
    private void initCollectorStatistics() {
        String wornTitel = "Größe der Sammlung";
        initAnzahlCollector(wornTitel,kreisIcon, "Crap", "Anzahl");
        
        wornTitel = "Wertentwicklung";
        String x = res.getString("Datum");
        initWertVerlaufCollector(wornTitel,linienIcon, x, "Wert");
    }
    
    /**
     * Eight tabs are built in this order, all sharing the localized "Umsatz" label for the value
     * column.
     */
    private void initCalculationStatistics() {
        String y = res.getString("Umsatz");
        initUmsatzNachLaendern(res.getString("Umsatz_nach_Laendern"),kreisIcon, res.getString("Land"), y);
        initUmsatzNachPlz(res.getString("Umsatz_nach_PLZ-Bereich"),kreisIcon, res.getString("PLZ-Bereich"), y);
        initUmsatzNachKategorie(res.getString("Umsatz_nach_Kategorie"),kreisIcon, res.getString("Kategorie"), y);
        initUmsatzNachArtikeln(res.getString("Umsatz_nach_Artikeln"),kreisIcon, res.getString("Artikel"), y);
        initUmsatzNachKunde(res.getString("Umsatz_nach_Kunde"),kreisIcon, res.getString("Kunde"), y);
        initRechnungsstatus(res.getString("Rechnungsstatus"),kreisIcon, res.getString("Status"), y);
        initOffenePosten(res.getString("offene_Posten"),kreisIcon, res.getString("Status"), y);
        initUmsatzVerlauf(res.getString("Umsatzverlauf"),linienIcon, res.getString("Datum"), y);
    }
    
    
    /**
     * A threshold of 0 passed to kreisDiagramm gives every non-negative entry its own slice
     * instead of grouping small ones into a rest slice.
     */
    private void initOffenePosten(String titel, String icon, String x, String y) {
        
        // The listener captures this panel and chooser, so every tab refreshes only its own table
        // and chart.
        final SplitPanePanel sp = new SplitPanePanel();
        
        final FromToDateChooser dateChooser = new FromToDateChooser();
        
        
        sp.getEinstellungenPanel().add(dateChooser);
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gt.setWaitCursor();
                Calendar von = dateChooser.getVon();
                Calendar bis = dateChooser.getBis();
                // The table must be filled before kreisDiagramm reads it, so the statistics call,
                // which receives the table and returns the total, comes first.
                double summe = CalculationStatistics.offenePosten(sp.getTable(),von, bis, x, y);
                sp.kreisDiagramm(titel, summe, 0);
                gt.setDefaultCursor();
            }
        };
        dateChooser.setActionListener(al);
        addStatistikPanel(titel, icon, sp, al);
    }
    
    
    /**
     * The rest threshold is read from restPanel on every refresh, so a changed setting takes
     * effect on the next click.
     */
    private void initRechnungsstatus(String titel, String icon, String x, String y) {
        final SplitPanePanel sp = new SplitPanePanel();
        
        final FromToDateChooser dateChooser = new FromToDateChooser();
        final SettingRestPanel restPanel = new SettingRestPanel(3);
        
        sp.getEinstellungenPanel().add(dateChooser);
        sp.getEinstellungenPanel().add(restPanel);
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gt.setWaitCursor();
                Calendar von = dateChooser.getVon();
                Calendar bis = dateChooser.getBis();
                double summe = CalculationStatistics.rechnungsstatus(sp.getTable(),von, bis, x, y);
                sp.kreisDiagramm(titel, summe, restPanel.getRest());
                gt.setDefaultCursor();
            }
        };
        dateChooser.setActionListener(al);
        addStatistikPanel(titel, icon, sp, al);
    }
    
    
    /**
     * Unlike the pie chart tabs, this listener does not switch cursors around the query and chart.
     */
    private void initUmsatzVerlauf(String titel, String icon, String x, String y) {
        final SplitPanePanel sp = new SplitPanePanel();
        
        final FromToDateChooser dateChooser = new FromToDateChooser();
        
        
        sp.getEinstellungenPanel().add(dateChooser);
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Calendar von = dateChooser.getVon();
                Calendar bis = dateChooser.getBis();
                
                // The returned total is passed on to linienDiagramm, which shows it in the label
                // above the table.
                double summe = CalculationStatistics.umsatzVerlauf(sp.getTable(),von, bis, x, y);
                sp.linienDiagramm(titel, summe);
            }
        };
        dateChooser.setActionListener(al);
        addStatistikPanel(titel, icon, sp, al);
    }
    
    /**
     * Apart from the shared pattern, the only difference here is the extra argument 3, which is
     * passed through unchanged to the postcode query.
     */
    private void initUmsatzNachPlz(String titel, String icon, String x, String y) {
        
        
        final SplitPanePanel sp = new SplitPanePanel();
        
        final FromToDateChooser dateChooser = new FromToDateChooser();
        final SettingRestPanel restPanel = new SettingRestPanel(3);
        
        
        
        sp.getEinstellungenPanel().add(dateChooser);
        sp.getEinstellungenPanel().add(restPanel);
        
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gt.setWaitCursor();
                
                Calendar von = dateChooser.getVon();
                Calendar bis = dateChooser.getBis();
                
                double summe = CalculationStatistics.umsatzNachPlz(sp.getTable(),von, bis, x, y, 3);
                sp.kreisDiagramm(titel, summe, restPanel.getRest());
                gt.setDefaultCursor();
            }
        };
        dateChooser.setActionListener(al);
        addStatistikPanel(titel, icon, sp, al);
    }
    
    /**
     * This tab is the only one that builds its date chooser with a constructor argument.
     */
    private void initUmsatzNachArtikeln(String titel, String icon, String x, String y) {
        final SplitPanePanel sp = new SplitPanePanel();
        
        final FromToDateChooser dateChooser = new FromToDateChooser(3);
        final SettingRestPanel restPanel = new SettingRestPanel(3);
        
        sp.getEinstellungenPanel().add(dateChooser);
        sp.getEinstellungenPanel().add(restPanel);
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gt.setWaitCursor();
                
                Calendar von = dateChooser.getVon();
                Calendar bis = dateChooser.getBis();
                double summe = CalculationStatistics.umsatzNachArtikeln(sp.getTable(),von, bis, x, y);
                sp.kreisDiagramm(titel, summe, restPanel.getRest());
                gt.setDefaultCursor();
            }
        };
        dateChooser.setActionListener(al);
        addStatistikPanel(titel, icon, sp, al);
    }
    
    
    /**
     * The customer statistic uses the same date and rest-threshold pattern as the other pie chart
     * tabs.
     */
    private void initUmsatzNachKunde(String titel, String icon, String x, String y) {
        final SplitPanePanel sp = new SplitPanePanel();
        
        final FromToDateChooser dateChooser = new FromToDateChooser();
        final SettingRestPanel restPanel = new SettingRestPanel(3);
        
        sp.getEinstellungenPanel().add(dateChooser);
        sp.getEinstellungenPanel().add(restPanel);
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gt.setWaitCursor();
                
                Calendar von = dateChooser.getVon();
                Calendar bis = dateChooser.getBis();
                double summe = CalculationStatistics.umsatzNachKunde(sp.getTable(),von, bis, x, y);
                sp.kreisDiagramm(titel, summe, restPanel.getRest());
                gt.setDefaultCursor();
            }
        };
        dateChooser.setActionListener(al);
        addStatistikPanel(titel, icon, sp, al);
    }
    
    
    /**
     * The category statistic follows the same pattern, and its threshold comes from restPanel.
     */
    private void initUmsatzNachKategorie(String titel, String icon, String x, String y) {
        final SplitPanePanel sp = new SplitPanePanel();
        
        final FromToDateChooser dateChooser = new FromToDateChooser();
        final SettingRestPanel restPanel = new SettingRestPanel(3);
        
        
        sp.getEinstellungenPanel().add(dateChooser);
        sp.getEinstellungenPanel().add(restPanel);
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gt.setWaitCursor();
                
                Calendar von = dateChooser.getVon();
                Calendar bis = dateChooser.getBis();
                double summe = CalculationStatistics.umsatzNachKategorie(sp.getTable(),von, bis, x, y);
                sp.kreisDiagramm(titel, summe, restPanel.getRest());
                gt.setDefaultCursor();
            }
        };
        dateChooser.setActionListener(al);
        addStatistikPanel(titel, icon, sp, al);
    }
    
    /**
     * The country statistic follows the same pattern; it is the first tab built for the
     * calculation program.
     */
    private void initUmsatzNachLaendern(String titel, String icon, String x, String y) {
        final SplitPanePanel sp = new SplitPanePanel();
        
        final FromToDateChooser dateChooser = new FromToDateChooser();
        final SettingRestPanel restPanel = new SettingRestPanel(3);
        
        
        sp.getEinstellungenPanel().add(dateChooser);
        sp.getEinstellungenPanel().add(restPanel);
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gt.setWaitCursor();
                
                Calendar von = dateChooser.getVon();
                Calendar bis = dateChooser.getBis();
                double summe = CalculationStatistics.umsatzNachLaendern(sp.getTable(),von, bis, x, y);
                sp.kreisDiagramm(titel, summe, restPanel.getRest());
                gt.setDefaultCursor();
            }
        };
        dateChooser.setActionListener(al);
        addStatistikPanel(titel, icon, sp, al);
    }
    
    
    /**
     * The item count is drawn with threshold 0, so every group in the table gets its own slice.
     */
    private void initAnzahlCollector(String titel, String icon, String x, String y) {
        final SplitPanePanel sp = new SplitPanePanel();
        
        final FromToDateChooser dateChooser = new FromToDateChooser();
        
        
        sp.getEinstellungenPanel().add(dateChooser);
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                gt.setWaitCursor();
                Calendar von = dateChooser.getVon();
                Calendar bis = dateChooser.getBis();
                
                
                // Only the table and the two axis labels are passed to the count routine.
                double summe = CollectorStatistics.anzahlItems(sp.getTable(),x, y);
                sp.kreisDiagramm(titel, summe, 0);
                gt.setDefaultCursor();
            }
        };
        dateChooser.setActionListener(al);
        addStatistikPanel(titel, icon, sp, al);
    }
    
    
    /**
     * The value history reuses CalculationStatistics.umsatzVerlauf and the line chart, with the
     * localized date label on the x axis.
     */
    private void initWertVerlaufCollector(String titel, String icon,  String x, String y) {
        final SplitPanePanel sp = new SplitPanePanel();
        
        final FromToDateChooser dateChooser = new FromToDateChooser();
        
        
        sp.getEinstellungenPanel().add(dateChooser);
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Calendar von = dateChooser.getVon();
                Calendar bis = dateChooser.getBis();
                
                double summe = CalculationStatistics.umsatzVerlauf(sp.getTable(),von, bis, x, y);
                sp.linienDiagramm(titel, summe);
            }
        };
        dateChooser.setActionListener(al);
        addStatistikPanel(titel, icon, sp, al);
    }
    
    
    /**
     * The SplitPanePanel is wrapped in a BorderLayout panel, so it fills the whole tab. The icon
     * path is looked up as a classpath resource.
     */
    private void addStatistikPanel(String titel, String icon, SplitPanePanel sp, ActionListener al) {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        statistikTabbedPane.addTab(titel,new ImageIcon(getClass().getResource(icon)), panel);
        // The refresh button is appended after the chooser and any rest panel, so it shows last in
        // the settings strip.
        sp.getEinstellungenPanel().add(getRefreshButton(al));
        
        panel.add(sp);
    }
    
    /**
     * The button's text comes from the bundle key "OK". It gets the same listener as the date
     * chooser, so both trigger an identical refresh.
     */
    private JButton getRefreshButton(ActionListener al) {
        JButton b = new JButton(res.getString("OK"));
        b.setIcon(new ImageIcon(getClass().getResource("/globalicons/db_restore.png")));
        b.addActionListener(al);
        return b;
    }
    
    /**
     * These interface callbacks have empty bodies, so a transmitter, incoming data, frame updates,
     * database access and access rights leave this frame unchanged.
     */
    public void setTransmitter(DialogCommunication transmitter) {
    }
    
    public void receiveData(String type, Object data) {
    }
    
    public void updateInternalFrame() {
    }
    
    public void setDBAccess(DBAccess dbAccess) {
    }
    
    public void setAccessRight(boolean write) {
    }
    
    private JPanel jPanel1;
    private JTabbedPane statistikTabbedPane;
    private final String refreshLabel ="Anzeigen";
    /**
     * Tab titles, axis labels and the button text are looked up in this bundle.
     */
    private final ResourceBundle res = ResourceBundle.getBundle("Modules.Statistics.GUI.LanguageStrings");
    
    /**
     * These icon paths are classpath-absolute resources, resolved through getClass().getResource
     * when a tab or button is built.
     */
    private final String kreisIcon = "/globalicons/chart_pie.png";
    private final String linienIcon = "/globalicons/chart_line.png";
    private final String balkenIcon = "/globalicons/chart_bar.png";
}
