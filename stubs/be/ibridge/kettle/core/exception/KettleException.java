// Stand-in for the ETL engine (not served): a failure of a transformation or job.
package be.ibridge.kettle.core.exception;

public class KettleException extends Exception {

    public KettleException(String message) {
        super(message);
    }
}
