/*
 * Records an email address on the guest profile of a reservation in the remote Name service,
 * updating the existing email entry when there is one. The public to method fetches the booking,
 * takes the main profile's id and the id of its email entry, and passes the address either to
 * UpdateEmailResponse or to insertDefault. insertDefault builds an InsertEmailRequest, posts it as
 * a SOAP envelope to the Name endpoint and unmarshals the body into this class. A failed Result
 * goes to raiseOperaException with the profile id and email as context.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.InsertEmailRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InsertEmailResponse", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
public class InsertEmailResponse extends ApiResource {

    /**
     * Marshalled as an xmlns attribute holding the Name namespace; it is final, so every instance
     * carries the same value.
     */
    @XmlAttribute
    private final String xmlns = "http://webservices.micros.com/ows/5.1/Name.wsdl";

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private Result result;

    private static InsertEmailResponse insertDefault(String profileId, String email)
            throws OperaException {
        InsertEmailRequest request = InsertEmailRequest.builder()
                .id(profileId)
                .email(email)
                .build();

        // The endpoint and the SOAP action both join a configured base from OperaTranslation with
        // a fixed Name service suffix, and the action names the InsertEmail operation.
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Name.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Name.wsdl#InsertEmail");
        Envelope result = requestEnvelope(url, soapAction, request);
        InsertEmailResponse response = result.castBody(InsertEmailResponse.class);

        if (!response.getResult().isSuccess()) {
            JsonObject req = new JsonObject();
            req.addProperty("profileId", profileId);
            req.addProperty("email", email);
            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }

        return response;
    }

    public static boolean to(String reservationNo, String email)
            throws OperaException {
        FetchBookingResponse bookingResponse = FetchBookingResponse.by(reservationNo);

        HotelReservation hv = bookingResponse.getHotelReservation();

        // Both ids start empty, so a booking without a main profile, or a profile without an email
        // phone entry, takes the insert path.
        String profileId = "";
        String operaId = "";
        Profile mainProfile = hv.getMainProfile();
        if (mainProfile != null) {
            profileId = mainProfile.getMainProfileID();
            PhoneList phoneList = mainProfile.getPhoneList();
            if (phoneList != null && phoneList.getEmailPhone() != null) {
                operaId = phoneList.getEmailPhone().getOperaId();
            }
        }
        // A non-empty opera id means an email entry already exists, so it is updated rather than a
        // second one being inserted, and insertDefault is never called.
        if (operaId != null && !operaId.isEmpty()) {
            UpdateEmailResponse.of(operaId, email);
            return true;
        }

        // The result is true on every path that returns normally.
        insertDefault(profileId, email);
        return true;
    }

    public String getXmlns() {
        return xmlns;
    }

    public Result getResult() {
        return result;
    }
}
