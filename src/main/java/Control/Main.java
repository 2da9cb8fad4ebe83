/*
 * Starts one program: main picks the program's ProgramDetails, start() brings the whole
 * application up step by step on the calling thread, and openStartScreen then opens the start
 * module. Only the window work in start() goes to the event dispatch thread, and each of those
 * steps is awaited before the next one runs. The other classes reach the connection, access
 * rights, scheduler, module list and main frame through the static getters. These return null
 * until start() has set them. exit() stops the scheduler, closes the connection and ends the JVM.
 */
package Control;

import Control.DBAccess.DBAccess;

import GUI.MainFrame;
import GUI.SplashDialog;

import Model.AccessRight;
import Model.ProgramDetails;
import Model.ProgramSettings;
import Model.User;

import Modules.Settings.GUI.LoginDialog;

import Tools.Global;
import Tools.Pentaho.PentahoInit;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.pentaho.reportdesigner.crm.report.ReportDialog;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Starts one program of ProgramDetails: the first argument names its identifier (default
 * CalculationPro). The base directory is the system property "basedir", default the working
 * directory; the database files lie in its data folder on the local Firebird server.
 */
public class Main {

    /**
     * Set to "/" plus the program's registry key at the start of start(), so it is null before
     * that.
     */
    public static String prefNode;

    private static ProgramDetails programDetails = ProgramDetails.CALCULATION;
    private static String basedir;
    private static DBAccess dbAccess;
    private static AccessRight accessRight;
    private static Vector modules;
    private static int submodulecount;
    private static SplashDialog splashDialog;
    private static MainFrame mainFrame;
    private static Scheduler scheduler;
    /** Login of the database server, set by the system properties db.user and db.password. */
    public static final String DB_USER = System.getProperty("db.user", "SYSDBA");
    public static final String DB_PASSWORD = System.getProperty("db.password", "masterkey");

    public static void main(String[] args) {
        // With no argument the identifier is "CalculationPro", and an identifier that matches no
        // entry leaves programDetails at its CALCULATION default.
        String identifier = args.length > 0 ? args[0] : "CalculationPro";
        ProgramDetails[] programs = {ProgramDetails.CALCULATION, ProgramDetails.PEDIGREE_DOG_BREEDER,
            ProgramDetails.PANZER, ProgramDetails.PEDIGREE_CAT_BREEDER, ProgramDetails.PEDIGREE_PIGEON_BREEDER,
            ProgramDetails.CARRIER_PIGEON, ProgramDetails.HAUSHALTSPROFI, ProgramDetails.DIENSTPLANSCOUT,
            ProgramDetails.KONTAKT_UND_TERMIN, ProgramDetails.FAHRZEUG, ProgramDetails.KURIERDIENST,
            ProgramDetails.COLLECTOR, ProgramDetails.COACH, ProgramDetails.TEST};
        // The loop has no break, so if two entries shared an identifier the later one would win.
        for (ProgramDetails program : programs) {
            if (program.getIdentifier().equals(identifier)) {
                programDetails = program;
            }
        }
        // start() must finish before openStartScreen, because that call uses the main frame and
        // navigation panel built at the end of start().
        start();
        onEventThread(Main::openStartScreen);
    }

    /**
     * Runs a step that builds or changes the windows on the event dispatch thread, so that no
     * listener there uses the shared database statement at the same time.
     */
    private static void onEventThread(Runnable step) {
        try {
            // invokeAndWait blocks until the step has run. Calling it from the event dispatch
            // thread itself throws an Error, so this helper is only for code on other threads.
            SwingUtilities.invokeAndWait(step);
        } catch (Exception e) {
            // An interrupt or an exception thrown inside the step is rethrown unchecked, which
            // aborts main.
            throw new RuntimeException(e);
        }
    }

    /**
     * Connects, logs in and builds the main window with every submodule frame, in the order the
     * frames need: database, splash, login, locale, look and feel, scheduler, modules, main frame.
     */
    public static void start() {
        prefNode = "/" + programDetails.getRegkey();

        dbAccess = new DBAccess();
        dbAccess.setDriver("org.firebirdsql.jdbc.FBDriver");
        dbAccess.setUrl(getDatabaseURL());
        dbAccess.setLogin(Main.DB_USER, Main.DB_PASSWORD);
        // The connection must exist before the database update and before every query that
        // follows, including the user count and the login.
        dbAccess.connect();

        DatabaseUpdate.updateDB();

        onEventThread(() -> {
            splashDialog = new SplashDialog();
            WorkSpaceController.centerFrame(splashDialog);
            splashDialog.setVisible(true);
        });

        // A one-element array so that the lambda can store the login result. It stays 0 when no
        // user account exists, because then no login is shown.
        int[] userId = {0};
        dbAccess.setSqlStmt("SELECT COUNT(*) AS countUser FROM user_account");
        dbAccess.execSql();
        // An empty result or a count of 0 skips the login, so the program runs as user 0.
        if (dbAccess.cursorNext() && dbAccess.getResultInt("countUser") > 0) {
            onEventThread(() -> {
                LoginDialog loginDialog = new LoginDialog(splashDialog, true);
                WorkSpaceController.centerFrame(loginDialog);
                loginDialog.setVisible(true);
                // Read after setVisible returns, once the login dialog has closed.
                userId[0] = loginDialog.getUserId();
            });
        }
        accessRight = new AccessRight(userId[0]);

        // Combines the user's language with the country of the JVM's default locale. For example,
        // language code "de" with default country "CH" gives de_CH.
        Global.init(new Locale(User.getUserById(userId[0]).getLanguageCode(), Locale.getDefault().getCountry()));
        LookAndFeelController.setStandard();

        try {
            // If getDefaultScheduler fails, scheduler stays null, which exit() checks for. If only
            // start() fails, the scheduler exists but is not running. In both cases startup goes
            // on after the message is printed.
            scheduler = StdSchedulerFactory.getDefaultScheduler();
            scheduler.start();
        } catch (SchedulerException se) {
            System.err.println("Der Scheduler konnte nicht gestartet werden.\n" + se);
        }
        PentahoInit.initPentaho();

        // Modules and the submodule count are stored before the main frame is created, so they are
        // available through getModules and getSubmodulecount while it is built.
        ModuleDefinitionLoader loader = new ModuleDefinitionLoader();
        modules = loader.getModuleDefinitions();
        submodulecount = loader.getSubModuleCount();

        onEventThread(() -> {
            mainFrame = new MainFrame();
            // The splash is disposed only after the main frame's constructor has finished, so a
            // window stays visible during that work.
            splashDialog.dispose();
            // Bounds are first set to the usable screen area without task bars, then the frame is
            // maximized.
            mainFrame.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
            mainFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
            mainFrame.setVisible(true);
        });
    }

    /**
     * Expands the program's start module and opens its start screen.
     */
    public static void openStartScreen() {
        // The bundle text for the program's button key must equal the label of a navigation
        // button, or clickModuleButton finds nothing to expand.
        String title = ResourceBundle.getBundle(programDetails.getBundle()).getString(programDetails.getButton_Text());
        MainFrame.getNavigationPanel().clickModuleButton(title);
        MainFrame.getWorkSpaceController().openInternalFrame(programDetails.getStartDialog());
    }

    public static void exit() {
        try {
            if (scheduler != null) {
                scheduler.shutdown();
            }
        } catch (SchedulerException se) {
            System.err.println(se);
        }
        dbAccess.disconnect();
        System.exit(0);
    }

    public static DBAccess getDBAccess() {
        return dbAccess;
    }

    public static MainFrame getMainFrame() {
        return mainFrame;
    }

    public static WorkSpaceController getWorkSpaceController() {
        return MainFrame.getWorkSpaceController();
    }

    /**
     * The installation folder with a trailing separator.
     */
    public static String getBasedir() {
        // Computed once and cached. getAbsolutePath does not normalize, so "." in /opt/app gives
        // "/opt/app/./".
        if (basedir == null) {
            basedir = new File(System.getProperty("basedir", ".")).getAbsolutePath() + File.separator;
        }
        return basedir;
    }

    public static AccessRight getAccessRight() {
        return accessRight;
    }

    public static ProgramSettings getSettings() {
        return programDetails.getSettings();
    }

    public static ProgramDetails getProgramDetails() {
        return programDetails;
    }

    public static Vector getModules() {
        return modules;
    }

    public static int getSubmodulecount() {
        return submodulecount;
    }

    public static SplashDialog getSplashDialog() {
        return splashDialog;
    }

    public static boolean isRelease() {
        return true;
    }

    public static Scheduler getScheduler() {
        return scheduler;
    }

    /**
     * The report designer window, created by PentahoInit.initPentaho().
     */
    public static ReportDialog getReport() {
        return PentahoInit.getDialog();
    }

    public static String getDatabaseprotocoll() {
        return "jdbc:firebirdsql:localhost/3050:";
    }

    public static String getDatabaseBasedir() {
        // For example, with basedir "/opt/app/" this gives
        // "jdbc:firebirdsql:localhost/3050:/opt/app/data/". getDatabaseURL then appends the
        // program's database file name.
        return getDatabaseprotocoll() + getBasedir() + "data" + File.separator;
    }

    public static String getDatabaseURL() {
        return getDatabaseBasedir() + programDetails.getDb();
    }
}
