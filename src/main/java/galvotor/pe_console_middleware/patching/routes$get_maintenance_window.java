/*
 * Fetches one maintenance window by delegating to the get-window var with the maintenance window
 * key; because both are read through vars at call time, redefining either takes effect.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$get_maintenance_window extends AFunction {
    static final Var getWindow = RT.var(NS, "get-window");
    static final Var windowKey = RT.var(NS, "maintenance-window-key");

    public Object invoke(Object request, Object id, Object httpClient, Object patchingHost) {
        return ((IFn) getWindow.getRawRoot()).invoke(request, id, httpClient, patchingHost, windowKey.getRawRoot());
    }
}
