/*
 * Seeds two articles taxed 19 and 7, changes the normal and reduced rates to 20 and 5 in
 * CalculationPro's settings, and checks that both articles and the global settings carry the new
 * rates.
 */
package Modules.Operations;

import static Modules.Operations.OperationsTest.count;
import static org.junit.Assert.assertEquals;

import Control.Main;
import Control.TestSupport;

import Modules.Operations.GUI.SettingsDialog;

import Tools.Messages;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * A change of the tax rates in CalculationPro's settings rewrites the articles' tax.
 */
public class TaxSettingsTest {

    @Test
    public void taxRateChangeRewritesTheArticleTax() throws Exception {
        File base = TestSupport.newBasedir();
        // One article is seeded at each rate, so both rewrites can be checked.
        TestSupport.sql(base, "SFW.FDB",
                "INSERT INTO article (id, type, num, name, tax) VALUES (901, 0, 'T-1', 'Voll', 19)",
                "INSERT INTO article (id, type, num, name, tax) VALUES (902, 0, 'T-2', 'Halb', 7)");
        Main.main(new String[]{"CalculationPro"});
        SettingsDialog s = (SettingsDialog) Main.getWorkSpaceController().getSubModuleInstance(SettingsDialog.class.getName());
        TestSupport.onEdt(() -> {
            Main.getWorkSpaceController().openInternalFrame("SettingsDialog");
            ((JTextField) Messages.field(s, "normalTextField")).setText("20");
            ((JTextField) Messages.field(s, "reducedTextField")).setText("5");
        });
        // The save is queued with later because it asks for confirmation, which is answered yes
        // here.
        TestSupport.later(((JButton) Messages.field(s, "saveglobalButton"))::doClick);
        Messages.answer(JOptionPane.YES_OPTION);
        TestSupport.onEdt(() -> { });
        // The article at 19 now has 20, the one at 7 has 5, and taxnormal in the global settings
        // is 20.
        assertEquals(20, count("SELECT tax FROM article WHERE id=901"));
        assertEquals(5, count("SELECT tax FROM article WHERE id=902"));
        assertEquals(20, count("SELECT taxnormal FROM documents_global_settings"));
    }
}
