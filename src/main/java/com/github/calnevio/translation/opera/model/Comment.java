/*
 * Maps a comment element with a fluent setter chain. builder() returns a new instance, the setters
 * store their arguments and return the same object, and build() returns it unchanged. Field access
 * drives the binding, so operaId and guestViewable become attributes and the other fields become
 * elements. Text can travel in two shapes, a plain string in the HotelCommon namespace or a nested
 * CommentText in the Common namespace, and each reader turns its shape into a string or null.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Comment {

    @XmlAttribute
    private String operaId;

    /**
     * A primitive, so it stays false when it is never set.
     */
    @XmlAttribute
    private boolean guestViewable;

    /**
     * This field and text both map to an element named Text, and only the namespace decides which
     * field a given element fills.
     */
    @XmlElement(name = "Text", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private String bareText;

    @XmlElement(name = "Text", namespace = "http://webservices.micros.com/og/4.3/Common/")
    private CommentText text;

    @XmlElement(name = "CommentId", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private String commentId;

    @XmlElement(name = "InternalYn", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private boolean internalYn;

    @XmlElement(name = "CommentType", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private String commentType;

    public Comment() {
        // Default Constructor
    }

    public static Comment builder() {
        return new Comment();
    }

    public Comment build() {
        return this;
    }

    public Comment guestViewable(boolean guestViewable) {
        this.guestViewable = guestViewable;
        return this;
    }

    /**
     * Wraps the string in a new CommentText, so the text is written as a nested TextElement and
     * not as a bare value, and any earlier wrapped text is replaced.
     */
    public Comment text(String text) {
        this.text = CommentText.builder().textElement(text).build();
        return this;
    }

    public Comment bareText(String text) {
        this.bareText = text;
        return this;
    }

    public Comment commentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    public Comment internalYn(boolean internalYn) {
        this.internalYn = internalYn;
        return this;
    }

    public Comment commentType(String commentType) {
        this.commentType = commentType;
        return this;
    }

    public Comment operaId(String operaId) {
        this.operaId = operaId;
        return this;
    }

    /**
     * Reads through the wrapper: null when no wrapped text was set or bound, otherwise the inner
     * TextElement string, which may itself be null.
     */
    public String getCommentText() {
        if (this.text == null)
            return null;

        return this.text.getTextElement();
    }

    /**
     * Treats an empty string the same as an absent one, so callers only need a null check; for
     * example bareText("") makes this return null.
     */
    public String getBareText() {
        if (this.bareText == null || this.bareText.isEmpty())
            return null;
        
        return this.bareText;
    }

    public String getOperaId() {
        return operaId;
    }

    public boolean isGuestViewable() {
        return guestViewable;
    }

    public CommentText getText() {
        return text;
    }

    public String getCommentId() {
        return commentId;
    }

    public boolean isInternalYn() {
        return internalYn;
    }

    public String getCommentType() {
        return commentType;
    }
}
