/*
 * Runs the load-time setup for galvotor.activity.services. With Compiler.LOADER bound to this
 * class's loader, it refers clojure.core and then requires the JDBC and logging libraries and six
 * galvotor.activity namespaces, returning require's result.
 */
package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class services$loading__6814__auto____169 extends AFunction {
    static final Var refer = RT.var("clojure.core", "refer");
    static final Var require = RT.var("clojure.core", "require");

    public Object invoke() {
        // The binding makes the required namespaces load through this class's loader; the finally
        // pops it even when a require throws.
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
        try {
            ((IFn) refer.getRawRoot()).invoke(Symbol.intern("clojure.core"));
            // applyTo spreads the vector, so require receives eight separate symbol arguments, as
            // in a direct call.
            return ((IFn) require.getRawRoot()).applyTo(RT.seq(RT.vector(
                    Symbol.intern("clojure.java.jdbc"),
                    Symbol.intern("clojure.tools.logging"),
                    Symbol.intern("galvotor.activity.callbacks"),
                    Symbol.intern("galvotor.activity.postgres"),
                    Symbol.intern("galvotor.activity.postgres.subscriptions"),
                    Symbol.intern("galvotor.activity.http.middleware"),
                    Symbol.intern("galvotor.activity.http.subscription-routes"),
                    Symbol.intern("galvotor.activity.reporting"))));
        } finally {
            Var.popThreadBindings();
        }
    }
}
