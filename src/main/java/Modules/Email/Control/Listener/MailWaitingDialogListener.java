/*
 * Callback a waiting dialog invokes, passing itself, when its cancel button is pressed.
 */
package Modules.Email.Control.Listener;

import Modules.Email.GUI.MailWaitingDialog;

public interface MailWaitingDialogListener
{
  void onWaitingDlgCancel(MailWaitingDialog sender);
}
