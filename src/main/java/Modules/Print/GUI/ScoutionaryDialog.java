/*
 * Modal dictionary lookup dialog that lets the user pick a word from a word list and insert it
 * into a given editor pane. The constructor loads the WordList and fills the suggestion list with
 * the entries that start with "a". Every key release in the search field refilters that list by
 * the trimmed field text. A single click on a suggestion copies it into the search field and a
 * double click inserts it at once. The insert button inserts whatever the field holds, and each
 * insertion goes through TextEditorFunctions.insertText and then hides the dialog.
 */
package Modules.Print.GUI;

import Control.Main;

import Modules.Print.Control.TextEditorFunctions;
import Modules.Print.Control.WordList;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import org.jdesktop.swingx.JXList;

public class ScoutionaryDialog extends JDialog
{
    private Vector vcList;
    /**
     * Source of all suggestions; built once from the constructor's wordlist argument and queried
     * by prefix on every key release.
     */
    private WordList wordList;
    /**
     * Target of every insertion; the dialog never reads text from it.
     */
    private JEditorPane editorPane;
    /**
     * Loaded under a dot-separated base name and used only for the window title; initComponents
     * loads its own bundles under slash-separated names.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("Modules.Print.GUI.TextEditor");
    private JButton btnAbort;
    private JButton btnInsert;
    private JXList listPreselection;
    private JPanel panelButtons;
    private JPanel panelPreselection;
    private JPanel panelSearchWord;
    private JScrollPane scrollPaneListPreselection;
    private JTextField textFieldSearchWord;

    public ScoutionaryDialog(JEditorPane editorPane, String wordlist)
    {
        // Modal on the main frame, so showing the dialog blocks the caller until an insert or
        // abort hides it again.
        super(Main.getMainFrame(), true);
        this.editorPane = editorPane;
        wordList = new WordList(wordlist);
        setTitle("Scoutionary " + bundle.getString("DICTIONARY"));
        initComponents();
        // Pre-fills the list so it is not empty before the first keystroke; initComponents must
        // already have created listPreselection at this point.
        listPreselection.setListData(this.wordList.getStartWithList("a"));
    }

    private void initComponents()
    {
        panelSearchWord = new JPanel();
        textFieldSearchWord = new JTextField();
        panelPreselection = new JPanel();
        scrollPaneListPreselection = new JScrollPane();
        listPreselection = new JXList();
        panelButtons = new JPanel();
        btnAbort = new JButton();
        btnInsert = new JButton();

        // Closing through the window decoration disposes the dialog without inserting anything.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Print/GUI/TextEditor"); // NOI18N

        panelSearchWord.setBorder(BorderFactory.createTitledBorder(bundle.getString("SEARCH_WORD")));
        // Refilters on key release rather than key press, so the field already holds the character
        // just typed.
        textFieldSearchWord.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyReleased(KeyEvent evt)
            {
                textFieldSearchWordKeyReleased(evt);
            }
        });
        GroupLayout panelSearchWordLayout = new GroupLayout(panelSearchWord);
        panelSearchWord.setLayout(panelSearchWordLayout);
        // The search field stretches horizontally from a preferred width of 256 but keeps its
        // preferred height.
        panelSearchWordLayout.setHorizontalGroup(
            panelSearchWordLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(textFieldSearchWord, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE));
        panelSearchWordLayout.setVerticalGroup(
            panelSearchWordLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(textFieldSearchWord, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        panelPreselection.setBorder(BorderFactory.createTitledBorder(bundle.getString("PRESELECTION")));
        // All clicks go to listPreselectionMouseClicked, which tells single clicks from double
        // clicks.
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
                .addComponent(scrollPaneListPreselection, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE));
        panelPreselectionLayout.setVerticalGroup(
            panelPreselectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPaneListPreselection, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE));
        // Switches to the global string bundle for the two button captions.
        bundle = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        btnAbort.setText(bundle.getString("ABORT")); // NOI18N
        btnAbort.setActionCommand("abort"); // NOI18N
        // Minimum, maximum and preferred sizes are all pinned, so both buttons stay 100 by 25
        // pixels whatever the caption length.
        btnAbort.setMaximumSize(new Dimension(100, 25));
        btnAbort.setMinimumSize(new Dimension(100, 25));
        btnAbort.setPreferredSize(new Dimension(100, 25));
        // Both buttons share one handler, which tells them apart by the action command set above.
        btnAbort.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                ScoutionaryDialog.this.actionPerformed(evt);
            }
        });
        panelButtons.add(btnAbort);
        btnInsert.setText(bundle.getString("INSERT")); // NOI18N
        btnInsert.setActionCommand("insert"); // NOI18N
        btnInsert.setMaximumSize(new Dimension(100, 25));
        btnInsert.setMinimumSize(new Dimension(100, 25));
        btnInsert.setPreferredSize(new Dimension(100, 25));
        btnInsert.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                ScoutionaryDialog.this.actionPerformed(evt);
            }
        });
        panelButtons.add(btnInsert);
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(panelSearchWord, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(panelPreselection, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(panelButtons, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE));
        // Vertically only the preselection panel grows; the search field and the button row keep
        // their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(panelSearchWord, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(panelPreselection, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(panelButtons, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 280 by 300 window on the screen; on a 1920 by 1080 screen x = (1920 - 280) / 2
        // = 820 and y = (1080 - 300) / 2 = 390. setVisible later recentres it over the main frame.
        setBounds((screenSize.width - 280) / 2, (screenSize.height - 300) / 2, 280, 300);
    }

    @Override
    public void setVisible(boolean b)
    {
        // Recentres over the main frame each time the dialog is shown or hidden, overriding the
        // screen-centred bounds from initComponents.
        setLocationRelativeTo(Main.getMainFrame());
        super.setVisible(b);
    }

    private void actionPerformed(ActionEvent evt)
    {

        // Insert takes the field text as it stands, whether typed by hand or copied there by a
        // single list click.
        if ((evt.getActionCommand() == "insert"))
        {
            TextEditorFunctions.insertText(editorPane, textFieldSearchWord.getText());
            this.setVisible(false);
        }
        else if ((evt.getActionCommand() == "abort"))
        {
            // Abort only hides the dialog and leaves the editor unchanged.
            this.setVisible(false);
        }
    }

    private void textFieldSearchWordKeyReleased(KeyEvent evt)
    {
        // Trimming keeps leading or trailing spaces from changing the prefix passed to
        // getStartWithList.
        this.listPreselection.setListData(this.wordList.getStartWithList(this.textFieldSearchWord.getText().trim()));

    }

    private void listPreselectionMouseClicked(MouseEvent evt)
    {
        // A double click first delivers a click count of 1, which copies the selection into the
        // field; the insertion itself uses the selected value directly.
        if ((evt.getClickCount() > 1))
        {
            TextEditorFunctions.insertText(editorPane, (String) this.listPreselection.getSelectedValue());
            this.setVisible(false);
        }
        else if ((evt.getClickCount() == 1))
        {
            this.textFieldSearchWord.setText((String) this.listPreselection.getSelectedValue());
        }
    }
}
