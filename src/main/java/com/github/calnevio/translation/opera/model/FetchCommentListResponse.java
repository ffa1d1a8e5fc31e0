/*
 * Fetches the comments attached to a guest profile from the OWS 5.1 Name service and reads values
 * stored inside them as labeled text. The static by sends the request and rejects unsuccessful
 * replies or profiles with no comments, and the instance getters then search the returned list. A
 * comment containing the ETA label holds the expected arrival time, and one containing the
 * date-of-birth label holds the birth date. The first comment without the ETA label counts as the
 * main comment.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.constant.OperaConstant;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.FetchCommentListRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Getter;

import java.time.LocalDate;
import java.time.LocalTime;

@Getter
@XmlRootElement(name = "FetchCommentListResponse",
        namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
public class FetchCommentListResponse extends ApiResource {

    @XmlElement(name = "Result",
            namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private Result result;

    @XmlElement(name = "CommentList",
            namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private FetchCommentList commentList;

    /**
     * Normalizes a missing list and an empty array to null, so callers check only for null.
     */
    public Comment[] getComments() {
        if (commentList == null) {
            return null;
        }
        Comment[] comments = commentList.getComments();
        if (comments == null
                || comments.length <= 0) {
            return null;
        }
        return comments;
    }

    /**
     * Returns the first comment whose text contains the ETA label; null or empty texts are
     * skipped.
     */
    public Comment getCommentETA() {
        Comment[] comments = getComments();
        if (comments == null) {
            return null;
        }
        for (Comment cm : comments) {
            String txt = cm.getCommentText();
            if (txt == null
                    || txt.isEmpty()
                    || !txt.contains(OperaConstant.labelEtaComment)) {
                continue;
            }
            return cm;
        }
        return null;
    }

    public LocalTime getETA() {
        Comment comment = getCommentETA();
        if (comment == null) {
            return null;
        }
        // Removes every occurrence of the label and parses the rest as an ISO time, e.g. the label
        // followed by "14:30" gives 14:30; leftover text that is not an ISO time makes
        // LocalTime.parse throw DateTimeParseException.
        return LocalTime.parse(comment.getCommentText().replace(OperaConstant.labelEtaComment, ""));
    }

    /**
     * Picks the first comment without the ETA label, treating a null text as empty; if every
     * comment is an ETA comment, it falls back to the first one.
     */
    public Comment getMainComment() {
        if (commentList == null) {
            return null;
        }
        Comment[] comments = commentList.getComments();
        if (comments == null
                || comments.length <= 0) {
            return null;
        }
        for (Comment cm : comments) {
            String text = cm.getCommentText();
            if (text == null) {
                text = "";
            }
            if (text.contains(OperaConstant.labelEtaComment)) {
                continue;
            }
            return cm;
        }
        return comments[0];
    }

    public String getMainCommentText() {
        Comment mainComment = getMainComment();
        if (mainComment == null) {
            return null;
        }
        return mainComment.getCommentText();
    }

    /**
     * Same search as getCommentETA but for any label; a label inside longer text still matches.
     */
    public Comment getLabeledComment(String label) {
        Comment[] comments = getComments();
        if (comments == null) {
            return null;
        }
        for (Comment cm : comments) {
            String text = cm.getCommentText();
            if (text == null
                    || text.isEmpty()
                    || !text.contains(label)) {
                continue;
            }
            return cm;
        }
        return null;
    }

    public String getLabeledCommentText(String label) {
        Comment cm = getLabeledComment(label);
        if (cm == null) {
            return null;
        }
        // Every occurrence of the label is removed, and the rest is returned without trimming.
        return cm.getCommentText().replace(label, "");
    }

    public LocalDate getBirthDate() {
        String value = getLabeledCommentText(OperaConstant.labelDob);
        if (value == null) {
            return null;
        }
        // Expects the remaining text in ISO yyyy-MM-dd form, e.g. 1990-05-17.
        return LocalDate.parse(value);
    }

    /**
     * A reply with no comments is treated as an error even when the service reported success; that
     * error uses the one-argument raiseOperaException, without the action and request details.
     */
    public static FetchCommentListResponse by(String profileId)
            throws OperaException {
        FetchCommentListRequest request = FetchCommentListRequest.builder()
                .nameID(profileId)
                .build();
        String url = String.format("%s%s",
                OperaTranslation.getApiBase(),
                "/OWS_WS_51/Name.asmx");
        String soapAction = String.format("%s%s",
                OperaTranslation.getSoapAction(),
                "/ows/5.1/Name.wsdl#FetchCommentList");
        Envelope result = requestEnvelope(
                url,
                soapAction,
                request);
        FetchCommentListResponse response = result.castBody(FetchCommentListResponse.class);
        JsonObject req = new JsonObject();
        req.addProperty("profileId", profileId);
        if (!response.getResult().isSuccess()) {
            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }
        if (response.getComments() == null) {
            raiseOperaException("Profile does not have any comment");
        }
        return response;
    }

    /**
     * Any OperaException from by propagates, so a profile with no comments is an error here, while
     * one with comments but no ETA comment gives null.
     */
    public static LocalTime etaBy(String profileId)
            throws OperaException {
        FetchCommentListResponse response = by(profileId);
        return response.getETA();
    }

}
