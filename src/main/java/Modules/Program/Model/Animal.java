/*
 * Holds one animal's record and moves it to and from the animal table: getAnimal reads a row into
 * a new object, saveAnimal inserts or updates it, and deleteAnimal removes a row by id. Each
 * database call works on its own copy of the shared access object and disconnects it afterwards.
 * copy makes an unsaved duplicate, and getAllAncestry walks the father and mother ids recursively,
 * reading each ancestor from the table. toString builds a text card whose optional lines depend on
 * the code lists in vector and on the entry chosen by length, which toString(n) sets; colour,
 * hair, attribute and kennel codes are turned into text through lookups in their list tables.
 */
package Modules.Program.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Ein Tier der Zucht.
 * <p>Schnittstelle zur Datenbank (PR_ANIMAL_DATA).</p>
 */
public class Animal
{
  public static final String DBANIMAL = "PR_ANIMAL_DATA";
  /** Table of the colour list kept by ColorConfig. */
  public static final String DBCOLOR = "PR_COLOR";
  /** Table of the hair, attribute and kennel lists kept by ComboEdit. */
  public static final String DBCOMBOS = "PR_COMBOS";

  /** Set first, so that the label fields of a subclass can read it. */
  protected ResourceBundle bundle = ResourceBundle.getBundle("Modules/Program/GUI/LanguageStrings");
  /**
   * Used by toString to print the birth and death dates as day, month and year.
   */
  protected SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

  /**
   * Instance fields, so they are filled from the bundle when each object is built; toString uses
   * them as the health-result labels.
   */
  public String LABEL_HD = bundle.getString("PopulationModul.LABEL_HD.text") + ": ";
  public String LABEL_ED = bundle.getString("PopulationModul.LABEL_ED.text") + ": ";
  public String LABEL_EPILEPSIE = bundle.getString("PopulationModul.LABEL_EPI.text") + ": ";
  public String LABEL_HC = bundle.getString("PopulationModul.LABEL_HC.text") + ": ";
  public String LABEL_PRA = bundle.getString("PopulationModul.LABEL_PRA.text") + ": ";
  public String LABEL_RD = bundle.getString("PopulationModul.LABEL_RD.text") + ": ";
  public String LABEL_PL = bundle.getString("PopulationModul.LABEL_PL.text") + ": ";
  public String LABEL_OCD = bundle.getString("PopulationModul.LABEL_OCD.text") + ": ";
  public String LABEL_OLS = bundle.getString("PopulationModul.LABEL_OLS.text") + ": ";

  /**
   * -1 marks an animal that was never saved; saveAnimal treats any id of 0 or less as new.
   */
  protected int id = -1;
  protected String name = "";
  protected String call_name = "";
  protected int gender = 1;
  protected int kennel = 0;
  protected int color = 0;
  protected int hair = 0;
  protected int eye = 0;
  protected String ZBNR = "";
  protected Calendar birth = null;
  protected Calendar death = null;
  protected int birthID = 0;
  protected int deathID = 0;
  protected String tattoo = "";
  protected int ort = 0;
  protected String transponder = "";
  protected int blood = 0;
  protected String weight = "";
  protected String size = "";
  protected int attributes = 0;
  protected int status = 0;
  protected int father = 0;
  protected int mother = 0;
  protected String breeder = "";
  protected int breederType = 0;
  protected String owner = "";
  protected int ownerType = 0;
  protected int breed = 0;
  protected String notes = "";
  protected String picture = "";
  protected double coi = 0.0;
  protected double avk = 0.0;
  protected String hd = "";
  protected String ed = "";
  protected String epilepsie = "";
  protected String hc = "";
  protected String pra = "";
  protected String rd = "";
  protected String pl = "";
  protected String ocd = "";
  protected String ols = "";
  protected String organisation = "";
  protected String vet = "";
  protected Calendar vetDate = null;
  protected int vetDateID = 0;
  protected String inoculation = "";
  protected boolean showInCalendar = false;
  protected String age = "";
  protected Vector distinctions = new Vector();
  /** Ancestors found by getAllAncestry: all holds the animals, allId their ids. */
  protected Vector all = new Vector();
  protected Vector allId = new Vector();
  /**
   * Set by getAllAncestry and read through getLastGen; it stays 0 when no parent row is found.
   */
  protected int lastGen = 0;
  /** Entry n holds the display codes that toString(n) prints. */
  protected Vector vector = new Vector();
  protected Vector vector1 = new Vector();
  protected Vector vector2 = new Vector();
  protected Vector vector3 = new Vector();
  /**
   * Index of the entry in vector that toString uses; it stays at the last value given to
   * toString(n).
   */
  protected int length = 0;

  public Animal()
  {
  }

  public Animal(String name, int gender)
  {
    this.name = name;
    this.call_name = name;
    this.gender = gender;
  }

  /**
   * Loads one animal.
   *
   * @param id ID
   * @return the animal, or null when there is no row
   */
  public static Animal getAnimal(int id)
  {
    // The copy is disconnected in the finally block, so it is closed on every path, including the
    // null return and a failing read.
    DBAccess dbAccess = Main.getDBAccess().copy();
    try
    {
      dbAccess.setSqlStmt("SELECT * FROM " + DBANIMAL + " WHERE ID=" + id);
      dbAccess.execSql();
      // Only the first row is read; a missing row gives null, not an empty animal.
      if (!dbAccess.cursorNext())
      {
        return null;
      }
      Animal a = new Animal();
      a.id = id;
      // Every text column goes through str, so loaded string fields are never null, and toString
      // and the form can use them without checks.
      a.name = str(dbAccess.getResultString("FULL_NAME"));
      a.call_name = str(dbAccess.getResultString("CALL_NAME"));
      a.gender = dbAccess.getResultInt("GENDER");
      a.kennel = dbAccess.getResultInt("KENNEL");
      a.color = dbAccess.getResultInt("COLOR");
      a.hair = dbAccess.getResultInt("HAIR");
      a.eye = dbAccess.getResultInt("EYE");
      a.ZBNR = str(dbAccess.getResultString("ZBNR"));
      a.birth = dbAccess.getResultCalendar("BIRTH");
      a.death = dbAccess.getResultCalendar("DEATH");
      a.tattoo = str(dbAccess.getResultString("TATO"));
      a.ort = dbAccess.getResultInt("TATO_ORT");
      a.transponder = str(dbAccess.getResultString("CHIPNR"));
      a.blood = dbAccess.getResultInt("BLOOD");
      a.weight = str(dbAccess.getResultString("WEIGHT"));
      a.size = str(dbAccess.getResultString("SIZES"));
      a.attributes = dbAccess.getResultInt("ATTRIBUTES");
      a.status = dbAccess.getResultInt("STATUS");
      a.father = dbAccess.getResultInt("FATHER");
      a.mother = dbAccess.getResultInt("MOTHER");
      a.breeder = str(dbAccess.getResultString("BREEDER"));
      a.breederType = dbAccess.getResultInt("BREEDERTYPE");
      a.owner = str(dbAccess.getResultString("OWNER"));
      a.ownerType = dbAccess.getResultInt("OWNERTYPE");
      a.breed = dbAccess.getResultInt("BREED");
      a.notes = str(dbAccess.getResultString("NOTES"));
      a.picture = str(dbAccess.getResultString("PICTUREPATH"));
      a.coi = dbAccess.getResultDouble("COI");
      a.avk = dbAccess.getResultDouble("AVK");
      a.hd = str(dbAccess.getResultString("HD"));
      a.ed = str(dbAccess.getResultString("ED"));
      a.epilepsie = str(dbAccess.getResultString("EPILEPSIE"));
      a.hc = str(dbAccess.getResultString("HC"));
      a.pra = str(dbAccess.getResultString("PRA"));
      a.rd = str(dbAccess.getResultString("RD"));
      a.pl = str(dbAccess.getResultString("PL"));
      a.ocd = str(dbAccess.getResultString("OCD"));
      a.ols = str(dbAccess.getResultString("OLS"));
      a.organisation = str(dbAccess.getResultString("ORGANISATION"));
      a.vet = str(dbAccess.getResultString("VET"));
      a.vetDate = dbAccess.getResultCalendar("VETDATE");
      a.inoculation = str(dbAccess.getResultString("INOCULATION"));
      return a;
    } finally
    {
      dbAccess.disconnect();
    }
  }

  /**
   * Turns a missing text value into the empty string.
   */
  private static String str(String s)
  {
    return s == null ? "" : s;
  }

  /**
   * Inserts a new animal or updates the stored one. An animal whose row was deleted
   * is inserted again under its id.
   */
  public void saveAnimal()
  {
    DBQueryConstructor dbqc = new DBQueryConstructor();
    // With an id of 0 or less a new row is prepared and the id it returns is kept, so a second
    // saveAnimal updates that row instead of adding another.
    if (id <= 0)
    {
      id = dbqc.prepareQuery(DBANIMAL, -1);
    } else
    {
      dbqc.prepareQueryForPoorEntity(DBANIMAL, id);
    }
    // birthID, deathID, vetDateID, showInCalendar, age and distinctions are not among the columns
    // written, so changes to them are not stored here.
    dbqc.addValue("FULL_NAME", name);
    dbqc.addValue("CALL_NAME", call_name);
    dbqc.addValue("GENDER", gender);
    dbqc.addValue("KENNEL", kennel);
    dbqc.addValue("COLOR", color);
    dbqc.addValue("HAIR", hair);
    dbqc.addValue("EYE", eye);
    dbqc.addValue("ZBNR", ZBNR);
    dbqc.addValue("BIRTH", birth);
    dbqc.addValue("DEATH", death);
    dbqc.addValue("TATO", tattoo);
    dbqc.addValue("TATO_ORT", ort);
    dbqc.addValue("CHIPNR", transponder);
    dbqc.addValue("BLOOD", blood);
    dbqc.addValue("WEIGHT", weight);
    dbqc.addValue("SIZES", size);
    dbqc.addValue("ATTRIBUTES", attributes);
    dbqc.addValue("STATUS", status);
    dbqc.addValue("FATHER", father);
    dbqc.addValue("MOTHER", mother);
    dbqc.addValue("BREEDER", breeder);
    dbqc.addValue("BREEDERTYPE", breederType);
    dbqc.addValue("OWNER", owner);
    dbqc.addValue("OWNERTYPE", ownerType);
    dbqc.addValue("BREED", breed);
    dbqc.addValue("NOTES", notes);
    dbqc.addValue("PICTUREPATH", picture);
    dbqc.addValue("COI", coi);
    dbqc.addValue("AVK", avk);
    dbqc.addValue("HD", hd);
    dbqc.addValue("ED", ed);
    dbqc.addValue("EPILEPSIE", epilepsie);
    dbqc.addValue("HC", hc);
    dbqc.addValue("PRA", pra);
    dbqc.addValue("RD", rd);
    dbqc.addValue("PL", pl);
    dbqc.addValue("OCD", ocd);
    dbqc.addValue("OLS", ols);
    dbqc.addValue("ORGANISATION", organisation);
    dbqc.addValue("VET", vet);
    dbqc.addValue("VETDATE", vetDate);
    dbqc.addValue("INOCULATION", inoculation);
    dbqc.endQuery();
    // The statement is run only after endQuery has completed it, on a fresh copy of the shared
    // access object that is disconnected right away.
    DBAccess dbAccess = Main.getDBAccess().copy();
    dbAccess.execSql(dbqc);
    dbAccess.disconnect();
  }

  /**
   * Removes the animal's row.
   */
  public static void deleteAnimal(int id)
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    // Only the row with this id is removed; an Animal object already loaded keeps its id, and
    // saving it later goes through saveAnimal's update branch.
    dbAccess.setSqlStmt("DELETE FROM " + DBANIMAL + " WHERE ID=" + id);
    dbAccess.execSql();
    dbAccess.disconnect();
  }

  /**
   * A copy of this animal: same data, new id, blank name, stud-book and chip number.
   */
  public Animal copy()
  {
    // Parents, breeder, owner, health results and notes are carried over; the *ID fields,
    // showInCalendar, age and distinctions keep the defaults of a new object.
    Animal a = new Animal();
    a.call_name = call_name;
    a.gender = gender;
    a.kennel = kennel;
    a.color = color;
    a.hair = hair;
    a.eye = eye;
    // Dates are cloned so that changing a date on the copy leaves the original's Calendar
    // untouched.
    a.birth = cal(birth);
    a.death = cal(death);
    a.tattoo = tattoo;
    a.ort = ort;
    a.blood = blood;
    a.weight = weight;
    a.size = size;
    a.attributes = attributes;
    a.status = status;
    a.father = father;
    a.mother = mother;
    a.breeder = breeder;
    a.breederType = breederType;
    a.owner = owner;
    a.ownerType = ownerType;
    a.breed = breed;
    a.notes = notes;
    a.picture = picture;
    a.coi = coi;
    a.avk = avk;
    a.hd = hd;
    a.ed = ed;
    a.epilepsie = epilepsie;
    a.hc = hc;
    a.pra = pra;
    a.rd = rd;
    a.pl = pl;
    a.ocd = ocd;
    a.ols = ols;
    a.organisation = organisation;
    a.vet = vet;
    a.vetDate = cal(vetDate);
    a.inoculation = inoculation;
    a.setName("");
    // With id -1 the next saveAnimal on the copy inserts a new row instead of overwriting this
    // animal.
    a.setID(-1);
    a.setZBNR("");
    a.setTransponder("");
    return a;
  }

  private static Calendar cal(Calendar c)
  {
    return c == null ? null : (Calendar) c.clone();
  }

  /**
   * Collects this animal and all its distinct ancestors (the parents of this object, then
   * their stored ancestors) and the deepest generation reached.
   *
   * @return the animals; size - 1 is the number of distinct ancestors
   */
  public Vector getAllAncestry()
  {
    // Fresh vectors on each call, so results of an earlier walk never mix with this one; the
    // returned vector is the same object kept in all.
    all = new Vector();
    allId = new Vector();
    lastGen = 0;
    all.add(this);
    allId.add(Integer.valueOf(id));
    addAncestor(father, 1);
    addAncestor(mother, 1);
    return all;
  }

  private void addAncestor(int aid, int gen)
  {
    // Ids of 0 or less mean no parent, and a parent equal to this animal is skipped.
    if (aid <= 0 || aid == id)
    {
      return;
    }
    // Each ancestor costs one table read; an id with no row ends that branch without raising
    // lastGen.
    Animal a = getAnimal(aid);
    if (a == null)
    {
      return;
    }
    // Raised before the duplicate check, so an ancestor reached along a longer path still deepens
    // lastGen.
    lastGen = Math.max(lastGen, gen);
    // allId keeps each ancestor once in all, but the walk still goes on through a repeated
    // ancestor's parents. Example: father 2 and mother 3 both have father 4; all becomes this, 2,
    // 4, 3, row 4 is read twice and lastGen ends at 2.
    if (!allId.contains(Integer.valueOf(aid)))
    {
      all.add(a);
      allId.add(Integer.valueOf(aid));
    }
    addAncestor(a.father, gen + 1);
    addAncestor(a.mother, gen + 1);
  }

  /** Deepest ancestor generation found by the last getAllAncestry. */
  public int getLastGen()
  {
    return lastGen;
  }

  private static String comboValue(String table, String column, int id)
  {
    // Ids of 0 or less return the empty string without a query; a missing row or a null value also
    // gives the empty string.
    if (id <= 0)
    {
      return "";
    }
    DBAccess dbAccess = Main.getDBAccess().copy();
    try
    {
      // Reads a single column of the row whose ID matches, from whichever list table the caller
      // names.
      dbAccess.setSqlStmt("SELECT " + column + " FROM " + table + " WHERE ID=" + id);
      dbAccess.execSql();
      return dbAccess.cursorNext() ? str(dbAccess.getResultString(column)) : "";
    } finally
    {
      dbAccess.disconnect();
    }
  }

  public String getColorString()
  {
    return comboValue(DBCOLOR, "APPELLATION", color);
  }

  public String getHairString()
  {
    return comboValue(DBCOMBOS, "VAL", hair);
  }

  public String getAttributeString()
  {
    return comboValue(DBCOMBOS, "VAL", attributes);
  }

  public String getKennelString()
  {
    return comboValue(DBCOMBOS, "VAL", kennel);
  }

  /**
   * Name and stud-book number, then each field whose code is listed in entry length of
   * vector and is set: 0 colour, 1 hair, 2 birth, 3 death, 4 tattoo, 5 chip, 6 attribute,
   * 7 inbreeding, 8 AVK, 9 HD, 10 ED, 11 epilepsy, 12 HC, 13 PRA, 14 RD, 15 PL, 16 kennel,
   * 17 OCD, 18 OLS.
   */
  @Override
  public String toString()
  {
    String str = bundle.getString("LABEL_NAME") + ": " + name + "\n";
    str += bundle.getString("LABEL_BREEDING_BOOK") + ": " + ZBNR + "\n";
    // Entry length of vector is itself a Vector of code strings; when vector has no such entry, no
    // optional line is printed and only name and stud-book number remain.
    Vector codes = vector.size() > length ? (Vector) vector.get(length) : new Vector();
    // labels and values must keep the same order and length, since index i in both belongs to code
    // i; a new field needs an entry at the same position in each array.
    String[] labels = {bundle.getString("LABEL_COLOR") + ": ", bundle.getString("LABEL_HAIR") + ": ",
      bundle.getString("LABEL_BIRTH") + ": ", bundle.getString("LABEL_DEATH") + ": ",
      bundle.getString("LABEL_TATO") + ": ", bundle.getString("LABEL_CHIP_NR") + ": ",
      bundle.getString("LABEL_ATTRIBUT") + ": ", bundle.getString("LABEL_INBREEDING") + ": ",
      bundle.getString("LABEL_AVK") + ": ", LABEL_HD, LABEL_ED, LABEL_EPILEPSIE, LABEL_HC, LABEL_PRA,
      LABEL_RD, LABEL_PL, bundle.getString("LABEL_KENNEL") + ": ", LABEL_OCD, LABEL_OLS};
    // The table lookups run only when their code is above 0; coi and avk print only when positive,
    // as plain double text such as 0.125.
    String[] values = {color > 0 ? getColorString() : "", hair > 0 ? getHairString() : "",
      birth != null ? sdf.format(birth.getTime()) : "", death != null ? sdf.format(death.getTime()) : "",
      tattoo, transponder, attributes > 0 ? getAttributeString() : "", coi > 0.0 ? "" + coi : "",
      avk > 0.0 ? "" + avk : "", hd, ed, epilepsie, hc, pra, rd, pl, kennel > 0 ? getKennelString() : "",
      ocd, ols};
    for (int i = 0; i < labels.length; i++)
    {
      // Codes are matched as strings, so the entry must hold "2", not the Integer 2. Example:
      // codes "2" and "4" with a birth date set and an empty tattoo print only the birth line.
      if (codes.contains(String.valueOf(i)) && values[i] != null && values[i].length() > 0)
      {
        str += labels[i] + values[i] + "\n";
      }
    }
    return str;
  }

  /**
   * The fields chosen in entry n of vector; also sets length.
   */
  public String toString(int n)
  {
    // length stays set after this call, so a later plain toString prints the same selection.
    length = n;
    return toString();
  }

  public void setVector(Vector vector)
  {
    this.vector = vector;
  }

  public Vector getVector()
  {
    return vector;
  }

  public int getID() { return id; }
  /**
   * Setting an id of 0 or less makes the next saveAnimal insert a new row.
   */
  public void setID(int id) { this.id = id; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getCallName() { return call_name; }
  public void setCallName(String callName) { this.call_name = callName; }
  public int getGender() { return gender; }
  public void setGender(int gender) { this.gender = gender; }
  public int getKennel() { return kennel; }
  public void setKennel(int kennel) { this.kennel = kennel; }
  public int getColor() { return color; }
  public void setColor(int color) { this.color = color; }
  public int getHair() { return hair; }
  public void setHair(int hair) { this.hair = hair; }
  public int getEye() { return eye; }
  public void setEye(int eye) { this.eye = eye; }
  public String getZBNR() { return ZBNR; }
  public void setZBNR(String zbnr) { this.ZBNR = zbnr; }
  public Calendar getBirth() { return birth; }
  /**
   * The Calendar is kept by reference; unlike copy, no clone is made.
   */
  public void setBirth(Calendar birth) { this.birth = birth; }
  public Calendar getDeath() { return death; }
  public void setDeath(Calendar death) { this.death = death; }
  public String getTattoo() { return tattoo; }
  public void setTattoo(String tattoo) { this.tattoo = tattoo; }
  public String getTransponder() { return transponder; }
  public void setTransponder(String transponder) { this.transponder = transponder; }
  public int getBlood() { return blood; }
  public void setBlood(int blood) { this.blood = blood; }
  public String getWeight() { return weight; }
  public void setWeight(String weight) { this.weight = weight; }
  public String getSize() { return size; }
  public void setSize(String size) { this.size = size; }
  public int getAttributes() { return attributes; }
  public void setAttributes(int attributes) { this.attributes = attributes; }
  public int getFather() { return father; }
  public void setFather(int father) { this.father = father; }
  public int getMother() { return mother; }
  public void setMother(int mother) { this.mother = mother; }
  public String getBreeder() { return breeder; }
  public void setBreeder(String breeder) { this.breeder = breeder; }
  public String getOwner() { return owner; }
  public void setOwner(String owner) { this.owner = owner; }
  public int getOwnerType() { return ownerType; }
  public void setOwnerType(int ownerType) { this.ownerType = ownerType; }
  public String getNotes() { return notes; }
  public void setNotes(String notes) { this.notes = notes; }
  public String getPicture() { return picture; }
  public void setPicture(String picture) { this.picture = picture; }
  public double getCoi() { return coi; }
  public void setCoi(double coi) { this.coi = coi; }
  public double getAVK() { return avk; }
  public void setAVK(double avk) { this.avk = avk; }
  public String getHD() { return hd; }
  public void setHD(String hd) { this.hd = hd; }
  public String getED() { return ed; }
  public void setED(String ed) { this.ed = ed; }
  public String getEpilepsie() { return epilepsie; }
  public void setEpilepsie(String epilepsie) { this.epilepsie = epilepsie; }
  public String getHC() { return hc; }
  public void setHC(String hc) { this.hc = hc; }
  public String getPRA() { return pra; }
  public void setPRA(String pra) { this.pra = pra; }
  public String getRD() { return rd; }
  public void setRD(String rd) { this.rd = rd; }
  public String getPL() { return pl; }
  public void setPL(String pl) { this.pl = pl; }
  public String getOCD() { return ocd; }
  public void setOCD(String ocd) { this.ocd = ocd; }
  public String getOLS() { return ols; }
  public void setOLS(String ols) { this.ols = ols; }
}
