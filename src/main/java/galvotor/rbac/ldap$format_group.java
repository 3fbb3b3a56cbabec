/*
 * Builds the group map from a directory record: the login passed in, the display name read from
 * the record, and fixed flags that mark a remote group which is never a superuser.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$format_group extends AFunction {
    static final Var collOrNilToEmptyStr = RT.var("galvotor.rbac.ldap", "coll-or-nil->empty-str");

    public Object invoke(Object groupNameAttr, Object lookup, Object ldapRecord) {
        // A nil group_name_attr looks up a nil key, so the name is nil before conversion.
        Object name = RT.get(ldapRecord, groupNameAttr == null ? null : RT.keyword(null, (String) groupNameAttr));
        return RT.map(RT.keyword(null, "login"), lookup,
                RT.keyword(null, "display_name"), ((IFn) collOrNilToEmptyStr.getRawRoot()).invoke(name),
                RT.keyword(null, "is_group"), Boolean.TRUE,
                RT.keyword(null, "is_remote"), Boolean.TRUE,
                RT.keyword(null, "is_superuser"), Boolean.FALSE);
    }
}
