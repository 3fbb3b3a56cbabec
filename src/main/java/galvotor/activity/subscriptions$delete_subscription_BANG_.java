/*
 * Deletes the subscription with the given id and returns true only when execute! reports at least
 * one deleted row, so an unknown id gives false.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$delete_subscription_BANG_ extends AFunction {
    static final Var execute = RT.var("clojure.java.jdbc", "execute!");

    public Object invoke(Object db, Object id) {
        Object counts = ((IFn) execute.getRawRoot()).invoke(db, RT.vector("DELETE FROM activity_subscriptions WHERE id = ?", id));
        return ((Number) RT.first(counts)).longValue() > 0;
    }
}
