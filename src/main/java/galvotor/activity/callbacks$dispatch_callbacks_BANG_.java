/*
 * Submits one delivery task per row through the task submitter and collects each submission's
 * return value in row order. Nothing is awaited here; callers that need completion deref the
 * Futures and skip nil entries.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class callbacks$dispatch_callbacks_BANG_ extends AFunction {
    static final Var submitDeliveryTask = RT.var("galvotor.activity.callbacks", "submit-delivery-task!");

    // Returns the vector of the tasks' Futures (nil for a rejected one).
    public Object invoke(Object db, Object encryptionKey, Object executor, Object httpClient, Object deliveries, Object maxAttempts) {
        PersistentVector futures = PersistentVector.EMPTY;
        // A nil or empty deliveries collection gives back the empty vector.
        for (ISeq s = RT.seq(deliveries); s != null; s = s.next())
            futures = futures.cons(((IFn) submitDeliveryTask.getRawRoot())
                    .invoke(db, encryptionKey, executor, httpClient, s.first(), maxAttempts));
        return futures;
    }
}
