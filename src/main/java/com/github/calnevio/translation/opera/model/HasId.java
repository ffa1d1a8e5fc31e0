/*
 * Lets a type expose its identifier as a string through one getter.
 */
package com.github.calnevio.translation.opera.model;

public interface HasId {
    String getId();
}
