/*
 * Turns reservations fetched from the Opera PMS into flat OperaReservation records, and runs
 * reservation workflows against the remote API: check-in, check-out, lookups, guest-detail updates
 * and adding sharers. Each public static method first loads a HotelReservation, through
 * FetchBookingResponse or a future-booking search by room. It then calls the relevant response
 * classes to change that reservation, or converts the results through from(), which reads room
 * stays, profiles and share details into the flat fields. Single-record lookups copy the API's
 * last response onto the record. putReservation fetches the booking again after its writes, so the
 * PMSResponse it returns shows their effect. Several steps branch on the configured app name and
 * on whether OperaTranslation reports a version above 5.6.
 */
package com.github.calnevio.translation.opera.model.response;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.constant.OperaConstant;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.AssignRoomResponse;
import com.github.calnevio.translation.opera.model.CancelBookingResponse;
import com.github.calnevio.translation.opera.model.CombineShareResponse;
import com.github.calnevio.translation.opera.model.CreateBookingResponse;
import com.github.calnevio.translation.opera.model.DeleteCommentResponse;
import com.github.calnevio.translation.opera.model.DocumentID;
import com.github.calnevio.translation.opera.model.FetchBookingResponse;
import com.github.calnevio.translation.opera.model.FetchRoomSetupResponse;
import com.github.calnevio.translation.opera.model.FutureBookingSummaryResponse;
import com.github.calnevio.translation.opera.model.GuestCountList;
import com.github.calnevio.translation.opera.model.GuestRequestsResponse;
import com.github.calnevio.translation.opera.model.HasId;
import com.github.calnevio.translation.opera.model.HotelReservation;
import com.github.calnevio.translation.opera.model.InsertCommentResponse;
import com.github.calnevio.translation.opera.model.InsertEmailResponse;
import com.github.calnevio.translation.opera.model.InsertUpdateDocumentResponse;
import com.github.calnevio.translation.opera.model.InsertUpdatePrivacyOptionResponse;
import com.github.calnevio.translation.opera.model.ModifyBookingResponse;
import com.github.calnevio.translation.opera.model.PersonName;
import com.github.calnevio.translation.opera.model.Privacy;
import com.github.calnevio.translation.opera.model.Profile;
import com.github.calnevio.translation.opera.model.ProfileDetails;
import com.github.calnevio.translation.opera.model.RoomSetup;
import com.github.calnevio.translation.opera.model.RoomStay;
import com.github.calnevio.translation.opera.model.RoomType;
import com.github.calnevio.translation.opera.model.ShareReservationDetails;
import com.github.calnevio.translation.opera.model.Trace;
import com.github.calnevio.translation.opera.model.UpdateNameResponse;
import com.github.calnevio.translation.opera.model.arguments.PutReservationArgs;
import com.github.calnevio.translation.opera.model.arguments.SharerArgs;
import com.github.calnevio.translation.opera.model.request.UpdateNameRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.github.calnevio.translation.opera.utils.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Each field carries a Gson name equal to its Java name, so an instance can be deserialized
 * directly as well as built by from(). setLastResponse, collectionOf, toCollection and
 * raiseOperaException are inherited rather than declared here. equals and hashCode cover every
 * field declared in this class and nothing from the superclass.
 */
public class OperaReservation extends ApiResource implements HasId {

    /**
     * Room feature values from the room setup lookup in from(). The array is empty when the
     * booking has no room, or when that lookup throws.
     */
    @SerializedName("specials")
    private String[] specials;
    @SerializedName("reservationNo")
    private String reservationNo;
    /**
     * from() fills this with the HotelReservation's reservation ID. That is the same value used as
     * the single bill id when the booking has no share details.
     */
    @SerializedName("otaNo")
    private String otaNo;
    @SerializedName("email")
    private String email;
    /**
     * from() takes the reservation's computed status, not a raw status field.
     */
    @SerializedName("reservationStatus")
    private String reservationStatus;
    /**
     * Summed over all room stays that carry guest counts, so a multi-stay booking reports its
     * combined adults. children below is built the same way.
     */
    @SerializedName("adults")
    private int adults;
    @SerializedName("children")
    private int children;
    @SerializedName("arrivalDate")
    private LocalDate arrivalDate;
    @SerializedName("departureDate")
    private LocalDate departureDate;
    /**
     * The raw arrival time of the reservation. It stays null when the PMS has none, even though
     * totalNights was worked out with a noon default.
     */
    @SerializedName("eta")
    private LocalTime eta;
    /**
     * The local checkout time. It is null when the reservation has none.
     */
    @SerializedName("etd")
    private LocalTime etd;
    @SerializedName("guestsList")
    private OperaGuest[] guestsList;
    @SerializedName("roomNo")
    private String roomNo;
    /**
     * from() stores the room type's charge code here, not its plain room type code.
     */
    @SerializedName("roomType")
    private String roomType;
    /**
     * Under the appNameGpch app this is the first per-night rate of the main stay. Otherwise it is
     * that stay's total rate. It is 0.0 when there is no room stay or no rates.
     */
    @SerializedName("roomRate")
    private double roomRate;
    @SerializedName("roomStatus")
    private String roomStatus;
    @SerializedName("paymentType")
    private String paymentType;
    /**
     * One slot per share reservation detail, in the same order. A slot stays null when that share
     * has no reservation ID. Without share details, this holds just the main reservation ID.
     */
    @SerializedName("billsId")
    private String[] billsId;
    /**
     * from() fills this from the reservation's booking type.
     */
    @SerializedName("commentType")
    private String commentType;
    @SerializedName("bookingInclusion")
    private String bookingInclusion;
    @SerializedName("crsNo")
    private String crsNo;
    @SerializedName("taRecLoc")
    private String taRecLoc;
    /**
     * Nights between the main stay's start and end, as computed by DateUtils.totalNights. A
     * missing time of day is replaced by noon before that call.
     */
    @SerializedName("totalNights")
    private int totalNights;
    @SerializedName("specialRequests")
    private String[] specialRequests;
    /**
     * Filled only under the appNameGpch app, from the main rate plan code. Otherwise it is an
     * empty string.
     */
    @SerializedName("rateCodeDescription")
    private String rateCodeDescription;
    /**
     * Left at 0.0 when the reservation reports no total balance.
     */
    @SerializedName("billBalance")
    private double billBalance;

    /**
     *
     * @return reservation number
     */
    @Override
    public String getId() {
        // Equals the reservation number, so two records with the same number still differ under
        // equals when any other field differs.
        return reservationNo;
    }

    /**
     * Starts a chain of private setters, each of which assigns one field and returns the same
     * instance. build() returns that instance unchanged, so no copy is made and from() is the only
     * caller.
     */
    private static OperaReservation builder() {
        return new OperaReservation();
    }

    private OperaReservation build() {
        return this;
    }

    private OperaReservation reservationNo(String reservationNo) {
        this.reservationNo = reservationNo;
        return this;
    }

    private OperaReservation otaNo(String otaNo) {
        this.otaNo = otaNo;
        return this;
    }

    private OperaReservation crsNo(String crsNo) {
        this.crsNo = crsNo;
        return this;
    }

    private OperaReservation taRecLoc(String taRecLoc) {
        this.taRecLoc = taRecLoc;
        return this;
    }

    private OperaReservation reservationStatus(String reservationStatus) {
        this.reservationStatus = reservationStatus;
        return this;
    }

    private OperaReservation adults(int adults) {
        this.adults = adults;
        return this;
    }

    private OperaReservation children(int children) {
        this.children = children;
        return this;
    }

    private OperaReservation arrivalDate(LocalDate arrivalDate) {
        this.arrivalDate = arrivalDate;
        return this;
    }

    private OperaReservation departureDate(LocalDate departureDate) {
        this.departureDate = departureDate;
        return this;
    }

    private OperaReservation eta(LocalTime eta) {
        this.eta = eta;
        return this;
    }

    private OperaReservation etd(LocalTime etd) {
        this.etd = etd;
        return this;
    }

    private OperaReservation guestsList(OperaGuest[] guests) {
        this.guestsList = guests;
        return this;
    }

    private OperaReservation roomNo(String roomNo) {
        this.roomNo = roomNo;
        return this;
    }

    private OperaReservation roomRate(double roomRate) {
        this.roomRate = roomRate;
        return this;
    }

    private OperaReservation roomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
        return this;
    }

    private OperaReservation roomType(String roomType) {
        this.roomType = roomType;
        return this;
    }

    private OperaReservation paymentType(String paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    private OperaReservation billsId(String[] billsId) {
        this.billsId = billsId;
        return this;
    }

    private OperaReservation commentType(String commentType) {
        this.commentType = commentType;
        return this;
    }

    private OperaReservation bookingInclusion(String bookingInclusion) {
        this.bookingInclusion = bookingInclusion;
        return this;
    }

    private OperaReservation email(String email) {
        this.email = email;
        return this;
    }

    private OperaReservation totalNights(int totalNights) {
        this.totalNights = totalNights;
        return this;
    }

    private OperaReservation specials(String[] specials) {
        this.specials = specials;
        return this;
    }

    private OperaReservation specialRequests(String[] specialRequests) {
        this.specialRequests = specialRequests;
        return this;
    }

    private OperaReservation rateCodeDescription(String rateCodeDescription) {
        this.rateCodeDescription = rateCodeDescription;
        return this;
    }

    /**
     * The boxed parameter is checked before assignment, because unboxing null into the primitive
     * field would throw a NullPointerException. A null balance therefore leaves the field at 0.0.
     */
    private OperaReservation billBalance(Double billBalance) {
        if (billBalance == null) return this;
        this.billBalance = billBalance;
        return this;
    }

    /**
     * Builds a record from a fetched reservation. Guest counts come from every room stay. Dates,
     * room, rate, nights and special requests come from the first stay only. Email comes from the
     * main profile, bill ids from the share details, and the rest from the reservation. Remote
     * failures while reading room features are swallowed. Other calls made here may still throw
     * unchecked or OperaException.
     */
    protected static OperaReservation from(HotelReservation hv) {
        // Defaults kept when there is no room stay: zero counts and nights, null dates, empty
        // strings and empty arrays. The record is still built in that case.
        int adult = 0, children = 0;
        LocalDate arrivalTransport = null, departureTransport = null;
        String roomNo = "";
        String roomStatus = "";
        String roomTypeCode = "";
        double totalRate = 0.0;
        int totalNights = 0;
        String[] features = new String[] {};
        String[] specialRequests = new String[] {};
        String ratePlanDescription = "";
        if (hv.isRoomStayExist()) {
            RoomStay[] rss = hv.getRoomStayList().getRoomStays();
            // Stays without a guest count add nothing. For example, two stays with 2 and 1 adults
            // and no children give adults 3 and children 0.
            for (RoomStay rs : rss) {
                if (rs.isGuestCountExist()) {
                    adult += rs.getGuestCountList().getCount(GuestCountList.AgeCode.ADULT);
                    children += rs.getGuestCountList().getCount(GuestCountList.AgeCode.CHILD);
                }
            }
            // The first stay is treated as the main one for every value read below.
            RoomStay mainRs = rss[0];
            arrivalTransport = mainRs.getStartDate();
            departureTransport = mainRs.getEndDate();
            LocalDateTime startTime = null, endTime = null;
            LocalTime arrivalTime = hv.getArrivalTime();
            // A date with no arrival time is pinned to noon. For example, an arrival date with a
            // 15:00 arrival time gives that date at 15:00, and without a time gives 12:00. Without
            // a start date, startTime stays null.
            if (arrivalTransport != null && arrivalTime != null) {
                startTime = arrivalTransport.atTime(arrivalTime);
            } else if (arrivalTransport != null) { //noon if arrival time null
                startTime = arrivalTransport.atTime(LocalTime.NOON);
            }
            LocalTime departureTime = hv.getLocalCheckoutTime();
            // Mirrors the arrival logic with the local checkout time. A departure date with no
            // checkout time becomes that date at noon, so a stay of two calendar days with no
            // times gives noon to noon.
            if (departureTransport != null && departureTime != null) {
                endTime = departureTransport.atTime(departureTime);
            } else if (departureTransport != null) { //noon if trans end date exist, but departure time null
                endTime = departureTransport.atTime(LocalTime.NOON);
            }
            // startTime or endTime may still be null here when the stay lacks a start or end date.
            // They are passed to DateUtils as they are.
            totalNights = DateUtils.totalNights(startTime, endTime);
            RoomType rt = mainRs.getMainRoomType();
            if (rt != null) {
                roomNo = rt.getRoomNumber();
                roomStatus = rt.getRoomStatus();
                roomTypeCode = rt.getRoomTypeChargeCode();
                // The room setup lookup is best-effort. If it throws, features stays the empty
                // array and the record is still built. It runs only when the main stay has a room
                // type.
                try {
                    RoomSetup rs = FetchRoomSetupResponse.of(rt.getRoomTypeCode(), rt.getRoomNumber(), arrivalTransport);
                    features = rs.getFeatureValues();
                } catch (OperaException e) {}
            }
            // The rate depends on the app: appNameGpch takes the first entry of the per-night
            // rates, and a null or empty rate array leaves 0.0. Any other app takes the stay's
            // total rate.
            if (OperaTranslation.isAppName(OperaConstant.appNameGpch)) {
                double[] roomRates = mainRs.getRoomRates();
                if (roomRates != null && roomRates.length > 0) {
                    totalRate = roomRates[0];
                }
            } else {
                totalRate = mainRs.getTotalRate();
            }
            // Copied from the main stay as returned. This may replace the empty default with
            // whatever the stay reports, including null.
            specialRequests = mainRs.getSpecialRequests();
            if (OperaTranslation.isAppName(OperaConstant.appNameGpch)) {
                ratePlanDescription = OperaConstant.getRateClassification(OperaConstant.roomRateClassificationGPCH, mainRs.getMainRatePlanCode());
            }
        }
        // Stays an empty string when the reservation has no main profile.
        String email = "";
        Profile mainProfile = hv.getMainProfile();
        if (mainProfile != null) {
            email = mainProfile.mainEmail();
        }
        String mainExtId = hv.getReservationID();
        String[] billIds;
        ShareReservationDetails[] details = hv.getShareReservationDetails();
        // Each share's reservation ID lands at the same index as its detail. Entries whose ID is
        // null or empty are left null, so the array length always equals the number of details.
        if (details != null) {
            billIds = new String[details.length];
            for (int i = 0; i < details.length; i++) {
                ShareReservationDetails detail = details[i];
                String extId = detail.getReservationID();
                if (extId != null && !extId.isEmpty()) {
                    billIds[i] = extId;
                }
            }
        } else {
            billIds = new String[] { mainExtId };
        }
        LocalTime etd = hv.getLocalCheckoutTime();
        // The chain assigns every field once on a new instance. otaNo and the single-bill fallback
        // both come from getReservationID, while reservationNo comes from getReservationNo.
        return OperaReservation.builder()
                .reservationNo(hv.getReservationNo()).otaNo(hv.getReservationID())
                .crsNo(hv.getCRSNo()).taRecLoc(hv.getTaRecLoc())
                .reservationStatus(hv.getComputedReservationStatus()).adults(adult).children(children)
                .arrivalDate(arrivalTransport).departureDate(departureTransport).etd(etd).roomNo(roomNo)
                .roomStatus(roomStatus).roomRate(totalRate).roomType(roomTypeCode)
                .guestsList(OperaGuest.shareListFrom(hv)).paymentType(hv.getPaymentMethod())
                .commentType(hv.getBookingType()).bookingInclusion(hv.getBookingInclusion())
                .eta(hv.getArrivalTime()).email(email).billsId(billIds).totalNights(totalNights)
                .specials(features).specialRequests(specialRequests).rateCodeDescription(ratePlanDescription)
                .billBalance(hv.getTotalBalance()).build();
    }

    /**
     * Fetches the booking by reservation number and checks it out together with its sharers. It
     * returns true whenever no exception is thrown; a failure arrives as an OperaException instead
     * of false.
     */
    public static boolean postCheckOut(String reservationNo) throws OperaException {
        FetchBookingResponse bookingResponse = FetchBookingResponse.by(reservationNo);
        HotelReservation hv = bookingResponse.getHotelReservation();
        OperaReservationAdvanced.checkoutHv(hv, true);
        return true;
    }

    /**
     * Same as the one-argument form, but the caller decides whether sharers are checked out too.
     */
    public static boolean postCheckOut(String reservationNo, boolean withSharer) throws OperaException {
        FetchBookingResponse bookingResponse = FetchBookingResponse.by(reservationNo);
        HotelReservation hv = bookingResponse.getHotelReservation();
        OperaReservationAdvanced.checkoutHv(hv, withSharer);
        return true;
    }

    /**
     * Checks in the booking as it stands, with sharers, and returns the string produced by
     * OperaReservationAdvanced.checkInHv.
     */
    public static String checkInPMS(String reservationNo) throws OperaException {
        FetchBookingResponse bookingResponse = FetchBookingResponse.by(reservationNo);
        HotelReservation hv = bookingResponse.getHotelReservation();
        return OperaReservationAdvanced.checkInHv(hv, true);
    }

    /**
     * When a room number is given that differs from the booked room, it is assigned first. The
     * number returned by the assignment call then replaces the argument.
     */
    public static String checkInPMS(String reservationNo, String roomNo) throws OperaException {
        FetchBookingResponse bookingResponse = FetchBookingResponse.by(reservationNo);
        HotelReservation hv = bookingResponse.getHotelReservation();
        String existingRoomNo = hv.getRoomNo();
        if (roomNo != null && !roomNo.isEmpty() && !roomNo.equals(existingRoomNo)) {
            try {
                roomNo = AssignRoomResponse.to(hv.getReservationID(), roomNo);
            } catch (OperaException e) {
                // An assignment failure is passed on with
                // OperaReservationAdvanced.statusCodeRoomFailure and the original message,
                // separating room problems from other check-in errors.
                raiseOperaException(OperaReservationAdvanced.statusCodeRoomFailure, e.getMessage());
            }
        }
        // Runs on every path. When roomNo is null, empty or equal to the current room, the fetched
        // reservation receives that argument value as it stands before it is handed to checkInHv.
        hv.roomNumber(roomNo);
        return OperaReservationAdvanced.checkInHv(hv, true);
    }

    public static String checkInPMS(String reservationNo, boolean withSharer) throws OperaException {
        // With sharers, this delegates to the one-argument form, which fetches the booking itself.
        // Only the path without sharers fetches here and passes false.
        if (withSharer) return checkInPMS(reservationNo);
        FetchBookingResponse bookingResponse = FetchBookingResponse.by(reservationNo);
        HotelReservation hv = bookingResponse.getHotelReservation();
        return OperaReservationAdvanced.checkInHv(hv, false);
    }

    /**
     * Looks up a single record whose key may be either a reservation number or a reservation ID
     * (see fetchByReservationNo) and wraps it in a collection. Null or empty input is rejected
     * first.
     */
    public static OperaReservationCollection retrieve(String reservationNo) throws OperaException {
        if (reservationNo == null || reservationNo.isEmpty()) {
            raiseOperaException("Reservation number cannot be empty");
        }
        OperaReservation operaReservation = fetchByReservationNo(reservationNo);
        return operaReservation.collectionOf(OperaReservationCollection.class);
    }

    public static OperaReservationCollection retrieve(String reservationNo, String roomNo) throws OperaException {
        if (reservationNo == null || reservationNo.isEmpty()) {
            // Without a reservation number, the room number becomes the search key and every
            // future booking for that room is converted. Both being empty is rejected.
            if (roomNo == null || roomNo.isEmpty()) {
                raiseOperaException("Room number cannot be empty");
            }
            FutureBookingSummaryResponse response = FutureBookingSummaryResponse.byRoomNo(roomNo);
            HotelReservation[] hvs = response.getHotelReservationList().getHotels();
            // One record per hotel returned. An empty result gives an empty collection, and these
            // records carry no last response.
            OperaReservation[] ovs = new OperaReservation[hvs.length];
            for (int i = 0; i < hvs.length; i++) {
                ovs[i] = from(hvs[i]);
            }
            return toCollection(ovs, OperaReservationCollection.class);
        } else {
            return retrieve(reservationNo);
        }
    }

    /**
     * Searches by the OTA reservation ID when one is given. Otherwise it falls back to the
     * reservation-number and room lookup, ignoring nothing but otaNo.
     */
    @Deprecated
    public static OperaReservationCollection retrieve(String reservationNo, String otaNo, String roomNo) throws OperaException {
        if (otaNo == null || otaNo.isEmpty()) {
            //if null or empty try using reservation number
            return retrieve(reservationNo, roomNo);
        }

        FetchBookingResponse resp = FetchBookingResponse.byReservationId(otaNo);
        HotelReservation hv = resp.getHotelReservation();
        // A response without a reservation is reported as not found, rather than being passed to
        // from().
        if (hv == null) {
            raiseOperaException("Hotel Reservation not found");
        }
        OperaReservation ov = from(hv);
        ov.setLastResponse(resp.getLastResponse());
        return ov.collectionOf(OperaReservationCollection.class);
    }

    /**
     * Looks up bookings by external number, narrowed by last name and check-in date, and converts
     * each match. An empty external number is rejected, while lastName and checkInDate are passed
     * through as given.
     */
    public static OperaReservationCollection retrieve(String extNo, String lastName, LocalDate checkInDate) throws OperaException {
        if (extNo == null || extNo.isEmpty()) {
            raiseOperaException("External number cannot be empty");
        }
        HotelReservation[] hvs = FetchBookingResponse.byExternalNo(extNo, lastName, checkInDate);
        OperaReservation[] ovs = new OperaReservation[hvs.length];
        for (int i = 0; i < hvs.length; i++) {
            ovs[i] = from(hvs[i]);
        }
        return toCollection(ovs, OperaReservationCollection.class);
    }

    /**
     * Tries the external number as a reservation number or ID first. Both an empty number and any
     * OperaException from that lookup fall back to searching by room number and reservation
     * statuses.
     */
    public static OperaReservationCollection retrieve(String extNo, String roomNumber, String[] reservationStatuses) throws OperaException {
        if (extNo == null || extNo.isEmpty()) {
            return OperaReservationAdvanced.retrieve(roomNumber, reservationStatuses);
        }

        try {
            return retrieve(extNo);
        } catch (OperaException e) {
            return OperaReservationAdvanced.retrieve(roomNumber, reservationStatuses);
        }
    }

    /**
     * Pure delegation to OperaReservationAdvanced.retrieveByEmail with the same arguments.
     */
    public static OperaReservationCollection retrieve(String emailAddress, String[] reservationStatuses) throws OperaException {
        return OperaReservationAdvanced.retrieveByEmail(emailAddress, reservationStatuses);
    }

    /**
     * Applies the changes in args to a booking in a fixed order: room, ETA, main comment,
     * per-guest profile and request updates, then the vehicle trace. Failures in the room, ETA,
     * comment and trace steps propagate. Per-guest calls are individually caught and discarded.
     * The booking is then fetched again, so the returned PMSResponse shows the updated state.
     */
    public static PMSResponse putReservation(String reservationNo, PutReservationArgs args) throws OperaException {
        FetchBookingResponse response = FetchBookingResponse.by(reservationNo);
        HotelReservation hv = response.getHotelReservation();
        String existingRoomNo = hv.getRoomNo();
        // A missing room is normalised to an empty string, so any non-empty requested room counts
        // as a change and is assigned. An assignment failure aborts before anything else is
        // written.
        if (existingRoomNo == null) {
            existingRoomNo = "";
        }
        String roomNo = args.getRoomNo();
        if (roomNo != null && !roomNo.isEmpty() && !roomNo.equals(existingRoomNo)) {
            AssignRoomResponse.to(hv.getReservationID(), roomNo);
        }

        LocalTime argsEta = args.getEta();
        LocalTime hvEta = hv.getArrivalTime();
        boolean isEtaSame = false;
        // isEtaSame stays false when either side is null. So a requested ETA is written to a
        // booking that has none, and a null requested ETA is never written.
        if (argsEta != null && hvEta != null) {
            isEtaSame = argsEta.compareTo(hvEta) == 0;
        }
        // Evaluated once and reused for the ETA path, the birth date in the name update, and the
        // birth-date label near the end of the guest loop.
        boolean isOperaVMoreThanSix = OperaTranslation.isVersionMoreThan("5.6");
        if (!isEtaSame && argsEta != null) {
            if (isOperaVMoreThanSix) {
                ModifyBookingResponse.updateEta(reservationNo, argsEta);
            } else {
                // Same value as hvEta above. When it is null, the ETA is set through
                // updateEtaFromComment. Otherwise the existing arrival-time comment is rewritten
                // in place using its comment id.
                LocalTime currentEta = hv.getArrivalTime();
                if (currentEta == null) {
                    ModifyBookingResponse.updateEtaFromComment(reservationNo, argsEta);
                } else {
                    GuestRequestsResponse.updateComment(reservationNo, hv.getArrivalTimeComment().getCommentId(),
                            OperaConstant.getLabelEtaComment(argsEta.toString()), OperaConstant.labelReservationComment);
                }
            }
        }
        String comment =  args.getComment();
        // The main comment is updated only when a non-empty comment is supplied. Failures here are
        // not caught.
        if (comment != null && !comment.isEmpty()) {
            ModifyBookingResponse.updateMainComment(hv, comment, OperaConstant.labelReservationComment);
        }

        OperaGuest guest;
        String vehicleNo = "";
        // The last guest in argument order with a non-empty vehicle number wins. For example,
        // guests with "A1", "" and "B2" leave "B2". Guests without a guest ID still count here.
        for (int i = 0; i < args.getGuests().length; i++) {
            guest = args.getGuests()[i];
            String guestVehicleNo = guest.getVehicleNo();
            if (guestVehicleNo != null && !guestVehicleNo.isEmpty()) {
                vehicleNo = guestVehicleNo;
            }
        }
        // Reads from the response fetched at the start; no new request is made. The share details
        // therefore show the booking as it was before this method's writes.
        hv = response.getHotelReservation();
        ShareReservationDetails[] sharers = hv.getShareReservationDetails();
        // Only guests with a non-empty guest ID are processed. Each remote call sits in its own
        // try block with an empty catch, so one failed call skips only itself and the loop goes on
        // to the remaining calls and guests.
        for (int i = 0; i < args.getGuests().length; i++) {
            guest = args.getGuests()[i];
            // Rebuilt for each guest, so it holds at most that guest's existing document number,
            // keyed by guest ID.
            Map<String, String> passportResv = new HashMap<>();
            String guestId = guest.getGuestID();
            if (guestId != null && !guestId.isEmpty()) {
                try {
                    // A profile with no document ID leaves the map empty, and a failed profile
                    // fetch is ignored in the same way.
                    ProfileDetails details = ProfileDetails.by(guestId);
                    DocumentID docId = details.getDocumentID();
                    if (docId != null) {
                        passportResv.put(guestId, docId.getDocumentNumber());
                    }
                } catch (OperaException e) {}
                try {
                    // Name, title, gender and nationality are sent from args as they stand. This
                    // runs for every guest with an ID, whether or not a share match is found
                    // below.
                    UpdateNameRequest updateNameRequest = UpdateNameRequest.builder().nameID(guest.getGuestID())
                            .personName(PersonName.builder().firstName(guest.getFirstName())
                                    .lastName(guest.getLastName()).nameTitle(guest.getSalutation()).build())
                            .gender(guest.getGender()).nationality(guest.getNationality()).build();
                    // The birth date goes into the name update only above 5.6. Otherwise it is
                    // written as a separate label near the end of the loop.
                    if (isOperaVMoreThanSix) {
                        updateNameRequest.birthDate(guest.getDob());
                    }
                    UpdateNameResponse.of(updateNameRequest);
                } catch (OperaException e) {}

                ShareReservationDetails share = null;
                // Finds the first share whose main profile ID matches the guest ID, ignoring case.
                // Shares without a main profile are skipped. Guests with no match get only the
                // document lookup and name update.
                for (ShareReservationDetails details : sharers) {
                    if (details.getMainProfile() != null) {
                        if (details.getMainProfileID().equalsIgnoreCase(guest.getGuestID())) {
                            share = details;
                            break;
                        }
                    }
                }
                if (share != null) {
                    // Reservation-level requests below target the matched share's reservation
                    // number, not the method argument.
                    String mainBookingNumber = share.reservationNo();
                    String email = guest.getEmail();
                    // Email is inserted only when non-empty. The privacy option below is sent on
                    // every match, whatever the email holds.
                    if (email != null && !email.isEmpty()) {
                        try {
                            InsertEmailResponse.to(mainBookingNumber, email);
                        } catch (OperaException e) {}
                    }
                    try {
                        InsertUpdatePrivacyOptionResponse.to(guestId, Privacy.PrivacyOptionType.Email,
                                guest.getEmailSubscription());
                    } catch (OperaException e) {}
                    try {
                        // Flags count as set only when equal to 1, so 0 or any other value sends
                        // false. Member enrollment below uses the same test.
                        GuestRequestsResponse.insertUpdateExpressCheckout(mainBookingNumber, guest.getExpressCheckOut() == 1);
                    } catch (OperaException e) {}
                    try {
                        GuestRequestsResponse.insertUpdateMemberEnrollment(mainBookingNumber, guest.getMemberEnroll() == 1);
                    } catch (OperaException e) {}
                    try {
                        GuestRequestsResponse.insertUpdateLuggageTag(mainBookingNumber, guest.getLuggageTag());
                    } catch (OperaException e) {}

                    // The existing document number is sent again first and the passport number
                    // from args afterwards. When both exist, the args value is the later call.
                    if (!passportResv.isEmpty()) {
                        for (Map.Entry<String, String> entry : passportResv.entrySet()) {
                            String key = entry.getKey();
                            String val = entry.getValue();
                            try {
                                InsertUpdateDocumentResponse.toPassport(key, val);
                            } catch (OperaException e) {}
                        }
                    }
                    try {
                        String passportNo = guest.getPassportNo();
                        if (passportNo != null && !passportNo.isEmpty())
                            InsertUpdateDocumentResponse.toPassport(guestId, passportNo);
                    } catch (OperaException e) {}
                    try {
                        // The visit purpose is written as a dynamic label only when non-empty.
                        String visitPurpose = guest.getVisitPurpose();
                        if (visitPurpose != null && !visitPurpose.isEmpty())
                            InsertCommentResponse.toDynamicLabel(guestId, OperaConstant.labelVisitPurpose, visitPurpose);
                    } catch (OperaException e) {}
                    // isEmployee is three-way: true writes the work pass, employer name and
                    // contact labels; false deletes those three labels; null leaves them alone. In
                    // all three cases the employment status character is written first.
                    Boolean isEmployee = guest.isEmployeeStatus();
                    try {
                        InsertCommentResponse.toDynamicLabel(guestId, OperaConstant.labelWorkPass, guest.getEmploymentStatusAsChar());
                    } catch (OperaException e) {}
                    if (isEmployee != null) {
                        if (isEmployee) {
                            try {
                                String workPassNo = guest.getWorkPassNo();
                                // Each employment label is written only when its value is
                                // non-empty, and each has its own catch.
                                if (workPassNo != null && !workPassNo.isEmpty())
                                    InsertCommentResponse.toDynamicLabel(guestId, OperaConstant.labelWorkPassNo, workPassNo);
                            } catch (OperaException e) {}
                            try {
                                String employerName = guest.getEmployerName();
                                if (employerName != null && !employerName.isEmpty())
                                    InsertCommentResponse.toDynamicLabel(guestId, OperaConstant.labelEmployerName, employerName);
                            } catch (OperaException e) {}
                            try {
                                String contactNo = guest.getEmployerContactNo();
                                if (contactNo != null && !contactNo.isEmpty())
                                    InsertCommentResponse.toDynamicLabel(guestId, OperaConstant.labelEmployerContactNo, contactNo);
                            } catch (OperaException e) {}
                        }
                        else {
                            // The three deletes run independently, so a label that fails to delete
                            // does not stop the others.
                            try {
                                DeleteCommentResponse.ofDynamicLabel(guestId, OperaConstant.labelWorkPassNo);
                            } catch (OperaException e) {}
                            try {
                                DeleteCommentResponse.ofDynamicLabel(guestId, OperaConstant.labelEmployerName);
                            } catch (OperaException e) {}
                            try {
                                DeleteCommentResponse.ofDynamicLabel(guestId, OperaConstant.labelEmployerContactNo);
                            } catch (OperaException e) {}
                        }
                    }
                    // Runs only when the birth date was not part of the name update.
                    // ISO_LOCAL_DATE writes year, month and day separated by dashes.
                    if (!isOperaVMoreThanSix) {
                        LocalDate dob = guest.getDob();
                        if (dob != null) {
                            try {
                                InsertCommentResponse.toDynamicLabel(guestId, OperaConstant.labelDob, dob.format(DateTimeFormatter.ISO_LOCAL_DATE));
                            } catch (OperaException e) {}
                        }
                    }
                }
            }
        }
        // The trace ID comes from the booking as first fetched. Nothing happens when no guest gave
        // a vehicle number. Otherwise a trace is added when none exists or updated by its ID, and
        // failures propagate.
        Trace vehicleTrace = hv.getTraceVehicleNo();
        //vehicleNo
        if (!vehicleNo.isEmpty()) {
            if (vehicleTrace == null) {
                GuestRequestsResponse.addTrace(reservationNo, OperaConstant.getLabelVehicleNo(vehicleNo));
            } else {
                GuestRequestsResponse.updateTrace(reservationNo, vehicleTrace.getTraceId(), OperaConstant.getLabelVehicleNo(vehicleNo));
            }
        }
        // Fetching again after all writes lets the returned data include them. The new response is
        // copied onto the record before it is converted to a PMSResponse.
        response = FetchBookingResponse.by(reservationNo);
        hv = response.getHotelReservation();
        OperaReservation ov = from(hv);
        ov.setLastResponse(response.getLastResponse());
        return ov.collectionOf(OperaReservationCollection.class).toPMSResponse();
    }

    /**
     * Adds a sharer booking to an existing reservation and returns the new sharer's profile ID as
     * data. The main booking must have at least one unit. Missing sharer dates are taken from the
     * main room stay before creation.
     */
    public static PMSResponse postGuest(String reservationNo, SharerArgs sharerArgs) throws OperaException {
        FetchBookingResponse fetchBookingResponse = FetchBookingResponse.by(reservationNo);
        HotelReservation mainReservation = fetchBookingResponse.getHotelReservation();
        //Units
        int numberOfUnits = mainReservation.getNumberOfUnits();
        // Zero or negative units are rejected before anything is created.
        if (numberOfUnits <= 0) {
            raiseOperaException("Cannot create any sharer to the reservation because the number of units is zero");
        }
        //Arrival and Departure
        RoomStay mainRoomStay = mainReservation.getMainRoomStay();
        // Without a main room stay, the dates in args are used exactly as given, including null.
        // With one, only a missing start or end date is filled. Each fill rebuilds sharerArgs
        // through its own builder chain.
        if (mainRoomStay != null) {
            if (sharerArgs.getStartDate() == null) {
                sharerArgs = sharerArgs.startDate(mainRoomStay.getStartDate()).build();
            }
            if (sharerArgs.getEndDate() == null) {
                sharerArgs = sharerArgs.endDate(mainRoomStay.getEndDate()).build();
            }
        }
        //Create sharer
        CreateBookingResponse createBookingResponse = CreateBookingResponse.createSharer(mainReservation, sharerArgs);
        // The sharer now exists as its own booking and is not yet linked to the main one.
        HotelReservation sharerReservation = createBookingResponse.getHotelReservation();
        //Combine main and sharer
        try {
            // If linking fails, the just-created sharer booking is cancelled before the error is
            // passed on, so no unlinked sharer is left behind. A failure of that cancel call
            // itself propagates in place of the link error.
            CombineShareResponse.apply(reservationNo, sharerReservation.getReservationNo());
        } catch (OperaException e) {
            CancelBookingResponse.of(sharerReservation.getReservationNo());
            raiseOperaException(e.getMessage());
        }
        // count is set to null explicitly. Success is reported only after creation and combining
        // have both gone through.
        return PMSResponse.builder()
                .success(true)
                .data(sharerReservation.getProfileId()).count(null).build();
    }

    /**
     * Accepts either kind of key. The value is tried as a reservation number first, and any
     * OperaException from that call retries it as a reservation ID. A failure of the second call
     * propagates.
     */
    private static OperaReservation fetchByReservationNo(String reservationNo) throws OperaException {
        FetchBookingResponse resp;
        try {
            resp = FetchBookingResponse.by(reservationNo);
        } catch (OperaException ignored) {
            resp = FetchBookingResponse.byReservationId(reservationNo);
        }

        HotelReservation hv = resp.getHotelReservation();
        // A fetch that returns no reservation is reported as not found, rather than converted.
        if (hv == null) {
            raiseOperaException("Hotel Reservation not found");
        }

        OperaReservation ov = from(hv);
        ov.setLastResponse(resp.getLastResponse());
        return ov;
    }

    /**
     * Room feature values, not the special requests, which are returned by getSpecialRequests.
     */
    public String[] getSpecials() {
        return this.specials;
    }

    public String getReservationNo() {
        return this.reservationNo;
    }

    public String getOtaNo() {
        return this.otaNo;
    }

    public String getEmail() {
        return this.email;
    }

    public String getReservationStatus() {
        return this.reservationStatus;
    }

    public int getAdults() {
        return this.adults;
    }

    public int getChildren() {
        return this.children;
    }

    public LocalDate getArrivalDate() {
        return this.arrivalDate;
    }

    public LocalDate getDepartureDate() {
        return this.departureDate;
    }

    public LocalTime getEta() {
        return this.eta;
    }

    public LocalTime getEtd() {
        return this.etd;
    }

    /**
     * The guest array built by OperaGuest.shareListFrom in from(), or whatever Gson set.
     */
    public OperaGuest[] getGuestsList() {
        return this.guestsList;
    }

    public String getRoomNo() {
        return this.roomNo;
    }

    public String getRoomType() {
        return this.roomType;
    }

    /**
     * The meaning depends on the app name at conversion time: a first per-night rate or a total
     * rate.
     */
    public double getRoomRate() {
        return this.roomRate;
    }

    public String getRoomStatus() {
        return this.roomStatus;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    /**
     * Entries can be null where a share detail had no reservation ID.
     */
    public String[] getBillsId() {
        return this.billsId;
    }

    public String getCommentType() {
        return this.commentType;
    }

    public String getBookingInclusion() {
        return this.bookingInclusion;
    }

    public String getCrsNo() {
        return this.crsNo;
    }

    public String getTaRecLoc() {
        return this.taRecLoc;
    }

    /**
     * Zero when the booking had no room stay, otherwise the DateUtils result for the main stay.
     */
    public int getTotalNights() {
        return this.totalNights;
    }

    public String[] getSpecialRequests() {
        return this.specialRequests;
    }

    public String getRateCodeDescription() {
        return this.rateCodeDescription;
    }

    /**
     * 0.0 both when the balance is zero and when the reservation reported none.
     */
    public double getBillBalance() {
        return this.billBalance;
    }

    /**
     * Checks cheap primitive fields first, then arrays with deepEquals, then nullable objects with
     * null-safe equals. The labelled blocks break out when a field matches and fall through to
     * return false when it does not. Doubles use Double.compare, so NaN equals NaN and 0.0 differs
     * from -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OperaReservation)) {
            return false;
        } else {
            OperaReservation other = (OperaReservation) o;
            // Asking the other object whether it accepts this one keeps equals symmetric when a
            // subclass overrides canEqual.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getAdults() != other.getAdults()) {
                return false;
            } else if (this.getChildren() != other.getChildren()) {
                return false;
            } else if (Double.compare(this.getRoomRate(), other.getRoomRate()) != 0) {
                return false;
            } else if (this.getTotalNights() != other.getTotalNights()) {
                return false;
            } else if (Double.compare(this.getBillBalance(), other.getBillBalance()) != 0) {
                return false;
            } else if (!Arrays.deepEquals(this.getSpecials(), other.getSpecials())) {
                return false;
            } else {
                Object this$reservationNo = this.getReservationNo();
                Object other$reservationNo = other.getReservationNo();
                if (this$reservationNo == null) {
                    if (other$reservationNo != null) {
                        return false;
                    }
                } else if (!this$reservationNo.equals(other$reservationNo)) {
                    return false;
                }
                Object this$otaNo = this.getOtaNo();
                Object other$otaNo = other.getOtaNo();
                if (this$otaNo == null) {
                    if (other$otaNo != null) {
                        return false;
                    }
                } else if (!this$otaNo.equals(other$otaNo)) {
                    return false;
                }
                Object this$email = this.getEmail();
                Object other$email = other.getEmail();
                if (this$email == null) {
                    if (other$email != null) {
                        return false;
                    }
                } else if (!this$email.equals(other$email)) {
                    return false;
                }
                Object this$reservationStatus = this.getReservationStatus();
                Object other$reservationStatus = other.getReservationStatus();
                if (this$reservationStatus == null) {
                    if (other$reservationStatus != null) {
                        return false;
                    }
                } else if (!this$reservationStatus.equals(other$reservationStatus)) {
                    return false;
                }
                // Two nulls match, a null against a value fails, and otherwise LocalDate.equals
                // decides. The other labelled blocks follow the same pattern.
                arrivalDateCheck:
                {
                    Object this$arrivalDate = this.getArrivalDate();
                    Object other$arrivalDate = other.getArrivalDate();
                    if (this$arrivalDate == null) {
                        if (other$arrivalDate == null) {
                            break arrivalDateCheck;
                        }
                    } else if (this$arrivalDate.equals(other$arrivalDate)) {
                        break arrivalDateCheck;
                    }
                    return false;
                }
                departureDateCheck:
                {
                    Object this$departureDate = this.getDepartureDate();
                    Object other$departureDate = other.getDepartureDate();
                    if (this$departureDate == null) {
                        if (other$departureDate == null) {
                            break departureDateCheck;
                        }
                    } else if (this$departureDate.equals(other$departureDate)) {
                        break departureDateCheck;
                    }
                    return false;
                }
                Object this$eta = this.getEta();
                Object other$eta = other.getEta();
                if (this$eta == null) {
                    if (other$eta != null) {
                        return false;
                    }
                } else if (!this$eta.equals(other$eta)) {
                    return false;
                }
                Object this$etd = this.getEtd();
                Object other$etd = other.getEtd();
                if (this$etd == null) {
                    if (other$etd != null) {
                        return false;
                    }
                } else if (!this$etd.equals(other$etd)) {
                    return false;
                }
                // Element-wise comparison, which relies on OperaGuest's own equals for each guest.
                // Arrays of different lengths, or null against non-null, fail.
                if (!Arrays.deepEquals(this.getGuestsList(), other.getGuestsList())) {
                    return false;
                } else {
                    roomNoCheck:
                    {
                        Object this$roomNo = this.getRoomNo();
                        Object other$roomNo = other.getRoomNo();
                        if (this$roomNo == null) {
                            if (other$roomNo == null) {
                                break roomNoCheck;
                            }
                        } else if (this$roomNo.equals(other$roomNo)) {
                            break roomNoCheck;
                        }
                        return false;
                    }
                    roomTypeCheck:
                    {
                        Object this$roomType = this.getRoomType();
                        Object other$roomType = other.getRoomType();
                        if (this$roomType == null) {
                            if (other$roomType == null) {
                                break roomTypeCheck;
                            }
                        } else if (this$roomType.equals(other$roomType)) {
                            break roomTypeCheck;
                        }
                        return false;
                    }
                    roomStatusCheck:
                    {
                        Object this$roomStatus = this.getRoomStatus();
                        Object other$roomStatus = other.getRoomStatus();
                        if (this$roomStatus == null) {
                            if (other$roomStatus == null) {
                                break roomStatusCheck;
                            }
                        } else if (this$roomStatus.equals(other$roomStatus)) {
                            break roomStatusCheck;
                        }
                        return false;
                    }
                    Object this$paymentType = this.getPaymentType();
                    Object other$paymentType = other.getPaymentType();
                    if (this$paymentType == null) {
                        if (other$paymentType != null) {
                            return false;
                        }
                    } else if (!this$paymentType.equals(other$paymentType)) {
                        return false;
                    }
                    if (!Arrays.deepEquals(this.getBillsId(), other.getBillsId())) {
                        return false;
                    } else {
                        commentTypeCheck:
                        {
                            Object this$commentType = this.getCommentType();
                            Object other$commentType = other.getCommentType();
                            if (this$commentType == null) {
                                if (other$commentType == null) {
                                    break commentTypeCheck;
                                }
                            } else if (this$commentType.equals(other$commentType)) {
                                break commentTypeCheck;
                            }
                            return false;
                        }
                        bookingInclusionCheck:
                        {
                            Object this$bookingInclusion = this.getBookingInclusion();
                            Object other$bookingInclusion = other.getBookingInclusion();
                            if (this$bookingInclusion == null) {
                                if (other$bookingInclusion == null) {
                                    break bookingInclusionCheck;
                                }
                            } else if (this$bookingInclusion.equals(other$bookingInclusion)) {
                                break bookingInclusionCheck;
                            }
                            return false;
                        }
                        Object this$crsNo = this.getCrsNo();
                        Object other$crsNo = other.getCrsNo();
                        if (this$crsNo == null) {
                            if (other$crsNo != null) {
                                return false;
                            }
                        } else if (!this$crsNo.equals(other$crsNo)) {
                            return false;
                        }
                        Object this$taRecLoc = this.getTaRecLoc();
                        Object other$taRecLoc = other.getTaRecLoc();
                        if (this$taRecLoc == null) {
                            if (other$taRecLoc != null) {
                                return false;
                            }
                        } else if (!this$taRecLoc.equals(other$taRecLoc)) {
                            return false;
                        }
                        if (!Arrays.deepEquals(this.getSpecialRequests(), other.getSpecialRequests())) {
                            return false;
                        } else {
                            Object this$rateCodeDescription = this.getRateCodeDescription();
                            Object other$rateCodeDescription = other.getRateCodeDescription();
                            if (this$rateCodeDescription == null) {
                                if (other$rateCodeDescription != null) {
                                    return false;
                                }
                            } else if (!this$rateCodeDescription.equals(other$rateCodeDescription)) {
                                return false;
                            }

                            // Reached only when all declared fields have matched.
                            return true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Any OperaReservation or subclass instance is accepted unless a subclass narrows this.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OperaReservation;
    }

    /**
     * Combines the same fields equals compares, in the same order, so equal records hash equally.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        // Each step multiplies by 59 and adds the field's hash. For example, adults 2 then
        // children 1 give 1*59+2 = 61, then 61*59+1 = 3600.
        int result = 1;
        result = result * PRIME + this.getAdults();
        result = result * PRIME + this.getChildren();
        long $roomRate = Double.doubleToLongBits(this.getRoomRate());
        // The 64-bit pattern of the double is folded by XORing its high half into its low half and
        // keeping the low 32 bits. Double.hashCode uses the same scheme.
        result = result * PRIME + (int)($roomRate >>> 32 ^ $roomRate);
        result = result * PRIME + this.getTotalNights();
        long $billBalance = Double.doubleToLongBits(this.getBillBalance());
        result = result * PRIME + (int)($billBalance >>> 32 ^ $billBalance);
        result = result * PRIME + Arrays.deepHashCode(this.getSpecials());
        Object $reservationNo = this.getReservationNo();
        // Null fields contribute the constant 43 instead of a hash, so null and non-null values
        // usually give different hash codes.
        result = result * PRIME + ($reservationNo == null ? 43 : $reservationNo.hashCode());
        Object $otaNo = this.getOtaNo();
        result = result * PRIME + ($otaNo == null ? 43 : $otaNo.hashCode());
        Object $email = this.getEmail();
        result = result * PRIME + ($email == null ? 43 : $email.hashCode());
        Object $reservationStatus = this.getReservationStatus();
        result = result * PRIME + ($reservationStatus == null ? 43 : $reservationStatus.hashCode());
        Object $arrivalDate = this.getArrivalDate();
        result = result * PRIME + ($arrivalDate == null ? 43 : $arrivalDate.hashCode());
        Object $departureDate = this.getDepartureDate();
        result = result * PRIME + ($departureDate == null ? 43 : $departureDate.hashCode());
        Object $eta = this.getEta();
        result = result * PRIME + ($eta == null ? 43 : $eta.hashCode());
        Object $etd = this.getEtd();
        result = result * PRIME + ($etd == null ? 43 : $etd.hashCode());
        // deepHashCode depends on each OperaGuest's hashCode, matching the deepEquals check in
        // equals.
        result = result * PRIME + Arrays.deepHashCode(this.getGuestsList());
        Object $roomNo = this.getRoomNo();
        result = result * PRIME + ($roomNo == null ? 43 : $roomNo.hashCode());
        Object $roomType = this.getRoomType();
        result = result * PRIME + ($roomType == null ? 43 : $roomType.hashCode());
        Object $roomStatus = this.getRoomStatus();
        result = result * PRIME + ($roomStatus == null ? 43 : $roomStatus.hashCode());
        Object $paymentType = this.getPaymentType();
        result = result * PRIME + ($paymentType == null ? 43 : $paymentType.hashCode());
        result = result * PRIME + Arrays.deepHashCode(this.getBillsId());
        Object $commentType = this.getCommentType();
        result = result * PRIME + ($commentType == null ? 43 : $commentType.hashCode());
        Object $bookingInclusion = this.getBookingInclusion();
        result = result * PRIME + ($bookingInclusion == null ? 43 : $bookingInclusion.hashCode());
        Object $crsNo = this.getCrsNo();
        result = result * PRIME + ($crsNo == null ? 43 : $crsNo.hashCode());
        Object $taRecLoc = this.getTaRecLoc();
        result = result * PRIME + ($taRecLoc == null ? 43 : $taRecLoc.hashCode());
        result = result * PRIME + Arrays.deepHashCode(this.getSpecialRequests());
        Object $rateCodeDescription = this.getRateCodeDescription();
        result = result * PRIME + ($rateCodeDescription == null ? 43 : $rateCodeDescription.hashCode());
        // Overflow wraps silently, which is expected for int hash arithmetic.
        return result;
    }
}
