/*
 * Maps an amount element: the currency code and decimals are attributes, and the amount is the
 * element's text body. The fluent setters fill all three for outgoing data.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class Total {

    @XmlAttribute
    private String currencyCode;

    /**
     * Stored as a double, so it is written as a floating-point attribute value.
     */
    @XmlAttribute
    private double decimals;

    /**
     * The amount itself, written as the element's text; it defaults to 0.0 when unset.
     */
    @XmlValue
    private double value;

    /** Builder pattern **/
    public static Total builder() {
        return new Total();
    }

    public Total build() {
        return this;
    }

    public Total currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    /**
     * Only records the value; nothing here rounds value to this many decimals.
     */
    public Total decimals(double decimals) {
        this.decimals = decimals;
        return this;
    }

    public Total value(double value) {
        this.value = value;
        return this;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getDecimals() {
        return decimals;
    }

    public double getValue() {
        return value;
    }
}
