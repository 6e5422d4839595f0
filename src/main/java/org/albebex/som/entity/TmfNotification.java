/*
 * Maps one row of tbl_tmf_notification through JPA. A row records an event's time, type and id,
 * the related instance, assembly and process identifiers, external order and service ids with
 * their statuses, and two payload texts. Field-level @Id means JPA accesses the fields directly,
 * so the explicit snake_case names in @Column decide the schema, not the field or accessor names.
 * The class declares no constructor, so the implicit no-argument one serves JPA and callers fill
 * instances through setters.
 */
package org.albebex.som.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table (name = "tbl_tmf_notification")
public class TmfNotification {
	
	// IDENTITY leaves numbering to the database's auto-increment column, so the id is only known
	// after the insert runs and stays null on unsaved instances.
	@Id
	@GeneratedValue (strategy = GenerationType.IDENTITY)
	private Integer id;
	
	@Column (name = "event_time")
	private String eventTime;
	
	@Column (name = "event_type")
	private String eventType;
	
	@Column (name = "event_id")
	private String eventId;
	
	@Column (name = "alm_instance_id")
	private String AlmInstanceId;
	@Column (name = "alm_assembly_name")
	private String AlmAssemblyName;
	
	@Column (name = "alm_process_id")
	private String AlmProcessId;
	
	@Column (name = "ext_order_id")
	private String extOrderId;
	
	@Column (name = "ext_service_id")
	private String extServiceId;
	
	@Column (name = "order_status")
	private String orderStatus;
	
	@Column (name = "service_status")
	private String serviceStatus;
	
	// columnDefinition makes the schema generator emit a text column, so payloads are not held to
	// a default varchar length; the definition goes unchanged into generated DDL, so it depends on
	// the database.
	@Column (name = "notification_payload", columnDefinition = "text")
	private String notificationPayload;
	
	// Stored in its own text column beside notificationPayload; each is set independently, and
	// either may be null.
	@Column (name = "kafka_notification_payload", columnDefinition = "text")
	private String kafkaNotificationPayload;

	public String getKafkaNotificationPayload() {
		return kafkaNotificationPayload;
	}

	public void setKafkaNotificationPayload(String kafkaNotificationPayload) {
		this.kafkaNotificationPayload = kafkaNotificationPayload;
	}

	public Integer getId() {
		return id;
	}

	public String getEventTime() {
		return eventTime;
	}

	public String getEventType() {
		return eventType;
	}

	public String getEventId() {
		return eventId;
	}

	public String getAlmInstanceId() {
		return AlmInstanceId;
	}

	public String getAlmAssemblyName() {
		return AlmAssemblyName;
	}

	public String getAlmProcessId() {
		return AlmProcessId;
	}

	public String getExtOrderId() {
		return extOrderId;
	}

	public String getExtServiceId() {
		return extServiceId;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getServiceStatus() {
		return serviceStatus;
	}

	public String getNotificationPayload() {
		return notificationPayload;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setAlmInstanceId(String almInstanceId) {
		AlmInstanceId = almInstanceId;
	}

	public void setAlmAssemblyName(String almAssemblyName) {
		AlmAssemblyName = almAssemblyName;
	}

	public void setAlmProcessId(String almProcessId) {
		AlmProcessId = almProcessId;
	}

	public void setExtOrderId(String extOrderId) {
		this.extOrderId = extOrderId;
	}

	public void setExtServiceId(String extServiceId) {
		this.extServiceId = extServiceId;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public void setNotificationPayload(String notificationPayload) {
		this.notificationPayload = notificationPayload;
	}
}
