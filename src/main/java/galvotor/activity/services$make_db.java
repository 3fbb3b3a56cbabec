package galvotor.activity;

import clojure.lang.AFunction;
import clojure.lang.Associative;
import clojure.lang.RT;
import clojure.lang.Var;

public final class services$make_db extends AFunction {
    static final Var defaultDbSpec = RT.var("galvotor.activity.services", "default-db-spec");

    /**
     * The java.jdbc db spec: the :database config (or default-db-spec) with the PostgreSQL
     * driver's connect and login timeouts (whole seconds of db-timeout ms).
     */
    public Object invoke(Object dbConfig, Object dbTimeout, Object replicationMode) {
        // A nil :database config falls back to default-db-spec; a non-nil one is used as given.
        Associative spec = (Associative) (dbConfig == null ? defaultDbSpec.getRawRoot() : dbConfig);
        // Rounds up to whole seconds, minimum 1: 1500 ms gives 2, 0 ms gives 1.
        long seconds = Math.max(1, (((Number) dbTimeout).longValue() + 999) / 1000);
        return spec.assoc(RT.keyword(null, "connectTimeout"), seconds)
                .assoc(RT.keyword(null, "loginTimeout"), seconds);
    }
}
