/*
 * Chooses how to find a user's groups. Without search_nested_groups, only direct membership is
 * searched. For nested groups, it uses the single matching-rule-in-chain query when that is
 * allowed and the server passes is-at-least-ad-2008?, and the level-by-level walk otherwise.
 * Nested results are passed to filter-known-groups here, while the direct path does that filtering
 * itself.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$ds_groups_for_user extends AFunction {
    static final Var defaultSettings = RT.var("galvotor.rbac.ldap", "DefaultDirectoryServiceSettings");
    static final Var isAtLeastAd2008 = RT.var("galvotor.rbac.ldap", "is-at-least-ad-2008?");
    static final Var dsGroupsForUserAd = RT.var("galvotor.rbac.ldap", "ds-groups-for-user-ad");
    static final Var dsGroupsForUserRecursive = RT.var("galvotor.rbac.ldap", "ds-groups-for-user-recursive");
    static final Var dsDirectGroupsForUser = RT.var("galvotor.rbac.ldap", "ds-direct-groups-for-user");
    static final Var filterKnownGroups = RT.var("galvotor.rbac.ldap", "filter-known-groups");

    public Object invoke(Object conn, Object settings, Object knownGroupLogins, Object userLogin) {
        if (!flag(settings, "search_nested_groups")) {
            return ((IFn) dsDirectGroupsForUser.getRawRoot()).invoke(conn, settings, knownGroupLogins, userLogin);
        }
        // When disable_ldap_matching_rule_in_chain is set, the && short-circuits, so
        // is-at-least-ad-2008? is never called.
        boolean matchingRuleInChain = !flag(settings, "disable_ldap_matching_rule_in_chain")
                && RT.booleanCast(((IFn) isAtLeastAd2008.getRawRoot()).invoke(conn));
        Object groups = ((IFn) (matchingRuleInChain ? dsGroupsForUserAd : dsGroupsForUserRecursive).getRawRoot())
                .invoke(conn, settings, userLogin);
        return ((IFn) filterKnownGroups.getRawRoot()).invoke(RT.get(settings, RT.keyword(null, "group_lookup_attr")),
                RT.get(settings, RT.keyword(null, "group_name_attr")), knownGroupLogins, groups);
    }

    /**
     * A nil value falls back to DefaultDirectoryServiceSettings before being read as a boolean, so
     * an unset flag takes its default.
     */
    private static boolean flag(Object settings, String name) {
        Keyword key = RT.keyword(null, name);
        Object value = RT.get(settings, key);
        return RT.booleanCast(value == null ? RT.get(defaultSettings.getRawRoot(), key) : value);
    }
}
