/*
 * Lists maintenance windows through listWindows, using the root value of the
 * maintenance-window-key var from NS.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$list_maintenance_windows extends AFunction {
    static final Var windowKey = RT.var(NS, "maintenance-window-key");

    public Object invoke(Object request, Object httpClient, Object patchingHost) {
        return listWindows(request, httpClient, patchingHost, windowKey.getRawRoot());
    }
}
