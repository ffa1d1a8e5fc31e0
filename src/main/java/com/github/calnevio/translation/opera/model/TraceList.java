/*
 * Package-private wrapper that JAXB maps to repeated Trace elements, with a factory for the common
 * one-trace case.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
class TraceList {

    @XmlElement(name = "Trace", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private Trace[] traces;

    /**
     * Wraps the given trace in a new one-element array. A null trace gives an array holding one
     * null.
     */
    public static TraceList trace(Trace trace) {
        TraceList traceList = new TraceList();
        traceList.traces = new Trace[] { trace };
        return traceList;
    }

    /**
     * JAXB creates instances through this no-argument constructor before filling fields.
     */
    public TraceList() {
    }

    public Trace[] getTraces() {
        return traces;
    }
}
