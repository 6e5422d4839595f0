/*
 * Holds the id and state of one service order item as a KAMI event carries them, plus an optional
 * error text, through plain getters and setters.
 */
package org.albebex.som.beans;

public class ServiceOrderItem {

	private String id;
	private String state;
	/**
	 * Null unless KAMI reports an error for this item.
	 */
	private String errorMessage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
