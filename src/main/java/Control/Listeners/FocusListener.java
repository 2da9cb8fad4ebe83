/*
 * Highlights the focused input field. On focus gain it saves the component's background in the
 * shared field col, applies the configured settings background and selects the text of direct
 * JTextComponent subclasses; on focus loss it restores the saved background and puts the caret
 * back at the start. addListener walks a container tree to attach this single instance to text
 * components and combo boxes, adding auto-completion to combo boxes and an etched border to text
 * components along the way.
 */
package Control.Listeners;

import Control.Main;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 *  FocusListener in GUI class is used if focus is on fields
 *  some actions must be done. Like in text fields the text should be selected,
 *  and the backgroundcolor changed
 *   
 */
public class FocusListener implements java.awt.event.FocusListener {

	
    /**
     * Background saved by the latest focusGained; one instance serves many components, so
     * focusLost restores the colour of whichever component gained focus last.
     */
    private Color col;
	
    
    @Override
    public void focusGained(FocusEvent e) {
    	Component com = (Component) e.getSource();
    	col = com.getBackground();
    	com.setBackground(Main.getSettings().getBackground());
    	// The test compares the direct superclass only, so text classes further down the hierarchy
    	// are not selected.
    	if (com.getClass().getSuperclass().getName().equals("javax.swing.text.JTextComponent")){
	    	JTextComponent text = (JTextComponent) com;
	    	text.selectAll();
    	}
    }

    @Override
    public void focusLost(FocusEvent e) {
    	Component com = (Component) e.getSource();
    	com.setBackground(col);
    	if (com.getClass().getSuperclass().getName().equals("javax.swing.text.JTextComponent")){
	    	JTextComponent text = (JTextComponent) com;
	    	text.setCaretPosition(0);
    	}
    	
    }
    
    public void addListener (Container container) {
    	Container nextContainer;
        Component component;
        JComboBox box;
        
        int countComponents = container.getComponentCount();
        for( int i = 0; i < countComponents; i++ ) {
            nextContainer = (Container) container.getComponent( i );
            try {
            	boolean isJTable = nextContainer.getClass() == Class.forName("javax.swing.JTable");
            	boolean isJComboBox = nextContainer.getClass() == Class.forName("javax.swing.JComboBox");
            	// Tables and combo boxes are never descended into, so they are handled as leaves
            	// in the else branch.
            	if (nextContainer.getComponentCount() > 0 && !isJTable && !isJComboBox) {
            		addListener( (Container) container.getComponent( i ) );
            	} 
            	 else {
            		 component = container.getComponent( i );
            		 if (component.getClass().getSuperclass().getName().equals("javax.swing.text.JTextComponent")
            			|| component.getClass() == Class.forName("javax.swing.JComboBox")) {
            			 if (component instanceof JComboBox) {
            				 box = (JComboBox) component;
            				 try {
                				 // Auto-completion is skipped only when the accessible description
                				 // contains NOAUTO; a box with no description throws here and is
                				 // decorated.
                				 if (!box.getAccessibleContext().getAccessibleDescription().contains("NOAUTO"))
                					 AutoCompleteDecorator.decorate(box);
                			 } catch (NullPointerException npe) {
                				 AutoCompleteDecorator.decorate(box);
                			 }
            				 box.addFocusListener(this);
            				 // The editor's text field is given the settings background here,
            				 // independent of any focus event.
            				 JTextField field = (JTextField) box.getEditor().getEditorComponent(); 
            		   		 field.setBackground(Main.getSettings().getBackground());
            			 }
            			 else {
            				 component.addFocusListener(this);
            				 // The etched border has no explicit colours, so Swing derives them
            				 // from the component's background.
            				 try {
                				 ((JComponent) component).setBorder(BorderFactory.createEtchedBorder(null, null));
                			 } catch (ClassCastException cce) {
                				 // do nothing, not an JComponent
                			 }
            			 }
            		 }
            	 }
            } catch (ClassNotFoundException cnfe) {
            }
        }    
    }
}
