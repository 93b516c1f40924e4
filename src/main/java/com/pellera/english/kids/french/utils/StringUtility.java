package com.pellera.english.kids.french.utils;

public class StringUtility {

    /**
     * True for a non-null string that holds more than white space.
     */
    public static boolean validateString(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
