/*
 * Builds the user map from a directory record: the login passed in, the display name and email
 * read through the configured attribute names, and fixed flags for a remote entry that is neither
 * a group nor a superuser.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$format_user extends AFunction {
    static final Var collOrNilToEmptyStr = RT.var("galvotor.rbac.ldap", "coll-or-nil->empty-str");

    public Object invoke(Object userDisplayNameAttr, Object userEmailAttr, Object login, Object ldapRecord) {
        return RT.map(RT.keyword(null, "login"), login,
                RT.keyword(null, "display_name"), attribute(ldapRecord, userDisplayNameAttr),
                RT.keyword(null, "email"), attribute(ldapRecord, userEmailAttr),
                RT.keyword(null, "is_group"), Boolean.FALSE,
                RT.keyword(null, "is_remote"), Boolean.TRUE,
                RT.keyword(null, "is_superuser"), Boolean.FALSE);
    }

    private static Object attribute(Object ldapRecord, Object attr) {
        // Settings hold attribute names as strings, but record keys are keywords, so the name
        // becomes a keyword; a nil name yields nil.
        Object value = RT.get(ldapRecord, attr == null ? null : RT.keyword(null, (String) attr));
        return ((IFn) collOrNilToEmptyStr.getRawRoot()).invoke(value);
    }
}
