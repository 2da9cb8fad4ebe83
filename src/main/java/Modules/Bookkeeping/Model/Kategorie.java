/*
 * Models an account category with a number range von to bis and an optional parent, saved to
 * BK_CATEGORIES. save follows the same copy, execute, disconnect sequence as the other models,
 * with von written to the quoted column START. verifyData returns a message for the first rule
 * broken, or null when all pass.
 */
package Modules.Bookkeeping.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Bookkeeping.Control.KontenFunktionen;

public class Kategorie
{
   public static final String DB_KATEGORIE = "BK_CATEGORIES";

   public int id;
   public int parentId;
   public String name = new String();
   public boolean locked;
   public int von;
   public int bis;

   public Kategorie()
   {
   }

   public void save()
   {
      DBAccess dbAccess = Main.getDBAccess().copy();
      DBQueryConstructor q = new DBQueryConstructor();

      if (this.id <= 0)
      {
         this.id = -1;
      }

      q.prepareQuery(DB_KATEGORIE, this.id);
      q.addValue("name", this.name);
      q.addValue("pid", this.parentId);
      // Only this column name is wrapped in double quotes, so it reaches the query as "START" with
      // the quotes.
      q.addValue("\"START\"", this.von);
      q.addValue("ende", this.bis);
      q.addValue("locked", this.locked);
      q.endQuery();
      dbAccess.execSql(q);
      dbAccess.disconnect();

      this.id = q.getId();
   }

   public void KontenZuweisen()
   {
   }
   
   public String verifyData()
   {
      if (name.length() == 0)
      {
        return "Name ungültig";
      }

      if(von < 0 || bis < 0)
      {
        return "Negative Werte sind nicht zulässig";
      }
      
      // Equal bounds fail as well: von 10 with bis 10 is rejected.
      if(von >= bis)
      {
         return "'bis' muss größer als 'von' sein";
      }      
      
      // Only a positive parentId is looked up; the range must lie inside the parent's, so with a
      // parent of 100 to 199, von 50 is rejected with minimum 100.
      if(parentId > 0)
      {
         Kategorie parentKat = KontenFunktionen.getKategorieById(parentId);
         
         if(von < parentKat.von)
            return "'von'-Wert muss mindestens " + parentKat.von + " sein";
         
         if(bis > parentKat.bis)
            return "'bis'-Wert darf höchstens " + parentKat.bis + " sein";
      }      
      
      // Null means every check passed.
      return null;
   }   
}
