/*
 * Checks out a reservation the same way check-in does, on the ResvAdvanced endpoint: of wraps the
 * internal id in a CheckOutRequest, sends it in an advanced envelope, binds the body to this class
 * and checks its Result.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.CheckOutRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CheckOutResponse", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
@XmlAccessorType(XmlAccessType.FIELD)
public class CheckOutResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private Result result;

    /**
     * Checks out the reservation with the internal id.
     */
    public static CheckOutResponse of(String reservationId) throws OperaException {
        CheckOutRequest request = CheckOutRequest.builder()
                .internalId(reservationId)
                .build();

        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/ResvAdvanced.asmx");
        // The action fragment #CheckOut, not the URL, is what tells this request apart from
        // check-in, as both post to ResvAdvanced.asmx.
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/ResvAdvanced.wsdl#CheckOut");
        Envelope envelope = requestAdvancedEnvelope(url, soapAction, request);

        CheckOutResponse response = envelope.castBody(CheckOutResponse.class);
        // An unsuccessful Result goes to raiseOperaException with the reservation id as JSON; on
        // success the bound response itself is returned.
        if (!response.getResult().isSuccess()) {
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
