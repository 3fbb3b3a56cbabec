/*
 * Decides for one client whether a request fits a sliding-window limit. It updates the shared atom
 * that maps client keys to timestamp vectors and returns allowed?, remaining and retry-after-ms.
 * Stamps older than the window are pruned on every call, and now is appended only when the request
 * is allowed.
 */
package galvotor.rbac.http;

import clojure.lang.AFunction;
import clojure.lang.IAtom;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

public final class rate_limiter$update_sliding_window extends AFunction {
    static final Keyword ALLOWED = RT.keyword(null, "allowed?");
    static final Keyword REMAINING = RT.keyword(null, "remaining");
    static final Keyword RETRY_AFTER_MS = RT.keyword(null, "retry-after-ms");

    public Object invoke(Object state, Object clientId, Object limit, Object windowMs) {
        return slide((IAtom) state, clientId, ((Number) limit).longValue(), ((Number) windowMs).longValue(),
                System.currentTimeMillis());
    }

    public Object invoke(Object state, Object clientId, Object limit, Object windowMs, Object clockFn) {
        return slide((IAtom) state, clientId, ((Number) limit).longValue(), ((Number) windowMs).longValue(),
                ((Number) ((IFn) clockFn).invoke()).longValue());
    }

    /** Keeps the client's timestamps younger than the window and records now if fewer than limit remain. */
    private static Object slide(IAtom state, Object clientId, long limit, long window, long now) {
        // A compare-and-set retry loop keeps the verdict and the stored vector from the same
        // snapshot; if another thread changed the atom in between, the loop rereads and
        // recomputes.
        while (true) {
            Object old = ((IDeref) state).deref();
            IPersistentVector live = PersistentVector.EMPTY;
            for (Object ts : (Iterable<?>) RT.get(old, clientId, PersistentVector.EMPTY))
                if (now - ((Number) ts).longValue() < window) live = live.cons(ts);
            // Example: with limit 20 and 20 live stamps the request is denied. A denied request is
            // not recorded, so repeated denials do not push back the reset.
            boolean allowed = live.count() < limit;
            if (allowed) live = live.cons(now);
            if (state.compareAndSet(old, RT.assoc(old, clientId, live))) {
                // Example: window 60000, first kept stamp at 10000 and now 40000 give 10000 +
                // 60000 - 40000 = 30000 ms. An empty vector, possible only when limit is 0 or
                // less, reports the full window.
                long retryAfter = live.count() == 0 ? window : ((Number) live.nth(0)).longValue() + window - now;
                // remaining is clamped at 0, because the live count can exceed limit, for example
                // after the limit is lowered.
                return RT.map(ALLOWED, allowed, REMAINING, Math.max(0, limit - live.count()), RETRY_AFTER_MS, retryAfter);
            }
        }
    }
}
