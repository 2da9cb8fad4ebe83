/*
 * Modal spell checker that walks the text of an editor pane token by token and stops at the first
 * word the WordList rejects. The text is split on whitespace with the delimiters kept as tokens,
 * and end tracks the position just after the current token. This lets the flagged word be
 * highlighted and replaced in place. Every button handler except abort changes the editor, the
 * ignore list or the word list and then calls continueSpellCheck. That call rebuilds the tokens
 * from the current text and rescans from the start. When no rejected word remains, the dialog
 * hides, saves the word list and reports that the check is complete.
 */
package Modules.Print.GUI;

import Control.Main;

import Modules.Print.Control.TextEditorFunctions;
import Modules.Print.Control.WordList;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.JXList;

public class SpellCheckDialog extends JDialog
{
    /**
     * Tokens of the document text, delimiters included; replaced on every restart by makeTokens.
     */
    private StringTokenizer wordsToCheck;
    private WordList wordList;
    /**
     * Words skipped for this run only; it starts empty and this class never saves it.
     */
    private WordList ignoreList;
    /**
     * Current token after stripping; its length, together with end and offset, locates it in the
     * editor.
     */
    private String word;
    /**
     * Document position just past the current token, summed from the lengths of all tokens read so
     * far.
     */
    private int end;
    /**
     * Number of characters stripped from the end of the current token, so the word starts at end -
     * word.length() - offset.
     */
    private int offset;
    private JEditorPane editorPane;
    private int actualEnd;
    private JButton btnAbort;
    private JButton btnAddWord;
    private JButton btnChange;
    private JButton btnIgnore;
    private JXList listPreselection;
    private JPanel panelError;
    private JPanel panelPreselection;
    private JScrollPane scrollPaneListPreselection;
    private JTextField textFieldError;

    public SpellCheckDialog(JEditorPane editorPane, String path)
    {
        // Modal, so the setVisible(true) in handleCheck blocks until a button hides the dialog.
        super(Main.getMainFrame(), true);
        this.editorPane = editorPane;
        // initComponents must run before the check, because checkNext writes to the error field
        // and the suggestion list.
        this.initComponents();
        wordList = new WordList(path);
        ignoreList = new WordList();
        end = 0;
        offset = 0;
        actualEnd = 0;
        makeTokens();
        double time = System.currentTimeMillis();
        // Resets the counters and rebuilds the tokens itself. If a misspelling is found, the
        // constructor returns only after the dialog has been hidden again.
        continueSpellCheck();
        time = (System.currentTimeMillis() - time) / 1000;
        // Prints the elapsed time in seconds to standard error; the division runs in double
        // arithmetic, so fractions are kept.
        System.err.println("continueSpellCheck: " + time);
        time = System.currentTimeMillis();
    }

    private void initComponents()
    {
        panelError = new JPanel();
        textFieldError = new JTextField();
        btnChange = new JButton();
        btnIgnore = new JButton();
        btnAddWord = new JButton();
        btnAbort = new JButton();
        panelPreselection = new JPanel();
        scrollPaneListPreselection = new JScrollPane();
        listPreselection = new JXList();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Routes closing the window through the abort button, so the word list is saved and the
        // selection colour restored.
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent evt)
            {
                btnAbort.doClick();
            }
        });
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Print/GUI/TextEditor");
        setTitle(bundle.getString("SPELL_CHECK"));
        ResourceBundle bundle1 = ResourceBundle.getBundle("Tools/GlobalLanguageStrings"); // NOI18N
        // The error panel's title uses the colour stored under the given UIManager key and an
        // 11-point font.
        panelError.setBorder(BorderFactory.createTitledBorder(null, bundle1.getString("ERROR"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), UIManager.getDefaults().getColor("nb.errorForeground"))); // NOI18N
        textFieldError.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyReleased(KeyEvent evt)
            {
                textFieldErrorKeyReleased(evt);
            }
        });
        GroupLayout panelErrorLayout = new GroupLayout(panelError);
        panelError.setLayout(panelErrorLayout);
        panelErrorLayout.setHorizontalGroup(
            panelErrorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(textFieldError, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE));
        panelErrorLayout.setVerticalGroup(
            panelErrorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(textFieldError, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        btnChange.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Edit24.gif"))); // NOI18N
        btnChange.setText(bundle1.getString("CHANGE")); // NOI18N
        // The action command is the only thing actionPerformed dispatches on.
        btnChange.setActionCommand("change"); // NOI18N
        btnChange.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                SpellCheckDialog.this.actionPerformed(evt);
            }
        });
        btnIgnore.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/media/StepForward24.gif"))); // NOI18N
        btnIgnore.setText(bundle1.getString("IGNORE")); // NOI18N
        btnIgnore.setActionCommand("ignore"); // NOI18N
        btnIgnore.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                SpellCheckDialog.this.actionPerformed(evt);
            }
        });
        btnAddWord.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Add24.gif"))); // NOI18N
        btnAddWord.setText(bundle.getString("ADD_WORD")); // NOI18N
        btnAddWord.setActionCommand("addWord"); // NOI18N
        btnAddWord.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                SpellCheckDialog.this.actionPerformed(evt);
            }
        });
        btnAbort.setIcon(new ImageIcon(getClass().getResource("/globalicons/stop.gif"))); // NOI18N
        btnAbort.setText(bundle1.getString("ABORT")); // NOI18N
        btnAbort.setActionCommand("abort"); // NOI18N
        btnAbort.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                SpellCheckDialog.this.actionPerformed(evt);
            }
        });
        panelPreselection.setBorder(BorderFactory.createTitledBorder(bundle.getString("PRESELECTION")));
        listPreselection.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                listPreselectionMouseClicked(evt);
            }
        });
        scrollPaneListPreselection.setViewportView(listPreselection);
        GroupLayout panelPreselectionLayout = new GroupLayout(panelPreselection);
        panelPreselection.setLayout(panelPreselectionLayout);
        panelPreselectionLayout.setHorizontalGroup(
            panelPreselectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPaneListPreselection, GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE));
        panelPreselectionLayout.setVerticalGroup(
            panelPreselectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPaneListPreselection, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE));
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(panelError, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(panelPreselection, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(btnAbort, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnChange, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnIgnore, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnAddWord, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(panelError, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(btnChange, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnIgnore, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnAddWord, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnAbort, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(72, Short.MAX_VALUE))
                .addComponent(panelPreselection, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
        // The dialog's size comes from the layout's preferred sizes rather than fixed bounds.
        pack();
    }

    @Override
    public void setVisible(boolean b)
    {
        // Recentres over the main frame every time the dialog is shown or hidden.
        setLocationRelativeTo(Main.getMainFrame());
        super.setVisible(b);
    }

    private void makeTokens()
    {
        // Delimiters come back as tokens, so each space, tab or line break adds 1 to end and
        // positions stay aligned with the document text.
        wordsToCheck = new StringTokenizer(TextEditorFunctions.getDocumentText(editorPane), " \t\n\r\f", true);
    }

    private void continueSpellCheck()
    {
        listPreselection.removeAll();
        textFieldError.setText("");
        // Re-tokenizing the current text restarts the scan at position 0, so offsets stay valid
        // after a replacement shifted the text; ignored and added words pass again on the way.
        makeTokens();
        end = 0;
        offset = 0;
        actualEnd = 0;
        double time = System.currentTimeMillis();
        checkNext();
        time = (System.currentTimeMillis() - time) / 1000;
        System.err.println("continueSpellCheck 3: " + time);
        time = System.currentTimeMillis();
    }

    private void checkNext()
    {
        double time = System.currentTimeMillis();
        boolean misspelling = false;
        word = new String("");
        if (wordsToCheck.hasMoreTokens())
        {
            while (wordsToCheck.hasMoreTokens() && !misspelling)
            {
                word = wordsToCheck.nextToken();
                // Tokens of length 1, meaning every delimiter and any single letter, are never
                // checked and only advance end by one.
                if (word.length() > 1)
                {
                    // The ignore list is queried with the stripped form, the same form the ignore
                    // button stored, so "Haus," is skipped once "Haus" was ignored.
                    if (ignoreList.inList(removeSymbols(word)) == 0)
                    {
                        // end advances by the whole token, trailing punctuation included; offset
                        // is what later corrects for the stripped characters.
                        end += word.length();
                        offset = 0;
                        try
                        {
                            /*
                             * versucht das String-Objekt in einen Float zu
                             * verwandeln (Float.valueOf()); ein "," wird
                             * dabei vorher durch "." ersetzt.
                             */
                            String tmpTok = word.replace(',', '.');
                            // Any token that parses after the swap, such as 3,5 or 1.000, counts
                            // as a number and is accepted without a lookup.
                            Float.valueOf(tmpTok);
                        }
                        catch (Exception e)
                        {
                            boolean ohneSonderzeichen = false;
                            // Strips until a pass removes nothing. "(Haus)." loses "." and then
                            // the brackets, leaving "Haus" with offset 2; if the token ends at end
                            // = 17, the word starts at 17 - 4 - 2 = 11.
                            while (ohneSonderzeichen == false)
                            {
                                ohneSonderzeichen = removeSymbolsForWord();
                            }
                            // A true result ends the loop with this word on display.
                            misspelling = handleCheck();
                        }
                    }
                    else
                    {
                        // An ignored token gets the same position bookkeeping but no check.
                        end += word.length();
                        offset = 0;
                    }
                }
                else
                {
                    end++;
                }
            }
        }
        time = (System.currentTimeMillis() - time) / 1000;
        System.err.println("checkNext 1: " + time);
        time = System.currentTimeMillis();
        // Reached only when the tokens ran out without a rejected word, meaning the check has
        // finished.
        if (!wordsToCheck.hasMoreTokens() && !misspelling)
        {
            setVisible(false);
            // Called with start 0 and length 0 once the last word has been passed.
            TextEditorFunctions.accentuateText(editorPane, 0, 0);
            // Saving here makes words added through addWord persist; the ignore list is not saved.
            wordList.saveList();
            JOptionPane jopPane = new JOptionPane("Die Rechtschreibprüfung ist abgeschlossen.", JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION);
            JDialog askMe = jopPane.createDialog(this, "Ende der Prüfung");
            askMe.setLocationRelativeTo(this);
            askMe.pack();
            askMe.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            askMe.setVisible(true);
            // Restores the selection colour; the abort path sets the same value.
            editorPane.setSelectionColor(new Color(25, 73, 144));
        }
        time = (System.currentTimeMillis() - time) / 1000;
        System.err.println("checkNext 2: " + time);
        time = System.currentTimeMillis();
    }

    /**
     * Returns true only when a pass strips nothing, which is the stop condition of the loop in
     * checkNext. offset rises by 1 for each trailing punctuation mark and by 1 for each bracket or
     * quote pair, counting exactly the characters taken off the end.
     */
    private boolean removeSymbolsForWord()
    {
        boolean retVal = true;
        if (endsWithPunctuationChar(word) == true)
        {
            word = word.substring(0, word.length() - 1);
            offset++;
            retVal = false;
        }
        if (endsWithSpecialChar(word) == true)
        {
            // Both the opening and the closing character are dropped, but only the closing one
            // lies between the word and end, so offset grows by just 1.
            word = word.substring(1, word.length() - 1);
            retVal = false;
            offset++;
        }
        return retVal;
    }

    /**
     * Strips like removeSymbolsForWord, pass after pass until nothing changes, so the result
     * matches the word that checkNext stores, but without touching offset. It is used only for the
     * ignore-list lookup.
     */
    private String removeSymbols(String pString)
    {
        String before;
        do
        {
            before = pString;
            if (endsWithPunctuationChar(pString) == true)
            {
                pString = pString.substring(0, pString.length() - 1);
            }
            if (endsWithSpecialChar(pString) == true)
            {
                pString = pString.substring(1, pString.length() - 1);
            }
        }
        while (!pString.equals(before));
        return pString;
    }

    private boolean endsWithPunctuationChar(String str)
    {
        boolean retVal = false;
        // Only the last character is tested, so "Haus..." needs three passes to lose all of its
        // dots.
        if (str.endsWith(".") || str.endsWith(",") || str.endsWith(";") || str.endsWith("!") || str.endsWith("?") || str.endsWith(":"))
        {
            retVal = true;
        }

        return retVal;
    }

    /**
     * True only when the string both starts and ends with the same kind of quote or bracket. A
     * single character is no pair.
     */
    private boolean endsWithSpecialChar(String str)
    {
        boolean retVal = false;
        // && binds tighter than ||, so each opening and closing character is tested as a pair;
        // length > 1 keeps a lone quote from counting as a pair.
        if (str.length() > 1 && (str.endsWith("\"") && str.startsWith("\"") || str.endsWith("'") && str.startsWith("'") || str.endsWith("}") && str.startsWith("{") || str.endsWith("]") && str.startsWith("[") || str.endsWith(">") && str.startsWith("<") || str.endsWith(")") && str.startsWith("(")))
        {
            retVal = true;
        }
        return retVal;
    }

    private boolean handleCheck()
    {
        // inList results of 0, 2 and 4 count as a misspelling; any other value lets the scan move
        // on.
        int inListErg = wordList.inList(word);
        textFieldError.setText(word);
        if (inListErg == 0 || inListErg == 2 || inListErg == 4)
        {
            // Suggestions come from getLooksLike; the flagged word is highlighted from end -
            // word.length() - offset for word.length() characters.
            listPreselection.setListData(wordList.getLooksLike(word));
            TextEditorFunctions.accentuateText(editorPane, (end - word.length() - offset), word.length());
            // Blocks while the modal dialog is open; the button handlers run during this wait and
            // start a nested rescan.
            setVisible(true);
            return true;
        }
        return false;
    }

    private void actionPerformed(ActionEvent evt)
    {
        if ((evt.getActionCommand() == "change"))
        {
            // Overwrites the flagged word with whatever the field holds, which may differ in
            // length; restarting from position 0 keeps every later position correct after the
            // shift.
            TextEditorFunctions.replaceText(editorPane, textFieldError.getText(), (end - word.length() - offset), word.length());
            continueSpellCheck();
        }
        else if ((evt.getActionCommand() == "abort"))
        {
            // Saves added words before hiding; no further tokens are checked.
            wordList.saveList();
            editorPane.setSelectionColor(new Color(25, 73, 144));
            this.setVisible(false);
        }
        else if ((evt.getActionCommand() == "ignore"))
        {
            // Stores the stripped word, which is the form removeSymbols produces for the lookup in
            // checkNext.
            ignoreList.addWord(word);
            continueSpellCheck();
        }
        else if ((evt.getActionCommand() == "addWord"))
        {
            // Adds the field's current text, which is the flagged word unless the user edited it.
            wordList.addWord(textFieldError.getText());
            continueSpellCheck();
        }
    }

    private void textFieldErrorKeyReleased(KeyEvent evt)
    {
        // Refreshes the suggestions by prefix on each key release; trimming keeps leading or
        // trailing spaces out of the prefix.
        listPreselection.setListData(wordList.getStartWithList(textFieldError.getText().trim()));

    }

    private void listPreselectionMouseClicked(MouseEvent evt)
    {
        // The first half of a double click arrives with count 1 and copies the selection into the
        // field, so the replacement uses the clicked suggestion.
        if ((evt.getClickCount() > 1))
        {
            TextEditorFunctions.replaceText(editorPane, textFieldError.getText(), (end - word.length() - offset), word.length());
            continueSpellCheck();
        }
        else if ((evt.getClickCount() == 1))
        {
            textFieldError.setText((String) listPreselection.getSelectedValue());
        }
    }
}
