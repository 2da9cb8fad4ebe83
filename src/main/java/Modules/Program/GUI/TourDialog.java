/*
 * Edits flight tours in an internal frame that has three tabs (a form, weather charts and a search
 * panel), with a record table and a button bar for navigation, save, delete and new below them.
 * Selecting a row, by mouse or with the arrow buttons, loads that TourData through
 * fligthTableMouseClicked into updateTab1, which fills the fields, recomputes the speed and
 * rebuilds the charts. saveTourDatas works the other way: it parses both dates, merges in the hour
 * and minute from the spinners, copies every field into aktTour or a new TourData, saves it and
 * selects its row again. aktTour is the state these paths share, and null means the next save
 * creates a record. calcSpeed runs on property changes of the date, distance and spinner fields,
 * and is also called directly after loads and before saves.
 */
package Modules.Program.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.FocusListener;
import Control.Listeners.TablePopupListener;
import Control.Main;
import Control.WorkSpaceController;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Program.Model.Animal;
import Modules.Program.Model.Charts;
import Modules.Program.Model.TourData;

import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.Global;
import Tools.InputControl.InputVerify;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;

import org.jdesktop.swingx.JXTable;

/**
 * Diese Klasse bildet den Flug-Dialog ab.
 *
 */
public class TourDialog extends javax.swing.JInternalFrame implements InternalFrameInit, DialogCommunication {

    /**
     * Taken from Main in the constructor; the calendar handler uses it to get the main frame that
     * owns the month calendar.
     */
    private WorkSpaceController workSpaceController;

    /**
     * Erstellt den Dialog.
     */
    public TourDialog() {
        // Fetched first; initComponents must run next, because every widget field used below stays
        // null until it does.
        workSpaceController = Main.getWorkSpaceController();
        initComponents();
        // focusListener and jFligthTable are field initialisers declared below the constructor,
        // but Java runs them before this body, so both already exist here.
        focusListener.addListener(this);
        inputverifier = new InputVerify(this);

        // A mouse click reloads the form even when it does not change the selection, a case the
        // selection listener below never sees.
        jFligthTable.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                // The handler never reads its event, which is also why other methods call it with
                // null.
                fligthTableMouseClicked(evt);
            }
        });
        // The table is built as a field rather than in initComponents, so it is placed into the
        // scroll pane here.
        jFlightTableScroll.setViewportView(jFligthTable);
        // TableData wraps this same table; the popup listener, save, delete and the row-to-id
        // lookups all work through this one instance.
        tableData = new TableData(jFligthTable);
        // The form follows the selected row, also when the navigation buttons move it.
        tableData.setListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                // Skipping adjusting events stops a drag from loading the record several times.
                // The -1 check keeps clearSelection in BTN_NewActionPerformed from reloading the
                // form it has just blanked.
                if (!evt.getValueIsAdjusting() && jFligthTable.getSelectedRow() != -1) {
                    fligthTableMouseClicked(null);
                }
            }
        });
        // Column index sets passed to TablePopupListener as the static and the unselected columns
        // of the tour view.
        int[] staticColumnsTour = {1, 2};
        int[] unselectedColumns = {3, 4, 5, 6, 7};
        // Binds the table data to the TourData.VIEWNAME view, with column titles looked up in the
        // TableNames bundle.
        tablePopupListenerTour = new TablePopupListener(tableData, TourData.VIEWNAME, "Modules/Program/GUI/TableNames", staticColumnsTour, unselectedColumns, false);
        tablePopupListenerTour.setPropertyFile("Modules/Program/GUI/TourDialog");
        // Rows come back ordered by ID, so BTN_First and BTN_Last reach the lowest and highest ID
        // unless the user sorts the table differently.
        tablePopupListenerTour.setOrderByClause(" ORDER BY ID");
        // Fills the searchPanel tab, which initComponents gave a GridLayout so that the search
        // controls take its whole area.
        tablePopupListenerTour.createSearchPanel(searchPanel);
        // Called last, after the property file, the order clause and the search panel have been
        // set on the listener.
        tablePopupListenerTour.createTableModel();

        jFligthTable.setOpaque(false);
        jFligthTable.setHorizontalScrollEnabled(true);
        // packAll sizes each column to its content once the model is in place; horizontal
        // scrolling keeps wide columns reachable.
        jFligthTable.packAll();

        jGeoNamePanelFrom.setCountry("");
        jGeoNamePanelTo.setCountry("");
        // Each coordinate panel is wired to its place panel, to the panel at the other end and to
        // jDistanceField. This is how a distance between the two points can reach that field;
        // saveTourDatas triggers it through the From panel.
        jLongitudeLatitudePanelFrom.registerLLGeoNamePanel(jGeoNamePanelFrom);
        jLongitudeLatitudePanelTo.registerLLGeoNamePanel(jGeoNamePanelTo);
        jLongitudeLatitudePanelFrom.registerToPanel(jLongitudeLatitudePanelTo);
        jLongitudeLatitudePanelTo.registerToPanel(jLongitudeLatitudePanelFrom);
        jLongitudeLatitudePanelFrom.registerDistanceField(jDistanceField);
        jLongitudeLatitudePanelTo.registerDistanceField(jDistanceField);

        // The spinners get date models only now, replacing the default models from initComponents.
        // The HH:mm editor shows hour and minute, and those are the only parts calcSpeed and
        // saveTourDatas read back.
        jSpinnerTo.setModel(new SpinnerDateModel());
        JSpinner.DateEditor dateEditor = new JSpinner.DateEditor(jSpinnerTo, "HH:mm");
        jSpinnerTo.setEditor(dateEditor);

        jSpinnerFrom.setModel(new SpinnerDateModel());
        dateEditor = new JSpinner.DateEditor(jSpinnerFrom, "HH:mm");
        jSpinnerFrom.setEditor(dateEditor);
    }
    /**
     * Per-instance bundles. initComponents declares its own local bundle, so the labels built
     * there do not come from this field.
     */
    java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Modules/Program/GUI/LanguageStrings");
    java.util.ResourceBundle messages = java.util.ResourceBundle.getBundle("Modules/Program/GUI/MessageStrings");
    private int selectedRow = -1;
    private DBAccess dbAccess;
    private DBQueryConstructor dbqc;
    /**
     * Becomes the frame title: empty while the frame is built, then the name of the tour that
     * updateTab1 loaded last.
     */
    private String titleString = "";
    /**
     * Created here rather than by the GUI builder, and put into jFlightTableScroll by the
     * constructor.
     */
    private JXTable jFligthTable = new JXTable();
    private FocusListener focusListener = new FocusListener();
    private InputVerify inputverifier;
    private TableData tableData;
    private TablePopupListener tablePopupListenerTour;
    /**
     * The tour shown in the form. fligthTableMouseClicked loads it, saveTourDatas updates it in
     * place or replaces it with the saved tour, and BTN_New, BTN_Delete and an empty table set it
     * to null so the next save inserts a new record.
     */
    private TourData aktTour = null;

    /**
     * Builds the widgets and the GroupLayouts for the three tabs, the button bar and the table. It
     * runs first in the constructor, and all later set-up depends on the fields it creates.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        jMainTab = new javax.swing.JTabbedPane();
        jTourMain = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jFNR = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jFName = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        jFDesc = new javax.swing.JTextPane();
        LABEL_START = new javax.swing.JLabel();
        LABEL_END = new javax.swing.JLabel();
        jStartDate = new javax.swing.JTextField();
        jEndDate = new javax.swing.JTextField();
        jStartDateBTN = new javax.swing.JButton();
        jEndDateBTN = new javax.swing.JButton();
        jDistanceField = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jGeoNamePanelFrom = new Tools.JavaExtensions.GUI.JGeoNamePanel();
        jLongitudeLatitudePanelFrom = new Tools.JavaExtensions.GUI.JLongitudeLatitudePanel();
        weatherFrom = new Modules.Program.GUI.WeatherPanel();
        jPanel3 = new javax.swing.JPanel();
        jGeoNamePanelTo = new Tools.JavaExtensions.GUI.JGeoNamePanel();
        jLongitudeLatitudePanelTo = new Tools.JavaExtensions.GUI.JLongitudeLatitudePanel();
        weatherTo = new Modules.Program.GUI.WeatherPanel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jSpinnerFrom = new javax.swing.JSpinner();
        jSpinnerTo = new javax.swing.JSpinner();
        jLabel7 = new javax.swing.JLabel();
        jSpeed = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jPigeonName = new javax.swing.JTextField();
        jGetPigeon = new javax.swing.JButton();
        jChartPanel = new javax.swing.JPanel();
        chartThermoFrom = new javax.swing.JPanel();
        chartThermoTo = new javax.swing.JPanel();
        searchPanel = new javax.swing.JPanel();
        jFlightTableScroll = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        BTN_Delete = new javax.swing.JButton();
        BTN_Add = new javax.swing.JButton();
        BTN_New = new javax.swing.JButton();
        BTN_Print = new javax.swing.JButton();
        BTN_First = new javax.swing.JButton();
        BTN_Prv = new javax.swing.JButton();
        BTN_Last = new javax.swing.JButton();
        BTN_Next = new javax.swing.JButton();
        CURRENT_DATA = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        ALL_DATA = new javax.swing.JTextField();

        // The title is empty here; updateTab1 replaces it with the tour name.
        setTitle(titleString);

        // This local bundle hides the field of the same name, so every label text in this method
        // comes from the TourDialog bundle.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Modules/Program/GUI/TourDialog");
        jLabel1.setText(bundle.getString("TourDialog.jLabel1.text")); // NOI18N

        jFNR.setText("");

        jLabel2.setText(bundle.getString("TourDialog.jLabel2.text")); // NOI18N

        jLabel3.setText(bundle.getString("TourDialog.jLabel3.text")); // NOI18N

        jFName.setText("");

        jFDesc.setText("");
        jScrollPane1.setViewportView(jFDesc);

        LABEL_START.setText(bundle.getString("TourDialog.LABEL_START.text")); // NOI18N

        LABEL_END.setText(bundle.getString("TourDialog.LABEL_END.text")); // NOI18N

        jStartDate.setText("");
        // Property changes on both date fields rerun calcSpeed, which returns at once until both
        // dates and the distance have text.
        jStartDate.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                calcSpeed(evt);
            }
        });

        jEndDate.setText("");
        jEndDate.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                calcSpeed(evt);
            }
        });

        jStartDateBTN.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        // Both calendar buttons share one handler, and it uses this action command to pick the
        // field it fills.
        jStartDateBTN.setActionCommand("StartDate");
        jStartDateBTN.setOpaque(false);
        jStartDateBTN.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jStartDateBTNbtnOpenCalendar(evt);
            }
        });

        jEndDateBTN.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        // EndDate makes jStartDateBTNbtnOpenCalendar write into jEndDate instead of jStartDate.
        jEndDateBTN.setActionCommand("EndDate");
        jEndDateBTN.setOpaque(false);
        jEndDateBTN.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jStartDateBTNbtnOpenCalendar(evt);
            }
        });

        jDistanceField.setText("\n");
        // A changed distance also reruns calcSpeed.
        jDistanceField.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                calcSpeed(evt);
            }
        });

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("TourDialog.jPanel2.border.title"))); // NOI18N

        // weatherFrom is initialised before it is laid out in jPanel2; weatherTo gets the same
        // call below before jPanel3 is laid out.
        weatherFrom.init();

        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(weatherFrom, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, jLongitudeLatitudePanelFrom, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, jGeoNamePanelFrom, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(jGeoNamePanelFrom, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLongitudeLatitudePanelFrom, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(weatherFrom, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("TourDialog.jPanel3.border.title"))); // NOI18N

        weatherTo.init();

        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jGeoNamePanelTo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(jLongitudeLatitudePanelTo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(weatherTo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jGeoNamePanelTo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLongitudeLatitudePanelTo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(weatherTo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        jLabel4.setText(bundle.getString("TourDialog.jLabel4.text")); // NOI18N

        jLabel5.setText(bundle.getString("TourDialog.jLabel5.text")); // NOI18N

        jLabel6.setText(bundle.getString("TourDialog.jLabel6.text")); // NOI18N

        // The time spinners feed calcSpeed as well, so the speed follows changes to the departure
        // or arrival time.
        jSpinnerFrom.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                calcSpeed(evt);
            }
        });

        jSpinnerTo.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                calcSpeed(evt);
            }
        });

        jLabel7.setText(bundle.getString("TourDialog.jLabel7.text")); // NOI18N

        jSpeed.setText("");

        jLabel9.setText(bundle.getString("TourDialog.jLabel9.text")); // NOI18N

        jPigeonName.setText("");

        jGetPigeon.setText("..");
        // Opens the pigeon picker; the chosen animal arrives later through receiveData.
        jGetPigeon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jGetPigeonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jTourMainLayout = new org.jdesktop.layout.GroupLayout(jTourMain);
        jTourMain.setLayout(jTourMainLayout);
        jTourMainLayout.setHorizontalGroup(
            jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jTourMainLayout.createSequentialGroup()
                .addContainerGap()
                .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jTourMainLayout.createSequentialGroup()
                        .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel2)
                            .add(jLabel1)
                            .add(jLabel3))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                            .add(jFName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                            .add(jFNR, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE))
                        .add(89, 89, 89)
                        .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(LABEL_END)
                            .add(LABEL_START)
                            .add(jLabel5)
                            .add(jLabel6)
                            .add(jLabel9))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jTourMainLayout.createSequentialGroup()
                                .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jEndDate, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jStartDate, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                                    .add(jSpinnerFrom, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(jPigeonName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                    .add(jEndDateBTN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 16, Short.MAX_VALUE)
                                    .add(jStartDateBTN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 16, Short.MAX_VALUE)
                                    .add(jGetPigeon, 0, 0, Short.MAX_VALUE))
                                .add(8, 8, 8))
                            .add(jSpinnerTo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(23, 23, 23))
                    .add(jTourMainLayout.createSequentialGroup()
                        .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 317, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .add(jTourMainLayout.createSequentialGroup()
                        .add(jLabel4)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jDistanceField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(39, 39, 39)
                        .add(jLabel7)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jSpeed, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(198, Short.MAX_VALUE))))
        );
        jTourMainLayout.setVerticalGroup(
            jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jTourMainLayout.createSequentialGroup()
                .addContainerGap()
                .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jTourMainLayout.createSequentialGroup()
                        .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jFNR, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel1))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel2)
                            .add(jFName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel3)
                            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(jTourMainLayout.createSequentialGroup()
                        .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(LABEL_START)
                            .add(jStartDateBTN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jStartDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jTourMainLayout.createSequentialGroup()
                                .add(6, 6, 6)
                                .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(jLabel5)
                                    .add(jSpinnerFrom, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(LABEL_END)
                                    .add(jEndDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(jLabel6)
                                    .add(jSpinnerTo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(jLabel9)
                                    .add(jPigeonName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(jGetPigeon, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                            .add(jTourMainLayout.createSequentialGroup()
                                .add(30, 30, 30)
                                .add(jEndDateBTN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(jPanel3, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jTourMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel4)
                    .add(jDistanceField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel7)
                    .add(jSpeed, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(22, Short.MAX_VALUE))
        );
        // First tab: the tour form, with both place panels side by side and distance and speed
        // below them.
        jMainTab.addTab(bundle.getString("TourDialog.jTourMain.TabConstraints.tabTitle"), jTourMain); // NOI18N

        // GridLayout(1, 0) lets the single chart that createCharts adds fill the panel; the chart
        // is replaced on each load.
        chartThermoFrom.setLayout(new java.awt.GridLayout(1, 0));
        chartThermoFrom.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("TourDialog.jPanel2.border.title"))); // NOI18N
        chartThermoFrom.setOpaque(false);

        chartThermoTo.setLayout(new java.awt.GridLayout(1, 0));
        // The To chart panel reuses the jPanel3 title, just as the From chart panel reuses the
        // jPanel2 title.
        chartThermoTo.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("TourDialog.jPanel3.border.title"))); // NOI18N

        org.jdesktop.layout.GroupLayout jChartPanelLayout = new org.jdesktop.layout.GroupLayout(jChartPanel);
        jChartPanel.setLayout(jChartPanelLayout);
        jChartPanelLayout.setHorizontalGroup(
            jChartPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jChartPanelLayout.createSequentialGroup()
                .add(chartThermoFrom, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(chartThermoTo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 336, Short.MAX_VALUE))
        );
        jChartPanelLayout.setVerticalGroup(
            jChartPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(chartThermoFrom, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
            .add(chartThermoTo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
        );
        // Second tab: one weather chart for each end of the tour.
        jMainTab.addTab(bundle.getString("TourDialog.jChartPanel.TabConstraints.tabTitle"), jChartPanel); // NOI18N

        // Third tab. It stays empty here, and TablePopupListener.createSearchPanel fills it in the
        // constructor.
        searchPanel.setLayout(new java.awt.GridLayout());
        jMainTab.addTab(bundle.getString("TourDialog.searchPanel.TabConstraints.tabTitle"), searchPanel); // NOI18N

        BTN_Delete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete_small.gif"))); // NOI18N
        // Button captions come from the shared global bundle rather than from the dialog bundle.
        java.util.ResourceBundle bundle1 = java.util.ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        BTN_Delete.setText(bundle1.getString("DELETE")); // NOI18N
        BTN_Delete.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        BTN_Delete.setMargin(new java.awt.Insets(2, 5, 2, 5));
        BTN_Delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BTN_DeleteActionPerformed(evt);
            }
        });

        BTN_Add.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save_small.gif"))); // NOI18N
        BTN_Add.setText(bundle1.getString("SAVE")); // NOI18N
        BTN_Add.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        BTN_Add.setMargin(new java.awt.Insets(2, 5, 2, 5));
        BTN_Add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The save button goes to saveTourDatas, which handles both new and existing
                // tours.
                saveTourDatas(evt);
            }
        });

        BTN_New.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new_small.gif"))); // NOI18N
        BTN_New.setText(bundle1.getString("NEW")); // NOI18N
        BTN_New.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        BTN_New.setMargin(new java.awt.Insets(2, 5, 2, 5));
        BTN_New.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BTN_NewActionPerformed(evt);
            }
        });

        BTN_Print.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/print_small.gif"))); // NOI18N
        BTN_Print.setText(bundle1.getString("PRINT")); // NOI18N
        BTN_Print.setActionCommand("PRINTMENU");
        // Print starts disabled, and this class gives it no listener.
        BTN_Print.setEnabled(false);
        BTN_Print.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        BTN_Print.setMargin(new java.awt.Insets(2, 5, 2, 5));

        // The four arrow buttons only change the table selection; the selection listener set in
        // the constructor then loads the row.
        BTN_First.setText("|<");
        BTN_First.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BTN_FirstActionPerformed(evt);
            }
        });

        BTN_Prv.setText("<");
        BTN_Prv.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BTN_PrvActionPerformed(evt);
            }
        });

        BTN_Last.setText(">|");
        BTN_Last.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BTN_LastActionPerformed(evt);
            }
        });

        BTN_Next.setText(">");
        BTN_Next.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BTN_NextActionPerformed(evt);
            }
        });

        CURRENT_DATA.setText("");

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel8.setText("/");

        // ALL_DATA shows the row count and is read-only; updateTab1 compares its text with 0 to
        // decide whether to fill the form.
        ALL_DATA.setEditable(false);
        ALL_DATA.setText("");

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(BTN_First)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(BTN_Prv)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(BTN_Next)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(BTN_Last)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(CURRENT_DATA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 39, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel8)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(ALL_DATA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 39, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(BTN_Add)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(BTN_Delete)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(BTN_New)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(BTN_Print)
                .addContainerGap(40, Short.MAX_VALUE))
        );

        // Save, delete, new and print are forced to the same width.
        jPanel1Layout.linkSize(new java.awt.Component[] {BTN_Add, BTN_Delete, BTN_New, BTN_Print}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(BTN_First)
                .add(BTN_Prv)
                .add(BTN_Next)
                .add(BTN_Last)
                .add(CURRENT_DATA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(jLabel8)
                .add(ALL_DATA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(BTN_Add)
                .add(BTN_Delete)
                .add(BTN_New)
                .add(BTN_Print))
        );

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jMainTab, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 684, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jFlightTableScroll, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 684, Short.MAX_VALUE)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(jMainTab, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jFlightTableScroll, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 71, Short.MAX_VALUE)
                .add(9, 9, 9))
        );

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 700 by 650 frame on the screen; on a 1920 by 1080 screen it is placed at x =
        // 610, y = 215.
        setBounds((screenSize.width-700)/2, (screenSize.height-650)/2, 700, 650);
    }//GEN-END:initComponents

    /**
     * Asks the workspace to open the pigeon population frame, passing this dialog, a
     * DialogCommunication, as the receiver; the reply is handled by receiveData with type pigeon.
     */
    private void jGetPigeonActionPerformed(java.awt.event.ActionEvent evt) {
        Main.getWorkSpaceController().openInternalFrameToSend((PopulationModulPigeon.class).getName(), this);
    }


    /**
     * Computes the speed in metres per minute from the two date fields, the spinner times and the
     * distance field, and writes it to jSpeed. It ignores evt, so it can be called with null after
     * loads and before saves.
     */
    private void calcSpeed(java.beans.PropertyChangeEvent evt) {
        // Speed is computed only when both date fields and the distance field hold text; otherwise
        // jSpeed keeps its last value. This early exit also stops the spinner editors being cast
        // to JSpinner.DateEditor during construction, while the date fields are still empty and
        // before the constructor installs the date editors. A date that cannot be read also leaves
        // jSpeed as it is; saveTourDatas then marks its label red.
        if (jStartDate.getText().length() > 0 && jEndDate.getText().length() > 0 && jDistanceField.getText().length() > 0) {
            Calendar from = Calendar.getInstance();
            // The Calendar.getInstance values above are replaced at once by the parsed dates; a
            // null result for either date is handled just below.
            from = CalendarFunctions.parseCalendar(jStartDate.getText());
            Calendar to = Calendar.getInstance();
            to = CalendarFunctions.parseCalendar(jEndDate.getText());
            if (from == null || to == null) {
                return;
            }

            Calendar time = Calendar.getInstance();
            // Only hour and minute are taken from the spinner; the date part of its value is
            // dropped, and seconds keep whatever the parsed date had.
            time.setTime(((JSpinner.DateEditor) jSpinnerFrom.getEditor()).getModel().getDate());
            from.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            from.set(Calendar.MINUTE, time.get(Calendar.MINUTE));

            time.setTime(((JSpinner.DateEditor) jSpinnerTo.getEditor()).getModel().getDate());
            to.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            to.set(Calendar.MINUTE, time.get(Calendar.MINUTE));

            // calcDifference gives the span from departure to arrival, and the next step turns it
            // into minutes.
            double diff = CalendarFunctions.calcDifference(from, to);

            // Zeitdifferenz in Minuten, Strecke in Metern
            diff /= (60000);

            // The distance text is read as kilometres and scaled to metres, so 100 becomes 100000.
            double dist = ToolClass.stringToDouble(jDistanceField.getText(), 5);
            dist *= 1000;

            // A zero time span or a zero distance gives 0 instead of a division by zero. For
            // example, 100 km over 2 hours, or 7200000 ms, gives 100000 / 120 = 833.33 m / min.
            double speed = (diff * dist == 0) ? 0 : dist / diff;
            // jSpeed is for display only: saveTourDatas does not copy it into the tour, which
            // stores the distance text and the two times instead.
            jSpeed.setText(ToolClass.doubleToString(speed, 2) + " m / min");
        }
    }

    /**
     * Validates and stores the form. Empty date fields become null dates, and a date that cannot
     * be read turns its label red and stops the save. Otherwise every field is copied into the
     * current or a new TourData, the tour is saved, and the table is reloaded with that tour
     * selected again.
     */
    private void saveTourDatas(java.awt.event.ActionEvent evt) {
        // Coordinates filled in from a chosen place do not update the distance by themselves.
        jLongitudeLatitudePanelFrom.calcDistance();
        // Recomputes the speed from the refreshed distance before any field is read.
        calcSpeed(null);
        // Two formats are tried for each date: the global format first, then the long locale
        // format that updateTab1 uses when it fills the fields, so a loaded date can be saved back
        // without being retyped.
        SimpleDateFormat sdf_full = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.FULL);
        SimpleDateFormat sdf = Global.getDateFormat();
        Calendar start;
        start = Calendar.getInstance();
        Calendar ende;
        ende = Calendar.getInstance();

        // An empty field is stored as a null date rather than rejected.
        if (jStartDate.getText().equals("")) {
            start = null;
        }
        if (jEndDate.getText().equals("")) {
            ende = null;
        }

        if (start != null) {
            try {
                // Parsing replaces the whole date, so the time of day is set from the spinner
                // further down.
                start.setTime(sdf.parse(jStartDate.getText()));
                LABEL_START.setForeground(Color.BLACK);
            } catch (ParseException e) {
                try {
                    start.setTime(sdf_full.parse(jStartDate.getText()));
                    LABEL_START.setForeground(Color.BLACK);
                } catch (ParseException e_f) {
                    // The red label marks the field that failed. Returning here saves nothing, not
                    // even the fields that did parse.
                    LABEL_START.setForeground(Color.RED);
                    return;
                }
            }
        }
        if (ende != null) {
            try {
                ende.setTime(sdf.parse(jEndDate.getText()));
                LABEL_END.setForeground(Color.BLACK);
            } catch (ParseException e) {
                try {
                    ende.setTime(sdf_full.parse(jEndDate.getText()));
                    LABEL_END.setForeground(Color.BLACK);
                } catch (ParseException e_f) {
                    // Same handling for the arrival date; a label turned red by an earlier failed
                    // save goes back to black above as soon as its date parses.
                    LABEL_END.setForeground(Color.RED);
                    return;
                }
            }
        }

        // Merges hour and minute from the spinner into the parsed date. For example, a parsed date
        // at 00:00 with the spinner at 07:30 becomes that date at 07:30.
        if (start != null) {
            Calendar time = Calendar.getInstance();
            time.setTime(((JSpinner.DateEditor) jSpinnerFrom.getEditor()).getModel().getDate());
            start.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            start.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        }
        if (ende != null) {
            Calendar time = Calendar.getInstance();
            time.setTime(((JSpinner.DateEditor) jSpinnerTo.getEditor()).getModel().getDate());
            ende.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            ende.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        }

        // Reusing aktTour makes the save an update of the loaded tour; when none is loaded a new
        // TourData is created.
        TourData tour = (aktTour == null ? new TourData() : aktTour);

        tour.setFNR(jFNR.getText());
        tour.setFNAME(jFName.getText());
        tour.setFDESC(jFDesc.getText());
        tour.setFDEPART(start);
        tour.setFARRIVAL(ende);
        tour.setPigeon(jPigeonName.getText());
        // The distance is stored as the raw field text, not as the parsed number calcSpeed uses.
        tour.setDistance(jDistanceField.getText());

        // Departure country, place, postcode, coordinates and weather come from the left-hand
        // panels.
        tour.setDepartCountry(jGeoNamePanelFrom.getCountryCode());
        tour.setDepartPlace(jGeoNamePanelFrom.getResidence());
        tour.setDepartPostCode(jGeoNamePanelFrom.getPostcode());
        tour.setDepartLatitude(jLongitudeLatitudePanelFrom.getLatitude());
        tour.setDepartLongitude(jLongitudeLatitudePanelFrom.getLongitude());
        tour.setDepartWCharacteristic(weatherFrom.getCharateristic());
        tour.setDepartWDirection(weatherFrom.getDirection());
        tour.setDepartWSpeed(weatherFrom.getSpeed());
        tour.setDepartWTemperature(weatherFrom.getTemperature());

        // Arrival values come from the right-hand panels, in the same order.
        tour.setArrivalCountry(jGeoNamePanelTo.getCountryCode());
        tour.setArrivalPlace(jGeoNamePanelTo.getResidence());
        tour.setArrivalPostCode(jGeoNamePanelTo.getPostcode());
        tour.setArrivalLatitude(jLongitudeLatitudePanelTo.getLatitude());
        tour.setArrivalLongitude(jLongitudeLatitudePanelTo.getLongitude());
        tour.setArrivalWCharacteristic(weatherTo.getCharateristic());
        tour.setArrivalWDirection(weatherTo.getDirection());
        tour.setArrivalWSpeed(weatherTo.getSpeed());
        tour.setArrivalWTemperature(weatherTo.getTemperature());

        // Saved before the table is reloaded, so the reload can include this tour.
        tour.saveTourData();

        aktTour = tour;
        // Reloads the table so the new or changed row appears; gt.selectTableRow then selects it
        // by the tour's id.
        tableData.update("Modules/Program/GUI/LanguageStrings");
        gt.selectTableRow(jFligthTable, tableData, aktTour.getID());
        // Loads aktTour again through TourData.getTourData for the selected id and refills the
        // form from it.
        fligthTableMouseClicked(null);
        // Counters: the total number of rows, and the 1-based index of the selected row, which
        // shows 0 when nothing is selected.
        ALL_DATA.setText(String.valueOf(jFligthTable.getRowCount()));
        CURRENT_DATA.setText(String.valueOf(jFligthTable.getSelectedRow() + 1));
    }

    /**
     * Moves the selection one row down. On the last row, or with no selection, it passes the
     * current index back. For example, with 5 rows, row 2 goes to 3 and row 4 stays at 4.
     */
    private void BTN_NextActionPerformed(java.awt.event.ActionEvent evt) {
        int newRow = ((jFligthTable.getRowCount() - 1 != jFligthTable.getSelectedRow()) && jFligthTable.getSelectedRow() != -1) ? jFligthTable.getSelectedRow() + 1 : jFligthTable.getSelectedRow();
        jFligthTable.changeSelection(newRow, 0, false, false);
    }

    /**
     * Jumps to the last row, but only when some row is already selected.
     */
    private void BTN_LastActionPerformed(java.awt.event.ActionEvent evt) {
        if (jFligthTable.getSelectedRow() != -1) {
            jFligthTable.changeSelection(jFligthTable.getRowCount() - 1, 0, false, false);
        }
    }

    /**
     * Moves one row up. Row 0 and the no-selection case keep the current index, so row 3 goes to 2
     * and row 0 stays at 0.
     */
    private void BTN_PrvActionPerformed(java.awt.event.ActionEvent evt) {
        int newRow = (0 != jFligthTable.getSelectedRow() && jFligthTable.getSelectedRow() != -1) ? jFligthTable.getSelectedRow() - 1 : jFligthTable.getSelectedRow();
        jFligthTable.changeSelection(newRow, 0, false, false);
    }

    /**
     * Jumps to row 0, but only when some row is selected.
     */
    private void BTN_FirstActionPerformed(java.awt.event.ActionEvent evt) {
        if (jFligthTable.getSelectedRow() != -1) {
            jFligthTable.changeSelection(0, 0, false, false);
        }
    }

    /**
     * Clears the text fields and both weather panels and drops aktTour, so the next save inserts a
     * new tour. Distance, places, coordinates and the time spinners keep their values.
     */
    private void BTN_NewActionPerformed(java.awt.event.ActionEvent evt) {
        // Alles wird zurückgesetzt
        jFNR.setText("");
        jFName.setText("");
        jFDesc.setText("");
        jStartDate.setText("");
        jEndDate.setText("");
        jPigeonName.setText("");

        weatherFrom.reset();
        weatherTo.reset();

        aktTour = null;
        // Clearing the selection sends a selection event with no row, which the listener ignores,
        // so the blanked form is not reloaded.
        jFligthTable.clearSelection();
        ALL_DATA.setText(String.valueOf(jFligthTable.getRowCount()));
        // With no selection this shows 0.
        CURRENT_DATA.setText(String.valueOf(jFligthTable.getSelectedRow() + 1));

    }

    /**
     * Deletes the selected tour through DBHelpFunctions, reloads the table, then blanks the form
     * through BTN_NewActionPerformed.
     */
    private void BTN_DeleteActionPerformed(java.awt.event.ActionEvent evt) {
        DBHelpFunctions.deleteFromTable(jFligthTable, tableData, TourData.DBNAME);
        tableData.update("Modules/Program/GUI/LanguageStrings");
        // BTN_NewActionPerformed sets aktTour to null too; either way, a later save cannot write
        // to the deleted tour's object.
        aktTour = null;
        BTN_NewActionPerformed(null);
    }

    /**
     * Loads the tour for the selected row into aktTour and then into the form.
     */
    private void fligthTableMouseClicked(java.awt.event.MouseEvent evt) {
        int id = gt.getSelIdFromTable(jFligthTable, tableData);
        // A null result is allowed: updateTab1 then works with an empty TourData.
        aktTour = TourData.getTourData(id);
        updateTab1(aktTour);
    }

    /**
     * Copies a tour into every field, then recomputes the speed and redraws both charts. A null
     * tour is shown as an empty one.
     */
    private void updateTab1(TourData tour) {
        if (tour == null) {
            tour = new TourData();
        }
        // ALL_DATA still holds the count written by the previous update, because this method sets
        // it only at the end. When that count is 0 the fields are left as they are, and only the
        // title and counters change.
        if (!ALL_DATA.getText().equals("0")) {
            // Dates are written in the long locale format, which saveTourDatas accepts as its
            // second format.
            SimpleDateFormat sdf = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.FULL);

            jFNR.setText(tour.getFNR());
            jFName.setText(tour.getFNAME());
            jFDesc.setText(tour.getFDESC());
            Calendar time = tour.getFDEPART();
            // A missing date clears the field and leaves the spinner at its current time.
            jStartDate.setText((time != null ? sdf.format(tour.getFDEPART().getTime()) : ""));
            if (time != null) {
                // The spinner receives the full date but shows and yields only hour and minute.
                jSpinnerFrom.setValue(time.getTime());
            }
            time = tour.getFARRIVAL();
            jEndDate.setText((time != null ? sdf.format(tour.getFARRIVAL().getTime()) : ""));
            if (time != null) {
                jSpinnerTo.setValue(time.getTime());
            }
            jPigeonName.setText(tour.getPigeon());
            jDistanceField.setText(tour.getDistance());

            jGeoNamePanelFrom.setCountry(tour.getDepartCountry());
            jGeoNamePanelFrom.setPostcode(tour.getDepartPostCode());
            jGeoNamePanelFrom.setResidence(tour.getDepartPlace());
            jLongitudeLatitudePanelFrom.setLatitude(tour.getDepartLatitude());
            jLongitudeLatitudePanelFrom.setLongitude(tour.getDepartLongitude());
            weatherFrom.setCharateristic(tour.getDepartWCharacteristic());
            weatherFrom.setDirection(tour.getDepartWDirection());
            weatherFrom.setSpeed(tour.getDepartWSpeed());
            weatherFrom.setTemperature(tour.getDepartWTemperature());

            jGeoNamePanelTo.setCountry(tour.getArrivalCountry());
            jGeoNamePanelTo.setPostcode(tour.getArrivalPostCode());
            jGeoNamePanelTo.setResidence(tour.getArrivalPlace());
            jLongitudeLatitudePanelTo.setLatitude(tour.getArrivalLatitude());
            jLongitudeLatitudePanelTo.setLongitude(tour.getArrivalLongitude());
            weatherTo.setCharateristic(tour.getArrivalWCharacteristic());
            weatherTo.setDirection(tour.getArrivalWDirection());
            weatherTo.setSpeed(tour.getArrivalWSpeed());
            weatherTo.setTemperature(tour.getArrivalWTemperature());

            // Called after the dates, spinners and distance are all set, so the speed matches the
            // loaded tour.
            calcSpeed(null);

            // Runs after the weather panels are filled, because the charts are built from their
            // values.
            createCharts();

        }
        // The title is taken from the tour name even when the fields were not filled.
        titleString = tour.getFNAME();
        setTitle(titleString);
        // The counters are refreshed last, and the next call reads this ALL_DATA value in its
        // check above.
        ALL_DATA.setText(String.valueOf(jFligthTable.getRowCount()));
        CURRENT_DATA.setText(String.valueOf(jFligthTable.getSelectedRow() + 1));
    }

    /**
     * Opens the month calendar for the start or end date field, chosen by the button's action
     * command. An empty result, such as closing the calendar without picking a day, puts the
     * previous text back.
     */
    private void jStartDateBTNbtnOpenCalendar(java.awt.event.ActionEvent evt) {
        JTextField field = null;
        if (evt.getActionCommand().equals("StartDate")) {
            field = jStartDate;
        } else if (evt.getActionCommand().equals("EndDate")) {
            field = jEndDate;
        }

        String tmp = field.getText();
        // The calendar is owned by the workspace main frame and receives the field itself.
        field.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), field));
        if (field.getText().length() < 1) {
            field.setText(tmp);
        }
    }

    /**
     * Läd das Logo und zeigt es an.
     * @param path enthält den Speicherort des Logos.
     * @param panel auf dem das Logo angezeigt wird.
     * @param label die Anzeige, auf der das Logo zu sehen ist.
     */
    private void setLogo(String path, JPanel panel, JLabel label) {
        // Turns each * in the stored path into / before the file check.
        path = path.replace("*", "/");
        File file = new File(path);
        // Existiert das File?
        if (!file.isFile()) {
            path = "";
            label.setIcon(null);
            return;
        }
        // Only an existing file gets here; gt.loadIconWithoutChooser shows the image on the label
        // inside the panel.
        ImageIcon image = new ImageIcon(path);
        gt.loadIconWithoutChooser(panel, label, image);
    }

    /**
     * Aktualisiert die Oberfläche.
     */
    public void updateInternalFrame() {
        // Refreshes the frame's look; createCharts calls the same method after swapping the
        // charts.
        this.updateUI();
    }

    /**
     * Stores the database access, then shows the first tour, or clears the current tour when the
     * table is empty.
     */
    public void setDBAccess(DBAccess dbAccess) {
        this.dbAccess = dbAccess;

        if (jFligthTable.getRowCount() != 0) {
            jFligthTable.changeSelection(0, 0, false, false);
            // Also called directly, because selecting row 0 when it is already selected sends no
            // event, so the listener would not load it.
            fligthTableMouseClicked(null);
        } else {
            // With no rows the selection is cleared and aktTour is dropped, so a save creates a
            // new tour.
            jFligthTable.changeSelection(-1, 0, false, false);
            aktTour = null;
        }
    }

    /**
     * The body is empty, so the read, write and delete flags have no effect on this dialog.
     */
    public void setAccessRight(boolean read, boolean write, boolean delete) {
    }
    /**
     * Set through setTransmitter.
     */
    private DialogCommunication transmitter;

    /**
     * Speichert die Referrenz auf einen DialogCommunication und ermöglicht so die Kommunikation
     * @param transmitter DialogCommunication Referenz
     */
    public void setTransmitter(DialogCommunication transmitter) {
        this.transmitter = transmitter;
    }

    /**
     * Diese Methode wird als Übergabe an den Empfänger benutzt
     * @param type String repräsentiert den Typ des Objektes, der hinter dem Object steckt
     * @param data Object
     */
    public void receiveData(String type, Object data) {
        String name = "";
        String addr = "";
        int id = -1;
        // Only the pigeon type is handled: data carries the animal id as a String, and the
        // matching animal's name goes into jPigeonName. Any other type only makes the frame
        // visible.
        if (type.compareTo("pigeon") == 0) {
            try {
                id = Integer.parseInt((String) data);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            // When no animal is found for the id, the name field stays as it was and the method
            // returns before setVisible.
            Animal animal = Animal.getAnimal(id);
            if (animal == null) {
                return;
            }
            String text = animal.getName();
            jPigeonName.setText(text);
        }
        // Shows the dialog again after the picker frame has sent its data.
        setVisible(true);
    }

    /**
     * The body is empty, so the write flag has no effect.
     */
    public void setAccessRight(boolean write) {
    }

    /**
     * Replaces each chart panel's content with a new weather chart built from that side's wind
     * direction, temperature and wind speed. Calling removeAll first keeps one chart per side.
     */
    private void createCharts() {
        chartThermoFrom.removeAll();
        chartThermoFrom.add(Charts.getWeatherInfo(weatherFrom.getDirection(), weatherFrom.getTemperature(), weatherFrom.getSpeed()));
        chartThermoTo.removeAll();
        chartThermoTo.add(Charts.getWeatherInfo(weatherTo.getDirection(), weatherTo.getTemperature(), weatherTo.getSpeed()));
        // Refreshes the frame so the new charts are painted.
        this.updateUI();
    }

// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField ALL_DATA;
    private javax.swing.JButton BTN_Add;
    private javax.swing.JButton BTN_Delete;
    private javax.swing.JButton BTN_First;
    private javax.swing.JButton BTN_Last;
    private javax.swing.JButton BTN_New;
    private javax.swing.JButton BTN_Next;
    private javax.swing.JButton BTN_Print;
    private javax.swing.JButton BTN_Prv;
    /**
     * 1-based index of the selected row, or 0 when no row is selected.
     */
    private javax.swing.JTextField CURRENT_DATA;
    /**
     * Turns red when saveTourDatas cannot parse the arrival date, and black again when it can.
     */
    private javax.swing.JLabel LABEL_END;
    /**
     * Turns red when saveTourDatas cannot parse the departure date, and black again when it can.
     */
    private javax.swing.JLabel LABEL_START;
    private javax.swing.JPanel chartThermoFrom;
    private javax.swing.JPanel chartThermoTo;
    private javax.swing.JPanel jChartPanel;
    /**
     * Distance as calcSpeed reads it: kilometres, which it scales to metres.
     */
    private javax.swing.JTextField jDistanceField;
    private javax.swing.JTextField jEndDate;
    private javax.swing.JButton jEndDateBTN;
    private javax.swing.JTextPane jFDesc;
    private javax.swing.JTextField jFNR;
    private javax.swing.JTextField jFName;
    private javax.swing.JScrollPane jFlightTableScroll;
    private Tools.JavaExtensions.GUI.JGeoNamePanel jGeoNamePanelFrom;
    private Tools.JavaExtensions.GUI.JGeoNamePanel jGeoNamePanelTo;
    private javax.swing.JButton jGetPigeon;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private Tools.JavaExtensions.GUI.JLongitudeLatitudePanel jLongitudeLatitudePanelFrom;
    private Tools.JavaExtensions.GUI.JLongitudeLatitudePanel jLongitudeLatitudePanelTo;
    private javax.swing.JTabbedPane jMainTab;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JTextField jPigeonName;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Display only: the computed speed in m / min.
     */
    private javax.swing.JTextField jSpeed;
    /**
     * Departure time of day; the date part of its value is ignored.
     */
    private javax.swing.JSpinner jSpinnerFrom;
    /**
     * Arrival time of day; the date part of its value is ignored.
     */
    private javax.swing.JSpinner jSpinnerTo;
    /**
     * Departure date as text, in the global date format or the long locale format.
     */
    private javax.swing.JTextField jStartDate;
    private javax.swing.JButton jStartDateBTN;
    private javax.swing.JPanel jTourMain;
    private javax.swing.JPanel searchPanel;
    private Modules.Program.GUI.WeatherPanel weatherFrom;
    private Modules.Program.GUI.WeatherPanel weatherTo;
// End of variables declaration//GEN-END:variables
}
