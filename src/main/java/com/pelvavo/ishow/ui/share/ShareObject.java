/*
 * Serializable share payload for one object, with the collected state held as an int rather than a
 * boolean.
 */
package com.pelvavo.ishow.ui.share;

import java.io.Serializable;

public class ShareObject implements Serializable {

    public String objectIdCode;
    public int objectType;
    public String title;
    public String desc;

    public int hasCollect;

    public String shareUrl;

    public String reportUrl;

    public String qrCodeUrl;

    public String thumbnailUrl;
}
