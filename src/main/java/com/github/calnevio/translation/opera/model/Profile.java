/*
 * Represents a guest profile as namespaced XML parts (IDs, customer, addresses, phones, emails)
 * plus a nationality attribute, all set through chained setters. The read helpers walk the nested
 * objects with null checks. mainEmail and getMainProfileID return null when any link in the chain
 * is missing, and getEmails flattens the email entries into plain strings.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Profile {

	@XmlElement(name = "ProfileIDs", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private ProfileIDList profileIDList;
	@XmlElement(name = "Customer", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private Customer customer;
	@XmlElement(name = "Addresses", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private AddressList addressList;
	@XmlElement(name = "Phones", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private PhoneList phoneList;
	@XmlElement(name = "EMails", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private EmailList emailList;
	/**
	 * Marshalled as an attribute named nationality on the profile element, unlike the other
	 * fields, which become child elements.
	 */
	@XmlAttribute
	private String nationality;

	public static Profile builder() {
		return new Profile();
	}

	public Profile build() {
		return this;
	}

	public Profile customer(final Customer customer) {
		this.customer = customer;
		return this;
	}

	public Profile profileIDList(final ProfileIDList profileIDList) {
		this.profileIDList = profileIDList;
		return this;
	}

	public Profile addressList(final AddressList addressList) {
		this.addressList = addressList;
		return this;
	}

	public Profile phoneList(final PhoneList phoneList) {
		this.phoneList = phoneList;
		return this;
	}

	public Profile emailList(final EmailList emailList) {
		this.emailList = emailList;
		return this;
	}

	/**
	 * Replaces any existing email list with a new one built from this single address.
	 */
	public Profile emailList(final String email) {
		this.emailList = EmailList.builder().emailName(email).build();
		return this;
	}

	public Profile nationality(final String nationality) {
		this.nationality = nationality;
		return this;
	}

	/**
	 * Returns null when there is no email list. Otherwise the choice of address is left to
	 * EmailList.getMainEmail.
	 */
	public String mainEmail() {
		if (emailList == null) {
			return null;
		}
		return this.emailList.getMainEmail();
	}

	/**
	 * Follows profileIDList to its UniqueID and returns that ID, or null when either one is
	 * absent.
	 */
	public String getMainProfileID() {
		if (profileIDList == null) {
			return null;
		}
		final var id = profileIDList.getUniqueID();
		if (id == null) {
			return null;
		}
		return id.getId();
	}

	/**
	 * Returns null rather than an empty array when there are no entries. Otherwise it builds a new
	 * array of the same length, so two email entries give two strings in the same order.
	 */
	public String[] getEmails() {
		if (emailList == null) {
			return null;
		}
		final var nameEmails = emailList.getEmailName();
		if (nameEmails == null || nameEmails.length <= 0) {
			return null;
		}
		final var n = nameEmails.length;
		final var emails = new String[n];
		for (var i = 0; i < n; i++) {
			emails[i] = nameEmails[i].getValue();
		}
		return emails;
	}

	public ProfileIDList getProfileIDList() {
		return profileIDList;
	}

	public Customer getCustomer() {
		return customer;
	}

	public AddressList getAddressList() {
		return addressList;
	}

	public PhoneList getPhoneList() {
		return phoneList;
	}

	public EmailList getEmailList() {
		return emailList;
	}

	public String getNationality() {
		return nationality;
	}
}
