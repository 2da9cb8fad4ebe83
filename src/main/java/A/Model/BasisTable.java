/*
 * Describes one database table as a list of BasisField items, with the ID field always added
 * first. ID is shared state: a click on the bound JXTable sets it from the selected row and loads
 * that row through BasisCtrl.readTable, while newEntry sets it to the first free id and resets
 * every input. saveEntry then writes the inputs under whichever ID was set last. setTable must be
 * called before clicks or showEntries can work, because both use the Table field.
 */
package A.Model;

import A.Control.BasisCtrl;

import Control.DBAccess.DBQueryConstructor;

import Tools.gt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTable;

public class BasisTable extends MasterList
{

  private String             Tablename;
  public JXTable             Table            = null;
  public String              synonym          = null;

  /**
   * Row being edited; 0 until a row is clicked or newEntry runs.
   */
  private int                ID;

  private BasisField         idField;

  public BasisTable(String _tablename)
  {
    Tablename = _tablename;
    // As the first item added to an empty list, the ID field lands at index 0; newEntry finds it
    // by identity to show the new id.
    idField = new BasisField("ID", 'i', true, null);
    addItem(idField);
  }

  public void setTableName(String _value)
  {
    Tablename = _value;
  }

  public void setTable(JXTable _table)
  {
    Table = _table;
    Table.addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent evt)
      {
        rowSelected(evt);
      }
    });
  }

  private void rowSelected(MouseEvent evt)
  {
    // Storing the clicked id here is what makes a later saveEntry overwrite that row.
    ID = gt.getSelIdFromTable(Table);
    BasisCtrl.readTable(this, ID);

  }

  @Override
  public BasisField getItem(int _index)
  {
    return (BasisField) super.getItem(_index);
  }

  public String getTableName()
  {
    return Tablename;
  }

  public BasisField addField(String _colname, char _type, boolean _primary, BasisTable _foreigntable)
  {

    BasisField field = new BasisField(_colname, _type, _primary, _foreigntable);
    addItem(field);

    return field;
  }

  public void newEntry()
  {

    DBQueryConstructor query = new DBQueryConstructor();

    // The new id is only reserved in memory; nothing reaches the database until saveEntry.
    ID = query.getFirstFreeId(Tablename);

    BasisField tmp = null;
    for (int i = 0; i < getCount(); i++) {

      tmp = getItem(i);

      // Fields with a foreign table are tested first because their component is a combo box
      // whatever their type code, and the casts below would fail on it.
      if (tmp != null && tmp.getForeignTable() != null) {
        // A field with a foreign table has a combo box; a new entry has no key chosen.
        ((JComboBox) tmp.getComponent()).getModel().setSelectedItem(null);
      } else if (tmp != null) {

        switch (tmp.getType()) {
          case 'C':
            ((JXDatePicker) tmp.getComponent()).setDate(Calendar.getInstance().getTime());
            break;
          case 'S':
            ((JTextField) tmp.getComponent()).setText("");
            break;
          case 'd':
            ((JTextField) tmp.getComponent()).setText("");
            break;
          case 'f':
            ((JTextField) tmp.getComponent()).setText("");
            break;
          case 'i':
            ((JTextField) tmp.getComponent()).setText(tmp == idField ? String.valueOf(ID) : "");
            break;
          default:
            break;
        }
      }

    }

  }

  public void saveEntry()
  {
    BasisCtrl.writeTable(this, ID);


  }

  public void showEntries()
  {
    BasisCtrl.showTableData(getTableName(), Table);

  }

}
