package galvotor.rbac.auth_ui;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class service$generate_get_saml_config_fn extends AFunction {
    static final Var query = RT.var("clojure.java.jdbc", "query");
    static final Var first = RT.var("clojure.core", "first");

    /**
     * Returns a function of no arguments giving the newest row of rbac_saml_config (the table the
     * sign-in stand-in ships) in the database (get-db-fn) returns, or nil when there is none.
     */
    public Object invoke(Object getDbFn) {
        return new AFn() {
            public Object invoke() {
                // getDbFn is called on every invocation, so each query uses whatever database it
                // returns at that moment.
                Object db = ((IFn) getDbFn).invoke();
                // ORDER BY id DESC LIMIT 1 picks the row with the highest id. first of an empty
                // result gives nil.
                return ((IFn) first.getRawRoot()).invoke(((IFn) query.getRawRoot()).invoke(db, RT.vector(
                        "SELECT idp_entity_id, idp_sso_url, idp_certificate, sp_entity_id FROM rbac_saml_config ORDER BY id DESC LIMIT 1")));
            }
        };
    }
}
