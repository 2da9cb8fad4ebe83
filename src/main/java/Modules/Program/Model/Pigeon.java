/*
 * Extends Animal with pigeon-only data held in table PR_PIGEON, one row per animal id. getPigeon
 * loads the shared animal part through getAnimal and copies it in with the copy constructor, then
 * adds the PR_PIGEON columns. savePigeon first saves the animal part and then writes the pigeon
 * row under the same id. The toString variants build labelled text in which each optional line
 * appears only when its code is in the list that this.vector holds at index length and the field
 * has a value.
 */
package Modules.Program.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Die Klasse f√ºr Tauben.
 * <p>Schnittstelle zur Datenbank.</p>
 *
 */
public class Pigeon extends Animal
{
  /**
   * Pigeon-only fields, each read and written as one PR_PIGEON column of the same name by
   * getPigeon and savePigeon.
   */
  private String ownerCard ="";
  private String eyePicture = "";
  private double speed =0;
  private int colorRing =0;
  private int ringsize = 0;

  public static final String DBPIGEON = "PR_PIGEON";

  /**
   * Instance initializers run in textual order, so this bundle must stay declared above the labels
   * that read it, such as LABEL_PLUMAGE; moved below them it would still be null there.
   */
  protected java.util.ResourceBundle bundlePigeon = java.util.ResourceBundle.getBundle("Modules/Program/GUI/PopulationModulPigeon");
  /**
   * Each label is localized text plus a colon; labels without a pigeon key come from the inherited
   * bundle.
   */
  private final String LABEL_NAME = bundle.getString("LABEL_NAME") + ":";
  private final String LABEL_COLOR = bundle.getString("LABEL_COLOR") + ":";
  private final String LABEL_PLUMAGE = bundlePigeon.getString("LABEL_PLUMAGE") + ":";
  private final String LABEL_SLIPPED = bundlePigeon.getString("LABEL_SLIPPED") + ":";
  private final String LABEL_DEATH = bundle.getString("LABEL_DEATH") + ":";
  private final String LABEL_RING = bundlePigeon.getString("LABEL_RING") + ":";
  private final String LABEL_CHIP_NR = bundle.getString("LABEL_CHIP_NR") + ":";
  private final String LABEL_ATTRIBUT = bundle.getString("LABEL_ATTRIBUT") + ":";
  private final String LABEL_INBREEDING = bundle.getString("LABEL_INBREEDING") + ":";
  private final String LABEL_AVK = bundle.getString("LABEL_AVK") + ":";
  private final String LABEL_PIGEONRY = bundlePigeon.getString("LABEL_PIGEONRY") + ":";
  private final String LABEL_ZBNR = bundle.getString("LABEL_BREEDING_BOOK") + ":";

  
  public Pigeon()
  {

  }


  /**
   * Konstruktor, der ein Objekt Pigeon mit verschiedenen speziellen Attributen
   * belegt.
   * Setzt Name, Geschlecht und Tattoo.
   *
   * @param name Name
   * @param gender Geschlecht
   */
  public Pigeon(String name, int gender)
  {
    super(name,gender);
    // toString prints tattoo after LABEL_RING, so a pigeon built here shows its name as the ring
    // until tattoo is changed.
    tattoo = name;
  }

  /**
   * Konstruktor, der ein existierendes Tier kopiert.
   *
   * @param a das zu kopierende Tier
   */
  public Pigeon(Animal a)
  {
    // Object-valued fields are assigned by reference, so the new pigeon and a share those objects,
    // including the vector lists; the pigeon-only fields keep their defaults.
    this.ZBNR = a.ZBNR;
    this.age = a.age;
    this.all = a.all;
    this.allId = a.allId;
    this.attributes = a.attributes;
    this.avk = a.avk;
    this.birth = a.birth;
    this.birthID = a.birthID;
    this.blood = a.blood;
    this.breed = a.breed;
    this.breeder = a.breeder;
    this.breederType = a.breederType;
    this.call_name = a.call_name;
    this.coi = a.coi;
    this.color = a.color;
    this.death = a.death;
    this.deathID = a.deathID;
    this.distinctions = a.distinctions;
    this.ed = a.ed;
    this.epilepsie = a.epilepsie;
    this.eye = a.eye;
    this.father = a.father;
    this.gender = a.gender;
    this.hair = a.hair;
    this.hc = a.hc;
    this.hd = a.hd;
    this.id = a.id;
    this.inoculation = a.inoculation;
    this.kennel = a.kennel;
    this.lastGen = a.lastGen;
    this.length = a.length;
    this.mother = a.mother;
    this.name = a.name;
    this.notes = a.notes;
    this.organisation = a.organisation;
    this.ort = a.ort;
    this.owner = a.owner;
    this.ownerType = a.ownerType;
    this.picture = a.picture;
    this.pra = a.pra;
    this.rd = a.rd;
    this.pl=a.pl;
    this.ocd = a.ocd;
    this.ols = a.ols;
    this.showInCalendar = a.showInCalendar;
    this.size = a.size;
    this.status = a.status;
    this.tattoo = a.tattoo;
    this.transponder = a.transponder;
    this.vector = a.vector;
    this.vector1 = a.vector1;
    this.vector2 = a.vector2;
    this.vector3 = a.vector3;
    this.vet = a.vet;
    this.vetDate = a.vetDate;
    this.vetDateID = a.vetDateID;
    this.weight = a.weight;

  }

  /** 
   * Gibt ein Objekt Pigeon.
   *
   * @param id ID
   * @return Pigeon p
   */
  public static Pigeon getPigeon(int id)
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    try
    {
      // Only checks that a PR_PIGEON row exists and reads its columns; the animal part is fetched
      // by getAnimal through its own connection.
      dbAccess.setSqlStmt("SELECT * FROM PR_PIGEON WHERE id=" + id);
      dbAccess.execSql();
      if (dbAccess.cursorNext())
      {
        Pigeon p = new Pigeon(getAnimal(id));

        p.ownerCard = dbAccess.getResultString("OWNERCARD");
        p.speed = dbAccess.getResultDouble("SPEED");
        p.colorRing = dbAccess.getResultInt("COLORRING");
        p.ringsize = dbAccess.getResultInt("RINGSIZE");
        p.eyePicture = dbAccess.getResultString("EYEPICTURE");
        return p;

      }
      // Returned when there is no PR_PIGEON row for id, even if an animal with that id exists.
      return null;
    } finally
    {
        // Runs on both return paths and on any exception, so the copied connection is always
        // released.
        dbAccess.disconnect();
    }
  }



   public void savePigeon()
  {
    DBAccess dbAccess = Main.getDBAccess().copy();


    // Written first, so that getID() in the next query yields the id under which the animal row
    // was saved and the pigeon row shares that key.
    saveAnimal();

    DBQueryConstructor dbqc = new DBQueryConstructor();
    // The key is passed in here rather than taken from the call's result, unlike prepareQuery
    // elsewhere.
    dbqc.prepareQueryForPoorEntity("PR_PIGEON", getID());

    dbqc.addValue("OWNERCARD", ownerCard);
    dbqc.addValue("SPEED", speed);
    dbqc.addValue("COLORRING", colorRing);
    dbqc.addValue("RINGSIZE", ringsize);
    dbqc.addValue("EYEPICTURE", eyePicture);
    dbqc.endQuery();

    dbAccess.execSql(dbqc);
    dbAccess.disconnect();

  }


  /**
   * Gibt ownerCard.
   *
   * @return Wert von ownerCard
   */
  public String getOwnerCard()
  {
    return ownerCard;
  }

  /**
   * Setzt ownerCard.
   * @param ownerCard der neue Wert von ownerCard
   */
  public void setOwnerCard(String ownerCard)
  {
    this.ownerCard = ownerCard;
  }

  /**
   * Gibt eyePicture.
   *
   * @return Wert von eyePicture
   */
  public String getEyePicture()
  {
    return eyePicture;
  }

  /**
   * Setzt eyePicture.
   * @param eyePicture der neue Wert von eyePicture
   */
  public void setEyePicture(String eyePicture)
  {
    this.eyePicture = eyePicture;
  }

  /**
   * Gibt speed.
   *
   * @return Wert von speed
   */
  public double getSpeed()
  {
    return speed;
  }

  /**
   * Setzt speed.
   * @param speed der neue Wert von speed
   */
  public void setSpeed(double speed)
  {
    this.speed = speed;
  }

  /**
   * Gibt colorRing.
   *
   * @return Wert von colorRing
   */
  public int getColorRing()
  {
    return colorRing;
  }

  /**
   * Setzt colorRing.
   * @param colorRing der neue Wert von colorRing
   */
  public void setColorRing(int colorRing)
  {
    this.colorRing = colorRing;
  }

  @Override
  public Pigeon copy()
  {
    DBQueryConstructor dbqc = new DBQueryConstructor();
    // Reloads from the database, so unsaved changes on this object are not copied; if no PR_PIGEON
    // row exists for id, getPigeon gives null and the setters below throw NullPointerException.
    Pigeon p = getPigeon(id);
    // The copy keeps all other data, tattoo included, but loses name, id, ZBNR and transponder.
    p.setName("");
    p.setID(-1);
    p.setZBNR("");

    p.setTransponder("");
      return p;
  }

      @Override
      public String toString() 
    {
        String str = "";
        str = LABEL_RING + tattoo + "\n";
        str += LABEL_ZBNR + ZBNR + "\n";
        // Codes "0" to "9" except "4" each enable one line, always in this order. Example: with
        // codes "0" and "7", color 3 and coi 0.0, the result is the ring and ZBNR lines plus the
        // colour line only.
        Vector vector = (Vector) this.vector.get(length);

        // Each line also needs a value: a positive number, a non-null date or a non-empty
        // transponder.
        if (vector.contains("0") && color > 0) {
            str = str.concat(LABEL_COLOR + getColorString() + "\n");
        }

        if (vector.contains("1") && hair > 0) {
            str = str.concat(LABEL_PLUMAGE + getHairString() + "\n");
        }

        if (vector.contains("2") && birth != null) {
            str = str.concat(LABEL_SLIPPED + this.sdf.format(this.birth.getTime()) + "\n");
        }
        if (vector.contains("3") && death != null) {
            str = str.concat(LABEL_DEATH + this.sdf.format(this.death.getTime()) + "\n");
        }
        if (vector.contains("5") && transponder.length() > 0) {
            str = str.concat(LABEL_CHIP_NR + transponder + "\n");
        }
        if (vector.contains("6") && attributes > 0) {
            str = str.concat(LABEL_ATTRIBUT + getAttributeString() + "\n");
        }
        if (vector.contains("7") && coi > 0.0) {
            str = str.concat(LABEL_INBREEDING + coi + "\n");
        }
        if (vector.contains("8") && avk > 0.0) {
            str = str.concat(LABEL_AVK + avk + "\n");
        }
        if (vector.contains("9") && kennel > 0) {
            str = str.concat(LABEL_PIGEONRY + getKennelString() + "\n");
        }
        return str;
    }

   
    @Override
    public String toString(int n) 
    {
        String str = "";
        // The stored n persists, so later calls to toString() use list n too.
        length = n;
        // For 3, the same selection as toString(), but joined by ';' into a single line.
        if (n == 3) {
            str = LABEL_RING + tattoo + ";";
            str += LABEL_ZBNR + ZBNR + ";";
            Vector vector = (Vector) this.vector.get(length);
            if (vector.contains("0") && color > 0) {
                str = str.concat(LABEL_COLOR + getColorString() + ";");
            }
            if (vector.contains("1") && hair > 0) {
                str = str.concat(LABEL_PLUMAGE + getHairString() + ";");
            }
            if (vector.contains("2") && birth != null) {
                str = str.concat(LABEL_SLIPPED + this.sdf.format(this.birth.getTime()) + ";");
            }
            if (vector.contains("3") && death != null) {
                str = str.concat(LABEL_DEATH  + this.sdf.format(this.death.getTime()) + ";");
            }
            if (vector.contains("5") && transponder.length() > 0) {
                str = str.concat(LABEL_CHIP_NR + transponder + ";");
            }
            if (vector.contains("6") && attributes > 0) {
                str = str.concat(LABEL_ATTRIBUT + getAttributeString() + ";");
            }
            if (vector.contains("7") && coi > 0.0) {
                str = str.concat(LABEL_INBREEDING + coi + ";");
            }
            if (vector.contains("8") && avk > 0.0) {
                str = str.concat(LABEL_AVK + avk + ";");
            }
            if (vector.contains("9") && kennel > 0) {
                str = str.concat(LABEL_PIGEONRY + getKennelString() + ";");
            }
            return str;
        } else if (n == 4) {
            str = LABEL_RING + tattoo + ";";
            str += LABEL_ZBNR + ZBNR + ";";
            // Unlike the other branches, coi is printed even when it is 0.0.
            str = str.concat(LABEL_INBREEDING + coi + ";");
            // Resets length to 3, so a later toString() reads list 3, not list 4.
            length = n - 1;
        } else {
            // Any other n gives the newline form, using the list at index n, so this.vector must
            // have an entry there.
            str = this.toString();
        }
        return str;
    }


}
