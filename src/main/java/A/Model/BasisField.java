/*
 * Binds one database column to a Swing input and reads that input back as an SQL literal. The
 * constructor picks the component once: a combo box when a foreign table is given, a date picker
 * for type 'C', and a text field for every other type. getSQLValue casts the component back to the
 * class chosen here, so the type code and foreign table must stay as set at construction.
 */
package A.Model;

import Tools.Global;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

public class BasisField extends Master
{

  private String        Colname;
  private char          Type;
  private boolean       Primary;

  private BasisTable    ForeignTable;

  private JComponent    Value;

  public BasisField(String _colname, char _type, boolean _primary, BasisTable _foreigntable)
  {
    Colname = _colname;
    Type = _type;
    Primary = _primary;
    ForeignTable = _foreigntable;

    // The foreign table is checked before the type, so a field with a foreign table gets a combo
    // box whatever its type code.
    if (ForeignTable == null) {
      switch (Type) {
        case 'C':
          Value = new JXDatePicker();
          break;
        case 'S':
        case 'd':
        case 'f':
        case 'i':
          Value = new JTextField();
          break;
        default:
          Value = new JTextField();
          break;
      }
    }
    else {

      Value = new JComboBox();
    }

  }

  public String getColName()
  {
    return Colname;
  }

  public char getType()
  {
    return Type;
  }

  public BasisTable getForeignTable()
  {
    return ForeignTable;
  }

  public boolean isPrimary()
  {
    return Primary;
  }

  public JComponent getComponent()
  {
    return Value;
  }

  public String getSQLValue()
  {
    String val = " ";
    if (ForeignTable != null) {
      // A field with a foreign table takes the key chosen in its combo box.
      Object key = ((JComboBox) Value).getSelectedItem();
      // With nothing selected this yields '' rather than failing; any single quote in the key is
      // doubled, so O'Neil becomes 'O''Neil'.
      return "'" + (key == null ? "" : key.toString().replace("'", "''")) + "'";
    }
    switch (Type) {

      case 'C':
        // The picker's date is formatted with the database date format from Global and then
        // wrapped in quotes.
        val = "'" + Global.getDateFormatDB().format(((JXDatePicker) Value).getDate()) + "'";
        break;
      case 'S':
        val = "'" + ((JTextField) Value).getText().replace("'", "''") + "'";
        break;
      case 'd':
      case 'f':
      case 'i':
        // Numeric types are also sent quoted; quotes in the text are doubled as for 'S'.
        val = "'" + ((JTextField) Value).getText().replace("'", "''") + "'";
        break;
      default:
        // An unknown type code gives a single space, not a quoted value.
        val = " ";
        break;
    }
    
    return val;
    
  }

}
