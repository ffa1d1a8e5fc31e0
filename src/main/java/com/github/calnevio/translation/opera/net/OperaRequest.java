/*
 * Immutable description of one outgoing call, built before anything is sent. The Map constructor
 * sends params in the query string for methods other than POST and in the body for POST, with JSON
 * headers. The Object constructor turns any object into an XML body with XML headers and uses the
 * URL as given. Both refuse to build when OperaTranslation has no API base, and both turn
 * IOExceptions, such as a malformed URL, into ApiConnectionException. Accessors expose each part.
 */
package com.github.calnevio.translation.opera.net;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.ApiConnectionException;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.net.ApiResource.ContentType;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OperaRequest {
    private final ApiResource.RequestMethod method;
    private final URL url;
    /**
     * Null for non-POST Map requests, whose params travel in the URL instead.
     */
    private final HttpContent content;
    private final HttpHeaders headers;
    /**
     * Set only by the Map constructor, as a read-only view of the caller's map; between the two
     * public constructors, at most one of params and dynamicParams is non-null.
     */
    private final Map<String, Object> params;
    private final Object dynamicParams;
    /**
     * Never null after either public constructor, because a null argument is replaced by
     * RequestOptions.getDefault().
     */
    private final RequestOptions options;

    /**
     * Precondition: OperaTranslation must have a non-empty API base, or ApiConnectionException is
     * thrown before any field is built; the url argument is the request address.
     */
    public OperaRequest(ApiResource.RequestMethod method, String url, Map<String, Object> params,
                        RequestOptions options) throws OperaException {
        if (OperaTranslation.getApiBase() == null || OperaTranslation.getApiBase()
            .isEmpty()) {
            throw new ApiConnectionException(
                    "The API base is empty. Need to set it using OperaTranslation.setApiBase");
        }
        try {
            this.dynamicParams = null;
            this.params = params != null ? Collections.unmodifiableMap(params) : null;
            // options must be defaulted before buildHeaders, which reads getSoapAction from
            // this.options and would otherwise hit null.
            this.options = options != null ? options : RequestOptions.getDefault();
            this.method = method;
            this.url = buildURL(method, url, params);
            this.content = buildContent(method, params);
            // Headers always declare JSON here, whatever format the caller later asks for when
            // parsing.
            this.headers = buildHeaders(ContentType.JSON, this.options.getSoapAction());
        } catch (IOException e) {
            throw new ApiConnectionException(
                    String.format("IOException during API request (%s): %s", OperaTranslation.getApiBase(),
                            e.getMessage()));
        }
    }

    /**
     * The params object is kept as dynamicParams and serialised into the body by
     * FormEncoder.createXMLContent, whatever the method.
     */
    public OperaRequest(ApiResource.RequestMethod method, String url, Object params,
                        RequestOptions options) throws OperaException {
        if (OperaTranslation.getApiBase() == null || OperaTranslation.getApiBase()
            .isEmpty()) {
            throw new ApiConnectionException(
                    "The API base is empty. Need to set it using OperaTranslation.setApiBase");
        }
        try {
            this.params = null;
            this.dynamicParams = params;
            this.options = options != null ? options : RequestOptions.getDefault();
            this.method = method;
            // No query string is added here; the url is only parsed, which rejects malformed
            // input.
            this.url = buildURL(url);
            this.content = buildContent(params);
            this.headers = buildHeaders(ContentType.XML, this.options.getSoapAction());
        } catch (IOException e) {
            throw new ApiConnectionException(
                    String.format("IOException during API request (%s): %s", OperaTranslation.getApiBase(),
                            e.getMessage()));
        }
    }

    /**
     * Parses spec first, which rejects malformed input. For methods other than POST with non-null
     * params, the encoded query string is appended after & when spec already has a query, and
     * after ? otherwise. For example, a GET to a spec ending in ?a=1 whose params encode to b=2
     * ends in ?a=1&b=2. An empty query string leaves spec unchanged, and POST never alters the
     * URL.
     */
    private static URL buildURL(ApiResource.RequestMethod method, String spec, Map<String, Object> params)
            throws IOException {
        final StringBuilder sb = new StringBuilder();

        sb.append(spec);

        final URL specUrl = new URL(spec);
        final String specQueryString = specUrl.getQuery();

        if ((method != ApiResource.RequestMethod.POST) && params != null) {
            final String queryStr = FormEncoder.createQueryString(params);
            if (!queryStr.isEmpty()) {
                if (specQueryString != null && !specQueryString.isEmpty()) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                sb.append(queryStr);
            }

            return new URL(sb.toString());
        } else {
            return new URL(sb.toString());
        }
    }

    private static URL buildURL(String spec) throws IOException {
        return new URL(spec);
    }

    /**
     * Only POST gets a body from the Map; other methods return null content because their params
     * already went into the URL.
     */
    private static HttpContent buildContent(ApiResource.RequestMethod method,
                                            Map<String, Object> params)
            throws IOException {
        if (method != ApiResource.RequestMethod.POST)
            return null;
        return FormEncoder.createHttpContent(params);
    }

    private static HttpContent buildContent(Object params) throws IOException {
        return FormEncoder.createXMLContent(params);
    }

    /**
     * Content-Type is built from the enum name: JSON gives text/JSON and XML gives text/XML, while
     * APP_JSON and APP_XML switch the prefix to application. SOAPAction is added even when the
     * options hold no action, as a one-element list containing null.
     */
    private static HttpHeaders buildHeaders(ContentType contentType, String soapAction) {
        final Map<String, List<String>> headerMap = new HashMap<String, List<String>>();

        headerMap.put("Accept", Collections.singletonList("*/*"));
        headerMap.put("Accept-Charset", Collections.singletonList(ApiResource.CHARSET.name()));

        String appType = "text";
        if (contentType == ContentType.APP_JSON || contentType == ContentType.APP_XML) {
            appType = "application";
        }
        headerMap.put("Content-Type",
                Collections.singletonList(String.format("%s/%s", appType, contentType)));

        headerMap.put("SOAPAction", Collections.singletonList(soapAction));

        return HttpHeaders.of(headerMap);
    }

    public ApiResource.RequestMethod method() {
        return this.method;
    }

    public URL url() {
        return this.url;
    }

    public HttpContent content() {
        return this.content;
    }

    public HttpHeaders headers() {
        return this.headers;
    }

    public Map<String, Object> params() {
        return this.params;
    }

    public Object dynamicParams() {
        return this.dynamicParams;
    }

    public RequestOptions options() {
        return this.options;
    }

    /**
     * Compares all seven fields, each null-safe, so two requests are equal only when method, URL,
     * content, headers, both params fields and options all match; URL.equals is among these
     * comparisons, and it may resolve host names.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OperaRequest)) return false;
        final OperaRequest other = (OperaRequest) o;
        final Object this$method = this.method();
        final Object other$method = other.method();
        if (this$method == null ? other$method != null : !this$method.equals(other$method)) return false;
        final Object this$url = this.url();
        final Object other$url = other.url();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        final Object this$content = this.content();
        final Object other$content = other.content();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
        final Object this$headers = this.headers();
        final Object other$headers = other.headers();
        if (this$headers == null ? other$headers != null : !this$headers.equals(other$headers)) return false;
        final Object this$params = this.params();
        final Object other$params = other.params();
        if (this$params == null ? other$params != null : !this$params.equals(other$params)) return false;
        final Object this$dynamicParams = this.dynamicParams();
        final Object other$dynamicParams = other.dynamicParams();
        if (this$dynamicParams == null ? other$dynamicParams != null : !this$dynamicParams.equals(other$dynamicParams))
            return false;
        final Object this$options = this.options();
        final Object other$options = other.options();
        if (this$options == null ? other$options != null : !this$options.equals(other$options)) return false;
        return true;
    }

    /**
     * Consistent with equals: it combines the same seven fields with multiplier 59 and uses 43 for
     * a null field. With every field null the result starts 1*59+43 = 102, then 102*59+43 = 6061,
     * and so on for the remaining five.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $method = this.method();
        result = result * PRIME + ($method == null ? 43 : $method.hashCode());
        final Object $url = this.url();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        final Object $content = this.content();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        final Object $headers = this.headers();
        result = result * PRIME + ($headers == null ? 43 : $headers.hashCode());
        final Object $params = this.params();
        result = result * PRIME + ($params == null ? 43 : $params.hashCode());
        final Object $dynamicParams = this.dynamicParams();
        result = result * PRIME + ($dynamicParams == null ? 43 : $dynamicParams.hashCode());
        final Object $options = this.options();
        result = result * PRIME + ($options == null ? 43 : $options.hashCode());
        return result;
    }

    public String toString() {
        return "OperaRequest(method=" + this.method() + ", url=" + this.url() + ", content=" + this.content()
                + ", headers=" + this.headers() + ", params=" + this.params() + ", dynamicParams=" + this.dynamicParams()
                + ", options=" + this.options() + ")";
    }

    /**
     * Assigns every field as given, skipping the API base check, the options default and all URL,
     * body and header building; params is stored without a read-only wrapper.
     */
    protected OperaRequest(ApiResource.RequestMethod method, URL url, HttpContent content, HttpHeaders headers,
                           Map<String, Object> params, Object dynamicParams, RequestOptions options) {
        this.method = method;
        this.url = url;
        this.content = content;
        this.headers = headers;
        this.params = params;
        this.dynamicParams = dynamicParams;
        this.options = options;
    }
}
