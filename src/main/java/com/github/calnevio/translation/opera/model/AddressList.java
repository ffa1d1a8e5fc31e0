/*
 * Receives the repeated NameAddress elements of the Name namespace as one array, which JAXB fills
 * straight into the field.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AddressList {

    @XmlElement(name = "NameAddress", namespace = "http://webservices.micros.com/og/4.3/Name/")
    private NameAddress[] nameAddresses;
}
