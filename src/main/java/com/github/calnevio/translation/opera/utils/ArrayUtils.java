package com.github.calnevio.translation.opera.utils;

import java.util.Arrays;

public abstract class ArrayUtils {

    /**
     * A new array holding the items of the array and then the item.
     */
    public static <T> T[] append(T[] array, T item) {
        T[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = item;
        return result;
    }

    /**
     * A new array holding the items of the first array and then those of the second; a null array counts as empty.
     */
    public static <T> T[] concatenate(T[] first, T[] second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
