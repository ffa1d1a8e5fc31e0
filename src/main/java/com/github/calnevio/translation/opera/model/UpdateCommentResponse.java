/*
 * Sends an UpdateComment SOAP call and maps its reply. The static method builds the request, posts
 * it through the inherited requestEnvelope, and casts the envelope body to this class. It then
 * checks the Result element. On failure it passes the inputs as JSON to raiseOperaException.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.UpdateCommentRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "UpdateCommentResponse", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
public class UpdateCommentResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private Result result;

    /**
     * Takes the profile ID for the request, plus the Opera ID and text that make up the comment.
     */
    public static UpdateCommentResponse to(String profileId, String operaId, String text) throws OperaException {

        UpdateCommentRequest request = UpdateCommentRequest
                .builder()
                .id(profileId)
                .comment(operaId, text)
                .build();

        // The endpoint is the configured API base followed by /OWS_WS_51/Name.asmx. The SOAP
        // action is the configured prefix followed by the operation fragment.
        final String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Name.asmx");
        final String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Name.wsdl#UpdateComment");

        Envelope result = requestEnvelope(url, soapAction, request);

        // The body must unmarshal as an UpdateCommentResponse element in the Name.wsdl namespace.
        UpdateCommentResponse response = result.castBody(UpdateCommentResponse.class);

        if (!response.getResult().isSuccess()) {

            // Collects the call's three inputs as JSON for the error report, next to the SOAP
            // action and the result's error message.
            JsonObject req = new JsonObject();
            req.addProperty("profileId", profileId);
            req.addProperty("operaId", operaId);
            req.addProperty("text", text);

            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }

        // Returned when the result reports success, or when raiseOperaException returns without
        // throwing.
        return response;
    }

    public Result getResult() {
        return result;
    }

}
