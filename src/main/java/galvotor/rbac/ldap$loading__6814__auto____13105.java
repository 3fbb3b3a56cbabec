/*
 * Prepares the galvotor.rbac.ldap namespace by referring clojure.core and requiring
 * clojure.tools.logging while Compiler.LOADER is bound to this class's loader.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class ldap$loading__6814__auto____13105 extends AFunction {
    static final Var refer = RT.var("clojure.core", "refer");
    static final Var require = RT.var("clojure.core", "require");

    public Object invoke() {
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
        try {
            ((IFn) refer.getRawRoot()).invoke(Symbol.intern("clojure.core"));
            return ((IFn) require.getRawRoot()).invoke(Symbol.intern("clojure.tools.logging"));
        } finally {
            // Popping in finally leaves the thread's bindings as they were even when require
            // throws.
            Var.popThreadBindings();
        }
    }
}
