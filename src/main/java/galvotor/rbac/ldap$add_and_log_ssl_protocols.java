/*
 * Adds the configured SSL protocols to the connection options as a vector under :ssl-protocols and
 * logs them at info level. A nil or empty list returns the options untouched and writes no log
 * line.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.LazilyPersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$add_and_log_ssl_protocols extends AFunction {
    static final Var logStar = RT.var("clojure.tools.logging", "log*");
    static final Var getLogger = RT.var("clojure.tools.logging.impl", "get-logger");
    static final Var loggerFactory = RT.var("clojure.tools.logging", "*logger-factory*");

    public Object invoke(Object opts, Object sslProtocols) {
        if (RT.seq(sslProtocols) == null) {
            return opts;
        }
        // The logger is looked up through the current tools.logging factory under the
        // galvotor.rbac.ldap name every time this runs.
        Object logger = ((IFn) getLogger.getRawRoot()).invoke(loggerFactory.deref(), "galvotor.rbac.ldap");
        ((IFn) logStar.getRawRoot()).invoke(logger, RT.keyword(null, "info"), null,
                "Using these SSL protocols for the directory service connection: " + RT.printString(sslProtocols));
        // connect later hands this vector to SSLUtil as the collection of protocols to enable.
        return RT.assoc(opts, RT.keyword(null, "ssl-protocols"), LazilyPersistentVector.create(sslProtocols));
    }
}
