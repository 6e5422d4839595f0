/*
 * Runs the order actions end to end against a separate gateway process started from
 * stubs/kami_gateway.py. The process starts once before all tests and is stopped after them. Each
 * test posts form parameters to the controllers through MockMvc; the controllers call the gateway
 * over HTTP with the shared RestTemplate. The test then finds the stored Assembly row by its exact
 * request text and checks its operation, response code and ids. provide is the common setup:
 * cease, suspend, resume and the listener test all act on an order it creates. One test swaps the
 * RestTemplate's request factory for a mock server and restores the original afterwards, because
 * every other test in the context shares that bean.
 */
package org.albebex.som;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.Socket;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.albebex.som.beans.OrderResponseBean;
import org.albebex.som.entity.Assembly;
import org.albebex.som.repository.AssemblyService;
import org.albebex.som.repository.SomNotifyService;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.client.RestTemplate;

/**
 * The order jobs against the gateway's stand-in from stubs/, on the port that somconfig.properties names.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class OrderGatewayTest {

	/**
	 * Base URL of the gateway's service order resource. Cease URLs append a service id and an
	 * orderId query parameter.
	 */
	static final String GATEWAY = "http://localhost:31751/api/serviceOrder/";
	static final String SUCCESS = "views/order/successOrder";
	static final String FAILED = "views/order/failedOrder";

	static Process gateway;

	@Autowired
	MockMvc mvc;

	@Autowired
	AssemblyService assemblyService;

	@Autowired
	SomNotifyService somNotifyService;

	@Autowired
	RestTemplate restTemplate;

	@LocalServerPort
	int port;

	@BeforeAll
	static void startGateway() throws Exception {
		gateway = new ProcessBuilder("python3", "stubs/kami_gateway.py").inheritIO().start();
		// Waits until the gateway accepts TCP connections, polling every 100 ms for up to 100
		// tries, about ten seconds. If it never answers, the loop simply ends without raising an
		// error.
		for (int i = 0; i < 100; i++) {
			// A successful connect is closed at once by try-with-resources, and the method
			// returns.
			try (Socket socket = new Socket("127.0.0.1", 31751)) {
				return;
			} catch (Exception notYet) {
				Thread.sleep(100);
			}
		}
	}

	@AfterAll
	static void stopGateway() {
		gateway.destroy();
	}

	ResultActions push(String action, String payload) throws Exception {
		return mvc.perform(post("/serivceOrderManager/catalog/specifications/push").param("action", action).param("payload", payload));
	}

	ResultActions listener(String action, String payload) throws Exception {
		return mvc.perform(post("/listenerconfig/io").param("action", action).param("payload", payload));
	}

	List<Assembly> rows(String requestMessage) {
		// Matches the whole request message, which each test makes unique with a random UUID, so
		// the list holds the row this test caused.
		return assemblyService.findAll().stream().filter(a -> requestMessage.equals(a.getRequestMessage())).collect(Collectors.toList());
	}

	/** Provides an order of two items and returns the stored row. */
	Assembly provide(String name) throws Exception {
		// Only the second item carries the name and serviceType CFS. The assertions below show
		// that the stored row takes its order name, service type and service id from that second
		// item, not the first.
		String order = "{\"serviceOrderItem\":["
				+ "{\"id\":\"1\",\"name\":\"first-" + name + "\",\"action\":\"add\",\"service\":{\"serviceType\":\"RFS\",\"serviceSpecification\":{\"id\":\"sp\",\"name\":\"fibre\"}}},"
				+ "{\"id\":\"2\",\"name\":\"" + name + "\",\"action\":\"add\",\"service\":{\"serviceType\":\"CFS\"}}]}";
		// The success view's model holds the gateway's raw reply under orderResponse.
		OrderResponseBean response = (OrderResponseBean) push("provide", order).andExpect(view().name(SUCCESS))
				.andReturn().getModelAndView().getModel().get("orderResponse");
		JsonNode reply = new ObjectMapper().readTree(response.getOrderResponse());
		Assembly row = rows(order).get(0);
		assertEquals("provide", row.getOperation());
		assertEquals("acknowledged", row.getResponseCode());
		// The stored order and service ids come from the gateway's reply, so they are compared
		// with the parsed reply rather than with literals. /serviceOrderItem/1 is the JSON pointer
		// to the second item.
		assertEquals(reply.get("id").asText(), row.getOrderId());
		assertEquals(name, row.getOrderName());
		assertEquals("CFS", row.getServiceType());
		assertEquals(reply.at("/serviceOrderItem/1/service/id").asText(), row.getServiceId());
		return row;
	}

	@Test
	void provideStoresTheGatewaysOrderAndABadPayloadFails() throws Exception {
		provide(UUID.randomUUID().toString());

		String notJson = "not json " + UUID.randomUUID();
		// Unparseable input still produces a stored row, whose response code is fail.
		push("provide", notJson).andExpect(view().name(FAILED));
		assertEquals("fail", rows(notJson).get(0).getResponseCode());
	}

	@Test
	void ceaseStoresACeaseOfTheProvidedOrderAndAnUnknownServiceFails() throws Exception {
		Assembly provided = provide(UUID.randomUUID().toString());
		// The cease payload is a full URL built from the provided row, for example GATEWAY +
		// "S-1?orderId=O-1".
		String url = GATEWAY + provided.getServiceId() + "?orderId=" + provided.getOrderId();
		push("cease", url).andExpect(view().name(SUCCESS));
		Assembly ceased = rows(url).get(0);
		assertEquals("cease", ceased.getOperation());
		assertEquals("acknowledged", ceased.getResponseCode());
		// The cease URL contains neither the name nor the type, so the cease row must take them
		// from the earlier provide row.
		assertEquals(provided.getOrderName(), ceased.getOrderName());
		assertEquals(provided.getServiceType(), ceased.getServiceType());

		// An unknown service id makes the gateway answer 404. The failed page shows the code as a
		// quoted JSON string, HTML-escaped as &quot;.
		push("cease", GATEWAY + "unknown-" + UUID.randomUUID() + "?orderId=" + provided.getOrderId())
				.andExpect(view().name(FAILED)).andExpect(content().string(containsString("&quot;404&quot;")));
	}

	/** A gateway that answers a cease with 200 and a body instead of 204; the stand-in never does. */
	@Test
	void ceaseAnsweredWithAnotherSuccessStatusFailsWithTheGatewaysBody() throws Exception {
		String url = GATEWAY + "S1?orderId=O1";
		// bindTo replaces the template's request factory, so the original is saved here and
		// restored in finally. Otherwise later tests would reach the mock server instead of the
		// gateway.
		ClientHttpRequestFactory gatewayFactory = restTemplate.getRequestFactory();
		MockRestServiceServer.bindTo(restTemplate).build().expect(requestTo(url))
				.andRespond(withSuccess("{\"state\":\"inProgress\"}", MediaType.APPLICATION_JSON));
		try {
			push("cease", url).andExpect(view().name(FAILED)).andExpect(content().string(containsString("inProgress")));
		} finally {
			restTemplate.setRequestFactory(gatewayFactory);
		}
	}

	@Test
	void suspendAndResumeStoreARowEach() throws Exception {
		Assembly provided = provide(UUID.randomUUID().toString());
		for (String action : new String[] { "suspend", "resume" }) {
			// Each payload's state is unique, so rows(payload) finds only this action's row and
			// the page can be checked to echo it.
			String payload = "{\"state\":\"" + action + "-" + UUID.randomUUID() + "\"}";
			// The suspend and resume URL is the service's resource without an orderId, yet the
			// stored row must still get the provided order's id.
			mvc.perform(post("/serivceOrderManager/catalog/suspendresume").param("action", action).param("payload", payload)
					.param("urlsuspendresume", GATEWAY + provided.getServiceId()))
					.andExpect(view().name(SUCCESS)).andExpect(content().string(containsString(action + "-")));
			Assembly row = rows(payload).get(0);
			assertEquals(action, row.getOperation());
			assertEquals(provided.getOrderId(), row.getOrderId());
		}
	}

	@Test
	void registeredListenerReceivesNotificationsUntilDeregistered() throws Exception {
		// The callback points at this application's own notification endpoint on the random port,
		// so the gateway's events land in the notification table.
		String callback = "http://localhost:" + port + "/notificationManager/notification/som/io";
		OrderResponseBean registered = (OrderResponseBean) listener("register", "{\"callback\": \"" + callback + "\"}")
				.andExpect(view().name(SUCCESS)).andReturn().getModelAndView().getModel().get("orderResponse");
		String listenerId = new ObjectMapper().readTree(registered.getOrderResponse()).get("id").asText();
		// A register body without a callback makes the gateway answer 400, which the failed page
		// shows escaped.
		listener("register", "{}").andExpect(view().name(FAILED)).andExpect(content().string(containsString("&quot;400&quot;")));

		Assembly provided = provide(UUID.randomUUID().toString());
		boolean notified = false;
		// Notifications arrive asynchronously, so the test polls up to 100 times at 100 ms for one
		// that names the provided order id.
		for (int i = 0; i < 100 && !notified; i++) {
			Thread.sleep(100);
			notified = somNotifyService.findAll().stream().anyMatch(n -> provided.getOrderId().equals(n.getServiceOrderId()));
		}
		assertTrue(notified);

		listener("deregister", listenerId).andExpect(view().name(SUCCESS));
		// The second deregister of the same id must fail, which shows that the first one removed
		// the listener.
		listener("deregister", listenerId).andExpect(view().name(FAILED));
	}
}
