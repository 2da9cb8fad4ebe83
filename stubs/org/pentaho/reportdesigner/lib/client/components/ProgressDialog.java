// Stand-in for the report designer (not served): a modal dialog shown while work runs.
package org.pentaho.reportdesigner.lib.client.components;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A modal dialog with a text and a running bar; whoever does the work disposes it. Once
 * disposed it cannot be shown again, so a late setVisible(true) does not block.
 */
public class ProgressDialog extends JDialog {

    private boolean disposed;

    private ProgressDialog(Window owner, String title, String text) {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        panel.add(new JLabel(text), BorderLayout.NORTH);
        panel.add(bar, BorderLayout.CENTER);
        setContentPane(panel);
        pack();
        setSize(Math.max(getWidth(), 300), getHeight());
        setLocationRelativeTo(owner);
    }

    public static ProgressDialog createProgressDialog(Window owner, String title, String text) {
        return new ProgressDialog(owner, title, text);
    }

    public void setVisible(boolean visible) {
        synchronized (this) {
            if (visible && disposed) {
                return;
            }
        }
        super.setVisible(visible);
    }

    public void dispose() {
        synchronized (this) {
            disposed = true;
        }
        super.dispose();
    }
}
