/*
 * Binds the RbacAuthService Var to an empty map only when it has no root yet, so running this
 * again keeps any existing value. Returns the Var.
 */
package galvotor.rbac.auth_ui;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/** (defonce RbacAuthService {}) */
public final class service$fn__51607 extends AFunction {
    public Object invoke() {
        Var protocol = RT.var("galvotor.rbac.auth-ui.service", "RbacAuthService");
        if (!protocol.hasRoot()) protocol.bindRoot(PersistentArrayMap.EMPTY);
        return protocol;
    }
}
