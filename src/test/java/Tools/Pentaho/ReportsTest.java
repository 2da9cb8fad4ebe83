/*
 * Drives the Reports helper after the application has started. createPDF and showHTML must write
 * files named after the title into pentaho/reports under the base directory, with the template,
 * title, query and database path readable in them. openReportInDesigner must show the
 * ScoutDesigner sub-module with the named template file loaded. The designer's first two buttons
 * then write an XML copy of the template and a preview PDF.
 */
package Tools.Pentaho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Tools.Pentaho.GUI.ScoutDesigner;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Report files written through the report platform stand-in, and the designer frame of the
 * settings module opening a template by name.
 */
public class ReportsTest {

    private static File base;

    @BeforeClass
    public static void start() throws Exception {
        base = TestSupport.newBasedir();
        Main.main(new String[]{"CalculationPro"});
    }

    @Test
    public void createPDFAndShowHTMLWriteFilesWithTheParameters() throws Exception {
        HashMap parameters = new HashMap();
        parameters.put("TITLE", "Angebot 4711");
        parameters.put("QUERY", "select * from article_report_view where id=3");
        // LOGO points at a file that does not exist, and the PDF is still expected to be written.
        parameters.put("LOGO", new File(base, "missing.png").getPath());
        Reports.createPDF("Artikel 12/7: Preis?", "ARTICLE_TEMPLATE", parameters);

        // The title Artikel 12/7: Preis? becomes the file name Artikel 127 Preis.pdf, with the
        // slash, colon and question mark dropped. getReportPath must name the same folder.
        File pdf = new File(base, "pentaho/reports/Artikel 127 Preis.pdf");
        assertEquals(pdf.getAbsolutePath(), new File(Reports.getReportPath(), pdf.getName()).getAbsolutePath());
        PdfReader reader = new PdfReader(pdf.getPath());
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        // Page 1 must carry the template path ending in reportvorlagen/ARTICLE_TEMPLATE.xaction,
        // the TITLE and QUERY parameters, and the database path data/SFW.FDB.
        assertTrue(text, text.contains("reportvorlagen/ARTICLE_TEMPLATE.xaction"));
        assertTrue(text, text.contains("Angebot 4711"));
        assertTrue(text, text.contains("article_report_view"));
        assertTrue(text, text.contains("data/SFW.FDB"));

        Reports.showHTML("Liste", "ARTICLELIST_TEMPLATE", parameters);
        String html = new String(Files.readAllBytes(new File(base, "pentaho/reports/Liste.html").toPath()), "UTF-8");
        assertTrue(html, html.contains("Angebot 4711"));
        // The HTML output lists the output type html as a table row, next to the same title.
        assertTrue(html, html.contains("<td>output-type</td><td>html</td>"));
    }

    @Test
    public void designerFrameOpensTemplateByName() throws Exception {
        // Writes ARTICLE_TEMPLATE.report into pentaho/reportvorlagen, so the designer has a
        // template to open by name.
        File templates = new File(base, "pentaho/reportvorlagen");
        templates.mkdirs();
        Files.write(new File(templates, "ARTICLE_TEMPLATE.report").toPath(),
                "<report name=\"Artikel\"><label>Artikelnummer</label></report>".getBytes("UTF-8"));
        final HashMap parameters = new HashMap();
        parameters.put("ID", "3");

        // The opening is queued to run later, and the sub-module instance is fetched by its class
        // name while it opens.
        TestSupport.later(() -> Reports.openReportInDesigner("ARTICLE_TEMPLATE", parameters));
        ScoutDesigner frame = (ScoutDesigner) Main.getWorkSpaceController().getSubModuleInstance(ScoutDesigner.class.getName());
        // Polls up to 100 times at 100 ms, about 10 s, until the frame shows and a current report
        // file is set. The empty onEdt call then lets pending events finish.
        for (int i = 0; i < 100 && !(frame.isShowing() && Main.getReport().getCurrentReportFile() != null); i++) {
            Thread.sleep(100);
        }
        TestSupport.onEdt(() -> { });
        assertTrue(frame.isShowing());
        assertEquals("ARTICLE_TEMPLATE", frame.getTemplate());
        // The designer must hold the very map passed in, not a copy.
        assertSame(parameters, frame.getHash());
        // Both paths are made canonical, so a relative and an absolute form of the same file
        // compare equal.
        assertEquals(new File(templates, "ARTICLE_TEMPLATE.report").getCanonicalFile(),
                Main.getReport().getCurrentReportFile().getCanonicalFile());
        String shown = TestSupport.find(frame.getContentPane(), JTextArea.class).getText();
        assertTrue(shown, shown.contains("<label>Artikelnummer</label>"));

        // save and publish, then the preview with the designer's parameters
        java.util.List<JButton> commands = TestSupport.findAll(frame.getContentPane(), JButton.class);
        // The first button found in the content pane must write ARTICLE_TEMPLATE.xml next to the
        // template, with the label from the report file.
        TestSupport.onEdt(() -> commands.get(0).doClick());
        String xml = new String(Files.readAllBytes(new File(templates, "ARTICLE_TEMPLATE.xml").toPath()), "UTF-8");
        assertTrue(xml, xml.contains("<label>Artikelnummer</label>"));
        // The second button must render temp.pdf from a temp.xaction, and the parameter ID 3 given
        // to the designer appears on its first page.
        TestSupport.onEdt(() -> commands.get(1).doClick());
        String preview = new PdfTextExtractor(new PdfReader(new File(base, "pentaho/reports/temp.pdf").getPath())).getTextFromPage(1);
        assertTrue(preview, preview.contains("reportvorlagen/temp.xaction"));
        assertTrue(preview, preview.contains("ID 3"));
    }
}
