/*
 * Builds an internal frame for managing shopping lists and a catalogue of shops with their
 * articles, backed by two tree-table models: a list tree below a tabbed pane, and an article tree
 * beside the editing panels. Clicks in either tree read hidden column 1 of the clicked row to set
 * the selected list ID or article ID. Those IDs, plus the articleUpdate flag, decide what each
 * button does: add or update articles, create or delete shops and lists, add chosen articles to a
 * list with a quantity, book a list, or render it as a report to print or mail. Article lookups
 * and shopping-list entry writes go through the DBAccess object, which must be injected with
 * setDBAccess before any article click or add-to-list action; other changes are delegated to the
 * tree models. After each change the affected tree is redrawn with updateUI, and several actions
 * reload the models first.
 */
package Modules.Housekeeping.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.FocusListener;
import Control.Listeners.HelpDescriptionListener;
import Control.WorkSpaceController;

import Interfaces.InternalFrameInit;

import Modules.Email.GUI.MailSendDialog;
import Modules.Housekeeping.Model.ArticleTreeModel;
import Modules.Housekeeping.Model.ComboBoxKontenModel;
import Modules.Housekeeping.Model.ListenTreeModel;

import Tools.Global;
import Tools.GlobalLanguageStrings;
import Tools.Pentaho.Reports;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * GUI für Einkaufslisten
 * 
 * Extends JInternalFrame
 */
public class Einkaufslisten extends JInternalFrame implements InternalFrameInit {
    
    /** Deklaration globale Variablen **/
    private WorkSpaceController workSpaceController;
    private int selectedRow = -1;
    private DBAccess dbAccess;
    private DBQueryConstructor dbqc;
    private ListenTreeModel model;
    private ArticleTreeModel articleModel;
    private JXTreeTable tree;
    private JXTreeTable ArticleTree;
    /**
     * Labels, titles and messages are looked up by key in this bundle; initComponents loads the
     * same base name again into a local variable that shadows this field.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("Modules/Housekeeping/GUI/HaushaltStrings");
    /**
     * Price of the article last loaded by a click in the article tree; jPriceKeyReleased subtracts
     * the typed price from it, and a value of 0 switches that calculation off.
     */
    private double oldPrice;
    /**
     * When true, saving overwrites the article with ID selID; when false, saving adds a new
     * article under the row selected in the article tree. A click on an article row sets it; the
     * new-article button and clicks on rows without an ID clear it.
     */
    private boolean articleUpdate = false;
    private HelpDescriptionListener helpDescriptionListener;
    /**
     * ID of the article last clicked in the article tree, or -1 when none is chosen; save in
     * update mode and article delete both use it.
     */
    private int selID = -1;
    /**
     * ID read from hidden column 1 of the row last clicked in the list tree, or -1; every list
     * action checks it before doing anything.
     */
    private int selListID = -1;
    private boolean isMail = false;
    private FocusListener focusListener = new FocusListener();
    
    
    /**
     * Konstruktor des Einkaufslisten-Frames
     */
    public Einkaufslisten() {
        // Both models are created before initComponents; the tree tables built after it wrap them,
        // and initComponents only creates the empty scroll panes that receive those trees further
        // down.
        model = new ListenTreeModel(bundle.getString("BTN_LISTEN_TEXT"));
        articleModel = new ArticleTreeModel(bundle.getString("ARTICLE"));
        initComponents();
        // Registers this frame with the shared focus listener once all components exist.
        focusListener.addListener(this);
        
        /** zum Model zugehörigen Tree erstellen und Tree konfigurieren **/
        tree = new JXTreeTable(model.getListe());
        // The list tree shows its root row, which is selected at startup further down.
        tree.setRootVisible(true);
        tree.setShowGrid(true);
        tree.setHighlighters(Global.getHighlighters());        
        // Column 1 is squeezed to zero width rather than removed, so it stays invisible while
        // getValueAt(row, 1) still returns the ID that every click and button handler parses;
        // removing the column would change what those lookups return.
        tree.getColumnModel().getColumn(1).setMinWidth(0);
        tree.getColumnModel().getColumn(1).setMaxWidth(0);
        tree.setHorizontalScrollEnabled(true);
        // packAll sizes the visible columns to their content.
        tree.packAll();
        // Every click on the list tree updates or clears selListID, which the list buttons rely
        // on.
        tree.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listTableMouseClicked(evt);
            }
        });

        /** zum Model zugehörigen Tree erstellen und Tree konfigurieren **/
        ArticleTree = new JXTreeTable(articleModel.getArticle());
        ArticleTree.setShowGrid(true);
        ArticleTree.setHighlighters(Global.getHighlighters());
        // Same hidden ID column as in the list tree; the handlers treat a row with an empty value
        // here as not being an article.
        ArticleTree.getColumnModel().getColumn(1).setMinWidth(0);
        ArticleTree.getColumnModel().getColumn(1).setMaxWidth(0);
        ArticleTree.setHorizontalScrollEnabled(true);
        ArticleTree.packAll();
        ArticleTree.setBackground(Color.WHITE);
        jArticleScroll.setViewportView(ArticleTree);
        // updateUI reapplies the look and feel to the freshly configured table.
        ArticleTree.updateUI();
        // Clicks here load the article's data into the edit fields and switch save into update
        // mode.
        ArticleTree.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                articleTableMouseClicked(evt);
            }
        });
        
        jListenScroll.setViewportView(tree);
        // Selects row 0, the root, so the list tree starts with a selection; selListID stays -1
        // because no mouse event is fired by this call.
        tree.changeSelection(0, 0, false, false);
        tree.setBackground(Color.WHITE);
        tree.updateUI();
        
        // Lets the user type into the account combo boxes to jump to matching entries.
        AutoCompleteDecorator.decorate(jSource);
        AutoCompleteDecorator.decorate(jDest);
        // Created last, after all components and both trees exist.
        helpDescriptionListener = new HelpDescriptionListener(this);
        updateUI();               
        
    }
    
    /**
     * Initialisierung der Frame-GUI-Komponenten
     * generiert *
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Generated layout code: it creates every widget, sets texts, icons and component names
        // from two bundles, wires each button to its handler and arranges the panels with
        // GroupLayout. The frame title comes from the field bundle; the local bundle declared
        // below has the same base name.
        jListenScroll = new javax.swing.JScrollPane();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jArticleScroll = new javax.swing.JScrollPane();
        jPanel3 = new javax.swing.JPanel();
        jShopList = new javax.swing.JTextField();
        jNewList = new javax.swing.JButton();
        jAccountList = new javax.swing.JButton();
        jAddArticleToList = new javax.swing.JButton();
        jListDelete = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jQuantity = new javax.swing.JTextField();
        jRemoveArticleFromList = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jMailList = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jShopName = new javax.swing.JTextField();
        jArticle = new javax.swing.JTextField();
        jPrice = new javax.swing.JTextField();
        jButton3 = new javax.swing.JButton();
        jSaveArticle = new javax.swing.JButton();
        jDeleteArticle = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        jSource = new javax.swing.JComboBox();
        jDest = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jSaving = new javax.swing.JTextField();
        jButton7 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();

        setTitle(bundle.getString("BTN_LISTEN_TEXT"));
        
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Housekeeping/GUI/HaushaltStrings");
        jListenScroll.setBorder(BorderFactory.createTitledBorder(bundle.getString("BTN_LISTEN_TEXT")));
        jArticleScroll.setBorder(BorderFactory.createTitledBorder(bundle.getString("ARTICLE")));
        jPanel3.setBorder(BorderFactory.createTitledBorder(bundle.getString("BTN_LISTEN_TEXT")));
        // Strings from this second bundle go into setName on the components, not into visible
        // text.
        ResourceBundle bundle1 = ResourceBundle.getBundle("Modules/Housekeeping/GUI/HelpStrings");
        jShopList.setName(bundle1.getString("LIST_INPUT"));
        jNewList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save_small.gif")));
        jNewList.setText(GlobalLanguageStrings.save);
        // Buttons are made non-focusable so that a click does not take keyboard focus away from
        // the text field being edited.
        jNewList.setFocusable(false);
        jNewList.setName(bundle1.getString("NEW"));
        jNewList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jNewListActionPerformed(evt);
            }
        });

        jAccountList.setText(bundle.getString("ACCOUNTING_LIST"));
        jAccountList.setFocusable(false);
        jAccountList.setName(bundle1.getString("ACCOUNT_LIST"));
        jAccountList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jAccountListActionPerformed(evt);
            }
        });

        jAddArticleToList.setText(bundle.getString("ADD_ARTICLE"));
        jAddArticleToList.setFocusable(false);
        jAddArticleToList.setName(bundle1.getString("ADD_ARTICLE"));
        jAddArticleToList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jAddArticleToListActionPerformed(evt);
            }
        });

        jListDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete_small.gif")));
        jListDelete.setText(GlobalLanguageStrings.delete);
        jListDelete.setFocusable(false);
        jListDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jListDeleteActionPerformed(evt);
            }
        });

        jLabel7.setText(bundle.getString("QUANTITY"));

        // Quantity defaults to 1; the add-to-list handler parses this field as an int for every
        // selected article.
        jQuantity.setText("1");

        jRemoveArticleFromList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete_small.gif")));
        jRemoveArticleFromList.setText(bundle.getString("REMOVE_ARTICLE"));
        jRemoveArticleFromList.setFocusable(false);
        jRemoveArticleFromList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRemoveArticleFromListActionPerformed(evt);
            }
        });

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/crystal/print_small.gif")));
        jButton1.setText(bundle.getString("PRINT"));
        jButton1.setFocusable(false);
        jButton1.setName(bundle1.getString("LIST_PRINT"));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jMailList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/email_small.gif")));
        jMailList.setText(bundle.getString("LIST_EMAIL")+":");
        jMailList.setFocusable(false);
        jMailList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMailListActionPerformed(evt);
            }
        });

        // Lists panel: name field and quantity on the left with the add and remove buttons, the
        // save, delete, print and mail buttons in a column to the right, and the booking button on
        // its own row.
        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jShopList, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jPanel3Layout.createSequentialGroup()
                                .add(jLabel7)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jQuantity, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(jAddArticleToList, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                            .add(jRemoveArticleFromList, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 141, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(jMailList, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jButton1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jListDelete, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jNewList, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(78, 78, 78))
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jAccountList, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                        .add(284, 284, 284))))
        );

        // linkSize gives these four buttons the same width.
        jPanel3Layout.linkSize(new java.awt.Component[] {jAccountList, jAddArticleToList, jNewList, jRemoveArticleFromList}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jShopList, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jNewList))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jListDelete)
                    .add(jLabel7)
                    .add(jQuantity, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(16, 16, 16)
                        .add(jAddArticleToList)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jRemoveArticleFromList))
                    .add(jPanel3Layout.createSequentialGroup()
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jButton1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jMailList)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jAccountList))
        );

        // These four buttons share one height.
        jPanel3Layout.linkSize(new java.awt.Component[] {jButton1, jListDelete, jMailList, jNewList}, org.jdesktop.layout.GroupLayout.VERTICAL);

        jPanel4.setBorder(BorderFactory.createTitledBorder(bundle.getString("ARTICLE")));
        jPanel4.setName(bundle1.getString("ARTICLE_HELP"));
        jArticle.setName(bundle1.getString("ARTICLE_NAME"));

        // Every released key in the price field recomputes the saving shown in jSaving.
        jPrice.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jPriceKeyReleased(evt);
            }
        });

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save_small.gif")));
        jButton3.setText(bundle.getString("CREATE SHOP"));
        jButton3.setFocusable(false);
        jButton3.setName(bundle1.getString("NEW_SHOP"));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jSaveArticle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save_small.gif")));
        jSaveArticle.setText(GlobalLanguageStrings.save);
        jSaveArticle.setFocusable(false);
        jSaveArticle.setName(bundle1.getString("LIST_SAVE"));
        jSaveArticle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jSaveArticleActionPerformed(evt);
            }
        });

        jDeleteArticle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete_small.gif")));
        jDeleteArticle.setText(GlobalLanguageStrings.delete);
        jDeleteArticle.setFocusable(false);
        jDeleteArticle.setName(bundle1.getString("DELETE_ARTICLE"));
        jDeleteArticle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jDeleteArticleActionPerformed(evt);
            }
        });

        // Both combo boxes start with the full account list here; only updateInternalFrame later
        // drops the first entry from jDest.
        jSource.setModel(ComboBoxKontenModel.getKonten());
        jSource.setName(bundle1.getString("ACCOUNT_BOXES"));

        jDest.setModel(ComboBoxKontenModel.getKonten());
        jDest.setName(bundle1.getString("ACCOUNT_BOXES"));

        jLabel1.setText(bundle.getString("SHOP_NAME"));

        jLabel2.setText(bundle.getString("SOURCE"));

        jLabel3.setText(bundle.getString("DEST"));

        jLabel5.setText(bundle.getString("ARTICLE_NAME"));

        jLabel6.setText(bundle.getString("PRICE"));

        jLabel4.setText(bundle.getString("SAVING"));

        // Read-only, since the field only shows the computed difference between old and new price.
        jSaving.setEditable(false);
        jSaving.setName(bundle1.getString("SAVINGS"));

        jButton7.setText(GlobalLanguageStrings.neu);
        jButton7.setFocusable(false);
        jButton7.setName(bundle1.getString("NEW"));
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete_small.gif")));
        jButton8.setText(GlobalLanguageStrings.delete);
        jButton8.setFocusable(false);
        jButton8.setName(bundle1.getString("DELETE_SHOP"));
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        // Article panel: shop name row with create and delete shop buttons, a separator, then
        // article name, price, saving and the two account boxes, with new, save and delete buttons
        // on the right.
        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel4Layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel3)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel2)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel4)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel6)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel5))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jArticle, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jPrice, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jSource, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jDest, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jSaving, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 44, Short.MAX_VALUE)
                        .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(jSaveArticle, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jDeleteArticle, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jButton7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .add(jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 423, Short.MAX_VALUE))
                    .add(jPanel4Layout.createSequentialGroup()
                        .add(jLabel1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jShopName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, jButton8, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, jButton3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(3, 3, 3)))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(jShopName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jButton3))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton8)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel5)
                    .add(jArticle, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jButton7))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jPrice, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel6)
                    .add(jSaveArticle))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel4)
                    .add(jDeleteArticle)
                    .add(jSaving, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(jSource, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jDest, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3))
                .addContainerGap())
        );

        jPanel4Layout.linkSize(new java.awt.Component[] {jButton3, jButton8}, org.jdesktop.layout.GroupLayout.VERTICAL);

        jPanel4Layout.linkSize(new java.awt.Component[] {jButton7, jDeleteArticle, jSaveArticle}, org.jdesktop.layout.GroupLayout.VERTICAL);

        // The tab puts the article tree on the left and the article and list panels stacked on its
        // right.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .add(jArticleScroll, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 231, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jArticleScroll)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel1Layout.createSequentialGroup()
                        .add(jPanel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jTabbedPane1.addTab(bundle.getString("BTN_LISTEN_TEXT"), jPanel1);

        // The frame holds the tabbed pane at a fixed preferred height of 483 with the list tree
        // scroll pane beneath it, which takes any extra height.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jTabbedPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 711, Short.MAX_VALUE)
            .add(jListenScroll, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 711, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(jTabbedPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 483, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jListenScroll, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                .addContainerGap())
        );
        // pack sizes the frame to the preferred sizes set above.
        pack();
    }//GEN-END:initComponents

    
    /**
     * Mailen der Einkaufsliste im PDF-Format
     * @param evt ein ActionEvent
     */
    private void jMailListActionPerformed(ActionEvent evt) {                                          
        // Needs a list chosen by a click in the list tree. The ShopList report is rendered as PDF
        // with the list's ID under the parameter key ID, then the mail dialog is prepared with
        // that PDF as attachment.
        if (selListID > -1) {
            HashMap param = new HashMap();
            param.put("ID", selListID);
            // The report title is also the file name. The attachment path below is built from the
            // same title string.
            Reports.showPDF(bundle.getString("BTN_LISTEN_TEXT"), "ShopList", param);
            // The path joins the report directory and the title with a forward slash and appends
            // .pdf.
            MailSendDialog.prepareEMail(Reports.getReportPath()+"/"+bundle.getString("BTN_LISTEN_TEXT")+".pdf");
        } else {
            JOptionPane.showMessageDialog(this, bundle.getString("SELECT_LIST"));
        }        
    }                                         

    /**
     * Ausgabe der Einkaufsliste im PDF- und HTML-Format
     * @param evt ein ActionEvent
     */
    private void jButton1ActionPerformed(ActionEvent evt) {                                         
        // Renders the selected list's ShopList report twice under the same title, once as PDF and
        // once as HTML, then opens both files.
        if (selListID > -1) {
            HashMap param = new HashMap();
            param.put("ID", selListID);

            Reports.showPDF(bundle.getString("BTN_LISTEN_TEXT"), "ShopList", param);
            Reports.showHTML(bundle.getString("BTN_LISTEN_TEXT"), "ShopList", param);
            try {
                // rundll32 with url.dll's FileProtocolHandler is a Windows command that opens a
                // file with its associated application; the path here is joined with a backslash.
                // If a process cannot be started, IOException is raised and its message is shown.
                Runtime.getRuntime().exec(
                    "rundll32 url.dll,FileProtocolHandler " + Reports.getReportPath() + "\\"
                    + bundle.getString("BTN_LISTEN_TEXT")
                    + ".pdf");
                Runtime.getRuntime().exec(
                    "rundll32 url.dll,FileProtocolHandler " + Reports.getReportPath() + "\\"
                    + bundle.getString("BTN_LISTEN_TEXT")
                    + ".html");
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, ex.getLocalizedMessage());
            }
        } else {
            JOptionPane.showMessageDialog(this, bundle.getString("SELECT_LIST"));
        }
    }                                        

    /**
     * Buchen der Einkaufsliste
     * @param evt ein ActionEvent
     */
    private void jAccountListActionPerformed(ActionEvent evt) {                                             
        // Booking needs a list ID and a selected node that allows children; the node comes from
        // the current table selection, not from the row that set selListID.
        if (selListID > -1) {
            // getPath returns the nodes from root to the selected node, so the last element is the
            // selected node itself.
            Object[] all = tree.getPathForRow(tree.getSelectedRow()).getPath();
            Object node = all[all.length - 1];
            // Only a node that allows children is accepted as a list; an entry row shows
            // SELECT_LIST even though selListID is set.
            if (((DefaultMutableTreeNode) node).getAllowsChildren()) {
                // The model books the list, and Konten is then flagged as changed.
                model.accountList(node);
                Konten.setChanged(true);
            } else {
                JOptionPane.showMessageDialog(this, bundle.getString("SELECT_LIST"));
            }
        } else {
            JOptionPane.showMessageDialog(this, bundle.getString("SELECT_LIST"));
        }
    }                                            

    /**
     * Entfernen von Artikeln von Einkaufslisten
     * @param evt ein ActionEvent
     */
    private void jRemoveArticleFromListActionPerformed(ActionEvent evt) {                                                       
        // Works on every selected row of the list tree; rows whose node allows children are
        // skipped, and only the other nodes are removed through the model.
        int[] selRows = tree.getSelectedRows();
        for (int i = 0; i < selRows.length; i++) {
            Object[] all = tree.getPathForRow(selRows[i]).getPath();
            Object node = all[all.length - 1];
            if (!((DefaultMutableTreeNode) node).getAllowsChildren()) {
                // For such a node, hidden column 1 must hold a numeric ID, which is passed to
                // deleteArticle.
                int fid = Integer.parseInt(tree.getValueAt(selRows[i], 1).toString());
                model.deleteArticle(node, fid);
                tree.updateUI();
            }
        }
    }                                                      

    /**
     * Hinzufügen von Artikeln zu Einkaufsliste
     * @param evt ein ActionEvent
     */
    private void jAddArticleToListActionPerformed(ActionEvent evt) {                                                  
        // For each selected article-tree row, adds that article to the list in selListID with the
        // quantity from jQuantity, merging with an existing entry rather than creating a second
        // one.
        String stmt = "";
        int[] selRows = ArticleTree.getSelectedRows();
        for (int i = 0; i < selRows.length; i++) {
            Object obj = ArticleTree.getValueAt(selRows[i], 1);
            // An empty hidden ID means the row is not an article, so a message is shown for that
            // row and the loop goes on with the next.
            if (!obj.toString().equals("")) {
                if (selListID > -1) {
                    try {
                        int id = Integer.parseInt(obj.toString());
                        // Both the article ID and the quantity must parse as int; text such as 2.5
                        // or an empty field throws NumberFormatException, caught below with a
                        // message for that row.
                        int anz = Integer.parseInt(jQuantity.getText());
                        int oldID = -1, 
                                quantity = 0;
                        // Looks up an existing entry for the same list and article; if one is
                        // found, its ID and current quantity are kept so the write below targets
                        // that row and adds to it.
                        stmt="SELECT ID,QUANTITY FROM HH_SHOP_LIST WHERE FID="+selListID+" AND ARTICLE="+id;
                        dbAccess.setSqlStmt(stmt);
                        dbAccess.execSql();
                        if (dbAccess.cursorNext()) {
                            oldID = dbAccess.getResultInt("ID");
                            quantity = dbAccess.getResultInt("QUANTITY");
                        }
                        DBQueryConstructor dbqc = new DBQueryConstructor();
                        // oldID stays -1 when no entry matched, otherwise it is the existing
                        // entry's ID; DBQueryConstructor is prepared with it for the HH_SHOP_LIST
                        // table.
                        dbqc.prepareQuery("HH_SHOP_LIST", oldID);
                        dbqc.addValue("ARTICLE", id);
                        // New quantity is the typed amount plus the stored one: an existing entry
                        // with 2 and a typed 3 is written back as 5; without an entry it is just
                        // the typed amount.
                        dbqc.addValue("QUANTITY", anz+quantity);
                        dbqc.addValue("FID", selListID);
                        dbqc.endQuery();
                        dbAccess.execSql(dbqc);
                        // The list model reloads after each article so the new or changed entry
                        // shows up.
                        model.updateTree();
                        tree.updateUI();
                    } catch (NumberFormatException ex) {
                        JOptionPane.showMessageDialog(this, bundle.getString("INPUT_NUMBERS"));
                    }                    
                } else {
                    JOptionPane.showMessageDialog(this, bundle.getString("SELECT_LIST"));
                }
            } else {
                JOptionPane.showMessageDialog(this, bundle.getString("SELECT_ARTICLE"));
            }            
        }
    }                                                 

    /**
     * Löschen von Einkaufslisten
     * @param evt ein ActionEvent
     */
    private void jListDeleteActionPerformed(ActionEvent evt) {                                            
        // Uses selListID together with the node of the currently selected row; the model removes
        // the list. The tree is redrawn in both branches.
        if (selListID > -1) {            
            Object[] all = tree.getPathForRow(tree.getSelectedRow()).getPath();
            Object node = all[all.length - 1];   
            model.deleteList(node, selListID);
        } else {
            JOptionPane.showMessageDialog(this, bundle.getString("SELECT_LIST"));
        }
        tree.updateUI();
    }                                           

    /**
     * Erstellen von Einkaufslisten
     * @param evt ein ActionEvent
     */
    private void jNewListActionPerformed(ActionEvent evt) {                                         
        // An empty name is rejected with a message; otherwise the model creates the list, and a
        // false return is reported as LIST_EXISTS.
        if (jShopList.getText().length() > 0) {
            if (!model.addList(jShopList.getText())) {
                JOptionPane.showMessageDialog(this, bundle.getString("LIST_EXISTS"));
            }
        } else {
            JOptionPane.showMessageDialog(this, bundle.getString("INPUT_LIST"));
        }
        tree.updateUI();
    }                                        

    /**
     * Löschen von Artikeln
     * @param evt ein ActionEvent
     */
    private void jDeleteArticleActionPerformed(ActionEvent evt) {                                               
        // Needs an article chosen by a click (selID). The confirm dialog has no parent component,
        // so it is centred on the screen rather than on this frame.
        if (selID > -1) {
            String confirmation = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("CONFIRMATION");
            String deleteRecord = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DELETERECORD");
            int x = JOptionPane.showConfirmDialog(null, deleteRecord, confirmation, JOptionPane.YES_NO_OPTION);
            
            if (x == JOptionPane.YES_OPTION) {
                // The path's last element is the selected article node and the one before it its
                // parent; the model receives that parent as the shop the article is removed from.
                Object[] all = ArticleTree.getPathForRow(ArticleTree.getSelectedRow()).getPath();
                Object node = all[all.length - 1];
                Object shop = all[all.length - 2];
                articleModel.deleteArticle(shop, node, selID);
                ArticleTree.updateUI();
            }
        } else {
            JOptionPane.showMessageDialog(this, bundle.getString("SELECT_ARTICLE"));
        }
    }                                              

    /**
     * Speichern von Artikeln
     * @param evt ein ActionEvent
     */
    private void jSaveArticleActionPerformed(ActionEvent evt) {                                             
        // Save needs a selected row in the article tree. That row is either the node under which a
        // new article is added or, in update mode, the article whose fields were loaded by the
        // last click.
        if (ArticleTree.getSelectedRow() < 0) {
            JOptionPane.showMessageDialog(this, bundle.getString("SELECT_SHOP"));
            return;
        }
        Object obj = ArticleTree.getValueAt(ArticleTree.getSelectedRow(), 1);
        // A row with an ID while not in update mode means an article row is selected after the
        // new-article button reset the mode; adding there is refused, and a shop must be selected
        // instead.
        if (!obj.toString().equals("") && articleUpdate==false) {
            JOptionPane.showMessageDialog(this, bundle.getString("SELECT_SHOP"));
        } else {
            // Row data is handed to the model by position: 0 name, 1 formatted price, 2 source
            // account, 3 and 4 destination account.
            Vector data = new Vector();
            // The catch clauses below go from NumberFormatException to its superclass
            // IllegalArgumentException; in reverse order the narrower clause would be unreachable
            // and would not compile.
            try {                
                Object[] all = ArticleTree.getPathForRow(ArticleTree.getSelectedRow()).getPath();
                Object node = all[all.length - 1];
                DecimalFormat df = new DecimalFormat("#.00");

                data.add(jArticle.getText());//0 bezeichnung

                // Commas are turned into dots before parsing, so both 2,5 and 2.5 give 2.5.
                // DecimalFormat #.00 then keeps exactly two decimals with the default locale's
                // separator and no forced leading zero: 2.5 becomes 2.50, and 0.5 becomes .50 (or
                // ,50).
                data.add(df.format(Double.parseDouble(jPrice.getText().replaceAll(",", ".")))); //1 Preis

                data.add(jSource.getSelectedItem()); //2 source
                data.add(jDest.getSelectedItem()); //3 dest
                data.add(jDest.getSelectedItem()); //4 dest
                // addArticle receives the selected node, the data, the update flag and selID; a
                // false return is reported as ARTICLE_EXISTS, and on success the list tree is
                // reloaded as well.
                if (!articleModel.addArticle(node, data, articleUpdate, selID)) {
                    JOptionPane.showMessageDialog(this, bundle.getString("ARTICLE_EXISTS"));
                } else {
                    model.updateTree();
                    tree.updateUI();
                }                                
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(this, bundle.getString("INPUT_NUMBERS"));
            } catch (IllegalArgumentException ilArg) {
            }
        }
        // Runs whatever the outcome: both models reload, both trees redraw and the saving field is
        // cleared.
        articleModel.updateTree();
        model.updateTree();
        ArticleTree.updateUI();
        tree.updateUI();
        jSaving.setText("");
    }                                            
                                              

    /**
     * Eigenes Event zum berechnen der Ersparniss
     * @param evt ein KeyEvent
     */
    private void jPriceKeyReleased(KeyEvent evt) {                                       
        // Only computes when an article's price was loaded (oldPrice above 0) and the field is not
        // empty. Saving is old minus new: with 3.49 loaded and 2,99 typed, 0.50 is shown with the
        // default locale's separator; a higher new price gives a negative value.
        if (oldPrice > 0  && jPrice.getText().length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat("0.00");
                double newPrice = Double.parseDouble(jPrice.getText().replaceAll(",", "."));
                jSaving.setText(""+df.format(oldPrice - newPrice));
            } catch (NumberFormatException ex) {
                // Fires on each key release, so text that does not parse, such as a lone minus
                // sign or letters, shows the message at once.
                JOptionPane.showMessageDialog(this, bundle.getString("INPUT_NUMBERS"));
            }
        }
    }                                      

    /**
     * Neue Artikel erzeugen
     * @param evt ein ActionEvent
     */
    private void jButton7ActionPerformed(ActionEvent evt) {                                         
        // Clears the edit fields and leaves update mode, so the next save adds a new article under
        // the selected row instead of overwriting selID.
        jArticle.setText("");
        jPrice.setText("");        
        jSaving.setText("");
        articleUpdate = false;
        selID = -1;
    }                                        

    /**
     * Löschen der Shops
     * @param evt ein ActionEvent
     */
    private void jButton8ActionPerformed(ActionEvent evt) {                                         
        // A shop is recognised by depth: its node's parent has no parent, so it hangs directly
        // below the root. Deeper nodes get the SELECT_SHOP message.
        if (ArticleTree.getSelectedRow()>-1) {
            Object[] all = ArticleTree.getPathForRow(ArticleTree.getSelectedRow()).getPath();
            Object node = all[all.length - 1];
            if (((DefaultMutableTreeNode) node).getParent().getParent()==null) {
                String confirmation = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("CONFIRMATION");
                String deleteRecord = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DELETERECORD");
                int x = JOptionPane.showConfirmDialog(null, deleteRecord, confirmation, JOptionPane.YES_NO_OPTION);

                if (x == JOptionPane.YES_OPTION) {
                    articleModel.deleteShop(node);
                    // After deletion, changeSelection is called with row -1 and the list model is
                    // reloaded.
                    ArticleTree.changeSelection(-1, 0, false, false);
                    model.updateTree();
                }
            } else {
                JOptionPane.showMessageDialog(this, bundle.getString("SELECT_SHOP"));
            }
        } else {
            JOptionPane.showMessageDialog(this, bundle.getString("SELECT_SHOP"));
        }
        ArticleTree.updateUI();
    }                                        

    /**
     * Erstellen von Shops
     * @param evt ein ActionEvent
     */
    private void jButton3ActionPerformed(ActionEvent evt) {                                         
        // Empty names are rejected; addShop returns false when the shop already exists, reported
        // as SHOP_EXISTS.
        if (jShopName.getText().length() > 0) {
            if (!articleModel.addShop(jShopName.getText())) {
                JOptionPane.showMessageDialog(this, bundle.getString("SHOP_EXISTS"));
            }
        } else {
            JOptionPane.showMessageDialog(this, bundle.getString("INPUT_SHOP_NAME"));
        }
        ArticleTree.updateUI();
    }                                        
    
    
    /**
     * Neuaden der interen Liste von Konten, die in den GUI-Komponenten stehen sollen 
     * (wird nach Änderung von Kontonamen gebraucht)
     */
    public void updateInternalFrame() {
        // New account models replace both combo boxes' models. jDest then loses its first entry,
        // so the two boxes differ by that one item, and each box selects its first remaining entry
        // if it has any.
        jSource.setModel(ComboBoxKontenModel.getKonten());
        jDest.setModel(ComboBoxKontenModel.getKonten());
        jDest.removeItemAt(0);

        if (jDest.getItemCount() > 0) {
            jDest.setSelectedIndex(0);
        }

        if (jSource.getItemCount() > 0) {
            jSource.setSelectedIndex(0);
        }
        updateUI();
    }

    /** 
     * Aktualisiert die Oberfläche
     * @param id wird nicht ausgewertet
     */
    public void updateInternalFrame(String id) {
        // The id argument is ignored; only the look and feel is reapplied.
        updateUI();
    }

    /**
     * Setzen des DBAccess-Objektes
     * @param dbAccess DBAccess-Objekt
     */
    public void setDBAccess(DBAccess dbAccess) {
        // Must be called before any article click or add-to-list action, which use this object
        // directly; the field is null until then.
        this.dbAccess = dbAccess;
    }

    /**
     * Setzen des WorkSpaceControllers für das aktuelle Frame
     * @param workSpaceController der WorkSpaceController für das aktuelle Frame
     * @see Control.WorkSpaceController
     */
    public void setWorkSpaceController(WorkSpaceController workSpaceController) {
        this.workSpaceController = workSpaceController;
    }


    /**
     * Methode zum Setzen des Index für das Speichern des InternalFrame (wird nicht verwendet)
     * @param index Index des internen Frames
     */
    public void setIndex(int index) {
    }

    /**
     * Gibt den Index des InternalFrames zurück (immer 0)
     * @return Index des InternalFrames
     */
    public int getIndex() {
        // Constant value; setIndex stores nothing.
        return 0;
    }


    /**
     * Methode zum Setzen der Rechte (ohne Wirkung)
     * @param read Leserecht
     * @param write Schreibrecht
     * @param delete Löschrecht
     */
    public void setAccessRight(boolean read, boolean write, boolean delete) {
    }
    
    /**
     * Reagiert auf die Mausklicks in der ArticleTree-Tabelle
     * @param evt ein MouseEvent-Event
     */
    public void articleTableMouseClicked(MouseEvent evt) {
        // Reads hidden column 1 of the selected row: null leaves all state unchanged, an empty
        // string clears the article selection and update mode, and an ID loads that article into
        // the edit fields.
        Object obj = ArticleTree.getValueAt(ArticleTree.getSelectedRow(),1);
        if (obj==null) return;
        if (!obj.toString().equals("")) {
            selID = Integer.parseInt(obj.toString());
            // Joins the article with the account-name table twice, once for DEST and once for
            // SOURCE; LEFT JOIN keeps the article row even when an account ID has no matching
            // name.
            String stmt = "SELECT a.ID, a.BEZ, a.PRICE, d.KONTO AS DEST, s.KONTO AS SOURCE FROM HH_ARTIKEL a LEFT JOIN HH_KONTO_NAME d ON d.ID=a.DEST LEFT JOIN HH_KONTO_NAME s ON s.ID=a.SOURCE WHERE a.ID="+selID;
            dbAccess.setSqlStmt(stmt);
            dbAccess.execSql();
            if (dbAccess.cursorNext()) {
                jArticle.setText(dbAccess.getResultString("BEZ"));
                jPrice.setText(dbAccess.getResultString("PRICE"));
                // oldPrice is parsed from the loaded price text and becomes the base for the
                // saving shown while the user edits the price.
                oldPrice = Double.parseDouble(jPrice.getText());
                // Saving starts at zero for the unchanged price.
                jSaving.setText("0,00");

                stmt = dbAccess.getResultString("DEST");
                // An empty account name leaves the combo box on its current item.
                if (!stmt.equals("")) {
                    jDest.setSelectedItem(stmt);
                }
                stmt = dbAccess.getResultString("SOURCE");
                if (!stmt.equals("")) {
                    jSource.setSelectedItem(stmt);
                }
                // Set only when the query returned a row for selID.
                articleUpdate = true;
            }
        } else {
            selID = -1;
            oldPrice = 0.0;
            articleUpdate = false;
        }

    }

    /**
     * Reagiert auf die Mausklicks in der ListenTree-Tabelle
     * @param evt ein MouseEvent-Event
     */
    public void listTableMouseClicked(MouseEvent evt) {
        // Reads hidden column 1 of the selected list-tree row; null or an empty string clears
        // selListID and also resets oldPrice and articleUpdate, otherwise the value is parsed as
        // the list ID.
        Object obj = tree.getValueAt(tree.getSelectedRow(),1);
        if (obj == null) {
            selListID = -1;
            oldPrice = 0.0;
            articleUpdate = false;
            return;
        }
        if (!obj.toString().equals("")) {
            // Any row with a non-empty ID sets selListID, whatever its depth in the tree.
            selListID = Integer.parseInt(obj.toString());
        } else {
            selListID = -1;
            oldPrice = 0.0;
            articleUpdate = false;
        }
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jAccountList;
    private javax.swing.JButton jAddArticleToList;
    private javax.swing.JTextField jArticle;
    private javax.swing.JScrollPane jArticleScroll;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JButton jDeleteArticle;
    /**
     * Destination account box; after updateInternalFrame it lacks the first account entry that
     * jSource keeps.
     */
    private javax.swing.JComboBox jDest;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JButton jListDelete;
    private javax.swing.JScrollPane jListenScroll;
    private javax.swing.JButton jMailList;
    private javax.swing.JButton jNewList;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JTextField jPrice;
    /**
     * Quantity text, parsed with Integer.parseInt for each article added to a list.
     */
    private javax.swing.JTextField jQuantity;
    private javax.swing.JButton jRemoveArticleFromList;
    private javax.swing.JButton jSaveArticle;
    /**
     * Read-only display of oldPrice minus the typed price.
     */
    private javax.swing.JTextField jSaving;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JTextField jShopList;
    private javax.swing.JTextField jShopName;
    /**
     * Source account box; its selection is sent as element 2 of the data passed to addArticle.
     */
    private javax.swing.JComboBox jSource;
    private javax.swing.JTabbedPane jTabbedPane1;
    // End of variables declaration//GEN-END:variables
    
    /**
     * Methode zum Setzen der Rechte (ohne Wirkung)
     * @param write Schreibrecht
     */
    public void setAccessRight(boolean write) {
    }
    
}
