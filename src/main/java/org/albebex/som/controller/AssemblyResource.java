/*
 * Exposes two GET endpoints that return JSON. One returns a fixed placeholder string. The other
 * looks up an inbound request by numeric id through the data processor and returns it as the
 * response body.
 */
package org.albebex.som.controller;

import org.albebex.som.beans.InboundRequest;
import org.albebex.som.processor.DataProcessor;
import org.albebex.som.repository.AssemblyRepository;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AssemblyResource {

	@Autowired
	private DataProcessor dataProcessor;

	 @Autowired
	 private AssemblyRepository assemblyRepository;

	private Logger LOGGER = LoggerFactory.getLogger(getClass());

	@GetMapping(value = "/employees")
	public String getString() {
		System.out.println("EventController.getString()");
		return "something";
	}

	
	@GetMapping("/serviceSpecification/{id}")
	public InboundRequest getServiceSpecification(@PathVariable Long id) {
		LOGGER.info("Inside AssemblyResource.getServiceSpecification()");
		LOGGER.info("id is {}", id);
		// The processor's result is returned unchanged and serialized by the REST controller.
		return dataProcessor.findAssembly(id);
	}
}
