/*
 * Starts the embedded reporting engine and builds the report designer dialog. initPentaho may
 * write JNDI data source properties for an old backup, points simple-jndi at the pentaho system
 * folder, and boots the Pentaho system and report library. It then calls initDesigner, which
 * prepares settings in the current user's language and installs exception handlers. initDesigner
 * then creates the ReportDialog with extra commands on the event dispatch thread, starts a
 * background warm-up thread and adds a shutdown hook. getDialog returns the dialog kept in a
 * static field.
 */
package Tools.Pentaho;

import Control.Main;

import Model.User;

import Tools.Pentaho.Control.PreviewCommand;
import Tools.Pentaho.Control.SaveAndPublishCommand;

import be.ibridge.kettle.core.util.EnvUtil;

import com.pentaho.security.UserDetailsRoleListService;

import java.awt.EventQueue;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.TransferHandler;

import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.pentaho.core.system.IApplicationContext;
import org.pentaho.core.system.PentahoSystem;
import org.pentaho.core.system.StandaloneApplicationContext;
import org.pentaho.reportdesigner.crm.report.ReportDialog;
import org.pentaho.reportdesigner.crm.report.datasetplugin.DataSetPluginRegistry;
import org.pentaho.reportdesigner.crm.report.datasetplugin.MultiDataSetPlugin;
import org.pentaho.reportdesigner.crm.report.datasetplugin.StaticFactoryDataSetPlugin;
import org.pentaho.reportdesigner.crm.report.model.LabelReportElement;
import org.pentaho.reportdesigner.crm.report.model.MessageFieldReportElement;
import org.pentaho.reportdesigner.crm.report.model.Report;
import org.pentaho.reportdesigner.crm.report.model.ReportFactory;
import org.pentaho.reportdesigner.crm.report.model.StaticImageReportElement;
import org.pentaho.reportdesigner.crm.report.settings.ApplicationSettings;
import org.pentaho.reportdesigner.crm.report.settings.WorkspaceSettings;
import org.pentaho.reportdesigner.crm.report.templateplugin.IndentedLayoutPlugin;
import org.pentaho.reportdesigner.crm.report.templateplugin.LayoutPluginRegistry;
import org.pentaho.reportdesigner.crm.report.templateplugin.StructuredLayoutPlugin;
import org.pentaho.reportdesigner.crm.report.util.TranslationUtil;
import org.pentaho.reportdesigner.lib.client.commands.CommandConstraint;
import org.pentaho.reportdesigner.lib.client.commands.CommandManager;
import org.pentaho.reportdesigner.lib.client.i18n.BundleAlreadyExistsException;
import org.pentaho.reportdesigner.lib.client.i18n.TranslationManager;
import org.pentaho.reportdesigner.lib.client.util.ThrowableHandler;
import org.pentaho.reportdesigner.lib.common.util.LoggerUtil;

public class PentahoInit {

    /**
     * Named after the ReportDialog class, so its output follows that logger's configuration.
     */
    private static final Logger LOG = Logger.getLogger(ReportDialog.class.getName());
    private static final long STARTUP_SLEEP = 2000;
    private static final int PLUGIN_SCAN_INTERVAL_MILLIS = 10000;
    private String windowTitle;
    private static ReportDialog designer;

    public static void initPentaho() {
        try {
            String basedir = Main.getBasedir();

            // write the JNDI data sources if an old database backup exists
            File backup = new File(basedir + "\\backup\\Old.FDB");
            // The properties file is written only when this backup exists; otherwise any file
            // already there is left as it is.
            if (backup.exists()) {
                createKettleProperties(backup);
            }
            // Selects simple-jndi as the JNDI provider, reading from
            // basedir/pentaho/system/simple-jndi with "/" between name parts, which matches keys
            // such as FireBirdNew/type written by createKettleProperties; it is set before the
            // startup steps below, so any JNDI context they create uses it.
            System.setProperty("java.naming.factory.initial", "org.osjava.sj.SimpleContextFactory");
            System.setProperty("org.osjava.sj.root", basedir + "/pentaho/system/simple-jndi");
            System.setProperty("org.osjava.sj.delimiter", "/");
            System.setProperty("KettleJobDir", Main.getBasedir() + "/pentaho/jobs/Backup/");
            File path = new File(basedir + "/pentaho");
            // the output folder of the reports (Reports.getReportPath)
            new File(path, "reports").mkdirs();
            // The first argument is the absolute pentaho folder under basedir; the second is the
            // absolute path of the current working directory.
            IApplicationContext context = new StandaloneApplicationContext(path.getAbsolutePath(),
                    new File(".").getAbsolutePath());
            PentahoSystem.setUserDetailsRoleListService(new UserDetailsRoleListService());
            PentahoSystem.init(context);

            JFreeReportBoot.getInstance().start();
            initDesigner();
            EnvUtil.environmentInit();

        } catch (Throwable t) {
            System.err.println("PentahoInit verursachte folgenden Fehler:");
            t.printStackTrace();
        }
    }

    public static void main(String args[]) {
        initPentaho();
    }

    public static void createKettleProperties(File f) {
        try {
            // createNewFile throws IOException when the simple-jndi folder does not exist, and the
            // catch below only prints it.
            File kettlePropertyFile = new File(Main.getBasedir() + "pentaho\\system\\simple-jndi\\jdbc.properties");
            if (!kettlePropertyFile.exists()) {
                kettlePropertyFile.createNewFile();

            }
            String path = f.getAbsolutePath();
            if (!path.endsWith(".FDB")) {
                path = path + ".FDB";
            }
            // Opening the stream truncates the file, so each call replaces its whole content.
            FileOutputStream kettlePropertyFileOutputStream = new FileOutputStream(kettlePropertyFile);
            DataOutputStream kettleout = new DataOutputStream(kettlePropertyFileOutputStream);
            // Two data sources in name/attribute form: FireBirdNew points at SFW.FDB in the
            // database folder, and FireBirdOld at the given backup file behind the database
            // protocol prefix. Lines are joined by "\n", with none at the end.
            String tmp = "FireBirdNew/type=javax.sql.DataSource";
            tmp += "\nFireBirdNew/driver=org.firebirdsql.jdbc.FBDriver";
            tmp += "\nFireBirdNew/url=" + Main.getDatabaseBasedir() + "SFW.FDB";
            tmp += "\nFireBirdNew/user=" + Main.DB_USER;
            tmp += "\nFireBirdNew/password=" + Main.DB_PASSWORD;
            tmp += "\nFireBirdOld/type=javax.sql.DataSource";
            tmp += "\nFireBirdOld/driver=org.firebirdsql.jdbc.FBDriver";
            tmp += "\nFireBirdOld/url=" + Main.getDatabaseprotocoll() + f.getAbsolutePath();
            tmp += "\nFireBirdOld/user=" + Main.DB_USER;
            tmp += "\nFireBirdOld/password=" + Main.DB_PASSWORD;
            // writeBytes keeps only the low eight bits of each char, so the file comes out as
            // single-byte text.
            kettleout.writeBytes(tmp);
            kettlePropertyFileOutputStream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Null until initDesigner's dispatch-thread step has created the dialog.
     */
    public static ReportDialog getDialog() {
        return designer;
    }

    /**
     * Creates the designer dialog on the Event Dispatch Thread and returns once it exists, so
     * that the desktop's ScoutDesigner frame can take over its content.
     */
    public static void initDesigner() throws Exception {

        File savedSettingsFile = new File(new File(System.getProperty("user.home"), ".Report"), "applicationSettings.xml");
        // Loads the saved file only if the settings are not loaded yet and the file exists, so a
        // first run without the file skips loading here.
        if (!ApplicationSettings.getInstance().isLoaded() && savedSettingsFile.exists()) {
            ApplicationSettings.getInstance().loadFromFile(savedSettingsFile);
        }
        // Depends on a logged-in user: the language code comes from the user record behind
        // Main.getAccessRight().
        ApplicationSettings
                .getInstance().setLanguage(new Locale(User.getUserById(Main.getAccessRight().getUserId()).getLanguageCode()));



        // startup
        File file = new File(System.getProperty("user.home"), ".Report");
        file.mkdirs();
        File workspaceSettingsFile = new File(file, "applicationSettings.xml");
        try {
            // The settings, now carrying the user's language, are written back at once, so the
            // file read by the dispatch-thread step below exists even on a first run.
            ApplicationSettings.getInstance().writeSettings(workspaceSettingsFile);
        } catch (IOException ex) {
            ex.printStackTrace();

        }

        LoggerUtil.initLogger();

        // make weird AWT/Swing defects visible
        System.setProperty("sun.awt.exception.handler", ThrowableHandler.class.getName());
        // Both hooks send uncaught exceptions to ThrowableHandler: the property is the AWT hook
        // for the event dispatch thread, and the default handler covers any thread without its
        // own.
        Thread.setDefaultUncaughtExceptionHandler(ThrowableHandler.getInstance());

        // try to remove an installed security manager ...
        SecurityManager securityManager = System.getSecurityManager();
        if (securityManager != null) {
            try {
                // When removal is not permitted, the exception is caught here and the user only
                // gets a warning; startup continues with the manager still in place.
                System.setSecurityManager(null);
            } catch (Throwable e) {
                if (LOG.isLoggable(Level.FINE)) {
                    LOG.log(Level.FINE, "ReportDialog.main ", e);
                }
                JOptionPane.showMessageDialog(null, TranslationManager.getInstance().getTranslation("R", "ReportDialog.DisableSecurityManager.Message"), TranslationManager.getInstance().getTranslation("R", "ReportDialog.DisableSecurityManager.Title"), JOptionPane.WARNING_MESSAGE);
            }
        }

        // Touches the clipboard, drag support, file chooser, text area, report engine and the bean
        // info of the report element classes, and marks old preview files for deletion; it starts
        // only once the dialog exists.
        final Thread t = new Thread() {

            public void run() {
                // init some simple caches from this thread so that we don't block
                // the EventDispatch thread
                try {
                    Toolkit.getDefaultToolkit().getSystemClipboard().getAvailableDataFlavors();
                } catch (HeadlessException e) {
                    if (LOG.isLoggable(Level.FINE)) {
                        LOG.log(Level.FINE, "ReportDialog.run ", e);
                    }
                }

                try {
                    final JComponent dummy = new JComponent() {
                    };
                    // A synthetic drag on a throwaway component; a NullPointerException from it is
                    // ignored.
                    new TransferHandler("border").exportAsDrag(dummy, new MouseEvent(dummy, 0, 0, 0, 0, 0, 0, false), TransferHandler.COPY);
                } catch (NullPointerException e) {
                    // ignored.
                }

                new JFileChooser();
                new JTextArea();

                try {
                    new JFreeReport();
                } catch (IndexOutOfBoundsException e) {
                    if (LOG.isLoggable(Level.FINE)) {
                        LOG.log(Level.FINE, "ReportDialog.run ", e);
                    }
                    JFreeReportBoot.getInstance().getEditableConfig().setConfigProperty(
                            "org.jfree.report.NoPrinterAvailable", Boolean.TRUE.toString());
                }

                try {
                    Introspector.getBeanInfo(org.pentaho.reportdesigner.crm.report.model.Report.class);
                    Introspector.getBeanInfo(LabelReportElement.class);
                    Introspector.getBeanInfo(MessageFieldReportElement.class);
                    Introspector.getBeanInfo(StaticImageReportElement.class);
                } catch (IntrospectionException e) {
                    if (LOG.isLoggable(Level.FINE)) {
                        LOG.log(Level.FINE, "ReportDialog.run ", e);
                    }
                }

                try {
                    File reportDirectory = new File(System.getProperty("user.home"), ".Report");
                    File previewDirectory = new File(reportDirectory, "Preview");
                    // listFiles returns null when the Preview folder is missing; the loop then
                    // throws a NullPointerException, which the catch below logs.
                    File[] oldPreviewFiles = previewDirectory.listFiles();
                    for (File oldPreviewFile : oldPreviewFiles) {
                        if (oldPreviewFile.getName().startsWith("Preview")) {
                            // Files are removed only when the JVM exits, and only those whose
                            // names start with Preview.
                            oldPreviewFile.deleteOnExit();
                        }
                    }
                } catch (Exception e) {
                    if (LOG.isLoggable(Level.FINE)) {
                        LOG.log(Level.FINE, "ReportDialog.run ", e);
                    }
                }
            }
        };
        // Daemon, so this thread never keeps the JVM running, and set to the lowest priority.
        t.setDaemon(true);
        t.setPriority(Thread.MIN_PRIORITY);

        // Runs on the event dispatch thread: it loads any settings not yet loaded, registers
        // translations and plugins, creates the designer with its extra commands, and finally
        // starts the warm-up thread.
        Runnable runnable = new Runnable() {

            public void run() {
                if (!WorkspaceSettings.getInstance().isLoaded()) {
                    File file = new File(System.getProperty("user.home"), ".Report");
                    File workspaceSettingsFile = new File(file, "workspaceSettings.xml");
                    WorkspaceSettings.getInstance().loadFromFile(workspaceSettingsFile);
                }

                if (!ApplicationSettings.getInstance().isLoaded()) {
                    File file = new File(System.getProperty("user.home"), ".Report");
                    File applicationSettingsFile = new File(file, "applicationSettings.xml");
                    ApplicationSettings.getInstance().loadFromFile(applicationSettingsFile);
                }

                try {
                    // One bundle in the settings language is registered under two prefixes. If
                    // either addBundle throws BundleAlreadyExistsException, the rest of this
                    // block, including the locale loop, is skipped and the error is logged.
                    TranslationManager.getInstance().addBundle("R", ResourceBundle.getBundle("res.Translations", ApplicationSettings.getInstance().getLanguage()));
                    TranslationManager.getInstance().addBundle("COMMON_BUNDLE_PREFIX", ResourceBundle.getBundle("res.Translations", ApplicationSettings.getInstance().getLanguage()));

                    List<Locale> locales = TranslationUtil.findLocales();
                    for (Locale locale : locales) {
                        TranslationManager.getInstance().addSupportedLocale(locale);
                    }
                } catch (BundleAlreadyExistsException e) {
                    if (LOG.isLoggable(Level.SEVERE)) {
                        LOG.log(Level.SEVERE, "ReportDialog.run ", e);
                    }
                }

                // initialize the registries
                DataSetPluginRegistry.getInstance().registerDataSetPlugin(new MultiDataSetPlugin());
                DataSetPluginRegistry.getInstance().registerDataSetPlugin(new StaticFactoryDataSetPlugin());

                LayoutPluginRegistry.getInstance().registerLayoutPlugin(new StructuredLayoutPlugin());
                LayoutPluginRegistry.getInstance().registerLayoutPlugin(new IndentedLayoutPlugin());

                // create the core elements
                org.pentaho.reportdesigner.crm.report.model.Report report = ReportFactory.createEmptyReport();

                // create the designer dialog and add the own commands
                designer = new ReportDialog(report);
                // Each group gets its own command instances, each appended last: save-and-publish,
                // then preview, in both the toolbar and the application menu.
                CommandManager.addCommandToGroup(designer, "ReportDialog.Toolbar", new SaveAndPublishCommand(), CommandConstraint.LAST);
                CommandManager.addCommandToGroup(designer, "ReportDialog.Menubar.Application", new SaveAndPublishCommand(), CommandConstraint.LAST);
                CommandManager.addCommandToGroup(designer, "ReportDialog.Menubar.Application", new PreviewCommand(), CommandConstraint.LAST);
                CommandManager.addCommandToGroup(designer, "ReportDialog.Toolbar", new PreviewCommand(), CommandConstraint.LAST);

                // start the asynchronous initialization.
                t.start();
            }
        };
        // invokeAndWait cannot be called from the dispatch thread itself, so that case calls the
        // runnable directly; either way, designer is set before initDesigner goes on.
        if (EventQueue.isDispatchThread()) {
            runnable.run();
        } else {
            EventQueue.invokeAndWait(runnable);
        }

        // Each call adds one more hook. At exit it prints every missing translation key to
        // standard output, with the header only when FINE logging is on.
        Runtime.getRuntime().addShutdownHook(new Thread() {

            @Override
            public void run() {
                final Collection<String> missingKeysList = TranslationManager.getInstance().getMissingKeysList();
                if (LOG.isLoggable(Level.FINE)) {
                    LOG.log(Level.FINE, "MISSING KEYS");
                }
                for (String s : missingKeysList) {
                    System.out.println(s);
                }
            }
        });
    }
}
