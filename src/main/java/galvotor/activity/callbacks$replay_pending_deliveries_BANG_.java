/*
 * Loads every pending delivery row from storage and hands them all to the dispatcher for
 * asynchronous sending, logging the count when there is at least one row. The returned count is of
 * rows handed over, not of successful deliveries, and it includes rows the executor rejects.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class callbacks$replay_pending_deliveries_BANG_ extends AFunction {
    static final Var getPendingDeliveries = RT.var("galvotor.activity.postgres.subscriptions", "get-pending-deliveries");
    static final Var dispatchCallbacks = RT.var("galvotor.activity.callbacks", "dispatch-callbacks!");

    // Returns the number of pending rows re-submitted.
    public Object invoke(Object db, Object encryptionKey, Object executor, Object httpClient, Object maxAttempts) {
        Object rows = ((IFn) getPendingDeliveries.getRawRoot()).invoke(db);
        if (RT.count(rows) > 0)
            callbacks$log.LOG.invoke("info", null, "Replaying " + RT.count(rows) + " pending callback deliveries");
        ((IFn) dispatchCallbacks.getRawRoot()).invoke(db, encryptionKey, executor, httpClient, rows, maxAttempts);
        return RT.count(rows);
    }
}
