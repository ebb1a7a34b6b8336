/* Stand-in for EasyPhotos (not served by any registry): one picked image: its content uri, a readable file path, name, MIME type and size. */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    public String name;
    public Uri uri;
    /** A file path the app can read (a private copy for content the system picker returned). */
    public String path;
    public String type;
    public long size;

    public Photo(String name, Uri uri, String path, String type, long size) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
        this.size = size;
    }

    protected Photo(Parcel in) {
        name = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        type = in.readString();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && path != null && path.equals(((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
