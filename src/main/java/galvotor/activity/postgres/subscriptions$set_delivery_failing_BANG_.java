/*
 * Flags a subscription as delivery-failing and returns true only when the flag actually changed
 * from false.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$set_delivery_failing_BANG_ extends AFunction {
    static final Var execute = RT.var("clojure.java.jdbc", "execute!");
    static final String SQL = "UPDATE activity_subscriptions SET delivery_failing = TRUE, updated_at = now()"
            + " WHERE id = ? AND NOT delivery_failing";

    public Object invoke(Object db, Object subscriptionId) {
        Object counts = ((IFn) execute.getRawRoot()).invoke(db, RT.vector(SQL, subscriptionId));
        // Because of the NOT delivery_failing guard, repeated calls return false and leave
        // updated_at alone, so callers can act once on the transition.
        return ((Number) RT.first(counts)).longValue() > 0;
    }
}
