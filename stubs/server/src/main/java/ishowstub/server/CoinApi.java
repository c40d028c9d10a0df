/*
 * Registers handlers on the Server for coins, ads and VIP payment routes; each handler reads the
 * request through Server.Ctx and reads or changes rows in the shared Store. Unlocking a VIP video
 * charges its deductGoldNum unless Store.unlocked already reports it unlocked, and records the
 * charge in "unlocks". A short balance fails with a code that depends on whether ads remain today.
 * A finished reward ad adds adRewardGold coins once per ad per day while remainAds is above zero.
 * WeChat and Alipay orders are stored as pending and nothing here marks them paid, so their result
 * routes report them unpaid. The free package is given once per user and its order is stored as
 * paid at once.
 */
package ishowstub.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;
import static ishowstub.server.Store.*;

/** Replacement server (stubs/): coins (balance, auto-deduct flag, paid episodes), ads (splash, gold reward, banners, ad stats), VIP packages and orders (payment never succeeds). */
class CoinApi {
    static void register(Server srv) {
        srv.on("gold/get_my_gold", c -> {
            JsonObject me = c.auth();
            return o("goldNum", i(me, "goldNum"), "autoWatchFlag", i(me, "autoWatchFlag"), "remainAdNum", c.st.remainAds(me));
        });
        srv.on("gold/update_auto_watch_flag", c -> {
            c.auth().addProperty("autoWatchFlag", c.i("autoWatchFlag"));
            return null;
        });
        srv.on("gold/deduct_gold", c -> {
            JsonObject me = c.auth(), v = c.st.need("videos", "videoIdCode", c.s("objectIdCode"));
            int price = b(v, "isVip") ? i(v, "deductGoldNum") : 0;
            if (price == 0 || c.st.unlocked(uid(me), v)) return o("deductGoldNum", 0);
            if (i(me, "goldNum") < price)
                throw c.st.remainAds(me) > 0 ? new Server.Fail(1200001, "镜豆不足") : new Server.Fail(1200002, "镜豆不足，今日广告已看完");
            c.st.coins(me, -price, "解锁剧集", s(v, "videoIdCode"));
            c.st.add("unlocks", o("userIdCode", uid(me), "videoIdCode", s(v, "videoIdCode"), "price", price));
            return o("deductGoldNum", price);
        });

        srv.on("advertise/get_boot_screen_ad", c -> c.st.where("ads", "kind", "splash").stream().findFirst()
                .map(a -> o("adIdCode", s(a, "adIdCode"), "image43Url", s(a, "image43Url"), "image169Url", s(a, "image169Url"),
                        "duration", s(a, "duration"), "linkUrl", s(a, "linkUrl"))).orElse(null));
        srv.on("advertise/get_gold_ad", c -> c.me == null || c.st.remainAds(c.me) == 0 ? null : c.st.where("ads", "kind", "gold").stream().findFirst()
                .map(a -> o("adIdCode", s(a, "adIdCode"), "customerName", s(a, "customerName"), "linkUrl", s(a, "linkUrl"), "title", s(a, "title"),
                        "videoPlayUrl", s(a, "videoPlayUrl"), "videoFirstFrameCover", s(a, "videoFrontCover"), "videoFrontCover", s(a, "videoFrontCover")))
                .orElse(null));
        srv.on("statistic/stat_ad", c -> {
            String ad = c.s("adIdCode");
            c.st.add("adStats", o("adIdCode", ad, "type", c.s("type"), "duration", c.s("duration").isEmpty() ? "0" : c.s("duration"), "userIdCode", c.meId()));
            JsonObject a = c.st.get("ads", "adIdCode", ad);
            boolean reward = ad.startsWith("tencent-") || a != null && s(a, "kind").equals("gold");
            // a finished reward ad (type 1) earns coins while today's quota lasts, once per ad event
            if (reward && c.s("type").equals("1") && c.me != null && c.st.remainAds(c.me) > 0
                    && c.st.find("adRewards", r -> s(r, "userIdCode").equals(c.meId()) && s(r, "adIdCode").equals(ad) && day(l(r, "t")).equals(day(now()))).isEmpty()) {
                c.st.add("adRewards", o("userIdCode", c.meId(), "adIdCode", ad));
                c.st.coins(c.me, i(c.st.config, "adRewardGold"), "看广告", ad);
            }
            return null;
        });
        srv.on("app_ad/get_app_ad_list", c -> Server.Ctx.list(c.st.find("ads", a -> s(a, "kind").equals("banner") && s(a, "type").equals(c.s("type"))).stream()
                .map(a -> {
                    JsonObject r = a.deepCopy();
                    r.remove("t");
                    return r;
                }).collect(Collectors.toList())));

        srv.on("pay/get_user_vip_pay_commodity_list", c -> o("paySource", c.st.config.get("paySource"), "list", c.st.t("vipPackages").stream()
                .sorted(Comparator.comparingInt(p -> i(p, "sort"))).map(p -> o("title", s(p, "title"), "payCommodityIdCode", s(p, "payCommodityIdCode"),
                        "price", i(p, "price"), "isRecommend", b(p, "isRecommend"), "isDiscount", b(p, "isDiscount"))).collect(Collectors.toList())));
        srv.on("pay/receive_free_user_vip", c -> {
            JsonObject me = c.auth(), p = c.st.find("vipPackages", x -> i(x, "price") == 0).stream().findFirst().orElseThrow(() -> new Server.Fail(1, "暂无免费体验"));
            if (b(me, "freeVip")) throw new Server.Fail(1, "您已领取过免费体验");
            me.addProperty("freeVip", true);
            c.st.extendVip(me, i(p, "days"));
            c.st.add("orders", o("orderId", c.st.id("o"), "userIdCode", uid(me), "payCommodityIdCode", s(p, "payCommodityIdCode"), "channel", "free", "status", "paid"));
            return null;
        });
        srv.on("pay/weixin/unifiedorder", c -> {
            JsonObject order = order(c, "wechat");
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random())), appid = s(c.st.config, "wxAppId"), partner = s(c.st.config, "wxPartnerId");
            int ts = (int) (now() / 1000);
            String sign = md5("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner + "&prepayid=" + s(order, "prepayid")
                    + "&timestamp=" + ts).toUpperCase();
            return o("appid", appid, "partnerid", partner, "prepayid", s(order, "prepayid"), "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", sign);
        });
        srv.on("pay/weixin/get_pay_result", c -> payResult(c.st.find("orders", o -> s(o, "prepayid").equals(c.s("prepay_id")) && s(o, "userIdCode").equals(uid(c.auth())))
                .stream().findFirst().orElseThrow(() -> new Server.Fail(1, "订单不存在"))));
        srv.on("pay/alipay/get_trade_app_pay", c -> {
            JsonObject order = order(c, "alipay");
            return o("orderInfo", "app_id=" + s(c.st.config, "alipayAppId") + "&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + s(order, "orderId")
                    + "&total_amount=" + s(order, "amount") + "&subject=" + s(order, "title"));
        });
        srv.on("pay/alipay/get_pay_result", c -> {
            JsonObject r = payResult(c.st.find("orders", o -> s(o, "userIdCode").equals(uid(c.auth())) && s(o, "channel").equals("alipay"))
                    .stream().max(Comparator.comparingLong(o -> l(o, "t"))).orElseThrow(() -> new Server.Fail(1, "订单不存在")));
            // the app reads only whether this call succeeds, so an unpaid order answers as a failure
            if (!s(r, "result_code").equals("0")) throw new Server.Fail(1, s(r, "result_message"));
            return r;
        });
    }

    static JsonObject order(Server.Ctx c, String channel) {
        JsonObject me = c.auth(), p = c.st.need("vipPackages", "payCommodityIdCode", c.s("payCommodityIdCode"));
        if (i(p, "price") == 0) throw new Server.Fail(1, "免费体验无需支付");
        String id = c.st.id("o");
        return c.st.add("orders", o("orderId", id, "userIdCode", uid(me), "payCommodityIdCode", s(p, "payCommodityIdCode"), "title", s(p, "title"),
                "amount", i(p, "price"), "channel", channel, "prepayid", "wx" + id + Long.toHexString(now()), "status", "pending"));
    }

    /** No payment provider exists here: a pending order stays unpaid. */
    static JsonObject payResult(JsonObject order) {
        boolean paid = s(order, "status").equals("paid");
        return o("result_code", paid ? "0" : "-1", "result_message", paid ? "支付成功" : "订单未支付");
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
