// Stand-in for the report designer (not served): stream helpers.
package org.pentaho.reportdesigner.lib.client.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {

    /**
     * Closes the stream if there is one; a failure to close is ignored.
     */
    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            // nothing left to do with a stream that cannot be closed
        }
    }
}
