/*
 * Renders report templates through the Pentaho solution engine into files under the reports
 * directory, runs a database backup sequence, and opens report templates in the shared report
 * designer. The HTML and PDF methods clean the file name with getCorrectFilename, add the database
 * path, output type and loaded images to the caller's map, and then run a reportvorlagen .xaction
 * that writes into a file stream. BackupTest runs one action per user table in a generated order
 * and then ends the JVM after launching an executable. The designer methods parse a .report XML
 * file on a background thread, point its first multi-dataset at the current database URL, and
 * install it into the ReportDialog on the event thread. All paths are static fields computed once,
 * when the class loads, from Main.
 */
package Tools.Pentaho;

import Control.DBAccess.DBAccess;
import Control.Main;

import GUI.WaitingDialog;

import Tools.Pentaho.GUI.ScoutDesigner;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.gjt.xpp.XmlPullNode;
import org.gjt.xpp.XmlPullParser;
import org.gjt.xpp.XmlPullParserFactory;
import org.jfree.util.WaitingImageObserver;
import org.pentaho.core.solution.ISolutionEngine;
import org.pentaho.core.solution.SolutionHelper;
import org.pentaho.reportdesigner.crm.report.ReportDialog;
import org.pentaho.reportdesigner.crm.report.commands.OpenReportCommand;
import org.pentaho.reportdesigner.crm.report.datasetplugin.multidataset.MultiDataSetReportElement;
import org.pentaho.reportdesigner.crm.report.model.Report;
import org.pentaho.reportdesigner.crm.report.model.dataset.DataSetsReportElement;
import org.pentaho.reportdesigner.crm.report.reportelementinfo.ReportElementInfoFactory;
import org.pentaho.reportdesigner.lib.client.components.ProgressDialog;
import org.pentaho.reportdesigner.lib.client.i18n.TranslationManager;
import org.pentaho.reportdesigner.lib.client.util.ExceptionUtils;
import org.pentaho.reportdesigner.lib.client.util.IOUtil;
import org.pentaho.reportdesigner.lib.client.util.UncaughtExcpetionsModel;

public class Reports {

    /**
     * Read once at class load, so the render methods keep using this URL even if Main's URL
     * changes later; the designer methods read Main.getDatabaseURL() fresh on each call.
     */
    private static String databasepath = Main.getDatabaseURL();
    private static final String REPORT_FILE_ENDING = ".report";
    /**
     * Absolute output directory for every HTML and PDF file the render methods write;
     * getReportPath exposes it.
     */
    private static String reportpath=new File(Main.getBasedir() + "/pentaho/reports").getAbsolutePath();
    /**
     * File normalisation drops the trailing slash, which is why every use appends File.separator
     * itself.
     */
    private static String reporttemplatespath=new File(Main.getBasedir() + "/pentaho/reportvorlagen/").getAbsolutePath();
    /**
     * Parameter keys whose values loadPictures treats as image file paths.
     */
    private static final String[] imageKeys = new String[]{
        "IMAGE", "WATERMARK", "LOGO",};  // NOI18N
    /**
     * The logger is named after OpenReportCommand, so the designer methods' FINE messages follow
     * that logger's level settings.
     */
    private static final Logger LOG = Logger.getLogger(OpenReportCommand.class.getName());

    /**
     * Changes the caller's map: it adds path and output-type and may turn image paths into Image
     * objects. Failures are printed and never rethrown, and the file may be left partly written.
     */
    public static void showHTML(String filename, String reportname, HashMap parameters) {

        FileOutputStream outputStream = null;
        try {

            // Example: filename "Hund:Rex/1" with reportpath R gives R/HundRex1.html.
            File f = new File(reportpath + File.separator + getCorrectFilename(filename) + ".html");

            outputStream = new FileOutputStream(f);
            
            parameters.put("path", databasepath);
            parameters.put("output-type", "html");
            
            loadPictures(parameters);

            SolutionHelper.execute("HTML Report", "Scoutsystems", "reportvorlagen/" + reportname + ".xaction", parameters, outputStream);
            // Closing inside the try lets a close failure reach the catch; the second close in
            // closeQuietly then has no effect on an already closed FileOutputStream.
            outputStream.close();
        } catch (Exception ex) {
            System.err.println("HTML-Report Erzeugung ERROR:"+filename+".html");
            ex.printStackTrace();
        } finally {
            closeQuietly(outputStream);
        }
    }

    /**
     * Writes the PDF to reportpath like createPDF, then runs the same template a second time for a
     * Swing preview, with the wait cursor set on the main frame for the whole call.
     */
    public static void showPDF(String filename, String reportname, HashMap parameters) {
        Main.getMainFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));

        FileOutputStream outputStream = null;
        try {

            File f = new File(reportpath + File.separator + getCorrectFilename(filename) + ".pdf");

            outputStream = new FileOutputStream(f);
            
            loadPictures(parameters);
            
            parameters.put("path", databasepath);
            parameters.put("output-type", "pdf");
            
            ISolutionEngine solutionEngine = SolutionHelper.execute("PDF Report", "Scoutsystems", "reportvorlagen/" + reportname + ".xaction", parameters, outputStream);
            outputStream.close();
            
            // Both puts use the same key, so only swing-preview stays in the map for the second
            // run.
            parameters.put("output-type", "preview");
            parameters.put("output-type", "swing-preview");
            solutionEngine = SolutionHelper.execute("SWING Preview", "Scoutsystems", "reportvorlagen/" + reportname + ".xaction", parameters, outputStream);
        } catch (Exception e) {
            System.err.println("PDF-Report Erzeugung ERROR:"+filename+".pdf");
            e.printStackTrace();
        } finally {
            // In finally, so the cursor is restored even when rendering throws.
            Main.getMainFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            closeQuietly(outputStream);
        }
    }

    /**
     * The same steps as showPDF without the preview run: one engine call that writes
     * reportpath/<cleaned name>.pdf.
     */
    public static void createPDF(String filename, String reportname, HashMap parameters) {
        Main.getMainFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));

        FileOutputStream outputStream = null;
        try {

            File f = new File(reportpath + File.separator + getCorrectFilename(filename) + ".pdf");

            outputStream = new FileOutputStream(f);
            
            loadPictures(parameters);
            
            parameters.put("path", databasepath);
            parameters.put("output-type", "pdf");
            
            SolutionHelper.execute("PDF Report", "Scoutsystems", "reportvorlagen/" + reportname + ".xaction", parameters, outputStream);
            outputStream.close();
        } catch (Exception e) {
            System.err.println("PDF-Report Erzeugung ERROR:"+filename+".pdf");
            e.printStackTrace();
        } finally {
            Main.getMainFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            closeQuietly(outputStream);
        }
    }
    
    /**
     * Runs Backup.xaction with an empty parameter map and a null output stream, blocking the
     * calling thread behind a wait cursor; errors are only printed.
     */
    public static void Backup() {
        Main.getMainFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));

        try {

            HashMap parameters = new HashMap();

            SolutionHelper.execute("Backup", "Scoutsystems", "reportvorlagen/Backup.xaction", parameters, null);
        } catch (Exception ex) {
            System.err.println("Backup Erzeugung ERROR");
            ex.printStackTrace();
        } finally {
            Main.getMainFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
        /**
         * Shows a WaitingDialog while a worker thread runs the backup actions; the worker's
         * finally always calls System.exit, so the application ends whether or not the backup
         * succeeds.
         */
        public static void BackupTest() {
            WaitingDialog wdlg = new WaitingDialog();
            Runnable r = new Runnable() {
            
            public void run(){
                // Works on the DBAccess returned by copy(), and the finally disconnects that one
                // rather than the shared instance.
                DBAccess dbAccess = Main.getDBAccess().copy();

        try {  
            HashMap parameters = new HashMap();

            ISolutionEngine solutionEngine = SolutionHelper.execute("Backup", "Scoutsystems", "jobs/Backup/Backup.xaction", parameters, null);

            // Lists user base tables (system flag 0, no views) apart from the five named tables,
            // joins them with GENERATE_TABLE_ORDER, and sorts by the smallest ID per table, so the
            // tables are handled in that order; GROUP BY leaves one row per table.
            dbAccess.setSqlStmt("SELECT distinct TRIM(RDB$RELATION_NAME) AS tab FROM RDB$RELATIONS a JOIN GENERATE_TABLE_ORDER b  ON a.RDB$RELATION_NAME = b.RESULT WHERE RDB$SYSTEM_FLAG=0 AND RDB$VIEW_BLR IS NULL AND RDB$RELATION_NAME NOT IN ('MODULE','SUBMODULE','GLOBAL_REG','USER_ACCOUNT','USER_ACCESSRIGHT') GROUP BY RDB$RELATION_NAME ORDER BY MIN(b.ID);");
            dbAccess.execSql();
            while (dbAccess.cursorNext()) {
                // Each table name is passed through the JVM-wide TAB property just before its own
                // RecursionLoop run. Example: rows A, B give TAB=A then run, then TAB=B then run,
                // one after the other.
                System.setProperty("TAB", dbAccess.getResultString("tab"));
                solutionEngine = SolutionHelper.execute("Backup", "Scoutsystems", "jobs/Backup/RecursionLoop.xaction", parameters, null);
            }
            
           
            // Runs once after the table loop, with the same parameter map.
            solutionEngine = SolutionHelper.execute("Backup", "Scoutsystems", "jobs/Backup/BackupEnd.xaction", parameters, null);
        } catch (Exception ex) {
            System.err.println("Backup Erzeugung ERROR");
            ex.printStackTrace();
        } finally {
            // restart the application from its executable, skipping the uninstaller
            Main.getMainFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            dbAccess.disconnect();
            File f = new File(Main.getBasedir());
            // Matches names ending in .exe in any letter case, so "APP.EXE" also counts.
            File[] exes = f.listFiles( new FileFilter() {


                public boolean accept(File f) {
                    return f.getName().toLowerCase().endsWith(".exe");
                }


                public String getDescription() {
                    return "*.exe";
                }
            });
            String exe = "";
            // Takes the first match in listing order that is not uninst.exe. Example: [uninst.exe,
            // App.exe] selects App.exe.
            for(int i=0;i<exes.length;i++){
                if(!"uninst.exe".equalsIgnoreCase(exes[i].getName())){
                    // Built with a backslash separator, a Windows-style path.
                    exe = f.getAbsolutePath()+"\\"+exes[i].getName();
                    break;
                }
            }
            // With no candidate nothing is launched, but the process still exits below.
            if(!"".equals(exe)){
                try {
                    Runtime.getRuntime().exec(new String[]{exe});
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            // The dialog is hidden before System.exit ends the whole JVM, including this worker.
            wdlg.setVisible(false);
            System.exit(0);
        }
      }
            };
            // The worker starts before the dialog is shown, so the backup runs while the dialog is
            // visible.
            Thread t = new Thread(r);
            t.start();
            wdlg.setVisible(true);
        
    }
    public static String getReportPath(){
        return reportpath;
    }

    /**
     * Accepts null for a stream that was never opened; a close failure is printed rather than
     * thrown, so it cannot replace an earlier exception in the callers' finally blocks.
     */
    private static void closeQuietly(FileOutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Points the shared ReportDialog at a fixed template file, prints the report before and the
     * file after to stdout, then maximises the dialog and shows it.
     */
    public static void showDesigner(){
        ReportDialog designer = Main.getReport();

        System.out.println("Vorher:"+designer.getReport().toString());
        
        File f = new File(Main.getBasedir() + "/pentaho/reportvorlagen/Stammdaten-Hund.report");
        
        designer.setCurrentReportFile(f);
        System.out.println("Nachher:"+designer.getCurrentReportFile().getAbsolutePath());
        designer.setExtendedState(Frame.MAXIMIZED_BOTH);
        new OpenReportCommand();
        designer.setVisible(true);

    }

    /**
     * For each image key that is present and whose value is not a single space: an existing file
     * is replaced in the map by its loaded AWT Image, and a missing file is replaced by " ".
     * Example: LOGO="logo.png" that exists becomes an Image; LOGO="gone.png" becomes " ".
     */
    private static void loadPictures(HashMap param){

        for (int i = 0; i < imageKeys.length; i++) {
            if (param.containsKey(imageKeys[i]) && !param.get(imageKeys[i]).toString().equals(" ")) {
                File file = new File(param.get(imageKeys[i]).toString());
                if (file.exists()) {
                    Image image = Toolkit.getDefaultToolkit().createImage(param.get(imageKeys[i]).toString().trim());
                    WaitingImageObserver obs = new WaitingImageObserver(image);
                    // Blocks until the image has fully loaded, so the report engine gets a
                    // finished Image rather than one still loading.
                    obs.waitImageLoaded();
                    param.put(imageKeys[i], image);
                } else {
                    param.put(imageKeys[i], " ");
                }
            }
        }

    }
    
    /**
     * Loads reportName.report from the templates directory on a daemon thread, shows a progress
     * dialog while that thread runs, and then opens the ScoutDesigner frame; the overload below
     * first hands the template name and parameters to ScoutDesigner.
     */
    @Deprecated
    public static void openReportInDesigner(String reportName){
        ReportDialog designer = Main.getReport();
        File report = new File(reporttemplatespath + File.separator + reportName+REPORT_FILE_ENDING);


        try {
            final long n1 = System.nanoTime();
            final File currentReportFile1 = report;
            // The dialog belongs to the designer, and the loader thread closes it on success or on
            // failure.
            final ProgressDialog progressDialog = ProgressDialog.createProgressDialog(designer, TranslationManager.getInstance().getTranslation("R", "OpenReportCommand.ProgressDialog.Title"), ""); // NOI18N


            Thread t = new Thread() {


                public void run() {
                    BufferedReader bufferedReader = null;
                    try {
                        final XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
                        XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
                        // Decodes the template as UTF-8 whatever the platform default is.
                        bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(currentReportFile1), "UTF-8"));
                        xmlPullParser.setInput(bufferedReader);
                        final Report report;
                        try {
                            // Moves the parser to the root element so the pull node wraps it.
                            xmlPullParser.next();
                            XmlPullNode node = xmlPullParserFactory.newPullNode(xmlPullParser);
                            report = (Report) ReportElementInfoFactory.getInstance().getReportReportElementInfo().createReportElement();
                            // When the root is not "report", the freshly created empty Report is
                            // still installed below.
                            if ("report".equals(node.getRawName())) { // NOI18N
                                report.readObject(node);
                            }

                            //Nur Datenbankverbindung setzen
                            DataSetsReportElement me = report.getDataSetsReportElement();
                            // Only the first MultiDataSetReportElement child gets the current
                            // database URL; the break leaves any later ones unchanged.
                            ArrayList al = me.getChildren();
                            Iterator it = al.iterator();
                            while(it.hasNext()){
                                Object obj = it.next();
                                if(obj instanceof MultiDataSetReportElement){
                                    MultiDataSetReportElement mdsre = (MultiDataSetReportElement) obj;
                                    mdsre.getSelectedJNDIDataSource().setConnectionString(Main.getDatabaseURL());
                                    break;
                                }
                            }
                            
                            // Makes resource bundles resolve from the templates directory through
                            // a file URL that ends with a separator.
                            report.setResourceBundleClasspath(new URL("file:\\" +reporttemplatespath+File.separator));

                            node.resetPullNode();
                        } catch (Exception e) {
                            if (LOG.isLoggable(Level.FINE)) {
                                LOG.log(Level.FINE, "OpenReportCommand.run ", e); // NOI18N
                            }
                            ExceptionUtils.disposeDialogInEDT(progressDialog);
                            EventQueue.invokeLater(new Runnable() {


                                public void run() {
                                    JOptionPane.showMessageDialog(designer, TranslationManager.getInstance().getTranslation("R", "OpenReportCommand.InvalidFile.Message"), TranslationManager.getInstance().getTranslation("R", "OpenReportCommand.InvalidFile.Title"), JOptionPane.ERROR_MESSAGE); // NOI18N
                                }
                            });
                            return;
                        }

                        // Computed on this thread because it can throw IOException, which the
                        // outer catch handles.
                        final String canonicalPath = currentReportFile1.getCanonicalPath();
                        // invokeAndWait keeps every designer change on the event thread and
                        // finishes it before the finally closes the reader; setModified(false)
                        // marks the loaded report as unchanged.
                        EventQueue.invokeAndWait(new Runnable() {


                            public void run() {
                                designer.setReport(report);
                                designer.getWorkspaceSettings().put("LastAccessedReportFile", canonicalPath);
                                designer.setCurrentReportFile(currentReportFile1);
                                designer.setModified(false);
                                progressDialog.dispose();
                            }
                        });
                    } catch (Exception e) {
                        if (LOG.isLoggable(Level.FINE)) {
                            LOG.log(Level.FINE, "OpenReportCommand.run ", e); // NOI18N
                        }
                        ExceptionUtils.disposeDialogInEDT(progressDialog);
                        UncaughtExcpetionsModel.getInstance().addException(e);
                    } finally {
                        IOUtil.closeStream(bufferedReader);
                    }
                }
            };
            // A daemon thread does not keep the JVM alive; priority 4 is one below
            // Thread.NORM_PRIORITY.
            t.setDaemon(true);
            t.setPriority(4);
            t.start();




            // Skipped when the loader has already finished, so the dialog is not shown after its
            // dispose has run.
            if (t.isAlive()) {
                progressDialog.setVisible(true);
            }
            // Elapsed time in milliseconds, for example 250000000 ns / 1000000.0 = 250.0 ms.
            final long n2 = System.nanoTime();

            if (LOG.isLoggable(Level.FINE)) {
                LOG.log(Level.FINE, "OpenReportCommand.openReport " + (n2 - n1) / 1000000.0 + " ms"); // NOI18N
            }
        } catch (Exception e) {
            UncaughtExcpetionsModel.getInstance().addException(e);
        }

        // Runs even when loading failed, so the designer frame opens in either case.
        Main.getWorkSpaceController().openInternalFrame("ScoutDesigner");
        
    }
    
    /**
     * Stores the template name and caller's parameters on the ScoutDesigner submodule, then loads
     * the template with the same background steps as the deprecated overload.
     */
    public static void openReportInDesigner(String reportName, HashMap parameters){
        ReportDialog designer = Main.getReport();
        // The lookup is by class name, and the cast expects that registered instance to be a
        // ScoutDesigner.
        ScoutDesigner scDesigner = (ScoutDesigner) Main.getWorkSpaceController().getSubModuleInstance(ScoutDesigner.class.getName());
        scDesigner.setTemplate(reportName);
        scDesigner.setHash(parameters);
        File report = new File(reporttemplatespath + File.separator + reportName+REPORT_FILE_ENDING);


        try {
            final long n1 = System.nanoTime();
            final File currentReportFile1 = report;
            final ProgressDialog progressDialog = ProgressDialog.createProgressDialog(designer, TranslationManager.getInstance().getTranslation("R", "OpenReportCommand.ProgressDialog.Title"), ""); // NOI18N


            Thread t = new Thread() {


                public void run() {
                    BufferedReader bufferedReader = null;
                    try {
                        final XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
                        XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
                        bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(currentReportFile1), "UTF-8"));
                        xmlPullParser.setInput(bufferedReader);
                        final Report report;
                        try {
                            xmlPullParser.next();
                            XmlPullNode node = xmlPullParserFactory.newPullNode(xmlPullParser);
                            report = (Report) ReportElementInfoFactory.getInstance().getReportReportElementInfo().createReportElement();
                            if ("report".equals(node.getRawName())) { // NOI18N
                                report.readObject(node);
                            }

                            //Nur Datenbankverbindung setzen
                            DataSetsReportElement me = report.getDataSetsReportElement();
                            ArrayList al = me.getChildren();
                            Iterator it = al.iterator();
                            while(it.hasNext()){
                                Object obj = it.next();
                                if(obj instanceof MultiDataSetReportElement){
                                    MultiDataSetReportElement mdsre = (MultiDataSetReportElement) obj;
                                    // The connection string is set from Main at load time, not
                                    // from the static databasepath.
                                    mdsre.getSelectedJNDIDataSource().setConnectionString(Main.getDatabaseURL());
                                    break;
                                }
                            }
                            
                            report.setResourceBundleClasspath(new URL("file:\\" +reporttemplatespath+File.separator));

                            node.resetPullNode();
                        } catch (Exception e) {
                            if (LOG.isLoggable(Level.FINE)) {
                                LOG.log(Level.FINE, "OpenReportCommand.run ", e); // NOI18N
                            }
                            ExceptionUtils.disposeDialogInEDT(progressDialog);
                            EventQueue.invokeLater(new Runnable() {


                                public void run() {
                                    JOptionPane.showMessageDialog(designer, TranslationManager.getInstance().getTranslation("R", "OpenReportCommand.InvalidFile.Message"), TranslationManager.getInstance().getTranslation("R", "OpenReportCommand.InvalidFile.Title"), JOptionPane.ERROR_MESSAGE); // NOI18N
                                }
                            });
                            return;
                        }

                        final String canonicalPath = currentReportFile1.getCanonicalPath();
                        EventQueue.invokeAndWait(new Runnable() {


                            public void run() {
                                designer.setReport(report);
                                designer.getWorkspaceSettings().put("LastAccessedReportFile", canonicalPath);
                                designer.setCurrentReportFile(currentReportFile1);
                                designer.setModified(false);
                                // Disposing here ends the progress dialog once the designer holds
                                // the new report.
                                progressDialog.dispose(); 
                            }
                        });
                    } catch (Exception e) {
                        if (LOG.isLoggable(Level.FINE)) {
                            LOG.log(Level.FINE, "OpenReportCommand.run ", e); // NOI18N
                        }
                        ExceptionUtils.disposeDialogInEDT(progressDialog);
                        UncaughtExcpetionsModel.getInstance().addException(e);
                    } finally {
                        IOUtil.closeStream(bufferedReader);
                    }
                }
            };
            // The same daemon and priority settings as the deprecated overload.
            t.setDaemon(true);
            t.setPriority(4);
            t.start();




            if (t.isAlive()) {
                progressDialog.setVisible(true);
            }
            final long n2 = System.nanoTime();

            if (LOG.isLoggable(Level.FINE)) {
                LOG.log(Level.FINE, "OpenReportCommand.openReport " + (n2 - n1) / 1000000.0 + " ms"); // NOI18N
            }
        } catch (Exception e) {
            UncaughtExcpetionsModel.getInstance().addException(e);
        }

        // Opens the designer frame whether or not the load succeeded.
        Main.getWorkSpaceController().openInternalFrame("ScoutDesigner");
        
    }
    
    /**
     * Removes every occurrence of the eight listed characters and keeps all others, spaces
     * included; a name made only of these characters comes back empty. Example: "Hund: Rex/1?"
     * becomes "Hund Rex1".
     */
    public static String getCorrectFilename(String path){
        // regex patterns for characters not allowed in file names
        String[] illegalChars = new String[8];
        illegalChars[0] = "/";
        // In Java source "\\\\" is the regex \\, which matches one backslash; the *, | and ?
        // entries are escaped because they are regex metacharacters.
        illegalChars[1] = "\\\\";
        illegalChars[2] = ":";
        illegalChars[3] = "\\*";
        illegalChars[4] = "<";
        illegalChars[5] = ">";
        illegalChars[6] = "\\|";
        illegalChars[7] = "\\?";

        for(int i=0;i<illegalChars.length;i++){
            String illegalChar = illegalChars[i];
            // Each pass removes a different single character, so the order of the passes does not
            // change the result.
            path = path.replaceAll(illegalChars[i], "");
        }
        
        return path;
    }
}
