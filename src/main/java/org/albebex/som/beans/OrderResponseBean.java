/*
 * Reply body for an order call. It mirrors the notification reply but has orderResponse as its
 * last field. Values are unchecked strings, and the three constructors differ only in how many
 * fields start filled.
 */
package org.albebex.som.beans;

public class OrderResponseBean {

	private String orderId;
	private String message;
	private String responsecode;
	private String details;
	private String orderResponse;

	/**
	 * Leaves every field null, for setters or a JSON mapper to fill.
	 */
	public OrderResponseBean() {

	}

	/**
	 * Assigns the five values by position. All are Strings, so the order of arguments matters and
	 * is not checked.
	 */
	public OrderResponseBean(String orderId, String message, String responsecode, String details,
			String orderResponse) {
		this.orderId = orderId;
		this.message = message;
		this.responsecode = responsecode;
		this.details = details;
		this.orderResponse = orderResponse;
	}
	/**
	 * Omits orderId, which stays null until setOrderId is called.
	 */
	public OrderResponseBean(String message, String responsecode, String details,
			String orderResponse) {
		this.message = message;
		this.responsecode = responsecode;
		this.details = details;
		this.orderResponse = orderResponse;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getResponsecode() {
		return responsecode;
	}

	public void setResponsecode(String responsecode) {
		this.responsecode = responsecode;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getOrderResponse() {
		return orderResponse;
	}

	public void setOrderResponse(String orderResponse) {
		this.orderResponse = orderResponse;
	}

}
