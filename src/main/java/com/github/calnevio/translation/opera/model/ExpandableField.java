package com.github.calnevio.translation.opera.model;

import lombok.Getter;

/**
 * A field that holds either an id or the whole object that the id names.
 */
@Getter
public class ExpandableField<T> {
    private final String id;
    private final T expanded;

    public ExpandableField(String id, T expanded) {
        this.id = id;
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded != null;
    }
}
