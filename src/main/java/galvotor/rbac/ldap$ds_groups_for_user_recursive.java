/*
 * Finds a user's groups, nested ones included, by querying one level at a time. The user's
 * immediate groups seed collect-groups, which asks for the immediate parents of each group until
 * no new group appears.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$ds_groups_for_user_recursive extends AFunction {
    static final Var entityByAttr = RT.var("galvotor.rbac.ldap", "entity-by-attr");
    static final Var immediateParentGroupsForUser = RT.var("galvotor.rbac.ldap", "immediate-parent-groups-for-user");
    static final Var immediateParentGroupsForGroups = RT.var("galvotor.rbac.ldap", "immediate-parent-groups-for-groups");
    static final Var collectGroups = RT.var("galvotor.rbac.ldap", "collect-groups");

    public Object invoke(Object conn, Object settings, Object login) {
        Object user = ((IFn) entityByAttr.getRawRoot()).invoke(conn, settings, RT.keyword(null, "user"),
                RT.get(settings, RT.keyword(null, "user_lookup_attr")), login);
        // An unknown user gives an empty vector, and no group search runs.
        if (user == null) {
            return PersistentVector.EMPTY;
        }
        Object directGroups = ((IFn) immediateParentGroupsForUser.getRawRoot()).invoke(conn, settings, user);
        // The callback wraps each group in a one-element vector, so there is one parent search per
        // distinct group found, after the first search for the user's own groups.
        return ((IFn) collectGroups.getRawRoot()).invoke(directGroups, new AFunction() {
            public Object invoke(Object group) {
                return ((IFn) immediateParentGroupsForGroups.getRawRoot()).invoke(conn, settings, RT.vector(group));
            }
        });
    }
}
