/*
 * A navigation screen for tests. It implements the two screen interfaces with empty methods,
 * except receiveData, which keeps each type and date it is sent in the public list received so
 * tests can read them.
 */
package Tools.Calendar;

import Control.DBAccess.DBAccess;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;

/**
 * A screen of the navigation that keeps what other parts send to it.
 */
public class RecordingFrame extends JInternalFrame implements DialogCommunication, InternalFrameInit {

    public final List<Object[]> received = new ArrayList<Object[]>();

    public void setTransmitter(DialogCommunication transmitter) {
    }

    public void receiveData(String type, Object data) {
        // The Calendar is cloned, so a later change by the sender does not alter the recorded
        // date. The data must be a Calendar, or the cast throws ClassCastException.
        received.add(new Object[]{type, ((java.util.Calendar) data).clone()});
    }

    public void updateInternalFrame() {
    }

    public void setDBAccess(DBAccess dbAccess) {
    }

    public void setAccessRight(boolean write) {
    }
}
