/*
 * Carries the comment or trace payload of a guest requests message; each one-argument constructor
 * fills just one of the two lists and leaves the other null, while the no-argument constructor
 * leaves both null for JAXB unmarshalling.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class GuestRequests {
    @XmlElement(name = "Comments", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private CommentList commentList;
    @XmlElement(name = "Traces", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private TraceList traceList;

    public GuestRequests(Comment comment) {
        this.commentList = CommentList.comment(comment);
    }

    public GuestRequests(Trace trace) {
        this.traceList = TraceList.trace(trace);
    }

    public GuestRequests() {
    }

    public CommentList getCommentList() {
        return this.commentList;
    }

    public TraceList getTraceList() {
        return this.traceList;
    }
}
