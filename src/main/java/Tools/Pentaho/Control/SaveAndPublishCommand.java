package Tools.Pentaho.Control;

import Control.Main;

import Tools.GlobalLanguageStrings;

import java.awt.EventQueue;
import java.io.File;

import org.pentaho.reportdesigner.crm.report.ReportDialog;
import org.pentaho.reportdesigner.crm.report.model.Report;
import org.pentaho.reportdesigner.crm.report.reportexporter.jfreereport.JFreeReportFileExporter;
import org.pentaho.reportdesigner.lib.client.commands.AbstractCommand;
import org.pentaho.reportdesigner.lib.client.commands.CommandEvent;
import org.pentaho.reportdesigner.lib.client.components.ProgressDialog;
import org.pentaho.reportdesigner.lib.client.i18n.TranslationManager;
import org.pentaho.reportdesigner.lib.client.util.UncaughtExcpetionsModel;

/**
 * Command that saves the open report "<name>.report" for the report engine: the report is
 * exported as "<name>.xml" next to "<name>.xaction" in the folder of the open report, so that
 * Reports.showPDF(.., name, ..) prints with the edited template.
 */
public class SaveAndPublishCommand extends AbstractCommand {

  private static final String REPORT_FILE_ENDING = ".report";

  public SaveAndPublishCommand() {
    super("SaveAndPublishCommand"); //$NON-NLS-1$
    getTemplatePresentation().setText(GlobalLanguageStrings.save);
    getTemplatePresentation().setDescription(GlobalLanguageStrings.save);
  }

  /**
   * Enabled only while the dialog holds a report that was opened from a "<name>.report" file.
   */
  public void update(final CommandEvent e) {
    ReportDialog reportDialog = (ReportDialog) e.getPresentation().getCommandApplicationRoot();
    File currentReportFile = reportDialog.getCurrentReportFile();
    e.getPresentation().setEnabled(reportDialog.getReport() != null && currentReportFile != null
        && currentReportFile.getName().endsWith(REPORT_FILE_ENDING));
  }

  public void execute(final CommandEvent e) {
    final ReportDialog reportDialog = (ReportDialog) e.getPresentation().getCommandApplicationRoot();
    save(reportDialog);
  }

  /**
   * E.g. "/r/a.report" writes "/r/a.xml" for the action sequence "/r/a.xaction".
   */
  public void save(final ReportDialog reportDialog) {
    File currentReportFile = reportDialog.getCurrentReportFile();
    String fileName = currentReportFile.getName();
    fileName = fileName.substring(0, fileName.length() - REPORT_FILE_ENDING.length());
    File folder = currentReportFile.getAbsoluteFile().getParentFile();
    export(reportDialog, new File(folder, fileName + ".xml"), new File(folder, fileName + ".xaction"));
  }

  private void export(final ReportDialog reportDialog, final File reportFile, final File xactionFile) {
    final Report report = reportDialog.getReport();
    final ProgressDialog progressDialog = ProgressDialog.createProgressDialog(Main.getMainFrame(),
        TranslationManager.getInstance().getTranslation("R", "PublishToLocationCommand.ProgressDialog.Title"), ""); //$NON-NLS-1$ //$NON-NLS-2$

    // Daemon thread, so it cannot keep the JVM alive. Swing calls go back through EventQueue.
    Thread t = new Thread(new Runnable() {

      public void run() {
        JFreeReportFileExporter reportExporter = new JFreeReportFileExporter(reportFile, xactionFile, false, "", "", "pdf", false); //$NON-NLS-1$
        try {
          reportExporter.exportReport(false, report);
          EventQueue.invokeLater(new Runnable() {
            public void run() {
              reportDialog.setModified(false);
            }
          });
        } catch (final Exception e) {
          EventQueue.invokeLater(new Runnable() {
            public void run() {
              progressDialog.dispose();
              UncaughtExcpetionsModel.getInstance().addException(e);
            }
          });
        }

        EventQueue.invokeLater(new Runnable() {
          public void run() {
            progressDialog.dispose();
          }
        });
      }
    });

    t.setDaemon(true);
    t.start();

    // The progress dialog is shown only if the export is still running.
    if (t.isAlive()) {
      progressDialog.setVisible(true);
    } else {
      progressDialog.dispose();
    }
  }
}
