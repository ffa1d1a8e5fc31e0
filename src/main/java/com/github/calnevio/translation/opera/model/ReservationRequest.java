/*
 * Subclass of ReservationRequestBase whose builder methods return ReservationRequest, so a chain
 * of calls keeps the subtype.
 */
package com.github.calnevio.translation.opera.model;

public class ReservationRequest extends ReservationRequestBase {

    public static ReservationRequest builder() {
        return new ReservationRequest();
    }

    @Override
    public ReservationRequest build() {
        return this;
    }

    /**
     * Same as extId, but returns this typed as ReservationRequest so chaining can continue on the
     * subtype.
     */
    public ReservationRequest internalId(String id) {
        extId(id);
        return this;
    }
}
