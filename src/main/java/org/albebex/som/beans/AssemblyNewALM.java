package org.albebex.som.beans;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * The order form's object: the JSON payload, or the URL of a cease, and the URL of a suspend or
 * resume. The same object can be stored under a String id.
 */
@Entity
public class AssemblyNewALM {

	@Id
	private String id;

	@Lob
	private String payload;

	private String urlsuspendresume;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public String getUrlsuspendresume() {
		return urlsuspendresume;
	}

	public void setUrlsuspendresume(String urlsuspendresume) {
		this.urlsuspendresume = urlsuspendresume;
	}

}
