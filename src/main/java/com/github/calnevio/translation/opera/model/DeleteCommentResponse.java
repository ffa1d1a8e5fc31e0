/*
 * Deletes comments from a guest profile through the Name SOAP service. of() sends a DeleteComment
 * request for a known comment id and reports a failed result through raiseOperaException.
 * ofDynamicLabel() first fetches the profile's comments, picks the first one whose text contains
 * the label, and passes that comment's operaId to of().
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.DeleteCommentRequest;
import com.github.calnevio.translation.opera.net.ApiResource;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DeleteCommentResponse", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
public class DeleteCommentResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private Result result;

    /**
     * Default Constructor
     */
    public DeleteCommentResponse() {
        // Default Constructor
    }

    /**
     * Delete Comment By Id.
     */
    public static void of(String profileId, String commentId) throws OperaException {

        DeleteCommentRequest request = DeleteCommentRequest.builder()
                .nameId(profileId)
                .commentId(commentId)
                .build();

        // Targets the Name service, not the Reservation service; the URL and the SOAPAction are
        // the configured bases with fixed paths appended.
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Name.asmx");

        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(),
                "/ows/5.1/Name.wsdl#DeleteComment");

        Envelope result = requestEnvelope(url, soapAction, request);

        DeleteCommentResponse response = result.castBody(DeleteCommentResponse.class);
        // Returns without error on success; otherwise the result's error message is passed on
        // together with the SOAP action.
        if (response.getResult().isSuccess())
            return;

        raiseOperaException(soapAction, response.getResult().errorMessage());
    }

    public static void ofDynamicLabel(String profileId, String label) throws OperaException {

        // Starts as an empty array, so after a failed fetch nothing matches and the method returns
        // without deleting anything.
        Comment[] comments = {};
        try {
            // A fetch error is swallowed here, so the only OperaException this method lets out
            // comes from the delete call.
            FetchCommentListResponse commentResponse = FetchCommentListResponse.by(profileId);
            comments = commentResponse.getComments();
        } catch (OperaException e) {
        }

        Comment labeledComment = null;

        // Find the first comment containing the label
        for (Comment cm : comments) {
            String text = cm.getCommentText();
            // Matches a substring, not the whole text, and the first match wins: with label L, a
            // comment reading "L: value" matches, and at most one comment is deleted per call even
            // when several contain L. Only the wrapped Common-namespace text is checked, so a
            // comment that carries only bare text never matches.
            if (text != null && !text.isEmpty() && text.contains(label)) {
                labeledComment = cm;
                break;
            }
        }

        // If Not Found End
        if (labeledComment == null)
            return;

        // Delete the matching comment
        DeleteCommentResponse.of(profileId, labeledComment.getOperaId());
    }

    public Result getResult() {
        return result;
    }
}
