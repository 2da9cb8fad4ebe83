/*
 * Lets working-time labels be dragged onto other labels. createTransferable wraps the source
 * label's name, which is expected to be a working-time id, as plain string data. importData parses
 * that string, loads the working time through DutyRosterFunctions.getWorkingTimeById and restyles
 * the target label with its shortcut and color. Only DataFlavor.stringFlavor is accepted, and
 * drags only copy.
 */
package Modules.DutyRoster.Control;

import Modules.DutyRoster.Model.WorkingTime;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.TransferHandler;

public class ShiftTransferHandler extends TransferHandler {
        
    private DataFlavor workingTimeFlavor = DataFlavor.stringFlavor;
    private JLabel source;

    @Override
    public boolean importData(JComponent component, Transferable transferable) {
        if (hasShiftFlavor(transferable.getTransferDataFlavors())) {
            try {
                // The dragged label's name must parse as an int. A NumberFormatException rejects
                // the drop.
                int id = Integer.parseInt((String)transferable.getTransferData(workingTimeFlavor));                
                // An id with no matching row still yields the freshly constructed WorkingTime from
                // getWorkingTimeById, so the drop succeeds with that object's values.
                WorkingTime workingTime = DutyRosterFunctions.getWorkingTimeById(id);
             
                // Writing the id into the name lets the target label itself be dragged on with the
                // same working time.
                component.setName("" + workingTime.getId());               
                ((JLabel)component).setText(workingTime.getShortcut());
                // Color(int) reads the packed value as 0xRRGGBB, so 0xFF0000 gives red. setOpaque
                // is needed because a JLabel paints no background otherwise.
                component.setBackground(new Color(workingTime.getColorRGB()));
                component.setOpaque(true);
                return true;
                               
            } catch (UnsupportedFlavorException ufe) {
                System.err.println(" Modules.DutyRoster.Control.ShiftTransferHandler.importData"+ufe);
            } catch (IOException ioe) {
                System.err.println(" Modules.DutyRoster.Control.ShiftTransferHandler.importData"+ioe);
            } catch (NumberFormatException nfe) {
                System.err.println(" Modules.DutyRoster.Control.ShiftTransferHandler.importData"+nfe);
            }
        } 
        // Reached when the flavor is missing or when reading or parsing failed; those errors are
        // only printed.
        return false;
    }
    
    protected boolean hasShiftFlavor(DataFlavor[] flavors) {
        if (workingTimeFlavor == null) {
            return false;
        }
        
        for (int i = 0; i < flavors.length; i++) {
            if (workingTimeFlavor.equals(flavors[i])) {
                return true;
            }
        }
        return false;
    }
     
    @Override    
    public boolean canImport(JComponent component, DataFlavor[] flavors) {
        return hasShiftFlavor(flavors); 
    }
    
    @Override
    public int getSourceActions(JComponent c) {
        // COPY leaves the source label unchanged after the drop.
        return COPY;
    }   
    
    @Override
    protected Transferable createTransferable(JComponent component) {
        // Any other component yields null, so no drag starts.
        if (component instanceof JLabel) {
            source = (JLabel) component;
            return new ShiftTransferable(source.getName());
        } else {
            return null;
        }
    }
    
    /**
     * The class is inner rather than static so that isDataFlavorSupported can read the enclosing
     * handler's flavor.
     */
    public class ShiftTransferable implements Transferable {        
        private String workingTimeId;

        public ShiftTransferable(String workingTimeId) {
            this.workingTimeId = workingTimeId;
        }

        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
            if (isDataFlavorSupported(flavor)) {
                return workingTimeId;
            }
            throw new UnsupportedFlavorException(flavor);
        }

        public DataFlavor[] getTransferDataFlavors() { 
             return new DataFlavor[] { DataFlavor.stringFlavor };
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            if (workingTimeFlavor.equals(flavor)) {
                return true;
            }
            return false;
        }
    }     
}
