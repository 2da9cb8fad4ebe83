// Stand-in for the report designer (not served): opens a template in the designer window.
package org.pentaho.reportdesigner.crm.report.commands;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.gjt.xpp.XmlPullNode;
import org.gjt.xpp.XmlPullParser;
import org.gjt.xpp.XmlPullParserFactory;
import org.pentaho.reportdesigner.crm.report.ReportDialog;
import org.pentaho.reportdesigner.crm.report.model.Report;
import org.pentaho.reportdesigner.crm.report.model.ReportFactory;
import org.pentaho.reportdesigner.lib.client.commands.AbstractCommand;
import org.pentaho.reportdesigner.lib.client.commands.CommandEvent;
import org.pentaho.reportdesigner.lib.client.i18n.TranslationManager;
import org.pentaho.reportdesigner.lib.client.util.IOUtil;

/**
 * Lets the user choose a .report file and shows it in the designer window.
 */
public class OpenReportCommand extends AbstractCommand {

    public OpenReportCommand() {
        super("OpenReportCommand");
        getTemplatePresentation().setText("Open...");
    }

    public void execute(CommandEvent e) {
        ReportDialog reportDialog = (ReportDialog) e.getPresentation().getCommandApplicationRoot();
        File current = reportDialog.getCurrentReportFile();
        JFileChooser chooser = new JFileChooser(current == null ? null : current.getParentFile());
        chooser.setFileFilter(new FileNameExtensionFilter("*.report", "report"));
        if (chooser.showOpenDialog(reportDialog) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(reader);
            parser.next();
            XmlPullNode node = factory.newPullNode(parser);
            Report report = ReportFactory.createEmptyReport();
            report.readObject(node);
            reportDialog.setReport(report);
            reportDialog.getWorkspaceSettings().put("LastAccessedReportFile", file.getCanonicalPath());
            reportDialog.setCurrentReportFile(file);
            reportDialog.setModified(false);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(reportDialog,
                    TranslationManager.getInstance().getTranslation("R", "OpenReportCommand.InvalidFile.Message"),
                    TranslationManager.getInstance().getTranslation("R", "OpenReportCommand.InvalidFile.Title"),
                    JOptionPane.ERROR_MESSAGE);
        } finally {
            IOUtil.closeStream(reader);
        }
    }
}
