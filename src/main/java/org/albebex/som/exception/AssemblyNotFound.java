/*
 * Unchecked exception carrying a message, thrown when an assembly lookup returns nothing.
 */
package org.albebex.som.exception;

public class AssemblyNotFound extends RuntimeException {
	
	private static final long serialVersionUID = 1L;

	public AssemblyNotFound (String message) {
		super (message);
	}

}
