/*
 * Describes the hotel a request targets: the name is written as the element's text and the chain
 * and hotel codes as its attributes. Values are set through fluent setters on one instance, and
 * getDefault supplies the reference used by new requests.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class HotelReference {
    @XmlValue
    private String hotelName;
    @XmlAttribute
    private String chainCode;
    @XmlAttribute
    private String hotelCode;

    public static HotelReference builder() {
        return new HotelReference();
    }

    public HotelReference build() {
        return this;
    }

    public HotelReference hotelName(String hotelName) {
        this.hotelName = hotelName;
        return this;
    }

    public HotelReference chainCode(String chainCode) {
        this.chainCode = chainCode;
        return this;
    }

    public HotelReference hotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
        return this;
    }

    public static HotelReference getDefault() {
        // Uses the fixed chain code CHA and reads the hotel code from OperaTranslation on each
        // call; the hotel name is left unset.
        return builder().chainCode("CHA").hotelCode(OperaTranslation.getHotelCode()).build();
    }

    public String getHotelName() {
        return this.hotelName;
    }

    public String getChainCode() {
        return this.chainCode;
    }

    public String getHotelCode() {
        return this.hotelCode;
    }
}
