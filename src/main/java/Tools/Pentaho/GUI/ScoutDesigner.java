/*
 * Swing internal frame that hosts the Pentaho report designer: its constructor takes over the
 * content pane, menu bar and title of the ReportDialog from PentahoInit, after pruning components
 * that fail to lay out. It also holds a parameter map and a template name through getters and
 * setters, and PreviewCommand.doPreview reads the map when it shows a PDF. Of the interface
 * methods, only setDBAccess stores anything.
 */
package Tools.Pentaho.GUI;

import Control.DBAccess.DBAccess;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Tools.InputControl.InputVerify;
import Tools.Pentaho.PentahoInit;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;

import javax.swing.JInternalFrame;

import org.jdesktop.layout.GroupLayout;
import org.pentaho.reportdesigner.crm.report.ReportDialog;

public class ScoutDesigner extends JInternalFrame implements DialogCommunication, InternalFrameInit
{
	private DBAccess dbAccess;
	private InputVerify verifier;
	
	private HashMap hash = new HashMap();
	// aktuelles Template (Vorlage, ursprüngliche .report-Datei im
	// Ordner der geladenen Vorlagen)
	private String template = "";

	/**
	 * Creates the designer frame from the content of the report dialog
	 */
	public ScoutDesigner()
	{
		// initComponents sets a placeholder layout on the frame's own pane; it stays in effect
		// only if taking over the dialog's pane fails below.
		initComponents();
		
		ReportDialog report = PentahoInit.getDialog();
		try
		{
			// Pruning runs before the dialog's pane is adopted, so broken components are removed
			// from the dialog's own tree. A null dialog throws a NullPointerException here, which
			// is swallowed and leaves the frame empty.
			Component[] c = report.getContentPane().getComponents();
			test(c);
			setContentPane(report.getContentPane());
			setJMenuBar(report.getJMenuBar());
			setTitle(report.getTitle());
		}
		catch (NullPointerException npe)
		{
		}
		
	}
	
	public void setTransmitter(DialogCommunication transmitter)
	{
	}
	
	public void receiveData(String sender, Object data)
	{
	}
	
	public void updateInternalFrame()
	{
	}
	
	public void setDBAccess(DBAccess dbAccess)
	{
		this.dbAccess = dbAccess;
	}
	
	public void setAccessRight(boolean write)
	{
	}
	
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
	//GEN-BEGIN:initComponents
	private void initComponents()
	{
		
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Preferred size is 394 by 273, with a minimum of 0 and no practical maximum in either
		// direction.
		layout.setHorizontalGroup
		(
				layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(0, 394, Short.MAX_VALUE)
				);
		layout.setVerticalGroup
		(
				layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(0, 273, Short.MAX_VALUE)
				);
		
		pack();
	}// </editor-fold>//GEN-END:initComponents
	
	// removes components that fail to compute their preferred size
	private void test(Component[] c)
	{
		if (c == null)
			return;
		for (int i = 0; i < c.length; i++)
		{
			Component cc = c[i];
			try
			{
				cc.getPreferredSize();
			}
			catch (Exception e)
			{
				// Removes the failing component from its parent; the loop keeps its array
				// snapshot, so the index is unaffected, and a removed container is still walked
				// below.
				cc.getParent().remove(cc);
			}
			if (cc instanceof Container)
				{
				Container co = (Container)cc;
				test(co.getComponents());
				}
		}
	}
	
	public HashMap getHash()
	{
		return hash;
	}
	
	public void setHash(HashMap hash)
	{
		this.hash = hash;
	}
	
	public String getTemplate()
	{
		return template;
	}
	
	public void setTemplate(String template)
	{
		this.template = template;
	}
	
}
