/*
 * Presents a Vector of animals as a List and as an Observable that AnimalComboModel listens to.
 * Nearly every List method passes straight to the inner Vector; add(Object) and remove(Object)
 * also mark the object changed and notify observers with the inner Vector itself, while the other
 * mutators, updateList included, change contents without notifying.
 */
package Modules.Program.Model;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;
import java.util.Vector;

/**
 * Vector holding all animals. Notifies its observers
 * when an animal is added or removed.
 *
 */

public class AnimalVector extends Observable implements List{

    private Vector animals = new Vector();
    
    /** Creates a new instance of AnimalVector */
    public AnimalVector () {
    }
    
    /**
     * Keeps the given Vector itself, so changes made through either reference are seen by both.
     */
    public AnimalVector (Vector vector) {
        this.animals = vector;
    }
            
    
    public void updateList(Vector vector) {
        animals = vector;
    }
    
    /**
     * Returns the live inner Vector, not a copy; AnimalComboModel builds its combo model directly
     * on it.
     */
    public Vector getAnimals() {
        return animals;
    }

    public int size() {
	return animals.size();
    }

    public boolean isEmpty() {
	return animals.isEmpty();
    }

    public boolean contains(Object o) {
	return animals.contains(o);
    }

    public Iterator iterator() {
	return animals.iterator();
    }

    public Object[] toArray() {
	return animals.toArray();
    }

    public Object[] toArray(Object[] a) {
	return animals.toArray(a);
    }

    public boolean add(Object o) {
	boolean result;
	result = animals.add(o);
	// setChanged is needed because Observable.notifyObservers does nothing while the changed flag
	// is clear.
	setChanged();
	notifyObservers(animals);
	return result;
    }

    public boolean remove(Object o) {
	boolean result = animals.remove(o);
	// Observers are notified even when the object was absent and result is false.
	setChanged();
	notifyObservers(animals);
	return result;
    }

    public boolean containsAll(Collection c) {
	return animals.containsAll(c);
    }

    public boolean addAll(Collection c) {
	return animals.addAll(c);
    }

    public boolean addAll(int index, Collection c) {
	return animals.addAll(index,c);
    }

    public boolean removeAll(Collection c) {
	return animals.removeAll(c);
    }

    public boolean retainAll(Collection c) {
	return animals.retainAll(c);
    }

    public void clear() {
	animals.clear();
    }

    public Object get(int index) {
	return animals.get(index);
    }

    public Object set(int index, Object element) {
	return animals.set(index,element);
    }

    public void add(int index, Object element) {
	animals.add(index,element);
    }

    public Object remove(int index) {
	return animals.remove(index);
    }

    public int indexOf(Object o) {
	return animals.indexOf(o);
    }

    public int lastIndexOf(Object o) {
	return animals.lastIndexOf(o);
    }

    public ListIterator listIterator() {
	return animals.listIterator();
    }

    public ListIterator listIterator(int index) {
	return animals.listIterator(index);
    }

    public List subList(int fromIndex, int toIndex) {
	return animals.subList(fromIndex,toIndex);
    }
}
