package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.repository.remote.response.VideoBean;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.main.home.toptab.TopTabHome;
import com.pelvavo.ishow.ui.play.PlayView;
import com.pelvavo.ishow.ui.play.list.PlayListActivity;
import com.pelvavo.ishow.ui.play.single.PlayActivity;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.ui.user.works.UserWorksView;
import com.pelvavo.ishow.util.Router;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BiPredicate;

import ishowstub.server.ServerData;

/** Outfits and goods on a feed video, a branch tapped before the countdown ends, deleting one's own rejected video. */
public class OutfitGoodsTest extends AppTest {
    static final String CLOTHES = "{typeMode:'composite',typeList:["
            + "{type:1,typeName:'上衣',typeItemList:[{typeItemIdCode:'a1',title:'白衬衫'},{typeItemIdCode:'a2',title:'黑夹克'}]},"
            + "{type:2,typeName:'下装',typeItemList:[{typeItemIdCode:'b1',title:'牛仔裤'},{typeItemIdCode:'b2',title:'西裤'}]}],"
            + "typeItemVideoList:[" + look("a1,b1") + "," + look("a2,b1") + "," + look("a2,b2") + "]}";

    static String look(String key) {
        return "{typeItemKey:'" + key + "',typeItemVideo:{videoPlayUrl:'/media/video.mp4?look=" + key + "'}}";
    }

    @Before
    public void freshProcess() {
        // A new process starts on tab index 0; the companion keeps the last test's index in this JVM, and the feed only plays when it is the shown tab.
        TopTabHome.Companion.setIndex(0);
    }

    static boolean highlighted(RecyclerView rv, int pos) {
        return row(rv, pos).getBackground() != null
                && shadowOf(row(rv, pos).getBackground()).getCreatedFromResId() == R.drawable.clothes_item_bg;
    }

    @Test
    public void clothesPanelPlaysTheVariantOfTheChosenItems() {
        ServerData.setClothes(server, "v1", CLOTHES);
        UserSession.login("13800000003");
        PlayView view = PlayerTest.firstPage(launch());
        assertEquals("v1", view.getVideoBean().getVideoIdCode());
        tap(view.findViewById(R.id.iv_clothes));
        RecyclerView tops = view.findViewById(R.id.clothes_panel_left).findViewById(R.id.rv_clothes);
        RecyclerView bottoms = view.findViewById(R.id.clothes_panel_right).findViewById(R.id.rv_clothes);
        TheatreTest.until(() -> texts(view.findViewById(R.id.clothes_panel_left)).containsAll(Arrays.asList("上衣", "白衬衫", "黑夹克")));
        assertTrue(texts(view.findViewById(R.id.clothes_panel_right)).containsAll(Arrays.asList("下装", "牛仔裤", "西裤")));
        assertEquals(View.GONE, view.findViewById(R.id.btn_like).getVisibility());

        // 黑夹克 with the first bottom that has a variant (牛仔裤).
        tap(row(tops, 1));
        assertTrue(view.getPlayerInfo$main().getPlayUrl().endsWith("look=a2,b1"));
        TheatreTest.until(() -> highlighted(tops, 1) && highlighted(bottoms, 0));
        waitFor(view::isPlaying);
        // 西裤: "a1,b2" has no video, so the top moves on to 黑夹克.
        tap(row(bottoms, 1));
        assertTrue(view.getPlayerInfo$main().getPlayUrl().endsWith("look=a2,b2"));
        TheatreTest.until(() -> highlighted(tops, 1) && highlighted(bottoms, 1) && !highlighted(bottoms, 0));
        waitFor(view::isPlaying);

        // The panel bound again, as a reused page is for another video: it shows that video's items, none highlighted.
        VideoBean.ClothesBean.ClothesType hats = new VideoBean.ClothesBean.ClothesType();
        hats.setType(3);
        hats.setTypeName("配饰");
        hats.setTypeItemList(new java.util.ArrayList<>());
        for (String title : new String[]{"帽子", "围巾", "手套"}) {
            VideoBean.ClothesBean.ClothesType.TypeItemBean item = new VideoBean.ClothesBean.ClothesType.TypeItemBean();
            item.setTypeItemIdCode("c" + title);
            item.setTitle(title);
            hats.getTypeItemList().add(item);
        }
        ((com.pelvavo.ishow.ui.play.clothes.ClothesPanel) view.findViewById(R.id.clothes_panel_left)).bind(hats, "composite");
        TheatreTest.until(() -> texts(row(tops, 2)).contains("手套"));
        assertEquals("围巾", ((TextView) row(tops, 1).findViewById(R.id.tv_clothes_video)).getText().toString());
        assertFalse(highlighted(tops, 1));
    }

    /** Clicks and exposures the server counted for g1 on v1. */
    static int[] counts() {
        return ServerData.rows(server, "merchandiseStats").stream().filter(r -> "g1/v1".equals(r.get("key").getAsString()))
                .map(r -> new int[]{r.get("clicks").getAsInt(), r.get("exposures").getAsInt()}).findFirst().orElse(new int[]{0, 0});
    }

    @Test
    public void goodsShowOnSaleOpenAsListAndBuyInTaobaoOrOnTheWeb() {
        UserSession.login("13800000004");
        int[] base = counts(); // other tests' feeds show v1 too
        BiPredicate<Integer, Integer> counted = (clicks, exposures) -> counts()[0] - base[0] == clicks && counts()[1] - base[1] == exposures;
        PlayView view = PlayerTest.firstPage(launch());
        assertEquals("v1", view.getVideoBean().getVideoIdCode());
        View onSale = view.findViewById(R.id.cl_on_sale);
        // g1 is on sale from 2 s to 8 s of v1.
        TheatreTest.until(() -> onSale.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("剧中同款连衣裙", "199.00"), texts(onSale).subList(0, 2));
        waitFor(() -> counted.test(0, 1));

        // No Taobao app: the web page.
        tap(view.findViewById(R.id.tv_on_sale_buy));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(web.getDataString().matches("http://localhost:\\d+/h5/goods.html\\?merchandiseIdCode=g1"));
        waitFor(() -> counted.test(1, 1));

        tap(view.findViewById(R.id.iv_merchandise_expand));
        assertEquals(View.VISIBLE, view.findViewById(R.id.cl_merchandise_list).getVisibility());
        RecyclerView list = view.findViewById(R.id.rv_merchandise_list);
        assertEquals(Arrays.asList("1", "《替身新娘》女主同款", "199.00", "去购买"), texts(row(list, 0)));
        waitFor(() -> counted.test(1, 2));

        // With the Taobao app installed the goods open in it.
        ComponentName taobao = new ComponentName("com.taobao.taobao", "com.taobao.tao.TBMainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(taobao);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("taobao");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(taobao, filter);
        tap(row(list, 0).findViewById(R.id.tv_merchandise_buy));
        Intent app = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(app.getDataString().matches("taobao://localhost:\\d+/h5/goods.html\\?merchandiseIdCode=g1"));
        waitFor(() -> counted.test(2, 2));

        // Bound again, as a reused page is for a video with no goods listed: opened and closed before its time
        // moves on, it shows none of the last video's goods.
        com.pelvavo.ishow.ui.play.merchandise.MerchandiseView goods = view.findViewById(R.id.merchandise_view);
        goods.bind("空", "v9", new java.util.ArrayList<>());
        tap(view.findViewById(R.id.iv_merchandise_expand));
        tap(view.findViewById(R.id.iv_merchandise_expand));
        assertEquals(View.INVISIBLE, onSale.getVisibility());
    }

    @Test
    public void branchTappedBeforeTheCountdownEndsOpensThatBranch() {
        UserSession.login("13800000002");
        MainActivity main = launch();
        Router.INSTANCE.goSingleVideo(main, "iv1");
        PlayActivity first = next(PlayActivity.class);
        ViewGroup options = SingleVideoTest.playView(first).findViewById(R.id.interact_options_view);
        // Frames run only as the looper clock moves (not all at once), so the 5 s countdown is still running when the options show.
        ShadowChoreographer.setPaused(true);
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); return options.getVisibility() == View.VISIBLE; });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the options are laid out and drawn on the next frame
        assertEquals(View.VISIBLE, options.getChildAt(1).getVisibility()); // the countdown has not picked the first yet
        tap(options.getChildAt(1));
        assertEquals(View.INVISIBLE, options.getChildAt(0).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(first.isFinishing());
        PlayActivity second = next(PlayActivity.class);
        assertEquals("iv3", ((VideoBean) second.getIntent().getSerializableExtra("videoBean")).getVideoIdCode());
        waitFor(() -> SingleVideoTest.chose("iv3"));
        assertFalse(SingleVideoTest.chose("iv2"));
    }

    @Test
    public void ownRejectedVideoShowsWhyAndIsDeleted() {
        UserSession.login("13800000001");
        tap(launch().findViewById(R.id.cl_user));
        UserActivity me = next(UserActivity.class);
        TheatreTest.until(() -> TheatreTest.find(me.getWindow().getDecorView(), UserWorksView.class) != null);
        RecyclerView grid = TheatreTest.find(me.getWindow().getDecorView(), UserWorksView.class).findViewById(R.id.recycler_view);
        TheatreTest.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2);
        tap(row(grid, 2).findViewById(R.id.iv_work)); // newest first: v19, v1, v20

        RecyclerView pl = next(PlayListActivity.class).findViewById(R.id.rv_videos);
        TheatreTest.until(() -> PlayListTest.playing(pl) != null);
        PlayView view = PlayListTest.playing(pl);
        assertEquals("v20", view.getVideoBean().getVideoIdCode());
        assertEquals("视频可能因版权或水印等原因未通过审核", ((TextView) view.findViewById(R.id.tv_review_status)).getText().toString());
        tap(view.findViewById(R.id.iv_review_delete));
        waitFor(() -> ServerData.rows(server, "videos").stream().anyMatch(v -> "v20".equals(v.get("videoIdCode").getAsString())
                && v.has("deleted") && v.get("deleted").getAsBoolean()));
    }
}
