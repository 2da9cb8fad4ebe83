/*
 * Previews the report open in the designer as a PDF by temporarily overwriting the report's .xml
 * file next to its .report file. save derives sibling paths, copies the .xaction to temp.xaction
 * and backs up the .xml to temp.xml. export then writes the current report model over the .xml on
 * a background thread while a progress dialog is shown. doPreview asks Reports to show the PDF for
 * the "temp" template with the designer's parameter map, and save finally copies temp.xml back
 * over the .xml, all within the folder of the current report file.
 */
package Tools.Pentaho.Control;

import Control.Main;

import Tools.Pentaho.GUI.ScoutDesigner;
import Tools.Pentaho.PentahoInit;
import Tools.Pentaho.Reports;
import Tools.gt;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.KeyStroke;

import org.pentaho.reportdesigner.crm.report.IconLoader;
import org.pentaho.reportdesigner.crm.report.ReportDialog;
import org.pentaho.reportdesigner.crm.report.model.Report;
import org.pentaho.reportdesigner.crm.report.reportexporter.jfreereport.JFreeReportFileExporter;
import org.pentaho.reportdesigner.lib.client.commands.AbstractCommand;
import org.pentaho.reportdesigner.lib.client.commands.CommandEvent;
import org.pentaho.reportdesigner.lib.client.components.ProgressDialog;
import org.pentaho.reportdesigner.lib.client.i18n.TranslationManager;
import org.pentaho.reportdesigner.lib.client.util.UncaughtExcpetionsModel;

public class PreviewCommand extends AbstractCommand {
  public PreviewCommand() {
    super("PreviewCommand"); //$NON-NLS-1$
    // Label, description, mnemonic, icon and accelerator all come from the "R" translation bundle,
    // so the keyboard shortcut is whatever key string that bundle holds.
    getTemplatePresentation().setText(TranslationManager.getInstance().getTranslation("R", "ReportDialog.Tab.Preview")); //$NON-NLS-1$ //$NON-NLS-2$
    getTemplatePresentation().setDescription(TranslationManager.getInstance().getTranslation("R", "GoToPreviewViewCommand.Description")); //$NON-NLS-1$ //$NON-NLS-2$
    getTemplatePresentation().setMnemonic(TranslationManager.getInstance().getMnemonic("R", "ReportDialog.Tab.Preview")); //$NON-NLS-1$ //$NON-NLS-2$
    getTemplatePresentation().setDisplayedMnemonicIndex(TranslationManager.getInstance().getDisplayedMnemonicIndex("R", //$NON-NLS-1$
        "ReportDialog.Tab.Preview")); //$NON-NLS-1$
    getTemplatePresentation().setIcon("16*16", IconLoader.getInstance().getPreviewPDFIcon()); //$NON-NLS-1$
    getTemplatePresentation().setAccelerator(KeyStroke.getKeyStroke(TranslationManager.getInstance().getTranslation("R", //$NON-NLS-1$
        "GoToPreviewViewCommand.Accelerator"))); //$NON-NLS-1$
  }

  public void update(final CommandEvent e) {
    // The application root is cast to ReportDialog, and the command is enabled only while that
    // dialog holds a report, so execute is not offered without one.
    ReportDialog reportDialog = (ReportDialog) e.getPresentation().getCommandApplicationRoot();
    e.getPresentation().setEnabled(reportDialog.getReport() != null);
  }

  public void execute(final CommandEvent e) {
    final ReportDialog reportDialog = (ReportDialog) e.getPresentation().getCommandApplicationRoot();
    save(reportDialog);
  }

  public void save(final ReportDialog reportDialog) {
    File currentReportFile = reportDialog.getCurrentReportFile();
    File xActionFile = currentReportFile;
    File xmlFile = currentReportFile;
    File oldReportFile = currentReportFile;
    String path = ""; // Allgemeiner Pfad bis zum Ordner
    String tmp = ""; // Hilfs-Variable
    // Paths are split by hand: for /reports/sales.report, tmp becomes /reports/ and fileName
    // becomes sales; the name must contain .report, otherwise indexOf returns -1 and substring
    // throws.
    path = oldReportFile.getAbsolutePath();
    String fileName = oldReportFile.getName(); // Dateiname ohne Pfad
    int index = path.indexOf(fileName); // Pfad ohne Dateiname
    tmp = path.substring(0, index);
    index = fileName.indexOf(".report"); // Endung wird abgeschnitten
    fileName = fileName.substring(0, index);
    // With that example this yields /reports/sales.xml, /reports/sales.xaction and the backup
    // /reports/temp.xml; the .xml is the file that export overwrites.
    currentReportFile = new File(tmp + fileName + ".xml");
    xActionFile = new File(tmp + fileName + ".xaction");
    xmlFile = new File(tmp + "temp.xml");
    // temp.xaction must exist before export, because the export thread reads it from the same
    // folder. temp.xml keeps the previous report xml so it can be copied back after the preview. A
    // failed backup copy is printed and the report xml is left untouched, without a preview.
    try {
      gt.copyFile(xActionFile.getCanonicalPath(), (tmp + "temp.xaction"));
      if (!gt.copyFile(currentReportFile.getCanonicalPath(), xmlFile.getCanonicalPath())) {
        return;
      }
    } catch (IOException ex) {
      ex.printStackTrace();
      return;
    }
    // Overwrites the .xml with the report model as it is currently held by the dialog, so the
    // preview reflects the edited state.
    export(reportDialog.getReport(), currentReportFile);
    doPreview();
    // restore the original report xml from temp.xml
    currentReportFile = new File(tmp + fileName + ".xml");
    xmlFile = new File(tmp + "temp.xml");
    try {
      // A failed restore is only printed, which leaves the exported content in the .xml.
      gt.copyFile(xmlFile.getCanonicalPath(), currentReportFile.getCanonicalPath());
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  private void export(final Report report, final File reportFile) {
  // hier wird der einzige Unterschied gemacht, xaction-File mit temp ersetzt
    final ProgressDialog progressDialog = ProgressDialog.createProgressDialog(Main.getMainFrame(),
        TranslationManager.getInstance().getTranslation("R", "PublishToLocationCommand.ProgressDialog.Title"), ""); //$NON-NLS-1$ //$NON-NLS-2$

    Thread t = new Thread(new Runnable() {

      public void run() {
        String path = "";
        String tmp = "";
        // Recomputes the folder from the .xml path the same way save does, so temp.xaction is
        // looked up in the folder that save copied it to.
        path = reportFile.getAbsolutePath();
        String fileName = reportFile.getName(); // Dateiname ohne Pfad
        int index = path.indexOf(fileName); // Pfad ohne Dateiname
        tmp = path.substring(0, index);
        File xactionFile = new File(tmp + "temp.xaction");
        // The exporter is built for the target .xml and temp.xaction with the "pdf" output type.
        JFreeReportFileExporter reportExporter = new JFreeReportFileExporter(reportFile, xactionFile, false, "", "", "pdf", false); //$NON-NLS-1$
        try {
          reportExporter.exportReport(false, report);
        } catch (final Exception e) {
          // UI work is posted to the event thread; on failure the dialog is closed and the
          // exception is handed to the shared exception model, and the dispose posted below still
          // runs afterwards.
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

    // As a daemon thread, the export never keeps the JVM running on exit.
    t.setDaemon(true);
    t.start();

    // If the export has already finished before this check, the dialog is disposed rather than
    // shown; otherwise it is shown and later closed by the dispose posted from the thread.
    if (t.isAlive()) {
      progressDialog.setVisible(true);
    } else {
      progressDialog.dispose();
    }

  }

  public static void doPreview() {
    try {
      PentahoInit.getDialog().showDesignView(); // switch the designer back to the design view
    } catch (NullPointerException npe) { // Designer not open
    }
    // If looking up the designer fails with a NullPointerException, it is printed, template stays
    // empty and the map stays empty, so showPDF is called with empty names.
    HashMap hash = new HashMap();
    String template = ""; // Vorlage für Berichtsname
    try {
      hash = ((ScoutDesigner) Main.getWorkSpaceController().getSubModuleInstance(ScoutDesigner.class.getName())).getHash();
      template = "temp";
    } catch (NullPointerException npe) {
      npe.printStackTrace();
    }
    // The map is cloned (a shallow copy), so showPDF gets its own map and cannot add or remove
    // entries in the designer's.
    Reports.showPDF(template, template, (HashMap) hash.clone());
  }
}
