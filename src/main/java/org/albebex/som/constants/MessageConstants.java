/*
 * Holds the status strings CREATED and UPDATED as shared constants.
 */
package org.albebex.som.constants;

public class MessageConstants {
	
	public static final String assemblyCreated = "CREATED";
	public static final String assemblyUpdated = "UPDATED";
	
	private MessageConstants() {}

}
