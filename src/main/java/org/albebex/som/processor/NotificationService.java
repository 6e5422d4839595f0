/*
 * Declares one operation that turns a request string into a NotificationResponseBean;
 * NotificationServiceImpl implements it.
 */
package org.albebex.som.processor;

import org.albebex.som.beans.NotificationResponseBean;

public interface NotificationService {
	
	public NotificationResponseBean getAllNotifications (String request);

}
