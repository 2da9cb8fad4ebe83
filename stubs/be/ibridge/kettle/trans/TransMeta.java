// Stand-in for the ETL engine (not served): the description of a transformation.
package be.ibridge.kettle.trans;

/**
 * Names the transformation file; Trans.open fills it in.
 */
public class TransMeta {

    private String filename;

    public TransMeta() {
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
