/*
 * Edits a chart of accounts shown as a tree of categories and their accounts, with one form below
 * the tree for the selected or newly started item. reload rebuilds the whole tree from
 * KontenFunktionen, filtered by the search text. Selecting a node, or pressing one of the new
 * buttons, goes through edit, which records whether the form holds a category or an account and
 * enables only the matching fields. save copies the form back onto that object, checks it, stores
 * it and rebuilds the tree. An item is stored only through save, so a category or account started
 * with a new button does not exist in the tree until it passes the check.
 */
package Modules.Bookkeeping.GUI;

import Modules.Bookkeeping.Control.KontenFunktionen;
import Modules.Bookkeeping.Control.KontenTreeCellRenderer;
import Modules.Bookkeeping.Model.Kategorie;
import Modules.Bookkeeping.Model.KontenTreeObject;
import Modules.Bookkeeping.Model.Konto;
import Tools.GlobalLanguageStrings;
import Tools.ToolClass;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;

/**
 * Kontenplan: Kategorien mit Nummernbereichen und Konten als Baum; Kategorien und Konten
 * anlegen und bearbeiten, nach Name oder Nummer filtern.
 */
public class KontenPanel extends JPanel
{
  private ResourceBundle bundle = ResourceBundle.getBundle("Modules/Bookkeeping/GUI/LanguageStrings");
  /**
   * The root given here is replaced on every reload, so no code should keep references to old
   * nodes.
   */
  private DefaultTreeModel treeModel = new DefaultTreeModel(new DefaultMutableTreeNode());
  private JXTree kontenTree = new JXTree(treeModel);
  private JTextField searchField = new JTextField();
  private JTextField nameField = new JTextField();
  private JTextField vonField = new JTextField();
  private JTextField bisField = new JTextField();
  private JCheckBox lockedBox = new JCheckBox(bundle.getString("LABEL_LOCKED"));
  private JTextField nrField = new JTextField();
  private JTextField startValueField = new JTextField();
  private JButton newCategoryButton = new JButton(bundle.getString("NEW_CATEGORY"));
  private JButton newSubcategoryButton = new JButton(bundle.getString("NEW_SUBCATEGORY"));
  private JButton newAccountButton = new JButton(bundle.getString("NEW_ACCOUNT"));
  private JButton freeNrButton = new JButton(bundle.getString("FREE_NR"));
  private JButton saveButton = new JButton(GlobalLanguageStrings.save);

  /** What the form edits: a category or an account (with the category it belongs to). */
  private Kategorie kategorie;
  private Konto konto;
  /**
   * Set only when an account is edited. It supplies the number range for the free-number button,
   * and save needs it to check an account.
   */
  private Kategorie kontoKategorie;

  public KontenPanel()
  {
    setLayout(new BorderLayout());
    JPanel search = new JPanel(new BorderLayout());
    search.add(new JLabel(bundle.getString("LABEL_SEARCH") + " "), BorderLayout.WEST);
    search.add(searchField, BorderLayout.CENTER);
    add(search, BorderLayout.NORTH);

    // The root is a hidden, empty container, and the handles let its direct children, the
    // top-level categories, be expanded like roots.
    kontenTree.setRootVisible(false);
    kontenTree.setShowsRootHandles(true);
    kontenTree.setCellRenderer(new KontenTreeCellRenderer());
    add(new JScrollPane(kontenTree), BorderLayout.CENTER);

    // Zero rows means any number of rows in two columns. The buttons fill pairs of cells, and the
    // save button sits alone in the last row.
    JPanel form = new JPanel(new GridLayout(0, 2, 4, 2));
    form.add(new JLabel(bundle.getString("LABEL_NAME")));
    form.add(nameField);
    form.add(new JLabel(bundle.getString("LABEL_FROM")));
    form.add(vonField);
    form.add(new JLabel(bundle.getString("LABEL_TO")));
    form.add(bisField);
    form.add(new JLabel());
    form.add(lockedBox);
    form.add(new JLabel(bundle.getString("LABEL_NR")));
    form.add(nrField);
    form.add(new JLabel(bundle.getString("LABEL_START_VALUE")));
    form.add(startValueField);
    form.add(newCategoryButton);
    form.add(newSubcategoryButton);
    form.add(newAccountButton);
    form.add(freeNrButton);
    form.add(saveButton);
    add(form, BorderLayout.SOUTH);

    // Fires when Enter is pressed in the search field; typing alone does not filter.
    searchField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { reload(); }
    });
    kontenTree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) { selected(); }
    });
    newCategoryButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { newKategorie(0); }
    });
    newSubcategoryButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        KontenTreeObject obj = KontenFunktionen.getSelectedKontenTreeObject(kontenTree);
        // With no category selected, the subcategory button does nothing.
        if (obj != null && obj.typ == KontenTreeObject.TYP_KATEGORIE)
        {
          newKategorie(obj.id);
        }
      }
    });
    newAccountButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { newKonto(); }
    });
    freeNrButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Only active for an account, because the button is disabled otherwise and kontoKategorie
        // is null then.
        if (kontoKategorie != null)
        {
          nrField.setText(String.valueOf(KontenFunktionen.getFreieKontonr(kontoKategorie.von, kontoKategorie.bis)));
        }
      }
    });
    saveButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { save(); }
    });
    // The tree must be filled first. edit(null, null, null) then clears the form and disables
    // every field except the name, and also the save button.
    reload();
    edit(null, null, null);
  }

  /** Builds the tree again, filtered by the search text. */
  public void reload()
  {
    // The filter is passed through a static field, so it must be set before initTree reads it.
    // Trimming makes a search of only spaces act as no filter.
    KontenFunktionen.suchString = searchField.getText().trim();
    DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    // Swapping the root drops all old nodes, and any previous selection with them. The resulting
    // selection event reaches selected(), which returns early when nothing is selected.
    treeModel.setRoot(root);
    KontenFunktionen.initTree(treeModel);
    treeModel.reload();
    // Expanding the hidden root first lets expandAll open every category, so all matches are
    // visible.
    kontenTree.expandPath(new TreePath(root));
    kontenTree.expandAll();
  }

  /**
   * Exactly one of kat and kto is expected to be non-null, or neither, which gives an empty
   * read-only form. parent is passed only together with kto.
   */
  private void edit(Kategorie kat, Konto kto, Kategorie parent)
  {
    kategorie = kat;
    konto = kto;
    kontoKategorie = parent;
    boolean isKat = kat != null;
    boolean isKto = kto != null;
    // The name comes from the category, else from the account, else it is blank. For example, an
    // account named "Kasse" shows "Kasse" with empty range fields.
    nameField.setText(isKat ? kat.name : isKto ? kto.name : "");
    vonField.setText(isKat ? String.valueOf(kat.von) : "");
    bisField.setText(isKat ? String.valueOf(kat.bis) : "");
    lockedBox.setSelected(isKat && kat.locked);
    nrField.setText(isKto ? String.valueOf(kto.kontonr) : "");
    startValueField.setText(isKto ? String.valueOf(kto.anfangswert) : "");
    // A category enables the range and lock fields. An account enables its number, start value and
    // free-number button. Save is enabled when either one is edited.
    vonField.setEnabled(isKat);
    bisField.setEnabled(isKat);
    lockedBox.setEnabled(isKat);
    nrField.setEnabled(isKto);
    startValueField.setEnabled(isKto);
    freeNrButton.setEnabled(isKto);
    saveButton.setEnabled(isKat || isKto);
  }

  private void selected()
  {
    KontenTreeObject obj = KontenFunktionen.getSelectedKontenTreeObject(kontenTree);
    if (obj == null)
    {
      return;
    }
    // Any node that is not a category is treated as an account, and its category is taken from the
    // selected node's parent.
    if (obj.typ == KontenTreeObject.TYP_KATEGORIE)
    {
      edit(obj.getKategorie(), null, null);
    } else
    {
      KontenTreeObject parent = KontenFunktionen.getSelectedParentKontenTreeObject(kontenTree);
      edit(null, obj.getKonto(), parent == null ? null : parent.getKategorie());
    }
  }

  /** Starts a new category under the category parentId (0 = top level). */
  public void newKategorie(int parentId)
  {
    Kategorie k = new Kategorie();
    // The new category is only held by the form until save stores it. A parentId of 0 puts it at
    // the top level.
    k.parentId = parentId;
    edit(k, null, null);
    nameField.requestFocusInWindow();
  }

  /** Starts a new account in the selected category. */
  public void newKonto()
  {
    KontenTreeObject obj = KontenFunktionen.getSelectedKontenTreeObject(kontenTree);
    Kategorie parent = null;
    // With a category selected, the account goes into that category. With an account selected, it
    // goes into that account's category. With nothing selected, the method returns and the form is
    // unchanged.
    if (obj != null && obj.typ == KontenTreeObject.TYP_KATEGORIE)
    {
      parent = obj.getKategorie();
    } else if (obj != null)
    {
      KontenTreeObject p = KontenFunktionen.getSelectedParentKontenTreeObject(kontenTree);
      parent = p == null ? null : p.getKategorie();
    }
    if (parent == null)
    {
      return;
    }
    edit(null, new Konto(), parent);
    // Proposes a free account number inside the category's von to bis range, which the user may
    // overwrite before saving.
    nrField.setText(String.valueOf(KontenFunktionen.getFreieKontonr(parent.von, parent.bis)));
    nameField.requestFocusInWindow();
  }

  /** Checks and saves the category or account on the form; a failed check is shown. */
  public void save()
  {
    String error;
    if (kategorie != null)
    {
      // The form is copied onto the object before the check. A failed check therefore leaves the
      // entered values on the object and in the form, so the user can correct them and save again.
      kategorie.name = nameField.getText().trim();
      kategorie.von = ToolClass.stringToInt(vonField.getText().trim());
      kategorie.bis = ToolClass.stringToInt(bisField.getText().trim());
      kategorie.locked = lockedBox.isSelected();
      error = kategorie.verifyData();
      if (error == null)
      {
        kategorie.save();
      }
    } else if (konto != null && kontoKategorie != null)
    {
      konto.name = nameField.getText().trim();
      konto.kontonr = ToolClass.stringToInt(nrField.getText().trim());
      // The parsed start value is narrowed to float to fit the account's field.
      konto.anfangswert = (float) ToolClass.stringToDouble(startValueField.getText().trim(), 2);
      // The account is checked against the category it is being saved into.
      error = konto.verifyData(kontoKategorie);
      if (error == null)
      {
        konto.save();
      }
    } else
    {
      // Nothing is being edited, so there is nothing to save and no reload happens.
      return;
    }
    // On a failed check the form and tree stay as they are. Only a successful save rebuilds the
    // tree, which also clears the selection.
    if (error != null)
    {
      JOptionPane.showMessageDialog(this, error);
      return;
    }
    reload();
  }
}
