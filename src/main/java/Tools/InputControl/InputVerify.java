/*
 * Marks required Swing input fields with red etched borders when they are left empty, and checks
 * date text, number formats and duplicate database values. addVerifier walks a container tree
 * once, registering every component whose accessible description contains NOTNULL and attaching
 * key, caret and popup listeners. verifyAll later walks the same tree, flags those components for
 * checking and colors their borders. After that, each keystroke or caret move re-verifies the
 * field live until it passes. Removing markings or a hierarchy change on a registered panel or
 * internal frame clears the flags and borders again. The static helpers install formatters on text
 * fields and spinners, or query the database.
 */
package Tools.InputControl;

import Control.DBAccess.DBAccess;
import Control.Main;

import Tools.Calendar.CalendarFunctions;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class InputVerify implements PopupMenuListener, CaretListener, HierarchyListener
{

    private InputVerify inputVerify;
    private KeyReleased keyReleased;
    /**
     * Shared listener instance, so every registered text field reports caret moves to this
     * object's caretUpdate.
     */
    private CaretListener caretListener = this;
    /**
     * Maps each registered component to a Boolean flag. True means the next verify call checks the
     * component and colors its border. False, or an absent entry, makes verify pass it without
     * looking.
     */
    private Hashtable componentsToVerify = new Hashtable();

    public InputVerify()
    {
    }

    /**
     * Registers listeners on the whole tree at construction; with the no-arg constructor the
     * caller must call addVerifier itself.
     */
    public InputVerify(Container container)
    {
        addVerifier(container);
    }

    private void setBorder(JComponent component, boolean verified)
    {
        if (!verified)
        {
            component.setBorder(BorderFactory.createEtchedBorder(new Color(255, 0, 0), new Color(255, 0, 0)));
        } else
        {
            component.setBorder(BorderFactory.createEtchedBorder(null, null));
        }
    }

    /**
     * Returns whether a flagged component holds input and sets its border to match. Components
     * that are hidden, disabled or not flagged always pass without any border change.
     */
    private boolean verify(JComponent component)
    {
        boolean verified = false;
        JTextField textField = new JTextField();
        JComboBox comboBox = new JComboBox();
        JFormattedTextField formattedTextField = new JFormattedTextField();
        boolean verifyComponent = false;

        try
        {
            // An unregistered component yields null here, and unboxing it throws the
            // NullPointerException caught below, leaving the flag false.
            verifyComponent = (Boolean) componentsToVerify.get(component);
        } catch (NullPointerException npe)
        {
        }

        if (component.isVisible() && component.isEnabled() && verifyComponent)
        {


            try
            {
                if (component instanceof JTextField)
                {
                    textField = (JTextField) component;
                    verified = !textField.getText().equals("");
                } else if (component instanceof JComboBox)
                {
                    comboBox = (JComboBox) component;
                    if (comboBox.isEditable())
                    {
                        textField = (JTextField) comboBox.getEditor().getEditorComponent();
                        verified = !textField.getText().equals("");
                    } else
                    {
                        // A non-editable combo passes only when an item is selected; index -1
                        // means nothing is selected.
                        verified = comboBox.getSelectedIndex() != -1;
                    }
                }
                //Special handling for JFormattedTextFields with a MaskFormatter
                if (component instanceof JFormattedTextField)
                {
                    formattedTextField = (JFormattedTextField) component;
                    if (formattedTextField.getFormatter() instanceof MaskFormatter)
                    {
                        // A mask field counts as empty when its text is all spaces, one per mask
                        // character. For a mask such as ##.##.#### (10 characters), text of ten
                        // spaces fails. The field reaches here through the JTextField branch
                        // above, so textField already refers to it.
                        String mask = ((MaskFormatter) formattedTextField.getFormatter()).getMask();
                        String empty = "";
                        for (int i = 0; i < mask.length(); i++)
                        {
                            empty += " ";
                        }
                        verified = !textField.getText().equals(empty);
                    }
                }



                // Only an editable combo's editor has a JComboBox parent. For plain text fields
                // and non-editable combos, textField is the field itself or the unattached
                // placeholder, so the else branch marks the component directly.
                if (textField.getParent() instanceof JComboBox)
                //Special handling for Editable JComboBoxes
                {
                    // An editable combo passes if its editor has text or an item is selected, and
                    // the red border goes on the combo rather than on the editor.
                    verified = verified || comboBox.getSelectedIndex() != -1;
                    setBorder((JComponent) textField.getParent(), verified);
                } else
                {
                    setBorder(component, verified);
                }
            } catch (ClassCastException cce)
            {
            }
            if (verified)
            {
                // Once a component passes, its flag drops back to false, so key and caret events
                // stop checking it until verifyAll flags it again.
                componentsToVerify.put(component, false);
            }
            return verified;
        } else
        {
            return true;
        }
    }

    /**
     *
     * Checks all components with the accessible description NOTNULL, and colors their borders accordingly.
     *
     * @param container
     * @return true if all components are filled
     */
    public boolean verifyAll(Container container)
    {
        boolean verified = true;
        // Only the direct children are counted here; deeper levels are covered by the recursion
        // below.
        int countComponents = container.getComponentCount();

        JTextField textField = new JTextField();

        for (int i = 0; i < countComponents; i++)
        {

            Container nextContainer = (Container) container.getComponent(i);

            boolean isJTable = nextContainer instanceof JTable;
            boolean isJComboBox = nextContainer instanceof JComboBox;

            // Tables are skipped entirely, along with invisible subtrees, so their fields never
            // fail the check.
            if (!isJTable && nextContainer.isVisible())
            {
                // Containers with children are descended into, except combo boxes, which have
                // child components of their own but are verified as single fields.
                if (nextContainer.getComponentCount() > 0 && !isJComboBox)
                {
                    if (!verifyAll(nextContainer))
                    {
                        verified = false;
                    }
                }//Set component
                else
                {
                    try
                    {
                        JComponent component = (JComponent) container.getComponent(i);
                        if ((component instanceof JTextField || component instanceof JComboBox) && component.getAccessibleContext().getAccessibleDescription() != null)
                        {

                            if (component.getAccessibleContext().getAccessibleDescription().contains("NOTNULL"))
                            {
                                // Flagging the component first is required, because verify ignores
                                // components whose flag is false.
                                componentsToVerify.put(component, true);
                                if (!verify(component))
                                {
                                    verified = false;
                                }
                            }
                            if (component.getAccessibleContext().getAccessibleDescription().contains("DATE") && component instanceof JTextField)
                            {
                                // An empty optional DATE field passes. A non-empty unparsable one
                                // fails, and so does an empty field that is also NOTNULL, because
                                // isDate returns false for empty text.
                                if (!isDate((JTextField) component) && (((JTextField) component).getText().length() > 0 || component.getAccessibleContext().getAccessibleDescription().contains("NOTNULL")))
                                {
                                    verified = false;
                                    // Replaces the plain red line border set by isDate with the
                                    // same red etched border verify uses.
                                    component.setBorder(BorderFactory.createEtchedBorder(new Color(255, 0, 0), new Color(255, 0, 0)));
                                }
                            }
                        }
                    } catch (ClassCastException cce)
                    {
                    }
                }
            }
        }

        return verified;
    }
    /**
     *
     * Adds the InputVerifier to all component with NOTNULL, recursively.
     *
     * @param container
     */
    public void addVerifier(Container container)
    {
        int countComponents = container.getComponentCount();
        JTextField textField = new JTextField();

        // Internal frames and panels get the hierarchy listener so that, when their hierarchy
        // changes, hierarchyChanged clears every marking beneath them.
        if (container instanceof JInternalFrame)
        {
            JInternalFrame internalFrame = (JInternalFrame)container;
            internalFrame.addHierarchyListener(this);
        }
        
        if (container instanceof JPanel)
        {
            JPanel panel = (JPanel)container;
            panel.addHierarchyListener(this);
        }

        for (int i = 0; i < countComponents; i++)
        {

            Container nextContainer = (Container) container.getComponent(i);

            boolean isJTable = nextContainer instanceof JTable;
            boolean isJComboBox = nextContainer instanceof JComboBox;

            if (!isJTable)
            {
                if (nextContainer.getComponentCount() > 0 && !isJComboBox)
                {
                    addVerifier(nextContainer);
                }//Set component
                else
                {
                    try
                    {
                        JComponent component = (JComponent) container.getComponent(i);
                        if (component.getAccessibleContext().getAccessibleDescription() != null && component.getAccessibleContext().getAccessibleDescription().contains("NOTNULL"))
                        {
                            // Registered unflagged, so typing does not mark the field red until
                            // verifyAll has run once.
                            componentsToVerify.put(component, false);
                            if (component instanceof JComboBox)
                            {
                                //add listeners to the combo box and its editor
                                JComboBox comboBox = (JComboBox) component;

                                // For an editable combo, the keystrokes and caret moves happen in
                                // its editor, so the listeners go there; the popup listener resets
                                // the combo border when a selection closes the list.
                                textField = (JTextField)comboBox.getEditor().getEditorComponent();
                                textField.addKeyListener(new KeyReleased());
                                textField.addCaretListener(caretListener);
                                comboBox.addPopupMenuListener(this);
                            } else if (component instanceof JTextField)
                            {
                                textField = (JTextField) component;
                                textField.addKeyListener(new KeyReleased());
                                textField.addCaretListener(caretListener);
                                // INTEGER fields get setNumberFormat with all zeros. Only the
                                // maximum fraction digits (0) is applied, so the pattern 0.0
                                // displays whole numbers. The field must be a JFormattedTextField;
                                // otherwise the cast throws and the catch below swallows it.
                                if(component.getAccessibleContext().getAccessibleDescription().contains("INTEGER"))
                                setNumberFormat((JFormattedTextField)textField, 0,0,0,0);
                            }

                        }
                    } catch (ClassCastException cce)
                    {
                    }
                }
            }
        }
    }

    /**
     *
     * Removes all red borders, recursively.
     *
     * @param container
     */
    public void removeAllMarkings(Container container)
    {
        int countComponents = container.getComponentCount();

        JTextField textField = new JTextField();

        for (int i = 0; i < countComponents; i++)
        {

            Container nextContainer = (Container) container.getComponent(i);

            boolean isJTable = nextContainer instanceof JTable;
            boolean isJComboBox = nextContainer instanceof JComboBox;

            if (!isJTable)
            {
                if (nextContainer.getComponentCount() > 0 && !isJComboBox)
                {
                    removeAllMarkings(nextContainer);
                } else
                {
                    try
                    {
                        JComponent component = (JComponent) container.getComponent(i);
                        //Set border back of components with NOTNULL or DATE in the acc. descr.
                        if (component.getAccessibleContext().getAccessibleDescription() != null && (component.getAccessibleContext().getAccessibleDescription().contains("NOTNULL") || component.getAccessibleContext().getAccessibleDescription().contains("DATE")))
                        {
                            // Unflagging stops live key and caret checks from re-coloring the
                            // field until verifyAll runs again.
                            componentsToVerify.put(component, false);
                            component.setBorder(BorderFactory.createEtchedBorder(null, null));
                        }
                    } catch (ClassCastException cce)
                    {
                    }
                }
            }
        }
    }

    /**
     * Closing the popup restores a plain border whether or not an item was chosen; verifyAll or
     * verify will mark the combo again if it is still empty.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
        try
        {
            JComboBox comboBox = (JComboBox) e.getSource();
            comboBox.setBorder(BorderFactory.createEtchedBorder(null, null));
        } catch (ClassCastException cce)
        {
        }
    }

    /**
     * Re-verifies on every caret move, which also covers text changes made without key events.
     */
    public void caretUpdate(CaretEvent e)
    {
        try
        {
            verify((JTextField) e.getSource());
        } catch (ClassCastException cce)
        {
        }
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
    }

    public void popupMenuCanceled(PopupMenuEvent e)
    {
    }

    /**
     * Registered per text field by addVerifier, so each key release re-runs verify on that field.
     */
    public class KeyReleased extends KeyAdapter
    {

        @Override
        public void keyReleased(KeyEvent e)
        {
            try
            {
                verify((JTextField) e.getSource());
            } catch (ClassCastException cce)
            {
            }
        }
    }

    /**
     * Fires for any hierarchy change on a registered panel or internal frame, and resets all
     * markings under it.
     */
    public void hierarchyChanged(HierarchyEvent e)
    {
        try
        {
            Container container = (Container) e.getSource();
            removeAllMarkings(container);
        } catch (ClassCastException cce)
        {
        }
    }

    /**
     * Returns true if a date is correct and removes the red line border if
     * true, in other words if the date string can be parsed into a
     * calendar object. Else sets a red line border and returns
     * false. An empty field gets a normal border and returns false.
     *
     * @param f
     * @return
     */
    public static boolean isDate(JTextField f)
    {
        if (f.getText().length() > 0)
        {
            if (CalendarFunctions.parseCalendar(f.getText()) != null)
            {
                f.setBorder(BorderFactory.createEtchedBorder(null, null));
                return true;
            } else
            {
                f.setBorder(BorderFactory.createLineBorder(new Color(255, 0, 0)));
                return false;
            }
        } else
        {
            f.setBorder(BorderFactory.createEtchedBorder(null, null));
            return false;
        }


    }

    /**
     * Returns true if given value already exists in the specified datebase
     * table, apart from the row with the given id.
     *
     * @param id
     * @param value
     * @param table
     * @param column
     * @param additionalWhere
     * @return
     */
    public static boolean valueExists(int id, String value, String table, String column, String additionalWhere)
    {
        String sqlStmt;

        // A non-empty extra condition is joined with AND, so it must be a bare condition without a
        // WHERE keyword.
        if (additionalWhere != null && additionalWhere.length() > 0)
        {
            additionalWhere = " AND " + additionalWhere;
        } else
        {
            additionalWhere = "";
        }

        // escape quotes so the value cannot end the SQL string literal
        String escapedValue = value == null ? null : value.replace("'", "''");

        // Works on a copy of the shared DBAccess and disconnects it on both return paths.
        DBAccess dbAccess = (Main.getDBAccess()).copy();
        // For id 5, value O'Hara, table PERSON and column NAME, the statement is SELECT NAME FROM
        // PERSON WHERE NAME='O''Hara' AND ID!=5.
        sqlStmt = "SELECT " + column + " FROM " + table + " WHERE " + column + "='" + escapedValue + "' AND ID!=" + id + additionalWhere;
        dbAccess.setSqlStmt(sqlStmt);
        dbAccess.execSql();

        // One matching row is enough; the remaining rows are not read.
        if (dbAccess.cursorNext())
        {
            dbAccess.disconnect();
            return true;
        } else
        {
            dbAccess.disconnect();
            return false;
        }
    }

    /**
     * Digit limits of zero or below keep the pattern's own settings, except maximumFractionDigits,
     * which is applied at 0 as well. Passing all zeros lowers the fraction digits to none, so 5.7
     * displays as 6 under the default half-even rounding.
     */
    public static void setNumberFormat(JFormattedTextField formattedTextField, int minimumIntegerDigits, int maximumIntegerDigits, int minimumFractionDigits, int maximumFractionDigits)
    {
        NumberFormat numberFormat = new DecimalFormat("0.0");
        if (minimumIntegerDigits > 0)
        {
            numberFormat.setMinimumIntegerDigits(minimumIntegerDigits);
        }
        if (maximumIntegerDigits > 0)
        {
            numberFormat.setMaximumIntegerDigits(maximumIntegerDigits);
        }
        if (minimumFractionDigits > 0)
        {
            numberFormat.setMinimumFractionDigits(minimumFractionDigits);
        }
        if (maximumFractionDigits >= 0)
        {
            numberFormat.setMaximumFractionDigits(maximumFractionDigits);
        }
        numberFormat.setParseIntegerOnly(false);
        NumberFormatterWithEmptyValue numberFormatterDisplay = new NumberFormatterWithEmptyValue(numberFormat);
        NumberFormatterWithEmptyValue numberFormatterEdit = new NumberFormatterWithEmptyValue(numberFormat);
        // Only the edit formatter rejects invalid keystrokes; the default and display formatters
        // accept any text.
        numberFormatterEdit.setAllowsInvalid(false);
        // DefaultFormatterFactory takes the default, display and edit formatters in that order, so
        // the display formatter fills the first two slots.
        JFormattedTextField.AbstractFormatterFactory abstractFormatterFactory = new DefaultFormatterFactory(numberFormatterDisplay, numberFormatterDisplay, numberFormatterEdit);
        formattedTextField.setFormatterFactory(abstractFormatterFactory);
    }

    public static void setMaskFormat(JFormattedTextField formattedTextField, String mask)
    {
        try
        {
            MaskFormatter maskFormatterDisplay = new MaskFormatterWithEmptyValue(mask);
            MaskFormatter maskFormatterEdit = new MaskFormatterWithEmptyValue(mask);
            maskFormatterEdit.setAllowsInvalid(false);
            // An empty placeholder on the edit formatter means unfilled mask positions show no
            // filler character while typing.
            maskFormatterEdit.setPlaceholder("");
            // Used by the factory when the field's value is null, so such a field shows an empty
            // mask.
            MaskFormatter maskFormatterNull = new MaskFormatterWithEmptyValue("");
            maskFormatterNull.setPlaceholder("");

            JFormattedTextField.AbstractFormatterFactory abstractFormatterFactory = new DefaultFormatterFactory(maskFormatterDisplay, maskFormatterDisplay, maskFormatterEdit, maskFormatterNull);
            formattedTextField.setFormatterFactory(abstractFormatterFactory);
        } catch (ParseException pe)
        {
            return;
        } finally
        {
            // Runs even when the mask fails to parse and the method returns early, so the field is
            // always reset to an empty value.
            formattedTextField.setValue("");
        }
    }
    
    public void addEmailFormat(JFormattedTextField formatteTextField){
    }

    public static void setTimeFormat(JSpinner spinner)
    {
        // The default SpinnerDateModel starts at the current date and time, and the editor shows
        // only hours and minutes.
        SpinnerDateModel spinnerDataModel = new SpinnerDateModel();
        spinner.setModel(spinnerDataModel);
        JSpinner.DateEditor dateEditor = new JSpinner.DateEditor(spinner, "HH:mm");
        spinner.setEditor(dateEditor);
    }

    public static void setNumberFormat(JSpinner spinner, int minimum, int maximum, int stepSize)
    {
        // The spinner starts at 0, so minimum must not exceed 0 and maximum must not be below it,
        // or SpinnerNumberModel throws IllegalArgumentException.
        SpinnerNumberModel spinnerNumberModel = new SpinnerNumberModel(0, minimum, maximum, stepSize);
        spinner.setModel(spinnerNumberModel);
        spinner.setEditor(new JSpinner.NumberEditor(spinner, "#"));
    }
}
