/*
 * Finds every group a user is in, nested ones included, with a single group search whose filter
 * uses the ldap-matching-rule-in-chain value. The user is looked up by user_lookup_attr first; if
 * no user is found, an empty vector is returned and no group search runs.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$ds_groups_for_user_ad extends AFunction {
    static final Var entityByAttr = RT.var("galvotor.rbac.ldap", "entity-by-attr");
    static final Var search = RT.var("galvotor.rbac.ldap", "search");
    static final Var prepareSearchFilter = RT.var("galvotor.rbac.ldap", "prepare-search-filter");
    static final Var matchingRuleInChain = RT.var("galvotor.rbac.ldap", "ldap-matching-rule-in-chain");

    // AD resolves the whole nesting itself: member:<in-chain rule>:=<user dn> matches every group
    // the user is in, directly or through other groups.
    public Object invoke(Object conn, Object settings, Object login) {
        Object user = ((IFn) entityByAttr.getRawRoot()).invoke(conn, settings, RT.keyword(null, "user"),
                RT.get(settings, RT.keyword(null, "user_lookup_attr")), login);
        if (user == null) {
            return PersistentVector.EMPTY;
        }
        // Only the rule is concatenated into the template text. The object class and the user DN
        // are passed as the values for the two ? placeholders, in that order.
        Object filter = ((IFn) prepareSearchFilter.getRawRoot()).invoke(
                "(&(objectClass=?)(member:" + matchingRuleInChain.getRawRoot() + ":=?))",
                RT.vector(RT.get(settings, RT.keyword(null, "group_object_class")), RT.get(user, RT.keyword(null, "dn"))));
        return ((IFn) search.getRawRoot()).invoke(conn, settings, RT.keyword(null, "group"), filter);
    }
}
