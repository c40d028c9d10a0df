package ishowstub.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;

import static ishowstub.server.Store.*;

/** Replacement server (stubs/): login (phone code, WeChat, bind mobile), user space, name card, follow, black list, sign-in, recent crews, actors. */
class UserApi {
    static final Random RND = new Random();

    static void register(Server srv) {
        srv.on("user_center/get_login_verify_code", c -> sendCode(c, "login"));
        srv.on("user_center/get_bind_mobile_verify_code", c -> sendCode(c, "bind"));
        srv.on("user_center/login", c -> {
            String mobile = c.s("mobile");
            checkCode(c, "login", mobile);
            JsonObject u = c.st.get("users", "mobile", mobile);
            boolean first = u == null;
            if (first) put(u = c.st.newUser("用户" + mobile.substring(mobile.length() - 4)), "mobile", mobile);
            return login(c.st, u, first);
        });
        srv.on("user_center/weixin_login", c -> {
            JsonObject u = wxUser(c);
            boolean first = u == null;
            if (first) put(u = c.st.newUser("微信用户" + (c.st.seq + 1)), "wxOpenId", c.s("openId"), "wxUnionId", c.s("unionId"));
            return login(c.st, u, first);
        });
        srv.on("user_center/weixin_bind_mobile", c -> {
            String mobile = c.s("mobile");
            checkCode(c, "bind", mobile);
            JsonObject wx = wxUser(c), u = c.st.get("users", "mobile", mobile);
            boolean first = u == null; // a new phone account (also a WeChat user made at weixin_login): the app asks for the profile
            if (u != null && wx != null && u != wx) { // the mobile already has an account: it takes over the WeChat identity
                wx.remove("wxOpenId");
                wx.remove("wxUnionId");
            }
            if (u == null) u = wx != null ? wx : c.st.newUser("用户" + mobile.substring(mobile.length() - 4));
            put(u, "mobile", mobile, "wxOpenId", c.s("openId"), "wxUnionId", c.s("unionId"));
            return login(c.st, u, first);
        });
        srv.on("user_center/update_push_token", c -> {
            String token = c.s("pushToken", "deviceToken", "token");
            if (c.me != null) c.me.addProperty("pushToken", token);
            else c.st.add("devices", o("uuid", c.h("Mobile-Uuid"), "pushToken", token));
            return null;
        });

        srv.on("user_space/get_user_detail_info", c -> c.st.userView(target(c), c.meId()));
        srv.on("user_space/update_user_detail_info", c -> {
            JsonObject me = c.auth();
            for (String k : new String[]{"nickname", "realname", "avatar", "avatarCosKey", "sex", "signature", "frontCover", "frontCoverCosKey",
                    "year", "month", "day", "areaId", "areaName"}) if (!c.s(k).isEmpty()) me.addProperty(k, c.s(k));
            String avatar = c.st.upload(c.s("avatarCosKey")), cover = c.st.upload(c.s("frontCoverCosKey"));
            if (c.s("avatar").isEmpty() && !avatar.isEmpty()) me.addProperty("avatar", avatar);
            if (c.s("frontCover").isEmpty() && !cover.isEmpty()) me.addProperty("frontCover", cover);
            if (s(me, "inviteCode").isEmpty() && !c.s("inviteCode").isEmpty()) me.addProperty("inviteCode", c.s("inviteCode"));
            return null;
        });
        srv.on("user_space/get_user_name_card_detail_info", c -> {
            JsonObject card = target(c).getAsJsonObject("card");
            return card != null ? card : o("height", 0, "weight", 0, "bust", 0, "waist", 0, "hip", 0);
        });
        srv.on("user_space/update_user_name_card_detail_info", c -> {
            JsonObject card = new JsonObject();
            for (String k : new String[]{"height", "weight", "bust", "waist", "hip"}) card.addProperty(k, c.i(k));
            for (String k : new String[]{"actingExperience", "career", "majorAchievement"}) card.addProperty(k, c.s(k));
            c.auth().add("card", card);
            return null;
        });
        srv.on("user_space/get_user_fans_list", c -> userList(c, "to", "from"));
        srv.on("user_space/get_user_follow_list", c -> userList(c, "from", "to"));
        srv.on("user_space/follow_user", c -> {
            String me = uid(c.auth()), to = uid(c.st.need("users", "userIdCode", c.s("userIdCode", "followUserIdCode", "toUserIdCode")));
            if (to.equals(me)) throw new Server.Fail(1, "不能关注自己");
            if (c.st.blocked(me, to)) throw new Server.Fail(1, "无法关注该用户");
            if (!c.st.follows(me, to)) {
                c.st.add("follows", o("from", me, "to", to));
                c.st.message(to, "2", me, s(c.me, "nickname") + " 关注了你", null);
            }
            return null;
        });
        srv.on("user_space/cancel_follow_user", c -> {
            c.st.t("follows").remove(c.st.pair("follows", uid(c.auth()), c.s("userIdCode", "followUserIdCode", "toUserIdCode")));
            return null;
        });
        srv.on("user_space/pull_black_user", c -> {
            String me = uid(c.auth()), to = uid(c.st.need("users", "userIdCode", c.s("userIdCode")));
            if (c.st.pair("blacks", me, to) == null) c.st.add("blacks", o("from", me, "to", to));
            c.st.t("follows").removeIf(f -> s(f, "from").equals(me) && s(f, "to").equals(to) || s(f, "from").equals(to) && s(f, "to").equals(me));
            return null;
        });
        srv.on("user_space/relieve_pull_black_user", c -> {
            c.st.t("blacks").remove(c.st.pair("blacks", uid(c.auth()), c.s("userIdCode")));
            return null;
        });
        srv.on("user_space/get_sign_in_option_list", c -> {
            List<JsonObject> opts = c.st.t("signInOptions"), list = new ArrayList<>();
            int done = c.me == null ? 0 : streak(c.me, opts.size()), n = 0;
            boolean today = c.me != null && s(c.me, "signDay").equals(LocalDate.now().toString());
            for (JsonObject op : opts) {
                n++;
                int action = n <= done ? 1 : n == done + 1 && !today ? 2 : 3;
                list.add(o("title", s(op, "title"), "actionType", action, "optionType", i(op, "optionType"), "optionValue", s(op, "optionValue")));
            }
            return Server.Ctx.list(list);
        });
        srv.on("user_space/sign_in", c -> {
            JsonObject me = c.auth();
            if (s(me, "signDay").equals(LocalDate.now().toString())) throw new Server.Fail(1, "今天已经签到过了");
            int day = streak(me, c.st.t("signInOptions").size()) + 1;
            JsonObject op = c.st.t("signInOptions").get(day - 1);
            put(me, "signDay", LocalDate.now().toString(), "signStreak", day);
            int value = i(op, "optionValue");
            if (i(op, "optionType") == 2) c.st.extendVip(me, value);
            else c.st.coins(me, value, "签到", "day" + day);
            return o("tipMessage", "签到成功，获得" + value + (i(op, "optionType") == 2 ? "天VIP" : "镜豆"), "optionType", i(op, "optionType"),
                    "optionValue", s(op, "optionValue"));
        });
        srv.on("user_space/get_user_recent_join_film_crew_list", c -> {
            String u = uid(target(c));
            Map<String, Long> when = new HashMap<>();
            for (JsonObject cr : c.st.where("crews", "userIdCode", u)) when.merge(s(cr, "filmCrewIdCode"), l(cr, "t"), Math::max);
            for (JsonObject in : c.st.find("invites", x -> s(x, "userIdCode").equals(u) && i(x, "receiveStatus") == 1))
                when.merge(s(in, "filmCrewIdCode"), l(in, "receiveAt"), Math::max);
            for (JsonObject v : c.st.find("videos", x -> s(x, "userIdCode").equals(u) && !s(x, "announceIdCode").isEmpty())) {
                JsonObject an = c.st.get("announces", "announceIdCode", s(v, "announceIdCode"));
                if (an != null) when.merge(s(an, "filmCrewIdCode"), l(v, "t"), Math::max);
            }
            return Server.Ctx.list(when.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                    .map(e -> c.st.get("crews", "filmCrewIdCode", e.getKey())).filter(Objects::nonNull).limit(10)
                    .map(cr -> o("filmCrewIdCode", s(cr, "filmCrewIdCode"), "filmCrewName", s(cr, "filmCrewName"), "frontCover", s(cr, "frontCover"),
                            "h5Url", "/h5/crew.html?filmCrewIdCode=" + s(cr, "filmCrewIdCode"))).collect(Collectors.toList()));
        });
        srv.on("actor_center/get_recommend_actor_list", c -> Server.Ctx.list(c.st.find("users", u -> u.has("card")).stream()
                .sorted(Comparator.comparingInt(u -> -i(c.st.userView(u, ""), "hotNum"))).limit(20)
                .map(u -> o("userIdCode", uid(u), "avatar", s(u, "avatar"), "frontCover", s(u, "frontCover"), "nickname", s(u, "nickname"),
                        "height", s(u.getAsJsonObject("card"), "height"), "weight", s(u.getAsJsonObject("card"), "weight"))).collect(Collectors.toList())));
    }

    static Object sendCode(Server.Ctx c, String purpose) {
        String mobile = c.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Server.Fail(1, "手机号格式不正确");
        int len = 4 + RND.nextInt(3);
        String code = String.valueOf((int) Math.pow(10, len - 1) + RND.nextInt(9 * (int) Math.pow(10, len - 1)));
        c.st.codes.put(purpose + mobile, code + "/" + (now() + 5 * 60000));
        c.st.lastCode.put(mobile, code);
        // This stub does not send the code to the phone by SMS, as a phone-code login service
        // does: it only prints it to the server console and keeps it in memory (codes, and
        // lastCode per mobile), so a tester has to read it from the log.
        System.out.println("[ishow-server] verify code for " + mobile + " (" + purpose + "): " + code);
        return null;
    }

    static void checkCode(Server.Ctx c, String purpose, String mobile) {
        String[] saved = c.st.codes.getOrDefault(purpose + mobile, "/0").split("/");
        if (!saved[0].equals(c.s("verifyCode")) || Long.parseLong(saved[1]) < now()) throw new Server.Fail(1, "验证码错误或已过期");
        c.st.codes.remove(purpose + mobile);
    }

    static JsonObject wxUser(Server.Ctx c) {
        JsonObject u = c.st.get("users", "wxUnionId", c.s("unionId"));
        return u != null ? u : c.st.get("users", "wxOpenId", c.s("openId"));
    }

    static JsonObject login(Store st, JsonObject u, boolean first) {
        return o("ticket", st.ticket(u), "userIdCode", uid(u), "imUserId", s(u, "imUserId"), "imPassword", st.imPassword(u), "nickname", s(u, "nickname"), "avatar", s(u, "avatar"),
                "isFirstLogin", first, "hasMobileBound", !s(u, "mobile").isEmpty(), "year", s(u, "year"), "month", s(u, "month"), "day", s(u, "day"),
                "sex", s(u, "sex"));
    }

    /** The user named by the body's userIdCode, else the caller. */
    static JsonObject target(Server.Ctx c) {
        if (c.s("userIdCode").isEmpty()) return c.auth();
        return c.st.need("users", "userIdCode", c.s("userIdCode"));
    }

    /** Fans (key "to" = target, list "from") or follows, newest first, with hasFollowed = me follows them. */
    static JsonObject userList(Server.Ctx c, String key, String other) {
        String t = uid(target(c));
        List<JsonObject> l = c.st.where("follows", key, t).stream().sorted(NEWEST).map(f -> c.st.user(s(f, other))).filter(Objects::nonNull)
                .filter(u -> !c.st.blocked(c.meId(), uid(u)))
                .map(u -> put(c.st.brief(u), "hasFollowed", c.st.follows(c.meId(), uid(u)), "isHasFollowed", c.st.follows(c.meId(), uid(u))))
                .collect(Collectors.toList());
        return c.paged(l);
    }

    /** Sign-in days already counted in the running streak (0 after a missed day or a full ladder). */
    static int streak(JsonObject u, int size) {
        String last = s(u, "signDay");
        int n = i(u, "signStreak");
        if (last.equals(LocalDate.now().toString())) return n;
        return last.equals(LocalDate.now().minusDays(1).toString()) ? n % size : 0;
    }
}
