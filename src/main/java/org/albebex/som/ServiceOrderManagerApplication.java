/*
 * Boots the Spring application from this package, so component scanning covers org.albebex.som and
 * its subpackages, and exposes one RestTemplate bean that other beans can inject.
 */
package org.albebex.som;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

@SpringBootApplication
public class ServiceOrderManagerApplication {

	public static void main(String[] args) {
		SpringApplication.run(ServiceOrderManagerApplication.class, args);
	}

	/**
	 * The RestTemplate that OrderServiceImpl and NotificationServiceImpl send their KAMI calls with.
	 */
	@Bean
	public RestTemplate restTemplate() {
		return new RestTemplate();
	}

}
