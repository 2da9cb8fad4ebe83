package Tools.JavaExtensions.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class FileArchive {
	
     public static final String DB = "FILE_ARCHIVE";
	
	
	/**
	 * Store a file in the FILE_ARCHIVE database
	 * 
	 * @param file file to be stored
	 * @param typ Type of database where this file belongs to (e.g. DOCUMENTS)
	 * @param ID ID of the entry this file belongs to
	 * @param description
	 */
	public static void storeFile(File file,String typ, int ID,String description) {
		// A null path, a directory or a missing file is ignored and nothing is stored.
		if(file==null) return;
		if(!file.isFile()) return;
		
	
		
		DBQueryConstructor q = new DBQueryConstructor();
		// Works on its own copy of the shared access object, which is disconnected at the end.
		DBAccess dbAccess = Main.getDBAccess().copy();
	
		
		// +++ Create archive entry, the BLOB field is written afterwards +++
		q.prepareQuery(FileArchive.DB,-1);
		q.addValue("id_ident", ID);
		q.addValue("filename", file.getName());
		q.addValue("description", description);
		q.addValue("typ", typ);
		q.endQuery();
		dbAccess.execSql(q);
		// The row must exist first so its generated id can address the BLOB update below.
		int id = q.getId();
		
		FileInputStream fis = null;
		PreparedStatement st = null;
		 try {
             fis = new FileInputStream(file);

             st = dbAccess.getConnection()
                                         .prepareStatement("UPDATE "+FileArchive.DB+" SET file_data = ? WHERE ID ="+id);
        	
        	st.setBinaryStream(1, fis,
                                 (int) file.length());
            st.executeUpdate();
         }
         catch(Exception ex) {
             ex.printStackTrace();
         }
         finally {
             // The statement is closed before the stream it reads from.
             try { if(null != st) st.close(); } catch(Exception ex) { }
             try{  if(null != fis) fis.close(); } catch(Exception ex) { }
             dbAccess.disconnect();
         }
	}
	
	/**
	 * Deletes a file entry by given ID
	 * 
	 * @param id
	 */
	public static void deleteById(int id) {
		DBAccess dbAccess = Main.getDBAccess().copy();
		dbAccess.setSqlStmt("DELETE FROM "+DB+" WHERE id="+id);
		dbAccess.execSql();
		dbAccess.disconnect();
	}
	
	/**
	 * Deletes a list of file entries by given ident and type
	 * 
	 * @param ident
	 * @param typ
	 */
	public static void deleteByIdent(int ident,String typ) {
		DBAccess dbAccess = Main.getDBAccess().copy();
		PreparedStatement st = null;
		try {
			st = dbAccess.getConnection()
					.prepareStatement("DELETE FROM "+DB+" WHERE id_ident=? AND typ=?");
			st.setInt(1, ident);
			st.setString(2, typ);
			st.executeUpdate();
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			try { if(null != st) st.close(); } catch(Exception ex) { }
			dbAccess.disconnect();
		}
	}
	
	/**
	 * Retrieve a file from the FILE_ARCHIVE database
	 * 
	 * @param file file to be retrieved
	 * @param id Identification number of File
	 */
	public static boolean retrieveFile(File file,int id) {
		DBAccess dbAccess = Main.getDBAccess().copy();
		Statement st = null;
		ResultSet rs = null;
		InputStream in = null;
		FileOutputStream out = null;
		boolean retrieved = false;
		try{
			st = dbAccess.getConnection().createStatement();
			rs = st.executeQuery("SELECT file_data FROM "+DB+" WHERE id="+id);
			// With no matching row the target file is neither created nor written.
			if (rs.next()) {
				 in = rs.getBinaryStream("file_data");
				 out = new FileOutputStream(file);
				 byte[] buf = new byte[8192];
				 int len;
				 // Copies in 8192-byte chunks until the stream reports no more data.
				 while ((len = in.read(buf)) > 0)
					 out.write(buf, 0, len);
				 in.close();
				 out.close();
				 retrieved = true;
			 }
		}catch(Exception ex) {
			ex.printStackTrace();
		}finally {
			try { if(null != out) out.close(); } catch(Exception ex) { }
			try { if(null != in) in.close(); } catch(Exception ex) { }
			try { if(null != rs) rs.close(); } catch(Exception ex) { }
			try { if(null != st) st.close(); } catch(Exception ex) { }
			dbAccess.disconnect();	
		}
		return retrieved;
	}
	
	
	/**
	 * get Filename by a given file ID 
	 * @param id file id
	 * @return filename of file which has the given id, null if there is no such file
	 */
	public static String getFilenameById(int id) {
		DBAccess dbAccess = Main.getDBAccess().copy();
		dbAccess.setSqlStmt("SELECT filename FROM "+DB+" WHERE id="+id);
		dbAccess.execSql();
		String filename = null;
		// Only the first matching row is used; null is returned when none exists.
		if (dbAccess.cursorNext()) 
			filename = dbAccess.getResultString("filename");
		dbAccess.disconnect();
		return filename;
	}
}
