/*
 * Wraps an array of Comment objects so that each one is bound as a repeated Comment element inside
 * the list element.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
class CommentList {

    @XmlElement(name = "Comment", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private Comment[] comments;

    /**
     * Default Constructor
     */
    public CommentList() {
        // Default Constructor
    }

    /**
     * Returns a new list whose array holds only the given comment; for example comment(c) gives an
     * array of length one that contains c, and a null argument is stored as that single element.
     */
    public static CommentList comment(Comment comment) {

        CommentList commentList = new CommentList();
        if (commentList.comments == null) {
            commentList.comments = new Comment[] { comment };
            return commentList;
        }

        commentList.comments = ArrayUtils.append(commentList.comments, comment);
        return commentList;
    }

    public Comment[] getComments() {
        return comments;
    }
}
