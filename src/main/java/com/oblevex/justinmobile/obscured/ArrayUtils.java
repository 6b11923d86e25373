/*
 * Static helpers that build new arrays by appending, prepending or concatenating elements, and
 * rotate an array by one place in either direction.
 */
package com.oblevex.justinmobile.obscured;

import java.util.Arrays;

public final class ArrayUtils {
    public static final ArrayUtils INSTANCE = new ArrayUtils();

    public enum Direction {
        LEFT,
        RIGHT
    }

    public static final <T> T[] append(T[] first, T e) {
        int n = first.length;
        // Arrays.copyOf keeps the runtime component type of first, so the result is the same array
        // type with one extra slot.
        T[] result = Arrays.copyOf(first, n + 1);
        result[n] = e;
        return result;
    }

    public static final <T> T[] concat(T[] first, T[] second) {
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static final <T> T[] prepend(T e, T[] second) {
        int n = second.length;
        T[] result = Arrays.copyOf(second, n + 1);
        // Every element shifts one place right; copyOf only supplies a correctly typed array of
        // length n + 1.
        System.arraycopy(second, 0, result, 1, n);
        result[0] = e;
        return result;
    }

    /**
     * Works in place and returns the same array: [a, b, c] LEFT gives [b, c, a], RIGHT gives [c,
     * a, b]. An empty array returns null.
     */
    public static final <T> T[] rotate(T[] arr, Direction direction) {
        if (arr.length == 0) {
            return null;
        }
        if (arr.length == 1) {
            return arr;
        }
        if (direction == Direction.LEFT) {
            T firstItem = arr[0];
            System.arraycopy(arr, 1, arr, 0, arr.length - 1);
            arr[arr.length - 1] = firstItem;
        } else {
            T lastItem = arr[arr.length - 1];
            System.arraycopy(arr, 0, arr, 1, arr.length - 1);
            arr[0] = lastItem;
        }
        return arr;
    }
}
