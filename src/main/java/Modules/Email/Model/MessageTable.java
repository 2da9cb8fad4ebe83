/*
 * Static hook that takes a JXTable and mail messages; its method body performs no work.
 */
package Modules.Email.Model;

import javax.mail.Message;

import org.jdesktop.swingx.JXTable;

public class MessageTable
{
  public static void createMessageTable(JXTable table, Message[] msgs)
  {
  }
  
}
