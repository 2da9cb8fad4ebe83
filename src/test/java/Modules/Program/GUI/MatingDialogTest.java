/*
 * Seeds the breeder database with two founders and two of their offspring, Rex and Bella, plus two
 * breed configuration rows. It then starts the application as DogBreeder and opens the mating
 * dialog once for both tests. Picking a father and a mother in the dialog's combo boxes makes it
 * compute the figures read back from its labels, fields and blood table. The add button stores the
 * mating, the print menu item fills a cover paper template in the text editor, and the delete
 * button removes the mating after a confirmation. Database state is read back with direct SQL
 * through the value helper.
 */
package Modules.Program.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;
import Modules.Print.GUI.Texteditor;
import Tools.JavaExtensions.GUI.ImagePanel;
import Tools.Messages;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Planning a mating of two full siblings: inbreeding, ancestor loss, blood groups and breed
 * values from the pedigree; the warning for a missing breed value; save and delete.
 */
public class MatingDialogTest {

    private static File base;
    /**
     * The one mating dialog shared by both tests.
     */
    private static MatingDialog dialog;

    @BeforeClass
    public static void start() throws Exception {
        base = TestSupport.newBasedir();
        // Column list shared by the four inserts: animals 1 and 2 have no parents (0), while 3 and
        // 4 both have father 1 and mother 2, so Rex and Bella are full siblings.
        String cols = "INSERT INTO PR_ANIMAL_DATA (ID, FULL_NAME, GENDER, FATHER, MOTHER, BLOOD, HD, ED, EPILEPSIE, HC, PRA, RD, PL, OCD, OLS) VALUES ";
        // Only Rex gets a picture path, read back after the picture click.
        TestSupport.sql(base, "SFW.FDB",
                cols + "(1, 'Opa', 1, 0, 0, 0, '', '', '', '', '', '', '', '', '')",
                cols + "(2, 'Oma', 2, 0, 0, 0, '', '', '', '', '', '', '', '', '')",
                cols + "(3, 'Rex', 1, 1, 2, 0, 'A', '1', '0', '0', '0', '0', '0', '0', '0')",
                cols + "(4, 'Bella', 2, 1, 2, 1, 'B', '2', '0', '0', '0', '0', '0', '0', '0')",
                "UPDATE PR_ANIMAL_DATA SET PICTUREPATH = 'src/main/resources/gun32.png' WHERE ID = 3",
                "INSERT INTO PR_BREED_CONFIG (ID, APPELLATION, DESCRIPTION, VAL, TEXTFIELD) VALUES (1, '_A', '_frei', 1, 'jHD')",
                "INSERT INTO PR_BREED_CONFIG (ID, APPELLATION, DESCRIPTION, VAL, TEXTFIELD) VALUES (2, '_B', '_leicht', 2, 'jHD')");
        Main.main(new String[]{"DogBreeder"});
        dialog = (MatingDialog) Main.getWorkSpaceController().getSubModuleInstance(MatingDialog.class.getName());
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("MatingDialog"));
    }

    /**
     * Runs a query against the test database file and returns its single value as text.
     */
    private static String value(String sql) throws Exception {
        return TestSupport.value(base, "SFW.FDB", sql);
    }

    /**
     * Sets both parents by their item text in one event-thread task.
     */
    private static void choose(String father, String mother) throws Exception {
        TestSupport.onEdt(() -> {
            ((JComboBox) Messages.field(dialog, "jFatherBox")).setSelectedItem(father);
            ((JComboBox) Messages.field(dialog, "jMotherBox")).setSelectedItem(mother);
        });
    }

    @Test
    public void siblingMatingIsComputedSavedAndDeleted() throws Exception {
        choose("Rex", "Bella");
        ImagePanel father = Messages.field(dialog, "fatherPicture");
        JLabel picture = TestSupport.find(father, JLabel.class);
        // A left click on the father's picture label is queued; the file chooser it opens is
        // cancelled, so the path stays the stored one.
        TestSupport.later(() -> picture.dispatchEvent(new MouseEvent(picture, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        Messages.cancelChooser();
        TestSupport.onEdt(() -> { });
        assertEquals("src/main/resources/gun32.png", father.getFilePath());
        // Each grandparent sits one step above both parents, so each adds (1/2)^3, and the two
        // together give 0.25, shown as 25,00.
        assertEquals("25,00", ((JLabel) Messages.field(dialog, "jCOI")).getText());
        // The two parent places and four grandparent places hold six entries but only four
        // different animals; 2 lost out of 6 is 33,33 percent.
        assertEquals("33,33", ((JLabel) Messages.field(dialog, "jAVK")).getText());
        // HD and ED come out as 1.5, the mean of 1 and 2, written with a dot unlike the labels.
        assertEquals("1.5", ((JTextField) Messages.field(dialog, "jHD")).getText());
        assertEquals("1.5", ((JTextField) Messages.field(dialog, "jED")).getText());
        JTable blood = Messages.field(dialog, "jBloodTable");
        // The parents' blood values 0 and 1 are expected to give a single combination with a share
        // of 100.
        assertEquals(1, blood.getRowCount());
        assertEquals("AB", blood.getValueAt(0, 0));
        assertEquals(100, blood.getValueAt(0, 1));

        TestSupport.onEdt(((JButton) Messages.field(dialog, "BTN_Add"))::doClick);
        // Stored row: father 3, mother 4, mating 1 and coefficient 25.00; the CAST fixes two
        // decimals for the string comparison.
        assertEquals("3,4,1,25.00", value("SELECT FATHER || ',' || MOTHER || ',' || MATING || ',' || CAST(COI AS NUMERIC(5,2)) FROM PR_ANIMAL_DATA WHERE MATING IS NOT NULL"));
        JTable matings = Messages.field(dialog, "matingTable");
        assertEquals(1, matings.getRowCount());

        File templates = new File(base, "templates/animal");
        templates.mkdirs();
        // Files.copy without options fails if the target already exists, so the template is copied
        // only here.
        Files.copy(new File("templates/animal/COVER_PAPER_de.rtf").toPath(), new File(templates, "COVER_PAPER_de.rtf").toPath());
        TestSupport.later(((javax.swing.JMenuItem) Messages.field(dialog, "print"))::doClick);
        // The print question is answered No, and the empty event-thread task then waits for the
        // editor to be filled.
        Messages.answer(JOptionPane.NO_OPTION);
        TestSupport.onEdt(() -> { });
        Texteditor editor = (Texteditor) Main.getWorkSpaceController().getSubModuleInstance(Texteditor.class.getName());
        String paper = ((JEditorPane) Messages.field(editor, "editorPane")).getDocument().getText(0,
                ((JEditorPane) Messages.field(editor, "editorPane")).getDocument().getLength());
        // Both parent names must be filled in and the father placeholder replaced.
        assertTrue(paper, paper.contains("Name: Rex") && paper.contains("Name: Bella") && !paper.contains("<FATHER_NAME>"));

        TestSupport.onEdt(() -> matings.changeSelection(0, 0, false, false));
        TestSupport.later(((JButton) Messages.field(dialog, "BTN_Delete"))::doClick);
        // Delete asks for confirmation, which is answered Yes.
        Messages.answer(JOptionPane.YES_OPTION);
        TestSupport.onEdt(() -> { });
        assertEquals("0", value("SELECT COUNT(*) FROM PR_ANIMAL_DATA WHERE MATING IS NOT NULL"));
        // The four seeded animals remain; only the mating is gone.
        assertEquals("4", value("SELECT COUNT(*) FROM PR_ANIMAL_DATA"));
    }

    @Test
    public void missingBreedValueOfAParentWarns() throws Exception {
        choose("Rex", "Bella");
        // Oma's row has empty breed fields, so switching to her as mother must warn; the change is
        // queued so the message can be waited for.
        TestSupport.later(() -> ((JComboBox) Messages.field(dialog, "jMotherBox")).setSelectedItem("Oma"));
        String message = Messages.waitForMessage().toString();
        assertTrue(message, message.startsWith(dialog.messages.getString("CANT_CALC_BREED_VALUES")));
        // After the fixed text, the message must name the missing PRA value.
        assertTrue(message, message.contains("PRA"));
    }
}
