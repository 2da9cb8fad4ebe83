/*
 * A Swing action that guards another action behind a modal OK/Cancel dialog centred on the main
 * frame. On OK it passes the same event to the yes action. On Cancel it passes the event to the no
 * action, if one was given. Closing the dialog without choosing runs neither action.
 */
package Modules.Print.Control;

import Control.Main;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;

import org.jdesktop.swingx.action.BoundAction;

public class ConfirmAction extends BoundAction
{
    private String confirmMessage = new String();
    private String title = new String();
    /**
     * Must not be null: actionPerformed calls it on OK without a check.
     */
    private Action actionOK = null;
    /**
     * Stays null with the first constructor, and Cancel then only closes the dialog.
     */
    private Action actionCancel = null;
    
    public ConfirmAction(Action yesAction,String confirmMessage,String title,String name,String command,Icon icon)
    {
        super(name,command,icon);
        this.actionOK = yesAction;
        this.confirmMessage = confirmMessage;
        this.title = title;
    }
    
    public ConfirmAction(Action yesAction, Action noAction,String confirmMessage,String title,String name,String command,Icon icon)
    {
        super(name,command,icon);
        this.actionOK = yesAction;
        this.actionCancel = noAction;
        this.confirmMessage = confirmMessage;
        this.title = title;
    }
    
    public void actionPerformed(ActionEvent evt)
    {
        // Blocks until the user answers. The return value is compared with OK_OPTION and
        // CANCEL_OPTION only.
        int answer = JOptionPane.showConfirmDialog(Main.getMainFrame(),confirmMessage,title,JOptionPane.OK_CANCEL_OPTION);
        if (answer == JOptionPane.OK_OPTION)
        {
            actionOK.actionPerformed(evt);
        }
        if (answer == JOptionPane.CANCEL_OPTION)
        {
            if (actionCancel != null)
                actionCancel.actionPerformed(evt);
        }
    }
}
