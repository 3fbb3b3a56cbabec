/*
 * Lists the attribute names a user or group search should fetch, skipping settings that are unset
 * or blank.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ldap$return_attrs extends AFunction {
    public Object invoke(Object settings, Object searchType) {
        String[] keys = ldap$get_search_base.isUser(searchType)
                ? new String[] {"user_lookup_attr", "user_display_name_attr", "user_email_attr"}
                : new String[] {"group_lookup_attr", "group_name_attr"};
        // The insertion-ordered set drops repeats, so user_lookup_attr and user_email_attr both
        // set to "mail" give a single "mail", in settings order.
        Set<Object> attrs = new LinkedHashSet<>();
        for (String key : keys) {
            Object attr = RT.get(settings, RT.keyword(null, key));
            if (attr != null && !attr.toString().isBlank()) {
                attrs.add(attr);
            }
        }
        return PersistentVector.create(attrs);
    }
}
