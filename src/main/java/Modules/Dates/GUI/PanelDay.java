package Modules.Dates.GUI;

import Tools.JavaExtensions.JComponentTable;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * One day cell of the week and month views of SchedulerDialog: a date label over a scrolling
 * table with one column, whose rows hold the entries of the day. SchedulerDialog sets the label
 * text, the names and the backgrounds and fills the table.
 */
public class PanelDay extends JPanel {

    private JLabel labelDay;
    private JComponentTable tableDay;
    private JScrollPane scrollPaneTableDay;

    public PanelDay() {
        initComponents();
    }

    private void initComponents() {
        labelDay = new JLabel();
        tableDay = new JComponentTable(0, 1);
        scrollPaneTableDay = new JScrollPane();

        setLayout(new BorderLayout());
        tableDay.setTableHeader(null);
        tableDay.setShowGrid(false);
        tableDay.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPaneTableDay.setViewportView(tableDay);
        scrollPaneTableDay.setBorder(null);
        add(labelDay, BorderLayout.NORTH);
        add(scrollPaneTableDay, BorderLayout.CENTER);
    }

    public JLabel getLabelDay() {
        return labelDay;
    }

    public JComponentTable getTableDay() {
        return tableDay;
    }

    public JScrollPane getScrollPaneTableDay() {
        return scrollPaneTableDay;
    }
}
