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
}
