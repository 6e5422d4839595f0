/*
 * Fetches notification rows from provision.tbl_tmf_notification, filtered either by assembly name
 * or by external service id. Each list is sorted with the latest event first.
 */
package org.albebex.som.repository;

import java.util.List;

import org.albebex.som.entity.TmfNotification;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TmfNotificationRepository extends CrudRepository<TmfNotification, String> {

    /**
     * The method argument binds to the single positional parameter, and no match gives an empty
     * list.
     */
    @Query(value = "SELECT * FROM provision.tbl_tmf_notification where aml_assembly_name=? ORDER BY event_time DESC", nativeQuery = true)
    List<TmfNotification> getAllNotification(String assemblyName);

    @Query(value = "SELECT * FROM provision.tbl_tmf_notification where ext_service_id=? ORDER BY event_time DESC", nativeQuery = true)
    List<TmfNotification> getAllNotificationByServiceId(String serviceId);
}
