/*
 * One search criterion: a column name, a display label looked up in a resource bundle, a unit and
 * the user's search value, joined by toString into display text.
 */
package Modules.Technik.Panzer.Model;

import java.util.ResourceBundle;

public class SearchItem
    {
    private String name;
    private String einheit;
    private String column;
    public String search; // Suchwert
    private ResourceBundle res=ResourceBundle.getBundle("Modules.Technik.Panzer.GUI.SearchDialog");

    public SearchItem(String name,String column,String einheit)
        {
        this.einheit=einheit;
        this.column=column;
        this.name=res.getString(name);
        }

    public SearchItem(String column,String einheit)
        {
        this.einheit=einheit;
        this.column=column;
        this.name=res.getString(column);
        }

    public String getColumn() {return column;}

    public String getName() {return name;}


    @Override
    public String toString()
        {
        String s=new String();
        if (einheit==null) einheit=new String(); // keine null-referenz

        if (name!=null) s+=name;
        // Example with name Gewicht and unit t: no search value gives "Gewicht   (t)", search 30
        // gives "Gewicht   (30 t)"; with an empty unit and no search, only the name shows.
        if ((search==null)&&(!einheit.isEmpty()==true)) s+="   ("+einheit+")";
            else if (search!=null) s+="   ("+search+" "+einheit+")";
        return s;
        }

    }
