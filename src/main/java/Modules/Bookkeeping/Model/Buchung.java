/*
 * Defines only the bookings table name; instances carry no data.
 */
package Modules.Bookkeeping.Model;

public class Buchung
{
   public static final String DB = "BK_BOOKING";

   public Buchung()
   {
   }
}
