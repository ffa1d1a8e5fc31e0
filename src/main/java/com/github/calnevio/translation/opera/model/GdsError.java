/*
 * Holds one error element of a reply: its text content plus errorCode and elementId attributes,
 * read through getters.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
class GdsError {
    @XmlAttribute
    private String errorCode;

    @XmlAttribute
    private String elementId;

    /**
     * Bound to the element's text content, not to a child element.
     */
    @XmlValue
    private String message;

    public GdsError() {

    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getElementId() {
        return elementId;
    }

    public String getMessage() {
        return message;
    }
}
