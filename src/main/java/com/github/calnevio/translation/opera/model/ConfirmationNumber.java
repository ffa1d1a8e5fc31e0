/*
 * Represents a confirmation number as element text, with a type attribute that is fixed to
 * INTERNAL for every instance; both value() and the protected setValue() set the text.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

public class ConfirmationNumber {

    @XmlValue
    private String value;

    /**
     * Final with a constant initializer, so getType() returns INTERNAL and no setter in this class
     * can change it.
     */
    @XmlAttribute
    private final String type = "INTERNAL";

    /**
     * Default Constructor
     */
    public ConfirmationNumber() {
        // Default Constructor
    }

    public static ConfirmationNumber builder() {
        return new ConfirmationNumber();
    }

    public ConfirmationNumber build() {
        return this;
    }

    public ConfirmationNumber value(String number) {
        this.value = number;
        return this;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return this.type;
    }

    protected void setValue(String value) {
        this.value = value;
    }
}
