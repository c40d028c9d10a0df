/*
 * Drives the home video feed under Robolectric and checks what the app reports to the stub server.
 * It covers ad exposure and click rows, play-time rows that survive a failed upload, the order of
 * unplayed videos on the next launch, and the offline list built from the player's media cache.
 * The static helpers reduce simulated time, swipes and reflection to short steps: swipeTo and
 * shown read the live RecyclerView, while adStat and stored scan the server tables the app writes.
 * FeedTest supplies feed and page, and LandscapeTest reuses swipeTo.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.baselibrary.SharedPrefHelper;
import com.pelvavo.ishow.repository.remote.response.VideoBean;
import com.pelvavo.ishow.ui.main.home.video.VideosAdapter;
import com.pelvavo.ishow.ui.play.PlayView;
import com.pelvavo.ishow.ui.play.horizontal.HorizontalPlayActivity;
import com.pelvavo.ishow.ui.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ishowstub.server.ServerData;

public class FeedStatsTest extends AppTest {
    /**
     * Advances the main looper's simulated clock by the given seconds and runs every task that
     * falls due, so timers and posted callbacks fire without real waiting.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static PlayView swipeTo(RecyclerView rv, int position) {
        // Each page fills the list's height, so the scroll distance is the page gap times that
        // height: from position 0 to 3 it scrolls three heights.
        int current = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
        rv.smoothScrollBy(0, rv.getHeight() * (position - current));
        // Two simulated seconds let the smooth scroll settle and playback move to the new page
        // before the view is looked up; the result is null if that position was not laid out.
        idle(2);
        return FeedTest.page(rv, position);
    }

    @SuppressWarnings("unchecked")
    static List<VideoBean> shown(RecyclerView rv) throws Exception {
        // The adapter's private list is read by reflection, so renaming the field breaks every
        // caller with NoSuchFieldException; copying into a new ArrayList keeps the snapshot fixed
        // when later pages are appended.
        Field f = VideosAdapter.class.getDeclaredField("list");
        f.setAccessible(true);
        return new ArrayList<>((List<VideoBean>) f.get(rv.getAdapter()));
    }

    static List<String> ids(List<VideoBean> list) {
        // Keeps only rows whose ad flag equals 0, which drops the feed ad, and returns their ids
        // in feed order.
        return list.stream().filter(v -> Integer.valueOf(0).equals(v.getAdFlag())).map(VideoBean::getVideoIdCode).collect(Collectors.toList());
    }

    static boolean adStat(String user, String type) {
        // True once the server holds a row for the feed ad, this user and this type; the test
        // below expects type 2 after a tap and type 1 after the ad is swiped away.
        return ServerData.rows(server, "adStats").stream().anyMatch(r -> "ad_feed".equals(r.get("adIdCode").getAsString())
                && user.equals(r.get("userIdCode").getAsString()) && type.equals(r.get("type").getAsString()));
    }

    @Test
    public void feedAdShowsItsLinkAndReportsExposureAndClick() {
        String me = UserSession.login("13900000301");
        RecyclerView rv = FeedTest.feed(launch());
        // Position 3 is where the seed's feed ad sits, as the next assertion checks.
        PlayView ad = swipeTo(rv, 3);
        assertEquals("ad_feed", ad.getVideoBean().getAdIdCode());
        waitFor(ad::isPlaying);
        // While the ad plays, its overlays show and the right-hand column is hidden.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.cl_ad).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.cl_ad_fullscreen).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.cl_right).getVisibility());

        tap(ad.findViewById(R.id.cl_ad_fullscreen));
        // getNextStartedActivity removes the intent the tap queued, so it has to be read right
        // after the tap.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/brand.html"));
        // The click row arrives asynchronously, so it is awaited rather than asserted.
        waitFor(() -> adStat(me, "2"));

        // Swiped away while it plays: the exposure is reported.
        assertFalse(adStat(me, "1"));
        swipeTo(rv, 4);
        waitFor(() -> adStat(me, "1"));
    }

    @Test
    public void playTimeFailedIsKeptAndSentWithTheNextReport() {
        String me = UserSession.login("13900000302");
        RecyclerView rv = FeedTest.feed(launch());
        PlayView first = FeedTest.page(rv, 0);
        String id = first.getVideoBean().getVideoIdCode();
        // The two idle periods give the first video measurable play time, which stored later
        // requires to be above zero.
        idle(3);
        waitFor(first::isPlaying);
        idle(3);

        // From here the stat upload fails until restore runs.
        Runnable restore = ServerData.failing(server, "stat_video");
        String next = swipeTo(rv, 1).getVideoBean().getVideoIdCode();
        // Leaving the first video tries to report it; after the failure its id is kept in the
        // video_play_list preference, read here as text.
        waitFor(() -> SharedPrefHelper.INSTANCE.getSharedPreference("video_play_list", "").toString().contains(id));
        assertFalse(stored(me, id));

        restore.run();
        idle(3);
        rv.scrollToPosition(2); // the second leaves the screen: its report goes through
        // The kept report counts as sent only once the server has it and the preference is back to
        // an empty JSON array.
        waitFor(() -> stored(me, id) && "[]".equals(SharedPrefHelper.INSTANCE.getSharedPreference("video_play_list", "")));
        // The second video's own report travels in the same round.
        assertTrue(stored(me, next));
    }

    static boolean stored(String user, String video) {
        // Matches only rows with playedTime above zero, so an empty report for the video does not
        // count.
        return ServerData.rows(server, "videoStats").stream().anyMatch(r -> video.equals(r.get("videoIdCode").getAsString())
                && user.equals(r.get("userIdCode").getAsString()) && r.get("playedTime").getAsInt() > 0);
    }

    @Test
    public void unplayedVideosOfTheLastRunComeFirst() throws Exception {
        UserSession.login("13900000303");
        RecyclerView rv = FeedTest.feed(launch());
        // These are the ids of the first page without the ad; the first of them is the one that
        // autoplays.
        List<String> page1 = ids(shown(rv));
        String played = page1.get(0);
        rv.scrollToPosition(8); // binding the third-last row loads the next page
        shadowOf(Looper.getMainLooper()).idle();
        // Eleven is one page of ten videos plus the ad, so a larger count means page two arrived.
        waitFor(() -> rv.getAdapter().getItemCount() > 11);
        List<String> all = ids(shown(rv));

        // The next run shows the videos it never played first, without asking the server.
        List<String> next = ids(shown(FeedTest.feed(launch())));
        assertFalse(next.contains(played));
        // Indices 1 to 3 of the first page must open the next run in the same order, right after
        // the dropped played video.
        assertEquals(page1.subList(1, 4), next.subList(0, 3));
        // The last unplayed video of page two still ends the list, so the leftovers of both pages
        // are kept.
        assertEquals(all.get(all.size() - 1), next.get(next.size() - 1));
    }

    @Test
    public void withoutNetworkTheCachedWatchedListShows() throws Exception {
        String second = ServerData.addFeedVideo(server, "缓存二");
        // The short pause keeps the two additions apart in time; the later one, first, is expected
        // at the top of the feed.
        Thread.sleep(5);
        String first = ServerData.addFeedVideo(server, "缓存一");
        for (var v : ServerData.table(server, "videos")) // the landscape media, which the full-screen player caches
            if (List.of(first, second).contains(v.get("videoIdCode").getAsString())) v.addProperty("videoPlayUrl", "/media/landscape.mp4");
        UserSession.login("13900000304");
        RecyclerView rv = FeedTest.feed(launch());
        PlayView view = FeedTest.page(rv, 0);
        assertEquals(first, view.getVideoBean().getVideoIdCode());
        idle(3);

        // Full screen: the landscape player keeps the media in its cache folder.
        waitFor(() -> view.findViewById(R.id.cl_fullscreen).getVisibility() == View.VISIBLE);
        tap(view.findViewById(R.id.cl_fullscreen));
        Robolectric.buildActivity(HorizontalPlayActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // This is the player's cache folder under external storage; the tx_cache.xml and
        // cache.json files in it are awaited below.
        File dir = new File(Environment.getExternalStorageDirectory(), ".binshuicache/.nomedia/txvodcache");
        waitFor(() -> new File(dir, "tx_cache.xml").exists());
        // The feed is swiped on to the second video before cache.json is awaited.
        assertEquals(second, swipeTo(rv, 1).getVideoBean().getVideoIdCode());
        waitFor(() -> new File(dir, "cache.json").exists());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next launch see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        RecyclerView offline = FeedTest.feed(launch());
        List<VideoBean> cached = shown(offline);
        assertTrue(ids(cached).contains(second));
        // Every offline entry plays from the cache folder; the trailing slash stops a sibling
        // folder that shares the prefix from matching.
        for (VideoBean v : cached) assertTrue(v.getVideoPlayUrl().startsWith(dir.getPath() + "/"));
    }
}
