/*
 * Projection holding a status label and its count, both as strings.
 */
package org.albebex.som.repository;

public interface ChartData {

    public String getLabel();

    public String getValue();

}
