/*
 * Converts an upstream job list into {jobs, total, limit, offset}, passing each item through the
 * service-job->mw-job var, whose root is read on every call.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$service_list__GT_mw_list extends AFunction {
    static final Var serviceJobToMwJob = RT.var(NS, "service-job->mw-job");

    public Object invoke(Object resultBody) {
        return mapItems(resultBody, RT.keyword(null, "jobs"), (IFn) serviceJobToMwJob.getRawRoot());
    }
}
