/*
 * Renders the dashboard view after fetching chart data from the assembly service. It turns the
 * list into one JSON string and stores it under the assemblyStatusCount model attribute.
 */
package org.albebex.som.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.albebex.som.repository.AssemblyService;
import org.albebex.som.repository.ChartData;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class HomeController {
	
	@Autowired
	private AssemblyService assemblyService;
		
	
	private Logger LOGGER = LoggerFactory.getLogger(getClass());	
	

	@RequestMapping("/dish/serivceOrderManager/dashboard")
	public String somDashoard(Model model) throws JsonProcessingException {
		LOGGER.info("HomeController.somDashoard()");
		
		List<ChartData> assemblyStatus =assemblyService.getAssemblyStatus();	
		// A new mapper is built on each request. A serialization failure is thrown out of the
		// handler as JsonProcessingException instead of rendering the page.
		ObjectMapper objectMapper = new ObjectMapper();	 
		String jsonString = objectMapper.writeValueAsString(assemblyStatus);

		model.addAttribute("assemblyStatusCount",jsonString);
		return "views/main/dashboard";
	}
}
