/*
 * Returns up to 1000 pending deliveries, joined with their subscription's callback URL and failing
 * flag, whose last update is older than a given age, oldest update first, as a vector.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$get_overdue_pending_deliveries extends AFunction {
    static final Var query = RT.var("clojure.java.jdbc", "query");
    static final Var vec = RT.var("clojure.core", "vec");

    public Object invoke(Object db, Object ageMs) {
        // ageMs is bound as a long and multiplied by a one-millisecond interval; for example,
        // 120000 selects rows untouched for more than two minutes.
        return ((IFn) vec.getRawRoot()).invoke(((IFn) query.getRawRoot()).invoke(db, RT.vector(
                subscriptions$get_pending_deliveries.SELECT
                        + " AND d.updated_at < now() - ? * interval '1 millisecond' ORDER BY d.updated_at LIMIT 1000",
                ((Number) ageMs).longValue())));
    }
}
