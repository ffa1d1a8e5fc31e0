/*
 * Builds the JAXB body that lists the comments attached to a guest profile, which it identifies by
 * a name ID in the name service namespace. builder() and build() return the same instance, and
 * nameID(String) is its only setter.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.NameID;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Getter;

@Getter
@XmlRootElement(name = "FetchCommentListRequest", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class FetchCommentListRequest {
    @XmlAttribute
    private final String xmlns = "http://webservices.micros.com/ows/5.1/Name.wsdl";
    @XmlElement(name = "NameID", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private NameID nameID;

    public static FetchCommentListRequest builder() {
        return new FetchCommentListRequest();
    }

    public FetchCommentListRequest build() {
        return this;
    }

    /**
     * Sets only the value of the NameID and gives it no type, unlike DeleteCommentRequest, which
     * marks its name ID as "INTERNAL". Each call replaces the previous ID.
     */
    public FetchCommentListRequest nameID(String id) {
        this.nameID = NameID.builder().value(id).build();
        return this;
    }
}
