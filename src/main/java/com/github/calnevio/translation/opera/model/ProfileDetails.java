/*
 * Holds the full profile returned by a fetch-profile SOAP call and gives null-checked shortcuts
 * into its ID, email and privacy parts. The static by method builds a FetchProfileRequest for a
 * name ID and sends it through the inherited requestEnvelope. It casts the reply to
 * FetchProfileResponse and returns the embedded profile. It raises OperaException when the result
 * is not a success or carries no profile.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.FetchProfileRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ProfileDetails extends ApiResource implements HasId {

	/**
	 * Mapped to an XML attribute named protected, because that word is reserved in Java and cannot
	 * name a field.
	 */
	@XmlAttribute(name = "protected")
	private boolean isProtected;
	@XmlAttribute
	private String languageCode;
	@XmlAttribute
	private String vipCode;
	@XmlAttribute
	private boolean active;
	@XmlElement(name = "ProfileIDs", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private ProfileIDList profileIDList;
	@XmlElement(name = "Customer", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private Customer customer;
	@XmlElement(name = "Addresses", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private AddressList addressList;
	@XmlElement(name = "EMails", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private EmailList emailList;
	@XmlElement(name = "Id", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private DocumentID documentID;
	@XmlElement(name = "Privacy", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private Privacy privacy;

	/**
	 * Uses the same lookup path as Profile.getMainProfileID, returning null when the ID list or
	 * its UniqueID is missing.
	 */
	@Override
	public String getId() {
		if (profileIDList == null) {
			return null;
		}
		final var id = profileIDList.getUniqueID();
		if (id == null) {
			return null;
		}
		return id.getId();
	}

	public static ProfileDetails by(final String nameId) throws OperaException {
		final var localNameID = NameID.builder().value(nameId).build();
		final var request = FetchProfileRequest.builder().nameID(localNameID).build();
		final var url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Name.asmx");
		final var soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Name.wsdl#FetchProfile");
		final var result = requestEnvelope(url, soapAction, request);
		final var response = result.castBody(FetchProfileResponse.class);
		// The error context holds only nameId and is shared by both failure checks below.
		final var req = new JsonObject();
		req.addProperty("nameId", nameId);
		// The service result is checked before the profile element is read, so a service error
		// message takes precedence over the not-found message.
		if (!response.getResult().isSuccess()) {
			raiseOperaException(soapAction, req, response.getResult().errorMessage());
		}
		final var profileDetails = response.getProfileDetails();
		// A successful reply with no profile element is also treated as an error.
		if (profileDetails == null) {
			raiseOperaException(soapAction, req, "Profile detail is not found");
		}
		return profileDetails;
	}

	/**
	 * Returns null both when there is no privacy element and when it has no options, because
	 * Privacy.getOptions turns an empty array into null.
	 */
	public Privacy.PrivacyOption[] getPrivacyOptions() {
		if (privacy == null) {
			return null;
		}
		return this.privacy.getOptions();
	}

	/**
	 * Returns false when privacy is absent. Otherwise it returns true only if some option of this
	 * type is set to YES.
	 */
	public boolean isPrivacyEnabled(final Privacy.PrivacyOptionType type) {
		if (privacy == null) {
			return false;
		}
		return privacy.isOpt(type);
	}

	public String getMainEmail() {
		if (emailList == null) {
			return null;
		}
		return this.emailList.getMainEmail();
	}

	public boolean isProtected() {
		return isProtected;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public String getVipCode() {
		return vipCode;
	}

	public boolean isActive() {
		return active;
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

	public EmailList getEmailList() {
		return emailList;
	}

	public DocumentID getDocumentID() {
		return documentID;
	}

	public Privacy getPrivacy() {
		return privacy;
	}
}
