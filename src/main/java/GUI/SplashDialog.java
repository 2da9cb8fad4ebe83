/*
 * Shows an undecorated, fixed-size startup window with a background image, a status label and a
 * progress bar, taking the bar colour and image path from Main's settings. Startup code updates
 * the label and bar through the two getters.
 */
package GUI;

import Control.Main;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Undecorated splash window with a progress bar shown during startup.
 */
public class SplashDialog extends JFrame {

    private JLabel labelBackground;
    private JLabel labelProgress;
    private JPanel panelSplashDialog;
    private JProgressBar progressBar;

    public SplashDialog() {
        initComponents();

        // Set after initComponents, giving the bar the Metal look whatever look and feel is
        // current, painted without a border.
        progressBar.setUI(new javax.swing.plaf.metal.MetalProgressBarUI());
        progressBar.setBorderPainted(false);
    }

    private void initComponents() {
        panelSplashDialog = new JPanel();
        labelProgress = new JLabel();
        progressBar = new JProgressBar();
        labelBackground = new JLabel();

        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.LINE_AXIS));

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        // Must happen before the frame becomes displayable, which pack below would make it.
        setUndecorated(true);
        addWindowListener(new java.awt.event.WindowAdapter() {

            // Closing the splash window ends the whole application through exitForm.
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        panelSplashDialog.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelProgress.setBackground(new java.awt.Color(255, 255, 255));
        labelProgress.setForeground(new java.awt.Color(255, 255, 255));
        labelProgress.setText("Start");
        // Absolute pixel positions: the label at x 5, y 160, 20 high, and the bar just below at y
        // 184, 310 wide and 10 high, both over the image.
        panelSplashDialog.add(labelProgress, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 160, -1, 20));

        progressBar.setForeground(Main.getSettings().getProgressBar());
        progressBar.setStringPainted(true);
        panelSplashDialog.add(progressBar, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 184, 310, 10));

        labelBackground.setIcon(new javax.swing.ImageIcon(getClass().getResource(Main.getSettings().getSplashDialog())));
        // Added last because Swing paints later-added children beneath earlier ones, which keeps
        // the image behind the label and bar.
        panelSplashDialog.add(labelBackground, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        getContentPane().add(panelSplashDialog);

        pack();
    }

    private void exitForm(java.awt.event.WindowEvent evt) {
        System.exit(0);
    }

    /**
     * @return the labelProgress
     */
    public JLabel getLabelProgress() {
        return labelProgress;
    }

    /**
     * @return the progressBar
     */
    public JProgressBar getProgressBar() {
        return progressBar;
    }
}
