/*
 * Boots the whole application on a random port, drives its controllers through MockMvc, and then
 * checks the database through the repository beans. One test posts a gateway event to the
 * notification endpoint and reads the stored row back by its event id. Another saves an Assembly
 * with a raw request and expects the service specification endpoint to rebuild it as JSON. Each
 * test makes its ids from random UUIDs, so rows left in the shared database by earlier runs or by
 * other tests don't match.
 */
package org.albebex.som;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.UUID;

import org.albebex.som.entity.Assembly;
import org.albebex.som.entity.SomNotificationEntity;
import org.albebex.som.exception.AssemblyNotFound;
import org.albebex.som.repository.AssemblyRepository;
import org.albebex.som.repository.SomNotifyService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class ApplicationTest {

	@Autowired
	MockMvc mvc;

	@Autowired
	AssemblyRepository assemblyRepository;

	@Autowired
	SomNotifyService somNotifyService;

	static String unique() {
		return UUID.randomUUID().toString();
	}

	SomNotificationEntity notificationWithEventId(String eventId) {
		// Scans every stored notification instead of querying by event id. It returns null when
		// none matches, which the test uses to prove an event was dropped.
		return somNotifyService.findAll().stream().filter(n -> eventId.equals(n.getEventId())).findFirst().orElse(null);
	}

	@Test
	void employeesAnswersSomething() throws Exception {
		mvc.perform(get("/employees")).andExpect(status().isOk()).andExpect(content().string("something"));
	}

	@Test
	void gatewayEventIsStoredAndOneWithoutEventIsNot() throws Exception {
		String eventId = unique();
		// The nested event is flattened into separate columns: the serviceOrder's id and state,
		// and the single item's id, state and errorMessage.
		String body = "{\"eventId\":\"" + eventId + "\",\"eventTime\":\"2026-12-16T10:00:00Z\",\"eventType\":\"ServiceOrderStateChangeNotification\","
				+ "\"event\":{\"serviceOrder\":{\"id\":\"SO-1\",\"state\":\"inProgress\",\"serviceOrderItem\":{\"id\":\"1\",\"state\":\"held\",\"errorMessage\":\"late\"}}}}";
		mvc.perform(post("/notificationManager/notification/som/io").contentType(MediaType.APPLICATION_JSON).content(body))
				.andExpect(status().isOk());
		SomNotificationEntity stored = notificationWithEventId(eventId);
		assertEquals("SO-1", stored.getServiceOrderId());
		assertEquals("inProgress", stored.getServiceOrderState());
		assertEquals("1", stored.getServiceOrderItemId());
		assertEquals("held", stored.getServiceOrderItemState());
		assertEquals("late", stored.getErrorMessage());
		assertEquals("2026-12-16T10:00:00Z", stored.getEventTime());
		assertEquals("ServiceOrderStateChangeNotification", stored.getEventType());
		// The stored response message must equal the posted body text exactly as it was sent.
		assertEquals(body, stored.getResponseMessage());
		// The body has an eventTime but no callbackTime, so the server must set this itself when
		// the event arrives.
		assertNotNull(stored.getCallbackTime());

		String lost = unique();
		// A body with only an eventId has no event object. perform then throws, and no row may be
		// stored for that id.
		assertThrows(Exception.class, () -> mvc.perform(post("/notificationManager/notification/som/io")
				.contentType(MediaType.APPLICATION_JSON).content("{\"eventId\":\"" + lost + "\"}")));
		assertEquals(null, notificationWithEventId(lost));
	}

	@Test
	void serviceSpecificationRebuildsTheStoredRequestWithItsItems() throws Exception {
		String name = unique();
		Assembly assembly = new Assembly();
		assembly.setRequestMessage("{\"externalId\":\"" + name + "\",\"serviceOrderItem\":[{\"id\":\"7\",\"name\":\"" + name
				+ "\",\"service\":{\"id\":\"S-7\",\"serviceType\":\"CFS\",\"serviceSpecification\":{\"id\":\"SP-9\",\"name\":\"Internet\"}}}]}");
		assemblyRepository.save(assembly);

		// getTraceId is read only after save, because the database assigns the id on insert.
		mvc.perform(get("/serviceSpecification/" + assembly.getTraceId())).andExpect(status().isOk())
				.andExpect(jsonPath("$.externalId").value(name))
				.andExpect(jsonPath("$.serviceOrderItem[0].name").value(name))
				.andExpect(jsonPath("$.serviceOrderItem[0].service.id").value("S-7"))
				.andExpect(jsonPath("$.serviceOrderItem[0].service.serviceType").value("CFS"))
				.andExpect(jsonPath("$.serviceOrderItem[0].service.serviceSpecification.id").value("SP-9"));

		// Long.MAX_VALUE is used as an id that no saved row is expected to carry. MockMvc wraps
		// the AssemblyNotFound that the controller throws in its own exception, so the test checks
		// getCause.
		Exception unknown = assertThrows(Exception.class, () -> mvc.perform(get("/serviceSpecification/" + Long.MAX_VALUE)));
		assertTrue(unknown.getCause() instanceof AssemblyNotFound);
	}
}
