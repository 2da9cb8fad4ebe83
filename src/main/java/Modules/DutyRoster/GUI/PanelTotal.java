/*
 * Summarizes one staff member's duties over a period: target hours, planned hours, performed
 * hours, overtime and absent days, each with a caption in a two-column layout. The constructor
 * copies both dates and calls updateAbstract. updateAbstract derives the target from the staff's
 * target hours and the length of the period, sums the duties DutyRosterFunctions returns for that
 * staff id and period, and colors the sums against the target. The setters only store values; the
 * labels change again only when updateAbstract is called.
 */
package Modules.DutyRoster.GUI;

import Modules.DutyRoster.Control.DutyRosterFunctions;
import Modules.DutyRoster.Model.Duty;
import Modules.DutyRoster.Model.WorkingTime;
import Modules.Management.Model.Staff;

import Tools.Calendar.CalendarFunctions;
import Tools.gt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class PanelTotal 
extends JPanel
{
	
	private Staff staff = null;
	private Calendar from = null;
	private Calendar till = null;
	
	/**
	 * Colors for a sum that matches the target exactly, falls short of it, or exceeds it.
	 */
	private static final Color OK = Color.GREEN;
	private static final Color TOLITTLE = Color.RED;
	private static final Color TOMUCH = new Color(255, 140, 0);
	
	
	
	public PanelTotal(Staff staff, Calendar from, Calendar till)
	{
		initComponents();
		this.staff = staff;
		// Copies the given dates into new Calendar instances, so later changes to the caller's
		// objects do not affect this panel; the setters below store the passed reference without
		// copying.
		this.from = Calendar.getInstance();
		this.from.setTime(from.getTime());
		this.till = Calendar.getInstance();
		this.till.setTime(till.getTime());
		updateAbstract();
	}
	
	
	public Staff getStaff()
	{
		return this.staff;
	}
	
	public void setStaff(Staff staff)
	{
		this.staff = staff;
	}
	
	public Calendar getFrom() 
	{
		return from;
	}

	public void setFrom(Calendar from) 
	{
		this.from = from;
	}

	public Calendar getTill() 
	{
		return till;
	}

	public void setTill(Calendar till) 
	{
		this.till = till;
	}
	
	
	public void updateAbstract() // Update data for the specified staff member and period 
	{
		// Determine the target hours
		long interval = CalendarFunctions.calcInterval(this.from, this.till);
		// The interval between from and till is converted by millisToTime and rounded to a whole
		// number, which is used as the day count.
		long days = Math.round(CalendarFunctions.millisToTime(interval, 5));
		// The target is the staff's target hours divided by 7.0 times the day count, passed
		// through gt.round with 2. For example, a target of 40 and 14 days gives 40 / 7.0 * 14 =
		// 80.0.
		double targetHours =  gt.round((staff.getTargetHours() / 7.0) * days, 2);
		this.labelTargetHoursValue.setText(String.valueOf(targetHours));
		// Determine the planned and performed hours
		Iterator iterator = DutyRosterFunctions.getDutyListByStaffAndPeriod(staff.getId(), this.from, this.till).iterator();
		Duty duty;
		WorkingTime workingTime;
		int countAbsentDays = 0;
		double plannedHours = 0;
		double performedHours = 0;
		while(iterator.hasNext())
		{
			duty = (Duty)iterator.next();
			plannedHours += duty.getPlannedHours();
			performedHours += duty.getPerformedHours();
			// A day counts as absent only by the type of its performed working time, not its
			// planned one; the lookup result must not be null.
			workingTime = DutyRosterFunctions.getWorkingTimeById(duty.getPerformedWorkingTimeId());
			if(workingTime.getType() == WorkingTime.ABSENCE) countAbsentDays++;
		}//while
		this.labelPlannedHoursValue.setText(String.valueOf(plannedHours));
		Color color;
		// Planned hours are compared exactly with the target. With a target of 80.0, 72.0 gives
		// red, 80.0 green and 88.0 orange; a sum like 79.999 from adding fractional hours counts
		// as too little.
		if(plannedHours < targetHours) color = TOLITTLE;
		else if(plannedHours == targetHours) color = OK;
		else color = TOMUCH;
		labelPlannedHoursValue.setForeground(color);
		this.labelPerformedHoursValue.setText(String.valueOf(performedHours));
		// Overtime is performed minus target, so it is negative when too few hours were worked,
		// e.g. 76.5 - 80.0 = -3.5. Its color is applied to both the performed-hours and the
		// overtime labels.
		double overtime = performedHours - targetHours; 
		if(overtime < 0) color = TOLITTLE;
		else if(overtime == 0) color = OK;
		else color = TOMUCH;
		labelPerformedHoursValue.setForeground(color);
		this.labelOvertimeValue.setForeground(color);
		this.labelOvertimeValue.setText(String.valueOf(overtime));
		this.labelAbsenceValue.setText(countAbsentDays + "");
    }//updateAbstract
	
	
	
	private void initComponents() {
		panelValues = new JPanel();
		labelTargetHoursValue = new JLabel();
		labelPlannedHoursValue = new JLabel();
		labelPerformedHoursValue = new JLabel();
		labelOvertimeValue = new JLabel();
		labelAbsenceValue = new JLabel();
		panelDescription = new JPanel();
		labelTargetHoursDescription = new JLabel();
		labelPlannedHoursDescription = new JLabel();
		labelPerformedHoursDescription = new JLabel();
		labelOvertimeDescription = new JLabel();
		labelAbsenceDescription = new JLabel();

		//======== this ========
		setPreferredSize(new Dimension(100, 150));
		
		//======== panelValues ========
		panelValues.setLayout(new GridLayout(5, 1));
		
		//---- labelTargetHoursValue ----
		panelValues.add(labelTargetHoursValue);
		
		//---- labelPlannedHoursValue ----
		panelValues.add(labelPlannedHoursValue);
		
		//---- labelPerformedHoursValue ----
		panelValues.add(labelPerformedHoursValue);
		
		//---- labelOvertimeValue ----
		panelValues.add(labelOvertimeValue);
		
		//---- labelAbsenceValue ----
		panelValues.add(labelAbsenceValue);
		
		
		//======== panelDescription ========
		panelDescription.setLayout(new GridLayout(5, 1));
		
		//---- labelTargetHoursDescription ----
		ResourceBundle bundle = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
        labelTargetHoursDescription.setText(bundle.getString("TARGET_HOURS"));
		panelDescription.add(labelTargetHoursDescription);
		
		//---- labelPlannedHoursDescription ----
		ResourceBundle bundle2 = ResourceBundle.getBundle("Modules/DutyRoster/GUI/DutyRoster");
        labelPlannedHoursDescription.setText(bundle2.getString("PLANNED_HOURS"));
		panelDescription.add(labelPlannedHoursDescription);
		
		//---- labelPerformedHoursDescription ----
		labelPerformedHoursDescription.setText(bundle2.getString("PERFORMED_HOURS"));
		panelDescription.add(labelPerformedHoursDescription);
		
		//---- labelOvertimeDescription ----
		labelOvertimeDescription.setText(bundle.getString("OVERTIME"));
		panelDescription.add(labelOvertimeDescription);
		
		//---- labelAbsenceDescription ----
		labelAbsenceDescription.setText(bundle2.getString("ABSENT_DAYS"));
		panelDescription.add(labelAbsenceDescription);
		
		
	GroupLayout groupLayout = new GroupLayout(this);
	setLayout(groupLayout);
	// Captions get a fixed width of 100 pixels and the values take the remaining width. Both are
	// five-row grids filled in the same order, so each value sits beside its caption.
	groupLayout.setHorizontalGroup
		(
			groupLayout.createParallelGroup()
				.addGroup(groupLayout.createSequentialGroup()
				.addComponent(panelDescription, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(panelValues, GroupLayout.DEFAULT_SIZE, 44, Short.MAX_VALUE))
		);
	groupLayout.setVerticalGroup
		(
			groupLayout.createParallelGroup()
				.addComponent(panelDescription, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
			.addComponent(panelValues, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
		);
		

	}
        
        private JLabel labelAbsenceDescription;
        private JLabel labelAbsenceValue;
        private JLabel labelOvertimeDescription;
        private JLabel labelOvertimeValue;
        private JLabel labelPerformedHoursDescription;
        private JLabel labelPerformedHoursValue;
        private JLabel labelPlannedHoursDescription;
        private JLabel labelPlannedHoursValue;
        private JLabel labelTargetHoursDescription;
        private JLabel labelTargetHoursValue;
        private JPanel panelDescription;
        private JPanel panelValues;
		
}
