/*
 * Shows a booking window as an internal frame with one tab that holds a split pane. The left side
 * shows a KontenPanel. The right side has an upper area, with a button and a text field, above an
 * empty lower area. The button opens a BuchungsPanel in a modal dialog. The interface callbacks
 * have empty bodies, so calls from the workspace leave the frame unchanged.
 */
package Modules.Bookkeeping.GUI;

import Control.DBAccess.DBAccess;
import Control.Main;
import Control.WorkSpaceController;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Tools.JavaExtensions.GUI.CTextField;
import Tools.JavaExtensions.GUI.FileArchivePanel;
import Tools.TableData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

public class BuchungenDialog extends JInternalFrame implements InternalFrameInit,
                                                                 DialogCommunication{

	private WorkSpaceController workSpaceController = Main.getWorkSpaceController();

	private JTabbedPane bookingTabbedPane;
	private CTextField cTextField1;
	private JButton jButton1;
	private JSplitPane jSplitPane1;
	private JPanel p_links;
	private JPanel p_rechts;
	private JPanel p_rechts_oben;
	private JPanel p_rechts_unten;

	private TableData tdBuchungenTable;
	private FileArchivePanel jFileArchivePanel;

     /** Initialisierung der Formkomponenten */
	public BuchungenDialog() {
		// initComponents must run before init, because init adds to p_links, which initComponents
		// creates. In the reverse order, p_links would still be null.
		initComponents();
		init();
	}

	private void initComponents() {
		bookingTabbedPane = new JTabbedPane();
		jSplitPane1 = new JSplitPane();
		p_rechts = new JPanel();
		p_rechts_oben = new JPanel();
		jButton1 = new JButton();
		cTextField1 = new CTextField();
		p_rechts_unten = new JPanel();
		p_links = new JPanel();

		// The bundle is found on the classpath. A missing bundle or key throws
		// MissingResourceException while the frame is being built.
		ResourceBundle bundle = ResourceBundle.getBundle("Modules/Bookkeeping/GUI/BookingDialog"); // NOI18N
		setTitle(bundle.getString("BookingDialog.title")); // NOI18N

		p_rechts.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

		p_rechts_oben.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		p_rechts_oben.setPreferredSize(new Dimension(100, 100));

		jButton1.setText("jButton1");
		jButton1.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});
		cTextField1.setText("cTextField1");

		GroupLayout p_rechts_obenLayout= new GroupLayout(p_rechts_oben);
		p_rechts_oben.setLayout(p_rechts_obenLayout);
		// Button and field are stacked and left-aligned. The trailing gap is at least 273 and
		// grows as the panel widens.
		p_rechts_obenLayout.setHorizontalGroup(p_rechts_obenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		   .addGroup(p_rechts_obenLayout.createSequentialGroup()
		    .addContainerGap()
			.addGroup(p_rechts_obenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jButton1)
				.addComponent(cTextField1,GroupLayout.PREFERRED_SIZE ,GroupLayout.DEFAULT_SIZE ,GroupLayout.PREFERRED_SIZE))
			.addContainerGap(273, Short.MAX_VALUE)));
		// The gap between button and field prefers 23 and stretches, and 21 stays fixed below the
		// field.
		p_rechts_obenLayout.setVerticalGroup(p_rechts_obenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		 .addGroup(p_rechts_obenLayout.createSequentialGroup()
			 .addContainerGap()
			 .addComponent(jButton1)
			 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 23, Short.MAX_VALUE)
			 .addComponent(cTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			 .addGap(21, 21, 21)));


		p_rechts_unten.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

		GroupLayout p_rechts_untenLayout= new GroupLayout(p_rechts_unten);
		p_rechts_unten.setLayout(p_rechts_untenLayout);
		// The empty lower panel has only a gap: minimum 0, preferred 356 wide and 242 high, and it
		// can grow in both directions.
		p_rechts_untenLayout.setHorizontalGroup(p_rechts_untenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		 .addGap(0, 356, Short.MAX_VALUE));
		p_rechts_untenLayout.setVerticalGroup(p_rechts_untenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		 .addGap(0, 242, Short.MAX_VALUE));

		GroupLayout p_rechtsLayout= new GroupLayout(p_rechts);
		p_rechts.setLayout(p_rechtsLayout);
		p_rechtsLayout.setHorizontalGroup(p_rechtsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		 .addComponent(p_rechts_oben, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE)
		 .addComponent(p_rechts_unten, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		// The upper panel keeps its preferred height (100, from setPreferredSize), and the lower
		// panel takes the rest of the height.
		p_rechtsLayout.setVerticalGroup(p_rechtsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		 .addGroup(p_rechtsLayout.createSequentialGroup()
			 .addComponent(p_rechts_oben, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			 .addComponent(p_rechts_unten,GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jSplitPane1.setRightComponent(p_rechts);

		// With BorderLayout, the KontenPanel added in init without a constraint goes to CENTER and
		// fills the left side.
		p_links.setLayout(new BorderLayout());

		p_links.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		// The preferred width of 200 sets how wide the left side asks to be in the split pane.
		p_links.setPreferredSize(new Dimension(200, 100));

		jSplitPane1.setLeftComponent(p_links);

		bookingTabbedPane.addTab("tab2",jSplitPane1);

		GroupLayout layout= new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		 .addComponent(bookingTabbedPane, GroupLayout.DEFAULT_SIZE, 572, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		 .addComponent(bookingTabbedPane, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE));

		// pack sizes the frame to its preferred size, for example the tabbed pane's 572 by 382
		// plus the frame decorations.
		pack();
	}

	/**
	 * Shows a modal dialog around a BuchungsPanel, sized to the panel and placed relative to the
	 * button; its title bar closes it.
	 */
	private void jButton1ActionPerformed(ActionEvent evt) {
		BuchungsPanel b = new BuchungsPanel();
		JDialog d = new JDialog();
		// Because the dialog is modal, setVisible blocks until the user closes it, so dispose and
		// the lines after it run only once it is closed.
		d.setModal(true);
		d.add(b);
		d.pack();
		d.setResizable(false);
		d.setLocationRelativeTo(jButton1);
		d.setVisible(true);
		d.dispose();
		cTextField1.getFloat();
	}

	private void initTables() {

	}

	/**
	 * These interface callbacks have empty bodies, so updates, database access, rights, a
	 * transmitter and incoming data have no effect here.
	 */
	public void updateInternalFrame() { }
	public void setDBAccess(DBAccess dbAccess) {}
	public void setAccessRight(boolean write) {}
	public void setTransmitter(DialogCommunication transmitter) {}
	public void receiveData(String type, Object data) { }

	private void init() {
		// Kontenverwaltung im linken Bereich anzeigen
		KontenPanel kp = new KontenPanel();
		// This runs after pack, so the frame's size was computed before the KontenPanel was added.
		p_links.add(kp);

		jFileArchivePanel = new FileArchivePanel("Fahrzeug");
		int selId = 1;  // Auswahl Fahrzeug noch übergeben
		jFileArchivePanel.setId(selId);
	}
		
}
