/*
 * Declares five order operations, each returning an OrderResponseBean.
 */
package org.albebex.som.processor;

import org.albebex.som.beans.AssemblyNewALM;
import org.albebex.som.beans.OrderResponseBean;

public interface OrderService {
	
	public OrderResponseBean processOrder (String request); 
	public OrderResponseBean deleteOrder (String request); 
	/**
	 * The only operation that takes a typed AssemblyNewALM bean instead of a raw string.
	 */
	public OrderResponseBean processSuspendResume (AssemblyNewALM request); 

	public OrderResponseBean registerListener (String request); 
	public OrderResponseBean deregisterListener (String request); 
	
}
