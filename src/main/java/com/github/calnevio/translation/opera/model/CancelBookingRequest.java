/*
 * Builds the CancelBookingRequest element: the hotel reference comes from
 * HotelReference.getDefault at construction, the caller adds only the confirmation number, and
 * builder and build hand back the same mutable object.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CancelBookingRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class CancelBookingRequest {
    /**
     * Final and initialised, so it is written as an xmlns attribute carrying the Reservation WSDL
     * namespace on every request.
     */
    @XmlAttribute
    private final String xmlns = "http://webservices.micros.com/ows/5.1/Reservation.wsdl";
    @XmlElement(name = "HotelReference", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private final HotelReference hotelReference = HotelReference.getDefault();
    @XmlElement(name = "ConfirmationNumber", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private ConfirmationNumber confirmationNumber;

    public static CancelBookingRequest builder() {
        return new CancelBookingRequest();
    }

    public CancelBookingRequest build() {
        return this;
    }

    /**
     * Wraps the plain string in a ConfirmationNumber element, replacing any that was set before.
     */
    public CancelBookingRequest confirmationNumber(String confirmationNumber) {
        this.confirmationNumber = ConfirmationNumber.builder().value(confirmationNumber).build();
        return this;
    }
}
