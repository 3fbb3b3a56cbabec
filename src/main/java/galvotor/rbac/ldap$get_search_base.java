package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.RT;

public final class ldap$get_search_base extends AFunction {
    public Object invoke(Object settings, Object searchType) {
        Object rdn = RT.get(settings, RT.keyword(null, isUser(searchType) ? "user_rdn" : "group_rdn"));
        Object baseDn = RT.get(settings, RT.keyword(null, "base_dn"));
        String base = baseDn == null ? "" : baseDn.toString().trim();
        if (rdn == null || rdn.toString().isBlank()) {
            return base;
        }
        return base.isEmpty() ? rdn.toString().trim() : rdn.toString().trim() + "," + base;
    }

    // The search type is :user or :group.
    static boolean isUser(Object searchType) {
        if (RT.keyword(null, "user").equals(searchType)) {
            return true;
        }
        if (RT.keyword(null, "group").equals(searchType)) {
            return false;
        }
        throw new IllegalArgumentException("Search type must be :user or :group, not " + RT.printString(searchType));
    }
}
