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

    public static boolean likes(Server server, String userIdCode, String videoIdCode) {
        synchronized (server.st) { return server.st.has("likes", userIdCode, "1", videoIdCode); }
    }

    public static boolean follows(Server server, String from, String to) {
        synchronized (server.st) { return server.st.follows(from, to); }
    }

    /** Rows of a table whose field has the value (e.g. videoStats by videoIdCode). */
    public static long count(Server server, String table, String field, String value) {
        synchronized (server.st) { return server.st.t(table).stream().filter(r -> value.equals(Store.s(r, field))).count(); }
    }

    public static boolean deleted(Server server, String videoIdCode) {
        synchronized (server.st) { return Store.b(server.st.get("videos", "videoIdCode", videoIdCode), "deleted"); }
    }

    /** Makes an API path fail (as when the stat host is down), or answer again. */
    public static void failing(Server server, String path, boolean failing) {
        if (failing) server.routes.put(path + "#", server.routes.put(path, c -> { throw new Server.Fail(500, "down"); }));
        else server.routes.put(path, server.routes.remove(path + "#"));
    }
}
