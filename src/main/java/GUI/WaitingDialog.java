package GUI;

import Control.Main;
import Control.WorkSpaceController;

import Tools.KittEye;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * This is a class for viarious time consuming operations. The process is being started in an own thread. Afterwards a waiting message is displayed. The waiting message disappears after the process has ended.
 */
public class WaitingDialog extends javax.swing.JDialog implements Runnable {

    private Runnable process = null;
    private boolean alive = true;

    /**
     * Starts the process in its own thread and hides the dialog.
     */
    public void run() {

        // The process goes to a separate thread because its wrapper calls invokeAndWait, which
        // throws if called on the event dispatch thread.
        Thread t = new Thread(process, "WaitingDialog");
        t.start();
        try {
            t.join();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        setAlive(false);
        this.setVisible(false);
    }

    /**
     * Terminates the application.
     */
    public void stop() {
        System.exit(0);
        setAlive(false);
        this.setVisible(false);
    }

    /**
     * Starts the thread to show the progress bar and updates it until the process ends
     *
     */
    public void start() {
        alive = true;

        Runnable r = new Runnable() {

            public void run() {
                // Repaints every 100 ms so the animated bar keeps moving. The loop ends only once
                // alive is false, and interrupts are ignored.
                while (alive) {
                    repaint();
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                }
            }
        };
        Thread t = new Thread(r);
        t.start();
    }

    /**
     * thre construcor get a Runnable. This Runnable reflects the code which performes the long lasting calculation. After finishing the calculation the Dialog is finished too.
     *
     * @param run
     */
    public WaitingDialog(Runnable run) {
        // Order matters: the process thread and the repaint loop start before setVisible(true),
        // which blocks here because the dialog is modal.
        this(Main.getMainFrame(), true);
        setProcess(run);
        Thread t = new Thread(this);
        t.start();
        start();
        this.setVisible(true);
    }

    /**
     * creates new onDialog
     */
    public WaitingDialog() {
        this(Main.getMainFrame(), true);
    }

    /**
     * Creates new onDialog
     */
    public WaitingDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        WorkSpaceController.centerFrame(this);
    }

    private void initComponents() {
        jWaitingBarPanel = new javax.swing.JPanel();
        jWaitMessage = new javax.swing.JLabel();

        // Closing the window does nothing, so the user cannot dismiss the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // The title and message come from keys WAIT_TITLE and WAIT_MESSAGE in this bundle.
        ResourceBundle bundle = ResourceBundle.getBundle("GUI/MainFrameLanguageStrings");
        setTitle(bundle.getString("WAIT_TITLE"));
        setResizable(false);

        KittEye progressBar = new KittEye(Main.getSettings().getProgressBar());
        progressBar.setPreferredSize(new Dimension(250, 15));
        jWaitingBarPanel.add(progressBar);

        jWaitMessage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jWaitMessage.setText(bundle.getString("WAIT_MESSAGE"));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jWaitMessage, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE).addComponent(jWaitingBarPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(jWaitMessage, GroupLayout.DEFAULT_SIZE, 67, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jWaitingBarPanel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        pack();
    }

    public static void main(String[] args) {

        // Demo: the worker thread hides the modal dialog when done, which releases the
        // setVisible(true) call below.
        final WaitingDialog wdlg = new WaitingDialog();

        Runnable r = new Runnable() {

            public void run() {
                for (int i = 0; i < 100000; i++) {
                    System.out.println("Iteration: " + i);
                }
                wdlg.setVisible(false);
            }
        };

        Thread t = new Thread(r);
        t.start();
        wdlg.setVisible(true);
    }
    private javax.swing.JLabel jWaitMessage;
    private javax.swing.JPanel jWaitingBarPanel;

    /**
     * @return the process
     */
    public Runnable getProcess() {
        return process;
    }

    /**
     * @param process the process to set
     */
    public void setProcess(Runnable process) {
        // The wrapper runs the given code on the event dispatch thread and blocks its own thread
        // until it finishes. Exceptions from it are logged, not rethrown.
        final Runnable p = process;
        this.process = new Runnable() {

            public void run() {
                try {
                    EventQueue.invokeAndWait(p);
                } catch (InterruptedException ex) {
                    Logger.getLogger("global").log(Level.SEVERE, null, ex);
                } catch (InvocationTargetException ex) {
                    Logger.getLogger("global").log(Level.SEVERE, null, ex);
                }
            }
        };
    }

    /**
     * @return the alive
     */
    public boolean isAlive() {
        return alive;
    }

    /**
     * @param alive the alive to set
     */
    public void setAlive(boolean alive) {
        this.alive = alive;
    }
}
