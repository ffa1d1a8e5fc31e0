/*
 * Models the InsertUpdateDocumentRequest root element of the Opera Name service, which sends a
 * profile's NameID together with one identity document. Unlike the other Name requests shown, it
 * declares no xmlns attribute and relies only on the namespaces given on its annotations. Setters
 * fill the instance from builder(), and build() returns it.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.DocumentID;
import com.github.calnevio.translation.opera.model.NameID;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InsertUpdateDocumentRequest", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class InsertUpdateDocumentRequest {

	@XmlElement(name = "NameID", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
	private NameID nameID;

	/**
	 * Although typed DocumentID, this field is written as the Document element.
	 */
	@XmlElement(name = "Document", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
	private DocumentID document;

	public static InsertUpdateDocumentRequest builder() {
		return new InsertUpdateDocumentRequest();
	}

	public InsertUpdateDocumentRequest build() {
		return this;
	}

	/**
	 * Builds a NameID from the string and replaces any earlier one.
	 */
	public InsertUpdateDocumentRequest id(String id) {
		this.nameID = NameID.builder().value(id).build();
		return this;
	}
	
	/**
	 * Only passport documents can be set through this class; the number goes to DocumentID's
	 * defaultPassport builder step, and a second call replaces the first document.
	 */
	public InsertUpdateDocumentRequest passportDocument(String documentNumber) {
		this.document = DocumentID.builder().defaultPassport(documentNumber).build();
		return this;
	}

	public NameID getNameID() {
		return nameID;
	}

	public DocumentID getDocument() {
		return document;
	}
}
