/*
 * Shows a modal, borderless month-calendar picker beside a text field and returns the chosen date
 * as text. The constructor builds the Swing controls and then hands the table, label, year spinner
 * and month box to a CalendarFunctions instance, which owns the calendar display.
 * showMonthCalendar is the usual entry point: it seeds that instance from the field's current
 * text, shows the dialog and blocks until Ok, Abort or a window-closing event calls doClose. The
 * result depends on returnStatus. RET_OK formats the selected date, and any other outcome gives
 * back the field's original text.
 */
package Tools.Calendar;

import java.awt.Component;
import java.util.Calendar;

public class CalendarDialog extends javax.swing.JDialog {

    /**
     * Values for returnStatus. RET_CANCEL is also the initial value, so any close that does not go
     * through the Ok button reads as a cancel.
     */
    public final static int RET_CANCEL = 0;
    public final static int RET_OK = 1;
    private Calendar selectedDate = Calendar.getInstance();
    private Calendar aktDate = Calendar.getInstance();
    private int prevMonth = 0;
    private Calendar calendar = Calendar.getInstance();
    private CalendarFunctions calendarFunctions;

    /**
     * Creates new form CalendarDialog
     */
    public CalendarDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

        // This has to run after initComponents, because the four components passed here are still
        // null until that method creates them.
        calendarFunctions = new CalendarFunctions(tableCalendar, jDateField, spinnerYear, jMonthBox);
    }

    /**
     * Meaningful only after the dialog has been closed through doClose. Before that it still holds
     * the initial RET_CANCEL.
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelMain = new javax.swing.JPanel();
        jMonthBox = new javax.swing.JComboBox();
        jDateField = new javax.swing.JLabel();
        spinnerYear = new javax.swing.JSpinner();
        btnAbort = new javax.swing.JButton();
        btnOk = new javax.swing.JButton();
        scrollPaneTableCalendar = new javax.swing.JScrollPane();
        tableCalendar = new org.jdesktop.swingx.JXTable();

        setResizable(false);
        // With no decoration there is no title bar or close button. The dialog is normally left
        // through btnOk or btnAbort, and a windowClosing event is treated the same as Abort.
        setUndecorated(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        panelMain.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true));

        jDateField.setText(null);
        jDateField.setPreferredSize(new java.awt.Dimension(10, 10));

        spinnerYear.setMaximumSize(new java.awt.Dimension(32767, 19));
        spinnerYear.setMinimumSize(new java.awt.Dimension(25, 19));

        {java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        btnAbort.setText(bundle.getString("ABORT"));
        }
        btnAbort.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAbortActionPerformed(evt);
            }
        });

        {java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        btnOk.setText(bundle.getString("OK"));
        }
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        // The table starts with four empty rows and no columns. Its real content is written later
        // through the calendarFunctions instance that receives this table in the constructor.
        tableCalendar.setModel(new javax.swing.table.DefaultTableModel(new Object [][]{{}, {}, {}, {}},new String[]{}));
        scrollPaneTableCalendar.setViewportView(tableCalendar);

        org.jdesktop.layout.GroupLayout panelMainLayout = new org.jdesktop.layout.GroupLayout(panelMain);
        panelMain.setLayout(panelMainLayout);
        panelMainLayout.setHorizontalGroup(
                panelMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, panelMainLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                .add(org.jdesktop.layout.GroupLayout.LEADING, scrollPaneTableCalendar, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 210, Short.MAX_VALUE)
                .add(org.jdesktop.layout.GroupLayout.LEADING, panelMainLayout.createSequentialGroup()
                .add(jMonthBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 115, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 36, Short.MAX_VALUE)
                .add(spinnerYear, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 59, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                )
                .add(jDateField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 210, Short.MAX_VALUE)
                .add(panelMainLayout.createSequentialGroup()
                .add(btnOk)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnAbort)
                )
                )
                .addContainerGap()
                )
                );
        panelMainLayout.setVerticalGroup(
                panelMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(panelMainLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(jMonthBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(spinnerYear, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(scrollPaneTableCalendar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 128, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jDateField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(btnAbort)
                .add(btnOk)
                )
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
                );

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(panelMain, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(panelMain, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );

        // pack sizes the dialog to the preferred sizes in the layout above. Because
        // setResizable(false) was called, that size then stays fixed.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnAbortActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAbortActionPerformed
        doClose(RET_CANCEL);
    }//GEN-LAST:event_btnAbortActionPerformed

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        doClose(RET_OK);
    }//GEN-LAST:event_btnOkActionPerformed

    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        doClose(RET_CANCEL);
    }//GEN-LAST:event_closeDialog

    /**
     * returnStatus must be set before setVisible(false). Hiding a modal dialog releases the
     * setVisible(true) call in showMonthCalendar, and that code reads returnStatus right away.
     * dispose then frees the window's native resources.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    /**
     * Starts as RET_CANCEL, so a dialog closed without the Ok button reports a cancel.
     */
    private int returnStatus = RET_CANCEL;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAbort;
    private javax.swing.JButton btnOk;
    private javax.swing.JLabel jDateField;
    private javax.swing.JComboBox jMonthBox;
    private javax.swing.JPanel panelMain;
    private javax.swing.JScrollPane scrollPaneTableCalendar;
    private javax.swing.JSpinner spinnerYear;
    private org.jdesktop.swingx.JXTable tableCalendar;

    // End of variables declaration//GEN-END:variables
    /**
     * Erzeugt einen Kalender-Dialog am Textfeld component und liefert
     * das gewählte Datum als String (bei Abbruch den bisherigen Text)
     */
    public static String showMonthCalendar(java.awt.Frame parent, Component component) {
        // modal is true, so the setVisible(true) call further down blocks this thread until
        // doClose hides the dialog.
        CalendarDialog pane = new CalendarDialog(parent, true);

        Calendar calendar = Calendar.getInstance();
        // The component must be a JTextField, otherwise the cast throws ClassCastException. Its
        // text is kept unchanged so that it can be returned on cancel.
        String dateString = ((javax.swing.JTextField) component).getText();

        // When the field is empty, no parsing happens and calendarFunctions keeps the calendar it
        // was built with.
        if (!dateString.equals("")) {
            calendar = CalendarFunctions.parseCalendar(dateString);
            // Text that parseCalendar cannot read yields null. In that case the current date is
            // used instead, so, for example, a field holding "abc" opens on today.
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            pane.calendarFunctions.setCalendar(calendar);
        }

        // Places the dialog relative to the text field rather than to the parent frame.
        pane.setLocationRelativeTo(component);

        // Whatever setTableCalendar returns becomes selectedDate. That is the value formatted
        // later when the user presses Ok.
        pane.setSelectedDate(pane.calendarFunctions.setTableCalendar());
        pane.setVisible(true);

        // The field is read directly here, which works because this static method is inside the
        // same class.
        if (pane.returnStatus == RET_OK) {
            return CalendarFunctions.getCalendarString(pane.getSelectedDate());
        }

        // On Abort or window close, the caller gets back exactly the text that was in the field
        // before, including an empty string.
        return dateString;
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }
}
