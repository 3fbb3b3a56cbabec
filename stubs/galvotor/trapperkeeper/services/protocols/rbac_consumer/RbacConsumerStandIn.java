// Stand-in for the sign-in service: subjects and their permission strings come from the config
// section {:tokens {"token" {:login "admin" :id "id" :permissions ["type:action:instance"]}}}.
// A permission matches on each of its three parts, "*" matching any. get_db_fn hands services a
// function giving the java.jdbc spec of the section's :database, where it first creates the SAML
// settings table (saml_config.sql) that the auth UI reads.
package galvotor.trapperkeeper.services.protocols.rbac_consumer;

import clojure.lang.AFn;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class RbacConsumerStandIn implements RbacConsumerService {
    private static final Keyword LOGIN = RT.keyword(null, "login");
    private static final Keyword ID = RT.keyword(null, "id");
    private static final Keyword PERMISSIONS = RT.keyword(null, "permissions");
    private final Map<?, ?> tokens;
    private final Object database;
    private boolean samlTableReady;

    public RbacConsumerStandIn(Object config) {
        Map<?, ?> t = (Map<?, ?>) RT.get(config, RT.keyword(null, "tokens"));
        tokens = t == null ? Map.of() : t;
        database = RT.get(config, RT.keyword(null, "database"));
    }

    public synchronized Object get_db_fn() {
        if (!samlTableReady) {
            try (InputStream in = RbacConsumerStandIn.class.getResourceAsStream("saml_config.sql")) {
                RT.var("clojure.core", "require").invoke(Symbol.intern("clojure.java.jdbc"));
                RT.var("clojure.java.jdbc", "execute!").invoke(database,
                        RT.vector(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            samlTableReady = true;
        }
        return new AFn() {
            public Object invoke() { return database; }
        };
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
