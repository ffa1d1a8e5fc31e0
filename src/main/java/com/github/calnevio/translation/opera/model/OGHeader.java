/*
 * Builds the header element placed on outgoing SOAP requests. It carries fixed transaction,
 * language and timestamp attributes, plus origin, destination and optional authentication
 * children. A new header starts with default `Origin` and `Destination` objects and no
 * authentication. `buildAdvanced` adds an empty `Authentication`.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class OGHeader {
    /**
     * These attributes are final and initialised, and have no setters, so every header carries the
     * same values.
     */
    @XmlAttribute
    private final String transactionID = "000040";
    
    @XmlAttribute
    private final String primaryLangID = "E";
    
    @XmlAttribute
    private final String timeStamp = "2004-01-13T14:48:16.0718750-05:00";
    
    @XmlElement(name = "Origin")
    private Origin origin = new Origin();
    
    @XmlElement(name = "Destination")
    private Destination destination = new Destination();

    /**
     * Left null by the plain constructor. JAXB omits a null element, so a header built without
     * authentication has no Authentication child.
     */
    @XmlElement(name = "Authentication")
    private Authentication authentication;
    
    @XmlAttribute
    private final String xmlns = "http://webservices.micros.com/og/4.3/Core/";

    public OGHeader build(){
        return this;
    }
    
    public static OGHeader buildAdvanced(){
        return new OGHeader()
                .authentication(new Authentication())
                .build();
    }
    
    public OGHeader origin(Origin origin){
        this.origin = origin;
        return this;
    }
    
    public OGHeader destination(Destination destination){
        this.destination = destination;
        return this;
    }
    
    /**
     * Replaces both origin and destination with new objects carrying the given id and default
     * system type. Calling it after `origin` or `destination` discards what those set, and calling
     * them afterwards overrides it.
     */
    public OGHeader entityID(String entityID){
        this.origin = new Origin()
            .setEntityID(entityID)
            .build();
        this.destination = new Destination()
            .setEntityID(entityID)
            .build();
        return this;
    }
    
    public OGHeader authentication(Authentication authentication){
        this.authentication = authentication;
        return this;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getPrimaryLangID() {
        return primaryLangID;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public Origin getOrigin() {
        return origin;
    }

    public Destination getDestination() {
        return destination;
    }

    public Authentication getAuthentication() {
        return authentication;
    }

    private String getXmlns() {
        return xmlns;
    }
    
}
