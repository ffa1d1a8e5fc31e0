/*
 * Carries one TextElement string in the Common namespace; Comment creates it with
 * builder().textElement(...).build() when its text is set and reads it back through
 * getTextElement().
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
class CommentText {

    @XmlElement(name = "TextElement", namespace = "http://webservices.micros.com/og/4.3/Common/")
    private String textElement;

    /**
     * Default Constructor
     */
    public CommentText() {
        // Default Constructor
    }

    public static CommentText builder() {
        return new CommentText();
    }

    public CommentText build() {
        return this;
    }

    /**
     * Stores the value as given, including null or empty strings, and returns this instance for
     * chaining.
     */
    public CommentText textElement(String textElement) {
        this.textElement = textElement;
        return this;
    }

    public String getTextElement() {
        return this.textElement;
    }
}
