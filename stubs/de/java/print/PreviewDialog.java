// Stand-in for a print preview library (not served): shows the pages of a Pageable.
package de.java.print;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A modal dialog that draws one page at a time at its printed size (one point per pixel), with
 * buttons to step through the pages.
 */
public class PreviewDialog extends JDialog {

    private static final int MARGIN = 10;

    private final Pageable pageable;
    private final int pageCount;
    private int pageIndex;
    private final PagePanel pagePanel = new PagePanel();
    private final JLabel pageLabel = new JLabel();
    private final JButton previousButton = new JButton("<");
    private final JButton nextButton = new JButton(">");

    public PreviewDialog(String title, Frame owner, Pageable pageable) {
        super(owner, title, true);
        this.pageable = pageable;
        int n = pageable.getNumberOfPages();
        pageCount = n == Pageable.UNKNOWN_NUMBER_OF_PAGES ? 1 : n;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        previousButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                showPage(pageIndex - 1);
            }
        });
        nextButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                showPage(pageIndex + 1);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttons.add(previousButton);
        buttons.add(pageLabel);
        buttons.add(nextButton);

        JScrollPane scrollPane = new JScrollPane(pagePanel);
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension page = pagePanel.getPreferredSize();
        scrollPane.setPreferredSize(new Dimension(Math.min(page.width + 20, screen.width - 100),
                Math.min(page.height + 20, screen.height - 200)));
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        showPage(0);
        setLocationRelativeTo(null);
    }

    private void showPage(int index) {
        pageIndex = Math.max(0, Math.min(index, pageCount - 1));
        pageLabel.setText((pageIndex + 1) + " / " + pageCount);
        previousButton.setEnabled(pageIndex > 0);
        nextButton.setEnabled(pageIndex < pageCount - 1);
        pagePanel.revalidate();
        pagePanel.repaint();
    }

    /**
     * Draws the current page as white paper on grey.
     */
    private class PagePanel extends JPanel {

        PagePanel() {
            setBackground(Color.GRAY);
        }

        public Dimension getPreferredSize() {
            PageFormat format = pageable.getPageFormat(pageIndex);
            return new Dimension((int) Math.ceil(format.getWidth()) + 2 * MARGIN,
                    (int) Math.ceil(format.getHeight()) + 2 * MARGIN);
        }

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            PageFormat format = pageable.getPageFormat(pageIndex);
            int width = (int) Math.ceil(format.getWidth());
            int height = (int) Math.ceil(format.getHeight());
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                g2.translate(MARGIN, MARGIN);
                g2.setColor(Color.WHITE);
                g2.fillRect(0, 0, width, height);
                g2.clipRect(0, 0, width, height);
                g2.setColor(Color.BLACK);
                pageable.getPrintable(pageIndex).print(g2, format, pageIndex);
            } catch (PrinterException e) {
                g2.setColor(Color.RED);
                g2.drawString(String.valueOf(e.getMessage()), 10, 20);
            } finally {
                g2.dispose();
            }
        }
    }
}
