/*
 * Keeps only the group records whose lookup attribute matches a known group login and turns each
 * kept record into a group map. The matcher and the attribute reader are built once per call from
 * known-lookup?-fn and group-login-fn, then applied to every record in order.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.ITransientCollection;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$filter_known_groups extends AFunction {
    static final Var knownLookupFn = RT.var("galvotor.rbac.ldap", "known-lookup?-fn");
    static final Var groupLoginFn = RT.var("galvotor.rbac.ldap", "group-login-fn");
    static final Var formatGroup = RT.var("galvotor.rbac.ldap", "format-group");

    public Object invoke(Object groupLookupAttr, Object groupNameAttr, Object knownGroupLogins, Object groups) {
        IFn knownLookup = (IFn) ((IFn) knownLookupFn.getRawRoot()).invoke(knownGroupLogins);
        IFn groupLogin = (IFn) ((IFn) groupLoginFn.getRawRoot()).invoke(groupLookupAttr);
        ITransientCollection known = PersistentVector.EMPTY.asTransient();
        for (ISeq s = RT.seq(groups); s != null; s = s.next()) {
            // A multi-valued lookup attribute is tried value by value, and the matched value, as
            // stored in the record, becomes the group's :login.
            Object login = knownLookup.invoke(groupLogin.invoke(s.first()));
            if (login != null) {
                known = known.conj(((IFn) formatGroup.getRawRoot()).invoke(groupNameAttr, login, s.first()));
            }
        }
        return known.persistent();
    }
}
