/*
 * Computes an animal's inbreeding coefficient by Wright's path method over a pedigree loaded
 * through Animal.getAnimal. calc walks the ancestors into the shared string allGen. getCOI splits
 * that walk at the animal into a paternal and a maternal list, keeps the common ancestors nearest
 * to it, and uses calcdiff to count the generations from sire and dam up to each one. Animals and
 * finished results are cached per instance in animalHash and coiHash. allGen is reused as scratch
 * space by all of these steps.
 */
package Modules.Program.Control.COI;

import Control.DBAccess.Config;
import Control.DBAccess.DBAccess;

import Modules.Program.Control.DBAccess.DBHelpFunctions;
import Modules.Program.Model.Animal;

import Tools.ToolClass;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

public class COIDB {

	private int proband;
	private DBAccess dbAccess;
	private LinkedList simple;
	private String allGen;
	private int lastGen;
	private Hashtable animalHash;
	private Hashtable coiHash;
	/**
	 * Works on dbAccess.copy(), which destroyDBAccess disconnects. The gens value -1 set here wins
	 * over the field initializer 0, because initializers run before the constructor body; the
	 * first calc call then raises it to depth 0.
	 */
	public COIDB(DBAccess dbAccess, int nr) {
		this.proband = nr;
		this.dbAccess=dbAccess.copy();
		this.allGen="";
		this.simple = new LinkedList();
		lastGen = 0;
		this.animalHash = new Hashtable();
		this.coiHash = new Hashtable();
		this.limit = ToolClass.stringToInt(Config.getOption("INBREEDING_ANCHESTORS"));
		this.gens = -1;
	}
	private int gens = 0;
	private int limit = 0;
	
	/**
	 * Walks in order: the father's ancestors, then nr, then the mother's ancestors, each id
	 * followed by a comma. For animal 1 with parents 2 and 3 and no grandparents, allGen becomes
	 * "2,1,3,". The caller must clear allGen first, because the result is appended to it.
	 */
	public String calc(int nr) {
		this.gens++;
		int tmpnr=0;
		Animal a = null;
		if(animalHash.containsKey("ANIMAL_"+nr))
		{
			a = (Animal)animalHash.get("ANIMAL_"+nr);
		}
		else
		{
			a = Animal.getAnimal(nr);
			animalHash.put("ANIMAL_"+nr,a);
		}
		tmpnr = a.getFather();
		if (tmpnr!=0 && tmpnr!=nr) {
			// With limit 0 the walk is unbounded. Otherwise a parent is visited only while the
			// current depth is below limit, so limit 2 takes parents (depth 1) and grandparents
			// (depth 2) but nothing older.
			if(this.limit==0 || this.limit>this.gens)
				calc(tmpnr);
		}

		allGen=allGen.concat(nr+",");
		// jetzt mutterseitig
		tmpnr  = a.getMother();
		if (tmpnr!=0 && tmpnr!=nr) {
			if(this.limit==0 || this.limit>this.gens)
				calc(tmpnr);
		}
		this.gens--;
		return allGen;
	}
	public int getProband() {
		return this.proband;
	}

	public void setProband(int val) {
		this.proband = val;
	}

	public float getCOI(int nr) {
		float COI=0;
		String mls;
		String vls;
		
		if(coiHash.containsKey("ANIMALCOI_"+nr))
		{
			return ToolClass.stringToFloat((String)coiHash.get("ANIMALCOI_"+nr));
		}
		allGen="";
		String all = calc(nr);
		all = all.substring(0,(all.length()-1));
		try
		{
			// The walk is split at ",nr,": the part before it is the paternal list and the part
			// after it is the maternal list. If the animal lacks a father or a mother, the
			// separator is absent, index 1 is out of range and the maternal list stays empty.
			vls = all.split(","+nr+",")[0];
		}
		catch(ArrayIndexOutOfBoundsException aiobe)
		{
			vls = "";
		}
		try
		{
			mls = all.split(","+nr+",")[1];
		}
		catch(ArrayIndexOutOfBoundsException aiobe)
		{
			mls = "";
		}
		String mlsi[] = mls.split(",");
		String vlsi[] = vls.split(",");
		String gen = "";
		String gen2[];
		// Every equal pair adds the id, so an ancestor seen twice on one side and once on the
		// other is listed twice.
		for (int i = 0; i < mlsi.length; i++) {
			for (int j = 0; j < vlsi.length; j++) {
				if (mlsi[i].equalsIgnoreCase(vlsi[j]))
					gen = gen.concat(mlsi[i]+",");
			}
		}
		gen = eliminate(gen);
		allGen="";
		if(!gen.equals("")) {
			gen = gen.substring(0,(gen.length()-1));
			gen2 = gen.split(",");
			int[] diff = new int[4];
			int i,id=-1,vlsdiff, mlsdiff;
			for (i = 0; i < diff.length; i++) {
				diff[0] = 0; // counter for changes
				diff[1] = 0; // count gens per father
				diff[2] = 0; // count gens per mother
				diff[3] = 0; // count gens in sum
			}
			Animal a = null;
			for (i = 0; i < gen2.length; i++) {
				vlsdiff = 0;
				mlsdiff = 0;
				diff[0] = vlsdiff;
				//Bezugsperson
				id = ToolClass.stringToInt(gen2[i]);
				// a is the animal itself, cached by calc. count then resets diff and stores how
				// often id occurs in the paternal list (diff[1]), the maternal list (diff[2]) and
				// the common list (diff[3]).
				a = (Animal)animalHash.get("ANIMAL_"+nr);
				// anzahl dieses Vorfahren in väterlicher und mütterlicher Linie
				count(diff,id,gen2,mlsi,vlsi);
				if(i==66)
				{
					int muh=0;
				}
				// diff[0] first counts the generations from the sire up to id, then from the dam.
				// For a half-sibling mating with common sire S, both counts are 1, so the term is
				// 0.5^3 = 0.125 times (1 + S's own coefficient).
				calcdiff(Animal.getAnimal(a.getFather()),id,diff,1);
				vlsdiff=diff[0];
				diff[0] = 0;
				calcdiff(Animal.getAnimal(a.getMother()),id,diff,2);
				mlsdiff=diff[0];
				// Recursive getCOI calls for ancestors add their own entries here, and to lastGen,
				// as well.
				simple.add(id+","+Math.pow(0.5,(mlsdiff+vlsdiff+1)));
				// noch die inzuchtwahrscheinlichkeit des besagten Vorfahren
				String savedGen = allGen;
				// getCOI(id) clears and refills allGen, so the edge log used by calcdiff is saved
				// and restored around the call.
				float ancCOI = getCOI(id);
				allGen = savedGen;
				COI = (float)(COI+(Math.pow(0.5,(mlsdiff+vlsdiff+1))*(1+ancCOI)));
				if(mlsdiff>lastGen)
					lastGen=mlsdiff;
				if(vlsdiff>lastGen)
					lastGen=vlsdiff;
			}
			coiHash.put("ANIMALCOI_"+nr, ""+COI);
			return COI;
		}
		else {
			coiHash.put("ANIMALCOI_"+nr, "0");
			return 0;
		}
	}
	/**
	 * Searches depth-first above a for ancestor gen, father's side before mother's, and raises
	 * diff[0] once per generation on the way back, so diff[0] ends as the path length. Each edge
	 * taken is logged as "childname-parentname," in allGen. An edge already logged anz times is
	 * taken again only while diff[3]/diff[index] (integer division) is at least anz.
	 */
	public Boolean calcdiff(Animal a, int gen, int[] diff, int index) {
		if(a==null)
			return false;
		String ani1name;
		int nr;
		nr = a.getFather();
		Animal tmp = (Animal)animalHash.get("ANIMAL_"+nr);
		String ani2name = "";
		int anz = 0;
		int val = 0;
		ani1name = a.getName();
		if(tmp!=null)
			ani2name = tmp.getName();
		else
			ani2name="";
		if (allGen.contains(ani1name+"-"+ani2name))
			anz = countcontains(ani1name+"-"+ani2name,allGen);
		val = diff[3]/diff[index];
		if (nr == gen && val>=anz) {
			diff[0]++;
			allGen = allGen.concat(ani1name+"-"+ani2name+",");
			return true;
		}
		if (nr != 0) {
			if (calcdiff(Animal.getAnimal(nr), gen, diff, index)) {
				diff[0]++;
				return true;
			}
		}
		nr = a.getMother();
		tmp = (Animal)animalHash.get("ANIMAL_"+nr);
		if(tmp!=null)
			ani2name = tmp.getName();
		else
			ani2name="";
		anz=0;
		if (allGen.contains(ani1name+"-"+ani2name))
			anz = countcontains(ani1name+"-"+ani2name,allGen);
		if (nr == gen && val>=anz ) {
			diff[0]++;
			allGen = allGen.concat(ani1name+"-"+ani2name+",");
			return true;
		}
		if (nr != 0) {
			if (calcdiff(Animal.getAnimal(nr), gen, diff, index)) {
				diff[0]++;
				return true;
			}
		}
		return false;
	}
	/**
	 * Does the same search as calcdiff, but reads each parent id and name from PR_ANIMAL_DATA
	 * through dbAccess at every step.
	 */
	@Deprecated
	public Boolean calcdiff2(int nr, int gen, int[] diff, int index) {
		String ani1name;
		int nr2=-1;
		if (nr2 != nr) {
			nr2 = DBHelpFunctions.getValueAtID(dbAccess,nr,"FATHER","PR_ANIMAL_DATA"); //Father
			int anz = 0;
			int val = 0;
			ani1name = DBHelpFunctions.getNameOfID(dbAccess,nr); //Name des Kindes
			String ani2name = DBHelpFunctions.getNameOfID(dbAccess,nr2); // Name des Vaters
			if (allGen.contains(ani1name+"-"+ani2name))
				anz = countcontains(ani1name+"-"+ani2name,allGen);
			val = diff[3]/diff[index];
			if (nr2 == gen && val>=anz) {
				diff[0]++;
				allGen = allGen.concat(ani1name+"-"+ani2name+",");
				return true;
			}
			if (DBHelpFunctions.getValueAtID(dbAccess,nr,"FATHER","PR_ANIMAL_DATA") != 0) {
				if (calcdiff2(DBHelpFunctions.getValueAtID(dbAccess,nr,"FATHER","PR_ANIMAL_DATA"), gen, diff, index)) {
					diff[0]++;
					return true;
				}
			}
			nr2 = DBHelpFunctions.getValueAtID(dbAccess,nr,"MOTHER","PR_ANIMAL_DATA"); //Mother
			ani2name = DBHelpFunctions.getNameOfID(dbAccess,nr2);
			anz=0;
			if (allGen.contains(ani1name+"-"+ani2name))
				anz = countcontains(ani1name+"-"+ani2name,allGen);
			if (nr2 == gen && val>=anz ) {
				diff[0]++;
				allGen = allGen.concat(ani1name+"-"+ani2name+",");
				return true;
			}
			if (DBHelpFunctions.getValueAtID(dbAccess,nr,"MOTHER","PR_ANIMAL_DATA") != 0) {
				if (calcdiff2(DBHelpFunctions.getValueAtID(dbAccess,nr,"MOTHER","PR_ANIMAL_DATA"), gen, diff, index)) {
					diff[0]++;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Takes and returns a comma-terminated id list; empty input gives empty output. For each
	 * listed id it removes the first remaining copy of that animal's father and mother, so "4,7,"
	 * where 7 is the father of 4 becomes "4,". Every id must already be in animalHash, which calc
	 * ensures.
	 */
	public String eliminate(String gen) {
		String[] gens;
		Vector v = new Vector();
		if(!gen.equals("")) {
			gen = gen.substring(0,(gen.length()-1));
			gens = gen.split(",");
			for(int i=0; i<gens.length; i++) {
				v.add(""+gens[i]);
			}
			Animal a;
			for(int j=0; j<gens.length; j++) {
				a = (Animal)animalHash.get("ANIMAL_"+gens[j]);
				v.remove(""+a.getFather());
				v.remove(""+a.getMother());
			}
		}
		gen = "";
		for (int i = 0; i < v.size(); i++) {
			gen = gen.concat(v.get(i)+",");
		}
		return gen;
	}


	public void count(int[] diff, int nr, String[] gens, String[] mlsi, String[] vlsi) {
		int i = 0;
		for (i = 0; i < diff.length; i++) {
			diff[i] = 0; // counter for changes
		}
		for (i = 0; i < vlsi.length; i++) {
			if (Integer.parseInt(vlsi[i]) == nr)
				diff[1]++;
		}
		for (i = 0; i < mlsi.length; i++) {
			if (Integer.parseInt(mlsi[i]) == nr)
				diff[2]++;
		}
		for (i = 0; i < gens.length; i++) {
			if (Integer.parseInt(gens[i]) == nr)
				diff[3]++;
		}

	}

	public int countcontains(String str, String ges) {
		int anz=0;
		String all[],buffer = ges;
		ges = ges.substring(0,(ges.length()-1));
		all = ges.split(",");
		for(int i=0; i<all.length; i++) {
			if(all[i].equals(str))
				anz++;
		}
		ges = buffer;
		return anz;
	}
	/**
	 * Merges entries that share an id by summing their values, keeps first-seen order, and
	 * replaces simple with the result; "5,0.125" and "5,0.0625" become "5,0.1875".
	 */
	public LinkedList getSimple() {
		Vector id= new Vector();
		Vector val = new Vector();
		for(int i=0; i<simple.size(); i++) {
			if(id.contains(Integer.parseInt(((String)simple.get(i)).split(",")[0]))) {
				int index = id.indexOf(Integer.parseInt(((String)simple.get(i)).split(",")[0]));
				double oldval = Double.parseDouble(val.get(index).toString());
				val.set(index,oldval+Double.parseDouble(((String)simple.get(i)).split(",")[1]));
			}
			else {
				id.add(Integer.parseInt(((String)simple.get(i)).split(",")[0]));
				val.add(((String)simple.get(i)).split(",")[1]);
			}
		}
		simple = new LinkedList();
		for(int i=0; i<id.size(); i++) {
			simple.add(id.get(i)+","+val.get(i));
		}
		return simple;
	}
	public void setSimple(LinkedList simple) {
		this.simple = simple;
	}
	public int getLastGen() {
		return lastGen;
	}

	public void destroyDBAccess()
	{
		this.dbAccess.disconnect();
	}
}
