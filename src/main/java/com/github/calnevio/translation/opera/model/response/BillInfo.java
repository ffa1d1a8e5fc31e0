package com.github.calnevio.translation.opera.model.response;

import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.FetchBookingResponse;
import com.github.calnevio.translation.opera.model.HasId;
import com.github.calnevio.translation.opera.model.HotelReservation;
import com.github.calnevio.translation.opera.model.Invoice;
import com.github.calnevio.translation.opera.model.InvoiceResponse;
import com.github.calnevio.translation.opera.model.ShareReservationDetails;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.github.calnevio.translation.opera.utils.ArrayUtils;
import com.google.gson.annotations.SerializedName;
import lombok.EqualsAndHashCode;
import lombok.Getter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Retrieves the billing items for a particular reservation.
 */
@Getter
@EqualsAndHashCode
public class BillInfo extends ApiResource implements HasId
{
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "billName")
    private String billName;

    @SerializedName(value = "itemTotalAmount")
    private double itemTotalAmount;

    @SerializedName(value = "taxAmount")
    private double taxAmount;

    @SerializedName(value = "grandTotal")
    private double grandTotal;

    @SerializedName(value = "isValidCreditCard")
    private boolean isValidCreditCard = false;

    @SerializedName(value = "reservationNo")
    private String reservationNo;

    /**
     * Array of the bill items.
     */
    @SerializedName(value = "items")
    private BillInfoItem[] items;

    /** Extra fields */
    @SerializedName(value = "billBalance")
    private double billBalance;

    @Override
    public String getId()
    {
        return id;
    }

    /**
     * This is not a real builder. It returns a fresh instance, each setter below mutates that
     * instance and returns it, and build() hands back the same object, so calling a setter on a
     * collected bill changes it in place.
     */
    protected static BillInfo builder() {
        return new BillInfo();
    }

    protected BillInfo build() {
        return this;
    }

    protected BillInfo id(String id) {
        this.id = id;
        return this;
    }

    protected BillInfo billName(String billName) {
        this.billName = billName;
        return this;
    }

    protected BillInfo itemTotalAmount(double itemTotalAmount) {
        this.itemTotalAmount = itemTotalAmount;
        return this;
    }

    protected BillInfo taxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
        return this;
    }

    protected BillInfo grandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
        return this;
    }

    protected BillInfo items(BillInfoItem[] items) {
        this.items = items;
        return this;
    }

    protected BillInfo isValidCreditCard(boolean isValidCreditCard) {
        this.isValidCreditCard = isValidCreditCard;
        return this;
    }

    protected BillInfo reservationNo(String reservationNo) {
        this.reservationNo = reservationNo;
        return this;
    }

    protected BillInfo billBalance(double billBalance) {
        this.billBalance = billBalance;
        return this;
    }

    private static BillInfo from(Invoice invoice)
    {
        // For example, a balance of 120.0 and tax of 20.0 give an item total of 100.0. Reservation
        // number, card validity and bill balance are not set here; retrieve and appendExtId fill
        // them in later.
        double balance = invoice.getBalance();
        double tax = invoice.getTax();
        // the item total is the invoice balance without the tax
        double totalAmount = balance - tax;
        return BillInfo.builder()
                .id(invoice.getId())
                .billName(invoice.getBillName())
                .itemTotalAmount(totalAmount)
                .taxAmount(invoice.getTax())
                .grandTotal(invoice.getGrandTotal())
                .items(BillInfoItem.from(invoice.getBillItems()))
                .build();
    }

    private static BillInfo from(Invoice invoice, boolean isValidCreditCard)
    {
        return from(invoice).isValidCreditCard(isValidCreditCard).build();
    }

    private static BillInfo[] parseFrom(Invoice[] invoices)
    {
        // Null or empty input yields an empty array, never null.
        if(invoices != null && invoices.length > 0) {
            // ids mirrors billInfos, holding the same ids in the same order, so a hit in ids means
            // the inner search below finds an index.
            List<String> ids = new ArrayList<>();
            List<BillInfo> billInfos = new ArrayList<>();

            for (Invoice invoice : invoices) {
                var mainBillInfo = from(invoice);
                /* An id can appear more than once; its amounts and items are merged
                   into the bill collected first for that id. */
                if(ids.contains(invoice.getId())) {
                    var n2 = billInfos.size();
                    Integer index = null;
                    /* If we're here, then the ID was already collected. */
                    for (int j = 0; j < n2; j++) {
                        if(billInfos.get(j).getId().equals(invoice.getId())) {
                            index = j;
                            break;
                        }
                    }
                    if(index != null) {
                        BillInfo bif = billInfos.get(index);
                        // Merging sums the three amounts and concatenates the items, keeping the
                        // name of the first invoice. For example, two invoices with id "A" and
                        // grand totals 80.0 and 40.0 become one bill with 120.0.
                        billInfos.set(index, bif.itemTotalAmount(bif.itemTotalAmount + mainBillInfo.getItemTotalAmount())
                                .taxAmount(bif.taxAmount + mainBillInfo.getTaxAmount())
                                .grandTotal(bif.grandTotal + mainBillInfo.grandTotal)
                                .items(ArrayUtils.concatenate(bif.items, mainBillInfo.items))
                                .build());
                    }
                } else {
                    ids.add(invoice.getId());
                    billInfos.add(BillInfo.from(invoice));
                }
            }
            // The output keeps the order in which each id first appeared.
            return billInfos.toArray(new BillInfo[0]);
        }
        return new BillInfo[0];
    }

    /**
     * Retrieves the bill information of a particular reservation. If they're sharers, then it will fetch their bills as well.
     *
     * @param reservationNo Reservation number.
     * @return BillInfoCollection
     * @throws OperaException if the reservation or its invoices cannot be fetched.
     */
    public static BillInfoCollection retrieve(String reservationNo) throws OperaException {
        // get reservation
        var bookingResponse = FetchBookingResponse.by(reservationNo);
        var hv = bookingResponse.getHotelReservation();
        // main reservation external id
        var mainExtId = hv.getReservationID();
        // fetch the invoices of the main reservation
        var response = InvoiceResponse.by(mainExtId);
        var invoices = response.getInvoices();
        var initBillInfos = BillInfo.parseFrom(invoices);
        // every main bill carries the reservation's total balance
        for (var bi : initBillInfos) {
            // This is the reservation's total balance, not the bill's own, so every main bill gets
            // the same value.
            bi.billBalance(hv.getTotalBalance());
        }

        // collect the ids of the main bills
        List<String> extIds = new ArrayList<>();
        for (var bi : initBillInfos) {
            extIds.add(bi.getId());
        }

        // check sharers, if any
        var details = hv.getShareReservationDetails();
        if (details != null && details.length > 0) {
            // Copied because Arrays.asList is fixed-size and sharer bills are appended below.
            List<BillInfo> billInfos = new ArrayList<>(Arrays.asList(initBillInfos));
            // check to see if we're at the main share
            var isMainGuest = false;
            // Without a main room stay the caller counts as not the main guest, so the sharer
            // filter below is skipped.
            var mainGuestRoomStay = hv.getMainRoomStay();
            if(mainGuestRoomStay != null) {
                isMainGuest = mainGuestRoomStay.isMainGuest();
            }
            for (var detail : details) {
                var extId = detail.getReservationID();
                // Skips blank ids, the main reservation itself (ignoring case) and ids already
                // among the collected main bill ids.
                if (extId == null || extId.isEmpty() || extId.equalsIgnoreCase(mainExtId) || extIds.contains(extId)) {
                    continue;
                }
                HotelReservation sharerHv;
                try {
                    var sharerResp = FetchBookingResponse.byReservationId(extId);
                    sharerHv = sharerResp.getHotelReservation();
                } catch (OperaException oe) {
                    // skip sharers that cannot be fetched
                    continue;
                }
                if(sharerHv != null) {
                    // when viewing the main guest, skip sharers without a room stay or that are main guests themselves
                    if(isMainGuest) {
                        var mainRs = sharerHv.getMainRoomStay();
                        if(mainRs == null || mainRs.isMainGuest()) {
                            continue;
                        }
                    }
                    try {
                        // If the invoice fetch throws, nothing from this sharer is added, and the
                        // rest of the retrieval carries on.
                        var invoiceResp = InvoiceResponse.by(extId);
                        var invs = invoiceResp.getInvoices();
                        var bifs = BillInfo.parseFrom(invs);
                        for (var bif : bifs) {
                            bif.billBalance(sharerHv.getTotalBalance());
                        }
                        billInfos.addAll(Arrays.asList(bifs));
                    }catch (OperaException operaException) {
                        /* ignored */
                    }
                }
            }
            // Main bills come first, then sharer bills in the order of the share details.
            return appendExtId(hv, toCollection(billInfos.toArray(new BillInfo[0]), BillInfoCollection.class));
        }
        return appendExtId(hv, toCollection(initBillInfos, BillInfoCollection.class));
    }

    /**
     * Sets the reservation number and credit card validity on the bills that match
     * the main profile of the reservation or of one of its sharers.
     *
     * @param hv Hotel reservation
     * @param infoCollection Bills to modify.
     * @return The same bill collection, with the matching bills updated.
     */
    private static BillInfoCollection appendExtId(HotelReservation hv, BillInfoCollection infoCollection) {
        // Bills are updated inside the collection's own list and the same collection is returned.
        List<BillInfo> billInfos = infoCollection.getData();
        // we have nothing to parse
        if(billInfos == null || billInfos.isEmpty()) {
            return infoCollection;
        }
        // check sharers
        var srs = hv.getShareReservationDetails();
        // Without sharers nothing is set, so reservationNo stays null and isValidCreditCard stays
        // false.
        if(srs == null || srs.length <= 0) {
            return infoCollection;
        }
        var profileId = hv.getProfileId();
        var n = billInfos.size();
        for (int i = 0; i < n; i++) {
            var info = billInfos.get(i);
            for (ShareReservationDetails sr : srs) {
                var id = sr.getMainProfileID();
                if(id == null || id.isEmpty()) {
                    continue;
                }
                // Bill ids are compared with profile ids. This branch needs the bill id to equal
                // this reservation's profile exactly and a sharer to name that profile, ignoring
                // case. The first matching sharer wins.
                if(info.id.equals(profileId) && profileId.equalsIgnoreCase(id)) {
                    // the bill belongs to this reservation's own profile
                    billInfos.set(i, info.reservationNo(hv.getReservationNo()).isValidCreditCard(hv.isValidCreditCard()).build());
                    break;
                }
                else if(id.equalsIgnoreCase(info.id)) {
                    // One booking fetch per matching bill. A failed fetch leaves the bill
                    // unchanged and the loop tries the next sharer.
                    try {
                        var resp = FetchBookingResponse.by(sr.reservationNo());
                        var shv = resp.getHotelReservation();
                        billInfos.set(i, info.reservationNo(shv.getReservationNo()).isValidCreditCard(shv.isValidCreditCard()).build());
                        break;
                    }catch (OperaException operaException) {
                        /* ignored */
                    }
                }
            }
        }
        return infoCollection;
    }
}
