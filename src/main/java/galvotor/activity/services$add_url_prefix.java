/*
 * Wraps a handler so that it answers only inside one path prefix. The returned function strips the
 * prefix from :uri and keeps the stripped part as :context before calling the wrapped handler.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;

public final class services$add_url_prefix extends AFunction {
    /** Requests under prefix reach app with the rest of the path as :uri (and :path-info), :context prefix; others get nil. */
    public Object invoke(Object prefix, Object app) {
        // A null, empty or "/" prefix means mounting at the root, so the handler is returned
        // unwrapped.
        if (prefix == null || prefix.equals("") || prefix.equals("/")) return app;
        // One trailing slash is dropped, so "/api/" and "/api" both give the context "/api".
        String context = ((String) prefix).endsWith("/")
                ? ((String) prefix).substring(0, ((String) prefix).length() - 1) : (String) prefix;
        return new AFunction() {
            public Object invoke(Object request) {
                String uri = (String) RT.get(request, RT.keyword(null, "uri"));
                // Testing context + "/" stops "/apiv2" from matching the context "/api".
                if (!uri.equals(context) && !uri.startsWith(context + "/")) return null;
                // An exact match maps to "/", so "/api" gives "/" and "/api/x" gives "/x".
                String pathInfo = uri.length() == context.length() ? "/" : uri.substring(context.length());
                return ((IFn) app).invoke(((IPersistentMap) request)
                        .assoc(RT.keyword(null, "uri"), pathInfo)
                        .assoc(RT.keyword(null, "context"), context)
                        .assoc(RT.keyword(null, "path-info"), pathInfo));
            }
        };
    }
}
