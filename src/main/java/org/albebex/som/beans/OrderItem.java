package org.albebex.som.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One element of the "serviceOrderItem" list. The item's service is read and written under the
 * JSON key "service", by Jackson and by Gson alike. Unknown keys are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderItem implements Serializable {

	private String id;
	private String name;
	@JsonProperty("service")
	@SerializedName("service")
	private Service serviceObject;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Service getServiceObject() {
		return serviceObject;
	}

	public void setServiceObject(Service serviceObject) {
		this.serviceObject = serviceObject;
	}

}
