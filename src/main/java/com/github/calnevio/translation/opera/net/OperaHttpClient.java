/*
 * Abstract transport that turns a built OperaRequest into an OperaResponse.
 */
package com.github.calnevio.translation.opera.net;

import com.github.calnevio.translation.opera.exception.OperaException;

public abstract class OperaHttpClient {
    public abstract OperaResponse request(OperaRequest request) throws OperaException;
}
