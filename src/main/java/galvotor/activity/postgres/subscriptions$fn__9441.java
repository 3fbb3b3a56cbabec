/*
 * Defines set-delivery-failing! in galvotor.activity.postgres.subscriptions. It sets the var's
 * arglists and doc metadata, binds its root to a new subscriptions$set_delivery_failing_BANG_, and
 * returns the var.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$fn__9441 extends AFunction {
    public Object invoke() {
        Var v = RT.var("galvotor.activity.postgres.subscriptions", "set-delivery-failing!");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), RT.readString("([db subscription-id])"),
                RT.keyword(null, "doc"), "Open the circuit breaker: set delivery_failing. True when the flag changed."));
        v.bindRoot(new subscriptions$set_delivery_failing_BANG_());
        return v;
    }
}
