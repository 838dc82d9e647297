/*
 * Stand-in for the media picker library com.quexin.pickmedialib, which no package registry
 * serves: only the members that this app calls, under the names that it calls them by.
 */
package com.quexin.pickmedialib;

import java.util.Locale;

public class a {

    /** A size in bytes as text: B, KB, MB or GB. */
    public static String a(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
