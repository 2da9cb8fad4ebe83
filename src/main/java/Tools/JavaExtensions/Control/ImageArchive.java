package Tools.JavaExtensions.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Tools.JavaExtensions.Model.ImageArchiveItem;
import Tools.SearchQueryConstructor;
import Tools.ToolClass;
import Tools.gt;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Zentrale Schnittstelle für die Archivierung von Bildern in der Datenbank.
 */

public class ImageArchive
{
	/**
	 * This table name is concatenated into every statement unquoted.
	 */
	public static final String DB = "IMAGE_ARCHIVE";
	/**
	 * Computed once at class load.
	 */
	public static final String TEMP_DIR = Main.getBasedir()+"/pictures/";
	/**
	 * Liefere vektor mit allen ImageArchiveItems zu gegebener Identity der Kunden bzw. Lieferant bzw. ... in DB
	 * @param typ K für Kunde
	 * @param ident KundenID bzw. LieferantenID
	 * @return ImageArchiveItems zu typ & Identity
	 */
	public static Vector getImageArchiveItemList(String typ, int ident)
	{
		return getImageArchiveItemList("WHERE typ='"+escapeLiteral(typ)+"' AND ident="+ident);
	}

	/**
	 * Verdoppelt Hochkommas, damit der Wert als SQL-Zeichenkettenliteral verwendet werden kann.
	 * @param value Wert
	 * @return Wert mit verdoppelten Hochkommas
	 */
	private static String escapeLiteral(String value)
	{
		// A null value becomes the text "null", so it matches the literal string 'null'.
		return String.valueOf(value).replace("'", "''");
	}
	/**
	 * Liefere alle Optionen, deren Beschreibung den Suchstring enthaelt (or oder and)
	 * @param typ K für Kunde
	 * @param searchString 
	 * @param or 
	 * @return ImageArchiveItems
	 */
	public static Vector getImageArchiveItemList(String typ, String searchString, boolean or)
	{
		if (searchString == null)
			return null;
		if (searchString.isEmpty())
			return null;
		
		// Splits on single spaces. Each word becomes its own LIKE condition on description.
		String[] words = searchString.split(" ");
		SearchQueryConstructor sq = new SearchQueryConstructor();
		if (words == null)
			sq.add("description", "LIKE", searchString);
		else
			for (int i=0; i<words.length;i++)
				sq.add("description", "LIKE", words[i]);

		String where = "WHERE typ='"+escapeLiteral(typ)+"' AND ";
		
		if (or)
			where += sq.getBedingung("OR");
		else
			where += sq.getBedingung();
		
		return getImageArchiveItemList(where);
	}
		
	/**
	 * Liefere Vektor mit ImageArchiveItem's aus Datenbank gemaess gegebener Where-Clause.
	 * @param where SQL Where-Clause inklusive dem Wort "WHERE"
	 * @return Vector mit ImageArchiveItem-Elementen
	 */
	private static Vector getImageArchiveItemList(String where)
	{
		// Returns null instead of an empty vector when nothing matches. Each id triggers a
		// separate query, and ids whose row has vanished are skipped.
		Vector v = new Vector();
		DBAccess dbAccess = Main.getDBAccess().copy();
		
		if (where == null)
			where = "";
		
		dbAccess.setSqlStmt("SELECT id FROM "+DB+" "+where);
		dbAccess.execSql();
		
		while(dbAccess.cursorNext())
		{
			int id = dbAccess.getResultInt("id");
			
			ImageArchiveItem i = getImageArchiveItem(id);
			if (i != null)
				v.add(i);
		}
		dbAccess.disconnect();
		if (v.size() == 0)
			return null;
		
		return v;
	}
	/**
	 * Speichere das Bild mit der gegebenen DB-ID im angegebenen Pfad als Bilddatei
	 * @param id bilder.ID
	 * @param path abs. Pfad fuer Speichern des Bildes
	 */
	public static boolean saveImageToDisk(int id, String path)
	{
		// Always returns true, even if the id is missing or an error occurs. In that case errors
		// are only printed, and no file is written if the row is missing.
		DBAccess dbAccess = Main.getDBAccess().copy();
		
		try {
			Statement st = dbAccess.getConnection().createStatement();
			ResultSet rs = st.executeQuery("SELECT data FROM "+DB+" WHERE id="+id);
			if (rs.next()) {
				//Zugriff auf InputStream für Laden aus der Datenbank
				InputStream in = rs.getBinaryStream("data");

				//Lokaler Zwischenspeicher
				File f = new File(path);
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(f);

					byte[] buf = new byte[8192];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
				} finally {
					//InputStream und OutputStream schließen
					try {
						if (in != null)
							in.close();
					} finally {
						if (out != null)
							out.close();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			dbAccess.disconnect();
		}
		return true;
	}
	/**
	 * Extrahiere Bild aus der DB und öffne es in einem externen Programm
	 * @param id bilder.ID
	 */
	public static void openExternalImageViewer(int id)
	{
		// The id must exist, because a missing item makes img null.
		ImageArchiveItem img = getImageArchiveItem(id);
		String extension = "jpg";
		if (img.extension != null)
			if (!img.extension.isEmpty())
				extension = img.extension;
		
		// The same temporary file name is reused, so each call overwrites the previous image.
		String path = TEMP_DIR+"temp_image."+extension;
		ImageArchive.saveImageToDisk(id, path);
		gt.run(path);

	}
	
	/**
	 * Hole bild aus der DB-ID ID in bildarchiv DB-Tabelle
	 * @param id ID aus bildarchiv DB-Tabelle
	 * @return Bild als BufferedImage
	 */
	public static BufferedImage retrieveImage(int id)
	{
		return retrieveImageData(id, "data");
	}
	/**
	 * Hole vorschaubild aus der DB-ID ID in bildarchiv DB-Tabelle
	 * @param id ID aus bildarchiv DB-Tabelle
	 * @return Vorschaubild als BufferedImage
	 */
	public static BufferedImage retrieveThumb(int id)
	{
		BufferedImage thumb = retrieveImageData(id, "thumbs");
		if (thumb == null)
			thumb = createThumb(id);
		
		return thumb;
	}
	/**
	 * Hole bilddaten aus der DB-ID ID in bildarchiv DB-Tabelle
	 * @param id ID aus bildarchiv DB-Tabelle
	 * @param column data fuer Bild, thumbs für thumbnails
	 * @return Bild als BufferedImage
	 */
	private static BufferedImage retrieveImageData(int id, String column)
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		BufferedImage image = null;
		try {
			Statement st = dbAccess.getConnection().createStatement();
			// The column name is concatenated, so only "data" or "thumbs" should be passed. An
			// image format without a reader or any exception yields null.
			ResultSet rs = st.executeQuery("SELECT "+column+" FROM "+DB+" WHERE id="+id);
			if (rs.next()) {
				//Zugriff auf InputStream für Laden aus der Datenbank
				InputStream is = rs.getBinaryStream(column);
				rs = null;
				image = javax.imageio.ImageIO.read(is);
				is.close();
				is = null;
			}
			else
				return null;

			return image;
		} catch (Exception ex) {
			return null;
		} finally {
			dbAccess.disconnect();
		}
	}
	/**
	 * Liefere ImageArchiveItem aus Datenbank
	 * @param id bildarchiv.ID 
	 */
	public static ImageArchiveItem getImageArchiveItem(int id)
	{
		DBQueryConstructor q = new DBQueryConstructor();
		DBAccess dbAccess = Main.getDBAccess().copy();
		
		dbAccess.setSqlStmt("SELECT description, source, extension FROM "+DB+" WHERE id="+id);
		dbAccess.execSql();
		if (dbAccess.cursorNext())
		{
			ImageArchiveItem i = new ImageArchiveItem();
			i.id = id;
			i.description = dbAccess.getResultString("description");
			i.source = dbAccess.getResultString("source");
			i.extension = dbAccess.getResultString("extension");
			dbAccess.disconnect();
			
			return i;
		}
		else
		{
			dbAccess.disconnect();
			return null;
		}
		
	}
	/**
	 * Einträge updaten
	 * @param item bilder.ID + nicht null Werte
	 */
	public static void updateInformation(ImageArchiveItem item)
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		DBQueryConstructor q = new DBQueryConstructor();

		q.prepareUpdateQuery(DB);
		// Only description and source are updated. Extension and image data stay untouched.
		q.addValue("description", item.description);
		q.addValue("source", item.source);
		q.endUpdate("id="+item.id);
		dbAccess.execSql(q);
		dbAccess.disconnect();
	}
	/**
	 * Speichere Bild (passend fuer die Tabelle bildarchiv)
	 */
	public static void storeImage(URL url, String typ, int ident, String description)
	{
		if (url == null)
			return;
		
		try
		{
			InputStream is = url.openStream();
			String extension = getFileExtension(url.getFile());
			int lenght = 0;
			int val=0;
			do
			{
				// Reads the whole URL once just to count bytes, then opens it again for the
				// upload. The content is therefore fetched twice.
				val = is.read();
				if (val != -1)
					lenght++;
			}while(val != -1);
			is.close();
			is = url.openStream();
			
			try {
				storeImage(is, typ, ident, description, extension, lenght);
			} finally {
				is.close();
			}
		}
		catch (Exception e) { e.printStackTrace(); }
		
	}
	/**
	 * The row is inserted without data first so the generated id is known. The data is attached by
	 * a second statement. A length of 0 stores nothing.
	 */
	private static void storeImage(InputStream is, String typ, int ident, String description, String extension, int laenge)
	{
		if (is == null)
			return;
		if (laenge == 0)
			return;
		
		if (description == null)
			description = "";
		
		DBQueryConstructor q = new DBQueryConstructor();
		DBAccess dbAccess = Main.getDBAccess().copy();

		q.prepareQuery(DB, -1);
		q.addValue("ident", ident);
		q.addValue("description", description);
		q.addValue("extension", extension);
		q.addValue("typ", typ);
		q.endQuery();

		dbAccess.execSql(q);

		int id = q.getId();
		try {

			PreparedStatement st = null;
			try {
				st = dbAccess.getConnection().prepareStatement("UPDATE "+DB+" SET data = ? WHERE ID =" + id);
				
				System.out.println(is.available());
				st.setBinaryStream(1, is, laenge);
				st.execute();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					if (null != st)
						st.close();
				} catch (Exception ex) {
				}
			}
		
		} finally {
				dbAccess.disconnect();
		}
		// Must come after the data update, because the thumbnail is rendered from the stored
		// image. It opens its own connection.
		createThumb(id);
	}
	public static void storeImage(File f, String typ, int ident, String description)
	{
		if (f == null)
			return;
		
		if (!f.isFile())
			return;
		
			String extension = ImageArchive.getFileExtension(f.getName());
			
			try {
				FileInputStream fis = new FileInputStream(f);
				// The file length is cast to int, so lengths above Integer.MAX_VALUE wrap. A
				// missing file is silently ignored.
				try {
					storeImage(fis, typ, ident, description, extension, (int)f.length());
				} finally {
					try {
						fis.close();
					} catch (Exception e) {
					}
				}
			} catch (FileNotFoundException e) {	}
	}
	/**
	 * Create thumbnail of image
	 * @param picId SQL entry id
	 * @return thumbnail
	 */
	public static BufferedImage createThumb(int picId)
	{
		ImageArchiveItem imageItem = getImageArchiveItem(picId);
		if (imageItem == null)
			return null;
		
		Image image = imageItem.getImage();
		if (image == null)
			return null;
		
		// Target box of 165 by 165.
		Image thumbImage = ToolClass.scaleImage(new Dimension(165,165),image);
		
		// TYPE_INT_RGB has no alpha, so transparent areas end up black.
		BufferedImage bufferedThumb = new BufferedImage(thumbImage.getWidth(null), thumbImage.getHeight(null), BufferedImage.TYPE_INT_RGB);
		Graphics2D bufImageGraphics = bufferedThumb.createGraphics();
		bufImageGraphics.drawImage(thumbImage, 0, 0, null);

		DBAccess dbAccess = null;
		PreparedStatement st = null;
		try 
		{
			dbAccess = Main.getDBAccess().copy();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
	
			String format = "jpg";
			// Only png keeps png; every other extension is written as jpg. A null extension throws
			// here and is swallowed, so the thumbnail is returned but not stored.
			if (imageItem.extension.equalsIgnoreCase("png"))
				format = "png";
	
			javax.imageio.ImageIO.write(bufferedThumb, format, baos);
	
			byte[] ba = baos.toByteArray();
			ByteArrayInputStream in = new ByteArrayInputStream(ba);
	
			FileInputStream fis = null;
	
			st = dbAccess.getConnection().prepareStatement("UPDATE "+DB+" SET thumbs = ? WHERE ID =" + picId);
			
			st.setBinaryStream(1, in, ba.length);
			st.executeUpdate();
		} catch (Exception e) {
		} finally {
			try {
				if (null != st)
					st.close();
			} catch (Exception ex) {
			}
			if (dbAccess != null)
				dbAccess.disconnect();
		}
		// Returned even when storing the thumbnail failed.
		return bufferedThumb;
	}
	public static void deleteById(int id)
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		dbAccess.setSqlStmt("DELETE FROM "+DB+" WHERE id="+id);
		dbAccess.execSql();
		dbAccess.disconnect();
	}
	public static void deleteByIdent(int ident, String typ)
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		dbAccess.setSqlStmt("DELETE FROM "+DB+" WHERE ident="+ident+" AND typ='"+escapeLiteral(typ)+"'");
		dbAccess.execSql();
		dbAccess.disconnect();
	}
	/**
	 * Hole file aus Datenbank-ID und schreibe es in die gegebene Datei
	 * @param f Zieldatei
	 * @param id ID aus bildarchiv DB-Tabelle
	 * @return immer true
	 */
	public static boolean retrieveFile(File f, int id)
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		
		try {
			Statement st = dbAccess.getConnection().createStatement();
			// Reads file_data, not the image column data. Always returns true, like
			// saveImageToDisk.
			ResultSet rs = st.executeQuery("SELECT file_data FROM "+DB+" WHERE id="+id);
			if (rs.next()) {
				//Zugriff auf InputStream für Laden aus der Datenbank
				InputStream in = rs.getBinaryStream("file_data");

				//Lokaler Zwischenspeicher
				FileOutputStream out = new FileOutputStream(f);

				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}

				//InputStream und OutputStream schließen
				in.close();
				out.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			dbAccess.disconnect();
		}
		return true;
	}
	/**
	 * Gebe zu gegebener DB-ID dessen Dateiname zurueck
	 * @param id ID aus bildarchiv DB-Tabelle
	 * @return Dateiname
	 */
	public static String getFilenameById(int id)
	{
		DBAccess dbAccess = Main.getDBAccess().copy();
		dbAccess.setSqlStmt("SELECT filename FROM "+DB+" WHERE id="+id);
		dbAccess.execSql();
		if (dbAccess.cursorNext())
		{
			String filename = dbAccess.getResultString("filename");
			dbAccess.disconnect();
			return filename;
		}
		else
		{
			dbAccess.disconnect();
			return null;
		}
	}
	/**
	 * Get extension of the file
	 * @param filename
	 * @return extension without dot, or null if there is none
	 */
	public static String getFileExtension(String filename)
	{
		// Uses the last dot, so "a.tar.gz" gives "gz", "name." gives "", and a dot only in a
		// directory, as in "/a.b/c", gives "b/c".
		int dotPlace = filename.lastIndexOf('.');
		if (dotPlace >= 0)
		{
			String ext = filename.substring(dotPlace+1);
			return ext;
		}
		else
			return null;
	}
}
