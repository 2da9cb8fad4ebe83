/*
 * Builds an internal-frame word processor around a JXEditorPane that edits RTF or HTML, with a
 * menu bar and toolbar generated from action ids registered in the shared SwingX ActionManager.
 * The constructor registers the actions and lists their ids in menu and toolbar order, and
 * ActionContainerFactory builds the widgets from those lists, while TargetManager routes the text
 * commands to the editor pane. The font, size and colour controls merge a character attribute set
 * into the styled document, either over the selection or at the caret. receiveData loads a
 * template file and then either fills its wildcards from a key/value table or builds a Wildcards
 * menu that inserts keys in red. The current file, the file type and the page format are shared
 * state used by the open, save, print and page-setup paths.
 */
package Modules.Print.GUI;

import Control.DBAccess.DBAccess;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Print.Control.ConfirmAction;
import Modules.Print.Control.FontSizeAction;
import Modules.Print.Control.OpenSaveAction;
import Modules.Print.Control.TextEditorFunctions;

import Tools.GlobalLanguageStrings;

import com.jgoodies.looks.HeaderStyle;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.event.PopupMenuEvent;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

import org.jdesktop.swingx.JXEditorPane;
import org.jdesktop.swingx.JXErrorDialog;
import org.jdesktop.swingx.action.AbstractActionExt;
import org.jdesktop.swingx.action.ActionContainerFactory;
import org.jdesktop.swingx.action.ActionManager;
import org.jdesktop.swingx.action.BoundAction;
import org.jdesktop.swingx.action.TargetManager;
import org.jdesktop.swingx.action.TargetableAction;

public class Texteditor 
    extends JInternalFrame   
    implements DialogCommunication, InternalFrameInit, ActionListener
{

    /**
     * Shared SwingX action registry; every menu item and toolbar button is looked up in it by
     * command id, so an id must be registered here before the factories below use it.
     */
    private ActionManager manager;
    
    /**
     * Strings for this editor (confirm texts, menu titles, error messages), read through the keys
     * used below.
     */
    private ResourceBundle bundle;
    
    /**
     * Current document file; only setFile assigns it, and setFile also keeps the title and
     * fileType in step with it.
     */
    private File file;
    
    /**
     * Format code of the current document: newRtf passes 1 and newHtml passes 0, and receiveData
     * reads the same codes back from TextEditorFunctions.getFileType.
     */
    private int fileType;
    
    private JToolBar toolBar;
    
    /**
     * Stored by setTransmitter; nothing in this class reads it.
     */
    private DialogCommunication transmitter;

    /**
     * Dictionary dialog, built once in the constructor and only made visible on each click of the
     * dictionary button.
     */
    private ScoutionaryDialog scoutionary;
    
    /**
     * Page layout shared by the page-setup dialog, the print job and updatePageSize; it starts as
     * the printer job's default page.
     */
    private PageFormat pageFormat;
    
    /**
     * One printer job reused for every page setup and print, so a page format chosen in the dialog
     * carries over to later prints.
     */
    private PrinterJob printerJob;
    
    /**
     * Kept so a wildcard menu can be added to it, and later removed from it, after the bar has
     * been built.
     */
    private JMenuBar menuBar;
    
    /**
     * Non-null only while the Wildcards menu built for a template is on the menu bar; setFile
     * removes it and resets this field to null.
     */
    private JMenu menuWildcards;
    
    /**
     * receiveData type whose payload is a list of [template File, Hashtable of wildcard key to
     * text, optional Hashtable of key to SimpleAttributeSet].
     */
    public final static String INSERT_TEMPLATE_DATA = "INSERT_TEMPLATE_DATA";
    
    /**
     * receiveData type whose payload is a list of [template File, LinkedList of wildcard keys,
     * optional resource bundle base name for the menu labels].
     */
    public final static String CHANGE_TEMPLATE_DATA = "CHANGE_TEMPLATE_DATA";

    public Texteditor() {
        bundle = ResourceBundle.getBundle("Modules.Print.GUI.TextEditor");
        // Starts as the RTF code; the setFile call at the end of the constructor then recomputes
        // it from the file name.
        fileType = 1;
        printerJob = PrinterJob.getPrinterJob();
        pageFormat = printerJob.defaultPage();
        // Must run before the dictionary dialog is built, because that dialog is given editorPane,
        // which initComponents creates.
        initComponents();
        scoutionary = new ScoutionaryDialog(editorPane, Main.getBasedir() + "de_neu.dic");
        //Defining Actions
        manager = ActionManager.getInstance();
        // These two bound actions only title the File and Text menus; in each menu list they are
        // the first entry, which ActionContainerFactory uses as the menu itself.
        manager.addAction(new BoundAction(GlobalLanguageStrings.file, "fileMenu"));
        manager.addAction(new BoundAction(GlobalLanguageStrings.text, "textMenu"));
        // Both "new" entries wrap a NewDocumentAction, which picks RTF or HTML from the command id
        // it is invoked with ("new_rtf" or "new_html").
        manager.addAction(new ConfirmAction(new NewDocumentAction(),
                bundle.getString("CONFIRM_NEW"), bundle.getString("CONFIRM_NEW_TITLE"),
                bundle.getString("NEW_RTF"), "new_rtf",
                loadIcon("/globalicons/new_small.gif")));
        manager.addAction(new ConfirmAction(new NewDocumentAction(),
                bundle.getString("CONFIRM_NEW"), bundle.getString("CONFIRM_NEW_TITLE"),
                bundle.getString("NEW_HTML"), "new_html",
                loadIcon("/globalicons/new_small.gif")));
        // Open and save both get a reference to this frame; newDocument later sets their file
        // type, and the confirm helpers call the save action directly.
        manager.addAction(new OpenSaveAction(GlobalLanguageStrings.open, "open",
                loadIcon("/globalicons/open_small.gif"), this));
        manager.addAction(new OpenSaveAction(GlobalLanguageStrings.save, "save",
                loadIcon("/globalicons/save_small.gif"), this));
        // One PrintAction class serves print, page setup and PDF export, and it branches on the
        // command id.
        manager.addAction(new PrintAction(GlobalLanguageStrings.print, "print", loadIcon("/globalicons/print_small.gif")));
        manager.addAction(new PrintAction(GlobalLanguageStrings.pageSetup, "pageSetup"));
        manager.addAction(new PrintAction(GlobalLanguageStrings.exportPdf, "exportPdf"));
        // TargetableActions carry no logic of their own: TargetManager forwards the command id
        // (cut, copy, font-bold and so on) to the editor pane registered as a target further down.
        manager.addAction(new TargetableAction(GlobalLanguageStrings.cut, "cut",
                loadIcon("/toolbarButtonGraphics/general/Cut16.gif")));
        manager.addAction(new TargetableAction(GlobalLanguageStrings.copy2, "copy",
                loadIcon("/toolbarButtonGraphics/general/Copy16.gif")));
        manager.addAction(new TargetableAction(GlobalLanguageStrings.paste, "paste",
                loadIcon("/toolbarButtonGraphics/general/Paste16.gif")));
        manager.addAction(new TargetableAction(GlobalLanguageStrings.undo, "undo",
                loadIcon("/toolbarButtonGraphics/general/Undo16.gif")));
        manager.addAction(new TargetableAction(GlobalLanguageStrings.redo, "redo",
                loadIcon("/toolbarButtonGraphics/general/Redo16.gif")));
        manager.addAction(new TargetableAction(GlobalLanguageStrings.find, "find",
                loadIcon("/toolbarButtonGraphics/general/Search16.gif")));
        manager.addAction(new TargetableAction(GlobalLanguageStrings.leftAlign, "left-justify",
                loadIcon("/toolbarButtonGraphics/text/AlignLeft16.gif")));
        manager.addAction(new TargetableAction(GlobalLanguageStrings.centerAlign, "center-justify",
                loadIcon("/toolbarButtonGraphics/text/AlignCenter16.gif")));
        manager.addAction(new TargetableAction(GlobalLanguageStrings.rightAlign, "right-justify",
                loadIcon("/toolbarButtonGraphics/text/AlignRight16.gif")));
        manager.addAction(new TargetableAction(GlobalLanguageStrings.bold, "font-bold",
                loadIcon("/toolbarButtonGraphics/text/Bold16.gif")));
        manager.addAction(new TargetableAction(GlobalLanguageStrings.italic, "font-italic",
                loadIcon("/toolbarButtonGraphics/text/Italic16.gif")));
        manager.addAction(new TargetableAction(GlobalLanguageStrings.underLine, "font-underline",
                loadIcon("/toolbarButtonGraphics/text/Underline16.gif")));
        
        // This list is appended to both the Text menu and the toolbar, so each id maps to one
        // action object and its two widgets stay in sync; a null entry becomes a separator.
        textActions.add("cut");
        textActions.add("copy");
        textActions.add("paste");
        textActions.add("undo");
        textActions.add("redo");
        textActions.add("find");
        textActions.add(null);
        textActions.add("left-justify");
        textActions.add("center-justify");
        textActions.add("right-justify");
        textActions.add(null);
        textActions.add("font-bold");
        textActions.add("font-italic");
        textActions.add("font-underline");
        
        ((AbstractActionExt)manager.getAction("left-justify")).setGroup("alignment");
        ((AbstractActionExt)manager.getAction("center-justify")).setGroup("alignment");
        ((AbstractActionExt)manager.getAction("right-justify")).setGroup("alignment");
        
        List fileMenu = new ArrayList();
        fileMenu.add("fileMenu");
        // The list is added before it is filled; this works because the factory only reads it
        // later, through the same reference.
        menuActions.add(fileMenu);
        fileMenu.add("new_rtf");
        fileMenu.add("new_html");
        fileMenu.add("open");
        fileMenu.add("save");
        fileMenu.add(null);
        fileMenu.add("print");
        fileMenu.add("pageSetup");
        List textMenu = new ArrayList();
        textMenu.add("textMenu");
        menuActions.add(textMenu);
        textMenu.addAll(textActions);
        
        toolbarActions.add("new_rtf");
        toolbarActions.add("new_html");
        toolbarActions.add("open");
        toolbarActions.add("save");
        toolbarActions.add(null);
        toolbarActions.add("print");
        toolbarActions.add(null);
        toolbarActions.addAll(textActions);
        
        // The factory turns each id into a button bound to the registered action, so every id in
        // toolbarActions must already be in the manager.
        toolBar = new ActionContainerFactory(manager).createToolBar( toolbarActions );
        toolBar.putClientProperty("jgoodies.headerStyle", HeaderStyle.BOTH);
        toolBar.setBorderPainted(false);
        toolBar.setMargin(new Insets(0, 0, 0, 0));
        toolBar.setBorder(null);
        toolBar.addSeparator();
        // The font, size, colour, dictionary and spell-check controls are ordinary components, not
        // registered actions, so they are added by hand after the generated buttons.
        toolBar.add(comboBoxFont);
        comboBoxFontSize.setAction(new FontSizeAction(comboBoxFontSize));
        toolBar.add(comboBoxFontSize);
        toolBar.add(btnFontColor);
        toolBar.addSeparator();
        // Both buttons report to this frame's actionPerformed, which tells them apart by the
        // command strings set in initComponents.
        btnDictionary.addActionListener(this);
        toolBar.add(btnDictionary);
        btnSpellCheck.addActionListener(this);
        toolBar.add(btnSpellCheck);
        toolBar.setBorder(null);
        menuPanel.add(toolBar, BorderLayout.CENTER);
        
        TargetManager targetManager = TargetManager.getInstance();
        // Registering the editor pane as a target is what gives the TargetableActions above
        // something to act on.
        targetManager.addTarget(editorPane);
        menuBar = new ActionContainerFactory(manager).createMenuBar( menuActions );
        menuBar.setBorderPainted(false);
        menuBar.putClientProperty("jgoodies.headerStyle", HeaderStyle.BOTH);
        menuPanel.add(menuBar, BorderLayout.NORTH);
        
        // Shows the editor's current font size in the box; a 12 pt font selects "12".
        comboBoxFontSize.setSelectedItem("" + getEditorPane().getFont().getSize());
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] fonts = env.getAvailableFontFamilyNames();
        Arrays.sort(fonts);
        // The font box lists every font family installed on the machine, sorted alphabetically.
        comboBoxFont.setModel(new DefaultComboBoxModel(fonts));
        // Sets the initial untitled RTF file in the home path, which also sets the frame title and
        // recomputes fileType.
        setFile(new File(System.getenv("homepath") + "//" + GlobalLanguageStrings.neu + ".rtf"));
        
        // Sizes the editor to the default page's printable area before the frame is first shown.
        updatePageSize();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        btnFontColor = new javax.swing.JButton();
        comboBoxFont = new javax.swing.JComboBox();
        comboBoxFontSize = new javax.swing.JComboBox();
        btnLeftAlignment = new javax.swing.JButton();
        btnDictionary = new javax.swing.JButton();
        btnSpellCheck = new javax.swing.JButton();
        containerEditorPane = new javax.swing.JPanel();
        scrollPaneEditorPane = new javax.swing.JScrollPane();
        editorPane = new JXEditorPane();
        menuPanel = new javax.swing.JPanel();

        // Label "A" stands for text colour; btnFontColorActionPerformed later repaints it in the
        // chosen colour.
        btnFontColor.setText("A");
        ResourceBundle bundle = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        btnFontColor.setToolTipText(bundle.getString("FONT_COLOR"));
        btnFontColor.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnFontColor.setMaximumSize(new java.awt.Dimension(20, 20));
        btnFontColor.setMinimumSize(new java.awt.Dimension(20, 20));
        btnFontColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFontColorActionPerformed(evt);
            }
        });

        comboBoxFont.setMaximumSize(new java.awt.Dimension(155, 20));
        comboBoxFont.setMinimumSize(new java.awt.Dimension(155, 20));
        comboBoxFont.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                // The font family is applied when the popup closes, so the choice takes effect as
                // soon as the list is dismissed.
                comboBoxFontPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        // Editable so any size can be typed; the list only offers the common sizes.
        comboBoxFontSize.setEditable(true);
        comboBoxFontSize.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "18", "20", "22", "24", "26", "28", "32", "36", "40", "44", "48", "54", "60", "66", "72", "80", "88", "96" }));
        comboBoxFontSize.setMaximumSize(new java.awt.Dimension(60, 20));
        comboBoxFontSize.setMinimumSize(new java.awt.Dimension(60, 20));
        comboBoxFontSize.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                // As with the font box, the size is applied when the popup closes; the handler
                // ignores text that is not an integer.
                comboBoxFontSizePopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        btnLeftAlignment.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/text/AlignLeft16.gif"))); // NOI18N
        btnLeftAlignment.setMaximumSize(new java.awt.Dimension(20, 20));
        btnLeftAlignment.setMinimumSize(new java.awt.Dimension(20, 20));

        btnDictionary.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/dictionary_small.gif"))); // NOI18N
        ResourceBundle bundle1 = ResourceBundle.getBundle("Modules/Print/GUI/TextEditor");
        btnDictionary.setToolTipText(bundle1.getString("DICTIONARY"));
        // actionPerformed matches this command string, so it has to stay equal to the literal
        // checked there.
        btnDictionary.setActionCommand("dictionary");
        btnDictionary.setMaximumSize(new java.awt.Dimension(20, 20));
        btnDictionary.setMinimumSize(new java.awt.Dimension(20, 20));

        btnSpellCheck.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/spellcheck_small.gif"))); // NOI18N
        btnSpellCheck.setToolTipText(bundle1.getString("SPELL_CHECK"));
        // Also matched literally in actionPerformed.
        btnSpellCheck.setActionCommand("spellCheck");
        btnSpellCheck.setMaximumSize(new java.awt.Dimension(20, 20));
        btnSpellCheck.setMinimumSize(new java.awt.Dimension(20, 20));

        editorPane.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // The editor starts in RTF mode, matching the initial fileType of 1.
        editorPane.setContentType("text/rtf");
        scrollPaneEditorPane.setViewportView(editorPane);

        containerEditorPane.add(scrollPaneEditorPane);

        menuPanel.setLayout(new java.awt.BorderLayout());

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, containerEditorPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
                    .add(menuPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(menuPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(containerEditorPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 598, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Centres the 700 by 650 frame: on a 1280 by 1024 screen it is placed at x = (1280 - 700)
        // / 2 = 290 and y = (1024 - 650) / 2 = 187.
        java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-700)/2, (screenSize.height-650)/2, 700, 650);
    }//GEN-END:initComponents

    /**
     * Merges the chosen size into the selected text, or, with no selection, into a zero-length
     * range at the caret.
     */
    private void comboBoxFontSizePopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        int fontSize;
        try {
            // Input that is not an integer (for example "12pt" or an empty entry) ends the method
            // here and leaves the document unchanged.
            fontSize = Integer.parseInt((String)comboBoxFontSize.getSelectedItem());
        } catch (NumberFormatException ex) {
            return;
        }
        SimpleAttributeSet attributeSet = new SimpleAttributeSet();
        StyleConstants.setFontSize(attributeSet, fontSize);
        if (editorPane.getSelectedText() != null)
        {
            int start = editorPane.getSelectionStart();
            // The length is taken from the selected text itself, so selecting 5 characters from
            // offset 20 restyles offsets 20 to 24.
            int length = editorPane.getSelectedText().length();
            ((DefaultStyledDocument)getEditorPane().
                    getDocument()).setCharacterAttributes(start, length, attributeSet, false);
        } else {
            ((DefaultStyledDocument)editorPane.getDocument()).
                    setCharacterAttributes(editorPane.getCaretPosition(), 0, attributeSet, false);
        }
    }

    /**
     * Applies the chosen font family in the same way as the size handler: over the selection, or
     * over a zero-length range at the caret.
     */
    private void comboBoxFontPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        String font = (String)comboBoxFont.getSelectedItem();
        MutableAttributeSet attributeSet = new SimpleAttributeSet();
        // The combo box model holds only family-name strings, so the String cast matches the model
        // built in the constructor.
        StyleConstants.setFontFamily(attributeSet, font);
        if (getEditorPane().getSelectedText() != null)
        {
            int start = getEditorPane().getSelectionStart();
            int length = getEditorPane().getSelectedText().length();
            ((DefaultStyledDocument)getEditorPane().
                    getDocument()).setCharacterAttributes(start, length, attributeSet, false);
        } else {
            ((DefaultStyledDocument)editorPane.getDocument()).
                    setCharacterAttributes(editorPane.getCaretPosition(), 0, attributeSet, false);
        }
    }

    /**
     * Opens a colour chooser that starts at the button's current colour, so the last colour picked
     * is offered again next time.
     */
    private void btnFontColorActionPerformed(ActionEvent evt) {
        Color fontColor = JColorChooser.showDialog(btnFontColor, bundle.getString("CHOOSE_FONT_COLOR"), btnFontColor.getForeground());
        // dialog cancelled
        if (fontColor == null) {
            return;
        }
        SimpleAttributeSet attributeSet = new SimpleAttributeSet();
        // The casts below to DefaultStyledDocument hold for both formats because HTMLDocument
        // extends DefaultStyledDocument.
        StyleConstants.setForeground(attributeSet, fontColor);
        if (editorPane.getSelectedText() != null)
        {
            int start = editorPane.getSelectionStart();
            int length = editorPane.getSelectedText().length();
            ((DefaultStyledDocument)editorPane.getDocument()).
                    setCharacterAttributes(start, length, attributeSet, false);
        } else {
            ((DefaultStyledDocument)editorPane.getDocument()).
                    setCharacterAttributes(editorPane.getCaretPosition(), 0, attributeSet, false);
        }
        // Repaints the "A" in the new colour so the button shows the colour that was last applied.
        btnFontColor.setForeground(fontColor);
    }
    
    /**
     * Sizes the scroll pane to the printable area of the page, taking points as pixels: an
     * imageable area of 468 by 648 points gives a 468 by 648 pixel viewport.
     */
    private void updatePageSize() {
        scrollPaneEditorPane.setPreferredSize(new Dimension(
                (int)pageFormat.getImageableWidth(), 
                (int)pageFormat.getImageableHeight()));
        // Refreshes the look and feel so the new preferred size is laid out.
        updateUI();
    }
    
    // Variablendeklaration
    private javax.swing.JButton btnDictionary;
    private javax.swing.JButton btnFontColor;
    private javax.swing.JButton btnLeftAlignment;
    private javax.swing.JButton btnSpellCheck;
    private javax.swing.JComboBox comboBoxFont;
    private javax.swing.JComboBox comboBoxFontSize;
    private javax.swing.JPanel containerEditorPane;
    private JXEditorPane editorPane;
    private javax.swing.JPanel menuPanel;
    private javax.swing.JScrollPane scrollPaneEditorPane;
    // Ende der Variablendeklaration//GEN-END:variables

    public void actionPerformed(ActionEvent e) {
        // The command strings come from setActionCommand in initComponents.
        if (e.getActionCommand().equals("dictionary")) {
            scoutionary.setVisible(true);
        } else if (e.getActionCommand().equals("spellCheck")) {
            // A new spell-check dialog is built for every click, using the current editor pane and
            // the same dictionary file as the dictionary dialog.
            SpellCheckDialog dlg = new SpellCheckDialog(
                    editorPane, 
                    Main.getBasedir() + "de_neu.dic");
        }
    }
    
    /**
     * Passes the format code to both open and save, so the next open or save uses the new
     * document's format, and then empties the editor.
     */
    protected void newDocument(int format) {
        ((OpenSaveAction)manager.getAction("save")).setFileType(format);
        ((OpenSaveAction)manager.getAction("open")).setFileType(format);
        getEditorPane().setText("");
    }
    
    protected void newRtf() {
        // The content type must be set before the new document is installed, because setting the
        // type replaces the editor kit and its document.
        getEditorPane().setContentType("text/rtf");
        getEditorPane().setDocument(new DefaultStyledDocument());
        setFile(new File(System.getenv("homepath") + "//" + GlobalLanguageStrings.neu + ".rtf"));
        // Code 1 matches the .rtf name set just above.
        newDocument(1);
    }
    
    protected void newHtml() {
        getEditorPane().setContentType("text/html");
        // An HTMLDocument is installed so the styled-document casts used by the formatting
        // handlers still hold.
        getEditorPane().setDocument(new HTMLDocument());
        setFile(new File(System.getenv("homepath") + "//" + GlobalLanguageStrings.neu + ".html"));
        // Code 0 matches the .html name set just above.
        newDocument(0);
    }

    public class PrintAction 
        extends BoundAction 
    {
        
        public PrintAction(String name, String command) {
            super(name, command);
        }
        
        public PrintAction(String name, String command, Icon icon) {
            super(name, command, icon);
        }

        public void actionPerformed(ActionEvent e) {
            if (e.getActionCommand().equals("pageSetup")) {
                // If the page dialog is cancelled, pageDialog returns the format it was given, so
                // the layout stays the same; the viewport is resized either way.
                pageFormat = printerJob.pageDialog(pageFormat);
                updatePageSize();
            } else if (e.getActionCommand().equals("print")) {
                // The printable comes from the editor with no header or footer and is paired with
                // the current page format.
                printerJob.setPrintable(editorPane.getPrintable(null, null), pageFormat);
                // printDialog returns false when the user cancels, and then nothing is printed.
                if (printerJob.printDialog()) {
                    try {
                        printerJob.print();
                    } catch (PrinterException ex) {
                        JXErrorDialog.showDialog(Main.getMainFrame(), 
                                GlobalLanguageStrings.error, ex.toString(), ex);
                    }
                }
            } else if (e.getActionCommand().equals("exportPdf")) {
                try {
                    // Builds a PDF with iText: a PdfWriter is bound to the Document before open,
                    // content is added, and close writes the file out; DocumentException and
                    // IOException both end in the error dialog.
                    Document document = new Document();
                    PdfWriter.getInstance(document, new FileOutputStream("HelloWorld.pdf"));
                    document.open();
                    document.add(new Paragraph("Hello World"));
                    document.close();
                } catch(DocumentException de) {
                    JXErrorDialog.showDialog(Main.getMainFrame(), 
                            GlobalLanguageStrings.error, de.toString(), de);
                } catch(IOException ioe) {
                    JXErrorDialog.showDialog(Main.getMainFrame(), 
                            GlobalLanguageStrings.error, ioe.toString(), ioe);
                }
            
            }
        }
        
    }
    
    /**
     * Returns the live editor component; the open/save actions and the template helpers work on it
     * directly.
     */
    public JXEditorPane getEditorPane() {
        return editorPane;
    }


    public File getFile() {
        return file;
    }

    /**
     * Every change of file goes through here, so the title, fileType and wildcard menu stay
     * consistent with the current file.
     */
    public void setFile(File file) {
        this.file = file;
        setTitle(file.getName());
        fileType = TextEditorFunctions.getFileType(file);
        // A wildcard menu belongs to the template it was built for, so it is taken off the bar
        // whenever the file changes.
        if (menuWildcards != null) {
            menuBar.remove(menuWildcards);
            menuBar.updateUI();
            menuWildcards = null;
        }
    }

    /**
     * The path is resolved on the classpath, so each icon file named in the constructor must be a
     * resource in the build.
     */
    private Icon loadIcon(String path) {
        return new ImageIcon(getClass().getResource(path));
    }
    
    /**
     * Shared by the two ConfirmAction wrappers; the command id of the event selects RTF or HTML,
     * and any other id does nothing.
     */
    public class NewDocumentAction 
        extends AbstractAction
    {

        public void actionPerformed(ActionEvent e) {
            if (e.getActionCommand().equals("new_rtf")) {
                newRtf();
            } else if (e.getActionCommand().equals("new_html")) {
                newHtml();
            }
        }
        
    }
    
    /**
     * Offers to save before a template is inserted; only Yes triggers the registered save action
     * with a synthetic "save" event, and No or closing the dialog simply continues.
     */
    private void confirmNewAndSave() {
        int answer = JOptionPane.showConfirmDialog(
                Main.getMainFrame(), 
                bundle.getString("CONFIRM_NEW_AND_SAVE"), 
                bundle.getString("CONFIRM_NEW_TITLE"), 
                JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.YES_OPTION) {
            ((OpenSaveAction)manager.getAction("save")).actionPerformed(
                    new ActionEvent(this, 0, "save"));
        }
    }
    
    /**
     * Same offer as confirmNewAndSave, with the text used before a template is opened for editing.
     */
    private void confirmOpenAndSave() {
        int answer = JOptionPane.showConfirmDialog(
                Main.getMainFrame(), 
                bundle.getString("CONFIRM_OPEN_AND_SAVE"), 
                bundle.getString("CONFIRM_NEW_TITLE"), 
                JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.YES_OPTION) {
            ((OpenSaveAction)manager.getAction("save")).actionPerformed(
                    new ActionEvent(this, 0, "save"));
        }
    }

    public void setTransmitter(DialogCommunication transmitter) {
        this.transmitter = transmitter;
    }

    /**
     * Entry point for data pushed in by other modules; a null type or an unknown type is ignored.
     */
    public void receiveData(String type, Object data) {
        if (type != null) {
            if (type.equals(INSERT_TEMPLATE_DATA)) {
                try {
                    // Any bad payload, such as a wrong cast or a missing element, throws into the
                    // catch below and is reported as a load error.
                    LinkedList dataList = (LinkedList)data;
                    File file = (File)dataList.get(0);
                    Hashtable hashtable = (Hashtable)dataList.get(1);
                    confirmNewAndSave();
                    // A fresh OpenSaveAction is used only to load the template file into this
                    // editor.
                    OpenSaveAction open = new OpenSaveAction(this);
                    open.openFile(file);
                    // After loading, the file is switched to an untitled RTF or HTML name matching
                    // the template's format, so a later save does not target the template file;
                    // for other codes setFile is not called here.
                    int fileType = TextEditorFunctions.getFileType(file);
                    if (fileType == 1) {
                        setFile(new File(System.getenv("homepath") + "//" + GlobalLanguageStrings.neu + ".rtf"));
                    }
                    else if (fileType == 0) {
                        setFile(new File(System.getenv("homepath") + "//" + GlobalLanguageStrings.neu + ".html"));
                    }
                    // Each key in the table is replaced in the editor by its text; when a third
                    // element is present, the key's attribute set from that table is applied as
                    // well.
                    Enumeration e = hashtable.keys();
                    while(e.hasMoreElements()) {
                        String key = (String)e.nextElement();
                        if (dataList.size() > 2) {
                            Hashtable hashtableAttributeSet = (Hashtable)dataList.get(2);
                            TextEditorFunctions.replaceWildcardAndAttributeSet(
                                editorPane, key, (String)hashtable.get(key),
                                (SimpleAttributeSet)hashtableAttributeSet.get(key));
                    } else {
                            TextEditorFunctions.replaceWildcard(editorPane, key, 
                                    (String)hashtable.get(key));
                        }
                    } 
                }
                catch(Exception e) {
                    JXErrorDialog.showDialog(Main.getMainFrame(), 
                            GlobalLanguageStrings.error, 
                            bundle.getString("ERROR_LOADING_DOCUMENT"), e);
                }
            } else if (type.equals(CHANGE_TEMPLATE_DATA)) {
                try {
                    // Opens the template for editing and, if keys and a bundle name are given,
                    // adds a Wildcards menu with one entry per key.
                    LinkedList dataList = (LinkedList)data;
                    File file = (File)dataList.get(0);
                    LinkedList keyList = (LinkedList)dataList.get(1);
                    confirmOpenAndSave();
                    OpenSaveAction open = new OpenSaveAction(this);
                    open.openFile(file);
                    if (dataList.size() > 2) {
                        if (keyList.size() > 0) {
                            Iterator iteratorKeyList = keyList.iterator();
                            // The third element is a bundle base name; each key is looked up in it
                            // to get the menu label, so every key must exist in that bundle.
                            ResourceBundle bundleWildcards = ResourceBundle.getBundle((String)dataList.get(2));
                            menuWildcards = new JMenu(bundle.getString("WILDCARDS"));
                            menuBar.add(menuWildcards);
                            while (iteratorKeyList.hasNext()) {
                                String key = (String)iteratorKeyList.next();
                                if (bundleWildcards != null) {
                                    // Each entry is a TemplateAction whose command id is the
                                    // wildcard key itself, which is the text it inserts.
                                    JMenuItem item = new ActionContainerFactory(manager).createMenuItem(
                                        new TemplateAction(bundleWildcards.getString(key), key));
                                    menuWildcards.add(item);
                                }
                            }
                        }
                    }
                }
                catch(Exception e) {
                    JXErrorDialog.showDialog(Main.getMainFrame(), 
                            GlobalLanguageStrings.error, 
                            bundle.getString("ERROR_LOADING_TEMPLATE"), e);
                }
            }
        }
    }
    
    /**
     * These three fields are initialised when the object is created, before the constructor body
     * runs, so they are non-null when the constructor fills them.
     */
    private List menuActions = new ArrayList();
    
    private List toolbarActions = new ArrayList();
    
    private List textActions = new ArrayList();

    /**
     * Menu action created for one wildcard key; running it inserts the key at the selection or
     * caret and colours it red to mark it as a placeholder.
     */
    public class TemplateAction 
        extends TargetableAction 
    {
        
        public TemplateAction(String name, String command) {
            super(name, command);
        }

        public void actionPerformed(ActionEvent e) {
            Color fontColor = new Color(255,0,0);
            SimpleAttributeSet attributeSet = new SimpleAttributeSet();
            StyleConstants.setForeground(attributeSet, fontColor);
            if (editorPane.getSelectedText() != null)
            {
                int start = getEditorPane().getSelectionStart();
                int length = getEditorPane().getSelectedText().length();
                // The selected text is replaced by the key, and then the key's length from start
                // is coloured: inserting "NAME" over a selection at offset 10 colours offsets 10
                // to 13.
                TextEditorFunctions.replaceText(editorPane, e.getActionCommand(), start, length);
                ((DefaultStyledDocument)editorPane.getDocument()).
                        setCharacterAttributes(start, e.getActionCommand().length(), attributeSet, false);
            } else {
                // Without a selection the key is inserted at the caret, replacing zero characters.
                int start = getEditorPane().getCaret().getDot();
                TextEditorFunctions.replaceText(editorPane, e.getActionCommand(), start, 0);
                ((DefaultStyledDocument)editorPane.getDocument()).
                        setCharacterAttributes(start, e.getActionCommand().length(), attributeSet, false);
            }
        }
        
    }

    /**
     * Empty; calls have no effect.
     */
    public void updateInternalFrame() {
    }

    /**
     * Empty; this editor takes no database access.
     */
    public void setDBAccess(DBAccess dbAccess) {
        // Do nothing
    }

    /**
     * Empty; the write flag does not change the editor.
     */
    public void setAccessRight(boolean write) {
    }

    /**
     * Returns the current format code (1 for RTF, 0 for HTML in the new-document paths), which
     * setFile keeps in step with the file name.
     */
    public int getFileType() {
        return fileType;
    }

    /**
     * Overrides the code without changing the file; the next setFile call recomputes it.
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
    
}
