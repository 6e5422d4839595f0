/*
 * Forwards order, suspend/resume and listener operations to remote HTTP endpoints and turns each
 * reply into an OrderResponseBean made of a status, a code, a message and a detail text. Each
 * method sets a JSON content type, makes one exchange call and compares the reply status with the
 * one it expects: 201 for creations, 204 for deletions and 200 for the PATCH. The reply body is
 * pretty-printed with Jackson or Gson to form the detail. Failures that arrive as
 * RestClientResponseException are caught and returned as a FAILED bean. processOrder and the
 * listener methods take their targets from ApplicationConfiguration, while deleteOrder and
 * processSuspendResume take them from the caller.
 */
package org.albebex.som.processor;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.albebex.som.ApplicationConfiguration;
import org.albebex.som.beans.AssemblyNewALM;
import org.albebex.som.beans.OrderResponseBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientResponseException;
import org.springframework.web.client.RestTemplate;

/**
 * Spring service bean; its fields are filled by injection and never reassigned here, so calls
 * don't influence one another.
 */
@Service
public class OrderServiceImpl implements OrderService {
	
	/**
	 * Shared client for every method except processSuspendResume, which builds its own. Its error
	 * handler decides whether 4xx and 5xx replies reach the catch blocks or the else branches.
	 */
	@Autowired
	private RestTemplate restTemplate;
	
	/**
	 * Supplies the order endpoint (getKamiOrderUri) and the listener hub endpoint
	 * (getNotificatinUri); both are read on each call rather than cached here.
	 */
	@Autowired
	ApplicationConfiguration applicationConfiguration;
	
	private Logger LOGGER = LoggerFactory.getLogger(getClass());
	
	private static final String newOrderUrl = "http://localhost:5158/new/alm/resource/createAssembly";
	
	
	/**
	 * Process Order Request
	 */
	@Override
	public OrderResponseBean processOrder(String request) {
    		    		
		// Posts the caller's JSON string unchanged to the configured order URI. A 201 reply yields
		// SUCCESS and any other returned status yields FAILED, both with the body re-indented as
		// the detail. Re-indenting parses the body, so a body that is not JSON raises
		// JsonProcessingException and ends in the catch block.
		LOGGER.info("Inside OrderServiceImpl.processOrder()");
		
		//Set Headers..
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		HttpEntity<String> requestEntity = new HttpEntity<>(request, headers);
		
		ResponseEntity<String> responseEntity = null;
		
		try {
			LOGGER.info("Calling KAMI API OrderServiceImpl.processOrder()");
			LOGGER.info("KAMI API : "+applicationConfiguration.getKamiOrderUri());
			// exchange returns only for statuses the error handler accepts; with RestTemplate's
			// default handler, 4xx and 5xx replies become RestClientResponseException subclasses
			// and go to the catch.
			responseEntity = restTemplate.exchange(applicationConfiguration.getKamiOrderUri(), HttpMethod.POST,
					 	requestEntity, String.class);
			
			// Exact match on 201, so a 200 with a body is not treated as success and goes to the
			// else branch.
			if (responseEntity.getStatusCode()  == HttpStatus.CREATED) {
				
				LOGGER.info("Successfully create order at KAMI");
				String kamiResponse = responseEntity.getBody();
			       	ObjectMapper mapper = new ObjectMapper();
				// Parsing to Object.class keeps the structure generic (objects become maps, arrays
				// lists), so the reply is only reformatted and never bound to a type; {"id":"1"}
				// comes back spread over three indented lines.
				Object json = mapper.readValue(kamiResponse, Object.class);
				 String indented = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(json);
				return new OrderResponseBean("SUCCESS", "2222", "Successfully processed order", indented);
				
			} else {
				
				LOGGER.info("Failed to create order at KAMI");
				String kamiResponse = responseEntity.getBody();
				ObjectMapper mapper = new ObjectMapper();
				Object json = mapper.readValue(kamiResponse, Object.class);
				 String indented = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(json);

				
				return new OrderResponseBean("FAILED", "3333", "Failed to process order", indented);
				
			}
		} catch (RestClientResponseException | JsonProcessingException restClientException) {
			
			LOGGER.info("Failed to create TMF 641 Order at KAMI");
			String exception = restClientException.getLocalizedMessage();
			LOGGER.info("exception is {}\n", exception);

			// Unlike deleteOrder, the detail here is the exception message rather than a
			// re-indented error body.
			return new OrderResponseBean("FAILED", "3333", "Failed to process order", exception);
			
		}
		
	}

	/**
	 * Delete Order
	 */
	@Override
	public OrderResponseBean deleteOrder(String uri) {
		
		// Sends a DELETE to the caller-supplied URI exactly as given, with no configured base
		// prefixed. Only 204 counts as success, and then the detail repeats the message because no
		// body is expected. A 200 with a body, for example, falls into the else branch and is
		// reported as FAILED with that body pretty-printed by Gson.
		LOGGER.info("Inside OrderServiceImpl.deleteOrder()");
		
		//Setting Headers
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		// Built from headers alone, so the request carries no payload despite the JSON content
		// type.
		HttpEntity<Object> requestEntity = new HttpEntity<>(headers);
		
		try {
			LOGGER.info("Calling KAMI API OrderServiceImpl.deleteOrder()");
			ResponseEntity<String> responseEntity = restTemplate.exchange(uri, HttpMethod.DELETE,requestEntity, String.class);
			
			if (responseEntity.getStatusCode() == HttpStatus.NO_CONTENT) {
				
				LOGGER.info("Successfully delete order at KAMI");
				return new OrderResponseBean("SUCCESS", "2222", "Successfully deleted order", "Successfully deleted order");
				
			} else {
				
				LOGGER.info("Failed to create order at KAMI");
				String kamiResponse = responseEntity.getBody();
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				JsonParser jp = new JsonParser();
				JsonElement je = jp.parse(kamiResponse);
				String prettyJsonString = gson.toJson(je);
				
				return new OrderResponseBean("FAILED", "3333", "Failed to delete order", prettyJsonString);
				
			}
			
		} catch (RestClientResponseException restClientException) {
			
			LOGGER.info("Failed to delete TMF 641 Order at KAMI");
			String exception = restClientException.getLocalizedMessage();
			// The raw status is an int, so non-standard codes still print; with 404 the string
			// becomes "404 :", which is only logged.
			String statusCode = String.valueOf(restClientException.getRawStatusCode());
			statusCode = statusCode.concat(" :");
			
			// The server's error body, pretty-printed, becomes the returned detail; Gson's parse
			// accepts any JSON value, including a bare string or number.
			String kamiException = restClientException.getResponseBodyAsString();
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			JsonParser jp = new JsonParser();
			JsonElement je = jp.parse(kamiException);
			String prettyJsonString = gson.toJson(je);
			
			LOGGER.info("exception is {} ", exception);
			LOGGER.info("statusCode is {} ", statusCode);
			
			return new OrderResponseBean("FAILED", "3333", "Failed to delete order", prettyJsonString);
			
		}
		
	}

	
	/**
	 * Process Suspend and Resume Order
	 */
	@Override
	public OrderResponseBean processSuspendResume(AssemblyNewALM request) {
		
		// Sends the payload held by the request object to the URL it also carries, using PATCH;
		// success here is 200, not 201. Re-indenting and exception handling follow processOrder.
		LOGGER.info("Inside OrderServiceImpl.processOrder()");
		
		//Set Headers..
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		HttpEntity<String> requestEntity = new HttpEntity<>(request.getPayload(), headers);
		
		ResponseEntity<String> responseEntity = null;
		// A local client on Apache HttpComponents is used for this call, because the
		// JDK-connection factory behind a plain RestTemplate does not support PATCH. This local
		// variable shadows the injected field, and a new client is built on every call.
		HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
	    RestTemplate restTemplate = new RestTemplate(requestFactory);
		try {
			LOGGER.info("Calling KAMI API OrderServiceImpl.processSuspendResume()");
			LOGGER.info("KAMI API : "+request.getUrlsuspendresume());
			responseEntity = restTemplate.exchange(request.getUrlsuspendresume(), HttpMethod.PATCH,
					 	requestEntity, String.class);
			if (responseEntity.getStatusCode()  == HttpStatus.OK) {
				
				LOGGER.info("Successfully processed request at KAMI");
				String kamiResponse = responseEntity.getBody();
			       	ObjectMapper mapper = new ObjectMapper();
				Object json = mapper.readValue(kamiResponse, Object.class);
				 String indented = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(json);
				return new OrderResponseBean("SUCCESS", "2222", "Successfully processed order", indented);
				
			} else {
				
				LOGGER.info("Failed to processed request at KAMI");
				String kamiResponse = responseEntity.getBody();
				ObjectMapper mapper = new ObjectMapper();
				Object json = mapper.readValue(kamiResponse, Object.class);
				 String indented = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(json);

				
				return new OrderResponseBean("FAILED", "3333", "Failed to process order", indented);
				
			}
		} catch (RestClientResponseException | JsonProcessingException restClientException) { 
			
			LOGGER.info("Failed to processed request at KAMI");
			String exception = restClientException.getLocalizedMessage();
			LOGGER.info("exception is {}", exception);
			
			return new OrderResponseBean("FAILED", "3333", "Failed to process order", exception);
			
		}
		
	}

	/**
	 * Posts a listener registration body to the configured notification URI; 201 means success.
	 * Both the success branch and the other-status branch return the reply body pretty-printed by
	 * Gson. Error replies thrown by the client are reported with their body, as in deleteOrder.
	 */
	@Override
	public OrderResponseBean registerListener(String request) {
		
		LOGGER.info("Inside OrderServiceImpl.registerListener()");
		
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		HttpEntity<String> requestEntity = new HttpEntity<>(request, headers);
		
		ResponseEntity<String> responseEntity = null;
		
		try {
			LOGGER.info("Calling KAMI API OrderServiceImpl.registerListener()");
			responseEntity = restTemplate.exchange(applicationConfiguration.getNotificatinUri(), HttpMethod.POST,
					 	requestEntity, String.class);
			
			
			 if (responseEntity.getStatusCode()  == HttpStatus.CREATED) {
				
				LOGGER.info("Successfully Register Listener at KAMI");
				String kamiResponse = responseEntity.getBody();
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				JsonParser jp = new JsonParser();
				JsonElement je = jp.parse(kamiResponse);
				String prettyJsonString = gson.toJson(je);

				return new OrderResponseBean("SUCCESS", "2222", "Successfully Register Listener at KAMI", prettyJsonString);
				
			} else {
				
				LOGGER.info("Failed to create order at KAMI");
				
				String kamiResponse = responseEntity.getBody();
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				JsonParser jp = new JsonParser();
				JsonElement je = jp.parse(kamiResponse);
				String prettyJsonString = gson.toJson(je);
				
				return new OrderResponseBean("FAILED", "3333", "Failed to Register Listener at KAMI", prettyJsonString);
				
			}
		} catch (RestClientResponseException restClientException) {
			
			LOGGER.info("Failed to Register Listener at KAMI : restClientException");
			
			String exception = restClientException.getLocalizedMessage();
			String statusCode = String.valueOf(restClientException.getRawStatusCode());
			statusCode = statusCode.concat(" :");
			
			String kamiException = restClientException.getResponseBodyAsString();
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			JsonParser jp = new JsonParser();
			JsonElement je = jp.parse(kamiException);
			String prettyJsonString = gson.toJson(je);
			
			LOGGER.info("exception is {}", exception);
			LOGGER.info("statusCode is {}", statusCode);
			
			return new OrderResponseBean("FAILED", "3333", "Failed to process order", prettyJsonString);
			
		}
		
	}

	
	/**
	 * Deregister Listener
	 */
	@Override
	public OrderResponseBean deregisterListener(String request) {
		
		// Removes a listener with a body-less DELETE; a 204 reply is success and carries nothing
		// to format. Other returned statuses and thrown client errors are reported with the body
		// pretty-printed, as in registerListener.
		LOGGER.info("Inside OrderServiceImpl.deregisterListener()");
		
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		HttpEntity<String> requestEntity = new HttpEntity<>(headers);
		
		ResponseEntity<String> responseEntity = null;
		
		try {
			LOGGER.info("Calling KAMI API OrderServiceImpl.deregisterListener()");
			// request is the listener's id; the hub removes it on DELETE {hub}/{id} and answers 204
			responseEntity = restTemplate.exchange(applicationConfiguration.getNotificatinUri() + "/" + request, HttpMethod.DELETE,
					 	requestEntity, String.class);
			
			
			 if (responseEntity.getStatusCode()  == HttpStatus.NO_CONTENT) {
				
				LOGGER.info("Successfully De-Register Listener Listener at KAMI");
				return new OrderResponseBean("SUCCESS", "2222", "Successfully De-Register Listener Listener at KAMI", "Successfully De-Register Listener Listener at KAMI");
				
			} else {
				
				LOGGER.info("Failed to create order at KAMI");
				
				String kamiResponse = responseEntity.getBody();
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				JsonParser jp = new JsonParser();
				JsonElement je = jp.parse(kamiResponse);
				String prettyJsonString = gson.toJson(je);
				
				return new OrderResponseBean("FAILED", "3333", "Failed to De-Register Listener at KAMI", prettyJsonString);
				
			}
		} catch (RestClientResponseException restClientException) {
			
			LOGGER.info("Failed to De-Register Listener at KAMI : restClientException");
			
			String exception = restClientException.getLocalizedMessage();
			String statusCode = String.valueOf(restClientException.getRawStatusCode());
			statusCode = statusCode.concat(" :");
			
			String kamiException = restClientException.getResponseBodyAsString();
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			JsonParser jp = new JsonParser();
			JsonElement je = jp.parse(kamiException);
			String prettyJsonString = gson.toJson(je);
			
			LOGGER.info("exception is {}", exception);
			LOGGER.info("statusCode is {}", statusCode);
			
			// The detail carries the hub's error body, while the message text is the generic one
			// also used in registerListener's catch.
			return new OrderResponseBean("FAILED", "3333", "Failed to process order", prettyJsonString);
			
		}
		
	}

}
