/*
 * Reads stored assemblies back as request beans and logs inbound requests as JSON. findAssembly
 * fetches an Assembly by id and parses its stored request text with Gson. processRequest
 * serializes a request with Jackson only for logging and hands the same object back.
 */
package org.albebex.som.processor;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.io.IOException;

import org.albebex.som.beans.InboundRequest;
import org.albebex.som.entity.Assembly;
import org.albebex.som.exception.AssemblyNotFound;
import org.albebex.som.repository.AssemblyRepository;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DataProcessor {
	
	private Logger LOGGER = LoggerFactory.getLogger(getClass());
	
	
	@Autowired
	private AssemblyRepository assemblyRepository;

	/**
	 * A null lookup result raises AssemblyNotFound with a message such as "id - 7" for id 7;
	 * otherwise the stored request message is parsed into a new InboundRequest.
	 */
	public InboundRequest findAssembly (Long id) {
		LOGGER.info("DataProcessor.findAssembly()");
		Assembly assembly = assemblyRepository.findById(id);
		if (null != assembly) {
			LOGGER.info("assembly is {}",assembly);
			Gson gson = new Gson();
			InboundRequest respose = gson.fromJson(assembly.getRequestMessage(),InboundRequest.class);
			LOGGER.info ("respose is {}", respose);
			return respose;
		} else {
			throw new AssemblyNotFound ("id - " + id);
		}
	}
	
	public InboundRequest processRequest (InboundRequest data) {
		LOGGER.info("DataProcessor.processRequest() ");
		ObjectMapper mapper = new ObjectMapper();
	    // Field visibility ANY lets Jackson serialize private fields even when they have no
	    // getters.
	    mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
	    String jsonString = null;
	    String prettyJsonString = null;
		try {
			jsonString = mapper.writeValueAsString(data);
			prettyJsonString = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(data);
		} catch (IOException e) {
			// On failure both strings remain null, so the log lines print null and the unchanged
			// input is still returned.
			e.printStackTrace();
		}
		 LOGGER.info (" Inbound Request is \n{}", jsonString);
		 LOGGER.info (" Inbound Request in pretty format is \n{}", prettyJsonString);
		return data;
	}
}
