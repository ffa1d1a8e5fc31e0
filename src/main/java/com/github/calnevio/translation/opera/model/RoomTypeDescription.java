/*
 * Package-private wrapper for a room type's description that binds only its Text child in the
 * HotelCommon namespace.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
class RoomTypeDescription {
    @XmlElement (name = "Text",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private Text text;

    /**
     * JAXB uses this no-arg constructor to create the object while unmarshalling.
     */
    public RoomTypeDescription() {
    }

    public Text getText() {
        return text;
    }
}
