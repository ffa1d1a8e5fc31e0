/*
 * Adds or updates a passport document on a guest profile through the Name service. toPassport
 * builds an InsertUpdateDocumentRequest from the profile id and passport number, sends it as a
 * SOAP envelope with the InsertUpdateDocument action and unmarshals the reply body into this
 * class. A failed Result is passed to raiseOperaException together with a JSON object of the two
 * inputs. Otherwise the parsed response is returned, so callers can inspect its Result.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.InsertUpdateDocumentRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InsertUpdateDocumentResponse", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
public class InsertUpdateDocumentResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private Result result;

    public static InsertUpdateDocumentResponse toPassport(String profileId, String number) throws OperaException {
        InsertUpdateDocumentRequest request = InsertUpdateDocumentRequest.builder()
                .id(profileId)
                .passportDocument(number)
                .build();

        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Name.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Name.wsdl#InsertUpdateDocument");
        Envelope result = requestEnvelope(url, soapAction, request);
        InsertUpdateDocumentResponse response = result.castBody(InsertUpdateDocumentResponse.class);

        // The context JSON repeats the inputs under the keys profileId and number.
        if (!response.getResult().isSuccess()) {
            JsonObject req = new JsonObject();
            req.addProperty("profileId", profileId);
            req.addProperty("number", number);
            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }

        return response;
    }

    public Result getResult() {
        return result;
    }
}
