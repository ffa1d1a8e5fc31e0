package com.github.calnevio.translation.opera.model;

/**
 * The OGHeader's Authentication element that the ResvAdvanced service asks for.
 */
public class Authentication {
}
