/*
 * JAXB-bound reference number of a reservation in another system, marshalled as ReferenceNumber,
 * ReferenceType and LegNumber in the og/4.3 Reservation namespace, with a fluent builder for
 * outgoing requests.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;

@Getter
@XmlAccessorType(XmlAccessType.FIELD)
public class ExternalSystemNumber {

    @XmlElement(name = "ReferenceNumber",
            namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private String referenceNumber;

    @XmlElement(name = "ReferenceType",
            namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private String referenceType;

    /**
     * Has no fluent setter, so it is only filled when a reply is unmarshalled; while null, JAXB
     * leaves the element out.
     */
    @XmlElement(name = "LegNumber",
            namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private Integer legNumber;

    /**
     * builder() and build() work on one mutable instance; build() returns it unchanged.
     */
    public static ExternalSystemNumber builder() {
        return new ExternalSystemNumber();
    }

    public ExternalSystemNumber build() {
        return this;
    }

    public ExternalSystemNumber referenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
        return this;
    }

    public ExternalSystemNumber referenceType(String referenceType) {
        this.referenceType = referenceType;
        return this;
    }

}
