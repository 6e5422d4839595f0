/*
 * Renders the catalog, dashboard, notification and order form pages through MockMvc over rows
 * saved straight into the repositories, then checks the HTML for the values and links it should
 * hold. stored builds an Assembly whose order id, service id and request and response bodies all
 * derive from one UUID. That lets each test find its own row in pages that list the whole shared
 * database. Nothing here sends an order, so no gateway process is needed.
 */
package org.albebex.som;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.UUID;

import org.albebex.som.entity.Assembly;
import org.albebex.som.entity.SomNotificationEntity;
import org.albebex.som.entity.TmfNotification;
import org.albebex.som.repository.AssemblyRepository;
import org.albebex.som.repository.SomNotificationRepository;
import org.albebex.som.repository.TmfNotificationRepository;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class PagesTest {

	/**
	 * Prefix of every catalog page URL below, spelt as the controllers map it.
	 */
	static final String CATALOG = "/serivceOrderManager/catalog";

	@Autowired
	MockMvc mvc;

	@Autowired
	AssemblyRepository assemblyRepository;

	@Autowired
	TmfNotificationRepository tmfNotificationRepository;

	@Autowired
	SomNotificationRepository somNotificationRepository;

	Assembly stored(String orderId) {
		Assembly assembly = new Assembly();
		assembly.setOrderId(orderId);
		// A TmfNotification links to an assembly through this service id, via its extServiceId, as
		// the catalog test relies on.
		assembly.setServiceId("svc-" + orderId);
		assembly.setRequestMessage("{\"request\":\"req-" + orderId + "\"}");
		assembly.setResponseMessage("{\"response\":\"res-" + orderId + "\"}");
		// save fills traceId, which the tests then use in page URLs.
		assemblyRepository.save(assembly);
		return assembly;
	}

	@Test
	void dashboardShowsCountsByStatus() throws Exception {
		stored(UUID.randomUUID().toString());
		mvc.perform(get("/dish/serivceOrderManager/dashboard")).andExpect(status().isOk())
				.andExpect(content().string(containsString("&quot;label&quot;:&quot;NEW&quot;")));
	}

	@Test
	void catalogListsAssembliesWithTheirNotificationsAndFiltersByOrderId() throws Exception {
		String wanted = UUID.randomUUID().toString();
		String other = UUID.randomUUID().toString();
		Assembly assembly = stored(wanted);
		stored(other);
		// The notification joins to the assembly only because its extServiceId matches the
		// assembly's service id. Its event type is made unique so the page can be checked to show
		// it with the right row.
		TmfNotification notification = new TmfNotification();
		notification.setExtServiceId(assembly.getServiceId());
		notification.setEventType("type-" + wanted);
		notification.setOrderStatus("completed");
		tmfNotificationRepository.save(notification);

		// Without a keyword, every row is listed, so both order ids appear.
		mvc.perform(get(CATALOG + "/northbound")).andExpect(status().isOk())
				.andExpect(content().string(containsString(wanted))).andExpect(content().string(containsString(other)));
		// With a keyword equal to one order id, only that row shows, with links to its request
		// page and delete action built from its traceId.
		mvc.perform(get(CATALOG + "/northbound").param("keyword", wanted)).andExpect(status().isOk())
				.andExpect(content().string(containsString(CATALOG + "/specificationsReq/" + assembly.getTraceId())))
				.andExpect(content().string(containsString(CATALOG + "/specifications/delete/" + assembly.getTraceId())))
				.andExpect(content().string(containsString("type-" + wanted)))
				.andExpect(content().string(not(containsString(other))));
	}

	@Test
	void notificationPageListsStoredNotifications() throws Exception {
		SomNotificationEntity notification = new SomNotificationEntity();
		notification.setEventId(UUID.randomUUID().toString());
		somNotificationRepository.save(notification);
		// The notification page is also expected to link to the listener registration endpoint.
		mvc.perform(get(CATALOG + "/notification")).andExpect(status().isOk())
				.andExpect(content().string(containsString(notification.getEventId())))
				.andExpect(content().string(containsString("/listenerconfig/io")));
	}

	@Test
	void requestAndResponsePagesShowTheStoredJson() throws Exception {
		String orderId = UUID.randomUUID().toString();
		Assembly assembly = stored(orderId);
		// The request and response pages look up the row by traceId and show its stored JSON text.
		mvc.perform(get(CATALOG + "/specificationsReq/" + assembly.getTraceId())).andExpect(status().isOk())
				.andExpect(content().string(containsString("req-" + orderId)));
		mvc.perform(get(CATALOG + "/specificationsRes/" + assembly.getTraceId())).andExpect(status().isOk())
				.andExpect(content().string(containsString("res-" + orderId)));
	}

	@Test
	void deleteRemovesTheAssembly() throws Exception {
		String orderId = UUID.randomUUID().toString();
		Assembly assembly = stored(orderId);
		// The delete link is a GET. It answers with a page that no longer lists the order id.
		mvc.perform(get(CATALOG + "/specifications/delete/" + assembly.getTraceId())).andExpect(status().isOk())
				.andExpect(content().string(not(containsString(orderId))));
		// The repository's findById is expected to return null for a deleted id; an empty Optional
		// would fail this check.
		assertEquals(null, assemblyRepository.findById(assembly.getTraceId()));
	}

	@Test
	void orderFormPostsToTheOrderActions() throws Exception {
		// The form must carry both posting targets that OrderGatewayTest uses, the
		// urlsuspendresume field, and the cease and resume action values.
		mvc.perform(get(CATALOG + "/northbound/create-order")).andExpect(status().isOk())
				.andExpect(content().string(containsString("action=\"" + CATALOG + "/specifications/push\"")))
				.andExpect(content().string(containsString("action=\"" + CATALOG + "/suspendresume\"")))
				.andExpect(content().string(containsString("name=\"urlsuspendresume\"")))
				.andExpect(content().string(containsString("value=\"cease\"")))
				.andExpect(content().string(containsString("value=\"resume\"")));
	}
}
