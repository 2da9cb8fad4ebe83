package Tools.JavaExtensions.GUI;

import Tools.Global;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Panel zur Eingabe des Bundeslandes: eine editierbare Combobox mit den Bundeslaendern
 * des Standardlandes.
 */
public class JStatePanel extends JPanel {

    private JLabel labelState;
    private JComboBox comboBoxState;

    public JStatePanel() {
        initComponents();
    }

    /** Creates the components and the layout of the form.
     */
    private void initComponents() {
        labelState = new JLabel();
        comboBoxState = new JComboBox(new DefaultComboBoxModel(Global.getDefaultStateList()));

        labelState.setText("Bundesland");
        comboBoxState.setEditable(true);
        comboBoxState.setSelectedIndex(-1);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Label 80 breit wie im JGeoNamePanel, die Combobox nimmt die restliche Breite.
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                .addComponent(labelState, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBoxState, 0, 194, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(labelState)
                .addComponent(comboBoxState, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE));
    }
}
