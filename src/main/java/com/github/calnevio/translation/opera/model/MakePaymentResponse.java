/*
 * Posts a payment against a reservation's bill window through the ResvAdvanced MakePayment
 * operation. of assembles a Posting stamped with the current local date and time, plus a
 * CreditCardInfo with a fixed card type. It wraps both in a MakePaymentRequest, sends it with
 * requestAdvancedEnvelope and unmarshals the body into this class. A successful Result ends the
 * call; otherwise the inputs are reported through raiseOperaException.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.MakePaymentRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.time.LocalDateTime;

@XmlRootElement(name = "MakePaymentResponse", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
public class MakePaymentResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private Result result;

    public static void of(String extId, Integer billWindow, String shortInfo, String longInfo, double charge)
            throws OperaException {
        // postDate comes from LocalDateTime.now() in the JVM's default time zone at call time
        // rather than from the caller. billWindow becomes the folio view number of the posting.
        Posting posting = Posting.builder()
                .postDate(LocalDateTime.now())
                .shortInfo(shortInfo)
                .longInfo(longInfo)
                .charge(charge)
                .extId(extId)
                .folioViewNo(billWindow)
                .build();

        CreditCardInfo creditCardInfo = CreditCardInfo.builder()
                .creditCard(ReservationPayment.CreditCard.builder().cardType("CA").build())
                .build();

        MakePaymentRequest request = MakePaymentRequest.builder()
                .posting(posting)
                .creditCardInfo(creditCardInfo)
                .build();

        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/ResvAdvanced.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/ResvAdvanced.wsdl#MakePayment");
        Envelope envelope = requestAdvancedEnvelope(url, soapAction, request);

        MakePaymentResponse response = envelope.castBody(MakePaymentResponse.class);
        Result result = response.result;
        if (result.isSuccess()) {
            return;
        }

        // The failure context lists extId, both info texts and the charge; billWindow and the
        // posting time are not included.
        JsonObject req = new JsonObject();
        req.addProperty("extId", extId);
        req.addProperty("shortInfo", shortInfo);
        req.addProperty("longInfo", longInfo);
        req.addProperty("charge", charge);
        raiseOperaException(soapAction, req, result.errorMessage());
    }

    public Result getResult() {
        return result;
    }
}
