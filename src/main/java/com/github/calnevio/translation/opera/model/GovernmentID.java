/*
 * Holds a government ID as two XML attributes, the document type and number, set through a fluent
 * builder that returns the same instance.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
class GovernmentID {
    @XmlAttribute
    private String documentType;

    @XmlAttribute
    private String documentNumber;

    /**
     * Returns a new empty instance; build returns that same object.
     */
    public static GovernmentID builder() {
        return new GovernmentID();
    }

    public GovernmentID build() {
        return this;
    }

    public GovernmentID documentType(String documentType) {
        this.documentType = documentType;
        return this;
    }

    public GovernmentID documentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
        return this;
    }

    public GovernmentID() {

    }

    public String getDocumentType() {
        return documentType;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }
}
