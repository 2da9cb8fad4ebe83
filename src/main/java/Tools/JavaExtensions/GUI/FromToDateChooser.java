/*
 * Holds a date range as two Calendar values, shown as text in two fields. Each field commits
 * through dateEntered when Enter is pressed, when focus is lost, and after its calendar button's
 * dialog closes. Invalid text is replaced by the previous date. Valid text is rewritten in
 * standard form, and only a date that really differs is stored and reported to the single
 * listener. getVon and getBis hand out clones, so callers cannot change the stored range.
 */
package Tools.JavaExtensions.GUI;

import Control.Main;

import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.URL;
import java.util.Calendar;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Panel fuer einen Zeitraum: zwei Datumsfelder (von, bis) mit je einem Kalenderknopf.
 * Jede Aenderung eines Datums ruft den mit setActionListener gesetzten Listener auf.
 * Ungueltige Eingaben werden auf das zuletzt gueltige Datum zurueckgesetzt, so dass
 * getVon und getBis immer ein Datum liefern.
 */
public class FromToDateChooser extends JPanel {

    /**
     * After construction, von and bis are never null, because dateEntered stores only non-null
     * parsed dates.
     */
    private Calendar von;
    private Calendar bis;
    /**
     * Holds one listener only: setActionListener replaces any earlier one, and null means no
     * notification.
     */
    private ActionListener actionListener;

    private JLabel labelVon;
    private JLabel labelBis;
    private JTextField textFieldVon;
    private JTextField textFieldBis;
    private JButton btnVon;
    private JButton btnBis;

    /** Zeitraum der letzten 12 Monate bis heute. */
    public FromToDateChooser() {
        this(12);
    }

    /**
     * @param months Der Zeitraum beginnt so viele Monate vor dem heutigen Tag und endet heute.
     */
    public FromToDateChooser(int months) {
        bis = Calendar.getInstance();
        von = Calendar.getInstance();
        // Calendar.add clamps the day when the target month is shorter. For example, the 31st of a
        // month minus one month, landing in a 30-day month, gives the 30th.
        von.add(Calendar.MONTH, -months);
        initComponents();
        // The initial texts are set directly rather than through dateEntered, so no event fires
        // during construction.
        textFieldVon.setText(CalendarFunctions.getCalendarString(von));
        textFieldBis.setText(CalendarFunctions.getCalendarString(bis));
    }

    public Calendar getVon() {
        // A clone, so changing the returned Calendar does not move the stored range.
        return (Calendar) von.clone();
    }

    public Calendar getBis() {
        return (Calendar) bis.clone();
    }

    /** Der Listener wird bei jeder Aenderung des Zeitraums aufgerufen. */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Liest das Datum eines Feldes; ungueltiger Text wird auf das bisherige Datum zurueckgesetzt. */
    private void dateEntered(JTextField textField) {
        // The field's current stored date serves both as the fallback for bad input and as the
        // base for the change test.
        Calendar old = (textField == textFieldVon) ? von : bis;
        Calendar date = CalendarFunctions.parseCalendar(textField.getText().trim());
        // A null parse result counts as invalid. The old date's text is restored, and nothing is
        // stored or reported.
        if (date == null) {
            textField.setText(CalendarFunctions.getCalendarString(old));
            return;
        }
        // Rewrites the text in getCalendarString's format, so every valid entry is displayed the
        // same way whatever way it was typed.
        textField.setText(CalendarFunctions.getCalendarString(date));
        // Dates are compared by their formatted text, so only what getCalendarString shows counts
        // as a change. This also stops Enter followed by focus loss from reporting the same change
        // twice: the second call finds the date unchanged.
        if (CalendarFunctions.getCalendarString(date).equals(CalendarFunctions.getCalendarString(old))) {
            return;
        }
        if (textField == textFieldVon) {
            von = date;
        } else {
            bis = date;
        }
        if (actionListener != null) {
            // The event's source is this panel and its command is "dateChanged".
            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "dateChanged"));
        }
    }

    private void showCalendar(JTextField textField) {
        // The dialog's result replaces the text, then dateEntered checks it. A result that does
        // not parse is reverted to the previous date.
        textField.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textField));
        dateEntered(textField);
    }

    /** Creates the components and the layout of the form.
     */
    private void initComponents() {
        labelVon = new JLabel("von");
        labelBis = new JLabel("bis");
        textFieldVon = new JTextField(8);
        textFieldBis = new JTextField(8);
        btnVon = new JButton();
        btnBis = new JButton();

        // The two arrays are paired by index. Each loop pass captures its own final textField for
        // the three listeners.
        final JTextField[] fields = {textFieldVon, textFieldBis};
        JButton[] buttons = {btnVon, btnBis};
        URL icon = getClass().getResource("/globalicons/calendar.gif");
        for (int i = 0; i < 2; i++) {
            final JTextField textField = fields[i];
            textField.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    dateEntered(textField);
                }
            });
            textField.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent evt) {
                    dateEntered(textField);
                }
            });
            // If the icon resource is missing, the button shows "..." instead.
            if (icon != null) {
                buttons[i].setIcon(new ImageIcon(icon));
            } else {
                buttons[i].setText("...");
            }
            buttons[i].setMargin(new java.awt.Insets(0, 2, 0, 2));
            buttons[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    showCalendar(textField);
                }
            });
        }

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the text fields may grow up to Short.MAX_VALUE and take the spare width,
        // while labels and buttons keep their preferred size.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addComponent(labelVon)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldVon, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnVon)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelBis)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldBis, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnBis));
        // Vertically, the text fields stay at their preferred height, and all components are
        // centred on one row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(labelVon)
                .addComponent(textFieldVon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnVon)
                .addComponent(labelBis)
                .addComponent(textFieldBis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnBis));
    }
}
