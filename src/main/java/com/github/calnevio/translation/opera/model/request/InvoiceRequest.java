/*
 * Models the InvoiceRequest root element of the ResvAdvanced service, which wraps one
 * ReservationRequest that identifies the reservation. The root element carries no namespace in its
 * annotation, but it sets xmlns to the ResvAdvanced namespace, and the child is qualified with
 * that namespace explicitly. The reservation comes either as a ready object or as an internal id
 * string.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.ReservationRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Invoice Request for the Opera ResvAdvanced web service.
 */
@XmlRootElement(name = "InvoiceRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class InvoiceRequest {
	
	@XmlAttribute
	private final String xmlns = "http://webservices.micros.com/og/4.3/ResvAdvanced/";
	
	@XmlElement(name = "ReservationRequest", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
	private ReservationRequest reservationRequest;

	public static InvoiceRequest builder() {
		return new InvoiceRequest();
	}

	public InvoiceRequest build() {
		return this;
	}

	/**
	 * Shares its field with internalId(...), so whichever setter runs last decides the reservation
	 * that is sent.
	 */
	public InvoiceRequest reservationRequest(ReservationRequest reservationRequest) {
		this.reservationRequest = reservationRequest;
		return this;
	}

	/**
	 * Builds a ReservationRequest holding only the given internal id, replacing any earlier
	 * reservation.
	 */
	public InvoiceRequest internalId(String id) {
		this.reservationRequest = ReservationRequest.builder().internalId(id).build();
		return this;
	}

	public String getXmlns() {
		return xmlns;
	}

	public ReservationRequest getReservationRequest() {
		return reservationRequest;
	}
	
}
