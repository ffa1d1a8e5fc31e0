/*
 * Builds the JAXB body for a check-in call, holding the reservation to check in and an optional
 * credit card element, both in the advanced reservation namespace. Setters change and return the
 * same instance, and build() returns it unchanged.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.ReservationPayment;
import com.github.calnevio.translation.opera.model.ReservationRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Getter;

@Getter
@XmlRootElement(name = "CheckInRequest", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
@XmlAccessorType(XmlAccessType.FIELD)
public class CheckInRequest {
    @XmlAttribute
    private final String xmlns = "http://webservices.micros.com/og/4.3/ResvAdvanced/";
    @XmlElement(name = "ReservationRequest", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private ReservationRequest reservationRequest;
    /**
     * Serialized as CreditCardInfo; while it is null, JAXB leaves the element out of the XML.
     */
    @XmlElement(name = "CreditCardInfo", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private ReservationPayment.CreditCard creditCard;

    public static CheckInRequest builder() {
        return new CheckInRequest();
    }

    public CheckInRequest build() {
        return this;
    }

    /**
     * Replaces any earlier reservationRequest with one built from the given internal reservation
     * ID.
     */
    public CheckInRequest internalId(String id) {
        this.reservationRequest = ReservationRequest.builder().internalId(id).build();
        return this;
    }
}
