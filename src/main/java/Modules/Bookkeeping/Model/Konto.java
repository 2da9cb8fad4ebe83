/*
 * Models a booking account with name, number and start value, saved to BK_ACCOUNTS in the same way
 * as the other models. verifyData checks the name, checks the number against a parent category's
 * range and checks that no other account uses it.
 */
package Modules.Bookkeeping.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Bookkeeping.Control.KontenFunktionen;

public class Konto
{
   public static final String DB_KONTEN = "BK_ACCOUNTS";

   public int id;
   public String name = new String();
   public int kontonr;
   public float anfangswert;   

   public Konto()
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

      q.prepareQuery(DB_KONTEN, this.id);
      q.addValue("name", this.name);
      q.addValue("start_value", this.anfangswert);
      q.addValue("nr", this.kontonr);      
      q.endQuery();
      dbAccess.execSql(q);
      dbAccess.disconnect();

      this.id = q.getId();
   }

   /**
    * parentKat must not be null, since its bounds are read without a check.
    */
   public String verifyData(Kategorie parentKat)
   {
      if (name.length() == 0)
      {
         return "Name ungültig";
      }

      // Bounds are inclusive: for a range of 1000 to 1999, both 1000 and 1999 pass and 2000 fails.
      if (kontonr < parentKat.von || kontonr > parentKat.bis)
      {
         return "Konto-Nr. muss zwischen " + parentKat.von + " und " + parentKat.bis + " liegen";
      }

      Konto kto = KontenFunktionen.getKontoByKontonr(kontonr);

      // An account found with this object's own id is the one being edited, so keeping its number
      // is allowed.
      if(kto != null && kto.id != id)
      {
         return "Konto-Nr. bereits vergeben (" + kto.name + ")";
      }

      return null;
   }

}
