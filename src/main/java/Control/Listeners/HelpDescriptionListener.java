/*
 * Shows a component's name as help text in the main frame's help pane while the mouse is over it,
 * and clears the pane when the mouse leaves. addListener registers one instance on named
 * components throughout a container tree and copies each name down to unnamed descendants, so
 * pointing anywhere inside a named area shows its text.
 */
package Control.Listeners;

import GUI.MainFrame;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class HelpDescriptionListener extends MouseAdapter {	

	public HelpDescriptionListener(Container container) {
		addListener(container);
	}

	@Override
	public void mouseEntered(MouseEvent e){
		Container container = (Container) e.getSource();
		
		if (container.getName() != null) {
			MainFrame.getTextPaneHelp().setText("<html><font size=\"3\"><font face=\"Verdana\">" + container.getName() + "</font></html>");
		}
	}
	
	@Override
	public void mouseExited(MouseEvent e){
		MainFrame.getTextPaneHelp().setText("");
	}
	
	/**
	 * Children that already have a name keep it, and their subtrees are skipped.
	 */
	private void setHelpTextForChild(Container container) {
		Container nextContainer;
		
		int countComponents = container.getComponentCount();
        for( int i = 0; i < countComponents; i++ ) {
            nextContainer = (Container) container.getComponent( i );
            if (nextContainer.getName() == null) {
            	nextContainer.setName(container.getName());
            	nextContainer.addMouseListener(this);
            	if (nextContainer.getComponentCount() > 0) {
            		setHelpTextForChild(nextContainer);
            	}
            }
        }    
	}
	
	public void addListener (Container container) {
		Container nextContainer;
		
		int countComponents = container.getComponentCount();
        for( int i = 0; i < countComponents; i++ ) {
            nextContainer = (Container) container.getComponent( i );
            try {
            	boolean isJTable = nextContainer.getClass() == Class.forName("javax.swing.JTable");
            	boolean isJComboBox = nextContainer.getClass() == Class.forName("javax.swing.JComboBox");
            	// Children are processed before their parent, so an inner name is handled first
            	// and the parent's pass fills only the descendants still unnamed.
            	if (nextContainer.getComponentCount() > 0 && !isJTable && !isJComboBox) {
            		addListener((Container) nextContainer);
            	}
        		if (nextContainer.getName() != null) {
        			// Names with these prefixes are cleared, so no text shows for them and an
        			// enclosing named container can pass its own name down.
        			if (nextContainer.getName().startsWith("null.") || nextContainer.getName().startsWith("Spinner.") || nextContainer.getName().startsWith("TabbedPane.")) {
        				nextContainer.setName(null);
        			}
        			nextContainer.addMouseListener(this);
        			if (nextContainer.getComponentCount() > 0 && nextContainer.getName() != null) {
        				setHelpTextForChild(nextContainer);
        			}
        		}
            } catch (ClassNotFoundException cnfe) {
            	System.err.println(cnfe);
            }
        }
	}
}
