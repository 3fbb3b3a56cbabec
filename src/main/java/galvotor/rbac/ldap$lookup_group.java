/*
 * Fetches one group by its lookup attribute, limited to the group object class, and formats it
 * with the lookup value as :login; nil when entity-by-attr finds nothing.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$lookup_group extends AFunction {
    static final Var entityByAttr = RT.var("galvotor.rbac.ldap", "entity-by-attr");
    static final Var formatGroup = RT.var("galvotor.rbac.ldap", "format-group");

    public Object invoke(Object conn, Object settings, Object lookup) {
        Object record = ((IFn) entityByAttr.getRawRoot()).invoke(conn, settings, RT.keyword(null, "group"),
                RT.get(settings, RT.keyword(null, "group_lookup_attr")), lookup,
                RT.get(settings, RT.keyword(null, "group_object_class")));
        // The login is the value asked for, not re-read from the record, so its case is the
        // caller's.
        return record == null ? null : ((IFn) formatGroup.getRawRoot()).invoke(
                RT.get(settings, RT.keyword(null, "group_name_attr")), lookup, record);
    }
}
