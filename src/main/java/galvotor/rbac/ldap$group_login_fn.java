/*
 * Returns a function that reads a group record's lookup attribute, with the name turned into a
 * keyword once, not per record.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

public final class ldap$group_login_fn extends AFunction {
    public Object invoke(Object groupLookupAttr) {
        Keyword lookupKey = RT.keyword(null, (String) groupLookupAttr);
        return new AFunction() {
            public Object invoke(Object group) {
                return RT.get(group, lookupKey);
            }
        };
    }
}
