/*
 * Holds the two endpoint URIs that Spring Boot binds from keys under the "som" prefix. The values
 * come from somconfig.properties, which the "file:" prefix resolves against the process's working
 * directory rather than the classpath. Other beans read the values through the getters.
 */
package org.albebex.som;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("som")
@PropertySource("file:somconfig.properties")

public class ApplicationConfiguration {
	
	private String kamiOrderUri;
	
	/**
	 * Relaxed binding matches this field to som.notificatinUri or som.notificatin-uri, so the key
	 * in the properties file must keep the same spelling.
	 */
	private String notificatinUri;

	

	public String getKamiOrderUri() {
		return kamiOrderUri;
	}

	public void setKamiOrderUri(String kamiOrderUri) {
		this.kamiOrderUri = kamiOrderUri;
	}

	

	public String getNotificatinUri() {
		return notificatinUri;
	}

	public void setNotificatinUri(String notificatinUri) {
		this.notificatinUri = notificatinUri;
	}

	@Override
	public String toString() {
		return "ApplicationConfiguration{kamiOrderUri='" + kamiOrderUri + "', notificatinUri='" + notificatinUri + "'}";
	}

	
	

}
