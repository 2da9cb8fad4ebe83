/*
 * Holds an e-mail's subject, body text and attachment file names, plus four status flags set by
 * number through setFlag.
 */
package Modules.Email.Model;

import java.util.ArrayList;

public class Email
{
  public static final int FLAG_RECENT = 1;
  public static final int FLAG_SEEN = 2;
  public static final int FLAG_DELETED = 3;
  public static final int FLAG_ANSWERED = 4;
  
  private String subject;
  private String message;
  private ArrayList attaches;
  
  private boolean recent = false;
  private boolean seen = false;
  private boolean deleted = false;
  private boolean answered = false;
  
  
  public Email(String subject, String message)
  {
    this.subject = subject;
    this.message = message;
    attaches = new ArrayList();
  }
  
  public void addAttach(String filename)
  {
    attaches.add(new String(filename));
  }
  
  public String getMessage()
  {
    return new String(message);
  }
  
  public String getSubject()
  {
    return new String(subject);
  }
  
  public int getAttachCount()
  {
    return attaches.size();
  }
  
  public String getAttachFileName(int idx)
  {
    // An index that is negative or at least the attachment count returns null instead of throwing.
    if(idx < 0 || idx >= attaches.size()) return null;
    return (String)attaches.get(idx);
  }
  
  public void setFlag(int flag, boolean val)
  {
    // A flag number other than 1 to 4 matches no case and leaves every flag unchanged.
    switch(flag)
    {
      case FLAG_RECENT: recent = val; break;
      case FLAG_SEEN: seen = val; break;
      case FLAG_DELETED: deleted = val; break;
      case FLAG_ANSWERED: answered = val; break;
    }
  }
}
