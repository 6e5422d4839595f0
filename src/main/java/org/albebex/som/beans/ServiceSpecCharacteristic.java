/*
 * Describes one characteristic of a service specification: name, configurable flag, description
 * and value type as strings, plus an array of allowed values. Create it empty and use the setters,
 * or fill everything at once with the five-argument constructor.
 */
package org.albebex.som.beans;

public class ServiceSpecCharacteristic {

	private String name;
	/**
	 * Kept as text, not a boolean, and stored unparsed, so any string is accepted.
	 */
	private String configurable;
	private String description;
	private String valueType;
	/**
	 * Holds the candidate values. It may be null when none are supplied.
	 */
	private  ServiceSpecCharacteristicValue[] serviceSpecCharacteristicValue;
	public ServiceSpecCharacteristic()
	{
		
	}
	
	
	/**
	 * Stores the passed array itself, not a copy, so later changes by the caller to its elements
	 * show up in this object.
	 */
	public ServiceSpecCharacteristic(String name,String configurable, String description, String valueType, ServiceSpecCharacteristicValue[]  serviceSpecCharacteristicValue) {
		
		this.name=name;
		this.configurable=configurable;
		this.description=description;
		this.valueType=valueType;
		this.serviceSpecCharacteristicValue = serviceSpecCharacteristicValue;
    }
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getConfigurable() {
		return configurable;
	}
	public void setConfigurable(String configurable) {
		this.configurable = configurable;
	}
	
	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public String getValueType() {
		return valueType;
	}
	public void setValueType(String valueType) {
		this.valueType = valueType;
	}
	/**
	 * Returns the stored array directly, so writing to its elements changes this characteristic.
	 */
	public  ServiceSpecCharacteristicValue[] getServiceSpecCharacteristicValue() {
		return serviceSpecCharacteristicValue;
	}
	public void setServiceSpecCharacteristicValue( ServiceSpecCharacteristicValue[]  serviceSpecCharacteristicValue) {
		this.serviceSpecCharacteristicValue = serviceSpecCharacteristicValue;
	}

	
}
