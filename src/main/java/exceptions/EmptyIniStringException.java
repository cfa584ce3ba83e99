package exceptions;

/**
 * Thrown by IniHandler when a key is missing or its value is empty or illegal; callers fall back
 * to their defaults.
 */
public class EmptyIniStringException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Callers here catch it and use a default without reading the message.
	 */
	public EmptyIniStringException(String message) {
		super(message);
	}
}
