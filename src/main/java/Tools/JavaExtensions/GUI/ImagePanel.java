package Tools.JavaExtensions.GUI;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.SoftBevelBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jdesktop.swingx.JXImageView;

/** This shows an image on the panel, scaled to fit while keeping its aspect ratio.
 * When editable, a left click opens a file dialog to load an image and a right click
 * removes it. A middle click shows the image in a separate viewer window.
 */
public class ImagePanel extends JPanel {

    /**
     * Null means no image is shown; the label then shows the load text.
     */
    private Image image;
    private boolean editable = false;
    private String filePath = "";
    private String TOOLTIP = "";
    private String LABEL = "";
    private ResourceBundle rb;
    private ImagePanel.MouseHandler mhandler = new ImagePanel.MouseHandler();

    private JFrame dialog;

    JXImageView view = new JXImageView();

    /** Creates a new instance of ImagePanel
     */
    public ImagePanel() {
        // initComponents must run first: addMouseListener below forwards to the label, which it
        // creates.
        initComponents();
        rb = ResourceBundle.getBundle("Tools/JavaExtensions/GUI/ImagePanel");
        LABEL = rb.getString("LOAD_PICTURE");
        TOOLTIP = rb.getString("MSG_TOOLTIP");
        addMouseListener(mhandler);
        dialog = new JFrame(rb.getString("IMAGE_VIEWER"));
        dialog.setSize(800, 600);
        // The viewer frame holds its own image view, so the panel stays in whatever container
        // it is added to.
        dialog.add(view);
    }

    private class MouseHandler extends MouseAdapter {

        private Cursor oldCursor;

        private JFileChooser chooser;

        @Override
        public void mouseClicked(MouseEvent evt) {

            if (SwingUtilities.isRightMouseButton(evt) && editable) {
                // reset image
                setImage(null);
                filePath = "";
            } else if (SwingUtilities.isMiddleMouseButton(evt)) {
                if (image != null) {
                    // show image in the viewer window
                    view.setImage(image);
                    dialog.setVisible(true);
                    dialog.toFront();
                }
            } else if (SwingUtilities.isLeftMouseButton(evt) && editable) {
                // The chooser is made once and reused, so it keeps its last directory between
                // clicks.
                if (chooser == null) {
                    chooser = new JFileChooser();
                    FileFilter filter = new FileNameExtensionFilter(rb.getString("FILTER_DESCRIPTION"), "jpg", "jpeg",
                            "png");
                    chooser.addChoosableFileFilter(filter); // add the filter
                }

                int retVal = chooser.showOpenDialog(ImagePanel.this);
                if (retVal == JFileChooser.APPROVE_OPTION) {
                    File file = chooser.getSelectedFile();
                    try {
                        Image image2;
                        // The path is set before loading so that a failed load can clear it again
                        // in the catch.
                        filePath = file.getPath();
                        image2 = new ImageIcon(file.toURI().toURL()).getImage();
                        setImage(image2);
                    } catch (Exception ex) {
                        filePath = "";
                    }
                }
            }
        }

        @Override
        public void mouseEntered(MouseEvent evt) {
            // The saved cursor guards against a second enter without an exit overwriting the
            // original cursor.
            if (oldCursor == null && editable) {
                oldCursor = label.getCursor();
                label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }
        }

        @Override
        public void mouseExited(MouseEvent evt) {
            if (oldCursor != null && editable) {
                label.setCursor(oldCursor);
                oldCursor = null;
            }
        }

    }

    /** the image that is shown
     * @return
     */
    public Image getImage() {
        return image;
    }

    /** the image to show
     * @param image
     */
    public void setImage(Image image) {
        // A negative width or height means the image could not be loaded, so it is treated as no
        // image.
        if (image != null && (image.getHeight(null) < 0 || image.getWidth(null) < 0)) {
            image = null;
        }
        this.image = image;
        // With no image the load text is shown, whether or not the panel is editable.
        label.setText(image == null ? LABEL : "");
        invalidate();
        repaint();
    }

    /** Indicates the editable state
     * @return
     */
    public boolean isEditable() {
        return editable;
    }

    /** the filename which has been used
     * @return
     */
    public String getFilePath() {
        return filePath;
    }

    /** the filename to initialize the image with
     * @param filePath
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
        // The path is kept even if the file cannot be loaded; setImage then falls back to no
        // image.
        setImage(new ImageIcon(filePath).getImage());
    }

    public void createBorder() {
        // creates the standard border
        setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
    }

    /** reset the panel to inizial state
     *
     */
    public void reset() {
        filePath = "";
        setImage(null);
    }

    /** set or unset the editable state
     * @param editable
     */
    public void setEditable(boolean editable) {
        // Nothing changes and nothing repaints when the state is already the requested one.
        if (editable != this.editable) {
            if (this.editable) {
                label.setText("");
                label.setToolTipText("");
                setToolTipText(null);
                // remove local border
                setBorder(null);
            }

            this.editable = editable;

            if (this.editable) {
                label.setText(image == null ? LABEL : "");
                label.setToolTipText(TOOLTIP);
                setToolTipText(TOOLTIP);
                // create std border
                createBorder();
            }

            // make changes become eff.
            repaint();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        if (image != null) {
            int imgWidth = image.getWidth(null);
            int imgHeight = image.getHeight(null);
            // size not yet known
            if (imgWidth == -1 || imgHeight == -1) {
                // Nothing is drawn until the image reports its size.
                return;
            }
            Insets insets = getInsets();
            int pw = getWidth() - insets.left - insets.right; // panel width
            int ph = getHeight() - insets.top - insets.bottom; // panel height
            int w, h;
            // The side with the smaller scale factor fills the panel, so the image never
            // overflows. Example: a 200x100 inner area and a 400x100 image give factors 0.5 and
            // 1.0, so w=200, h=50.
            if (((float) pw / imgWidth) < ((float) ph / imgHeight)) {
                w = pw;
                float ratio = (float) w / imgWidth;
                h = (int) (imgHeight * ratio);
            } else {
                h = ph;
                float ratio = (float) h / imgHeight;
                w = (int) (imgWidth * ratio);
            }
            // The leftover space is split evenly to centre the image; in the example above x=0,
            // y=25, plus the insets.
            int x = (pw - w) / 2 + insets.left;
            int y = (ph - h) / 2 + insets.top;
            g2.drawImage(image, x, y, w, h, null);
        }
    }

    // forward to label, which covers the whole panel
    @Override
    public void addMouseListener(MouseListener l) {
        label.addMouseListener(l);
    }

    private JLabel label;

    private void initComponents() {
        label = new JLabel();
        ResourceBundle bundle = ResourceBundle.getBundle("Tools/JavaExtensions/GUI/ImagePanel");
        setName(bundle.getString("PANEL_DESCRIPTION")); // NOI18N

        label.setHorizontalAlignment(SwingConstants.CENTER);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(label, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE));
        // The label stretches with the panel, at least 50 pixels each way, so clicks anywhere on
        // it reach the mouse handler.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(label, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE));
    }

}
