/*
 * Wraps a File made from a path so a list displays only the file's name.
 */
package Modules.Email.GUI;

import java.io.File;

class ListItem
{
  public File file;
  
  public ListItem(String filename)
  {
    file = new File(filename);
  }
  
  @Override
  public String toString()
  {
    // A null file, possible only if the public field is reassigned, shows the fixed placeholder
    // text instead of throwing.
    if(file == null)
      return "<??>";
    return file.getName();
  }
}
