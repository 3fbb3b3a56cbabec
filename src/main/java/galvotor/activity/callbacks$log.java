/*
 * Logs a message at a level named by a string under the callbacks namespace logger, using
 * tools.logging. The logger is fetched from the current logger factory on every call, so a rebound
 * factory takes effect immediately. LOG is the shared instance the callback functions call.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class callbacks$log extends AFunction {
    static final Var logStar = RT.var("clojure.tools.logging", "log*");
    static final Var getLogger = RT.var("clojure.tools.logging.impl", "get-logger");
    static final Var loggerFactory = RT.var("clojure.tools.logging", "*logger-factory*");
    static final callbacks$log LOG = new callbacks$log();

    public Object invoke(Object level, Object throwable, Object message) {
        Object logger = ((IFn) getLogger.getRawRoot()).invoke(loggerFactory.deref(), Symbol.intern("galvotor.activity.callbacks"));
        // The level string becomes a keyword, for example "warn" becomes :warn. The throwable may
        // be null.
        return ((IFn) logStar.getRawRoot()).invoke(logger, RT.keyword(null, (String) level), throwable, message);
    }
}
