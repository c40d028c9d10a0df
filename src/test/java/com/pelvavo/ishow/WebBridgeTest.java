/*
 * Exercises the JavaScript bridge of WebViewActivity by calling DWebView.call as a page script
 * would, then checks the JSON answers and the screens, events, downloads and script calls that
 * follow. call wraps data with the callback id cb1, started pops the next started activity and
 * checks its class, and AnnounceSink keeps the last announce event posted on EventBus. Most tests
 * first wait for UrlHelper's url bean to load, because the pages' addresses come from it. The
 * tests cover settings, a deep-linked page, the music picker, the announce page and the
 * interactive page opened from the player.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.pelvavo.ishow.baselibrary.LoginManager;
import com.pelvavo.ishow.repository.download.DownloadManager;
import com.pelvavo.ishow.repository.manager.LikeHelper;
import com.pelvavo.ishow.repository.manager.UrlHelper;
import com.pelvavo.ishow.ui.login.LoginActivity;
import com.pelvavo.ishow.ui.login.LoginEvent;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.play.list.PlayListActivity;
import com.pelvavo.ishow.ui.share.ShareFragment;
import com.pelvavo.ishow.ui.user.LoginUserManager;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.ui.user.namecard.ProfileActivity;
import com.pelvavo.ishow.repository.remote.response.MusicBean;
import com.pelvavo.ishow.repository.remote.response.VideoBean;
import com.pelvavo.ishow.baselibrary.EnvSwitchHelper;
import com.pelvavo.ishow.ui.play.single.PlayActivity;
import com.pelvavo.ishow.ui.shot.ShotActivity;
import com.pelvavo.ishow.ui.web.AnnounceChosenEvent;
import com.pelvavo.ishow.ui.web.WebViewActivity;
import com.pelvavo.ishow.ui.web.WebViewFragment;
import com.pelvavo.ishow.util.Router;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.file.Files;

import wendu.dsbridge.DWebView;

public class WebBridgeTest extends AppTest {
    static DWebView web(WebViewActivity a) { return a.findViewById(R.id.web_view); }

    /** The page calls a JS-API method as dsbridge's page script does; returns the answer's JSON. */
    static String call(WebViewActivity a, String method, String data) {
        // Null data sends "{}" with no callback id. Any other data is wrapped with "_dscbstub" set
        // to cb1, the name later seen in window["cb1"] when the app answers.
        return web(a).call(method, data == null ? "{}" : "{\"data\":" + data + ",\"_dscbstub\":\"cb1\"}");
    }

    /**
     * The test server's base address comes from the ishow.host system property.
     */
    static String host() { return System.getProperty("ishow.host"); }

    /** The intent of the activity the app last asked to start, which must be of the given type. */
    static Intent started(Class<?> type) {
        // Pops one started activity, so this fails with a null pointer if none was started.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    public static class AnnounceSink {
        AnnounceChosenEvent got;
        @Subscribe public void on(AnnounceChosenEvent e) { got = e; }
    }

    @Test
    public void settingsPageSeesTheLoginStateCachesAndLogsOut() throws Exception {
        UserSession.login("13800000001");
        // Captured before the page opens so the bridge's answers can be compared with it.
        String ticket = LoginManager.getInstance().getTicket();
        MainActivity main = launch();
        // The settings button uses this url, so the test waits for it before tapping.
        waitFor(() -> UrlHelper.Companion.getInstance().getUrlBean().getSettingIndexUrl() != null);
        tap(main.findViewById(R.id.cl_user));
        UserActivity user = next(UserActivity.class);
        tap(user.findViewById(R.id.btn_set));
        WebViewActivity page = next(WebViewActivity.class);
        assertEquals(host() + "/h5/settingIndex.html", shadowOf(web(page)).getLastLoadedUrl());

        // The answer's data is 1 while logged in and 0 after logout.
        assertEquals("{\"code\":0,\"data\":1}", call(page, "isLogin", null));
        assertEquals("{\"code\":0,\"data\":\"" + ticket + "\"}", call(page, "getTicket", null));
        // getSystemInfo returns its data as a JSON string, hence the escaped quotes around the
        // header name.
        assertTrue(call(page, "getSystemInfo", null).contains("\\\"User-Ticket\\\":\\\"" + ticket));

        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        // 2048 bytes in the cache directory make the size non-zero. The pattern accepts any
        // positive KB figure.
        Files.write(new File(cacheDir, "page.bin").toPath(), new byte[2048]);
        assertTrue(call(page, "getCacheSize", null).matches("\\{\"code\":0,\"data\":\"[1-9][0-9.]*KB\"}"));
        call(page, "clearCache", null);
        assertEquals("{\"code\":0,\"data\":\"0B\"}", call(page, "getCacheSize", null));

        call(page, "logout", null);
        assertEquals("{\"code\":0,\"data\":0}", call(page, "isLogin", null));
        // A null ticket and an empty ticket both count as logged out.
        assertTrue(LoginManager.getInstance().getTicket() == null || LoginManager.getInstance().getTicket().isEmpty());
        assertNull(LoginUserManager.instance.getBasicBean());
        // Runs the posted finish of the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void deepLinkPageOpensTheAppsScreensAndHearsBack() {
        UserSession.logout();
        MainActivity main = launch();
        waitFor(() -> UrlHelper.Companion.getInstance().getUrlBean().getAnnounceListUrl() != null);
        String url = UrlHelper.Companion.getInstance().getUrlBean().getAnnounceListUrl();
        // Builds the page from a VIEW intent with the ishow scheme, entering the app the way a
        // deep link does. The url is encoded so it survives as one parameter.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ishow://opennewwindow?url=" + Uri.encode(url)))).setup().get();
        assertEquals(url, shadowOf(web(page)).getLastLoadedUrl());

        // Logged out: the page asks for a login, and hears back once the login is done.
        assertEquals("{\"code\":0,\"data\":0}", call(page, "isLogin", null));
        // "null" data makes call attach cb1, which the page is called back on once a login
        // happens.
        call(page, "showLogin", "null");
        next(LoginActivity.class);
        UserSession.login("13800000002");
        // The login screen is not driven here: the session is logged in directly and the event
        // that the page waits for is posted by the test.
        EventBus.getDefault().post(new LoginEvent());
        // The page's callback runs with null once the login event arrives.
        assertTrue(shadowOf(web(page)).getLastEvaluatedJavascript().contains("window[\"cb1\"](null)"));

        call(page, "openUserCenter", "{\"userIdCode\":\"u4\"}");
        assertEquals("u4", next(UserActivity.class).getIntent().getStringExtra("userIdCode"));
        call(page, "goEditProfile", "null");
        next(ProfileActivity.class);
        call(page, "goVideoFeed", "{\"restUrl\":\"video/get_user_work_list\",\"specifiedRow\":1}");
        // specifiedRow travels to the list screen inside the PlayListInfo extra.
        assertEquals(1, ((com.pelvavo.ishow.ui.play.list.PlayListInfo) shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getSerializableExtra("playListInfo")).getSpecifiedRow());
        call(page, "showSharePanel", "{\"objectType\":1,\"objectIdCode\":\"v1\",\"title\":\"通告\",\"shareUrl\":\"" + url + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The share panel is added as a fragment of the page, so the test looks for it among the
        // page's fragments.
        assertNotNull(page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShareFragment).findFirst().orElse(null));
        call(page, "scanQrcode", "null");
        assertEquals(CaptureActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Native to page: a like anywhere reaches the open page.
        LikeHelper.INSTANCE.like("v2", "1");
        waitFor(() -> String.valueOf(shadowOf(web(page)).getLastEvaluatedJavascript()).contains("\"updateLike\""));
        // The arguments are the two values given to like, in reverse order, followed by true.
        assertTrue(shadowOf(web(page)).getLastEvaluatedJavascript().contains("[\"1\",\"v2\",true]"));

        // A link on the page: the app's own site loads in place, with the bridge; another site goes to the browser.
        android.webkit.WebViewClient client = shadowOf(web(page)).getWebViewClient();
        String own = host() + "/h5/newsList.html";
        // A link to the app's own host is handled in place (true) and loaded into the same view.
        assertTrue(client.shouldOverrideUrlLoading(web(page), own));
        assertEquals(own, shadowOf(web(page)).getLastLoadedUrl());
        // A link to another site is also handled (true), but it leaves the view's last url
        // unchanged and opens a VIEW intent instead.
        assertTrue(client.shouldOverrideUrlLoading(web(page), "https://example.com/page.html"));
        assertEquals(own, shadowOf(web(page)).getLastLoadedUrl());
        Intent out = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://example.com/page.html", out.getDataString());
    }

    @Test
    public void musicPageChoiceIsDownloadedOnceAndHandedOn() {
        UserSession.login("13800000003");
        MainActivity main = launch();
        waitFor(() -> UrlHelper.Companion.getInstance().getUrlBean().getSearchMusicUrl() != null);
        Router.INSTANCE.goChooseMusic(main);
        WebViewActivity page = next(WebViewActivity.class);
        assertEquals(host() + "/h5/searchMusic.html", shadowOf(web(page)).getLastLoadedUrl());
        String music = "{\"musicIdCode\":\"mu9\",\"title\":\"夏日\",\"playUrl\":\"" + host() + "/media/video.mp4\",\"duration\":\"15000\"}";
        // The choice triggers a download of playUrl, saved at the path built from the music id.
        call(page, "chooseMusic", music);
        File file = new File(DownloadManager.buildFilePath("mu9"));
        // The page finishes only after the download ends, so the file is complete by the time its
        // length is checked.
        waitFor(page::isFinishing);
        assertEquals(252, file.length());

        // A music whose host can't be reached: the wait ends, the loading view goes and the page can close.
        Router.INSTANCE.goChooseMusic(main);
        WebViewActivity again = next(WebViewActivity.class);
        // Nothing listens on port 1 of localhost, so this download fails.
        call(again, "chooseMusic", "{\"musicIdCode\":\"mu7\",\"title\":\"断网\",\"playUrl\":\"http://localhost:1/none.mp3\"}");
        View loading = again.findViewById(R.id.loading_view);
        // isDownloading$main is the name under which Java reaches a Kotlin internal property. Both
        // conditions must clear after the failure.
        waitFor(() -> loading.getVisibility() == View.GONE && !((WebViewFragment) again.getSupportFragmentManager().getFragments().get(0)).isDownloading$main());
        call(again, "closeWindow", null);
        waitFor(again::isFinishing);
    }

    @Test
    public void announcePageSignsChoosesRecordsAndCloses() throws Exception {
        MainActivity main = launch();
        waitFor(() -> UrlHelper.Companion.getInstance().getUrlBean().getAnnounceListUrl() != null);
        Router.INSTANCE.goWeb(main, UrlHelper.Companion.getInstance().getUrlBean().getAnnounceListUrl(), false);
        WebViewActivity page = next(WebViewActivity.class);

        // Sign: md5 of the key-sorted pairs, the salt and the 100 s time bucket.
        long bucket = System.currentTimeMillis() / 100000;
        String sign = call(page, "getSign", "{\"b\":\"x\",\"a\":1}");
        // The keys are sorted, so a comes before b, the pairs are joined with &, and then come the
        // salt and the bucket.
        String base = "a=1&b=x&APP_SECRET_SALT_PLACEHOLDER&";
        // The next bucket is accepted too, since the call may cross a bucket boundary after the
        // bucket was taken.
        assertTrue(sign, sign.equals(ok(md5(base + bucket))) || sign.equals(ok(md5(base + (bucket + 1)))));
        assertEquals("{\"code\":0,\"data\":1}", call(page, "hasBindedMobile", null));
        // preCacheUrl answers with null data.
        assertEquals("{\"code\":0,\"data\":null}", call(page, "preCacheUrl", "\"" + host() + "/h5/announceDetail.html\""));
        call(page, "console", "\"hello\"");   // prod: no log panel
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.cl_log).getVisibility());

        AnnounceSink sink = new AnnounceSink();
        // Registered only around the call and read after unregistering, so the event must have
        // been delivered during the call.
        EventBus.getDefault().register(sink);
        call(page, "chooseAnnounce", "{\"announceIdCode\":\"an1\",\"title\":\"夏日通告\"}");
        EventBus.getDefault().unregister(sink);
        assertEquals("an1", sink.got.getAnnounceIdCode());
        assertEquals("夏日通告", sink.got.getAnnounceName());
        // announceName is handed to the recording screen inside the "announce" extra.
        call(page, "goToRecordByAnnounce", "{\"announceIdCode\":\"an2\",\"announceName\":\"秋日通告\"}");
        AnnounceChosenEvent announce = (AnnounceChosenEvent) started(ShotActivity.class).getSerializableExtra("announce");
        assertEquals("an2", announce.getAnnounceIdCode());
        assertEquals("秋日通告", announce.getAnnounceName());
        call(page, "goToRecord", "null");
        // Without data, recording starts with no music extra.
        assertFalse(started(ShotActivity.class).hasExtra("music"));
        call(page, "goInteractVideo", "{\"videoIdCode\":\"v2\",\"title\":\"办公室里的反转\"}");
        assertEquals("v2", ((VideoBean) started(PlayActivity.class).getSerializableExtra("videoBean")).getVideoIdCode());
        call(page, "closeWindow", "null");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());

        // The music page records with the chosen music once it is downloaded.
        Router.INSTANCE.goChooseMusic(main);
        WebViewActivity music = next(WebViewActivity.class);
        // With music, recording waits until the music is downloaded, then passes the local path of
        // the file in the music extra.
        call(music, "goToRecord", "{\"musicIdCode\":\"mu8\",\"title\":\"夏日\",\"playUrl\":\"" + host() + "/media/video.mp4\"}");
        waitFor(music::isFinishing);
        assertEquals(DownloadManager.buildFilePath("mu8"), ((MusicBean) started(ShotActivity.class).getSerializableExtra("music")).getLocalPath());
    }

    @Test
    public void interactivePageFromThePlayerReplacesItWithTheChosenVideo() {
        // Switches the app's environment, which stays in effect after this test.
        EnvSwitchHelper.INSTANCE.switchToTest();   // the log panel shows outside prod
        MainActivity main = launch();
        Router.INSTANCE.goSingleVideo(main, "iv1");
        PlayActivity player = next(PlayActivity.class);
        waitFor(() -> player.findViewById(R.id.iv_episode).getVisibility() == View.VISIBLE);
        tap(player.findViewById(R.id.iv_episode));
        WebViewActivity page = next(WebViewActivity.class);
        // The player opens the interaction page with the album and the video ids in its query.
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().endsWith("/h5/interaction.html?albumIdCode=al3&videoIdCode=iv1"));
        call(page, "console", "\"hello\"");
        shadowOf(Looper.getMainLooper()).idle();
        // Each console message is appended to the log view, followed by a newline.
        assertTrue(((TextView) page.findViewById(R.id.tv_log)).getText().toString().startsWith("hello\n"));

        call(page, "goInteractVideo", "{\"videoIdCode\":\"iv2\",\"title\":\"去追她\"}");
        // Chosen from a page the player opened, the new video replaces both the page and the
        // player.
        assertTrue(page.isFinishing() && player.isFinishing());
        Intent play = started(PlayActivity.class);
        assertEquals("iv2", ((VideoBean) play.getSerializableExtra("videoBean")).getVideoIdCode());
    }

    /**
     * Wraps a string as the bridge's success answer, with a code of 0 and the string as data.
     */
    static String ok(String s) { return "{\"code\":0,\"data\":\"" + s + "\"}"; }

    static String md5(String s) throws Exception {
        // signum 1 keeps the digest positive, and %032x pads it with leading zeros to 32 hex
        // digits, so a digest starting with byte 0x0f prints as "0f…".
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }
}
