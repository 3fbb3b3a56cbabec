/*
 * Fetches one subscription by handing db and id unchanged to the postgres get-subscription-by-id
 * function; nothing is checked or added here.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class subscriptions$get_subscription extends AFunction {
    static final Var getSubscriptionById = RT.var("galvotor.activity.postgres.subscriptions", "get-subscription-by-id");

    public Object invoke(Object db, Object id) {
        return ((IFn) getSubscriptionById.getRawRoot()).invoke(db, id);
    }
}
