/*
 * Static reservation workflows over the Opera booking model: choosing and assigning a room,
 * checking a reservation and its sharers in or out, settling balances before checkout, and finding
 * reservations by room number or guest email across several status values. Room choice scores each
 * room from a room-status query by how many of the stay's special requests its feature values
 * match, then assigns the best one. Check-in and check-out act on the main reservation first, then
 * walk the share-reservation details, skipping the main reservation's own ID and, when the main
 * stay is flagged main guest, any sharer whose own stay is missing or is also flagged main guest.
 * Lookups fetch summaries per status, replace each kept summary with a full booking fetch where
 * possible, and wrap the results in an OperaReservationCollection. Failures are handed to
 * raiseOperaException, often with one of the status codes below.
 */
package com.github.calnevio.translation.opera.model.response;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.constant.OperaConstant;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.AssignRoomResponse;
import com.github.calnevio.translation.opera.model.CheckInResponse;
import com.github.calnevio.translation.opera.model.CheckOutResponse;
import com.github.calnevio.translation.opera.model.FetchBookingResponse;
import com.github.calnevio.translation.opera.model.FetchRoomStatusResponse;
import com.github.calnevio.translation.opera.model.FutureBookingSummaryResponse;
import com.github.calnevio.translation.opera.model.HotelReservation;
import com.github.calnevio.translation.opera.model.HotelReservationList;
import com.github.calnevio.translation.opera.model.Invoice;
import com.github.calnevio.translation.opera.model.InvoiceResponse;
import com.github.calnevio.translation.opera.model.PostChargeResponse;
import com.github.calnevio.translation.opera.model.Profile;
import com.github.calnevio.translation.opera.model.ResGuest;
import com.github.calnevio.translation.opera.model.RoomStatus;
import com.github.calnevio.translation.opera.model.RoomStay;
import com.github.calnevio.translation.opera.model.RoomType;
import com.github.calnevio.translation.opera.model.ShareReservationDetails;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Extends OperaReservation, which is where the unqualified raiseOperaException, toCollection, from
 * and retrieve calls are resolved.
 */
abstract class OperaReservationAdvanced extends OperaReservation {
    /**
     * Status codes handed to raiseOperaException: 400 for room-assignment failures during
     * check-in, 404 for other check-in and check-out failures.
     */
    final static int statusCodeRoomFailure = 400, statusCodeCommon = 404;

    /**
     * Returns the main room type's room number unchanged when it is already set. Otherwise it
     * queries room statuses for the stay dates and room type and assigns one of them. A room whose
     * feature values contain every special request exactly is assigned first. Failing that, the
     * room matching the most requests ignoring case is assigned, and on a tie the one earliest in
     * the query order wins.
     */
    public static String assignRoomScoring(HotelReservation hv) throws OperaException {
        // Room stay
        RoomStay roomStay = hv.getMainRoomStay();

        // Without a stay or room type there is nothing to score; null is returned if
        // raiseOperaException returns.
        if (roomStay == null) {
            raiseOperaException("Room stay does not exist on the reservation");
            return null;
        }

        RoomType roomType = roomStay.getMainRoomType();

        if (roomType == null) {
            raiseOperaException("Room type does not exist on the reservation");
            return null;
        }

        // Reservation ID
        String reservationId = hv.getReservationID(),
             // Room code
               roomCode = roomType.getRoomTypeCode(),
             // Room number
               roomNumber = roomType.getRoomNumber();

        LocalDate startDate = roomStay.getStartDate();

        // Scoring runs only when the room number is null or empty; req holds the request context
        // passed along with any failure.
        if (roomNumber == null || roomNumber.isEmpty()) {
            String action = "assignRoomScoring";

            JsonObject req = new JsonObject();
            req.addProperty("reservationId", reservationId);
            req.addProperty("roomCode", roomCode);
            // roomNumber is null or empty on this path, so the request records that no room was
            // set.
            req.addProperty("roomNumber", roomNumber);

            if (startDate != null)
                req.addProperty("startDate", startDate.toString());

            String[] specialRequests = roomStay.getSpecialRequests();
            // The requests become a list so they can be checked with containsAll and streamed for
            // the case-insensitive score.
            List<String> specialList = Arrays.asList(specialRequests);

            RoomStatus[] rss = FetchRoomStatusResponse.in(startDate, roomStay.getEndDate(), roomCode);
            if (rss != null && rss.length > 0) {

                List<Integer> sumFeatures = new ArrayList<>();
                List<String> roomNumbers = new ArrayList<>();
                for (RoomStatus rs : rss) {
                    String[] rsFeatures = rs.getFeatureValues();

                    // Rooms with no feature values are neither matched nor scored, so they can
                    // never be chosen.
                    if (rsFeatures != null && rsFeatures.length > 0) {
                        List<String> rsFeatureList = Arrays.asList(rsFeatures);

                        String rn = rs.getRoomNumber();

                        // containsAll uses exact, case-sensitive equality, and a full match
                        // returns at once without scoring later rooms; with no special requests
                        // the first room that has any features wins here.
                        if (rsFeatureList.containsAll(specialList)) {
                            return AssignRoomResponse.to(reservationId, rn);
                        }

                        // The score is the number of requests equal, ignoring case, to any of the
                        // room's features. Example: requests [HIGH, quiet] and features [high,
                        // QUIET, VIEW] fail containsAll but score 2.
                        List<String> resultList = specialList.stream().filter(fCode -> rsFeatureList.stream().anyMatch(rsCode -> rsCode.equalsIgnoreCase(fCode))).collect(Collectors.toList());

                        sumFeatures.add(resultList.size());
                        roomNumbers.add(rn);
                    }
                }

                // The maximum is absent only when no room had feature values.
                Optional<Integer> optMaxScore = sumFeatures.stream().max(Integer::compare);

                if (!optMaxScore.isPresent()) {
                    raiseOperaException(action, req, "No available room based on the required features");
                    return null;
                }

                Integer maxScore = optMaxScore.get();

                // sumFeatures and roomNumbers are filled in step, so the same index links a score
                // to its room; indexOf gives the first maximum, so scores [1, 3, 3] pick index 1.
                int i = sumFeatures.indexOf(maxScore);

                String assignedRoomNo= roomNumbers.get(i);
                System.out.printf("%s: AssignRoomScoring-RoomNumber:%s&Score:%d%n", OperaConstant.labelSlackLog, assignedRoomNo, maxScore);

                return AssignRoomResponse.to(reservationId, assignedRoomNo);
            }

            // Reached when the room-status query returns null or an empty array.
            raiseOperaException(action, req, "No available rooms");
            return null;
        }

        return roomNumber;
    }

    /**
     * Checks in the reservation, assigning a room first when none is set, and then its sharers
     * when withSharer is true. Returns the room number, which stays null or empty when no
     * assignment branch applies.
     */
    public static String checkInHv(HotelReservation hv, boolean withSharer) throws OperaException {
        RoomType mainRoomType = hv.getMainRoomType();
        RoomStay mainRoomStay = hv.getMainRoomStay();

        // Room number
        String roomNo = hv.getRoomNo();

        if (roomNo == null || roomNo.isEmpty()) {
            // For the app named by appNameGpch the room comes from feature scoring, and a scoring
            // failure is raised again with code 400.
            if (OperaTranslation.isAppName(OperaConstant.appNameGpch)) {
                try {
                    roomNo = assignRoomScoring(hv);
                } catch (OperaException e) {
                    raiseOperaException(statusCodeRoomFailure, e.getMessage());
                }
            } else if (mainRoomType != null && mainRoomStay != null) {
                // Room type code
                String rtc = mainRoomType.getRoomTypeCode();

                // For other apps the first room status returned for the stay dates and room type
                // is assigned.
                RoomStatus[] roomStatuses = FetchRoomStatusResponse.fetchAvailableRooms(mainRoomStay.getStartDate(), mainRoomStay.getEndDate(), rtc);

                RoomStatus mainRs = roomStatuses[0];
                // Room number
                roomNo = mainRs.getRoomNumber();

                try {
                    // roomNo becomes whatever AssignRoomResponse.to returns for this reservation
                    // and room.
                    roomNo = AssignRoomResponse.to(hv.getReservationID(), roomNo);
                } catch (OperaException e) {
                    raiseOperaException(statusCodeRoomFailure, e.getMessage());
                }
            }
        }

        String mainExtId = hv.getReservationID();

        // CheckIn main guest
        try {
            // A failed main check-in is raised again with code 404; if raiseOperaException
            // returns, the sharers are still handled.
            CheckInResponse.of(mainExtId);
        } catch (OperaException e) {
            raiseOperaException(statusCodeCommon, e.getMessage());
        }

        if (!withSharer)
            return roomNo;

        ShareReservationDetails[] details = hv.getShareReservationDetails();
        if (details != null && details.length > 0) {
            // isMainGuest comes from the main reservation's stay, not from each sharer's.
            boolean isMainGuest = false;
            RoomStay mainGuestRoomStay = hv.getMainRoomStay();
            if (mainGuestRoomStay != null)
                isMainGuest = mainGuestRoomStay.isMainGuest();

            for (ShareReservationDetails detail : details) {
                String extId = detail.getReservationID();

                // Blank IDs and the main reservation's own ID, compared ignoring case, are skipped
                // so the main guest is not checked in twice.
                if (extId != null && !extId.isEmpty()
                        && !extId.equalsIgnoreCase(mainExtId)) {

                    // CheckIn sharer guest
                    if (isMainGuest) {
                        // When the main stay is flagged main guest, each sharer's booking is
                        // fetched and the sharer is skipped if its stay is missing, is itself
                        // flagged main guest, or the fetch fails.
                        try {
                            FetchBookingResponse bookingResp = FetchBookingResponse.byReservationId(extId);
                            HotelReservation shv = bookingResp.getHotelReservation();

                            // Main room stay
                            RoomStay mrs = shv.getMainRoomStay();
                            if (mrs == null || mrs.isMainGuest())
                                continue;

                        } catch (OperaException ignored) {
                            continue;
                        }
                    }
                    try {
                        // Sharer check-in failures are swallowed so the remaining sharers are
                        // still attempted.
                        CheckInResponse.of(extId);
                    } catch (OperaException e) {
                        // continue
                    }
                }
            }

            return roomNo;
        } else
            return roomNo;
    }

    /**
     * Gathers reservations for a room number across each non-empty status. With no statuses it
     * falls back to the superclass retrieve keyed only by room number.
     */
    public static OperaReservationCollection retrieve(String roomNumber, String[] reservationStatuses) throws OperaException {
        if (reservationStatuses != null && reservationStatuses.length > 0) {
            List<OperaReservation> operaReservations = new ArrayList<>();

            for (String status : reservationStatuses) {
                if (status != null && !status.isEmpty()) {
                    try {
                        // A failure for one status is swallowed and the next status is tried.
                        FutureBookingSummaryResponse response = FutureBookingSummaryResponse.by(roomNumber, status);
                        HotelReservationList hvs = response.getHotelReservationList();

                        HotelReservation[] hotels = hvs.getHotels();

                        if (hotels != null) {
                            for (HotelReservation hv : hotels) {
                                boolean isMainGuest = false;
                                RoomStay mainRs = hv.getMainRoomStay();
                                if (mainRs != null)
                                    isMainGuest = mainRs.isMainGuest();

                                // For the app named by appNameDusit only main-guest reservations
                                // are kept; every other app keeps each summary.
                                if (!OperaTranslation.isAppName(OperaConstant.appNameDusit) || isMainGuest) {
                                    try {
                                        // The summary is replaced by the full booking; if that
                                        // fetch fails the summary itself is kept.
                                        FetchBookingResponse sResp = FetchBookingResponse.by(hv.getReservationNo());
                                        hv = sResp.getHotelReservation();
                                    } catch (OperaException e) {
                                        // continue
                                    }

                                    operaReservations.add(OperaReservation.from(hv));
                                }
                            }
                        }
                    } catch (OperaException e) {
                        // continue
                    }
                }
            }

            // No status produced a reservation; if raiseOperaException returns, an empty array is
            // passed on to toCollection.
            if (operaReservations.isEmpty())
                raiseOperaException("Booking not found");

            return toCollection(operaReservations.toArray(new OperaReservation[] {}), OperaReservationCollection.class);
        } else
            // No reservation statuses
            return OperaReservation.retrieve(null, roomNumber);
    }

    /**
     * Finds main-guest reservations whose main profile lists the given email, compared
     * case-sensitively, for each non-empty status. A null or empty email or status array is
     * rejected through raiseOperaException, and null is returned if that call returns.
     */
    public static OperaReservationCollection retrieveByEmail(String email, String[] reservationStatuses) throws OperaException {
        if (email != null && !email.isEmpty()) {
            if (reservationStatuses != null && reservationStatuses.length > 0) {
                List<OperaReservation> operaReservations = new ArrayList<>();

                for (String status : reservationStatuses) {
                    if (status != null && !status.isEmpty()) {
                        try {
                            // Summaries are fetched by status alone, so the email filter is
                            // applied here on each returned reservation.
                            FutureBookingSummaryResponse response = FutureBookingSummaryResponse.byStatus(status);
                            HotelReservationList hvl = response.getHotelReservationList();

                            HotelReservation[] hvs = hvl.getHotels();

                            if (hvs != null) {
                                for (HotelReservation hv : hvs) {
                                    boolean isMainGuest = false;

                                    // Room stay
                                    RoomStay mainRs = hv.getMainRoomStay();
                                    if (mainRs != null)
                                        isMainGuest = mainRs.isMainGuest();

                                    // Only reservations whose main stay is flagged main guest are
                                    // considered.
                                    if (isMainGuest) {
                                        ResGuest mainResGuest = hv.getMainResGuest();

                                        if (mainResGuest != null) {
                                            Profile mainProfile = mainResGuest.getMainProfile();

                                            if (mainProfile != null) {
                                                String[] emails = mainProfile.getEmails();
                                                if (emails != null && emails.length > 0) {

                                                    for (String e : emails) {
                                                        if (e != null && !e.isEmpty()
                                                                && e.equals(email)) {
                                                            try {
                                                                FetchBookingResponse sResp = FetchBookingResponse.by(hv.getReservationNo());
                                                                hv = sResp.getHotelReservation();
                                                            } catch (OperaException e1) {
                                                                // continue
                                                            }

                                                            operaReservations.add(OperaReservation.from(hv));
                                                            // Stops at the first matching email so a profile
                                                            // listing the address twice adds the reservation
                                                            // once.
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (OperaException e) {
                            // continue
                        }
                    }
                }

                // No reservation matched the email under any status.
                if (operaReservations.isEmpty()) {
                    raiseOperaException("Booking not found");
                    return null;
                }

                return toCollection(operaReservations.toArray(new OperaReservation[] {}), OperaReservationCollection.class);
            } else
                raiseOperaException("Reservation statuses are required");
        } else
            raiseOperaException("Email is required");

        return null;
    }

    /**
     * Clears balances and checks out the main reservation, then its sharers when withSharer is
     * true. The main reservation's CheckOutResponse.of call is not wrapped in a try, so its
     * failure reaches the caller.
     */
    public static void checkoutHv(HotelReservation hv, boolean withSharer) throws OperaException {
        String mainExtId = hv.getReservationID();

        // Balances are posted before checkout is requested.
        clearBalance(hv);

        // CheckOut main guest
        CheckOutResponse.of(mainExtId);

        if (!withSharer)
            return;

        ShareReservationDetails[] details = hv.getShareReservationDetails();
        if (details != null && details.length > 0) {
            boolean isMainGuest = false;
            RoomStay mainGuestRoomStay = hv.getMainRoomStay();
            if (mainGuestRoomStay != null)
                isMainGuest = mainGuestRoomStay.isMainGuest();

            for (ShareReservationDetails detail : details) {
                String extId = detail.getReservationID();

                if (extId != null && !extId.isEmpty()
                        && !extId.equalsIgnoreCase(mainExtId)) {

                    // CheckOut sharer guest
                    try {
                        // The sharer's booking is always fetched here, unlike check-in, because
                        // its balance must be cleared.
                        FetchBookingResponse sharerResp = FetchBookingResponse.byReservationId(extId);
                        HotelReservation sharerHv = sharerResp.getHotelReservation();

                        // Same skip rule as check-in: with a main-guest main stay, sharers whose
                        // stay is missing or also flagged main guest are left alone.
                        if (isMainGuest) {
                            // Main room stay
                            RoomStay sharerRs = sharerHv.getMainRoomStay();
                            if (sharerRs == null || sharerRs.isMainGuest())
                                continue;
                        }

                        clearBalance(sharerHv);
                    } catch (OperaException e) {
                        // A fetch or balance failure is raised with code 404; if
                        // raiseOperaException returns, checkout of that sharer is still attempted.
                        raiseOperaException(statusCodeCommon, e.getMessage());
                    }

                    // Sharer checkout sits outside the try, so a failure here leaves the loop and
                    // reaches the caller.
                    CheckOutResponse.of(extId);
                }
            }
        }
    }

    /**
     * Posts default payments against what the reservation owes. First the total balance is posted
     * as one payment with no bill number; then, for in-house reservations only, each invoice with
     * a nonzero balance is posted against its bill number.
     */
    private static void clearBalance(HotelReservation hv) throws OperaException {
        String extId = hv.getReservationID();

        double tb = hv.getTotalBalance();
        // Only a positive total is posted; zero or a credit posts nothing. Example: a total of
        // 120.5 posts a payment of 120.5.
        if (tb > 0)
            PostChargeResponse.toDefault(extId, null, OperaConstant.labelShortInfoPayment, OperaConstant.labelLongInfoPayment, tb);

        // Reservations that are not in house stop after the total-balance step.
        if (!hv.isInHouse())
            return;

        // Any failure while fetching invoices or posting to them is swallowed, so the checkout
        // that follows still runs.
        try {
            // Fetch invoices
            InvoiceResponse response = InvoiceResponse.by(extId,false);

            Invoice[] invoices = response.getInvoices();

            for (Invoice invoice : invoices) {
                double balance = invoice.getBalance();

                // Negative balances are also posted, with their own sign: an invoice at -20 posts
                // -20 to its bill number.
                if (balance != 0) {
                    int billNumber = invoice.getBillNumber();

                    // Payment
                    PostChargeResponse.toDefault(extId, billNumber, OperaConstant.labelShortInfoPayment, OperaConstant.labelLongInfoPayment, balance);
                }
            }
        } catch (OperaException e) {
            // continue
        }
    }
}
