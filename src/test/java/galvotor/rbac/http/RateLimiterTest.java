/*
 * Drives the Clojure rate-limiter namespace from JUnit through the Clojure Java API. The static
 * block loads the namespace, and the helpers build Ring-style request maps and wrap a constant 200
 * handler with the middleware under a given state atom and config. The tests step a fake clock
 * held in an AtomicLong to check the window and its headers, and check the loopback exemption and
 * the disabled pass-through. They also check the defaults config->middleware-config fills in, the
 * scheduling of the sweep job, and that sweeping drops keys whose stamps have all expired.
 */
package galvotor.rbac.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import clojure.java.api.Clojure;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.RT;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.jupiter.api.Test;

class RateLimiterTest {
    static final String NS = "galvotor.rbac.http.rate-limiter";

    static {
        // The namespace must be required before fn looks up any var in NS, or those lookups give
        // unbound vars that throw when invoked.
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
    }

    static IFn fn(String name) { return Clojure.var(NS, name); }

    /**
     * Reading and then evaluating turns forms such as (atom {}) and (constantly ...) into live
     * objects rather than quoted data.
     */
    static Object eval(String code) { return Clojure.var("clojure.core", "eval").invoke(Clojure.read(code)); }

    /**
     * Both arguments are pasted into EDN text unescaped, so headers must already be an EDN map
     * literal such as "{}".
     */
    static Object request(String addr, String headers) { return eval("{:remote-addr \"" + addr + "\" :headers " + headers + "}"); }

    /**
     * wrap-rate-limit takes state and config and returns a middleware, which is then applied to OK
     * to give the limited handler.
     */
    static IFn limited(Object state, Object config) { return (IFn) ((IFn) fn("wrap-rate-limit").invoke(state, config)).invoke(OK); }

    static final IFn OK = (IFn) eval("(constantly {:status 200 :body \"ok\"})");

    @Test
    void windowLimitsEachClientThenReopensWithHeaders() {
        AtomicLong now = new AtomicLong(100_000);
        Object state = eval("(atom {})");
        // clock-fn is added from Java because a function over the test's AtomicLong cannot be
        // written in EDN text.
        IFn handler = limited(state, RT.assoc(eval("{:limit 2 :window-ms 60000}"), RT.keyword(null, "clock-fn"),
                new clojure.lang.AFn() { public Object invoke() { return now.get(); } }));
        Object client = request("10.0.0.5", "{}");
        // At t=100000 the first of 2 allowed requests leaves 1 remaining, and the window resets 60
        // seconds later.
        assertEquals(eval("{:status 200 :body \"ok\" :headers {\"X-RateLimit-Limit\" \"2\" \"X-RateLimit-Remaining\" \"1\" \"X-RateLimit-Reset\" \"60\"}}"),
                handler.invoke(client));
        now.addAndGet(30_000);
        // At t=130000 this request takes the last slot, so its response is not checked.
        handler.invoke(client);
        // The oldest stamp, 100000, leaves the window at 160000, which is 30 seconds away, so
        // Retry-After and Reset are both 30.
        assertEquals(eval("{:status 429 :body \"Too Many Requests\" :headers {\"Content-Type\" \"text/plain\" \"Retry-After\" \"30\""
                + " \"X-RateLimit-Limit\" \"2\" \"X-RateLimit-Remaining\" \"0\" \"X-RateLimit-Reset\" \"30\"}}"), handler.invoke(client));
        assertEquals(200L, RT.get(handler.invoke(request("10.0.0.5", "{\"cookie\" \"a=b; auth-token=tok\"}")), RT.keyword(null, "status")),
                "a token is its own client");
        // At t=160000 the 100000 stamp has expired, so 130000 and this request fill the limit, and
        // Reset is 130000+60000-160000 ms, i.e. 30 s. The 200 also shows that the refused request
        // at 130000 was not stored.
        now.addAndGet(30_000);
        assertEquals(eval("{:status 200 :body \"ok\" :headers {\"X-RateLimit-Limit\" \"2\" \"X-RateLimit-Remaining\" \"0\" \"X-RateLimit-Reset\" \"30\"}}"),
                handler.invoke(client), "the first request has left the window");
    }

    @Test
    void loopbackIsExemptAndDisabledPassesThrough() {
        Object state = eval("(atom {})");
        IFn strict = limited(state, eval("{:limit 0 :include-headers? false}"));
        for (String addr : new String[] {"127.0.0.1", "0:0:0:0:0:0:0:1"})
            assertEquals(eval("{:status 200 :body \"ok\"}"), strict.invoke(request(addr, "{}")), addr);
        assertEquals(eval("{:status 429 :body \"Too Many Requests\" :headers {\"Content-Type\" \"text/plain\" \"Retry-After\" \"60\"}}"),
                strict.invoke(request("128.0.0.1", "{}")));
        assertEquals(429L, RT.get(limited(state, eval("{:limit 0 :exclude-localhost? false}")).invoke(request("127.0.0.1", "{}")),
                RT.keyword(null, "status")));
        // A disabled config makes the middleware hand back the very handler it was given, which is
        // checked by identity.
        assertSame(OK, ((IFn) fn("wrap-rate-limit").invoke(state, fn("config->middleware-config").invoke(eval("{:enabled false}")))).invoke(OK));
        // Only the non-exempt requests left keys, each with no stamps, so exempt loopback requests
        // and the disabled wrapper leave the state untouched.
        assertEquals(eval("{\"128.0.0.1\" [] \"127.0.0.1\" []}"), ((IDeref) state).deref());
    }

    @Test
    void configDefaultsAndSweepScheduling() {
        IFn translate = fn("config->middleware-config");
        assertEquals(eval("{:enabled? true :limit 20 :window-ms 60000 :include-headers? true :exclude-localhost? true :sweep-interval-ms 60000}"),
                translate.invoke(null));
        Object conf = translate.invoke(eval("{:window-milliseconds 30000 :include-headers false :exclude-localhost false :limit 5}"));
        assertEquals(eval("{:enabled? true :limit 5 :window-ms 30000 :include-headers? false :exclude-localhost? false :sweep-interval-ms 30000}"), conf);
        Object calls = eval("(atom [])");
        // A fake scheduler function that appends each call's argument vector to calls and returns
        // :job.
        IFn record = (IFn) eval("(fn [calls] (fn [& args] (swap! calls conj (vec args)) :job))");
        Object state = eval("(atom {\"a\" [1]})");
        // A disabled config schedules nothing, so the first entry recorded in calls comes from the
        // enabled call on the next line.
        assertNull(fn("schedule-sweep!").invoke(record.invoke(calls), state, translate.invoke(eval("{:enabled false}"))));
        assertEquals(RT.keyword(null, "job"), fn("schedule-sweep!").invoke(record.invoke(calls), state, conf));
        fn("stop-sweep!").invoke(record.invoke(calls));
        List<?> scheduled = (List<?>) RT.nth(((IDeref) calls).deref(), 0);
        // Scheduler arguments are interval, job function and group name; only the group is passed
        // when stopping.
        assertEquals(List.of(30000L, "rbac-rate-limit-sweep"), List.of(scheduled.get(0), scheduled.get(2)));
        assertEquals(eval("[\"rbac-rate-limit-sweep\"]"), RT.nth(((IDeref) calls).deref(), 1));
        ((IFn) scheduled.get(1)).invoke();
        // The stamp 1 is far older than any 30000 ms window, so running the job empties the state.
        assertEquals(eval("{}"), ((IDeref) state).deref(), "the scheduled job sweeps the state");
    }

    @Test
    void sweepRemovesOnlyWhollyExpiredEntries() {
        Object state = eval("(atom {\"old\" [30000 40000] \"mixed\" [30000 45000] \"empty\" []})");
        // Now 100000 and window 60000 put the cutoff at 40000. "old" holds only stamps at or below
        // it and is dropped, as is "empty". "mixed" stays whole, its 30000 stamp included.
        assertEquals(eval("{\"mixed\" [30000 45000]}"), fn("sweep-stale-keys!").invoke(state, 60000L, eval("(constantly 100000)")));
    }
}
