/*
 * Feature entry carried as the Feature and Description XML attributes, built fluently with
 * value(...) and description(...).
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAttribute;

import lombok.Getter;

@Getter
public class Feature {

    @XmlAttribute(name = "Feature")
    private String value;

    @XmlAttribute(name = "Description")
    private String description;

    public static Feature builder() {
        return new Feature();
    }

    public Feature build() {
        return this;
    }

    /**
     * The Java name value maps to the XML attribute named Feature.
     */
    public Feature value(String value) {
        this.value = value;
        return this;
    }

    public Feature description(String description) {
        this.description = description;
        return this;
    }

}
