/*
 * Fluent response envelope holding a success flag, a data payload and a count, which Gson maps to
 * the JSON names success, data and count. builder() starts a fresh instance, each chained setter
 * changes that same instance and returns it, and build() returns it unchanged.
 */
package com.github.calnevio.translation.opera.model.response;

import com.github.calnevio.translation.opera.model.OperaObject;
import com.google.gson.annotations.SerializedName;

/**
 * PMS response builder.
 */
public class PMSResponse extends OperaObject {

    /**
     * Query status
     */
    @SerializedName("success")
    private boolean success = false;

    /**
     * Data object
     */
    @SerializedName("data")
    private Object data;

    /**
     * Data quantity number
     */
    @SerializedName("count")
    private Integer count;

    /**
     * A new response starts with success false and with data and count null.
     */
    public static PMSResponse builder() {
        return new PMSResponse();
    }

    /**
     * No copy is made, so chained calls made after build() still change the returned object.
     */
    public PMSResponse build() {
        return this;
    }

    public PMSResponse success(boolean success) {
        this.success = success;
        return this;
    }

    public PMSResponse data(Object data) {
        this.data = data;
        return this;
    }

    public PMSResponse count(Integer count) {
        this.count = count;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * The protected setters change the same fields as the chained methods but return nothing, and
     * are reachable only from subclasses and this package.
     */
    protected void setSuccess(boolean success) {
        this.success = success;
    }

    protected void setData(Object data) {
        this.data = data;
    }

    protected void setCount(Integer count) {
        this.count = count;
    }
}
