/*
 * Inserts one pending callback delivery row under a caller-chosen id and returns that id.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$insert_pending_delivery_BANG_ extends AFunction {
    static final Var execute = RT.var("clojure.java.jdbc", "execute!");
    static final Var writeStr = RT.var("clojure.data.json", "write-str");
    static final String SQL = "INSERT INTO activity_callback_deliveries (id, event_commit_id, subscription_id, payload, status)"
            + " VALUES (?, ?, ?, ?, 'pending')";

    public Object invoke(Object db, Object deliveryId, Object eventCommitId, Object subscriptionId, Object payload) {
        // A payload already given as a string is stored as it is, so JSON built elsewhere is not
        // encoded twice; any other value is written to JSON first.
        Object json = payload instanceof String ? payload : ((IFn) writeStr.getRawRoot()).invoke(payload);
        ((IFn) execute.getRawRoot()).invoke(db, RT.vector(SQL, deliveryId, eventCommitId, subscriptionId, json));
        // The id passed in comes back unchanged; the database does not generate it.
        return deliveryId;
    }
}
