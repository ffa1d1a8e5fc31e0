/*
 * Holds the per-request settings for Opera calls: API key, SOAP action, an optional version
 * override, and connect and read timeouts. getDefault copies each value from OperaTranslation's
 * static settings. The nested builder starts from those same static values and lets callers
 * replace them. It checks string values with the normalize helpers, both in its setters and again
 * in build. toBuilder copies an instance back into a builder so a variant can be derived while the
 * original stays immutable, and Lombok adds getters and value equality over all fields.
 */
package com.github.calnevio.translation.opera.net;

import com.github.calnevio.translation.opera.OperaTranslation;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
public class RequestOptions {

    private final String apiKey;
    /**
     * Fixed for every instance, since neither the constructor nor the builder sets it; a
     * caller-chosen version goes in operaVersionOverride instead.
     */
    private final String operaVersion = "2020-10-20";
    private final String soapAction;
    /**
     * Null means no override; when set through the builder it is trimmed and never blank.
     */
    private final String operaVersionOverride;
    private final int connectTimeout;
    private final int readTimeout;

    /**
     * Copies the static values into final fields, so later changes to OperaTranslation do not
     * affect an instance already returned.
     */
    public static RequestOptions getDefault() {
        return new RequestOptions(
                OperaTranslation.apiKey,
                OperaTranslation.getSoapAction(),
                null,
                OperaTranslation.getConnectTimeout(),
                OperaTranslation.getReadTimeout()
        );
    }

    private RequestOptions(
            String apiKey,
            String soapAction,
            String operaVersionOverride,
            int connectTimeout,
            int readTimeout
    ) {
        this.apiKey = apiKey;
        this.soapAction = soapAction;
        this.operaVersionOverride = operaVersionOverride;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public static RequestOptionsBuilder builder() {
        return new RequestOptionsBuilder();
    }

    /**
     * Routes the key and override through their normalizing setters, so an instance holding a
     * blank key, which only getDefault can produce, makes this throw.
     */
    public RequestOptionsBuilder toBuilder() {
        return new RequestOptionsBuilder().setApiKey(apiKey).setSoapAction(soapAction)
                .setOperaVersionOverride(operaVersionOverride).setConnectTimeout(connectTimeout).setReadTimeout(readTimeout);
    }

    public static final class RequestOptionsBuilder {
        /**
         * These defaults are read when the builder is created and bypass normalizeApiKey, which is
         * why build normalizes again.
         */
        private String apiKey = OperaTranslation.apiKey;
        private String soapAction = OperaTranslation.getSoapAction();
        public String operaVersionOverride;
        private int connectTimeout = OperaTranslation.getConnectTimeout();
        private int readTimeout = OperaTranslation.getReadTimeout();

        public String getApiKey() {
            return apiKey;
        }

        public RequestOptionsBuilder setApiKey(String apiKey) {
            this.apiKey = normalizeApiKey(apiKey);
            return this;
        }

        public String getSoapAction() {
            return soapAction;
        }

        public RequestOptionsBuilder setSoapAction(String soapAction) {
            this.soapAction = soapAction;
            return this;
        }

        public RequestOptionsBuilder clearApiKey() {
            this.apiKey = null;
            return this;
        }

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public RequestOptionsBuilder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public int getReadTimeout() {
            return readTimeout;
        }

        public RequestOptionsBuilder setReadTimeout(int timeout) {
            this.readTimeout = timeout;
            return this;
        }


        public String getOperaVersionOverride() {
            return operaVersionOverride;
        }

        public RequestOptionsBuilder setOperaVersionOverride(String versionOverride) {
            this.operaVersionOverride = normalizeOperaVersion(versionOverride);
            return this;
        }

        public RequestOptionsBuilder clearOperaVersionOverride() {
            return setOperaVersionOverride(null);
        }

        /**
         * Normalizes again because the field defaults skip the setters: a default key of " k1 " is
         * built as "k1", while a whitespace-only default throws here.
         */
        public RequestOptions build() {
            return new RequestOptions(
                    normalizeApiKey(apiKey),
                    soapAction,
                    normalizeOperaVersion(operaVersionOverride),
                    connectTimeout,
                    readTimeout
            );
        }

        /**
         * Null stays null, meaning no key; surrounding whitespace is trimmed, and a
         * whitespace-only key is rejected rather than treated as absent.
         */
        private static String normalizeApiKey(String apiKey) {
            if (apiKey == null) {
                return null;
            }

            String normalized = apiKey.trim();

            if (normalized.isEmpty()) {
                throw new InvalidRequestOptionsException("Empty API key specified!");
            }

            return normalized;
        }

        /**
         * Same rule as normalizeApiKey, applied to the override: " v2 " becomes "v2", null stays
         * null and "  " throws.
         */
        public static String normalizeOperaVersion(String operaVersion) {
            if (operaVersion == null) {
                return null;
            }

            String normalized = operaVersion.trim();

            if (normalized.isEmpty()) {
                throw new InvalidRequestOptionsException("Empty Opera Version specified!");
            }

            return normalized;
        }

        public static class InvalidRequestOptionsException extends RuntimeException {
            private static final long serialVersionUID = 1L;

            public InvalidRequestOptionsException(String message) {
                super(message);
            }
        }
    }
}
