/*
 * Robolectric tests drive the home page's mini theatre, the episode index and the topic page
 * against the stub server. Each test launches MainActivity, switches pages with page(), polls with
 * until() until the server's answer is laid out, and reads row texts with rows() or names(). It
 * then taps a view and checks the intent of the activity that starts next. The server's tables,
 * the chosen episode group and TopicFragment's sound flag outlive a test, so tests either restore
 * what they change or assert relative to the current value.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvavo.ishow.ui.login.LoginActivity;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.main.home.episode.detail.EpisodeDetailActivity;
import com.pelvavo.ishow.ui.main.home.episode.play.EpisodePlayActivity;
import com.pelvavo.ishow.ui.main.home.toptab.TopTabHome;
import com.pelvavo.ishow.ui.main.home.topic.TopicFragment;
import com.pelvavo.ishow.ui.main.home.topic.widget.TopicClassView;
import com.pelvavo.ishow.ui.main.index.IndexActivity;
import com.pelvavo.ishow.ui.play.list.PlayListActivity;
import com.pelvavo.ishow.ui.web.WebViewActivity;

import ishowstub.server.ServerData;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Mini theatre (home tab 1), the episode index and topics (home tab 4). */
public class TheatreTest extends AppTest {
    /** Waits like waitFor, letting the looper clock run so that frames (layout) happen. */
    static void until(BooleanSupplier c) {
        // Each poll advances the paused main looper by 50 ms of virtual time before testing c, so
        // delayed callbacks, network results and layout frames can run between checks.
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); return c.getAsBoolean(); });
    }

    /** The texts of all rows (each scrolled into view). */
    static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Counts from the adapter rather than from the attached children, so rows off screen are
        // included; texts are concatenated in adapter order, and an empty adapter gives an empty
        // list.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.addAll(texts(row(rv, i)));
        return out;
    }

    /**
     * tabType is mapped to a strip position and then to the tab's name, which is what gets tapped;
     * callers ignore the returned pager.
     */
    static View page(MainActivity main, int tabType) {
        TopTabHome top = main.findViewById(R.id.top_tab_home);
        // Swiping is off while there is a topic page: the user taps the page's tab in the strip.
        PlayScriptTest.tapTab(main, top.getTabBeanList().get(top.getPositionByTabType(tabType)).getTabName());
        return main.findViewById(R.id.vp_home);
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, children in index order: the root itself wins if it matches, otherwise the
        // first match found; returns null when nothing matches, which callers here do not check.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    @Test
    public void miniTheatreShowsGroupsAlbumsBannerAndOpensAlbumOrEpisode() {
        MainActivity main = launch();
        page(main, 1);
        RecyclerView rv = main.findViewById(R.id.rv_mini);
        // Waits for both the album list (four rows) and the group strip, which load separately,
        // before any row is read.
        until(() -> rv.getAdapter().getItemCount() == 4 && texts(main.findViewById(R.id.view_episode_group)).contains("新剧"));
        List<String> shown = rows(rv);
        // The row texts are the failure message, so a mismatch shows what was actually listed.
        assertTrue(shown.toString(), shown.containsAll(List.of("【替身新娘】", "【古镇奇案】", "古镇奇案 第1集", "第1集", "全5集", "更新至第4集")));
        assertFalse(shown.contains("【心动选择】"));

        // The banner: the group's albums by heat, with the first album's latest episodes.
        RecyclerView banner = row(rv, 0).findViewById(R.id.rv_top_banner);
        // The nested banner list gets children only after a layout pass, hence the wait.
        until(() -> banner.getChildCount() > 0);
        assertTrue(texts(banner.getChildAt(0)).get(0).startsWith("【替身新娘】"));
        tap(banner.getChildAt(0));
        assertEquals("al1", next(EpisodeDetailActivity.class).getIntent().getStringExtra("episodeIdCode"));

        // The second group lists its own albums.
        RecyclerView groups = main.findViewById(R.id.rv_episode_groups);
        // Choosing a group reloads the mini list in place, so the same rv is polled for the new
        // albums.
        tap(row(groups, 1).findViewById(R.id.tv_episode_group));
        until(() -> rows(rv).contains("【心动选择】"));
        assertFalse(rows(rv).contains("【古镇奇案】"));

        // An interactive album card opens its H5 page; an ordinary one the album detail; an episode the player.
        tap(row(rv, 1).findViewById(R.id.iv_cover));
        assertTrue(next(WebViewActivity.class).getIntent().toUri(0).contains("interactionDetail"));
        tap(row(rv, 2).findViewById(R.id.iv_cover));
        assertEquals("al4", next(EpisodeDetailActivity.class).getIntent().getStringExtra("episodeIdCode"));
        tap(row(rv, 2).findViewById(R.id.cv_top_2));
        EpisodePlayActivity play = next(EpisodePlayActivity.class);
        assertEquals("al4", play.getIntent().getStringExtra("episodeIdCode"));
        assertEquals(1, play.getIntent().getIntExtra("index", -1));
        back(play);
    }

    @Test
    public void lockedInteractiveAlbumAsksALoggedOutUserToLogInFirst() {
        // The seed album is changed in place in the server table, so the finally block must undo
        // it for later tests.
        com.google.gson.JsonObject al3 = ServerData.table(server, "albums").stream().filter(a -> "al3".equals(a.get("albumIdCode").getAsString())).findFirst().get();
        al3.addProperty("interactionLocked", true);
        try {
            // Logged out first, so tapping the locked card leads to LoginActivity instead of the
            // H5 page.
            UserSession.logout();
            MainActivity main = launch();
            page(main, 1);
            RecyclerView rv = main.findViewById(R.id.rv_mini);
            until(() -> rv.getAdapter().getItemCount() == 4 && texts(main.findViewById(R.id.view_episode_group)).contains("新剧"));
            RecyclerView groups = main.findViewById(R.id.rv_episode_groups);
            tap(row(groups, 1).findViewById(R.id.tv_episode_group));
            until(() -> rows(rv).contains("【心动选择】"));
            tap(row(rv, 1).findViewById(R.id.cv_top_1));
            next(LoginActivity.class);
            UserSession.login("13800000002");
            // Same card after login: the lock no longer stops it.
            tap(row(rv, 1).findViewById(R.id.cv_top_1));
            assertTrue(next(WebViewActivity.class).getIntent().toUri(0).contains("interactionDetail"));
            // The chosen group outlives the page; back to the first for the other tests.
            tap(row(groups, 0).findViewById(R.id.tv_episode_group));
            until(() -> rows(rv).contains("【古镇奇案】"));
        } finally {
            al3.remove("interactionLocked");
        }
    }

    @Test
    public void indexFiltersBySortTypeAndVipAndOpensAnAlbum() {
        MainActivity main = launch();
        tap(main.findViewById(R.id.iv_index));
        IndexActivity index = next(IndexActivity.class);
        RecyclerView rv = index.findViewById(R.id.rv_list);
        // Six adapter items, of which names() keeps the four album titles that start with 【.
        until(() -> rv.getAdapter().getItemCount() == 6 && texts(index.findViewById(R.id.flow_tags)).containsAll(List.of("都市", "悬疑", "互动")));
        // Newest first; the unpublished album is not listed.
        assertEquals(List.of("【 校园恋曲】", "【 心动选择】", "【 古镇奇案】", "【 替身新娘】"), names(rv));

        tap(index.findViewById(R.id.tv_vip_is));
        // The VIP filter leaves four items, two of them titles.
        until(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals(List.of("【 校园恋曲】", "【 替身新娘】"), names(rv));

        // Hottest first, VIP, then type 都市: the most played album first (each answer awaited before the next tap).
        tap(index.findViewById(R.id.tv_status_largest));
        until(() -> names(rv).equals(List.of("【 替身新娘】", "【 校园恋曲】")));
        ViewGroup tags = index.findViewById(R.id.flow_tags);
        // Taps every tag whose texts contain "都市"; the loop keeps going after a match.
        for (int i = 0; i < tags.getChildCount(); i++)
            if (texts(tags.getChildAt(i)).contains("都市")) tap(tags.getChildAt(i));
        until(() -> names(rv).equals(List.of("【 替身新娘】", "【 校园恋曲】")));

        // 都市 and free: none.
        tap(index.findViewById(R.id.tv_vip_not));
        // No album is both 都市 and free, so the empty view is the signal that the answer arrived.
        until(() -> index.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);

        tap(index.findViewById(R.id.tv_type_all));
        // Compared as sets, since the order of this result is not asserted.
        until(() -> index.findViewById(R.id.tv_no_data).getVisibility() == View.GONE
                && new java.util.HashSet<>(names(rv)).equals(java.util.Set.of("【 古镇奇案】", "【 心动选择】")));
        // A title's adapter position is its names() index plus one, as one non-title row comes
        // first. The two albums sit at positions 1 and 2, so 3 - ordinary is the other one: if
        // 古镇奇案 is names[0], ordinary is 1 and the other is 2.
        int ordinary = names(rv).indexOf("【 古镇奇案】") + 1;
        tap(row(rv, ordinary));
        assertEquals("al2", next(EpisodeDetailActivity.class).getIntent().getStringExtra("episodeIdCode"));
        tap(row(rv, 3 - ordinary));
        assertTrue(next(WebViewActivity.class).getIntent().toUri(0).contains("interactionDetail"));
        back(index);
    }

    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Keeps only texts that start with 【, the album titles, in row order.
        for (String t : rows(rv)) if (t.startsWith("【")) out.add(t);
        return out;
    }

    @Test
    public void topicShowsHeadVideoWithSoundToggleAndRowsThatOpenThePlayList() {
        MainActivity main = launch();
        page(main, 4);
        RecyclerView rv = main.findViewById(R.id.rv_topic);
        // The adapter is checked for null because the topic list may not have one until its data
        // arrives.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        assertTrue(rows(rv).toString(), rows(rv).containsAll(List.of("精选短剧与热门短视频", "热门推荐", "新人佳作")));

        View head = row(rv, 0);
        // The flag is static and outlives tests, so the toggle is checked against whatever it was,
        // not a fixed value.
        boolean sound = TopicFragment.Companion.getSoundOn();
        tap(head.findViewById(R.id.iv_sound));
        assertEquals(!sound, TopicFragment.Companion.getSoundOn());
        // "查看详情" shows when the head video ends.
        until(() -> head.findViewById(R.id.tv_go_detail).getVisibility() == View.VISIBLE);
        tap(head.findViewById(R.id.tv_go_detail));
        assertEquals("al1", next(EpisodeDetailActivity.class).getIntent().getStringExtra("episodeIdCode"));

        // TopicClassView sits at some depth inside row 2, so a tree search finds it before its
        // list is taken.
        RecyclerView videos = find(row(rv, 2), TopicClassView.class).findViewById(R.id.rv_list);
        tap(row(videos, 1));
        // The started intent is read directly; PlayListActivity is never built, only its target
        // class and extra are checked.
        android.content.Intent list = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("v5", list.getStringExtra("videoIdCode"));
    }
}
