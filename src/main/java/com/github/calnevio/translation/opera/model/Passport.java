/*
 * Binds an identity document as a single XML element whose details are all attributes: type,
 * number, effective and expiry dates, and place and country of issue. It follows the same fluent
 * pattern as the other model classes, where `builder`, each setter and `build` work on and return
 * the same instance.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

import java.util.Date;

@XmlAccessorType(XmlAccessType.FIELD)
public class Passport {
    @XmlAttribute
    private String documentType;
    
    @XmlAttribute
    private String documentNumber;
    
    /**
     * `java.util.Date` maps to `xs:dateTime` by default in JAXB, so both date attributes carry a
     * time part as well as the date.
     */
    @XmlAttribute
    private Date effectiveDate;
    
    @XmlAttribute
    private Date expirationDate;
    
    @XmlAttribute
    private String placeOfIssue;
    
    @XmlAttribute
    private String countryOfIssue;
    
    public static Passport builder() {
        return new Passport();
    }

    public Passport() {
    }
    
    public Passport build(){
        return this;
    }
    
    public Passport documentType(String documentType){
        this.documentType = documentType;
        return this;
    }
    
    public Passport documentNumber(String documentNumber){
        this.documentNumber = documentNumber;
        return this;
    }
    
    public Passport effectiveDate(Date effectiveDate){
        this.effectiveDate = effectiveDate;
        return this;
    }
    
    /**
     * The setter for `expirationDate` is named `expireDate`, while the getter keeps the name
     * `getExpirationDate`.
     */
    public Passport expireDate(Date expirationDate){
        this.expirationDate = expirationDate;
        return this;
    }
    
    public Passport placeOfIssue(String placeOfIssue){
        this.placeOfIssue = placeOfIssue;
        return this;
    }
    
    public Passport countryOfIssue(String countryOfIssue){
        this.countryOfIssue = countryOfIssue;
        return this;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getPlaceOfIssue() {
        return placeOfIssue;
    }

    public String getCountryOfIssue() {
        return countryOfIssue;
    }
    
}
