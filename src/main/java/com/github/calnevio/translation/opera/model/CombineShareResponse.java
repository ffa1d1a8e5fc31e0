/*
 * Makes one reservation share another's room through the Reservation service: apply puts both
 * confirmation numbers in a CombineShareRequest, sends it with requestEnvelope, binds the reply
 * body to this class and checks its Result.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.CombineShareRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CombineShareResponse", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class CombineShareResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private Result result;

    /**
     * Joins the joiner's reservation to the reservation as a sharer of its room.
     */
    public static CombineShareResponse apply(String reservationNo, String joinerReservationNo) throws OperaException {
        // The two numbers go to different fields, confirmationNumber and joiner, so their order
        // matters.
        CombineShareRequest request = CombineShareRequest.builder()
                .confirmationNumber(reservationNo)
                .joiner(joinerReservationNo)
                .build();

        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Reservation.asmx");
        // Posts to Reservation.asmx like cancellation, with #CombineShare as the action fragment.
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Reservation.wsdl#CombineShare");
        Envelope envelope = requestEnvelope(url, soapAction, request);

        CombineShareResponse response = envelope.castBody(CombineShareResponse.class);
        if (!response.getResult().isSuccess()) {
            // Both numbers are recorded, so a failure passed to raiseOperaException shows which
            // pair OPERA refused.
            JsonObject req = new JsonObject();
            req.addProperty("reservationNo", reservationNo);
            req.addProperty("joinerReservationNo", joinerReservationNo);
            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }
        return response;
    }

    public Result getResult() {
        return result;
    }
}
