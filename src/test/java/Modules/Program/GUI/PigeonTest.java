/*
 * Seeds two parent birds, starts the application as PigeonBreeder and works through the pigeon
 * population screen, the pigeon mating dialog and its certificate button in one test. Two young
 * birds are saved with the same parents, so their mating is between full siblings. That mating,
 * with its laid date, clutch and loft, is then stored, browsed back and printed. Results are
 * checked in the database with direct SQL and in the reports folder under the base directory.
 */
package Modules.Program.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;
import Tools.Messages;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pigeons: cock and hen with the pigeon extras, their mating with inbreeding, laid date, clutch
 * and loft, browsing it, and the mating certificate through the report stand-in.
 */
public class PigeonTest {

    private static File base;

    @BeforeClass
    public static void start() throws Exception {
        base = TestSupport.newBasedir();
        TestSupport.sql(base, "SFW.FDB",
                "INSERT INTO PR_ANIMAL_DATA (ID, FULL_NAME, GENDER, FATHER, MOTHER) VALUES (1, 'Altvogel', 1, 0, 0)",
                "INSERT INTO PR_ANIMAL_DATA (ID, FULL_NAME, GENDER, FATHER, MOTHER) VALUES (2, 'Altweibchen', 2, 0, 0)");
        Main.main(new String[]{"PigeonBreeder"});
    }

    @Test
    public void pigeonsMatingAndCertificate() throws Exception {
        PopulationModulPigeon pigeons = (PopulationModulPigeon) Main.getWorkSpaceController()
                .getSubModuleInstance(PopulationModulPigeon.class.getName());
        // The last character decides the gender: DV 08 gets index 1 and DV 07 index 0.
        for (String name : new String[]{"DV 07", "DV 08"}) {
            TestSupport.onEdt(() -> {
                pigeons.newAnimal();
                pigeons.nameField.setText(name);
                pigeons.genderBox.setSelectedIndex(name.endsWith("8") ? 1 : 0);
                pigeons.tattooField.setText(name + "-123");
                pigeons.fatherBox.setSelectedItem("Altvogel");
                pigeons.motherBox.setSelectedItem("Altweibchen");
                ((JTextField) Messages.field(pigeons, "ownerCardField")).setText("K-" + name);
                ((JTextField) Messages.field(pigeons, "speedField")).setText("1234,5");
                pigeons.saveAnimal();
            });
        }
        // The join ties the extras row to the animal through their shared ID; the tattoo comes
        // from the animal row.
        assertEquals("K-DV 07,1234.5,DV 07-123", TestSupport.value(base, "SFW.FDB",
                "SELECT p.OWNERCARD || ',' || CAST(p.SPEED AS NUMERIC(6,1)) || ',' || a.TATO FROM PR_PIGEON p JOIN PR_ANIMAL_DATA a ON a.ID = p.ID WHERE a.FULL_NAME = 'DV 07'"));
        assertTrue(PopulationModulPigeon.getFemaleAnimals().contains("DV 08"));
        // After the loop the screen still shows the last bird saved.
        assertEquals("DV 08", pigeons.nameField.getText());

        MatingDialogPigeon mating = (MatingDialogPigeon) Main.getWorkSpaceController()
                .getSubModuleInstance(MatingDialogPigeon.class.getName());
        TestSupport.onEdt(() -> {
            Main.getWorkSpaceController().openInternalFrame("MatingDialogPigeon");
            ((JComboBox) Messages.field(mating, "jFatherBox")).setSelectedItem("DV 07");
            ((JComboBox) Messages.field(mating, "jMotherBox")).setSelectedItem("DV 08");
            ((JTextField) Messages.field(mating, "laidField")).setText("01.03.2024");
            ((JTextField) Messages.field(mating, "clutchField")).setText("2");
            ((JTextField) Messages.field(mating, "barnstableField")).setText("Schlag Nord");
        });
        // The two birds share both parents, so the coefficient is 25,00, the same as for the
        // sibling dogs.
        assertEquals("25,00", ((JLabel) Messages.field(mating, "jCOI")).getText());
        TestSupport.onEdt(((JButton) Messages.field(mating, "BTN_Add"))::doClick);
        assertEquals("2024-03-01,2,Schlag Nord", TestSupport.value(base, "SFW.FDB",
                "SELECT LAID || ',' || CLUTCH || ',' || BARNSTABLE FROM PR_PIGEON_MATING"));

        // Clearing the clutch field before going to the first mating shows that browsing reloads
        // the stored clutch of 2.
        TestSupport.onEdt(() -> {
            ((JTextField) Messages.field(mating, "clutchField")).setText("");
            ((JButton) Messages.field(mating, "BTN_First")).doClick();
        });
        assertEquals(1, ((JTable) Messages.field(mating, "matingTable")).getRowCount());
        assertEquals("2", ((JTextField) Messages.field(mating, "clutchField")).getText());

        TestSupport.onEdt(((JButton) Messages.field(mating, "jDeckBTN"))::doClick);
        // The certificate file name ends with both parent names in parentheses, and exactly one
        // such file must exist.
        File[] pdfs = new File(base, "pentaho/reports").listFiles((d, n) -> n.endsWith("(DV 07 x DV 08).pdf"));
        assertEquals(1, pdfs.length);
    }
}
