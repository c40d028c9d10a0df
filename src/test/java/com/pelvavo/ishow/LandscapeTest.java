/*
 * Plays album episodes and a landscape feed video full screen under Robolectric, checks the
 * position carried back to portrait, and checks the guide shown when the last episode ends. The
 * static fields carry state between helpers: playEpisode sets main and episode, current and title
 * read the episode pager, and landscape sets land, so playEpisode must run before current, title
 * or landscape. Activity lifecycles are driven by hand: the portrait controller is paused and
 * stopped when the landscape one starts, and restarted after back.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.main.home.toptab.TopTabHome;
import com.pelvavo.ishow.ui.main.home.episode.detail.EpisodeDetailActivity;
import com.pelvavo.ishow.ui.main.home.episode.play.EpisodePlayActivity;
import com.pelvavo.ishow.repository.remote.response.VideoBean;
import com.pelvavo.ishow.ui.play.PlayView;
import com.pelvavo.ishow.ui.play.horizontal.HorizontalPlayActivity;
import com.pelvavo.ishow.ui.play.horizontal.HorizontalPlayView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Landscape playback of a landscape feed video and an album's episodes, and the end guide (each seed episode lasts 15 s). */
public class LandscapeTest extends AppTest {
    /**
     * Set by playEpisode or a test, and read by the last test to check the home tab after the
     * player closes.
     */
    static MainActivity main;
    /**
     * Controller of the portrait episode player; the helpers ask it for its current activity,
     * which changes after recreate.
     */
    static ActivityController<EpisodePlayActivity> episode;

    /** Opens the album al2 at the given episode row, from the album detail, and waits for its pager. */
    static PlayView playEpisode(String mobile, int row) throws Exception {
        main = launch();
        EpisodeTest.login(mobile);
        // Goes through the album's detail page, as a user would, before tapping the chosen row;
        // rows count from 0.
        EpisodeDetailActivity d = EpisodeTest.detail(main, "al2");
        tap(row(d.findViewById(R.id.rv_list), row));
        // The tapped row only queues an intent; building the activity from that intent is what
        // opens the player.
        episode = Robolectric.buildActivity(EpisodePlayActivity.class, started()).setup();
        EpisodeTest.until(() -> current() != null);
        return current();
    }

    /**
     * Each call removes the next queued intent and returns null if none was started.
     */
    static Intent started() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }

    /** The page of the portrait pager that fills the screen. */
    static PlayView current() {
        RecyclerView pager = episode.get().findViewById(R.id.rv_episode_list);
        // The page whose top edge sits at 0 is the one filling the screen; in the middle of a
        // scroll none may, and the result is then null.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getTop() == 0) return (PlayView) pager.getChildAt(i);
        return null;
    }

    static String title() { return current() == null ? null : current().getVideoBean().getTitle(); }

    /** Full screen from the portrait page, offered once the player reports the landscape size: the portrait
     *  activity stops under the landscape one. */
    static HorizontalPlayView landscape() {
        // The full-screen control appears only once the player knows the video's landscape size,
        // hence the wait.
        EpisodeTest.until(() -> current().findViewById(R.id.cl_fullscreen).getVisibility() == View.VISIBLE);
        tap(current().findViewById(R.id.cl_fullscreen));
        // The portrait activity is paused and stopped by hand, as the system would do when the
        // landscape activity covers it, since Robolectric does not do this on its own.
        episode.pause().stop();
        land = Robolectric.buildActivity(HorizontalPlayActivity.class, started()).setup();
        return land.get().findViewById(R.id.horizontal_play_view);
    }

    /**
     * Controller of the landscape player, set by landscape and used to check that back finishes
     * it.
     */
    static ActivityController<HorizontalPlayActivity> land;

    @Test
    public void landscapeSyncsThePositionBack() throws Exception {
        // Row 2 is the third episode; seeking to 0 makes the position count from the beginning.
        playEpisode("13800000005", 2).seek(0f);
        HorizontalPlayView view = landscape();
        // Waits for at least two seconds of landscape play, so the position carried back is
        // clearly above zero.
        EpisodeTest.until(() -> view.getCurrentTimeMs() >= 2000);
        int ms = view.getCurrentTimeMs();
        tap(view.findViewById(R.id.iv_back));
        assertTrue(land.get().isFinishing());
        episode.restart().start().resume();
        assertEquals("古镇奇案 第3集", title());
        // Compares in seconds: 2300 ms becomes 2.3 s, and any portrait position from 1.7 s to 2.9
        // s passes.
        assertEquals(ms / 1000f, current().getPlayerInfo$main().getTxVodPlayer().getCurrentPlaybackTime(), 0.6f);
    }

    @Test
    public void feedOffersFullScreenForTheLandscapeVideoOnlyAndBackReturnsToIt() throws Exception {
        main = launch();
        RecyclerView rv = FeedTest.feed(main);
        PlayView portrait = FeedTest.page(rv, 0);
        EpisodeTest.until(portrait::isPlaying);
        // The first seed video is portrait, so no full-screen control is offered.
        assertEquals(View.GONE, portrait.findViewById(R.id.cl_fullscreen).getVisibility());

        int at = 1; // swiped on to the seed's landscape video
        while (!"v2".equals(FeedStatsTest.swipeTo(rv, at).getVideoBean().getVideoIdCode())) at++;
        PlayView wide = FeedTest.page(rv, at);
        EpisodeTest.until(() -> wide.findViewById(R.id.cl_fullscreen).getVisibility() == View.VISIBLE);
        tap(wide.findViewById(R.id.cl_fullscreen));
        HorizontalPlayActivity full = next(HorizontalPlayActivity.class);
        // The controller that launched main is looked up so its lifecycle can follow the landscape
        // activity covering it.
        ActivityController<?> home = controllers.get(main);
        home.pause().stop();
        // The landscape activity receives the feed's video list as a serializable extra, starting
        // with the tapped video.
        assertEquals("v2", ((List<VideoBean>) full.getIntent().getSerializableExtra("videoList")).get(0).getVideoIdCode());
        HorizontalPlayView view = full.findViewById(R.id.horizontal_play_view);
        EpisodeTest.until(() -> view.getCurrentTimeMs() > 0);
        // The portrait page pauses while the landscape one plays.
        assertFalse(wide.isPlaying());

        back(full);
        home.restart().resume();
        EpisodeTest.until(wide::isPlaying);
        // The same PlayView instance is still bound at that position, so returning did not rebuild
        // the feed page.
        assertSame(wide, FeedTest.page(rv, at));
    }

    @Test
    public void lastEpisodeEndsInTheGuideWithRecommendationsReplayAndTheatre() throws Exception {
        // Row 3 is the album's last episode; at 15 s per episode, the end guide follows shortly.
        playEpisode("13800000006", 3);
        // The guide is found by its fragment tag, spelled exactly as the app registers it.
        EpisodeTest.until(() -> episode.get().getSupportFragmentManager().findFragmentByTag("PlayGUideFrag") != null);
        DialogFragment guide = (DialogFragment) episode.get().getSupportFragmentManager().findFragmentByTag("PlayGUideFrag");
        RecyclerView recommended = guide.requireView().findViewById(R.id.rv_episode_recommend);
        // Recommendations load after the guide opens, so their count is awaited.
        EpisodeTest.until(() -> recommended.getAdapter().getItemCount() == 3);
        assertEquals(List.of("替身新娘", "校园恋曲", "心动选择"), TheatreTest.rows(recommended));

        // Replay closes the guide and plays the last episode again.
        tap(guide.requireView().findViewById(R.id.tv_replay));
        EpisodeTest.until(() -> current().getPlayerInfo$main().getTxVodPlayer().isPlaying());
        assertNull(episode.get().getSupportFragmentManager().findFragmentByTag("PlayGUideFrag"));

        // At the end again, "go to the theatre" closes the player and the home page shows the theatre tab.
        EpisodeTest.until(() -> episode.get().getSupportFragmentManager().findFragmentByTag("PlayGUideFrag") != null);
        // Turned with the guide open, it comes back with its recommendations.
        episode.recreate();
        // recreate builds a new activity and the fragment manager restores the guide, so the guide
        // is looked up again and its view and recommendations are awaited anew.
        DialogFragment again = (DialogFragment) episode.get().getSupportFragmentManager().findFragmentByTag("PlayGUideFrag");
        EpisodeTest.until(() -> again.getView() != null
                && ((RecyclerView) again.requireView().findViewById(R.id.rv_episode_recommend)).getAdapter().getItemCount() == 3);
        tap(again.requireView().findViewById(R.id.tv_go_theater));
        assertTrue(episode.get().isFinishing());
        TopTabHome top = main.findViewById(R.id.top_tab_home);
        // The home pager must land on the position of tab type 1; the cast unboxes that position
        // so both sides compare as int.
        assertEquals((int) top.getPositionByTabType(1), ((ViewPager) main.findViewById(R.id.vp_home)).getCurrentItem());
    }
}
