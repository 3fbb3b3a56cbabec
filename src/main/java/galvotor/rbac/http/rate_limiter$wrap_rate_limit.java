/*
 * Builds middleware that counts each request against a per-client sliding window and answers 429
 * once the limit is reached. Settings are read once, when this function is called; the returned
 * function wraps a handler. For each request, the wrapped handler checks loopback exclusion,
 * derives the client key with client-key and gets a verdict from update-sliding-window. It then
 * calls the handler or builds the rejection, and adds the rate-limit headers to either response.
 */
package galvotor.rbac.http;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class rate_limiter$wrap_rate_limit extends AFunction {
    static final String NS = "galvotor.rbac.http.rate-limiter";
    static final Var updateSlidingWindow = RT.var(NS, "update-sliding-window");
    static final Var loopbackAddr = RT.var(NS, "loopback-addr?");
    static final Var clientKey = RT.var(NS, "client-key");
    static final Var addRateLimitHeaders = RT.var(NS, "add-rate-limit-headers");
    static final Keyword REMAINING = RT.keyword(null, "remaining");
    static final Keyword RETRY_AFTER_MS = RT.keyword(null, "retry-after-ms");

    /** Returns the middleware: (fn [handler] rate-limited-handler). */
    public Object invoke(Object rateLimitState, Object config) {
        // Missing settings take the same defaults as in config->middleware-config, so a partial
        // map also works.
        boolean enabled = RT.booleanCast(RT.get(config, RT.keyword(null, "enabled?"), true));
        boolean includeHeaders = RT.booleanCast(RT.get(config, RT.keyword(null, "include-headers?"), true));
        boolean excludeLocalhost = RT.booleanCast(RT.get(config, RT.keyword(null, "exclude-localhost?"), true));
        Object limit = RT.get(config, RT.keyword(null, "limit"), 20L);
        Object windowMs = RT.get(config, RT.keyword(null, "window-ms"), 60000L);
        // clock-fn has no default; when it is absent, the window update reads the system clock.
        Object clockFn = RT.get(config, RT.keyword(null, "clock-fn"));
        return new AFn() {
            public Object invoke(Object handler) {
                // With limiting disabled, the handler is returned unwrapped, so no state is
                // touched and no headers are added.
                if (!enabled) return handler;
                return new AFn() {
                    public Object invoke(Object request) {
                        // Loopback requests skip counting entirely and get no rate-limit headers.
                        if (excludeLocalhost && RT.booleanCast(((IFn) loopbackAddr.getRawRoot())
                                .invoke(RT.get(request, RT.keyword(null, "remote-addr")))))
                            return ((IFn) handler).invoke(request);
                        Object key = ((IFn) clientKey.getRawRoot()).invoke(request);
                        IFn update = (IFn) updateSlidingWindow.getRawRoot();
                        Object verdict = clockFn == null ? update.invoke(rateLimitState, key, limit, windowMs)
                                : update.invoke(rateLimitState, key, limit, windowMs, clockFn);
                        Object retryAfterMs = RT.get(verdict, RETRY_AFTER_MS);
                        // A denied request never reaches the handler. Retry-After rounds up to
                        // whole seconds; for example, 30001 ms gives 31.
                        Object response = RT.booleanCast(RT.get(verdict, RT.keyword(null, "allowed?")))
                                ? ((IFn) handler).invoke(request)
                                : RT.map(RT.keyword(null, "status"), 429L,
                                        RT.keyword(null, "headers"), RT.map("Content-Type", "text/plain",
                                                "Retry-After", String.valueOf((((Number) retryAfterMs).longValue() + 999) / 1000)),
                                        RT.keyword(null, "body"), "Too Many Requests");
                        // Headers go on allowed and rejected responses alike, and the remaining
                        // count they report already includes this request when it was allowed.
                        return includeHeaders ? ((IFn) addRateLimitHeaders.getRawRoot())
                                .invoke(response, limit, RT.get(verdict, REMAINING), retryAfterMs) : response;
                    }
                };
            }
        };
    }
}
