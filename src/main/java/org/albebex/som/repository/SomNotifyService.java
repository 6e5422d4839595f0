/*
 * Repository for notifications keyed by String ids, with findAll overridden to read
 * som_notification in descending id order.
 */
package org.albebex.som.repository;

import java.util.List;

import org.albebex.som.entity.SomNotificationEntity;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface SomNotifyService extends CrudRepository<SomNotificationEntity, String> {

    @Override
    @Query(value = "SELECT * FROM som_notification ORDER BY id DESC", nativeQuery = true)
    List<SomNotificationEntity> findAll();
}
