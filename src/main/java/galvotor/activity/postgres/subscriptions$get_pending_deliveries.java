/*
 * Reads pending callback deliveries together with the subscription columns needed to send them,
 * oldest created first and capped at 1000 rows, and turns the result into a vector.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$get_pending_deliveries extends AFunction {
    static final Var query = RT.var("clojure.java.jdbc", "query");
    static final Var vec = RT.var("clojure.core", "vec");
    /**
     * The shared base query ends in the status filter, so callers such as the overdue query can
     * append further AND conditions before their own ORDER BY and LIMIT.
     */
    static final String SELECT = "SELECT d.id, d.event_commit_id, d.subscription_id, d.payload, d.status, d.attempts,"
            + " d.created_at, d.updated_at, s.callback_url, s.delivery_failing"
            + " FROM activity_callback_deliveries d INNER JOIN activity_subscriptions s ON s.id = d.subscription_id"
            + " WHERE d.status = 'pending'";

    public Object invoke(Object db) {
        return ((IFn) vec.getRawRoot()).invoke(((IFn) query.getRawRoot()).invoke(db,
                RT.vector(SELECT + " ORDER BY d.created_at LIMIT 1000")));
    }
}
