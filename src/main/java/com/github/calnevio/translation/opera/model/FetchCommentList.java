/*
 * Package-private JAXB holder for the Comment elements in the og/4.3 Name namespace, used as the
 * comment list of a comment-list reply.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@XmlAccessorType(XmlAccessType.FIELD)
@NoArgsConstructor
class FetchCommentList {

    @XmlElement(name = "Comment",
            namespace = "http://webservices.micros.com/og/4.3/Name/")
    private Comment[] comments;

}
