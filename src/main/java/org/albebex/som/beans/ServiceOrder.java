package org.albebex.som.beans;

/**
 * The service order of a KAMI event, with the one item that the event is about.
 */
public class ServiceOrder {

	private String id;
	private String state;
	private ServiceOrderItem serviceOrderItem;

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

	public ServiceOrderItem getServiceOrderItem() {
		return serviceOrderItem;
	}

	public void setServiceOrderItem(ServiceOrderItem serviceOrderItem) {
		this.serviceOrderItem = serviceOrderItem;
	}

}
