/*
 * Returns a route that closes over the console URL prefix and version and hands every request to
 * render-404. Because it never answers nil, placing it last in pe-console-ui-routes ends the
 * chain.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** The last route: every request that reaches it gets the 404 page. */
public final class routes$not_found_404 extends AFunction {
    static final Var render404 = RT.var("galvotor.pe-console-ui.routes", "render-404");

    public Object invoke(Object consoleUrlPrefix, Object peVersion) {
        return new AFn() {
            public Object invoke(Object request) {
                return ((IFn) render404.getRawRoot()).invoke(request, consoleUrlPrefix, peVersion);
            }
        };
    }
}
