package ishowstub.server;

import com.google.gson.JsonObject;

/** Lets tests put data into the replacement server's store, as an operator would. */
public final class ServerData {
    private ServerData() {}

    public static void addVersion(Server server, String version, boolean forced, String info) {
        server.st.add("versions", Store.o("version", version, "forceUpdateFlag", forced ? 1 : 0, "versionInfo", info));
    }

    /** Sets a user's coin balance and auto-deduct flag and forgets the episodes they unlocked. */
    public static void setCoins(Server server, String mobile, int goldNum, int autoWatchFlag) {
        JsonObject u = server.st.get("users", "mobile", mobile);
        u.addProperty("goldNum", goldNum);
        u.addProperty("autoWatchFlag", autoWatchFlag);
        server.st.t("unlocks").removeIf(x -> Store.uid(u).equals(Store.s(x, "userIdCode")));
    }

    /** Uses up (or gives back) today's reward ads of a user. */
    public static void setAdsUsed(Server server, String mobile, boolean used) {
        String id = Store.uid(server.st.get("users", "mobile", mobile));
        server.st.t("adRewards").removeIf(x -> id.equals(Store.s(x, "userIdCode")));
        for (int n = 0; used && n < Store.i(server.st.config, "adDailyQuota"); n++) server.st.add("adRewards", Store.o("userIdCode", id, "adIdCode", "used" + n));
    }

    public static JsonObject user(Server server, String mobile) {
        return server.st.get("users", "mobile", mobile);
    }

    public static java.util.List<JsonObject> table(Server server, String name) {
        return server.st.t(name);
    }

    public static void removeVersion(Server server, String version) {
        server.st.t("versions").removeIf(v -> version.equals(Store.s(v, "version")));
    }

    /** A copy of a store table's rows, for checking what the server stored. */
    public static java.util.List<com.google.gson.JsonObject> rows(Server server, String table) {
        synchronized (server.st) { return new java.util.ArrayList<>(server.st.t(table)); }
    }

    /** A comment by a user on a video, with replies by the same user; returns the comment's id. */
    public static String addComment(Server server, String videoIdCode, String userIdCode, String content, String... replies) {
        synchronized (server.st) {
            String id = server.st.id("c");
            server.st.add("comments", Store.o("commentIdCode", id, "objectIdCode", videoIdCode, "objectType", "1", "userIdCode", userIdCode, "content", content));
            for (String r : replies) server.st.add("replies", Store.o("commentReplyIdCode", server.st.id("r"), "commentIdCode", id,
                    "userIdCode", userIdCode, "toUserIdCode", userIdCode, "content", r));
            return id;
        }
    }

    /** The stored user with this mobile (null if none). */
    public static com.google.gson.JsonObject userByMobile(Server server, String mobile) {
        synchronized (server.st) { return server.st.get("users", "mobile", mobile); }
    }

    public static boolean likes(Server server, String userIdCode, String videoIdCode) {
        synchronized (server.st) { return server.st.has("likes", userIdCode, "1", videoIdCode); }
    }

    public static boolean follows(Server server, String from, String to) {
        synchronized (server.st) { return server.st.follows(from, to); }
    }

    /** How many users follow (key "to") or are followed by (key "from") the user. */
    public static int followCount(Server server, String key, String userIdCode) {
        synchronized (server.st) { return server.st.where("follows", key, userIdCode).size(); }
    }

    public static String addRelay(Server server, String userIdCode, String scriptIdCode, String content, int status) {
        String id = server.st.id("sr");
        server.st.add("relays", Store.o("scriptRelayIdCode", id, "scriptIdCode", scriptIdCode, "userIdCode", userIdCode, "content", content, "status", status));
        return id;
    }

    /** The user's relays' contents, oldest first (deleted ones left out). */
    public static java.util.List<String> relays(Server server, String userIdCode) {
        return server.st.where("relays", "userIdCode", userIdCode).stream().map(r -> Store.s(r, "content")).collect(java.util.stream.Collectors.toList());
    }

    public static void addVideo(Server server, String userIdCode, String title) {
        server.st.add("videos", Store.o("videoIdCode", server.st.id("v"), "userIdCode", userIdCode, "title", title,
                "videoPlayUrl", "/media/video.mp4", "videoFrontCover", "/media/cover.png"));
    }

    public static int hotWordCount(Server server, String word) {
        com.google.gson.JsonObject w = server.st.get("hotWords", "word", word);
        return w == null ? 0 : Store.i(w, "count");
    }

    /** A photo on a user's wall. */
    public static void addPhoto(Server server, String userIdCode, String url) {
        synchronized (server.st) {
            server.st.add("photos", Store.o("userImageIdCode", server.st.id("p"), "userIdCode", userIdCode, "url", url, "size", 1000));
        }
    }

    /** Moves an announcement's end date (yyyy-MM-dd). */
    public static void setAnnounceEnd(Server server, String announceIdCode, String endTime) {
        synchronized (server.st) { server.st.get("announces", "announceIdCode", announceIdCode).addProperty("endTime", endTime); }
    }

    /** Photos a user added, with the feed item their followers see. */
    public static void addImageFeed(Server server, String userIdCode, String title, String... urls) throws InterruptedException {
        synchronized (server.st) {
            java.util.List<String> ids = new java.util.ArrayList<>();
            for (String url : urls) {
                ids.add(server.st.id("p"));
                server.st.add("photos", Store.o("userImageIdCode", ids.get(ids.size() - 1), "userIdCode", userIdCode, "url", url, "size", 1000));
            }
            server.st.feed(userIdCode, "hot_image", "imageIds", ids, "title", title);
        }
        Thread.sleep(5);
    }

    /** A file the server serves at urlPath ("/files/..."), as a music track the H5 picker hands out. */
    public static void saveFile(Server server, String urlPath, byte[] data) throws java.io.IOException {
        server.save(urlPath, data);
    }

    /** A new approved video in the recommend feed, the newest there; returns its id. */
    public static String addFeedVideo(Server server, String title) {
        JsonObject v = Store.o("videoIdCode", server.st.id("v"), "userIdCode", "u1", "title", title, "videoPlayUrl", "/media/video.mp4",
                "videoFrontCover", "/media/cover.png", "duration", 15, "tagIdCode", "tag_recommend");
        synchronized (server.st) { server.st.add("videos", v); }
        return Store.s(v, "videoIdCode");
    }

    /** Makes the server answer path with an error (as when the service is down) until the returned action runs. */
    public static Runnable failing(Server server, String path) {
        Server.H h = server.routes.get(path);
        synchronized (server.st) { server.routes.put(path, c -> { throw new Server.Fail(503, "服务暂不可用"); }); }
        return () -> { synchronized (server.st) { server.routes.put(path, h); } };
    }

    /** Makes the server hold its answers to path (as a slow network does) until the returned action runs. */
    public static Runnable holding(Server server, String path) {
        Server.H h = server.routes.get(path);
        java.util.concurrent.CountDownLatch gate = new java.util.concurrent.CountDownLatch(1);
        synchronized (server.st) { server.routes.put(path, c -> { gate.await(); return h.handle(c); }); }
        return () -> { gate.countDown(); synchronized (server.st) { server.routes.put(path, h); } };
    }

    /** Gives a video an outfit switcher (VideoBean.clothes, stored with the video). */
    public static void setClothes(Server server, String videoIdCode, String clothesJson) {
        synchronized (server.st) { server.st.get("videos", "videoIdCode", videoIdCode).add("clothes", com.google.gson.JsonParser.parseString(clothesJson)); }
    }
}
