/*
 * Shows an internal frame where the current user picks one color per appointment type and stores
 * those choices. The constructor builds the Swing form and gathers the fifteen color buttons into
 * a fixed-order list. It then fetches the matching list of type appellations from
 * SchedulerFunctions and loads stored colors from the date_colorsettings table. Loading and saving
 * both rewrite the shared map behind SchedulerSettings.getColorForTypeOfDateList(), so other code
 * reading that map sees the colors from the last load or save. Saving pairs the button list with
 * the appellation list by position and passes each pair to SchedulerFunctions.saveColorSetting
 * under the current user's id.
 */
package Modules.Dates.GUI;

import Control.DBAccess.DBAccess;
import Control.Listeners.HelpDescriptionListener;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Dates.Control.SchedulerFunctions;
import Modules.Dates.Model.Appointment;
import Modules.Dates.Model.SchedulerSettings;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXColorSelectionButton;

/**
 * Implements InternalFrameInit and DialogCommunication only with the empty methods at the bottom,
 * so the frame accepts those calls without reacting to them; all of its real work happens in the
 * constructor and in the save button's handler.
 */
public class SchedulerSettingsDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    /**
     * Id of the logged-in user, read once in the constructor; saves always go under this id, even
     * when the colors on screen were loaded from the fallback user.
     */
    private int userId;
    /**
     * Holds the fifteen color buttons in the order the constructor adds them;
     * btnSaveActionPerformed walks this list in step with typeOfDateAppellationList, so this order
     * decides which appellation each button's color is saved under.
     */
    private ArrayList colorSelectionBtnList = new ArrayList();
    /**
     * Starts empty but is replaced in the constructor by the list from SchedulerFunctions; it must
     * name the appointment types in the same order as colorSelectionBtnList and hold at least as
     * many entries, because the save loop advances both iterators together.
     */
    private LinkedList typeOfDateAppellationList = new LinkedList();

    /**
     * Only control on the form that triggers work; its listener forwards to
     * btnSaveActionPerformed.
     */
    private JButton btnSave;
    private JXColorSelectionButton colorSelectionBtnBirthday;
    private JXColorSelectionButton colorSelectionBtnBusinessDate;
    private JXColorSelectionButton colorSelectionBtnCallOnCustomers;
    private JXColorSelectionButton colorSelectionBtnClubAnniversary;
    private JXColorSelectionButton colorSelectionBtnCompanyAnniversary;
    private JXColorSelectionButton colorSelectionBtnDayOfDeath;
    private JXColorSelectionButton colorSelectionBtnDoctorsDate;
    private JXColorSelectionButton colorSelectionBtnExhibition;
    private JXColorSelectionButton colorSelectionBtnHoliday;
    private JXColorSelectionButton colorSelectionBtnMeeting;
    private JXColorSelectionButton colorSelectionBtnNote;
    private JXColorSelectionButton colorSelectionBtnPresentation;
    private JXColorSelectionButton colorSelectionBtnPrivate;
    private JXColorSelectionButton colorSelectionBtnProject;
    private JXColorSelectionButton colorSelectionBtnTelephoneCall;
    private JLabel labelAnniversary;
    private JLabel labelBirthday;
    private JLabel labelBusinessDate;
    private JLabel labelCallOnCustomers;
    private JLabel labelClubAnniversary;
    private JLabel labelCompanyAnniversary;
    private JLabel labelDayOfDeath;
    private JLabel labelDoctorsDate;
    private JLabel labelExhibition;
    private JLabel labelFurtherDates;
    private JLabel labelHoliday;
    private JLabel labelMeeting;
    private JLabel labelNote;
    private JLabel labelPresentation;
    private JLabel labelPrivate;
    private JLabel labelProject;
    private JLabel labelSimpleDates;
    private JLabel labelTelephoneCall;
    private JPanel panelAnniversayAndSingleDate;
    private JPanel panelBackground;
    private JPanel panelFunctions;
    private JPanel panelFurhterDates;
    private JPanel panelSettings;
    private JScrollPane scrollPanePanelBackground;
    private JSeparator separatorAnniversary;
    private JSeparator separatorFurhterDates;
    private JSeparator separatorSimpleDates;

    /** Creates new form SchedulerSettingsDialog */
    public SchedulerSettingsDialog() {

        // Must run first: every button field is null until initComponents creates it, so the list
        // additions and getColorSettings below depend on it.
        initComponents();

        // Read before getColorSettings, because that method's first query filters on this id.
        userId = Main.getAccessRight().getUserId();

        /* add all color selection buttons to the colorSelectionBtnList */
        colorSelectionBtnList.add(colorSelectionBtnBirthday);
        colorSelectionBtnList.add(colorSelectionBtnBusinessDate);
        colorSelectionBtnList.add(colorSelectionBtnCallOnCustomers);
        colorSelectionBtnList.add(colorSelectionBtnClubAnniversary);
        colorSelectionBtnList.add(colorSelectionBtnCompanyAnniversary);
        colorSelectionBtnList.add(colorSelectionBtnDayOfDeath);
        colorSelectionBtnList.add(colorSelectionBtnDoctorsDate);
        colorSelectionBtnList.add(colorSelectionBtnExhibition);
        colorSelectionBtnList.add(colorSelectionBtnHoliday);
        colorSelectionBtnList.add(colorSelectionBtnMeeting);
        colorSelectionBtnList.add(colorSelectionBtnNote);
        colorSelectionBtnList.add(colorSelectionBtnPresentation);
        colorSelectionBtnList.add(colorSelectionBtnPrivate);
        colorSelectionBtnList.add(colorSelectionBtnProject);
        colorSelectionBtnList.add(colorSelectionBtnTelephoneCall);

        // The appellation list must follow the same order as the fifteen buttons added above
        // (birthday, business date, call on customers, and so on). The save loop matches the two
        // lists purely by index, so reordering either one stores colors under the wrong type
        // without any error.
        typeOfDateAppellationList = SchedulerFunctions.getTypeOfDateAppellationList();

        /* load the color settings */
        getColorSettings();

        // Created last, once the form is complete; it receives this frame, and nothing here keeps
        // a reference to the new object.
        new HelpDescriptionListener(this);
    }

    /** Initializes the form components and their layouts. */
    private void initComponents() {
        // Every component is created before any is configured, because the GroupLayout definitions
        // below refer to many of them at once.
        scrollPanePanelBackground = new JScrollPane();
        panelBackground = new JPanel();
        panelSettings = new JPanel();
        panelAnniversayAndSingleDate = new JPanel();
        colorSelectionBtnBirthday = new JXColorSelectionButton();
        colorSelectionBtnDayOfDeath = new JXColorSelectionButton();
        colorSelectionBtnCompanyAnniversary = new JXColorSelectionButton();
        colorSelectionBtnClubAnniversary = new JXColorSelectionButton();
        colorSelectionBtnTelephoneCall = new JXColorSelectionButton();
        colorSelectionBtnNote = new JXColorSelectionButton();
        colorSelectionBtnDoctorsDate = new JXColorSelectionButton();
        labelAnniversary = new JLabel();
        separatorAnniversary = new JSeparator();
        labelSimpleDates = new JLabel();
        separatorSimpleDates = new JSeparator();
        labelBirthday = new JLabel();
        labelDayOfDeath = new JLabel();
        labelCompanyAnniversary = new JLabel();
        labelClubAnniversary = new JLabel();
        labelTelephoneCall = new JLabel();
        labelDoctorsDate = new JLabel();
        labelNote = new JLabel();
        panelFurhterDates = new JPanel();
        labelFurtherDates = new JLabel();
        separatorFurhterDates = new JSeparator();
        labelMeeting = new JLabel();
        labelBusinessDate = new JLabel();
        labelCallOnCustomers = new JLabel();
        labelExhibition = new JLabel();
        labelPresentation = new JLabel();
        labelPrivate = new JLabel();
        labelProject = new JLabel();
        labelHoliday = new JLabel();
        colorSelectionBtnMeeting = new JXColorSelectionButton();
        colorSelectionBtnBusinessDate = new JXColorSelectionButton();
        colorSelectionBtnCallOnCustomers = new JXColorSelectionButton();
        colorSelectionBtnExhibition = new JXColorSelectionButton();
        colorSelectionBtnPresentation = new JXColorSelectionButton();
        colorSelectionBtnPrivate = new JXColorSelectionButton();
        colorSelectionBtnProject = new JXColorSelectionButton();
        colorSelectionBtnHoliday = new JXColorSelectionButton();
        panelFunctions = new JPanel();
        btnSave = new JButton();

        // Two equal columns: the anniversary and simple-date panel is added first and goes on the
        // left, and the further-dates panel is added second and goes on the right.
        panelSettings.setLayout(new GridLayout(1, 2));

        // Label texts come from this bundle; getBundle and getString throw
        // MissingResourceException if the bundle or a key is absent, so every key used before the
        // variable is reassigned must exist in DateDialog.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Dates/GUI/DateDialog");
        panelSettings.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_COLORSETTINGS_TEXT")));

        colorSelectionBtnBirthday.setText("jXColorSelectionButton1");

        colorSelectionBtnDayOfDeath.setText("jXColorSelectionButton2");

        colorSelectionBtnCompanyAnniversary.setText("jXColorSelectionButton3");

        colorSelectionBtnClubAnniversary.setText("jXColorSelectionButton4");

        colorSelectionBtnTelephoneCall.setText("jXColorSelectionButton5");

        colorSelectionBtnNote.setText("jXColorSelectionButton6");

        colorSelectionBtnDoctorsDate.setText("jXColorSelectionButton7");

        labelAnniversary.setText(bundle.getString("LABEL_ANNIVERSARIES_TEXT"));

        labelSimpleDates.setText(bundle.getString("LABEL_SIMPLEDATES_TEXT"));

        labelBirthday.setText(bundle.getString("BIRTHDAY"));

        labelDayOfDeath.setText(bundle.getString("DAYOFDEATH"));

        labelCompanyAnniversary.setText(bundle.getString("COMPANYANNIVERSARY"));

        labelClubAnniversary.setText(bundle.getString("CLUBANNIVERSARY"));

        labelTelephoneCall.setText(bundle.getString("TELEPHONECALL"));

        labelDoctorsDate.setText(bundle.getString("DOCTORSAPPOINTMENT"));

        labelNote.setText(bundle.getString("NOTE"));

        // Horizontal layout: headings and separators span the full width (preferred 230,
        // stretchable). Each row puts a label column that stretches from 166 next to a button
        // column fixed at 60 pixels, so widening the frame widens only the labels.
        GroupLayout panelAnniversayAndSingleDateLayout = new GroupLayout(panelAnniversayAndSingleDate);
        panelAnniversayAndSingleDate.setLayout(panelAnniversayAndSingleDateLayout);
        panelAnniversayAndSingleDateLayout.setHorizontalGroup(
            panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelAnniversayAndSingleDateLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, labelAnniversary, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, separatorAnniversary, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, labelSimpleDates, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, separatorSimpleDates, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, panelAnniversayAndSingleDateLayout.createSequentialGroup()
                        .add(panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(labelClubAnniversary, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                            .add(labelCompanyAnniversary, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                            .add(labelDayOfDeath, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                            .add(labelBirthday, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, colorSelectionBtnBirthday, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, colorSelectionBtnDayOfDeath, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, colorSelectionBtnCompanyAnniversary, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, colorSelectionBtnClubAnniversary, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                    .add(GroupLayout.TRAILING, panelAnniversayAndSingleDateLayout.createSequentialGroup()
                        .add(panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(labelNote, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                            .add(labelDoctorsDate, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                            .add(labelTelephoneCall, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, colorSelectionBtnTelephoneCall, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, colorSelectionBtnDoctorsDate, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, colorSelectionBtnNote, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        // Vertical layout stacks a heading, a 2-pixel separator and four anniversary rows, then a
        // second heading and separator and three simple-date rows. Each row is a BASELINE group,
        // so the label text lines up with its 19-pixel-high button, and the closing gap absorbs
        // any extra height.
        panelAnniversayAndSingleDateLayout.setVerticalGroup(
            panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelAnniversayAndSingleDateLayout.createSequentialGroup()
                .addContainerGap()
                .add(labelAnniversary)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(separatorAnniversary, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnBirthday, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelBirthday))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnDayOfDeath, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelDayOfDeath))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnCompanyAnniversary, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelCompanyAnniversary))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnClubAnniversary, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelClubAnniversary))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(labelSimpleDates)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(separatorSimpleDates, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnTelephoneCall, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelTelephoneCall))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnDoctorsDate, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelDoctorsDate))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelAnniversayAndSingleDateLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnNote, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelNote))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Added first, so the 1x2 GridLayout places it in the left column.
        panelSettings.add(panelAnniversayAndSingleDate);

        // Still read from the DateDialog bundle; the bundle variable is reassigned only after both
        // columns are built.
        labelFurtherDates.setText(bundle.getString("LABEL_FURHTERDATES_TEXT"));

        labelMeeting.setText(bundle.getString("MEETING"));

        labelBusinessDate.setText(bundle.getString("BUSINESSAPPOINTMENT"));

        labelCallOnCustomers.setText(bundle.getString("CALLONCUSTOMERS"));

        labelExhibition.setText(bundle.getString("EXHIBITION"));

        labelPresentation.setText(bundle.getString("PRESENTATION"));

        labelPrivate.setText(bundle.getString("PRIVATE"));

        labelProject.setText(bundle.getString("PROJECT"));

        labelHoliday.setText(bundle.getString("HOLIDAY"));

        colorSelectionBtnMeeting.setText("jXColorSelectionButton8");

        colorSelectionBtnBusinessDate.setText("jXColorSelectionButton9");

        colorSelectionBtnCallOnCustomers.setText("jXColorSelectionButton12");

        colorSelectionBtnExhibition.setText("jXColorSelectionButton13");

        colorSelectionBtnPresentation.setText("jXColorSelectionButton10");

        colorSelectionBtnPrivate.setText("jXColorSelectionButton14");

        colorSelectionBtnProject.setText("jXColorSelectionButton11");

        colorSelectionBtnHoliday.setText("jXColorSelectionButton15");

        // Same scheme as the left column: one heading and separator, then eight label/button rows,
        // with labels stretching from 166 and buttons fixed at 60 pixels wide.
        GroupLayout panelFurhterDatesLayout = new GroupLayout(panelFurhterDates);
        panelFurhterDates.setLayout(panelFurhterDatesLayout);
        panelFurhterDatesLayout.setHorizontalGroup(
            panelFurhterDatesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelFurhterDatesLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelFurhterDatesLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(separatorFurhterDates, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
                    .add(labelFurtherDates, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, panelFurhterDatesLayout.createSequentialGroup()
                        .add(panelFurhterDatesLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(labelHoliday, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                            .add(labelProject, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                            .add(labelPrivate, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                            .add(labelPresentation, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                            .add(labelExhibition, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                            .add(labelCallOnCustomers, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                            .add(labelBusinessDate, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                            .add(labelMeeting, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelFurhterDatesLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, colorSelectionBtnMeeting, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, colorSelectionBtnBusinessDate, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, colorSelectionBtnCallOnCustomers, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, colorSelectionBtnExhibition, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, colorSelectionBtnPresentation, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, colorSelectionBtnPrivate, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, colorSelectionBtnProject, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, colorSelectionBtnHoliday, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        // Eight baseline-aligned rows of 19-pixel buttons; the trailing gap of at least 14 pixels
        // grows with extra height and keeps the rows packed at the top.
        panelFurhterDatesLayout.setVerticalGroup(
            panelFurhterDatesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelFurhterDatesLayout.createSequentialGroup()
                .addContainerGap()
                .add(labelFurtherDates)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(separatorFurhterDates, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelFurhterDatesLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnMeeting, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelMeeting))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelFurhterDatesLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnBusinessDate, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelBusinessDate))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelFurhterDatesLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnCallOnCustomers, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelCallOnCustomers))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelFurhterDatesLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnExhibition, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelExhibition))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelFurhterDatesLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnPresentation, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelPresentation))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelFurhterDatesLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnPrivate, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelPrivate))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelFurhterDatesLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnProject, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelProject))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelFurhterDatesLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(colorSelectionBtnHoliday, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelHoliday))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        // Second child of the 1x2 grid, so it fills the right column.
        panelSettings.add(panelFurhterDates);

        // From here on, keys are looked up in the global strings bundle, which must contain
        // FUNCTIONS and SAVE.
        bundle = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        panelFunctions.setBorder(BorderFactory.createTitledBorder(bundle.getString("FUNCTIONS")));

        // getResource returns null when the image is not on the classpath, and the ImageIcon(URL)
        // constructor then throws NullPointerException, so the form cannot be built without this
        // icon.
        btnSave.setIcon(new ImageIcon(getClass().getResource("/globalicons/save.gif")));
        btnSave.setText(bundle.getString("SAVE"));
        btnSave.setHorizontalAlignment(SwingConstants.LEFT);
        // The anonymous listener only forwards to btnSaveActionPerformed, which keeps the save
        // logic in a named method.
        btnSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        GroupLayout panelFunctionsLayout = new GroupLayout(panelFunctions);
        panelFunctions.setLayout(panelFunctionsLayout);
        // The save button keeps a fixed width of 120 pixels, and the trailing container gap takes
        // up any remaining width.
        panelFunctionsLayout.setHorizontalGroup(
            panelFunctionsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelFunctionsLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnSave, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelFunctionsLayout.setVerticalGroup(
            panelFunctionsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelFunctionsLayout.createSequentialGroup()
                .add(btnSave)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The settings panel stretches horizontally from a preferred 516, while the functions
        // panel stays at its preferred size to the right; vertically, both sit at the top.
        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelSettings, GroupLayout.DEFAULT_SIZE, 516, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelFunctions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelSettings, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(panelFunctions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Placing the whole form in a scroll pane lets the frame shrink below the form's size
        // while every control stays reachable by scrolling.
        scrollPanePanelBackground.setViewportView(panelBackground);

        // The content pane holds only the scroll pane, with a preferred size of 698 by 303 and
        // free to grow.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(scrollPanePanelBackground, GroupLayout.DEFAULT_SIZE, 698, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(scrollPanePanelBackground, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
        );

        // pack sizes the frame to these preferred sizes; it runs before the constructor loads
        // colors, which change backgrounds but not sizes.
        pack();
    }

    /**
     * Loads the color for each appointment type into the shared SchedulerSettings map and paints
     * the buttons from it. It first asks whether the current user has any row in
     * date_colorsettings; if so it reads that user's rows, otherwise those of user 1.
     */
    private void getColorSettings() {
        // Both queries below run on the object returned by copy().
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Owner of the default colors. Example: user 7 with no stored rows keeps tmpUserId = 1 and
        // sees user 1's colors; pressing save then writes them under 7, so the next load finds
        // user 7's own rows.
        int tmpUserId = 1;

        /* check if color settings of user exist, if not select the default userId */
        dbAccess.setSqlStmt("SELECT userid FROM date_colorsettings WHERE userId = " + userId);
        dbAccess.execSql();
        // Only the first row matters. Its userid equals userId because the query filtered on it,
        // so this branch just switches from the default owner to the user's own settings.
        if (dbAccess.cursorNext()) {
            /* use the user's own settings */
            tmpUserId = dbAccess.getResultInt("userid");
        }

        // Reads every stored type/color pair for the chosen user; the id is an int, so plain
        // concatenation yields a valid statement.
        dbAccess.setSqlStmt("SELECT * FROM date_colorsettings WHERE userId = " + tmpUserId);
        dbAccess.execSql();
        // Cleared before refilling, so entries from an earlier load or save do not remain;
        // afterwards the map holds only the types that have a row for the chosen user.
        SchedulerSettings.getColorForTypeOfDateList().clear();
        while (dbAccess.cursorNext()) {
            String typeOfDateAppellation = dbAccess.getResultString("typeofdateappellation");
            int colorRgb = dbAccess.getResultInt("colorrgb");
            // Color(int) takes red from bits 16 to 23, green from bits 8 to 15 and blue from bits
            // 0 to 7, and sets alpha to 255. For example, colorrgb 16711680 (0xFF0000) gives pure
            // red, and any higher bits in the stored value are ignored.
            Color color = new Color(colorRgb);
            SchedulerSettings.getColorForTypeOfDateList().put(typeOfDateAppellation, color);
        }

        // Each button's background shows the stored color for its type. If the lookup returns null
        // because the chosen user has no row for a type, setBackground(null) makes the button
        // inherit its parent's background color.
        colorSelectionBtnBirthday.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.birthdayType));
        colorSelectionBtnBusinessDate.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.businessType));
        colorSelectionBtnCallOnCustomers.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.callOnCustomersType));
        colorSelectionBtnClubAnniversary.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.clubAnniversaryType));
        colorSelectionBtnCompanyAnniversary.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.companyAnniversaryType));
        colorSelectionBtnDayOfDeath.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.dayOfDeathType));
        colorSelectionBtnDoctorsDate.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.doctorType));
        colorSelectionBtnExhibition.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.exhibitionType));
        colorSelectionBtnHoliday.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.holidayType));
        colorSelectionBtnMeeting.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.meetingType));
        colorSelectionBtnNote.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.noteType));
        colorSelectionBtnPresentation.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.presentationType));
        colorSelectionBtnPrivate.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.privateType));
        colorSelectionBtnProject.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.projectType));
        colorSelectionBtnTelephoneCall.setBackground((Color) SchedulerSettings.getColorForTypeOfDateList().get(Appointment.telephoneType));
    }

    /**
     * Saves the color shown on every button. It clears the shared map, then for each position
     * takes the next appellation and the next button's background, records the pair in the map and
     * passes it to SchedulerFunctions.saveColorSetting with userId. The ActionEvent is not used.
     */
    private void btnSaveActionPerformed(java.awt.event.ActionEvent evt) {
        Iterator iteratorColorSelectionList = colorSelectionBtnList.iterator();
        Iterator iteratorTypeOfDateAppellationList = typeOfDateAppellationList.iterator();
        String typeOfDateAppellation;
        Color color;

        // Cleared first, so afterwards the map holds only the pairs written for this user by the
        // loop below.
        SchedulerSettings.getColorForTypeOfDateList().clear();

        // The loop is driven by the button list alone, so the appellation list must have at least
        // fifteen entries; with fewer, its iterator's next() throws NoSuchElementException after
        // the earlier pairs have already been saved.
        while (iteratorColorSelectionList.hasNext()) {
            typeOfDateAppellation = (String) iteratorTypeOfDateAppellationList.next();
            // The button's background is read as the chosen color, the same property
            // getColorSettings sets on load, so a button the user never changed saves back the
            // color that was loaded.
            color = ((JXColorSelectionButton) iteratorColorSelectionList.next()).getBackground();
            SchedulerSettings.getColorForTypeOfDateList().put(typeOfDateAppellation, color);
            // One call per type, in list order, always under the logged-in user's id rather than
            // the fallback id used for loading.
            SchedulerFunctions.saveColorSetting(typeOfDateAppellation, color, userId);
        }

    }

    /**
     * Left empty, so a refresh request from the host does not reload the colors; only constructing
     * a new dialog does.
     */
    @Override
    public void updateInternalFrame() {
    }

    /**
     * Ignored; getColorSettings takes its database access from Main instead.
     */
    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

    /**
     * Ignored; nothing in this class disables the save button, whatever the write flag is.
     */
    @Override
    public void setAccessRight(boolean write) {
    }

    /**
     * Data sent to this dialog is discarded.
     */
    @Override
    public void receiveData(String type, Object data) {
    }

    /**
     * No transmitter is stored, so this dialog never sends data back.
     */
    @Override
    public void setTransmitter(DialogCommunication transmitter) {
    }
}
