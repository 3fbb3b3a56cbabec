/*
 * Stops the stale-key sweep by passing sweep-job-group, the group schedule-sweep! registers its
 * job under, to the given stop function.
 */
package galvotor.rbac.http;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class rate_limiter$stop_sweep_BANG_ extends AFunction {
    static final Var sweepJobGroup = RT.var("galvotor.rbac.http.rate-limiter", "sweep-job-group");

    public Object invoke(Object stopJobs) {
        return ((IFn) stopJobs).invoke(sweepJobGroup.getRawRoot());
    }
}
