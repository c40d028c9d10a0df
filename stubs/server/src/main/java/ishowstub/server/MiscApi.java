package ishowstub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.*;
import java.util.stream.Collectors;

import static ishowstub.server.Store.*;

/** Replacement server (stubs/): H5 URLs, upgrade, messages and IM copies, image upload and photo wall, crews, announcements, notices, follow feeds. */
class MiscApi {
    static final String[] H5 = {"searchMusicUrl", "newsListUrl", "searchIndexUrl", "scoreRankUrl", "settingBlacklistUrl", "searchAnnounceUrl",
            "announceListUrl", "announceDetailUrl", "settingIndexUrl", "reportUrl", "privacyProtocolUrl", "authenticateDirectorUrl", "protocolUrl", "privacyUrl"};
    static final String[] CREW_FIELDS = {"filmCrewName", "frontCover", "frontCoverCosKey", "productionCompany", "repertoireCategory", "filmAddress", "filmTime",
            "filmCycle", "masterIdentity", "masterRealname", "startTime", "endTime", "tutorMobile", "masterMemberList", "starringMemberList"};
    static final String[] ANNOUNCE_FIELDS = {"title", "sex", "description", "characterDescription", "dialogue", "startTime", "endTime", "sampleVideoIdCode"};

    static void register(Server srv) {
        srv.on("system/get_h5_url_list", c -> {
            JsonObject r = new JsonObject();
            for (String k : H5) r.addProperty(k, "/h5/" + k.replace("Url", "") + ".html");
            return r;
        });
        srv.on("system/get_update_version", c -> {
            List<JsonObject> vs = new ArrayList<>(c.st.t("versions"));
            if (vs.isEmpty()) return null;
            vs.sort((a, b) -> compareVersion(s(a, "version"), s(b, "version")));
            JsonObject newest = vs.get(vs.size() - 1).deepCopy();
            String mine = c.h("App-Version");
            // forced when any release newer than the caller's version is forced
            boolean forced = vs.stream().anyMatch(v -> compareVersion(s(v, "version"), mine) > 0 && i(v, "forceUpdateFlag") == 1);
            newest.remove("t");
            return put(newest, "forceUpdateFlag", forced ? 1 : 0, "downloadUrl", "/h5/download.html?version=" + s(newest, "version"));
        });

        srv.on("message/get_primary_message_list", c -> messages(c, m -> !Set.of("2", "3", "4").contains(s(m, "messageType"))));
        srv.on("message/get_message_list", c -> messages(c, m -> s(m, "messageType").equals(c.s("messageType"))));
        srv.on("im/add_im_message", c -> {
            JsonObject from = c.st.need("users", "userIdCode", c.s("fromUserIdCode")), to = c.st.need("users", "userIdCode", c.s("toUserIdCode"));
            if (c.me != null && !c.meId().equals(uid(from)) && !c.meId().equals(uid(to))) throw new Server.Fail(1, "无权记录该消息");
            c.st.add("imMessages", put(c.b.deepCopy(), "fromUserIdCode", uid(from), "toUserIdCode", uid(to)));
            String text = c.s("content", "message", "text");
            conversation(c.st, uid(to), uid(from), text);
            conversation(c.st, uid(from), uid(to), text);
            return null;
        });

        srv.on("tool/upload_image", c -> {
            c.auth();
            byte[] img = c.parts.get("imageFile");
            if (img == null || img.length == 0) throw new Server.Fail(1, "缺少图片");
            if (img.length > 10 << 20) throw new Server.Fail(1, "图片过大");
            String name = c.fileNames.getOrDefault("imageFile", "x.jpg"), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String key = "img/" + c.text("type") + "/" + UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase();
            c.srv.save("/files/" + key, img);
            return o("imageCosKey", key, "imageUrl", "/files/" + key);
        });
        srv.on("tool/get_image_sign", c -> {
            JsonObject me = c.auth();
            String t = UUID.randomUUID().toString();
            return o("tmpSecretId", "stub-id-" + t, "tmpSecretKey", "stub-key-" + t, "sessionToken", "stub-token-" + t, "startTime", now() / 1000,
                    "expiredTime", now() / 1000 + 1800, "region", "local", "bucket", "photo", "directory", "photo/" + uid(me), "limitSize", 10L << 20);
        });
        srv.on("user_space/add_user_image", c -> {
            JsonObject me = c.auth();
            long t = now();
            List<String> ids = new ArrayList<>();
            for (String e : c.s("imageCosKeyList").split(",")) {
                String path = c.st.upload(e.trim());
                if (path.isEmpty()) continue;
                String id = c.st.id("p");
                c.st.add("photos", o("userImageIdCode", id, "userIdCode", uid(me), "url", path, "size", c.st.uploads.get(path), "t", t));
                ids.add(id);
            }
            if (ids.isEmpty()) throw new Server.Fail(1, "图片不存在，请重新上传");
            c.st.feed(uid(me), "hot_image", "imageIds", ids, "title", "上传了" + ids.size() + "张照片");
            return null;
        });
        srv.on("user_space/get_user_image_list", c -> {
            JsonObject page = c.paged(photos(c, uid(UserApi.target(c))), 30);
            Map<String, List<JsonObject>> days = new LinkedHashMap<>();
            for (JsonElement p : page.getAsJsonArray("list")) days.computeIfAbsent(day(l(p.getAsJsonObject(), "t")), k -> new ArrayList<>()).add(photo(p.getAsJsonObject()));
            return put(page, "list", days.entrySet().stream().map(e -> o("publishTime", e.getKey(), "imageList", e.getValue())).collect(Collectors.toList()));
        });
        srv.on("user_space/get_user_image_manage_list", c -> c.paged(photos(c, uid(UserApi.target(c))).stream().map(MiscApi::photo).collect(Collectors.toList())));
        srv.on("user_space/delete_user_image", c -> {
            String me = uid(c.auth());
            Set<String> ids = new HashSet<>(Arrays.asList(c.s("userImageIdCodeList").split(",")));
            for (JsonObject p : c.st.where("photos", "userIdCode", me)) if (ids.contains(s(p, "userImageIdCode"))) p.addProperty("deleted", true);
            return null;
        });

        srv.on("index/get_film_crew_latest_notice_list", c -> Server.Ctx.list(c.st.t("notices").stream().sorted(NEWEST).limit(10)
                .map(n -> o("notice", s(n, "notice"))).collect(Collectors.toList())));
        srv.on("index/get_recommend_film_crew_list", c -> c.paged(c.st.find("crews", x -> i(x, "status") >= 2).stream()
                .sorted(Comparator.<JsonObject>comparingInt(x -> -i(x, "certifyFlag")).thenComparing(NEWEST)).map(x -> crew(c, x)).collect(Collectors.toList())));
        srv.on("film_crew/get_user_film_crew_list", c -> c.paged(c.st.where("crews", "userIdCode", uid(c.auth())).stream().sorted(NEWEST)
                .map(x -> crew(c, x)).collect(Collectors.toList())));
        srv.on("film_crew/get_film_crew_detail_info", c -> crew(c, c.st.need("crews", "filmCrewIdCode", c.s("filmCrewIdCode"))));
        srv.on("film_crew/add_film_crew", c -> {
            JsonObject me = c.auth(), x = o("filmCrewIdCode", c.st.id("fc"), "userIdCode", uid(me), "status", 1, "certifyFlag", b(me, "certified") ? 1 : 0);
            editCrew(c, x);
            c.st.add("crews", x);
            return null;
        });
        srv.on("film_crew/update_film_crew", c -> {
            editCrew(c, ownCrew(c));
            return null;
        });
        srv.on("film_crew/update_film_crew_status", c -> {
            JsonObject x = ownCrew(c);
            int status = c.i("status");
            if (status < 1 || status > 3) throw new Server.Fail(1, "状态不正确");
            if (status == 2 && i(x, "status") != 2) c.st.notice(s(x, "filmCrewName") + "剧组开始招募演员啦");
            x.addProperty("status", status);
            return null;
        });
        srv.on("film_crew/get_film_crew_actor_list", c -> {
            JsonObject x = ownCrew(c);
            String crew = s(x, "filmCrewIdCode");
            List<String> invited = c.st.where("invites", "filmCrewIdCode", crew).stream().map(in -> s(in, "userIdCode")).distinct().collect(Collectors.toList());
            Set<String> announces = c.st.where("announces", "filmCrewIdCode", crew).stream().map(a -> s(a, "announceIdCode")).collect(Collectors.toSet());
            List<JsonObject> auditions = c.st.find("videos", v -> announces.contains(s(v, "announceIdCode")));
            LinkedHashSet<String> rec = new LinkedHashSet<>();
            auditions.stream().sorted(NEWEST).forEach(v -> rec.add(s(v, "userIdCode")));
            c.st.find("users", u -> u.has("card")).forEach(u -> rec.add(uid(u)));
            rec.removeAll(invited);
            rec.remove(uid(x));
            return o("invitedActorList", actors(c, invited, auditions), "recommendActorList", actors(c, new ArrayList<>(rec).subList(0, Math.min(10, rec.size())), auditions));
        });
        srv.on("film_crew/send_invite_trial_message", c -> {
            JsonObject x = ownCrew(c), u = c.st.need("users", "userIdCode", c.s("userIdCode"));
            JsonObject m = c.st.message(uid(u), "6", uid(c.me), c.s("message").isEmpty() ? s(x, "filmCrewName") + "剧组邀请你试镜" : c.s("message"), null);
            m.add("ext", o("extObjectIdCode", s(x, "filmCrewIdCode"), "receiveStatus", 0, "frontCover", s(x, "frontCover"),
                    "url", "/h5/invite.html?messageIdCode=" + s(m, "messageIdCode")));
            c.st.add("invites", o("filmCrewIdCode", s(x, "filmCrewIdCode"), "userIdCode", uid(u), "message", c.s("message"), "messageIdCode", s(m, "messageIdCode"),
                    "receiveStatus", 0));
            return null;
        });
        srv.on("film_crew/receive_invite_trial_message", c -> {
            JsonObject me = c.auth(), in = c.st.need("invites", "messageIdCode", c.s("messageIdCode")), m = c.st.need("messages", "messageIdCode", c.s("messageIdCode"));
            if (!s(in, "userIdCode").equals(uid(me))) throw new Server.Fail(1, "无权处理该邀请");
            int st = c.i("receiveStatus");
            if (st != 1 && st != 2) throw new Server.Fail(1, "状态不正确");
            put(in, "receiveStatus", st, "receiveAt", now());
            put(m.getAsJsonObject("ext"), "receiveStatus", st, "receiveTime", fmt(now()));
            JsonObject x = c.st.get("crews", "filmCrewIdCode", s(in, "filmCrewIdCode"));
            if (x != null) {
                if (st == 1) c.st.notice(s(me, "nickname") + "加入了" + s(x, "filmCrewName") + "剧组");
                c.st.message(s(x, "userIdCode"), "1", uid(me), s(me, "nickname") + (st == 1 ? "接受了" : "婉拒了") + s(x, "filmCrewName") + "剧组的试镜邀请",
                        o("url", "/h5/crew.html?filmCrewIdCode=" + s(x, "filmCrewIdCode")));
            }
            return null;
        });

        srv.on("announce/get_film_crew_announce_list", c -> c.paged(c.st.where("announces", "filmCrewIdCode", c.s("filmCrewIdCode")).stream().sorted(NEWEST)
                .map(a -> announce(c, a)).collect(Collectors.toList())));
        srv.on("announce/get_announce_detail_info", c -> announce(c, c.st.need("announces", "announceIdCode", c.s("announceIdCode"))));
        srv.on("announce/add_announce", c -> {
            JsonObject x = ownCrew(c), a = o("announceIdCode", c.st.id("an"), "filmCrewIdCode", s(x, "filmCrewIdCode"));
            editAnnounce(c, a);
            c.st.add("announces", a);
            c.st.feed(uid(c.me), "hot_announce", "announceIdCode", s(a, "announceIdCode"), "title", s(a, "title"));
            c.st.notice(s(x, "filmCrewName") + "剧组发布了新通告《" + s(a, "title") + "》");
            return null;
        });
        srv.on("announce/update_announce", c -> {
            JsonObject a = c.st.need("announces", "announceIdCode", c.s("announceIdCode")), x = c.st.need("crews", "filmCrewIdCode", s(a, "filmCrewIdCode"));
            if (!s(x, "userIdCode").equals(uid(c.auth()))) throw new Server.Fail(1, "只能修改自己剧组的通告");
            editAnnounce(c, a);
            return null;
        });
        srv.on("announce/check_announce_video", c -> {
            JsonObject a = c.st.need("announces", "announceIdCode", c.s("announceIdCode")), x = c.st.need("crews", "filmCrewIdCode", s(a, "filmCrewIdCode"));
            if (!s(x, "userIdCode").equals(uid(c.auth()))) throw new Server.Fail(1, "只能审核自己剧组的试镜视频");
            JsonObject v = c.st.need("videos", "videoIdCode", c.s("videoIdCode"));
            if (!s(v, "announceIdCode").equals(s(a, "announceIdCode"))) throw new Server.Fail(1, "该视频不属于此通告");
            put(v, "checkStatus", c.s("checkStatus"), "checkRemark", c.s("remark"));
            c.st.message(s(v, "userIdCode"), "1", uid(c.me), "你的试镜视频《" + s(v, "title") + "》" + (c.s("checkStatus").equals("1") ? "已通过" : "未通过")
                    + (c.s("remark").isEmpty() ? "" : "：" + c.s("remark")), o("url", "/h5/announceDetail.html?announceIdCode=" + s(a, "announceIdCode")));
            return null;
        });

        srv.on("feed/get_follow_user_feed_list", c -> {
            JsonObject me = c.auth();
            long seen = l(me, "feedSeen");
            List<JsonObject> l = c.st.find("feeds", f -> c.st.follows(uid(me), s(f, "userIdCode")) && !c.st.blocked(uid(me), s(f, "userIdCode"))).stream()
                    .sorted(NEWEST).map(f -> feed(c, f, seen)).filter(Objects::nonNull).collect(Collectors.toList());
            if (c.page() == 1) me.addProperty("feedSeen", now());
            return c.paged(l);
        });
    }

    /** Dot-separated versions, numeric segments compared by length first (as the app does). */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int j = 0; j < Math.min(x.length, y.length); j++) {
            int d = x[j].length() != y[j].length() ? x[j].length() - y[j].length() : x[j].compareTo(y[j]);
            if (d != 0) return d;
        }
        return x.length - y.length;
    }

    static Object messages(Server.Ctx c, java.util.function.Predicate<JsonObject> p) {
        String me = uid(c.auth());
        List<JsonObject> l = c.st.find("messages", m -> s(m, "toUserIdCode").equals(me) && p.test(m) && !c.st.blocked(me, s(m, "fromUserIdCode"))).stream()
                .sorted(NEWEST).map(m -> {
                    JsonObject r = m.deepCopy(), from = c.st.user(s(m, "fromUserIdCode"));
                    r.remove("t");
                    put(r, "publishTime", fmt(l(m, "t")), "hasRead", false);
                    if (from != null) put(r, "userIdCode", uid(from), "nickname", s(from, "nickname"), "avatar", s(from, "avatar"), "imUserId", s(from, "imUserId"));
                    else {
                        JsonObject co = c.st.user(s(c.st.config, "companyUserIdCode"));
                        put(r, "companyUserIdCode", uid(co), "companyNickname", s(co, "nickname"), "companyAvatar", s(co, "avatar"), "companyImUserId", s(co, "imUserId"));
                    }
                    if (s(m, "messageType").equals("2") && from != null) r.getAsJsonObject("ext").addProperty("hasFollowed", c.st.follows(me, uid(from)));
                    return r;
                }).collect(Collectors.toList());
        return c.paged(l);
    }

    /** The type-5 row of owner's conversation with peer: one row per peer, carrying the latest line. */
    static void conversation(Store st, String owner, String peer, String text) {
        st.t("messages").removeIf(m -> s(m, "messageType").equals("5") && s(m, "toUserIdCode").equals(owner) && s(m, "fromUserIdCode").equals(peer));
        st.message(owner, "5", peer, text, null);
    }

    static List<JsonObject> photos(Server.Ctx c, String user) {
        List<JsonObject> l = c.st.where("photos", "userIdCode", user);
        l.sort(NEWEST);
        return l;
    }

    static JsonObject photo(JsonObject p) {
        return o("userImageIdCode", s(p, "userImageIdCode"), "smallImageUrl", s(p, "url"), "middleImageUrl", s(p, "url"), "bigImageUrl", s(p, "url"),
                "size", l(p, "size"));
    }

    static JsonObject crew(Server.Ctx c, JsonObject x) {
        JsonObject r = x.deepCopy(), owner = c.st.user(s(x, "userIdCode"));
        r.remove("t");
        return put(r, "createTime", fmt(l(x, "t")), "announceNum", String.valueOf(c.st.where("announces", "filmCrewIdCode", s(x, "filmCrewIdCode")).size()),
                "avatar", s(owner, "avatar"), "filmCrewLinkUrl", "/h5/crew.html?filmCrewIdCode=" + s(x, "filmCrewIdCode"));
    }

    static JsonObject ownCrew(Server.Ctx c) {
        JsonObject x = c.st.need("crews", "filmCrewIdCode", c.s("filmCrewIdCode"));
        if (!s(x, "userIdCode").equals(uid(c.auth()))) throw new Server.Fail(1, "只能管理自己的剧组");
        return x;
    }

    static void editCrew(Server.Ctx c, JsonObject x) {
        if (c.s("filmCrewName").isBlank() && s(x, "filmCrewName").isEmpty()) throw new Server.Fail(1, "请填写剧组名称");
        for (String k : CREW_FIELDS) if (c.b.has(k)) x.addProperty(k, c.s(k));
        String cover = c.st.upload(s(x, "frontCoverCosKey"));
        if (c.s("frontCover").isEmpty() && !cover.isEmpty()) x.addProperty("frontCover", cover);
        for (String list : new String[]{"masterMemberList", "starringMemberList"}) {
            if (s(x, list).isEmpty()) continue;
            JsonArray members = JsonParser.parseString(s(x, list)).getAsJsonArray();
            for (JsonElement e : members) {
                JsonObject m = e.getAsJsonObject();
                String avatar = c.st.upload(s(m, "avatarCosKey"));
                if (s(m, "avatar").isEmpty() && !avatar.isEmpty()) m.addProperty("avatar", avatar);
            }
            x.addProperty(list, members.toString());
        }
    }

    static List<JsonObject> actors(Server.Ctx c, List<String> users, List<JsonObject> auditions) {
        return users.stream().map(c.st::user).filter(Objects::nonNull).map(u -> {
            List<JsonObject> mine = auditions.stream().filter(v -> s(v, "userIdCode").equals(uid(u))).collect(Collectors.toList());
            return o("userIdCode", uid(u), "avatar", s(u, "avatar"), "nickname", s(u, "nickname"), "uploadVideoNum", mine.size(),
                    "passVideoNum", (int) mine.stream().filter(v -> s(v, "checkStatus").equals("1")).count());
        }).collect(Collectors.toList());
    }

    static JsonObject announce(Server.Ctx c, JsonObject a) {
        JsonObject r = a.deepCopy(), sample = c.st.get("videos", "videoIdCode", s(a, "sampleVideoIdCode"));
        r.remove("t");
        return put(r, "createTime", fmt(l(a, "t")), "sampleVideoFrontCover", s(sample, "videoFrontCover"),
                "uploadVideoNum", String.valueOf(c.st.where("videos", "announceIdCode", s(a, "announceIdCode")).size()));
    }

    /** Checks the edited fields before storing any of them, so a refused edit leaves the announcement as it was. */
    static void editAnnounce(Server.Ctx c, JsonObject a) {
        JsonObject n = a.deepCopy();
        for (String k : ANNOUNCE_FIELDS) if (c.b.has(k)) n.addProperty(k, c.s(k));
        if (s(n, "title").isBlank()) throw new Server.Fail(1, "请填写通告标题");
        if (!s(n, "endTime").matches("\\d{4}-\\d{2}-\\d{2}")) throw new Server.Fail(1, "截止日期格式应为yyyy-MM-dd");
        if (!s(n, "sampleVideoIdCode").isEmpty()) c.st.need("videos", "videoIdCode", s(n, "sampleVideoIdCode"));
        for (String k : ANNOUNCE_FIELDS) if (n.has(k)) a.add(k, n.get(k));
    }

    static JsonObject feed(Server.Ctx c, JsonObject f, long seen) {
        JsonObject u = c.st.user(s(f, "userIdCode")), ext = new JsonObject();
        int likes = 0, comments = 0;
        boolean liked = false;
        switch (s(f, "action")) {
            case "hot_video" -> {
                JsonObject v = c.st.get("videos", "videoIdCode", s(f, "videoIdCode"));
                if (v == null || reviewStatus(v) != 1) return null;
                JsonObject view = c.st.video(v, c.meId());
                likes = i(view, "likeNum");
                comments = i(view, "commentNum");
                liked = b(view, "hasLiked");
                put(ext, "videoIdCode", s(v, "videoIdCode"), "firstFrameCover", s(v, "videoFirstFrameCover"), "playUrl", s(v, "videoPlayUrl"));
            }
            case "hot_image" -> {
                List<JsonObject> imgs = new ArrayList<>();
                for (JsonElement id : f.getAsJsonArray("imageIds")) {
                    JsonObject p = c.st.get("photos", "userImageIdCode", id.getAsString());
                    if (p != null) imgs.add(photo(p));
                }
                if (imgs.isEmpty()) return null;
                put(ext, "imageList", imgs);
            }
            case "hot_announce" -> {
                JsonObject a = c.st.get("announces", "announceIdCode", s(f, "announceIdCode"));
                if (a == null) return null;
                put(ext, "announceIdCode", s(a, "announceIdCode"), "announceTitle", s(a, "title"), "endTime", s(a, "endTime"), "description", s(a, "description"),
                        "announceDetailUrl", "/h5/announceDetail.html?announceIdCode=" + s(a, "announceIdCode"));
            }
            default -> { }
        }
        return o("feedIdCode", s(f, "feedIdCode"), "action", s(f, "action"), "userIdCode", uid(u), "userNickname", s(u, "nickname"), "userAvatar", s(u, "avatar"),
                "likeNum", likes, "isHasLiked", liked, "commentNum", comments, "publishTime", fmt(l(f, "t")), "title", s(f, "title"), "isNew", l(f, "t") > seen,
                "ext", ext);
    }
}
