/*
 * Builds the JAXB body that combines two reservations as a share, naming both by confirmation
 * number. The hotel reference and share action are final defaults set at construction, so only the
 * two confirmation numbers vary between requests. The root element has no namespace of its own,
 * while every child element is placed in the reservation namespace, which the xmlns attribute also
 * declares.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.ConfirmationNumber;
import com.github.calnevio.translation.opera.model.HotelReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.AccessLevel;
import lombok.Getter;

@Getter
@XmlRootElement(name = "CombineShareRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class CombineShareRequest {
    @XmlAttribute
    @Getter(AccessLevel.PRIVATE)
    private final String xmlns = "http://webservices.micros.com/ows/5.1/Reservation.wsdl";
    @XmlElement(name = "HotelReference", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private final HotelReference hotelReference = HotelReference.getDefault();
    @XmlElement(name = "ConfirmationNumber", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private ConfirmationNumber confirmationNumber;
    /**
     * The Joiner holds its own confirmation number, kept apart from confirmationNumber. Swapping
     * the arguments of joiner and confirmationNumber swaps the two reservations' roles in the
     * request.
     */
    @XmlElement(name = "Joiner", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private Joiner joiner;
    /**
     * Always ShareAction.getDefault(). The field is final and has no setter, so the share action
     * cannot differ from one request to another.
     */
    @XmlElement(name = "ShareAction", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private final ShareAction shareAction = ShareAction.getDefault();

    public static CombineShareRequest builder() {
        return new CombineShareRequest();
    }

    public CombineShareRequest build() {
        return this;
    }

    public CombineShareRequest joiner(String confirmationNumber) {
        this.joiner = Joiner.builder().confirmationNumber(confirmationNumber).build();
        return this;
    }

    public CombineShareRequest confirmationNumber(String confirmationNumber) {
        this.confirmationNumber = ConfirmationNumber.builder().value(confirmationNumber).build();
        return this;
    }
}
