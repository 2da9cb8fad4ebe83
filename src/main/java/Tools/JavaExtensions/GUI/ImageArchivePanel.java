/*
 * Shows the images stored in an image archive for one ident, or for a search across idents, as a
 * strip of three thumbnails: previous, current and next. It lets the user add, delete, save, open
 * externally and enlarge pictures, and edit each picture's description and source. setIdent or
 * setSearchString choose what to load, update fetches the list from ImageArchive into
 * availablePictures, and initPictureFields fills the three panels, the counter fields, the text
 * areas and the button states from pictureNumber. Every navigation handler first changes
 * pictureNumber and then calls initPictureFields with INIT, LEFT or RIGHT; LEFT and RIGHT shift
 * the images already on screen and load only the panel that comes into view. A mouse press on a
 * thumbnail saves the edited texts and records the pressed panel, which the popup menu actions and
 * the enlarged view use to find their item.
 */
package Tools.JavaExtensions.GUI;

import Control.Listeners.TablePopupListener;

import Tools.File.ImageFileFilter;
import Tools.JavaExtensions.Control.ImageArchive;
import Tools.JavaExtensions.Message;
import Tools.JavaExtensions.Model.Gallery;
import Tools.JavaExtensions.Model.ImageArchiveItem;
import Tools.TableData;

import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import org.jdesktop.swingx.JXImagePanel;

/**
 * 
 * This Panel offers storing and displaying pictures in the context of its table.
 * <p>The Usage of the ImageArchivePanel is as followed:
 * <ul>
 *   <li> create the ImageArchivePanel
 *   <li> set the ident, this is normally the record id
 * </ul>
 * If a record in a database table is meant the ident is the record id.<br>
 * The ident corresponds with the 'ident' in the ImageArchive
 */
public class ImageArchivePanel extends javax.swing.JPanel {

	/**
	 * Directions passed to initPictureFields: INIT reloads all three thumbnails, while LEFT and
	 * RIGHT slide the shown images by one panel and fetch only the one that comes into view.
	 */
	private static final int INIT		= 0;
	private static final int LEFT		= 1;
	private static final int RIGHT		= 2;

	private TableData tableDataGallery;
	private TablePopupListener tablePopupListenerGallery;
	// images meta information
	private Vector availablePictures = new Vector();
	private String errorMessage = null;
	private Gallery gallery;
	// Momentan angezeigtes Bild in der Galerie
	private int pictureNumber = 1;
	/** Anzahl der Bilder in der Tabelle */
	private int pictureCount;
	/**
	 * When non-null, update searches across idents with this string instead of loading by ident;
	 * setIdent does not reset it.
	 */
	private String searchString;
	/** The image archive type */
	private String typ;
	/**
	 * Shared by the add and save dialogs so each opens where the user last was; the add dialog
	 * uses it only when it exists and otherwise opens the chooser at its default location.
	 */
	private File currentDirectory = new File("");

	/**
	 * Supplies the delete confirmation text and title; initComponents loads the same bundle again
	 * into a local variable for the component labels.
	 */
	private ResourceBundle rb = ResourceBundle
			.getBundle("Tools/JavaExtensions/GUI/ImageArchivePanel");
	// ID des Objektes, fuer welches Bilder angezeigt werden sollen
	private int ident;
	/**
	 * Starts at -1 so the constructor's setIdent(0) is not skipped as a repeat of the current
	 * ident.
	 */
	private int oldIdent = -1;

	// for ident -1 :
	private boolean searchOr = false;

	/** Creates new form ImageArchivePanel for the given image archive type */
	public ImageArchivePanel(String typ) {
		// typ is kept before anything loads, because update queries the archive by typ.
		this.typ = typ;
		// Components must exist before setIdent, which enables buttons and fills the panels
		// through update.
		initComponents();
		// Loads ident 0; since only idents above 0 enable the add button, a fresh panel cannot add
		// pictures until a real ident is set.
		setIdent(0);
		// Default size of the enlarged view, the same 800 by 600 that the first size menu entry
		// sets.
		fullScreenView.setBounds(0, 0, 800, 600);
	}
	/**
	 * Read-only mode hides the add and delete buttons rather than disabling them and locks both
	 * text areas; navigation and the popup menu, including saving to disk, stay available.
	 */
	public void setAccessRight(boolean write) {

		addpictureButton.setVisible(write);
		delpictureButton.setVisible(write);
		e_Bildquelle.setEditable(write);
		e_picture_Beschreibung.setEditable(write);

	}
	/**
	 * use this method if you want images from different idents found by the search string.
	 * Switches to ident -1 and refreshes the data.
	 */
	public void setSearchString(String s) {
		setSearchString(s, false);
	}
	/**
	 * use this method if you want images from different idents found by the search string;
	 * selectOr is passed on to the image archive search. Switches to ident -1 and refreshes the data.
	 */
	public void setSearchString(String s, boolean selectOr) {
		// Goes through setIdent(-1), which never skips -1 as a repeat, so a new search string is
		// loaded even while already in search mode.
		searchString = s;
		searchOr = selectOr;
		setIdent(-1);
 	}
	/** call this method if you want to refresh the data */
	public void update() {
		// The search string takes precedence over ident, so once setSearchString has been called
		// with a non-null string, every update searches until it is called with null.
		if (searchString == null) {
			availablePictures = ImageArchive.getImageArchiveItemList(typ, ident);
		} else {
			availablePictures = ImageArchive.getImageArchiveItemList(typ, searchString, searchOr);
		}
		// A non-null but empty list leaves pictureNumber and the buttons untouched; setIdent has
		// already set pictureNumber to 0, so the strip shows nothing.
		if (availablePictures != null) {
			if (availablePictures.size() > 0) {
				// A fresh list always starts at the first picture, so the previous position is
				// dropped.
				pictureNumber = 1;
				delpictureButton.setEnabled(true);
				firstpictureButton.setEnabled(true); // firstpictureButton
				lastpictureButton.setEnabled(true); // lastpictureButton
			}
		} else {
			// A null list is handled like an empty one: with position 0 and a count of 0,
			// initPictureFields disables both arrows and clears all panels.
			pictureNumber = 0;
			firstpictureButton.setEnabled(false); // firstpictureButton
			lastpictureButton.setEnabled(false); // lastpictureButton
		}
		// Recounts pictureCount from the new list and redraws all three panels and both text
		// areas.
		initPictureFields(INIT);
	}
	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		// Creates every component first so the listeners and layouts below can refer to any of
		// them.
		picturePopupMenu = new JPopupMenu();
		Bildextern = new JMenuItem();
		Bildspeichern = new JMenuItem();
		Groesse = new JMenu();
		size1 = new JMenuItem();
		size2 = new JMenuItem();
		full = new JMenuItem();
		fullScreenView = new JDialog();
		fullScreenViewPanel = new JXImagePanel();
		b_fullPrev = new JButton();
		b_fullNext = new JButton();
		picturePanel = new JPanel();
		picturebuttonPanel = new JPanel();
		addpictureButton = new JButton();
		delpictureButton = new JButton();
		sliderPanel = new JPanel();
		prevpictureButton = new JButton();
		picturesPanel = new JPanel();
		picture1Panel = new JXImagePanel();
		picture2Panel = new JXImagePanel();
		picture3Panel = new JXImagePanel();
		nextpictureButton = new JButton();
		buttonPanel = new JPanel();
		fromLabel = new JLabel();
		countTextField = new JTextField();
		numberTextField = new JTextField();
		firstpictureButton = new JButton();
		lastpictureButton = new JButton();
		textPanel = new JPanel();
		jScrollPane1 = new JScrollPane();
		e_picture_Beschreibung = new JTextArea();
		jScrollPane2 = new JScrollPane();
		e_Bildquelle = new JTextArea();
		// The popup menu built here is shared by the three thumbnails and the enlarged view; each
		// of its actions finds its item through selectedPicturePanel.
		Bildextern.setIcon(new ImageIcon(getClass().getResource("/globalicons/extern.gif"))); // NOI18N
		ResourceBundle bundle = java.util.ResourceBundle
				.getBundle("Tools/JavaExtensions/GUI/ImageArchivePanel"); // NOI18N
		Bildextern.setText(bundle.getString("Bild extern \u00f6ffnen"));
		Bildextern.setName("");
		// Opening externally hands only the selected item's id to ImageArchive.
		Bildextern.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BildexternActionPerformed(evt);
			}
		});
		picturePopupMenu.add(Bildextern);
		Bildspeichern.setIcon(new ImageIcon(getClass().getResource("/globalicons/save_small.png"))); // NOI18N
		Bildspeichern.setText(bundle.getString("Bild speichern"));
		Bildspeichern.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BildspeichernActionPerformed(evt);
			}
		});
		picturePopupMenu.add(Bildspeichern);
		// Size submenu: two fixed sizes and the maximum window bounds, all applied to the enlarged
		// view dialog.
		Groesse.setIcon(new ImageIcon(getClass()
				.getResource("/globalicons/sizes.png"))); // NOI18N
		Groesse.setText(bundle.getString("ImageArchivePanel.Groesse.text")); // NOI18N
		size1.setText(bundle.getString(
				"ImageArchivePanel.size1.text")); // NOI18N
		size1.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				size1ActionPerformed(evt);
			}
		});
		Groesse.add(size1);
		size2.setText(bundle.getString(
				"ImageArchivePanel.size2.text")); // NOI18N
		size2.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				size2ActionPerformed(evt);
			}
		});
		Groesse.add(size2);
		full.setText(bundle.getString(
				"ImageArchivePanel.full.text")); // NOI18N
		full.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				fullActionPerformed(evt);
			}
		});
		Groesse.add(full);
		picturePopupMenu.add(Groesse);
		// Modal and without decorations: while open it blocks input to the rest of the window, and
		// since it has no title bar, a left click on the image is what closes it.
		fullScreenView.setModal(true);
		fullScreenView.setUndecorated(true);
		fullScreenViewPanel.setBorder(new javax.swing.border.MatteBorder(null));
		fullScreenViewPanel.setComponentPopupMenu(picturePopupMenu);
		// Left clicks close the view; right clicks are left to the popup menu set just above.
		fullScreenViewPanel.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				fullScreenViewPanelMouseClicked(evt);
			}
		});
		javax.swing.GroupLayout fullScreenViewPanelLayout = new javax.swing.GroupLayout(
				fullScreenViewPanel);
		fullScreenViewPanel.setLayout(fullScreenViewPanelLayout);
		fullScreenViewPanelLayout.setHorizontalGroup(fullScreenViewPanelLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 612, Short.MAX_VALUE));
		fullScreenViewPanelLayout.setVerticalGroup(fullScreenViewPanelLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 551, Short.MAX_VALUE));
		// The arrows of the enlarged view step through the same list as the strip by clicking the
		// strip's own buttons.
		b_fullPrev.setIcon(new ImageIcon(getClass()
				.getResource("/globalicons/left_1.png"))); // NOI18N
		b_fullPrev.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				b_fullPrevActionPerformed(evt);
			}
		});
		b_fullNext.setIcon(new ImageIcon(getClass()
				.getResource("/globalicons/right_1.png"))); // NOI18N
		b_fullNext.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				b_fullNextActionPerformed(evt);
			}
		});
		javax.swing.GroupLayout fullScreenViewLayout = new javax.swing.GroupLayout(
				fullScreenView.getContentPane());
		fullScreenView.getContentPane().setLayout(fullScreenViewLayout);
		fullScreenViewLayout.setHorizontalGroup(fullScreenViewLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						fullScreenViewLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(b_fullPrev,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										35,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(fullScreenViewPanel,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(b_fullNext,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										35,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));
		fullScreenViewLayout.setVerticalGroup(fullScreenViewLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
						fullScreenViewLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										fullScreenViewLayout
												.createParallelGroup(
														javax.swing.GroupLayout.Alignment.TRAILING)
												.addComponent(
														fullScreenViewPanel,
														javax.swing.GroupLayout.Alignment.LEADING,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(b_fullNext,
														javax.swing.GroupLayout.Alignment.LEADING,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														553, Short.MAX_VALUE)
												.addComponent(b_fullPrev,
														javax.swing.GroupLayout.Alignment.LEADING,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														553, Short.MAX_VALUE))
								.addContainerGap()));
		// The left and right arrow keys step through the pictures; this panel receives them only
		// while it has keyboard focus.
		addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyPressed(java.awt.event.KeyEvent evt) {
				formKeyPressed(evt);
			}
		});
		// Adding stores the chosen files under the current typ and ident; setIdent enables this
		// button only for idents above 0.
		addpictureButton.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/neue_bilder.png"))); // NOI18N
		addpictureButton.setText(bundle.getString("Bild einf\u00fcgen"));
		addpictureButton.setIconTextGap(10);
		addpictureButton.setName(bundle
				.getString("Bilder einfuegen.hilfe")); // NOI18N
		addpictureButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addpictureButtonActionPerformed(evt);
			}
		});
		// Deleting removes the current picture, the one shown in picture2Panel.
		delpictureButton.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/recycle_bin.png"))); // NOI18N
		delpictureButton.setText(bundle.getString("Bild entfernen"));
		delpictureButton.setIconTextGap(10);
		delpictureButton
				.setMaximumSize(new java.awt.Dimension(127, 33));
		delpictureButton
				.setMinimumSize(new java.awt.Dimension(127, 33));
		delpictureButton
				.setName(bundle.getString("Bild entfernen.hilfe")); // NOI18N
		delpictureButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				delpictureButtonActionPerformed(evt);
			}
		});
		javax.swing.GroupLayout picturebuttonPanelLayout = new javax.swing.GroupLayout(
				picturebuttonPanel);
		picturebuttonPanel.setLayout(picturebuttonPanelLayout);
		picturebuttonPanelLayout.setHorizontalGroup(picturebuttonPanelLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						javax.swing.GroupLayout.Alignment.TRAILING,
						picturebuttonPanelLayout
								.createSequentialGroup()
								.addContainerGap(143, Short.MAX_VALUE)
								.addComponent(addpictureButton,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										155,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addGap(15, 15, 15).addComponent(delpictureButton,
										javax.swing.GroupLayout.PREFERRED_SIZE, 155,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addGap(156, 156, 156)));
		picturebuttonPanelLayout.setVerticalGroup(picturebuttonPanelLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						picturebuttonPanelLayout
								.createParallelGroup(
										javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(addpictureButton,
										javax.swing.GroupLayout.PREFERRED_SIZE, 35,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(delpictureButton,
										javax.swing.GroupLayout.PREFERRED_SIZE, 35,
										javax.swing.GroupLayout.PREFERRED_SIZE)));
		// The previous and next buttons flank the thumbnails; initPictureFields sets their enabled
		// state from pictureNumber and pictureCount.
		prevpictureButton
				.setIcon(new ImageIcon(getClass().getResource(
						"/globalicons/left_1.png"))); // NOI18N
		prevpictureButton.setToolTipText(bundle.getString("Letztes.tooltip")); // NOI18N
		prevpictureButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
		prevpictureButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				prevpictureButtonActionPerformed(evt);
			}
		});
		// One row of equally wide cells with a 5 pixel gap: picture1Panel holds the previous
		// picture, picture2Panel the current one and picture3Panel the next one.
		picturesPanel.setLayout(new java.awt.GridLayout(1, 0, 5, 0));
		picture1Panel.setBorder(javax.swing.BorderFactory
				.createLineBorder(new java.awt.Color(0, 0, 0)));
		picture1Panel.setComponentPopupMenu(picturePopupMenu);
		picture1Panel.setName(bundle.getString("Popupmenu")); // NOI18N
		// On the previous thumbnail, a press selects it for the popup menu and a click steps back
		// one picture.
		picture1Panel.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				picture1PanelMouseClicked(evt);
			}

			@Override
			public void mousePressed(java.awt.event.MouseEvent evt) {
				picture1PanelMousePressed(evt);
			}

			@Override
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				picture1PanelMouseReleased(evt);
			}
		});
		javax.swing.GroupLayout picture1PanelLayout = new javax.swing.GroupLayout(
				picture1Panel);
		picture1Panel.setLayout(picture1PanelLayout);
		picture1PanelLayout
				.setHorizontalGroup(picture1PanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGap(0, 170, Short.MAX_VALUE));
		picture1PanelLayout.setVerticalGroup(picture1PanelLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 178, Short.MAX_VALUE));
		picturesPanel.add(picture1Panel);
		picture2Panel.setBorder(javax.swing.BorderFactory.createLineBorder(
				new java.awt.Color(255, 0, 0), 2));
		picture2Panel.setComponentPopupMenu(picturePopupMenu);
		picture2Panel.setName(bundle.getString("Popupmenu")); // NOI18N
		// The current thumbnail has no click handler; releasing the left button over it opens the
		// enlarged view instead.
		picture2Panel.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mousePressed(java.awt.event.MouseEvent evt) {
				picture2PanelMousePressed(evt);
			}

			@Override
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				picture2PanelMouseReleased(evt);
			}
		});
		javax.swing.GroupLayout picture2PanelLayout = new javax.swing.GroupLayout(
				picture2Panel);
		picture2Panel.setLayout(picture2PanelLayout);
		picture2PanelLayout
				.setHorizontalGroup(picture2PanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGap(0, 168, Short.MAX_VALUE));
		picture2PanelLayout.setVerticalGroup(picture2PanelLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 176, Short.MAX_VALUE));
		picturesPanel.add(picture2Panel);
		picture3Panel.setBorder(javax.swing.BorderFactory
				.createLineBorder(new java.awt.Color(0, 0, 0)));
		picture3Panel.setComponentPopupMenu(picturePopupMenu);
		picture3Panel.setName(bundle.getString("Popupmenu")); // NOI18N
		// The next thumbnail mirrors picture1Panel: a press selects it and a click steps forward.
		picture3Panel.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				picture3PanelMouseClicked(evt);
			}

			@Override
			public void mousePressed(java.awt.event.MouseEvent evt) {
				picture3PanelMousePressed(evt);
			}

			@Override
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				picture3PanelMouseReleased(evt);
			}
		});
		javax.swing.GroupLayout picture3PanelLayout = new javax.swing.GroupLayout(
				picture3Panel);
		picture3Panel.setLayout(picture3PanelLayout);
		picture3PanelLayout
				.setHorizontalGroup(picture3PanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGap(0, 170, Short.MAX_VALUE));
		picture3PanelLayout.setVerticalGroup(picture3PanelLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 178, Short.MAX_VALUE));
		picturesPanel.add(picture3Panel);
		nextpictureButton.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/right_1.png"))); // NOI18N
		nextpictureButton.setToolTipText(bundle.getString("Naechstes.tooltip")); // NOI18N
		nextpictureButton
				.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		nextpictureButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
		nextpictureButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				nextpictureButtonActionPerformed(evt);
			}
		});
		// The counter label and fields take their initial texts from the GalleryPanel bundle
		// rather than from this panel's own bundle.
		ResourceBundle bundle1 = java.util.ResourceBundle
				.getBundle("Tools/JavaExtensions/GUI/GalleryPanel"); // NOI18N
		fromLabel.setText(bundle1
				.getString("GalleryPanel.fromLabel.text")); // NOI18N
		// The count field only displays pictureCount; it can be neither focused nor edited.
		countTextField.setEditable(false);
		countTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		countTextField.setText(
				bundle1.getString("GalleryPanel.countTextField.text")); // NOI18N
		countTextField.setBorder(javax.swing.BorderFactory
				.createEtchedBorder());
		countTextField.setFocusable(false);
		numberTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		numberTextField.setText(
				bundle1.getString("GalleryPanel.numberTextField.text")); // NOI18N
		numberTextField.setBorder(javax.swing.BorderFactory
				.createEtchedBorder());
		// The position is taken from the field on every key release, so typing a number jumps
		// straight to that picture.
		numberTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyReleased(java.awt.event.KeyEvent evt) {
				numberTextFieldKeyReleased(evt);
			}
		});
		// The first and last buttons jump to the ends of the list; update enables them whenever a
		// non-empty list is loaded.
		firstpictureButton.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/left_2.png"))); // NOI18N
		firstpictureButton.setToolTipText(bundle.getString("Erstes.tooltip")); // NOI18N
		firstpictureButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				firstpictureButtonActionPerformed(evt);
			}
		});
		lastpictureButton.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/right_2.png"))); // NOI18N
		lastpictureButton
				.setToolTipText(bundle.getString("Allerletztes.tooltip")); // NOI18N
		lastpictureButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				lastpictureButtonActionPerformed(evt);
			}
		});
		javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(
				buttonPanel);
		buttonPanel.setLayout(buttonPanelLayout);
		buttonPanelLayout.setHorizontalGroup(buttonPanelLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						buttonPanelLayout
								.createSequentialGroup()
								.addComponent(firstpictureButton,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										59,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addGap(214, 214, 214)
								.addComponent(numberTextField,
										javax.swing.GroupLayout.PREFERRED_SIZE, 26,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(fromLabel)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(countTextField,
										javax.swing.GroupLayout.PREFERRED_SIZE, 26,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED,
										233, Short.MAX_VALUE)
								.addComponent(lastpictureButton,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										59,
										javax.swing.GroupLayout.PREFERRED_SIZE)));
		buttonPanelLayout.setVerticalGroup(buttonPanelLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						buttonPanelLayout
								.createParallelGroup(
										javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(firstpictureButton,
										javax.swing.GroupLayout.PREFERRED_SIZE, 33,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(lastpictureButton,
										javax.swing.GroupLayout.PREFERRED_SIZE, 33,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(fromLabel)
								.addComponent(numberTextField,
										javax.swing.GroupLayout.PREFERRED_SIZE, 21,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(countTextField,
										javax.swing.GroupLayout.PREFERRED_SIZE, 21,
										javax.swing.GroupLayout.PREFERRED_SIZE)));
		javax.swing.GroupLayout sliderPanelLayout = new javax.swing.GroupLayout(
				sliderPanel);
		sliderPanel.setLayout(sliderPanelLayout);
		sliderPanelLayout
				.setHorizontalGroup(sliderPanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								sliderPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												sliderPanelLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.TRAILING,
																false)
														.addComponent(
																buttonPanel,
																javax.swing.GroupLayout.Alignment.LEADING,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addGroup(
																javax.swing.GroupLayout.Alignment.LEADING,
																sliderPanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				prevpictureButton,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				44,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				picturesPanel,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				527,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				nextpictureButton,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				44,
																				javax.swing.GroupLayout.PREFERRED_SIZE)))
										.addContainerGap(22, Short.MAX_VALUE)));
		sliderPanelLayout
				.setVerticalGroup(sliderPanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								sliderPanelLayout
										.createSequentialGroup()
										.addGroup(
												sliderPanelLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(
																picturesPanel,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																180, Short.MAX_VALUE)
														.addComponent(
																nextpictureButton,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																180, Short.MAX_VALUE)
														.addComponent(
																prevpictureButton,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																180, Short.MAX_VALUE))
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(buttonPanel,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)));
		// The description and source areas below the strip show and edit the texts of the current
		// picture.
		textPanel.setName(bundle.getString("Hilfe.Textfeld")); // NOI18N
		textPanel.setOpaque(false);
		jScrollPane1.setBorder(null);
		jScrollPane1.setOpaque(false);
		e_picture_Beschreibung.setColumns(20);
		e_picture_Beschreibung.setRows(1);
		e_picture_Beschreibung
				.setBorder(javax.swing.BorderFactory
						.createTitledBorder(bundle
								.getString("ImageArchivePanel.e_picture_Beschreibung.border.title"))); // NOI18N
		e_picture_Beschreibung.setOpaque(false);
		e_picture_Beschreibung
				.addMouseListener(new java.awt.event.MouseAdapter() {
					@Override
					public void mouseClicked(java.awt.event.MouseEvent evt) {
						e_picture_BeschreibungMouseClicked(evt);
					}
				});
		// Leaving either text area writes both texts back to the current picture.
		e_picture_Beschreibung
				.addFocusListener(new java.awt.event.FocusAdapter() {
					@Override
					public void focusLost(java.awt.event.FocusEvent evt) {
						e_picture_BeschreibungFocusLost(evt);
					}
				});
		jScrollPane1.setViewportView(e_picture_Beschreibung);
		e_picture_Beschreibung
				.getAccessibleContext()
				.setAccessibleName(
						bundle.getString("ImageArchivePanel.e_picture_Beschreibung.border.title")); // NOI18N
		jScrollPane2.setBorder(null);
		e_Bildquelle.setColumns(20);
		e_Bildquelle.setRows(1);
		e_Bildquelle
				.setBorder(javax.swing.BorderFactory
						.createTitledBorder(bundle.getString("ImageArchivePanel.e_Bildquelle.border.title"))); // NOI18N
		e_Bildquelle.setMinimumSize(new java.awt.Dimension(20, 20));
		e_Bildquelle.setOpaque(false);
		e_Bildquelle.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusLost(java.awt.event.FocusEvent evt) {
				e_BildquelleFocusLost(evt);
			}
		});
		jScrollPane2.setViewportView(e_Bildquelle);
		e_Bildquelle
				.getAccessibleContext()
				.setAccessibleName(
						bundle.getString("ImageArchivePanel.e_Bildquelle.border.title")); // NOI18N
		javax.swing.GroupLayout textPanelLayout = new javax.swing.GroupLayout(
				textPanel);
		textPanel.setLayout(textPanelLayout);
		textPanelLayout
				.setHorizontalGroup(textPanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								textPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												textPanelLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.TRAILING)
														.addComponent(
																jScrollPane2,
																javax.swing.GroupLayout.Alignment.LEADING,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																641,
																Short.MAX_VALUE)
														.addComponent(
																jScrollPane1,
																javax.swing.GroupLayout.Alignment.LEADING,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																641, Short.MAX_VALUE))
										.addContainerGap()));
		textPanelLayout
				.setVerticalGroup(textPanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								textPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jScrollPane1,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												106,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(19, 19, 19)
										.addComponent(jScrollPane2,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												79,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addContainerGap(-1, Short.MAX_VALUE)));
		javax.swing.GroupLayout picturePanelLayout = new javax.swing.GroupLayout(
				picturePanel);
		picturePanel.setLayout(picturePanelLayout);
		picturePanelLayout
				.setHorizontalGroup(picturePanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								picturePanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												picturePanelLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING,
																false)
														.addComponent(
																sliderPanel,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addGroup(
																picturePanelLayout
																		.createSequentialGroup()
																		.addGap(10,
																				10,
																				10)
																		.addComponent(
																				picturebuttonPanel,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.PREFERRED_SIZE))
														.addComponent(
																textPanel,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))));
		picturePanelLayout
				.setVerticalGroup(picturePanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								picturePanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(sliderPanel,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												picturebuttonPanel,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(textPanel,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addContainerGap(-1, Short.MAX_VALUE)));
		// The whole form is one column holding picturePanel, which stacks the strip, the add and
		// delete buttons and the text areas.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addComponent(picturePanel,
								javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE)
						.addContainerGap(14, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addComponent(
				picturePanel, javax.swing.GroupLayout.DEFAULT_SIZE,
				javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	}// </editor-fold>//GEN-END:initComponents
	/**
	 * Takes the usable screen area from getMaximumWindowBounds, which leaves out areas such as
	 * task bars.
	 */
	private void fullActionPerformed(ActionEvent evt) {// GEN-FIRST:event_fullActionPerformed
		GraphicsEnvironment env = GraphicsEnvironment
				.getLocalGraphicsEnvironment();
		fullScreenView.setBounds(env.getMaximumWindowBounds());
	}// GEN-LAST:event_fullActionPerformed
	private void size2ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_size2ActionPerformed
		// Keeps the dialog's position, changes only its size, then centres it over the current
		// thumbnail.
		Rectangle bounds = fullScreenView.getBounds();
		bounds.width = 1024;
		bounds.height = 768;
		fullScreenView.setBounds(bounds);
		fullScreenView.setLocationRelativeTo(picture2Panel);
	}// GEN-LAST:event_size2ActionPerformed
	private void size1ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_size1ActionPerformed
		// Same as size2ActionPerformed but 800 by 600, the size the constructor starts with.
		Rectangle bounds = fullScreenView.getBounds();
		bounds.width = 800;
		bounds.height = 600;
		fullScreenView.setBounds(bounds);
		fullScreenView.setLocationRelativeTo(picture2Panel);
	}// GEN-LAST:event_size1ActionPerformed
	private void b_fullNextActionPerformed(ActionEvent evt) {// GEN-FIRST:event_b_fullNextActionPerformed
		// The wait cursor set here is reset at the end of openFullScreen.
		fullScreenView.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// Steps the strip forward so picture2Panel holds the new current picture; openFullScreen
		// has already reset selectedPicturePanel to picture2Panel, so reopening shows that
		// picture.
		nextpictureButton.doClick();
		openFullScreen();
	}// GEN-LAST:event_b_fullNextActionPerformed
	private void b_fullPrevActionPerformed(ActionEvent evt) {// GEN-FIRST:event_b_fullPrevActionPerformed
		fullScreenView.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		prevpictureButton.doClick();
		openFullScreen();
	}// GEN-LAST:event_b_fullPrevActionPerformed
	private void fullScreenViewPanelMouseClicked(MouseEvent evt) {// GEN-FIRST:event_fullScreenViewPanelMouseClicked
		// Only the left button closes the view; clearing the image leaves the panel empty until
		// openFullScreen sets a new one.
		if (evt.getButton() == MouseEvent.BUTTON1) {
			fullScreenView.setVisible(false);
			fullScreenViewPanel.setImage(null);
		}
	}// GEN-LAST:event_fullScreenViewPanelMouseClicked
	private void picture3PanelMousePressed(MouseEvent evt) {// GEN-FIRST:event_picture3PanelMousePressed
		// Saves the text edits of the current picture before the selection changes, since the
		// click that follows a press may move pictureNumber.
		saveInfo();
		selectedPicturePanel = picture3Panel;
	}// GEN-LAST:event_picture3PanelMousePressed
	private void picture2PanelMousePressed(MouseEvent evt) {// GEN-FIRST:event_picture2PanelMousePressed
		// Selecting the current thumbnail makes the popup actions and the enlarged view work on
		// list index pictureNumber-1.
		saveInfo();
		selectedPicturePanel = picture2Panel;
	}// GEN-LAST:event_picture2PanelMousePressed
	private void picture1PanelMousePressed(MouseEvent evt) {// GEN-FIRST:event_picture1PanelMousePressed
		// A press on the previous thumbnail selects the item at index pictureNumber-2, which is
		// missing at position 1.
		saveInfo();
		selectedPicturePanel = picture1Panel;
	}// GEN-LAST:event_picture1PanelMousePressed
	private void BildspeichernActionPerformed(ActionEvent evt) {// GEN-FIRST:event_BildspeichernActionPerformed
		// Nothing is saved when no thumbnail has been pressed yet or the pressed panel holds no
		// picture.
		ImageArchiveItem item = getSelectedImageArchiveItem();
		if (item == null) return;

		// Pfad waehlen und testen
		JFileChooser fc = new JFileChooser();
		// Proposes a file name from the item's id and extension; for example, id 42 with extension
		// jpg gives pic42.jpg in the last used directory.
		String filename = currentDirectory + "/pic" + item.id + "." + item.extension;
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setSelectedFile(new File(filename));
		int result = fc.showSaveDialog(this);
		// Only an explicit cancel returns here; any other result goes on to read the selected
		// file.
		if (result == JFileChooser.CANCEL_OPTION) {
			return;
		}

		File path = fc.getSelectedFile();
		// The chosen folder becomes the starting folder of later add and save dialogs.
		currentDirectory = path.getParentFile();
		if (path == null) {
			return;
		}
		// An existing file is overwritten only after a yes answer.
		if (path.isFile()) {
			String replaceMsg = "Ersetzen?";
			boolean replace = Message.yesNo(this, replaceMsg);
			if (!replace) {
				return;
			}
		}
		// Writing is done by ImageArchive from the item's id; the full image, not the thumbnail,
		// is addressed by that id.
		ImageArchive.saveImageToDisk(item.id, path.getAbsolutePath());
	}// GEN-LAST:event_BildspeichernActionPerformed
	private void BildexternActionPerformed(ActionEvent evt) {// GEN-FIRST:event_BildexternActionPerformed
		// With no selected panel, or an empty one, the external viewer is not started.
		ImageArchiveItem item = getSelectedImageArchiveItem();
		if (item == null) return;
		ImageArchive.openExternalImageViewer(item.id);
	}// GEN-LAST:event_BildexternActionPerformed
	/**
	 * Maps the pressed panel to a list index relative to pictureNumber: picture1Panel to
	 * pictureNumber-2, picture2Panel to pictureNumber-1 and picture3Panel to pictureNumber. An
	 * index outside the list throws inside the try and yields null; for example, at position 1 the
	 * previous panel gives index -1 and therefore null. Every caller returns early on null, so
	 * actions on empty panels do nothing.
	 */
	private ImageArchiveItem getSelectedImageArchiveItem() {
		// das aktuelle Bild wird per Mausklick selektiert...
		if (selectedPicturePanel == null) return null;
		ImageArchiveItem selectedItem = null;
		try {
			// nur innerhalb gueltiger Listenbereich ausfuehren
			if (selectedPicturePanel == picture1Panel) {
				selectedItem = (ImageArchiveItem) availablePictures
						.get(pictureNumber - 2);
			} else if (selectedPicturePanel == picture2Panel) {
				selectedItem = (ImageArchiveItem) availablePictures
						.get(pictureNumber - 1);
			} else if (selectedPicturePanel == picture3Panel) {
				selectedItem = (ImageArchiveItem) availablePictures
						.get(pictureNumber);
			}
		} catch (Exception e) {
		}

		return selectedItem;
	}

	private void picture3PanelMouseReleased(MouseEvent evt) {// GEN-FIRST:event_picture3PanelMouseReleased
	}// GEN-LAST:event_picture3PanelMouseReleased
	private void picture1PanelMouseReleased(MouseEvent evt) {// GEN-FIRST:event_picture1PanelMouseReleased
	}// GEN-LAST:event_picture1PanelMouseReleased 
	private void picture2PanelMouseReleased(MouseEvent evt) {// GEN-FIRST:event_picture2PanelMouseReleased
		// A left-button release on the current thumbnail opens the enlarged view; mousePressed has
		// already set selectedPicturePanel to picture2Panel.
		if (evt.getButton() == MouseEvent.BUTTON1) {
			openFullScreen();
		}
	}// GEN-LAST:event_picture2PanelMouseReleased
	/**
	 * Shows the selected item's full image in the modal dialog. The item is looked up before
	 * selectedPicturePanel is reset to picture2Panel, so the dialog's own next and previous
	 * buttons, which move the strip and call this method again, always show the strip's current
	 * picture. The dialog's arrows copy the enabled state of the strip's arrows, so they stop at
	 * the ends of the list.
	 */
	private void openFullScreen() {
		ImageArchiveItem item = getSelectedImageArchiveItem();
		if (item == null) return;
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		selectedPicturePanel = picture2Panel;
		b_fullPrev.setEnabled(prevpictureButton.isEnabled());
		b_fullNext.setEnabled(nextpictureButton.isEnabled());
		// Uses item.getImage, the full image, whereas the strip shows thumbnails from getThumb.
		fullScreenViewPanel.setImage(item.getImage());
		fullScreenView.setLocationRelativeTo(picture2Panel);
		fullScreenViewPanel.setStyle(JXImagePanel.Style.SCALED_KEEP_ASPECT_RATIO);
		// When the view is opened from the strip, this modal call returns only once the dialog is
		// hidden, so the cursor resets below run after the view closes.
		fullScreenView.setVisible(true);
		fullScreenView.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	private void e_BildquelleFocusLost(FocusEvent evt) {// GEN-FIRST:event_e_BildquelleFocusLost
		// Leaving the source area stores both texts of the current picture.
		saveInfo();
	}// GEN-LAST:event_e_BildquelleFocusLost
	private void e_picture_BeschreibungFocusLost(FocusEvent evt) {// GEN-FIRST:event_e_picture_BeschreibungFocusLost
		saveInfo();
	}// GEN-LAST:event_e_picture_BeschreibungFocusLost
	/** Store description and source of the current picture in the archive */
	private void saveInfo() {
		// The fresh item is only a placeholder that the list entry at pictureNumber-1 replaces;
		// when that index is out of range, as with pictureNumber 0 and no pictures, the exception
		// is swallowed and nothing is written.
		ImageArchiveItem item = new ImageArchiveItem();
		try {
			item = (ImageArchiveItem) availablePictures.get(pictureNumber - 1);
			item.description = e_picture_Beschreibung.getText();
			item.source = e_Bildquelle.getText();
			// The list entry is changed in place, so the new texts stay in the strip without
			// reloading the list.
			item.saveInformation();
		} catch (Exception e) {
			// invalid values for array index
		}
	}
	/**
	 * Calls the step handlers directly, not through the buttons, so the buttons' enabled state is
	 * not consulted for arrow keys.
	 */
	private void formKeyPressed(KeyEvent evt) {// GEN-FIRST:event_formKeyPressed
		switch (evt.getKeyCode()) {
			case KeyEvent.VK_LEFT:
				prevpictureButtonActionPerformed(null);
				break;
			case KeyEvent.VK_RIGHT:
				nextpictureButtonActionPerformed(null);
				break;
		}
	}// GEN-LAST:event_formKeyPressed
		// Button Bildfunktionen
	private void delpictureButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_delpictureButtonActionPerformed
		// Both texts come from this panel's resource bundle.
		String msg = rb.getString("MSG_DELETE");
		String title = rb.getString("TITLE_CONFIRM");
		if (JOptionPane
				.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			// The id is read before the entry is removed, so the archive record can still be
			// deleted after the list has changed.
			int id = ((ImageArchiveItem) availablePictures.get(pictureNumber - 1)).id;
			availablePictures.remove(pictureNumber - 1);

			ImageArchive.deleteById(id);
			// Steps back one unless already at the first position; for example, 3 pictures at
			// position 3 leave 2 pictures at position 2, while at position 1 it stays 1, which now
			// holds the former second picture.
			if (pictureNumber > 1) {
				pictureNumber--;
			}
			// With the last picture gone, position 0 shows nothing, and delete stays disabled
			// until an update finds pictures again.
			if (availablePictures.isEmpty()) {
				pictureNumber = 0;
				delpictureButton.setEnabled(false);
			}
			initPictureFields(INIT);
		}
	}// GEN-LAST:event_delpictureButtonActionPerformed
	/**
	 * Lets the user pick several image files, stores each under the current typ and ident, reloads
	 * the list and moves to the position right after the old count.
	 */
	private void addpictureButtonActionPerformed(ActionEvent evt) {
		JFileChooser fc;
		FileFilter filefilter = new ImageFileFilter();
		if (currentDirectory.exists()) {
			fc = new JFileChooser(currentDirectory);
		} else {
			fc = new JFileChooser();
		}
		fc.setFileFilter(filefilter);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setMultiSelectionEnabled(true);
		// Anything other than an approval leaves the archive unchanged.
		if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		if (fc.getSelectedFiles() == null)
			return;
		// Remembers the chooser's folder for the next add or save dialog.
		currentDirectory = fc.getCurrentDirectory();

		File[] selFiles = fc.getSelectedFiles();

		for (int i = 0; i < selFiles.length; i++) {
			File f = selFiles[i];
			ImageArchive.storeImage(f, typ, ident, null);
		}
		// ------ Bilder in Archive gespeichert -------
		// Textfelder (update) und Buttons einrichten
		int anzahlBilderVorUpdate = pictureCount;
		// update resets pictureNumber to 1 and, through initPictureFields, sets pictureCount to
		// the new list size.
		update();
		// Example: with 4 pictures and 2 added, the count becomes 6, and since 1 < 6 pictureNumber
		// becomes 5, the slot after the old pictures; adding one picture to an empty list gives a
		// count of 1, 1 is not below 1, and pictureNumber stays 1.
		if (pictureNumber < pictureCount) {
			pictureNumber = anzahlBilderVorUpdate + 1;
		}
		// Draws a second time because the position may have changed after update drew the strip.
		initPictureFields(INIT);
	}
	private void prevpictureButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_prevpictureButtonActionPerformed
		// No bounds check here; initPictureFields disables the previous button at positions 1 and
		// 0, so clicks on it do not arrive there.
		pictureNumber--;
		initPictureFields(LEFT);
	}// GEN-LAST:event_prevpictureButtonActionPerformed
	private void nextpictureButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_nextpictureButtonActionPerformed
		// Likewise, the next button is disabled at the last position by initPictureFields.
		pictureNumber++;
		initPictureFields(RIGHT);
	}// GEN-LAST:event_nextpictureButtonActionPerformed
	private void numberTextFieldKeyReleased(KeyEvent evt) {// GEN-FIRST:event_numberTextFieldKeyReleased
		try {
			// Example: with 5 pictures, typing 9 gives 5 and typing 0 or a negative number gives
			// 1; with no pictures the two clamps give 1. Text that is not a number falls into the
			// empty catch below and changes nothing.
			int num = Integer.parseInt(numberTextField.getText());
			if (num > pictureCount) {
				num = pictureCount;
			}
			if (num <= 0) {
				num = 1;
			}
			int oldPictureNumber = pictureNumber;
			pictureNumber = num;
			// Writes the clamped value back so the field shows the position actually used.
			numberTextField.setText(String.valueOf(num));
			// A one-step change reuses the cheaper shift: going from 4 to 3 gives 1 and LEFT, from
			// 4 to 5 gives -1 and RIGHT; larger jumps reload all three panels.
			switch (oldPictureNumber - pictureNumber) {
				case 0:
					// nothing to do, stay at current picture
					break;
				case 1:
					initPictureFields(LEFT);
					break;
				case -1:
					initPictureFields(RIGHT);
					break;
				default:
					initPictureFields(INIT);
					break;
			}
		} catch (NumberFormatException ex) {
		}
	}// GEN-LAST:event_numberTextFieldKeyReleased
	private void firstpictureButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_firstpictureButtonActionPerformed
		int oldPictureNumber = pictureNumber;
		// With no pictures this gives 0, the empty position, and otherwise 1; from position 2 the
		// difference is 1 and the LEFT shift is used.
		pictureNumber = Math.min(1, pictureCount);
		switch (oldPictureNumber - pictureNumber) {
			case 0:
				// nothing to do, stay at current picture
				break;
			case 1:
				initPictureFields(LEFT);
				break;
			default:
				initPictureFields(INIT);
				break;
		}
	}// GEN-LAST:event_firstpictureButtonActionPerformed
	private void lastpictureButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_lastpictureButtonActionPerformed
		int oldPictureNumber = pictureNumber;
		// Example: with 5 pictures, moving from position 4 gives a difference of 1 and the RIGHT
		// shift; with no pictures the position becomes 0.
		pictureNumber = pictureCount;
		switch (pictureNumber - oldPictureNumber) {
			case 0:
				// nothing to do, stay at current picture
				break;
			case 1:
				initPictureFields(RIGHT);
				break;
			default:
				initPictureFields(INIT);
				break;
		}
	}// GEN-LAST:event_lastpictureButtonActionPerformed
	private void e_picture_BeschreibungMouseClicked(MouseEvent evt) {// GEN-FIRST:event_e_picture_BeschreibungMouseClicked
	}// GEN-LAST:event_e_picture_BeschreibungMouseClicked
	private void picture3PanelMouseClicked(MouseEvent evt) {// GEN-FIRST:event_picture3PanelMouseClicked
		// doClick goes through the next button, so nothing happens when it is disabled at the last
		// picture.
		nextpictureButton.doClick();
	}// GEN-LAST:event_picture3PanelMouseClicked
	private void picture1PanelMouseClicked(MouseEvent evt) {// GEN-FIRST:event_picture1PanelMouseClicked
		// Likewise, nothing happens at the first picture, where the previous button is disabled.
		prevpictureButton.doClick();
	}// GEN-LAST:event_picture1PanelMouseClicked
	/**
	 * Switches to another ident and reloads. A repeat of the current ident is ignored, except -1,
	 * which search mode uses and which always reloads. The add button is enabled only for idents
	 * above 0; delete is disabled here as well, but update enables it again whenever the reloaded
	 * list is not empty. The search string is not cleared, so update keeps searching once one has
	 * been set.
	 */
	public void setIdent(int ident) {
		if (ident!=-1 && ident == oldIdent) {
			return;
		}
		oldIdent = ident;
		this.ident = ident;
		// Reset before update so that an empty result shows position 0.
		pictureNumber = 0;
		boolean enabled = false;
		if (ident>0){
			enabled = true;
		}
		this.addpictureButton.setEnabled(enabled);
		this.delpictureButton.setEnabled(enabled);
		update();	
	}
	/**
	 * Re-initialise all image fields from the current picture list
	 */
	private void showPictures() {
		// Redraws all three panels, the counters and the texts from the current list and position.
		initPictureFields(INIT);
	}

	/**
	 * Set by a mouse press on a thumbnail and by openFullScreen; while it is null, the popup
	 * actions and the enlarged view do nothing.
	 */
	private JXImagePanel selectedPicturePanel = null;

	/** hides the source field */
	public void disableSource() {
		// Only the text area is hidden, not the scroll pane around it.
		e_Bildquelle.setVisible(false);
	}
	/** delete all images of this ident and reset the ident to 0 */
	public void disposeGallery() {
		// The archive deletion comes first; setIdent then switches to ident 0 and reloads, unless
		// ident 0 was already the current ident.
		ImageArchive.deleteByIdent(ident, typ); 
		setIdent(0);
	}
	/** Fill the text fields with the information of the current picture (list index pictureNumber-1) */
	private void fillTextFields() {
		// grab Image Data from ImageArchive list
		ImageArchiveItem item = new ImageArchiveItem();
		// When pictureNumber is 0 or past the list, the texts of the fresh ImageArchiveItem are
		// shown instead.
		try {
			item = (ImageArchiveItem) availablePictures.get(pictureNumber - 1);
		} catch (Exception e) {
			// invalid values for array index
		}
		// fill input fields
		e_Bildquelle.setText(item.source);
		e_picture_Beschreibung.setText(item.description);
	}
	/**
	 * Fill data field with pictures from list and set buttons adequate to the current position
	 */
	private void initPictureFields(int direction) {
		// Cursor auf Stundenglas
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		if (availablePictures != null) {
			// pictureCount is recomputed on every redraw, so it follows adds and deletes made
			// through this panel.
			pictureCount = availablePictures.size();
		} else {
			pictureCount = 0;
		}
		// The counter shows 0 of 0 when the list is empty.
		numberTextField.setText(String.valueOf(pictureNumber));
		countTextField.setText(String.valueOf(pictureCount));
		switch (direction) {
			case INIT:
				// INIT fetches the current picture and both neighbours from the archive;
				// initPicture leaves a panel empty when its number falls outside 1..pictureCount,
				// such as the previous panel at position 1.
				initPicture(pictureNumber, picture2Panel);
				initPicture((pictureNumber - 1), picture1Panel);// Vorheriges Bild
				initPicture((pictureNumber + 1), picture3Panel);// Nachfolgendes Bild
				break;
			case LEFT: // nach links
				// dritten nach zweiten
				picture3Panel.setStyle(picture2Panel.getStyle());
				picture3Panel.setImage(picture2Panel.getImage());
				// zweiten nach ersten
				picture2Panel.setStyle(picture1Panel.getStyle());
				picture2Panel.setImage(picture1Panel.getImage());
				initPicture((pictureNumber - 1), picture1Panel);
				break;
			case RIGHT: // nach rechts
				// ersten nach zweiten
				picture1Panel.setStyle(picture2Panel.getStyle());
				picture1Panel.setImage(picture2Panel.getImage());
				// zweiten nach dritten
				picture2Panel.setStyle(picture3Panel.getStyle());
				picture2Panel.setImage(picture3Panel.getImage());
				initPicture((pictureNumber + 1), picture3Panel);
				break;
		}
		// Must run after the initPicture calls, which write the archive texts of each picture they
		// load into the text areas; this call restores the texts of the current picture from the
		// list.
		fillTextFields();
		// Buttons festlegen
		if (pictureNumber - 1 == 0 | pictureNumber == 0) {
			// Back is disabled at position 1 and at 0, the position used when there are no
			// pictures.
			prevpictureButton.setEnabled(false);
		} else {
			prevpictureButton.setEnabled(true);
		}
		// Forward is disabled at the last picture and whenever the count is 0, since then 0 >= 0.
		if (pictureNumber >= pictureCount) {
			nextpictureButton.setEnabled(false);
		} else {
			nextpictureButton.setEnabled(true);
		}
		// Cursor zurück auf Default
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * @param selPic
	 *            welches bild
	 * @param panel
	 *            nimm panel1, panel2, panel3 für das entsprechende bild
	 */
	private void initPicture(int selPic, JXImagePanel panel) {
		boolean imageExists = false;
		BufferedImage bufferedImage = null;
		// Valid numbers are 1..pictureCount; anything else, including 0 and pictureCount+1 from
		// the neighbours of the ends, leaves bufferedImage null and clears the panel.
		if (availablePictures != null && selPic > 0 && selPic <= pictureCount) {
			ImageArchiveItem item = (ImageArchiveItem) availablePictures.get(selPic - 1);
			int picId = item.id;
			// Fetches the item again from the archive by id to get its thumbnail and current
			// texts, instead of using the list entry.
			ImageArchiveItem archiveItem = ImageArchive.getImageArchiveItem(picId);
			e_picture_Beschreibung.setText(archiveItem.description);
			e_Bildquelle.setText(archiveItem.source);
			bufferedImage = archiveItem.getThumb();

		}
		// A thumbnail smaller than the panel in either dimension is drawn centred at its own size;
		// otherwise it is scaled keeping its aspect ratio. Example: a 120 by 90 thumbnail in a 170
		// by 178 panel is centred.
		if (bufferedImage != null) {
			imageExists = true;
			// set image view style : 
			if (bufferedImage.getHeight(null) < panel.getHeight()
					| bufferedImage.getWidth(null) < panel.getWidth()) {
				panel.setStyle(JXImagePanel.Style.CENTERED);
			} else {
				panel.setStyle(JXImagePanel.Style.SCALED_KEEP_ASPECT_RATIO);
			}
		}
		// Also called with null, which clears the panel when there is no picture.
		panel.setImage(bufferedImage);
		bufferedImage = null;
	}
	// Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
	private javax.swing.JMenuItem Bildextern;
	private javax.swing.JMenuItem Bildspeichern;
	private javax.swing.JMenu Groesse;
	private javax.swing.JButton addpictureButton;
	private javax.swing.JButton b_fullNext;
	private javax.swing.JButton b_fullPrev;
	private javax.swing.JPanel buttonPanel;
	private javax.swing.JTextField countTextField;
	private javax.swing.JButton delpictureButton;
	private javax.swing.JTextArea e_Bildquelle;
	private javax.swing.JTextArea e_picture_Beschreibung;
	private javax.swing.JButton firstpictureButton;
	private javax.swing.JLabel fromLabel;
	private javax.swing.JMenuItem full;
	/**
	 * Modal enlarged view; fullScreenViewPanel inside it shows the full image scaled to fit.
	 */
	private javax.swing.JDialog fullScreenView;
	private JXImagePanel fullScreenViewPanel;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JButton lastpictureButton;
	private javax.swing.JButton nextpictureButton;
	/**
	 * Shows pictureNumber and stays editable so the user can type a position to jump to.
	 */
	private javax.swing.JTextField numberTextField;
	/**
	 * Previous thumbnail, list index pictureNumber-2.
	 */
	private JXImagePanel picture1Panel;
	/**
	 * Current thumbnail, list index pictureNumber-1; it is the source of the enlarged view and the
	 * target of delete.
	 */
	private JXImagePanel picture2Panel;
	/**
	 * Next thumbnail, list index pictureNumber.
	 */
	private JXImagePanel picture3Panel;
	private javax.swing.JPanel picturePanel;
	private javax.swing.JPopupMenu picturePopupMenu;
	private javax.swing.JPanel picturebuttonPanel;
	private javax.swing.JPanel picturesPanel;
	private javax.swing.JButton prevpictureButton;
	private javax.swing.JMenuItem size1;
	private javax.swing.JMenuItem size2;
	private javax.swing.JPanel sliderPanel;
	private javax.swing.JPanel textPanel;
	// Ende Variablendeklaration//GEN-END:variables
}
