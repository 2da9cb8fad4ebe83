package Modules.Program.Model;

/**
 * Exception class for the ScoutException
 *
 */
public class ScoutException extends Exception {
	/**
	 * Leaves the message null.
	 */
	public ScoutException() {
	}

	/**
	 * Message is available through getMessage().
	 */
	public ScoutException(String message) {
		super(message);
	}
}
