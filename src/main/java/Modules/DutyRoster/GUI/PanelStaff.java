/*
 * Shows a staff member's staff number, name, department and position in four stacked labels.
 * initComponents first fills the labels with bare captions. setStaff, called by the second
 * constructor or later, replaces them with caption-plus-value text taken from the given Staff and
 * names the component after the staff id.
 */
package Modules.DutyRoster.GUI;

import Modules.Management.Model.Staff;

import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class PanelStaff 
extends JPanel
{
	
	
	/**
	 * Defaults to an empty Staff so getStaff does not return null before setStaff. The bundle
	 * field is initialized before the constructor body runs, so setStaff can use it when called
	 * from the constructor.
	 */
	private Staff staff = new Staff();
	private ResourceBundle bundle = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
	
	
	
	public PanelStaff()
	{
		initComponents();
	}
	
	public PanelStaff(Staff staff)
	{
		initComponents();
		setStaff(staff);
	}
	
	
	public Staff getStaff()
	{
		return this.staff;
	}
	
	public void setStaff(Staff staff)
	{
		this.staff = staff;
		// The component name becomes the id as text, e.g. id 7 gives "7".
		this.setName(""+staff.getId());
		this.labelStaffNumber.setText(bundle.getString("STAFF_NUMBER")  + ": " + staff.getStaffNumber());
		// With a last name the label reads "Name, FirstName"; an empty last name gives a leading
		// space and only the first name. getName must not return null because equals is called on
		// it.
		this.labelName.setText( (!getStaff().getName().equals("")?getStaff().getName() + ", " :  " ")  + staff.getFirstName());
		this.labelDepartment.setText(bundle.getString("DEPARTMENT")  + ": " + staff.getDepartmentFromDB());
		this.labelPosition.setText(bundle.getString("POSITION")  + ": " + staff.getPosition());
	}
	
	private void initComponents() 
	{
		this.labelStaffNumber = new JLabel();
		this.labelName = new JLabel();
		this.labelDepartment = new JLabel();
		this.labelPosition = new JLabel();

		//======== this ========
		setPreferredSize(new Dimension(150, 100));
		
		//---- labelStaffNumber ----
		ResourceBundle bundle = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
		labelStaffNumber.setText(bundle.getString("STAFF_NUMBER"));
		
		//---- labelName ----
		ResourceBundle bundle2 = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
		labelName.setText(bundle2.getString("NAME_FIRSTNAME"));
		
		//---- labelDepartment ----
		labelDepartment.setText(bundle.getString("DEPARTMENT"));
		
		//---- labelPosition ----
		labelPosition.setText(bundle.getString("POSITION"));
		
	
	GroupLayout groupLayout = new GroupLayout(this);
	setLayout(groupLayout);
	groupLayout.setHorizontalGroup
		(
			groupLayout.createParallelGroup()
				.addComponent(labelStaffNumber, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
				.addComponent(labelName, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
				.addComponent(labelPosition, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
				.addComponent(labelDepartment, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
		);
	groupLayout.setVerticalGroup
		(
			groupLayout.createParallelGroup()
				.addGroup(groupLayout.createSequentialGroup()
				.addComponent(labelStaffNumber, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(labelName, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(labelDepartment, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(labelPosition, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            )
		);
        
    }
            
        
        private JLabel labelDepartment;
        private JLabel labelName;
        private JLabel labelPosition;
        private JLabel labelStaffNumber;
        
}
