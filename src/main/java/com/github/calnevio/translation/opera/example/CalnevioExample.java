/*
 * Runs a fixed sequence of property-management calls against one reservation number, after
 * setupEnv has stored global settings on the static OperaTranslation configuration. Each call sits
 * in its own try block, so a failed step prints its error and the later steps still run. The first
 * lookup fills mainReservation, which the guest-update step needs; if that lookup fails or returns
 * no data, the update is skipped. Check-in and then check-out run last, on the same reservation
 * number.
 */
package com.github.calnevio.translation.opera.example;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.constant.OperaConstant;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.arguments.PutReservationArgs;
import com.github.calnevio.translation.opera.model.arguments.SharerArgs;
import com.github.calnevio.translation.opera.model.response.BillInfo;
import com.github.calnevio.translation.opera.model.response.BillInfoCollection;
import com.github.calnevio.translation.opera.model.response.OperaGuest;
import com.github.calnevio.translation.opera.model.response.OperaReservation;
import com.github.calnevio.translation.opera.model.response.OperaReservationCollection;
import com.github.calnevio.translation.opera.model.response.PMSResponse;

import java.util.List;
import java.util.Map;

abstract class CalnevioExample {

    /**
     * Must run before any request, because the static request methods read the base URL and codes
     * stored here. The base URL comes from the opera.apiBase system property, with a built-in
     * default when it is unset.
     */
    private static void setupEnv() {
        String baseUrl = System.getProperty("opera.apiBase", "http://203.0.113.10:8080");
        OperaTranslation.setApiBase(baseUrl);
        OperaTranslation.setAppInfo(OperaConstant.appNameGpch, "5.5.25");
        OperaTranslation.setSharerRateCode("SHARER");
        OperaTranslation.setHotelCode("FSDH");
        OperaTranslation.setDepartmentCode("FO");
        OperaTranslation.setBillSettlementCode("9121");

        // Prints the description the builder reports once these settings are in place.
        Map<String, String> appDesc = OperaTranslation.builder().getAppDescription();
        System.out.println(appDesc);
    }

    public static void main(String[] args) {

        setupEnv();

        // Stays null unless the first lookup returns at least one reservation; the guest update
        // below checks for null before using it.
        OperaReservation mainReservation = null;
        String reservationNumber = "62007";
        try {
            OperaReservationCollection rc;
            rc = OperaReservation.retrieve(reservationNumber);
            System.out.println(rc.toString());
            List<OperaReservation> rcs = rc.getData();
            // Guards against both a null and an empty data list; only the first match is kept.
            if (rcs != null && !rcs.isEmpty()) {
                mainReservation = rcs.get(0);
            }
        } catch (OperaException e) {
            e.printStackTrace();
        }

        // The same status filter is shared by the room-number lookup and the email lookup.
        String[] reservationStatuses = new String[]{"INHOUSE", "DUEOUT", "CHECKEDIN"};
        String roomNumber = "1112";
        try {
            // The first argument is null here, so only the room number and the statuses are
            // supplied to this lookup.
            OperaReservationCollection rc = OperaReservation.retrieve(null, roomNumber, reservationStatuses);
            System.out.println(rc.toString());
        } catch (OperaException e) {
            e.printStackTrace();
        }

        String email = "guest@mail.example";
        try {
            OperaReservationCollection rc = OperaReservation.retrieve(email, reservationStatuses);
            System.out.println(rc.getRawJsonObject());
        } catch (OperaException e) {
            e.printStackTrace();
        }


        try {
            // Fields passed as null are set explicitly on the builder, and the built sharer is
            // posted as an extra guest on the reservation.
            SharerArgs sharerArgs = SharerArgs.builder()
                    .salutation("Mr.")
                    .firstName("TEST20210304")
                    .lastName("EXAMPLE-3")
                    .passportNo("12345678")
                    .nationality(null)
                    .gender("MALE")
                    .dob("1996-10-10")
                    .email(null)
                    .emailSubscription(null)
                    .mainGuest(null)
                    .build();
            PMSResponse postGuestResponse = OperaReservation.postGuest(reservationNumber, sharerArgs);
            System.out.println(postGuestResponse);
        } catch (OperaException e) {
            e.printStackTrace();
        }

        if (mainReservation != null) {
            OperaGuest guest = null;
            OperaGuest[] guests = mainReservation.getGuestsList();
            if (guests != null && guests.length > 0) {
                guest = guests[0];
            }
            if (guest != null) {
                // The setter results are not kept, so the change reaches the request only through
                // the guest object itself, which is then sent as the only element of the guests
                // array.
                guest.salutation(null).vehicleNo("SUPDATED123");
                PutReservationArgs putArgs = PutReservationArgs.builder()
                        .guests(new OperaGuest[]{guest})
                        .build();
                try {
                    PMSResponse updateResp = OperaReservation.putReservation(reservationNumber, putArgs);
                    System.out.println(updateResp.getRawJsonObject());
                } catch (OperaException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            BillInfoCollection bills = BillInfo.retrieve(reservationNumber);
            System.out.println(bills.getRawJsonObject());
        } catch (OperaException e) {
            e.printStackTrace();
        }

        try {
            // Returns the assigned room number as a string, which is printed.
            String assignedRoomNumber = OperaReservation.checkInPMS(reservationNumber, true);
            System.out.println("RN: " + assignedRoomNumber);
        } catch (OperaException e) {
            e.printStackTrace();
        }

        try {
            // Runs after check-in; on failure only the exception message is printed, not the stack
            // trace.
            OperaReservation.postCheckOut(reservationNumber);
        } catch (OperaException e) {
            System.out.println("Exception: " + e.getMessage());
        }
    }
}
