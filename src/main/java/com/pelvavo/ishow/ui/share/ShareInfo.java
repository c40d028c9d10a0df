/*
 * Serializable bundle of everything a share needs: the target object, share kind, title and
 * description, page and image links, QR and report links, and the collected flag.
 */
package com.pelvavo.ishow.ui.share;

import java.io.Serializable;

public class ShareInfo implements Serializable {

    /**
     * 分享信息
     */
    public String userIdCode;
    public String objectIdCode;
    /**
     * objectType is an int code, while shareType is a string whose named values are the SHARE_TYPE
     * constants below.
     */
    public int objectType;
    public String shareType;
    public static final String SHARE_TYPE_UNKNOWN = "unknown";
    public static final String SHARE_TYPE_VIDEO = "video";
    public static final String SHARE_TYPE_ANNOUNCE = "announce";
    public static final String SHARE_TYPE_MUSIC = "music";
    public static final String SHARE_TYPE_FEED = "feed";
    public static final String SHARE_TYPE_USER = "user";

    /**
     * 标题、描述
     */
    public String title;
    public String desc;

    /**
     * 分享页面URL、推荐图片
     */
    public String shareUrl;
    public String imageUrl;

    /**
     * 二维码URL、举报URL
     */
    public String qrCodeUrl;
    public String reportUrl;

    /**
     * 已收藏
     */
    public boolean hasCollected;
}
