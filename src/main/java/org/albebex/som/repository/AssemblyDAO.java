/*
 * Declares a persistence contract that stores one assembly and returns a status string.
 */
package org.albebex.som.repository;

import org.albebex.som.entity.Assembly;
import org.springframework.stereotype.Repository;

@Repository
public interface AssemblyDAO {
    public String persist(Assembly data);

}
