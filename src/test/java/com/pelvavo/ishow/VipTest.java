/*
 * Tests buying VIP from the VIP page reached from one's own user space. openVip() resets the seed
 * user's VIP fields on the server, logs in, opens the page and waits for the packages. Tests then
 * choose a package and a pay channel and check the orders the server stored and whether
 * vipExpireAt was set. WeChat's reply is simulated by starting WXPayEntryActivity with a PayResp
 * carrying the prepay id the app kept.
 */
package com.pelvavo.ishow;

import static com.pelvavo.ishow.WalletTest.item;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvavo.ishow.baselibrary.LoginManager;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.ui.vip.VipActivity;
import com.pelvavo.ishow.util.Router;
import com.pelvavo.ishow.wxapi.WXPayEntryActivity;
import com.pelvavo.ishow.wxapi.WxManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import ishowstub.server.ServerData;

/** VIP purchase from the VIP area of one's own user space (seed packages: free 7 days, 1, 3, 12 months). */
public class VipTest extends AppTest {
    private static final String MOBILE = "13800000002";

    private static VipActivity openVip(boolean freshUser) {
        // A fresh user has freeVip removed so the free package can be claimed; vipExpireAt is
        // always removed so each test starts without VIP.
        if (freshUser) ServerData.user(server, MOBILE).remove("freeVip");
        ServerData.user(server, MOBILE).remove("vipExpireAt");
        UserSession.login(MOBILE);
        Router.INSTANCE.goUser(launch(), LoginManager.getInstance().getUserIdCode(), 1);
        UserActivity user = next(UserActivity.class);
        // Waits for the coin count, showing the user's data has loaded before the VIP button is
        // tapped.
        waitFor(() -> texts(user.findViewById(R.id.tv_coin_num)).size() > 0);
        tap(user.findViewById(R.id.tv_vip_buy));
        VipActivity vip = next(VipActivity.class);
        RecyclerView packages = vip.findViewById(R.id.rv_vip);
        waitFor(() -> packages.getAdapter().getItemCount() == 4);
        return vip;
    }

    private static List<JsonObject> orders(String channel) {
        String me = LoginManager.getInstance().getUserIdCode();
        // Orders of the logged-in user on one channel, in table order; tests note the size first
        // and then index at that size to reach the new order.
        return ServerData.table(server, "orders").stream().filter(o -> o.get("userIdCode").getAsString().equals(me)
                && o.get("channel").getAsString().equals(channel)).collect(Collectors.toList());
    }

    private static String info(VipActivity vip) {
        // The loading view's info text shows the result of a purchase attempt.
        return ((TextView) vip.findViewById(R.id.loading_view_vip_pkg).findViewById(R.id.tv_info)).getText().toString();
    }

    @Test
    public void paidPackageOrdersAreStoredAndStayUnpaid() {
        VipActivity vip = openVip(true);
        RecyclerView packages = vip.findViewById(R.id.rv_vip);
        assertTrue(texts(item(packages, 1)).containsAll(List.of("1个月", "¥18")));
        tap(item(packages, 1));

        int alipay = orders("alipay").size();
        tap(vip.findViewById(R.id.cl_alipay));
        tap(vip.findViewById(R.id.tv_vip_confirm));
        // The Alipay attempt ends in "支付失败" here, yet the order is stored and stays pending.
        waitFor(() -> info(vip).equals("支付失败"));
        assertEquals(alipay + 1, orders("alipay").size());
        assertEquals("pending", orders("alipay").get(alipay).get("status").getAsString());

        int wechat = orders("wechat").size();
        tap(vip.findViewById(R.id.cl_wechat));
        tap(vip.findViewById(R.id.tv_vip_confirm));
        waitFor(() -> orders("wechat").size() == wechat + 1);
        assertEquals("vp1", orders("wechat").get(wechat).get("payCommodityIdCode").getAsString());
        // The prepay id the app kept must match the server's order, as answerPay() sends it back.
        waitFor(() -> orders("wechat").get(wechat).get("prepayid").getAsString().equals(WxManager.INSTANCE.getPrepayId()));
        // Creating an order does not grant VIP.
        assertFalse(ServerData.user(server, MOBILE).has("vipExpireAt"));
        back(vip);
    }

    /** WeChat answers the pay request: it starts the app's WXPayEntryActivity with a PayResp, as its SDK channel does. */
    private static WXPayEntryActivity answerPay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Carries the prepay id the app kept, so the reply matches the pending order.
        resp.prepayId = WxManager.INSTANCE.getPrepayId();
        return WxLoginTest.answer(resp, WXPayEntryActivity.class);
    }

    @Test
    public void weChatCancelOrFailureLeavesTheOrderUnpaid() {
        VipActivity vip = openVip(true);
        tap(item(vip.findViewById(R.id.rv_vip), 1));
        int wechat = orders("wechat").size();
        tap(vip.findViewById(R.id.cl_wechat));
        tap(vip.findViewById(R.id.tv_vip_confirm));
        waitFor(() -> orders("wechat").size() == wechat + 1
                && orders("wechat").get(wechat).get("prepayid").getAsString().equals(WxManager.INSTANCE.getPrepayId()));

        // While the pay request is out, the loading view stays shown and blocks the page.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.loading_view_vip_pkg).getVisibility());
        assertTrue(answerPay(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        // The toast shows onResp's error code; -2 is ERR_USER_CANCEL.
        assertEquals("onResp() -2 null", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, vip.findViewById(R.id.loading_view_vip_pkg).getVisibility()); // the page can be used again
        assertTrue(answerPay(BaseResp.ErrCode.ERR_COMM).isFinishing());
        assertEquals("onResp() -1 null", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
        assertEquals("pending", orders("wechat").get(wechat).get("status").getAsString());
        assertFalse(ServerData.user(server, MOBILE).has("vipExpireAt"));
    }

    @Test
    public void freePackageIsGrantedOncePerUser() {
        VipActivity vip = openVip(true);
        // Confirms without tapping a package, so the free package at row 0 is the one claimed.
        assertTrue(texts(item(vip.findViewById(R.id.rv_vip), 0)).contains("免费领1次"));
        tap(vip.findViewById(R.id.tv_vip_confirm));
        waitFor(() -> info(vip).equals("免费领取VIP一天成功"));
        assertTrue(ServerData.user(server, MOBILE).get("vipExpireAt").getAsLong() > System.currentTimeMillis());

        // openVip(false) keeps the freeVip record but clears vipExpireAt, so a second claim is
        // refused and grants nothing.
        VipActivity again = openVip(false);
        tap(again.findViewById(R.id.tv_vip_confirm));
        waitFor(() -> "获取订单信息失败。 请重新购买".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ServerData.user(server, MOBILE).has("vipExpireAt"));
    }
}
