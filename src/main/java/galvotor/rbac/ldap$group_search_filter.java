/*
 * Builds a filter for entries of an object class whose attribute equals a value, so "cn", "a*" and
 * "group" give "(&(objectClass=group)(cn=a\2a))"; only the class and the value are escaped.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$group_search_filter extends AFunction {
    static final Var prepareSearchFilter = RT.var("galvotor.rbac.ldap", "prepare-search-filter");

    public Object invoke(Object attr, Object value, Object objectClass) {
        return ((IFn) prepareSearchFilter.getRawRoot()).invoke("(&(objectClass=?)(" + attr + "=?))", RT.vector(objectClass, value));
    }
}
