/*
 * Checks in a reservation through the ResvAdvanced service: of builds a CheckInRequest from the
 * internal id, sends it with requestAdvancedEnvelope, binds the reply body to this class and
 * passes a failed Result to raiseOperaException.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.CheckInRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CheckInResponse", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
@XmlAccessorType(XmlAccessType.FIELD)
public class CheckInResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private Result result;

    /**
     * Checks in the reservation with the internal id.
     */
    public static CheckInResponse of(String reservationId) throws OperaException {
        CheckInRequest request = CheckInRequest.builder()
                .internalId(reservationId)
                .build();

        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/ResvAdvanced.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/ResvAdvanced.wsdl#CheckIn");
        Envelope envelope = requestAdvancedEnvelope(url, soapAction, request);

        CheckInResponse response = envelope.castBody(CheckInResponse.class);
        if (!response.getResult().isSuccess()) {
            // Only the internal id is recorded, since it is the sole input; the SOAP action and
            // OPERA's message travel with it.
            JsonObject req = new JsonObject();
            req.addProperty("reservationId", reservationId);
            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }
        return response;
    }

    public Result getResult() {
        return result;
    }
}
