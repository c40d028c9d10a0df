/*
 * Shared feed helpers and checks of the feed's basic behaviour: the first launch lists ten videos
 * and an ad, autoplays the first, moves playback on a swipe and appends the next page. The
 * unplayed-video store must also keep long multibyte titles whole. feed waits for the list to
 * fill, and page maps an adapter position to its PlayView.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.main.home.video.optimize.VideoNotPlayManager;
import com.pelvavo.ishow.ui.play.PlayView;

import org.junit.Test;

import java.time.Duration;

public class FeedTest extends AppTest {
    static RecyclerView feed(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.rv_videos);
        // Waits for both an attached adapter and at least one row, since the list fills only after
        // an asynchronous fetch.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    static PlayView page(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // Returns null when that position has no bound holder, for example off screen; otherwise
        // the row's root view is cast to PlayView.
        return h == null ? null : (PlayView) h.itemView;
    }

    @Test
    public void feedPlaysFirstVideoSwipesToNextAndLoadsNextPage() {
        RecyclerView rv = feed(launch());
        assertEquals(11, rv.getAdapter().getItemCount()); // 10 videos and the feed ad
        PlayView first = page(rv, 0);
        assertEquals("v1", first.getVideoBean().getVideoIdCode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(first::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The first video's clock has moved past zero after two more seconds of play.
        assertTrue(first.getCurrentTimeMs() > 0);

        rv.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PlayView second = page(rv, 1);
        assertTrue(second.isPlaying());
        // Only the page on screen plays; the previous one stops.
        assertFalse(first.isPlaying());

        rv.scrollToPosition(8);
        waitFor(() -> rv.getAdapter().getItemCount() > 11); // the next page is appended
    }

    @Test
    public void anUnplayedVideoOfATagIsKeptWithItsLongChineseTitleWhole() {
        UserSession.login("13800000001");
        com.pelvavo.ishow.repository.remote.response.VideoBean v = new com.pelvavo.ishow.repository.remote.response.VideoBean();
        v.setAdFlag(0);
        v.setVideoIdCode("n1");
        // 1024 is not a multiple of the 3-byte character size: 1024 = 3 × 341 + 1, so the first
        // read ends one byte into the 342nd character.
        v.setTitle("雨夜来客".repeat(1000)); // 12000 bytes of UTF-8: characters cross the file's 1024-byte reads
        java.util.ArrayList<com.pelvavo.ishow.repository.remote.response.VideoBean> seen = new java.util.ArrayList<>(java.util.List.of(v));
        VideoNotPlayManager.Companion.getInstance().addVideos(seen, "t9");
        assertEquals("雨夜来客".repeat(1000), VideoNotPlayManager.Companion.getInstance().loadVideos("t9").get(0).getTitle());
    }
}
