// Stand-in for the ETL engine (not served): one run of a transformation. The engine is not
// rebuilt: a run reads the transformation file and executes none of its steps.
package be.ibridge.kettle.trans;

import be.ibridge.kettle.core.LogWriter;
import be.ibridge.kettle.core.exception.KettleException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Trans {

    private final LogWriter log;
    private final TransMeta transMeta;

    public Trans(LogWriter log, TransMeta transMeta) {
        this.log = log;
        this.transMeta = transMeta;
    }

    /**
     * Names the transformation file to run. The repository is not used: transformations come
     * from files.
     */
    public void open(Object repository, String name, String directory, String filename) throws KettleException {
        transMeta.setFilename(filename);
    }

    /**
     * Reads the transformation file; false when it is missing or cannot be read.
     */
    public boolean execute(String[] arguments) {
        String filename = transMeta.getFilename();
        if (filename == null || !new File(filename).isFile()) {
            log.logBasic("Trans", "transformation file not found: " + filename);
            return false;
        }
        try {
            InputStream in = new FileInputStream(filename);
            try {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) >= 0) {
                    // the whole file is read to check it can be
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            log.logBasic("Trans", "transformation file not readable: " + filename + " (" + e.getMessage() + ")");
            return false;
        }
        log.logBasic("Trans", "read " + filename + "; this stand-in runs no steps");
        return true;
    }

    /**
     * execute returns when the run is over, so there is nothing to wait for.
     */
    public void waitUntilFinished() {
    }

    /**
     * The row sets between the steps; a run without steps has none.
     */
    public List getRowsets() {
        return new ArrayList();
    }

    /**
     * The number of errors of the run; a run without steps has none.
     */
    public int getErrors() {
        return 0;
    }
}
