/*
 * Inserts notification entities through the injected entity manager, with each call in its own
 * transaction because of the class-level annotation. It returns CREATED once persist returns.
 */
package org.albebex.som.repository;

import javax.persistence.EntityManager;
import javax.transaction.Transactional;

import org.albebex.som.entity.SomNotificationEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
@Transactional
public class SomNotificationRepository {

    private Logger LOGGER = LoggerFactory.getLogger(this.getClass());


    @Autowired
    EntityManager entityManager;

    public SomNotificationRepository() {
    }

    public String save(SomNotificationEntity somNotificationEntity) {
        String message = null;
        LOGGER.info("SomNotificationEntity.save()");
        LOGGER.info("JORDAN ===== > SAVE DATA");


        LOGGER.info("AssemblyRepository.save() And away we go to insert assembly");
        // Persist never updates an existing row, so a repeated id leads to an error rather than an
        // overwrite.
        entityManager.persist(somNotificationEntity);
        message = "CREATED";
        return message;
    }

}
