/*
 * Wraps a single ServiceOrder, the payload that EventVo builds and carries.
 */
package org.albebex.som.beans;

public class Event {
	
	private ServiceOrder serviceOrder;

	public ServiceOrder getServiceOrder() {
		return serviceOrder;
	}

	public void setServiceOrder(ServiceOrder serviceOrder) {
		this.serviceOrder = serviceOrder;
	}

}
