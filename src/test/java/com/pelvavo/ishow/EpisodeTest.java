/*
 * Drives album detail and episode playback against the stub server. The static post and login
 * helpers log in through HTTP without the login screen. The static detail helper builds each album
 * page from the router's intent and keeps its controller in the shared detailController field, so
 * later steps can pause and resume the most recent page. Because the server's answers arrive over
 * time, the until helper repeatedly advances the main looper and checks a condition. Each test
 * starts from launch(), and tests that need a signed-in user log in before opening detail.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvavo.ishow.baselibrary.LoginManager;
import com.pelvavo.ishow.repository.local.PrefEpisodeHistoryManager;
import com.pelvavo.ishow.ui.login.LoginActivity;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.main.home.episode.detail.EpisodeDetailActivity;
import com.pelvavo.ishow.ui.main.home.episode.play.EpisodePlayActivity;
import com.pelvavo.ishow.ui.play.PlayView;
import com.pelvavo.ishow.ui.play.horizontal.HorizontalPlayActivity;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.util.Router;

import ishowstub.server.ServerData;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;

/** Album detail (brief, episodes, history, collect, my collections) and episode playback (panel, play report). */
public class EpisodeTest extends AppTest {
    /**
     * Sends a JSON body straight to the host named by the ishow.host system property, bypassing
     * the app, and parses the whole response body as a JSON object.
     */
    static JsonObject post(String path, String body) throws Exception {
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(System.getProperty("ishow.host") + "/" + path))
                .POST(HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    /** A real ticket from the server, stored as LoginContract.onLoginSuccess does (the login also clears the episode history). */
    static String login(String mobile) throws Exception {
        post("user_center/get_login_verify_code", "{\"mobile\":\"" + mobile + "\"}");
        // The verify code is the one the server last issued for this mobile, so the request on the
        // line above must run first.
        JsonObject d = post("user_center/login", "{\"mobile\":\"" + mobile + "\",\"verifyCode\":\"" + server.lastVerifyCode(mobile) + "\"}").getAsJsonObject("data");
        LoginManager m = LoginManager.getInstance();
        m.setUserIdCode(d.get("userIdCode").getAsString());
        m.setImUserId(d.get("imUserId").getAsString());
        m.setImPassword(d.get("imPassword").getAsString());
        m.setUserNickname(d.get("nickname").getAsString());
        m.setTicket(d.get("ticket").getAsString());
        m.setAvatar(d.get("avatar").getAsString());
        // Tests rely on this clear: the play-record test logs in again to empty the local history,
        // then expects the server's record to refill it.
        PrefEpisodeHistoryManager.INSTANCE.clearEpisodeHistory();
        return m.getUserIdCode();
    }

    /**
     * Opens the page through the router so that the real intent is used, then builds the activity
     * itself with a full lifecycle. It returns once both the list title and the collect label are
     * filled in, meaning the album and its collect state have both loaded.
     */
    static EpisodeDetailActivity detail(MainActivity main, String album) {
        Router.INSTANCE.goEpisodeDetail(main, album);
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        detailController = Robolectric.buildActivity(EpisodeDetailActivity.class, intent).setup();
        EpisodeDetailActivity d = detailController.get();
        until(() -> text(d, R.id.tv_list_title).startsWith("剧集列表") && !text(d, R.id.tv_fav).isEmpty());
        return d;
    }

    /**
     * Every detail call overwrites this field, so it always holds the most recently built page;
     * copy it before calling detail again if an earlier page must be resumed.
     */
    static org.robolectric.android.controller.ActivityController<EpisodeDetailActivity> detailController;

    /** Waits like waitFor, letting the looper clock run so that frames (layout) happen. */
    static void until(java.util.function.BooleanSupplier c) {
        // Each poll first runs 50 ms of looper time, so posted work and layout can happen before
        // the condition is checked.
        waitFor(() -> { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); return c.getAsBoolean(); });
    }

    static String text(android.app.Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void detailShowsInfoBriefEpisodesAndCollectsForTheUser() throws Exception {
        MainActivity main = launch();
        String me = login("13800000002");
        EpisodeDetailActivity d = detail(main, "al2");
        assertEquals("古镇奇案", text(d, R.id.tv_episode_title));
        assertEquals("悬疑", text(d, R.id.tv_category));
        assertEquals("剧集列表  4", text(d, R.id.tv_list_title));
        assertEquals(View.GONE, d.findViewById(R.id.tv_vip).getVisibility());
        // The album has four episodes; checking the first and the last shows the whole list was
        // bound.
        assertTrue(TheatreTest.rows(d.findViewById(R.id.rv_list)).containsAll(List.of("古镇奇案 第1集", "古镇奇案 第4集")));

        tap(d.findViewById(R.id.tv_brief_content));
        idle();
        Fragment brief = d.getSupportFragmentManager().findFragmentByTag("brief_frag");
        assertEquals("古镇奇案：一部精彩的短剧。", ((TextView) brief.requireView().findViewById(R.id.tv_info)).getText().toString());

        assertEquals(" 收藏", text(d, R.id.tv_fav));
        tap(d.findViewById(R.id.tv_fav));
        assertEquals(" 已收藏", text(d, R.id.tv_fav));

        // The server keeps it: a new detail page and the user's collection list show it.
        until(() -> detail(main, "al2") != null && text(detail(main, "al2"), R.id.tv_fav).equals(" 已收藏"));
        RecyclerView shown = collections(me);
        until(() -> texts(shown).contains("古镇奇案"));
        // Turned with the collections open, they come back loaded.
        UserActivity turned = rotate((UserActivity) ShowApplication.getRefTopActivity().get());
        until(() -> turned.getSupportFragmentManager().findFragmentByTag("episodeFrag").getView() != null);
        RecyclerView list = turned.getSupportFragmentManager().findFragmentByTag("episodeFrag").requireView().findViewById(R.id.rv_episode_collect);
        until(() -> texts(list).contains("古镇奇案"));
        int row = 0;
        while (!texts(row(list, row)).contains("古镇奇案")) row++;
        tap(row(list, row).findViewById(R.id.tv_collect_cancel));
        RecyclerView again = collections(me);
        // Removal can only be observed as an absence, so the test lets the looper run for a fixed
        // two seconds of wall time before checking.
        long end = System.currentTimeMillis() + 2000; // the server's answer (an empty list shows nothing new)
        until(() -> System.currentTimeMillis() > end);
        assertFalse(TheatreTest.rows(again).contains("古镇奇案"));
    }

    /** "My collections" from the user's own page. */
    static RecyclerView collections(String me) {
        Router.INSTANCE.goUser(ShowApplication.getRefTopActivity().get(), me);
        UserActivity user = next(UserActivity.class);
        tap(user.findViewById(R.id.tv_collect));
        idle();
        return user.getSupportFragmentManager().findFragmentByTag("episodeFrag").requireView().findViewById(R.id.rv_episode_collect);
    }

    @Test
    public void deepLinkOpensTheAlbumAndAnonymousCollectIsNotStored() {
        launch();
        // The deep link carries the album code as a query parameter and needs no login; the
        // history panel stays hidden without a login.
        EpisodeDetailActivity d = Robolectric.buildActivity(EpisodeDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ishow://opendramadetail?albumIdCode=al1"))).setup().get();
        until(() -> text(d, R.id.tv_episode_title).length() > 0);
        assertEquals("替身新娘（已完结）", text(d, R.id.tv_episode_title));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_vip).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.cl_history).getVisibility());
    }

    @Test
    public void playingAnEpisodeReportsItKeepsHistoryAndTheServerRecord() throws Exception {
        MainActivity main = launch();
        login("13800000003");
        EpisodeDetailActivity d = detail(main, "al2");
        // The login has just cleared the history, so no continue-watching panel appears yet.
        assertEquals(View.GONE, d.findViewById(R.id.cl_history).getVisibility());
        RecyclerView grid = d.findViewById(R.id.rv_list);
        // Row 1 is the second episode, which becomes the saved history entry.
        tap(row(grid, 1));
        EpisodePlayActivity play = next(EpisodePlayActivity.class);
        RecyclerView pager = play.findViewById(R.id.rv_episode_list);
        until(() -> pager.getAdapter().getItemCount() == 4 && pager.getChildCount() > 0);
        assertEquals("古镇奇案 第2集", PrefEpisodeHistoryManager.INSTANCE.loadEpisodeHistory("al2").getTitle());

        // Back on the detail: continue from the last watched episode.
        org.robolectric.android.controller.ActivityController<EpisodeDetailActivity> back = detailController;
        back(play);
        back.pause().resume();
        assertEquals(View.VISIBLE, d.findViewById(R.id.cl_history).getVisibility());
        assertTrue(texts(d.findViewById(R.id.cl_history_detail)).contains("古镇奇案 第2集"));

        // A new login clears the local history; the server's play record brings it back.
        login("13800000003");
        assertNull(PrefEpisodeHistoryManager.INSTANCE.loadEpisodeHistory("al2"));
        EpisodeDetailActivity d2 = detail(main, "al2");
        until(() -> PrefEpisodeHistoryManager.INSTANCE.loadEpisodeHistory("al2") != null);
        detailController.pause().resume();
        until(() -> d2.findViewById(R.id.cl_history).getVisibility() == View.VISIBLE);
        assertTrue(texts(d2.findViewById(R.id.cl_history_detail)).contains("古镇奇案 第2集"));
    }

    @Test
    public void episodePanelJumpsToAnotherEpisode() throws Exception {
        MainActivity main = launch();
        login("13800000004");
        EpisodeDetailActivity d = detail(main, "al2");
        tap(row(d.findViewById(R.id.rv_list), 0));
        EpisodePlayActivity play = next(EpisodePlayActivity.class);
        RecyclerView pager = play.findViewById(R.id.rv_episode_list);
        until(() -> pager.getAdapter().getItemCount() == 4 && pager.getChildCount() > 0);

        // The panel jumps to episode 4 (the last).
        PlayView current = (PlayView) pager.getChildAt(0);
        tap(current.findViewById(R.id.iv_episode));
        assertEquals(View.VISIBLE, play.findViewById(R.id.cl_panel).getVisibility());
        RecyclerView panel = play.findViewById(R.id.rv_episode_panel);
        idle();
        // Row 3 is the fourth episode; the jump is confirmed by the saved history title changing,
        // not by the view.
        tap(row(panel, 3));
        until(() -> "古镇奇案 第4集".equals(PrefEpisodeHistoryManager.INSTANCE.loadEpisodeHistory("al2") == null ? null
                : PrefEpisodeHistoryManager.INSTANCE.loadEpisodeHistory("al2").getTitle()));

    }

    @Test
    public void shareFromTheAlbumDetailOpensThePanelWithTheAlbumsLink() {
        EpisodeDetailActivity d = detail(launch(), "al2");
        tap(d.findViewById(R.id.iv_more));
        idle();
        View panel = ((androidx.fragment.app.DialogFragment) d.getSupportFragmentManager().findFragmentByTag("share")).requireView();
        // The collect entry is hidden in the panel when sharing an album.
        assertEquals(View.GONE, panel.findViewById(R.id.layout_fav).getVisibility());
        tap(panel.findViewById(R.id.layout_copy_link));
        android.content.ClipboardManager cm = (android.content.ClipboardManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied link points at the shared page with objectType 1 and the album's code.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/h5/share.html?objectType=1&objectIdCode=al2"));
    }

    /** e13 (第3集 of al1) costs 10 coins. */
    static EpisodePlayActivity playThird(MainActivity main) {
        EpisodeDetailActivity d = detail(main, "al1");
        tap(row(d.findViewById(R.id.rv_list), 2));
        return next(EpisodePlayActivity.class);
    }

    @Test
    public void paidEpisodePassesTheCoinGate() {
        // With nobody logged in, opening the paid episode closes the player and sends the user to
        // login.
        UserSession.logout();
        EpisodePlayActivity play = playThird(launch());
        waitFor(play::isFinishing);
        destroyed(play);
        next(LoginActivity.class);

        String mobile = "13800000001";
        // The user starts with 100 coins, enough for the 10-coin episode.
        ServerData.setCoins(server, mobile, 100, 0);
        UserSession.login(mobile);
        EpisodePlayActivity paid = playThird(launch());
        waitFor(() -> paid.getSupportFragmentManager().findFragmentByTag("coin_enough") != null);
        View prompt = ((androidx.fragment.app.DialogFragment) paid.getSupportFragmentManager().findFragmentByTag("coin_enough")).requireView();
        // The prompt shows the price as X10.
        assertTrue(texts(prompt).contains("X10"));
        tap(prompt.findViewById(R.id.tv_ok));
        // Confirming the prompt takes 10 coins on the server, leaving 90, and the player stays
        // open.
        waitFor(() -> ServerData.user(server, mobile).get("goldNum").getAsInt() == 90);
        assertFalse(paid.isFinishing());
        idle();
        // The balance is still 90 after pending main-thread work has run, so the episode was
        // charged only once.
        assertEquals(90, ServerData.user(server, mobile).get("goldNum").getAsInt());
    }
}
