/*
 * Keeps a JComboBox showing the current animal list of an AnimalVector. The constructor builds a
 * DefaultComboBoxModel over the vector's list and registers as observer without installing the
 * model on the box; each later notification rebuilds the model from the passed Vector and installs
 * it.
 */
package Modules.Program.Model;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * DBComboModel for the list of animals.
 *
 */

public class AnimalComboModel implements Observer {
    
    private Vector animals;
    private DefaultComboBoxModel model;
    private JComboBox box;
    
    /** Creates a new instance of AnimalComboModel */
    public AnimalComboModel() {
    }
    
    public void update(Observable o, Object arg) {
        animals = (Vector)arg;
        model = new DefaultComboBoxModel(animals);
        box.setModel(model);
    }
    
    public AnimalComboModel(AnimalVector observer, JComboBox box) {
        animals = observer.getAnimals();
        this.box = box;
        model = new DefaultComboBoxModel (animals);
        observer.addObserver(this);
    }
    
    public DefaultComboBoxModel getModel() {
        return model;
    }
}
