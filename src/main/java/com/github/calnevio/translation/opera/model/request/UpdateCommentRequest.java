/*
 * Forms the JAXB root UpdateCommentRequest in the Name namespace from a NameID and one Comment.
 * Callers chain builder(), id(...), one of the comment(...) overloads and build(), all on one
 * instance.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.Comment;
import com.github.calnevio.translation.opera.model.NameID;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Getter;

@Getter
@XmlRootElement(name = "UpdateCommentRequest", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
public class UpdateCommentRequest {

  private final String xmlns = "http://webservices.micros.com/ows/5.1/Name.wsdl";

  @XmlElement(name = "NameID", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
  private NameID nameID;

  @XmlElement(name = "Comment", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
  private Comment comment;

  public static UpdateCommentRequest builder() {
    return new UpdateCommentRequest();
  }

  public UpdateCommentRequest build() {
    return this;
  }

  /**
   * Sets both operaId and text on a fresh Comment. Any earlier comment, from either overload, is
   * replaced.
   */
  public UpdateCommentRequest comment(String operaId, String text) {
    this.comment = Comment.builder()
        .operaId(operaId)
        .text(text)
        .build();
    return this;
  }

  /**
   * Works like the two-argument overload but leaves operaId unset on the Comment.
   */
  public UpdateCommentRequest comment(String text) {
    this.comment = Comment.builder()
        .text(text)
        .build();
    return this;
  }

  public UpdateCommentRequest id(String id) {
    this.nameID = NameID.builder().value(id).build();
    return this;
  }

}
