/*
 * Builds one filter for groups of the configured object class that list any of the given groups as
 * a member, repeating a member clause once per group.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.ArrayList;
import java.util.List;

public final class ldap$prepare_filter_groups_for_groups extends AFunction {
    static final Var prepareSearchFilter = RT.var("galvotor.rbac.ldap", "prepare-search-filter");

    // Groups list member groups by DN (groupOfNames, AD), so only the DNs are matched.
    public Object invoke(Object settings, Object groups) {
        StringBuilder filter = new StringBuilder("(&(objectClass=?)(|");
        List<Object> values = new ArrayList<>();
        values.add(RT.get(settings, RT.keyword(null, "group_object_class")));
        for (ISeq s = RT.seq(groups); s != null; s = s.next()) {
            filter.append('(').append(RT.get(settings, RT.keyword(null, "group_member_attr"))).append("=?)");
            // Marks and values grow in step: the class first, then each DN in order, so two groups
            // give "(&(objectClass=?)(|(member=?)(member=?)))" with three values.
            values.add(RT.get(s.first(), RT.keyword(null, "dn")));
        }
        return ((IFn) prepareSearchFilter.getRawRoot()).invoke(filter.append("))").toString(), PersistentVector.create(values));
    }
}
