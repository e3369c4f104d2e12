// Stand-in for GPreview (not served): only the members this app calls.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/** Plain IThumbViewInfo for an image url. */
public class ThumbViewInfo implements IThumbViewInfo {
    private String url;
    private Rect bounds;
    private String videoUrl;

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    protected ThumbViewInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
        videoUrl = in.readString();
    }

    @Override
    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    @Override
    public Rect getBounds() { return bounds; }

    public void setBounds(Rect bounds) { this.bounds = bounds; }

    @Override
    public String getVideoUrl() { return videoUrl; }

    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
        dest.writeString(videoUrl);
    }

    public static final Parcelable.Creator<ThumbViewInfo> CREATOR = new Parcelable.Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel source) { return new ThumbViewInfo(source); }

        @Override
        public ThumbViewInfo[] newArray(int size) { return new ThumbViewInfo[size]; }
    };
}
