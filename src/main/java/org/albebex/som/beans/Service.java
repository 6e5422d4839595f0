/*
 * One service inside an order: id, href, category, name, type, state and its ServiceSpecification.
 * Jackson ignores unknown keys and works only through the public getters and setters. Gson reads
 * fields directly, so for Gson the string keys match the field names. The specification reaches
 * the field through two accessor pairs.
 */
package org.albebex.som.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Service implements Serializable{

	private String id;
	private String href;
	private String category;
	private String name;
	private String serviceType;
	private String state;
	/**
	 * This field is package-private and begins with a capital letter. Jackson reaches it only
	 * through the accessors below. Gson reads and writes it under "serviceSpecification".
	 */
	@SerializedName("serviceSpecification")
	ServiceSpecification ServiceSpecificationObject;

	/**
	 * Jackson treats this pair as the property "serviceSpecificationObject", a second JSON name
	 * for the same field.
	 */
	public ServiceSpecification getServiceSpecificationObject() {
		return ServiceSpecificationObject;
	}

	public void setServiceSpecificationObject(ServiceSpecification serviceSpecificationObject) {
		ServiceSpecificationObject = serviceSpecificationObject;
	}

	public String getId() {
		return id;
	}

	public String getHref() {
		return href;
	}

	public String getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getState() {
		return state;
	}

	/**
	 * This getter and the first one both return the same field. Jackson therefore writes the
	 * specification twice, under "serviceSpecification" and "serviceSpecificationObject".
	 */
	public ServiceSpecification getServiceSpecification() {
		return ServiceSpecificationObject;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * On input, either JSON key lands in the same field through its setter. If a body has both
	 * keys, the one read last wins.
	 */
	public void setServiceSpecification(ServiceSpecification serviceSpecificationObject) {
		ServiceSpecificationObject = serviceSpecificationObject;
	}

}
