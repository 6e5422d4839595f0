/*
 * Receives order-state callbacks as JSON and stores them, and lets a form register or deregister a
 * listener through the order service. The callback handler parses the raw body into an EventVo
 * with the shared Jackson mapper and walks event, service order and service order item. It copies
 * their ids, states and error text, plus the raw body, onto a new notification entity stamped with
 * the arrival time, then saves it through the notification repository. The listener endpoint picks
 * the order service call by action and chooses the view from the reply's code.
 */
package org.albebex.som.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Date;

import org.albebex.som.ApplicationConfiguration;
import org.albebex.som.beans.AssemblyNewALM;
import org.albebex.som.beans.Event;
import org.albebex.som.beans.EventVo;
import org.albebex.som.beans.OrderResponseBean;
import org.albebex.som.beans.ServiceOrder;
import org.albebex.som.beans.ServiceOrderItem;
import org.albebex.som.entity.SomNotificationEntity;
import org.albebex.som.processor.OrderService;
import org.albebex.som.repository.SomNotificationRepository;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
public class NotificationController {

	private Logger LOGGER = LoggerFactory.getLogger(getClass());
	
	@Autowired
	ApplicationConfiguration config;

	
	@Autowired
	SomNotificationRepository somNotificationRepository;
	
	@Autowired
	OrderService orderService;
	
	/**
	 * One mapper is shared by all requests and used only for reading. With default settings, an
	 * unknown JSON property makes the parse fail.
	 */
	ObjectMapper mapper = new ObjectMapper();
	
	
	@PostMapping(path = "/notificationManager/notification/som/io", consumes = "application/json")
	public void saveNotificationFromKami(@RequestBody String newNotification){
								
		LOGGER.info("NotificationController.saveNotificationFromKami()");
		LOGGER.info("Notification msg From KAMI : " + newNotification);
		
		SomNotificationEntity somNotificationEntity = new SomNotificationEntity();		
				
		EventVo eventVo = new EventVo();
		try {
			// The whole body maps onto EventVo, which carries the event id, time and type beside
			// the nested event.
			eventVo= mapper.readValue(newNotification, EventVo.class);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		LOGGER.info("ObjectMapper is success !");
	
		Event event = eventVo.getEvent();
		ServiceOrder serviceOrder = event.getServiceOrder();
		ServiceOrderItem serviceOrderItem =serviceOrder.getServiceOrderItem();
			
		LOGGER.info("somNotificationEntity.setServiceOrderId(serviceOrder.getId()): " + serviceOrder.getId());
		somNotificationEntity.setServiceOrderId(serviceOrder.getId());
		// Callback time is the server clock at arrival, separate from the event time reported in
		// the payload.
		somNotificationEntity.setCallbackTime(new Date());	
		somNotificationEntity.setEventId(eventVo.getEventId());
		somNotificationEntity.setEventTime(eventVo.getEventTime());
		somNotificationEntity.setEventType(eventVo.getEventType());		
		somNotificationEntity.setServiceOrderItemId(serviceOrderItem.getId());
		somNotificationEntity.setServiceOrderItemState(serviceOrderItem.getState());
		somNotificationEntity.setServiceOrderState(serviceOrder.getState());
		// The untouched request body is kept as the response message, so the full payload stays
		// available beside the extracted fields.
		somNotificationEntity.setResponseMessage(newNotification);
		somNotificationEntity.setErrorMessage(serviceOrderItem.getErrorMessage());
		
		LOGGER.info("NotificationController() SETTING is success");
	
		if(newNotification != null) {
			String responseCode = somNotificationRepository.save(somNotificationEntity);
			LOGGER.info("DB response Code : " + responseCode);
		}
	
	}
	
	/**
	 * Registers or deregisters a KAMI listener and shows the reply on the success or failed page; a
	 * ModelAndView renders the page although this is a @RestController.
	 */
	@PostMapping("listenerconfig/io")
	public ModelAndView ListenerConfiguarion(AssemblyNewALM payloadData, Model model, @RequestParam(value = "action", required = true) String action) {
		
		LOGGER.info("Request msg to KAMI : " + payloadData.getPayload());
		String redirectPage=null;
		OrderResponseBean response=null;
		// Both checks run independently. An action other than register or deregister leaves
		// response null, which selects the failed page.
		if(action.equals("register")) {
			response = orderService.registerListener(payloadData.getPayload());
		}
		if(action.equals("deregister")) {
			response = orderService.deregisterListener(payloadData.getPayload());
		}
		model.addAttribute("orderResponse", response);
		// Only a non-null reply whose code equals "2222" leads to the success view; the reply is
		// put in the model either way.
		redirectPage = null != response && "2222".equals(response.getResponsecode()) ? "views/order/successOrder" : "views/order/failedOrder";
		return new ModelAndView(redirectPage);	
	}

}
