/*
 * Reports page views and click events to the Umeng MobclickAgent analytics library. Page tracking
 * keeps one open page in currentPage: starting a different page first ends the open one, so start
 * and end calls stay paired. Click events get an id built from a stage and an area, with optional
 * extras flattened into one string. getCurStage picks the stage string from the given activity,
 * and for the main screen from the selected bottom tab.
 */
package com.pelvavo.ishow.repository.analytics;

import android.app.Activity;
import android.util.ArrayMap;
import android.util.Log;

import com.pelvavo.ishow.ShowApplication;
import com.pelvavo.ishow.ui.main.BottomTab;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.play.list.PlayListActivity;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 数据统计接口
 */
public class AnalyticsUtil {

    private static final String TAG = "AnalyticsUtil";

    public static String PAGE_MAIN = "page_main";     // 首页
    public static String PAGE_FOOTER = "page_footer";   // 底部条
    public static String PAGE_DIRECTOR_AREA = "page_directorArea";   // 导演区
    public static String PAGE_SEARCH = "page_search";     // 搜索
    public static String PAGE_MESSAGE = "page_message";    // 消息
    public static String PAGE_ONESELF = "page_oneself";    // 我的
    public static String PAGE_RANKING_LIST = "page_rankingList";   // 榜单
    public static String PAGE_ACTIVITY_SHOW = "page_activityShow";  // 活动秀

    public static String PAGE_HOMEPAGE = "page_homepage"; //个人主页

    public static String PAGE_SHARE_PANEL = "page_sharePanel";
    public static String PAGE_COMMENT_PANEL = "page_commentPanel";

    public static String PAGE_SHOT = "page_shot";
    public static String PAGE_CHAT = "page_chat";
    public static String PAGE_ANNOUNCE_CENTER = "page_announceCenter";
    public static String PAGE_EDITING = "page_editing";
    public static String PAGE_ANNOUNCE = "page_announce";
    public static String PAGE_PUBLISH = "page_publish";

    /**
     * Page currently open with MobclickAgent, or null when none is open; only onPageStart and
     * onPageEnd change it.
     */
    private static String currentPage;

    public static void onPageStart(String page) {
        if (currentPage == null) {
            currentPage = page;
        } else if (!currentPage.equals(page)) {
            onPageEnd(currentPage);
            currentPage = page;
        }
        MobclickAgent.onPageStart(page);
        Log.d(TAG, "onPageStart: " + page);
    }

    public static void onPageEnd(String page) {
        // Ends only the page that is open; an end for any other page, or when none is open, does
        // nothing.
        if (currentPage != null && currentPage.equals(page)) {
            MobclickAgent.onPageEnd(page);
            currentPage = null;
            Log.d(TAG, "onPageEnd: " + page);
        }
    }

    /**
     * @param stage   哪个页面的  如 main page_main
     * @param area    哪个区域      如 footer page_footer  搜索按钮 page_search
     * @param extra   "key" : "value" 多个扩展字段 "extra":"key1=value1&key2=value2"
     */
    public static void onEvent(String stage, String area, Map<String, String> extra) {
        StringBuilder eventId = new StringBuilder();
        // The id is stage_area_click, e.g. stage page_main and area page_search give
        // page_main_page_search_click.
        eventId.append(stage).append("_").append(area).append("_").append("click");
        StringBuilder values;

        Log.d(TAG, "onEvent: --------- eventId=" + eventId.toString());
        Map<String, String> realExtra = null;
        // Entries join as key=value pairs with & in the map's iteration order, and the trailing &
        // is cut off, so {a=1, b=2} becomes a=1&b=2 under the single key extra; null or empty
        // extras send null.
        if (extra != null && extra.size() > 0) {
            values = new StringBuilder();
            for (String key : extra.keySet()) {
                values.append(key).append("=").append(extra.get(key)).append("&");
            }
            realExtra = new ArrayMap<>(1);
            realExtra
                    .put("extra", values.substring(0, values.length() - 1));
        }

        if (realExtra == null) {
            Log.d(TAG, "onEvent: extra null");
        } else {
            Log.d(TAG, "onEvent: extra = " + realExtra.get("extra"));
        }

        MobclickAgent.onEvent(ShowApplication.Companion.getApplication(), eventId.toString(),
                realExtra);

    }

    public static String getCurStage(Activity activity) {
        String stage;
        if (activity instanceof MainActivity) {
            // Only tabs 0 and 4 have stage names; any other tab index reports unknown.
            switch (BottomTab.Companion.getBottomTabIndex()) {
                case 0:
                    stage = AnalyticsUtil.PAGE_MAIN;  // 首页
                    break;
                case 4:
                    stage = AnalyticsUtil.PAGE_ONESELF;  // 我的页
                    break;
                default:
                    stage = "unknown";
                    break;
            }
        } else if (activity instanceof UserActivity) { // 用户主页
            stage = AnalyticsUtil.PAGE_HOMEPAGE;
        } else if (activity instanceof PlayListActivity) { // 播放
            // The play list screen reports the same stage as the home page.
            stage = AnalyticsUtil.PAGE_MAIN;
        } else { // 未知
            stage = "unknown";
        }
        return stage;
    }
}
