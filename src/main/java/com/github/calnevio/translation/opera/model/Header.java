/*
 * Wraps the SOAP header's OGHeader element; ogHeader sets it and returns the same header, so it
 * can be chained while building an envelope.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;

@Getter
@XmlAccessorType(XmlAccessType.FIELD)
public class Header {

    @XmlElement(name = "OGHeader")
    private OGHeader ogHeader;

    public Header ogHeader(OGHeader ogHeader) {
        this.ogHeader = ogHeader;
        return this;
    }
}
