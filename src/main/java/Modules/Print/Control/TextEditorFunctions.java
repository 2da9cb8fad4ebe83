package Modules.Print.Control;

import java.awt.Color;
import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledEditorKit;

/**
 * Couple of static functions used in the Texteditor module.
 * 
 */
public class TextEditorFunctions {

    /**
     * Insert at the carets position.
     * 
     * @param editorPane component which uses the specified editorKit 
     *        and document
     * @param text to insert
     */
    public static void insertText(JEditorPane editorPane, String text) {

        try {
            StyledEditorKit editorKit = (StyledEditorKit) editorPane.getEditorKit();
            // Inserted at the caret with the kit's input attributes, so the text takes the current
            // typing style. HTMLEditorKit and RTFEditorKit both extend StyledEditorKit, so this
            // cast holds for either file type.
            editorPane.getDocument().insertString(editorPane.getCaret().getDot(), text,
                    editorKit.getInputAttributes());

        } catch (BadLocationException ble) {
        }
    }

    /**
     * Replace text at the given position.
     * 
     * @param editorPane component which uses the specified editorKit 
     *        and document
     * @param text string to replace the old string at the specified position
     * @param start begin of the range of the position
     * @param length length of the range of the position
     */
    public static void replaceText(JEditorPane editorPane,
            String text, int start, int length) {
        try {
            StyledEditorKit editorKit = (StyledEditorKit) editorPane.getEditorKit();
            DefaultStyledDocument document = (DefaultStyledDocument) editorPane.getDocument();
            // Removes length characters at start and inserts text there, using the current typing
            // style.
            document.replace(start, length, text, editorKit.getInputAttributes());
        } catch (BadLocationException ble) {
        }
    }

    /**
     * Replace text with an AttributeSet with a given style.
     * 
     * @param editorPane component which uses the specified editorKit 
     *        and document
     * @param text string to replace the old string at the specified position
     * @param start begin of the range of the position
     * @param length length of the range of the position
     * @param attributeSet AttributeSet
     */
    public static void replaceText(JEditorPane editorPane,
            String text, int start, int length, SimpleAttributeSet attributeSet) {
        try {
            StyledEditorKit editorKit = (StyledEditorKit) editorPane.getEditorKit();
            DefaultStyledDocument document = (DefaultStyledDocument) editorPane.getDocument();
            // Like the shorter overload, but the new text takes the given attributes instead of
            // the typing style.
            document.replace(start, length, text, attributeSet);
        } catch (BadLocationException ble) {
        }
    }

    /**
     * Replace a wildcard by a text.
     * 
     * @param editorPane component which uses the specified editorKit 
     *        and document
     * @param wildcard 
     * @param replacement 
     */
    public static void replaceWildcard(JEditorPane editorPane,
            String wildcard, String replacement) {

        StyledEditorKit editorKit = (StyledEditorKit) editorPane.getEditorKit();
        DefaultStyledDocument document = (DefaultStyledDocument) editorPane.getDocument();
        try {
            String text = document.getText(0, document.getLength());
            int offset = text.indexOf(wildcard);
            int length = wildcard.length();
            // The whole text is read again after each replacement, because replacing shifts every
            // later offset. The wildcard must be non-empty and must not occur in the replacement,
            // or indexOf keeps finding a match and the loop does not end.
            do {
                TextEditorFunctions.replaceText(editorPane, replacement, offset, length);
                text = document.getText(0, document.getLength());
                offset = text.indexOf(wildcard);
            } while (offset != -1);
        } catch (BadLocationException ble) {
        }
    }

    /**
     * Replace a wildcard by a text with a given AttributeSet.
     * 
     * @param editorPane component which uses the specified editorKit 
     *        and document
     * @param wildcard 
     * @param replacement 
     * @param attributeSet AttributeSet
     */
    public static void replaceWildcardAndAttributeSet(JEditorPane editorPane,
            String wildcard, String replacement, SimpleAttributeSet attributeSet) {

        StyledEditorKit editorKit = (StyledEditorKit) editorPane.getEditorKit();
        DefaultStyledDocument document = (DefaultStyledDocument) editorPane.getDocument();
        try {
            String text = document.getText(0, document.getLength());
            int offset = text.indexOf(wildcard);
            int length = wildcard.length();
            // The same rules as in replaceWildcard apply: non-empty wildcard, and a replacement
            // that does not contain it.
            do {
                if (attributeSet != null) {
                    TextEditorFunctions.replaceText(editorPane, replacement, offset, length, attributeSet);
                } else {
                    TextEditorFunctions.replaceText(editorPane, replacement, offset, length, attributeSet);
                }
                text = document.getText(0, document.getLength());
                offset = text.indexOf(wildcard);
            } while (offset != -1);
        } catch (BadLocationException ble) {
        }
    }

    /**
     * Get whole text.
     * 
     * @param editorPane component which uses the specified editorKit 
     *        and document
     * @return text
     */
    public static String getDocumentText(JEditorPane editorPane) {
        try {
            DefaultStyledDocument document = (DefaultStyledDocument) editorPane.getDocument();
            // HTMLDocument extends DefaultStyledDocument, so this cast works for both HTML and RTF
            // panes.
            return document.getText(0, document.getLength());
        } catch (BadLocationException ble) {
            return "";
        }
    }

    /**
     * Mark a part of an editorPane.
     * 
     * @param editorPane component which uses the specified editorKit 
     *        and document
     * @param start begin of the range of the position
     * @param length length of the range of the position
     */
    public static void accentuateText(JEditorPane editorPane, int start, int length) {
        editorPane.requestFocus();
        editorPane.getSelectionColor();
        // The selection colour stays red for later selections in this pane as well.
        editorPane.setSelectionColor(Color.RED);
        // select takes a start and an end position, hence start + length.
        editorPane.select(start, start + length);
    }

    /**
     * Get the type of a given file.
     * 
     * @param file which should be analysed
     * @return 0 for HTML, 1 for RTF, -1 otherwise
     */
    public static int getFileType(File file) {
        // The comparison ignores case: "A.HTM" gives 0, "x.Rtf" gives 1, "notes.txt" gives -1.
        String fileName = file.getName().toLowerCase();
        int fileType = -1;
        if (fileName.endsWith(".html") || fileName.endsWith(".htm")) {
            fileType = 0;
        } else if (fileName.endsWith(".rtf")) {
            fileType = 1;
        }
        return fileType;
    }
}
