package prilatia.net.optixapp.api;

/**
 * The server addresses that the code names. When the setting optix.server (a system property such as
 * http://127.0.0.1:8080) is set, each of them goes to that server instead, path and query kept.
 */
public final class ServerAddress {

    private ServerAddress() {
    }

    public static String of(String url) {
        String server = System.getProperty("optix.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }
}
