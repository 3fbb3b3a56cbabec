package galvotor.pe_console_ui;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.RT;

/** The favicon of the console-ui directory that pe-console-ui-routes puts on the request as :console-ui-path. */
public final class routes$favicon_route extends AFunction {
    /**
     * Builds the GET /favicon.ico route. A request without :console-ui-path gets nil, so later
     * routes still run.
     */
    public Object invoke() {
        return new routes$GET("/favicon.ico", false, new AFn() {
            public Object invoke(Object request) {
                return new routes$file_response().invoke(RT.get(request, RT.keyword(null, "console-ui-path")), "favicon.ico");
            }
        });
    }
}
