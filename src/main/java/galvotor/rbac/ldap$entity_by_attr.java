/*
 * Looks up one directory entry by attribute value. It returns the entry, or nil when nothing
 * matches, and hands any result with more than one match to non-unique-lookup-attr-exception.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$entity_by_attr extends AFunction {
    static final Var search = RT.var("galvotor.rbac.ldap", "search");
    static final Var groupSearchFilter = RT.var("galvotor.rbac.ldap", "group-search-filter");
    static final Var nonUniqueLookupAttrException = RT.var("galvotor.rbac.ldap", "non-unique-lookup-attr-exception");

    public Object invoke(Object conn, Object settings, Object searchType, Object attr, Object value) {
        return single(((IFn) search.getRawRoot()).invoke(conn, settings, searchType, attr, value), attr, value);
    }

    /**
     * This form restricts the search to a group object class through group-search-filter; a nil
     * class falls back to the plain attribute search.
     */
    public Object invoke(Object conn, Object settings, Object searchType, Object attr, Object value, Object groupObjectClass) {
        if (groupObjectClass == null) {
            return invoke(conn, settings, searchType, attr, value);
        }
        Object filter = ((IFn) groupSearchFilter.getRawRoot()).invoke(attr, value, groupObjectClass);
        Object groups = ((IFn) search.getRawRoot()).invoke(conn, settings, searchType, filter);
        // When no entry of that class matches, nil is returned before any uniqueness check.
        if (RT.count(groups) == 0) {
            return null;
        }
        // The plain attribute search runs only for its uniqueness check and its result is
        // discarded. A value shared with an entry of another class therefore also goes to
        // non-unique-lookup-attr-exception.
        single(((IFn) search.getRawRoot()).invoke(conn, settings, searchType, attr, value), attr, value);
        return single(groups, attr, value);
    }

    /**
     * With one record it is returned; with none, RT.first gives nil.
     */
    private static Object single(Object records, Object attr, Object value) {
        if (RT.count(records) > 1) {
            ((IFn) nonUniqueLookupAttrException.getRawRoot()).invoke(attr, value);
        }
        return RT.first(records);
    }
}
