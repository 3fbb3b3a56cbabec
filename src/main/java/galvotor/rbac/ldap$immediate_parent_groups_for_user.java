/*
 * Finds the groups that list a user directly as a member by matching the member attribute against
 * the user's DN and, when present, the user's lookup value.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$immediate_parent_groups_for_user extends AFunction {
    static final Var search = RT.var("galvotor.rbac.ldap", "search");
    static final Var prepareSearchFilter = RT.var("galvotor.rbac.ldap", "prepare-search-filter");
    static final Var getLookup = RT.var("galvotor.rbac.ldap", "get-lookup");
    static final Var firstIfMany = RT.var("galvotor.rbac.ldap", "first-if-many");

    public Object invoke(Object conn, Object settings, Object user) {
        String member = "(" + RT.get(settings, RT.keyword(null, "group_member_attr")) + "=?)";
        PersistentVector values = PersistentVector.create(RT.get(settings, RT.keyword(null, "group_object_class")),
                RT.get(user, RT.keyword(null, "dn")));
        // A multi-valued lookup attribute contributes only its first value.
        Object lookup = ((IFn) firstIfMany.getRawRoot()).invoke(
                ((IFn) getLookup.getRawRoot()).invoke(settings, RT.keyword(null, "user"), user));
        if (lookup != null) {
            // PersistentVector.cons appends, so the values run class, DN, lookup, matching the
            // marks in order.
            values = values.cons(lookup);
        }
        Object filter = ((IFn) prepareSearchFilter.getRawRoot()).invoke(
                "(&(objectClass=?)(|" + member + (lookup == null ? "" : member) + "))", values);
        return ((IFn) search.getRawRoot()).invoke(conn, settings, RT.keyword(null, "group"), filter);
    }
}
