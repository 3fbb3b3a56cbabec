// Stand-in for the sign-in service: subjects and their permission strings come from the config
// section {:tokens {"token" {:login "admin" :id "id" :permissions ["type:action:instance"]}}}.
// A permission matches on each of its three parts, "*" matching any.
package galvotor.trapperkeeper.services.protocols.rbac_consumer;

import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import java.util.Map;

public class RbacConsumerStandIn implements RbacConsumerService {
    private static final Keyword LOGIN = RT.keyword(null, "login");
    private static final Keyword ID = RT.keyword(null, "id");
    private static final Keyword PERMISSIONS = RT.keyword(null, "permissions");
    private final Map<?, ?> tokens;

    public RbacConsumerStandIn(Object config) {
        Map<?, ?> t = (Map<?, ?>) RT.get(config, RT.keyword(null, "tokens"));
        tokens = t == null ? Map.of() : t;
    }

    public Object valid_token__GT_subject(Object token) {
        Object entry = tokens.get(token);
        return entry == null ? null : RT.map(LOGIN, RT.get(entry, LOGIN), ID, RT.get(entry, ID));
    }

    public Object is_permitted(Object subject, Object perm) {
        for (Object entry : tokens.values())
            if (RT.get(entry, ID).equals(RT.get(subject, ID)))
                for (Object granted : (Iterable<?>) RT.get(entry, PERMISSIONS, PersistentVector.EMPTY))
                    if (matches((String) granted, (String) perm)) return true;
        return false;
    }

    public Object are_permitted(Object subject, Object perms) {
        IPersistentVector result = PersistentVector.EMPTY;
        for (Object perm : (Iterable<?>) perms) result = result.cons(is_permitted(subject, perm));
        return result;
    }

    private static boolean matches(String granted, String wanted) {
        String[] g = granted.split(":", 3), w = wanted.split(":", 3);
        if (g.length != 3 || w.length != 3) return false;
        for (int i = 0; i < 3; i++)
            if (!g[i].equals("*") && !g[i].equals(w[i])) return false;
        return true;
    }
}
