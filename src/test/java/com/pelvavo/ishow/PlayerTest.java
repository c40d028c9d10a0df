/*
 * Tests the video player page on the first page of the feed: liking needs a login and then toggles
 * both the shown count and the server's like, following the author updates the server and the
 * video bean, and the avatar moves the main pager. It also opens a video of the user's own that is
 * still under review from their works grid, deletes it from the review banner, and checks that the
 * server marks the row as deleted. firstPage reuses FeedTest's helpers to build the feed and get
 * its first page.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvavo.ishow.baselibrary.LoginManager;
import com.pelvavo.ishow.repository.remote.RepoShow;
import com.pelvavo.ishow.repository.remote.request.login.LoginRequest;
import com.pelvavo.ishow.repository.remote.request.login.VerifyCodeRequest;
import com.pelvavo.ishow.repository.remote.response.login.LoginResponse;
import com.pelvavo.ishow.repository.remote.response.login.VerifyCodeResponse;
import com.pelvavo.ishow.ui.login.LoginActivity;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.play.PlayView;
import com.pelvavo.ishow.ui.play.list.PlayListActivity;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.ui.user.works.UserWorksView;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import ishowstub.server.ServerData;

public class PlayerTest extends AppTest {
    static PlayView firstPage(MainActivity main) {
        RecyclerView rv = FeedTest.feed(main);
        PlayView view = FeedTest.page(rv, 0);
        // Advances the main looper by 3 seconds so the first page's scheduled work has run before
        // the test taps it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return view;
    }

    @Test
    public void likeNeedsLoginThenLikesAndUnlikes() {
        MainActivity main = launch();
        PlayView view = firstPage(main);
        tap(view.findViewById(R.id.btn_like));
        // Without a session, tapping like opens the login screen instead of liking.
        next(LoginActivity.class);

        // A new user: the seed's u2 already likes v1, so waiting for u2's like was met before the app's like arrived, and the unlike raced it.
        String me = UserSession.login("13900000091");
        String id = view.getVideoBean().getVideoIdCode();
        TextView count = view.findViewById(R.id.tv_like);
        // The baseline comes from the counter itself, so the check holds whatever the seeded like
        // count is.
        int before = Integer.parseInt(count.getText().toString());
        tap(view.findViewById(R.id.btn_like));
        // The count is read right after the tap with no wait, so the counter is expected to change
        // before the server answers.
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        waitFor(() -> ServerData.likes(server, me, id));
        tap(view.findViewById(R.id.btn_like));
        // Unliking brings the counter back to the baseline, and the server's like is then expected
        // to clear.
        assertEquals(String.valueOf(before), count.getText().toString());
        waitFor(() -> !ServerData.likes(server, me, id));
    }

    @Test
    public void followTheAuthorAndTapTheAvatar() {
        UserSession.login("13800000004");
        MainActivity main = launch();
        PlayView view = firstPage(main);
        String author = view.getVideoBean().getUserIdCode();
        // Precondition: in the seed, the account checked here does not yet follow this video's
        // author.
        assertFalse(ServerData.follows(server, "u4", author));
        tap(view.findViewById(R.id.rl_follow));
        // The plus icon hiding shows that the follow response has been applied to the page.
        waitFor(() -> view.findViewById(R.id.iv_follow_add).getVisibility() == android.view.View.GONE);
        assertTrue(ServerData.follows(server, "u4", author));
        assertTrue(view.getVideoBean().getHasFollowed());

        tap(view.findViewById(R.id.iv_avatar));
        shadowOf(Looper.getMainLooper()).idle();
        // The avatar does not open a new activity; it switches MainActivity's pager to index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void ownVideoInReviewDeletedFromItsBanner() {
        UserSession.login("13800000001");
        tap(launch().findViewById(R.id.cl_user));
        UserActivity me = next(UserActivity.class);
        // The works view is added after the user page loads, so the test polls until it exists and
        // then until its grid has rows.
        TheatreTest.until(() -> TheatreTest.find(me.getWindow().getDecorView(), UserWorksView.class) != null);
        RecyclerView grid = TheatreTest.find(me.getWindow().getDecorView(), UserWorksView.class).findViewById(R.id.recycler_view);
        TheatreTest.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        tap(row(grid, 0).findViewById(R.id.iv_work));

        RecyclerView pl = next(PlayListActivity.class).findViewById(R.id.rv_videos);
        TheatreTest.until(() -> PlayListTest.playing(pl) != null);
        PlayView view = PlayListTest.playing(pl);
        // The first work of this seeded user is v19, and it is still under review, which shows the
        // review banner.
        assertEquals("v19", view.getVideoBean().getVideoIdCode());
        assertEquals("您的视频正在审核中，请耐心等候", ((TextView) view.findViewById(R.id.tv_review_status)).getText().toString());
        tap(view.findViewById(R.id.iv_review_delete));
        // The delete is soft: the row stays in the videos table and gets a deleted flag set to
        // true.
        waitFor(() -> ServerData.rows(server, "videos").stream().anyMatch(v -> "v19".equals(v.get("videoIdCode").getAsString())
                && v.has("deleted") && v.get("deleted").getAsBoolean()));
    }
}
