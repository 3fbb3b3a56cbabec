package galvotor.pe_console_ui;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * A GET route: calls handler when the path below the console prefix (:path-info, else :uri) is
 * path, or starts with it when prefix is true; otherwise answers nil so the next route is tried.
 */
public final class routes$GET extends AFunction {
    static final Keyword PATH_INFO = RT.keyword(null, "path-info");
    static final Keyword URI = RT.keyword(null, "uri");
    static final Keyword REQUEST_METHOD = RT.keyword(null, "request-method");
    static final Keyword GET = RT.keyword(null, "get");
    private final String path;
    private final boolean prefix;
    private final IFn handler;

    public routes$GET(String path, boolean prefix, IFn handler) {
        this.path = path;
        this.prefix = prefix;
        this.handler = handler;
    }

    /**
     * :path-info (the path below the mount prefix) is preferred over :uri. A nil or empty path
     * counts as "/".
     */
    public static String relativePath(Object request) {
        Object relative = RT.get(request, PATH_INFO);
        String s = (String) (relative == null ? RT.get(request, URI) : relative);
        return s == null || s.isEmpty() ? "/" : s;
    }

    public Object invoke(Object request) {
        String relative = relativePath(request);
        // Exact match by default, so "/api/custom-queries/" does not match "/api/custom-queries".
        // Prefix mode serves the "/assets/" tree.
        boolean matches = prefix ? relative.startsWith(path) : relative.equals(path);
        // nil lets the next route try; methods other than :get never match.
        return matches && GET.equals(RT.get(request, REQUEST_METHOD)) ? handler.invoke(request) : null;
    }
}
