package Modules.Program.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.WorkSpaceController;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import javax.swing.JInternalFrame;

/**
 * A frame holding only an empty scrollable background pane. Access rights are ignored, and any
 * incoming dialog data just makes it visible.
 */
public class PopulationSettings extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    /** The controller */
    private WorkSpaceController workSpaceController;
    /** The transmitter */
    private DialogCommunication transmitter;
    /** Datenbankzugriff */
    private DBAccess dbAccess;
    private DBQueryConstructor dbqc;

    
    public PopulationSettings() {
        initComponents();
    }
    
    private void initComponents() {
        backgroundScroll = new javax.swing.JScrollPane();
        backgroundPane = new javax.swing.JPanel();
        javax.swing.GroupLayout backgroundPaneLayout = new javax.swing.GroupLayout(backgroundPane);
        backgroundPane.setLayout(backgroundPaneLayout);
        // The pane has no children, so these gaps of 682 by 621 alone give it a preferred size
        // that the scroll pane can scroll.
        backgroundPaneLayout.setHorizontalGroup(
            backgroundPaneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 682, Short.MAX_VALUE)
        );
        backgroundPaneLayout.setVerticalGroup(
            backgroundPaneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 621, Short.MAX_VALUE)
        );
        backgroundScroll.setViewportView(backgroundPane);
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(backgroundScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 684, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(backgroundScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE)
        );
        // This sizes the frame to the preferred sizes of the layout above.
        pack();
    }
    
    /**
     * This method will be called, if the user reselect the internalFrame.
     * All data must be reloaded, or the GUI must be updated.
     */
    @Override
    public void updateInternalFrame() {
        // Only the look-and-feel delegate is refreshed. There is no data in this frame to reload.
        updateUI();
    }
    
    /**
     * set the database access of this InternalFrame 
     * 
     * @param dbAccess 
     */
    @Override
    public void setDBAccess(DBAccess dbAccess) {
        // Stored only; this class never queries it.
        this.dbAccess = dbAccess;
    }
    
    /**
     * Sets the Access Right for this module
     * 
     * @param read read access
     * @param write write access
     * @param delete delete access
     */
    public void setAccessRight(boolean read, boolean write, boolean delete){
        // nothing to do here
    }
    
    /**
     * Set the transmitter, which will be informed, if the user has made a decition
     * 
     * @param transmitter 
     */
    @Override
    public void setTransmitter(DialogCommunication transmitter) {
        // Stored only; this class never calls it.
        this.transmitter = transmitter;
    }

    /**
     * Called if decition in dialog was made
     * 
     * @param type
     * @param data 
     */
    @Override
    public void receiveData(String type, Object data) {
        // make visible
        this.setVisible(true);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel backgroundPane;
    private javax.swing.JScrollPane backgroundScroll;
    // End of variables declaration//GEN-END:variables

    
    
    
  
    
    /**
     * Sets the write access for this module
     * 
     * @param write write access
     */
    @Override
    public void setAccessRight(boolean write) {
    }
    
   
}
