package Tools.DragNDrop;

import javax.swing.TransferHandler;

import org.jdesktop.swingx.JXList;

/**
 *
 * Helps handling Drag and Drop.
 *
 */
public class DragNDropHelper {

    /**
     *
     * Enables Drag'nDrop with the given action between two JXLists.
     *
     * @param listA the first list
     * @param listB the second list
     * @param action TransferHandler.COPY, TransferHandler.MOVE or TransferHandler.COPY_OR_MOVE
     */
    public static void enableDragNDropForTwoLists(JXList listA, JXList listB, int action) {
       if(action != TransferHandler.COPY && action != TransferHandler.MOVE && action != TransferHandler.COPY_OR_MOVE) {
          throw new IllegalArgumentException("Only TransferHandler.COPY, TransferHandler.MOVE or TransferHandler.COPY_OR_MOVE are allowed");
       }

       //Affect Lists with drag and drop functions
       listA.setDragEnabled(true);
       ListTransferHandler lth1 = new ListTransferHandler();
       lth1.setSourceActions(action);
       listA.setTransferHandler(lth1);
       
       ListTransferHandler lth2 = new ListTransferHandler();
       lth2.setSourceActions(action);
       listB.setDragEnabled(true);
       listB.setTransferHandler(lth2);
    }
}
