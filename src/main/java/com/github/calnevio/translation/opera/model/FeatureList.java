/*
 * Wraps an array of Feature objects written as repeated Features elements in the HotelCommon
 * namespace.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;

@Getter
public class FeatureList {

    @XmlElement(name = "Features",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private Feature[] features;

    public FeatureList(Feature[] features) {
        this.features = features;
    }

    /**
     * The no-argument constructor lets JAXB create the object when reading XML.
     */
    public FeatureList() {
    }

}
