/*
 * Cancels a booking through the Reservation service, which uses requestEnvelope rather than the
 * advanced variant; of sends the request, binds the reply body to this class and checks its Result
 * before returning it.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CancelBookingResponse", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class CancelBookingResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private Result result;

    /**
     * Cancels the reservation with the confirmation number.
     */
    public static CancelBookingResponse of(String reservationNo) throws OperaException {
        CancelBookingRequest request = CancelBookingRequest.builder()
                .confirmationNumber(reservationNo)
                .build();

        // The endpoint and SOAP action are the configured bases plus fixed paths, so apiBase and
        // soapAction must be set before the call.
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Reservation.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Reservation.wsdl#CancelBooking");
        Envelope envelope = requestEnvelope(url, soapAction, request);

        CancelBookingResponse response = envelope.castBody(CancelBookingResponse.class);
        // A failed Result is passed to raiseOperaException together with OPERA's error message and
        // the confirmation number as JSON, so the failure names the booking.
        if (!response.getResult().isSuccess()) {
            JsonObject req = new JsonObject();
            req.addProperty("reservationNo", reservationNo);
            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }
        // Returned whole so the caller can read the Result.
        return response;
    }

    public Result getResult() {
        return result;
    }
}
