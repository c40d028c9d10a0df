package ishowstub.server;

/** Lets tests put data into the replacement server's store, as an operator would. */
public final class ServerData {
    private ServerData() {}

    public static void addVersion(Server server, String version, boolean forced, String info) {
        server.st.add("versions", Store.o("version", version, "forceUpdateFlag", forced ? 1 : 0, "versionInfo", info));
    }

    public static void removeVersion(Server server, String version) {
        server.st.t("versions").removeIf(v -> version.equals(Store.s(v, "version")));
    }

    /** The stored user with this mobile (null if none). */
    public static com.google.gson.JsonObject userByMobile(Server server, String mobile) {
        synchronized (server.st) { return server.st.get("users", "mobile", mobile); }
    }

    public static boolean follows(Server server, String from, String to) {
        synchronized (server.st) { return server.st.follows(from, to); }
    }

    /** How many users follow (key "to") or are followed by (key "from") the user. */
    public static int followCount(Server server, String key, String userIdCode) {
        synchronized (server.st) { return server.st.where("follows", key, userIdCode).size(); }
    }
}
