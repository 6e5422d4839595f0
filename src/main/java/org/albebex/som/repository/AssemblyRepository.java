/*
 * Reads and writes assemblies through a shared JPA entity manager, and the class-level annotation
 * runs every public method in a transaction. The Assembly save always inserts, with the status
 * forced to NEW. The AssemblyNewALM save first looks up the id, then either inserts or merges and
 * reports which path ran.
 */
package org.albebex.som.repository;

import javax.persistence.EntityManager;
import javax.transaction.Transactional;

import org.albebex.som.beans.AssemblyNewALM;
import org.albebex.som.entity.Assembly;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
@Transactional
public class AssemblyRepository {

    private Logger LOGGER = LoggerFactory.getLogger(this.getClass());

    @Autowired
    EntityManager entityManager;

    /**
     * Returns null when no row has this id.
     */
    public Assembly findById(Long id) {
        return entityManager.find(Assembly.class, id);
    }

    public AssemblyNewALM findAssemblyNewALM(String id) {
        return entityManager.find(AssemblyNewALM.class, id);
    }

    public String save(Assembly assembly) {
        String message = null;
        LOGGER.info("AssemblyRepository.save()");
        LOGGER.info("AssemblyRepository.save() And away we go to insert assembly");
        // Any status the caller set is overwritten before the insert.
        assembly.setStatus("NEW");
        entityManager.persist(assembly);
        message = "CREATED";
        return message;
    }

    public String save(AssemblyNewALM payloadData) {
        String message = null;
        LOGGER.info("AssemblyRepository.save()");

        // The lookup decides insert versus update, so the payload's id must be set; JPA rejects a
        // null id here with IllegalArgumentException.
        AssemblyNewALM tempAssembly = findAssemblyNewALM(payloadData.getId());

        if (tempAssembly == null) {
            LOGGER.info("AssemblyRepository.save() And away we go to insert assembly");
            entityManager.persist(payloadData);
            message = "CREATED";
            LOGGER.info("SAVED DATA SUCCESSFULLY!");
        } else {
            LOGGER.info("AssemblyRepository.save() And away we go to update assembly with id {}", payloadData.getId());
            // Merge copies the payload's state onto the instance already loaded by the lookup, and
            // the payload itself stays unmanaged.
            entityManager.merge(payloadData);
            message = "UPDATED";
        }
        LOGGER.info("message : " + message);
        return message;
    }

}
