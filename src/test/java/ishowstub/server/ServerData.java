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

    public static boolean follows(Server server, String from, String to) { return server.st.follows(from, to); }

    public static int hotWordCount(Server server, String word) {
        com.google.gson.JsonObject w = server.st.get("hotWords", "word", word);
        return w == null ? 0 : Store.i(w, "count");
    }
}
