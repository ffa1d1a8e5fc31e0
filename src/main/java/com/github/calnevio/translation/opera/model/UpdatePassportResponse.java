/*
 * Sends an UpdatePassport SOAP call for a profile and maps the reply. It builds the request from
 * the name ID and the passport, then posts it through the inherited requestEnvelope. The body must
 * unmarshal as this class. A result that is not successful passes the SOAP action and the error
 * message to raiseOperaException.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.UpdatePassportRequest;
import com.github.calnevio.translation.opera.net.ApiResource;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "UpdatePassportResponse", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
public class UpdatePassportResponse extends ApiResource {

    /**
     * A fixed value written as an attribute named xmlns, equal to the root element's namespace.
     */
    @XmlAttribute
    private final String xmlns = "http://webservices.micros.com/ows/5.1/Name.wsdl";

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private Result result;

    /**
     * Copies both arguments into a new UpdatePassportRequest through its builder.
     */
    public static UpdatePassportResponse updatePassport(NameID nameID, Passport passport) throws OperaException {

        UpdatePassportRequest updatePassportRequest = UpdatePassportRequest
                .builder()
                .nameId(nameID)
                .passport(passport)
                .build();

        // The endpoint is the API base plus /OWS_WS_51/Name.asmx, and the action ends in
        // #UpdatePassport.
        final String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Name.asmx");
        final String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Name.wsdl#UpdatePassport");

        Envelope result = requestEnvelope(url, soapAction, updatePassportRequest);

        // The cast needs the UpdatePassportResponse root element in the Name.wsdl namespace.
        UpdatePassportResponse response = result.castBody(UpdatePassportResponse.class);

        // The error report carries no request details, the same as in the name update.
        if (!response.getResult().isSuccess()) {
            raiseOperaException(soapAction, response.getResult().errorMessage());
        }

        return response;

    }

    public Result getResult() {
        return result;
    }

    private String getXmlns() {
        return xmlns;
    }
}
