/*
 * Makes middleware that sets Content-Security-Policy to val on every non-nil response of the
 * wrapped handler and keeps the other headers.
 */
package galvotor.rbac.auth_ui;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

public final class service$wrap_add_content_security_policy extends AFunction {
    static final Keyword HEADERS = RT.keyword(null, "headers");

    /** Returns the middleware: (fn [handler] handler-setting-the-header). */
    public Object invoke(Object val) {
        return new AFn() {
            public Object invoke(Object handler) {
                return new AFn() {
                    public Object invoke(Object request) {
                        Object response = ((IFn) handler).invoke(request);
                        // A nil response stays nil instead of becoming a map that holds only
                        // headers.
                        if (response == null) return null;
                        // RT.assoc on a nil :headers creates a new map, so a response without
                        // headers gets one. An existing Content-Security-Policy value is replaced.
                        return RT.assoc(response, HEADERS, RT.assoc(RT.get(response, HEADERS), "Content-Security-Policy", val));
                    }
                };
            }
        };
    }
}
