/*
 * Builds an internal frame with two tabs: one to search for program updates and switch the
 * start-up check on or off, and one to sign up for the update club with contact and bank details
 * after agreeing to contract terms. On construction the form is built, the annual fee is put into
 * the contract text, and the stored start-up flag is read; if it is set, a silent update check
 * runs at once. When a check reports an update, a worker thread downloads, extracts and replaces
 * it, while the calling thread waits on a modal, undecorated progress dialog that the worker hides
 * once the download ends. The worker and that dialog share the progress bar, amount label and
 * cancel toggle, whose selected state tells the worker that a failed download was a cancel.
 * Runtime messages come from the static res bundle, which is loaded when the class initializes and
 * so exists before any constructor runs.
 */
package Update.GUI;

import Control.DBAccess.DBAccess;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Tools.JavaExtensions.Message;

import Trial.Config;

import Update.Control.UpdateFunktionen;
import Update.Model.Update_2;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;

/**
 * One instance owns both the visible tabs and a separate download dialog; that dialog is created
 * once and reused by every download started from this frame, which is why its widgets are reset
 * before each use.
 */
public class UpdateDialog extends javax.swing.JInternalFrame implements DialogCommunication, InternalFrameInit {

    /** Creates new form UpdateDialog */
    public UpdateDialog() {
        // initComponents must come first, because init edits the contract text area and checkbox
        // it creates and may start a check that uses the download widgets.
        initComponents();
        init();
    }


    /**
     * Holds the setup that runs after the widgets exist; at present it only forwards to
     * initUpdateDialog.
     */
    private void init() {
        initUpdateDialog();
    }

    /**
     * Runs after the widgets exist. String.replace swaps every occurrence of <JAHRESBETRAG> in the
     * bundle text for the fee string from the program details, so a text holding it twice gets
     * both filled; with no occurrence the text stays unchanged.
     */
    private void initUpdateDialog() {
        // Update Club
        // --------------------------------
        l_vertrag.setText(l_vertrag.getText().replace("<JAHRESBETRAG>", Main.getProgramDetails().getUpdateClubJahresbetrag()));


        // Checkbox auto check for update
        boolean auto_check  = Config.getConfigBoolean(Main.getDBAccess().copy(), "global_version", "check_for_updates");
        // The flag read just above comes from section global_version, key check_for_updates,
        // through Main.getDBAccess().copy(); the checkbox shows that stored state, and its handler
        // writes changes back to the same key.
        cb_check_for_update_on_startup.setSelected(auto_check);

        // Construction starts a silent check only when the stored flag is true; otherwise nothing
        // is checked until the user presses the search button.
        if (auto_check) {
            doUpdate(true);
        }

    }



    // Implementationen der Interfaces 'DialogCommunication' und 'InternalFrameInit'
    // ---------------------------------------------------------------------
    @Override
    public void setTransmitter(DialogCommunication transmitter)   {}
    /**
     * These methods, like setTransmitter above, have empty bodies, so any data, database access or
     * access right handed to this frame is ignored, and updateInternalFrame leaves the widgets
     * unchanged.
     */
    @Override
    public void receiveData(String type, Object data)             {}
    @Override
    public void updateInternalFrame() {}
    @Override
    public void setDBAccess(DBAccess dbAccess)                    {}
    @Override
    public void setAccessRight(boolean write)                     {}



    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created before any is configured, so the layouts below can refer to all
        // of them; the download dialog and its panel are built here too but live in their own
        // window, not in this frame.
        downloadDialog = new javax.swing.JDialog();
        downloadPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        downloadProgressbar = new javax.swing.JProgressBar();
        l_download_menge = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        b_cancel_download = new javax.swing.JToggleButton();
        tabbedPane = new javax.swing.JTabbedPane();
        updatePanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        updateSuchen = new javax.swing.JButton();
        cb_check_for_update_on_startup = new javax.swing.JCheckBox();
        l_title = new javax.swing.JLabel();
        b_updateclub = new javax.swing.JButton();
        clubPanel = new javax.swing.JPanel();
        kontaktPanel = new org.jdesktop.swingx.JXTitledPanel();
        l_firmenname = new javax.swing.JLabel();
        l_vorname = new javax.swing.JLabel();
        l_name = new javax.swing.JLabel();
        l_strasse = new javax.swing.JLabel();
        l_plz = new javax.swing.JLabel();
        l_ort = new javax.swing.JLabel();
        l_email = new javax.swing.JLabel();
        e_firma = new javax.swing.JTextField();
        e_vname = new javax.swing.JTextField();
        e_name = new javax.swing.JTextField();
        e_strasse = new javax.swing.JTextField();
        e_plz = new javax.swing.JTextField();
        e_ort = new javax.swing.JTextField();
        e_email = new javax.swing.JTextField();
        l_land = new javax.swing.JLabel();
        e_land = new javax.swing.JTextField();
        kontoPanel = new org.jdesktop.swingx.JXTitledPanel();
        l_ktoinhaber = new javax.swing.JLabel();
        l_ktonr = new javax.swing.JLabel();
        l_blz = new javax.swing.JLabel();
        l_bank = new javax.swing.JLabel();
        e_kontoinhaber = new javax.swing.JTextField();
        e_ktonr = new javax.swing.JTextField();
        e_blz = new javax.swing.JTextField();
        e_bank = new javax.swing.JTextField();
        btnAnmelden = new javax.swing.JButton();
        vertragsPanel = new org.jdesktop.swingx.JXTitledPanel();
        vertragsScrollpane = new javax.swing.JScrollPane();
        l_vertrag = new javax.swing.JTextArea();
        cb_einverstanden = new javax.swing.JCheckBox();
   

        // Modal, so setVisible(true) in doUpdate holds its caller; undecorated, so it has no title
        // bar close control, and in this class it is closed only by setVisible(false) from the
        // cancel handler or the worker.
        downloadDialog.setModal(true);
        downloadDialog.setResizable(false);
        downloadDialog.setUndecorated(true);
        downloadPanel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        // Local bundle for widget texts, named with slashes; the static res field, named with
        // dots, supplies the runtime messages.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Update/GUI/UpdateStrings");
        jLabel1.setText(bundle.getString("dd.downloadlaeft"));

        // <MENGE> is only a design placeholder; resetDownloadDialog blanks it before each
        // download, and downloadUpdate receives this label.
        l_download_menge.setText("<MENGE>");

        jLabel2.setText(bundle.getString("dd.fertig"));

        // This is a toggle button, not a plain button: pressing it leaves it selected, and after a
        // failed download the worker reads that state to tell a cancel from an error.
        b_cancel_download.setText(bundle.getString("dd.btn")); // NOI18N
        // Like the other listeners below, this anonymous listener only forwards the event to a
        // private handler method further down.
        b_cancel_download.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_cancel_downloadActionPerformed(evt);
            }
        });

        // Horizontally, the finished and amount labels share a row starting 132 pixels in; the
        // progress bar stretches between the container gaps from a preferred width of 378; the
        // cancel button is pushed right by a gap preferring 260 that can grow, and sits 23 pixels
        // from the right edge.
        javax.swing.GroupLayout downloadPanelLayout = new javax.swing.GroupLayout(downloadPanel);
        downloadPanel.setLayout(downloadPanelLayout);
        downloadPanelLayout.setHorizontalGroup(
            downloadPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(downloadPanelLayout.createSequentialGroup()
                .addGap(132, 132, 132)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(l_download_menge)
                .addContainerGap(175, Short.MAX_VALUE))
            .addGroup(downloadPanelLayout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addComponent(jLabel1)
                .addContainerGap(266, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, downloadPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(downloadProgressbar, javax.swing.GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, downloadPanelLayout.createSequentialGroup()
                .addContainerGap(260, Short.MAX_VALUE)
                .addComponent(b_cancel_download)
                .addGap(23, 23, 23))
        );
        // Vertically: running label, a 23 gap, the progress bar at its preferred height, a 63 gap,
        // the baseline-aligned finished and amount labels, a 20 gap, the cancel button, then a
        // bottom gap that can grow.
        downloadPanelLayout.setVerticalGroup(
            downloadPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(downloadPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(23, 23, 23)
                .addComponent(downloadProgressbar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(63, 63, 63)
                .addGroup(downloadPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(l_download_menge))
                .addGap(20, 20, 20)
                .addComponent(b_cancel_download)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane puts a gap preferring 400 wide and 199 high in parallel with the panel,
        // so the packed dialog is at least that big, or bigger if the panel prefers more; a panel
        // preferring 420 pixels wide gives a 420-pixel dialog.
        javax.swing.GroupLayout downloadDialogLayout = new javax.swing.GroupLayout(downloadDialog.getContentPane());
        downloadDialog.getContentPane().setLayout(downloadDialogLayout);
        downloadDialogLayout.setHorizontalGroup(
            downloadDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
            .addComponent(downloadPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        downloadDialogLayout.setVerticalGroup(
            downloadDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 199, Short.MAX_VALUE)
            .addComponent(downloadPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // Closing the internal frame disposes it instead of only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        // The search button leads to doUpdate(false), the non-silent check.
        updateSuchen.setText(bundle.getString("tab1.btn")); // NOI18N
        updateSuchen.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateSuchenActionPerformed(evt);
            }
        });

        cb_check_for_update_on_startup.setText(bundle.getString("tab1.checkbox")); // NOI18N
        // No border and zero margin keep the checkbox flush with the left edge shared by the title
        // and both buttons in the leading column.
        cb_check_for_update_on_startup.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        cb_check_for_update_on_startup.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cb_check_for_update_on_startup.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_check_for_update_on_startupActionPerformed(evt);
            }
        });

        // Font and text are fixed here, so this title is the one text on the update tab not taken
        // from the bundle.
        l_title.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 18));
        l_title.setText("Updates");

        b_updateclub.setText(bundle.getString("tab1.btn2")); // NOI18N
        b_updateclub.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_updateclubActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The four widgets share one leading column; both buttons prefer 410 pixels and may grow,
        // so they set the panel width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(b_updateclub, javax.swing.GroupLayout.DEFAULT_SIZE, 410, Short.MAX_VALUE)
                    .addComponent(l_title)
                    .addComponent(updateSuchen, javax.swing.GroupLayout.DEFAULT_SIZE, 410, Short.MAX_VALUE)
                    .addComponent(cb_check_for_update_on_startup))
                .addContainerGap())
        );
        // The gap above the search button prefers 25 and can grow; the buttons are given 35 and 33
        // pixels before linkSize below.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(l_title)
                .addGap(17, 17, 17)
                .addComponent(cb_check_for_update_on_startup)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                .addComponent(updateSuchen, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20)
                .addComponent(b_updateclub, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // linkSize ties the two buttons to one common height, so they match despite the different
        // sizes given above.
        jPanel1Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {b_updateclub, updateSuchen});

        // The bordered inner panel sits 78 pixels from the left and 87 from the top of the tab,
        // and the trailing gaps, preferring 87 and 186, absorb extra space, so the panel stays at
        // the top left rather than centred.
        javax.swing.GroupLayout updatePanelLayout = new javax.swing.GroupLayout(updatePanel);
        updatePanel.setLayout(updatePanelLayout);
        updatePanelLayout.setHorizontalGroup(
            updatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(updatePanelLayout.createSequentialGroup()
                .addGap(78, 78, 78)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(87, Short.MAX_VALUE))
        );
        updatePanelLayout.setVerticalGroup(
            updatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(updatePanelLayout.createSequentialGroup()
                .addGap(87, 87, 87)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(186, Short.MAX_VALUE))
        );

        // Added first, so it is the tab shown when the frame opens; b_updateclub switches to the
        // club tab added later.
        tabbedPane.addTab(bundle.getString("tab1"), updatePanel); // NOI18N

        kontaktPanel.setTitle(bundle.getString("tab2.kontaktdaten")); // NOI18N

        l_firmenname.setText(bundle.getString("Firmenname"));

        l_vorname.setText(bundle.getString("Vorname"));

        l_name.setText(bundle.getString("Name"));

        l_strasse.setText(bundle.getString("Strasse"));

        l_plz.setText(bundle.getString("PLZ"));

        l_ort.setText(bundle.getString("Ort"));

        l_email.setText(bundle.getString("eMail"));

        // Each entry field here and on the bank panel gets an etched border in place of its
        // look-and-feel default.
        e_firma.setBorder(BorderFactory.createEtchedBorder());

        e_vname.setBorder(BorderFactory.createEtchedBorder());

        e_name.setBorder(BorderFactory.createEtchedBorder());

        e_strasse.setBorder(BorderFactory.createEtchedBorder());

        e_plz.setBorder(BorderFactory.createEtchedBorder());

        e_ort.setBorder(BorderFactory.createEtchedBorder());

        e_email.setBorder(BorderFactory.createEtchedBorder());

        l_land.setText(bundle.getString("Land"));

        e_land.setBorder(BorderFactory.createEtchedBorder());

        javax.swing.GroupLayout kontaktPanelLayout = new javax.swing.GroupLayout(kontaktPanel.getContentContainer());
        kontaktPanel.getContentContainer().setLayout(kontaktPanelLayout);
        // Two columns: labels aligned on their right edge, fields preferring 207 pixels; country
        // and postcode share one row, with the country field at 94 and the postcode field at 59,
        // both able to grow, and the postcode label sits in that field row, not in the label
        // column.
        kontaktPanelLayout.setHorizontalGroup(
            kontaktPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(kontaktPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(kontaktPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(l_email, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(l_ort, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(l_land, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(l_strasse, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(l_name, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(l_vorname, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(l_firmenname, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(kontaktPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(e_email, javax.swing.GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, kontaktPanelLayout.createSequentialGroup()
                        .addComponent(e_land, javax.swing.GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(l_plz)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(e_plz, javax.swing.GroupLayout.DEFAULT_SIZE, 59, Short.MAX_VALUE))
                    .addComponent(e_ort, javax.swing.GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                    .addComponent(e_firma, javax.swing.GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                    .addComponent(e_vname, javax.swing.GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                    .addComponent(e_name, javax.swing.GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                    .addComponent(e_strasse, javax.swing.GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Rows are baseline aligned. The country/postcode row and the city row share a
        // trailing-aligned parallel group: the country row is followed by 26 pixels and the city
        // row by a related gap, so the country row ends higher by 26 minus that gap and lands
        // above the city row; a fixed 9-pixel gap then precedes the email row.
        kontaktPanelLayout.setVerticalGroup(
            kontaktPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(kontaktPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(kontaktPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(l_firmenname)
                    .addComponent(e_firma, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(kontaktPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(l_vorname)
                    .addComponent(e_vname, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(kontaktPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(l_name)
                    .addComponent(e_name, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(kontaktPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(l_strasse)
                    .addComponent(e_strasse, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(kontaktPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(kontaktPanelLayout.createSequentialGroup()
                        .addGroup(kontaktPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(e_plz, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(l_plz)
                            .addComponent(l_land)
                            .addComponent(e_land, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(26, 26, 26))
                    .addGroup(kontaktPanelLayout.createSequentialGroup()
                        .addGroup(kontaktPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(l_ort)
                            .addComponent(e_ort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
                .addGap(9, 9, 9)
                .addGroup(kontaktPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(l_email)
                    .addComponent(e_email, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        kontoPanel.setTitle(bundle.getString("tab2.kontodaten")); // NOI18N

        l_ktoinhaber.setText(bundle.getString("Kontoinhaber"));

        l_ktonr.setText(bundle.getString("Kontonummer"));

        l_blz.setText(bundle.getString("Bankleitzahl"));

        l_bank.setText(bundle.getString("Bankinstitut"));

        e_kontoinhaber.setBorder(BorderFactory.createEtchedBorder());

        e_ktonr.setBorder(BorderFactory.createEtchedBorder());

        e_blz.setBorder(BorderFactory.createEtchedBorder());

        e_bank.setBorder(BorderFactory.createEtchedBorder());

        javax.swing.GroupLayout kontoPanelLayout = new javax.swing.GroupLayout(kontoPanel.getContentContainer());
        kontoPanel.getContentContainer().setLayout(kontoPanelLayout);
        // Same two-column scheme as the contact panel, with the bank fields preferring 151 pixels.
        kontoPanelLayout.setHorizontalGroup(
            kontoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(kontoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(kontoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(l_ktoinhaber, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(l_ktonr, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(l_bank, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(l_blz, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(kontoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(e_kontoinhaber, javax.swing.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                    .addComponent(e_ktonr, javax.swing.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                    .addComponent(e_blz, javax.swing.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                    .addComponent(e_bank, javax.swing.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The bottom gap prefers 88 pixels and can grow, padding this shorter panel; the club
        // layout below then gives both panels one height.
        kontoPanelLayout.setVerticalGroup(
            kontoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(kontoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(kontoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(l_ktoinhaber)
                    .addComponent(e_kontoinhaber, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(kontoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(l_ktonr)
                    .addComponent(e_ktonr, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(kontoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(l_blz)
                    .addComponent(e_blz, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(kontoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(l_bank)
                    .addComponent(e_bank, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(88, Short.MAX_VALUE))
        );

        // The icon is loaded from the classpath root; if /globalicons/tip.gif is not found,
        // getResource returns null and building the ImageIcon fails, so form construction depends
        // on that resource.
        btnAnmelden.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/tip.gif"))); // NOI18N
        btnAnmelden.setText(bundle.getString("tab2.btn")); // NOI18N
        // Starts disabled and is enabled only while cb_einverstanden is selected.
        btnAnmelden.setEnabled(false);
        btnAnmelden.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnmeldenActionPerformed(evt);
            }
        });

        vertragsPanel.setTitle(bundle.getString("tab2.Vertragsbedingungen")); // NOI18N

        vertragsScrollpane.setOpaque(false);

        // One column and one row make the area's own preferred size tiny, so the scroll pane
        // layout below, preferring 553 by 151, sets the visible size, and line plus word wrapping
        // reflow the text to that width.
        l_vertrag.setColumns(1);
        l_vertrag.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 13));
        l_vertrag.setLineWrap(true);
        l_vertrag.setRows(1);
        // initUpdateDialog later fills the fee placeholder in this text.
        l_vertrag.setText(bundle.getString("tab2.vertrag")); // NOI18N
        l_vertrag.setWrapStyleWord(true);
        l_vertrag.setBorder(BorderFactory.createEtchedBorder());
        vertragsScrollpane.setViewportView(l_vertrag);

        javax.swing.GroupLayout vertragsPanelLayout = new javax.swing.GroupLayout(vertragsPanel.getContentContainer());
        vertragsPanel.getContentContainer().setLayout(vertragsPanelLayout);
        vertragsPanelLayout.setHorizontalGroup(
            vertragsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(vertragsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(vertragsScrollpane, javax.swing.GroupLayout.DEFAULT_SIZE, 553, Short.MAX_VALUE)
                .addContainerGap())
        );
        vertragsPanelLayout.setVerticalGroup(
            vertragsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(vertragsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(vertragsScrollpane, javax.swing.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Agreement checkbox; its handler copies its state into the enabled flag of btnAnmelden.
        cb_einverstanden.setText(bundle.getString("tab2.checkbox")); // NOI18N
        cb_einverstanden.setBorder(BorderFactory.createEtchedBorder());
        cb_einverstanden.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cb_einverstanden.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_einverstandenActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout clubPanelLayout = new javax.swing.GroupLayout(clubPanel);
        clubPanel.setLayout(clubPanelLayout);
        // Contact and account panels sit side by side, the contract panel spans below them, and
        // the last row holds the checkbox on the left and the 179-pixel sign-up button, pushed
        // right by a gap preferring 269 that can grow.
        clubPanelLayout.setHorizontalGroup(
            clubPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(clubPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(clubPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(vertragsPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(clubPanelLayout.createSequentialGroup()
                        .addComponent(kontaktPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(kontoPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(clubPanelLayout.createSequentialGroup()
                        .addComponent(cb_einverstanden)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 269, Short.MAX_VALUE)
                        .addComponent(btnAnmelden, javax.swing.GroupLayout.PREFERRED_SIZE, 179, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The parallel group made with resizable false takes the larger preferred height of its
        // two children, and since both may grow, each is stretched to it, so the contact and
        // account panels end up equally tall; the contract panel below may grow.
        clubPanelLayout.setVerticalGroup(
            clubPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(clubPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(clubPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(kontoPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(kontaktPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(vertragsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(clubPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cb_einverstanden)
                    .addComponent(btnAnmelden))
                .addContainerGap())
        );

        tabbedPane.addTab(bundle.getString("tab2"), clubPanel);

        // The frame content is the tab pane alone, preferring 602 by 506 pixels inside the
        // container gaps.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 602, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 506, Short.MAX_VALUE)
                .addContainerGap())
        );

        // pack sizes the internal frame to these preferred sizes; it runs before init, so the fee
        // text filled in later does not take part in this sizing.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void b_updateclubActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_updateclubActionPerformed
        // Switches to the club tab; initComponents has already added it.
        tabbedPane.setSelectedComponent(clubPanel);
    }//GEN-LAST:event_b_updateclubActionPerformed

    private void b_cancel_downloadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_cancel_downloadActionPerformed
        // Hiding the dialog lets doUpdate continue; the toggle stays selected, so if
        // downloadUpdate then reports failure, the worker skips the error message.
        downloadDialog.setVisible(false);
    }//GEN-LAST:event_b_cancel_downloadActionPerformed

    private void cb_check_for_update_on_startupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cb_check_for_update_on_startupActionPerformed
        // Each click saves the new state at once to the same section and key that initUpdateDialog
        // reads, with a description text, through a fresh Main.getDBAccess().copy().
        Config.setConfigBoolean(Main.getDBAccess().copy(), "global_version", "check_for_updates", cb_check_for_update_on_startup.isSelected(), "Checkbox t\u00e4glich nach Update suchen");
    }//GEN-LAST:event_cb_check_for_update_on_startupActionPerformed

    private void updateSuchenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_updateSuchenActionPerformed
      // User-triggered search; unlike the start-up check it runs with silent set to false.
      doUpdate(false);
    }//GEN-LAST:event_updateSuchenActionPerformed

    private void cb_einverstandenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cb_einverstandenActionPerformed
        // Keeps the sign-up button enabled exactly while the terms box is ticked; unticking
        // disables it again.
        btnAnmelden.setEnabled(cb_einverstanden.isSelected());
    }//GEN-LAST:event_cb_einverstandenActionPerformed

    private void btnAnmeldenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAnmeldenActionPerformed
        // Every contact and bank field is copied as typed, empty strings included, into a new
        // registration object; nothing is checked or trimmed here.
        Update_2 u = new Update_2();

        u.bank          = e_bank.getText();
        u.blz           = e_blz.getText();
        u.mail          = e_email.getText();
        u.firma         = e_firma.getText();
        u.kontoinhaber  = e_kontoinhaber.getText();
        u.kontonr       = e_ktonr.getText();
        u.land          = e_land.getText();
        u.name          = e_name.getText();
        u.ort           = e_ort.getText();
        u.plz           = e_plz.getText();
        u.strasse       = e_strasse.getText();
        u.vorname       = e_vname.getText();

        // The remark joins a localized label with the same fee string that initUpdateDialog put
        // into the contract text.
        u.bemerkungen   = res.getString("Jahresbetrag: ") +Main.getProgramDetails().getUpdateClubJahresbetrag();

        // registrieren runs on the event thread and returns whether registration worked; the
        // result only picks the message shown, and the form keeps its contents either way.
        boolean ok = u.registrieren();

        if (ok) {
            Message.info(this, res.getString("MSG_ANMELDUNG_OK"));
        }
        else {
            Message.error(this, res.getString("MSG_ANMELDUNG_ERROR"));
        }

    }//GEN-LAST:event_btnAnmeldenActionPerformed

    /**
     * Each doUpdate call reuses the dialog widgets, so the old cancel state, amount text and
     * progress must be cleared; without the toggle reset, a cancel from an earlier run would hide
     * the error of a later failed download.
     */
    private void resetDownloadDialog() {
        b_cancel_download.setSelected(false);
        l_download_menge.setText("");
        downloadProgressbar.setValue(0);
    }

    /**
     * Queues hiding of the download dialog on the event dispatch thread, so it runs only after the
     * modal dialog has been shown.
     */
    private void hideDownloadDialog() {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // If the user already hid the dialog by cancelling, this call has no further
                // effect.
                downloadDialog.setVisible(false);
            }
        });
    }


    /**
     * Runs a check and, if it reports an update, downloads and installs it. Silent mode is used
     * only by the start-up check and passes just the found-update message; the button path passes
     * five message texts from res to checkForUpdate.
     */
    private void doUpdate(boolean silent) {
        // Check for Update
        boolean checkForUpdate = false;
        if (silent) {
            // The main frame is the parent here because this branch runs from the constructor,
            // before this frame has been shown anywhere.
            checkForUpdate = UpdateFunktionen.autoCheckForUpdate(Main.getMainFrame(), res.getString("MSG_UPDATE_GEFUNDEN"));
        }
        else {
            checkForUpdate = UpdateFunktionen.checkForUpdate(this, res.getString("MSG_DEMOVERSION"), res.getString("MSG_CONNECTION_ERROR"), res.getString("MSG_KEIN_UPDATECLUB"), res.getString("MSG_KEIN_UPDATE_VERFUEGBAR"), res.getString("MSG_UPDATE_GEFUNDEN") );
        }
        
        // A false result ends the method here without touching the download dialog.
        if (!checkForUpdate) {
            return;
        }
        
        
        // Download durchführen
        resetDownloadDialog();

        // The worker runs download, extract and replace in turn; each step starts only if the one
        // before succeeded, and a failed step reports its error and stops.
        Runnable downloadRunnable = new Runnable() {
            @Override
            public void run() {
                // Download
                boolean downloadOk = UpdateFunktionen.downloadUpdate(downloadPanel, l_download_menge, downloadProgressbar, b_cancel_download);
                    // Hiding comes first so the modal dialog is gone and the blocked caller can go
                    // on before any message appears.
                    if (!downloadOk) {
                        hideDownloadDialog();
                        
                        // A selected toggle means the user cancelled, so no error is shown;
                        // cleanUp is called in both cases.
                        if (!b_cancel_download.isSelected()) {
                            Message.error(Main.getMainFrame(), res.getString("MSG_DOWNLOAD_ERROR"));
                        }

                        // Aufräumen
                        UpdateFunktionen.cleanUp();
                        return;
                    }
                    // After a good download the dialog is hidden and the finished-and-restart
                    // message is shown, before extraction and replacement have run.
                    hideDownloadDialog();
                    Message.info(Main.getMainFrame(), res.getString("MSG_DOWNLOAD_FERTIG_NEUSTART"));


                // Entpacken
                boolean entpackenOk = UpdateFunktionen.extract();
                if (!entpackenOk) {
                    Message.error(Main.getMainFrame(), res.getString("MSG_ENTPACKEN_ERROR"));
                    return;
                }


                // Entpackte Daten einfügen
                boolean replaceOk = UpdateFunktionen.replace();
                if (!replaceOk) {
                    Message.error(Main.getMainFrame(), res.getString("MSG_ERSETZEN_ERROR"));
                    return;
                }

            }
        };


        // Thread starten
        Thread downloadThread = new Thread(downloadRunnable);
        // The thread starts before the dialog is shown, because the show call below does not
        // return while the dialog is up; a start placed after it would wait until the dialog was
        // hidden, which here only the worker or a cancel would do.
        downloadThread.start();

        // Dialog
        downloadDialog.pack();
        // Packs the dialog and centres it over the tab pane on every call.
        downloadDialog.setLocationRelativeTo(tabbedPane);
        // This call blocks until the dialog is hidden, either by the cancel button or by the
        // worker after the download ends. When doUpdate runs from the constructor, construction
        // waits here as well.
        downloadDialog.setVisible(true);
    }



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JToggleButton b_cancel_download;
    private javax.swing.JButton b_updateclub;
    /**
     * Sign-up button, enabled only while the agreement box is ticked.
     */
    private javax.swing.JButton btnAnmelden;
    /**
     * Its state mirrors the stored check_for_updates setting.
     */
    private javax.swing.JCheckBox cb_check_for_update_on_startup;
    private javax.swing.JCheckBox cb_einverstanden;
    private javax.swing.JPanel clubPanel;
    /**
     * Separate modal window, created once and reused by every doUpdate call.
     */
    private javax.swing.JDialog downloadDialog;
    private javax.swing.JPanel downloadPanel;
    /**
     * The progress bar, amount label and cancel toggle are handed to downloadUpdate, so the worker
     * and the dialog both use them.
     */
    private javax.swing.JProgressBar downloadProgressbar;
    private javax.swing.JTextField e_bank;
    private javax.swing.JTextField e_blz;
    private javax.swing.JTextField e_email;
    private javax.swing.JTextField e_firma;
    private javax.swing.JTextField e_kontoinhaber;
    private javax.swing.JTextField e_ktonr;
    private javax.swing.JTextField e_land;
    private javax.swing.JTextField e_name;
    private javax.swing.JTextField e_ort;
    private javax.swing.JTextField e_plz;
    private javax.swing.JTextField e_strasse;
    private javax.swing.JTextField e_vname;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private org.jdesktop.swingx.JXTitledPanel kontaktPanel;
    private org.jdesktop.swingx.JXTitledPanel kontoPanel;
    private javax.swing.JLabel l_bank;
    private javax.swing.JLabel l_blz;
    private javax.swing.JLabel l_download_menge;
    private javax.swing.JLabel l_email;
    private javax.swing.JLabel l_firmenname;
    private javax.swing.JLabel l_ktoinhaber;
    private javax.swing.JLabel l_ktonr;
    private javax.swing.JLabel l_land;
    private javax.swing.JLabel l_name;
    private javax.swing.JLabel l_ort;
    private javax.swing.JLabel l_plz;
    private javax.swing.JLabel l_strasse;
    private javax.swing.JLabel l_title;
    /**
     * Contract text area; initUpdateDialog fills in the fee placeholder in its text.
     */
    private javax.swing.JTextArea l_vertrag;
    private javax.swing.JLabel l_vorname;
    /**
     * Holds the update tab, shown first, and the club tab.
     */
    private javax.swing.JTabbedPane tabbedPane;
    private javax.swing.JPanel updatePanel;
    private javax.swing.JButton updateSuchen;
    private org.jdesktop.swingx.JXTitledPanel vertragsPanel;
    private javax.swing.JScrollPane vertragsScrollpane;
    // End of variables declaration//GEN-END:variables


    private static ResourceBundle res = ResourceBundle.getBundle("Update.GUI.UpdateStrings");

}
