// Stand-in for the report designer (not served): the designer window. The visual editor is not
// rebuilt: the window shows the template text of the open report, a tool bar and a menu the
// program adds its commands to.
package org.pentaho.reportdesigner.crm.report;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import org.pentaho.reportdesigner.crm.report.model.Report;
import org.pentaho.reportdesigner.crm.report.settings.WorkspaceSettings;

/**
 * The command groups are the menu "ReportDialog.Menubar.Application" and the tool bar
 * "ReportDialog.Toolbar". The tool bar lies in the content pane, so a frame that takes over the
 * content pane and the menu bar takes the commands along.
 */
public class ReportDialog extends JFrame {

    private static final String TITLE = "Report Designer";

    private Report report;
    private File currentReportFile;
    private boolean modified;
    private final JTextArea definitionArea = new JTextArea();
    private final JLabel fileLabel = new JLabel(" ");

    public ReportDialog(Report report) {
        super(TITLE);
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        JMenuBar menuBar = new JMenuBar();
        JMenu applicationMenu = new JMenu("Report");
        applicationMenu.setName("ReportDialog.Menubar.Application");
        menuBar.add(applicationMenu);
        setJMenuBar(menuBar);

        JToolBar toolBar = new JToolBar();
        toolBar.setName("ReportDialog.Toolbar");
        toolBar.setFloatable(false);
        definitionArea.setEditable(false);
        definitionArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        JPanel content = new JPanel(new BorderLayout());
        content.add(toolBar, BorderLayout.NORTH);
        content.add(new JScrollPane(definitionArea), BorderLayout.CENTER);
        content.add(fileLabel, BorderLayout.SOUTH);
        setContentPane(content);
        setSize(800, 600);

        setReport(report);
    }

    public Report getReport() {
        return report;
    }

    public void setReport(Report report) {
        this.report = report;
        showDesignView();
    }

    public File getCurrentReportFile() {
        return currentReportFile;
    }

    public void setCurrentReportFile(File currentReportFile) {
        this.currentReportFile = currentReportFile;
        showDesignView();
    }

    public void setModified(boolean modified) {
        this.modified = modified;
        showDesignView();
    }

    public WorkspaceSettings getWorkspaceSettings() {
        return WorkspaceSettings.getInstance();
    }

    /**
     * Shows the open report and its file; this window has no other view.
     */
    public void showDesignView() {
        definitionArea.setText(report == null ? "" : report.getDefinition());
        definitionArea.setCaretPosition(0);
        fileLabel.setText(currentReportFile == null ? " " : currentReportFile.getAbsolutePath());
        String name = currentReportFile == null ? TITLE : TITLE + " - " + currentReportFile.getName();
        setTitle(modified ? name + " *" : name);
    }
}
