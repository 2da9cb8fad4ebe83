/*
 * Sets up a fresh base directory with copies of the rental contract template and of the German
 * word list, then starts the application once with the Fahrzeug argument. The tests check the text
 * editor, the word list, the spell check dialog and the unit conversions. The spell check tests
 * run against the copied dictionary, so a word added in one test is written to that copy in the
 * base directory. Dialogs are built with TestSupport.later and fetched with
 * TestSupport.waitForWindow, and their buttons are clicked on the event thread.
 */
package Modules.Print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Modules.Print.Control.HelpFunctions;
import Modules.Print.Control.WordList;
import Modules.Print.GUI.SpellCheckDialog;
import Modules.Print.GUI.Texteditor;

import Tools.Messages;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The text editor filling the shipped rental contract template, the shipped word list of the spell
 * check, the spell check on a stray quote, on a word with two marks and on closing its window,
 * and label sizes in points.
 */
public class PrintTest {

    /**
     * Base directory returned by newBasedir; the template and dictionary are copied into it.
     */
    private static File base;

    @BeforeClass
    public static void start() throws Exception {
        base = TestSupport.newBasedir();
        new File(base, "templates/vehicle").mkdirs();
        // REPLACE_EXISTING keeps Files.copy from throwing FileAlreadyExistsException when the
        // target file is already there.
        Files.copy(new File("templates/vehicle/LEASING_CONTRACT.rtf").toPath(),
                new File(base, "templates/vehicle/LEASING_CONTRACT.rtf").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(new File("de_neu.dic").toPath(), new File(base, "de_neu.dic").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Main.main(new String[]{"Fahrzeug"});
    }

    @Test
    public void contractTemplateIsFilledInTheEditor() throws Exception {
        Texteditor editor = (Texteditor) Main.getWorkSpaceController().getSubModuleInstance(Texteditor.class.getName());
        // Keys are the placeholders as written in the template, angle brackets included.
        Hashtable values = new Hashtable();
        values.put("<RENTER>", "Autovermietung Rad GmbH");
        values.put("<LEASER>", "Max Mieter");
        // The list passed to receiveData holds the template file followed by the placeholder map.
        LinkedList data = new LinkedList();
        data.add(new File(Main.getBasedir() + "templates" + File.separator + "vehicle" + File.separator + "LEASING_CONTRACT.rtf"));
        data.add(values);
        TestSupport.later(() -> editor.receiveData(Texteditor.INSERT_TEMPLATE_DATA, data));
        // A question shown while filling is answered No; the empty onEdt task then lets the queued
        // work finish before the text is read.
        Messages.answer(JOptionPane.NO_OPTION);
        TestSupport.onEdt(() -> { });
        String text = editor.getEditorPane().getDocument().getText(0, editor.getEditorPane().getDocument().getLength());
        assertTrue(text, text.contains("Mietvertrag"));
        assertTrue(text, text.contains("Autovermietung Rad GmbH"));
        assertTrue(text, text.contains("Max Mieter"));
        // The placeholder itself must be gone, not just have the value added beside it.
        assertFalse(text, text.contains("<RENTER>"));
    }

    @Test
    public void spellCheckKnowsTheShippedWords() {
        WordList words = new WordList(Main.getBasedir() + "de_neu.dic");
        assertEquals(WordList.IN_LIST, words.inList("Rechnung"));
        // The unknown word is the known one with two letters swapped.
        assertEquals(WordList.NOT_IN_LIST, words.inList("Rechnnug"));
    }

    @Test
    public void spellCheckFlagsALoneQuoteBeforeAFullStop() throws Exception {
        JTextPane text = new JTextPane();
        // A lone apostrophe before the full stop must be reported as the error on its own.
        text.setText("Rechnung '.");
        TestSupport.later(() -> new SpellCheckDialog(text, Main.getBasedir() + "de_neu.dic"));
        SpellCheckDialog dialog = TestSupport.waitForWindow(SpellCheckDialog.class);
        assertEquals("'", ((JTextField) Messages.field(dialog, "textFieldError")).getText());
        TestSupport.onEdt(((JButton) Messages.field(dialog, "btnAbort"))::doClick);
    }

    @Test
    public void spellCheckIgnoresAStrippedWordAndSavesAddedWordsOnClose() throws Exception {
        JTextPane text = new JTextPane();
        // Hauss appears twice with trailing marks; the marks are stripped before the lookup, so
        // the dialog shows the bare word.
        text.setText("Hauss!? Hauss!? Rechnnng Worrt");
        TestSupport.later(() -> new SpellCheckDialog(text, Main.getBasedir() + "de_neu.dic"));
        SpellCheckDialog dialog = TestSupport.waitForWindow(SpellCheckDialog.class);
        JTextField error = Messages.field(dialog, "textFieldError");
        assertEquals("Hauss", error.getText());
        // After Ignore the next error is Rechnnng, not the second Hauss, so ignoring also covers
        // the later occurrence in the text.
        TestSupport.onEdt(((JButton) Messages.field(dialog, "btnIgnore"))::doClick);
        assertEquals("Rechnnng", error.getText());
        // Add word takes Rechnnng into the list and moves on to Worrt.
        TestSupport.onEdt(((JButton) Messages.field(dialog, "btnAddWord"))::doClick);
        assertEquals("Worrt", error.getText());
        // The file is only read back after the closing event; a fresh WordList reading it must
        // find the added word.
        TestSupport.onEdt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        assertEquals(WordList.IN_LIST, new WordList(Main.getBasedir() + "de_neu.dic").inList("Rechnnng"));
    }

    @Test
    public void labelSizesInPointsStayAsEntered() {
        // Unit 2 leaves a value in points unchanged: 72 stays 72.
        assertEquals(72.0, HelpFunctions.toPoint(72.0, 2), 0.0001);
        // Unit 0 leaves centimetres unchanged: 2.54 stays 2.54.
        assertEquals(2.54, HelpFunctions.toCentimeter(2.54, 0), 0.0001);
        // Unit 1 turns 1 into 72 points, the 72 points of one inch.
        assertEquals(72.0, HelpFunctions.toPoint(1.0, 1), 0.0001);
    }
}
