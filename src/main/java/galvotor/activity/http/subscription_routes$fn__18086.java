/*
 * Adds the subscription routes namespace symbol to the global *loaded-libs* set, so require treats
 * it as already loaded. Because commute only works inside a running transaction, this must be
 * called within one, such as dosync.
 */
package galvotor.activity.http;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class subscription_routes$fn__18086 extends AFunction {
    static final Var commute = RT.var("clojure.core", "commute");
    static final Var deref = RT.var("clojure.core", "deref");
    static final Var conj = RT.var("clojure.core", "conj");
    static final Var loadedLibs = RT.var("clojure.core", "*loaded-libs*");

    public Object invoke() {
        return ((IFn) commute.getRawRoot()).invoke(((IFn) deref.getRawRoot()).invoke(loadedLibs),
                conj.getRawRoot(), Symbol.intern("galvotor.activity.http.subscription-routes"));
    }
}
