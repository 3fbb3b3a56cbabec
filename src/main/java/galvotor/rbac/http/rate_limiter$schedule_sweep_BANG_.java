/*
 * Starts a periodic job that drops stale clients from the rate-limit state. It does nothing and
 * returns nil when the limiter is disabled.
 */
package galvotor.rbac.http;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class rate_limiter$schedule_sweep_BANG_ extends AFunction {
    static final Var sweepStaleKeys = RT.var("galvotor.rbac.http.rate-limiter", "sweep-stale-keys!");
    static final Var sweepJobGroup = RT.var("galvotor.rbac.http.rate-limiter", "sweep-job-group");

    /** rl-conf is the map config->middleware-config gives; interspaced is called as (interspaced interval-ms job group). */
    public Object invoke(Object interspaced, Object rateLimitState, Object rlConf) {
        if (!RT.booleanCast(RT.get(rlConf, RT.keyword(null, "enabled?")))) return null;
        // The window is read once and captured by the job closure, so each sweep run uses this
        // value.
        Object windowMs = RT.get(rlConf, RT.keyword(null, "window-ms"));
        // The job is registered under sweep-job-group; stop-sweep! passes that same group to its
        // stop function to end the job.
        return ((IFn) interspaced).invoke(RT.get(rlConf, RT.keyword(null, "sweep-interval-ms")), new AFn() {
            public Object invoke() {
                return ((IFn) sweepStaleKeys.getRawRoot()).invoke(rateLimitState, windowMs);
            }
        }, sweepJobGroup.getRawRoot());
    }
}
