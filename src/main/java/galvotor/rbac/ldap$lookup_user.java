/*
 * Fetches one user by user_lookup_attr through entity-by-attr and formats it with the display name
 * and email attributes, or returns nil when no entry matches.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$lookup_user extends AFunction {
    static final Var entityByAttr = RT.var("galvotor.rbac.ldap", "entity-by-attr");
    static final Var formatUser = RT.var("galvotor.rbac.ldap", "format-user");

    public Object invoke(Object conn, Object settings, Object login) {
        // Unlike lookup-group, no object class is passed here.
        Object record = ((IFn) entityByAttr.getRawRoot()).invoke(conn, settings, RT.keyword(null, "user"),
                RT.get(settings, RT.keyword(null, "user_lookup_attr")), login);
        // The given login becomes :login unchanged.
        return record == null ? null : ((IFn) formatUser.getRawRoot()).invoke(
                RT.get(settings, RT.keyword(null, "user_display_name_attr")),
                RT.get(settings, RT.keyword(null, "user_email_attr")), login, record);
    }
}
