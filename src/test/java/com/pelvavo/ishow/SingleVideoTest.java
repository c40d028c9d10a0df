/*
 * Opens single videos through Router.goSingleVideo and checks them after playView has waited for
 * the PlayView's video to bind. A plain video is fetched by id and plays. An interactive video
 * shows its branches near its end and moves on by itself to the first branch, which the server
 * then stores as the user's choice.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavo.ishow.repository.remote.response.VideoBean;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.play.PlayView;
import com.pelvavo.ishow.ui.play.single.PlayActivity;
import com.pelvavo.ishow.util.Router;

import org.junit.Test;

import java.time.Duration;

import ishowstub.server.ServerData;

/** Router.goSingleVideo: one video fetched by id and played; interactive videos' branches. */
public class SingleVideoTest extends AppTest {
    static PlayView playView(PlayActivity a) {
        PlayView pv = a.findViewById(R.id.play_view);
        // The bean is bound only once the fetch by id returns, so callers read the view after this
        // wait.
        waitFor(() -> pv.getVideoBean() != null);
        return pv;
    }

    @Test
    public void singleVideoIsFetchedByIdAndPlays() {
        MainActivity main = launch();
        Router.INSTANCE.goSingleVideo(main, "v2");
        PlayActivity play = next(PlayActivity.class);
        PlayView pv = playView(play);
        assertEquals("办公室里的反转", pv.getVideoBean().getTitle());
        // Two seconds on the looper's clock let playback start before the test waits for
        // isPlaying.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(pv::isPlaying);
        assertTrue(texts(pv).contains("办公室里的反转"));
        back(play);
    }

    @Test
    public void interactiveVideoOffersItsBranchesAndTheCountdownOpensTheFirst() {
        UserSession.login("13800000002");
        MainActivity main = launch();
        Router.INSTANCE.goSingleVideo(main, "iv1");
        PlayActivity first = next(PlayActivity.class);
        ViewGroup options = playView(first).findViewById(R.id.interact_options_view);
        // 3 s before the 15 s end the server's branches show; the countdown (run at once by Robolectric's animator) keeps the first.
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); return options.getVisibility() == View.VISIBLE; });
        assertEquals("去追她", ((TextView) options.getChildAt(0).findViewById(R.id.tv_interact_option)).getText().toString());
        assertEquals("放手", ((TextView) options.getChildAt(1).findViewById(R.id.tv_interact_option)).getText().toString());
        // The second option is already hidden, leaving only the first branch.
        assertEquals(View.INVISIBLE, options.getChildAt(1).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One more second ends the first video. Its screen closes and a new one opens on the
        // chosen branch, iv2.
        assertTrue(first.isFinishing());
        PlayActivity second = next(PlayActivity.class);
        assertEquals("iv2", ((VideoBean) second.getIntent().getSerializableExtra("videoBean")).getVideoIdCode());
        waitFor(() -> chose("iv2"));
    }

    static boolean chose(String video) {
        // True when any stored choice pairs user u2 with the given video id.
        return ServerData.rows(server, "choices").stream().anyMatch(c -> "u2".equals(c.get("userIdCode").getAsString()) && video.equals(c.get("videoIdCode").getAsString()));
    }
}
