/*
 * Defines get-subscription-by-id: it attaches arglists and doc metadata to the var, then binds the
 * var's root to the lookup function.
 */
package galvotor.activity.postgres;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$fn__9541 extends AFunction {
    public Object invoke() {
        Var v = RT.var("galvotor.activity.postgres.subscriptions", "get-subscription-by-id");
        v.setMeta(RT.map(RT.keyword(null, "arglists"), RT.readString("([db id])"),
                RT.keyword(null, "doc"), "The subscription with that id (java.util.UUID) without its secret, or nil."));
        v.bindRoot(new subscriptions$get_subscription_by_id());
        // The caller gets the var back, not the function.
        return v;
    }
}
