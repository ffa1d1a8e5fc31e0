/*
 * Holds a person's first and last name read from XML. There are no setters, so values arrive only
 * through unmarshalling of the annotated fields.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlElement;

public class Name {
    @XmlElement(name = "firstName", namespace = "http://webservices.micros.com/og/4.3/Common/")
    private String firstName;

    @XmlElement(name = "lastName", namespace = "http://webservices.micros.com/og/4.3/Common/")
    private String lastName;
    
    public Name(){
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
