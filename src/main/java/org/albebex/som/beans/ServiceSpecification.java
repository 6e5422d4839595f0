package org.albebex.som.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The specification that a service refers to. Unknown keys are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceSpecification implements Serializable {

	private String id;
	private String name;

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

}
