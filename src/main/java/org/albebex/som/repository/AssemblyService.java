/*
 * Queries the som_catalog table with native SQL. findAll is overridden to list rows by descending
 * trace id, and the interface adds single-value lookups by service id plus a row count per status.
 */
package org.albebex.som.repository;

import java.util.List;

import org.albebex.som.entity.Assembly;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

/**
 * Spring Data generates the implementation; entity ids are Longs.
 */
public interface AssemblyService extends CrudRepository<Assembly, Long> {

    @Override
    @Query(value = "SELECT * FROM som_catalog ORDER BY trace_id DESC", nativeQuery = true)
    List<Assembly> findAll();

    /**
     * Only acknowledged rows count. No match returns null, and more than one distinct value makes
     * the single-result call fail.
     */
    @Query(value = "SELECT DISTINCT som_catalog.order_name FROM provision.som_catalog where service_id=? and response_code='acknowledged'", nativeQuery = true)
    String getOrderNameByServiceId(String serviceId);

    @Query(value = "SELECT DISTINCT som_catalog.order_id FROM provision.som_catalog where service_id=? and response_code='acknowledged'", nativeQuery = true)
    String getOrderIdByServiceId(String serviceId);

    /**
     * The label and value aliases must match the ChartData getters, because Spring Data maps the
     * columns to that projection by name.
     */
    @Query(value = "SELECT status as label, COUNT(*) as value FROM som_catalog GROUP BY status", nativeQuery = true)
    List<ChartData> getAssemblyStatus();

    @Query(value = "SELECT DISTINCT som_catalog.service_type FROM provision.som_catalog where service_id=? and response_code='acknowledged'", nativeQuery = true)
    String getServiceTypeByServiceId(String serviceId);
}
