/*
 * Carries an incoming service order request: a set of string fields plus a list of OrderItem.
 * Jackson maps JSON onto it and skips unknown keys. Jackson and Gson both use the JSON key
 * "serviceOrderItem" for the list. Dates and state stay raw strings, and nothing here parses or
 * checks them. It is also a Spring component, so the container can hand out instances.
 */
package org.albebex.som.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * With prototype scope the container creates a new instance for each lookup or injection point,
 * rather than one shared singleton that holds a single request's data.
 */
@Component
@Scope(value = "prototype")
@JsonIgnoreProperties(ignoreUnknown = true)
public class InboundRequest implements Serializable{

	private String href;
	private String id;
	private String category;
	private String completionDate;
	private String description;
	private String expectedCompletionDate;
	private String externalId;
	private String notificationContact;
	private String orderDate;
	private String priority;
	private String requestedCompletionDate;
	private String requestedStartDate;
	/**
	 * Jackson takes the key from getStarteDate/setStarteDate and Gson from this field name, so
	 * both read and write the JSON key "starteDate" with this spelling.
	 */
	private String starteDate;
	private String state;
	private String error;
	/**
	 * The field is public, and its getter and setter share the property name "orderItem". The
	 * annotations rename it to "serviceOrderItem" for Jackson and Gson alike, so a JSON body using
	 * "orderItem" would not fill the list through Gson. Jackson would also skip it as an unknown
	 * key.
	 */
	@JsonProperty("serviceOrderItem")
	@SerializedName("serviceOrderItem")
	public List<OrderItem> orderItem;
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Assigns all sixteen values by position, and fourteen of them are Strings, so swapped
	 * arguments compile without error. The list is stored as passed, not copied, so later changes
	 * by the caller show through getOrderItem.
	 */
	public InboundRequest(String href, String id,String category, String completionDate, String description,
			String expectedCompletionDate, String externalId, String notificationContact, String orderDate,
			String priority, String requestedCompletionDate, String requestedStartDate, String starteDate, String state,String error,
			List<OrderItem> orderItem) {
					this.href=href;
					this.id=id;
					this.category = category;
					this.completionDate = completionDate;
					this.description = description;
					this.expectedCompletionDate = expectedCompletionDate;
					this.externalId = externalId;
					this.notificationContact = notificationContact;
					this.orderDate = orderDate;
					this.priority = priority;
					this.requestedCompletionDate = requestedCompletionDate;
					this.requestedStartDate = requestedStartDate;
					this.starteDate = starteDate;
					this.state = state;
					this.error = error;
					this.orderItem = orderItem;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	/**
	 * Jackson needs this no-argument constructor to create the object before calling setters.
	 * Spring also uses it when creating the bean, since no other constructor is marked for
	 * injection.
	 */
	public InboundRequest() {
		
	}

	/**
	 * Returns the stored list itself, or null when the JSON had no "serviceOrderItem" key and
	 * nothing was set.
	 */
	public List<OrderItem> getOrderItem() {
		return orderItem;
	}

	public void setOrderItem(List<OrderItem> orderItem) {
		this.orderItem = orderItem;
	}

	public String getHref() {
		return href;
	}

	public String getCategory() {
		return category;
	}

	public String getCompletionDate() {
		return completionDate;
	}

	public String getDescription() {
		return description;
	}

	public String getExpectedCompletionDate() {
		return expectedCompletionDate;
	}

	public String getExternalId() {
		return externalId;
	}

	public String getNotificationContact() {
		return notificationContact;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getPriority() {
		return priority;
	}

	public String getRequestedCompletionDate() {
		return requestedCompletionDate;
	}

	public String getRequestedStartDate() {
		return requestedStartDate;
	}

	public String getStarteDate() {
		return starteDate;
	}

	public String getState() {
		return state;
	}

	

	public void setHref(String href) {
		this.href = href;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCompletionDate(String completionDate) {
		this.completionDate = completionDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExpectedCompletionDate(String expectedCompletionDate) {
		this.expectedCompletionDate = expectedCompletionDate;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public void setNotificationContact(String notificationContact) {
		this.notificationContact = notificationContact;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setRequestedCompletionDate(String requestedCompletionDate) {
		this.requestedCompletionDate = requestedCompletionDate;
	}

	public void setRequestedStartDate(String requestedStartDate) {
		this.requestedStartDate = requestedStartDate;
	}

	public void setStarteDate(String starteDate) {
		this.starteDate = starteDate;
	}

	public void setState(String state) {
		this.state = state;
	}

	
}
