/*
 * Typed collection of OperaReservation, used as the target class passed to toCollection.
 */
package com.github.calnevio.translation.opera.model.response;

import com.github.calnevio.translation.opera.model.OperaCollection;

public class OperaReservationCollection extends OperaCollection<OperaReservation> {

}
