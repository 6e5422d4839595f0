/*
 * Event record with id, time and type strings plus an Event payload. The eight-argument
 * constructor turns flat strings into the nested chain Event, then ServiceOrder, then
 * ServiceOrderItem. The empty constructor leaves every field null, to be filled by setters or a
 * deserializer.
 */
package org.albebex.som.beans;

public class EventVo {
	private String eventId;
	private String eventTime;
	private String eventType;
	private Event event;
	
	/**
	 * Builds one ServiceOrderItem and one ServiceOrder per call and hands each argument straight
	 * to a setter, unchecked. An order built here therefore holds exactly one item, and a null
	 * argument arrives as null.
	 */
	public EventVo(String eventId, String eventTime, String eventType, String serviceOrderId, String serviceOrderState, String itemId, String itemState, String errorMessage) {
		this.eventId=eventId;
		this.eventTime=eventTime;
		this.eventType=eventType;
		ServiceOrderItem item=new ServiceOrderItem();
		item.setId(itemId);
		item.setState(itemState);
		item.setErrorMessage(errorMessage);
		ServiceOrder serviceOrder =new ServiceOrder();
		serviceOrder.setId(serviceOrderId);
		serviceOrder.setState(serviceOrderState);
		serviceOrder.setServiceOrderItem(item);
		Event e =new Event();
		e.setServiceOrder(serviceOrder);
		setEvent(e);
		
	}
	
	/**
	 * Needed when a mapper or caller fills the object through setters.
	 */
	public EventVo()
	{
		
	}

	public String getEventId() {
		return eventId;
	}

	public String getEventTime() {
		return eventTime;
	}

	public String getEventType() {
		return eventType;
	}

	public Event getEvent() {
		return event;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public void setEvent(Event event) {
		this.event = event;
	}

}
