/*
 * Wraps one delivery in a task that runs the delivery function, then submits that task to an
 * ExecutorService. Any Throwable from the run is logged and swallowed inside the task, so the
 * Future completes normally and the task itself changes nothing about the row. The delivery id is
 * read once up front for both log messages.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public final class callbacks$submit_delivery_task_BANG_ extends AFunction {
    static final Var runDeliveryTask = RT.var("galvotor.activity.callbacks", "run-delivery-task!");

    // Returns the task's Future, or nil when the executor rejected it (the row stays pending).
    public Object invoke(Object db, Object encryptionKey, Object executor, Object httpClient, Object delivery, Object maxAttempts) {
        Object deliveryId = RT.get(delivery, RT.keyword(null, "id"));
        Runnable task = () -> {
            try {
                ((IFn) runDeliveryTask.getRawRoot()).invoke(db, encryptionKey, httpClient, delivery, maxAttempts);
            } catch (Throwable t) {
                callbacks$log.LOG.invoke("error", t, "Callback delivery " + deliveryId + " failed unexpectedly; left pending");
            }
        };
        try {
            // Rejection, for example after executor shutdown or with a full bounded queue, is
            // caught so that one refused row does not stop the dispatcher's loop over the
            // remaining rows.
            return ((ExecutorService) executor).submit(task);
        } catch (RejectedExecutionException e) {
            callbacks$log.LOG.invoke("warn", null, "Callback executor rejected delivery " + deliveryId
                    + "; it stays pending until requeued or replayed");
            return null;
        }
    }
}
