package org.albebex.som.beans;

/**
 * One value of a ServiceSpecCharacteristic. Nothing reads a member of it yet.
 */
public class ServiceSpecCharacteristicValue {

}
