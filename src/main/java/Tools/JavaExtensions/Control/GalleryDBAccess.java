package Tools.JavaExtensions.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Tools.JavaExtensions.Model.Gallery;

import java.util.ArrayList;

public final class GalleryDBAccess {

	/**
	 * One query constructor is shared by all methods of this class.
	 */
	private static DBQueryConstructor dbqc = new DBQueryConstructor();

	public static final String GALLERY = "gallery";
	public static final String PICTURES = "gallery_pictures";

	
	public static int saveGallery(Gallery g) {
		DBAccess dbAccess = Main.getDBAccess().copy();
		  
		// Stays -1 when the gallery has no row yet; the id returned by prepareQuery is what the
		// caller gets.
		int id = -1;
		// Get Gallery id or create new entry
		dbAccess.setSqlStmt("SELECT id FROM "+GALLERY+" WHERE id="+g.getId());
		dbAccess.execSql();
		if (dbAccess.cursorNext()) {
		 id = dbAccess.getResultInt("id");
		}
		id = dbqc.prepareQuery(GALLERY,id);
		dbqc.addValue("sid", g.getSid());
		dbqc.addValue("did", g.getDid());
		dbqc.addValue("name", g.getName());
		dbqc.addValue("description", g.getDescription());
		dbqc.endQuery();		
		dbAccess.execSql(dbqc);
		dbAccess.disconnect();
		return id;
	}
	
	
	public static Gallery getGallery(int id) {
		DBAccess dbAccess = Main.getDBAccess().copy();
		Gallery g = new Gallery();
		
		// Get Gallery information from DB
		dbAccess.setSqlStmt("SELECT * FROM "+GALLERY+" WHERE id="+id);
		dbAccess.execSql();
		if (dbAccess.cursorNext()) { 
			g.setId(id);
			g.setSid(dbAccess.getResultInt("sid"));
			g.setDid(dbAccess.getResultInt("did"));
			g.setName(dbAccess.getResultString("name"));
			g.setDescription(dbAccess.getResultString("description"));
		}
		dbAccess.disconnect();
		
		return g;
	}
	
	
	/**
	 * gets the first picture number by a given gallery id
	 * @param gid gallery id
	 * @return int number of first picture or 0 if no picture could be found in this gallery
	 */
	public static int getFirstPicture(int gid){
		
		// get picture and number from DB where gid is equivalent and order by number
		int number=0;
		DBAccess dbAccess = Main.getDBAccess().copy();
		// Ascending order puts the lowest number first, so only the first row is read.
		dbAccess.setSqlStmt("SELECT number FROM "+PICTURES+" WHERE gid="+gid+ " ORDER BY number");
		dbAccess.execSql();
		if(dbAccess.cursorNext()) number= dbAccess.getResultInt("number");
		dbAccess.disconnect();
		return number;
	}
	
	
	public static int getLastPicture(int gid){
		
		// get picture and number from DB where gid is equivalent and order by number descending
		int number=0;
		DBAccess dbAccess = Main.getDBAccess().copy();
		// Descending order puts the highest number first; 0 is returned for an empty gallery.
		dbAccess.setSqlStmt("SELECT number FROM "+PICTURES+" WHERE gid="+gid+ " ORDER BY number DESC");
		dbAccess.execSql();
		if(dbAccess.cursorNext()) number= dbAccess.getResultInt("number");
		dbAccess.disconnect();
		return number;
	}
	
	public static int getPictureID(int gid,int number) {
		// 0 is returned when no picture has that number.
		int id=0;
		DBAccess dbAccess = Main.getDBAccess().copy();
		dbAccess.setSqlStmt("SELECT id FROM "+PICTURES+" WHERE gid="+gid+" AND number="+number);
		dbAccess.execSql();
		if(dbAccess.cursorNext()) id= dbAccess.getResultInt("id");
		dbAccess.disconnect();
		
		return id;
	}
	
	/**
	 * saves a picture in the gallery_pictures database table
	 * @param gid gallery id
	 * @param number number of the picture after which the new picture is inserted
	 * @param path path of the image file
	 */
	public static void savePicture(int gid,int number,String path) {

		// Update numbers from 'number' to end of picture list
		DBAccess dbAccess = Main.getDBAccess().copy();
		// Only pictures after the insert position are renumbered, highest first, so each row moves
		// into a number already vacated.
		dbAccess.setSqlStmt("SELECT number FROM "+PICTURES+" WHERE gid="+gid+" AND number > "+number+" ORDER BY number DESC");
		dbAccess.execSql();
		ArrayList list = new ArrayList();
		while (dbAccess.cursorNext()) {
			list.add(dbAccess.getResultInt("number"));
		}
		// For example with pictures 1 to 4 and number 2: 4 becomes 5, 3 becomes 4, and the new
		// picture gets 3.
		for(int i=0;i<list.size();i++) {
			int n = Integer.parseInt(list.get(i).toString());

			dbqc.prepareUpdateQuery(PICTURES);
			dbqc.addUpdateValue("number", n+1);
			dbqc.endUpdate("gid="+gid+" AND number ="+n);
			dbAccess.execSql(dbqc);
		}

		//Store Image in DB
		int id = dbqc.prepareInsertQuery(PICTURES);
		dbqc.addInsertValue("gid", gid);
		dbqc.addInsertValue("number", number+1);			 
		dbqc.endInsert();
		dbAccess.execSql(dbqc);

		dbAccess.disconnect();
		// Runs after disconnect and uses the id of the newly inserted row.
		DBHelpFunctions.storeImageToDB(path,PICTURES,"data",id);

	}
	
	
	public static int deletePicture(int gid,int number){
		
		// Returned unchanged when no picture follows the deleted one.
		int next = number-1;
		
		// delete selected picture					
		DBAccess dbAccess = Main.getDBAccess().copy();
		dbAccess.setSqlStmt("DELETE FROM "+PICTURES+" WHERE gid="+gid+" AND number="+number);
		dbAccess.execSql();

		//load numbers
		dbAccess.setSqlStmt("SELECT number FROM "+PICTURES+" WHERE gid="+gid+" AND number > "+number+" ORDER BY number");
		dbAccess.execSql();
		ArrayList list = new ArrayList();
		while (dbAccess.cursorNext()) {
			list.add(dbAccess.getResultInt("number"));
		}

		// store updated numbers in DB
		for(int i=0;i<list.size();i++) {
			// The new number of the picture that followed the deleted one, e.g. deleting 3 of 1 to
			// 5 returns 3, deleting 5 returns 4.
			next=Integer.parseInt(list.get(0).toString())-1;
			int n = Integer.parseInt(list.get(i).toString());


			dbqc.prepareUpdateQuery(PICTURES);
			dbqc.addUpdateValue("number", n-1);			 
			dbqc.endUpdate("gid="+gid+" AND number ="+n);
			dbAccess.execSql(dbqc);
		}
		dbAccess.disconnect();
		return next;
	}
	
	
	public static int getPictureCount(int gid){
		int count = 0;
		DBAccess dbAccess = Main.getDBAccess().copy();
		dbAccess.setSqlStmt("SELECT COUNT(id) FROM "+PICTURES+" WHERE gid="+gid);
		dbAccess.execSql();
		if (dbAccess.cursorNext()) {
			// Reads the COUNT(id) result by the column name count.
			count=dbAccess.getResultInt("count");
		}	
		dbAccess.disconnect();
		return count;
	}
	
	public static ArrayList getPictureList(int gid) {
		 ArrayList pictures = new ArrayList();
		 DBAccess dbAccess = Main.getDBAccess().copy();
		 // Only the picture numbers are returned, in ascending order.
		 dbAccess.setSqlStmt("SELECT number FROM "+PICTURES+" WHERE gid="+gid+" ORDER BY number");
		 dbAccess.execSql();
		 	while (dbAccess.cursorNext()) {
		 		pictures.add(dbAccess.getResultInt("number"));
		}
		 dbAccess.disconnect();
		return pictures;
		
	}
	
	public static void deleteGallery (int sid,int did){
		DBAccess dbAccess = Main.getDBAccess().copy();
		// Removes the gallery rows only; pictures in gallery_pictures are not touched here.
		dbAccess.setSqlStmt("DELETE FROM "+GALLERY+" WHERE sid="+sid+" AND did="+did);
		dbAccess.execSql();
		
		dbAccess.disconnect();
	}
}
