/*
 * Applies the font size chosen in a combo box to styled text. On every event it builds a fresh
 * StyledEditorKit.FontSizeAction with that size and delegates to it. The size 0 passed to super is
 * never used here.
 */
package Modules.Print.Control;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.text.StyledEditorKit;

public class FontSizeAction extends StyledEditorKit.FontSizeAction 
{
    private JComboBox comboBox = null;
    
    public FontSizeAction(JComboBox comboBox) 
    {
        super("font_size",0);
        this.comboBox = comboBox;
    }
    
    public void actionPerformed(ActionEvent evt) 
    {
        // The selected item must be a numeric String: "12" gives 12. A non-numeric entry throws
        // NumberFormatException.
        int fontSize = Integer.parseInt((String)comboBox.getSelectedItem());
        StyledEditorKit.FontSizeAction action = new StyledEditorKit.FontSizeAction("font_size",fontSize);     
        action.actionPerformed(evt);     
    }
}
