/*
 * Sends guest request operations to the reservation web service and maps the reply. Each static
 * operation builds a GuestRequestsRequest, posts it with requestEnvelope to the Reservation
 * endpoint under the GuestRequests SOAP action, casts the envelope body to this class, and hands
 * an unsuccessful Result to raiseOperaException. The trace operations first check that a
 * department code is configured. The insertUpdate methods read the booking with
 * FetchBookingResponse.by, look for an existing trace of the matching kind on the
 * HotelReservation, and then add, update or delete it accordingly.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.constant.OperaConstant;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.net.ApiResource;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(
        name = "GuestRequestsResponse",
        namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl"
)
@XmlAccessorType(XmlAccessType.FIELD)
public class GuestRequestsResponse extends ApiResource {
    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private Result result;
    @XmlElement(name = "GuestRequests", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private GuestRequests guestRequests;

    public GuestRequestsResponse() {
    }

    public static GuestRequestsResponse addComment(String confirmationNumber, String text, String textType) throws OperaException {
        // The chain runs builder(), confirmationNumber, then addComment, which returns a fresh
        // request keeping only that confirmation number; the final build() returns that request
        // unchanged.
        GuestRequestsRequest request = GuestRequestsRequest.builder().confirmationNumber(confirmationNumber).addComment(text, textType).build();
        // Plain concatenation: the configured base is followed directly by the service path with
        // no separator added.
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Reservation.asmx");
        // The SOAP action is the configured prefix followed by the Reservation WSDL fragment for
        // GuestRequests; every operation here uses this same URL and action.
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Reservation.wsdl#GuestRequests");
        Envelope result = requestEnvelope(url, soapAction, request);
        GuestRequestsResponse response = result.castBody(GuestRequestsResponse.class);
        // A failed Result goes to raiseOperaException together with the SOAP action and the
        // service's error message; otherwise the parsed response is returned.
        if (!response.getResult().isSuccess()) {
            raiseOperaException(soapAction, response.getResult().errorMessage());
        }

        return response;
    }

    public static GuestRequestsResponse addTrace(String confirmationNumber, String text) throws OperaException {
        // Checked before anything is sent, because addTrace puts the department code into the
        // trace it sends.
        raiseEmptyDepartmentCode();
        GuestRequestsRequest request = GuestRequestsRequest.builder().confirmationNumber(confirmationNumber).addTrace(text).build();
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Reservation.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Reservation.wsdl#GuestRequests");
        Envelope result = requestEnvelope(url, soapAction, request);
        GuestRequestsResponse response = result.castBody(GuestRequestsResponse.class);
        if (!response.getResult().isSuccess()) {
            raiseOperaException(soapAction, response.getResult().errorMessage());
        }

        return response;
    }

    public static GuestRequestsResponse updateComment(String confirmationNumber, String commentId, String text, String textType) throws OperaException {
        GuestRequestsRequest request = GuestRequestsRequest.builder().confirmationNumber(confirmationNumber).updateComment(commentId, text, textType).build();
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Reservation.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Reservation.wsdl#GuestRequests");
        Envelope result = requestEnvelope(url, soapAction, request);
        GuestRequestsResponse response = result.castBody(GuestRequestsResponse.class);
        if (!response.getResult().isSuccess()) {
            raiseOperaException(soapAction, response.getResult().errorMessage());
        }

        return response;
    }

    public static GuestRequestsResponse updateTrace(String confirmationNumber, String traceId, String text) throws OperaException {
        raiseEmptyDepartmentCode();
        // The update request carries the caller's trace id alongside the department code and the
        // new text.
        GuestRequestsRequest request = GuestRequestsRequest.builder().confirmationNumber(confirmationNumber).updateTrace(traceId, text).build();
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Reservation.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Reservation.wsdl#GuestRequests");
        Envelope result = requestEnvelope(url, soapAction, request);
        GuestRequestsResponse response = result.castBody(GuestRequestsResponse.class);
        if (!response.getResult().isSuccess()) {
            raiseOperaException(soapAction, response.getResult().errorMessage());
        }

        return response;
    }

    public static GuestRequestsResponse deleteTrace(String confirmationNumber, String traceId) throws OperaException {
        // The check runs here too although the delete request carries no department code.
        raiseEmptyDepartmentCode();
        GuestRequestsRequest request = GuestRequestsRequest.builder().confirmationNumber(confirmationNumber).deleteTrace(traceId).build();
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Reservation.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Reservation.wsdl#GuestRequests");
        Envelope result = requestEnvelope(url, soapAction, request);
        GuestRequestsResponse response = result.castBody(GuestRequestsResponse.class);
        if (!response.getResult().isSuccess()) {
            raiseOperaException(soapAction, response.getResult().errorMessage());
        }

        return response;
    }

    public static void insertUpdateLuggageTag(String confirmationNumber, String luggageTag) throws OperaException {
        // A null or empty tag makes the method return without fetching the booking or sending
        // anything.
        if (luggageTag != null && !luggageTag.isEmpty()) {
            FetchBookingResponse bookingResponse = FetchBookingResponse.by(confirmationNumber);
            // The trace text is OperaConstant.labelLuggageTag immediately followed by the tag,
            // with no separator inserted.
            String traceText = String.format("%s%s", OperaConstant.labelLuggageTag, luggageTag);
            HotelReservation hv = bookingResponse.getHotelReservation();
            Trace luggageTrace = hv.getTraceLuggageTag();
            // With no luggage tag trace on the reservation a new trace is added; otherwise the
            // existing trace keeps its id and gets the new text.
            if (luggageTrace == null) {
                addTrace(confirmationNumber, traceText);
            } else {
                updateTrace(confirmationNumber, luggageTrace.getTraceId(), traceText);
            }

        }
    }

    /**
     * Makes the express checkout trace match the flag: flag true and no trace adds one with the
     * configured label, flag false and a trace present deletes it, and the other two cases send
     * nothing. Every branch returns true, so the return value never reports failure.
     */
    public static boolean insertUpdateExpressCheckout(String confirmationNumber, boolean isExpressCheckout) throws OperaException {
        FetchBookingResponse bookingResponse = FetchBookingResponse.by(confirmationNumber);
        HotelReservation hv = bookingResponse.getHotelReservation();
        Trace expressTrace = hv.getTraceExpressCheckout();
        if (expressTrace == null) {
            if (isExpressCheckout) {
                addTrace(confirmationNumber, OperaTranslation.getExpressCheckOutLabel());
            }

            return true;
        } else if (isExpressCheckout) {
            return true;
        } else {
            deleteTrace(confirmationNumber, expressTrace.getTraceId());
            return true;
        }
    }

    /**
     * Same add, keep or delete decision as insertUpdateExpressCheckout, applied to the member
     * enrollment trace with the configured member enrollment label.
     */
    public static boolean insertUpdateMemberEnrollment(String confirmationNumber, boolean isMemberEnrollment) throws OperaException {
        FetchBookingResponse bookingResponse = FetchBookingResponse.by(confirmationNumber);
        HotelReservation hv = bookingResponse.getHotelReservation();
        Trace memberEnrollment = hv.getTraceMemberEnrollment();
        if (memberEnrollment == null) {
            if (isMemberEnrollment) {
                addTrace(confirmationNumber, OperaTranslation.getMemberEnrollLabel());
            }

            return true;
        } else if (isMemberEnrollment) {
            return true;
        } else {
            deleteTrace(confirmationNumber, memberEnrollment.getTraceId());
            return true;
        }
    }

    /**
     * Treats a null or empty department code as misconfiguration and passes a message naming
     * OperaTranslation.setDepartmentCode to raiseOperaException.
     */
    private static void raiseEmptyDepartmentCode() throws OperaException {
        if (OperaTranslation.getDepartmentCode() == null || OperaTranslation.getDepartmentCode().isEmpty()) {
            raiseOperaException("Default Department Code is empty or null. Please assign it using OperaTranslation.setDepartmentCode");
        }

    }

    public Result getResult() {
        return this.result;
    }

    public GuestRequests getGuestRequests() {
        return this.guestRequests;
    }
}
