/*
 * Maps one row of the som_notification table through JPA. A row holds service order and item
 * identifiers and their states, event details, a callback timestamp and two large text messages.
 * Because @Id sits on a field, JPA reads and writes the fields directly, so the field annotations
 * decide the column names and the getters and setters serve only the rest of the program. An
 * instance is either built empty and filled through setters, or built with the full constructor
 * and then given an error text through setErrorMessage.
 */
package org.albebex.som.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "som_notification")
public class SomNotificationEntity {
	/**
	 * The provider picks the key generation strategy for the database in use, so leave the id null
	 * on new rows and it is assigned on persist.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private Long Id;
	
	@Column (name = "serviceOrderId")
	private String serviceOrderId;
	
	@Column(name = "serviceOrderItemId")
	private String serviceOrderItemId;
	
	@Column(name = "serviceOrderItemState")
	private String serviceOrderItemState;
	

	@Column (name = "serviceOrderState")
	private String serviceOrderState;

	@Column (name = "eventId")
	private String eventId;

	/**
	 * Kept as a string in whatever form the sender supplied, unlike callbackTime, so no date
	 * parsing or time-zone conversion happens on it.
	 */
	@Column (name = "eventTime")
	private String eventTime;

	@Column (name = "eventType")
	private String eventType;

	@Column (name = "callbackTime")
	private Date callbackTime;

	@Lob
	@Column (name = "responseMessage")
	private String responseMessage;
	
	@Lob
	@Column (name = "errorMessage")
	private String errorMessage;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

	public String getServiceOrderId() {
		return serviceOrderId;
	}

	public void setServiceOrderId(String serviceOrderId) {
		this.serviceOrderId = serviceOrderId;
	}

	public String getServiceOrderItemId() {
		return serviceOrderItemId;
	}

	public void setServiceOrderItemId(String serviceOrderItemId) {
		this.serviceOrderItemId = serviceOrderItemId;
	}

	public String getServiceOrderItemState() {
		return serviceOrderItemState;
	}

	public void setServiceOrderItemState(String serviceOrderItemState) {
		this.serviceOrderItemState = serviceOrderItemState;
	}

	public String getServiceOrderState() {
		return serviceOrderState;
	}

	public void setServiceOrderState(String serviceOrderState) {
		this.serviceOrderState = serviceOrderState;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public Date getCallbackTime() {
		return callbackTime;
	}

	public void setCallbackTime(Date callbackTime) {
		this.callbackTime = callbackTime;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
	

	/**
	 * JPA needs this no-argument constructor to create instances when it loads rows.
	 */
	public SomNotificationEntity() {
	}

	/**
	 * Sets every field except errorMessage, which stays null until setErrorMessage is called; pass
	 * a null id for a new row so the generator assigns one.
	 */
	public SomNotificationEntity(Long id, String serviceOrderId, String serviceOrderItemId,
			String serviceOrderItemState, String serviceOrderState, String eventId, String eventTime,
			String eventType, Date callbackTime, String responseMessage) {
		super();
		Id = id;
		this.serviceOrderId = serviceOrderId;
		this.serviceOrderItemId = serviceOrderItemId;
		this.serviceOrderItemState = serviceOrderItemState;
		this.serviceOrderState = serviceOrderState;
		this.eventId = eventId;
		this.eventTime = eventTime;
		this.eventType = eventType;
		this.callbackTime = callbackTime;
		this.responseMessage = responseMessage;
	}

	/**
	 * Includes every field except errorMessage, so logged entities show the full response body but
	 * never the error text.
	 */
	@Override
	public String toString() {
		return "SomNotificationEntity{" +
				"Id=" + Id +
				", serviceOrderId='" + serviceOrderId + '\'' +
				", serviceOrderItemId='" + serviceOrderItemId + '\'' +
				", serviceOrderItemState='" + serviceOrderItemState + '\'' +
				", serviceOrderState='" + serviceOrderState + '\'' +
				", eventId='" + eventId + '\'' +
				", eventTime='" + eventTime + '\'' +
				", eventType='" + eventType + '\'' +
				", callbackTime='" + callbackTime + '\'' +
				", responseMessage='" + responseMessage + '\'' +
				'}';
	}
}
