/*
 * Returns the known groups a user belongs to, as given by ds-groups-for-user, with duplicates
 * removed; the first occurrence is kept and the original order stays.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.ITransientCollection;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class ldap$known_groups_for_user extends AFunction {
    static final Var dsGroupsForUser = RT.var("galvotor.rbac.ldap", "ds-groups-for-user");

    // A group reached along two paths of the hierarchy is listed once.
    public Object invoke(Object conn, Object settings, Object knownGroupLogins, Object userLogin) {
        Object groups = ((IFn) dsGroupsForUser.getRawRoot()).invoke(conn, settings, knownGroupLogins, userLogin);
        Set<String> logins = new HashSet<>();
        ITransientCollection distinct = PersistentVector.EMPTY.asTransient();
        for (ISeq s = RT.seq(groups); s != null; s = s.next()) {
            // Logins are compared lower-cased, so "Admins" and "admins" count as one; records
            // without a :login all share the key "null", so only the first of them is kept.
            if (logins.add(String.valueOf(RT.get(s.first(), RT.keyword(null, "login"))).toLowerCase(Locale.ROOT))) {
                distinct = distinct.conj(s.first());
            }
        }
        return distinct.persistent();
    }
}
