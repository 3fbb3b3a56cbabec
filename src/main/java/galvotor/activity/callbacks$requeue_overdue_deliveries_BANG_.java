/*
 * Works like the pending replay but fetches only the pending rows that the storage query treats as
 * overdue for ageMs, which is passed through as given. The rows are dispatched again and counted.
 * The count is of rows found, whatever the executor accepts or the endpoints answer.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class callbacks$requeue_overdue_deliveries_BANG_ extends AFunction {
    static final Var getOverduePendingDeliveries = RT.var("galvotor.activity.postgres.subscriptions", "get-overdue-pending-deliveries");
    static final Var dispatchCallbacks = RT.var("galvotor.activity.callbacks", "dispatch-callbacks!");

    // Returns the number of rows re-submitted.
    public Object invoke(Object db, Object encryptionKey, Object executor, Object httpClient, Object maxAttempts, Object ageMs) {
        Object rows = ((IFn) getOverduePendingDeliveries.getRawRoot()).invoke(db, ageMs);
        if (RT.count(rows) > 0)
            callbacks$log.LOG.invoke("info", null, "Requeueing " + RT.count(rows) + " overdue pending callback deliveries");
        ((IFn) dispatchCallbacks.getRawRoot()).invoke(db, encryptionKey, executor, httpClient, rows, maxAttempts);
        return RT.count(rows);
    }
}
