/*
 * Drives the web pages for service orders: it lists stored assemblies with their notifications,
 * shows stored request and response JSON, deletes records, and sends provide, cease, suspend and
 * resume requests through the order service. Each send builds a new Assembly record, copies the
 * request into it and calls the order service. A reply with code "2222" counts as acknowledged;
 * the reply goes into the model and picks the success or failure view. The record is then saved
 * through the assembly repository. Provide takes the order fields from parsed JSON; the other
 * actions take them from the URL and from lookups by service id.
 */
package org.albebex.som.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.albebex.som.ApplicationConfiguration;
import org.albebex.som.beans.AssemblyNewALM;
import org.albebex.som.beans.InboundRequest;
import org.albebex.som.beans.OrderItem;
import org.albebex.som.beans.OrderResponseBean;
import org.albebex.som.entity.Assembly;
import org.albebex.som.entity.SomNotificationEntity;
import org.albebex.som.entity.TmfNotification;
import org.albebex.som.processor.OrderService;
import org.albebex.som.repository.AssemblyRepository;
import org.albebex.som.repository.AssemblyService;
import org.albebex.som.repository.SomNotificationRepository;
import org.albebex.som.repository.SomNotifyService;
import org.albebex.som.repository.TmfNotificationRepository;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping("/serivceOrderManager/catalog")
public class SOMController {

	@Autowired
	ApplicationConfiguration config;
	
	@Autowired
    private AssemblyService assemblyService;
	
	@Autowired
	private SomNotifyService somNotifyService;

    @Autowired
    private AssemblyRepository assemblyRepository;
    
    @Autowired
    private OrderService orderService;
    
    @Autowired
    TmfNotificationRepository tmfNotificationRepository;
    
    @Autowired
    SomNotificationRepository somNotificationRepository;
    
    @Autowired
    private ObjectMapper objectMapper;
    
    
	private Logger LOGGER = LoggerFactory.getLogger(getClass());	
	

	/**
	 * Lists assemblies. A non-null keyword keeps only those whose order id equals it exactly, and
	 * only the kept ones get their notifications loaded.
	 */
	@RequestMapping("/northbound")
	public String showAssemblies(Model model,  @Param("keyword") String keyword) {
		LOGGER.info("Inside SOMController.showAssemblies() : "+keyword);	
		List<Assembly> assemblies = assemblyService.findAll();
		
		// An empty keyword is not null, so it filters. For example, keyword "" matches only
		// assemblies whose order id is also "".
		if(null!=keyword) {
		       List<Assembly> assembliesresult = assemblies.stream()
		    		      .filter(assembly -> keyword.equals(assembly.getOrderId()))
		    		      .collect(Collectors.toList());

		       assembliesresult
		           .forEach(assembly -> {
		            try{		            	
		            	// A lookup failure for one assembly is logged and the loop moves on. That
		            	// assembly is still shown, just without notifications.
		            	List<TmfNotification> notifications = tmfNotificationRepository.getAllNotificationByServiceId(assembly.getServiceId());
						
						assembly.setTmfNotification(notifications);
		            }
		            catch(Exception e){ 
		            	LOGGER.info(String.valueOf(e) );
		            }
		        });            
			model.addAttribute("assemblies", assembliesresult);
		}else {			
		assemblies
        .forEach(assembly -> {
         try{
        	 
        	// This is the same per-assembly enrichment as the filtered branch, applied to every
        	// stored assembly.
        	List<TmfNotification> notifications = tmfNotificationRepository.getAllNotificationByServiceId(assembly.getServiceId());
			
			assembly.setTmfNotification(notifications);
        	 
         } catch(Exception e){
        	 LOGGER.info(String.valueOf(e) );
         }
        });
		model.addAttribute("assemblies", assemblies);
		}
		return "views/catalog/assembly-catalog";
	}	
	
	@GetMapping("/notification")
	public String showNotification(Model model) {
		LOGGER.info("Inside SOMController.showNotification()");	
		// Every stored callback notification is shown, unfiltered.
		List<SomNotificationEntity> somNotificationEntities = somNotifyService.findAll();
		model.addAttribute("notifications", somNotificationEntities);
		
		return "views/catalog/notification-catalog";
	}

	@RequestMapping(value = "/specificationsReq/{id}", method = RequestMethod.GET)
	public String showAssemblyReq(@PathVariable("id") Long id, Model model) {
		LOGGER.info("SOMController.showAssemblyReq() id: [{}]", id);
		Assembly assembly = assemblyRepository.findById(id);
		model.addAttribute("assembly", assembly);		
		LOGGER.info("SOMController.showAssemblyReq() : " +assembly.getRequestMessage() );
		// The stored request JSON reaches the view twice: inside the assembly and alone under
		// jsonData.
		model.addAttribute("jsonData", assembly.getRequestMessage() );
		
		return "views/catalog/assembly-request";
	}
	
	@RequestMapping(value = "/specificationsRes/{id}", method = RequestMethod.GET)
	public String showAssemblyRes(@PathVariable("id") Long id, Model model) {
		LOGGER.info("SOMController.showAssemblyRes() id: [{}]", id);
		Assembly assembly = assemblyRepository.findById(id);
		model.addAttribute("assembly", assembly);		
		LOGGER.info("SOMController.specificationsRes()  : " +assembly.getResponseMessage() );
		// This follows the same pattern as the request page, using the stored response JSON
		// instead.
		model.addAttribute("jsonData", assembly.getResponseMessage() );
		
		return "views/catalog/assembly-response";
	}

	 @RequestMapping(value = "/specifications/delete/{id}", method = RequestMethod.GET)
	    public String deleteAssembly(@PathVariable("id") Long id, Model model) {
	        LOGGER.info("SOMController.deleteAssembly() id: [{}]", id);

	        // A failed delete is only logged. The list is reloaded and the catalog shown either
	        // way, so the record still appears.
	        try {
	            assemblyService.deleteById(id);
	            LOGGER.info("SOMController.deleteAssembly() deleted Service Specification having id : [{}]", id);
	        } catch (Exception e) {
	            LOGGER.info("SOMController.deleteAssembly() exception while deleting Service Specification having id : [{}]", id);
	            e.printStackTrace();
	        }

	        List<Assembly> assemblies = assemblyService.findAll();
	        model.addAttribute("assemblies", assemblies);

	        return "views/catalog/assembly-catalog";
	    }

	@GetMapping("/northbound/create-order")
	public String createServiceSpecification(Model model) {
		LOGGER.info("SOMController.createServiceSpecification()");
		
		// An empty AssemblyNewALM gives the order form an object to bind to.
		AssemblyNewALM theAssembly = new AssemblyNewALM();
		model.addAttribute("assembly", theAssembly);
		
		return "views/catalog/order";
	}
	
	/**
	 * Sends one order request chosen by action. Only provide and cease are handled; with any other
	 * action nothing is sent or saved and the view name stays null.
	 */
	@PostMapping("/specifications/push")
	public String pushToNewALM(AssemblyNewALM payloadData, Model model, @RequestParam(value = "action", required = true) String action) {
		
		Assembly assembly = new Assembly();
		LOGGER.info("SOMController.pushToNewALM()");
		LOGGER.info("Request msg to KAMI : " + payloadData.getPayload());
		String redirectPage=null;
		
		// For provide, the payload is the order JSON. The record is saved inside one of the two
		// helpers, which fill the order fields from parsed JSON.
		if(action.equals("provide")) {
			LOGGER.info("provide : " + payloadData.getPayload());
			assembly.setRequestMessage(payloadData.getPayload());
			OrderResponseBean response = orderService.processOrder(payloadData.getPayload());
			
			// A null reply and any code other than "2222" both take the failure branch.
			if(null != response && "2222".equals(response.getResponsecode())) {
				
				LOGGER.info("SOMController.pushToNewALM() received 2222 from KAMI");
				LOGGER.info("Response from KAMI : " + response.getOrderResponse());
				model.addAttribute("orderResponse", response);			
				assembly.setResponseMessage(response.getOrderResponse());
				assembly.setResponseCode("acknowledged");				
				assembly.setOperation("provide");	
				redirectPage="views/order/successOrder";
				
				//Saving success into DB
				saveSuccessToDatabese(assembly,response);		 			
			}else {
				LOGGER.info("SOMController.pushToNewALM() Not received 2222 from KAMI");
				model.addAttribute("orderResponse", response);
				LOGGER.info("Response from KAMI " + (null != response ? response.getOrderResponse() : null));
				
				assembly.setResponseMessage(null != response ? response.getOrderResponse() : null);
				assembly.setResponseCode("fail");
				redirectPage="views/order/failedOrder";   
				
				//Saving error into DB				
				saveErrorToDatabese(assembly,response);
			} 
		}
		// For cease, the payload is a URL, not JSON. The service and order ids are cut out of it,
		// and the order name and type are looked up by service id.
		if(action.equals("cease")) {//cease
				
			LOGGER.info("cease : " + payloadData.getPayload());
			assembly.setRequestMessage(payloadData.getPayload());
			
			// service id follows "/serviceOrder/", order id is the query parameter value
			String[] params = payloadData.getPayload().split("/serviceOrder/");	
			// For a payload ending in "/serviceOrder/S1?x=O9", params[1] is "S1?x=O9", service is
			// ["S1", "x=O9"] and order is ["x", "O9"]. A payload missing the marker, the "?" or
			// the "=" makes the array indexing throw before any request is sent.
			String[] service =params[1].split("\\?");
			LOGGER.info("serviceid : " +service[0] );
			assembly.setServiceId(service[0]);
			
			String[] order =service[1].split("=");
			LOGGER.info("orderid :  " +order[1] );
			assembly.setOrderId(order[1]);
			
			assembly.setOrderName(assemblyService.getOrderNameByServiceId(service[0]));
			assembly.setServiceType(assemblyService.getServiceTypeByServiceId(service[0]));
			
			// The delete call receives the whole payload URL unchanged.
			OrderResponseBean response = orderService.deleteOrder(payloadData.getPayload());
			if(null !=response &&  "2222".equals(response.getResponsecode())) {
				
				LOGGER.info("SOMController.pushToNewALM() received 2222 from KAMI");
				LOGGER.info("Response from KAMI : " + response.getOrderResponse());
				model.addAttribute("orderResponse", response);	
				assembly.setResponseMessage(response.getOrderResponse());
				assembly.setResponseCode("acknowledged");				
				assembly.setOperation("cease");	
				redirectPage="views/order/successOrder";					 			
			}else {
				LOGGER.info("SOMController.pushToNewALM() Not received 2222 from KAMI");
				model.addAttribute("orderResponse", response);
				LOGGER.info("Response from KAMI " + (null != response ? response.getOrderResponse() : null));

				assembly.setResponseMessage(null != response ? response.getOrderResponse() : null);
				assembly.setResponseCode("fail");									
				assembly.setOperation("cease");									
				redirectPage="views/order/failedOrder";
				
			} 
			
			// Cease saves here directly, after both branches, so acknowledged and failed ceases
			// are both recorded with the request time.
			assembly.setRequestTime(new Date());
		 	String responseCode = assemblyRepository.save(assembly);
			LOGGER.info("DB response Code : " + responseCode);
			
		}
		return redirectPage;	
	}
	
	
	/**
	 * Sends a suspend or resume request. The service id comes from the separate suspend/resume URL
	 * field, and the order id, name and type are looked up by that id before the call.
	 */
	@PostMapping("/suspendresume")
	public String requestSuspendResume(AssemblyNewALM payloadData, Model model, @RequestParam(value = "action", required = true) String action) {
		
		Assembly assembly = new Assembly();
		LOGGER.info("SOMController.requestSuspendResume()");
		LOGGER.info("Request url to KAMI : " + payloadData.getUrlsuspendresume());
		LOGGER.info("Request msg to KAMI : " + payloadData.getPayload());
		assembly.setRequestMessage(payloadData.getPayload());
		
		// service id is the path segment after "/serviceOrder/"
		String[] params = payloadData.getUrlsuspendresume().split("/serviceOrder/");	
		// For a URL "/serviceOrder/S1?x=1", service[0] is "S1". Without "/serviceOrder/", the
		// params[1] access throws before anything is sent or saved.
		String[] service =params[1].split("\\?");
		LOGGER.info("serviceid : " +service[0] );
		assembly.setServiceId(service[0]);
		
		assembly.setOrderId(assemblyService.getOrderIdByServiceId(service[0]));
		LOGGER.info("assemblyService.getOrderIdByServiceId(service[0]) : " + assemblyService.getOrderIdByServiceId(service[0]));
		
		assembly.setOrderName(assemblyService.getOrderNameByServiceId(service[0]));
		assembly.setServiceType(assemblyService.getServiceTypeByServiceId(service[0]));
		
		String redirectPage=null;
		if(action.equals("suspend")) {
		 	
			assembly.setRequestMessage(payloadData.getPayload());
			
			// Both actions hand the whole form object to the order service, not only the payload.
			OrderResponseBean response = orderService.processSuspendResume(payloadData);
			// The success test matches the provide and cease paths: a non-null reply with code
			// "2222".
			if(null != response && "2222".equals(response.getResponsecode())) {
				
				LOGGER.info("SOMController.requestSuspendResume() received 2222 from KAMI");
				LOGGER.info("Response from KAMI : " + response.getOrderResponse());
				model.addAttribute("orderResponse", response);			
				assembly.setResponseMessage(response.getOrderResponse());
				assembly.setResponseCode("acknowledged");				
				assembly.setOperation("suspend");	
				redirectPage="views/order/successOrder";
	
			}else {
				LOGGER.info("SOMController.requestSuspendResume() Not received 2222 from KAMI");
				model.addAttribute("orderResponse", response);
				LOGGER.info("Response from KAMI " + (null != response ? response.getOrderResponse() : null));
				
				assembly.setResponseMessage(null != response ? response.getOrderResponse() : null);
				assembly.setResponseCode("fail");				
				redirectPage="views/order/failedOrder";		
			}
		}
		
		if(action.equals("resume")) {//resume
			
			LOGGER.info("resume : " + payloadData.getPayload());
			OrderResponseBean response = orderService.processSuspendResume(payloadData);
			if(null != response && "2222".equals(response.getResponsecode())) {
				
				LOGGER.info("SOMController.requestSuspendResume() received 2222 from KAMI");
				LOGGER.info("Response from KAMI : " + response.getOrderResponse());
				model.addAttribute("orderResponse", response);			
				assembly.setResponseMessage(response.getOrderResponse());
				assembly.setResponseCode("acknowledged");				
				assembly.setOperation("resume");	
				redirectPage="views/order/successOrder";
			}else {
				LOGGER.info("SOMController.pushToNewALM() Not received 2222 from KAMI");
				model.addAttribute("orderResponse", response);
				LOGGER.info("Response from KAMI " + (null != response ? response.getOrderResponse() : null));
				assembly.setResponseMessage(null != response ? response.getOrderResponse() : null);
				assembly.setResponseCode("fail");				
				redirectPage="views/order/failedOrder";	
			} 
		}
		
		// The record is saved for every action. For one matching neither branch, it has no
		// response and the returned view name is null.
		assembly.setRequestTime(new Date());
	 	String responseCode = assemblyRepository.save(assembly);
		LOGGER.info("DB response Code : " + responseCode);
		return redirectPage;	
	}
	
	/**
	 * Fills order id, name, service type and service id from the stored request JSON, then saves.
	 * If parsing fails, the request stays null and the later access throws inside the second try.
	 * That exception is caught, so the record is still saved with only what the caller set.
	 */
	private void saveErrorToDatabese(Assembly assembly, OrderResponseBean response) {
 		
		InboundRequest kamirequest=null;
 		try {
 			ObjectMapper mapper = new ObjectMapper();
			kamirequest= mapper.readValue(assembly.getRequestMessage(), InboundRequest.class);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
 		LOGGER.info("InboundRequest is sucessful !");
 		Gson gson = null;
		String gsonString = null;
		// The Gson copy is built only to log the parsed request.
		if (null != kamirequest ) {
			gson = new Gson();
			gsonString = gson.toJson(kamirequest);		
			LOGGER.info(" gsonString is {}", gsonString);
		}
 		 		
		LOGGER.info("Saving Kami request and response into DB");
		try {			
			List<OrderItem> orderItems;		
			orderItems = kamirequest.getOrderItem();
			assembly.setOrderId(kamirequest.getId());
			// With several order items, each pass overwrites the fields. For example, items A then
			// B leave B's name, service type and service id on the record.
			for (OrderItem orderItem : orderItems) {
				LOGGER.info("orderItem.getId() : " + orderItem.getId());
				LOGGER.info("orderItem.getName() :" + orderItem.getName());		
				LOGGER.info("orderItem.getServiceObject().getServiceType() :" + orderItem.getServiceObject().getServiceType());		
				assembly.setOrderName(orderItem.getName());
				assembly.setServiceType(orderItem.getServiceObject().getServiceType());
				assembly.setServiceId(orderItem.getServiceObject().getId());				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Request time is stamped here, after the order service has already replied.
		assembly.setRequestTime(new Date());
	 	String responseCode = assemblyRepository.save(assembly);
		LOGGER.info("DB response Code : " + responseCode);
	}

	/**
	 * Takes the same steps as the error helper, but the order fields come from the reply body
	 * parsed as an InboundRequest. It is called only after a "2222" reply, so response is non-null
	 * here.
	 */
	private void saveSuccessToDatabese(Assembly assembly, OrderResponseBean response) {
 		 		
		InboundRequest kamiresponse=null;
 		try {
 			ObjectMapper mapper = new ObjectMapper();
			kamiresponse= mapper.readValue(response.getOrderResponse(), InboundRequest.class);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
 		LOGGER.info("InboundRequest is sucessful !");
		Gson gson = null;
		String gsonString = null;
		if (null != kamiresponse ) {
			gson = new Gson();
			gsonString = gson.toJson(kamiresponse);		
			LOGGER.info(" gsonString is {}", gsonString);
		}
		LOGGER.info("Saving Kami request and response into DB");
		try {			
			List<OrderItem> orderItems;		
			orderItems = kamiresponse.getOrderItem();
			assembly.setOrderId(kamiresponse.getId());
			// As in the error helper, the last order item's values are the ones saved.
			for (OrderItem orderItem : orderItems) {
				LOGGER.info("orderItem.getId() : " + orderItem.getId());
				LOGGER.info("orderItem.getName() :" + orderItem.getName());		
				LOGGER.info("orderItem.getServiceObject().getServiceType() :" + orderItem.getServiceObject().getServiceType());		
				assembly.setOrderName(orderItem.getName());
				assembly.setServiceType(orderItem.getServiceObject().getServiceType());
				assembly.setServiceId(orderItem.getServiceObject().getId());				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		assembly.setRequestTime(new Date());
	 	String responseCode = assemblyRepository.save(assembly);
		LOGGER.info("DB response Code : " + responseCode);
	}
	
	
}
