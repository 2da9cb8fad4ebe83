/*
 * Shows one duty in a four-row grid: the planned and the performed working time as colored
 * shortcut labels, then the planned and the performed hours. setDuty is the single entry point. It
 * stores the duty and then resolves both working-time ids through DutyRosterFunctions. The two
 * private setters read the stored duty for the hour rows, so the duty must be assigned before they
 * run.
 */
package Modules.DutyRoster.GUI;

import Modules.DutyRoster.Control.DutyRosterFunctions;
import Modules.DutyRoster.Model.Duty;
import Modules.DutyRoster.Model.WorkingTime;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PanelDay
extends JPanel
{

	
	/**
	 * Both working times and the duty stay null until setDuty is called, so the getters return
	 * null for a panel that never received a duty.
	 */
	private WorkingTime plannedWorkingTime = null;
	private WorkingTime performedWorkingTime = null;
	private Duty duty = null;
	
	
	
	public PanelDay()
	{
		initComponents();
	}
	
	//Planned
	private void setPlannedWorkingTime(WorkingTime planedWorkingTime)
	{
		this.plannedWorkingTime = planedWorkingTime;
		// An id of -1 leaves the label blank on a fixed background instead of showing the working
		// time's shortcut and color.
		if(planedWorkingTime.getId() != -1)
		{
			labelPlannedWorkingTime.setText(planedWorkingTime.getShortcut());	
			labelPlannedWorkingTime.setBackground(new Color(planedWorkingTime.getColorRGB()));
		}
		else
		{
			labelPlannedWorkingTime.setText("");	
			labelPlannedWorkingTime.setBackground(new Color(236, 233, 216));
		}
		labelPlannedHours.setText(String.valueOf(this.duty.getPlannedHours()));
	}//Setter
	
	private void setPerformanedWorkingTime(WorkingTime performanedWorkingTime)
	{
		this.performedWorkingTime = performanedWorkingTime;
		if(performanedWorkingTime.getId() != -1)
		{
			labelPerformanceWorkingTime.setText(performanedWorkingTime.getShortcut());	
			labelPerformanceWorkingTime.setBackground(new Color(performanedWorkingTime.getColorRGB()));
		}
		else
		{
			labelPerformanceWorkingTime.setText("");	
			labelPerformanceWorkingTime.setBackground(new Color(236, 233, 216));
		}
		labelPerformedHours.setText(String.valueOf(this.duty.getPerformedHours()));
	}//Setter
	
	public Duty getDuty()
	{
		return this.duty;
	}
	
	public void setDuty(Duty duty)
	{
		this.duty = duty;
		// Each lookup result is dereferenced by the setter, so getWorkingTimeById must return an
		// object, one with id -1 for the blank case, and never null.
		setPlannedWorkingTime(DutyRosterFunctions.getWorkingTimeById(duty.getPlannedWorkingTimeId()));
		setPerformanedWorkingTime(DutyRosterFunctions.getWorkingTimeById(duty.getPerformedWorkingTimeId()));
	}
	
	public WorkingTime getPlannedWorkingTime()
	{
		return this.plannedWorkingTime;
	}
	
	public WorkingTime getPerformedWorkingTime()
	{
		return this.performedWorkingTime;
	}
	
	private void initComponents() 
	{
	
		labelPlannedWorkingTime = new JLabel();
		labelPerformanceWorkingTime = new JLabel();
		labelPlannedHours = new JLabel();
		labelPerformedHours = new JLabel();

		//======== this ========
		setLayout(new GridLayout(4, 1,2,2));
		setPreferredSize(new Dimension(100, 30));
		
		//---- labelPlannedWorkingTime ----
		labelPlannedWorkingTime.setHorizontalAlignment(SwingConstants.CENTER);
		// Opaque is needed for the background color set in the setters to be painted; the two hour
		// labels stay transparent.
		labelPlannedWorkingTime.setOpaque(true);
		add(labelPlannedWorkingTime);

		//---- labelPerformanceWorkingTime ----
		labelPerformanceWorkingTime.setHorizontalAlignment(SwingConstants.CENTER);
		labelPerformanceWorkingTime.setOpaque(true);
		add(labelPerformanceWorkingTime);
		
		//---- labelPlannedHours ----
		labelPlannedHours.setHorizontalAlignment(SwingConstants.CENTER);
		add(labelPlannedHours);
		
		//---- labelPerformedHours ----
		labelPerformedHours.setHorizontalAlignment(SwingConstants.CENTER);
		add(labelPerformedHours);

	}

	private JLabel labelPerformanceWorkingTime;
	private JLabel labelPerformedHours;
	private JLabel labelPlannedHours;
	private JLabel labelPlannedWorkingTime;

}
