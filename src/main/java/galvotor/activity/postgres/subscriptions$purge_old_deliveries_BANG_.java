/*
 * Deletes delivered and failed delivery rows whose last update is older than the given number of
 * days, and returns the deleted count.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$purge_old_deliveries_BANG_ extends AFunction {
    static final Var execute = RT.var("clojure.java.jdbc", "execute!");
    static final String SQL = "DELETE FROM activity_callback_deliveries"
            + " WHERE status IN ('delivered', 'failed') AND updated_at < now() - ? * interval '1 day'";

    public Object invoke(Object db, Object retentionDays) {
        // Pending rows are never removed; for example, 30 deletes finished rows untouched for more
        // than 30 days.
        return RT.first(((IFn) execute.getRawRoot()).invoke(db, RT.vector(SQL, ((Number) retentionDays).longValue())));
    }
}
