package com.ixnofen.sdk.utils;

public class Arrays {

    /** Whether array holds value; a null array holds nothing. */
    public static boolean contain(String[] array, String value) {
        if (array == null) {
            return false;
        }
        for (String item : array) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
