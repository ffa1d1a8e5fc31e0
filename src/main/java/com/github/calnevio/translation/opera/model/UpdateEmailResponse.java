/*
 * Sends an UpdateEmail SOAP call for one profile email and maps its reply. The request wraps a
 * NameEmail built from the Opera ID and address. The inherited requestEnvelope posts the request,
 * and the body is cast to this class. A result that is not successful goes, with the inputs as
 * JSON, to raiseOperaException.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.UpdateEmailRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "UpdateEmailResponse", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
public class UpdateEmailResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private Result result;

    public static UpdateEmailResponse of(String operaId, String email) throws OperaException {

        // The Opera ID and the address both go into one NameEmail inside the request.
        UpdateEmailRequest request = UpdateEmailRequest.builder().nameEmail(NameEmail.builder().operaId(operaId).value(email).build()).build();

        // Same Name.asmx endpoint as the other name updates; only the fragment after the hash
        // selects UpdateEmail.
        final String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Name.asmx");
        final String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Name.wsdl#UpdateEmail");
        Envelope result = requestEnvelope(url, soapAction, request);

        UpdateEmailResponse response = result.castBody(UpdateEmailResponse.class);

        if (!response.getResult().isSuccess()) {

            // Records operaId and email so the error report shows which profile and address
            // failed.
            JsonObject req = new JsonObject();
            req.addProperty("operaId", operaId);
            req.addProperty("email", email);

            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }

        return response;
    }

    /**
     * Returns the Result element that holds the success flag and any error message.
     */
    public Result getResult() {
        return result;
    }

}
