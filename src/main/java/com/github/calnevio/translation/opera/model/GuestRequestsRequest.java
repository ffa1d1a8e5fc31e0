/*
 * Builds the GuestRequestsRequest SOAP body that adds, updates or deletes a reservation's comments
 * or traces. A request starts from builder(), which already carries the default hotel reference,
 * gets a confirmation number, and then one of the add, update or delete methods turns it into the
 * finished request; build() returns the same object. The ActionType and RequestType wrappers
 * serialize as plain element text.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlValue;

@XmlRootElement(
        name = "GuestRequestsRequest",
        namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl"
)
@XmlAccessorType(XmlAccessType.FIELD)
public class GuestRequestsRequest {
    @XmlElement(name = "HotelReference", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private HotelReference hotelReference;
    @XmlElement(name = "ConfirmationNumber", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private ConfirmationNumber confirmationNumber;
    @XmlElement(name = "ActionType", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private GuestRequestsRequest.ActionType actionType;
    @XmlElement(name = "RequestType", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private GuestRequestsRequest.RequestType requestType;
    @XmlElement(name = "GuestRequests", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private GuestRequests guestRequests;

    public static GuestRequestsRequest builder() {
        return new GuestRequestsRequest();
    }

    public GuestRequestsRequest build() {
        return this;
    }

    /**
     * Reads the hotel code from OperaTranslation at construction time, so a request keeps whatever
     * value getHotelCode returned when it was created.
     */
    public GuestRequestsRequest() {
        this.hotelReference = HotelReference.getDefault();
    }

    /**
     * Wraps the raw string in a ConfirmationNumber element value.
     */
    public GuestRequestsRequest confirmationNumber(String confirmationNumber) {
        this.confirmationNumber = ConfirmationNumber.builder().value(confirmationNumber).build();
        return this;
    }

    public GuestRequestsRequest confirmationNumber(ConfirmationNumber number) {
        this.confirmationNumber = number;
        return this;
    }

    public GuestRequestsRequest actionType(String actionType) {
        this.actionType = new GuestRequestsRequest.ActionType(actionType);
        return this;
    }

    public GuestRequestsRequest requestType(String requestType) {
        this.requestType = new GuestRequestsRequest.RequestType(requestType);
        return this;
    }

    public GuestRequestsRequest guestRequests(Comment comment) {
        this.guestRequests = new GuestRequests(comment);
        return this;
    }

    public GuestRequestsRequest guestRequests(Trace trace) {
        this.guestRequests = new GuestRequests(trace);
        return this;
    }

    /**
     * Replaces the default set by the constructor; the add, update and delete methods do not carry
     * it into the request they return.
     */
    public GuestRequestsRequest hotelReference(HotelReference hotelReference) {
        this.hotelReference = hotelReference;
        return this;
    }

    /**
     * Returns a new request rather than changing this one: only the confirmation number is copied
     * over, so it must be set on this instance first, and a hotel reference set here is replaced
     * by the default. Action UPDATE with request type COMMENTS identifies the comment by
     * commentId.
     */
    public GuestRequestsRequest updateComment(String commentId, String newComment, String commentType) {
        return builder().actionType("UPDATE").requestType("COMMENTS").confirmationNumber(this.confirmationNumber).guestRequests(Comment.builder().commentId(commentId).bareText(newComment).commentType(commentType).build()).build();
    }

    public GuestRequestsRequest updateTrace(String traceId, String newTrace) {
        // The trace department comes from OperaTranslation.getDepartmentCode() at call time.
        return builder().actionType("UPDATE").requestType("TRACES").confirmationNumber(this.confirmationNumber).guestRequests(Trace.builder().traceId(traceId).department(OperaTranslation.getDepartmentCode()).text(newTrace).build()).build();
    }

    public GuestRequestsRequest addComment(String newComment, String commentType) {
        // No comment id is set, so the new comment carries only its text and type.
        return builder().actionType("ADD").requestType("COMMENTS").confirmationNumber(this.confirmationNumber).guestRequests(Comment.builder().bareText(newComment).commentType(commentType).build()).build();
    }

    public GuestRequestsRequest addTrace(String newTrace) {
        return builder().actionType("ADD").requestType("TRACES").confirmationNumber(this.confirmationNumber).guestRequests(Trace.builder().department(OperaTranslation.getDepartmentCode()).text(newTrace).build()).build();
    }

    /**
     * Only the trace id is sent for DELETE; no department or text is included.
     */
    public GuestRequestsRequest deleteTrace(String traceId) {
        return builder().actionType("DELETE").requestType("TRACES").confirmationNumber(this.confirmationNumber).guestRequests(Trace.builder().traceId(traceId).build()).build();
    }

    public HotelReference getHotelReference() {
        return this.hotelReference;
    }

    public ConfirmationNumber getConfirmationNumber() {
        return this.confirmationNumber;
    }

    public GuestRequestsRequest.ActionType getActionType() {
        return this.actionType;
    }

    public GuestRequestsRequest.RequestType getRequestType() {
        return this.requestType;
    }

    public GuestRequests getGuestRequests() {
        return this.guestRequests;
    }

    /**
     * Serialized as the text of the RequestType element; the methods here pass COMMENTS or TRACES.
     */
    public static class RequestType {
        @XmlValue
        private String value;

        public RequestType(String value) {
            this.value = value;
        }

        public RequestType() {
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Serialized as the ActionType element's text; the methods here use ADD, UPDATE or DELETE.
     */
    public static class ActionType {
        @XmlValue
        private String value;

        public ActionType(String value) {
            this.value = value;
        }

        public ActionType() {
        }

        public String getValue() {
            return this.value;
        }
    }
}
