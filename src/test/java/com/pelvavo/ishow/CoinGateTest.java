/*
 * Plays paid episodes through the router and checks how the app and the server enforce payment. A
 * logged-out user is sent to login. A confirm dialog charges once and can switch on automatic
 * deduction. A balance equal to the price is refused. Server-side refusals open the not-enough
 * page in its two forms. Balances and flags are set and read directly in the server's user record
 * for one mobile number.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvavo.ishow.ui.login.LoginActivity;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.play.single.PlayActivity;
import com.pelvavo.ishow.ui.user.LoginUserManager;
import com.pelvavo.ishow.ui.user.coin.consume.CoinNotEnoughActivity;
import com.pelvavo.ishow.util.Router;

import org.junit.Test;

import ishowstub.server.ServerData;

/** The coin gate of paid episodes (e13 costs 10 coins, e15 costs 30), played through Router.goSingleVideo. */
public class CoinGateTest extends AppTest {
    private static final String MOBILE = "13800000001";

    /**
     * Routes a play request and returns the PlayActivity it started. next() fails if any other
     * activity was started.
     */
    private static PlayActivity play(MainActivity main, String videoIdCode) {
        Router.INSTANCE.goSingleVideo(main, videoIdCode);
        return next(PlayActivity.class);
    }

    /**
     * Reads the balance the server holds, not the app's copy.
     */
    private static int gold() {
        return ServerData.user(server, MOBILE).get("goldNum").getAsInt();
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        UserSession.logout();
        PlayActivity play = play(launch(), "e13");
        // Without a login the player finishes itself. destroyed() tears it down before the login
        // screen is checked.
        waitFor(play::isFinishing);
        destroyed(play);
        next(LoginActivity.class);
    }

    @Test
    public void promptAsksThenServerDeductsOnceAndRemembersAutoDeduct() {
        ServerData.setCoins(server, MOBILE, 100, 0);
        UserSession.login(MOBILE);
        PlayActivity play = play(launch(), "e13");
        waitFor(() -> play.getSupportFragmentManager().findFragmentByTag("coin_enough") != null);
        View prompt = ((DialogFragment) play.getSupportFragmentManager().findFragmentByTag("coin_enough")).requireView();
        // X10 is the 10-coin price of e13 as the prompt shows it.
        assertTrue(texts(prompt).contains("X10"));

        tap(prompt.findViewById(R.id.iv_check_button));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.iv_check).getVisibility());
        // Ticking the box alone must make the server store autoWatchFlag 2, before OK is tapped.
        waitFor(() -> ServerData.user(server, MOBILE).get("autoWatchFlag").getAsInt() == 2);
        tap(prompt.findViewById(R.id.tv_ok));
        // One deduction: 100 - 10 = 90.
        waitFor(() -> gold() == 90);
        assertFalse(play.isFinishing());

        // Unlocked now: playing it again costs nothing; the next episode is deducted without asking.
        play(launch(), "e13");
        // Replaying e13 leaves the balance at 90. e14 then takes 10 more, from 90 to 80, and no
        // coin_enough dialog appears.
        PlayActivity next = play(launch(), "e14");
        waitFor(() -> gold() == 80);
        assertNull(next.getSupportFragmentManager().findFragmentByTag("coin_enough"));
    }

    private static boolean light(CoinNotEnoughActivity page) {
        // Hidden tips mark the form where ads remain. Shown tips mark the form where no ads are
        // left today.
        return page.findViewById(R.id.tv_tips).getVisibility() == View.GONE;
    }

    @Test
    public void balanceEqualToThePriceIsNotEnough() {
        // A balance of exactly 10 for the 10-coin e13 must lead to the not-enough page and leave
        // the balance unchanged.
        ServerData.setCoins(server, MOBILE, 10, 0);
        ServerData.setAdsUsed(server, MOBILE, false);
        UserSession.login(MOBILE);
        PlayActivity play = play(launch(), "e13");
        waitFor(play::isFinishing);
        destroyed(play);
        assertTrue(light(next(CoinNotEnoughActivity.class)));
        assertEquals(10, gold());
    }

    /** The app's last fetched balance (100, auto-deduct on) passes its own check; the server holds only 5 and refuses. */
    private static CoinNotEnoughActivity refusedByServer(boolean adsLeft) {
        ServerData.setCoins(server, MOBILE, 100, 2);
        UserSession.login(MOBILE);
        // Logging the app's manager out makes the wait below pass only after the coin data is
        // fetched again with the balance of 100.
        LoginUserManager.instance.logout();
        MainActivity main = launch();
        waitFor(() -> LoginUserManager.instance.getMyCoinBean() != null);
        // The balance is lowered only after the app has fetched 100, so only the server's check
        // can refuse.
        ServerData.setCoins(server, MOBILE, 5, 2);
        ServerData.setAdsUsed(server, MOBILE, !adsLeft);
        waitFor(play(main, "e13")::isFinishing);
        return next(CoinNotEnoughActivity.class);
    }

    @Test
    public void serverRefusalsOpenTheNotEnoughPage() {
        assertTrue(light(refusedByServer(true)));   // 1200001: ads remain
        // A refusal deducts nothing, so the balance stays at 5.
        assertEquals(5, gold());

        CoinNotEnoughActivity noAds = refusedByServer(false);   // 1200002: no ads left today
        assertFalse(light(noAds));
        TextView goAd = noAds.findViewById(R.id.tv_go_ad);
        assertEquals(Color.WHITE, goAd.getCurrentTextColor());
        tap(goAd);   // the gray button does nothing
        assertFalse(noAds.isFinishing());
        // No activity starts and the balance stays unchanged, which shows the tap had no effect.
        assertNull(shadowOf(noAds).getNextStartedActivity());
        assertEquals(5, gold());
    }
}
