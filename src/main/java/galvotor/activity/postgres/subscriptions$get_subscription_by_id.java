/*
 * Looks up one subscription by id using the shared column list, which leaves out the secret, and
 * passes the row through parse-event-types.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$get_subscription_by_id extends AFunction {
    static final Var query = RT.var("clojure.java.jdbc", "query");
    static final Var parseEventTypes = RT.var("galvotor.activity.postgres.subscriptions", "parse-event-types");

    public Object invoke(Object db, Object id) {
        // RT.first yields nil when no row matches, and parse-event-types returns nil for nil, so
        // an unknown id gives nil.
        Object row = RT.first(((IFn) query.getRawRoot()).invoke(db, RT.vector(
                "SELECT " + subscriptions$list_subscriptions.COLUMNS + " FROM activity_subscriptions WHERE id = ?", id)));
        return ((IFn) parseEventTypes.getRawRoot()).invoke(row);
    }
}
