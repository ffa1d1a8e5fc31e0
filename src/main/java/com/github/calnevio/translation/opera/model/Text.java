/*
 * Maps an element whose only content is its text body, with a fluent builder for outgoing data.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class Text {

    /**
     * Holds the element's character content, not a child element.
     */
    @XmlValue
    private String text;

    /** Builder pattern **/
    public static Text builder() {
        return new Text();
    }

    public Text build() {
        return this;
    }

    public Text text(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }
}
