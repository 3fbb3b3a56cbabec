/*
 * Finds the groups that directly contain any of the given groups by searching under the group base
 * with a filter that lists each group's DN as a member.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$immediate_parent_groups_for_groups extends AFunction {
    static final Var search = RT.var("galvotor.rbac.ldap", "search");
    static final Var prepareFilterGroupsForGroups = RT.var("galvotor.rbac.ldap", "prepare-filter-groups-for-groups");

    public Object invoke(Object conn, Object settings, Object groups) {
        // An empty or nil list returns [] without searching, since the filter's OR would have no
        // terms.
        if (RT.seq(groups) == null) {
            return PersistentVector.EMPTY;
        }
        return ((IFn) search.getRawRoot()).invoke(conn, settings, RT.keyword(null, "group"),
                ((IFn) prepareFilterGroupsForGroups.getRawRoot()).invoke(settings, groups));
    }
}
