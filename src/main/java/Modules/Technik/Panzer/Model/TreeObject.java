/*
 * Tree node data: typ holds one of the three TYP_ constants, id the matching record id, and
 * toString supplies name as the label.
 */
package Modules.Technik.Panzer.Model;

public class TreeObject
    {
    public final static int TYP_FAHRZEUGTYP=1;
    public final static int TYP_FAHRZEUG=2;
    public final static int TYP_AUSFUEHRUNG=3;

    public int land;
    
    public int id;
    public int typ;
    public String name=new String();
    
    public TreeObject()
        {
        }

    public TreeObject(String name)
        {
         this.name=name; // Titel setzen
        }
    
    @Override
    public String toString()
                {
                return name;
                }

    }
