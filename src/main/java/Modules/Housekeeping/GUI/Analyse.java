/*
 * Internal frame that draws household booking totals from HH_BUCH_VIEW as pie charts. The first
 * tab charts the current month's sums per destination in an upper panel, and a month picked from a
 * calendar in a lower panel. The second tab sums one chosen account per month over a year the user
 * types. updateChart and accountChart follow the same path: build SQL, run it through the injected
 * DBAccess, fill a DefaultPieDataset row by row, then replace the target panel's content with a
 * new ChartPanel. setDBAccess must therefore run before updateInternalFrame or either button is
 * used.
 */
package Modules.Housekeeping.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.HelpDescriptionListener;
import Control.WorkSpaceController;

import Interfaces.InternalFrameInit;

import Modules.Housekeeping.Model.ComboBoxKontenModel;

import Tools.Calendar.CalendarDialog;
import Tools.Global;
import Tools.InputControl.InputVerify;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.general.DefaultPieDataset;

public class Analyse extends JInternalFrame implements InternalFrameInit {

    private WorkSpaceController workSpaceController;
    private int selectedRow = -1;
    /**
     * Set through setDBAccess; both chart methods run their SQL through it.
     */
    private DBAccess dbAccess;
    private DBQueryConstructor dbqc;
    /**
     * Captured once when the frame is created and never changed, so updateInternalFrame always
     * charts the month of that instant.
     */
    private Calendar calendar = Calendar.getInstance();
    private HelpDescriptionListener helpDescriptionListener;
    /**
     * Display strings for titles and messages; inside initComponents a local variable of the same
     * name hides this field.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("Modules/Housekeeping/GUI/HaushaltStrings");
    /**
     * Checks the inputs inside jTab2; the show-chart button draws nothing unless verifyAll passes.
     */
    private InputVerify verifier;

    public Analyse() {
        initComponents();
        helpDescriptionListener = new HelpDescriptionListener(this);
        // Pre-fills the current calendar year so the second tab can be charted without typing one.
        jYear.setText("" + Calendar.getInstance().get(Calendar.YEAR));
        // Built after initComponents because jTab2 only exists once that method has run.
        verifier = new InputVerify(jTab2);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jPanel7 = new JPanel();
        jChart2 = new JPanel();
        jMonthChooser = new JButton();
        jPanel4 = new JPanel();
        jChart1 = new JPanel();
        jTab2 = new JPanel();
        jPanel5 = new JPanel();
        jOwnChart = new JPanel();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        jAccount = new JComboBox<>();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jYear = new JTextField();
        jShowChart = new JButton();

        setTitle(this.bundle.getString("ANALYSE"));

        // From here on, bundle means this local help-strings bundle, so display text is read
        // through bundle1 instead.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Housekeeping/GUI/HelpStrings"); // NOI18N
        // Component names in this method come from help strings, while visible texts come from
        // bundle1.
        setName(bundle.getString("CHART_HELP")); // NOI18N

        jPanel7.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        // Empty placeholder layout that gives jChart2 a preferred area of 663 by 215 until a chart
        // replaces its content.
        GroupLayout jChart2Layout = new GroupLayout(jChart2);
        jChart2.setLayout(jChart2Layout);
        jChart2Layout.setHorizontalGroup(
            jChart2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 663, Short.MAX_VALUE)
        );
        jChart2Layout.setVerticalGroup(
            jChart2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 215, Short.MAX_VALUE)
        );

        ResourceBundle bundle1 = ResourceBundle.getBundle("Modules/Housekeeping/GUI/HaushaltStrings");
        jMonthChooser.setText(bundle1.getString("MONTH_CHOOSE"));
        jMonthChooser.setName(bundle.getString("CHART_MONTH_CHOOSER")); // NOI18N
        jMonthChooser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMonthChooserActionPerformed(evt);
            }
        });

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jMonthChooser, GroupLayout.DEFAULT_SIZE, 663, Short.MAX_VALUE)
            .add(jChart2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically the chart stretches, and the month button stays below it after a fixed
        // 12-pixel gap.
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(jChart2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(12, 12, 12)
                .add(jMonthChooser)
                .addContainerGap())
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder(bundle1.getString("CURRENT_MONTH")));
        jPanel4.setName(bundle.getString("CURRENT_MONTH_CHART")); // NOI18N

        jChart1.setName(bundle.getString("CURRENT_MONTH_CHART")); // NOI18N

        // Placeholder layout with a preferred area of 673 by 267 for the current-month chart.
        GroupLayout jChart1Layout = new GroupLayout(jChart1);
        jChart1.setLayout(jChart1Layout);
        jChart1Layout.setHorizontalGroup(
            jChart1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 673, Short.MAX_VALUE)
        );
        jChart1Layout.setVerticalGroup(
            jChart1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 267, Short.MAX_VALUE)
        );

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jChart1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(jChart1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // jPanel4 spans the full width, while jPanel7 is inset by fixed 10-pixel gaps on both
        // sides.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanel1Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(10, 10, 10))
        );
        // Both chart panels share the spare height, with jPanel4 above jPanel7.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // First tab: current-month chart on top, month-picker chart below.
        jTabbedPane1.addTab(bundle1.getString("MONTHLY"), jPanel1);

        jPanel5.setBorder(BorderFactory.createTitledBorder(bundle1.getString("GRAPHICAL")));
        jPanel5.setName(bundle.getString("CURRENT_MONTH_CHART")); // NOI18N

        jOwnChart.setName("");

        // Placeholder layout with a preferred area of 649 by 419 for the account chart.
        GroupLayout jOwnChartLayout = new GroupLayout(jOwnChart);
        jOwnChart.setLayout(jOwnChartLayout);
        jOwnChartLayout.setHorizontalGroup(
            jOwnChartLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 649, Short.MAX_VALUE)
        );
        jOwnChartLayout.setVerticalGroup(
            jOwnChartLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 419, Short.MAX_VALUE)
        );

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jOwnChart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .add(jOwnChart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder(bundle1.getString("SETTINGS")));

        jLabel1.setText(bundle1.getString("ACCOUNT_ANALYSE_CHHOSE")); // NOI18N

        // Initial account list; updateInternalFrame reloads it and drops its first entry.
        jAccount.setModel(ComboBoxKontenModel.getKonten());

        jLabel2.setText(bundle1.getString("ACCOUNT")); // NOI18N

        jLabel3.setText(bundle1.getString("YEAR")); // NOI18N

        jYear.getAccessibleContext().setAccessibleDescription("NOTNULL");

        jShowChart.setText(bundle1.getString("SHOW_CHART"));
        jShowChart.setName(bundle.getString("ACCOUNT_ANALYSE")); // NOI18N
        jShowChart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jShowChartActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Labels form one column; next to them sit the 70-pixel year field and the 250-pixel
        // account box, followed by the show button.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel1, GroupLayout.PREFERRED_SIZE, 620, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel2)
                            .add(jLabel3))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jYear, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                            .add(jPanel3Layout.createSequentialGroup()
                                .add(jAccount, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jShowChart)))))
                .addContainerGap(17, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(jAccount, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(jShowChart))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(jYear, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jTab2Layout = new GroupLayout(jTab2);
        jTab2.setLayout(jTab2Layout);
        jTab2Layout.setHorizontalGroup(
            jTab2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jTab2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jTab2Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The settings panel keeps its preferred height, and only the chart panel below it
        // stretches.
        jTab2Layout.setVerticalGroup(
            jTab2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jTab2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Second tab: settings on top, account chart below.
        jTabbedPane1.addTab(bundle1.getString("SELF_DEFINED"), jTab2);

        // The content pane holds only the tabbed pane, with a preferred size of 690 by 635.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 635, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jShowChartActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jShowChartActionPerformed
        boolean verified = verifier.verifyAll(jTab2);
        int year = 0;
        // When verification fails, the method ends without drawing a chart.
        if (verified) {

            try {
                year = Integer.parseInt(jYear.getText());
                // A negative year goes to the same catch as non-numeric text, so both show the
                // INPUT_YEAR message; zero is accepted.
                if (year < 0) {
                    throw new NumberFormatException();
                }

            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(this, bundle.getString("INPUT_YEAR"));
                return;
            }

            // The ID is looked up at the selected index plus one, so the first visible account
            // (index 0) is item 1, and no selection (-1) becomes 0. The ID must parse as an int,
            // or parseInt throws.
            String account = (String) ComboBoxKontenModel.getItemID(jAccount.getSelectedIndex() + 1);
            // accountChart reads the account's display name from jAccount itself, so the ID and
            // the name come from the same selection.
            accountChart(Integer.parseInt(account), year, jOwnChart);
        }//GEN-LAST:event_jShowChartActionPerformed

    }

    private void jMonthChooserActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMonthChooserActionPerformed
        // The calendar opens over the main frame of the running program. The returned date is parsed
        // in the Global date format.
        String date = CalendarDialog.showMonthCalendar(Control.Main.getWorkSpaceController().getMainFrame(), jChart2);
        SimpleDateFormat sdf = Global.getDateFormat();
        Calendar cal = Calendar.getInstance();
        try {
            // Text that does not parse lands in the empty catch, and jChart2 keeps its previous
            // chart.
            cal.setTime(sdf.parse(date));
            updateChart(cal, jChart2);
        } catch (ParseException ex) {
        }//GEN-LAST:event_jMonthChooserActionPerformed

    }

    @Override
    public void updateInternalFrame() {
        jAccount.setModel(ComboBoxKontenModel.getKonten());
        // Drops the first entry of the freshly loaded list, which the index-plus-one lookup in the
        // show-chart handler works alongside.
        jAccount.removeItemAt(0);
        // Redraws the upper chart for the month stored in the calendar field.
        updateChart(calendar, jChart1);
        updateUI();
    }

    /**
     * The id is ignored; only the UI is refreshed, not the charts or the account list.
     */
    public void updateInternalFrame(String id) {
        updateUI();
    }

    @Override
    public void setDBAccess(DBAccess dbAccess) {
        this.dbAccess = dbAccess;
    }

    public void setWorkSpaceController(WorkSpaceController workSpaceController) {
        this.workSpaceController = workSpaceController;
    }

    /**
     * No index is kept: setIndex stores nothing and getIndex always returns 0.
     */
    public void setIndex(int index) {
    }

    public int getIndex() {
        return 0;
    }

	/**
	 * Access rights are accepted but change nothing in this frame.
	 */
	@Override
	public void setAccessRight(boolean write) {
	}

	public void setAccessRight(boolean read, boolean write, boolean delete) {
	}

    public void updateChart(Calendar date, JPanel pane) {
        SimpleDateFormat dbf = Global.getDateFormatDB();
        SimpleDateFormat sdf = Global.getDateFormat();
        String[] months = Global.getMonths();
        // Clones are needed because setting the day would otherwise change the caller's calendar,
        // which for updateInternalFrame is the shared field.
        Calendar start = (Calendar) date.clone();
        Calendar ende = (Calendar) date.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        // getActualMaximum gives the month's real last day, for example 30 for April or 29 for a
        // leap-year February, so BETWEEN covers the whole month inclusively.
        ende.set(Calendar.DAY_OF_MONTH, ende.getActualMaximum(Calendar.DAY_OF_MONTH));
        DefaultPieDataset dataset = new DefaultPieDataset();
        // Dates use the database format, unlike the display format used to parse calendar input;
        // each DEST yields one summed WERT row.
        String stmt = "SELECT DEST,SUM(WERT) AS WERT from HH_BUCH_VIEW WHERE DATUM BETWEEN '"
                + dbf.format(start.getTime()) + "' AND '" + dbf.format(ende.getTime()) + "' "+
                "GROUP BY DEST";
        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            // The slice label embeds the total, so a DEST of "Food  " with sum 120.5 becomes
            // "Food(120.5)"; trim strips the padding.
            dataset.setValue(dbAccess.getResultString("DEST").trim() + "(" + dbAccess.getResultDouble("WERT") + ")", dbAccess.getResultDouble("WERT"));
        }
        // The title joins BUDGET_OVERVIEW, the month name indexed by Calendar.MONTH (0 for
        // January) and the year; legend and tooltips are on, URLs off.
        JFreeChart chart = ChartFactory.createPieChart(
                bundle.getString("BUDGET_OVERVIEW") + " " + months[date.get(Calendar.MONTH)] + " " + date.get(Calendar.YEAR),
                dataset,
                true,
                true,
                false);
        ChartPanel p = new ChartPanel(chart);
        // The new chart takes the target panel's current size.
        p.setSize(pane.getSize());
        p.setVisible(true);
        // Clearing before adding keeps exactly one chart per panel across repeated updates.
        pane.removeAll();
        pane.add(p);
        pane.updateUI();

    }

    public void accountChart(int account, int year, JPanel pane) {


        String[] months = Global.getMonths();
        DefaultPieDataset dataset = new DefaultPieDataset();
        // Hochkommas im Kontonamen verdoppeln, damit das SQL-Literal gueltig bleibt
        String stmt = "SELECT EXTRACT(MONTH FROM Datum) AS Monat,SUM(WERT) AS WERT from HH_BUCH_VIEW WHERE DEST='"
                + jAccount.getSelectedItem().toString().replace("'", "''") + "' AND EXTRACT(YEAR FROM Datum) = " + year + " "+
                "GROUP BY EXTRACT(MONTH FROM Datum)";
        // Sums WERT per month for the selected account name in the given year; a month without
        // bookings returns no row and so gets no slice.
        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            // EXTRACT gives months 1 to 12 while the name array starts at 0, so March comes back
            // as 3 and is labelled months[2].
            dataset.setValue(months[dbAccess.getResultInt("Monat") - 1], dbAccess.getResultDouble("WERT"));
        }
        // The title appends the account name straight after BUDGET_OVERVIEW, with no space between
        // them.
        JFreeChart chart = ChartFactory.createPieChart(
                bundle.getString("BUDGET_OVERVIEW") + jAccount.getSelectedItem().toString(),
                dataset,
                true,
                true,
                false);
        // Replaces the pane's content the same way updateChart does: sized to the pane, old
        // content removed, then refreshed.
        ChartPanel p = new ChartPanel(chart);
        p.setSize(pane.getSize());
        p.setVisible(true);
        pane.removeAll();
        pane.add(p);
        pane.updateUI();

    }
    // Variables declaration//GEN-BEGIN:variables
    private JComboBox jAccount;
    /**
     * Upper chart on the monthly tab, drawn by updateInternalFrame.
     */
    private JPanel jChart1;
    /**
     * Lower chart on the monthly tab, drawn for the month picked through jMonthChooser.
     */
    private JPanel jChart2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JButton jMonthChooser;
    /**
     * Chart area of the second tab, filled by accountChart.
     */
    private JPanel jOwnChart;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel7;
    private JButton jShowChart;
    /**
     * Second tab; its contents are what the verifier checks.
     */
    private JPanel jTab2;
    private JTabbedPane jTabbedPane1;
    /**
     * Year input, pre-filled in the constructor and parsed when the show button is pressed.
     */
    private JTextField jYear;
    // End of variables declaration//GEN-END:variables
}
