/*
 * Builds the JAXB body for a check-out call, which identifies the reservation only by its internal
 * ID. builder() and build() return the same mutable instance, and the xmlns field is written as an
 * attribute on the root element.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.ReservationRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Getter;

@Getter
@XmlRootElement(name = "CheckOutRequest", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
@XmlAccessorType(XmlAccessType.FIELD)
public class CheckOutRequest {
    @XmlAttribute
    private final String xmlns = "http://webservices.micros.com/og/4.3/ResvAdvanced/";
    @XmlElement(name = "ReservationRequest", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private ReservationRequest reservationRequest;

    public static CheckOutRequest builder() {
        return new CheckOutRequest();
    }

    public CheckOutRequest build() {
        return this;
    }

    /**
     * Each call replaces the reservation request, so only the last internal ID given is sent.
     */
    public CheckOutRequest internalId(String id) {
        this.reservationRequest = ReservationRequest.builder().internalId(id).build();
        return this;
    }
}
