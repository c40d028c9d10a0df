package ishowstub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Collectors;

import static ishowstub.server.Store.*;

/** Replacement server (stubs/): tabs, recommend feed, video detail, like, collect, comments and replies, danmaku, share, stats, user video lists, publish and video upload. */
class VideoApi {
    static final int EMBEDDED_REPLIES = 2;

    static void register(Server srv) {
        srv.on("index/get_recommend_tab_list", c -> Server.Ctx.list(c.st.t("tabs").stream()
                .map(t -> o("tabType", i(t, "tabType"), "tagIdCode", s(t, "tagIdCode"), "tabName", s(t, "tabName"),
                        "isFocused", b(t, "isFocused"), "focused", b(t, "isFocused"))).collect(Collectors.toList())));
        srv.on("index/get_recommend_video_list", VideoApi::feed);
        srv.on("video/get_video_detail_info", c -> {
            JsonObject v = c.st.get("videos", "videoIdCode", c.s("videoIdCode"));
            if (v == null || reviewStatus(v) != 1 && !s(v, "userIdCode").equals(c.meId())) throw new Server.Fail(1, "视频不存在或已删除");
            return c.st.video(v, c.meId());
        });
        srv.on("video/not_interest", c -> {
            c.st.add("notInterested", o("viewer", viewer(c), "videoIdCode", c.s("videoIdCode")));
            return null;
        });
        srv.on("video/delete_video", c -> {
            JsonObject v = c.st.need("videos", "videoIdCode", c.s("videoIdCode"));
            if (!s(v, "userIdCode").equals(uid(c.auth()))) throw new Server.Fail(1, "只能删除自己的视频");
            v.addProperty("deleted", true);
            c.st.t("feeds").removeIf(f -> s(f, "videoIdCode").equals(s(v, "videoIdCode")));
            return null;
        });

        srv.on("like/add_like", c -> like(c, true));
        srv.on("like/cancel_like", c -> like(c, false));
        srv.on("collect/add_collect", c -> collect(c, true));
        srv.on("collect/cancel_collect", c -> collect(c, false));

        srv.on("comment/get_comment_list", c -> {
            String me = c.meId();
            List<JsonObject> l = c.st.find("comments", x -> s(x, "objectIdCode").equals(c.s("objectIdCode")) && !c.st.blocked(me, s(x, "userIdCode")));
            l.sort(NEWEST);
            JsonObject r = c.paged(l.stream().map(x -> {
                List<JsonObject> replies = replies(c, s(x, "commentIdCode"));
                JsonObject u = c.st.user(s(x, "userIdCode"));
                return o("commentIdCode", s(x, "commentIdCode"), "userIdCode", s(x, "userIdCode"), "userNickname", s(u, "nickname"),
                        "userAvatar", s(u, "avatar"), "content", s(x, "content"), "commentTime", fmt(l(x, "t")),
                        "likeNum", c.st.count("likes", "6", s(x, "commentIdCode")), "hasLiked", c.st.has("likes", me, "6", s(x, "commentIdCode")),
                        "isHasLiked", c.st.has("likes", me, "6", s(x, "commentIdCode")), "replyNum", replies.size(),
                        "replyList", replies.subList(0, Math.min(EMBEDDED_REPLIES, replies.size())));
            }).collect(Collectors.toList()));
            return put(r, "commentNum", String.valueOf(l.size()));
        });
        srv.on("comment/add_comment", c -> {
            JsonObject me = c.auth(), v = c.st.need("videos", "videoIdCode", c.s("objectIdCode"));
            if (c.s("content").isBlank()) throw new Server.Fail(1, "评论内容不能为空");
            String id = c.st.id("c");
            c.st.add("comments", o("commentIdCode", id, "objectIdCode", c.s("objectIdCode"), "objectType", c.s("objectType").isEmpty() ? "1" : c.s("objectType"),
                    "userIdCode", uid(me), "content", c.s("content")));
            notify(c, s(v, "userIdCode"), "3", c.s("content"), v);
            return o("commentIdCode", id);
        });
        srv.on("comment/get_comment_reply_list", c -> {
            List<JsonObject> l = replies(c, c.s("commentIdCode"));
            return c.paged(l.subList(Math.min(EMBEDDED_REPLIES, l.size()), l.size()));
        });
        srv.on("comment/add_comment_reply", c -> {
            JsonObject me = c.auth(), cm = c.st.need("comments", "commentIdCode", c.s("commentIdCode"));
            if (c.s("content").isBlank()) throw new Server.Fail(1, "回复内容不能为空");
            String to = c.st.user(c.s("toUserIdCode")) != null ? c.s("toUserIdCode") : s(cm, "userIdCode"), id = c.st.id("r");
            c.st.add("replies", o("commentReplyIdCode", id, "commentIdCode", s(cm, "commentIdCode"), "userIdCode", uid(me), "toUserIdCode", to,
                    "content", c.s("content")));
            notify(c, to, "3", c.s("content"), c.st.get("videos", "videoIdCode", s(cm, "objectIdCode")));
            return o("commentReplyIdCode", id);
        });

        srv.on("dm/add_dm", c -> {
            JsonObject me = c.auth();
            c.st.need("videos", "videoIdCode", c.s("videoIdCode"));
            if (c.s("message").isBlank()) throw new Server.Fail(1, "弹幕内容不能为空");
            c.st.add("danmaku", o("videoIdCode", c.s("videoIdCode"), "userIdCode", uid(me), "message", c.s("message"),
                    "startTime", String.valueOf(l(c.b, "startTime")), "fontColour", c.s("fontColour").isEmpty() ? "#ffffffff" : c.s("fontColour"), "fontSize", "15"));
            return null;
        });
        srv.on("dm/get_dm_list", c -> {
            List<JsonObject> l = c.st.where("danmaku", "videoIdCode", c.s("videoIdCode")).stream().sorted(Comparator.comparingLong(d -> l(d, "startTime")))
                    .map(d -> o("message", s(d, "message"), "startTime", s(d, "startTime"), "fontSize", s(d, "fontSize"), "fontColour", s(d, "fontColour")))
                    .collect(Collectors.toList());
            return c.paged(l, c.i("pageSize") > 0 ? c.i("pageSize") : 1000);
        });

        srv.on("data_collect/add_share", c -> {
            String type = c.s("objectType"), id = c.s("objectIdCode");
            JsonObject obj = type.equals("5") ? c.st.user(id) : c.st.get("videos", "videoIdCode", id);
            if (obj == null) obj = c.st.get("albums", "albumIdCode", id);
            if (obj != null) obj.addProperty("shares", i(obj, "shares") + 1);
            c.st.add("shares", o("userIdCode", c.meId(), "objectType", type, "objectIdCode", id));
            return null;
        });
        srv.on("data_collect/add_video_play_duration", c -> {
            c.st.add("playDurations", put(c.b.deepCopy(), "userIdCode", c.meId()));
            return null;
        });
        srv.on("stat_video", c -> {
            String key = c.s("videoIdCode") + "/" + c.s("userIdCode") + "/" + c.s("timestamp");
            if (c.st.get("videoStats", "key", key) == null) {
                c.st.add("videoStats", put(c.b.deepCopy(), "key", key));
                JsonObject v = c.st.get("videos", "videoIdCode", c.s("videoIdCode"));
                if (v != null) v.addProperty("plays", i(v, "plays") + 1);
            }
            return null;
        });
        srv.on("album_report_play", c -> {
            JsonObject a = c.st.get("albums", "albumIdCode", c.s("albumIdCode")), v = c.st.get("videos", "videoIdCode", c.s("videoIdCode"));
            if (a != null) a.addProperty("plays", i(a, "plays") + 1);
            if (v != null) v.addProperty("plays", i(v, "plays") + 1);
            String album = a != null ? s(a, "albumIdCode") : s(v, "albumIdCode");
            if (c.me != null && v != null && !album.isEmpty()) {
                String key = c.meId() + "/" + album;
                c.st.t("playRecords").removeIf(r -> s(r, "key").equals(key));
                c.st.add("playRecords", o("key", key, "videoIdCode", s(v, "videoIdCode")));
            }
            return null;
        });
        srv.on("stat_video_merchandise", c -> {
            String key = c.s("merchandiseIdCode") + "/" + c.s("videoIdCode");
            JsonObject m = c.st.get("merchandiseStats", "key", key);
            if (m == null) m = c.st.add("merchandiseStats", o("key", key, "clicks", 0, "exposures", 0));
            String k = c.i("eventType") == 1 ? "clicks" : "exposures";
            m.addProperty(k, i(m, k) + 1);
            return null;
        });

        srv.on("user_space/get_user_video_list", c -> {
            String u = uid(UserApi.target(c)), cat = c.s("category");
            boolean self = u.equals(c.meId());
            List<JsonObject> l = c.st.find("videos", v -> s(v, "userIdCode").equals(u) && s(v, "albumIdCode").isEmpty()
                    && (self || reviewStatus(v) == 1) && (cat.isEmpty() || s(v, "category").equals(cat)));
            l.sort(NEWEST);
            return c.paged(c.st.videos(l, c.meId()));
        });
        srv.on("user_space/get_user_like_video_list", c -> relVideos(c, "likes"));
        srv.on("user_space/get_user_collect_video_list", c -> relVideos(c, "collects"));

        srv.on("tool/get_video_upload_sign", c -> {
            String sig = "sig-" + UUID.randomUUID();
            c.st.add("signatures", o("signature", sig, "userIdCode", uid(c.auth())));
            return o("signature", sig);
        });
        srv.on("tool/upload_video", c -> {
            if (c.st.get("signatures", "signature", c.text("signature")) == null) throw new Server.Fail(1000002, "上传签名无效");
            if (!c.parts.containsKey("videoFile")) throw new Server.Fail(1, "缺少视频文件");
            String id = UUID.randomUUID().toString().replace("-", ""), video = "/files/video/" + id + ".mp4", cover = "/media/cover.png";
            c.srv.save(video, c.parts.get("videoFile"));
            if (c.parts.containsKey("coverFile")) c.srv.save(cover = "/files/img/" + id + ".jpg", c.parts.get("coverFile"));
            return o("videoId", id, "videoURL", video, "coverURL", cover);
        });
        srv.on("video/publish_video", c -> {
            JsonObject me = c.auth();
            String md5 = c.s("md5");
            if (!md5.isEmpty()) for (JsonObject v : c.st.where("videos", "userIdCode", uid(me)))
                if (s(v, "md5").equals(md5)) return o("videoIdCode", s(v, "videoIdCode"));
            if (c.s("fileUrl").isEmpty()) throw new Server.Fail(1, "缺少视频地址");
            String id = c.st.id("v"), announce = c.s("announceIdCode"), file = c.st.upload(c.s("fileUrl"));
            if (!announce.isEmpty()) c.st.need("announces", "announceIdCode", announce);
            byte[] mp4 = file.isEmpty() ? new byte[0] : Files.readAllBytes(c.srv.file(file));
            c.st.add("videos", o("videoIdCode", id, "userIdCode", uid(me), "title", c.s("title"), "videoPlayUrl", c.s("fileUrl"), "fileId", c.s("fileId"),
                    "videoFrontCover", c.s("frontCover"), "videoFirstFrameCover", c.s("frontCover"), "duration", seconds(mp4, 0, mp4.length), "location", c.s("location"),
                    "musicIdCode", c.s("musicIdCode"), "announceIdCode", announce, "visibleRangeFlag", c.s("visibleRangeFlag"), "md5", md5,
                    "category", c.s("type"), "reviewStatus", 0));
            c.st.feed(uid(me), "hot_video", "videoIdCode", id, "title", c.s("title"));
            return o("videoIdCode", id);
        });
    }

    /** Whole seconds an MP4 declares in its movie header (moov/mvhd), as the app counts them (ms / 1000); 0 without one. */
    static long seconds(byte[] b, int at, int end) {
        while (at + 8 <= end) {
            ByteBuffer d = ByteBuffer.wrap(b, at, end - at);
            long size = d.getInt() & 0xffffffffL;
            String type = new String(b, at + 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
            d.getInt();
            if (size == 1) size = d.getLong(); else if (size == 0) size = end - at;
            if (size < 8 || size > end - at) return 0;
            if (type.equals("moov")) return seconds(b, d.position(), at + (int) size);
            if (type.equals("mvhd")) {
                boolean v1 = d.get() == 1;
                d.position(d.position() + 3 + (v1 ? 16 : 8));
                long scale = d.getInt() & 0xffffffffL, n = v1 ? d.getLong() : d.getInt() & 0xffffffffL;
                return scale == 0 ? 0 : n / scale;
            }
            at += (int) size;
        }
        return 0;
    }

    static String viewer(Server.Ctx c) { return c.me != null ? c.meId() : "dev:" + c.h("Mobile-Uuid"); }

    /** The next batch of the tag's approved videos this viewer has not been served yet (starting over when all were served), plus a feed ad. */
    static Object feed(Server.Ctx c) {
        String tag = c.s("tagIdCode"), viewer = viewer(c);
        Set<String> skip = c.st.where("notInterested", "viewer", viewer).stream().map(x -> s(x, "videoIdCode")).collect(Collectors.toSet());
        List<JsonObject> pool = c.st.find("videos", v -> s(v, "albumIdCode").isEmpty() && reviewStatus(v) == 1 && !skip.contains(s(v, "videoIdCode"))
                && (tag.isEmpty() || s(v, "tagIdCode").equals(tag)) && !c.st.blocked(c.meId(), s(v, "userIdCode")));
        pool.sort(NEWEST);
        JsonObject cursor = c.st.get("served", "key", viewer + "/" + tag);
        if (cursor == null) cursor = c.st.add("served", o("key", viewer + "/" + tag, "ids", new ArrayList<String>()));
        Set<String> served = new HashSet<>();
        cursor.getAsJsonArray("ids").forEach(e -> served.add(e.getAsString()));
        List<JsonObject> next = pool.stream().filter(v -> !served.contains(s(v, "videoIdCode"))).limit(10).collect(Collectors.toList());
        if (next.isEmpty()) {
            cursor.add("ids", new JsonArray());
            next = pool.stream().limit(10).collect(Collectors.toList());
        }
        for (JsonObject v : next) cursor.getAsJsonArray("ids").add(s(v, "videoIdCode"));
        List<JsonObject> list = c.st.videos(next, c.meId());
        for (JsonObject ad : c.st.where("ads", "kind", "feed"))
            if (list.size() >= 3) list.add(3, o("adFlag", 1, "adIdCode", s(ad, "adIdCode"), "linkUrl", s(ad, "linkUrl"), "videoIdCode", s(ad, "adIdCode"),
                    "title", s(ad, "title"), "videoPlayUrl", s(ad, "videoPlayUrl"), "videoFrontCover", s(ad, "videoFrontCover"),
                    "videoFirstFrameCover", s(ad, "videoFrontCover"), "userNickname", s(ad, "customerName"), "reviewStatus", 1));
        return Server.Ctx.list(list);
    }

    /** Target's liked or collected videos (objectType 1), newest first. */
    static Object relVideos(Server.Ctx c, String table) {
        String u = uid(UserApi.target(c));
        List<JsonObject> l = c.st.find(table, r -> s(r, "userIdCode").equals(u) && s(r, "objectType").equals("1")).stream().sorted(NEWEST)
                .map(r -> c.st.get("videos", "videoIdCode", s(r, "objectIdCode"))).filter(Objects::nonNull).collect(Collectors.toList());
        return c.paged(c.st.videos(l, c.meId()));
    }

    static List<JsonObject> replies(Server.Ctx c, String commentIdCode) {
        return c.st.where("replies", "commentIdCode", commentIdCode).stream().sorted(Comparator.comparingLong(r -> l(r, "t"))).filter(r -> !c.st.blocked(c.meId(), s(r, "userIdCode"))).map(r -> {
            JsonObject u = c.st.user(s(r, "userIdCode")), to = c.st.user(s(r, "toUserIdCode"));
            String id = s(r, "commentReplyIdCode");
            boolean liked = c.st.has("likes", c.meId(), "7", id);
            return o("commentReplyIdCode", id, "commentIdCode", commentIdCode, "userIdCode", s(r, "userIdCode"), "userNickname", s(u, "nickname"),
                    "userAvatar", s(u, "avatar"), "content", s(r, "content"), "commentTime", fmt(l(r, "t")),
                    "likeNum", String.valueOf(c.st.count("likes", "7", id)), "hasLiked", liked, "isHasLiked", liked,
                    "toUserIdCode", s(r, "toUserIdCode"), "toUserNickname", s(to, "nickname"));
        }).collect(Collectors.toList());
    }

    /** A like/comment message (type 4 / 3) to the owner, pointing at the video. */
    static void notify(Server.Ctx c, String to, String type, String title, JsonObject video) {
        if (to.equals(c.meId()) || video == null) return;
        c.st.message(to, type, c.meId(), title, o("extObjectIdCode", s(video, "videoIdCode"), "extObjectType", 1, "frontCover", s(video, "videoFrontCover")));
    }

    static Object like(Server.Ctx c, boolean on) {
        String me = uid(c.auth()), type = c.s("objectType"), id = c.s("objectIdCode");
        JsonObject obj = switch (type) {
            case "1" -> c.st.need("videos", "videoIdCode", id);
            case "6" -> c.st.need("comments", "commentIdCode", id);
            case "7" -> c.st.need("replies", "commentReplyIdCode", id);
            default -> throw new Server.Fail(1, "不支持的点赞对象");
        };
        boolean was = c.st.has("likes", me, type, id);
        c.st.setRel("likes", me, type, id, on);
        if (on && !was && !type.equals("7")) {
            JsonObject video = type.equals("1") ? obj : c.st.get("videos", "videoIdCode", s(obj, "objectIdCode"));
            notify(c, s(obj, "userIdCode"), "4", s(c.me, "nickname") + (type.equals("1") ? " 赞了你的视频" : " 赞了你的评论"), video);
        }
        return o("hasLiked", on, "isHasLiked", on, "likeNum", c.st.count("likes", type, id));
    }

    static Object collect(Server.Ctx c, boolean on) {
        String me = uid(c.auth()), type = c.s("objectType"), id = c.s("objectIdCode");
        if (type.equals("14")) c.st.need("albums", "albumIdCode", id);
        else if (type.equals("1")) c.st.need("videos", "videoIdCode", id);
        else throw new Server.Fail(1, "不支持的收藏对象");
        c.st.setRel("collects", me, type, id, on);
        return null;
    }
}
