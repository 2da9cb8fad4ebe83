// Stand-in for the report designer (not served): writes a report to the file the report engine
// runs it from.
package org.pentaho.reportdesigner.crm.report.reportexporter.jfreereport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.pentaho.reportdesigner.crm.report.model.Report;

/**
 * Writes the report's definition to the report file given at construction. The action file,
 * the publishing data and the output type belong to the engine, which this stand-in does not
 * rebuild, so they are not used.
 */
public class JFreeReportFileExporter {

    private final File reportFile;

    public JFreeReportFileExporter(File reportFile, File xactionFile, boolean publish, String url,
            String password, String outputType, boolean showResult) {
        this.reportFile = reportFile;
    }

    public void exportReport(boolean checkOverwrite, Report report) throws Exception {
        Writer writer = new OutputStreamWriter(new FileOutputStream(reportFile), "UTF-8");
        try {
            writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            writer.write(report.getDefinition());
        } finally {
            writer.close();
        }
    }
}
