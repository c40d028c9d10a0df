/*
 * Tests the sign-in grid, the coin dialog and the reward ad of the logged-in user's own space.
 * mySpace logs in and routes to the user's own space, item returns a grid cell only once it is
 * laid out, and myCoin opens the coin dialog and waits until its remaining-ad count shows. Each
 * test first seeds coins, sign state or ad quota in the server store through ServerData, because
 * the screens read these values when they load.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.baselibrary.LoginManager;
import com.pelvavo.ishow.ui.advertise.AdvertiseActivity;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.ui.web.WebViewActivity;
import com.pelvavo.ishow.util.Router;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import ishowstub.server.ServerData;

/** The sign-in grid and the coin wallet of one's own user space, and the reward ad opened from the wallet. */
public class WalletTest extends AppTest {
    /** Logs in, opens one's own user space as the app does (Router.goUser with the my-center style). */
    private static UserActivity mySpace(String mobile) {
        // Logging in before launch means the user id code is set when goUser reads it on the next
        // line.
        UserSession.login(mobile);
        Router.INSTANCE.goUser(launch(), LoginManager.getInstance().getUserIdCode(), 1);
        return next(UserActivity.class);
    }

    /** A cell as the grid lays it out in the window. */
    static View item(RecyclerView rv, int position) {
        // Idling first runs pending layout, since a cell that has just been bound may have no
        // holder yet.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // Fails with the position here instead of a null pointer inside the caller.
        if (holder == null) throw new AssertionError("cell " + position + " is not laid out");
        return holder.itemView;
    }

    private static View myCoin(UserActivity user) {
        tap(user.findViewById(R.id.cl_coin_manage));
        shadowOf(Looper.getMainLooper()).idle();
        // The coin dialog is a DialogFragment tagged "coin_frag". requireView throws if its view
        // is not created yet, which is why the looper is idled first.
        View coin = ((DialogFragment) user.getSupportFragmentManager().findFragmentByTag("coin_frag")).requireView();
        // Requires the label to be both visible and non-empty, so the quota has arrived from the
        // server.
        waitFor(() -> coin.findViewById(R.id.tv_ad_remain).getVisibility() == View.VISIBLE && ((TextView) coin.findViewById(R.id.tv_ad_remain)).length() > 0);
        return coin;
    }

    @Test
    public void signInTodayAddsTheDaysCoinsOnceAndWalletTogglesAutoWatch() {
        String mobile = "13800000003";
        // An auto-watch flag of 0 makes the later toggle to 2 an observable change.
        ServerData.setCoins(server, mobile, 5, 0);
        // Without signDay the grid starts at its first day, so the first cell is the claimable
        // one.
        ServerData.user(server, mobile).remove("signDay");
        UserActivity user = mySpace(mobile);
        RecyclerView grid = user.findViewById(R.id.rv_signin);
        // The grid holds seven cells, and its first is labelled as day 1.
        waitFor(() -> grid.getAdapter().getItemCount() == 7);
        assertTrue(texts(item(grid, 0)).contains("第1天"));

        tap(item(grid, 0));
        waitFor(() -> texts(item(grid, 0)).contains("已领取"));
        // 5 seeded coins plus the first day's grant gives 10, so that day is worth 5 coins here.
        assertEquals(10, ServerData.user(server, mobile).get("goldNum").getAsInt());
        // A claimed cell loses its click listener, so it cannot be claimed twice.
        assertFalse(item(grid, 0).hasOnClickListeners());

        View coin = myCoin(user);
        waitFor(() -> "10".equals(((TextView) coin.findViewById(R.id.tv_coin_num)).getText().toString()));
        tap(coin.findViewById(R.id.iv_coin_view_auto));
        // The toggle on the dialog turns the flag from 0 to 2 in the server store.
        waitFor(() -> ServerData.user(server, mobile).get("autoWatchFlag").getAsInt() == 2);
    }

    @Test
    public void ownAdAsksBeforeEarlyCloseCountsDownRewardsTheEndAndReportsTheClick() {
        String mobile = "13800000004";
        ServerData.setCoins(server, mobile, 0, 0);
        // With the quota free, the dialog shows the full daily count of 5.
        ServerData.setAdsUsed(server, mobile, false);
        View coin = myCoin(mySpace(mobile));
        assertEquals("本日剩余：5", ((TextView) coin.findViewById(R.id.tv_ad_remain)).getText().toString());
        tap(coin.findViewById(R.id.tv_go_ad));
        AdvertiseActivity ad = next(AdvertiseActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Closing early shows a confirm dialog instead of finishing the ad.
        tap(ad.findViewById(R.id.iv_close));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        tap(quit.findViewById(R.id.btn_continue));
        assertFalse(ad.isFinishing());
        // Continuing keeps the ad open and grants nothing before the end.
        assertEquals(0, ServerData.user(server, mobile).get("goldNum").getAsInt());

        View video = ad.findViewById(R.id.simple_ad_video_view);
        // The cover hides once playback starts, and the countdown is measured from this point.
        waitFor(() -> video.findViewById(R.id.iv_cover).getVisibility() == View.INVISIBLE);
        // Just under a second of play (the frames may have moved the clock a few ms past the start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        TextView countdown = ad.findViewById(R.id.tv_countdown);
        // 15 s of ad minus under 1 s played shows 14 s left.
        assertEquals("剩余时间14秒", countdown.getText().toString());   // the seed ad runs 15 s
        // Fifteen more seconds pass the end, where the countdown stops at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("剩余时间0秒", countdown.getText().toString());
        // 0 coins plus the reward of 10 once the ad has played to its end.
        waitFor(() -> ServerData.user(server, mobile).get("goldNum").getAsInt() == 10);   // adRewardGold

        // A tap on the finished video opens the landing page in a WebViewActivity and finishes the
        // ad.
        tap(video);
        next(WebViewActivity.class);
        assertTrue(ad.isFinishing());
        String me = LoginManager.getInstance().getUserIdCode();
        // Expects exactly two stat rows for this user and ad_gold, in this order: type 1, then
        // type 2, each with a duration of 15.
        waitFor(() -> ServerData.table(server, "adStats").stream().filter(x -> me.equals(x.get("userIdCode").getAsString()) && x.get("adIdCode").getAsString().equals("ad_gold"))
                .map(x -> x.get("type").getAsString() + "/" + x.get("duration").getAsString()).collect(Collectors.toList()).equals(List.of("1/15", "2/15")));
    }

    @Test
    public void withoutOwnAdTheGdtStandInShowsNothingAndGrantsNothing() {
        String mobile = "13800000004";
        ServerData.setCoins(server, mobile, 0, 0);
        // With all of today's reward ads used, the app has no own ad to show and falls back.
        ServerData.setAdsUsed(server, mobile, true);
        UserSession.login(mobile);
        // Shows the ad screen directly, without going through the wallet.
        AdvertiseActivity.Companion.show(launch());
        AdvertiseActivity ad = next(AdvertiseActivity.class);
        waitFor(ad::isFinishing);
        // The fallback finishes with an ad error toast and leaves the balance at 0.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("广告错误"));
        assertEquals(0, ServerData.user(server, mobile).get("goldNum").getAsInt());
    }
}
