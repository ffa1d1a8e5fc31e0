/*
 * Root MakePaymentRequest element holding the card and the posting for a payment; both children
 * use the ResvAdvanced namespace, and the setters can be called in any order on one mutable
 * instance before it is marshalled.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.CreditCardInfo;
import com.github.calnevio.translation.opera.model.Posting;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MakePaymentRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class MakePaymentRequest {

    /**
     * Constant field, so the root always carries an xmlns attribute holding the ResvAdvanced URI.
     */
    @XmlAttribute
    private final String xmlns = "http://webservices.micros.com/og/4.3/ResvAdvanced/";

    @XmlElement(name = "CreditCardInfo", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private CreditCardInfo creditCardInfo;

    @XmlElement(name = "Posting", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private Posting posting;

    public static MakePaymentRequest builder() {
        return new MakePaymentRequest();
    }

    /**
     * Returns the same instance; fields left unset stay null, and JAXB writes no element for them.
     */
    public MakePaymentRequest build() {
        return this;
    }

    public MakePaymentRequest creditCardInfo(CreditCardInfo creditCardInfo) {
        this.creditCardInfo = creditCardInfo;
        return this;
    }

    public MakePaymentRequest posting(Posting posting) {
        this.posting = posting;
        return this;
    }
}
