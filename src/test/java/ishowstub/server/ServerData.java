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
}
