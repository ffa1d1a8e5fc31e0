/*
 * Builds the JAXB body for creating a booking around a HotelReservation. Two boolean attributes
 * ask for the restriction and inventory checks to be overridden. The static hotelReservation
 * factory wraps a prepared reservation, while the no-argument constructor, used by JAXB, starts
 * from an empty HotelReservation.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.HotelReservation;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
@XmlRootElement(name = "CreateBookingRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class CreateBookingRequest {
    /**
     * Primitive booleans default to false and, as attributes, are always written. The XML
     * therefore carries both flags as "false" unless their setters are called.
     */
    @XmlAttribute
    private boolean overrideRestrictionCheck;
    @XmlAttribute
    private boolean overrideInventoryCheck;
    @XmlElement(name = "HotelReservation")
    private HotelReservation hotelReservation = new HotelReservation();
    @XmlAttribute
    @Getter(AccessLevel.PRIVATE)
    private final String xmlns = "http://webservices.micros.com/ows/5.1/Reservation.wsdl";

    public CreateBookingRequest build() {
        return this;
    }

    /**
     * Takes the reservation as given and replaces the empty default; passing null leaves the field
     * null.
     */
    public CreateBookingRequest(HotelReservation hotelReservation) {
        this.hotelReservation = hotelReservation;
    }

    public static CreateBookingRequest hotelReservation(HotelReservation hotelReservation) {
        return new CreateBookingRequest(hotelReservation);
    }

    public CreateBookingRequest overrideRestrictionCheck(boolean overrideRestrictionCheck) {
        this.overrideRestrictionCheck = overrideRestrictionCheck;
        return this;
    }

    public CreateBookingRequest overrideInventoryCheck(boolean overrideInventoryCheck) {
        this.overrideInventoryCheck = overrideInventoryCheck;
        return this;
    }
}
