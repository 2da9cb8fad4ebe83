/*
 * Collects independent static helpers for the Swing front end: weekday names from a resource
 * bundle, recursive clearing of form fields, checking and formatting dates as dd.MM.yyyy, reverse
 * lookup of bundle keys, rebuilding title and distinction check-box menus while keeping
 * selections, and locale-aware number parsing. No method keeps state between calls.
 */
package Modules.Program.Control;

import Modules.Program.Model.Animal;
import Modules.Program.Model.Distinction;
import Modules.Program.Model.Title;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.text.JTextComponent;

/**
 * This Class contains several help methods that are needed from other methods.
 */
public class HelpFunctions {

	/**
	 * Gets the day of a given number 1 Sunday 2 Monday 3 Tuesday 4 Wednesday 5 Thursday 6 Friday 7 Saturday
	 *
	 * @param day
	 *            the number of the day of the week
	 * @return The day value
	 */
	public static String getDay(int day) {
		// The numbering follows Calendar.DAY_OF_WEEK, so that value can be passed in directly;
		// anything outside 1 to 7 yields an empty string.
		switch (day) {
			case 1:
				return ResourceBundle.getBundle("Modules/Program/Control/Days_of_Week").getString("SUNDAY");
			case 2:
				return ResourceBundle.getBundle("Modules/Program/Control/Days_of_Week").getString("MONDAY");
			case 3:
				return ResourceBundle.getBundle("Modules/Program/Control/Days_of_Week").getString("TUESDAY");
			case 4:
				return ResourceBundle.getBundle("Modules/Program/Control/Days_of_Week").getString("WEDNESDAY");
			case 5:
				return ResourceBundle.getBundle("Modules/Program/Control/Days_of_Week").getString("THURSDAY");
			case 6:
				return ResourceBundle.getBundle("Modules/Program/Control/Days_of_Week").getString("FRIDAY");
			case 7:
				return ResourceBundle.getBundle("Modules/Program/Control/Days_of_Week").getString("SATURDAY");
			default:
				return "";
		}
	}

	/**
	 * A Small Method which automatically clears all Textfield in any Gui.
	 *
	 * @param container
	 *            the Container, where to clear All.
	 */
	public static void setAllDefault(Container container) {
		int countComponents = container.getComponentCount();

		for (int i = 0; i < countComponents; i++) {
			// Every child is cast to Container; all Swing components extend Container, so this
			// holds for Swing forms.
			Container nextContainer = (Container) (container.getComponent(i));
			try {

				boolean isJTable = nextContainer.getClass() == Class.forName("javax.swing.JTable");
				boolean isJComboBox =
					nextContainer.getClass() == Class.forName("javax.swing.JComboBox");
				// Containers that have children are searched recursively, except JTable and
				// JComboBox, which have internal children and are treated as leaves. The class
				// test is exact, so subclasses of these two are still searched.
				if ((nextContainer.getComponentCount() > 0) && (!isJTable) && (!isJComboBox)) {
					setAllDefault((Container) (container.getComponent(i)));
				} else {
					Component component = container.getComponent(i);
					// Only components whose direct superclass is JTextComponent are cleared, such
					// as JTextField and JTextArea; JPasswordField and JFormattedTextField extend
					// JTextField and are left unchanged.
					if ((component.getClass().getSuperclass().getName()).equals(
						"javax.swing.text.JTextComponent")) {

						JTextComponent text = (JTextComponent) component;

						text.setText("");
					}

					if ((component.getClass().getName()).equals("javax.swing.JComboBox")) {
						JComboBox box = (JComboBox) component;
						try {
							// An empty combo box throws IllegalArgumentException for index 0, so
							// it falls back to -1, meaning no selection.
							box.setSelectedIndex(0);
						} catch (IllegalArgumentException e) {
							box.setSelectedIndex(-1);
						}
					}
				}
			} catch (ClassNotFoundException cnfe) {
			}
		}
	}
	public static boolean checkDate(String inDate) {
			String dateFormat = "dd.MM.yyyy";

			int dateFormatLength = dateFormat.length();
			try {
					// The exact-length test rejects unpadded dates such as "1.3.2021", and
					// non-lenient parsing rejects impossible ones such as "31.02.2021". Null input
					// throws inside the try and also gives false.
					if (inDate.length() != dateFormatLength) {
							throw new Exception();
					}

					SimpleDateFormat format = new SimpleDateFormat(dateFormat);
					format.setLenient(false);
					Date theDate = new Date();
					theDate = format.parse(inDate);

			} catch (Exception e) {
					return false;
			}
			return true;
	}
	public static String getDate(Calendar calendar)
	{
		if(calendar == null) return "";
		String date = "";
		String daystr = "";
		String monthstr = "";
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so March (2) becomes 3. 5 March 2021 is written
		// "05.03.2021", the form that checkDate accepts.
		int month = calendar.get(Calendar.MONTH)+1;
		if(day < 10)
		{
			daystr = "0"+day;
		}
		else
			daystr = String.valueOf(day);
		if(month < 10)
		{
			monthstr = "0"+month;
		}
		else
			monthstr = String.valueOf(month);
		date = daystr+"."+monthstr+"."+calendar.get(Calendar.YEAR);
		return date;

	}
	public static String getResourceKey(String resource, String value) {
		String key = "";
		// Returns the first key whose text equals value, in the bundle's enumeration order. If
		// none matches, it returns value prefixed with "_", or "" for null.
		for (Enumeration e = ResourceBundle.getBundle(resource).getKeys(); e.hasMoreElements();) {
			key = (String) e.nextElement();
			if (ResourceBundle.getBundle(resource).getString(key).equals(value)) {
				return key;
			}
		}
		if (value != null) {
			return "_" + value;
		} else {
			return "";
		}
	}
	public void updateComboBox(int box, String colname, String resource) {
	}
	public static void createTitleMenu(JMenu menu, Animal ani, ActionListener al)
	{
		// The menu must end with at least two plain items, held here as all and none. removeAll
		// detaches them, and they are appended again at the end.
		JMenuItem all = (JMenuItem)menu.getMenuComponent(menu.getMenuComponentCount()-2);
		JMenuItem none = (JMenuItem)menu.getMenuComponent(menu.getMenuComponentCount()-1);
		Title[] allTitle = Title.getTitlesByAnimal(ani.getID());
		JCheckBoxMenuItem chkmi;
		JMenuItem tmpchkmi;
		// Selection is remembered by item text, so after the rebuild every new item whose text
		// matches a previously ticked one is ticked again.
		Vector selected = new Vector();
		for(int i=0; i<menu.getItemCount(); i++)
		{
			if( (tmpchkmi = menu.getItem(i)) instanceof JCheckBoxMenuItem)
			{
				if(((JCheckBoxMenuItem)tmpchkmi).isSelected())
				{
					selected.add(((JCheckBoxMenuItem)tmpchkmi).getText());
				}
			}
		}
		menu.removeAll();
		// When no title list comes back, the menu holds only all and none, and their enabled state
		// is left as it was.
		if(allTitle != null)
		{
			for(int i=0; i<allTitle.length; i++)
			{
				chkmi = new JCheckBoxMenuItem(allTitle[i].getTitleString());
				menu.add(chkmi);
				chkmi.addActionListener(al);
				if(selected.contains(chkmi.getText()))
					chkmi.setSelected(true);
			}
			if(allTitle.length>0)
			{
				all.setEnabled(true);
				none.setEnabled(true);
			}
			else
			{
				all.setEnabled(false);
				none.setEnabled(false);
			}
		}
		menu.add(all);
		menu.add(none);
	}
	/**
	 * Performs the same rebuild as createTitleMenu, using the animal's distinctions and their
	 * display strings.
	 */
	public static void createDistMenu(JMenu menu, Animal ani, ActionListener al)
	{
		JMenuItem all = (JMenuItem)menu.getMenuComponent(menu.getMenuComponentCount()-2);
		JMenuItem none = (JMenuItem)menu.getMenuComponent(menu.getMenuComponentCount()-1);
		Distinction[] allTitle = Distinction.getDistinctionsByAnimal(ani.getID());
		JCheckBoxMenuItem chkmi;
		JMenuItem tmpchkmi;
		Vector selected = new Vector();
		for(int i=0; i<menu.getItemCount(); i++)
		{
			if( (tmpchkmi = menu.getItem(i)) instanceof JCheckBoxMenuItem)
			{
				if(((JCheckBoxMenuItem)tmpchkmi).isSelected())
				{
					selected.add(((JCheckBoxMenuItem)tmpchkmi).getText());
				}
			}
		}
		menu.removeAll();
		if(allTitle != null)
		{
			for(int i=0; i<allTitle.length; i++)
			{
				chkmi = new JCheckBoxMenuItem(allTitle[i].getDistString());
				menu.add(chkmi);
				chkmi.addActionListener(al);
				if(selected.contains(chkmi.getText()))
					chkmi.setSelected(true);
			}
			if(allTitle.length>0)
			{
				all.setEnabled(true);
				none.setEnabled(true);
			}
			else
			{
				all.setEnabled(false);
				none.setEnabled(false);
			}
		}
		menu.add(all);
		menu.add(none);
	}
	public static double stringToDouble(String value) 
  {
    double val;
    // The default-locale instance sets the decimal separator, so "3,5" parses to 3.5 in a comma
    // locale. Parsing stops at the first unreadable character, so "12xyz" gives 12. Only input
    // with no leading number reaches the catch, which returns -1.
    DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance();
    decimalFormat.applyPattern("#0.00");
    try 
    {
      Number number = decimalFormat.parse(value);
      val = number.doubleValue();
    } catch (ParseException ex) 
    {
      val = -1;
    }
    return val;
  }

}
