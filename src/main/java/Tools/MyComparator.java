/*
 * Compares strings ignoring case and a few accented letters. When that gives a tie, the raw
 * strings are compared in reverse order, so "Zürich" and "zurich" still get a fixed order.
 */
package Tools;

import java.util.Comparator;

public class MyComparator implements Comparator{
	
    @Override
	public int compare(Object o1, Object o2) {
    	int i = prepair(o1).compareTo(prepair(o2));
    	return 0 != i ? i : ((String) o2).compareTo((String) o1);
	}
	
    
    private String prepair(Object o){
      return ((String)o).toLowerCase()
                  .replace('ä', 'a')
                  .replace('ö', 'o')
                  .replace('ü', 'u')
                  .replace('ß', 's')
                  .replace('î', 'i')
                  .replace('é', 'e')
                  .replace('è', 'e');
    }
    
    
    
}
