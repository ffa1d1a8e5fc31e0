package com.github.calnevio.translation.opera.model;

/**
 * A room stay's cancellation term; the library reads nothing from it.
 */
public class CancelTerm {
}
