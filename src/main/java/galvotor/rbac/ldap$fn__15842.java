/*
 * Interns ldap-search as a private var with arglists and doc, then binds its root to an
 * ldap$ldap_search instance and returns the var.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class ldap$fn__15842 extends AFunction {
    public Object invoke() {
        Var ldapSearch = RT.var("galvotor.rbac.ldap", "ldap-search");
        ldapSearch.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE,
                RT.keyword(null, "arglists"), RT.list(RT.vector(Symbol.intern("conn"), Symbol.intern("base-dn"),
                        Symbol.intern("search-filter"), Symbol.intern("attrs"))),
                RT.keyword(null, "doc"), "The clj-ldap search, done with unboundid: searches the subtree under base-dn\n"
                        + "  with the filter and returns a vector of records, maps of :dn and of each of\n"
                        + "  attrs the entry has, keyed by the name as given in attrs: a string, or a\n"
                        + "  vector of strings for a multi-valued attribute. [] when nothing matches or\n"
                        + "  the base dn does not exist."));
        // ldap$search reads this root on each call, so its searches fail until this has run, and a
        // later rebinding changes what they call.
        ldapSearch.bindRoot(new ldap$ldap_search());
        return ldapSearch;
    }
}
