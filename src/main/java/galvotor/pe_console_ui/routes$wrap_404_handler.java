/*
 * Returns middleware that runs the wrapped handler and renders the 404 page only when the handler
 * answers nil, using the prefix and version captured when the middleware was made. Any non-nil
 * response passes through unchanged.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class routes$wrap_404_handler extends AFunction {
    static final Var render404 = RT.var("galvotor.pe-console-ui.routes", "render-404");

    public Object invoke(Object consoleUrlPrefix, Object peVersion) {
        return new AFn() {
            public Object invoke(Object handler) {
                return new AFn() {
                    public Object invoke(Object request) {
                        Object response = ((IFn) handler).invoke(request);
                        return response != null ? response
                                : ((IFn) render404.getRawRoot()).invoke(request, consoleUrlPrefix, peVersion);
                    }
                };
            }
        };
    }
}
