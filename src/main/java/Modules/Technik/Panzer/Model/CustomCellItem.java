package Modules.Technik.Panzer.Model;

/**
 * An entry of the country and epoch lists of the search: the P_COMBOS id and the shown name.
 */
public class CustomCellItem
    {
    public int id;
    public String name=new String();

    @Override
    public String toString()
                {
                return name;
                }
    }
