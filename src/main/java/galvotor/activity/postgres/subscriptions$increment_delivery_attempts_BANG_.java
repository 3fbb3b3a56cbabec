/*
 * Adds one to a pending delivery's attempt count and refreshes its updated_at, returning true only
 * when a row changed.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$increment_delivery_attempts_BANG_ extends AFunction {
    static final Var execute = RT.var("clojure.java.jdbc", "execute!");
    static final String SQL = "UPDATE activity_callback_deliveries SET attempts = attempts + 1, updated_at = now()"
            + " WHERE id = ? AND status = 'pending'";

    public Object invoke(Object db, Object deliveryId) {
        Object counts = ((IFn) execute.getRawRoot()).invoke(db, RT.vector(SQL, deliveryId));
        // A count of 0 means the id is unknown or the delivery is no longer pending; the refreshed
        // updated_at keeps the row out of the overdue query until the age passes again.
        return ((Number) RT.first(counts)).longValue() > 0;
    }
}
