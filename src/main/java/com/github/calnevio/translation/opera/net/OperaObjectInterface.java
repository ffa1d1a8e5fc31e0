/*
 * Lets a parsed result carry the raw OperaResponse it came from.
 */
package com.github.calnevio.translation.opera.net;

public interface OperaObjectInterface {
    public void setLastResponse(OperaResponse response);

    public OperaResponse getLastResponse();
}
