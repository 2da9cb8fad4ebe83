package Modules.Print.Control;

import Control.Main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * A Spellcheck utility for JEditorPanes and StyledDocuments
 * Dies ist ein Hilfstool fuer den TextEditor. Er durchsucht
 * den vorhandenen Text nach falsch geschriebenen Woertern und offeriert Alternativen.
 * Man kann das Wort aendern oder es durch Betaetigen des Knopfs "Ignorieren" ignorieren.
 * Diese Woerter werden zu den ignoList hinzugefuegt. Das Wort kann aber auch durch
 * den Knopf "Wort lernen" permanent in die Wortliste aufgenommen werden.
 */
public class SpellCheck extends JDialog implements ActionListener, KeyListener, MouseListener {

   private StringTokenizer token;
    private JTextField textField;
    private JButton jbtEinfuegen, jbtAbbrechen, jbtIgno, jbtLern;
    private JPanel jPanel1, jPanel2, jPanel3;
    private JList jList;
    private WordList wordList, ignoList;
    private String tok;
    /**
     * end is the document position just after the current token, and offset counts the stripping
     * steps done by removeSymbols. The word starts at end - tok.length() - offset. Example: in
     * "Hallo Welt." the token "Welt." ends at 11 and is stripped to "Welt" with offset 1, so it
     * starts at 11 - 4 - 1 = 6.
     */
    private int end, offset;
    private JEditorPane editorPane;

    /**
     * der Konstruktor des Spellchecks
     * @param eP editorpane zu dem der Spellcheck gehoert
     * @param wordlist Wortliste
     */
    public SpellCheck(JEditorPane eP, String wordlist) {
        // Modal and owned by the main frame, so showing the dialog waits for the user.
        super(Main.getMainFrame(), true);
        editorPane = eP;
        makeTokens();
        wordList = new WordList(wordlist);
        ignoList = new WordList();
        this.setTitle("Rechtschreibprüfung");
        end = 0;
        offset = 0;
        System.out.print("WORDCHECK: InitComponents.....");
        initComponents();
        System.out.println("...DONE");
        this.pack();
    }

    // Zerteile den Text in Tokens
    private void makeTokens() {
        // The delimiters are returned as tokens too, so every character of the text passes through
        // checkNext and end stays in step with document positions.
        token = new StringTokenizer(TextEditorFunctions.getDocumentText(editorPane), " \t\n\r\f", true);
    }

    /**
     * Neustart der Prüfung
     */
    public void recheck() {
        // Starts again from the top of the text, because a replacement shifts every later
        // position. Words in the ignore list stay skipped.
        jList.removeAll();
        textField.setText("");
        makeTokens();
        end = 0;
        offset = 0;
        checkNext();
    }

    // Layert den Dialog über das Hauptfenster
    @Override
    public void setVisible(boolean b) {
        // Re-centred over the main frame every time it is shown.
        this.setLocationRelativeTo(Main.getMainFrame());
        super.setVisible(b);
    }

    // pruefe das naechste Wort
    private void checkNext() {
        System.out.println("WORDCHECK: checkNext");
        boolean schreibFehler = false;//wird geaendert bei Fehlerabfrage (in verbindung mit handleCheck)
        tok = new String("");
        if (token.hasMoreTokens()) {
            while (!schreibFehler && token.hasMoreTokens()) {
                tok = token.nextToken();
                // Single-character tokens, including each delimiter, are not checked and advance
                // end by one. Any case-insensitive match in the ignore list counts as ignored,
                // because only NOT_IN_LIST lets the token through.
                if (tok.length() > 1 && ignoList.inList(tok) == WordList.NOT_IN_LIST) {
                    end += tok.length();
                    offset = 0;
                    //falls Wort ein Zahlenwert ist -> nicht pruefen
                    try {                        
                        // The comma becomes a point so German decimals such as "3,5" count as
                        // numbers and are skipped. end has already been advanced past them.
                        String tmpTok = tok.replace( ',', '.');                        
                        Float tmp = Float.valueOf(tmpTok);
                        continue;
                    } catch (Exception e) {
                    }
                    //Symbole am ende und anfang wegschnipseln
                    boolean ohneSonderzeichen = false;
                    // Stripping repeats until nothing more comes off, e.g. "(Wort)." becomes
                    // "(Wort)" and then "Wort".
                    while (!ohneSonderzeichen) {
                        ohneSonderzeichen = removeSymbols();
                    }
                    // True means the dialog was shown for this word. The button handlers then
                    // continue through recheck, not through this loop.
                    schreibFehler = handleCheck();
                } else {
                    end += tok.length();
                }
            }
        }
        // Reached with no error pending only once the whole text is used up. Only then is the word
        // list written to its file, so learned words persist just when a scan runs to the end.
        if (!token.hasMoreTokens() && !schreibFehler) {
            setVisible(false);
            wordList.saveList();
            JOptionPane jopPane =
                    new JOptionPane("Die Rechtschreibprüfung ist abgeschlossen.",
                    JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION);
            JDialog askMe = jopPane.createDialog(this, "Ende der Prüfung");
            askMe.setLocationRelativeTo(this);
            askMe.pack();
            askMe.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
            askMe.setVisible(true);
        }
        System.out.println("WORDCHECK: checknext DONE");
    }

    /**
     * Entferne Umgebungssymbole vom Token-String, damit keine Fehler mehr auftauchen.
     * Diese Zeichen werden waehrend der Rechtschreibpruefung entfernt.
     * @return kann man weitermachen mit der Rechtschreibpruefung oder braucht Token noch Bearbeitung
     */
    private boolean removeSymbols() {
        boolean retVal = true;
        // Removes one trailing punctuation mark per call. A single trailing removal still adds one
        // to offset, which keeps the start formula exact.
        if (tok.endsWith(".") || tok.endsWith(",") || tok.endsWith(";") || tok.endsWith("!") || tok.endsWith("?") || tok.endsWith(":")) {
            tok = tok.substring(0, tok.length() - 1);
            offset++;
            retVal = false;
        }
        // An enclosing pair is removed only when both ends match. That adds one to offset for the
        // one leading character dropped.
        if ((tok.endsWith("\"") && tok.startsWith("\""))
                || (tok.endsWith("'") && tok.startsWith("'"))
                || (tok.endsWith("}") && tok.startsWith("{"))
                || (tok.endsWith("]") && tok.startsWith("["))
                || (tok.endsWith(">") && tok.startsWith("<"))
                || (tok.endsWith(")") && tok.startsWith("("))) {
            tok = tok.substring(1, tok.length() - 1);
            retVal = false;
            offset++;
        }
        return retVal;
    }

    /**
     * Behandle das aktuelle Token mit der Wortliste
     * @return wenn man wissen will, ob man weitermachen kann oder wurde eine Bearbeitung abgefordert
     */
    private boolean handleCheck() {
        // IN_LIST and CASE_START_MISTAKE_UP both pass, so a capitalised form of a listed
        // lower-case word, as at a sentence start, is accepted.
        int inListErg = wordList.inList(tok);
        textField.setText(tok);
        if (inListErg == WordList.NOT_IN_LIST) {
            jList.setListData(wordList.getLooksLike(tok));
            this.setVisible(true);
            return true;
        } else if (inListErg == WordList.CASE_INNER_MISTAKE) {
            jList.setListData(wordList.getStartWithList(tok));
            this.setVisible(true);
            return true;
        } else if (inListErg == WordList.CASE_START_MISTAKE_LOW) {
            jList.setListData(wordList.getStartWithList(tok));
            this.setVisible(true);
            return true;
        } else {
            return false;
        }
    }

    // Dialog-Oberflaeche initialisieren
    private void initComponents() {

        setLayout(new java.awt.BorderLayout());


        textField = new javax.swing.JTextField();
        textField.addActionListener(this);
        textField.addKeyListener(this);
        textField.setActionCommand("eingabe");
        textField.setFont(textField.getFont().deriveFont(Font.BOLD));
        textField.setFont(textField.getFont().deriveFont(14f));
        textField.setMinimumSize(new Dimension(100, 30));

        jPanel3 = new javax.swing.JPanel();
        jPanel3.setLayout(new GridLayout(1, 1));
        TitledBorder tBorder = new TitledBorder("Fehler:");
        tBorder.setTitleColor(new Color(200, 20, 20));
        jPanel3.setBorder(tBorder);
        jPanel3.add(textField);
        add(jPanel3, java.awt.BorderLayout.NORTH);



        jList = new javax.swing.JList();
        jList.addMouseListener(this);
        JScrollPane scrollPane = new JScrollPane(jList);
        jPanel2 = new javax.swing.JPanel(new BorderLayout());
        jPanel2.setBorder(new TitledBorder("Vorauswahl"));
        jPanel2.add(scrollPane, java.awt.BorderLayout.CENTER);
        add(jPanel2, java.awt.BorderLayout.CENTER);


        jPanel1 = new javax.swing.JPanel();
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        jPanel1.setPreferredSize(new java.awt.Dimension(140, 220));
        jPanel1.setMinimumSize(new java.awt.Dimension(140, 220));



        jPanel1.setAlignmentX(0.0F);
        jbtEinfuegen = new javax.swing.JButton("Ändern");
        jbtEinfuegen.setActionCommand("ändern");
        jbtEinfuegen.addActionListener(this);
        jbtEinfuegen.setHorizontalAlignment(SwingConstants.LEFT);
        jbtIgno = new javax.swing.JButton("Ignorieren");
        jbtIgno.setActionCommand("igno");
        jbtIgno.addActionListener(this);
        jbtIgno.setHorizontalAlignment(SwingConstants.LEFT);
        jbtLern = new javax.swing.JButton("Wort lernen");
        jbtLern.setActionCommand("lern");
        jbtLern.addActionListener(this);
        jbtLern.setHorizontalAlignment(SwingConstants.LEFT);
        jbtAbbrechen = new javax.swing.JButton("Abbrechen");
        jbtAbbrechen.setActionCommand("abbrechen");
        jbtAbbrechen.addActionListener(this);
        jbtAbbrechen.setHorizontalAlignment(SwingConstants.LEFT);
        
        
        jPanel1.add(jbtEinfuegen, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 22, 130, 28));
        jPanel1.add(jbtIgno, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 59, 130, 28));
        jPanel1.add(jbtLern, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 96, 130, 28));
        jPanel1.add(jbtAbbrechen, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 133, 130, 28));
        add(jPanel1, java.awt.BorderLayout.EAST);

    }

    // Handling der Tastenbetaetigungen der Textzeile und der Liste
    @Override
    public void keyPressed(KeyEvent kvt) {
    }

    @Override
    public void keyTyped(KeyEvent kvt) {
    }

    @Override
    public void mouseExited(MouseEvent mvt) {
    }

    @Override
    public void mouseEntered(MouseEvent mvt) {
    }

    @Override
    public void mouseReleased(MouseEvent mvt) {
    }

    @Override
    public void mousePressed(MouseEvent mvt) {
    }

    /**
     * Wenn man doppelt auf das Wort in der Liste klickt, wird es im Text
     * eingefuegt, bei einfachem Klick wird das Wort nur kopiert
     * @param mvt MouseEvent
     */
    @Override
    public void mouseClicked(MouseEvent mvt) {
        // The first click of a double-click has already copied the selected suggestion into the
        // text field, so that text is what gets inserted.
        if (mvt.getClickCount() > 1) {
            // Only the stripped word is replaced; surrounding punctuation or brackets stay in the
            // text.
            TextEditorFunctions.replaceText(editorPane, textField.getText(), end - tok.length() - offset, tok.length());
            recheck();
        } else { // einfacher click, nur kopiere Wort ins Textfeld
            if (mvt.getClickCount() == 1) {
                textField.setText((String) jList.getSelectedValue());
            }
        }
    }

    // Aktionen getrennt nach dem Text des jeweiligen buttons
    @Override
    public void actionPerformed(ActionEvent evt) {

        if (evt.getActionCommand() == "ändern") {
            TextEditorFunctions.replaceText(editorPane, textField.getText(), end - tok.length() - offset, tok.length());
            recheck();
        } else if (evt.getActionCommand() == "abbrechen") {
            this.setVisible(false);
        } else if (evt.getActionCommand() == "igno") {
            ignoList.addWord(tok);
            recheck();
        } else if (evt.getActionCommand() == "lern") {
            // Learns the text field content, which may have been edited by the user, rather than
            // tok. It is kept in memory until a completed scan saves the list.
            wordList.addWord(textField.getText());
            recheck();
        }

    }

    @Override
    public void keyReleased(KeyEvent kvt) {
        // Suggestions follow every key release: list words that start with the typed text,
        // ignoring case.
        jList.setListData(wordList.getStartWithList(textField.getText().trim()));
    }
}
