// Stand-in helper for the setting "allvideostatus.server": when that system property holds a base URL
// (http://127.0.0.1:PORT), every http(s) URL that a stand-in opens goes to that base, path and query kept.
package stubs;

public final class ServerSetting {
    public static final String PROPERTY = "allvideostatus.server";

    public static String rewrite(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty() || url == null || !url.matches("(?i)https?://.*")) {
            return url;
        }
        int slash = url.indexOf('/', url.indexOf("//") + 2);
        String rest = slash < 0 ? "/" : url.substring(slash);
        return base.replaceAll("/+$", "") + rest;
    }
}
