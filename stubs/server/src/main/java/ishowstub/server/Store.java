package ishowstub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Replacement server (stubs/): the data. Every array of seed.json becomes a table (a list of JSON objects, loaded fresh
 * for each server); relations (likes, collects, follows, ...) are tables too. Times are kept as epoch ms in "t"; media
 * paths are kept relative ("/media/..") and made absolute per request by {@link Server}. Also builds the views
 * (user, video, album) the endpoints return.
 */
public class Store {
    static final Gson GSON = new Gson();
    static final long DAY = 86400000L;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final JsonObject config;
    final Map<String, String> tickets = new HashMap<>(), codes = new HashMap<>(), lastCode = new HashMap<>(), imPasswords = new HashMap<>();
    final Map<String, Long> uploads = new HashMap<>();
    long seq = 10000;

    Store(Path seed) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        config = root.getAsJsonObject("config");
        long now = System.currentTimeMillis();
        for (var e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            int n = 0;
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                JsonObject o = x.getAsJsonObject();
                n++;
                // "ago" = hours before the start (without it the seed order gives newest first); "xInDays" = x as now + days
                o.addProperty("t", now - (long) ((o.has("ago") ? o.remove("ago").getAsDouble() : n) * 3600000));
                for (String k : new ArrayList<>(o.keySet()))
                    if (k.endsWith("InDays")) o.addProperty(k.replace("InDays", ""), now + (long) (o.remove(k).getAsDouble() * DAY));
                t(e.getKey()).add(o);
            }
        }
    }

    // ---- JSON helpers
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String k) {
        try { return (long) Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static int i(JsonObject o, String k) { return (int) l(o, k); }

    static boolean b(JsonObject o, String k) { return s(o, k).equals("true") || s(o, k).equals("1"); }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int j = 0; j < kv.length; j += 2) o.add((String) kv[j], GSON.toJsonTree(kv[j + 1]));
        return o;
    }

    static JsonObject o(Object... kv) { return put(new JsonObject(), kv); }

    static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)); }

    static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

    static long now() { return System.currentTimeMillis(); }

    static final Comparator<JsonObject> NEWEST = Comparator.comparingLong(o -> -l(o, "t"));

    // ---- tables
    List<JsonObject> t(String n) { return tables.computeIfAbsent(n, k -> new ArrayList<>()); }

    JsonObject get(String n, String k, String v) {
        if (v == null || v.isEmpty()) return null;
        for (JsonObject o : t(n)) if (v.equals(s(o, k)) && !b(o, "deleted")) return o;
        return null;
    }

    JsonObject need(String n, String k, String v) {
        JsonObject o = get(n, k, v);
        if (o == null) throw new Server.Fail(1, "数据不存在");
        return o;
    }

    List<JsonObject> find(String n, Predicate<JsonObject> p) {
        return t(n).stream().filter(o -> !b(o, "deleted")).filter(p).collect(Collectors.toList());
    }

    List<JsonObject> where(String n, String k, String v) { return find(n, o -> v.equals(s(o, k))); }

    JsonObject add(String n, JsonObject o) {
        if (!o.has("t")) o.addProperty("t", now());
        t(n).add(o);
        return o;
    }

    String id(String prefix) { return prefix + (++seq); }

    // ---- relations: likes / collects {userIdCode, objectType, objectIdCode}; follows / blacks {from, to}
    JsonObject rel(String n, String u, String type, String id) {
        for (JsonObject o : t(n))
            if (s(o, "userIdCode").equals(u) && s(o, "objectType").equals(type) && s(o, "objectIdCode").equals(id)) return o;
        return null;
    }

    boolean has(String n, String u, String type, String id) { return !u.isEmpty() && rel(n, u, type, id) != null; }

    void setRel(String n, String u, String type, String id, boolean on) {
        JsonObject r = rel(n, u, type, id);
        if (on && r == null) add(n, o("userIdCode", u, "objectType", type, "objectIdCode", id));
        if (!on && r != null) t(n).remove(r);
    }

    int count(String n, String type, String id) {
        return (int) t(n).stream().filter(o -> s(o, "objectType").equals(type) && s(o, "objectIdCode").equals(id)).count();
    }

    JsonObject pair(String n, String from, String to) {
        for (JsonObject o : t(n)) if (s(o, "from").equals(from) && s(o, "to").equals(to)) return o;
        return null;
    }

    boolean follows(String from, String to) { return !from.isEmpty() && pair("follows", from, to) != null; }

    boolean blocked(String a, String b) { return !a.isEmpty() && (pair("blacks", a, b) != null || pair("blacks", b, a) != null); }

    // ---- users
    JsonObject user(String id) { return get("users", "userIdCode", id); }

    static String uid(JsonObject u) { return s(u, "userIdCode"); }

    JsonObject newUser(String nickname) {
        String id = id("u");
        JsonObject u = add("users", o("userIdCode", id, "userId", String.valueOf(100000 + seq), "nickname", nickname,
                "avatar", "/media/avatar.png", "imUserId", "im_" + id, "imFlag", 1, "goldNum", i(config, "newUserGold")));
        message(id, "1", null, s(config, "welcome"), o("url", "/h5/newsList.html"));
        return u;
    }

    String ticket(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tickets.put(t, uid(u));
        return t;
    }

    /** The user's own IM password, made on first use; only the login answers hand it out. */
    String imPassword(JsonObject u) {
        return imPasswords.computeIfAbsent(uid(u), k -> UUID.randomUUID().toString().replace("-", ""));
    }

    boolean isVip(JsonObject u) { return l(u, "vipExpireAt") > now(); }

    void extendVip(JsonObject u, int days) {
        u.addProperty("vipExpireAt", Math.max(now(), l(u, "vipExpireAt")) + days * DAY);
    }

    void coins(JsonObject u, int delta, String reason, String ref) {
        u.addProperty("goldNum", i(u, "goldNum") + delta);
        add("coinLog", o("userIdCode", uid(u), "delta", delta, "reason", reason, "refId", ref));
    }

    int remainAds(JsonObject u) {
        String today = day(now());
        long used = where("adRewards", "userIdCode", uid(u)).stream().filter(r -> day(l(r, "t")).equals(today)).count();
        return Math.max(0, i(config, "adDailyQuota") - (int) used);
    }

    JsonObject brief(JsonObject u) {
        return o("userIdCode", uid(u), "nickname", s(u, "nickname"), "avatar", s(u, "avatar"), "userNickname", s(u, "nickname"), "userAvatar", s(u, "avatar"));
    }

    /** UserBasicBean of u as seen by me. */
    JsonObject userView(JsonObject u, String me) {
        String id = uid(u);
        JsonObject r = u.deepCopy();
        for (String k : new String[]{"t", "mobile", "wxOpenId", "wxUnionId", "card", "pushToken", "signDay", "signStreak",
                "freeVip", "vipExpireAt", "feedSeen", "certified"}) r.remove(k);
        List<JsonObject> vids = find("videos", v -> s(v, "userIdCode").equals(id) && s(v, "albumIdCode").isEmpty()
                && (id.equals(me) || reviewStatus(v) == 1));
        int beLiked = vids.stream().mapToInt(v -> count("likes", "1", s(v, "videoIdCode"))).sum();
        String[] profile = {"nickname", "avatar", "sex", "signature", "frontCover", "year", "areaName", "realname"};
        long filled = Arrays.stream(profile).filter(k -> !s(u, k).isEmpty()).count();
        long remain = l(u, "vipExpireAt") - now();
        put(r, "likeVideoNum", String.valueOf(where("likes", "userIdCode", id).stream().filter(x -> s(x, "objectType").equals("1")).count()),
                "beLikeNum", String.valueOf(beLiked),
                "albumCollectNum", (int) where("collects", "userIdCode", id).stream().filter(x -> s(x, "objectType").equals("14")).count(),
                "fansNum", String.valueOf(where("follows", "to", id).size()), "followNum", String.valueOf(where("follows", "from", id).size()),
                "videoNum", String.valueOf(vids.size()), "hotNum", vids.stream().mapToInt(this::hot).sum(), "professionNum", 0,
                "completePercent", filled * 100 / profile.length + "%", "hasMobileBound", !s(u, "mobile").isEmpty(),
                "isVip", remain > 0, "vipRemainTime", remain > 0 ? (remain + DAY - 1) / DAY + "天" : "",
                "vipExpireTime", l(u, "vipExpireAt") > 0 ? day(l(u, "vipExpireAt")) : "", "isVipExpireTip", remain > 0 && remain < 3 * DAY,
                "goldNum", i(u, "goldNum"), "hasFollowed", follows(me, id), "isHasFollowed", follows(me, id),
                "hasBlacked", pair("blacks", me, id) != null, "hasBeenBlacked", pair("blacks", id, me) != null,
                "shareUrl", "/h5/share.html?objectType=5&objectIdCode=" + id, "qrCodeUrl", "/qr/user/" + id + ".png",
                "reportUrl", "/h5/report.html?objectType=5&objectIdCode=" + id);
        return r;
    }

    // ---- videos
    static int reviewStatus(JsonObject v) { return v.has("reviewStatus") ? i(v, "reviewStatus") : 1; }

    int hot(JsonObject v) {
        String id = s(v, "videoIdCode");
        return i(v, "plays") + 10 * count("likes", "1", id) + 20 * where("comments", "objectIdCode", id).size();
    }

    boolean unlocked(String me, JsonObject v) {
        return !me.isEmpty() && find("unlocks", x -> s(x, "userIdCode").equals(me) && s(x, "videoIdCode").equals(s(v, "videoIdCode"))).size() > 0;
    }

    /** VideoBean of v as seen by me ("" when anonymous). */
    JsonObject video(JsonObject v, String me) {
        String id = s(v, "videoIdCode");
        JsonObject a = user(s(v, "userIdCode")), r = v.deepCopy();
        for (String k : new String[]{"t", "plays", "shares", "merchandise", "parent", "picks", "tagIdCode", "md5"}) r.remove(k);
        put(r, "userNickname", s(a, "nickname"), "userAvatar", s(a, "avatar"), "createTime", fmt(l(v, "t")),
                "likeNum", count("likes", "1", id), "commentNum", where("comments", "objectIdCode", id).size(),
                "playNum", String.valueOf(i(v, "plays")), "hotNum", String.valueOf(hot(v)),
                "hasLiked", has("likes", me, "1", id), "hasCollected", has("collects", me, "1", id), "hasFollowed", follows(me, s(v, "userIdCode")),
                "reviewStatus", reviewStatus(v), "isDraft", false, "adFlag", 0,
                "shareUrl", "/h5/share.html?objectType=1&objectIdCode=" + id, "reportUrl", "/h5/report.html?objectType=1&objectIdCode=" + id);
        JsonObject album = get("albums", "albumIdCode", s(v, "albumIdCode"));
        if (album != null) {
            put(r, "isVip", b(v, "isVip"), "deductGoldNum", b(v, "isVip") && !unlocked(me, v) ? i(v, "deductGoldNum") : 0,
                    "isInteractive", b(album, "isInteractive"));
            if (b(album, "isInteractive")) put(r, "isInteractionLocked", !s(v, "parent").isEmpty()
                            && find("choices", c -> s(c, "userIdCode").equals(me) && s(c, "videoIdCode").equals(id)).isEmpty()
                            || b(album, "interactionLocked") && find("choices", c -> s(c, "userIdCode").equals(me)
                            && s(c, "albumIdCode").equals(s(album, "albumIdCode"))).isEmpty(),
                    "albumInteractionUrl", "/h5/interaction.html?albumIdCode=" + s(album, "albumIdCode") + "&videoIdCode=" + id,
                    "albumInteractionDetailUrl", "/h5/interactionDetail.html?albumIdCode=" + s(album, "albumIdCode"));
        }
        if (v.has("merchandise")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : v.getAsJsonArray("merchandise")) {
                JsonObject m = e.getAsJsonObject(), g = get("goods", "merchandiseIdCode", s(m, "merchandiseIdCode"));
                if (g != null) list.add(o("merchandiseIdCode", s(g, "merchandiseIdCode"), "title", s(g, "title"), "description", s(g, "description"),
                        "price", s(g, "price"), "imageUrl", s(g, "imageUrl"), "merchandiseUrl", s(g, "merchandiseUrl"),
                        "startTime", l(m, "startTime"), "duration", l(m, "duration")));
            }
            put(r, "merchandiseList", list);
        }
        JsonObject an = get("announces", "announceIdCode", s(v, "announceIdCode"));
        JsonObject crew = an == null ? null : get("crews", "filmCrewIdCode", s(an, "filmCrewIdCode"));
        if (crew != null) put(r, "filmCrewIdCode", s(crew, "filmCrewIdCode"), "filmCrewName", s(crew, "filmCrewName"));
        return r;
    }

    List<JsonObject> videos(List<JsonObject> vs, String me) { return vs.stream().map(v -> video(v, me)).collect(Collectors.toList()); }

    // ---- albums
    /** Main-line episodes of an album (interactive branches excluded), by listOrder. */
    List<JsonObject> episodes(String albumIdCode) {
        List<JsonObject> l = find("videos", v -> s(v, "albumIdCode").equals(albumIdCode) && s(v, "parent").isEmpty());
        l.sort(Comparator.comparingInt(v -> i(v, "listOrder")));
        return l;
    }

    int albumHot(JsonObject a) {
        String id = s(a, "albumIdCode");
        return i(a, "plays") + episodes(id).stream().mapToInt(this::hot).sum() + 10 * count("collects", "14", id);
    }

    JsonObject album(JsonObject a, String me) {
        String id = s(a, "albumIdCode");
        List<JsonObject> eps = episodes(id);
        JsonObject r = a.deepCopy(), rec = get("playRecords", "key", me + "/" + id);
        r.remove("t");
        put(r, "createTime", fmt(l(a, "t")), "updateTo", (i(a, "status") == 3 ? "全" : "更新至第") + eps.size() + "集",
                "playNum", String.valueOf(i(a, "plays") + eps.stream().mapToInt(v -> i(v, "plays")).sum()), "hotNum", String.valueOf(albumHot(a)),
                "hasCollected", has("collects", me, "14", id), "shareUrl", "/h5/share.html?objectType=1&objectIdCode=" + id,
                "videoList", videos(eps.subList(0, Math.min(3, eps.size())), me));
        if (b(a, "isInteractive")) put(r, "albumInteractionDetailUrl", "/h5/interactionDetail.html?albumIdCode=" + id);
        JsonObject last = rec == null ? null : get("videos", "videoIdCode", s(rec, "videoIdCode"));
        if (last != null) r.add("playBackRecord", video(last, me));
        return r;
    }

    List<JsonObject> albums(List<JsonObject> as, String me) { return as.stream().map(a -> album(a, me)).collect(Collectors.toList()); }

    // ---- messages and feeds
    JsonObject message(String to, String type, String from, String title, JsonObject ext) {
        return add("messages", o("messageIdCode", id("m"), "toUserIdCode", to, "messageType", type, "fromUserIdCode", from == null ? "" : from,
                "title", title, "ext", ext == null ? new JsonObject() : ext));
    }

    void feed(String actor, String action, Object... kv) {
        add("feeds", put(o("feedIdCode", id("f"), "userIdCode", actor, "action", action), kv));
    }

    void notice(String text) { add("notices", o("notice", text)); }

    /** An uploaded file's path ("/files/..", "/cos/..") from its key or its (already relative) URL; "" when unknown. */
    String upload(String keyOrUrl) {
        if (uploads.containsKey(keyOrUrl)) return keyOrUrl;
        return uploads.containsKey("/files/" + keyOrUrl) ? "/files/" + keyOrUrl : "";
    }
}
