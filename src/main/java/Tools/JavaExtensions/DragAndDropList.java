package Tools.JavaExtensions;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.JList;

/**
 * JList whose entries can be reordered by dragging them with the mouse
 */
public class DragAndDropList extends JList {
	
	/**
	 * Index of the entry being dragged; -1 means no drag is in progress.
	 */
	int quelle = -1;
	public Vector vector;
	boolean mousePressed = false;
	
	public DragAndDropList(Vector vector) {
		super(vector);
		this.vector = vector;
		
//	+++ Klasse MousePressed - Quell-Index merken ++++++++++++++++++++++++++++

		MouseAdapter mouseAdapter = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// getSelectedIndex() is -1 when nothing is selected, so such a press starts no
				// drag.
				quelle = getSelectedIndex();
			}
		};

		addMouseListener(mouseAdapter);
		
//	+++ Klasse MouseDragged - Swapping Während dragging +++++++++++++++++++++

		MouseMotionAdapter mmAdapter = new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) { 

				// Ignores drags that did not start on a selected entry, or after release has reset
				// the source.
				if (quelle<0) {
					return;
				}
				setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));

				int ziel = getSelectedIndex();
					
				// Keine Operation, wenn Ziel gleich Quelle:
				if (ziel==quelle) return;

				// Moves the dragged element to the selected slot, e.g. [a,b,c,d] with source 1 and
				// target 3 gives [a,c,d,b].
				Object e2 = vector.remove(quelle);
				vector.add(ziel, e2);
				// The dragged element now sits at the target, so later drag events move it from
				// there.
				quelle = ziel;
			}
		};

		addMouseMotionListener(mmAdapter);
		
//+++ Klasse MouseReleased - Reset Index-Position an Zwischenablage +++++++

	MouseAdapter mouseAdapter2 = new MouseAdapter() {
		public void mouseReleased(MouseEvent e) {
			// Ends the drag so later motion events change nothing until the next press.
			quelle = -1;
			setCursor(new Cursor (Cursor.DEFAULT_CURSOR));

			}
	};
	addMouseListener(mouseAdapter2);
	
	}
	
}
