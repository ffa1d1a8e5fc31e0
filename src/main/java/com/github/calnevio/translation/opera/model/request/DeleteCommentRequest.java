/*
 * Builds the JAXB body that deletes one comment from a guest profile. It names the profile by its
 * name ID and the comment by its ID, both in the name service namespace. Chained setters change
 * and return one instance, and build() returns it.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.CommentID;
import com.github.calnevio.translation.opera.model.NameID;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Getter;

@Getter
@XmlRootElement(name = "DeleteCommentRequest", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class DeleteCommentRequest {
    @XmlAttribute
    private final String xmlns = "http://webservices.micros.com/ows/5.1/Name.wsdl";
    @XmlElement(name = "NameID", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private NameID nameID;
    @XmlElement(name = "CommentID", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private CommentID commentID;

    public static DeleteCommentRequest builder() {
        return new DeleteCommentRequest();
    }

    public DeleteCommentRequest build() {
        return this;
    }

    public DeleteCommentRequest nameId(String nameId) {
        // Marks the name ID with type "INTERNAL", so the value passed in must be the internal
        // profile ID rather than another kind of identifier.
        this.nameID = NameID.builder().type("INTERNAL").value(nameId).build();
        return this;
    }

    public DeleteCommentRequest commentId(String commentId) {
        // Wraps the comment ID as an internal comment identifier; a later call replaces it.
        this.commentID = CommentID.builder().internal(commentId).build();
        return this;
    }
}
