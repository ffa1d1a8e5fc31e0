package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.net.ApiResource;
import com.github.calnevio.translation.opera.net.RequestOptions;
import lombok.Getter;
import lombok.Setter;

import java.util.List;
import java.util.Map;

/**
 * A collection of items, read from {"data": [...]}.
 *
 * @param <T> type of the collection items
 */
@Getter
public class OperaCollection<T> extends ApiResource implements OperaCollectionInterface<T> {
    private List<T> data;

    @Setter
    private transient RequestOptions requestOptions;

    @Setter
    private transient Map<String, Object> requestParams;
}
