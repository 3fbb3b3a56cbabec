package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;

public final class services$add_url_prefix extends AFunction {
    /**
     * Like a Compojure context: requests under prefix reach app with :context prefix and
     * :path-info the rest of the :uri; others get nil.
     */
    public Object invoke(Object prefix, Object app) {
        if (prefix == null || prefix.equals("") || prefix.equals("/")) return app;
        String context = ((String) prefix).endsWith("/")
                ? ((String) prefix).substring(0, ((String) prefix).length() - 1) : (String) prefix;
        return new AFunction() {
            public Object invoke(Object request) {
                String uri = (String) RT.get(request, RT.keyword(null, "uri"));
                if (!uri.equals(context) && !uri.startsWith(context + "/")) return null;
                String pathInfo = uri.length() == context.length() ? "/" : uri.substring(context.length());
                return ((IFn) app).invoke(((IPersistentMap) request)
                        .assoc(RT.keyword(null, "context"), context)
                        .assoc(RT.keyword(null, "path-info"), pathInfo));
            }
        };
    }
}
