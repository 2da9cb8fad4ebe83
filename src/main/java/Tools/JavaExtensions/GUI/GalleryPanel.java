/*
 * Shows one gallery of pictures kept in the database and lets the user edit it. A table at the
 * bottom lists the galleries that match a sid and did. One tab edits the selected gallery's name
 * and description. The other tab shows a three-slot strip around the current picture and a scaled
 * preview of the centre picture. Selecting a row loads that gallery through GalleryDBAccess; the
 * navigation buttons, the number field and the arrow keys change pictureNumber and then call
 * initPictureFields, which reads the picture count again and refills the slots. The picture
 * methods read gallery's id, so gallery must first be set by initGallery or by a row selection.
 */
package Tools.JavaExtensions.GUI;

import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.FocusListener;
import Control.Listeners.TablePopupListener;
import Control.Main;

import Tools.File.ImageFileFilter;
import Tools.JavaExtensions.Control.GalleryDBAccess;
import Tools.JavaExtensions.Model.Gallery;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXImagePanel;
import org.jdesktop.swingx.JXImageView;
import org.jdesktop.swingx.JXTable;

/**
 * Swing panel that holds the current gallery, the 1-based position of the centre picture and the
 * gallery's picture count. Every button, key and table-selection handler works on that state.
 */
public class GalleryPanel extends JPanel {

    /** Creates new form GalleryPanel */
    public GalleryPanel() {

        initComponents();

        // The handlers read their message keys from rb: MSG_NOGALLERY, MSG_DELETE, TITLE_CONFIRM,
        // MSG_NODATASEL and ERROR.
        rb = ResourceBundle.getBundle("Tools.JavaExtensions.GUI.GalleryPanel");

        FocusListener focusListener = new FocusListener();
        focusListener.addListener(this);

    }

    /*
     * initialize also gallery
     */
    public GalleryPanel(int sid, int did) {
        // this() has to run first, because initGallery writes into fields and the table that
        // initComponents creates.
        this();
        initGallery(sid, did);
    }

    /*
     * initialize also gallery
     */
    public GalleryPanel(int sid) {
        // Passes did -1, the same default that initGallery(int) uses.
        this(sid, -1);
    }

    /**
     * Creates every widget, connects each listener to its handler method and arranges the panels
     * with GroupLayout. In the size arguments, -1 is GroupLayout.DEFAULT_SIZE, -2 is
     * GroupLayout.PREFERRED_SIZE and 32767 is Short.MAX_VALUE, which lets a component grow without
     * limit.
     */
    private void initComponents() {
        galleryTabbedPane = new JTabbedPane();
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
        lastpictureButton = new JButton();
        fromLabel = new JLabel();
        countTextField = new JTextField();
        numberTextField = new JTextField();
        firstpictureButton = new JButton();
        previewPanel = new JXImagePanel();
        galleryPanel = new JPanel();
        gallerynameLabel = new JLabel();
        gallerynameTextField = new JTextField();
        gallerydescriptionLabel = new JLabel();
        gallerydescriptionScrollPane = new JScrollPane();
        gallerydescriptionTextArea = new JTextArea();
        gallerybuttonPanel = new JPanel();
        newgalleryButton = new JButton();
        savegalleryButton = new JButton();
        deletegalleryButton = new JButton();
        galleryTableScrollPane = new JScrollPane();
        galleryTable = new JXTable();

        // This listener sits on the panel itself, so the arrow keys only navigate while the panel
        // holds keyboard focus.
        addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        // Icons load from the classpath folder globalicons; the labels and component names below
        // come from the panel's resource bundle.
        addpictureButton.setIcon(new ImageIcon(getClass().getResource("/globalicons/save_small.gif"))); // NOI18N
        ResourceBundle bundle = ResourceBundle.getBundle("Tools/JavaExtensions/GUI/GalleryPanel");
        addpictureButton.setText(bundle.getString("GalleryPanel.addpictureButton.text")); // NOI18N
        addpictureButton.setName(bundle.getString("GalleryPanel.addpictureButton.name")); // NOI18N
        addpictureButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                addpictureButtonActionPerformed(evt);
            }
        });

        delpictureButton.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete_small.gif"))); // NOI18N
        delpictureButton.setText(bundle.getString("GalleryPanel.delpictureButton.text")); // NOI18N
        delpictureButton.setName(bundle.getString("GalleryPanel.delpictureButton.name")); // NOI18N
        delpictureButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                delpictureButtonActionPerformed(evt);
            }
        });

        GroupLayout picturebuttonPanelLayout = new GroupLayout(picturebuttonPanel);
        picturebuttonPanel.setLayout(picturebuttonPanelLayout);
        // Lays out the add and delete buttons in a row with fixed widths (155 and 153) and fixed
        // gaps, leaving a gap of at least 21 at the right that can grow.
        picturebuttonPanelLayout.setHorizontalGroup(
                picturebuttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(picturebuttonPanelLayout.createSequentialGroup().addGap(40, 40, 40).addComponent(addpictureButton, -2, 155, -2).addGap(20, 20, 20).addComponent(delpictureButton, -2, 153, -2).addContainerGap(21, 32767)));
        picturebuttonPanelLayout.setVerticalGroup(
                picturebuttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(picturebuttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(addpictureButton).addComponent(delpictureButton)));

        prevpictureButton.setText(bundle.getString("GalleryPanel.prevpictureButton.text")); // NOI18N
        prevpictureButton.setToolTipText(bundle.getString("GalleryPanel.prevpictureButton.toolTipText")); // NOI18N
        prevpictureButton.setMargin(new Insets(2, 0, 2, 0));
        prevpictureButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                prevpictureButtonActionPerformed(evt);
            }
        });

        // One row with any number of columns and a horizontal gap of 5, so the three picture slots
        // share the width equally.
        picturesPanel.setLayout(new GridLayout(1, 0, 5, 0));

        // Slot 1 shows the picture before the centre one (pictureNumber - 1).
        picture1Panel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        GroupLayout picture1PanelLayout = new GroupLayout(picture1Panel);
        picture1Panel.setLayout(picture1PanelLayout);
        picture1PanelLayout.setHorizontalGroup(
                picture1PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 110, 32767));
        picture1PanelLayout.setVerticalGroup(
                picture1PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 123, 32767));

        picturesPanel.add(picture1Panel);

        // The thick red border marks slot 2 as the current picture; the preview always copies this
        // slot's image.
        picture2Panel.setBorder(BorderFactory.createLineBorder(new Color(255, 0, 0), 2));

        GroupLayout picture2PanelLayout = new GroupLayout(picture2Panel);
        picture2Panel.setLayout(picture2PanelLayout);
        picture2PanelLayout.setHorizontalGroup(
                picture2PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 108, 32767));
        picture2PanelLayout.setVerticalGroup(
                picture2PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 121, 32767));

        picturesPanel.add(picture2Panel);

        // Slot 3 shows the picture after the centre one (pictureNumber + 1).
        picture3Panel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        GroupLayout picture3PanelLayout = new GroupLayout(picture3Panel);
        picture3Panel.setLayout(picture3PanelLayout);
        picture3PanelLayout.setHorizontalGroup(
                picture3PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 110, 32767));
        picture3PanelLayout.setVerticalGroup(
                picture3PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 123, 32767));

        picturesPanel.add(picture3Panel);

        nextpictureButton.setText(bundle.getString("GalleryPanel.nextpictureButton.text")); // NOI18N
        nextpictureButton.setToolTipText(bundle.getString("GalleryPanel.nextpictureButton.toolTipText")); // NOI18N
        nextpictureButton.setHorizontalAlignment(SwingConstants.LEFT);
        nextpictureButton.setHorizontalTextPosition(SwingConstants.LEFT);
        nextpictureButton.setIconTextGap(0);
        nextpictureButton.setMargin(new Insets(2, 0, 2, 0));
        nextpictureButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                nextpictureButtonActionPerformed(evt);
            }
        });

        lastpictureButton.setText(bundle.getString("GalleryPanel.lastpictureButton.text")); // NOI18N
        lastpictureButton.setToolTipText(bundle.getString("GalleryPanel.lastpictureButton.toolTipText")); // NOI18N
        lastpictureButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                lastpictureButtonActionPerformed(evt);
            }
        });

        fromLabel.setText(bundle.getString("GalleryPanel.fromLabel.text")); // NOI18N

        // Shows the total picture count for display only; it cannot be edited or take focus, and
        // initPictureFields writes it.
        countTextField.setEditable(false);
        countTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        countTextField.setText(bundle.getString("GalleryPanel.countTextField.text")); // NOI18N
        countTextField.setBorder(BorderFactory.createEtchedBorder());
        countTextField.setFocusable(false);

        // Editable position field. Each key release parses it and jumps to that picture (see
        // numberTextFieldKeyReleased).
        numberTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        numberTextField.setText(bundle.getString("GalleryPanel.numberTextField.text")); // NOI18N
        numberTextField.setBorder(BorderFactory.createEtchedBorder());
        numberTextField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                numberTextFieldKeyReleased(evt);
            }
        });

        firstpictureButton.setText(bundle.getString("GalleryPanel.firstpictureButton.text")); // NOI18N
        firstpictureButton.setToolTipText(bundle.getString("GalleryPanel.firstpictureButton.toolTipText")); // NOI18N
        firstpictureButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                firstpictureButtonActionPerformed(evt);
            }
        });

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
                buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup().addGap(39, 39, 39).addComponent(firstpictureButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 55, 32767).addComponent(numberTextField, -2, 26, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(fromLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(countTextField, -2, 26, -2).addGap(67, 67, 67).addComponent(lastpictureButton).addGap(50, 50, 50)));
        buttonPanelLayout.setVerticalGroup(
                buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(fromLabel).addComponent(numberTextField, -2, 21, -2).addComponent(countTextField, -2, 21, -2).addComponent(lastpictureButton).addComponent(firstpictureButton)));

        GroupLayout sliderPanelLayout = new GroupLayout(sliderPanel);
        sliderPanel.setLayout(sliderPanelLayout);
        // Puts the previous button, the fixed-width (348) slot strip and the next button in one
        // row, with the first/number/last bar underneath.
        sliderPanelLayout.setHorizontalGroup(
                sliderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(sliderPanelLayout.createSequentialGroup().addGroup(sliderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(sliderPanelLayout.createSequentialGroup().addGap(21, 21, 21).addComponent(buttonPanel, -1, -1, 32767)).addGroup(sliderPanelLayout.createSequentialGroup().addGap(0, 0, 0).addComponent(prevpictureButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(picturesPanel, -2, 348, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(nextpictureButton))).addContainerGap()));
        sliderPanelLayout.setVerticalGroup(
                sliderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, sliderPanelLayout.createSequentialGroup().addGroup(sliderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(prevpictureButton, -1, 125, 32767).addComponent(picturesPanel, -1, 125, 32767).addComponent(nextpictureButton, -1, 125, 32767)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(buttonPanel, -2, -1, -2)));

        // A click on the preview opens a maximised frame, and each resize scales the centre image
        // again to fit.
        previewPanel.setName(bundle.getString("GalleryPanel.previewPanel.name")); // NOI18N
        previewPanel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                previewPanelMouseClicked(evt);
            }
        });
        previewPanel.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent evt) {
                previewPanelComponentResized(evt);
            }
        });

        GroupLayout previewPanelLayout = new GroupLayout(previewPanel);
        previewPanel.setLayout(previewPanelLayout);
        previewPanelLayout.setHorizontalGroup(
                previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 90, 32767));
        previewPanelLayout.setVerticalGroup(
                previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 239, 32767));

        GroupLayout picturePanelLayout = new GroupLayout(picturePanel);
        picturePanel.setLayout(picturePanelLayout);
        // The preview fills the left side and grows with the panel; the slider and the picture
        // buttons are stacked on the right.
        picturePanelLayout.setHorizontalGroup(
                picturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, picturePanelLayout.createSequentialGroup().addComponent(previewPanel, -1, -1, 32767).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(picturePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(picturebuttonPanel, -1, -1, 32767).addComponent(sliderPanel, -1, 389, 32767))));
        picturePanelLayout.setVerticalGroup(
                picturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(picturePanelLayout.createSequentialGroup().addComponent(sliderPanel, -2, -1, -2).addGap(28, 28, 28).addComponent(picturebuttonPanel, -2, -1, -2).addContainerGap()).addComponent(previewPanel, GroupLayout.Alignment.TRAILING, -1, -1, 32767));

        // The picture tab comes first, so it is the tab shown when the panel opens.
        galleryTabbedPane.addTab(bundle.getString("GalleryPanel.picturePanel.TabConstraints.tabTitle"), picturePanel); // NOI18N

        gallerynameLabel.setText(bundle.getString("GalleryPanel.gallerynameLabel.text")); // NOI18N

        gallerynameTextField.setText(bundle.getString("GalleryPanel.gallerynameTextField.text")); // NOI18N
        gallerynameTextField.setBorder(BorderFactory.createEtchedBorder());

        gallerydescriptionLabel.setText(bundle.getString("GalleryPanel.gallerydescriptionLabel.text")); // NOI18N

        gallerydescriptionTextArea.setColumns(20);
        gallerydescriptionTextArea.setRows(5);
        gallerydescriptionScrollPane.setViewportView(gallerydescriptionTextArea);

        newgalleryButton.setIcon(new ImageIcon(getClass().getResource("/globalicons/new_small.gif"))); // NOI18N
        newgalleryButton.setText(bundle.getString("GalleryPanel.newgalleryButton.text")); // NOI18N
        newgalleryButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                newgalleryButtonActionPerformed(evt);
            }
        });

        savegalleryButton.setIcon(new ImageIcon(getClass().getResource("/globalicons/save_small.gif"))); // NOI18N
        savegalleryButton.setText(bundle.getString("GalleryPanel.savegalleryButton.text")); // NOI18N
        savegalleryButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                savegalleryButtonActionPerformed(evt);
            }
        });

        deletegalleryButton.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete_small.gif"))); // NOI18N
        deletegalleryButton.setText(bundle.getString("GalleryPanel.deletegalleryButton.text")); // NOI18N
        deletegalleryButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                deletegalleryButtonActionPerformed(evt);
            }
        });

        GroupLayout gallerybuttonPanelLayout = new GroupLayout(gallerybuttonPanel);
        gallerybuttonPanel.setLayout(gallerybuttonPanelLayout);
        gallerybuttonPanelLayout.setHorizontalGroup(
                gallerybuttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gallerybuttonPanelLayout.createSequentialGroup().addContainerGap().addGroup(gallerybuttonPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(deletegalleryButton, GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(newgalleryButton, GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(savegalleryButton, GroupLayout.Alignment.LEADING, -1, -1, 32767)).addContainerGap(-1, 32767)));
        gallerybuttonPanelLayout.setVerticalGroup(
                gallerybuttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gallerybuttonPanelLayout.createSequentialGroup().addContainerGap().addComponent(newgalleryButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(savegalleryButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deletegalleryButton).addContainerGap(26, 32767)));

        GroupLayout galleryPanelLayout = new GroupLayout(galleryPanel);
        galleryPanel.setLayout(galleryPanelLayout);
        galleryPanelLayout.setHorizontalGroup(
                galleryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(galleryPanelLayout.createSequentialGroup().addContainerGap().addGroup(galleryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(galleryPanelLayout.createSequentialGroup().addComponent(gallerynameLabel, -2, 89, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(gallerynameTextField, -2, 0, 32767)).addGroup(galleryPanelLayout.createSequentialGroup().addComponent(gallerydescriptionLabel, -2, 89, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(gallerydescriptionScrollPane, -1, 81, 32767))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(gallerybuttonPanel, -2, -1, -2).addGap(176, 176, 176)));
        galleryPanelLayout.setVerticalGroup(
                galleryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(galleryPanelLayout.createSequentialGroup().addContainerGap().addGroup(galleryPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(gallerybuttonPanel, GroupLayout.Alignment.LEADING, -1, -1, 32767).addGroup(GroupLayout.Alignment.LEADING, galleryPanelLayout.createSequentialGroup().addGroup(galleryPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(gallerynameLabel).addComponent(gallerynameTextField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(galleryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(gallerydescriptionLabel).addComponent(gallerydescriptionScrollPane, -2, -1, -2)))).addContainerGap(104, 32767)));

        galleryTabbedPane.addTab(bundle.getString("GalleryPanel.galleryPanel.TabConstraints.tabTitle"), galleryPanel); // NOI18N

        // Starts with an empty model. initTable later replaces it through
        // TablePopupListener.createTableModel.
        galleryTable.setModel(new DefaultTableModel(new Object[][]{}, new String[]{}));
        galleryTable.setFocusable(false);
        galleryTable.setOpaque(false);
        galleryTableScrollPane.setViewportView(galleryTable);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The table and the tabs share the full width. Vertically the tabs grow, while the table
        // keeps its preferred height of 102.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(galleryTableScrollPane, -1, 490, 32767).addComponent(galleryTabbedPane, -1, 490, 32767));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(galleryTabbedPane, -1, 267, 32767).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(galleryTableScrollPane, -2, 102, -2)));

    }
    /**
     * Direction codes for initPictureFields. INIT loads all three slots from the database; LEFT
     * and RIGHT move the loaded images one slot over and load only the new neighbour.
     */
    private static final int INIT = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    /**
     * Created again by initTable on each initGallery call; it links galleryTable to the row-id
     * lookups in gt and DBHelpFunctions.
     */
    private TableData tableDataGallery;
    /**
     * Builds the table model from the gallery table, filtered by the current sid and did;
     * savegalleryButtonActionPerformed calls update on it to reload the rows.
     */
    private TablePopupListener tablePopupListenerGallery;
    /**
     * Message shown when saving with no gallery. It stays null until setErrorIfNODataSelected sets
     * it, or until the first failed save fills in the MSG_NODATASEL default.
     */
    private String errorMessage = null;
    /**
     * The gallery being shown or edited. It is null before initGallery and after reset, and
     * picture handlers must not run while it is null.
     */
    private Gallery gallery;
    /**
     * 1-based number of the picture in the centre slot; 0 means the gallery has no picture to
     * show.
     */
    private int pictureNumber;
    /**
     * Picture total of the current gallery, read from the database again on every
     * initPictureFields call.
     */
    private int pictureCount;
    private java.util.ResourceBundle rb;
    private JButton addpictureButton;
    private JPanel buttonPanel;
    private JTextField countTextField;
    private JButton deletegalleryButton;
    private JButton delpictureButton;
    private JButton firstpictureButton;
    private JLabel fromLabel;
    private JPanel galleryPanel;
    private JTabbedPane galleryTabbedPane;
    private JXTable galleryTable;
    private JScrollPane galleryTableScrollPane;
    private JPanel gallerybuttonPanel;
    private JLabel gallerydescriptionLabel;
    private JScrollPane gallerydescriptionScrollPane;
    private JTextArea gallerydescriptionTextArea;
    private JLabel gallerynameLabel;
    private JTextField gallerynameTextField;
    private JButton lastpictureButton;
    private JButton newgalleryButton;
    private JButton nextpictureButton;
    private JTextField numberTextField;
    private JXImagePanel picture1Panel;
    private JXImagePanel picture2Panel;
    private JXImagePanel picture3Panel;
    private JPanel picturePanel;
    private JPanel picturebuttonPanel;
    private JPanel picturesPanel;
    private JXImagePanel previewPanel;
    private JButton prevpictureButton;
    private JButton savegalleryButton;
    private JPanel sliderPanel;

// End of variables declaration
 

    private void previewPanelComponentResized(java.awt.event.ComponentEvent evt) {
        if (gallery != null) {

            Image image = ToolClass.scaleImage(previewPanel.getSize(), picture2Panel.getImage());
            previewPanel.setImage(image);

        }
    }

    /**
     * Opens the preview image in its own maximised frame. That image is the scaled copy held by
     * previewPanel, not the copy in slot 2. DISPOSE_ON_CLOSE frees the frame without ending the
     * program.
     */
    private void previewPanelMouseClicked(java.awt.event.MouseEvent evt) {
        if (previewPanel.getImage() != null) {
            JXImageView view = new JXImageView();
            view.setSize(previewPanel.getImage().getHeight(null), previewPanel.getImage().getWidth(null));
            view.setImage(previewPanel.getImage());
            JFrame dialog = new JFrame("Bild");
            dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            dialog.add(view);
            dialog.setVisible(true);
            dialog.setExtendedState(JFrame.MAXIMIZED_BOTH);
            dialog.toFront();
        }
    }

    /**
     * The arrow keys reuse the button handlers and only act while the matching button is enabled,
     * so the limits set at the end of initPictureFields also bound keyboard navigation. The
     * handlers never read the event, so null is passed.
     */
    private void formKeyPressed(java.awt.event.KeyEvent evt) {
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_LEFT:
                if (prevpictureButton.isEnabled()) {
                    prevpictureButtonActionPerformed(null);
                }
                break;
            case KeyEvent.VK_RIGHT:
                if (nextpictureButton.isEnabled()) {
                    nextpictureButtonActionPerformed(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Jumps to picture pictureCount. A step of exactly one (for example from 4 to 5 of 5) only
     * needs a RIGHT shift. Staying in place reloads nothing. Any other jump, such as 2 to 5,
     * reloads all three slots.
     */
    private void lastpictureButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (galleryTable.getSelectedRow() != -1) {
            int oldPictureNumber = pictureNumber;
            pictureNumber = pictureCount;
            switch (pictureNumber - oldPictureNumber) {
                case 0:
                    break;
                case +1:
                    initPictureFields(RIGHT);
                    break;
                default:
                    initPictureFields(INIT);
                    break;
            }
        } else {
            JOptionPane.showMessageDialog(this, rb.getString("MSG_NOGALLERY"));
        }
    }

    /**
     * Jumps to picture 1, or to 0 when the gallery is empty, since Math.min(1, 0) is 0. Going from
     * 2 to 1 gives a difference of 1 and a LEFT shift; from 5 to 1 it gives 4 and a full INIT
     * reload; an empty gallery gives 0 and nothing is redrawn.
     */
    private void firstpictureButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (galleryTable.getSelectedRow() != -1) {
            int oldPictureNumber = pictureNumber;
            pictureNumber = Math.min(1, pictureCount);
            switch (oldPictureNumber - pictureNumber) {
                case 0:
                    break;
                case +1:
                    initPictureFields(LEFT);
                    break;
                default:
                    initPictureFields(INIT);
                    break;
            }
        } else {
            JOptionPane.showMessageDialog(this, rb.getString("MSG_NOGALLERY"));
        }
    }

    /**
     * Parses the typed number and clamps it to at most pictureCount and then at least 1. Because
     * the lower bound is applied last, it decides the result when pictureCount is 0. The field is
     * rewritten with the clamped value, so typing 9 with 5 pictures shows 5. The difference from
     * the old number picks the redraw: -1 gives RIGHT, +1 gives LEFT, 0 gives nothing and anything
     * else gives INIT.
     */
    private void numberTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
        if (galleryTable.getSelectedRow() != -1) {
            try {
                int num = Integer.parseInt(numberTextField.getText());
                if (num > pictureCount) {
                    num = pictureCount;
                }
                if (num <= 0) {
                    num = 1;
                }
                int oldPictureNumber = pictureNumber;
                pictureNumber = num;
                numberTextField.setText(String.valueOf(num));
                switch (oldPictureNumber - pictureNumber) {
                    case -1:
                        initPictureFields(RIGHT);
                        break;
                    case 0:
                        break;
                    case +1:
                        initPictureFields(LEFT);
                        break;
                    default:
                        initPictureFields(INIT);
                        break;
                }
            } catch (NumberFormatException ex) {
            }
        } else {
            // With no gallery row selected, the field goes back to 0 before the message appears.
            numberTextField.setText("0");
            JOptionPane.showMessageDialog(this, rb.getString("MSG_NOGALLERY"));
        }
    }

    /**
     * Moves one picture forward and shifts the strip left by one slot. There is no upper-bound
     * check here: the next button and the right arrow are disabled at pictureNumber ==
     * pictureCount, and that keeps the position in range.
     */
    private void nextpictureButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (galleryTable.getSelectedRow() != -1) {
            pictureNumber++;
            initPictureFields(RIGHT);
        } else {
            JOptionPane.showMessageDialog(this, rb.getString("MSG_NOGALLERY"));
        }
    }

    /**
     * Moves one picture back. The previous button and the left arrow are disabled at picture 0 or
     * 1, and that keeps pictureNumber from going below 0.
     */
    private void prevpictureButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (galleryTable.getSelectedRow() != -1) {
            pictureNumber--;
            initPictureFields(LEFT);
        } else {
            JOptionPane.showMessageDialog(this, rb.getString("MSG_NOGALLERY"));
        }
    }

    /**
     * Asks for confirmation, then deletes the centre picture of the current gallery.
     * deletePicture's return value becomes the new pictureNumber, and all slots and the count are
     * reloaded.
     */
    private void delpictureButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (galleryTable.getSelectedRow() != -1) {
            String msg = rb.getString("MSG_DELETE");
            String title = rb.getString("TITLE_CONFIRM");
            if (JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                pictureNumber = GalleryDBAccess.deletePicture(gallery.getId(), pictureNumber);
                initPictureFields(INIT);
            }
        } else {
            JOptionPane.showMessageDialog(this, rb.getString("MSG_NOGALLERY"));
        }
    }

    /**
     * Lets the user pick an image file and saves it for the current gallery with the current
     * pictureNumber. The view then moves one picture forward and reloads all slots; for example,
     * adding at picture 3 leaves picture 4 in the centre. Cancelling the chooser changes nothing.
     */
    private void addpictureButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (galleryTable.getSelectedRow() != -1) {
            FileFilter filefilter = new ImageFileFilter();
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setFileFilter(filefilter);
            int choice = fileChooser.showOpenDialog(this);
            if (choice == JFileChooser.APPROVE_OPTION) {
                String path = fileChooser.getSelectedFile().getPath();
                GalleryDBAccess.savePicture(gallery.getId(), pictureNumber, path);
                pictureNumber++;
                initPictureFields(INIT);
            }
        } else {
            JOptionPane.showMessageDialog(this, rb.getString("MSG_NOGALLERY"));
        }
    }

    private void deletegalleryButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Deletion goes through DBHelpFunctions for the selected row of the gallery table. Only
        // when it reports success does the panel start a new empty gallery for the same sid and
        // did.
        if (DBHelpFunctions.deleteFromTable(galleryTable, tableDataGallery, "gallery")) {
            newgalleryButtonActionPerformed(null);
        }
    }

    /**
     * Copies the name and description fields into the current gallery and saves it. The returned
     * id is used to reselect its row after the table is reloaded.
     */
    private void savegalleryButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (gallery != null) {
            gallery.setName(gallerynameTextField.getText());
            gallery.setDescription(gallerydescriptionTextArea.getText());
            int id = GalleryDBAccess.saveGallery(gallery);
            tablePopupListenerGallery.update();
            gt.selectTableRow(galleryTable, tableDataGallery, id);
        } else {
            // The default message is looked up once and kept in errorMessage, so later failures
            // reuse it.
            if (errorMessage == null) {
                errorMessage = rb.getString("MSG_NODATASEL");
            }
            JOptionPane.showMessageDialog(Main.getMainFrame(), errorMessage, rb.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }

    }

    private void newgalleryButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The new gallery takes its sid and did from the current one. Without one, only the text
        // fields are cleared.
        galleryTable.clearSelection();
        if (gallery == null) {
            gallerynameTextField.setText("");
            gallerydescriptionTextArea.setText("");
            return;
        }
        // initGallery reads sid and did from the current gallery before it replaces it, so the new
        // gallery and the table filter keep the same sid and did.
        initGallery(gallery.getSid(), gallery.getDid());
        initGalleryFields();
        pictureNumber = 0;
        initPictureFields(INIT);
    }

    /**
     * Starts a new, unsaved gallery for sid and did, empties the preview and picture fields, and
     * rebuilds the table for that sid/did. gallery is assigned first because initPictureFields and
     * initTable both read it.
     */
    @SuppressWarnings("ValueOfIncrementOrDecrementUsed")
    public void initGallery(int sid, int did) {
        gallery = new Gallery(sid, did);


        previewPanel.setImage(null);

        pictureNumber = 0;
        initPictureFields(INIT);

        initTable();
    }

    /*
     * initialize Gallery table and also gallery
     */
    public void initGallery(int sid) {
        // Uses did -1 when the caller has no did.
        initGallery(sid, -1);
    }

    /**
     * Deletes the stored galleries of sid and did. It does not touch the panel's current gallery,
     * table or fields.
     */
    public void disposeGalleries(int sid, int did) {
        GalleryDBAccess.deleteGallery(sid, did);  // delete the galleries of sid/did
    }

    /**
     * Sets did to -1 before starting the new gallery, so the fresh gallery and the table filter
     * use did -1; for example, sid 7 with did 12 reloads the table with where SID=7 and DID=-1.
     * gallery is then set to null, so a later save shows the error message. If there is no
     * gallery, nothing happens.
     */
    public void reset() {
        if (gallery != null) {
            gallery.setDid(-1);
            newgalleryButtonActionPerformed(null); // clear Gallery tab 
            gallery = null;
        }
    }

    /**
     * Replaces the message that savegalleryButtonActionPerformed shows when no gallery is set.
     */
    public void setErrorIfNODataSelected(String msg) {
        errorMessage = msg;
    }

    /*
     * not the table, only the tab-fields GalleryName, GalleryDescription
     */
    private void initGalleryFields() {
        gallerynameTextField.setText(gallery.getName());
        gallerydescriptionTextArea.setText(gallery.getDescription());
    }

    /*
     * init the Gallery TABLE
     */
    private void initTable() {
        galleryTableScrollPane.setViewportView(galleryTable);

        tableDataGallery = new TableData(galleryTable);

        int[] staticColumns = {3};
        int[] unselectedColumns = {};
        int[] unvisibleColumns = {1, 2}; // sid, did column

        tablePopupListenerGallery = new TablePopupListener(tableDataGallery, "gallery",
                "Tools.JavaExtensions.GUI.GalleryPanel", staticColumns, unvisibleColumns, unselectedColumns);
        // Limits the rows to the current sid and did; for example, sid 4 with did -1 gives where
        // SID=4 and DID=-1.
        tablePopupListenerGallery.setWhereClause("where SID=" + gallery.getSid() + " and DID=" + gallery.getDid());
        tablePopupListenerGallery.createTableModel();


        // Selection Listener
        ListSelectionListener listenerGallery = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                // Every selection change loads the newly selected gallery into the panel.
                rowSelectedGallery();
            }
        };

        // create bindings for selecting rows
        tableDataGallery.setListener(listenerGallery);

    }

    /**
     * Reads the id of the selected row. With no rows, or an id of 0 or less, it returns and keeps
     * the current gallery. Otherwise it loads that gallery from the database, fills the name and
     * description, starts at picture 1 (or 0 if the gallery is empty) and reloads all slots.
     */
    private void rowSelectedGallery() {

        int id = -1;
        if (galleryTable.getRowCount() > 0) {
            id = gt.getSelIdFromTable(galleryTable, tableDataGallery);
        }
        if (id <= 0) {
            return;
        }

        gallery = GalleryDBAccess.getGallery(id);

        initGalleryFields();

        if (GalleryDBAccess.getPictureCount(gallery.getId()) > 0) {
            pictureNumber = 1;
        } else {
            pictureNumber = 0;
        }

        initPictureFields(INIT);
    }

    /*
     * init the picture slider, the preview and also number/#pictures
     */
    @SuppressWarnings("ValueOfIncrementOrDecrementUsed")
    private void initPictureFields(int direction) {
        pictureCount = GalleryDBAccess.getPictureCount(gallery.getId());

        numberTextField.setText(String.valueOf(pictureNumber));
        countTextField.setText(String.valueOf(pictureCount));

        switch (direction) {
            case INIT:
                initPicture(pictureNumber, picture2Panel);
                initPicture(pictureNumber - 1, picture1Panel);
                initPicture(pictureNumber + 1, picture3Panel);
                break;
            case LEFT: // copy the center image to the right; then, init the left image 
                // Each style is copied along with its image, because initPicture picked the style
                // to suit that image's size. The order is needed: slot 3 is overwritten before
                // slot 2, and slot 2 before slot 1 is reloaded, so no image is lost.
                picture3Panel.setStyle(picture2Panel.getStyle());
                picture3Panel.setImage(picture2Panel.getImage());
                picture2Panel.setStyle(picture1Panel.getStyle());
                picture2Panel.setImage(picture1Panel.getImage());
                initPicture(pictureNumber - 1, picture1Panel);
                break;
            case RIGHT: // copy the center image to the left, then init the right image
                // The mirror of LEFT: slot 1 takes the old centre, the centre takes the old right
                // image, and only slot 3 is read from the database.
                picture1Panel.setStyle(picture2Panel.getStyle());
                picture1Panel.setImage(picture2Panel.getImage());
                picture2Panel.setStyle(picture3Panel.getStyle());
                picture2Panel.setImage(picture3Panel.getImage());
                initPicture(pictureNumber + 1, picture3Panel);
                break;
            default:
                break;
        }

            

        // copy center image to preview Panel                
        try {
            // The preview always shows slot 2's image scaled to the preview's current size,
            // centred.
            previewPanel.setStyle(JXImagePanel.Style.CENTERED);
            Image image = ToolClass.scaleImage(previewPanel.getSize(), picture2Panel.getImage());
            previewPanel.setImage(image);
        } catch (NullPointerException ex ) {
            previewPanel.setImage(null);
        }

        // Previous is disabled at picture 1 or 0; for example, 1 gives 1 - 1 == 0 and disables it,
        // while 2 enables it.
        if (pictureNumber - 1 == 0 | pictureNumber == 0) {
            prevpictureButton.setEnabled(false);
        } else {
            prevpictureButton.setEnabled(true);
        }

        // Next is disabled at the last picture, such as 5 of 5, and also at 0 of 0 for an empty
        // gallery.
        if (pictureNumber == pictureCount) {
            nextpictureButton.setEnabled(false);
        } else {
            nextpictureButton.setEnabled(true);
        }
    }

    /*
     * init a Picture (picture number=pic) and set it to the JPanel p
     */
    private void initPicture(int pic, JXImagePanel p) {
        boolean imageExists = false;
        BufferedImage bufferedImage = null;
        if (pic>0 && pic<=pictureCount) {
        // The image comes from the data column of gallery_pictures, found by the picture id that
        // GalleryDBAccess maps from gallery id and picture number.
        bufferedImage = DBHelpFunctions.getImageFromDB("gallery_pictures", "data",
                GalleryDBAccess.getPictureID(gallery.getId(), pic));}

        if (bufferedImage != null) {
            imageExists = true;

            // if the image is smaller than the panel -> Display original size
            if (bufferedImage.getHeight(null) < p.getHeight()
                    | bufferedImage.getWidth(null) < p.getWidth()) {
                p.setStyle(JXImagePanel.Style.CENTERED);
            } else {
                p.setStyle(JXImagePanel.Style.SCALED_KEEP_ASPECT_RATIO);
            }
        }
        // A null image clears the slot and keeps the panel's previous style.
        p.setImage(bufferedImage);
        bufferedImage = null;
    }

}
