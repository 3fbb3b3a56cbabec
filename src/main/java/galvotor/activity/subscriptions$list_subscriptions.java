/*
 * Forwards db and any further arguments to the postgres list-subscriptions by consing db onto the
 * rest sequence; a required arity of 1 makes db mandatory.
 */
package galvotor.activity;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

public final class subscriptions$list_subscriptions extends RestFn {
    static final Var listSubscriptions = RT.var("galvotor.activity.postgres.subscriptions", "list-subscriptions");

    public int getRequiredArity() {
        return 1;
    }

    protected Object doInvoke(Object db, Object options) {
        return ((IFn) listSubscriptions.getRawRoot()).applyTo(RT.cons(db, options));
    }
}
