/*
 * Maps one som_catalog row for JPA: the order and service ids, the operation and outcome, the
 * request and reply bodies, and when the request was made. The database fills traceId on insert,
 * so it has no setter and reads null until the entity is saved. The tests read it after save to
 * build page URLs. The notification list is kept only in memory and never written back.
 */
package org.albebex.som.entity;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Row in som_catalog: one request sent to KAMI (provide, cease, suspend or resume) and its reply.
 */
@Entity
@Table (name = "som_catalog")
public class Assembly {

	// The database assigns trace_id on insert.
	@Id
	@GeneratedValue (strategy = GenerationType.IDENTITY)
	@Column (name = "trace_id")
	private Long traceId;

	// Filled from the id in the gateway's reply, and the catalog's keyword filter matches on it.
	@Column (name = "order_id")
	private String orderId;

	@Column (name = "order_name")
	private String orderName;

	@Column (name = "service_id")
	private String serviceId;

	@Column (name = "service_type")
	private String serviceType;

	// The dashboard groups rows by this value to show its counts.
	@Column (name = "status")
	private String status;

	// Provide and cease rows hold "acknowledged" on success. A provide whose payload is not JSON
	// holds "fail", as the gateway tests check.
	@Column (name = "response_code")
	private String responseCode;

	@Column (name = "operation")
	private String operation;

	// Stored as a large object because a full request body can be longer than an ordinary string
	// column allows.
	@Lob
	@Column (name = "request_message")
	private String requestMessage;

	// Large object for the same reason: the gateway's whole reply is kept here.
	@Lob
	@Column (name = "response_message")
	private String responseMessage;

	@Column (name = "request_time")
	private Date requestTime;

	// Attached by the catalog page from tbl_tmf_notification; not a column.
	@Transient
	private List<TmfNotification> tmfNotification;

	public Long getTraceId() {
		return traceId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getRequestMessage() {
		return requestMessage;
	}

	public void setRequestMessage(String requestMessage) {
		this.requestMessage = requestMessage;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public Date getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}

	public List<TmfNotification> getTmfNotification() {
		return tmfNotification;
	}

	public void setTmfNotification(List<TmfNotification> tmfNotification) {
		this.tmfNotification = tmfNotification;
	}

}
