/*
 * Removes from the rate-limit atom each client key whose timestamps all fall outside the window,
 * and returns the new map.
 */
package galvotor.rbac.http;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IAtom;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;

import java.util.Map;

public final class rate_limiter$sweep_stale_keys_BANG_ extends AFunction {
    public Object invoke(Object state, Object windowMs) {
        return sweep((IAtom) state, ((Number) windowMs).longValue(), System.currentTimeMillis());
    }

    /**
     * This arity takes now from the supplied clock function instead of the system clock.
     */
    public Object invoke(Object state, Object windowMs, Object clockFn) {
        return sweep((IAtom) state, ((Number) windowMs).longValue(), ((Number) ((IFn) clockFn).invoke()).longValue());
    }

    /** Returns the state after the sweep. */
    private static Object sweep(IAtom state, long window, long now) {
        // swap! may call this function more than once under contention, so it computes only from
        // its argument m.
        return state.swap(new AFn() {
            public Object invoke(Object m) {
                IPersistentMap kept = (IPersistentMap) m;
                for (Object o : (Iterable<?>) m) {
                    Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
                    // A key stays if any timestamp is younger than the window. With window 60000
                    // and now 100000, a stamp at 50000 (age 50000) keeps the key; one at 40000
                    // (age 60000) does not.
                    boolean expired = true;
                    for (Object ts : (Iterable<?>) e.getValue())
                        if (now - ((Number) ts).longValue() < window) expired = false;
                    // An empty timestamp vector leaves expired true, so such keys are dropped as
                    // well.
                    if (expired) kept = kept.without(e.getKey());
                }
                return kept;
            }
        });
    }
}
