/*
 * Stand-in for the media picker library com.quexin.pickmedialib, which no package registry
 * serves: only the members that this app calls, under the names that it calls them by.
 */
package com.quexin.pickmedialib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quexin.pickmedialib.a;

/**
 * A picked image or video file.
 */
public class MediaModel implements Parcelable {
    private final String path;
    private final long size;
    private final int type;
    private final long duration;

    /**
     * type: 1 image, 2 video; duration in milliseconds.
     */
    public MediaModel(String path, long size, int type, long duration) {
        this.path = path;
        this.size = size;
        this.type = type;
        this.duration = duration;
    }

    /** The file's path. */
    public String e() {
        return path;
    }

    /** The size in bytes. */
    public long f() {
        return size;
    }

    /** The size as text. */
    public String g() {
        return a.a(size);
    }

    /** 1 image, 2 video. */
    public int h() {
        return type;
    }

    /** The duration as text, minutes:seconds. */
    public String a() {
        long seconds = duration / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeInt(type);
        dest.writeLong(duration);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in.readString(), in.readLong(), in.readInt(), in.readLong());
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
