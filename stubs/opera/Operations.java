/*
 * Stand-in for OPERA: the OWS 5.1 operations of the Reservation, ResvAdvanced and Name services, each
 * answered by reading or changing the hotel's state. A reservation, profile or room that the hotel does
 * not hold gets a failed Result with a message, as OPERA answers.
 */
package opera;

import org.w3c.dom.Element;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class Operations {

    /** Handles a request, writing what follows the Result; returns the error message, or null on success. */
    interface Handler {
        String handle(Element request, Xml out);
    }

    private record Operation(String service, String tag, String resultTag, Handler handler) {
    }

    private final Hotel hotel;
    private final Map<String, Operation> operations;

    Operations(Hotel hotel) {
        this.hotel = hotel;
        this.operations = Map.ofEntries(
                Map.entry("FetchBooking", reservation("r:FetchBookingResponse", this::fetchBooking)),
                Map.entry("FutureBookingSummary", reservation("r:FutureBookingSummaryResponse", this::futureBookingSummary)),
                Map.entry("CreateBooking", reservation("r:CreateBookingResponse", this::createBooking)),
                Map.entry("CombineShare", reservation("r:CombineShareResponse", this::combineShare)),
                Map.entry("CancelBooking", reservation("r:CancelBookingResponse", this::cancelBooking)),
                Map.entry("ModifyBooking", reservation("r:ModifyBookingResponse", this::modifyBooking)),
                Map.entry("GuestRequests", reservation("r:GuestRequestsResponse", this::guestRequests)),
                Map.entry("AssignRoom", advanced("ra:AssignRoomAdvResponse", this::assignRoom)),
                Map.entry("CheckIn", advanced("ra:CheckInResponse", this::checkIn)),
                Map.entry("CheckOut", advanced("ra:CheckOutResponse", this::checkOut)),
                Map.entry("FetchRoomStatus", new Operation("ResvAdvanced", "ra:FetchRoomStatusResponse", "r:Result", this::fetchRoomStatus)),
                Map.entry("FetchRoomSetup", advanced("ra:FetchRoomSetupResponse", this::fetchRoomSetup)),
                Map.entry("Invoice", advanced("ra:InvoiceResponse", this::invoice)),
                Map.entry("PostCharge", advanced("ra:PostChargeResponse", this::postCharge)),
                Map.entry("MakePayment", advanced("ra:MakePaymentResponse", this::makePayment)),
                Map.entry("FetchProfile", name("nw:FetchProfileResponse", this::fetchProfile)),
                Map.entry("FetchName", name("nw:FetchNameResponse", this::fetchName)),
                Map.entry("UpdateName", name("nw:UpdateNameResponse", this::updateName)),
                Map.entry("InsertEmail", name("nw:InsertEmailResponse", this::insertEmail)),
                Map.entry("UpdateEmail", name("nw:UpdateEmailResponse", this::updateEmail)),
                Map.entry("FetchCommentList", name("nw:FetchCommentListResponse", this::fetchCommentList)),
                Map.entry("InsertComment", name("nw:InsertCommentResponse", this::insertComment)),
                Map.entry("UpdateComment", name("nw:UpdateCommentResponse", this::updateComment)),
                Map.entry("DeleteComment", name("nw:DeleteCommentResponse", this::deleteComment)),
                Map.entry("InsertUpdateDocument", name("nw:InsertUpdateDocumentResponse", this::insertUpdateDocument)),
                Map.entry("UpdatePassport", name("nw:UpdatePassportResponse", this::updatePassport)),
                Map.entry("InsertUpdatePrivacyOption", name("nw:InsertUpdatePrivacyOptionResponse", this::insertUpdatePrivacy)));
    }

    private static Operation reservation(String tag, Handler handler) {
        return new Operation("Reservation", tag, "r:Result", handler);
    }

    private static Operation advanced(String tag, Handler handler) {
        return new Operation("ResvAdvanced", tag, "ra:Result", handler);
    }

    private static Operation name(String tag, Handler handler) {
        return new Operation("Name", tag, "nw:Result", handler);
    }

    /** The response element for the operation of the service, or null when the service has no such operation. */
    synchronized String answer(String service, String operation, Element request) {
        Operation op = operations.get(operation);
        if (op == null || !op.service().equals(service)) {
            return null;
        }
        Xml content = new Xml();
        String error = op.handler().handle(request, content);
        Xml out = new Xml().open(op.tag()).result(op.resultTag(), error);
        return (error == null ? out + content.toString() : out.toString()) + "</" + op.tag() + ">";
    }

    // Reservation service

    private Hotel.Reservation byConfirmation(Element e) {
        return hotel.reservations.get(Dom.text(e));
    }

    /** The reservation that a ResvAdvanced request names by its internal id. */
    private Hotel.Reservation byInternalId(Element request) {
        return hotel.byReservationId(Dom.text(Dom.first(request, "UniqueID")));
    }

    private String fetchBooking(Element request, Xml out) {
        Element confirmation = Dom.first(request, "ConfirmationNumber");
        Hotel.Reservation r = confirmation != null ? byConfirmation(confirmation)
                : hotel.byReservationId(Dom.text(Dom.first(request, "ResvNameId")));
        if (r == null) {
            return "Reservation not found";
        }
        reservation(out, "r:HotelReservation", r);
        return null;
    }

    private String futureBookingSummary(Element request, Xml out) {
        Element filters = Dom.first(request, "AdditionalFilters");
        String roomNo = Dom.attr(filters, "RoomNumber", null);
        String status = Dom.attr(filters, "ReservationStatus", null);
        LocalDate from = Dom.date(Dom.first(request, "StartDate"));
        LocalDate to = Dom.date(Dom.first(request, "EndDate"));
        out.open("r:HotelReservations");
        for (Hotel.Reservation r : hotel.reservations.values()) {
            if ((roomNo == null || roomNo.equals(r.roomNo))
                    && (status == null || status.equalsIgnoreCase(r.computedStatus))
                    && (from == null || !r.start.isBefore(from)) && (to == null || !r.start.isAfter(to))) {
                reservation(out, "rv:HotelReservation", r);
            }
        }
        out.close("r:HotelReservations");
        return null;
    }

    private String createBooking(Element request, Xml out) {
        Element hv = Dom.first(request, "HotelReservation");
        String roomType = Dom.attr(Dom.first(hv, "RoomType"), "roomTypeCode", null);
        if (hotel.rooms.values().stream().noneMatch(room -> room.type.equals(roomType))) {
            return "Room type " + roomType + " is not valid";
        }
        if (Dom.date(Dom.first(hv, "StartDate")) == null || Dom.date(Dom.first(hv, "EndDate")) == null) {
            return "Arrival and departure dates are required";
        }
        reservation(out, "r:HotelReservation", hotel.readReservation(hv));
        return null;
    }

    private String combineShare(Element request, Xml out) {
        Hotel.Reservation main = byConfirmation(Dom.children(request, "ConfirmationNumber").stream().findFirst().orElse(null));
        Hotel.Reservation joiner = byConfirmation(Dom.first(Dom.first(request, "Joiner"), "ConfirmationNumber"));
        if (main == null || joiner == null) {
            return "Reservation not found";
        }
        if (!main.isActive() || !joiner.isActive()) {
            return "Only active reservations can share a room";
        }
        main.shareGroup = main.shareGroup != null ? main.shareGroup : main.confirmationNo;
        joiner.shareGroup = main.shareGroup;
        joiner.roomType = main.roomType;
        joiner.roomNo = main.roomNo;
        return null;
    }

    private String cancelBooking(Element request, Xml out) {
        Hotel.Reservation r = byConfirmation(Dom.first(request, "ConfirmationNumber"));
        if (r == null) {
            return "Reservation not found";
        }
        if (!r.isActive() || r.isInHouse()) {
            return "Reservation " + r.confirmationNo + " is " + r.computedStatus + " and cannot be canceled";
        }
        r.status = "CANCELED";
        r.computedStatus = "CANCELED";
        return null;
    }

    private String modifyBooking(Element request, Xml out) {
        Hotel.Reservation r = null;
        for (Element id : Dom.all(Dom.first(request, "UniqueIDList"), "UniqueID")) {
            r = id.getAttribute("source").isEmpty() ? byConfirmation(id) : r;
        }
        if (r == null) {
            return "Reservation not found";
        }
        String arrivalTime = Dom.attr(Dom.first(request, "ResGuest"), "arrivalTime", null);
        if (arrivalTime != null) {
            r.arrivalTime = arrivalTime;
        }
        reservation(out, "r:HotelReservation", r);
        return null;
    }

    private String guestRequests(Element request, Xml out) {
        Hotel.Reservation r = byConfirmation(Dom.first(request, "ConfirmationNumber"));
        if (r == null) {
            return "Reservation not found";
        }
        boolean traces = "TRACES".equals(Dom.text(Dom.first(request, "RequestType")));
        List<Hotel.Note> notes = traces ? r.traces : r.comments;
        Element item = Dom.first(Dom.first(request, "GuestRequests"), traces ? "Trace" : "Comment");
        String id = Dom.text(Dom.first(item, traces ? "TraceId" : "CommentId"));
        String text = Dom.text(Dom.first(item, "Text"));
        String kind = traces ? Dom.attr(item, "department", null) : Dom.text(Dom.first(item, "CommentType"));
        String action = Dom.text(Dom.first(request, "ActionType"));
        if ("ADD".equals(action)) {
            if (traces && kind == null) {
                return "A trace needs a department";
            }
            notes.add(new Hotel.Note(hotel.newId(), text, kind));
            return null;
        }
        Hotel.Note note = notes.stream().filter(n -> n.id.equals(id)).findFirst().orElse(null);
        if (note == null) {
            return (traces ? "Trace " : "Comment ") + id + " not found";
        }
        if ("DELETE".equals(action)) {
            notes.remove(note);
        } else {
            note.text = text;
            note.kind = kind != null ? kind : note.kind;
        }
        return null;
    }

    // ResvAdvanced service

    private String assignRoom(Element request, Xml out) {
        Hotel.Reservation r = hotel.byReservationId(Dom.text(Dom.first(request, "ResvNameId")));
        String roomNo = Dom.text(Dom.first(request, "RoomNoRequested"));
        Hotel.Room room = hotel.rooms.get(roomNo);
        if (r == null) {
            return "Reservation not found";
        }
        if (room == null) {
            return "Room " + roomNo + " does not exist";
        }
        if (!r.isActive() || r.isInHouse()) {
            return "Reservation " + r.confirmationNo + " is " + r.computedStatus + ": its room cannot change";
        }
        if (room.status.equals("OOO") || room.status.equals("OOS") || hotel.isTaken(roomNo, r.start, r.end, r)) {
            return "Room " + roomNo + " is not available for the dates";
        }
        hotel.shareGroup(r).forEach(s -> s.roomNo = roomNo);
        out.leaf("ra:RoomNoAssigned", roomNo);
        return null;
    }

    private String checkIn(Element request, Xml out) {
        Hotel.Reservation r = byInternalId(request);
        if (r == null) {
            return "Reservation not found";
        }
        if (!r.isActive() || r.isInHouse()) {
            return "Reservation " + r.confirmationNo + " is " + r.computedStatus + " and cannot be checked in";
        }
        if (r.roomNo == null || r.roomNo.isEmpty()) {
            return "No room is assigned to reservation " + r.confirmationNo;
        }
        r.status = "INHOUSE";
        r.computedStatus = "INHOUSE";
        return null;
    }

    private String checkOut(Element request, Xml out) {
        Hotel.Reservation r = byInternalId(request);
        if (r == null) {
            return "Reservation not found";
        }
        if (!r.isInHouse()) {
            return "Reservation " + r.confirmationNo + " is " + r.computedStatus + " and cannot be checked out";
        }
        if (Math.abs(r.balance()) > 0.005) {
            return "The balance of " + r.balance() + " must be settled before check-out";
        }
        r.status = "CHECKEDOUT";
        r.computedStatus = "CHECKEDOUT";
        if (hotel.reservations.values().stream().noneMatch(o -> o.isInHouse() && r.roomNo.equals(o.roomNo))) {
            hotel.rooms.get(r.roomNo).status = "DIRTY";
        }
        return null;
    }

    /** The rooms of the request's type and number, with its features, free for its dates when occupied rooms are left out. */
    private List<Hotel.Room> searchRooms(Element request) {
        String type = Dom.attr(request, "RoomType", null);
        String number = Dom.attr(request, "RoomNumber", null);
        LocalDate start = Dom.date(Dom.first(request, "StartDate"));
        LocalDate end = Dom.date(Dom.first(request, "EndDate"));
        if (start != null && (end == null || !end.isAfter(start))) {
            end = start.plusDays(1);
        }
        List<String> features = new ArrayList<>();
        Dom.all(Dom.first(request, "Features"), "Features").forEach(f -> features.add(f.getAttribute("Feature")));
        List<Hotel.Room> found = new ArrayList<>();
        for (Hotel.Room room : hotel.rooms.values()) {
            boolean excluded = excludes(request, "IncludeDirtyRoom", room.status, "DIRTY")
                    || excludes(request, "IncludeOOORoom", room.status, "OOO")
                    || excludes(request, "IncludeOOSRoom", room.status, "OOS")
                    || excludes(request, "IncludePickUpRoom", room.status, "PICKUP")
                    || "false".equals(request.getAttribute("IncludeOccupied")) && start != null
                    && hotel.isTaken(room.number, start, end, null);
            if ((type == null || type.equals(room.type)) && (number == null || number.equals(room.number))
                    && room.features.keySet().containsAll(features) && !excluded) {
                found.add(room);
            }
        }
        return found;
    }

    private static boolean excludes(Element request, String flag, String status, String flagged) {
        return "false".equals(request.getAttribute(flag)) && status.equals(flagged);
    }

    private static void features(Xml out, Hotel.Room room) {
        out.open("hc:Features");
        room.features.forEach((code, description) -> out.empty("hc:Features", "Feature", code, "Description", description));
        out.close("hc:Features");
    }

    private String fetchRoomStatus(Element request, Xml out) {
        for (Hotel.Room room : searchRooms(request)) {
            boolean occupied = hotel.reservations.values().stream().anyMatch(r -> r.isInHouse() && room.number.equals(r.roomNo));
            out.open("ra:RoomStatus", "RoomNumber", room.number, "RoomType", room.type, "RoomStatus", room.status,
                    "FrontOfficeStatus", occupied ? "OCCUPIED" : "VACANT", "HouseKeepingStatus", room.status,
                    "Floor", room.floor, "RoomDescription", room.description);
            features(out, room);
            out.close("ra:RoomStatus");
        }
        return null;
    }

    private String fetchRoomSetup(Element request, Xml out) {
        for (Hotel.Room room : searchRooms(request)) {
            out.open("ra:RoomSetup", "RoomType", room.type, "RoomNumber", room.number, "MaximumOccupancy", room.maxOccupancy)
                    .open("hc:RoomDescription").leaf("hc:Text", room.description).close("hc:RoomDescription");
            features(out, room);
            out.close("ra:RoomSetup");
        }
        return null;
    }

    private String invoice(Element request, Xml out) {
        Hotel.Reservation r = byInternalId(request);
        if (r == null) {
            return "Reservation not found";
        }
        Hotel.Profile p = hotel.profiles.get(r.profileId);
        TreeSet<Integer> windows = new TreeSet<>(List.of(1));
        r.postings.forEach(posting -> windows.add(posting.window));
        for (int window : windows) {
            out.open("ra:Invoice").open("rv:Name").leaf("c:firstName", p.firstName).leaf("c:lastName", p.lastName)
                    .close("rv:Name").open("rv:ProfileIDs").leaf("c:UniqueID", p.id, "type", "INTERNAL")
                    .close("rv:ProfileIDs").leaf("rv:BillNumber", window);
            double balance = 0;
            for (Hotel.Posting posting : r.postings) {
                if (posting.window == window) {
                    balance += posting.amount;
                    out.open("rv:BillItems", "Date", posting.date, "Description", posting.description,
                                    "TransactionCode", posting.code, "TransactionNo", posting.transactionNo)
                            .leaf("rv:Amount", posting.amount).leaf("rv:Quantity", 1).close("rv:BillItems");
                }
            }
            out.leaf("rv:CurrentBalance", balance).close("ra:Invoice");
        }
        return null;
    }

    /** Posts the Posting of the request with the transaction code to its reservation. */
    private String post(Element request, String code) {
        Element posting = Dom.first(request, "Posting");
        Hotel.Reservation r = hotel.byReservationId(Dom.text(Dom.first(posting, "UniqueID")));
        if (r == null) {
            return "Reservation not found";
        }
        if (!r.isActive()) {
            return "Reservation " + r.confirmationNo + " is " + r.computedStatus + ": nothing can be posted";
        }
        String date = Dom.attr(posting, "PostDate", "");
        hotel.post(r, Integer.parseInt(Dom.attr(posting, "FolioViewNo", "1")), code,
                Double.parseDouble(Dom.attr(posting, "Charge", "0")), date.length() < 10 ? null : date.substring(0, 10));
        return null;
    }

    private String postCharge(Element request, Xml out) {
        String account = request.getAttribute("Account");
        if (!hotel.transactionCodes.containsKey(account)) {
            return "Transaction code " + account + " is not valid";
        }
        return post(request, account);
    }

    private String makePayment(Element request, Xml out) {
        String method = Dom.attr(Dom.first(request, "CreditCard"), "cardType", null);
        if (!hotel.paymentCodes.containsKey(method)) {
            return "Payment method " + method + " is not valid";
        }
        return post(request, hotel.paymentCodes.get(method));
    }

    // Name service

    private Hotel.Profile profile(Element request) {
        return hotel.profiles.get(Dom.text(Dom.first(request, "NameID")));
    }

    private static String noProfile(Element request) {
        return "Profile " + Dom.text(Dom.first(request, "NameID")) + " not found";
    }

    private String fetchProfile(Element request, Xml out) {
        Hotel.Profile p = profile(request);
        if (p == null) {
            return noProfile(request);
        }
        out.open("nw:ProfileDetails", "active", true);
        profileContent(out, p);
        if (p.documentNumber != null) {
            out.empty("n:Id", "documentType", p.documentType, "documentNumber", p.documentNumber, "primary", true);
        }
        out.open("n:Privacy");
        p.privacy.forEach((type, value) -> out.empty("n:PrivacyOption", "OptionType", type, "OptionValue", value));
        out.close("n:Privacy").close("nw:ProfileDetails");
        return null;
    }

    private String fetchName(Element request, Xml out) {
        Hotel.Profile p = profile(request);
        if (p == null) {
            return noProfile(request);
        }
        personName(out.open("nw:PersonName"), p).close("nw:PersonName").leaf("nw:Gender", p.gender)
                .leaf("nw:Birthdate", p.birthDate != null && p.birthDate.matches("\\d{4}-\\d{2}-\\d{2}") ? p.birthDate : null)
                .leaf("nw:Nationality", p.nationality);
        return null;
    }

    private String updateName(Element request, Xml out) {
        Hotel.Profile p = profile(request);
        if (p == null) {
            return noProfile(request);
        }
        p.title = Dom.textOr(Dom.first(request, "nameTitle"), p.title);
        p.firstName = Dom.textOr(Dom.first(request, "firstName"), p.firstName);
        p.lastName = Dom.textOr(Dom.first(request, "lastName"), p.lastName);
        p.gender = Dom.textOr(Dom.first(request, "Gender"), p.gender);
        p.nationality = Dom.textOr(Dom.first(request, "Nationality"), p.nationality);
        Element birthDate = Dom.first(request, "Birthdate");
        p.birthDate = birthDate == null ? p.birthDate : Dom.date(birthDate).toString();
        return null;
    }

    private String insertEmail(Element request, Xml out) {
        Hotel.Profile p = profile(request);
        Element email = Dom.first(request, "NameEmail");
        if (p == null) {
            return noProfile(request);
        }
        hotel.addEmail(p, Dom.text(email), Boolean.parseBoolean(email.getAttribute("primary")), null);
        return null;
    }

    private String updateEmail(Element request, Xml out) {
        Element email = Dom.first(request, "NameEmail");
        String operaId = email.getAttribute("operaId");
        Hotel.Email found = hotel.profiles.values().stream().flatMap(p -> p.emails.stream())
                .filter(e -> e.operaId.equals(operaId)).findFirst().orElse(null);
        if (found == null) {
            return "E-mail " + operaId + " not found";
        }
        found.value = Dom.text(email);
        return null;
    }

    private String fetchCommentList(Element request, Xml out) {
        Hotel.Profile p = profile(request);
        if (p == null) {
            return noProfile(request);
        }
        out.open("nw:CommentList");
        for (Hotel.Note comment : p.comments) {
            out.open("n:Comment", "operaId", comment.id).open("c:Text").leaf("c:TextElement", comment.text)
                    .close("c:Text").close("n:Comment");
        }
        out.close("nw:CommentList");
        return null;
    }

    private String insertComment(Element request, Xml out) {
        Hotel.Profile p = profile(request);
        if (p == null) {
            return noProfile(request);
        }
        p.comments.add(new Hotel.Note(hotel.newId(), Dom.text(Dom.first(request, "TextElement")), null));
        return null;
    }

    private Hotel.Note comment(Hotel.Profile p, String operaId) {
        return p.comments.stream().filter(c -> c.id.equals(operaId)).findFirst().orElse(null);
    }

    private String updateComment(Element request, Xml out) {
        Hotel.Profile p = profile(request);
        if (p == null) {
            return noProfile(request);
        }
        String operaId = Dom.first(request, "Comment").getAttribute("operaId");
        Hotel.Note comment = comment(p, operaId);
        if (comment == null) {
            return "Comment " + operaId + " not found";
        }
        comment.text = Dom.text(Dom.first(request, "TextElement"));
        return null;
    }

    private String deleteComment(Element request, Xml out) {
        Hotel.Profile p = profile(request);
        if (p == null) {
            return noProfile(request);
        }
        String operaId = Dom.text(Dom.first(request, "CommentID"));
        if (!p.comments.remove(comment(p, operaId))) {
            return "Comment " + operaId + " not found";
        }
        return null;
    }

    private String setDocument(Element request, Element document) {
        Hotel.Profile p = profile(request);
        if (p == null) {
            return noProfile(request);
        }
        p.documentType = Dom.attr(document, "documentType", "PASSPORT");
        p.documentNumber = document.getAttribute("documentNumber");
        return null;
    }

    private String insertUpdateDocument(Element request, Xml out) {
        return setDocument(request, Dom.first(request, "Document"));
    }

    private String updatePassport(Element request, Xml out) {
        return setDocument(request, Dom.first(request, "Passport"));
    }

    private String insertUpdatePrivacy(Element request, Xml out) {
        Hotel.Profile p = profile(request);
        if (p == null) {
            return noProfile(request);
        }
        Dom.all(request, "PrivacyOption").forEach(o -> p.privacy.put(o.getAttribute("OptionType"), o.getAttribute("OptionValue")));
        return null;
    }

    // The reservation and profile in the shapes the library reads

    private static Xml personName(Xml out, Hotel.Profile p) {
        return out.leaf("c:nameTitle", p.title).leaf("c:firstName", p.firstName).leaf("c:lastName", p.lastName);
    }

    /** ProfileIDs, Customer, Phones and EMails of a profile (Name namespace). */
    private static void profileContent(Xml out, Hotel.Profile p) {
        out.open("n:ProfileIDs").leaf("c:UniqueID", p.id, "type", "INTERNAL").close("n:ProfileIDs")
                .open("n:Customer", "gender", p.gender, "birthDate", p.birthDate).open("n:PersonName");
        personName(out, p).close("n:PersonName");
        if (p.documentNumber != null) {
            out.open("n:GovernmentIDList").empty("c:GovernmentID", "documentType", p.documentType,
                    "documentNumber", p.documentNumber).close("n:GovernmentIDList");
        }
        out.close("n:Customer").open("n:Phones");
        for (Hotel.Email email : p.emails) {
            out.open("n:NamePhone", "phoneType", "EMAIL", "phoneRole", "EMAIL", "operaId", email.operaId)
                    .leaf("c:PhoneNumber", email.value).close("n:NamePhone");
        }
        out.close("n:Phones").open("n:EMails");
        for (Hotel.Email email : p.emails) {
            out.leaf("n:NameEmail", email.value, "primary", email.primary, "operaId", email.operaId);
        }
        out.close("n:EMails");
    }

    private void profile(Xml out, String tag, String profileId) {
        Hotel.Profile p = hotel.profiles.get(profileId);
        if (p != null) {
            out.open(tag, "nationality", p.nationality);
            profileContent(out, p);
            out.close(tag);
        }
    }

    private static void uniqueIds(Xml out, Hotel.Reservation r) {
        out.open("rv:UniqueIDList").leaf("c:UniqueID", r.confirmationNo, "type", "INTERNAL")
                .leaf("c:UniqueID", r.reservationId, "type", "INTERNAL", "source", "RESVID").close("rv:UniqueIDList");
    }

    private static void guestCounts(Xml out, String tag, Hotel.Reservation r) {
        out.open(tag).empty("hc:GuestCount", "ageQualifyingCode", "ADULT", "count", r.adults)
                .empty("hc:GuestCount", "ageQualifyingCode", "CHILD", "count", r.children).close(tag);
    }

    private void reservation(Xml out, String tag, Hotel.Reservation r) {
        Hotel.Room room = r.roomNo == null ? null : hotel.rooms.get(r.roomNo);
        out.open(tag, "reservationStatus", r.status, "computedReservationStatus", r.computedStatus,
                "marketSegment", r.marketSegment, "sourceCode", r.sourceCode, "originCode", r.originCode,
                "checkOutTime", r.checkOutTime);
        uniqueIds(out, r);
        out.open("rv:RoomStays").open("hc:RoomStay")
                .open("hc:RatePlans").empty("hc:RatePlan", "ratePlanCode", r.ratePlan).close("hc:RatePlans")
                .open("hc:RoomTypes").open("hc:RoomType", "roomTypeCode", r.roomType, "numberOfUnits", r.units,
                        "roomStatus", room == null ? null : room.status)
                .leaf("hc:RoomNumber", r.roomNo).close("hc:RoomType").close("hc:RoomTypes")
                .open("hc:RoomRates").empty("hc:RoomRate", "roomTypeCode", r.roomType, "ratePlanCode", r.ratePlan)
                .close("hc:RoomRates");
        guestCounts(out, "hc:GuestCounts", r);
        out.open("hc:TimeSpan").leaf("hc:StartDate", r.start).leaf("hc:EndDate", r.end).close("hc:TimeSpan")
                .leaf("hc:Total", r.total).leaf("hc:CurrentBalance", r.balance());
        if (r.guarantee != null) {
            out.empty("hc:Guarantee", "guaranteeType", r.guarantee);
        }
        out.open("hc:Comments");
        for (Hotel.Note c : r.comments) {
            out.open("hc:Comment").leaf("hc:Text", c.text).leaf("hc:CommentId", c.id).leaf("hc:CommentType", c.kind)
                    .close("hc:Comment");
        }
        out.close("hc:Comments").open("hc:Traces");
        for (Hotel.Note t : r.traces) {
            out.open("hc:Trace", "department", t.kind).leaf("hc:Text", t.text).leaf("hc:TraceId", t.id).close("hc:Trace");
        }
        out.close("hc:Traces").open("hc:SpecialRequests");
        r.specialRequests.forEach(code -> out.empty("hc:SpecialRequest", "requestCode", code));
        out.close("hc:SpecialRequests").open("hc:ExpectedCharges");
        for (double[] day : r.expectedCharges) {
            out.open("hc:ChargesForPostingDate").empty("hc:RoomRateAndPackages", "TotalCharges", day[0])
                    .empty("hc:TaxesAndFees", "TotalCharges", day[1]).close("hc:ChargesForPostingDate");
        }
        out.close("hc:ExpectedCharges").close("hc:RoomStay").close("rv:RoomStays")
                .open("rv:ResGuests").open("rv:ResGuest", "arrivalTime", r.arrivalTime).open("rv:Profiles");
        profile(out, "n:Profile", r.profileId);
        out.close("rv:Profiles").close("rv:ResGuest").close("rv:ResGuests");
        List<Hotel.Reservation> group = hotel.shareGroup(r);
        if (group.size() > 1) {
            out.open("rv:ShareReservations");
            for (Hotel.Reservation sharer : group) {
                out.open("rv:ShareReservationDetails");
                uniqueIds(out, sharer);
                profile(out, "rv:Profile", sharer.profileId);
                guestCounts(out, "rv:GuestCounts", sharer);
                out.close("rv:ShareReservationDetails");
            }
            out.close("rv:ShareReservations");
        }
        if (r.cardType != null) {
            out.open("rv:ReservationPayments").open("rv:ReservationPaymentInfo").open("rv:CreditCardInfo")
                    .open("CreditCard", "cardType", r.cardType).leaf("c:cardNumber", r.cardNumber)
                    .leaf("c:expirationDate", r.cardExpiry).close("CreditCard").close("rv:CreditCardInfo")
                    .close("rv:ReservationPaymentInfo").close("rv:ReservationPayments");
        }
        if (r.payMethod != null) {
            out.open("rv:PayMethods").empty("hc:PaymentMethod", "value", r.payMethod).close("rv:PayMethods");
        }
        out.open("rv:ExternalSystemNumberList");
        for (String[] number : r.externalNumbers) {
            out.open("rv:ExternalSystemNumber").leaf("rv:ReferenceNumber", number[0]).leaf("rv:ReferenceType", number[1])
                    .leaf("rv:LegNumber", number[2]).close("rv:ExternalSystemNumber");
        }
        out.close("rv:ExternalSystemNumberList").close(tag);
    }
}
