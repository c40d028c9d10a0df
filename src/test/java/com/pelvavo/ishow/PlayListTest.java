/*
 * Tests the vertical play list activity opened from a topic row and from a user's works grid:
 * which page plays first, how many play at once, and how more pages load. playing and playingCount
 * scan only the children the RecyclerView holds and cast each to PlayView, so they see attached
 * pages, not the whole adapter. Each test adds videos on the stub server so that the list spans
 * more than one page.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.main.home.topic.widget.TopicClassView;
import com.pelvavo.ishow.ui.play.PlayView;
import com.pelvavo.ishow.ui.play.list.PlayListActivity;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.ui.user.works.UserWorksView;
import com.pelvavo.ishow.util.Router;

import org.junit.Test;

import ishowstub.server.ServerData;

/** The vertical play list, opened from a topic row (user variant) and from a user's works (rest variant). */
public class PlayListTest extends AppTest {
    static PlayView playing(RecyclerView rv) {
        // Returns the first attached child that reports playing, or null if none does.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (((PlayView) rv.getChildAt(i)).isPlaying()) return (PlayView) rv.getChildAt(i);
        return null;
    }

    static int playingCount(RecyclerView rv) {
        int n = 0;
        // After the list settles this should be 1, since only one page may play at a time.
        for (int i = 0; i < rv.getChildCount(); i++) if (((PlayView) rv.getChildAt(i)).isPlaying()) n++;
        return n;
    }

    @Test
    public void topicRowOpensTheAuthorsListAtTheTappedVideoPagingUntilFound() {
        // The 22 extra videos by u1 push v5 past the first page.
        for (int n = 0; n < 22; n++) ServerData.addVideo(server, "u1", "新作" + n);
        MainActivity main = launch();
        TheatreTest.page(main, 4);
        RecyclerView rv = main.findViewById(R.id.rv_topic);
        TheatreTest.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        // Row 2 of the topic list holds a horizontal list of that author's videos, and its second
        // item is tapped.
        RecyclerView videos = TheatreTest.find(row(rv, 2), TopicClassView.class).findViewById(R.id.rv_list);
        tap(row(videos, 1));

        PlayListActivity list = next(PlayListActivity.class);
        RecyclerView pl = list.findViewById(R.id.rv_videos);
        TheatreTest.until(() -> playing(pl) != null && "v5".equals(playing(pl).getVideoBean().getVideoIdCode()));
        // More than 20 items shows that another page was fetched before v5 was found.
        assertTrue(pl.getAdapter().getItemCount() > 20); // the second page was loaded to find it
        back(list);
    }

    @Test
    public void worksGridOpensTheListAtTheTappedVideoAndPagesTheRestUrl() {
        for (int n = 0; n < 45; n++) ServerData.addVideo(server, "u3", "作品" + n); // 50 in all
        MainActivity main = launch();
        Router.INSTANCE.goUser(main, "u3", 2);
        UserActivity user = next(UserActivity.class);
        TheatreTest.until(() -> TheatreTest.find(user.getWindow().getDecorView(), UserWorksView.class) != null);
        RecyclerView grid = TheatreTest.find(user.getWindow().getDecorView(), UserWorksView.class).findViewById(R.id.recycler_view);
        TheatreTest.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 20);
        tap(row(grid, 1).findViewById(R.id.iv_work));

        PlayListActivity list = next(PlayListActivity.class);
        RecyclerView pl = list.findViewById(R.id.rv_videos);
        TheatreTest.until(() -> playing(pl) != null);
        // The tapped grid position 1 becomes the playing adapter position 1.
        assertEquals(1, pl.getChildAdapterPosition(playing(pl)));
        // Half a swipe shows the next video waiting; once the list settles on it, it plays alone.
        pl.scrollBy(0, pl.getHeight() / 2);
        FeedStatsTest.idle(2);
        assertEquals(1, playingCount(pl));
        // The second half-page is scrolled smoothly, so the list settles on position 2, which must
        // then play alone.
        pl.smoothScrollBy(0, pl.getHeight() / 2);
        TheatreTest.until(() -> playing(pl) != null && pl.getChildAdapterPosition(playing(pl)) == 2);
        assertEquals(1, playingCount(pl));
        // Each time the third from the end shows, the next page of the rest url is appended, up to all 50.
        TheatreTest.until(() -> row(pl, pl.getAdapter().getItemCount() - 3) != null && pl.getAdapter().getItemCount() == 50);
    }
}
