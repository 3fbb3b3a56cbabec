/*
 * Works out the search start DN by prefixing base_dn with the type's RDN, so "ou=people" and
 * "dc=ex,dc=com" give "ou=people,dc=ex,dc=com"; a nil or empty RDN gives base_dn alone.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.RT;

public final class ldap$get_search_base extends AFunction {
    public Object invoke(Object settings, Object searchType) {
        Object rdn = RT.get(settings, RT.keyword(null, isUser(searchType) ? "user_rdn" : "group_rdn"));
        Object baseDn = RT.get(settings, RT.keyword(null, "base_dn"));
        return rdn == null || "".equals(rdn) ? baseDn : rdn + "," + baseDn;
    }

    // The search type is :user or :group.
    static boolean isUser(Object searchType) {
        // Keywords are interned, so any value other than :user, nil included, counts as a group.
        return RT.keyword(null, "user").equals(searchType);
    }
}
