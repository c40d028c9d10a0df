/*
 * Robolectric tests for the recommended crew list, the follow feed, and the user-page widgets,
 * each built directly on a launched MainActivity. Pages are shown with host(), which commits a
 * fragment over the activity content. Widgets are constructed in code and added to the content.
 * opened() consumes one started intent per call, so every tap that opens a page is followed by a
 * single opened() call in the same order. current() finds the page a ViewPager is scrolled to, and
 * other tests reuse these helpers, as the static import pattern shows.
 */
package com.pelvavo.ishow;

import static com.pelvavo.ishow.PhotoWallTest.dialog;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.main.feeds.FeedsFragment;
import com.pelvavo.ishow.ui.main.filmcrew.recommend.CrewListFragment;
import com.pelvavo.ishow.ui.main.filmcrew.recommend.widget.CrewPopupView;
import com.pelvavo.ishow.ui.user.ad.AdView;
import com.pelvavo.ishow.ui.user.gallery.GuestGalleryView;
import com.pelvavo.ishow.ui.user.recentcrew.CrewRecentView;
import com.pelvavo.ishow.ui.user.widget.FanChartView;
import com.pelvavo.ishow.ui.user.widget.HotChartView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ishowstub.server.ServerData;

public class CrewFeedsTest extends AppTest {
    /** Shows a tab page the way a tab host would: the fragment over MainActivity's content. */
    static View host(MainActivity main, Fragment page) {
        // commitNow runs the transaction synchronously, so requireView can return the page's view
        // at once.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.requireView();
    }

    /** The page the app last asked to open (the intent's extra). */
    static String opened(String extra) {
        // Each call takes the next intent from the application's started-activity queue, so calls
        // must match the order the app opened pages.
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(extra);
    }

    /** The shown page of a looping pager. */
    static View current(ViewPager pager) {
        // The wait covers an adapter with at least one page and a pager that is on screen, so the
        // child scan below sees laid-out pages.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0 && layout(pager).isShown());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's scroll offset; with
            // 360 px pages scrolled to 720, it is the child at left 720.
            if (page.getLeft() == pager.getScrollX()) return page;
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void recommendedCrewsCertifiedFirstWithNoticesAndSearch() {
        MainActivity main = launch();
        View page = host(main, CrewListFragment.Companion.newInstance());
        RecyclerView crews = page.findViewById(R.id.rv_crew);
        // The fixture's crews arrive asynchronously, and the test waits for both.
        waitFor(() -> crews.getAdapter().getItemCount() == 2);
        // The certified crew is expected first, before the uncertified one.
        View certified = row(crews, 0), other = row(crews, 1);
        assertTrue(texts(certified).containsAll(List.of("雨夜来客", "悬疑", "2", "2030-08-01", "浙江横店")));
        // The certified row shows its category in tv_category, and the other row in
        // tv_category_right.
        assertEquals(View.VISIBLE, certified.findViewById(R.id.tv_category).getVisibility());
        assertTrue(texts(other).containsAll(List.of("青春纪事", "拍摄地点： 北京", "拍摄周期：  15天")));
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_category_right).getVisibility());
        // The list shows this toast once the server has no more crews to page in.
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        tap(row(crews, 0));
        // A crew row opens the H5 crew page with the crew's code as query parameter.
        assertTrue(opened("url").endsWith("/h5/crew.html?filmCrewIdCode=fc1"));
        tap(page.findViewById(R.id.iv_search));
        assertTrue(opened("url").endsWith("/h5/searchIndex.html"));
        // The ticker rolls the server's latest notices.
        assertTrue(texts(current(page.findViewById(R.id.vp_notice))).contains("青春纪事剧组发布了新通告《招募群演》"));
    }

    @Test
    public void followFeedOpensVideosImagesAnnouncementsAndBanners() throws Exception {
        UserSession.login("13800000001");
        // Two image posts are seeded before launch: one by "u3" with two images, one by "u2" with
        // one.
        ServerData.addImageFeed(server, "u3", "片场花絮", "/media/cover.png", "/media/banner.png");
        ServerData.addImageFeed(server, "u2", "定妆照", "/media/cover.png");
        MainActivity main = launch();
        RecyclerView feeds = host(main, FeedsFragment.Companion.newInstance()).findViewById(R.id.rv_feeds);
        // banner, 定妆照, 片场花絮, 2 videos, the announcement, footer
        waitFor(() -> feeds.getAdapter().getItemCount() == 7);
        // A single-image post uses iv_pic_single and opens the "image_frag" viewer.
        tap(row(feeds, 1).findViewById(R.id.iv_pic_single));
        assertNotNull(dialog(main, "image_frag"));
        RecyclerView images = row(feeds, 2).findViewById(R.id.rv_images);
        // The multi-image post's inner list is filled asynchronously; it must hold both images.
        waitFor(() -> images.getAdapter().getItemCount() == 2);
        tap(row(images, 1));
        // Tapping an image of the multi-image post opens the list viewer holding both images.
        assertEquals(2, ((RecyclerView) dialog(main, "image_list_Frag").getView().findViewById(R.id.rv_image_list)).getAdapter().getItemCount());

        assertTrue(texts(row(feeds, 3)).contains("办公室里的反转"));
        tap(row(feeds, 3).findViewById(R.id.cl_feeds_video));
        // A video row opens the player with the video's code as the "videoIdCode" extra.
        assertEquals("v2", opened("videoIdCode"));
        assertTrue(texts(row(feeds, 5)).containsAll(List.of("招募女主角", "2030-12-31")));
        tap(row(feeds, 5).findViewById(R.id.tv_announce_enroll));
        // The announcement's enroll button opens its H5 detail page with the announce code.
        assertTrue(opened("url").endsWith("/h5/announceDetail.html?announceIdCode=an1"));

        // The banner row pages the crew banners; a tap opens its link.
        tap(current(row(feeds, 0).findViewById(R.id.vp_banner)).findViewById(R.id.iv_banner));
        // Only the H5 prefix is checked, since which banner is current is not fixed.
        assertTrue(opened("url").contains("/h5/"));
    }

    @Test
    public void userPageWidgetsShowRecentCrewsGalleryAdsFilterAndCharts() throws Exception {
        MainActivity main = launch();
        // A built attribute set is passed as a layout inflation would.
        CrewRecentView recent = new CrewRecentView(main, Robolectric.buildAttributeSet().build());
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(recent);
        // The user code is set before load(), which fetches that user's recent crews; show() makes
        // the view visible.
        recent.setUserIdCode("u1");
        recent.load();
        recent.show();
        RecyclerView crews = recent.findViewById(R.id.rv_crew_recent);
        // Both conditions are awaited, since visibility and the list's items can arrive at
        // different times.
        waitFor(() -> recent.getVisibility() == View.VISIBLE && crews.getAdapter().getItemCount() == 2);
        tap(row(crews, 1).findViewById(R.id.iv_crew_recent));
        assertTrue(opened("url").endsWith("/h5/crew.html?filmCrewIdCode=fc1"));

        // Another user's gallery, as a layout inflates it.
        GuestGalleryView gallery = new GuestGalleryView(main, Robolectric.buildAttributeSet().build());
        // onFinishInflate is protected on View, so reflection calls it, putting the code-built
        // view through the step a layout inflater runs after construction.
        java.lang.reflect.Method finish = View.class.getDeclaredMethod("onFinishInflate");
        finish.setAccessible(true);
        finish.invoke(gallery);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(gallery);
        gallery.load("u1");
        // The gallery shows a counter like "1/2" for the first of two photos; orElse("") keeps the
        // check false until such a text appears.
        waitFor(() -> "1/2".equals(texts(gallery).stream().filter(t -> t.contains("/")).findFirst().orElse("")));
        RecyclerView photos = gallery.findViewById(R.id.rv_guest_gallery);
        tap(row(photos, 0));
        assertEquals(2, ((RecyclerView) dialog(main, "image_list_Frag").getView().findViewById(R.id.rv_image_list)).getAdapter().getItemCount());

        // The user page's ad carousel keeps the banners placed there (locationList 2).
        AdView ad = new AdView(main);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(ad);
        View shown = current(ad.findViewById(R.id.vp_ad));
        // The current ad page holds exactly one text.
        assertEquals(List.of("雨夜来客剧组"), texts(shown));
        tap(shown);
        assertTrue(opened("url").endsWith("/h5/crew.html?filmCrewIdCode=fc1"));

        // The certified filter.
        CrewPopupView filter = new CrewPopupView(main);
        // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT: full width, natural
        // height.
        main.addContentView(filter, new android.view.ViewGroup.LayoutParams(-1, -2));
        // -1 marks that the listener has not fired, since valid flags here are 0 and 1.
        int[] picked = {-1};
        filter.setListener(flag -> picked[0] = flag);
        tap(filter.findViewById(R.id.tv_not_certified));
        assertEquals(0, picked[0]);
        tap(filter.findViewById(R.id.iv_certified));
        // Tapping the certified icon sets the flag to 1, read back through the getter instead of
        // the listener.
        assertEquals(1, filter.getFlag());

        // The charts draw their arcs.
        FanChartView fan = new FanChartView(main);
        fan.setValue(200000);
        // A value above the chart's maximum is clamped to the maximum.
        assertEquals(fan.getMaxValue(), fan.getValue());
        for (View chart : new View[]{fan, new HotChartView(main)}) {
            // Each chart gets a 200×200 layout before drawing; there are no asserts, so the loop
            // only requires that draw completes without throwing.
            chart.layout(0, 0, 200, 200);
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            chart.draw(new Canvas(bitmap));
        }
    }
}
