/*
 * While Compiler.LOADER is bound to this class's class loader for the current thread, it refers
 * clojure.core and requires clojure.data.json and clojure.java.jdbc.
 */
package galvotor.rbac.auth_ui;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class service$loading__6814__auto____47211 extends AFunction {
    static final Var refer = RT.var("clojure.core", "refer");
    static final Var require = RT.var("clojure.core", "require");

    public Object invoke() {
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
        try {
            ((IFn) refer.getRawRoot()).invoke(Symbol.intern("clojure.core"));
            return ((IFn) require.getRawRoot()).invoke(Symbol.intern("clojure.data.json"),
                    Symbol.intern("clojure.java.jdbc"));
        } finally {
            // Popping in finally restores the thread's earlier bindings even when a require
            // throws.
            Var.popThreadBindings();
        }
    }
}
