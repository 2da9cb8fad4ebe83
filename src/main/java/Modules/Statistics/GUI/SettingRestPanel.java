package Modules.Statistics.GUI;

import java.util.ResourceBundle;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Setting of a pie chart tab: the percentage of the total below which a row is folded into the
 * "Rest" slice.
 */
public class SettingRestPanel extends JPanel {

    private JSpinner restSpinner;

    public SettingRestPanel(int defaultPercent) {
        ResourceBundle res = ResourceBundle.getBundle("Modules/Statistics/GUI/LanguageStrings");
        restSpinner = new JSpinner(new SpinnerNumberModel(defaultPercent, 0, 100, 1));
        add(new JLabel(res.getString("Rest") + " < "));
        add(restSpinner);
        add(new JLabel("%"));
    }

    /** the percentage set, 0 to 100 */
    public int getRest() {
        return ((Number) restSpinner.getValue()).intValue();
    }
}
