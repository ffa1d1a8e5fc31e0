/*
 * Holds a reservation identifier as a UniqueID element whose text is the id and whose type and
 * source attributes qualify it.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlValue;

class InternalReservationId {

    @XmlElement(name = "UniqueID", namespace = "http://webservices.micros.com/og/4.3/Common/")
    private UniqueId uniqueId;

    /**
     * Builds the form used in requests: type INTERNAL, source RESV_NAME_ID and the given id as
     * element text. The outer class can assign UniqueId's private fields because the class is
     * nested.
     */
    InternalReservationId(String extId) {
        uniqueId = new UniqueId();
        uniqueId.type = "INTERNAL";
        uniqueId.source = "RESV_NAME_ID";
        uniqueId.value = extId;
    }

    /**
     * No-argument constructor for JAXB, which fills uniqueId while unmarshalling.
     */
    public InternalReservationId() {
    }

    public UniqueId getUniqueId() {
        return uniqueId;
    }

    static class UniqueId {

        @XmlAttribute(name = "type")
        private String type;
        @XmlAttribute(name = "source")
        private String source;
        @XmlValue
        private String value;

        public UniqueId() {
        }

        public String getType() {
            return type;
        }

        public String getSource() {
            return source;
        }

        public String getValue() {
            return value;
        }
    }
}
