/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package org.albebex.som.beans;

public class ServiceLevelSpecification {

}
