/*
 * Reply body for a notification call: order id, message, response code, details and the
 * notification response, all plain strings with getters and setters. The three constructors differ
 * only in which fields they fill. Nothing checks the values, so a response code is whatever text
 * the caller passes.
 */
package org.albebex.som.beans;

public class NotificationResponseBean {

	private String orderId;
	private String message;
	private String responsecode;
	private String details;
	private String notificationResponse;

	/**
	 * Leaves all five fields null, for setters or a JSON mapper to fill.
	 */
	public NotificationResponseBean() {

	}

	/**
	 * Fills all five fields in declaration order. Every parameter is a String, so the compiler
	 * will not catch arguments passed in the wrong order.
	 */
	public NotificationResponseBean(String orderId, String message, String responsecode, String details,
			String notificationResponse) {
		this.orderId = orderId;
		this.message = message;
		this.responsecode = responsecode;
		this.details = details;
		this.notificationResponse = notificationResponse;
	}
	/**
	 * Same as the five-argument form but leaves orderId null. The caller can set it later through
	 * setOrderId, or send the reply without it.
	 */
	public NotificationResponseBean(String message, String responsecode, String details,
			String notificationResponse) {
		this.message = message;
		this.responsecode = responsecode;
		this.details = details;
		this.notificationResponse = notificationResponse;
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

	public String getNotificationResponse() {
		return notificationResponse;
	}

	public void setNotificationResponse(String notificationResponse) {
		this.notificationResponse = notificationResponse;
	}

}
