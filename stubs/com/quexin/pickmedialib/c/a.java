/*
 * Stand-in for the media picker library com.quexin.pickmedialib, which no package registry
 * serves: only the members that this app calls, under the names that it calls them by.
 */
package com.quexin.pickmedialib.c;

import com.quexin.pickmedialib.model.MediaModel;

import java.util.ArrayList;

/**
 * The picker's answer.
 */
public class a {
    private final int type;
    private final ArrayList<MediaModel> list;

    public a(int type, ArrayList<MediaModel> list) {
        this.type = type;
        this.list = list;
    }

    /** Whether anything was picked. */
    public boolean e() {
        return !list.isEmpty();
    }

    /** 1 images, 2 videos. */
    public int d() {
        return type;
    }

    public ArrayList<MediaModel> b() {
        return list;
    }
}
