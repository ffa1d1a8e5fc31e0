package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.net.OperaObjectInterface;
import com.github.calnevio.translation.opera.net.RequestOptions;

import java.util.List;
import java.util.Map;

/**
 * Interface for Resources containing a collection of items.
 *
 * @param <T> type of the collection items
 */
public interface OperaCollectionInterface<T> extends OperaObjectInterface {

    /**
     * Get the list holding the data of the current collection.
     *
     * @return the data of the current collection.
     */
    List<T> getData();

    /**
     * collectionOf and toCollection create collections through Gson without setting these options
     * or params, so they may be unset on such collections.
     */
    RequestOptions getRequestOptions();

    void setRequestOptions(RequestOptions options);

    Map<String, Object> getRequestParams();

    void setRequestParams(Map<String, Object> requestParams);

}
