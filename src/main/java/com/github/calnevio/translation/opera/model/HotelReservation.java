/*
 * Holds one reservation as bound from the reservation XML and derives booking details from its
 * nested lists. The fluent setters and remove methods change this same instance and return it, so
 * builder() creates the object and build() only hands it back. Most derived getters take the
 * "main" item as the first element of an array, through getMainRoomStay or the first ResGuest, and
 * return null, an empty string, false or zero instead of throwing when a level is missing. Arrival
 * time comes either from a labelled comment on the main room stay or from the first guest,
 * depending on the version OperaTranslation reports.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.constant.OperaConstant;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.sql.Time;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Field access means JAXB reads and writes the fields directly and ignores the getters; attributes
 * without an explicit name take the field name, and every child element is in the reservation
 * namespace.
 */
@XmlRootElement(name = "HotelReservation")
@XmlAccessorType(XmlAccessType.FIELD)
public class HotelReservation {

    @XmlAttribute
    private String reservationStatus;

    @XmlAttribute
    private String computedReservationStatus;

    @XmlAttribute
    private String marketSegment;

    @XmlAttribute
    private String sourceCode;

    @XmlAttribute
    private String originCode;

    @XmlAttribute
    private String checkOutTime;

    /**
     * Being a primitive, noPost always has a value and reads as false when the attribute is
     * absent.
     */
    @XmlAttribute
    private boolean noPost;

    @XmlElement(name = "UniqueIDList", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private UniqueIDList uniqueIDList;

    @XmlElement(name = "RoomStays", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private RoomStayList roomStayList;

    @XmlElement(name = "ResGuests", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private ResGuestList resGuestList;

    @XmlElement(name = "ShareReservations", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private ShareReservationList shareReservationList;

    @XmlElement(name = "ReservationPayments", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private ReservationPayment reservationPayment;

    @XmlElement(name = "PayMethods", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private PayMethods payMethods;

    @XmlElement(name = "ExternalSystemNumberList", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private ExternalSystemNumberList externalSystemNumberList;

    public static HotelReservation builder() {
        return new HotelReservation();
    }

    /**
     * Returns this same object without copying or validating, so later setter calls still change
     * whatever build() returned.
     */
    public HotelReservation build() {
        return this;
    }

    public HotelReservation uniqueIDList(UniqueIDList uniqueIDList) {
        this.uniqueIDList = uniqueIDList;
        return this;
    }

    public HotelReservation roomStayList(RoomStayList roomStayList) {
        this.roomStayList = roomStayList;
        return this;
    }

    /**
     * Wraps a single stay in a new list, which replaces any list set before.
     */
    public HotelReservation roomStayList(RoomStay roomStay) {
        roomStayList = RoomStayList.builder().roomStayList(roomStay).build();
        return this;
    }

    public HotelReservation removeRoomStayList() {
        roomStayList = null;
        return this;
    }

    public HotelReservation removeShareReservationList() {
        shareReservationList = null;
        return this;
    }

    /**
     * Clears only these four attributes; reservationStatus, computedReservationStatus and noPost
     * keep their values.
     */
    public HotelReservation removeAttributes() {
        marketSegment = null;
        sourceCode = null;
        originCode = null;
        checkOutTime = null;
        return this;
    }

    public HotelReservation resGuestList(ResGuestList resGuestList) {
        this.resGuestList = resGuestList;
        return this;
    }

    public HotelReservation removePaymentMethods() {
        payMethods = null;
        return this;
    }

    public HotelReservation removeResGuest() {
        resGuestList = null;
        return this;
    }

    public HotelReservation removeReservationPayments() {
        reservationPayment = null;
        return this;
    }

    public HotelReservation removeExternalSystemNumberList() {
        externalSystemNumberList = null;
        return this;
    }

    public HotelReservation marketSegment(String marketSegment) {
        this.marketSegment = marketSegment;
        return this;
    }

    public HotelReservation sourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
        return this;
    }

    public HotelReservation originCode(String originCode) {
        this.originCode = originCode;
        return this;
    }

    public HotelReservation noPost(boolean noPost) {
        this.noPost = noPost;
        return this;
    }

    /**
     * The reservation number is the id of the first UniqueID whose source is null; "" when the
     * list is missing or no entry matches.
     */
    public String getReservationNo() {
        if (uniqueIDList == null || uniqueIDList.getUniqueIDList() == null) return "";

        for (UniqueID uniqueID : uniqueIDList.getUniqueIDList()) {
            if (uniqueID.getSource() == null) {
                return uniqueID.getId();
            }
        }
        return "";
    }

    /**
     * The match against "RESVID" is case-sensitive, and entries with a null source are skipped
     * rather than compared.
     */
    public String getReservationID() {
        if (uniqueIDList == null || uniqueIDList.getUniqueIDList() == null) return "";

        for (UniqueID uniqueID : uniqueIDList.getUniqueIDList()) {
            if (uniqueID.getSource() == null) continue;
            if (uniqueID.getSource().equals("RESVID")) {
                return uniqueID.getId();
            }
        }
        return "";
    }

    public boolean isRoomStayExist() {
        if (roomStayList == null) return false;
        // Both a null array and a zero-length array count as no room stay.
        RoomStay[] rs = roomStayList.getRoomStays();
        return rs != null && rs.length > 0;
    }

    /**
     * The first room stay is treated as the main one; other stays are reached only through
     * getRoomStayList.
     */
    public RoomStay getMainRoomStay() {
        if (roomStayList == null) return null;
        RoomStay[] rs = roomStayList.getRoomStays();
        if (rs == null || rs.length <= 0) return null;
        return rs[0];
    }

    public boolean isResGuestExist() {
        if (resGuestList == null) return false;
        ResGuest[] rg = resGuestList.getResGuests();
        return rg != null && rg.length > 0;
    }

    /**
     * isResGuestExist has already ruled out a null or empty guest array, so index 0 is present
     * here.
     */
    public Profile getMainProfile() {
        if (!isResGuestExist()) return null;

        ResGuest mainRg = resGuestList.getResGuests()[0];
        return mainRg.getMainProfile();
    }

    public PersonName getMainPersonName() {
        Profile mainProf = getMainProfile();
        if (mainProf == null) return null;

        Customer mainCust = mainProf.getCustomer();
        if (mainCust == null) return null;

        return mainCust.getPersonName();
    }

    /**
     * Uses only the first five characters, so "14:30:00" becomes "14:30" and parses to 14:30;
     * anything under five characters yields null, and LocalTime.parse throws if those five
     * characters are not a valid time.
     */
    public LocalTime getLocalCheckoutTime() {
        if (checkOutTime == null || checkOutTime.isEmpty()) return null;
        if (checkOutTime.length() < 5) return null;

        String time = checkOutTime.substring(0, 5);
        return LocalTime.parse(time);
    }

    public String getPaymentMethod() {
        if (payMethods == null) return null;
        PaymentMethod pm = payMethods.getPaymentMethod();
        if (pm == null) return null;

        return pm.getValue();
    }

    /**
     * An empty array is turned into null, so callers such as getTaRecLoc and getCRSNo only need a
     * null check.
     */
    public ExternalSystemNumber[] getExternalSystemNumbers() {
        if (externalSystemNumberList == null) return null;

        ExternalSystemNumber[] externalSystemNumbers = externalSystemNumberList.getExternalSystemNumbers();
        if (externalSystemNumbers == null || externalSystemNumbers.length <= 0) return null;

        return externalSystemNumbers;
    }

    /**
     * Returns the reference number of the first entry whose reference type equals
     * TA_RECORD_LOCATOR, ignoring case; entries with a blank type are skipped.
     */
    public String getTaRecLoc() {
        ExternalSystemNumber[] numbers = getExternalSystemNumbers();
        if (numbers == null) return null;

        for (ExternalSystemNumber number : numbers) {
            String refType = number.getReferenceType();
            if(refType == null || refType.isEmpty()) continue;

            if (refType.equalsIgnoreCase("TA_RECORD_LOCATOR")) {
                return number.getReferenceNumber();
            }
        }
        return null;
    }

    /**
     * The first entry with leg number 0 and a non-blank reference number wins; for entries (leg 1,
     * "X"), (leg 0, ""), (leg 0, "Y") the result is "Y".
     */
    public String getCRSNo() {
        ExternalSystemNumber[] numbers = getExternalSystemNumbers();
        if (numbers == null) return null;

        for (ExternalSystemNumber number : numbers) {
            Integer legNumber = number.getLegNumber();
            if (legNumber == null) continue;
            if (legNumber == 0) {
                String refNumber = number.getReferenceNumber();
                if (refNumber == null || refNumber.isEmpty()) continue;
                return refNumber;
            }
        }
        return null;
    }

    /**
     * Never returns null or an empty array: when the share list is absent or empty, a single entry
     * built from this reservation is returned.
     */
    public ShareReservationDetails[] getShareReservationDetails() {
        if (shareReservationList == null) return getDefaultShareReservationDetails();

        ShareReservationDetails[] details = shareReservationList.getDetails();
        if (details == null || details.length <= 0) return getDefaultShareReservationDetails();

        return details;
    }

    /**
     * The default entry carries the whole uniqueIDList and the main profile, plus the main room
     * stay's guest counts when a room stay exists.
     */
    private ShareReservationDetails[] getDefaultShareReservationDetails() {
        ShareReservationDetails detail = ShareReservationDetails.builder()
                .uniqueID(uniqueIDList)
                .profile(getMainProfile());

        if (getMainRoomStay() != null) {
            detail = detail.guestCountList(getMainRoomStay().getGuestCountList()).build();
        }

        return new ShareReservationDetails[]{detail};
    }

    /**
     * When guests exist, only the first slot is replaced with the result of its own arrivalTime
     * call; otherwise a new list holding one guest with just this time replaces resGuestList.
     */
    public HotelReservation arrivalTime(LocalTime arrivalTime) {
        if (isResGuestExist()) {
            resGuestList.getResGuests()[0] = resGuestList.getResGuests()[0].arrivalTime(arrivalTime);
            return this;
        }

        resGuestList = ResGuestList.builder().resGuestList(ResGuest.builder().arrivalTime(arrivalTime).build()).build();
        return this;
    }

    /**
     * True when OperaTranslation reports a version not greater than 5.6, in which case the arrival
     * time is stored as a comment.
     */
    private boolean isEtaFromComment() {
        return !OperaTranslation.isVersionMoreThan("5.6");
    }

    /**
     * On newer versions the time is read from the first guest; a missing guest or time gives null.
     */
    public LocalTime getArrivalTime() {
        if (isEtaFromComment()) {
            return getArrivalTimeFromComment();
        }
        if (isResGuestExist()) {
            Time arrivalTime = resGuestList.getResGuests()[0].getArrivalTime();
            if (arrivalTime == null) return null;
            return arrivalTime.toLocalTime();
        }

        return null;
    }

    private LocalTime getArrivalTimeFromComment() {
        Comment arrivalTimeComment = getArrivalTimeComment();
        if (arrivalTimeComment == null) return null;

        // Removes the ETA label and parses what is left, so a bare text of the label followed by
        // "14:00" gives 14:00; any other leftover text makes LocalTime.parse throw.
        return LocalTime.parse(arrivalTimeComment.getBareText().replace(OperaConstant.labelEtaComment, ""));
    }

    /**
     * Returns the first comment of the main room stay whose bare text contains the ETA label; a
     * null bare text is treated as "" and never matches.
     */
    public Comment getArrivalTimeComment() {
        RoomStay roomStay = getMainRoomStay();
        if (roomStay == null) return null;

        CommentList commentList = roomStay.getCommentList();
        if (commentList == null || commentList.getComments() == null) return null;

        for (Comment cm : commentList.getComments()) {
            String text = cm.getBareText();
            if (text == null) text = "";
            if (text.contains(OperaConstant.labelEtaComment)) {
                return cm;
            }
        }
        return null;
    }

    public Comment[] getComments() {
        RoomStay rs = getMainRoomStay();
        if (rs == null) return null;

        CommentList cl = rs.getCommentList();
        if (cl == null || cl.getComments() == null) return null;

        Comment[] comments = cl.getComments();
        // An empty comment array is reported as null, so callers never index into a zero-length
        // array.
        if (comments.length <= 0) return null;

        return comments;
    }

    /**
     * The main comment is the first one with non-blank bare text that is not the ETA comment.
     */
    public Comment getMainComment() {
        Comment[] comments = getComments();
        if (comments == null) return null;

        for (Comment cm : comments) {
            String bareText = cm.getBareText();
            if (bareText == null || bareText.isEmpty()) continue;
            if (bareText.contains(OperaConstant.labelEtaComment)) continue;

            return cm;
        }
        return null;
    }

    /**
     * Filters on bare text but collects getCommentText, joining the kept comments with newlines;
     * null when none are kept.
     */
    public String getCommentTexts() {
        Comment[] comments = getComments();
        if (comments == null) return null;

        List<String> texts = new ArrayList<>();
        for (Comment cm : comments) {
            String bareText = cm.getBareText();
            if (bareText == null || bareText.isEmpty()) continue;
            if (bareText.contains(OperaConstant.labelEtaComment)) continue;

            texts.add(cm.getCommentText());
        }
        if (texts.isEmpty()) return null;

        return String.join("\n", texts);
    }

    /**
     * Joins the kept bare texts with ", " and makes sure the result ends with a period:
     * "Breakfast" and "Late checkout" become "Breakfast, Late checkout.", while "Breakfast" and
     * "Parking." become "Breakfast, Parking." unchanged.
     */
    public String getBookingInclusion() {
        Comment[] comments = getComments();
        if (comments == null) return null;

        List<String> texts = new ArrayList<>();
        for (Comment cm : comments) {
            String bareText = cm.getBareText();
            if (bareText == null || bareText.isEmpty()) continue;
            if (bareText.contains(OperaConstant.labelEtaComment)) continue;

            texts.add(bareText);
        }
        if (texts.isEmpty()) return null;

        texts.removeAll(Arrays.asList("", null));

        String inclusion = String.join(", ", texts);
        if (inclusion.endsWith(".")) return inclusion;
        return inclusion + ".";
    }

    /**
     * The booking type is the comment type of the last comment, ETA comment included; getComments
     * never returns an empty array, so the index is in range.
     */
    public String getBookingType() {
        Comment[] comments = getComments();
        if (comments == null) return null;

        Comment lastComment = comments[comments.length - 1];
        return lastComment.getCommentType();
    }

    /**
     * Compares the computed status, not reservationStatus, ignoring case.
     */
    public boolean isCheckedOut() {
        if (computedReservationStatus == null || computedReservationStatus.isEmpty()) return false;
        return computedReservationStatus.equalsIgnoreCase("CHECKEDOUT");
    }

    public String getGuaranteeType() {
        RoomStay mainRoomStay = getMainRoomStay();
        if (mainRoomStay == null) return null;

        ReservationGuarantee guarantee = mainRoomStay.getGuarantee();
        if (guarantee == null) return null;

        return guarantee.getGuaranteeType();
    }

    /**
     * Returns the main room stay's trace array as is, which may be null or empty.
     */
    public Trace[] getTraces() {
        RoomStay mainRoomStay = getMainRoomStay();
        if (mainRoomStay == null) return null;
        return mainRoomStay.getTraces();
    }

    public Trace getMainTrace() {
        RoomStay mainRoomStay = getMainRoomStay();
        if (mainRoomStay == null) return null;

        Trace[] traces = mainRoomStay.getTraces();
        if (traces == null) return null;
        return traces[0];
    }

    /**
     * Matches the first trace whose text contains the vehicle label and returns what trace.text
     * gives for that text with the label removed.
     */
    public Trace getTraceVehicleNo() {
        Trace[] traces = getTraces();
        if (traces == null) return null;

        for (Trace trace : traces) {
            String text = trace.getText();
            if (text == null || text.isEmpty()) continue;
            if (text.contains(OperaConstant.labelVehicleNo)) {
                text = text.replace(OperaConstant.labelVehicleNo, "");
                return trace.text(text);
            }
        }
        return null;
    }

    /**
     * Unlike the vehicle and luggage lookups, this needs the whole text to equal the configured
     * label, ignoring case, not merely contain it.
     */
    public Trace getTraceExpressCheckout() {
        Trace[] traces = getTraces();
        if (traces == null) return null;

        for (Trace trace : traces) {
            String text = trace.getText();
            if (text == null || text.isEmpty()) continue;
            String expressCheckoutLabel = OperaTranslation.getExpressCheckOutLabel();
            if (text.equalsIgnoreCase(expressCheckoutLabel)) {
                return trace;
            }
        }
        return null;
    }

    public boolean isExpressCheckout() {
        return getTraceExpressCheckout() != null;
    }

    /**
     * Same whole-text, case-insensitive match as the express checkout lookup, against the member
     * enrollment label from OperaTranslation.
     */
    public Trace getTraceMemberEnrollment() {
        Trace[] traces = getTraces();
        if (traces == null) return null;

        for (Trace trace : traces) {
            String text = trace.getText();
            if (text == null || text.isEmpty()) continue;
            String memberEnrollmentLabel = OperaTranslation.getMemberEnrollLabel();

            if (text.equalsIgnoreCase(memberEnrollmentLabel)) {
                return trace;
            }
        }
        return null;
    }

    public boolean isMemberEnrollment() {
        return getTraceMemberEnrollment() != null;
    }

    public Trace getTraceLuggageTag() {
        Trace[] traces = getTraces();
        if (traces == null) return null;

        for (Trace trace : traces) {
            String text = trace.getText();
            if (text == null || text.isEmpty()) continue;
            if (text.contains(OperaConstant.labelLuggageTag)) {
                return trace;
            }
        }
        return null;
    }

    /**
     * The tag is the matched trace's text with the luggage label removed; getTraceLuggageTag has
     * already ensured the text is non-empty.
     */
    public String getLuggageTag() {
        Trace trace = getTraceLuggageTag();
        if (trace == null) return null;
        return trace.getText().replace(OperaConstant.labelLuggageTag, "");
    }

    public ReservationPayment.CreditCard getCreditCard() {
        if (reservationPayment == null) return null;

        ReservationPayment.Info infoCC = reservationPayment.getInfo();
        if (infoCC == null) return null;

        return infoCC.getCreditCard();
    }

    /**
     * A missing payment, payment info or card counts as not valid.
     */
    public boolean isValidCreditCard() {
        ReservationPayment.CreditCard card = getCreditCard();
        if (card == null) return false;

        return card.isValidCredit();
    }

    public RoomType getMainRoomType() {
        RoomStay rs = getMainRoomStay();
        if (rs == null) return null;

        return rs.getMainRoomType();
    }

    public String getRoomNo() {
        RoomType rt = getMainRoomType();
        if ( rt == null ) return null;
        return rt.getRoomNumber();
    }

    public String getProfileId() {
        Profile mainProfile = getMainProfile();
        if (mainProfile == null) return null;
        return mainProfile.getMainProfileID();
    }

    /**
     * Does nothing when the main room stay or its room type is missing; the call's return value is
     * not used.
     */
    public HotelReservation roomNumber(String roomNumber) {
        RoomType rt = getMainRoomType();
        if (rt == null) return this;
        rt.roomNumber(roomNumber);
        return this;
    }

    /**
     * Returns 0 when there is no main room stay or balance, so a missing balance cannot be told
     * apart from a zero one.
     */
    public double getTotalBalance() {
        RoomStay rs = getMainRoomStay();
        if (rs == null) return 0d;

        Invoice.CurrentBalance balance = rs.getCurrentBalance();
        if (balance == null) return 0d;

        return balance.getValue();
    }

    /**
     * Same checks as isResGuestExist, returning the first guest itself instead of a flag.
     */
    public ResGuest getMainResGuest() {
        if (resGuestList == null) return null;

        ResGuest[] resGuests = resGuestList.getResGuests();
        if (resGuests == null || resGuests.length <= 0) return null;

        return resGuests[0];
    }

    /**
     * Exact, case-sensitive match: only "INHOUSE" or "DUEOUT" count as in house, unlike
     * isCheckedOut which ignores case.
     */
    public boolean isInHouse() {
        if (computedReservationStatus == null || computedReservationStatus.isEmpty()) return false;

        if (computedReservationStatus.equals("INHOUSE")) return true;
        return computedReservationStatus.equals("DUEOUT");
    }

    /**
     * Returns 0 when no main room type exists.
     */
    public int getNumberOfUnits() {
        RoomType mainRoomType = getMainRoomType();
        if (mainRoomType == null) return 0;

        return mainRoomType.getNumberOfUnits();
    }

    public boolean isMainGuest() {
        RoomStay mainRoomStay = getMainRoomStay();
        if (mainRoomStay == null) return false;

        return mainRoomStay.isMainGuest();
    }

    public String getReservationStatus() {
        return reservationStatus;
    }

    public String getComputedReservationStatus() {
        return computedReservationStatus;
    }

    public String getMarketSegment() {
        return marketSegment;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public boolean isNoPost() {
        return noPost;
    }

    public UniqueIDList getUniqueIDList() {
        return uniqueIDList;
    }

    public RoomStayList getRoomStayList() {
        return roomStayList;
    }

    public ResGuestList getResGuestList() {
        return resGuestList;
    }

    public ShareReservationList getShareReservationList() {
        return shareReservationList;
    }

    public ReservationPayment getReservationPayment() {
        return reservationPayment;
    }

    public ExternalSystemNumberList getExternalSystemNumberList() {
        return externalSystemNumberList;
    }

    /**
     * Package-private, unlike the other getters; outside the package the payment method value is
     * read through getPaymentMethod.
     */
    PayMethods getPayMethods() {
        return payMethods;
    }
}
