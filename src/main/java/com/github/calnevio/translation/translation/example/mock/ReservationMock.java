package com.github.calnevio.translation.translation.example.mock;

public abstract class ReservationMock {
    public static String hotelReservation() { return ""; }
    public static String fetchBookingResponse() { return ""; }
    public static String fetchBookingResponseNotFound() { return ""; }
    public static String combineBookingResponse() { return ""; }
}
