/*
 * Robolectric tests that drive the video playing in the recommended feed through comments and
 * replies, danmaku, and the share panel. Each test checks both the screen and the rows the stub
 * server stored, read through ServerData.rows. playing() must run first: it stores the activity in
 * the static main field. dialog(), click() and the lifecycle calls all read main. rotate()
 * replaces that activity, so a test reassigns main after turning. click() drains the main looper
 * after each tap, so posted UI work has run before the next assertion, while idle() also moves the
 * clock forward.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvavo.ishow.baselibrary.LoginManager;
import com.pelvavo.ishow.ui.user.LoginUserManager;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.play.PlayView;
import com.pelvavo.ishow.ui.play.danmaku.GoldenDanmakuPresenter;
import com.pelvavo.ishow.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ishowstub.server.ServerData;
import master.flame.danmaku.ui.widget.DanmakuView;

/** Comments and replies, danmaku and the share panel, from the video playing in the recommended feed. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1280dp")
public class CommentDanmakuShareTest extends AppTest {

    @Test
    public void commentsReplyExpandLikeAndReport() {
        // The session is set before launch so the app starts signed in; the server checks below
        // expect rows from "u2" for this login.
        UserSession.login("13800000002");
        PlayView pv = playing(launch());
        String vid = pv.getVideoBean().getVideoIdCode();
        // The comment is seeded after the video is known, with three replies; the panel starts
        // with only the first two, as the asserts below show.
        ServerData.addComment(server, vid, "u3", "老评论", "回复一", "回复二", "回复三");
        // The count is taken from the bean now so the check after posting can be relative: before
        // + 1.
        int before = pv.getVideoBean().getCommentNum();

        click(pv, R.id.btn_comment);
        View panel = dialog("comment_frag");
        waitFor(() -> texts(panel).contains("老评论"));
        // The header total is counted from the server's comment rows for this video, so fixture
        // comments are included; if the server holds 3, the header must read "3条评论".
        String total = String.valueOf(ServerData.rows(server, "comments").stream().filter(c -> vid.equals(c.get("objectIdCode").getAsString())).count());
        assertTrue(texts(panel).contains(total + "条评论"));
        assertTrue(texts(panel).containsAll(List.of("回复一", "回复二")));
        assertFalse(texts(panel).contains("回复三"));

        // Replying to the old comment, expanding its replies, liking it.
        click(rowWith(panel, "老评论"), R.id.btn_relies_more);
        // Expanding fetches the hidden third reply asynchronously, so the test waits instead of
        // asserting at once.
        waitFor(() -> texts(rowWith(panel, "老评论")).contains("回复三"));
        click(rowWith(panel, "老评论"), R.id.tv_like_num);
        // The on-screen like count changes right after the tap; the server row only arrives later,
        // hence the waitFor that follows.
        assertTrue(texts(rowWith(panel, "老评论")).contains("1"));
        waitFor(() -> ServerData.rows(server, "likes").stream().anyMatch(l -> "6".equals(l.get("objectType").getAsString()) && "u2".equals(l.get("userIdCode").getAsString())));
        // Tapping the comment text opens the reply input, registered under the same "input" tag as
        // a new comment.
        click(rowWith(panel, "老评论"), R.id.txt_comment_content);
        View reply = dialog("input");
        ((EditText) reply.findViewById(R.id.et_content)).setText("同意");
        click(reply, R.id.iv_input_send);
        waitFor(() -> ServerData.rows(server, "replies").stream().anyMatch(r -> "同意".equals(r.get("content").getAsString())));
        // The reply row already exists on the server; draining the looper lets the UI callback
        // that appends it run before the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(rowWith(panel, "老评论")).contains("同意"));

        // Empty input is refused; a written comment is stored and shown, and the player's count goes up.
        click(panel, R.id.layout_input);
        View input = dialog("input");
        // Sending with an empty field is refused with a toast, before the text is filled in.
        click(input, R.id.iv_input_send);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_content)).setText("拍得真好");
        // The same EditText reference taken before the pause/stop/start/resume cycle is read
        // afterwards, so the text must survive on that view.
        controllers.get(main).pause().stop().start().resume(); // away from the app and back: the text stays
        assertEquals("拍得真好", ((EditText) input.findViewById(R.id.et_content)).getText().toString());
        click(input, R.id.iv_input_send);
        waitFor(() -> texts(panel).contains("拍得真好"));
        // The header grows by exactly one, e.g. "3条评论" becomes "4条评论".
        assertTrue(texts(panel).contains((Integer.parseInt(total) + 1) + "条评论"));
        // The player's own counter is the first text in tv_comment and must be the bean's earlier
        // value plus one.
        assertEquals(String.valueOf(before + 1), texts(pv.findViewById(R.id.tv_comment)).get(0));
        assertTrue(ServerData.rows(server, "comments").stream().anyMatch(c -> "拍得真好".equals(c.get("content").getAsString())
                && vid.equals(c.get("objectIdCode").getAsString()) && "u2".equals(c.get("userIdCode").getAsString())));

        // Long press reports the comment on the H5 report page.
        longTap(rowWith(panel, "拍得真好").findViewById(R.id.txt_comment_content));
        shadowOf(Looper.getMainLooper()).idle();
        tap(dialog("reportDialog").findViewById(R.id.tv_report));
        // getNextStartedActivity consumes the intent the app started, here the web page opened
        // from the report dialog.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The report link carries the object type and code as query parameters.
        assertTrue(web.getStringExtra("url").contains("objectType=6&objectIdCode="));
    }

    @Test
    public void likingAReplyCountsOnScreenAndOnServer() {
        // A different user from the first test, so the like row is expected under "u4".
        UserSession.login("13800000004");
        PlayView pv = playing(launch());
        ServerData.addComment(server, pv.getVideoBean().getVideoIdCode(), "u3", "点赞回复", "回复甲");
        click(pv, R.id.btn_comment);
        View panel = dialog("comment_frag");
        waitFor(() -> texts(panel).contains("点赞回复"));
        // Replies live in their own RecyclerView nested inside view_replies; child 0 is the first
        // reply, the only one seeded here.
        View reply = TheatreTest.find(rowWith(panel, "点赞回复").findViewById(R.id.view_replies), RecyclerView.class).getChildAt(0);
        assertTrue(texts(reply).contains("回复甲"));
        click(reply, R.id.tv_like_num);
        // The reply's like count reads "1" at once, before the server row is checked.
        assertEquals("1", texts(reply.findViewById(R.id.tv_like_num)).get(0));
        waitFor(() -> ServerData.rows(server, "likes").stream().anyMatch(l -> "7".equals(l.get("objectType").getAsString())
                && "u4".equals(l.get("userIdCode").getAsString())));

        // Turned with the comments open, the panel comes back with the video's comments.
        main = rotate(main);
        // main now points at the recreated activity, so dialog() looks up the restored panel
        // there; its list is loaded again, hence the wait.
        waitFor(() -> texts(dialog("comment_frag")).contains("点赞回复"));
    }

    @Test
    public void signedOutWritingLikingAndDanmakuGoToLogin() {
        // No login here, so each action that needs a user has to open the login screen.
        PlayView pv = playing(launch());
        click(pv, R.id.tv_danmaku);
        assertLogin();
        // The comment panel itself still opens signed out; only tapping the input field goes to
        // login.
        click(pv, R.id.btn_comment);
        View panel = dialog("comment_frag");
        click(panel, R.id.layout_input);
        assertLogin();
    }

    @Test
    public void danmakuSwitchSendShownAtItsTimeAndFollowsSeek() {
        UserSession.login("13800000003");
        PlayView pv = playing(launch());
        DanmakuView dv = pv.findViewById(R.id.danmaku_view);

        // The first tap turns danmaku off; the state is read from the presenter's companion flag,
        // which is separate from the view's visibility checked next.
        click(pv, R.id.iv_danmaku);
        assertFalse(GoldenDanmakuPresenter.Companion.getDanmakuOn());
        assertEquals(View.GONE, dv.getVisibility());
        // The second tap turns it back on, so the rest of the test runs with danmaku shown.
        click(pv, R.id.iv_danmaku);
        assertEquals(View.VISIBLE, dv.getVisibility());

        click(pv, R.id.tv_danmaku);
        View input = dialog("inputFrag");
        click(input, R.id.iv_font); // the font button opens the colours
        click(input, R.id.iv_red);
        ((EditText) input.findViewById(R.id.et_content)).setText("好看");
        // The danmaku clock is read just before sending, and later seeks are made relative to it.
        long at = dv.getCurrentTime();
        click(input, R.id.iv_send);
        String vid = pv.getVideoBean().getVideoIdCode();
        waitFor(() -> ServerData.rows(server, "danmaku").stream().anyMatch(d -> "好看".equals(d.get("message").getAsString())
                && vid.equals(d.get("videoIdCode").getAsString())));
        // The stored row is looked up again to read its colour field.
        JsonObject sent = ServerData.rows(server, "danmaku").stream().filter(d -> "好看".equals(d.get("message").getAsString())).findFirst().get();
        // The colour is stored as "#" plus Integer.toHexString of the ARGB int, so an opaque
        // 0xFF112233 would be stored as "#ff112233", in lower case and with the alpha byte.
        assertEquals("#" + Integer.toHexString(RuntimeEnvironment.getApplication().getColor(R.color.danmaku_color_red)), sent.get("fontColour").getAsString());

        // Shown from its time (placed 500 ms ahead), gone after a seek back before it, shown again after a seek to it.
        dv.resume();
        // 600 ms covers the 500 ms lead the item is placed with, plus a margin.
        idle(600);
        assertTrue(shown(dv).contains("好看"));
        dv.seekTo(0);
        idle(50);
        // The absence is asserted only when the send time exceeded 600 ms, so a seek to 0 lands
        // clearly before the item; earlier sends skip the check.
        if (at > 600) assertFalse(shown(dv).contains("好看"));
        SeekBar sb = pv.findViewById(R.id.sb_video);
        // The seek bar listener is called directly as if the user dragged to 0. The danmaku view
        // is then moved past the item's time with its own seekTo.
        shadowOf(sb).getOnSeekBarChangeListener().onProgressChanged(sb, 0, true);
        dv.seekTo(at + 600);
        idle(50);
        assertTrue(shown(dv).contains("好看"));
        // Dragging the bar to its middle seeks the player to the middle of the 15 s video.
        shadowOf(sb).getOnSeekBarChangeListener().onProgressChanged(sb, 50, true);
        // The player time must be within 0.6 s of 7.5 s.
        assertEquals(7.5f, pv.getPlayerInfo$main().getTxVodPlayer().getCurrentPlaybackTime(), 0.6f);

        // Sent, then the app goes to the background before the answer: the input closes all the same.
        click(pv, R.id.tv_danmaku);
        View again = dialog("inputFrag");
        ((EditText) again.findViewById(R.id.et_content)).setText("再来");
        click(again, R.id.iv_send);
        // The activity is stopped right after sending, before the server answer is handled.
        controllers.get(main).pause().stop();
        waitFor(() -> ServerData.rows(server, "danmaku").stream().anyMatch(d -> "再来".equals(d.get("message").getAsString())));
        // 100 ms lets the response callback run while the activity is stopped.
        idle(100);
        controllers.get(main).start().resume();
        // After the app returns, no fragment is registered under the input's tag.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("inputFrag"));
        // Turned with the input open, the input closes.
        click(pv, R.id.tv_danmaku);
        // dialog() asserts the input is open before the turn, so the null after rotation proves it
        // was closed.
        dialog("inputFrag");
        main = rotate(main);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("inputFrag"));
    }

    @Test
    public void serverDanmakuShownByTimeWhileALaterVideoPlays() {
        // The launched activity is stored in main as well, since dialog() and playing() depend on
        // that field.
        RecyclerView rv = FeedTest.feed(main = launch());
        // The first page is given 3 s to load and start before the feed scrolls.
        idle(3000);
        rv.smoothScrollToPosition(1);
        // 2 s lets the smooth scroll settle and the second page start playing.
        idle(2000);
        PlayView pv = FeedTest.page(rv, 1);
        waitFor(pv::isPlaying);
        assertEquals("v17", pv.getVideoBean().getVideoIdCode()); // the feed is newest first; the seed's danmaku at 1 s and 7 s
        DanmakuView dv = pv.findViewById(R.id.danmaku_view);
        // The danmaku clock is advanced to about 1.5 s; Math.max keeps the wait from going
        // negative if the clock is already past that, e.g. 400 ms elapsed gives a 1100 ms idle.
        idle(Math.max(0, 1500 - dv.getCurrentTime()));
        assertTrue(shown(dv).contains("一秒弹幕"));
        assertFalse(shown(dv).contains("七秒弹幕"));
        // The clock is advanced to 7.5 s; by then only the seven-second item is drawn, and the
        // assert requires exactly that one text.
        idle(7500 - dv.getCurrentTime());
        assertEquals(List.of("七秒弹幕"), shown(dv));
    }

    @Test
    public void sharePanelSharesCollectsCopiesAndReports() {
        UserSession.login("13800000003");
        PlayView pv = playing(launch());
        String vid = pv.getVideoBean().getVideoIdCode();
        // The signed-in "u3" must not own this video, so the panel shows the non-owner actions
        // used below.
        assertNotEquals("u3", pv.getVideoBean().getUserIdCode());

        click(pv, R.id.btn_more);
        click(dialog("share"), R.id.layout_fav);
        // Collecting is asynchronous; the success toast marks the moment the server row should
        // exist.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collected("u3", vid));
        click(pv, R.id.btn_more);
        View panel = dialog("share");
        // Reopened, the panel must show the collected icon, compared by the drawable's resource id
        // through its shadow.
        assertEquals(R.drawable.faved, shadowOf(((ImageView) panel.findViewById(R.id.iv_fav)).getDrawable()).getCreatedFromResId());
        // A second tap on the same item removes the collect row.
        click(panel, R.id.layout_fav);
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected("u3", vid));

        click(pv, R.id.btn_more);
        click(dialog("share"), R.id.layout_copy_link);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the bean's share URL on the system clipboard as the first clip item.
        assertEquals(pv.getVideoBean().getShareUrl(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        click(pv, R.id.btn_more);
        click(dialog("share"), R.id.layout_report);
        // Report starts a page whose "url" extra is the bean's report URL.
        assertEquals(pv.getVideoBean().getReportUrl(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));

        // QQ (stand-in: not installed) fails; WeChat's answer ERR_OK to a WeChat share reports it to the server.
        click(pv, R.id.btn_more);
        click(dialog("share"), R.id.share_qq);
        // idle(0) runs already-posted tasks without moving the clock, so the failure toast is
        // shown.
        idle(0);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // The share panel is still registered after the failed share, so it can be used again
        // without reopening.
        click(dialog("share"), R.id.share_wechat);
        // The number of share rows for this video is taken as a baseline before the answer
        // arrives.
        long shares = ServerData.rows(server, "shares").stream().filter(s -> vid.equals(s.get("objectIdCode").getAsString())).count();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The WXEntryActivity is built and handed an ERR_OK response directly, in place of the SDK
        // delivering it.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // Exactly one new share row must appear for this video.
        waitFor(() -> ServerData.rows(server, "shares").stream().filter(s -> vid.equals(s.get("objectIdCode").getAsString())).count() == shares + 1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerSavesQrImageAndDeletesVideo() {
        PlayView pv = playing(launch());
        String vid = pv.getVideoBean().getVideoIdCode(), owner = pv.getVideoBean().getUserIdCode();
        // The owner's login is built by dropping the first character of the owner id and appending
        // the rest to a fixed prefix, so the signed-in user owns the video.
        UserSession.login("1380000000" + owner.substring(1));

        click(pv, R.id.btn_more);
        View panel = dialog("share");
        // The delete item is visible for the owner.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.layout_delete).getVisibility());
        click(panel, R.id.layout_qrcode);
        View qr = dialog("qrcode");
        // 500 ms lets the QR dialog finish rendering before the download button is used.
        idle(500);
        click(qr, R.id.btn_download);
        // String.valueOf turns a missing toast text into "null", so the check returns false
        // instead of throwing while no toast exists.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("二维码图片已保存至"));
        // The saved path follows the toast's prefix, and the file at that path must be non-empty.
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring("二维码图片已保存至".length())).length() > 0);

        click(pv, R.id.btn_more);
        click(dialog("share"), R.id.layout_delete);
        // Deleting asks for confirmation; the positive button of the latest AlertDialog confirms
        // it.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Deletion marks the row with deleted true instead of removing it, so the row must still
        // be found.
        waitFor(() -> ServerData.rows(server, "videos").stream().anyMatch(v -> vid.equals(v.get("videoIdCode").getAsString())
                && v.has("deleted") && v.get("deleted").getAsBoolean()));
    }

    // ---- helpers

    private static MainActivity main;

    /** The feed's playing video. */
    private static PlayView playing(MainActivity activity) {
        // Stored first, because dialog() and the lifecycle calls in the tests read main.
        main = activity;
        PlayView[] found = new PlayView[1];
        // A one-element array carries the result out of the lambda; the wait repeats until a shown
        // PlayView with a loaded bean exists.
        waitFor(() -> (found[0] = find(main.getWindow().getDecorView())) != null);
        // 600 ms after the view is found gives playback time to start before the test acts.
        idle(600);
        return found[0];
    }

    private static PlayView find(View v) {
        // Depth-first, first match in child order; isShown skips pages that exist but are not
        // visible, and a null bean skips pages not yet bound.
        if (v instanceof PlayView && v.isShown() && ((PlayView) v).getVideoBean() != null) return (PlayView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                PlayView p = find(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    private static View dialog(String tag) {
        // Draining the looper first lets pending fragment transactions commit, so a dialog shown
        // by the previous tap can be found.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        // requireView throws if the fragment has no view yet.
        return f.requireView();
    }

    private static void click(View root, int id) {
        tap(root.findViewById(id));
        // Idling after the tap runs the click's posted work before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long ms) {
        // idleFor advances the paused main looper's clock by ms and runs every task due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The comment row (the list's child) that shows the text. */
    private static View rowWith(View panel, String text) {
        // The short idle brings the list's layout up to date; only attached children are scanned,
        // so a row scrolled out of view is not found.
        idle(100);
        ViewGroup list = panel.findViewById(R.id.recycler_view_comments);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row with " + text);
    }

    /** The danmaku texts the view draws now. */
    private static List<String> shown(DanmakuView dv) {
        // Width and height are clamped to at least 1 because Bitmap.createBitmap rejects a zero
        // size before the view is laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(dv.getWidth(), 1), Math.max(dv.getHeight(), 1), Bitmap.Config.ARGB_8888));
        dv.draw(canvas);
        List<String> out = new ArrayList<>();
        // The shadow canvas records each drawText call; their texts are collected in order.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) out.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        // Repeats are removed, so each visible item appears once.
        return out.stream().distinct().collect(Collectors.toList());
    }

    private static boolean collected(String user, String vid) {
        // A collect counts only if it belongs to this user and video and has objectType "1".
        return ServerData.rows(server, "collects").stream().anyMatch(c -> user.equals(c.get("userIdCode").getAsString())
                && "1".equals(c.get("objectType").getAsString()) && vid.equals(c.get("objectIdCode").getAsString()));
    }

    private static void assertLogin() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Consumes the next started intent; it must target the login activity.
        assertEquals("com.pelvavo.ishow.ui.login.LoginActivity", intent.getComponent().getClassName());
    }
}
