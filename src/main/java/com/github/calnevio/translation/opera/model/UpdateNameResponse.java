/*
 * Sends an UpdateName SOAP call with a request the caller has already built, and maps the reply.
 * It posts through the inherited requestEnvelope and casts the body to this class. It then checks
 * the Result element. On failure, only the SOAP action and the error message reach
 * raiseOperaException.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.UpdateNameRequest;
import com.github.calnevio.translation.opera.net.ApiResource;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "UpdateNameResponse", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class UpdateNameResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private Result result;

    /**
     * The caller builds and fills the request; this method adds only the endpoint and the SOAP
     * action.
     */
    public static UpdateNameResponse of(UpdateNameRequest request) throws OperaException {

        final String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Name.asmx");
        final String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Name.wsdl#UpdateName");
        Envelope result = requestEnvelope(url, soapAction, request);

        UpdateNameResponse response = result.castBody(UpdateNameResponse.class);

        // Unlike the comment and email calls, no request details go into the error report here.
        if (!response.getResult().isSuccess())
            raiseOperaException(soapAction, response.getResult().errorMessage());

        return response;
    }

    /**
     * Result is read by field access because of the FIELD accessor type.
     */
    public Result getResult() {
        return result;
    }

}
