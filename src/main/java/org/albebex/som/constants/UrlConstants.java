/*
 * Holds two mutable static endpoint URIs: one for the service order API and one for the
 * notification hub.
 */
package org.albebex.som.constants;

public class UrlConstants {
	
	public static String kamiOrderUri = "http://order-gateway.example:31751/api/serviceOrder";

	public static String notificatinUri = "http://order-gateway.example:32255/hub";

}
