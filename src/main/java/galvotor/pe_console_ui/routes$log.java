/*
 * Logs through clojure.tools.logging using a logger named after the routes namespace, looked up
 * from the current logger factory on every call.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** Logs message (and throwable, may be nil) at level (:warn, :error ...) through clojure.tools.logging. */
public final class routes$log extends AFunction {
    static final Var logStar = RT.var("clojure.tools.logging", "log*");
    static final Var getLogger = RT.var("clojure.tools.logging.impl", "get-logger");
    static final Var loggerFactory = RT.var("clojure.tools.logging", "*logger-factory*");

    public Object invoke(Object level, Object throwable, Object message) {
        // Var.deref honours a thread binding of *logger-factory*, so a factory bound for the
        // calling thread is the one used.
        Object logger = ((IFn) getLogger.getRawRoot()).invoke(loggerFactory.deref(), "galvotor.pe-console-ui.routes");
        return ((IFn) logStar.getRawRoot()).invoke(logger, level, throwable, message);
    }
}
