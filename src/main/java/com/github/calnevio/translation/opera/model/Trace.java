/*
 * Maps a trace note in the HotelCommon namespace: department and resolved are attributes, and the
 * text and trace ID are child elements. The fluent setters cover department, text and traceId. The
 * resolved flag has no setter here, so it comes only from parsed XML.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Trace {

    @XmlAttribute
    private String department;

    /**
     * A primitive, so it is false when the attribute is absent or when no XML was read.
     */
    @XmlAttribute
    private boolean resolved;

    /**
     * Plain String elements, not the Text or UniqueID types used elsewhere in this package.
     */
    @XmlElement(name = "Text", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private String text;

    @XmlElement(name = "TraceId", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private String traceId;

    /** Builder pattern **/
    public static Trace builder() {
        return new Trace();
    }

    public Trace build() {
        return this;
    }

    public Trace department(String department) {
        this.department = department;
        return this;
    }

    /**
     * The builder methods can be called in any order, and each overwrites its field.
     */
    public Trace traceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public Trace text(String text) {
        this.text = text;
        return this;
    }

    public String getDepartment() {
        return department;
    }

    public boolean isResolved() {
        return resolved;
    }

    public String getText() {
        return text;
    }

    public String getTraceId() {
        return traceId;
    }
}
