/*
 * Maps the body of a SOAP FetchProfile reply through JAXB field binding: a Result status and the
 * profile details, both read back through getters.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.net.ApiResource;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FetchProfileResponse", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class FetchProfileResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private Result result;

    /**
     * Holds the single ProfileDetails element of the reply; stays null when the reply has none.
     */
    @XmlElement(name = "ProfileDetails", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private ProfileDetails profileDetails;

    public Result getResult() {
        return result;
    }

    public ProfileDetails getProfileDetails() {
        return profileDetails;
    }
}
