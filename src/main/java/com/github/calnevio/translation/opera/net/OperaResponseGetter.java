/*
 * Contract behind ApiResource's static request calls, implemented by LiveOperaResponseGetter and
 * replaceable through ApiResource.setOperaResponseGetter; each method sends one request and
 * returns the reply parsed as clazz.
 */
package com.github.calnevio.translation.opera.net;

import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.net.ApiResource.ContentType;
import com.github.calnevio.translation.opera.net.ApiResource.RequestMethod;

import java.util.Map;

public interface OperaResponseGetter {
    public <T extends OperaObjectInterface> T request(RequestMethod method, String url,
            Map<String, Object> params, Class<T> clazz, RequestOptions options) throws OperaException;
    /**
     * Takes params of any type; the live implementation sends them as an XML body.
     */
    public <T extends OperaObjectInterface> T request(RequestMethod method, String url,
            Object params, Class<T> clazz, RequestOptions options) throws OperaException;
    public <T extends OperaObjectInterface> T request(RequestMethod method, String url,
            Map<String, Object> params, Class<T> clazz, RequestOptions options, ContentType contentType) throws OperaException;
}
