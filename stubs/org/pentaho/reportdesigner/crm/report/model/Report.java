// Stand-in for the report designer (not served): the report being edited. The designer's own
// model is not rebuilt: a report keeps the text of the template it was read from and one data set
// that reads from a database connection.
package org.pentaho.reportdesigner.crm.report.model;

import java.io.IOException;
import java.net.URL;

import org.gjt.xpp.XmlPullNode;
import org.gjt.xpp.XmlPullParserException;
import org.pentaho.reportdesigner.crm.report.datasetplugin.multidataset.MultiDataSetReportElement;
import org.pentaho.reportdesigner.crm.report.model.dataset.DataSetsReportElement;

public class Report extends ReportElement {

    private final DataSetsReportElement dataSetsReportElement = new DataSetsReportElement();
    private String definition = "<report/>\n";
    private URL resourceBundleClasspath;

    public Report() {
        getChildren().add(dataSetsReportElement);
        dataSetsReportElement.getChildren().add(new MultiDataSetReportElement());
    }

    public DataSetsReportElement getDataSetsReportElement() {
        return dataSetsReportElement;
    }

    public void setResourceBundleClasspath(URL resourceBundleClasspath) {
        this.resourceBundleClasspath = resourceBundleClasspath;
    }

    /**
     * The template as XML text.
     */
    public String getDefinition() {
        return definition;
    }

    /**
     * Reads the element the node stands on with everything inside it.
     */
    public void readObject(XmlPullNode node) throws XmlPullParserException, IOException {
        StringBuilder sb = new StringBuilder();
        write(node, sb);
        definition = sb.append('\n').toString();
    }

    private static void write(XmlPullNode node, StringBuilder sb) throws XmlPullParserException, IOException {
        sb.append('<').append(node.getRawName());
        for (int i = 0; i < node.getAttributeCount(); i++) {
            sb.append(' ').append(node.getAttributeRawName(i)).append("=\"");
            escape(node.getAttributeValue(i), sb);
            sb.append('"');
        }
        sb.append('>');
        Object child;
        while ((child = node.readNextChild()) != null) {
            if (child instanceof XmlPullNode) {
                write((XmlPullNode) child, sb);
            } else {
                escape(child.toString(), sb);
            }
        }
        sb.append("</").append(node.getRawName()).append('>');
    }

    private static void escape(String s, StringBuilder sb) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '<') {
                sb.append("&lt;");
            } else if (c == '>') {
                sb.append("&gt;");
            } else if (c == '&') {
                sb.append("&amp;");
            } else if (c == '"') {
                sb.append("&quot;");
            } else {
                sb.append(c);
            }
        }
    }
}
