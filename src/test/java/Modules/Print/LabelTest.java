package Modules.Print;

import static org.junit.Assert.assertEquals;

import Control.DBAccess.DBAccess;
import Control.Main;
import Control.TestSupport;

import Modules.Print.GUI.LabelPrintDialog;

import Tools.Messages;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * An address label's text and format are stored in LABEL_DATA when its preview is asked for.
 */
public class LabelTest {

    @Test
    public void addressLabelFormatIsStored() throws Exception {
        TestSupport.newBasedir();
        Main.main(new String[]{"CalculationPro"});
        LabelPrintDialog l = (LabelPrintDialog) Main.getWorkSpaceController().getSubModuleInstance(LabelPrintDialog.class.getName());
        TestSupport.onEdt(() -> {
            Main.getWorkSpaceController().openInternalFrame("LabelPrintDialog");
            ((JTabbedPane) Messages.field(l, "labelTabbedPane")).setSelectedComponent(Messages.field(l, "adressLabelPanel"));
            ((JTextArea) Messages.field(l, "adressTextArea")).setText("Erika Muster\nHauptstr. 1\n12345 Musterstadt");
        });
        TestSupport.later(((JButton) Messages.field(l, "previewButton"))::doClick);
        String data = null;
        for (int i = 0; i < 100 && data == null; i++) {
            Thread.sleep(100);
            DBAccess db = Main.getDBAccess().copy();
            db.setSqlStmt("SELECT printdata FROM label_data WHERE id=1 AND type=0");
            db.execSql();
            data = db.cursorNext() ? db.getResultString(1) : null;
            db.disconnect();
        }
        assertEquals("Erika Muster\nHauptstr. 1\n12345 Musterstadt", data);
    }
}
