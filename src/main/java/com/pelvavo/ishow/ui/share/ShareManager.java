/*
 * Sends share requests to WeChat and QQ from one lazily built singleton. shareWx and shareWxCircle
 * differ only in the WeChat scene. Both build a webpage message with a 150 by 150 thumbnail, which
 * falls back to the app logo, and attach the logged-in user's WeChat open id. shareQQ and
 * shareQzone fill a Bundle of keyed params and pass it to the Tencent instance. That instance,
 * like the WeChat API object, is created on first use with the application context.
 */
package com.pelvavo.ishow.ui.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ShowApplication;
import com.pelvavo.ishow.baselibrary.LoginManager;
import com.pelvavo.ishow.util.ImageHelper;
import com.pelvavo.ishow.wxapi.WxManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class ShareManager {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static ShareManager INSTANCE;

    /**
     * The single instance is created on the first call, with no locking.
     */
    public static ShareManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ShareManager();
        }
        return INSTANCE;
    }

    private IWXAPI wxApi;

    private ShareManager() {
    }

    public IWXAPI getWxApi() {
        // The API object is created and registered with the app id only once, and later calls
        // reuse it.
        if (wxApi == null) {
            // 微信Api
            wxApi = WXAPIFactory.createWXAPI(ShowApplication.Companion.getApplication(),
                    WX_APP_ID, false);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }

    /**
     * 分享至微信朋友
     *
     * @param targetUrl 分享页面
     * @param title     标题
     * @param desc      描述
     * @param bitmap    缩略图
     */
    public void shareWx(String targetUrl, String title, String desc, Bitmap bitmap) {
        shareWxInternal(targetUrl, SendMessageToWX.Req.WXSceneSession,
                "webpage", title, desc, bitmap);
    }

    /**
     * 分享至微信朋友圈
     *
     * @param targetUrl 分享页面
     * @param title     标题
     * @param desc      描述
     * @param bitmap    缩略图
     */
    public void shareWxCircle(String targetUrl, String title, String desc, Bitmap bitmap) {
        shareWxInternal(targetUrl, SendMessageToWX.Req.WXSceneTimeline,
                "webpage", title, desc, bitmap);
    }

    private void shareWxInternal(String targetUrl, int wxScene, String transaction,
                                 String title, String desc, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // A null bitmap falls back to the logo decoded from resources, so a thumbnail is always
        // sent.
        Bitmap thumb = bitmap;
        if (thumb == null) {
            // 默认使用应用logo
            thumb = BitmapFactory.decodeResource(ShowApplication.Companion.getApplication().getResources(),
                    R.mipmap.logo);
        }
        // The thumbnail is stretched to exactly 150 by 150 pixels whatever its aspect ratio, with
        // filtering, before it is encoded to bytes.
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        msg.thumbData = ImageHelper.INSTANCE.bitmap2Bytes(scaleBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(transaction);
        req.message = msg;
        req.scene = wxScene;
        req.openId = LoginManager.Companion.getInstance().getWxOpenId();
        // The request goes out through WxManager's API object, not the one getWxApi creates here.
        WxManager.INSTANCE.getWxApi().sendReq(req);
    }

    private String buildTransaction(final String type) {
        // The type is prefixed to the current millis, so "webpage" at millis 1234 gives
        // "webpage1234", and a null type gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信配置信息
     */
    public String getWxAppId() {
        return WX_APP_ID;
    }

    public static String getWxAppSecret() {
        return WX_APP_SECRET;
    }

    private Tencent tencent;

    public Tencent getTencent() {
        // Created once from the QQ app id and application context, then reused by both QQ share
        // methods.
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_APP_ID, ShowApplication.Companion.getApplication());
        }
        return tencent;
    }

    /**
     * QQ 分享，带首图
     */
    public void shareQQ(Activity activity, String targetUrl, String title, String desc,
                        IUiListener listener, String img) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // An empty or null title is replaced with a fixed default string. The image list is added
        // only when img is non-empty.
        params.putString("title", TextUtils.isEmpty(title) ? "分享" : title);
        params.putString("summary", desc);
        params.putString("targetUrl", targetUrl);
        if (!TextUtils.isEmpty(img)) {
            ArrayList<String> imgArray = new ArrayList<>(1);
            imgArray.add(img);
            params.putStringArrayList("imageUrl", imgArray);
        }
        getTencent().shareToQQ(activity, params, listener);
    }

    /**
     * QQ空间分享，必须带首图
     */
    public void shareQzone(Activity activity, String targetUrl, String title, String desc,
                           IUiListener listener, String img) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // Unlike shareQQ, the title goes in unchanged and the image list always holds img, even
        // when img is null or empty.
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", targetUrl);
        ArrayList<String> imgArray = new ArrayList<>(1);
        imgArray.add(img);
        params.putStringArrayList("imageUrl", imgArray);
        getTencent().shareToQzone(activity, params, listener);
    }
}
