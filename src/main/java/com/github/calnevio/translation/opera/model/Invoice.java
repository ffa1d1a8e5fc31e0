/*
 * Maps one invoice from a reservation advanced reply: billed name and address, profile ids, bill
 * number, line items, tax lines and current balance, each bound from an element in the Reservation
 * namespace. The convenience getters derive plain values from these nested objects. They fall back
 * to null or zero when an element is absent, so callers need no null checks of their own. The
 * static nested classes bind the attributes and element text of the balance, tax, bill number and
 * item elements.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.AdapterUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlValue;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Invoice {

    @XmlElement(name = "Address", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private NameAddress address;
    @XmlElement(name = "Name", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private Name name;
    @XmlElement(name = "ProfileIDs", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private ProfileIDList profileIDList;
    @XmlElement(name = "BillNumber", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private BillNumber billNumber;

    /**
     * Repeated BillItems elements are collected into this array in document order.
     */
    @XmlElement(name = "BillItems", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private BillItem[] billItems;
    @XmlElement(name = "BillTaxes", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private BillTaxes[] billTaxes;
    @XmlElement(name = "CurrentBalance", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private CurrentBalance currentBalance;

    /**
     * Joins whichever of first and last name are non-empty with one space. First name "Anna" with
     * an empty last name gives "Anna". The result is null when there is no Name element or both
     * parts are null or empty.
     */
    public String getBillName() {
        if (name == null) {
            return null;
        }
        String firstName = name.getFirstName();
        String lastName = name.getLastName();
        List<String> names = new ArrayList<>();
        if (firstName != null && !firstName.isEmpty()) {
            names.add(firstName);
        }
        if (lastName != null && !lastName.isEmpty()) {
            names.add(lastName);
        }
        if (names.isEmpty()) {
            return null;
        }
        return String.join(" ", names);
    }

    /**
     * A missing CurrentBalance counts as 0.0, so here it cannot be told apart from a zero balance.
     */
    public double getBalance() {
        if (currentBalance == null) {
            return 0D;
        }
        return currentBalance.value;
    }

    /**
     * Sums only strictly positive VAT amounts and skips zero and negative ones, so tax lines of
     * 5.0, -2.0 and 3.0 give 8.0. A null or empty tax array gives 0.0.
     */
    public double getTax() {
        if (billTaxes != null && billTaxes.length > 0) {
            double tot = 0;
            for (BillTaxes billTax : billTaxes) {
                if (billTax.vatAmount <= 0) {
                    continue;
                }
                tot = tot + billTax.vatAmount;
            }
            return tot;
        }

        return 0D;
    }

    /**
     * The grand total is the current balance itself; item amounts and taxes are not added to it.
     */
    public double getGrandTotal() {
        return this.getBalance();
    }

    /**
     * builder and build share one instance: builder creates an empty Invoice and build returns
     * that same object unchanged.
     */
    protected static Invoice builder() {
        return new Invoice();
    }

    protected Invoice build() {
        return this;
    }

    /**
     * Walks from ProfileIDs to its UniqueID and returns that id, or null if either level is
     * absent.
     */
    public String getId() {
        if (profileIDList == null) {
            return null;
        }
        UniqueID uniqueID = profileIDList.getUniqueID();
        if (uniqueID == null) {
            return null;
        }
        return uniqueID.getId();
    }

    /**
     * Returns 0 when there is no BillNumber element. InvoiceResponse.by picks the main invoice by
     * bill number 1, so such an invoice is never chosen.
     */
    public int getBillNumber() {
        if (billNumber == null) {
            return 0;
        }
        return billNumber.value;
    }

    public NameAddress getAddress() {
        return address;
    }

    public Name getName() {
        return name;
    }

    public ProfileIDList getProfileIDList() {
        return profileIDList;
    }

    public BillItem[] getBillItems() {
        return billItems;
    }

    public BillTaxes[] getBillTaxes() {
        return billTaxes;
    }

    public CurrentBalance getCurrentBalance() {
        return currentBalance;
    }

    /**
     * The balance amount comes from the element text, and its currency code and decimals come from
     * attributes of the same element.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class CurrentBalance {

        @XmlAttribute
        private String currencyCode;
        @XmlAttribute
        private int decimals;
        @XmlValue
        private double value;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public int getDecimals() {
            return decimals;
        }

        public double getValue() {
            return value;
        }
    }

    /**
     * One tax line. The description is an attribute and both amounts are child elements; a missing
     * VatAmount leaves 0.0, which getTax skips.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class BillTaxes {

        @XmlAttribute(name = "Description")
        private String description;
        @XmlElement(name = "VatAmount", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
        private double vatAmount;
        @XmlElement(name = "VatAmountEuro", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
        private double vatAmountEuro;

        public String getDescription() {
            return description;
        }

        public double getVatAmount() {
            return vatAmount;
        }

        public double getVatAmountEuro() {
            return vatAmountEuro;
        }
    }

    /**
     * Bill number read from the element text as an int, qualified by its type and source
     * attributes.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class BillNumber {

        @XmlValue
        private int value;
        @XmlAttribute
        private String type;
        @XmlAttribute
        private String source;

        public int getValue() {
            return value;
        }

        public String getType() {
            return type;
        }

        public String getSource() {
            return source;
        }
    }

    /**
     * One posted line item. Date, description and transaction codes come from attributes, with the
     * date converted by AdapterUtils.DateAdapter; the amount and the remaining details are child
     * elements.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class BillItem {

        @XmlAttribute(name = "Date")
        @XmlJavaTypeAdapter(AdapterUtils.DateAdapter.class)
        private Date date;
        @XmlAttribute(name = "Description")
        private String description;
        @XmlAttribute(name = "TransactionCode")
        private String transactionCode;
        @XmlAttribute(name = "TransactionNo")
        private String transactionNo;

        @XmlElement(name = "Amount", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
        private Total amount;
        @XmlElement(name = "VatCode", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
        private String vatCode;
        @XmlElement(name = "RevenueGroup", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
        private String revenueGroup;
        @XmlElement(name = "Supplement", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
        private String supplement;
        @XmlElement(name = "Reference", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
        private String reference;
        @XmlElement(name = "OriginalRoom", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
        private String originalRoom;
        /**
         * Primitive int, so a missing Quantity element reads as 0.
         */
        @XmlElement(name = "Quantity", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
        private int quantity;

        public Date getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getTransactionCode() {
            return transactionCode;
        }

        public String getTransactionNo() {
            return transactionNo;
        }

        public Total getAmount() {
            return amount;
        }

        public String getVatCode() {
            return vatCode;
        }

        public String getRevenueGroup() {
            return revenueGroup;
        }

        public String getSupplement() {
            return supplement;
        }

        public String getReference() {
            return reference;
        }

        public String getOriginalRoom() {
            return originalRoom;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
