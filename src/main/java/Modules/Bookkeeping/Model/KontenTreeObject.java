/*
 * Wraps a category or an account as a tree node; typ tells which, and id is resolved through
 * KontenFunktionen only when a getter is called.
 */
package Modules.Bookkeeping.Model;

import Modules.Bookkeeping.Control.KontenFunktionen;

public class KontenTreeObject
{
   public static final int TYP_KATEGORIE = 1;
   public static final int TYP_KONTO = 2;

   public String name = new String();
   public int typ;
   public int id;
   public String info = new String();
   
   public KontenTreeObject()
   {
   }

   public KontenTreeObject(String name)
   {
      this.name = name;
   }

   /**
    * Both branches build the same text, info then a space then name, so info "4000" and name
    * "Bank" show as "4000 Bank".
    */
   @Override
   public String toString()
   {
      if(this.typ == TYP_KATEGORIE)
      {
         return info + " " + name;
      }
      else
      {
         return info + " " + name;
      }
   }
   
   /**
    * Callers must pick the getter that matches typ; neither getter checks it.
    */
   public Konto getKonto()
   {
      return KontenFunktionen.getKontoById(this.id);
   }

   public Kategorie getKategorie()
   {
      return KontenFunktionen.getKategorieById(this.id);
   }
}
