/*
 * Maps an OWS Result element: the resultStatusFlag attribute plus optional Text and GDSError
 * children from the Common namespace, read through isSuccess and errorMessage.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * The Result of an OWS operation: SUCCESS, or FAIL with the message OPERA gives.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Result {

    @XmlAttribute
    private String resultStatusFlag;

    @XmlElement(name = "Text", namespace = "http://webservices.micros.com/og/4.3/Common/")
    private CommentText text;

    @XmlElement(name = "GDSError", namespace = "http://webservices.micros.com/og/4.3/Common/")
    private GdsError gdsError;

    /**
     * The comparison ignores case, so "success" also counts; a missing flag (null) gives false.
     */
    public boolean isSuccess() {
        return "SUCCESS".equalsIgnoreCase(resultStatusFlag);
    }

    /**
     * Prefers the Text element and falls back to the GDSError message, giving null when neither is
     * present; for a FAIL carrying both, the Text wins.
     */
    public String errorMessage() {
        if (text != null && text.getTextElement() != null) {
            return text.getTextElement();
        }
        return gdsError == null ? null : gdsError.getMessage();
    }
}
