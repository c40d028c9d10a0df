/*
 * Holds one media file's path, size in bytes, duration and pick state. LocalFileHelper fills path
 * and size, and duration only for videos, so pictures keep duration 0.
 */
package com.pelvavo.ishow.bean;

import java.io.Serializable;

/**
 * A video or picture found on the device. checkIndex is the 1-based pick order, 0 while unpicked.
 */
public class LocalFileInfo implements Serializable {

    private String filePath;
    /**
     * Milliseconds as read from the MediaStore duration column; 0 for pictures.
     */
    private long duration;
    private long size;
    /**
     * Pick state, kept apart from checkIndex, which holds the pick order.
     */
    private boolean selected;
    private int checkIndex;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
    }
}
