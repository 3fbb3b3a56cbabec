/*
 * Finds which of the given group logins the user belongs to directly, with no nesting. It builds
 * one parameterized search filter and passes the results to filter-known-groups. The user is
 * looked up first; an empty login list or an unknown user yields an empty vector, and no group
 * search runs.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$ds_direct_groups_for_user extends AFunction {
    static final Var entityByAttr = RT.var("galvotor.rbac.ldap", "entity-by-attr");
    static final Var getLookup = RT.var("galvotor.rbac.ldap", "get-lookup");
    static final Var firstIfMany = RT.var("galvotor.rbac.ldap", "first-if-many");
    static final Var prepareSearchFilter = RT.var("galvotor.rbac.ldap", "prepare-search-filter");
    static final Var search = RT.var("galvotor.rbac.ldap", "search");
    static final Var filterKnownGroups = RT.var("galvotor.rbac.ldap", "filter-known-groups");

    // One search: groups of the object class that list the user (by DN or lookup value) among
    // their members and whose lookup value is one of group-logins.
    public Object invoke(Object conn, Object settings, Object groupLogins, Object userLogin) {
        // Returning here skips both the user search and the group search.
        if (RT.seq(groupLogins) == null) {
            return PersistentVector.EMPTY;
        }
        Object user = ((IFn) entityByAttr.getRawRoot()).invoke(conn, settings, RT.keyword(null, "user"),
                RT.get(settings, RT.keyword(null, "user_lookup_attr")), userLogin);
        if (user == null) {
            return PersistentVector.EMPTY;
        }
        Object groupLookupAttr = RT.get(settings, RT.keyword(null, "group_lookup_attr"));
        // The member clause is added once for the user's DN and, when a lookup value exists, a
        // second time for that value; each copy has its own ? placeholder.
        String member = "(" + RT.get(settings, RT.keyword(null, "group_member_attr")) + "=?)";
        // values must follow the placeholder order of the filter: object class, user DN, the
        // optional lookup value, then each group login. cons on a vector appends, which keeps that
        // order.
        PersistentVector values = PersistentVector.create(RT.get(settings, RT.keyword(null, "group_object_class")),
                RT.get(user, RT.keyword(null, "dn")));
        StringBuilder filter = new StringBuilder("(&(objectClass=?)(|").append(member);
        Object lookup = ((IFn) firstIfMany.getRawRoot()).invoke(
                ((IFn) getLookup.getRawRoot()).invoke(settings, RT.keyword(null, "user"), user));
        if (lookup != null) {
            filter.append(member);
            values = values.cons(lookup);
        }
        // Example: with member attribute member, lookup attribute cn, a user lookup value and
        // logins a and b, the template becomes
        // (&(objectClass=?)(|(member=?)(member=?))(|(cn=?)(cn=?))).
        filter.append(")(|");
        for (ISeq s = RT.seq(groupLogins); s != null; s = s.next()) {
            filter.append('(').append(groupLookupAttr).append("=?)");
            values = values.cons(s.first());
        }
        Object groups = ((IFn) search.getRawRoot()).invoke(conn, settings, RT.keyword(null, "group"),
                ((IFn) prepareSearchFilter.getRawRoot()).invoke(filter.append("))").toString(), values));
        // The found groups go through filter-known-groups with both the group lookup and the group
        // name attributes.
        return ((IFn) filterKnownGroups.getRawRoot()).invoke(groupLookupAttr,
                RT.get(settings, RT.keyword(null, "group_name_attr")), groupLogins, groups);
    }
}
