/*
 * Adds X-RateLimit-Limit, X-RateLimit-Remaining and X-RateLimit-Reset headers to a response map,
 * keeping any headers it already has.
 */
package galvotor.rbac.http;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

public final class rate_limiter$add_rate_limit_headers extends AFunction {
    static final Keyword HEADERS = RT.keyword(null, "headers");

    /** X-RateLimit-Reset is in whole seconds, rounded up, until the oldest request leaves the window. */
    public Object invoke(Object response, Object limit, Object remaining, Object retryAfterMs) {
        // A nil response stays nil instead of becoming a map holding only headers.
        if (response == null) return null;
        Object headers = RT.get(response, HEADERS);
        headers = RT.assoc(headers, "X-RateLimit-Limit", String.valueOf(limit));
        headers = RT.assoc(headers, "X-RateLimit-Remaining", String.valueOf(remaining));
        // Example: 1500 ms gives (1500 + 999) / 1000 = 2 seconds, and 0 ms gives 0.
        headers = RT.assoc(headers, "X-RateLimit-Reset", String.valueOf((((Number) retryAfterMs).longValue() + 999) / 1000));
        return RT.assoc(response, HEADERS, headers);
    }
}
