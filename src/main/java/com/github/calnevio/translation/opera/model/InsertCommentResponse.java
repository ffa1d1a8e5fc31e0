/*
 * Writes profile comments through the SOAP InsertComment call and chooses between inserting a new
 * comment and updating an existing one. toDefault always inserts and raises an OperaException when
 * the result is not a success; toEta, to and toDynamicLabel first fetch the profile's comments,
 * find the one they own (the ETA comment, the main comment, or the first comment containing a
 * label), and pass it to UpdateCommentResponse.to or fall back to toDefault. A failed fetch counts
 * as having no comments, so the call ends in an insert.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.InsertCommentRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InsertCommentResponse", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
public class InsertCommentResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
    private Result result;

    public static InsertCommentResponse toDefault(String profileId, String text) throws OperaException {
        InsertCommentRequest request = InsertCommentRequest.builder()
                .id(profileId)
                .comment(text)
                .build();

        // The endpoint and SOAP action are built by appending fixed paths to the base URL and
        // action prefix configured in OperaTranslation.
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Name.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Name.wsdl#InsertComment");
        Envelope result = requestEnvelope(url, soapAction, request);
        InsertCommentResponse response = result.castBody(InsertCommentResponse.class);
        // On failure the profile id and text are packed into a JSON object so the raised exception
        // records the request that failed.
        if (!response.getResult().isSuccess()) {
            JsonObject req = new JsonObject();
            req.addProperty("profileId", profileId);
            req.addProperty("text", text);
            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }
        return response;
    }

    /**
     * Returns true on both the insert and the update path; failures of either call come through as
     * exceptions.
     */
    public static boolean toEta(String profileId, String eta) throws OperaException {
        Comment etaComment = null;
        try {
            etaComment = FetchCommentListResponse.by(profileId).getCommentETA();
        } catch (OperaException e) {
            // no existing comments could be fetched; a new one is inserted below
        }
        if (etaComment == null) {
            toDefault(profileId, eta);
            return true;
        }

        UpdateCommentResponse.to(profileId, etaComment.getOperaId(), eta);
        return true;
    }


    /**
     * Looks up the booking by reservation number, then works on the main profile's main comment; a
     * comment with a null or empty id is inserted anew instead of updated.
     */
    public static boolean to(String reservationNo, String text) throws OperaException {
        FetchBookingResponse fetchBookingResponse = FetchBookingResponse.by(reservationNo);
        HotelReservation hv = fetchBookingResponse.getHotelReservation();

        Profile mainProfile = hv.getMainProfile();
        if (mainProfile == null) {
            raiseOperaException("Profile is not found");
            return false;
        }

        Comment mainComment = null;
        try {
            mainComment = FetchCommentListResponse.by(mainProfile.getMainProfileID()).getMainComment();
        } catch (OperaException e) {
            // no existing comments could be fetched; a new one is inserted below
        }
        if (mainComment == null || mainComment.getOperaId() == null || mainComment.getOperaId().isEmpty()) {
            toDefault(mainProfile.getMainProfileID(), text);
            return true;
        }

        UpdateCommentResponse.to(mainProfile.getMainProfileID(), mainComment.getOperaId(), text);
        return true;
    }

    /**
     * An empty or null value returns without any call; otherwise the stored text is label and
     * value joined with no separator, so label "Car: " and value "AB123" give "Car: AB123".
     */
    public static void toDynamicLabel(String profileId, String label, String value) throws OperaException {
        if (value == null || value.isEmpty()) return;

        Comment[] comments = new Comment[0];

        try {
            FetchCommentListResponse commentResponse = FetchCommentListResponse.by(profileId);
            comments = commentResponse.getComments();
        } catch (OperaException e) {
            // no existing comments could be fetched; a new one is inserted below
        }

        Comment labeledComment = null;
        for (Comment cm :
                comments) {
            String text = cm.getCommentText();
            if (text == null || text.isEmpty()) continue;
            // Matches on getCommentText containing the label, and the first match wins if several
            // comments carry it.
            if (text.contains(label)) {
                labeledComment = cm;
                break;
            }
        }

        if (labeledComment == null) {
            InsertCommentResponse.toDefault(profileId, String.format("%s%s", label, value));
            return;
        }

        UpdateCommentResponse.to(profileId, labeledComment.getOperaId(), String.format("%s%s", label, value));
    }

    public Result getResult() {
        return result;
    }
}
