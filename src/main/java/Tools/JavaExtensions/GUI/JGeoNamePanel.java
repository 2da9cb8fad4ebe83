package Tools.JavaExtensions.GUI;

import Tools.Global;
import Tools.JavaExtensions.Control.GeoNameAutoCompletion;
import Tools.ToolClass;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * A JPanel for entering a place: country, postcode and place name.
 * The three combo boxes are kept in sync by a
 * <code>GeoNameAutoCompletion</code> object.
 * <p>
 * By default all three combo boxes are marked as mandatory
 * (accessible description <code>NOTNULL</code>); call
 * <code>allowNull()</code> to allow empty values.
 */
public class JGeoNamePanel extends JPanel {

    /**
     * Object that controls the logic between country, postcode and place
     * within the combo boxes.
     */
    protected GeoNameAutoCompletion ppnac;
    private JComboBox comboBoxCountry;
    private JComboBox comboBoxPostcode;
    private JComboBox comboBoxResidence;
    private JLabel labelCountry;
    private JLabel labelPostcodeResidence;

    /** Creates a new panel. */
    public JGeoNamePanel() {
        // initComponents has to run first, because it creates the combo boxes that are handed to
        // the completion object; otherwise they would still be null.
        initComponents();
        ppnac = new GeoNameAutoCompletion(this, comboBoxPostcode, comboBoxResidence, comboBoxCountry);
        // The panel name comes from the same resource bundle as the labels.
        setName(ResourceBundle.getBundle("Tools/JavaExtensions/GUI/GeoNamePanel").getString("PANEL_GEONAME_DESCRIPTION"));
    }

    /** Returns the selected country code.
     */
    public String getCountryCode() {
        String countryCode = new String();
        countryCode = ppnac.getSelectedCountryCode();
        return countryCode;
    }

    /** Sets the country. The country is specified by its letter code;
     * an empty or <code>null</code> code selects the default country.
     */
    public void setCountry(String countryCode) {
        String country;
        // A null code is treated like an empty one, so both select the global default country.
        countryCode = ((countryCode == null) ? "" : countryCode);
        if (countryCode.equals("")) {
            country = ToolClass.letterCodeToCountry(Global.getDefaultCountryCode());
        } else {
            country = ToolClass.letterCodeToCountry(countryCode);
        }
        // If no country name is found for the code, the raw code becomes the selected item, so an
        // unknown code is still shown rather than leaving the selection unchanged.
        if (country == null) {
            country = countryCode;
        }
        comboBoxCountry.setSelectedItem(country);
        // The completion object is told about the new country explicitly, after the combo box has
        // been set.
        ppnac.countryChanged();
    }

    /**
     * Allows empty country, postcode and place.
     */
    public void allowNull() {
        // Clearing the descriptions removes the NOTNULL markers set in initComponents. Nothing in
        // this class sets them back.
        comboBoxResidence.getAccessibleContext().setAccessibleDescription("");
        comboBoxPostcode.getAccessibleContext().setAccessibleDescription("");
        comboBoxCountry.getAccessibleContext().setAccessibleDescription("");
    }

    /**
     * Registers a state <code>JComboBox</code> with the auto completion.
     */
    public void registerComboBoxState(JComboBox comboBoxState) {
        ppnac.registerComboBoxState(comboBoxState);
    }

    /**
     * Registers a longitude <code>JTextField</code> with the auto completion.
     */
    public void registerTextFieldLongitude(JTextField textFieldLongitude) {
        ppnac.registerTextFieldLongitude(textFieldLongitude);
    }

    /**
     * Registers a latitude <code>JTextField</code> with the auto completion.
     */
    public void registerTextFieldLatitude(JTextField textFieldLatitude) {
        ppnac.registerTextFieldLatitude(textFieldLatitude);
    }

    /** Get the country ComboBox
     */
    public JComboBox getComboBoxCountry() {
        return comboBoxCountry;
    }

    /** Returns the postcode ComboBox
     */
    public JComboBox getComboBoxPostcode() {
        return comboBoxPostcode;
    }

    /** Returns the place ComboBox
     */
    public JComboBox getComboBoxResidence() {
        return comboBoxResidence;
    }

    /**
     * Returns the currently selected postcode.
     * @return The currently selected post code
     */
    public String getPostcode() {
        // The selected item of an editable combo box may be typed text or a list entry. Any
        // non-String item makes this cast throw, and with no selection the result is null.
        return (String) comboBoxPostcode.getSelectedItem();
    }

    /**
     * Sets the post code in the combo box <code>comboBoxPostcode</code>.
     * @param postcode : postcode
     */
    public void setPostcode(String postcode) {
        // The combo box is editable, so a postcode that is not in the list is still accepted and
        // shown.
        comboBoxPostcode.setSelectedItem(postcode);
    }

    /**
     * Returns the currently selected place.
     * @return The currently selected place
     */
    public String getResidence() {
        return (String) comboBoxResidence.getSelectedItem();
    }

    /**
     * Sets the place in the combo box <code>comboBoxResidence</code>.
     * @param residence : place name
     */
    public void setResidence(String residence) {
        comboBoxResidence.setSelectedItem(residence);
    }

    /** Creates the components and the layout of the form.
     */
    private void initComponents()
    {

        labelPostcodeResidence = new JLabel();
        labelCountry = new JLabel();
        comboBoxPostcode = new JComboBox();
        comboBoxCountry = new JComboBox();
        comboBoxResidence = new JComboBox();

        ResourceBundle bundle = ResourceBundle.getBundle("Tools/JavaExtensions/GUI/GeoNamePanel");
        labelPostcodeResidence.setText(bundle.getString("LABEL_POSTALCODEPLACENAME_TEXT"));

        labelCountry.setText(bundle.getString("LABEL_COUNTRY_TEXT"));

        comboBoxPostcode.setEditable(true);
        // NOTNULL marks the combo box as mandatory. allowNull() resets the marker to an empty
        // string.
        comboBoxPostcode.getAccessibleContext().setAccessibleDescription("NOTNULL");

        comboBoxCountry.setEditable(true);
        // The country box is fixed at 19 pixels high, is at least 51 pixels wide, and may grow to
        // any width.
        comboBoxCountry.setMaximumSize(new Dimension(32767, 19));
        comboBoxCountry.setMinimumSize(new Dimension(51, 19));
        comboBoxCountry.setPreferredSize(new Dimension(55, 19));
        comboBoxCountry.getAccessibleContext().setAccessibleDescription("NOTNULL");

        comboBoxResidence.setEditable(true);
        comboBoxResidence.getAccessibleContext().setAccessibleDescription("NOTNULL");
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        // The labels are 80 wide and the postcode box is fixed at 82. The place and country boxes
        // take up any extra width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(labelPostcodeResidence, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(comboBoxPostcode, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(comboBoxResidence, 0, 106, Short.MAX_VALUE)).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(labelCountry, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(comboBoxCountry, 0, 194, Short.MAX_VALUE)));
        // Linking the label sizes keeps both rows' combo boxes starting at the same x position.
        layout.linkSize(new Component[]{labelCountry, labelPostcodeResidence}, GroupLayout.HORIZONTAL);

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(layout.createParallelGroup(GroupLayout.BASELINE).add(labelCountry).add(comboBoxCountry, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.BASELINE).add(labelPostcodeResidence).add(comboBoxPostcode, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).add(comboBoxResidence, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))));
        layout.linkSize(new Component[]{labelCountry, labelPostcodeResidence}, GroupLayout.VERTICAL);

    }
}
