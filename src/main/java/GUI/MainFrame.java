/*
 * Builds and runs the application's main window: a toolbar row on top, a module navigation panel
 * on the left, and on the right a desktop of internal frames split against a help pane with an
 * optional clickable banner. The constructor creates a WorkSpaceController, lays out the
 * components and sets the title and icon, then lets the controller build the workspace and apply
 * access rights. Hovering toolbar buttons writes descriptions into the help pane, and the help
 * divider position is saved through Config. Logout reloads modules, navigation and workspace for
 * whichever user is then set.
 */
package GUI;

import Control.DBAccess.Config;
import Control.DBAccess.DBAccess;
import Control.Main;
import Control.ModuleDefinitionLoader;
import Control.WorkSpaceController;

import Model.Module;

import Modules.Settings.GUI.LoginDialog;

import Tools.JavaExtensions.GUI.ImagePanel;
import Tools.ToolClass;
import Tools.gt;

import Trial.VersionControl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;
import javax.swing.border.SoftBevelBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The desktop pane, help pane, navigation panel and controller are held in static fields, so the
 * static getters return whatever the most recently constructed MainFrame installed, and null
 * before any MainFrame exists.
 */
public class MainFrame extends JFrame {

    private static NavigationPanel navigationPanel;
    /**
     * Obtained through copy() of the application's DBAccess; updateTitle and the logout user count
     * run their queries on this instance.
     */
    private DBAccess dbAccess = Main.getDBAccess().copy();

    private static WorkSpaceController workSpaceController;
    private ImagePanel banner;
    private JButton buttonCloseAll;
    private JButton buttonFullscreen;
    private JButton buttonLogout;
    private JButton buttonRefresh;
    private JButton buttonScoutHP;
    private static JDesktopPane desktopPane;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JPanel panelHelp;
    private JPanel panelLeft;
    private JPanel panelRight;
    private JPanel panelTop;
    private JScrollPane scrollPaneHelp;
    private JSplitPane splitPaneMain;
    private JSplitPane splitPaneRight;
    private static JTextPane textPaneHelp;

    /**
     * The order matters: the controller must exist before initComponents, because the
     * NavigationPanel built there receives it. The workspace is initialised only after the frame
     * is laid out, and access rights are applied after that.
     */
    public MainFrame() {

        workSpaceController = new WorkSpaceController(this);
        // The stored help divider position is read before the components are built, because later
        // divider moves overwrite the same option through splitPaneRightPropertyChange.
        int dividerLocation = ToolClass.stringToInt(Config.getOption("HelpDividerLocation"));

        initComponents();
        updateTitle();
        // HTML content type lets the description strings from the resource bundle be shown
        // formatted in the help pane.
        textPaneHelp.setContentType("text/html");

        ImageIcon icon = Main.getSettings().getLogo();
        setIconImage(icon.getImage());

        String bannerPath = Main.getProgramDetails().getBanner();
        // Without a configured banner path the banner panel is taken out of the help panel, and
        // invalidate marks the layout for recomputation.
        if (bannerPath != null) {
            banner.setImage(new ImageIcon(getClass().getResource(bannerPath)).getImage());
        } else {
            panelHelp.remove(banner);
            invalidate();
        }

        workSpaceController.initWorkSpace();
        workSpaceController.setAccess();

        // Only stored positions above 600 are restored. A stored 450, for example, is ignored, and
        // the position from the initial layout remains.
        if (dividerLocation > 600) {
            splitPaneRight.setDividerLocation(dividerLocation);
        }
    }

    /**
     * Outside release mode the title is just the program name. In release mode it gets the
     * version, then a licensed-to note when a user name is stored, then a demo marker when
     * VersionControl.checkVersion returns false. Any of these parts can appear together.
     */
    public void updateTitle() {
        String programName = Main.getProgramDetails().getName();

        if (Main.isRelease()) {
            programName += " " + Main.getProgramDetails().getVersion();

            // Reads the licence user name through Trial.Config. A null result leaves the
            // licensed-to note out of the title.
            String userName = Trial.Config.getConfig(dbAccess, "global_version", "benutzername", true);
            if (userName != null) {
                programName += " (" + res.getString("TITLE_Lizensiert_fuer") + " " + userName + ")";
            }

            if (!VersionControl.checkVersion(dbAccess)) {
                programName += " (" + res.getString("DEMOVERSION") + ")";
            }
        }

        setTitle(programName);
    }

    /**
     * Builds every child component and wires its listeners. Each toolbar button gets equal
     * minimum, preferred and maximum sizes of 40 by 40, so layouts cannot stretch it. Listeners
     * forward to the private handler methods below.
     */
    @SuppressWarnings({"unchecked", "AccessStaticViaInstance"})
    private void initComponents() {

        panelTop = new JPanel();
        jToolBar1 = new JToolBar();
        buttonRefresh = new JButton();
        buttonLogout = new JButton();
        jToolBar2 = new JToolBar();
        buttonFullscreen = new JButton();
        buttonCloseAll = new JButton();
        buttonScoutHP = new JButton();
        splitPaneMain = new JSplitPane();
        panelRight = new JPanel();
        splitPaneRight = new JSplitPane();
        panelHelp = new JPanel();
        scrollPaneHelp = new JScrollPane();
        textPaneHelp = new JTextPane();
        banner = new ImagePanel();
        desktopPane = new JDesktopPane();
        panelLeft = new JPanel();

        panelTop.setBorder(BorderFactory.createTitledBorder(""));

        ResourceBundle bundle = ResourceBundle.getBundle("GUI/MainFrameLanguageStrings");

        buttonRefresh.setToolTipText(bundle.getString("BTN_REFRESH_TOOLTIP")); // NOI18N
        buttonRefresh.setMaximumSize(new Dimension(40, 40));
        buttonRefresh.setMinimumSize(new Dimension(40, 40));
        buttonRefresh.setPreferredSize(new Dimension(40, 40));
        // Refresh delegates entirely to the controller's updateAll.
        buttonRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                workSpaceController.updateAll();
            }
        });
        // Hover listeners show a button's description in the help pane on enter and clear it on
        // exit. The same pattern is used for the full-screen, close-all and buttonScoutHP buttons.
        buttonRefresh.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                buttonRefreshMouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt) {
                buttonRefreshMouseExited(evt);
            }
        });
        jToolBar1.add(buttonRefresh);

        buttonLogout.setMaximumSize(new Dimension(40, 40));
        buttonLogout.setMinimumSize(new Dimension(40, 40));
        buttonLogout.setPreferredSize(new Dimension(40, 40));
        buttonLogout.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonLogoutActionPerformed(evt);
            }
        });
        jToolBar1.add(buttonLogout);

        buttonFullscreen.setToolTipText(bundle.getString("BTN_FULLSCREEN_TOOLTIP")); // NOI18N
        buttonFullscreen.setMaximumSize(new Dimension(40, 40));
        buttonFullscreen.setMinimumSize(new Dimension(40, 40));
        buttonFullscreen.setPreferredSize(new Dimension(40, 40));
        buttonFullscreen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonFullscreenActionPerformed(evt);
            }
        });
        buttonFullscreen.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                buttonFullscreenMouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt) {
                buttonFullscreenMouseExited(evt);
            }
        });
        jToolBar2.add(buttonFullscreen);

        buttonCloseAll.setToolTipText(bundle.getString("BTN_CLOSEALL_TOOLTIP")); // NOI18N
        buttonCloseAll.setMaximumSize(new Dimension(40, 40));
        buttonCloseAll.setMinimumSize(new Dimension(40, 40));
        buttonCloseAll.setPreferredSize(new Dimension(40, 40));
        buttonCloseAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonCloseAllActionPerformed(evt);
            }
        });
        buttonCloseAll.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                buttonCloseAllMouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt) {
                buttonCloseAllMouseExited(evt);
            }
        });
        jToolBar2.add(buttonCloseAll);

        buttonScoutHP.setToolTipText(bundle.getString("BTN_SCOUTHP_TOOLTIP")); // NOI18N
        buttonScoutHP.setMaximumSize(new Dimension(40, 40));
        buttonScoutHP.setMinimumSize(new Dimension(40, 40));
        buttonScoutHP.setPreferredSize(new Dimension(40, 40));
        buttonScoutHP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonScoutHPActionPerformed(evt);
            }
        });
        buttonScoutHP.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                buttonScoutHPMouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt) {
                buttonScoutHPMouseExited(evt);
            }
        });

        GroupLayout panelTopLayout = new GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        // The two toolbars sit side by side on the left. The trailing gap prefers 566 pixels but
        // may grow without limit, which pushes buttonScoutHP to the right edge.
        panelTopLayout.setHorizontalGroup(
                panelTopLayout.createParallelGroup(GroupLayout.LEADING)
                .add(panelTopLayout.createSequentialGroup()
                .add(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jToolBar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 566, Short.MAX_VALUE)
                .add(buttonScoutHP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        panelTopLayout.setVerticalGroup(
                panelTopLayout.createParallelGroup(GroupLayout.LEADING)
                .add(buttonScoutHP, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
                .add(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jToolBar2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // Window listeners are notified before the frame applies its default close operation, so
        // Main.exit runs when the window closes.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Sample Suite");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // Every resize re-runs the proportional sizing in formComponentResized.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });

        splitPaneMain.setDividerLocation(0);
        splitPaneMain.setDividerSize(10);
        splitPaneMain.setOneTouchExpandable(true);

        panelRight.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));

        splitPaneRight.setDividerLocation(100);
        splitPaneRight.setDividerSize(10);
        // With a resize weight of 1.0, all extra width from resizing goes to the desktop on the
        // left, and the help pane keeps its width.
        splitPaneRight.setResizeWeight(1.0);
        splitPaneRight.setOneTouchExpandable(true);
        // Registered after the initial divider location of 100 is set, so that setting is not
        // written to Config. Divider moves after this point are saved.
        splitPaneRight.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                splitPaneRightPropertyChange(evt);
            }
        });

        panelHelp.setLayout(new BorderLayout());

        // Zero sizes allow the help panel to be collapsed to no width, which formComponentResized
        // detects through getWidth() == 0.
        panelHelp.setMaximumSize(new Dimension(0, 0));
        panelHelp.setMinimumSize(new Dimension(0, 0));
        panelHelp.setPreferredSize(new Dimension(0, 0));

        scrollPaneHelp.setMinimumSize(new Dimension(152, 152));

        textPaneHelp.setEditable(false);
        // Derives a font one point larger than the text pane's default.
        textPaneHelp.setFont(textPaneHelp.getFont().deriveFont(textPaneHelp.getFont().getSize() + 1f));
        textPaneHelp.setMaximumSize(new Dimension(150, 150));
        textPaneHelp.setMinimumSize(new Dimension(150, 150));
        textPaneHelp.setOpaque(false);
        textPaneHelp.setPreferredSize(new Dimension(150, 150));
        textPaneHelp.setRequestFocusEnabled(false);
        scrollPaneHelp.setViewportView(textPaneHelp);

        panelHelp.add(scrollPaneHelp, BorderLayout.CENTER);

        banner.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                bannerMouseReleased(evt);
            }
        });

        panelHelp.add(banner, BorderLayout.NORTH);

        splitPaneRight.setRightComponent(panelHelp);
        splitPaneRight.setLeftComponent(desktopPane);

        GroupLayout panelRightLayout = new GroupLayout(panelRight);
        panelRight.setLayout(panelRightLayout);
        panelRightLayout.setHorizontalGroup(
                panelRightLayout.createParallelGroup(GroupLayout.LEADING)
                .add(splitPaneRight, GroupLayout.DEFAULT_SIZE, 829, Short.MAX_VALUE));
        panelRightLayout.setVerticalGroup(
                panelRightLayout.createParallelGroup(GroupLayout.LEADING)
                .add(2, splitPaneRight, GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE));

        splitPaneMain.setRightComponent(panelRight);

        panelLeft.setLayout(new BorderLayout());

        // A new NavigationPanel is created, filled with the current modules, and then placed in
        // the left panel.
        navigationPanel = new NavigationPanel(workSpaceController);
        createNavigationPanel();

        panelLeft.add(navigationPanel, BorderLayout.CENTER);

        splitPaneMain.setLeftComponent(panelLeft);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(panelTop, GroupLayout.DEFAULT_SIZE, 847, Short.MAX_VALUE)
                .add(splitPaneMain, GroupLayout.DEFAULT_SIZE, 847, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .add(panelTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(splitPaneMain, GroupLayout.DEFAULT_SIZE, 564, Short.MAX_VALUE));

        // pack sizes the frame to the preferred sizes of the layouts above.
        pack();
    }

    /**
     * Saves each new divider location as a string under HelpDividerLocation, and the constructor
     * reads it back on the next start. Other property changes, and changes with a null new value,
     * are ignored.
     */
    private void splitPaneRightPropertyChange(PropertyChangeEvent evt) {

        Object newValue = evt.getNewValue();
        if ("dividerLocation".equals(evt.getPropertyName())) {
            if (newValue != null) {
                Config.setOption("HelpDividerLocation", newValue.toString());
            }
        }

    }

    /**
     * Opens the program's banner URL through gt.runURL when a mouse button is released over the
     * banner.
     */
    private void bannerMouseReleased(MouseEvent evt) {
        gt.runURL(Main.getProgramDetails().getBannerURL());
    }

    /**
     * Fixes the navigation divider at 125 pixels and sizes the right side proportionally. A help
     * pane or desktop that is collapsed to zero width gets a zero minimum width, so it stays
     * collapsed. When both are showing, the right divider moves to 80 percent. Example: for a 1000
     * pixel frame, panelRight needs at least 800 pixels; if panelRight is 800 wide, the desktop
     * minimum is 560 and the help minimum is 80.
     */
    private void formComponentResized(ComponentEvent evt) {
        int isPanelHelpVisible = 1;
        int isDesktopPaneVisible = 1;

        splitPaneMain.setDividerLocation(125);

        // When the help pane is collapsed, the desktop-width check is skipped, and the divider is
        // not moved to 80 percent.
        if (panelHelp.getWidth() == 0) {
            isPanelHelpVisible = 0;
        } else if (desktopPane.getWidth() == 0) {
            isDesktopPaneVisible = 0;
        } else {
            splitPaneRight.setDividerLocation(0.8);
        }
        panelLeft.setMinimumSize(new Dimension(125, 0));
        panelRight.setMinimumSize(new Dimension((int) (this.getWidth() * .8), 0));
        desktopPane.setMinimumSize(new Dimension((int) (panelRight.getWidth() * .7 * isDesktopPaneVisible), 0));
        panelHelp.setMinimumSize(new Dimension((int) (panelRight.getWidth() * .1 * isPanelHelpVisible), 0));

        // invalidate followed by validate applies the new minimum sizes right away, rather than on
        // a later layout pass.
        this.invalidate();
        this.validate();
    }

    /**
     * Runs a Windows-only shell command that opens a fixed web address with the default handler.
     * Any failure to start it is caught and ignored, with no message shown.
     */
    private void buttonScoutHPActionPerformed(ActionEvent evt) {
        try {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler http://www.vendor-home.example");
        } catch (Exception e) {
        }
    }

    /**
     * Logout, in this order: the navigation panel is replaced and all frames are closed; the user
     * count is read; then either the login dialog is shown or an error is reported; finally
     * modules, desktop, frame list and navigation are rebuilt and access rights are applied last.
     */
    private void buttonLogoutActionPerformed(ActionEvent evt) {

        removeNavigationPanel();

        workSpaceController.closeAll();

        // Positions the dialog's corner 160 pixels left of and 100 pixels above the screen centre.
        // On a 1920 by 1080 screen this gives (800, 440).
        int x = Toolkit.getDefaultToolkit().getScreenSize().width / 2 - 160;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height / 2 - 100;

        dbAccess.setSqlStmt("SELECT COUNT(*) AS countUser FROM " + "user_account");
        dbAccess.execSql();
        int countUser = 0;
        // With no result row, countUser stays 0 and the error branch is taken.
        if (dbAccess.cursorNext()) {
            countUser = dbAccess.getResultInt("countUser");
        }

        int userId = 0;
        if (countUser > 0) {
            // The dialog is modal, so setVisible blocks until it closes. Only then is the user id
            // read from the dialog.
            LoginDialog loginDialog = new LoginDialog(this, true);
            loginDialog.setLocation(x, y);
            loginDialog.setVisible(true);
            Main.getAccessRight().setUserId(loginDialog.getUserId());
        } else {
            // When no user accounts exist, only an error message is shown, and the user id set
            // before stays in place.
            String error = ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("ERROR");
            String noUser = ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("NO_USER");

            JOptionPane.showMessageDialog(this, noUser, error, JOptionPane.ERROR_MESSAGE);
        }

        // Navigation and frames are rebuilt for the rights of the user now set, even when no login
        // took place.
        Main.getModules().clear();
        Main.getModules().addAll(new ModuleDefinitionLoader().getModuleDefinitions());
        // The desktop is emptied, and the controller gets a fresh frame list before initWorkSpace
        // runs, so it builds from a clean state.
        desktopPane.removeAll();
        workSpaceController.setInternalFrameList(new Vector<JInternalFrame>());
        workSpaceController.initWorkSpace();
        createNavigationPanel();
        // removeNavigationPanel emptied panelLeft, so the refilled panel must be added back here.
        // The left component and divider are then set again.
        panelLeft.add(navigationPanel, BorderLayout.CENTER);
        splitPaneMain.setLeftComponent(panelLeft);
        splitPaneMain.setDividerLocation(150);

        workSpaceController.setAccess();

    }

    /**
     * Hides and deselects every frame on the desktop. The frames stay in the desktop pane and are
     * not disposed. A vetoed deselection is logged with the frame's class name, and the loop goes
     * on with the next frame. The frame is already hidden by then, because setVisible comes first.
     */
    private void buttonCloseAllActionPerformed(ActionEvent evt) {

        JInternalFrame[] internalFrames = desktopPane.getAllFrames();
        int countInternalFrames = internalFrames.length;

        for (int i = 0; i < countInternalFrames; i++) {

            try {
                internalFrames[i].setVisible(false);
                internalFrames[i].setSelected(false);
            } catch (PropertyVetoException pve) {
                System.err.println("Das Setzen der Eigenschaft \"selected\" "
                        + "für den InternalFrame "
                        + internalFrames[i].getClass().getName() + " wurde verboten. \n"
                        + pve);
            }
        }
    }

    private void buttonFullscreenMouseEntered(MouseEvent evt) {

        textPaneHelp.setText(ResourceBundle.getBundle("GUI/MainFrameLanguageStrings").getString("BTN_FULLSCREEN_DESCRIPTION"));
    }

    /**
     * Works only with at least two frames. Index 0 is deselected, and the highest-indexed visible
     * frame above it is selected. Example: with three frames where frame 2 is hidden and frame 1
     * is visible, frame 0 is deselected and frame 1 is selected. Index 0 itself is never chosen.
     */
    private void buttonFullscreenActionPerformed(ActionEvent evt) {

        JInternalFrame[] internalFrames = desktopPane.getAllFrames();
        int countInternalFrames = internalFrames.length;
        // selects the last visible frame; a vetoed selection ends the search
        try {
            for (int i = countInternalFrames - 1; i > 0; i--) {
                if (countInternalFrames > 1 && internalFrames[i].isVisible()) {
                    internalFrames[0].setSelected(false);
                    internalFrames[i].setSelected(true);
                    break;
                }
            }
        } catch (PropertyVetoException pve) {
            System.err.println("Das Setzen der Eigenschaft \"selected\" für einen InternalFrame wurden verboten. \n"
                    + pve);
        }
    }

    /**
     * Hands shutdown over to Main.exit.
     */
    private void formWindowClosing(WindowEvent evt) {
        Main.exit();
    }

    /**
     * Clearing the help pane on exit means a description shows only while the pointer is over its
     * button. The other exit handlers below work the same way.
     */
    private void buttonScoutHPMouseExited(MouseEvent evt) {

        textPaneHelp.setText("");
    }

    private void buttonScoutHPMouseEntered(MouseEvent evt) {

        textPaneHelp.setText(ResourceBundle.getBundle("GUI/MainFrameLanguageStrings").getString("BTN_SCOUTHP_DESCRIPTION"));
    }

    private void buttonRefreshMouseExited(MouseEvent evt) {
        textPaneHelp.setText("");
    }

    private void buttonRefreshMouseEntered(MouseEvent evt) {
        textPaneHelp.setText(ResourceBundle.getBundle("GUI/MainFrameLanguageStrings").getString("BTN_REFRESH_DESCRIPTION"));
    }

    private void buttonFullscreenMouseExited(MouseEvent evt) {
        textPaneHelp.setText("");
    }

    private void buttonCloseAllMouseExited(MouseEvent evt) {
        textPaneHelp.setText("");
    }

    private void buttonCloseAllMouseEntered(MouseEvent evt) {
        textPaneHelp.setText(ResourceBundle.getBundle("GUI/MainFrameLanguageStrings").getString("BTN_CLOSEALL_DESCRIPTION"));
    }
    /**
     * Instance field initialisers run in textual order before the constructor body, so this bundle
     * is already set when the constructor calls updateTitle, even though it is declared below the
     * methods.
     */
    private ResourceBundle res = ResourceBundle.getBundle("GUI.MainFrameLanguageStrings");

    /**
     * Adds each module from Main.getModules to the current navigationPanel in list order. The
     * panel is not cleared first, which is why logout swaps in a new panel through
     * removeNavigationPanel before calling this.
     */
    public void createNavigationPanel() {

        int countModules = Main.getModules().size();

        for (int i = 0; i < countModules; i++) {
            Module module = (Module) Main.getModules().get(i);
            navigationPanel.addModule(module);
        }
    }

    /**
     * Static access point for the desktop. Null until a MainFrame has been constructed.
     */
    public static JDesktopPane getDesktopPane() {
        return desktopPane;
    }

    /**
     * Static access point for the help pane, so other classes can write their own descriptions
     * into it. Null until a MainFrame has been constructed.
     */
    public static JTextPane getTextPaneHelp() {
        return textPaneHelp;
    }

    /**
     * Empties the left panel and the old navigation panel, then creates a new, empty
     * NavigationPanel. The new panel is not added to panelLeft here, so the caller must add it
     * after filling it.
     */
    public void removeNavigationPanel() {
        panelLeft.removeAll();
        navigationPanel.removeAll();
        navigationPanel = null;
        System.gc();
        this.repaint();
        navigationPanel = new NavigationPanel(workSpaceController);
    }

    public static NavigationPanel getNavigationPanel() {
        return navigationPanel;
    }

    public static WorkSpaceController getWorkSpaceController() {
        return workSpaceController;
    }

    public static void initLookAndFeel() {
    }

    /**
     * Replaces every tracked internal frame with a fresh instance of the same class, created
     * through its no-argument constructor. The controller first gets an empty list, and the old
     * vector is updated slot by slot with the new instances.
     */
    public void resetApp() {

        Vector v = workSpaceController.getInternalFrameList();
        workSpaceController.setInternalFrameList(new Vector<JInternalFrame>());

        for (int i = 0; i < v.size(); i++) {

            JInternalFrame oldFrame = (JInternalFrame) v.get(i);
            try {
                // Requires each frame class to have an accessible no-argument constructor. Any
                // other exception from the constructor is not caught here and ends the loop.
                JInternalFrame subModuleClass = (JInternalFrame) oldFrame.getClass().newInstance();
                v.set(i, subModuleClass);
                // The old frame is disposed only after its replacement exists, and then the new
                // frame is handed to the controller.
                oldFrame.dispose();
                workSpaceController.createInternalFrame(subModuleClass);
            } catch (InstantiationException ie) {
                System.err.println("Reset fehlgeschlagen");
                // When the frame cannot be instantiated, the old frame is added back to the new
                // list, so it is still tracked.
                workSpaceController.getInternalFrameList().add(oldFrame);
            } catch (IllegalAccessException iae) {
                System.err.println("Reset fehlgeschlagen");
                workSpaceController.getInternalFrameList().add(oldFrame);
            }
        }
    }
}
