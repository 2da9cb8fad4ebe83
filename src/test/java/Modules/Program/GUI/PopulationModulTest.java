/*
 * Starts the application as DogBreeder on a fresh base directory with one title entry seeded, then
 * opens the population screen once and drives it through its public fields and methods. The create
 * helper fills in a new animal and saves it in one event-thread task. The first test builds a
 * small pedigree this way, adds a title, a growth record and a cost line to the last animal saved,
 * and then browses and deletes. Access rights are switched off and back on around the button
 * check. The refused saves are started with later so their messages can be read with
 * waitForMessage.
 */
package Modules.Program.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;
import Tools.GlobalLanguageStrings;
import Tools.Messages;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The dogs' master data: animals with pedigree, titles, growth records and costs; browsing and
 * deleting; the checks on name and dates.
 */
public class PopulationModulTest {

    private static File base;
    private static PopulationModul frame;

    @BeforeClass
    public static void start() throws Exception {
        base = TestSupport.newBasedir();
        // Seeds the title combo entry Champion that titleBox selects later.
        TestSupport.sql(base, "SFW.FDB", "INSERT INTO PR_COMBOS (ID, VAL, COMBONAME) VALUES (10, 'Champion', 'title')");
        Main.main(new String[]{"DogBreeder"});
        frame = (PopulationModul) Main.getWorkSpaceController().getSubModuleInstance(PopulationModul.class.getName());
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("PopulationModul"));
    }

    private static String value(String sql) throws Exception {
        return TestSupport.value(base, "SFW.FDB", sql);
    }

    /**
     * An empty father or mother string means no parent; every animal gets HD grade A.
     */
    private static void create(String name, boolean female, String father, String mother, String birth) throws Exception {
        TestSupport.onEdt(() -> {
            frame.newAnimal();
            frame.nameField.setText(name);
            frame.genderBox.setSelectedIndex(female ? 1 : 0);
            frame.birthField.setText(birth);
            frame.fatherBox.setSelectedItem(father);
            frame.motherBox.setSelectedItem(mother);
            frame.hdField.setText("A");
            frame.saveAnimal();
        });
    }

    @Test
    public void animalsWithPedigreeTitlesGrowthAndCosts() throws Exception {
        create("Opa", false, "", "", "01.02.2015");
        create("Oma", true, "", "", "");
        create("Rex", false, "Opa", "Oma", "03.04.2019");
        // IDs are read back because the database assigns them.
        String opa = value("SELECT ID FROM PR_ANIMAL_DATA WHERE FULL_NAME='Opa'");
        String oma = value("SELECT ID FROM PR_ANIMAL_DATA WHERE FULL_NAME='Oma'");
        // Gender index 0 is stored as 1, and the birth date typed as day.month.year comes back as
        // year-month-day.
        assertEquals(opa + "," + oma + ",1,2019-04-03,A", value(
                "SELECT FATHER || ',' || MOTHER || ',' || GENDER || ',' || BIRTH || ',' || HD FROM PR_ANIMAL_DATA WHERE FULL_NAME='Rex'"));
        assertTrue(PopulationModul.getMaleAnimals().contains("Rex"));
        assertTrue(PopulationModul.getFemaleAnimals().contains("Oma"));

        // Title, growth record and cost are saved for the animal still on screen, Rex.
        TestSupport.onEdt(() -> {
            frame.titleBox.setSelectedItem("Champion");
            frame.titleDateField.setText("05.06.2021");
            frame.saveTitle();
            frame.sheetDateField.setText("01.05.2019");
            frame.sheetSizeField.setText("30");
            // The comma weight is stored as 4.5, which the WEIGHT=4.5 query below matches.
            frame.sheetWeightField.setText("4,5");
            frame.saveDataSheet();
            frame.articleField.setText("7");
            frame.quantityField.setText("2");
            frame.saveFinance();
        });
        String rex = value("SELECT ID FROM PR_ANIMAL_DATA WHERE FULL_NAME='Rex'");
        assertEquals("Champion", value("SELECT TITLE FROM PR_TITLE_VIEW WHERE ANIMAL=" + rex));
        assertEquals("1", value("SELECT COUNT(*) FROM PR_DATA_SHEET WHERE SIZES=30 AND WEIGHT=4.5 AND FID=" + rex));
        assertEquals("7/2", value("SELECT ARTICLE || '/' || QUANTITY FROM PR_ANIMAL_FINANCE WHERE ANIMAL=" + rex));
        assertEquals(1, frame.titleTable.getRowCount());
        // The one growth record gives the chart panel one component.
        assertEquals(1, frame.chartPanel.getComponentCount());

        // Navigation 0 goes to the animal with the lowest ID, as the query shows.
        TestSupport.onEdt(() -> frame.navigate(0));
        assertEquals(value("SELECT FIRST 1 FULL_NAME FROM PR_ANIMAL_DATA ORDER BY ID"), frame.nameField.getText());
        TestSupport.onEdt(() -> frame.navigate(3));
        assertEquals("Rex", frame.nameField.getText());
        // From Rex, navigation 1 reaches Oma, saved just before him.
        TestSupport.onEdt(() -> frame.navigate(1));
        assertEquals("Oma", frame.nameField.getText());
        // The delete is queued so its confirmation can be answered Yes from the test thread.
        TestSupport.later(frame::deleteAnimal);
        Messages.answer(JOptionPane.YES_OPTION);
        TestSupport.onEdt(() -> { });
        assertEquals(null, value("SELECT ID FROM PR_ANIMAL_DATA WHERE FULL_NAME='Oma'"));
        // The deleted animal also leaves the female list.
        assertFalse(PopulationModul.getFemaleAnimals().contains("Oma"));
    }

    @Test
    public void readOnlyRightsDisableEverySaveAndDelete() throws Exception {
        // The finally block turns the rights back on, so the other tests can still save.
        TestSupport.onEdt(() -> frame.setAccessRight(false));
        try {
            int buttons = 0;
            // Every button on the content pane labelled with the shared save or delete text must
            // be disabled.
            for (JButton b : TestSupport.findAll(frame.getContentPane(), JButton.class)) {
                if (GlobalLanguageStrings.save.equals(b.getText()) || GlobalLanguageStrings.delete.equals(b.getText())) {
                    assertFalse(b.getText(), b.isEnabled());
                    buttons++;
                }
            }
            // Exactly ten such buttons are expected, so a button that loses its label or a new one
            // changes the count.
            assertEquals(10, buttons);
        } finally {
            TestSupport.onEdt(() -> frame.setAccessRight(true));
        }
    }

    @Test
    public void missingOrTakenNameAndBadDateAreRefused() throws Exception {
        create("Luna", true, "", "", "");
        // Row count before the three refused saves; it must be unchanged at the end.
        String count = value("SELECT COUNT(*) FROM PR_ANIMAL_DATA");
        TestSupport.later(() -> {
            // A new animal saved with an empty name must give the missing-name message.
            frame.newAnimal();
            frame.saveAnimal();
        });
        assertEquals(frame.label("NAME_MISSING"), Messages.waitForMessage());
        TestSupport.later(() -> {
            // Luna already exists from the create above.
            frame.nameField.setText("Luna");
            frame.saveAnimal();
        });
        assertEquals(frame.label("NAME_EXISTS"), Messages.waitForMessage());
        TestSupport.later(() -> {
            frame.nameField.setText("Nala");
            // Day 31 of month 2 does not exist, so the date check refuses it.
            frame.birthField.setText("31.02.2020");
            frame.saveAnimal();
        });
        assertEquals(frame.label("DATE_ERROR"), Messages.waitForMessage());
        assertEquals(count, value("SELECT COUNT(*) FROM PR_ANIMAL_DATA"));
    }
}
