/*
 * Turns the rate limiter's settings map into the option map that the middleware and the sweep
 * scheduler read, filling a default for each missing key: enabled, 20 requests per 60000 ms
 * window, headers included and loopback excluded.
 */
package galvotor.rbac.http;

import clojure.lang.AFunction;
import clojure.lang.RT;

public final class rate_limiter$config__GT_middleware_config extends AFunction {
    public Object invoke(Object hoconConfig) {
        // The sweep interval defaults to the window length, so stale keys are swept once per
        // window unless it is set.
        Object windowMs = setting(hoconConfig, "window-milliseconds", 60000L);
        return RT.map(RT.keyword(null, "enabled?"), setting(hoconConfig, "enabled", true),
                RT.keyword(null, "limit"), setting(hoconConfig, "limit", 20L),
                RT.keyword(null, "window-ms"), windowMs,
                RT.keyword(null, "include-headers?"), setting(hoconConfig, "include-headers", true),
                RT.keyword(null, "exclude-localhost?"), setting(hoconConfig, "exclude-localhost", true),
                RT.keyword(null, "sweep-interval-ms"), setting(hoconConfig, "sweep-interval-milliseconds", windowMs));
    }

    /**
     * Only a nil value falls back; an explicit false, such as enabled = false, is kept.
     */
    private static Object setting(Object hoconConfig, String key, Object fallback) {
        Object v = RT.get(hoconConfig, RT.keyword(null, key));
        return v == null ? fallback : v;
    }
}
