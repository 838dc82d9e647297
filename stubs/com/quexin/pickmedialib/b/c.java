/*
 * Stand-in for the media picker library com.quexin.pickmedialib, which no package registry
 * serves: only the members that this app calls, under the names that it calls them by.
 */
package com.quexin.pickmedialib.b;

/**
 * What to pick: images or videos, how many at most, and the type (1 image, 2 video) that the
 * answer carries.
 */
public class c {
    public String mimeType = "image/*";
    public int max = Integer.MAX_VALUE;
    public int type = 1;

    /** Images. */
    public void H() {
        mimeType = "image/*";
    }

    /** Videos. */
    public void P() {
        mimeType = "video/*";
    }

    /** At most this many. */
    public void J(int max) {
        this.max = max;
    }

    /** The type that the answer carries. */
    public void L(int type) {
        this.type = type;
    }
}
