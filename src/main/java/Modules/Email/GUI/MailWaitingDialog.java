package Modules.Email.GUI;

import Control.WorkSpaceController;

import Modules.Email.Control.Listener.MailWaitingDialogListener;

import Tools.KittEye;

import gnox.gui.GuiToolkit;

import java.awt.Color;
import java.awt.Dimension;

public class MailWaitingDialog extends javax.swing.JDialog implements Runnable
{
  MailWaitingDialogListener mailWaitingDialogListener = null;
  
  
  /**
   * Shared instance for showDefault and destroyDefault; null while none is shown.
   */
  private static MailWaitingDialog defaultInstance = null;
  public static void showDefault(WorkSpaceController workSpaceController,
                                  String caption1, String caption2)
  {
    // Only the first call creates and shows the dialog; later calls just replace both captions.
    if(defaultInstance == null)
    {
      // Not modal, so setVisible returns and the caller keeps running while the dialog stays open.
      defaultInstance = new MailWaitingDialog(workSpaceController.getMainFrame(),false);
      WorkSpaceController.centerFrame(defaultInstance);
      defaultInstance.startAnimation();
      defaultInstance.setVisible(true);
    }
    defaultInstance.setCaption(caption1);
    defaultInstance.setCaption2(caption2);
    // Paints at once instead of waiting for a queued repaint, so new captions appear straight
    // away.
    defaultInstance.update(defaultInstance.getGraphics());
  }
  
  public static void destroyDefault()
  {
    if(defaultInstance != null)
    {
      defaultInstance.stopAnimation();
      defaultInstance.dispose();
      // Cleared so the next showDefault builds a fresh dialog.
      defaultInstance = null;
    }
  }
  
  
  
  private Thread animThread = null;
  private boolean animStop = false;
  private Object[] args;
  public MailWaitingDialog(java.awt.Frame parent, boolean modal)
  {
    super(parent, modal);
    initComponents();
    KittEye kitteye = new KittEye(Color.GREEN);
    kitteye.setPreferredSize(new Dimension(250,15));
    pnlKittEyeContainer.add(kitteye);
    // The cancel row stays hidden until showCancelButton(true).
    pnlCancel.setVisible(false);
    
    // The designer's placeholder texts are blanked; callers set the captions.
    txtCaption.setText("");
    txtCaption1.setText("");
  }

  /**
   * Startet todo(args) in einem eigenen Thread und zeigt den Dialog
   * mit laufender Animation an.
   * @param args Object[] Argumente fuer todo
   */
  public void start(Object[] args)
  {
    this.args = args;

    GuiToolkit.centerFrame(this);
    // The worker starts before setVisible, because on a modal dialog setVisible blocks until run
    // hides it again. run stops the animation and hides it on the event thread, so after the
    // dialog is shown.
    Thread t = new Thread(this);
    t.start();
    startAnimation();
    setVisible(true);
  }

  @Override
  public void run()
  {
    todo(args);
    stopAnimation();
    java.awt.EventQueue.invokeLater(() -> setVisible(false));
  }

  /**
   * Empty here, so start just shows the dialog and hides it again at once.
   */
  public void todo(Object[] args)
  {
  }

  public void startAnimation()
  {
    // Reset so a stopped dialog can run its animation again.
    animStop = false;
    java.lang.Runnable r = new java.lang.Runnable()
    {

      @Override
      public void run()
      {
        // Repaints roughly every 10 ms until stopAnimation sets animStop.
        while (animStop == false)
        {
          paint(getGraphics());
          try
          {
            Thread.sleep(10);
          } catch (Exception e)
          {
          }
        }
        animThread = null;
      }
    };
    animThread = new Thread(r);
    animThread.start();
  }

  public void stopAnimation()
  {
    // Only sets the flag; the loop ends after its current sleep.
    animStop = true;
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    jPanel1 = new javax.swing.JPanel();
    txtCaption = new javax.swing.JLabel();
    txtCaption1 = new javax.swing.JLabel();
    txtPleaseWait = new javax.swing.JLabel();
    pnlKittEyeContainer = new javax.swing.JPanel();
    pnlCancel = new javax.swing.JPanel();
    butCancel = new javax.swing.JButton();

    // The window close button does nothing; the dialog ends through run, dispose or
    // destroyDefault.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setAlwaysOnTop(true);
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosed(java.awt.event.WindowEvent evt) {
        formWindowClosed(evt);
      }
    });

    // Four rows: upper caption, second caption, wait text, animation.
    jPanel1.setLayout(new java.awt.GridLayout(4, 0));

    jPanel1.setPreferredSize(new java.awt.Dimension(420, 300));
    txtCaption.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    txtCaption.setText("Übertrage E-Mail");
    jPanel1.add(txtCaption);

    txtCaption1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    txtCaption1.setText("Übertrage eMail");
    jPanel1.add(txtCaption1);

    txtPleaseWait.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    txtPleaseWait.setText(". . . bitte haben Sie etwas Geduld . . .");
    jPanel1.add(txtPleaseWait);

    jPanel1.add(pnlKittEyeContainer);

    getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

    pnlCancel.setPreferredSize(new java.awt.Dimension(153, 50));
    butCancel.setText("Vorgang abbrechen");
    butCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        butCancelActionPerformed(evt);
      }
    });

    pnlCancel.add(butCancel);

    getContentPane().add(pnlCancel, java.awt.BorderLayout.SOUTH);

    pack();
  }//GEN-END:initComponents

  private void formWindowClosed(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowClosed
  {//GEN-HEADEREND:event_formWindowClosed
    stopAnimation();
    System.out.println("CLOSED!");
  }//GEN-LAST:event_formWindowClosed

  private void butCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_butCancelActionPerformed
    // Without a listener the cancel button has no effect.
    if(mailWaitingDialogListener == null)
      return;
    mailWaitingDialogListener.onWaitingDlgCancel(this);
  }//GEN-LAST:event_butCancelActionPerformed

  public void showCancelButton(boolean yesno)
  {
    pnlCancel.setVisible(yesno);
  }

  /**
   * @param args the command line arguments
   */
  public static void main(String args[])
  {
    // Modal on an invisible frame, so this call blocks until the dialog is disposed.
    MailWaitingDialog dialog = new MailWaitingDialog(new javax.swing.JFrame(), true);
    dialog.setVisible(true);
  }

  /**
   * legt den Listener fest
   * @param mailWaitingDialogListener
   */
  public void setListener(MailWaitingDialogListener mailWaitingDialogListener)
  {
    this.mailWaitingDialogListener = mailWaitingDialogListener;
  }

  /**
   * Setzt den Text der oberen Beschriftung des Fensters
   * @param caption Text
   */
  public void setCaption(String caption)
  {
    txtCaption.setText(caption);
    // The upper caption also becomes the window title.
    this.setTitle(caption);
  }

  public void setCaption2(String caption)
  {
    txtCaption1.setText(caption);
  }
  
  // Variables declaration//GEN-BEGIN:variables
  private javax.swing.JButton butCancel;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel pnlCancel;
  private javax.swing.JPanel pnlKittEyeContainer;
  private javax.swing.JLabel txtCaption;
  private javax.swing.JLabel txtCaption1;
  private javax.swing.JLabel txtPleaseWait;
  // End of variables declaration//GEN-END:variables

  /**
* @return the mailWaitingDialogListener
*/
  public MailWaitingDialogListener getMailWaitingDialogListener()
  {
    return mailWaitingDialogListener;
  }

  /**
  * @param val the mailWaitingDialogListener to set
  */
  public void setMailWaitingDialogListener(MailWaitingDialogListener val)
  {
    this.mailWaitingDialogListener = val;
  }

  /**
  * @return the defaultInstance
  */
  public MailWaitingDialog getDefaultInstance()
  {
    return defaultInstance;
  }

  /**
  * @param val the defaultInstance to set
  */
  public void setDefaultInstance(MailWaitingDialog val)
  {
    // Replaces the shared instance without stopping or disposing the previous one.
    defaultInstance = val;
  }

  /**
  * @return the animThread
  */
  public Thread getAnimThread()
  {
    return animThread;
  }

  /**
  * @param val the animThread to set
  */
  public void setAnimThread(Thread val)
  {
    this.animThread = val;
  }

  /**
  * @return the animStop
  */
  public boolean getAnimStop()
  {
    return animStop;
  }

  /**
  * @param val the animStop to set
  */
  public void setAnimStop(boolean val)
  {
    this.animStop = val;
  }

  /**
  * @return the args
  */
  public Object[] getArgs()
  {
    return args;
  }

  /**
  * @param val the args to set
  */
  public void setArgs(Object[] val)
  {
    this.args = val;
  }
}
