package Interfaces;

import Control.DBAccess.DBAccess;

/**
 * Every submodule frame implements it: the WorkSpaceController hands over the shared database
 * access and the write right, and refreshes the frame each time it is opened.
 */
public interface InternalFrameInit {

    void updateInternalFrame();

    void setDBAccess(DBAccess dbAccess);

    void setAccessRight(boolean write);
}
