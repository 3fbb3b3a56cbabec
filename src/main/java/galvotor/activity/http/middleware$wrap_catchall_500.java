/*
 * Wraps a request handler so that any Throwable escaping it becomes a logged 500 JSON error
 * response instead of propagating to the server. The log entry names the request method and URI
 * and carries the throwable. The logger is looked up on each failure from the current factory.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class middleware$wrap_catchall_500 extends AFunction {
    static final Var jsonErrorResponse = RT.var("galvotor.activity.http.util", "json-error-response");
    static final Var logStar = RT.var("clojure.tools.logging", "log*");
    static final Var getLogger = RT.var("clojure.tools.logging.impl", "get-logger");
    static final Var loggerFactory = RT.var("clojure.tools.logging", "*logger-factory*");

    public Object invoke(Object handler) {
        return new AFunction() {
            public Object invoke(Object request) {
                try {
                    return ((IFn) handler).invoke(request);
                } catch (Throwable t) {
                    Object logger = ((IFn) getLogger.getRawRoot()).invoke(loggerFactory.deref(),
                            Symbol.intern("galvotor.activity.http.middleware"));
                    ((IFn) logStar.getRawRoot()).invoke(logger, RT.keyword(null, "error"), t,
                            "Unexpected error handling " + RT.get(request, RT.keyword(null, "request-method"))
                                    + " " + RT.get(request, RT.keyword(null, "uri")));
                    // The response carries only kind server-error and a fixed message, so
                    // exception text and stack details appear in the log but never in the response
                    // body.
                    return ((IFn) jsonErrorResponse.getRawRoot()).invoke(RT.map(RT.keyword(null, "status"), 500,
                            RT.keyword(null, "kind"), "server-error",
                            RT.keyword(null, "msg"), "Internal Server Error"));
                }
            }
        };
    }
}
