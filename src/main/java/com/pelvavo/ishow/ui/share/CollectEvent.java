/*
 * Holds a video id code and its collected state, both set by the constructor.
 */
package com.pelvavo.ishow.ui.share;

public class CollectEvent {

    public String videoIdCode;

    public boolean hasCollected;

    public CollectEvent(String videoIdCode, boolean hasCollected) {
        this.videoIdCode = videoIdCode;
        this.hasCollected = hasCollected;
    }
}
