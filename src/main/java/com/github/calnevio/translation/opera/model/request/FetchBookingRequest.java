/*
 * Builds the JAXB body for fetching a booking, naming the reservation either by confirmation
 * number or by reservation name ID. The static confirmationNumber and resvNumber factories each
 * fill one of the two fields and leave the other null. The null-safe getters at the end read the
 * two fields back. Setter calls on the resulting instance change it in place.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.ConfirmationNumber;
import com.github.calnevio.translation.opera.model.ResvNameId;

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
@XmlRootElement(name = "FetchBookingRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class FetchBookingRequest {
    @XmlElement(name = "ConfirmationNumber")
    private ConfirmationNumber confirmationNumber;
    @XmlElement(name = "ResvNameId")
    private ResvNameId resvNameId;
    @XmlAttribute
    @Getter(AccessLevel.PRIVATE)
    private final String xmlns = "http://webservices.micros.com/ows/5.1/Reservation.wsdl";

    public static FetchBookingRequest builder() {
        return new FetchBookingRequest();
    }

    public FetchBookingRequest build() {
        return this;
    }

    /**
     * Goes through the constructor, so the confirmation number is the only field set.
     */
    public static FetchBookingRequest confirmationNumber(String confirmationNumber) {
        return new FetchBookingRequest(confirmationNumber);
    }

    public FetchBookingRequest(String confirmationNumber) {
        this.confirmationNumber = ConfirmationNumber.builder().value(confirmationNumber);
    }

    public FetchBookingRequest resvNameId(ResvNameId resvNameId) {
        this.resvNameId = resvNameId;
        return this;
    }

    /**
     * Chains builder, resvNameId and build on one instance, leaving confirmationNumber null.
     */
    public static FetchBookingRequest resvNumber(String resvNumber) {
        return builder().resvNameId(ResvNameId.builder().value(resvNumber).build()).build();
    }

    public String getConfNumber() {
        return confirmationNumber == null ? null : confirmationNumber.getValue();
    }

    /**
     * Returns the reservation name ID's value, not the confirmation number, and null when that
     * field is unset.
     */
    public String getConfID() {
        return resvNameId == null ? null : resvNameId.getValue();
    }
}
