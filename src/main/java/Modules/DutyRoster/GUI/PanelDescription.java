/*
 * Builds a fixed caption column of four localized labels, read from the DutyRoster resource
 * bundle. They name the rows a duty panel shows: planned and performed type of duty, then planned
 * and performed hours. The order matches the rows of PanelDay, so when this panel is placed beside
 * a column of those panels it labels each row.
 */
package Modules.DutyRoster.GUI;

import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class PanelDescription
extends JPanel
{
	
	
	public PanelDescription()
	{
		initComponents();
	}

	private void initComponents() 
	{
	
		labelPlannedDuty = new JLabel();
		labelPerformedDuty = new JLabel();
		labelPlannedHours = new JLabel();
		labelPerformedHours = new JLabel();

		//======== this ========
		setPreferredSize(new Dimension(150, 100));
		
		//---- labelPlannedDuty ----
		labelPlannedDuty.setHorizontalAlignment(SwingConstants.CENTER);
		// getBundle throws MissingResourceException if the bundle is missing, and getString does
		// the same for an absent key, so the constructor fails rather than showing empty captions.
		ResourceBundle bundle = ResourceBundle.getBundle("Modules/DutyRoster/GUI/DutyRoster");
        labelPlannedDuty.setText(bundle.getString("PLANNED_TYPE_OF_DUTY"));
		labelPerformedDuty.setHorizontalAlignment(SwingConstants.CENTER);
		labelPerformedDuty.setText(bundle.getString("PERFORMED_TYPE_OF_DUTY"));
		labelPlannedHours.setHorizontalAlignment(SwingConstants.CENTER);
		labelPlannedHours.setText(bundle.getString("PLANNED_HOURS"));
		labelPerformedHours.setHorizontalAlignment(SwingConstants.CENTER);
		labelPerformedHours.setText(bundle.getString("PERFORMED_HOURS"));
		
	
	GroupLayout layout = new GroupLayout(this);
	setLayout(layout);
	// Horizontally every label starts at 150 pixels and stretches to the panel's width.
	layout.setHorizontalGroup
		(
			layout.createParallelGroup()
				.addComponent(labelPlannedDuty, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
				.addComponent(labelPerformedDuty, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
				.addComponent(labelPerformedHours, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
				.addComponent(labelPlannedHours, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
		);
	// Vertically the labels stack at a fixed 20 pixels each, with the look and feel's related gap
	// between them. The order here, not the horizontal one, sets the row order.
	layout.setVerticalGroup
		(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
				.addComponent(labelPlannedDuty, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(labelPerformedDuty, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(labelPlannedHours, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(labelPerformedHours, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            )
		);

	}

	private JLabel labelPerformedDuty;
	private JLabel labelPerformedHours;
	private JLabel labelPlannedDuty;
	private JLabel labelPlannedHours;
	
}
