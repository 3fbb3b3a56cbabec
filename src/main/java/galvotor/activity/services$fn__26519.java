/*
 * Binds an empty map as the root of the ActivityService protocol Var, but only when the Var has no
 * root yet.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

public final class services$fn__26519 extends AFunction {
    static final Var protocol = RT.var("galvotor.activity.services", "ActivityService");

    public Object invoke() {
        if (!protocol.hasRoot()) protocol.bindRoot(PersistentArrayMap.EMPTY);
        return null;
    }
}
