/*
 * Orders color setting lists by their translated label at index 2; entries lacking that index
 * cannot be compared.
 */
package Modules.Dates.Control;

import java.util.Comparator;
import java.util.LinkedList;

public class SchedulerSettingsComparator implements Comparator {
    
    @Override
    public int compare(Object o1, Object o2) {
        LinkedList l1 = (LinkedList) o1;
        LinkedList l2 = (LinkedList) o2;
        return ((String) l1.get(2)).compareTo((String) l2.get(2));
    }
}
