/*
 * Covers three parts of the theatre tabs. A banner card of an interactive album opens its web
 * page. The topic head video toggles its sound and, at the end, leads to its album. Landscape play
 * moves on to the next episode by itself and hands its position back to the portrait screen. field
 * reads private state by reflection, player uses it to reach a view's TXVodPlayer, and shows
 * compares an ImageView's drawable with a resource.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.main.home.episode.detail.EpisodeDetailActivity;
import com.pelvavo.ishow.ui.main.home.topic.head.TopicHeadView;
import com.pelvavo.ishow.ui.play.horizontal.HorizontalPlayView;
import com.pelvavo.ishow.ui.web.WebViewActivity;
import com.tencent.rtmp.TXVodPlayer;

import ishowstub.server.ServerData;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The theatre banner's web link, the topic head video's sound and detail, landscape's next episode. */
public class TheatreRestTest extends AppTest {
    /** A private field of the app's object (the player stand-in has no getters the app would call). */
    static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, so a field declared in a
            // superclass is not found and the call ends in a RuntimeException.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }

    static TXVodPlayer player(Object view) { return ((com.pelvavo.ishow.bean.play.PlayerInfo) field(view, "playerInfo")).getTxVodPlayer(); }

    static boolean shows(ImageView v, int drawable) {
        // Drawables loaded from the same resource share one constant state, so equal states mean
        // the view shows that resource.
        return v.getDrawable().getConstantState().equals(RuntimeEnvironment.getApplication().getDrawable(drawable).getConstantState());
    }

    @Test
    public void bannerOfAnInteractiveAlbumOpensItsWebPage() {
        MainActivity main = launch();
        TheatreTest.page(main, 1);
        RecyclerView rv = main.findViewById(R.id.rv_mini);
        TheatreTest.until(() -> rv.getAdapter().getItemCount() == 4 && texts(main.findViewById(R.id.view_episode_group)).contains("新剧"));
        // Tapping group row 1 switches the banner to that group's albums.
        tap(row(main.findViewById(R.id.rv_episode_groups), 1).findViewById(R.id.tv_episode_group));
        RecyclerView banner = row(rv, 0).findViewById(R.id.rv_top_banner);
        TheatreTest.until(() -> banner.getChildCount() > 0 && texts(banner).toString().contains("【心动选择】"));
        View card = null;
        for (int i = 0; i < banner.getChildCount(); i++)
            if (texts(banner.getChildAt(i)).toString().startsWith("[【心动选择】")) card = banner.getChildAt(i);
        tap(card);
        // The expected URL is the host's interaction detail page, with album id al3 as its query.
        String link = System.getProperty("ishow.host") + "/h5/interactionDetail.html?albumIdCode=al3";
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals(link, web.getIntent().getStringExtra("url"));
        // Both the intent's url extra and the URL the WebView actually loaded must equal the link.
        assertEquals(link, org.robolectric.Shadows.shadowOf(WebBridgeTest.web(web)).getLastLoadedUrl());
    }

    @Test
    public void topicHeadVideoMutesUnmutesAndGoesToItsAlbumAtTheEnd() {
        MainActivity main = launch();
        RecyclerView rv = main.findViewById(R.id.rv_topic);
        // The list must have three rows with row 0 laid out; row 0 is the head view.
        TheatreTest.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3 && rv.getLayoutManager().findViewByPosition(0) != null);
        TopicHeadView head = (TopicHeadView) rv.getLayoutManager().findViewByPosition(0);
        // The user taps the 专题 tab in the top strip; the pager slides to the topic page.
        PlayScriptTest.tapTab(main, "专题");
        TXVodPlayer player = player(head);
        TheatreTest.until(player::isPlaying);
        assertEquals(System.getProperty("ishow.host") + "/media/video.mp4", field(player, "url"));
        ImageView sound = head.findViewById(R.id.iv_sound);
        // Sound starts on: the player is not muted and the icon shows sound_on. Each tap flips
        // both.
        assertEquals(false, field(player, "mute"));
        assertTrue(shows(sound, R.drawable.sound_on));

        tap(sound);
        assertEquals(true, field(player, "mute"));
        assertTrue(shows(sound, R.drawable.sound_off));
        tap(sound);
        assertEquals(false, field(player, "mute"));
        assertTrue(shows(sound, R.drawable.sound_on));

        // At the end "go detail" shows; it opens the topic's album.
        assertNotEquals(View.VISIBLE, head.findViewById(R.id.tv_go_detail).getVisibility());
        // The button appears only when the video ends, which the player's ended flag then
        // confirms.
        TheatreTest.until(() -> head.findViewById(R.id.tv_go_detail).getVisibility() == View.VISIBLE);
        assertEquals(true, field(player, "ended"));
        tap(head.findViewById(R.id.tv_go_detail));
        EpisodeDetailActivity detail = next(EpisodeDetailActivity.class);
        // The head video's album, al1, reaches the detail screen as its episode id.
        assertEquals("al1", detail.getIntent().getStringExtra("episodeIdCode"));
        EpisodeTest.until(() -> texts(detail.getWindow().getDecorView()).toString().contains("替身新娘"));
    }

    @Test
    public void landscapePlaysTheNextEpisodeByItselfAndSyncsItBack() throws Exception {
        List<JsonObject> videos = ServerData.table(server, "videos");
        for (JsonObject v : videos)
            if (v.get("videoIdCode").getAsString().matches("e2[34]")) v.addProperty("videoPlayUrl", "/media/landscape.mp4?" + v.get("videoIdCode").getAsString());
        try {
            // Passing 2 opens 第3集, and seeking to 12 s of its 15 s leaves about 3 s before it
            // ends.
            LandscapeTest.playEpisode("13800000007", 2).seek(12000f);
            HorizontalPlayView view = LandscapeTest.landscape();
            TXVodPlayer player = player(view);
            assertEquals("古镇奇案 第3集", view.getTitle());
            assertEquals(System.getProperty("ishow.host") + "/media/landscape.mp4?e23", field(player, "url"));
            // At the end of 第3集 (15 s) the screen binds and plays 第4集 itself.
            EpisodeTest.until(() -> "古镇奇案 第4集".equals(view.getTitle()));
            assertEquals(System.getProperty("ishow.host") + "/media/landscape.mp4?e24", field(player, "url"));
            // Waiting until 2 s into 第4集 gives a playback position to sync back.
            EpisodeTest.until(() -> view.getCurrentTimeMs() >= 2000);

            int ms = view.getCurrentTimeMs();
            // The controls hide 5 s after they last showed: the user taps the picture to bring them back.
            if (!view.findViewById(R.id.iv_back).isShown()) tap(view.findViewById(R.id.video_view));
            tap(view.findViewById(R.id.iv_back));
            assertTrue(LandscapeTest.land.get().isFinishing());
            LandscapeTest.episode.restart().start().resume();
            EpisodeTest.until(() -> "古镇奇案 第4集".equals(LandscapeTest.title()));
            // The portrait player resumes where landscape stopped. ms is in milliseconds while the
            // playback time is in seconds, with 0.6 s allowed.
            assertEquals(ms / 1000f, LandscapeTest.current().getPlayerInfo$main().getTxVodPlayer().getCurrentPlaybackTime(), 0.6f);
        } finally {
            for (JsonObject v : videos)
                if (v.get("videoIdCode").getAsString().matches("e2[34]")) v.addProperty("videoPlayUrl", "/media/video.mp4");
        }
    }
}
