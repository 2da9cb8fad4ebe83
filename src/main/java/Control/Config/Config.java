/*
 * Writes objects to a file with Java serialization and reads them back, either one object or a
 * fixed number written in sequence. Write failures are printed to standard error. Read failures of
 * any kind are swallowed, so callers get null instead of an exception.
 */
package Control.Config;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Config {
    public static void serialize( String filename, Object obj ) {
        try (FileOutputStream  file = new FileOutputStream( filename)) {
            ObjectOutputStream o = new ObjectOutputStream( file );
            o.writeObject( obj );
            // Closing the object stream flushes its buffer before the try block closes the file.
            o.close();
        } catch (IOException e) {
          System.err.println( e );
        }
    }

    /**
     * Returns null when the file is missing or unreadable, or when it holds a class that cannot be
     * found.
     */
    public static Object deserialize( String filename ) {
        Object obj = null;
        try (FileInputStream file = new FileInputStream( filename )) {
            ObjectInputStream o = new ObjectInputStream( file );
            obj = o.readObject();
            o.close();
        }
        catch( IOException e ) {
        }
        catch (java.lang.ClassNotFoundException e) {
        }
        catch( Throwable th ) {
        }

        return( obj );
    }

     public static void serialize( String filename, Object[] obj ) {
        try (FileOutputStream  file = new FileOutputStream( filename)) {
            ObjectOutputStream o = new ObjectOutputStream( file );

            // Objects are written one after another, so they must be read back in the same order
            // and number.
            for (int i = 0; i < obj.length; i++) {
                o.writeObject( obj[i] );
            }
            o.close();
        } catch (IOException e) {
          System.err.println( e );
        }
    }

    public static Object[] deserialize( String filename, int count ) {
        Object[] obj = new Object[count];

        // Slots start as null, and if reading stops early the objects already read keep their
        // values; e.g. a file holding one object read with count 2 gives [obj, null].
        for (int i = 0; i < obj.length; i++) {
            obj[i] = null;
        }

        try (FileInputStream file = new FileInputStream( filename )) {
            ObjectInputStream o = new ObjectInputStream( file );
            for (int i = 0; i < obj.length; i++) {
                obj[i] = o.readObject();
            }
            o.close();
        }
        catch( IOException e ) {
        }
        catch (java.lang.ClassNotFoundException e) {
        }
        catch( Throwable th ) {
        }

        return( obj );
    }

}
