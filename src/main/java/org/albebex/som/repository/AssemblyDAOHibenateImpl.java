/*
 * Stores an assembly through the native Hibernate session taken from the injected JPA entity
 * manager, logging entry and exit around the save.
 */
package org.albebex.som.repository;

import javax.persistence.EntityManager;

import org.albebex.som.entity.Assembly;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AssemblyDAOHibenateImpl implements AssemblyDAO {

    private Logger LOGGER = LoggerFactory.getLogger(this.getClass());

    private EntityManager entityManager;

    @Autowired
    public AssemblyDAOHibenateImpl(EntityManager theEntityManager) {
        this.entityManager = theEntityManager;
    }

    @Override
    public String persist(Assembly data) {
        LOGGER.info("Inside AssemblyDAOHibenateImpl.persist()");

        // Unwrapping only succeeds when the JPA provider behind the entity manager is Hibernate.
        Session currentSession = entityManager.unwrap(Session.class);

        currentSession.save(data);

        LOGGER.info("Exiting AssemblyDAOHibenateImpl.persist()");

        // The string is always OK; a failed save surfaces as an exception, not as a different
        // value.
        return "OK";
    }

}
