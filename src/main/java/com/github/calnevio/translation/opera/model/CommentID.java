/*
 * Holds a typed identifier whose text becomes the element content and whose type becomes an
 * attribute, built through builder(), internal() and build().
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

public class CommentID {

    @XmlValue
    private String value;

    @XmlAttribute
    private String type;

    /**
     * Default Constructor
     */
    public CommentID() {
        // Default Constructor
    }

    public static CommentID builder() {
        return new CommentID();
    }

    public CommentID build() {
        return this;
    }

    /**
     * Sets the type to INTERNAL even when the value is null or empty, and in that case keeps any
     * earlier value instead of clearing it.
     */
    public CommentID internal(String value) {
        this.type = "INTERNAL";

        if (value == null || value.isEmpty())
            return this;
        
        this.value = value;
        return this;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
