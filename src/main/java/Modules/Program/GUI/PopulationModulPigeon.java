/*
 * Adapts the common population form to pigeons: it adds owner-card, speed, colour-ring and
 * eye-picture fields to the master panel and stores each record as a Pigeon. The overridden hooks
 * form one cycle: readAnimal loads a record, showAnimal copies it into the form, and fillAnimal
 * with storeAnimal write it back. Labels come from the pigeon bundle first and fall back to the
 * common texts. When the window is opened from a TourDialog, a take button sends the current
 * pigeon's id back to that dialog and brings it to the front.
 */
package Modules.Program.GUI;

import Control.Main;
import GUI.ComboEdit;
import Interfaces.DialogCommunication;
import Modules.Program.Model.Animal;
import Modules.Program.Model.AnimalVector;
import Modules.Program.Model.Pigeon;
import Tools.JavaExtensions.GUI.ImagePanel;
import Tools.ToolClass;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Stammdaten der Tauben: das Tier mit den Extras der Taube (Besitzerkarte, Geschwindigkeit,
 * Farbring, Ringgroesse, Augenbild). Also picks a pigeon for the tour dialog.
 */
public class PopulationModulPigeon extends PopulationModul
{
  private static final ResourceBundle pigeonBundle = ResourceBundle.getBundle("Modules/Program/GUI/PopulationModulPigeon");
  /**
   * Static, so every pigeon window and the static getters share the same two lists; the males and
   * females overrides hand these lists to the common form.
   */
  private static AnimalVector maleAnimals = new AnimalVector();
  private static AnimalVector femaleAnimals = new AnimalVector();

  private JTextField ownerCardField;
  private JTextField speedField;
  private JComboBox colorRingBox;
  private ComboEdit colorRingEdit;
  private ImagePanel eyePicture;
  private JButton takeButton;

  public PopulationModulPigeon()
  {
    super();
    ownerCardField = new JTextField(15);
    speedField = new JTextField(8);
    colorRingBox = new JComboBox();
    colorRingEdit = new ComboEdit(colorRingBox, Animal.DBCOMBOS, RESOURCE, "VAL", "colorring");
    eyePicture = new ImagePanel();
    eyePicture.setPreferredSize(new Dimension(120, 100));
    JButton eyeButton = new JButton("...");
    eyeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JFileChooser fc = new JFileChooser();
        // The chosen path only goes to the picture panel here; it reaches the pigeon when
        // fillAnimal reads it back with getFilePath.
        if (fc.showOpenDialog(PopulationModulPigeon.this) == JFileChooser.APPROVE_OPTION)
        {
          eyePicture.setFilePath(fc.getSelectedFile().getAbsolutePath());
        }
      }
    });
    JButton ringButton = new JButton("...");
    ringButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { colorRingEdit.showComboEdit(); }
    });
    add(masterPanel, label("LABEL_OWNERCARD"), ownerCardField, null);
    add(masterPanel, label("LABEL_SPEED"), speedField, null);
    add(masterPanel, label("LABEL_COLORRING"), colorRingBox, ringButton);
    add(masterPanel, label("LABEL_EYEPICTURE"), eyePicture, eyeButton);
    // the breed values of dogs are not kept for pigeons
    tabs.removeTabAt(tabs.indexOfTab(label("PopulationModul.jPanel3.border.title")));
    takeButton = new JButton(label("TAKE_PIGEON"));
    takeButton.setVisible(false);
    takeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { takePigeon(); }
    });
    ((JPanel) getContentPane().getComponent(0)).add(takeButton);
    setTitle(label("BTN_POPULATION_PIGEON_TEXT"));
  }

  public static AnimalVector getMaleAnimals()
  {
    return maleAnimals;
  }

  public static AnimalVector getFemaleAnimals()
  {
    return femaleAnimals;
  }

  @Override
  protected AnimalVector males()
  {
    return maleAnimals;
  }

  @Override
  protected AnimalVector females()
  {
    return femaleAnimals;
  }

  /** Pigeon texts (ring, plumage, slipped, loft) first, then the common ones. */
  @Override
  protected String label(String key)
  {
    // The common text is returned only when the pigeon bundle has no such key, so a key in both
    // bundles shows the pigeon wording.
    return pigeonBundle.containsKey(key) ? pigeonBundle.getString(key) : super.label(key);
  }

  @Override
  protected Animal readAnimal(int id)
  {
    // Returns the stored pigeon when one exists; otherwise a plain animal row is wrapped in a new
    // Pigeon; when neither exists, p is still null and null is returned.
    Pigeon p = Pigeon.getPigeon(id);
    Animal a = p == null ? Animal.getAnimal(id) : null;
    return a == null ? p : new Pigeon(a);
  }

  @Override
  protected Animal newInstance()
  {
    return new Pigeon();
  }

  @Override
  protected void storeAnimal(Animal a)
  {
    ((Pigeon) a).savePigeon();
  }

  @Override
  protected void showAnimal(Animal a)
  {
    super.showAnimal(a);
    // The fields are assigned only after super() returns, so a call made while they are still
    // unset shows just the common part and stops here.
    if (ownerCardField == null)
    {
      return;
    }
    Pigeon p = (Pigeon) a;
    ownerCardField.setText(p.getOwnerCard());
    // Shown with two decimals; fillAnimal parses it back with the same precision.
    speedField.setText(ToolClass.doubleToString(p.getSpeed(), 2));
    colorRingEdit.selectItemById(p.getColorRing());
    eyePicture.setFilePath(p.getEyePicture());
  }

  @Override
  protected boolean fillAnimal(Animal a)
  {
    if (!super.fillAnimal(a))
    {
      return false;
    }
    Pigeon p = (Pigeon) a;
    p.setOwnerCard(ownerCardField.getText());
    p.setSpeed(ToolClass.stringToDouble(speedField.getText(), 2));
    // A negative id from the colour-ring edit is stored as 0, the same value an unset int field
    // holds.
    p.setColorRing(Math.max(0, colorRingEdit.getIdBySelectedItem()));
    p.setEyePicture(eyePicture.getFilePath());
    return true;
  }

  @Override
  public void setTransmitter(DialogCommunication transmitter)
  {
    super.setTransmitter(transmitter);
    // The take button is shown only for a TourDialog; any other transmitter, or null, hides it.
    takeButton.setVisible(transmitter instanceof TourDialog);
  }

  /** Hands the pigeon on the form to the tour dialog. */
  public void takePigeon()
  {
    // Without a loaded pigeon or a TourDialog on the other end there is nothing to hand over, so
    // the click does nothing.
    if (aktAnimal == null || !(transmitter instanceof TourDialog))
    {
      return;
    }
    // The id is sent as text under the key "pigeon"; the button is then hidden until
    // setTransmitter is called again.
    transmitter.receiveData("pigeon", String.valueOf(aktAnimal.getID()));
    Main.getWorkSpaceController().openInternalFrame((JInternalFrame) transmitter);
    takeButton.setVisible(false);
  }
}
