// Stand-in for the report platform (not served): runs an action sequence of the solution folder.
// The report engine itself is not rebuilt: a report is a document that names the template and
// lists the parameters the caller computed.
package org.pentaho.core.solution;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;

import org.pentaho.core.system.IApplicationContext;
import org.pentaho.core.system.PentahoSystem;

/**
 * Runs an action by its path. The parameter "output-type" chooses the result: "html" writes an
 * HTML page to the stream, "swing-preview" or "preview" opens a window, anything else writes a
 * PDF. Without a stream and without a preview (the backup jobs) nothing is run.
 */
public class SolutionHelper {

    private static final Logger LOG = Logger.getLogger(SolutionHelper.class.getName());

    public static ISolutionEngine execute(String description, String userName, String actionPath,
            HashMap parameters, OutputStream out) throws IOException {
        Map<String, Object> values = sortedParameters(parameters);
        Object type = values.get("output-type");
        String template = describeTemplate(actionPath);

        if ("swing-preview".equals(type) || "preview".equals(type)) {
            showPreview(description, template, values);
        } else if (out == null) {
            LOG.warning("Action " + actionPath + " not run: this stand-in runs reports only");
        } else if ("html".equals(type)) {
            writeHTML(description, template, values, out);
        } else {
            writePDF(description, template, values, out);
        }
        // The engine returned here has no methods or state, so callers cannot learn from it
        // whether a report was written, previewed or skipped. The platform's execute instead
        // returns the solution engine that ran the action, and the run's status can be read from
        // it.
        return new ISolutionEngine() {
        };
    }

    /**
     * The parameters sorted by name; a missing map gives no parameters.
     */
    private static Map<String, Object> sortedParameters(HashMap parameters) {
        Map<String, Object> values = new TreeMap<String, Object>();
        if (parameters != null) {
            for (Iterator it = parameters.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                values.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return values;
    }

    /**
     * The action path, with a note when the file is not in the solution folder.
     */
    private static String describeTemplate(String actionPath) {
        IApplicationContext context = PentahoSystem.getApplicationContext();
        if (context != null && !new File(context.getSolutionPath(), actionPath).isFile()) {
            return actionPath + " (not found in " + context.getSolutionPath() + ")";
        }
        return actionPath;
    }

    private static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Image) {
            Image image = (Image) value;
            return "image " + image.getWidth(null) + " x " + image.getHeight(null);
        }
        return value.toString();
    }

    private static void writePDF(String description, String template, Map<String, Object> values,
            OutputStream out) throws IOException {
        Document document = new Document(PageSize.A4);
        try {
            PdfWriter writer = PdfWriter.getInstance(document, out);
            // The stream belongs to the caller, who closes it.
            writer.setCloseStream(false);
            document.addTitle(description);
            document.open();
            document.add(new Paragraph(description, FontFactory.getFont(FontFactory.HELVETICA_BOLD, 14, Font.BOLD)));
            document.add(new Paragraph("Template: " + template));
            document.add(new Paragraph(" "));
            PdfPTable table = new PdfPTable(new float[]{1f, 3f});
            table.setWidthPercentage(100);
            table.addCell("Parameter");
            table.addCell("Value");
            table.setHeaderRows(1);
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                table.addCell(entry.getKey());
                Object value = entry.getValue();
                com.lowagie.text.Image image = null;
                if (value instanceof Image && ((Image) value).getWidth(null) > 0) {
                    image = com.lowagie.text.Image.getInstance((Image) value, null);
                }
                if (image != null) {
                    table.addCell(image);
                } else {
                    table.addCell(text(value));
                }
            }
            document.add(table);
        } catch (DocumentException e) {
            throw new IOException(e.getMessage());
        } finally {
            if (document.isOpen()) {
                document.close();
            }
        }
    }

    private static void writeHTML(String description, String template, Map<String, Object> values,
            OutputStream out) throws IOException {
        Writer writer = new OutputStreamWriter(out, "UTF-8");
        writer.write("<html>\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n");
        writer.write("<title>" + escape(description) + "</title>\n</head>\n<body>\n");
        writer.write("<h1>" + escape(description) + "</h1>\n");
        writer.write("<p>Template: " + escape(template) + "</p>\n");
        writer.write("<table border=\"1\">\n<tr><th>Parameter</th><th>Value</th></tr>\n");
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            writer.write("<tr><td>" + escape(entry.getKey()) + "</td><td>" + escape(text(entry.getValue())) + "</td></tr>\n");
        }
        writer.write("</table>\n</body>\n</html>\n");
        // The stream belongs to the caller, who closes it.
        writer.flush();
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    private static void showPreview(final String description, final String template,
            Map<String, Object> values) {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        final Object[][] rows = new Object[values.size()][];
        int i = 0;
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            rows[i++] = new Object[]{entry.getKey(), text(entry.getValue())};
        }
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                JFrame frame = new JFrame(description);
                frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                JTable table = new JTable(rows, new Object[]{"Parameter", "Value"});
                table.setEnabled(false);
                frame.getContentPane().add(new JLabel("Template: " + template), BorderLayout.NORTH);
                frame.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
                frame.setSize(600, 400);
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }
}
