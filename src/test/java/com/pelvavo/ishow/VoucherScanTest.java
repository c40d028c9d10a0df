/*
 * Drives the app's QR scan flow under Robolectric, from the tap that starts the camera scanner to
 * the screen that the scanned text opens. The helper scanned takes the pending start of the
 * scanner and delivers a result against that same intent, so each test calls it right after a tap
 * or bridge call that starts a scan. The first test redeems a voucher, checks in the server store
 * that it is confirmed and refused a second time, then seeds older redemptions and pages the
 * history list. The second test checks the toast or screen for a cancel, a voucher while logged
 * out, and several kinds of text scanned from a web page.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvavo.ishow.ui.login.LoginActivity;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.ui.voucher.VoucherActivity;
import com.pelvavo.ishow.ui.voucher.history.VoucherHistoryFragment;
import com.pelvavo.ishow.ui.web.WebViewActivity;
import com.pelvavo.ishow.util.Router;

import io.github.xudaojie.qrcodelib.CaptureActivity;
import ishowstub.server.ServerData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VoucherScanTest extends AppTest {
    /** The camera scanner hands back its decoded text (or a cancel) as CaptureActivity does on a phone. */
    static void scanned(Activity a, int resultCode, String text) {
        // Pops the oldest pending start-for-result, so this fails if nothing started the scanner.
        // Reusing its intent below lets the result carry the same request code back to the
        // activity.
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Draining this start keeps later getNextStartedActivity checks from seeing the scanner
        // instead of the screen that the result opens.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the same start, in the app's list
        // A cancel passes null text and sends no data intent. Any other text, even an empty one,
        // goes in the "result" extra.
        shadowOf(a).receiveResult(scan, resultCode, text == null ? null : new Intent().putExtra("result", text));
        // Runs the main-thread work that the result posts, so the routing has happened before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test
    public void sellerScansAVoucherRedeemsItOnceAndSeesTheHistory() {
        // The test name calls this account a seller. For it the voucher screen must show the
        // redeem button and hide the code image, as checked below.
        UserSession.login("13800000002");
        MainActivity main = launch();
        tap(main.findViewById(R.id.iv_scan));
        // The payload's protocolType selects the voucher screen and protocolValue names the user
        // voucher uv1.
        scanned(main, Activity.RESULT_OK, "{\"protocolType\":\"voucher\",\"protocolValue\":\"uv1\"}");
        VoucherActivity v = next(VoucherActivity.class);
        // The details load asynchronously, so a non-empty title marks the load as done before the
        // exact fields are compared.
        waitFor(() -> text(v, R.id.tv_title).length() > 0);
        assertEquals("双人火锅套餐券", text(v, R.id.tv_title));
        assertEquals("老王火锅（东门店）", text(v, R.id.tv_business));
        assertEquals("含锅底和六道菜品", text(v, R.id.tv_memo));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_button).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.iv_qrcode).getVisibility());

        tap(v.findViewById(R.id.iv_button));
        waitFor(() -> v.findViewById(R.id.cl_confirm_dialog).getVisibility() == View.VISIBLE);
        assertEquals("恭喜，验证成功！", text(v, R.id.tv_dialog_content));
        // rows returns a copy taken under the store's lock; get() throws if no row has uv1's id
        // code.
        JsonObject uv1 = ServerData.rows(server, "userVouchers").stream().filter(x -> x.get("userVoucherIdCode").getAsString().equals("uv1")).findFirst().get();
        assertTrue(uv1.get("confirmed").getAsBoolean());
        // A second try is refused by the server.
        tap(v.findViewById(R.id.iv_button));
        // The dialog moves from the success text to this refusal text, so waiting for it proves
        // the second request was answered.
        waitFor(() -> text(v, R.id.tv_dialog_content).equals("二维码已失效！"));

        // The history lists both redemptions of the voucher, newest first, with masked mobiles, then twenty
        // older ones of the same voucher, a page more, as it scrolls.
        for (int i = 0; i < 20; i++) {
            // Each seeded row shares uv1's voucherIdCode so the history includes it. confirmAt
            // runs from 1000 to 1019, with exchange codes "30000" up to "300019".
            JsonObject old = new JsonObject();
            old.addProperty("userVoucherIdCode", "uvold" + i);
            old.addProperty("voucherIdCode", uv1.get("voucherIdCode").getAsString());
            old.addProperty("userIdCode", "u3");
            old.addProperty("exchangeCode", "3000" + i);
            old.addProperty("confirmed", true);
            old.addProperty("confirmAt", 1000 + i);
            // Adds to the live table rather than to a copy, so the server sees these rows on its
            // next request.
            ServerData.table(server, "userVouchers").add(old);
        }
        tap(v.findViewById(R.id.iv_history));
        // Lets the fragment transaction commit so findFragmentByTag can find the history fragment.
        shadowOf(Looper.getMainLooper()).idle();
        VoucherHistoryFragment history = (VoucherHistoryFragment) v.getSupportFragmentManager().findFragmentByTag("history");
        RecyclerView rv = history.requireView().findViewById(R.id.rv_voucher_history);
        // Twenty rows make up the first page: the two redemptions and eighteen seeded rows,
        // leaving 2 of the 22 rows for the next page.
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        assertTrue(texts(rv.getChildAt(0)).containsAll(java.util.List.of("1", "用户:小鹿爱追剧", "手机:138****0001", "编码:" + uv1.get("exchangeCode").getAsString())));
        // Scrolling lays out the holder for position 1 so findViewHolderForAdapterPosition does
        // not return null.
        rv.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(rv.findViewHolderForAdapterPosition(1).itemView).containsAll(java.util.List.of("2", "用户:演员阿杰", "编码:20250601")));
        // A one-element array so the observer's callback can change the count.
        int[] told = {0}; // rows the list is told of
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int from, int count) { told[0] += count; }
        });
        // The test expects that reaching row 17 near the page's end asks for the next page. The
        // observer then counts the rows inserted.
        row(rv, 17);
        // 22 rows in all minus the 20 already shown gives exactly 2 inserted rows.
        waitFor(() -> told[0] == 2);
        // Row 21 is the last row. It holds the seeded row with i = 0, which has the smallest
        // confirmAt (1000) and the exchange code "30000".
        assertTrue(texts(row(rv, 21)).contains("编码:30000"));
    }

    @Test
    public void scanResultsAreRoutedAsTheAppSays() {
        // Logged out, so the voucher payload below must lead to the login screen instead of the
        // voucher screen.
        UserSession.logout();
        MainActivity main = launch();
        tap(main.findViewById(R.id.iv_scan));
        scanned(main, Activity.RESULT_CANCELED, null);
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
        // A voucher needs a login.
        tap(main.findViewById(R.id.iv_scan));
        scanned(main, Activity.RESULT_OK, "{\"protocolType\":\"voucher\",\"protocolValue\":\"uv1\"}");
        next(LoginActivity.class);

        // A page's scan button (request 3, BaseActivity.handleCapture).
        String host = System.getProperty("ishow.host");
        // Opens a page so that the later scans start from a WebViewActivity through the bridge's
        // scanQrcode.
        Router.INSTANCE.goWeb(main, host + "/h5/activity.html", false);
        WebViewActivity page = next(WebViewActivity.class);
        // Each pair holds the scanned text and the class expected to start, where null means
        // nothing starts.
        String[][] cases = {{host + "/h5/brand.html", WebViewActivity.class.getName()},
                {"ishow://openusercenter?userIdCode=u3", UserActivity.class.getName()},
                {"ishow://opennewwindow?url=" + Uri.encode(host + "/h5/goods.html"), WebViewActivity.class.getName()},
                {"weixin://dl/scan", null}, {"", null}};
        for (String[] c : cases) {
            // Every case asks for a new scan, since scanned consumes exactly one pending start.
            WebBridgeTest.call(page, "scanQrcode", "null");
            scanned(page, Activity.RESULT_OK, c[0]);
            // Null when the text started nothing, as for the weixin scheme and the empty text.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The scanned text is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], started == null ? null : started.getComponent().getClassName());
            if (c[0].startsWith("ishow://openuser")) assertEquals("u3", started.getStringExtra("userIdCode"));
            // Builds the started activity to check that it loads the url decoded from the url
            // parameter.
            if (c[0].startsWith("ishow://opennewwindow")) assertEquals(host + "/h5/goods.html",
                    shadowOf(WebBridgeTest.web(org.robolectric.Robolectric.buildActivity(WebViewActivity.class, started).setup().get())).getLastLoadedUrl());
        }
        // The empty text, the last case, leaves this toast.
        assertEquals("扫描结果为空", ShadowToast.getTextOfLatestToast());
        WebBridgeTest.call(page, "scanQrcode", "null");
        scanned(page, Activity.RESULT_CANCELED, null);
        // A cancel from a page gives a different toast than the same cancel from the home screen
        // gave above.
        assertEquals("扫描结果错误", ShadowToast.getTextOfLatestToast());
    }
}
