/*
 * Lets the user type a latitude and a longitude and shows the distance from this point to a second
 * panel of the same type in a registered text field. Key releases and property changes on either
 * field call calcDistance. calcDistance reads both panels' texts through getDistance and writes
 * the result with a km suffix. registerToPanel must run before a distance field is registered and
 * a key is typed, because getDistance dereferences the target panel. registerLLGeoNamePanel hands
 * the two fields to a JGeoNamePanel so that its auto completion is given them.
 */
package Tools.JavaExtensions.GUI;

import Tools.ToolClass;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * This panel can be used to input the longitude and latitude.
 */
public class JLongitudeLatitudePanel extends JPanel {

    /**
     * Target point of the distance. getDistance() reads its latitude and longitude texts, so it
     * must be set before any recalculation that runs while a distance field is registered.
     */
    private JLongitudeLatitudePanel toPanel = null;
    /**
     * Where the distance is shown. While it is null, calcDistance does nothing, so no target panel
     * is needed.
     */
    private JTextField distanceField = null;
    private JLabel labelLatitude;
    private JLabel labelLongitude;
    private JTextField textFieldLatitude;
    private JTextField textFieldLongitude;

    /**
     * Constructor
     */
    public JLongitudeLatitudePanel() {
        initComponents();
    }

    /** Creates the components and the layout of the form.
     */
    private void initComponents()
    {

        labelLatitude = new JLabel();
        labelLongitude = new JLabel();
        textFieldLatitude = new JTextField();
        textFieldLongitude = new JTextField();

        ResourceBundle bundle = ResourceBundle.getBundle("Tools/JavaExtensions/GUI/GeoNamePanel");
        labelLatitude.setText(bundle.getString("JLongitudeLatitudePanel.labelLatitude.text"));

        labelLongitude.setText(bundle.getString("JLongitudeLatitudePanel.labelLongitude.text"));

        textFieldLatitude.setText("");
        // Any bound property change of the latitude field, not only edits, triggers a
        // recalculation.
        textFieldLatitude.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                test(evt);
            }
        });
        // The distance is recomputed on every key release; the key event itself is not used.
        textFieldLatitude.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                calcDistance(evt);
            }
        });

        textFieldLongitude.setText("");
        textFieldLongitude.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                test(evt);
            }
        });
        textFieldLongitude.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                calcDistance(evt);
            }
        });
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(labelLongitude).addComponent(labelLatitude)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 27, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(textFieldLongitude, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE).addComponent(textFieldLatitude, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE))));

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(textFieldLatitude, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(labelLatitude)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(textFieldLongitude, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(labelLongitude))));

    }

    /**
     * Adapter from the property change listeners to calcDistance; the event is not used.
     */
    private void test(PropertyChangeEvent evt) {
        calcDistance(null);
    }

    private void calcDistance(KeyEvent evt) {
        // Without a registered distance field there is nowhere to show the result, so getDistance
        // is not even called.
        if (distanceField != null) {
            distanceField.setText(ToolClass.doubleToString(this.getDistance(), 2) + " km");
        }
    }

    /**
     * Registers the latitude and longitude text fields of this panel with a <code>JGeoNamePanel</code>.
     */
    public void registerLLGeoNamePanel(JGeoNamePanel geoNamePane) {
        // The JGeoNamePanel forwards both fields to its GeoNameAutoCompletion. This panel keeps
        // its own references and still reads them for the distance.
        geoNamePane.registerTextFieldLatitude(textFieldLatitude);
        geoNamePane.registerTextFieldLongitude(textFieldLongitude);
    }

    /**
     * Registers a <i>text field</i> with this <code>JLongitudeLatitudePanel</code>. The text field is used to display the distance.
     */
    public void registerDistanceField(JTextField distanceField) {
        this.distanceField = distanceField;
    }

    /**
     * Registers the second location used for the distance calculation.
     * @param toPanel : second location
     */
    public void registerToPanel(JLongitudeLatitudePanel toPanel) {
        this.toPanel = toPanel;
    }

    /**
     * Sets the latitude text.
     */
    public void setLatitude(String latitude) {
        // setText raises no key event, so call calcDistance() afterwards to refresh the distance
        // field.
        textFieldLatitude.setText(latitude);
    }

    /**
     * Returns the latitude text.
     * @return The latitude as a string.
     */
    public String getLatitude() {
        return textFieldLatitude.getText();
    }

    /**
     * Sets the longitude text.
     */
    public void setLongitude(String longitude) {
        textFieldLongitude.setText(longitude);
    }

    /**
     * Returns the longitude text.
     * @return The longitude as a string
     */
    public String getLongitude() {
        return textFieldLongitude.getText();
    }

    /**
     * Switches both fields between editable and read-only together. The setters still change the
     * text while the fields are read-only.
     */
    public void allowsInput(boolean bool) {
        textFieldLongitude.setEditable(bool);
        textFieldLatitude.setEditable(bool);

    }

    /**
     * Calculates the distance between two points.
     * @param toPanel : target point
     * @return distance to target point (0 if one of the coordinates is empty)
     */
    public double getDistance(JLongitudeLatitudePanel toPanel) {
        double distance = 0, startPointLongitude = 0, startPointLatitude = 0, endPointLongitude = 0, endPointLatitude = 0;
        // Any empty text on either panel skips the calculation and the method returns 0. For
        // example, latitude "" with longitude "13.4" gives 0.
        if ((getLatitude().length() > 0) && (getLongitude().length() > 0) && (toPanel.getLatitude().length() > 0) && (toPanel.getLongitude().length() > 0)) {
            try {
                // First attempt uses the plain Java number format, which takes a dot as decimal
                // separator.
                startPointLatitude = Double.parseDouble(getLatitude());
                startPointLongitude = Double.parseDouble(getLongitude());
                endPointLatitude = Double.parseDouble(toPanel.getLatitude());
                endPointLongitude = Double.parseDouble(toPanel.getLongitude());
            } catch (NumberFormatException ex) {
                startPointLatitude = ToolClass.stringToDouble(getLatitude(), 5);
                startPointLongitude = ToolClass.stringToDouble(getLongitude(), 5);
                endPointLatitude = ToolClass.stringToDouble(toPanel.getLatitude(), 5);
                endPointLongitude = ToolClass.stringToDouble(toPanel.getLongitude(), 5);
            }
            // The start and end coordinates, latitude before longitude, go to
            // ToolClass.calcOrthodrome. Its result is returned unchanged and shown by calcDistance
            // with a km suffix.
            distance = ToolClass.calcOrthodrome(startPointLatitude, startPointLongitude, endPointLatitude, endPointLongitude);
        }
        return distance;
    }

    /**
     * Distance to the panel set with registerToPanel; see the rule on the toPanel field.
     */
    public double getDistance() {
        return this.getDistance(this.toPanel);
    }

    /**
     * Public form of the key handler, for refreshing the distance field after values were set in
     * code.
     */
    public void calcDistance() {
        this.calcDistance(null);
    }
}
