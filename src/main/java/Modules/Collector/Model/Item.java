/*
 * Represents one collection item stored in C_ITEMS, plus its type-specific field values as
 * Datenfeld objects in variableFelder. save writes the fixed columns first, takes the id reported
 * by the query, and then stores each field value in C_DATEN under that id. Those values come from
 * the CustomTextFields in variableDatenPanel when a panel is set, otherwise from variableFelder.
 * loadItemById reads a row and then loads the type's fields with this item's values, and
 * updateVariableDatenPanel shows variableFelder as one text field each on the panel. Static
 * helpers remove an item's values and loans and fetch its first archived thumbnail.
 */
package Modules.Collector.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Collector.GUI.CustomTextField;

import Tools.JavaExtensions.Control.ImageArchive;
import Tools.JavaExtensions.Model.ImageArchiveItem;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JPanel;

public class Item {

	public String bezeichnung = new String();
	public String artikelnummer = new String();
	public String hersteller = new String();
	public Calendar herstellungsdatum;
	public Calendar kaufdatum;
	public int stueckzahl;
	public float kaufpreis;
	public float sammlerwert;
	public String beschreibung = new String();
	public String bemerkungen = new String();
	/**
	 * Datenfeld objects in the type's field order; save replaces the contents from the panel when
	 * one is set.
	 */
	public Vector variableFelder = new Vector();
	/**
	 * When set, save reads the field values from this panel's CustomTextField children instead of
	 * from variableFelder.
	 */
	public JPanel variableDatenPanel;
	public String amazonImageUrl;
	public String amazonUrl;
	/**
	 * save maps 0 or less to -1 and then replaces it with the id the query reports.
	 */
	public int id;
	private int id_typ;

	/**
	 * Used by loadItemById, which sets id_typ itself before loading the fields.
	 */
	private Item() {
	}

	public Item(int typId) {
		this.id_typ = typId;
		// Loads only the field definitions; an item id of 0 skips reading values.
		this.variableFelder = Datenfeld.load(typId, 0);
	}
	
	public int getTypId(){
		return this.id_typ;
	}

	public void save(JPanel panel) {
		// Storing the panel makes this save and later ones take their values from it.
		this.variableDatenPanel = panel;
		this.save();
	}

	public void save() {
		DBAccess dbAccess = Main.getDBAccess().copy();
		DBQueryConstructor q = new DBQueryConstructor();
		
		if (this.id <= 0)
			this.id = -1;
		q.prepareQuery("C_ITEMS", this.id);
		q.addValue("BEZEICHNUNG", this.bezeichnung);
		q.addValue("ARTIKELNUMMER", this.artikelnummer);
		q.addValue("HERSTELLER", this.hersteller);
		q.addValue("HERSTELLUNGSDATUM", this.herstellungsdatum);
		q.addValue("KAUFDATUM", this.kaufdatum);
		q.addValue("STUECKZAHL", this.stueckzahl);
		q.addValue("KAUFPREIS", this.kaufpreis);
		q.addValue("SAMMLERWERT", this.sammlerwert);
		q.addValue("BESCHREIBUNG", this.beschreibung);
		q.addValue("BEMERKUNGEN", this.bemerkungen);
		q.addValue("ID_TYP", this.id_typ);
		q.endQuery();
		dbAccess.execSql(q);

		// The item id has to be known before the values are written, since each C_DATEN row refers
		// to it.
		this.id = q.getId();
		if (variableDatenPanel != null) {

			// Variable Datenfelder holen und speichern
			this.variableFelder.removeAllElements();
			Component[] components = this.variableDatenPanel.getComponents();
			if (components != null) {
				for (int i = 0; i < components.length; i++) {
					Component comp = components[i];
					if (comp instanceof CustomTextField) {
						CustomTextField ctf = (CustomTextField) comp;
						Datenfeld datenfeld = ctf.getDatenfeld();
						datenfeld.id_item = this.id;
						// A value never stored has id_daten 0 and is sent as -1.
						if (datenfeld.id_daten == 0)
							datenfeld.id_daten = -1;
						q.prepareQuery("C_DATEN", datenfeld.id_daten);
						q.addValue("id_feld", datenfeld.id_feld);
						q.addValue("daten", datenfeld.daten);
						q.addValue("id_item", datenfeld.id_item);
						q.endQuery();
						dbAccess.execSql(q);
						// The id from the query is written back into the field and its text field,
						// so the field carries that id into the next save.
						datenfeld.id_daten = q.getId();
						ctf.setDatenfeld(datenfeld);
						this.variableFelder.add(datenfeld);
					}
				}
			}
		}else{
			
			// Variable Datenfelder speichern
			for( int i = 0; i < this.variableFelder.size(); i++){
				Datenfeld datenfeld = (Datenfeld) this.variableFelder.get(i);
				if ( datenfeld.id_daten == 0 )
					datenfeld.id_daten = -1;
				datenfeld.id_item = this.id;
				q.prepareQuery("C_DATEN", datenfeld.id_daten);
				q.addValue("id_feld", datenfeld.id_feld);
				q.addValue("daten", datenfeld.daten);
				q.addValue("id_item", datenfeld.id_item);
				q.endQuery();
				dbAccess.execSql(q);
				datenfeld.id_daten = q.getId();
			}
		}
		dbAccess.disconnect();
	}

	/**
	 * Item laden
	 * 
	 * @param id
	 *            = (int) Item-Id
	 * @return das geladene Item oder null, wenn keines gefunden wurde
	 */
	public static Item loadItemById(int id) {
		DBAccess dbAccess = Main.getDBAccess().copy();
		dbAccess.setSqlStmt("SELECT * FROM C_ITEMS WHERE id=" + id);
		dbAccess.execSql();
		if (dbAccess.cursorNext()) {
			Item i = new Item();
			i.id = id;
			i.bezeichnung = dbAccess.getResultString("bezeichnung");
			i.bemerkungen = dbAccess.getResultString("bemerkungen");
			i.beschreibung = dbAccess.getResultString("beschreibung");
			i.stueckzahl = dbAccess.getResultInt("stueckzahl");
			i.hersteller = dbAccess.getResultString("hersteller");
			i.artikelnummer = dbAccess.getResultString("artikelnummer");
			i.kaufpreis = dbAccess.getResultFloat("kaufpreis");
			i.sammlerwert = dbAccess.getResultFloat("sammlerwert");
			i.herstellungsdatum = dbAccess.getResultCalendar("herstellungsdatum");
			i.kaufdatum = dbAccess.getResultCalendar("kaufdatum");
			i.id_typ = dbAccess.getResultInt( "id_typ");
			// The connection is closed before Datenfeld.load, which opens its own.
			dbAccess.disconnect();
			i.variableFelder = Datenfeld.load(i.id_typ, i.id);
			return i;
		}
		dbAccess.disconnect();
		return null;
	}

	public void updateVariableDatenPanel(JPanel panel) {
		this.variableDatenPanel = panel;
		this.updateVariableDatenPanel();
	}

	public void updateVariableDatenPanel() {
		if (variableDatenPanel == null)
			return;
		// Rebuilds the panel from scratch with one CustomTextField per field, then updateUI
		// refreshes it.
		variableDatenPanel.removeAll();
		for (int i = 0; i < this.variableFelder.size(); i++) {
			Datenfeld f = (Datenfeld) this.variableFelder.get(i);
			variableDatenPanel.add(new CustomTextField(f));
		}
		variableDatenPanel.updateUI();
	}

	@Override
	public String toString() {
		// Lists the id, the description and each field's toString.
		String s = "\n-----------";
		s += "\nId "+this.id;
		s += "\nName "+this.beschreibung;
		for( int i = 0; i < variableFelder.size(); i++){
			Datenfeld d = (Datenfeld) variableFelder.get(i);
			s+= d;
		}
		return s;
	}

	/**
	 * Deletes the field values and the loans of a deleted item, so that a new item that gets its
	 * free id starts without them.
	 */
	public static void deleteDatenUndVerleih(int id) {
		DBAccess dbAccess = Main.getDBAccess().copy();
		try {
			// Both tables are cleared with the same parameterized delete, and the table name comes
			// only from this fixed list. An SQLException is printed and ends the loop, and the
			// connection is still closed.
			for (String table : new String[] {"C_DATEN", "C_VERLEIH"}) {
				PreparedStatement st = dbAccess.getConnection().prepareStatement("DELETE FROM " + table + " WHERE id_item=?");
				st.setInt(1, id);
				st.executeUpdate();
				st.close();
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		dbAccess.disconnect();
	}

	public static BufferedImage getFirstImageById(int id) {
		// Images are looked up in the archive under the key "Collector" and this item id; the
		// result is null when there are none.
		Vector imageList = ImageArchive.getImageArchiveItemList("Collector", id);
		if (imageList == null)
			return null;
		if (imageList.size() < 1)
			return null;
		ImageArchiveItem imageArchiveItem = (ImageArchiveItem) imageList.get(0);
		// Returns the thumbnail, not the full image.
		return imageArchiveItem.getThumb();
	}
	
	public BufferedImage getFirstImage(){
		return getFirstImageById( this.id );
	}
	
	public boolean variablesFeldZuweisen( String feldname, String inhalt ){
		for( int i = 0; i < this.variableFelder.size(); i++ ){
			Datenfeld df = (Datenfeld) this.variableFelder.get(i);
			// Only the first field whose name matches exactly is set; false means the type has no
			// such field.
			if( df.name.equals( feldname )){
				df.daten = inhalt;
				this.variableFelder.set(i,df);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Liefert die ausgefüllten variablen Datenfelder
	 * 
	 * @param anzahl höchstens so viele Felder werden geliefert
	 * @return Vector mit Datenfeldern, deren Daten nicht leer sind
	 */
	public Vector getVariableFelder( int anzahl ){
		Vector ret = new Vector();
		for( int i = 0; i < this.variableFelder.size(); i++ ){
			Datenfeld df = (Datenfeld) this.variableFelder.get(i);
			if( df.daten != null && !df.daten.isEmpty() )
				ret.add(df);
			// E.g. anzahl 2 with values A='x', B='', C='y', D='z' returns A and C after the third
			// field; a negative anzahl never matches, so all filled fields are returned.
			if( ret.size() == anzahl )
				return ret;
		}
		return ret;
	}
}
