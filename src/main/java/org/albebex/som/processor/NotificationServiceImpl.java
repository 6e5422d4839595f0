/*
 * Posts a request string as JSON to the notification endpoint in UrlConstants through the injected
 * RestTemplate and wraps the outcome in a NotificationResponseBean. In every branch the reply body
 * is parsed with Gson and re-serialized with pretty printing before it goes into the bean. Status
 * 201 yields SUCCESS with code 2222. Any other status that comes back normally, and any
 * RestClientResponseException, yields FAILED with code 3333.
 */
package org.albebex.som.processor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.albebex.som.beans.NotificationResponseBean;
import org.albebex.som.constants.UrlConstants;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientResponseException;
import org.springframework.web.client.RestTemplate;

@Service
public class NotificationServiceImpl implements NotificationService{

	@Autowired
	private RestTemplate restTemplate;
	
	private Logger LOGGER = LoggerFactory.getLogger(getClass());
	@Override
	public NotificationResponseBean getAllNotifications(String request) {
		LOGGER.info("Inside OrderServiceImpl.processOrder()");
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		HttpEntity<String> requestEntity = new HttpEntity<String> (request,headers);
		ResponseEntity<String> responseEntity = null;

		request = "{ callback: http://localhost:8080/kafka/consumer }";
		try {
			LOGGER.info("Calling KAMI API OrderServiceImpl.processOrder()");
			responseEntity = restTemplate.exchange(UrlConstants.notificatinUri, HttpMethod.POST, requestEntity, String.class);
			// Only 201 Created counts as success; a 200 OK reply, for example, falls to the FAILED
			// branch.
			if (responseEntity.getStatusCode() == HttpStatus.CREATED) {
				LOGGER.info("Successfully create order at KAMI");
				String kamiResponse = responseEntity.getBody();
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				JsonParser jp = new JsonParser();
				// A body that is not valid JSON makes parse throw, and this method does not catch
				// that exception, so it reaches the caller.
				JsonElement je = jp.parse(kamiResponse);
				String prettyJsonString = gson.toJson(je);
				return new NotificationResponseBean("SUCCESS","2222","Successfully processed order", prettyJsonString);
			} else {
				LOGGER.info("Failed to create order at KAMI");
				String kamiResponse = responseEntity.getBody();
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				JsonParser jp = new JsonParser();
				JsonElement je = jp.parse(kamiResponse);
				String  prettyJsonString = gson.toJson(je);
				return new NotificationResponseBean ("FAILED","3333","Failed to process order", prettyJsonString);
			}
		} catch (RestClientResponseException restClientException) {
			String exception;
			String statusCode;
			String kamiException;
			LOGGER.info("Failed to create TMF 641 Order at KAMI");
			exception =  restClientException.getLocalizedMessage();
			// For a 404 reply this builds "404 :", which is used only in the log below.
			statusCode = String.valueOf(restClientException.getRawStatusCode());
			statusCode = statusCode.concat(" :");
			kamiException = restClientException.getResponseBodyAsString();
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			JsonParser jp = new JsonParser();
			JsonElement je = jp.parse(kamiException);
			String  prettyJsonString = gson.toJson(je);
			
			LOGGER.info("exception is {}",exception);
			LOGGER.info("statusCode is {}",statusCode);
			// Returns the same status and code as the non-201 branch, so callers cannot use the
			// bean's codes alone to tell an error reply from an unexpected success code.
			return new NotificationResponseBean("FAILED","3333","Failed to process order", prettyJsonString);
		}

	}
}
