/*
 * Builds a Swing form for weather input: a temperature, a weather characteristic picked from a
 * combo box handled by a ComboEdit, and wind direction and speed in a titled sub-panel. The
 * constructor loads 16 localized direction names before initComponents builds the widgets. init()
 * must then be called before the characteristic getter, setter or its ".." button are used.
 * Temperature and speed travel as doubles through ToolClass text conversions with precision 2.
 * Direction travels as a combo index 0-15, which getDirectionValue maps to compass degrees.
 */
package Modules.Program.GUI;

import GUI.ComboEdit;

import Modules.Program.Control.HelpFunctions;

import Tools.ToolClass;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * A Panel to enter Weather information.
 */
public class WeatherPanel extends JPanel {

    private ComboEdit ceDirection = null;
    private ComboEdit ceCharacteristic = null;
    /**
     * Localized direction names; slot i holds bundle key LABEL_DIRECTION_(i+1), so position 0
     * pairs with directionsValues[0] and position 4 with 90 degrees.
     */
    private String[] directions = new String[16];
    /**
     * This array holds the degree values for the 16 Directions,
     * in steps of 22.5 degree.
     */
    private static final double[] directionsValues = { 0, 22.5, 45, 67.5, 90,
			112.5, 135, 157.5, 180, 202.5, 225, 247.5, 270, 292.5, 315,
			337.5 };
    /**
     * Created empty by initComponents; init() binds it to ceCharacteristic, which selects and
     * reads its items by id.
     */
    private JComboBox characterBox;
    private JComboBox directionBox;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JTextField speedField;
    private JTextField temperatureField;
    
    /** Creates new form WeatherPanel */
    public WeatherPanel() {
	//initialize the directions-Array
	ResourceBundle bundle = ResourceBundle
		.getBundle("Modules/Program/GUI/WeatherPanel");
	// Must run before initComponents, because directionBox is built from this array; a key missing
	// from the bundle makes getString throw MissingResourceException.
	for (int i = 0; i < 16; i++)
	    directions[i] = bundle.getString("LABEL_DIRECTION_" + (i + 1));
	
	initComponents();
    }

    /**
     * One-time initialization
     */
    public void init() {
	// Until this runs ceCharacteristic is null, so setCharateristic, getCharateristic and the
	// jButton1 handler all depend on init() having been called once after construction.
	ceCharacteristic = new ComboEdit(characterBox, "PR_COMBOS",
		"Modules/Program/GUI/TourDialog", "VAL",
	"weatherCharacteristic");
    }

    /**
     * Resets the Input.
     */
    public void reset() {
	// The reset of the panel's inputs is delegated to HelpFunctions with this panel as the target;
	// no field is cleared directly here.
	HelpFunctions.setAllDefault(this);
    }

    /**
     * Sets the Temperature-Value to <b>temp</b>.
     * @param temp can be either positive or negative.
     */
    public void setTemperature(double temp) {
	// The field holds only text; the value is formatted by ToolClass with a precision argument of
	// 2 and parsed back the same way by getTemperature.
	temperatureField.setText(ToolClass.doubleToString(temp, 2));
    }

    /**
     * 
     * @return the value of the <b>Temp</b>-Field.
     */
    public double getTemperature() {
	// How empty or non-numeric input is turned into a double is decided by
	// ToolClass.stringToDouble, not here.
	return ToolClass.stringToDouble(temperatureField.getText(), 2);
    }

    /**
     * Sets the <b>speed</b>-Value to <b>speed</b>.
     * @param speed the Speed-Value.
     */
    public void setSpeed(double speed) {
	// Same text conversion as setTemperature, applied to the wind speed field.
	speedField.setText(ToolClass.doubleToString(speed, 2));
    }

    /**
     * 
     * @return the value of the <b>Speed</b>-Field.
     */
    public double getSpeed() {
	// Parses the speed field the same way getTemperature parses the temperature field.
	return ToolClass.stringToDouble(speedField.getText(), 2);
    }

    /**
     * Sets the <b>Character</b> of the weather. The character is adjusted to a
     * number.
     * @param character
     */
    public void setCharateristic(int character) {
	// Selection goes by the numeric id known to ceCharacteristic, not by combo index, so init()
	// must have run first.
	ceCharacteristic.selectItemById(character);
    }

    /**
     * 
     * @return the value of the <b>Character</b>-Field.
     */
    public int getCharateristic() {
	// Returns the id that ceCharacteristic resolves for the currently selected item.
	return ceCharacteristic.getIdBySelectedItem();
    }

    /**
     * Sets the <b>Direction</b> of the wind.
     * This have to be a number from 0-15(Up to 16 Directions possible).
     * @param dir
     */
    public void setDirection(int dir) {
	// The index addresses directions in constructor order, so 0-15 are valid; -1 clears the
	// selection, and JComboBox rejects any other value with IllegalArgumentException.
	directionBox.setSelectedIndex(dir);
    }

    /**
     * 
     * @return the value of the <b>Direction</b>-Field.
     */
    public int getDirection() {
	// Returns -1 when nothing is selected; Charts.getWeatherInfo leaves out the compass for a
	// negative index and adds 1 to reach the 1-based label key.
	return directionBox.getSelectedIndex();
    }

    /**
     * Returns a Value between 000 and 360 to a direction.
     * @param index index of the direction.
     * @return a Value between 000 and 360. 0 if not existing.
     */
    public static double getDirectionValue(int index) {
        // Out-of-range indexes fall back to 0, which cannot be told apart from the result for
        // index 0; e.g. index 16 gives 0 and index -1 gives 0.
        if (index < 0 || index >= 16)
            return 0;
        // Each step is 360 / 16 = 22.5 degrees, so index 4 yields 90.0 and index 10 yields 225.0.
        return directionsValues[index];
    }
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        temperatureField = new JTextField();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();
        speedField = new JTextField();
        // Takes its items from the directions array, which the constructor filled before calling
        // this method, so the box lists the 16 names in index order.
        directionBox = new JComboBox(directions);
        jButton2 = new JButton();
        jLabel6 = new JLabel();
        characterBox = new JComboBox();
        jButton1 = new JButton();
        jLabel5 = new JLabel();
        
        // Panel texts come from the TourDialog bundle, while the direction names come from the
        // separate WeatherPanel bundle.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Program/GUI/TourDialog");
        setBorder(BorderFactory.createTitledBorder(bundle.getString("WeatherPanel.border.title")));
        jLabel1.setText(bundle.getString("WeatherPanel.jLabel1.text"));

        jLabel3.setText(bundle.getString("WeatherPanel.jLabel3.text"));

        temperatureField.setText("");

        // jPanel1 is the titled sub-panel holding the direction row and the speed row.
        jPanel1.setBorder(BorderFactory.createTitledBorder(bundle.getString("WeatherPanel.jPanel1.border.title")));
        jLabel2.setText(bundle.getString("WeatherPanel.jLabel2.text"));

        jLabel4.setText(bundle.getString("WeatherPanel.jLabel4.text"));

        speedField.setText("");

        jButton2.setText("..");
        // Created disabled, so its handler is not reached by clicks unless something later enables
        // the button.
        jButton2.setEnabled(false);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // jLabel6 sits beside speedField; Charts.getCompass reads the same bundle key and appends
        // it after the speed in the compass title.
        jLabel6.setText(bundle.getString("WeatherPanel.jLabel6.text"));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Three columns: the labels, then speedField and directionBox sharing a width that starts
        // at 100 and may grow, then jButton2 and jLabel6.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(speedField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(directionBox, 0, 100, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addContainerGap(49, Short.MAX_VALUE))
        );
        // Two baseline-aligned rows with a fixed 12-pixel gap between them: direction with
        // jButton2, then speed with jLabel6.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(directionBox, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(speedField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
            )
        );

        // jButton1 opens the editor of ceCharacteristic for the characteristic list.
        jButton1.setText("..");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // jLabel5 is placed to the right of temperatureField on the temperature row.
        jLabel5.setText(bundle.getString("WeatherPanel.jLabel5.text"));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // A label column, a fixed 29-pixel gap, then temperatureField (fixed width 100) with
        // jLabel5 above characterBox (fixed width 150), then jButton1; jPanel1 spans the full
        // width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel3))
                .addGap(29, 29, 29)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(temperatureField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel5))
                    .addComponent(characterBox, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Rows from top to bottom: temperature, characteristic with jButton1, then jPanel1 taking
        // any remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(temperatureField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(characterBox, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        ceDirection.showComboEdit();
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Requires init() to have created ceCharacteristic.
        ceCharacteristic.showComboEdit();
    }//GEN-LAST:event_jButton1ActionPerformed
    
}
