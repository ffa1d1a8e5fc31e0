/*
 * Sets one privacy option on a guest profile through the Name service's InsertUpdatePrivacyOption
 * operation. The int overload only converts its flag and delegates to the boolean overload. That
 * overload builds the request, posts it as a SOAP envelope, unmarshals the reply into this class
 * and checks its Result. Field access is declared, so JAXB binds the annotated private field
 * directly.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.InsertUpdatePrivacyOptionRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InsertUpdatePrivacyOptionResponse", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class InsertUpdatePrivacyOptionResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private Result result;

    /**
     * Only the value 1 counts as checked; 0, 2 and -1 all become false.
     */
    public static boolean to(String profileId, Privacy.PrivacyOptionType type, int isChecked) throws OperaException {
        return to(profileId, type, isChecked == 1);
    }

    public static boolean to(String profileId, Privacy.PrivacyOptionType type, boolean isChecked) throws OperaException {
        InsertUpdatePrivacyOptionRequest request = InsertUpdatePrivacyOptionRequest.builder()
                .id(profileId)
                .privacyOption(type, isChecked)
                .build();

        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Name.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Name.wsdl#InsertUpdatePrivacyOption");
        Envelope envelope = requestEnvelope(url, soapAction, request);
        InsertUpdatePrivacyOptionResponse response = envelope.castBody(InsertUpdatePrivacyOptionResponse.class);

        // On failure the context JSON carries the profile id, the option type's toString form and
        // the boolean flag, so the report shows the converted value rather than the caller's int.
        if (!response.getResult().isSuccess()) {
            JsonObject req = new JsonObject();
            req.addProperty("profileId", profileId);
            req.addProperty("type", type.toString());
            req.addProperty("isChecked", isChecked);
            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }

        // True is returned on every path that completes normally, so the boolean carries no
        // further information.
        return true;
    }

    public Result getResult() {
        return result;
    }
}
