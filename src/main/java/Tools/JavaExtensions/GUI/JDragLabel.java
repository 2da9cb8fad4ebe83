/*
 * A label that starts a copy drag through its transfer handler whenever the mouse is dragged over
 * it, and that stores a help description text without using it.
 */
package Tools.JavaExtensions.GUI;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.TransferHandler;

public class JDragLabel extends JLabel implements MouseMotionListener {
    
    private String HelpDescription;

    public JDragLabel() {
        // Both constructors register the drag listener.
        addMouseMotionListener(this);
    }

    public JDragLabel(String text) {
        super(text);
        addMouseMotionListener(this);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // The source is the component the listener is registered on, which both constructors make
        // this label itself.
        JComponent c = (JComponent) e.getSource();
        TransferHandler transferHandler = c.getTransferHandler();
        // Without a transfer handler the drag is ignored.
        if (transferHandler != null){
            transferHandler.exportAsDrag(c, e, TransferHandler.COPY);
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {}

    /**
     * @return the HelpDescription
     */
    public String getHelpDescription() {
        return HelpDescription;
    }

    /**
     * @param HelpDescription the HelpDescription to set
     */
    public void setHelpDescription(String HelpDescription) {
        this.HelpDescription = HelpDescription;
    }
}
