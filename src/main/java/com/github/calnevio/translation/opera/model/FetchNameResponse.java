/*
 * Maps the body of a SOAP FetchName reply through JAXB field binding and offers one static lookup
 * that builds, sends and checks the request. The lookup wraps the id in a NameID and places that
 * in a FetchNameRequest. It posts the envelope to the Name endpoint, built from OperaTranslation's
 * API base and SOAP action prefix, and casts the returned body back into this class. A failed
 * Result goes to raiseOperaException with the action, the requested id and the error text.
 * Otherwise the caller reads the profile fields through the getters.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.FetchNameRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.github.calnevio.translation.opera.utils.AdapterUtils;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDate;

@XmlRootElement(name = "FetchNameResponse", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class FetchNameResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private Result result;

    @XmlElement(name = "PersonName", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private PersonName personName;

    @XmlElement(name = "Gender", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private String gender;

    @XmlElement(name = "Language", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private String language;

    /**
     * JAXB has no built-in mapping for LocalDate, so the date text is converted by
     * AdapterUtils.LocalDateAdapter in both directions.
     */
    @XmlElement(name = "Birthdate", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    @XmlJavaTypeAdapter(AdapterUtils.LocalDateAdapter.class)
    private LocalDate birthdate;

    @XmlElement(name = "Nationality", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private String nationality;

    /**
     * Sends one FetchName call for the given profile id and returns the unmarshalled body; the id
     * is sent as the NameID value exactly as passed.
     */
    public static FetchNameResponse by(final String nameID) throws OperaException {
        NameID localNameID = NameID.builder()
                .value(nameID)
                .build();

        FetchNameRequest request = FetchNameRequest.builder()
                .nameID(localNameID)
                .build();

        // The path is appended with no separator, so a base that already ends in a slash yields a
        // double slash before the service path.
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Name.asmx");
        // The operation is named by the fragment after the hash, appended to the configured action
        // prefix.
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Name.wsdl#FetchName");

        Envelope result = requestEnvelope(url, soapAction, request);
        // castBody turns the generic envelope body into this class, so the JAXB annotations above
        // decide which reply elements are filled.
        FetchNameResponse response = result.castBody(FetchNameResponse.class);

        if (!response.getResult().isSuccess()) {
            // Only the requested id is put into the error context, as a small JSON object passed
            // to raiseOperaException.
            JsonObject req = new JsonObject();
            req.addProperty("nameID", nameID);

            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }
        return response;
    }

    public Result getResult() {
        return result;
    }

    public PersonName getPersonName() {
        return personName;
    }

    public String getGender() {
        return gender;
    }

    public String getLanguage() {
        return language;
    }

    public LocalDate getBirthdate() {
        return birthdate;
    }

    public String getNationality() {
        return nationality;
    }
}
