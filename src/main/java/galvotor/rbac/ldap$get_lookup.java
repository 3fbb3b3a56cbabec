/*
 * Reads a record's lookup value, using user_lookup_attr for :user and group_lookup_attr otherwise;
 * gives nil when that setting is missing, else the record's string, vector or nil.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.RT;

public final class ldap$get_lookup extends AFunction {
    public Object invoke(Object settings, Object type, Object record) {
        Object attr = RT.get(settings, RT.keyword(null, ldap$get_search_base.isUser(type) ? "user_lookup_attr" : "group_lookup_attr"));
        return attr == null ? null : RT.get(record, RT.keyword(null, (String) attr));
    }
}
