/*
 * Registers handlers for albums, the topic page, mall goods, play scripts and their relays, search
 * and vouchers, all built from Store rows. Replies either copy a row and drop its "t" field or
 * build a new object with o. Albums count as published at status 2 or above. A relay can be added
 * only while its script's status is 2, and its trimmed length must lie within the script's
 * inputMinNum to inputMaxNum. A relay with status 1 counts as chosen, and its author can then no
 * longer change or delete it. Only the first page of a video search adds one to the lowercased
 * keyword's hot-word count, and the hot-word list returns the ten highest counts. Only a voucher's
 * seller can confirm it, once and before expireAt. Confirming stores a random eight-digit exchange
 * code and sends the holder a message.
 */
package ishowstub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.stream.Collectors;

import static ishowstub.server.Store.*;

/** Replacement server (stubs/): albums (mini theatre, index, interactive), topic, mall, play scripts and relays, search, vouchers. */
class ContentApi {
    static final String[] GOODS_TYPES = {"", "新品", "促销", "热卖", "普通"};

    static void register(Server srv) {
        srv.on("album/get_album_index", c -> {
            Map<String, Integer> n = new LinkedHashMap<>();
            for (JsonObject a : published(c)) n.merge(s(a, "category"), 1, Integer::sum);
            return Server.Ctx.list(n.entrySet().stream().map(e -> o("albumType", e.getKey(), "albumNum", String.valueOf(e.getValue()))).collect(Collectors.toList()));
        });
        srv.on("album/get_album_index_album_list", c -> {
            String type = c.s("albumType");
            int vip = c.b.has("vipType") ? c.i("vipType") : 2;
            List<JsonObject> l = published(c).stream().filter(a -> (type.isEmpty() || s(a, "category").equals(type)) && (vip == 2 || b(a, "isVip") == (vip == 1)))
                    .sorted(c.i("albumStatus") == 1 ? Comparator.comparingInt(a -> -c.st.albumHot(a)) : NEWEST).collect(Collectors.toList());
            return c.paged(c.st.albums(l, c.meId()), 1000);
        });
        srv.on("album/get_album_list", c -> {
            String g = c.s("albumGroupIdCode");
            List<JsonObject> l = published(c).stream().filter(a -> g.isEmpty() || s(a, "albumGroupIdCode").equals(g))
                    .sorted(Comparator.comparingInt(a -> i(a, "sort"))).collect(Collectors.toList());
            return c.paged(c.st.albums(l, c.meId()));
        });
        srv.on("album/get_album_group_list", c -> Server.Ctx.list(c.st.t("albumGroups").stream().sorted(Comparator.comparingInt(g -> i(g, "sort")))
                .map(g -> o("albumGroupIdCode", s(g, "albumGroupIdCode"), "title", s(g, "title"))).collect(Collectors.toList())));
        srv.on("album/get_album_detail", c -> c.st.album(album(c), c.meId()));
        srv.on("album/get_recommend_album_list", c -> {
            JsonObject a = album(c);
            return Server.Ctx.list(c.st.albums(published(c).stream().filter(x -> x != a)
                    .sorted(Comparator.<JsonObject>comparingInt(x -> s(x, "category").equals(s(a, "category")) ? 0 : 1).thenComparingInt(x -> -c.st.albumHot(x)))
                    .limit(6).collect(Collectors.toList()), c.meId()));
        });
        srv.on("album/get_top_album_list", c -> {
            String g = c.s("albumGroupIdCode");
            List<JsonObject> l = published(c).stream().filter(a -> g.isEmpty() || s(a, "albumGroupIdCode").equals(g))
                    .sorted(Comparator.comparingInt(a -> -c.st.albumHot(a))).limit(5).map(a -> {
                        List<JsonObject> eps = c.st.episodes(s(a, "albumIdCode"));
                        return o("album", c.st.album(a, c.meId()), "videoList", c.st.videos(eps.subList(0, Math.min(3, eps.size())), c.meId()));
                    }).collect(Collectors.toList());
            return o("list", l, "hasMore", false, "total", l.size());
        });
        srv.on("album/get_album_config", c -> o("isOpen", true));
        srv.on("album/get_album_video_list", c -> c.paged(c.st.videos(c.st.episodes(s(album(c), "albumIdCode")), c.meId())));
        srv.on("user_space/get_user_collect_album_list", c -> {
            String u = uid(UserApi.target(c));
            List<JsonObject> l = c.st.find("collects", r -> s(r, "userIdCode").equals(u) && s(r, "objectType").equals("14")).stream().sorted(NEWEST)
                    .map(r -> c.st.get("albums", "albumIdCode", s(r, "objectIdCode"))).filter(Objects::nonNull).collect(Collectors.toList());
            return c.paged(c.st.albums(l, c.meId()));
        });
        srv.on("album/get_album_interaction_video_list", c -> {
            JsonObject a = album(c);
            List<JsonObject> options = c.st.find("videos", v -> s(v, "parent").equals(c.s("videoIdCode")) && s(v, "albumIdCode").equals(s(a, "albumIdCode")));
            options.sort(Comparator.comparingInt(v -> i(v, "listOrder")));
            return o("list", c.st.videos(options, c.meId()), "interactionTime", a.has("interactionTime") ? i(a, "interactionTime") : 3,
                    "defaultOverTime", a.has("defaultOverTime") ? i(a, "defaultOverTime") : 5);
        });
        srv.on("album/select_album_interaction_video", c -> {
            JsonObject me = c.auth(), a = album(c), v = c.st.need("videos", "videoIdCode", c.s("videoIdCode"));
            if (!s(v, "albumIdCode").equals(s(a, "albumIdCode"))) throw new Server.Fail(1, "选项不属于该剧集");
            c.st.add("choices", o("userIdCode", uid(me), "albumIdCode", s(a, "albumIdCode"), "videoIdCode", s(v, "videoIdCode")));
            v.addProperty("picks", i(v, "picks") + 1);
            return null;
        });

        srv.on("thematic/get_index_thematic", c -> {
            JsonObject th = c.s("thematicIdCode").isEmpty() ? c.st.t("topics").get(0) : c.st.need("topics", "thematicIdCode", c.s("thematicIdCode"));
            JsonObject r = th.deepCopy(), head = c.st.get("videos", "videoIdCode", s(th, "videoIdCode"));
            r.remove("t");
            r.remove("sections");
            if (head != null) put(r, "videoFrontCover", s(head, "videoFrontCover"), "videoPlayUrl", s(head, "videoPlayUrl"));
            List<JsonObject> sections = new ArrayList<>();
            for (JsonElement e : th.getAsJsonArray("sections")) {
                List<JsonObject> vs = new ArrayList<>();
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("videoIds")) {
                    JsonObject v = c.st.get("videos", "videoIdCode", id.getAsString());
                    if (v != null) vs.add(o("videoIdCode", s(v, "videoIdCode"), "userIdCode", s(v, "userIdCode"), "title", s(v, "title"),
                            "isVip", b(v, "isVip"), "description", s(v, "description"), "frontCover", s(v, "videoFrontCover")));
                }
                sections.add(o("title", s(e.getAsJsonObject(), "title"), "videoList", vs));
            }
            return put(r, "classificationList", sections);
        });

        srv.on("mall/get_merchandise_list", c -> c.paged(c.st.t("goods").stream().sorted(Comparator.comparingInt(g -> i(g, "sort")))
                .map(ContentApi::goods).collect(Collectors.toList())));
        srv.on("mall/get_merchandise_detail", c -> goods(c.st.need("goods", "merchandiseIdCode", c.s("merchandiseIdCode"))));

        srv.on("script/get_script_list", c -> c.paged(c.st.find("scripts", x -> i(x, "status") >= 2).stream().sorted(NEWEST)
                .map(x -> script(c, x)).collect(Collectors.toList())));
        srv.on("script/get_script_detail", c -> {
            JsonObject x = script(c, c.st.need("scripts", "scriptIdCode", c.s("scriptIdCode")));
            return o("scriptIdCode", s(x, "scriptIdCode"), "title", s(x, "title"), "content", s(x, "content"), "relayTo", s(x, "relayTo"),
                    "inputMinNum", i(x, "inputMinNum"), "inputMaxNum", i(x, "inputMaxNum"));
        });
        srv.on("script/get_script_content_detail", c -> {
            JsonObject x = c.st.need("scripts", "scriptIdCode", c.s("scriptIdCode"));
            StringBuilder sb = new StringBuilder(s(x, "content"));
            chosen(c, s(x, "scriptIdCode")).forEach(r -> sb.append("\n").append(s(r, "content")));
            return o("content", sb.toString());
        });
        srv.on("script/add_script_relay", c -> {
            JsonObject me = c.auth(), x = c.st.need("scripts", "scriptIdCode", c.s("scriptIdCode"));
            if (i(x, "status") != 2) throw new Server.Fail(1, "该剧本已完结");
            checkLength(c, x);
            c.st.add("relays", o("scriptRelayIdCode", c.st.id("sr"), "scriptIdCode", s(x, "scriptIdCode"), "userIdCode", uid(me), "content", c.s("content"), "status", 0));
            return null;
        });
        srv.on("script/update_script_relay", c -> {
            JsonObject r = ownRelay(c), x = c.st.need("scripts", "scriptIdCode", s(r, "scriptIdCode"));
            if (i(x, "status") == 3) throw new Server.Fail(1, "该剧本已完结");
            checkLength(c, x);
            put(r, "content", c.s("content"), "status", 0);
            return null;
        });
        srv.on("script/delete_script_relay", c -> {
            ownRelay(c).addProperty("deleted", true);
            return null;
        });
        srv.on("script/get_script_relay_detail", c -> relay(c, c.st.need("relays", "scriptRelayIdCode", c.s("scriptRelayIdCode")), false));
        srv.on("script/get_user_script_relay_list", c -> c.paged(c.st.where("relays", "userIdCode", uid(c.auth())).stream().sorted(NEWEST)
                .map(r -> relay(c, r, true)).collect(Collectors.toList())));

        srv.on("search/get_hot_word_list", c -> Server.Ctx.list(c.st.t("hotWords").stream().sorted(Comparator.comparingInt(w -> -i(w, "count")))
                .limit(10).map(w -> o("word", s(w, "word"))).collect(Collectors.toList())));
        srv.on("search/search_user", c -> {
            String k = keyword(c, false);
            List<JsonObject> l = c.st.find("users", u -> (s(u, "nickname").toLowerCase().contains(k) || s(u, "userId").equals(k) || uid(u).equals(k))
                    && !c.st.blocked(c.meId(), uid(u))).stream().map(u -> c.st.userView(u, c.meId())).collect(Collectors.toList());
            return c.paged(l);
        });
        srv.on("search/search_video", c -> {
            String k = keyword(c, c.page() == 1);
            List<JsonObject> l = c.st.find("videos", v -> reviewStatus(v) == 1 && s(v, "albumIdCode").isEmpty() && !c.st.blocked(c.meId(), s(v, "userIdCode"))
                    && (s(v, "title").toLowerCase().contains(k) || s(c.st.user(s(v, "userIdCode")), "nickname").toLowerCase().contains(k)));
            l.sort(NEWEST);
            return c.paged(c.st.videos(l, c.meId()));
        });

        srv.on("voucher/get_voucher_detail", c -> {
            JsonObject me = c.auth(), uv = c.st.need("userVouchers", "userVoucherIdCode", c.s("userVoucherIdCode")), vc = template(c, uv);
            boolean seller = s(vc, "sellerUserIdCode").equals(uid(me)), holder = s(uv, "userIdCode").equals(uid(me));
            return o("title", s(vc, "title"), "business", s(vc, "business"), "address", s(vc, "address"), "instruction", s(vc, "instruction"),
                    "memo", s(vc, "memo"), "price", i(vc, "price"), "qrCodeUrl", holder ? "/qr/voucher/" + s(uv, "userVoucherIdCode") + ".png" : "",
                    "voucherUserType", seller ? 2 : 1, "isConfirm", b(uv, "confirmed"), "isExpire", l(vc, "expireAt") < now(), "isOwn", seller || holder,
                    "imageList", vc.getAsJsonArray("images").asList().stream().map(e -> o("smallImageUrl", e.getAsString())).collect(Collectors.toList()));
        });
        srv.on("voucher/confirm_voucher", c -> {
            JsonObject me = c.auth(), uv = c.st.need("userVouchers", "userVoucherIdCode", c.s("userVoucherIdCode")), vc = template(c, uv);
            if (!s(vc, "sellerUserIdCode").equals(uid(me))) throw new Server.Fail(1, "无权核销该优惠券");
            if (b(uv, "confirmed") || l(vc, "expireAt") < now()) throw new Server.Fail(1, "二维码已失效");
            put(uv, "confirmed", true, "confirmAt", now(), "exchangeCode", String.valueOf(10000000 + new Random().nextInt(90000000)));
            put(c.st.message(s(uv, "userIdCode"), "7", uid(me), "你的优惠券已核销：" + s(vc, "title"), null),
                    "parentObjectType", 15, "parentObjectIdCode", s(uv, "userVoucherIdCode"));
            return null;
        });
        srv.on("voucher/get_confirm_voucher_list", c -> {
            JsonObject me = c.auth(), vc = template(c, c.st.need("userVouchers", "userVoucherIdCode", c.s("userVoucherIdCode")));
            if (!s(vc, "sellerUserIdCode").equals(uid(me))) throw new Server.Fail(1, "无权查看");
            return c.paged(c.st.find("userVouchers", uv -> s(uv, "voucherIdCode").equals(s(vc, "voucherIdCode")) && b(uv, "confirmed")).stream()
                    .sorted(Comparator.comparingLong(uv -> -l(uv, "confirmAt"))).map(uv -> {
                        JsonObject u = c.st.user(s(uv, "userIdCode"));
                        String m = s(u, "mobile");
                        return o("confirmTime", fmt(l(uv, "confirmAt")), "exchangeCode", s(uv, "exchangeCode"), "userNickname", s(u, "nickname"),
                                "userRealname", s(u, "realname"), "userMobile", m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m);
                    }).collect(Collectors.toList()));
        });
    }

    static List<JsonObject> published(Server.Ctx c) { return c.st.find("albums", a -> i(a, "status") >= 2); }

    static JsonObject album(Server.Ctx c) { return c.st.need("albums", "albumIdCode", c.s("albumIdCode")); }

    static JsonObject goods(JsonObject g) {
        JsonObject r = g.deepCopy();
        r.remove("t");
        return put(r, "merchandiseTypeName", GOODS_TYPES[Math.max(0, Math.min(4, i(g, "merchandiseType")))]);
    }

    static List<JsonObject> chosen(Server.Ctx c, String script) {
        return c.st.find("relays", r -> s(r, "scriptIdCode").equals(script) && i(r, "status") == 1).stream()
                .sorted(Comparator.comparingLong(r -> l(r, "t"))).collect(Collectors.toList());
    }

    static JsonObject script(Server.Ctx c, JsonObject x) {
        JsonObject r = x.deepCopy(), u = c.st.user(s(x, "userIdCode"));
        String id = s(x, "scriptIdCode");
        r.remove("t");
        return put(r, "createTime", fmt(l(x, "t")), "userAvatar", s(u, "avatar"), "userNickname", s(u, "nickname"),
                "joinNum", String.valueOf(c.st.where("relays", "scriptIdCode", id).size()), "relayTo", "第" + (chosen(c, id).size() + 2) + "段",
                "scriptDetailUrl", "/h5/scriptDetail.html?scriptIdCode=" + id);
    }

    static JsonObject relay(Server.Ctx c, JsonObject r, boolean cut) {
        JsonObject x = c.st.get("scripts", "scriptIdCode", s(r, "scriptIdCode"));
        String content = s(r, "content");
        boolean sub = cut && content.length() > 60;
        return o("scriptRelayIdCode", s(r, "scriptRelayIdCode"), "scriptIdCode", s(r, "scriptIdCode"), "userIdCode", s(r, "userIdCode"),
                "content", sub ? content.substring(0, 60) + "…" : content, "hasContentSubed", sub, "createTime", fmt(l(r, "t")), "status", i(r, "status"),
                "title", s(x, "title"), "scriptStatus", s(x, "status"), "scriptDetailUrl", "/h5/scriptDetail.html?scriptIdCode=" + s(x, "scriptIdCode"));
    }

    static JsonObject ownRelay(Server.Ctx c) {
        JsonObject r = c.st.need("relays", "scriptRelayIdCode", c.s("scriptRelayIdCode"));
        if (!s(r, "userIdCode").equals(uid(c.auth()))) throw new Server.Fail(1, "只能修改自己的接龙");
        if (i(r, "status") == 1) throw new Server.Fail(1, "已入选的接龙不能修改");
        return r;
    }

    static void checkLength(Server.Ctx c, JsonObject x) {
        int n = c.s("content").trim().length();
        if (n < i(x, "inputMinNum") || n > i(x, "inputMaxNum"))
            throw new Server.Fail(1, "内容需要" + i(x, "inputMinNum") + "到" + i(x, "inputMaxNum") + "字");
    }

    /** The search word; counted for the hot words when the search is a new one (the app asks for its videos and users at once, then pages each). */
    static String keyword(Server.Ctx c, boolean count) {
        String k = c.s("keyword").trim().toLowerCase();
        if (k.isEmpty()) throw new Server.Fail(1, "请输入关键词");
        if (!count) return k;
        JsonObject w = c.st.get("hotWords", "word", k);
        if (w == null) w = c.st.add("hotWords", o("word", k, "count", 0));
        w.addProperty("count", i(w, "count") + 1);
        return k;
    }

    static JsonObject template(Server.Ctx c, JsonObject uv) { return c.st.need("vouchers", "voucherIdCode", s(uv, "voucherIdCode")); }
}
