/*
 * Models one stay within a reservation: rate plans, room types, rates, guest counts, dates,
 * charges, comments, traces and special requests, each bound to a HotelCommon child element.
 * Outbound code calls builder(), chains setters that change the same instance, and ends with
 * build(), which returns that instance unchanged. Inbound code reads it through helpers that take
 * the first entry of a list as the "main" one. Depending on the helper, a missing list becomes
 * null, zero or an empty array. The date helpers convert between LocalDate and the Date values
 * held by TimeSpan.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.constant.OperaConstant;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.time.LocalDate;
import java.util.Date;

@XmlAccessorType(XmlAccessType.FIELD)
public class RoomStay {
    @XmlElement (name = "RatePlans",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private RatePlanList ratePlanList;

    @XmlElement (name = "RoomTypes",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private RoomTypeList roomTypeList;

    @XmlElement (name = "RoomRates",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private RoomRateList roomRateList;

    @XmlElement (name = "GuestCounts",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private GuestCountList guestCountList;

    @XmlElement (name = "TimeSpan",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private TimeSpan timeSpan;

    @XmlElement (name = "CancelTerm",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private CancelTerm cancelTerm;

    @XmlElement (name = "HotelReference",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private HotelReference hotelReference;

    @XmlElement (name = "Total",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private Total total;

    @XmlElement (name = "CurrentBalance",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private Invoice.CurrentBalance currentBalance;

    @XmlElement (name = "Comments",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private CommentList commentList;

    @XmlElement (name = "Guarantee",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private ReservationGuarantee guarantee;

    @XmlElement (name = "Payment",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private Payment payment;

    @XmlElement (name = "Traces",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private TraceList traceList;

    @XmlElement (name = "SpecialRequests",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private SpecialRequestList specialRequestList;

    @XmlElement (name = "ExpectedCharges",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private DailyChargeList expectedCharges;

    /**
     * Builder and product are the same object, so every chained call changes the instance returned
     * here, and anyone holding a reference sees those changes.
     */
    public static RoomStay builder() {
        return new RoomStay();
    }

    public RoomStay build() {
        return this;
    }

    public RoomStay ratePlanList(RatePlanList ratePlanList) {
        this.ratePlanList = ratePlanList;
        return this;
    }

    /**
     * Builds a new list from this single rate plan and replaces any list set earlier instead of
     * adding to it.
     */
    public RoomStay ratePlanList(RatePlan ratePlan) {
        this.ratePlanList = RatePlanList
                .builder()
                .ratePlanList(ratePlan)
                .build();
        return this;
    }

    public RoomStay roomTypeList(RoomTypeList roomTypeList) {
        this.roomTypeList = roomTypeList;
        return this;
    }

    /**
     * A fresh one-element RoomTypeList replaces whatever room types were set before.
     */
    public RoomStay roomTypeList(RoomType roomType) {
        this.roomTypeList = RoomTypeList
                .builder()
                .roomTypeList(roomType)
                .build();
        return this;
    }

    public RoomStay roomRateList(RoomRateList roomRateList) {
        this.roomRateList = roomRateList;
        return this;
    }

    public RoomStay roomRateList(RoomRate roomRate) {
        this.roomRateList = RoomRateList
                .builder()
                .roomRateList(roomRate)
                .build();
        return this;
    }

    public RoomStay guestCountList(GuestCountList guestCountList) {
        this.guestCountList = guestCountList;
        return this;
    }

    /**
     * The single guest count goes into a new GuestCountList, discarding any list set before.
     */
    public RoomStay guestCountList(GuestCount guestCount) {
        this.guestCountList = GuestCountList
                .builder()
                .guestCount(guestCount)
                .build();
        return this;
    }

    public RoomStay timeSpan(TimeSpan timeSpan) {
        this.timeSpan = timeSpan;
        return this;
    }

    /**
     * Null dates stay null. Non-null dates become java.sql.Date values, a java.util.Date subclass,
     * at midnight of that day in the JVM's default time zone.
     */
    public RoomStay timeSpan(LocalDate startDate, LocalDate endDate) {
        Date sDate = null;
        Date eDate = null;
        if (startDate != null)
            sDate = java.sql.Date.valueOf(startDate);
        if (endDate != null)
            eDate = java.sql.Date.valueOf(endDate);
        this.timeSpan = TimeSpan
                .builder()
                .startDate(sDate)
                .endDate(eDate)
                .build();
        return this;
    }

    public RoomStay hotelReference(HotelReference hotelReference) {
        this.hotelReference = hotelReference;
        return this;
    }

    public RoomStay guarantee(ReservationGuarantee guarantee) {
        this.guarantee = guarantee;
        return this;
    }

    public RoomStay payment(Payment payment) {
        this.payment = payment;
        return this;
    }

    public RoomStay defaultHotelReference() {
        this.hotelReference = HotelReference.getDefault();
        return this;
    }

    /**
     * Assigns a new CommentList built from this one comment, so comments set earlier on this stay
     * are dropped.
     */
    public RoomStay comment(Comment comment) {
        this.commentList = CommentList.comment(comment);
        return this;
    }

    /**
     * True only when the list exists and holds at least one guest count; a GuestCounts element
     * with no entries counts as absent.
     */
    public boolean isGuestCountExist() {
        if (guestCountList == null)
            return false;
        return guestCountList.getGuestCounts() != null
                && guestCountList.getGuestCounts().length > 0;
    }

    public boolean isRoomTypeExist() {
        if (roomTypeList == null)
            return false;
        return roomTypeList.getRoomTypes() != null
                && roomTypeList.getRoomTypes().length > 0;
    }

    /**
     * The first room type counts as the main one; later entries are ignored here.
     */
    public RoomType getMainRoomType() {
        if (!isRoomTypeExist())
            return null;
        return roomTypeList.getRoomTypes()[0];
    }

    /**
     * Converts through the date's toString and java.sql.Date.valueOf, which accepts only the
     * yyyy-[m]m-[d]d form and throws IllegalArgumentException otherwise. It works when the stored
     * value prints in that form, as a java.sql.Date set by timeSpan(LocalDate, LocalDate) does.
     */
    public LocalDate getStartDate() {
        if (timeSpan == null)
            return null;
        var startDate = timeSpan.getStartDate();
        if (startDate == null)
            return null;
        return java.sql.Date.valueOf(startDate.toString()).toLocalDate();
    }

    /**
     * Uses the same string round trip as getStartDate, with the same format requirement.
     */
    public LocalDate getEndDate() {
        if (timeSpan == null)
            return null;
        var endDate = timeSpan.getEndDate();
        if (endDate == null)
            return null;
        return java.sql.Date.valueOf(endDate.toString()).toLocalDate();
    }

    /**
     * A missing Total element reads as 0, which isMainGuest treats like a zero total.
     */
    public double getTotalRate() {
        if (total == null)
            return 0;
        return total.getValue();
    }

    public Comment getMainComment() {
        if (commentList == null)
            return null;
        var comments = commentList.getComments();
        if (comments != null && comments.length > 0)
            return comments[0];
        return null;
    }

    /**
     * Returns the first comment whose bare text contains the ETA label, searching a null text as
     * an empty string. If no comment matches, it still returns the first comment, so a non-null
     * result does not prove an ETA was found. It returns null only when there are no comments.
     */
    public Comment getEtaFromComment() {
        if (commentList == null)
            return null;
        var comments = commentList.getComments();
        if (comments != null && comments.length > 0) {
            for (Comment cm : comments) {
                String text = cm.getBareText();
                if (text == null)
                    text = "";
                if (text.contains(OperaConstant.labelEtaComment))
                    return cm;
            }
            return comments[0];
        }
        return null;
    }

    /**
     * The stay counts as main if the rate plan list flags it or the total is above zero. With no
     * rate plans and a total of 0 the result is false; a total of 120.0 gives true whatever the
     * rate plans say.
     */
    public boolean isMainGuest() {
        boolean fromCode = ratePlanList != null && ratePlanList.isMainGuest();
        boolean fromRate = getTotalRate() > 0;
        return fromCode || fromRate;
    }

    /**
     * Missing and empty trace lists both give null, unlike getSpecialRequests, which gives an
     * empty array.
     */
    public Trace[] getTraces() {
        if (traceList == null)
            return null;
        var traces = traceList.getTraces();
        if (traces != null && traces.length > 0)
            return traces;
        return null;
    }

    /**
     * Never null: an absent SpecialRequests element gives an empty array, and getRequestCodes also
     * returns an empty array when there are no entries.
     */
    public String[] getSpecialRequests() {
        if (specialRequestList == null)
            return new String[]{};
        return specialRequestList.getRequestCodes();
    }

    /**
     * The first rate plan is the main one; the result is null when the list is missing or empty.
     */
    public RatePlan getMainRatePlan() {
        if (ratePlanList == null)
            return null;
        var ratePlans = ratePlanList.getRatePlans();
        if (ratePlans != null && ratePlans.length > 0)
            return ratePlans[0];
        return null;
    }

    public String getMainRatePlanCode() {
        var rp = getMainRatePlan();
        if (rp == null)
            return null;
        return rp.getRatePlanCode();
    }

    /**
     * Gives one amount per posting date, in list order, by adding the room-rate-and-packages total
     * to the taxes-and-fees total; a missing part counts as 0. For example, 100.0 in room charges
     * and 12.5 in taxes give 112.5, and a date with neither gives 0.0. With no expected charges
     * the result is an empty array, never null.
     */
    public double[] getRoomRates() {
        if (expectedCharges == null)
            return new double[]{};
        var chargesForPostingDates = expectedCharges.getChargesForPostingDate();
        if (chargesForPostingDates != null && chargesForPostingDates.length > 0) {
            var n = chargesForPostingDates.length;
            var roomRates = new double[n];
            for (int i = 0; i < n; i++) {
                var chargesForPostingDate = chargesForPostingDates[i];
                double roomRate = 0.0;
                var roomRateAndPackages = chargesForPostingDate.getRoomRateAndPackages();
                if (roomRateAndPackages != null)
                    roomRate += roomRateAndPackages.getTotalCharges();
                var taxesAndFees = chargesForPostingDate.getTaxesAndFees();
                if (taxesAndFees != null)
                    roomRate += taxesAndFees.getTotalCharges();
                roomRates[i] = roomRate;
            }
            return roomRates;
        } else
            return new double[]{};
    }

    public RatePlanList getRatePlanList() {
        return ratePlanList;
    }

    public RoomTypeList getRoomTypeList() {
        return roomTypeList;
    }

    public RoomRateList getRoomRateList() {
        return roomRateList;
    }

    public GuestCountList getGuestCountList() {
        return guestCountList;
    }

    public TimeSpan getTimeSpan() {
        return timeSpan;
    }

    public CancelTerm getCancelTerm() {
        return cancelTerm;
    }

    public HotelReference getHotelReference() {
        return hotelReference;
    }

    public Total getTotal() {
        return total;
    }

    public Invoice.CurrentBalance getCurrentBalance() {
        return currentBalance;
    }

    public CommentList getCommentList() {
        return commentList;
    }

    public ReservationGuarantee getGuarantee() {
        return guarantee;
    }

    public Payment getPayment() {
        return payment;
    }

    public TraceList getTraceList() {
        return traceList;
    }

    public SpecialRequestList getSpecialRequestList() {
        return specialRequestList;
    }

    public DailyChargeList getExpectedCharges() {
        return expectedCharges;
    }

    public static class SpecialRequestList {
        @XmlElement (name = "SpecialRequest",
                namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
        private SpecialRequest[] specialRequests;

        /**
         * Copies each request's code in order; a null or empty array of requests gives an empty
         * result, never null.
         */
        public String[] getRequestCodes() {
            if (specialRequests != null && specialRequests.length > 0) {
                int n = specialRequests.length;
                var requestCodes = new String[n];
                for (int i = 0; i < n; i++)
                    requestCodes[i] = specialRequests[i].requestCode;
                return requestCodes;
            }
            return new String[]{};
        }

        public SpecialRequest[] getSpecialRequests() {
            return specialRequests;
        }

        /**
         * Because the attribute has no explicit name, JAXB uses the field name requestCode as the
         * attribute name. The no-arg constructor lets JAXB create instances while unmarshalling.
         */
        private static class SpecialRequest {
            @XmlAttribute
            private String requestCode;

            public SpecialRequest() {
            }

            public String getRequestCode() {
                return requestCode;
            }
        }
    }
}
