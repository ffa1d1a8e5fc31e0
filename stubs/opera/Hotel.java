/*
 * Stand-in for OPERA (a host program that can't be had here): the hotel's state that the stand-in
 * server keeps in memory. It is loaded from a data file in the OWS XML shapes that the library reads,
 * and every answer is rendered from it in those shapes again.
 */
package opera;

import org.w3c.dom.Element;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Hotel {
    static final String RES_WSDL = "http://webservices.micros.com/ows/5.1/Reservation.wsdl";
    static final String NAME_WSDL = "http://webservices.micros.com/ows/5.1/Name.wsdl";
    static final String RESV_ADV = "http://webservices.micros.com/og/4.3/ResvAdvanced/";
    static final String RESERVATION = "http://webservices.micros.com/og/4.3/Reservation/";
    static final String HOTEL_COMMON = "http://webservices.micros.com/og/4.3/HotelCommon/";
    static final String COMMON = "http://webservices.micros.com/og/4.3/Common/";
    static final String NAME = "http://webservices.micros.com/og/4.3/Name/";

    static final class Room {
        String number, type, status, floor, description;
        int maxOccupancy;
        final Map<String, String> features = new LinkedHashMap<>();
    }

    /** A comment or trace: its id, text, and its type or department. */
    static final class Note {
        String id, text, kind;

        Note(String id, String text, String kind) {
            this.id = id;
            this.text = text;
            this.kind = kind;
        }
    }

    static final class Email {
        String operaId, value;
        boolean primary;
    }

    static final class Profile {
        String id, title, firstName, lastName, gender, birthDate, nationality, documentType, documentNumber;
        final List<Email> emails = new ArrayList<>();
        final List<Note> comments = new ArrayList<>();
        final Map<String, String> privacy = new LinkedHashMap<>();
    }

    static final class Posting {
        int window;
        String code, description, date, transactionNo;
        double amount;
    }

    static final class Reservation {
        String confirmationNo, reservationId, status = "RESERVED", computedStatus = "DUEIN";
        String marketSegment, sourceCode, originCode, checkOutTime, arrivalTime;
        String ratePlan, roomType, roomNo, guarantee, payMethod, cardType, cardNumber, cardExpiry;
        String profileId, shareGroup;
        LocalDate start, end;
        int units = 1, adults, children;
        double total;
        final List<double[]> expectedCharges = new ArrayList<>();
        final List<String> specialRequests = new ArrayList<>();
        final List<String[]> externalNumbers = new ArrayList<>();
        final List<Note> comments = new ArrayList<>();
        final List<Note> traces = new ArrayList<>();
        final List<Posting> postings = new ArrayList<>();

        double balance() {
            return postings.stream().mapToDouble(p -> p.amount).sum();
        }

        boolean isActive() {
            return !status.equals("CANCELED") && !status.equals("CHECKEDOUT");
        }

        boolean isInHouse() {
            return computedStatus.equals("INHOUSE") || computedStatus.equals("DUEOUT");
        }
    }

    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, Profile> profiles = new LinkedHashMap<>();
    final Map<String, Reservation> reservations = new LinkedHashMap<>();
    /** Transaction codes and whether each is a payment (which lowers the balance). */
    final Map<String, Boolean> transactionCodes = new LinkedHashMap<>();
    final Map<String, String> transactionNames = new LinkedHashMap<>();
    /** The payment transaction code of each payment method (card type). */
    final Map<String, String> paymentCodes = new LinkedHashMap<>();
    final List<Map<String, Object>> todos = new ArrayList<>();
    final List<Map<String, Object>> posts = new ArrayList<>();
    private long nextId = 1;

    /** A new id, larger than every id the data holds. */
    String newId() {
        return String.valueOf(nextId++);
    }

    void seeIds(String... ids) {
        for (String id : ids) {
            if (id != null && id.matches("\\d{1,15}")) {
                nextId = Math.max(nextId, Long.parseLong(id) + 1);
            }
        }
    }

    static Hotel load(Element root) {
        Hotel hotel = new Hotel();
        for (Element e : Dom.all(root, "RoomSetup")) {
            Room room = new Room();
            room.number = e.getAttribute("RoomNumber");
            room.type = e.getAttribute("RoomType");
            room.status = Dom.attr(e, "RoomStatus", "CLEAN");
            room.floor = e.getAttribute("Floor");
            room.maxOccupancy = Integer.parseInt(Dom.attr(e, "MaximumOccupancy", "2"));
            room.description = Dom.text(Dom.first(e, "RoomDescription"));
            for (Element f : Dom.all(e, "Features")) {
                if (f.hasAttribute("Feature")) {
                    room.features.put(f.getAttribute("Feature"), f.getAttribute("Description"));
                }
            }
            hotel.rooms.put(room.number, room);
        }
        for (Element e : Dom.all(root, "TransactionCode")) {
            hotel.transactionCodes.put(e.getAttribute("code"), Boolean.parseBoolean(e.getAttribute("payment")));
            hotel.transactionNames.put(e.getAttribute("code"), e.getAttribute("description"));
            if (e.hasAttribute("paymentMethod")) {
                hotel.paymentCodes.put(e.getAttribute("paymentMethod"), e.getAttribute("code"));
            }
        }
        for (Element e : Dom.all(root, "ProfileDetails")) {
            hotel.readProfile(e, Dom.text(Dom.first(e, "UniqueID")));
        }
        for (Element e : Dom.all(root, "HotelReservation")) {
            hotel.readReservation(e);
        }
        for (Element e : Dom.all(root, "Todo")) {
            hotel.todos.add(Json.fromAttributes(e));
        }
        for (Element e : Dom.all(root, "Post")) {
            hotel.posts.add(Json.fromAttributes(e));
        }
        return hotel;
    }

    /** Reads a profile in the Profile or ProfileDetails shape; a profile without an id gets a new one. */
    Profile readProfile(Element e, String id) {
        Profile p = new Profile();
        p.id = id == null || id.isEmpty() ? newId() : id;
        seeIds(p.id);
        p.nationality = Dom.attr(e, "nationality", null);
        Element customer = Dom.first(e, "Customer");
        if (customer != null) {
            p.gender = Dom.attr(customer, "gender", null);
            p.birthDate = Dom.attr(customer, "birthDate", null);
            p.title = Dom.text(Dom.first(customer, "nameTitle"));
            p.firstName = Dom.text(Dom.first(customer, "firstName"));
            p.lastName = Dom.text(Dom.first(customer, "lastName"));
            Element passport = Dom.first(customer, "GovernmentID");
            if (passport != null) {
                p.documentType = passport.getAttribute("documentType");
                p.documentNumber = passport.getAttribute("documentNumber");
            }
        }
        Element document = Dom.first(e, "Id");
        if (document != null) {
            p.documentType = document.getAttribute("documentType");
            p.documentNumber = document.getAttribute("documentNumber");
        }
        for (Element m : Dom.all(e, "NameEmail")) {
            if (!Dom.text(m).isEmpty()) {
                addEmail(p, Dom.text(m), Boolean.parseBoolean(m.getAttribute("primary")), Dom.attr(m, "operaId", null));
            }
        }
        for (Element c : Dom.all(e, "Comment")) {
            p.comments.add(new Note(Dom.attr(c, "operaId", newId()), Dom.text(Dom.first(c, "TextElement")), null));
        }
        for (Element o : Dom.all(e, "PrivacyOption")) {
            p.privacy.put(o.getAttribute("OptionType"), o.getAttribute("OptionValue"));
        }
        for (Note c : p.comments) {
            seeIds(c.id);
        }
        profiles.put(p.id, p);
        return p;
    }

    /** Adds an e-mail to the profile; the first one, or one marked primary, becomes the primary e-mail. */
    Email addEmail(Profile p, String value, boolean primary, String operaId) {
        if (primary || p.emails.isEmpty()) {
            p.emails.forEach(other -> other.primary = false);
            primary = true;
        }
        Email email = new Email();
        email.operaId = operaId == null || operaId.isEmpty() ? newId() : operaId;
        seeIds(email.operaId);
        email.value = value;
        email.primary = primary;
        p.emails.add(email);
        return email;
    }

    /**
     * Reads a HotelReservation, from the data file or a CreateBooking request; one without numbers gets new ones,
     * and its guest's profile becomes a new profile.
     */
    Reservation readReservation(Element e) {
        Reservation r = new Reservation();
        for (Element id : Dom.children(Dom.first(e, "UniqueIDList"), "UniqueID")) {
            if ("RESVID".equals(id.getAttribute("source"))) {
                r.reservationId = Dom.text(id);
            } else if (id.getAttribute("source").isEmpty()) {
                r.confirmationNo = Dom.text(id);
            }
        }
        seeIds(r.confirmationNo, r.reservationId);
        r.status = Dom.attr(e, "reservationStatus", r.status);
        r.computedStatus = Dom.attr(e, "computedReservationStatus", r.computedStatus);
        r.marketSegment = Dom.attr(e, "marketSegment", null);
        r.sourceCode = Dom.attr(e, "sourceCode", null);
        r.originCode = Dom.attr(e, "originCode", null);
        r.checkOutTime = Dom.attr(e, "checkOutTime", null);
        Element stay = Dom.first(e, "RoomStay");
        if (stay != null) {
            Element ratePlan = Dom.first(stay, "RatePlan");
            r.ratePlan = ratePlan == null ? null : ratePlan.getAttribute("ratePlanCode");
            Element roomType = Dom.first(stay, "RoomType");
            if (roomType != null) {
                r.roomType = roomType.getAttribute("roomTypeCode");
                r.units = Integer.parseInt(Dom.attr(roomType, "numberOfUnits", "1"));
                r.roomNo = Dom.text(Dom.first(roomType, "RoomNumber"));
            }
            for (Element count : Dom.all(stay, "GuestCount")) {
                int n = Integer.parseInt(Dom.attr(count, "count", "0"));
                if ("CHILD".equalsIgnoreCase(count.getAttribute("ageQualifyingCode"))) {
                    r.children += n;
                } else {
                    r.adults += n;
                }
            }
            r.start = Dom.date(Dom.first(stay, "StartDate"));
            r.end = Dom.date(Dom.first(stay, "EndDate"));
            Element total = Dom.first(stay, "Total");
            r.total = total == null ? 0 : Double.parseDouble(Dom.text(total));
            for (Element c : Dom.all(stay, "Comment")) {
                r.comments.add(new Note(Dom.textOr(Dom.first(c, "CommentId"), newId()),
                        Dom.text(Dom.first(c, "Text")), Dom.text(Dom.first(c, "CommentType"))));
            }
            for (Element t : Dom.all(stay, "Trace")) {
                r.traces.add(new Note(Dom.textOr(Dom.first(t, "TraceId"), newId()),
                        Dom.text(Dom.first(t, "Text")), t.getAttribute("department")));
            }
            for (Element s : Dom.all(stay, "SpecialRequest")) {
                r.specialRequests.add(s.getAttribute("requestCode"));
            }
            Element guarantee = Dom.first(stay, "Guarantee");
            r.guarantee = guarantee == null ? null : guarantee.getAttribute("guaranteeType");
            for (Element day : Dom.all(stay, "ChargesForPostingDate")) {
                r.expectedCharges.add(new double[]{
                        Double.parseDouble(Dom.attr(Dom.first(day, "RoomRateAndPackages"), "TotalCharges", "0")),
                        Double.parseDouble(Dom.attr(Dom.first(day, "TaxesAndFees"), "TotalCharges", "0"))});
            }
        }
        Element guest = Dom.first(e, "ResGuest");
        if (guest != null) {
            r.arrivalTime = Dom.attr(guest, "arrivalTime", null);
            Element profile = Dom.first(guest, "Profile");
            if (profile != null) {
                String profileId = Dom.text(Dom.first(Dom.first(profile, "ProfileIDs"), "UniqueID"));
                r.profileId = profiles.containsKey(profileId) ? profileId : readProfile(profile, profileId).id;
            }
        }
        Element card = Dom.first(e, "CreditCard");
        if (card != null) {
            r.cardType = card.getAttribute("cardType");
            r.cardNumber = Dom.text(Dom.first(card, "cardNumber"));
            r.cardExpiry = Dom.text(Dom.first(card, "expirationDate"));
        }
        Element payMethod = Dom.first(e, "PaymentMethod");
        r.payMethod = payMethod == null ? null : payMethod.getAttribute("value");
        for (Element n : Dom.all(e, "ExternalSystemNumber")) {
            r.externalNumbers.add(new String[]{Dom.text(Dom.first(n, "ReferenceNumber")),
                    Dom.text(Dom.first(n, "ReferenceType")), Dom.text(Dom.first(n, "LegNumber"))});
        }
        for (Element p : Dom.all(e, "Posting")) {
            post(r, Integer.parseInt(Dom.attr(p, "window", "1")), p.getAttribute("code"),
                    Double.parseDouble(p.getAttribute("amount")), p.getAttribute("date"));
        }
        r.shareGroup = Dom.text(Dom.first(Dom.first(e, "ShareReservationDetails"), "UniqueID"));
        for (Note n : r.comments) {
            seeIds(n.id);
        }
        for (Note n : r.traces) {
            seeIds(n.id);
        }
        if (r.confirmationNo == null) {
            r.confirmationNo = newId();
        }
        if (r.reservationId == null) {
            r.reservationId = newId();
        }
        reservations.put(r.confirmationNo, r);
        return r;
    }

    /** Posts an amount with the transaction code to a folio window; a payment code lowers the balance. */
    Posting post(Reservation r, int window, String code, double amount, String date) {
        Posting p = new Posting();
        p.window = window <= 0 ? 1 : window;
        p.code = code;
        p.description = transactionNames.get(code);
        p.amount = transactionCodes.get(code) ? -amount : amount;
        p.date = date == null || date.isEmpty() ? LocalDate.now().toString() : date;
        p.transactionNo = newId();
        r.postings.add(p);
        return p;
    }

    Reservation byReservationId(String id) {
        return reservations.values().stream().filter(r -> r.reservationId.equals(id)).findFirst().orElse(null);
    }

    /** The reservations sharing the room with this one, itself first; only itself when it has no sharer. */
    List<Reservation> shareGroup(Reservation r) {
        List<Reservation> group = new ArrayList<>();
        group.add(r);
        if (r.shareGroup != null) {
            reservations.values().stream()
                    .filter(o -> o != r && r.shareGroup.equals(o.shareGroup)).forEach(group::add);
        }
        return group;
    }

    /** Whether another active reservation, outside this one's share group, holds the room on any night of its stay,
     *  or is in house in it until it checks out. */
    boolean isTaken(String roomNo, LocalDate start, LocalDate end, Reservation self) {
        return reservations.values().stream().anyMatch(o -> o.isActive() && roomNo.equals(o.roomNo)
                && (self == null || !shareGroup(self).contains(o))
                && (o.isInHouse() || o.start.isBefore(end) && start.isBefore(o.end)));
    }
}
