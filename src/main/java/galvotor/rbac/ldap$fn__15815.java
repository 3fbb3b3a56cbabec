package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * Interns escape-filter-value as a private var with its arglists and doc, then binds its root to
 * an ldap$escape_filter_value instance. Callers such as prepare-search-filter read the root on
 * each call, so rebinding it changes them all.
 */
public final class ldap$fn__15815 extends AFunction {
    public Object invoke() {
        Var escape = RT.var("galvotor.rbac.ldap", "escape-filter-value");
        escape.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE,
                RT.keyword(null, "arglists"), RT.list(RT.vector(Symbol.intern("value"))),
                RT.keyword(null, "doc"), "Escapes a search filter assertion value as RFC 4515 says: * ( ) \\ and NUL\n"
                        + "  become \\2a \\28 \\29 \\5c and \\00. nil becomes the empty string."));
        escape.bindRoot(new ldap$escape_filter_value());
        return escape;
    }
}
