/*
 * Models the InsertCommentRequest root element of the Opera Name service, pairing a profile's
 * NameID with one Comment, both in the Name namespace. id(...) and comment(...) each wrap a plain
 * string in the matching model object through its builder, so callers never build those objects
 * directly. Both calls work on the instance from builder(), and build() returns that instance.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.Comment;
import com.github.calnevio.translation.opera.model.NameID;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Insert Comment Request for the Opera Name web service.
 * Contains a Comment and a NameID object.
 */
@XmlRootElement(name = "InsertCommentRequest", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class InsertCommentRequest {

	@XmlAttribute
	private final String xmlns = "http://webservices.micros.com/ows/5.1/Name.wsdl";

	/**
	 * Both children carry the Name namespace explicitly because the root element is qualified with
	 * it too.
	 */
	@XmlElement(name = "NameID", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
	private NameID nameID;

	@XmlElement(name = "Comment", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
	private Comment comment;

	public static InsertCommentRequest builder() {
		return new InsertCommentRequest();
	}

	public InsertCommentRequest build() {
		return this;
	}

	/**
	 * Builds a new NameID holding only the given value, replacing any earlier one, so a second
	 * call changes the target profile rather than adding another.
	 */
	public InsertCommentRequest id(String id) {
		this.nameID = NameID.builder().value(id).build();
		return this;
	}

	/**
	 * Each call replaces the Comment, so a request holds at most one comment.
	 */
	public InsertCommentRequest comment(String comment) {
		this.comment = Comment.builder().text(comment).build();
		return this;
	}

	public String getXmlns() {
		return xmlns;
	}

	public NameID getNameID() {
		return nameID;
	}

	public Comment getComment() {
		return comment;
	}

}
