package com.pelvavo.ishow.ui.shot.cut.sort;

import android.graphics.Bitmap;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;

/**
 * One entry of the sort list: either a segment of the video being edited ("cut", startTime and
 * endTime relative to the trim start) or a whole local file ("local").
 */
public class SortFileInfo {

    private String type;
    private String path;
    private long startTime;
    private long endTime;
    private long duration;
    private Bitmap bitmap;

    public SortFileInfo(long inPoint, long outPoint, Bitmap bitmap) {
        this.type = "cut";
        this.startTime = inPoint;
        this.endTime = outPoint;
        this.bitmap = bitmap;
    }

    /**
     * Duration and cover come from the file itself.
     */
    public SortFileInfo(String path) {
        this.type = "local";
        this.path = path;
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(path);
        if (info != null) {
            this.duration = info.duration;
            this.bitmap = info.coverImage;
        }
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
