/*
 * Describes an identity document by type, number and primary flag, all written as attributes;
 * defaultPassport() is the only setter and fills all three at once.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class DocumentID {

    @XmlAttribute
    private String documentType;

    @XmlAttribute
    private String documentNumber;

    @XmlAttribute
    private boolean primary;

    /**
     * Default Constructor
     */
    public DocumentID() {
        // Default Constructor
    }

    public static DocumentID builder() {
        return new DocumentID();
    }

    public DocumentID build() {
        return this;
    }

    /**
     * Sets the type to PASSPORT and marks the document primary, storing the number as given, null
     * included. Without this call, primary stays false and the other two fields stay null.
     */
    public DocumentID defaultPassport(String documentNumber) {

        this.documentNumber = documentNumber;
        this.documentType = "PASSPORT";
        this.primary = true;

        return this;
    }

    public String getDocumentType() {
        return this.documentType;
    }

    public String getDocumentNumber() {
        return this.documentNumber;
    }

    public boolean isPrimary() {
        return primary;
    }
}
