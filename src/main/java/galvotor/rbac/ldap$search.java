/*
 * Runs a directory search for users or groups, taking the base DN and the returned attributes from
 * settings by search type.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$search extends AFunction {
    static final Var ldapSearch = RT.var("galvotor.rbac.ldap", "ldap-search");
    static final Var getSearchBase = RT.var("galvotor.rbac.ldap", "get-search-base");
    static final Var returnAttrs = RT.var("galvotor.rbac.ldap", "return-attrs");
    static final Var prepareSearchFilter = RT.var("galvotor.rbac.ldap", "prepare-search-filter");

    public Object invoke(Object conn, Object settings, Object searchType, Object searchFilter) {
        return ((IFn) ldapSearch.getRawRoot()).invoke(conn,
                ((IFn) getSearchBase.getRawRoot()).invoke(settings, searchType), searchFilter,
                ((IFn) returnAttrs.getRawRoot()).invoke(settings, searchType));
    }

    public Object invoke(Object conn, Object settings, Object searchType, Object attr, Object value) {
        // objectClass=* matches any entry, so only the escaped attribute value narrows this
        // search; the attribute name goes in as is.
        Object filter = ((IFn) prepareSearchFilter.getRawRoot()).invoke("(&(objectClass=*)(" + attr + "=?))", RT.vector(value));
        // Calls the 4-argument form directly, not through the var.
        return invoke(conn, settings, searchType, filter);
    }
}
