/*
 * Collects guest e-mail addresses as repeated NameEmail elements. One overload replaces the whole
 * list from a String array, and the other appends a single address. getMainEmail then scans the
 * stored entries for the one that NameEmail reports as primary.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class EmailList {

    @XmlElement(name = "NameEmail", namespace = "http://webservices.micros.com/og/4.3/Name/")
    private NameEmail[] emailName;

    /**
     * Default Constructor
     */
    public EmailList() {
        // Default Constructor
    }

    public static EmailList builder() {
        return new EmailList();
    }

    public EmailList build() {
        return this;
    }

    public EmailList emailName(String[] emailName) {

        // A null or empty array is ignored and the current list is kept, so this overload cannot
        // clear the addresses.
        if (emailName == null || emailName.length <= 0) {
            return this;
        }

        // Builds a fresh array of the same length, with one NameEmail per input in the same order;
        // three addresses give three entries.
        int n = emailName.length;
        NameEmail[] nameEmails = new NameEmail[n];

        for (int i = 0; i < n; i++) {
            nameEmails[i] = NameEmail.builder()
                    .value(emailName[i])
                    .build();
        }

        this.emailName = nameEmails;
        return this;
    }

    /**
     * Appends instead of replacing: the first call creates a one-element array and later calls
     * extend it through ArrayUtils.append, so passing the same address twice stores it twice.
     */
    public EmailList emailName(String email) {

        if (this.emailName == null) {
            this.emailName = new NameEmail[] {
                    NameEmail.builder()
                            .value(email)
                            .build()
            };
            return this;
        }

        this.emailName = ArrayUtils.append(emailName, NameEmail.builder()
                .value(email)
                .build());
        return this;
    }

    /**
     * Returns the value of the first entry whose isPrimary() is true, or null when the list is
     * empty or no entry is primary; neither setter here sets a primary flag, so the result depends
     * on what NameEmail reports.
     */
    public String getMainEmail() {

        if (this.emailName == null || this.emailName.length <= 0)
            return null;

        for (NameEmail nm : this.emailName) {
            if (nm.isPrimary())
                return nm.getValue();
        }

        return null;
    }

    public NameEmail[] getEmailName() {
        return emailName;
    }
}
